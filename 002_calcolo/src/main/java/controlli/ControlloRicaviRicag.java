/*
 * With exactly two rows, when one row holds a study code accepted by
 * ControlloCodiceStudio.isCodiceStudio and the other holds "ricag", the ricag row's share of the
 * two column 3 revenues must exceed 20%. Otherwise esito becomes false and messaggio is filled.
 */
package controlli;

import zaldaNo.GericoModel;

import java.util.Hashtable;

public class ControlloRicaviRicag extends ControlloQuadroMultiplo {
	protected ControlloRicaviRicag (String specifica, Hashtable componentiModel, String nomeQuadro) {

		super(specifica, componentiModel, nomeQuadro);
	}
	
	/**
	 * Gives value1 as a percentage of the sum, so 30 and 70 give 30. When both are zero the result
	 * is NaN, and the later > 20 test is false.
	 */
	private double calcolaPercentuale(GericoModel value1, GericoModel value2) {
		
		double val1 = Double.parseDouble(value1.getValue());
		double val2 = Double.parseDouble(value2.getValue());
		return  (val1 / (val1 + val2) ) * 100;
	}
	
	protected void creaMessaggioErrore() {
		messaggio =
			"-- In presenza di un codice studio e di un ricag con " +
			"ricavi non superiori al 20% utilizzare il prodotto GERICO";
	}
	
	public boolean verifica() {
	
		esito = true;
		// Any row count other than two passes unchecked.
		if (getNumeroQuadriMultipli() != 2)	return esito;

		GericoModel codStudio1 = getGericoModel(0, 2), codStudio2 = getGericoModel(1,2);
		String codice1 = codStudio1.getValue(), codice2 = codStudio2.getValue(); 
		if (ControlloCodiceStudio.isCodiceStudio(codice1) &&
			codice2.equalsIgnoreCase("ricag")) {
			// The ricag row is passed first, so its share is the one measured; a share of exactly
			// 20 fails.
			esito = calcolaPercentuale(getGericoModel(1,3), getGericoModel(0,3)) > 20;
		}
		else if (ControlloCodiceStudio.isCodiceStudio(codice2) &&
			codice1.equalsIgnoreCase("ricag")) {
			esito = calcolaPercentuale(getGericoModel(0,3), getGericoModel(1,3)) > 20;
		}
			
		if (!esito)	creaMessaggioErrore();
		return esito;
	}
}
