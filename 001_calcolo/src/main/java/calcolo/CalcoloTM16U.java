/*
 * Turns the fields of one return held by a Posizione into the input vectors of the TM16U
 * estimation model. getDescrizioniGruppiOmogenei returns the fifteen group labels. getAD builds
 * the discriminant-analysis vector from A, B and D fields. It picks single-unit or multi-unit
 * terms by how many local units have B00401 filled in. getRegressione first sets the weighted
 * territorial clusters, then builds the regression vector headed by the conditioned Cv. Later
 * entries derive from that first entry, and each regressor is also recorded through
 * setValueInGericoModel and addRegr. The class has no fields of its own, so all state lives in the
 * Calcolo base built from the Posizione.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * <p>Title: Calcolo TM16U</p>
 * <p>Description: Classe che implementa i metodi astratti della classe astratta Calcolo per il modello di stima TM16U</p>
 */
public class CalcoloTM16U extends Calcolo {
  /**
   * Costruttore
   * @param posizione Posizione
   */
  public CalcoloTM16U(Posizione posizione) {
    // Every value used below is read through inherited Calcolo methods working on this Posizione.
    super(posizione);
  }
  /**
   * Somministra le descrizioni dei gruppi omogenei del modello di stima di riferimento
   * @return Un array di stringhe, il cui i-esimo elemento è la descrizione del gruppo omogeneo con codice i-1
   */
  public String[] getDescrizioniGruppiOmogenei() {
    // A new array is built on each call, so a caller that changes it affects no later call;
    // positions run 0 to 14 as the trailing numbers show.
    return new String[]{"Catene di profumerie",                                                                                                                                                                               // 0
                        "Profumerie con offerta di servizi di estetica e/o di parrucchiere e/o di barbiere e/o acconciatore",                                                                                                 // 1
                        "Profumerie specializzate in cosmesi di trattamento e prodotti per il make-up",                                                                                                                       // 2
                        "Profumerie di piccole dimensioni con assortimento specializzato",                                                                                                                                    // 3
                        "Profumerie con offerta di articoli per utilizzatori professionali e/o commercianti al dettaglio",                                                                                                    // 4
                        "Profumerie despecializzate di piccole dimensioni",                                                                                                                                                   // 5
                        "Punti vendita specializzati in detersivi e prodotti per l'igiene della casa",                                                                                                                        // 6
                        "Profumerie associate a gruppi di acquisto e/o unioni volontarie",                                                                                                                                    // 7
                        "Profumerie specializzate in prodotti per l'igiene della persona",                                                                                                                                    // 8
                        "Profumerie con assortimento esteso a prodotti di bigiotteria, accessori e prodotti di abbigliamento, pelletteria e/o valigeria",                                                                     // 9
                        "Profumerie specializzate di grandi dimensioni",                                                                                                                                                      // 10
                        "Profumerie despecializzate di grandi dimensioni",                                                                                                                                                    // 11
                        "Profumerie affiliate o in franchising",                                                                                                                                                              // 12
                        "Profumerie specializzate in profumeria alcolica",                                                                                                                                                    // 13
                        "Profumerie localizzate all'interno di centri commerciali al dettaglio"};                                                                                                                             // 14
  }
  /**
   * Somministra i dati utilizzati dal modello di stima per il calcolo dell'Analisi Discriminante
   * @return Un vettore i cui elementi sono i dati necessari al modello di stima per il calcolo dell'Analisi Discriminante (utilizzare la classe Double)
   */
  public Vector getAD() {
    // Entry order is fixed by the sequence of addElement calls. Each local-unit term below has an
    // else that adds 0, so those positions do not shift with the number of units filled in.
    Vector ad = new Vector();
    try {
      // n is the count that getUnitaLocaliCompilate gives for B00401; n == 1 selects the
      // single-unit terms, n > 1 the summed terms, and n == 0 leaves both pairs at 0.
      double n = getUnitaLocaliCompilate(new String[]{"B00401"});
      ad.addElement(new Double(getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401")));
      // When isCodFisc() is false, a positive A01101 enters reduced by one: A01101 = 3 adds 2 to
      // A01301 + A00501 + A00901, while A01101 = 0 leaves it out.
      if (isCodFisc()) ad.addElement(new Double(getDoubleValue("A00501") + getDoubleValue("A00701") + getDoubleValue("A00901")));
      else if (!isCodFisc() && getDoubleValue("A01101") > 0) ad.addElement(new Double(getDoubleValue("A01101") - 1 + getDoubleValue("A01301") + getDoubleValue("A00501") + getDoubleValue("A00901")));
      else if (!isCodFisc() && getDoubleValue("A01101") == 0) ad.addElement(new Double(getDoubleValue("A01301") + getDoubleValue("A00501") + getDoubleValue("A00901")));
      // With one unit, the unit maximum from getMaxUnitaLocali fills this slot and the two summed
      // slots after it get 0; with several units the reverse holds.
      if (n == 1) ad.addElement(new Double(getMaxUnitaLocali("B00401", "B00401")));                                                         //   Se una sola unità locale
      else ad.addElement(new Double(0));
      // B16101 is added on top of the B00601 unit value in both the single-unit and multi-unit
      // forms.
      if (n == 1) ad.addElement(new Double(getMaxUnitaLocali("B00601", "B00601") + getDoubleValue("B16101")));                              //   Se una sola unità locale
      else ad.addElement(new Double(0));
      if (n > 1) ad.addElement(new Double(getSommaUnitaLocali("B00401")));                                                                  //   Se più unità locali
      else ad.addElement(new Double(0));
      if (n > 1) ad.addElement(new Double(getSommaUnitaLocali("B00601") + getDoubleValue("B16101")));                                       //   Se più unità locali
      else ad.addElement(new Double(0));
      // Summed over units whatever n is, so this entry never falls back to 0 by unit count.
      ad.addElement(new Double(getSommaUnitaLocali("B01501")));
      // Flag set to 1 in two cases: one unit whose summed B01201 equals 3, or several units for
      // which controlloCampo("B01201", 3.0) holds; otherwise 0.
      if ((n == 1 && getSommaUnitaLocali("B01201") == 3) || (n > 1 && controlloCampo("B01201", 3.0))) ad.addElement(new Double(1));
      else ad.addElement(new Double(0));
      ad.addElement(new Double(getDoubleValue("D00201") + getDoubleValue("D00301")));
      ad.addElement(new Double(100*Math.pow(getDoubleValue("D00801")+getDoubleValue("D00901"),2)/10000));
      ad.addElement(new Double(100*Math.pow(getDoubleValue("D01001"),2)/10000));
      ad.addElement(new Double(100*Math.pow(getDoubleValue("D01101"),2)/10000));
      ad.addElement(new Double(getDoubleValue("D01201") + getDoubleValue("D01301") + getDoubleValue("D01401")));
      ad.addElement(new Double(100*Math.pow(getDoubleValue("D01501"),2)/10000));
      ad.addElement(new Double(getDoubleValue("D01801") + getDoubleValue("D01901")));
      ad.addElement(new Double(getDoubleValue("D02401")));
      // D02101 and D02701 are each multiplied by D02401 and by D02501, giving four product terms
      // next to D02401 and D02501 themselves.
      ad.addElement(new Double(getDoubleValue("D02101") * getDoubleValue("D02401")));
      ad.addElement(new Double(getDoubleValue("D02701") * getDoubleValue("D02401")));
      ad.addElement(new Double(getDoubleValue("D02101") * getDoubleValue("D02501")));
      ad.addElement(new Double(getDoubleValue("D02701") * getDoubleValue("D02501")));
      ad.addElement(new Double(getDoubleValue("D02501")));
      // A zero or negative F01401 yields 0 instead of dividing; otherwise D03101 = 5000 over
      // F01401 = 20000 gives 25.
      if (getDoubleValue("F01401") > 0)
        ad.addElement(new Double(getDoubleValue("D03101") / getDoubleValue("F01401") * 100)); // Incidenza percentuale di D03101 su F01401
      else
        ad.addElement(new Double(0));
    }
    catch (Exception e) {
      // After logging, the method returns only the entries added before the exception, so the
      // caller can get a shorter vector.
      MetodiUtili.logEccezioni(e);
    }
    return ad;
  }
  /**
   * Somministra i dati utilizzati dal modello di stima per il calcolo della Regressione
   * @return Un vettore i cui elementi sono i dati necessari al modello di stima per il calcolo della Regressione (utilizzare la classe Double)
   */
  public Vector getRegressione() {
    // Entry 0 must be the conditioned Cv, because the caps, cluster terms and percentage terms
    // below all read reg.elementAt(0).
    Vector reg = new Vector();
    try {
      // The territorial weights come from "comtr.txt", weighted over B00401, and go to
      // impostaTerrPonderata before anything else. Indices 0, 2, 3 and 4 are read further down.
      double terr[] = getClustersTerritoriali("comtr.txt", new String[]{"B00401"}, false, false); // Clustering territoriale ponderato
      impostaTerrPonderata(terr);                                                    //   Impostazione cluster territoriali ponderati
      // Counted the same way as in getAD; it divides the two cluster-weighted Cv terms.
      double n = getUnitaLocaliCompilate(new String[]{"B00401"});
      // Computed once so that the value recorded for the model and the value placed in the vector
      // at position 3 are the same.
      double speseLavDip = calcolaAbbattimentoF12();
      setValueInGericoModel("SpeseLavDip", speseLavDip);
      // Each regressor follows the same pair of calls: store the value under a name with
      // setValueInGericoModel, then pass the getModel entry of that name to addRegr.
      addRegr(getModel("SpeseLavDip"));
      reg.addElement(new Double(getCvCond()));                                                                                            // Cv condizionato
      setValueInGericoModel("Cv", getCvCond());
      addRegr(getModel("Cv"));
      // The vector gets the sum, while the model records F01301 and F01001 under separate names.
      reg.addElement(new Double(getDoubleValue("F01301") + getDoubleValue("F01001")));                         // Spese per acquisti di servizi + costi per produzione di servizi
      setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301"));
      addRegr(getModel("SpeseAcqSer"));
      setValueInGericoModel("CostoProdSer", getDoubleValue("F01001"));
      addRegr(getModel("CostoProdSer"));
      reg.addElement(new Double(getDoubleValue("F01101")));                                                      // Costi per godimento beni di terzi
      setValueInGericoModel("Beni", getDoubleValue("F01101"));
      addRegr(getModel("Beni"));
      reg.addElement(new Double(speseLavDip));                                                                    //   Spese di lavoro dipendente
      reg.addElement(new Double(getSociFam(3)));                                                         // Soci famigliari (%)
      setValueInGericoModel("SociFamPerc", getSociFam(3));
      addRegr(getModel("SociFamPerc"));
      // getColNew(3) and getSociNew(3) are each called twice, once for the vector and once for the
      // model value.
      reg.addElement(new Double(getColNew(3)));                                                            // Collaboratori neoassunti
      setValueInGericoModel("ColNew", getColNew(3));
      addRegr(getModel("ColNew"));
      reg.addElement(new Double(getSociNew(3)));                                                                 // Soci neoassunti (%)
      setValueInGericoModel("SociNewPerc", getSociNew(3));
      addRegr(getModel("SociNewPerc"));
      // Five Cv caps at positions 7 to 11: a Cv of 50000 gives 20000, 40000, 50000, 50000, 50000,
      // and a Cv under 20000 repeats itself in all five.
      reg.addElement(new Double(Math.min((Double) reg.elementAt(0), 20000)));                                                             // 0 - 20k
      reg.addElement(new Double(Math.min((Double) reg.elementAt(0), 40000)));                                                           // 20k - 40k
      reg.addElement(new Double(Math.min((Double) reg.elementAt(0), 60000)));                                                         // 40k - 60k
      reg.addElement(new Double(Math.min((Double) reg.elementAt(0), 90000)));                                                         // 60k - 90k
      reg.addElement(new Double(Math.min((Double) reg.elementAt(0), 110000)));                                                        // 90k - 110k
      // Cv times the weight of clusters 0 and 3, averaged over n: Cv 100000, terr[0] = 1, terr[3]
      // = 0.5, n = 2 gives 75000. The n != 0 guard keeps the division away from zero.
      if (n != 0) reg.addElement(new Double((Double) reg.elementAt(0)*(terr[0]+terr[3])/n));             // Cv ponderato sui cluster territoriali 0 e 3
      else reg.addElement(new Double(0));
      // Same averaging for clusters 2 and 4. terr[1] is not used in this method.
      if (n != 0) reg.addElement(new Double((Double) reg.elementAt(0)*(terr[2]+terr[4])/n));       // Cv ponderato sui cluster territoriali 2 e 4
      else reg.addElement(new Double(0));
      // D02301 acts as a percentage of Cv: 25 with a Cv of 80000 gives 20000. The model records
      // the raw D02301, not the product; Var2 to Var5 follow the same scheme.
      reg.addElement(new Double(getDoubleValue("D02301") * (Double) reg.elementAt(0)/100));
      setValueInGericoModel("Var1", getDoubleValue("D02301"));
      addRegr(getModel("Var1"));
      reg.addElement(new Double(getDoubleValue("D00801") * (Double) reg.elementAt(0)/100));
      setValueInGericoModel("Var2", getDoubleValue("D00801"));
      addRegr(getModel("Var2"));
      reg.addElement(new Double(getDoubleValue("D00901") * (Double) reg.elementAt(0)/100));
      setValueInGericoModel("Var3", getDoubleValue("D00901"));
      addRegr(getModel("Var3"));
      reg.addElement(new Double(getDoubleValue("D01201") * (Double) reg.elementAt(0)/100));
      setValueInGericoModel("Var4", getDoubleValue("D01201"));
      addRegr(getModel("Var4"));
      reg.addElement(new Double(getDoubleValue("D01501") * (Double) reg.elementAt(0)/100));
      setValueInGericoModel("Var5", getDoubleValue("D01501"));
      addRegr(getModel("Var5"));
    }
    catch (Exception e) {
      // As in getAD, a failure leaves only the entries built so far.
      MetodiUtili.logEccezioni(e);
    }
    return reg;
  }
}
