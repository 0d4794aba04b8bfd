/*
 * Builds, for one Posizione, two ordered Vectors of Double from declaration fields read by code
 * and from the rows of its multiple quadri. getAD mixes A, D and E fields with column totals
 * summed over every multiple quadro. getRegressione derives SerProd, SpeseLavDip and a clamped Cv,
 * registering each, then adds a squared Cv term and splits Cv at three thresholds. No territorial
 * cluster is computed here, and each entry is identified only by its position.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM36U extends Calcolo {

	public CalcoloSM36U(Posizione p) {
    super(p);
  }

  public Vector getAD() throws Exception {
    Vector v = new Vector();
    double sum3=0, sum4=0, sum10=0, sum11=0, sum12=0, sum13=0, sum14=0, sum15=0;

    v.addElement(new Double(getDoubleValue("A00101") +
                            getDoubleValue("A00201") +
                            getDoubleValue("A00301") +
                            getDoubleValue("A00401")));

    // The first sub-quadro of each multiple quadro is a Vector of Strings; the listed columns are
    // parsed with Double.valueOf and summed. With no multiple quadri every sum stays 0; a column
    // that is not a number makes Double.valueOf throw NumberFormatException, which leaves the
    // method through its throws clause.
    for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++) {
      sum3 += Double.valueOf(
          (String) posizione.getQuadroMultiplo(i, 0).elementAt(3)).
          doubleValue();
      sum4 += Double.valueOf(
          (String) posizione.getQuadroMultiplo(i, 0).elementAt(4)).
          doubleValue();
      sum10 += Double.valueOf(
          (String) posizione.getQuadroMultiplo(i, 0).elementAt(10)).
          doubleValue();
      sum11 += Double.valueOf(
          (String) posizione.getQuadroMultiplo(i, 0).elementAt(11)).
          doubleValue();
      sum12 += Double.valueOf(
          (String) posizione.getQuadroMultiplo(i, 0).elementAt(12)).
          doubleValue();
      sum13 += Double.valueOf(
          (String) posizione.getQuadroMultiplo(i, 0).elementAt(13)).
          doubleValue();
      sum14 += Double.valueOf(
          (String) posizione.getQuadroMultiplo(i, 0).elementAt(14)).
          doubleValue();
		sum15 += Double.valueOf(
          (String) posizione.getQuadroMultiplo(i, 0).elementAt(15)).
          doubleValue();
    }
    v.addElement(new Double(sum3));
    v.addElement(new Double(sum4));
    v.addElement(new Double(sum10));
	v.addElement(new Double(sum11));
    v.addElement(new Double(sum12));
	v.addElement(new Double(sum13));
    v.addElement(new Double(sum14));
    v.addElement(new Double(sum15));

    // One flag covers both fields: 1 when either D01601 or D01701 equals 1, otherwise 0.
    if (getDoubleValue("D01601") == 1 || getDoubleValue("D01701") == 1)
      v.addElement(new Double(1));
    else
      v.addElement(new Double(0));

    v.addElement(new Double(getDoubleValue("D00301")));
    v.addElement(new Double(getDoubleValue("D00501")));
    v.addElement(new Double(getDoubleValue("D00802")));
    v.addElement(new Double(getDoubleValue("D00902")));
    v.addElement(new Double(getDoubleValue("D03601")));
    v.addElement(new Double(getDoubleValue("D04801")));
    v.addElement(new Double(getDoubleValue("D04301")));
    v.addElement(new Double(getDoubleValue("E00101")));
    v.addElement(new Double(getDoubleValue("E00201")));
    v.addElement(new Double(getDoubleValue("E00301")));

    return v;
  }

  public String[] getDescrizioniGruppiOmogenei() {
    return new String[] {
        "Imprese di piccola dimensione che trattano prevalentemente editoria varia",
        "Imprese con vendita al dettaglio con apposita licenza",
        "Imprese di grande dimensione",
        "Imprese di media-piccola dimensione che trattano prevalentemente editoria scolastica"
    };
  }

  public Vector getRegressione() throws Exception {
    Vector regr = new Vector();

    double tmpCv;
    double tmpVal;

    tmpVal = getDoubleValue("F01001") + getDoubleValue("F01301");
    regr.addElement(new Double(tmpVal));
    setValueInGericoModel("SerProd", tmpVal);
    addRegr(getModel("SerProd"));

    tmpVal = getDoubleValue("F01201") - getDoubleValue("X00101") +
        getDoubleValue("X00201");
    regr.addElement(new Double(tmpVal));
    setValueInGericoModel("SpeseLavDip", tmpVal);
    addRegr(getModel("SpeseLavDip"));

    // Cv is clamped at 0 before any term derived from it, so a negative result gives 0 in the
    // squared term and in every split.
    tmpCv = getDoubleValue("F00101") + getDoubleValue("F00901") -
        getDoubleValue("F00501");
    tmpCv = max(tmpCv, 0);

    regr.addElement(new Double(tmpCv));
    setValueInGericoModel("Cv", tmpCv);
    addRegr(getModel("Cv"));

	// Squared term scaled down by 100000000: Cv 200000 gives 40000000000 / 100000000 = 400.
	tmpVal = (tmpCv*tmpCv)/100000000L;
	regr.addElement(new Double(tmpVal));

	// Each min/max pair splits Cv into a capped part and an excess over the threshold, the two
	// summing to Cv; for Cv 300000 the 150000, 900000 and 200000 pairs are 150000/150000, 300000/0
	// and 200000/100000.
	tmpVal = min(tmpCv, 150000);
	regr.addElement(new Double(tmpVal));

    tmpVal = max(tmpCv-150000, 0);
	regr.addElement(new Double(tmpVal));

	tmpVal = min(tmpCv, 900000);
	regr.addElement(new Double(tmpVal));

    tmpVal = max(tmpCv-900000, 0);
	regr.addElement(new Double(tmpVal));

	tmpVal = min(tmpCv, 200000);
	regr.addElement(new Double(tmpVal));

    tmpVal = max(tmpCv-200000, 0);
	regr.addElement(new Double(tmpVal));

	return regr;
  }

}
