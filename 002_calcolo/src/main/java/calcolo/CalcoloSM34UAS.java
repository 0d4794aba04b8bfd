/*
 * Rescales a vector laid out by CalcoloSM34U.getRegressione against the first converted correction
 * factor, fcSolaUnita, with element 0 as fcBase. Each band pair in positions 1 to 8 gets a factor
 * only when fcSolaUnita exceeds that pair's split point. Position 9 gets a ratio, and all other
 * positions are copied unchanged.
 */
package calcolo;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSM34UAS extends CalcoloSM34U {
    public CalcoloSM34UAS(Posizione p) {
        super(p);
    }
    public CalcoloSM34UAS(Posizione p, Object[] param) {
        super(p, param);
    }

    public Vector getRegressioneAS(Vector vect, Vector fc, boolean isBase) throws Exception
    {
	Vector vFC = new Vector();
	double fcSolaUnita, fcBase;
	vFC = convertiFattoriCorrettivi(fc);
        fcSolaUnita = ((Double) vFC.elementAt(0)).doubleValue();
        fcBase = ((Double) vect.elementAt(0)).doubleValue();
	Vector vAS = new Vector();

	for (int i=0; i<vect.size(); i++)
	{
		switch(i)
		{
			// Each intercept is the split point times the lower band's divisor: 95000 × 1.1484 =
			// 109098, 130000 × 1.1951 = 155363, 150000 × 1.1882 = 178230 and 180000 × 1.2024 =
			// 216432, so each numerator is continuous at its split. For fcSolaUnita = 195000,
			// position 1 gets (109098 + 108570) / 195000 / 1.1484 ≈ 0.972. Position 2 gets the
			// same quotient divided by 1.0857 instead, ≈ 1.028.
			case 1:		if (fcSolaUnita > 95000)
						vAS.addElement(new Double(((Double) vect.elementAt(i)).doubleValue() * ((109098.00000000001 + (fcSolaUnita - 95000.0000) * 1.0857) / fcSolaUnita / 1.1484 )));
					else
						vAS.addElement(new Double(((Double) vect.elementAt(i)).doubleValue()  * 1.000));

					break;
			case 2:		if (fcSolaUnita > 95000)
						vAS.addElement(new Double(((Double) vect.elementAt(i)).doubleValue() * ((109098.00000000001 + (fcSolaUnita - 95000.0000) * 1.0857) / fcSolaUnita / 1.0857)));
					else
						vAS.addElement(new Double(((Double) vect.elementAt(i)).doubleValue() * 1.000));

					break;
			case 3:		if (fcSolaUnita > 130000)
						vAS.addElement(new Double(((Double) vect.elementAt(i)).doubleValue() * ((155363.00000 + (fcSolaUnita - 130000.0000) * 1.0790) / fcSolaUnita / 1.1951)));
					else
						vAS.addElement(new Double(((Double) vect.elementAt(i)).doubleValue() * 1.000));

					break;
			case 4:		if (fcSolaUnita > 130000)
						vAS.addElement(new Double(((Double) vect.elementAt(i)).doubleValue() * ((155363.00000 + (fcSolaUnita - 130000.0000) * 1.0790) / fcSolaUnita / 1.0790)));
					else
						vAS.addElement(new Double(((Double) vect.elementAt(i)).doubleValue() * 1.000));

					break;
			case 5:		if (fcSolaUnita > 150000)
				                vAS.addElement(new Double(((Double) vect.elementAt(i)).doubleValue() * (  (178230.00000 + (fcSolaUnita - 150000.0000) * 1.1350) / fcSolaUnita / 1.1882 )));
			  		else
					       vAS.addElement(new Double(((Double) vect.elementAt(i)).doubleValue() * 1.000));

			                break;
			case 6:		if (fcSolaUnita > 150000)
				                vAS.addElement(new Double(((Double) vect.elementAt(i)).doubleValue() * (  (178230.00000 + (fcSolaUnita - 150000.0000) * 1.1350) / fcSolaUnita / 1.1350 )));
					else
					       vAS.addElement(new Double(((Double) vect.elementAt(i)).doubleValue() * 1.000));

			                break;
			case 7:		if (fcSolaUnita > 180000)
				                vAS.addElement(new Double(((Double) vect.elementAt(i)).doubleValue() * (  (216431.99999999997 + (fcSolaUnita - 180000.0000) * 1.0537) / fcSolaUnita / 1.2024 )));
					else
					       vAS.addElement(new Double(((Double) vect.elementAt(i)).doubleValue() * 1.000));

			                break;
			case 8:		if (fcSolaUnita > 180000)
				                vAS.addElement(new Double(((Double) vect.elementAt(i)).doubleValue() * (  (216431.99999999997 + (fcSolaUnita - 180000.0000) * 1.0537) / fcSolaUnita / 1.0537 )));
					else
				                vAS.addElement(new Double(((Double) vect.elementAt(i)).doubleValue() * 1.000));

			                break;
			// Position 9, where CalcoloSM34U.getRegressione puts Prov14, is scaled only above
			// 130000. The factor is 130000 / fcSolaUnita when fcBase is at most 130000, otherwise
			// fcBase / fcSolaUnita. For example, fcSolaUnita = 200000 with fcBase = 100000 gives
			// 0.65.
			case 9:		if (fcSolaUnita > 130000)
					{
						if (fcBase <= 130000)
						vAS.addElement(new Double(((Double) vect.elementAt(i)).doubleValue() * ((float)130000.000 / fcSolaUnita)));
						else
						vAS.addElement(new Double(((Double) vect.elementAt(i)).doubleValue() * (fcBase / fcSolaUnita)));
					}	
					else
				                vAS.addElement(new Double(((Double) vect.elementAt(i)).doubleValue() * 1.000));

			                break;
			default:	vAS.addElement((Double) vect.elementAt(i)); break;
		}
	}

	return vAS;
    }

    
    /**
     * Looks up the comune's cluster in the same sm21ter.txt table that CalcoloSM34U reads for
     * provinces.
     */
    protected int getTerritorialita(String comune){
	   
	   return CalcoloSet.getClusterTerritoriale("sm21ter.txt", comune);
    }
    
}
