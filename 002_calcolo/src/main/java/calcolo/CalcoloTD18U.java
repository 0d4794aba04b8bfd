/*
 * Supplies one sector's inputs to the shared Calcolo machinery: a fixed list of group
 * descriptions, an ordered vector of values read from form fields, and an ordered vector of
 * regression variables. getAD reads field values by code through getDoubleValue and
 * getSommaUnitaLocali and appends them in a fixed order, so consumers depend on each value's
 * position, not its code. getRegressione first derives territorial factors from ceramica.txt and
 * passes them to impostaTerrPonderata, then builds the regression vector while also writing
 * selected values into the model through setValueInGericoModel followed by addRegr. Both methods
 * log any exception and return whatever was appended before it, so a shorter vector is possible.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Both constructors only forward to Calcolo, which holds the position and the field data read by
 * getDoubleValue.
 */
public class CalcoloTD18U extends Calcolo {

	public CalcoloTD18U(Posizione pos) {
		super(pos);
	}

	/**
	 * The dati array goes to Calcolo unchanged; its layout is decided there.
	 */
	public CalcoloTD18U(Posizione pos, Object[] dati) {
		super(pos, dati);
	}

	/**
	 * Builds a new 13-entry array on each call; callers that index by position see the groups in
	 * exactly this order, so inserting or reordering entries shifts every later group.
	 */
	public java.lang.String[] getDescrizioniGruppiOmogenei() {
		String descrGr[] = {"Imprese specializzate nella smaltatura e decorazione a mano di maioliche e terrecotte con prevalente vendita a privati",
							"Imprese terziste con prevalente attivita' di taglio e smussatura delle piastrelle",
							"Imprese che producono piastrelle decorate con serigrafie e a mano",
							"Piccole imprese che producono e decorano articoli ornamentali ed artistici con prevalente vendita a privati",
							"Imprese con ciclo produttivo integrato fino al terzo fuoco che realizzano articoli di uso domestico, ornamentali ed artistici",
							"Imprese che producono laterizi per pavimenti e rivestimenti",
							"Imprese che producono in conto terzi articoli di uso domestico, ornamentali ed artistici",
							"Imprese di grandi dimensioni che producono laterizi",
							"Imprese che realizzano prodotti semilavorati in conto terzi",
							"Imprese di grandi dimensioni che producono articoli di uso domestico smaltati e decorati a mano",
							"Imprese che producono articoli ornamentali ed artistici prevalentemente per il mercato estero",
							"Imprese specializzate nella decorazione a mano in conto terzi",
							"Imprese che realizzano articoli in terracotta e porcellana"};
		return descrGr;
	}

	/**
	 * The first element is the sum of A00101 to A00901 divided by 312, so a total of 624 gives
	 * 2.0. Next come three local-unit sums, then single field values, with a few pairs added
	 * together such as D02001 plus D02201. Adding, removing or swapping an element moves every
	 * element after it.
	 */
	public Vector getAD() {
		Vector ad = new Vector();
		try {
			double numAddetti = getDoubleValue("D00701") + getDoubleValue("D00801") + getDoubleValue("D00601") +
								getDoubleValue("D00701") + getDoubleValue("D00901") + getDoubleValue("D01001") +
								getDoubleValue("D01201") + getDoubleValue("D01301") + getDoubleValue("D01401") +
								getDoubleValue("D01601") + getDoubleValue("D02001") + getDoubleValue("D02301") +
								getDoubleValue("D02401") + getDoubleValue("D02601") + getDoubleValue("D02801") +
								getDoubleValue("D02901") + getDoubleValue("D03001");
			//somma A00101..A00901 / 312
			ad.addElement(new Double((getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") +
								 getDoubleValue("A00401") + getDoubleValue("A00501") + getDoubleValue("A00601") +
								 getDoubleValue("A00701") + getDoubleValue("A00801") + getDoubleValue("A00901")
								 ) / (double) 312));
			//B00401
			ad.addElement(new Double(getSommaUnitaLocali("B00401")));
			//B00601
			ad.addElement(new Double(getSommaUnitaLocali("B00601")));
			//B00801
			ad.addElement(new Double(getSommaUnitaLocali("B00801")));
			//C00201
			ad.addElement(new Double(getDoubleValue("C00201")));
			//C00401
			ad.addElement(new Double(getDoubleValue("C00401")));
			//C00701
			ad.addElement(new Double(getDoubleValue("C00701")));
			//C01001
			ad.addElement(new Double(getDoubleValue("C01001")));
			//C01101
			ad.addElement(new Double(getDoubleValue("C01101")));
			//C01201
			ad.addElement(new Double(getDoubleValue("C01201")));
			//C01501
			ad.addElement(new Double(getDoubleValue("C01501")));
			//C01601
			ad.addElement(new Double(getDoubleValue("C01601")));
			//C01801
			ad.addElement(new Double(getDoubleValue("C01801")));
			//C02101
			ad.addElement(new Double(getDoubleValue("C02101")));
			//C02301
			ad.addElement(new Double(getDoubleValue("C02301")));
			//D00901
			ad.addElement(new Double(getDoubleValue("D00901")));
			//D01201
			ad.addElement(new Double(getDoubleValue("D01201")));
			//D01301
			ad.addElement(new Double(getDoubleValue("D01301")));
			//D01401
			ad.addElement(new Double(getDoubleValue("D01401")));
			//D01501
			ad.addElement(new Double(getDoubleValue("D01501")));
			//D01701
			ad.addElement(new Double(getDoubleValue("D01701")));
			//D01801
			ad.addElement(new Double(getDoubleValue("D01801")));
			//D02001 + D02201
			ad.addElement(new Double(getDoubleValue("D02001") + getDoubleValue("D02201")));
			//D02501
			ad.addElement(new Double(getDoubleValue("D02501")));
			//D02701
			ad.addElement(new Double(getDoubleValue("D02701")));
			//D02901
			ad.addElement(new Double(getDoubleValue("D02901")));
			//D03001
			ad.addElement(new Double(getDoubleValue("D03001")));
			//D03301
			ad.addElement(new Double(getDoubleValue("D03301")));
			//D03201
			ad.addElement(new Double(getDoubleValue("D03201")));
			//D03401
			ad.addElement(new Double(getDoubleValue("D03401")));
			//D03501
			ad.addElement(new Double(getDoubleValue("D03501")));
			//D03601
			ad.addElement(new Double(getDoubleValue("D03601")));
			//D03901
			ad.addElement(new Double(getDoubleValue("D03901")));
			//D03902
			ad.addElement(new Double(getDoubleValue("D03902")));
			//D04101
			ad.addElement(new Double(getDoubleValue("D04101")));
			//D04102
			ad.addElement(new Double(getDoubleValue("D04102")));
			//D04201
			ad.addElement(new Double(getDoubleValue("D04201")));
			//D03101 + D03701
			ad.addElement(new Double(getDoubleValue("D03101") + getDoubleValue("D03701")));
			//D04301 + D04401
			ad.addElement(new Double(getDoubleValue("D04301") + getDoubleValue("D04401")));
			//D04302 + D04402
			ad.addElement(new Double(getDoubleValue("D04302") + getDoubleValue("D04402")));
			//D04901
			ad.addElement(new Double(getDoubleValue("D04901")));
			//D04902
			ad.addElement(new Double(getDoubleValue("D04902")));
			//D05001
			ad.addElement(new Double(getDoubleValue("D05001")));
			//D05002
			ad.addElement(new Double(getDoubleValue("D05002")));
			//D05101
			ad.addElement(new Double(getDoubleValue("D05101")));
			//D05102
			ad.addElement(new Double(getDoubleValue("D05102")));
			//D05201
			ad.addElement(new Double(getDoubleValue("D05201")));
			//D05301
			ad.addElement(new Double(getDoubleValue("D05301")));
			//D05302
			ad.addElement(new Double(getDoubleValue("D05302")));
			//D05401
			ad.addElement(new Double(getDoubleValue("D05401")));
			//D05501
			ad.addElement(new Double(getDoubleValue("D05501")));
			//D05502
			ad.addElement(new Double(getDoubleValue("D05502")));
			//D05601
			ad.addElement(new Double(getDoubleValue("D05601")));
			//D05602
			ad.addElement(new Double(getDoubleValue("D05602")));
			//D05701
			ad.addElement(new Double(getDoubleValue("D05701")));
			//D05702
			ad.addElement(new Double(getDoubleValue("D05702")));
			//D05801
			ad.addElement(new Double(getDoubleValue("D05801")));
			//D05901
			ad.addElement(new Double(getDoubleValue("D05901")));
			//D05902
			ad.addElement(new Double(getDoubleValue("D05902")));
			//D06001
			ad.addElement(new Double(getDoubleValue("D06001")));
			//D06101
			ad.addElement(new Double(getDoubleValue("D06101")));
			//D06102
			ad.addElement(new Double(getDoubleValue("D06102")));
			//D06202
			ad.addElement(new Double(getDoubleValue("D06202")));
			//D06301
			ad.addElement(new Double(getDoubleValue("D06301")));
			//D06401
			ad.addElement(new Double(getDoubleValue("D06401")));
			//E00501
			ad.addElement(new Double(getDoubleValue("E00501")));
			//E00601
			ad.addElement(new Double(getDoubleValue("E00601")));
			//E00701
			ad.addElement(new Double(getDoubleValue("E00701")));
			//E00801
			ad.addElement(new Double(getDoubleValue("E00801")));
			//E01001
			ad.addElement(new Double(getDoubleValue("E01001")));
			//E01201
			ad.addElement(new Double(getDoubleValue("E01201")));
			//E01301
			ad.addElement(new Double(getDoubleValue("E01301")));
			//E01401
			ad.addElement(new Double(getDoubleValue("E01401")));
			//E01601
			ad.addElement(new Double(getDoubleValue("E01601")));
			//E01701
			ad.addElement(new Double(getDoubleValue("E01701")));
			//E01901
			ad.addElement(new Double(getDoubleValue("E01901")));
			//E02001
			ad.addElement(new Double(getDoubleValue("E02001")));
		} catch (Exception e) {
			// Any exception stops the filling part way; it is logged and the vector built so far
			// is still returned.
			MetodiUtili.logEccezioni(e);
		}
		return ad;
	}

	/**
	 * Regression order: 0 CvProdCond, 1 the same value capped at 10000 (12500 becomes 10000, 8000
	 * stays 8000), 2 F01301, 3 net employee costs, 4 family-partner share, 5 F01101, 6 to 9 its
	 * 0.3 power, 0.4 power, log10 and square root, 10 the square root weighted by territorial
	 * factors per local unit.
	 */
	public Vector getRegressione() {
		Vector regr = new Vector();
		try {
			// The factors come from ceramica.txt for the five local-unit fields; fattori[2] and
			// fattori[3] are read at the end, so the array needs at least four entries.
			double fattori[] = getClustersTerritoriali("ceramica.txt", new String[]{"B00401", "B00501", "B00601", "B00701", "B00801"}, false, false);
			// The weighted territory is set from these factors before any regression variable is
			// built.
			impostaTerrPonderata(fattori);

			// Computed once and reused both as the SpeseLavDip model value and as regression
			// element 3.
			double speseAbb = calcolaAbbattimentoF12();
			// Each model variable is first set by name and then registered through addRegr; the
			// same pair of calls repeats for every variable below.
			this.setValueInGericoModel("SpeseLavDip", speseAbb);
			addRegr(this.getModel("SpeseLavDip"));
			//CvProdCond
			regr.addElement(new Double(getCvProdCond()));
			this.setValueInGericoModel("CvProd", getCvProdCond());
			addRegr(this.getModel("CvProd"));
			//CvProdCond limitato a 10000
			if ((((Double) regr.elementAt(0)).doubleValue()) <= 10000)
				regr.addElement(new Double(((Double) regr.elementAt(0)).doubleValue()));
			else
				regr.addElement(new Double(10000));

			//F01301 - SPESE PER L'ACQUISTO DI SERVIZI
			regr.addElement(new Double(getDoubleValue("F01301")));
			// F01301 appears both as regression element 2 and as the SpeseAcqSer model value.
			this.setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301"));
			addRegr(this.getModel("SpeseAcqSer"));

			//SPESE NETTE PER LAVORO DIPENDENTE
			regr.addElement(new Double(speseAbb));

			// Element 4; the same getSociFam(2) result is stored as SociFamPerc.
			regr.addElement(new Double(getSociFam(2)));
			this.setValueInGericoModel("SociFamPerc", getSociFam(2));
			addRegr(this.getModel("SociFamPerc"));

			//Valore dei Beni x utilizzo (medio esercizi precedenti a quello di riferimento)
			regr.addElement(new Double(getDoubleValue("F01101")));
			// The model receives the raw F01101, while the regression holds it at element 5 plus
			// the transforms below.
			this.setValueInGericoModel("Beni", getDoubleValue("F01101"));
			addRegr(this.getModel("Beni"));

			// Fractional powers are taken only for positive values; zero or negative gives 0. For
			// example 1000 raised to 0.3 is about 7.94.
			if (getDoubleValue("F01101") > 0)
				regr.addElement(new Double(Math.pow(getDoubleValue("F01101"), 0.3)));
			else
				regr.addElement(new Double(0));
			if (getDoubleValue("F01101") > 0)
				regr.addElement(new Double(Math.pow(getDoubleValue("F01101"), 0.4)));
			else
				regr.addElement(new Double(0));
			// log10 is used only above 1, so the result is positive; for example 100 gives 2, and
			// 1 or less gives 0.
			if (getDoubleValue("F01101") > 1)
				regr.addElement(new Double(log10(getDoubleValue("F01101"))));
			else
				regr.addElement(new Double(0));
			// This square root lands at element 9, which the final step reads back; 10000 gives
			// 100.
			if (getDoubleValue("F01101") > 0)
				regr.addElement(new Double(Math.pow(getDoubleValue("F01101"), 0.5)));
			else
				regr.addElement(new Double(0));

			// ul counts how many of the five local-unit fields are filled in.
			double ul = getUnitaLocaliCompilate(new String[]{"B00401", "B00501", "B00601", "B00701", "B00801"});
			// Guards against dividing by zero. With element 9 at 100, fattori[2] plus fattori[3]
			// equal to 1 and ul equal to 2, the last element is 100 * 1 / 2 = 50.
			if (ul != 0)
				regr.addElement(new Double(((Double) regr.elementAt(9)).doubleValue() * (fattori[2] + fattori[3]) / ul));
			else
				regr.addElement(new Double(0));
		} catch (Exception e) {
			// On failure the partial vector is returned after logging, so later positions may be
			// missing.
			MetodiUtili.logEccezioni(e);
		}
		return regr;
	}

}
