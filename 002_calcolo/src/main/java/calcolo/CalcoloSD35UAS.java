/*
 * Extends the SD35U calculation with a step that rescales chosen elements of a regression vector
 * by position, using reference values from a second vector. It also replaces the cluster lookup,
 * so the inherited getRegressione takes clusterGen from CalcoloSet.
 */
package calcolo;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSD35UAS extends CalcoloSD35U {

	public CalcoloSD35UAS(Posizione posizione) {
		super(posizione);
	}

	public CalcoloSD35UAS(Posizione posizione, Object forzati[]) {
		super(posizione, forzati);
	}

	/**
	 * Returns a new Vector the same length as vreg; elements the switch does not handle are copied
	 * as the same Double objects. vreg needs at least 15 Double elements and dborig at least 8, or
	 * elementAt or a cast throws.
	 */
	public Vector getRegressioneAS(Vector vreg, Vector dborig, boolean boolPubb) throws Exception {
		double dpproc = ( (Double) dborig.elementAt(5)).doubleValue();
		double dd = ( (Double) vreg.elementAt(0)).doubleValue();
		double ddreg = ( (Double) dborig.elementAt(1)).doubleValue();
		double ddd = ( (Double) vreg.elementAt(14)).doubleValue();
		double dsemi = ( (Double) dborig.elementAt(7)).doubleValue();
		Vector temp = new Vector();

		for (int i = 0; i < vreg.size(); i++) {
			switch (i) {
				case 1:
					// When vreg[1] is log10(dd), as getRegressione builds it, the result is dd ×
					// log10(dpproc) / dpproc; e.g. dd = 100, dpproc = 1000 and element 2 give 2 ×
					// 0.1 × 3 / 2 = 0.3.
					if (dd > 1 && dpproc > 1) {
						double logfor = ( ( (Double) vreg.elementAt(i)).doubleValue() *
						                  (dd / dpproc * log10(dpproc))) / log10(dd);
						temp.addElement(new Double(logfor));
					}
					else
						temp.addElement(new Double( ( (Double) vreg.elementAt(i)).doubleValue() *
												   1));
					break;
				case 4:
					// 1270700 is 1,000,000 × 1.2707, and 3755300 is 1270700 + 2,000,000 × 1.2423,
					// so the numerator is continuous at each band edge. Cases 4 to 6 divide it by
					// their own band's slope; dpproc = 2,000,000 gives 1.2565, then about 0.989
					// here.
					if (dpproc <= 1000000)
						temp.addElement(new Double( ( (Double) vreg.elementAt(i)).doubleValue() *
						                            1));
					else if (dpproc <= 3000000)
						temp.addElement(new Double( ( (Double) vreg.elementAt(i)).doubleValue() *
						                            ((1270700 + (dpproc - 1000000) * 1.2423) / dpproc /
						                             1.2707)));
					else
						temp.addElement(new Double( ( (Double) vreg.elementAt(i)).doubleValue() *
						                            ((3755300 + (dpproc - 3000000) * 1.1057) / dpproc /
						                             1.2707)));
					break;
				case 5:
					if (dpproc <= 1000000)
						temp.addElement(new Double( ( (Double) vreg.elementAt(i)).doubleValue() *
						                            1));
					else if (dpproc <= 3000000)
						temp.addElement(new Double( ( (Double) vreg.elementAt(i)).doubleValue() *
						                            ((1270700 + (dpproc - 1000000) * 1.2423) / dpproc /
						                             1.2423)));
					else
						temp.addElement(new Double( ( (Double) vreg.elementAt(i)).doubleValue() *
						                            ((3755300 + (dpproc - 3000000) * 1.1057) / dpproc /
						                             1.2423)));
					break;
				case 6:
					if (dpproc <= 1000000)
						temp.addElement(new Double( ( (Double) vreg.elementAt(i)).doubleValue() *
						                            1));
					else if (dpproc <= 3000000)
						temp.addElement(new Double( ( (Double) vreg.elementAt(i)).doubleValue() *
						                            ((1270700 + (dpproc - 1000000) * 1.2423) / dpproc /
						                             1.1057)));
					else
						temp.addElement(new Double( ( (Double) vreg.elementAt(i)).doubleValue() *
						                            ((3755300 + (dpproc - 3000000) * 1.1057) / dpproc /
						                             1.1057)));
					break;
				case 8:
					// 764000 is 500,000 × 1.528; dsemi = 1,000,000 gives about 1.396, divided by
					// 1.528 here and by 1.2635 in case 9.
					if (dsemi > 500000)
						temp.addElement(new Double( ( (Double) vreg.elementAt(i)).doubleValue() *
						                            ((764000 + (dsemi - 500000) * 1.2635) / dsemi /
						                             1.528)));
					else
						temp.addElement(new Double( ( (Double) vreg.elementAt(i)).doubleValue() *
												   1));
					break;
				case 9:
					if (dsemi > 500000)
						temp.addElement(new Double( ( (Double) vreg.elementAt(i)).doubleValue() *
						                            ((764000 + (dsemi - 500000) * 1.2635) / dsemi /
						                             1.2635)));
					else
						temp.addElement(new Double( ( (Double) vreg.elementAt(i)).doubleValue() *
												   1));
					break;
				case 16:
				case 17:
					// The factor is sqrt(vreg[14] / dborig[1]); e.g. 400 over 100 multiplies by 2.
					if (ddreg > 0)
						temp.addElement(new Double( ( (Double) vreg.elementAt(i)).doubleValue() *
						                            Math.sqrt(ddd / ddreg)));
					else
						temp.addElement(new Double( ( (Double) vreg.elementAt(i)).doubleValue() *
												   1));
					break;
				default:
					temp.addElement( (Double) vreg.elementAt(i));
			}
		}
		return temp;
	}

	/**
	 * Supplies clusterGen for the inherited getRegressione by passing the B00101 value and
	 * gentr.txt to CalcoloSet.getClusterTerritoriale.
	 */
	protected int getTerritorialita(String stringa) {
		return CalcoloSet.getClusterTerritoriale("gentr.txt", stringa);
	}

}
