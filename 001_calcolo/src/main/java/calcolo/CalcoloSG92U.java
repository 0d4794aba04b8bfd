/*
 * Builds, for one Posizione, the inputs of a scoring calculation from coded fields read with
 * getDoubleValue and from the multiple rows, whose elements 3, 4 and 5 are parsed as numbers and
 * whose element 1 is a municipality code. getAD returns 23 indicator values, and getRegressione
 * returns 15 regression values. getRegressione relies on abbattimenti for three deductions and on
 * getClustersTerritoriali for the count of municipalities in each territorial cluster. The cluster
 * counts are cached on their first computation. getAD lets exceptions reach the caller, while
 * getRegressione and abbattimenti log them and return what they had built.
 */
package calcolo;

import zaldaNo.CodFiscModel;
import zaldaNo.CodiceCatastaleModel;
import zaldaNo.GericoModel;

import common.MetodiUtili;

import java.util.Enumeration;
import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSG92U extends Calcolo {
	public CalcoloSG92U(Posizione posizione) {
		super(posizione);
	}
	/**
	 * Returns three deductions, each clamped at zero by max. Slot 0 is F01101 less X00401 and half
	 * of X00301, e.g. 1000 − 200 − 0.5·400 = 600. Slot 1 is F01201 less X00101, plus X00201, less
	 * a fifth of X00501. Slot 2 subtracts X00601 and 30% of the summed elements 3 and 4 of the
	 * multiple rows net of X00601. On an exception the error is logged and the array is returned
	 * with the slots not yet reached still at 0.0.
	 */
	private double[] abbattimenti() {
		double[] abb = {0.0, 0.0, 0.0};
		try {
			abb[0] = max(0.0, getDoubleValue("F01101") - getDoubleValue("X00401") - 0.5 * getDoubleValue("X00301"));
			abb[1] = max(0.0, getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201") - 0.2 * getDoubleValue("X00501"));
			double c3 = 0.0, c4 = 0.0;
			int nbrmulti = posizione.getNumeroQuadriMultipli();
			for (int i = 0; i < nbrmulti; i++) {
				// Row elements are strings, so a value that Double.valueOf cannot parse throws
				// here and leaves slot 2 at zero.
				c4 += Double.valueOf((String) (posizione.getQuadroMultiplo(i, 0).elementAt(4))).doubleValue();
				c3 += Double.valueOf((String) (posizione.getQuadroMultiplo(i, 0).elementAt(3))).doubleValue();
			}
			abb[2] = max(0.0, getDoubleValue("F01001") - getDoubleValue("X00601") - 0.3 * (c3 + c4 - getDoubleValue("X00601")));

		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return abb;
	}
	/**
	 * Returns 23 Doubles whose meaning is fixed by their position, so adding or reordering appends
	 * shifts every later indicator. Unlike getRegressione, this method does not catch exceptions,
	 * such as an unparsable row element, so they reach the caller.
	 */
	public Vector getAD() throws Exception {

		Vector ad = new Vector();
		double d1, a04, a05, a06, a07, a08, a09, a10, a11, a12, a13, a14, a16, a18, a20, a21, a22, a24, c17;
/*ATTIVITA'*/
		double tot_ric = 0.0, d;
		// Weighted sum of the activity counts. It is the denominator of d, the amount of D02501
		// per weighted unit.
		tot_ric = getDoubleValue("D00101") * 1.85 + getDoubleValue("D00201") * 0.22 + getDoubleValue("D00301") * 0.71
		+ getDoubleValue("D00401") * 2.34 + getDoubleValue("D00501") * 0.01 + getDoubleValue("D00601") * (0.03)
		+ getDoubleValue("D00701") * (0.15) + getDoubleValue("D00801") * (0.33) + getDoubleValue("D00901") * 0.05
		+ getDoubleValue("D01001") * (0.03) + getDoubleValue("D01101") * 89.81 + getDoubleValue("D01201") * 0.23
		+ getDoubleValue("D01301") * 7.75 + getDoubleValue("D01401") * 0.04 + getDoubleValue("D01601") * 3.45
		+ getDoubleValue("D01701") * 0.41 + getDoubleValue("D01801") * 0.68 + getDoubleValue("D01901") * 3.77
		+ getDoubleValue("D02001") * 4.35 + getDoubleValue("D02101") * 1.07 + getDoubleValue("D02201") * 46.65
		+ getDoubleValue("D02301") * 1.78 + getDoubleValue("D02401") * 0.01;
		// With tot_ric at zero, d is NaN or infinite. Every use of d sits behind a tot_ric > 0
		// test, so such a value never reaches the vector. Example: D02501 = 500 and tot_ric = 1000
		// give d = 0.5.
		d = getDoubleValue("D02501") / tot_ric;

		d1 = getDoubleValue("E00101");
		ad.addElement(new Double(d1));

		/*REDDITO*/
		// a04
		if (tot_ric > 0) {
			a04 = getDoubleValue("D00601") * d * 0.03 + getDoubleValue("D00603");
			ad.addElement(new Double(a04));
		} else {
			a04 = getDoubleValue("D00603");
			ad.addElement(new Double(a04));
		}

		// a05
		a05 = getDoubleValue("D00801") + getDoubleValue("D00802");
		ad.addElement(new Double(a05));

		// a06
		a06 = getDoubleValue("D00601") + getDoubleValue("D00602");
		ad.addElement(new Double(a06));

		// a07
		if (tot_ric > 0) {
			a07 = getDoubleValue("D00201") * d * 0.22 + getDoubleValue("D00203");
			ad.addElement(new Double(a07));
		} else {
			a07 = getDoubleValue("D00203");
			ad.addElement(new Double(a07));
		}

		// a08
		if (tot_ric > 0) {
			a08 = getDoubleValue("D00701") * d * 0.15 + getDoubleValue("D00703");
			ad.addElement(new Double(a08));
		} else {
			a08 = getDoubleValue("D00703");
			ad.addElement(new Double(a08));
		}
		// a09
		a09 = getDoubleValue("D00301") + getDoubleValue("D00302");
		ad.addElement(new Double(a09));

		// a10
		if (getDoubleValue("D01101") == 1 || getDoubleValue("D01102") > 0) {
			a10 = 1;
			ad.addElement(new Double(a10));
		} else {
			a10 = 0;
			ad.addElement(new Double(a10));
		}

		// a11
		if (tot_ric > 0) {
			a11 = getDoubleValue("D01001") * d * 0.03 + getDoubleValue("D01003");
			ad.addElement(new Double(a11));
		} else {
			a11 = getDoubleValue("D01003");
			ad.addElement(new Double(a11));
		}
		// a12
		a12 = getDoubleValue("D01001") + getDoubleValue("D01002");
		ad.addElement(new Double(a12));

		// a13
		if (tot_ric > 0) {
			a13 = getDoubleValue("D00801") * d * 0.33 + getDoubleValue("D00803");
			ad.addElement(new Double(a13));
		} else {
			a13 = getDoubleValue("D00803");
			ad.addElement(new Double(a13));
		}

		// a14
		a14 = getDoubleValue("D00101") + getDoubleValue("D00102");
		ad.addElement(new Double(a14));

		// a15
		ad.addElement(new Double(getDoubleValue("D04301")));
		/*PROFILO SPESA DEL CONTRIBUENTE*/

		// a16
		if (((CodFiscModel) getModel("CodiceFiscale")).isCodFisc()) {
			a16 = (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301")
			+ getDoubleValue("A00401")) / 312.0 + (getDoubleValue("A00501") + getDoubleValue("A00601")
			+ getDoubleValue("A00701") + getDoubleValue("A00801") + getDoubleValue("A00901")
			+ getDoubleValue("A01001") + 1.0);
			ad.addElement(new Double(a16));
		} else {
			a16 = (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301")
			+ getDoubleValue("A00401")) / 312.0 + (getDoubleValue("A00501") + getDoubleValue("A00601")
			+ getDoubleValue("A00801") + getDoubleValue("A00901") + getDoubleValue("A01001")
			+ getDoubleValue("A01101") + getDoubleValue("A01201") + getDoubleValue("A01301"));
			ad.addElement(new Double(a16));
		}
		// a17
		ad.addElement(new Double(getDoubleValue("D02601")));

/*PATRIMONIO*/
		// a18
		double tot = 0.0;
		double nbr = 0.0;
		int nbr_multi = posizione.getNumeroQuadriMultipli();
		// Sums element 5 of every multiple row and counts the rows where it is positive. That
		// count drives the final flag.
		for (int i = 0; i < nbr_multi; i++) {
			tot += Double.valueOf((String) (posizione.getQuadroMultiplo(i, 0).elementAt(5))).doubleValue();
			if (Double.valueOf((String) (posizione.getQuadroMultiplo(i, 0).elementAt(5))).doubleValue() > 0.0) {
				nbr++;
			}
		}
		a18 = tot;
		ad.addElement(new Double(a18));

		// a19
		ad.addElement(new Double(getDoubleValue("D04001")));

		// a20
		if (tot_ric > 0) {
			a24 = getDoubleValue("D00101") * d * 1.85 + getDoubleValue("D00103");
			ad.addElement(new Double(a24));
		} else {
			a24 = getDoubleValue("D00103");
			ad.addElement(new Double(a24));
		}
		// a21
		if (tot_ric > 0) {
			a20 = getDoubleValue("D00301") * d * 0.71 + getDoubleValue("D00303");
			ad.addElement(new Double(a20));
		} else {
			a20 = getDoubleValue("D00303");
			ad.addElement(new Double(a20));
		}
		// a22
		a21 = getDoubleValue("D00701") + getDoubleValue("D00702");
		ad.addElement(new Double(a21));
		// a23
		ad.addElement(new Double(getDoubleValue("D04201")));
		// a24
		a22 = getDoubleValue("D00201") + getDoubleValue("D00202");
		ad.addElement(new Double(a22));
		// a25
		if (nbr >= 2) {
			c17 = 1;
			ad.addElement(new Double(c17));
		} else {
			c17 = 0;
			ad.addElement(new Double(c17));
		}

		return ad;
	}

	/**
	 * Counts the position's municipalities per territorial cluster 1–5, looked up in gentr.txt,
	 * with index 0 holding cluster 1. The result is cached in clustersTerritoriali on the first
	 * call, so later calls return the same array even if the position has changed.
	 */
	public double[] getClustersTerritoriali() {
		if (clustersTerritoriali == null) {
			String comune = "";
			double c1 = 0.0, c2 = 0.0, c3 = 0.0, c4 = 0.0, c5 = 0.0;
			int nbrmulti = posizione.getNumeroQuadriMultipli();
			if (nbrmulti != 0) {
				for (int i = 0; i < nbrmulti; i++) {
					comune = (String) ((posizione.getQuadroMultiplo(i, 0)).elementAt(1));
					// Rows with a blank municipality code are skipped. Cluster numbers outside 1–5
					// are counted in no slot.
					if (comune == "" || comune.trim().equals("")) {
						continue;
					}
					int nBp = CalcoloSet.getClusterTerritoriale("gentr.txt", comune);
					c1 = nBp == 1 ? c1 + 1 : c1;
					c2 = nBp == 2 ? c2 + 1 : c2;
					c3 = nBp == 3 ? c3 + 1 : c3;
					c4 = nBp == 4 ? c4 + 1 : c4;
					c5 = nBp == 5 ? c5 + 1 : c5;
				}
			} else {
				// Without multiple rows, counts instead every CodiceCatastaleModel field whose
				// code is CodiceCatastale and whose value is non-blank.
				Enumeration keys = posizione.getCampi().keys();
				while (keys.hasMoreElements()) {
					GericoModel model = (GericoModel) posizione.getCampi().get(keys.nextElement());
					if (model instanceof CodiceCatastaleModel) {
						if (model.getCode().equals("CodiceCatastale") && !model.getValue().trim().equals("")) {
							int nBp = CalcoloSet.getClusterTerritoriale("gentr.txt", model.getValue());
							c1 = nBp == 1 ? c1 + 1 : c1;
							c2 = nBp == 2 ? c2 + 1 : c2;
							c3 = nBp == 3 ? c3 + 1 : c3;
							c4 = nBp == 4 ? c4 + 1 : c4;
							c5 = nBp == 5 ? c5 + 1 : c5;
						}
					}
				}
			}
			clustersTerritoriali = new double[]{c1, c2, c3, c4, c5};
		}
		return clustersTerritoriali;
	}
	/**
	 * Labels of the five homogeneous groups. The array index is the group number.
	 */
	public String[] getDescrizioniGruppiOmogenei() {

		String descGruppo0 =
			"Imprese di piccole dimensioni pluri specializzate";
		String descGruppo1 =
			"Imprese di dimensioni molto grandi operanti nell'ambito della contabilita' e delle dichiarazioni";
		String descGruppo2 =
			"Imprese medio-grandi che operano nell'ambito della consulenza per la redazione di bilanci e della consulenza fiscale";
		String descGruppo3 =
			"Imprese che svolgono l'attivita' di contabilita' ordinaria per societa' di capitali";
		String descGruppo4 =
			"Imprese di piccole dimensioni che svolgono attivita' di contabilita' semplificata per imprenditori individuali";
		return new String[] {
			descGruppo0,
			descGruppo1,
			descGruppo2,
			descGruppo3,
			descGruppo4 };
	}
	/**
	 * Returns 15 regression values in a fixed order. Each named value is also written into its
	 * model and registered with addRegr. The whole body sits in one try, so on an exception the
	 * error is logged and the vector is returned holding only the items added before it, and
	 * impostaTerrPonderata is not reached.
	 */
	public Vector getRegressione() throws Exception {
		Vector regressione = new Vector();
		double c18 = 0.0;
		double c3 = 0.0, c4 = 0.0, c19 = 0.0;
		double x1 = 0.0, x2 = 0.0, x5 = 0.0, x6 = 0.0, x7 = 0.0, x8 = 0.0, x9 = 0.0, x10 = 0.0, f60 = 0.0;
		try {
		/**Regressione*/
		// x3
		int nbrmulti = posizione.getNumeroQuadriMultipli();
		// c18 counts the rows with a positive element 5, the same count that getAD keeps in nbr.
		// It is the divisor of the territorial weightings below.
		for (int i = 0; i < nbrmulti; i++) {
			c3 += Double.valueOf((String) (posizione.getQuadroMultiplo(i, 0).elementAt(3)))
				.doubleValue();
			c4 += Double.valueOf((String) (posizione.getQuadroMultiplo(i, 0).elementAt(4)))
				.doubleValue();
			if (Double.valueOf((String) (posizione.getQuadroMultiplo(i, 0).elementAt(5)))
				.doubleValue() > 0) {
				c18++;
			}
		}
		c19 = c3 + c4;

		double values[] = abbattimenti();
		// Uses the third deduction from abbattimenti. x3 is clamped at zero both in the vector and
		// in CvProd, and x8 builds on the clamped value.
		double x3 = getDoubleValue("F00101") + getDoubleValue("F00901") + values[2] - getDoubleValue("F00501");
		regressione.addElement(new Double(max(x3, 0.0)));
		setValueInGericoModel("CvProd", max(x3, 0.0));		
		addRegr(getModel("CvProd"));		
		x8 = max(x3, 0.0) + getDoubleValue("F01301");
		regressione.addElement(new Double(x8));
		setValueInGericoModel("CvProdSp", x8);		
		addRegr(getModel("CvProdSp"));		
		// x9
		x9 = getDoubleValue("F01301");
		regressione.addElement(new Double(x9));
		setValueInGericoModel("SpeseAcqSer", x9);		
		addRegr(getModel("SpeseAcqSer"));		

		// x10
		x10 = values[1];
		regressione.addElement(new Double(x10));
		setValueInGericoModel("SpeseLavDip", x10);		
		addRegr(getModel("SpeseLavDip"));		

		// x7
		if (getDoubleValue("A01101") == 0.0) {
			x7 = getDoubleValue("A00701") + getDoubleValue("A00901");
		} else {
			x7 = getDoubleValue("A00701") + getDoubleValue("A00901") + getDoubleValue("A01101")
				- 1.0;
		}
		regressione.addElement(new Double(x7));
		setValueInGericoModel("SociFam", x7);		
		addRegr(getModel("SociFam"));		

		// x2
		x2 = 0.0;
		// Square root of the first deduction. The Beni model receives the deduction itself, and x1
		// receives its power 0.6. Both x1 and x2 stay zero when the deduction is not positive.
		if (values[0] > 0.0)
			x2 = Math.sqrt(values[0]);
		regressione.addElement(new Double(x2));
		setValueInGericoModel("Beni", values[0]);		
		addRegr(getModel("Beni"));		

		// x1
		x1 = 0.0;
		if (values[0] > 0.0)
			x1 = Math.pow(values[0], 0.6);
		regressione.addElement(new Double(x1));

		// x2a
		double x1a = 0.0;
		// Territorial weighting. With no rows having a positive element 5 but some municipality in
		// cluster 2 or 5, x1 is taken whole. With such rows, x1 is scaled by (cluster 2 count +
		// cluster 5 count) / c18, e.g. 10 · (1 + 1) / 4 = 5. Otherwise the result is 0.
		if (c18 == 0.0
			&& (getClustersTerritoriali()[1] != 0
				|| getClustersTerritoriali()[4] != 0)) {
			x1a = x1;
		} else {
			if (c18 > 0.0) {
				x1a = (x1 * (getClustersTerritoriali()[1] + getClustersTerritoriali()[4]))
					/ c18;
			}
		}
		regressione.addElement(new Double(x1a));
		f60 = getDoubleValue("D00101") + getDoubleValue("D00102");
		regressione.addElement(new Double(f60));
		setValueInGericoModel("ContOrd", f60);		
		addRegr(getModel("ContOrd"));		

		// x5
		x5 = getDoubleValue("D00901") + getDoubleValue("D00902");
		regressione.addElement(new Double(x5));
		setValueInGericoModel("Mod770", x5);		
		addRegr(getModel("Mod770"));		

		// x6
		x6 = getDoubleValue("D00701") + getDoubleValue("D00702") + getDoubleValue("D00801")
			+ getDoubleValue("D00802");
		regressione.addElement(new Double(x6));
		setValueInGericoModel("ModUnico", x6);		
		addRegr(getModel("ModUnico"));		

		// x7
		x7 = getDoubleValue("D01001") + getDoubleValue("D01002");
		regressione.addElement(new Double(x7));
		setValueInGericoModel("ModIva", x7);		
		addRegr(getModel("ModIva"));		

		// x8
		x8 = getDoubleValue("D00301") + getDoubleValue("D00302");
		regressione.addElement(new Double(x8));
		setValueInGericoModel("ConRedBil", x8);		
		addRegr(getModel("ConRedBil"));		

		// x9
		x9 = getDoubleValue("D00702") + getDoubleValue("D00802");
		regressione.addElement(new Double(x9));
		setValueInGericoModel("ModUnicoEq", x9);		
		addRegr(getModel("ModUnicoEq"));		
		
		
		// x10
		x10 = 0.0;
		// Applies the same territorial weighting as x1a, this time to the square-root value x2.
		if (c18 == 0.0
			&& (getClustersTerritoriali()[1] != 0
				|| getClustersTerritoriali()[4] != 0)) {
			x10 = x2;
		} else {
			if (c18 > 0.0) {
				x10 = (x2 * (getClustersTerritoriali()[1] + getClustersTerritoriali()[4]))
					/ c18;
			}
		}
		regressione.addElement(new Double(x10));
		impostaTerrPonderata();
		}catch(Exception e){
			MetodiUtili.logEccezioni(e);
		}
		return regressione;
	}
	
}
