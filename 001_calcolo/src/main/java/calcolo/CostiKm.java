/*
 * Computes fuel cost as a percentage of kilometres travelled, only for study TG72A, through the
 * same reflective table dispatch. It then marks the value not coherent when it falls outside the
 * min and max range.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Hashtable;

public class CostiKm extends Indice {
    private Hashtable tabellaFormule = new Hashtable();

    public CostiKm(Calcolo calcolo) {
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
        tabellaFormule.put("TG72A" + _740, "formula1");
        tabellaFormule.put("TG72A" + _750, "formula1");
    }

    private void formula1() throws Exception {
        try {
            // The result is a percentage; D01401 = 500 and D01001 = 10000 give 5. A zero D01001
            // gives Infinity or NaN, which the next check turns into the failure path.
            valoreCalcolato = 100 * getDoubleValue("D01401") / getDoubleValue("D01001");
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
                throw new ArithmeticException();
            if (valoreCalcolato < 0)
                segno = 1;
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = NON_COERENTE;
            }
        } catch (ArithmeticException e) {
            // On failure the value is 0, and the indicator is marked both not computable and not
            // coherent.
            valoreCalcolato = 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
        }
    }

    public String getDescrizione() {
        return "Costo carburante per chilometri percorsi";
    }
}
