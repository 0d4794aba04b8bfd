/*
 * Keeps CalcoloSD42U's vectors and rescales only element 3 of a given regression vector by
 * sqrt(beni/f1), with beni read from F01101 and f1 taken from the converted factors; all other
 * elements are copied unchanged.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD42UAS extends CalcoloSD42U{

	public CalcoloSD42UAS(Posizione posizione){
		super(posizione);
	}

	public CalcoloSD42UAS(Posizione posizione, Object[] parametri){
		super(posizione, parametri);
	}

	public Vector getRegressioneAS(Vector valoriNonCorretti, Vector fattoriCorrettivi, boolean mostraNonCorretti) throws Exception{
		Vector valoriCorretti = new Vector();

		Vector fatt = convertiFattoriCorrettivi(fattoriCorrettivi);

		double f1 = ((Double)fatt.elementAt(1)).doubleValue();

		double beni = getDoubleValue("F01101");

		
		for (int i = 0; i<valoriNonCorretti.size(); i++)
		{
			switch (i)
			{
				case 3:
					// If element 3 is sqrt(beni), the result is beni/sqrt(f1); beni 100 and f1 25
					// give 20, and an f1 of zero or less leaves the value unchanged.
					if (f1 > 0)
						valoriCorretti.addElement(new Double(((Double)valoriNonCorretti.elementAt(i)).doubleValue()*Math.sqrt((beni/f1))));
					else
						valoriCorretti.addElement(new Double(((Double)valoriNonCorretti.elementAt(i)).doubleValue()*1));
				break;
				default:
					valoriCorretti.addElement((Double)valoriNonCorretti.elementAt(i));
			}
		}

		
		return valoriCorretti;
	}
}
