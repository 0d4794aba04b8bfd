package calcolo;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

/**
 * Classe derivata per il calcolo statistico Allocazione subregionale di un modello
 * pellicceria
 *
 * Indicatore 1, pesato con l'indicatore 0
 * Fattore correttivo (getVector(5)): 
 * Normalizzazione: Rapporto pesato con log valore indicato 
 * 
 * Indicatore 8
 * ClusterEsterno (getVector(2) contiene coppie progressivo/valore)
 * Normalizzazione: Rapporto, applicata solo se richiesto
 * 
 * Indicatori 4 e 10 - F01101 - Beni strumentali
 * Fattore correttivo (getVector(1)): 
 * Denominatore: valore indicato nel touch screen
 * Normalizzazione: Radice quadrata del rapporto sqrt(x)/sqrt(y)
 */
public class CalcoloSD24BAS extends CalcoloSD24B
{
	public CalcoloSD24BAS(Posizione app) {
		super(app);
	}
	
	public CalcoloSD24BAS(Posizione app, Object[] parCt) {
		super(app,parCt);
	}
	
	/**
	 * Rescales indicators 1, 4, 8 and 10 and copies the rest unchanged.
	 */
	public Vector getRegressioneAS(Vector indicatori,Vector fattoriCorrettivi,boolean cl) throws Exception 
	{
		double normalizzazione = 0.0;
		double soglia =  ((Double) fattoriCorrettivi.elementAt(5)).doubleValue();
		double soglia1 =  ((Double) fattoriCorrettivi.elementAt(1)).doubleValue();
	
		double norma = 0.0;
		// The position progressive is parsed as a double to match the first element of each pair
		// in vPod.
		double numfis = Double.valueOf(posizione.getChiave().getProgressivo()).doubleValue();
		
		Vector vPod = (Vector)fattoriCorrettivi.elementAt(2);
		// Each element of vPod is a double[] {progressive, value}; the loop does not break, so a
		// later match overrides an earlier one, and norma stays 0 when nothing matches.
		for (int k=0;k<vPod.size();k++)
		{
			if (numfis == ((double[]) vPod.elementAt(k))[0])
			{
				norma = ((double[]) vPod.elementAt(k))[1];
			}
		}
		
		//norma: valore associato al progressivo della posizione (ultima corrispondenza in vPod)
		
		double alfa = ((Double) indicatori.elementAt(0)).doubleValue();
 		double f001 = getDoubleValue("F01101");
		double clusterReale = getRicavoStudioAS();

		Vector ret = new Vector();
		for(int i=0; i<indicatori.size(); i++)
		{
 			switch(i)
			{
 				case 1 :
 						if (alfa > 1.0 && soglia > 1.0) {
 							// Factor = (alfa/s)*log10(s)/log10(alfa); e.g. alfa=1000, s=100 gives
 							// 6.667.
 							normalizzazione = alfa/soglia*log10(soglia); 
							normalizzazione = normalizzazione/log10(alfa); 
							ret.addElement(new Double(((Double) indicatori.elementAt(i)).
														doubleValue()*normalizzazione));
						} else {
							ret.addElement(new Double(((Double) indicatori.elementAt(i)).
														doubleValue()*1.0));
						}
				break;

 				case 8 :
					// Rescaled only when cl is true and norma is not 0 (it is 0 with no match for the
					// progressive).
					if (cl && norma != 0){
						normalizzazione = clusterReale/norma;
						ret.addElement(new Double(((Double) indicatori.elementAt(i)).
																doubleValue()*normalizzazione ));
					}else{
						ret.addElement(new Double(((Double) indicatori.elementAt(i)).
																doubleValue()*1.0 ));	
					}
				break;

				
					
				case 10 :
					if (soglia1 > 0.0) {
 						// Factor = sqrt(F01101/s1); e.g. 40000/10000 gives 2.
 						normalizzazione = Math.sqrt(f001/soglia1);
						ret.addElement(new Double(((Double) indicatori.elementAt(i)).
														doubleValue()*normalizzazione));
					} else {
						ret.addElement(new Double(((Double) indicatori.elementAt(i)).
														doubleValue()*1.0));
					}
				break;
				
				
			case 4 :
					// Indicator 4 uses the same square-root ratio as indicator 10.
					if (soglia1 > 0.0) {
 						normalizzazione = Math.sqrt(f001/soglia1);
						ret.addElement(new Double(((Double) indicatori.elementAt(i)).
														doubleValue()*normalizzazione));
					} else {
						ret.addElement(new Double(((Double) indicatori.elementAt(i)).
														doubleValue()*1.0));
					}
				break;

				default :
					ret.addElement((Double) indicatori.elementAt(i));
				break;

			}	
		}
		return ret;
	}
	
	/**
	 * Territoriality comes from the table in sd24bter.txt, looked up by the B00101 value.
	 */
	protected int getTerritorialita(String b001){
 		return CalcoloSet.getClusterTerritoriale("sd24bter.txt", b001);
	} 	
}
