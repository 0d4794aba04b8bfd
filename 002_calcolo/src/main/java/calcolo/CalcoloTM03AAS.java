package calcolo;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Variant applying correction factors to the TM03A regression vector.
 */
public class CalcoloTM03AAS extends CalcoloTM03A{

	 public CalcoloTM03AAS(Posizione posizioneBasic) {
		super(posizioneBasic);
	}
	 
	// contruttore per AS   
	public CalcoloTM03AAS(Posizione posizioneBasic, Object[] vett){
		super(posizioneBasic,vett);    	
	}	

	
	/**
	 * Predisponsione per fattori correttivi
	 * @param vettVarRegr vettore delle variabili di regressione
	 * @param fattCor fattori correttivi
	 * @param simula non usato
	 * @return vettore delle variabili corrette
	 * @throws Exception
	 */
	public Vector getRegressioneAS(Vector vettVarRegr, Vector fattCor, boolean simula) throws Exception{
		Vector appoVett = new Vector();
		Vector vettFattCor = convertiFattoriCorrettivi(fattCor);
		// Only the first converted factor is used; fattCorrSpes never is.
		double fattCorr = ((Double) vettFattCor.elementAt(0)).doubleValue();
		double fattCorrSpes = 0;
		// Element 3 of the TM03A vector is the partner total.
		double socTot = ((Double) vettVarRegr.elementAt(3)).doubleValue();

		for (int k = 0; k < vettVarRegr.size(); k++)
		{
			switch (k) {			

			case 0 :
			{
				appoVett.addElement((Double) vettVarRegr.elementAt(k));
				break;
			}
			// Element 4 is log10(max(Cv,1)). It is rescaled by socTot*log10(f)/(f*log10(socTot)).
			// Example: socTot 10, f 100 gives 10*2/(100*1) = 0.2. Both values must exceed 1 so
			// that neither log10 is zero.
			case 4 :
			{
				if(socTot>1 && fattCorr>1)
					appoVett.addElement(new Double(((Double) vettVarRegr.elementAt(k)).doubleValue()*((socTot*log10(fattCorr))/(fattCorr*log10(socTot)))));
				else
					appoVett.addElement(new Double(((Double) vettVarRegr.elementAt(k)).doubleValue()*1));
				break;
			}
			default :
			{
				appoVett.addElement((Double) vettVarRegr.elementAt(k));
				break;
			}
			}
		}
		return appoVett;
	}
	
	
}
