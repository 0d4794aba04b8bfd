/*
 * Computes a cost-to-revenue index by choosing one of four private formulas from the study code
 * joined with the declaration model, and running it by reflection while the object is built. Each
 * formula writes the inherited fields valoreCalcolato, segno, calcolabile and coerente. A code
 * missing from the table leaves those fields untouched and only logs the failure.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Hashtable;

public class InCosRic extends Indice {
    
  /**
   * Maps study code plus model to a formula method name, and must be filled before the constructor
   * looks a key up.
   */
  private Hashtable tabellaFormule = new Hashtable();
  
  public InCosRic(Calcolo calcolo) {
    super(calcolo);
    caricaTabellaFormule();
    // getClass().toString() yields "class " plus the qualified name, and substring(6) keeps just
    // the name. An unmapped key makes get return null, so getDeclaredMethod throws. That
    // exception, like any non-arithmetic exception a formula throws (wrapped by invoke), is only
    // logged.
    try {
      // invoca per riflessione la formula associata a codice studio + modello
      Class.forName(this.getClass().toString().substring(6)).
          getDeclaredMethod((String)tabellaFormule.get(calcolo.getCodiceStudio()+ modelloDichiarazione)).invoke(this);
    }
    catch (Exception e) {
      MetodiUtili.logEccezioni(e);
    }
  }
  
    /**
     * Each code is registered for both models, so the model never changes which formula runs.
     */
    private void caricaTabellaFormule() {
        tabellaFormule.put("TG44U" + _740, "formula1");
        tabellaFormule.put("TG44U" + _750, "formula1");
        tabellaFormule.put("TG31U" + _740, "formula2");
        tabellaFormule.put("TG31U" + _750, "formula2");
        tabellaFormule.put("TG34U" + _740, "formula3");
        tabellaFormule.put("TG34U" + _750, "formula3");
        tabellaFormule.put("TG67U" + _740, "formula3");
        tabellaFormule.put("TG67U" + _750, "formula3");
        tabellaFormule.put("SG96U" + _740, "formula2");
        tabellaFormule.put("SG96U" + _750, "formula2");
        tabellaFormule.put("TG75U" + _740, "formula4");
        tabellaFormule.put("TG75U" + _750, "formula4");
    }
  
  private void formula1() throws Exception { //caso TG44U (740) e TG44U (750)
      try {
          // Dividing doubles by zero does not throw: it gives infinity, or NaN when the numerator
          // is zero too, and the check below sends either case to the not-calculable branch.
          // Example: 30 + 10 + 10 = 50, times 100, over revenue 200 gives 25.
          valoreCalcolato = ((getCv_1() + getDoubleValue("F01001") + getDoubleValue("F01301"))*100)/getRicavi() ;
          if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
            throw new ArithmeticException();
          // The bounds are inclusive, so a value equal to min or max stays coherent.
          if (valoreCalcolato < 0.0)
            segno = 1;
          if (valoreCalcolato < min || valoreCalcolato > max)
            coerente = NON_COERENTE;
      }
      catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
      }
  }
  
    private void formula2() throws Exception {//caso TG31U (740) e TG31U (750)
        //caso SG96U (740) e SG96U (750)
        try {
            valoreCalcolato = ((getCvProd2005() + getDoubleValue("F01301")) * 100) / getRicavi();
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
                throw new ArithmeticException();
            if (valoreCalcolato < 0.0)
                segno = 1;
            if (valoreCalcolato < min || valoreCalcolato > max)
                coerente = NON_COERENTE;
        } catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
        }
    }
  
    private void formula3() throws Exception {//caso TG34U (740) e TG34U (750) e TG67U (740) e TG67U (750)
        try {
            // Unlike formula2, there is no factor 100, so 50 over 200 gives 0.25 rather than 25.
            valoreCalcolato = (getCvProd2005() + getDoubleValue("F01301")) / getRicavi();
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
                throw new ArithmeticException();
            if (valoreCalcolato < 0.0)
                segno = 1;
            if (valoreCalcolato < min || valoreCalcolato > max)
                coerente = NON_COERENTE;
        } catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
        }
    }
    
    private void formula4() throws Exception {//caso TG75U (740) e TG75U (750)
        try {
            // Zero and negative building revenue are rejected up front, so a negative denominator
            // never yields a negative value here.
            if (getRicaviEdilizia() <= 0)
                throw new ArithmeticException();
            valoreCalcolato = (getCvProd_1() + getDoubleValue("F00401") - getDoubleValue("F00801")) / getRicaviEdilizia();
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
                throw new ArithmeticException();
            if (valoreCalcolato < 0.0)
                segno = 1;
            if (valoreCalcolato < min || valoreCalcolato > max)
                coerente = NON_COERENTE;
        } catch (ArithmeticException ae) {
            valoreCalcolato = 0;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
        }
    }
  
  public String getDescrizione() {
    return "Incidenza dei costi sui ricavi";
  }
}
