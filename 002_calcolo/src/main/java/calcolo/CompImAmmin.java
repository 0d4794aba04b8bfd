/*
 * Computes the average fee per administered property unit. The constructor fills a table that maps
 * the study code plus the declaration model to a formula method name. It then finds that method by
 * reflection and invokes it. The formula sets the inherited valoreCalcolato, segno, coerente,
 * calcolabile, min and max. Any failure, including a key missing from the table, is logged, and
 * those fields keep whatever the base constructor left.
 */
package calcolo;

import common.MetodiUtili;

import java.lang.reflect.Method;
import java.util.Hashtable;

public class CompImAmmin extends Indice {
private Hashtable tabellaFormule = new Hashtable();
public CompImAmmin(Calcolo c) {
	super(c);	
	caricaTabellaFormule();
 	try {
		// Class.toString() yields "class " followed by the qualified name, and substring(6) strips
		// that prefix. getDeclaredMethod only searches methods declared on the runtime class
		// itself.
		Class calcolo = Class.forName(this.getClass().toString().substring(6));
		Method formula = calcolo.getDeclaredMethod((String) tabellaFormule.get(c.getCodiceStudio()+modelloDichiarazione));
		formula.invoke(this); 
 	}
 	catch (Exception e) {
 		MetodiUtili.logEccezioni(e);
 	}	
}
private void caricaTabellaFormule() {
 tabellaFormule.put("SK16U"+_740, "formula1");
 tabellaFormule.put("SK16U"+_750, "formula1");
 tabellaFormule.put("TK16U"+_740, "formula2");
 tabellaFormule.put("TK16U"+_750, "formula2");
}

/**
 * The denominator is the sum of twenty D fields. The numerator is G00701 when tipoReddito is 2,
 * otherwise getRicavi().
 */
protected void formula1() throws Exception {
	double num = 0;
	try {
		double denom = getDoubleValue("D00201") + getDoubleValue("D00901") + getDoubleValue("D01601") + getDoubleValue("D02301") + getDoubleValue("D03001") + getDoubleValue("D00202") +
	        getDoubleValue("D00902") + getDoubleValue("D01602") + getDoubleValue("D02302") + getDoubleValue("D03002") + getDoubleValue("D00401") + getDoubleValue("D01101") + 
			getDoubleValue("D01801") + getDoubleValue("D02501") +getDoubleValue("D03201") + getDoubleValue("D00402") + getDoubleValue("D01102") + getDoubleValue("D01802") +
			getDoubleValue("D02502") + getDoubleValue("D03202");
		 if (calcolo.tipoReddito == 2) 
		     num = getDoubleValue("G00701");
		 else num = getRicavi();
	     valoreCalcolato = num / denom;
		 // Dividing doubles by zero gives NaN or Infinity rather than an exception, so this check
		 // turns, for example, 0/0 into the catch path.
		 if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
		 	throw new ArithmeticException();
		 }
		 // The value, min and max are all divided by the same constant. The catch block repeats
		 // the min and max division so the bounds are scaled whether or not the value could be
		 // computed.
		 valoreCalcolato = valoreCalcolato / 1.93627;
	 	 min = min / 1.93627;
	 	 max = max / 1.93627;
	     if (valoreCalcolato < 0)
	 	 	   segno = 1;
	     if (valoreCalcolato < min || valoreCalcolato > max) 
			   coerente = NON_COERENTE;
	}
	catch (ArithmeticException e) {
	     valoreCalcolato = 0;
	     calcolabile = NON_CALCOLABILE;
	     coerente = NON_COERENTE;
	 	 min = min / 1.93627;
	 	 max = max / 1.93627;
	}
}
/**
 * A plain ratio of four D fields over four others, with no constant scaling, unlike formula1.
 */
protected void formula2() throws Exception {
	try {
	    valoreCalcolato = (getDoubleValue("D01701") + getDoubleValue("D01702") + getDoubleValue("D02501") + getDoubleValue("D02502")) /
	    (getDoubleValue("D01101") + getDoubleValue("D01102") + getDoubleValue("D01901") + getDoubleValue("D01902"));
		if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
	  		throw new ArithmeticException();
	 	}
	    if (valoreCalcolato < 0)
	 	 	segno = 1;
	    if (valoreCalcolato < min || valoreCalcolato > max) 
			coerente = NON_COERENTE;
	}
	catch (ArithmeticException e) {
	    valoreCalcolato = 0;
	    calcolabile = NON_CALCOLABILE;
	    coerente = NON_COERENTE;
	}
}

public String getDescrizione() {
return "Compenso medio per unita immobiliare amministrata";
}
}
