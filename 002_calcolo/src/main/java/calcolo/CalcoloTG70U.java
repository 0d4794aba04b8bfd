/*
 * Builds the input vectors for one sector's estimation from declared field values read with
 * getDoubleValue. getAD assembles a positional vector of Doubles from A, B and D fields, and which
 * of its first two slots gets the computed value depends on whether D03101 is zero or positive.
 * getRegressione first sets three territorial clusters with addTerr, then records each regression
 * variable in the model by calling setValueInGericoModel followed by addRegr. It also fills its
 * own vector, whose last elements are computed from earlier ones by index. Both methods catch any
 * exception, log it through MetodiUtili.logEccezioni and return whatever part of the vector was
 * built before the failure.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Elements of both returned vectors are identified only by position, and getRegressione reads its
 * own elements 1 and 7 back by index, so inserting, removing or reordering an addElement call
 * shifts every later index and changes what those reads pick up.
 */
public class CalcoloTG70U extends Calcolo {

  public CalcoloTG70U(Posizione posizione) {
    super(posizione);
  }

  public CalcoloTG70U(Posizione posizione, Object[] obj) {
    super(posizione,obj);
  }

  /**
   * Returns a new array of eleven group descriptions on every call.
   */
  public String[] getDescrizioniGruppiOmogenei()  {
    return new String[]{
                "Imprese specializzate nella manutenzione ordinaria di immobili",
		"Imprese di grandi dimensioni",
		"Imprese operanti prevalentemente per appalto pubblico",
		"Imprese specializzate nella pulizia di stabilimenti/reparti industriali",
		"Imprese medio-grandi specializzate nella pulizia di uffici/negozi/scuole",
		"Imprese di pulizia organizzate in forma cooperativa",
                "Imprese specializzate nella pulizia di strutture ospedaliere/ambulatori/ laboratori",
		"Imprese di piccole dimensioni specializzate nella pulizia di uffici/negozi/scuole",
		"Imprese specializzate nella manutenzione di aree verdi",
		"Imprese specializzate nella pulizia di condomini e/o abitazioni",
		"Imprese di pulizia con offerta di servizi diversificata"
    };
  }



  /**
   * Returns 21 Doubles when D03101 is zero or positive: two mutually exclusive slots for the
   * A-field value, the getSommaUnitaLocali result for B00401, six shares of the D total, the six
   * matching ..02 fields, four raw D fields, a D03101 flag and D03801.
   */
  public Vector getAD(){
        Vector vec=new Vector();
        double altroFP=0;

        try {
            // Denominator for the shares below: it sums all twelve fields D00101 to D01201,
            // although only six of them get a share of their own, so the six shares need not add
            // up to 1.
            altroFP=getDoubleValue("D00101")+getDoubleValue("D00201")+getDoubleValue("D00301")+getDoubleValue("D00401")+getDoubleValue("D00501")+
                    getDoubleValue("D00601")+getDoubleValue("D00701")+getDoubleValue("D00801")+getDoubleValue("D00901")+getDoubleValue("D01001")+
                    getDoubleValue("D01101")+getDoubleValue("D01201");

        getUnitaLocaliCompilate(new String []{"B00501"});

        // When D03101 is 0 the computed value goes into element 0 and element 1 is 0; when it is
        // positive, element 0 is 0 and element 1 carries the value. A negative D03101 matches no
        // branch in either block, so both slots are skipped and every later element moves down by
        // two.
        if(getDoubleValue("D03101")==0 && isCodFisc()){
            // The flagged formula is 1 plus the A00101..A00801 sum divided by 312, plus A00901,
            // plus A01102, A01202, A01302 and A01402 over 100; e.g. an A sum of 624, A00901 0 and
            // percentages totalling 50 give 1+2+0+0.5 = 3.5.
            vec.addElement(new Double(1+((getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301")+getDoubleValue("A00401")+getDoubleValue("A00501")+
            getDoubleValue("A00601")+getDoubleValue("A00701")+getDoubleValue("A00801"))/(312))+getDoubleValue("A00901")+
            ((getDoubleValue("A01102")+getDoubleValue("A01202")+getDoubleValue("A01302")+getDoubleValue("A01402"))/100)));
        }else{
            if(getDoubleValue("D03101")==0 && !isCodFisc()){
                // Without the flag there is no leading 1, the percentage group is A01202 to A01602
                // and A01701 is added; an A sum of 312 with every other field 0 gives 1.0 here
                // against 2.0 in the flagged branch.
                vec.addElement(new Double(((getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301")+getDoubleValue("A00401")+getDoubleValue("A00501")+
                getDoubleValue("A00601")+getDoubleValue("A00701")+getDoubleValue("A00801"))/(312))+getDoubleValue("A00901")+
                ((getDoubleValue("A01202")+getDoubleValue("A01302")+getDoubleValue("A01402")+getDoubleValue("A01502")+getDoubleValue("A01602"))/100)+
                getDoubleValue("A01701")));
            }else{
                if(getDoubleValue("D03101")>0){
                    vec.addElement(new Double(0));
                }
            }
        }

        // Same two formulas for the second slot, taken only when D03101 is positive.
        if(getDoubleValue("D03101")>0 && isCodFisc()){
            vec.addElement(new Double(1+((getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301")+getDoubleValue("A00401")+getDoubleValue("A00501")+
            getDoubleValue("A00601")+getDoubleValue("A00701")+getDoubleValue("A00801"))/(312))+getDoubleValue("A00901")+
            ((getDoubleValue("A01102")+getDoubleValue("A01202")+getDoubleValue("A01302")+getDoubleValue("A01402"))/100)));
        }else{
            if(getDoubleValue("D03101")>0 && !isCodFisc()){
                vec.addElement(new Double(((getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301")+getDoubleValue("A00401")+getDoubleValue("A00501")+
                getDoubleValue("A00601")+getDoubleValue("A00701")+getDoubleValue("A00801"))/(312))+getDoubleValue("A00901")+
                ((getDoubleValue("A01202")+getDoubleValue("A01302")+getDoubleValue("A01402")+getDoubleValue("A01502")+getDoubleValue("A01602"))/100)+
                getDoubleValue("A01701")));
            }else{
                if(getDoubleValue("D03101")==0){
                    vec.addElement(new Double(0));
                }
            }

        }
            vec.addElement(new Double(getSommaUnitaLocali("B00401")));

            //quota di ciascuna voce sul totale D00101..D01201
            if(getDoubleValue("D00101")>0)
                vec.addElement(new Double(getDoubleValue("D00101")/altroFP));
            else
                vec.addElement(new Double(0));

            // The >0 guard sends a zero or negative field to 0 instead of dividing; e.g. D00101 of
            // 30 against a total of 120 gives 0.25. D00301, D00601 to D00901 and D01201 count in
            // the total but get no share here.
            if(getDoubleValue("D00201")>0)
                vec.addElement(new Double(getDoubleValue("D00201")/altroFP));
            else
                vec.addElement(new Double(0));

            if(getDoubleValue("D00401")>0)
                vec.addElement(new Double(getDoubleValue("D00401")/altroFP));
            else
                vec.addElement(new Double(0));

            if(getDoubleValue("D00501")>0)
                vec.addElement(new Double(getDoubleValue("D00501")/altroFP));
            else
                vec.addElement(new Double(0));

            if(getDoubleValue("D01001")>0)
                vec.addElement(new Double(getDoubleValue("D01001")/altroFP));
            else
                vec.addElement(new Double(0));

            if(getDoubleValue("D01101")>0)
                vec.addElement(new Double(getDoubleValue("D01101")/altroFP));
            else
                vec.addElement(new Double(0));

            // Elements 9 to 14 are the ..02 fields of the same six items, in the same order as the
            // shares above.
            vec.addElement(new Double(getDoubleValue("D00102")));
            vec.addElement(new Double(getDoubleValue("D00202")));
            vec.addElement(new Double(getDoubleValue("D00402")));
            vec.addElement(new Double(getDoubleValue("D00502")));
            vec.addElement(new Double(getDoubleValue("D01002")));
            vec.addElement(new Double(getDoubleValue("D01102")));
            vec.addElement(new Double(getDoubleValue("D01401")));
            vec.addElement(new Double(getDoubleValue("D02501")));
            vec.addElement(new Double(getDoubleValue("D02601")));
            vec.addElement(new Double(getDoubleValue("D02801")));
            // This flag is 1 exactly when element 1 carries the computed value and element 0 is 0.
            if(getDoubleValue("D03101")>0)
              vec.addElement(new Double(1));
            else
              vec.addElement(new Double(0));
            vec.addElement(new Double(getDoubleValue("D03801")));

        }
        catch(Exception e) {
          // The exception is not rethrown, so callers can receive a shorter vector instead of an
          // error and should not assume the full length.
          MetodiUtili.logEccezioni(e);
        }
        return vec;
    }

  /**
   * Returns eleven Doubles: elements 0 to 7 are intermediate values, and elements 8 to 10 are
   * cluster-weighted terms derived from elements 1 and 7.
   */
  public Vector getRegressione(){
        Vector vec=new Vector();
        try {

          double clusterComBasePaghe = 0,
                 clusterProvinciale = 0,
                 clusterRegionale = 0,
                 abbattimentoTG70U = 0;

          // Each cluster is read with its own file name and territorial level, stored under its
          // own model key and registered with addTerr; the three values are also kept in locals
          // because the weighting at the end tests them.
          clusterComBasePaghe = getClusterAnagrafico("gentr.txt","comunale");
          setValueInGericoModel("ClusterGenerale",clusterComBasePaghe);
          addTerr(getModel("ClusterGenerale"));

          clusterProvinciale = getClusterAnagrafico("sgprovtr.txt","provinciale");
          setValueInGericoModel("ClusterSpecifico",clusterProvinciale);
          addTerr(getModel("ClusterSpecifico"));

          clusterRegionale = getClusterAnagrafico("sg50treg.txt","regionale");
          setValueInGericoModel("ClusterSpecificosg50treg",clusterRegionale);
          addTerr(getModel("ClusterSpecificosg50treg"));

          //01 CVProd
          setValueInGericoModel("CvProd",getCvProdCond());
          addRegr(getModel("CvProd"));

          // The F12 reduction is computed once and used both as the SpeseLavDip model entry and as
          // element 3.
          abbattimentoTG70U = calcolaAbbattimentoF12();

          setValueInGericoModel("SpeseLavDip",abbattimentoTG70U);
          addRegr(getModel("SpeseLavDip"));

          //01b Var1
          setValueInGericoModel("Var1",getDoubleValue("D04101"));
          addRegr(getModel("Var1"));

          //01c Var2
          setValueInGericoModel("Var2",getDoubleValue("D04201"));
          addRegr(getModel("Var2"));

          //01d Var3
          setValueInGericoModel("Var3",getDoubleValue("D04301"));
          addRegr(getModel("Var3"));

          //02 SpeseAcqSer
          vec.addElement(new Double(getCvProdCond()+getDoubleValue("F01301")));
          // The model receives F01301 alone, while element 0 holds it summed with the conditional
          // CvProd.
          setValueInGericoModel("SpeseAcqSer",getDoubleValue("F01301"));
          addRegr(getModel("SpeseAcqSer"));

          //03 log10 del valore precedente
          if(((Double)vec.elementAt(0)).doubleValue()>0){
              // The >0 guard keeps the logarithm's input positive; a zero or negative element 0
              // gives 0 here, which in turn zeroes element 8.
              vec.addElement(new Double(this.log10(((Double)vec.elementAt(0)).doubleValue())));
          }
          else
              vec.addElement(new Double(0));

          //04 Beni
          vec.addElement(new Double(getDoubleValue("F01101")));
          setValueInGericoModel("Beni",getDoubleValue("F01101"));
          addRegr(getModel("Beni"));

          //05 Abbattimento TG70U
          vec.addElement(new Double(abbattimentoTG70U));

          //06 ColNew
          vec.addElement(new Double(getColNew(1)));
          // Elements 4 to 6 hold the same values sent to the model under ColNew, SociNewPerc and
          // SociFamPerc.
          setValueInGericoModel("ColNew",getColNew(1));
          addRegr(getModel("ColNew"));

          //07 SociNew
          vec.addElement(new Double(getSociNew(1)));
          setValueInGericoModel("SociNewPerc",getSociNew(1));
          addRegr(getModel("SociNewPerc"));

          //08 Perc Soci Famiglia
          vec.addElement(new Double(getSociFam(1)));
          setValueInGericoModel("SociFamPerc",getSociFam(1));
          addRegr(getModel("SociFamPerc"));

          //09 totale D00101..D01201
          vec.addElement(new Double(getDoubleValue("D00101") + getDoubleValue("D00201") + getDoubleValue("D00301") + getDoubleValue("D00401") + getDoubleValue("D00501") + getDoubleValue("D00601") + getDoubleValue("D00701") + getDoubleValue("D00801") + getDoubleValue("D00901") + getDoubleValue("D01001") + getDoubleValue("D01101") + getDoubleValue("D01201")));

          // Var4 to Var15 pass each of the twelve fields summed in element 7 to the model, in the
          // same order.
          setValueInGericoModel("Var4",getDoubleValue("D00101"));
          addRegr(getModel("Var4"));

          setValueInGericoModel("Var5",getDoubleValue("D00201"));
          addRegr(getModel("Var5"));

          setValueInGericoModel("Var6",getDoubleValue("D00301"));
          addRegr(getModel("Var6"));

          setValueInGericoModel("Var7",getDoubleValue("D00401"));
          addRegr(getModel("Var7"));

          setValueInGericoModel("Var8",getDoubleValue("D00501"));
          addRegr(getModel("Var8"));

          setValueInGericoModel("Var9",getDoubleValue("D00601"));
          addRegr(getModel("Var9"));

          setValueInGericoModel("Var10",getDoubleValue("D00701"));
          addRegr(getModel("Var10"));

          setValueInGericoModel("Var11",getDoubleValue("D00801"));
          addRegr(getModel("Var11"));

          setValueInGericoModel("Var12",getDoubleValue("D00901"));
          addRegr(getModel("Var12"));

          setValueInGericoModel("Var13",getDoubleValue("D01001"));
          addRegr(getModel("Var13"));

          setValueInGericoModel("Var14",getDoubleValue("D01101"));
          addRegr(getModel("Var14"));

          setValueInGericoModel("Var15",getDoubleValue("D01201"));
          addRegr(getModel("Var15"));

          // Only clusters 1 and 3 contribute to the two Impiegati terms, and only 2 and 5 to
          // AltroFPNew; any other cluster value adds nothing. E.g. a comunale cluster 3 with
          // D04101 40 and element 1 equal to 2 gives 40*2/100 = 0.8, and a provincial cluster 1
          // with D04201 10 adds 0.2, so element 8 is 1.0.
          double ImpiegatiNew = 0,
            AltroFPNew = 0;

          // ogni cluster (comunale, provinciale, regionale) pesa la propria quota D041/D042/D043
          if(clusterComBasePaghe==1 || clusterComBasePaghe==3)
            ImpiegatiNew = (getDoubleValue("D04101") * ((Double)vec.elementAt(1)).doubleValue()) / 100;

          if(clusterProvinciale==1 || clusterProvinciale==3)
            ImpiegatiNew += (getDoubleValue("D04201") * ((Double)vec.elementAt(1)).doubleValue()) / 100;

          if(clusterRegionale==1 || clusterRegionale==3)
            ImpiegatiNew += (getDoubleValue("D04301") * ((Double)vec.elementAt(1)).doubleValue()) / 100;

          vec.addElement(new Double(ImpiegatiNew));

          // Reset before reuse: without it the second term would start from the first term's
          // total.
          ImpiegatiNew = 0;

          if(clusterComBasePaghe==1 || clusterComBasePaghe==3)
            ImpiegatiNew = (getDoubleValue("D04101") * ((Double)vec.elementAt(7)).doubleValue()) / 100;

          if(clusterProvinciale==1 || clusterProvinciale==3)
          ImpiegatiNew += (getDoubleValue("D04201") * ((Double)vec.elementAt(7)).doubleValue()) / 100;

          if(clusterRegionale==1 || clusterRegionale==3)
          ImpiegatiNew += (getDoubleValue("D04301") * ((Double)vec.elementAt(7)).doubleValue()) / 100;

          vec.addElement(new Double(ImpiegatiNew));


          // AltroFPNew weights only element 7 and has no counterpart built on element 1.
          if(clusterComBasePaghe==2 || clusterComBasePaghe==5)
            AltroFPNew = (getDoubleValue("D04101") * ((Double)vec.elementAt(7)).doubleValue()) / 100;

          if(clusterProvinciale==2 || clusterProvinciale==5)
            AltroFPNew += (getDoubleValue("D04201") * ((Double)vec.elementAt(7)).doubleValue()) / 100;

          if(clusterRegionale==2 || clusterRegionale==5)
            AltroFPNew += (getDoubleValue("D04301") * ((Double)vec.elementAt(7)).doubleValue()) / 100;

          vec.addElement(new Double(AltroFPNew));

        }
        catch (Exception ex) {
          // An exception partway leaves fewer than eleven elements while the model may already
          // hold the variables set before the failure.
          MetodiUtili.logEccezioni(ex);
        }

        return vec;
    }

}
