/*
 * Extends CalcoloSD28U with getRegressioneAS, which rescales selected entries of a regressor list
 * using two reference values from settStandList and copies all other entries unchanged. It also
 * overrides getTerritorialita, so the inherited getRegressione takes its general cluster from the
 * gentr.txt table.
 */
package calcolo;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSD28UAS extends CalcoloSD28U{
	
	public CalcoloSD28UAS(Posizione posizione) {
		super(posizione);
	}
	
	public CalcoloSD28UAS(Posizione posizione , Object[] data) {
		super(posizione, data);
	}	
	
	

	
	public Vector getRegressioneAS (Vector regrListPS, Vector settStandList, boolean repeatobb)throws Exception {
									 					
		
		double valoreDIPB = ((Double)settStandList.elementAt(5)).doubleValue();
		double valorCVProd = ((Double)settStandList.elementAt(1)).doubleValue();
		
		
		// In the list CalcoloSD28U.getRegressione builds, index 0 is CvProd and index 10 is Beni.
		// Indices 1, 9 and 11 hold log10 CvProd terms, and 6 and 7 hold square-root terms.
		double peso1 = ((Double)regrListPS.elementAt(0)).doubleValue();
		double peso2 = ((Double)regrListPS.elementAt(10)).doubleValue();
		
		Vector newRegrList = new Vector();
		for (int i=0; i< regrListPS.size();i++) {
			
			switch (i) {
				case 1:
				case 9:
				case 11:					
					if (peso1 > 1 && valoreDIPB > 1) {
						// An entry equal to log10(peso1) becomes
						// peso1/valoreDIPB*log10(valoreDIPB). For example, peso1=1000 and
						// valoreDIPB=100 turn 3 into 20. Both values must exceed 1, so neither
						// logarithm is zero or negative.
						double valore = ((Double)regrListPS.elementAt(i)).doubleValue() * (peso1/valoreDIPB * log10(valoreDIPB)) / log10(peso1);
						newRegrList.addElement(new Double(valore));	
					} else {
						double valore = ((Double)regrListPS.elementAt(i)).doubleValue() * 1.0;						
						newRegrList.addElement(new Double(valore));	
					}
						break;
				case 6:
				case 7:
					if (valorCVProd > 0) {
						// For example, peso2=400 and valorCVProd=100 multiply the entry by 2.
						double valore = ((Double)regrListPS.elementAt(i)).doubleValue() * Math.sqrt(peso2 / valorCVProd);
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
