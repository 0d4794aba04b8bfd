/*
 * Computes a revenue-incidence index by looking up one of four private formulas from the study
 * code plus the declaration model and invoking it reflectively from the constructor. The chosen
 * formula fills the inherited result fields and flags values that cannot be computed or fall
 * outside the min/max range.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Hashtable;

public class IncRic extends Indice {
  
  private Hashtable tabellaFormule = new Hashtable();
  
  public IncRic(Calcolo calcolo) {
    super(calcolo);
    // The table must be loaded before the lookup below. An unmapped code makes get return null, so
    // getDeclaredMethod throws, and the catch only logs it.
    caricaTabellaFormule();
    try {
      // invoca per riflessione la formula associata a codice studio + modello
      Class.forName(this.getClass().toString().substring(6)).
          getDeclaredMethod((String)tabellaFormule.get(calcolo.getCodiceStudio() + modelloDichiarazione)).invoke(this);
    }
    catch (Exception e) {
      MetodiUtili.logEccezioni(e);
    }
  }
  
    /**
     * SG33U and SG34U share one formula, and SG85U and SG48U share another, for both models.
     */
    private void caricaTabellaFormule() {
        tabellaFormule.put("SG33U" + _740, "formula");
        tabellaFormule.put("SG33U" + _750, "formula");
        tabellaFormule.put("SG34U" + _740, "formula");
        tabellaFormule.put("SG34U" + _750, "formula");
        tabellaFormule.put("SG75U" + _740, "formula1");
        tabellaFormule.put("SG75U" + _750, "formula1");
        tabellaFormule.put("SG85U" + _740, "formula2");
        tabellaFormule.put("SG85U" + _750, "formula2");
        tabellaFormule.put("SG48U" + _740, "formula2");
        tabellaFormule.put("SG48U" + _750, "formula2");
        tabellaFormule.put("SG95U" + _740, "formula3");
        tabellaFormule.put("SG95U" + _750, "formula3");
    }
  
  private void formula() throws Exception {//caso SG33U (740) e SG33U (750);
    //caso SG34U (740) e SG34U (750)
    try {
      // This result is a percentage: for example, (40 + 10) × 100 / 200 gives 25. A zero revenue
      // gives infinity or NaN, and the check below marks that as not calculable.
      valoreCalcolato =  ((getCv_1() + getDoubleValue("F01001"))*100) / getRicavi();
      if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
        throw new ArithmeticException();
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
  private void formula1() throws Exception { //caso SG75U (740) e SG75U (750)
    try {
      // The divisor is building revenue, with no guard before dividing, so zero is caught only
      // through the infinity/NaN check.
      valoreCalcolato =  (getCv_1() + getDoubleValue("F01001")) / getRicaviEdilizia();
      if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
        throw new ArithmeticException();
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
  private void formula2() throws Exception {//caso SG85U (740) e SG85U (750); caso SG48U (740) e SG48U (750)
    try {
      // These are the same terms as formula but without the factor 100, so 50 / 200 gives 0.25.
      valoreCalcolato = (getCv_1() + getDoubleValue("F01001")) / getRicavi();
      if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
        throw new ArithmeticException();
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
  private void formula3() throws Exception {//caso SG95U (740) e SG95U (750)
    try {
      // This adds F01301 to formula2's numerator; the result is still a ratio, not a percentage.
      valoreCalcolato = (getCv_1() + getDoubleValue("F01001") + getDoubleValue("F01301")) / getRicavi();
      if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
        throw new ArithmeticException();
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
  
  public String getDescrizione() {
    return "Incidenza sui ricavi";
  }
}
