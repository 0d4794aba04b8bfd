/*
 * Adjusts a regression vector for the application sector: getRegressioneAS copies val_reg entry by
 * entry and rescales index 3 and index 6 with values taken from coeffReg, so the output keeps the
 * input's length and order.
 */
package calcolo;

import modelSession.Posizione;

/**
 * Classe che calcola il centro territoriale, le regressioni e l'assegnazione per il settore applicazione.
 */
public class CalcoloSD25UAS extends CalcoloSD25U {

	public CalcoloSD25UAS(Posizione posizione) {
		super(posizione);
	}

	public CalcoloSD25UAS(Posizione posizione, Object[] obj) {
		super(posizione, obj);
	}

	public java.util.Vector getRegressioneAS(java.util.Vector val_reg, java.util.Vector coeffReg, boolean onlyCat)
			throws Exception {
		// coeffReg must have Doubles at indexes 1 and 5, and val_reg at indexes 2 and 5; otherwise
		// elementAt or the cast throws before any entry is built.
		double numCadUnSocio = ((java.lang.Double) coeffReg.elementAt(5)).doubleValue();
		double vdt = ((java.lang.Double) coeffReg.elementAt(1)).doubleValue();

		double cvmat = ((java.lang.Double) val_reg.elementAt(2)).doubleValue();
		double cvprod = ((java.lang.Double) val_reg.elementAt(5)).doubleValue();

		java.util.Vector reg = new java.util.Vector();

		for (int i = 0; i < val_reg.size(); i++) {

			switch (i) {

			case 3:
				/*
				 * Cvmat
				 */
				if (cvmat > 0) {
					// Example: numCadUnSocio 4, cvmat 2 and entry 3 give 6. A cvmat of zero or
					// less keeps the entry unchanged, which avoids dividing by zero.
					reg.addElement(
							new Double((((java.lang.Double) val_reg.elementAt(i)).doubleValue()) * (numCadUnSocio / cvmat)));
				} else
					reg.addElement(new Double(((java.lang.Double) val_reg.elementAt(i)).doubleValue() * 1));
				break;

			// The entry is scaled only when cvprod exceeds 1, so log10(cvprod) is positive. When
			// cvprod equals vdt, the factor reduces to exactly 1.
			case 6:
				/*
				 * Vprod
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
