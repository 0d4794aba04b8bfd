package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTG36UAS extends CalcoloTG36U
{
	/** 
	 * Creates a calculation object for the given <code>Posizione</code>
	 * @param anag <code>Posizione</code> object
	 */
	public CalcoloTG36UAS(Posizione anag)
	{
		super(anag);
	}

	/** 
	 * Crea un oggetto di calcolo per la <code>Posizione</code> indicata
	 * @param quest Oggetto <code>Posizione</code>
	 * @param quadriControlloParz array di quadri di controllo
	 */
	public CalcoloTG36UAS(Posizione quest, Object [] quadriControlloParz)
	{
			super(quest,quadriControlloParz);
	}
	
	public Vector getRegressioneAS(Vector v, Vector fattoriCorrettivi, boolean flagRicavo) throws Exception
	{
		// The output keeps the same size and index order as v. Only positions 8, 9, 10, 11, 12 and
		// 16 are rescaled.
		Vector vRegr = new Vector();
		
		// Fattori correttivi inseriti come parametri della regressione

		Vector fatt = convertiFattoriCorrettivi(fattoriCorrettivi);
				
		double fatt0 = ((Double)fatt.elementAt(5)).doubleValue();
		int iProgr = 0;
		double coeffA00101_progr = 0.0;
		double prog = Double.valueOf(posizione.getChiave().getProgressivo()).doubleValue();
		for (iProgr = 0; iProgr < ((Vector)fatt.elementAt(2)).size(); iProgr++)
		{
			if (prog == ((double [])((Vector)fatt.elementAt(2)).elementAt(iProgr))[0]) 
				{coeffA00101_progr = ((double [])((Vector)fatt.elementAt(2)).elementAt(iProgr))[1];  }
		}
		
		double ricavoStudio = getRicavoStudioAS();
		
		// The reference value for F01101 comes from fatt element 1. B006 is read here but not used
		// below.
		double B00801 = ((Double)fatt.elementAt(1)).doubleValue(); 
		double B006 = ((Double)v.elementAt(0)).doubleValue(); 
		double B008 = getDoubleValue("F01101"); 
		
		
		
		for (int i=0; i < v.size(); i++) 
		{
			
			switch (i)
			{
				case 8: 
					// The square-root scaling matches the square-root term at element 8 of
					// getRegressione, and the 0.6 power at case 10 is paired with the 0.4 power
					// there. For example, B008=400 and B00801=100 give a factor of 2.
					if (B00801 > 0) vRegr.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * Math.pow(B008/B00801, 0.5))); else {vRegr.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * (1)));  }						
					break;
				case 9: 
					// Both values must exceed 1 so that log10(B008) is positive and not zero.
					if ( (B008 > 1) && (B00801 > 1)) {vRegr.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * (B008 / B00801 * log10(B00801) / log10(B008)))); }
					else {vRegr.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * (1)));  }
					break;
				case 10: 
					if (B00801 > 0) vRegr.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * Math.pow(B008/B00801,0.6))); 
					else {vRegr.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * (1)));  }			
					break;	
				case 11://// Consideriamo un fattore correttivo fisso al ricavo dichiarato dalla società
					// If no progressivo matched, coeffA00101_progr is 0.0 and the factor 1 is
					// used instead.
					if (flagRicavo && coeffA00101_progr != 0) vRegr.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * (ricavoStudio / coeffA00101_progr) ));
					else vRegr.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * (1) ));	
					break;
				case 12://// Consideriamo un fattore correttivo fisso al ricavo dichiarato dalla società
					if (flagRicavo && coeffA00101_progr != 0) vRegr.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * (ricavoStudio / coeffA00101_progr) ));
					else vRegr.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * (1) ));	
					break;
				case 16://// Consideriamo un fattore correttivo fisso al ricavo dichiarato dalla società
					if (flagRicavo && coeffA00101_progr != 0) vRegr.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * (ricavoStudio / coeffA00101_progr) ));
					else vRegr.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * (1) ));	
					break;
			default: 
				vRegr.addElement( (Double) v.elementAt(i)  );
			}
		}
			
		return vRegr;
	}
}
