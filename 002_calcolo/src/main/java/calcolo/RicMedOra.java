/*
 * Divides getRicavi() by the sum of twelve declaration fields, D00101 through D01201 in steps of
 * 100. formula1 is chosen by reflection for TG70U under either model, and any failure in the
 * lookup or the call is only logged.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Hashtable;

public class RicMedOra extends Indice {

	private Hashtable tabellaFormule;
	{
		tabellaFormule = new Hashtable();

	}


	public RicMedOra(Calcolo calcolo) {
		super(calcolo);
		caricaTabellaFormule();
		try {
			Class.forName(this.getClass().toString().substring(6)).
			getDeclaredMethod((String)tabellaFormule.get(calcolo.getCodiceStudio()+modelloDichiarazione)).invoke(this);
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
	}

	private void caricaTabellaFormule() {
		tabellaFormule.put("TG70U" + _740, "formula1");
		tabellaFormule.put("TG70U" + _750, "formula1");
	}

	protected void formula1() throws Exception{
		try {
			// If all twelve fields are 0, the division gives NaN (when getRicavi() is also 0) or
			// Infinity. The check below turns either into a not calculable result with value 0.
			double quintali_quadro_TG70U = getDoubleValue("D00101") + 
										   getDoubleValue("D00201") + 
										   getDoubleValue("D00301") +
										   getDoubleValue("D00401") +
										   getDoubleValue("D00501") +
										   getDoubleValue("D00601") +
										   getDoubleValue("D00701") +
										   getDoubleValue("D00801") +
										   getDoubleValue("D00901") +
										   getDoubleValue("D01001") +
										   getDoubleValue("D01101") +
										   getDoubleValue("D01201");
			valoreCalcolato = (getRicavi()/quintali_quadro_TG70U);
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			if (valoreCalcolato<0) segno=1;
			if(valoreCalcolato < min || valoreCalcolato > max) coerente=NON_COERENTE;
		} catch (ArithmeticException e) {
			valoreCalcolato = 0.0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}

	public String getDescrizione(){
		return "Ricavo medio orario";
	}            

}
