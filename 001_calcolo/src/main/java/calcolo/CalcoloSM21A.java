/*
 * Builds the variables of a third sector model from a Posizione. getAD returns 30 activity
 * Doubles, getRegressione returns 15 regression Doubles, and getDescrizioniGruppiOmogenei lists
 * fourteen group descriptions. getRegressione first looks up a territorial cluster for the value
 * of B00201 in the table named sm21ter.txt and registers it as ClusterGenerale through addTerr. It
 * then uses that cluster to choose which of seven slots receives Cv. Neither method catches
 * exceptions, so any failing read reaches the caller.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSM21A
    extends Calcolo {

  public CalcoloSM21A(Posizione posizione) {
    super(posizione);
  }

  /**
   * There is no try block, so a failed read or cast propagates and no partial vector is returned.
   */
  public Vector getAD() throws Exception {
    Vector v = new Vector();
    double anni_tit = 0;
    v.addElement(new Double(getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401"))); //0
    // When the CodiceFiscale model reports isCodFisc, the years come from A00701. Otherwise they
    // are A01101 minus one if A01101 is positive, else the initial 0. The model must be a
    // CodFiscModel, or the cast throws ClassCastException.
    if (((CodFiscModel)getModel("CodiceFiscale")).isCodFisc())
        anni_tit = getDoubleValue("A00701");
    else {
      if (getDoubleValue("A01101") > 0)
          anni_tit = getDoubleValue("A01101") - 1.0d;
    }
    v.addElement(new Double(anni_tit));
    v.addElement(new Double(getDoubleValue("B00501"))); //2
    v.addElement(new Double(getDoubleValue("B00601"))); //3
    v.addElement(new Double(getDoubleValue("B00701"))); //4
    v.addElement(new Double(getDoubleValue("B00801")));
    // Elements 6 and 7 are flags for B01201 equal to 1 and equal to 4; any other value leaves both
    // at 0.
    v.addElement(new Double(getDoubleValue("B01201") == 1.0d ? 1 : 0)); //6
    v.addElement(new Double(getDoubleValue("B01201") == 4.0d ? 1 : 0));
    v.addElement(new Double(getDoubleValue("B01401")));
    // Element 9 is 1.0 when B01301 is 1 or 2, otherwise 0.0.
    v.addElement(new Double( ( (getDoubleValue("B01301") == 1.0d) ||
                              (getDoubleValue("B01301") == 2.0d))
                            ? 1.0d : 0.0d));
    v.addElement(new Double(getDoubleValue("D06802") + getDoubleValue("D06902") + getDoubleValue("D07102") +
                            getDoubleValue("D07202"))); //10
    v.addElement(new Double(getDoubleValue("D00101")));
    v.addElement(new Double(getDoubleValue("D00201")));
    v.addElement(new Double(getDoubleValue("D00301")));
    v.addElement(new Double(getDoubleValue("D00601"))); //14
    v.addElement(new Double(getDoubleValue("D00701")));
    v.addElement(new Double(getDoubleValue("D02101")));
    v.addElement(new Double(getDoubleValue("D03001"))); //17
    v.addElement(new Double(getDoubleValue("D03101")));
    v.addElement(new Double(getDoubleValue("D03401")));
    // Element 20 is 1 only when D04201 is exactly 1.
    v.addElement(new Double( (getDoubleValue("D04201") == 1.0d) ? 1 : 0)); //20
    v.addElement(new Double(getDoubleValue("D04301")));
    v.addElement(new Double(getDoubleValue("D04801"))); //22
    v.addElement(new Double(getDoubleValue("D04901"))); //23
    v.addElement(new Double(getDoubleValue("D05001"))); //24
    v.addElement(new Double(getDoubleValue("D05201"))); //25
    v.addElement(new Double(getDoubleValue("D05901") + getDoubleValue("D06001") + getDoubleValue("D06101") +
                            getDoubleValue("D06201")));
    v.addElement(new Double(getDoubleValue("D06601"))); //27
    v.addElement(new Double(getDoubleValue("E00801"))); //28

    // Element 29 is the last one, making 30 elements in all in a fixed order.
    v.addElement(new Double(getDoubleValue("E00302") + getDoubleValue("E00402"))); //29
    return v;
  }

  /**
   * Descrizione gruppi omogenei del settore a cui acquisire l'appartenenza
   */
  public String[] getDescrizioniGruppiOmogenei() {
    String v[] = {"Grossisti che operano fuori dai mercati generali, poco strutturati, con acquisti prevalenti all'ingrosso",
        "Stagionali",
        "Grossisti che operano all'interno dei mercati generali con acquisti prevalenti alla produzione",
        "Grossisti con presenza di dettaglio",
        "Grossisti che operano secondo lo schema della tentata vendita con acquisti prevalenti all'ingrosso",
        "Grossisti di prodotti ortofrutticoli congelati e surgelati",
        "Grossisti che operano fuori dai mercati generali, molto strutturati e con acquisti prevalenti all'ingrosso",
        "Grossisti che operano fuori dai mercati generali, molto strutturati e con acquisti prevalenti alla produzione",
        "Grossisti con collegamento diretto con la clientela",
        "Grossisti a libero servizio",
        "Grossisti che operano fuori dai mercati generali, poco strutturati e con acquisti prevalenti alla produzione",
        "Grossisti che operano secondo lo schema della tentata vendita con acquisti prevalenti alla produzione",
        "Grossisti molto strutturati che operano prevalentemente all'interno dei mercati generali",
        "Grossisti che operano all'interno dei mercati generali con acquisti prevalenti all'ingrosso"
    };
    return v;

  }

  /**
   * Genera le variabili per il calcolo del fabbisogno e per l'attribuzione
   * del punteggio all'impresa per il calcolo degli studi di settore
   *
   * @return Vector di tipo Double
   */
  public Vector getRegressione() throws Exception {
    Vector v = new Vector();
    // The result goes into the inherited field clusterGen, so it outlives this call. It also
    // drives elements 7 to 14 below.
    clusterGen = CalcoloSet.getClusterProvincia("sm21ter.txt",
                                                 getValue("B00201"));
    setValueInGericoModel("ClusterGenerale", clusterGen);
    // The cluster is registered with addTerr, while every other named value here goes through
    // addRegr.
    addTerr(getModel("ClusterGenerale"));
    v.addElement(new Double(getDoubleValue("F01001") + getDoubleValue("F01301")));
    setValueInGericoModel("SerProd", (getDoubleValue("F01001") + getDoubleValue("F01301")));
    addRegr(getModel("SerProd"));
    // Element 1 is A00901, plus A01101 minus one when A01101 is non-zero; A00901 = 2 and A01101 =
    // 3 give 4.
    if (getDoubleValue("A01101") == 0.0d)
      v.addElement(new Double(getDoubleValue("A00901")));
    else
      v.addElement(new Double(getDoubleValue("A00901") + getDoubleValue("A01101") -
                              1.0d)); //1
    // v.elementAt(v.size() - 1) reads back the element just added. SociAsso and CollFam are cast
    // to int, while SpeseLavDip and Beni keep the double value.
    setValueInGericoModel("SociAsso", (int) ((Double) v.elementAt(v.size() - 1)).doubleValue());
    addRegr(getModel("SociAsso"));

    v.addElement(new Double(getDoubleValue("A00701"))); //2
    setValueInGericoModel("CollFam", (int) ((Double) v.elementAt(v.size() - 1)).doubleValue());
    addRegr(getModel("CollFam"));

    v.addElement(new Double(getDoubleValue("F01201") -
                            getDoubleValue("X00101") +
                            getDoubleValue("X00201"))); //3
    setValueInGericoModel("SpeseLavDip", ((Double) v.elementAt(v.size() - 1)).doubleValue());
    addRegr(getModel("SpeseLavDip"));
    v.addElement(new Double(getDoubleValue("F01101"))); //4
    setValueInGericoModel("Beni", ((Double) v.elementAt(v.size() - 1)).doubleValue());
    addRegr(getModel("Beni"));
    // Cv is F00101 plus F00901 minus F00501, floored at 0. It is recomputed from the fields every
    // time it is needed.
    v.addElement(new Double(max(getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501"), 0.0))); //5
    setValueInGericoModel("Cv", max(getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501"), 0.0));
    addRegr(getModel("Cv"));

    // Element 6 raises Cv to at least 1 before passing it to log10, so a zero Cv is passed as 1.
    v.addElement(new Double(log10(max(1.0d, max(getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501"), 0.0)))));
    //7-13
    if (clusterGen == 1)
      v.addElement(new Double(max(getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501"), 0.0))); //7
    else
      v.addElement(new Double(0.0d));
    // Together with the branch above, elements 7 to 13 put Cv in element 6 + clusterGen for a
    // cluster from 1 to 7 and 0 in the other six; clusterGen = 3 puts Cv at element 9. A cluster
    // outside 1 to 7 leaves all seven at 0.
    if (clusterGen == 2)
      v.addElement(new Double(max(getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501"), 0.0))); //8
    else
      v.addElement(new Double(0.0d));
    if (clusterGen == 3)
      v.addElement(new Double(max(getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501"), 0.0))); //9
    else
      v.addElement(new Double(0.0d));
    if (clusterGen == 4)
      v.addElement(new Double(max(getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501"), 0.0))); //10
    else
      v.addElement(new Double(0.0d));
    if (clusterGen == 5)
      v.addElement(new Double(max(getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501"), 0.0))); //11
    else
      v.addElement(new Double(0.0d));
    if (clusterGen == 6)
      v.addElement(new Double(max(getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501"), 0.0))); //12
    else
      v.addElement(new Double(0.0d));
    if (clusterGen == 7)
      v.addElement(new Double(max(getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501"), 0.0))); //13
    else
      v.addElement(new Double(0.0d));

    // Element 14 repeats Cv for clusters 1 and 4 only. With clusterGen = 4, Cv appears both here
    // and at element 10.
    if ( (clusterGen == 1) || (clusterGen == 4))
      v.addElement(new Double(max(getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501"), 0.0))); //14
    else
      v.addElement(new Double(0.0d));

    // The returned vector always has 15 elements, from index 0 to 14.
    return v;
  }

}
