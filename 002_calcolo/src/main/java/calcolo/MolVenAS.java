/*
 * Computes, as a percentage of the revenues summed by getRicavi, value added minus employee costs,
 * as a subclass of IndiceAS that receives a CalcoloAS and an array of samples. The constructor
 * passes both to the superclass and then calls calcolaIndice. caricaTabellaFormule fills
 * tabellaFormule with keys made of a study code joined to the _740 or _750 suffix, each mapped to
 * a one-element array naming formula1_740, formula2_740 or formula3_740. Each formula writes
 * valoreCalcolato and may change the inherited segno, coerente and calcolabile fields, while
 * getClassIndice points to calcolo.MolVen.
 */
package calcolo;

public class MolVenAS extends IndiceAS {

	/**
	 * Builds the index from the given calculation and samples, then runs calcolaIndice straight
	 * away, so a new object already holds its computed value.
	 */
	public MolVenAS(CalcoloAS calcolo, double[] campioni) {
		super(calcolo, campioni);
		calcolaIndice();
	}

	/**
	 * Carica la tabella delle formule, poichè necessario richiamare la formula
	 * corretta
	 * 
	 */
	protected void caricaTabellaFormule() {

		// Clearing first leaves only the entries put below, whatever the table held before this
		// call.
		tabellaFormule.clear();

		// Each study code gets two keys, one per suffix, built by plain string concatenation. Here
		// both keys point to formula1_740, so the _750 variant of a study is computed exactly like
		// the _740 one. A study code missing from this list has no entry at all.
		tabellaFormule.put("SD35U" + _740, new String[] { "formula1_740" });

		tabellaFormule.put("SD35U" + _750, new String[] { "formula1_740" });

		tabellaFormule.put("SM11B" + _740, new String[] { "formula1_740" });

		tabellaFormule.put("SM11B" + _750, new String[] { "formula1_740" });

		tabellaFormule.put("SM18B" + _740, new String[] { "formula1_740" });

		tabellaFormule.put("SM18B" + _750, new String[] { "formula1_740" });

		tabellaFormule.put("SM22A" + _740, new String[] { "formula1_740" });

		tabellaFormule.put("SM22A" + _750, new String[] { "formula1_740" });

		tabellaFormule.put("SM22B" + _740, new String[] { "formula1_740" });

		tabellaFormule.put("SM22B" + _750, new String[] { "formula1_740" });

		tabellaFormule.put("SM22C" + _740, new String[] { "formula1_740" });

		tabellaFormule.put("SM22C" + _750, new String[] { "formula1_740" });

		tabellaFormule.put("SM24U" + _740, new String[] { "formula1_740" });

		tabellaFormule.put("SM24U" + _750, new String[] { "formula1_740" });

		tabellaFormule.put("SM36U" + _740, new String[] { "formula1_740" });

		tabellaFormule.put("SM36U" + _750, new String[] { "formula1_740" });

		tabellaFormule.put("SM37U" + _740, new String[] { "formula1_740" });

		tabellaFormule.put("SM37U" + _750, new String[] { "formula1_740" });

		tabellaFormule.put("SM31U" + _740, new String[] { "formula1_740" });

		tabellaFormule.put("SM31U" + _750, new String[] { "formula1_740" });

		tabellaFormule.put("SM23U" + _740, new String[] { "formula1_740" });

		tabellaFormule.put("SM23U" + _750, new String[] { "formula1_740" });

		tabellaFormule.put("SD05U" + _740, new String[] { "formula1_740" });

		tabellaFormule.put("SD05U" + _750, new String[] { "formula1_740" });

		tabellaFormule.put("SD11U" + _740, new String[] { "formula1_740" });

		tabellaFormule.put("SD11U" + _750, new String[] { "formula1_740" });

		tabellaFormule.put("SD13U" + _740, new String[] { "formula1_740" });

		tabellaFormule.put("SD13U" + _750, new String[] { "formula1_740" });

		tabellaFormule.put("SD17U" + _740, new String[] { "formula1_740" });

		tabellaFormule.put("SD17U" + _750, new String[] { "formula1_740" });

		tabellaFormule.put("SD23U" + _740, new String[] { "formula1_740" });

		tabellaFormule.put("SD23U" + _750, new String[] { "formula1_740" });

		tabellaFormule.put("SD30U" + _740, new String[] { "formula1_740" });

		tabellaFormule.put("SD30U" + _750, new String[] { "formula1_740" });

		tabellaFormule.put("SD31U" + _740, new String[] { "formula1_740" });

		tabellaFormule.put("SD31U" + _750, new String[] { "formula1_740" });

		tabellaFormule.put("SM33U" + _740, new String[] { "formula1_740" });

		tabellaFormule.put("SM33U" + _750, new String[] { "formula1_740" });

		tabellaFormule.put("SM34U" + _740, new String[] { "formula1_740" });

		tabellaFormule.put("SM34U" + _750, new String[] { "formula1_740" });

		tabellaFormule.put("SM46U" + _740, new String[] { "formula1_740" });

		tabellaFormule.put("SM46U" + _750, new String[] { "formula1_740" });

		tabellaFormule.put("SD39U" + _740, new String[] { "formula1_740" });

		tabellaFormule.put("SD39U" + _750, new String[] { "formula1_740" });

		tabellaFormule.put("SD40U" + _740, new String[] { "formula1_740" });

		tabellaFormule.put("SD40U" + _750, new String[] { "formula1_740" });

		tabellaFormule.put("SD41U" + _740, new String[] { "formula1_740" });

		tabellaFormule.put("SD41U" + _750, new String[] { "formula1_740" });

		tabellaFormule.put("SD42U" + _740, new String[] { "formula1_740" });

		tabellaFormule.put("SD42U" + _750, new String[] { "formula1_740" });

		tabellaFormule.put("SD43U" + _740, new String[] { "formula1_740" });

		tabellaFormule.put("SD43U" + _750, new String[] { "formula1_740" });

		tabellaFormule.put("SD44U" + _740, new String[] { "formula1_740" });

		tabellaFormule.put("SD44U" + _750, new String[] { "formula1_740" });

		tabellaFormule.put("SM41U" + _740, new String[] { "formula1_740" });

		tabellaFormule.put("SM41U" + _750, new String[] { "formula1_740" });

		tabellaFormule.put("SM82U" + _740, new String[] { "formula1_740" });

		tabellaFormule.put("SM82U" + _750, new String[] { "formula1_740" });

		tabellaFormule.put("SM83U" + _740, new String[] { "formula1_740" });

		tabellaFormule.put("SM83U" + _750, new String[] { "formula1_740" });

		tabellaFormule.put("SM84U" + _740, new String[] { "formula1_740" });

		tabellaFormule.put("SM84U" + _750, new String[] { "formula1_740" });

		tabellaFormule.put("SD45U" + _740, new String[] { "formula1_740" });

		tabellaFormule.put("SD45U" + _750, new String[] { "formula1_740" });

		tabellaFormule.put("SD46U" + _740, new String[] { "formula1_740" });

		tabellaFormule.put("SD46U" + _750, new String[] { "formula1_740" });

		tabellaFormule.put("SD48U" + _740, new String[] { "formula1_740" });

		tabellaFormule.put("SD48U" + _750, new String[] { "formula1_740" });

		tabellaFormule.put("SD49U" + _740, new String[] { "formula1_740" });

		tabellaFormule.put("SD49U" + _750, new String[] { "formula1_740" });

		// SM81U is the only code sent to formula2_740, which also counts the D04301 field.
		tabellaFormule.put("SM81U" + _740, new String[] { "formula2_740" });

		tabellaFormule.put("SM81U" + _750, new String[] { "formula2_740" });

		// From here to the end, the TD and TG codes use formula3_740. It differs from formula1_740
		// only in taking value added from getValoreAggiunto2005.
		tabellaFormule.put("TD04A" + _740, new String[] { "formula3_740" });

		tabellaFormule.put("TD04A" + _750, new String[] { "formula3_740" });

		tabellaFormule.put("TD04B" + _740, new String[] { "formula3_740" });

		tabellaFormule.put("TD04B" + _750, new String[] { "formula3_740" });

		tabellaFormule.put("TD06U" + _740, new String[] { "formula3_740" });

		tabellaFormule.put("TD06U" + _750, new String[] { "formula3_740" });

		tabellaFormule.put("TD07A" + _740, new String[] { "formula3_740" });

		tabellaFormule.put("TD07A" + _750, new String[] { "formula3_740" });

		tabellaFormule.put("TD07B" + _740, new String[] { "formula3_740" });

		tabellaFormule.put("TD07B" + _750, new String[] { "formula3_740" });

		tabellaFormule.put("TD08U" + _740, new String[] { "formula3_740" });

		tabellaFormule.put("TD08U" + _750, new String[] { "formula3_740" });

		tabellaFormule.put("TD09A" + _740, new String[] { "formula3_740" });

		tabellaFormule.put("TD09A" + _750, new String[] { "formula3_740" });

		tabellaFormule.put("TD09B" + _740, new String[] { "formula3_740" });

		tabellaFormule.put("TD09B" + _750, new String[] { "formula3_740" });

		tabellaFormule.put("TD10B" + _740, new String[] { "formula3_740" });

		tabellaFormule.put("TD10B" + _750, new String[] { "formula3_740" });

		tabellaFormule.put("TD16U" + _740, new String[] { "formula3_740" });

		tabellaFormule.put("TD16U" + _750, new String[] { "formula3_740" });

		tabellaFormule.put("TD18U" + _740, new String[] { "formula3_740" });

		tabellaFormule.put("TD18U" + _750, new String[] { "formula3_740" });

		tabellaFormule.put("TD19U" + _740, new String[] { "formula3_740" });

		tabellaFormule.put("TD19U" + _750, new String[] { "formula3_740" });

		tabellaFormule.put("TD20U" + _740, new String[] { "formula3_740" });

		tabellaFormule.put("TD20U" + _750, new String[] { "formula3_740" });

		tabellaFormule.put("TD32U" + _740, new String[] { "formula3_740" });

		tabellaFormule.put("TD32U" + _750, new String[] { "formula3_740" });

		tabellaFormule.put("TD34U" + _740, new String[] { "formula3_740" });

		tabellaFormule.put("TD34U" + _750, new String[] { "formula3_740" });

		tabellaFormule.put("TG74U" + _740, new String[] { "formula3_740" });

		tabellaFormule.put("TG74U" + _750, new String[] { "formula3_740" });

	}

	protected void formula1_740() throws Exception {

		try {
			// Subtracts the getSpeseLavDip sum from the getValoreAggiunto sum, multiplies by 100
			// and divides by the getRicavi sum. With 500, 300 and 1000 this gives 200 × 100 / 1000
			// = 20.
			valoreCalcolato = ((sommaMetodo("getValoreAggiunto")) - (sommaMetodo("getSpeseLavDip"))) * 100
					/ (sommaMetodo("getRicavi"));

			// Double division never throws, so zero revenues yield Infinity, or NaN for 0/0.
			// Throwing here sends those cases into the catch below.
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();

			if (valoreCalcolato < 0) {
				// segno is set to 1 only for a negative result; a zero or positive result leaves
				// it as it was.
				segno = 1;
			}
			// An out-of-range value is flagged but kept as computed. The bounds are inclusive, so
			// a value equal to min or max stays coherent.
			if (valoreCalcolato < min || valoreCalcolato > max) {
				coerente = NON_COERENTE;
			}

		} catch (ArithmeticException ex) {
			// A failed calculation reports zero and is marked both not computable and not
			// coherent; segno keeps whatever it held.
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}

	protected void formula2_740() throws Exception {

		try {
			// Adds the D04301 field sum to both value added and revenues before taking the same
			// percentage. With 500, 100, 300 and 1000 it gives (600 − 300) × 100 / 1100 ≈ 27.27.
			valoreCalcolato = ((sommaMetodo("getValoreAggiunto") + sommaCampo("D04301")) - (sommaMetodo("getSpeseLavDip")))
					* 100 / ((sommaMetodo("getRicavi")) + sommaCampo("D04301"));

			// A D04301 sum can keep the denominator non-zero even when revenues are zero, so only
			// a zero combined denominator reaches the catch.
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();

			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if (valoreCalcolato < min || valoreCalcolato > max) {
				coerente = NON_COERENTE;
			}

		} catch (ArithmeticException ex) {
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}

	protected void formula3_740() throws Exception {

		try {
			// Same steps and checks as formula1_740, with value added taken from
			// getValoreAggiunto2005 instead of getValoreAggiunto.
			valoreCalcolato = ((sommaMetodo("getValoreAggiunto2005")) - (sommaMetodo("getSpeseLavDip"))) * 100
					/ (sommaMetodo("getRicavi"));

			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();

			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if (valoreCalcolato < min || valoreCalcolato > max) {
				coerente = NON_COERENTE;
			}

		} catch (ArithmeticException ex) {
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}

	protected Class getClassIndice() {
		try {
			// Loads the class by name. If it cannot be found, the stack trace is printed and null
			// is returned, so callers must allow for a null class.
			return Class.forName("calcolo.MolVen");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	public String getDescrizione() {
		return "Margine operativo lordo sulle vendite (in %)";
	}
}
