/*
 * Expresses the column-2 total of rows C013–C017 as a percentage of their column-1 total. It
 * serves eight TG61 study codes under both declaration models, all mapped to formula1. The
 * constructor fills the name table, reloads its runtime class by name, and finds and invokes the
 * method by reflection, logging any failure.
 */
package calcolo;

import common.MetodiUtili;

import java.lang.reflect.Method;
import java.util.Hashtable;

public class ProvVen extends Indice {
  private Hashtable tabellaFormule = new Hashtable();

  public ProvVen(Calcolo calcolo) {
    super(calcolo);

    caricaTabellaFormule();
    /*
     * Eseguo per riflessione il metodo corrispondente alla chiave
     * (codice studio + modello dichiarazione) contenuta nella tabella delle
     * formule; il metodo popola il valore calcolato
     */
    try {
      // Removing the "class " prefix from toString gives the qualified name that forName expects.
      Class c = Class.forName(getClass().toString().substring(6));
      // A study code or model outside the table makes this lookup fail; the catch logs it and no
      // formula runs.
      Method m = c.getDeclaredMethod( (String) tabellaFormule.get(calcolo.getCodiceStudio() +
        modelloDichiarazione));
      m.invoke(this, new Object[] {});
    }
    catch (Exception e) {
    	MetodiUtili.logEccezioni(e);
    }
  }

  private void caricaTabellaFormule() {
    // Every entry names formula1, so the study letter never changes the computation.
    tabellaFormule.put("TG61A" + _740, "formula1");
    tabellaFormule.put("TG61A" + _750, "formula1");

    tabellaFormule.put("TG61F" + _740, "formula1");
    tabellaFormule.put("TG61F" + _750, "formula1");

    tabellaFormule.put("TG61H" + _740, "formula1");
    tabellaFormule.put("TG61H" + _750, "formula1");

    tabellaFormule.put("TG61B" + _740, "formula1");
    tabellaFormule.put("TG61B" + _750, "formula1");

    tabellaFormule.put("TG61C" + _740, "formula1");
    tabellaFormule.put("TG61C" + _750, "formula1");

    tabellaFormule.put("TG61E" + _740, "formula1");
    tabellaFormule.put("TG61E" + _750, "formula1");

    tabellaFormule.put("TG61D" + _740, "formula1");
    tabellaFormule.put("TG61D" + _750, "formula1");

    tabellaFormule.put("TG61G" + _740, "formula1");
    tabellaFormule.put("TG61G" + _750, "formula1");
  }

  /*
   * (somma C013-C017 col. 2) * 100 / (somma C013-C017 col. 1)
   */
  protected void formula1() throws Exception {
    try {
      // Example: a column-2 sum of 15 over a column-1 sum of 300 gives 15 * 100 / 300 = 5.0.
      valoreCalcolato = (getDoubleValue("C01302") + getDoubleValue("C01402") +
                         getDoubleValue("C01502") + getDoubleValue("C01602") +
                         getDoubleValue("C01702"))
                        * 100.0
                        /
                        (getDoubleValue("C01301") + getDoubleValue("C01401") +
                         getDoubleValue("C01501") + getDoubleValue("C01601") +
                         getDoubleValue("C01701"));
      // A column-1 sum of zero gives infinity or NaN instead of an exception, so it is rerouted to
      // the catch.
      if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
        throw new ArithmeticException();
      }
      if (valoreCalcolato < 0) {
        segno = 1;
      }
      // Inclusive range check against min and max as the parent set them.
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

  public String getDescrizione() {
    return ( "Provvigioni sulle vendite (in %)");
  }
}
