/*
 * Computes one index value per study by choosing, from the study code and the declaration model,
 * one of six private formulas and running it by reflection while the object is built. The
 * constructor first fills a lookup table from study code plus model suffix to formula name, then
 * looks up the key, finds the private method with that name on this class and invokes it. Each
 * formula divides one figure by getGm(), turns a NaN or infinite result into the not-computable
 * state, flags a negative result through segno, and marks a result outside min..max as not
 * coherent. All results and flags go into inherited fields, so callers read the outcome from the
 * object after construction.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Hashtable;

/**
 * The six formulas share one shape and differ only in the numerator; the constructor returns
 * nothing else, so the inherited fields are the only way to see the result.
 */
public class RotMag extends Indice {
    
    /**
     * Maps a study code joined to the _740 or _750 suffix to the name of a private method of this
     * class. It is a raw Hashtable, so values come back as Object and are cast to String at
     * lookup; it is filled once per instance and not changed afterwards.
     */
    private Hashtable tabellaFormule = new Hashtable();

    public RotMag(Calcolo calcolo)
    {

        // The superclass constructor must run first: the lookup key below uses
        // modelloDichiarazione and the _740/_750 suffixes, and none of them is assigned anywhere
        // in this class.
        super(calcolo);
        // Must come before the lookup: on an empty table get returns null, getDeclaredMethod then
        // throws NullPointerException, and no formula runs.
        caricaTabellaFormule();
        // invoke the formula mapped to the study code and declaration model
        try {
            // Class.toString() gives "class calcolo.RotMag", so substring(6) strips the "class "
            // prefix and leaves the fully qualified name for Class.forName. getDeclaredMethod is
            // needed because the formulas are private; the empty Class array selects the
            // no-argument method, and the null argument array passes no arguments. A study code or
            // model with no entry yields a null name and ends in the catch below.
            Class.forName(this.getClass().toString().substring(6)).
                    getDeclaredMethod((String) tabellaFormule.get(calcolo.getCodiceStudio() +
                                                       modelloDichiarazione), new
                                      Class[] {}).
                    invoke(this, null);
        } catch (Exception ex) {
            // Every failure lands here and is only logged: a missing key, reflection errors, and
            // any non-arithmetic exception thrown inside a formula, which invoke wraps in
            // InvocationTargetException. The constructor still completes normally, so a caller
            // gets no exception telling it that no formula ran.
            MetodiUtili.logEccezioni(ex);
        }

    }

    /**
     * Each study code is registered twice, once per suffix, and both entries name the same
     * formula, so the declaration model only decides whether a key exists, not which formula runs.
     * Grouping by prefix is not strict: SD17U maps to formula2 and SD24A and SD45U to formula1,
     * while all other SD codes map to formula3. SM04U is the only code for formula4, TG36U and
     * TG37U the only ones for formula5, and TM04U the only one for formula6. A repeated put for
     * the same key would silently replace the earlier name.
     */
    private void caricaTabellaFormule() {
        tabellaFormule.put("SG36U" + _740, "formula1");
        tabellaFormule.put("SG36U" + _750, "formula1");
        tabellaFormule.put("SG37U" + _740, "formula1");
        tabellaFormule.put("SG37U" + _750, "formula1");
        tabellaFormule.put("SG62U" + _740, "formula1");
        tabellaFormule.put("SG62U" + _750, "formula1");
        tabellaFormule.put("SG63U" + _740, "formula1");
        tabellaFormule.put("SG63U" + _750, "formula1");
        tabellaFormule.put("SG64U" + _740, "formula1");
        tabellaFormule.put("SG64U" + _750, "formula1");
        tabellaFormule.put("SM01U" + _740, "formula2");
        tabellaFormule.put("SM01U" + _750, "formula2");
        tabellaFormule.put("SM02U" + _740, "formula2");
        tabellaFormule.put("SM02U" + _750, "formula2");
        tabellaFormule.put("SM06A" + _740, "formula2");
        tabellaFormule.put("SM06A" + _750, "formula2");
        tabellaFormule.put("SM06B" + _740, "formula2");
        tabellaFormule.put("SM06B" + _750, "formula2");
        tabellaFormule.put("SM06C" + _740, "formula2");
        tabellaFormule.put("SM06C" + _750, "formula2");
        tabellaFormule.put("SM07U" + _740, "formula2");
        tabellaFormule.put("SM07U" + _750, "formula2");
        tabellaFormule.put("TM08U" + _740, "formula2");
        tabellaFormule.put("TM08U" + _750, "formula2");
        tabellaFormule.put("SM08B" + _740, "formula2");
        tabellaFormule.put("SM08B" + _750, "formula2");
        tabellaFormule.put("SM09A" + _740, "formula2");
        tabellaFormule.put("SM09A" + _750, "formula2");
        tabellaFormule.put("SM09B" + _740, "formula2");
        tabellaFormule.put("SM09B" + _750, "formula2");
        tabellaFormule.put("SM10U" + _740, "formula2");
        tabellaFormule.put("SM10U" + _750, "formula2");
        tabellaFormule.put("SM16U" + _740, "formula2");
        tabellaFormule.put("SM16U" + _750, "formula2");
        tabellaFormule.put("SM11A" + _740, "formula2");
        tabellaFormule.put("SM11A" + _750, "formula2");
        tabellaFormule.put("SM15B" + _740, "formula2");
        tabellaFormule.put("SM15B" + _750, "formula2");
        tabellaFormule.put("SM22A" + _740, "formula2");
        tabellaFormule.put("SM22A" + _750, "formula2");
        tabellaFormule.put("SM22B" + _740, "formula2");
        tabellaFormule.put("SM22B" + _750, "formula2");
        tabellaFormule.put("SM22C" + _740, "formula2");
        tabellaFormule.put("SM22C" + _750, "formula2");
        tabellaFormule.put("SM24U" + _740, "formula2");
        tabellaFormule.put("SM24U" + _750, "formula2");
        tabellaFormule.put("SM28U" + _740, "formula2");
        tabellaFormule.put("SM28U" + _750, "formula2");
        tabellaFormule.put("SM29U" + _740, "formula2");
        tabellaFormule.put("SM29U" + _750, "formula2");
        tabellaFormule.put("SM31U" + _740, "formula2");
        tabellaFormule.put("SM31U" + _750, "formula2");
        tabellaFormule.put("SM32U" + _740, "formula2");
        tabellaFormule.put("SM32U" + _750, "formula2");
        tabellaFormule.put("SM35U" + _740, "formula2");
        tabellaFormule.put("SM35U" + _750, "formula2");
        tabellaFormule.put("SM36U" + _740, "formula2");
        tabellaFormule.put("SM36U" + _750, "formula2");
        tabellaFormule.put("SD04A" + _740, "formula3");
        tabellaFormule.put("SD04A" + _750, "formula3");
        tabellaFormule.put("SD04E" + _740, "formula3");
        tabellaFormule.put("SD04E" + _750, "formula3");
        tabellaFormule.put("SD08U" + _740, "formula3");
        tabellaFormule.put("SD08U" + _750, "formula3");
        tabellaFormule.put("SD09A" + _740, "formula3");
        tabellaFormule.put("SD09A" + _750, "formula3");
        tabellaFormule.put("SD09B" + _740, "formula3");
        tabellaFormule.put("SD09B" + _750, "formula3");
        tabellaFormule.put("SD12U" + _740, "formula3");
        tabellaFormule.put("SD12U" + _750, "formula3");
        tabellaFormule.put("SD10A" + _740, "formula3");
        tabellaFormule.put("SD10A" + _750, "formula3");
        tabellaFormule.put("SD10B" + _740, "formula3");
        tabellaFormule.put("SD10B" + _750, "formula3");
        tabellaFormule.put("SD06U" + _740, "formula3");
        tabellaFormule.put("SD06U" + _750, "formula3");
        tabellaFormule.put("SD07A" + _740, "formula3");
        tabellaFormule.put("SD07A" + _750, "formula3");
        tabellaFormule.put("SD07B" + _740, "formula3");
        tabellaFormule.put("SD07B" + _750, "formula3");
        tabellaFormule.put("SD07C" + _740, "formula3");
        tabellaFormule.put("SD07C" + _750, "formula3");
        tabellaFormule.put("SD07D" + _740, "formula3");
        tabellaFormule.put("SD07D" + _750, "formula3");
        tabellaFormule.put("SD07E" + _740, "formula3");
        tabellaFormule.put("SD07E" + _750, "formula3");
        tabellaFormule.put("SD07F" + _740, "formula3");
        tabellaFormule.put("SD07F" + _750, "formula3");
        tabellaFormule.put("SD07G" + _740, "formula3");
        tabellaFormule.put("SD07G" + _750, "formula3");
        tabellaFormule.put("SD09C" + _740, "formula3");
        tabellaFormule.put("SD09C" + _750, "formula3");
        tabellaFormule.put("SD09D" + _740, "formula3");
        tabellaFormule.put("SD09D" + _750, "formula3");
        tabellaFormule.put("SD09E" + _740, "formula3");
        tabellaFormule.put("SD09E" + _750, "formula3");
        tabellaFormule.put("SM05A" + _740, "formula2");
        tabellaFormule.put("SM05A" + _750, "formula2");
        tabellaFormule.put("SM05B" + _740, "formula2");
        tabellaFormule.put("SM05B" + _750, "formula2");
        tabellaFormule.put("SM03A" + _740, "formula2");
        tabellaFormule.put("SM03A" + _750, "formula2");
        tabellaFormule.put("SM03B" + _740, "formula2");
        tabellaFormule.put("SM03B" + _750, "formula2");
        tabellaFormule.put("SM03C" + _740, "formula2");
        tabellaFormule.put("SM03C" + _750, "formula2");
        tabellaFormule.put("SM03D" + _740, "formula2");
        tabellaFormule.put("SM03D" + _750, "formula2");
        tabellaFormule.put("SD24A" + _740, "formula1");
        tabellaFormule.put("SD24A" + _750, "formula1");
        tabellaFormule.put("SM04U" + _740, "formula4");
        tabellaFormule.put("SM04U" + _750, "formula4");
        tabellaFormule.put("SM12U" + _740, "formula2");
        tabellaFormule.put("SM12U" + _750, "formula2");
        tabellaFormule.put("SM11B" + _740, "formula2");
        tabellaFormule.put("SM11B" + _750, "formula2");
        tabellaFormule.put("SM19U" + _740, "formula2");
        tabellaFormule.put("SM19U" + _750, "formula2");
        tabellaFormule.put("SM20U" + _740, "formula2");
        tabellaFormule.put("SM20U" + _750, "formula2");
        tabellaFormule.put("SM25B" + _740, "formula2");
        tabellaFormule.put("SM25B" + _750, "formula2");
        tabellaFormule.put("SM25A" + _740, "formula2");
        tabellaFormule.put("SM25A" + _750, "formula2");
        tabellaFormule.put("SM37U" + _740, "formula2");
        tabellaFormule.put("SM37U" + _750, "formula2");
        tabellaFormule.put("SM23U" + _740, "formula2");
        tabellaFormule.put("SM23U" + _750, "formula2");
        tabellaFormule.put("SD17U" + _740, "formula2");
        tabellaFormule.put("SD17U" + _750, "formula2");
        tabellaFormule.put("SM39U" + _740, "formula2");
        tabellaFormule.put("SM39U" + _750, "formula2");
        tabellaFormule.put("SG76U" + _740, "formula1");
        tabellaFormule.put("SG76U" + _750, "formula1");
        tabellaFormule.put("SG85U" + _740, "formula1");
        tabellaFormule.put("SG85U" + _750, "formula1");
        tabellaFormule.put("SM34U" + _740, "formula2");
        tabellaFormule.put("SM34U" + _750, "formula2");
        tabellaFormule.put("SM33U" + _740, "formula2");
        tabellaFormule.put("SM33U" + _750, "formula2");
        tabellaFormule.put("SM42U" + _740, "formula2");
        tabellaFormule.put("SM42U" + _750, "formula2");
        tabellaFormule.put("SM43U" + _740, "formula2");
        tabellaFormule.put("SM43U" + _750, "formula2");
        tabellaFormule.put("SM44U" + _740, "formula2");
        tabellaFormule.put("SM44U" + _750, "formula2");
        tabellaFormule.put("SM45U" + _740, "formula2");
        tabellaFormule.put("SM45U" + _750, "formula2");
        tabellaFormule.put("SM46U" + _740, "formula2");
        tabellaFormule.put("SM46U" + _750, "formula2");
        tabellaFormule.put("SM48U" + _740, "formula2");
        tabellaFormule.put("SM48U" + _750, "formula2");
        tabellaFormule.put("SM82U" + _740, "formula2");
        tabellaFormule.put("SM82U" + _750, "formula2");
        tabellaFormule.put("SM83U" + _740, "formula2");
        tabellaFormule.put("SM83U" + _750, "formula2");
        tabellaFormule.put("SM86U" + _740, "formula2");
        tabellaFormule.put("SM86U" + _750, "formula2");
        tabellaFormule.put("SM41U" + _740, "formula2");
        tabellaFormule.put("SM41U" + _750, "formula2");
        tabellaFormule.put("SM84U" + _740, "formula2");
        tabellaFormule.put("SM84U" + _750, "formula2");
        tabellaFormule.put("SM47U" + _740, "formula2");
        tabellaFormule.put("SM47U" + _750, "formula2");
        tabellaFormule.put("SD45U" + _740, "formula1");
        tabellaFormule.put("SD45U" + _750, "formula1");
        tabellaFormule.put("TM05U" + _740, "formula2");
        tabellaFormule.put("TM05U" + _750, "formula2");
        tabellaFormule.put("TM09A" + _740, "formula2");
        tabellaFormule.put("TM09A" + _750, "formula2");
        tabellaFormule.put("TM09B" + _740, "formula2");
        tabellaFormule.put("TM09B" + _750, "formula2");
        tabellaFormule.put("TM10U" + _740, "formula2");
        tabellaFormule.put("TM10U" + _750, "formula2");
        tabellaFormule.put("TM29U" + _740, "formula2");
        tabellaFormule.put("TM29U" + _750, "formula2");
        tabellaFormule.put("TM07U" + _740, "formula2");
        tabellaFormule.put("TM07U" + _750, "formula2");
        tabellaFormule.put("TM06B" + _740, "formula2");
        tabellaFormule.put("TM06B" + _750, "formula2");
        tabellaFormule.put("TM06A" + _740, "formula2");
        tabellaFormule.put("TM06A" + _750, "formula2");
        tabellaFormule.put("TM16U" + _740, "formula2");
        tabellaFormule.put("TM16U" + _750, "formula2");
        tabellaFormule.put("TM20U" + _740, "formula2");
        tabellaFormule.put("TM20U" + _750, "formula2");
        tabellaFormule.put("TM28U" + _740, "formula2");
        tabellaFormule.put("TM28U" + _750, "formula2");
        tabellaFormule.put("TM03A" + _740, "formula2");
        tabellaFormule.put("TM03A" + _750, "formula2");
        tabellaFormule.put("TM03B" + _740, "formula2");
        tabellaFormule.put("TM03B" + _750, "formula2");
        tabellaFormule.put("TM03C" + _740, "formula2");
        tabellaFormule.put("TM03C" + _750, "formula2");
        tabellaFormule.put("TM03D" + _740, "formula2");
        tabellaFormule.put("TM03D" + _750, "formula2");
        tabellaFormule.put("TG36U" + _740, "formula5");
        tabellaFormule.put("TG36U" + _750, "formula5");
        tabellaFormule.put("TG37U" + _740, "formula5");
        tabellaFormule.put("TG37U" + _750, "formula5");
        tabellaFormule.put("TM15A" + _740, "formula2");
        tabellaFormule.put("TM15A" + _750, "formula2");
        tabellaFormule.put("TM04U" + _740, "formula6");
        tabellaFormule.put("TM04U" + _750, "formula6");
    }

    /**
     * Divides getCvProd_1() by getGm(). With floating-point operands a zero divisor gives Infinity
     * (500 / 0) or NaN (0 / 0) instead of an exception, so both are rethrown as
     * ArithmeticException to share one failure path. Example: 1200 / 400 = 3.0, which is positive,
     * so segno is untouched, and coerente changes only if 3.0 lies outside min..max.
     */
    private void formula1() throws Exception {
        try
        {
          valoreCalcolato = getCvProd_1() / getGm();
          if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
              throw new ArithmeticException();

          // Only ever set to 1 here; a zero or positive result leaves segno as it was.
          if (valoreCalcolato < 0.0)
              segno = 1;

          // Strict comparisons accept min and max themselves. coerente is only lowered to
          // NON_COERENTE and never set to a coherent value in this class.
          if ((valoreCalcolato < min) || (valoreCalcolato > max))
              coerente = NON_COERENTE;
        } catch (ArithmeticException ex)
          {valoreCalcolato = 0;
          // Failure state: the result is forced to 0 and marked not computable and not coherent.
          // segno is left alone, and because an invalid quotient is thrown before the sign test it
          // never sets segno.
          calcolabile = NON_CALCOLABILE;
          coerente = NON_COERENTE;}
    }

    /**
     * Same steps as formula1 with getCv_1() as numerator; it serves every SM and TM code except
     * SM04U and TM04U, plus SD17U.
     */
    private void formula2() throws Exception {
        try
          {valoreCalcolato = getCv_1() / getGm();
          // Without this guard a zero getGm() would be stored as the result and reach the range
          // test, where NaN compares false against both bounds and so would stay coherent.
          if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
              throw new ArithmeticException();

          if (valoreCalcolato < 0.0)
              segno = 1;

          if ((valoreCalcolato < min) || (valoreCalcolato > max))
              coerente = NON_COERENTE;
        } catch (ArithmeticException ex) {
          valoreCalcolato = 0;
          calcolabile = NON_CALCOLABILE;
          coerente = NON_COERENTE;
        }
    }


    /**
     * Same steps with getRicavi() as numerator, mapped only for SD codes.
     */
    private void formula3() throws Exception {
        try
          {valoreCalcolato = getRicavi() /  getGm();
          if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
              throw new ArithmeticException();

          if (valoreCalcolato < 0.0)
              segno = 1;

          if ((valoreCalcolato < min) || (valoreCalcolato > max))
              coerente = NON_COERENTE;
        } catch (ArithmeticException ex)
          {valoreCalcolato = 0;
          calcolabile = NON_CALCOLABILE;
          coerente = NON_COERENTE;}
    }

    /**
     * Subtracts the D03801 value from getCv_1() before dividing: with getCv_1() = 500, D03801 =
     * 100 and getGm() = 50 the result is (500 - 100) / 50 = 8.0. A negative difference gives a
     * negative quotient and sets segno to 1.
     */
    private void formula4() throws Exception {
        try
          {valoreCalcolato = (getCv_1() - getDoubleValue("D03801")) / getGm();
          if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
              throw new ArithmeticException();

          if (valoreCalcolato < 0.0)
              segno = 1;

          if ((valoreCalcolato < min) || (valoreCalcolato > max))
              coerente = NON_COERENTE;
        } catch (ArithmeticException ex)
          {valoreCalcolato = 0;
          calcolabile = NON_CALCOLABILE;
          coerente = NON_COERENTE;}
    }

    /**
     * Constant label, the same whichever formula ran, or if none did.
     */
    public String getDescrizione()
    {
        return "Rotazione di magazzino";
    }

    /**
     * Same steps with getCvProd2005() as numerator, mapped only for TG36U and TG37U.
     */
    private void formula5() throws Exception {
          try {
            valoreCalcolato = getCvProd2005() / getGm();
          if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
            throw new ArithmeticException();
          if (valoreCalcolato < 0.0)
            segno = 1;
          if ( (valoreCalcolato < min) || (valoreCalcolato > max))
            coerente = NON_COERENTE;
        } catch (ArithmeticException ex) {
          valoreCalcolato = 0;
          calcolabile = NON_CALCOLABILE;
          coerente = NON_COERENTE;
        }
    }

    /**
     * Like formula4 but subtracts the D05401 value: for example (300 - 340) / 20 = -2.0, which
     * sets segno to 1 and is then checked against min..max like any other result.
     */
    private void formula6() throws Exception {
          try {
            valoreCalcolato = (getCv_1() - getDoubleValue("D05401"))/ getGm();
          if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
            throw new ArithmeticException();
          if (valoreCalcolato < 0.0)
            segno = 1;
          if ( (valoreCalcolato < min) || (valoreCalcolato > max))
            coerente = NON_COERENTE;
        } catch (ArithmeticException ex) {
          valoreCalcolato = 0;
          calcolabile = NON_CALCOLABILE;
          coerente = NON_COERENTE;
        }
    }

}
