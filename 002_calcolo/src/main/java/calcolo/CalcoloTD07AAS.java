package calcolo;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Calcolo per il cod. TD07 sottocodice A con la correzione
 * degli elementi di regressione.
 */public class CalcoloTD07AAS extends CalcoloTD07A {
	 /**
	 * Costruttore che chiama il costruttore
	 * della classe base.<br>
	 * @param posizione Oggetto che contiene l'indicatore della posizione, l'utente, ....
	 */
	public CalcoloTD07AAS(Posizione posizione) {
		super(posizione);
	}
	
	/**
	 * Costruttore che chiama il costruttore
	 * della classe base.<br>
	 * @param posizione Oggetto che contiene l'indicatore della posizione, l'utente, ....
	 * @param serial Attributi relativi alla posizione raccolta in poszione.
	 */
	public CalcoloTD07AAS(Posizione posizione, Object[] serial) {
		super(posizione, serial);
	}
	
	/**
	 * Corregge gli elementi di regressione con i fattori correttivi
	 * ricavati da firstCoeff.
	 */
	public Vector getRegressioneAS(Vector elementi, Vector firstCoeff, boolean useRicavoAs) throws Exception {
		// Returns a Vector the same length as elementi; indexes 1, 4 to 8 and 12 are rescaled, and
		// all other indexes are copied unchanged.
		Vector estremi = new Vector();
		Vector corr = convertiFattoriCorrettivi(firstCoeff);

		// Index 5 of corr holds the threshold and index 1 holds alfa1; index 2 holds the
		// {progressivo, peso} pairs.
		double sogliaMax = ((Double) corr.elementAt(5)).doubleValue();
		double alfa1 = ((Double) corr.elementAt(1)).doubleValue();
		double integraleFatturato1 = getDoubleValue("F01101");
		
		
		double peso = 0;
		// peso associato al progressivo della posizione
		double progressivo = Double.valueOf(posizione.getChiave().getProgressivo()).doubleValue();
		// With several pairs for the same progressivo, the last one wins; with no match, peso
		// stays 0.
		for (int i = 0; i < ((Vector) corr.elementAt(2)).size(); i++) {
			if (progressivo == ((double[]) ((Vector) corr.elementAt(2)).elementAt(i))[0]) {
				peso = ((double[]) ((Vector) corr.elementAt(2)).elementAt(i))[1];
			}
		}
		
		double valRicInsAs = getRicavoStudioAS();
		    
	   
		// sommatoriaF is element 0 of elementi, the value that element 1 had capped at 40000.
		double sommatoriaF = ((Double) elementi.elementAt(0)).doubleValue();
		 
		
		for (int i = 0; i < elementi.size(); i++) {
			switch (i) {
			case 1:
				// With a threshold up to 40000 element 1 is kept; otherwise it is multiplied by
				// max(sommatoriaF, 40000)/sogliaMax, e.g. 40000/80000 = 0.5.
				if (sogliaMax<=40000)
					estremi.addElement(new Double(((Double) elementi.elementAt(i)).doubleValue() *  1));
				else {
					if (sommatoriaF<=40000)
						estremi.addElement(new Double(((Double) elementi.elementAt(i)).doubleValue() *  (40000/sogliaMax)));
					else
						estremi.addElement(new Double(((Double) elementi.elementAt(i)).doubleValue() *  (sommatoriaF/sogliaMax)));
				}
			break; 
			case 4:
				// Indexes 4 to 8 are multiplied by (F011/alfa1) raised to 0.5, 0.4, 0.3, 0.5 and
				// 0.3; e.g. F011 = 4*alfa1 gives a factor of 2 at exponent 0.5. With alfa1 not
				// positive they are unchanged.
				if (alfa1 > 0) 
					estremi.addElement(new Double(((Double) elementi.elementAt(i)).doubleValue() * Math.pow((integraleFatturato1 / alfa1), 0.5)));
				else 
					estremi.addElement(new Double(((Double) elementi.elementAt(i)).doubleValue() * 1));
				break;
			case 5:
				if (alfa1 > 0)
					estremi.addElement(new Double(((Double) elementi.elementAt(i)).doubleValue() * Math.pow((integraleFatturato1 / alfa1), 0.4)));
				else 
					estremi.addElement(new Double(((Double) elementi.elementAt(i)).doubleValue() * 1));
				break;
			case 6:
				if (alfa1 > 0)
					estremi.addElement(new Double(((Double) elementi.elementAt(i)).doubleValue() * Math.pow((integraleFatturato1 / alfa1), 0.3)));
				else 
					estremi.addElement(new Double(((Double) elementi.elementAt(i)).doubleValue() * 1));
				break;
		    case 7:
		    	if (alfa1 > 0)
		    		estremi.addElement(new Double(((Double) elementi.elementAt(i)).doubleValue() * Math.pow((integraleFatturato1 / alfa1), 0.5)));	
		    	else 
		    	    estremi.addElement(new Double(((Double)elementi.elementAt(i)).doubleValue()));
		    	break;
		    case 8:
		    	if (alfa1 > 0)
		    		estremi.addElement(new Double(((Double) elementi.elementAt(i)).doubleValue() * Math.pow((integraleFatturato1 / alfa1), 0.3)));
		    	else 
		    	    estremi.addElement(new Double(((Double)elementi.elementAt(i)).doubleValue()));
		    	break;
			case 12:
				// The factor valRicInsAs/peso divides by peso; when peso is 0 (as when no
				// progressivo matched) the element is left unchanged.
				if (useRicavoAs && peso != 0) 
					estremi.addElement(new Double(((Double) elementi.elementAt(i)).doubleValue() * (valRicInsAs / peso)));
				else
					estremi.addElement(new Double(((Double) elementi.elementAt(i)).doubleValue() * 1));
				break;
			default:
				estremi.addElement(((Double) elementi.elementAt(i)));
				break;  
			
			}
		}

		return estremi;
	}
}
