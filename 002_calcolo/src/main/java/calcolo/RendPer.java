/*
 * Computes the hourly gross operating margin for a set of SG study codes from Indice's getters.
 * The constructor loads a table from study code plus declaration model to a method name, then
 * invokes that method by reflection. Each formula writes valoreCalcolato, segno, calcolabile and
 * coerente, and divides the result and the min and max bounds by 1.93627.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Hashtable;

/**
 * Classe RendPer.java
 * Calcolo degli Indici relativi alle performance lavorative
 * Indice: Margine Operativo Lordo orario
 */

@SuppressWarnings("ALL")
public class RendPer extends Indice {

    /**
     * Maps a study code plus _740 or _750 to the name of a no-argument formula method of this
     * class; every _750 key maps to formula1_760.
     */
    private Hashtable tabellaFormule = new Hashtable();

    public RendPer(Calcolo calcolo) {
        super(calcolo);
        caricaTabellaFormule();
        try {
            // getClass().toString() yields "class " followed by the class name, and substring(6)
            // strips that prefix for Class.forName. A code with no table entry gives a null method
            // name; the resulting exception is only logged, so the index stays uncomputed.
            Class.forName(getClass().toString().substring(6)).getDeclaredMethod((String)tabellaFormule.get(calcolo.getCodiceStudio() + modelloDichiarazione)).invoke(this);
        } catch (Exception e) {
            MetodiUtili.logEccezioni(e);
        }
    }

    private void caricaTabellaFormule() {
        tabellaFormule.put("SG31U" + _740, "formula1_740");
        tabellaFormule.put("SG31U" + _750, "formula1_760");
        tabellaFormule.put("SG32U" + _740, "formula1_740");
        tabellaFormule.put("SG32U" + _750, "formula1_760");
        tabellaFormule.put("SG43U" + _740, "formula1_740");
        tabellaFormule.put("SG43U" + _750, "formula1_760");
        tabellaFormule.put("SG46U" + _740, "formula1_740");
        tabellaFormule.put("SG46U" + _750, "formula1_760");
        tabellaFormule.put("SG47U" + _740, "formula1_740");
        tabellaFormule.put("SG47U" + _750, "formula1_760");
        tabellaFormule.put("SG49U" + _740, "formula1_740");
        tabellaFormule.put("SG49U" + _750, "formula1_760");
    }

    /**
     * Divides getRicavi minus getCv_1 and field F01001 by getNumAdd740_17 times 312 * 8 = 2496.
     * Example: 200000 / (2 * 2496) ≈ 40.06, then / 1.93627 ≈ 20.69. A zero count goes to the
     * catch.
     */
    protected void formula1_740() throws Exception {
         try {
             valoreCalcolato = (getRicavi() - (getCv_1() + getDoubleValue("F01001"))) / (getNumAdd740_17()*312*8);

             if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                 throw new ArithmeticException();
             }
             else {valoreCalcolato = valoreCalcolato/1.93627;  // per adeguare la formula all'Euro
                     // min and max are divided by the same factor as the value, on both the
                     // success and the failure path, so the range test compares like units.
                     min = min / 1.93627;
                     max = max / 1.93627;}

             if(valoreCalcolato < 0) { segno = 1; }

             if((valoreCalcolato < min) || (valoreCalcolato > max)) { coerente = NON_COERENTE; }
         }
         catch (ArithmeticException ae) {
             valoreCalcolato = 0;
             calcolabile = NON_CALCOLABILE;
             coerente = NON_COERENTE;
         min = min / 1.93627;
         max = max / 1.93627;}
     }

     protected void formula1_760() throws Exception {
         try {
             valoreCalcolato = (getRicavi() - (getCv_1() + getDoubleValue("F01001"))) / (getNumAdd750760_17()*312*8);

             if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                 throw new ArithmeticException();
             }
             else {valoreCalcolato = valoreCalcolato/1.93627;
             min = min / 1.93627;
             max = max / 1.93627;
             }

             if(valoreCalcolato < 0) { segno = 1; }

             if((valoreCalcolato < min) || (valoreCalcolato > max)) { coerente = NON_COERENTE; }
         }
         catch (ArithmeticException ae) {valoreCalcolato = 0;
                                         calcolabile = NON_CALCOLABILE;
                                         coerente = NON_COERENTE;
        min = min / 1.93627;
         max = max / 1.93627;}
     }

    public String getDescrizione() {
        return "Margine Operativo Lordo orario";
    }
}
