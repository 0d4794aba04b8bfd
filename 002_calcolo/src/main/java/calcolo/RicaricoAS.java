/*
 * Computes the Ricarico index as a ratio of summed revenue to a summed cost figure, with the
 * formula chosen by study code and model suffix. caricaTabellaFormule fills the inherited
 * tabellaFormule map, which links each key to the name of a formula method. Each formulaN stores
 * its result in the shared fields valoreCalcolato, segno, calcolabile and coerente. All five
 * formulas follow one pattern: divide, reject NaN or infinite results, flag a negative sign, then
 * test the value against min and max.
 */
package calcolo;

public class RicaricoAS extends IndiceAS
{
  public RicaricoAS( CalcoloAS cas, double[] maxMin )
  {
    // The superclass constructor runs first, and calcolaIndice is the last step, so the index is
    // computed eagerly when the object is built rather than on demand.
    super( cas, maxMin );
    calcolaIndice();
  }

  protected void caricaTabellaFormule()
  {
    // Clearing first means the map holds only the entries below, even if this method runs again,
    // so no key from an earlier load can linger.
    tabellaFormule.clear();

    // Each key is a study code joined to the _740 or _750 suffix, and for every code both suffixes
    // map to the same one-element array naming the formula method. SD24A and SG76U use formula2,
    // whose denominator is the getCvProd_1 sum.
    tabellaFormule.put( "SD24A" + _740, new String[]{ "formula2" } );
    tabellaFormule.put( "SD24A" + _750, new String[]{ "formula2" } );
    tabellaFormule.put( "SG76U" + _740, new String[]{ "formula2" } );
    tabellaFormule.put( "SG76U" + _750, new String[]{ "formula2" } );
    // The SM codes in this block all use formula1, which divides by the getCv_1 sum.
    tabellaFormule.put( "SM11A" + _740, new String[]{ "formula1" } );
    tabellaFormule.put( "SM11A" + _750, new String[]{ "formula1" } );
    tabellaFormule.put( "SM12U" + _740, new String[]{ "formula1" } );
    tabellaFormule.put( "SM12U" + _750, new String[]{ "formula1" } );
    tabellaFormule.put( "SM14U" + _740, new String[]{ "formula1" } );
    tabellaFormule.put( "SM14U" + _750, new String[]{ "formula1" } );
    tabellaFormule.put( "SM15B" + _740, new String[]{ "formula1" } );
    tabellaFormule.put( "SM15B" + _750, new String[]{ "formula1" } );
    tabellaFormule.put( "SM17U" + _740, new String[]{ "formula1" } );
    tabellaFormule.put( "SM17U" + _750, new String[]{ "formula1" } );
    tabellaFormule.put( "SM18A" + _740, new String[]{ "formula1" } );
    tabellaFormule.put( "SM18A" + _750, new String[]{ "formula1" } );
    tabellaFormule.put( "SM21A" + _740, new String[]{ "formula1" } );
    tabellaFormule.put( "SM21A" + _750, new String[]{ "formula1" } );
    tabellaFormule.put( "SM21B" + _740, new String[]{ "formula1" } );
    tabellaFormule.put( "SM21B" + _750, new String[]{ "formula1" } );
    tabellaFormule.put( "SM21C" + _740, new String[]{ "formula1" } );
    tabellaFormule.put( "SM21C" + _750, new String[]{ "formula1" } );
    tabellaFormule.put( "SM21D" + _740, new String[]{ "formula1" } );
    tabellaFormule.put( "SM21D" + _750, new String[]{ "formula1" } );
    tabellaFormule.put( "SM21E" + _740, new String[]{ "formula1" } );
    tabellaFormule.put( "SM21E" + _750, new String[]{ "formula1" } );
    tabellaFormule.put( "SM21F" + _740, new String[]{ "formula1" } );
    tabellaFormule.put( "SM21F" + _750, new String[]{ "formula1" } );
    tabellaFormule.put( "SM25A" + _740, new String[]{ "formula1" } );
    tabellaFormule.put( "SM25A" + _750, new String[]{ "formula1" } );
    tabellaFormule.put( "SM25B" + _740, new String[]{ "formula1" } );
    tabellaFormule.put( "SM25B" + _750, new String[]{ "formula1" } );
    tabellaFormule.put( "SM26U" + _740, new String[]{ "formula1" } );
    tabellaFormule.put( "SM26U" + _750, new String[]{ "formula1" } );
    tabellaFormule.put( "SM30U" + _740, new String[]{ "formula1" } );
    tabellaFormule.put( "SM30U" + _750, new String[]{ "formula1" } );
    tabellaFormule.put( "SM32U" + _740, new String[]{ "formula1" } );
    tabellaFormule.put( "SM32U" + _750, new String[]{ "formula1" } );
    tabellaFormule.put( "SM35U" + _740, new String[]{ "formula1" } );
    tabellaFormule.put( "SM35U" + _750, new String[]{ "formula1" } );
    tabellaFormule.put( "SM39U" + _740, new String[]{ "formula1" } );
    tabellaFormule.put( "SM39U" + _750, new String[]{ "formula1" } );
    tabellaFormule.put( "SM40B" + _740, new String[]{ "formula1" } );
    tabellaFormule.put( "SM40B" + _750, new String[]{ "formula1" } );
    tabellaFormule.put( "SM42U" + _740, new String[]{ "formula1" } );
    tabellaFormule.put( "SM42U" + _750, new String[]{ "formula1" } );
    tabellaFormule.put( "SM43U" + _740, new String[]{ "formula1" } );
    tabellaFormule.put( "SM43U" + _750, new String[]{ "formula1" } );
    tabellaFormule.put( "SM44U" + _740, new String[]{ "formula1" } );
    tabellaFormule.put( "SM44U" + _750, new String[]{ "formula1" } );
    tabellaFormule.put( "SM45U" + _740, new String[]{ "formula1" } );
    tabellaFormule.put( "SM45U" + _750, new String[]{ "formula1" } );
    tabellaFormule.put( "SM47U" + _740, new String[]{ "formula1" } );
    tabellaFormule.put( "SM47U" + _750, new String[]{ "formula1" } );
    tabellaFormule.put( "SM48U" + _740, new String[]{ "formula1" } );
    tabellaFormule.put( "SM48U" + _750, new String[]{ "formula1" } );
    tabellaFormule.put( "SM86U" + _740, new String[]{ "formula1" } );
    tabellaFormule.put( "SM86U" + _750, new String[]{ "formula1" } );

    // TD12U uses formula2, like SD24A and SG76U, and the TM codes that follow, up to TM40A, use
    // formula1.
    tabellaFormule.put( "TD12U" + _740, new String[]{ "formula2" } );
    tabellaFormule.put( "TD12U" + _750, new String[]{ "formula2" } );
    tabellaFormule.put( "TM01U" + _740, new String[]{ "formula1" } );
    tabellaFormule.put( "TM01U" + _750, new String[]{ "formula1" } );
    tabellaFormule.put( "TM02U" + _740, new String[]{ "formula1" } );
    tabellaFormule.put( "TM02U" + _750, new String[]{ "formula1" } );
    tabellaFormule.put( "TM03A" + _740, new String[]{ "formula1" } );
    tabellaFormule.put( "TM03A" + _750, new String[]{ "formula1" } );
    tabellaFormule.put( "TM03B" + _740, new String[]{ "formula1" } );
    tabellaFormule.put( "TM03B" + _750, new String[]{ "formula1" } );
    tabellaFormule.put( "TM03C" + _740, new String[]{ "formula1" } );
    tabellaFormule.put( "TM03C" + _750, new String[]{ "formula1" } );
    tabellaFormule.put( "TM03D" + _740, new String[]{ "formula1" } );
    tabellaFormule.put( "TM03D" + _750, new String[]{ "formula1" } );
    tabellaFormule.put( "TM05U" + _740, new String[]{ "formula1" } );
    tabellaFormule.put( "TM05U" + _750, new String[]{ "formula1" } );
    tabellaFormule.put( "TM06A" + _740, new String[]{ "formula1" } );
    tabellaFormule.put( "TM06A" + _750, new String[]{ "formula1" } );
    tabellaFormule.put( "TM06B" + _740, new String[]{ "formula1" } );
    tabellaFormule.put( "TM06B" + _750, new String[]{ "formula1" } );
    tabellaFormule.put( "TM07U" + _740, new String[]{ "formula1" } );
    tabellaFormule.put( "TM07U" + _750, new String[]{ "formula1" } );
    tabellaFormule.put( "TM08U" + _740, new String[]{ "formula1" } );
    tabellaFormule.put( "TM08U" + _750, new String[]{ "formula1" } );
    tabellaFormule.put( "TM09A" + _740, new String[]{ "formula1" } );
    tabellaFormule.put( "TM09A" + _750, new String[]{ "formula1" } );
    tabellaFormule.put( "TM09B" + _740, new String[]{ "formula1" } );
    tabellaFormule.put( "TM09B" + _750, new String[]{ "formula1" } );
    tabellaFormule.put( "TM10U" + _740, new String[]{ "formula1" } );
    tabellaFormule.put( "TM10U" + _750, new String[]{ "formula1" } );
    tabellaFormule.put( "TM15A" + _740, new String[]{ "formula1" } );
    tabellaFormule.put( "TM15A" + _750, new String[]{ "formula1" } );
    tabellaFormule.put( "TM16U" + _740, new String[]{ "formula1" } );
    tabellaFormule.put( "TM16U" + _750, new String[]{ "formula1" } );
    tabellaFormule.put( "TM19U" + _740, new String[]{ "formula1" } );
    tabellaFormule.put( "TM19U" + _750, new String[]{ "formula1" } );
    tabellaFormule.put( "TM20U" + _740, new String[]{ "formula1" } );
    tabellaFormule.put( "TM20U" + _750, new String[]{ "formula1" } );
    tabellaFormule.put( "TM27A" + _740, new String[]{ "formula1" } );
    tabellaFormule.put( "TM27A" + _750, new String[]{ "formula1" } );
    tabellaFormule.put( "TM27B" + _740, new String[]{ "formula1" } );
    tabellaFormule.put( "TM27B" + _750, new String[]{ "formula1" } );
    tabellaFormule.put( "TM28U" + _740, new String[]{ "formula1" } );
    tabellaFormule.put( "TM28U" + _750, new String[]{ "formula1" } );
    tabellaFormule.put( "TM29U" + _740, new String[]{ "formula1" } );
    tabellaFormule.put( "TM29U" + _750, new String[]{ "formula1" } );
    tabellaFormule.put( "TM40A" + _740, new String[]{ "formula1" } );
    tabellaFormule.put( "TM40A" + _750, new String[]{ "formula1" } );

    // TM04U is the only code mapped to formula5, which subtracts field D05401 from the getCv_1
    // sum.
    tabellaFormule.put( "TM04U" + _740, new String[]{ "formula5" } );
    tabellaFormule.put( "TM04U" + _750, new String[]{ "formula5" } );

    // TD01U, TD02U, TG36U and TG37U use formula4, which divides by the getCvProd2005 sum instead.
    tabellaFormule.put( "TD01U" + _740, new String[]{ "formula4" } );
    tabellaFormule.put( "TD01U" + _750, new String[]{ "formula4" } );
    tabellaFormule.put( "TD02U" + _740, new String[]{ "formula4" } );
    tabellaFormule.put( "TD02U" + _750, new String[]{ "formula4" } );
    tabellaFormule.put( "TG36U" + _740, new String[]{ "formula4" } );
    tabellaFormule.put( "TG36U" + _750, new String[]{ "formula4" } );
    tabellaFormule.put( "TG37U" + _740, new String[]{ "formula4" } );
    tabellaFormule.put( "TG37U" + _750, new String[]{ "formula4" } );
  }

  /**
   * Divides the summed getRicavi values by the summed getCv_1 values. For example, 150000 over
   * 100000 gives 1.5, which stays coherent only if it lies between min and max. Any exception
   * other than ArithmeticException, such as one raised inside sommaMetodo, escapes to the caller.
   */
  protected void formula1() throws Exception
  {
    try
    {
      valoreCalcolato =
          (sommaMetodo("getRicavi"))
          /
          (sommaMetodo("getCv_1"));

      // When the division is done in floating point, a zero denominator gives Infinity (5000 over
      // 0) or NaN (0 over 0) rather than throwing. This check sends such results into the same
      // not-computable branch as a thrown ArithmeticException.
      if (Double.isNaN(valoreCalcolato) ||
          Double.isInfinite(valoreCalcolato))
        throw new ArithmeticException(); // provoca un calcolabile = 1

      // A negative ratio, such as negative revenue over a positive cost, sets segno to 1, while a
      // non-negative ratio leaves segno untouched.
      if (valoreCalcolato < 0) segno = 1;

      // A value exactly equal to min or max passes. This branch can only set NON_COERENTE and
      // never restores coherence, and it still runs for a negative value.
      if (valoreCalcolato < min || valoreCalcolato > max)
        coerente = NON_COERENTE;
    }
    catch (ArithmeticException ae)
    {
      // On failure the value is forced to 0 and flagged both not computable and not coherent, so a
      // 0 here is not a real ratio.
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }
  }

  /**
   * Same steps as formula1, but the denominator is the getCvProd_1 sum, and SD24A, SG76U and TD12U
   * are mapped here.
   */
  protected void formula2() throws Exception
  {
    try
    {
      valoreCalcolato =
          (sommaMetodo("getRicavi"))
          /
          (sommaMetodo("getCvProd_1"));

      if (Double.isNaN(valoreCalcolato) ||
          Double.isInfinite(valoreCalcolato))
        throw new ArithmeticException(); // provoca un calcolabile = 1

      if (valoreCalcolato < 0) segno = 1;

      if (valoreCalcolato < min || valoreCalcolato > max)
        coerente = NON_COERENTE;
    }
    catch (ArithmeticException ae)
    {
      // As in formula1, this 0 marks a failed calculation, not a computed ratio.
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }
  }

  /**
   * The denominator is the getCv_1 sum minus the single field D03801. With 90000 revenue, an 80000
   * cost and 20000 for D03801, the result is 90000 / 60000 = 1.5. When D03801 equals the cost sum,
   * the result is not computable.
   */
  protected void formula3() throws Exception
  {
    try
    {
      valoreCalcolato =
          (sommaMetodo("getRicavi"))
          /
          (sommaMetodo("getCv_1") - sommaCampo("D03801"));

      if (Double.isNaN(valoreCalcolato) ||
          Double.isInfinite(valoreCalcolato))
        throw new ArithmeticException(); // provoca un calcolabile = 1

      // If D03801 exceeds the getCv_1 sum, the denominator is negative, so positive revenue gives
      // a negative ratio and sets segno.
      if (valoreCalcolato < 0) segno = 1;

      if (valoreCalcolato < min || valoreCalcolato > max)
        coerente = NON_COERENTE;
    }
    catch (ArithmeticException ae)
    {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }
  }

  /**
   * Divides the getRicavi sum by the getCvProd2005 sum, with the same NaN, sign and range handling
   * as formula1.
   */
  protected void formula4() throws Exception
  {
    try
    {
      valoreCalcolato =
          (sommaMetodo("getRicavi"))
          /
          (sommaMetodo("getCvProd2005"));

      if (Double.isNaN(valoreCalcolato) ||
          Double.isInfinite(valoreCalcolato))
        throw new ArithmeticException(); // provoca un calcolabile = 1

      if (valoreCalcolato < 0) segno = 1;

      if (valoreCalcolato < min || valoreCalcolato > max)
        coerente = NON_COERENTE;
    }
    catch (ArithmeticException ae)
    {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }
  }

  /**
   * Like formula3, but it subtracts field D05401. For example, 120000 revenue, a 100000 cost and
   * 20000 for D05401 give 120000 / 80000 = 1.5.
   */
  protected void formula5() throws Exception
  {
    try
    {
      valoreCalcolato =
          (sommaMetodo("getRicavi"))
          /
          (sommaMetodo("getCv_1") - sommaCampo("D05401"));

      if (Double.isNaN(valoreCalcolato) ||
          Double.isInfinite(valoreCalcolato))
        throw new ArithmeticException(); // provoca un calcolabile = 1

      if (valoreCalcolato < 0) segno = 1;

      if (valoreCalcolato < min || valoreCalcolato > max)
        coerente = NON_COERENTE;
    }
    catch (ArithmeticException ae)
    {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }
  }

  /**
   * Loads calcolo.Ricarico by name at run time. If that class cannot be found, the stack trace is
   * printed and the caller receives null.
   */
  protected Class getClassIndice()
  {
    try
    {
      return Class.forName( "calcolo.Ricarico" );
    }
    catch (ClassNotFoundException cnf)
    {
      cnf.printStackTrace();
    }
    return null;
  }

  /**
   * Returns the fixed label for this index.
   */
  public String getDescrizione()
  {
    return "Ricarico";
  }
}
