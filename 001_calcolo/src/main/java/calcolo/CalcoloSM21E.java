/*
 * Derives, for one Posizione through the inherited Calcolo helpers, an ordered Vector of AD
 * values, eight group descriptions and an ordered Vector of regression values. getAD reads items,
 * sums or recodes some of them, and appends one value per block. getRegressione first replaces
 * clusterGen from the B00201 lookup, then appends each regression value and also writes it into a
 * named model passed to addRegr. All indexes depend only on the order of the append blocks.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSM21E extends Calcolo {
	
	
	public CalcoloSM21E (Posizione posizione){
		super (posizione);
	}
	
	
	/**
	 * Calcola i data items di AD. Usa i dataItems di input ed imposta quelli
	 * di output
	 */
	public Vector getAD() throws Exception {

		// Twenty-five values are appended in block order; a block that reads several items still
		// adds one element.
		Vector vec = new Vector();
		double result;

		// CALCOLA I DATA ITEMS DI AD

		// A00101
		result = getDoubleValue("A00101") + getDoubleValue("A00201")
				+ getDoubleValue("A00301") + getDoubleValue("A00401");
		vec.addElement(new Double(result));

		// A00701
		if (((CodFiscModel) getModel("CodiceFiscale")).isCodFisc()) {
			result = getDoubleValue("A00701");
		} else {
			if (getDoubleValue("A01101") > 0) {
				result = getDoubleValue("A01101") - 1;
			} else
				result = 0;
		}
		vec.addElement(new Double(result));

		// B00501
		result = getDoubleValue("B00501");
		vec.addElement(new Double(result));

		// B00601
		result = getDoubleValue("B00601");
		vec.addElement(new Double(result));

		// B00701
		result = getDoubleValue("B00701");
		vec.addElement(new Double(result));

		// B00801
		result = getDoubleValue("B00801");
		vec.addElement(new Double(result));

		// D06802
		result = getDoubleValue("D06802") + getDoubleValue("D06902")
				+ getDoubleValue("D07102") + getDoubleValue("D07202");
		vec.addElement(new Double(result));

		// D07301
		result = getDoubleValue("D07301");
		vec.addElement(new Double(result));

		// D00101
		result = getDoubleValue("D00101");
		vec.addElement(new Double(result));

		// D00201
		result = getDoubleValue("D00201");
		vec.addElement(new Double(result));

		// D00301
		result = getDoubleValue("D00301");
		vec.addElement(new Double(result));

		// D00601
		result = getDoubleValue("D00601");
		vec.addElement(new Double(result));

		// D00701
		result = getDoubleValue("D00701");
		vec.addElement(new Double(result));

		// D03001
		result = getDoubleValue("D03001");
		vec.addElement(new Double(result));

		// D03201
		result = getDoubleValue("D03201") + getDoubleValue("D03301");
		vec.addElement(new Double(result));

		// D03401
		result = getDoubleValue("D03401");
		vec.addElement(new Double(result));

		// D04101
		result = getDoubleValue("D04101");
		vec.addElement(new Double(result));

		// D04201
		if (getDoubleValue("D04201") == 1.0) {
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

		// D05201
		result = getDoubleValue("D05201");
		vec.addElement(new Double(result));

		// D05901
		result = getDoubleValue("D05901") + getDoubleValue("D06001")
				+ getDoubleValue("D06101") + getDoubleValue("D06201");
		vec.addElement(new Double(result));

		// D06301
		result = getDoubleValue("D06301");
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
		// Eight descriptions, in a new array on each call.
		String descr[] = {
				"Grossisti a libero servizio",
				"Grossisti, molto strutturati, orientati all'attivita' di trasformazione e confezionamento",
				"Grossisti che operano in tentata vendita con acquisti prevalenti all'ingrosso",
				"Grossisti che operano in tentata vendita con acquisti prevalenti alla produzione",
				"Grossisti che operano in tentata vendita e con mercato prevalente catering (pubblici esercizi, comunita', societa', enti pubblici e privati)",
				"Grossisti con presenza di dettaglio",
				"Grossisti tradizionali",
				"Grossisti, molto strutturati, con articolata rete di vendita" };
		return descr;

	}

	public Vector getRegressione() throws Exception {

		Vector vec = new Vector();
		double result;
		double rslt1;
		
		// clusterGen is inherited and replaced on each call; the cluster columns further down read
		// it.
		clusterGen = CalcoloSet.getClusterProvincia("sm21ter.txt",getValue("B00201"));
		setValueInGericoModel ("ClusterGenerale" , clusterGen );
		addTerr(getModel("ClusterGenerale"));

		result = getDoubleValue("F01001") + getDoubleValue("F01301");
		vec.addElement(new Double(result));
		setValueInGericoModel("SerProd", result);
		addRegr(getModel("SerProd"));

		// For SpeseLavDip, F01201 has X00101 subtracted and X00201 added, and no clamp is applied,
		// so 100 - 150 + 0 stays at -50.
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
		// A negative sum becomes 0.0, e.g. 100 + 20 - 150 = -30 gives 0.0; this clamped value is
		// what the model, the log column and the cluster columns all use.
		result = max(result, 0.0);
		vec.addElement(new Double(result));
		setValueInGericoModel("Cv", result);
		addRegr(getModel("Cv"));

		// Only appended, not stored in a model; a Cv of 0 is passed as 1.0.
		rslt1 = log10(max(1.0, result));
		vec.addElement(new Double(rslt1));

		// Columns one to six carry Cv only when clusterGen equals their number, and the seventh
		// carries it for 1 or 4. For clusterGen = 4, columns four and seven hold Cv and the other
		// five hold 0.0.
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

		// SociFam is A00701 + A00901, plus A01101 - 1 when A01101 is not 0, e.g. 1 + 2 + 3 - 1 =
		// 5. The model gets the int-truncated value while the Vector keeps the double.
		if (getDoubleValue("A01101") == 0) {
			rslt1 = getDoubleValue("A00701") + getDoubleValue("A00901");
		} else {
			rslt1 = getDoubleValue("A00701") + getDoubleValue("A00901")
					+ getDoubleValue("A01101") - 1;
		}
		vec.addElement(new Double(rslt1));
		setValueInGericoModel("SociFam", (int) rslt1);
		addRegr(getModel("SociFam"));
		
		return vec;
	}

}
