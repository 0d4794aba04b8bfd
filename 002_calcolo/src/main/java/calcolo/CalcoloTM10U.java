/*
 * CalcoloTM10U specialises Calcolo with nine fixed group labels and two builders, getAD and
 * getRegressione. Each builder reads position fields through inherited accessors and returns a
 * Vector of Double whose meaning depends only on element position. getRegressione also writes
 * intermediate values into the shared model with setValueInGericoModel and registers each one
 * through addRegr(getModel(key)), so those side effects happen while the vector is built. Both
 * builders log any exception and return the elements appended so far, so a failure yields a
 * shorter vector instead of a thrown exception.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTM10U
    extends Calcolo {
  public CalcoloTM10U(Posizione p) {
    super(p);
  }

  public CalcoloTM10U(Posizione p, Object[] gericoModel) {
    super(p, gericoModel);
  }
  
  /**
   * A new array is built on each call, so a caller that edits it does not change what later calls
   * return.
   */
  public String[] getDescrizioniGruppiOmogenei() {
	    String[] v = {"Ricambisti di grandi dimensioni",
	                  "Ricambisti specializzati nella vendita al dettaglio",
	                  "Ricambisti di grandi dimensioni specializzati nella vendita ad altre strutture distributive",
	                  "Ricambisti con piu' unita' di vendita",
	                  "Ricambisti specializzati nella vendita ad utilizzatori professionali",
	                  "Ricambisti con vendita di motocicli, ciclomotori e biciclette",
	                  "Ricambisti di medie dimensioni",
	                  "Ricambisti di piccole dimensioni",
	                  "Ricambisti di piccole dimensioni specializzati nella vendita ad altre strutture distributive"};
	      return v;
	  }

  /**
   * Builds thirteen values in this order: the sum of A00101 to A00401, two pairs of local-unit
   * figures, seven D fields copied as they are, and one capped percentage.
   */
  public Vector getAD() {
    Vector ad = new Vector();
    try {
      // ul counts the local units compiled for B00301 and decides which of the two pairs below is
      // filled.
      double ul = getUnitaLocaliCompilate(new String[] {
          "B00301"});
      ad.addElement(new Double(getDoubleValue("A00101") +
                               getDoubleValue("A00201") +
                               getDoubleValue("A00301") +
                               getDoubleValue("A00401")));
      // At most one pair carries values: positions 1 and 2 when ul is exactly 1, positions 3 and 4
      // when ul exceeds 1. With ul 0 all four are 0, so every later position keeps its place.
      if (ul == 1) {
        ad.addElement(new Double(getSommaUnitaLocali("B00301")));
      }
      else {
        ad.addElement(new Double(0));
      }
      if (ul == 1) {
        ad.addElement(new Double(getSommaUnitaLocali("B00401") +
                                 getDoubleValue("B05101")));
      }
      else {
        ad.addElement(new Double(0));
      }
      if (ul > 1) {
        ad.addElement(new Double(getSommaUnitaLocali("B00301")));
      }
      else {
        ad.addElement(new Double(0));
      }
      if (ul > 1) {
        ad.addElement(new Double(getSommaUnitaLocali("B00401") +
                                 getDoubleValue("B05101")));
      }
      else {
        ad.addElement(new Double(0));
      }
      ad.addElement(new Double(getDoubleValue("D00601")));
      ad.addElement(new Double(getDoubleValue("D00801")));
      ad.addElement(new Double(getDoubleValue("D01101")));
      ad.addElement(new Double(getDoubleValue("D01201")));
      ad.addElement(new Double(getDoubleValue("D01501")));
      ad.addElement(new Double(getDoubleValue("D01601")));
      ad.addElement(new Double(getDoubleValue("D01801")));
      // The ratio is computed only when F01401 is positive, then rounded and capped at 100. For
      // example, D02401 30 and F01401 120 give 25, while D02401 150 and F01401 100 give 150, which
      // is capped to 100.
      if (getDoubleValue("F01401") > 0) {
        ad.addElement(new Double(Math.min(100,
            round(getDoubleValue("D02401") / getDoubleValue("F01401") *
                  100))));
      }
      else {
        ad.addElement(new Double(0));
      }
    }
    catch (Exception e) {
      MetodiUtili.logEccezioni(e);
    }
    return ad;
  }

  /**
   * Builds sixteen terms in a fixed order: the getCvCond value, its log10 and its scaled square,
   * F-field and prelevamenti terms, ColNew, SociNew and SociFam, three capped copies of the first
   * value, three territorial terms and a final unit sum.
   */
  public Vector getRegressione() {
    Vector regr = new Vector();
    try {
      // impostaTerrPonderata receives terr before any term is computed, and terr is then read at
      // indices 0 to 4 for the territorial terms.
      double[] terr = getClustersTerritoriali("comtr.txt",
                                              new String[] {"B00301", "B00401"},
                                              false, false);
      impostaTerrPonderata(terr);
      // Unlike getAD, ul here counts units compiled for both B00301 and B00401, and it is the
      // divisor of the three territorial terms.
      double ul = getUnitaLocaliCompilate(new String[] {"B00301", "B00401"});

      // prelevamenti is computed once and used both for the SpeseLavDip model entry and for
      // position 4, so both see the same number.
      double prelevamenti = calcolaAbbattimentoF12();
      setValueInGericoModel("SpeseLavDip", prelevamenti);
      // Each setValueInGericoModel here is followed by addRegr(getModel) on the same key. Keep
      // those pairs together when reordering terms.
      addRegr(getModel("SpeseLavDip"));
      regr.addElement(new Double(getCvCond()));
      setValueInGericoModel("Cv", getCvCond());
      addRegr(getModel("Cv"));
      // The log and square terms are 0 for a non-positive first value, which keeps zero and
      // negative inputs away from log10.
      if( ((Double)regr.elementAt(0)).doubleValue() > 0 )
    	    regr.addElement(new Double(log10( ((Double)regr.elementAt(0)).doubleValue() )));
      else
    	    regr.addElement(new Double(0));
      // The square is divided by 1e8, so a first value of 200000 gives 400.
      if( ((Double)regr.elementAt(0)).doubleValue() > 0 )
    	    regr.addElement(new Double( ( ((Double)regr.elementAt(0)).doubleValue()*((Double)regr.elementAt(0)).doubleValue())/100000000.0));
      else
    	    regr.addElement(new Double(0));
      // The vector uses the sum of F01001 and F01301 as one term, while the model receives the two
      // addends under separate keys.
      regr.addElement(new Double(getDoubleValue("F01001") +
                                 getDoubleValue("F01301")));
      setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301"));
      addRegr(getModel("SpeseAcqSer"));
      setValueInGericoModel("CostoProdSer", getDoubleValue("F01001"));
      addRegr(getModel("CostoProdSer"));
      regr.addElement(new Double(prelevamenti));
      regr.addElement(new Double(getDoubleValue("F01101")));
      setValueInGericoModel("Beni", getDoubleValue("F01101"));
      addRegr(getModel("Beni"));
      regr.addElement(new Double(getColNew(3)));
      setValueInGericoModel("ColNew", getColNew(3));
      addRegr(getModel("ColNew"));
      regr.addElement(new Double(getSociNew(3)));
      setValueInGericoModel("SociNewPerc", getSociNew(3));
      addRegr(getModel("SociNewPerc"));
      regr.addElement(new Double(getSociFam(3)));
      setValueInGericoModel("SociFamPerc", getSociFam(3));
      addRegr(getModel("SociFamPerc"));
      // Positions 9 to 11 cap the first value at three levels, so 500000 gives 500000, 220000 and
      // 90000. CalcoloTM10UAS rescales these same positions with the same three caps.
      regr.addElement(new Double(Math.min( ((Double)regr.elementAt(0)).doubleValue(), 1950000)));
      regr.addElement(new Double(Math.min( ((Double)regr.elementAt(0)).doubleValue(), 220000)));
      regr.addElement(new Double(Math.min( ((Double)regr.elementAt(0)).doubleValue(),  90000)));
      // Territorial terms divide by ul; with no compiled local unit 0 keeps the slot.
      regr.addElement(new Double(ul > 0 ? ((Double)regr.elementAt(0)).doubleValue() * terr[1] / ul : 0));
      regr.addElement(new Double(ul > 0 ? ((Double)regr.elementAt(0)).doubleValue() * (terr[0] + terr[3]) / ul : 0));
      regr.addElement(new Double(ul > 0 ? ((Double)regr.elementAt(0)).doubleValue() * (terr[2] + terr[4]) / ul : 0));
      // The last term adds B05101 to the summed B00401, while Var1 and Var2 receive each part on
      // its own.
      regr.addElement(new Double(getSommaUnitaLocali("B00401") +
          getDoubleValue("B05101")));
      setValueInGericoModel("Var1", getSommaUnitaLocali("B00401"));
      addRegr(getModel("Var1"));
      setValueInGericoModel("Var2", getSommaUnitaLocali("B05101"));
      addRegr(getModel("Var2"));
    }
    catch (Exception e) {
      MetodiUtili.logEccezioni(e);
    }
    return regr;
  }
}
