/*
 * Computes the revenue-incidence index for a Calcolo. The constructor loads a table from study
 * code plus declaration-model suffix to a formula method name, finds that method by reflection and
 * invokes it. The four formulas share the numerator CV_1 plus F01001, with F01301 added in one of
 * them, and differ in the denominator and in the factor of 100. Each stores its outcome in the
 * inherited valoreCalcolato, segno, coerente and calcolabile fields.
 */
package calcolo;

import common.MetodiUtili;

import java.lang.reflect.Method;
import java.util.Hashtable;

/**
 * Incidenza sui ricavi.
 * 
 * 
 */

public class IncRic extends Indice {
	
	private Hashtable tabellaFormule=new Hashtable();
	
	public IncRic(Calcolo c) {
		super(c);
		caricaTabellaFormule();
		try {
  			// substring(6) removes the "class " prefix that Class.toString() puts before the full
  			// name.
  			Class classIncRic=Class.forName(getClass().toString().substring(6));
  			// An unmapped study code yields a null method name. The resulting exception, like any
  			// non-arithmetic one thrown inside the invoked formula, is only logged.
  			Method mIncRic = classIncRic.getDeclaredMethod(
  	    	   (String) tabellaFormule.get(c.getCodiceStudio()+modelloDichiarazione));
  			mIncRic.invoke(this);
  		}catch(Exception err) {
  			MetodiUtili.logEccezioni(err);
  		}
	}

	private void caricaTabellaFormule() {
		tabellaFormule.put("SG33U"+_740,"formula");
		tabellaFormule.put("SG33U"+_750,"formula");
		tabellaFormule.put("SG34U"+_740,"formula");
		tabellaFormule.put("SG34U"+_750,"formula");
		tabellaFormule.put("SG75U"+_740,"formula1");
		tabellaFormule.put("SG75U"+_750,"formula1");
		tabellaFormule.put("SG85U"+_740,"formula2");
		tabellaFormule.put("SG85U"+_750,"formula2");
		tabellaFormule.put("SG48U"+_740,"formula2");
		tabellaFormule.put("SG48U"+_750,"formula2");
		tabellaFormule.put("SG95U"+_740,"formula3");
		tabellaFormule.put("SG95U"+_750,"formula3");
	}
	
	/**
	 * FORMULA: (CV_1+F01001)*100/RICAVI
	 */	
	protected void formula() throws Exception {
		try {
			// This is the only formula here that works in percent: CV_1 of 40, F01001 of 10 and
			// RICAVI of 200 give 25.
			valoreCalcolato = (getCv_1()+getDoubleValue("F01001"))*100/getRicavi();
			// Division by zero on doubles yields Infinity or NaN instead of throwing, hence the
			// explicit check.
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
	
	/**
	 * FORMULA: (CV_1+F01001)/RICAVIEDILIZIA
	 */	
	protected void formula1() throws Exception {
		try {
			// The denominator has no guard beyond the finiteness check, so a negative construction
			// revenue produces a negative ratio with segno set to 1.
			valoreCalcolato = (getCv_1()+getDoubleValue("F01001"))/getRicaviEdilizia();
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

	/**
	 * FORMULA: (CV_1+F01001)/RICAVI
	 */	
	protected void formula2() throws Exception {
		try {
			// Uses the same data as formula but without the factor of 100: 50 over 200 gives 0.25.
			valoreCalcolato = (getCv_1()+getDoubleValue("F01001"))/getRicavi();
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

	/**
	 * FORMULA: (CV_1+F01001+F01301)/RICAVI
	 */	
	protected void formula3() throws Exception {
		try {
			valoreCalcolato = (getCv_1()+getDoubleValue("F01001")+getDoubleValue("F01301"))/getRicavi();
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
		return "Incidenza sui ricavi";
	}

}
