/*
 * Derives the activity and regression variables of another sector model from a Posizione,
 * returning each set as an ordered Vector of Double, and lists eight group descriptions. getAD
 * combines totals summed over the repeated forms of the position with single D fields, and
 * rethrows any failure after logging it. getRegressione computes a floored Cv, spreads it over
 * three threshold pairs and a scaled square, and stores each named cost with setValueInGericoModel
 * followed by addRegr, so it updates shared model state. Failures in getRegressione are only
 * logged.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM18B
    extends Calcolo {

  /**
   * 
   * @param posizione Posizione
   */
  public CalcoloSM18B(Posizione posizione) {
    super(posizione);
  }

  /**
   * Builds 16 activity values; on any exception it is logged and thrown to the caller.
   */
  public Vector getAD() throws Exception {
    // Elements 0 to 5 are the column totals, and elements 6 to 15 are single D fields or sums of
    // them.
    Vector v = new Vector();
    double punteggio = 0;
    try {
      double totale3 = 0;
      double totale4 = 0;
      double totale7 = 0;
      double totale8 = 0;
      double totale9 = 0;
      double totale10 = 0;
      // Sums columns 3, 4, 7, 8, 9 and 10 of block 0 of every repeated form; with no repeated
      // forms these totals stay 0. Each cell must be a parseable numeric String, otherwise the
      // exception is thrown to the caller.
      for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++) {
        totale3 += Double.valueOf( (String) posizione.getQuadroMultiplo(i, 0).elementAt(3)).doubleValue();
        totale4 += Double.valueOf( (String) posizione.getQuadroMultiplo(i, 0).elementAt(4)).doubleValue();
        totale7 += Double.valueOf( (String) posizione.getQuadroMultiplo(i, 0).elementAt(7)).doubleValue();
        totale8 += Double.valueOf( (String) posizione.getQuadroMultiplo(i, 0).elementAt(8)).doubleValue();
        totale9 += Double.valueOf( (String) posizione.getQuadroMultiplo(i, 0).elementAt(9)).doubleValue();
        totale10 += Double.valueOf( (String) posizione.getQuadroMultiplo(i, 0).elementAt(10)).doubleValue();
      }

      v.addElement(new Double(totale3)); //0
      v.addElement(new Double(totale4));
      v.addElement(new Double(totale7));
      v.addElement(new Double(totale8));
      v.addElement(new Double(totale9));
      v.addElement(new Double(totale10));
      // D01301 appears twice: inside the sum at element 11 and on its own as element 12.
      v.addElement(new Double(getDoubleValue("D00101"))); //6
      v.addElement(new Double(getDoubleValue("D00601") + getDoubleValue("D01001")));
      v.addElement(new Double(getDoubleValue("D00701")));
      v.addElement(new Double(getDoubleValue("D00801")));
      v.addElement(new Double(getDoubleValue("D00901")));
      v.addElement(new Double(getDoubleValue("D01101") + getDoubleValue("D01201") + getDoubleValue("D01301")));
      v.addElement(new Double(getDoubleValue("D01301")));
      v.addElement(new Double(getDoubleValue("D01501")));
      v.addElement(new Double(getDoubleValue("D03601") + getDoubleValue("D04201"))); //14
      v.addElement(new Double(getDoubleValue("D03801"))); //15
    }
    catch (Exception ex) {
      MetodiUtili.logEccezioni(ex);
      throw ex;
    }
    return v;

  }

  /**
   * Descrizione gruppi omogenei del settore a cui acquisire l'appartenenza
   */
  public String[] getDescrizioniGruppiOmogenei() {
    String v[] = {
        "Grossisti di pollame, conigli, cacciagione e animali selvatici da allevamento, con una struttura organizzativa di dimensioni contenute",
        "Grossisti di pollame, conigli, cacciagione e animali selvatici da allevamento con una struttura organizzativa di rilevanti dimensioni",
        "Grossisti di bovini con una struttura organizzativa di dimensioni contenute",
        "Grossisti di bovini con acquisti prevalenti all'estero",
        "Grossisti di bovini con una struttura organizzativa di notevoli dimensioni",
        "Grossisti di ovini e caprini",
        "Grossisti di equini",
        "Grossisti di suini"

    };
    return v;

  }

  /**
   * Returns 13 Doubles. If a read fails, the exception is logged but not rethrown, and the partial
   * vector is returned.
   */
  public Vector getRegressione() throws Exception {
    Vector v = new Vector();
    double cv = 0;
    double costi = 0;
    double spese = 0;

    try {
      // Cv is F00101 minus F00501 plus F00901, set to 0 when negative, before it is stored or
      // used.
      cv = getDoubleValue("F00101") - getDoubleValue("F00501") +
          getDoubleValue("F00901");
      if (cv < 0) {
        cv = 0.0d;
      }
      setValueInGericoModel("Cv", cv);
      addRegr(getModel("Cv"));
      v.addElement(new Double(cv));
      // Three threshold pairs follow, at 150000, 250000 and 300000. Each pair holds the part of Cv
      // up to the threshold and the excess above it. For example, Cv = 200000 gives 150000/50000,
      // then 200000/0, then 200000/0.
      v.addElement(new Double(min(cv, 150000.0)));
      v.addElement(new Double(max(cv - 150000.0, 0.0)));

      v.addElement(new Double(min(cv, 250000.0)));
      v.addElement(new Double(max(cv - 250000.0, 0.0)));

      v.addElement(new Double(min(cv, 300000.0)));
      v.addElement(new Double(max(cv - 300000.0, 0.0)));

      // Element 7 is Cv squared divided by 100000000, so Cv = 200000 gives 400. cv is overwritten
      // here, so any later use of cv sees the squared value.
      cv = Math.pow(cv, 2) / 100000000;
      v.addElement(new Double(cv));

      costi = getDoubleValue("F01001") + getDoubleValue("F01301");
      setValueInGericoModel("SerProd", costi);
      addRegr(getModel("SerProd"));
      v.addElement(new Double(costi));

      spese = getDoubleValue("F01201") - getDoubleValue("X00101") +
          getDoubleValue("X00201");
      setValueInGericoModel("SpeseLavDip", spese);
      addRegr(getModel("SpeseLavDip"));
      v.addElement(new Double(spese));

      // CostoSerSpeseLavDip recomputes services plus net labour cost from the raw fields instead
      // of reusing elements 8 and 9, so it always equals their sum.
      costi = getDoubleValue("F01001") + getDoubleValue("F01201") -
          getDoubleValue("X00101") + getDoubleValue("X00201") +
          getDoubleValue("F01301");
      setValueInGericoModel("CostoSerSpeseLavDip", costi);
      addRegr(getModel("CostoSerSpeseLavDip"));
      v.addElement(new Double(costi));

      spese = getDoubleValue("F01101");
      setValueInGericoModel("Beni", spese);
      addRegr(getModel("Beni"));
      v.addElement(new Double(spese)); //11

      // Both branches register SociFam and add element 12. The else branch also adds A01101 minus
      // one: A00901 = 1, A01101 = 2 and A00701 = 0 give 2. Here the value is stored as a double
      // and is not cast to int.
      if (getDoubleValue("A01101") == 0) {
        costi = getDoubleValue("A00901") + getDoubleValue("A00701");
        setValueInGericoModel("SociFam", costi);
        addRegr(getModel("SociFam"));
        v.addElement(new Double(costi)); //12
      }
      else {
        costi = getDoubleValue("A00901") + getDoubleValue("A01101") - 1.0d +
            getDoubleValue("A00701");
        setValueInGericoModel("SociFam", costi);
        addRegr(getModel("SociFam"));
        v.addElement(new Double(costi)); //12
      }

    }
    catch (Exception ex) {
      MetodiUtili.logEccezioni(ex);
    }
    return v;
  }
}
