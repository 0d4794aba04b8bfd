/*
 * Computes the same fuel-per-distance ratio as CostiKm for study TG72A, but from sommaCampo
 * results of the fields, and flags results outside min–max. The constructor runs calcolaIndice
 * after the parent constructor, and getClassIndice names CostiKm.
 */
package calcolo;

public class CostiKmAS extends IndiceAS {

  // COSTRUTTORE

  public CostiKmAS(CalcoloAS calcoloAS, double[] sommeDatiRichiesti) {
    super(calcoloAS, sommeDatiRichiesti);

    this.calcolaIndice();

  }


  // METODI

  protected void caricaTabellaFormule() {
    tabellaFormule.clear();

    tabellaFormule.put("TG72A" + _740, new String[] {"formula1"});
    tabellaFormule.put("TG72A" + _750, new String[] {"formula1"});
  }


  /**
   * CostiKm = ((costi carburanti e lubrificanti di tutti i veicoli)/(GM))x100
   */
  protected void formula1() throws Exception {
    try {
      // E.g. sommaCampo results of 900 and 18000 give 900 * 100 / 18000 = 5.
      valoreCalcolato = this.sommaCampo("D01401") * 100 / this.sommaCampo("D01001");
      if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
        throw new ArithmeticException();

      if (valoreCalcolato < 0)
        segno = 1;


      if (valoreCalcolato < min ||
          valoreCalcolato > max)
        coerente = NON_COERENTE;

    } catch (ArithmeticException e) {
      // Zero replaces the result, so a NaN or infinite ratio is never stored.
      valoreCalcolato = 0;
      calcolabile = NON_CALCOLABILE;
      coerente = NON_COERENTE;
    }

  }

  protected Class getClassIndice() {
    try {
      return Class.forName("calcolo.CostiKm");
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
      return null;
    }
  }

  public String getDescrizione() {
    return "Costi dei carburanti per chilometri percorsi";
  }



}
