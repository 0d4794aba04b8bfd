/*
 * Computes the MargIntCom margin, D05801 times 100 over D05901 for SG78U, from a CalcoloAS. Fields
 * are read by sommaCampo, the value is evaluated when the constructor calls calcolaIndice, and
 * getClassIndice ties the class to MargIntCom.
 */
package calcolo;

/**
 * IndiceAS: Margine di intermediazione commerciale (in %)
 */

public class MargIntComAS extends IndiceAS {

	public MargIntComAS(CalcoloAS calcoloAS,double[] segnaliNaturaGiuridicaNew) {
		super(calcoloAS,segnaliNaturaGiuridicaNew);
		calcolaIndice();
	}

	protected void caricaTabellaFormule() {
		tabellaFormule.clear();
		tabellaFormule.put("SG78U"+_740,new String[] {"formula1"});
		tabellaFormule.put("SG78U"+_750,new String[] {"formula1"});
	}
	
	/**
	 * FORMULA:	(D05801*100)/D05901
	 */	
	protected void formula1() throws Exception {
		try {
			// A zero D05901 value skips the division and yields 0 with NON_CALCOLABILE and
			// NON_COERENTE. Otherwise, 30 over 120 gives 25.
			if(sommaCampo("D05901")!=0) {
				valoreCalcolato = sommaCampo("D05801")*100/sommaCampo("D05901");
				// Infinity or NaN can still arise from the inputs, so the result is checked before
				// the sign and range tests.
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

	protected Class getClassIndice() {
		try {
			// Prints the stack trace and returns null if MargIntCom cannot be loaded.
			return Class.forName("calcolo.MargIntCom");
  		}catch(ClassNotFoundException cnfe) {
  			cnfe.printStackTrace();
  		}
  		return null;
	}

	/* (non-Javadoc)
	 * @see calcolo.Indice#getDescrizione()
	 */
	public String getDescrizione() {
		return "Margine di intermediazione commerciale (in %)";
	}

}
