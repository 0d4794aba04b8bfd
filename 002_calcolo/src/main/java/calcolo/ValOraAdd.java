/*
 * Computes an hourly value-added-per-worker index for one study code and declaration model, and
 * stores the outcome in fields inherited from Indice. The constructor fills tabellaFormule, builds
 * a key from calcolo's study code plus the inherited modelloDichiarazione, and reflectively
 * invokes the no-argument private method named by that key. Each formula divides an amount by a
 * worker count times 312.0 × 8.0 and turns a NaN or infinite result into an ArithmeticException.
 * It then sets valoreCalcolato, segno, calcolabile and coerente, comparing the result against the
 * inherited min and max. Only one formula runs per instance, and it runs only at construction.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Hashtable;

/**
 * Reads min, max, modelloDichiarazione and the _740/_750 key suffixes from Indice, and writes the
 * result fields declared there; the formulas read tipoReddito and the study code through the
 * Calcolo held as calcolo.
 */
public class ValOraAdd extends Indice {
  /**
   * Maps study code plus model suffix to the name of a private method of this class; several codes
   * share one method, for example SK23U and SK26U both lead to formula3, and TG31U, TG34U, TG70U
   * and TG66U all lead to formula10.
   */
  private Hashtable tabellaFormule = new Hashtable();

  public ValOraAdd(Calcolo calcolo1) {
    super(calcolo1);
    // The table must be filled before the lookup below, because the field initializer leaves it
    // empty and an empty table would give no method name.
    caricaTabellaFormule();
    // invoca per nome la formula associata a codice studio e modello
    try {
      // Class.toString() returns "class " followed by the qualified name, so substring(6) strips
      // that six-character prefix to leave a name Class.forName accepts; getDeclaredMethod is
      // needed because the formulas are private, and the null parameter list selects the
      // no-argument form.
      Class.forName(this.getClass().toString().substring(
          6)).
          getDeclaredMethod( (String) tabellaFormule.get(calcolo1.getCodiceStudio() + modelloDichiarazione), null).
          invoke(this, null);
    }
    catch (Exception ex) {
      // A key with no table entry, a method that cannot be found, or an exception other than
      // ArithmeticException thrown inside the formula (which invoke delivers wrapped) ends here;
      // it is only logged and construction still completes.
      MetodiUtili.logEccezioni(ex);
    }
  }

  /**
   * Every _750 key is mapped to a method whose name ends in _760, so the 750 model runs the 760
   * variants; the _740 keys run the _740 variants, which read 740-specific worker counts.
   */
  private void caricaTabellaFormule() {
    tabellaFormule.put("SG66U" + _740, "formula1_740");
    tabellaFormule.put("SG66U" + _750, "formula1_760");

    tabellaFormule.put("SG82U" + _740, "formula2_740");
    tabellaFormule.put("SG82U" + _750, "formula2_760");

    tabellaFormule.put("SK23U" + _740, "formula3_740");
    tabellaFormule.put("SK23U" + _750, "formula3_760");

    tabellaFormule.put("SG87U" + _740, "formula4_740");
    tabellaFormule.put("SG87U" + _750, "formula4_760");

    tabellaFormule.put("SG53U" + _740, "formula5_740");
    tabellaFormule.put("SG53U" + _750, "formula5_760");

    tabellaFormule.put("SG41U" + _740, "formula9_740");
    tabellaFormule.put("SG41U" + _750, "formula9_760");

    tabellaFormule.put("SK26U" + _740, "formula3_740");
    tabellaFormule.put("SK26U" + _750, "formula3_760");

    tabellaFormule.put("SG92U" + _740, "formula6_740");
    tabellaFormule.put("SG92U" + _750, "formula6_760");

    tabellaFormule.put("SG91U" + _740, "formula7_740");
    tabellaFormule.put("SG91U" + _750, "formula7_760");

    tabellaFormule.put("SG93U" + _740, "formula8_740");
    tabellaFormule.put("SG93U" + _750, "formula8_760");
    tabellaFormule.put("TG31U" + _740, "formula10_740");
    tabellaFormule.put("TG31U" + _750, "formula10_760");
    tabellaFormule.put("TG34U" + _740, "formula10_740");
    tabellaFormule.put("TG34U" + _750, "formula10_760");
    tabellaFormule.put("TG70U" + _740, "formula10_740");
    tabellaFormule.put("TG70U" + _750, "formula10_760");
    tabellaFormule.put("TG66U" + _740, "formula10_740");
    tabellaFormule.put("TG66U" + _750, "formula10_760");
    tabellaFormule.put("TG74U" + _740, "formula11_740");
    tabellaFormule.put("TG74U" + _750, "formula11_760");
    tabellaFormule.put("TK08U" + _740, "formula11_740");
    tabellaFormule.put("TK08U" + _750, "formula11_760");
    tabellaFormule.put("TK16U" + _740, "formula12_740");
    tabellaFormule.put("TK16U" + _750, "formula12_760");
    tabellaFormule.put("TK21U" + _740, "formula12_740");
    tabellaFormule.put("TK21U" + _750, "formula12_760");

    tabellaFormule.put("SG96U" + _740, "formula13_740");
    tabellaFormule.put("SG96U" + _750, "formula13_760");

  }

  /**
   * Divides getValoreAggiunto by the 740 worker count times 2496 hours (312.0 × 8.0), then divides
   * the result, min and max by 1.93627 so the range check compares values on the same scale.
   * Example: value added 49920 with 1 worker gives 49920 / 2496 = 20, then 20 / 1.93627.
   */
  private void formula1_740() throws Exception {
    try {
      valoreCalcolato = this.getValoreAggiunto() /
          ( (getNumAdd740_17() * 312.0 * 8.0));
      // Double division by zero raises no exception in Java: a nonzero amount over 0.0 gives
      // Infinity and 0 over 0.0 gives NaN, so this check turns both into an ArithmeticException
      // for the catch below.
      if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
        throw new ArithmeticException();
      }
      valoreCalcolato /= 1.93627;

      // min and max are rescaled here and again in the catch. The throw above comes before this
      // point, so on either path they are divided exactly once.
      min /= 1.93627;
      max /= 1.93627;

      // segno only marks a negative result; it is set to 1 and never cleared here, so a positive
      // result leaves it at its inherited value.
      if (valoreCalcolato < 0) {
        segno = 1;

      }
      // The bounds are inclusive, so a value equal to min or max stays coherent. coerente is never
      // set to a coherent value here, so inside the range it keeps whatever Indice gave it.
      if (valoreCalcolato < min || valoreCalcolato > max) {
        coerente = NON_COERENTE;
      }
    }
    catch (ArithmeticException ae) {
      // On failure the result is forced to 0 and flagged both not calculable and not coherent.
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;

      // Applies the same scaling as the success path, so callers see min and max on the
      // 1.93627-divided scale even when nothing could be computed.
      min /= 1.93627;
      max /= 1.93627;

    }
  }

  /**
   * Same steps and scaling as formula1_740, but the worker count comes from getNumAdd750760_17; it
   * serves both the _750 key and the 760 name.
   */
  private void formula1_760() throws Exception {
    try {
      valoreCalcolato = this.getValoreAggiunto() /
          (getNumAdd750760_17() * 312.0 * 8.0);
      if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
        throw new ArithmeticException();
      }

      valoreCalcolato /= 1.93627;

      min /= 1.93627;
      max /= 1.93627;

      if (valoreCalcolato < 0) {
        segno = 1;

      }
      if (valoreCalcolato < min || valoreCalcolato > max) {
        coerente = NON_COERENTE;
      }
    }
    catch (ArithmeticException ae) {
      // Zero result with both failure flags set; min and max are then rescaled to match the
      // success path.
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;

      min /= 1.93627;
      max /= 1.93627;

    }
  }

  /**
   * Valore agiunto orario 740 per coltivatori diretti
   * @throws Exception
   */
  private void formula2_740() throws Exception {
    try {
      // A new value is computed only when calcolo.tipoReddito is 1. For any other type,
      // valoreCalcolato keeps the value it had before the call, and the NaN, sign and range checks
      // below still run on it.
      if (calcolo.tipoReddito == 1) {
        valoreCalcolato = this.getValoreAggiunto() /
            (getNumAdd740_SG82_18() * 312.0 * 8.0);
      }

      if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
        throw new ArithmeticException();
      }
      if (valoreCalcolato < 0) {
        segno = 1;

      }
      if (valoreCalcolato < min || valoreCalcolato > max) {
        coerente = NON_COERENTE;
      }
    }
    catch (ArithmeticException ae) {
      // Reached when the worker count makes the division infinite or NaN, or when the value
      // carried over from before the call is itself NaN or infinite.
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }
  }

  /**
   * Valore agiunto orario 760 per coltivatori diretti
   * @throws Exception
   */
  private void formula2_760() throws Exception {
    try {
      if (calcolo.tipoReddito == 1) {
        // Same tipoReddito guard as formula2_740; only the count getter differs, here the 750/760
        // variant for SG82.
        valoreCalcolato = this.getValoreAggiunto() /
            (getNumAdd750760_SG82_18() * 312.0 * 8.0);
      }

      if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
        throw new ArithmeticException();
      }
      if (valoreCalcolato < 0) {
        segno = 1;

      }
      if (valoreCalcolato < min || valoreCalcolato > max) {
        coerente = NON_COERENTE;
      }
    }
    catch (ArithmeticException ae) {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }
  }
  /**
   * Valore agiunto orario 740 per agenti di commercio e procuratori
   * @throws Exception
   */
  private void formula3_740() throws Exception {
    try {

      // Unlike formula1, no 1.93627 scaling is applied here or in any later formula, so min and
      // max are used unchanged. The tipoReddito guard works as in formula2: with any other type,
      // the existing valoreCalcolato is still checked.
      if (calcolo.tipoReddito == 1) {
        valoreCalcolato = this.getValoreAggiunto() /
            (getNumAdd740_12() * 312.0 * 8.0);
      }

      if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
        throw new ArithmeticException();
      }
      if (valoreCalcolato < 0) {
        segno = 1;

      }
      if (valoreCalcolato < min || valoreCalcolato > max) {
        coerente = NON_COERENTE;
      }
    }
    catch (ArithmeticException ae) {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }
  }
  /**
   * Valore agiunto orario 760 per agenti di commercio e procuratori
   * @throws Exception
   */
  private void formula3_760() throws Exception {
    try {
      if (calcolo.tipoReddito == 1) {
        // Shares the 740 variant's guard and checks; this variant divides by getNumAdd750760_12.
        valoreCalcolato = this.getValoreAggiunto() /
            (getNumAdd750760_12() * 312.0 * 8.0);
      }

      if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
        throw new ArithmeticException();
      }
      if (valoreCalcolato < 0) {
        segno = 1;

      }
      if (valoreCalcolato < min || valoreCalcolato > max) {
        coerente = NON_COERENTE;
      }
    }
    catch (ArithmeticException ae) {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }
  }
  /**
   * Valore agiunto orario 740 per artigiani prosec attivita
   * @throws Exception
   */
  private void formula4_740() throws Exception {
    try {
      // The count getter takes the argument 1; formula7_740 reads this same SG87U-specific count,
      // but over a different numerator.
      valoreCalcolato = this.getValoreAggiunto() /
          (getNumAdd740_16_SG87U(1) * 312.0 * 8.0);
      if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
        throw new ArithmeticException();
      }

      if (valoreCalcolato < 0) {
        segno = 1;

      }
      if (valoreCalcolato < min || valoreCalcolato > max) {
        coerente = NON_COERENTE;
      }
    }
    catch (ArithmeticException ae) {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }
  }
  /**
   * Valore agiunto orario 760 per artigiani prosec attivita
   * @throws Exception
   */
  private void formula4_760() throws Exception {
    try {
      // Uses the 750/760 SG87U count with argument 1; the outcome handling is identical to
      // formula4_740.
      valoreCalcolato = this.getValoreAggiunto() /
          (getNumAdd750760_16_SG87U(1) * 312.0 * 8.0);
      if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
        throw new ArithmeticException();
      }
      if (valoreCalcolato < 0) {
        segno = 1;

      }
      if (valoreCalcolato < min || valoreCalcolato > max) {
        coerente = NON_COERENTE;
      }
    }
    catch (ArithmeticException ae) {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }
  }
  /**
   * Valore agiunto orario 740 per commercianti
   * @throws Exception
   */
  private void formula5_740() throws Exception {
    try {
      // Divides value added by the SG53U-specific 740 count with argument 1 times 2496. Example:
      // 24960 with 2 workers gives 24960 / 4992 = 5.
      valoreCalcolato = this.getValoreAggiunto() / (getNumAdd740_16_SG53U(1) * 312.0 * 8.0);
      if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
        throw new ArithmeticException();
      }
      if (valoreCalcolato < 0) {
        segno = 1;

      }
      if (valoreCalcolato < min || valoreCalcolato > max) {
        coerente = NON_COERENTE;
      }
    }
    catch (ArithmeticException ae) {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }
  }
  /**
   * Valore agiunto orario 760 per commercianti
   * @throws Exception
   */
  private void formula5_760() throws Exception {
    try {
      // The 750/760 counterpart reads getNumAdd750760_16_SG53U(1); a zero count leads to the catch
      // below.
      valoreCalcolato = this.getValoreAggiunto() /
          (getNumAdd750760_16_SG53U(1) * 312.0 * 8.0);
      if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
        throw new ArithmeticException();
      }
      if (valoreCalcolato < 0) {
        segno = 1;

      }
      if (valoreCalcolato < min || valoreCalcolato > max) {
        coerente = NON_COERENTE;
      }
    }
    catch (ArithmeticException ae) {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }
  }
  /**
   * Valore agiunto orario 740 per trasportati e spedizionieri 740- SG92U
   * @throws Exception
   */
  private void formula6_740() throws Exception {
    try {
      // The numerator is not getValoreAggiunto but getRicavi() − F00101 + F00501 − F00901 − F01001
      // − F01301, read through getDoubleValue, over the 13 worker count.
      valoreCalcolato =
          (this.getRicavi() - this.getDoubleValue("F00101") +
           this.getDoubleValue("F00501") - this.getDoubleValue("F00901") -
           this.getDoubleValue("F01001") - this.getDoubleValue("F01301")) /
          ( (getNumAdd740_13() * 312.0 * 8.0));
      if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
        throw new ArithmeticException();
      }
      if (valoreCalcolato < 0) {
        segno = 1;

      }
      if (valoreCalcolato < min || valoreCalcolato > max) {
        coerente = NON_COERENTE;
      }
    }
    catch (ArithmeticException ae) {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }
  }

  /**
   * Valore agiunto orario 760 per trasportati e spedizionieri 760 - SG92U
   * @throws Exception
   */
  private void formula6_760() throws Exception {
    try {
      // Same numerator as formula6_740, divided by the 750/760 variant of the 13 count.
      valoreCalcolato =
          (this.getRicavi() - this.getDoubleValue("F00101") +
           this.getDoubleValue("F00501") - this.getDoubleValue("F00901") -
           this.getDoubleValue("F01001") - this.getDoubleValue("F01301")) /
          ( (getNumAdd750760_13() * 312.0 * 8.0));
      if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
        throw new ArithmeticException();
      }
      if (valoreCalcolato < 0) {
        segno = 1;

      }
      if (valoreCalcolato < min || valoreCalcolato > max) {
        coerente = NON_COERENTE;
      }
    }
    catch (ArithmeticException ae) {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }
  }

  /**
   * Valore agiunto orario 740 per agenti immobiliari SG91U
   * @throws Exception
   */
  private void formula7_740() throws Exception {
    try {
      // Unlike formula2 and formula3, the NaN, sign and range checks sit inside this if, so when
      // tipoReddito is not 1 the method changes no field at all.
      if (calcolo.tipoReddito == 1) {
        // Uses the same numerator as formula6 but divides it by the SG87U count that formula4
        // uses.
        valoreCalcolato =
            (this.getRicavi() - this.getDoubleValue("F00101") +
             this.getDoubleValue("F00501") - this.getDoubleValue("F00901") -
             this.getDoubleValue("F01001") - this.getDoubleValue("F01301")) /
            ( (getNumAdd740_16_SG87U(1) * 312.0 * 8.0));
        if (Double.isNaN(valoreCalcolato) ||
            Double.isInfinite(valoreCalcolato)) {
          throw new ArithmeticException();
        }
        if (valoreCalcolato < 0) {
          segno = 1;

        }
        if (valoreCalcolato < min || valoreCalcolato > max) {
          coerente = NON_COERENTE;
        }
      }
    }
    catch (ArithmeticException ae) {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }
  }

  /**
   * Valore agiunto orario 760 per agenti immobiliari SG91U
   * @throws Exception
   */
  private void formula7_760() throws Exception {
    try {
      if (calcolo.tipoReddito == 1) {
        // Mirrors formula7_740 with the 750/760 SG87U count; for a tipoReddito other than 1, all
        // fields stay untouched.
        valoreCalcolato =
            (this.getRicavi() - this.getDoubleValue("F00101") +
             this.getDoubleValue("F00501") - this.getDoubleValue("F00901") -
             this.getDoubleValue("F01001") - this.getDoubleValue("F01301")) /
            ( (getNumAdd750760_16_SG87U(1) * 312.0 * 8.0));
        if (Double.isNaN(valoreCalcolato) ||
            Double.isInfinite(valoreCalcolato)) {
          throw new ArithmeticException();
        }
        if (valoreCalcolato < 0) {
          segno = 1;

        }
        if (valoreCalcolato < min || valoreCalcolato > max) {
          coerente = NON_COERENTE;
        }
      }
    }
    catch (ArithmeticException ae) {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }
  }

  /**
   * Valore agiunto orario 740 per ets in economia - alberghi - SG93U
   * @throws Exception
   */
  private void formula8_740() throws Exception {
    try {
      // Plain value added over the 15 worker count times 2496, with no tipoReddito guard, so it is
      // computed for every income type.
      valoreCalcolato = this.getValoreAggiunto() / (getNumAdd740_15() * 312.0 * 8.0);
      if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
        throw new ArithmeticException();
      }
      if (valoreCalcolato < 0) {
        segno = 1;

      }
      if (valoreCalcolato < min || valoreCalcolato > max) {
        coerente = NON_COERENTE;
      }
    }
    catch (ArithmeticException ae) {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }
  }
  /**
   * Valore agiunto orario 760 per ets in economia -alberghi- SG93U
   * @throws Exception
   */
  private void formula8_760() throws Exception {
    try {
      // Same as formula8_740 but with getNumAdd750760_15.
      valoreCalcolato = this.getValoreAggiunto() /
          (getNumAdd750760_15() * 312.0 * 8.0);
      if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
        throw new ArithmeticException();
      }
      if (valoreCalcolato < 0) {
        segno = 1;

      }
      if (valoreCalcolato < min || valoreCalcolato > max) {
        coerente = NON_COERENTE;
      }
    }
    catch (ArithmeticException ae) {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }
  }
  /**
   * Valore agiunto orario 740 per agenti di assicurazione
   * @throws Exception
   */
  private void formula9_740() throws Exception {
    try {
      // Takes the same fields as formula6, except that F01401 replaces getRicavi(); the terms come
      // in a different order but the sum is the same. The divisor is the SG41U-specific count with
      // argument 1.
      valoreCalcolato =
          (this.getDoubleValue("F01401") - this.getDoubleValue("F01001") -
           this.getDoubleValue("F01301") - this.getDoubleValue("F00101") +
           this.getDoubleValue("F00501") - this.getDoubleValue("F00901")) /
          ( (getNumAdd740_17_SG41U(1) * 312.0 * 8.0));
      if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
        throw new ArithmeticException();
      }
      if (valoreCalcolato < 0) {
        segno = 1;

      }
      if (valoreCalcolato < min || valoreCalcolato > max) {
        coerente = NON_COERENTE;
      }
    }
    catch (ArithmeticException ae) {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }
  }
  /**
   * Valore agiunto orario 760 per agenti di assicurazione
   * @throws Exception
   */
  private void formula9_760() throws Exception {
    try {
      // Uses the same numerator as formula9_740 over the 750/760 SG41U count.
      valoreCalcolato =
          (this.getDoubleValue("F01401") - this.getDoubleValue("F01001") -
           this.getDoubleValue("F01301") - this.getDoubleValue("F00101") +
           this.getDoubleValue("F00501") - this.getDoubleValue("F00901")) /
          ( (getNumAdd750760_17_SG41U(1) * 312.0 * 8.0));
      if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
        throw new ArithmeticException();
      }
      if (valoreCalcolato < 0) {
        segno = 1;

      }
      if (valoreCalcolato < min || valoreCalcolato > max) {
        coerente = NON_COERENTE;
      }
    }
    catch (ArithmeticException ae) {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }
  }

  /**
   * Valore agiunto orario  740 per redditi di lavoro avitonomo
   * @throws Exception
   */
  private void formula10_740() throws Exception {
    try {
      // Switches to getValoreAggiunto2005 and getNumAdd2005. The first argument is 5 in each _740
      // method and 6 in each _760 one; the second argument is 1 here and 4, 6 and 3 in formula11,
      // formula12 and formula13.
      valoreCalcolato = this.getValoreAggiunto2005() /
          ( (getNumAdd2005(5, 1) * 312.0 * 8.0));

      if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
        throw new ArithmeticException();
      }
      if (valoreCalcolato < 0) {
        segno = 1;

      }
      if (valoreCalcolato < min || valoreCalcolato > max) {
        coerente = NON_COERENTE;
      }
    }
    catch (ArithmeticException ae) {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }
  }

  /**
   * Valore agiunto orario 760 per redditi di lavoro avitonomo
   * @throws Exception
   */
  private void formula10_760() throws Exception {
    try {
      // Same as formula10_740 but the count is requested with first argument 6.
      valoreCalcolato = this.getValoreAggiunto2005() /
          ( (getNumAdd2005(6, 1) * 312.0 * 8.0));

      if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
        throw new ArithmeticException();
      }
      if (valoreCalcolato < 0) {
        segno = 1;

      }
      if (valoreCalcolato < min || valoreCalcolato > max) {
        coerente = NON_COERENTE;
      }
    }
    catch (ArithmeticException ae) {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }
  }

  /**
   * Valore agiunto orario  740 per redditi di impresa in contabilita semplificata
   * @throws Exception
   */
  private void formula11_740() throws Exception {
    try {
      // Differs from formula10_740 only in the second getNumAdd2005 argument, 4 instead of 1.
      valoreCalcolato = this.getValoreAggiunto2005() /
          ( (getNumAdd2005(5, 4) * 312.0 * 8.0));

      if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
        throw new ArithmeticException();
      }
      if (valoreCalcolato < 0) {
        segno = 1;

      }
      if (valoreCalcolato < min || valoreCalcolato > max) {
        coerente = NON_COERENTE;
      }
    }
    catch (ArithmeticException ae) {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }
  }

  /**
   * Valore agiunto orario 760 per redditi di impresa in contabilita semplificata
   * @throws Exception
   */
  private void formula11_760() throws Exception {
    try {
      // getNumAdd2005(6, 4) pairs the 760 first argument with formula11's second argument.
      valoreCalcolato = this.getValoreAggiunto2005() /
          ( (getNumAdd2005(6, 4) * 312.0 * 8.0));

      if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
        throw new ArithmeticException();
      }
      if (valoreCalcolato < 0) {
        segno = 1;

      }
      if (valoreCalcolato < min || valoreCalcolato > max) {
        coerente = NON_COERENTE;
      }
    }
    catch (ArithmeticException ae) {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }
  }

  /**
   * Valore agiunto orario 740 per redditi di impresa in contabilita semplificata detassati
   * @throws Exception
   */
  private void formula12_740() throws Exception {
    try {
      // The second argument is 6. The codes TK16U and TK21U both reach this method.
      valoreCalcolato = this.getValoreAggiunto2005() /
          ( (getNumAdd2005(5, 6) * 312.0 * 8.0));

      if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
        throw new ArithmeticException();
      }
      if (valoreCalcolato < 0) {
        segno = 1;

      }
      if (valoreCalcolato < min || valoreCalcolato > max) {
        coerente = NON_COERENTE;
      }
    }
    catch (ArithmeticException ae) {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }
  }

  /**
   * Valore agiunto orario 760 per redditi di impresa in contabilita semplificata detassati
   * @throws Exception
   */
  private void formula12_760() throws Exception {
    try {
      // getNumAdd2005(6, 6); handling of NaN, sign and range is unchanged from the earlier
      // formulas.
      valoreCalcolato = this.getValoreAggiunto2005() /
          ( (getNumAdd2005(6, 6) * 312.0 * 8.0));

      if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
        throw new ArithmeticException();
      }
      if (valoreCalcolato < 0) {
        segno = 1;

      }
      if (valoreCalcolato < min || valoreCalcolato > max) {
        coerente = NON_COERENTE;
      }
    }
    catch (ArithmeticException ae) {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }
  }

  /**
   * Valore agiunto orario 740 per start up innovative SG96U
   * @throws Exception
   */
  private void formula13_740() throws Exception {
    try {
      // Reached only through the SG96U key. The count is getNumAdd2005(5, 3), used directly, so a
      // zero count ends in the catch.
      valoreCalcolato = this.getValoreAggiunto2005() /
          ( (getNumAdd2005(5, 3) * 312.0 * 8.0));

      if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
        throw new ArithmeticException();
      }
      if (valoreCalcolato < 0) {
        segno = 1;

      }
      if (valoreCalcolato < min || valoreCalcolato > max) {
        coerente = NON_COERENTE;
      }
    }
    catch (ArithmeticException ae) {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }
  }

  /**
   * Valore agiunto orario 760 per start up innovative  SG96U
   * @throws Exception
   */
  private void formula13_760() throws Exception {
    try {
      // Unlike formula13_740, the count is passed through calcolo.max together with 1.0 before
      // being multiplied by 312.0 and 8.0.
      valoreCalcolato = this.getValoreAggiunto2005() /
          (calcolo.max(getNumAdd2005(6, 3), 1.0) * 312.0 * 8.0);

      if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
        throw new ArithmeticException();
      }
      if (valoreCalcolato < 0) {
        segno = 1;

      }
      if (valoreCalcolato < min || valoreCalcolato > max) {
        coerente = NON_COERENTE;
      }
    }
    catch (ArithmeticException ae) {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }
  }

  /**
   * Returns a fixed label that does not depend on which formula ran.
   */
  public String getDescrizione() {
    return "Valore aggiunto orario per addetto";
  }
}
