/*
 * Adjusts a vector produced by CalcoloSD44U.getRegressione in two places. The company correction
 * factor at index 1 of the convertiFattoriCorrettivi result rescales index 4. A per-study factor,
 * looked up in the list at index 2, is combined with getRicavoStudioAS to rescale index 7. All
 * other elements pass through unchanged at the same position.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD44UAS extends CalcoloSD44U {

	public CalcoloSD44UAS(Posizione posizione) {
		super(posizione);
	}

	public CalcoloSD44UAS(Posizione posizione, Object[] args) {
		super(posizione, args);
	}

	/**
	 * getRegressioneAS
	 *
	 * @param reg valori della regressione
	 * @param fattori fattori correttivi
	 * @param comprendiRicavoStudioAS se applicare il ricavo dello studio
	 * @return Vector
	 */
	public Vector getRegressioneAS(Vector reg, Vector fattori, boolean comprendiRicavoStudioAS) throws Exception {
		Vector parametriRegressioneAS = new Vector();
		Vector parametriFattoreCorrettivoConvertito = convertiFattoriCorrettivi(fattori);
		double fattoreCorrettivoImpresa = ( (Double) parametriFattoreCorrettivoConvertito.elementAt(1)).doubleValue();
		double speseLavDip = ( (Double) reg.elementAt(3)).doubleValue();
		Vector vFattoreCorrettivoStudio = ( (Vector) parametriFattoreCorrettivoConvertito.elementAt(2));
		double fattoreCorrStudio = 0;
		// The progressivo of the position key, read as a double, is compared with element [0] of
		// each double[] in the study list. The loop does not stop at a match, so the [1] of the
		// last matching entry wins.
		double codiceStudio = Double.valueOf(posizione.getChiave().getProgressivo()).doubleValue();
		for (int i = 0; i < vFattoreCorrettivoStudio.size(); i++) {
			if (codiceStudio == ( (double[]) vFattoreCorrettivoStudio.elementAt(i))[0]) {
				fattoreCorrStudio = ( (double[]) vFattoreCorrettivoStudio.elementAt(i))[1];
			}
		}
		double ricavoStudioAS = this.getRicavoStudioAS();

		Vector regrAS = new Vector();
		for (int i = 0; i < reg.size(); i++) {
			switch (i) {
				case 4:
					// Index 4 is multiplied by sqrt(reg[3] / factor): with 20 at index 4, 400 at
					// index 3 and a factor of 4, it becomes 20 * 10 = 200. A negative reg[3] makes
					// the square root NaN.
					if (fattoreCorrettivoImpresa > 0) {
						regrAS.addElement(new Double(((Double) reg.elementAt(i)).doubleValue() *
								Math.sqrt(speseLavDip / fattoreCorrettivoImpresa)));
					}
					else {
						regrAS.addElement(new Double(((Double) reg.elementAt(i)).doubleValue() * 1.0));
					}
					break;
				case 7:
					// Index 7 (MQ) is scaled by ricavoStudioAS / fattoreCorrStudio; with a study
					// factor of 0 (as with no matching one) it is left unchanged.
					if (comprendiRicavoStudioAS && fattoreCorrStudio != 0) {
						// For example, an MQ of 100 with ricavoStudioAS 50000 and a study factor
						// of 25000 becomes 200.
						regrAS.addElement(new Double(((Double) reg.elementAt(i)).doubleValue() *
								(ricavoStudioAS / fattoreCorrStudio)));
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
