/*
 * Rescales the parent's reweighted regression vector. getRegressioneAS reads a cost reference from
 * element 5 and a beni reference from element 1 of fatCorr, and reads the cost and beni values
 * from positions 2 and 4 of the vector. Positions 3 and 5 are multiplied by
 * (value/ref*log10(ref))/log10(value) when both value and ref exceed 1. All other positions are
 * copied, so the result keeps the input's length and order.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSG51UAS extends CalcoloSG51U
{

	public CalcoloSG51UAS(Posizione posizione)
	{
		super(posizione);
	}
	public CalcoloSG51UAS(Posizione posizione, Object[]par)
	{
		super(posizione,par);
	}

    public Vector getRegressioneAS(Vector vRegrRiponderata, Vector fatCorr, boolean best) throws Exception 
    {
    	// POS 89 = CVPROD
    	// POS 90 = LOGCVPROD
    	// POS 91 = BENI
    	// POS 92 = LOGBENI
    	
    	double z = ((Double)fatCorr.elementAt(5)).doubleValue(); //Costo Complessivo
    	double zbar = ((Double)fatCorr.elementAt(1)).doubleValue(); // Beni
    	double costo = ((Double)vRegrRiponderata.elementAt(2)).doubleValue(); // Costo
    	double beni = ((Double)vRegrRiponderata.elementAt(4)).doubleValue(); // Beni
    	Vector vRegr = new Vector();
        for (int i=0; i<vRegrRiponderata.size(); i++) {
            switch (i) {
            	case 3: {
			        // Both operands must exceed 1 so that the logs are positive and the
			        // denominator is non-zero. When costo equals z, the factor is 1.
			        if (costo>1 && z>1) {
			            vRegr.addElement(new Double(((Double)vRegrRiponderata.elementAt(i)).doubleValue()*((costo/z*log10(z))/log10(costo))));	                
			        } else	{
			            vRegr.addElement(new Double(((Double)vRegrRiponderata.elementAt(i)).doubleValue()*1.0));	                
			        }
            		break;
            	}              
                case 5 : {
			        // Both beni and zbar must exceed 1, so the factor stays finite and
			        // positive.
			        if (beni>1 && zbar>1) {
			            vRegr.addElement(new Double(((Double)vRegrRiponderata.elementAt(i)).doubleValue()*((beni/zbar*log10(zbar))/log10(beni))));
			        } else	{
			            vRegr.addElement(new Double(((Double)vRegrRiponderata.elementAt(i)).doubleValue()*1.0));	                
			        }
			        break;
                }
                default :{
                	vRegr.addElement((Double)vRegrRiponderata.elementAt(i));
                }
            }     
        }
        
        return vRegr;
    }
}
