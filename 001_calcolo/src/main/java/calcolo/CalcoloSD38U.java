/*
 * Assembles one Posizione's inputs for a discriminant analysis and for regression models, reading
 * fields by code through the inherited getDoubleValue. getAD returns a Vector of Double made of a
 * weighted sum, 1/0 flags and raw values. getRegressione returns derived variables, stores five of
 * them under named keys and registers each with addRegr(getModel(...)) for that key.
 * getDescrizioniGruppiOmogenei returns three descriptions. Exceptions in either Vector method are
 * logged through MetodiUtili.logEccezioni, and the partial vector is returned.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD38U extends Calcolo {

	public CalcoloSD38U(Posizione posizione) {
		super(posizione);
	}

	// queste sono le analisi discriminanti con le imprese utilizzate per
	// l'analisi stessa
	public Vector getAD() throws Exception {
		Vector out = new Vector();
		double a01 = 0;
		try {
			// Only the six fields A00301 to A00801 enter, each divided by 312, and no adjustment
			// depends on ModelloDichiarazione; 936 in A00301 alone gives 3.
			a01 = getDoubleValue("A00301") / 312
					+ getDoubleValue("A00401") / 312
					+ getDoubleValue("A00501") / 312
					+ getDoubleValue("A00601") / 312
					+ getDoubleValue("A00701") / 312
					+ getDoubleValue("A00801") / 312;
			out.addElement(new Double(a01));
			out.addElement(new Double(getDoubleValue("C00101")));
			// This flag is 1 when either C01401 or C01501 equals 1; the next flag is 1 only when
			// C01301 equals 5.
			if (getDoubleValue("C01401") == 1 || getDoubleValue("C01501") == 1) {
				out.addElement(new Double(1));
			} else {
				out.addElement(new Double(0));
			}
			if (getDoubleValue("C01301") == 5) {
				out.addElement(new Double(1));
			} else {
				out.addElement(new Double(0));
			}
			// C00901 and C01001 are summed into one element.
			out.addElement(new Double(getDoubleValue("C00901")
					+ getDoubleValue("C01001")));
			out.addElement(new Double(getDoubleValue("C02001")));
			out.addElement(new Double(getDoubleValue("C01801")));
			out.addElement(new Double(getDoubleValue("C00301")));
			out.addElement(new Double(getDoubleValue("C02501")));
			out.addElement(new Double(getDoubleValue("D00101")));
			out.addElement(new Double(getDoubleValue("D00702")));
			out.addElement(new Double(getDoubleValue("D00701")));
			out.addElement(new Double(getDoubleValue("D01002")));
			out.addElement(new Double(getDoubleValue("D01601")));
			out.addElement(new Double(getDoubleValue("D01701")));
			out.addElement(new Double(getDoubleValue("D01702")));
			out.addElement(new Double(getDoubleValue("D01801")));
			out.addElement(new Double(getDoubleValue("D01802")));
			out.addElement(new Double(getDoubleValue("B00401")));
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return out;
	}

	public String[] getDescrizioniGruppiOmogenei() {
		String de[] = { "Imprese di grandi dimensioni che operano in conto proprio",
				"Imprese di piccole dimensioni che operano in conto proprio",
				"Imprese di piccole dimensioni che operano in conto terzi" };
		return de;
	}

	// Modelli di regressione
	public Vector getRegressione() throws Exception {
		Vector out = new Vector();
		try {
			double Cv = getDoubleValue("F00101") + getDoubleValue("F00901")
					+ getDoubleValue("F01001") - getDoubleValue("F00501");
			// max(Cv, 0) is used for both the vector and the model value.
			out.addElement(new Double(max(Cv, 0)));
			setValueInGericoModel("CvProd", max(Cv, 0));
			addRegr(getModel("CvProd"));
			double SpsDip = getDoubleValue("F01201")	- getDoubleValue("X00101") + getDoubleValue("X00201");
			out.addElement(new Double(SpsDip));
			setValueInGericoModel("SpeseLavDip", SpsDip);
			addRegr(getModel("SpeseLavDip"));
			double SpsAcq = getDoubleValue("F01301");
			out.addElement(new Double(SpsAcq));
			setValueInGericoModel("SpeseAcqSer", SpsAcq);
			addRegr(getModel("SpeseAcqSer"));
			double SociFam;
			// A zero A01601 gives A01401 + A01201; otherwise A01601 minus one is added, e.g. 2 + 1
			// + (2 - 1) = 4; the model gets the int-truncated value.
			if (getDoubleValue("A01601") == 0) {
				SociFam = getDoubleValue("A01401") + getDoubleValue("A01201");
			} else {
				SociFam = getDoubleValue("A01401") + getDoubleValue("A01601")
						- 1 + getDoubleValue("A01201");
			}
			out.addElement(new Double(SociFam));
			setValueInGericoModel("SociFam", (int) SociFam);
			addRegr(getModel("SociFam"));
			// The raw F01101 goes to both the vector and the model.
			double Beni = getDoubleValue("F01101");
			out.addElement(new Double(Beni));
			setValueInGericoModel("Beni", Beni);
			addRegr(getModel("Beni"));
			// The square root, or 0 when F01101 is not positive, is appended last and is not
			// registered as a model.
			double Beni1 = 0;
			if (getDoubleValue("F01101") > 0) {
				Beni1 = Math.sqrt(getDoubleValue("F01101"));
			}
			out.addElement(new Double(Beni1));
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return out;
	}

}
