/*
 * Computes the KgPescato ratio, D07901 over D07801 for SG90U, from a CalcoloAS. Each field is read
 * through sommaCampo, the value is computed when the constructor calls calcolaIndice, and
 * getClassIndice links back to KgPescato.
 */
package calcolo;

/**
 * IndiceAS: Chilogrammi di pescato per giorni di pesca
 */

public class KgPescatoAS extends IndiceAS {

	public KgPescatoAS(CalcoloAS calcoloAS,double[] segnaliNaturaGiuridicaNew) {
		super(calcoloAS,segnaliNaturaGiuridicaNew);
		calcolaIndice();
	}

	protected void caricaTabellaFormule() {
		tabellaFormule.clear();
		tabellaFormule.put("SG90U"+_740,new String[] {"formula1"});
		tabellaFormule.put("SG90U"+_750,new String[] {"formula1"});
	}
	
	/**
	 * FORMULA:	D07901/D07801
	 */	
	protected void formula1() throws Exception {
		try {
			// A zero denominator value makes the quotient Infinity or NaN. That is mapped to value
			// 0, not computable and not coherent.
			valoreCalcolato = sommaCampo("D07901")/sommaCampo("D07801");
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

	protected Class getClassIndice() {
		try {
			// Returns null after printing the stack trace if KgPescato cannot be loaded.
			return Class.forName("calcolo.KgPescato");
  		}catch(ClassNotFoundException cnfe) {
  			cnfe.printStackTrace();
  		}
  		return null;
	}

	/* (non-Javadoc)
	 * @see calcolo.Indice#getDescrizione()
	 */
	public String getDescrizione() {
		return "Chilogrammi di pescato per giorni di pesca";
	}

}
