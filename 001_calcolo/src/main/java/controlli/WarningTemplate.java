/*
 * Compares a signed sum of models with either a constant or a second signed sum, using a
 * relational operator read from the guide string. The constructor splits the first part on "_"
 * into first member, operator and second member, checks the operator, and fills two pairs of
 * parallel vectors: op with listaModel and op2 with listaModel2. The "%" part gives codErrore and
 * campiMsg. verifica recomputes both sides on every call, and creaMessaggioErrore picks a text by
 * codErrore only when the comparison is false.
 */
package controlli;

import zaldaNo.GericoModel;
import zaldaNo.NonCoerenzaException;
import zaldaNo.NumericModel;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/** Tipo warning
    dichlarato in input:
		  guidaInput = <Id_template>*<Lista_modelli_firstMember>_<Operatore_relazionale>_<SecondMember>%<Lista_parametri>
  Viene restituito il controllo relativo alla operazione aritmetica di addizione fra la lista dei modelli
*/

public class WarningTemplate extends GericoWarning {
	 /**
	  * Signs of the first-member models, index-aligned with listaModel.
	  */
	 private Vector op = new Vector();
	 private String relationalOp;
	 /**
	  * The right-hand side: either the parsed constant, or a value overwritten by calcolaValue
	  * when the second member is a model list.
	  */
	 private double value;
	 /**
	  * Second-member models, index-aligned with the signs in op2; this list is empty when the
	  * second member is a number.
	  */
	 private Vector listaModel2 = new Vector();
	 private Vector op2 = new Vector();

	WarningTemplate(String guidaInput,Hashtable modelli,String nomeQuadro) throws NonCoerenzaException {
 		this.nomeQuadro = nomeQuadro;
		StringTokenizer tsInput = new StringTokenizer(guidaInput,"%");
		// Example: "T*+A*-B_<=_+C*+D" means A - B <= C + D, so model codes cannot contain "_" or
		// "*".
		StringTokenizer tsModel = new StringTokenizer(tsInput.nextToken(),"_");
		StringTokenizer tsModelFirstMember = new StringTokenizer(tsModel.nextToken(),"*");
		tsModelFirstMember.nextToken(); // ID_TEMPLATE
		while (tsModelFirstMember.hasMoreTokens()) {
			String codiceModel = tsModelFirstMember.nextToken();
			op.addElement(codiceModel.substring(0,1));
			addModel((GericoModel)modelli.get(codiceModel.substring(1)));			
		}
		relationalOp = tsModel.nextToken();
		// Anything other than the six operators is rejected here, so verifica can rely on one of
		// its six tests applying.
		if (! relationalOp.equals("<") && !relationalOp.equals("<=") &&
				!relationalOp.equals(">") && !relationalOp.equals(">=") &&
				 !relationalOp.equals("==") && !relationalOp.equals("!=")) 
				 throw new NonCoerenzaException("Errore nell'operatore relazionale.");
				 
		String valoreModel = tsModel.nextToken();
		try {
			 // A token that parses as a double is a constant. Otherwise the NumberFormatException
			 // path reads it as signed model codes, with no template id to skip.
			 Double valore = new Double(valoreModel);
			 value = valore.doubleValue();
		} catch (NumberFormatException e) {
			 // il secondo membro e' una lista di modelli con operatore
			 StringTokenizer tsModelSecondMember = new StringTokenizer(valoreModel,"*");
			 while (tsModelSecondMember.hasMoreTokens()) {
					String codiceModel = tsModelSecondMember.nextToken();
					op2.addElement(codiceModel.substring(0,1));
					GericoModel model = (GericoModel)modelli.get(codiceModel.substring(1));
          listaModel2.addElement(model);			
		 	 }
		}
		// Any exception here is swallowed, and codErrore and campiMsg keep what was read so far.
		try {
			StringTokenizer tsParam = new StringTokenizer(tsInput.nextToken(),"&");
			
			codErrore = Integer.parseInt(tsParam.nextToken());
			while (tsParam.hasMoreTokens()) {
				StringTokenizer tsMsg = new StringTokenizer(tsParam.nextToken(),"*");
				String[] arrayMsg = new String[tsMsg.countTokens()];
				for (int i = 0,len = arrayMsg.length; i<len; i++)
				  arrayMsg[i] = tsMsg.nextToken();
				campiMsg.addElement(arrayMsg);
			}
		} catch (Exception e) {}
  }
	
	/**
	 * Rebuilds value from the current second-member models. For example, +C=400 and -D=150 give
	 * 250; any sign other than "+" subtracts.
	 */
	private void calcolaValue() {
		NumericModel model;
	  value = 0.0;
		for(int i = 0 , len = listaModel2.size(); i<len; i++) {
		  model = (NumericModel) listaModel2.elementAt(i);	
			if (((String)op2.elementAt(i)).equals("+"))
        value += model.getNumericValue();
			else
				value -= model.getNumericValue();
		}
	} // end calcolaValue()
	
	
	
	protected void creaMessaggioErrore() {
	  StringBuffer sb = new StringBuffer();
		// Each branch reads fixed positions of campiMsg, so the guide must supply enough field
		// lists. Most codes need two, 143 and 144 need three, 140, 155 and 320 need one, and 156
		// needs none.
		if (codErrore == 120) {
		  String[] field0 = (String[])campiMsg.elementAt(0);
			String[] field1 = (String[]) campiMsg.elementAt(1);
		  sb.append("-- La somma dei campi ").append(field0[0]);
			sb.append(" deve essere uguale a uno dei seguenti campi: ")
				.append(field1[0]);
			for(int i = 1,len=field1.length; i<len; i++)
			 	sb.append(", ").append(field1[i]);
			sb.append(" .");
		} else if (codErrore == 121) {
		  String[] field0 = (String[])campiMsg.elementAt(0);
			String[] field1 = (String[]) campiMsg.elementAt(1);
			sb.append("-- Il campo ").append(field0[0]);
			sb.append(" deve essere minore o uguale della somma dei campi ")
				.append(field1[0]).append(" .");
		} else if (codErrore == 122) {
		  String[] field0 = (String[])campiMsg.elementAt(0);
			String[] field1 = (String[]) campiMsg.elementAt(1);
			sb.append("-- Il campo ").append(field0[0]);
			sb.append(" deve essere minore o uguale al campo ")
				.append(field1[0]).append(" .");
		}	else if (codErrore == 136) {
		  String[] field0 = (String[])campiMsg.elementAt(0);
			String[] field1 = (String[]) campiMsg.elementAt(1);
       sb.append("-- Il campo ").append(field0[0])
				.append(" deve essere maggiore di ")
        .append(field1[0])
        .append(" .");
 	  }	else if (codErrore == 137) {
		  String[] field0 = (String[])campiMsg.elementAt(0);
			String[] field1 = (String[]) campiMsg.elementAt(1);
			sb.append("-- La somma dei campi ").append(field0[0])
			  .append(" deve essere minore o uguale al campo ")
        .append(field1[0])
        .append(" .");
 	  }	else if (codErrore == 139) {
		  String[] field0 = (String[])campiMsg.elementAt(0);
			String[] field1 = (String[]) campiMsg.elementAt(1);
			sb.append("-- Il campo ").append(field0[0])
			  .append(" deve essere maggiore o uguale alla somma dei campi ")
        .append(field1[0])
        .append(" .");
 	  }	else if (codErrore == 140) {
		  String[] field0 = (String[])campiMsg.elementAt(0);
			sb.append("-- La somma dei campi ").append(field0[0])
			  .append(" deve essere maggiore di 0.");
 	  }	else if (codErrore == 143) {
		  String[] field0 = (String[])campiMsg.elementAt(0);
			String[] field1 = (String[]) campiMsg.elementAt(1);
			String[] field2 = (String[]) campiMsg.elementAt(2);
			sb.append("-- La somma dei campi da ").append(field0[0])
			  .append(" a ").append(field1[0])
				.append(" deve essere uguale al campo ")
        .append(field2[0])
        .append(".");
 	  }	else if (codErrore == 144) {
		  String[] field0 = (String[])campiMsg.elementAt(0);
			String[] field1 = (String[]) campiMsg.elementAt(1);
			String[] field2 = (String[]) campiMsg.elementAt(2);
			sb.append("-- La somma dei campi da ").append(field0[0])
			  .append(" a ").append(field1[0])
				.append(" deve essere minore del campo ")
        .append(field2[0])
        .append(".");
 	  } else if (codErrore == 155) {
		  String[] field0 = (String[])campiMsg.elementAt(0);
			sb.append("-- Il campo ").append(field0[0])
			  .append(" deve essere minore o uguale all'anno corrente.");
 	  } else if (codErrore == 156) {
			sb.append("-- Per effettuare il salvataggio deve essere presente almeno una riga nel Modello M.");
		} else if (codErrore == 320) {
		  // For 320, the first entry of the first field list becomes the whole message text.
		  String[] field0 = (String[])campiMsg.elementAt(0);
			sb.append(field0[0]);
		}		 
		// Unknown codes give an empty message.
		messaggio = sb.toString();
	 } 
	 
 /** restituisce i codici di tutti i modelli il cui stato di default
	 * puo' provocare un error
	 */
	public String[] getCampiControllati() {
	 // Returns first-member codes followed by second-member codes; with a constant second member,
	 // only the first-member codes are returned.
	 String[] listaCampi = new String[listaModel.size()+listaModel2.size()];
	 int i = 0;
   for(int count=0,len=listaModel.size(); count<len; count++) 
		 listaCampi[i++] = ((GericoModel) listaModel.elementAt(count)).getCode();
	 // j starts where the first loop stopped, which equals i at this point.
	 int j = listaModel.size();
	 for(int count=0,len2=listaModel2.size(); count<len2; count++) 
	   listaCampi[j++] = ((GericoModel) listaModel2.elementAt(count)).getCode();
	 return listaCampi;
	}
	 
	 
	public boolean verifica() {
		GericoModel model;
	  // Starting from false means only a comparison that holds passes the check.
	  esito = false;	
		double somma = 0.0;
    for(int i = 0, len=listaModel.size(); i<len; i++) {
		  model = (GericoModel) listaModel.elementAt(i);	
			// First-member values are parsed from their text, so a non-numeric value throws
			// NumberFormatException; the second member is read through NumericModel instead.
			if (((String)op.elementAt(i)).equals("+"))
        somma += (new Double(model.getValue())).doubleValue();
			else
				somma -= (new Double(model.getValue())).doubleValue();
		} 
		
		// Without second-member models, value keeps the constant parsed in the constructor.
		if (listaModel2.size() > 0) 
			calcolaValue();
		// For "<=" with somma 500 and value 250, no test holds, so esito stays false and the
		// message is built.
		if ((relationalOp.equals("<") && (somma < value)) ||
       (relationalOp.equals("<=") && (somma <= value)) ||
       (relationalOp.equals(">") && (somma > value)) ||
       (relationalOp.equals(">=") && (somma >= value)) ||
       (relationalOp.equals("==") && (somma == value)) ||
       (relationalOp.equals("!=") && (somma != value)))
       	esito = true;
		
		if (!esito) {
		  creaMessaggioErrore();			
		}
		return esito;
	}
}
