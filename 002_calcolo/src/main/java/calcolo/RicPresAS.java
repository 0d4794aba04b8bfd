/*
 * Applies the same formula per study code as RicPres: each getDoubleValue becomes sommaCampo, and
 * each getRicavi or getPresenze_tg44u call becomes sommaMetodo with that name. Unlike RicPres,
 * formula1 and formula2 do not divide the value, min or max by 1.93627.
 */
package calcolo;

public class RicPresAS extends IndiceAS{

	public RicPresAS(CalcoloAS calcolo, double[] elencoUsl) {
		super(calcolo, elencoUsl);
		calcolaIndice();
	}

	protected void caricaTabellaFormule() {
		tabellaFormule.clear();
		tabellaFormule.put("SG58U"+_740, new String[]{"formula1"});
		tabellaFormule.put("SG58U"+_750, new String[]{"formula1"});
		tabellaFormule.put("SG65U"+_740, new String[]{"formula2"});
		tabellaFormule.put("SG65U"+_750, new String[]{"formula2"});
		tabellaFormule.put("TG44U"+_740, new String[]{"formula3"});
		tabellaFormule.put("TG44U"+_750, new String[]{"formula3"});

	}

	protected void formula1() throws Exception{

		try {
			// A zero sommaCampo total yields NaN or Infinity instead of an exception, so the next
			// line rethrows it to reach the catch.
			valoreCalcolato= sommaMetodo("getRicavi")/sommaCampo("B00401");
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			if (valoreCalcolato<0) segno=1;
			// coerente is only lowered here, never reset to a coherent value.
			if(valoreCalcolato < min || valoreCalcolato > max) coerente=NON_COERENTE;
		} catch (ArithmeticException e) {
			valoreCalcolato = 0.0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}

	}

	protected void formula2() throws Exception{
		try {
			valoreCalcolato= sommaMetodo("getRicavi")/sommaCampo("B00701");
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			if (valoreCalcolato<0) segno=1;
			if(valoreCalcolato < min || valoreCalcolato > max) coerente=NON_COERENTE;
		} catch (ArithmeticException e) {
			valoreCalcolato = 0.0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}

		protected void formula3() throws Exception{
			try {
			   	// With D fields summing to 40 the weight is 0.4, so a getRicavi total of 5000 over
			   	// a getPresenze_tg44u total of 100 gives 20.
			   	valoreCalcolato= ((sommaCampo("D00601")+sommaCampo("D00701")+
			                      sommaCampo("D00801")+sommaCampo("D00901"))/100)*sommaMetodo("getRicavi")/sommaMetodo("getPresenze_tg44u");
				if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
				if (valoreCalcolato<0) segno=1;
				if(valoreCalcolato < min || valoreCalcolato > max) coerente=NON_COERENTE;
			} catch (ArithmeticException e) {
				valoreCalcolato = 0.0;
				calcolabile = NON_CALCOLABILE;
				coerente = NON_COERENTE;
			}
		}     
	
	protected Class getClassIndice() {
		try {
			// null is returned if calcolo.RicPres cannot be loaded.
			return Class.forName("calcolo.RicPres");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	} 

	public String getDescrizione() {
		return "Ricavo medio per presenza";
	}

}
