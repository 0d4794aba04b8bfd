/*
 * Computes one ratio, field D07901 over field D07801, for the SG90U study code. The constructor
 * selects formula1 from the table by reflection, and the result fills the inherited index fields.
 */
package calcolo;

import common.MetodiUtili;

import java.lang.reflect.Method;
import java.util.Hashtable;

/**
 * Chilogrammi di pescato per giorni di pesca.
 * 
 * 
 */

public class KgPescato extends Indice {

	private Hashtable tabellaFormule=new Hashtable();
	
	public KgPescato(Calcolo c) {
		super(c);
		caricaTabellaFormule();
		try {
  			// Any other study code misses the table, and the reflective lookup fails with only a
  			// log entry.
  			Class classKgPescato=Class.forName(getClass().toString().substring(6));
  			Method mKgPescato = classKgPescato.getDeclaredMethod(
  	    	   (String) tabellaFormule.get(c.getCodiceStudio()+modelloDichiarazione));
  			mKgPescato.invoke(this);
  		}catch(Exception err) {
  			MetodiUtili.logEccezioni(err);
  		}
	}

	private void caricaTabellaFormule() {
		tabellaFormule.put("SG90U"+_740,"formula1");
		tabellaFormule.put("SG90U"+_750,"formula1");
	}
	
	/**
	 * FORMULA:	D07901/D07801
	 */	
	protected void formula1() throws Exception {
		try {
			// For instance, 1200 over 40 gives 30. A D07801 of 0 gives Infinity or NaN, which the
			// next check turns into the not-computable outcome with value 0.
			valoreCalcolato = getDoubleValue("D07901")/getDoubleValue("D07801");
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();
			if(valoreCalcolato<0)
				segno=1;
			if(valoreCalcolato<min || valoreCalcolato>max)
				coerente=NON_COERENTE;
		}catch(ArithmeticException ae) {
			valoreCalcolato=0;
			calcolabile=NON_CALCOLABILE;
			coerente=NON_COERENTE;
		}
	}

	/* (non-Javadoc)
	 * @see calcolo.Indice#getDescrizione()
	 */
	public String getDescrizione() {
		return "Chilogrammi di pescato per giorni di pesca";
	}

}
