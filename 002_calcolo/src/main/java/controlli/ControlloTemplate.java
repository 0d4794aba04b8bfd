/*
 * Parses a rule string into a relation between a signed sum of model values and either a number or
 * another signed sum of models, then evaluates it. The constructor fills the sign and model lists
 * for both sides, the error code and the field groups in campiMsg. verifica sums the left side,
 * recomputes the right side through calcolaValue when it holds models, and compares the two with
 * relationalOp. On a false result it calls creaMessaggioErrore, which formats messaggio from
 * codErrore and campiMsg.
 */
package controlli;

import zaldaNo.GericoModel;
import zaldaNo.NonCoerenzaException;
import zaldaNo.NumericModel;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class ControlloTemplate extends GericoControllo {
	//operatori del lato sx della relazione
	private Vector op = new Vector();
	private String relationalOp;
	/**
	 * Holds the parsed number when the right side is a literal; when it is a model sum,
	 * calcolaValue overwrites it on every verifica.
	 */
	private double value;
	/**
	 * Filled only when the right side does not parse as a number; a non-empty list is what makes
	 * verifica call calcolaValue.
	 */
	private Vector listaModel2 = new Vector();
	private Vector op2 = new Vector();

	/**
	 * Example: "L*+A*-B_<=_100%120&A*B&C" skips L, gives signs [+, -] for models A and B, operator
	 * <=, value 100, codErrore 120 and campiMsg [{A,B},{C}]. The left part must hold all three "_"
	 * pieces, or nextToken throws NoSuchElementException.
	 */
	ControlloTemplate(String s, Hashtable table, String codQuadro)
		throws NonCoerenzaException {

		this.nomeQuadro = codQuadro;
		StringTokenizer tokens = new StringTokenizer(s, "%");
		String t = tokens.nextToken();

		//lato sinistro della relazione
		StringTokenizer relTok = new StringTokenizer(t, "_");
		t = relTok.nextToken();

		String modelName;
		StringTokenizer sumTok = new StringTokenizer(t, "*");
		//salto il primo elemento non necessario
		sumTok.nextToken();
		while (sumTok.hasMoreTokens()) {
			t = sumTok.nextToken();
			op.addElement(t.substring(0, 1));
			modelName = t.substring(1);
			addModel((GericoModel) table.get(modelName));
		}

		//valore operazione relazionale
		t = relTok.nextToken();
		relationalOp = t;//è una stringa contenente l'operatore di relazione

		// Only these six exact strings pass; anything else, including an operator with surrounding
		// spaces, aborts construction with NonCoerenzaException.
		if (!(relationalOp.equals("<"))) {
			if (!(relationalOp.equals("<="))) {
				if (!(relationalOp.equals(">"))) {
					if (!(relationalOp.equals(">="))) {
						if (!(relationalOp.equals("=="))) {
							if (!(relationalOp.equals("!=")))
								throw new NonCoerenzaException(
									"Errore nell'operatore relazionale.");
						}
					}
				}
			}
		}
		//valore lato destro della relazione (è un double o un Modello)
		t = relTok.nextToken();
		try {
			// A numeric right side is stored directly; a NumberFormatException switches to reading
			// it as a signed model sum.
			value = (new Double(t)).doubleValue();
		} catch (NumberFormatException e) {
			//è un Modello, aggiungo il Modello al vettore che li contiene 
			//contenendo il Modello che verrà considerato nell'esecuzione ed
			// analizzato per ottenere il valore del membro destro della relazione
			sumTok = new StringTokenizer(t, "*");
			while (sumTok.hasMoreTokens()) {
				t = sumTok.nextToken();
				op2.addElement(t.substring(0, 1));
				GericoModel m = (GericoModel) table.get(t.substring(1));
				listaModel2.addElement(m);
			}
		}

		// Any exception in this section, such as a missing "%" part or a non-numeric code, is
		// swallowed, leaving codErrore and any groups already added as they are.
		try {
			
			//codice esito
			tokens = new StringTokenizer(tokens.nextToken(),"&");
			int i = 0;
			codErrore =	Integer.parseInt(tokens.nextToken());
			
			//modelli coinvolti
			while (tokens.hasMoreTokens()) {
				
				sumTok = new StringTokenizer(tokens.nextToken(),"*");
				String[] campi = new String[sumTok.countTokens()];
				i = 0;
				while(sumTok.hasMoreTokens())
					campi[i++] = sumTok.nextToken();
					
				campiMsg.addElement(campi);
			}
			

		} catch (Exception e) {
		}
	}

	//calcola il valore del lato destro della relazione
	private void calcolaValue() {
		// Reset to zero on each call so repeated verifica runs do not accumulate. Every right-side
		// model must be a NumericModel for the cast; with +C=50 and -D=20 the result is 30.
		value = 0.0;
		NumericModel m;

		int size = listaModel2.size();
		for (int i = 0; i < size; i++) {
			m = (NumericModel) listaModel2.elementAt(i);
			if (((String) op2.elementAt(i)).equals("+"))
				value += (m.getNumericValue());
			else
				value -= (m.getNumericValue());
		}

	}

	/**
	 * Each branch requires campiMsg to hold the groups it reads, usually taking the first name of
	 * each. A code matching no branch leaves messaggio as an empty string.
	 */
	protected void creaMessaggioErrore() {
        StringBuffer buf = new StringBuffer();
        String[] campoMsg1;
        String[] campoMsg2;
        
        //gestione messaggi d'errore costruiti dinamicamente
        if (codErrore == 120) { //campo == c1+...+cn
            campoMsg1 = (String[])campiMsg.elementAt(0);
            campoMsg2 = (String[])campiMsg.elementAt(1);
    		buf.append("-- La somma dei campi ").append(campoMsg1[0]);
    		buf.append(" deve essere uguale a uno dei seguenti campi: ").append(campoMsg2[0]);
            // Code 120 lists every name of the second group, so {X,Y,Z} becomes "X, Y, Z".
            for (int i = 1; i < campoMsg2.length; i++)
                buf.append(", ").append(campoMsg2[i]);
            buf.append(" .");
        }
		else if (codErrore == 121) {
            campoMsg1 = (String[])campiMsg.elementAt(0);
            campoMsg2 = (String[])campiMsg.elementAt(1);
			buf.append("-- Il campo ").append(campoMsg1[0]);
			buf.append(" deve essere minore o uguale della somma dei campi ").append(campoMsg2[0]).append(" .");
		} 
		else if(codErrore == 122){ //campo <= x
            campoMsg1 = (String[])campiMsg.elementAt(0);
            campoMsg2 = (String[])campiMsg.elementAt(1);
			buf.append("-- Il campo ").append(campoMsg1[0]).append(" deve essere minore o uguale al campo ")
                .append(campoMsg2[0]).append(" .");
		}
		else if(codErrore == 136){
            campoMsg1 = (String[])campiMsg.elementAt(0);
            campoMsg2 = (String[])campiMsg.elementAt(1);
			buf.append("-- Il campo ").append(campoMsg1[0]).append(" deve essere maggiore di ")
                .append(campoMsg2[0]).append(" .");
			
		}
		else if(codErrore == 137){
            campoMsg1 = (String[])campiMsg.elementAt(0);
            campoMsg2 = (String[])campiMsg.elementAt(1);
			buf.append("-- La somma dei campi ").append(campoMsg1[0]).append(" deve essere minore o uguale al campo ")
                .append(campoMsg2[0]).append(" .");
		}
		else if(codErrore == 139){
            campoMsg1 = (String[])campiMsg.elementAt(0);
            campoMsg2 = (String[])campiMsg.elementAt(1);
			buf.append("-- Il campo ").append(campoMsg1[0]).append(" deve essere maggiore o uguale alla somma dei campi ")
                .append(campoMsg2[0]).append(" .");
		}
		
		else if(codErrore == 140){//c1+...+cn > x
            campoMsg1 = (String[])campiMsg.elementAt(0);
			buf.append("-- La somma dei campi ").append(campoMsg1[0]).append(" deve essere maggiore di 0.");
		} 
		else if(codErrore == 143){
            campoMsg1 = (String[])campiMsg.elementAt(0);
            campoMsg2 = (String[])campiMsg.elementAt(1);
            // Codes 143 and 144 also need a third group, naming the field that bounds the range
            // between the first two.
            String[] c3 = (String[])campiMsg.elementAt(2);
			buf.append("-- La somma dei campi da ").append(campoMsg1[0]).append(" a ").append(campoMsg2[0])
                .append(" deve essere uguale al campo ").append(c3[0]).append(".");
		}
		else if(codErrore == 144){
            campoMsg1 = (String[])campiMsg.elementAt(0);
            campoMsg2 = (String[])campiMsg.elementAt(1);
            String[] c3 = (String[])campiMsg.elementAt(2);
			buf.append("-- La somma dei campi da ").append(campoMsg1[0]).append(" a ").append(campoMsg2[0])
                .append(" deve essere minore del campo ").append(c3[0]).append(".");
		}
		else if(codErrore == 155){
            campoMsg1 = (String[])campiMsg.elementAt(0);
			buf.append("-- Il campo ").append(campoMsg1[0]).append(" deve essere minore o uguale all'anno corrente.");
		}
		else if(codErrore == 156){
			buf.append("-- Devono essere presenti almeno due righe nel Modello M.");
		}
		else if(codErrore == 164){
            campoMsg1 = (String[])campiMsg.elementAt(0);
            campoMsg2 = (String[])campiMsg.elementAt(1);
			buf.append("-- Il campo ").append(campoMsg1[0]).append(" deve essere uguale al campo ")
                .append(campoMsg2[0]);
		}
		else if(codErrore == 174){
            campoMsg1 = (String[])campiMsg.elementAt(0);
            campoMsg2 = (String[])campiMsg.elementAt(1);
        	buf.append("-- La somma dei campi ").append(campoMsg1[0])
                .append(" deve essere maggiore o uguale a ").append(campoMsg2[0]);
		} 
		else if(codErrore == 320) {
            campoMsg1 = (String[])campiMsg.elementAt(0);
            // Code 320 uses the first group's first entry verbatim as the whole message.
            buf.append(campoMsg1[0]);
        }
		messaggio = buf.toString();
	}
    
    /**
     * Left-side codes come first, then right-side ones; with a literal right side only the left
     * codes appear.
     */
    public String[] getCampiControllati() {
        //prende i codici dei modelli coinvolti nel controllo
        String[] campiMod = new String[listaModel.size() + listaModel2.size()];

        int i = 0;
        int s = listaModel.size();
        for (int j = 0; j < s; j++) // lato di sinistra della relazione
            campiMod[i++] = ((GericoModel) listaModel.elementAt(j)).getCode();
        s = listaModel2.size();
        for (int j = 0; j < s; j++) // lato di destra della relazione
            campiMod[i++] = ((GericoModel) listaModel2.elementAt(j)).getCode();
            
        return campiMod;
        
    }

	/**
	 * Left values are parsed from getValue strings, so a non-numeric value throws
	 * NumberFormatException, while right models go through getNumericValue. With A=30, B=10 and
	 * signs +,- the sum is 20, which passes <= 100.
	 */
	public boolean verifica() {
		esito = false;

		GericoModel m;
		double testValue = 0.0;

		//lato sinistro della relazione
		int s = listaModel.size();
		for (int i = 0; i < s; i++) {
			m = (GericoModel) listaModel.elementAt(i);

		if (((String) op.elementAt(i)).equals("+"))
				testValue += (new Double(m.getValue()).doubleValue());
			else
				testValue -= (new Double(m.getValue()).doubleValue());

		}

        // se il confronto è un modello
        if (listaModel2.size() > 0) 	// lato destro della relazione
				calcolaValue();

		//relazione tra operatori
		if (relationalOp.equals("<"))
			if (testValue < value)
				esito = true;
		// These are independent ifs, but relationalOp equals exactly one of them, so only one can
		// set esito; == and != compare doubles exactly.
		if (relationalOp.equals("<="))
			if (testValue <= value)
				esito = true;
		if (relationalOp.equals(">"))
			if (testValue > value)
				esito = true;
		if (relationalOp.equals(">="))
			if (testValue >= value)
				esito = true;
		if (relationalOp.equals("=="))
			if (testValue == value)
				esito = true;
		if (relationalOp.equals("!="))
			if (testValue != value)
				esito = true;
		
		// The message is built only on failure, so a passing run leaves messaggio untouched.
		if(!esito)
			creaMessaggioErrore();

		return esito;
	}
	
}
