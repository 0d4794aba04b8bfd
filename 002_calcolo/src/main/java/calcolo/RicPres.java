/*
 * Divides getRicavi() by a divisor chosen per study code: field B00401 for SG58U, B00701 for
 * SG65U, and getPresenze_tg44u() with a weight from four D fields for TG44U. The constructor picks
 * the formula name from tabellaFormule and invokes it by reflection, logging any failure. formula1
 * and formula2 also rescale valoreCalcolato, min and max by 1.93627, while formula3 leaves them
 * untouched.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Hashtable;

public class RicPres extends Indice {

	private Hashtable tabellaFormule;
	{
		tabellaFormule = new Hashtable();
	}

	public RicPres(Calcolo calcolo) {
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
		tabellaFormule.put("SG58U" + _740, "formula1");
		tabellaFormule.put("SG58U" + _750, "formula1");
		tabellaFormule.put("SG65U" + _740, "formula2");
		tabellaFormule.put("SG65U" + _750, "formula2");
		tabellaFormule.put("TG44U" + _740, "formula3");
		tabellaFormule.put("TG44U" + _750, "formula3");
	}

	//utilizza numero delle presenze da modello e non da tabella
	protected void formula1() throws Exception{
		try {
			valoreCalcolato= getRicavi()/getDoubleValue("B00401");
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			//divido per 1.93627 i valori di valoreCalcolato, min e max
			valoreCalcolato=valoreCalcolato/1.93627;
			min=min/1.93627;
			max=max/1.93627;
			if (valoreCalcolato<0) segno=1;
			if(valoreCalcolato < min || valoreCalcolato > max) coerente=NON_COERENTE;
		} catch (ArithmeticException e) {
			valoreCalcolato = 0.0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
			//divido per 1.93627 i valori di min e max
			min=min/1.93627;
			max=max/1.93627;
		}
	}

	protected void formula2() throws Exception{
		try {
			valoreCalcolato= getRicavi()/getDoubleValue("B00701");
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			valoreCalcolato=valoreCalcolato/1.93627;
			min=min/1.93627;
			max=max/1.93627;
			if (valoreCalcolato<0) segno=1;
			if(valoreCalcolato < min || valoreCalcolato > max) coerente=NON_COERENTE;
		} catch (ArithmeticException e) {
			valoreCalcolato = 0.0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
			min=min/1.93627;
			max=max/1.93627;
		}
	}

	protected void formula3() throws Exception{
		try {
		   	// The four D fields are summed and divided by 100 before weighting. Fields summing to
		   	// 50 give 0.5, so a getRicavi() of 10000 over a getPresenze_tg44u() of 200 gives 25.
		   	valoreCalcolato= ((getDoubleValue("D00601")+getDoubleValue("D00701")+
		                      getDoubleValue("D00801")+getDoubleValue("D00901"))/100)*getRicavi()/getPresenze_tg44u();
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			if (valoreCalcolato<0) segno=1;
			if(valoreCalcolato < min || valoreCalcolato > max) coerente=NON_COERENTE;
		} catch (ArithmeticException e) {
			valoreCalcolato = 0.0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}        

	public String getDescrizione() {
		return "Ricavo medio per presenza";
	}

}
