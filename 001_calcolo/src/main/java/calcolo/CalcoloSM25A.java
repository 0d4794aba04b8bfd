/*
 * Collects the numeric inputs of one Posizione as ordered Vectors of Double. getAD reads fields
 * through the inherited getDoubleValue, with one combined entry whose formula depends on the
 * CodiceFiscale model. getRegressione computes three values and, for each one, stores it with
 * setValueInGericoModel and then passes the model to addRegr. The order of the addElement calls
 * fixes each value's index in the returned vectors.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import java.util.Vector;

import modelSession.Posizione;

/**
 * CalcoloSM25A è la classe di Calcolo dedicata ai Negozi all'ingrosso
 */
public class CalcoloSM25A extends Calcolo {

	/**
	 * Costruttore
	 */
	public CalcoloSM25A(Posizione pos) {
		super(pos);
	}

	/**
	 * Ritorna il vettore A/D
	 */
	@Override
	public Vector getAD() throws Exception {

		Vector ad = new Vector();
		ad.addElement(new Double(getDoubleValue("B01501")));

		double tmp;

		// When isCodFisc is true, the sum gets an extra 1 and includes A00701; otherwise A01101
		// and A01301 are added instead of A00701. Both branches divide the A00101–A00401 sum by
		// 312, so a sum of 624 contributes 2.
		if (((CodFiscModel) getModel("CodiceFiscale")).isCodFisc())
			tmp = 1.
					+ (getDoubleValue("A00101")
							+ getDoubleValue("A00201")
							+ getDoubleValue("A00301")
							+ getDoubleValue("A00401"))
					/ 312.
					+ getDoubleValue("A00501")
					+ getDoubleValue("A00701") + getDoubleValue("A00901");
		else
			tmp = (getDoubleValue("A00101")
					+ getDoubleValue("A00201")
					+ getDoubleValue("A00301")
					+ getDoubleValue("A00401"))
					/ 312.
					+ getDoubleValue("A00501")
					+ getDoubleValue("A00901")
					+ getDoubleValue("A01101")
					+ getDoubleValue("A01301");

		ad.addElement(new Double(tmp));
		ad.addElement(new Double(getDoubleValue("D00401")));
		ad.addElement(new Double(getDoubleValue("B00801")));
		ad.addElement(new Double(getDoubleValue("B01601")));
		ad.addElement(new Double(getDoubleValue("B00501")));

		return ad;

	}

	/**
	 * Ritorna le descrizioni dei gruppi omogenei
	 */
	@Override
	public String[] getDescrizioniGruppiOmogenei() {
		String stringa[] = { 
				"Esercizi all'ingrosso di piccole dimensioni", 
				"Esercizi all'ingrosso con vendita al dettaglio",
				"Esercizi all'ingrosso di medio-grandi dimensioni" };
		return stringa;
	}

	/**
	 * Ritorna il vettore con le regresse
	 */
	@Override
	public Vector getRegressione() throws Exception {
		Vector ret = new Vector();
		double tmp;
		// A negative net value is clamped to zero for both the vector entry and the Cv model. For
		// example, F00101=100, F00901=20 and F00501=150 give -30, which is stored as 0.
		double cvNetto = getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501");

		ret.addElement(new Double(max(cvNetto, 0.)));
		setValueInGericoModel("Cv", max(cvNetto, 0.));
		addRegr(getModel("Cv"));

		tmp = getDoubleValue("F01201") - getDoubleValue("X00101")
				+ getDoubleValue("X00201");
		ret.addElement(new Double(tmp));
		// This is set before getModel fetches the model for addRegr, so the registration follows
		// the assignment.
		setValueInGericoModel("SpeseLavDip", tmp);
		addRegr(getModel("SpeseLavDip"));

		tmp = getDoubleValue("F01001") + getDoubleValue("F01301");
		ret.addElement(new Double(tmp));
		setValueInGericoModel("CProdSerSpsSer", tmp);
		addRegr(getModel("CProdSerSpsSer"));

		return ret;
	}

}
