/*
 * Turns one Posizione into ordered numeric lists: getAD reads B, D and E fields and a staff
 * measure into 21 elements. getRegressione derives a single combined cost value, which it also
 * stores and registers with addRegr. The staff measure comes from getValoriCampiSenzaAggi when
 * that returns a source, by parsing its raw Strings, and from getDoubleValue otherwise; the
 * CodiceFiscale model chooses which A fields count. Both methods declare Exception but catch
 * everything themselves, log it, and return the elements built so far.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Class per il ricalcolo dei gruppi omogenei
 */
public class CalcoloSM85U extends Calcolo {

	public CalcoloSM85U(Posizione campione) {
		super(campione);
	}

	/**
	 * @return java.util.Vector
	 */
	public Vector getAD() throws Exception {
		Vector vector = new Vector();
		try {
			double val = 0;
			// Element 1 is 1 only when B00901 equals exactly 2, else 0. Element 21 applies the
			// same test to pass B01001 through.
			val = (getDoubleValue("B00901") == 2) ? 1 : 0;
			vector.addElement(new Double(val)); // 1
			vector.addElement(new Double(getDoubleValue("D01501"))); // 2
			vector.addElement(new Double(getDoubleValue("D01101"))); // 3
			vector.addElement(new Double(getDoubleValue("D01201"))); // 4
			// Element 5 sums D00301 and D00501 through D01001, leaving out D00401, which is
			// element 19 on its own.
			vector.addElement(new Double(getDoubleValue("D00301")
					+ getDoubleValue("D00501") + getDoubleValue("D00601")
					+ getDoubleValue("D00701") + getDoubleValue("D00801")
					+ getDoubleValue("D00901") + getDoubleValue("D01001"))); // 5
			vector.addElement(new Double(getDoubleValue("D01301")
					+ getDoubleValue("D01401"))); // 6
			vector.addElement(new Double(getDoubleValue("B00501"))); // 7
			// Element 8 carries E00501 only when D01201 is positive; a zero or negative D01201
			// gives 0.
			val = (getDoubleValue("D01201") > 0) ? getDoubleValue("E00501")
					: 0;
			vector.addElement(new Double(val)); // 8
			vector.addElement(new Double(getDoubleValue("B00601"))); // 9
			vector.addElement(new Double(getDoubleValue("B00701"))); // 10
			// When a source is returned, each A value is parsed with new Double from its String. A
			// null entry throws NullPointerException and blank text throws NumberFormatException,
			// and either one stops the vector at 10 elements.
			if (getValoriCampiSenzaAggi() != null) {
				// With isCodFisc true the measure is 1 + (A00101..A00401)/312 + A00501 + A00601 +
				// A00701 + A00801 + A00901 + A01001 + A01301. Otherwise the 1 and A00701 are
				// dropped and A01101 and A01201 are added. Example: the first four fields summing
				// 624 with A00501 = 1 give 1 + 2 + 1 = 4 in the first case and 3 in the second.
				if (((CodFiscModel) getModel("CodiceFiscale")).isCodFisc())
					val = 1 + (new Double((String) getValoriCampiSenzaAggi()
							.get("A00101")).doubleValue()
							+ new Double((String) getValoriCampiSenzaAggi().get(
									"A00201")).doubleValue()
							+ new Double((String) getValoriCampiSenzaAggi().get(
									"A00301")).doubleValue()
							+ new Double((String) getValoriCampiSenzaAggi().get(
									"A00401")).doubleValue())
							/ 312
							+ new Double((String) getValoriCampiSenzaAggi()
									.get("A00501")).doubleValue()
							+ new Double((String) getValoriCampiSenzaAggi().get(
									"A00601")).doubleValue()
							+ new Double((String) getValoriCampiSenzaAggi().get(
									"A00701")).doubleValue()
							+ new Double((String) getValoriCampiSenzaAggi().get(
									"A00801")).doubleValue()
							+ new Double((String) getValoriCampiSenzaAggi().get(
									"A00901")).doubleValue()
							+ new Double((String) getValoriCampiSenzaAggi().get(
									"A01001")).doubleValue()
							+ new Double((String) getValoriCampiSenzaAggi().get(
									"A01301")).doubleValue();
				else
					val = (new Double((String) getValoriCampiSenzaAggi()
							.get("A00101")).doubleValue()
							+ new Double((String) getValoriCampiSenzaAggi().get(
									"A00201")).doubleValue()
							+ new Double((String) getValoriCampiSenzaAggi().get(
									"A00301")).doubleValue()
							+ new Double((String) getValoriCampiSenzaAggi().get(
									"A00401")).doubleValue())
							/ 312
							+ new Double((String) getValoriCampiSenzaAggi()
									.get("A00501")).doubleValue()
							+ new Double((String) getValoriCampiSenzaAggi().get(
									"A00601")).doubleValue()
							+ new Double((String) getValoriCampiSenzaAggi().get(
									"A00801")).doubleValue()
							+ new Double((String) getValoriCampiSenzaAggi().get(
									"A00901")).doubleValue()
							+ new Double((String) getValoriCampiSenzaAggi().get(
									"A01001")).doubleValue()
							+ new Double((String) getValoriCampiSenzaAggi()
									.get("A01101")).doubleValue()
							+ new Double((String) getValoriCampiSenzaAggi().get(
									"A01201")).doubleValue()
							+ new Double((String) getValoriCampiSenzaAggi().get(
									"A01301")).doubleValue();
			} else {
				// Applies the same two formulas, reading each field through getDoubleValue
				// instead.
				if (((CodFiscModel) getModel("CodiceFiscale")).isCodFisc())
					val = 1 + ((getDoubleValue("A00101") + getDoubleValue("A00201")
							+ getDoubleValue("A00301") + getDoubleValue("A00401")) / 312)
							+ getDoubleValue("A00501")
							+ getDoubleValue("A00601")
							+ getDoubleValue("A00701")
							+ getDoubleValue("A00801")
							+ getDoubleValue("A00901")
							+ getDoubleValue("A01001")
							+ getDoubleValue("A01301");
				else
					val = ((getDoubleValue("A00101") + getDoubleValue("A00201")
							+ getDoubleValue("A00301") + getDoubleValue("A00401")) / 312)
							+ getDoubleValue("A00501")
							+ getDoubleValue("A00601")
							+ getDoubleValue("A00801")
							+ getDoubleValue("A00901")
							+ getDoubleValue("A01001")
							+ getDoubleValue("A01101")
							+ getDoubleValue("A01201")
							+ getDoubleValue("A01301");
			}
			vector.addElement(new Double(val)); // 11

			vector.addElement(new Double(getDoubleValue("E00601"))); // 12
			// Elements 13, 14 and 16 are fixed sums of D fields, while elements 12, 15 and 17 to
			// 20 are single fields.
			vector.addElement(new Double(getDoubleValue("D01701")
					+ getDoubleValue("D02301") + getDoubleValue("D02601"))); // 13
			vector.addElement(new Double(getDoubleValue("D01801")
					+ getDoubleValue("D01901") + getDoubleValue("D02001")
					+ getDoubleValue("D02101"))); // 14
			vector.addElement(new Double(getDoubleValue("D01601"))); // 15
			vector.addElement(new Double(getDoubleValue("D02201")
					+ getDoubleValue("D02401"))); // 16
			vector.addElement(new Double(getDoubleValue("E00101"))); // 17
			vector.addElement(new Double(getDoubleValue("D02501"))); // 18
			vector.addElement(new Double(getDoubleValue("D00401"))); // 19
			vector.addElement(new Double(getDoubleValue("D01401"))); // 20
			val = (getDoubleValue("B00901") == 2) ? getDoubleValue("B01001")
					: 0;
			vector.addElement(new Double(val)); // 21

		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return vector;
	}

	/**
	 * @return String[]
	 */
	public String[] getDescrizioniGruppiOmogenei() {
		// Returns a new array of nine descriptions on every call.
		return new String[] {
				"Tabaccherie con assortimento focalizzato su sigari, pipe ed articoli per fumatori",
				"Tabaccherie con assortimento esteso al comparto editoria",
				"Piccole tabaccherie con ricevitorie lotto e giochi",
				"Tabaccherie localizzate in centri commerciali al dettaglio",
				"Esercizi di dimensioni ridotte con assortimento ristretto al solo comparto tabacchi",
				"Esercizi di piu' grandi dimensioni con assortimento despecializzato",
				"Tabaccherie con focalizzazione dell'assortimento sul comparto drogheria",
				"Tabaccherie con assortimento esteso a merceologie complementari",
				"Tabaccherie di piu' grandi dimensioni con ricevitoria lotto e giochi" };
	}

	/**
	 * @return java.util.Vector
	 */
	public Vector getRegressione() throws Exception {
		Vector vector = new Vector();
		try {
			// This sum is not floored at 0. Example: F00101 = 100 and F00501 = 130 with the rest 0
			// give -30.
			double val = getDoubleValue("F00101") - getDoubleValue("F00501")
					+ getDoubleValue("F00901") + getDoubleValue("F01001")
					+ getDoubleValue("F01201") + getDoubleValue("X00201")
					- getDoubleValue("X00101") + getDoubleValue("F01301");
			vector.addElement(new Double(val));
			// The value is stored before getModel fetches its model for addRegr. An exception in
			// the sum above leaves the returned vector empty.
			setValueInGericoModel("CostoVendProdServSpesLavDipAcquServ", val);
			addRegr(getModel("CostoVendProdServSpesLavDipAcquServ")); // 1
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return vector;
	}
}
