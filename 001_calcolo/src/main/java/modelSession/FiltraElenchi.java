package modelSession;

import java.util.Vector;

/**
 * Permette di filtrare le posizioni da far vedere nel caso di elenchi
 */
public class FiltraElenchi extends AbstractFiltraListe {

	/**
	 * Each row pairs a label with its sub-choices; only the activity-code filter has a list, the
	 * others are null.
	 */
	public Object[][] getListeScelta() {
		Object[][] oggetti = {
			{"Tutte le posizioni", null},
            {"Per codice attivita'",getCodiciAttivita()},
            {"Posizioni congruenti",null},
            {"Posizioni non congruenti",null},
            {"Posizioni entro i limiti di marginalita'",null},
            {"Posizioni al di fuori dei limiti di marginalita'",null}};

		return oggetti;
	}

	public FiltraElenchi(Vector fornitura) {
		super(fornitura);
	}

}
