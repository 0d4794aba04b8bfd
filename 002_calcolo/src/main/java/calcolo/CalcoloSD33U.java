/*
 * Builds two position-ordered vectors of Double values from input fields read with getDoubleValue.
 * getAD collects sums, raw values, 0/1 flags and percentage shares of a group of D fields.
 * getRegressione derives the regression inputs: a production value with its log and scaled square,
 * cluster-gated copies, people counts, costs and area. Several of these are recorded by name
 * through setValueInGericoModel, then fetched with getModel and handed to addRegr or addTerr.
 * getDescrizioniGruppiOmogenei returns eleven fixed descriptions, and both vector methods catch
 * any exception, log it with MetodiUtili.logEccezioni and return what was built so far.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSD33U extends Calcolo {

  public CalcoloSD33U(Posizione posizione) {
    super(posizione);
  }

  public CalcoloSD33U(Posizione posizione, Object[] chiaviIterazioneCorrente) {
    super(posizione, chiaviIterazioneCorrente);
  }
  
  /**
   * Each addElement fixes a position in the result, so inserting, removing or reordering a line
   * shifts every later index for anything that reads the vector by position.
   */
  public Vector getAD() throws Exception {
    Vector risultati=new Vector();
    try {
      //                                       A00101                                  A00201                            A00301        
      double microAttivita = getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301");
      //                      A00401                       A00501     
      double pmiMediAttivita = getDoubleValue("A00401") + getDoubleValue("A00501");
      //                                    A00601                                A00701                           A00801                
      double pmiGrandiAttivita = getDoubleValue("A00601") + getDoubleValue("A00701") + getDoubleValue("A00801");
      risultati.addElement(new Double(microAttivita));
      risultati.addElement(new Double(pmiMediAttivita));
      risultati.addElement(new Double(pmiGrandiAttivita));
      risultati.addElement(new Double(getDoubleValue("A00901")));
      risultati.addElement(new Double(getDoubleValue("B00401")));
      risultati.addElement(new Double(getDoubleValue("B00501")));
      risultati.addElement(new Double(getDoubleValue("B00701")));
      risultati.addElement(new Double(getDoubleValue("B00801")));
      risultati.addElement(new Double(getDoubleValue("B00901")));
      //                              B01201                            B01601       
      risultati.addElement(new Double(getDoubleValue("B01201")+getDoubleValue("B01601")));
      risultati.addElement(new Double(getDoubleValue("C00101")));
      risultati.addElement(new Double(getDoubleValue("C00201")));
      //                                  C00601                                    C00701                                C00801  
      double qualiduraco = getDoubleValue("C00601") + getDoubleValue("C00701") + getDoubleValue("C00801"); 
      risultati.addElement(new Double(qualiduraco));
      // The flag is 1 only when C01101 is exactly 4 or 5; any other value, including a fractional
      // one such as 4.5, gives 0.
      if((getDoubleValue("C01101") == 4) || (getDoubleValue("C01101") == 5))
        risultati.addElement(new Double(1));
      else risultati.addElement(new Double(0));
      // The flag is 1 when C01201 equals 1, or C01301 equals 1, or C02301 is positive; otherwise
      // it is 0.
      if((getDoubleValue("C01201") == 1) || (getDoubleValue("C01301") == 1) || (getDoubleValue("C02301") > 0))
        risultati.addElement(new Double(1));
      else risultati.addElement(new Double(0));
      //                         C01401                      C01501  
      double credcollerog = getDoubleValue("C01401") + getDoubleValue("C01501"); 
      risultati.addElement(new Double(credcollerog));
      risultati.addElement(new Double(getDoubleValue("C01901")));
      risultati.addElement(new Double(getDoubleValue("C02001")));
      risultati.addElement(new Double(getDoubleValue("C02101")));

      // This total is the denominator for the shares below; D009xx and D010xx are left out of it
      // and are appended further down as raw values instead.
      double gruppiomogeneiD = 
      getDoubleValue("D00101") +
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
      getDoubleValue("D01402");
      // Each share is numerator/total*100 and is computed only when the numerator is positive,
      // e.g. D00101=30 with a total of 120 gives 25. Every numerator is part of the total, so with
      // non-negative inputs a positive numerator means a positive total and no division by zero.
      risultati.addElement(new Double(getDoubleValue("D00101")>0 ? getDoubleValue("D00101")/gruppiomogeneiD*100 : 0));
      risultati.addElement(new Double(getDoubleValue("D00102")>0 ? getDoubleValue("D00102")/gruppiomogeneiD*100 : 0));
      risultati.addElement(new Double(getDoubleValue("D00201")>0 ? getDoubleValue("D00201")/gruppiomogeneiD*100 : 0));
      // The 01 columns of D003 and D004 are combined into one share and the 02 columns into the
      // next, so four fields yield two elements.
      risultati.addElement(new Double(getDoubleValue("D00301")+getDoubleValue("D00401") > 0 ? (getDoubleValue("D00301")+getDoubleValue("D00401"))/gruppiomogeneiD*100 : 0));
      risultati.addElement(new Double(getDoubleValue("D00302")+getDoubleValue("D00402") > 0 ? (getDoubleValue("D00302")+getDoubleValue("D00402"))/gruppiomogeneiD*100 : 0));
      risultati.addElement(new Double(getDoubleValue("D00801")>0 ? getDoubleValue("D00801")/gruppiomogeneiD*100 : 0));
      risultati.addElement(new Double(getDoubleValue("D00802")>0 ? getDoubleValue("D00802")/gruppiomogeneiD*100 : 0));
      risultati.addElement(new Double(getDoubleValue("D00901")));
      risultati.addElement(new Double(getDoubleValue("D00902")));
      risultati.addElement(new Double(getDoubleValue("D01001")));
      risultati.addElement(new Double(getDoubleValue("D01101") + getDoubleValue("D01102") > 0 ? (getDoubleValue("D01101") + getDoubleValue("D01102"))/gruppiomogeneiD*100 : 0));
      risultati.addElement(new Double(getDoubleValue("D01201") + getDoubleValue("D01301") > 0 ? (getDoubleValue("D01201") + getDoubleValue("D01301"))/gruppiomogeneiD*100 : 0));
      risultati.addElement(new Double(getDoubleValue("D01401")>0 ? getDoubleValue("D01401")/gruppiomogeneiD*100 : 0));
      risultati.addElement(new Double(getDoubleValue("D01601")));
      risultati.addElement(new Double(getDoubleValue("D01701")+getDoubleValue("D01801")));
      risultati.addElement(new Double(getDoubleValue("D01901")+getDoubleValue("D02001")));
      risultati.addElement(new Double(getDoubleValue("D02401")));
      risultati.addElement(new Double(getDoubleValue("D02501")));
      risultati.addElement(new Double(getDoubleValue("D02601")));
      risultati.addElement(new Double(getDoubleValue("D02701")+getDoubleValue("D02801")));
      risultati.addElement(new Double(getDoubleValue("D02901")));
      risultati.addElement(new Double(getDoubleValue("D03001")));
      risultati.addElement(new Double(getDoubleValue("D03101")));
      risultati.addElement(new Double(getDoubleValue("D03601")));
      risultati.addElement(new Double(getDoubleValue("D03701")));
      risultati.addElement(new Double(getDoubleValue("D03801")));
      risultati.addElement(new Double(getDoubleValue("D03901")));
      risultati.addElement(new Double(getDoubleValue("D04001")));
      risultati.addElement(new Double(getDoubleValue("D04101")));
      risultati.addElement(new Double(getDoubleValue("D04201")+getDoubleValue("D04301")+getDoubleValue("D04401")+
                                      getDoubleValue("D04601")+getDoubleValue("D04701")+getDoubleValue("D04801")));
      risultati.addElement(new Double(getDoubleValue("D04501")));
      risultati.addElement(new Double(getDoubleValue("D05201")));
      risultati.addElement(new Double(getDoubleValue("D05301")+getDoubleValue("D05401")));
      risultati.addElement(new Double(getDoubleValue("D05501")));
      risultati.addElement(new Double(getDoubleValue("D05901")));
      risultati.addElement(new Double(getDoubleValue("D06001")));
      risultati.addElement(new Double(getDoubleValue("D06101")));
      risultati.addElement(new Double(getDoubleValue("D06201")));
      risultati.addElement(new Double(getDoubleValue("D06301")));
      risultati.addElement(new Double(getDoubleValue("D06401")));
      risultati.addElement(new Double(getDoubleValue("D06501")));
      risultati.addElement(new Double(getDoubleValue("D06601")));
      risultati.addElement(new Double(getDoubleValue("D06701")));
      risultati.addElement(new Double(getDoubleValue("D06801")));
      risultati.addElement(new Double(getDoubleValue("D06901")));
      risultati.addElement(new Double(getDoubleValue("D07001")));
      risultati.addElement(new Double(getDoubleValue("D07301")));
      risultati.addElement(new Double(getDoubleValue("E00101")));
      risultati.addElement(new Double(getDoubleValue("E00701")));
      risultati.addElement(new Double(getDoubleValue("E00801")));
      risultati.addElement(new Double(getDoubleValue("E00901")));
      // The flag is 1 only when all three hold: D07001 is 1 and C00201 is 100; at least one of
      // D00802, D00902, D01002, D01202 or D01302 is positive; and the eleven D fields listed in
      // the last condition sum to exactly 0.
      if(((getDoubleValue("D07001") == 1) && (getDoubleValue("C00201") == 100)) &&
         ((getDoubleValue("D00802")>0) || (getDoubleValue("D00902")>0) || (getDoubleValue("D01002")>0) || (getDoubleValue("D01202")>0) || (getDoubleValue("D01302")>0)) &&
         (getDoubleValue("D05901") +  getDoubleValue("D06001") + getDoubleValue("D06101") + getDoubleValue("D06201") + getDoubleValue("D06301") + getDoubleValue("D06401") +  getDoubleValue("D06501") + getDoubleValue("D06601") + getDoubleValue("D06701") + getDoubleValue("D07201") + getDoubleValue("D07301") == 0))
        risultati.addElement(new Double(1));
      else risultati.addElement(new Double(0));
      // The flag is 1 only when D03601 and C00201 are both exactly 100 and D07001 is 0.
      if(((getDoubleValue("D03601") == 100) && (getDoubleValue("C00201") == 100)) && (getDoubleValue("D07001") == 0))
        risultati.addElement(new Double(1));
      else risultati.addElement(new Double(0));
    } catch(Exception e) {
      // Because the exception is swallowed, the caller gets a normal return, and the vector then
      // holds only the elements added before the failure.
      MetodiUtili.logEccezioni(e);
    }
    return risultati;
  }

  /**
   * A new array is created on each call, so a caller that changes its contents does not affect
   * later calls.
   */
  public String[] getDescrizioniGruppiOmogenei() {
  String[] descrizioni={"Laboratori che realizzano prodotti in corallo, cammei e altre pietre",
                        "Imprese di grandi dimensioni produttrici di gioielli",
                        "Imprese prevalentemente in conto terzi produttrici di gioielli",
                        "Incastonatori",
                        "Laboratori specializzati nella lavorazione del corallo e del cammeo",
                        "Laboratori di gioielleria caratterizzati dalla vendita a privati",
                        "Imprese prevalentemente in conto terzi produttrici di oggetti in argento",
                        "Imprese terziste che realizzano semilavorati",
                        "Imprese di grandi dimensioni produttrici di oggetti in argento",
                        "Imprese prevalentemente in conto terzi produttrici di oreficeria",
                        "Imprese di grandi dimensioni produttrici di oreficeria e di catename"};
    return descrizioni;
  }


  /**
   * Positions 0 to 15 are filled in this order. CalcoloSD33UAS reads position 0 as the production
   * value and 11 as the goods value, and rescales positions 1, 2, 12, 14 and 15, so this order
   * must stay aligned with it.
   */
  public Vector getRegressione() throws Exception {
    Vector risultati=new Vector();
    try {
      // The specific cluster is looked up in the table named sd33uter.txt using the B00101 value,
      // and is then compared below against 1, 2 and 5.
      int clusterTerritoriale = CalcoloSet.getClusterTerritoriale("sd33uter.txt",getValue("B00101"));
      
      // clusterGen must be assigned before the clusterGen == 3 test below; CalcoloSD33UAS
      // overrides getTerritorialita to read gentr.txt.
      this.clusterGen = getTerritorialita(getValue("B00101"));
      setValueInGericoModel("ClusterGenerale", clusterGen);
      addTerr(getModel("ClusterGenerale"));      
      setValueInGericoModel("ClusterSpecifico", clusterTerritoriale);
      addTerr(getModel("ClusterSpecifico"));
      
      //                                 F00101         +         F00901     +       F01001           -               F00501
      double cvProduzione = max(getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501"),0);
      // max clamps a negative total to 0, which in turn makes the log, squared and threshold terms
      // that follow 0 as well.
      risultati.addElement(new Double(cvProduzione));
                      setValueInGericoModel("CvProd",cvProduzione);
                      addRegr(getModel("CvProd"));
      double log10CvProd     = cvProduzione>0 ? log10(cvProduzione) : 0;
      risultati.addElement(new Double(log10CvProd)); 
      // The square is scaled down by 1e8, e.g. a production value of 200,000 gives 4e10/1e8 = 400.
      double cv2Prod         = cvProduzione>0 ? pow2(cvProduzione)/100000000 : 0;
      risultati.addElement(new Double(cv2Prod)); 
      // In these cluster-gated copies the value is added when the cluster matches and 0 is added
      // otherwise, so the position is filled either way and later indices stay fixed.
      if(clusterGen == 3)
        risultati.addElement(new Double(cvProduzione));
      else risultati.addElement(new Double(0)); 
      if(clusterTerritoriale == 2)
        risultati.addElement(new Double(cvProduzione));
      else risultati.addElement(new Double(0)); 
      // Only the part above 2,025,000 counts, e.g. 2,500,000 gives 475,000; at or below the
      // threshold the result is 0.
      double predesposto =(cvProduzione > (2025000)) ? cvProduzione-(2025000) : 0; 
      risultati.addElement(new Double(predesposto));
      double spesestern = getDoubleValue("F01201") //         F01201                    -                X00101            +   X00201     
                        - getDoubleValue("X00101") + getDoubleValue("X00201"); 
      // This is F01201 minus X00101 plus X00201 with no clamp, so the result can be negative.
      risultati.addElement(new Double(spesestern));
                      setValueInGericoModel("SpeseLavDip",spesestern);
                      addRegr(getModel("SpeseLavDip")); 
                         //         A01601 =                         0
      double socicoinv = (getDoubleValue("A01601") == 0) ? getDoubleValue("A01401") : //           A01401                                    A01401                   +       A01601   -  1
                         getDoubleValue("A01401") + getDoubleValue("A01601") - 1; 
      // socicoinv is A01401 alone when A01601 is 0, and A01401 + A01601 - 1 otherwise, e.g. 3 and
      // 2 give 4. It is recorded under SociAsso cast to int, which drops any fraction.
      risultati.addElement(new Double(socicoinv));
                      setValueInGericoModel("SociAsso",(int)socicoinv);
                      addRegr(getModel("SociAsso"));
      double collfami = getDoubleValue("A01201"); 
      risultati.addElement(new Double(collfami));
                      // As with SociAsso, the int cast drops any fractional part of the stored
                      // value.
                      setValueInGericoModel("CollFam",(int)collfami);
                      addRegr(getModel("CollFam"));
      double socifami = (getDoubleValue("A01601") == 0) ? getDoubleValue("A01401") + getDoubleValue("A01201") :
                         getDoubleValue("A01401") + getDoubleValue("A01601") - 1 + getDoubleValue("A01201");
      // This follows the socicoinv rule with A01201 added, e.g. A01401=3, A01601=2 and A01201=1
      // give 5.
      risultati.addElement(new Double(socifami));
                      setValueInGericoModel("SociFam",(int)socifami);
                      addRegr(getModel("SociFam"));
      double spesacqser = getDoubleValue("F01301"); 
      risultati.addElement(new Double(spesacqser));
                      setValueInGericoModel("SpeseAcqSer",spesacqser);
                      addRegr(getModel("SpeseAcqSer"));
      double benibase = getDoubleValue("F01101"); 
      risultati.addElement(new Double(benibase));
                      setValueInGericoModel("Beni",benibase);
                      addRegr(getModel("Beni"));
      // The log is taken only for positive goods; a goods value of 0 or below gives 0.
      double benibaselog = (benibase > 0) ? log10(benibase) : 0;
      risultati.addElement(new Double(benibaselog)); 
      if(clusterTerritoriale == 2)
        risultati.addElement(new Double(benibase));
      else risultati.addElement(new Double(0)); 
      // The log of goods is kept only for clusters 1 and 5, while the raw goods value at the
      // previous position is kept only for cluster 2.
      if((clusterTerritoriale == 1) || (clusterTerritoriale == 5))
        risultati.addElement(new Double(benibaselog));
      else risultati.addElement(new Double(0)); 
      // This is position 15, the last element; CalcoloSD33UAS can rescale it by
      // ricavoStudioAS/rif.
      double areaeduprod = getDoubleValue("B00401"); 
      risultati.addElement(new Double(areaeduprod));
                      setValueInGericoModel("MqProd",areaeduprod);
                      addRegr(getModel("MqProd"));                       
    } catch(Exception e) {
      MetodiUtili.logEccezioni(e);
    }
    return risultati;
  }

}
