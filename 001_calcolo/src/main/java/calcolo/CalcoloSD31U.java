/*
 * Builds two numeric input Vectors for one position from its declaration fields, plus a table of
 * four group descriptions. getAD reads values through the inherited getDoubleValue, combines them
 * into 18 entries in the x1…x18 order, and returns them. getRegressione appends 5 entries. It also
 * stores each one under a name with setValueInGericoModel, then fetches that name with getModel
 * and passes it to addRegr. Both methods catch any exception, log it through
 * MetodiUtili.logEccezioni and return whatever was appended up to that point.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD31U extends Calcolo {

  /**
   * Passes the position straight to the Calcolo constructor and adds no state of its own.
   */
  public CalcoloSD31U(Posizione mypos) {
    super(mypos);
  }

  /**
   * Position in the returned Vector is the only thing that identifies each entry, so inserting,
   * removing or reordering a step shifts every entry after it.
   */
  public Vector getAD() throws Exception {
    Vector ad = new Vector();
    try {
                    double valAux = 0d;

                    // The first nine fields are each divided by 312 before summing and the other
                    // nine are added whole, e.g. A00101=624 with every other field 0 gives 2.0.
                    valAux = getDoubleValue("A00101") / 312 +
                             getDoubleValue("A00201") / 312 +
                             getDoubleValue("A00301") / 312 +
                             getDoubleValue("A00401") / 312 +
                             getDoubleValue("A00501") / 312 +
                             getDoubleValue("A00601") / 312 +
                             getDoubleValue("A00701") / 312 +
                             getDoubleValue("A00801") / 312 +
                             getDoubleValue("A00901") / 312 +
                             getDoubleValue("A01001") +
                             getDoubleValue("A01101") +
                             getDoubleValue("A01201") +
                             getDoubleValue("A01301") +
                             getDoubleValue("A01401") +
                             getDoubleValue("A01501") +
                             getDoubleValue("A01601") +
                             getDoubleValue("A01701") +
                             getDoubleValue("A01801");

                    // x1
                    if (getDoubleValue("ModelloDichiarazione") < 4.0)
                      valAux += 1d;
                    // The value appended as x1 includes the extra 1 added when
                    // ModelloDichiarazione is below 4.0, so a sum of 2.0 becomes 3.0 in that case.
                    ad.addElement(new Double(valAux));

                    // x2
                    ad.addElement(new Double(getDoubleValue("B00401")));

                    // x3
                    ad.addElement(new Double(getDoubleValue("B00501")));

                    // x4
                    ad.addElement(new Double(getDoubleValue("B00701")));

                    // x5
                    ad.addElement(new Double(getDoubleValue("C00601")));

                    // x6
                    ad.addElement(new Double(getDoubleValue("C00801")));

                    // x7
                    ad.addElement(new Double(getDoubleValue("C01001")));

                    // x8
                    ad.addElement(new Double(getDoubleValue("C01701")));

                    // x9
                    ad.addElement(new Double(getDoubleValue("C02301")));

                    // x10
                    ad.addElement(new Double(getDoubleValue("C02701")));

                    // x11
                    valAux = getDoubleValue("D00101") + getDoubleValue("D00201") +
                             getDoubleValue("D00301") + getDoubleValue("D00501") +
                             getDoubleValue("D01401");
                    // x11 is the plain sum of five D fields, with no scaling and no floor at zero.
                    ad.addElement(new Double(valAux));

                    // x12
                    valAux = 0d;
                    // x12 is a 0/1 flag that becomes 1 as soon as any one of the seven D..02
                    // fields is strictly positive; all zero or negative leaves 0.
                    if (getDoubleValue("D01802") > 0 ||
                        getDoubleValue("D01902") > 0 ||
                        getDoubleValue("D02102") > 0 ||
                        getDoubleValue("D02302") > 0 ||
                        getDoubleValue("D02402") > 0 ||
                        getDoubleValue("D02602") > 0 ||
                        getDoubleValue("D02702") > 0
                        )
                      valAux = 1d;
                    ad.addElement(new Double(valAux));

                    // x13
                    valAux = 0d;
                    // x13 follows the same 0/1 rule over three other D..02 fields.
                    if (getDoubleValue("D02802") > 0 ||
                        getDoubleValue("D02902") > 0 ||
                        getDoubleValue("D03002") > 0)
                      valAux = 1d;
                    ad.addElement(new Double(valAux));

                    // x14
                    valAux = getDoubleValue("D03101") + getDoubleValue("D03301") +
                             getDoubleValue("D03401") + getDoubleValue("D03501") +
                             getDoubleValue("D03801") + getDoubleValue("D03901") +
                             getDoubleValue("D04101") + getDoubleValue("D04301") +
                             getDoubleValue("D04501");

                    // x14 sums nine D fields as they are, so negative inputs can make it negative.
                    ad.addElement(new Double(valAux));

                    // x15
                    valAux = getDoubleValue("D04701") + getDoubleValue("D04901") +
                             getDoubleValue("D05101") + getDoubleValue("D05201") +
                             getDoubleValue("D05301") + getDoubleValue("D05401") +
                             getDoubleValue("D05501") + getDoubleValue("D05801") +
                             getDoubleValue("D06101");
                    // x15 is the sum of a second, disjoint set of nine D fields.
                    ad.addElement(new Double(valAux));

                    // x16
                    ad.addElement(new Double(getDoubleValue("D06301")));

                    // x17
                    ad.addElement(new Double(getDoubleValue("E00401")));

                    // x18
                    valAux = getDoubleValue("E01101") +
                             getDoubleValue("E01401") +
                             getDoubleValue("E01501") +
                             getDoubleValue("E01601") +
                             getDoubleValue("E01901");
                    // x18 is the last entry, which makes a complete vector 18 long.
                    ad.addElement(new Double(valAux));

    }
    catch (Exception e) {
      // Because the exception is swallowed here, a caller can only tell that a run failed partway
      // by the Vector holding fewer than 18 entries.
      MetodiUtili.logEccezioni(e);
    }
    return ad;
  }

  /**
   * Allocates a fresh four-element array on each call, so callers may change the returned array
   * without affecting later calls.
   */
  public String[] getDescrizioniGruppiOmogenei() {
    String[] descrizioniGruppiOmogenei = new String[4];
        descrizioniGruppiOmogenei[0] = "Imprese in conto proprio con prevalente attivita' di confezionamento di detergenti e detersivi";
        descrizioniGruppiOmogenei[1] = "Imprese in conto proprio specializzate nel comparto dei prodotti per l'igiene e la cura del corpo";
        descrizioniGruppiOmogenei[2] = "Imprese di piu' grandi dimensioni operanti in conto proprio";
        descrizioniGruppiOmogenei[3] = "Imprese operanti in conto terzi";
        return descrizioniGruppiOmogenei;
  }


  /**
   * Every entry is appended to the Vector and also registered by name through
   * setValueInGericoModel, getModel and addRegr, always in that order. A complete run yields 5
   * entries.
   */
  public Vector getRegressione() throws Exception {
    Vector ad = new Vector();
    try {
                  double valAux = 0d;

                  // x1
                  valAux = max(getDoubleValue("F00101") +
                               getDoubleValue("F00901") +
                               getDoubleValue("F01001") -
                               getDoubleValue("F00501"), 0);
                  // Cv is F00101+F00901+F01001−F00501 passed through max with 0, and the same
                  // value goes to both the Vector and the model.
                  ad.addElement(new Double(valAux));
                  setValueInGericoModel("Cv", valAux);
                  // The value is stored under "Cv" before getModel fetches that name, so addRegr
                  // receives the entry after it has been written.
                  addRegr(getModel("Cv"));
                  // x2
                  valAux = getDoubleValue("F01301");
                  ad.addElement(new Double(valAux));
                  setValueInGericoModel("SpesAcquServ", valAux);
                  addRegr(getModel("SpesAcquServ"));

                  // x3
                  valAux = getDoubleValue("F01201") -
                           getDoubleValue("X00101") + getDoubleValue("X00201");
                  // x3 is F01201 minus X00101 plus X00201, with no lower bound.
                  ad.addElement(new Double(valAux));
                  setValueInGericoModel("SpeseLavDip",valAux);
                  addRegr(getModel("SpeseLavDip"));

                  // x4: the vector gets the square root, the model the plain value
                  valAux = getDoubleValue("F01101");
                  double beni = valAux;
                  // Math.sqrt is applied only to positive values, e.g. 400 becomes 20. Zero or
                  // negative input puts 0 in the Vector while beni keeps the raw figure.
                  if (valAux > 0d) {
                    valAux = Math.sqrt(valAux);
                  }
                  else {
                    valAux = 0d;
                  }
                  ad.addElement(new Double(valAux));
                  // The model receives the unrooted value kept in beni, not the square root
                  // appended just before.
                  setValueInGericoModel("Beni",beni);
                  addRegr(getModel("Beni"));

                  // x5
                  //No-soci lav
                  if(getDoubleValue("A01601") == 0)
                    valAux = getDoubleValue("A01201") + getDoubleValue("A01401");
                  else
                    valAux = getDoubleValue("A01201") + getDoubleValue("A01401") + getDoubleValue("A01601") -1;

                  // With A01601=0 the count is A01201+A01401. Otherwise A01601−1 is added as well,
                  // e.g. 2, 1 and 3 give 2+1+3−1 = 5.
                  ad.addElement(new Double(valAux));
                  // The cast to int truncates any fraction toward zero for the model, while the
                  // Vector keeps the double.
                  setValueInGericoModel("SociAssoColl",(int)valAux);
                  addRegr(getModel("SociAssoColl"));
    }
    catch (Exception e) {
      // On an exception the Vector returned holds only the entries appended before the failure.
      MetodiUtili.logEccezioni(e);
    }
    return ad;
  }
}
