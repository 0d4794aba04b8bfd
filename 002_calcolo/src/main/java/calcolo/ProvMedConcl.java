/*
 * Computes revenue scaled by the summed percentages in nine D fields, divided by the sum of nine
 * other D fields, for study TG39U. Both declaration models map to the single method formula1. The
 * constructor fills its own name table, loads its runtime class by name, and invokes the chosen
 * method by reflection, logging any failure. formula1 sets valoreCalcolato and the segno, coerente
 * and calcolabile flags inherited from Indice.
 */
package calcolo;

import common.MetodiUtili;

import java.lang.reflect.Method;
import java.util.Hashtable;

public class ProvMedConcl extends Indice {
  private Hashtable tabellaFormule = new Hashtable();

  public ProvMedConcl(Calcolo calcolo) {
    super(calcolo);

    caricaTabellaFormule();
    /*
     * Eseguo per riflessione il metodo corrispondente alla chiave
     * (codice studio + modello dichiarazione) contenuta nella tabella delle
     * formule; il metodo popola il valore calcolato
     */
    try {
      // Removing the "class " prefix from toString gives the qualified name of the runtime class.
      Class c = Class.forName(getClass().toString().substring(6));
      // An unmapped study code or model makes the lookup fail, so formula1 does not run and the
      // catch only logs.
      Method m = c.getDeclaredMethod((String)tabellaFormule.get(calcolo.getCodiceStudio()
                                                                + modelloDichiarazione));
      m.invoke(this, new Object[] {});
    }
    catch (Exception e) {
    	MetodiUtili.logEccezioni(e);
    }
  }

  private void caricaTabellaFormule() {
    tabellaFormule.put("TG39U" + _740, "formula1");
    tabellaFormule.put("TG39U" + _750, "formula1");
  }

  /*
   * ricavi * (somma percentuali D001-D009) / 100 /
   * (somma D017-D021 col. 3 + D036-D039 col. 1)
   */
  protected void formula1() throws Exception {

    try {
      // Evaluated left to right: revenue of 50000 times percentages summing to 40, divided by 100,
      // gives 20000. Over a denominator sum of 10, the result is 2000.
      valoreCalcolato = getRicavi() * (getDoubleValue("D00101") 
                                       + getDoubleValue("D00201") 
                                       + getDoubleValue("D00301") 
                                       + getDoubleValue("D00401") 
                                       + getDoubleValue("D00501") 
                                       + getDoubleValue("D00601") 
                                       + getDoubleValue("D00701")
                                       + getDoubleValue("D00801")
                                       + getDoubleValue("D00901")
                                       ) / 100.0
                          / (getDoubleValue("D01703") 
                             + getDoubleValue("D01803") 
                             + getDoubleValue("D01903")
                             + getDoubleValue("D02003")
                             + getDoubleValue("D02103")
                             + getDoubleValue("D03601")
                             + getDoubleValue("D03701")
                             + getDoubleValue("D03801")
                             + getDoubleValue("D03901")
                            );

      // When all denominator fields are zero, the result is infinity or NaN rather than an
      // exception, so this check sends it to the catch.
      if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
        throw new ArithmeticException();
      }
      if (valoreCalcolato < 0) {
        segno = 1;
      }
      // The bounds are used exactly as the parent set them; nothing rescales them here.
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
    return ( "Provvigione media per trattativa conclusa");
  }
}
