package calcolo;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Questa classe implementa il calcolo dei ricavi di riferimento nel caso della determinazione di Analisi di Settore
 *
 */
public class CalcoloSG73AAS extends CalcoloSG73A {

	public CalcoloSG73AAS(Posizione posizione) { super(posizione); }

	public CalcoloSG73AAS(Posizione posizione, Object[] modelliTerritoriali) { super(posizione, modelliTerritoriali); }

	/**
	 * Calcola il ricavo di riferimento nel caso della determinazione di congruità
	 *
	 * @param ad 		Vettore di AD (output con il calcolo standard)
	 * @param rls 		Vettore degli output delle regressioni e RLS (output con il calcolo standard)
	 */
	public Vector getRegressioneAS(Vector ad, Vector rls, boolean ratio) throws Exception {
		// rls element 1 is read as the divisor for the asset ratio and element 2 as a list of
		// {progressivo, value} pairs.
		double flagAssagni = (Double) rls.elementAt(1);
		double TR08 = getDoubleValue("F01101");
		double AD06 = 0;
		double AD15 = Double.valueOf(posizione.getChiave().getProgressivo());
		// The last pair whose key matches the position's progressivo wins; with no match AD06
		// stays 0.
		for (int i = 0; i < ((Vector) rls.elementAt(2)).size(); i++) {
			if (AD15 == ((double[]) ((Vector) rls.elementAt(2)).elementAt(i))[0]) {
				AD06 = ((double[]) ((Vector) rls.elementAt(2)).elementAt(i))[1];
			}
		}
		double ricavoQS = getRicavoStudioAS();
		Vector calcoloRicavo = new Vector();
		for (int i = 0; i < ad.size(); i++) {
			switch (i) {
				case 7: {
					// With ratio on and AD06 still 0, the element is left unchanged.
					if (ratio && AD06 != 0)
						calcoloRicavo.addElement(new Double((((Double) ad.elementAt(i)).doubleValue()) * (ricavoQS / AD06)));
					else
						calcoloRicavo.addElement(new Double((((Double) ad.elementAt(i)).doubleValue()) * 1));
					break;
				}
				case 8: {
					// Index 8 is scaled by sqrt(TR08 / flagAssagni), e.g. 400/100 gives a factor
					// of 2; a non-positive divisor leaves it unchanged.
					if (flagAssagni > 0)
						calcoloRicavo.addElement(new Double((((Double) ad.elementAt(i)).doubleValue()) * Math.sqrt(TR08 / flagAssagni)));
					else
						calcoloRicavo.addElement(new Double((((Double) ad.elementAt(i)).doubleValue()) * 1));
					break;
				}
				// All other positions pass through unchanged, so the output keeps the same length
				// and order as ad.
				default:
					calcoloRicavo.addElement((Double) ad.elementAt(i));
			}
		}

		return calcoloRicavo;
	}

}
