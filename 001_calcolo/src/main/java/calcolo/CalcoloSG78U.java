/*
 * Builds two ordered lists of Double values for one Posizione. getAD reads member counts, the
 * summed columns of the multiple forms and many cost items. It scales each cost item by the share
 * that D02601 or D05901 holds in the sum of D02601, D02801 and D05901, then adds percentage-based
 * figures and flags, some capped and some copied as read. getRegressione appends each regression
 * variable to its list, stores a value under a model name and then registers that model with
 * addRegr. Positions in both lists carry the meaning. Any exception is logged, and the list filled
 * so far is returned.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSG78U extends Calcolo {
  public CalcoloSG78U(Posizione pos) {
    super(pos);
  }
  /**
   * No checked exception leaves this method: a failure at any step is logged, and the caller
   * receives only the entries added before it.
   */
  public Vector getAD() {
    Vector ad = new Vector();
    try {
      double valore = 0;

      // numero di soci/collaboratori
      valore = getDoubleValue("A00101") + //soci
          getDoubleValue("A00201") + //associati
          getDoubleValue("A00301") + //familiari
          getDoubleValue("A00401"); //altri collaboratori
      ad.addElement(new Double(valore));

      // addebiti e accrediti con c/s
      double sommaA = 0;
      double sommaD = 0;
      // The form count is read once. Columns 1 and 2 of each returned Vector are parsed from
      // strings into two separate totals. A null or non-numeric cell stops the list after the
      // member count.
      int quadri = posizione.getNumeroQuadriMultipli();
      for (int i = 0; i < quadri; i++) {
        Vector va = posizione.getQuadroMultiplo(i, 0);
        sommaA = sommaA +
            Double.valueOf( (String) va.elementAt(1)).doubleValue();
        sommaD = sommaD +
            Double.valueOf( (String) va.elementAt(2)).doubleValue();
      }
      ad.addElement(new Double(sommaA));
      ad.addElement(new Double(sommaD));

      // flagINCOMING and etichetta hold the same sum. The guard tests etichetta, but the divisor
      // is flagINCOMING, so a positive etichetta also means a nonzero divisor. With D02601 = 60,
      // D02801 = 30 and D05901 = 10 the sum is 100, and an item of 500 becomes 500 * 60 / 100 =
      // 300.
      double flagINCOMING = getDoubleValue("D02601") +
          getDoubleValue("D02801") +
          getDoubleValue("D05901");
      //ripartizione speseLavDip
      double etichetta = getDoubleValue("D02601") +
          getDoubleValue("D02801") +
          getDoubleValue("D05901");
      if (etichetta > 0) {
        valore = (getDoubleValue("D00601") * getDoubleValue("D02601") /
                  flagINCOMING);
      }
      else {
        valore = 0;
      }
      ad.addElement(new Double(valore));

      //INCOMING
      if (etichetta > 0) {
        // The ten column-1 items are summed first and scaled once; this gives the same result as
        // scaling each item and then adding.
        valore = (getDoubleValue("D00601") +
                  getDoubleValue("D00701") +
                  getDoubleValue("D00801") +
                  getDoubleValue("D00901") +
                  getDoubleValue("D01001") +
                  getDoubleValue("D01101") +
                  getDoubleValue("D01201") +
                  getDoubleValue("D01301") +
                  getDoubleValue("D01401") +
                  getDoubleValue("D01501")) *
            getDoubleValue("D02601") / flagINCOMING;
      }
      else {
        valore = 0;
      }
      ad.addElement(new Double(valore));

      //ALBERGHI
      etichetta = getDoubleValue("D02601") +
          getDoubleValue("D02801") +
          getDoubleValue("D05901");
      if (etichetta > 0) {
        valore = (getDoubleValue("D01601") * getDoubleValue("D02601") /
                  flagINCOMING);
      }
      else {
        valore = 0;
      }
      ad.addElement(new Double(valore));

      // Recomputing etichetta from unchanged fields gives the same sum each time. The value tested
      // is therefore the one set above.
      etichetta = getDoubleValue("D02601") +
          getDoubleValue("D02801") +
          getDoubleValue("D05901");
      if (etichetta > 0) {
        valore = (getDoubleValue("D01701") * getDoubleValue("D02601") /
                  flagINCOMING);
      }
      else {
        valore = 0;
      }
      ad.addElement(new Double(valore));

      etichetta = getDoubleValue("D02601") +
          getDoubleValue("D02801") +
          getDoubleValue("D05901");
      if (etichetta > 0) {
        valore = (getDoubleValue("D02101") * getDoubleValue("D02601") /
                  flagINCOMING);
      }
      else {
        valore = 0;
      }
      ad.addElement(new Double(valore));
      // ALTRI ALBERGHI
      etichetta = getDoubleValue("D02601") +
          getDoubleValue("D02801") +
          getDoubleValue("D05901");
      if (etichetta > 0) {
        valore = (getDoubleValue("D01601") +
                  getDoubleValue("D01701")
                  + getDoubleValue("D01801") +
                  getDoubleValue("D01901") +
                  getDoubleValue("D02001") +
                  getDoubleValue("D02101") +
                  getDoubleValue("D02201") +
                  getDoubleValue("D02301") +
                  getDoubleValue("D02401") +
                  getDoubleValue("D02501")) *
            getDoubleValue("D02601") / flagINCOMING;
      }
      else {
        valore = 0;
      }
      ad.addElement(new Double(valore));

      // RISTORANTI
      etichetta = getDoubleValue("D02601") +
          getDoubleValue("D02801") +
          getDoubleValue("D05901");
      if (etichetta > 0) {
        valore = (getDoubleValue("D00602") * getDoubleValue("D02601") /
                  flagINCOMING);
      }
      else {
        valore = 0;
      }
      ad.addElement(new Double(valore));

      // etichetta is not recomputed here. The RISTORANTI value is reused, and it equals the sum
      // used throughout.
      if (etichetta > 0) {
        valore = (getDoubleValue("D00702") * getDoubleValue("D02601") /
                  flagINCOMING);
      }
      else {
        valore = 0;
      }
      ad.addElement(new Double(valore));

      // ALTRI RISTORANTI
      if (etichetta > 0) {
        // Same pattern with the column-2 items D00602 to D01502, scaled once by the D02601 share.
        valore = (getDoubleValue("D00602") +
                  getDoubleValue("D00702") +
                  getDoubleValue("D00802") +
                  getDoubleValue("D00902") +
                  getDoubleValue("D01002") +
                  getDoubleValue("D01102") +
                  getDoubleValue("D01202") +
                  getDoubleValue("D01302") +
                  getDoubleValue("D01402") +
                  getDoubleValue("D01502")) *
            getDoubleValue("D02601") / flagINCOMING;
      }
      else {
        valore = 0;
      }
      ad.addElement(new Double(valore));

      // OUTGOING
      etichetta = getDoubleValue("D02601") +
          getDoubleValue("D02801") +
          getDoubleValue("D05901");
      if (etichetta > 0) {
        valore = (getDoubleValue("D01602") * getDoubleValue("D02601") /
                  flagINCOMING);
      }
      else {
        valore = 0;
      }
      ad.addElement(new Double(valore));

      etichetta = getDoubleValue("D02601") +
          getDoubleValue("D02801") +
          getDoubleValue("D05901");
      if (etichetta > 0) {
        valore = (getDoubleValue("D01702") * getDoubleValue("D02601") /
                  flagINCOMING);
      }
      else {
        valore = 0;
      }
      ad.addElement(new Double(valore));

      etichetta = getDoubleValue("D02601") +
          getDoubleValue("D02801") +
          getDoubleValue("D05901");
      if (etichetta > 0) {
        valore = (getDoubleValue("D02102") * getDoubleValue("D02601") /
                  flagINCOMING);
      }
      else {
        valore = 0;
      }
      ad.addElement(new Double(valore));

      // ALTRI COSTI COLLEGATI
      etichetta = getDoubleValue("D02601") +
          getDoubleValue("D02801") +
          getDoubleValue("D05901");
      if (etichetta > 0) {
        valore = (getDoubleValue("D01602") +
                  getDoubleValue("D01702"
                  ) + getDoubleValue("D01802") +
                  getDoubleValue("D01902") +
                  getDoubleValue("D02002") +
                  getDoubleValue("D02102") +
                  getDoubleValue("D02202") +
                  getDoubleValue("D02302") +
                  getDoubleValue("D02402") +
                  getDoubleValue("D02502")) *
            getDoubleValue("D02601") / flagINCOMING;
      }
      else {
        valore = 0;
      }
      ad.addElement(new Double(valore));

      // BIGLIETTI DIVERSE COMPAGNIE
      etichetta = getDoubleValue("D02601") +
          getDoubleValue("D02801") +
          getDoubleValue("D05901");
      if (etichetta > 0) {
        // Ticket items use the D05901 share instead. With the totals above, that is 10 / 100, so
        // an item of 200 becomes 20.
        valore = (getDoubleValue("D03002") *
                  getDoubleValue("D05901") /
                  flagINCOMING);
      }
      else {
        valore = 0;
      }
      ad.addElement(new Double(valore));

      if (etichetta > 0) {
        valore = (getDoubleValue("D03102") *
                  getDoubleValue("D05901") /
                  flagINCOMING);
      }
      else {
        valore = 0;
      }
      ad.addElement(new Double(valore));

      // BIGLIETTI DI OPERAZIONI CHARTER
      etichetta = getDoubleValue("D02601") +
          getDoubleValue("D02801") +
          getDoubleValue("D05901");
      if (etichetta > 0) {
        valore = (getDoubleValue("D03202") *
                  getDoubleValue("D05901") /
                  flagINCOMING);
      }
      else {
        valore = 0;
      }
      ad.addElement(new Double(valore));

      // ALTRI BIGLIETTI
      etichetta = getDoubleValue("D02601") +
          getDoubleValue("D02801") +
          getDoubleValue("D05901");
      if (etichetta > 0) {
        // The ten column-2 ticket items are summed and then scaled once by the D05901 share.
        valore = (getDoubleValue("D03002") +
                  getDoubleValue("D03102") +
                  getDoubleValue("D03202") +
                  getDoubleValue("D03302") +
                  getDoubleValue("D03402") +
                  getDoubleValue("D03502") +
                  getDoubleValue("D03602") +
                  getDoubleValue("D03702") +
                  getDoubleValue("D03802") +
                  getDoubleValue("D03902")) *
            getDoubleValue("D05901") /
             flagINCOMING;
      }
      else {
        valore = 0;
      }
      ad.addElement(new Double(valore));

      // COMMISSIONI INTERNAZIONALI
      valore = getDoubleValue("D04001") * getDoubleValue("D05901") / 100;
      ad.addElement(new Double(valore));
      // CONSORZI ERETTORI
      valore = getDoubleValue("D04101") * getDoubleValue("D05901") / 100;
      ad.addElement(new Double(valore));
      // INTERESSI PASSIVI
      valore = getDoubleValue("D04501") * getDoubleValue("D05901") / 100;
      ad.addElement(new Double(valore));

      // personale dipendente occupato
      valore = getDoubleValue("D06501");
      ad.addElement(new Double(valore));

      // flag personale dipendente
      if (getDoubleValue("D07601") > 99) {
        valore = 99;
      }
      else {
        valore = getDoubleValue("D07601");
      }
      ad.addElement(new Double(valore));

      // flag socio lavoratore
      if (getDoubleValue("D07701") > 99) {
        valore = 99;
      }
      else {
        valore = getDoubleValue("D07701");
      }
      ad.addElement(new Double(valore));

      // flag congruita costi personale
      valore = getDoubleValue("D08201");
      ad.addElement(new Double(valore));

      // flag banche dati,inf terzi annualita' precedente
      valore = getDoubleValue("D08301");
      ad.addElement(new Double(valore));

      // flag depositi fiscali
      valore = getDoubleValue("D08701");
      ad.addElement(new Double(valore));

      // flag banche dati,inf terzi annualita' in corso
      valore = getDoubleValue("D08801");
      ad.addElement(new Double(valore));

    }
    catch (Exception e) {
      MetodiUtili.logEccezioni(e);
    }
    return ad;
  }
  /**
   * Returns a new seven-label array on each call.
   */
  public String[] getDescrizioniGruppiOmogenei() {
    String[] elenco =
        new String[] {
        "Agenzie viaggi intermediarie",
        "Tour operator incoming",
        "Tour operator outgoing",
        "Agenzie viaggi specializzate in turismo outgoing",
        "Agenzie viaggi di piccole dimensioni",
        "Agenzie viaggi specializzate in turismo incoming",
        "Agenzie viaggi di grandi dimensioni"};
    return elenco;
  }
  public Vector getRegressione() {
    double valore = 0;
    Vector risultato = new Vector();
    try {
      // costi variabili produzione
      valore = max(0,
                        getDoubleValue("F00101") + //acquisti beni
                        getDoubleValue("F00901") + //carburanti
                        getDoubleValue("F01001") - //spese acquisto merci
                        getDoubleValue("F00501")); //esistenze iniziali
      risultato.addElement(new Double(valore));
      // The model value is set before addRegr, so the registered model carries the current figure.
      setValueInGericoModel("CvProd", valore);
      addRegr(getModel("CvProd"));

      // spese acquisto servizi
      valore = getDoubleValue("F01301");
      risultato.addElement(new Double(valore));
      setValueInGericoModel("SpesAcquServ", valore);
      addRegr(getModel("SpesAcquServ"));

      // spese lavoro dipendente
      valore = getDoubleValue("F01201") - //salari stipendi
          getDoubleValue("X00101") + //costi gestore
          getDoubleValue("X00201");
      risultato.addElement(new Double(valore));
      setValueInGericoModel("SpeseLavDip", valore);
      addRegr(getModel("SpeseLavDip"));

      //soci collaboratori
      if (getDoubleValue("A01101") == 0) {
        valore = getDoubleValue("A00701") +
            getDoubleValue("A00901");
      }
      else {
        valore = getDoubleValue("A00701") +
            getDoubleValue("A00901") +
            (getDoubleValue("A01101") - 1);
      }
      risultato.addElement(new Double(valore));
      setValueInGericoModel("SociAssoColl", (int)valore);
      addRegr(getModel("SociAssoColl"));

      // Ammortamenti totali volume d'affari
      double quotaA = getDoubleValue("D05901") *
          (getDoubleValue("D04001") +
           getDoubleValue("D04301")) /
          100 * 0.0668;

      double quotaB = getDoubleValue("D05901") *
          (getDoubleValue("D04101") +
           getDoubleValue("D04201") +
           getDoubleValue("D04401")) /
          100 * 0.0355;

      double quotaC = getDoubleValue("D05901") *
          (getDoubleValue("D04701") +
           getDoubleValue("D04801")) /
          100 * 0.0153;

      // accorpamento voce D03
      double sommaD03 = getDoubleValue("D03001") +
          getDoubleValue("D03002") +
          getDoubleValue("D03101") +
          getDoubleValue("D03102") +
          getDoubleValue("D03201") +
          getDoubleValue("D03202") +
          getDoubleValue("D03301") +
          getDoubleValue("D03302") +
          getDoubleValue("D03401") +
          getDoubleValue("D03402") +
          getDoubleValue("D03501") +
          getDoubleValue("D03502") +
          getDoubleValue("D03601") +
          getDoubleValue("D03602") +
          getDoubleValue("D03701") +
          getDoubleValue("D03702") +
          getDoubleValue("D03801") +
          getDoubleValue("D03802") +
          getDoubleValue("D03901") +
          getDoubleValue("D03902");

      double quotaD = getDoubleValue("D05901") * sommaD03 / 100 * 0.0395;
      // The list receives D05901 less the four quotas, but the model AmmTotVol receives the
      // unreduced D05901. The two differ whenever any quota is nonzero, for example 1000 - 33.4 =
      // 966.6 in the list and 1000 in the model.
      double ammTot = getDoubleValue("D05901") - (quotaA + quotaB + quotaC + quotaD);
      double ammTotVol = getDoubleValue("D05901");
      risultato.addElement(new Double(ammTot));
      setValueInGericoModel("AmmTotVol", ammTotVol);
      addRegr(getModel("AmmTotVol"));

      // radice dei beni
      valore = 0;
      // The list receives the square root, or 0 when F01101 is not positive, while the model Beni
      // stores the raw F01101.
      if (getDoubleValue("F01101") > 0) {
        valore = Math.sqrt( (getDoubleValue("F01101")));
      }
      risultato.addElement(new Double(valore));
      setValueInGericoModel("Beni", getDoubleValue("F01101"));
      addRegr(getModel("Beni"));

    }
    catch (Exception e) {
      MetodiUtili.logEccezioni(e);
    }
    return risultato;
  }
}
