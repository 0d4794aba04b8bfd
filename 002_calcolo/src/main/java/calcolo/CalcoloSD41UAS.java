/*
 * Adds getRegressioneAS to CalcoloSD41U. It returns a new vector in which only positions 5 to 9 of
 * the given values are rescaled, using elements 1 and 5 of the converted factors and elements 0
 * and 4 of the input; every other element is copied unchanged.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD41UAS extends CalcoloSD41U{

	public CalcoloSD41UAS(Posizione posizione){
		super(posizione);
	}

	public CalcoloSD41UAS(Posizione posizione, Object[] parametri){
		super(posizione, parametri);
	}
	

	public Vector getRegressioneAS(Vector valoriNonCorretti, Vector fattoriCorrettivi, boolean mostraNonCorretti) throws Exception{
		Vector valoriCorretti = new Vector();

		Vector fatt = convertiFattoriCorrettivi(fattoriCorrettivi);

		// These reads need both vectors to be long enough; a shorter one makes elementAt throw,
		// and nothing here catches it.
		double f1 = ((Double)fatt.elementAt(1)).doubleValue();
		double f5 = ((Double)fatt.elementAt(5)).doubleValue();

		double cv = ((Double)valoriNonCorretti.elementAt(0)).doubleValue();
		double beni = ((Double)valoriNonCorretti.elementAt(4)).doubleValue();

		for (int i = 0; i<valoriNonCorretti.size(); i++)
		{
			switch (i)
			{
				case 5:
					// When the input comes from getRegressione, element 5 is sqrt(beni), so the
					// result is beni/sqrt(f1); beni 100 and f1 25 give 10 times 2, which is 20.
					// Cases 6 and 7 work the same way with exponents 0.4 and 0.2, and an f1 of
					// zero or less leaves the value unchanged.
					if (f1 > 0)
						valoriCorretti.addElement(new Double(((Double)valoriNonCorretti.elementAt(i)).doubleValue()*Math.pow((beni/f1),0.5)));
					else
						valoriCorretti.addElement(new Double(((Double)valoriNonCorretti.elementAt(i)).doubleValue()*1));
				break;
				case 6:
					if (f1 > 0)
						valoriCorretti.addElement(new Double(((Double)valoriNonCorretti.elementAt(i)).doubleValue()*Math.pow((beni/f1),0.4)));
					else
						valoriCorretti.addElement(new Double(((Double)valoriNonCorretti.elementAt(i)).doubleValue()*1));
				break;
				case 7:
					if (f1 > 0)
						valoriCorretti.addElement(new Double(((Double)valoriNonCorretti.elementAt(i)).doubleValue()*Math.pow((beni/f1),0.2)));
					else
						valoriCorretti.addElement(new Double(((Double)valoriNonCorretti.elementAt(i)).doubleValue()*1));
				break;
				case 8:
					// With f5 at 2400000 and cv at 3000000, the capped 1200000 becomes 1500000;
					// with cv at 600000, the raw 600000 is multiplied by 1200000/f5 and gives
					// 300000.
					if (f5 > 1200000)
					{
						if (cv > 1200000)
							valoriCorretti.addElement(new Double(((Double)valoriNonCorretti.elementAt(i)).doubleValue()*(cv/f5)));
						else
							valoriCorretti.addElement(new Double(((Double)valoriNonCorretti.elementAt(i)).doubleValue()*(1200000/f5)));
					}
					else
						valoriCorretti.addElement(new Double(((Double)valoriNonCorretti.elementAt(i)).doubleValue()*1));
				break;

				case 9:
					if (cv>1 && f5>1 )
						valoriCorretti.addElement(new Double(((Double)valoriNonCorretti.elementAt(i)).doubleValue()*((cv/f5)*log10(f5)/log10(cv))));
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
