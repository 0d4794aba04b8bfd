/*
 * Rescales the Vector from CalcoloTG75U.getRegressione using converted corrective factors:
 * elements 5 and 9 to 12 get a square root ratio, element 6 a logarithm ratio, and all others are
 * copied unchanged.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTG75UAS extends CalcoloTG75U {
	
	public CalcoloTG75UAS(Posizione pos) {
		super(pos);
	}
	
	public CalcoloTG75UAS(Posizione pos, Object[] obj)
	{
		super(pos,obj);		
	}
	
	public Vector getRegressioneAS(Vector regre, Vector tFatt, boolean sw) throws Exception {
		Vector var = new Vector();
			
		
		Vector trasf = convertiFattoriCorrettivi(tFatt);
		
		double cvOut =0, cvOut_SP = 0,cvProd_SP = 0;
		
		cvOut = ((Double)trasf.elementAt(5)).doubleValue();   
		// Indices 0 and 4 are read directly, so a Vector with fewer than five elements throws, and
		// the exception reaches the caller.
		cvOut_SP = ((Double)regre.elementAt(4)).doubleValue(); 	   
		// Removes the F00401/F00801 adjustment built into element 0.
		cvProd_SP = ((Double)regre.elementAt(0)).doubleValue() - getDoubleValue("F00401") +
					getDoubleValue("F00801");
	
		double compSerc_SP = (Double)trasf.elementAt(1);
		
				
		
		for (int i = 0 ;i < regre.size(); i++){
			
			
				switch (i) {
				
					// With element 4 = 400 and compSerc_SP = 100 the factor is 2; a non-positive
					// compSerc_SP leaves the value unchanged.
					case 5:	if (compSerc_SP > 0){
						var.addElement(new Double ( 
								   ((Double)regre.elementAt(i)).doubleValue() *
								   Math.pow(cvOut_SP/compSerc_SP,0.5)
								   ));
					} else {
						var.addElement(new Double ( 
								   ((Double)regre.elementAt(i)).doubleValue() *
								   1   ));
					}
					break;
				
					case 9 :
					case 10:
					case 11:
					case 12:if (compSerc_SP > 0){
								var.addElement(new Double ( 
										   ((Double)regre.elementAt(i)).doubleValue() *
										   Math.pow(cvOut_SP/compSerc_SP,0.5)
										   ));
							} else {
								var.addElement(new Double ( 
										   ((Double)regre.elementAt(i)).doubleValue() *
										   1   ));
							}
							break;
					
					
					// Both must exceed 1 so neither log10 is zero; cvProd_SP = 100 and cvOut =
					// 1000 give 0.1 × 3 / 2 = 0.15.
					case 6: if ((cvProd_SP > 1) && (cvOut > 1)) {
								var.addElement(new Double( ((Double)regre.elementAt(i)).doubleValue() *(
														 (cvProd_SP/cvOut * log10(cvOut)/log10(cvProd_SP)))));
					} else {
						var.addElement(new Double ( 
								   ((Double)regre.elementAt(i)).doubleValue() *
								   1)
								   );
					}
					break;
						
					default : var.addElement((Double)regre.elementAt(i));
						break;
					
			   	}
	
			
			}
		
		
		
		
		return var;
	}
}
