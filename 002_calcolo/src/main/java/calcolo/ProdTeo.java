/*
 * Computes the annual theoretical revenue per weighted worker for four SG studies under two
 * declaration models. The constructor fills a map from study code plus model suffix to a method
 * name, then finds that method by reflection and runs it. Each formula writes valoreCalcolato and
 * may set segno, coerente and calcolabile, which are inherited from Indice. The formulas differ
 * only in the field that supplies the day count and in the weighted-worker helper called for the
 * model. Every formula divides the result, min and max by 1.93627.
 */
package calcolo;

import common.MetodiUtili;

import java.lang.reflect.Method;
import java.util.Hashtable;

public class ProdTeo extends Indice {
	/**
	 * Keyed by study code concatenated with _740 or _750. Each value is the name of a no-argument
	 * method declared in this class, and the table is filled once, in the constructor.
	 */
	private Hashtable tabellaFormule = new Hashtable();
	
	public ProdTeo(Calcolo calcolo) {
		super(calcolo);
		
		// Field initializers have run by the time super(calcolo) returns, so the table exists
		// here. It must be filled before the lookup below.
		caricaTabellaFormule();
		/*
		 * Eseguo per riflessione il metodo corrispondente alla chiave
		 * (codice studio + modello dichiarazione) contenuta nella tabella
		 * delle formule; il metodo popola il valore calcolato
		 */
		try {
			// Class.toString yields "class " followed by the qualified name, so dropping the first
			// six characters gives the name Class.forName needs: the runtime class itself.
			Class c = Class.forName(getClass().toString().substring(6));
			// A study code or model with no entry gives a null name, and the lookup fails. That
			// failure, a missing method, or an exception wrapped by invoke lands in the catch,
			// which only logs it.
			Method m = c.getDeclaredMethod((String) tabellaFormule.get(calcolo.getCodiceStudio() + modelloDichiarazione));
			m.invoke(this, new Object[] {});
		} catch (Exception e) {MetodiUtili.logEccezioni(e);} 
	}

	private void caricaTabellaFormule() {
		tabellaFormule.put("SG58U" + _740, "formula1_740");
		// Model _750 is routed to the methods ending in _760, which call the 750/760
		// weighted-worker helper.
		tabellaFormule.put("SG58U" + _750, "formula1_760");
		
		tabellaFormule.put("SG65U" + _740, "formula2_740");
		tabellaFormule.put("SG65U" + _750, "formula2_760");

		tabellaFormule.put("SG44U" + _740, "formula3_740");
		tabellaFormule.put("SG44U" + _750, "formula3_760");
		
		tabellaFormule.put("SG60U" + _740, "formula4_740");
		tabellaFormule.put("SG60U" + _750, "formula4_760");
	}
	
	/*
	 * Operazione 1: Ricavi Teorici Annuali/Numero addetti ponderato
	 */
	protected void formula1_740() throws Exception {
		double B13, I13;
			
		try {
			// Converts the day count to a fraction of a year; for example, 730 days gives B13 =
			// 2.0.
			B13 = getDoubleValue("B00901") / 365.0;
			I13 = getNumAdd740_13_Pond(B13);
			// The divisor never drops below the year fraction: with B13 = 2.0 and a weighted count
			// of 1.5, the divisor becomes 2.0.
			if (I13 < B13) I13 = B13;
			// Revenue is divided by 1000 first; for example, revenue of 200000 over a divisor of
			// 2.0 gives 100.
			valoreCalcolato = getRicavi()/1000/ I13;
			// Double division does not throw, so a zero divisor appears as infinity, or NaN for
			// 0/0. It is turned into ArithmeticException to reach the not-computable path.
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			// The result and both bounds are divided by the same constant, so the range check
			// compares like with like; 100 becomes about 51.65.
			valoreCalcolato /= 1.93627;
			min /= 1.93627;
			max /= 1.93627;
			// segno = 1 flags a negative result; nothing here resets it.
			if (valoreCalcolato < 0) segno = 1;
			// The range is inclusive, so a value equal to min or max stays coherent.
			if (valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE; 
		} catch (ArithmeticException ae) {
			valoreCalcolato = 0d;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
			// The failure path also scales min and max once, so the bounds are scaled whichever
			// branch runs.
			min /= 1.93627;
			max /= 1.93627;
		}
	}
	
	protected void formula1_760() throws Exception {
		double B13, I13;
			
		try {
			B13 = getDoubleValue("B00901") / 365.0;
			// Identical to formula1_740 except for this 750/760 helper.
			I13 = getNumAdd750760_13_Pond(B13);

			if (I13 < B13) I13 = B13;

			valoreCalcolato = getRicavi()/1000 / I13;
			
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();	
			valoreCalcolato /= 1.93627;
			min /= 1.93627;
			max /= 1.93627;
			if (valoreCalcolato < 0) segno = 1;
			if (valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE; 
		} catch (ArithmeticException ae) {
			valoreCalcolato = 0d;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
			min /= 1.93627;
			max /= 1.93627;
		}
	}
	
	/*
	 * Operazione 2: Ricavi Teorici Annuali/Numero addetti ponderato
	 */
	protected void formula2_740() throws Exception {
		double B13, L13;
			
		try {
			// Every step matches formula1_740; only the SG65U entries route here.
			B13 = getDoubleValue("B00901") / 365.0;
			L13 = getNumAdd740_13_Pond(B13);
			if (L13 < B13) L13 = B13;
			valoreCalcolato = (getRicavi() / 1000) / L13;
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			valoreCalcolato /= 1.93627;
			min /= 1.93627;
			max /= 1.93627;
			if (valoreCalcolato < 0) segno = 1;
			if (valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE; 
		} catch (ArithmeticException ae) {
			valoreCalcolato = 0d;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
			min /= 1.93627;
			max /= 1.93627;
		}
	}
	
	protected void formula2_760() throws Exception {
		double B13, L13;
			
		try {
			B13 = getDoubleValue("B00901") / 365.0;
			// Matches formula1_760; reached from SG65U with model _750.
			L13 = getNumAdd750760_13_Pond(B13);
			if (L13 < B13) L13 = B13;
			valoreCalcolato = (getRicavi() / 1000) / L13;
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();	
			valoreCalcolato /= 1.93627;
			min /= 1.93627;
			max /= 1.93627;
			if (valoreCalcolato < 0) segno = 1;
			if (valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE; 
		} catch (ArithmeticException ae) {
			valoreCalcolato = 0d;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
			min /= 1.93627;
			max /= 1.93627;
		}
	}
	
	/*
	 * Operazione 3: Ricavi Teorici Annuali/Numero addetti ponderato (calcolato su B02201)
	 */
	protected void formula3_740() throws Exception {
		double P13, K13;
		
		try {
			// The day count comes from B02201 instead of B00901. The floor, scaling and checks are
			// unchanged.
			P13 = getDoubleValue("B02201") / 365.0;
			K13 = getNumAdd740_13_Pond(P13);
			if (K13 < P13) K13 = P13;
			valoreCalcolato = getRicavi()/1000 / K13;
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();	
			valoreCalcolato /= 1.93627;
			min /= 1.93627;
			max /= 1.93627;
			if (valoreCalcolato < 0) segno = 1;
			if (valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE; 
		} catch (ArithmeticException ae) {
			valoreCalcolato = 0d;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
			min /= 1.93627;
			max /= 1.93627;
		}
	}
 	
	protected void formula3_760() throws Exception {
		double P13, K13;
		
		try {
			P13 = getDoubleValue("B02201") / 365.0;
			// As formula3_740, but with the 750/760 helper.
			K13 = getNumAdd750760_13_Pond(P13);				
			if (K13 < P13) K13 = P13;
			valoreCalcolato = getRicavi()/1000 / K13;
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();	
			valoreCalcolato /= 1.93627;	
			min /= 1.93627;
			max /= 1.93627;
			if (valoreCalcolato < 0) segno = 1;
			if (valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE; 
		} catch (ArithmeticException ae) {
			valoreCalcolato = 0d;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
			min /= 1.93627;
			max /= 1.93627;
		}
	}

	/*
	 * Operazione 4: Ricavi Teorici Annuali/Numero addetti ponderato
	 * (calcolato su B03001 + B03002)
	 */
	protected void formula4_740() throws Exception {
		double B13, S13;
	
		try {
			// The day count is the sum of two fields; for example, 200 + 165 days gives 1.0.
			B13 = (getDoubleValue("B03001") + getDoubleValue("B03002")) / 365.0;
			S13 = getNumAdd740_13_Pond(B13);
			if (S13 < B13) S13 = B13;
			valoreCalcolato = getRicavi()/1000 / S13;
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();	
			valoreCalcolato /= 1.93627;
			min /= 1.93627;
			max /= 1.93627;
			if (valoreCalcolato < 0) segno = 1;
			if (valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE; 
		} catch (ArithmeticException ae) {
			valoreCalcolato = 0d;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
			min /= 1.93627;
			max /= 1.93627;
		}
	}
	
	protected void formula4_760() throws Exception {
		double B13, S13;
	
		try {
			B13 = (getDoubleValue("B03001") + getDoubleValue("B03002")) / 365.0;
			// As formula4_740, but with the 750/760 helper.
			S13 = getNumAdd750760_13_Pond(B13);
			if (S13 < B13) S13 = B13;
			valoreCalcolato = getRicavi()/1000 / S13;
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();	
			valoreCalcolato /= 1.93627;
			min /= 1.93627;
			max /= 1.93627;
			if (valoreCalcolato < 0) segno = 1;
			if (valoreCalcolato < min || valoreCalcolato > max) coerente = NON_COERENTE; 
		} catch (ArithmeticException ae) {
			valoreCalcolato = 0d;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
			min /= 1.93627;
			max /= 1.93627;
		}
	}

	@Override
	public String getDescrizione() {
		return ("Produttivita' Teorica Annuale per Addetto");
	}
}
