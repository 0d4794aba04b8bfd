/*
 * Builds two ordered Vectors of Doubles for a Posizione from values looked up by code through the
 * inherited getDoubleValue. getAD mostly copies values unchanged, plus a few derived ones: a sum
 * of scaled values, 0/1 flags and one three-term sum. getRegressione derives a fixed sequence of
 * regression inputs and stores the named ones with setValueInGericoModel, handing each stored
 * entry to addRegr. It first sets the inherited clusterGen through getTerritorialita, which
 * subclasses can override, and later elements depend on that value. getDescrizioniGruppiOmogenei
 * supplies fixed text labels in a set order.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD35U extends Calcolo {

	public CalcoloSD35U(Posizione posizione) {
		super(posizione);
	}

	public CalcoloSD35U(Posizione posizione, Object[] forzati) {
		super(posizione, forzati);
	}

	/**
	 * Callers depend on element position, not on keys: the trailing labels run in sequence from
	 * AD11, so element i carries label AD(i+10). Inserting or removing an add shifts every later
	 * label. Nothing here catches exceptions, so any exception thrown while reading values reaches
	 * the caller.
	 */
	public Vector getAD() throws Exception {
		Vector risultato = new Vector();
		double ad10, ad17;
		ad10 = ad17 = (double) 0;
		// Element 0, the AD10 slot, sums nine A-section values, each divided by 312 before adding;
		// e.g. 312, 624 and seven zeros give 1 + 2 = 3.
		ad10 = getDoubleValue("A00101") / 312 + getDoubleValue("A00201") / 312 +
				getDoubleValue("A00301") / 312 + getDoubleValue("A00401") / 312 +
				getDoubleValue("A00501") / 312 + getDoubleValue("A00601") / 312 +
				getDoubleValue("A00701") / 312 + getDoubleValue("A00801") / 312 +
				getDoubleValue("A00901") / 312;

		risultato.addElement(new Double(ad10));
		risultato.addElement(new Double(getDoubleValue("A01601"))); // AD11
		risultato.addElement(new Double(getDoubleValue("C00101"))); // AD12
		risultato.addElement(new Double(getDoubleValue("C00601"))); // AD13
		risultato.addElement(new Double(getDoubleValue("C01601"))); // AD14
		risultato.addElement(new Double(getDoubleValue("C01701"))); // AD15
		risultato.addElement(new Double(getDoubleValue("C02101"))); // AD16
		risultato.addElement(new Double(getDoubleValue("D00101"))); // AD17

		risultato.addElement(new Double(getDoubleValue("D00201"))); // AD18
		risultato.addElement(new Double(getDoubleValue("D00301"))); // AD19
		risultato.addElement(new Double(getDoubleValue("D00401"))); // AD20
		risultato.addElement(new Double(getDoubleValue("D00501"))); // AD21
		risultato.addElement(new Double(getDoubleValue("D00601"))); // AD22
		risultato.addElement(new Double(getDoubleValue("D00701"))); // AD23
		risultato.addElement(new Double(getDoubleValue("D00901"))); // AD24
		risultato.addElement(new Double(getDoubleValue("D01001"))); // AD25
		risultato.addElement(new Double(getDoubleValue("D01101"))); // AD26
		risultato.addElement(new Double(getDoubleValue("D01201"))); // AD27
		risultato.addElement(new Double(getDoubleValue("D01301"))); // AD28
		risultato.addElement(new Double(getDoubleValue("D01401"))); // AD29
		risultato.addElement(new Double(getDoubleValue("D01402"))); // AD30
		risultato.addElement(new Double(getDoubleValue("D01501"))); // AD31
		risultato.addElement(new Double(getDoubleValue("D01502"))); // AD32
		risultato.addElement(new Double(getDoubleValue("D01601"))); // AD33
		risultato.addElement(new Double(getDoubleValue("D01602"))); // AD34

		// A flag slot such as AD35 is 1 when at least one listed value equals exactly 1, and 0
		// otherwise; values of 2 or 0.5 in every listed field still give 0.
		if (getDoubleValue("D01403") == 1 || getDoubleValue("D01503") == 1 || getDoubleValue("D01603") == 1)
			risultato.addElement(new Double(1)); // AD35
		else
			risultato.addElement(new Double(0)); // AD35

		risultato.addElement(new Double(getDoubleValue("D01701"))); // AD36
		risultato.addElement(new Double(getDoubleValue("D01702"))); // AD37
		risultato.addElement(new Double(getDoubleValue("D01801"))); // AD38
		risultato.addElement(new Double(getDoubleValue("D01802"))); // AD39
		risultato.addElement(new Double(getDoubleValue("D01901"))); // AD40
		risultato.addElement(new Double(getDoubleValue("D01902"))); // AD41

		if (getDoubleValue("D01703") == 1 || getDoubleValue("D01803") == 1 || getDoubleValue("D01903") == 1 ||
				getDoubleValue("D02003") == 1)
			risultato.addElement(new Double(1)); // AD42
		else
			risultato.addElement(new Double(0)); // AD42

		risultato.addElement(new Double(getDoubleValue("D02101"))); // AD43
		risultato.addElement(new Double(getDoubleValue("D02102"))); // AD44
		risultato.addElement(new Double(getDoubleValue("D02201"))); // AD45
		risultato.addElement(new Double(getDoubleValue("D02202"))); // AD46
		risultato.addElement(new Double(getDoubleValue("D02301"))); // AD47
		risultato.addElement(new Double(getDoubleValue("D02302"))); // AD48
		risultato.addElement(new Double(getDoubleValue("D02401"))); // AD49
		risultato.addElement(new Double(getDoubleValue("D02402"))); // AD50
		risultato.addElement(new Double(getDoubleValue("D02501"))); // AD51
		risultato.addElement(new Double(getDoubleValue("D02502"))); // AD52
		risultato.addElement(new Double(getDoubleValue("D02701"))); // AD53
		risultato.addElement(new Double(getDoubleValue("D02702"))); // AD54

		// The same exact-1 rule applied over eight values; one match among them is enough to set
		// the flag.
		if (getDoubleValue("D02103") == 1 || getDoubleValue("D02203") == 1 || getDoubleValue("D02303") == 1 ||
				getDoubleValue("D02403") == 1 || getDoubleValue("D02503") == 1 || getDoubleValue("D02603") == 1 ||
				getDoubleValue("D02703") == 1 || getDoubleValue("D02803") == 1)
			risultato.addElement(new Double(1)); // AD55
		else
			risultato.addElement(new Double(0)); // AD55

		risultato.addElement(new Double(getDoubleValue("D02801"))); // AD56
		risultato.addElement(new Double(getDoubleValue("D02802"))); // AD57
		risultato.addElement(new Double(getDoubleValue("D02901"))); // AD58
		risultato.addElement(new Double(getDoubleValue("D02902"))); // AD59
		risultato.addElement(new Double(getDoubleValue("D02903"))); // AD60
		risultato.addElement(new Double(getDoubleValue("D03001"))); // AD61
		risultato.addElement(new Double(getDoubleValue("D03002"))); // AD62
		risultato.addElement(new Double(getDoubleValue("D03003"))); // AD63
		risultato.addElement(new Double(getDoubleValue("D03201"))); // AD64
		risultato.addElement(new Double(getDoubleValue("D03202"))); // AD65
		risultato.addElement(new Double(getDoubleValue("D03301"))); // AD66

		// AD67 tests the codes ending 01 and AD68 the codes ending 02 of the same three groups, so
		// each gets its own 0/1 flag.
		if (getDoubleValue("D03401") == 1 || getDoubleValue("D03501") == 1 || getDoubleValue("D03601") == 1)
			risultato.addElement(new Double(1)); // AD67
		else
			risultato.addElement(new Double(0)); // AD67

		if (getDoubleValue("D03402") == 1 || getDoubleValue("D03502") == 1 || getDoubleValue("D03602") == 1)
			risultato.addElement(new Double(1)); // AD68
		else
			risultato.addElement(new Double(0)); // AD68

		risultato.addElement(new Double(getDoubleValue("D03701"))); // AD69
		risultato.addElement(new Double(getDoubleValue("D03801"))); // AD70
		risultato.addElement(new Double(getDoubleValue("D03901"))); // AD71
		risultato.addElement(new Double(getDoubleValue("D04001"))); // AD72
		risultato.addElement(new Double(getDoubleValue("D04101"))); // AD73
		risultato.addElement(new Double(getDoubleValue("D04201"))); // AD74
		risultato.addElement(new Double(getDoubleValue("D04301"))); // AD75
		risultato.addElement(new Double(getDoubleValue("D04401"))); // AD76
		risultato.addElement(new Double(getDoubleValue("D04501"))); // AD77
		risultato.addElement(new Double(getDoubleValue("D04601"))); // AD78
		risultato.addElement(new Double(getDoubleValue("D04701"))); // AD79
		risultato.addElement(new Double(getDoubleValue("D04801"))); // AD80
		risultato.addElement(new Double(getDoubleValue("D04901"))); // AD81
		risultato.addElement(new Double(getDoubleValue("D05101"))); // AD82
		risultato.addElement(new Double(getDoubleValue("D05201"))); // AD83
		risultato.addElement(new Double(getDoubleValue("D05301"))); // AD84
		risultato.addElement(new Double(getDoubleValue("D05401"))); // AD85
		risultato.addElement(new Double(getDoubleValue("D05501"))); // AD86
		risultato.addElement(new Double(getDoubleValue("D05601"))); // AD87
		risultato.addElement(new Double(getDoubleValue("D05701"))); // AD88
		risultato.addElement(new Double(getDoubleValue("D05801"))); // AD89
		risultato.addElement(new Double(getDoubleValue("D06101"))); // AD90
		risultato.addElement(new Double(getDoubleValue("D06201"))); // AD91
		risultato.addElement(new Double(getDoubleValue("D06301"))); // AD92
		risultato.addElement(new Double(getDoubleValue("D06901"))); // AD93
		risultato.addElement(new Double(getDoubleValue("D07001"))); // AD94
		risultato.addElement(new Double(getDoubleValue("D07101"))); // AD95
		risultato.addElement(new Double(getDoubleValue("D07201"))); // AD96
		risultato.addElement(new Double(getDoubleValue("D07301"))); // AD97
		risultato.addElement(new Double(getDoubleValue("D07401"))); // AD98
		risultato.addElement(new Double(getDoubleValue("D07501"))); // AD99
		risultato.addElement(new Double(getDoubleValue("D07601"))); // AD100
		risultato.addElement(new Double(getDoubleValue("D07701"))); // AD101
		risultato.addElement(new Double(getDoubleValue("D07901"))); // AD102
		risultato.addElement(new Double(getDoubleValue("D08001"))); // AD103
		// AD104 comes just before AD105, the one slot in this run that adds up three values
		// (D08101, D08301 and D08501) instead of copying one.
		risultato.addElement(new Double(getDoubleValue("D08201"))); // AD104
		// AD105
		risultato.addElement(new Double(getDoubleValue("D08101") +
				getDoubleValue("D08301") + getDoubleValue("D08501")));
		risultato.addElement(new Double(getDoubleValue("D08601"))); // AD106
		risultato.addElement(new Double(getDoubleValue("D08701"))); // AD107
		risultato.addElement(new Double(getDoubleValue("D08901"))); // AD108
		risultato.addElement(new Double(getDoubleValue("D09101"))); // AD109
		risultato.addElement(new Double(getDoubleValue("D09201"))); // AD110
		risultato.addElement(new Double(getDoubleValue("D09401"))); // AD111
		risultato.addElement(new Double(getDoubleValue("D09501"))); // AD112
		risultato.addElement(new Double(getDoubleValue("D09601"))); // AD113
		risultato.addElement(new Double(getDoubleValue("D09701"))); // AD114
		risultato.addElement(new Double(getDoubleValue("E00101"))); // AD115
		risultato.addElement(new Double(getDoubleValue("E00201"))); // AD116
		risultato.addElement(new Double(getDoubleValue("E00301"))); // AD117
		risultato.addElement(new Double(getDoubleValue("E00401"))); // AD118
		risultato.addElement(new Double(getDoubleValue("E00501"))); // AD119
		risultato.addElement(new Double(getDoubleValue("E00601"))); // AD120
		risultato.addElement(new Double(getDoubleValue("E00701"))); // AD121
		risultato.addElement(new Double(getDoubleValue("E00801"))); // AD122
		risultato.addElement(new Double(getDoubleValue("E00901"))); // AD123
		risultato.addElement(new Double(getDoubleValue("E01002"))); // AD124
		risultato.addElement(new Double(getDoubleValue("E01003"))); // AD125
		risultato.addElement(new Double(getDoubleValue("E01004"))); // AD126
		risultato.addElement(new Double(getDoubleValue("E01101"))); // AD127
		risultato.addElement(new Double(getDoubleValue("E01302"))); // AD128
		risultato.addElement(new Double(getDoubleValue("E01303"))); // AD129
		risultato.addElement(new Double(getDoubleValue("E01402"))); // AD130
		risultato.addElement(new Double(getDoubleValue("E01403"))); // AD131
		risultato.addElement(new Double(getDoubleValue("E01404"))); // AD132
		risultato.addElement(new Double(getDoubleValue("E01501"))); // AD133
		risultato.addElement(new Double(getDoubleValue("E01601"))); // AD134
		risultato.addElement(new Double(getDoubleValue("E01701"))); // AD135
		risultato.addElement(new Double(getDoubleValue("E01801"))); // AD136
		risultato.addElement(new Double(getDoubleValue("E01901"))); // AD137
		risultato.addElement(new Double(getDoubleValue("E02001"))); // AD138
		risultato.addElement(new Double(getDoubleValue("E02101"))); // AD139
		risultato.addElement(new Double(getDoubleValue("E02201"))); // AD140
		risultato.addElement(new Double(getDoubleValue("E02301"))); // AD141

		// Variabili del quadro B
		risultato.addElement(new Double(getDoubleValue("B00401"))); // AD142
		// The three B-section values are added last, so they take the final three positions after
		// all D and E values.
		risultato.addElement(new Double(getDoubleValue("B00501"))); // AD143
		risultato.addElement(new Double(getDoubleValue("B00801"))); // AD144

		// A new Vector is built on every call, so a caller that changes it does not affect later
		// calls.
		return risultato;
	}

	/**
	 * Returns a new array of 18 descriptions on each call. A string split over two source lines
	 * with + is a single element, so index i is the i-th listed entry, counting from 0.
	 */
	public String[] getDescrizioniGruppiOmogenei() {
		String[] gruppiOmogenei = {
				"Legatorie in conto terzi",
				"Imprese rivolte ad attivita' editoriali ",
				"Editori di libri che svolgono in proprio l'attivita' di promozione e distribuzione",
				"Tipografie integrate che operano in conto terzi",
				"Imprese operanti prevalentemente in conto terzi " +
				"specializzate nell'attivita' di prestampa",
				"Editori di libri prevalentemente di scolastica, parascolastica e libri per ragazzi",
				"Tipografie in conto terzi",
				"Studi di progettazione editoriale e grafica conto terzi",
				"Imprese specializzate in stampa serigrafica e tampografica",
				"Imprese specializzate nella lavorazione e finitura di " +
				"carta o cartone stampato",
				"Editori di riviste e periodici, con l'edicola come canale di vendita prevalente",
				"Tipografie in conto proprio integrate",
				"Tipografie di grandi dimensioni",
				"Tipografie di piccole dimensioni",
				"Imprese specializzate nella stampa serigrafica ",
				"Imprese specializzate nella stampa digitale",
				"Tipografie in conto proprio, con parziale esternalizzazione delle attivita' di prestampa",
				"Imprese specializzate nella stampa flessografica"
		};
		return gruppiOmogenei;
	}

	/**
	 * Builds 18 elements, indices 0 to 17 as marked. CalcoloSD35UAS.getRegressioneAS rescales some
	 * of them by position, so their order must not change.
	 */
	public Vector getRegressione() throws Exception {
		Vector risultato = new Vector();
		double value = 0;
		// clusterGen is set from the B00101 value before any element is added, because indices 15
		// and 17 test it. In a CalcoloSD35UAS instance, that class's getTerritorialita override
		// supplies the value.
		try {
			// 0
			clusterGen = getTerritorialita(getValue("B00101"));
			setValueInGericoModel("ClusterGenerale", clusterGen);
			addTerr(getModel("ClusterGenerale"));

			// dirAut is read once here and used by indices 2 and 3.
			double dirAut = getDoubleValue("D09401");
			// CvProd is F00101 + F00901 + F01001 - F00501 combined with 0 by max; e.g. 800,000 +
			// 100,000 + 0 - 50,000 gives 850,000.
			double CvProd = max(getDoubleValue("F00101") + getDoubleValue("F00901")
					+ getDoubleValue("F01001") - getDoubleValue("F00501"), 0);
			risultato.addElement(new Double(CvProd));
			setValueInGericoModel("CvProd", CvProd);
			addRegr(getModel("CvProd"));

			//  1
			if (CvProd > 0)
				risultato.addElement(new Double(log10(CvProd)));
			else
				risultato.addElement(new Double(0));

			//  2
			if (CvProd > dirAut)
				risultato.addElement(new Double(CvProd - dirAut));
			else
				risultato.addElement(new Double(0));
			// The stored CvProdAut is max(CvProd - dirAut, 0), which matches the value the if/else
			// above appended.
			setValueInGericoModel("CvProdAut", max(CvProd - dirAut, 0));
			addRegr(getModel("CvProdAut"));

			//  3
			risultato.addElement(new Double(dirAut));
			setValueInGericoModel("DirAut", dirAut);
			addRegr(getModel("DirAut"));

			//  4
			value = CvProd <= 1000000 ? CvProd : 1000000;
			risultato.addElement(new Double(value));

			//  5
			value = CvProd <= 1000000 ? (double) 0 : CvProd > 3000000 ? 2000000 : CvProd - 1000000;
			risultato.addElement(new Double(value));

			//  6
			value = CvProd <= 3000000 ? (double) 0 : CvProd - 3000000;
			risultato.addElement(new Double(value));

			// 7
			double speseLavDip = getDoubleValue("F01201") - getDoubleValue("X00101") +
					getDoubleValue("X00201");
			// speseLavDip is F01201 minus X00101 plus X00201 with no floor. Indices 8 and 9 split
			// it at 500,000 the same way, e.g. 700,000 gives 500,000 and 200,000.
			risultato.addElement(new Double(speseLavDip));
			setValueInGericoModel("SpeseLavDip", speseLavDip);
			addRegr(getModel("SpeseLavDip"));

			// 8
			value = speseLavDip <= 500000 ? speseLavDip : 500000;
			risultato.addElement(new Double(value));

			// 9
			value = speseLavDip <= 500000 ? (double) 0 : speseLavDip - 500000;
			risultato.addElement(new Double(value));

			//  10
			value = getDoubleValue("F01301");
			risultato.addElement(new Double(value));
			setValueInGericoModel("SpesAcqSer", value);
			addRegr(getModel("SpesAcqSer"));

			// 11
			value = getDoubleValue("A01601") == 0 ? getDoubleValue("A01401") :
					getDoubleValue("A01401") + getDoubleValue("A01601") - 1;
			// When A01601 is nonzero, it is added to A01401 minus one, e.g. A01401 = 2 and A01601
			// = 3 give 4. When A01601 is 0, A01401 alone is used. The model gets the value cast to
			// int, which drops any fraction.
			risultato.addElement(new Double(value));
			setValueInGericoModel("SociAsso", (int) value);
			addRegr(getModel("SociAsso"));

			// 12
			value = getDoubleValue("A01201");
			risultato.addElement(new Double(value));
			setValueInGericoModel("CollFam", (int) value);
			addRegr(getModel("CollFam"));

			// 13
			value = getDoubleValue("A01601") == 0 ? getDoubleValue("A01401") + getDoubleValue("A01201") :
					getDoubleValue("A01401") + getDoubleValue("A01601") - 1 + getDoubleValue("A01201");
			// Index 13 is index 11's value plus A01201, worked out again from the same inputs;
			// e.g. 2, 3 and A01201 = 1 give 5.
			risultato.addElement(new Double(value));
			setValueInGericoModel("SociFam", (int) value);
			addRegr(getModel("SociFam"));

			// 14
			value = getDoubleValue("F01101");
			// value holds F01101 here and is reused as-is by index 15, before index 16 replaces it
			// with its square root.
			risultato.addElement(new Double(value));
			setValueInGericoModel("Beni", value);
			addRegr(getModel("Beni"));

			// 15
			if (clusterGen == 2 || clusterGen == 5)
				risultato.addElement(new Double(value));
			else
				risultato.addElement(new Double((double) 0));

			// 16
			if (value > 0)
				value = Math.sqrt(value);
			else
				value = 0;
			// value now holds the root of F01101 when positive and 0 otherwise, e.g. 10,000
			// becomes 100. Index 17 reuses it under the same cluster 2-or-5 test that index 15
			// applied to the raw value.
			risultato.addElement(new Double(value));

			// 17
			if (clusterGen == 2 || clusterGen == 5)
				risultato.addElement(new Double(value));
			else
				risultato.addElement(new Double((double) 0));

		}
		catch (Exception e) {
			// The exception is logged and not rethrown, so a failure partway returns a shorter
			// vector holding only the elements added before it.
			MetodiUtili.logEccezioni(e);
		}
		return risultato;
	}

}
