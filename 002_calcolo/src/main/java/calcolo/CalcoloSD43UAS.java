/*
 * Rescales one element of the vector that CalcoloSD43U.getRegressione builds, using the company
 * correction factor found at index 1 of the convertiFattoriCorrettivi result. Every other element
 * is carried over unchanged in its original position.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD43UAS extends CalcoloSD43U {

	public CalcoloSD43UAS(Posizione posizione) {
		super(posizione);
	}

	public CalcoloSD43UAS(Posizione posizione, Object[] args) {
		super(posizione, args);
	}

	public Vector getRegressioneAS(Vector reg, Vector fattori, boolean comprendiRicavoStudioAS) throws Exception {
		Vector parametriRegressioneAS = new Vector();
		Vector parametriFattoreCorrettivoConvertito = convertiFattoriCorrettivi(fattori);
		double fattoreCorrettivoImpresa = ( (Double) parametriFattoreCorrettivoConvertito.elementAt(1)).doubleValue();
		double cv = ( (Double) reg.elementAt(5)).doubleValue();

		Vector regrAS = new Vector();
		for (int i = 0; i < reg.size(); i++) {
			switch (i) {
				case 3:
					// Index 3 (the square root of Beni) is multiplied by sqrt(reg[5] / factor): 20
					// * sqrt(400 / 4) = 200. A factor of 0 or less leaves it unchanged.
					if (fattoreCorrettivoImpresa > 0) {
						regrAS.addElement(new Double(((Double) reg.elementAt(i)).doubleValue() *
								Math.sqrt(cv / fattoreCorrettivoImpresa)));
					}
					else {
						regrAS.addElement(new Double(((Double) reg.elementAt(i)).doubleValue() * 1.0));
					}
					break;
				default:
					regrAS.addElement( (Double) reg.elementAt(i));
			}
		}
		return regrAS;
	}

}
