/*
 * Computes the "rendimento per addetto" index for one study and one return model, and decides
 * whether the result is calculable, whether it is negative and whether it falls within the bounds.
 * The constructor builds a table that maps each study code plus model constant to the name of a
 * private no-argument formula method. It then finds that method by reflection and runs it once on
 * this object. Every formula writes its result into the inherited fields valoreCalcolato, segno,
 * calcolabile and coerente, and compares it with the inherited min and max. Some formula families
 * first divide the result and both bounds by 1.93627; the others compare them as they are.
 */
package calcolo;

import common.MetodiUtili;

import java.lang.reflect.Method;
import java.util.Hashtable;

/**
 * All state a formula reads or writes (valoreCalcolato, min, max, segno, calcolabile, coerente,
 * modelloDichiarazione, _740, _750) is inherited from Indice; this class adds only the dispatch
 * table and the formulas.
 */
public class RendAdd extends Indice {
    
    /**
     * Keys are study code strings concatenated with _740 or _750, values are method names; the
     * table is filled once per instance, inside the constructor, before it is read.
     */
    private Hashtable tabellaFormule = new Hashtable();
    

    /**
     * Builds the index and computes it at once, so a caller gets a finished result from the
     * constructor alone, with no further call needed.
     */
    public RendAdd(Calcolo c) {
        super(c);
        // Must run before the lookup below: on an empty table get returns null and no formula
        // would run.
        caricaTabellaFormule();

        try {
            // For example a study code "SD05U" with the 740 model gives "formula6_740"; a code
            // missing from the table gives null, getDeclaredMethod then throws
            // NullPointerException, and the catch below logs it without computing anything.
            String nomeFormula = (String) tabellaFormule.get(c.getCodiceStudio() + modelloDichiarazione);
            // Class.toString() returns "class " followed by the class name, so dropping the first
            // 6 characters leaves the name that Class.forName accepts; this resolves the runtime
            // class of this object.
            Class myClass = Class.forName(getClass().toString().substring(6));
            // getDeclaredMethod also sees private methods, which is how the private formulas below
            // are found; the empty parameter array matches their empty argument lists.
            Method formula = myClass.getDeclaredMethod(nomeFormula, new Class[0]);
            // Runs the chosen formula on this instance; an exception thrown inside it reaches the
            // catch wrapped in InvocationTargetException.
            formula.invoke(this, new Object[0]);
        } catch (Exception e) {
            // Any failure, whether a lookup miss, a reflection error or an exception thrown by a
            // formula, is only logged, and the constructor still returns normally with the index
            // fields left as they were before the call.
            MetodiUtili.logEccezioni(e);
        }

    } // End of function RendAdd

    
    
    /**
     * Each study code gets two entries, one keyed with _740 and one with _750, and every _750
     * entry points to the matching *_760 method. The family chosen decides the arithmetic, which
     * headcount getter is the divisor (the _17 or the _18 getters), and whether value and bounds
     * are divided by 1.93627. Hashtable.put replaces the value on a repeated key, so a second
     * entry for the same code and model would silently win.
     */
    private void caricaTabellaFormule() {
        // SG71U is the only code sent to the formula1 family, to the variant that uses
        // getCostiAnnui_SG71U.
        tabellaFormule.put("SG71U" + _740, "formula1_740_Costi_6");
        tabellaFormule.put("SG71U" + _750, "formula1_760_Costi_6");       // uguale a 760   
        // SG50U uses formula2: revenues minus getCv_1 and field F01001, divided by the _17
        // headcount and by 1000.
        tabellaFormule.put("SG50U" + _740, "formula2_740");
        tabellaFormule.put("SG50U" + _750, "formula2_760");

        // SD04C is the only code whose formula does not subtract field F01001.
        tabellaFormule.put("SD04C" + _740, "formula3_740");
        tabellaFormule.put("SD04C" + _750, "formula3_760");

        // This code and the SD07A-SD07G and SD09C-SD09E codes below all share formula4, which
        // divides by the _17 headcount and scales by 1.93627.
        tabellaFormule.put("SD06U" + _740, "formula4_740");
        tabellaFormule.put("SD06U" + _750, "formula4_760");

        tabellaFormule.put("SD07A" + _740, "formula4_740");
        tabellaFormule.put("SD07A" + _750, "formula4_760");

        tabellaFormule.put("SD07B" + _740, "formula4_740");
        tabellaFormule.put("SD07B" + _750, "formula4_760");

        tabellaFormule.put("SD07C" + _740, "formula4_740");
        tabellaFormule.put("SD07C" + _750, "formula4_760");

        tabellaFormule.put("SD07D" + _740, "formula4_740");
        tabellaFormule.put("SD07D" + _750, "formula4_760");

        tabellaFormule.put("SD07E" + _740, "formula4_740");
        tabellaFormule.put("SD07E" + _750, "formula4_760");

        tabellaFormule.put("SD07F" + _740, "formula4_740");
        tabellaFormule.put("SD07F" + _750, "formula4_760");

        tabellaFormule.put("SD07G" + _740, "formula4_740");
        tabellaFormule.put("SD07G" + _750, "formula4_760");

        tabellaFormule.put("SD09C" + _740, "formula4_740");
        tabellaFormule.put("SD09C" + _750, "formula4_760");

        tabellaFormule.put("SD09D" + _740, "formula4_740");
        tabellaFormule.put("SD09D" + _750, "formula4_760");

        tabellaFormule.put("SD09E" + _740, "formula4_740");
        tabellaFormule.put("SD09E" + _750, "formula4_760");

        // formula5E has the same arithmetic as formula5 but leaves value and bounds unscaled.
        tabellaFormule.put("SD13U" + _740, "formula5E_740");
        tabellaFormule.put("SD13U" + _750, "formula5E_760");

        // The formula5 group divides by the _18 headcount getters and scales value and bounds by
        // 1.93627.
        tabellaFormule.put("SD14U" + _740, "formula5_740");
        tabellaFormule.put("SD14U" + _750, "formula5_760");

        tabellaFormule.put("SD16U" + _740, "formula5_740");
        tabellaFormule.put("SD16U" + _750, "formula5_760");

        tabellaFormule.put("SD18U" + _740, "formula5_740");
        tabellaFormule.put("SD18U" + _750, "formula5_760");

        tabellaFormule.put("SD19U" + _740, "formula5_740");
        tabellaFormule.put("SD19U" + _750, "formula5_760");

        tabellaFormule.put("SD20U" + _740, "formula5_740");
        tabellaFormule.put("SD20U" + _750, "formula5_760");

        tabellaFormule.put("SD21U" + _740, "formula5_740");
        tabellaFormule.put("SD21U" + _750, "formula5_760");

        tabellaFormule.put("SD32U" + _740, "formula5_740");
        tabellaFormule.put("SD32U" + _750, "formula5_760");

        tabellaFormule.put("SD22U" + _740, "formula5_740");
        tabellaFormule.put("SD22U" + _750, "formula5_760");

        tabellaFormule.put("SD24B" + _740, "formula5_740");
        tabellaFormule.put("SD24B" + _750, "formula5_760");

        tabellaFormule.put("SD25U" + _740, "formula5_740");
        tabellaFormule.put("SD25U" + _750, "formula5_760");

        tabellaFormule.put("SD26U" + _740, "formula5_740");
        tabellaFormule.put("SD26U" + _750, "formula5_760");

        tabellaFormule.put("SD27U" + _740, "formula5_740");
        tabellaFormule.put("SD27U" + _750, "formula5_760");

        tabellaFormule.put("SD28U" + _740, "formula5_740");
        tabellaFormule.put("SD28U" + _750, "formula5_760");

        tabellaFormule.put("SD29U" + _740, "formula5_740");
        tabellaFormule.put("SD29U" + _750, "formula5_760");

        tabellaFormule.put("SD33U" + _740, "formula5_740");
        tabellaFormule.put("SD33U" + _750, "formula5_760");

        tabellaFormule.put("SD34U" + _740, "formula5_740");
        tabellaFormule.put("SD34U" + _750, "formula5_760");

        tabellaFormule.put("SD35U" + _740, "formula5_740");
        tabellaFormule.put("SD35U" + _750, "formula5_760");

        tabellaFormule.put("SD36U" + _740, "formula5_740");
        tabellaFormule.put("SD36U" + _750, "formula5_760");

        tabellaFormule.put("SD37U" + _740, "formula5_740");
        tabellaFormule.put("SD37U" + _750, "formula5_760");

        tabellaFormule.put("SD38U" + _740, "formula5_740");
        tabellaFormule.put("SD38U" + _750, "formula5_760");

        tabellaFormule.put("SD47U" + _740, "formula5_740");
        tabellaFormule.put("SD47U" + _750, "formula5_760");

        // SD17U, like SD13U, SD23U, SD11U, SD15U, SD31U, SD39U, SD40U and SD44U, goes to the
        // unscaled formula5E.
        tabellaFormule.put("SD17U" + _740, "formula5E_740");
        tabellaFormule.put("SD17U" + _750, "formula5E_760");

        // formula6 likewise leaves value and bounds unscaled; SD43U, SD41U, SD46U and SD42U below
        // share it.
        tabellaFormule.put("SD05U" + _740, "formula6_740");
        tabellaFormule.put("SD05U" + _750, "formula6_760");

        tabellaFormule.put("SD23U" + _740, "formula5E_740");
        tabellaFormule.put("SD23U" + _750, "formula5E_760");

        tabellaFormule.put("SD11U" + _740, "formula5E_740");
        tabellaFormule.put("SD11U" + _750, "formula5E_760");

        tabellaFormule.put("SD15U" + _740, "formula5E_740");
        tabellaFormule.put("SD15U" + _750, "formula5E_760");

        tabellaFormule.put("SD31U" + _740, "formula5E_740");
        tabellaFormule.put("SD31U" + _750, "formula5E_760");

        tabellaFormule.put("SD43U" + _740, "formula6_740");
        tabellaFormule.put("SD43U" + _750, "formula6_760");

        tabellaFormule.put("SD41U" + _740, "formula6_740");
        tabellaFormule.put("SD41U" + _750, "formula6_760");

        tabellaFormule.put("SD46U" + _740, "formula6_740");
        tabellaFormule.put("SD46U" + _750, "formula6_760");

        tabellaFormule.put("SD39U" + _740, "formula5E_740");
        tabellaFormule.put("SD39U" + _750, "formula5E_760");

        tabellaFormule.put("SD40U" + _740, "formula5E_740");
        tabellaFormule.put("SD40U" + _750, "formula5E_760");

        tabellaFormule.put("SD42U" + _740, "formula6_740");
        tabellaFormule.put("SD42U" + _750, "formula6_760");

        tabellaFormule.put("SD44U" + _740, "formula5E_740");
        tabellaFormule.put("SD44U" + _750, "formula5E_760");
    } // End of function caricaTabellaFormule

    
    
    // 740
    private void formula1_740_Costi_1() throws Exception {
        // Spreads the building revenues in proportion to one annual cost figure over that cost
        // plus getArt60Comma5, subtracts getCv_3 and field F01001, then divides by 1000 and by the
        // _17 headcount for the 740 model.
        try {
            // A negative building revenue is treated like any other failure: the throw jumps to
            // the catch, which marks the index not calculable.
            if (getRicaviEdilizia() < 0) throw new ArithmeticException();
            // Worked example: revenues 1,000,000, cost 300,000, getArt60Comma5 100,000 gives
            // 1,000,000/400,000 = 2.5, times 300,000 = 750,000; minus (200,000 + 50,000) =
            // 500,000; /1000 = 500; with 2 workers the result is 250.
            valoreCalcolato = ((getRicaviEdilizia() / (getCostiAnnui_SG69A() + getArt60Comma5()) * getCostiAnnui_SG69A()
                                   - (getCv_3() + getDoubleValue("F01001"))) / 1000) / getNumAdd740_17();
            // Division of doubles by zero never throws in Java, it gives Infinity or NaN, so this
            // check routes a zero denominator or a zero headcount into the same catch as an
            // explicit throw.
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException(); 
            // valori UEE calcolati in base al cambio in lire
            valoreCalcolato /= 1.93627d;
            // Value, min and max are all divided by the same 1.93627, so the range test below
            // compares like with like; in the example 250 becomes about 129.11, and bounds of 20
            // and 400 become about 10.33 and 206.58.
            min /= 1.93627d;
            max /= 1.93627d;
            
            // segno is only ever set to 1 here and never reset, so it flags a negative result
            // while a positive one leaves the inherited value untouched.
            if (valoreCalcolato < 0) segno = 1;
            // Both bounds are inclusive: a value exactly equal to min or max stays coherent, and
            // coerente is only ever lowered, never raised, here.
            if (valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
        } catch(ArithmeticException e) {
            // The bounds are scaled in this branch as well, so after either branch min and max
            // have been divided exactly once; calling a formula a second time on the same object
            // would divide them again. An exception other than ArithmeticException escapes this
            // catch and leaves the bounds unscaled.
            valoreCalcolato = 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
            
            // valori UEE calcolati in base al cambio in lire
            min /= 1.93627d;
            max /= 1.93627d;
        }
        
    } // End of function formula1_740_Costi_1

    
    /**
     * Same steps as the SG69A variant above, using getCostiAnnui_SG69B as the cost that weights
     * the building revenues.
     */
    private void formula1_740_Costi_2() throws Exception {
        try {
            if (getRicaviEdilizia() < 0) throw new ArithmeticException();
            valoreCalcolato = ((getRicaviEdilizia() / (getCostiAnnui_SG69B() + getArt60Comma5()) * getCostiAnnui_SG69B()
                                   - (getCv_3() + getDoubleValue("F01001"))) / 1000) / getNumAdd740_17();
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException(); 
            // valori UEE calcolati in base al cambio in lire
            valoreCalcolato /= 1.93627d;
            min /= 1.93627d;
            max /= 1.93627d;
            
            if (valoreCalcolato < 0) segno = 1;
            if (valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
        } catch(ArithmeticException e) {
            valoreCalcolato = 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
            
            // valori UEE calcolati in base al cambio in lire
            min /= 1.93627d;
            max /= 1.93627d;
        }
        
    } // End of function formula1_740_Costi_2

    
    /**
     * Same steps as the variants above, using getCostiAnnui_SG69C as the weighting cost.
     */
    private void formula1_740_Costi_3() throws Exception {
        try {
            if (getRicaviEdilizia() < 0) throw new ArithmeticException();
            valoreCalcolato = ((getRicaviEdilizia() / (getCostiAnnui_SG69C() + getArt60Comma5()) * getCostiAnnui_SG69C()
                                   - (getCv_3() + getDoubleValue("F01001"))) / 1000) / getNumAdd740_17();
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException(); 
            // valori UEE calcolati in base al cambio in lire
            valoreCalcolato /= 1.93627d;
            min /= 1.93627d;
            max /= 1.93627d;
            
            if (valoreCalcolato < 0) segno = 1;
            if (valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
        } catch(ArithmeticException e) {
            valoreCalcolato = 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
            
            // valori UEE calcolati in base al cambio in lire
            min /= 1.93627d;
            max /= 1.93627d;
        }
        
    } // End of function formula1_740_Costi_3

    
    /**
     * Same steps as the variants above, using getCostiAnnui_SG69D as the weighting cost.
     */
    private void formula1_740_Costi_4() throws Exception {
        try {
            if (getRicaviEdilizia() < 0) throw new ArithmeticException();
            valoreCalcolato = ((getRicaviEdilizia() / (getCostiAnnui_SG69D() + getArt60Comma5()) * getCostiAnnui_SG69D()
                                   - (getCv_3() + getDoubleValue("F01001"))) / 1000) / getNumAdd740_17();
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException(); 
            // valori UEE calcolati in base al cambio in lire
            valoreCalcolato /= 1.93627d;
            min /= 1.93627d;
            max /= 1.93627d;
            
            if (valoreCalcolato < 0) segno = 1;
            if (valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
        } catch(ArithmeticException e) {
            valoreCalcolato = 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
            
            // valori UEE calcolati in base al cambio in lire
            min /= 1.93627d;
            max /= 1.93627d;
        }
        
    } // End of function formula1_740_Costi_4

    
    /**
     * Same steps as the variants above, using getCostiAnnui_SG69E as the weighting cost.
     */
    private void formula1_740_Costi_5() throws Exception {
        try {
            if (getRicaviEdilizia() < 0) throw new ArithmeticException();
            valoreCalcolato = ((getRicaviEdilizia() / (getCostiAnnui_SG69E() + getArt60Comma5()) * getCostiAnnui_SG69E()
                                   - (getCv_3() + getDoubleValue("F01001"))) / 1000) / getNumAdd740_17();
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException(); 
            // valori UEE calcolati in base al cambio in lire
            valoreCalcolato /= 1.93627d;
            min /= 1.93627d;
            max /= 1.93627d;
            
            if (valoreCalcolato < 0) segno = 1;
            if (valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
        } catch(ArithmeticException e) {
            valoreCalcolato = 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
            
            // valori UEE calcolati in base al cambio in lire
            min /= 1.93627d;
            max /= 1.93627d;
        }
        
    } // End of function formula1_740_Costi_5

    
    /**
     * The variant reached from the table for study SG71U with the 740 model; it weights the
     * building revenues by getCostiAnnui_SG71U.
     */
    private void formula1_740_Costi_6() throws Exception {
        try {
            if (getRicaviEdilizia() < 0) throw new ArithmeticException();
            valoreCalcolato = ((getRicaviEdilizia() / (getCostiAnnui_SG71U() + getArt60Comma5()) * getCostiAnnui_SG71U()
                                   - (getCv_3() + getDoubleValue("F01001"))) / 1000) / getNumAdd740_17();
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException(); 
            // valori UEE calcolati in base al cambio in lire
            valoreCalcolato /= 1.93627d;
            min /= 1.93627d;
            max /= 1.93627d;
            
            if (valoreCalcolato < 0) segno = 1;
            if (valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
        } catch(ArithmeticException e) {
            valoreCalcolato = 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
            
            // valori UEE calcolati in base al cambio in lire
            min /= 1.93627d;
            max /= 1.93627d;
        }
        
    } // End of function formula1_740_Costi_6

    
   // 750 - 760
    private void formula1_760_Costi_1() throws Exception {
        // Mirrors the 740 variant with the same cost getter, but divides by getNumAdd750760_17,
        // the headcount used for the 750 and 760 models.
        try {
            if (getRicaviEdilizia() < 0) throw new ArithmeticException();
            // With the numbers of the 740 example and a 750/760 headcount of 4, the result before
            // scaling is 500 / 4 = 125, about 64.56 after dividing by 1.93627.
            valoreCalcolato = ((getRicaviEdilizia() / (getCostiAnnui_SG69A() + getArt60Comma5()) * getCostiAnnui_SG69A()
                               - (getCv_3() + getDoubleValue("F01001"))) / 1000) / getNumAdd750760_17();
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException(); 
            // valori UEE calcolati in base al cambio in lire
            valoreCalcolato /= 1.93627d;
            min /= 1.93627d;
            max /= 1.93627d;
            
            if (valoreCalcolato < 0) segno = 1;
            if (valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
        } catch(ArithmeticException e) {
            valoreCalcolato = 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
            
            // valori UEE calcolati in base al cambio in lire
            min /= 1.93627d;
            max /= 1.93627d;
        }
        
    } // End of function formula1_760_Costi_1
    

    /**
     * 750/760 counterpart of the SG69B variant, dividing by getNumAdd750760_17.
     */
    private void formula1_760_Costi_2() throws Exception {
        try {
            if (getRicaviEdilizia() < 0) throw new ArithmeticException();
            valoreCalcolato = ((getRicaviEdilizia() / (getCostiAnnui_SG69B() + getArt60Comma5()) * getCostiAnnui_SG69B()
                               - (getCv_3() + getDoubleValue("F01001"))) / 1000) / getNumAdd750760_17();
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException(); 
            // valori UEE calcolati in base al cambio in lire
            valoreCalcolato /= 1.93627d;
            min /= 1.93627d;
            max /= 1.93627d;
            
            if (valoreCalcolato < 0) segno = 1;
            if (valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
        } catch(ArithmeticException e) {
            valoreCalcolato = 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
            
            // valori UEE calcolati in base al cambio in lire
            min /= 1.93627d;
            max /= 1.93627d;
        }
        
    } // End of function formula1_760_Costi_2

    
    /**
     * 750/760 counterpart of the SG69C variant, dividing by getNumAdd750760_17.
     */
    private void formula1_760_Costi_3() throws Exception {
        try {
            if (getRicaviEdilizia() < 0) throw new ArithmeticException();
            valoreCalcolato = ((getRicaviEdilizia() / (getCostiAnnui_SG69C() + getArt60Comma5()) * getCostiAnnui_SG69C()
                               - (getCv_3() + getDoubleValue("F01001"))) / 1000) / getNumAdd750760_17();
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException(); 
            // valori UEE calcolati in base al cambio in lire
            valoreCalcolato /= 1.93627d;
            min /= 1.93627d;
            max /= 1.93627d;
            
            if (valoreCalcolato < 0) segno = 1;
            if (valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
        } catch(ArithmeticException e) {
            valoreCalcolato = 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
            
            // valori UEE calcolati in base al cambio in lire
            min /= 1.93627d;
            max /= 1.93627d;
        }
        
    } // End of function formula1_760_Costi_3

    
    /**
     * 750/760 counterpart of the SG69D variant, dividing by getNumAdd750760_17.
     */
    private void formula1_760_Costi_4() throws Exception {
        try {
            if (getRicaviEdilizia() < 0) throw new ArithmeticException();
            valoreCalcolato = ((getRicaviEdilizia() / (getCostiAnnui_SG69D() + getArt60Comma5()) * getCostiAnnui_SG69D()
                               - (getCv_3() + getDoubleValue("F01001"))) / 1000) / getNumAdd750760_17();
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException(); 
            // valori UEE calcolati in base al cambio in lire
            valoreCalcolato /= 1.93627d;
            min /= 1.93627d;
            max /= 1.93627d;
            
            if (valoreCalcolato < 0) segno = 1;
            if (valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
        } catch(ArithmeticException e) {
            valoreCalcolato = 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
            
            // valori UEE calcolati in base al cambio in lire
            min /= 1.93627d;
            max /= 1.93627d;
        }
        
    } // End of function formula1_760_Costi_4

    
    /**
     * 750/760 counterpart of the SG69E variant, dividing by getNumAdd750760_17.
     */
    private void formula1_760_Costi_5() throws Exception {
        try {
            if (getRicaviEdilizia() < 0) throw new ArithmeticException();
            valoreCalcolato = ((getRicaviEdilizia() / (getCostiAnnui_SG69E() + getArt60Comma5()) * getCostiAnnui_SG69E()
                               - (getCv_3() + getDoubleValue("F01001"))) / 1000) / getNumAdd750760_17();
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException(); 
            // valori UEE calcolati in base al cambio in lire
            valoreCalcolato /= 1.93627d;
            min /= 1.93627d;
            max /= 1.93627d;
            
            if (valoreCalcolato < 0) segno = 1;
            if (valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
        } catch(ArithmeticException e) {
            valoreCalcolato = 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
            
            // valori UEE calcolati in base al cambio in lire
            min /= 1.93627d;
            max /= 1.93627d;
        }
        
    } // End of function formula1_760_Costi_5

    
    /**
     * The variant reached for study SG71U with the _750 key; same arithmetic as the SG71U 740
     * variant with the 750/760 headcount.
     */
    private void formula1_760_Costi_6() throws Exception {
        try {
            if (getRicaviEdilizia() < 0) throw new ArithmeticException();
            valoreCalcolato = ((getRicaviEdilizia() / (getCostiAnnui_SG71U() + getArt60Comma5()) * getCostiAnnui_SG71U()
                               - (getCv_3() + getDoubleValue("F01001"))) / 1000) / getNumAdd750760_17();
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException(); 
            // valori UEE calcolati in base al cambio in lire
            valoreCalcolato /= 1.93627d;
            min /= 1.93627d;
            max /= 1.93627d;
            
            if (valoreCalcolato < 0) segno = 1;
            if (valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
        } catch(ArithmeticException e) {
            valoreCalcolato = 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
            
            // valori UEE calcolati in base al cambio in lire
            min /= 1.93627d;
            max /= 1.93627d;
        }
        
    } // End of function formula1_760_Costi_6


    // 740
    private void formula2_740() throws Exception {
        // Unlike formula1 this has no guard on negative revenues: a negative numerator simply
        // yields a negative result, which sets segno and usually fails the range test.
        try {
            // Worked example: revenues 500,000, getCv_1 200,000, F01001 100,000 and 2 workers give
            // 200,000 / 2 = 100,000, then /1000 = 100, and about 51.65 after scaling.
            valoreCalcolato = (getRicavi() - (getCv_1() + getDoubleValue("F01001"))) / getNumAdd740_17() / 1000;
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException(); 
            // valori UEE calcolati in base al cambio in lire
            valoreCalcolato /= 1.93627d;
            min /= 1.93627d;
            max /= 1.93627d;
            
            if (valoreCalcolato < 0) segno = 1;
            if (valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
        } catch(ArithmeticException e) {
            valoreCalcolato = 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
            
            // valori UEE calcolati in base al cambio in lire
            min /= 1.93627d;
            max /= 1.93627d;
        }
        
    } // End of function formula2_740
    
    
    // 750 - 760
    private void formula2_760() throws Exception {
        // Same arithmetic as formula2_740, with the 750/760 headcount getNumAdd750760_17 as
        // divisor.
        try {
            valoreCalcolato = (getRicavi() - (getCv_1() + getDoubleValue("F01001"))) / getNumAdd750760_17() / 1000;
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException(); 
            // valori UEE calcolati in base al cambio in lire
            valoreCalcolato /= 1.93627d;
            min /= 1.93627d;
            max /= 1.93627d;
            
            if (valoreCalcolato < 0) segno = 1;
            if (valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
        } catch(ArithmeticException e) {
            valoreCalcolato = 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
            
            // valori UEE calcolati in base al cambio in lire
            min /= 1.93627d;
            max /= 1.93627d;
        }
        
    } // End of function formula2_760
    
    
    // 740
    private void formula3_740() throws Exception {
        // Leaves field F01001 out of the subtraction, so only getCv_1 is taken from revenues.
        try {
            // Worked example: revenues 500,000, getCv_1 200,000 and 3 workers give 300,000 / 1000
            // = 300, then /3 = 100; a headcount of 0 gives Infinity, or NaN if the numerator is
            // also 0, and both end in the catch.
            valoreCalcolato = (getRicavi() - getCv_1()) / 1000 / getNumAdd740_17();
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException(); 
            // valori UEE calcolati in base al cambio in lire
            valoreCalcolato /= 1.93627d;
            min /= 1.93627d;
            max /= 1.93627d;
            
            if (valoreCalcolato < 0) segno = 1;
            if (valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
        } catch(ArithmeticException e) {
            valoreCalcolato = 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
            
            // valori UEE calcolati in base al cambio in lire
            min /= 1.93627d;
            max /= 1.93627d;
        }
        
    } // End of function formula3_740
    
    
    // 750-760
    private void formula3_760() throws Exception {
        // Same as formula3_740, divided by getNumAdd750760_17.
        try {
            valoreCalcolato = (getRicavi() - getCv_1()) / 1000 / getNumAdd750760_17();
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException(); 
            // valori UEE calcolati in base al cambio in lire
            valoreCalcolato /= 1.93627d;
            min /= 1.93627d;
            max /= 1.93627d;
            
            if (valoreCalcolato < 0) segno = 1;
            if (valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
        } catch(ArithmeticException e) {
            valoreCalcolato = 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
            
            // valori UEE calcolati in base al cambio in lire
            min /= 1.93627d;
            max /= 1.93627d;
        }
        
    } // End of function formula3_760
    
    
    /**
     * Divides by 1000 before the headcount, whereas formula2 does the reverse; both divisions
     * commute, so the two formulas give the same result except for floating-point rounding.
     */
    private void formula4_740() throws Exception {
        try {
            // With the formula2 example numbers the result is again 200,000 / 1000 / 2 = 100
            // before scaling.
            valoreCalcolato = (getRicavi() - (getCv_1() + 
            		                             getDoubleValue("F01001")))
                                 / 1000 
                               / getNumAdd740_17();
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException(); 
            // valori UEE calcolati in base al cambio in lire
            valoreCalcolato /= 1.93627d;
            min /= 1.93627d;
            max /= 1.93627d;
            
            if (valoreCalcolato < 0) segno = 1;
            if (valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
        } catch(ArithmeticException e) {
            valoreCalcolato = 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
            
            // valori UEE calcolati in base al cambio in lire
            min /= 1.93627d;
            max /= 1.93627d;
        }
        
    } // End of function formula4_740
    

    /**
     * 750/760 version of formula4, dividing by getNumAdd750760_17.
     */
    private void formula4_760() throws Exception {
        try {
            valoreCalcolato = (getRicavi() - (getCv_1() + 
            		                             getDoubleValue("F01001")))         
                                 / 1000
                               / getNumAdd750760_17();
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException(); 
            // valori UEE calcolati in base al cambio in lire
            valoreCalcolato /= 1.93627d;
            min /= 1.93627d;
            max /= 1.93627d;
            
            if (valoreCalcolato < 0) segno = 1;
            if (valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
        } catch(ArithmeticException e) {
            valoreCalcolato = 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
            
            // valori UEE calcolati in base al cambio in lire
            min /= 1.93627d;
            max /= 1.93627d;
        }
        
    } // End of function formula4_760
    
    
    // 740
    private void formula5_740() throws Exception {
        // Same arithmetic as formula4 but with the _18 headcount getter, getNumAdd740_18, as
        // divisor.
        try {
            // Example: revenues 800,000, getCv_1 300,000, F01001 100,000 and an _18 headcount of 4
            // give 400,000 / 1000 / 4 = 100, about 51.65 after scaling.
            valoreCalcolato = (getRicavi() - (getCv_1() + 
                                              getDoubleValue("F01001"))) 
                                 / 1000
                               / getNumAdd740_18();
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException(); 
            // valori UEE calcolati in base al cambio in lire
            valoreCalcolato /= 1.93627d;
            min /= 1.93627d;
            max /= 1.93627d;
            
            if (valoreCalcolato < 0) segno = 1;
            if (valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
        } catch(ArithmeticException e) {
            valoreCalcolato = 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
            
            // valori UEE calcolati in base al cambio in lire
            min /= 1.93627d;
            max /= 1.93627d;
        }
        
    } // End of function formula5_740
    
    
    /**
     * 750/760 version of formula5, dividing by getNumAdd750760_18.
     */
    private void formula5_760() throws Exception {
        try {
            valoreCalcolato = (getRicavi() - (getCv_1() + 
                                              getDoubleValue("F01001"))) 
                                 / 1000
                               / getNumAdd750760_18();
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException(); 
            // valori UEE calcolati in base al cambio in lire
            valoreCalcolato /= 1.93627d;
            min /= 1.93627d;
            max /= 1.93627d;
            
            if (valoreCalcolato < 0) segno = 1;
            if (valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
        } catch(ArithmeticException e) {
            valoreCalcolato = 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
            
            // valori UEE calcolati in base al cambio in lire
            min /= 1.93627d;
            max /= 1.93627d;
        }
        
    } // End of function formula5_760
    
    
    // 740
    private void formula5E_740() throws Exception {
        // Computes exactly what formula5_740 computes, but without the 1.93627 step, so the result
        // and the bounds keep the unit they arrive in.
        try {
            valoreCalcolato = (getRicavi() - (getCv_1() +
                                              getDoubleValue("F01001"))) 
                                 / 1000
                               / getNumAdd740_18();
            // Only the validity check remains before the tests; nothing divides min or max, so
            // this branch never changes the bounds.
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException(); 
            if (valoreCalcolato < 0) segno = 1;
            // Compares the unscaled result directly with the unscaled bounds: with the formula5
            // example, 100 against min 20 and max 400 is coherent.
            if (valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
        } catch(ArithmeticException e) {
            // Unlike the scaled families, the failure branch here leaves min and max exactly as
            // inherited.
            valoreCalcolato = 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
        }
        
    } // End of function formula5E_740
    
    
    // 750-760
    private void formula5E_760() throws Exception {
        // 750/760 version of formula5E, dividing by getNumAdd750760_18 and applying no scaling.
        try {
            valoreCalcolato = (getRicavi() - (getCv_1() +
                                              getDoubleValue("F01001"))) 
                                 / 1000
                               / getNumAdd750760_18();
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException(); 
            if (valoreCalcolato < 0) segno = 1;
            if (valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
        } catch(ArithmeticException e) {
            valoreCalcolato = 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
        }
        
    } // End of function formula5E_760

    
    // 740
    private void formula6_740() throws Exception {
        // Matches formula5E in value up to rounding, dividing once by the product of headcount and
        // 1000 instead of dividing twice.
        try {
            // Worked example: revenues 600,000, getCv_1 200,000, F01001 100,000 and an _18
            // headcount of 4 give 300,000 / 4,000 = 75; with headcount 0 the denominator is 0 and
            // the result is Infinity, or NaN when the numerator is 0 too.
            valoreCalcolato = (getRicavi() - getCv_1() - getDoubleValue("F01001")) / (getNumAdd740_18() * 1000);
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException(); 
            if (valoreCalcolato < 0) segno = 1;
            // No scaling is applied here either, so the raw result is tested against the inherited
            // bounds, both ends inclusive.
            if (valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;           
        } catch(ArithmeticException e) {
            // The failure branch zeroes the result and marks the index both not calculable and not
            // coherent, leaving segno and the bounds as they were.
            valoreCalcolato = 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
        }
        
    } // End of function formula6_740


    // 750-760
    private void formula6_760() throws Exception {
        // 750/760 version of formula6, with getNumAdd750760_18 times 1000 as the denominator.
        try {
            // Same example as formula6_740: 300,000 over a 750/760 headcount of 5 times 1000 gives
            // 60.
            valoreCalcolato = (getRicavi() - getCv_1() - getDoubleValue("F01001")) / (getNumAdd750760_18() * 1000);
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException(); 
            if (valoreCalcolato < 0) segno = 1;
            if (valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;           
        } catch(ArithmeticException e) {
            valoreCalcolato = 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
        }
        
    } // End of function formula6_760


    /**
     * Returns a fixed label that does not depend on the study or model chosen in the constructor.
     */
    public String getDescrizione() {
        return "Rendimento per addetto";
    } // End of function getDescrizione

} // End of class RendAdd
