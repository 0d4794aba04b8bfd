/*
 * Enforces that when any listed model except the last holds a non-default value, the last one must
 * also be filled. The constructor parses the guide string into the inherited model list, an error
 * code and lists of field names for the message. verifica scans the model list, and on failure
 * creaMessaggioErrore turns codErrore and campiMsg into one of three texts.
 */
package controlli;

import zaldaNo.GericoModel;

import java.util.Hashtable;
import java.util.StringTokenizer;

/** Controllo obbligatorietà fra Personale e Contabile
    dichlarato in input:
		  guidaInput = <Id_template>*<Lista_modelli>%<Lista_parametri>
  Se almeno uno dei modelli (escluso l'ultimo) e' valorizzato, l'ultimo deve essere presente
*/
public class WarningPersonaleContabile extends GericoWarning {
 
	WarningPersonaleContabile(String guidaInput ,Hashtable modelli,String nomeQuadro) {
		this.nomeQuadro = nomeQuadro;
		// Example: "T1*A*B*C%108&A*B&C" gives models A, B, C, codErrore 108 and campiMsg
		// [["A","B"],["C"]]. The part before "%" is split on "*", and its first token is skipped.
		StringTokenizer tsInput = new StringTokenizer(guidaInput,"%");
		StringTokenizer tsModel = 
		  new StringTokenizer(tsInput.nextToken(),"*");
		tsModel.nextToken(); // ID_TEMPLATE
		while (tsModel.hasMoreTokens()) {
			String modelOP = tsModel.nextToken();
			addModel((GericoModel)modelli.get(modelOP));			
		}
		// A missing or malformed parameter part is swallowed here, so codErrore and campiMsg keep
		// whatever was read before the failure.
		try {
			StringTokenizer tsParam = new StringTokenizer(tsInput.nextToken(),"&");
			
			codErrore = Integer.parseInt(tsParam.nextToken());
			while (tsParam.hasMoreTokens()) {
				StringTokenizer tsMsg = new StringTokenizer(tsParam.nextToken(),"*");
				String[] arrayMsg = new String[tsMsg.countTokens()];
				for (int i = 0,len=arrayMsg.length; i<len; i++)
					arrayMsg[i] = tsMsg.nextToken();
				campiMsg.addElement(arrayMsg);
			}
		} catch (Exception e) {
		}
  }
	
	protected void creaMessaggioErrore() {
	  StringBuffer sb = new StringBuffer();
	  if (codErrore == 106) {
			String[] field0 = (String[])campiMsg.elementAt(0);
			String[] field1 = (String[])campiMsg.elementAt(1);
		  sb.append("-- In presenza del campo ").append(field0[0])
				.append(" il campo ").append(field1[0])
				.append(" deve essere presente.");
		} else if (codErrore ==108) {
			String[] field0 = (String[])campiMsg.elementAt(0);
			String[] field1 = (String[])campiMsg.elementAt(1);
			// With the example lists this yields a message naming A, B as the Personale fields and
			// C as the field that must be present.
			sb.append("-- In presenza di almeno uno tra i campi  ").append(field0[0]);
			for(int i = 1,len=field0.length; i<len; i++)
			 	sb.append(", ").append(field0[i]);
			sb.append(" del quadro Personale deve essere presente il campo ").append(field1[0])
				.append(".");
		} else if (codErrore == 109) {
			String[] field0 = (String[])campiMsg.elementAt(0);
			String[] field1 = (String[])campiMsg.elementAt(1);
			String[] field2 = (String[])campiMsg.elementAt(2);
			sb.append("-- In presenza di almeno uno tra i campi da ").append(field0[0])
			  .append(" a ").append(field1[0])
				.append(" del Personale deve essere presente il campo ")
				.append(field2[0]).append(".");
		}

		// Codes other than 106, 108 and 109 leave an empty message.
		messaggio = sb.toString();
	 }
			
 /** restituisce il codice dell'ultimo modello, il cui stato di default
	 * puo' provocare un errore
	 */
	public String[] getCampiControllati() {
	 if (listaModel.size()==0)
		 return null;
	 else
		 return new String[] {((GericoModel) listaModel.lastElement()).getCode()};
	}
	
 
	public boolean verifica() {
	  esito = true;	
		boolean esisteVal = false;
		// The bound size-1 leaves out the last model, and the loop stops at the first filled one.
		for(int i = 0, len = listaModel.size()-1; i<len; i++) {
		  esisteVal = 	!((GericoModel) listaModel.elementAt(i))
														.isDefaultValue();
			if (esisteVal) break;
		} // end for 
		// Fails only when some earlier model is filled and the last is still at its default;
		// lastElement needs at least one model in the list.
		esisteVal = esisteVal && 
							 (((GericoModel) listaModel.lastElement())
														.isDefaultValue());
		if (esisteVal) esito = false;
		if (!esito) {
		  creaMessaggioErrore();			
		}
		return esito;
	}

}
