/*
 * Turns the fields of one return held by a Posizione into the input vectors of the TM19U
 * estimation model. getDescrizioniGruppiOmogenei returns thirty group labels. getAD builds the
 * discriminant-analysis vector from an A sum, sums of B fields over local units and D fields, with
 * some flags and ratios. getRegressione first sets the weighted territorial clusters over four B
 * fields, then builds the regression vector headed by the conditioned Cv. It reuses that entry for
 * sixteen caps, two percentage terms and one cluster-weighted term, and records each regressor via
 * setValueInGericoModel and addRegr. No fields of its own; state lives in the Calcolo base.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * <p>Title: Calcolo TM19U</p>
 * <p>Description: Classe che implementa i metodi astratti della classe astratta Calcolo per il modello di stima TM19U</p>
 */
public class CalcoloTM19U extends Calcolo {
  /**
   * Costruttore
   * @param posizione Posizione
   */
  public CalcoloTM19U(Posizione posizione) {
    // All input is read through inherited Calcolo methods bound to this Posizione.
    super(posizione);
  }
  /**
   * Somministra le descrizioni dei gruppi omogenei del modello di stima di riferimento
   * @return Un array di stringhe, il cui i-esimo elemento è la descrizione del gruppo omogeneo con codice i-1
   */
  public String[] getDescrizioniGruppiOmogenei() {
    // A fresh array is returned on every call; positions run 0 to 29 as the trailing numbers show.
    return new String[]{"Intermediari di vendita conto terzi e/o conto deposito",                                    // 0
                        "Grossisti esportatori prevalentemente di abbigliamento esterno",                            // 1
                        "Grossisti di biancheria e tessuti per la casa",                                             // 2
                        "Grossisti di biancheria e tessuti per la casa con vendita sul territorio",                  // 3
                        "Grossisti di tessuti per l'arredamento con vendita sul territorio",                         // 4
                        "Imprese di grandi dimensioni con vendita sul territorio di abbigliamento esterno",          // 5
                        "Grossisti di abbigliamento esterno con vendita sul territorio",                             // 6
                        "Grossisti di accessori per l'abbigliamento",                                                // 7
                        "Grossisti di tessuti per l'abbigliamento con vendita sul territorio",                       // 8
                        "Grossisti di abbigliamento esterno",                                                        // 9
                        "Grossisti di abbigliamento intimo con vendita sul territorio",                              // 10
                        "Grossisti di tessuti per l'abbigliamento",                                                  // 11
                        "Grossisti esportatori di tessuti per l'abbigliamento",                                      // 12
                        "Imprese di grandi dimensioni con vendita sul territorio di tessuti per l'abbigliamento",    // 13
                        "Grossisti localizzati in centri commerciali all'ingrosso",                                  // 14
                        "Grossisti di abbigliamento intimo",                                                         // 15
                        "Grossisti con marchio commerciale proprio",                                                 // 16
                        "Grossisti di abbigliamento sportivo (con vendita prevalente sul territorio)",               // 17
                        "Grossisti di abbigliamento da lavoro tecnico (con vendita prevalente sul territorio)",      // 18
                        "Grossisti di tessuti per l'arredamento",                                                    // 19
                        "Grossisti di merceria e filati con vendita sul territorio",                                 // 20
                        "Imprese di grandi dimensioni con offerta despecializzata",                                  // 21
                        "Imprese di grandi dimensioni di abbigliamento esterno",                                     // 22
                        "Grossisti di abbigliamento in pelle (con vendita prevalente sul territorio)",               // 23
                        "Commercianti con vendita prevalente al dettaglio",                                          // 24
                        "Grossisti di accessori per l'abbigliamento con vendita sul territorio",                     // 25
                        "Grossisti di filati industriali con vendita sul territorio",                                // 26
                        "Grossisti con marchio commerciale proprio e vendita sul territorio",                        // 27
                        "Grossisti di tessuti speciali (con vendita prevalente sul territorio)",                     // 28
                        "Grossisti di filati e merceria"};                                                           // 29
  }
  /**
   * Somministra i dati utilizzati dal modello di stima per il calcolo dell'Analisi Discriminante
   * @return Un vettore i cui elementi sono i dati necessari al modello di stima per il calcolo dell'Analisi Discriminante (utilizzare la classe Double)
   */
  public Vector getAD() {
    Vector ad = new Vector();
    try {
      // Position 0 is the sum of four A fields.
      ad.addElement(new Double(getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401")));
      // Positions 1 to 4 hold sums over all local units of B00301, B00401, B00501 and B01301.
      ad.addElement(new Double(getSommaUnitaLocali("B00301")));
      ad.addElement(new Double(getSommaUnitaLocali("B00401")));
      ad.addElement(new Double(getSommaUnitaLocali("B00501")));
      ad.addElement(new Double(getSommaUnitaLocali("B01301")));
      // The value from getMaxUnitaLocali with B00401 and B00901 is tested only for equality with 2
      // or 3.
      double max = getMaxUnitaLocali("B00401", "B00901");
      if ( ((Double) ad.elementAt(2)).doubleValue() != 0 && ( max == 2 || max == 3 ) ) ad.addElement(new Double(1));
      else ad.addElement(new Double(0));
      ad.addElement(new Double(getSommaUnitaLocali("B01501")));
      // Some D fields enter in pairs or groups of four, the rest one by one; each pairing is fixed
      // by the line that adds it.
      ad.addElement(new Double(getDoubleValue("D00101") + getDoubleValue("D00201")));
      ad.addElement(new Double(getDoubleValue("D00301")));
      ad.addElement(new Double(getDoubleValue("D00601")));
      ad.addElement(new Double(getDoubleValue("D00701")));
      ad.addElement(new Double(getDoubleValue("D01001")));
      ad.addElement(new Double(getDoubleValue("D01101")));
      ad.addElement(new Double(getDoubleValue("D01201")));
      ad.addElement(new Double(getDoubleValue("D00801") + getDoubleValue("D00901")));
      ad.addElement(new Double(getDoubleValue("D01301") + getDoubleValue("D01501")));
      ad.addElement(new Double(getDoubleValue("D01401") + getDoubleValue("D01701")));
      ad.addElement(new Double(getDoubleValue("D01601")));
      ad.addElement(new Double(getDoubleValue("D01801")));
      ad.addElement(new Double(getDoubleValue("D01901")));
      ad.addElement(new Double(getDoubleValue("D02001")));
      ad.addElement(new Double(getDoubleValue("D02101")));
      ad.addElement(new Double(getDoubleValue("D02201")));
      ad.addElement(new Double(getDoubleValue("D02301")));
      ad.addElement(new Double(getDoubleValue("D02401") + getDoubleValue("D02501") + getDoubleValue("D02601") + getDoubleValue("D02701")));
      ad.addElement(new Double(getDoubleValue("D03901")));
      ad.addElement(new Double(getDoubleValue("D04001")));
      if (getDoubleValue("D04801") == 1 || getDoubleValue("D04801") == 2 || getDoubleValue("D04801") == 3)
        ad.addElement(new Double(1));                                                                                                              // D04801 vale 1, 2 o 3
      else
        ad.addElement(new Double(0));
      ad.addElement(new Double((getDoubleValue("D01401") + getDoubleValue("D01701"))*getDoubleValue("D04101")/100));
      // A zero or negative F01401 yields 0 instead of dividing; otherwise Math.min caps the
      // rounded ratio at 100.
      if (getDoubleValue("F01401") > 0)
        ad.addElement(new Double(Math.min(100L, round(getDoubleValue("D04601")/getDoubleValue("F01401")*100))));                                  // Incidenza percentuale di D04601 su F01401, al massimo 100
      else
        ad.addElement(new Double(0));
    }
    catch (Exception e) {
      // After logging, only the entries added before the exception are returned.
      MetodiUtili.logEccezioni(e);
    }
    return ad;
  }
  /**
   * Somministra i dati utilizzati dal modello di stima per il calcolo della Regressione
   * @return Un vettore i cui elementi sono i dati necessari al modello di stima per il calcolo della Regressione (utilizzare la classe Double)
   */
  public Vector getRegressione() {
    // Entry 0 must be the conditioned Cv; the caps, percentage terms and cluster term all read
    // reg.elementAt(0).
    Vector reg = new Vector();
    try {
      // Clustering over "sm21ter.txt" is weighted by four B fields, with the last flag true. The
      // weights go to impostaTerrPonderata first, and indices 0 and 3 are read at the end.
      double terr[] = getClustersTerritoriali("sm21ter.txt", new String[]{"B00301", "B00401", "B00501", "B01501"}, false, true); // Clustering territoriale ponderato
      impostaTerrPonderata(terr);                                                                                                //   Impostazione cluster territoriali ponderati
      // Same four fields as the clustering, so the divisor used with the cluster weights counts
      // units on the same basis.
      double n = getUnitaLocaliCompilate(new String[]{"B00301", "B00401", "B00501", "B01501"});
      // Computed once so that the recorded model value and vector position 3 agree.
      double speseLavDip = calcolaAbbattimentoF12();
      setValueInGericoModel("SpeseLavDip", speseLavDip);
      addRegr(getModel("SpeseLavDip"));
      reg.addElement(new Double(getCvCond()));                                                                                                        // Cv condizionato
      setValueInGericoModel("Cv", getCvCond());
      addRegr(getModel("Cv"));
      // The vector holds the sum, while the model records F01301 and F01001 separately.
      reg.addElement(new Double(getDoubleValue("F01001") + getDoubleValue("F01301")));                                                   // Costi per produzione di servizi + spese per acquisti di servizi
      setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301"));
      addRegr(getModel("SpeseAcqSer"));
      setValueInGericoModel("CostoProdSer", getDoubleValue("F01001"));
      addRegr(getModel("CostoProdSer"));
      reg.addElement(new Double(getDoubleValue("F01101")));                                                                                // Costi per godimento beni di terzi
      setValueInGericoModel("Beni", getDoubleValue("F01101"));
      addRegr(getModel("Beni"));
      reg.addElement(new Double(speseLavDip));                                                                                              // Spese di lavoro dipendente
      // Only the family-partner share is used here. Each pair of setValueInGericoModel and
      // addRegr(getModel(...)) stores a value under a name, then registers the entry fetched by
      // that same name.
      reg.addElement(new Double(getSociFam(3)));                                                                                   //   Soci famigliari (%)
      setValueInGericoModel("SociFamPerc", getSociFam(3));
      addRegr(getModel("SociFamPerc"));
      // Sixteen caps fill positions 5 to 20: a Cv of 125000 gives each threshold up to 125000
      // unchanged and 125000 for 130000 and above.
      reg.addElement(new Double(Math.min((Double) reg.elementAt(0), 30000)));                                                                                               // 0 - 30k
      reg.addElement(new Double(Math.min((Double) reg.elementAt(0), 40000)));                                                                                             // 30k - 40k
      reg.addElement(new Double(Math.min((Double) reg.elementAt(0), 50000)));                                                                                             // 40k - 50k
      reg.addElement(new Double(Math.min((Double) reg.elementAt(0), 70000)));                                                                                             // 50k - 70k
      reg.addElement(new Double(Math.min((Double) reg.elementAt(0), 80000)));                                                                                             // 70k - 80k
      reg.addElement(new Double(Math.min((Double) reg.elementAt(0), 90000)));                                                                                             // 80k - 90k
      reg.addElement(new Double(Math.min((Double) reg.elementAt(0), 100000)));                                                                                            // 90k - 100k
      reg.addElement(new Double(Math.min((Double) reg.elementAt(0), 110000)));                                                                                            // 100k - 110k
      reg.addElement(new Double(Math.min((Double) reg.elementAt(0), 120000)));                                                                                            // 110k - 120k
      reg.addElement(new Double(Math.min((Double) reg.elementAt(0), 125000)));                                                                                            // 120k - 125k
      reg.addElement(new Double(Math.min((Double) reg.elementAt(0), 130000)));                                                                                            // 125k - 130k
      reg.addElement(new Double(Math.min((Double) reg.elementAt(0), 140000)));                                                                                            // 130k - 140k
      reg.addElement(new Double(Math.min((Double) reg.elementAt(0), 150000)));                                                                                            // 140k - 150k
      reg.addElement(new Double(Math.min((Double) reg.elementAt(0), 160000)));                                                                                            // 150k - 160k
      reg.addElement(new Double(Math.min((Double) reg.elementAt(0), 200000)));                                                                                            // 160k - 200k
      reg.addElement(new Double(Math.min((Double) reg.elementAt(0), 300000)));                                                                                            // 200k - 300k
      // The combined D00101 + D00201 share of Cv goes into the vector, but the model records
      // D00101 as Var1 and D00201 as Var2; for example, 10 + 15 with a Cv of 200000 gives 50000.
      reg.addElement(new Double((getDoubleValue("D00101") + getDoubleValue("D00201"))*(Double) reg.elementAt(0)/100));
      setValueInGericoModel("Var1", getDoubleValue("D00101"));
      addRegr(getModel("Var1"));
      setValueInGericoModel("Var2", getDoubleValue("D00201"));
      addRegr(getModel("Var2"));
      // D00601 taken as a percentage of Cv, recorded raw as Var3.
      reg.addElement(new Double(getDoubleValue("D00601")*(Double) reg.elementAt(0)/100));
      setValueInGericoModel("Var3", getDoubleValue("D00601"));
      addRegr(getModel("Var3"));
      // The last entry, position 23, weights Cv by clusters 0 and 3 averaged over n: Cv 90000,
      // terr[0] = 2, terr[3] = 1, n = 3 gives 90000. The n != 0 guard prevents division by zero.
      if (n != 0) reg.addElement(new Double((Double) reg.elementAt(0) * (terr[0] + terr[3]) / n));                               // Cv ponderato sui cluster territoriali 0 e 3
      else reg.addElement(new Double(0));
    }
    catch (Exception e) {
      // A failure leaves the vector holding only the entries built before it.
      MetodiUtili.logEccezioni(e);
    }
    return reg;
  }
}
