/*
 * Computes the same administered-unit ratio as formula2 of CompImAmmin, but from sommaCampo
 * totals. The constructor hands the calculation and factors to IndiceAS and then runs
 * calcolaIndice. The formula table holds only the two TK16U keys. getClassIndice points back to
 * CompImAmmin and returns null, after printing the stack trace, if that class cannot be loaded.
 */
package calcolo;

public class CompImAmminAS extends IndiceAS {

public CompImAmminAS(CalcoloAS cAs, double[] fatC) {
	super(cAs, fatC);
    calcolaIndice();
}

protected void caricaTabellaFormule() {
	// Clearing first removes any entries already present, so only the two TK16U keys can resolve.
	tabellaFormule.clear();
	tabellaFormule.put("TK16U"+_740, new String[] {"formula2"});
	tabellaFormule.put("TK16U"+_750, new String[] {"formula2"});
}

protected void formula2() throws Exception {
	try {
	    valoreCalcolato = (sommaCampo("D01701") + sommaCampo("D01702") + sommaCampo("D02501") + sommaCampo("D02502")) /
	    (sommaCampo("D01101") + sommaCampo("D01102") + sommaCampo("D01901") + sommaCampo("D01902"));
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
		return Class.forName("calcolo.CompImAmmin");
	} catch (ClassNotFoundException e) {
		e.printStackTrace();
	}
	return null;
}

public String getDescrizione() {
	return "Compenso medio per unita immobiliare amministrata";
}
}
