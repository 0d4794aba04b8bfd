/*
 * Computes fuel cost per hundred units of field D01001 for study TG72A and flags results outside
 * min–max. The constructor loads a key-to-method table and reflectively invokes the formula for
 * study code plus modelloDichiarazione; any failure is only logged.
 */
package calcolo;

import common.MetodiUtili;

import java.lang.reflect.Method;
import java.util.Hashtable;

public class CostiKm extends Indice {

  // DICHIARAZIONI

  private Hashtable tabellaFormule = new Hashtable();


  // COSTRUTTORE

  public CostiKm(Calcolo calcolo) {
    super(calcolo);

    // carico tabella delle formule
    this.caricaTabellaFormule();

    try {
      Class classe = Class.forName(this.getClass().toString().substring(6));
      // Any key other than TG72A with the two suffixes has no entry, so the lookup fails and
      // nothing is computed.
      Method m = classe.getDeclaredMethod((String)tabellaFormule.get(calcolo.getCodiceStudio() + this.modelloDichiarazione));
      m.invoke(this);
    } catch (Exception e) {
      MetodiUtili.logEccezioni(e);
    }

  }


  // METODI

  private void caricaTabellaFormule() {
    tabellaFormule.put("TG72A" + _740, "formula1");
    tabellaFormule.put("TG72A" + _750, "formula1");
  }




  /**
   * CostiKm = ((costi carburanti e lubrificanti di tutti i veicoli)/(GM))x100
   */
  protected void formula1() throws Exception {
    try {
      // E.g. D01401 = 1500 and D01001 = 30000 give 1500 * 100 / 30000 = 5. A zero D01001 can give
      // infinity or NaN, which the check below turns into not calculable.
      valoreCalcolato = this.getDoubleValue("D01401") * 100 / this.getDoubleValue("D01001");
      if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
        throw new ArithmeticException();

      if (valoreCalcolato < 0)
        segno = 1;


      if (valoreCalcolato < min ||
          valoreCalcolato > max)
        coerente = NON_COERENTE;

    } catch (ArithmeticException e) {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }

  }


  public String getDescrizione() {
    return "Costo carburante per chilometri percorsi";
  }



}
