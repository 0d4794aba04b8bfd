package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Builds the SG42 indicator values and regressors; the regressor order is read by position in
 * CalcoloSG42UAS.
 */
public class CalcoloSG42U extends Calcolo {

	/** Creates new CalcoloSG42U */
	public CalcoloSG42U(Posizione pos) {
		super(pos);
	}

	public CalcoloSG42U(Posizione pos, Object[] regioni) {
		super(pos, regioni);
	}

	/**
	 * Metodo che restituisce il vettore degli A/D
	 */
	public java.util.Vector getAD() throws Exception {
		Vector v = new Vector();

		try {
			// Entries A 01 to A 03 and D 01 to D 09 follow in a fixed order.
			double valoreImpegno = 0, valoreMedioContratti = 0;

			// A 01 Valore degli spazi TV piu' elevato tra quelli presenti nell'anno di indagine (lordo agenzia, iva
			// inclusa)
			v.addElement(new Double(getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") +
					getDoubleValue("A00401")));

			// A 02 Numero annuo di contratti di concessione a terzi (n/10).
			if (((CodFiscModel) posizione.getCampo("CodiceFiscale")).isCodFisc()) {
				valoreImpegno = getDoubleValue("A00501") + getDoubleValue("A00701") + getDoubleValue("A00901");
			} else {
				if (getDoubleValue("A01101") > 0)
					valoreImpegno = getDoubleValue("A01101") - 1 + getDoubleValue("A01301") + getDoubleValue("A00501") +
							getDoubleValue("A00901");
				else
					valoreImpegno = getDoubleValue("A01301") + getDoubleValue("A00501") + getDoubleValue("A00901");
			}
			v.addElement(new Double(valoreImpegno));

			// A 03 Valore medio annuo dei contratti di concessione a terzi al lordo dell'agenzia IVA inclusa
			for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++)
				valoreMedioContratti += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(2))
						.doubleValue();
			v.addElement(new Double(valoreMedioContratti));

			// D 01 Canali di diffusione (TV - Radio - Cinema)
			v.addElement(new Double(getDoubleValue("D00101") + getDoubleValue("D00201") + getDoubleValue("D00301") +
					getDoubleValue("D00401") + getDoubleValue("D00701")));

			// D 02 Canali di diffusione (Affissioni)
			v.addElement(new Double(getDoubleValue("D00501") + getDoubleValue("D00601")));

			// D 03 Canali di diffusione (stampa)
			v.addElement(new Double(getDoubleValue("D01101") + getDoubleValue("D01201") + getDoubleValue("D01301") +
					getDoubleValue("D01401") + getDoubleValue("D01501")));

			// D 04 Settore merceologico (Automobili)
			v.addElement(new Double(getDoubleValue("D03101")));

			// D 05 Settore merceologico (Finanza)
			v.addElement(new Double(getDoubleValue("D04001")));

			// D 06 Settore merceologico (Bibite - Fumo)
			v.addElement(new Double(getDoubleValue("D04201")));

			// D 07 Settore merceologico (Elettrodomestici - Fotografia - Hi Fi - TLC - Telecomando - Elettronica)
			v.addElement(new Double(getDoubleValue("D04301")));

			// D 08 Settore merceologico (Farmaceutici - Cosmesi - Tabacco)
			v.addElement(new Double(getDoubleValue("D04501")));

			// D 09 Settore merceologico (Imprese Industriali)
			v.addElement(new Double(getDoubleValue("D04502")));

		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}

		return v;
	}

	/**
	 * Five group descriptions; their order is the group order.
	 */
	public String[] getDescrizioniGruppiOmogenei() {
		
		String[] descGrupOmog = {
				"Agenzie di concessione di spazi/tempi pubblicitari specializzate nei canali tv, radio e cinema",
				"Agenzie di concessione despecializzate",
				"Agenzie di concessione di spazi pubblicitari specializzate nei canali affissioni e cartellonistica",
				"Agenzie di concessione di spazi pubblicitari specializzate nel canale stampa quotidiana e periodica",
				"Agenzie di concessione di spazi pubblicitari di grandi dimensioni operanti prevalentemente nel canale stampa" };
		
		return descGrupOmog;
	}

	/**
	 * Metodo che restituisce i regressori della SG42
	 */
	public java.util.Vector getRegressione() throws Exception {
		Vector regr = new Vector();

		try {
			double Y1, Y2, Y3, Y4;

			// F 02 Valore della produzione comprensiva di produzioni per proprio uso (differenza tra ricavi lordi al
			// netto degli sconti e spesa indotta)
			Y1 = max(getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") -
					getDoubleValue("F00501"), 0);
			regr.addElement(new Double(Y1));
			this.setValueInGericoModel("Cv", Y1);
			this.addRegr(getModel("Cv"));

			// F 04 Spese acquisto servizi
			Y2 = getDoubleValue("F01301");
			regr.addElement(new Double(Y2));
			this.setValueInGericoModel("SpesAcquServ", Y2);
			this.addRegr(getModel("SpesAcquServ"));

			// F 03 Costi sostenuti per il lavoro dipendente
			Y3 = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
			regr.addElement(new Double(Y3));
			this.setValueInGericoModel("SpeseLavDip", Y3);
			this.addRegr(getModel("SpeseLavDip"));

			// Radice quadrata del valore dei beni strumentali
			Y4 = getDoubleValue("F01101");
			// Zero or negative goods value gives 0 before the square root; the model stores the
			// raw value.
			if (Y4 <= 0)
				Y4 = 0;
			else
				Y4 = Math.sqrt(Y4);
			regr.addElement(new Double(Y4));
			this.setValueInGericoModel("Beni", getDoubleValue("F01101"));
			this.addRegr(getModel("Beni"));

			// Valore della produzione limitato a 200000
			regr.addElement(new Double(min(Y1, 200000)));

			// Valore della produzione limitato a 50000
			regr.addElement(new Double(min(Y1, 50000)));

			// Valore della produzione limitato a 20000
			regr.addElement(new Double(min(Y1, 20000)));

			// Valore della produzione limitato a 10000
			regr.addElement(new Double(min(Y1, 10000)));

			// Valore della produzione limitato a 8000
			regr.addElement(new Double(min(Y1, 8000)));

		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return regr;
	}
}
