/*
 * Computes a commercial margin percentage for study SG78U through a reflective call to formula1
 * made from the constructor. The result is checked against the inherited min and max.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Hashtable;

public class MargIntCom extends Indice {
	private Hashtable tabellaFormule = new Hashtable();

  public MargIntCom(Calcolo calcolo) {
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
		tabellaFormule.put("SG78U" + _740, "formula1");
		tabellaFormule.put("SG78U" + _750, "formula1");
	}

  private void formula1() throws Exception { //caso SG78U (740) e SG78U (750)
    try {
      // A zero divisor is tested explicitly, and the else branch sets the same fields as the
      // arithmetic catch. Example: D05801 = 30 and D05901 = 120 give 3000 / 120 = 25; a negative
      // result sets segno.
      if (getDoubleValue("D05901") != 0) {
        valoreCalcolato =  (getDoubleValue("D05801")*100)/getDoubleValue("D05901") ;
        if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
          throw new ArithmeticException();
        if (valoreCalcolato < 0.0)
          segno = 1;
        if (valoreCalcolato < min || valoreCalcolato > max)
          coerente = NON_COERENTE;
      }
      else {
        valoreCalcolato = 0;
        calcolabile = NON_CALCOLABILE;
        coerente = NON_COERENTE;
      }
    }
    catch (ArithmeticException ae) {
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }
  }
      
  public String getDescrizione() {
    return "Margine di intermediazione commerciale (in %)";
  }
}
