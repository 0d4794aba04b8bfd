/*
 * Turns one Posizione into ordered numeric lists: getAD collects staff totals, two per-form column
 * totals and a run of D and E fields. getRegressione derives cv, cost and staff values plus
 * territory-weighted and power-weighted variants. The territory weights come from
 * getClustersTerritoriali, which counts multiple forms per provincial cluster once and keeps the
 * counts in the inherited clustersTerritoriali field for later calls. Each registered value is
 * stored with setValueInGericoModel before its model goes to addRegr, and impostaTerrPonderata
 * runs only after all elements are added. Exceptions in getAD and getRegressione are logged, and
 * the partly built vector is returned.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

/**
 * Class per il ricalcolo dei gruppi omogenei
 */
public class CalcoloSM84U extends Calcolo {

	public CalcoloSM84U(Posizione campione) {
		super(campione);
	}

	/**
	 * @return java.util.Vector
	 */
	public Vector getAD() {
		// The catch only logs, so a failure returns the elements added before it. With no multiple
		// forms the two form totals are 0, and the full result has 36 elements.
		Vector vector = new Vector();
		try {
			double val = 0;
			// Element 1 is the plain sum of A00101 through A00401.
			double d01101 = getDoubleValue("A00101")
					+ getDoubleValue("A00201") + getDoubleValue("A00301")
					+ getDoubleValue("A00401");
			vector.addElement(new Double(d01101)); // 1
			double totC = 0;
			double totL = 0;
			// Only columns 3 and 11 of each multiple form's first row are summed. A null or
			// blank cell counts as 0; a non-numeric cell aborts the method.
			int numQuadri = posizione.getNumeroQuadriMultipli();
			for (int i = 0; i < numQuadri; i++) {
				totC += valoreCella(posizione.getQuadroMultiplo(i, 0).elementAt(3));
				totL += valoreCella(posizione.getQuadroMultiplo(i, 0).elementAt(11));
			}
			vector.addElement(new Double(totC)); // 2
			vector.addElement(new Double(totL)); // 3
			// Elements 4 to 36 are copied unchanged from D and E fields, and their order is the
			// only key a caller has.
			vector.addElement(new Double(getDoubleValue("D00101"))); // 4
			vector.addElement(new Double(getDoubleValue("D00201"))); // 5
			vector.addElement(new Double(getDoubleValue("D00301"))); // 6
			vector.addElement(new Double(getDoubleValue("D00501"))); // 7
			vector.addElement(new Double(getDoubleValue("D00801"))); // 8
			vector.addElement(new Double(getDoubleValue("D01001"))); // 9
			vector.addElement(new Double(getDoubleValue("D01101"))); // 10
			vector.addElement(new Double(getDoubleValue("D01201"))); // 11
			vector.addElement(new Double(getDoubleValue("D01301"))); // 12
			vector.addElement(new Double(getDoubleValue("D01401"))); // 13
			vector.addElement(new Double(getDoubleValue("D01501"))); // 14
			vector.addElement(new Double(getDoubleValue("D01601"))); // 15
			vector.addElement(new Double(getDoubleValue("D01701"))); // 16
			vector.addElement(new Double(getDoubleValue("D02201"))); // 17
			vector.addElement(new Double(getDoubleValue("D02801"))); // 18
			vector.addElement(new Double(getDoubleValue("D03001"))); // 19
			vector.addElement(new Double(getDoubleValue("D03401"))); // 20
			vector.addElement(new Double(getDoubleValue("D03501"))); // 21
			vector.addElement(new Double(getDoubleValue("D03601"))); // 22
			vector.addElement(new Double(getDoubleValue("D03901"))); // 23
			vector.addElement(new Double(getDoubleValue("D04001"))); // 24
			vector.addElement(new Double(getDoubleValue("D04401"))); // 25
			vector.addElement(new Double(getDoubleValue("D04501"))); // 26
			vector.addElement(new Double(getDoubleValue("D04601"))); // 27
			vector.addElement(new Double(getDoubleValue("D04701"))); // 28
			vector.addElement(new Double(getDoubleValue("D05901"))); // 29
			vector.addElement(new Double(getDoubleValue("D07401"))); // 30
			vector.addElement(new Double(getDoubleValue("D07501"))); // 31
			vector.addElement(new Double(getDoubleValue("D07902"))); // 32
			vector.addElement(new Double(getDoubleValue("D08101"))); // 33
			vector.addElement(new Double(getDoubleValue("D08301"))); // 34
			vector.addElement(new Double(getDoubleValue("E00101"))); // 35
			vector.addElement(new Double(getDoubleValue("E00401"))); // 36
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return vector;
	}

	/**
	 * Parses a non-blank cell with Double.valueOf, which tolerates surrounding spaces but throws
	 * NumberFormatException for text such as "abc". A cell holding a non-String object throws
	 * ClassCastException at the cast.
	 */
	private double valoreCella(Object cella) {
		if (cella == null || ((String) cella).trim().equals(""))
			return 0;
		return Double.valueOf((String) cella).doubleValue();
	}

	/**
	 * Conta i quadri multipli per cluster territoriale della provincia.
	 * 
	 * @return double[]
	 */
	public double[] getClustersTerritoriali() {
		// The counts are computed only while the field is null. After that the same array is
		// returned, even if the forms change.
		if (clustersTerritoriali == null) {
			String prov = "";
			int cluster = 0;
			double tot1 = 0, tot2 = 0, tot3 = 0, tot4 = 0, tot5 = 0, tot6 = 0;
			int numQuadri = posizione.getNumeroQuadriMultipli();
			for (int i = 0; i < numQuadri; i++) {
				// Cell 1 of each form's first row is used as the province. Blank cells are
				// skipped, but a null cell makes trim throw a NullPointerException that this
				// method does not catch.
				prov = (String) posizione.getQuadroMultiplo(i, 0).elementAt(1);
				if (prov == "" || prov.trim().equals(""))
					continue;
				else {
					// getClusterProvincia is asked, with "sm21ter.txt", for the province's
					// cluster. Only results 1 to 6 are counted, so any other result changes no
					// total. Example: forms in clusters 1, 1 and 4 give {2, 0, 0, 1, 0, 0}.
					cluster = CalcoloSet.getClusterProvincia("sm21ter.txt",
							prov);
					tot1 = (cluster == 1) ? (tot1 + 1) : tot1;
					tot2 = (cluster == 2) ? (tot2 + 1) : tot2;
					tot3 = (cluster == 3) ? (tot3 + 1) : tot3;
					tot4 = (cluster == 4) ? (tot4 + 1) : tot4;
					tot5 = (cluster == 5) ? (tot5 + 1) : tot5;
					tot6 = (cluster == 6) ? (tot6 + 1) : tot6;
				}
			}
			// Index k holds the count for cluster k + 1.
			clustersTerritoriali = new double[] { tot1, tot2, tot3, tot4, tot5,
					tot6 };
		}
		return clustersTerritoriali;
	}

	/**
	 * @return String[]
	 */
	public String[] getDescrizioniGruppiOmogenei() {
		return new String[] {
				"Grossisti specializzati nella vendita di macchinari per l'edilizia",
				"Grossisti che vendono prevalentemente prodotti per il settore agricolo e dell'hobbystica/giardinaggio",
				"Grossisti che vendono prodotti utilizzati in vari settori economici",
				"Grossisti con offerta diversificata di prodotti e servizi accessori",
				"Grossisti con vendita prevalentemente su territorio tramite venditori/agenti e offerta di servizi accessori",
				"Imprese di piccole dimensioni specializzate nella vendita di prodotti per il settore agricolo",
				"Grossisti che vendono prevalentemente attrezzature utilizzate nel settore del commercio/pubblici esercizi",
				"Grossisti con vendita prevalentemente su territorio tramite venditori/agenti",
				"Grossisti specializzati nella vendita di prodotti utilizzati nel settore della lavorazione dei metalli/meccanica",
				"Grossisti specializzati nella vendita di prodotti per il settore tessile" };
	}

	/**
	 * @return java.util.Vector
	 */
	public Vector getRegressione() {
		Vector vector = new Vector();
		try {
			double val = 0;

			// cv is F00101 + F00901 - F00501 passed through max with 0, and it scales the
			// territory elements 5 and 6 below.
			double cv = max(getDoubleValue("F00101") + getDoubleValue("F00901")
					- getDoubleValue("F00501"), 0);
			vector.addElement(new Double(cv));
			setValueInGericoModel("Cv", cv);
			addRegr(getModel("Cv")); // 1

			val = getDoubleValue("F01201") + getDoubleValue("X00201")
					- getDoubleValue("X00101");
			vector.addElement(new Double(val));
			setValueInGericoModel("SpeseLavDip", val);
			addRegr(getModel("SpeseLavDip")); // 2

			val = getDoubleValue("F01001") + getDoubleValue("F01301");
			vector.addElement(new Double(val));
			setValueInGericoModel("CostoProdServSpesAcquServ", val);
			addRegr(getModel("CostoProdServSpesAcquServ")); // 3

			// A01101 less one joins the staff value only when A01101 is non-zero. Example: A00701
			// = 2, A00901 = 1, A01101 = 3 gives 5.
			if (getDoubleValue("A01101") == 0)
				val = getDoubleValue("A00701") + getDoubleValue("A00901");
			else
				val = getDoubleValue("A00701") + getDoubleValue("A00901")
						+ getDoubleValue("A01101") - 1;
			vector.addElement(new Double(val));
			setValueInGericoModel("SociPrevAssoPrevCollFami", val);
			addRegr(getModel("SociPrevAssoPrevCollFami")); // 4

			String territoriale = "";
			// T counts every multiple form, including forms whose blank province no cluster
			// counts.
			double T = posizione.getNumeroQuadriMultipli();
			// Group A adds clusters 1 and 4 (indices 0 and 3), and group B adds clusters 3 and 5
			// (indices 2 and 4); clusters 2 and 6 are not used here. The repeated
			// getClustersTerritoriali calls reuse the cached array.
			double totTerrA = getClustersTerritoriali()[0]
					+ getClustersTerritoriali()[3];
			double totTerrB = getClustersTerritoriali()[2]
					+ getClustersTerritoriali()[4];
			double regrA = 0, regrB = 0;
			String area = new String();
			// With no forms both values are 0 rather than a division by zero. Otherwise each is cv
			// times the group's share of forms. Example: cv = 400000, T = 5 and three forms in
			// group A give regrA = 240000.
			if (T == 0) {
				regrA = 0;
				regrB = 0;
			} else {
				regrA = cv * totTerrA / T;
				regrB = cv * totTerrB / T;
			}
			vector.addElement(new Double(regrA)); // 5
			vector.addElement(new Double(regrB)); // 6

			double ponderata01 = 0, ponderata07 = 0, ponderata08 = 0, ponderata09 = 0;
			// Elements 7 to 10 raise F01101 to 0.6, 0.7, 0.8 and 0.9. A value not above 0 gives 0
			// instead, which keeps Math.pow from returning NaN for a negative base. Example:
			// F01101 = 10000 gives about 251.19, 630.96, 1584.89 and 3981.07. Elements 5 to 10 are
			// placed only in the vector, never passed to setValueInGericoModel.
			if (getDoubleValue("F01101") > 0) {
				ponderata01 = Math
						.pow(getDoubleValue("F01101"), 0.6);
				ponderata07 = Math
						.pow(getDoubleValue("F01101"), 0.7);
				ponderata08 = Math
						.pow(getDoubleValue("F01101"), 0.8);
				ponderata09 = Math
						.pow(getDoubleValue("F01101"), 0.9);
			} else {
				ponderata01 = 0;
				ponderata07 = 0;
				ponderata08 = 0;
				ponderata09 = 0;
			}
			vector.addElement(new Double(ponderata01)); // 7
			vector.addElement(new Double(ponderata07)); // 8
			vector.addElement(new Double(ponderata08)); // 9
			vector.addElement(new Double(ponderata09)); // 10
			// Reached only when all ten elements were added; an earlier exception skips it.
			impostaTerrPonderata();
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return vector;
	}
}
