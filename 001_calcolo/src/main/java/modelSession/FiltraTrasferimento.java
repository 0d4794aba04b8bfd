package modelSession;

import java.util.Vector;

/**
 * Permette di filtrare le posizioni da far vedere per il trasferimento
 */

public class FiltraTrasferimento extends AbstractFiltraListe {

	/**
	 * Only two filters apply to the transfer: all positions, or positions by activity code.
	 */
	public Object[][] getListeScelta() {
		Object[][] oggetti = {
			{"Tutte le posizioni", null},
	        {"Per codice attivit\u00e0",getCodiciAttivita()}
		};

		return oggetti;
	}
	
	public FiltraTrasferimento(Vector fornitura) {
		super(fornitura);
	}
}
