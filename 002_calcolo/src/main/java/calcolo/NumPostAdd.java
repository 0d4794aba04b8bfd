/*
 * Computes, for study TG36U only, a combination of unit-level sums divided by getNumAdd2005. At
 * construction it picks a formula name by study code plus declaration model and invokes that
 * method by reflection.
 */
package calcolo;

import common.MetodiUtili;

import java.lang.reflect.Method;
import java.util.Hashtable;

public class NumPostAdd extends Indice {

	private Hashtable tabellaFormule = new Hashtable();

	public NumPostAdd(Calcolo calcolo) {

		super(calcolo);

		// The table must be filled here, after super returns, because the tabellaFormule
		// initializer runs only once the superclass constructor has finished.
		caricaTabellaFormule();

		Method metodo = null;

		try {

			// toString yields "class calcolo.NumPostAdd", and substring(6) drops the "class "
			// prefix. A key with no entry gives a null name, and the exception it raises is
			// logged, so no formula runs.
			metodo = Class.forName(this.getClass().toString().substring(6)).getDeclaredMethod(
					(String) tabellaFormule.get(calcolo.getCodiceStudio() + modelloDichiarazione));
			metodo.invoke(this);

		} catch (Exception ex) {
			MetodiUtili.logEccezioni(ex);
		}
	}

	/**
	 * Carica la tabella delle formule, poichè necessario richiamare la formula
	 * corretta
	 * 
	 */
	private void caricaTabellaFormule() {

		tabellaFormule.put("TG36U" + _740, "formula1_740");

		tabellaFormule.put("TG36U" + _750, "formula1_750");
	}

	protected void formula1_740() throws Exception {

		try {
			// For B01201 = 10 and B01301 = 8, the first max argument is 10 + 0.25 × 8 = 12. A zero
			// divisor lands in the catch.
			valoreCalcolato = ((max(calcolo.getSommaUnitaLocali("B01201") + 0.25
					* calcolo.getSommaUnitaLocali("B01301"), calcolo.getSommaUnitaLocali("B01301"))) / (getNumAdd2005(5, 3)));

			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();

			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if (valoreCalcolato < min || valoreCalcolato > max) {
				coerente = NON_COERENTE;
			}

		} catch (ArithmeticException ex) {
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}

	protected void formula1_750() throws Exception {

		try {
			// Differs from formula1_740 only in passing 6 instead of 5 to getNumAdd2005.
			valoreCalcolato = ((max(calcolo.getSommaUnitaLocali("B01201") + 0.25
					* calcolo.getSommaUnitaLocali("B01301"), calcolo.getSommaUnitaLocali("B01301"))) / (getNumAdd2005(6, 3)));

			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();

			if (valoreCalcolato < 0) {
				segno = 1;
			}
			if (valoreCalcolato < min || valoreCalcolato > max) {
				coerente = NON_COERENTE;
			}

		} catch (ArithmeticException ex) {
			valoreCalcolato = 0;
			calcolabile = NON_CALCOLABILE;
			coerente = NON_COERENTE;
		}
	}

	public String getDescrizione() {
		return "Numero Posti per addetto";
	}
}
