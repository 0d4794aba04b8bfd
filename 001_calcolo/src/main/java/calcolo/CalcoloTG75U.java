/*
 * Computes the inputs for one sector's estimate from values read through inherited getters. getAD
 * assembles a Vector of Doubles from the A, B, D and E fields. getRegressione assembles a second
 * Vector from the F fields, three territorial clusters and several derived terms. Each value
 * getRegressione stores with setValueInGericoModel is then read back with getModel under the same
 * key and registered through addTerr or addRegr. Both methods catch any exception, log it and
 * return the Vector built up to that point, so a caller can receive fewer elements than a full run
 * produces.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Overrides three methods with sector-specific data. All field access goes through getters
 * inherited from Calcolo, driven by the Posizione given to the constructor.
 */
public class CalcoloTG75U extends Calcolo{
 
	public CalcoloTG75U(Posizione posizione) {
		super(posizione); 
	}

	/**
	 * Returns a new array of 21 group descriptions on each call. The order is fixed, so any caller
	 * that indexes by position depends on it staying unchanged.
	 */
	public String[] getDescrizioniGruppiOmogenei() {
		return new String[] { 
    "Imprese di piccole dimensioni specializzate nell'installazione di impianti idraulici/termico-sanitari",
    "Imprese di grandi dimensioni",
    "Imprese di medie dimensioni specializzate nell'installazione di impianti idraulici/termico-sanitari",
    "Imprese di piccole dimensioni specializzate nell'installazione di sistemi di illuminazione esterna per infrastrutture",
    "Imprese specializzate nell'installazione di impianti di elevazione",
    "Imprese specializzate nell'installazione di impianti di ventilazione e condizionamento",
    "Imprese di grandi dimensioni specializzate nell'installazione di sistemi di illuminazione esterna per infrastrutture",
    "Imprese specializzate nella posa in opera di arredi per negozi e di cucine su misura",
    "Imprese specializzate nella posa in opera di infissi",
    "Imprese specializzate nell'installazione di impianti di telefonia a centralino e trasmissione dati",
    "Imprese che eseguono lavori in appalto per enti pubblici",
    "Imprese specializzate nell'installazione di impianti antifurto o antintrusione",
    "Imprese di medie dimensioni specializzate nell'installazione di impianti elettrici",
    "Imprese di grandi dimensioni specializzate nell'installazione di impianti idraulici/termico-sanitari",
    "Imprese specializzate nell'installazione di impianti di rilevazione incendio",
    "Imprese di grandi dimensioni specializzate nell'installazione di impianti elettrici",
    "Piccole imprese specializzate nell'installazione di impianti elettrici industriali",
    "Imprese specializzate in sistemi di delineatura e segnaletica stradale",
    "Imprese di piccole dimensioni specializzate nell'installazione di impianti elettrici civili",
    "Imprese specializzate nell'installazione di impianti televisivi",
    "Imprese specializzate nella posa in opera di materiali isolanti e nel completamento di interni"

					};
	}

	/**
	 * A full run produces 32 elements in this exact order: element 0, element 1, three sums for
	 * B00301, B00401 and B00501, then 23 D fields and four E fields.
	 */
	public Vector getAD() {
		Vector AD = new Vector();
		try {
      // Element 0 is the sum of A00101 to A00801 divided by 312. For example, a sum of 624 gives
      // 2.0.
      AD.addElement(
        new Double(
          (getDoubleValue("A00101")
          +getDoubleValue("A00201")
          +getDoubleValue("A00301")
          +getDoubleValue("A00401")
          +getDoubleValue("A00501")
          +getDoubleValue("A00601")
          +getDoubleValue("A00701")
          +getDoubleValue("A00801")
          )
          /312d));

      // isCodFisc() picks one of two formulas for element 1. In this branch A01102, A01202, A01302
      // and A01402 are divided by 100 and added to 1 plus A00901. For example, A00901 = 1 and
      // A01102 = 50 with the rest 0 gives 1 + 1 + 0.5 = 2.5.
      if (isCodFisc()){
        AD.addElement(
        new Double(
            1
            + (
            (getDoubleValue("A00901")
            +	getDoubleValue("A01102")/100d
            +	getDoubleValue("A01202")/100d
            +	getDoubleValue("A01302")/100d
            +	getDoubleValue("A01402")/100d            
              )
              )         
               
          )
        )
        ;
      }else{
        // This branch has no leading 1, swaps A01102 for A01502 and A01602 among the percentages,
        // and adds A01701 undivided. For example, A00901 = 1, A01502 = 50 and A01701 = 2 gives 1 +
        // 0.5 + 2 = 3.5.
        AD.addElement(
          new Double(
                getDoubleValue("A00901")
                + getDoubleValue("A01202")/100d
                + getDoubleValue("A01302")/100d
                + getDoubleValue("A01402")/100d
                + getDoubleValue("A01502")/100d
                + getDoubleValue("A01602")/100d
                + getDoubleValue("A01701")
          )
        );
      }
      
      // Elements 2 to 4 come from getSommaUnitaLocali rather than getDoubleValue.
      AD.addElement(new Double( getSommaUnitaLocali("B00301")));
      AD.addElement(new Double( getSommaUnitaLocali("B00401")));
      AD.addElement(new Double( getSommaUnitaLocali("B00501")));

      // Elements 5 to 27 copy D fields unchanged. The codes skip some numbers (there is no D00401,
      // D01001 or D01401), so an element's position does not follow its field code.
      AD.addElement(new Double( getDoubleValue("D00101")));
      AD.addElement(new Double( getDoubleValue("D00201")));
      AD.addElement(new Double( getDoubleValue("D00301")));
      AD.addElement(new Double( getDoubleValue("D00501")));
      AD.addElement(new Double( getDoubleValue("D00601")));
      AD.addElement(new Double( getDoubleValue("D00701")));
      AD.addElement(new Double( getDoubleValue("D00801")));
      AD.addElement(new Double( getDoubleValue("D00901")));
      AD.addElement(new Double( getDoubleValue("D01101")));
      AD.addElement(new Double( getDoubleValue("D01201")));
      AD.addElement(new Double( getDoubleValue("D01301")));
      AD.addElement(new Double( getDoubleValue("D01501")));
      AD.addElement(new Double( getDoubleValue("D01601")));
      AD.addElement(new Double( getDoubleValue("D01701")));
      AD.addElement(new Double( getDoubleValue("D01801")));
      AD.addElement(new Double( getDoubleValue("D01901")));
      AD.addElement(new Double( getDoubleValue("D02001")));
      AD.addElement(new Double( getDoubleValue("D02101")));
      AD.addElement(new Double( getDoubleValue("D02201")));
      AD.addElement(new Double( getDoubleValue("D02901")));
      AD.addElement(new Double( getDoubleValue("D03301")));
      AD.addElement(new Double( getDoubleValue("D04301")));
      AD.addElement(new Double( getDoubleValue("D04501")));
      // Elements 28 to 31 copy E00701, E01201, E01301 and E01401.
      AD.addElement(new Double( getDoubleValue("E00701")));
      AD.addElement(new Double( getDoubleValue("E01201")));
      AD.addElement(new Double( getDoubleValue("E01301")));
      AD.addElement(new Double( getDoubleValue("E01401")));
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return AD;
	}

	/**
	 * A full run produces 13 elements. Elements 0, 4 and 5 are read back with elementAt while the
	 * Vector is still being built, so the add order up to element 5 must not change.
	 */
	public Vector getRegressione() {
		Vector regressione = new Vector();
		try {
      
      // Each cluster value is read from its table file and stored in the model under its own key.
      // The local doubles are kept because the terms at the end compare them with 2, 3 and 5.
      double clusterC = getClusterAnagrafico("gentr.txt", "comunale");
      setValueInGericoModel("ClusterGenerale", clusterC);
      addTerr(getModel("ClusterGenerale"));
      double clusterP = getClusterAnagrafico("sg50tpro.txt", "provinciale");
      setValueInGericoModel("ClusterSpecifico", clusterP);
      addTerr(getModel("ClusterSpecifico"));
      double clusterR = getClusterAnagrafico("sg50treg.txt", "regionale");
      setValueInGericoModel("ClusterSpecificosg50treg", clusterR);
      addTerr(getModel("ClusterSpecificosg50treg"));
      //CALCOLO ABBATTIMENTO SPESE LAV DIP
      
      double speseLavDip = calcolaAbbattimentoF12();
      
      // speseLavDip is computed once and reused later as element 7, so the model entry and the
      // vector element hold the same value.
      setValueInGericoModel("SpeseLavDip",speseLavDip);
      addRegr(getModel("SpeseLavDip"));
      

      
      // Element 0 is getCvProd() plus F00401 minus F00801, clamped at 0 so the log10 term below
      // never receives a negative value.
      regressione.addElement(new Double( Math.max(getCvProd() + getDoubleValue("F00401") - getDoubleValue("F00801"),0)));
      // The model entry CvProd1 is built from its own F sums and is not clamped, so it need not
      // equal element 0.
      setValueInGericoModel("CvProd1",getDoubleValue("F00101")+
                                      getDoubleValue("F00901")+
                                      getDoubleValue("F01001")- 
                                      getDoubleValue("F00501") + 
                                      getDoubleValue("F00401") - 
                                      getDoubleValue("F00801")  
        );
      addRegr(getModel("CvProd1"));
      // Elements 1 to 3 come from getSociNew, getColNew and getSociFam, in that order. Each of
      // these is called twice: once for the vector and once for the model.
      regressione.addElement(new Double( getSociNew(1)));
      setValueInGericoModel("SociNewPerc",getSociNew(1));
      addRegr(getModel("SociNewPerc"));
      regressione.addElement(new Double( getColNew(1)));
      setValueInGericoModel("ColNew",getColNew(1));
       addRegr(getModel("ColNew"));
	  regressione.addElement(new Double( getSociFam(1)));
        setValueInGericoModel("SociFamPerc",getSociFam(1));
       addRegr(getModel("SociFamPerc"));

        // Element 4 is F01101 as read.
        regressione.addElement(new Double( getDoubleValue("F01101")));
        setValueInGericoModel("Beni",getDoubleValue("F01101"));
        addRegr(getModel("Beni"));

      // Element 5 is the square root of F01101. It is taken only when element 4 is positive, so
      // Math.sqrt never receives a negative; otherwise it is 0. For F01101 = 400 it is 20.
      if (((Double)regressione.elementAt(4)).doubleValue() > 0){
          regressione.addElement(new Double( Math.sqrt(getDoubleValue("F01101"))));
      }else{
          regressione.addElement(new Double( 0));
      }

      
        // Element 6 is log10 of element 0 when that is positive, else 0. For example, element 0 =
        // 1000 gives 3.
        if (((Double)regressione.elementAt(0)).doubleValue() > 0){
          regressione.addElement(new Double( log10(((Double)regressione.elementAt(0)).doubleValue())));
        }else{
          regressione.addElement(new Double( 0));
        }        
        
        
      
      
      
      //SPESE LAV DIP
      regressione.addElement(new Double( speseLavDip));
      // Element 7, added just above, is speseLavDip. Element 8 is F01301, also stored in the model
      // as SpeseAcqSer.
      regressione.addElement(new Double( getDoubleValue("F01301")));
        setValueInGericoModel("SpeseAcqSer",getDoubleValue("F01301"));
        addRegr(getModel("SpeseAcqSer"));

        // Elements 9 to 12 each sum up to three terms, one per cluster. When clusterC, clusterP or
        // clusterR equals the targeted class, its percentage (D03401, D03501 or D03601
        // respectively) is applied to element 5. For example, element 5 = 20, clusterC = 2 and
        // D03401 = 50 give r1 = 50 * 20 / 100 = 10.
        double r1 =0d;
        if (clusterC == 2){
          r1 = getDoubleValue("D03401") * ((Double)regressione.elementAt(5)).doubleValue() /100d;
        }
        double r2 =0d;
        if (clusterP == 2){
          r2 = getDoubleValue("D03501") * ((Double)regressione.elementAt(5)).doubleValue() /100d;
        }
        double r3 =0d;
        if (clusterR == 2){
          r3 = getDoubleValue("D03601") * ((Double)regressione.elementAt(5)).doubleValue() /100d;
        }


      // Element 9 covers class 2. A cluster with any other value contributes 0.
      regressione.addElement(new Double( 0+r1+r2+r3 ));


		    // Element 10 repeats the pattern for class 3. r1, r2 and r3 are reset first so the
		    // values from element 9 do not carry over.
		    r1 =0d;
        if (clusterC == 3){
          r1 = getDoubleValue("D03401") * ((Double)regressione.elementAt(5)).doubleValue() /100d;
        }
        r2 =0d;
        if (clusterP == 3){
          r2 = getDoubleValue("D03501") * ((Double)regressione.elementAt(5)).doubleValue() /100d;
        }
        r3 =0d;
        if (clusterR == 3){
          r3 = getDoubleValue("D03601") * ((Double)regressione.elementAt(5)).doubleValue() /100d;
        }
      regressione.addElement(new Double( 0+r1+r2+r3 ));

        // Element 11 covers class 5.
        r1 =0d;
        if (clusterC == 5){
          r1 = getDoubleValue("D03401") * ((Double)regressione.elementAt(5)).doubleValue() /100d;
        }
        r2 =0d;
        if (clusterP == 5){
          r2 = getDoubleValue("D03501") * ((Double)regressione.elementAt(5)).doubleValue() /100d;
        }
        r3 =0d;
        if (clusterR == 5){
          r3 = getDoubleValue("D03601") * ((Double)regressione.elementAt(5)).doubleValue() /100d;
        }


      regressione.addElement(new Double( 0+r1+r2+r3 ));

		    // Element 12 accepts class 2 or 5, so it always equals element 9 plus element 11. In
		    // the example above, the 10 appears in both element 9 and element 12.
		    r1 =0d;
        if (clusterC == 2 || clusterC == 5){
          r1 = getDoubleValue("D03401") * ((Double)regressione.elementAt(5)).doubleValue() /100d;
        }
        r2 =0d;
        if (clusterP == 2 || clusterP == 5){
          r2 = getDoubleValue("D03501") * ((Double)regressione.elementAt(5)).doubleValue() /100d;
        }
        r3 =0d;
        if (clusterR == 2 || clusterR == 5){
          r3 = getDoubleValue("D03601") * ((Double)regressione.elementAt(5)).doubleValue() /100d;
        }

      regressione.addElement(new Double( 0+r1+r2+r3 ));


    } catch (Exception e) {
			MetodiUtili.logEccezioni(e);      
		}
       
    return regressione;
        
  		}
}
