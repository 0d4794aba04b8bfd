/*
 * Builds the model inputs for one position from its form fields. getDescrizioniGruppiOmogenei
 * returns ten fixed group labels, getAD returns input variables read from sections A to E, and
 * getRegressione returns sixteen regression variables, many derived from F01101, while also
 * storing intermediate values through setValueInGericoModel and registering them with addRegr.
 * Both vector builders read fields by code through getDoubleValue and keep a fixed element order,
 * because entries are later addressed by index, as CalcoloTD09BAS does. An exception inside either
 * builder is logged and the partly built vector is returned.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTD09B extends Calcolo {

	public CalcoloTD09B(Posizione posizione) {
		super(posizione);
	}

	public CalcoloTD09B(Posizione posizione, Object[] righeOutput) {
		super(posizione, righeOutput);
	}

	/**
	 * The array order is the group order; a new array is created on each call.
	 */
	public String[] getDescrizioniGruppiOmogenei() {
		String[] descrizione = { "Laboratori di falegnameria",
				"Segherie di piccole dimensioni",
				"Imprese specializzate nella produzione di cassette",
				"Segherie di grandi dimensioni", "Trancerie", "Pannellifici",
				"Imprese in conto proprio specializzate nella produzione di imballaggi",
				"Segherie specializzate nella produzione di componenti e/o prodotti per l'edilizia",
				"Imprese specializzate nella verniciatura/laccatura",
				"Imprese in conto terzi specializzate nella produzione di imballaggi" };
		return descrizione;
	}

	public Vector getAD() {
		Vector listaValori = new Vector();

		// The first value totals the workforce: A00101 to A00801 are each divided by 312, A00901,
		// A01001 and A01701 are added as they are, and A01102 to A01602 are summed and divided by
		// 100, so 624 in A00101 adds 2 and 50 in A01102 adds 0.5. When isCodFisc is true, 1 more
		// is added. An exception anywhere below is logged by the catch and the entries added so
		// far are returned, giving a shorter vector.
		try {
			// SEZIONE 1//
			if (!isCodFisc())
				listaValori.addElement(new Double(getDoubleValue("A00101")
						/ 312 + getDoubleValue("A00201") / 312
						+ getDoubleValue("A00301") / 312
						+ getDoubleValue("A00401") / 312
						+ getDoubleValue("A00501") / 312
						+ getDoubleValue("A00601") / 312
						+ getDoubleValue("A00701") / 312
						+ getDoubleValue("A00801") / 312

						+ getDoubleValue("A00901")
						+ getDoubleValue("A01001")

						+ (getDoubleValue("A01102") + getDoubleValue("A01202")
								+ getDoubleValue("A01302")
								+ getDoubleValue("A01402")
								+ getDoubleValue("A01502") + getDoubleValue("A01602")) / 100

						+ getDoubleValue("A01701")));

			else
				listaValori.addElement(new Double(1 + getDoubleValue("A00101")
						/ 312 + getDoubleValue("A00201") / 312
						+ getDoubleValue("A00301") / 312
						+ getDoubleValue("A00401") / 312
						+ getDoubleValue("A00501") / 312
						+ getDoubleValue("A00601") / 312
						+ getDoubleValue("A00701") / 312
						+ getDoubleValue("A00801") / 312

						+ getDoubleValue("A00901")
						+ getDoubleValue("A01001")

						+ (getDoubleValue("A01102") + getDoubleValue("A01202")
								+ getDoubleValue("A01302")
								+ getDoubleValue("A01402")
								+ getDoubleValue("A01502") + getDoubleValue("A01602")) / 100

						+ getDoubleValue("A01701")));

			// These three entries are the getSommaUnitaLocali totals for B00401, B00501 and
			// B00601.
			listaValori.addElement(new Double(getSommaUnitaLocali("B00401")));
			listaValori.addElement(new Double(getSommaUnitaLocali("B00501")));
			listaValori.addElement(new Double(getSommaUnitaLocali("B00601")));

			// SEZIONE 2//
			listaValori.addElement(new Double(getDoubleValue("C00101")));
			listaValori.addElement(new Double(getDoubleValue("C00201")));
			listaValori.addElement(new Double(getDoubleValue("C00401")));
			// C00601 becomes a 0/1 flag that is 1 only when the field equals exactly 1.
			if (getDoubleValue("C00601") == 1)
				listaValori.addElement(new Double(1));
			else
				listaValori.addElement(new Double(0));
			listaValori.addElement(new Double(getDoubleValue("C00701")));

			// C00801 is split into three 0/1 flags for the values 2, 3 and 4, in that order; any
			// other value, 1 included, leaves all three at 0. For C00801 = 3 the flags are 0, 1,
			// 0.
			if (getDoubleValue("C00801") == 2)
				listaValori.addElement(new Double(1));
			else
				listaValori.addElement(new Double(0));
			if (getDoubleValue("C00801") == 3)
				listaValori.addElement(new Double(1));
			else
				listaValori.addElement(new Double(0));
			if (getDoubleValue("C00801") == 4)
				listaValori.addElement(new Double(1));
			else
				listaValori.addElement(new Double(0));

			listaValori.addElement(new Double(getDoubleValue("C01201")));

			listaValori.addElement(new Double(getDoubleValue("C01501")));

			listaValori.addElement(new Double(getDoubleValue("C01601")));
			listaValori.addElement(new Double(getDoubleValue("C01701")));

			listaValori.addElement(new Double(getDoubleValue("C01901")));

			// C00901 comes after C01901, out of field-code order; its position in the vector, not
			// its code, fixes its index.
			listaValori.addElement(new Double(getDoubleValue("C00901")));

			// SEZIONE 3//
			listaValori.addElement(new Double(getDoubleValue("D00101")));
			listaValori.addElement(new Double(getDoubleValue("D00201")));
			listaValori.addElement(new Double(getDoubleValue("D00301")));
			listaValori.addElement(new Double(getDoubleValue("D00401")));
			listaValori.addElement(new Double(getDoubleValue("D00501")));
			listaValori.addElement(new Double(getDoubleValue("D00701")));

			listaValori.addElement(new Double(getDoubleValue("D01001")));
			listaValori.addElement(new Double(getDoubleValue("D01101")));
			listaValori.addElement(new Double(getDoubleValue("D01201")));
			listaValori.addElement(new Double(getDoubleValue("D01301")));
			listaValori.addElement(new Double(getDoubleValue("D01401")));
			listaValori.addElement(new Double(getDoubleValue("D01901")));
			listaValori.addElement(new Double(getDoubleValue("D02001")));
			listaValori.addElement(new Double(getDoubleValue("D02101")));
			listaValori.addElement(new Double(getDoubleValue("D02201")));
			listaValori.addElement(new Double(getDoubleValue("D02301")));
			listaValori.addElement(new Double(getDoubleValue("D02401")));
			listaValori.addElement(new Double(getDoubleValue("D02501")));
			listaValori.addElement(new Double(getDoubleValue("D02601")));
			listaValori.addElement(new Double(getDoubleValue("D02701")));
			listaValori.addElement(new Double(getDoubleValue("D02801")));
			listaValori.addElement(new Double(getDoubleValue("D03001")));
			listaValori.addElement(new Double(getDoubleValue("D03201")));
			listaValori.addElement(new Double(getDoubleValue("D03301")));
			listaValori.addElement(new Double(getDoubleValue("D03401")));
			listaValori.addElement(new Double(getDoubleValue("D03501")));
			listaValori.addElement(new Double(getDoubleValue("D03601")));
			listaValori.addElement(new Double(getDoubleValue("D03701")));
			listaValori.addElement(new Double(getDoubleValue("D03801")));
			listaValori.addElement(new Double(getDoubleValue("D03901")));
			listaValori.addElement(new Double(getDoubleValue("D04001")));

			listaValori.addElement(new Double(getDoubleValue("D04501")));
			listaValori.addElement(new Double(getDoubleValue("D04701")));
			listaValori.addElement(new Double(getDoubleValue("D04801")));
			listaValori.addElement(new Double(getDoubleValue("D04901")));
			listaValori.addElement(new Double(getDoubleValue("D05001")));

			// SEZIONE 4//
			listaValori.addElement(new Double(getDoubleValue("E00101")
					+ getDoubleValue("E00201")));

			// E00101 and E00201 were summed into one entry just above; the remaining section E
			// fields follow one per entry.
			listaValori.addElement(new Double(getDoubleValue("E00301")));
			listaValori.addElement(new Double(getDoubleValue("E00401")));
			listaValori.addElement(new Double(getDoubleValue("E00501")));
			listaValori.addElement(new Double(getDoubleValue("E00701")));
			listaValori.addElement(new Double(getDoubleValue("E00801")));
			listaValori.addElement(new Double(getDoubleValue("E00901")));
			listaValori.addElement(new Double(getDoubleValue("E01001")));
			listaValori.addElement(new Double(getDoubleValue("E01101")));
			listaValori.addElement(new Double(getDoubleValue("E01201")));
			listaValori.addElement(new Double(getDoubleValue("E01301")));
			listaValori.addElement(new Double(getDoubleValue("E02501")));
			listaValori.addElement(new Double(getDoubleValue("E03001")));
			listaValori.addElement(new Double(getDoubleValue("E03301")));
			listaValori.addElement(new Double(getDoubleValue("E03401")));
			listaValori.addElement(new Double(getDoubleValue("E03701")));
			listaValori.addElement(new Double(getDoubleValue("E03801")));

		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}

		return listaValori;
	}

	/**
	 * Builds sixteen entries in a fixed order: CvProd, costLavDip, F01301, the 0.4, 0.6, 0.7 and
	 * 0.8 powers of F01101, the 0.8 power weighted by C00201, log10 of F01101 and its
	 * C00201-weighted form, ColNew, SociNew, SociFam, the B00401 total, and two territory-weighted
	 * terms. Inserting or moving an entry shifts the index of every later one.
	 */
	public Vector getRegressione() {
		Vector listaValori = new Vector();

		try {
			// Only rapporti[2] is read below; impostaTerrPonderata receives the whole array first.
			double[] rapporti = getClustersTerritoriali("legno.txt", new String[] {
					"B00401", "B00501", "B00601", "B00701", "B00801" }, false,
					false);
			impostaTerrPonderata(rapporti);
			// fattore di riduzione quando D05401 e F01401 sono sotto le rispettive soglie
			double costAcqMerci = 0;
			// For D05401 = 30 with X00401 = 100, and F01401 below X00301, costAcqMerci is 0.3; if
			// either value reaches its threshold it is 1. It scales Beni, the power and logarithm
			// terms, the B00401 total and the last two terms.
			if ((getDoubleValue("D05401") < getDoubleValue("X00401"))
					&& (getDoubleValue("F01401") < getDoubleValue("X00301")))
				costAcqMerci = (getDoubleValue("D05401") / getDoubleValue("X00401"));
			else
				costAcqMerci = 1;
			// costLavDip is stored in the model and also becomes the second vector entry.
			double costLavDip = calcolaAbbattimentoF12();
			setValueInGericoModel("SpeseLavDip", costLavDip);
			addRegr(getModel("SpeseLavDip"));
			double beniConTerr = costAcqMerci * getDoubleValue("F01101");
			setValueInGericoModel("Beni", beniConTerr);
			addRegr(getModel("Beni"));
			// UC, from getUnitaLocaliCompilate over the same five B fields, divides the last two
			// terms; when it is 0 those terms are 0 instead of a division by zero.
			double UC = getUnitaLocaliCompilate(new String[] { "B00401", "B00501",
					"B00601", "B00701", "B00801" });

			// SEZIONE 1//
			listaValori.addElement(new Double(getCvProdCond()));
			setValueInGericoModel("CvProd", getCvProdCond());
			addRegr(getModel("CvProd"));
			listaValori.addElement(new Double(costLavDip));
			listaValori.addElement(new Double(getDoubleValue("F01301")));
			setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301"));
			addRegr(getModel("SpeseAcqSer"));
			double costAcqBeniL = 0;

			// Each power term stays 0 unless F01101 is positive, so Math.pow never gets a zero or
			// negative base; for F01101 = 10000 the 0.4 power is about 39.8 before scaling by
			// costAcqMerci.
			if (getDoubleValue("F01101") > 0)
				costAcqBeniL = Math.pow(getDoubleValue("F01101"), 0.4);
			listaValori.addElement(new Double(costAcqBeniL * costAcqMerci));

			double costAcqBeniM = 0;
			if (getDoubleValue("F01101") > 0)
				costAcqBeniM = Math.pow(getDoubleValue("F01101"), 0.6);
			listaValori.addElement(new Double(costAcqBeniM * costAcqMerci));

			double costAcqBeniQ = 0;
			if (getDoubleValue("F01101") > 0)
				costAcqBeniQ = Math.pow(getDoubleValue("F01101"), 0.7);
			listaValori.addElement(new Double(costAcqBeniQ * costAcqMerci));

			double costAcqBeniP = 0;
			if (getDoubleValue("F01101") > 0)
				costAcqBeniP = Math.pow(getDoubleValue("F01101"), 0.8);
			listaValori.addElement(new Double(costAcqBeniP * costAcqMerci));

			// C00201 acts as a percentage: C00201 = 25 gives a quarter of costAcqBeniP times
			// costAcqMerci.
			listaValori.addElement(new Double(costAcqBeniP
					* getDoubleValue("C00201") / 100 * costAcqMerci));
			double log10F0 = 0;

			// log10F0 stays 0 unless F01101 exceeds 1, so values of 1 or less never produce a zero
			// or negative logarithm term.
			if (getDoubleValue("F01101") > 1)
				log10F0 = log10(getDoubleValue("F01101"));
			listaValori.addElement(new Double(log10F0 * costAcqMerci));

			listaValori.addElement(new Double(((log10F0 * getDoubleValue("C00201")) / 100)
					* costAcqMerci));

			// Each of getColNew(1), getSociNew(1) and getSociFam(1) goes into the vector and is
			// also stored under its model name and registered with addRegr.
			listaValori.addElement(new Double(getColNew(1)));
			setValueInGericoModel("ColNew", getColNew(1));
			addRegr(getModel("ColNew"));
			listaValori.addElement(new Double(getSociNew(1)));
			setValueInGericoModel("SociNewPerc", getSociNew(1));
			addRegr(getModel("SociNewPerc"));
			listaValori.addElement(new Double(getSociFam(1)));
			setValueInGericoModel("SociFamPerc", getSociFam(1));
			addRegr(getModel("SociFamPerc"));

			double unitaL = getSommaUnitaLocali("B00401");
			listaValori.addElement(new Double(unitaL * costAcqMerci));

			// For log10F0 = 4, rapporti[2] = 0.5, costAcqMerci = 1 and UC = 2 this term is 1.
			if (UC != 0)
				listaValori.addElement(new Double(((log10F0)
						* rapporti[2] * costAcqMerci) / UC));
			else
				listaValori.addElement(new Double(0));

			if (UC != 0)
				listaValori.addElement(new Double(((costAcqBeniL * rapporti[2]) * costAcqMerci)
						/ UC));
			else
				listaValori.addElement(new Double(0));
		} catch (Exception e) {
			// A failure part way through leaves fewer than sixteen entries in the returned vector.
			MetodiUtili.logEccezioni(e);
		}
		return listaValori;

	}

}
