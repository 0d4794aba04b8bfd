/*
 * Turns the field values of one Posizione into the numeric vectors a Calcolo subclass supplies.
 * getAD builds a fixed-order list of raw values and 0/1 flags, getDescrizioniGruppiOmogenei
 * returns eight group labels, and getRegressione derives three margin and cost figures. Each
 * derived figure is stored under a name with setValueInGericoModel before getModel for that same
 * name is passed to addRegr. Both vector builders catch any exception, log it through MetodiUtili
 * and return whatever entries were added before the failure.
 */
package calcolo;

import common.MetodiUtili;

import modelSession.Posizione;

public class CalcoloSM13U extends Calcolo {

  public CalcoloSM13U(Posizione posizione) {
    super(posizione);
  }

  /**
   * Entries carry no keys, so each one is known only by its position, and adding, removing or
   * reordering a line shifts every later index. Categorical codes become 0/1 flags: B00401 equal
   * to 2 yields 0 then 1 in the first two slots, and any value other than 1 or 2 yields 0, 0.
   */
  public java.util.Vector getAD() throws Exception {
    java.util.Vector V = new java.util.Vector();
    try {

      V.addElement(new Double(getDoubleValue("B00401") == 1 ? 1 : 0));
      V.addElement(new Double(getDoubleValue("B00401") == 2 ? 1 : 0));
      V.addElement(new Double(getDoubleValue("B00501")));
      V.addElement(new Double(getDoubleValue("B00601")));
      V.addElement(new Double(getDoubleValue("B00701")));
      V.addElement(new Double(getDoubleValue("B01601")));
      // One flag is set when B01301 is 1, 2 or 3, followed by separate flags for 1 and for 2. A
      // value of 3 therefore sets only this combined flag.
      V.addElement(new Double(getDoubleValue("B01301") == 1 || getDoubleValue(
          "B01301") == 2 || getDoubleValue("B01301") == 3 ? 1 : 0));
      V.addElement(new Double(getDoubleValue("B01301") == 1 ? 1 : 0));
      V.addElement(new Double(getDoubleValue("B01301") == 2 ? 1 : 0));
      V.addElement(new Double(getDoubleValue("B01401") == 3 ? 1 : 0));
      V.addElement(new Double(getDoubleValue("B01401") == 5 ? 1 : 0));
      V.addElement(new Double(getDoubleValue("B01401") == 8 ? 1 : 0));
      V.addElement(new Double(getDoubleValue("B01401") == 10 ? 1 : 0));
      // The two grouped flags split B01401: 1 to 6, 9 and 10 set this one, and 7 and 8 set the
      // next one. Any other value, such as 0 or 11, leaves both at 0. Values 3, 5, 8 and 10 also
      // have their own flags above, so each of them sets two entries.
      V.addElement(new Double(getDoubleValue("B01401") == 1 ||
                              getDoubleValue("B01401") == 2 ||
                              getDoubleValue("B01401") == 3 ||
                              getDoubleValue("B01401") == 4 ||
                              getDoubleValue("B01401") == 5 ||
                              getDoubleValue("B01401") == 6 ||
                              getDoubleValue("B01401") == 9 ||
                              getDoubleValue("B01401") == 10 ? 1 : 0));
      V.addElement(new Double(getDoubleValue("B01401") == 7 ||
                              getDoubleValue("B01401") == 8 ? 1 : 0));
      V.addElement(new Double(getDoubleValue("D00301")));
      V.addElement(new Double(getDoubleValue("D00401")));
      V.addElement(new Double(getDoubleValue("D00501")));
      V.addElement(new Double(getDoubleValue("D00601")));
      V.addElement(new Double(getDoubleValue("D00701")));
      V.addElement(new Double(getDoubleValue("D00801")));
      V.addElement(new Double(getDoubleValue("D00901")));
      V.addElement(new Double(getDoubleValue("D01001")));
      V.addElement(new Double(getDoubleValue("D01101")));
      V.addElement(new Double(getDoubleValue("D01201")));
      V.addElement(new Double(getDoubleValue("D01301")));
      V.addElement(new Double(getDoubleValue("D01401")));
      V.addElement(new Double(getDoubleValue("D01501")));
      V.addElement(new Double(getDoubleValue("D01601")));
      V.addElement(new Double(getDoubleValue("D01801")));
      V.addElement(new Double(getDoubleValue("D01901")));
      V.addElement(new Double(getDoubleValue("D02001")));
      V.addElement(new Double(getDoubleValue("D02601")));
      V.addElement(new Double(getDoubleValue("D02401")));
      V.addElement(new Double(getDoubleValue("D03901")));

    } catch (Exception e) {
      MetodiUtili.logEccezioni(e);
    }
    return V;
  }

  public java.lang.String[] getDescrizioniGruppiOmogenei() {
    String descrizioni[] = {
        "Punti vendita localizzati in centro commerciale",
        "Chioschi",
        "Edicole con assortimento turistico",
        "Edicole cartolerie",
        "Edicole localizzate all'interno di strutture ad alta intensita' di traffico",
        "Edicole stagionali",
        "Fumetterie",
        "Negozi con assortimento tradizionale"};
    return descrizioni;
  }

  public java.util.Vector getRegressione() throws Exception {
    java.util.Vector V = new java.util.Vector();
    try {
      // The margin is clamped at zero with max. With F00101 100000, F00901 5000 and F00501 120000,
      // the sum is -15000 and CV becomes 0.
      double CV = max(getDoubleValue("F00101") + getDoubleValue("F00901") -
                      getDoubleValue("F00501"), 0);
      V.addElement(new Double(CV));
      setValueInGericoModel("Cv", CV);
      addRegr(getModel("Cv"));

      double SpeseLavDip = getDoubleValue("F01201") - getDoubleValue("X00101") +
          getDoubleValue("X00201") + getDoubleValue("F01301");
      V.addElement(new Double(SpeseLavDip));
      setValueInGericoModel("SpeseLavDip", SpeseLavDip);
      addRegr(getModel("SpeseLavDip"));

      // This reuses the already clamped CV, so a negative margin contributes 0 here rather than
      // its negative value.
      double CvLavDip = CV + SpeseLavDip;
      V.addElement(new Double(CvLavDip));
      setValueInGericoModel("CvLavDip", CvLavDip);
      addRegr(getModel("CvLavDip"));



    } catch (Exception e) {
      MetodiUtili.logEccezioni(e);
    }

    return V;
  }
}
