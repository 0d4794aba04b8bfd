/*
 * Computes stock duration in days, getGm divided by a study-dependent denominator and multiplied
 * by 365, and flags results outside the min–max range. The constructor fills a table from study
 * code plus modelloDichiarazione to one of three formula names and invokes that method
 * reflectively. In the table, SM and TM codes take formula1 (denominator getCv_1), SD and TD codes
 * take formula2 (getRicavi), and TG31U alone takes formula3 (getCvProd2005). Each formula writes
 * the inherited valoreCalcolato, segno, calcolabile and coerente.
 */
package calcolo;

import common.MetodiUtili;

import java.lang.reflect.Method;
import java.util.Hashtable;

public class DuScorte extends Indice {

  // DICHIARAZIONI

  private Hashtable tabellaFormule = new Hashtable();


  // COSTRUTTORE

  public DuScorte(Calcolo calcolo) {
    // The table field is initialised only after super returns, and it must be filled before the
    // lookup below.
    super(calcolo);

    // carico tabella delle formule
    this.caricaTabellaFormule();

    try {
      // Class.toString yields the word class, a space and the qualified name, so substring(6)
      // leaves the name. The lookup therefore uses the runtime class, and the formula must be
      // declared on that class itself.
      Class classe = Class.forName(this.getClass().toString().substring(6));
      // A study code missing from the table gives a null name, so getDeclaredMethod throws
      // NullPointerException. That exception is caught below, no formula runs, and this class
      // leaves the result fields untouched.
      Method m = classe.getDeclaredMethod((String)tabellaFormule.get(calcolo.getCodiceStudio() + this.modelloDichiarazione));
      // Exceptions raised inside the formula, other than the ArithmeticException it handles,
      // arrive wrapped in InvocationTargetException and are only logged.
      m.invoke(this);
    } catch (Exception e) {
      MetodiUtili.logEccezioni(e);
    }

  }


  // METODI

  private void caricaTabellaFormule() {
    // Every code is put twice, with the _740 and the _750 suffix, always to the same formula, so
    // the suffix never changes the choice among the codes listed. Hashtable.put would let a
    // repeated key replace the earlier entry.
    tabellaFormule.put("SM15A" + _740, "formula1");
    tabellaFormule.put("SM15A" + _750, "formula1");
    tabellaFormule.put("SM14U" + _740, "formula1");
    tabellaFormule.put("SM14U" + _750, "formula1");
    // SD20U is the first code sent to formula2; SD codes divide by getRicavi rather than getCv_1.
    tabellaFormule.put("SD20U" + _740, "formula2");
    tabellaFormule.put("SD20U" + _750, "formula2");
    tabellaFormule.put("SM18B" + _740, "formula1");
    tabellaFormule.put("SM18B" + _750, "formula1");
    tabellaFormule.put("SM21A" + _740, "formula1");
    tabellaFormule.put("SM21A" + _750, "formula1");
    tabellaFormule.put("SM21F" + _740, "formula1");
    tabellaFormule.put("SM21F" + _750, "formula1");
    tabellaFormule.put("SM21E" + _740, "formula1");
    tabellaFormule.put("SM21E" + _750, "formula1");
    tabellaFormule.put("SM21D" + _740, "formula1");
    tabellaFormule.put("SM21D" + _750, "formula1");
    tabellaFormule.put("SM21C" + _740, "formula1");
    tabellaFormule.put("SM21C" + _750, "formula1");
    tabellaFormule.put("SM21B" + _740, "formula1");
    tabellaFormule.put("SM21B" + _750, "formula1");
    tabellaFormule.put("SM27B" + _740, "formula1");
    tabellaFormule.put("SM27B" + _750, "formula1");
    tabellaFormule.put("SM27C" + _740, "formula1");
    tabellaFormule.put("SM27C" + _750, "formula1");
    tabellaFormule.put("SM18A" + _740, "formula1");
    tabellaFormule.put("SM18A" + _750, "formula1");
    tabellaFormule.put("SM17U" + _740, "formula1");
    tabellaFormule.put("SM17U" + _750, "formula1");
    tabellaFormule.put("SD33U" + _740, "formula2");
    tabellaFormule.put("SD33U" + _750, "formula2");
    tabellaFormule.put("SD29U" + _740, "formula2");
    tabellaFormule.put("SD29U" + _750, "formula2");
    tabellaFormule.put("SD27U" + _740, "formula2");
    tabellaFormule.put("SD27U" + _750, "formula2");
    tabellaFormule.put("SD26U" + _740, "formula2");
    tabellaFormule.put("SD26U" + _750, "formula2");
    tabellaFormule.put("SD24B" + _740, "formula2");
    tabellaFormule.put("SD24B" + _750, "formula2");
    tabellaFormule.put("SD22U" + _740, "formula2");
    tabellaFormule.put("SD22U" + _750, "formula2");
    tabellaFormule.put("SD28U" + _740, "formula2");
    tabellaFormule.put("SD28U" + _750, "formula2");
    tabellaFormule.put("SD47U" + _740, "formula2");
    tabellaFormule.put("SD47U" + _750, "formula2");
    tabellaFormule.put("SM27A" + _740, "formula1");
    tabellaFormule.put("SM27A" + _750, "formula1");
    tabellaFormule.put("SM30U" + _740, "formula1");
    tabellaFormule.put("SM30U" + _750, "formula1");
    tabellaFormule.put("SD35U" + _740, "formula2");
    tabellaFormule.put("SD35U" + _750, "formula2");
    tabellaFormule.put("SD36U" + _740, "formula2");
    tabellaFormule.put("SD36U" + _750, "formula2");
    tabellaFormule.put("SD37U" + _740, "formula2");
    tabellaFormule.put("SD37U" + _750, "formula2");
    tabellaFormule.put("SD38U" + _740, "formula2");
    tabellaFormule.put("SD38U" + _750, "formula2");
    tabellaFormule.put("SM40A" + _740, "formula1");
    tabellaFormule.put("SM40A" + _750, "formula1");
    tabellaFormule.put("SD17U" + _740, "formula2");
    tabellaFormule.put("SD17U" + _750, "formula2");
    tabellaFormule.put("SD05U" + _740, "formula2");
    tabellaFormule.put("SD05U" + _750, "formula2");
    tabellaFormule.put("SD23U" + _740, "formula2");
    tabellaFormule.put("SD23U" + _750, "formula2");
    tabellaFormule.put("SM40B" + _740, "formula1");
    tabellaFormule.put("SM40B" + _750, "formula1");
    tabellaFormule.put("SD11U" + _740, "formula2");
    tabellaFormule.put("SD11U" + _750, "formula2");
    tabellaFormule.put("SD15U" + _740, "formula2");
    tabellaFormule.put("SD15U" + _750, "formula2");
    tabellaFormule.put("SD31U" + _740, "formula2");
    tabellaFormule.put("SD31U" + _750, "formula2");
    tabellaFormule.put("SD13U" + _740, "formula2");
    tabellaFormule.put("SD13U" + _750, "formula2");
    tabellaFormule.put("SD43U" + _740, "formula2");
    tabellaFormule.put("SD43U" + _750, "formula2");
    tabellaFormule.put("SM81U" + _740, "formula1");
    tabellaFormule.put("SM81U" + _750, "formula1");
    tabellaFormule.put("SD41U" + _740, "formula2");
    tabellaFormule.put("SD41U" + _750, "formula2");
    tabellaFormule.put("SD49U" + _740, "formula2");
    tabellaFormule.put("SD49U" + _750, "formula2");
    tabellaFormule.put("SD46U" + _740, "formula2");
    tabellaFormule.put("SD46U" + _750, "formula2");
    tabellaFormule.put("SD48U" + _740, "formula2");
    tabellaFormule.put("SD48U" + _750, "formula2");
    tabellaFormule.put("SD39U" + _740, "formula2");
    tabellaFormule.put("SD39U" + _750, "formula2");
    tabellaFormule.put("SD40U" + _740, "formula2");
    tabellaFormule.put("SD40U" + _750, "formula2");
    // TM codes follow the SM codes onto formula1.
    tabellaFormule.put("TM01U" + _740, "formula1");
    tabellaFormule.put("TM01U" + _750, "formula1");
    tabellaFormule.put("SD42U" + _740, "formula2");
    tabellaFormule.put("SD42U" + _750, "formula2");
    // TD codes, like SD codes, use formula2.
    tabellaFormule.put("TD12U" + _740, "formula2");
    tabellaFormule.put("TD12U" + _750, "formula2");
    tabellaFormule.put("TM02U" + _740, "formula1");
    tabellaFormule.put("TM02U" + _750, "formula1");
    tabellaFormule.put("SD44U" + _740, "formula2");
    tabellaFormule.put("SD44U" + _750, "formula2");
    tabellaFormule.put("TD02U" + _740, "formula2");
    tabellaFormule.put("TD02U" + _750, "formula2");
    // TG31U is the only code routed to formula3, which divides by getCvProd2005.
    tabellaFormule.put("TG31U" + _740, "formula3");
    tabellaFormule.put("TG31U" + _750, "formula3");
    tabellaFormule.put("TD01U" + _740, "formula2");
    tabellaFormule.put("TD01U" + _750, "formula2");
    tabellaFormule.put("TD06U" + _740, "formula2");
    tabellaFormule.put("TD06U" + _750, "formula2");
    tabellaFormule.put("TD07A" + _740, "formula2");
    tabellaFormule.put("TD07A" + _750, "formula2");
    tabellaFormule.put("TD07B" + _740, "formula2");
    tabellaFormule.put("TD07B" + _750, "formula2");
    tabellaFormule.put("TD08U" + _740, "formula2");
    tabellaFormule.put("TD08U" + _750, "formula2");
    tabellaFormule.put("TD10B" + _740, "formula2");
    tabellaFormule.put("TD10B" + _750, "formula2");
    tabellaFormule.put("TD16U" + _740, "formula2");
    tabellaFormule.put("TD16U" + _750, "formula2");
    tabellaFormule.put("TD34U" + _740, "formula2");
    tabellaFormule.put("TD34U" + _750, "formula2");
    tabellaFormule.put("TD04B" + _740, "formula2");
    tabellaFormule.put("TD04B" + _750, "formula2");
    tabellaFormule.put("TD09A" + _740, "formula2");
    tabellaFormule.put("TD09A" + _750, "formula2");
    tabellaFormule.put("TD09B" + _740, "formula2");
    tabellaFormule.put("TD09B" + _750, "formula2");
    tabellaFormule.put("TD19U" + _740, "formula2");
    tabellaFormule.put("TD19U" + _750, "formula2");
    tabellaFormule.put("TD18U" + _740, "formula2");
    tabellaFormule.put("TD18U" + _750, "formula2");
    tabellaFormule.put("TD20U" + _740, "formula2");
    tabellaFormule.put("TD20U" + _750, "formula2");
    tabellaFormule.put("TM19U" + _740, "formula1");
    tabellaFormule.put("TM19U" + _750, "formula1");
    tabellaFormule.put("TM27A" + _740, "formula1");
    tabellaFormule.put("TM27A" + _750, "formula1");
    tabellaFormule.put("TM27B" + _740, "formula1");
    tabellaFormule.put("TM27B" + _750, "formula1");
    tabellaFormule.put("TM40A" + _740, "formula1");
    tabellaFormule.put("TM40A" + _750, "formula1");
    // TD32U is the last entry. A new study code needs both suffix entries here and a matching
    // formula method in this class.
    tabellaFormule.put("TD32U" + _740, "formula2");
    tabellaFormule.put("TD32U" + _750, "formula2");
  }

  /**
   * DuraScorte = ((rimanenze materie prime, sussidiarie e di consumo finali)/(consumi di materie prime, sussidiarie e di consumo)) * 365
   */
  protected void formula1() throws Exception {
    try {
      // Left to right, the quotient is taken before scaling to days; e.g. getGm 10000 over getCv_1
      // 73000 is about 0.137, and times 365 that gives 50.
      valoreCalcolato = this.getGm() / this.getCv_1() * 365;
      // A zero denominator can give infinity or NaN without any exception, so one is thrown to
      // reach the not-calculable path.
      if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
        throw new ArithmeticException();

      // segno is set to 1 for a negative result, which requires getGm and the denominator to
      // differ in sign.
      if (valoreCalcolato < 0)
        segno = 1;


      // The bounds are exclusive, so a value equal to min or max is not flagged. coerente is only
      // ever lowered here, never raised.
      if (valoreCalcolato < min ||
          valoreCalcolato > max)
        coerente = NON_COERENTE;

    } catch (ArithmeticException e) {
      // The catch zeroes the value and marks it both not calculable and not coherent, so a failed
      // ratio never passes the range check.
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }

  }

  /**
   * DuraScorte = (rimanenze iniziali merci/(ricavi prestazioni)) * 365
   */
  protected void formula2() throws Exception {
    try {
      // Same steps as formula1 with getRicavi as the denominator; e.g. getGm 5000 over getRicavi
      // 182500 gives 10 days.
      valoreCalcolato = this.getGm() / this.getRicavi() * 365;
      if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
        throw new ArithmeticException();

      if (valoreCalcolato < 0)
        segno = 1;


      // The same exclusive range test applies, against the same min and max fields.
      if (valoreCalcolato < min ||
          valoreCalcolato > max)
        coerente = NON_COERENTE;

    } catch (ArithmeticException e) {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }

  }

  /**
   * DuraScorte = ((rimanenze iniziali di merci / costi per servizi vari)) * 365
   */
  protected void formula3() throws Exception {
    try {
      // getCvProd2005 is the denominator here; e.g. getGm 2000 over 36500 gives 20 days.
      valoreCalcolato = this.getGm() / this.getCvProd2005() * 365;
      if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
        throw new ArithmeticException();

      if (valoreCalcolato < 0)
        segno = 1;


      if (valoreCalcolato < min ||
          valoreCalcolato > max)
        coerente = NON_COERENTE;

    } catch (ArithmeticException e) {
      // Failure handling matches the other two formulas, with no scaling of min and max, unlike
      // CompMedLav.
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }

  }

  /**
   * Returns the same fixed label whichever formula was used.
   */
  public String getDescrizione() {
    return "Durata delle scorte";
  }

}
