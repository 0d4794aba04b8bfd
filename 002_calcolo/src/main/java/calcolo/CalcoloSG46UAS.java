package calcolo;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

/**
 * Corrects the SG46 log-production terms and sets the territorial lookup for SG46.
 */
public class CalcoloSG46UAS extends CalcoloSG46U {

	/** Creates new CalcoloSG46UAS */
	public CalcoloSG46UAS(Posizione pos) {
		super(pos);
	}

	public CalcoloSG46UAS(Posizione pos, Object[] regioni) {
		super(pos, regioni);
	}

	/**
	 * Metodo che restituisce il vettore dei regressori corretti
	 */
	public java.util.Vector getRegressioneAS(java.util.Vector x, java.util.Vector weight, boolean indTerritoriale)
			throws Exception {
		// This reads weight directly by index 5, without converting the factors as the other
		// studies do.
		double cf = ((Double) weight.elementAt(5)).doubleValue();
		// Index 2 of x is the production value (CVProd), not the services cost the name suggests.
		double spese_acq_servizi = ((Double) x.elementAt(2)).doubleValue();
		Vector xout = new Vector();
		for (int i = 0; i < x.size(); i++) {
			switch (i) {
			case 3: // log-10 del valore della produzione
			case 7: // log-10 del valore della produzione, cluster 2
			case 8: // log-10 del valore della produzione, cluster 5
			case 9: // log-10 del valore della produzione, cluster 2 o 5
				// If either value is 1 or less, the factor is 1; this avoids log10 of 1 or less,
				// which is zero or negative. Otherwise the factor is (p / cf) * (log cf / log p);
				// with p = 1000 and cf = 100 that is 10 * 2/3, about 6.67.
				if (spese_acq_servizi <= 1 || cf <= 1)
					xout.addElement(new Double(((Double) x.elementAt(i)).doubleValue()
							* 1));
				else
					xout.addElement(new Double(((Double) x.elementAt(i)).doubleValue()
							* (spese_acq_servizi / cf * log10(cf) / log10(spese_acq_servizi))));
				break;

			default:
				xout.addElement((Double) x.elementAt(i));
				break;
			}
		}
		return xout;
	}

	/**
	 * Looks up the municipality's cluster in the file gentr.txt.
	 */
	protected int getTerritorialita( String comune )
	{
		return CalcoloSet.getClusterTerritoriale( "gentr.txt", comune );
	}
}
