/*
 * Offers four filter choices for position lists, each pairing a label with its value list; only
 * the activity-code choice has one, from getCodiciAttivita, and the others have null.
 */
package modelSession;

import java.util.Vector;

public class FiltraElenchi extends AbstractFiltraListe {
    
    public FiltraElenchi(Vector datiCompleti) {
        super(datiCompleti);
    }
    
    public Object[][] getListeScelta() {
        return new Object[][]{
                {"Tutte le posizioni", null},
                {"Per codice attività", getCodiciAttivita()},
                {"Posizioni congruenti", null},
                {"Posizioni non congruenti", null}
        };
    }

}
