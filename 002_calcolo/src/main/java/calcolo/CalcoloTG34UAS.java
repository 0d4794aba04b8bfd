package calcolo;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Classe che implementa i calcoli per il TG 34 U
 */
public class CalcoloTG34UAS extends CalcoloTG34U
{
	/** 
	 * Crea un oggetto di calcolo per la <code>Posizione</code> indicata
	 * @param quest Oggetto <code>Posizione</code>
	 */
	public CalcoloTG34UAS(Posizione quest)
	{
			super(quest);

	}
	
	/** 
	 * Crea un oggetto di calcolo per la <code>Posizione</code> indicata
	 * @param quest Oggetto <code>Posizione</code>
	 * @param quadriControlloParz array di quadri di controllo
	 */
	public CalcoloTG34UAS(Posizione quest, Object [] quadriControlloParz)
	{
			super(quest,quadriControlloParz);
	}
	
	/**
	 * Metodo che applica la Regressione PL per l'analisi di S.S.
	 * @param v Vector con i valori da regresssare
	 * @param fattoriCorrettivi Vector dei fattori correttivi
	 * @param flagRicavo se true applica il fattore correttivo sul ricavo
	 * @return Vector con i valori regressati
	 * @throws Exception
	 */
	public Vector getRegressioneAS(Vector v, Vector fattoriCorrettivi, boolean flagRicavo) throws Exception
	{
		// Each input element adds exactly one output element, so vRegr keeps the size and index
		// order of v and later positions still line up.
		Vector vRegr = new Vector();

		// Fattori correttivi inseriti come parametri della regressione

		Vector fatt = convertiFattoriCorrettivi(fattoriCorrettivi);
				
		double fatt0 = ((Double)fatt.elementAt(5)).doubleValue();
		double fattStudio_progr = ((Double)fatt.elementAt(1)).doubleValue();
		double valoreV11 = ((Double)v.elementAt(11)).doubleValue();
		int iProgr = 0;
		double coeffA00101_progr = 0.0;
		// The progressivo key is parsed as a double so it can be compared with the first cell of
		// each double[] pair in fatt element 2. If no pair matches, the coefficient stays 0.0.
		double prog = Double.valueOf(posizione.getChiave().getProgressivo()).doubleValue();
		// The loop does not stop at the first match, so when progressivo values repeat, the last
		// matching pair wins.
		for (iProgr = 0; iProgr < ((Vector)fatt.elementAt(2)).size(); iProgr++)
		{
			if (prog == ((double [])((Vector)fatt.elementAt(2)).elementAt(iProgr))[0]) 
				{coeffA00101_progr = ((double [])((Vector)fatt.elementAt(2)).elementAt(iProgr))[1];  }
		}
		
		double ricavoStudio = getRicavoStudioAS();
		
		double B004 = ((Double)v.elementAt(0)).doubleValue(); 
		double B008 = ((Double)v.elementAt(2)).doubleValue(); 
		double B011 = ((Double)v.elementAt(4)).doubleValue(); 
		double B01201 = ((Double)fatt.elementAt(12)).doubleValue(); 
		double B00801 = ((Double)fatt.elementAt(9)).doubleValue(); 	
		
		
		
		// Positions 1, 16, 17 and 18 are scaled by B004 against fatt0. Positions 3 and 19 are
		// scaled by B008 against B00801, and position 5 by B011 against B01201. Position 12 takes
		// the revenue factor, and every other position is copied unchanged.
		for (int i=0; i < v.size(); i++) 
		{
			switch (i)
			{
				case 1:
					// Both values must exceed 1 so both logarithms are positive and the divisor
					// log10(B004) is not zero. For example, B004=100 and fatt0=10 give a factor of
					// 10*1/2=5.
					if ( (B004 > 1) && (fatt0 > 1)) 
					{ vRegr.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * (B004 / fatt0) * log10(fatt0) / log10(B004))); }
					else 
					{ vRegr.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * (1)));  }						
					break;
				case 3:
					if ( (B008 > 1) && (B00801 > 1)) 
					{ vRegr.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * (B008 / B00801) * log10(B00801) / log10(B008))); }
					else 
					{ vRegr.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * (1))); }						
					break; 	
				case 5:
					if ( (B011 > 1) && (B01201 > 1)) 
					{ vRegr.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * (B011 / B01201) * log10(B01201) / log10(B011))); }
					else 
					{ vRegr.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * (1))); }						
					break;	
				case 12: //// Consideriamo un fattore correttivo fisso al ricavo dichiarato dalla società
					// When coeffA00101_progr is 0.0 (as when no progressivo matched), the element is
					// left unchanged.
					if (flagRicavo && coeffA00101_progr != 0)
					{ vRegr.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * (ricavoStudio / coeffA00101_progr))); }
					else 
					{ vRegr.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * (1))); }					
					break;
				case 16:case 17: case 18: 
					if ( (B004 > 1) && (fatt0 > 1)) 
					{ vRegr.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * (B004 / fatt0) * log10(fatt0) / log10(B004))); }
					else 
					{ vRegr.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * (1)));  }						
					break;
				case 19:  
					if ( (B008 > 1) && (B00801 > 1)) 
					{ vRegr.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * (B008 / B00801) * log10(B00801) / log10(B008))); }
					else 
					{ vRegr.addElement(new Double(((Double)v.elementAt(i)).doubleValue() * (1))); }						
					break; 					
				default: vRegr.addElement((Double) v.elementAt(i));
			}
		}
			
		
		return vRegr;
	}
}
