/*
 * Computes the room yield index from getRicavi and two declaration fields at construction; any
 * exception thrown by formula is logged through MetodiUtili.
 */
package calcolo;

import common.MetodiUtili;

/**
 * Classe ResCam.java
 * Calcolo degli Indici relativi alle performance commerciali
 * Indice: resa della camera
 */

public class ResCam extends Indice {

    public ResCam(Calcolo calcolo) {
        super(calcolo);
        try {
            formula();
        } catch(Exception e) {
            MetodiUtili.logEccezioni(e);
        }
    }

    protected void formula() throws Exception {
        try {
            // Multiplies getRicavi by field F00201 and divides by field B02601. A zero B02601
            // gives Infinity or NaN, which the check below turns into 0 marked NON_CALCOLABILE.
            valoreCalcolato = getRicavi() * getDoubleValue("F00201") / getDoubleValue("B02601");

            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }

            if(valoreCalcolato < 0) { segno = 1; }

            if((valoreCalcolato < min) || (valoreCalcolato > max)) { coerente = NON_COERENTE; }
         }
         catch (ArithmeticException ae) {
             valoreCalcolato = 0;
             calcolabile = NON_CALCOLABILE;
             coerente = NON_COERENTE;
         }
    }

    public String getDescrizione() {
        return "Resa della camera";
    }

}
