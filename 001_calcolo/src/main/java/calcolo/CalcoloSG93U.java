/*
 * Builds, for one Posizione, indicator and regression inputs from coded fields and from the
 * numeric elements of the multiple rows. getAD returns 18 values in fixed positions.
 * getRegressione returns either 6 or 11 values, depending on the inherited tipoReddito, and also
 * stores each named value in its model and passes that model to addRegr.
 * getDescrizioniGruppiOmogenei returns eight group labels indexed by group number. getAD logs and
 * rethrows failures, while getRegressione logs them and returns whatever it had built.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSG93U extends Calcolo {
	public CalcoloSG93U(Posizione posizione) {
		super(posizione);
	}
	
	public Vector getAD() throws Exception {
		Vector ad = new Vector();
		// On any exception the error is logged and rethrown to the caller.
		try {
			/**PROFILO SPESA DEL CONTRIBUENTE*/
			int nbrmulti = 0;
			double a11 = 0.0, a12 = 0.0, a13 = 0.0;
			nbrmulti = posizione.getNumeroQuadriMultipli();
			// Sums elements 3, 4 and 1 of every multiple row. All three are parsed as numbers, so
			// a non-numeric entry throws and is rethrown below.
			for (int i = 0; i < nbrmulti; i++) {
				a11 += Double.valueOf((String) (posizione.getQuadroMultiplo(i, 0).elementAt(3)))
					.doubleValue();
				a12 += Double.valueOf((String) (posizione.getQuadroMultiplo(i, 0).elementAt(4)))
					.doubleValue();
				a13 += Double.valueOf((String) (posizione.getQuadroMultiplo(i, 0).elementAt(1)))
					.doubleValue();
			}
			// a10
			ad.addElement(new Double(a11));
	
			// a11
			ad.addElement(new Double(a12));
	
			// a12
			ad.addElement(new Double(a13));
	
			// a14
			if (nbrmulti > 0) {
				ad.addElement(new Double(getDoubleValue("B00701")));
			} else {
				ad.addElement(new Double(0.0));
			}
	
			// a13
			double a05;
	
			// Chooses between two formulas by the kind of fiscal code. The first adds 1.0. The
			// second adds A00802 as a percentage, e.g. 50 becomes 0.5.
			if (((CodFiscModel) posizione.getCampo("CodiceFiscale")).isCodFisc()) {
				a05 = getDoubleValue("A00601") + getDoubleValue("A00701") + getDoubleValue("A00901")
				+ getDoubleValue("A01001") + getDoubleValue("A01101") + getDoubleValue("A01201") + 1.0;
			} else {
				a05 = getDoubleValue("A00601") + getDoubleValue("A00701") + getDoubleValue("A01001")
				+ getDoubleValue("A01101") + getDoubleValue("A01201") + getDoubleValue("A01301")
				+ getDoubleValue("A01401") + getDoubleValue("A01501")
				+ getDoubleValue("A00802") / 100.0;
			}
			ad.addElement(new Double(a05));
	
			// a04
			double a04;
	
			a04 = getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301")
			+ getDoubleValue("A00401") + getDoubleValue("A00501");
			ad.addElement(new Double(a04));
	
	
			/**REDDITO*/
	
			ad.addElement(new Double(getDoubleValue("D00102")));
	
			ad.addElement(new Double(getDoubleValue("D00202")));
	
			ad.addElement(new Double(getDoubleValue("D00402")));
	
			ad.addElement(new Double(getDoubleValue("D00602")));
	
			ad.addElement(new Double(getDoubleValue("D01402")));
	
			/**ATTIVITÀ*/
	
			// a21
			ad.addElement(new Double(getDoubleValue("D03101")));
	
			// a22
			ad.addElement(new Double(getDoubleValue("D03201")));
	
			// a23
			ad.addElement(new Double(getDoubleValue("D03301")));
	
			// a24
			ad.addElement(new Double(getDoubleValue("D03401")));
	
			// a25
			ad.addElement(new Double(getDoubleValue("D03701")));
	
			// a26
			ad.addElement(new Double(getDoubleValue("D03801")));
	
			// a27
			ad.addElement(new Double(getDoubleValue("D05101")));
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
			throw e;
		}
		return ad;
	}
	public String[] getDescrizioniGruppiOmogenei() {
		String descGruppo0 =
			"Studi specializzati nel design e styling di calzature";
		String descGruppo1 =
			"Studi non specializzati di piccole dimensioni";
		String descGruppo2 =
			"Studi non specializzati di grandi dimensioni";
		String descGruppo3 =
			"Studi specializzati nel design di interni";
		String descGruppo4 =
			"Studi di piccole dimensioni specializzati nel design e styling di capi di abbigliamento";
		String descGruppo5 =
			"Studi specializzati nel design e styling di mobili";
		String descGruppo6 =
			"Studi di grandi specializzati nel design e styling di capi di abbigliamento";
		String descGruppo7 =
			"Studi specializzati nel design e styling di tessuti";
	
		return new String[] {
			descGruppo0,
			descGruppo1,
			descGruppo2,
			descGruppo3,
			descGruppo4,
			descGruppo5,
			descGruppo6,
			descGruppo7};
	}
	/**
	 * When tipoReddito is 2.0, six values built from G codes are returned; otherwise eleven are
	 * built from F, A and D codes. In both cases a failure is logged and the vector is returned
	 * with only what was added before it.
	 */
	public Vector getRegressione() throws Exception {
		Vector regressione = new Vector();
		try {
		if (tipoReddito == 2.0) {
			// x2
			double x2 = getDoubleValue("G00101") - getDoubleValue("X00201")
			- 0.5 * getDoubleValue("X00101");
			double x1 = 0.0;
			// Only the square root goes into the vector. BeniProf receives x2 itself, even when it
			// is negative.
			if (x2 > 0.0) {
				x1 = Math.sqrt(x2);
			}
			regressione.addElement(new Double(x1));
			setValueInGericoModel("BeniProf", x2);		
			addRegr(getModel("BeniProf"));		

			// x4
			double x4 = getDoubleValue("G00201") + getDoubleValue("G00301") + getDoubleValue("G00401");
			regressione.addElement(new Double(x4));
			setValueInGericoModel("SpLavDipColComp", x4);		
			addRegr(getModel("SpLavDipColComp"));		

			// x5
			double x5 = getDoubleValue("G00201") + getDoubleValue("G00301")
			+ getDoubleValue("G00401") + getDoubleValue("G00501") + getDoubleValue("G00601");
			regressione.addElement(new Double(x5));
			setValueInGericoModel("SpLavDipColCompConAltreSp", x5);		
			addRegr(getModel("SpLavDipColCompConAltreSp"));		

			// x6
			double x6 = getDoubleValue("G00501") + getDoubleValue("G00601");
			regressione.addElement(new Double(x6));
			setValueInGericoModel("ConsAltreSpese", x6);		
			addRegr(getModel("ConsAltreSpese"));		

			//x7
			double x7 = getDoubleValue("G00501");
			regressione.addElement(new Double(x7));
			setValueInGericoModel("Consumi", x7);		
			addRegr(getModel("Consumi"));		

			//x8
			double x8 = getDoubleValue("G00601");
			regressione.addElement(new Double(x8));
			setValueInGericoModel("AltreSpese", x8);		
			addRegr(getModel("AltreSpese"));		
		} else {

			/**Regressione*/

			// x3
			double x3 = getDoubleValue("F00101") + getDoubleValue("F00901")
			+ getDoubleValue("F01001") - getDoubleValue("F00501")
			+ getDoubleValue("F01301") < 0.0
			? 0.0
			: getDoubleValue("F00101") + getDoubleValue("F00901")
			+ getDoubleValue("F01001") - getDoubleValue("F00501")
			+ getDoubleValue("F01301");
			regressione.addElement(new Double(x3));
			setValueInGericoModel("CvProdSp", x3);		
			addRegr(getModel("CvProdSp"));		

			// x2
			double x2 = getDoubleValue("F01101")
			- getDoubleValue("X00201") - 0.5 * getDoubleValue("X00101");
			double x1 = 0.0;
			if (x2 > 0.0)
				x1 = Math.sqrt(x2);
			regressione.addElement(new Double(x1));
			setValueInGericoModel("Beni", x2);		
			addRegr(getModel("Beni"));		

			// Three more powers of the same x2 (0.6, 0.7 and 0.8), each 0 when x2 is not positive.
			double x2a = 0.0;
			if (x2 > 0.0)
				x2a = Math.pow(x2, 0.6);
			regressione.addElement(new Double(x2a));

			double x2b = 0.0;
			if (x2 > 0.0)
				x2b = Math.pow(x2, 0.7);
			regressione.addElement(new Double(x2b));

			double x2c = 0.0;
			if (x2 > 0.0)
				x2c = Math.pow(x2, 0.8);
			regressione.addElement(new Double(x2c));

			// x4
			double x4 =
				getDoubleValue("A01301") == 0.0
			? getDoubleValue("A01101")
			: getDoubleValue("A01101") + (getDoubleValue("A01301") - 1.0);
			regressione.addElement(new Double(x4));
			setValueInGericoModel("SociAss", x4);		
			addRegr(getModel("SociAss"));		

			// x5
			double x5 = getDoubleValue("A00901");
			regressione.addElement(new Double(x5));
			setValueInGericoModel("CollFam", x5);		
			addRegr(getModel("CollFam"));		

			// x7
			double x7 =
				getDoubleValue("F00101")
			+ getDoubleValue("F00901")
			+ getDoubleValue("F01001")
			- getDoubleValue("F00501")
			+ getDoubleValue("F01301")
			< 0.0
			? getDoubleValue("F01201")
			: getDoubleValue("F00101")
			+ getDoubleValue("F00901")
			+ getDoubleValue("F01001")
			- getDoubleValue("F00501")
			+ getDoubleValue("F01201")
			+ getDoubleValue("F01301");
			regressione.addElement(new Double(x7));
			setValueInGericoModel("CvProdSerDip", x7);		
			addRegr(getModel("CvProdSerDip"));		

			/**Spesa*/
	
			// x8
			double x8 = getDoubleValue("F01201");
			regressione.addElement(new Double(x8));
			setValueInGericoModel("SpeseLavDip", x8);		
			addRegr(getModel("SpeseLavDip"));		

			// x9
			double x9 = getDoubleValue("D03201");
			regressione.addElement(new Double(x9));
			setValueInGericoModel("SpPub", x9);		
			addRegr(getModel("SpPub"));		

			// Last element of this branch. Like x9, it is copied straight from a D code.
			double x10 = getDoubleValue("D03501");
			regressione.addElement(new Double(x10));
			setValueInGericoModel("Costi", x10);		
			addRegr(getModel("Costi"));		
		}
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return regressione;
	}

}
