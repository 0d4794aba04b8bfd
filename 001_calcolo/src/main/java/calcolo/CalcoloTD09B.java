/*
 * Builds the numeric inputs of one sector calculation for a given position. getAD reads coded
 * fields into a vector of indicators: most are copied as they are, some are summed or scaled, and
 * some become 0/1 flags. getRegressione builds the regression terms. It first sets a territorial
 * weighting, then scales terms by a ratio ABSCON, and registers several named values with the
 * model through setValueInGericoModel followed by addRegr(getModel(name)). Both vector methods log
 * any exception and return the elements added so far, so after a failure the vector is shorter
 * than usual.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Every field is read through inherited helpers such as getDoubleValue, keyed by code strings, so
 * this class holds no state of its own.
 */
public class CalcoloTD09B extends Calcolo
{

  /**
   * The position is only handed to the superclass, which the inherited field readers use.
   */
  public CalcoloTD09B(Posizione pos)
  {
    super(pos);
  }

   /**
    * Returns ten labels in a new array on each call; the trailing comments give each label's
    * index, 0 to 9.
    */
   public String[] getDescrizioniGruppiOmogenei()
  {
    String[] strdes={
            "Laboratori di falegnameria",                                       //0
            "Segherie di piccole dimensioni",                                   //1
            "Imprese specializzate nella produzione di cassette",        //2
            "Segherie di grandi dimensioni",                                    //3
            "Trancerie",                                                        //4
            "Pannellifici",                                                     //5
            "Imprese in conto proprio specializzate nella produzione di imballaggi",                          //6
            "Segherie specializzate nella produzione di componenti e/o prodotti per l\'edilizia",             //7
            "Imprese specializzate nella verniciatura/laccatura",                                             //8
            "Imprese in conto terzi specializzate nella produzione di imballaggi"    //9
    };
    return strdes;
  }

  /**
   * Element order is fixed by the order of the addElement calls, so inserting or removing a line
   * shifts the position of every later element.
   */
  public Vector getAD()
  {
    Vector R= new Vector();
  try {

     // Fields A00101–A00801 are each divided by 312, A00901, A01001 and A01701 are added whole,
     // and A01102–A01602 are summed and divided by 100; when isCodFisc() is true, 1 more is added.
     // Example: A00101=624, A01102=50, rest zero gives 2.5, or 3.5 with isCodFisc.
     if(! isCodFisc())
       R.addElement(new Double(getDoubleValue("A00101")/312 +
                               getDoubleValue("A00201")/312 +
                               getDoubleValue("A00301")/312 +
                               getDoubleValue("A00401")/312 +
                               getDoubleValue("A00501")/312 +
                               getDoubleValue("A00601")/312 +
                               getDoubleValue("A00701")/312 +
                               getDoubleValue("A00801")/312 +
                               getDoubleValue("A00901")+
                               getDoubleValue("A01001")+
                              (getDoubleValue("A01102")+
                               getDoubleValue("A01202")+
                               getDoubleValue("A01302")+
                               getDoubleValue("A01402")+
                               getDoubleValue("A01502")+
                               getDoubleValue("A01602"))/100+
                               getDoubleValue("A01701")));
     else R.addElement(new Double(1+
                       getDoubleValue("A00101")/312 +
                       getDoubleValue("A00201")/312 +
                       getDoubleValue("A00301")/312 +
                       getDoubleValue("A00401")/312 +
                       getDoubleValue("A00501")/312 +
                       getDoubleValue("A00601")/312 +
                       getDoubleValue("A00701")/312 +
                       getDoubleValue("A00801")/312 +
                       getDoubleValue("A00901")+
                       getDoubleValue("A01001")+
                       (getDoubleValue("A01102")+
                       getDoubleValue("A01202")+
                       getDoubleValue("A01302")+
                       getDoubleValue("A01402")+
                       getDoubleValue("A01502")+
                       getDoubleValue("A01602"))/100+
                       getDoubleValue("A01701")));

     // These three codes are summed across local units rather than read as single values.
     R.addElement(new Double(getSommaUnitaLocali("B00401")));
     R.addElement(new Double(getSommaUnitaLocali("B00501")));
     R.addElement(new Double(getSommaUnitaLocali("B00601")));
     R.addElement(new Double(getDoubleValue("C00101")));
     R.addElement(new Double(getDoubleValue("C00201")));
     R.addElement(new Double(getDoubleValue("C00401")));
     // Any C00601 value other than exactly 1 gives 0.
     if(getDoubleValue("C00601") == 1)R.addElement(new Double(1));else R.addElement(new Double(0));
     R.addElement(new Double(getDoubleValue("C00701")));
     // C00801 is spread over three dummies for the values 2, 3 and 4, and any other value gives
     // three zeros. Example: C00801=3 adds 0, 1, 0.
     if(getDoubleValue("C00801") == 2)R.addElement(new Double(1));else R.addElement(new Double(0));
     if(getDoubleValue("C00801") == 3)R.addElement(new Double(1));else R.addElement(new Double(0));
     if(getDoubleValue("C00801") == 4)R.addElement(new Double(1));else R.addElement(new Double(0));
     R.addElement(new Double(getDoubleValue("C01201")));
     R.addElement(new Double(getDoubleValue("C01501")));
     R.addElement(new Double(getDoubleValue("C01601")));
     R.addElement(new Double(getDoubleValue("C01701")));
     R.addElement(new Double(getDoubleValue("C01901")));
     // C00901 comes after C01901 here, out of code order; its position, not its code, is what the
     // vector carries.
     R.addElement(new Double(getDoubleValue("C00901")));

     R.addElement(new Double(getDoubleValue("D00101")));
     R.addElement(new Double(getDoubleValue("D00201")));
     R.addElement(new Double(getDoubleValue("D00301")));
     R.addElement(new Double(getDoubleValue("D00401")));
     R.addElement(new Double(getDoubleValue("D00501")));
     R.addElement(new Double(getDoubleValue("D00701")));
     R.addElement(new Double(getDoubleValue("D01001")));
     R.addElement(new Double(getDoubleValue("D01101")));
     R.addElement(new Double(getDoubleValue("D01201")));
     R.addElement(new Double(getDoubleValue("D01301")));
     R.addElement(new Double(getDoubleValue("D01401")));
     R.addElement(new Double(getDoubleValue("D01901")));
     R.addElement(new Double(getDoubleValue("D02001")));
     R.addElement(new Double(getDoubleValue("D02101")));
     R.addElement(new Double(getDoubleValue("D02201")));
     R.addElement(new Double(getDoubleValue("D02301")));
     R.addElement(new Double(getDoubleValue("D02401")));
     R.addElement(new Double(getDoubleValue("D02501")));
     R.addElement(new Double(getDoubleValue("D02601")));
     R.addElement(new Double(getDoubleValue("D02701")));
     R.addElement(new Double(getDoubleValue("D02801")));
     R.addElement(new Double(getDoubleValue("D03001")));
     R.addElement(new Double(getDoubleValue("D03201")));
     R.addElement(new Double(getDoubleValue("D03301")));
     R.addElement(new Double(getDoubleValue("D03401")));
     R.addElement(new Double(getDoubleValue("D03501")));
     R.addElement(new Double(getDoubleValue("D03601")));
     R.addElement(new Double(getDoubleValue("D03701")));
     R.addElement(new Double(getDoubleValue("D03801")));
     R.addElement(new Double(getDoubleValue("D03901")));
     R.addElement(new Double(getDoubleValue("D04001")));
     R.addElement(new Double(getDoubleValue("D04501")));
     R.addElement(new Double(getDoubleValue("D04701")));
     R.addElement(new Double(getDoubleValue("D04801")));
     R.addElement(new Double(getDoubleValue("D04901")));
     R.addElement(new Double(getDoubleValue("D05001")));

     // E00101 and E00201 share a single element, so the E part has one fewer entry than codes
     // read.
     R.addElement(new Double(getDoubleValue("E00101")+getDoubleValue("E00201")));
     R.addElement(new Double(getDoubleValue("E00301")));
     R.addElement(new Double(getDoubleValue("E00401")));
     R.addElement(new Double(getDoubleValue("E00501")));
     R.addElement(new Double(getDoubleValue("E00701")));
     R.addElement(new Double(getDoubleValue("E00801")));
     R.addElement(new Double(getDoubleValue("E00901")));
     R.addElement(new Double(getDoubleValue("E01001")));
     R.addElement(new Double(getDoubleValue("E01101")));
     R.addElement(new Double(getDoubleValue("E01201")));
     R.addElement(new Double(getDoubleValue("E01301")));
     R.addElement(new Double(getDoubleValue("E02501")));
     R.addElement(new Double(getDoubleValue("E03001")));
     R.addElement(new Double(getDoubleValue("E03301")));
     R.addElement(new Double(getDoubleValue("E03401")));
     R.addElement(new Double(getDoubleValue("E03701")));
     R.addElement(new Double(getDoubleValue("E03801")));



  }
  catch (Exception ex) {
    // The exception is not rethrown; the caller receives R as filled up to the failing step.
    MetodiUtili.logEccezioni(ex);
  }

   return R;
  }

  /**
   * The element order of R is separate from the named model values. SpeseLavDip and Beni are
   * registered without being added to R, and SpeseLavDip is added to R later, as its second
   * element.
   */
  public Vector getRegressione()
{
  Vector R= new Vector();
  try {

      // Clusters come from "legno.txt" over five local-unit codes; only TP[2] is used below, in
      // the last two terms.
      double TP[]=getClustersTerritoriali("legno.txt",
                                        new String[]{"B00401","B00501","B00601","B00701","B00801"},
                                        false,false);

      // The weighting is set before any model value is registered.
      impostaTerrPonderata(TP);

      double ABSCON;

      // ABSCON is D05401/X00401 only when D05401 is below X00401 and F01401 is below X00301;
      // otherwise it is 1. Example: D05401=6, X00401=12 and F01401 under X00301 give 0.5.
      if (getDoubleValue("D05401")<getDoubleValue("X00401")&&
          getDoubleValue("F01401")<getDoubleValue("X00301"))
        ABSCON=getDoubleValue("D05401")/getDoubleValue("X00401");
      else ABSCON = 1.0;

// F01201
      double D = calcolaAbbattimentoF12();
      // D is kept because the same value is added to R after CvProd.
      setValueInGericoModel("SpeseLavDip",D);
      addRegr(getModel("SpeseLavDip"));

// F01101
      setValueInGericoModel("Beni",getDoubleValue("F01101")*ABSCON);
      // Only the F01101 value sent to the model is scaled by ABSCON.
      addRegr(getModel("Beni"));
// CvProd
      double ALFAV = getUnitaLocaliCompilate(new String[]{"B00401","B00501","B00601","B00701","B00801"});
      // CvProd is always element 0 of R; getCvProdCond is called again for the model value.
      double d=getCvProdCond();
      R.addElement(new Double(d));
      setValueInGericoModel("CvProd",getCvProdCond());
      addRegr(getModel("CvProd"));
// F01201

      R.addElement(new Double(D));
// F01301

      R.addElement(new Double(getDoubleValue("F01301")));
      // F01301 goes both to R and to the model without ABSCON scaling.
      setValueInGericoModel("SpeseAcqSer",getDoubleValue("F01301"));
      addRegr(getModel("SpeseAcqSer"));
// F01101
      double pow04=0;
      // The powers are computed only for positive F01101, otherwise 0; pow04 is kept for the last
      // term.
      if(getDoubleValue("F01101") > 0)
        pow04=Math.pow(getDoubleValue("F01101"),0.4);

      R.addElement(new Double(pow04*ABSCON));

      d=0;
      if(getDoubleValue("F01101") > 0)
        d=Math.pow(getDoubleValue("F01101"),0.6);

      // Each fractional power of F01101 is scaled by ABSCON when added; d itself stays unscaled.
      R.addElement(new Double(d*ABSCON));
      d=0;
      if(getDoubleValue("F01101") > 0)
        d=Math.pow(getDoubleValue("F01101"),0.7);
      R.addElement(new Double(d*ABSCON));
      d=0;
      if(getDoubleValue("F01101") > 0)
        d=Math.pow(getDoubleValue("F01101"),0.8);
      R.addElement(new Double(d*ABSCON));
      // d still holds F01101^0.8 before scaling, weighted here by C00201 as a percentage. Example:
      // F01101=100000 gives 10000, and C00201=50 gives 5000*ABSCON.
      R.addElement(new Double((d*getDoubleValue("C00201"))/100*ABSCON));
      double logF=0;
      // The log10 is taken only above 1, so logF is never negative; logF is kept for the last two
      // terms.
      if(getDoubleValue("F01101") > 1)
        logF=log10(getDoubleValue("F01101"));
      R.addElement(new Double(logF*ABSCON));
      // This is the log term weighted by C00201 percent, built like the power term above.
      d=(logF*getDoubleValue("C00201"))/100;
      R.addElement(new Double(d*ABSCON));


      // Each of getColNew, getSociNew and getSociFam is called twice with argument 1, once for R
      // and once for the model.
      R.addElement(new Double(getColNew(1)));
      setValueInGericoModel("ColNew",getColNew(1));
      addRegr(getModel("ColNew"));
      R.addElement(new Double(getSociNew(1)));
      setValueInGericoModel("SociNewPerc",getSociNew(1));
      addRegr(getModel("SociNewPerc"));
      R.addElement(new Double(getSociFam(1)));
      setValueInGericoModel("SociFamPerc",getSociFam(1));
      addRegr(getModel("SociFamPerc"));

      // d is reused here for the B00401 local-unit sum before being overwritten below.
      d=getSommaUnitaLocali("B00401");
      R.addElement(new Double(d*ABSCON));

      // Interaction of logF with TP[2], divided by ALFAV, and 0 when no unit is compiled. Example:
      // logF=5, TP[2]=0.4, ABSCON=1, ALFAV=2 gives 1.0.
      if(ALFAV != 0)
        d=logF*TP[2]*ABSCON/ALFAV;
      else
        d=0;

      R.addElement(new Double(d));
      // Same interaction, using pow04 instead of logF.
      if(ALFAV != 0)
        d=pow04*TP[2]*ABSCON/ALFAV;
      else
        d=0;
      R.addElement(new Double(d));
}
  catch (Exception ex) {
    // The exception is only logged; registrations already sent to the model are not undone.
    MetodiUtili.logEccezioni(ex);
  }

   return R;
  }

}
