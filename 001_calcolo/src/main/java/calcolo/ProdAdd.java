/*
 * Computes a per-worker productivity index for one study code and declaration model, then checks
 * it against the `min`/`max` bounds it inherits. The constructor fills a lookup table from key
 * (study code plus declaration-model suffix) to the name of one private formula method, and then
 * invokes that method by reflection. Each formula divides a revenue figure by a worker count
 * scaled by 1000. Each formula writes its result into the inherited fields `valoreCalcolato`,
 * `segno`, `coerente` and `calcolabile`, and some also rescale `min` and `max`. Any formula method
 * whose divisor is zero, or whose result is infinite or NaN, marks the index as not calculable and
 * not coherent, with value 0.
 */
package calcolo;

import common.MetodiUtili;

import java.lang.reflect.Method;
import java.util.Hashtable;

/**
 * The shared state is inherited from Indice. That means the revenue getters, the worker-count
 * getters, `getDoubleValue`, the bounds `min`/`max`, and the flags `segno`, `coerente` and
 * `calcolabile` all live in the superclass. Each formula method reads and writes these fields
 * directly and returns nothing.
 */
public class ProdAdd extends Indice {

  /**
   * Maps each key of the form study code + `_740` or `_750` to the bare name of a private
   * no-argument method in this class. The constructor filled it once and read it once. It stays
   * empty until `caricaTabellaFormule` runs. A later put with the same key replaces the earlier
   * name.
   */
  private Hashtable tabellaFormule = new Hashtable();

  /**
   * Construction does all the work: the index value and flags are final once this constructor
   * returns. A missing table entry or a failed reflective call is only logged, so the fields then
   * keep whatever Indice gave them.
   */
  public ProdAdd( Calcolo cal )
  {
    super( cal );

    // Must run before the lookup below. The field initializer only runs after `super( cal )`
    // returns, so the table cannot be filled any earlier than this.
    caricaTabellaFormule();

    try {
      // `Class.toString()` returns `"class "` followed by the fully qualified name. Taking
      // `substring( 6 )` drops that six-character prefix, so `forName` receives a name such as
      // `"calcolo.ProdAdd"`.
      Class c = Class.forName( this.getClass().toString().substring( 6 ) );
      // The key is the study code joined with the inherited `modelloDichiarazione`. For example, a
      // study code of `"TM09A"` with a model equal to `_750` finds `"formula12_750"`. If there is
      // no entry, `get` returns null, `getDeclaredMethod` fails, and the catch below logs the
      // failure. A null parameter-type array means "no parameters".
      Method m = c.getDeclaredMethod( (String)tabellaFormule.get( cal.getCodiceStudio() + modelloDichiarazione ), null );
      // Invoking a private method is allowed here because the calling code belongs to the same
      // class. An exception other than ArithmeticException escaping a formula arrives wrapped in
      // InvocationTargetException and is only logged.
      m.invoke( this, null );
    }

    catch ( Exception e ) { MetodiUtili.logEccezioni( e ); }

  }

  /**
   * Each study code gets two entries, one per declaration-model suffix. The `_740` keys always
   * point to a `*_740` method. The `_750` keys point to `*_760` methods for formulas 1 to 11, 1E
   * and 7E, but to `*_750` methods for formulas 12 to 15. The section comments inside do not
   * always match the formula that is actually stored.
   */
  private void caricaTabellaFormule() {

    //formula 1

    tabellaFormule.put( "SG35U" + _740, "formula1_740" );
    tabellaFormule.put( "SG35U" + _750, "formula1_760" );
    tabellaFormule.put( "SG36U" + _740, "formula1_740" );
    tabellaFormule.put( "SG36U" + _750, "formula1_760" );
    tabellaFormule.put( "SG37U" + _740, "formula1_740" );
    tabellaFormule.put( "SG37U" + _750, "formula1_760" );
    // SG73A sits under the "formula 1" heading but is routed to `formula9`. That formula divides
    // by a worker count specific to that study code.
    tabellaFormule.put( "SG73A" + _740, "formula9_740" );
    tabellaFormule.put( "SG73A" + _750, "formula9_760" );
    tabellaFormule.put( "SM01U" + _740, "formula1_740" );
    tabellaFormule.put( "SM01U" + _750, "formula1_760" );
    tabellaFormule.put( "SM02U" + _740, "formula1_740" );
    tabellaFormule.put( "SM02U" + _750, "formula1_760" );
    tabellaFormule.put( "SM05A" + _740, "formula1_740" );
    tabellaFormule.put( "SM05A" + _750, "formula1_760" );
    tabellaFormule.put( "SM05B" + _740, "formula1_740" );
    tabellaFormule.put( "SM05B" + _750, "formula1_760" );
    tabellaFormule.put( "SM06A" + _740, "formula1_740" );
    tabellaFormule.put( "SM06A" + _750, "formula1_760" );
    tabellaFormule.put( "SM06B" + _740, "formula1_740" );
    tabellaFormule.put( "SM06B" + _750, "formula1_760" );
    tabellaFormule.put( "SM06C" + _740, "formula1_740" );
    tabellaFormule.put( "SM06C" + _750, "formula1_760" );
    tabellaFormule.put( "SM11A" + _740, "formula1_740" );
    tabellaFormule.put( "SM11A" + _750, "formula1_760" );
    tabellaFormule.put( "SM14U" + _740, "formula1_740" );
    tabellaFormule.put( "SM14U" + _750, "formula1_760" );
    tabellaFormule.put( "SM15A" + _740, "formula1_740" );
    tabellaFormule.put( "SM15A" + _750, "formula1_760" );
    tabellaFormule.put( "SM15B" + _740, "formula1_740" );
    tabellaFormule.put( "SM15B" + _750, "formula1_760" );
    tabellaFormule.put( "SM27B" + _740, "formula1_740" );
    tabellaFormule.put( "SM27B" + _750, "formula1_760" );
    tabellaFormule.put( "SM27C" + _740, "formula1_740" );
    tabellaFormule.put( "SM27C" + _750, "formula1_760" );
    tabellaFormule.put( "SM28U" + _740, "formula1_740" );
    tabellaFormule.put( "SM28U" + _750, "formula1_760" );
    tabellaFormule.put( "SM30U" + _740, "formula1_740" );
    tabellaFormule.put( "SM30U" + _750, "formula1_760" );
    tabellaFormule.put( "SM32U" + _740, "formula1_740" );
    tabellaFormule.put( "SM32U" + _750, "formula1_760" );
    // SM35U is routed to `formula3`, not `formula1`, despite the heading above it.
    tabellaFormule.put( "SM35U" + _740, "formula3_740" );
    tabellaFormule.put( "SM35U" + _750, "formula3_760" );

    //formula 2

    tabellaFormule.put( "SG39U" + _740, "formula2_740" );
    tabellaFormule.put( "SG39U" + _750, "formula2_760" );
    tabellaFormule.put( "SD01A" + _740, "formula2_740" );
    tabellaFormule.put( "SD01A" + _750, "formula2_760" );
    tabellaFormule.put( "SD01B" + _740, "formula2_740" );
    tabellaFormule.put( "SD01B" + _750, "formula2_760" );
    tabellaFormule.put( "SD02U" + _740, "formula2_740" );
    tabellaFormule.put( "SD02U" + _750, "formula2_760" );
    tabellaFormule.put( "SD03U" + _740, "formula2_740" );
    tabellaFormule.put( "SD03U" + _750, "formula2_760" );
    tabellaFormule.put( "SD12U" + _740, "formula2_740" );
    tabellaFormule.put( "SD12U" + _750, "formula2_760" );

    //formula 3

    tabellaFormule.put( "SG62U" + _740, "formula3_740" );
    tabellaFormule.put( "SG62U" + _750, "formula3_760" );
    tabellaFormule.put( "SG63U" + _740, "formula3_740" );
    tabellaFormule.put( "SG63U" + _750, "formula3_760" );
    tabellaFormule.put( "SG64U" + _740, "formula3_740" );
    tabellaFormule.put( "SG64U" + _750, "formula3_760" );
    // SG75U is routed to `formula10`, which uses the construction-revenue getter instead of the
    // general revenue getter.
    tabellaFormule.put( "SG75U" + _740, "formula10_740" );
    tabellaFormule.put( "SG75U" + _750, "formula10_760" );
    tabellaFormule.put( "SM07U" + _740, "formula3_740" );
    tabellaFormule.put( "SM07U" + _750, "formula3_760" );
    tabellaFormule.put( "SM08A" + _740, "formula3_740" );
    tabellaFormule.put( "SM08A" + _750, "formula3_760" );
    tabellaFormule.put( "SM08B" + _740, "formula3_740" );
    tabellaFormule.put( "SM08B" + _750, "formula3_760" );
    tabellaFormule.put( "SM09A" + _740, "formula3_740" );
    tabellaFormule.put( "SM09A" + _750, "formula3_760" );
    tabellaFormule.put( "SM09B" + _740, "formula3_740" );
    tabellaFormule.put( "SM09B" + _750, "formula3_760" );
    tabellaFormule.put( "SM10U" + _740, "formula3_740" );
    tabellaFormule.put( "SM10U" + _750, "formula3_760" );
    tabellaFormule.put( "SM16U" + _740, "formula3_740" );
    tabellaFormule.put( "SM16U" + _750, "formula3_760" );

    //formula 4

    tabellaFormule.put( "SD04A" + _740, "formula4_740" );
    tabellaFormule.put( "SD04A" + _750, "formula4_760" );
    tabellaFormule.put( "SD04B" + _740, "formula4_740" );
    tabellaFormule.put( "SD04B" + _750, "formula4_760" );
    tabellaFormule.put( "SD04D" + _740, "formula4_740" );
    tabellaFormule.put( "SD04D" + _750, "formula4_760" );
    tabellaFormule.put( "SD04E" + _740, "formula4_740" );
    tabellaFormule.put( "SD04E" + _750, "formula4_760" );
    tabellaFormule.put( "SD08U" + _740, "formula4_740" );
    tabellaFormule.put( "SD08U" + _750, "formula4_760" );
    tabellaFormule.put( "SD09A" + _740, "formula4_740" );
    tabellaFormule.put( "SD09A" + _750, "formula4_760" );
    tabellaFormule.put( "SD09B" + _740, "formula4_740" );
    tabellaFormule.put( "SD09B" + _750, "formula4_760" );
    tabellaFormule.put( "SD10A" + _740, "formula4_740" );
    tabellaFormule.put( "SD10A" + _750, "formula4_760" );
    tabellaFormule.put( "SD10B" + _740, "formula4_740" );
    tabellaFormule.put( "SD10B" + _750, "formula4_760" );

    //formula 5

    tabellaFormule.put( "SM03A" + _740, "formula5_740" );
    tabellaFormule.put( "SM03A" + _750, "formula5_760" );
    tabellaFormule.put( "SM03B" + _740, "formula5_740" );
    tabellaFormule.put( "SM03B" + _750, "formula5_760" );
    tabellaFormule.put( "SM03C" + _740, "formula5_740" );
    tabellaFormule.put( "SM03C" + _750, "formula5_760" );
    tabellaFormule.put( "SM03D" + _740, "formula5_740" );
    tabellaFormule.put( "SM03D" + _750, "formula5_760" );
    // In this block only the SM03 codes and SG60U go to `formula5`. SM29U and SG88U go to
    // `formula1`, SG89U to `formula2`, and SD24A to `formula7`.
    tabellaFormule.put( "SM29U" + _740, "formula1_740" );
    tabellaFormule.put( "SM29U" + _750, "formula1_760" );
    tabellaFormule.put( "SG60U" + _740, "formula5_740" );
    tabellaFormule.put( "SG60U" + _750, "formula5_760" );
    tabellaFormule.put( "SG88U" + _740, "formula1_740" );
    tabellaFormule.put( "SG88U" + _750, "formula1_760" );
    tabellaFormule.put( "SG89U" + _740, "formula2_740" );
    tabellaFormule.put( "SG89U" + _750, "formula2_760" );
    tabellaFormule.put( "SD24A" + _740, "formula7_740" );
    tabellaFormule.put( "SD24A" + _750, "formula7_760" );

    //formula 8

    tabellaFormule.put( "SM04U" + _740, "formula8_740" );
    tabellaFormule.put( "SM04U" + _750, "formula8_760" );

    //formula 1

    tabellaFormule.put( "SM17U" + _740, "formula1_740" );
    tabellaFormule.put( "SM17U" + _750, "formula1_760" );
    tabellaFormule.put( "SM18A" + _740, "formula1_740" );
    tabellaFormule.put( "SM18A" + _750, "formula1_760" );
    tabellaFormule.put( "SM19U" + _740, "formula1_740" );
    tabellaFormule.put( "SM19U" + _750, "formula1_760" );
    tabellaFormule.put( "SM20U" + _740, "formula1_740" );
    tabellaFormule.put( "SM20U" + _750, "formula1_760" );
    tabellaFormule.put( "SM26U" + _740, "formula1_740" );
    tabellaFormule.put( "SM26U" + _750, "formula1_760" );
    tabellaFormule.put( "SM21B" + _740, "formula1_740" );
    tabellaFormule.put( "SM21B" + _750, "formula1_760" );
    tabellaFormule.put( "SM21C" + _740, "formula1_740" );
    tabellaFormule.put( "SM21C" + _750, "formula1_760" );
    tabellaFormule.put( "SM21D" + _740, "formula1_740" );
    tabellaFormule.put( "SM21D" + _750, "formula1_760" );
    tabellaFormule.put( "SM21E" + _740, "formula1_740" );
    tabellaFormule.put( "SM21E" + _750, "formula1_760" );
    tabellaFormule.put( "SM21F" + _740, "formula1_740" );
    tabellaFormule.put( "SM21F" + _750, "formula1_760" );
    tabellaFormule.put( "SM25B" + _740, "formula1_740" );
    tabellaFormule.put( "SM25B" + _750, "formula1_760" );
    tabellaFormule.put( "SM25A" + _740, "formula1_740" );
    tabellaFormule.put( "SM25A" + _750, "formula1_760" );
    tabellaFormule.put( "SM21A" + _740, "formula1_740" );
    tabellaFormule.put( "SM21A" + _750, "formula1_760" );

    //formula 2

    tabellaFormule.put( "SG72B" + _740, "formula2_740" );
    tabellaFormule.put( "SG72B" + _750, "formula2_760" );

    //formula 1

    tabellaFormule.put( "SM27A" + _740, "formula1_740" );
    tabellaFormule.put( "SM27A" + _750, "formula1_760" );
    tabellaFormule.put( "SM12U" + _740, "formula1_740" );
    tabellaFormule.put( "SM12U" + _750, "formula1_760" );
    tabellaFormule.put( "SM40A" + _740, "formula1_740" );
    tabellaFormule.put( "SM40A" + _750, "formula1_760" );

    //formula 1E

    tabellaFormule.put( "SM39U" + _740, "formula1E_740" );
    tabellaFormule.put( "SM39U" + _750, "formula1E_760" );

    //formula 7E

    tabellaFormule.put( "SD30U" + _740, "formula7E_740" );
    tabellaFormule.put( "SD30U" + _750, "formula7E_760" );

    //formula 11

    tabellaFormule.put( "SM40B" + _740, "formula11_740" );
    tabellaFormule.put( "SM40B" + _750, "formula11_760" );

    //formula 1E

    tabellaFormule.put( "SM42U" + _740, "formula1E_740" );
    tabellaFormule.put( "SM42U" + _750, "formula1E_760" );
    tabellaFormule.put( "SM43U" + _740, "formula1E_740" );
    tabellaFormule.put( "SM43U" + _750, "formula1E_760" );
    tabellaFormule.put( "SM44U" + _740, "formula1E_740" );
    tabellaFormule.put( "SM44U" + _750, "formula1E_760" );
    tabellaFormule.put( "SM45U" + _740, "formula1E_740" );
    tabellaFormule.put( "SM45U" + _750, "formula1E_760" );
    tabellaFormule.put( "SM48U" + _740, "formula1E_740" );
    tabellaFormule.put( "SM48U" + _750, "formula1E_760" );
    tabellaFormule.put( "SM86U" + _740, "formula1E_740" );
    tabellaFormule.put( "SM86U" + _750, "formula1E_760" );
    tabellaFormule.put( "SM47U" + _740, "formula1E_740" );
    tabellaFormule.put( "SM47U" + _750, "formula1E_760" );

    //formula 7E

    tabellaFormule.put( "SD49U" + _740, "formula7E_740" );
    tabellaFormule.put( "SD49U" + _750, "formula7E_760" );

    //formula 1E

    tabellaFormule.put( "TM01U" + _740, "formula1E_740" );
    tabellaFormule.put( "TM01U" + _750, "formula1E_760" );
    tabellaFormule.put( "TM02U" + _740, "formula1E_740" );
    tabellaFormule.put( "TM02U" + _750, "formula1E_760" );
    tabellaFormule.put( "TM05U" + _740, "formula1E_740" );
    tabellaFormule.put( "TM05U" + _750, "formula1E_760" );

    //formula 12

    tabellaFormule.put( "TM09A" + _740, "formula12_740" );
    // From here down, the `_750` keys name methods ending in `_750`. Those methods exist below for
    // formulas 12, 13, 14 and 15.
    tabellaFormule.put( "TM09A" + _750, "formula12_750" );
    tabellaFormule.put( "TM09B" + _740, "formula12_740" );
    tabellaFormule.put( "TM09B" + _750, "formula12_750" );
    tabellaFormule.put( "TM10U" + _740, "formula12_740" );
    tabellaFormule.put( "TM10U" + _750, "formula12_750" );
    tabellaFormule.put( "TM07U" + _740, "formula12_740" );
    tabellaFormule.put( "TM07U" + _750, "formula12_750" );

    //formula 13

    tabellaFormule.put( "TM06A" + _740, "formula13_740" );
    tabellaFormule.put( "TM06A" + _750, "formula13_750" );

    //formula 12

    tabellaFormule.put( "TM06B" + _740, "formula12_740" );
    tabellaFormule.put( "TM06B" + _750, "formula12_750" );
    tabellaFormule.put( "TM16U" + _740, "formula12_740" );
    tabellaFormule.put( "TM16U" + _750, "formula12_750" );
    tabellaFormule.put( "TM27A" + _740, "formula12_740" );
    tabellaFormule.put( "TM27A" + _750, "formula12_750" );
    tabellaFormule.put( "TM27B" + _740, "formula12_740" );
    tabellaFormule.put( "TM27B" + _750, "formula12_750" );
    tabellaFormule.put( "TM28U" + _740, "formula12_740" );
    tabellaFormule.put( "TM28U" + _750, "formula12_750" );

    //formula 13

    tabellaFormule.put( "TM20U" + _740, "formula13_740" );
    tabellaFormule.put( "TM20U" + _750, "formula13_750" );

    //formula 12

    tabellaFormule.put( "TM03A" + _740, "formula12_740" );
    tabellaFormule.put( "TM03A" + _750, "formula12_750" );
    tabellaFormule.put( "TM03B" + _740, "formula12_740" );
    tabellaFormule.put( "TM03B" + _750, "formula12_750" );
    tabellaFormule.put( "TM03C" + _740, "formula12_740" );
    tabellaFormule.put( "TM03C" + _750, "formula12_750" );
    tabellaFormule.put( "TM03D" + _740, "formula12_740" );
    tabellaFormule.put( "TM03D" + _750, "formula12_750" );
    tabellaFormule.put( "TM15A" + _740, "formula12_740" );
    tabellaFormule.put( "TM15A" + _750, "formula12_750" );
    tabellaFormule.put( "TM08U" + _740, "formula12_740" );
    tabellaFormule.put( "TM08U" + _750, "formula12_750" );
    tabellaFormule.put( "TM40A" + _740, "formula12_740" );
    tabellaFormule.put( "TM40A" + _750, "formula12_750" );

    //formula 14

    tabellaFormule.put( "TG75U" + _740, "formula14_740" );
    tabellaFormule.put( "TG75U" + _750, "formula14_750" );

    //formula 15

    tabellaFormule.put( "TM04U" + _740, "formula15_740" );
    tabellaFormule.put( "TM04U" + _750, "formula15_750" );

  }

  /**
   * Revenue per worker (in thousands) for the `_740` model, using the `getNumAdd740_13` count. The
   * result and the bounds are then both divided by 1.93627, so the comparison happens in the same
   * scale.
   */
  private void formula1_740() throws Exception {

    //ok quadro C tavole SG35U SG36U SG37U SM01U SM02U SM05A SM05B SM06A SM06B SM06C
    //                   SM11A SM14U SM15A SM15B SM27B SM27C SM28U SM30U SM32U SM29U
    //                   SG88U SM17U SM18A SM19U SM20U SM26U SM21B SM21C SM21D SM21E
    //                   SM21F SM25B SM25A SM21A SM27A SM12U SM40A

    try
    {

      // Worked example: revenue 500000 with 2 workers gives 500000 / 2000 = 250. After the rescale
      // below, that becomes about 129.11.
      valoreCalcolato = ( getRicavi() ) / ( getNumAdd740_13() * 1000 );

      // A zero divisor shows up either as an ArithmeticException or, in floating point, as
      // infinity or NaN. This check sends the floating-point cases into the same catch block.
      if ( Double.isNaN( valoreCalcolato ) || Double.isInfinite( valoreCalcolato ) ) throw new ArithmeticException();

      // The throw above always comes before this point, so `min` and `max` are divided exactly
      // once, whether the try block or the catch block finishes the method. Dividing only the
      // value would compare it against bounds in a different scale.
      valoreCalcolato = valoreCalcolato / 1.93627;
      min = min / 1.93627;
      max = max / 1.93627;

      //filtro del segno
      if ( valoreCalcolato < 0 ) segno = 1;

      // The bounds are inclusive: a value equal to `min` or `max` leaves `coerente` untouched.
      // This method only ever sets `coerente` to NON_COERENTE, never back again. Likewise, `segno`
      // is only ever set to 1.
      if ( valoreCalcolato < min || valoreCalcolato > max ) coerente = NON_COERENTE;
    }

    catch ( ArithmeticException e )
    {
      // A failed computation reports value 0, and the flags mark it both not calculable and not
      // coherent.
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
      // The bounds are rescaled here as well, so callers see `min` and `max` in the same scale
      // whether or not the value could be computed.
      min = min / 1.93627;
      max = max / 1.93627;
    }

  }

  /**
   * Same steps as `formula1_740`, but the worker count comes from `getNumAdd750760_13`. Both
   * `_750` study-code keys for formula 1 land here.
   */
  private void formula1_760() throws Exception {

    //ok quadro C tavole SG35U SG36U SG37U SM01U SM02U SM05A SM05B SM06A SM06B SM06C
    //                   SM11A SM14U SM15A SM15B SM27B SM27C SM28U SM30U SM32U SM29U
    //                   SG88U SM17U SM18A SM19U SM20U SM26U SM21B SM21C SM21D SM21E
    //                   SM21F SM25B SM25A SM21A SM27A SM12U SM40A

    try
    {

      // Example: revenue 300000 with a count of 1.5 gives 300000 / 1500 = 200. Divided by 1.93627,
      // that is about 103.29.
      valoreCalcolato = ( getRicavi() ) / ( getNumAdd750760_13() * 1000 );

      if ( Double.isNaN( valoreCalcolato ) || Double.isInfinite( valoreCalcolato ) ) throw new ArithmeticException();

      valoreCalcolato = valoreCalcolato / 1.93627;
      min = min / 1.93627;
      max = max / 1.93627;

      //filtro del segno
      if ( valoreCalcolato < 0 ) segno = 1;

      if ( valoreCalcolato < min || valoreCalcolato > max ) coerente = NON_COERENTE;
    }

    catch ( ArithmeticException e )
    {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
      min = min / 1.93627;
      max = max / 1.93627;
    }

  }

  /**
   * Same shape as `formula1`, but the numerator is the construction revenue from
   * `getRicaviEdilizia` and the count is `getNumAdd740_17`. It is reached only through SG75U.
   */
  private void formula10_740() throws Exception {

    //ok tavola SG75U

    try
    {

      // If construction revenue is 0 and the count is nonzero, the value is 0 and still counts as
      // calculable. Only a zero or invalid divisor leads to the catch block.
      valoreCalcolato = ( getRicaviEdilizia() ) / ( getNumAdd740_17() * 1000 );

      if ( Double.isNaN( valoreCalcolato ) || Double.isInfinite( valoreCalcolato ) ) throw new ArithmeticException();

      valoreCalcolato = valoreCalcolato / 1.93627;
      min = min / 1.93627;
      max = max / 1.93627;

      //filtro del segno
      if ( valoreCalcolato < 0 ) segno = 1;

      if ( valoreCalcolato < min || valoreCalcolato > max ) coerente = NON_COERENTE;
    }

    catch ( ArithmeticException e )
    {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
      min = min / 1.93627;
      max = max / 1.93627;
    }

  }

  private void formula10_760() throws Exception {

    //ok tavola SG75U

    try
    {

      valoreCalcolato = ( getRicaviEdilizia() ) / ( getNumAdd750760_17() * 1000 );

      if ( Double.isNaN( valoreCalcolato ) || Double.isInfinite( valoreCalcolato ) ) throw new ArithmeticException();

      valoreCalcolato = valoreCalcolato / 1.93627;
      min = min / 1.93627;
      max = max / 1.93627;

      //filtro del segno
      if ( valoreCalcolato < 0 ) segno = 1;

      if ( valoreCalcolato < min || valoreCalcolato > max ) coerente = NON_COERENTE;
    }

    catch ( ArithmeticException e )
    {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
      min = min / 1.93627;
      max = max / 1.93627;
    }

  }

  /**
   * The divisor comes from a weighted worker count, where `calcolaPond_SM40B` supplies the
   * weighting to `getNumAddPond740`. Unlike `formula1`, neither the value nor `min`/`max` is
   * rescaled, so the bounds are used as stored.
   */
  private void formula11_740() throws Exception {

    //ok tavola SM40B

    try
    {

      double lavoratori_dipendenti = 0, altri_lavoratori = 0;

      // If the weighted count is 0, the division below produces infinity or NaN, and the check
      // turns that into the not-calculable path.
      double fattore = getNumAddPond740( calcolaPond_SM40B() );

      valoreCalcolato = ( getRicavi() ) / ( fattore * 1000 );

      if ( Double.isNaN( valoreCalcolato ) || Double.isInfinite( valoreCalcolato ) ) throw new ArithmeticException();

      //filtro del segno
      if ( valoreCalcolato < 0 ) segno = 1;

      // There is no division by 1.93627 in this method, on either path. Raw revenue per thousand
      // workers is compared directly against the inherited bounds.
      if ( valoreCalcolato < min || valoreCalcolato > max ) coerente = NON_COERENTE;
    }

    catch ( ArithmeticException e )
    {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }

  }

  private void formula11_760() throws Exception {

    //ok tavola SM40B

    try
    {

      double lavoratori_dipendenti = 0, altri_lavoratori = 0;

      double fattore = getNumAddPond750760( calcolaPond_SM40B() );

      valoreCalcolato = ( getRicavi() ) / ( fattore * 1000 );

      if ( Double.isNaN( valoreCalcolato ) || Double.isInfinite( valoreCalcolato ) ) throw new ArithmeticException();

      //filtro del segno
      if ( valoreCalcolato < 0 ) segno = 1;

      if ( valoreCalcolato < min || valoreCalcolato > max ) coerente = NON_COERENTE;
    }

    catch ( ArithmeticException e )
    {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }

  }

  //la formula 1E è come la 1 però senza la divisione per 1.93627

  private void formula1E_740() throws Exception {

    //ok quadro C tavole SM39U SM42U SM43U SM44U SM45U SM48U SM47U SM86U

    //ok quadro A tavola TM01U TM02U TM05U

    try
    {

      // Computes the same quotient as `formula1_740` but skips the 1.93627 rescale of both the
      // value and the bounds. Example: 500000 over 2 workers stays 250.
      valoreCalcolato = ( getRicavi() ) / ( getNumAdd740_13() * 1000 );

      if ( Double.isNaN( valoreCalcolato ) || Double.isInfinite( valoreCalcolato ) ) throw new ArithmeticException();


      //filtro del segno
      if ( valoreCalcolato < 0 ) segno = 1;

      if ( valoreCalcolato < min || valoreCalcolato > max ) coerente = NON_COERENTE;
    }

    catch ( ArithmeticException e )
    {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }

  }

  private void formula1E_760() throws Exception {

    //ok quadro C tavole SM39U SM42U SM43U SM44U SM45U SM48U SM47U SM86U

    //ok quadro A tavole TM01U TM02U TM05U

    try
    {

      valoreCalcolato = ( getRicavi() ) / ( getNumAdd750760_13() * 1000 );

      if ( Double.isNaN( valoreCalcolato ) || Double.isInfinite( valoreCalcolato ) ) throw new ArithmeticException();

      //filtro del segno
      if ( valoreCalcolato < 0 ) segno = 1;

      if ( valoreCalcolato < min || valoreCalcolato > max ) coerente = NON_COERENTE;
    }

    catch ( ArithmeticException e )
    {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }

  }

  /**
   * Revenue per thousand workers using the `_17` worker count, then rescaled by 1.93627 together
   * with the bounds. This is the same procedure as `formula1` except for the choice of count.
   */
  private void formula2_740() throws Exception {

    //ok quadro B tavole SG39U SG89U

    //ok quadro C tavole SD01A SD01B SD02U SD03U SG72B

    //ok quadro F tavola SD12U

    try
    {

      // Example: revenue 400000 with a `_17` count of 4 gives 400000 / 4000 = 100, which becomes
      // about 51.65 after the rescale.
      valoreCalcolato = ( getRicavi() ) / ( getNumAdd740_17() * 1000 );

      if ( Double.isNaN( valoreCalcolato ) || Double.isInfinite( valoreCalcolato ) ) throw new ArithmeticException();

      valoreCalcolato = valoreCalcolato / 1.93627;
      min = min / 1.93627;
      max = max / 1.93627;

      //filtro del segno
      if ( valoreCalcolato < 0 ) segno = 1;

      if ( valoreCalcolato < min || valoreCalcolato > max ) coerente = NON_COERENTE;
    }

    catch ( ArithmeticException e )
    {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
      min = min / 1.93627;
      max = max / 1.93627;
    }

  }

  private void formula2_760() throws Exception {

    //ok quadro B tavole SG39U SG89U

    //ok quadro C tavole SD01A SD01B SD02U SD03U SG72B

    //ok quadro F tavola SD12U

    try
    {

      valoreCalcolato = ( getRicavi() ) / ( getNumAdd750760_17() * 1000 );

      if ( Double.isNaN( valoreCalcolato ) || Double.isInfinite( valoreCalcolato ) ) throw new ArithmeticException();

      valoreCalcolato = valoreCalcolato / 1.93627;
      min = min / 1.93627;
      max = max / 1.93627;

      //filtro del segno
      if ( valoreCalcolato < 0 ) segno = 1;

      if ( valoreCalcolato < min || valoreCalcolato > max ) coerente = NON_COERENTE;
    }

    catch ( ArithmeticException e )
    {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
      min = min / 1.93627;
      max = max / 1.93627;
    }

  }

  /**
   * Mathematically equal to `formula1`, but the revenue is divided by 1000 first and by the `_13`
   * count second. The value and bounds are rescaled by 1.93627 afterwards.
   */
  private void formula3_740() throws Exception {

    //ok quadro B tavole SG62U SG63U SG64U

    //ok quadro D tavola SM35U

    //ok quadro C tavole SM07U SM08A SM08B SM09A SM09B SM10U SM16U

    try
    {

      // Example: revenue 250000 gives 250 thousand, and 250 divided by a count of 2.5 is 100. A
      // count of 0 gives infinity or NaN and takes the catch path.
      valoreCalcolato = ( getRicavi() / 1000 ) / ( getNumAdd740_13() );

      if ( Double.isNaN( valoreCalcolato ) || Double.isInfinite( valoreCalcolato ) ) throw new ArithmeticException();

      valoreCalcolato = valoreCalcolato / 1.93627;
      min = min / 1.93627;
      max = max / 1.93627;

      //filtro del segno
      if ( valoreCalcolato < 0 ) segno = 1;

      if ( valoreCalcolato < min || valoreCalcolato > max ) coerente = NON_COERENTE;

    }

    catch ( ArithmeticException e )
    {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
      min = min / 1.93627;
      max = max / 1.93627;
    }

  }

  private void formula3_760() throws Exception {

    //ok quadro B tavole SG62U SG63U SG64U

    //ok quadro D tavola SM35U

    //ok quadro C tavole SM07U SM08A SM08B SM09A SM09B SM10U SM16U

    try
    {

      valoreCalcolato = ( getRicavi() / 1000 ) / ( getNumAdd750760_13() );

      if ( Double.isNaN( valoreCalcolato ) || Double.isInfinite( valoreCalcolato ) ) throw new ArithmeticException();

      valoreCalcolato = valoreCalcolato / 1.93627;
      min = min / 1.93627;
      max = max / 1.93627;

      //filtro del segno
      if ( valoreCalcolato < 0 ) segno = 1;

      if ( valoreCalcolato < min || valoreCalcolato > max ) coerente = NON_COERENTE;

    }

    catch ( ArithmeticException e )
    {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
      min = min / 1.93627;
      max = max / 1.93627;
    }

  }

  /**
   * The numerator is revenue minus the amount from `getCv_1`, divided by the `_17` count times
   * 1000, and then rescaled together with the bounds.
   */
  private void formula4_740() throws Exception {

    //ok quadro C tavole SD04A SD04B SD04D SD04E SD08U SD09A SD09B SD10A SD10B

    try
    {

      // Example: revenue 600000 minus 200000 is 400000. With a count of 2, that gives 400000 /
      // 2000 = 200, which is about 103.29 after rescaling. If the subtraction comes out negative,
      // the value is negative and `segno` becomes 1.
      valoreCalcolato = ( getRicavi() - getCv_1() ) / ( getNumAdd740_17() * 1000 );

      if ( Double.isNaN( valoreCalcolato ) || Double.isInfinite( valoreCalcolato ) ) throw new ArithmeticException();

      valoreCalcolato = valoreCalcolato / 1.93627;
      min = min / 1.93627;
      max = max / 1.93627;

      //filtro del segno
      if ( valoreCalcolato < 0 ) segno = 1;

      if ( valoreCalcolato < min || valoreCalcolato > max ) coerente = NON_COERENTE;
    }

    catch ( ArithmeticException e )
    {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
      min = min / 1.93627;
      max = max / 1.93627;
    }

  }

  private void formula4_760() throws Exception {

    //ok quadro C tavole SD04A SD04B SD04D SD04E SD08U SD09A SD09B SD10A SD10B

    try
    {

      valoreCalcolato = ( getRicavi() - getCv_1() ) / ( getNumAdd750760_17() * 1000 );

      if ( Double.isNaN( valoreCalcolato ) || Double.isInfinite( valoreCalcolato ) ) throw new ArithmeticException();

      valoreCalcolato = valoreCalcolato / 1.93627;
      min = min / 1.93627;
      max = max / 1.93627;

      //filtro del segno
      if ( valoreCalcolato < 0 ) segno = 1;

      if ( valoreCalcolato < min || valoreCalcolato > max ) coerente = NON_COERENTE;
    }

    catch ( ArithmeticException e )
    {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
      min = min / 1.93627;
      max = max / 1.93627;
    }

  }

  /**
   * Revenue is divided by a weighted count: `getNumAddPond740` is given the result of
   * `calcolaPond()`. The value and bounds are then rescaled by 1.93627.
   */
  private void formula5_740() throws Exception {

    //ok quadro B tavola SG60U

    //ok quadro C tavole SM03A SM03B SM03C SM03D

    try
    {

      double ove_contrattuali = 0, ove_ammortizzatori = 0;

      // The two locals declared just above are never read. The weighting comes entirely from
      // `calcolaPond()`.
      double fattore = getNumAddPond740( calcolaPond() );

      valoreCalcolato = ( getRicavi() ) / ( fattore * 1000 );

      if ( Double.isNaN( valoreCalcolato ) || Double.isInfinite( valoreCalcolato ) ) throw new ArithmeticException();

      valoreCalcolato = valoreCalcolato / 1.93627;
      min = min / 1.93627;
      max = max / 1.93627;

      //filtro del segno
      if ( valoreCalcolato < 0 ) segno = 1;

      if ( valoreCalcolato < min || valoreCalcolato > max ) coerente = NON_COERENTE;
    }

    catch ( ArithmeticException e )
    {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
      min = min / 1.93627;
      max = max / 1.93627;
    }

  }

  private void formula5_760() throws Exception {

    //ok quadro B tavola SG60U

    //ok quadro C tavole SM03A SM03B SM03C SM03D

    try
    {

      double ove_contrattuali = 0, ove_ammortizzatori = 0;

      double fattore = getNumAddPond750760( calcolaPond() );

      valoreCalcolato = ( getRicavi() ) / ( fattore * 1000 );

      if ( Double.isNaN( valoreCalcolato ) || Double.isInfinite( valoreCalcolato ) ) throw new ArithmeticException();

      valoreCalcolato = valoreCalcolato / 1.93627;
      min = min / 1.93627;
      max = max / 1.93627;

      //filtro del segno
      if ( valoreCalcolato < 0 ) segno = 1;

      if ( valoreCalcolato < min || valoreCalcolato > max ) coerente = NON_COERENTE;
    }

    catch ( ArithmeticException e )
    {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
      min = min / 1.93627;
      max = max / 1.93627;
    }

  }

  /**
   * Revenue per thousand workers using the `_18` count. The multiplier is written before the
   * count, which does not change the product. Then comes the usual 1.93627 rescale of the value
   * and bounds.
   */
  private void formula7_740() throws Exception {

    //ok quadro F tavola SD24A

    try
    {

      // Example: revenue 150000 with a `_18` count of 3 gives 150000 / 3000 = 50, which is about
      // 25.82 after rescaling.
      valoreCalcolato = ( getRicavi() ) / ( 1000 * getNumAdd740_18() );

      if ( Double.isNaN( valoreCalcolato ) || Double.isInfinite( valoreCalcolato ) ) throw new ArithmeticException();

      valoreCalcolato = valoreCalcolato / 1.93627;
      min = min / 1.93627;
      max = max / 1.93627;

      //filtro del segno
      if ( valoreCalcolato < 0 ) segno = 1;

      if ( valoreCalcolato < min || valoreCalcolato > max ) coerente = NON_COERENTE;
    }

    catch ( ArithmeticException e )
    {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
      min = min / 1.93627;
      max = max / 1.93627;
    }

  }

  private void formula7_760() throws Exception {

    //ok quadro F tavola SD24A

    try
    {

      valoreCalcolato = ( getRicavi() ) / ( 1000 * getNumAdd750760_18() );

      if ( Double.isNaN( valoreCalcolato ) || Double.isInfinite( valoreCalcolato ) ) throw new ArithmeticException();

      valoreCalcolato = valoreCalcolato / 1.93627;
      min = min / 1.93627;
      max = max / 1.93627;

      //filtro del segno
      if ( valoreCalcolato < 0 ) segno = 1;

      if ( valoreCalcolato < min || valoreCalcolato > max ) coerente = NON_COERENTE;
    }

    catch ( ArithmeticException e )
    {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
      min = min / 1.93627;
      max = max / 1.93627;
    }

  }

  /**
   * Same quotient as `formula7_740`, but with no rescale of either the value or `min`/`max`. It is
   * reached through SD30U and SD49U.
   */
  private void formula7E_740() throws Exception {

    //ok quadro F tavola SD30U

    try
    {

      valoreCalcolato = ( getRicavi() ) / ( 1000 * getNumAdd740_18() );

      if ( Double.isNaN( valoreCalcolato ) || Double.isInfinite( valoreCalcolato ) ) throw new ArithmeticException();

      //filtro del segno
      if ( valoreCalcolato < 0 ) segno = 1;

      if ( valoreCalcolato < min || valoreCalcolato > max ) coerente = NON_COERENTE;
    }

    catch ( ArithmeticException e )
    {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }

  }

  private void formula7E_760() throws Exception {

    //ok quadro F tavola SD30U

    try
    {

      valoreCalcolato = ( getRicavi() ) / ( 1000 * getNumAdd750760_18() );

      if ( Double.isNaN( valoreCalcolato ) || Double.isInfinite( valoreCalcolato ) ) throw new ArithmeticException();

      //filtro del segno
      if ( valoreCalcolato < 0 ) segno = 1;

      if ( valoreCalcolato < min || valoreCalcolato > max ) coerente = NON_COERENTE;
    }

    catch ( ArithmeticException e )
    {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }

  }

  /**
   * Starts from the `_13` worker count and takes off one unit when field `D00101` equals 1 or 2.
   * Any other value takes off nothing. The adjusted count passes through the two-argument `max`
   * call together with 1 before dividing, and the result is then rescaled.
   */
  private void formula8_740() throws Exception {

    //ok quadro C tavola SM04U

    try
    {

      // Example: `D00101` = 2 gives `mediaTitolari` = 1, while `D00101` = 3 or 0 gives 0.
      double mediaTitolari =

          getDoubleValue( "D00101" ) == 1 || getDoubleValue( "D00101" ) == 2 ? 1 : 0;

      // This `max( ... )` is a method call, which is separate from the `max` field that holds the
      // upper bound and is rescaled a few lines below.
      double numAdd = max( 1, getNumAdd740_13() - mediaTitolari );

      valoreCalcolato = ( getRicavi() ) / ( 1000 * numAdd );

      if ( Double.isNaN( valoreCalcolato ) || Double.isInfinite( valoreCalcolato ) ) throw new ArithmeticException();

      valoreCalcolato = valoreCalcolato / 1.93627;
      min = min / 1.93627;
      max = max / 1.93627;

      //filtro del segno
      if ( valoreCalcolato < 0 ) segno = 1;

      if ( valoreCalcolato < min || valoreCalcolato > max ) coerente = NON_COERENTE;
    }

    catch ( ArithmeticException e )
    {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
      min = min / 1.93627;
      max = max / 1.93627;
    }

  }

  private void formula8_760() throws Exception {

    //ok quadro C tavola SM04U

    try
    {

      double mediaTitolari =

          getDoubleValue( "D00101" ) == 1 || getDoubleValue( "D00101" ) == 2 ? 1 : 0;

      double numAdd = max( 1, getNumAdd750760_13() - mediaTitolari );

      valoreCalcolato = ( getRicavi() ) / ( 1000 * numAdd );

      if ( Double.isNaN( valoreCalcolato ) || Double.isInfinite( valoreCalcolato ) ) throw new ArithmeticException();

      valoreCalcolato = valoreCalcolato / 1.93627;
      min = min / 1.93627;
      max = max / 1.93627;

      //filtro del segno
      if ( valoreCalcolato < 0 ) segno = 1;

      if ( valoreCalcolato < min || valoreCalcolato > max ) coerente = NON_COERENTE;
    }

    catch ( ArithmeticException e )
    {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
      min = min / 1.93627;
      max = max / 1.93627;
    }

  }

  /**
   * Revenue in thousands divided by a worker count specific to SG73A for the `_740` model. The
   * value and bounds are then rescaled by 1.93627.
   */
  private void formula9_740() throws Exception {

    //ok quadro D tavola SG73A

    try
    {

      // Example: revenue 180000 becomes 180 thousand. Divided by a count of 1.2, that is 150,
      // which is about 77.47 after rescaling.
      valoreCalcolato = ( getRicavi() / 1000 ) / ( getNumAddProf740Sg73a() );

      if ( Double.isNaN( valoreCalcolato ) || Double.isInfinite( valoreCalcolato ) ) throw new ArithmeticException();

      valoreCalcolato = valoreCalcolato / 1.93627;
      min = min / 1.93627;
      max = max / 1.93627;

      //filtro del segno
      if ( valoreCalcolato < 0 ) segno = 1;

      if ( valoreCalcolato < min || valoreCalcolato > max ) coerente = NON_COERENTE;
    }

    catch ( ArithmeticException e )
    {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
      min = min / 1.93627;
      max = max / 1.93627;
    }

  }

  private void formula9_760() throws Exception {

    //ok quadro D tavola SG73A

    try
    {

      valoreCalcolato = ( getRicavi() / 1000 ) / ( getNumAddProf750760Sg73a() );

      if ( Double.isNaN( valoreCalcolato ) || Double.isInfinite( valoreCalcolato ) ) throw new ArithmeticException();

      valoreCalcolato = valoreCalcolato / 1.93627;
      min = min / 1.93627;
      max = max / 1.93627;

      //filtro del segno
      if ( valoreCalcolato < 0 ) segno = 1;

      if ( valoreCalcolato < min || valoreCalcolato > max ) coerente = NON_COERENTE;
    }

    catch ( ArithmeticException e )
    {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
      min = min / 1.93627;
      max = max / 1.93627;
    }

  }

  /**
   * Revenue per thousand workers, with the count taken from `getNumAdd2005( 5, 3 )`. There is no
   * rescale, so `min` and `max` are used as stored.
   */
  private void formula12_740() throws Exception {

    //ok quadro C tavole TM09A TM09B TM10U TM07U TM06B TM16U TM27A TM27B TM28U
    //              TM03A TM03B TM03C TM03D TM15A TM08U TM40A

    try
    {

      // The `_750` version is identical except that its first argument to `getNumAdd2005` is 6
      // instead of 5.
      valoreCalcolato = ( getRicavi() ) / ( getNumAdd2005( 5, 3 ) * 1000 );

      if ( Double.isNaN( valoreCalcolato ) || Double.isInfinite( valoreCalcolato ) ) throw new ArithmeticException();

      //filtro del segno
      if ( valoreCalcolato < 0 ) segno = 1;

      if ( valoreCalcolato < min || valoreCalcolato > max ) coerente = NON_COERENTE;
    }

    catch ( ArithmeticException e )
    {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }

  }

  private void formula12_750() throws Exception {

    //ok quadro C tavole TM09A TM09B TM10U TM07U TM06B TM16U TM27A TM27B TM28U
    //              TM03A TM03B TM03C TM03D TM15A TM08U TM40A

    try
    {

      // Reached through every formula-12 study code whose key ends in `_750`, such as TM09A, TM03C
      // and TM40A.
      valoreCalcolato = ( getRicavi() ) / ( getNumAdd2005( 6, 3 ) * 1000 );

      if ( Double.isNaN( valoreCalcolato ) || Double.isInfinite( valoreCalcolato ) ) throw new ArithmeticException();

      //filtro del segno
      if ( valoreCalcolato < 0 ) segno = 1;

      if ( valoreCalcolato < min || valoreCalcolato > max ) coerente = NON_COERENTE;
    }

    catch ( ArithmeticException e )
    {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }

  }

  /**
   * Adds the amount in field `F01501` to revenue before dividing by the count from
   * `getNumAdd2005Aggi( 5, 3 )` times 1000. There is no rescale.
   */
  private void formula13_740() throws Exception {

    //ok quadro A tavola TM06A TM20U

    try
    {

      // Example: revenue 200000 plus 50000 from `F01501` is 250000. With a count of 2.5, that
      // gives 250000 / 2500 = 100.
      valoreCalcolato = ( getRicavi() + getDoubleValue( "F01501" ) ) / ( getNumAdd2005Aggi( 5, 3 ) * 1000 );

      if ( Double.isNaN( valoreCalcolato ) || Double.isInfinite( valoreCalcolato ) ) throw new ArithmeticException();

      //filtro del segno
      if ( valoreCalcolato < 0 ) segno = 1;

      if ( valoreCalcolato < min || valoreCalcolato > max ) coerente = NON_COERENTE;
    }

    catch ( ArithmeticException e )
    {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }

  }

  private void formula13_750() throws Exception {

    //ok quadro A tavola TM06A TM20U

    try
    {

      valoreCalcolato = ( getRicavi() + getDoubleValue( "F01501" ) ) / ( getNumAdd2005Aggi( 6, 3 ) * 1000 );

      if ( Double.isNaN( valoreCalcolato ) || Double.isInfinite( valoreCalcolato ) ) throw new ArithmeticException();

      //filtro del segno
      if ( valoreCalcolato < 0 ) segno = 1;

      if ( valoreCalcolato < min || valoreCalcolato > max ) coerente = NON_COERENTE;
    }

    catch ( ArithmeticException e )
    {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }

  }

  /**
   * Divides construction revenue by the count from `getNumAdd2005( 5, 1 )` times 1000, without
   * rescaling. The `_750` version passes 6 as the first argument.
   */
  private void formula14_740() throws Exception {

    //ok tavola TG75U

    try
    {

      // Zero or negative construction revenue is declared not calculable before any division takes
      // place. This is unlike `formula10`, where zero revenue still gives a calculable value of 0.
      if ( getRicaviEdilizia() <= 0 ) throw new ArithmeticException();

      valoreCalcolato = ( getRicaviEdilizia() ) / ( getNumAdd2005( 5, 1 ) * 1000 );

      if ( Double.isNaN( valoreCalcolato ) || Double.isInfinite( valoreCalcolato ) ) throw new ArithmeticException();

      //filtro del segno
      if ( valoreCalcolato < 0 ) segno = 1;

      if ( valoreCalcolato < min || valoreCalcolato > max ) coerente = NON_COERENTE;
    }

    catch ( ArithmeticException e )
    {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }

  }

  private void formula14_750() throws Exception {

    //ok tavola TG75U

    try
    {

      if ( getRicaviEdilizia() <= 0 ) throw new ArithmeticException();

      valoreCalcolato = ( getRicaviEdilizia() ) / ( getNumAdd2005( 6, 1 ) * 1000 );

      if ( Double.isNaN( valoreCalcolato ) || Double.isInfinite( valoreCalcolato ) ) throw new ArithmeticException();

      //filtro del segno
      if ( valoreCalcolato < 0 ) segno = 1;

      if ( valoreCalcolato < min || valoreCalcolato > max ) coerente = NON_COERENTE;
    }

    catch ( ArithmeticException e )
    {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }

  }

  /**
   * Builds a worker count from the A-section fields, then takes off one unit when `D00101` is 1 or
   * 2. That count goes through the `max` call with 1, and revenue is divided by it times 1000 with
   * no rescale.
   */
  private void formula15_740() throws Exception {

    //ok quadro A tavola TM04U

    try
    {

      // The count is 1 plus (A001 to A004, column 01) / 312, plus A00501, plus (A007 to A010,
      // column 02) / 100. Example: a sum of 624 gives 2, A00501 = 1, and a sum of 50 gives 0.5, so
      // the total is 1 + 2 + 1 + 0.5 = 4.5.
      double lso =

          1 +

          ( getDoubleValue( "A00101" ) + getDoubleValue( "A00201" )

            + getDoubleValue( "A00301" ) + getDoubleValue( "A00401" ) ) / 312 +

          getDoubleValue( "A00501" ) +

          ( getDoubleValue( "A00702" ) + getDoubleValue( "A00802" ) +

            getDoubleValue( "A00902" ) + getDoubleValue( "A01002" ) ) / 100;

      double mediaTitolari =

          getDoubleValue( "D00101" ) == 1 || getDoubleValue( "D00101" ) == 2 ? 1 : 0;

      // Continuing the example with `D00101` = 1: the count becomes 4.5 - 1 = 3.5. With revenue
      // 350000, the value is 350000 / 3500 = 100.
      double numAdd = max( lso - mediaTitolari, 1 );

      valoreCalcolato = ( getRicavi() ) / ( numAdd * 1000 );

      if ( Double.isNaN( valoreCalcolato ) || Double.isInfinite( valoreCalcolato ) ) throw new ArithmeticException();

      //filtro del segno
      if ( valoreCalcolato < 0 ) segno = 1;

      if ( valoreCalcolato < min || valoreCalcolato > max ) coerente = NON_COERENTE;
    }

    catch ( ArithmeticException e )
    {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }

  }

  private void formula15_750() throws Exception {

    //ok quadro A tavola TM04U

    try
    {

      // This count has no leading 1. It uses the column-02 fields A008 to A012 divided by 100 and
      // adds A01301. Example: a sum of 624 gives 2, A00501 = 1, a sum of 100 gives 1, and A01301 =
      // 1, so the total is 5.
      double lso =

          ( getDoubleValue( "A00101" ) + getDoubleValue( "A00201" )

            + getDoubleValue( "A00301" ) + getDoubleValue( "A00401" ) ) / 312 +

          getDoubleValue( "A00501" ) +

          ( ( getDoubleValue( "A00802" ) + getDoubleValue( "A00902" ) +

            getDoubleValue( "A01002" ) + getDoubleValue( "A01102" ) + getDoubleValue( "A01202" ) ) / 100 +

          getDoubleValue( "A01301" ) );

      double mediaTitolari =

          getDoubleValue( "D00101" ) == 1 || getDoubleValue( "D00101" ) == 2 ? 1 : 0;

      double numAdd = max( lso - mediaTitolari, 1 );

      valoreCalcolato = ( getRicavi() ) / ( numAdd * 1000 );

      if ( Double.isNaN( valoreCalcolato ) || Double.isInfinite( valoreCalcolato ) ) throw new ArithmeticException();

      //filtro del segno
      if ( valoreCalcolato < 0 ) segno = 1;

      if ( valoreCalcolato < min || valoreCalcolato > max ) coerente = NON_COERENTE;
    }

    catch ( ArithmeticException e )
    {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }

  }

  /**
   * A fixed label for this index type, independent of which formula was chosen.
   */
  public String getDescrizione() { return "Produttivita' per addetto"; }

}
