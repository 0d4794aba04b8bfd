package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSK23UAS extends CalcoloSK23U {

	public CalcoloSK23UAS(Posizione pos){
		super(pos);
	}
	
	public CalcoloSK23UAS(Posizione pos, Object[] obj){
		super(pos, obj);
	}
	
	/**
	 * calcolo della regressione AS
	 * @param regressione variabili di regressione
	 * @param recuperaParams parametri correttivi per la regressione
	 * @param dummy se true la sesta variabile e' riproporzionata sul ricavo AS
	 * @return le variabili di regressione corrette
	 */
	public Vector getRegressioneAS(Vector regressione, Vector recuperaParams, boolean dummy) throws Exception {
		Vector out = new Vector();	

		//recupero i parametri per la regressione
		Vector params = this.convertiFattoriCorrettivi(recuperaParams);

		double paramCorrettivoAnniPrecedentiAS = 0;

		double ricavoAS = getRicavoStudioAS();

		double progressivo = Double.valueOf(posizione.getChiave().getProgressivo());

		// setto i fattori correttivi
		for(int i = 0; i < ((Vector) params.elementAt(2)).size(); i++){
			// Only the last matching pair is kept; if none matches the factor stays 0 and the
			// scaling below is skipped.
			if(progressivo == ((double[]) ((Vector) params.elementAt(2)).elementAt(i))[0]){
				paramCorrettivoAnniPrecedentiAS = ((double[]) ((Vector) params.elementAt(2)).elementAt(i))[1];
			}
		}

		for(int i = 0; i < regressione.size(); i++){
			switch(i) {
				// Only index 5 is ever rescaled; every other entry is passed through as the same
				// object.
				case 5:
					if(dummy && paramCorrettivoAnniPrecedentiAS != 0){
						out.addElement(new Double(((Double) regressione.elementAt(i)).doubleValue() * 
								(ricavoAS/paramCorrettivoAnniPrecedentiAS)));
					}else{
						out.addElement(new Double(((Double) regressione.elementAt(i)).doubleValue() * 1.0));
					}
					break;
	
				default:
					out.addElement((Double) regressione.elementAt(i));
			}
		}

		return out;
	}
	
}
