/*
 * Computes, for one Posizione via the inherited Calcolo helpers, an ordered Vector of AD values,
 * five group descriptions and an ordered Vector of regression values. getRegressione sets
 * clusterGen from the B00201 lookup first, because the cluster columns read it. Each regression
 * value is appended and stored in a named model that is handed to addRegr. Element positions
 * follow block order only.
 */
package calcolo;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSM21D extends Calcolo {

	public CalcoloSM21D(Posizione posizione) {
		super(posizione);
	}
	
	/**
	 * Calcola i data items di AD. Usa i dataItems di input ed imposta quelli
	 * di output
	 */
	public Vector getAD() throws Exception {

		// Nineteen values are appended; moving a block changes the index of every later value.
		Vector vec = new Vector();
		double result;

		// CALCOLA I DATA ITEMS DI AD

		// A00101
		result = getDoubleValue("A00101") + getDoubleValue("A00201")
				+ getDoubleValue("A00301") + getDoubleValue("A00401");
		vec.addElement(new Double(result));

		// B00601
		result = getDoubleValue("B00601");
		vec.addElement(new Double(result));

		// B00501
		result = getDoubleValue("B00501") + getDoubleValue("B00701");
		vec.addElement(new Double(result));

		// B00801
		result = getDoubleValue("B00801");
		vec.addElement(new Double(result));

		// B01201
		if ((getDoubleValue("B01201") == 2) || (getDoubleValue("B01201") == 3)
				|| (getDoubleValue("B01201") == 4)) {
			result = 1;
		} else {
			result = 0;
		}
		vec.addElement(new Double(result));

		// B01201
		if (getDoubleValue("B01201") == 1) {
			result = 1;
		} else {
			result = 0;
		}
		vec.addElement(new Double(result));

		// D07301
		result = getDoubleValue("D07301");
		vec.addElement(new Double(result));

		// D00201
		result = getDoubleValue("D00201");
		vec.addElement(new Double(result));

		// D00601
		result = getDoubleValue("D00601");
		vec.addElement(new Double(result));

		// D00701
		result = getDoubleValue("D00701");
		vec.addElement(new Double(result));

		// D03101
		result = getDoubleValue("D03101");
		vec.addElement(new Double(result));

		// D03401
		result = getDoubleValue("D03401");
		vec.addElement(new Double(result));

		// D04201
		if (getDoubleValue("D04201") == 1) {
			result = 1.0;
		} else {
			result = 0.0;
		}
		vec.addElement(new Double(result));

		// D04301
		result = getDoubleValue("D04301");
		vec.addElement(new Double(result));

		// D05001
		result = getDoubleValue("D05001");
		vec.addElement(new Double(result));

		// D05301
		result = getDoubleValue("D05301");
		vec.addElement(new Double(result));

		// E00201
		result = getDoubleValue("E00201");
		vec.addElement(new Double(result));

		// E00801
		result = getDoubleValue("E00801");
		vec.addElement(new Double(result));

		// E00302
		result = getDoubleValue("E00302") + getDoubleValue("E00402");
		vec.addElement(new Double(result));

		return vec;

	}

	/**
	 * Ritorna i nomi delle descrizioni dei gruppi omogenei
	 */
	public String[] getDescrizioniGruppiOmogenei() {
		// A fresh array of five descriptions is returned on each call.
		String descr[] = {
				"Grossisti di grandi dimensioni",
				"Grossisti tradizionali di medie dimensioni, che operano al di fuori di strutture organizzate",
				"Grossisti che operano all'interno di strutture organizzate (mercati generali e centri commerciali)",
				"Grossisti in tentata vendita",
				"Grossisti con presenza di dettaglio" };
		return descr;

	}

	public Vector getRegressione() throws Exception {

		Vector vec = new Vector();
		double result;
		double rslt1;

		// clusterGen is inherited; it is replaced here on every call and must precede the cluster
		// columns.
		clusterGen = CalcoloSet.getClusterProvincia("sm21ter.txt",getValue("B00201"));
		setValueInGericoModel ("ClusterGenerale" , clusterGen );
		addTerr(getModel("ClusterGenerale"));

		result = getDoubleValue("F01001") + getDoubleValue("F01301");
		vec.addElement(new Double(result));
		setValueInGericoModel("SerProd", result);
		addRegr(getModel("SerProd"));

		result = getDoubleValue("F01201") - getDoubleValue("X00101")
				+ getDoubleValue("X00201");
		vec.addElement(new Double(result));
		setValueInGericoModel("SpeseLavDip", result);
		addRegr(getModel("SpeseLavDip"));

		result = getDoubleValue("F01101");
		vec.addElement(new Double(result));
		setValueInGericoModel("Beni", result);
		addRegr(getModel("Beni"));

		// Cv is F00101 + F00901 - F00501, clamped at 0.0, e.g. 100 + 20 - 150 gives 0.0.
		result = getDoubleValue("F00101") + getDoubleValue("F00901")
				- getDoubleValue("F00501");
		result = max(result, 0.0);
		vec.addElement(new Double(result));
		setValueInGericoModel("Cv", result);
		addRegr(getModel("Cv"));

		// Appended only to the Vector; Cv values below 1 are passed as 1.0.
		rslt1 = log10(max(1.0, result));
		vec.addElement(new Double(rslt1));

		// For clusterGen = 2, only column two holds Cv; for 1 or 4, column seven holds it too. Any
		// other value leaves all seven at 0.0.
		if (clusterGen == 1)
			vec.addElement(new Double(result));
		else
			vec.addElement(new Double(0.0));
		if (clusterGen == 2)
			vec.addElement(new Double(result));
		else
			vec.addElement(new Double(0.0));
		if (clusterGen == 3)
			vec.addElement(new Double(result));
		else
			vec.addElement(new Double(0.0));
		if (clusterGen == 4)
			vec.addElement(new Double(result));
		else
			vec.addElement(new Double(0.0));
		if (clusterGen == 5)
			vec.addElement(new Double(result));
		else
			vec.addElement(new Double(0.0));
		if (clusterGen == 6)
			vec.addElement(new Double(result));
		else
			vec.addElement(new Double(0.0));
		if ((clusterGen == 1) || (clusterGen == 4))
			vec.addElement(new Double(result));
		else
			vec.addElement(new Double(0.0));

		// With A01101 = 0, SociFam is A00701 + A00901; otherwise A01101 - 1 is added, e.g. 1 + 2 +
		// (3 - 1) = 5. The int cast truncates the value stored in the model.
		if (getDoubleValue("A01101") == 0) {
			rslt1 = getDoubleValue("A00701") + getDoubleValue("A00901");
		} else {
			rslt1 = getDoubleValue("A00701") + getDoubleValue("A00901") - 1
					+ getDoubleValue("A01101");
		}
		vec.addElement(new Double(rslt1));
		setValueInGericoModel("SociFam", (int) rslt1);
		addRegr(getModel("SociFam"));

		return vec;
	}

}
