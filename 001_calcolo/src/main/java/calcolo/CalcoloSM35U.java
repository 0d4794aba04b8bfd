/*
 * Turns the declaration fields of a Posizione, read by code through inherited helpers, into two
 * ordered Vectors of Double. getAD collects sums, straight copies and 0/1 flags derived from coded
 * fields. getRegressione first sets the inherited clusterGen from the territorial code in B00201,
 * then builds regression terms, several of them pieces of a clamped Cv value and some gated on
 * that cluster. Entries carry no names, so position is their only identity: inserting, removing or
 * reordering one shifts every later element. getDescrizioniGruppiOmogenei returns seven constant
 * descriptions.
 */
package calcolo;

import zaldaNo.CodFiscModel;
import zaldaNo.CodiceCatastaleModel;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM35U extends Calcolo {

	public CalcoloSM35U(Posizione p) {
    super(p);
  }

  /**
   * Every step appends exactly one element, with flags appending 0 rather than being skipped, so
   * the result always has 28 entries whatever the field values.
   */
  public Vector getAD() throws Exception {
    Vector v = new Vector();
    
    v.addElement(new Double(getDoubleValue("A00101") +
                            getDoubleValue("A00201") +
                            getDoubleValue("A00301") +
                            getDoubleValue("A00401")));

    double tmpDouble;
    // The CodiceFiscale model picks the fields for the second element: when isCodFisc is true it
    // adds a constant 1 to six fields including A00701; otherwise it drops A00701, adds A01101,
    // A01201 and A01301, and adds no constant. With every field at 1 the branches give 7 and 8.
    CodFiscModel cf = (CodFiscModel) getModel("CodiceFiscale");
    if (cf.isCodFisc()) {
      tmpDouble = 1 +
                  getDoubleValue("A00501") +
                  getDoubleValue("A00601") +
                  getDoubleValue("A00701") +
                  getDoubleValue("A00801") +
                  getDoubleValue("A00901") +
                  getDoubleValue("A01001");
    }
    else {
      tmpDouble = getDoubleValue("A00501") +
                  getDoubleValue("A00601") +
                  getDoubleValue("A00801") +
                  getDoubleValue("A00901") +
                  getDoubleValue("A01001") +
                  getDoubleValue("A01101") +
                  getDoubleValue("A01201") +
                  getDoubleValue("A01301");
    }
    v.addElement(new Double(tmpDouble));
    
    v.addElement(new Double(getDoubleValue("B00401")));
    v.addElement(new Double(getDoubleValue("B00501")));
    v.addElement(new Double(getDoubleValue("B00601")));
    
    // The flag is 1 only when B01201 is exactly 2; any other value, including 0, gives 0.
    if (getDoubleValue("B01201") == 2) {
      v.addElement(new Double(1));
    } else {
      v.addElement(new Double(0));
    }
    
    // B01401 feeds two mutually exclusive flags: 1 sets this one, 2 or 3 set the next, and any
    // other value leaves both at 0.
    if (getDoubleValue("B01401") == 1) {
      v.addElement(new Double(1));
    } else {
      v.addElement(new Double(0));
    }

    if (getDoubleValue("B01401") == 2 || getDoubleValue("B01401") == 3) {
      v.addElement(new Double(1));
    } else {
      v.addElement(new Double(0));
    }

    v.addElement(new Double(getDoubleValue("B01501")));
    v.addElement(new Double(getDoubleValue("B01801")));
    
    v.addElement(new Double(getDoubleValue("D02601")));
    
    // D00101 likewise yields two flags, for 1 and for 3; a value of 2 sets neither.
    if (getDoubleValue("D00101") == 1) {
      v.addElement(new Double(1));
    } else {
      v.addElement(new Double(0));
    }

    if (getDoubleValue("D00101") == 3) {
      v.addElement(new Double(1));
    } else {
      v.addElement(new Double(0));
    }
    
    v.addElement(new Double(getDoubleValue("D00201")));
    v.addElement(new Double(getDoubleValue("D00301")));
    v.addElement(new Double(getDoubleValue("D00401")));
    v.addElement(new Double(getDoubleValue("D00601")));
    v.addElement(new Double(getDoubleValue("D00901")));
    v.addElement(new Double(getDoubleValue("D01001")));
    v.addElement(new Double(getDoubleValue("D01101")));
    v.addElement(new Double(getDoubleValue("D01301")));
    v.addElement(new Double(getDoubleValue("D01601")));
    v.addElement(new Double(getDoubleValue("D01701")));
    v.addElement(new Double(getDoubleValue("D01801")));

    v.addElement(new Double(getDoubleValue("E00101")));
    v.addElement(new Double(getDoubleValue("E00301")));
    v.addElement(new Double(getDoubleValue("E00401")));
    v.addElement(new Double(getDoubleValue("E00501")));
    
    return v;
  }

  public String[] getDescrizioniGruppiOmogenei() {
    return new String[] {
        "Punti vendita tradizionali",
        "Punti vendita con acquisto da produttori",
        "Punti vendita di medie dimensioni",
        "Punti vendita con parziale commercializzazione di produzioni proprie",
        "Punti vendita localizzati in centri commerciali e supermercati",
        "Punti vendita con prevalente acquisto da ingrosso",
        "Punti vendita con tipologia di vendita mista"
    };
  }

  
  /**
   * Builds 16 terms in set order; each named term is also written to a model of the same name,
   * which is then registered with addRegr, while the unnamed split terms go only into the vector.
   */
  public Vector getRegressione() throws Exception {
    Vector regr = new Vector();

	double tmpCv;
    double tmpVal, tmpVal1, tmpVal2;

    // clusterGen must be assigned here, before the gated terms below read it; it is also published
    // as the ClusterGenerale model and passed to addTerr.
    clusterGen = CodiceCatastaleModel.getClusterTerritoriale(getValue("B00201"));
    setValueInGericoModel("ClusterGenerale", clusterGen);
    addTerr(getModel("ClusterGenerale"));
    
    tmpVal = getDoubleValue("F01201") - getDoubleValue("X00101") +
       getDoubleValue("X00201");
    regr.addElement(new Double(tmpVal));
    setValueInGericoModel("SpeseLavDip", tmpVal);
    addRegr(getModel("SpeseLavDip"));

    tmpVal = getDoubleValue("F01101");
    regr.addElement(new Double(tmpVal));
    setValueInGericoModel("Beni", tmpVal);
    addRegr(getModel("Beni"));

    // SociFam is A00701 + A00901, plus A01101 - 1 when A01101 is non-zero; values 1, 2 and 3 give
    // 5. The model receives the value cast to int, dropping any fraction, while the vector keeps
    // the double.
    tmpVal = (getDoubleValue("A01101") == 0) ?
      getDoubleValue("A00701") + getDoubleValue("A00901") : 
      getDoubleValue("A00701") + getDoubleValue("A00901") +
      getDoubleValue("A01101") - 1;
    regr.addElement(new Double(tmpVal));
    setValueInGericoModel("SociFam", (int) tmpVal);
    addRegr(getModel("SociFam"));

    tmpVal = getDoubleValue("F01001") + getDoubleValue("F01301");
    regr.addElement(new Double(tmpVal));
    setValueInGericoModel("SerProd", tmpVal);
    addRegr(getModel("SerProd"));
    
    // Cv is clamped at 0 and then cut at 90000, 85000 and 80000 into a capped part and an excess;
    // for Cv 100000 the 90000 pair is 90000 and 10000, the 85000 pair 85000 and 15000.
    tmpCv = getDoubleValue("F00101")+getDoubleValue("F00901")-getDoubleValue("F00501");
    tmpCv = max(tmpCv, 0);
    tmpVal1 = min(tmpCv, 90000);
    regr.addElement(new Double(tmpVal1));

    tmpVal = max(tmpCv-90000, 0);
    regr.addElement(new Double(tmpVal));

    // Gated terms append 0 outside their cluster instead of being skipped, so the vector length
    // does not depend on clusterGen; this one carries the 90000-capped part for cluster 5.
    if (clusterGen == 5)
      regr.addElement(new Double(tmpVal1));
    else regr.addElement(new Double(0));

    tmpVal2 = min(tmpCv, 85000);
    regr.addElement(new Double(tmpVal2));

    tmpVal = max(tmpCv-85000, 0);
    regr.addElement(new Double(tmpVal));

    regr.addElement(new Double(tmpCv));
    setValueInGericoModel("Cv", tmpCv);
    addRegr(getModel("Cv"));

    // The uncapped Cv, only for cluster 6.
    if (clusterGen == 6)
      regr.addElement(new Double(tmpCv));
    else regr.addElement(new Double(0));

    tmpVal = min(tmpCv, 80000);
    regr.addElement(new Double(tmpVal));

    tmpVal = max(tmpCv-80000, 0);
    regr.addElement(new Double(tmpVal));

    // Reuses tmpVal2, the 85000-capped part, for cluster 5; tmpVal has been overwritten since,
    // which is why the capped parts live in separate variables.
    if (clusterGen == 5)
      regr.addElement(new Double(tmpVal2));
    else regr.addElement(new Double(0));

    // Cv scaled by D00401, D00601 and D00701 taken as percentages: Cv 50000 with 20, 10 and 5
    // gives 50000 * 35 / 100 = 17500.
    tmpVal = tmpCv * (getDoubleValue("D00401") + getDoubleValue("D00601") +
                      getDoubleValue("D00701")) / 100;
    regr.addElement(new Double(tmpVal));
    setValueInGericoModel("CvAlimNatCosNat", tmpVal);
    addRegr(getModel("CvAlimNatCosNat"));

    tmpVal = tmpCv * getDoubleValue("D00401") / 100;
    regr.addElement(new Double(tmpVal));
    setValueInGericoModel("CvAlimNat", tmpVal);
    addRegr(getModel("CvAlimNat"));

    return regr;
  }
}
