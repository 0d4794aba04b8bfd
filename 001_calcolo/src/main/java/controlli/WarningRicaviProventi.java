/*
 * Sums a signed list of numeric models and fails when the total exceeds a limit chosen by the
 * static euro flag of ValutaNumericModel. The constructor fills op and the inherited model list in
 * parallel, so index i of one matches index i of the other. verifica walks both lists and, on
 * failure, builds one of three messages picked by codErrore.
 */
package controlli;

import zaldaNo.GericoModel;
import zaldaNo.NumericModel;
import zaldaNo.ValutaNumericModel;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/** Controllo sul limite massimo della somma di ricavi e proventi
    dichlarato in input:
		  guidaInput = <Id_template>*<Lista_modelli>%<Lista_parametri>
  Ad ogni modello e' associato una operazione aritmetica di addizione o di sottrazione
*/

public class WarningRicaviProventi extends GericoWarning {
	/**
	 * Holds the sign character of each model, kept at the same index as that model in listaModel.
	 */
	private Vector op = new Vector();
 
	WarningRicaviProventi(String guidaInput,Hashtable modelli,String nomeQuadro) {
		this.nomeQuadro = nomeQuadro;
		StringTokenizer tsInput = new StringTokenizer(guidaInput,"%");
		StringTokenizer tsModel = 
		  new StringTokenizer(tsInput.nextToken(),"*");
		tsModel.nextToken(); // ID_TEMPLATE
		while (tsModel.hasMoreTokens()) {
			String codiceModel = tsModel.nextToken();
			// A token "+R1" stores "+" here and looks up model "R1"; the sign is always the first
			// character.
			op.addElement(codiceModel.substring(0,1));
			addModel((GericoModel)modelli.get(codiceModel.substring(1)));			
		}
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
	
	
	protected void creaMessaggioErrore() {
	  StringBuffer sb = new StringBuffer();
		if (codErrore ==110) {
			sb.append("-- La somma dei ricavi, degli aggi e degli altri proventi" +
								" non deve essere maggiore di 10 miliardi di lire.");
		} else if (codErrore == 130) {
		  String[] field0 = (String[]) campiMsg.elementAt(0);
			sb.append("-- I compensi dichiarati ( ").append(field0[0])
				.append(" ) non devono essere maggiori di 10 miliardi di lire.");
		} else if (codErrore == 148) {
			sb.append("-- La somma dei ricavi, degli aggi, degli altri proventi " +
								"e la variazione delle rimanenze ")
								.append(" non deve essere maggiore di 10 miliardi di lire.");
		}
		// Codes other than 110, 130 and 148 give an empty message.
		messaggio = sb.toString();
	 }

	public boolean verifica() {
		double totale = 0.0;
	  for(int i = 0, len=listaModel.size(); i<len; i++) {
		  // Any sign other than "+" subtracts. For example, +A=800 and -B=300 give a total of 500.
		  if (((String) op.elementAt(i)).equals("+") )
				totale += ((NumericModel) listaModel.elementAt(i)).getNumericValue() ;
		  else
		  	totale -= ((NumericModel) listaModel.elementAt(i)).getNumericValue() ;
		}
		
		// A total equal to the limit passes. The flag is a static field, so switching it changes
		// the limit for every instance at once.
		if ((ValutaNumericModel.flagEuro && (totale <= 5164569)) ||
				((!ValutaNumericModel.flagEuro) && (totale <= 10000000))) 
					esito = true;
		else esito = false;
		if (!esito) {
		  creaMessaggioErrore();			
		}
		return esito;
	}

}
