package calcolo;

import common.MetodiUtili;

import java.util.Hashtable;

/**
 * Indicatore utilizzato per più di un modello.
 * SG40U (740) e SG40U (750) usano una formula sui ricavi dell'edilizia;
 * SG82U, SG52U, SG38U, SG78U e SG55U (740 e 750) condividono la stessa formula;
 * per il modello TG66U (740) e TG66U (750) viene impostata una formula ad hoc.
 */
public class MolRic extends Indice {
	private Hashtable tabellaFormule = new Hashtable();

  /**
   * Indicator result: the formula chosen by study code plus model fills valoreCalcolato and the
   * flags.
   */
  public MolRic(Calcolo calcolo) {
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
    // The suffix _740 in the method names is shared by both models; the 750 keys point to the same
    // methods.
    tabellaFormule.put("SG40U" + _740, "formula1_740");
    tabellaFormule.put("SG40U" + _750, "formula1_740");
    tabellaFormule.put("SG82U" + _740, "formula2_740");
    tabellaFormule.put("SG82U" + _750, "formula2_740");
    tabellaFormule.put("SG52U" + _740, "formula2_740");
    tabellaFormule.put("SG52U" + _750, "formula2_740");
    tabellaFormule.put("SG38U" + _740, "formula2_740");
    tabellaFormule.put("SG38U" + _750, "formula2_740");
    tabellaFormule.put("SG78U" + _740, "formula2_740");
    tabellaFormule.put("SG78U" + _750, "formula2_740");
    tabellaFormule.put("SG55U" + _740, "formula2_740");
    tabellaFormule.put("SG55U" + _750, "formula2_740");
    tabellaFormule.put("TG66U" + _740, "formula3_740");
    tabellaFormule.put("TG66U" + _750, "formula3_740");
  }

  private void formula1_740() throws Exception { //caso SG40U (740) e SG40U (750)
    try {
      // Only positive building revenue is accepted; a negative one would give a finite, misleading
      // percentage.
      if (getRicaviEdilizia() > 0) {
        // For example 200 - 50 - 10 + 5 - 10 - 5 - 30 = 100, and 100*100/200 = 50.
        valoreCalcolato =  (getRicaviEdilizia() - getCv_1() - getDoubleValue("F00401") + getDoubleValue("F00801") - getDoubleValue("F01001") - getDoubleValue("F01301") - getSpeseLavDip())*100/getRicaviEdilizia();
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
  private void formula2_740() throws Exception { //caso SG82U (740) e SG82U (750)
                                                 //caso SG52U (740) e SG52U (750); caso SG38U (740) e SG38U (750)
                                                 //caso SG55U (740) e SG55U (750);
    //caso SG78U (740) e SG78U (750)
    try {
      // For example (120 - 40)*100/200 = 40. Zero revenue goes to the not-computable path through
      // the NaN/Infinity check.
      valoreCalcolato =  (getValoreAggiunto() - getSpeseLavDip())*100/getRicavi();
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
  private void formula3_740() throws Exception{ // caso TG66U (740) e TG66U (750)
    try{
      // Same as formula2_740 but uses getValoreAggiunto2005 for the added value.
      valoreCalcolato =  (getValoreAggiunto2005() - getSpeseLavDip())*100/getRicavi();
      if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
        throw new ArithmeticException();
      if (valoreCalcolato < 0.0)
        segno = 1;
      if (valoreCalcolato < min || valoreCalcolato > max)
        coerente = NON_COERENTE;
    } 
    catch(ArithmeticException ae){
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }
  }
  
  public String getDescrizione() {
    return "Margine operativo lordo sui ricavi (in %)";
  }
}
