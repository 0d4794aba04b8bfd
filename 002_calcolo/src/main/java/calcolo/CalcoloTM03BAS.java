package calcolo;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Applies correction factors to the TM03B regression vector.
 */
public class CalcoloTM03BAS extends CalcoloTM03B{

	 public CalcoloTM03BAS(Posizione posizioneBasic) {
		super(posizioneBasic);
	}
	 
	// contruttore per AS   
	public CalcoloTM03BAS(Posizione posizioneBasic, Object[] vett){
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
		double fattCorr = ((Double) vettFattCor.elementAt(0)).doubleValue();
		double fattCorrSpes = 0;
		// Element 1 of the TM03B vector is the partner total.
		double socTot = ((Double) vettVarRegr.elementAt(1)).doubleValue();

		for (int k = 0; k < vettVarRegr.size(); k++)
		{
			switch (k) {			

			case 0 :
			{
				appoVett.addElement((Double) vettVarRegr.elementAt(k));
				break;
			}
			// Element 2 is log10(max(Cv,1)), rescaled by socTot*log10(f)/(f*log10(socTot)) only
			// when both exceed 1. Example: 10 and 100 give 0.2. Otherwise it passes through
			// unchanged.
			case 2 :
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
