/*
 * Computes the hourly gross operating margin for study code SG46U on the IndiceAS base;
 * calcolaIndice runs from the constructor, and getClassIndice points to calcolo.RendPer. The
 * formulas match RendPer's, except that counts come from sommaMetodo and no 1.93627 scaling is
 * applied to the value or to min and max.
 */
package calcolo;

/**
 * Classe RendPerAS.java
 * Calcolo degli Indici relativi alle performance lavorative
 * Indice: Margine Operativo Lordo orario
 */

public class RendPerAS extends IndiceAS {

    public RendPerAS(CalcoloAS calcoloAS, double[] numAdd) {
        super(calcoloAS, numAdd);
        calcolaIndice();
    }

    protected void caricaTabellaFormule() {
        tabellaFormule.clear();
        // Only SG46U is mapped here; its _750 model uses formula1_760.
        tabellaFormule.put("SG46U"+_740, new String[]{"formula1_740"});
        tabellaFormule.put("SG46U"+_750, new String[]{"formula1_760"});
    }

    /**
     * The divisor is the count plus one, times 312 * 8 = 2496. Example: 200000 / ((1 + 1) * 2496)
     * ≈ 40.06.
     */
    protected void formula1_740() throws Exception {
        try {
             valoreCalcolato = (sommaMetodo("getRicavi") - (sommaMetodo("getCv_1") + sommaCampo("F01001")))
                              / ((sommaMetodo("getNumAdd740_17")+1)*312*8);

             if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                 throw new ArithmeticException();
             }

             if(valoreCalcolato < 0) { segno = 1; }

             if((valoreCalcolato < min) || (valoreCalcolato > max)) { coerente = NON_COERENTE; }
         }
         catch (ArithmeticException ae) { valoreCalcolato = 0;
                                         calcolabile = NON_CALCOLABILE;
                                         coerente = NON_COERENTE;
         }
     }

     /**
      * Uses max(1.0, getNumAdd750760_17) in place of the count plus one before multiplying by
      * 2496.
      */
     protected void formula1_760() throws Exception {
         try {
             valoreCalcolato = (sommaMetodo("getRicavi") - (sommaMetodo("getCv_1") + sommaCampo("F01001")))
                              / (max(1.0, sommaMetodo("getNumAdd750760_17"))*312*8);

             if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                 throw new ArithmeticException();
             }

             if(valoreCalcolato < 0) { segno = 1; }

             if((valoreCalcolato < min) || (valoreCalcolato > max)) { coerente = NON_COERENTE; }
         }
         catch (ArithmeticException ae) { valoreCalcolato = 0;
                                         calcolabile = NON_CALCOLABILE;
                                         coerente = NON_COERENTE;
         }
     }

     protected Class getClassIndice() {
        try {
            return Class.forName("calcolo.RendPer");
        } catch (ClassNotFoundException cnfe) {
            cnfe.printStackTrace();
            return null;
        }
    }

    public String getDescrizione() {
        return "Margine Operativo Lordo orario";
    }

}
