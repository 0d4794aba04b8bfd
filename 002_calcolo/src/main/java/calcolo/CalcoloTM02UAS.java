/*
 * Rescales the capped revenue values at indices 1 to 5 of the fixed regression vector for a
 * correction factor. The thresholds 60000, 90000, 70000, 80000 and 50000 match, in order, the caps
 * that CalcoloTM02U.getRegressione applies at those indices. Every other index is copied
 * unchanged, and the output keeps the input's length and order.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTM02UAS extends CalcoloTM02U {

	public CalcoloTM02UAS(Posizione p_posizione) {
		super(p_posizione);
	}
	
	public CalcoloTM02UAS(Posizione p_posizione, Object[] arrEntityForeign) {
		super(p_posizione, arrEntityForeign);
	}

	/**
	 * Uses the first converted correction factor and the uncapped base value at index 0. Both
	 * input vectors must hold Double elements.
	 */
	public Vector getRegressioneAS(Vector vRegFisse, Vector vFattoriCorr, boolean isModificaAnnessiSpecialiGenerale) throws Exception {
		Vector vRes = new Vector();

		Vector fattoriCorrettivi = convertiFattoriCorrettivi(vFattoriCorr);
		double fattoreCorrettivo = ((Double) fattoriCorrettivi.elementAt(0)).doubleValue();
		double cv_base = ((Double) vRegFisse.elementAt(0)).doubleValue();
		
		for(int i=0; i<vRegFisse.size(); i++) 
		{
			switch (i)
			{
			// Within the threshold the value is unchanged. Above it the value is multiplied by
			// max(threshold, cv_base)/factor. Example with threshold 60000 and factor 80000:
			// cv_base 50000 gives 0.75, and cv_base 70000 gives 0.875.
			case 1: 
				if (fattoreCorrettivo<= 60000)
					vRes.addElement(new Double(((Double) vRegFisse.elementAt(i)).doubleValue() * 1.0000));
				else if (cv_base <= 60000)
					vRes.addElement(new Double(((Double) vRegFisse.elementAt(i)).doubleValue() * (60000/fattoreCorrettivo)));
				else
					vRes.addElement(new Double(((Double) vRegFisse.elementAt(i)).doubleValue() * (cv_base/fattoreCorrettivo)));
				break;
				
				
			case 2: 
				if (fattoreCorrettivo <= 90000)
					vRes.addElement(new Double(((Double) vRegFisse.elementAt(i)).doubleValue() * 1.0000));
				else if (cv_base <= 90000)
					vRes.addElement(new Double(((Double) vRegFisse.elementAt(i)).doubleValue() * (90000/fattoreCorrettivo)));
				else
					vRes.addElement(new Double(((Double) vRegFisse.elementAt(i)).doubleValue() * (cv_base/fattoreCorrettivo)));
				break;
				
			case 3: 
				if (fattoreCorrettivo <= 70000)
					vRes.addElement(new Double(((Double) vRegFisse.elementAt(i)).doubleValue() * 1.0000));
				else if (cv_base <= 70000)
					vRes.addElement(new Double(((Double) vRegFisse.elementAt(i)).doubleValue() * (70000/fattoreCorrettivo)));
				else
					vRes.addElement(new Double(((Double) vRegFisse.elementAt(i)).doubleValue() * (cv_base/fattoreCorrettivo)));
				break;
				
			case 4: 
				if (fattoreCorrettivo <= 80000)
					vRes.addElement(new Double(((Double) vRegFisse.elementAt(i)).doubleValue() * 1.0000));
				else if (cv_base <= 80000)
					vRes.addElement(new Double(((Double) vRegFisse.elementAt(i)).doubleValue() * (80000/fattoreCorrettivo)));
				else
					vRes.addElement(new Double(((Double) vRegFisse.elementAt(i)).doubleValue() * (cv_base/fattoreCorrettivo)));
				break;
				
			case 5: 
				if (fattoreCorrettivo <= 50000)
					vRes.addElement(new Double(((Double) vRegFisse.elementAt(i)).doubleValue() * 1.0000));
				else if (cv_base <= 50000)
					vRes.addElement(new Double(((Double) vRegFisse.elementAt(i)).doubleValue() * (50000/fattoreCorrettivo)));
				else
					vRes.addElement(new Double(((Double) vRegFisse.elementAt(i)).doubleValue() * (cv_base/fattoreCorrettivo)));
				break;

			// Index 0 and every index from 6 up are passed through as the same Double object.
			default:
				vRes.addElement(((Double) vRegFisse.elementAt(i)));
				break;
			}
		}
		return vRes;
	};

}
