/*
 * Extends CalcoloSG85U with getRegressioneAS, which copies a supplied vector and rescales only its
 * entry 1.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSG85UAS extends CalcoloSG85U {

	public CalcoloSG85UAS(Posizione p) {
		super(p);
	}

	public CalcoloSG85UAS(Posizione p, Object[] par) {
		super(p, par);
	}

	/**
	 * CvtCorr is element 5 of the converted vector. If CvtCorr is at most 35000, entry 1 is kept.
	 * Otherwise it is multiplied by 35000/CvtCorr when x1Dich is at most 35000, or else by
	 * x1Dich/CvtCorr. For example, CvtCorr 70000 with x1Dich 20000 halves it.
	 */
	public Vector getRegressioneAS(Vector valoriTutoraggio, Vector valoriCorrCorrente, boolean studio) throws Exception {

		Vector corrAS = new Vector();
		Vector v = valoriCorrCorrente;
		v = convertiFattoriCorrettivi(v);

		double CvtCorr = ((Double) v.elementAt(5));

		double x1Dich = ((Double) valoriTutoraggio.elementAt(0));

		Vector valori = new Vector();

		for(int k = 0; k < valoriTutoraggio.size(); k ++){
			switch(k){
				case 1 : {
					if(CvtCorr <= 35000)
						valori.addElement(new Double(((Double) valoriTutoraggio.elementAt(k)).doubleValue() * 1));
					else if(x1Dich <= 35000)
						valori.addElement(new Double(((Double) valoriTutoraggio.elementAt(k)).doubleValue() * (35000/CvtCorr)));
					else
						valori.addElement(new Double(((Double) valoriTutoraggio.elementAt(k)).doubleValue() * (x1Dich/CvtCorr)));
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
