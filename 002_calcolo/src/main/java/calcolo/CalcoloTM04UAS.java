/*
 * Extends CalcoloTM04U with a step that rescales the second and third per-parameter effects when
 * the first converted corrective factor exceeds 300000. That threshold is where the parent splits
 * element 0 into elements 1 and 2. Other effects pass unchanged.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTM04UAS extends CalcoloTM04U{
	
	public CalcoloTM04UAS(Posizione po){
		super(po);
	}
	
	public CalcoloTM04UAS(Posizione po, Object[] extraDati){
		super(po, extraDati);
	}

	public Vector getRegressioneAS(Vector effetti, Vector fattoriCorrettivi, boolean controlla) throws Exception
	{
		Vector extraControlli = new Vector();
		Vector newFattoriCorrettivi = convertiFattoriCorrettivi(fattoriCorrettivi);
		double F12Valore = ((Double)newFattoriCorrettivi.elementAt(0)).doubleValue(); 
		Vector perditePerParamentro = new Vector();

		for(int i = 0; i < effetti.size(); i++)
		{
			
			 
			switch (i)
			{

				case 1: 
					// 384030 equals 300000 * 1.2801, so the numerator weights the part up to
					// 300000 at 1.2801 and the excess at 1.3044; e.g. 400000 gives 514470 / 400000
					// / 1.2801, about 1.0047. The third effect below divides by 1.3044 instead.
					if(F12Valore>(double)300000)
						perditePerParamentro.addElement(new Double(((Double)effetti.elementAt(i)).doubleValue() * ((384030d + (F12Valore-300000d)*1.3044d)/F12Valore/1.2801d)));
					else
						perditePerParamentro.addElement(new Double(((Double)effetti.elementAt(i)).doubleValue() * 1D));
					break;
				case 2: 
					if(F12Valore>(double)300000)
						perditePerParamentro.addElement(new Double(((Double)effetti.elementAt(i)).doubleValue() * ((384030d + (F12Valore-300000d)*1.3044d)/F12Valore/1.3044d)));
					else
						perditePerParamentro.addElement(new Double(((Double)effetti.elementAt(i)).doubleValue() * 1D));
					break;

				default:perditePerParamentro.addElement((Double)effetti.elementAt(i));break;
			}

		}
		
		return perditePerParamentro;
	}
	
}
