/*
 * Extends the SG54U calculation with a correction step: getRegressioneAS returns a copy of the
 * given regression values in which position 8 may be rescaled by revenue per service, and
 * positions 10 and 11 by the square root of the position-9 net worth over the collected net worth
 * in element 1 of the correction factors. Territorial clusters come from the sgprovtr.txt table.
 */
package calcolo;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSG54UAS extends CalcoloSG54U {
	public CalcoloSG54UAS(Posizione posizione) {
		super(posizione);
	}

	public CalcoloSG54UAS(Posizione posizione, Object[] dati) {
		super(posizione, dati);
	}

	public Vector getRegressioneAS(Vector quadro21, Vector statApp,
								   boolean valutaRicavo) throws Exception {
		Vector risultato = new Vector();

		Vector fattoriCorrettivi = convertiFattoriCorrettivi(statApp);

		double patriDipe = ((Double) quadro21.elementAt(9)).doubleValue(); //AS patrimonio netto
		double patriColl = ((Double) fattoriCorrettivi.elementAt(1)).
						   doubleValue(); //patr. netto in regola

		double numeServEfftb = 0;
		double progr1 = Double.valueOf(posizione.getChiave().getProgressivo()).
						doubleValue(); //progressivo dell'impresa

		// Scans the pairs in element 2 of the correction factors for one whose first value equals
		// the firm's progressive number and takes its second value as the service count; if
		// several match the last one wins, and with none the count stays 0.
		for (int i = 0; i < ((Vector) fattoriCorrettivi.elementAt(2)).size(); i++) {
			if (progr1 == ((double[]) ((Vector) fattoriCorrettivi.elementAt(2)).
						   elementAt(i))[0]) {
				numeServEfftb = ( (double[]) ( (Vector) fattoriCorrettivi.elementAt(2)).
								 elementAt(i))[1];
			}
		}

		double ricavoAS = getRicavoStudioAS(); //ricavo AS ottenuto da tabele

		Vector risultatir = new Vector();
		for (int i = 0; i < quadro21.size(); i++) {
			double ricTotaAltrAS = 0;

			switch (i) {
				case 8:
					if (valutaRicavo && numeServEfftb != 0) {
						// Position 8 is scaled by the table revenue divided by the service count;
						// a zero count leaves it unchanged.
						ricTotaAltrAS = ricavoAS / numeServEfftb;

						risultatir.addElement(new Double(
								((Double) quadro21.elementAt(i)).doubleValue() *
								ricTotaAltrAS));
					}
					else {
						risultatir.addElement(new Double(
								((Double) quadro21.elementAt(i)).doubleValue() *
								1));
					}
					break;
				case 10:
				case 11:
					// Example: a position-9 value of 400 against a collected value of 100 gives a
					// factor of 2, so 3.0 becomes 6.0; a collected value of 0 or less leaves the
					// value as is.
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

	protected int getTerritorialita(String value) {
		return CalcoloSet.getClusterTerritoriale("sgprovtr.txt", value);
	}

}
