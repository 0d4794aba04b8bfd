/*
 * Computes the commercial intermediation margin in percent, D05801 times 100 over D05901, for the
 * SG78U study code. The constructor picks formula1 from its table by reflection, and the result
 * lands in the inherited index fields.
 */
package calcolo;

import common.MetodiUtili;

import java.lang.reflect.Method;
import java.util.Hashtable;

/**
 * Margine di intermediazione commerciale (in %).
 * 
 * 
 */

public class MargIntCom extends Indice {

	private Hashtable tabellaFormule=new Hashtable();
	
	public MargIntCom(Calcolo c) {
		super(c);
		caricaTabellaFormule();
		try {
  			Class classMargIntCom=Class.forName(getClass().toString().substring(6));
  			Method mMargIntCom = classMargIntCom.getDeclaredMethod(
  	    	   (String) tabellaFormule.get(c.getCodiceStudio()+modelloDichiarazione));
  			mMargIntCom.invoke(this);
  		}catch(Exception err) {
  			MetodiUtili.logEccezioni(err);
  		}
	}

	private void caricaTabellaFormule() {
		tabellaFormule.put("SG78U"+_740,"formula1");
		tabellaFormule.put("SG78U"+_750,"formula1");
	}
	
	/**
	 * FORMULA:	(D05801*100)/D05901
	 */	
	protected void formula1() throws Exception {
		try {
			// A zero D05901 is caught up front and gets the same outcome as the catch block: value
			// 0, not computable, not coherent. Otherwise, D05801 of 30 and D05901 of 120 give 25.
			if(getDoubleValue("D05901")!=0) {
				valoreCalcolato = (getDoubleValue("D05801")*100)/getDoubleValue("D05901");
				// The check still matters because a non-zero but tiny denominator can overflow the
				// quotient to Infinity.
				if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
					throw new ArithmeticException();
				if(valoreCalcolato<0)
					segno=1;
				if(valoreCalcolato<min || valoreCalcolato>max)
					coerente=NON_COERENTE;
			}else {
				valoreCalcolato=0;
				calcolabile=NON_CALCOLABILE;
				coerente=NON_COERENTE;
			}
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
		return "Margine di intermediazione commerciale (in %)";
	}

}
