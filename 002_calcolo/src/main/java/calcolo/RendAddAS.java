/*
 * Computes the per-employee yield index for the 740 and 750/760 models of a set of study codes, on
 * top of IndiceAS. caricaTabellaFormule maps each study code plus model suffix to a formula method
 * name and a second getter name, and the constructor runs calcolaIndice as soon as the base is
 * built. Each formula writes valoreCalcolato and the inherited flags segno, calcolabile and
 * coerente. A NaN or infinite result is turned into an ArithmeticException, so the catch block
 * resets the value to 0 and marks the index as neither calculable nor coherent. getClassIndice
 * links this class to calcolo.RendAdd by reflection.
 */
package calcolo;

/**
 * Classe RendAddAS.java
 * Calcolo degli Indici relativi alle performance lavorative
 * Indice: Rendimento per addetto
 */

@SuppressWarnings("ALL")
public class RendAddAS extends IndiceAS {

    /**
     * Computes the index during construction, so the object holds its result as soon as the
     * constructor returns; numAdd is passed to IndiceAS as received.
     */
    public RendAddAS(CalcoloAS calcoloAS, double[] numAdd) {
        super(calcoloAS, numAdd);
        calcolaIndice();
    }

    protected void caricaTabellaFormule() {
        // Clearing first means a repeated call rebuilds the same entries instead of mixing them
        // with earlier ones. Keys are a study code joined with _740 or _750, and every _750 key
        // points to a 760 formula, so the 750 and 760 models share one computation.
        tabellaFormule.clear();
        // Each value holds first the name of a formula method of this class, then a getter name
        // matching the model: getNumAdd740_18 for 740 and getNumAdd750760_18 for 750.
        tabellaFormule.put("SD13U"+_740, new String[]{"formula2_740", "getNumAdd740_18"});
        tabellaFormule.put("SD13U"+_750, new String[]{"formula2_760", "getNumAdd750760_18"});
        tabellaFormule.put("SD14U"+_740, new String[]{"formula2_740", "getNumAdd740_18"});
        tabellaFormule.put("SD14U"+_750, new String[]{"formula2_760", "getNumAdd750760_18"});
        tabellaFormule.put("SD21U"+_740, new String[]{"formula2_740", "getNumAdd740_18"});
        tabellaFormule.put("SD21U"+_750, new String[]{"formula2_760", "getNumAdd750760_18"});
        tabellaFormule.put("SD22U"+_740, new String[]{"formula2_740", "getNumAdd740_18"});
        tabellaFormule.put("SD22U"+_750, new String[]{"formula2_760", "getNumAdd750760_18"});
        tabellaFormule.put("SD24B"+_740, new String[]{"formula2_740", "getNumAdd740_18"});
        tabellaFormule.put("SD24B"+_750, new String[]{"formula2_760", "getNumAdd750760_18"});
        tabellaFormule.put("SD25U"+_740, new String[]{"formula2_740", "getNumAdd740_18"});
        tabellaFormule.put("SD25U"+_750, new String[]{"formula2_760", "getNumAdd750760_18"});
        tabellaFormule.put("SD26U"+_740, new String[]{"formula2_740", "getNumAdd740_18"});
        tabellaFormule.put("SD26U"+_750, new String[]{"formula2_760", "getNumAdd750760_18"});
        tabellaFormule.put("SD27U"+_740, new String[]{"formula2_740", "getNumAdd740_18"});
        tabellaFormule.put("SD27U"+_750, new String[]{"formula2_760", "getNumAdd750760_18"});
        tabellaFormule.put("SD28U"+_740, new String[]{"formula2_740", "getNumAdd740_18"});
        tabellaFormule.put("SD28U"+_750, new String[]{"formula2_760", "getNumAdd750760_18"});
        tabellaFormule.put("SD29U"+_740, new String[]{"formula2_740", "getNumAdd740_18"});
        tabellaFormule.put("SD29U"+_750, new String[]{"formula2_760", "getNumAdd750760_18"});
        tabellaFormule.put("SD33U"+_740, new String[]{"formula2_740", "getNumAdd740_18"});
        tabellaFormule.put("SD33U"+_750, new String[]{"formula2_760", "getNumAdd750760_18"});
        tabellaFormule.put("SD35U"+_740, new String[]{"formula2_740", "getNumAdd740_18"});
        tabellaFormule.put("SD35U"+_750, new String[]{"formula2_760", "getNumAdd750760_18"});
        tabellaFormule.put("SD36U"+_740, new String[]{"formula2_740", "getNumAdd740_18"});
        tabellaFormule.put("SD36U"+_750, new String[]{"formula2_760", "getNumAdd750760_18"});
        tabellaFormule.put("SD37U"+_740, new String[]{"formula2_740", "getNumAdd740_18"});
        tabellaFormule.put("SD37U"+_750, new String[]{"formula2_760", "getNumAdd750760_18"});
        tabellaFormule.put("SD38U"+_740, new String[]{"formula2_740", "getNumAdd740_18"});
        tabellaFormule.put("SD38U"+_750, new String[]{"formula2_760", "getNumAdd750760_18"});
        tabellaFormule.put("SD47U"+_740, new String[]{"formula2_740", "getNumAdd740_18"});
        tabellaFormule.put("SD47U"+_750, new String[]{"formula2_760", "getNumAdd750760_18"});

        // This group follows the same pairing: formula2_740 with getNumAdd740_18 for _740, and
        // formula2_760 with getNumAdd750760_18 for _750.
        tabellaFormule.put("SD05U"+_740, new String[]{"formula2_740", "getNumAdd740_18"});
        tabellaFormule.put("SD05U"+_750, new String[]{"formula2_760", "getNumAdd750760_18"});
        tabellaFormule.put("SD11U"+_740, new String[]{"formula2_740", "getNumAdd740_18"});
        tabellaFormule.put("SD11U"+_750, new String[]{"formula2_760", "getNumAdd750760_18"});
        tabellaFormule.put("SD15U"+_740, new String[]{"formula2_740", "getNumAdd740_18"});
        tabellaFormule.put("SD15U"+_750, new String[]{"formula2_760", "getNumAdd750760_18"});
        tabellaFormule.put("SD17U"+_740, new String[]{"formula2_740", "getNumAdd740_18"});
        tabellaFormule.put("SD17U"+_750, new String[]{"formula2_760", "getNumAdd750760_18"});
        tabellaFormule.put("SD23U"+_740, new String[]{"formula2_740", "getNumAdd740_18"});
        tabellaFormule.put("SD23U"+_750, new String[]{"formula2_760", "getNumAdd750760_18"});
        tabellaFormule.put("SD31U"+_740, new String[]{"formula2_740", "getNumAdd740_18"});
        tabellaFormule.put("SD31U"+_750, new String[]{"formula2_760", "getNumAdd750760_18"});
        tabellaFormule.put("SD39U"+_740, new String[]{"formula2_740", "getNumAdd740_18"});
        tabellaFormule.put("SD39U"+_750, new String[]{"formula2_760", "getNumAdd750760_18"});
        tabellaFormule.put("SD40U"+_740, new String[]{"formula2_740", "getNumAdd740_18"});
        tabellaFormule.put("SD40U"+_750, new String[]{"formula2_760", "getNumAdd750760_18"});
        tabellaFormule.put("SD41U"+_740, new String[]{"formula2_740", "getNumAdd740_18"});
        tabellaFormule.put("SD41U"+_750, new String[]{"formula2_760", "getNumAdd750760_18"});
        tabellaFormule.put("SD42U"+_740, new String[]{"formula2_740", "getNumAdd740_18"});
        tabellaFormule.put("SD42U"+_750, new String[]{"formula2_760", "getNumAdd750760_18"});
        tabellaFormule.put("SD43U"+_740, new String[]{"formula2_740", "getNumAdd740_18"});
        tabellaFormule.put("SD43U"+_750, new String[]{"formula2_760", "getNumAdd750760_18"});
        tabellaFormule.put("SD44U"+_740, new String[]{"formula2_740", "getNumAdd740_18"});
        tabellaFormule.put("SD44U"+_750, new String[]{"formula2_760", "getNumAdd750760_18"});
        tabellaFormule.put("SD46U"+_740, new String[]{"formula2_740", "getNumAdd740_18"});
        tabellaFormule.put("SD46U"+_750, new String[]{"formula2_760", "getNumAdd750760_18"});
    }

    /**
     * getRicaviEdilizia is scaled by the share getCostiAnnui_SG71U holds of getCostiAnnui_SG71U
     * plus getArt60Comma5. Then getCv_3 and field F01001 are subtracted, and the rest is divided
     * by 1000 and by getNumAdd740_17 plus one. Example: 100000 / (60000 + 20000) * 60000 = 75000,
     * minus 20000 + 5000 gives 50000, / 1000 = 50, / (1 + 1) = 25.
     */
    protected void formula1_740_Costi_6() throws Exception { // getCostiAnnui_SG71U / getCostiAnnui_SG71U + getArt60Comma5
        try {
            // A negative getRicaviEdilizia total is sent straight to the catch block, giving 0 and
            // NON_CALCOLABILE instead of a negative share.
            if ((sommaMetodo("getRicaviEdilizia")) < 0) throw new ArithmeticException();
            valoreCalcolato = ((sommaMetodo("getRicaviEdilizia")) / (sommaMetodo("getCostiAnnui_SG71U")+sommaMetodo("getArt60Comma5"))
                    * (sommaMetodo("getCostiAnnui_SG71U")) - (sommaMetodo("getCv_3") + sommaCampo("F01001"))) / 
                    1000 / (sommaMetodo("getNumAdd740_17") + 1);

            // Double division by zero throws nothing in Java; it yields NaN or Infinity. This
            // check turns such results into an ArithmeticException, for example when the sum of
            // costs and getArt60Comma5 is zero.
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            } else if (valoreCalcolato < 0) {
                // segno only flags a negative result; the value itself is kept and is still tested
                // against min and max.
                segno = 1;
            }
            // Bounds are inclusive, so a value equal to min or max stays coherent. A value outside
            // the range is marked NON_COERENTE but stays calculable.
            if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
                coerente = NON_COERENTE;
            }
        } catch (ArithmeticException ae) {
            // The catch zeroes the value and also sets both flags, so a failed computation leaves
            // a finite 0 rather than NaN or Infinity.
            valoreCalcolato = 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
        }
    }

    /**
     * Same computation as formula1_740_Costi_6, except that the last divisor is max(1.0,
     * getNumAdd750760_17) instead of the 740 count plus one.
     */
    protected void formula1_760_Costi_6() throws Exception { // getCostiAnnui_SG71U / getCostiAnnui_SG71U + getArt60Comma5
        try {
            if ((sommaMetodo("getRicaviEdilizia")) < 0) throw new ArithmeticException();
            valoreCalcolato = ((sommaMetodo("getRicaviEdilizia")) / (sommaMetodo("getCostiAnnui_SG71U")+sommaMetodo("getArt60Comma5"))
                * (sommaMetodo("getCostiAnnui_SG71U")) - (sommaMetodo("getCv_3") + sommaCampo("F01001"))) /
                1000 / max(1.0, sommaMetodo("getNumAdd750760_17"));

            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            } else if (valoreCalcolato < 0) {
                segno = 1;
            }
            if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
                coerente = NON_COERENTE;
            }
        } catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
        }
    }
    /**
     * getRicavi minus getCv_1 and field F01001, divided by getNumeroAddetti740() plus one and then
     * by 1000. Example: 200000 - (100000 + 10000) = 90000, / (2 + 1) = 30000, / 1000 = 30. With a
     * count of 0 the divisor is 1.
     */
    protected void formula2_740() throws Exception {
        try {
            valoreCalcolato = (sommaMetodo("getRicavi") -
                    (sommaMetodo("getCv_1") + sommaCampo("F01001"))) /(getNumeroAddetti740() + 1) / 1000;
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            } else if (valoreCalcolato < 0) {
                segno = 1;
            }
            if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
                coerente = NON_COERENTE;
            }
        } catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
        }
    }

    /**
     * Like formula2_740, but it divides by getNumeroAddetti760() without adding one. A count of 0
     * therefore gives Infinity or NaN, and the check below turns that into NON_CALCOLABILE.
     */
    protected void formula2_760() throws Exception {
        try {
            valoreCalcolato = (sommaMetodo("getRicavi") - (sommaMetodo("getCv_1") + sommaCampo("F01001"))
            )/getNumeroAddetti760()/ 1000;

            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            }
            else if(valoreCalcolato < 0) {
                segno = 1;
            }
            if((valoreCalcolato < min) || (valoreCalcolato > max)) {
                coerente = NON_COERENTE;
            }
        }
        catch(ArithmeticException ae) {
                valoreCalcolato = 0;
                calcolabile = NON_CALCOLABILE;
                coerente = NON_COERENTE;
        }
    }

    /**
     * Divides getRicavi minus getCv_1 by 1000 and then by getNumAdd740_17 plus one; unlike
     * formula2_740, field F01001 is not subtracted. Example: (150000 - 90000) / 1000 = 60, / (3 +
     * 1) = 15.
     */
    protected void formula3_740() throws Exception {
        try {
            valoreCalcolato = ((sommaMetodo("getRicavi") -
                               sommaMetodo("getCv_1")) / 1000) / (sommaMetodo("getNumAdd740_17") + 1);
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            } else if (valoreCalcolato < 0) {
                segno = 1;
            }
            if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
                coerente = NON_COERENTE;
            }
        } catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
        }
    }

    /**
     * The 760 form of formula3_740, with max(1.0, getNumAdd750760_17) as the divisor.
     */
    protected void formula3_760() throws Exception {
        try {
            valoreCalcolato = ((sommaMetodo("getRicavi") -
                    sommaMetodo("getCv_1")) / 1000) / max(1.0, sommaMetodo("getNumAdd750760_17"));
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                throw new ArithmeticException();
            } else if (valoreCalcolato < 0) {
                segno = 1;
            }
            if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
                coerente = NON_COERENTE;
            }
        } catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
        }
    }

    /**
     * Looks up the Class of calcolo.RendAdd by name. If the lookup fails, it prints the stack
     * trace and returns null.
     */
    protected Class getClassIndice() {
        try {
            return Class.forName("calcolo.RendAdd");
        } catch (ClassNotFoundException cnfe) {
            cnfe.printStackTrace();
            return null;
        }
    }

    public String getDescrizione() {
        return "Rendimento per addetto";
    }
}
