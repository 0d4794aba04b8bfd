package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Builds the input vectors for the SG41 study: indicator values from getAD and the regressors from
 * getRegressione, whose order is read by position in CalcoloSG41UAS.
 */
public class CalcoloSG41U extends Calcolo {

	/**
	 * Creates new CalcoloSG41U
	 */
	public CalcoloSG41U(Posizione pos) {
		super(pos);
	}

	public CalcoloSG41U(Posizione pos, Object[] regioni) {
		super(pos, regioni);
	}

	/**
	 * Metodo che restituisce il vettore degli A/D
	 */
	public java.util.Vector getAD() throws Exception {
		// The ten entries are in a fixed order, A 01 to A 05 then D 01 to D 05; consumers read
		// them by position.
		Vector v = new Vector();
		try {

			// A 01 Dimensione della ricerca (importo)
			v.addElement(new Double(getDoubleValue("D00801")));

			// A 02 Dimensione della ricerca (n. interviste)
			v.addElement(new Double(getDoubleValue("D00901")));

			// A 03 Attivita' di ricerca (diretta)
			v.addElement(new Double(getDoubleValue("D01001")));

			// A 04 Attivita' di ricerca (indiretta)
			v.addElement(new Double(getDoubleValue("D01101")));

			// A 05 Attivita' di ricerca (altro)
			v.addElement(new Double(getDoubleValue("D01201")));

			// D 01 Attivita' indotte (esternalizzazioni)
			v.addElement(new Double(getDoubleValue("D04301")));

			// D 02 Attivita' indotte (operatori freelance)
			v.addElement(new Double(getDoubleValue("D04401")));

			// D 03 Principali metodologie (personal)
			v.addElement(new Double(getDoubleValue("D04901")));

			// D 04 Principali metodologie (telefono)
			v.addElement(new Double(getDoubleValue("D05101")));

			// D 05 Clienti (grande consumo)
			v.addElement(new Double(getDoubleValue("D05501")));

		} catch (Exception e) {
			// A failing read is logged, not rethrown, so the vector returned may hold fewer than
			// ten entries.
			MetodiUtili.logEccezioni(e);
		}

		return v;
	}

	/**
	 * Six group descriptions; their order is the group order, so reordering changes which label
	 * goes with which group.
	 */
	public String[] getDescrizioniGruppiOmogenei() {

		String[] descGrupOmog = { "Imprese e professionisti con offerta diversificata",
				"Ricerche realizzate prevalentemente attraverso la metodologia delle interviste personali",
				"Ricerche realizzate prevalentemente per aziende che operano nel settore del largo consumo",
				"Attivita' di ricerche di mercato e sondaggi di opinione rivolte prevalentemente "
						+ "ad aziende che operano nel settore della comunicazione",
				"Ricerche realizzate prevalentemente attraverso il metodo dei colloqui individuali",
				"Ricerche realizzate prevalentemente attraverso il metodo delle interviste telefoniche" };

		return descGrupOmog;
	}

	/**
	 * Metodo che restituisce le regressori della categoria
	 */
	public java.util.Vector getRegressione() throws Exception {

		Vector regr = new Vector();

		// Y1 to Y5 are reused scratch values; their meaning depends on the branch taken.
		double Y1 = 0.0, Y2 = 0.0, Y3 = 0.0, Y4 = 0.0, Y5 = 0.0;

		try {
			// REGRESSORI RELATIVI ALLE IMPRESE INDIVIDUALI E SOCIETA' DI PERSONE
			if (tipoReddito == 2) {

				// G 02 Compensi dovuti per prestazioni professionali, amministrazione di organi collegiali, ecc.
				Y1 = getDoubleValue("G00201") + getDoubleValue("G00301") + getDoubleValue("G00401");
				// Each regressor is added to regr and also stored under a model name and
				// registered with addRegr, so both stay in step.
				regr.addElement(new Double(Y1));
				this.setValueInGericoModel("CompCorr", Y1);
				this.addRegr(getModel("CompCorr"));

				// G 03 Consulenze e altre attivita' indotte
				Y2 = getDoubleValue("G00501") + getDoubleValue("G00601");
				regr.addElement(new Double(Y2));
				this.setValueInGericoModel("ConsAltr", Y2);
				this.addRegr(getModel("ConsAltr"));

				// G 04 Totale compensi corrisposti dalla ditta senza IVA
				Y3 = getDoubleValue("G00201") + getDoubleValue("G00301") + getDoubleValue("G00401") +

				getDoubleValue("G00501") + getDoubleValue("G00601");
				regr.addElement(new Double(Y3));
				this.setValueInGericoModel("CompCorrAltr", Y3);
				this.addRegr(getModel("CompCorrAltr"));

				// G 15 Totale valori beni strumentali
				Y4 = 0;

				// lavDiPieno holds G00101, the goods value, despite its name; a value of zero or
				// less gives a regressor of 0.
				double lavDiPieno = getDoubleValue("G00101");

				// ggMese holds weekly hours, not days: 40 for full time, otherwise oreSett capped
				// at 40, or 20 for part time with no hours given.
				double lavDipPieno = getDoubleValue("LavDipPieno"), lavDipParz = getDoubleValue("LavDipParz"),
						oreSett = getDoubleValue("OreSett"), ggMese = 0;

				// ore settimanali di lavoro dipendente, al massimo 40
				if (lavDipPieno == 1)
					ggMese = 40;
				else if (oreSett > 0)
					ggMese = min(oreSett, 40);
				else if (lavDipParz == 1 && oreSett == 0)
					ggMese = 20;
				else
					ggMese = 0;

				// Without a valid fiscal code the hours are ignored, so the full weight (1 - 0/40
				// = 1) applies below.
				if (!((CodFiscModel) posizione.getCampo("CodiceFiscale")).isCodFisc())
					ggMese = 0;

				// Square root scaled by unused hours, e.g. G00101 = 10000 and ggMese = 20 give 100
				// * (1 - 20/40) = 50.
				if (lavDiPieno > 0)
					Y4 = Math.sqrt(getDoubleValue("G00101")) * (1 - ggMese / 40);
				else
					Y4 = 0;

				regr.addElement(new Double(Y4));
				// The model stores the raw G00101 value, not the transformed Y4 added to regr.
				this.setValueInGericoModel("ValBenStrAut", getDoubleValue("G00101"));
				this.addRegr(getModel("ValBenStrAut"));

				// RC R2 Inizio attivita'
				Y5 = 0;

				// Y5 counts years since enrolment up to the fixed year 2004, and is 0 when the
				// fiscal code is not valid.
				if (!((CodFiscModel) posizione.getCampo("CodiceFiscale")).isCodFisc())
					Y5 = 0;
				else
					Y5 = 2004 - getDoubleValue("AnnoIscriz");
				// A registration year after 2004 would give negative years; it is clamped to 0.
				if (Y5 < 0)
					Y5 = 0;

				// Two capped versions of the years, at 3 and at 4, each weighted by unused hours:
				// 6 years with 10 hours gives 3 * 0.75 = 2.25 and 4 * 0.75 = 3.
				regr.addElement(new Double(min(3, Y5) * (1 - ggMese / 40)));
				regr.addElement(new Double(min(4, Y5) * (1 - ggMese / 40)));

			}
			// REGRESSORI RELATIVI ALLE ALTRE ATTIVITA' UNIPERSONALI
			else {

				// F 02 Valore della produzione (differenza tra ricavi lordi al netto degli sconti e spesa indotta)
				Y1 = max(0, getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") -
						getDoubleValue("F00501"));
				// In this branch the order is: production, production with services, labour costs,
				// services, then goods value raised to 0.6, 0.8 and 0.9 at indexes 4, 5 and 6,
				// which CalcoloSG41UAS corrects.
				regr.addElement(new Double(Y1));
				this.setValueInGericoModel("VendServ", Y1);
				this.addRegr(getModel("VendServ"));

				// F F2 Valore della produzione comprensiva di produzioni per proprio uso (differenza tra ricavi lordi al
				// netto degli sconti e spesa indotta)
				Y2 = getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") -
						getDoubleValue("F00501");

				// verifica della negativita' di Y2
				if (Y2 < 0)
					Y2 = getDoubleValue("F01301");
				else
					Y2 = Y2 + getDoubleValue("F01301");

				regr.addElement(new Double(Y2));
				this.setValueInGericoModel("VendProdAcqu", Y2);
				this.addRegr(getModel("VendProdAcqu"));

				// F 03 Costi sostenuti per il lavoro dipendente
				Y3 = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
				regr.addElement(new Double(Y3));
				this.setValueInGericoModel("SpLavDip", Y3);
				this.addRegr(getModel("SpLavDip"));

				// F 04 Costi acquisti di servizi
				Y4 = getDoubleValue("F01301");
				regr.addElement(new Double(Y4));
				this.setValueInGericoModel("SpAcqSer", Y4);
				this.addRegr(getModel("SpAcqSer"));

				// Valore dei beni strumentali ^ 0.6
				Y1 = getDoubleValue("F01101");
				// Goods value of zero or less gives 0, so pow never gets a negative base.
				if (Y1 <= 0)
					Y1 = 0;
				else
					Y1 = Math.pow(Y1, 0.6);
				regr.addElement(new Double(Y1));
				// As in the other branch, the model gets the raw F01101 value rather than the
				// power.
				this.setValueInGericoModel("ValBenStr", getDoubleValue("F01101"));
				this.addRegr(getModel("ValBenStr"));

				// Valore dei beni strumentali ^ 0.8
				Y2 = getDoubleValue("F01101");
				if (Y2 <= 0)
					Y2 = 0;
				else
					Y2 = Math.pow(Y2, 0.8);
				regr.addElement(new Double(Y2));

				// Valore dei beni strumentali ^ 0.9
				Y3 = getDoubleValue("F01101");
				if (Y3 <= 0)
					Y3 = 0;
				else
					Y3 = Math.pow(Y3, 0.9);
				regr.addElement(new Double(Y3));
			}
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}

		return regr;
	}
}
