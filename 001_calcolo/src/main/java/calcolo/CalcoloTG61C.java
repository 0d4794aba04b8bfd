/*
 * Computes two ordered lists of numeric indicators for study code TG61C from the fields of a
 * Posizione. getAD builds 28 values from A, C and D fields and from the multiple frames, and
 * getRegressione builds 31 values from A, C, F and X fields. getRegressione also stores many of
 * its values with setValueInGericoModel and registers each named model with addRegr. Field values
 * are read with getDoubleValue, inherited from Calcolo. sommaVarCode groups the quantities of the
 * ten D sector rows by sector code into codMerc, which getAD empties before each run.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Hashtable;
import java.util.Vector;

import modelSession.Posizione;

/**
 * Classe per il calcolo degli indici per il codice di studio TG61C.<br>
 *
 */

public class CalcoloTG61C extends Calcolo {

  /**
   * Field prefixes of the ten D sector rows: sommaVarCode appends "01" to read a row's sector code
   * and "02" to read its quantity.
   */
  private static final String[] SETTMERC = {"D001", "D002", "D003", "D004", "D005", "D006", "D007", "D008", "D009", "D010"};
  /**
   * Maps a sector code, stored as a Double, to the summed quantity for that code; sommaVarCode
   * fills it, and getAD replaces it with an empty table at the start of every call.
   */
  private Hashtable codMerc = new Hashtable();

  public CalcoloTG61C(Posizione  pos) {
    super(pos);
  }

  public CalcoloTG61C(Posizione pos, Object[] parametri) {
      // Passes the extra parameters through to Calcolo without reading them here.
      super(pos, parametri);
  }


  /**
   * Callers rely on the position of each value: the [n] markers below are indexes in the returned
   * Vector.
   */
  public Vector getAD() throws Exception {


    Vector appo = new Vector();
    // Without this reset, a second getAD call on the same instance would add the D quantities on
    // top of the totals left by the first call, because sommaVarCode accumulates into codMerc.
    codMerc = new Hashtable();

    try {

      // f is the 0/1 flag set at [3] and reused unchanged as value [9].
      double f = 0;
      double app = 0;

      //[0]
      //A10:A00101+A00201+A00301+A00401
      app = getDoubleValue("A00101");
      app = app + getDoubleValue("A00201");
      app = app + getDoubleValue("A00301");
      app = app + getDoubleValue("A00401");
      appo.addElement(new Double(app));


      //[1]
      app = 0;
      // Three cases for A20: when the CodiceFiscale model reports isCodFisc, A00501+A00701+A00901;
      // otherwise, when A01101 is positive, A01101 minus one plus A00501, A00901 and A01301, e.g.
      // 3, 1, 0, 2 gives 2+1+0+2=5; otherwise the same sum without A01101.
      if ( ((CodFiscModel)posizione.getCampo("CodiceFiscale")).isCodFisc() == true) {

        //A20:A00501+A00701+A00901
        app = getDoubleValue("A00501");
        app = app + getDoubleValue("A00701");
        app = app + getDoubleValue("A00901");
      }
      else if (getDoubleValue("A01101") > 0) {

        //A20:A011-1+A00501+A00901+A01301
        app = getDoubleValue("A01101") -1;
        app = app + getDoubleValue("A00501");
        app = app + getDoubleValue("A00901");
        app = app + getDoubleValue("A01301");
      }
      else {

        //A20:A00501+A00901+A01301
        app = getDoubleValue("A00501");
        app = app + getDoubleValue("A00901");
        app = app + getDoubleValue("A01301");
      }
      appo.addElement(new Double(app));


      //[2]
      //Sommo tutti i valori dei quadri multipli D
      double tot1 = 0;
      double tot2 = 0;
      // Each multiple frame contributes the numbers held as strings in elements 0 and 1 of
      // getQuadroMultiplo(i,0); element 0 totals into [2] and element 1 into [3]. A string that
      // does not parse throws, ending the list after [1].
      int ea = posizione.getNumeroQuadriMultipli();
      for (int i = 0; i < ea; i++) {
        tot1 = tot1 + Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(0)).doubleValue();
        tot2 = tot2 + Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(1)).doubleValue();
      }
      appo.addElement(new Double(tot1));


      //[3]
      //Se C007 oppure C008 = 1 allora f è uguale a 1 altrimenti 0
      if (getDoubleValue("C00701") == 1 || getDoubleValue("C00801") == 1) {
        f = 1;
      }
      else {
        f = 0;
      }
      // tot2 counts only when the flag is set: tot2=500 with C00701=1 gives 500, with neither
      // C00701 nor C00801 equal to 1 it gives 0.
      appo.addElement(new Double(tot2 * f));


      //[4]
      appo.addElement(new Double(getDoubleValue("C00301")));


      //[5]
      appo.addElement(new Double(getDoubleValue("C00401")));


      //[6]
      appo.addElement(new Double(getDoubleValue("C00501")));


      //[7]
      appo.addElement(new Double(getDoubleValue("C00601")));


      //Sommo tutte le quantita' vendute
      Hashtable sommaQuantita = this.sommaVarCode();
      //codici dei settori merceologici da sommare
      int[] codici = {1,2,3,4,5,6,7,8,9,10,11,12,13,55,56,96,97,98,99,100,101,102,103,302,306,307,308,309,310,311,312,313,314,315,316,317,318,319};
      double tot = 0;
      for (int i = 0; i < codici.length; i++) {
        if (sommaQuantita.containsKey(new Double(codici[i]))) {
          tot = tot + ((Double) sommaQuantita.get(new Double(codici[i]))).doubleValue();
        }
      }


      //[8]
      app = tot * getDoubleValue("C00601");
      appo.addElement(new Double(app));


      //[9]
      app = f;
      appo.addElement(new Double(app));


      //[10]
      app = getDoubleValue("C01001");
      appo.addElement(new Double(app));


      //[11]
      app = tot * getDoubleValue("C01001");
      appo.addElement(new Double(app));


      //[12]
      //se il denominatore non è maggiore di 0 il rapporto vale 0
      app = 0;
      if ((getDoubleValue("C01302") + getDoubleValue("C01402") +
           getDoubleValue("C01502") + getDoubleValue("C01602") +
           getDoubleValue("C01702")) > 0) {

        app = (getDoubleValue("C01502") * 100) /
              (getDoubleValue("C01302") + getDoubleValue("C01402") +
               getDoubleValue("C01502") + getDoubleValue("C01602") +
               getDoubleValue("C01702"));
      }
      app = app * getDoubleValue("C00501");
      appo.addElement(new Double(app));


      //[13]
      app = getDoubleValue("C01901");
      appo.addElement(new Double(app));


      //[14]
      int[] codici1 = {1,2};
      tot = 0;
      for (int i = 0; i < codici1.length; i++) {
        if (sommaQuantita.containsKey(new Double(codici1[i]))) {
          tot = tot + ((Double) sommaQuantita.get(new Double(codici1[i]))).doubleValue();
        }
      }
      app = tot;
      appo.addElement(new Double(app));


      //[15]
      app=0;
      // Single-code values default to 0 when no D row carries that code.
      if (sommaQuantita.containsKey(new Double(3))) {
        app = ((Double) sommaQuantita.get(new Double(3))).doubleValue();
      }
      appo.addElement(new Double(app));


      //[16]
      app=0;
      if (sommaQuantita.containsKey(new Double(97))) {
        app = ((Double) sommaQuantita.get(new Double(97))).doubleValue();
      }
      appo.addElement(new Double(app));


      //[17]
      app=0;
      if (sommaQuantita.containsKey(new Double(98))) {
        app = ((Double) sommaQuantita.get(new Double(98))).doubleValue();
      }
      appo.addElement(new Double(app));


      //[18]
      app=0;
      if (sommaQuantita.containsKey(new Double(100))) {
        app = ((Double) sommaQuantita.get(new Double(100))).doubleValue();
      }
      appo.addElement(new Double(app));


      //[19]
      app=0;
      if (sommaQuantita.containsKey(new Double(313))) {
        app = ((Double) sommaQuantita.get(new Double(313))).doubleValue();
      }
      appo.addElement(new Double(app));


      //[20]
      app=0;
      if (sommaQuantita.containsKey(new Double(316))) {
        app = ((Double) sommaQuantita.get(new Double(316))).doubleValue();
      }
      appo.addElement(new Double(app));


      //[21]
      int[] codici4 = {4,302,306,307,308};
      tot = 0;
      for (int i = 0; i < codici4.length; i++) {
        if (sommaQuantita.containsKey(new Double(codici4[i]))) {
          tot = tot + ((Double) sommaQuantita.get(new Double(codici4[i]))).doubleValue();
        }
      }
      app = tot;
      appo.addElement(new Double(app));


      //[22]
      int[] codici5 = {5,7,10};
      tot = 0;
      for (int i = 0; i < codici5.length; i++) {
        if (sommaQuantita.containsKey(new Double(codici5[i]))) {
          tot = tot + ((Double) sommaQuantita.get(new Double(codici5[i]))).doubleValue();
        }
      }
      app = tot;
      appo.addElement(new Double(app));


      //[23]
      int[] codici8 = {8,9};
      tot = 0;
      for (int i = 0; i < codici8.length; i++) {
        if (sommaQuantita.containsKey(new Double(codici8[i]))) {
          tot = tot + ((Double) sommaQuantita.get(new Double(codici8[i]))).doubleValue();
        }
      }
      app = tot;
      appo.addElement(new Double(app));


      //[24]
      int[] codici96 = {96,99,101,102,103};
      tot = 0;
      for (int i = 0; i < codici96.length; i++) {
        if (sommaQuantita.containsKey(new Double(codici96[i]))) {
          tot = tot + ((Double) sommaQuantita.get(new Double(codici96[i]))).doubleValue();
        }
      }
      app = tot;
      appo.addElement(new Double(app));


      //[25]
      int[] codici309 = {309,310,311,312,314,315,317};
      tot = 0;
      for (int i = 0; i < codici309.length; i++) {
        if (sommaQuantita.containsKey(new Double(codici309[i]))) {
          tot = tot + ((Double) sommaQuantita.get(new Double(codici309[i]))).doubleValue();
        }
      }
      app = tot;
      appo.addElement(new Double(app));


      //[26]
      app=getDoubleValue("D01801");
      appo.addElement(new Double(app));


      //[27]
      app=getDoubleValue("D01901");
      appo.addElement(new Double(app));


      return appo;

    }catch (Exception ex) {
      MetodiUtili.logEccezioni(ex);
    }

    return appo;

  }


  /**
   * Genera la lista delle descrizioni dei gruppi omogenei.
   *
   * @return la lista.
   */
  public String[] getDescrizioniGruppiOmogenei() {

    // The array is created on each call, so a caller changing it does not affect later calls.
    String[] des = {"Agenti del comparto del cuoio e delle pelli conciate",
                    "Agenti del comparto dell'abbigliamento in pelle e della pellicceria",
                    "Agenti monomandatari del comparto dei tessuti",
                    "Agenti plurimandatari del comparto dei tessuti",
                    "Agenzie di rappresentanze del comparto dei tessuti",
                    "Agenti del comparto delle fibre tessili e dei filati",
                    "Agenti monomandatari del comparto delle calzature",
                    "Agenti plurimandatari del comparto delle calzature",
                    "Agenzie di rappresentanze del comparto delle calzature",
                    "Agenti monomandatari del comparto dell'abbigliamento uomo, donna, bambino, neonato e gestante",
                    "Agenti plurimandatari del comparto dell'abbigliamento uomo, donna, bambino, neonato e gestante",
                    "Agenzie di rappresentanze del comparto dell'abbigliamento uomo, donna, bambino, neonato e gestante",
                    "Agenti monomandatari del comparto dell'abbigliamento intimo, calzetteria e costumi da bagno",
                    "Agenti plurimandatari del comparto dell'abbigliamento intimo, calzetteria e costumi da bagno",
                    "Agenti monomandatari del comparto della biancheria, tendaggi e tessuti per arredamento",
                    "Agenti plurimandatari del comparto della biancheria, tendaggi e tessuti per arredamento",
                    "Agenti monomandatari del comparto dell'abbigliamento sportivo ed accessori",
                    "Agenti plurimandatari del comparto dell'abbigliamento sportivo ed accessori",
                    "Agenzie di rappresentanze del comparto dell'abbigliamento sportivo ed accessori",
                    "Agenti del comparto delle borse, pelletteria, valigeria, ombrelli e accessori",
                    "Agenti monomandatari del comparto della camiceria e maglieria uomo, donna, bambino",
                    "Agenti plurimandatari del comparto della camiceria e maglieria uomo, donna, bambino",
                    "Sub-agenti",
                    "Agenti esclusivi",
                    "Agenti con deposito / agenti distributori",
                    "Commissionari",
                    "Agenti monomandatari despecializzati",
                    "Agenti plurimandatari despecializzati",
                    "Agenzie di rappresentanze despecializzate"
                   };
    return des;
  }


  /**
   * Returns 31 values; [0] to [8] and [24], [25] are also stored in named models and registered
   * with addRegr, while the caps and the weighted values go only into the Vector.
   */
  public Vector getRegressione() throws Exception {

    Vector appo = new Vector();
    double app = 0;

    try {

      //[0]
      if (getDoubleValue("A01101") == 0) {
        app = getDoubleValue("A00901");
        // A00701 minus X00301 is floored at 0: A00701=2, X00301=3 adds 0, not -1.
        app = app + max(getDoubleValue("A00701") - getDoubleValue("X00301"), 0);
      }
      else{
        // Any nonzero A01101, including a negative one, takes this branch: A00901=1, A01101=2
        // gives 1+2-1=2 before the family term.
        app = getDoubleValue("A00901") + getDoubleValue("A01101") - 1;
        app = app + max(getDoubleValue("A00701") - getDoubleValue("X00301"), 0);
      }
      appo.addElement(new Double(app));
      // The value is stored under the name before getModel fetches that model for addRegr; the
      // same pair of calls repeats for every named indicator below.
      setValueInGericoModel("SociPrevAssoPrevColl", app);
      addRegr(getModel("SociPrevAssoPrevColl"));

      //[1]
      if (getDoubleValue("A01101") == 0) {
        app = getDoubleValue("A00901");
      }
      else{
        app = getDoubleValue("A00901") + getDoubleValue("A01101") - 1;
      }
      appo.addElement(new Double(app));
      setValueInGericoModel("SociAsso", app);
      addRegr(getModel("SociAsso"));

      //[2]
      app = max(getDoubleValue("A00701") - getDoubleValue("X00301"), 0);
      appo.addElement(new Double(app));
      setValueInGericoModel("CollFam", app);
      addRegr(getModel("CollFam"));

      //[3]
      app = getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501");
      // A negative result is clamped to 0 here; [6] and [7] rebuild the same F sum without this
      // clamp.
      if (app < 0) {app = 0;}
      appo.addElement(new Double(app));
      setValueInGericoModel("CostoVenduto", app);
      addRegr(getModel("CostoVenduto"));

      //[4]
      app = getDoubleValue("F01001") + getDoubleValue("F01301");
      appo.addElement(new Double(app));
      setValueInGericoModel("CostoProdServSpesAcquServ", app);
      addRegr(getModel("CostoProdServSpesAcquServ"));

      //[5]
      app = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
      appo.addElement(new Double(app));
      setValueInGericoModel("SpeseLavDip", app);
      addRegr(getModel("SpeseLavDip"));

      //[6]
      app = getDoubleValue("F00101") - getDoubleValue("F00501") + getDoubleValue("F00901") +
            getDoubleValue("F01001") + getDoubleValue("F01301");
      appo.addElement(new Double(app));
      setValueInGericoModel("CvCostoProdServSpesAcquServ", app);
      addRegr(getModel("CvCostoProdServSpesAcquServ"));

      //[7]
      app = getDoubleValue("F00101") - getDoubleValue("F00501") + getDoubleValue("F00901") +
            getDoubleValue("F01001") +
            (getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201")) +
            getDoubleValue("F01301");
      appo.addElement(new Double(app));
      setValueInGericoModel("CvCostoProdServSpesAcquServSpesLavDip", app);
      addRegr(getModel("CvCostoProdServSpesAcquServSpesLavDip"));

      //[8]
      app = getDoubleValue("C01301") + getDoubleValue("C01401") + getDoubleValue("C01501") +
            getDoubleValue("C01601") + getDoubleValue("C01701");
      appo.addElement(new Double(app));
      setValueInGericoModel("VolTotVenIndGrossAgCommAzCommAzServ", app);
      addRegr(getModel("VolTotVenIndGrossAgCommAzCommAzServ"));
      // The [8] total is kept in voltotven for the caps [9] to [19] and for the percentages [26]
      // and [27].
      double voltotven = app;

      //[9]
      double cap = 650000;
      app = min(voltotven, cap);
      appo.addElement(new Double(app));
      double cap650k = app;

      //[10]
      cap = 900000;
      app = min(voltotven, cap);
      appo.addElement(new Double(app));
      double cap900k = app;

      //[11]
      cap = 1000000;
      app = min(voltotven, cap);
      appo.addElement(new Double(app));
      double cap1M = app;

      //[12]
      cap = 1100000;
      app = min(voltotven, cap);
      appo.addElement(new Double(app));
      double cap1_1M = app;

      //[13]
      cap = 1250000;
      app = min(voltotven, cap);
      appo.addElement(new Double(app));
      double cap1_25M = app;

      //[14]
      cap = 1500000;
      app = min(voltotven, cap);
      appo.addElement(new Double(app));
      double cap1_5M = app;

      //[15]
      cap = 2000000;
      app = min(voltotven, cap);
      appo.addElement(new Double(app));
      double cap2M = app;

      //[16]
      cap = 2800000;
      app = min(voltotven, cap);
      appo.addElement(new Double(app));
      double cap2_8M = app;

      //[17]
      cap = 3200000;
      app = min(voltotven, cap);
      appo.addElement(new Double(app));
      double cap3_2M = app;

      //[18]
      cap = 4300000;
      app = min(voltotven, cap);
      appo.addElement(new Double(app));
      double cap4_3M = app;

      //[19]
      cap = 7000000;
      app = min(voltotven, cap);
      appo.addElement(new Double(app));
      double cap7M = app;

      //[20]
      app = cap900k * (getDoubleValue("C04001") +
                       getDoubleValue("C04101") +
                       getDoubleValue("C04201") +
                       getDoubleValue("C04301") +
                       getDoubleValue("C04401") +
                       getDoubleValue("C04501") +
                       getDoubleValue("C04601") +
                       getDoubleValue("C04701"))/100;
      appo.addElement(new Double(app));

      //[21]
      app = cap1M * (getDoubleValue("C04001") +
                     getDoubleValue("C04101") +
                     getDoubleValue("C04201") +
                     getDoubleValue("C04301") +
                     getDoubleValue("C04401") +
                     getDoubleValue("C04501") +
                     getDoubleValue("C04601") +
                     getDoubleValue("C04701"))/100;
      appo.addElement(new Double(app));

      //[22]
      app = cap1_25M * (getDoubleValue("C04001") +
                        getDoubleValue("C04101") +
                        getDoubleValue("C04201") +
                        getDoubleValue("C04301") +
                        getDoubleValue("C04401") +
                        getDoubleValue("C04501") +
                        getDoubleValue("C04601") +
                        getDoubleValue("C04701"))/100;
      appo.addElement(new Double(app));

      //[23]
      app = cap4_3M * (getDoubleValue("C04001") +
                       getDoubleValue("C04101") +
                       getDoubleValue("C04201") +
                       getDoubleValue("C04301") +
                       getDoubleValue("C04401") +
                       getDoubleValue("C04501") +
                       getDoubleValue("C04601") +
                       getDoubleValue("C04701"))/100;
      appo.addElement(new Double(app));

      //[24]
      app = getDoubleValue("C01301");
      appo.addElement(new Double(app));
      setValueInGericoModel("VolTotVenInd", app);
      addRegr(getModel("VolTotVenInd"));

      //[25]
      app = getDoubleValue("C01501");
      appo.addElement(new Double(app));
      setValueInGericoModel("VolTotVenAgComm", app);
      addRegr(getModel("VolTotVenAgComm"));

      //[26]
      app = voltotven * getDoubleValue("C02001") /100;
      appo.addElement(new Double(app));

      //[27]
      app = voltotven * getDoubleValue("C02101") /100;
      appo.addElement(new Double(app));

      //Eta' professionale: non inserita nel vettore
      app = max(new Double(this.posizione.getChiave().getAnno() - 1) - getDoubleValue("C00201"), 0);
      double etaProf = app;
      setValueInGericoModel("EtaProf", app);
      addRegr(getModel("EtaProf"));

      //[28]
      app = cap900k;
      // The cast truncates fractional ages, e.g. 2.7 becomes 2. Ages 0 and 1 keep the full value,
      // 2 to 5 keep 80, 60, 40 and 20 percent, and 6 or more give 0; cap900k=900000 at age 3 gives
      // 540000.
      switch ((int)etaProf) {
        case 2: {app = app * 0.8; break;}
        case 3: {app = app * 0.6; break;}
        case 4: {app = app * 0.4; break;}
        case 5: {app = app * 0.2; break;}
        case 0:break;
        case 1:break;
        default: {app = 0; break;}
      }

      appo.addElement(new Double(app));

      //[29]
      app = cap1_1M;
      // Same age weighting, applied to the 1,100,000 cap.
      switch ((int)etaProf) {
        case 2: {app = app * 0.8; break;}
        case 3: {app = app * 0.6; break;}
        case 4: {app = app * 0.4; break;}
        case 5: {app = app * 0.2; break;}
        case 0:break;
        case 1:break;
        default: {app = 0; break;}
      }
      appo.addElement(new Double(app));

      //[30]
      app = cap1_5M;
      // Same age weighting, applied to the 1,500,000 cap.
      switch ((int)etaProf) {
        case 2: {app = app * 0.8; break;}
        case 3: {app = app * 0.6; break;}
        case 4: {app = app * 0.4; break;}
        case 5: {app = app * 0.2; break;}
        case 0:break;
        case 1:break;
        default: {app = 0; break;}
      }
      appo.addElement(new Double(app));

    }catch (Exception ex) {
      MetodiUtili.logEccezioni(ex);
    }

    return appo;

  }


  /**
   * Metodo che  calcola, relativamente al quadro D, il totale delle varie quantita'
   * raggruppate per codice.
   *
   * @return Hashtable
   */
  private Hashtable sommaVarCode() {

    try {
      for (int i = 0; i < SETTMERC.length; i++) {
        //verifico se nella scheda equa sono state rilevate le quantita' relative al
        //settore di merceologico SETTMERC[i]
        double d = getDoubleValue(SETTMERC[i] + "01");
        // A code of 0 marks a row with no sector and is skipped, so its quantity is never counted.
        if (d != 0) {
          double tot = 0;
          // Reads the total already held for this code so the quantity is added to it rather than
          // replacing it.
          if (codMerc.containsKey(new Double(d))) {
            tot = ( (Double)codMerc.get(new Double(d))).doubleValue();
          }
          codMerc.put(new Double(d),
                      new Double(tot + getDoubleValue(SETTMERC[i] + "02")));
        }
      }
    }
    catch (Exception ex) {
    }
    return codMerc;
  }

}
