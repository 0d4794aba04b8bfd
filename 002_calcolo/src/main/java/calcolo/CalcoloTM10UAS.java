/*
 * CalcoloTM10UAS keeps all behaviour of CalcoloTM10U and adds getRegressioneAS, which returns a
 * copy of a factor vector with selected positions multiplied by correction ratios. The ratios
 * compare the first factor with the first entry of the vector from
 * convertiFattoriCorrettivi(coeff). Position 15 can also use the ratio of getRicavoStudioAS to a
 * value looked up by the position's progressivo. The method declares Exception and has no catch,
 * so cast or parse failures reach the caller.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTM10UAS extends CalcoloTM10U {

	public CalcoloTM10UAS(Posizione p) {
		super(p);
	}

	public CalcoloTM10UAS(Posizione p, Object[] gericoModel) {
		super(p, gericoModel);
	}
	
	public Vector getRegressioneAS(Vector fattori, Vector coeff, boolean usaRicavo) throws Exception {
		Vector v = new Vector();
		// fCorr is read at index 0 as a Double and at index 2 as a Vector of double arrays.
		// Element 0 of each array is matched against the progressivo, and element 1 becomes ric.
		Vector fCorr = convertiFattoriCorrettivi(coeff);
		double fatPopCorr = ((Double)fCorr.elementAt(0)).doubleValue();
		double ric = 0;
		double progr = Double.valueOf(posizione.getChiave().getProgressivo()).doubleValue();
		// The scan has no break, so when several entries share the progressivo the last one wins;
		// with no match, ric stays 0.
		for (int i=0;i<((Vector)fCorr.elementAt(2)).size();i++)
			if (progr == ((double[])((Vector)fCorr.elementAt(2)).elementAt(i))[0]) {
				ric = ((double[])((Vector)fCorr.elementAt(2)).elementAt(i))[1];
			}
		// getRicavoStudioAS is called even when usaRicavo is false.
		double ricAS = getRicavoStudioAS();
		double fatPop = ((Double)fattori.elementAt(0)).doubleValue();
		Vector corr = new Vector();
		// The result has the size of fattori. Positions 1, 2, 9, 10, 11 and 15 are scaled, and
		// every other position is copied as the same Double object.
		for (int i=0;i<fattori.size();i++) {
			switch (i) {
				case 1: {
					// Both values must exceed 1 so that neither log10 is zero or negative. For
					// example, fatPop 100 and fatPopCorr 1000 give a multiplier of 0.1 × 3/2 =
					// 0.15.
					if (fatPop > 1 && fatPopCorr > 1)
						corr.addElement(new Double(((Double)fattori.elementAt(i)).doubleValue() * ((fatPop / fatPopCorr) * (log10(fatPopCorr)/log10(fatPop)))));
					else
						corr.addElement(new Double(((Double)fattori.elementAt(i)).doubleValue() * 1));
					break;
				}
				case 2: {
					// Only fatPop is checked, because it is the divisor; fatPopCorr 50 and fatPop
					// 100 halve the factor.
					if (fatPop > 0)
						corr.addElement(new Double(((Double)fattori.elementAt(i)).doubleValue() * (fatPopCorr / fatPop)));
					else
						corr.addElement(new Double(((Double)fattori.elementAt(i)).doubleValue() * 1));
					break;
				}
				case 9: {
					// The caps 1950000, 220000 and 90000 in cases 9 to 11 scale a factor only when
					// fatPopCorr exceeds the cap. For example, with cap 220000, fatPopCorr 440000
					// and fatPop 100000 give 220000/440000 = 0.5.
					if (fatPopCorr > 1950000)
						if (fatPop > 1950000)
							corr.addElement(new Double(((Double)fattori.elementAt(i)).doubleValue() * (fatPop /  fatPopCorr)));
						else
							corr.addElement(new Double(((Double)fattori.elementAt(i)).doubleValue() * (1950000 / fatPopCorr)));
					else
						corr.addElement(new Double(((Double)fattori.elementAt(i)).doubleValue() * 1));
					break;
				}
				case 10: {
					if (fatPopCorr > 220000)
						if (fatPop > 220000)
							corr.addElement(new Double(((Double)fattori.elementAt(i)).doubleValue() * (fatPop /  fatPopCorr)));
						else
							corr.addElement(new Double(((Double)fattori.elementAt(i)).doubleValue() * (220000 / fatPopCorr)));
					else
						corr.addElement(new Double(((Double)fattori.elementAt(i)).doubleValue() * 1));
					break;
				}
				case 11: {
					if (fatPopCorr > 90000)
						if (fatPop > 90000)
							corr.addElement(new Double(((Double)fattori.elementAt(i)).doubleValue() * (fatPop /  fatPopCorr)));
						else
							corr.addElement(new Double(((Double)fattori.elementAt(i)).doubleValue() * (90000 / fatPopCorr)));
					else
						corr.addElement(new Double(((Double)fattori.elementAt(i)).doubleValue() * 1));
					break;
				}
				case 15: {
					// With usaRicavo and no matching progressivo ric is 0, so the value is left
					// unchanged.
					if (usaRicavo && ric != 0)
						corr.addElement(new Double(((Double)fattori.elementAt(i)).doubleValue() * (ricAS / ric)));
					else
						corr.addElement(new Double(((Double)fattori.elementAt(i)).doubleValue() * 1));
					break;
				}
				default: corr.addElement( (Double)fattori.elementAt(i) );
			}
		}
		return corr;
	}
	
}
