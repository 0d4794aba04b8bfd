/*
 * Rescales a vector laid out by CalcoloSM33U.getRegressione against one corrected value.
 * fcSolaUnita is the first converted correction factor, and fcBase is element 0 of the vector.
 * Positions 1 to 5 are multiplied by ratios, and every other position is copied unchanged.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM33UAS extends CalcoloSM33U {
    public CalcoloSM33UAS(Posizione p) {
        super(p);
    }
    public CalcoloSM33UAS(Posizione p, Object[] paramvar) {
        super(p, paramvar);
    }

	public Vector getRegressioneAS(Vector vect, Vector fc, boolean isBase) throws Exception
	{
		Vector vFC = new Vector();	
		double fcSolaUnita, fcBase;

                vFC = convertiFattoriCorrettivi(fc);
                fcSolaUnita = ((Double)vFC.elementAt(0)).doubleValue();
                fcBase = ((Double) vect.elementAt(0)).doubleValue();

		Vector vAS = new Vector();

		for (int i=0; i<vect.size(); i++)
		{
			switch(i)
			{
				// Position 1 scales by fcSolaUnita / fcBase. A non-positive fcBase leaves it as
				// is, so there is no division by zero.
				case 1:		if (fcBase>0)
							vAS.addElement(new Double(((Double) vect.elementAt(i)).doubleValue()  * ( fcSolaUnita / fcBase)));
   						else
							vAS.addElement(new Double(((Double) vect.elementAt(i)).doubleValue() * 1.000));

						break;
				// 129162 equals 103000 × 1.2540, so the piecewise numerator is continuous at
				// 103000. With fcSolaUnita = 203000, position 2 is multiplied by (129162 + 106320)
				// / 203000 / 1.2540 ≈ 0.925. Position 3 gets the same quotient divided by 1.0632
				// instead, ≈ 1.091.
				case 2:  	if ( fcSolaUnita > 103000)
							vAS.addElement(new Double(((Double) vect.elementAt(i)).doubleValue() * ( (129162.00 + (fcSolaUnita - 103000.00) * 1.0632) / fcSolaUnita / 1.2540)));
						else
							vAS.addElement(new Double(((Double) vect.elementAt(i)).doubleValue() *1.00));

				          	break;
				case 3: 	if ( fcSolaUnita > 103000)
						        vAS.addElement(new Double(((Double) vect.elementAt(i)).doubleValue() * ( (129162.00 + (fcSolaUnita - 103000.00) * 1.0632) / fcSolaUnita / 1.0632)));
		                       	else
				   			vAS.addElement(new Double(((Double) vect.elementAt(i)).doubleValue() * 1.00));
					break;
				// Same scheme at 207000, where 242459.10 equals 207000 × 1.1713. At or below
				// either threshold the factor is 1.
				case 4:  	if ( fcSolaUnita > 207000)
						        vAS.addElement(new Double(((Double) vect.elementAt(i)).doubleValue() * ( (242459.10 + (fcSolaUnita - 207000.00) * 1.0476) / fcSolaUnita / 1.1713)));
						else
					   	       vAS.addElement(new Double(((Double) vect.elementAt(i)).doubleValue() * 1.00));

			                	break;
				case 5: 	if ( fcSolaUnita > 207000)
							vAS.addElement(new Double(((Double) vect.elementAt(i)).doubleValue() * ( (242459.10 + (fcSolaUnita - 207000.00) * 1.0476) / fcSolaUnita / 1.0476)));
						else
							vAS.addElement(new Double(((Double) vect.elementAt(i)).doubleValue() * 1.00));

						break;
				default:	vAS.addElement((Double) vect.elementAt(i)); break;
			}
		}

		return vAS;
	}
}
