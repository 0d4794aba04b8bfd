package calcolo;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Rescales the regression from CalcoloTM27B with the first corrective factor. Only position 1 (the
 * log term) and positions 7 and 8 (the 60000 and 70000 caps) change; all other positions pass
 * through as they are.
 */
public class CalcoloTM27BAS extends CalcoloTM27B
{
	
	/**
	 * Costruisce un oggetto <B>CalcoloTM27BAS</B>.
	 * Invoca il costruttore di <B>CalcoloTM27B</B>.
	 */
	public CalcoloTM27BAS(Posizione pos)
	{
		super(pos);
	}

	/**
	 * Costruisce un oggetto <B>CalcoloTM27BAS</B>.
	 * Invoca il costruttore di <B>CalcoloTM27B</B>.
	 */
	public CalcoloTM27BAS(Posizione pos, Object[] param)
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
			switch (i)// converto solo le variabili 1, 7 e 8.
			{
				case 1 :
					// Below or at 1 a logarithm is zero or negative, and vOld1=1 would make the
					// divisor zero, so the value is left unchanged.
					if(vOld1 <= 1 || fc1 <=1) //Senza logaritmi validi la variabile resta invariata.
					{
						SpeseLav = ((Double)vOld.elementAt(i)).doubleValue() * 1.00;
						regrAS.addElement(new Double(SpeseLav));
					}
					else 
					{
						SpeseLav = ((Double)vOld.elementAt(i)).doubleValue() * ((vOld1/fc1) * log10(fc1)/log10(vOld1));
						regrAS.addElement(new Double(SpeseLav));
					}
					break;
				case 7 : //Variabile con soglia a 60000
					// The 60000 cap matches fc1 in CalcoloTM27B. Example: fc1=80000 and
					// vOld1=50000 give a factor of 60000/80000=0.75.
					if(fc1 <= 60000)
					{
						SpeseLav = ((Double)vOld.elementAt(i)).doubleValue() * 1.00;
						regrAS.addElement(new Double(SpeseLav));
					}
					else if(vOld1 <= 60000)
					{
						SpeseLav = ((Double)vOld.elementAt(i)).doubleValue() * (60000/fc1);
						regrAS.addElement(new Double(SpeseLav));
					}
					else
					{
						SpeseLav = ((Double)vOld.elementAt(i)).doubleValue() * (vOld1/fc1);
						regrAS.addElement(new Double(SpeseLav));
					}
					break;
				case 8: //Variabile con soglia a 70000
					// Same rule with the 70000 cap. Example: fc1=100000 and vOld1=90000 give a
					// factor of 90000/100000=0.9.
					if(fc1 <= 70000)
					{
						SpeseLav = ((Double)vOld.elementAt(i)).doubleValue() * 1.00;
						regrAS.addElement(new Double(SpeseLav));
					}
					else if(vOld1 <= 70000)
					{
						SpeseLav = ((Double)vOld.elementAt(i)).doubleValue() * (70000/fc1);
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
