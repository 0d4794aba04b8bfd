/*
 * Computes a revenue-per-unit indicator chosen by study code and model through the same reflective
 * table dispatch, then flags whether it is out of the min and max range. Any failure to compute
 * marks it not computable and not coherent, with the value set to 0.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Hashtable;

public class CompImGest extends Indice {
    private Hashtable tabellaFormule = new Hashtable();

    public CompImGest(Calcolo calcolo) {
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
        tabellaFormule.put("SK16U" + _740, "formula1");
        tabellaFormule.put("SK16U" + _750, "formula1");
        tabellaFormule.put("TK16U" + _740, "formula2");
        tabellaFormule.put("TK16U" + _750, "formula2");
    }

    private void formula1() throws Exception {
        try {
            // A zero D03601 gives Infinity, or NaN if revenue is also 0, and the check below turns
            // either into the failure path.
            valoreCalcolato = getRicavi() / getDoubleValue("D03601");
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
                throw new ArithmeticException();
            // The value and bounds are both divided by the same constant, in this path and in the
            // catch.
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

    private void formula2() throws Exception {
        try {
            // formula2 divides D02901 by D02601 with no rescaling of the value or the bounds.
            valoreCalcolato = getDoubleValue("D02901") / getDoubleValue("D02601");
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
                throw new ArithmeticException();
            if (valoreCalcolato < 0)
                segno = 1;
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = NON_COERENTE;
            }
        } catch (ArithmeticException e) {
            valoreCalcolato = 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
        }
    }

    public String getDescrizione() {
        return "Compenso Medio per unita immobiliare gestita";
    }
}
