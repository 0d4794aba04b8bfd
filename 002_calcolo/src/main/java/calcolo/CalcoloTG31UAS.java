/*
 * Extends the parent calculation with a step that copies a regression vector and rescales selected
 * entries by comparing regression values with converted correction factors; the other entries are
 * copied unchanged.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTG31UAS extends CalcoloTG31U {

    public CalcoloTG31UAS(Posizione posizione) {
		super(posizione);
	}
	
    public CalcoloTG31UAS(Posizione posizione, Object[] riga) {
    	super(posizione, riga);
    }

	/**
	 * Returns a new vector of the same length as regr, and regr itself is not modified here; regr
	 * needs at least nine entries and the converted factors at least ten, or elementAt throws.
	 */
	public Vector getRegressioneAS(Vector regr, Vector fattoriCorrettivi, boolean flag) throws Exception{
		
		Vector fattoriCorr2 = new Vector();		
		fattoriCorr2 = convertiFattoriCorrettivi(fattoriCorrettivi);
		
		double dgap =((Double)fattoriCorr2.elementAt(5)).doubleValue();
		double rhkw = ((Double)fattoriCorr2.elementAt(1)).doubleValue();
		double regr1 = ((Double)regr.elementAt(1)).doubleValue();
		double regr0 = ((Double)regr.elementAt(0)).doubleValue();
		double regr8 = ((Double)regr.elementAt(8)).doubleValue();
		double dtel = ((Double)fattoriCorr2.elementAt(9)).doubleValue();	

		Vector vRes = new Vector();
		
		for(int k=0; k < regr.size(); k++){
			switch (k){
				// With regr0 = 100 and dgap = 1000 the factor is (100/1000)*3/2 = 0.15; the >1
				// guards keep both logarithms positive, so log10(regr0) is never zero.
				case 7: if(regr0>1 && dgap>1) vRes.addElement(new Double( ((Double)regr.elementAt(k)).doubleValue() * (regr0/dgap)*log10(dgap)/log10(regr0)) );
						else vRes.addElement(new Double( ((Double)regr.elementAt(k)).doubleValue() * 1) );
					break;
				case 9: if(regr8>1 && dtel>1) vRes.addElement(new Double( ((Double)regr.elementAt(k)).doubleValue() * (regr8/dtel)*log10(dtel)/log10(regr8)) );
						else vRes.addElement(new Double( ((Double)regr.elementAt(k)).doubleValue() * 1) );
					break;
				// Above 200000, dgap scales the entry by 200000/dgap, or by regr0/dgap when regr0
				// is also above 200000; dgap 400000 with regr0 100000 gives 0.5.
				case 10: if(dgap<=200000) vRes.addElement(new Double( ((Double)regr.elementAt(k)).doubleValue() * 1 ) );
						 else 
						 	if(regr0<=200000) vRes.addElement(new Double( ((Double)regr.elementAt(k)).doubleValue() * (200000/dgap) ) );
							else vRes.addElement(new Double( ((Double)regr.elementAt(k)).doubleValue() * (regr0/dgap) ) );							
					break;
				case 14: case 15: case 16: case 17: case 18: case 19:if(regr0>1 && dgap>1 ) vRes.addElement(new Double( ((Double)regr.elementAt(k)).doubleValue() * (regr0/dgap)*log10(dgap)/log10(regr0)) );
													else vRes.addElement(new Double( ((Double)regr.elementAt(k)).doubleValue() * 1) );
					break;
				default: vRes.addElement(((Double)regr.elementAt(k)));
					break;						 					
			}			
		}				

		return vRes;		
	}
}
