/*
 * Rescales selected entries of a base regression vector with correction factors, copies all
 * others, and returns a new vector of the same length. After convertiFattoriCorrettivi, element 1
 * supplies the divisor addRappAS and element 2 the {progressivo, value} pairs from which studioFam
 * is taken for this position, the last match winning. In the order CalcoloTD09B.getRegressione
 * builds, indices 3 to 7 and 15 hold power terms, which get a power of F01101 / addRappAS; 8, 9
 * and 14 hold logarithm terms, which get a log-ratio factor; and 13 holds the B00401 total, scaled
 * by getRicavoStudioAS / studioFam.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTD09BAS extends CalcoloTD09B {

	public CalcoloTD09BAS(Posizione posizione) {
		super(posizione);
	}

	public CalcoloTD09BAS(Posizione posizione, Object[] righeOutput) {
		super(posizione, righeOutput);
	}

	public Vector getRegressioneAS(Vector regressioniBase,
			Vector fattoriCorrettivi, boolean escludiTerrImp) throws Exception {

		Vector regrAS = new Vector();
		boolean applicaRicavoAS = escludiTerrImp;
		fattoriCorrettivi = convertiFattoriCorrettivi(fattoriCorrettivi);

		double addRappAS = ((Double) fattoriCorrettivi.elementAt(1)).doubleValue();

		// calcolo f01101Anno

		double f01101Anno = getDoubleValue("F01101");

		// calcolo fam progrinps
		double studioFam = 0;
		double progrINPS = Double
				.valueOf(this.posizione.getChiave().getProgressivo()).doubleValue();
		for (int i = 0; i < ((Vector) fattoriCorrettivi.elementAt(2)).size(); i++) {

			if (progrINPS == ((double[]) ((Vector) fattoriCorrettivi.elementAt(2))
					.elementAt(i))[0])
				studioFam = ((double[]) ((Vector) fattoriCorrettivi.elementAt(2))
						.elementAt(i))[1];
		}

		// ricavo dello studio
		double ricavoStudio = this.getRicavoStudioAS();

		Vector risultatoAS = new Vector();

		for (int i = 0; i < regressioniBase.size(); i++) {
			// The case labels are not in numeric order, but each index matches at most one label,
			// so their order does not matter.
			switch (i) {

			// With F01101 = 3200 and addRappAS = 100 the ratio is 32, giving 32^0.6 = 8 here,
			// 32^0.4 = 4 for index 4, about 2.83 for 0.3, 2 for 0.2 and 8 again for index 15; a
			// non-positive addRappAS leaves the entry unscaled.
			case 3:
				if (addRappAS > 0)
					risultatoAS.addElement(new Double(((Double) regressioniBase
							.elementAt(i)).doubleValue()
							* Math.pow((f01101Anno / addRappAS), 0.6)));
				else
					risultatoAS.addElement(new Double(((Double) regressioniBase
							.elementAt(i)).doubleValue()
							* (1)));

				break;
			case 4:
				if (addRappAS > 0)
					risultatoAS.addElement(new Double(((Double) regressioniBase
							.elementAt(i)).doubleValue()
							* Math.pow((f01101Anno / addRappAS), 0.4)));
				else
					risultatoAS.addElement(new Double(((Double) regressioniBase
							.elementAt(i)).doubleValue()
							* (1)));

				break;
			case 5:
				if (addRappAS > 0)
					risultatoAS.addElement(new Double(((Double) regressioniBase
							.elementAt(i)).doubleValue()
							* Math.pow((f01101Anno / addRappAS), 0.3)));
				else
					risultatoAS.addElement(new Double(((Double) regressioniBase
							.elementAt(i)).doubleValue()
							* (1)));
				break;
			case 6:
				if (addRappAS > 0)
					risultatoAS.addElement(new Double(((Double) regressioniBase
							.elementAt(i)).doubleValue()
							* Math.pow((f01101Anno / addRappAS), 0.2)));
				else
					risultatoAS.addElement(new Double(((Double) regressioniBase
							.elementAt(i)).doubleValue()
							* (1)));

				break;
			case 7:
				if (addRappAS > 0)
					risultatoAS.addElement(new Double(((Double) regressioniBase
							.elementAt(i)).doubleValue()
							* Math.pow((f01101Anno / addRappAS), 0.2)));
				else
					risultatoAS.addElement(new Double(((Double) regressioniBase
							.elementAt(i)).doubleValue()
							* (1)));

				break;
			case 15:

				if (addRappAS > 0)
					risultatoAS.addElement(new Double(((Double) regressioniBase
							.elementAt(i)).doubleValue()
							* Math.pow((f01101Anno / addRappAS), 0.6)));
				else
					risultatoAS.addElement(new Double(((Double) regressioniBase
							.elementAt(i)).doubleValue()
							* (1)));

				break;
			case 14:
				// Both values must exceed 1 so neither logarithm is zero or negative; F01101 =
				// 1000 with addRappAS = 100 gives 10 * log10(100) / log10(1000), about 6.67.
				if (f01101Anno > 1 && addRappAS > 1)
					risultatoAS.addElement(new Double(((Double) regressioniBase
							.elementAt(i)).doubleValue()
							* ((f01101Anno / addRappAS) * log10(addRappAS) / log10(f01101Anno))));
				else
					risultatoAS.addElement(new Double(((Double) regressioniBase
							.elementAt(i)).doubleValue()
							* (1)));
				break;
			// The ratio applies only when escludiTerrImp is true; for ricavoStudio 120 and
			// studioFam 80 the factor is 1.5.
			case 13:
				// studioFam is 0 when no pair matches progressivo, which leaves the entry
				// unchanged.
				if (applicaRicavoAS && studioFam != 0)
					risultatoAS.addElement(new Double(((Double) regressioniBase
							.elementAt(i)).doubleValue()
							* (ricavoStudio / studioFam)));
				else
					risultatoAS.addElement(new Double(((Double) regressioniBase
							.elementAt(i)).doubleValue()
							* (1)));

				break;

			case 8:
				if (f01101Anno > 1 && addRappAS > 1)
					risultatoAS.addElement(new Double(((Double) regressioniBase
							.elementAt(i)).doubleValue()
							* ((f01101Anno / addRappAS) * log10(addRappAS) / log10(f01101Anno))));
				else
					risultatoAS.addElement(new Double(((Double) regressioniBase
							.elementAt(i)).doubleValue()
							* (1)));
				break;

			case 9:
				if (f01101Anno > 1 && addRappAS > 1)
					risultatoAS.addElement(new Double(((Double) regressioniBase
							.elementAt(i)).doubleValue()
							* ((f01101Anno / addRappAS) * log10(addRappAS) / log10(f01101Anno))));
				else
					risultatoAS.addElement(new Double(((Double) regressioniBase
									.elementAt(i)).doubleValue()
							* (1)));
				break;

			default:

				// Indices with no case, such as 0 to 2 and 10 to 12, pass through unchanged;
				// elements must be Double or the cast throws.
				risultatoAS.addElement((Double) regressioniBase.elementAt(i));
			}
		}

		return risultatoAS;
	}

}
