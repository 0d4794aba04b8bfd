/*
 * Builds the numeric inputs for one calculation over a Posizione, reading coded fields through the
 * inherited getDoubleValue. getAD packs flags, counts and sums into a Vector of Double whose order
 * is set by the sequence of addElement calls. getRegressione builds a second vector and also
 * stores most of its values as named model entries through setValueInGericoModel, getModel and
 * addRegr. The inherited tipoReddito picks the inputs: F-coded fields when it equals 1, G-coded
 * fields otherwise.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSG56U extends Calcolo {

	public CalcoloSG56U(Posizione p) {
		super(p);
	}

	/**
	 * Each element's index comes from its place in this sequence, so inserting, removing or
	 * reordering a line shifts every later position. Any exception is logged and swallowed, and
	 * the vector comes back holding only the elements added before the failure.
	 */
	public Vector getAD() throws Exception {
		double param;
		Vector ret = new Vector();
		try {
			param = getDoubleValue("A00101") + getDoubleValue("A00201")
					+ getDoubleValue("A00301");
			ret.addElement(new Double(param));
		   // Both max terms subtract one before comparing with zero. With A01101=2 and A01201=1
		   // the first term adds 2, while both at 0 give max(-1,0). A00601=1 likewise adds
		   // max(0,0).
		   param = (getDoubleValue("A00401") + getDoubleValue("A00501")
					+ getDoubleValue("A00701") + getDoubleValue("A00801")
					+ getDoubleValue("A00901") + getDoubleValue("A01001")
					+ getDoubleValue("A01301")
					+ this.max((getDoubleValue("A01101") + getDoubleValue("A01201")-1),0)
					+ this.max(getDoubleValue("A00601")-1,0));
			ret.addElement(new Double(param));
			param = getDoubleValue("B00301");
			ret.addElement(new Double(param));
			// B00701, and later B01501, are each split into two 0/1 slots, one per tested code. A
			// value matching neither code fills both slots with 0.0; for example, B00701=2 gives
			// 0.0 and 0.0.
			if (getDoubleValue("B00701") == 1) {
				param = 1.0;
			} else {
				param = 0.0;
			}
			ret.addElement(new Double(param));
			if (getDoubleValue("B00701") == 4) {
				param = 1.0;
			} else {
				param = 0.0;
			}
			ret.addElement(new Double(param));
			ret.addElement(new Double(getDoubleValue("B00801")));
			ret.addElement(new Double(getDoubleValue("B00901")));
			ret.addElement(new Double(getDoubleValue("B01001")));
			ret.addElement(new Double(getDoubleValue("B01101")));
			ret.addElement(new Double(getDoubleValue("B01301")));
			if (getDoubleValue("B01501") == 1) {
				param = 1.0;
			} else {
				param = 0.0;
			}
			ret.addElement(new Double(param));
			if (getDoubleValue("B01501") == 3) {
				param = 1.0;
			} else {
				param = 0.0;
			}
			ret.addElement(new Double(param));
			ret.addElement(new Double(getDoubleValue("D00201")));
			ret.addElement(new Double(getDoubleValue("D00301")));
			ret.addElement(new Double(getDoubleValue("D00401")));
			ret.addElement(new Double(getDoubleValue("D00701")));
			ret.addElement(new Double(getDoubleValue("D00801")));
			ret.addElement(new Double(getDoubleValue("D00901")));
			ret.addElement(new Double(getDoubleValue("D01001")));
			ret.addElement(new Double(getDoubleValue("D01201")));
			ret.addElement(new Double(getDoubleValue("D01301")));
			ret.addElement(new Double(getDoubleValue("D01401")));
			ret.addElement(new Double(getDoubleValue("D01501")));
			ret.addElement(new Double(getDoubleValue("D01801")));
			ret.addElement(new Double(getDoubleValue("D01901")));
			ret.addElement(new Double(getDoubleValue("D02001")));
			ret.addElement(new Double(getDoubleValue("D02101")));
			ret.addElement(new Double(getDoubleValue("D02401")));
			ret.addElement(new Double(getDoubleValue("D02501")));
			ret.addElement(new Double(getDoubleValue("D02601")));
			ret.addElement(new Double(getDoubleValue("D02701")));
			ret.addElement(new Double(getDoubleValue("D02801")));
			ret.addElement(new Double(getDoubleValue("D02901")));
			ret.addElement(new Double(getDoubleValue("D03101")));
			ret.addElement(new Double(getDoubleValue("D03201")));
			ret.addElement(new Double(getDoubleValue("D03601")));
			ret.addElement(new Double(getDoubleValue("D03701")));
			ret.addElement(new Double(getDoubleValue("D03801")));
			ret.addElement(new Double(getDoubleValue("D03901")));
			ret.addElement(new Double(getDoubleValue("D04001")));
			ret.addElement(new Double(getDoubleValue("D04101")));
			ret.addElement(new Double(getDoubleValue("E00101")));
			ret.addElement(new Double(getDoubleValue("E00102")));
			ret.addElement(new Double(getDoubleValue("E00103")));
			// Some E-coded pairs are summed into one element, so the vector has fewer slots than
			// the fields it reads.
			ret.addElement(new Double(getDoubleValue("E00104")
					+ getDoubleValue("E00105")));
			ret.addElement(new Double(getDoubleValue("E00201")));
			ret.addElement(new Double(getDoubleValue("E00202")));
			ret.addElement(new Double(getDoubleValue("E00302")));
			ret.addElement(new Double(getDoubleValue("E00403")));
			ret.addElement(new Double(getDoubleValue("E00404")
					+ getDoubleValue("E00405")));
			ret.addElement(new Double(getDoubleValue("E00501")));
			ret.addElement(new Double(getDoubleValue("E00503")));
			ret.addElement(new Double(getDoubleValue("E00504")
					+ getDoubleValue("E00505")));
			ret.addElement(new Double(getDoubleValue("E00602")));
		} catch (Exception ex) {
			MetodiUtili.logEccezioni(ex);
		}
		return ret;
	}

	/**
	 * A new array is built on each call, and the order of the seven labels fixes which index
	 * stands for which group.
	 */
	public String[] getDescrizioniGruppiOmogenei() {
		String[] ret = new String[7];
		ret[0] = "Grandi laboratori plurispecializzati";
		ret[1] = "Laboratori medio - grandi a clientela convenzionata";
		ret[2] = "Grandi centri diagnostici";
		ret[3] = "Laboratori medio - piccoli a clientela non convenzionata";
		ret[4] = "Laboratori medio - piccoli accreditati con servizi di base";
		ret[5] = "Laboratori medi convenzionati plurispecializzati";
		ret[6] = "Piccoli laboratori specializzati";

		return ret;
	}

	/**
	 * Each value is appended to the returned vector. Most are also stored under a model name and
	 * registered with addRegr; the square-root terms are only appended. Exceptions are logged, and
	 * the partly filled vector is returned.
	 */
	public Vector getRegressione() throws Exception {
		double param;
		Vector vetRegr = new Vector();

		try {

			// A tipoReddito of 1 yields six elements from F-coded fields. Any other value runs the
			// G-coded branch, which yields eleven.
			if (tipoReddito == 1) {
				param = (getDoubleValue("F00101") + getDoubleValue("F00901")
						+ getDoubleValue("F01001") - getDoubleValue("F00501"));
				vetRegr.addElement(new Double(this.max(param, 0)));
				setValueInGericoModel("CvProd", this.max(param, 0));
				addRegr(getModel("CvProd"));

				// A non-positive F01101 gives 0 instead of reaching Math.sqrt. For example, 10000
				// gives 100.
				if (getDoubleValue("F01101") > 0) {
					param = Math.sqrt(getDoubleValue("F01101"));
				} else {
					param = 0;
				}
				vetRegr.addElement(new Double(param));

				// The same X00101/X00201 adjustment is applied to G00201 in the other branch.
				param = (getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201"));
				vetRegr.addElement(new Double(param));
				setValueInGericoModel("SpeseLavDipImp", param);
				addRegr(getModel("SpeseLavDipImp"));

				param = getDoubleValue("F01301");
				vetRegr.addElement(new Double(param));
				setValueInGericoModel("Servizi", param);
				addRegr(getModel("Servizi"));

				param = getDoubleValue("B01001");
				vetRegr.addElement(new Double(param));
				setValueInGericoModel("MqLabImp", param);
				addRegr(getModel("MqLabImp"));

				// When A01101 is 0, the count is A00901+A00701. Otherwise A01101 minus one is
				// added, so A00901=2, A01101=3 and A00701=1 give 5.
				if (getDoubleValue("A01101") == 0) {
					param = (getDoubleValue("A00901") + getDoubleValue("A00701"));
				} else {
					param = (getDoubleValue("A00901") + getDoubleValue("A01101")
							- 1 + getDoubleValue("A00701"));
				}
				vetRegr.addElement(new Double(param));
				// The vector keeps the double, while the model gets the value truncated by the int
				// cast.
				setValueInGericoModel("SociFam", (int) param);
				addRegr(getModel("SociFam"));

			} else {
				// Held in its own variable because it is reused in the combined SpeseLavDipCollab
				// element.
				double speseLavDip = (getDoubleValue("G00201") - getDoubleValue("X00101") + getDoubleValue("X00201"));
				param = speseLavDip;
				vetRegr.addElement(new Double(param));
				setValueInGericoModel("SpeseLavDipAut", param);
				addRegr(getModel("SpeseLavDipAut"));

				param = getDoubleValue("G00301");
				vetRegr.addElement(new Double(param));
				setValueInGericoModel("SpeseCollab", param);
				addRegr(getModel("SpeseCollab"));

				param = getDoubleValue("G00401");
				vetRegr.addElement(new Double(param));
				setValueInGericoModel("CompTerzi", param);
				addRegr(getModel("CompTerzi"));

				param = getDoubleValue("G00501");
				vetRegr.addElement(new Double(param));
				setValueInGericoModel("Consumi", param);
				addRegr(getModel("Consumi"));

				param = getDoubleValue("G00601");
				vetRegr.addElement(new Double(param));
				setValueInGericoModel("AltreSpese", param);
				addRegr(getModel("AltreSpese"));

				if (getDoubleValue("G00101") > 0) {
					param = Math.sqrt(getDoubleValue("G00101"));
				} else {
					param = 0;
				}
				vetRegr.addElement(new Double(param));

				param = getDoubleValue("B01001");
				vetRegr.addElement(new Double(param));
				setValueInGericoModel("MqLabAut", param);
				addRegr(getModel("MqLabAut"));

				// Values up to 100 give 0. Above that, the value is divided by 100 and reduced by
				// one, so 250 yields 1.5 in the vector and 1 in the model after the int cast.
				if (getDoubleValue("A00602") > 100) {
					param = (getDoubleValue("A00602") / 100) - 1;
				} else {
					param = 0;
				}
				vetRegr.addElement(new Double(param));
				setValueInGericoModel("SociAsso", (int) param);
				addRegr(getModel("SociAsso"));

				param = speseLavDip + getDoubleValue("G00301");
				vetRegr.addElement(new Double(param));
				setValueInGericoModel("SpeseLavDipCollab", param);
				addRegr(getModel("SpeseLavDipCollab"));

				param = getDoubleValue("G00501") + getDoubleValue("G00601");
				vetRegr.addElement(new Double(param));
				setValueInGericoModel("AltreSpeseConsumi", param);
				addRegr(getModel("AltreSpeseConsumi"));

				// G00101 is appended raw here, after its square root was appended earlier in this
				// branch.
				vetRegr.addElement(new Double(getDoubleValue("G00101")));
				setValueInGericoModel("Beni", getDoubleValue("G00101"));
				addRegr(getModel("Beni"));
			}
		} catch (Exception ex) {
			MetodiUtili.logEccezioni(ex);
		}

		return vetRegr;
	}
}
