/*
 * Fails a multi-row quadro when more than one row has "ricag" (case ignored) as its column 1
 * value.
 */
package controlli;

import java.util.Hashtable;

public class ControlloRicagUnivoco extends ControlloQuadroMultiplo {
	protected ControlloRicagUnivoco (String specifica, Hashtable componentiModel, String nomeQuadro) {

		super(specifica, componentiModel, nomeQuadro);
	}
	protected void creaMessaggioErrore() {
		messaggio =
			"-- Non possono esistere due codici studio valorizzati con ricag";
	}
	
	public boolean verifica() {
		esito = true;
		int count = 0;			
		// With fewer than two rows no repeat is possible, so the check passes early.
		if (getNumeroQuadriMultipli() < 2) return esito;
		for (int i = 0; i < getNumeroQuadriMultipli(); i++) {
			String codStudio = getGericoModel(i, 1).getValue();
			if (codStudio.equalsIgnoreCase("ricag")) count++; 
			// The scan stops at the second occurrence, since one repeat is enough to fail.
			if (count > 1) {
				esito = false;
				break;
			}
		}
			
		if (!esito) {
			creaMessaggioErrore();
		}
		return esito;
	}
}
