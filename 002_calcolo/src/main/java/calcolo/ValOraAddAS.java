/*
 * Computes an hourly ratio: a summed value-added figure divided by a summed employee count times
 * 2496 hours (312 × 8), then flags the result. caricaTabellaFormule maps each code key, combined
 * with the inherited _740 or _750 suffix, to the name of a formula method here plus a getter
 * descriptor string. Each formula method gathers its inputs through the inherited sommaMetodo and
 * writes the shared inherited fields valoreCalcolato, segno, calcolabile and coerente. The
 * constructor starts the inherited calcolaIndice only after super has run, so the whole
 * computation happens during construction.
 */
package calcolo;

public class ValOraAddAS extends IndiceAS {

  public ValOraAddAS(CalcoloAS calcoloAS, double[] catMinMax) {
    super(calcoloAS, catMinMax);
    // Runs after super(calcoloAS, catMinMax), so anything the superclass constructor sets up is
    // already in place when the index is computed; any exception from calcolaIndice escapes the
    // constructor.
    calcolaIndice();
  }
  
  protected void caricaTabellaFormule() {
    // Clearing first means a repeated call rebuilds the map from scratch instead of adding to
    // earlier entries; put on an existing key would overwrite it anyway.
    tabellaFormule.clear();
    // Each value has two elements: index 0 names a formula method of this class, and index 1 is a
    // getter descriptor string. Keys ending in _750 name the *_760 methods, so the suffixes in
    // keys and method names differ on purpose.
    tabellaFormule.put("SG41U"+_740,new String[] {"formula1_740","getNumAdd740_16"});
    tabellaFormule.put("SG41U"+_750,new String[] {"formula1_760","getNumAdd750760_16"});
    tabellaFormule.put("SG53U"+_740,new String[] {"formula1_740","getNumAdd740_16"});
    tabellaFormule.put("SG53U"+_750,new String[] {"formula1_760","getNumAdd750760_16"});
    tabellaFormule.put("SG82U"+_740,new String[] {"formula1_740","getNumAdd740_18_SG82"});
    tabellaFormule.put("SG82U"+_750,new String[] {"formula1_760","getNumAdd750760_18_SG82"});
    tabellaFormule.put("SG87U"+_740,new String[] {"formula1_740","getNumAdd740_16"});
    tabellaFormule.put("SG87U"+_750,new String[] {"formula1_760","getNumAdd750760_16"});
    tabellaFormule.put("SG91U"+_740,new String[] {"formula1_740","getNumAdd740_16"});
    tabellaFormule.put("SG91U"+_750,new String[] {"formula1_760","getNumAdd750760_16"});
    tabellaFormule.put("SG92U"+_740,new String[] {"formula1_740","getNumAdd740_13"});
    tabellaFormule.put("SG92U"+_750,new String[] {"formula1_760","getNumAdd750760_13"});
    tabellaFormule.put("SG93U"+_740,new String[] {"formula1_740","getNumAdd740_15"});
    tabellaFormule.put("SG93U"+_750,new String[] {"formula1_760","getNumAdd750760_15"});
    tabellaFormule.put("SK23U"+_740,new String[] {"formula1_740","getNumAdd740_12"});
    tabellaFormule.put("SK23U"+_750,new String[] {"formula1_760","getNumAdd750760_12"});
    tabellaFormule.put("SK26U"+_740,new String[] {"formula1_740","getNumAdd740_12"});
    tabellaFormule.put("SK26U"+_750,new String[] {"formula1_760","getNumAdd750760_12"});
    // From here the descriptors carry arguments inside the string, such as (PF,A01). They are only
    // text in this map; the formula methods themselves pass Integer pairs to getNumAdd2005.
    tabellaFormule.put("TG31U"+_740,new String[] {"formula10_740","getNumAdd2005(PF,A01)"});
    tabellaFormule.put("TG31U"+_750,new String[] {"formula10_760","getNumAdd2005(PNF,A01)"});
    tabellaFormule.put("TG34U"+_740,new String[] {"formula10_740","getNumAdd2005(PF,A01)"});
    tabellaFormule.put("TG34U"+_750,new String[] {"formula10_760","getNumAdd2005(PNF,A01)"});
    tabellaFormule.put("TG70U"+_740,new String[] {"formula10_740","getNumAdd2005(PF,A01)"});
    tabellaFormule.put("TG70U"+_750,new String[] {"formula10_760","getNumAdd2005(PNF,A01)"});
    tabellaFormule.put("TG74U"+_740,new String[] {"formula11_740","getNumAdd2005(PF,A04)"});
    tabellaFormule.put("TG74U"+_750,new String[] {"formula11_760","getNumAdd2005(PNF,A04)"});
    tabellaFormule.put("TK08U"+_740,new String[] {"formula11_740","getNumAdd2005(PF,A04)"});
    tabellaFormule.put("TK08U"+_750,new String[] {"formula11_760","getNumAdd2005(PNF,A04)"});
    tabellaFormule.put("TK16U"+_740,new String[] {"formula12_740","getNumAdd2005(PF,A06)"});
    tabellaFormule.put("TK16U"+_750,new String[] {"formula12_760","getNumAdd2005(PNF,A06)"});
    tabellaFormule.put("TK21U"+_740,new String[] {"formula12_740","getNumAdd2005(PF,A06)"});
    tabellaFormule.put("TK21U"+_750,new String[] {"formula12_760","getNumAdd2005(PNF,A06)"});
    tabellaFormule.put("SG96U"+_740,new String[] {"formula13_740","getNumAdd2005(PF,A01)"});
    tabellaFormule.put("SG96U"+_750,new String[] {"formula13_760","getNumAdd2005(PNF,A01)"});
    tabellaFormule.put("TG66U"+_740,new String[] {"formula10_740","getNumAdd2005(PF,A03)"});
    tabellaFormule.put("TG66U"+_750,new String[] {"formula10_760","getNumAdd2005(PNF,A01)"});
  }

  // valore aggiunto diviso le ore annue degli addetti (312 giorni x 8 ore)
  protected void formula1_740() throws Exception {
     try {
            // Adding 1 to the employee sum keeps the divisor at least 2496 when the sum is zero or
            // more. Example: value added 49920 with 1 employee gives 49920 / (2 × 2496) = 10.
            valoreCalcolato  = 
                            (sommaMetodo("getValoreAggiunto") /
                            ((1 + sommaMetodo("getNumeroAddetti740")) * 312 * 8)
                            );
            // Double division by zero raises no exception in Java; it yields Infinity or NaN
            // (0/0). This check turns those results into an ArithmeticException so the catch block
            // below handles them.
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                  throw new java.lang.ArithmeticException();
            }
            // segno is only ever set to 1 here, never reset, so it keeps any value it held before
            // this call.
            if (valoreCalcolato<0)
              segno=1;
            // min and max are inherited fields, and the comparison is strict, so a value equal to
            // either bound still counts as coherent. coerente is only downgraded here and never
            // set to a positive state.
            if (valoreCalcolato < min || valoreCalcolato > max) 
              coerente=NON_COERENTE;
            
         } catch (java.lang.ArithmeticException ae) {
            // The fallback forces the value to 0 and marks it both not computable and not
            // coherent. Only ArithmeticException is caught; any other exception from sommaMetodo
            // propagates through the throws clause.
            valoreCalcolato=0d;
            calcolabile = NON_CALCOLABILE;
            coerente=NON_COERENTE;
         }
  }

  protected void formula1_760() throws Exception {
    try {
           // Unlike formula1_740, this does not add 1 to the employee sum. It passes the sum
           // through a max call against 1.0d, and that max is a method distinct from the max field
           // used in the range check.
           valoreCalcolato  =
                            (sommaMetodo("getValoreAggiunto") /
                            (max(1.0d, sommaMetodo("getNumeroAddetti760")) * 312 * 8) 
                            );
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                  throw new java.lang.ArithmeticException();
            }
            if (valoreCalcolato<0)
              segno=1;
            if (valoreCalcolato < min || valoreCalcolato > max) 
              coerente=NON_COERENTE;
        } catch (java.lang.ArithmeticException ae) {
            valoreCalcolato=0d;
            calcolabile = NON_CALCOLABILE;
            coerente=NON_COERENTE;
        }
    
  }

  protected void formula10_740() throws Exception  {
     try {
            // No offset or floor is applied to the divisor. A zero sum from getNumAdd2005(5, 1)
            // gives Infinity, or NaN when value added is also 0, so the result becomes 0 and
            // NON_CALCOLABILE. Example: value added 24960 with 2 employees gives 24960 / 4992 = 5.
            valoreCalcolato  = 
                            (sommaMetodo("getValoreAggiunto2005") /
                            (sommaMetodo("getNumAdd2005", new Object[] {new Integer(5), new Integer(1)}) * 312 * 8)                     
                            );
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                  throw new java.lang.ArithmeticException();
            }
            if (valoreCalcolato<0)
              segno=1;
            if (valoreCalcolato < min || valoreCalcolato > max) 
              coerente=NON_COERENTE;
            
         } catch (java.lang.ArithmeticException ae) {
            valoreCalcolato=0d;
            calcolabile = NON_CALCOLABILE;
            coerente=NON_COERENTE;
         }
  }

  protected void formula10_760() throws Exception {
    try {
           // Same formula as formula10_740, but the first Integer argument is 6 instead of 5. This
           // is the variant that the _750 keys reach through caricaTabellaFormule.
           valoreCalcolato  =
                            (sommaMetodo("getValoreAggiunto2005") /
                            (sommaMetodo("getNumAdd2005", new Object[] {new Integer(6), new Integer(1)}) * 312 * 8)                     
                            );
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                  throw new java.lang.ArithmeticException();
            }
            if (valoreCalcolato<0)
              segno=1;
            if (valoreCalcolato < min || valoreCalcolato > max) 
              coerente=NON_COERENTE;
        } catch (java.lang.ArithmeticException ae) {
            valoreCalcolato=0d;
            calcolabile = NON_CALCOLABILE;
            coerente=NON_COERENTE;
        }
    
  }

  protected void formula11_740() throws Exception  {
     try {
            // The second Integer argument 4 is the only difference from formula10_740. Zero
            // employees again falls into the NON_CALCOLABILE branch.
            valoreCalcolato  = 
                            (sommaMetodo("getValoreAggiunto2005") /
                            (sommaMetodo("getNumAdd2005", new Object[] {new Integer(5), new Integer(4)}) * 312 * 8)                     
                            );
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                  throw new java.lang.ArithmeticException();
            }
            if (valoreCalcolato<0)
              segno=1;
            if (valoreCalcolato < min || valoreCalcolato > max) 
              coerente=NON_COERENTE;
            
         } catch (java.lang.ArithmeticException ae) {
            valoreCalcolato=0d;
            calcolabile = NON_CALCOLABILE;
            coerente=NON_COERENTE;
         }
  }

  protected void formula11_760() throws Exception {
    try {
           // Uses the pair (6, 4); otherwise it matches formula11_740, including the lack of any
           // guard on a zero divisor.
           valoreCalcolato  =
                            (sommaMetodo("getValoreAggiunto2005") /
                            (sommaMetodo("getNumAdd2005", new Object[] {new Integer(6), new Integer(4)}) * 312 * 8)                     
                            );
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                  throw new java.lang.ArithmeticException();
            }
            if (valoreCalcolato<0)
              segno=1;
            if (valoreCalcolato < min || valoreCalcolato > max) 
              coerente=NON_COERENTE;
        } catch (java.lang.ArithmeticException ae) {
            valoreCalcolato=0d;
            calcolabile = NON_CALCOLABILE;
            coerente=NON_COERENTE;
        }
    
  }

  protected void formula12_740() throws Exception  {
     try {
            // Uses the pair (5, 6). As in the other 2005-based formulas, a negative value-added
            // sum over a positive count sets segno to 1.
            valoreCalcolato  = 
                            (sommaMetodo("getValoreAggiunto2005") /
                            (sommaMetodo("getNumAdd2005", new Object[] {new Integer(5), new Integer(6)}) * 312 * 8)                     
                            );
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                  throw new java.lang.ArithmeticException();
            }
            if (valoreCalcolato<0)
              segno=1;
            if (valoreCalcolato < min || valoreCalcolato > max) 
              coerente=NON_COERENTE;
            
         } catch (java.lang.ArithmeticException ae) {
            valoreCalcolato=0d;
            calcolabile = NON_CALCOLABILE;
            coerente=NON_COERENTE;
         }
  }

  protected void formula12_760() throws Exception {
    try {
           // Uses the pair (6, 6). The NaN/Infinity check below is the only protection against an
           // empty employee sum.
           valoreCalcolato  =
                            (sommaMetodo("getValoreAggiunto2005") /
                            (sommaMetodo("getNumAdd2005", new Object[] {new Integer(6), new Integer(6)}) * 312 * 8)                     
                            );
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                  throw new java.lang.ArithmeticException();
            }
            if (valoreCalcolato<0)
              segno=1;
            if (valoreCalcolato < min || valoreCalcolato > max) 
              coerente=NON_COERENTE;
        } catch (java.lang.ArithmeticException ae) {
            valoreCalcolato=0d;
            calcolabile = NON_CALCOLABILE;
            coerente=NON_COERENTE;
        }
    
  }

  protected void formula13_740() throws Exception  {
     try {
            // Uses the pair (5, 3) with no max wrapper, so this 740 variant treats zero employees
            // as not computable.
            valoreCalcolato  = 
                            (sommaMetodo("getValoreAggiunto2005") /
                            (sommaMetodo("getNumAdd2005", new Object[] {new Integer(5), new Integer(3)}) * 312 * 8)                     
                            );
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                  throw new java.lang.ArithmeticException();
            }
            if (valoreCalcolato<0)
              segno=1;
            if (valoreCalcolato < min || valoreCalcolato > max) 
              coerente=NON_COERENTE;
            
         } catch (java.lang.ArithmeticException ae) {
            valoreCalcolato=0d;
            calcolabile = NON_CALCOLABILE;
            coerente=NON_COERENTE;
         }
  }

  protected void formula13_760() throws Exception {
    try {
           // Only this 2005-based variant wraps the employee sum in the max call with 1.0d. Its
           // zero-employee case therefore does not take the same path as formula13_740.
           valoreCalcolato  =
                            (sommaMetodo("getValoreAggiunto2005") /
                            (max(sommaMetodo("getNumAdd2005", new Object[] {new Integer(6), new Integer(3)}), 1.0d) * 312 * 8)                     
                            );
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
                  throw new java.lang.ArithmeticException();
            }
            if (valoreCalcolato<0)
              segno=1;
            if (valoreCalcolato < min || valoreCalcolato > max) 
              coerente=NON_COERENTE;
        } catch (java.lang.ArithmeticException ae) {
            valoreCalcolato=0d;
            calcolabile = NON_CALCOLABILE;
            coerente=NON_COERENTE;
        }
    
  }
    
  /**
   * Reflection ties this calculator to the calcolo.ValOraAdd class at runtime. If that class is
   * not on the classpath, the stack trace is printed and null is returned, so callers must handle
   * null.
   */
  protected Class getClassIndice() { 
    try {
      return Class.forName("calcolo.ValOraAdd");
    }
    catch (ClassNotFoundException nfe) {
      nfe.printStackTrace();
      return null;
    }
  }
  
  /**
   * Fixed human-readable label for the index; it does not depend on the computed value or on the
   * selected formula.
   */
  public String getDescrizione() {
    return "Valore aggiunto orario per addetto";
  }

}
