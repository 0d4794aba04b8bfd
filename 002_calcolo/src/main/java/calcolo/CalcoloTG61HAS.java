/*
 * Rescales a regression result vector so that its capped turnover values follow a corrected
 * volume. The subclass reuses the parent's constructors and adds one method. That method reads a
 * reference volume from position 4 of the incoming vector and a corrected volume from position 10
 * of the converted correction factors. Positions 5 to 17 are scaled against fixed caps, and every
 * other position is copied unchanged, so the output keeps the input's length and order. When the
 * input is built by getRegressione, positions 5 to 17 line up with the capped values that method
 * appends.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTG61HAS extends CalcoloTG61H {

	public CalcoloTG61HAS(Posizione pos) {
		super(pos);
	}

	public CalcoloTG61HAS(Posizione pos, Object[] hRegolaCablata) {
		super(pos, hRegolaCablata);
	}

	/**
	 * Each element of vRet07 must be a Double and vRet07 needs at least five elements, otherwise
	 * the cast or elementAt throws; nothing is caught here, so such exceptions reach the caller.
	 */
	public Vector getRegressioneAS(Vector vRet07, Vector vFattCorr, boolean calcChiamato) throws Exception {
		Vector vReturn = new Vector();
		//Per ogni valore a soglia del vettore dei risultati:
		//Se la nuova rappresentatività è inferiore al suo limite mantengo il valore.
		//Se la nuova rappresentatività è superiore al suo limite faccio il rapporto 

		Vector vVolumeC = convertiFattoriCorrettivi(vFattCorr);
		// The corrected volume; the converted vector must hold at least eleven entries.
		double dVolC = ((Double) vVolumeC.elementAt(10)).doubleValue();
		// The reference volume, which getRegressione stores at position 4 as the uncapped sum from
		// which its capped values are taken.
		double dVol07 = ((Double) vRet07.elementAt(4)).doubleValue();
		//Faccio i calcoli
		//Su ogni valore del vettore dei risultati
		Vector vRegrCalcAS = new Vector();
		// Caps per position: 5 uses 550000, 6 and 7 use 700000, 8 and 9 use 750000, 10 uses
		// 800000, 11 uses 900000, 12 and 13 use 1000000, 14 and 15 use 1500000, 16 and 17 use
		// 3000000.
		for (int l = 0; l < vRet07.size(); l++) {
			switch (l) {
			case 5:
				// A corrected volume at or below the cap keeps the value as it is; this also
				// covers a zero or negative volume, so the later branches never divide by zero.
				if (dVolC <= 550000) {
					vRegrCalcAS.addElement(new Double(((Double) vRet07.elementAt(l)).doubleValue() * 1));
				} else if (dVol07 <= 550000) {
					// Corrected volume above the cap but reference volume within it: scale by cap
					// over corrected volume, e.g. value 400000, reference 400000, corrected 800000
					// gives 400000 × 550000 / 800000 = 275000.
					vRegrCalcAS.addElement(new Double(((Double) vRet07.elementAt(l)).doubleValue() * (550000 / dVolC)));
				} else {
					// Both volumes above the cap: scale by reference over corrected volume, e.g.
					// value 550000, reference 600000, corrected 800000 gives 550000 × 0.75 =
					// 412500.
					vRegrCalcAS.addElement(new Double(((Double) vRet07.elementAt(l)).doubleValue() * (dVol07 / dVolC)));
				}

				break;
			case 6:
				if (dVolC <= 700000) {
					vRegrCalcAS.addElement(new Double(((Double) vRet07.elementAt(l)).doubleValue() * 1));
				} else if (dVol07 <= 700000) {
					vRegrCalcAS.addElement(new Double(((Double) vRet07.elementAt(l)).doubleValue() * (700000 / dVolC)));
				} else {
					vRegrCalcAS.addElement(new Double(((Double) vRet07.elementAt(l)).doubleValue() * (dVol07 / dVolC)));
				}

				break;
			case 7:
				if (dVolC <= 700000) {
					vRegrCalcAS.addElement(new Double(((Double) vRet07.elementAt(l)).doubleValue() * 1));
				} else if (dVol07 <= 700000) {
					vRegrCalcAS.addElement(new Double(((Double) vRet07.elementAt(l)).doubleValue() * (700000 / dVolC)));
				} else {
					vRegrCalcAS.addElement(new Double(((Double) vRet07.elementAt(l)).doubleValue() * (dVol07 / dVolC)));
				}

				break;
			case 8:
				if (dVolC <= 750000) {
					vRegrCalcAS.addElement(new Double(((Double) vRet07.elementAt(l)).doubleValue() * 1));
				} else if (dVol07 <= 750000) {
					vRegrCalcAS.addElement(new Double(((Double) vRet07.elementAt(l)).doubleValue() * (750000 / dVolC)));
				} else {
					vRegrCalcAS.addElement(new Double(((Double) vRet07.elementAt(l)).doubleValue() * (dVol07 / dVolC)));
				}
				break;
			case 9:
				if (dVolC <= 750000) {
					vRegrCalcAS.addElement(new Double(((Double) vRet07.elementAt(l)).doubleValue() * 1));
				} else if (dVol07 <= 750000) {
					vRegrCalcAS.addElement(new Double(((Double) vRet07.elementAt(l)).doubleValue() * (750000 / dVolC)));
				} else {
					vRegrCalcAS.addElement(new Double(((Double) vRet07.elementAt(l)).doubleValue() * (dVol07 / dVolC)));
				}

				break;
			case 10:
				if (dVolC <= 800000) {
					vRegrCalcAS.addElement(new Double(((Double) vRet07.elementAt(l)).doubleValue() * 1));
				} else if (dVol07 <= 800000) {
					vRegrCalcAS.addElement(new Double(((Double) vRet07.elementAt(l)).doubleValue() * (800000 / dVolC)));
				} else {
					vRegrCalcAS.addElement(new Double(((Double) vRet07.elementAt(l)).doubleValue() * (dVol07 / dVolC)));
				}
				break;
			case 11:
				if (dVolC <= 900000) {
					vRegrCalcAS.addElement(new Double(((Double) vRet07.elementAt(l)).doubleValue() * 1));
				} else if (dVol07 <= 900000) {
					vRegrCalcAS.addElement(new Double(((Double) vRet07.elementAt(l)).doubleValue() * (900000 / dVolC)));
				} else {
					vRegrCalcAS.addElement(new Double(((Double) vRet07.elementAt(l)).doubleValue() * (dVol07 / dVolC)));
				}
				break;
			case 12:
				if (dVolC <= 1000000) {
					vRegrCalcAS.addElement(new Double(((Double) vRet07.elementAt(l)).doubleValue() * 1));
				} else if (dVol07 <= 1000000) {
					vRegrCalcAS.addElement(new Double(((Double) vRet07.elementAt(l)).doubleValue() * (1000000 / dVolC)));
				} else {
					vRegrCalcAS.addElement(new Double(((Double) vRet07.elementAt(l)).doubleValue() * (dVol07 / dVolC)));
				}
				break;
			case 13:
				if (dVolC <= 1000000) {
					vRegrCalcAS.addElement(new Double(((Double) vRet07.elementAt(l)).doubleValue() * 1));
				} else if (dVol07 <= 1000000) {
					vRegrCalcAS.addElement(new Double(((Double) vRet07.elementAt(l)).doubleValue() * (1000000 / dVolC)));
				} else {
					vRegrCalcAS.addElement(new Double(((Double) vRet07.elementAt(l)).doubleValue() * (dVol07 / dVolC)));
				}
				break;
			case 14:
				if (dVolC <= 1500000) {
					vRegrCalcAS.addElement(new Double(((Double) vRet07.elementAt(l)).doubleValue() * 1));
				} else if (dVol07 <= 1500000) {
					vRegrCalcAS.addElement(new Double(((Double) vRet07.elementAt(l)).doubleValue() * (1500000 / dVolC)));
				} else {
					vRegrCalcAS.addElement(new Double(((Double) vRet07.elementAt(l)).doubleValue() * (dVol07 / dVolC)));
				}
				break;
			case 15:
				if (dVolC <= 1500000) {
					vRegrCalcAS.addElement(new Double(((Double) vRet07.elementAt(l)).doubleValue() * 1));
				} else if (dVol07 <= 1500000) {
					vRegrCalcAS.addElement(new Double(((Double) vRet07.elementAt(l)).doubleValue() * (1500000 / dVolC)));
				} else {
					vRegrCalcAS.addElement(new Double(((Double) vRet07.elementAt(l)).doubleValue() * (dVol07 / dVolC)));
				}
				break;
			case 16:
				if (dVolC <= 3000000) {
					vRegrCalcAS.addElement(new Double(((Double) vRet07.elementAt(l)).doubleValue() * 1));
				} else if (dVol07 <= 3000000) {
					vRegrCalcAS.addElement(new Double(((Double) vRet07.elementAt(l)).doubleValue() * (3000000 / dVolC)));
				} else {
					vRegrCalcAS.addElement(new Double(((Double) vRet07.elementAt(l)).doubleValue() * (dVol07 / dVolC)));
				}
				break;
			case 17:
				if (dVolC <= 3000000) {
					vRegrCalcAS.addElement(new Double(((Double) vRet07.elementAt(l)).doubleValue() * 1));
				} else if (dVol07 <= 3000000) {
					vRegrCalcAS.addElement(new Double(((Double) vRet07.elementAt(l)).doubleValue() * (3000000 / dVolC)));
				} else {
					vRegrCalcAS.addElement(new Double(((Double) vRet07.elementAt(l)).doubleValue() * (dVol07 / dVolC)));
				}
				break;
			default:
				// Positions outside 5 to 17 are passed through as the same Double objects.
				vRegrCalcAS.addElement((Double) vRet07.elementAt(l));
			}
		}
		//Restituisco il vettore nuovo
		vReturn = vRegrCalcAS;
		return vReturn;
	}

}
