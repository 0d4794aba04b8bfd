/*
 * Turns the answers of one Posizione into numeric vectors for the calculation. getAD lists the
 * descriptive fields, getRegressione lists the regressors, and getDescrizioniGruppiOmogenei gives
 * the text of the homogeneous groups. Every value is read through the inherited getDoubleValue.
 * getRegressione also writes each base amount, unscaled, into the model and registers it with
 * addRegr. getRegressione first computes a correction factor with getFattoreCorrettivo, which
 * scales the regressors down when the netted business costs take up part of the cost base. Vector
 * positions carry meaning only by order, and CalcoloSG69UAS rescales coefficients by those same
 * positions, so adding or moving an element shifts every later index.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSG69U extends Calcolo {

	public CalcoloSG69U(Posizione pos) {
		super(pos);
	}

	public CalcoloSG69U(Posizione pos, Object[] parametri) {
		super(pos, parametri);
	}

	/**
	 * 
	 * @return Vector con tutti i campi esplicativi
	 */
	public Vector getAD() {
		// Elements are positional Doubles, so a consumer can tell the fields apart only by index.
		// The order of the addElement calls below is the layout.
		Vector vdu = new Vector();
		try {
			vdu.addElement(new Double(getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301")));
			vdu.addElement(new Double(getDoubleValue("A00401") + getDoubleValue("A00501") + getDoubleValue("A00601") + getDoubleValue("A00701") + getDoubleValue("A00801")));
			vdu.addElement(new Double(getDoubleValue("B00101") + getDoubleValue("B00201")));
			vdu.addElement(new Double(getDoubleValue("B00301")));
			// The raw D00701 value goes in just before its band, so each banded field takes two
			// consecutive positions.
			vdu.addElement(new Double(getDoubleValue("D00701")));
			// fascia del valore percentuale (1-4, 0 se non positivo)
			double d00701 = 0;
			// Each later line overrides the value only when its own range matches, so the last
			// matching range wins. Example: 60 gives 0 here, stays 0 on the next line, becomes 3
			// at the >50 line and stays 3. Upper bounds are inclusive, so 25 gives band 1 and
			// 25.01 gives band 2.
			d00701 = (getDoubleValue("D00701") > 0) && (getDoubleValue("D00701") <= 25) ? 1 : 0;
			d00701 = (getDoubleValue("D00701") > 25) && (getDoubleValue("D00701") <= 50) ? 2 : d00701;
			d00701 = (getDoubleValue("D00701") > 50) && (getDoubleValue("D00701") <= 75) ? 3 : d00701;
			d00701 = (getDoubleValue("D00701") > 75) ? 4 : d00701;
			vdu.addElement(new Double(d00701));
			vdu.addElement(new Double(getDoubleValue("D00801")));
			vdu.addElement(new Double(getDoubleValue("D00901")));
			double d00901 = 0;
			// Same four-band rule as for D00701, applied to D00901. The later blocks for D03601,
			// D04001, D04101, D04201 and D04801 repeat it unchanged.
			d00901 = (getDoubleValue("D00901") > 0) && (getDoubleValue("D00901") <= 25) ? 1 : 0;
			d00901 = (getDoubleValue("D00901") > 25) && (getDoubleValue("D00901") <= 50) ? 2 : d00901;
			d00901 = (getDoubleValue("D00901") > 50) && (getDoubleValue("D00901") <= 75) ? 3 : d00901;
			d00901 = (getDoubleValue("D00901") > 75) ? 4 : d00901;
			vdu.addElement(new Double(d00901));
			vdu.addElement(new Double(getDoubleValue("D01001")));
			vdu.addElement(new Double(getDoubleValue("D01101")));
			vdu.addElement(new Double(getDoubleValue("D01301")));
		
			vdu.addElement(new Double(getDoubleValue("D02101")));
			vdu.addElement(new Double(getDoubleValue("D02301")));
			// D02701 and D02801 are summed into one entry. getRegressione uses the same pair for
			// regressor 3, and getFattoreCorrettivo adds it to its denominator.
			vdu.addElement(new Double(getDoubleValue("D02701") + getDoubleValue("D02801")));
			vdu.addElement(new Double(getDoubleValue("D02901")));
			vdu.addElement(new Double(getDoubleValue("D03201")));
			vdu.addElement(new Double(getDoubleValue("E00101")));
			vdu.addElement(new Double(getDoubleValue("E00201")));
			vdu.addElement(new Double(getDoubleValue("E00301")));
			vdu.addElement(new Double(getDoubleValue("E00801")));
			vdu.addElement(new Double(getDoubleValue("E01301")));
			vdu.addElement(new Double(getDoubleValue("E01501")));
			vdu.addElement(new Double(getDoubleValue("E02901")));
			vdu.addElement(new Double(getDoubleValue("D03501")));
			vdu.addElement(new Double(getDoubleValue("D03601")));
			double d03601 = 0;
			d03601 = (getDoubleValue("D03601") > 0) && (getDoubleValue("D03601") <= 25) ? 1 : 0;
			d03601 = (getDoubleValue("D03601") > 25) && (getDoubleValue("D03601") <= 50) ? 2 : d03601;
			d03601 = (getDoubleValue("D03601") > 50) && (getDoubleValue("D03601") <= 75) ? 3 : d03601;
			d03601 = (getDoubleValue("D03601") > 75) ? 4 : d03601;
			vdu.addElement(new Double(d03601));
			vdu.addElement(new Double(getDoubleValue("D03701")));
			vdu.addElement(new Double(getDoubleValue("D03801")));
			vdu.addElement(new Double(getDoubleValue("D03901")));
			vdu.addElement(new Double(getDoubleValue("D04001")));
			double d04001 = 0;
			d04001 = (getDoubleValue("D04001") > 0) && (getDoubleValue("D04001") <= 25) ? 1 : 0;
			d04001 = (getDoubleValue("D04001") > 25) && (getDoubleValue("D04001") <= 50) ? 2 : d04001;
			d04001 = (getDoubleValue("D04001") > 50) && (getDoubleValue("D04001") <= 75) ? 3 : d04001;
			d04001 = (getDoubleValue("D04001") > 75) ? 4 : d04001;
			vdu.addElement(new Double(d04001));
			vdu.addElement(new Double(getDoubleValue("D04101")));
			double d04101 = 0;
			d04101 = (getDoubleValue("D04101") > 0) && (getDoubleValue("D04101") <= 25) ? 1 : 0;
			d04101 = (getDoubleValue("D04101") > 25) && (getDoubleValue("D04101") <= 50) ? 2 : d04101;
			d04101 = (getDoubleValue("D04101") > 50) && (getDoubleValue("D04101") <= 75) ? 3 : d04101;
			d04101 = (getDoubleValue("D04101") > 75) ? 4 : d04101;
			vdu.addElement(new Double(d04101));
			vdu.addElement(new Double(getDoubleValue("D04201")));
			double d04201 = 0;
			d04201 = (getDoubleValue("D04201") > 0) && (getDoubleValue("D04201") <= 25) ? 1 : 0;
			d04201 = (getDoubleValue("D04201") > 25) && (getDoubleValue("D04201") <= 50) ? 2 : d04201;
			d04201 = (getDoubleValue("D04201") > 50) && (getDoubleValue("D04201") <= 75) ? 3 : d04201;
			d04201 = (getDoubleValue("D04201") > 75) ? 4 : d04201;
			vdu.addElement(new Double(d04201));
			vdu.addElement(new Double(getDoubleValue("D04301")));
			vdu.addElement(new Double(getDoubleValue("D04401")));
			vdu.addElement(new Double(getDoubleValue("D04501")));
			vdu.addElement(new Double(getDoubleValue("D04601")));
			vdu.addElement(new Double(getDoubleValue("D04701")));
			vdu.addElement(new Double(getDoubleValue("D04801")));
			double d04801 = 0;
			d04801 = (getDoubleValue("D04801") > 0) && (getDoubleValue("D04801") <= 25) ? 1 : 0;
			d04801 = (getDoubleValue("D04801") > 25) && (getDoubleValue("D04801") <= 50) ? 2 : d04801;
			d04801 = (getDoubleValue("D04801") > 50) && (getDoubleValue("D04801") <= 75) ? 3 : d04801;
			d04801 = (getDoubleValue("D04801") > 75) ? 4 : d04801;
			vdu.addElement(new Double(d04801));
			vdu.addElement(new Double(getDoubleValue("D04901")));
			vdu.addElement(new Double(getDoubleValue("D05001")));
			vdu.addElement(new Double(getDoubleValue("D05101")));
			vdu.addElement(new Double(getDoubleValue("D05301")));
			// PARAMETRI AGGIUNTIVI PER LA BASE DATI
			vdu.addElement(new Double(getDoubleValue("D00201")));
			vdu.addElement(new Double(getDoubleValue("D00302")));
		} catch (Exception e) {
			// Any failure is logged and the Vector built so far is returned, so a caller can
			// receive fewer entries than the full list without seeing an exception.
			MetodiUtili.logEccezioni(e);
		}
		return vdu;
	}

	/**
	 * Descrizione dei Gruppi Omogenei
	 * 
	 * @return un array di stringhe con le descrizioni testuali dei gruppi
	 *         omogenei
	 */
	public String[] getDescrizioniGruppiOmogenei() {
		// Entry i holds group i+1, as the trailing numbers show. The 36 entries are rebuilt on
		// each call.
		String[] desc = {
				"Imprese, di piccole dimensioni, che operano nelle attivita' edili ausiliarie e preliminari", // 1
				"Imprese, di medie e piccole dimensioni, che operano nei lavori pubblici", // 2
				"Imprese, di piccole dimensioni, che acquisiscono e realizzano in proprio interventi di riqualificazione e recupero", // 3
				"Imprese, di piccole dimensioni, che operano in appalto nell'edilizia abitativa privata", // 4
				"Imprese, di piccole dimensioni, specializzate nella produzione e distribuzione di calcestruzzo", // 5
				"Imprese, di piccole dimensioni, specializzate nella costruzione di opere di ingegneria civile", // 6
				"Imprese di piccole dimensioni, specializzate nello scavo di pozzi d'acqua", // 7
				"Imprese con struttura di dimensioni molto grandi", // 8
				"Imprese, di piccole dimensioni, specializzate nella costruzione e impermeabilizzazione di tetti", // 9
				"Imprese, di piccole dimensioni, specializzate nel montaggio di ponteggi", // 10
				"Imprese, prevalentemente di piccole dimensioni, che operano nell'edilizia pubblica non abitativa", // 11
				"Imprese, di piccole dimensioni, che operano nell'edilizia non abitativa privata, affidando a terzi la realizzazione dei lavori", // 12
				"Imprese, di piccole dimensioni, specializzate nelle costruzioni di strade", // 13
				"Imprese, di grandi dimensioni, che operano nelle costruzioni di opere di ingegneria civile", // 14
				"Imprese, di piccole dimensioni, specializzate nei lavori di trivellazione e perforazione", // 15
				"Imprese, di piccole dimensioni, che operano nell'edilizia abitativa pubblica", // 16
				"Imprese di piccole dimensioni, che operano in appalto nella riqualificazione e recupero", // 17
				"Imprese, di piccole dimensioni, specializzate in lavori di movimento terra", // 18
				"Imprese, di piccole dimensioni, che operano nei lavori complementari", // 19
				"Imprese, di grandi dimensioni, specializzate nelle costruzioni di strade", // 20
				"Imprese, di piccole dimensioni, che operano nell'edilizia abitativa privata, affidando a terzi i lavori", // 21
				"Imprese, di piccole dimensioni, specializzate nell'installazione di opere prefabbricate", // 22
				"Imprese, di medie dimensioni, che operano in appalto nell'edilizia privata", // 23
				"Imprese, di piccole dimensioni, specializzate nelle costruzioni di opere idrauliche", // 24
				"Imprese, di medie dimensioni, specializzate nelle costruzioni di strade", // 25
				"Imprese, di piccole dimensioni, che operano nell'edilizia abitativa privata, acquisendo e realizzando i lavori in proprio", // 26
				"Imprese, di grandi dimensioni, che operano nei lavori pubblici", // 27
				"Imprese, di piccole dimensioni, che operano in subappalto", // 28
				"Imprese, di piccole dimensioni, che operano in appalto nell'edilizia privata affidando a terzi i lavori", // 29
				"Imprese, di medie dimensioni, specializzate in lavori di fondazione e palificazione", // 30
				"Imprese, di piccole dimensioni, che operano nelle costruzioni di edifici e tetti", // 31
				"Imprese di grandi dimensioni", // 32
				"Imprese, di piccole dimensioni, specializzate nella costruzione di impianti sportivi", // 33
				"Imprese, di piccole dimensioni, specializzate in lavori di fondazione e palificazione", // 34
				"Imprese, di piccole dimensioni, che operano nell'edilizia non abitativa privata, realizzando i lavori in proprio", // 35
				"Imprese, di piccole dimensioni, specializzate in lavori di fondazione e trivellazione", // 36
		};
		return desc;
	}
	
	/**
	 * Returns 1 - costiImpresa/tipoImpresa1. The denominator is the clamped cost base plus labour,
	 * third-party services and D02701+D02801. The numerator nets F00601, F00801 and D03101 against
	 * F00201, F00401 and D03001. Example: a denominator of 200 and costs of 50 give 0.75.
	 * Exceptions from getDoubleValue propagate to the caller.
	 */
	private double getFattoreCorrettivo() throws Exception {
		double coefficiente = 1;
		// Same clamped cost base as regressor 0 of getRegressione, so the two expressions must
		// change together.
		double tipoImpresa = max(getDoubleValue("F00101") + getDoubleValue("F00601") + getDoubleValue("F00901") + getDoubleValue("F01001") + getDoubleValue("D03101") - getDoubleValue("F00201")
				 - getDoubleValue("F00501") - getDoubleValue("D03001"), 0);		
		
		double costiServiziDaTerzi = getDoubleValue("F01301");
		double tipoImpresa1 = tipoImpresa + (getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201")) + costiServiziDaTerzi + (getDoubleValue("D02701") + getDoubleValue("D02801"));
		
		double costiImpresa = getDoubleValue("F00601") + getDoubleValue("F00801") + getDoubleValue("D03101") - getDoubleValue("F00201") - getDoubleValue("F00401") - getDoubleValue("D03001");
		
		// Only an exact zero denominator is caught here. It yields 1, which leaves the regressors
		// unscaled.
		if (tipoImpresa1 == 0)
		{
			coefficiente = 1;
		} else {
			// Costs above the denominator cut the factor to 0, which zeroes every scaled
			// regressor. A negative costiImpresa with a positive denominator makes the factor
			// exceed 1, and getRegressione then leaves regressors 4 to 20 unscaled.
			if (costiImpresa > tipoImpresa1)
				coefficiente = 0;
			else
				coefficiente = 1 - (costiImpresa / tipoImpresa1);
		} 
		return coefficiente;
	}

	/**
	 * Valori di regressione di tipo double
	 * 
	 * @return Vector con la lista dei valori utilizzati nella regressione
	 */

	public Vector getRegressione() {
		// Entries 0 to 20 are the regressors in the order given by the numbered comments.
		// CalcoloSG69UAS.getRegressioneAS chooses its rescaling by these same indices, so the
		// positions must stay aligned.
		Vector vdu = new Vector();
		// If getFattoreCorrettivo throws, control jumps to the catch and an empty Vector is
		// returned.
		double coefficiente = 1;
		try {
			 coefficiente = getFattoreCorrettivo();

			// 0
			double tipoImpresa = max(getDoubleValue("F00101") + getDoubleValue("F00601") + getDoubleValue("F00901") + getDoubleValue("F01001") + getDoubleValue("D03101") - getDoubleValue("F00201")
					 - getDoubleValue("F00501") - getDoubleValue("D03001"), 0);
			// Regressors 0 to 3 are always multiplied by the factor. Regressors 4 to 20 skip the
			// factor when it is above 1. The model always receives the unscaled amount.
			vdu.addElement(new Double(tipoImpresa*coefficiente));
			// The value is written to the model before getModel fetches it for addRegr, so the
			// registered model already carries it.
			setValueInGericoModel("CostMateImpiCostProdServ", tipoImpresa);
			addRegr(getModel("CostMateImpiCostProdServ"));
			// 1
			// SPESE DA TERZI PER I SERVIZI CORRENTI
			double costiServiziDaTerzi = getDoubleValue("F01301");

			vdu.addElement(new Double(costiServiziDaTerzi*coefficiente));
			setValueInGericoModel("SpesAcquServ", costiServiziDaTerzi);
			addRegr(getModel("SpesAcquServ"));
			// 2
			// COSTO DEL LAVORO
			double tipoImpresa1 = (getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201"));
			vdu.addElement(new Double(tipoImpresa1*coefficiente));
			setValueInGericoModel("SpeseLavDip", tipoImpresa1);
			addRegr(getModel("SpeseLavDip"));
			// 3
			double costiImpresa = (getDoubleValue("D02701") + getDoubleValue("D02801"));
			vdu.addElement(new Double(costiImpresa*coefficiente));
			setValueInGericoModel("SpeseNoli", costiImpresa);
			addRegr(getModel("SpeseNoli"));
			// 4
			// ASSET (beni)
			double tipoImpresa2 = (getDoubleValue("F01101"));
			double asset = coefficiente <= 1 ? tipoImpresa2*coefficiente : tipoImpresa2;
			vdu.addElement(new Double(asset));
			setValueInGericoModel("Beni", tipoImpresa2);
			addRegr(getModel("Beni"));
			// 5
			// CAPITAL
			double capital = getDoubleValue("F01101");
			// Square root of capital, or 0 when capital is zero or negative. It is reused by
			// regressors 10 to 12, 16 and 17. Example: capital 10000 gives 100.
			double capital2 = capital > 0 ? (Math.sqrt(capital)) : 0;
			double capital3 = coefficiente <= 1 ? capital2*coefficiente : capital2;
			vdu.addElement(new Double(capital3));
			// 6 LOG CAPITAL
			double capital4 = capital > 0 ? (log10(capital)) : 0;
			double capital5 = coefficiente <= 1 ? capital4*coefficiente : capital4;
			vdu.addElement(new Double(capital5));
			// 7 Numero di collaboratori familiari					
			double nfamiliari = getDoubleValue("A01101");
			double nfamiliari1 = coefficiente <= 1 ? nfamiliari*coefficiente : nfamiliari;
			vdu.addElement(new Double(nfamiliari1));
			// The model gets the count truncated to int, while the vector keeps the double, scaled
			// by the factor when that factor is at most 1.
			setValueInGericoModel("CollFami", (int)nfamiliari);
			addRegr(getModel("CollFami"));
			// 8 Totale soci in forma associata
			double sociAssociati = (getDoubleValue("A01501") == 0) ? getDoubleValue("A01301") : (getDoubleValue("A01301")
					+ getDoubleValue("A01501") - 1);
			double sociAssociati1 = coefficiente <= 1 ? sociAssociati*coefficiente : sociAssociati;
			vdu.addElement(new Double(sociAssociati1));
			setValueInGericoModel("SociAsso", (int)sociAssociati);
			addRegr(getModel("SociAsso"));

			// 9
			double sociAssociatiFamiliari = (getDoubleValue("A01501") == 0) ? getDoubleValue("A01101")
					+ getDoubleValue("A01301") : (getDoubleValue("A01101") + getDoubleValue("A01301")
					+ getDoubleValue("A01501") - 1);
			double sociAssociatiFamiliari1 = coefficiente <= 1 ? sociAssociatiFamiliari*coefficiente : sociAssociatiFamiliari;
			vdu.addElement(new Double(sociAssociatiFamiliari1));
			setValueInGericoModel("SociAssoCollFami", (int)sociAssociatiFamiliari);
			addRegr(getModel("SociAssoCollFami"));
			// 10
			double tipoSocieta = capital2 * (getDoubleValue("D01601")) / 100;
			double tipoSocieta2 = coefficiente <= 1 ? tipoSocieta*coefficiente : tipoSocieta;
			vdu.addElement(new Double(tipoSocieta2));
			// 11
			double tipoSocieta1 = capital2 * (getDoubleValue("D01701") + getDoubleValue("D01801")) / 100;
			double tipoSocieta3 = coefficiente <= 1 ? tipoSocieta1*coefficiente : tipoSocieta1;
			vdu.addElement(new Double(tipoSocieta3));
			// 12
			tipoSocieta1 = capital2
					* (getDoubleValue("D01601") + getDoubleValue("D01701") + getDoubleValue("D01801")) / 100;
			double tipoSocieta4 = coefficiente <= 1 ? tipoSocieta1*coefficiente : tipoSocieta1;
			vdu.addElement(new Double(tipoSocieta4));
			// 13
			double ei1 = capital4 * (getDoubleValue("D01601")) / 100;
			double ei2 = coefficiente <= 1 ? ei1*coefficiente : ei1;
			vdu.addElement(new Double(ei2));
			// 14
			double ei = capital4 * (getDoubleValue("D01701") + getDoubleValue("D01801")) / 100;
			double ei3 = coefficiente <= 1 ? ei*coefficiente : ei;
			vdu.addElement(new Double(ei3));
			// 15
			double ei4 = capital4
					* (getDoubleValue("D01601") + getDoubleValue("D01701") + getDoubleValue("D01801")) / 100;
			double ei5 = coefficiente <= 1 ? ei4*coefficiente : ei4;
			vdu.addElement(new Double(ei5));
			// 16
			// eta' ricavata dall'anno di nascita nel codice fiscale
			int eta = 0;
			// Age is computed only when the CodiceFiscale field reports a valid code; otherwise
			// eta stays 0 and regressors 16 to 19 are 0. A field of another type throws
			// ClassCastException in the outer catch, which ends the vector at 16 entries.
			if ((((CodFiscModel) (this.posizione.getCampo("CodiceFiscale"))).isCodFisc())) {
				try {
					// Characters at indices 6 and 7 are read as a two-digit year placed between
					// 1900 and 1999. eta is the key year minus one minus that year.
					int annoNasc = 1900
							+ Integer.parseInt(((CodFiscModel) (this.posizione.getCampo("CodiceFiscale"))).getValue()
									.substring(6, 8));
					eta = posizione.getChiave().getAnno() - 1 - annoNasc;
				} catch (NumberFormatException nfe) {
					// year positions not numeric: the age stays 0
					eta = 0;
				}
			}
			// Age thresholds: over 55 and over 60 select square-root capital for regressors 16 and
			// 17; over 55 and over 65 select log capital for 18 and 19. Example: eta 58 fills 16
			// and 18 and leaves 17 and 19 at 0.
			double etadouble = eta > 55 ? capital2 : 0;
			double etadouble1 = coefficiente <= 1 ? etadouble*coefficiente : etadouble;
			vdu.addElement(new Double(etadouble1));
			// 17
			etadouble = eta > 60 ? capital2 : 0;
			etadouble1 = coefficiente <= 1 ? etadouble*coefficiente : etadouble;
			vdu.addElement(new Double(etadouble1));
			// 18
			etadouble = eta > 55 ? capital4 : 0;
			etadouble1 = coefficiente <= 1 ? etadouble*coefficiente : etadouble;
			vdu.addElement(new Double(etadouble1));
			// 19
			etadouble = eta > 65 ? capital4 : 0;
			etadouble1 = coefficiente <= 1 ? etadouble*coefficiente : etadouble;
			vdu.addElement(new Double(etadouble1));
			// 20
			etadouble = (Math.pow(tipoImpresa, 2)) / 100000000;
			etadouble1 = coefficiente <= 1 ? etadouble*coefficiente : etadouble;
			vdu.addElement(new Double(etadouble1));

		} catch (Exception e) {
			// A failure partway leaves only the regressors added so far, so callers that index by
			// position may receive a shorter Vector.
			MetodiUtili.logEccezioni(e);

		}
		return vdu;
	}
	
	

}
