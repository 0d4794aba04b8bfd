/*
 * Computes the numeric inputs of a calculation for the 61B model from the fields of a Posizione,
 * read through the inherited getDoubleValue. getAD returns a Vector of 31 Doubles in a fixed
 * order. Part of it comes from sums by merchandise code, built by sommaVarCode into the shared
 * codMerc table. getRegressione returns 36 Doubles. Along the way it stores named values with
 * setValueInGericoModel and passes the matching models to addRegr. Both methods log any exception
 * and return the list built so far, so a failure shortens the list instead of leaving gaps.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Hashtable;
import java.util.Vector;

import modelSession.Posizione;

/**
 *
 * Implementazione del servizio di calcolo per il mod.61B
 *
 */
public class CalcoloTG61B extends Calcolo {
  /**
   * Prefixes of the ten merchandise rows. sommaVarCode appends "01" to read a row's code and "02"
   * to read its value, e.g. "D00101" and "D00102".
   */
  private static final String[] SETTMERC = {"D001", "D002", "D003", "D004", "D005", "D006", "D007", "D008", "D009", "D010"};
  // somme dei valori per codice merceologico
  private Hashtable codMerc = new Hashtable();

  public CalcoloTG61B(Posizione pos) {
    super(pos);
  }

  public CalcoloTG61B(Posizione pos, Object[] parametri) {
      super(pos, parametri);
  }

  /**
   * Consumers read the result by position, so the order of addElement calls is part of its
   * contract. If any step throws, the later elements are simply absent.
   */
  public Vector getAD() throws Exception {
    Vector lista = new Vector();
    // The table is replaced here so that the later sommaVarCode call starts from empty sums on
    // every invocation.
    codMerc = new Hashtable();
    Hashtable somme = null;
    try {
      double var = 0;//A00101+A00201+A00301+A00401
      var = (getDoubleValue("A00101") + getDoubleValue("A00201") +
          getDoubleValue("A00301") + getDoubleValue("A00401"));
      lista.addElement(new Double(var));

      // con codice fiscale: A00501+A00701+A00901
      // altrimenti: A00501+A00901+A01301 (+ A01101 - 1 se A01101 > 0)
      var = 0;
      // The CodiceFiscale field must hold a CodFiscModel. A failed cast or a null here is caught
      // below, and the returned list then holds only its first element.
      if (((CodFiscModel)posizione.getCampo("CodiceFiscale")).isCodFisc()) {
        var = (getDoubleValue("A00501") + getDoubleValue("A00701") + getDoubleValue("A00901"));
      } else {
        // Without a fiscal code, a positive A01101 adds A01101 - 1. For example, A01101=3,
        // A00501=2, A00901=1 and A01301=0 give 2 + 2 + 1 + 0 = 5.
        if (getDoubleValue("A01101") > 0) {
          var = (getDoubleValue("A01101") - 1) + getDoubleValue("A00501") +
              getDoubleValue("A00901") + getDoubleValue("A01301");
        } else {
          var = (getDoubleValue("A00501") + getDoubleValue("A00901") +
              getDoubleValue("A01301"));
        }

      }

      lista.addElement(new Double(var));

      var = 0; // somma del primo elemento dei quadri multipli
      double aux_sX163 = 0; // somma del secondo elemento dei quadri multipli
      // Each multiple frame i supplies, in its group 0, two numeric strings: element 0 is summed
      // into var and element 1 into aux_sX163. A string that does not parse raises
      // NumberFormatException, which ends the list at three elements.
      int quadriMultipli = posizione.getNumeroQuadriMultipli();
      for (int i = 0; i < quadriMultipli; i++) {
        var = var +
            Double.valueOf(((String) ( (posizione.getQuadroMultiplo(i, 0)).
                                      elementAt(0))));
        aux_sX163 = aux_sX163 +
            Double.valueOf(((String) ( (posizione.getQuadroMultiplo(i, 0)).
                                      elementAt(1))));
      }
      lista.addElement(new Double(var));
      double checkCHIAVE = 0; // 1 se C00701 o C00801 valgono 1, altrimenti 0
      if (getDoubleValue("C00701") == 1 || getDoubleValue("C00801") == 1 ) {
        checkCHIAVE = 1;
      }

      // The sum of the second elements counts only when the flag is 1. Otherwise this element is 0
      // whatever the frames hold.
      lista.addElement(new Double(aux_sX163 * checkCHIAVE));


      var = 0; //C00301
      var = getDoubleValue("C00301");

      lista.addElement(new Double(var));

      var = 0; //C00401
      var = getDoubleValue("C00401");
      lista.addElement(new Double(var));

      var = 0; //C00501
      var = getDoubleValue("C00501");
      lista.addElement(new Double(var));

      var = 0; //C00601
      var = getDoubleValue("C00601");
      lista.addElement(new Double(var));

      var = checkCHIAVE;
      lista.addElement(new Double(var));

      var = 0; //C00901
      var = getDoubleValue("C00901");
      lista.addElement(new Double(var));

      var = 0; //C01901
      var = getDoubleValue("C01901");
      lista.addElement(new Double(var));

      var = 0; //C02401
      var = getDoubleValue("C02401");
      lista.addElement(new Double(var));

      var = 0; //C00501 x C01502/(C01302+C01402+C01502+C01602+C01702)%
      double suddivisione = 0;
      // The guard avoids dividing by zero. A zero or negative total leaves the share at 0.
      if ( (getDoubleValue("C01302") + getDoubleValue("C01402") +
            getDoubleValue("C01502") + getDoubleValue("C01602") +
            getDoubleValue("C01702")) > 0) {
        // The share is a percentage from 0 to 100, not a fraction. So C01502=30 over a total of
        // 120 gives 25, and with C00501=4 the element is 100.
        suddivisione = getDoubleValue("C01502") * 100 /
            ( (getDoubleValue("C01302") + getDoubleValue("C01402") +
               getDoubleValue("C01502") + getDoubleValue("C01602") +
               getDoubleValue("C01702")));
      }
      var = (getDoubleValue("C00501") * (suddivisione));
      lista.addElement(new Double(var));

      //Var20+Var21+Var22+Var104
      somme = sommaVarCode();
      int [] sett1 = {20, 21, 22, 104};
      var = 0;
      for (int i = 0; i < sett1.length; i++) {
        if (somme.containsKey(new Double(sett1[i]))) {
          var += ( (Double) somme.get(new Double(sett1[i]))).doubleValue();
        }
      }
      lista.addElement(new Double(var));
      //Var47
      var=0;
      if (somme.containsKey(new Double(47))){
        var = ((Double)somme.get(new Double(47))).doubleValue();
      }
      lista.addElement(new Double(var));

      //Var48+Var54+Var55
      int [] sett2 = {48, 54, 55};
      var = 0;
      for (int i = 0; i < sett2.length; i++) {
        if (somme.containsKey(new Double(sett2[i]))) {
          var += ( (Double) somme.get(new Double(sett2[i]))).doubleValue();
        }
      }
      lista.addElement(new Double(var));

      //Var49+Var51
      int [] sett3 = {49, 51};
      var = 0;
      for (int i = 0; i < sett3.length; i++) {
        if (somme.containsKey(new Double(sett3[i]))) {
          var += ( (Double) somme.get(new Double(sett3[i]))).doubleValue();
        }
      }
      lista.addElement(new Double(var));
      //Var52+Var66+Var72+Var328
      int [] sett4 = {52, 66, 72, 328};
      var = 0;
      for (int i = 0; i < sett4.length; i++) {
        if (somme.containsKey(new Double(sett4[i]))) {
          var += ( (Double) somme.get(new Double(sett4[i]))).doubleValue();
        }
      }
      lista.addElement(new Double(var));
      //Var53
      var=0;
      if (somme.containsKey(new Double(53))){
        var = ((Double)somme.get(new Double(53))).doubleValue();
      }
      lista.addElement(new Double(var));

      //Var58+Var64+Var253+Var255+Var258
      int [] sett5 = {58, 64, 253, 255, 258};
      var = 0;
      for (int i = 0; i < sett5.length; i++) {
        if (somme.containsKey(new Double(sett5[i]))) {
          var += ( (Double) somme.get(new Double(sett5[i]))).doubleValue();
        }
      }
      lista.addElement(new Double(var));

      //Var62
      var=0;
      if (somme.containsKey(new Double(62))){
        var = ((Double)somme.get(new Double(62))).doubleValue();
      }
      lista.addElement(new Double(var));

      //Var63
      var=0;
      if (somme.containsKey(new Double(63))){
        var = ((Double)somme.get(new Double(63))).doubleValue();
      }
      lista.addElement(new Double(var));

      //Var50+Var81+Var113+Var116+Var119+Var126+Var227
      int [] sett6 = {50, 81, 113, 116, 119, 126, 227};
      var = 0;
      for (int i = 0; i < sett6.length; i++) {
        if (somme.containsKey(new Double(sett6[i]))) {
          var += ( (Double) somme.get(new Double(sett6[i]))).doubleValue();
        }
      }
      lista.addElement(new Double(var));
      //Var121+Var172
      int [] sett7 = {121, 172};
      var = 0;
      for (int i = 0; i < sett7.length; i++) {
        if (somme.containsKey(new Double(sett7[i]))) {
          var += ( (Double) somme.get(new Double(sett7[i]))).doubleValue();
        }
      }
      lista.addElement(new Double(var));
      //Var132+Var135
      int [] sett8 = {132, 135};
      var = 0;
      for (int i = 0; i < sett8.length; i++) {
        if (somme.containsKey(new Double(sett8[i]))) {
          var += ( (Double) somme.get(new Double(sett8[i]))).doubleValue();
        }
      }
      lista.addElement(new Double(var));
      //Var137+Var138
      int [] sett9 = {137,138};
      var = 0;
      for (int i = 0; i < sett9.length; i++) {
        if (somme.containsKey(new Double(sett9[i]))) {
          var += ( (Double) somme.get(new Double(sett9[i]))).doubleValue();
        }
      }
      lista.addElement(new Double(var));

      //Var138
      var=0;
      if (somme.containsKey(new Double(138))){
        var = ((Double)somme.get(new Double(138))).doubleValue();
      }
      lista.addElement(new Double(var));

      //Var148+Var149+Var150+Var151+ Var152+Var153+ Var154+Var155
      int [] sett10 = {148, 149, 150, 151, 152, 153, 154, 155};
      var = 0;
      for (int i = 0; i < sett10.length; i++) {
        if (somme.containsKey(new Double(sett10[i]))) {
          var += ( (Double) somme.get(new Double(sett10[i]))).doubleValue();
        }
      }
      lista.addElement(new Double(var));
      //Var261+Var265+Var267+Var269
      int [] sett11 = {261, 265, 267, 269};
      var = 0;
      for (int i = 0; i < sett11.length; i++) {
        if (somme.containsKey(new Double(sett11[i]))) {
          var += ( (Double) somme.get(new Double(sett11[i]))).doubleValue();
        }
      }
      lista.addElement(new Double(var));

      //Var314+Var315+Var317
      int [] sett12 = {314, 315, 317};
      var = 0;
      for (int i = 0; i < sett12.length; i++) {
        if (somme.containsKey(new Double(sett12[i]))) {
          var += ( (Double) somme.get(new Double(sett12[i]))).doubleValue();
        }
      }
      lista.addElement(new Double(var));
      //D01801
      var = getDoubleValue("D01801");
      lista.addElement(new Double(var));
    }
    catch (Exception ex) {
      MetodiUtili.logEccezioni(ex);
    }
    return lista;
  }

  /**
   * Returns a new array of 25 group descriptions on each call.
   */
  public String[] getDescrizioniGruppiOmogenei() {
    return new String[] {
        "Agenti del comparto dell'utensileria, delle attrezzature e dei prodotti per il giardinaggio",
        "Agenti plurimandatari del comparto dei mobili in genere",
        "Agenzie del comparto dei mobili in genere",
        "Agenti del comparto dei mobili imbottiti e complementi d'arredo",
        "Agenti del comparto dei mobili per l'industria, ospedali e scuole",
        "Agenti del comparto degli articoli per la casa",
        "Agenti monomandatari del comparto delle pentole",
        "Agenti plurimandatari del comparto della coltelleria-posaterie-attrezzi per la cucina e delle pentole",
        "Agenti del comparto dei mobili e forniture per uffici ed alberghi",
        "Agenti monomandatari del comparto dei sanitari, rivestimenti e attrezzature per idraulica",
        "Agenti plurimandatari del comparto dei sanitari, rivestimenti e attrezzature per idraulica",
        "Agenti del comparto dei serramenti e porte",
        "Agenti del comparto dei materiali per illuminazione",
        "Agenti monomandatari del comparto degli elettrodomestici",
        "Agenti plurimandatari del comparto degli elettrodomestici",
        "Agenti monomandatari del comparto della ferramenta",
        "Agenti plurimandatari del comparto della ferramenta",
        "Agenti del comparto delle vernici e dei prodotti chimici",
        "Agenti del comparto tessile",
        "Agenti monomandatari despecializzati",
        "Agenti plurimandatari despecializzati",
        "Agenti distributori e/o con deposito despecializzati",
        "Agenti esclusivi despecializzati",
        "Agenti in tentata vendita despecializzati",
        "Sub-Agenti del comparto dei mobili in genere"};
  }

  /**
   * Each named step stores a value under a name and then passes the model of that same name to
   * addRegr. Values that only feed the result list skip both calls. As in getAD, an exception ends
   * the list early.
   */
  public Vector getRegressione() throws Exception {
    Vector lista= new Vector();
    try {
      double var = 0;
      // When A01101 is 0, only A00901 counts. Otherwise A01101 - 1 is added, e.g. A00901=2 and
      // A01101=3 give 4.
      if (getDoubleValue("A01101") == 0)
       var = getDoubleValue("A00901");
      else
        var = (getDoubleValue("A00901") + (getDoubleValue("A01101")) - 1);
      lista.addElement(new Double(var));
      super.setValueInGericoModel("SociAsso", var);
      // The value is kept locally because the F02 sum below reuses it after var is overwritten.
      double sociAsso = var;

      //RegrSociAsso
      super.addRegr(super.getModel("SociAsso"));
      //F01
      var = max(getDoubleValue("A00701") - getDoubleValue("X00301"), 0);
      lista.addElement(new Double(var));
      super.setValueInGericoModel("CollFam", var);
      double collFam = var;
      //RegrCollFam
      super.addRegr(super.getModel("CollFam"));
      //F02
      var = sociAsso + collFam;
      lista.addElement(new Double(var));
      super.setValueInGericoModel("SociPrevAssoPrevColl", var);
      //Regression-Sociprev_Asso + Sociprev_coll--------------------------
      super.addRegr(super.getModel("SociPrevAssoPrevColl"));
      //F04
      var = max(getDoubleValue("F00101") +
                getDoubleValue("F00901") -
                getDoubleValue("F00501"), 0);
      lista.addElement(new Double(var));
      super.setValueInGericoModel("Cv", var);
      //RegrCv
      super.addRegr(super.getModel("Cv"));
      //F04 com-----------------------------------------------------------
      var =  getDoubleValue("F00101") +
              getDoubleValue("F00901") -
              getDoubleValue("F00501") +
              getDoubleValue("F01001") +
              getDoubleValue("F01301");
      lista.addElement(new Double(var));
      super.setValueInGericoModel("CvCostoProdServSpesAcquServ", var);
      double cvCostoProdServ = var;
      super.addRegr(super.getModel("CvCostoProdServSpesAcquServ"));
      //Spese Lavoro dipendente
      var = getDoubleValue("F01201")-
          getDoubleValue("X00101")+
          getDoubleValue("X00201");
      lista.addElement(new Double(var));
      super.setValueInGericoModel("SpeseLavDip", var);
      super.addRegr(super.getModel("SpeseLavDip"));
      //costo produzione /acq servizi
      var = getDoubleValue("F01001")+getDoubleValue("F01301");
      lista.addElement(new Double(var));
      super.setValueInGericoModel("CostoProdServSpesAcquServ", var);
     // CostoProdServSpesAcquServ
      super.addRegr(super.getModel("CostoProdServSpesAcquServ"));
      //F04 com-----------------------------------------------------------
      //Regression_opt5-Costi produz+serv+Spese lav dip
      var =  cvCostoProdServ +
      getDoubleValue("F01201") -
      getDoubleValue("X00101") +
      getDoubleValue("X00201");
      lista.addElement(new Double(var));
      super.setValueInGericoModel("CvCostoProdServSpesAcquServSpesLavDip", var);
      //RegrCvCostoProdServSpesAcquServSpesLavDip
      super.addRegr(super.getModel("CvCostoProdServSpesAcquServSpesLavDip"));
      //fascia _volume _d'affari
      //VolTot=C01301+C01401+C01501+C01601+C01701
      double var2 = (getDoubleValue("C01301") +
                 getDoubleValue("C01401") + getDoubleValue("C01501") +
                 getDoubleValue("C01601") + getDoubleValue("C01701"));
      lista.addElement(new Double(var2));
      super.setValueInGericoModel("VolTotVenIndGrossAgCommAzCommAzServ", var2);
      //RegrVolTotVenIndGrossAgCommAzCommAzServ
      super.addRegr(super.getModel("VolTotVenIndGrossAgCommAzCommAzServ"));

      //volumi d'affari limitati--------------------------------------------
      double volTotLim1 = min(var2, 140000);
      lista.addElement(new Double(volTotLim1));
      double volTotLim2 = min(var2, 220000);
      lista.addElement(new Double(volTotLim2));
      double volTotLim3 = min(var2, 450000);
      lista.addElement(new Double(volTotLim3));
      double volTotLim4 = min(var2, 500000);
      lista.addElement(new Double(volTotLim4));
      double volTotLim5 = min(var2, 560000);
      lista.addElement(new Double(volTotLim5));
      double volTotLim6 = min(var2, 600000);
      lista.addElement(new Double(volTotLim6));
      double volTotLim7 = min(var2, 680000);
      lista.addElement(new Double(volTotLim7));
      double volTotLim8 = min(var2, 770000);
      lista.addElement(new Double(volTotLim8));
      double volTotLim9 = min(var2, 820000);
      lista.addElement(new Double(volTotLim9));
      double volTotLim10 = min(var2, 990000);
      lista.addElement(new Double(volTotLim10));
      double volTotLim11 = min(var2, 3000000);
      lista.addElement(new Double(volTotLim11));
      //--------------------------------------------------------------------
      var=(volTotLim2*(getDoubleValue("C04001")+
                 getDoubleValue("C04101")+
                 getDoubleValue("C04201")+
                 getDoubleValue("C04301")+
                 getDoubleValue("C04401")+
                 getDoubleValue("C04501")+
                 getDoubleValue("C04601")+
                 getDoubleValue("C04701"))/100);
      lista.addElement(new Double(var));
      //
      var=(volTotLim5*(getDoubleValue("C04001")+
                 getDoubleValue("C04101")+
                 getDoubleValue("C04201")+
                 getDoubleValue("C04301")+
                 getDoubleValue("C04401")+
                 getDoubleValue("C04501")+
                 getDoubleValue("C04601")+
                 getDoubleValue("C04701"))/100);
      lista.addElement(new Double(var));
      //
      var=(volTotLim6*(getDoubleValue("C04001")+
                 getDoubleValue("C04101")+
                 getDoubleValue("C04201")+
                 getDoubleValue("C04301")+
                 getDoubleValue("C04401")+
                 getDoubleValue("C04501")+
                 getDoubleValue("C04601")+
                 getDoubleValue("C04701"))/100);
      lista.addElement(new Double(var));
      //
      var=(volTotLim7*(getDoubleValue("C04001")+
                 getDoubleValue("C04101")+
                 getDoubleValue("C04201")+
                 getDoubleValue("C04301")+
                 getDoubleValue("C04401")+
                 getDoubleValue("C04501")+
                 getDoubleValue("C04601")+
                 getDoubleValue("C04701"))/100);
      lista.addElement(new Double(var));
      //
      var=(volTotLim8*(getDoubleValue("C04001")+
                 getDoubleValue("C04101")+
                 getDoubleValue("C04201")+
                 getDoubleValue("C04301")+
                 getDoubleValue("C04401")+
                 getDoubleValue("C04501")+
                 getDoubleValue("C04601")+
                 getDoubleValue("C04701"))/100);
      lista.addElement(new Double(var));
      //
      var=(volTotLim9*(getDoubleValue("C04001")+
                 getDoubleValue("C04101")+
                 getDoubleValue("C04201")+
                 getDoubleValue("C04301")+
                 getDoubleValue("C04401")+
                 getDoubleValue("C04501")+
                 getDoubleValue("C04601")+
                 getDoubleValue("C04701"))/100);
      lista.addElement(new Double(var));
      //
      var=(volTotLim10*(getDoubleValue("C04001")+
                 getDoubleValue("C04101")+
                 getDoubleValue("C04201")+
                 getDoubleValue("C04301")+
                 getDoubleValue("C04401")+
                 getDoubleValue("C04501")+
                 getDoubleValue("C04601")+
                 getDoubleValue("C04701"))/100);
      lista.addElement(new Double(var));

      //volumi d affari
      var =  getDoubleValue("C01301"); //VolVenInd
      lista.addElement(new Double(var));
      super.setValueInGericoModel("VolTotVenInd", var);
      super.addRegr(super.getModel("VolTotVenInd")); //RegrVolVenInd

      var =  getDoubleValue("C01501");//VolVenAgComm
      lista.addElement(new Double(var));
      super.setValueInGericoModel("VolTotVenAgComm", var);
      super.addRegr(super.getModel("VolTotVenAgComm"));//RegrVolVenAgComm

      //fatturato reale A
      var =  (var2*getDoubleValue("C02001"))/100;
      lista.addElement(new Double(var));

      //fatturato reale B
      var =  (var2*getDoubleValue("C02101"))/100;
      lista.addElement(new Double(var));
      var = 0;
      //eta' professionale: anni tra C00201 e l'anno precedente a quello della chiave
      double etaProf =  max(0, new Double(posizione.getChiave().getAnno()-1).doubleValue()-getDoubleValue("C00201"));
      super.setValueInGericoModel("EtaProf",etaProf);
      //RegrEtaProf
      super.addRegr(super.getModel("EtaProf"));
      //Riduzione costi produzione in base all'eta' professionale
      var=(getDoubleValue("F01001")+getDoubleValue("F01301"));
      // The cast truncates the professional age to whole years. Ages 0 and 1 keep the full amount,
      // ages 2 to 5 keep 80, 60, 40 and 20 percent, and 6 or more give 0. For example, costs of
      // 1000 at age 3 become 600.
      switch((int)etaProf){
      case 0: break;
      case 1: break;
      case 2: var=0.8*var; break;
      case 3: var=0.6*var; break;
      case 4: var=0.4*var; break;
      case 5: var=0.2*var; break;
      default: var=0; break;
      }
      lista.addElement(new Double(var));
      //F43
      var=volTotLim5;
      switch((int)etaProf){
        case 0: break;
        case 1: break;
        case 2: var=0.8*var; break;
        case 3: var=0.6*var; break;
        case 4: var=0.4*var; break;
        case 5: var=0.2*var; break;
        default: var=0; break;
       }
       lista.addElement(new Double(var));
  //F45
       var=volTotLim6;
       switch((int)etaProf){
         case 0: break;
         case 1: break;
         case 2: var=0.8*var; break;
         case 3: var=0.6*var; break;
         case 4: var=0.4*var; break;
         case 5: var=0.2*var; break;
         default: var=0; break;
        }
        lista.addElement(new Double(var));
//--------------------------------------------------------------------
   //F47
   var=volTotLim7;
   switch((int)etaProf){
     case 0: break;
     case 1: break;
     case 2: var=0.8*var; break;
     case 3: var=0.6*var; break;
     case 4: var=0.4*var; break;
     case 5: var=0.2*var; break;
     default: var=0; break;
    }
    lista.addElement(new Double(var));
  //F51
  var=volTotLim9;
   switch((int)etaProf){
     case 0: break;
     case 1: break;
     case 2: var=0.8*var; break;
     case 3: var=0.6*var; break;
     case 4: var=0.4*var; break;
     case 5: var=0.2*var; break;
     default: var=0; break;
    }
    lista.addElement(new Double(var));

    }
    catch (Exception ex) {
      MetodiUtili.logEccezioni(ex);
    }
    return lista;
  }

   /**
    * For each of the ten rows with a nonzero code, the row's value is added to the running sum
    * kept for that code. Rows sharing a code merge: code 20 with 5 in one row and 7 in another
    * gives 20.0 -> 12.0. The method returns the codMerc field itself, not a copy.
    */
   private Hashtable sommaVarCode() {
     try{
       for (int i=0;i<SETTMERC.length;i++){
         double codice=0;
         codice=getDoubleValue(SETTMERC[i].concat("01"));

         // A code of 0 marks an empty row, so its value is skipped.
         if (codice!=0){
           double sommaCodice=0;
           if (codMerc.containsKey(new Double(codice)))
            sommaCodice=((Double)codMerc.get(new Double(codice))).doubleValue();
           // Reading the existing sum before the put lets duplicate codes accumulate instead of
           // overwriting each other.
           codMerc.put(new Double(codice), new Double(sommaCodice+ getDoubleValue(SETTMERC[i].concat("02"))));
         }
       }
     }
     catch(Exception e){
       // errori ignorati: si restituiscono le somme calcolate fin qui
     }
     return codMerc;
   }

}
