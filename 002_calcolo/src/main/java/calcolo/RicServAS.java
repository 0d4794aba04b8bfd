/*
 * Aggregate counterpart of RicServ, using the same keys and the same ratio. Here the numerator and
 * denominator are totals from sommaMetodo and sommaCampo, and getClassIndice links this class to
 * calcolo.RicServ.
 */
package calcolo;

public class RicServAS extends IndiceAS
{
	public RicServAS(CalcoloAS calcoloAS, double[] valori)
	{
		super(calcoloAS,valori);
		calcolaIndice();
	}

	protected void caricaTabellaFormule()
	{
		// Clearing first makes a reload replace the entries rather than add to them. Each value is
		// an array of method names.
		tabellaFormule.clear();
		tabellaFormule.put((new StringBuffer("SG55U")).append(_740).toString(), new String[]{"formula1"});
		tabellaFormule.put((new StringBuffer("SG55U")).append(_750).toString(), new String[]{"formula1"});
	}

	protected void formula1() throws Exception
	{
		try 
		{
			valoreCalcolato=sommaMetodo("getRicavi")/(sommaCampo("D05701")+sommaCampo("D05801")+sommaCampo("D05901"));
			// As in the single-record version, a zero total denominator leaves the index not
			// computable.
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			if (valoreCalcolato<0) segno=1;
			if (valoreCalcolato<min || valoreCalcolato>max) coerente=NON_COERENTE;
		} catch (ArithmeticException ex) {
			valoreCalcolato=0;
			calcolabile=NON_CALCOLABILE;
			coerente=NON_COERENTE;
		}
	}

	protected Class getClassIndice() {
		try {
			return Class.forName("calcolo.RicServ");
		} catch (ClassNotFoundException ex) {
			// The method returns null when the class cannot be loaded.
			ex.printStackTrace();
			return null;
		}
	}
	
	public String getDescrizione()
	{
		return "Ricavo medio per servizio";
	}
}
