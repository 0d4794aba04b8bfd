/*
 * Extends the TD10B calculation with getRegressioneAS, which returns a new vector built from odds.
 * Positions 1 to 3 are scaled by a threshold or ricavoPosizione over percFuoriComune, and
 * positions 7 to 11 and 14 by functions of valoreBeni over commAltCom. All other positions are
 * copied, and odds itself is not modified.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTD10BAS extends CalcoloTD10B {

	public CalcoloTD10BAS(Posizione p1Posizione) {
		super(p1Posizione);
	}

	public CalcoloTD10BAS(Posizione p1Posizione, Object[] p2Parametri) {
		super(p1Posizione, p2Parametri);
	}

	public Vector getRegressioneAS(Vector odds, Vector fattoriCorrettivi, boolean massimaInv) throws Exception {
		Vector vecChi = new Vector();
		// After conversion, element 1 is read as commAltCom, element 2 as a Vector of double[]
		// pairs and element 5 as percFuoriComune.
		fattoriCorrettivi = convertiFattoriCorrettivi(fattoriCorrettivi);
		double percFuoriComune = ((Double) fattoriCorrettivi.elementAt(5)).doubleValue();
		double commAltCom = ((Double) fattoriCorrettivi.elementAt(1)).doubleValue();
		double valoreBeni = getDoubleValue("F01101");

		double valoreTerritoriale = 0.0;
		// The key's progressive is parsed as a number and matched against the first entry of each
		// pair. The last matching pair supplies valoreTerritoriale, which stays 0 when nothing
		// matches.
		double numUnitaPosizioni = Double.valueOf(posizione.getChiave().getProgressivo()).doubleValue();
		int i = 0;
		for (i = 0; i < ((Vector) fattoriCorrettivi.elementAt(2)).size(); i++) {
			if (numUnitaPosizioni == ((double[]) ((Vector) fattoriCorrettivi.elementAt(2)).elementAt(i))[0]) {
				valoreTerritoriale = ((double[]) ((Vector) fattoriCorrettivi.elementAt(2)).elementAt(i))[1];
			}
		}
		double ricavoStudio = getRicavoStudioAS();
		double ricavoPosizione = ((Double) odds.elementAt(0)).doubleValue();
		Vector newOdds = new Vector();

		// Rescales the selected regression variables; all others are copied unchanged
		for (i = 0; i < odds.size(); i++) {
			switch (i) {
			// Example: percFuoriComune = 30000 with ricavoPosizione = 10000 gives a factor of
			// 15000/30000 = 0.5, and ricavoPosizione = 20000 gives 20000/30000. Cases 2 and 3
			// repeat this logic with 80000 and 12000.
			case 1:
				if (percFuoriComune <= 15000.0) 
					newOdds.addElement(new Double(((Double) odds.elementAt(i)).doubleValue() * 1.0));
				else {
					if (ricavoPosizione <= 15000.0) 
						newOdds.addElement(new Double(((Double) odds.elementAt(i)).doubleValue() * (15000.0/ percFuoriComune)));
					else 
						newOdds.addElement(new Double(((Double) odds.elementAt(i)).doubleValue() * (ricavoPosizione / percFuoriComune)));
				}
				break;
			case 2:
				if (percFuoriComune <= 80000.0) 
					newOdds.addElement(new Double(((Double) odds.elementAt(i)).doubleValue() * 1.0));
				else {
					if (ricavoPosizione <= 80000.0) 
						newOdds.addElement(new Double(((Double) odds.elementAt(i)).doubleValue() * (80000.0/ percFuoriComune)));
					else 
						newOdds.addElement(new Double(((Double) odds.elementAt(i)).doubleValue() * (ricavoPosizione / percFuoriComune)));
				}
				break;
			case 3:
				if (percFuoriComune <= 12000.0) 
					newOdds.addElement(new Double(((Double) odds.elementAt(i)).doubleValue() * 1.0));
				else {
					if (ricavoPosizione <= 12000.0) 
						newOdds.addElement(new Double(((Double) odds.elementAt(i)).doubleValue() * (12000.0/ percFuoriComune)));
					else 
						newOdds.addElement(new Double(((Double) odds.elementAt(i)).doubleValue() * (ricavoPosizione / percFuoriComune)));
				}
				break;
			case 7:
				// Both values must exceed 1 so both logs are positive. Example: valoreBeni = 1000
				// and commAltCom = 100 give 10 × 2 / 3 ≈ 6.67.
				if (valoreBeni > 1 && commAltCom > 1)
					newOdds.addElement(new Double(((Double) odds.elementAt(i)).doubleValue() * (valoreBeni
							/ commAltCom) * log10(commAltCom) / log10(valoreBeni)));
				else
					newOdds.addElement(new Double(((Double) odds.elementAt(i)).doubleValue() * 1.0));
				break;
			case 8:
				// Cases 8 to 11 and 14 raise valoreBeni/commAltCom to 0.5, 0.7, 0.6, 0.2 and 0.5;
				// a ratio of 10 gives about 3.16 here. When commAltCom is 0 or less, the value is
				// left unchanged.
				if (commAltCom > 0)
					newOdds.addElement(new Double(((Double) odds.elementAt(i)).doubleValue() * (Math.pow((valoreBeni / commAltCom), 0.5))));
				else
					newOdds.addElement(new Double(((Double) odds.elementAt(i)).doubleValue() * 1.0));
				break;
			case 9:
				if (commAltCom > 0)
					newOdds.addElement(new Double(((Double) odds.elementAt(i)).doubleValue() * (Math.pow((valoreBeni / commAltCom), 0.7))));
				else
					newOdds.addElement(new Double(((Double) odds.elementAt(i)).doubleValue() * 1.0));
				break;
			case 10:
				if (commAltCom > 0)
					newOdds.addElement(new Double(((Double) odds.elementAt(i)).doubleValue() * (Math.pow((valoreBeni / commAltCom), 0.6))));
				else
					newOdds.addElement(new Double(((Double) odds.elementAt(i)).doubleValue() * 1.0));
				break;
			case 11:
				if (commAltCom > 0)
					newOdds.addElement(new Double(((Double) odds.elementAt(i)).doubleValue() * (Math.pow((valoreBeni / commAltCom), 0.2))));
				else
					newOdds.addElement(new Double(((Double) odds.elementAt(i)).doubleValue() * 1.0));
				break;
			case 14:
				if (commAltCom > 0)
					newOdds.addElement(new Double(((Double) odds.elementAt(i)).doubleValue() * (Math.pow((valoreBeni / commAltCom), 0.5))));
				else
					newOdds.addElement(new Double(((Double) odds.elementAt(i)).doubleValue() * 1.0));
				break;
			default:
				// Unlisted positions reuse the same Double object from odds.
				newOdds.addElement((Double) odds.elementAt(i));
				break;
			}
		}
		return newOdds;
	}

}
