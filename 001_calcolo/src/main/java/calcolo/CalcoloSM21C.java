/*
 * Produces, through the inherited Calcolo helpers, an ordered Vector of AD values, six fixed group
 * descriptions and an ordered Vector of regression values for one Posizione. getRegressione must
 * set clusterGen from the B00201 lookup before the cluster columns read it. Each regression value
 * is both appended and written into a named model, which is then passed to addRegr. Indexes in
 * both Vectors depend only on the order of the append blocks.
 */
package calcolo;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSM21C extends Calcolo {

	public CalcoloSM21C(Posizione posizione) {
		super(posizione);
	}
	
	/**
	 * Calcola i data items di AD. Usa i dataItems di input ed imposta quelli
	 * di output
	 */
	public Vector getAD() throws Exception {

		// Twenty-three values are appended, and each position is fixed by block order alone.
		Vector vec = new Vector();
		double result;

		// CALCOLA I DATA ITEMS DI AD

		// A00101
		result = getDoubleValue("A00101") + getDoubleValue("A00201")
				+ getDoubleValue("A00301") + getDoubleValue("A00401");
		vec.addElement(new Double(result));

		// B00501
		result = getDoubleValue("B00501") + getDoubleValue("B00701");
		vec.addElement(new Double(result));

		// B00801
		result = getDoubleValue("B00801");
		vec.addElement(new Double(result));

		// B01501
		result = getDoubleValue("B01501");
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

		// D06802
		result = getDoubleValue("D06802") + getDoubleValue("D06902")
				+ getDoubleValue("D07102") + getDoubleValue("D07202");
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

		// D01601
		result = getDoubleValue("D01601") + getDoubleValue("D02301");
		vec.addElement(new Double(result));

		// D02701
		result = getDoubleValue("D02701");
		vec.addElement(new Double(result));

		// D03401
		result = getDoubleValue("D03401");
		vec.addElement(new Double(result));

		// D03901
		result = getDoubleValue("D03901");
		vec.addElement(new Double(result));

		// D04201
		if (getDoubleValue("D04201") == 1) {
			result = 1;
		} else {
			result = 0;
		}
		vec.addElement(new Double(result));

		// D04301
		result = getDoubleValue("D04301");
		vec.addElement(new Double(result));

		// D04501
		result = getDoubleValue("D04501");
		vec.addElement(new Double(result));

		// D05001
		result = getDoubleValue("D05001");
		vec.addElement(new Double(result));

		// D05301
		result = getDoubleValue("D05301");
		vec.addElement(new Double(result));

		// D05401
		result = getDoubleValue("D05401");
		vec.addElement(new Double(result));

		// D05901
		result = getDoubleValue("D05901") + getDoubleValue("D06001")
				+ getDoubleValue("D06101") + getDoubleValue("D06201");
		vec.addElement(new Double(result));

		// D06601
		result = getDoubleValue("D06601");
		vec.addElement(new Double(result));

		// E00302
		result = getDoubleValue("E00302") + getDoubleValue("E00402");
		vec.addElement(new Double(result));

		return vec;

	}

	/**
	 * Ritorna la descrizione dei gruppi omogenei
	 */
	public String[] getDescrizioniGruppiOmogenei() {
		// Six descriptions, rebuilt on each call so changes by a caller do not carry over.
		String descr[] = {
				"Grossisti tradizionali di medie dimensioni che operano al di fuori di strutture organizzate",
				"Grossisti che operano secondo lo schema della tentata vendita",
				"Grossisti medio-piccoli specializzati nel pesce surgelato e conservato",
				"Grossisti che operano all'interno di strutture organizzate (mercati generali e centri commerciali)",
				"Grossisti dotati di grandi strutture",
				"Grossisti con dettaglio" };
		return descr;
	}

	public Vector getRegressione() throws Exception {

		Vector vec = new Vector();
		double result;
		double rslt1;

		// The inherited clusterGen is replaced on each call from the lookup on B00201; the cluster
		// columns later in this method depend on it.
		clusterGen = CalcoloSet.getClusterProvincia("sm21ter.txt",getValue("B00201"));
		setValueInGericoModel ("ClusterGenerale" , clusterGen );
		addTerr(getModel("ClusterGenerale"));

		result = getDoubleValue("F01001") + getDoubleValue("F01301");
		vec.addElement(new Double(result));
		setValueInGericoModel("SerProd", result);
		addRegr(getModel("SerProd"));

		// For SpeseLavDip, F01201 has X00101 subtracted and X00201 added, e.g. 500 - 50 + 20 =
		// 470; the result may be negative because nothing clamps it.
		result = getDoubleValue("F01201") - getDoubleValue("X00101")
				+ getDoubleValue("X00201");
		vec.addElement(new Double(result));
		setValueInGericoModel("SpeseLavDip", result);
		addRegr(getModel("SpeseLavDip"));

		result = getDoubleValue("F01101");
		vec.addElement(new Double(result));
		setValueInGericoModel("Beni", result);
		addRegr(getModel("Beni"));

		result = getDoubleValue("F00101") + getDoubleValue("F00901")
				- getDoubleValue("F00501");
		// Clamped to 0.0 when negative; this clamped Cv feeds the model, the log column and the
		// cluster columns.
		result = max(result, 0.0);
		vec.addElement(new Double(result));
		setValueInGericoModel("Cv", result);
		addRegr(getModel("Cv"));

		rslt1 = log10(max(1.0, result));
		vec.addElement(new Double(rslt1));

		// Columns one to six hold Cv only where clusterGen matches their number; the seventh holds
		// it for clusterGen 1 or 4. For example clusterGen = 1 fills columns one and seven, and an
		// unmatched clusterGen leaves all seven at 0.0.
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

		// SociFam is A00701 + A00901 when A01101 is 0, otherwise A00701 + A00901 + A01101 - 1,
		// e.g. 1 + 2 + 3 - 1 = 5. The model receives the int-truncated value.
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
