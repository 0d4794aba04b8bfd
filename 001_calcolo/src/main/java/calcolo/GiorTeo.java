/*
 * Computes the theoretical days of full use of base facilities for study SG60U. The constructor
 * maps study plus model to a formula name and invokes that method by reflection, like the other
 * indices. The result, sign and coherence flags are written into fields inherited from Indice.
 */
package calcolo;

import common.MetodiUtili;

import java.lang.reflect.Method;
import java.util.Hashtable;

public class GiorTeo extends Indice {
  private Hashtable tabellaFormule;
  public GiorTeo(Calcolo calcolo) {
    super(calcolo);
    tabellaFormule = new Hashtable();
    caricaTabellaFormule();
    try {
      // invoca per riflessione la formula associata a studio e modello
      Class cls = Class.forName(this.getClass().toString().substring(6));
      Method formula = cls.getDeclaredMethod((String)tabellaFormule.get(
          calcolo.getCodiceStudio() + modelloDichiarazione));
      formula.invoke(this);
    }
    catch (Exception e) {
      MetodiUtili.logEccezioni(e);
    }
  }

  private void caricaTabellaFormule() {
    // Only SG60U with either model has an entry; any other study ends in a logged exception.
    tabellaFormule.put("SG60U" + _740, "formula1");
    tabellaFormule.put("SG60U" + _750, "formula1");
  }

  private void formula1() throws Exception {
    try {
      // Revenue is multiplied by the summed D percentages over 100, then divided by the sum of
      // four paired B products. For example, revenue 1000, percentages summing to 50 and products
      // summing to 10 give 50.
      valoreCalcolato = getRicavi() *
          (getDoubleValue("D00201") + getDoubleValue("D00301") +
           getDoubleValue("D00401")) / 100.0 /
          (getDoubleValue("B01501") * getDoubleValue("B03201") +
           getDoubleValue("B01601") * getDoubleValue("B03401") +
           getDoubleValue("B01701") * getDoubleValue("B03501") +
           getDoubleValue("B01801") * getDoubleValue("B03301"));
      // A zero denominator gives Infinity or NaN, which is sent to the zero fallback.
      if (Double.isNaN(valoreCalcolato) ||
          Double.isInfinite(valoreCalcolato)) {
        throw new ArithmeticException();
      }
      if (valoreCalcolato < 0) {
        segno = 1;
      }
      if (valoreCalcolato < min || valoreCalcolato > max) {
        coerente = NON_COERENTE;
      }
    }
    catch (ArithmeticException e) {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }
  }

  public String getDescrizione() {
    return "Giornate teoriche di pieno utilizzo delle strutture di base";
  }
}
