/*
 * Extends CalcoloSD29U with getRegressioneAS, which rescales selected entries of a regressor list
 * using two reference values from settStandList and copies every other entry unchanged. It also
 * overrides getTerritorialita, so the inherited getRegressione takes its general cluster from the
 * gentr.txt table.
 */
package calcolo;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSD29UAS extends CalcoloSD29U{
	
	public CalcoloSD29UAS(Posizione posizione) {
		super(posizione);
	}
	
	public CalcoloSD29UAS(Posizione posizione , Object[] data) {
		super(posizione, data);
	}	
	
	

	
	public Vector getRegressioneAS (Vector regrListPS, Vector settStandList, boolean repeatobb)throws Exception {
									 					
		
		double valoreDIPB = ((Double)settStandList.elementAt(5)).doubleValue();
		double valorCVProd = ((Double)settStandList.elementAt(1)).doubleValue();
		
		
		// In the list CalcoloSD29U.getRegressione builds, index 0 is CvProd and index 8 is Beni.
		// Index 1 is the scaled CvProd square, and 9 and 10 are log10 Beni terms.
		double peso1 = ((Double)regrListPS.elementAt(0)).doubleValue();
		double peso2 = ((Double)regrListPS.elementAt(8)).doubleValue();
		
		Vector newRegrList = new Vector();
		for (int i=0; i< regrListPS.size();i++) {
			
			switch (i) {
				case 1:
					if (peso1 > 0) {
						// Scales by valoreDIPB/peso1. For example, peso1=20,000 and
						// valoreDIPB=10,000 halve the entry. If peso1 is not positive, the entry
						// is copied unscaled.
						double valore = ((Double)regrListPS.elementAt(i)).doubleValue() * (valoreDIPB/peso1);
						newRegrList.addElement(new Double(valore));		
					} else {
						double valore = ((Double)regrListPS.elementAt(i)).doubleValue() * 1.0;						
						newRegrList.addElement(new Double(valore));	
					}												
					break;
				case 9:
				case 10:
					if (peso2 > 1) {
						// An entry equal to log10(peso2) becomes
						// peso2/valorCVProd*log10(valorCVProd). For example, peso2=1000 and
						// valorCVProd=100 turn 3 into 20.
						double valore = ((Double)regrListPS.elementAt(i)).doubleValue() * (peso2/valorCVProd * log10(valorCVProd)) / log10(peso2);						
						newRegrList.addElement(new Double(valore));		
					} else {
						double valore = ((Double)regrListPS.elementAt(i)).doubleValue() * 1.0;						
						newRegrList.addElement(new Double(valore));	
					}						
					break;
				default:
					newRegrList.addElement(((Double)regrListPS.elementAt(i)));
			}
		}		
		
		return newRegrList;			
	}	
	
	protected int getTerritorialita(String prov) {
		return CalcoloSet.getClusterTerritoriale("gentr.txt", prov);
	}		
}
