/*
 * Builds, for one Posizione, two ordered Vectors of Double from declaration fields read by code
 * and from the rows of its multiple quadri. getAD interleaves direct fields with column totals
 * summed over every multiple quadro and with a count of A fields whose makeup depends on the
 * CodiceFiscale model. getRegressione first calls getClusterGenerale, which looks up two codes per
 * multiple quadro in the sm21ter.txt table and returns one shared cluster or 0, stores it in the
 * inherited clusterGen, then builds regression terms. Those terms split Cv, SpeseLavDip and
 * SerProd at thresholds and gate Cv on the cluster.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSM37U extends Calcolo {

	public CalcoloSM37U(Posizione p) {
    super(p);
  }

  /**
   * Appends 30 entries; every step adds exactly one, so positions stay constant for any input.
   */
  public Vector getAD() throws Exception {
    Vector v = new Vector();
    int i = 0;
    double sum2=0, sum4=0, sum5=0, sum6=0, sum12=0, sum13=0, sum14=0, sum16=0, sum21=0;
    
    v.addElement(new Double(getDoubleValue("D00301")));
    v.addElement(new Double(getDoubleValue("D00501")));

    // Sums the listed columns of each multiple quadro's first sub-quadro, parsed from String; with
    // no multiple quadri every sum stays 0, and a non-numeric column throws NumberFormatException
    // out of the method.
    for (i = 0; i < posizione.getNumeroQuadriMultipli(); i++) {
      sum2 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(2)).doubleValue();
      sum4 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(4)).doubleValue();
      sum5 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(5)).doubleValue();
      sum6 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(6)).doubleValue();
      sum12 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(12)).doubleValue();
      sum13 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(13)).doubleValue();
      sum14 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(14)).doubleValue();
      sum16 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(16)).doubleValue();
      sum21 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(21)).doubleValue();
    }

    // Sums are interleaved with direct fields in an order unrelated to their column indexes: sum2
    // comes third, while sum12, sum4, sum5 and sum6 come near the end.
    v.addElement(new Double(sum2));
    v.addElement(new Double(getDoubleValue("D00701")));
    v.addElement(new Double(getDoubleValue("D00401")));
    v.addElement(new Double(getDoubleValue("D00201")));
    v.addElement(new Double(getDoubleValue("D01201")));
    v.addElement(new Double(getDoubleValue("D04001")));
    v.addElement(new Double(sum13));
    v.addElement(new Double(sum14));
    v.addElement(new Double(getDoubleValue("D04401")));
    v.addElement(new Double(sum21));
    v.addElement(new Double(getDoubleValue("D01901")));
    v.addElement(new Double(getDoubleValue("E00101")));
    v.addElement(new Double(getDoubleValue("D01801")));
    v.addElement(new Double(getDoubleValue("D02201")));
    v.addElement(new Double(getDoubleValue("D04501")));
    v.addElement(new Double(getDoubleValue("A00101") +
                            getDoubleValue("A00201") +
                            getDoubleValue("A00301") +
                            getDoubleValue("A00401")));
    v.addElement(new Double(sum16));
    v.addElement(new Double(getDoubleValue("D02601")));

    double t1 = 0;

    // As for the other Calcolo subclasses here, isCodFisc true adds a constant 1 to six fields
    // including A00701; false drops A00701, adds A01101, A01201 and A01301, and adds no constant.
    CodFiscModel cf = (CodFiscModel) getModel("CodiceFiscale");
    if (cf.isCodFisc()) {
      t1 = 	getDoubleValue("A00501") +
          	getDoubleValue("A00601") +
          	getDoubleValue("A00701") +
          	getDoubleValue("A00801") +
          	getDoubleValue("A00901") +
          	getDoubleValue("A01001") +
          	1;
    }
    else {
      t1 = getDoubleValue("A00501") +
           getDoubleValue("A00601") +
           getDoubleValue("A00801") +
           getDoubleValue("A00901") +
           getDoubleValue("A01001") +
           getDoubleValue("A01101") +
           getDoubleValue("A01201") +
           getDoubleValue("A01301");
    }
    v.addElement(new Double(t1));
    v.addElement(new Double(sum12));
    v.addElement(new Double(getDoubleValue("D04201"))); //D04201
    v.addElement(new Double(sum4));
    v.addElement(new Double(getDoubleValue("D03803"))); //D03803
    // t1 is reused once its earlier value has been appended, now holding D00801 + D01001 + D01101.
    t1 = getDoubleValue("D00801") +
          getDoubleValue("D01001") +
          getDoubleValue("D01101");
    v.addElement(new Double(t1));
    v.addElement(new Double(sum5));
    v.addElement(new Double(getDoubleValue("D00901")));
    v.addElement(new Double(getDoubleValue("D03902")));
    v.addElement(new Double(sum6));

    return v;
  }

  /**
   * Returns the cluster shared by all multiple quadri, where each quadro contributes the clusters
   * of its column 0 and column 10 codes, or 0 as soon as any quadro disagrees.
   */
  private int getClusterGenerale() throws Exception {

    int tmpCluGen = 0;

    int tmpVal1 = 0;
    int tmpVal2 = 0;

    // Quadro 0 is read before any count check, so the method expects at least one multiple quadro;
    // both codes are looked up in the same sm21ter.txt table.
    tmpVal1 = CalcoloSet.getClusterProvincia(
      "sm21ter.txt",
      (String) posizione.getQuadroMultiplo(0, 0).elementAt(0));

    tmpVal2 = CalcoloSet.getClusterProvincia(
      "sm21ter.txt",
		(String) posizione.getQuadroMultiplo(0, 0).elementAt(10));

    // clusters 1 and 4 are treated as compatible; a mismatch gives cluster 0
    if (tmpVal1 == tmpVal2 || tmpVal2 == -1 || (tmpVal1==1 && tmpVal2==4) || 
        (tmpVal1==4 && tmpVal2==1)) {
      // The first quadro's first lookup sets the result; later quadri only confirm it or reset it
      // to 0, and a -1 from the second lookup counts as agreement. An incompatible first quadro
      // returns 0 without scanning the rest.
      tmpCluGen = tmpVal1;
      for (int i = 1; i < posizione.getNumeroQuadriMultipli(); i++) {
        tmpVal1 = CalcoloSet.getClusterProvincia(
          "sm21ter.txt",
          (String) posizione.getQuadroMultiplo(i, 0).elementAt(0));

        tmpVal2 = CalcoloSet.getClusterProvincia(
          "sm21ter.txt",
          (String) posizione.getQuadroMultiplo(i, 0).elementAt(10));

         // A later quadro whose two codes disagree, with the second not -1 and the pair not 1 and
         // 4, ends the scan with 0.
         if ((tmpVal1 != tmpVal2 && tmpVal2 != -1) && 
            (tmpVal1 != 1 || tmpVal2 != 4) && (tmpVal1 != 4 || tmpVal2 != 1)) {

          if (tmpVal1 != tmpCluGen || tmpVal2 != tmpCluGen) {
            tmpCluGen = 0;
            break;
          }
        }
        else {
          // A compatible pair must still match the running result, 1 and 4 again being
          // interchangeable: a first quadro (4, 1) gives 4, a later (1, 1) keeps 4, and a later
          // (2, 2) drops it to 0.
          if (tmpVal1 != tmpCluGen && (tmpVal1 != 1 || tmpCluGen != 4) &&
              (tmpVal1 != 4 || tmpCluGen != 1)) {
		    tmpCluGen = 0;
            break;
          }
        }
      }
    }
    
    return tmpCluGen;
  }
  
  public String[] getDescrizioniGruppiOmogenei() {
    return new String[] {
        "Ingrosso di dimensioni medio-grandi con vendita al dettaglio e focalizzazione dell'assortimento sul comparto profumeria e cosmesi",
        "Esercizi commerciali all'ingrosso di piccole dimensioni con assortimento focalizzato sul comparto cosmesi",
        "Esercizi commerciali all'ingrosso di dimensioni medio-grandi con focalizzazione dell'assortimento nel comparto profumeria e cosmesi",
        "Esercizi commerciali all'ingrosso di dimensioni medio-grandi specializzati nel comparto detergenza",
        "Esercizi commerciali all'ingrosso di tipo tradizionale despecializzato con vendita al dettaglio",
        "Esercizi commerciali all'ingrosso di piccole dimensioni specializzati nella vendita di detergenti",
        "Piccoli esercizi commerciali all'ingrosso tradizionali con vendita ambulante"
    };
  }

  public Vector getRegressione() throws Exception {

    Vector regr = new Vector();

    double tmpVal = 0;

    // The cluster is computed and published before any term, because the gated terms at the end
    // read clusterGen.
    clusterGen = getClusterGenerale();
    setValueInGericoModel("ClusterGenerale", clusterGen);
    addTerr(getModel("ClusterGenerale"));

    tmpVal = getDoubleValue("F01001") + getDoubleValue("F01301");
    // SerProd and SpeseLavDip are kept in locals because tmpVal is reused and both values are
    // split again near the end.
    double serProd = tmpVal;
    regr.addElement(new Double(tmpVal));
    setValueInGericoModel("SerProd", tmpVal);
    addRegr(getModel("SerProd"));

    tmpVal = getDoubleValue("F01201") - getDoubleValue("X00101") +
        getDoubleValue("X00201");
    double speseLavDip = tmpVal;
    regr.addElement(new Double(tmpVal));
    setValueInGericoModel("SpeseLavDip", tmpVal);
    addRegr(getModel("SpeseLavDip"));

    // SociFam is A00701 + A00901, plus A01101 - 1 when A01101 is non-zero; the model gets the
    // int-truncated value, the vector the double.
    tmpVal = getDoubleValue("A01101") == 0 ?
             getDoubleValue("A00701") + getDoubleValue("A00901") :
             getDoubleValue("A00701") + getDoubleValue("A00901") - 1 +
             getDoubleValue("A01101");
    regr.addElement(new Double(tmpVal));
    setValueInGericoModel("SociFam", (int) tmpVal);
    addRegr(getModel("SociFam"));

    tmpVal = getDoubleValue("F01101");
    regr.addElement(new Double(tmpVal));
    setValueInGericoModel("Beni", tmpVal);
    addRegr(getModel("Beni"));

    tmpVal = getDoubleValue("F00101") + getDoubleValue("F00901") -
        getDoubleValue("F00501");
    // Cv is clamped at 0 before being registered and split.
    tmpVal = max(tmpVal, 0);

    regr.addElement(new Double(tmpVal));
    setValueInGericoModel("Cv", tmpVal);
    addRegr(getModel("Cv"));

    double tmpCv = tmpVal;

    // Four capped/excess pairs of Cv at 120000, 150000, 200000 and 1000000; Cv 500000 gives
    // 120000/380000, 150000/350000, 200000/300000 and 500000/0.
    tmpVal = min(tmpCv, 120000);
    regr.addElement(new Double(tmpVal));

    tmpVal = max(tmpCv-120000, 0);
	regr.addElement(new Double(tmpVal));

    tmpVal = min(tmpCv, 150000);
    regr.addElement(new Double(tmpVal));

    tmpVal = max(tmpCv-150000, 0);
	regr.addElement(new Double(tmpVal));

	tmpVal = min(tmpCv, 200000);
	regr.addElement(new Double(tmpVal));

	tmpVal = max(tmpCv-200000, 0);
	regr.addElement(new Double(tmpVal));

	tmpVal = min(tmpCv, 1000000);
	regr.addElement(new Double(tmpVal));

	tmpVal = max(tmpCv-1000000, 0);
	regr.addElement(new Double(tmpVal));
	
    // SpeseLavDip is not clamped, so a negative value goes whole into the capped part with an
    // excess of 0; 200000 gives 150000 and 50000.
    tmpVal = min(speseLavDip, 150000);
	regr.addElement(new Double(tmpVal));
    
    tmpVal = max(speseLavDip-150000, 0);
	regr.addElement(new Double(tmpVal));

    tmpVal = min(serProd, 190000);
	regr.addElement(new Double(tmpVal));

	tmpVal = max(serProd-190000, 0);
	regr.addElement(new Double(tmpVal));

    // Gated terms append 0 outside their clusters, keeping the length constant; clusters 1 and 4
    // share one term, matching how getClusterGenerale treats them, and cluster 0 gets 0 in both.
    if (clusterGen == 5)
      regr.addElement(new Double(tmpCv));
    else regr.addElement(new Double(0));

    if (clusterGen == 1 || clusterGen == 4) {
      regr.addElement(new Double(tmpCv));
    }
    else {
      regr.addElement(new Double(0));
    }

    return regr;
  }
}
