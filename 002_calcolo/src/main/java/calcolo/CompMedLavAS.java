/*
 * Computes revenue per worker for study SK21U from sommaMetodo results of the named getters and
 * flags values outside min–max. The constructor runs calcolaIndice after the parent constructor,
 * and getClassIndice names CompMedLav.
 */
package calcolo;

public class CompMedLavAS extends IndiceAS {

  // COSTRUTTORE

  public CompMedLavAS(CalcoloAS calcoloAS, double[] sommeDatiRichiesti) {
    super(calcoloAS, sommeDatiRichiesti);

    this.calcolaIndice();

  }

  // METODI

  protected void caricaTabellaFormule() {

    // As in CompMedLav, SK21U uses formula1.
    tabellaFormule.clear();
    // Values here are arrays of method names, unlike the plain strings used in CompMedLav.
    tabellaFormule.put("SK21U" + _740, new String[] {"formula1"});
    tabellaFormule.put("SK21U" + _750, new String[] {"formula1"});
  }

  /**
   * CompensoMedioPerPostazioniLavoro =
   *   (totale ricavi attività ordinarie + totale ricavi attività da adeguare) /
   * numero lavoratori (dipendenti + altri collaboratori + titolare + soci)
   */
  protected void formula1() throws Exception {
    try {
      // Unlike CompMedLav, nothing is divided by the constant, so the value and thresholds stay
      // unscaled. A zero worker total that gives NaN or infinity is made not calculable.
      valoreCalcolato = this.sommaMetodo("getRicavi") / this.sommaMetodo("getNumRiuniti");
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

  protected Class getClassIndice() {
    try {
      // If the class cannot be loaded, this returns null after printing the trace.
      return Class.forName("calcolo.CompMedLav");
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
      return null;
    }
  }

  public String getDescrizione() {
    return "Compenso Medio per postazione lavoro";
  }

}
