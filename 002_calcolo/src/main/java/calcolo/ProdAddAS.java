/*
 * Computes a revenue-per-worker indicator: each formula divides a revenue sum by a worker count
 * times 1000 and stores the quotient in the inherited field valoreCalcolato. caricaTabellaFormule
 * maps each code, joined to a _740 or _750 suffix, to the name of the formula method to use for
 * it. The constructor runs the inherited calcolaIndice at once. Every formula writes the same
 * inherited fields: segno becomes 1 for a negative result, coerente becomes NON_COERENTE outside
 * the inherited min..max range, and an infinite or NaN quotient resets the value to 0 and also
 * marks it NON_CALCOLABILE. The 740 and 750/760 variants differ mainly in the worker count they
 * divide by.
 */
package calcolo;

public class ProdAddAS extends IndiceAS {

	/**
	 * The two arguments go straight to the IndiceAS constructor.
	 */
	public ProdAddAS(CalcoloAS calcoloAS, double[] annoBaseArray) {
		super(calcoloAS, annoBaseArray);
		// calcolaIndice runs once here, after the superclass constructor has returned, so a new
		// instance has already been through the calculation when the caller gets it.
		calcolaIndice();
	}

	/**
	 * Fills the shared table from scratch: each key is a code plus the _740 or _750 suffix, and
	 * each value is a String array whose first element names a formula method declared in this
	 * class.
	 */
	protected void caricaTabellaFormule(){
		// Clearing first means a second call rebuilds the table rather than adding to entries left
		// from an earlier load.
		tabellaFormule.clear();
		// For most codes the _740 key points to formula1_740 and the _750 key points to a method
		// with the _760 suffix, so both suffix spellings appear among the method names. The second
		// string is kept as text and no method in this class reads it.
		tabellaFormule.put("SD03U" + _740, new String[] {"formula1_740", "getNumAdd740_17"});
		tabellaFormule.put("SD03U" + _750, new String[] {"formula1_760", "getNumAdd750760_17"});
		tabellaFormule.put("SD10A" + _740, new String[] {"formula2_740", "getNumAdd740_17"});
		tabellaFormule.put("SD10A" + _750, new String[] {"formula2_760", "getNumAdd750760_17"});
		tabellaFormule.put("SD24A" + _740, new String[] {"formula1_740", "getNumAdd740_18"});
		tabellaFormule.put("SD24A" + _750, new String[] {"formula1_760", "getNumAdd750760_18"});
		tabellaFormule.put("SG72B" + _740, new String[] {"formula1_740", "getNumAdd740_17"});
		tabellaFormule.put("SG72B" + _750, new String[] {"formula1_760", "getNumAdd750760_17"});
		tabellaFormule.put("SG73A" + _740, new String[] {"formula1_740", "getNumAddProf740Sg73a"});
		tabellaFormule.put("SG73A" + _750, new String[] {"formula1_760", "getNumAddProf750760Sg73a"});
		tabellaFormule.put("SG88U" + _740, new String[] {"formula1_740", "getNumAdd740_13"});
		tabellaFormule.put("SG88U" + _750, new String[] {"formula1_760", "getNumAdd750760_13"});
		tabellaFormule.put("SG89U" + _740, new String[] {"formula1_740", "getNumAdd740_17"});
		tabellaFormule.put("SG89U" + _750, new String[] {"formula1_760", "getNumAdd750760_17"});
		tabellaFormule.put("SM11A" + _740, new String[] {"formula1_740", "getNumAdd740_13"});
		tabellaFormule.put("SM11A" + _750, new String[] {"formula1_760", "getNumAdd750760_13"});
		tabellaFormule.put("SM12U" + _740, new String[] {"formula1_740", "getNumAdd740_13"});
		tabellaFormule.put("SM12U" + _750, new String[] {"formula1_760", "getNumAdd750760_13"});
		tabellaFormule.put("SM14U" + _740, new String[] {"formula1_740", "getNumAdd740_13"});
		tabellaFormule.put("SM14U" + _750, new String[] {"formula1_760", "getNumAdd750760_13"});
		tabellaFormule.put("SM15B" + _740, new String[] {"formula1_740", "getNumAdd740_13"});
		tabellaFormule.put("SM15B" + _750, new String[] {"formula1_760", "getNumAdd750760_13"});
		tabellaFormule.put("SM17U" + _740, new String[] {"formula1_740", "getNumAdd740_13"});
		tabellaFormule.put("SM17U" + _750, new String[] {"formula1_760", "getNumAdd750760_13"});
		tabellaFormule.put("SM18A" + _740, new String[] {"formula1_740", "getNumAdd740_13"});
		tabellaFormule.put("SM18A" + _750, new String[] {"formula1_760", "getNumAdd750760_13"});
		tabellaFormule.put("SM21A" + _740, new String[] {"formula1_740", "getNumAdd740_13"});
		tabellaFormule.put("SM21A" + _750, new String[] {"formula1_760", "getNumAdd750760_13"});
		tabellaFormule.put("SM21B" + _740, new String[] {"formula1_740", "getNumAdd740_13"});
		tabellaFormule.put("SM21B" + _750, new String[] {"formula1_760", "getNumAdd750760_13"});
		tabellaFormule.put("SM21C" + _740, new String[] {"formula1_740", "getNumAdd740_13"});
		tabellaFormule.put("SM21C" + _750, new String[] {"formula1_760", "getNumAdd750760_13"});
		tabellaFormule.put("SM21D" + _740, new String[] {"formula1_740", "getNumAdd740_13"});
		tabellaFormule.put("SM21D" + _750, new String[] {"formula1_760", "getNumAdd750760_13"});
		tabellaFormule.put("SM21E" + _740, new String[] {"formula1_740", "getNumAdd740_13"});
		tabellaFormule.put("SM21E" + _750, new String[] {"formula1_760", "getNumAdd750760_13"});
		tabellaFormule.put("SM21F" + _740, new String[] {"formula1_740", "getNumAdd740_13"});
		tabellaFormule.put("SM21F" + _750, new String[] {"formula1_760", "getNumAdd750760_13"});
		tabellaFormule.put("SM25A" + _740, new String[] {"formula1_740", "getNumAdd740_13"});
		tabellaFormule.put("SM25A" + _750, new String[] {"formula1_760", "getNumAdd750760_13"});
		tabellaFormule.put("SM25B" + _740, new String[] {"formula1_740", "getNumAdd740_13"});
		tabellaFormule.put("SM25B" + _750, new String[] {"formula1_760", "getNumAdd750760_13"});
		tabellaFormule.put("SM26U" + _740, new String[] {"formula1_740", "getNumAdd740_13"});
		tabellaFormule.put("SM26U" + _750, new String[] {"formula1_760", "getNumAdd750760_13"});
		tabellaFormule.put("SM30U" + _740, new String[] {"formula1_740", "getNumAdd740_13"});
		tabellaFormule.put("SM30U" + _750, new String[] {"formula1_760", "getNumAdd750760_13"});
		tabellaFormule.put("SM32U" + _740, new String[] {"formula1_740", "getNumAdd740_13"});
		tabellaFormule.put("SM32U" + _750, new String[] {"formula1_760", "getNumAdd750760_13"});
		tabellaFormule.put("SM35U" + _740, new String[] {"formula1_740", "getNumAdd740_13"});
		tabellaFormule.put("SM35U" + _750, new String[] {"formula1_760", "getNumAdd750760_13"});
		tabellaFormule.put("SD30U" + _740, new String[] {"formula1_740", "getNumAdd740_18"});
		tabellaFormule.put("SD30U" + _750, new String[] {"formula1_760", "getNumAdd750760_18"});
		tabellaFormule.put("SM39U" + _740, new String[] {"formula1_740", "getNumAdd740_13"});
		tabellaFormule.put("SM39U" + _750, new String[] {"formula1_760", "getNumAdd750760_13"});
		tabellaFormule.put("SM42U" + _740, new String[] {"formula1_740", "getNumAdd740_13"});
		tabellaFormule.put("SM42U" + _750, new String[] {"formula1_760", "getNumAdd750760_13"});
		tabellaFormule.put("SM43U" + _740, new String[] {"formula1_740", "getNumAdd740_13"});
		tabellaFormule.put("SM43U" + _750, new String[] {"formula1_760", "getNumAdd750760_13"});
		tabellaFormule.put("SM44U" + _740, new String[] {"formula1_740", "getNumAdd740_13"});
		tabellaFormule.put("SM44U" + _750, new String[] {"formula1_760", "getNumAdd750760_13"});
		tabellaFormule.put("SM45U" + _740, new String[] {"formula1_740", "getNumAdd740_13"});
		tabellaFormule.put("SM45U" + _750, new String[] {"formula1_760", "getNumAdd750760_13"});
		tabellaFormule.put("SM48U" + _740, new String[] {"formula1_740", "getNumAdd740_13"});
		tabellaFormule.put("SM48U" + _750, new String[] {"formula1_760", "getNumAdd750760_13"});
		// The SM40B entries hold a single element, so the arrays in this table have length one or
		// two, and any code that reads them cannot count on a second element.
		tabellaFormule.put("SM40B" + _740, new String[] {"formula6_740"});
		tabellaFormule.put("SM40B" + _750, new String[] {"formula6_760"});
		tabellaFormule.put("SM47U" + _740, new String[] {"formula1_740", "getNumAdd740_13"});
		tabellaFormule.put("SM47U" + _750, new String[] {"formula1_760", "getNumAdd750760_13"});
		tabellaFormule.put("SM86U" + _740, new String[] {"formula1_740", "getNumAdd740_13"});
		tabellaFormule.put("SM86U" + _750, new String[] {"formula1_760", "getNumAdd750760_13"});
		tabellaFormule.put("SD49U" + _740, new String[] {"formula1_740", "getNumAdd740_18"});
		tabellaFormule.put("SD49U" + _750, new String[] {"formula1_760", "getNumAdd750760_18"});
		tabellaFormule.put("TM01U" + _740, new String[] {"formula1_740", "getNumAdd740_13"});
		tabellaFormule.put("TM01U" + _750, new String[] {"formula1_760", "getNumAdd750760_13"});
		tabellaFormule.put("TM02U" + _740, new String[] {"formula1_740", "getNumAdd740_13"});
		tabellaFormule.put("TM02U" + _750, new String[] {"formula1_760", "getNumAdd750760_13"});
		tabellaFormule.put("TM05U" + _740, new String[] {"formula1_740", "getNumAdd740_13"});
		tabellaFormule.put("TM05U" + _750, new String[] {"formula1_760", "getNumAdd750760_13"});
		// TG75U is the only code here mapped to formula14, which divides construction revenue
		// (getRicaviEdilizia) rather than getRicavi.
		tabellaFormule.put("TG75U" + _740, new String[] {"formula14_740", "getNumAdd2005(PF, A01)"});
		tabellaFormule.put("TG75U" + _750, new String[] {"formula14_750", "getNumAdd2005(PNF, A01)"});
		// From here on the _750 keys point to methods ending in _750, not _760. These codes use
		// formula12, whose divisor comes from getNumAdd2005 rather than a count getter.
		tabellaFormule.put("TM09A" + _740, new String[] {"formula12_740", "getNumAdd2005(PF, A03)"});
		tabellaFormule.put("TM09A" + _750, new String[] {"formula12_750", "getNumAdd2005(PNF, A03)"});
		tabellaFormule.put("TM09B" + _740, new String[] {"formula12_740", "getNumAdd2005(PF, A03)"});
		tabellaFormule.put("TM09B" + _750, new String[] {"formula12_750", "getNumAdd2005(PNF, A03)"});
		tabellaFormule.put("TM10U" + _740, new String[] {"formula12_740", "getNumAdd2005(PF, A03)"});
		tabellaFormule.put("TM10U" + _750, new String[] {"formula12_750", "getNumAdd2005(PNF, A03)"});
		tabellaFormule.put("TM27A" + _740, new String[] {"formula12_740", "getNumAdd2005(PF, A03)"});
		tabellaFormule.put("TM27A" + _750, new String[] {"formula12_750", "getNumAdd2005(PNF, A03)"});
		tabellaFormule.put("TM27B" + _740, new String[] {"formula12_740", "getNumAdd2005(PF, A03)"});
		tabellaFormule.put("TM27B" + _750, new String[] {"formula12_750", "getNumAdd2005(PNF, A03)"});
		tabellaFormule.put("TM28U" + _740, new String[] {"formula12_740", "getNumAdd2005(PF, A03)"});
		tabellaFormule.put("TM28U" + _750, new String[] {"formula12_750", "getNumAdd2005(PNF, A03)"});
		tabellaFormule.put("TM03A" + _740, new String[] {"formula12_740", "getNumAdd2005(PF, A03)"});
		tabellaFormule.put("TM03A" + _750, new String[] {"formula12_750", "getNumAdd2005(PNF, A03)"});
		tabellaFormule.put("TM03B" + _740, new String[] {"formula12_740", "getNumAdd2005(PF, A03)"});
		tabellaFormule.put("TM03B" + _750, new String[] {"formula12_750", "getNumAdd2005(PNF, A03)"});
		tabellaFormule.put("TM03C" + _740, new String[] {"formula12_740", "getNumAdd2005(PF, A03)"});
		tabellaFormule.put("TM03C" + _750, new String[] {"formula12_750", "getNumAdd2005(PNF, A03)"});
		tabellaFormule.put("TM03D" + _740, new String[] {"formula12_740", "getNumAdd2005(PF, A03)"});
		tabellaFormule.put("TM03D" + _750, new String[] {"formula12_750", "getNumAdd2005(PNF, A03)"});
		tabellaFormule.put("TM06B" + _740, new String[] {"formula12_740", "getNumAdd2005(PF, A03)"});
		tabellaFormule.put("TM06B" + _750, new String[] {"formula12_750", "getNumAdd2005(PNF, A03)"});
		tabellaFormule.put("TM07U" + _740, new String[] {"formula12_740", "getNumAdd2005(PF, A03)"});
		tabellaFormule.put("TM07U" + _750, new String[] {"formula12_750", "getNumAdd2005(PNF, A03)"});
		tabellaFormule.put("TM08U" + _740, new String[] {"formula12_740", "getNumAdd2005(PF, A03)"});
		tabellaFormule.put("TM08U" + _750, new String[] {"formula12_750", "getNumAdd2005(PNF, A03)"});
		tabellaFormule.put("TM15A" + _740, new String[] {"formula12_740", "getNumAdd2005(PF, A03)"});
		tabellaFormule.put("TM15A" + _750, new String[] {"formula12_750", "getNumAdd2005(PNF, A03)"});
		tabellaFormule.put("TM16U" + _740, new String[] {"formula12_740", "getNumAdd2005(PF, A03)"});
		tabellaFormule.put("TM16U" + _750, new String[] {"formula12_750", "getNumAdd2005(PNF, A03)"});
		tabellaFormule.put("TM40A" + _740, new String[] {"formula12_740", "getNumAdd2005(PF, A03)"});
		tabellaFormule.put("TM40A" + _750, new String[] {"formula12_750", "getNumAdd2005(PNF, A03)"});

		// TM20U and TM06A use formula13, which adds the F01501 field to revenue before dividing.
		tabellaFormule.put("TM20U" + _740, new String[] {"formula13_740", "getNumAdd2005Aggi(PF, A03)"});
		tabellaFormule.put("TM20U" + _750, new String[] {"formula13_750", "getNumAdd2005Aggi(PNF, A03)"});
		tabellaFormule.put("TM06A" + _740, new String[] {"formula13_740", "getNumAdd2005Aggi(PF, A03)"});
		tabellaFormule.put("TM06A" + _750, new String[] {"formula13_750", "getNumAdd2005Aggi(PNF, A03)"});
		// TM04U uses formula15, which builds its worker count from individual fields.
		tabellaFormule.put("TM04U" + _740, new String[] {"formula15_740", "getNumAdd2005Aggi(PF, A03)"});
		tabellaFormule.put("TM04U" + _750, new String[] {"formula15_750", "getNumAdd2005Aggi(PNF, A03)"});
	}

	/**
	 * Revenue per worker, with the 740 count increased by one. For example, revenue 90000 with 2
	 * workers gives 90000 / (3 * 1000) = 30.
	 */
	protected void formula1_740() throws Exception {
		try {
			// The +1 keeps the divisor at 1000 or more when the count is zero. A count of 0 with
			// revenue 12000 gives 12.
			valoreCalcolato = sommaMetodo("getRicavi") / ((getNumeroAddetti740() + 1) * 1000);
			// A zero divisor or 0/0 shows up here as infinity or NaN instead of an exception.
			// Throwing ArithmeticException sends that case to the same handler that zeroes the
			// result.
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new java.lang.ArithmeticException();
			// segno is set only for a negative result and is never set back to 0 in this method.
			if(valoreCalcolato < 0) segno = 1;
			// The range check compares against the inherited min and max fields. Being outside the
			// range marks the result incoherent but leaves it calculable.
			if(valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
		} catch(java.lang.ArithmeticException e) {
			// On failure all three fields are overwritten together, so a caller sees 0,
			// NON_CALCOLABILE and NON_COERENTE rather than a partial result.
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}

	protected void formula1_760() throws Exception {
		try {
			// Unlike the 740 variant, the count gets no +1. Revenue 90000 with 2 workers gives 45,
			// and 0 workers gives an infinite or NaN quotient, which becomes not computable.
			valoreCalcolato = sommaMetodo("getRicavi") / (getNumeroAddetti760() * 1000);
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new java.lang.ArithmeticException();
			if(valoreCalcolato < 0) segno = 1;
			if(valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
		} catch(java.lang.ArithmeticException e) {
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}

	protected void formula2_740() throws Exception {
		try {
			// The numerator is revenue minus the getCv_1 sum. Revenue 100000 with getCv_1 40000
			// and 2 workers gives 60000 / 3000 = 20.
			valoreCalcolato = (sommaMetodo("getRicavi")-sommaMetodo("getCv_1")) / ((getNumeroAddetti740() + 1) * 1000);
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new java.lang.ArithmeticException();
			if(valoreCalcolato < 0) segno = 1;
			if(valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
		} catch(java.lang.ArithmeticException e) {
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}

	protected void formula2_760() throws Exception {
		try {
			// Same difference as formula2_740, divided by the 760 count without the +1. With 2
			// workers, 60000 / 2000 = 30.
			valoreCalcolato = (sommaMetodo("getRicavi")-sommaMetodo("getCv_1")) / (getNumeroAddetti760() * 1000);
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new java.lang.ArithmeticException();
			if(valoreCalcolato < 0) segno = 1;
			if(valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
		} catch(java.lang.ArithmeticException e) {
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}

	protected void formula3_740() throws Exception {
		try {
			// Divides by the weighted count getNumeroAddettiPonderati_740(). A weighted count of 0
			// makes the result not computable.
			valoreCalcolato = sommaMetodo("getRicavi") / (getNumeroAddettiPonderati_740() * 1000);
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new java.lang.ArithmeticException();
			if(valoreCalcolato < 0) segno = 1;
			if(valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
		} catch(java.lang.ArithmeticException e) {
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}

	protected void formula3_760() throws Exception {
		try {
			// 760 counterpart of formula3_740, using getNumeroAddettiPonderati_760().
			valoreCalcolato = sommaMetodo("getRicavi") / (getNumeroAddettiPonderati_760() * 1000);
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new java.lang.ArithmeticException();
			if(valoreCalcolato < 0) segno = 1;
			if(valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
		} catch(java.lang.ArithmeticException e) {
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}

	protected void formula4_740() throws Exception {
		try {
			// Here max is a method call, separate from the max field used in the range check,
			// since Java keeps method and field names apart. With 0 for
			// getNumeroAddettiFarmacie_740, max(1, 0 + 1) gives 1, so the divisor is 1000.
			valoreCalcolato = sommaMetodo("getRicavi") / (max(1,getNumeroAddettiFarmacie_740()+1) * 1000);
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new java.lang.ArithmeticException();
			if(valoreCalcolato < 0) segno = 1;
			if(valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
		} catch(java.lang.ArithmeticException e) {
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}

	protected void formula4_760() throws Exception {
		try {
			// There is no +1 here, so the max(1, …) call alone keeps the divisor off zero. A count
			// of 0.5 still divides by 1000.
			valoreCalcolato = sommaMetodo("getRicavi") / (max(1,getNumeroAddettiFarmacie_760()) * 1000);
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new java.lang.ArithmeticException();
			if(valoreCalcolato < 0) segno = 1;
			if(valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
		} catch(java.lang.ArithmeticException e) {
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}

	protected void formula5_740() throws Exception {
		try {
			// Same shape as formula1_740, but the numerator sums getRicaviEdilizia instead of
			// getRicavi.
			valoreCalcolato = sommaMetodo("getRicaviEdilizia") / ((getNumeroAddetti740() + 1) * 1000);
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new java.lang.ArithmeticException();
			if(valoreCalcolato < 0) segno = 1;
			if(valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
		} catch(java.lang.ArithmeticException e) {
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}

	protected void formula5_760() throws Exception {
		try {
			// 760 counterpart of formula5_740. A zero count gives an infinite or NaN quotient,
			// which becomes not computable.
			valoreCalcolato = sommaMetodo("getRicaviEdilizia") / (getNumeroAddetti760() * 1000);
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new java.lang.ArithmeticException();
			if(valoreCalcolato < 0) segno = 1;
			if(valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
		} catch(java.lang.ArithmeticException e) {
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}

	protected void formula6_740() throws Exception {
		try {
			// Divides by getNumeroAddettiPonderati_740_SM04B(). This is the single-element table
			// entry used for SM40B.
			valoreCalcolato = sommaMetodo("getRicavi") / (getNumeroAddettiPonderati_740_SM04B() * 1000);
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new java.lang.ArithmeticException();
			if(valoreCalcolato < 0) segno = 1;
			if(valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
		} catch(java.lang.ArithmeticException e) {
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}

	protected void formula6_760() throws Exception {
		try {
			// 760 counterpart of formula6_740, using getNumeroAddettiPonderati_760_SM04B().
			valoreCalcolato = sommaMetodo("getRicavi") / (getNumeroAddettiPonderati_760_SM04B() * 1000);
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new java.lang.ArithmeticException();
			if(valoreCalcolato < 0) segno = 1;
			if(valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
		} catch(java.lang.ArithmeticException e) {
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}
	protected void formula12_740() throws Exception {
		try {
			// The divisor is the sum that sommaMetodo collects from getNumAdd2005 called with the
			// Integer arguments 5 and 3. Revenue 150000 over a sum of 3 gives 150000 / 3000 = 50.
			valoreCalcolato = sommaMetodo("getRicavi") / (sommaMetodo("getNumAdd2005",new Object[] {new Integer(5), new Integer(3)}) * 1000);
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new java.lang.ArithmeticException();
			if(valoreCalcolato < 0) segno = 1;
			if(valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
		} catch(java.lang.ArithmeticException e) {
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}

	protected void formula12_750() throws Exception {
		try {
			// Same as formula12_740, except the first argument to getNumAdd2005 is 6 instead of 5.
			valoreCalcolato = sommaMetodo("getRicavi") / (sommaMetodo("getNumAdd2005",new Object[] {new Integer(6), new Integer(3)}) * 1000);
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new java.lang.ArithmeticException();
			if(valoreCalcolato < 0) segno = 1;
			if(valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
		} catch(java.lang.ArithmeticException e) {
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}

	protected void formula13_740() throws Exception {
		try {
			// The numerator adds the F01501 field to revenue. Revenue 100000 plus F01501 20000
			// over a getNumAdd2005 sum of 4 gives 120000 / 4000 = 30.
			valoreCalcolato = (sommaMetodo("getRicavi")+sommaCampo("F01501")) / (sommaMetodo("getNumAdd2005",new Object[] {new Integer(5), new Integer(3)}) * 1000);
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new java.lang.ArithmeticException();
			if(valoreCalcolato < 0) segno = 1;
			if(valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
		} catch(java.lang.ArithmeticException e) {
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}			
	
	protected void formula13_750() throws Exception {
		try {
			// 750 counterpart of formula13_740, passing 6 as the first argument to getNumAdd2005.
			valoreCalcolato = (sommaMetodo("getRicavi")+sommaCampo("F01501")) / (sommaMetodo("getNumAdd2005",new Object[] {new Integer(6), new Integer(3)}) * 1000);
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new java.lang.ArithmeticException();
			if(valoreCalcolato < 0) segno = 1;
			if(valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
		} catch(java.lang.ArithmeticException e) {
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}				

	protected void formula14_740() throws Exception {
		try {
			// This guard calls getRicaviEdilizia() directly, not through sommaMetodo. A value of
			// zero or below makes the indicator not computable even when the divisor is valid.
			if(getRicaviEdilizia() <= 0) throw new java.lang.ArithmeticException();
			// The second argument to getNumAdd2005 is 1 here, not the 3 used by formula12 and
			// formula13.
			valoreCalcolato = sommaMetodo("getRicaviEdilizia") / (sommaMetodo("getNumAdd2005",new Object[] {new Integer(5), new Integer(1)}) * 1000);
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new java.lang.ArithmeticException();
			if(valoreCalcolato < 0) segno = 1;
			if(valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
		} catch(java.lang.ArithmeticException e) {
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}

	protected void formula14_750() throws Exception {
		try {
			// Same guard as in formula14_740; the divisor below passes 6 and 1 to getNumAdd2005.
			if(getRicaviEdilizia() <= 0) throw new java.lang.ArithmeticException();
			valoreCalcolato = sommaMetodo("getRicaviEdilizia") / (sommaMetodo("getNumAdd2005",new Object[] {new Integer(6), new Integer(1)}) * 1000);
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new java.lang.ArithmeticException();
			if(valoreCalcolato < 0) segno = 1;
			if(valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
		} catch(java.lang.ArithmeticException e) {
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}

	/**
	 * The worker count is built from individual fields instead of a count getter. Unlike formulas
	 * 1 to 14, this method also catches every other Exception, so a failing field read ends as not
	 * computable rather than reaching the caller.
	 */
	protected void formula15_740() throws Exception { //TM04U-740
		try {
			// numAdd starts at 1 and adds three parts: the first group of fields divided by 312,
			// A00501 as it stands, and the second group divided by 100. For example, a first-group
			// sum of 624 and A00501 = 1, with a second-group sum of 0, gives 1 + 2 + 1 = 4.
			double numAdd = 1 +
					(sommaCampo("A00101")+sommaCampo("A00201")+sommaCampo("A00301") + sommaCampo("A00401"))/312.0 +
					sommaCampo("A00501") + 
					(sommaCampo("A00702") + sommaCampo("A00802") + sommaCampo("A00902") + sommaCampo("A01002"))/100.0;

			// This loop assigns the inherited field indiceCalcolo and leaves it equal to the total
			// size when it ends. Each pass where D00101 reads 1 or 2 subtracts one from numAdd.
			for(indiceCalcolo = 0; indiceCalcolo < calcoloAS.getCalcoliTotale().size(); indiceCalcolo++) {
				if(getDoubleValue("D00101") == 1 || getDoubleValue("D00101") ==2)
				numAdd = numAdd - 1;
			}

			// max(numAdd, 1) keeps the divisor at least 1000 even when the subtractions take numAdd
			// to zero or below.
			valoreCalcolato = sommaMetodo("getRicavi") / (max(numAdd,1)* 1000);

			// Because the divisor is at least 1000, only the revenue sum can make this check fire.
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new java.lang.ArithmeticException();
			if(valoreCalcolato < 0) segno = 1;
			if(valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
		} catch(java.lang.ArithmeticException e) {
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		} catch(Exception e) {
			// Any non-arithmetic failure in the field sums or the row loop leads to the same
			// zeroed, NON_CALCOLABILE and NON_COERENTE state as the arithmetic case.
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}

	/**
	 * Unlike the 740 version, numAdd has no leading 1. The second group reads A00802 to A01202,
	 * and A01301 is added as it stands.
	 */
	protected void formula15_750() throws Exception { //TM04U-750
		try {
			// For example, a first-group sum of 312, A00501 = 0, a second-group sum of 200 and
			// A01301 = 1 give 1 + 0 + 2 + 1 = 4.
			double numAdd =  (sommaCampo("A00101")+sommaCampo("A00201")+sommaCampo("A00301") + sommaCampo("A00401"))/312.0 +
					sommaCampo("A00501") +
					(sommaCampo("A00802") + sommaCampo("A00902") + sommaCampo("A01002") + sommaCampo("A01102") + sommaCampo("A01202"))/100.0 + sommaCampo("A01301");

			// Same pass over the rows as in the 740 variant, moving the inherited indiceCalcolo.
			// One row with D00101 equal to 2 takes the example's 4 down to 3.
			for(indiceCalcolo = 0; indiceCalcolo < calcoloAS.getCalcoliTotale().size(); indiceCalcolo++) {
				if(getDoubleValue("D00101") == 1 || getDoubleValue("D00101") ==2)
				numAdd = numAdd - 1;
			}
			// Continuing the example, revenue 120000 over max(3, 1) * 1000 gives 40. A count that
			// drops to 0.5 still divides by 1000.
			valoreCalcolato = sommaMetodo("getRicavi") / (max(numAdd,1) * 1000);

			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new java.lang.ArithmeticException();
			if(valoreCalcolato < 0) segno = 1;
			if(valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE;
		} catch(java.lang.ArithmeticException e) {
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		} catch(Exception e) {
			// As in formula15_740, other exceptions are absorbed here and yield the not-computable
			// state.
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}


	/**
	 * Returns the Class object for calcolo.ProdAdd, looked up by name at runtime.
	 */
	protected Class getClassIndice(){  
		try {
			return Class.forName("calcolo.ProdAdd");
		} catch(ClassNotFoundException e) {
			// A missing class is not rethrown: the stack trace goes to standard error and null is
			// returned, so callers must handle a null Class.
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Fixed label for this indicator, the same for every instance.
	 */
	public String getDescrizione(){
		return "Produttivita' per addetto";
	}
}
