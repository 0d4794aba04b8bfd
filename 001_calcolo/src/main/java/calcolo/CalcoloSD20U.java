/*
 * Turns the named input values of one Posizione into two ordered vectors of Double, presumably
 * consumed by position. getAD copies, sums, scales by 312, flags and turns into percentages of a
 * common total a long fixed sequence of codes. getRegressione first sets the inherited clusterGen
 * from a territorial lookup on B00101, and later cluster-gated terms depend on it. It then derives
 * cost and headcount terms, including piecewise splits at 500000 and 800000. Several of these are
 * also written into the model with setValueInGericoModel before the entry of the same name is
 * fetched with getModel and registered through addTerr or addRegr. getDescrizioniGruppiOmogenei
 * returns a fixed list of 41 descriptions.
 */
package calcolo;

import zaldaNo.CodiceCatastaleModel;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Adds no fields of its own; all inputs come through the Posizione passed to the Calcolo
 * superclass, and the only inherited state written here is clusterGen.
 */
public class CalcoloSD20U extends Calcolo {
	public CalcoloSD20U(Posizione posizione) {
		super(posizione);
	}

	/**
	 * Each value is read by name and appended as a Double, so an element's meaning is its index:
	 * adding, removing or reordering any step shifts every later element. Exceptions raised by the
	 * reads propagate to the caller.
	 */
	public Vector getAD() throws Exception {
		Vector v = new Vector();

		double temp;

		temp = getDoubleValue("Artigiano");
		v.addElement(new Double(temp));

		// Two values scaled down by 312 plus one unscaled value; for example A00101 = 624, A00201
		// = 312 and A01801 = 1 give 2 + 1 + 1 = 4.
		temp = (getDoubleValue("A00101") / 312) + (getDoubleValue("A00201") / 312) + getDoubleValue("A01801");
		v.addElement(new Double(temp));

		temp = getDoubleValue("A00301") / 312;
		v.addElement(new Double(temp));

		// Five values, each divided by 312 before summing, form a single element.
		temp = (getDoubleValue("A00401") / 312) + (getDoubleValue("A00501") / 312) + (getDoubleValue("A00601") / 312)
				+ (getDoubleValue("A00701") / 312) + (getDoubleValue("A00801") / 312);
		v.addElement(new Double(temp));

		temp = getDoubleValue("A01001") + getDoubleValue("A01101");
		v.addElement(new Double(temp));

		temp = getDoubleValue("C00201");
		v.addElement(new Double(temp));

		temp = getDoubleValue("C00301");
		v.addElement(new Double(temp));

		Double C00401;
		// Exact comparison: only a stored 1.0 yields the flag 1.0, and any other value, for
		// example 2.0 or 0.99, yields 0.0.
		if (getDoubleValue("C00401") == 1.0) {
			C00401 = new Double(1.0);
		} else {
			C00401 = new Double(0.0);
		}

		v.addElement(C00401);

		temp = getDoubleValue("C00501");
		v.addElement(new Double(temp));

		temp = getDoubleValue("C00601") + getDoubleValue("C00701") + getDoubleValue("C00801");
		v.addElement(new Double(temp));

		temp = getDoubleValue("C00901") + getDoubleValue("C01001");
		v.addElement(new Double(temp));

		temp = getDoubleValue("C01401");
		v.addElement(new Double(temp));

		temp = getDoubleValue("C01501");
		v.addElement(new Double(temp));

		temp = getDoubleValue("C01601") + getDoubleValue("C01701");
		v.addElement(new Double(temp));

		temp = getDoubleValue("C01901");
		v.addElement(new Double(temp));

		temp = getDoubleValue("C02001");
		v.addElement(new Double(temp));

		temp = getDoubleValue("C02201");
		v.addElement(new Double(temp));

		temp = getDoubleValue("C02401") + getDoubleValue("C02501");
		v.addElement(new Double(temp));

		temp = getDoubleValue("D00201");
		v.addElement(new Double(temp));

		temp = getDoubleValue("D00401");
		v.addElement(new Double(temp));

		// Total of 18 D values that serves as the common denominator for the percentage elements
		// below.
		double tT = getDoubleValue("D00501") + getDoubleValue("D00502") + getDoubleValue("D00601")
				+ getDoubleValue("D00602") + getDoubleValue("D00701") + getDoubleValue("D00702")
				+ getDoubleValue("D00801") + getDoubleValue("D00802") + getDoubleValue("D00901")
				+ getDoubleValue("D00902") + getDoubleValue("D01001") + getDoubleValue("D01002")
				+ getDoubleValue("D01101") + getDoubleValue("D01102") + getDoubleValue("D01201")
				+ getDoubleValue("D01202") + getDoubleValue("D01301") + getDoubleValue("D01302");

		// Share of the total in percent, for example D00501 = 30 with tT = 120 gives 25.0. The tT
		// > 0 guard yields 0.0 instead of dividing by zero when every summed value is zero. The
		// guard also yields 0.0 when the total is negative.
		temp = (tT > 0) ? (getDoubleValue("D00501") / tT) * 100.0 : 0.0;
		v.addElement(new Double(temp));

		temp = (tT > 0) ? (getDoubleValue("D00601") / tT) * 100.0 : 0.0;
		v.addElement(new Double(temp));

		temp = (tT > 0) ? (getDoubleValue("D00701") / tT) * 100.0 : 0.0;
		v.addElement(new Double(temp));

		temp = (tT > 0) ? (getDoubleValue("D00901") / tT) * 100.0 : 0.0;
		v.addElement(new Double(temp));

		temp = (tT > 0) ? (getDoubleValue("D01001") / tT) * 100.0 : 0.0;
		v.addElement(new Double(temp));

		temp = (tT > 0) ? (getDoubleValue("D01101") / tT) * 100.0 : 0.0;
		v.addElement(new Double(temp));

		temp = (tT > 0) ? (getDoubleValue("D01201") / tT) * 100.0 : 0.0;
		v.addElement(new Double(temp));

		temp = (tT > 0) ? (getDoubleValue("D01301") / tT) * 100.0 : 0.0;
		v.addElement(new Double(temp));

		// The last four percentages follow the first eight here. D00702, D00801, D00802, D00902,
		// D01102 and D01302 count toward tT but get no percentage of their own, so the 12 emitted
		// shares need not add up to 100.
		temp = (tT > 0) ? (getDoubleValue("D00502") / tT) * 100.0 : 0.0;
		v.addElement(new Double(temp));

		temp = (tT > 0) ? (getDoubleValue("D00602") / tT) * 100.0 : 0.0;
		v.addElement(new Double(temp));

		temp = (tT > 0) ? (getDoubleValue("D01002") / tT) * 100.0 : 0.0;
		v.addElement(new Double(temp));

		temp = (tT > 0) ? (getDoubleValue("D01202") / tT) * 100.0 : 0.0;
		v.addElement(new Double(temp));

		// From here most D codes are copied through unchanged, one element per code, in the order
		// written.
		temp = getDoubleValue("D01401");
		v.addElement(new Double(temp));

		temp = getDoubleValue("D01402");
		v.addElement(new Double(temp));

		temp = getDoubleValue("D01403");
		v.addElement(new Double(temp));

		temp = getDoubleValue("D01501");
		v.addElement(new Double(temp));

		temp = getDoubleValue("D01502");
		v.addElement(new Double(temp));

		temp = getDoubleValue("D01503");
		v.addElement(new Double(temp));

		temp = getDoubleValue("D01601");
		v.addElement(new Double(temp));

		temp = getDoubleValue("D01602");
		v.addElement(new Double(temp));

		temp = getDoubleValue("D01603");
		v.addElement(new Double(temp));

		temp = getDoubleValue("D01701");
		v.addElement(new Double(temp));

		temp = getDoubleValue("D01702");
		v.addElement(new Double(temp));

		temp = getDoubleValue("D01703");
		v.addElement(new Double(temp));

		temp = getDoubleValue("D01801");
		v.addElement(new Double(temp));

		temp = getDoubleValue("D01802");
		v.addElement(new Double(temp));

		temp = getDoubleValue("D01803");
		v.addElement(new Double(temp));

		temp = getDoubleValue("D01901");
		v.addElement(new Double(temp));

		temp = getDoubleValue("D01902");
		v.addElement(new Double(temp));

		temp = getDoubleValue("D01903");
		v.addElement(new Double(temp));

		temp = getDoubleValue("D02001");
		v.addElement(new Double(temp));

		temp = getDoubleValue("D02002");
		v.addElement(new Double(temp));

		temp = getDoubleValue("D02003");
		v.addElement(new Double(temp));

		temp = getDoubleValue("D02101");
		v.addElement(new Double(temp));

		temp = getDoubleValue("D02102");
		v.addElement(new Double(temp));

		temp = getDoubleValue("D02103");
		v.addElement(new Double(temp));

		temp = getDoubleValue("D02201");
		v.addElement(new Double(temp));

		temp = getDoubleValue("D02202");
		v.addElement(new Double(temp));

		temp = getDoubleValue("D02203");
		v.addElement(new Double(temp));

		temp = getDoubleValue("D02301");
		v.addElement(new Double(temp));

		temp = getDoubleValue("D02302");
		v.addElement(new Double(temp));

		temp = getDoubleValue("D02303");
		v.addElement(new Double(temp));

		temp = getDoubleValue("D02401");
		v.addElement(new Double(temp));

		temp = getDoubleValue("D02402");
		v.addElement(new Double(temp));

		temp = getDoubleValue("D02403");
		v.addElement(new Double(temp));

		temp = getDoubleValue("D02501");
		v.addElement(new Double(temp));

		temp = getDoubleValue("D02502");
		v.addElement(new Double(temp));

		temp = getDoubleValue("D02601");
		v.addElement(new Double(temp));

		temp = getDoubleValue("D02602");
		v.addElement(new Double(temp));

		temp = getDoubleValue("D02603");
		v.addElement(new Double(temp));

		temp = getDoubleValue("D02701");
		v.addElement(new Double(temp));

		temp = getDoubleValue("D02702");
		v.addElement(new Double(temp));

		temp = getDoubleValue("D02801");
		v.addElement(new Double(temp));

		temp = getDoubleValue("D02802");
		v.addElement(new Double(temp));

		temp = getDoubleValue("D02803");
		v.addElement(new Double(temp));

		temp = getDoubleValue("D02901");
		v.addElement(new Double(temp));

		temp = getDoubleValue("D02902");
		v.addElement(new Double(temp));

		temp = getDoubleValue("D02903");
		v.addElement(new Double(temp));

		temp = getDoubleValue("D03201");
		v.addElement(new Double(temp));

		temp = getDoubleValue("E00101");
		v.addElement(new Double(temp));

		// Only when E00401 is positive is E00402 subtracted from it. For example 100 and 30 give
		// 70. If E00401 is zero or negative the element is 0.0 even when E00402 is not, and E00402
		// is still emitted on its own as the next element. The same pattern repeats for E005 and
		// E006.
		temp = (getDoubleValue("E00401") > 0) ? getDoubleValue("E00401") - getDoubleValue("E00402") : 0.0;
		v.addElement(new Double(temp));

		temp = getDoubleValue("E00402");
		v.addElement(new Double(temp));

		temp = (getDoubleValue("E00501") > 0) ? getDoubleValue("E00501") - getDoubleValue("E00502") : 0.0;
		v.addElement(new Double(temp));

		temp = getDoubleValue("E00502");
		v.addElement(new Double(temp));

		temp = (getDoubleValue("E00601") > 0) ? getDoubleValue("E00601") - getDoubleValue("E00602") : 0.0;
		v.addElement(new Double(temp));

		temp = getDoubleValue("E00602");
		v.addElement(new Double(temp));

		// E00201 and E00301 come after the E004 to E006 pairs rather than in code order, so their
		// positions must not be moved to follow numbering.
		temp = getDoubleValue("E00201");
		v.addElement(new Double(temp));

		temp = getDoubleValue("E00301");
		v.addElement(new Double(temp));

		temp = getDoubleValue("E00701");
		v.addElement(new Double(temp));

		temp = getDoubleValue("E00801");
		v.addElement(new Double(temp));

		temp = getDoubleValue("E00901");
		v.addElement(new Double(temp));

		temp = getDoubleValue("E01001");
		v.addElement(new Double(temp));

		temp = getDoubleValue("E01101");
		v.addElement(new Double(temp));

		temp = getDoubleValue("E01201");
		v.addElement(new Double(temp));

		temp = getDoubleValue("E01301");
		v.addElement(new Double(temp));

		temp = getDoubleValue("E01401");
		v.addElement(new Double(temp));

		temp = getDoubleValue("E01501");
		v.addElement(new Double(temp));

		temp = getDoubleValue("E01601");
		v.addElement(new Double(temp));

		temp = getDoubleValue("E01701");
		v.addElement(new Double(temp));

		temp = getDoubleValue("E01801");
		v.addElement(new Double(temp));

		temp = getDoubleValue("E01901");
		v.addElement(new Double(temp));

		temp = getDoubleValue("E02101");
		v.addElement(new Double(temp));

		temp = getDoubleValue("E02301");
		v.addElement(new Double(temp));

		temp = getDoubleValue("E02801");
		v.addElement(new Double(temp));

		// B values close the vector, after every C, D and E element.
		temp = getDoubleValue("B00401");
		v.addElement(new Double(temp));

		temp = getDoubleValue("B00501");
		v.addElement(new Double(temp));

		temp = getDoubleValue("B00701");
		v.addElement(new Double(temp));

		temp = getDoubleValue("B00801");
		v.addElement(new Double(temp));

		double B012;
		// When both pairs of values match, only B01201 is counted; otherwise B01201 and B01601 are
		// added. For example 50 and 50 with equal B00301 and B01501 give 50, while 50 and 20 give
		// 70.
		B012 = ((getDoubleValue("B01201") == getDoubleValue("B01601")) && getDoubleValue("B00301") == getDoubleValue("B01501"))
				? getDoubleValue("B01201")
				: getDoubleValue("B01201") + getDoubleValue("B01601");
		v.addElement(new Double(B012));
		return v;
	}

	/**
	 * Returns a new array on each call; the index of each entry is its position in the list, so
	 * entries must stay in this order.
	 */
	public String[] getDescrizioniGruppiOmogenei() {
		String[] s = { "Imprese di stampaggio e assemblaggio di parti in lamiera in conto terzi con ciclo parzialmente esternalizzato",
				"Imprese artigiane monocommittenti",
				"Imprese in conto proprio di produzione di articoli finiti con ciclo parzialmente esternalizzato",
				"Imprese specializzate nella lavorazione per asportazione di truciolo di materiale in ferro con parziale esternalizzazione delle lavorazioni",
				"Imprese industriali in conto proprio di produzione di articoli finiti orientate alla distribuzione all'ingrosso e all'esportazione",
				"Imprese industriali di grandi dimensioni con forte esternalizzazione del ciclo produttivo",
				"Imprese industriali di produzione di articoli finiti destinati prevalentemente alla grande distribuzione organizzata e all'esportazione",
				"Imprese in conto terzi specializzate nella sinterizzazione, nella verniciatura e/o rivestimento non metallico dei metalli",
				"Imprese artigiane in conto terzi di lavorazioni di carpenteria con ciclo parzialmente esternalizzato specializzate nelle fasi di installazione, manutenzione e riparazione",
				"Imprese industriali di produzione di articoli stampati e fucinati",
				"Imprese in conto proprio a ciclo integrato produttrici di articoli finiti specializzate nella sinterizzazione",
				"Imprese artigiane in conto terzi orientate prevalentemente ad una clientela artigiana",
				"Imprese in conto terzi specializzate in trattamenti termici",
				"Imprese in conto proprio a ciclo integrato produttrici di articoli finiti caratterizzate da trattamenti termici interni",
				"Imprese industriali di produzione con prevalente esternalizzazione delle fasi di installazione e manutenzione/riparazione",
				"Imprese artigiane in conto terzi specializzate nella fase di assemblaggio per incollaggio",
				"Imprese artigiane in conto proprio di installazione, manutenzione e riparazione di prodotti di carpenteria con clientela privata",
				"Imprese artigiane in conto proprio di produzione di articoli finiti destinati al commercio al dettaglio",
				"Imprese a ciclo integrato con esternalizzazione di alcune fasi del ciclo produttivo, in particolare la sinterizzazione",
				"Imprese artigiane in conto proprio di produzione, installazione e riparazione di prodotti finiti in ferro",
				"Imprese in conto terzi specializzate nella lavorazione a freddo delle lamiere e assemblaggio",
				"Imprese industriali di produzione di articoli di carpenteria con ciclo integrato",
				"Imprese industriali specializzate nella lavorazione per asportazione di truciolo di materiali in ferro e ottone",
				"Imprese industriali specializzate in lavorazioni di carpenteria con ciclo di lavorazione automatizzato",
				"Imprese specializzate nella lavorazione di tubi e lamiere per l'industria",
				"Imprese di lavorazione dell'acciaio speciale",
				"Imprese artigiane specializzate nella lavorazione per asportazione di truciolo di materiali in ottone e ferro",
				"Imprese artigiane specializzate in lavorazioni speciali",
				"Imprese artigiane di lavorazioni meccaniche del ferro",
				"Imprese artigiane di produzione in conto proprio e in conto terzi di articoli di carpenteria specializzate nelle fasi di installazione, manutenzione e riparazione",
				"Imprese artigiane in conto proprio di lavorazioni di carpenteria specializzate nelle fasi di installazione, manutenzione e riparazione",
				"Imprese industriali in conto terzi specializzate in trattamenti protettivi",
				"Imprese di produzione, installazione e manutenzione/riparazione con parziale esternalizzazione del ciclo di lavorazione",
				"Imprese artigiane in conto terzi specializzate in lavorazioni di rifinitura",
				"Imprese artigiane in conto terzi a ciclo integrato caratterizzate dalla fase di assemblaggio per incollaggio",
				"Imprese in conto proprio di produzione di articoli finiti destinati al commercio all'ingrosso",
				"Imprese di commercializzazione di prodotti finiti prevalentemente di terzi",
				"Imprese in conto terzi specializzate in trattamenti protettivi",
				"Imprese artigiane di produzione e installazione di infissi in alluminio",
				"Imprese artigiane in conto terzi di installazione, manutenzione e riparazione di prodotti di carpenteria",
				"Imprese in conto terzi specializzate nella verniciatura e/o rivestimento non metallico dei metalli" };
		return s;
	}

	/**
	 * The vector holds the regression terms in a fixed order, while a subset of them is also
	 * stored in the model under names and registered. Exceptions propagate to the caller.
	 */
	public Vector getRegressione() throws Exception {
		Vector v = new Vector();
		double cvprod, temp;
		double costoProdServ, costoProdServizi, costoProdotti, provvigioniAgenti;

		// Must run first: clusterGen is read again at the end to decide which of the three gated
		// square-root elements carry a value.
		clusterGen = CodiceCatastaleModel.getClusterTerritoriale(getValue("B00101"));
		setValueInGericoModel("ClusterGenerale", clusterGen);
		addTerr(getModel("ClusterGenerale"));

		costoProdServ = getDoubleValue("F00101");
		costoProdServizi = getDoubleValue("F00901");
		costoProdotti = getDoubleValue("F00501");
		provvigioniAgenti = getDoubleValue("F01001");

		// Clamped at zero. For example F00101 = 300000, F00901 = 50000, F01001 = 10000 and F00501
		// = 60000 give 300000, while a negative sum gives 0.0.
		cvprod = max((costoProdServ + costoProdServizi + provvigioniAgenti - costoProdotti), 0.0);

		v.addElement(new Double(cvprod));
		// The value is stored before getModel fetches the entry of the same name for addRegr;
		// reversing the two calls would register the entry before it holds this value.
		setValueInGericoModel("CvProd", cvprod);
		addRegr(getModel("CvProd"));

		// Both transforms are applied only for a positive cvprod, so a zero value is emitted as
		// 0.0 instead of being passed to log10 or pow2.
		temp = (cvprod > 0) ? log10(cvprod) : 0.0;
		v.addElement(new Double(temp));

		temp = (cvprod > 0) ? (pow2(cvprod) / 100000000.) : 0.0;
		v.addElement(new Double(temp));

		// Splits cvprod into a part capped at 500000 and the excess above it, and the two always
		// add up to cvprod. For example 650000 gives 500000 and 150000. With the 800000 split
		// below it gives 650000 and 0.
		temp = (cvprod <= 500000) ? cvprod : 500000;
		v.addElement(new Double(temp));

		temp = (cvprod <= 500000) ? 0 : (cvprod - 500000.);
		v.addElement(new Double(temp));

		temp = (cvprod <= 800000) ? cvprod : 800000;
		v.addElement(new Double(temp));

		temp = (cvprod <= 800000) ? 0 : (cvprod - 800000.);
		v.addElement(new Double(temp));

		temp = getDoubleValue("F01301");
		v.addElement(new Double(temp));
		setValueInGericoModel("SpeseAcqSer", temp);
		addRegr(getModel("SpeseAcqSer"));

		// F01201 less X00101 plus X00201. No clamp is applied, so the term can be negative.
		temp = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
		v.addElement(new Double(temp));
		setValueInGericoModel("SpeseLavDip", temp);
		addRegr(getModel("SpeseLavDip"));

		temp = getDoubleValue("A01201");
		v.addElement(new Double(temp));
		// The vector keeps the double, but the model receives it truncated to int; the same cast
		// is used for SociAsso, SociFam and MqProd.
		setValueInGericoModel("CollFam", (int) temp);
		addRegr(getModel("CollFam"));

		// When A01601 is zero, A01401 is taken as it is. Otherwise the two are added and one is
		// subtracted, for example A01401 = 2 and A01601 = 1 give 2.
		temp = (getDoubleValue("A01601") == 0) ? getDoubleValue("A01401")
				: ((getDoubleValue("A01401") + getDoubleValue("A01601")) - 1);
		v.addElement(new Double(temp));
		setValueInGericoModel("SociAsso", (int) temp);
		addRegr(getModel("SociAsso"));

		// The same count as SociAsso with A01201 added, for example 2 + 1 − 1 + 3 = 5.
		temp = (getDoubleValue("A01601") == 0) ? getDoubleValue("A01401") + getDoubleValue("A01201")
				: (getDoubleValue("A01401") + getDoubleValue("A01601")) - 1 + getDoubleValue("A01201");
		v.addElement(new Double(temp));
		setValueInGericoModel("SociFam", (int) temp);
		addRegr(getModel("SociFam"));

		temp = getDoubleValue("F01101");
		v.addElement(new Double(temp));
		setValueInGericoModel("Beni", temp);
		addRegr(getModel("Beni"));

		// Square root of F01101 only when positive, otherwise 0.0. This value is reused by the
		// three cluster-gated elements that follow.
		temp = getDoubleValue("F01101") > 0 ? Math.sqrt(getDoubleValue("F01101")) : 0.0;
		v.addElement(new Double(temp));

		// At most one of the three gated elements can carry the root, because clusterGen can equal
		// only one of 1, 5 or 8. For example a root of 100 with clusterGen 5 yields 100, 0, 100, 0
		// counting the ungated element.
		if (clusterGen == 1.0)
			v.addElement(new Double(temp));
		else
			v.addElement(new Double(0.0));

		if (clusterGen == 5.0)
			v.addElement(new Double(temp));
		else
			v.addElement(new Double(0.0));

		if (clusterGen == 8.0)
			v.addElement(new Double(temp));
		else
			v.addElement(new Double(0.0));

		temp = getDoubleValue("B00401");
		v.addElement(new Double(temp));
		setValueInGericoModel("MqProd", (int) temp);
		addRegr(getModel("MqProd"));

		return v;
	}
}
