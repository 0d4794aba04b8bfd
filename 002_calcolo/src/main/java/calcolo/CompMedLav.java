/*
 * Computes revenue per worker for study SK21U and flags it when it falls outside the min–max
 * range. The constructor maps study code plus modelloDichiarazione to a formula name and invokes
 * that method reflectively, and the method sets the inherited result fields.
 */
package calcolo;

import common.MetodiUtili;

import java.lang.reflect.Method;
import java.util.Hashtable;

public class CompMedLav extends Indice {

  // DICHIARAZIONI

  private Hashtable tabellaFormule = new Hashtable();


  // COSTRUTTORE

  public CompMedLav(Calcolo calcolo) {
    super(calcolo);

    // carico tabella delle formule
    this.caricaTabellaFormule();

    try {
      // Class.toString gives the word class, a space and the qualified name, so substring(6)
      // strips those six characters and leaves the name.
      Class classe = Class.forName(this.getClass().toString().substring(6));
      // An unmapped key yields a null name, so getDeclaredMethod throws NullPointerException. That
      // exception is logged below and no formula runs.
      Method m = classe.getDeclaredMethod((String)tabellaFormule.get(calcolo.getCodiceStudio() + this.modelloDichiarazione));
      m.invoke(this);
    } catch (Exception e) {
      MetodiUtili.logEccezioni(e);
    }

  }


  // METODI

  private void caricaTabellaFormule() {
    tabellaFormule.put("SK21U" + _740, "formula1");
    tabellaFormule.put("SK21U" + _750, "formula1");
  }


  /**
   * CompensoMedioPerPostazioniLavoro =
   *   (totale ricavi attività ordinarie + totale ricavi attività da adeguare) /
   * numero lavoratori (dipendenti + altri collaboratori + titolare + soci)
   */
  protected void formula1() throws Exception {
    try {
      valoreCalcolato = this.getRicavi() / this.getNumRiuniti();
      if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
        throw new ArithmeticException();

      // valore e soglie vengono divisi per lo stesso fattore 1,93627
      valoreCalcolato = valoreCalcolato / 1.93627;
      // Dividing by a positive constant keeps order, so the range verdict matches the raw figures;
      // e.g. 387254 revenue over 2 workers gives 193627, reported as 100000.
      min = min / 1.93627;
      max = max / 1.93627;

      if (valoreCalcolato < 0)
        segno = 1;


      if (valoreCalcolato < min ||
          valoreCalcolato > max)
        coerente = NON_COERENTE;

    } catch (ArithmeticException e) {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;

      // Thresholds are scaled on this path too, so they are divided exactly once either way.
      min = min / 1.93627;
      max = max / 1.93627;
    }

  }

  public String getDescrizione() {
    return "Compenso Medio per postazione lavoro";
  }

}
