/*
 * Extends the CalcoloTM03D calculation with a step that rescales the second per-parameter effect
 * of a regression. The scale comes from a logarithmic ratio between the first effect and the first
 * converted corrective factor, and all other effects pass through unchanged.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTM03DAS extends CalcoloTM03D 
{
	
	public CalcoloTM03DAS(Posizione po)
	{
		super(po);
		
	}
	
	public CalcoloTM03DAS(Posizione po, Object[] extraDati)
	{
		super(po, extraDati);
	}
	
	public Vector getRegressioneAS(Vector effetti, Vector fattoriCorrettivi, boolean controlla) throws Exception
	{
		Vector extraControlli = new Vector();
		Vector newFattoriCorrettivi = convertiFattoriCorrettivi(fattoriCorrettivi);
		double AElaboratiSanitari = ((Double)newFattoriCorrettivi.elementAt(0)).doubleValue();
		double AElaboratiSanitariBase = 0d;
		double A00102 = ((Double)effetti.elementAt(0)).doubleValue();
		Vector perditePerParamentro = new Vector();
		for(int i = 0; i < effetti.size(); i++)
		{
			switch (i)
			{
                
				// Both A00102 and AElaboratiSanitari must exceed 1 for the rescale, otherwise the
				// factor is 1; e.g. A00102 = 100 and AElaboratiSanitari = 10 multiply the effect
				// by 100/10 * log10(10)/log10(100).
				case 1: if((A00102 > (double)1) && (AElaboratiSanitari > (double)1))
							perditePerParamentro.addElement(new Double(((Double)effetti.elementAt(i)).doubleValue() * (A00102 / AElaboratiSanitari * log10(AElaboratiSanitari) / log10(A00102))));
						else
							perditePerParamentro.addElement(new Double(((Double)effetti.elementAt(i)).doubleValue() * 1D));
						break;
				default:perditePerParamentro.addElement((Double)effetti.elementAt(i));break;
			}
		}
		
		return perditePerParamentro;
	}
	
}
