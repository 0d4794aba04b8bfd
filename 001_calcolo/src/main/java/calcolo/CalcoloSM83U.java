/*
 * Turns one Posizione's declared values into ordered, unlabeled lists of numbers. getAD gathers
 * staff values, per-form column totals and a run of D fields. getRegressione derives cv, cost and
 * staff values, cv bracket splits and percentage shares. Both read through the inherited
 * getDoubleValue and posizione and build a new Vector on each call, so a caller can tell values
 * apart only by position. getRegressione also stores selected values with setValueInGericoModel
 * and passes each matching model to addRegr.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Class per il ricalcolo dei gruppi omogenei
 */
public class CalcoloSM83U extends Calcolo {

	public CalcoloSM83U(Posizione campione) {
		super(campione);
	}

	/**
	 * @return java.util.Vector
	 */
	public Vector getAD() {
		// The catch only logs, so a failure returns only the elements added before it: a bad
		// multiple-form cell leaves just the first two.
		Vector vector = new Vector();
		try {
			double val = 0;
			// Element 1 is the plain sum of A00101 through A00401.
			double d01101 = getDoubleValue("A00101")
					+ getDoubleValue("A00201") + getDoubleValue("A00301")
					+ getDoubleValue("A00401");
			vector.addElement(new Double(d01101));
			// Element 2 depends on the CodiceFiscale model. When isCodFisc is true it is A00701 +
			// A00501 + A00901. Otherwise it is A00501 + A00901 + A01301, plus A01101 less one when
			// A01101 is positive. Example for the second case: A01101 = 3 and A00501 = 1 with the
			// rest 0 gives 3, while A01101 = 0 gives 1.
			if (((CodFiscModel) getModel("CodiceFiscale")).isCodFisc())
				d01101 = getDoubleValue("A00701")
						+ getDoubleValue("A00501") + getDoubleValue("A00901");
			else
				d01101 = getDoubleValue("A01101") > 0 ? getDoubleValue("A01101") - 1
						+ getDoubleValue("A00501")
						+ getDoubleValue("A00901")
						+ getDoubleValue("A01301")
						: getDoubleValue("A00501") + getDoubleValue("A00901")
								+ getDoubleValue("A01301");
			vector.addElement(new Double(d01101));
			double totA = 0;
			double totB = 0;
			double totC = 0;
			double totD = 0;
			double totE = 0;
			// Only the first row (index 0) of each multiple form is read, and its cells 2, 3, 5, 6
			// and 8 are parsed as Strings and summed across forms. A null, blank or non-numeric
			// cell throws and ends the method. With no forms all five totals stay 0.
			int numQuadri = posizione.getNumeroQuadriMultipli();
			for (int i = 0; i < numQuadri; i++) {
				totA += Double.valueOf(
						(String) posizione.getQuadroMultiplo(i, 0).elementAt(2))
						.doubleValue();
				totB += Double.valueOf(
						(String) posizione.getQuadroMultiplo(i, 0).elementAt(3))
						.doubleValue();
				totC += Double.valueOf(
						(String) posizione.getQuadroMultiplo(i, 0).elementAt(5))
						.doubleValue();
				totD += Double.valueOf(
						(String) posizione.getQuadroMultiplo(i, 0).elementAt(6))
						.doubleValue();
				totE += Double.valueOf(
						(String) posizione.getQuadroMultiplo(i, 0).elementAt(8))
						.doubleValue();
			}
			vector.addElement(new Double(totA));
			vector.addElement(new Double(totB));
			vector.addElement(new Double(totC));
			vector.addElement(new Double(totD));
			vector.addElement(new Double(totE));
			// The remaining 22 elements are copied straight from D fields in this fixed order, for
			// 29 elements when nothing fails.
			vector.addElement(new Double(getDoubleValue("D00501")));
			vector.addElement(new Double(getDoubleValue("D00801")));
			vector.addElement(new Double(getDoubleValue("D00901")));
			vector.addElement(new Double(getDoubleValue("D01101")));
			vector.addElement(new Double(getDoubleValue("D01201")));
			vector.addElement(new Double(getDoubleValue("D01301")));
			vector.addElement(new Double(getDoubleValue("D01601")));
			vector.addElement(new Double(getDoubleValue("D01901")));
			vector.addElement(new Double(getDoubleValue("D02001")));
			vector.addElement(new Double(getDoubleValue("D02901")));
			vector.addElement(new Double(getDoubleValue("D03001")));
			vector.addElement(new Double(getDoubleValue("D03101")));
			vector.addElement(new Double(getDoubleValue("D03201")));
			vector.addElement(new Double(getDoubleValue("D03701")));
			vector.addElement(new Double(getDoubleValue("D04001")));
			vector.addElement(new Double(getDoubleValue("D04201")));
			vector.addElement(new Double(getDoubleValue("D04301")));
			vector.addElement(new Double(getDoubleValue("D04401")));
			vector.addElement(new Double(getDoubleValue("D04501")));
			vector.addElement(new Double(getDoubleValue("D04601")));
			vector.addElement(new Double(getDoubleValue("D07103")));
			vector.addElement(new Double(getDoubleValue("D07203")));
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return vector;
	}

	/**
	 * @return String[]
	 */
	public String[] getDescrizioniGruppiOmogenei() {
		// Returns a new array of eleven descriptions on every call.
		return new String[] {
				"Grossisti specializzati nel settore delle materie plastiche e della gomma",
				"Grossisti di grandi dimensioni specializzati nel settore tessile e conciario",
				"Grossisti specializzati nel settore dei prodotti vernicianti",
				"Grossisti specializzati nel settore tessile e conciario",
				"Grossisti specializzati nel settore della chimica di base",
				"Grossisti di grandi dimensioni che operano prevalentemente nel settore agricolo e del giardinaggio",
				"Grossisti despecializzati",
				"Grossisti specializzati nel settore dell'antinquinamento e trattamento delle acque",
				"Grossisti specializzati nel settore della detergenza",
				"Grossisti specializzati nel settore agricolo e del giardinaggio",
				"Grossisti specializzati nel settore dei reagenti e/o strumentazione per ricerca e diagnostica" };
	}

	/**
	 * @return java.util.Vector
	 */
	public Vector getRegressione() {
		Vector vector = new Vector();
		try {
			// cv is F00101 + F00901 - F00501 passed through max with 0. Example: 500000 + 20000 -
			// 40000 = 480000. It feeds the bracket splits and percentage shares below.
			double cv = max(getDoubleValue("F00101")
					+ getDoubleValue("F00901") - getDoubleValue("F00501"), 0);
			vector.addElement(new Double(cv));
			// The value is stored under the model name before getModel fetches that model for
			// addRegr. The same set-then-add pair repeats for every registered element.
			setValueInGericoModel("Cv", cv);
			addRegr(getModel("Cv")); // 1

			double val = getDoubleValue("F01001") + getDoubleValue("F01301");
			vector.addElement(new Double(val));
			setValueInGericoModel("CostoProdServSpesAcquServ", val);
			addRegr(getModel("CostoProdServSpesAcquServ")); // 2

			val = getDoubleValue("F01101");
			vector.addElement(new Double(val));
			setValueInGericoModel("Beni", val);
			addRegr(getModel("Beni")); // 3

			val = getDoubleValue("F01201") + getDoubleValue("X00201")
					- getDoubleValue("X00101");
			vector.addElement(new Double(val));
			setValueInGericoModel("SpeseLavDip", val);
			addRegr(getModel("SpeseLavDip")); // 4

			// A01101 less one joins the staff value only when A01101 is non-zero. Example: A00701
			// = 1, A00901 = 0, A01101 = 2 gives 2, and with A01101 = 0 it gives 1.
			if (getDoubleValue("A01101") == 0)
				val = getDoubleValue("A00701") + getDoubleValue("A00901");
			else
				val = getDoubleValue("A00701") + getDoubleValue("A00901")
						+ getDoubleValue("A01101") - 1;
			vector.addElement(new Double(val));
			setValueInGericoModel("SociPrevAssoPrevCollFami", val);
			addRegr(getModel("SociPrevAssoPrevCollFami")); // 5

			// Elements 6 to 14 pair cv with fixed thresholds and go into the vector only; they are
			// never stored or passed to addRegr. With cv = 480000 they are 100000, 230000, 250000,
			// 300000, 180000, 330000, 480000, 480000 and 480000.
			val = min(100000, cv);
			vector.addElement(new Double(val)); // 6
			val = min(230000, cv);
			vector.addElement(new Double(val)); // 7
			val = max(0, cv - 230000);
			vector.addElement(new Double(val)); // 8
			val = min(300000, cv);
			vector.addElement(new Double(val)); // 9
			val = max(0, cv - 300000);
			vector.addElement(new Double(val)); // 10
			val = min(330000, cv);
			vector.addElement(new Double(val)); // 11
			val = min(650000, cv);
			vector.addElement(new Double(val)); // 12
			val = min(700000, cv);
			vector.addElement(new Double(val)); // 13
			val = min(970000, cv);
			vector.addElement(new Double(val)); // 14

			double totE = 0, totF = 0;
			// Sums cells 5 and 6 of each form's first row, the same cells getAD reports as its
			// fifth and sixth elements. A parse failure here stops the method before elements 15
			// to 19.
			int numQuadri = posizione.getNumeroQuadriMultipli();
			for (int i = 0; i < numQuadri; i++) {
				totE += Double.valueOf(
						(String) posizione.getQuadroMultiplo(i, 0).elementAt(5))
						.doubleValue();
				totF += Double.valueOf(
						(String) posizione.getQuadroMultiplo(i, 0).elementAt(6))
						.doubleValue();
			}
			val = totE + totF;
			vector.addElement(new Double(val));
			setValueInGericoModel("LocLabAnaLocDestProdMisc", val);
			addRegr(getModel("LocLabAnaLocDestProdMisc")); // 15

			// Elements 16 to 19 read D fields as percentages of cv. Example: cv = 480000 with
			// D00601 = 25 gives 120000.
			val = cv * getDoubleValue("D00601") / 100;
			vector.addElement(new Double(val));
			setValueInGericoModel("CvProdChiSpec", val);
			addRegr(getModel("CvProdChiSpec")); // 16
			val = cv * getDoubleValue("D02001") / 100;
			vector.addElement(new Double(val));
			setValueInGericoModel("CvProdAgrFertAnti", val);
			addRegr(getModel("CvProdAgrFertAnti")); //17
			val = cv * getDoubleValue("D03301") / 100;
			vector.addElement(new Double(val));
			setValueInGericoModel("CvZoo", val);
			addRegr(getModel("CvZoo")); // 18
			val = cv * getDoubleValue("D05601") / 100;
			vector.addElement(new Double(val));
			setValueInGericoModel("CvRicProdMisc", val);
			addRegr(getModel("CvRicProdMisc")); // 19
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return vector;
	}
}
