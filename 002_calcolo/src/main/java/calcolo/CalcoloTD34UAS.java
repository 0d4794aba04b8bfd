package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTD34UAS extends CalcoloTD34U {
	public CalcoloTD34UAS(Posizione posizione) {
		super(posizione);
	}

	public CalcoloTD34UAS(Posizione posizione, Object[] paramNomeModello) {
		super(posizione, paramNomeModello);
	}
	
	/**
	 * Rescales selected elements of dati_in by index: 6, 7 and 8 by the ratio of F01101 to
	 * unita_locali, and 9 by the revenue ratio when rc is true; every other element is copied
	 * unchanged. An exception from the conversion or casts propagates to the caller.
	 */
	public Vector getRegressioneAS(Vector dati_in, Vector param, boolean rc) throws Exception {
		Vector dati_out = new Vector();
		Vector dati = convertiFattoriCorrettivi(param);

		((Double)dati.elementAt(5)).doubleValue();
		double unita_locali = ((Double)dati.elementAt(1)).doubleValue();
		double beni = getDoubleValue("F01101");//bene strumentale
		double ricavi = 0;
		double ricavi_progr = 0;
		double progr = Double.valueOf(posizione.getChiave().getProgressivo()).doubleValue();
		//al ritorno il metodo ha in posizione 2 del vettore una matrice composta dal prog del socio e dalla perc totale dell'azienda
		//recupero la percentuale relativa al progressivo in analisi
		for (int i = 0; i < ((Vector)dati.elementAt(2)).size(); i++) {
			if (progr == ((double[])((Vector)dati.elementAt(2)).elementAt(i))[0])
				ricavi_progr = ((double[])((Vector)dati.elementAt(2)).elementAt(i))[1];
		}
		
		ricavi = getRicavoStudioAS();

		Vector predizioni = new Vector();

		double val = ((Double)dati_in.elementAt(0)).doubleValue();
		for (int i = 0; i < dati_in.size(); i++) {
			switch(i){
			case 6://bene strumentale 
				// With beni 400 and two units the factor is sqrt(200), about 14.1; with no units
				// the element is kept as is.
				if(unita_locali > 0)
					predizioni.addElement(new Double(((Double)dati_in.elementAt(i)).doubleValue() * Math.pow(beni/unita_locali,0.5)));
				else
					predizioni.addElement(new Double(((Double)dati_in.elementAt(i)).doubleValue() * 1));
				break;
			case 7://bene strumentale, potenza 0.6
				if(unita_locali > 0)
					predizioni.addElement(new Double(((Double)dati_in.elementAt(i)).doubleValue() * Math.pow(beni/unita_locali,0.6)));
				else
					predizioni.addElement(new Double(((Double)dati_in.elementAt(i)).doubleValue() * 1));
				break;								
			case 8://bene strumentale, logaritmo
				// Both beni and unita_locali must exceed 1 so neither logarithm is zero or
				// negative; with beni 100 and 10 units the factor is 10 * 1 / 2 = 5.
				if(beni > 1 && unita_locali > 1)
					predizioni.addElement(new Double(((Double)dati_in.elementAt(i)).doubleValue() *
							(beni/unita_locali) * log10(unita_locali) / log10(beni)));
				else
					predizioni.addElement(new Double(((Double)dati_in.elementAt(i)).doubleValue() * 1));
				break;				
			case 9://riproporzionato sui ricavi dello studio
				// When ricavi_progr stayed 0 because no entry matched, the value is left
				// unchanged.
				if(rc && ricavi_progr != 0)
					//ricavi = particolareggiato, ricavi_progr = percentuale
					predizioni.addElement(new Double(((Double)dati_in.elementAt(i)).doubleValue() * (ricavi / ricavi_progr)));
				else
					predizioni.addElement(new Double(((Double)dati_in.elementAt(i)).doubleValue() * 1));
				break;
			default:
				predizioni.addElement((Double)dati_in.elementAt(i));
			}
		}
		return predizioni;

	}
}
