package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Motorcycle dealer variant; its regression vector layout is read by index in CalcoloTM09BAS.
 */
public class CalcoloTM09B extends Calcolo {
  public CalcoloTM09B(Posizione posizione) {
    super(posizione);
  }

  public CalcoloTM09B(Posizione posizione, Object[] firstConst) {
    super(posizione, firstConst);
  }

  /**
   * Array position is the homogeneous group index, so the order of descriptions must not change.
   */
  public String[] getDescrizioniGruppiOmogenei() {
    String[] descrizioniGruppiOmogenei = {"Grandi concessionari",
                                         "Piccoli commercianti di motoveicoli fortemente connotati dalla vendita di ricambi e accessori",
                                         "Piccoli rivenditori con attivita' di officina",
                                         "Rivenditori specializzati nella vendita di veicoli usati",
                                         "Piccoli concessionari",
                                         "Piccoli rivenditori/subconcessionari di veicoli nuovi, ricambi e accessori",
                                         "Concessionari medio-grandi",
                                         "Rivenditori/subconcessionari specializzati nella vendita di veicoli nuovi"
    };
    return descrizioniGruppiOmogenei;
  }

  /**
   * Calcolo del vettore dei dati discriminanti ai fini della formazione dei gruppi omogenei.
   * @return Vector
   */
  public Vector getAD() {
    // Strutturare il vettore AD per il confronto con i centroidi dei gruppi
    Vector AD = new Vector();
    // An exception leaves AD partly filled; it is logged and the short vector is returned.
    try {
      // A)  var1; A00101 + A00201 + A00301 + A00401

      AD.addElement(new Double(getDoubleValue("A00101") +
                               getDoubleValue("A00201") +
                               getDoubleValue("A00301") +
                               getDoubleValue("A00401")));

      // B)  var2; Unità locali di vendita di motoveicoli e ciclomotori e simili

      AD.addElement(new Double(getSommaUnitaLocali("B00301")));

      // B)  var3; Unità locali di vendita di ricambi, accessori per motoveicoli e ciclomotori e simili

      AD.addElement(new Double(getSommaUnitaLocali("B00401")));

      // B)  var4; Unità locali di vendita ingrosso di motoveicoli e ciclomotori, ricambi e accessori per motoveicoli e ciclomotori

      AD.addElement(new Double(getSommaUnitaLocali("B00501")
                               + getDoubleValue("B09501")));

      // B)  var5; - Unità locali di vendita ingrosso di motoveicoli con quota B/A < 50%

      AD.addElement(new Double(getSommaUnitaLocali("B00601")
                               + getDoubleValue("B09101")));

      // D)  var6; Volume Vendite a privati - Impresa

      AD.addElement(new Double(getDoubleValue("D00101")));

      // D)  var7; Volume acquisti da privati - Impresa

      AD.addElement(new Double(getDoubleValue("D00201")));

      // D)  var8; Volume vendite a privati - Popolazione locale

      AD.addElement(new Double(getDoubleValue("D00301")));

      // D)  var9; - Volume vendite a consumatori con possesso di moto (%)

      AD.addElement(new Double(getDoubleValue("D00401")));

      // D)  var10; - Percentuale Veicoli sul totale vendite

      AD.addElement(new Double(getDoubleValue("D01301")));

      // D)  var11; - Percentuale Ricambi e Accessori sul totale vendite

      AD.addElement(new Double(getDoubleValue("D01401")));

      // D)  var12; - Acquisti da altri operatori (Propri MdO) - Veicoli

      AD.addElement(new Double(getDoubleValue("D00301") * getDoubleValue("D02001") / 100.));

      // D)  var13; - Acquisti da altri operatori (Propri MdO) - Ricambi e accessori

      AD.addElement(new Double(getDoubleValue("D00301") * getDoubleValue("D02201") / 100.));

    }
    catch (Exception e) {
      MetodiUtili.logEccezioni(e);
    }
    return AD;
  }

  /**
   * Calcolo del vettore delle variabili necessarie per la regressione.
   * @return Vector
   */
  public Vector getRegressione() {

    // Strutturare il vettore F1 per il confronto con i centroidi dei gruppi
    Vector F1 = new Vector();

    // The order of additions fixes the indexes: 0 shared cost, 7 log10 of it, 8 to 10 caps at
    // 156000, 250000 and 260000; CalcoloTM09BAS depends on these positions.
    try {
      // Calcolo del SW sottoforma di Macrovettore
      {
        // F) SW-2; Spese per lavoro dipendente - DIRETTO, esclusi oneri sociali e fiscali
        double F12c = calcolaAbbattimentoF12();

        // The abated labour cost is stored in the model and reused later as var15.
        setValueInGericoModel("SpeseLavDip", F12c);
        addRegr(getModel("SpeseLavDip"));

        // F)  var12; Costo Condiviso

        F1.addElement(new Double(getCvCond()));

        // getCvCond is evaluated twice and must return the same value each time.
        setValueInGericoModel("Cv", getCvCond());
        addRegr(getModel("Cv"));

        // F)  var13; Costo Produzione di Servizi + Spese per Acquisti di Servizi

        F1.addElement(new Double(getDoubleValue("F01001") +
                                 getDoubleValue("F01301")));

        setValueInGericoModel("CostoProdSer", getDoubleValue("F01001"));
        addRegr(getModel("CostoProdSer"));

        setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301"));
        addRegr(getModel("SpeseAcqSer"));

        // F)  var14; Altri Beni e Servizi

        F1.addElement(new Double(getDoubleValue("F01101")));

        setValueInGericoModel("Beni", getDoubleValue("F01101"));
        addRegr(getModel("Beni"));

        // F)  var15; Spese per lavoro dipendente - DIRETTO, esclusi oneri sociali e fiscali

        F1.addElement(new Double(F12c));

        // D)  var16; % addetti femminili

        F1.addElement(new Double(getSociNew(3)));

        // getSociNew, getColNew and getSociFam are each evaluated twice, once for F1 and once for
        // the model.
        setValueInGericoModel("SociNewPerc", getSociNew(3));
        addRegr(getModel("SociNewPerc"));

        // D)  var17; % dipendenti professionisti, impiegati e manag

        F1.addElement(new Double(getColNew(3)));

        setValueInGericoModel("ColNew", getColNew(3));
        addRegr(getModel("ColNew"));

        // D)  var18; % addetti familiari

        F1.addElement(new Double(getSociFam(3)));

        setValueInGericoModel("SociFamPerc", getSociFam(3));
        addRegr(getModel("SociFamPerc"));

        // D)  var19; log10 sw

        if ( ( (Double) F1.elementAt(0)).doubleValue() > 0.0) {
          // log10 is taken only for positive values, so zero or negative shared cost gives 0.0
          // instead of an infinite or NaN result. For 100000 the entry is 5.
          F1.addElement(new Double(log10(((Double) F1.elementAt(0)).doubleValue())));
        }
        else {
          F1.addElement(new Double(0.0));
        }

        // F)  var20; Dummy intervallo F12c - (0, 156.000)
        F1.addElement(new Double(Math.min( ( (Double) F1.elementAt(0)).doubleValue(), 156000.0)
        ));

        // F)  var21; Dummy intervallo F12c - (156.001, 250.000)

        F1.addElement(new Double(Math.min( ( (Double)
                                       F1.elementAt(0)).doubleValue(), 250000.0)
        ));

        // F)  var22; Dummy intervallo F12c - (250.001, 260.000)

        F1.addElement(new Double(Math.min( ( (Double)
                                       F1.elementAt(0)).doubleValue(), 260000.0)));

        // D)  var23; Possesso Parchi Veicolari delle aree by difference
        F1.addElement(new Double(Math.max(getDoubleValue("D02301")
                                     - getDoubleValue("D02401") +
                                     getDoubleValue("D02501"), 0.0)));
        // The three parcel fields go to the model separately; F1 holds their floored combination.
        setValueInGericoModel("Var1", getDoubleValue("D02301"));
        addRegr(getModel("Var1"));

        setValueInGericoModel("Var2", getDoubleValue("D02401"));
        addRegr(getModel("Var2"));

        setValueInGericoModel("Var3", getDoubleValue("D02501"));

        addRegr(getModel("Var3"));

        // D)  var26; var8x var12;Volume vendite a consumatori con possesso di moto (%)
        F1.addElement(new Double(((Double) F1.elementAt(0)).doubleValue() *
                                 getDoubleValue("D00401") / 100.));

        // F1 holds element 0 times D00401 / 100; the model holds the raw percentage.
        setValueInGericoModel("Var4",getDoubleValue("D00401"));
        addRegr(getModel("Var4"));

        // D)  var27; Grandi centri urbani

        if (getUnitaLocaliCompilate(new String[] {
            "B00301",
            "B00401",
            "B00701"}) > 1.0) {
          // The entry copies element 0 only when more than one listed local unit is compiled;
          // otherwise it is 0.0.
          F1.addElement(new Double( ( (Double) F1.elementAt(0)).doubleValue()));
        }
        else {
          F1.addElement(new Double(0.0));
        }
      }
    }
    catch (Exception e) {
      MetodiUtili.logEccezioni(e);
    }
    // A caught exception makes this vector shorter than its normal length.
    return F1;
  }
}
