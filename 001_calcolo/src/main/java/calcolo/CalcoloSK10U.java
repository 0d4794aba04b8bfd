/*
 * Builds the numeric inputs for a sector-study calculation on medical practices from the fields of
 * a Posizione. getAD returns a fixed-order vector of balance-sheet aggregates. getRegressione
 * first works out a territorial cluster from the multiple frames, which sets clusterGen and mista.
 * It then returns a fixed-order vector of dependent variables and also stores twelve of them, plus
 * EtaProf, in the model. getRegressioneEtaP returns a vector with the same layout but with the
 * twelve cost entries zeroed; its cluster-dependent entries read clusterGen and mista without
 * setting them, so they reflect the last getRegressione call on the same object. Every vector is
 * positional: an entry's index is its meaning.
 */
package calcolo;

import zaldaNo.CodFiscModel;
import zaldaNo.CodiceCatastaleModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Reads scalar fields by code through the inherited getDoubleValue and getValue. Repeated frames
 * come from posizione.getQuadroMultiplo(i, k), whose elements are cast to String and read by
 * index.
 */
public class CalcoloSK10U extends Calcolo {

	/**
	 * Set to true by getClusterGenerale when the present frames mix clusters 2 and 5. Nothing in
	 * this class sets it back to false, so once true it stays true for the life of the object.
	 * Both regression methods use it to zero the entries that apply only to a pure cluster 2 or a
	 * pure cluster 5.
	 */
	private boolean mista = false;

	public CalcoloSK10U(Posizione posizione) {
		super(posizione);
	}

	/**
	 * Returns 43 values in a fixed order: two income aggregates, thirty-seven single or summed D
	 * fields, and four service costs split by percentage. Inserting or moving an entry shifts the
	 * index of every entry after it.
	 */
	public Vector getAD() throws Exception {
		Vector ad = new Vector();
		double app = 0;

		// Aggregate di bilancio: Conto Economico

		app = getDoubleValue("A00101") + getDoubleValue("A00201");
		ad.addElement(new Double(app));

		app = 0;
		// Adds elements 3 and 5 of frame 0 of every multiple frame; with no frames the entry is 0.
		// The strings are parsed with Double.valueOf, so a non-numeric element throws
		// NumberFormatException and a null one throws NullPointerException, and either exception
		// ends getAD.
		for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++)
			app = app + (Double.valueOf((String) (posizione.getQuadroMultiplo(
					i, 0)).elementAt(3))).doubleValue()
					+ (Double.valueOf((String) (posizione.getQuadroMultiplo(i,
							0)).elementAt(5))).doubleValue();
		ad.addElement(new Double(app));

		// Aggregate di bilancio: Stato Patrimoniale

		ad.addElement(new Double(getDoubleValue("D00101")));
		ad.addElement(new Double(getDoubleValue("D00201")));
		ad.addElement(new Double(getDoubleValue("D00301")));
		ad.addElement(new Double(getDoubleValue("D00401")));
		ad.addElement(new Double(getDoubleValue("D00601")));
		ad.addElement(new Double(getDoubleValue("D00701")));
		ad.addElement(new Double(getDoubleValue("D00801")));
		ad.addElement(new Double(getDoubleValue("D00901")));
		ad.addElement(new Double(getDoubleValue("D01001")));
		ad.addElement(new Double(getDoubleValue("D01101")));
		ad.addElement(new Double(getDoubleValue("D01201")));
		ad.addElement(new Double(getDoubleValue("D01501")));

		// Eight D fields are folded into this single entry, and the next entry folds fourteen, so
		// the vector keeps only the sums and not the parts.
		ad.addElement(new Double(getDoubleValue("D01401")
				+ getDoubleValue("D01601") + getDoubleValue("D01701")
				+ getDoubleValue("D01801") + getDoubleValue("D01901")
				+ getDoubleValue("D02001") + getDoubleValue("D02101")
				+ getDoubleValue("D02201")));

		ad.addElement(new Double(getDoubleValue("D01301")
				+ getDoubleValue("D02801") + getDoubleValue("D03001")
				+ getDoubleValue("D03101") + getDoubleValue("D03301")
				+ getDoubleValue("D03701") + getDoubleValue("D04101")
				+ getDoubleValue("D04701") + getDoubleValue("D04801")
				+ getDoubleValue("D04901") + getDoubleValue("D05001")
				+ getDoubleValue("D05101") + getDoubleValue("D05201")
				+ getDoubleValue("D05301")));

		ad.addElement(new Double(getDoubleValue("D02301")));
		ad.addElement(new Double(getDoubleValue("D02401")
				+ getDoubleValue("D02501") + getDoubleValue("D02601")));
		ad.addElement(new Double(getDoubleValue("D02701")));
		ad.addElement(new Double(getDoubleValue("D02901")));
		ad.addElement(new Double(getDoubleValue("D03201")));
		ad.addElement(new Double(getDoubleValue("D03401")));
		ad.addElement(new Double(getDoubleValue("D03501")));
		ad.addElement(new Double(getDoubleValue("D03601")));
		ad.addElement(new Double(getDoubleValue("D03801")));
		ad.addElement(new Double(getDoubleValue("D03901")));
		ad.addElement(new Double(getDoubleValue("D04001")));
		ad.addElement(new Double(getDoubleValue("D04201")));
		ad.addElement(new Double(getDoubleValue("D04301")
				+ getDoubleValue("D04401") + getDoubleValue("D04501")));
		ad.addElement(new Double(getDoubleValue("D04601")));
		ad.addElement(new Double(getDoubleValue("D05401")));
		ad.addElement(new Double(getDoubleValue("D05501")));
		ad.addElement(new Double(getDoubleValue("D05601")));
		ad.addElement(new Double(getDoubleValue("D05701")));
		ad.addElement(new Double(getDoubleValue("D05901")));
		ad.addElement(new Double(getDoubleValue("D06001")));
		ad.addElement(new Double(getDoubleValue("D06901")));
		ad.addElement(new Double(getDoubleValue("D07001")));
		ad.addElement(new Double(getDoubleValue("D07201")));

		// Costi per servizi ripartiti sulle percentuali D03501 / D03601
		ad.addElement(new Double((getDoubleValue("E00601")
				+ getDoubleValue("E00602") + getDoubleValue("E00603"))
				* (getDoubleValue("D03501") / 100)));
		// Each service-cost entry sums three columns of one E row and applies the percentage in
		// D03501. For example, E01301 to E01303 summing to 2000 with D03501 at 25 gives 2000 ×
		// 0.25 = 500. A percentage outside 0–100 is not clamped here.
		ad.addElement(new Double((getDoubleValue("E01301")
				+ getDoubleValue("E01302") + getDoubleValue("E01303"))
				* (getDoubleValue("D03501") / 100)));
		ad.addElement(new Double((getDoubleValue("E01401")
				+ getDoubleValue("E01402") + getDoubleValue("E01403"))
				* (getDoubleValue("D03501") / 100)));
		// This last entry uses D03601 instead of D03501, so it follows the second percentage.
		ad.addElement(new Double((getDoubleValue("E01501")
				+ getDoubleValue("E01502") + getDoubleValue("E01503"))
				* (getDoubleValue("D03601") / 100)));

		return ad;
	}

	/**
	 * Picks the territorial cluster from the multiple frames. A frame counts as present when
	 * element 3 or element 5 of its frame 0 is not exactly the string "0". The test is on text, so
	 * "0.0" or an empty string counts as present. Returns 0 when the present frames sit in
	 * clusters that cannot be combined.
	 */
	private int getClusterGenerale() throws Exception {

		int numQuad = posizione.getNumeroQuadriMultipli();
		int quadriPresenti = 0;
		Vector q = new Vector();
		for (int i = 0; i < numQuad; i++) {
			if (!((String) (posizione.getQuadroMultiplo(i, 0)).elementAt(3))
					.equals("0")
					|| !((String) (posizione.getQuadroMultiplo(i, 0))
							.elementAt(5)).equals("0")) {
				quadriPresenti++;
				q.addElement(new Integer(i));
			}
		}

		// With no frames, or none present, the cluster comes from the position's own
		// CodiceCatastale field rather than from any frame.
		if (numQuad == 0 || quadriPresenti == 0)
			return CodiceCatastaleModel.getClusterTerritoriale(getValue("CodiceCatastale"));

		// A single present frame decides the cluster through the code in its element 0.
		if (q.size() == 1)
			return CodiceCatastaleModel
					.getClusterTerritoriale((String) (posizione
							.getQuadroMultiplo(((Integer) q.elementAt(0))
									.intValue(), 0)).elementAt(0));

		// With several present frames, each later one is compared with the first, not with its
		// neighbour, because clusterPrecedente is never reassigned. Clusters 2, 5, 2 set mista and
		// return 2, and clusters 5, 2 set mista and return 5. Clusters 2, 5, 3 set mista at the
		// second frame, then return 0 at the third, leaving mista true.
		if (q.size() > 1) {
			int clusterPrecedente = 0;
			clusterPrecedente = CodiceCatastaleModel
					.getClusterTerritoriale((String) (posizione
							.getQuadroMultiplo(((Integer) q.elementAt(0))
									.intValue(), 0)).elementAt(0));
			// quadriPresenti equals q.size(), so the loop visits every present frame after the
			// first.
			for (int i = 1; i < quadriPresenti; i++) {
				int clusterCorrente = CodiceCatastaleModel
						.getClusterTerritoriale((String) (posizione
								.getQuadroMultiplo(((Integer) q.elementAt(i))
										.intValue(), 0)).elementAt(0));
				if (clusterPrecedente != clusterCorrente) {
					// solo la combinazione dei cluster 2 e 5 e' ammessa (mista)
					if ((clusterCorrente == 2 && clusterPrecedente == 5)
							|| (clusterCorrente == 5 && clusterPrecedente == 2))
						mista = true;
					else
						return 0;
				}
			}
			return clusterPrecedente;
		}
		return 0;
	}

	/**
	 * The cluster is computed first because the gated entries further down read clusterGen and the
	 * mista flag set during that call. The result holds 12 cost entries followed by the age and
	 * enrolment entries. Each cost entry is also written to the model under a name and registered
	 * with addRegr. EtaProf is written and registered too, but it is not put into Y.
	 */
	public Vector getRegressione() throws Exception {
		Vector Y = new Vector();

		// Calcolo del clusterGenerale (Cluster Territoriale di Attività)

		clusterGen = getClusterGenerale();
		setValueInGericoModel("ClusterGenerale", clusterGen);
		addTerr(getModel("ClusterGenerale"));

		// Alcune variabili della/delle Y (quelle a parte)

		// Beni Strumentali !!!
		double a = 0.5;
		double b = 0.2;
		double SpeseQuParJoint = 0;

		double beniStrum = max(0, getDoubleValue("G00101")
				- getDoubleValue("X00201") - a * getDoubleValue("X00101"));

		// speseLavDip is G00201 minus a fifth of X00301, floored at 0; G00201 3000 and X00301 5000
		// give 2000.
		double speseLavDip = max(0, getDoubleValue("G00201") - b
				* getDoubleValue("X00301"));

		// Element 2 of frame 2 of each multiple frame is used as a field code and looked up with
		// getDoubleValue. The sum is therefore of the fields those codes name, not of the strings
		// themselves.
		for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++)
			SpeseQuParJoint = SpeseQuParJoint
					+ getDoubleValue((String) (posizione.getQuadroMultiplo(i, 2))
							.elementAt(2));

		// Example: G00401 5000, X00401 1000, SpeseQuParJoint 2000 and D07601 500 give 5000 − 1000
		// − 0.3·(2000 + 500 − 1000) = 3550. A negative result becomes 0.
		a = 0.3;
		double compTerzi = max(0, getDoubleValue("G00401")
				- getDoubleValue("X00401")
				- a
				* (SpeseQuParJoint + getDoubleValue("D07601") - getDoubleValue("X00401")));

		// etaProf is the key's year minus one minus AnnoIscriz, floored at 0, and stays 0 when
		// isCodFisc() is false. With getAnno() 13 above AnnoIscriz it is 12.
		double etaProf = 0;
		if (((CodFiscModel) posizione.getCampo("CodiceFiscale")).isCodFisc())
			etaProf = max(0, new Double(posizione.getChiave().getAnno() - 1).doubleValue()
					- getDoubleValue("AnnoIscriz"));

		// iscriz is five less than etaProf before the floor, so in the same case it is 7, and it
		// stays 0 for the first five years.
		double iscriz = 0;
		if (((CodFiscModel) posizione.getCampo("CodiceFiscale")).isCodFisc())
			iscriz = max(0, new Double(posizione.getChiave().getAnno() - 1).doubleValue()
					- getDoubleValue("AnnoIscriz") - 5);

		// Fine variabili della/delle Y

		// Fattore di riduzione dovuto alla percentuale D05501

		double eff = 1 - getDoubleValue("D05501") / 100;

		// eff, computed just above, scales every Y; D05501 at 20 gives 0.8. x2 to x10 split D07301
		// into capped shares: x3 covers 0–5, x4 5–10, x5 10–20 and x6 20–40. x2, x7 and x8 are its
		// share of 40, 10 and 20, x9 of the 5–20 band and x10 of the 10–40 band. With D07301 at
		// 12: x2 0.3, x3 1, x4 1, x5 0.2, x6 0, x7 1, x8 0.6, x9 ≈0.467, x10 ≈0.067. x2, x3, x7
		// and x8 have no floor, so a negative D07301 makes them negative.
		double x2 = min(40, getDoubleValue("D07301")) / 40;
		double x3 = min(5, getDoubleValue("D07301")) / 5;
		double x4 = max(0, min(5, getDoubleValue("D07301") - 5) / 5);
		double x5 = max(0, min(10, getDoubleValue("D07301") - 10) / 10);
		double x6 = max(0, min(20, getDoubleValue("D07301") - 20) / 20);
		double x7 = min(10, getDoubleValue("D07301")) / 10;
		double x8 = min(20, getDoubleValue("D07301")) / 20;
		double x9 = max(0, min(15, getDoubleValue("D07301") - 5) / 15);
		double x10 = max(0, min(30, getDoubleValue("D07301") - 10) / 30);

		// yred1 to yred3 are computed here but appended later, several behind cluster tests. With
		// etaProf 12, eff 0.8 and x2 0.3, yred3 is 8 × 0.8 × 0.3 = 1.92.
		double yred1 = min(4, iscriz) * eff * x2;
		double yred2 = min(15, iscriz) * eff * x2;
		double yred3 = min(8, etaProf) * eff * x2;

		// ###############################################################################################
		// ###############################################################################################
		// Costruzione del modello destrutturato

		// Y = Y1 = Altri costi
		double altriCosti = max(0, (getDoubleValue("G00601") - getDoubleValue("D06401"))
				* eff);
		// Y1 is G00601 minus D06401, scaled by eff and floored at 0 after scaling; G00601 5000,
		// D06401 1000 and eff 0.8 give 3200. This entry and the next eleven are each appended to
		// Y, stored in the model and registered with addRegr, in that order.
		Y.addElement(new Double(altriCosti));
		setValueInGericoModel("AltrSpesComp", altriCosti);
		addRegr(getModel("AltrSpesComp"));

		// Y = Y2 = Totale altri costi
		double altrimedNew = getDoubleValue("G00601") * eff;
		// Unlike Y1, this entry keeps D06401 in and has no floor, so a negative G00601 stays
		// negative.
		Y.addElement(new Double(altrimedNew));
		setValueInGericoModel("AltreSpese", altrimedNew);
		addRegr(getModel("AltreSpese"));

		// Y = Y3 = Beni strumentali
		double beni = beniStrum * eff;
		// beniStrum is already floored at 0, so only eff scales it here.
		Y.addElement(new Double(beni));
		setValueInGericoModel("Beni", beni);
		addRegr(getModel("Beni"));

		// Y = Y4 = Prestazioni lavorative collaboratori fissi
		double colab = getDoubleValue("G00301") * eff;
		Y.addElement(new Double(colab));
		setValueInGericoModel("SpeseCollab", colab);
		addRegr(getModel("SpeseCollab"));

		// Y = Y5 = Costi per prestazioni lavorative di terzi
		double ter = compTerzi * eff;
		// compTerzi already includes the 0.3 deduction of frame expenses computed above.
		Y.addElement(new Double(ter));
		setValueInGericoModel("CompTerzi", ter);
		addRegr(getModel("CompTerzi"));

		// Y = Y6 = Consumi
		double consumiNew = getDoubleValue("G00501") * eff;
		Y.addElement(new Double(consumiNew));
		setValueInGericoModel("Consumi", consumiNew);
		addRegr(getModel("Consumi"));

		// Y = Y (da 6 + 1) = Totale consumi + altre spese
		double consumiNew2 = (getDoubleValue("G00501") + getDoubleValue("G00601"))
				* eff;
		// The unscaled total of the consumption and other-cost fields, scaled once by eff.
		Y.addElement(new Double(consumiNew2));
		setValueInGericoModel("ConsAltSpe", consumiNew2);
		addRegr(getModel("ConsAltSpe"));

		// Y = Spese dipendenti + collaboratori fissi + prestazioni di terzi
		double totpretnew = (speseLavDip + getDoubleValue("G00301") + compTerzi)
				* eff;
		// speseLavDip and compTerzi are floored at 0, while G00301 is taken as entered.
		Y.addElement(new Double(totpretnew));
		setValueInGericoModel("SpeseDipCollabTerzi", totpretnew);
		addRegr(getModel("SpeseDipCollabTerzi"));

		// Y = Spese dipendenti + collaboratori fissi
		double speFix = (speseLavDip + getDoubleValue("G00301")) * eff;
		Y.addElement(new Double(speFix));
		setValueInGericoModel("SpeseDipCollab", speFix);
		addRegr(getModel("SpeseDipCollab"));

		// Spese personale dipendente
		double spDip = speseLavDip * eff;
		Y.addElement(new Double(spDip));
		setValueInGericoModel("SpeseLavDip", spDip);
		addRegr(getModel("SpeseLavDip"));

		// Interventi chirurgici
		double speseFin = getDoubleValue("D07201") * eff;
		// D07201 is also a single entry of getAD; here it is only scaled by eff.
		Y.addElement(new Double(speseFin));
		setValueInGericoModel("InterChir", speseFin);
		addRegr(getModel("InterChir"));

		// Spese per materiale sanitario
		double speseMat = getDoubleValue("D06401") * eff;
		Y.addElement(new Double(speseMat));
		setValueInGericoModel("SpeseMatSanit", speseMat);
		addRegr(getModel("SpeseMatSanit"));

		// Anni di età professionale
		setValueInGericoModel("EtaProf", etaProf);
		addRegr(getModel("EtaProf"));

		// Effetto variabili dipendenti/indipendenti
		// relative al ramo dell'EtaProf

		double yred4 = min(4, etaProf) * eff * x2;
		// From here on, entries are appended only to Y. The sequence from yred4 to the final yred3
		// matches the one getRegressioneEtaP appends after its twelve zeros, so the two vectors
		// share length and positions. A change to one list needs the same change in the other.
		Y.addElement(new Double(yred4));

		double yred5 = min(4, etaProf) * eff * x7;
		Y.addElement(new Double(yred5));

		double yred6 = min(4, iscriz) * eff * x8;
		Y.addElement(new Double(yred6));

		double yred7 = min(4, etaProf) * eff * x10;
		Y.addElement(new Double(yred7));

		double yred8 = min(4, iscriz) * eff * x6;
		Y.addElement(new Double(yred8));

		// Each gated entry appends something in both branches: the value when the cluster is 2 or
		// 5, mixed or not, and 0 otherwise. This keeps later positions from shifting.
		if (clusterGen == 2 || clusterGen == 5)
			Y.addElement(new Double(yred1));
		else
			Y.addElement(new Double(0));

		// età
		double yred9 = min(5, etaProf) * eff * x2;
		Y.addElement(new Double(yred9));

		// anno iscrizione
		double yred10 = min(6, iscriz) * eff * x2;
		Y.addElement(new Double(yred10));

		double yred11 = min(6, iscriz) * eff * x7;
		Y.addElement(new Double(yred11));

		double yred12 = min(6, iscriz) * eff * x8;
		Y.addElement(new Double(yred12));

		double yred13 = min(6, iscriz) * eff * x9;
		Y.addElement(new Double(yred13));

		double yred14 = min(6, iscriz) * eff * x10;
		Y.addElement(new Double(yred14));

		double yred15 = min(6, iscriz) * eff * x3;
		Y.addElement(new Double(yred15));

		double yred16 = min(6, iscriz) * eff * x4;
		Y.addElement(new Double(yred16));

		double yred17 = min(6, iscriz) * eff * x5;
		Y.addElement(new Double(yred17));

		double yred18 = min(6, iscriz) * eff * x6;
		Y.addElement(new Double(yred18));

		// These three entries place yred10 by cluster: only for a pure cluster 2, for either 2 or
		// 5, and only for a pure cluster 5. A mixed 2/5 position gets 0, yred10, 0, while a pure
		// cluster 5 gets 0, yred10, yred10.
		if (clusterGen == 2 && !mista)
			Y.addElement(new Double(yred10));
		else
			Y.addElement(new Double(0));

		if (clusterGen == 2 || clusterGen == 5)
			Y.addElement(new Double(yred10));
		else
			Y.addElement(new Double(0));

		if (clusterGen == 5 && !mista)
			Y.addElement(new Double(yred10));
		else
			Y.addElement(new Double(0));

		// anni iscrizione
		double yred19 = min(7, iscriz) * eff * x2;
		Y.addElement(new Double(yred19));

		double yred20 = min(7, iscriz) * eff * x3;
		Y.addElement(new Double(yred20));

		double yred21 = min(7, iscriz) * eff * x8;
		Y.addElement(new Double(yred21));

		double yred22 = min(7, iscriz) * eff * x9;
		Y.addElement(new Double(yred22));

		double yred23 = min(7, iscriz) * eff * x6;
		Y.addElement(new Double(yred23));

		if (clusterGen == 2 || clusterGen == 5)
			Y.addElement(new Double(yred19));
		else
			Y.addElement(new Double(0));

		// sempre anni di iscrizione
		double yred24 = min(8, iscriz) * eff * x3;
		Y.addElement(new Double(yred24));

		double yred25 = min(8, iscriz) * eff * x7;
		Y.addElement(new Double(yred25));

		double yred26 = min(8, iscriz) * eff * x9;
		Y.addElement(new Double(yred26));

		double yred27 = min(8, iscriz) * eff * x10;
		Y.addElement(new Double(yred27));

		double yred28 = min(8, iscriz) * eff * x6;
		Y.addElement(new Double(yred28));

		// sempre anni di iscrizione
		double yred29 = min(8, iscriz) * eff * x2;
		Y.addElement(new Double(yred29));

		// yred3, capped at eight years of etaProf, goes here for a pure cluster 2 and in the next
		// entry for a pure cluster 5; a mixed position gets 0 in both.
		if (clusterGen == 2 && !mista)
			Y.addElement(new Double(yred3));
		else
			Y.addElement(new Double(0));

		if (clusterGen == 5 && !mista)
			Y.addElement(new Double(yred3));
		else
			Y.addElement(new Double(0));

		if (clusterGen == 2 || clusterGen == 5)
			Y.addElement(new Double(yred29));
		else
			Y.addElement(new Double(0));

		// sempre anni di iscrizione
		double yred30 = min(9, iscriz) * eff * x2;
		Y.addElement(new Double(yred30));

		double yred31 = min(9, iscriz) * eff * x7;
		Y.addElement(new Double(yred31));

		double yred32 = min(9, iscriz) * eff * x10;
		Y.addElement(new Double(yred32));

		double yred33 = min(9, iscriz) * eff * x5;
		Y.addElement(new Double(yred33));

		double yred34 = min(9, iscriz) * eff * x6;
		Y.addElement(new Double(yred34));

		// Same pure-cluster split for yred30, which is capped at nine years of iscriz.
		if (clusterGen == 2 && !mista)
			Y.addElement(new Double(yred30));
		else
			Y.addElement(new Double(0));

		if (clusterGen == 5 && !mista)
			Y.addElement(new Double(yred30));
		else
			Y.addElement(new Double(0));

		// sempre anni di iscrizione
		double yred35 = min(10, iscriz) * eff * x3;
		Y.addElement(new Double(yred35));

		double yred36 = min(10, iscriz) * eff * x4;
		Y.addElement(new Double(yred36));

		double yred37 = min(10, iscriz) * eff * x7;
		Y.addElement(new Double(yred37));

		double yred38 = min(10, iscriz) * eff * x10;
		Y.addElement(new Double(yred38));

		// sempre anni di iscrizione
		double yred39 = min(15, iscriz) * eff * x3;
		Y.addElement(new Double(yred39));

		double yred40 = min(15, iscriz) * eff * x4;
		Y.addElement(new Double(yred40));

		double yred41 = min(15, iscriz) * eff * x10;
		Y.addElement(new Double(yred41));

		// sempre anni di iscrizione
		if (clusterGen == 2 || clusterGen == 5)
			Y.addElement(new Double(yred2));
		else
			Y.addElement(new Double(0));

		// anche qui età e non anni di iscrizione
		if (clusterGen == 2 || clusterGen == 5)
			Y.addElement(new Double(yred4));
		else
			Y.addElement(new Double(0));

		// The final entry is yred3 with no cluster test, so every cluster, including 0, gets it.
		Y.addElement(new Double(yred3));

		return Y;
	}

	// Descrizioni dei gruppi omogenei

	public String[] getDescrizioniGruppiOmogenei() {
		// Twenty-eight descriptions are built into a new array on each call, so a caller that
		// edits the returned array does not change what the next call returns.
		String[] desc = {
				"Studi medici specializzati in neurologia",
				"Studi medici specializzati in chirurgia che svolgono prevalentemente interventi chirurgici",
				"Studi medici specializzati in psichiatria",
				"Studi medici specializzati in oculistica strutturati nella dotazione di beni strumentali",
				"Medici specializzati in anestesia e rianimazione",
				"Studi di medico generico",
				"Studi medici specializzati in otorinolaringoiatria",
				"Studi medici specializzati in pediatria",
				"Studi di medico generico che svolgono attivita' anche in altri ambiti specialistici",
				"Studi medici che operano nell'ambito della medicina del lavoro",
				"Medici operanti nell'ambito della guardia medica/ emergenza sanitaria territoriale",
				"Altri studi medici che svolgono attivita' in ambito specialistico",
				"Studi medici che operano nell'ambito della medicina legale e assicurativa con clientela compagnie di assicurazione",
				"Studi medici specializzati in ortopedia che svolgono prevalentemente interventi chirurgici",
				"Studi medici specializzati in urologia",
				"Studi medici specializzati in dermatologia",
				"Studi medici specializzati in fisiatria",
				"Studi medici specializzati in endocrinologia, diabetologia e dietologia",
				"Medici operanti nell'ambito della medicina fiscale",
				"Studi medici specializzati in oculistica con limitata dotazione di beni strumentali",
				"Studi medici specializzati in medicina alternativa",
				"Studi medici specializzati in ortopedia che svolgono prevalentemente visite specialistiche",
				"Studi medici specializzati in cardiologia",
				"Studi di medici specializzati in radiologia",
				"Studi medici specializzati in odontoiatria",
				"Studi medici operanti nell'ambito della medicina legale e assicurativa",
				"Studi medici specializzati in chirurgia che svolgono prevalentemente visite specialistiche",
				"Studi medici specializzati in ostetricia e ginecologia" };

		return desc;
	}

	/**
	 * Follows getRegressione's Y layout with the twelve cost entries set to 0. It neither calls
	 * getClusterGenerale nor sets clusterGen or mista, so the cluster-gated entries follow
	 * whatever an earlier getRegressione on this object left there.
	 */
	public Vector getRegressioneEtaP() throws Exception {
	
		Vector Y = new Vector();

		// Any exception in this block is logged through MetodiUtili.logEccezioni and not rethrown.
		// Y is then returned with the entries added so far, so after a failure it can be shorter
		// than the usual length.
		try {

			// These twelve zeros take the positions that getRegressione fills with its twelve cost
			// entries, from Y1 to the sanitary-material entry.
			Y.addElement(new Double(0));
			Y.addElement(new Double(0));
			Y.addElement(new Double(0));
			Y.addElement(new Double(0));
			Y.addElement(new Double(0));
			Y.addElement(new Double(0));
			Y.addElement(new Double(0));
			Y.addElement(new Double(0));
			Y.addElement(new Double(0));
			Y.addElement(new Double(0));
			Y.addElement(new Double(0));
			Y.addElement(new Double(0));

			// The etaProf, iscriz, eff and x formulas are the same as in getRegressione and are
			// computed again here.
			double etaProf = 0;
			if (((CodFiscModel) posizione.getCampo("CodiceFiscale")).isCodFisc())
				etaProf = max(0, new Double(posizione.getChiave().getAnno() - 1).doubleValue()
						- getDoubleValue("AnnoIscriz"));

			double iscriz = 0;
			if (((CodFiscModel) posizione.getCampo("CodiceFiscale")).isCodFisc())
				iscriz = max(0, new Double(posizione.getChiave().getAnno() - 1)
						.doubleValue()
						- getDoubleValue("AnnoIscriz") - 5);

			// Fine variabili della/delle Y

			// Fattore di riduzione dovuto alla percentuale D05501

			double eff = 1 - getDoubleValue("D05501") / 100;

			double x2 = min(40, getDoubleValue("D07301")) / 40;
			double x3 = min(5, getDoubleValue("D07301")) / 5;
			double x4 = max(0, min(5,
					getDoubleValue("D07301") - 5) / 5);
			double x5 = max(0, min(10,
					getDoubleValue("D07301") - 10) / 10);
			double x6 = max(0, min(20,
					getDoubleValue("D07301") - 20) / 20);
			double x7 = min(10, getDoubleValue("D07301")) / 10;
			double x8 = min(20, getDoubleValue("D07301")) / 20;
			double x9 = max(0, min(15, getDoubleValue("D07301") - 5) / 15);
			double x10 = max(0, min(30, getDoubleValue("D07301") - 10) / 30);

			double yred1 = min(4, iscriz) * eff * x2;
			double yred2 = min(15, iscriz) * eff * x2;
			double yred3 = min(8, etaProf) * eff * x2;

			// ############################################################################
			// ############################################################################
			// Costruzione del modello destrutturato

			double yred4 = min(4, etaProf) * eff * x2;
			Y.addElement(new Double(yred4));

			double yred5 = min(4, etaProf) * eff * x7;
			Y.addElement(new Double(yred5));

			double yred6 = min(4, iscriz) * eff * x8;
			Y.addElement(new Double(yred6));

			double yred7 = min(4, etaProf) * eff * x10;
			Y.addElement(new Double(yred7));

			double yred8 = min(4, iscriz) * eff * x6;
			Y.addElement(new Double(yred8));

			// clusterGen is read here, not computed; with no earlier getRegressione call it holds
			// whatever value the field starts with in Calcolo.
			if (clusterGen == 2 || clusterGen == 5)
				Y.addElement(new Double(yred1));
			else
				Y.addElement(new Double(0));

			// età
			double yred9 = min(5, etaProf) * eff * x2;
			Y.addElement(new Double(yred9));

			// anno iscrizione
			double yred10 = min(6, iscriz) * eff * x2;
			Y.addElement(new Double(yred10));

			double yred11 = min(6, iscriz) * eff * x7;
			Y.addElement(new Double(yred11));

			double yred12 = min(6, iscriz) * eff * x8;
			Y.addElement(new Double(yred12));

			double yred13 = min(6, iscriz) * eff * x9;
			Y.addElement(new Double(yred13));

			double yred14 = min(6, iscriz) * eff * x10;
			Y.addElement(new Double(yred14));

			double yred15 = min(6, iscriz) * eff * x3;
			Y.addElement(new Double(yred15));

			double yred16 = min(6, iscriz) * eff * x4;
			Y.addElement(new Double(yred16));

			double yred17 = min(6, iscriz) * eff * x5;
			Y.addElement(new Double(yred17));

			double yred18 = min(6, iscriz) * eff * x6;
			Y.addElement(new Double(yred18));

			if (clusterGen == 2 && !mista)
				Y.addElement(new Double(yred10));
			else
				Y.addElement(new Double(0));

			if (clusterGen == 2 || clusterGen == 5)
				Y.addElement(new Double(yred10));
			else
				Y.addElement(new Double(0));

			if (clusterGen == 5 && !mista)
				Y.addElement(new Double(yred10));
			else
				Y.addElement(new Double(0));

			// anni iscrizione
			double yred19 = min(7, iscriz) * eff * x2;
			Y.addElement(new Double(yred19));

			double yred20 = min(7, iscriz) * eff * x3;
			Y.addElement(new Double(yred20));

			double yred21 = min(7, iscriz) * eff * x8;
			Y.addElement(new Double(yred21));

			double yred22 = min(7, iscriz) * eff * x9;
			Y.addElement(new Double(yred22));

			double yred23 = min(7, iscriz) * eff * x6;
			Y.addElement(new Double(yred23));

			if (clusterGen == 2 || clusterGen == 5)
				Y.addElement(new Double(yred19));
			else
				Y.addElement(new Double(0));

			// sempre anni di iscrizione
			double yred24 = min(8, iscriz) * eff * x3;
			Y.addElement(new Double(yred24));

			double yred25 = min(8, iscriz) * eff * x7;
			Y.addElement(new Double(yred25));

			double yred26 = min(8, iscriz) * eff * x9;
			Y.addElement(new Double(yred26));

			double yred27 = min(8, iscriz) * eff * x10;
			Y.addElement(new Double(yred27));

			double yred28 = min(8, iscriz) * eff * x6;
			Y.addElement(new Double(yred28));

			// sempre anni di iscrizione
			double yred29 = min(8, iscriz) * eff * x2;
			Y.addElement(new Double(yred29));

			if (clusterGen == 2 && !mista)
				Y.addElement(new Double(yred3));
			else
				Y.addElement(new Double(0));

			if (clusterGen == 5 && !mista)
				Y.addElement(new Double(yred3));
			else
				Y.addElement(new Double(0));

			if (clusterGen == 2 || clusterGen == 5)
				Y.addElement(new Double(yred29));
			else
				Y.addElement(new Double(0));

			// sempre anni di iscrizione
			double yred30 = min(9, iscriz) * eff * x2;
			Y.addElement(new Double(yred30));

			double yred31 = min(9, iscriz) * eff * x7;
			Y.addElement(new Double(yred31));

			double yred32 = min(9, iscriz) * eff * x10;
			Y.addElement(new Double(yred32));

			double yred33 = min(9, iscriz) * eff * x5;
			Y.addElement(new Double(yred33));

			double yred34 = min(9, iscriz) * eff * x6;
			Y.addElement(new Double(yred34));

			if (clusterGen == 2 && !mista)
				Y.addElement(new Double(yred30));
			else
				Y.addElement(new Double(0));

			if (clusterGen == 5 && !mista)
				Y.addElement(new Double(yred30));
			else
				Y.addElement(new Double(0));

			// sempre anni di iscrizione
			double yred35 = min(10, iscriz) * eff * x3;
			Y.addElement(new Double(yred35));

			double yred36 = min(10, iscriz) * eff * x4;
			Y.addElement(new Double(yred36));

			double yred37 = min(10, iscriz) * eff * x7;
			Y.addElement(new Double(yred37));

			double yred38 = min(10, iscriz) * eff * x10;
			Y.addElement(new Double(yred38));

			// sempre anni di iscrizione
			double yred39 = min(15, iscriz) * eff * x3;
			Y.addElement(new Double(yred39));

			double yred40 = min(15, iscriz) * eff * x4;
			Y.addElement(new Double(yred40));

			double yred41 = min(15, iscriz) * eff * x10;
			Y.addElement(new Double(yred41));

			// sempre anni di iscrizione
			if (clusterGen == 2 || clusterGen == 5)
				Y.addElement(new Double(yred2));
			else
				Y.addElement(new Double(0));

			// anche qui età e non anni di iscrizione
			if (clusterGen == 2 || clusterGen == 5)
				Y.addElement(new Double(yred4));
			else
				Y.addElement(new Double(0));

			// As in getRegressione, the last entry is yred3 without a cluster test.
			Y.addElement(new Double(yred3));

		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}

		return Y;

	}
}
