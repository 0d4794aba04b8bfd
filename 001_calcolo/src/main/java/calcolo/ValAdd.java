/*
 * Computes a value-added-per-worker index and grades it against a range. The constructor first
 * lets the Indice superclass initialise, then fills a table that maps a study code joined with a
 * model suffix to the name of a private formula method. It looks up the entry for the Calcolo's
 * study code and model and invokes that method by reflection. Each formula reads inherited getters
 * and the inherited bounds min and max, and writes its result into the inherited fields
 * valoreCalcolato, segno, calcolabile and coerente. Failures in the lookup or the invocation are
 * logged, not thrown, so the fields keep whatever values they held when the failure happened.
 */
package calcolo;

import common.MetodiUtili;

import java.lang.reflect.Method;
import java.util.Hashtable;

/**
 * All index state lives in fields inherited from Indice; this class adds only the dispatch table
 * and the formulas. Each instance computes its index exactly once, inside the constructor, and has
 * no separate compute call.
 */
public class ValAdd extends Indice{
  /**
   * Keys are a study code concatenated with the inherited _740 or _750 value; values are method
   * names that getDeclaredMethod resolves, so they must match a declared method name exactly. The
   * raw Hashtable stores Strings on both sides, and the lookup casts the value back to String.
   */
  private Hashtable tabellaFormule = new Hashtable();

  public ValAdd(Calcolo cal){
    super(cal);
    // The table has to be filled before the lookup below; with an empty table every key would
    // return null and no formula would run.
    caricaTabellaFormule();
    try{
      // The class is resolved from the runtime class, and getDeclaredMethod searches only methods
      // declared on that exact class, not inherited ones.
      Class cls = Class.forName(this.getClass().toString().substring(6));  //Il substring serve per eliminare la parola "class"
      // If the code/model pair has no entry, get returns null and getDeclaredMethod throws
      // NullPointerException for the null name; the catch logs it and no formula runs. Keys built
      // with _750 select methods whose names end in _760.
      Method meth = cls.getDeclaredMethod( (String) tabellaFormule.get(cal.getCodiceStudio() + modelloDichiarazione));
      // Formulas take no arguments and return nothing; they report only through inherited fields.
      // An exception escaping a formula arrives here wrapped in InvocationTargetException and
      // falls to the catch.
      meth.invoke(this);
    } catch (Exception e) {
      // Every failure is swallowed after logging, so construction completes even when no formula
      // ran or a formula stopped halfway.
      MetodiUtili.logEccezioni(e);
    }
  }

  /**
   * Each study code gets two entries, one per suffix. Because put replaces an existing value, a
   * repeated key keeps only the last mapping. Method names appear here only as strings, so a
   * renamed formula is not caught at compile time and shows up only as a logged
   * NoSuchMethodException.
   */
  private void caricaTabellaFormule(){
    // The codes from SG67U through SM23U map to the formula1 pair, the only formulas that apply
    // the 1.93627 rescale to value and bounds.
    tabellaFormule.put("SG67U" + _740,"formula1_740");
    tabellaFormule.put("SG67U" + _750,"formula1_760");
    tabellaFormule.put("SM11B" + _740,"formula1_740");
    tabellaFormule.put("SM11B" + _750,"formula1_760");
    tabellaFormule.put("SM18B" + _740,"formula1_740");
    tabellaFormule.put("SM18B" + _750,"formula1_760");
    tabellaFormule.put("SM22A" + _740,"formula1_740");
    tabellaFormule.put("SM22A" + _750,"formula1_760");
    tabellaFormule.put("SM22B" + _740,"formula1_740");
    tabellaFormule.put("SM22B" + _750,"formula1_760");
    tabellaFormule.put("SM22C" + _740,"formula1_740");
    tabellaFormule.put("SM22C" + _750,"formula1_760");
    tabellaFormule.put("SM24U" + _740,"formula1_740");
    tabellaFormule.put("SM24U" + _750,"formula1_760");
    tabellaFormule.put("SM36U" + _740,"formula1_740");
    tabellaFormule.put("SM36U" + _750,"formula1_760");
    tabellaFormule.put("SM37U" + _740,"formula1_740");
    tabellaFormule.put("SM37U" + _750,"formula1_760");
    tabellaFormule.put("SM31U" + _740,"formula1_740");
    tabellaFormule.put("SM31U" + _750,"formula1_760");
    tabellaFormule.put("SM23U" + _740,"formula1_740");
    tabellaFormule.put("SM23U" + _750,"formula1_760");
    tabellaFormule.put("SG77U" + _740,"formula5_740");
    tabellaFormule.put("SG77U" + _750,"formula5_760");
    tabellaFormule.put("SG38U" + _740,"formula2_740");
    tabellaFormule.put("SG38U" + _750,"formula2_760");
    tabellaFormule.put("SG40U" + _740,"formula3_740");
    tabellaFormule.put("SG40U" + _750,"formula3_760");
    tabellaFormule.put("SG42U" + _740,"formula1E_740");
    tabellaFormule.put("SG42U" + _750,"formula1E_760");
    tabellaFormule.put("SG55U" + _740,"formula2_740");
    tabellaFormule.put("SG55U" + _750,"formula2_760");
    tabellaFormule.put("SM13U" + _740,"formula9_740");
    tabellaFormule.put("SM13U" + _750,"formula9_760");
    tabellaFormule.put("SG79U" + _740,"formula5_740");
    tabellaFormule.put("SG79U" + _750,"formula5_760");
    tabellaFormule.put("SG76U" + _740,"formula1E_740");
    tabellaFormule.put("SG76U" + _750,"formula1E_760");
    tabellaFormule.put("SG83U" + _740,"formula1E_740");
    tabellaFormule.put("SG83U" + _750,"formula1E_760");
    tabellaFormule.put("SG85U" + _740,"formula1E_740");
    tabellaFormule.put("SG85U" + _750,"formula1E_760");
    tabellaFormule.put("SM34U" + _740,"formula1E_740");
    tabellaFormule.put("SM34U" + _750,"formula1E_760");
    tabellaFormule.put("SG81U" + _740,"formula5_740");
    tabellaFormule.put("SG81U" + _750,"formula5_760");
    tabellaFormule.put("SM33U" + _740,"formula1E_740");
    tabellaFormule.put("SM33U" + _750,"formula1E_760");
    tabellaFormule.put("SG48U" + _740,"formula2_740");
    tabellaFormule.put("SG48U" + _750,"formula2_760");
    tabellaFormule.put("SG52U" + _740,"formula6_740");
    tabellaFormule.put("SG52U" + _750,"formula6_760");
    tabellaFormule.put("SG54U" + _740,"formula1E_740");
    tabellaFormule.put("SG54U" + _750,"formula1E_760");
    tabellaFormule.put("SM46U" + _740,"formula2_740");
    tabellaFormule.put("SM46U" + _750,"formula2_760");
    tabellaFormule.put("SG69U" + _740,"formula8_740");
    tabellaFormule.put("SG69U" + _750,"formula8_760");
    tabellaFormule.put("SG78U" + _740,"formula2_740");
    tabellaFormule.put("SG78U" + _750,"formula2_760");
    tabellaFormule.put("SM82U" + _740,"formula2_740");
    tabellaFormule.put("SM82U" + _750,"formula2_760");
    tabellaFormule.put("SM83U" + _740,"formula1E_740");
    tabellaFormule.put("SM83U" + _750,"formula1E_760");
    tabellaFormule.put("SM81U" + _740,"formula11_740");
    tabellaFormule.put("SM81U" + _750,"formula11_760");
    tabellaFormule.put("SM41U" + _740,"formula2_740");
    tabellaFormule.put("SM41U" + _750,"formula2_760");
    tabellaFormule.put("SM85U" + _740,"formula12_740");
    tabellaFormule.put("SM85U" + _750,"formula12_760");
    tabellaFormule.put("SM84U" + _740,"formula2_740");
    tabellaFormule.put("SM84U" + _750,"formula2_760");
    tabellaFormule.put("SG95U" + _740,"formula1E_740");
    tabellaFormule.put("SG95U" + _750,"formula1E_760");
    tabellaFormule.put("SM80U" + _740,"formula10_740");
    tabellaFormule.put("SM80U" + _750,"formula10_760");
    tabellaFormule.put("SD45U" + _740,"formula6_740");
    tabellaFormule.put("SD45U" + _750,"formula6_760");
    tabellaFormule.put("SG90U" + _740,"formula2_740");
    tabellaFormule.put("SG90U" + _750,"formula2_760");
    tabellaFormule.put("SG94U" + _740,"formula13_740");
    tabellaFormule.put("SG94U" + _750,"formula13_760");
    tabellaFormule.put("SD48U" + _740,"formula6_740");
    tabellaFormule.put("SD48U" + _750,"formula6_760");


    // The T-prefixed codes are the only ones that use formula14 and the F, G, H, I, M and N
    // formulas; in the S-prefixed group above they share only formula1E.
    tabellaFormule.put("TG61A" + _740,"formula1E_740");
    tabellaFormule.put("TG61A" + _750,"formula1E_760");
    tabellaFormule.put("TG61F" + _740,"formula1E_740");
    tabellaFormule.put("TG61F" + _750,"formula1E_760");
    tabellaFormule.put("TG61H" + _740,"formula1E_740");
    tabellaFormule.put("TG61H" + _750,"formula1E_760");
    tabellaFormule.put("TG61B" + _740,"formula1E_740");
    tabellaFormule.put("TG61B" + _750,"formula1E_760");
    tabellaFormule.put("TG61C" + _740,"formula1E_740");
    tabellaFormule.put("TG61C" + _750,"formula1E_760");
    tabellaFormule.put("TG61E" + _740,"formula1E_740");
    tabellaFormule.put("TG61E" + _750,"formula1E_760");
    tabellaFormule.put("TD12U" + _740,"formula1E_740");
    tabellaFormule.put("TD12U" + _750,"formula1E_760");
    tabellaFormule.put("TG61D" + _740,"formula1E_740");
    tabellaFormule.put("TG61D" + _750,"formula1E_760");
    tabellaFormule.put("TG61G" + _740,"formula1E_740");
    tabellaFormule.put("TG61G" + _750,"formula1E_760");
    // TG44U is the only code mapped to formula14, which takes its count from getters dedicated to
    // it.
    tabellaFormule.put("TG44U" + _740,"formula14_740");
    tabellaFormule.put("TG44U" + _750,"formula14_760");
    tabellaFormule.put("TD02U" + _740,"formula1F_740");
    tabellaFormule.put("TD02U" + _750,"formula1F_760");
    tabellaFormule.put("TD01U" + _740,"formula1G_740");
    tabellaFormule.put("TD01U" + _750,"formula1G_760");
    tabellaFormule.put("TD06U" + _740,"formula1F_740");
    tabellaFormule.put("TD06U" + _750,"formula1F_760");
    tabellaFormule.put("TD07A" + _740,"formula1F_740");
    tabellaFormule.put("TD07A" + _750,"formula1F_760");
    tabellaFormule.put("TD07B" + _740,"formula1F_740");
    tabellaFormule.put("TD07B" + _750,"formula1F_760");
    tabellaFormule.put("TD08U" + _740,"formula1F_740");
    tabellaFormule.put("TD08U" + _750,"formula1F_760");
    tabellaFormule.put("TD10B" + _740,"formula1F_740");
    tabellaFormule.put("TD10B" + _750,"formula1F_760");
    tabellaFormule.put("TD16U" + _740,"formula1I_740");
    tabellaFormule.put("TD16U" + _750,"formula1I_760");
    tabellaFormule.put("TD34U" + _740,"formula1I_740");
    tabellaFormule.put("TD34U" + _750,"formula1I_760");
    tabellaFormule.put("TD04A" + _740,"formula1F_740");
    tabellaFormule.put("TD04A" + _750,"formula1F_760");
    tabellaFormule.put("TD04B" + _740,"formula1F_740");
    tabellaFormule.put("TD04B" + _750,"formula1F_760");
    tabellaFormule.put("TD09A" + _740,"formula1F_740");
    tabellaFormule.put("TD09A" + _750,"formula1F_760");
    tabellaFormule.put("TD09B" + _740,"formula1F_740");
    tabellaFormule.put("TD09B" + _750,"formula1F_760");
    tabellaFormule.put("TD19U" + _740,"formula1I_740");
    tabellaFormule.put("TD19U" + _750,"formula1I_760");
    tabellaFormule.put("TD18U" + _740,"formula1I_740");
    tabellaFormule.put("TD18U" + _750,"formula1I_760");
    tabellaFormule.put("TD20U" + _740,"formula1I_740");
    tabellaFormule.put("TD20U" + _750,"formula1I_760");
    tabellaFormule.put("TD32U" + _740,"formula1I_740");
    tabellaFormule.put("TD32U" + _750,"formula1I_760");
    // TM29U and TM19U use formula1H, which pairs the plain getValoreAggiunto with the 2005-style
    // count.
    tabellaFormule.put("TM29U" + _740,"formula1H_740");
    tabellaFormule.put("TM29U" + _750,"formula1H_760");
    tabellaFormule.put("TM19U" + _740,"formula1H_740");
    tabellaFormule.put("TM19U" + _750,"formula1H_760");
    tabellaFormule.put("TG39U" + _740,"formula1F_740");
    tabellaFormule.put("TG39U" + _750,"formula1F_760");
    tabellaFormule.put("TG67U" + _740,"formula1G_740");
    tabellaFormule.put("TG67U" + _750,"formula1G_760");
    // TG36U and TG37U use formula1M, which adds F01501 to the numerator and reads the Aggi
    // variants of value and count.
    tabellaFormule.put("TG36U" + _740,"formula1M_740");
    tabellaFormule.put("TG36U" + _750,"formula1M_760");
    tabellaFormule.put("TG37U" + _740,"formula1M_740");
    tabellaFormule.put("TG37U" + _750,"formula1M_760");
    // TG50U is the only code mapped to formula1N, which derives the numerator from
    // getRicaviEdilizia instead of a value-added getter.
    tabellaFormule.put("TG50U" + _740,"formula1N_740");
    tabellaFormule.put("TG50U" + _750,"formula1N_760");
  }

  /*
  **VA€1000/NA
   */
  private void formula1_740() throws Exception{
    // Divides value added by 1000 and then by the count from getNumAdd740_13, then rescales by
    // 1.93627. Example: value added 3,872,540 and count 2 give 1936.27, which the rescale turns
    // into 1000.0.
    try{
      this.valoreCalcolato = getValoreAggiunto()/1000/getNumAdd740_13();

      // Division by zero on doubles yields Infinity, or NaN for 0/0, rather than an exception;
      // this check turns those results into ArithmeticException so the catch marks the index not
      // calculable.
      if(Double.isNaN(this.valoreCalcolato) || Double.isInfinite(this.valoreCalcolato))
        throw new ArithmeticException();

      // The bounds are divided by the same factor as the value so the range check compares on one
      // scale; min 500 and max 2000 become about 258.23 and 1032.91. min and max are inherited and
      // changed in place, so running a formula1 method twice on one instance would rescale them
      // twice.
      this.valoreCalcolato /= 1.93627;
      min /= 1.93627;
      max /= 1.93627;

      // segno marks a negative result with 1; nothing resets it here, so a non-negative result
      // leaves segno at whatever value it already had.
      if(this.valoreCalcolato < 0)
        this.segno = 1;

      // Both bounds are inclusive: a value equal to min or max stays coherent. coerente is only
      // ever set to NON_COERENTE here, never back to a coherent value.
      if(this.valoreCalcolato < min || this.valoreCalcolato > max)
        this.coerente = NON_COERENTE;
    }catch(ArithmeticException ex){
      // On failure the value is forced to 0.0 and marked both not calculable and not coherent;
      // segno is left untouched.
      this.valoreCalcolato = 0.0d;
      this.calcolabile = NON_CALCOLABILE;
      this.coerente = NON_COERENTE;
      // The bounds are rescaled here too, because the exception is thrown before the rescale in
      // the try block runs, so min and max end up scaled exactly once on either path.
      min /= 1.93627;
      max /= 1.93627;
    }
  }

  private void formula1_760() throws Exception{
    try{
      // The _760 variant differs from formula1_740 only in reading its count from
      // getNumAdd750760_13, and it rescales the same way, so changes to one belong in the other.
      this.valoreCalcolato = getValoreAggiunto()/1000/getNumAdd750760_13();

      if(Double.isNaN(this.valoreCalcolato) || Double.isInfinite(this.valoreCalcolato))
        throw new ArithmeticException();

      this.valoreCalcolato /= 1.93627;
      min /= 1.93627;
      max /= 1.93627;

      if(this.valoreCalcolato < 0)
        this.segno = 1;

      if(this.valoreCalcolato < min || this.valoreCalcolato > max)
        this.coerente = NON_COERENTE;
    }catch(ArithmeticException ex){
      this.valoreCalcolato = 0.0d;
      this.calcolabile = NON_CALCOLABILE;
      this.coerente = NON_COERENTE;
      min /= 1.93627;
      max /= 1.93627;
    }
  }

  private void formula10_740() throws Exception{
    try{
      // formula10 reads value added and count from SM80U-specific getters and applies no rescale,
      // so the bounds are compared exactly as inherited.
      this.valoreCalcolato = getValoreAggiuntoSM80U()/1000/getNumAdd740_SM80U();

      if(Double.isNaN(this.valoreCalcolato) || Double.isInfinite(this.valoreCalcolato))
        throw new ArithmeticException();

      if(this.valoreCalcolato < 0)
        this.segno = 1;

      if(this.valoreCalcolato < min || this.valoreCalcolato > max)
        this.coerente = NON_COERENTE;
    }catch(ArithmeticException ex){
      this.valoreCalcolato = 0.0d;
      this.calcolabile = NON_CALCOLABILE;
      this.coerente = NON_COERENTE;
    }
  }

  private void formula10_760() throws Exception{
    try{
      // Counterpart of formula10_740, with the count taken from getNumAdd750760_SM80U.
      this.valoreCalcolato = getValoreAggiuntoSM80U()/1000/getNumAdd750760_SM80U();

      if(Double.isNaN(this.valoreCalcolato) || Double.isInfinite(this.valoreCalcolato))
        throw new ArithmeticException();

      if(this.valoreCalcolato < 0)
        this.segno = 1;

      if(this.valoreCalcolato < min || this.valoreCalcolato > max)
        this.coerente = NON_COERENTE;
    }catch(ArithmeticException ex){
      this.valoreCalcolato = 0.0d;
      this.calcolabile = NON_CALCOLABILE;
      this.coerente = NON_COERENTE;
    }
  }


  private void formula11_740() throws Exception{
    try{
      // formula11 pairs the SM81U-specific value added with the general _13 count used by
      // formula1E.
      this.valoreCalcolato = getValoreAggiuntoSM81U()/1000/getNumAdd740_13();

      if(Double.isNaN(this.valoreCalcolato) || Double.isInfinite(this.valoreCalcolato))
        throw new ArithmeticException();

      if(this.valoreCalcolato < 0)
        this.segno = 1;

      if(this.valoreCalcolato < min || this.valoreCalcolato > max)
        this.coerente = NON_COERENTE;
    }catch(ArithmeticException ex){
      this.valoreCalcolato = 0.0d;
      this.calcolabile = NON_CALCOLABILE;
      this.coerente = NON_COERENTE;
    }
  }

  private void formula11_760() throws Exception{
    try{
      // Counterpart of formula11_740, with the count taken from getNumAdd750760_13.
      this.valoreCalcolato = getValoreAggiuntoSM81U()/1000/getNumAdd750760_13();

      if(Double.isNaN(this.valoreCalcolato) || Double.isInfinite(this.valoreCalcolato))
        throw new ArithmeticException();

      if(this.valoreCalcolato < 0)
        this.segno = 1;

      if(this.valoreCalcolato < min || this.valoreCalcolato > max)
        this.coerente = NON_COERENTE;
    }catch(ArithmeticException ex){
      this.valoreCalcolato = 0.0d;
      this.calcolabile = NON_CALCOLABILE;
      this.coerente = NON_COERENTE;
    }
  }

  private void formula12_740() throws Exception{
    try{
      // formula12 divides the SM85U value added by the SM13U-specific count times 1000. Example:
      // 45,000 over a count of 3 gives 45,000 / 3000 = 15.0.
      this.valoreCalcolato = getValoreAggiuntoSM85U()/(getNumAdd740_13SM13U()*1000);

      if(Double.isNaN(this.valoreCalcolato) || Double.isInfinite(this.valoreCalcolato))
        throw new ArithmeticException();

      if(this.valoreCalcolato < 0)
        this.segno = 1;

      if(this.valoreCalcolato < min || this.valoreCalcolato > max)
        this.coerente = NON_COERENTE;
    }catch(ArithmeticException ex){
      this.valoreCalcolato = 0.0d;
      this.calcolabile = NON_CALCOLABILE;
      this.coerente = NON_COERENTE;
    }
  }


  private void formula12_760() throws Exception{
    try{
      // Counterpart of formula12_740, with the count taken from getNumAdd750760_13SM13U.
      this.valoreCalcolato = getValoreAggiuntoSM85U()/(getNumAdd750760_13SM13U()*1000);

      if(Double.isNaN(this.valoreCalcolato) || Double.isInfinite(this.valoreCalcolato))
        throw new ArithmeticException();

      if(this.valoreCalcolato < 0)
        this.segno = 1;

      if(this.valoreCalcolato < min || this.valoreCalcolato > max)
        this.coerente = NON_COERENTE;
    }catch(ArithmeticException ex){
      this.valoreCalcolato = 0.0d;
      this.calcolabile = NON_CALCOLABILE;
      this.coerente = NON_COERENTE;
    }
  }

  private void formula13_740() throws Exception{
    try{
      // Computed like formula1E_740, but the count comes from getNumAdd740_12 instead of the _13
      // getter.
      this.valoreCalcolato = getValoreAggiunto()/1000/getNumAdd740_12();

      if(Double.isNaN(this.valoreCalcolato) || Double.isInfinite(this.valoreCalcolato))
        throw new ArithmeticException();

      if(this.valoreCalcolato < 0)
        this.segno = 1;

      if(this.valoreCalcolato < min || this.valoreCalcolato > max)
        this.coerente = NON_COERENTE;
    }catch(ArithmeticException ex){
      this.valoreCalcolato = 0.0d;
      this.calcolabile = NON_CALCOLABILE;
      this.coerente = NON_COERENTE;
    }
  }

  private void formula13_760() throws Exception{
    try{
      // Counterpart of formula13_740, with the count taken from getNumAdd750760_12.
      this.valoreCalcolato = getValoreAggiunto()/1000/getNumAdd750760_12();

      if(Double.isNaN(this.valoreCalcolato) || Double.isInfinite(this.valoreCalcolato))
        throw new ArithmeticException();

      if(this.valoreCalcolato < 0)
        this.segno = 1;

      if(this.valoreCalcolato < min || this.valoreCalcolato > max)
        this.coerente = NON_COERENTE;
    }catch(ArithmeticException ex){
      this.valoreCalcolato = 0.0d;
      this.calcolabile = NON_CALCOLABILE;
      this.coerente = NON_COERENTE;
    }
  }

  private void formula14_740() throws Exception{
    try{
      // formula14 divides general value added by the TG44U-specific count times 1000; a zero count
      // makes the product zero and the NaN/Infinity check catches it.
      this.valoreCalcolato = getValoreAggiunto()/(getNumAdd740_tg44u()*1000);

      if(Double.isNaN(this.valoreCalcolato) || Double.isInfinite(this.valoreCalcolato))
        throw new ArithmeticException();

      if(this.valoreCalcolato < 0)
        this.segno = 1;

      if(this.valoreCalcolato < min || this.valoreCalcolato > max)
        this.coerente = NON_COERENTE;
    }catch(ArithmeticException ex){
      this.valoreCalcolato = 0.0d;
      this.calcolabile = NON_CALCOLABILE;
      this.coerente = NON_COERENTE;
    }
  }

  private void formula14_760() throws Exception{
    try{
      // Counterpart of formula14_740, with the count taken from getNumAdd750760_tg44u.
      this.valoreCalcolato = getValoreAggiunto()/(getNumAdd750760_tg44u()*1000);

      if(Double.isNaN(this.valoreCalcolato) || Double.isInfinite(this.valoreCalcolato))
        throw new ArithmeticException();

      if(this.valoreCalcolato < 0)
        this.segno = 1;

      if(this.valoreCalcolato < min || this.valoreCalcolato > max)
        this.coerente = NON_COERENTE;
    }catch(ArithmeticException ex){
      this.valoreCalcolato = 0.0d;
      this.calcolabile = NON_CALCOLABILE;
      this.coerente = NON_COERENTE;
    }
  }

  /*
  **VA€1000/NA
   */
  private void formula1E_740() throws Exception{
    try{
      // Same quotient as formula1_740 but without the 1.93627 rescale, so value and bounds stay on
      // their original scale. Example: value added 60,000 and count 2 give 30.0, which is coherent
      // for min 20 and max 40.
      this.valoreCalcolato = getValoreAggiunto()/1000/getNumAdd740_13();

      if(Double.isNaN(this.valoreCalcolato) || Double.isInfinite(this.valoreCalcolato))
        throw new ArithmeticException();

      if(this.valoreCalcolato < 0)
        this.segno = 1;

      if(this.valoreCalcolato < min || this.valoreCalcolato > max)
        this.coerente = NON_COERENTE;
    }catch(ArithmeticException ex){
      this.valoreCalcolato = 0.0d;
      this.calcolabile = NON_CALCOLABILE;
      this.coerente = NON_COERENTE;
    }
  }

  private void formula1E_760() throws Exception{
    try{
      // Counterpart of formula1E_740, with the count taken from getNumAdd750760_13.
      this.valoreCalcolato = getValoreAggiunto()/1000/getNumAdd750760_13();

      if(Double.isNaN(this.valoreCalcolato) || Double.isInfinite(this.valoreCalcolato))
        throw new ArithmeticException();

      if(this.valoreCalcolato < 0)
        this.segno = 1;

      if(this.valoreCalcolato < min || this.valoreCalcolato > max)
        this.coerente = NON_COERENTE;
    }catch(ArithmeticException ex){
      this.valoreCalcolato = 0.0d;
      this.calcolabile = NON_CALCOLABILE;
      this.coerente = NON_COERENTE;
    }
  }

  /*
  **VA/(NA*1000)
   */
  private void formula2_740() throws Exception{
    try{
      // The divisor is formed as count times 1000 in one step; when the count is zero the product
      // is zero, and the NaN/Infinity check still routes the result to the catch.
      this.valoreCalcolato = getValoreAggiunto()/(getNumAdd740_13()*1000);

      if(Double.isNaN(this.valoreCalcolato) || Double.isInfinite(this.valoreCalcolato))
        throw new ArithmeticException();

      if(this.valoreCalcolato < 0)
        this.segno = 1;

      if(this.valoreCalcolato < min || this.valoreCalcolato > max)
        this.coerente = NON_COERENTE;
    }catch(ArithmeticException ex){
      this.valoreCalcolato = 0.0d;
      this.calcolabile = NON_CALCOLABILE;
      this.coerente = NON_COERENTE;
    }
  }

  private void formula2_760() throws Exception{
    try{
      // Counterpart of formula2_740, with the count taken from getNumAdd750760_13.
      this.valoreCalcolato = getValoreAggiunto()/(getNumAdd750760_13()*1000);

      if(Double.isNaN(this.valoreCalcolato) || Double.isInfinite(this.valoreCalcolato))
        throw new ArithmeticException();

      if(this.valoreCalcolato < 0)
        this.segno = 1;

      if(this.valoreCalcolato < min || this.valoreCalcolato > max)
        this.coerente = NON_COERENTE;
    }catch(ArithmeticException ex){
      this.valoreCalcolato = 0.0d;
      this.calcolabile = NON_CALCOLABILE;
      this.coerente = NON_COERENTE;
    }
  }

  private void formula3_740() throws Exception{
    try{
      // A non-positive getRicaviEdilizia skips the division and goes straight to the
      // not-calculable state. The getter is called twice, once for this test and once in the
      // numerator.
      if(getRicaviEdilizia() > 0){
        // Example: revenue 200,000 minus Cv_1 80,000, minus F00401 10,000, plus F00801 5,000,
        // minus F01001 3,000 and F01301 2,000 gives 110,000; with a count of 2 the divisor is 2000
        // and the index is 55.0.
        this.valoreCalcolato = (getRicaviEdilizia() - getCv_1() - getDoubleValue("F00401") + getDoubleValue("F00801") - getDoubleValue("F01001") - getDoubleValue("F01301"))
                                /(getNumAdd740_17()*1000);

        if(Double.isNaN(this.valoreCalcolato) || Double.isInfinite(this.valoreCalcolato))
          throw new ArithmeticException();

        if(this.valoreCalcolato < 0)
          this.segno = 1;

        if(this.valoreCalcolato < min || this.valoreCalcolato > max)
          this.coerente = NON_COERENTE;
      }else{
        // This branch sets the same state as the catch below; the two have to stay in step.
        this.valoreCalcolato = 0.0d;
        this.calcolabile = NON_CALCOLABILE;
        this.coerente = NON_COERENTE;
      }
    }catch(ArithmeticException ex){
      this.valoreCalcolato = 0.0d;
      this.calcolabile = NON_CALCOLABILE;
      this.coerente = NON_COERENTE;
    }
  }

  private void formula3_760() throws Exception{
    try{
      if(getRicaviEdilizia() > 0){
        // Counterpart of formula3_740, with the divisor built from getNumAdd750760_17.
        this.valoreCalcolato = (getRicaviEdilizia() - getCv_1() - getDoubleValue("F00401") + getDoubleValue("F00801") - getDoubleValue("F01001") - getDoubleValue("F01301"))
                                /(getNumAdd750760_17()*1000);

        if(Double.isNaN(this.valoreCalcolato) || Double.isInfinite(this.valoreCalcolato))
          throw new ArithmeticException();

        if(this.valoreCalcolato < 0)
          this.segno = 1;

        if(this.valoreCalcolato < min || this.valoreCalcolato > max)
          this.coerente = NON_COERENTE;
      }else{
        this.valoreCalcolato = 0.0d;
        this.calcolabile = NON_CALCOLABILE;
        this.coerente = NON_COERENTE;
      }
    }catch(ArithmeticException ex){
      this.valoreCalcolato = 0.0d;
      this.calcolabile = NON_CALCOLABILE;
      this.coerente = NON_COERENTE;
    }
  }

  private void formula5_740() throws Exception{
    try{
      // formula5 divides general value added by the count from the _17 getter times 1000.
      this.valoreCalcolato = getValoreAggiunto()/(getNumAdd740_17()*1000);

      if(Double.isNaN(this.valoreCalcolato) || Double.isInfinite(this.valoreCalcolato))
        throw new ArithmeticException();

      if(this.valoreCalcolato < 0)
        this.segno = 1;

      if(this.valoreCalcolato < min || this.valoreCalcolato > max)
        this.coerente = NON_COERENTE;
    }catch(ArithmeticException ex){
      this.valoreCalcolato = 0.0d;
      this.calcolabile = NON_CALCOLABILE;
      this.coerente = NON_COERENTE;
    }
  }

  private void formula5_760() throws Exception{
    try{
      // Counterpart of formula5_740, with the count taken from getNumAdd750760_17.
      this.valoreCalcolato = getValoreAggiunto()/(getNumAdd750760_17()*1000);

      if(Double.isNaN(this.valoreCalcolato) || Double.isInfinite(this.valoreCalcolato))
        throw new ArithmeticException();

      if(this.valoreCalcolato < 0)
        this.segno = 1;

      if(this.valoreCalcolato < min || this.valoreCalcolato > max)
        this.coerente = NON_COERENTE;
    }catch(ArithmeticException ex){
      this.valoreCalcolato = 0.0d;
      this.calcolabile = NON_CALCOLABILE;
      this.coerente = NON_COERENTE;
    }
  }

  private void formula6_740() throws Exception{
    try{
      // formula6 divides general value added by the count from the _18 getter times 1000.
      this.valoreCalcolato = getValoreAggiunto()/(getNumAdd740_18()*1000);

      if(Double.isNaN(this.valoreCalcolato) || Double.isInfinite(this.valoreCalcolato))
        throw new ArithmeticException();

      if(this.valoreCalcolato < 0)
        this.segno = 1;

      if(this.valoreCalcolato < min || this.valoreCalcolato > max)
        this.coerente = NON_COERENTE;
    }catch(ArithmeticException ex){
      this.valoreCalcolato = 0.0d;
      this.calcolabile = NON_CALCOLABILE;
      this.coerente = NON_COERENTE;
    }
  }

  private void formula6_760() throws Exception{
    try{
      // Counterpart of formula6_740, with the count taken from getNumAdd750760_18.
      this.valoreCalcolato = getValoreAggiunto()/(getNumAdd750760_18()*1000);

      if(Double.isNaN(this.valoreCalcolato) || Double.isInfinite(this.valoreCalcolato))
        throw new ArithmeticException();

      if(this.valoreCalcolato < 0)
        this.segno = 1;

      if(this.valoreCalcolato < min || this.valoreCalcolato > max)
        this.coerente = NON_COERENTE;
    }catch(ArithmeticException ex){
      this.valoreCalcolato = 0.0d;
      this.calcolabile = NON_CALCOLABILE;
      this.coerente = NON_COERENTE;
    }
  }

  private void formula8_740() throws Exception{
    try{
      // The F00601, D03101, F00201 and D03001 terms cancel out after the inner bracket is negated,
      // so the numerator reduces to F01401 + F01601 - F01602 + F00701 - F00301 - F00101 - F00901 +
      // F00501 - F01001 - F01301, divided by the _17 count times 1000.
      this.valoreCalcolato = (getDoubleValue("F01401") + getDoubleValue("F01601") - getDoubleValue("F01602")
                             + (getDoubleValue("F00601")+getDoubleValue("D03101")) - (getDoubleValue("F00201")+getDoubleValue("D03001"))
                             + (getDoubleValue("F00701") - getDoubleValue("F00301")) - (
                             getDoubleValue("F00101") - getDoubleValue("F00201") - getDoubleValue("D03001") + getDoubleValue("F00901") - getDoubleValue("F00501")
                             + getDoubleValue("F00601") + getDoubleValue("D03101") + getDoubleValue("F01001") + getDoubleValue("F01301")
                             ))/(getNumAdd740_17() * 1000);

      if(Double.isNaN(this.valoreCalcolato) || Double.isInfinite(this.valoreCalcolato))
        throw new ArithmeticException();

      if(this.valoreCalcolato < 0)
        this.segno = 1;

      if(this.valoreCalcolato < min || this.valoreCalcolato > max)
        this.coerente = NON_COERENTE;
    }catch(ArithmeticException ex){
      this.valoreCalcolato = 0.0d;
      this.calcolabile = NON_CALCOLABILE;
      this.coerente = NON_COERENTE;
    }
  }

  private void formula8_760() throws Exception{
    try{
      // The numerator is identical to formula8_740's and reduces the same way; only the count
      // differs, coming from getNumAdd750760_17.
      this.valoreCalcolato = (getDoubleValue("F01401") + getDoubleValue("F01601") - getDoubleValue("F01602")
                             + (getDoubleValue("F00601")+getDoubleValue("D03101")) - (getDoubleValue("F00201")+getDoubleValue("D03001"))
                             + (getDoubleValue("F00701") - getDoubleValue("F00301")) - (
                             getDoubleValue("F00101") - getDoubleValue("F00201") - getDoubleValue("D03001") + getDoubleValue("F00901") - getDoubleValue("F00501")
                             + getDoubleValue("F00601") + getDoubleValue("D03101") + getDoubleValue("F01001") + getDoubleValue("F01301")
                             ))/(getNumAdd750760_17() * 1000);

      if(Double.isNaN(this.valoreCalcolato) || Double.isInfinite(this.valoreCalcolato))
        throw new ArithmeticException();

      if(this.valoreCalcolato < 0)
        this.segno = 1;

      if(this.valoreCalcolato < min || this.valoreCalcolato > max)
        this.coerente = NON_COERENTE;
    }catch(ArithmeticException ex){
      this.valoreCalcolato = 0.0d;
      this.calcolabile = NON_CALCOLABILE;
      this.coerente = NON_COERENTE;
    }
  }

  private void formula9_740() throws Exception{
    try{
      // Adds F01501 to the SM13U value added before scaling. Example: (40,000 + 2,000) / 1000 / 3
      // gives 14.0.
      this.valoreCalcolato = (getValoreAggiuntoSM13U() + getDoubleValue("F01501"))/1000/getNumAdd740_13SM13U();

      if(Double.isNaN(this.valoreCalcolato) || Double.isInfinite(this.valoreCalcolato))
        throw new ArithmeticException();

      if(this.valoreCalcolato < 0)
        this.segno = 1;

      if(this.valoreCalcolato < min || this.valoreCalcolato > max)
        this.coerente = NON_COERENTE;
    }catch(ArithmeticException ex){
      this.valoreCalcolato = 0.0d;
      this.calcolabile = NON_CALCOLABILE;
      this.coerente = NON_COERENTE;
    }
  }

  private void formula9_760() throws Exception{
    try{
      // Counterpart of formula9_740, with the count taken from getNumAdd750760_13SM13U.
      this.valoreCalcolato = (getValoreAggiuntoSM13U() + getDoubleValue("F01501"))/1000/getNumAdd750760_13SM13U();

      if(Double.isNaN(this.valoreCalcolato) || Double.isInfinite(this.valoreCalcolato))
        throw new ArithmeticException();

      if(this.valoreCalcolato < 0)
        this.segno = 1;

      if(this.valoreCalcolato < min || this.valoreCalcolato > max)
        this.coerente = NON_COERENTE;
    }catch(ArithmeticException ex){
      this.valoreCalcolato = 0.0d;
      this.calcolabile = NON_CALCOLABILE;
      this.coerente = NON_COERENTE;
    }
  }

  /*
  **VA€1000/NA2005
   */
  private void formula1F_740() throws Exception{
    try{
      // Every _740 formula passes 5 as the first argument of getNumAdd2005 and every _760 formula
      // passes 6; the second argument is 1 for the F and N formulas. Example: value added 2005 of
      // 90,000 and a count of 3 give 30.0.
      this.valoreCalcolato = getValoreAggiunto2005()/1000/getNumAdd2005(5,1);

      if(Double.isNaN(this.valoreCalcolato) || Double.isInfinite(this.valoreCalcolato))
        throw new ArithmeticException();

      if(this.valoreCalcolato < 0)
        this.segno = 1;

      if(this.valoreCalcolato < min || this.valoreCalcolato > max)
        this.coerente = NON_COERENTE;
    }catch(ArithmeticException ex){
      this.valoreCalcolato = 0.0d;
      this.calcolabile = NON_CALCOLABILE;
      this.coerente = NON_COERENTE;
    }
  }

  private void formula1F_760() throws Exception{
    try{
      // Counterpart of formula1F_740, passing 6 to getNumAdd2005.
      this.valoreCalcolato = getValoreAggiunto2005()/1000/getNumAdd2005(6,1);

      if(Double.isNaN(this.valoreCalcolato) || Double.isInfinite(this.valoreCalcolato))
        throw new ArithmeticException();

      if(this.valoreCalcolato < 0)
        this.segno = 1;

      if(this.valoreCalcolato < min || this.valoreCalcolato > max)
        this.coerente = NON_COERENTE;
    }catch(ArithmeticException ex){
      this.valoreCalcolato = 0.0d;
      this.calcolabile = NON_CALCOLABILE;
      this.coerente = NON_COERENTE;
    }
  }

  /*
  **VA€1000/NOA
   */
  private void formula1G_740() throws Exception{
    try{
      // Same as formula1F_740, except that the second argument to getNumAdd2005 is 3.
      this.valoreCalcolato = getValoreAggiunto2005()/1000/getNumAdd2005(5,3);

      if(Double.isNaN(this.valoreCalcolato) || Double.isInfinite(this.valoreCalcolato))
        throw new ArithmeticException();

      if(this.valoreCalcolato < 0)
        this.segno = 1;

      if(this.valoreCalcolato < min || this.valoreCalcolato > max)
        this.coerente = NON_COERENTE;
    }catch(ArithmeticException ex){
      this.valoreCalcolato = 0.0d;
      this.calcolabile = NON_CALCOLABILE;
      this.coerente = NON_COERENTE;
    }
  }

  private void formula1G_760() throws Exception{
    try{
      // Counterpart of formula1G_740, passing 6 and 3 to getNumAdd2005.
      this.valoreCalcolato = getValoreAggiunto2005()/1000/getNumAdd2005(6,3);

      if(Double.isNaN(this.valoreCalcolato) || Double.isInfinite(this.valoreCalcolato))
        throw new ArithmeticException();

      if(this.valoreCalcolato < 0)
        this.segno = 1;

      if(this.valoreCalcolato < min || this.valoreCalcolato > max)
        this.coerente = NON_COERENTE;
    }catch(ArithmeticException ex){
      this.valoreCalcolato = 0.0d;
      this.calcolabile = NON_CALCOLABILE;
      this.coerente = NON_COERENTE;
    }
  }

  /*
  VA€/1000/NOA
   */
  private void formula1H_740() throws Exception{
    try{
      // Unlike formula1G_740, this divides the plain getValoreAggiunto result by the (5,3) count
      // rather than getValoreAggiunto2005.
      this.valoreCalcolato = getValoreAggiunto()/1000/getNumAdd2005(5,3);

      if(Double.isNaN(this.valoreCalcolato) || Double.isInfinite(this.valoreCalcolato))
        throw new ArithmeticException();

      if(this.valoreCalcolato < 0)
        this.segno = 1;

      if(this.valoreCalcolato < min || this.valoreCalcolato > max)
        this.coerente = NON_COERENTE;
    }catch(ArithmeticException ex){
      this.valoreCalcolato = 0.0d;
      this.calcolabile = NON_CALCOLABILE;
      this.coerente = NON_COERENTE;
    }
  }

  private void formula1H_760() throws Exception{
    try{
      // Counterpart of formula1H_740, passing 6 and 3 to getNumAdd2005.
      this.valoreCalcolato = getValoreAggiunto()/1000/getNumAdd2005(6,3);

      if(Double.isNaN(this.valoreCalcolato) || Double.isInfinite(this.valoreCalcolato))
        throw new ArithmeticException();

      if(this.valoreCalcolato < 0)
        this.segno = 1;

      if(this.valoreCalcolato < min || this.valoreCalcolato > max)
        this.coerente = NON_COERENTE;
    }catch(ArithmeticException ex){
      this.valoreCalcolato = 0.0d;
      this.calcolabile = NON_CALCOLABILE;
      this.coerente = NON_COERENTE;
    }
  }

  /*
  VETA€1000/NVE
   */

  private void formula1I_740() throws Exception{
    try{
      // Same as formula1F_740, except that the second argument to getNumAdd2005 is 2.
      this.valoreCalcolato = getValoreAggiunto2005()/1000/getNumAdd2005(5,2);

      if(Double.isNaN(this.valoreCalcolato) || Double.isInfinite(this.valoreCalcolato))
        throw new ArithmeticException();

      if(this.valoreCalcolato < 0)
        this.segno = 1;

      if(this.valoreCalcolato < min || this.valoreCalcolato > max)
        this.coerente = NON_COERENTE;
    }catch(ArithmeticException ex){
      this.valoreCalcolato = 0.0d;
      this.calcolabile = NON_CALCOLABILE;
      this.coerente = NON_COERENTE;
    }
  }

  private void formula1I_760() throws Exception{
    try{
      // Counterpart of formula1I_740, passing 6 and 2 to getNumAdd2005.
      this.valoreCalcolato = getValoreAggiunto2005()/1000/getNumAdd2005(6,2);

      if(Double.isNaN(this.valoreCalcolato) || Double.isInfinite(this.valoreCalcolato))
        throw new ArithmeticException();

      if(this.valoreCalcolato < 0)
        this.segno = 1;

      if(this.valoreCalcolato < min || this.valoreCalcolato > max)
        this.coerente = NON_COERENTE;
    }catch(ArithmeticException ex){
      this.valoreCalcolato = 0.0d;
      this.calcolabile = NON_CALCOLABILE;
      this.coerente = NON_COERENTE;
    }
  }

  /*
  **((VATG+VATN1AGC) + F01501)/(NAT*1000)
   */

  private void formula1M_740() throws Exception{
    try{
      // Reads the Aggi variants of both value added and count, adds F01501 to the numerator, and
      // divides by the (5,3) count times 1000.
      this.valoreCalcolato = (getValoreAggiunto2005Aggi() + getDoubleValue("F01501"))/(getNumAdd2005Aggi(5,3)*1000);

      if(Double.isNaN(this.valoreCalcolato) || Double.isInfinite(this.valoreCalcolato))
        throw new ArithmeticException();

      if(this.valoreCalcolato < 0)
        this.segno = 1;

      if(this.valoreCalcolato < min || this.valoreCalcolato > max)
        this.coerente = NON_COERENTE;
    }catch(ArithmeticException ex){
      this.valoreCalcolato = 0.0d;
      this.calcolabile = NON_CALCOLABILE;
      this.coerente = NON_COERENTE;
    }
  }



  /**
   * Counterpart of formula1M_740, passing 6 and 3 to getNumAdd2005Aggi.
   */
  private void formula1M_760() throws Exception{
    try{
      // A zero count here gives Infinity, which the check below turns into a not-calculable
      // result, as in the _740 variant.
      this.valoreCalcolato = (getValoreAggiunto2005Aggi() + getDoubleValue("F01501"))/(getNumAdd2005Aggi(6,3)*1000);

      if(Double.isNaN(this.valoreCalcolato) || Double.isInfinite(this.valoreCalcolato))
        throw new ArithmeticException();

      if(this.valoreCalcolato < 0)
        this.segno = 1;

      if(this.valoreCalcolato < min || this.valoreCalcolato > max)
        this.coerente = NON_COERENTE;
    }catch(ArithmeticException ex){
      this.valoreCalcolato = 0.0d;
      this.calcolabile = NON_CALCOLABILE;
      this.coerente = NON_COERENTE;
    }
  }

  /*
  (RE-(Cv + IRAP + F00401 -F00801) - F01301) / (NA2005 * 1000)
   */
  private void formula1N_740() throws Exception{
    try{
      // A non-positive getRicaviEdilizia throws straight into the catch instead of using an else
      // branch as formula3 does; the end state is the same.
      if(getRicaviEdilizia() <= 0)
        throw new ArithmeticException();
      
      // Once expanded, the numerator equals the one in formula3_740; the two differ only in the
      // divisor, here getNumAdd2005(5,1). A negative F00801 raises costi rather than lowering it.
      double costi = getCv_1() + getDoubleValue("F01001") + getDoubleValue("F00401") - getDoubleValue("F00801");

      // Example: revenue 150,000 with costi 90,000 and F01301 6,000 leaves 54,000; with a count of
      // 2 the divisor is 2000 and the index is 27.0.
      this.valoreCalcolato = (getRicaviEdilizia() - costi - getDoubleValue("F01301"))/(getNumAdd2005(5,1)*1000);

      if(Double.isNaN(this.valoreCalcolato) || Double.isInfinite(this.valoreCalcolato))
        throw new ArithmeticException();

      if(this.valoreCalcolato < 0)
        this.segno = 1;

      if(this.valoreCalcolato < min || this.valoreCalcolato > max)
        this.coerente = NON_COERENTE;
    }catch(ArithmeticException ex){
      this.valoreCalcolato = 0.0d;
      this.calcolabile = NON_CALCOLABILE;
      this.coerente = NON_COERENTE;
    }
  }

  private void formula1N_760() throws Exception{
    try{
      // Counterpart of formula1N_740; the guard and costi are identical, and the count passes 6 to
      // getNumAdd2005.
      if(getRicaviEdilizia() <= 0)
        throw new ArithmeticException();

      double costi = getCv_1() + getDoubleValue("F01001") + getDoubleValue("F00401") - getDoubleValue("F00801");

      // As in formula1N_740, a zero count gives Infinity or NaN and is marked not calculable.
      this.valoreCalcolato = (getRicaviEdilizia() - costi - getDoubleValue("F01301"))/(getNumAdd2005(6,1)*1000);

      if(Double.isNaN(this.valoreCalcolato) || Double.isInfinite(this.valoreCalcolato))
        throw new ArithmeticException();

      if(this.valoreCalcolato < 0)
        this.segno = 1;

      if(this.valoreCalcolato < min || this.valoreCalcolato > max)
        this.coerente = NON_COERENTE;
    }catch(ArithmeticException ex){
      this.valoreCalcolato = 0.0d;
      this.calcolabile = NON_CALCOLABILE;
      this.coerente = NON_COERENTE;
    }
  }



  /**
   * Returns the same fixed label whichever formula ran, including when none did.
   */
  public String getDescrizione(){
    return "Valore aggiunto per addetto";
  }
}
