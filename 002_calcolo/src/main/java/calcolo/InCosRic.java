/*
 * Computes one ratio index for a Calcolo. The constructor fills a lookup table keyed by study code
 * plus declaration-model suffix, picks the formula method named there, and runs it by reflection.
 * Each formula writes its result into the inherited fields valoreCalcolato, segno, coerente and
 * calcolabile, so the index is fully evaluated once construction returns.
 */
package calcolo;

import common.MetodiUtili;

import java.lang.reflect.Method;
import java.util.Hashtable;

/**
 * Incidenza dei costi sui ricavi.
 * 
 * 
 */

public class InCosRic extends Indice {

	/**
	 * Maps a study code joined with _740 or _750 to the name of the formula method to run; several
	 * codes share one formula.
	 */
	private Hashtable tabellaFormule=new Hashtable();
	
	public InCosRic(Calcolo c) {
		super(c);
		caricaTabellaFormule();
		try {
  			// Class.toString() yields "class " followed by the full name, so substring(6) leaves
  			// the plain name to load. The table must already be filled before this lookup.
  			Class classInCosRic=Class.forName(getClass().toString().substring(6));
  			// A key absent from the table gives a null name, which getDeclaredMethod rejects. The
  			// catch only logs, so no formula touches the inherited fields.
  			Method mInCosRic = classInCosRic.getDeclaredMethod(
  	    	   (String) tabellaFormule.get(c.getCodiceStudio()+modelloDichiarazione));
  			mInCosRic.invoke(this);
  		}catch(Exception err) {
  			MetodiUtili.logEccezioni(err);
  		}
	}
	
	private void caricaTabellaFormule() {
		tabellaFormule.put("TG44U"+_740,"formula1");
		tabellaFormule.put("TG44U"+_750,"formula1");
		tabellaFormule.put("TG31U"+_740,"formula2");
		tabellaFormule.put("TG31U"+_750,"formula2");
		tabellaFormule.put("TG34U"+_740,"formula3");
		tabellaFormule.put("TG34U"+_750,"formula3");
		tabellaFormule.put("TG67U"+_740,"formula3");
		tabellaFormule.put("TG67U"+_750,"formula3");
		tabellaFormule.put("SG96U"+_740,"formula2");
		tabellaFormule.put("SG96U"+_750,"formula2");
		tabellaFormule.put("TG75U"+_740,"formula4");
		tabellaFormule.put("TG75U"+_750,"formula4");
	}
	
	protected void formula1() throws Exception {
	/*
	 * FORMULA: (CV_1+F01001+F01301)*100/RICAVI
	 */	
		try {
			// Double division by zero does not throw. RICAVI of 0 with a numerator of 500 gives
			// Infinity, and 0/0 gives NaN, which is why the next check raises ArithmeticException
			// by hand.
			valoreCalcolato = (getCv_1()+getDoubleValue("F01001")+getDoubleValue("F01301"))*100/getRicavi();
			if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();
			// segno marks a negative result, and the range test below still runs on it.
			if(valoreCalcolato<0)
				segno=1;
			if(valoreCalcolato<min || valoreCalcolato>max)
				coerente=NON_COERENTE;
		}catch(ArithmeticException ae) {
			// Any non-finite result is reported as 0, not computable and not coherent.
			valoreCalcolato=0;
			calcolabile=NON_CALCOLABILE;
			coerente=NON_COERENTE;
		}
	}
	
	protected void formula2() throws Exception {
	/*
	 * FORMULA: (COSPROD2005+F01301)*100/RICAVI
	 */	
		try {
			valoreCalcolato = (getCvProd2005()+getDoubleValue("F01301"))*100/getRicavi();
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

	protected void formula3() throws Exception {
	/*
	 * FORMULA: (COSPROD2005+F01301)/RICAVI
	 */	
		try {
			// Unlike formula2, no factor of 100 is applied here, so a numerator of 30 over RICAVI
			// of 120 gives 0.25.
			valoreCalcolato = (getCvProd2005()+getDoubleValue("F01301"))/getRicavi();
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

	protected void formula4() throws Exception {
	/*
	 * FORMULA: (F00401-F00801+COSPROD_1)/RICAVIEDILIZIA
	 */	
		try {
			// Zero or negative construction revenue is rejected before dividing. A value of -100,
			// for example, leads to the not-computable branch instead of a negative ratio.
			if(getRicaviEdilizia()<=0)
				throw new ArithmeticException();
			valoreCalcolato = (getCvProd_1()+getDoubleValue("F00401")-getDoubleValue("F00801"))/getRicaviEdilizia();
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
		return "Incidenza dei costi sui ricavi";
	}

}
