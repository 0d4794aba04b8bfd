package calcolo;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Rescales selected regression variables from the parent calculation using the first corrective
 * factor; every other position is copied through unchanged, so the output keeps the input's size
 * and order.
 */
public class CalcoloTM27AAS extends CalcoloTM27A
{
	
	/**
	 * Costruisce un oggetto <B>CalcoloTM27AAS</B>.
	 * Invoca il costruttore di <B>CalcoloTM27A</B>.
	 */
	public CalcoloTM27AAS(Posizione pos)
	{
		super(pos);
	}

	/**
	 * Costruisce un oggetto <B>CalcoloTM27AAS</B>.
	 * Invoca il costruttore di <B>CalcoloTM27A</B>.
	 */
	public CalcoloTM27AAS(Posizione pos, Object[] param)
	{
		super(pos, param);
	}
	
	public Vector getRegressioneAS(Vector vOld, Vector vFc, boolean normale) throws Exception
	{
		Vector vCalcoli=new Vector();
		Vector fattoriCorrettivi= convertiFattoriCorrettivi(vFc);
		double fc1 = ((Double)fattoriCorrettivi.elementAt(0)).doubleValue(); //Primo fattore correttivo
		double SpeseLav = 0;
		double vOld1 = ((Double)vOld.elementAt(0)).doubleValue(); // Primo valore del Vettore restituito dalla superclasse.
		Vector regrAS = new Vector(); //Vector che conterrà i valori delle variabili della nuova regressione.
		for(int i=0; i<vOld.size(); i++) //Scorro tutto il Vector 
		{
			switch (i)// converto solo le variabili 1 e 9.
			{
				case 1 :
					// Both logarithms must be positive: log10 of a value at or below 1 is zero or
					// negative, and log10(vOld1) would be a zero divisor at exactly 1.
					if(vOld1 <= 1 || fc1 <=1) //Senza logaritmi validi la variabile resta invariata.
					{
						SpeseLav = ((Double)vOld.elementAt(i)).doubleValue() * 1.00;
						regrAS.addElement(new Double(SpeseLav));	
					}
					else 
					{
						// Example: vOld1=1000, fc1=100 gives (1000/100)*(2/3), so a factor of
						// about 6.67.
						SpeseLav = ((Double)vOld.elementAt(i)).doubleValue() * ((vOld1/fc1) * log10(fc1)/log10(vOld1));
						regrAS.addElement(new Double(SpeseLav));
					}
					break;
				case 9 : //Variabile con soglia a 90000
					// When fc1 is at or below the 90000 cap, the value is kept. Otherwise it is
					// scaled by the capped element 0 over fc1, e.g. fc1=120000 and vOld1=60000
					// give 90000/120000=0.75.
					if(fc1 <= 90000)
					{
						SpeseLav = ((Double)vOld.elementAt(i)).doubleValue() * 1.00;
						regrAS.addElement(new Double(SpeseLav));
					}
					else if(vOld1 <= 90000)
					{
						SpeseLav = ((Double)vOld.elementAt(i)).doubleValue() * (90000/fc1);
						regrAS.addElement(new Double(SpeseLav));
					}
					else
					{
						SpeseLav = ((Double)vOld.elementAt(i)).doubleValue() * (vOld1/fc1);
						regrAS.addElement(new Double(SpeseLav));
					}
					break;
				default : //non devo convertire le altre variabili
					regrAS.addElement((Double)vOld.elementAt(i));
					break;
			}
		}
		return regrAS;
	}

}
