/*
 * Computes theoretical revenue per worker from values gathered by IndiceAS. The constructor passes
 * the data and the ammortamenti array to the parent and then calls calcolaIndice. The overriding
 * caricaTabellaFormule maps only the SG58U and SG60U studies, each to a one-element array naming a
 * formula. Unlike ProdTeo, these formulas apply no day-count floor and never rescale the result or
 * the bounds by 1.93627.
 */
package calcolo;

public class ProdTeoAS extends IndiceAS {
	
	public ProdTeoAS(CalcoloAS calcoloAS, double[] ammortamenti) {
		super(calcoloAS, ammortamenti);
		calcolaIndice();
	}
	
	@Override
	protected void caricaTabellaFormule() {
		// Clearing drops any entries already present, so only the four keys below remain.
		tabellaFormule.clear();
		tabellaFormule.put("SG58U" + _740, new String[] { "formula1_740" });
		tabellaFormule.put("SG58U" + _750, new String[] { "formula1_760" });
		
		tabellaFormule.put("SG60U" + _740, new String[] { "formula4_740" });
		tabellaFormule.put("SG60U" + _750, new String[] { "formula4_760" });
	}
	
	/*
	 * Operazione 1: Ricavi Teorici Annuali/Numero addetti
	 */
	protected void formula1_740() throws Exception {
		try {
			// sommaMetodo takes the getter name to aggregate. Revenue over 1000 is divided by the
			// SG58 worker helper for model 740; for example, 300000 over 3 workers gives 100.
			valoreCalcolato = sommaMetodo("getRicavi")/1000 / getNumAdd740_SG58();
			
			// Zero workers yields infinity or NaN, which is sent to the not-computable branch.
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			if (valoreCalcolato < 0) segno = 1;
			if (valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE; 
		} catch (ArithmeticException ae) {
			valoreCalcolato = 0d;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}
	
	protected void formula1_760() throws Exception {
		try {
			// Same as formula1_740, with the 760 worker helper.
			valoreCalcolato = sommaMetodo("getRicavi")/1000 / getNumAdd760_SG58();
			
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			if (valoreCalcolato < 0) segno = 1;
			if (valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE; 
		} catch (ArithmeticException ae) {
			valoreCalcolato = 0d;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}
	
	/*
	 * Operazione 4: Ricavi Teorici Annuali/Numero addetti
	 */
	protected void formula4_740() throws Exception {
		try {
			// Divides by the SG60 worker helper instead of the SG58 one.
			valoreCalcolato = sommaMetodo("getRicavi")/1000 / getNumAdd740_SG60();
			
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			if (valoreCalcolato < 0) segno = 1;
			if (valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE; 
		} catch (ArithmeticException ae) {
			valoreCalcolato = 0d;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}
	
	protected void formula4_760() throws Exception {
		try {
			valoreCalcolato = sommaMetodo("getRicavi")/1000 / getNumAdd760_SG60();
			
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			if (valoreCalcolato < 0) segno = 1;
			if (valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE; 
		} catch (ArithmeticException ae) {
			valoreCalcolato = 0d;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}

	@Override
	protected Class getClassIndice() {
		try {
			// Returns the ProdTeo class by name. If it cannot be loaded, the stack trace is
			// printed and null is returned.
			return Class.forName("calcolo.ProdTeo");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public String getDescrizione() {
		return ("Produttivita' Teorica Annuale per Addetto");
	}
}
