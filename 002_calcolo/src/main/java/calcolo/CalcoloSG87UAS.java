/*
 * Extends CalcoloSG87U with getRegressioneAS, which copies a supplied vector and rescales entries
 * 1, 5 and 6 using figures from a converted correction vector.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSG87UAS extends CalcoloSG87U {

	public CalcoloSG87UAS(Posizione p) {
		super(p);
	}

	public CalcoloSG87UAS(Posizione p, Object[] par) {
		super(p, par);
	}
	
	/**
	 * When the divisor is positive, entry 1 is multiplied by sqrt(x1Dich2/CvpCorr2) and entry 5 by
	 * sqrt(x1Dich/CvpCorr); otherwise each is kept. For example, an x1Dich2 of 40000 over a
	 * CvpCorr2 of 10000 doubles entry 1. All other entries are copied unchanged.
	 */
	public Vector getRegressioneAS(Vector valoriTutoraggio, Vector valoriCorrCorrente, boolean studio) throws Exception {
		Vector corrAS = new Vector();
		Vector v = valoriCorrCorrente;
		v = convertiFattoriCorrettivi(v);

		double CvpCorr = ((Double) v.elementAt(1));
		double x1Dich = ((Double) valoriTutoraggio.elementAt(4));
		
		double CvpCorr2 = ((Double) v.elementAt(9));
		double x1Dich2 = ((Double) valoriTutoraggio.elementAt(0));
		
		
		// the last entry matching this position's progressive number wins
		double cns = 0;
		// The progressive key is parsed as a double so it can be compared with the first slot of
		// each double[] pair in element 2; a non-numeric key throws to the caller.
		double progr = Double.valueOf(posizione.getChiave().getProgressivo());
		for(int k = 0; k < ((Vector)v.elementAt(2)).size(); k ++){
			if(progr == ((double[])((Vector)v.elementAt(2)).elementAt(k))[0]){
				cns = ((double[])((Vector)v.elementAt(2)).elementAt(k))[1];
			}
		}
		
		double x2Dich = ((Double) getRicavoStudioAS()).doubleValue();
		
		
		Vector valori = new Vector();

		for(int k = 0; k < valoriTutoraggio.size(); k ++){
			switch(k){
				case 1 : {
					if(CvpCorr2 <= 0)
						valori.addElement(new Double(((Double) valoriTutoraggio.elementAt(k)).doubleValue() * 1));
					else
						valori.addElement(new Double(((Double) valoriTutoraggio.elementAt(k)).doubleValue() * (Math.sqrt(x1Dich2 / CvpCorr2))));
					break;
				}
				case 5 : {
					if(CvpCorr <= 0)
						valori.addElement(new Double(((Double) valoriTutoraggio.elementAt(k)).doubleValue() * 1));
					else
						valori.addElement(new Double(((Double) valoriTutoraggio.elementAt(k)).doubleValue() * (Math.sqrt(x1Dich / CvpCorr))));
					break;
				}
				case 6 : {
					// When studio is set and cns is not 0, entry 6 is scaled by x2Dich/cns.
					if(studio && cns != 0)
						valori.addElement(new Double(((Double) valoriTutoraggio.elementAt(k)).doubleValue() * (x2Dich/cns)));
					else
						valori.addElement(new Double(((Double) valoriTutoraggio.elementAt(k)).doubleValue() * 1));
					break;
				}
				default: {
					valori.addElement(((Double) valoriTutoraggio.elementAt(k)));
					break;
				}

			}
		}
		
		return valori;
		
	}

}
