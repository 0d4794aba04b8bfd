/*
 * Builds two ordered Vectors of Double values for the Posizione passed to the Calcolo superclass.
 * getAD reads input items through getDoubleValue, sums or recodes some of them, and appends one
 * value per block. getRegressione first sets clusterGen from CalcoloSet.getClusterProvincia on
 * item B00201. It then derives the regression values, writing each into a named model and passing
 * that model to addRegr. Because every value is appended, its index in a Vector depends only on
 * the order of the blocks, so inserting or moving a block shifts every later index.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSM21B extends Calcolo {

	public CalcoloSM21B(Posizione posizione) {
		super(posizione);
	}
	
	/**
	 * Calcola i data items di AD. Usa i dataItems di input ed imposta quelli
	 * di output
	 */
	public Vector getAD() throws Exception {

		// Thirty values are appended in block order; a block that sums several items still adds
		// only one element.
		Vector vec = new Vector();
		double result;

		// CALCOLA I DATA ITEMS DI AD

		result = getDoubleValue("A00101") + getDoubleValue("A00201")
				+ getDoubleValue("A00301") + getDoubleValue("A00401");
		vec.addElement(new Double(result));

		// A00501
		result = getDoubleValue("A00501");
		vec.addElement(new Double(result));

		// A00901
		result = getDoubleValue("A00901");
		vec.addElement(new Double(result));

		// A00701
		/*
		 * A00701: dipende se hai codice fiscale oppure no
		 */
		if (((CodFiscModel) getModel("CodiceFiscale")).isCodFisc()) {
			result = getDoubleValue("A00701");
		} else {
			if (getDoubleValue("A01101") > 0) {
				result = getDoubleValue("A01101") - 1;
			} else {
				result = 0;
			}
		}
		vec.addElement(new Double(result));

		// A01301
		result = getDoubleValue("A01301");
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

		// D04801
		result = getDoubleValue("D04801");
		vec.addElement(new Double(result));

		// D05001
		result = getDoubleValue("D05001");
		vec.addElement(new Double(result));

		// D05201
		result = getDoubleValue("D05201");
		vec.addElement(new Double(result));

		// D05301
		result = getDoubleValue("D05301");
		vec.addElement(new Double(result));

		// D05601
		result = getDoubleValue("D05601");
		vec.addElement(new Double(result));

		// D05901
		result = getDoubleValue("D05901") + getDoubleValue("D06001")
				+ getDoubleValue("D06101") + getDoubleValue("D06201");
		vec.addElement(new Double(result));

		// D06301
		result = getDoubleValue("D06301");
		vec.addElement(new Double(result));

		// D06401
		result = getDoubleValue("D06401");
		vec.addElement(new Double(result));

		// D06501
		result = getDoubleValue("D06501");
		vec.addElement(new Double(result));

		// E00201
		result = getDoubleValue("E00201");
		vec.addElement(new Double(result));

		return vec;

	}

	/**
	 * Ritorna i nomi delle descrizioni dei gruppi omogenei
	 */
	public String[] getDescrizioniGruppiOmogenei() {
		// A new array of seven descriptions is built on each call, so a caller that changes it
		// does not affect later calls.
		String descr[] = { "Grossisti di grandi dimensioni",
				"Grossisti tradizionali con rivendita in sede della merce (vendita al banco)",
				"Grossisti a libero servizio",
				"Grossisti che operano secondo lo schema della tentata vendita",
				"Grossisti con collegamento diretto con la clientela",
				"Grossisti con rilevante presenza di dettaglio",
				"Grossisti poco strutturati con acquisti prevalenti all'ingrosso" };
		return descr;
	}

	public Vector getRegressione() throws Exception {

		Vector vec = new Vector();
		double result;
		double rslt1;

		// clusterGen is inherited, not declared here. It is overwritten on each call from the
		// lookup on B00201 and must be set before the cluster columns below read it.
		clusterGen = CalcoloSet.getClusterProvincia("sm21ter.txt",getValue("B00201"));
		setValueInGericoModel ("ClusterGenerale" , clusterGen );
		addTerr(getModel("ClusterGenerale"));

		result = getDoubleValue("F01001") + getDoubleValue("F01301");
		vec.addElement(new Double(result));
		setValueInGericoModel("SerProd", result);
		addRegr(getModel("SerProd"));

		// For SociAsso, A00901 is used alone when A01101 is 0, otherwise A00901 + A01101 - 1, e.g.
		// A00901 = 2 and A01101 = 3 give 4. The Vector keeps the double, while the model gets the
		// int cast, which truncates 2.7 to 2.
		if (getDoubleValue("A01101") == 0)
			rslt1 = getDoubleValue("A00901");
		else
			rslt1 = getDoubleValue("A00901") + getDoubleValue("A01101") - 1;
		vec.addElement(new Double(rslt1));
		setValueInGericoModel("SociAsso", (int) rslt1);
		addRegr(getModel("SociAsso"));

		result = getDoubleValue("A00701");
		vec.addElement(new Double(result));
		setValueInGericoModel("CollFam", (int) result);
		addRegr(getModel("CollFam"));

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
		// A negative total is clamped to 0.0, e.g. 100 + 20 - 150 = -30 becomes 0.0. The clamped
		// value is also what the log column and the cluster columns reuse.
		result = max(result, 0.0);
		vec.addElement(new Double(result));
		setValueInGericoModel("Cv", result);
		addRegr(getModel("Cv"));

		// The log column is only appended to the Vector, not stored in a model; the max with 1.0
		// passes a Cv of 0 as 1.0.
		rslt1 = log10(max(1.0, result));
		vec.addElement(new Double(rslt1));

		// Seven cluster columns follow. Columns one to six carry Cv only when clusterGen equals
		// their number, and the seventh carries it when clusterGen is 1 or 4. For clusterGen = 4,
		// columns four and seven hold Cv and the rest 0.0; a clusterGen outside 1 to 6 leaves all
		// seven at 0.0.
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

		// SociFam adds A00701 to the SociAsso rule, e.g. A00701 = 1, A00901 = 2 and A01101 = 3
		// give 1 + 2 - 1 + 3 = 5. With A01101 = 0 the minus one is not applied.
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
