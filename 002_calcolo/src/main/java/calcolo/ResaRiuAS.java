/*
 * formula1 divides sommaMetodo("getRicavi") by sommaCampo("E00501") with no tipoReddito branch,
 * and getClassIndice names calcolo.ResaRiu as the matching class.
 */
package calcolo;

public class ResaRiuAS extends IndiceAS{

	public ResaRiuAS(CalcoloAS calcolo, double[] elencoUsl) {
		super(calcolo, elencoUsl);
		calcolaIndice();
	}

	protected void caricaTabellaFormule() {
		tabellaFormule.clear();
		tabellaFormule.put("TK21U"+_740, new String[]{"formula1"});
		tabellaFormule.put("TK21U"+_750, new String[]{"formula1"});
	}

	protected void formula1() throws Exception{

		try {
			valoreCalcolato= sommaMetodo("getRicavi")/sommaCampo("E00501");
			// Zero totals give NaN or Infinity rather than an exception, so they are rethrown here
			// to reach the reset in the catch.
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
			return Class.forName("calcolo.ResaRiu");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	} 

	public String getDescrizione() {
		return "Resa del riunito";
	}

}
