/*
 * Rescales the parent's reweighted regression vector with correction factors. getRegressioneAS
 * takes element 1 of convertiFattoriCorrettivi as the reference for beni (F01101). It scales
 * position 4 by a square-root ratio and positions 5 to 9 by a log ratio, and copies every other
 * position unchanged. getTerritorialita maps a cadastral code to its cluster from gentr.txt.
 */
package calcolo;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSG48UAS extends CalcoloSG48U
{

	public CalcoloSG48UAS(Posizione posizione)
	{
		super(posizione);
	}
	public CalcoloSG48UAS(Posizione posizione, Object[]par)
	{
		super(posizione,par);
	}
    public Vector getRegressioneAS(Vector vRegrRiponderata, Vector fCorr, boolean best) throws Exception 
    {
    	Vector vReg = new Vector();
    	vReg = convertiFattoriCorrettivi(fCorr);
    	double v41Z = ((Double)vReg.elementAt(1)).doubleValue();
    	double beni = getDoubleValue("F01101");
    	
    	Vector vRegr = new Vector();
        // The output keeps the input's length and order; only positions 4 to 9 can differ.
        for (int i=0; i<vRegrRiponderata.size(); i++) {
            switch (i) {
            	// Position 4 is multiplied by sqrt(beni/v41Z) only when v41Z is positive. For
            	// example, beni=400 and v41Z=100 give a factor of 2.
            	case 4 : {
			        if (v41Z>0) 
			        	vRegr.addElement(new Double(((Double)vRegrRiponderata.elementAt(i)).doubleValue()*Math.sqrt(beni/v41Z)));
			        else
			        	vRegr.addElement(new Double(((Double)vRegrRiponderata.elementAt(i)).doubleValue()*1.0));
            		break;
            	}            	
                // When beni equals v41Z the factor reduces to 1, so these positions are left
                // unchanged.
                case 5:case 6:case 7:case 8:case 9 : {
			        // Here v41Z must exceed 1 as well: when it is 1 or less, log10(v41Z) is
			        // zero or negative, which would flip or zero the result.
			        if (beni>1 && v41Z>1)
	        			vRegr.addElement(new Double(((Double)vRegrRiponderata.elementAt(i)).doubleValue()*(beni/v41Z*log10(v41Z))/log10(beni)));
			        else
			        	vRegr.addElement(new Double(((Double)vRegrRiponderata.elementAt(i)).doubleValue()*1.0));
        			break;
                }
                default :
                	vRegr.addElement((Double)vRegrRiponderata.elementAt(i));
            }     
        }
        return vRegr;
    }
    protected int getTerritorialita(String codiceCatastale) 
    {    	
    	return CalcoloSet.getClusterTerritoriale("gentr.txt",codiceCatastale);
	}

}
