/*
 * Rescales a regression indicator vector position by position. getRegressioneAS passes the
 * correction factors through convertiFattoriCorrettivi, reads entries 5 and 1 as thresholds and
 * reads F01101, then copies each indicator into a new vector. Positions 1 to 4 and 10 are
 * multiplied by a factor, and every other position passes through unchanged, so the result keeps
 * the input's size and order.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Classe derivata per il calcolo statistico Allocazione subregionale di un modello
 *
 * Indicatori 1 e 2
 * Fattore correttivo (getVector(5)) con soglia 20000
 * Normalizzazione: Rapporto con soglia
 *
 * Indicatori 3 e 4
 * Fattore correttivo (getVector(5)) con soglia 16000
 * Normalizzazione: Rapporto con soglia
 *
 * Valore indicato da: F01101 - Beni strumentali
 * Fattore correttivo (getVector(1)): 
 * Denominatore: valore indicato nel touch screen
 * Normalizzazione: Radice quadrata del rapporto   
 */
public class CalcoloSD23UAS extends CalcoloSD23U
{
	public CalcoloSD23UAS(Posizione app) {
		super(app);
	}
	
	public CalcoloSD23UAS(Posizione app, Object[] parCt) {
		super(app,parCt);
	}
	
	public Vector getRegressioneAS(Vector indicatori,Vector fattoriCorrettivi,boolean cl) 
		throws Exception 
	{
		Vector ret = new Vector();
		// The conversion runs before the Double casts below, which rely on elementAt(5) and
		// elementAt(1) being Double after it.
		fattoriCorrettivi = convertiFattoriCorrettivi(fattoriCorrettivi);
		double soglia5 =  ((Double) fattoriCorrettivi.elementAt(5)).doubleValue();
 		double soglia1 =  ((Double) fattoriCorrettivi.elementAt(1)).doubleValue();
		double f001 = getDoubleValue("F01101");
		double normalizzazione = 1.0;
		Double dNormalizzazione;
		ret = new Vector();
		for(int i=0; i<indicatori.size(); i++)
		{
			switch(i)
			{
				// At soglia5 = 20000 the factor is 31710/20000/1.5855 = 1.0, so both branches
				// agree there. At 30000 it is (31710+11295)/30000/1.5855 ≈ 0.904, and as soglia5
				// grows it tends to 1.1295/1.5855 ≈ 0.712.
				case 1 :
					if (soglia5 > 20000) {
 						normalizzazione = ((31710.0+(soglia5-20000.0)*1.1295)/
											 soglia5)/1.5855;
						ret.addElement(new Double(((Double) indicatori.elementAt(i)).
										doubleValue()*normalizzazione)); 
					} else {
						ret.addElement(new Double(((Double) indicatori.elementAt(i)).
										doubleValue()*1.0)); 
					}
						
				break;
	
				// This uses the same base ratio as position 1 but divides by 1.1295, so at 30000
				// it gives 1.4335/1.1295 ≈ 1.269, and it tends to 1.0 as soglia5 grows.
				case 2 :					
					if (soglia5 > 20000) {
 						normalizzazione = ((31710.0+(soglia5-20000.0)*1.1295)/
											 soglia5)/1.1295;
						ret.addElement(new Double(((Double) indicatori.elementAt(i)).
										doubleValue()*normalizzazione)); 
					} else {
						ret.addElement(new Double(((Double) indicatori.elementAt(i)).
										doubleValue()*1.0)); 
					}
 				break;
				// Positions 3 and 4 use the 16000 threshold, where 24356.8/16000 = 1.5223, so this
				// factor is exactly 1.0 at the threshold.
				case 3 :
					if (soglia5 > 16000) {
 						normalizzazione = ((24356.8+(soglia5-16000.0)*1.0167)/
											 soglia5)/1.5223;
						ret.addElement(new Double(((Double) indicatori.elementAt(i)).
										doubleValue()*normalizzazione)); 
					} else {
						ret.addElement(new Double(((Double) indicatori.elementAt(i)).
										doubleValue()*1.0)); 
					}
						
				break;
				case 4 :
					if (soglia5 > 16000) {
 						normalizzazione = ((24356.8+(soglia5-16000.0)*1.0167)/
											 soglia5)/1.0167;
						ret.addElement(new Double(((Double) indicatori.elementAt(i)).
										doubleValue()*normalizzazione)); 
					} else {
						ret.addElement(new Double(((Double) indicatori.elementAt(i)).
										doubleValue()*1.0)); 
					}
						
				break;
				// The factor is the square root of F01101 over soglia1; for example 40000/10000
				// gives 2.0. A soglia1 of zero or less skips the division and leaves the value
				// unscaled.
				case 10 :
					if (soglia1 > 0.0) {
 						normalizzazione = Math.sqrt(f001/soglia1);
						ret.addElement(new Double(((Double) indicatori.elementAt(i)).
										doubleValue()*normalizzazione)); 
					} else {
						ret.addElement(new Double(((Double) indicatori.elementAt(i)).
										doubleValue()*1.0)); 
					}
						
				break;

				default:
					dNormalizzazione = (Double) indicatori.elementAt(i);
					ret.addElement(dNormalizzazione); 
 				break;						
									
			}
		
		}
		
		return ret;
	}
	

}
