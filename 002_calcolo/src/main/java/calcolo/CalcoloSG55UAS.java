/*
 * Extends the SG55U calculation with getRegressioneAS, which returns a copy of the given
 * regression values where positions 7 to 10 are multiplied by the square root of position 6
 * divided by the collected net worth in element 1 of the correction factors; all other positions
 * pass through unchanged, and gentr.txt supplies the territorial clusters.
 */
package calcolo;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSG55UAS extends CalcoloSG55U {
	public CalcoloSG55UAS(Posizione posizione) {
		super(posizione);
	}

	public CalcoloSG55UAS(Posizione posizione, Object[] dati) {
		super(posizione, dati);
	}

	public Vector getRegressioneAS(Vector quadro21, Vector statApp,
								   boolean valutaRicavo) throws Exception {
		Vector risultato = new Vector();
		Vector fattoriCorrettivi = convertiFattoriCorrettivi(statApp);

		double patriDipe = ((Double) quadro21.elementAt(6)).doubleValue(); //AS patrimonio netto
		double patriColl = ((Double) fattoriCorrettivi.elementAt(1)).
						   doubleValue(); //patr. netto in regola

		Vector risultatir = new Vector();
		for (int i = 0; i < quadro21.size(); i++) {
			switch (i) {
				case 7:
				case 8:
				case 9:
				case 10:
					// With a collected value of 0 or less the factor is 1, which also keeps the
					// division from running with a zero divisor.
					if (patriColl > 0) {
						risultatir.addElement(new Double(
								((Double) quadro21.elementAt(i)).doubleValue() *
								Math.sqrt(patriDipe / patriColl)));
					}
					else {
						risultatir.addElement(new Double(
								((Double) quadro21.elementAt(i)).doubleValue() *
								1));
					}
					break;
				default:
					risultatir.addElement( (Double) quadro21.elementAt(i));
					break;
			}

		}

		return risultatir;
	}

	protected int getTerritorialita(String codiceCatastale) {
		return CalcoloSet.getClusterTerritoriale("gentr.txt", codiceCatastale);
	}

}
