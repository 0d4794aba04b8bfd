/*
 * Cost-on-revenue index built from a CalcoloAS, using the same formulas as InCosRic. Each term is
 * fetched by name, through sommaMetodo for getter names and sommaCampo for field codes, instead of
 * by direct calls. After the superclass constructor returns, calcolaIndice runs. This class
 * supplies the formula table, the formula methods and getClassIndice, which points at InCosRic.
 * Results land in the inherited fields valoreCalcolato, segno, coerente and calcolabile.
 */
package calcolo;

/**
 * IndiceAS: Incidenza dei costi sui ricavi
 */

public class InCosRicAS extends IndiceAS {

	public InCosRicAS(CalcoloAS calcoloAS,double[] segnaliNaturaGiuridicaNew) {
		super(calcoloAS,segnaliNaturaGiuridicaNew);
		calcolaIndice();
	}

	protected void caricaTabellaFormule() {
		// The table is inherited, so it is cleared first and only this index's entries remain
		// after loading.
		tabellaFormule.clear();
		// Each value is a one-element String array holding the formula method name; the mapping
		// from study code to formula matches InCosRic.
		tabellaFormule.put("TG44U"+_740,new String[] {"formula1"});
		tabellaFormule.put("TG44U"+_750,new String[] {"formula1"});
		tabellaFormule.put("TG31U"+_740,new String[] {"formula2"});
		tabellaFormule.put("TG31U"+_750,new String[] {"formula2"});
		tabellaFormule.put("TG34U"+_740,new String[] {"formula3"});
		tabellaFormule.put("TG34U"+_750,new String[] {"formula3"});
		tabellaFormule.put("TG67U"+_740,new String[] {"formula3"});
		tabellaFormule.put("TG67U"+_750,new String[] {"formula3"});
		tabellaFormule.put("SG96U"+_740,new String[] {"formula2"});
		tabellaFormule.put("SG96U"+_750,new String[] {"formula2"});
		tabellaFormule.put("TG75U"+_740,new String[] {"formula4"});
		tabellaFormule.put("TG75U"+_750,new String[] {"formula4"});
	}
	
	protected void formula1() throws Exception {
	/*
	 * FORMULA: (CV_1+F01001+F01301)*100/RICAVI
	 */	
		try {
			// The getter names are passed as strings and must match the method names exactly,
			// since the compiler does not check them.
			valoreCalcolato = (sommaMetodo("getCv_1")+sommaCampo("F01001")+sommaCampo("F01301"))*100/sommaMetodo("getRicavi");
			// A zero revenue value gives Infinity or NaN rather than an exception. The result is
			// therefore turned into an ArithmeticException and handled below as 0, not computable
			// and not coherent.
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
	
	protected void formula2() throws Exception {
	/*
	 * FORMULA: (COSPROD2005+F01301)*100/RICAVI
	 */	
		try {
			valoreCalcolato = (sommaMetodo("getCvProd2005")+sommaCampo("F01301"))*100/sommaMetodo("getRicavi");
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
			// Unlike formula2, there is no factor of 100 here: 30 over 120 gives 0.25, not 25.
			valoreCalcolato = (sommaMetodo("getCvProd2005")+sommaCampo("F01301"))/sommaMetodo("getRicavi");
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
			// Construction revenue of zero or below is rejected before the division. sommaMetodo
			// is called again for the same value inside the division itself.
			if(sommaMetodo("getRicaviEdilizia")<=0)
				throw new ArithmeticException();
			valoreCalcolato = (sommaMetodo("getCvProd_1")+sommaCampo("F00401")-sommaCampo("F00801"))/sommaMetodo("getRicaviEdilizia");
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

	protected Class getClassIndice() {
		try {
			// Returns the class of the plain index InCosRic. If it cannot be loaded, the stack
			// trace is printed and null is returned.
			return Class.forName("calcolo.InCosRic");
  		}catch(ClassNotFoundException cnfe) {
  			cnfe.printStackTrace();
  		}
  		return null;
	}
}
