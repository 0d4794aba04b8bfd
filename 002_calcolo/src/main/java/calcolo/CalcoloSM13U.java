/*
 * Builds the input vectors for a computation with no territorial cluster: getAD returns 35
 * entries, mostly 0/1 flags derived from coded B values followed by raw D values, and
 * getRegressione returns three regressors, each also stored under a name and added as a model.
 * Entry positions follow append order, so reordering any addElement shifts the rest. Both methods
 * catch and log every exception themselves, so although they declare throws Exception they return
 * a partial vector on failure instead of throwing.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM13U extends Calcolo {


  public CalcoloSM13U (Posizione pos){
    super(pos);
  }


  public CalcoloSM13U (Posizione pos, Object[] clusterModels){
    super(pos,clusterModels);
  }

  public Vector getAD() throws Exception{
    Vector res = new Vector();
    try{
      double PotenzialiStrutAs;
      // B00401 becomes two separate indicators, one for code 1 and one for code 2; any other code
      // gives 0 in both.
      PotenzialiStrutAs = (getDoubleValue("B00401")==1 ? 1 : 0);
      res.addElement(new Double(PotenzialiStrutAs));
      PotenzialiStrutAs = (getDoubleValue("B00401")==2 ? 1 : 0);
      res.addElement(new Double(PotenzialiStrutAs));
      res.addElement(new Double(getDoubleValue("B00501")));
      res.addElement(new Double(getDoubleValue("B00601")));
      res.addElement(new Double(getDoubleValue("B00701")));
      res.addElement(new Double(getDoubleValue("B01601")));
      // This flag covers B01301 codes 1 to 3 together and the next two single out 1 and 2, so a
      // code of 3 sets only this group flag.
      PotenzialiStrutAs = (getDoubleValue("B01301")==1||
                           getDoubleValue("B01301")==2||
                           getDoubleValue("B01301")==3 ?
                           1 : 0);
      res.addElement(new Double(PotenzialiStrutAs));
      PotenzialiStrutAs = (getDoubleValue("B01301")==1 ?
                           1 : 0);
      res.addElement(new Double(PotenzialiStrutAs));
      PotenzialiStrutAs = (getDoubleValue("B01301")==2 ?
                           1 : 0);
      res.addElement(new Double(PotenzialiStrutAs));
      PotenzialiStrutAs = (getDoubleValue("B01401")==3 ?
                           1 : 0);
      res.addElement(new Double(PotenzialiStrutAs));
      PotenzialiStrutAs = (getDoubleValue("B01401")==5 ?
                           1 : 0);
      res.addElement(new Double(PotenzialiStrutAs));
      PotenzialiStrutAs = (getDoubleValue("B01401")==8 ?
                           1 : 0);
      res.addElement(new Double(PotenzialiStrutAs));
      PotenzialiStrutAs = (getDoubleValue("B01401")==10 ?
                           1 : 0);
      res.addElement(new Double(PotenzialiStrutAs));
      // Group flag for B01401 in 1–6, 9 or 10; with the 7-or-8 flag below, exactly one of the two
      // is 1 for any code from 1 to 10 and both are 0 otherwise, while codes 3, 5, 8 and 10 also
      // have their own flags above.
      PotenzialiStrutAs = (getDoubleValue("B01401")==1||
                           getDoubleValue("B01401")==2||
                           getDoubleValue("B01401")==3||
                           getDoubleValue("B01401")==4||
                           getDoubleValue("B01401")==5||
                           getDoubleValue("B01401")==6||
                           getDoubleValue("B01401")==9||
                           getDoubleValue("B01401")==10 ?
                           1 : 0);
      res.addElement(new Double(PotenzialiStrutAs));
      PotenzialiStrutAs = (getDoubleValue("B01401")==7||
                           getDoubleValue("B01401")==8 ?
                           1 : 0);
      res.addElement(new Double(PotenzialiStrutAs));
      res.addElement(new Double(getDoubleValue("D00301")));
      res.addElement(new Double(getDoubleValue("D00401")));
      res.addElement(new Double(getDoubleValue("D00501")));
      res.addElement(new Double(getDoubleValue("D00601")));
      res.addElement(new Double(getDoubleValue("D00701")));
      res.addElement(new Double(getDoubleValue("D00801")));
      res.addElement(new Double(getDoubleValue("D00901")));
      res.addElement(new Double(getDoubleValue("D01001")));
      res.addElement(new Double(getDoubleValue("D01101")));
      res.addElement(new Double(getDoubleValue("D01201")));
      res.addElement(new Double(getDoubleValue("D01301")));
      res.addElement(new Double(getDoubleValue("D01401")));
      res.addElement(new Double(getDoubleValue("D01501")));
      res.addElement(new Double(getDoubleValue("D01601")));
      res.addElement(new Double(getDoubleValue("D01801")));
      res.addElement(new Double(getDoubleValue("D01901")));
      res.addElement(new Double(getDoubleValue("D02001")));
      // D02601 is appended before D02401; keep this order since positions carry the meaning.
      res.addElement(new Double(getDoubleValue("D02601")));
      res.addElement(new Double(getDoubleValue("D02401")));
      res.addElement(new Double(getDoubleValue("D03901")));

    }
    catch(Exception e){
      MetodiUtili.logEccezioni(e);
    }
    return  res;
  }



  public String[] getDescrizioniGruppiOmogenei(){
    return new String[]{
            "Punti vendita localizzati in centro commerciale",
            "Chioschi",
            "Edicole con assortimento turistico",
            "Edicole cartolerie",
            "Edicole localizzate all'interno di strutture ad alta intensita' di traffico",
            "Edicole stagionali",
            "Fumetterie",
            "Negozi con assortimento tradizionale"
    };
  }



  /**
   * Order is Cv, SpeseLavDip, CvLavDip; each is appended, stored under its name and its model
   * added before the next is computed.
   */
  public Vector getRegressione() throws Exception{
    Vector res = new Vector();
    try {

      // F00101 + F00901 − F00501, never below 0 through max.
      double cv = max(
              getDoubleValue("F00101")+
              getDoubleValue("F00901")-
              getDoubleValue("F00501"),
              0);
      res.addElement(new Double(cv));
      setValueInGericoModel("Cv",cv);
      addRegr(getModel("Cv"));

      // Unlike CalcoloSM12U, F01301 is added into this labour value rather than into a separate
      // regressor.
      double SpeseLavDip = getDoubleValue("F01201") -
      getDoubleValue("X00101") +
      getDoubleValue("X00201") +
      getDoubleValue("F01301");
      res.addElement(new Double(SpeseLavDip));
      setValueInGericoModel("SpeseLavDip",SpeseLavDip);
      addRegr(getModel("SpeseLavDip"));

      // Sum of the two preceding regressors, e.g. cv 1000 and SpeseLavDip 500 give 1500; it must
      // come after both because it reuses their locals.
      double CvLavDip= cv + SpeseLavDip;
      res.addElement(new Double(CvLavDip));
      setValueInGericoModel("CvLavDip", CvLavDip);
      addRegr(getModel("CvLavDip"));

    } catch (Exception e) {
      MetodiUtili.logEccezioni(e);
    }
    return res;
  }





}
