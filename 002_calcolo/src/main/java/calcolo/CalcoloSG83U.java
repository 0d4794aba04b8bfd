/*
 * Turns the data of a Posizione into the positional vectors that feed a regression. getAD sums
 * columns of each multiple quadro's first row, reads single D and E fields, and derives
 * exclusivity flags and a coherence check from the E groups. getRegressione builds derived cost
 * and count variables. It appends each one to its result vector and also stores it with
 * setValueInGericoModel before registering it with addRegr(getModel(name)). Both methods catch any
 * exception, log it and return whatever was appended so far, so consumers that index by position
 * can receive a shorter vector.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSG83U extends Calcolo {

  public CalcoloSG83U(Posizione posizione) {
   super(posizione);
  }

  public CalcoloSG83U(Posizione posizione, Object[] dati) {
    super(posizione, dati);
  }

  /**
  * Restituisce un vector contenente: i totali calcolati a partire dai dati dei quadri multipli
  * e i dati dei quadri singoli utilizzati nei calcoli della regressione.
  */
  public Vector getAD(){
    // On success getAD yields 42 values: sums 0 to 5, D fields 6 to 20, E-derived rows 21 to 37,
    // the flags A15, A17 and A20 at 38 to 40, and the coherence check at 41.
    Vector righe = new Vector();
    try{
      double rga4=0;
      double rga5=0;
      double rga6=0;
      double rgc4=0;
      double rgc5=0;
      double rgc6=0;

      // The count is held as a double, and the int index is compared against it.
      double nqm = posizione.getNumeroQuadriMultipli();

      // Each multiple quadro contributes its row 0, whose elements are Strings parsed with
      // Double.valueOf. Columns 4 to 6 feed rga4 to rga6 and columns 12 to 14 feed rgc4 to rgc6. A
      // non-numeric cell throws before anything is appended, so the method then returns an empty
      // vector.
      for(int r=0;r < nqm; r++){
        rga4+=Double.valueOf((String)posizione.getQuadroMultiplo(r,0).elementAt(4)).doubleValue();
        rga5+=Double.valueOf((String)posizione.getQuadroMultiplo(r,0).elementAt(5)).doubleValue();
        rga6+=Double.valueOf((String)posizione.getQuadroMultiplo(r,0).elementAt(6)).doubleValue();
        rgc4+=Double.valueOf((String)posizione.getQuadroMultiplo(r,0).elementAt(12)).doubleValue();
        rgc5+=Double.valueOf((String)posizione.getQuadroMultiplo(r,0).elementAt(13)).doubleValue();
        rgc6+=Double.valueOf((String)posizione.getQuadroMultiplo(r,0).elementAt(14)).doubleValue();
      }
      righe.addElement(new Double(rga4));
      // se nessuno dei campi da E02901 a E03301 e' valorizzato, azzera la rga5
      rga5 = (getDoubleValue("E02901") > 0
              || getDoubleValue("E03001") > 0
              || getDoubleValue("E03101") > 0
              || getDoubleValue("E03201") > 0
              || getDoubleValue("E03301") > 0  )? rga5:0;
      righe.addElement(new Double(rga5));
      righe.addElement(new Double(rga6));
      righe.addElement(new Double(rgc4));
      righe.addElement(new Double(rgc5));
      righe.addElement(new Double(rgc6));
      righe.addElement(new Double(getDoubleValue("D02901")));
      righe.addElement(new Double(getDoubleValue("D03101")));
      righe.addElement(new Double(getDoubleValue("D03201")));
      righe.addElement(new Double(getDoubleValue("D03301")));
      righe.addElement(new Double(getDoubleValue("D03401")));
      righe.addElement(new Double(getDoubleValue("D03802")));
      righe.addElement(new Double(getDoubleValue("D03902")));
      righe.addElement(new Double(getDoubleValue("D04002")));
      righe.addElement(new Double(getDoubleValue("D04102")));
      righe.addElement(new Double(getDoubleValue("D04501")));
      righe.addElement(new Double(getDoubleValue("D04701")));
      righe.addElement(new Double(getDoubleValue("D04801")));
      righe.addElement(new Double(getDoubleValue("D04901")));
      righe.addElement(new Double(getDoubleValue("D05301") + getDoubleValue("D05401")));
      righe.addElement(new Double(getDoubleValue("D05801")));

      // --- calcoli su E
      double totaleE= getDoubleValue("E01501")+getDoubleValue("E01502")
                    + getDoubleValue("E01601")+getDoubleValue("E01602")
                + getDoubleValue("E01701")+getDoubleValue("E01702")+getDoubleValue("E01801")+getDoubleValue("E01802")+getDoubleValue("E01901")+getDoubleValue("E01902")
                + getDoubleValue("E02001")+getDoubleValue("E02002")
                + getDoubleValue("E02101")
                + getDoubleValue("E02201")
                + getDoubleValue("E02301")+getDoubleValue("E02302")
                + getDoubleValue("E02401")+getDoubleValue("E02402")
                + getDoubleValue("E02501")
                + getDoubleValue("E02601")+getDoubleValue("E02602")
                + getDoubleValue("E02701")+getDoubleValue("E02702")
                + getDoubleValue("E02801")+getDoubleValue("E02802")
                + getDoubleValue("E02901")+getDoubleValue("E03001")+getDoubleValue("E03101")+getDoubleValue("E03201")+getDoubleValue("E03301")
                + getDoubleValue("E03401")+getDoubleValue("E03402")
                + getDoubleValue("E03501")+getDoubleValue("E03502")
                + getDoubleValue("E03601")+getDoubleValue("E03602")
                + getDoubleValue("E03701")+getDoubleValue("E03702")
                + getDoubleValue("E03801")
                + getDoubleValue("E03901")+getDoubleValue("E03902")
                + getDoubleValue("E04001")
                + getDoubleValue("E04101")+getDoubleValue("E04102")
                + getDoubleValue("E04201")+getDoubleValue("E04202");

      // A15 is 1 only when the E015 pair is positive and makes up the whole of totaleE. Example:
      // E01501 = 2 and E01502 = 1 with every other E field at 0 give B15 = totaleE = 3, so A15 =
      // 1. Adding E02101 = 1 raises totaleE to 4, so A15 becomes 0. A17, A20 and A39 follow the
      // same rule for their own groups.
      double B15 = getDoubleValue("E01501")+getDoubleValue("E01502");
      double A15 = (B15 > 0 && B15 == totaleE) ? 1: 0;
      double B17 = getDoubleValue("E01701")+getDoubleValue("E01702")
                   +getDoubleValue("E01801")+getDoubleValue("E01802")
                   +getDoubleValue("E01901")+getDoubleValue("E01902");
      double A17 = (B17 >0 && B17 == totaleE) ? 1: 0;
      double B20 = getDoubleValue("E02001")+getDoubleValue("E02002");
      double A20 = (B20 > 0 && B20 == totaleE) ? 1: 0;
      double B39 = getDoubleValue("E03901")+getDoubleValue("E03902");
      double A39 = (B39 > 0 && B39 == totaleE) ? 1: 0;

      // rga7 to rga9 carry D07601 to D07801 only when the E015 group is exclusive; otherwise they
      // are 0.
      double rga7 = (A15* getDoubleValue("D07601")) ;
      righe.addElement(new Double(rga7 ));

      double rga8 = (A15* getDoubleValue("D07701")) ;
      righe.addElement(new Double(rga8));
      double rga9 = (A15* getDoubleValue("D07801")) ;
      righe.addElement(new Double(rga9));
      // B15 is split into an exclusive part and a non-exclusive part, so at most one of rga10 and
      // rga11 is nonzero, and their sum is always B15.
      double rga10 = B15*A15;
      righe.addElement(new Double(rga10));
      double rga11 = B15*(1-A15);
      righe.addElement(new Double(rga11));
      double B16 = getDoubleValue("E01601")+getDoubleValue("E01602");
      righe.addElement(new Double( B16 ));

      // The same exclusive and non-exclusive split is applied to the six E017 to E019 fields
      // summed in B17.
      righe.addElement(new Double(B17*A17));
      righe.addElement(new Double(B17*(1-A17)));
      // The E020 pair is added unsplit; its exclusivity appears only through the A20 flag at index
      // 40.
      righe.addElement( new Double(    getDoubleValue("E02001")+getDoubleValue("E02002")  )  );
      righe.addElement(new Double(getDoubleValue("E02101"))  );
      righe.addElement(new Double(getDoubleValue("E02401"))  );

      double A31 = getDoubleValue("E02901")+getDoubleValue("E03001")
                    + getDoubleValue("E03101")+getDoubleValue("E03201")
                    + getDoubleValue("E03301");
      // The row and the A31 > 0 test in the coherence check both use the value returned by min,
      // not the raw sum of E029 to E033.
      A31 = min(2,A31);
      righe.addElement(new Double(A31));
      double A34 = getDoubleValue("E03601")+getDoubleValue("E03602");
      A34 = min(2,A34);
      righe.addElement(new Double(A34));

      righe.addElement(new Double(  getDoubleValue("E03801")  ));

      // B39 is split like B15 and B17, using A39; A39 itself is not appended as a flag.
      righe.addElement(new Double(B39*A39));
      righe.addElement(new Double(B39*(1-A39)));

      double B43 = getDoubleValue("E04101")+getDoubleValue("E04102");
      righe.addElement(new Double(B43));

      righe.addElement(new Double(A15));
      righe.addElement(new Double(A17));
      righe.addElement(new Double(A20));

      // controlli di coerenza: vale 1 se e' valorizzato piu' di un gruppo di campi E
      double controlloE0209 = 0;
      controlloE0209 += (B15 > 0) ? 1 :0;
      controlloE0209 += (B16 > 0) ? 1 :0;
      controlloE0209 += (B17 > 0) ? 1 :0;
      controlloE0209 += (B20 > 0) ? 1 :0;
      controlloE0209 += (getDoubleValue("E02101") > 0) ? 1 :0;
      controlloE0209 += (getDoubleValue("E02201") > 0) ? 1 :0;
      controlloE0209 += (getDoubleValue("E02301")+getDoubleValue("E02302") > 0) ? 1 :0;
      controlloE0209 += (getDoubleValue("E02401")+getDoubleValue("E02402") > 0) ? 1 :0;
      controlloE0209 += (getDoubleValue("E02501")  > 0) ? 1 :0;
      controlloE0209 += (getDoubleValue("E02601")+getDoubleValue("E02602") > 0) ? 1 :0;
      controlloE0209 += (getDoubleValue("E02701")+getDoubleValue("E02702") > 0) ? 1 :0;
      controlloE0209 += (getDoubleValue("E02801")+getDoubleValue("E02802") > 0) ? 1 :0;
      controlloE0209 += (A31 > 0) ? 1 :0;
      controlloE0209 += (getDoubleValue("E03401")+getDoubleValue("E03402") > 0) ? 1 :0;
      controlloE0209 += (getDoubleValue("E03501")+getDoubleValue("E03502") > 0) ? 1 :0;
      controlloE0209 += (A34 > 0) ? 1 :0;
      controlloE0209 += (getDoubleValue("E03701")+getDoubleValue("E03702") > 0) ? 1 :0;
      controlloE0209 += (getDoubleValue("E03801")  > 0) ? 1 :0;
      controlloE0209 += (B39 > 0) ? 1 :0;
      controlloE0209 += (getDoubleValue("E04001")  > 0) ? 1 :0;
      controlloE0209 += (B43 > 0) ? 1 :0;
      controlloE0209 += (getDoubleValue("E04201")+getDoubleValue("E04202") > 0) ? 1 :0;
      controlloE0209 =(controlloE0209 >  1) ? 1 :0;

      righe.addElement(new Double(controlloE0209));
    }catch (Exception e){
         MetodiUtili.logEccezioni(e);
    }

    return righe;
  }
  
  /**
   * The array initializer builds a new 12-element array on each call, so a caller can change it
   * without affecting later calls.
   */
  public String[] getDescrizioniGruppiOmogenei(){
    String[] descr={
      "Gestione di campi da tennis",
      "Gestione di palestre con offerta differenziata di attivita' sportive",
      "Gestione di palestre di medie dimensioni",
      "Gestione di palestre di piccole dimensioni",
      "Gestione di piste da motociclismo/motocross/go-cart",
      "Noleggio di impianti di calcetto/basket/pallavolo",
      "Gestione di campi da golf",
      "Gestione di centri di equitazione/maneggi",
      "Gestione di impianti polisportivi",
      "Gestione di piscine",
      "Gestione di impianti con piste di pattinaggio/hockey sul ghiaccio",
      "Gestione di complessi sportivi di grandi dimensioni"};
    
   return descr;
  }

  public Vector getRegressione() {
    // On success the vector has 16 values: 0 to 7 are the cost and staff variables, 8 to 10 the
    // multiple-quadro totals, and 11 to 15 the E counts. CalcoloSG83UAS rescales index 4 and
    // indexes 8 to 10 of a regression vector by position, so this order must stay stable.
    Vector rgsRegr = new Vector();
    try{
    
      double CvProd = max(getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") -
                           getDoubleValue("F00501"), 0);
      rgsRegr.addElement(new Double(CvProd));
      setValueInGericoModel("CvProd",CvProd);
      addRegr(getModel("CvProd"));

      // Each Cv variant extends the previous one. CvAcq adds F01301 to the CvProd terms, and
      // CvLavDip further adds F01201 and X00201 and subtracts X00101.
      double CvAcq = max(getDoubleValue("F00101") + getDoubleValue("F00901")
                         + getDoubleValue("F01001") +
                         getDoubleValue("F01301") -
                         getDoubleValue("F00501"), 0);
      rgsRegr.addElement(new Double(CvAcq));
      setValueInGericoModel("CvAcq",CvAcq);
      addRegr(getModel("CvAcq"));

      double CvLavDip = max(getDoubleValue("F00101") + getDoubleValue("F00901") +
                            getDoubleValue("F01001") +
                            getDoubleValue("F01201") + getDoubleValue("F01301") +
                            getDoubleValue("X00201") - getDoubleValue("F00501") -
                            getDoubleValue("X00101"), 0);
      rgsRegr.addElement(new Double(CvLavDip));
      setValueInGericoModel("CvLavDip",CvLavDip);
      addRegr(getModel("CvLavDip"));

      // SpAcqLavDip does not go through max, so it can be negative. It always equals speseLD plus
      // spese2 below.
      double SpAcqLavDip = getDoubleValue("F01201") + getDoubleValue("F01301") +
                      getDoubleValue("X00201") - getDoubleValue("X00101");
      rgsRegr.addElement(new Double(SpAcqLavDip));
      setValueInGericoModel("SpAcqLavDip",SpAcqLavDip);
      addRegr(getModel("SpAcqLavDip"));

      // The vector receives the square root, but the model receives the raw F01101 under Beni. A
      // value of 0 or less yields 0 rather than taking the square root of a negative number.
      double pleBeni = getDoubleValue("F01101") > 0 ? Math.sqrt(getDoubleValue("F01101")) : 0;
      rgsRegr.addElement(new Double(pleBeni));
      setValueInGericoModel("Beni",getDoubleValue("F01101"));
      addRegr(getModel("Beni"));

      double speseLD = getDoubleValue("F01201") + getDoubleValue("X00201") -
                      getDoubleValue("X00101");
      rgsRegr.addElement(new Double(speseLD));
      setValueInGericoModel("SpeseLavDip",speseLD);
      addRegr(getModel("SpeseLavDip"));

      double spese2 = getDoubleValue("F01301");
      rgsRegr.addElement(new Double(spese2));
      setValueInGericoModel("SpesAcquServ",spese2);
      addRegr(getModel("SpesAcquServ"));      

      // When A01101 is nonzero, it counts one less than its value. Example: A00701 = 2 and A00901
      // = 1 give 3 when A01101 = 0, and 5 when A01101 = 3.
      double pleSociPrevAsso = getDoubleValue("A01101") == 0 ?
                                 getDoubleValue("A00701") + getDoubleValue("A00901") :
                                 getDoubleValue("A00701")+ getDoubleValue("A00901") +
                                 getDoubleValue("A01101") -1;
      rgsRegr.addElement(new Double(pleSociPrevAsso));
      // The model receives the value cast to int, which truncates any fraction; the vector keeps
      // the double.
      setValueInGericoModel("SociPrevAssoPrevCollFami",(int)pleSociPrevAsso);
      addRegr(getModel("SociPrevAssoPrevCollFami"));
      

      double pleS1 = 0;
      double pleS2 = 0;
      double pleS3 = 0;
      double Sb7 = posizione.getNumeroQuadriMultipli();
      // The loop reads the same row 0 of each multiple quadro as getAD, but it uses columns 6, 11
      // and 12.
      for (int i = 0; i < Sb7; i++) {
        pleS1 += Double.valueOf((String)posizione.getQuadroMultiplo(i, 0).elementAt(6)).doubleValue();
        pleS2 += Double.valueOf((String)posizione.getQuadroMultiplo(i, 0).elementAt(11)).doubleValue();
        pleS3 += Double.valueOf((String)posizione.getQuadroMultiplo(i, 0).elementAt(12)).doubleValue();
      }

      rgsRegr.addElement(new  Double(pleS1));
      // This variable and the following count variables go to the model truncated by an int cast,
      // so 2.7 is stored as 2 while the vector holds 2.7.
      setValueInGericoModel("TotaDestEsclAllFisiSporCope",(int)pleS1);
      addRegr(getModel("TotaDestEsclAllFisiSporCope"));

      rgsRegr.addElement(new Double(pleS2));
      setValueInGericoModel("TotaDestEsclCope",(int)pleS2);
      addRegr(getModel("TotaDestEsclCope"));

      // pleS3 enters only through this sum and is never stored on its own.
      rgsRegr.addElement(new Double(pleS2 + pleS3));
      setValueInGericoModel("TotaDestBar",(int)(pleS2 + pleS3));
      addRegr(getModel("TotaDestBar"));

      // The four E017 and E018 fields form one variable, and the E019 pair forms the next;
      // together they match B17 in getAD.
      rgsRegr.addElement(new Double(getDoubleValue("E01701") +
      getDoubleValue("E01702") + getDoubleValue("E01801") +
      getDoubleValue("E01802")));
      setValueInGericoModel("NumeVascFinoMetrChiu",(int)(getDoubleValue("E01701") +
          getDoubleValue("E01702") + getDoubleValue("E01801") +
          getDoubleValue("E01802")));
      addRegr(getModel("NumeVascFinoMetrChiu"));

      rgsRegr.addElement(new Double(getDoubleValue("E01901") +
                                 getDoubleValue("E01902")));
      setValueInGericoModel("NumeVascOltrMetrChiu",(int)(getDoubleValue("E01901") +
                             getDoubleValue("E01902")));
      addRegr(getModel("NumeVascOltrMetrChiu"));

      rgsRegr.addElement(new Double(getDoubleValue("E02001") +
                                    getDoubleValue("E02002")));
      setValueInGericoModel("CampCalcBaskPallAll",(int)(getDoubleValue("E02001") +
          getDoubleValue("E02002")));
      addRegr(getModel("CampCalcBaskPallAll"));

      // E03902 comes before E03901, which places them at positions 14 and 15.
      rgsRegr.addElement(new Double(getDoubleValue("E03902")));
      setValueInGericoModel("CampTennAllApe",(int)(getDoubleValue("E03902")));

      addRegr(getModel("CampTennAllApe"));

      rgsRegr.addElement(new Double(getDoubleValue("E03901")));
      setValueInGericoModel("CampTennAllChiu",(int)(getDoubleValue("E03901")));
      addRegr(getModel("CampTennAllChiu"));

    }catch(Exception e){
        MetodiUtili.logEccezioni(e);
    }
    return rgsRegr;
  }
  
}
