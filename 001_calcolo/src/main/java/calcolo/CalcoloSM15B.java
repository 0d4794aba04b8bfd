/*
 * Builds the input vectors for a Calcolo subclass from the fields of one Posizione. getAD collects
 * counts, sums of related fields and 0/1 flags, getDescrizioniGruppiOmogenei returns eleven group
 * labels, and getRegressione derives a clamped margin, a ladder of capped and excess pieces of it,
 * and cost and asset figures. getRegressione first assigns the inherited clusterGen from B00201
 * through CodiceCatastaleModel and registers it with addTerr, and later entries depend on that
 * cluster. Exceptions in either vector builder are logged and the partial vector is returned.
 */
package calcolo;

import zaldaNo.CodiceCatastaleModel;

import common.MetodiUtili;

import modelSession.Posizione;

public class CalcoloSM15B extends Calcolo {

  public CalcoloSM15B(Posizione posizione) {
    super(posizione);
  }

  public java.util.Vector getAD() throws Exception {
    java.util.Vector V = new java.util.Vector();
    try {

      // The four A fields are summed and divided by 312, so a total of 624 gives 2.0.
      double Addetti = (getDoubleValue("A00101") + getDoubleValue("A00201") +
                        getDoubleValue("A00301") + getDoubleValue("A00401")) / 312;
      double SociLavoranti = 0;
      // When the trimmed CodiceFiscale is exactly 16 characters, A00701 is taken directly.
      // Otherwise A01101 minus one is used, but only when A01101 is positive, so a zero or
      // negative A01101 leaves 0 rather than going below it.
      if (getValue("CodiceFiscale").trim().length() == 16) {
        SociLavoranti = getDoubleValue("A00701");
      } else {
        if (getDoubleValue("A01101") > 0) {
          SociLavoranti = getDoubleValue("A01101") - 1;
        }
      }
      V.addElement(new Double(Addetti + SociLavoranti));
      V.addElement(new Double(getDoubleValue("B00401")));
      V.addElement(new Double(getDoubleValue("B00501") +
                              getDoubleValue("B01501")));
      V.addElement(new Double(getDoubleValue("B00601") +
                              getDoubleValue("B01601")));
      V.addElement(new Double(getDoubleValue("B00701") +
                              getDoubleValue("B01701")));
      // The flag is 1 only for B01101 values 2 or 3.
      if (getDoubleValue("B01101") == 2 || getDoubleValue("B01101") == 3)
        V.addElement(new Double(1));
      else
        V.addElement(new Double(0));
      V.addElement(new Double(getDoubleValue("B01201")));
      V.addElement(new Double(getDoubleValue("D00201")));
      V.addElement(new Double(getDoubleValue("D00501")));
      V.addElement(new Double(getDoubleValue("D01101") +
                              getDoubleValue("D01201") +
                              getDoubleValue("D01301")));
      V.addElement(new Double(getDoubleValue("D01401")));
      V.addElement(new Double(getDoubleValue("D01501")));
      V.addElement(new Double(getDoubleValue("D01601") +
                              getDoubleValue("D01701")));
      // The flag is 1 when either D03001 or D03101 equals 1.
      if (getDoubleValue("D03001") == 1 || getDoubleValue("D03101") == 1)
        V.addElement(new Double(1));
      else
        V.addElement(new Double(0));
      V.addElement(new Double(getDoubleValue("D03201")));
      V.addElement(new Double(getDoubleValue("D03901")));
      V.addElement(new Double(getDoubleValue("D04001")));
      V.addElement(new Double(getDoubleValue("D04401")));
      V.addElement(new Double(getDoubleValue("D04501")));
      V.addElement(new Double(getDoubleValue("D04701")));
      V.addElement(new Double(getDoubleValue("D04801")));
      V.addElement(new Double(getDoubleValue("D04901")));
      V.addElement(new Double(getDoubleValue("D05101")));
      V.addElement(new Double(getDoubleValue("D05201")));
      V.addElement(new Double(getDoubleValue("D05301")));
      V.addElement(new Double(getDoubleValue("E00101")));
      V.addElement(new Double(getDoubleValue("E00401")));
      V.addElement(new Double(getDoubleValue("E00801") +
                              getDoubleValue("E00901") +
                              getDoubleValue("E01001") +
                              getDoubleValue("E01101")));
      V.addElement(new Double(getDoubleValue("E01301")));

    } catch (Exception e) {
      MetodiUtili.logEccezioni(e);
    }
    return V;
  }

  public java.lang.String[] getDescrizioniGruppiOmogenei() {
    String descrizioni[] = {
        "Negozi di ottica associati a gruppi di acquisto",
        "Negozi di materiale per ottica di piu' grandi dimensioni",
        "Negozio di materiale per fotografia con annessa attivita' di sviluppo materiale fotografico",
        "Negozi di materiale per ottica di medie dimensioni",
        "Negozi localizzati in strutture organizzate",
        "Negozi di materiale per ottica associati a gruppi di acquisto e di piu' grandi dimensioni",
        "Negozi di materiale fotografico con imprese come clientela prevalente",
        "Negozi di materiale per ottica di dimensioni piu' contenute",
        "Negozi di materiale per fotografia di dimensioni piu' contenute",
        "Negozi di materiale per fotografia di piu' grandi dimensioni",
        "Negozi di materiale per ottica e fotografia con ampia offerta"};
    return descrizioni;
  }

  public java.util.Vector getRegressione() throws Exception {
    java.util.Vector V = new java.util.Vector();
    // s1 to s6 keep the margins capped at 30000, 60000, 70000, 150000, 200000 and 360000 so the
    // cluster-gated entries below can reuse them. The 50000 cap is appended but not kept.
    double s1 = 0;
    double s2 = 0;
    double s3 = 0;
    double s4 = 0;
    double s5 = 0;
    double s6 = 0;
    try {
      // clusterGen is inherited state written here. The comparisons further down read it, so this
      // assignment must come before them.
      clusterGen = CodiceCatastaleModel.getClusterTerritoriale(getValue(
          "B00201"));
      setValueInGericoModel("ClusterGenerale", clusterGen);
      addTerr(getModel("ClusterGenerale"));

      // When A01101 is zero, only A00901 and A00701 are added. Otherwise A01101 minus one joins
      // them, so 2, 3 and 1 give 2 + 3 - 1 + 1 = 5. The int cast for the stored value truncates
      // any fraction, while the vector keeps the double.
      if (getDoubleValue("A01101") == 0) {
        double v1 = getDoubleValue("A00901") + getDoubleValue("A00701");
        setValueInGericoModel("SociFam", (int) v1);
        addRegr(getModel("SociFam"));
        V.addElement(new Double(v1));
      } else {
        double v1 = getDoubleValue("A00901") + getDoubleValue("A01101") - 1 +
            getDoubleValue("A00701");
        setValueInGericoModel("SociFam", (int) v1);
        addRegr(getModel("SociFam"));
        V.addElement(new Double(v1));
      }

      double Cv = getDoubleValue("F00101") - getDoubleValue("F00501") +
          getDoubleValue("F00901");
      // A negative margin is replaced by 0 before it is stored, so every cap split below works on
      // a non-negative value.
      if (Cv < 0) Cv = 0;
      setValueInGericoModel("Cv", Cv);
      addRegr(getModel("Cv"));
      V.addElement(new Double(Cv));

      // Each threshold adds a pair, min(Cv, k) then max(Cv - k, 0), whose sum is Cv. With Cv
      // 65000, the 60000 pair is 60000 and 5000, and the 70000 pair is 65000 and 0.
      s1 = min(Cv, 30000);
      V.addElement(new Double(s1));
      V.addElement(new Double(max(Cv - 30000, 0)));

      V.addElement(new Double(min(Cv, 50000)));
      V.addElement(new Double(max(Cv - 50000, 0)));

      s2 = min(Cv, 60000);
      V.addElement(new Double(s2));
      V.addElement(new Double(max(Cv - 60000, 0)));

      s3 = min(Cv, 70000);
      V.addElement(new Double(s3));
      V.addElement(new Double(max(Cv - 70000, 0)));

      s4 = min(Cv, 150000);
      V.addElement(new Double(s4));
      V.addElement(new Double(max(Cv - 150000, 0)));

      s5 = min(Cv, 200000);
      V.addElement(new Double(s5));
      V.addElement(new Double(max(Cv - 200000, 0)));

      s6 = min(Cv, 360000);
      V.addElement(new Double(s6));
      V.addElement(new Double(max(Cv - 360000, 0)));

      double Produzione = getDoubleValue("F01001") + getDoubleValue("F01301");
      setValueInGericoModel("SerProd", Produzione);
      addRegr(getModel("SerProd"));
      V.addElement(new Double(Produzione));

      double SpeseLavDip = getDoubleValue("F01201") - getDoubleValue("X00101") +
          getDoubleValue("X00201");
      setValueInGericoModel("SpeseLavDip", SpeseLavDip);
      addRegr(getModel("SpeseLavDip"));
      V.addElement(new Double(SpeseLavDip));

      double Immobilizzazioni = getDoubleValue("F01101");
      setValueInGericoModel("Beni", Immobilizzazioni);
      addRegr(getModel("Beni"));
      V.addElement(new Double(Immobilizzazioni));

      // The six cluster-gated entries are always appended and hold 0 when the cluster does not
      // match, so the vector length is the same for every cluster. Cluster 2 fills the first two
      // with s2 and s3, cluster 5 fills the third with s3, and clusters 1 and 4 fill the last
      // three with s1, s3 and s2 in that order.
      if (clusterGen == 2)
        V.addElement(new Double(s2));
      else
        V.addElement(new Double(0));

      if (clusterGen == 2)
        V.addElement(new Double(s3));
      else
        V.addElement(new Double(0));

      if (clusterGen == 5)
        V.addElement(new Double(s3));
      else
        V.addElement(new Double(0));

      if (clusterGen == 1 || clusterGen == 4)
        V.addElement(new Double(s1));
      else
        V.addElement(new Double(0));
      if (clusterGen == 1 || clusterGen == 4)
        V.addElement(new Double(s3));
      else
        V.addElement(new Double(0));
      if (clusterGen == 1 || clusterGen == 4)
        V.addElement(new Double(s2));
      else
        V.addElement(new Double(0));

      // D01101 is applied as a percentage of Cv, so Cv 80000 with D01101 25 gives 20000.
      double CvVen = Cv * getDoubleValue("D01101") / 100;
      setValueInGericoModel("CvVen", CvVen);
      addRegr(getModel("CvVen"));
      V.addElement(new Double(CvVen));

    } catch (Exception e) {
      MetodiUtili.logEccezioni(e);
    }

    return V;
  }

}
