/*
 * CalcoloSM12U turns one Posizione into two Vectors of Doubles whose positions follow the order of
 * the appends; getAD notes the indices inline. getAD copies single fields and one rounded
 * percentage. getRegressione gets clusterGen from CodiceCatastaleModel using field B00201 and
 * derives cv from a non-negative net result reduced by weighted percentages. It stores each named
 * value through setValueInGericoModel before passing getModel(name) to addRegr or addTerr. Unlike
 * the checked variant, both methods log exceptions and return whatever was appended before the
 * failure.
 */
package calcolo;

import zaldaNo.CodiceCatastaleModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM12U extends Calcolo {

	public CalcoloSM12U(Posizione posizione) {
		super(posizione);
	}

	public Vector getAD() {
		Vector valori = new Vector();
		try {
			valori.addElement(new Double(getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401"))); // 0
			valori.addElement(new Double(getDoubleValue("B00501"))); // 1
			valori.addElement(new Double(getDoubleValue("B00901") + getDoubleValue("B02101"))); // 2
			valori.addElement(new Double(getDoubleValue("D00201"))); // 3
			valori.addElement(new Double(getDoubleValue("D00301"))); // 4
			valori.addElement(new Double(getDoubleValue("D00601"))); // 5
			valori.addElement(new Double(getDoubleValue("D00801"))); // 6
			valori.addElement(new Double(getDoubleValue("D01101"))); // 7
			valori.addElement(new Double(getDoubleValue("D01201"))); // 8
			valori.addElement(new Double(getDoubleValue("D01601"))); // 9
			valori.addElement(new Double(getDoubleValue("D01701"))); // 10
			valori.addElement(new Double(getDoubleValue("D01801"))); // 11
			valori.addElement(new Double(getDoubleValue("D02001"))); // 12
			valori.addElement(new Double(getDoubleValue("D02201"))); // 13
			valori.addElement(new Double(getDoubleValue("D02301"))); // 14
			valori.addElement(new Double(getDoubleValue("D02501"))); // 15
			valori.addElement(new Double(getDoubleValue("D02601"))); // 16
			valori.addElement(new Double(getDoubleValue("D02801"))); // 17
			valori.addElement(new Double(getDoubleValue("D02901"))); // 18
			valori.addElement(new Double(getDoubleValue("D03001"))); // 19
			valori.addElement(new Double(getDoubleValue("D03201"))); // 20
			valori.addElement(new Double(getDoubleValue("D03101"))); // 21
			// Dividing by F01401 only happens when it is nonzero; zero yields 0. Otherwise D03301
			// = 250 and F01401 = 1000 give round(25.0) = 25, held as a whole number.
			if (getDoubleValue("F01401") == 0)
				valori.addElement(new Double(0));
			else {
				double valore = Math.round((new Double(getDoubleValue("D03301") / getDoubleValue("F01401") * 100).doubleValue()));
				valori.addElement(new Double(valore)); // 22
			}
			valori.addElement(new Double(getDoubleValue("D03801"))); // 23
			valori.addElement(new Double(getDoubleValue("E00201"))); // 24
		} catch (Exception e) {
			// Because the exception is swallowed, the returned vector can be shorter than 25
			// entries, ending at the field that failed.
			MetodiUtili.logEccezioni(e);
		}
		return valori;
	}

	public String[] getDescrizioniGruppiOmogenei() {
		String[] gruppi = { "Librerie professionali", "Librerie di grandi dimensioni", "Librerie di medie dimensioni qualificate per l'elevata offerta di servizi alla clientela",
				"Librerie specializzate nella vendita di testi scolastici e/o universitari", "Cartolibrerie", "Librerie di piccole dimensioni" };
		return gruppi;
	}

	public Vector getRegressione() {
		Vector valori = new Vector();
		try {
			clusterGen = CodiceCatastaleModel.getClusterTerritoriale(this.getValue("B00201"));
			setValueInGericoModel("ClusterGenerale", clusterGen);
			addTerr(getModel("ClusterGenerale"));
			// The net result is floored at 0 before any reduction is applied.
			double RisultatoNetto = max(0, getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501"));
			// D01601 is left out of this twelve-field sum because it gets its own weight in cv;
			// dividing by 100 turns percentage points into a fraction.
			double percSpese = (getDoubleValue("D00701") + getDoubleValue("D00801") + getDoubleValue("D00901") + getDoubleValue("D01001") + getDoubleValue("D01101") + getDoubleValue("D01201")
					+ getDoubleValue("D01301") + getDoubleValue("D01401") + getDoubleValue("D01501") + getDoubleValue("D01701") + getDoubleValue("D01801") + getDoubleValue("D01901")) / 100;
			// With RisultatoNetto = 100000, D01601 = 50 and a twelve-field sum of 200 (percSpese
			// 2.0), cv = 100000 × (1 − (0.015 + 0.04)) = 94500.
			double cv = RisultatoNetto * (1 - ((0.03 * (getDoubleValue("D01601") / 100)) + (0.02 * percSpese)));
			valori.addElement(new Double(cv));
			setValueInGericoModel("Cv", cv);
			addRegr(getModel("Cv"));
			double beni = getDoubleValue("F01101");
			valori.addElement(new Double(beni));
			setValueInGericoModel("Beni", beni);
			addRegr(getModel("Beni"));
			double costoSpeseSer = getDoubleValue("F01001") + getDoubleValue("F01301");
			valori.addElement(new Double(costoSpeseSer));
			setValueInGericoModel("CostoSpeseSer", costoSpeseSer);
			addRegr(getModel("CostoSpeseSer"));
			double speseLavDip = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
			valori.addElement(new Double(speseLavDip));
			setValueInGericoModel("SpeseLavDip", speseLavDip);
			addRegr(getModel("SpeseLavDip"));
			double totVen = getDoubleValue("B00501");
			valori.addElement(new Double(totVen));
			setValueInGericoModel("TotVen", totVen);
			addRegr(getModel("TotVen"));
			// A01101 counts with one subtracted only when nonzero, so A00901 = 2 and A01101 = 3
			// give 4.
			double sociAsso = getDoubleValue("A01101") == 0 ? getDoubleValue("A00901") : getDoubleValue("A00901") + getDoubleValue("A01101") - 1;
			valori.addElement(new Double(sociAsso));
			// The int cast truncates any fractional part in the stored value, although the vector
			// keeps the double.
			setValueInGericoModel("SociAsso", (int) sociAsso);
			addRegr(getModel("SociAsso"));
			double collFam = getDoubleValue("A00701");
			valori.addElement(new Double(collFam));
			setValueInGericoModel("CollFam", (int) collFam);
			addRegr(getModel("CollFam"));
			double sociFam = getDoubleValue("A01101") == 0 ? getDoubleValue("A00701") + getDoubleValue("A00901") : getDoubleValue("A00701") + getDoubleValue("A00901") + getDoubleValue("A01101") - 1;
			valori.addElement(new Double(sociFam));
			setValueInGericoModel("SociFam", (int) sociFam);
			addRegr(getModel("SociFam"));
			// The three gated entries carry cv only for cluster 5, cluster 6, or clusters 1 and 4
			// respectively; any other cluster gets zeros in all three.
			if (clusterGen == 5)
				valori.addElement(new Double(cv));
			else
				valori.addElement(new Double(0));
			if (clusterGen == 6)
				valori.addElement(new Double(cv));
			else
				valori.addElement(new Double(0));
			if (clusterGen == 1 || clusterGen == 4)
				valori.addElement(new Double(cv));
			else
				valori.addElement(new Double(0));
		} catch (Exception e) {
			// Logging without rethrowing means callers must cope with a vector shortened at the
			// point of failure.
			MetodiUtili.logEccezioni(e);
		}
		return valori;
	}
}
