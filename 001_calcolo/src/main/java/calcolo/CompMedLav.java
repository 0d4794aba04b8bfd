/*
 * Computes revenue per work position for the single study SK21U, dispatched reflectively from the
 * table, and marks it not coherent outside the min and max range. Any other study code finds no
 * method, which is only logged.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Hashtable;

public class CompMedLav extends Indice {

    private Hashtable tabellaFormule = new Hashtable();

    public CompMedLav(Calcolo calcolo) {
        super(calcolo);
        caricaTabellaFormule();
        try {
            Class.forName(this.getClass().toString().substring(6)).
                    getDeclaredMethod((String) this.tabellaFormule.get(calcolo.getCodiceStudio() +
                            modelloDichiarazione), new Class[0]).invoke(this, null);
        } catch (Exception e) {
            MetodiUtili.logEccezioni(e);
        }
    }

    private void caricaTabellaFormule() {
        tabellaFormule.put("SK21U" + _740, "formula1");
        tabellaFormule.put("SK21U" + _750, "formula1");
    }

    private void formula1() throws Exception {
        try {
            // If getNumRiuniti() returns 0, the division gives Infinity or NaN and is handled as
            // not computable.
            valoreCalcolato = getRicavi() / getNumRiuniti();
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
                throw new ArithmeticException();
            // Rescaling here matches the rescaling in the catch, so min and max always end on the
            // same scale as the value.
            valoreCalcolato = valoreCalcolato / 1.93627;
            min = min / 1.93627;
            max = max / 1.93627;
            if (valoreCalcolato < 0)
                segno = 1;
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = NON_COERENTE;
            }
        } catch (ArithmeticException e) {
            valoreCalcolato = 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
            min = min / 1.93627;
            max = max / 1.93627;
        }
    }

    public String getDescrizione() {
        return "Compenso Medio per postazione lavoro";
    }
}
