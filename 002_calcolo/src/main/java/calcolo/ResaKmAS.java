/*
 * Computes a ratio index over the values IndiceAS aggregates: the constructor lets calcolaIndice
 * run the formula that caricaTabellaFormule names for the study code and model, and getClassIndice
 * points at calcolo.ResaKm.
 */
package calcolo;

public class ResaKmAS extends IndiceAS{

	public ResaKmAS(CalcoloAS calcolo, double[] elencoUsl) {
		super(calcolo, elencoUsl);
		calcolaIndice();
	}

	protected void caricaTabellaFormule() {
		tabellaFormule.clear();
		// Both model keys name formula2, so for TG72A the divisor in use is field D01001.
		tabellaFormule.put("TG72A" + _740, new String[]{"formula2"});
		tabellaFormule.put("TG72A" + _750, new String[]{"formula2"});
	}

	protected void formula1() throws Exception{

		try {
			valoreCalcolato= sommaMetodo("getRicavi")/sommaCampo("D01401");
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			if (valoreCalcolato<0) segno=1;
			if(valoreCalcolato < min || valoreCalcolato > max) coerente=NON_COERENTE;
		} catch (ArithmeticException e) {
			valoreCalcolato = 0.0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}

	}

	protected void formula2() throws Exception{

		try {
			valoreCalcolato= sommaMetodo("getRicavi")/sommaCampo("D01001");
			// Dividing doubles by zero gives Infinity or NaN instead of throwing, so this rethrow
			// sends such results into the catch, which zeroes the value and marks it not
			// calculable.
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
			return Class.forName("calcolo.ResaKm");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	} 



	public String getDescrizione() {
		return "Resa chilometrica";
	}

}
