/*
 * Copies the ad vector element by element, multiplying elements 11 to 13 by the square root of
 * F01101 divided by element 1 of rls when that divisor is positive; e.g. F01101 = 400 and divisor
 * 100 give factor 2.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Questa classe implementa il calcolo dei ricavi di riferimento nel caso della determinazione di Analisi di Settore
 *
 */
public class CalcoloSG73BAS extends CalcoloSG73B {

	public CalcoloSG73BAS(Posizione posizione) { super(posizione); }

	public CalcoloSG73BAS(Posizione posizione, Object[] modelliTerritoriali) { super(posizione, modelliTerritoriali); }

	public Vector getRegressioneAS(Vector ad, Vector rls, boolean ratio) throws Exception {

		double TR11 = (Double) rls.elementAt(1);
		double TR09 = getDoubleValue("F01101");

		Vector calcoloRicavo = new Vector();
		for (int i = 0; i < ad.size(); i++) {
			switch (i) {
				// Cases 11 and 12 are empty and fall through to case 13.
				case 11: {
				}
				case 12: {
				}
				case 13: {
					if (TR11 > 0)
						calcoloRicavo.addElement(new Double((((Double) ad.elementAt(i)).doubleValue()) * Math.sqrt(TR09 / TR11)));
					else
						calcoloRicavo.addElement(new Double((((Double) ad.elementAt(i)).doubleValue()) * 1));
					break;
				}
				default:
					calcoloRicavo.addElement((Double) ad.elementAt(i));
			}
		}

		return calcoloRicavo;

	}

}
