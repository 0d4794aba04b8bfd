/*
 * Builds the input vectors for one study from the position's field values: a list of 20 group
 * descriptions, an AD vector of 46 values and an 18-value regression vector. getRegressione first
 * loads territorial cluster weights and applies them, then reads fields and derives capped and
 * weighted copies of its first value. Along the way it records several intermediate values in the
 * model by calling setValueInGericoModel followed by addRegr. Both vector builders catch any
 * exception, log it and return what was collected so far, so a failure midway yields a shorter
 * vector. Values are identified only by position, and CalcoloTM06AAS relies on those positions.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Both constructors only forward their arguments to Calcolo.
 */
public class CalcoloTM06A extends Calcolo {
	
	public CalcoloTM06A(Posizione pos) {
	  super(pos);
	}
	
  public CalcoloTM06A(Posizione pos, Object[] argsStudi) {
    super(pos, argsStudi);
  }
  
  public String[] getDescrizioniGruppiOmogenei() {
    // A new array of 20 entries is built on every call, so a caller changing it does not affect
    // later calls.
    String[] descGrOmo = {"Negozi di riviste specializzate, poster, foto, gadget e dischi",
                          "Negozi di dischi e di apparecchi audio-video",
                          "Negozi di dischi e di videocassette e DVD",
                          "Negozi di prodotti per l'informatica",
                          "Negozi di grandi dimensioni localizzati in centri commerciali al dettaglio",
                          "Negozi di elettrodomestici di piccole dimensioni specializzati nell'installazione, assistenza e riparazione",
                          "Negozi di casalinghi e di articoli per l'igiene e la pulizia della casa",
                          "Negozi di grandi dimensioni despecializzati",
                          "Negozi di telefonia",
                          "Negozi di dischi e di strumenti cordofoni",
                          "Negozi di piccole dimensioni di elettrodomestici ed apparecchi audio-video",
                          "Negozi di articoli per la casa con assortimento nel comparto del materiale per collezionisti",
                          "Negozi di piccole dimensioni di materiale elettrico e per l'illuminazione",
                          "Negozi di macchine per cucire e per maglieria",
                          "Negozi di elettrodomestici di medie dimensioni con servizi di installazione, assistenza e riparazione",
                          "Negozi di grandi dimensioni despecializzati con servizi di installazione, assistenza e riparazione",
                          "Negozi di elettrodomestici con gestione di contratti pay-tv",
                          "Negozi di mobili e complementi di arredo",
                          "Negozi di grandi dimensioni di articoli per l'arredo e la casa",
                          "Negozi di articoli da regalo e di cristallerie e vasellame"};
     return descGrOmo;                     
  } 
 
  public Vector getAD() {
    // Element order is the contract: each value is identified by its position in the vector, not
    // by a key.
    Vector regrAD = new Vector();
    try {
       // Element 0 is the plain sum of four fields.
       regrAD.addElement(new Double(getDoubleValue("A00101") +
                                    getDoubleValue("A00201") + 
                                    getDoubleValue("A00301") +
                                    getDoubleValue("A00401")));
       // Element 1 takes one of two sums depending on isCodFisc. The false branch adds A00501,
       // A00601, A01301 and five fields divided by 100. The true branch adds a constant 1, A00501,
       // A00601 and four fields divided by 100, A00702 to A01002. Example: in the false branch
       // A00802 = 50 contributes 0.5.
       if (!isCodFisc()) 
         regrAD.addElement(new Double(getDoubleValue("A00501") + 
                                      getDoubleValue("A00601") + 
                                      getDoubleValue("A00802") / 100. + 
                                      getDoubleValue("A00902") / 100. + 
                                      getDoubleValue("A01002") / 100. + 
                                      getDoubleValue("A01102") / 100. + 
                                      getDoubleValue("A01202") / 100. + 
                                      getDoubleValue("A01301")));
       else  
         regrAD.addElement(new Double(1. + getDoubleValue("A00501") + 
                                      getDoubleValue("A00601") + 
                                      getDoubleValue("A00702") / 100. + 
                                      getDoubleValue("A00802") / 100. + 
                                      getDoubleValue("A00902") / 100. + 
                                      getDoubleValue("A01002") / 100.));
      // Elements 2 to 5 are the sums across local units of four B fields.
      regrAD.addElement(new Double(getSommaUnitaLocali("B00401")));
      regrAD.addElement(new Double(getSommaUnitaLocali("B00501")));
      regrAD.addElement(new Double(getSommaUnitaLocali("B00601")));
      regrAD.addElement(new Double(getSommaUnitaLocali("B00701")));
      // Element 6 is a 0/1 flag, set only when getMaxUnitaLocali called with B00401 and B01001
      // returns exactly 1; any other result, including 0 or 2, gives 0.
      if (getMaxUnitaLocali("B00401","B01001") == 1)
         regrAD.addElement(new Double(1));
      else
         regrAD.addElement(new Double(0));
      // Elements 7 to 45 copy 39 D fields one by one. The codes are not contiguous, so inserting
      // or removing a line shifts every later index.
      regrAD.addElement(new Double(getDoubleValue("D00101")));
      regrAD.addElement(new Double(getDoubleValue("D00201")));
      regrAD.addElement(new Double(getDoubleValue("D00301")));
      regrAD.addElement(new Double(getDoubleValue("D00401")));
      regrAD.addElement(new Double(getDoubleValue("D00501")));
      regrAD.addElement(new Double(getDoubleValue("D00601")));
      regrAD.addElement(new Double(getDoubleValue("D00701")));
      regrAD.addElement(new Double(getDoubleValue("D00801")));
      regrAD.addElement(new Double(getDoubleValue("D00901")));
      regrAD.addElement(new Double(getDoubleValue("D01001")));
      regrAD.addElement(new Double(getDoubleValue("D01101")));
      regrAD.addElement(new Double(getDoubleValue("D01201")));
      regrAD.addElement(new Double(getDoubleValue("D01301")));
      regrAD.addElement(new Double(getDoubleValue("D01401")));
      regrAD.addElement(new Double(getDoubleValue("D01501")));
      regrAD.addElement(new Double(getDoubleValue("D01601")));
      regrAD.addElement(new Double(getDoubleValue("D01701")));
      regrAD.addElement(new Double(getDoubleValue("D01901")));
      regrAD.addElement(new Double(getDoubleValue("D02001")));
      regrAD.addElement(new Double(getDoubleValue("D02101")));
      regrAD.addElement(new Double(getDoubleValue("D02201")));
      regrAD.addElement(new Double(getDoubleValue("D02301")));
      regrAD.addElement(new Double(getDoubleValue("D02401")));
      regrAD.addElement(new Double(getDoubleValue("D02501")));
      regrAD.addElement(new Double(getDoubleValue("D02601")));
      regrAD.addElement(new Double(getDoubleValue("D02701")));
      regrAD.addElement(new Double(getDoubleValue("D02801")));
      regrAD.addElement(new Double(getDoubleValue("D02901")));
      regrAD.addElement(new Double(getDoubleValue("D03001")));
      regrAD.addElement(new Double(getDoubleValue("D03301")));
      regrAD.addElement(new Double(getDoubleValue("D03501")));
      regrAD.addElement(new Double(getDoubleValue("D03601")));
      regrAD.addElement(new Double(getDoubleValue("D03701")));
      regrAD.addElement(new Double(getDoubleValue("D03901")));
      regrAD.addElement(new Double(getDoubleValue("D03903")));
      regrAD.addElement(new Double(getDoubleValue("D04301")));
      regrAD.addElement(new Double(getDoubleValue("D04501")));
      regrAD.addElement(new Double(getDoubleValue("D04901")));
      regrAD.addElement(new Double(getDoubleValue("D05001")));
    } catch (Exception e) {MetodiUtili.logEccezioni(e);} // Exception
    // After an exception this returns the partial vector, already logged, rather than null.
    return(regrAD);
  }
    
  public Vector getRegressione() {
    Vector regrVect = new Vector();
    try {   
       // Crea l'array dei clusters territoriali
       double[] ctpond = getClustersTerritoriali("comtr.txt", new String[]{"B00101"}, false, false);
       // Ponderazione territoriale
       impostaTerrPonderata(ctpond);
       // spesel is computed once and reused for the SpeseLavDip model entry, for element 2 and
       // inside element 4.
       double spesel = calcolaAbbattimentoF12();
       // Each setValueInGericoModel is paired with addRegr(getModel(name)) under the same name, so
       // both names must match when a value is added.
       setValueInGericoModel("SpeseLavDip", spesel);
       addRegr(getModel("SpeseLavDip"));
       // tfr is read once here and used later as the divisor for element 16.
       double tfr = getDoubleValue("F01401"); 
       // Element 0 must be added first, because elements 8 to 16 read it back with elementAt(0).
       regrVect.addElement(new Double(getCvCond()));
       setValueInGericoModel("Cv", getCvCond());
       addRegr(getModel("Cv"));
       // Element 1 sums F01001 and F01301, while the CostoProdSer model entry stores F01001 alone.
       regrVect.addElement(new Double(getDoubleValue("F01001") + getDoubleValue("F01301")));
       setValueInGericoModel("CostoProdSer", getDoubleValue("F01001"));
       addRegr(getModel("CostoProdSer"));
       regrVect.addElement(new Double(spesel));
       regrVect.addElement(new Double(getDoubleValue("F01101")));
       setValueInGericoModel("Beni", getDoubleValue("F01101"));
       addRegr(getModel("Beni"));
       // Element 4 adds the same parts as elements 1 and 2 together: F01001, spesel and F01301.
       regrVect.addElement(new Double(getDoubleValue("F01001") + spesel + getDoubleValue("F01301")));
       setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301"));
       addRegr(getModel("SpeseAcqSer"));
       // ColNew
       regrVect.addElement(new Double(getColNew(3)));
       // getColNew, getSociNew and getSociFam are each called twice with argument 3, once for the
       // vector and once for the model.
       setValueInGericoModel("ColNew", getColNew(3));
       addRegr(getModel("ColNew"));
       // SociNew
       regrVect.addElement(new Double(getSociNew(3)));
       setValueInGericoModel("SociNewPerc", getSociNew(3));
       addRegr(getModel("SociNewPerc"));
       // SociFam
       regrVect.addElement(new Double(getSociFam(3)));
       setValueInGericoModel("SociFamPerc", getSociFam(3));
       addRegr(getModel("SociFamPerc"));
       // Elements 8 to 13 cap element 0 at six rising limits. For example, element 0 = 45000 gives
       // 30000, 40000, 45000, 45000, 45000, 45000. CalcoloTM06AAS rescales exactly these indices
       // using the same limits.
       regrVect.addElement(new Double(Math.min(((Double)regrVect.elementAt(0)).doubleValue(), 30000.))); 
       regrVect.addElement(new Double(Math.min(((Double)regrVect.elementAt(0)).doubleValue(), 40000.))); 
       regrVect.addElement(new Double(Math.min(((Double)regrVect.elementAt(0)).doubleValue(), 50000.)));
       regrVect.addElement(new Double(Math.min(((Double)regrVect.elementAt(0)).doubleValue(), 250000.)));
       regrVect.addElement(new Double(Math.min(((Double)regrVect.elementAt(0)).doubleValue(), 300000.)));
       regrVect.addElement(new Double(Math.min(((Double)regrVect.elementAt(0)).doubleValue(), 500000.)));
       double q = getUnitaLocaliCompilate(new String[]{"B00101"});
       // q counts the local units filled for B00101, and when it is zero the element is 0 instead
       // of a division. ctpond needs at least five entries for indices 0, 2, 3 and 4. Example:
       // element 0 = 100000, ctpond[0] + ctpond[3] = 0.6 and q = 2 give 30000.
       if (q != 0.0)
          regrVect.addElement(new Double(((Double) regrVect.elementAt(0)).doubleValue() * (ctpond[0] + ctpond[3]) / q));
       else
          regrVect.addElement(new Double(0.0));
       // q is recomputed with the same arguments for element 15, which weights element 0 by
       // ctpond[2] + ctpond[4].
       q = getUnitaLocaliCompilate(new String[]{"B00101"});
       if (q != 0.0)
          regrVect.addElement(new Double(((Double) regrVect.elementAt(0)).doubleValue() * (ctpond[2] + ctpond[4]) / q));
       else
          regrVect.addElement(new Double(0.0));
       // Element 16 scales element 0 by D05501/tfr capped at 1, and is 0 when tfr is zero or
       // negative. Example: element 0 = 80000, D05501 = 2000 and tfr = 4000 give 40000; a D05501
       // above tfr gives element 0 itself.
       if (tfr > 0.0)
          regrVect.addElement(new Double(((Double) regrVect.elementAt(0)).doubleValue() * Math.min(getDoubleValue("D05501") / tfr, 1)));
       else
          regrVect.addElement(new Double(0.0));  
       setValueInGericoModel("Var1", getDoubleValue("D05501"));
       addRegr(getModel("Var1"));
       // Element 17, the last, is the local-unit sum of B00701, the same value as element 5 of the
       // AD vector.
       regrVect.addElement(new Double(getSommaUnitaLocali("B00701")));
       setValueInGericoModel("Var2", getSommaUnitaLocali("B00701"));
       addRegr(getModel("Var2"));
    } catch (Exception e) {MetodiUtili.logEccezioni(e);} // Exception
    // A complete run returns 18 elements; after an exception it returns fewer.
    return (regrVect);    
  }
  
}
