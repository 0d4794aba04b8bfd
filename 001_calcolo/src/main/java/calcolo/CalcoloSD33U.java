/*
 * Builds two numeric input Vectors for one position, plus a table of eleven group descriptions.
 * getAD reads declaration fields through the inherited getDoubleValue and appends 72 entries in
 * the x1…x73 order. Many are sums, 0/1 flags or percentages of the x20 total. getRegressione first
 * looks up two cluster numbers from B00101 and registers them with addTerr. It then appends 16
 * entries, registering most of them with addRegr, and uses the cluster numbers to choose which
 * gated entries get a value or 0. Both methods log any exception and return the Vector built so
 * far.
 */
package calcolo;

import zaldaNo.CodiceCatastaleModel;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSD33U extends Calcolo {

  /**
   * Passes the position straight to the Calcolo constructor and adds no fields of its own.
   */
  public CalcoloSD33U(Posizione mypos) {
    super(mypos);
  }

  /**
   * Each entry's position in the Vector is its identity, so adding or removing a step shifts every
   * later entry. In a complete run the Vector holds 72 entries, because the x20 step builds a
   * total without appending it.
   */
  public Vector getAD() throws Exception {
    Vector ad = new Vector();
    try {
                    // x1
                    ad.addElement(new Double(getDoubleValue("A00101") +
                                             getDoubleValue("A00201") +
                                             getDoubleValue("A00301")));

                    // x2
                    ad.addElement(new Double(getDoubleValue("A00401") +
                                             getDoubleValue("A00501")));

                    // x3
                    ad.addElement(new Double(getDoubleValue("A00601") +
                                             getDoubleValue("A00701") +
                                             getDoubleValue("A00801")));

                    // x4
                    ad.addElement(new Double(getDoubleValue("A00901")));

                    // x5
                    ad.addElement(new Double(getDoubleValue("B00401")));

                    // x6
                    ad.addElement(new Double(getDoubleValue("B00501")));

                    // x7
                    ad.addElement(new Double(getDoubleValue("B00701")));

                    // x8
                    ad.addElement(new Double(getDoubleValue("B00801")));

                    // x9
                    ad.addElement(new Double(getDoubleValue("B00901")));

                    // x10
                    ad.addElement(new Double(getDoubleValue("B01201") +
                                             getDoubleValue("B01601")));

                    // x11
                    ad.addElement(new Double(getDoubleValue("C00101")));

                    // x12
                    ad.addElement(new Double(getDoubleValue("C00201")));

                    // x13
                    ad.addElement(new Double(getDoubleValue("C00601") +
                                             getDoubleValue("C00701") +
                                             getDoubleValue("C00801")));

                    // x14
                    if (getDoubleValue("C01101") == 4 || getDoubleValue("C01101") == 5)
                      ad.addElement(new Double(1));
                    else
                      ad.addElement(new Double(0));

                    // x15
                    if (getDoubleValue("C01201") == 1 ||
                        getDoubleValue("C01301") == 1 ||
                        getDoubleValue("C02301") > 0)
                      ad.addElement(new Double(1));
                    else
                      ad.addElement(new Double(0));

                    // x16
                    ad.addElement(new Double(getDoubleValue("C01401") +
                                             getDoubleValue("C01501")));


                    // x17
                    ad.addElement(new Double(getDoubleValue("C01901")));

                    // x18
                    ad.addElement(new Double(getDoubleValue("C02001")));

                    // x19
                    ad.addElement(new Double(getDoubleValue("C02101")));

                    // x20
                    Double x20 = new Double(getDoubleValue("D00101") +
                                            getDoubleValue("D00102") +
                                            getDoubleValue("D00201") +
                                            getDoubleValue("D00202") +
                                            getDoubleValue("D00301") +
                                            getDoubleValue("D00302") +
                                            getDoubleValue("D00401") +
                                            getDoubleValue("D00402") +
                                            getDoubleValue("D00501") +
                                            getDoubleValue("D00502") +
                                            getDoubleValue("D00601") +
                                            getDoubleValue("D00602") +
                                            getDoubleValue("D00701") +
                                            getDoubleValue("D00702") +
                                            getDoubleValue("D00801") +
                                            getDoubleValue("D00802") +
                                            getDoubleValue("D01101") +
                                            getDoubleValue("D01102") +
                                            getDoubleValue("D01201") +
                                            getDoubleValue("D01202") +
                                            getDoubleValue("D01301") +
                                            getDoubleValue("D01302") +
                                            getDoubleValue("D01401") +
                                            getDoubleValue("D01402")
                                            );

                    // x21
                    if (getDoubleValue("D00101") > 0)
                      ad.addElement(new Double(getDoubleValue("D00101") / x20.doubleValue() * 100));
                    else
                      ad.addElement(new Double(0));

                    // x22
                    if (getDoubleValue("D00102") > 0)
                      ad.addElement(new Double(getDoubleValue("D00102") / x20.doubleValue() * 100));
                    else
                      ad.addElement(new Double(0));

                    // x23
                    if (getDoubleValue("D00201") > 0)
                      ad.addElement(new Double(getDoubleValue("D00201") / x20.doubleValue() * 100));
                    else
                      ad.addElement(new Double(0));

                    // x24
                    if (getDoubleValue("D00301") + getDoubleValue("D00401") > 0)
                      ad.addElement(new Double((getDoubleValue("D00301") + getDoubleValue("D00401")) / x20.doubleValue() * 100));
                    else
                      ad.addElement(new Double(0));

                    // x25
                    if (getDoubleValue("D00302") + getDoubleValue("D00402") > 0)
                      ad.addElement(new Double((getDoubleValue("D00302") + getDoubleValue("D00402")) / x20.doubleValue() * 100));
                    else
                      ad.addElement(new Double(0));

                    // x26
                    if (getDoubleValue("D00801") > 0)
                      ad.addElement(new Double(getDoubleValue("D00801") / x20.doubleValue() * 100));
                    else
                      ad.addElement(new Double(0));

                    // x27
                    if (getDoubleValue("D00802") > 0)
                      ad.addElement(new Double(getDoubleValue("D00802") / x20.doubleValue() * 100));
                    else
                      ad.addElement(new Double(0));


                    // x28
                    ad.addElement(new Double(getDoubleValue("D00901")));

                    // x29
                    ad.addElement(new Double(getDoubleValue("D00902")));

                    // x30
                    ad.addElement(new Double(getDoubleValue("D01001")));

                    // x31
                    if (getDoubleValue("D01101") + getDoubleValue("D01102") > 0)
                      ad.addElement(new Double((getDoubleValue("D01101") + getDoubleValue("D01102")) / x20.doubleValue() * 100));
                    else
                      ad.addElement(new Double(0));

                    // x32
                    if (getDoubleValue("D01201") + getDoubleValue("D01301") > 0)
                      ad.addElement(new Double((getDoubleValue("D01201") + getDoubleValue("D01301")) / x20.doubleValue() * 100));
                    else
                      ad.addElement(new Double(0));

                    // x33
                    if (getDoubleValue("D01401")  > 0)
                      ad.addElement(new Double(getDoubleValue("D01401") / x20.doubleValue() * 100));
                    else
                      ad.addElement(new Double(0));

                    // x34
                    ad.addElement(new Double(getDoubleValue("D01601")));

                    // x35
                    ad.addElement(new Double(getDoubleValue("D01701") +
                                             getDoubleValue("D01801")));

                    // x36
                    ad.addElement(new Double(getDoubleValue("D01901") +
                                             getDoubleValue("D02001")));

                    // x37
                    ad.addElement(new Double(getDoubleValue("D02401")));

                    // x38
                    ad.addElement(new Double(getDoubleValue("D02501")));

                    // x39
                    ad.addElement(new Double(getDoubleValue("D02601")));

                    // x40
                    ad.addElement(new Double(getDoubleValue("D02701") +
                                             getDoubleValue("D02801")));

                    // x41
                    ad.addElement(new Double(getDoubleValue("D02901")));

                    // x42
                    ad.addElement(new Double(getDoubleValue("D03001")));

                    // x43
                    ad.addElement(new Double(getDoubleValue("D03101")));

                    // x44
                    ad.addElement(new Double(getDoubleValue("D03601")));

                    // x45
                    ad.addElement(new Double(getDoubleValue("D03701")));

                    // x46
                    ad.addElement(new Double(getDoubleValue("D03801")));

                    // x47
                    ad.addElement(new Double(getDoubleValue("D03901")));

                    // x48
                    ad.addElement(new Double(getDoubleValue("D04001")));

                    // x49
                    ad.addElement(new Double(getDoubleValue("D04101")));

                    // x50
                    ad.addElement(new Double(getDoubleValue("D04201") +
                                             getDoubleValue("D04301") +
                                             getDoubleValue("D04401") +
                                             getDoubleValue("D04601") +
                                             getDoubleValue("D04701") +
                                             getDoubleValue("D04801") ));
                    // x51
                    ad.addElement(new Double(getDoubleValue("D04501")));

                    // x52
                    ad.addElement(new Double(getDoubleValue("D05201")));

                    // x53
                    ad.addElement(new Double(getDoubleValue("D05301") +
                                             getDoubleValue("D05401")));
                    // x54
                    ad.addElement(new Double(getDoubleValue("D05501")));

                    // x55
                    ad.addElement(new Double(getDoubleValue("D05901")));

                    // x56
                    ad.addElement(new Double(getDoubleValue("D06001")));

                    // x57
                    ad.addElement(new Double(getDoubleValue("D06101")));

                    // x58
                    ad.addElement(new Double(getDoubleValue("D06201")));

                    // x59
                    ad.addElement(new Double(getDoubleValue("D06301")));

                    // x60
                    ad.addElement(new Double(getDoubleValue("D06401")));

                    // x61
                    ad.addElement(new Double(getDoubleValue("D06501")));

                    // x62
                    ad.addElement(new Double(getDoubleValue("D06601")));

                    // x63
                    ad.addElement(new Double(getDoubleValue("D06701")));

                    // x64
                    ad.addElement(new Double(getDoubleValue("D06801")));

                    // x65
                    ad.addElement(new Double(getDoubleValue("D06901")));

                    // x66
                    ad.addElement(new Double(getDoubleValue("D07001")));

                    // x67
                    ad.addElement(new Double(getDoubleValue("D07301")));

                    // x68
                    ad.addElement(new Double(getDoubleValue("E00101")));

                    // x69
                    ad.addElement(new Double(getDoubleValue("E00701")));

                    // x70
                    ad.addElement(new Double(getDoubleValue("E00801")));

                    // x71
                    ad.addElement(new Double(getDoubleValue("E00901")));

                    // x72
                    if (getDoubleValue("D07001") == 1 &&
                        getDoubleValue("C00201") == 100 &&
                        (getDoubleValue("D00802") > 0 ||
                         getDoubleValue("D00902") > 0 ||
                         getDoubleValue("D01002") > 0 ||
                         getDoubleValue("D01202") > 0 ||
                         getDoubleValue("D01302") > 0) &&
                        (getDoubleValue("D05901") +
                         getDoubleValue("D06001") +
                         getDoubleValue("D06101") +
                         getDoubleValue("D06201") +
                         getDoubleValue("D06301") +
                         getDoubleValue("D06401") +
                         getDoubleValue("D06501") +
                         getDoubleValue("D06601") +
                         getDoubleValue("D06701") +
                         getDoubleValue("D07201") +
                         getDoubleValue("D07301") == 0))
                      ad.addElement(new Double(1));
                    else
                      ad.addElement(new Double(0));

                    // x73
                    if (getDoubleValue("D03601") == 100 &&
                        getDoubleValue("C00201") == 100 &&
                        getDoubleValue("D07001") == 0)
                      ad.addElement(new Double(1));
                    else
                      ad.addElement(new Double(0));

    }
    catch (Exception e) {
      // Swallowing the exception means a failure partway through shows up to callers only as a
      // Vector shorter than 72 entries.
      MetodiUtili.logEccezioni(e);
    }
    return ad;
  }

  /**
   * Builds a new eleven-element array on every call, and the entry order is the index order used
   * here.
   */
  public String[] getDescrizioniGruppiOmogenei() {
    String[] descrizioniGruppiOmogenei = new String[11];
    descrizioniGruppiOmogenei[0] = "Laboratori che realizzano prodotti in corallo, cammei e altre pietre";
    descrizioniGruppiOmogenei[1] = "Imprese di grandi dimensioni produttrici di gioielli";
    descrizioniGruppiOmogenei[2] = "Imprese prevalentemente in conto terzi produttrici di gioielli";
    descrizioniGruppiOmogenei[3] = "Incastonatori";
    descrizioniGruppiOmogenei[4] = "Laboratori specializzati nella lavorazione del corallo e del cammeo";
    descrizioniGruppiOmogenei[5] = "Laboratori di gioielleria caratterizzati dalla vendita a privati";
    descrizioniGruppiOmogenei[6] = "Imprese prevalentemente in conto terzi produttrici di oggetti in argento";
    descrizioniGruppiOmogenei[7] = "Imprese terziste che realizzano semilavorati";
    descrizioniGruppiOmogenei[8] = "Imprese di grandi dimensioni produttrici di oggetti in argento";
    descrizioniGruppiOmogenei[9] = "Imprese prevalentemente in conto terzi produttrici di oreficeria";
    descrizioniGruppiOmogenei[10] = "Imprese di grandi dimensioni produttrici di oreficeria e di catename";
    return descrizioniGruppiOmogenei;
  }

  /**
   * Cluster lookups come first because their results gate entries x5, x6, x15 and x16. Each value
   * that reaches the model is stored with setValueInGericoModel before getModel fetches it by the
   * same name. A complete run appends 16 entries.
   */
  public Vector getRegressione() throws Exception {
    Vector ad = new Vector();
    try {
                  // x1
                  int val = CalcoloSet.getClusterTerritoriale("sd33uter.txt", getValue("B00101"));
                  // clusterGen is an inherited field, so this assignment stays visible to other
                  // code working with the same object after the method returns.
                  clusterGen = CodiceCatastaleModel.getClusterTerritoriale(getValue("B00101"));
                  setValueInGericoModel("ClusterGenerale", clusterGen);
                  addTerr(getModel("ClusterGenerale"));

                  setValueInGericoModel("ClusterSpecifico",val);
                  // Neither cluster number is appended to the Vector. Both reach the model only
                  // through addTerr, unlike the later entries, which use addRegr.
                  addTerr(getModel("ClusterSpecifico"));
                  // x2
                  double valAux = 0d;
                  valAux = max(getDoubleValue("F00101") +
                               getDoubleValue("F00901") +
                               getDoubleValue("F01001") -
                               getDoubleValue("F00501"), 0);
                  // cv keeps the clamped value, because valAux is overwritten by the log and
                  // square steps that follow.
                  double cv = valAux;
                  ad.addElement(new Double(valAux));
                  setValueInGericoModel("CvProd",valAux);
                  addRegr(getModel("CvProd"));


                  // x3
                  valAux = valAux > 0 ? log10(valAux) : 0;
                  ad.addElement(new Double(valAux));


                  // x4
                  valAux = cv > 0 ? pow2(cv) / 100000000d : 0;
                  ad.addElement(new Double(valAux));

                  // x5
                  if(clusterGen == 3) {
                    // x5 carries cv only for positions whose clusterGen is 3, and 0 otherwise.
                    ad.addElement(new Double(cv));
                  }
                  else
                    ad.addElement(new Double(0));

                  // x6
                  if(val == 2) {
                    // x6 carries cv only when the specific cluster val is 2.
                    ad.addElement(new Double(cv));
                  }
                  else
                    ad.addElement(new Double(0));

                  // x7
                  valAux = cv > 2025000 ? cv - 2025000 : 0;

                  ad.addElement(new Double(valAux));

                  // x8
                  valAux = getDoubleValue("F01201") -
                           getDoubleValue("X00101") + getDoubleValue("X00201");
                  // x8 is F01201 minus X00101 plus X00201, appended and registered under
                  // "SpeseLavDip".
                  ad.addElement(new Double(valAux));
                  setValueInGericoModel("SpeseLavDip",valAux);
                  addRegr(getModel("SpeseLavDip"));

                  // x9
                  //No-soci lav
                  if(getDoubleValue("A01601") == 0)
                    valAux = getDoubleValue("A01401");
                  else
                    valAux = getDoubleValue("A01401") + getDoubleValue("A01601") -1;

                  ad.addElement(new Double(valAux));
                  // The (int) cast truncates any fraction toward zero for the model, while the
                  // Vector keeps the double.
                  setValueInGericoModel("SociAsso",(int)valAux);
                  addRegr(getModel("SociAsso"));

                  // x10
                  valAux = getDoubleValue("A01201");
                  // x10 copies A01201 unchanged. Its model value is truncated to int like the
                  // other headcounts.
                  ad.addElement(new Double(valAux));
                  setValueInGericoModel("CollFam",(int)valAux);
                  addRegr(getModel("CollFam"));
                  // x11
                  //No-soci lav
                  if(getDoubleValue("A01601") == 0)
                    valAux = getDoubleValue("A01401") + getDoubleValue("A01201");
                  else
                    valAux = getDoubleValue("A01401") + getDoubleValue("A01601") -1+
                             getDoubleValue("A01201");

                  ad.addElement(new Double(valAux));
                  setValueInGericoModel("SociFam",(int)valAux);
                  addRegr(getModel("SociFam"));

                  // x12
                  valAux = getDoubleValue("F01301");
                  ad.addElement(new Double(valAux));
                  setValueInGericoModel("SpeseAcqSer",valAux);
                  addRegr(getModel("SpeseAcqSer"));

                  // x13
                  valAux = getDoubleValue("F01101");
                  // Beni goes to the model unchanged, and valAux then carries it into the log
                  // step.
                  ad.addElement(new Double(valAux));
                  setValueInGericoModel("Beni",valAux);
                  addRegr(getModel("Beni"));
                  // x14
                  valAux = valAux > 0 ? log10(valAux) : 0;
                  ad.addElement(new Double(valAux));
                  // x15
                  if(val == 2)
                    ad.addElement(new Double(getDoubleValue("F01101")));
                  else
                    ad.addElement(new Double(0));
                  // x16
                  if(val == 1 || val == 5)
                    ad.addElement(new Double(valAux));
                  else
                    ad.addElement(new Double(0));


                  // x17
                  valAux = getDoubleValue("B00401");
                  // x17 is the last entry, a copy of B00401 that is also registered under
                  // "MqProd".
                  ad.addElement(new Double(valAux));
                  setValueInGericoModel("MqProd",valAux);
                  addRegr(getModel("MqProd"));
    }
    catch (Exception e) {
      // On an exception, any cluster models and entries added before the failure remain, and the
      // Vector returned is shorter than 16.
      MetodiUtili.logEccezioni(e);
    }
    return ad;
  }

}
