/*
 * Computes the same ratio as NumPostAdd for TG36U through IndiceAS. The constructor hands the
 * CalcoloAS and samples to the superclass and calls calcolaIndice, and the table maps each suffix
 * to formula1_740 or formula1_750.
 */
package calcolo;

public class NumPostAddAS extends IndiceAS {

	public NumPostAddAS(CalcoloAS calcolo, double[] campioni) {
		super(calcolo, campioni);
		calcolaIndice();
	}

	protected void caricaTabellaFormule() {

		tabellaFormule.clear();

		tabellaFormule.put("TG36U" + _740, new String[] { "formula1_740" });

		tabellaFormule.put("TG36U" + _750, new String[] { "formula1_750" });

	}

	protected void formula1_740() throws Exception {

		try {
			// Field sums come from sommaMetodoCalc, and the divisor comes from sommaMetodo calling
			// getNumAdd2005 with 5 and 3 boxed in an Object array. The 750 variant passes 6 and 3.
			valoreCalcolato = ((max(sommaMetodoCalc("B01201") + 0.25 * sommaMetodoCalc("B01301"),
					sommaMetodoCalc("B01301"))) / (sommaMetodo("getNumAdd2005", new Object[] { new Integer(5), new Integer(3) })));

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

	protected void formula1_750() throws Exception {

		try {
			valoreCalcolato = ((max(sommaMetodoCalc("B01201") + 0.25 * sommaMetodoCalc("B01301"),
					sommaMetodoCalc("B01301"))) / (sommaMetodo("getNumAdd2005", new Object[] { new Integer(6), new Integer(3) })));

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
			// Returns the NumPostAdd class, or null after printing the stack trace if it cannot be
			// loaded.
			return Class.forName("calcolo.NumPostAdd");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	public String getDescrizione() {
		return "Numero Posti per addetto";
	}
}
