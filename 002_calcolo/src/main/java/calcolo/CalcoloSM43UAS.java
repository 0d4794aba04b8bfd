package calcolo;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSM43UAS extends CalcoloSM43U {

	public CalcoloSM43UAS(Posizione posizione) {
		super(posizione);
	}

	public CalcoloSM43UAS(Posizione posizione, Object[] arrayAnnotazioni) {
		super(posizione, arrayAnnotazioni);
	}

	/**
	 * Index 0 of fattoriCorrettivi is the global factor. Index 2 is a Vector of double[] pairs
	 * {progressivo, factor}, matched against this position's progressivo.
	 */
	public Vector getRegressioneAS(Vector valoriRischiosita, Vector fattoriCorrettivi, boolean applicaStudio) throws Exception {
		Vector rischiositaAggiustata=new Vector();

		fattoriCorrettivi = this.convertiFattoriCorrettivi(fattoriCorrettivi);

		double fattoreCorrettivoGlobale=((Double)fattoriCorrettivi.elementAt(0)).doubleValue();
		double cv = ((Double)valoriRischiosita.elementAt(0)).doubleValue();
		
		
		double fattoreCorrettivoLinea=0;
		double progressivo=Double.valueOf(posizione.getChiave().getProgressivo()).doubleValue();
		// The loop has no break, so the last matching pair wins, and no match leaves the line
		// factor at 0.
		for(int i=0;i<((Vector)fattoriCorrettivi.elementAt(2)).size();i++){
			if(progressivo==((double[])((Vector)fattoriCorrettivi.elementAt(2)).elementAt(i))[0]){
				fattoreCorrettivoLinea=((double[])((Vector)fattoriCorrettivi.elementAt(2)).elementAt(i))[1];
			}
		}

		double ricavo=getRicavoStudioAS();
		
		
		Vector vect = new Vector();
		for (int i=0;i<valoriRischiosita.size();i++){
			switch(i){
			case 2:
				// Above a global factor of 95000, the term is multiplied by max(cv, 95000)/global.
				// For example, a global factor of 190000 with cv = 50000 gives ×0.5, and with cv =
				// 150000 gives ×150000/190000.
				if(fattoreCorrettivoGlobale <=95000){
					vect.addElement(new Double(((Double)valoriRischiosita.elementAt(i)).doubleValue()* 1));
				}else{
					if(cv<=95000){
						vect.addElement(new Double(((Double)valoriRischiosita.elementAt(i)).doubleValue()* (95000/fattoreCorrettivoGlobale)));
					}else{
						vect.addElement(new Double(((Double)valoriRischiosita.elementAt(i)).doubleValue()* (cv/fattoreCorrettivoGlobale)));
					}
				}
				break;
			case 3:
				// Same rule for the retail term, with 125000 as the threshold.
				if(fattoreCorrettivoGlobale <=125000){
					vect.addElement(new Double(((Double)valoriRischiosita.elementAt(i)).doubleValue()* 1));
				}else{
					if(cv<=125000){
						vect.addElement(new Double(((Double)valoriRischiosita.elementAt(i)).doubleValue()* (125000/fattoreCorrettivoGlobale)));
					}else{
						vect.addElement(new Double(((Double)valoriRischiosita.elementAt(i)).doubleValue()* (cv/fattoreCorrettivoGlobale)));
					}
				}
				break;
			// Index 10 is scaled by the study revenue over the line factor; a zero line factor
			// leaves it unchanged.
			case 10:
				if(applicaStudio && fattoreCorrettivoLinea!=0){
					vect.addElement(new Double(((Double)valoriRischiosita.elementAt(i)).doubleValue()*(ricavo/fattoreCorrettivoLinea)));
				}else{
					vect.addElement(new Double(((Double)valoriRischiosita.elementAt(i)).doubleValue()*1));
				}
				break;
			default:
				// The same Double objects are reused, not copied.
				vect.addElement((Double)valoriRischiosita.elementAt(i));
				break;
			}
		}
		
		rischiositaAggiustata=vect;
		return rischiositaAggiustata;		
	}
	
	/**
	 * Resolves a province through the same comtr.txt table that getRegressione uses.
	 */
	protected int getTerritorialita(String provincia) {
		return CalcoloSet.getClusterTerritoriale("comtr.txt", provincia);
	}

}
