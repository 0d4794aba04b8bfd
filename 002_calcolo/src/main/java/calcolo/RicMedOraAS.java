/*
 * Computes the same ratio as RicMedOra, but each of the twelve fields comes from sommaCampo and
 * the numerator from sommaMetodo("getRicavi") instead of getDoubleValue and getRicavi().
 * calcolaIndice runs the formula after super has returned.
 */
package calcolo;

public class RicMedOraAS extends IndiceAS{

	public RicMedOraAS(CalcoloAS calcolo, double[] elencoUsl) {
		super(calcolo, elencoUsl);
		calcolaIndice();
	}

	protected void caricaTabellaFormule() {
		tabellaFormule.clear();
		tabellaFormule.put("TG70U"+_740, new String[]{"formula1"});
		tabellaFormule.put("TG70U"+_750, new String[]{"formula1"});
	}

	protected void formula1() throws Exception{

		try {
			double quintali_quadro_TG70U = sommaCampo("D00101") + 
										   sommaCampo("D00201") + 
									       sommaCampo("D00301") +
										   sommaCampo("D00401") +
										   sommaCampo("D00501") +
										   sommaCampo("D00601") +
										   sommaCampo("D00701") +
										   sommaCampo("D00801") +
										   sommaCampo("D00901") +
										   sommaCampo("D01001") +
										   sommaCampo("D01101") +
										   sommaCampo("D01201");
			// A zero sum in the divisor yields NaN or Infinity, which the next check catches and
			// reports as not calculable.
			valoreCalcolato = (sommaMetodo("getRicavi")/quintali_quadro_TG70U);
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
			// Links this class to calcolo.RicMedOra; null comes back if loading fails.
			return Class.forName("calcolo.RicMedOra");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	} 

	public String getDescrizione() {
		return "Ricavo medio orario";
	}

}
