/*
 * Builds two ordered lists of Double values for one Posizione, reading each figure by its code
 * through the inherited getDoubleValue and getValue helpers. getAD turns vehicle counts and
 * percentages, cost items, summed multiple-form rows and an activity-code flag into a fixed
 * sequence whose positions carry the meaning. getRegressione derives the regression variables: for
 * each one it first stores the value in the model under a name and then registers that named model
 * with addRegr. Both builders log any exception and return the list filled so far.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSG77U extends Calcolo {
  public CalcoloSG77U(Posizione pos) {
    super(pos);
  }
  /**
   * Each step appends exactly one entry, so a caller reading by position gets a shorter list if a
   * lookup throws midway.
   */
  public Vector getAD() throws Exception {
    Vector ad = new Vector();
    try {
      double valore = 0;
      // Percentage fields are divided by this to turn them into shares of a vehicle count.
      double deflatore = 100;

      // titolare
      valore = getDoubleValue("A00301");
      ad.addElement(new Double(valore));

      // altro personale
      valore = getDoubleValue("D00501");
      ad.addElement(new Double(valore));

      // amm beni materiali
      valore = getDoubleValue("D01201");
      ad.addElement(new Double(valore));

      // autoveicoli aziendali < euro 1 acquisto <=
      valore = getDoubleValue("D00901");
      // Count times percentage over 100, rounded by Math.round and kept as a double: 3 vehicles at
      // 40 gives 120 / 100 = 1.2, which rounds to 1.
      valore = Math.round((valore *
                           getDoubleValue("D01401")) /
          deflatore);
      ad.addElement(new Double(valore));

      // autoveicoli aziendali < euro 1 acquisto >
      valore = getDoubleValue("D00901");
      valore = Math.round((valore *
                           getDoubleValue("D01501")) /
          deflatore);
      ad.addElement(new Double(valore));

      // autoveicoli aziendali > euro 1
      valore = getDoubleValue("D00901");
      // D02001 is kept only when the vehicle count is positive; a zero or negative count gives 0
      // whatever D02001 holds.
      if (valore > 0) {
        valore = getDoubleValue("D02001");
      }
      else {
        valore = 0;
      }
      ad.addElement(new Double(valore));

      // autoveicoli no aziendali < euro 1 acquisto <=
      valore = getDoubleValue("D01001");
      valore = Math.round((valore *
                           getDoubleValue("D02601")) /
          deflatore);
      ad.addElement(new Double(valore));

      // autoveicoli no aziendali < euro acquisto >
      valore = getDoubleValue("D01001");
      valore = Math.round((valore *
                           getDoubleValue("D02701")) /
          deflatore);
      ad.addElement(new Double(valore));

      // autoveicoli no aziendali > euro 1
      valore = getDoubleValue("D01001");
      valore = Math.round((valore *
                           getDoubleValue("D02801")) /
          deflatore);
      ad.addElement(new Double(valore));

      // autoveicoli no aziendali > euro 1 arb. ad uso non ind.
      valore = getDoubleValue("D01001");
      valore = Math.round((valore *
                           getDoubleValue("D03101")) /
          deflatore);
      ad.addElement(new Double(valore));

      // autoveicoli no aziendali > euro 1 riservati ad uso ind.
      valore = getDoubleValue("D01001");
      if (valore > 0) {
        valore = getDoubleValue("D03501");
      }
      else {
        valore = 0;
      }
      ad.addElement(new Double(valore));

      // stanziamento ex art. 15 tuir 917/86
      valore = getDoubleValue("D04902");
      ad.addElement(new Double(valore));

      // personale dipendenti presenza
      valore = getDoubleValue("D06301");
      ad.addElement(new Double(valore));

      // personale dipendenti assenza
      valore = getDoubleValue("D06501");
      ad.addElement(new Double(valore));

      // oneri sociali
      valore = getDoubleValue("E00201");
      ad.addElement(new Double(valore));

      // accantonamento TFR
      valore = getDoubleValue("E00401");
      ad.addElement(new Double(valore));

      // ritenute d'acconto
      valore = getDoubleValue("E00602");
      ad.addElement(new Double(valore));

      // addebiti e accrediti con c/s
      double valoreDouble = 0;
      // Adds column 1 of the Vector returned for each index. Each cell is cast to String and
      // parsed, so a null or non-numeric cell throws here and ends the list at this point.
      for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++) {
        Vector va = posizione.getQuadroMultiplo(i, 0);
        valoreDouble = valoreDouble +
            Double.valueOf( (String) va.elementAt(1)).doubleValue();
      }
      ad.addElement(new Double(valoreDouble));

      // flag acquisto imposte
      double flag = 0;
      // The flag becomes 1 only for activity code 61200 (trimmed, case-insensitive) when the two
      // count-by-field products add up to more than zero; every other case leaves 0.
      if (getValue("CodiceAttivita").trim().equalsIgnoreCase("61200")) {
        if ( (getDoubleValue("D01301") * getDoubleValue("D00901") +
              getDoubleValue("D02601") * getDoubleValue("D01001")) > 0) {
          flag = 1;
        }
      }
      ad.addElement(new Double(flag));

      // Imposte locali
      if ( (getDoubleValue("D00901") * getDoubleValue("D01301")) > 0 ||
          (getDoubleValue("D01001") * getDoubleValue("D02601")) > 0) {
        valore = getDoubleValue("D05601");
      }
      else {
        valore = 0;
      }
      ad.addElement(new Double(valore));

      // Altri costi
      if ( (getDoubleValue("D00901") * getDoubleValue("D01301")) > 0 ||
          (getDoubleValue("D01001") * getDoubleValue("D02601")) > 0) {
        valore = getDoubleValue("D06201");
      }
      else {
        valore = 0;
      }
      ad.addElement(new Double(valore));

    }
    catch (Exception e) {
      MetodiUtili.logEccezioni(e);
    }
    return ad;
  }
  /**
   * Returns a new six-label array on each call.
   */
  public String[] getDescrizioniGruppiOmogenei() {
    String[] elenco =
        new String[] {
        "Imprese di trasporto di linea di passeggeri",
        "Imprese di trasporto non di linea di merci",
        "Altre imprese operanti nei trasporti marittimi",
        "Imprese di trasporto non di linea di merci in acque interne",
        "Imprese di medio-grandi dimensioni che svolgono attivita' ausiliarie ai trasporti marittimi di merci e passeggeri",
        "Imprese di trasporto non di linea di passeggeri"};
    return elenco;
  }
  public Vector getRegressione() throws Exception {
    Vector risultato = new Vector();
    try {
      // costi variabili produzione
      double valore = max(getDoubleValue("F00101") + //acquisti beni
          getDoubleValue("F00901") + //carburanti
          getDoubleValue("F01001") //spese acquisto merci
          - getDoubleValue("F00501"), //esistenze iniziali
                               0);
      risultato.addElement(new Double(valore));
      // The value must be stored before addRegr, so that the model registered by getModel holds
      // the figure just computed.
      setValueInGericoModel("CvProd", valore);
      addRegr(getModel("CvProd"));

      // spese acquisto servizi
      valore = getDoubleValue("F01301");
      risultato.addElement(new Double(valore));
      setValueInGericoModel("SpesAcquServ", valore);
      addRegr(getModel("SpesAcquServ"));

      // costi variabili trasporto
      valore = max(getDoubleValue("F00101") + //acquisti beni
                        getDoubleValue("F00901") + //carburanti
                        getDoubleValue("F01001") - //spese acquisto merci
                        getDoubleValue("F00501") - //esistenze iniziali
                        getDoubleValue("D06401"),
                        0);
      risultato.addElement(new Double(valore));
      setValueInGericoModel("CvCarb", valore);
      addRegr(getModel("CvCarb"));

      // spese lavoro dipendente
      valore = getDoubleValue("F01201") - //salari stipendi
          getDoubleValue("X00101") + //costi gestore
          getDoubleValue("X00201");
      risultato.addElement(new Double(valore));
      setValueInGericoModel("SpeseLavDip", valore);
      addRegr(getModel("SpeseLavDip"));

      //soci collaboratori
      if (getDoubleValue("A01501") == 0) {
        valore = getDoubleValue("A01101") +
            getDoubleValue("A01301");
      }
      else {
        valore = getDoubleValue("A01101") +
            getDoubleValue("A01301") +
            getDoubleValue("A01501") -
            1;
      }
      risultato.addElement(new Double(valore));
      // The int cast drops any fractional part before the value is stored.
      setValueInGericoModel("SociAsso", (int)valore);
      addRegr(getModel("SociAsso"));

      // Beni
      valore = getDoubleValue("F01101");
      risultato.addElement(new Double(valore));
      setValueInGericoModel("Beni", valore);
      addRegr(getModel("Beni"));

      // radice dei beni
      if (valore > 0) {
        valore = Math.sqrt(valore);
      }
      else {
        valore = 0;
      }
      risultato.addElement(new Double(valore));

      // Carburanti
      valore = getDoubleValue("D06401");
      risultato.addElement(new Double(valore));
      setValueInGericoModel("Carburanti", valore);
      addRegr(getModel("Carburanti"));

    }
    catch (Exception e) {
      MetodiUtili.logEccezioni(e);
    }
    return risultato;
  }
}
