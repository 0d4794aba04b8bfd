/*
 * Computes kilograms caught per fishing day for study SG90U by invoking formula1 reflectively from
 * the constructor. Other codes only log a lookup failure.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Hashtable;

public class KgPescato extends Indice {
	private Hashtable tabellaFormule = new Hashtable();

  public KgPescato(Calcolo calcolo) {
    super(calcolo);
    caricaTabellaFormule();
		try {
			// invoca per riflessione la formula associata a codice studio + modello
			Class.forName(this.getClass().toString().substring(6)).getDeclaredMethod((String) tabellaFormule.get(calcolo.getCodiceStudio() + modelloDichiarazione)).invoke(this);
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
	}

	private void caricaTabellaFormule() {
		tabellaFormule.put("SG90U" + _740, "formula1");
		tabellaFormule.put("SG90U" + _750, "formula1");
	}

  // caso SG90U (740) e SG90U (750)
  private void formula1() throws Exception{
    try {
      // A zero in D07801 gives infinity, or NaN if D07901 is zero too, and either marks the value
      // as not calculable. Example: 500 / 20 gives 25.
      valoreCalcolato =  getDoubleValue("D07901")/getDoubleValue("D07801");
      if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
        throw new ArithmeticException();
      if (valoreCalcolato < 0.0)
        segno = 1;
      if (valoreCalcolato < min || valoreCalcolato > max)
        coerente = NON_COERENTE;
    }
    catch (ArithmeticException ae) {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }
  }
  
  public String getDescrizione() {
    return "Chilogrammi di pescato per giorni di pesca";
  }
}
