/*
 * Builds the input vectors for one sector's estimate from the values held by a Posizione. getAD
 * gathers declared fields and totals over the repeated sections, getRegressione derives the
 * regressors and age spline pieces, and getRegressioneEtaP repeats only the age pieces with every
 * other regressor set to 0. Fields are read by code through getDoubleValue and getValue, and
 * repeated sections through posizione.getQuadroMultiplo, whose block 2 holds codes of further
 * fields to look up. getRegressione sets the clusterGen field from getClusterGenerale, which
 * getRegressioneEtaP reads without setting, so getRegressione must run first on the same instance.
 */
package calcolo;

import zaldaNo.CodiceCatastaleModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Every lookup goes through the posizione passed to the Calcolo parent; the constructor only hands
 * it up.
 */
public class CalcoloSK02U extends Calcolo{
  public CalcoloSK02U(Posizione posizione){
    super(posizione);
  }

  // AD
  public Vector getAD() throws Exception{
    // Elements are appended in a fixed order and consumers read them by position, so inserting,
    // removing or reordering one line shifts every later index.
    Vector result = new Vector();
    try{
      double oreSett;
      // Full-time positions (LavDipPieno equal to 1) count as 40 weekly hours; otherwise the
      // declared OreSett is used unchanged.
      oreSett = getDoubleValue("LavDipPieno") == 1 ? 40 : getDoubleValue("OreSett");
      result.addElement(new Double(oreSett));
      result.addElement(new Double(getDoubleValue("A00101")));
      result.addElement(new Double(getDoubleValue("A00201")));
      result.addElement(new Double(getDoubleValue("A00502")));
      result.addElement(new Double(getDoubleValue("G00301")));
      double somma = 0;
      // Elements 5 and 7 of block 0 are numeric strings parsed directly; a non-numeric string
      // throws NumberFormatException, which the outer catch logs, leaving the vector cut off after
      // the G00301 entry.
      for(int i=0;i<posizione.getNumeroQuadriMultipli();i++){
        somma += Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(5)).doubleValue() +
                 Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(7)).doubleValue();
      }
      result.addElement(new Double(somma));
      double somma5 = 0;
      double somma7 = 0;
      // The same two elements are read again, now kept as separate totals for the flag below.
      for(int i=0;i<posizione.getNumeroQuadriMultipli();i++){
        somma5 += Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(5)).doubleValue();
        somma7 += Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(7)).doubleValue();
      }
      // The flag is 1 only when the element-7 total is positive and the element-5 total is exactly
      // zero; e.g. totals 0 and 1200 give 1, totals 300 and 1200 give 0, and with no repeated
      // sections both totals are 0 so the flag is 0.
      double exclimcom = (somma7 > 0 && somma5 == 0) ? 1 : 0;
      result.addElement(new Double(exclimcom));
      somma = 0;
      // Block 2 elements hold field codes rather than amounts, so each is resolved through
      // getDoubleValue; element 4 is totalled here and element 3 in the next loop.
      for(int i=0;i<posizione.getNumeroQuadriMultipli();i++){
        somma += getDoubleValue((String)posizione.getQuadroMultiplo(i,2).elementAt(4));
      }
      result.addElement(new Double(somma));

      somma = 0;
      for(int i=0;i<posizione.getNumeroQuadriMultipli();i++){
        somma += getDoubleValue((String)posizione.getQuadroMultiplo(i,2).elementAt(3));
      }
      result.addElement(new Double(somma));
      // Each D field is copied unchanged into its own element, in the order listed.
      result.addElement(new Double(getDoubleValue("D00101")));
      result.addElement(new Double(getDoubleValue("D00201")));
      result.addElement(new Double(getDoubleValue("D00301")));
      result.addElement(new Double(getDoubleValue("D00401")));
      result.addElement(new Double(getDoubleValue("D00501")));
      result.addElement(new Double(getDoubleValue("D00601")));
      result.addElement(new Double(getDoubleValue("D00701")));
      result.addElement(new Double(getDoubleValue("D00801")));
      result.addElement(new Double(getDoubleValue("D00901")));
      result.addElement(new Double(getDoubleValue("D01001")));
      result.addElement(new Double(getDoubleValue("D00102")));
      result.addElement(new Double(getDoubleValue("D00202")));
      result.addElement(new Double(getDoubleValue("D00302")));
      result.addElement(new Double(getDoubleValue("D00402")));
      result.addElement(new Double(getDoubleValue("D00502")));
      result.addElement(new Double(getDoubleValue("D00602")));
      result.addElement(new Double(getDoubleValue("D00702")));
      result.addElement(new Double(getDoubleValue("D00802")));
      result.addElement(new Double(getDoubleValue("D00902")));
      result.addElement(new Double(getDoubleValue("D01101")));
      result.addElement(new Double(getDoubleValue("D01201")));
      result.addElement(new Double(getDoubleValue("D01301")));
      result.addElement(new Double(getDoubleValue("D01401")));
      result.addElement(new Double(getDoubleValue("D01501")));
      result.addElement(new Double(getDoubleValue("D01601")));
      result.addElement(new Double(getDoubleValue("D01701")));
      result.addElement(new Double(getDoubleValue("D01801")));
      result.addElement(new Double(getDoubleValue("D01901")));
      result.addElement(new Double(getDoubleValue("D02101")));
      result.addElement(new Double(getDoubleValue("D02201")));
      result.addElement(new Double(getDoubleValue("D02301")));
      result.addElement(new Double(getDoubleValue("D02401")));
      result.addElement(new Double(getDoubleValue("D02501")));
      result.addElement(new Double(getDoubleValue("D02601")));
      result.addElement(new Double(getDoubleValue("D02701")));
      result.addElement(new Double(getDoubleValue("D02801")));
      result.addElement(new Double(getDoubleValue("D03001")));
      result.addElement(new Double(getDoubleValue("D03101")));
      result.addElement(new Double(getDoubleValue("D03201")));
      result.addElement(new Double(getDoubleValue("D03301")));
      result.addElement(new Double(getDoubleValue("D03401")));
      // The first three E fields are summed into a single element, while the remaining E fields
      // are copied one element each.
      double s110 = getDoubleValue("E00101") + getDoubleValue("E00201") + getDoubleValue("E00301");
      result.addElement(new Double(s110));
      result.addElement(new Double(getDoubleValue("E00401")));
      result.addElement(new Double(getDoubleValue("E00501")));
      result.addElement(new Double(getDoubleValue("E00601")));
      result.addElement(new Double(getDoubleValue("E00701")));
      result.addElement(new Double(getDoubleValue("E00801")));
      result.addElement(new Double(getDoubleValue("E00901")));
      result.addElement(new Double(getDoubleValue("E01001")));
      result.addElement(new Double(getDoubleValue("E01101")));
      result.addElement(new Double(getDoubleValue("E01201")));
    }catch(Exception e){MetodiUtili.logEccezioni(e);}
    return result;
  }

  /**
   * Picks the territorial cluster from the sections that carry an amount: none means the
   * position's own CodiceCatastale, one means that section's code, several mean their shared
   * cluster, and disagreement or any exception gives 0.
   */
  private int getClusterGenerale(){
    try{
      int numquadri = posizione.getNumeroQuadriMultipli();
      int exMS = 0,x;
      Vector conImportoIl;
      conImportoIl = new Vector();
      // A section counts as carrying an amount when element 5 or 7 of block 0 is not the literal
      // text "0"; since this compares strings, a value such as "0.0" still counts.
      for(int i=0;i<numquadri;i++){
        if(!((String)posizione.getQuadroMultiplo(i,0).elementAt(5)).equals("0") ||
           !((String)posizione.getQuadroMultiplo(i,0).elementAt(7)).equals("0")){
          exMS ++;
          conImportoIl.addElement(new Integer(i));
        }
      }
      // With no sections, or none carrying an amount, the position's CodiceCatastale decides; with
      // exactly one, the field whose code sits at element 0 of block 2 of that section decides.
      if(numquadri == 0 || exMS == 0)
        return CodiceCatastaleModel.getClusterTerritoriale(getValue("CodiceCatastale"));
      else if(conImportoIl.size() == 1)
        return CodiceCatastaleModel.getClusterTerritoriale(getValue((String)posizione.getQuadroMultiplo((Integer)conImportoIl.elementAt(0),2).elementAt(0)));
      else if(conImportoIl.size() > 1){
        // The first recorded section sets the reference cluster, and any later one that differs
        // makes the result 0; e.g. clusters 2, 2, 2 give 2 while 2, 3 give 0.
        x = 0;
        int clusterPrimo = CodiceCatastaleModel.getClusterTerritoriale(getValue((String)posizione.getQuadroMultiplo((Integer)conImportoIl.elementAt(0),2).elementAt(0)));
        // exMS always equals conImportoIl.size(), so the loop visits every recorded section and
        // runs at least once here, leaving x equal to the shared cluster.
        for(int i=1;i<exMS;i++){
          x = CodiceCatastaleModel.getClusterTerritoriale(getValue((String)posizione.getQuadroMultiplo((Integer)conImportoIl.elementAt(i),2).elementAt(0)));
          if(x != clusterPrimo) return 0;
        }
        return x;
      }
    }catch(Exception e){MetodiUtili.logEccezioni(e);}
    // Reached only after an exception, since each branch above returns once the lookups succeed.
    return 0;
  }

  /**
   * Returns a new array of twelve fixed descriptions on every call.
   */
  public String[] getDescrizioniGruppiOmogenei(){
    return new String[]{"Studi di ingegneria di grande dimensione, operanti nei principali campi dell'ingegneria",
                        "Studi di ingegneria di piccolissima dimensione, operanti prevalentemente nel campo edile per il settore privato",
                        "Studi di ingegneria specializzati nelle perizie di stima per banche e compagnie di assicurazioni",
                        "Studi di ingegneria di media dimensione, operanti prevalentemente nel campo civile",
                        "Studi di ingegneria di piccola dimensione, operanti prevalentemente per il settore pubblico",
                        "Studi di ingegneria specializzati nei collaudi",
                        "Studi di ingegneria specializzati nelle perizie giudiziali",
                        "Studi di ingegneria specializzati nei rilievi topografici",
                        "Studi di ingegneria di media dimensione, operanti prevalentemente nel campo edile",
                        "I piu' grandi Studi di Ingegneria",
                        "Studi di ingegneria specializzati in impiantistica",
                        "Studi di ingegneria specializzati nelle consulenze e contenzioso"};

  }

  // REGRESSIONE
  public Vector getRegressione() throws Exception {
    Vector result = new Vector();
    try{
      // clusterGen is assigned here and reused by every cluster-specific piece below and later by
      // getRegressioneEtaP; it is stored as ClusterGenerale and registered with addTerr, unlike
      // the regressors, which go through addRegr.
      clusterGen = getClusterGenerale();
      setValueInGericoModel("ClusterGenerale",clusterGen);
      addTerr(getModel("ClusterGenerale"));

      // Beni is G00101 less X00201 and half of X00101, floored at 0; e.g. 10000, 2000 and 4000
      // give 6000, and a negative outcome becomes 0.
      double b01 = max(0,getDoubleValue("G00101") - getDoubleValue("X00201") - 0.5*getDoubleValue("X00101"));
      result.addElement(new Double(b01));
      setValueInGericoModel("Beni",b01);
      addRegr(getModel("Beni"));
      // Staff cost less a fifth of X00301, floored at 0; e.g. 8000 and 5000 give 7000.
      double s01 = max(0,getDoubleValue("G00201") - 0.2*getDoubleValue("X00301"));
      result.addElement(new Double(s01));
      setValueInGericoModel("SpeseLavDip",s01);
      addRegr(getModel("SpeseLavDip"));
      double s02 = getDoubleValue("G00301");
      result.addElement(new Double(s02));
      setValueInGericoModel("SpeseCollab",s02);
      addRegr(getModel("SpeseCollab"));
      double s03 = 0;
      // Like getAD, the codes at elements 3 and 4 of block 2 are resolved and summed over every
      // section, here into one running total.
      for(int i=0;i<posizione.getNumeroQuadriMultipli();i++){
        double cs04 = getDoubleValue((String)posizione.getQuadroMultiplo(i,2).elementAt(3));
        double cs06 = getDoubleValue((String)posizione.getQuadroMultiplo(i,2).elementAt(4));
        s03 += cs04 + cs06;
      }
      // The sum is reduced by X00401 before taking 30 percent of it; e.g. G00401 = 5000, X00401 =
      // 1000 and a sum of 3000 give 5000 - 1000 - 0.3 * 2000 = 3400, floored at 0.
      s03 = max(0,getDoubleValue("G00401") - getDoubleValue("X00401") - 0.3*(s03-getDoubleValue("X00401")));
      result.addElement(new Double(s03));
      setValueInGericoModel("CompTerzi",s03);
      addRegr(getModel("CompTerzi"));
      double s04 = getDoubleValue("G00501");
      result.addElement(new Double(s04));
      setValueInGericoModel("Consumi",s04);
      addRegr(getModel("Consumi"));
      // A00502 is divided by 100, so 250 enters as 2.5.
      double s05 = getDoubleValue("A00502")/100;
      result.addElement(new Double(s05));
      setValueInGericoModel("NumeroSoci",s05);
      addRegr(getModel("NumeroSoci"));
      double s06 = getDoubleValue("G00601");
      result.addElement(new Double(s06));
      setValueInGericoModel("AltreSpese",s06);
      addRegr(getModel("AltreSpese"));
      // The counts from D00101 to D00801 enter unchanged, each both as a vector element and as a
      // named model value registered through addRegr.
      double e01 = getDoubleValue("D00101");
      result.addElement(new Double(e01));
      setValueInGericoModel("NumeroRilievi",e01);
      addRegr(getModel("NumeroRilievi"));
      double e02 = getDoubleValue("D00201");
      result.addElement(new Double(e02));
      setValueInGericoModel("NumeroProget",e02);
      addRegr(getModel("NumeroProget"));
      double e03 = getDoubleValue("D00301");
      result.addElement(new Double(e03));
      setValueInGericoModel("NumeroMisure",e03);
      addRegr(getModel("NumeroMisure"));
      double e04 = getDoubleValue("D00401");
      result.addElement(new Double(e04));
      setValueInGericoModel("NumeroDirLav",e04);
      addRegr(getModel("NumeroDirLav"));
      double e05 = getDoubleValue("D00501");
      result.addElement(new Double(e05));
      setValueInGericoModel("NumeroCollaudi",e05);
      addRegr(getModel("NumeroCollaudi"));
      double e06 = getDoubleValue("D00601");
      result.addElement(new Double(e06));
      setValueInGericoModel("NumeroPerizie",e06);
      addRegr(getModel("NumeroPerizie"));
      double e07 = getDoubleValue("D00701");
      result.addElement(new Double(e07));
      setValueInGericoModel("NumeroPerizieGiu",e07);
      addRegr(getModel("NumeroPerizieGiu"));
      double e08 = getDoubleValue("D00801");
      result.addElement(new Double(e08));
      setValueInGericoModel("NumeroContensio",e08);
      addRegr(getModel("NumeroContensio"));
      double e200 = 0;
      // Professional age is counted only when ModelloDichiarazione is "1": the key year minus one,
      // less AnnoIscriz, floored at 0; e.g. a gap of 15 years gives 15, and any other model leaves
      // e200 at 0 so every age piece below is 0.
      if (posizione.getCampo("ModelloDichiarazione").getValue().equals("1"))
        e200 = max(0,new Double(posizione.getChiave().getAnno()-1).doubleValue() - getDoubleValue("AnnoIscriz"));
      // EtaProf is stored in the model but not appended to the vector; only the pieces derived
      // from it below are.
      setValueInGericoModel("EtaProf",e200);
      addRegr(getModel("EtaProf"));
      // Each age piece either caps e200 at a threshold or keeps the years beyond one; with e200 =
      // 15, E200_13 is 13 and E200_33 is 0.
      double E200_13 = min(13,e200);
      result.addElement(new Double(E200_13));
      double E200_33 = max(0,e200-33);
      result.addElement(new Double(E200_33));
      // Cluster-specific copies are non-zero only when clusterGen matches; for any other cluster
      // the element is 0 but is still appended, which keeps positions fixed.
      double E200_13_CL3 = 0;
      if(clusterGen == 3)
        E200_13_CL3 = min(13,e200);
      result.addElement(new Double(E200_13_CL3));
      double E200_6 = min(6,e200);
      result.addElement(new Double(E200_6));
      // E200_21 keeps the years between 6 and 27, so with e200 = 15 it is 9 while E200_27 is 0,
      // and the three pieces add back to e200.
      double E200_21 = min(21,max(0,e200-6));
      result.addElement(new Double(E200_21));
      double E200_27 = max(0,e200-27);
      result.addElement(new Double(E200_27));
      double E200_6_CL1 = 0;
      if(clusterGen == 1)
        E200_6_CL1 = min(6,e200);
      result.addElement(new Double(E200_6_CL1));
      double E200_6_CL3 = 0;
      if(clusterGen == 3)
        E200_6_CL3 = min(6,e200);
      result.addElement(new Double(E200_6_CL3));
      // Part-time positions scale the piece by OreSett/40; e.g. 20 weekly hours turn an E200_6 of
      // 6 into 3, while LavDipPieno equal to 1 keeps it whole.
      double E200_6_ORE = (getDoubleValue("LavDipPieno") == 1) ? E200_6 : E200_6*getDoubleValue("OreSett")/40;
      result.addElement(new Double(E200_6_ORE));
      double E200_5 = min(5,e200);
      result.addElement(new Double(E200_5));
      double E200_30 = max(0,e200-30);
      result.addElement(new Double(E200_30));
      double E200_5_CL2 = 0;
      if(clusterGen == 2)
        E200_5_CL2 = E200_5;
      result.addElement(new Double(E200_5_CL2));
      double E200_5_CL5 = 0;
      if(clusterGen == 5)
        E200_5_CL5 = E200_5;
      result.addElement(new Double(E200_5_CL5));
      double E200_5_ORE = (getDoubleValue("LavDipPieno") == 1) ? E200_5 : E200_5*getDoubleValue("OreSett")/40;
      result.addElement(new Double(E200_5_ORE));
      double E200_10 = min(10,e200);
      result.addElement(new Double(E200_10));
      // E200_17 keeps the years between 10 and 27: e200 = 15 gives 5 and e200 = 30 gives 17.
      double E200_17 = max(0,min(17,e200-10));
      result.addElement(new Double(E200_17));
      double E200_10_CL2 = 0;
      if(clusterGen == 2)
        E200_10_CL2 = E200_10;
      result.addElement(new Double(E200_10_CL2));
      double E200_10_CL5 = 0;
      if(clusterGen == 5)
        E200_10_CL5 = E200_10;
      result.addElement(new Double(E200_10_CL5));
      double E200_10_ORE = (getDoubleValue("LavDipPieno") == 1) ? E200_10 : E200_10*getDoubleValue("OreSett")/40;
      result.addElement(new Double(E200_10_ORE));
      double E200_12 = min(12,e200);
      result.addElement(new Double(E200_12));
      // Same banding for years 12 to 34; e200 = 40 gives 12, 22 and 6 across E200_12, this piece
      // and E200_34.
      double E200_22 = max(0,min(22,e200-12));
      result.addElement(new Double(E200_22));
      double E200_34 = max(0,e200-34);
      result.addElement(new Double(E200_34));
      double E200_12_CL3 = 0;
      if(clusterGen == 3)
        E200_12_CL3 = E200_12;
      result.addElement(new Double(E200_12_CL3));
      double E200_12_ORE = (getDoubleValue("LavDipPieno") == 1) ? E200_12 : E200_12*getDoubleValue("OreSett")/40;
      result.addElement(new Double(E200_12_ORE));
      double E200_11 = min(11,e200);
      result.addElement(new Double(E200_11));
      // Years 11 to 36; e200 = 20 gives 11 for E200_11, 9 here and 0 for E200_36.
      double E200_25 = max(0,min(25,e200-11));
      result.addElement(new Double(E200_25));
      double E200_36 = max(0,e200-36);
      result.addElement(new Double(E200_36));
      double E200_11_CL2 = 0;
      if(clusterGen == 2)
        E200_11_CL2 = E200_11;
      result.addElement(new Double(E200_11_CL2));
      double E200_11_CL5 = 0;
      if(clusterGen == 5)
        E200_11_CL5 = E200_11;
      result.addElement(new Double(E200_11_CL5));
      double E200_11_ORE = (getDoubleValue("LavDipPieno") == 1) ? E200_11 : E200_11*getDoubleValue("OreSett")/40;
      result.addElement(new Double(E200_11_ORE));
      double E200_13_ORE = (getDoubleValue("LavDipPieno") == 1) ? E200_13 : E200_13*getDoubleValue("OreSett")/40;
      result.addElement(new Double(E200_13_ORE));
      double E200_13_CL2 = 0;
      if(clusterGen == 2)
        E200_13_CL2 = E200_13;
      result.addElement(new Double(E200_13_CL2));
      double E200_13_CL5 = 0;
      if(clusterGen == 5)
        E200_13_CL5 = E200_13;
      result.addElement(new Double(E200_13_CL5));
      // E200_20 covers years 6 to 26, pairing with E200_6 and E200_26; e200 = 30 splits into 6, 20
      // and 4.
      double E200_20 = max(0,min(20,e200-6));
      result.addElement(new Double(E200_20));
      double E200_26 = max(0,e200-26);
      result.addElement(new Double(E200_26));
      double E200_9 = min(9,e200);
      result.addElement(new Double(E200_9));
      // This piece caps at 26 years above 9, so it covers 9 to 35; e200 = 40 gives 9, 26 and 5
      // across E200_9, this piece and E200_35.
      double E200_26_35 = max(0,min(26,e200-9));
      result.addElement(new Double(E200_26_35));
      double E200_35 = max(0,e200-35);
      result.addElement(new Double(E200_35));
      double E200_9_CL2 = 0;
      if(clusterGen == 2)
        E200_9_CL2 = E200_9;
      result.addElement(new Double(E200_9_CL2));
      double E200_9_CL5 = 0;
      if(clusterGen == 5)
        E200_9_CL5 = E200_9;
      result.addElement(new Double(E200_9_CL5));
      double E200_9_ORE = (getDoubleValue("LavDipPieno") == 1) ? E200_9 : E200_9*getDoubleValue("OreSett")/40;
      result.addElement(new Double(E200_9_ORE));
      double E200_4 = min(4,e200);
      result.addElement(new Double(E200_4));
      // Capped at 23 years above 4, so it covers years 4 to 27; e200 = 10 gives 6.
      double E200_27_4 = max(0,min(23,e200-4));
      result.addElement(new Double(E200_27_4));
      double E200_4_CL2 = 0;
      if(clusterGen == 2)
        E200_4_CL2 = E200_4;
      result.addElement(new Double(E200_4_CL2));
      double E200_4_CL5 = 0;
      if(clusterGen == 5)
        E200_4_CL5 = E200_4;
      result.addElement(new Double(E200_4_CL5));
      double E200_4_ORE = (getDoubleValue("LavDipPieno") == 1) ? E200_4 : E200_4*getDoubleValue("OreSett")/40;
      result.addElement(new Double(E200_4_ORE));
      // Capped at 34 years above 6, covering years 6 to 40 alongside E200_6 and E200_40; e200 = 45
      // gives 6, 34 and 5.
      double E200_40_6 = max(0,min(34,e200-6));
      result.addElement(new Double(E200_40_6));
      double E200_40 = max(0,e200-40);
      result.addElement(new Double(E200_40));
      double E200_6_CL2 = 0;
      if(clusterGen == 2)
        E200_6_CL2 = E200_6;
      result.addElement(new Double(E200_6_CL2));
      double E200_6_CL5 = 0;
      if(clusterGen == 5)
        E200_6_CL5 = E200_6;
      result.addElement(new Double(E200_6_CL5));
    }catch(Exception e){MetodiUtili.logEccezioni(e);}
    return result;
  }

  /**
   * Same layout as getRegressione, but the fifteen non-age regressors are 0 and nothing is written
   * to the model; clusterGen is taken as the last getRegressione call left it, so calling this
   * first uses whatever value the field held before.
   */
  public Vector getRegressioneEtaP() throws Exception {
    Vector result = new Vector();
    try{
      result.addElement(new Double(0)); // Beni
      result.addElement(new Double(0)); // SpeseLavDip
      result.addElement(new Double(0)); // SpeseCollab
      result.addElement(new Double(0)); // CompTerzi
      result.addElement(new Double(0)); // Consumi
      result.addElement(new Double(0)); // NumeroSoci
      result.addElement(new Double(0)); // AltreSpese
      result.addElement(new Double(0)); // NumeroRilievi
      result.addElement(new Double(0)); // NumeroProget
      result.addElement(new Double(0)); // NumeroMisure
      result.addElement(new Double(0)); // NumeroDirLav
      result.addElement(new Double(0)); // NumeroCollaudi
      result.addElement(new Double(0)); // NumeroPerizie
      result.addElement(new Double(0)); // NumeroPerizieGiu
      result.addElement(new Double(0)); // NumeroContensio
      // e200 follows the same rule as getRegressione, so every age piece below equals the matching
      // element there.
      double e200 = 0;
      if (posizione.getCampo("ModelloDichiarazione").getValue().equals("1"))
        e200 = max(0,new Double(posizione.getChiave().getAnno()-1).doubleValue() - getDoubleValue("AnnoIscriz"));
      double E200_13 = min(13,e200);
      result.addElement(new Double(E200_13));
      double E200_33 = max(0,e200-33);
      result.addElement(new Double(E200_33));
      double E200_13_CL3 = 0;
      if(clusterGen == 3)
        E200_13_CL3 = min(13,e200);
      result.addElement(new Double(E200_13_CL3));
      double E200_6 = min(6,e200);
      result.addElement(new Double(E200_6));
      double E200_21 = min(21,max(0,e200-6));
      result.addElement(new Double(E200_21));
      double E200_27 = max(0,e200-27);
      result.addElement(new Double(E200_27));
      double E200_6_CL1 = 0;
      if(clusterGen == 1)
        E200_6_CL1 = min(6,e200);
      result.addElement(new Double(E200_6_CL1));
      double E200_6_CL3 = 0;
      if(clusterGen == 3)
        E200_6_CL3 = min(6,e200);
      result.addElement(new Double(E200_6_CL3));
      // The same OreSett/40 scaling applies as in getRegressione, so a 20-hour position again
      // halves each scaled piece.
      double E200_6_ORE = (getDoubleValue("LavDipPieno") == 1) ? E200_6 : E200_6*getDoubleValue("OreSett")/40;
      result.addElement(new Double(E200_6_ORE));
      double E200_5 = min(5,e200);
      result.addElement(new Double(E200_5));
      double E200_30 = max(0,e200-30);
      result.addElement(new Double(E200_30));
      double E200_5_CL2 = 0;
      if(clusterGen == 2)
        E200_5_CL2 = E200_5;
      result.addElement(new Double(E200_5_CL2));
      double E200_5_CL5 = 0;
      if(clusterGen == 5)
        E200_5_CL5 = E200_5;
      result.addElement(new Double(E200_5_CL5));
      double E200_5_ORE = (getDoubleValue("LavDipPieno") == 1) ? E200_5 : E200_5*getDoubleValue("OreSett")/40;
      result.addElement(new Double(E200_5_ORE));
      double E200_10 = min(10,e200);
      result.addElement(new Double(E200_10));
      double E200_17 = max(0,min(17,e200-10));
      result.addElement(new Double(E200_17));
      double E200_10_CL2 = 0;
      if(clusterGen == 2)
        E200_10_CL2 = E200_10;
      result.addElement(new Double(E200_10_CL2));
      double E200_10_CL5 = 0;
      if(clusterGen == 5)
        E200_10_CL5 = E200_10;
      result.addElement(new Double(E200_10_CL5));
      double E200_10_ORE = (getDoubleValue("LavDipPieno") == 1) ? E200_10 : E200_10*getDoubleValue("OreSett")/40;
      result.addElement(new Double(E200_10_ORE));
      double E200_12 = min(12,e200);
      result.addElement(new Double(E200_12));
      double E200_22 = max(0,min(22,e200-12));
      result.addElement(new Double(E200_22));
      double E200_34 = max(0,e200-34);
      result.addElement(new Double(E200_34));
      double E200_12_CL3 = 0;
      if(clusterGen == 3)
        E200_12_CL3 = E200_12;
      result.addElement(new Double(E200_12_CL3));
      double E200_12_ORE = (getDoubleValue("LavDipPieno") == 1) ? E200_12 : E200_12*getDoubleValue("OreSett")/40;
      result.addElement(new Double(E200_12_ORE));
      double E200_11 = min(11,e200);
      result.addElement(new Double(E200_11));
      double E200_25 = max(0,min(25,e200-11));
      result.addElement(new Double(E200_25));
      double E200_36 = max(0,e200-36);
      result.addElement(new Double(E200_36));
      double E200_11_CL2 = 0;
      if(clusterGen == 2)
        E200_11_CL2 = E200_11;
      result.addElement(new Double(E200_11_CL2));
      double E200_11_CL5 = 0;
      if(clusterGen == 5)
        E200_11_CL5 = E200_11;
      result.addElement(new Double(E200_11_CL5));
      double E200_11_ORE = (getDoubleValue("LavDipPieno") == 1) ? E200_11 : E200_11*getDoubleValue("OreSett")/40;
      result.addElement(new Double(E200_11_ORE));
      double E200_13_ORE = (getDoubleValue("LavDipPieno") == 1) ? E200_13 : E200_13*getDoubleValue("OreSett")/40;
      result.addElement(new Double(E200_13_ORE));
      double E200_13_CL2 = 0;
      if(clusterGen == 2)
        E200_13_CL2 = E200_13;
      result.addElement(new Double(E200_13_CL2));
      double E200_13_CL5 = 0;
      if(clusterGen == 5)
        E200_13_CL5 = E200_13;
      result.addElement(new Double(E200_13_CL5));
      double E200_20 = max(0,min(20,e200-6));
      result.addElement(new Double(E200_20));
      double E200_26 = max(0,e200-26);
      result.addElement(new Double(E200_26));
      double E200_9 = min(9,e200);
      result.addElement(new Double(E200_9));
      double E200_26_35 = max(0,min(26,e200-9));
      result.addElement(new Double(E200_26_35));
      double E200_35 = max(0,e200-35);
      result.addElement(new Double(E200_35));
      double E200_9_CL2 = 0;
      if(clusterGen == 2)
        E200_9_CL2 = E200_9;
      result.addElement(new Double(E200_9_CL2));
      double E200_9_CL5 = 0;
      if(clusterGen == 5)
        E200_9_CL5 = E200_9;
      result.addElement(new Double(E200_9_CL5));
      double E200_9_ORE = (getDoubleValue("LavDipPieno") == 1) ? E200_9 : E200_9*getDoubleValue("OreSett")/40;
      result.addElement(new Double(E200_9_ORE));
      double E200_4 = min(4,e200);
      result.addElement(new Double(E200_4));
      double E200_27_4 = max(0,min(23,e200-4));
      result.addElement(new Double(E200_27_4));
      double E200_4_CL2 = 0;
      if(clusterGen == 2)
        E200_4_CL2 = E200_4;
      result.addElement(new Double(E200_4_CL2));
      double E200_4_CL5 = 0;
      if(clusterGen == 5)
        E200_4_CL5 = E200_4;
      result.addElement(new Double(E200_4_CL5));
      double E200_4_ORE = (getDoubleValue("LavDipPieno") == 1) ? E200_4 : E200_4*getDoubleValue("OreSett")/40;
      result.addElement(new Double(E200_4_ORE));
      double E200_40_6 = max(0,min(34,e200-6));
      result.addElement(new Double(E200_40_6));
      double E200_40 = max(0,e200-40);
      result.addElement(new Double(E200_40));
      double E200_6_CL2 = 0;
      if(clusterGen == 2)
        E200_6_CL2 = E200_6;
      result.addElement(new Double(E200_6_CL2));
      double E200_6_CL5 = 0;
      if(clusterGen == 5)
        E200_6_CL5 = E200_6;
      result.addElement(new Double(E200_6_CL5));
    }catch(Exception e){MetodiUtili.logEccezioni(e);}
    return result;
  }



}
