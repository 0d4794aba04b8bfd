/*
 * Computes a stock-duration index for one tax return. The constructor builds a table from study
 * code plus return model to the name of a private formula method, looks up the entry for the
 * current calculation and calls that method by reflection. Each formula divides getGm() by a
 * different base, scales it by 365 and writes the result, a sign flag and the coherence state into
 * fields inherited from Indice. Failures in lookup or invocation are logged rather than thrown.
 */
package calcolo;

import common.MetodiUtili;

import java.lang.reflect.Method;
import java.util.Hashtable;

public class DuScorte extends Indice {
  /**
   * Maps a study code joined to _740 or _750 onto a formula method name; it is filled once per
   * instance in the constructor and read only there.
   */
  private Hashtable tabellaFormule;

  public DuScorte(Calcolo calcolo) {
    super(calcolo);
    // The table must exist and be loaded before the lookup in the try block; if it were filled
    // later, every get would return null.
    tabellaFormule = new Hashtable();
    caricaTabellaFormule();
    try {
      // invoca per riflessione la formula associata a studio e modello
      Class cls = Class.forName(this.getClass().toString().substring(6));
      // An unknown study or model makes get return null, and getDeclaredMethod then throws
      // NullPointerException; a name with no matching method throws NoSuchMethodException. Both
      // end in the catch below, so no formula runs.
      Method formula = cls.getDeclaredMethod((String)tabellaFormule.get(
          calcolo.getCodiceStudio() +
          modelloDichiarazione));
      // The formula is called with no arguments. Any exception it lets escape reaches the catch
      // wrapped in InvocationTargetException.
      formula.invoke(this);
    }
    catch (Exception e) {
      // Errors are only logged, so the caller still gets an instance whose computed value no
      // formula has set.
      MetodiUtili.logEccezioni(e);
    }
  }

  /**
   * Every study code is registered twice, once per model constant. Codes starting SM or TM map to
   * formula1, codes starting SD or TD map to formula2, and TG31U alone maps to formula3.
   */
  private void caricaTabellaFormule() {
    tabellaFormule.put("SM15A" + _740, "formula1");
    tabellaFormule.put("SM15A" + _750, "formula1");
    tabellaFormule.put("SM14U" + _740, "formula1");
    tabellaFormule.put("SM14U" + _750, "formula1");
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
    tabellaFormule.put("SD20U" + _740, "formula2");
    tabellaFormule.put("SD20U" + _750, "formula2");
    tabellaFormule.put("SD19U" + _740, "formula2");
    tabellaFormule.put("SD19U" + _750, "formula2");
    tabellaFormule.put("SD28U" + _740, "formula2");
    tabellaFormule.put("SD28U" + _750, "formula2");
    tabellaFormule.put("SD32U" + _740, "formula2");
    tabellaFormule.put("SD32U" + _750, "formula2");
    tabellaFormule.put("SD47U" + _740, "formula2");
    tabellaFormule.put("SD47U" + _750, "formula2");
    tabellaFormule.put("SM27A" + _740, "formula1");
    tabellaFormule.put("SM27A" + _750, "formula1");
    tabellaFormule.put("SM30U" + _740, "formula1");
    tabellaFormule.put("SM30U" + _750, "formula1");
    tabellaFormule.put("SD34U" + _740, "formula2");
    tabellaFormule.put("SD34U" + _750, "formula2");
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
    tabellaFormule.put("TM01U" + _740, "formula1");
    tabellaFormule.put("TM01U" + _750, "formula1");
    tabellaFormule.put("SD42U" + _740, "formula2");
    tabellaFormule.put("SD42U" + _750, "formula2");
    tabellaFormule.put("TD12U" + _740, "formula2");
    tabellaFormule.put("TD12U" + _750, "formula2");
    tabellaFormule.put("TM02U" + _740, "formula1");
    tabellaFormule.put("TM02U" + _750, "formula1");
    tabellaFormule.put("SD44U" + _740, "formula2");
    tabellaFormule.put("SD44U" + _750, "formula2");
    tabellaFormule.put("TD02U" + _740, "formula2");
    tabellaFormule.put("TD02U" + _750, "formula2");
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
    tabellaFormule.put("TD32U" + _740, "formula2");
    tabellaFormule.put("TD32U" + _750, "formula2");
  }

  /**
   * Divides getGm() by getCv_1() and scales the ratio to days over a 365-day year; for example, a
   * ratio of 0.25 gives 91.25.
   */
  private void formula1() throws Exception {
    try {
      valoreCalcolato = getGm() / getCv_1() * 365.0;
      // Floating-point division by zero produces Infinity or NaN instead of throwing, so these
      // results are turned into an ArithmeticException to reach the fallback in the catch.
      if (Double.isNaN(valoreCalcolato) ||
          Double.isInfinite(valoreCalcolato) ) {
        throw new ArithmeticException();
      }
      if (valoreCalcolato < 0) {
        // segno is only ever set to 1 here and never cleared. It marks a negative result.
        segno = 1;
      }
      // The bounds are inclusive, so a value equal to min or max is not flagged. Only the
      // out-of-range case writes coerente here.
      if (valoreCalcolato < min || valoreCalcolato > max) {
        coerente = NON_COERENTE;
      }
    }
    catch (ArithmeticException e) {
      // A value that cannot be computed is reported as zero and is flagged both not computable and
      // not coherent.
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }
  }

  /**
   * Uses the same checks and fallback as formula1, but the base is getRicavi(); every SD and TD
   * study uses it.
   */
  private void formula2() throws Exception {
    try {
      valoreCalcolato = getGm() / getRicavi() * 365.0;
      if (Double.isNaN(valoreCalcolato) ||
          Double.isInfinite(valoreCalcolato) ) {
        throw new ArithmeticException();
      }
      if (valoreCalcolato < 0) {
        segno = 1;
      }
      if (valoreCalcolato < min || valoreCalcolato > max) {
        coerente = NON_COERENTE;
      }
    }
    catch (ArithmeticException e) {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }
  }

  /**
   * Follows the same steps as formula1 with getCvProd2005() as the base; only TG31U is mapped to
   * it.
   */
  private void formula3() throws Exception {
    try {
      valoreCalcolato = getGm() / getCvProd2005() * 365.0;
      if (Double.isNaN(valoreCalcolato) ||
          Double.isInfinite(valoreCalcolato) ) {
        throw new ArithmeticException();
      }
      if (valoreCalcolato < 0) {
        segno = 1;
      }
      if (valoreCalcolato < min || valoreCalcolato > max) {
        coerente = NON_COERENTE;
      }
    }
    catch (ArithmeticException e) {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }
  }
  /**
   * Returns a fixed label for this index, whichever formula ran.
   */
  public String getDescrizione() {
    return "Durata delle scorte";
  }
}
