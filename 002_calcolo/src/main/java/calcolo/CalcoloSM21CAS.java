/*
 * Copies a regression vector, rescaling only the element at position 4 by a factor built from the
 * element at position 3 and from the first element of a second vector, used as the offset.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM21CAS extends CalcoloSM21C {

	public CalcoloSM21CAS(Posizione pos){
		super(pos);
		
	}
	
	public CalcoloSM21CAS(Posizione pos, Object[] objs){
		super(pos, objs);
		
	}

	public Vector getRegressioneAS(Vector data, Vector array, boolean prontoBack) throws Exception {
		
		double offset = ((Double)array.elementAt(0)).doubleValue();
		double log_cv = ((Double)data.elementAt(3)).doubleValue();
		double corr = 1;
		Vector result = new Vector();
		double temp=0;
		
		for (int i=0;i < data.size();i++){
			switch (i){
				case 4:
					//CASO GRANDE 
					if (log_cv > 1 && offset > 1){
						// Both log10 arguments stay above 1 under this guard, so the divisor is
						// nonzero. For example, log_cv 100 and offset 10 give the factor
						// (100/10)*log10(10)/log10(100); otherwise the element keeps its value.
						temp = ((Double)data.elementAt(i)).doubleValue()* (corr * (log_cv/offset)*log10(offset))/log10(log_cv);
						result.addElement(new Double(temp));
					}
					//CASO PICCOLO
					else {
						temp = ((Double)data.elementAt(i)).doubleValue()*1;
						result.addElement(new Double(temp));
					}
				break;
				default:{
					result.addElement((Double)data.elementAt(i));
				break;
				}
			}
		}
		return result;
	}
	


}
