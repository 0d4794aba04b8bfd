/*
 * Builds the numeric inputs of a second sector calculation with the same structure: descriptive
 * labels, an indicator vector from getAD, and regression terms from getRegressione. Clusters come
 * from "gentr.txt" over four local-unit codes. CvProd is added as element 0 and then re-read to
 * add three capped copies. Named values are registered with the model in the setValueInGericoModel
 * then addRegr(getModel(name)) order. Exceptions are logged, and the partly filled vector is
 * returned.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * All inputs are reached through inherited field readers; no fields are declared here.
 */
public class CalcoloTD10B extends Calcolo
{

  /**
   * The position is passed straight to the superclass.
   */
  public CalcoloTD10B(Posizione pos)
  {
    super(pos);
  }

    /**
     * Returns seven labels indexed 0 to 6, as the trailing comments show.
     */
    public String[] getDescrizioniGruppiOmogenei()
  {
    String[] strdes={
            "Imprese con produzione focalizzata nel comparto della biancheria da letto imbottita e prodotti per l\'arredamento",//0
            "Laboratori operanti in conto proprio specializzati nella produzione di tessile per arredamento di pregio", //1
            "Imprese di piu' grandi dimensioni operanti in conto terzi specializzate nella produzione di biancheria",//2
            "Imprese monocommittenti specializzate nella cucitura di biancheria",//3
            "Imprese di piu' grandi dimensioni operanti in conto proprio specializzate nel comparto della biancheria",//4
            "Laboratori in conto proprio specializzati nella produzione di tendaggi",//5
            "Imprese operanti in conto proprio specializzate nel comparto della biancheria"//6

    };
    return strdes;
  }

  public Vector getAD()
  {
    Vector R= new Vector();
  try {

      // Same weighted count as the other sector: the A00101–A00801 fields each over 312,
      // A01102–A01602 summed over 100, three fields added whole, plus 1 when isCodFisc() is true.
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


      	// C00501 yields two dummies, for the values 1 and 3; a value of 2 gives 0, 0.
      	if(getDoubleValue("C00501") == 1)R.addElement(new Double(1));else R.addElement(new Double(0));
      	if(getDoubleValue("C00501") == 3)R.addElement(new Double(1));else R.addElement(new Double(0));

        R.addElement(new Double(getDoubleValue("C00101")));
        R.addElement(new Double(getDoubleValue("C00201")));
        R.addElement(new Double(getDoubleValue("C00601")));
        R.addElement(new Double(getDoubleValue("C00701")));
        R.addElement(new Double(getDoubleValue("C01401")));
        R.addElement(new Double(getDoubleValue("C01601")));
        R.addElement(new Double(getDoubleValue("C01701")));
        R.addElement(new Double(getDoubleValue("C02001")));
        R.addElement(new Double(getDoubleValue("C02101")));
     // Secondary columns (suffixes 02 and 03) of several D codes are copied as their own elements,
     // so their order matters.
     R.addElement(new Double(getDoubleValue("D00101")));
        R.addElement(new Double(getDoubleValue("D00301")));
        R.addElement(new Double(getDoubleValue("D00401")));
        R.addElement(new Double(getDoubleValue("D00601")));
        R.addElement(new Double(getDoubleValue("D00701")));
        R.addElement(new Double(getDoubleValue("D00801")));
        R.addElement(new Double(getDoubleValue("D01001")));
        R.addElement(new Double( getDoubleValue("D01101")));
        R.addElement(new Double(getDoubleValue("D01102")));
        R.addElement(new Double( getDoubleValue("D01201")));
        R.addElement(new Double( getDoubleValue("D01301")));
        R.addElement(new Double(getDoubleValue("D01302")));
        R.addElement(new Double(getDoubleValue("D01401")));
        R.addElement(new Double(getDoubleValue("D01502")));
        R.addElement(new Double( getDoubleValue("D01503")));
        R.addElement(new Double( getDoubleValue("D01601")));
        R.addElement(new Double( getDoubleValue("D01602")));
        R.addElement(new Double( getDoubleValue("D01603")));
        R.addElement(new Double( getDoubleValue("D01701")));
        R.addElement(new Double( getDoubleValue("D01702")));
        R.addElement(new Double( getDoubleValue("D01703")));
        R.addElement(new Double( getDoubleValue("D01901")));
        R.addElement(new Double(getDoubleValue("D02001")));
        R.addElement(new Double(getDoubleValue("D02002")));
        R.addElement(new Double(getDoubleValue("D02003")));
        R.addElement(new Double( getDoubleValue("D02102")));
        R.addElement(new Double( getDoubleValue("D02202")));
        R.addElement(new Double(getDoubleValue("D02301")));
        R.addElement(new Double(getDoubleValue("D02302")));
        R.addElement(new Double(getDoubleValue("D02401")));
        R.addElement(new Double( getDoubleValue("D02402")));
        R.addElement(new Double(getDoubleValue("D02501")));
        R.addElement(new Double(getDoubleValue("D02502")));
        R.addElement(new Double( getDoubleValue("D02601")));
        R.addElement(new Double( getDoubleValue("D02602")));
        R.addElement(new Double(getDoubleValue("D02701")));
        R.addElement(new Double(getDoubleValue("D02901")));
        R.addElement(new Double( getDoubleValue("D03201")));
        R.addElement(new Double( getDoubleValue("D03301")));
        R.addElement(new Double(getDoubleValue("D03401")));
        R.addElement(new Double( getDoubleValue("D03501")));
        R.addElement(new Double( getDoubleValue("D03601")));
        R.addElement(new Double(getDoubleValue("D03701")));
        R.addElement(new Double( getDoubleValue("D03801")));
        R.addElement(new Double( getDoubleValue("D03901")));
        // The flag is 1 when D03201 exceeds 17 or D03401 plus D03601 is positive. Example:
        // D03201=10, D03401=0, D03601=2 gives 1; D03201=17 with both zero gives 0.
        if(getDoubleValue("D03201") > 17 || (getDoubleValue("D03401")+getDoubleValue("D03601")) > 0)
          R.addElement(new Double(1));
	else R.addElement(new Double(0));

        R.addElement(new Double(getDoubleValue("E00301")));
        R.addElement(new Double( getDoubleValue("E01101")));
        R.addElement(new Double(getDoubleValue("E01901")));
        R.addElement(new Double( getDoubleValue("E02001")));
        // E00401 through E01001 are collapsed into one summed element.
        R.addElement(new Double( getDoubleValue("E00401")+
        		                 getDoubleValue("E00501")+
                                 getDoubleValue("E00601")+
                                 getDoubleValue("E00701")+
                                 getDoubleValue("E00801")+
                                 getDoubleValue("E00901")+
                                 getDoubleValue("E01001")));

// variabile dummy
	if(getDoubleValue("C01101") == 3 || getDoubleValue("C01101") == 4)
	   R.addElement(new Double(1));
	else R.addElement(new Double(0));

  }
  catch (Exception ex) {
    // R is returned with whatever elements were added before the failure.
    MetodiUtili.logEccezioni(ex);
  }

   return R;
  }

  /**
   * Returns R while also registering SpeseLavDip, Beni, CvProd, SpeseAcqSer, Var1, ColNew and
   * SociNewPerc with the model.
   */
  public Vector getRegressione()
{
  Vector R= new Vector();
   try {

      // Only TP[1] and TP[4] are used below, in the final interaction term.
      double TP[]=getClustersTerritoriali("gentr.txt",
                                          new String[]{"B00401","B00501","B00601","B00701"},false,false);

      impostaTerrPonderata(TP);
      double ABSCON;

      // ABSCON is the ratio D04101/X00401 when D04101 is below X00401 and F01401 is below X00301,
      // else 1.
      if (getDoubleValue("D04101")<getDoubleValue("X00401") &&
          getDoubleValue("F01401")<getDoubleValue("X00301"))
        ABSCON=getDoubleValue("D04101")/getDoubleValue("X00401");
      else ABSCON=1;


     // Count of compiled local units; it is the divisor in the last term and is checked for zero
     // there.
     double ALFAV=getUnitaLocaliCompilate(new String[]{"B00401","B00501","B00601","B00701"});

// F01201
      double D = calcolaAbbattimentoF12();
      setValueInGericoModel("SpeseLavDip",D);
      addRegr(getModel("SpeseLavDip"));

// F01101
      setValueInGericoModel("Beni",getDoubleValue("F01101")*ABSCON);
      addRegr(getModel("Beni"));

// CvProd
      double d=getCvProdCond();
      // CvProd must stay at index 0, because the three capped copies read it back from
      // R.elementAt(0).
      R.addElement(new Double(d));
      setValueInGericoModel("CvProd",getCvProdCond());
      addRegr(getModel("CvProd"));

      // CvProd con soglie massime
      d=Math.min(((Double)R.elementAt(0)).doubleValue(), 15000);
      // CvProd is capped at 15000, 80000 and 12000 in turn. Example: CvProd=20000 adds 15000,
      // 20000, 12000.
      R.addElement(new Double(d));

      d=Math.min(((Double)R.elementAt(0)).doubleValue(), 80000);
      R.addElement(new Double(d));

      d=Math.min(((Double)R.elementAt(0)).doubleValue(), 12000);
      R.addElement(new Double(d));

// F01201
      R.addElement(new Double(D));
      // F01301
      R.addElement(new Double(getDoubleValue("F01301")));
      // F01301 is added to R and to the model without ABSCON.
      setValueInGericoModel("SpeseAcqSer",getDoubleValue("F01301"));
      addRegr(getModel("SpeseAcqSer"));

// C01001
      R.addElement(new Double(getDoubleValue("C01001")));
      // C01001 is registered under the model name Var1.
      setValueInGericoModel("Var1",getDoubleValue("C01001"));
      addRegr(getModel("Var1"));

// F01101
      if(getDoubleValue("F01101") > 1)
        R.addElement(new Double(log10(getDoubleValue("F01101"))*ABSCON));
      else R.addElement(new Double(0));
      // sqrt stays unscaled so the final interaction can apply ABSCON once; it is 0 unless F01101
      // is positive.
      double sqrt=0;
      if(getDoubleValue("F01101") > 0)
        sqrt=Math.sqrt(getDoubleValue("F01101"));
      R.addElement(new Double(sqrt*ABSCON));

      // Fractional powers are used only for positive F01101, otherwise 0, each scaled by ABSCON.
      if(getDoubleValue("F01101") > 0)
        R.addElement(new Double(Math.pow(getDoubleValue("F01101"),0.3)*ABSCON));
      else R.addElement(new Double(0));
      if(getDoubleValue("F01101") > 0)
        R.addElement(new Double(Math.pow(getDoubleValue("F01101"),0.4)*ABSCON));
      else R.addElement(new Double(0));
      if(getDoubleValue("F01101") > 0)
        R.addElement(new Double(Math.pow(getDoubleValue("F01101"),0.8)*ABSCON));
      else R.addElement(new Double(0));

      // getColNew and getSociNew are each evaluated twice, once for R and once for the model.
      R.addElement(new Double(getColNew(1)));
      setValueInGericoModel("ColNew",getColNew(1));
      addRegr(getModel("ColNew"));

      R.addElement(new Double(getSociNew(1)));
      setValueInGericoModel("SociNewPerc",getSociNew(1));
      addRegr(getModel("SociNewPerc"));

  // The unscaled sqrt is multiplied by TP[1]+TP[4] and divided by ALFAV, and is 0 when ALFAV is
  // zero. Example: sqrt=100, TP[1]=0.2, TP[4]=0.3, ALFAV=1 gives 50.
  if(ALFAV != 0)
  d=(sqrt*(TP[1]+TP[4]))/ALFAV;
  else
   d=0;

  // ABSCON is applied here, after the division.
  R.addElement(new Double(d*ABSCON));


} catch (Exception ex) {
    // The exception is logged and R returned; earlier model registrations remain in place.
    MetodiUtili.logEccezioni(ex);
  }

   return R;
  }

}
