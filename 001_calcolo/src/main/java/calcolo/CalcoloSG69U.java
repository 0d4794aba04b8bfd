/*
 * Turns the values of a Posizione, read through getDoubleValue, into three outputs: a vector of
 * summed, copied and banded figures (getAD), a vector of regression terms (getRegressione), and a
 * fixed list of 36 group descriptions. getRegressione first computes a correction factor from
 * several F, D and X codes. It then scales most terms by that factor, and it passes each base
 * quantity by name to setValueInGericoModel and addRegr. Both vector builders catch any exception,
 * log it through MetodiUtili.logEccezioni and return the elements already appended, so a vector
 * can come back short. Elements carry no names, so the order of the addElement calls fixes what
 * each position means.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Keeps no state of its own; every input comes through getDoubleValue or posizione, both reached
 * via the Posizione passed to the Calcolo constructor.
 */
public class CalcoloSG69U extends Calcolo {
	public CalcoloSG69U(Posizione posizione) {
		super(posizione);
	}

	/**
	 * Each element is one code's value, a sum of codes, or a band index derived from the value
	 * appended just before it; inserting or reordering a line shifts every later position.
	 */
	public Vector getAD() {
		Vector vector = new Vector();
		try {
			vector.addElement(new Double(getDoubleValue("A00101")
					+ getDoubleValue("A00201") + getDoubleValue("A00301")));
			vector.addElement(new Double(getDoubleValue("A00401")
					+ getDoubleValue("A00501") + getDoubleValue("A00601")
					+ getDoubleValue("A00701") + getDoubleValue("A00801")));
			vector.addElement(new Double(getDoubleValue("B00101")
					+ getDoubleValue("B00201")));
			vector.addElement(new Double(getDoubleValue("B00301")));
			vector.addElement(new Double(getDoubleValue("D00701")));
			// The band is built in four steps, each overriding the previous only when its own
			// range matches, otherwise carrying it forward: zero or negative gives 0, 25 gives 1,
			// 30 gives 2, 60 gives 3, 80 gives 4.
			double D00701_1 = getDoubleValue("D00701") > 0
					&& getDoubleValue("D00701") <= 25 ? 1 : 0;
			double D00701_2 = getDoubleValue("D00701") > 25
					&& getDoubleValue("D00701") <= 50 ? 2 : D00701_1;
			double D00701_3 = getDoubleValue("D00701") > 50
					&& getDoubleValue("D00701") <= 75 ? 3 : D00701_2;
			double D00701 = getDoubleValue("D00701") > 75 ? 4 : D00701_3;
			vector.addElement(new Double(D00701));
			vector.addElement(new Double(getDoubleValue("D00801")));
			vector.addElement(new Double(getDoubleValue("D00901")));
			// Same four-band index as for D00701, applied to D00901 and appended right after its
			// raw value.
			double D00901_1 = getDoubleValue("D00901") > 0
					&& getDoubleValue("D00901") <= 25 ? 1 : 0;
			double D00901_2 = getDoubleValue("D00901") > 25
					&& getDoubleValue("D00901") <= 50 ? 2 : D00901_1;
			double D00901_3 = getDoubleValue("D00901") > 50
					&& getDoubleValue("D00901") <= 75 ? 3 : D00901_2;
			double D00901 = getDoubleValue("D00901") > 75 ? 4 : D00901_3;
			vector.addElement(new Double(D00901));

			vector.addElement(new Double(getDoubleValue("D01001")));
			vector.addElement(new Double(getDoubleValue("D01101")));
			vector.addElement(new Double(getDoubleValue("D01301")));
			vector.addElement(new Double(getDoubleValue("D02101")));
			vector.addElement(new Double(getDoubleValue("D02301")));
			vector.addElement(new Double(getDoubleValue("D02701")
					+ getDoubleValue("D02801")));
			vector.addElement(new Double(getDoubleValue("D02901")));
			vector.addElement(new Double(getDoubleValue("D03201")));
			vector.addElement(new Double(getDoubleValue("E00101")));
			vector.addElement(new Double(getDoubleValue("E00201")));
			vector.addElement(new Double(getDoubleValue("E00301")));
			vector.addElement(new Double(getDoubleValue("E00801")));
			vector.addElement(new Double(getDoubleValue("E01301")));
			vector.addElement(new Double(getDoubleValue("E01501")));
			vector.addElement(new Double(getDoubleValue("E02901")));

			vector.addElement(new Double(getDoubleValue("D03501")));
			vector.addElement(new Double(getDoubleValue("D03601")));
			// Band index for D03601, following the same 0 to 4 rule; the raw value was appended on
			// the line above.
			double D03601_1 = getDoubleValue("D03601") > 0
					&& getDoubleValue("D03601") <= 25 ? 1 : 0;
			double D03601_2 = getDoubleValue("D03601") > 25
					&& getDoubleValue("D03601") <= 50 ? 2 : D03601_1;
			double D03601_3 = getDoubleValue("D03601") > 50
					&& getDoubleValue("D03601") <= 75 ? 3 : D03601_2;
			double D03601 = getDoubleValue("D03601") > 75 ? 4 : D03601_3;
			vector.addElement(new Double(D03601));
			vector.addElement(new Double(getDoubleValue("D03701")));
			vector.addElement(new Double(getDoubleValue("D03801")));
			vector.addElement(new Double(getDoubleValue("D03901")));
			vector.addElement(new Double(getDoubleValue("D04001")));
			// Band index for D04001; the same pattern repeats below for D04101, D04201 and D04801,
			// each raw value followed by its band.
			double D04001_1 = getDoubleValue("D04001") > 0
					&& getDoubleValue("D04001") <= 25 ? 1 : 0;
			double D04001_2 = getDoubleValue("D04001") > 25
					&& getDoubleValue("D04001") <= 50 ? 2 : D04001_1;
			double D04001_3 = getDoubleValue("D04001") > 50
					&& getDoubleValue("D04001") <= 75 ? 3 : D04001_2;
			double D04001 = getDoubleValue("D04001") > 75 ? 4 : D04001_3;
			vector.addElement(new Double(D04001));

			vector.addElement(new Double(getDoubleValue("D04101")));
			double D04101_1 = getDoubleValue("D04101") > 0
					&& getDoubleValue("D04101") <= 25 ? 1 : 0;
			double D04101_2 = getDoubleValue("D04101") > 25
					&& getDoubleValue("D04101") <= 50 ? 2 : D04101_1;
			double D04101_3 = getDoubleValue("D04101") > 50
					&& getDoubleValue("D04101") <= 75 ? 3 : D04101_2;
			double D04101 = getDoubleValue("D04101") > 75 ? 4 : D04101_3;
			vector.addElement(new Double(D04101));

			vector.addElement(new Double(getDoubleValue("D04201")));
			double D04201_1 = getDoubleValue("D04201") > 0
					&& getDoubleValue("D04201") <= 25 ? 1 : 0;
			double D04201_2 = getDoubleValue("D04201") > 25
					&& getDoubleValue("D04201") <= 50 ? 2 : D04201_1;
			double D04201_3 = getDoubleValue("D04201") > 50
					&& getDoubleValue("D04201") <= 75 ? 3 : D04201_2;
			double D04201 = getDoubleValue("D04201") > 75 ? 4 : D04201_3;
			vector.addElement(new Double(D04201));

			vector.addElement(new Double(getDoubleValue("D04301")));
			vector.addElement(new Double(getDoubleValue("D04401")));
			vector.addElement(new Double(getDoubleValue("D04501")));
			vector.addElement(new Double(getDoubleValue("D04601")));
			vector.addElement(new Double(getDoubleValue("D04701")));
			vector.addElement(new Double(getDoubleValue("D04801")));
			double D04801_1 = getDoubleValue("D04801") > 0
					&& getDoubleValue("D04801") <= 25 ? 1 : 0;
			double D04801_2 = getDoubleValue("D04801") > 25
					&& getDoubleValue("D04801") <= 50 ? 2 : D04801_1;
			double D04801_3 = getDoubleValue("D04801") > 50
					&& getDoubleValue("D04801") <= 75 ? 3 : D04801_2;
			double D04801 = getDoubleValue("D04801") > 75 ? 4 : D04801_3;
			vector.addElement(new Double(D04801));

			vector.addElement(new Double(getDoubleValue("D04901")));
			vector.addElement(new Double(getDoubleValue("D05001")));
			vector.addElement(new Double(getDoubleValue("D05101")));
			vector.addElement(new Double(getDoubleValue("D05301")));

			// These two trailing elements come after all banded items, so they sit last in the
			// vector.
			vector.addElement(new Double(getDoubleValue("D00201")));
			vector.addElement(new Double(getDoubleValue("D00302")));
		} catch (Exception e) {
			// Logging replaces rethrowing, so callers receive the elements added before the
			// failure rather than an exception.
			MetodiUtili.logEccezioni(e);
		}
		return vector;
	}

	public String[] getDescrizioniGruppiOmogenei() {
		// A new array is built on each call; the descriptions are returned in this fixed order and
		// nothing here maps them to any other index.
		String[] descGO = { "Imprese, di piccole dimensioni, che operano nelle attivita' edili ausiliarie e preliminari",
				"Imprese, di medie e piccole dimensioni, che operano nei lavori pubblici",
				"Imprese, di piccole dimensioni, che acquisiscono e realizzano in proprio interventi di riqualificazione e recupero",
				"Imprese, di piccole dimensioni, che operano in appalto nell'edilizia abitativa privata",
				"Imprese, di piccole dimensioni, specializzate nella produzione e distribuzione di calcestruzzo",
				"Imprese, di piccole dimensioni, specializzate nella costruzione di opere di ingegneria civile",
				"Imprese di piccole dimensioni, specializzate nello scavo di pozzi d'acqua",
				"Imprese con struttura di dimensioni molto grandi",
				"Imprese, di piccole dimensioni, specializzate nella costruzione e impermeabilizzazione di tetti",
				"Imprese, di piccole dimensioni, specializzate nel montaggio di ponteggi",
				"Imprese, prevalentemente di piccole dimensioni, che operano nell'edilizia pubblica non abitativa",
				"Imprese, di piccole dimensioni, che operano nell'edilizia non abitativa privata, affidando a terzi la realizzazione dei lavori",
				"Imprese, di piccole dimensioni, specializzate nelle costruzioni di strade",
				"Imprese, di grandi dimensioni, che operano nelle costruzioni di opere di ingegneria civile",
				"Imprese, di piccole dimensioni, specializzate nei lavori di trivellazione e perforazione",
				"Imprese, di piccole dimensioni, che operano nell'edilizia abitativa pubblica",
				"Imprese di piccole dimensioni, che operano in appalto nella riqualificazione e recupero",
				"Imprese, di piccole dimensioni, specializzate in lavori di movimento terra",
				"Imprese, di piccole dimensioni, che operano nei lavori complementari",
				"Imprese, di grandi dimensioni, specializzate nelle costruzioni di strade",
				"Imprese, di piccole dimensioni, che operano nell'edilizia abitativa privata, affidando a terzi i lavori",
				"Imprese, di piccole dimensioni, specializzate nell'installazione di opere prefabbricate",
				"Imprese, di medie dimensioni, che operano in appalto nell'edilizia privata",
				"Imprese, di piccole dimensioni, specializzate nelle costruzioni di opere idrauliche",
				"Imprese, di medie dimensioni, specializzate nelle costruzioni di strade",
				"Imprese, di piccole dimensioni, che operano nell'edilizia abitativa privata, acquisendo e realizzando i lavori in proprio",
				"Imprese, di grandi dimensioni, che operano nei lavori pubblici",
				"Imprese, di piccole dimensioni, che operano in subappalto",
				"Imprese, di piccole dimensioni, che operano in appalto nell'edilizia privata affidando a terzi i lavori",
				"Imprese, di medie dimensioni, specializzate in lavori di fondazione e palificazione",
				"Imprese, di piccole dimensioni, che operano nelle costruzioni di edifici e tetti",
				"Imprese di grandi dimensioni",
				"Imprese, di piccole dimensioni, specializzate nella costruzione di impianti sportivi",
				"Imprese, di piccole dimensioni, specializzate in lavori di fondazione e palificazione",
				"Imprese, di piccole dimensioni, che operano nell'edilizia non abitativa privata, realizzando i lavori in proprio",
				"Imprese, di piccole dimensioni, specializzate in lavori di fondazione e trivellazione"

		};
		return descGO;
	}

	/**
	 * Correction factor applied to the regression variables.
	 * 
	 * @return double
	 */
	private double getFattoreCorrettivo() throws Exception {
		// The sum passed through max with 0 matches CostMateImpiCostProdServ in getRegressione;
		// changing one expression without the other makes the factor and the corrected term
		// disagree.
		double ba = max(getDoubleValue("F00101") + getDoubleValue("F00601")
				+ getDoubleValue("F00901") + getDoubleValue("F01001")
				+ getDoubleValue("D03101") - getDoubleValue("F00201")
				- getDoubleValue("F00501") - getDoubleValue("D03001"), 0);
		double ac = getDoubleValue("F01301");
		// The denominator adds the same four quantities that getRegressione appends first: ba, the
		// F01201 minus X00101 plus X00201 term, F01301, and D02701 plus D02801.
		double denominatore = ba
				+ (getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201"))
				+ ac + (getDoubleValue("D02701") + getDoubleValue("D02801"));
		double numeratore = getDoubleValue("F00601") + getDoubleValue("F00801")
				+ getDoubleValue("D03101") - getDoubleValue("F00201")
				- getDoubleValue("F00401") - getDoubleValue("D03001");
		double fattore = 0;
		// Three cases: a zero denominator gives 1, a numerator above the denominator gives 0,
		// otherwise 1 minus the ratio. For example numerator 20 and denominator 100 give 0.8,
		// while numerator -20 and denominator 100 give 1.2, a factor above 1.
		if (denominatore == 0)
			fattore = 1;
		else if (numeratore > denominatore)
			fattore = 0;
		else
			fattore = 1 - (numeratore / denominatore);

		return fattore;
	}

	public Vector getRegressione() {
		Vector vector = new Vector();

		try {
			// The factor is computed before anything is appended, so an exception inside it leaves
			// the returned vector empty.
			double fattoreCorrettivo = getFattoreCorrettivo();

			double CostMateImpiCostProdServ = max(
					getDoubleValue("F00101") + getDoubleValue("F00601")
							+ getDoubleValue("F00901")
							+ getDoubleValue("F01001")
							+ getDoubleValue("D03101")
							- getDoubleValue("F00201")
							- getDoubleValue("F00501")
							- getDoubleValue("D03001"), 0);

			// The first four terms are multiplied by the factor with no check, even when it
			// exceeds 1; later terms are multiplied only when it is at most 1.
			vector.addElement(new Double(CostMateImpiCostProdServ
					* fattoreCorrettivo));
			setValueInGericoModel("CostMateImpiCostProdServ",
					CostMateImpiCostProdServ);
			// The uncorrected value, not the scaled one, is handed to setValueInGericoModel and
			// then to addRegr through getModel under the same name.
			addRegr(getModel("CostMateImpiCostProdServ"));

			double SpesAcquServ = getDoubleValue("F01301");
			vector.addElement(new Double(SpesAcquServ * fattoreCorrettivo));
			setValueInGericoModel("SpesAcquServ", SpesAcquServ);
			addRegr(getModel("SpesAcquServ"));

			double SpeseLavDip = getDoubleValue("F01201")
					- getDoubleValue("X00101") + getDoubleValue("X00201");
			vector.addElement(new Double(SpeseLavDip * fattoreCorrettivo));
			setValueInGericoModel("SpeseLavDip", SpeseLavDip);
			addRegr(getModel("SpeseLavDip"));

			double SpeseNoli = getDoubleValue("D02701")
					+ getDoubleValue("D02801");
			vector.addElement(new Double(SpeseNoli * fattoreCorrettivo));
			setValueInGericoModel("SpeseNoli", SpeseNoli);
			addRegr(getModel("SpeseNoli"));

			double Beni = getDoubleValue("F01101");
			// With a factor of 1.2 Beni is appended unchanged; with 0.8 and Beni 1000 it becomes
			// 800.
			double BeniC = fattoreCorrettivo <= 1 ? Beni * fattoreCorrettivo
					: Beni;
			vector.addElement(new Double(BeniC));
			setValueInGericoModel("Beni", Beni);
			addRegr(getModel("Beni"));

			// Zero or negative Beni gives 0 for both the square-root and the log forms, so the
			// Beni-based terms below are also 0.
			double BeniR = Beni > 0 ? Math.sqrt(Beni) : 0;
			double BeniRC = fattoreCorrettivo <= 1 ? BeniR * fattoreCorrettivo
					: BeniR;
			vector.addElement(new Double(BeniRC));

			double BeniL = Beni > 0 ? log10(Beni) : 0;
			double BeniLC = fattoreCorrettivo <= 1 ? BeniL * fattoreCorrettivo
					: BeniL;
			vector.addElement(new Double(BeniLC));

			double CollFami = getDoubleValue("A01101");
			double CollFamiC = fattoreCorrettivo <= 1 ? CollFami
					* fattoreCorrettivo : CollFami;
			vector.addElement(new Double(CollFamiC));
			// The vector keeps the scaled double, while the named value is the raw count truncated
			// to int.
			setValueInGericoModel("CollFami", (int) CollFami);
			addRegr(getModel("CollFami"));

			// When A01501 is 0 the count is A01301 alone; otherwise, for example A01301 of 2 and
			// A01501 of 3, it is 2 plus 3 minus 1, giving 4.
			double SociAsso = getDoubleValue("A01501") == 0 ? getDoubleValue("A01301")
					: getDoubleValue("A01301") + getDoubleValue("A01501") - 1;
			double SociAssoC = fattoreCorrettivo <= 1 ? SociAsso
					* fattoreCorrettivo : SociAsso;
			vector.addElement(new Double(SociAssoC));
			setValueInGericoModel("SociAsso", (int) SociAsso);
			addRegr(getModel("SociAsso"));

			// Same rule as SociAsso with A01101 added: A01101 of 1, A01301 of 2 and A01501 of 3
			// give 5.
			double SociAssoCollFami = getDoubleValue("A01501") == 0 ? getDoubleValue("A01101")
					+ getDoubleValue("A01301")
					: getDoubleValue("A01101") + getDoubleValue("A01301")
							+ getDoubleValue("A01501") - 1;
			double SociAssoCollFamiC = fattoreCorrettivo <= 1 ? SociAssoCollFami
					* fattoreCorrettivo : SociAssoCollFami;
			vector.addElement(new Double(SociAssoCollFamiC));
			setValueInGericoModel("SociAssoCollFami", (int) SociAssoCollFami);
			addRegr(getModel("SociAssoCollFami"));

			// The D codes act as percentages of the square root of Beni: Beni 400 gives BeniR 20,
			// and D01601 of 50 gives 20 times 50 over 100, which is 10, before the factor.
			double BeniD01601 = BeniR * getDoubleValue("D01601") / 100;
			if (fattoreCorrettivo <= 1) {
				BeniD01601 = BeniD01601 * fattoreCorrettivo;
			}
			vector.addElement(new Double(BeniD01601));

			double BeniD01701_01801 = BeniR
					* (getDoubleValue("D01701") + getDoubleValue("D01801")) / 100;
			if (fattoreCorrettivo <= 1) {
				BeniD01701_01801 = BeniD01701_01801 * fattoreCorrettivo;
			}
			vector.addElement(new Double(BeniD01701_01801));

			double BeniD01 = BeniR
					* (getDoubleValue("D01601") + getDoubleValue("D01701") + getDoubleValue("D01801")) / 100;
			if (fattoreCorrettivo <= 1) {
				BeniD01 = BeniD01 * fattoreCorrettivo;
			}
			vector.addElement(new Double(BeniD01));

			// The same three percentage splits are repeated on the log form of Beni, each scaled
			// only when the factor is at most 1.
			double BeniLD01601 = BeniL * getDoubleValue("D01601") / 100;
			if (fattoreCorrettivo <= 1) {
				BeniLD01601 = BeniLD01601 * fattoreCorrettivo;
			}
			vector.addElement(new Double(BeniLD01601));

			double BeniLD01701_01801 = BeniL
					* (getDoubleValue("D01701") + getDoubleValue("D01801")) / 100;
			if (fattoreCorrettivo <= 1) {
				BeniLD01701_01801 = BeniLD01701_01801 * fattoreCorrettivo;
			}
			vector.addElement(new Double(BeniLD01701_01801));

			double BeniLD01 = BeniL
					* (getDoubleValue("D01601") + getDoubleValue("D01701") + getDoubleValue("D01801")) / 100;
			if (fattoreCorrettivo <= 1) {
				BeniLD01 = BeniLD01 * fattoreCorrettivo;
			}
			vector.addElement(new Double(BeniLD01));

			// Age stays 0 when the codice fiscale check fails, which makes all four age-gated
			// terms below 0.
			int eta = 0;
			if (((CodFiscModel) posizione.getCampo("CodiceFiscale"))
					.isCodFisc()) {
				// The two characters at positions 6 and 7 of the codice fiscale are read as a year
				// in the 1900s, for example "45" becomes 1945. Age is then the key's anno minus
				// one minus that year. Substitution letters there are read as their digits; any
				// other non-digit character makes parseInt throw, which ends the vector early.
				String codFisc = ((CodFiscModel) posizione.getCampo("CodiceFiscale")).getValue();
				int annoNascita = cifraCodFisc(codFisc.charAt(6)) * 10
						+ cifraCodFisc(codFisc.charAt(7)) + 1900;
				// For example digits "45" and a key year of 2010 give 2010 minus 1 minus 1945, an
				// age of 64.
				eta = posizione.getChiave().getAnno() - 1 - annoNascita;
			}

			// Comparisons are strict: an age of exactly 55 yields 0 here; 64 switches on the
			// over-55 and over-60 terms but not the over-65 one.
			double BeniRO55 = eta > 55 ? BeniR : 0;
			if (fattoreCorrettivo <= 1) {
				BeniRO55 = BeniRO55 * fattoreCorrettivo;
			}
			vector.addElement(new Double(BeniRO55));

			double BeniRO60 = eta > 60 ? BeniR : 0;
			if (fattoreCorrettivo <= 1) {
				BeniRO60 = BeniRO60 * fattoreCorrettivo;
			}
			vector.addElement(new Double(BeniRO60));

			double BeniLO55 = eta > 55 ? BeniL : 0;
			if (fattoreCorrettivo <= 1) {
				BeniLO55 = BeniLO55 * fattoreCorrettivo;
			}
			vector.addElement(new Double(BeniLO55));

			double BeniLO65 = eta > 65 ? BeniL : 0;
			if (fattoreCorrettivo <= 1) {
				BeniLO65 = BeniLO65 * fattoreCorrettivo;
			}
			vector.addElement(new Double(BeniLO65));

			// The square is divided by 100000000: a value of 20000 gives 400000000 over 100000000,
			// which is 4, before the factor.
			double CostMateImpiCostProdServQ = Math.pow(
					CostMateImpiCostProdServ, 2) / 100000000;
			if (fattoreCorrettivo <= 1) {
				CostMateImpiCostProdServQ = CostMateImpiCostProdServQ
						* fattoreCorrettivo;
			}
			vector.addElement(new Double(CostMateImpiCostProdServQ));
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}

		// If an exception occurs partway, addRegr has already run for the quantities handled
		// before it, while the vector stops at the last appended term.
		return vector;
	}

	private static int cifraCodFisc(char c) {
		// A letter in the ten-letter string maps to its position, so 'L' gives 0 and 'R' gives 5;
		// anything else goes to Integer.parseInt, where '7' gives 7.
		int i = "LMNPQRSTUV".indexOf(c);
		return i >= 0 ? i : Integer.parseInt(String.valueOf(c));
	}
}
