/*
 * Computes the average fee per managed property unit. It uses the same reflective dispatch as
 * CompImAmmin: a table keyed by study code plus declaration model names the formula method, which
 * is invoked in the constructor and sets the inherited result, sign, coherence and bound fields.
 * Failures are logged and leave those fields as the base constructor set them.
 */
package calcolo;

import common.MetodiUtili;

import java.lang.reflect.Method;
import java.util.Hashtable;

public class CompImGest extends Indice {
private Hashtable tabellaFormule = new Hashtable();
public CompImGest(Calcolo c) {
	super(c);	
	caricaTabellaFormule();
 	try {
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

protected void formula1() throws Exception {
	try {
	     // Revenue divided by D03601. A zero D03601 gives NaN or Infinity, which the next check
	     // routes to the catch block. The result and both bounds are then divided by the same
	     // constant.
	     valoreCalcolato = getRicavi() / getDoubleValue("D03601");	 
		 if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
		 	throw new ArithmeticException();
		 }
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

protected void formula2() throws Exception {
	try {
	    // Ratio of D02901 to D02601 with no scaling; a zero D02601 ends in the NON_CALCOLABILE
	    // path.
	    valoreCalcolato = getDoubleValue("D02901") / getDoubleValue("D02601");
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
return "Compenso Medio per unita immobiliare gestita";
}
}
