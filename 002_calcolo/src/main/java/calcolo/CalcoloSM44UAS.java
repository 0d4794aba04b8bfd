package calcolo;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSM44UAS extends CalcoloSM44U {

	public CalcoloSM44UAS(Posizione posizione) {
		super(posizione);
	}

	public CalcoloSM44UAS(Posizione posizione, Object[] arrayAnnotazioni) {
		super(posizione, arrayAnnotazioni);
	}

	/**
	 * Index 0 of the converted factors is the global factor and index 1 is territoriality. F01101
	 * is read again here rather than taken from the vector.
	 */
	public Vector getRegressioneAS(Vector valoriRischiosita, Vector fattoriCorrettivi, boolean applicaStudio) throws Exception{
		Vector rischiositaAggiustata=new Vector();

		fattoriCorrettivi = this.convertiFattoriCorrettivi(fattoriCorrettivi);

		double fattoreCorrettivoGlobale=((Double)fattoriCorrettivi.elementAt(0)).doubleValue();

		double cv = ((Double)valoriRischiosita.elementAt(0)).doubleValue();

		double territorialita=((Double)fattoriCorrettivi.elementAt(1)).doubleValue();
		double beni=this.getDoubleValue("F01101");

		Vector vect = new Vector();
		for (int i=0;i<valoriRischiosita.size();i++){
			switch(i){
			case 2:
				// Above the position's threshold, the term is multiplied by max(cv,
				// threshold)/global. For example, a global factor of 210000 with cv = 50000 gives
				// ×0.5 at position 2.
				if(fattoreCorrettivoGlobale <=105000){
					vect.addElement(new Double(((Double)valoriRischiosita.elementAt(i)).doubleValue()* 1));
				}else{
					if(cv<=105000){
						vect.addElement(new Double(((Double)valoriRischiosita.elementAt(i)).doubleValue()* (105000/fattoreCorrettivoGlobale)));
					}else{
						vect.addElement(new Double(((Double)valoriRischiosita.elementAt(i)).doubleValue()* (cv/fattoreCorrettivoGlobale)));
					}
				}
				break;
			case 3:
				// The thresholds 220000, 330000 and 620000 for positions 3 to 5 follow the same
				// rule.
				if(fattoreCorrettivoGlobale <=220000){
					vect.addElement(new Double(((Double)valoriRischiosita.elementAt(i)).doubleValue()* 1));
				}else{
					if(cv<=220000){
						vect.addElement(new Double(((Double)valoriRischiosita.elementAt(i)).doubleValue()* (220000/fattoreCorrettivoGlobale)));
					}else{
						vect.addElement(new Double(((Double)valoriRischiosita.elementAt(i)).doubleValue()* (cv/fattoreCorrettivoGlobale)));
					}
				}
				break;
			case 4:
				if(fattoreCorrettivoGlobale <=330000){
					vect.addElement(new Double(((Double)valoriRischiosita.elementAt(i)).doubleValue()* 1));
				}else{
					if(cv<=330000){
						vect.addElement(new Double(((Double)valoriRischiosita.elementAt(i)).doubleValue()* (330000/fattoreCorrettivoGlobale)));
					}else{
						vect.addElement(new Double(((Double)valoriRischiosita.elementAt(i)).doubleValue()* (cv/fattoreCorrettivoGlobale)));
					}
				}
				break;
				
			case 5:
				if(fattoreCorrettivoGlobale <=620000){
					vect.addElement(new Double(((Double)valoriRischiosita.elementAt(i)).doubleValue()* 1));
				}else{
					if(cv<=620000){
						vect.addElement(new Double(((Double)valoriRischiosita.elementAt(i)).doubleValue()* (620000/fattoreCorrettivoGlobale)));
					}else{
						vect.addElement(new Double(((Double)valoriRischiosita.elementAt(i)).doubleValue()* (cv/fattoreCorrettivoGlobale)));
					}
				}
				break;
				
			case 8:
				// Position 8 is multiplied by sqrt(beni/territorialita). For example, beni = 40000
				// and territorialita = 10000 give ×2. A non-positive territorialita leaves it
				// unchanged.
				if(territorialita > 0){
					vect.addElement(new Double(((Double)valoriRischiosita.elementAt(i)).doubleValue()* (Math.sqrt(beni/territorialita))));
				}else{
					vect.addElement(new Double(((Double)valoriRischiosita.elementAt(i)).doubleValue()* 1));
				}
				break;
				
			default:
				vect.addElement((Double)valoriRischiosita.elementAt(i));
				break;
			}
		}
		rischiositaAggiustata=vect;
		return rischiositaAggiustata;
	}

	/**
	 * Resolves a province through the comtr.txt cluster table.
	 */
	protected int getTerritorialita(String provincia) {
			return CalcoloSet.getClusterTerritoriale("comtr.txt", provincia);
	}

}
