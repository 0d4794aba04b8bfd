/*
 * CalcoloTM15A specialises Calcolo with fifteen fixed group labels and two builders, getAD and
 * getRegressione, which turn position fields into a Vector of Double read by position. getAD also
 * walks the multiple sections of the position to pick one local unit and derive a flag from it.
 * getRegressione stores selected intermediate values in the shared model through
 * setValueInGericoModel, each followed by addRegr(getModel(key)). Both builders log any exception
 * and return the elements built so far, so a failure yields a shorter vector.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTM15A
    extends Calcolo {
  public CalcoloTM15A(Posizione p) {
    super(p);
  }

  public CalcoloTM15A(Posizione p, Object[] gericoModel) {
    super(p, gericoModel);
  }

  /**
   * A new array is built on each call, so edits made by a caller do not affect later calls.
   */
  public String[] getDescrizioniGruppiOmogenei() {
    String[] v = {
        "Negozi di oreficeria e gioielleria di propria produzione",
        "Negozi con offerta prevalente di gioielleria",
        "Negozi di orologi di fascia media-economica",
        "Negozi con offerta prevalente di orologi di alta e di altissima gamma",
        "Negozi localizzati in centri commerciali",
        "Negozi con offerta prevalente di oggettistica in materiale prezioso e monili in argento",
        "Negozi di piccole dimensioni con un'ampia gamma di merceologie in assortimento",
        "Negozi di grandi dimensioni con vasto assortimento di prodotti",
        "Laboratori di riparazione e restauro di orologi",
        "Negozi di argenteria",
        "Laboratori di riparazione e restauro di gioielli e oreficeria",
        "Negozi con offerta prevalente di articoli di oreficeria a cartellino",
        "Negozi con offerta prevalente di articoli di oreficeria a peso",
        "Negozi di medie dimensioni con vasto assortimento di prodotti",
        "Negozi in franchising/affiliazione o associati a gruppi di acquisto"};
    return v;
  }

  /**
   * Builds twenty-one values: a first value floored at 1, five local-unit sums, a 0/1 flag from
   * the chosen unit, two D sums, a 0–4 band of the second sum, and eleven D fields copied as they
   * are.
   */
  public Vector getAD() {
    Vector ad = new Vector();
    try {
      double d;

      // The two branches differ. When isCodFisc holds, 1 is added and A00702 to A01002 form the
      // hundredths part. Otherwise A00802 to A01202 are used and A01301 is added. For example, an
      // A00101–A00401 sum of 624, A00501 of 1 and hundredths fields summing to 50 give 1 + 2 + 1 +
      // 0.5 = 4.5 in the first branch.
      if (isCodFisc()) {
        d = (1 + ( (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401")) / 312.0) +
             getDoubleValue("A00501") +
             ( (getDoubleValue("A00702") + getDoubleValue("A00802") +
                getDoubleValue("A00902") + getDoubleValue("A01002")) / 100.0));
      }
      else {
        d = ( (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401")) / 312.0) +
            getDoubleValue("A00501") +
            ( (getDoubleValue("A00802") +
               getDoubleValue("A00902") + getDoubleValue("A01002") +
               getDoubleValue("A01102") + getDoubleValue("A01202")) / 100.0) +
            getDoubleValue("A01301");
      }

      // valori del quadro multiplo.
      int quadriMultipli = posizione.getNumeroQuadriMultipli();
      double maxLoc = 0;
      int index = 0;
      // Picks the unit whose B00301 plus B00601 is largest. Because the test is >= and maxLoc
      // starts at 0, ties go to the later unit, and with no sections index stays 0. Values go
      // through Double.parseDouble, so a non-numeric string throws and the catch ends the vector
      // early.
      for (int i = 0; i < quadriMultipli; i++) {
        Vector b = posizione.getQuadroMultiplo(i, 0);
        double b00301 = Double.parseDouble( (String) b.elementAt(getIndice(
            "B00301")));
        double b00601 = Double.parseDouble( (String) b.elementAt(getIndice(
            "B00601")));
        if ( (b00301 + b00601) >= maxLoc) {
          maxLoc = b00301 + b00601;
          index = i;
        }
      }
      // prendiamo il quadro multiplo dell'unita' locale con la somma
      // B00301 + B00601 maggiore.
      Vector comp = posizione.getQuadroMultiplo(index, 2);
      double b01101 = getDoubleValue( (String) comp.elementAt( (getIndice(
          "B01101"))));

      // calcolo delle ad.
      if (d < 1) {
        ad.addElement(new Double(1));
      }
      else {
        ad.addElement(new Double(d));
      }
      ad.addElement(new Double(getSommaUnitaLocali("B00301")));
      ad.addElement(new Double(getSommaUnitaLocali("B00401") +
                               getDoubleValue("B14101")));
      ad.addElement(new Double(getSommaUnitaLocali("B00601") +
                               getDoubleValue("B14301")));
      ad.addElement(new Double(getSommaUnitaLocali("B00701")));
      // The flag is 1 only when the chosen unit's B01101 equals 2.
      if (b01101 == 2) {
        ad.addElement(new Double(1));
      }
      else {
        ad.addElement(new Double(0));
      }
      ad.addElement(new Double(getSommaUnitaLocali("B01201")));
      ad.addElement(new Double(getDoubleValue("D00101") +
                               getDoubleValue("D00201")));
      ad.addElement(new Double(getDoubleValue("D00301") +
                               getDoubleValue("D00401")));

      // The band uses the same D00301 plus D00401 sum as the previous element. A sum of 0 gives 0,
      // up to 25 gives 1, up to 50 gives 2, up to 75 gives 3, and above 75 gives 4; for example,
      // 30 and 15 sum to 45, which is band 2.
      double percTotVen = getDoubleValue("D00301") + getDoubleValue("D00401");
      if (percTotVen == 0) {
        ad.addElement(new Double(0));
      }
      else if (percTotVen > 0 && percTotVen <= 25) {
        ad.addElement(new Double(1));
      }
      else if (percTotVen > 25 && percTotVen <= 50) {
        ad.addElement(new Double(2));
      }
      else if (percTotVen > 50 && percTotVen <= 75) {
        ad.addElement(new Double(3));
      }
      else if (percTotVen > 75) {
        ad.addElement(new Double(4));
      }

      ad.addElement(new Double(getDoubleValue("D00501")));
      ad.addElement(new Double(getDoubleValue("D00601")));
      ad.addElement(new Double(getDoubleValue("D00701")));
      ad.addElement(new Double(getDoubleValue("D00801")));
      ad.addElement(new Double(getDoubleValue("D00901")));
      ad.addElement(new Double(getDoubleValue("D01001")));
      ad.addElement(new Double(getDoubleValue("D01201")));
      ad.addElement(new Double(getDoubleValue("D01301")));
      ad.addElement(new Double(getDoubleValue("D02001")));
      ad.addElement(new Double(getDoubleValue("D03001")));
      ad.addElement(new Double(getDoubleValue("D03501")));
    }
    catch (Exception e) {
      MetodiUtili.logEccezioni(e);
    }
    return ad;
  }

  /**
   * Builds seventeen terms: the getCvCond value, its log10, a territorial term on that log, and
   * six capped copies of the value. Then come the F-field, prelevamenti, SociFam, SociNew and
   * ColNew terms, and finally two territorial terms on the raw value.
   */
  public Vector getRegressione() {
    Vector regr = new Vector();
    try {
      // Both terr and ul are based on B00101 only, and terr is read at indices 0, 2, 3 and 4
      // below.
      double[] terr = getClustersTerritoriali("comtr.txt",
                                              new String[] {"B00101"},
                                              false, false);
      impostaTerrPonderata(terr);
      double ul = getUnitaLocaliCompilate(new String[] {"B00101"});

      double prelevamenti = calcolaAbbattimentoF12();
      setValueInGericoModel("SpeseLavDip", prelevamenti);
      addRegr(getModel("SpeseLavDip"));
      regr.addElement(new Double(getCvCond()));

      setValueInGericoModel("Cv", getCvCond());
      addRegr(getModel("Cv"));
      // The value is floored at 1 before log10, so the log term is never negative; a value of 0.5
      // gives log10(1) = 0.
      double maxCV = Math.max(1, ( (Double) regr.elementAt(0)).doubleValue());
      regr.addElement(new Double(log10(maxCV)));
      // This term multiplies the log term at position 1, not the raw value, by terr[2] plus
      // terr[4] and divides by ul. It is 0 when no unit is compiled.
      if (ul > 0) {
        regr.addElement(new Double( ( (Double) regr.elementAt(1)).doubleValue() *
                                   (terr[2] + terr[4]) / ul));
      }
      else {
        regr.addElement(new Double(0));

      }
      // Positions 3 to 8 cap the first value at 20000 up to 50000, so 27000 gives 20000, 25000,
      // 27000, 27000, 27000 and 27000.
      regr.addElement(new Double(Math.min( ( (Double) regr.elementAt(0)).doubleValue(),
                                          20000)));
      regr.addElement(new Double(Math.min( ( (Double) regr.elementAt(0)).doubleValue(),
                                          25000)));
      regr.addElement(new Double(Math.min( ( (Double) regr.elementAt(0)).doubleValue(),
                                          30000)));
      regr.addElement(new Double(Math.min( ( (Double) regr.elementAt(0)).doubleValue(),
                                          35000)));
      regr.addElement(new Double(Math.min( ( (Double) regr.elementAt(0)).doubleValue(),
                                          40000)));
      regr.addElement(new Double(Math.min( ( (Double) regr.elementAt(0)).doubleValue(),
                                          50000)));

      // F01301 and F01001 form one term in the vector, while the model receives them separately.
      regr.addElement(new Double(getDoubleValue("F01301") +
                                 getDoubleValue("F01001")));
      setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301"));
      addRegr(getModel("SpeseAcqSer"));
      setValueInGericoModel("CostoProdSer", getDoubleValue("F01001"));
      addRegr(getModel("CostoProdSer"));

      // The order here differs from CalcoloTM10U: F01101 comes before prelevamenti, and SociFam
      // comes before SociNew and ColNew. Positions are therefore not interchangeable between the
      // two classes.
      regr.addElement(new Double(getDoubleValue("F01101")));
      setValueInGericoModel("Beni", getDoubleValue("F01101"));
      addRegr(getModel("Beni"));
      regr.addElement(new Double(prelevamenti));
      regr.addElement(new Double(getSociFam(3)));
      setValueInGericoModel("SociFamPerc", getSociFam(3));
      addRegr(getModel("SociFamPerc"));
      regr.addElement(new Double(getSociNew(3)));
      setValueInGericoModel("SociNewPerc", getSociNew(3));
      addRegr(getModel("SociNewPerc"));
      regr.addElement(new Double(getColNew(3)));
      setValueInGericoModel("ColNew", getColNew(3));
      addRegr(getModel("ColNew"));
      // The last two terms scale the raw first value by territorial sums divided by ul, giving 0
      // when ul is 0.
      if (ul > 0) {
        regr.addElement(new Double( ( (Double) regr.elementAt(0)).doubleValue() *
                                   (terr[0] + terr[3]) / ul));
      }
      else {
        regr.addElement(new Double(0));
      }

      if (ul > 0) {
        regr.addElement(new Double( ( (Double) regr.elementAt(0)).doubleValue() *
                                   (terr[2] + terr[4]) / ul));
      }
      else {
        regr.addElement(new Double(0));
      }
    }
    catch (Exception e) {
      MetodiUtili.logEccezioni(e);
    }
    return regr;
  }

}
