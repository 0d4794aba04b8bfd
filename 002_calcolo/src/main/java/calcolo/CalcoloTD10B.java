/*
 * Builds the input vectors for one scoring model from the declared values of a Posizione. getAD
 * reads A, C, D and E fields by code through getDoubleValue and returns them as Doubles, with a
 * few sums, ratios and 0/1 flags derived along the way. getRegressione loads territorial cluster
 * weights, stores derived amounts in the model by name and registers each with addRegr, then
 * returns revenue caps and power transforms of F01101. Both methods log any exception and return
 * whatever was appended before it, so a caller may get a shorter vector.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTD10B extends Calcolo {
	public CalcoloTD10B(Posizione p1Posizione) {
		super(p1Posizione);
	}

	public CalcoloTD10B(Posizione p1Posizione, Object[] p2Parametri) {
		super(p1Posizione, p2Parametri);
	}

	/**
	 * The array index is the group's position, so reordering these lines changes which description
	 * each group gets.
	 */
	public String[] getDescrizioniGruppiOmogenei() {
		String[] gruppi = new String[7];
		gruppi[0] = "Imprese con produzione focalizzata nel comparto della biancheria da letto imbottita e prodotti per l'arredamento";
		gruppi[1] = "Laboratori operanti in conto proprio specializzati nella produzione di tessile per arredamento di pregio";
		gruppi[2] = "Imprese di piu' grandi dimensioni operanti in conto terzi specializzate nella produzione di biancheria";
		gruppi[3] = "Imprese monocommittenti specializzate nella cucitura di biancheria";
		gruppi[4] = "Imprese di piu' grandi dimensioni operanti in conto proprio specializzate nel comparto della biancheria";
		gruppi[5] = "Laboratori in conto proprio specializzati nella produzione di tendaggi";
		gruppi[6] = "Imprese operanti in conto proprio specializzate nel comparto della biancheria";
		return gruppi;
	}

	/**
	 * Each element's position is its only identity in the returned Vector, so adding, removing or
	 * reordering an addElement call shifts every later entry.
	 */
	public Vector getAD() {
		Vector ad = new Vector();
		try {
			// The two branches differ only in the leading 1 added when isCodFisc() is true. A00101
			// to A00801 are each divided by 312, and A01102 to A01602 are summed and divided by
			// 100; for example A00101 = 624 contributes 2 and A01102 = 50 contributes 0.5.
			if (!isCodFisc()) {
				ad.addElement(new Double(getDoubleValue("A00101") / 312 + getDoubleValue("A00201") / 312
						+ getDoubleValue("A00301") / 312 + getDoubleValue("A00401") / 312 + getDoubleValue("A00501")
						/ 312 + getDoubleValue("A00601") / 312 + getDoubleValue("A00701") / 312 + getDoubleValue("A00801")
						/ 312 + getDoubleValue("A00901") + getDoubleValue("A01001") + (getDoubleValue("A01102")
						+ getDoubleValue("A01202") + getDoubleValue("A01302") + getDoubleValue("A01402")
						+ getDoubleValue("A01502") + getDoubleValue("A01602"))
						/ 100 + getDoubleValue("A01701")));
			} else
				ad.addElement(new Double(1 + getDoubleValue("A00101") / 312 + getDoubleValue("A00201") / 312
						+ getDoubleValue("A00301") / 312 + getDoubleValue("A00401") / 312 + getDoubleValue("A00501")
						/ 312 + getDoubleValue("A00601") / 312 + getDoubleValue("A00701") / 312 + getDoubleValue("A00801")
						/ 312 + getDoubleValue("A00901") + getDoubleValue("A01001") + (getDoubleValue("A01102")
						+ getDoubleValue("A01202") + getDoubleValue("A01302") + getDoubleValue("A01402")
						+ getDoubleValue("A01502") + getDoubleValue("A01602"))
						/ 100 + getDoubleValue("A01701")));
			// C00501 becomes two separate indicators, one for value 1 and one for value 3; any
			// other value gives 0 in both.
			if (getDoubleValue("C00501") == 1)
				ad.addElement(new Double(1));
			else
				ad.addElement(new Double(0));
			if (getDoubleValue("C00501") == 3)
				ad.addElement(new Double(1));
			else
				ad.addElement(new Double(0));
			ad.addElement(new Double(getDoubleValue("C00101")));
			ad.addElement(new Double(getDoubleValue("C00201")));
			ad.addElement(new Double(getDoubleValue("C00601")));
			ad.addElement(new Double(getDoubleValue("C00701")));
			ad.addElement(new Double(getDoubleValue("C01401")));
			ad.addElement(new Double(getDoubleValue("C01601")));
			ad.addElement(new Double(getDoubleValue("C01701")));
			ad.addElement(new Double(getDoubleValue("C02001")));
			ad.addElement(new Double(getDoubleValue("C02101")));
			ad.addElement(new Double(getDoubleValue("D00101")));
			ad.addElement(new Double(getDoubleValue("D00301")));
			ad.addElement(new Double(getDoubleValue("D00401")));
			ad.addElement(new Double(getDoubleValue("D00601")));
			ad.addElement(new Double(getDoubleValue("D00701")));
			ad.addElement(new Double(getDoubleValue("D00801")));
			ad.addElement(new Double(getDoubleValue("D01001")));
			ad.addElement(new Double(getDoubleValue("D01101")));
			ad.addElement(new Double(getDoubleValue("D01102")));
			ad.addElement(new Double(getDoubleValue("D01201")));
			ad.addElement(new Double(getDoubleValue("D01301")));
			ad.addElement(new Double(getDoubleValue("D01302")));
			ad.addElement(new Double(getDoubleValue("D01401")));
			ad.addElement(new Double(getDoubleValue("D01502")));
			ad.addElement(new Double(getDoubleValue("D01503")));
			ad.addElement(new Double(getDoubleValue("D01601")));
			ad.addElement(new Double(getDoubleValue("D01602")));
			ad.addElement(new Double(getDoubleValue("D01603")));
			ad.addElement(new Double(getDoubleValue("D01701")));
			ad.addElement(new Double(getDoubleValue("D01702")));
			ad.addElement(new Double(getDoubleValue("D01703")));
			ad.addElement(new Double(getDoubleValue("D01901")));
			ad.addElement(new Double(getDoubleValue("D02001")));
			ad.addElement(new Double(getDoubleValue("D02002")));
			ad.addElement(new Double(getDoubleValue("D02003")));
			ad.addElement(new Double(getDoubleValue("D02102")));
			ad.addElement(new Double(getDoubleValue("D02202")));
			ad.addElement(new Double(getDoubleValue("D02301")));
			ad.addElement(new Double(getDoubleValue("D02302")));
			ad.addElement(new Double(getDoubleValue("D02401")));
			ad.addElement(new Double(getDoubleValue("D02402")));
			ad.addElement(new Double(getDoubleValue("D02501")));
			ad.addElement(new Double(getDoubleValue("D02502")));
			ad.addElement(new Double(getDoubleValue("D02601")));
			ad.addElement(new Double(getDoubleValue("D02602")));
			ad.addElement(new Double(getDoubleValue("D02701")));
			ad.addElement(new Double(getDoubleValue("D02901")));
			ad.addElement(new Double(getDoubleValue("D03201")));
			ad.addElement(new Double(getDoubleValue("D03301")));
			ad.addElement(new Double(getDoubleValue("D03401")));
			ad.addElement(new Double(getDoubleValue("D03501")));
			ad.addElement(new Double(getDoubleValue("D03601")));
			ad.addElement(new Double(getDoubleValue("D03701")));
			ad.addElement(new Double(getDoubleValue("D03801")));
			ad.addElement(new Double(getDoubleValue("D03901")));
			// D03201 = 17 with D03401 and D03601 both 0 gives 0; D03201 = 18 alone gives 1.
			if (getDoubleValue("D03201") > 17
					|| (getDoubleValue("D03401") + getDoubleValue("D03601") > 0))
				ad.addElement(new Double(1));
			else
				ad.addElement(new Double(0));
			ad.addElement(new Double(getDoubleValue("E00301")));
			ad.addElement(new Double(getDoubleValue("E01101")));
			ad.addElement(new Double(getDoubleValue("E01901")));
			ad.addElement(new Double(getDoubleValue("E02001")));
			ad.addElement(new Double(getDoubleValue("E00401") + getDoubleValue("E00501") + getDoubleValue("E00601")
					+ getDoubleValue("E00701") + getDoubleValue("E00801") + getDoubleValue("E00901")
					+ getDoubleValue("E01001")));
			// C01101 must be exactly 3 or 4; any other value gives 0.
			if (getDoubleValue("C01101") == 3 || getDoubleValue("C01101") == 4) {
				ad.addElement(new Double(1));
			} else
				ad.addElement(new Double(0));
		} catch (Exception e) {
			// The exception is only logged, and the partly filled vector is still returned.
			MetodiUtili.logEccezioni(e);
		}
		return ad;
	}

	public Vector getRegressione() {
		Vector ret = new Vector();
		try {
			// The same four B codes go to getUnitaLocaliCompilate below; cluster[1] and cluster[4]
			// feed the last element.
			double[] cluster = getClustersTerritoriali("gentr.txt", new String[] { "B00401", "B00501", "B00601",
					"B00701" }, false, false);
			impostaTerrPonderata(cluster);
			// Scales the goods-related variables when D04101 and F01401 are below their thresholds
			double incidenzaOperaio = 1.0;
			// Example: D04101 = 3, X00401 = 4 and F01401 below X00301 give incidenzaOperaio =
			// 0.75, so F01101 = 10000 yields Beni = 7500. If either test fails, the factor stays
			// 1.
			if (getDoubleValue("D04101") < getDoubleValue("X00401")
					&& getDoubleValue("F01401") < getDoubleValue("X00301")) {
				incidenzaOperaio = getDoubleValue("D04101") / getDoubleValue("X00401");
			}
			double unitaCompilate = getUnitaLocaliCompilate(new String[] { "B00401", "B00501", "B00601", "B00701" });
			double spesetot = calcolaAbbattimentoF12();
			// Each value is written to the model under a name and then registered through addRegr
			// on the model fetched by that same name, so the two strings in each pair must match.
			setValueInGericoModel("SpeseLavDip", spesetot);
			addRegr(getModel("SpeseLavDip"));
			setValueInGericoModel("Beni", getDoubleValue("F01101") * incidenzaOperaio);
			addRegr(getModel("Beni"));
			// Element 0 must be appended first, because the three capped entries below read it
			// back by index.
			ret.addElement(new Double(getCvProdCond()));
			setValueInGericoModel("CvProd", getCvProdCond());
			addRegr(getModel("CvProd"));
			// With CvProd = 20000, the three caps give 15000, 20000 and 12000.
			double eccComp = Math.min(((Double)ret.elementAt(0)).doubleValue(), 15000.0);
			ret.addElement(new Double(eccComp));
			eccComp = Math.min(((Double)ret.elementAt(0)).doubleValue(), 80000.0);
			ret.addElement(new Double(eccComp));		
			eccComp = Math.min(((Double)ret.elementAt(0)).doubleValue(), 12000.0);
			ret.addElement(new Double(eccComp));		
			ret.addElement(new Double(spesetot));
			ret.addElement(new Double(getDoubleValue("F01301")));
			setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301"));
			addRegr(getModel("SpeseAcqSer"));
			ret.addElement(new Double(getDoubleValue("C01001")));
			setValueInGericoModel("Var1", getDoubleValue("C01001"));
			addRegr(getModel("Var1"));
			// The log is taken only above 1, so F01101 at or below 1 contributes 0 rather than a
			// negative or undefined log; F01101 = 10000 with factor 0.75 gives 3.
			if (getDoubleValue("F01101") > 1) {
				ret.addElement(new Double(log10(getDoubleValue("F01101")) * incidenzaOperaio));
			} else {
				ret.addElement(new Double(0));
			}
			double radbeni = 0.0;
			// radbeni stays 0 for non-positive F01101 and is reused unscaled in tasso below.
			if (getDoubleValue("F01101") > 0) {
				radbeni = Math.sqrt(getDoubleValue("F01101"));
			}
			ret.addElement(new Double(radbeni * incidenzaOperaio));
			// The 0.3, 0.4 and 0.8 powers are guarded the same way, since a fractional power of a
			// negative number is NaN.
			if (getDoubleValue("F01101") > 0) {
				ret.addElement(new Double(Math.pow(getDoubleValue("F01101"), 0.3) * incidenzaOperaio));
			} else {
				ret.addElement(new Double(0));
			}
			if (getDoubleValue("F01101") > 0) {
				ret.addElement(new Double(Math.pow(getDoubleValue("F01101"), 0.4) * incidenzaOperaio));
			} else {
				ret.addElement(new Double(0));
			}
			if (getDoubleValue("F01101") > 0) {
				ret.addElement(new Double(Math.pow(getDoubleValue("F01101"), 0.8) * incidenzaOperaio));
			} else {
				ret.addElement(new Double(0));
			}
			ret.addElement(new Double(getColNew(1)));
			setValueInGericoModel("ColNew", getColNew(1));
			addRegr(getModel("ColNew"));
			ret.addElement(new Double(getSociNew(1)));
			setValueInGericoModel("SociNewPerc", getSociNew(1));
			addRegr(getModel("SociNewPerc"));
			double tasso = 0;
			// The check avoids dividing by zero when no local units are filled in. Example:
			// radbeni = 100, cluster[1] + cluster[4] = 0.6 and 2 units give 30 before scaling by
			// incidenzaOperaio.
			if (unitaCompilate != 0)
				tasso = radbeni * (cluster[1] + cluster[4]) / unitaCompilate;
			ret.addElement(new Double(tasso * incidenzaOperaio));
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return ret;
	}
}
