/*
 * Builds the input vectors for another sector's estimation from declared field values. getAD
 * returns eleven Doubles: an A-field value whose formula depends on isCodFisc, raw D and E fields,
 * and 0/1 flags from exact comparisons of D01901, D02001, D02401, D02901 and the E fields.
 * getRegressione sets one provincial cluster, records regression variables in the model with
 * setValueInGericoModel and addRegr, and returns nine derived Doubles. Both methods log any
 * exception and return the partial vector.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTG72A extends Calcolo {

  public CalcoloTG72A(Posizione posizione) {
    super(posizione);
  }

  public CalcoloTG72A(Posizione posizione, Object[] obj) {
    super(posizione,obj);
  }

  /**
   * Seven labels, returned as a new array on each call.
   */
  public String[] getDescrizioniGruppiOmogenei()  {
    return new String[]{
		"Tassisti operanti in aree ad alta densita' demografica senza collegamento radio taxi",
		"Noleggio con conducente effettuato con una autovettura autorizzata alla sosta su suolo pubblico",
		"Imprese di noleggio con conducente di piccole dimensioni",
		"Imprese di noleggio con conducente di piu' grandi dimensioni",
		"Tassisti operanti in aree ad alta densita' demografica con collegamento radio taxi",
		"Tassisti operanti in aree con densita' demografica medio/alta",
                "Tassisti operanti in aree a bassa densita' demografica"
    };
  }

  public Vector getAD(){
      Vector vec=new Vector();
      try {
          getUnitaLocaliCompilate(new String [] {"B00501"});
          // Same two formulas as the A-field slots of CalcoloTG70U.getAD, but always placed in
          // element 0 because there is no D03101 split here.
          if(isCodFisc())
              vec.addElement(
                      new Double(1+((getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301")+getDoubleValue("A00401")+getDoubleValue("A00501")+
                      getDoubleValue("A00601")+getDoubleValue("A00701")+getDoubleValue("A00801"))/(312))+getDoubleValue("A00901")+
                                     ((getDoubleValue("A01102")+getDoubleValue("A01202")+getDoubleValue("A01302")+getDoubleValue("A01402"))/100))
                  );
          else{
              vec.addElement(
                      new Double(((getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301")+getDoubleValue("A00401")+getDoubleValue("A00501")+
                      getDoubleValue("A00601")+getDoubleValue("A00701")+getDoubleValue("A00801"))/(312))+getDoubleValue("A00901")+
                                     ((getDoubleValue("A01202")+getDoubleValue("A01302")+getDoubleValue("A01402")+getDoubleValue("A01502")+getDoubleValue("A01602"))/100)+
                                     getDoubleValue("A01701")
                  ));
          }

          vec.addElement(new Double(getDoubleValue("D02401")));

          // The flags compare doubles with ==, so only exact values such as 1.0 match; elements 3
          // and 4 differ only in requiring D02401 to be 1 or 0, so at most one of them is 1.
          if(getDoubleValue("D02001")==1 && getDoubleValue("D01901")==1)
              vec.addElement(new Double(1));
          else
              vec.addElement(new Double(0));

          if(getDoubleValue("D02001")==1 && getDoubleValue("D02401")==1 && (getDoubleValue("D01901")==3 || getDoubleValue("D01901")==4))
              vec.addElement(new Double(1));
          else
              vec.addElement(new Double(0));

          if(getDoubleValue("D02001")==1  && getDoubleValue("D02401")==0 &&  (getDoubleValue("D01901")==3 || getDoubleValue("D01901")==4))
              vec.addElement(new Double(1));
          else
              vec.addElement(new Double(0));

          vec.addElement(new Double(getDoubleValue("E00401")));

          vec.addElement(new Double(getDoubleValue("E00301")));

          vec.addElement(new Double(getDoubleValue("D02001")));
          vec.addElement(new Double(getDoubleValue("D02801")));
          vec.addElement(new Double(getDoubleValue("D02901")));

          // E.g. E00301 of 1 with the other E fields 0 qualifies, as does 0.5 in two fields, while
          // a sum of 2 does not.
          if(getDoubleValue("D02001")==0 && getDoubleValue("D02901")==1
                  && getDoubleValue("E00101") + getDoubleValue("E00201") + getDoubleValue("E00301") + getDoubleValue("E00401") + getDoubleValue("E00501") == 1)
              vec.addElement(new Double(1));
          else
              vec.addElement(new Double(0));

      }
      catch(Exception e) {
          MetodiUtili.logEccezioni(e);
      }
      return vec;
  }

    /**
     * Returns nine Doubles; the model is updated along the way, so an exception can leave some
     * variables registered and the vector short.
     */
    public Vector getRegressione()  {

        Vector vec=new Vector();
        try {
            double clusterComBasePaghe = 0,
                   abbattimentoTG70U = 0;

            // The provincial cluster is stored under ClusterGenerale and kept locally because the
            // last element depends on it.
            clusterComBasePaghe = getClusterAnagrafico("sgprovtr.txt","provinciale");
            setValueInGericoModel("ClusterGenerale",clusterComBasePaghe);
            addTerr(getModel("ClusterGenerale"));

            abbattimentoTG70U = calcolaAbbattimentoF12();

            setValueInGericoModel("SpeseLavDip",abbattimentoTG70U);
            addRegr(getModel("SpeseLavDip"));

            //01 CVProd
            double cvProd = getCvProd();
            setValueInGericoModel("CvProd",cvProd);
            addRegr(getModel("CvProd"));

            //02a
            setValueInGericoModel("SpeseAcqSer",getDoubleValue("F01301"));
            addRegr(getModel("SpeseAcqSer"));

            //02b CvProd + SpeseAcqSer - D01401 - D01801
            double importoSpeseAcqSer = cvProd+getDoubleValue("F01301")-getDoubleValue("D01401")-getDoubleValue("D01801");

            //03 Beni meno il 50% dell'eccedenza di D02701 oltre 15000
            double importoAbbattimentoBeni = getDoubleValue("F01101")-Math.max((getDoubleValue("D02701")-15000),0)*0.5;

            // Element 0 clamps the net amount at 0, and element 1 adds the F12 reduction only when
            // that amount is non-negative, so element 1 always equals element 0 plus the
            // reduction. E.g. CvProd 1000, F01301 500, D01401 200 and D01801 100 give 1200 in
            // element 0.
            vec.addElement(new Double(Math.max(0,importoSpeseAcqSer)));

            //04 ABBATTIMENTO TG72A
            if(importoSpeseAcqSer<0)
                vec.addElement(new Double(abbattimentoTG70U));
            else
                vec.addElement(new Double(importoSpeseAcqSer+abbattimentoTG70U));

            //05 Beni
            if(getDoubleValue("F01101")>0)
            vec.addElement(new Double(Math.sqrt(getDoubleValue("F01101"))));
            else
            vec.addElement(new Double(0));

            // The model receives raw F01101, while element 3 uses the reduced amount: with F01101
            // 20000 and D02701 25000 the reduction is (25000-15000)*0.5 = 5000, giving
            // sqrt(15000). If D02701 is at most 15000, nothing is removed.
            setValueInGericoModel("Beni",getDoubleValue("F01101"));
            addRegr(getModel("Beni"));

            //06 radice dei beni abbattuti
	    if(importoAbbattimentoBeni>0)
		vec.addElement(new Double(Math.sqrt(importoAbbattimentoBeni)));
	    else
		vec.addElement(new Double(0));


            //07 ABBATTIMENTO F12
            vec.addElement(new Double(abbattimentoTG70U));

            // Elements 5 to 7 are D01001, D01401 and D01801, also sent to the model as Var1 to
            // Var3; the last two are the amounts subtracted in the net figure of element 0.
            vec.addElement(new Double(getDoubleValue("D01001")));
            setValueInGericoModel("Var1",getDoubleValue("D01001"));
            addRegr(getModel("Var1"));

            vec.addElement(new Double(getDoubleValue("D01401")));
            setValueInGericoModel("Var2",getDoubleValue("D01401"));
            addRegr(getModel("Var2"));

            vec.addElement(new Double(getDoubleValue("D01801")));
            setValueInGericoModel("Var3",getDoubleValue("D01801"));
            addRegr(getModel("Var3"));


            //per i cluster 2 e 5 si riprende la radice dei beni abbattuti
            if(clusterComBasePaghe==2 || clusterComBasePaghe==5)
                vec.addElement(new Double(((Double)vec.elementAt(3)).doubleValue()));
            else
                vec.addElement(new Double(0));
	}
        catch (Exception ex) {
          MetodiUtili.logEccezioni(ex);
        }


        return vec;
    }






}
