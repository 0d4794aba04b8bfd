package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Builds the discriminant vector and the regression vector for this study; every element position
 * is fixed and read back by index elsewhere, so entries must never be reordered or skipped.
 */
public class CalcoloTM09A extends Calcolo {

  public CalcoloTM09A(Posizione posizione) {
    super(posizione);
  }

  public CalcoloTM09A(Posizione posizione, Object[] firstConst) {
    super(posizione, firstConst);
  }

  /**
   * The order matters: each description sits at the index of the homogeneous group it names, so
   * inserting or reordering entries relabels groups.
   */
  public String[] getDescrizioniGruppiOmogenei() {
    String[] descrizioniGruppiOmogenei = {
                                         "Concessionari di grandi dimensioni",
                                         "Imprese che vendono prevalentemente veicoli usati",
                                         "Commercianti di veicoli usati che acquistano da concessionari",
                                         "Concessionari di piccole dimensioni",
                                         "Commercianti di veicoli caratterizzati dalla vendita di ricambi e accessori",
                                         "Rivenditori con attivita' di officina",
                                         "Concessionarie di medie dimensioni",
                                         "Commercianti di veicoli usati che acquistano da privati",
                                         "Imprese di medio-grandi dimensioni che vendono prevalentemente veicoli usati",
                                         "Commercianti di veicoli nuovi che acquistano da concessionari (Subconcessionari)",
                                         "Rivenditori di grandi dimensioni"
                                         };
    return descrizioniGruppiOmogenei;
  }

 /**
  * Calcolo del vettore dei dati discriminanti ai fini della formazione dei gruppi omogenei.
  */
 public Vector getAD() {
   // Strutturare il vettore AD per il confronto con i centroidi dei gruppi
   Vector AD = new Vector();
   // Any exception stops filling AD part way, so a caller can receive a vector shorter than the
   // fourteen entries built on the normal path.
   try{
   {
     // A)  var1; A00101 + A00201 + A00301 + A00401

     AD.addElement(new Double(getDoubleValue("A00101")+
                              getDoubleValue("A00201")+
                              getDoubleValue("A00301")+
                              getDoubleValue("A00401")));


      // B)  var2; Unità locali di vendita e servizi e unità locali non di vendita per riparaz., manutenz.
      //           e lavaggio veicoli, accessori e simili

     AD.addElement(new Double(getSommaUnitaLocali("B00301")));

     // B)  var3; Unità locali di vendita al dettaglio

     AD.addElement(new Double(getSommaUnitaLocali("B00401")));

     // B)  var4; Unità locali di vendita all'ingrosso

     AD.addElement(new Double(getSommaUnitaLocali("B00601")
                             + getDoubleValue("B09101")));

     // B)  var5; Unità locali non di vendita destinate al deposito

     AD.addElement(new Double(getSommaUnitaLocali("B00701")));

     // B)  var6; Unità locali non di vendita destinate a uffici di gestione e amministr.

     AD.addElement(new Double(getSommaUnitaLocali("B00801")
                             + getDoubleValue("B09201")));

     // D)  var7; Volume Acquisti dalle famiglie (Privati)

     AD.addElement(new Double(getDoubleValue("D00301")));

     // D)  var8; Volume vendite a privati

     AD.addElement(new Double(getDoubleValue("D00401")));

     // D)  var9; A1 - Veicoli

     AD.addElement(new Double(getDoubleValue("D00101")*getDoubleValue("D01701")/100.));

     // D)  var9; A2 - Ricambi,Accessori

     AD.addElement(new Double(getDoubleValue("D00101")*getDoubleValue("D01801")/100.));

     // D)  var9; Percentuale Veicoli sul totale vendite

     AD.addElement(new Double(getDoubleValue("D00201")*getDoubleValue("D01801")/100.));

     // D)  var9; Percentuale Ricambi e Accessori sul totale vendite

     AD.addElement(new Double(getDoubleValue("D00201")*getDoubleValue("D01901")/100.));

     // D)  var9; Acquisti da altri operatori (Veicoli)

     AD.addElement(new Double(getDoubleValue("D00301")*getDoubleValue("D02901")/100.));

     // D)  var9; Acquisti da altri operatori (Ricambi e accessori)

     AD.addElement(new Double(getDoubleValue("D00301")*getDoubleValue("D03101")/100.));


    }
   }catch(Exception e)
      {
       // The exception is logged and swallowed; the partly filled vector is still returned.
       MetodiUtili.logEccezioni(e);
      }   
   return AD;
}

 /**
  * Calcolo del vettore delle variabili necessarie per la regressione.
  */
 public Vector getRegressione() {

   // Strutturare il vettore F1 per il confronto con i centroidi dei gruppi
   Vector F1 = new Vector();

   // On failure F1 is returned as filled so far; later index-based consumers must cope with a
   // short vector.
   try{
   // Calcolo del SW sottoforma di Macrovettore
   {

    // The returned array is read at indexes 0, 2, 3 and 4 further down, so it must have at least
    // five elements.
    double[] termineTerritoriale = getClustersTerritoriali("comtr.txt",
                       new String[] {"B00101"}, false, false);
    impostaTerrPonderata(termineTerritoriale);
    // B) Unità locali compilate
    double unitaLocaliCompilate=getUnitaLocaliCompilate(new String[] {
                                                        "B00301","B00401",
                                                        "B00701"});


    // F) SW-2; Spese per lavoro dipendente - DIRETTO, esclusi oneri sociali e fiscali
    double F12c=calcolaAbbattimentoF12();

    // The abated value, not a raw field, is what gets stored under SpeseLavDip and reused as
    // var14.
    setValueInGericoModel("SpeseLavDip",F12c);
    addRegr(getModel("SpeseLavDip"));

    // F)  var11; Costo Condiviso

    F1.addElement(new Double(getCvCond()));

    // getCvCond is called again here rather than reused from the line above, so it must return the
    // same value on both calls.
    setValueInGericoModel("Cv",getCvCond());
    addRegr(getModel("Cv"));

    // F)  var12; Costo Produzione di Servizi + Spese per Acquisti di Servizi

    F1.addElement(new Double(getDoubleValue("F01001")+
                             getDoubleValue("F01301")));

    // The two service cost fields are stored separately even though F1 holds only their sum.
    setValueInGericoModel("CostoProdSer",getDoubleValue("F01001"));
    addRegr(getModel("CostoProdSer"));

    setValueInGericoModel("SpeseAcqSer",getDoubleValue("F01301"));
    addRegr(getModel("SpeseAcqSer"));

    // F)  var13; Altri Beni e Servizi

    F1.addElement(new Double(getDoubleValue("F01101")));

    setValueInGericoModel("Beni",getDoubleValue("F01101"));
    addRegr(getModel("Beni"));

    // F)  var14; Spese per lavoro dipendente - DIRETTO, esclusi oneri sociali e fiscali

    F1.addElement(new Double(F12c));


    // D)  var16; % addetti femminili

    F1.addElement(new Double(getSociFam(3)));

    // getSociFam is likewise called twice and must give the same result each time.
    setValueInGericoModel("SociFamPerc",getSociFam(3));
    addRegr(getModel("SociFamPerc"));

    // F)  var17; Dummy intervallo F12c - (0, 60.000)

    F1.addElement(new Double(Math.min(((Double) F1.elementAt(0)).doubleValue(), 60000.0)));
    // F)  var18; Dummy intervallo F12c - (60.001, 70.000)

    F1.addElement(new Double(Math.min(((Double) F1.elementAt(0)).doubleValue(), 70000.0)));

    // F)  var19; Dummy intervallo F12c - (70.001, 90.000)

    F1.addElement(new Double(Math.min(((Double) F1.elementAt(0)).doubleValue(), 90000.0)));

    // F)  var20; Dummy intervallo F12c - (90.001, 100.000)

    F1.addElement(new Double(Math.min(((Double) F1.elementAt(0)).doubleValue(), 100000.0)));

    // F)  var21; Dummy intervallo F12c - (100.001, 120.000)

    F1.addElement(new Double(Math.min(((Double) F1.elementAt(0)).doubleValue(), 120000.0)));

    // F)  var22; Dummy intervallo F12c - (120.001, 150.000)

    F1.addElement(new Double(Math.min(((Double) F1.elementAt(0)).doubleValue(), 150000.0)));

    // F)  var23; Dummy intervallo F12c - (150.001, 250.000)

    F1.addElement(new Double(Math.min(((Double) F1.elementAt(0)).doubleValue(), 250000.0)));

    // F)  var24; Dummy intervallo F12c - (250.001, 300.000)

    F1.addElement(new Double(Math.min(((Double) F1.elementAt(0)).doubleValue(), 300000.0)));

    // F)  var25; Dummy intervallo F12c - (300.001, 380.000)

    F1.addElement(new Double(Math.min(((Double) F1.elementAt(0)).doubleValue(), 380000.0)));

    // F)  var26; Dummy intervallo F12c - (380.001, 500.000)

    F1.addElement(new Double(Math.min(((Double) F1.elementAt(0)).doubleValue(), 500000.0)));

    // D)  var32; Volume Vendite a privati (Popolazione Locale)

    F1.addElement(new Double(((Double) F1.elementAt(0)).doubleValue()*getDoubleValue("D00101")/100.));

    // The model stores the raw percentage, while F1 holds element 0 scaled by it; with element 0
    // at 200000 and D00101 at 30 the vector gets 60000.
    setValueInGericoModel("Var1",getDoubleValue("D00101"));
    addRegr(getModel("Var1"));

    // D)  var35; Vendite a consumatori con possesso dell'auto
    F1.addElement(new Double(((Double) F1.elementAt(0)).doubleValue()*getDoubleValue("D00401")/100.));

    setValueInGericoModel("Var2",getDoubleValue("D00401"));
    addRegr(getModel("Var2"));

    // D)  var38; Reddito pro-capite per provincia
    F1.addElement(new Double(getDoubleValue("D01501")));

    setValueInGericoModel("Var3",getDoubleValue("D01501"));
    addRegr(getModel("Var3"));

    // D)  var46; Possesso di auto (ogni 1.000 abitanti) dai 0 ai 17 anni
    F1.addElement(new Double(getDoubleValue("D03201")));

    setValueInGericoModel("Var4",getDoubleValue("D03201"));
    addRegr(getModel("Var4"));

    // D)  var47; Possesso Parchi Veicolari delle aree by difference
    F1.addElement(new Double(Math.max(getDoubleValue("D03301")
                             - getDoubleValue("D03401")+
                                getDoubleValue("D03501"),0.0) ));
    // Each of the three fields is stored on its own, while F1 holds D03301 - D03401 + D03501
    // floored at 0.
    setValueInGericoModel("Var5",getDoubleValue("D03301"));
    addRegr(getModel("Var5"));

    setValueInGericoModel("Var6",getDoubleValue("D03401"));
    addRegr(getModel("Var6"));

    setValueInGericoModel("Var7",getDoubleValue("D03501"));
    addRegr(getModel("Var7"));


    // D)  var48; Unità locali Commercio

    if (unitaLocaliCompilate != 0.0)
    {
      // Element 0 is scaled by the share of territorial terms 0 and 3 per compiled local unit; the
      // guard above keeps the division away from zero units.
      F1.addElement(new Double(((Double) F1.elementAt(0)).doubleValue()*
                  (termineTerritoriale[0]+
                   termineTerritoriale[3])/ unitaLocaliCompilate));
    }
    else
      F1.addElement(new Double(0.0));

    // D)  var49; Unità locali Altri Servizi

    if (unitaLocaliCompilate != 0.0)
    {
     // Same scaling with territorial terms 2 and 4; zero compiled units gives 0.0 instead of
     // dividing by zero.
     F1.addElement(new Double(((Double) F1.elementAt(0)).doubleValue()*
                 (termineTerritoriale[2]+
                  termineTerritoriale[4])/ unitaLocaliCompilate));
   }
   else
     F1.addElement(new Double(0.0));

   }
   }catch(Exception e)
     {
       MetodiUtili.logEccezioni(e);
     }
   // Position 0 is the shared cost, and positions 5 to 14 are that value capped at 60000, 70000 up
   // to 500000, which CalcoloTM09AAS rescales by those same indexes.
   return F1;
 }
}
