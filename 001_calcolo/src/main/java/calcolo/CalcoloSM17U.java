/*
 * Produces the input vectors for a Calcolo subclass from one Posizione's fields. getAD lists raw
 * field values in a fixed order, getDescrizioniGruppiOmogenei returns nine group labels, and
 * getRegressione derives margin, cost, staff and asset figures plus three transformed terms.
 * Neither vector method catches exceptions, so a failure in getDoubleValue or the model calls
 * reaches the caller through the declared throws Exception. Named figures are stored with
 * setValueInGericoModel before getModel for the same name goes to addRegr.
 */
package calcolo;

import modelSession.Posizione;

public class CalcoloSM17U extends Calcolo {

  public CalcoloSM17U(Posizione posizione) {
    super(posizione);
  }

  /**
   * Entries carry no labels, so each one is known only by its position, and any change in the
   * order of these calls shifts every later index.
   */
  public java.util.Vector getAD() throws Exception {
    java.util.Vector V = new java.util.Vector();
    V.addElement(new Double(getDoubleValue("B00401")));
    V.addElement(new Double(getDoubleValue("B00501")));
    V.addElement(new Double(getDoubleValue("B00701")));
    V.addElement(new Double(getDoubleValue("B00801")));
    V.addElement(new Double(getDoubleValue("B01001")));
    V.addElement(new Double(getDoubleValue("B01201")));
    V.addElement(new Double(getDoubleValue("D05701")));
    V.addElement(new Double(getDoubleValue("D05801")));
    V.addElement(new Double(getDoubleValue("D00101")));
    V.addElement(new Double(getDoubleValue("D00301")));
    V.addElement(new Double(getDoubleValue("D00601")));
    V.addElement(new Double(getDoubleValue("D00701")));
    V.addElement(new Double(getDoubleValue("D00801")));
    V.addElement(new Double(getDoubleValue("D00901")));
    V.addElement(new Double(getDoubleValue("D01001")));
    V.addElement(new Double(getDoubleValue("D01201")));
    V.addElement(new Double(getDoubleValue("D01301")));
    V.addElement(new Double(getDoubleValue("D01401")));
    V.addElement(new Double(getDoubleValue("D01501")));
    V.addElement(new Double(getDoubleValue("D01601")));
    V.addElement(new Double(getDoubleValue("D01801")));
    V.addElement(new Double(getDoubleValue("D02001")));
    // D02101 and D02201 are added together into a single entry, so they occupy one position rather
    // than two.
    double D072 = getDoubleValue("D02101") + getDoubleValue("D02201");
    V.addElement(new Double(D072));
    V.addElement(new Double(getDoubleValue("D02501")));
    V.addElement(new Double(getDoubleValue("D02601")));
    V.addElement(new Double(getDoubleValue("D02701")));
    V.addElement(new Double(getDoubleValue("D02801")));
    V.addElement(new Double(getDoubleValue("D03001")));
    V.addElement(new Double(getDoubleValue("D03101")));
    V.addElement(new Double(getDoubleValue("D03201")));
    V.addElement(new Double(getDoubleValue("D03301")));
    V.addElement(new Double(getDoubleValue("D03501")));
    V.addElement(new Double(getDoubleValue("D03601")));
    V.addElement(new Double(getDoubleValue("D03701")));
    V.addElement(new Double(getDoubleValue("D03901")));
    V.addElement(new Double(getDoubleValue("D04001")));
    V.addElement(new Double(getDoubleValue("D04101")));
    V.addElement(new Double(getDoubleValue("D04301")));
    V.addElement(new Double(getDoubleValue("D04401")));
    V.addElement(new Double(getDoubleValue("D04501")));
    V.addElement(new Double(getDoubleValue("D05201")));
    V.addElement(new Double(getDoubleValue("E00101")));
    V.addElement(new Double(getDoubleValue("E00301")));
    V.addElement(new Double(getDoubleValue("E00401")));
    V.addElement(new Double(getDoubleValue("E00501")));
    V.addElement(new Double(getDoubleValue("E00701")));
    return V;
  }

  public java.lang.String[] getDescrizioniGruppiOmogenei() {
    String descrizioni[] = {
        "Grossisti rivolti ai distributori al dettaglio",
        "Grossisti specializzati nel grano",
        "Grossisti cerealisti despecializzati",
        "Grossista orientato alla vendita sul territorio",
        "Grossisti con dettaglio",
        "Grandi grossisti orientati all'industria di trasformazione",
        "Grossisti medio-piccoli rivolti agli allevatori",
        "Grossisti con vendita al banco, orientati agli agricoltori",
        "Grossisti di caffe'"};

    return descrizioni;
  }

  public java.util.Vector getRegressione() throws Exception {
    java.util.Vector V = new java.util.Vector();

    // The margin is clamped at zero, so F00101 100000, F00901 0 and F00501 130000 give 0, not
    // -30000.
    double CV = max(getDoubleValue("F00101") + getDoubleValue("F00901") -
                    getDoubleValue("F00501"), 0);
    V.addElement(new Double(CV));
    setValueInGericoModel("Cv", CV);
    addRegr(getModel("Cv"));

    double SpeseLavDip = getDoubleValue("F01201") - getDoubleValue("X00101") +
        getDoubleValue("X00201");
    V.addElement(new Double(SpeseLavDip));
    setValueInGericoModel("SpeseLavDip", SpeseLavDip);
    addRegr(getModel("SpeseLavDip"));

    double serProd = getDoubleValue("F01001") + getDoubleValue("F01301");
    V.addElement(new Double(serProd));
    setValueInGericoModel("SerProd", serProd);
    addRegr(getModel("SerProd"));

    // When A01101 is zero, A00901 is kept alone. Otherwise A01101 minus one is added, so A00901 3
    // and A01101 2 give 4. The int cast on storage drops any fraction.
    double soci = getDoubleValue("A01101") == 0 ?
                  getDoubleValue("A00901") :
                  getDoubleValue("A00901") + getDoubleValue("A01101") - 1;
    V.addElement(new Double(soci));
    setValueInGericoModel("SociAsso", (int) soci);
    addRegr(getModel("SociAsso"));

    double collFam = getDoubleValue("A00701");
    V.addElement(new Double(collFam));
    setValueInGericoModel("CollFam", (int) collFam);
    addRegr(getModel("CollFam"));

    double Beni = getDoubleValue("F01101");
    V.addElement(new Double(Beni));
    setValueInGericoModel("Beni", Beni);
    addRegr(getModel("Beni"));

    // This uses the same rule as soci plus A00701, so sociFam always equals soci + collFam.
    double sociFam = getDoubleValue("A01101") == 0 ?
                     getDoubleValue("A00701") + getDoubleValue("A00901") :
                     getDoubleValue("A00701") + getDoubleValue("A00901") +
                     getDoubleValue("A01101") - 1;
    V.addElement(new Double(sociFam));
    setValueInGericoModel("SociFam", (int) sociFam);
    addRegr(getModel("SociFam"));

    // The floor of 1 keeps the logarithm defined and non-negative: Beni 0 gives log10(1) = 0, and
    // Beni 1000 gives 3.
    double log10IC = log10(max(1, Beni));
    V.addElement(new Double(log10IC));

    // The clamped margin is squared and scaled down by 100000000, so CV 50000 gives 2500000000 /
    // 100000000 = 25. This term and the two logarithm terms go only into the vector, with no named
    // model value.
    double Produttivita = Math.pow(CV, 2) / 100000000;
    V.addElement(new Double(Produttivita));

    double log10Ca = log10(max(1, CV));
    V.addElement(new Double(log10Ca));

    return V;
  }
}
