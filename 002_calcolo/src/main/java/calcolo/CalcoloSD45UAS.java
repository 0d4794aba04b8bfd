/*
 * Adjusts a vector from CalcoloSD45U.getRegressione by rescaling the two power terms at indices 9
 * and 10. It uses Beni from index 8 and the company correction factor at index 1 of the
 * convertiFattoriCorrettivi result. Other elements are carried over unchanged at the same
 * position.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD45UAS extends CalcoloSD45U {

	public CalcoloSD45UAS(Posizione posizione) {
		super(posizione);
	}

	public CalcoloSD45UAS(Posizione posizione, Object[] args) {
		super(posizione, args);
	}

	public Vector getRegressioneAS(Vector reg, Vector fattori, boolean comprendiRicavoStudioAS) throws Exception {
		Vector parametriRegressioneAS = new Vector();
		Vector parametriFattoreCorrettivoConvertito = convertiFattoriCorrettivi(fattori);
		double fattoreCorrettivoImpresa = ( (Double) parametriFattoreCorrettivoConvertito.elementAt(1)).doubleValue();
		double beni = ( (Double) reg.elementAt(8)).doubleValue();
		Vector regrAS = new Vector();
		for (int i = 0; i < reg.size(); i++) {
			switch (i) {
				case 9:
					// With Beni 1024 and a factor of 32, index 9 holds 1024^0.6 = 64 and becomes
					// 64 * 32^0.4 = 256. Index 10 holds 256 and becomes 256 * 32^0.2 = 512. A
					// factor of 0 or less leaves both unchanged.
					if (fattoreCorrettivoImpresa > 0) {
						regrAS.addElement(new Double(((Double) reg.elementAt(i)).doubleValue() *
								Math.pow(beni / fattoreCorrettivoImpresa, 0.4)));
					}
					else {
						regrAS.addElement(new Double(((Double) reg.elementAt(i)).doubleValue() * 1.0));
					}
					break;
				case 10:
					if (fattoreCorrettivoImpresa > 0) {
						regrAS.addElement(new Double(((Double) reg.elementAt(i)).doubleValue() *
								Math.pow(beni / fattoreCorrettivoImpresa, 0.2)));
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
