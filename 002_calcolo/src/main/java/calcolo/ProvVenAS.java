/*
 * Counterpart of ProvVen built on IndiceAS. The parent receives the data and ammortamenti, then
 * calcolaIndice runs. The overriding table maps eight TG61 codes, under both models, to a
 * one-element array naming formula1. formula1 repeats the ProvVen percentage, reading each field
 * through sommaCampo.
 */
package calcolo;

public class ProvVenAS extends IndiceAS {

	public ProvVenAS(CalcoloAS calcoloAS, double[] ammortamenti) {
		super(calcoloAS, ammortamenti);
		calcolaIndice();
	}
	
	@Override
	protected void caricaTabellaFormule() {
		// Clearing first leaves exactly the sixteen keys added below.
		tabellaFormule.clear();
		tabellaFormule.put("TG61A" + _740, new String[] { "formula1" });
		tabellaFormule.put("TG61A" + _750, new String[] { "formula1" });

		tabellaFormule.put("TG61B" + _740, new String[] { "formula1" });
		tabellaFormule.put("TG61B" + _750, new String[] { "formula1" });
		
		tabellaFormule.put("TG61C" + _740, new String[] { "formula1" });
		tabellaFormule.put("TG61C" + _750, new String[] { "formula1" });
		
		tabellaFormule.put("TG61D" + _740, new String[] { "formula1" });
		tabellaFormule.put("TG61D" + _750, new String[] { "formula1" });
		
		tabellaFormule.put("TG61E" + _740, new String[] { "formula1" });
		tabellaFormule.put("TG61E" + _750, new String[] { "formula1" });
		
		tabellaFormule.put("TG61F" + _740, new String[] { "formula1" });
		tabellaFormule.put("TG61F" + _750, new String[] { "formula1" });
		
		tabellaFormule.put("TG61G" + _740, new String[] { "formula1" });
		tabellaFormule.put("TG61G" + _750, new String[] { "formula1" });
		
		tabellaFormule.put("TG61H" + _740, new String[] { "formula1" });
		tabellaFormule.put("TG61H" + _750, new String[] { "formula1" });
	}
	
	/*
	 * (somma C013-C017 col. 2) * 100 / (somma C013-C017 col. 1)
	 */
	public void formula1() throws Exception {
		try {	
			// Example: aggregated column-2 fields summing to 15 over column-1 fields summing to
			// 300 give 5.0.
			valoreCalcolato = (sommaCampo("C01302") + sommaCampo("C01402") +
					sommaCampo("C01502") + sommaCampo("C01602") +
					sommaCampo("C01702"))
					* 100.0
					/
					(sommaCampo("C01301") + sommaCampo("C01401") +
							sommaCampo("C01501") + sommaCampo("C01601") +
							sommaCampo("C01701"));
				
			// Aggregated column-1 fields summing to zero give infinity or NaN, which is handled as
			// not computable.
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
				throw new ArithmeticException();
			}
			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if (valoreCalcolato < min || valoreCalcolato > max) {
				coerente = NON_COERENTE;
			}
		}
		catch (ArithmeticException ae) {
			valoreCalcolato = 0d;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}

	@Override
	protected Class getClassIndice() {
		try {
			// Returns the ProvVen class by name, or null after printing the stack trace.
			return Class.forName("calcolo.ProvVen");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public String getDescrizione() {
		return ("Provvigioni sulle vendite (in %)");
	}
}
