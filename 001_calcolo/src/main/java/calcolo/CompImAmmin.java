/*
 * Computes one ratio indicator and checks it against the inherited min and max bounds. The
 * constructor builds a table from study code plus declaration model to a method name, then invokes
 * that private method by reflection. The chosen formula sets valoreCalcolato, segno, coerente and
 * calcolabile on the inherited state. Any key not in the table makes the method lookup fail; that
 * failure is only logged, so no formula runs.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Hashtable;

public class CompImAmmin extends Indice {
    private Hashtable tabellaFormule = new Hashtable();

    public CompImAmmin(Calcolo calcolo) {
        super(calcolo);
        caricaTabellaFormule();
        try {
            // toString gives "class " followed by the qualified name, and substring(6) strips that
            // prefix to get the name for Class.forName.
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
            // The denominator sums twenty D fields, in both the 01 and 02 columns.
            double a = getDoubleValue("D00201") + getDoubleValue("D00901") + getDoubleValue("D01601") +
                    getDoubleValue("D02301") + getDoubleValue("D03001") + getDoubleValue("D00202") +
                    getDoubleValue("D00902") + getDoubleValue("D01602") + getDoubleValue("D02302") +
                    getDoubleValue("D03002") + getDoubleValue("D00401") + getDoubleValue("D01101") +
                    getDoubleValue("D01801") + getDoubleValue("D02501") + getDoubleValue("D03201") +
                    getDoubleValue("D00402") + getDoubleValue("D01102") + getDoubleValue("D01802") +
                    getDoubleValue("D02502") + getDoubleValue("D03202");
            // When tipoReddito is 2 the numerator is G00701; otherwise it is getRicavi().
            if (calcolo.tipoReddito == 2)
                valoreCalcolato = getDoubleValue("G00701") / a;
            else
                valoreCalcolato = getRicavi() / a;
            // Double division by zero gives Infinity or NaN instead of throwing, so both are
            // turned into an ArithmeticException and handled by the catch.
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
                throw new ArithmeticException();
            // The value and both bounds are divided by the same constant so they stay on one
            // scale.
            valoreCalcolato = valoreCalcolato / 1.93627;
            min = min / 1.93627;
            max = max / 1.93627;
            if (valoreCalcolato < 0)
                segno = 1;
            // The bounds are inclusive: a value equal to min or max stays coherent.
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = NON_COERENTE;
            }
        } catch (ArithmeticException e) {
            valoreCalcolato = 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
            // The bounds are rescaled here as well, so they are on the same scale whichever path
            // is taken.
            min = min / 1.93627;
            max = max / 1.93627;
        }

    }

    private void formula2() throws Exception {
        try {
            // This ratio is not rescaled, so its bounds are used as they are.
            valoreCalcolato = (getDoubleValue("D01701") + getDoubleValue("D01702") +
                    getDoubleValue("D02501") + getDoubleValue("D02502")) /
                    (getDoubleValue("D01101") + getDoubleValue("D01102") +
                            getDoubleValue("D01901") + getDoubleValue("D01902"));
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
        return "Compenso medio per unita immobiliare amministrata";
    }
}
