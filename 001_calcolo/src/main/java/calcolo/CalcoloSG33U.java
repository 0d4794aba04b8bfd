/*
 * Builds two positional vectors of Doubles from a Posizione's field values. getAD copies A, B, D
 * and E fields almost one-to-one. getRegressione first derives a territorial cluster from B00101
 * and registers it with addTerr. It then computes the remaining variables, storing each with
 * setValueInGericoModel before addRegr, and adds cost-of-sales log terms that depend on the
 * cluster. Both methods log any exception and return the vector as built so far.
 */
package calcolo;

import zaldaNo.CodiceCatastaleModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSG33U
    extends Calcolo {
  public CalcoloSG33U(Posizione POSIZIONE) {
    super(POSIZIONE);
  }

  /**
   * Apart from the first element, which sums A001, A002 and A003, and the B006 indicator, every
   * element is a single field copied as is.
   */
  public Vector getAD() {
    Vector ritorno = new Vector();
    try {
      ritorno.addElement(new Double(getDoubleValue("A00101") +
                                    getDoubleValue("A00201") +
                                    getDoubleValue("A00301")));
      ritorno.addElement(new Double(getDoubleValue("A00401")));
      ritorno.addElement(new Double(getDoubleValue("A00501")));
      ritorno.addElement(new Double(getDoubleValue("A00601")));
      ritorno.addElement(new Double(getDoubleValue("A00701")));
      ritorno.addElement(new Double(getDoubleValue("A00801")));
      ritorno.addElement(new Double(getDoubleValue("A01101")));
      ritorno.addElement(new Double(getDoubleValue("A01301")));
      ritorno.addElement(new Double(getDoubleValue("A01501")));
      ritorno.addElement(new Double(getDoubleValue("B00301")));
      ritorno.addElement(new Double(getDoubleValue("B00401")));
      ritorno.addElement(new Double(getDoubleValue("B00501")));
      // Only an exact value of 1 yields 1. Any other value, including 2, yields 0.
      if (getDoubleValue("B00601") == 1) {
        ritorno.addElement(new Double(1));
      } else {
        ritorno.addElement(new Double(0));
      }
      ritorno.addElement(new Double(getDoubleValue("D00101")));
      ritorno.addElement(new Double(getDoubleValue("D00201")));
      ritorno.addElement(new Double(getDoubleValue("D00301")));
      ritorno.addElement(new Double(getDoubleValue("D00401")));
      ritorno.addElement(new Double(getDoubleValue("E00101")));
      ritorno.addElement(new Double(getDoubleValue("E00201")));
      ritorno.addElement(new Double(getDoubleValue("E00301")));
      ritorno.addElement(new Double(getDoubleValue("E00401")));
      ritorno.addElement(new Double(getDoubleValue("E00501")));
      ritorno.addElement(new Double(getDoubleValue("E00601")));
      ritorno.addElement(new Double(getDoubleValue("E00701")));
      ritorno.addElement(new Double(getDoubleValue("E00801")));
      ritorno.addElement(new Double(getDoubleValue("E00901")));
      ritorno.addElement(new Double(getDoubleValue("E01001")));
      ritorno.addElement(new Double(getDoubleValue("E01101")));
      ritorno.addElement(new Double(getDoubleValue("E01201")));
      ritorno.addElement(new Double(getDoubleValue("E01301")));
      // B007–B014 come after the E fields rather than next to the other B fields. Their position
      // in the vector is fixed by this order.
      ritorno.addElement(new Double(getDoubleValue("B00701")));
      ritorno.addElement(new Double(getDoubleValue("B00801")));
      ritorno.addElement(new Double(getDoubleValue("B00901")));
      ritorno.addElement(new Double(getDoubleValue("B01001")));
      ritorno.addElement(new Double(getDoubleValue("B01101")));
      ritorno.addElement(new Double(getDoubleValue("B01201")));
      ritorno.addElement(new Double(getDoubleValue("B01301")));
      ritorno.addElement(new Double(getDoubleValue("B01401")));
    } catch (Exception ex) {
      MetodiUtili.logEccezioni(ex);
    }
    return ritorno;
  }

  public String[] getDescrizioniGruppiOmogenei() {
    String[] key = {"Centro estetica di media dimensione",
                    "Centro di snellimento di media dimensione",
                    "Centro solarium",
                    "Centro estetica di grande dimensione",
                    "Centro estetica di piccolissima dimensione",
                    "Centro di estetica di piccola dimensione",
                    "Centro  di estetica di media dimensione dotato di molteplice attrezzatura"
    };
    return key;
  }

  /**
   * The cluster is computed first because the five per-cluster log elements further down branch on
   * clusterGen.
   */
  public Vector getRegressione() {
    Vector ritorno = new Vector();
    Double valRitornato = new Double(0);
    double cv = 0;
    try {
      // Stores the result in the clusterGen field, which getRegressione reads again below.
      clusterGen = CodiceCatastaleModel.getClusterTerritoriale(getValue(("B00101")));

      setValueInGericoModel("ClusterGenerale", clusterGen);
      addTerr(getModel("ClusterGenerale"));

      valRitornato = new Double(getDoubleValue("F01201")
          - getDoubleValue("X00101") + getDoubleValue("X00201"));
      ritorno.addElement(valRitornato);

      setValueInGericoModel("SpeseLavDip", valRitornato.doubleValue());
      addRegr(getModel("SpeseLavDip"));

      double socialeBase;
      // One is subtracted from A01501 only when it is positive. Example: A015=3 and A013=2 give 4,
      // while A015=0 and A013=2 give 2.
      if (getDoubleValue("A01501") > 0) {
        socialeBase = getDoubleValue("A01501") - 1;
      } else {
        socialeBase = getDoubleValue("A01501");
      }
      valRitornato = new Double(socialeBase + getDoubleValue("A01301"));
      ritorno.addElement(valRitornato);

      // The vector keeps the double, but the model receives it truncated by intValue. For example,
      // 2.7 is stored as 2. CollFam below is truncated the same way.
      setValueInGericoModel("SociAsso",
                            (new Double(valRitornato.doubleValue()).intValue()));
      addRegr(getModel("SociAsso"));

      valRitornato = new Double(getDoubleValue("A01101"));
      ritorno.addElement(valRitornato);

      setValueInGericoModel("CollFam",
                            (new Double(valRitornato.doubleValue()).intValue()));
      addRegr(getModel("CollFam"));

      valRitornato = new Double(getDoubleValue("D00201"));
      ritorno.addElement(valRitornato);

      setValueInGericoModel("SpesePubbl", valRitornato.doubleValue());
      addRegr(getModel("SpesePubbl"));

      // Clamped at zero, so log10(max(1, cv)) below is never negative. Example: cv=0 gives
      // log10(1) = 0.
      cv = max(getDoubleValue("F00101") - getDoubleValue("F00501") +
               getDoubleValue("F00901") +
               getDoubleValue("F01001"), 0);
      setValueInGericoModel("CostoVend", cv);
      addRegr(getModel("CostoVend"));
      valRitornato = new Double(cv);
      ritorno.addElement(valRitornato);
      // The five elements form one slot per cluster 1 to 5. Only the slot matching clusterGen
      // carries log10(max(1, cv)), and the others are 0. Example: clusterGen=3 and cv=1000 give 0,
      // 0, 3, 0, 0. A cluster outside 1 to 5 leaves all five at 0.
      if (clusterGen == 1) {
        ritorno.addElement(new Double(log10(max(1, cv))));
      }
      else {
        ritorno.addElement(new Double(0));
      }
      if (clusterGen == 2) {
        ritorno.addElement(new Double(log10(max(1, cv))));
      }
      else {
        ritorno.addElement(new Double(0));
      }
      if (clusterGen == 3) {
        ritorno.addElement(new Double(log10(max(1, cv))));
      }
      else {
        ritorno.addElement(new Double(0));
      }
      if (clusterGen == 4) {
        ritorno.addElement(new Double(log10(max(1, cv))));
      }
      else {
        ritorno.addElement(new Double(0));
      }
      if (clusterGen == 5) {
        ritorno.addElement(new Double(log10(max(1, cv))));
      }
      else {
        ritorno.addElement(new Double(0));
      }

      valRitornato = new Double(getDoubleValue("F01101"));
      ritorno.addElement(valRitornato);
      setValueInGericoModel("Beni", valRitornato.doubleValue());
      addRegr(getModel("Beni"));

      valRitornato = new Double(getDoubleValue("F01301"));
      ritorno.addElement(valRitornato);
      setValueInGericoModel("SpeseAcqSer", valRitornato.doubleValue());
      addRegr(getModel("SpeseAcqSer"));

      // This log term is appended whatever the cluster is, after Beni and the service purchases.
      ritorno.addElement(new Double(log10(max(1, cv))));

    } catch (Exception ex) {
      // A failure here, for example in the cluster lookup, leaves the vector empty or partly
      // filled, and it is still returned.
      MetodiUtili.logEccezioni(ex);
    }
    return ritorno;
  }

}
