/*
 * Rescales selected entries of a base regression vector with correction factors and returns a new
 * vector of the same length and order. After convertiFattoriCorrettivi, element 1 supplies the
 * divisor addRappAS and element 2 the {progressivo, value} pairs from which this position's
 * studioFam is picked. Entries 9 and 10 take a logarithm-ratio factor, 11 to 14 a power of F01101
 * / addRappAS, and 15 and 16 the ratio getRicavoStudioAS / studioFam when escludiTerrImp is true;
 * every other entry is copied unchanged.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTD09AAS extends CalcoloTD09A {

	public CalcoloTD09AAS(Posizione posizione) {
		super(posizione);
	}

	public CalcoloTD09AAS(Posizione posizione, Object[] righeOutput) {
		super(posizione, righeOutput);
	}

	public Vector getRegressioneAS(Vector regressioniBase,
			Vector fattoriCorrettivi, boolean escludiTerrImp) throws Exception {

		Vector regrAS = new Vector();
		boolean applicaRicavoAS = escludiTerrImp;
		fattoriCorrettivi = convertiFattoriCorrettivi(fattoriCorrettivi);

		// Element 1 must be a Double after conversion; any other type makes this cast throw, and
		// the exception reaches the caller.
		double addRappAS = ((Double) fattoriCorrettivi.elementAt(1))
				.doubleValue();

		double f01101Anno = getDoubleValue("F01101");

		double studioFam = 0;
		// The position's progressivo is turned into a double so it can be compared with the first
		// element of each pair.
		double progrINPS = Double
				.valueOf(this.posizione.getChiave().getProgressivo())
				.doubleValue();
		// Each pair is {progressivo, value}; when several pairs match, the last match wins. With
		// no match studioFam stays 0, and cases 15 and 16 then leave their entries unscaled.
		for (int i = 0; i < ((Vector) fattoriCorrettivi.elementAt(2)).size(); i++) {

			if (progrINPS == ((double[]) ((Vector) fattoriCorrettivi
					.elementAt(2)).elementAt(i))[0])
				studioFam = ((double[]) ((Vector) fattoriCorrettivi
						.elementAt(2)).elementAt(i))[1];
		}

		double ricavoStudio = this.getRicavoStudioAS();

		Vector risultatoAS = new Vector();

		for (int i = 0; i < regressioniBase.size(); i++) {
			switch (i) {

			case 9:
				// Both values must exceed 1 so neither logarithm is zero or negative; otherwise
				// the factor is 1. For F01101 = 1000 and addRappAS = 100 the factor is (1000 /
				// 100) * log10(100) / log10(1000) = 10 * 2 / 3, about 6.67.
				if (f01101Anno > 1 && addRappAS > 1)
					risultatoAS.addElement(new Double(((Double) regressioniBase
							.elementAt(i)).doubleValue()
							* ((f01101Anno / addRappAS) * log10(addRappAS) / log10(f01101Anno))));
				else
					risultatoAS.addElement(new Double(((Double) regressioniBase
							.elementAt(i)).doubleValue()
							* (1)));
				break;
			case 10:
				if (f01101Anno > 1 && addRappAS > 1)
					risultatoAS.addElement(new Double(((Double) regressioniBase
							.elementAt(i)).doubleValue()
							* ((f01101Anno / addRappAS) * log10(addRappAS) / log10(f01101Anno))));
				else
					risultatoAS.addElement(new Double(((Double) regressioniBase
							.elementAt(i)).doubleValue()
							* (1)));
				break;

			case 11:
				// For F01101 = 3200 and addRappAS = 100 the factor is 32^0.6 = 8; case 12 uses 0.5
				// and cases 13 and 14 use 0.4 (32^0.4 = 4). A zero F01101 zeroes the entry, and a
				// negative one gives NaN from Math.pow.
				if (addRappAS > 0)
					risultatoAS.addElement(new Double(((Double) regressioniBase
							.elementAt(i)).doubleValue()
							* Math.pow((f01101Anno / addRappAS), 0.6)));
				else
					risultatoAS.addElement(new Double(((Double) regressioniBase
							.elementAt(i)).doubleValue()
							* (1)));

				break;
			case 12:

				if (addRappAS > 0)
					risultatoAS.addElement(new Double(((Double) regressioniBase
							.elementAt(i)).doubleValue()
							* Math.pow((f01101Anno / addRappAS), 0.5)));
				else
					risultatoAS.addElement(new Double(((Double) regressioniBase
							.elementAt(i)).doubleValue()
							* (1)));

				break;
			case 13:

				if (addRappAS > 0)
					risultatoAS.addElement(new Double(((Double) regressioniBase
							.elementAt(i)).doubleValue()
							* Math.pow((f01101Anno / addRappAS), 0.4)));
				else
					risultatoAS.addElement(new Double(((Double) regressioniBase
							.elementAt(i)).doubleValue()
							* (1)));

				break;
			case 14:

				if (addRappAS > 0)
					risultatoAS.addElement(new Double(((Double) regressioniBase
							.elementAt(i)).doubleValue()
							* Math.pow((f01101Anno / addRappAS), 0.4)));
				else
					risultatoAS.addElement(new Double(((Double) regressioniBase
							.elementAt(i)).doubleValue()
							* (1)));

				break;
			case 15:
				// For ricavoStudio 150 and studioFam 100 the entry is multiplied by 1.5.
				if (applicaRicavoAS && studioFam != 0)
					risultatoAS.addElement(new Double(((Double) regressioniBase
							.elementAt(i)).doubleValue()
							* (ricavoStudio / studioFam)));
				else
					risultatoAS.addElement(new Double(((Double) regressioniBase
							.elementAt(i)).doubleValue()
							* (1)));

				break;
			case 16:
				if (applicaRicavoAS && studioFam != 0)
					risultatoAS.addElement(new Double(((Double) regressioniBase
							.elementAt(i)).doubleValue()
							* (ricavoStudio / studioFam)));
				else
					risultatoAS.addElement(new Double(((Double) regressioniBase
							.elementAt(i)).doubleValue()
							* (1)));

				break;
			default:

				// Elements must be Double here as well, or the cast throws.
				risultatoAS.addElement((Double) regressioniBase.elementAt(i));
			}
		}

		return risultatoAS;
	}
}
