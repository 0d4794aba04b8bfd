/*
 * Supplies one sector's inputs to the shared Calcolo machinery: the group descriptions, an ordered
 * vector of values from form fields, and an ordered vector of regression variables. getAD mixes a
 * computed staff count, local-unit sums, single field values and 0/1 flags for groups of fields;
 * getRegressione builds powers and a logarithm of F01101 together with partner, collaborator and
 * cost variables. Each model variable is written through setValueInGericoModel and then registered
 * with addRegr. Both methods log any exception and return the vector built up to that point, so
 * order and length are what consumers rely on.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Constructors only forward to Calcolo, which owns the position and the field data.
 */
public class CalcoloTD19U extends Calcolo {

	public CalcoloTD19U(Posizione pos) {
		super(pos);
	}

	public CalcoloTD19U(Posizione pos, Object[] dati) {
		super(pos, dati);
	}

	/**
	 * Returns a new 12-entry array on each call; position carries the group order.
	 */
	public java.lang.String[] getDescrizioniGruppiOmogenei() {
		String descrGr[] = {"Imprese di dimensioni medio-grandi specializzate nella produzione di infissi metallici",
							"Imprese specializzate nella produzione di avvolgibili e zanzariere",
							"Imprese di dimensioni medio-grandi specializzate nella produzione ed installazione di tende da sole e tende tecniche",
							"Produttori di carpenteria metallica operanti prevalentemente con imprese di costruzione",
							"Grandi produttori di infissi metallici",
							"Produttori di carpenteria metallica operanti prevalentemente con privati",
							"Imprese specializzate nella produzione di porte e portoni in metallo",
							"Produttori di infissi metallici operanti prevalentemente con privati",
							"Produttori di facciate continue ed infissi metallici",
							"Produttori ed installatori di tende tecniche, tende da sole, avvolgibili e zanzariere",
							"Produttori di infissi metallici operanti prevalentemente con imprese di costruzione",
							"Imprese di piccole dimensioni specializzate nella produzione ed installazione di tende da sole e tende tecniche"};
		return descrGr;
	}

	/**
	 * The first element is A00101 to A00901 over 312, plus A01001 and A01101, plus the six
	 * percentage fields over 100, plus A01801, and 1 more when isCodFisc holds. For example 624
	 * days, A01001 of 1 and percentages adding to 50 give 2 + 1 + 0.5 = 3.5, or 4.5 with the extra
	 * 1. The last six elements are flags set to 1 when their fields sum above 0, and 0 otherwise.
	 */
	public Vector getAD() {
		Vector ad = new Vector();
		try {
			double numAddetti = getDoubleValue("D00401") + getDoubleValue("D00501") + getDoubleValue("D00601") +
								getDoubleValue("D00701") + getDoubleValue("D00801") + getDoubleValue("D00901") + getDoubleValue("D01001");
			//con codice fiscale si aggiunge 1 al totale
			if (isCodFisc())
				ad.addElement(new Double(1 + ((getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") +
								 getDoubleValue("A00401") + getDoubleValue("A00501") + getDoubleValue("A00601") +
								 getDoubleValue("A00701") + getDoubleValue("A00801") + getDoubleValue("A00901")) / (double) 312 +
								 getDoubleValue("A01001") + getDoubleValue("A01101") +
								 (getDoubleValue("A01202") + getDoubleValue("A01302") + getDoubleValue("A01402") +
								 getDoubleValue("A01502") + getDoubleValue("A01602") + getDoubleValue("A01702")) / (double) 100 +
								 getDoubleValue("A01801")
							)));
			else
				ad.addElement(new Double((getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") +
								 getDoubleValue("A00401") + getDoubleValue("A00501") + getDoubleValue("A00601") +
								 getDoubleValue("A00701") + getDoubleValue("A00801") + getDoubleValue("A00901")) / (double) 312 +
								 getDoubleValue("A01001") + getDoubleValue("A01101") +
								 (getDoubleValue("A01202") + getDoubleValue("A01302") + getDoubleValue("A01402") +
								 getDoubleValue("A01502") + getDoubleValue("A01602") + getDoubleValue("A01702")) / (double) 100 +
								 getDoubleValue("A01801")
							 ));

			//B00401
			ad.addElement(new Double(getSommaUnitaLocali("B00401")));
			//B00501
			ad.addElement(new Double(getSommaUnitaLocali("B00501")));
			//C00501
			ad.addElement(new Double(getDoubleValue("C00501")));
			//C01201
			ad.addElement(new Double(getDoubleValue("C01201")));
			//C01301
			ad.addElement(new Double(getDoubleValue("C01301")));
			//C01601
			ad.addElement(new Double(getDoubleValue("C01601")));
			//C01801
			ad.addElement(new Double(getDoubleValue("C01801")));
			//D00301
			ad.addElement(new Double(getDoubleValue("D00301")));
			//D00401
			ad.addElement(new Double(getDoubleValue("D00401")));
			//D00501
			ad.addElement(new Double(getDoubleValue("D00501")));
			//D00601
			ad.addElement(new Double(getDoubleValue("D00601")));
			//D00701
			ad.addElement(new Double(getDoubleValue("D00701")));
			//D00801
			ad.addElement(new Double(getDoubleValue("D00801")));
			//D00901
			ad.addElement(new Double(getDoubleValue("D00901")));
			//D01101
			ad.addElement(new Double(getDoubleValue("D01101")));
			//D01201
			ad.addElement(new Double(getDoubleValue("D01201")));
			//D01501
			ad.addElement(new Double(getDoubleValue("D01501")));
			//D02001
			ad.addElement(new Double(getDoubleValue("D02001")));
			//D02101
			ad.addElement(new Double(getDoubleValue("D02101")));
			//D02201
			ad.addElement(new Double(getDoubleValue("D02201")));
			//D02301
			ad.addElement(new Double(getDoubleValue("D02301")));
			//D02401
			ad.addElement(new Double(getDoubleValue("D02401")));
			//D02701
			ad.addElement(new Double(getDoubleValue("D02701")));
			//D02901
			ad.addElement(new Double(getDoubleValue("D02901")));
			//D03001
			ad.addElement(new Double(getDoubleValue("D03001")));
			//D03101
			ad.addElement(new Double(getDoubleValue("D03101")));
			//D03201
			ad.addElement(new Double(getDoubleValue("D03201")));
			//D07001 e 7101 e 7201 e 7301 e 7401
			if (getDoubleValue("D07001") + getDoubleValue("D07101") + getDoubleValue("D07201") +
				getDoubleValue("D07301") + getDoubleValue("D07401") > 0)
				ad.addElement(new Double(1));
			else
				ad.addElement(new Double(0));
			//D03801 e D03901 e D04001 e D04101
			if (getDoubleValue("D03801") + getDoubleValue("D03901") + getDoubleValue("D04001") +
				getDoubleValue("D04101") > 0)
				ad.addElement(new Double(1));
			else
				ad.addElement(new Double(0));
			//D04201 e D04301 e D04401 e D04501 e D04601 e D04701 e D04801 e D04901
			if (getDoubleValue("D04201") + getDoubleValue("D04301") + getDoubleValue("D04401") +
				getDoubleValue("D04501") + getDoubleValue("D04601") + getDoubleValue("D04701") +
				getDoubleValue("D04801") + getDoubleValue("D04901") > 0)
				ad.addElement(new Double(1));
			else
				ad.addElement(new Double(0));
			//D05501 e D05601 e D05701 e D05801 e D05901
			if (getDoubleValue("D05501") + getDoubleValue("D05601") + getDoubleValue("D05701") +
				getDoubleValue("D05801") + getDoubleValue("D05901") > 0)
				ad.addElement(new Double(1));
			else
				ad.addElement(new Double(0));
			//D06001 e D06101 e D06201 e D06301
			if (getDoubleValue("D06001") + getDoubleValue("D06101") + getDoubleValue("D06201") +
				getDoubleValue("D06301") > 0)
				ad.addElement(new Double(1));
			else
				ad.addElement(new Double(0));
			//D06401 e D06501 e D06601 e D06701 e D06801 e D06901
			if (getDoubleValue("D06401") + getDoubleValue("D06501") + getDoubleValue("D06601") +
				getDoubleValue("D06701") + getDoubleValue("D06801") + getDoubleValue("D06901") > 0)
				ad.addElement(new Double(1));
			else
				ad.addElement(new Double(0));
		} catch (Exception e) {
			// Any exception is logged and the partly filled vector is returned.
			MetodiUtili.logEccezioni(e);
		}
		return ad;
	}

	/**
	 * Regression order: 0 CvProdCond, 1 to 6 F01101 raised to 0.9, 0.7, 0.6, 0.5, 0.4 and 0.3, 7
	 * SociNew, 8 ColNew, 9 SociFam, 10 log10 of F01101, 11 F01301, 12 net employee costs, 13 the
	 * B00401 sum. Unlike CalcoloTD18U there is no territorial step and no cap at 10000.
	 */
	public Vector getRegressione() {
		Vector regr = new Vector();
		try {
			// Used both as the SpeseLavDip model value and as regression element 12.
			double speseAbb = calcolaAbbattimentoF12();
			this.setValueInGericoModel("SpeseLavDip", speseAbb);
			addRegr(this.getModel("SpeseLavDip"));
			//CvProdCond
			regr.addElement(new Double(getCvProdCond()));
			this.setValueInGericoModel("CvProd", getCvProdCond());
			addRegr(this.getModel("CvProd"));

			//Valore dei Beni x utilizzo (medio esercizi precedenti a quello di riferimento)
			if (getDoubleValue("F01101") > 0)
				regr.addElement(new Double(Math.pow(getDoubleValue("F01101"), 0.9)));
			else
				regr.addElement(new Double(0));
			// The model receives the raw F01101, while the regression holds only its transforms.
			this.setValueInGericoModel("Beni", getDoubleValue("F01101"));
			addRegr(this.getModel("Beni"));

			// Every power is taken only for a positive F01101, giving 0 otherwise; 10000 raised to
			// 0.5 is 100.
			if (getDoubleValue("F01101") > 0)
				regr.addElement(new Double(Math.pow(getDoubleValue("F01101"), 0.7)));
			else
				regr.addElement(new Double(0));
			if (getDoubleValue("F01101") > 0)
				regr.addElement(new Double(Math.pow(getDoubleValue("F01101"), 0.6)));
			else
				regr.addElement(new Double(0));
			if (getDoubleValue("F01101") > 0)
				regr.addElement(new Double(Math.pow(getDoubleValue("F01101"), 0.5)));
			else
				regr.addElement(new Double(0));
			if (getDoubleValue("F01101") > 0)
				regr.addElement(new Double(Math.pow(getDoubleValue("F01101"), 0.4)));
			else
				regr.addElement(new Double(0));
			if (getDoubleValue("F01101") > 0)
				regr.addElement(new Double(Math.pow(getDoubleValue("F01101"), 0.3)));
			else
				regr.addElement(new Double(0));

			// Element 7; the same getSociNew(2) result is stored as SociNewPerc.
			regr.addElement(new Double(getSociNew(2)));
			this.setValueInGericoModel("SociNewPerc", getSociNew(2));
			addRegr(this.getModel("SociNewPerc"));

			//Variabile ColNew
			regr.addElement(new Double(getColNew(2)));
			// Element 8, also stored as ColNew.
			this.setValueInGericoModel("ColNew", getColNew(2));
			addRegr(this.getModel("ColNew"));

			//Incidenza Soci Familiari
			regr.addElement(new Double(getSociFam(2)));
			// Element 9, also stored as SociFamPerc.
			this.setValueInGericoModel("SociFamPerc", getSociFam(2));
			addRegr(this.getModel("SociFamPerc"));

			//Logaritmo del Valore dei Beni x utilizzo (medio esercizi prec a quello di rif)
			if (getDoubleValue("F01101") > 1)
				regr.addElement(new Double(log10(getDoubleValue("F01101"))));
			else
				regr.addElement(new Double(0));

			//Spese per l'acquisto di servizi
			regr.addElement(new Double(getDoubleValue("F01301")));
			// F01301 sits at element 11 and also in the model as SpeseAcqSer.
			this.setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301"));
			addRegr(this.getModel("SpeseAcqSer"));

			// Element 12 repeats the value already stored as SpeseLavDip.
			regr.addElement(new Double(speseAbb));

			// The last element is the summed B00401 over local units, also stored in the model as
			// Var1.
			regr.addElement(new Double(getSommaUnitaLocali("B00401")));
			this.setValueInGericoModel("Var1", getSommaUnitaLocali("B00401"));
			addRegr(this.getModel("Var1"));
		} catch (Exception e) {
			// On failure the vector may stop short of its last elements.
			MetodiUtili.logEccezioni(e);
		}
		return regr;
	}

}
