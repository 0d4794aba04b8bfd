package calcolo;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Classe derivata per il calcolo statistico Allocazione subregionale di un modello
 * commercio
 *
 * Indicatore 1, pesato con l'indicatore 0
 * Fattore correttivo (getVector(5)): 
 * Normalizzazione: Rapporto pesato con log valore indicato
 */
public class CalcoloSD24AAS extends CalcoloSD24A
{
	public CalcoloSD24AAS(Posizione app) {
		super(app);
	}
	
	public CalcoloSD24AAS(Posizione app, Object[] parCt) {
		super(app,parCt);
	}
	
	/**
	 * Only indicator 1 is rescaled; all other positions are copied as they are.
	 */
	public Vector getRegressioneAS(Vector indicatori,Vector fattoriCorrettivi,boolean cl)
	throws Exception {
		double normalizzazione = 0.0;
		double soglia =  ((Double) fattoriCorrettivi.elementAt(5)).doubleValue();
		double alfa = ((Double) indicatori.elementAt(0)).doubleValue();
		Vector ret = new Vector();

		for(int i=0; i<indicatori.size(); i++)
		{
			switch(i)
			{
  				case 1 :
 					// Both values must exceed 1 so that both log10 results are positive and the
 					// division by log10(alfa) is never by zero.
 					if((alfa > 1.0) && (soglia > 1.0) ){
						// Factor = (alfa/s)*log10(s)/log10(alfa); e.g. alfa=1000, s=100: 10*2/3 =
						// 6.667.
						normalizzazione = alfa/soglia*log10(soglia); 
						normalizzazione = normalizzazione/log10(alfa); 
						ret.addElement(new Double(((Double) indicatori.elementAt(i)).
														doubleValue()*normalizzazione));
					}else{
						ret.addElement(new Double(((Double) indicatori.elementAt(i)).
														doubleValue()*1.0));
					}
				break;
				
				default:
					ret.addElement((Double) indicatori.elementAt(i));
				break;						
			
			}	
		}
		return ret;
	}

}
