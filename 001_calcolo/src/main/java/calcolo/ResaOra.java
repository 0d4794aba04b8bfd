/*
 * Computes one ratio index for a declaration and checks it against a range. The constructor fills
 * a table that maps a study code joined with a declaration-model key to the name of a private
 * formula method, then calls that method by reflection on the same instance. Each formula writes
 * its result into fields inherited from Indice: valoreCalcolato, segno, coerente and calcolabile.
 * Most formulas also rescale min and max. The table must be filled before the lookup runs, and all
 * of the work happens during construction, so the results can be read as soon as the object
 * exists.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Hashtable;

/**
 * Holds no result fields of its own. Everything a formula produces goes into the Indice fields,
 * and each formula only ever moves segno to 1 and coerente or calcolabile to the negative
 * constants. Any other starting value comes from the superclass.
 */
public class ResaOra extends Indice {
	/**
	 * Each key is a study code concatenated with the inherited _740 or _750 value, and each value
	 * is a method name in this class. Because the table is a raw Hashtable, the constructor casts
	 * the value to String. A key with no entry returns null.
	 */
	private Hashtable tabellaFormule = new Hashtable();
	/**
	 * The call order matters here. caricaTabellaFormule must run before the reflective lookup,
	 * because the lookup reads tabellaFormule. The study code and modelloDichiarazione must also
	 * already be available when the key is built.
	 */
	public ResaOra(Calcolo calcolo_) {
		super(calcolo_);
		caricaTabellaFormule();
		// getClass().toString() yields "class " followed by the qualified name, so substring(6)
		// leaves just the name that Class.forName expects. If the key is missing,
		// getDeclaredMethod receives null and fails. Any ArithmeticException a formula throws is
		// handled inside the formula, and any other exception reaches the catch below.
		try {
			// invoca per riflessione la formula associata a studio e modello di dichiarazione
			Class.forName(getClass().toString().substring(6)).getDeclaredMethod((String) tabellaFormule.get(calcolo_.getCodiceStudio()+modelloDichiarazione)).invoke(this);
		} catch (Exception e) {
			// The exception is only logged and not rethrown, so construction still succeeds. In
			// that case the result fields keep whatever values they had before the formula ran, or
			// the values reached before it failed.
			MetodiUtili.logEccezioni(e);
		}
	}
	/**
	 * Registers two entries per study: the _740 key maps to a method ending in _740, and the _750
	 * key maps to a method ending in _760. Many studies share one formula. Hashtable.put replaces
	 * an existing value, so if a study key were registered twice, only the later method name would
	 * be used.
	 */
	private void caricaTabellaFormule() {
		tabellaFormule.put("SG33U"+_740, "formula1_740");
		// The _750 key points at the _760 variant, because no method name here ends in _750.
		tabellaFormule.put("SG33U"+_750, "formula1_760");
		
		tabellaFormule.put("SG34U"+_740, "formula1_740");
		tabellaFormule.put("SG34U"+_750, "formula1_760");
		
		tabellaFormule.put("SG51U"+_740, "formula1_740");
		tabellaFormule.put("SG51U"+_750, "formula1_760");
		
		tabellaFormule.put("SG70U"+_740, "formula1_740");
		tabellaFormule.put("SG70U"+_750, "formula1_760");
		
		// SG73B is the only study mapped to formula9, which picks between two divisors according
		// to tipoReddito.
		tabellaFormule.put("SG73B"+_740, "formula9_740");
		tabellaFormule.put("SG73B"+_750, "formula9_760");   
		
        // All eight SG61 codes, from A to H, share formula2. In the _760 variant, formula2 takes
        // its divisor from getNumAdd750760_13 rather than from an SG61-specific helper.
        tabellaFormule.put("SG61A"+_740, "formula2_740");
		tabellaFormule.put("SG61A"+_750, "formula2_760");
		
		tabellaFormule.put("SG61B"+_740, "formula2_740");
		tabellaFormule.put("SG61B"+_750, "formula2_760");
		
		tabellaFormule.put("SG61C"+_740, "formula2_740");
		tabellaFormule.put("SG61C"+_750, "formula2_760");
		
		tabellaFormule.put("SG61D"+_740, "formula2_740");
		tabellaFormule.put("SG61D"+_750, "formula2_760");
		
		tabellaFormule.put("SG61E"+_740, "formula2_740");
		tabellaFormule.put("SG61E"+_750, "formula2_760");
		
		tabellaFormule.put("SG61F"+_740, "formula2_740");
		tabellaFormule.put("SG61F"+_750, "formula2_760");
		
		tabellaFormule.put("SG61G"+_740, "formula2_740");
		tabellaFormule.put("SG61G"+_750, "formula2_760");
		
		tabellaFormule.put("SG61H"+_740, "formula2_740");
		tabellaFormule.put("SG61H"+_750, "formula2_760");
		
		tabellaFormule.put("SG68U"+_740, "formula4_740");
		tabellaFormule.put("SG68U"+_750, "formula4_760");
		
		tabellaFormule.put("SG56U"+_740, "formula3_740");
		tabellaFormule.put("SG56U"+_750, "formula3_760");
		
		tabellaFormule.put("SG74U"+_740, "formula5_740");
		tabellaFormule.put("SG74U"+_750, "formula5_760");
		
		// Most SK studies use formula6. SK08U goes to formula7, and SK16U, SK19U and SK21U go to
		// formula8, whose tipoReddito 2 branch computes the same quotient as formula6.
		tabellaFormule.put("SK01U"+_740, "formula6_740");
		tabellaFormule.put("SK01U"+_750, "formula6_760");
		
		tabellaFormule.put("SK02U"+_740, "formula6_740");
		tabellaFormule.put("SK02U"+_750, "formula6_760");
		
		tabellaFormule.put("SK03U"+_740, "formula6_740");
		tabellaFormule.put("SK03U"+_750, "formula6_760");
		
		tabellaFormule.put("SK04U"+_740, "formula6_740");
		tabellaFormule.put("SK04U"+_750, "formula6_760");
		
		tabellaFormule.put("SK05U"+_740, "formula6_740");
		tabellaFormule.put("SK05U"+_750, "formula6_760");
		
		tabellaFormule.put("SK06U"+_740, "formula6_740");
		tabellaFormule.put("SK06U"+_750, "formula6_760");
		
		tabellaFormule.put("SK08U"+_740, "formula7_740");
		tabellaFormule.put("SK08U"+_750, "formula7_760");		
		
		tabellaFormule.put("SK16U"+_740, "formula8_740");
		tabellaFormule.put("SK16U"+_750, "formula8_760");
		
		tabellaFormule.put("SK17U"+_740, "formula6_740");
		tabellaFormule.put("SK17U"+_750, "formula6_760");
		
		tabellaFormule.put("SK18U"+_740, "formula6_740");
		tabellaFormule.put("SK18U"+_750, "formula6_760");
		
		tabellaFormule.put("SK19U"+_740, "formula8_740");
		tabellaFormule.put("SK19U"+_750, "formula8_760");
		
		tabellaFormule.put("SK20U"+_740, "formula6_740");
		tabellaFormule.put("SK20U"+_750, "formula6_760");
		
		tabellaFormule.put("SK21U"+_740, "formula8_740");
		tabellaFormule.put("SK21U"+_750, "formula8_760");

        tabellaFormule.put("SK10U"+_740, "formula6_740");
		tabellaFormule.put("SK10U"+_750, "formula6_760");


		tabellaFormule.put("SK22U"+_740, "formula6_740");
		tabellaFormule.put("SK22U"+_750, "formula6_760");
		
		
		
		// Formulas 10 to 19 compare the raw quotient against min and max without dividing by
		// 1.93627, so those limits stay as supplied.
		tabellaFormule.put("SG82U"+_740, "formula10_740");
		tabellaFormule.put("SG82U"+_750, "formula10_760");
		
		tabellaFormule.put("SK23U"+_740, "formula11_740");
		tabellaFormule.put("SK23U"+_750, "formula11_760");
		
		tabellaFormule.put("SK25U"+_740, "formula12_740");
		tabellaFormule.put("SK25U"+_750, "formula12_760");
		
		tabellaFormule.put("SK24U"+_740, "formula15_740");
		tabellaFormule.put("SK24U"+_750, "formula15_760");
		
		tabellaFormule.put("SG87U"+_740, "formula13_740");
		tabellaFormule.put("SG87U"+_750, "formula13_760");
		
		tabellaFormule.put("SG53U"+_740, "formula14_740");
		tabellaFormule.put("SG53U"+_750, "formula14_760");
		
		tabellaFormule.put("SG41U"+_740, "formula17_740");
		tabellaFormule.put("SG41U"+_750, "formula17_760");
		
		tabellaFormule.put("SK26U"+_740, "formula16_740");
		tabellaFormule.put("SK26U"+_750, "formula16_760");
		
		
		tabellaFormule.put("SG91U"+_740, "formula18_740");
		tabellaFormule.put("SG91U"+_750, "formula18_760");
		
		tabellaFormule.put("SG93U"+_740, "formula19_740");
		tabellaFormule.put("SG93U"+_750, "formula19_760");
        
        // SG94U and SK27U use formula6E. It computes the same quotient as formula6 but skips the
        // rescaling by 1.93627.
        tabellaFormule.put("SG94U"+_740, "formula6E_740");
		tabellaFormule.put("SG94U"+_750, "formula6E_760");
        
        tabellaFormule.put("SK27U"+_740, "formula6E_740");
		tabellaFormule.put("SK27U"+_750, "formula6E_760");	
		
		// The TK studies use formula20, 21, 22 or 23. These differ in whether A00301 is counted
		// and in whether the divisor uses 60 * 40 or 45 * 40.
		tabellaFormule.put("TK04U"+_740, "formula20_740");
		tabellaFormule.put("TK04U"+_750, "formula20_760");
		
		tabellaFormule.put("TK18U"+_740, "formula20_740");
		tabellaFormule.put("TK18U"+_750, "formula20_760");  
		
		tabellaFormule.put("TG74U"+_740, "formula21_740");
		tabellaFormule.put("TG74U"+_750, "formula21_760");  
		
		tabellaFormule.put("TK20U"+_740, "formula20_740");
		tabellaFormule.put("TK20U"+_750, "formula20_760");
		
		tabellaFormule.put("TK08U"+_740, "formula22_740");
		tabellaFormule.put("TK08U"+_750, "formula22_760"); 
		
		tabellaFormule.put("TK01U"+_740, "formula20_740");
		tabellaFormule.put("TK01U"+_750, "formula20_760");
		
		tabellaFormule.put("TK05U"+_740, "formula20_740");
		tabellaFormule.put("TK05U"+_750, "formula20_760");
		
		tabellaFormule.put("TK21U"+_740, "formula23_740");
		tabellaFormule.put("TK21U"+_750, "formula23_760"); 
		
		tabellaFormule.put("TK16U"+_740, "formula20_740");
		tabellaFormule.put("TK16U"+_750, "formula20_760"); 
		
		tabellaFormule.put("TK03U"+_740, "formula20_740");
		tabellaFormule.put("TK03U"+_750, "formula20_760");
				
		// SK29U shares formula23 with TK21U.
		tabellaFormule.put("SK29U"+_740, "formula23_740");
		tabellaFormule.put("SK29U"+_750, "formula23_760");  
	}
	/**
	 * Divides getRicavi() by getNumAdd740_17() times 312 times 8, then rescales the value and the
	 * limits. For example, revenue 249600 with a count of 1 gives 249600 / 2496 = 100, and 100 /
	 * 1.93627 is about 51.65.
	 */
	private void formula1_740() throws Exception {
		try{
			valoreCalcolato = getRicavi() / (getNumAdd740_17() * 312 * 8);
			// Floating-point division by zero yields Infinity (or NaN for 0/0) instead of
			// throwing. This test therefore turns such results into an ArithmeticException, so
			// that they share the catch path with any arithmetic failure raised by the getters.
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			
			// The value, min and max are all divided by the same constant, so the range test below
			// compares them on one scale.
			valoreCalcolato = valoreCalcolato / 1.93627;
			min = min / 1.93627;
			max = max / 1.93627;
			
			// segno is only ever set to 1 for a negative result. It is never cleared, so a
			// positive result leaves the inherited value in place.
			if (valoreCalcolato < 0) {
				segno = 1;
			}
			// The bounds are inclusive: a value equal to min or max stays coherent. coerente is
			// only ever moved to NON_COERENTE here and is never set back.
			if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
				coerente = NON_COERENTE;
			}
		}catch(ArithmeticException ae){
			// On failure the value is forced to 0 and the index is marked both not computable and
			// not coherent.
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
			
			// min and max are rescaled on this path as well, so each path divides them exactly
			// once and callers always see them on the same scale. Running a formula a second time
			// on the same instance would divide them again.
			min = min / 1.93627;
			max = max / 1.93627;
		}
	}
	
 	/**
 	 * Same steps as formula1_740, with the divisor taken from getNumAdd750760_17() instead.
 	 */
 	private void formula1_760() throws Exception {
		try{
			valoreCalcolato = getRicavi() / (getNumAdd750760_17() * 312 * 8);
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			
			valoreCalcolato = valoreCalcolato / 1.93627;
			min = min / 1.93627;
			max = max / 1.93627;
			
			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
				coerente = NON_COERENTE;
			}
		}catch(ArithmeticException ae){
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
			
			min = min / 1.93627;
			max = max / 1.93627;
		}
	}
	
	/**
	 * Only when tipoReddito is 2, divides G00701 − G00301 − G00401 by the SG82U count times 40
	 * times 45. For example, 54000 − 9000 − 9000 = 36000 with a count of 2 gives 36000 / 3600 =
	 * 10. There is no rescaling.
	 */
	private void formula10_740() throws Exception {
		try{
			// When tipoReddito is not 2, nothing is assigned. The NaN test and the range test then
			// run on whatever valoreCalcolato already held.
			if(calcolo.tipoReddito == 2) {
				valoreCalcolato = (getDoubleValue("G00701") - getDoubleValue("G00301") - getDoubleValue("G00401")) / (getNumAdd740_SG82U() * 40 * 45);
			}
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			
			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
				coerente = NON_COERENTE;
			}
		}catch(ArithmeticException ae){
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}
	/**
	 * Same as formula10_740, with the count taken from getNumAdd750760_SG82U().
	 */
	private void formula10_760() throws Exception {
		try{
			if(calcolo.tipoReddito == 2) {
				valoreCalcolato = (getDoubleValue("G00701") - getDoubleValue("G00301") - getDoubleValue("G00401")) / (getNumAdd750760_SG82U() * 40 * 45);
			}
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			
			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
				coerente = NON_COERENTE;
			}
		}catch(ArithmeticException ae){
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}
	

	/**
	 * Same guarded, unscaled quotient as formula10_740, with the divisor from
	 * getNumAdd740_SK23U(). A count of 0 makes the quotient infinite or NaN, which is handled as
	 * not computable.
	 */
	private void formula11_740() throws Exception {
		try{
			if(calcolo.tipoReddito == 2) {
				valoreCalcolato = (getDoubleValue("G00701") - getDoubleValue("G00301") - getDoubleValue("G00401")) / (getNumAdd740_SK23U() * 40 * 45);
			}
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			
			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
				coerente = NON_COERENTE;
			}
		}catch(ArithmeticException ae){
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}		
	}
	/**
	 * The _760 counterpart of formula11_740, using getNumAdd750760_SK23U().
	 */
	private void formula11_760() throws Exception {
		try{
			if(calcolo.tipoReddito == 2) {
				valoreCalcolato = (getDoubleValue("G00701") - getDoubleValue("G00301") - getDoubleValue("G00401")) / (getNumAdd750760_SK23U() * 40 * 45);
			}
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			
			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
				coerente = NON_COERENTE;
			}
		}catch(ArithmeticException ae){
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}	
	}
	
	/**
	 * Unlike formula10 and formula11, this computes the quotient whatever tipoReddito is. The
	 * divisor is getNumAdd740_SK25U() times 1800, and there is no rescaling.
	 */
	private void formula12_740() throws Exception {
		try{
			valoreCalcolato = (getDoubleValue("G00701") - getDoubleValue("G00301") - getDoubleValue("G00401")) / (getNumAdd740_SK25U() * 40 * 45);
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			
			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
				coerente = NON_COERENTE;
			}
		}catch(ArithmeticException ae){
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}
	/**
	 * Same as formula12_740, using getNumAdd750760_SK25U(). This version is also not guarded by
	 * tipoReddito.
	 */
	private void formula12_760() throws Exception {
		try{
			valoreCalcolato = (getDoubleValue("G00701") - getDoubleValue("G00301") - getDoubleValue("G00401")) / (getNumAdd750760_SK25U() * 40 * 45);
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			
			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
				coerente = NON_COERENTE;
			}
		}catch(ArithmeticException ae){
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}
		
	/**
	 * Computes only when tipoReddito is 2. It passes 2 to getNumAdd740_16_SG87U, the same value
	 * that the branch tests.
	 */
	private void formula13_740() throws Exception {
		try{
			if(calcolo.tipoReddito == 2) {
				valoreCalcolato = (getDoubleValue("G00701") - getDoubleValue("G00301") - getDoubleValue("G00401")) / (getNumAdd740_16_SG87U(2) * 40 * 45);
			}
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			
			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
				coerente = NON_COERENTE;
			}
		}catch(ArithmeticException ae){
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}
	/**
	 * The _760 counterpart of formula13_740. It passes 2 to getNumAdd750760_16_SG87U and only
	 * computes when tipoReddito is 2.
	 */
	private void formula13_760() throws Exception {
		try{
			if(calcolo.tipoReddito == 2) {
				valoreCalcolato = (getDoubleValue("G00701") - getDoubleValue("G00301") - getDoubleValue("G00401")) / (getNumAdd750760_16_SG87U(2) * 40 * 45);
			}
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			
			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
				coerente = NON_COERENTE;
			}
		}catch(ArithmeticException ae){
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}
	
	/**
	 * Computes only when tipoReddito is 2, with the divisor from getNumAdd740_16_SG53U(2) times
	 * 1800. The limits are not rescaled.
	 */
	private void formula14_740() throws Exception {
		try{
			if(calcolo.tipoReddito == 2) {
				valoreCalcolato = (getDoubleValue("G00701") - getDoubleValue("G00301") - getDoubleValue("G00401")) / (getNumAdd740_16_SG53U(2) * 40 * 45);
			}
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			
			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
				coerente = NON_COERENTE;
			}
		}catch(ArithmeticException ae){
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}
	/**
	 * The _760 counterpart of formula14_740, with the count from getNumAdd750760_16_SG53U(2).
	 */
	private void formula14_760() throws Exception {
		try{
			if(calcolo.tipoReddito == 2) {
				valoreCalcolato = (getDoubleValue("G00701") - getDoubleValue("G00301") - getDoubleValue("G00401")) / (getNumAdd750760_16_SG53U(2)  * 40 * 45);
			}
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			
			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
				coerente = NON_COERENTE;
			}
		}catch(ArithmeticException ae){
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}
	
	/**
	 * Computes whatever tipoReddito is, dividing the G difference by getNumAdd740_SK24U() times
	 * 1800. The result is compared unscaled.
	 */
	private void formula15_740() throws Exception {
		try{
			valoreCalcolato = (getDoubleValue("G00701") - getDoubleValue("G00301") - getDoubleValue("G00401")) / (getNumAdd740_SK24U() * 40 * 45);
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			
			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
				coerente = NON_COERENTE;
			}
		}catch(ArithmeticException ae){
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}
	/**
	 * Same as formula15_740, using getNumAdd750760_SK24U(), and likewise not guarded by
	 * tipoReddito.
	 */
	private void formula15_760() throws Exception {
		try{
			valoreCalcolato = (getDoubleValue("G00701") - getDoubleValue("G00301") - getDoubleValue("G00401")) / (getNumAdd750760_SK24U() * 40 * 45);
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			
			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
				coerente = NON_COERENTE;
			}
		}catch(ArithmeticException ae){
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}
	
	/**
	 * Computes only when tipoReddito is 2, with the divisor from getNumAdd740_SK26U(). The limits
	 * are not rescaled.
	 */
	private void formula16_740() throws Exception {
		try{
			if(calcolo.tipoReddito == 2) {
				valoreCalcolato = (getDoubleValue("G00701") - getDoubleValue("G00301") - getDoubleValue("G00401")) / (getNumAdd740_SK26U() * 40 * 45);
			}
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			
			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
				coerente = NON_COERENTE;
			}
		}catch(ArithmeticException ae){
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}
	/**
	 * The _760 counterpart of formula16_740, using getNumAdd750760_SK26U().
	 */
	private void formula16_760() throws Exception {
		try{
			if(calcolo.tipoReddito == 2) {
				valoreCalcolato = (getDoubleValue("G00701") - getDoubleValue("G00301") - getDoubleValue("G00401")) / (getNumAdd750760_SK26U() * 40 * 45);
			}
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			
			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
				coerente = NON_COERENTE;
			}
		}catch(ArithmeticException ae){
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}
	
	/**
	 * Unlike formula17_760, this computes the quotient whatever tipoReddito is. It still passes 2
	 * to getNumAdd740_17_SG41U.
	 */
	private void formula17_740() throws Exception {
		try{
					
			valoreCalcolato = (getDoubleValue("G00701") - getDoubleValue("G00301") - getDoubleValue("G00401")) / (getNumAdd740_17_SG41U(2) * 40 * 45);
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			
			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
				coerente = NON_COERENTE;
			}
		}catch(ArithmeticException ae){
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}
	/**
	 * Computes only when tipoReddito is 2, with the divisor from getNumAdd750760_17_SG41U(2).
	 */
	private void formula17_760() throws Exception {
		try{
			if(calcolo.tipoReddito == 2) {
				valoreCalcolato = (getDoubleValue("G00701") - getDoubleValue("G00301") - getDoubleValue("G00401")) / (getNumAdd750760_17_SG41U(2) * 40 * 45);
			}
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			
			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
				coerente = NON_COERENTE;
			}
		}catch(ArithmeticException ae){
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}
	
	/**
	 * Computes only when tipoReddito is 2, with the divisor from getNumAdd740_SG91U() times 1800.
	 * The limits are not rescaled.
	 */
	private void formula18_740() throws Exception {
		try{
			if(calcolo.tipoReddito == 2) {
				valoreCalcolato = (getDoubleValue("G00701") - getDoubleValue("G00301") - getDoubleValue("G00401")) / (getNumAdd740_SG91U() * 40 * 45);
			}
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			
			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
				coerente = NON_COERENTE;
			}
		}catch(ArithmeticException ae){
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}
	/**
	 * The _760 counterpart of formula18_740, using getNumAdd750760_SG91U().
	 */
	private void formula18_760() throws Exception {
		try{
			if(calcolo.tipoReddito == 2) {
				valoreCalcolato = (getDoubleValue("G00701") - getDoubleValue("G00301") - getDoubleValue("G00401")) / (getNumAdd750760_SG91U() * 40 * 45);
			}
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			
			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
				coerente = NON_COERENTE;
			}
		}catch(ArithmeticException ae){
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}
	
	/**
	 * Computes whatever tipoReddito is, dividing the G difference by getNumAdd740_SG93U() times
	 * 1800. The result is not rescaled.
	 */
	private void formula19_740() throws Exception {
		try{
			valoreCalcolato = (getDoubleValue("G00701") - getDoubleValue("G00301") - getDoubleValue("G00401")) / (getNumAdd740_SG93U() * 40 * 45);
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			
			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
				coerente = NON_COERENTE;
			}
		}catch(ArithmeticException ae){
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}
	/**
	 * Same as formula19_740, using getNumAdd750760_SG93U().
	 */
	private void formula19_760() throws Exception {
		try{
			valoreCalcolato = (getDoubleValue("G00701") - getDoubleValue("G00301") - getDoubleValue("G00401")) / (getNumAdd750760_SG93U() * 40 * 45);
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			
			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
				coerente = NON_COERENTE;
			}
		}catch(ArithmeticException ae){
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}
	
	/**
	 * Revenue per unit: getRicavi() divided by getNumAdd740_SG61() times 2496, then rescaled
	 * together with min and max.
	 */
	private void formula2_740() throws Exception {
		try{
			valoreCalcolato = getRicavi() / (getNumAdd740_SG61() * 312 * 8);
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			
			valoreCalcolato = valoreCalcolato / 1.93627;
			min = min / 1.93627;
			max = max / 1.93627;
			
			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
				coerente = NON_COERENTE;
			}
		}catch(ArithmeticException ae){
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
			
			min = min / 1.93627;
			max = max / 1.93627;
		}
	}
	/**
	 * Same steps as formula2_740, but the count comes from getNumAdd750760_13() rather than an
	 * SG61-specific helper.
	 */
	private void formula2_760() throws Exception {
		try{
			valoreCalcolato = getRicavi() / (getNumAdd750760_13() * 312 * 8);
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();

			valoreCalcolato = valoreCalcolato / 1.93627;
			min = min / 1.93627;
			max = max / 1.93627;
			
			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
				coerente = NON_COERENTE;
			}
		}catch(ArithmeticException ae){
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
			
			min = min / 1.93627;
			max = max / 1.93627;
		}
	}
	
	/**
	 * Picks the formula by tipoReddito. With 2, it divides the G difference by
	 * getNumAdd740_13_SG56U(2) times 1800. Otherwise it divides getRicavi() by
	 * getNumAdd740_13_SG56U(1) times 2496. Both branches are then rescaled by 1.93627.
	 */
	private void formula3_740() throws Exception {
		try{
			if(calcolo.tipoReddito == 2) {
				valoreCalcolato = (getDoubleValue("G00701") - getDoubleValue("G00401") - getDoubleValue("G00301")) / (getNumAdd740_13_SG56U(2) * 40 * 45);
			}else{
				// The argument passed to the count helper mirrors the branch taken: 1 here and 2
				// above.
				valoreCalcolato = getRicavi() / (getNumAdd740_13_SG56U(1) * 312 * 8);
			}
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			
			valoreCalcolato = valoreCalcolato / 1.93627;
			min = min / 1.93627;
			max = max / 1.93627;
			
			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
				coerente = NON_COERENTE;
			}
		}catch(ArithmeticException ae){
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
			
			min = min / 1.93627;
			max = max / 1.93627;
		}
	}
	/**
	 * The _760 counterpart of formula3_740, with counts from getNumAdd750760_13_SG56U(2) or
	 * getNumAdd750760_13_SG56U(1).
	 */
	private void formula3_760() throws Exception {
		try{
			if(calcolo.tipoReddito == 2) {
				valoreCalcolato = (getDoubleValue("G00701") - getDoubleValue("G00401") - getDoubleValue("G00301")) / (getNumAdd750760_13_SG56U(2)  * 40 * 45);
			}else{
				valoreCalcolato = getRicavi() / (getNumAdd750760_13_SG56U(1) * 312 * 8);
			}
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			
			valoreCalcolato = valoreCalcolato / 1.93627;
			min = min / 1.93627;
			max = max / 1.93627;
			
			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
				coerente = NON_COERENTE;
			}
		}catch(ArithmeticException ae){
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
			
		    min = min / 1.93627;
			max = max / 1.93627;
		}
	}
		
	/**
	 * getRicavi() divided by getNumAdd740_SG68U() times 2496, then rescaled. It does not branch on
	 * tipoReddito.
	 */
	private void formula4_740() throws Exception {
		try{
			valoreCalcolato = getRicavi() / (getNumAdd740_SG68U() * 312 * 8);
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			
			valoreCalcolato = valoreCalcolato / 1.93627;
			min = min / 1.93627;
			max = max / 1.93627;
			
			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
				coerente = NON_COERENTE;
			}
		}catch(ArithmeticException ae){
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
			
			min = min / 1.93627;
			max = max / 1.93627;
		}
	}
	/**
	 * Same as formula4_740, using getNumAdd750760_SG68U().
	 */
	private void formula4_760() throws Exception {
		try{
			valoreCalcolato = getRicavi() / (getNumAdd750760_SG68U() * 312 * 8);
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			
			valoreCalcolato = valoreCalcolato / 1.93627;
			min = min / 1.93627;
			max = max / 1.93627;
			
			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
				coerente = NON_COERENTE;
			}
		}catch(ArithmeticException ae){
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
			
			min = min / 1.93627;
			max = max / 1.93627;
		}
	}
	
	/**
	 * Same two-branch shape as formula3_740, with counts from getNumAdd740_13_SG74U(2) or
	 * getNumAdd740_13_SG74U(1).
	 */
	private void formula5_740() throws Exception {
		try{
			if(calcolo.tipoReddito == 2) {
				valoreCalcolato = (getDoubleValue("G00701") - getDoubleValue("G00401") - getDoubleValue("G00301")) / (getNumAdd740_13_SG74U(2) * 40 * 45);
			}else{
				valoreCalcolato = getRicavi() / (getNumAdd740_13_SG74U(1) * 312 * 8);
			}
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			
			valoreCalcolato = valoreCalcolato / 1.93627;
			min = min / 1.93627;
			max = max / 1.93627;
			
			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
				coerente = NON_COERENTE;
			}
		}catch(ArithmeticException ae){
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
			
			min = min / 1.93627;
			max = max / 1.93627;
		}
	}
	/**
	 * The _760 counterpart of formula5_740, using getNumAdd750760_13_SG74U.
	 */
	private void formula5_760() throws Exception {
		try{
			if(calcolo.tipoReddito == 2) {
				valoreCalcolato = (getDoubleValue("G00701") - getDoubleValue("G00401") - getDoubleValue("G00301")) / (getNumAdd750760_13_SG74U(2) * 40 * 45);
			}else{
				valoreCalcolato = getRicavi() / (getNumAdd750760_13_SG74U(1)  * 312 * 8);
			}
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			
			valoreCalcolato = valoreCalcolato / 1.93627;
			min = min / 1.93627;
			max = max / 1.93627;
			
			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
				coerente = NON_COERENTE;
			}
		}catch(ArithmeticException ae){
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
			
			min = min / 1.93627;
            max = max / 1.93627;
		}
	}
	
	/**
	 * The divisor is 1800 times collaboratori. For example, A00101 = 312, A00201 = 0 and a
	 * correction factor of 1 give collaboratori = 2. A G difference of 36000 then gives 36000 /
	 * 3600 = 10, which is rescaled to about 5.16.
	 */
	private void formula6_740() throws Exception {
		try{	
					
				// A sum of 0 with a zero correction factor makes collaboratori zero. The quotient
				// then becomes infinite or NaN and is flagged as not computable. A negative
				// collaboratori flips the sign of the result, which then sets segno.
				double collaboratori  = ((getDoubleValue("A00101") + getDoubleValue("A00201")) / 312) +
				                        fattoreCorrettivoProf740();	
				
			    valoreCalcolato = (getDoubleValue("G00701") - getDoubleValue("G00401") - getDoubleValue("G00301")) / ( 45 * 40 * collaboratori);
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			
			valoreCalcolato = valoreCalcolato / 1.93627;
			min = min / 1.93627;
			max = max / 1.93627;
			
			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
				coerente = NON_COERENTE;
			}
		}catch(ArithmeticException ae){
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
			
			min = min / 1.93627;
			max = max / 1.93627;
		}
	}
	/**
	 * Like formula6_740, except that fattoreCorrettivoProf750760() is multiplied by A00501 before
	 * being added to the day-based count.
	 */
	private void formula6_760() throws Exception {
		try{	
					
				double collaboratori  = ((getDoubleValue("A00101") + getDoubleValue("A00201")) / 312) +
				                          fattoreCorrettivoProf750760() * getDoubleValue("A00501");	
				
			    valoreCalcolato = (getDoubleValue("G00701") - getDoubleValue("G00401") - getDoubleValue("G00301")) / (45 * 40 * collaboratori);
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			
			valoreCalcolato = valoreCalcolato / 1.93627;
			min = min / 1.93627;
			max = max / 1.93627;
			
			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
				coerente = NON_COERENTE;
			}
		}catch(ArithmeticException ae){
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
			
			min = min / 1.93627;
			max = max / 1.93627;
		}
	}
	
	/**
	 * The same quotient as formula6_740, but without rescaling, so min and max are compared
	 * exactly as supplied.
	 */
	private void formula6E_740() throws Exception {
		try{	
					
				double collaboratori  = ((getDoubleValue("A00101") + getDoubleValue("A00201")) / 312) +
				                         fattoreCorrettivoProf740();	
				
			    valoreCalcolato = (getDoubleValue("G00701") - getDoubleValue("G00401") - getDoubleValue("G00301")) / ( 45 * 40 * collaboratori);
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			
			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
				coerente = NON_COERENTE;
			}
		}catch(ArithmeticException ae){
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}
	/**
	 * The same quotient as formula6_760, with the A00501-weighted correction and no rescaling.
	 */
	private void formula6E_760() throws Exception {
		try{	
					
				double collaboratori  = ((getDoubleValue("A00101") + getDoubleValue("A00201")) / 312) +
				                          fattoreCorrettivoProf750760() * getDoubleValue("A00501");	
				
			    valoreCalcolato = (getDoubleValue("G00701") - getDoubleValue("G00401") - getDoubleValue("G00301")) / (45 * 40 * collaboratori);
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			
			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
				coerente = NON_COERENTE;
			}
		}catch(ArithmeticException ae){
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}
	
	
	/**
	 * With tipoReddito 2, Math.max clamps the numerator at 0, so this branch cannot yield a
	 * negative value while the divisor is positive. Otherwise it divides getRicavi() by
	 * getNumAddProf740_SK08U(1) times 2496. Both branches are rescaled.
	 */
	private void formula7_740() throws Exception {
		try{
			if(calcolo.tipoReddito == 2) {
				valoreCalcolato = Math.max(0,getRicavi() - getDoubleValue("G00401") - getDoubleValue("G00301")) / (getNumAddProf740_SK08U(2) * 40 * 45);
			}else{
				valoreCalcolato = getRicavi() / (getNumAddProf740_SK08U(1) * 312 * 8);
			}
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			
			valoreCalcolato = valoreCalcolato / 1.93627;
			min = min / 1.93627;
			max = max / 1.93627;
			
			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
				coerente = NON_COERENTE;
			}
		}catch(ArithmeticException ae){
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
			
			min = min / 1.93627;
			max = max / 1.93627;
		}
	}
	/**
	 * The _760 counterpart of formula7_740, using getNumAddProf750760_SK08U.
	 */
	private void formula7_760() throws Exception {
		try{
			if(calcolo.tipoReddito == 2) {
				valoreCalcolato = Math.max(0,getRicavi() - getDoubleValue("G00401") - getDoubleValue("G00301")) / (getNumAddProf750760_SK08U(2) * 40 * 45);
			}else{
				valoreCalcolato = getRicavi() / (getNumAddProf750760_SK08U(1) * 312 * 8);
			}
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			
			valoreCalcolato = valoreCalcolato / 1.93627;
			min = min / 1.93627;
			max = max / 1.93627;
			
			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
				coerente = NON_COERENTE;
			}
		}catch(ArithmeticException ae){
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
			
			min = min / 1.93627;
			max = max / 1.93627;
		}
	}
	
	/**
	 * With tipoReddito 2, computes the same collaboratori quotient as formula6_740. Otherwise it
	 * divides getRicavi() by getNumAddProf740() times 2496. Either result is then rescaled.
	 */
	private void formula8_740() throws Exception {
		try{
			if(calcolo.tipoReddito == 2) {	
				double collaboratori  = ((getDoubleValue("A00101") + getDoubleValue("A00201")) / 312) +
                                          fattoreCorrettivoProf740();
					
				valoreCalcolato = (getDoubleValue("G00701") - getDoubleValue("G00401") - getDoubleValue("G00301")) / (45 * 40 * collaboratori);
			}else{
				valoreCalcolato = getRicavi() / (getNumAddProf740() * 312 * 8);
			}
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			
			valoreCalcolato = valoreCalcolato / 1.93627;
			min = min / 1.93627;
			max = max / 1.93627;
			
			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
				coerente = NON_COERENTE;
			}
		}catch(ArithmeticException ae){
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
			
			min = min / 1.93627;
			max = max / 1.93627;
		}
	}
	/**
	 * The _760 counterpart of formula8_740. Its collaboratori uses the A00501-weighted correction,
	 * and its other branch uses getNumAddProf750760().
	 */
	private void formula8_760() throws Exception {
		try{
			if(calcolo.tipoReddito == 2) {
				double collaboratori  = ((getDoubleValue("A00101") + getDoubleValue("A00201")) / 312) +
                                         fattoreCorrettivoProf750760() * getDoubleValue("A00501");
					
				valoreCalcolato = (getDoubleValue("G00701") - getDoubleValue("G00401") - getDoubleValue("G00301")) / (45 * 40 * collaboratori);
			}else{
				valoreCalcolato = getRicavi() / (getNumAddProf750760() * 312 * 8);
			}
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			
			valoreCalcolato = valoreCalcolato / 1.93627;
			min = min / 1.93627;
			max = max / 1.93627;
			
			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
				coerente = NON_COERENTE;
			}
		}catch(ArithmeticException ae){
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
			min = min / 1.93627;
			max = max / 1.93627;
		}
	}
	
	
	/**
	 * Same two-branch shape as formula3_740, with counts from getNumAdd740_SG73B(2) or
	 * getNumAdd740_SG73B(1), followed by rescaling.
	 */
	private void formula9_740() throws Exception {
		try{
			if(calcolo.tipoReddito == 2) {
				valoreCalcolato = (getDoubleValue("G00701") - getDoubleValue("G00401") - getDoubleValue("G00301")) / (getNumAdd740_SG73B(2) * 40 * 45);
			}else{
				valoreCalcolato = getRicavi() / (getNumAdd740_SG73B(1) * 312 * 8);
			}
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			
			valoreCalcolato = valoreCalcolato / 1.93627;
			min = min / 1.93627;
			max = max / 1.93627;
			
			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
				coerente = NON_COERENTE;
			}
		}catch(ArithmeticException ae){
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
			min = min / 1.93627;
			max = max / 1.93627;
		}
	}
	/**
	 * The _760 counterpart of formula9_740, using getNumAdd750760_SG73B.
	 */
	private void formula9_760() throws Exception {
		try{
			if(calcolo.tipoReddito == 2) {
				valoreCalcolato = (getDoubleValue("G00701") - getDoubleValue("G00401") - getDoubleValue("G00301")) / (getNumAdd750760_SG73B(2) * 40 * 45);
			}else{
				valoreCalcolato = getRicavi() / (getNumAdd750760_SG73B(1) * 312 * 8);
			}
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			
			valoreCalcolato = valoreCalcolato / 1.93627;
			min = min / 1.93627;
			max = max / 1.93627;
			
			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
				coerente = NON_COERENTE;
			}
		}catch(ArithmeticException ae){
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
			
			min = min / 1.93627;
			max = max / 1.93627;
		}
	}
	
	
	/**
	 * Same numerator and collaboratori as formula6E_740, but the divisor uses 60 * 40 = 2400
	 * instead of 1800. For example, 36000 / (2400 * 1.5) = 10. Multiplying by 1 leaves the
	 * correction unchanged. There is no rescaling.
	 */
	private void formula20_740() throws Exception {
		try{	
					
				double collaboratori  = ((getDoubleValue("A00101") + getDoubleValue("A00201")) / 312) +
				                         fattoreCorrettivoProf740() * 1;
				
			    valoreCalcolato = (getDoubleValue("G00701") - getDoubleValue("G00401") - getDoubleValue("G00301")) / (60 * 40 * collaboratori);
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			
			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
				coerente = NON_COERENTE;
			}
		}catch(ArithmeticException ae){
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}
	/**
	 * Like formula20_740, but the correction factor is weighted by A00501.
	 */
	private void formula20_760() throws Exception {
		try{	
					
				double collaboratori  = ((getDoubleValue("A00101") + getDoubleValue("A00201")) / 312) +
				                         fattoreCorrettivoProf750760() * getDoubleValue("A00501");		
				
			    valoreCalcolato = (getDoubleValue("G00701") - getDoubleValue("G00401") - getDoubleValue("G00301")) / (60 * 40 * collaboratori);
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			
			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
				coerente = NON_COERENTE;
			}
		}catch(ArithmeticException ae){
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}
	
	/**
	 * Adds A00301 to A00101 and A00201 before dividing by 312, and keeps the 45 * 40 divisor. The
	 * limits are not rescaled.
	 */
	private void formula21_740() throws Exception {
		try{	
					
				double collaboratori  = ((getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301")) / 312) +
				                             fattoreCorrettivoProf740() * 1 ;		
				
			    valoreCalcolato = (getDoubleValue("G00701") - getDoubleValue("G00401") - getDoubleValue("G00301")) / (45 * 40 * collaboratori);
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			
			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
				coerente = NON_COERENTE;
			}
		}catch(ArithmeticException ae){
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}
	/**
	 * Like formula21_740, but the correction factor is weighted by A00601, not A00501.
	 */
	private void formula21_760() throws Exception {
		try{	
					
				double collaboratori  = ((getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301")) / 312) +
				                         fattoreCorrettivoProf750760() * getDoubleValue("A00601");		
				
			    valoreCalcolato = (getDoubleValue("G00701") - getDoubleValue("G00401") - getDoubleValue("G00301")) / (45 * 40 * collaboratori);
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			
			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
				coerente = NON_COERENTE;
			}
		}catch(ArithmeticException ae){
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}
	
	/**
	 * Combines the three-field day count of formula21 with the 60 * 40 divisor of formula20,
	 * without rescaling.
	 */
	private void formula22_740() throws Exception {
		try{					
				double collaboratori  = ((getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301")) / 312) +
				                          fattoreCorrettivoProf740() * 1;		
				
			    valoreCalcolato = (getDoubleValue("G00701") - getDoubleValue("G00401") - getDoubleValue("G00301")) / (60 * 40 * collaboratori);
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			
			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
				coerente = NON_COERENTE;
			}
		}catch(ArithmeticException ae){
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}
	/**
	 * The _760 counterpart of formula22_740, with the correction factor weighted by A00601.
	 */
	private void formula22_760() throws Exception {
		try{					
				double collaboratori  = ((getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301")) / 312) +
				                          fattoreCorrettivoProf750760() * getDoubleValue("A00601");		
				
			    valoreCalcolato = (getDoubleValue("G00701") - getDoubleValue("G00401") - getDoubleValue("G00301")) / (60 * 40 * collaboratori);
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			
			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
				coerente = NON_COERENTE;
			}
		}catch(ArithmeticException ae){
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}
	
	/**
	 * Computes the same quotient as formula6E_740: a two-field day count plus the correction
	 * factor, with a 1800 divisor and no rescaling.
	 */
	private void formula23_740() throws Exception {
		try{	
					
				double collaboratori  = ((getDoubleValue("A00101") + getDoubleValue("A00201")) / 312) +
				                         fattoreCorrettivoProf740();	
				
			    valoreCalcolato = (getDoubleValue("G00701") - getDoubleValue("G00401") - getDoubleValue("G00301")) / ( 45 * 40 * collaboratori);
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			
			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
				coerente = NON_COERENTE;
			}
		}catch(ArithmeticException ae){
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}
	/**
	 * Same computation as formula6E_760, using the A00501-weighted correction.
	 */
	private void formula23_760() throws Exception {
		try{	
					
				double collaboratori  = ((getDoubleValue("A00101") + getDoubleValue("A00201")) / 312) +
				                          fattoreCorrettivoProf750760() * getDoubleValue("A00501");	
				
			    valoreCalcolato = (getDoubleValue("G00701") - getDoubleValue("G00401") - getDoubleValue("G00301")) /
			                            (45 * 40 * collaboratori);
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			
			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if ((valoreCalcolato < min) || (valoreCalcolato > max)) {
				coerente = NON_COERENTE;
			}
		}catch(ArithmeticException ae){
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}
	
	/**
	 * Returns a fixed label, whichever formula ran and whether or not the value could be computed.
	 */
	public String getDescrizione() {
		return "Resa oraria";
	}
}
