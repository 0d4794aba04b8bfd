/*
 * Computes the managed-unit ratio of CompImGest's formula2 from sommaCampo totals of D02901 and
 * D02601. The constructor runs calcolaIndice after IndiceAS setup, and only the two TK16U keys are
 * mapped. getClassIndice returns the CompImGest class, or null if it cannot be loaded.
 */
package calcolo;

public class CompImGestAS extends IndiceAS {

public CompImGestAS(CalcoloAS cAs, double[] fatC) {
	super(cAs, fatC);
    calcolaIndice();
}

protected void caricaTabellaFormule() {
	tabellaFormule.clear();
	tabellaFormule.put("TK16U"+_740, new String[] {"formula2"});
	tabellaFormule.put("TK16U"+_750, new String[] {"formula2"});
}

protected void formula2() throws Exception {
	try {
	    // Zero or negative totals are handled as in the single version: NaN or Infinity leads to
	    // value 0 and the NON_CALCOLABILE state, and a negative result sets segno.
	    valoreCalcolato = sommaCampo("D02901") / sommaCampo("D02601");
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

protected Class getClassIndice() {
	try {
		return Class.forName("calcolo.CompImGest");
	} catch (ClassNotFoundException e) {
		e.printStackTrace();
	}
	return null;
}

public String getDescrizione() {
	return "Compenso Medio per unita immobiliare gestita";
}
}
