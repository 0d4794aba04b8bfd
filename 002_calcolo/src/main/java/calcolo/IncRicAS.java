/*
 * Computes the same four revenue-incidence formulas as IncRic for a CalcoloAS, with every term
 * fetched by name through sommaMetodo or sommaCampo. The constructor runs the superclass setup and
 * then calcolaIndice. This class contributes the formula table, the formula bodies and
 * getClassIndice, which names IncRic as the matching plain index. Outcomes are written into the
 * inherited fields valoreCalcolato, segno, coerente and calcolabile.
 */
package calcolo;

/**
 * IndiceAS: Incidenza sui ricavi
 */

public class IncRicAS extends IndiceAS {

	public IncRicAS(CalcoloAS calcoloAS,double[] segnaliNaturaGiuridicaNew) {
		super(calcoloAS,segnaliNaturaGiuridicaNew);
		calcolaIndice();
	}

	protected void caricaTabellaFormule() {
		// Clearing the inherited table first keeps entries from an earlier load from mixing with
		// these.
		tabellaFormule.clear();
		// As in IncRic, SG34U uses the percentage formula and SG75U the construction-revenue one.
		tabellaFormule.put("SG33U"+_740,new String[] {"formula"});
		tabellaFormule.put("SG33U"+_750,new String[] {"formula"});
		tabellaFormule.put("SG34U"+_740,new String[] {"formula"});
		tabellaFormule.put("SG34U"+_750,new String[] {"formula"});
		tabellaFormule.put("SG75U"+_740,new String[] {"formula1"});
		tabellaFormule.put("SG75U"+_750,new String[] {"formula1"});
		// Each value is a one-element array holding the formula method name. SG48U and SG85U share
		// formula2, and SG95U uses formula3.
		tabellaFormule.put("SG48U"+_740,new String[] {"formula2"});
		tabellaFormule.put("SG48U"+_750,new String[] {"formula2"});
		tabellaFormule.put("SG85U"+_740,new String[] {"formula2"});
		tabellaFormule.put("SG85U"+_750,new String[] {"formula2"});
		tabellaFormule.put("SG95U"+_740,new String[] {"formula3"});
		tabellaFormule.put("SG95U"+_750,new String[] {"formula3"});
	}
	
	/**
	 * FORMULA: (CV_1+F01001)*100/RICAVI
	 */	
	protected void formula() throws Exception {
		try {
			// Getter names are plain strings, so they must match the getters exactly; the compiler
			// does not check them.
			valoreCalcolato = (sommaMetodo("getCv_1")+sommaCampo("F01001"))*100/sommaMetodo("getRicavi");
			// A zero revenue value gives Infinity or NaN rather than an exception. It is converted
			// here and caught below, leaving 0 with NON_CALCOLABILE and NON_COERENTE.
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
			// Only the finiteness check guards this denominator, so a negative
			// construction-revenue value gives a negative ratio and segno of 1.
			valoreCalcolato = (sommaMetodo("getCv_1")+sommaCampo("F01001"))/sommaMetodo("getRicaviEdilizia");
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
			valoreCalcolato = (sommaMetodo("getCv_1")+sommaCampo("F01001"))/sommaMetodo("getRicavi");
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
			// Adds F01301 to the numerator and keeps the ratio as a fraction: 40 plus 10 plus 10
			// over 200 gives 0.3.
			valoreCalcolato = (sommaMetodo("getCv_1")+sommaCampo("F01001")+sommaCampo("F01301"))/sommaMetodo("getRicavi");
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

	protected Class getClassIndice() {
		try {
			// If IncRic cannot be loaded, the stack trace is printed and null is returned.
			return Class.forName("calcolo.IncRic");
  		}catch(ClassNotFoundException cnfe) {
  			cnfe.printStackTrace();
  		}
  		return null;
	}

}
