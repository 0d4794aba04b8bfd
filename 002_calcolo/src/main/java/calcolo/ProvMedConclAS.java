/*
 * Counterpart of ProvMedConcl built on IndiceAS. The constructor hands the data and ammortamenti
 * to the parent, then calls calcolaIndice. The overriding table maps TG39U, under either model, to
 * a one-element array naming formula1. The formula keeps the same order of operations, but each
 * field is read through sommaCampo and revenue through sommaMetodo("getRicavi").
 */
package calcolo;

public class ProvMedConclAS extends IndiceAS {

	public ProvMedConclAS(CalcoloAS calcoloAS, double[] ammortamenti) {
		super(calcoloAS, ammortamenti);
		calcolaIndice();
	}
	
	@Override
	protected void caricaTabellaFormule() {
		// Clears any entries already present, so only the two TG39U keys remain.
		tabellaFormule.clear();
		tabellaFormule.put("TG39U" + _740, new String[] { "formula1" });
		tabellaFormule.put("TG39U" + _750, new String[] { "formula1" });
	}
	
	/*
	 * ricavi * (somma percentuali D001-D009) / 100 /
	 * (somma D017-D021 col. 3 + D036-D039 col. 1)
	 */
	protected void formula1() throws Exception {
	    try {
	      // The ratio is taken once, over the values sommaCampo returns. For example, revenue of
	      // 50000 with percentages summing to 40 and a denominator of 10 gives 2000.
	      valoreCalcolato = sommaMetodo("getRicavi") * (sommaCampo("D00101") + sommaCampo("D00201") 
	                                            + sommaCampo("D00301") + sommaCampo("D00401") 
	                                            + sommaCampo("D00501") + sommaCampo("D00601") 
	                                            + sommaCampo("D00701") + sommaCampo("D00801")
	                                            + sommaCampo("D00901")
	                                            ) / 100.0
	                          / (sommaCampo("D01703") 
	                             + sommaCampo("D01803") 
	                             + sommaCampo("D01903") + sommaCampo("D02003")
	                             + sommaCampo("D02103") + sommaCampo("D03601")
	                             + sommaCampo("D03701") + sommaCampo("D03801")
	                             + sommaCampo("D03901")
	                            );

	      // A zero denominator sum gives infinity or NaN, which ends in the not-computable branch.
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
			// Returns the ProvMedConcl class by name, or null after printing the stack trace.
			return Class.forName("calcolo.ProvMedConcl");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public String getDescrizione() {
		return ("Provvigione media per trattativa conclusa");
	}
}
