/*
 * Specialises the sd27 calculation for the application sector: getRegressioneAS rescales one
 * regression entry and copies all the other entries unchanged.
 */
package calcolo;

import modelSession.Posizione;

/**
 * Classe che calcola il centro territoriale, le regressioni e l'assegnazione
 * per il settore applicazione.
 */
public class CalcoloSD27UAS extends CalcoloSD27U {

	public CalcoloSD27UAS(Posizione posizPadre) {
		super(posizPadre);
	}

	public CalcoloSD27UAS(Posizione posizPadre, Object[] params) {
		super(posizPadre, params);
	}

	public java.util.Vector getRegressioneAS(java.util.Vector val_reg, java.util.Vector coeffReg, boolean onlyCat)
			throws Exception {
		double vdt = ((java.lang.Double) coeffReg.elementAt(1)).doubleValue();

		// If val_reg comes from getRegressione, index 3 is beni and index 7 is its logarithm.
		// Then, for a beni above 1, the rescaled entry equals beni / vdt * log10(vdt).
		double cvprod = ((java.lang.Double) val_reg.elementAt(3)).doubleValue();

		java.util.Vector reg = new java.util.Vector();

		for (int i = 0; i < val_reg.size(); i++) {

			switch (i) {
			// A cvprod of 1 or less keeps the entry unchanged, which avoids dividing by a
			// log10(cvprod) that is not positive.
			case 7:
				/*
				 * VProd
				 */
				if (cvprod > 1)
					reg.addElement(new Double((((java.lang.Double) val_reg.elementAt(i)).doubleValue())
							* (cvprod / vdt * log10(vdt)) / log10(cvprod)));
				else
					reg.addElement(new Double((((java.lang.Double) val_reg.elementAt(i)).doubleValue()) * 1));
				break;

			default:
				reg.addElement((java.lang.Double) val_reg.elementAt(i));

			}

		}

		return reg;
	}

}
