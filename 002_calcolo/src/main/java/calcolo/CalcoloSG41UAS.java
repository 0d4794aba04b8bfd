/*
 * Rescales a regressor vector with correction factors: positions 4, 5 and 6 are multiplied by
 * F01101 divided by the second converted factor, raised to 0.4, 0.2 and 0.1, and every other
 * position is copied unchanged. The result keeps the input's length and order.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSG41UAS extends CalcoloSG41U {

	/** Creates new CalcoloSG41UAS */
	public CalcoloSG41UAS(Posizione pos) {
		super(pos);
	}

	public CalcoloSG41UAS(Posizione pos, Object[] regioni) {
		super(pos, regioni);
	}

	/**
	 * Metodo che restituisce il vettore dei regressori corretti
	 */
	public java.util.Vector getRegressioneAS(java.util.Vector regr, java.util.Vector weight, boolean indTerritoriale)
			throws Exception {

		Vector regressoriCorretti = new Vector();

		Vector fatt_corr = convertiFattoriCorrettivi(weight);

		double perc_eser_parz_ripar = ((Double) fatt_corr.elementAt(1)).doubleValue();
		double spese_acq_servizi = getDoubleValue("F01101");

		for (int i = 0; i < regr.size(); i++) {
			switch (i) {
			case 4: // Valore dei beni strumentali ^ 0.6
				// If position 4 holds 10000^0.6 ≈ 251.2 and F01101 is 10000 with a factor of 100,
				// it becomes 251.2 × 100^0.4 ≈ 251.2 × 6.31 ≈ 1585; a factor of zero or less
				// leaves the value unchanged, avoiding division by it.
				if (perc_eser_parz_ripar > 0)
					regressoriCorretti
							.addElement(new Double(((Double) regr.elementAt(i)).doubleValue()
									* Math.pow(spese_acq_servizi / perc_eser_parz_ripar,
											0.4)));
				else
					regressoriCorretti.addElement(new Double(((Double) regr.elementAt(i)).doubleValue() * 1.0));
				break;

			case 5: // Valore dei beni strumentali ^ 0.8
				if (perc_eser_parz_ripar > 0)
					regressoriCorretti
							.addElement(new Double(((Double) regr.elementAt(i)).doubleValue()
									* Math.pow(spese_acq_servizi / perc_eser_parz_ripar,
											0.2)));
				else
					regressoriCorretti.addElement(new Double(((Double) regr.elementAt(i)).doubleValue() * 1.0));
				break;

			case 6: // Valore dei beni strumentali ^ 0.9
				if (perc_eser_parz_ripar > 0)
					regressoriCorretti.addElement(new Double(((Double) regr.elementAt(i)).doubleValue()
							* Math.pow(spese_acq_servizi / perc_eser_parz_ripar, 0.1)));
				else
					regressoriCorretti.addElement(new Double(((Double) regr.elementAt(i)).doubleValue() * 1.0));
				break;

			default:
				// Positions 0 to 3 and any beyond 6 reuse the same Double objects from the input.
				regressoriCorretti.addElement((Double) regr.elementAt(i));
				break;
			}
		}

		return regressoriCorretti;
	}
}
