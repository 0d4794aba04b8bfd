/*
 * Builds the two unlabelled input vectors for one position: getAD gathers flags, staff counts and
 * amounts from getDoubleValue and the multiple quadri rows, while getRegressione derives cost and
 * staff attributes and also writes each named one into its model and registers it with addRegr.
 * Append order is the only identity of each element; CalcoloSG73AAS picks getAD's elements 7 and 8
 * by position.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSG73A extends Calcolo {

	public CalcoloSG73A(Posizione posizione) { super(posizione); }

	public CalcoloSG73A(Posizione posizione, Object[] modelliTerritoriali) { super(posizione, modelliTerritoriali); }

	@Override
	public Vector getAD() throws Exception {
		Vector ad = new Vector();
		double AD03;
		double AD04;
		double AD05;
		double AD06;
		double AD07;
		double AD08;
		double AD09;
		double AD10;
		double AD11;
		double a;

		// Gives 1 only for exactly 1 (AD04 below only for exactly 2); any other value gives 0.
		AD03 = (getDoubleValue("Artigiano") == 1) ? 1 : 0;
		ad.addElement(new Double(AD03));

		AD04 = (getDoubleValue("Cooperativa") == 2) ? 1 : 0;
		ad.addElement(new Double(AD04));

		//AD05: giornate del quadro A rapportate a 312, più gli altri addetti
		a = (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301")) / 312;
		// Day counts become units by dividing by 312, e.g. 624 days give 2, then the other counts
		// are added.
		AD05 = a + getDoubleValue("A00401") + getDoubleValue("A00501") + getDoubleValue("A00701") + getDoubleValue("A00801") + getDoubleValue("A00901");
		// Only one of the two sets is added: A00601 plus 1 when isCodFisc is true, otherwise
		// A01001, A01101 and A01201.
		if (((CodFiscModel) getModel("CodiceFiscale")).isCodFisc()) {
			AD05 += getDoubleValue("A00601") + 1;
		} else {
			AD05 += getDoubleValue("A01001") + getDoubleValue("A01101") + getDoubleValue("A01201");
		}
		ad.addElement(new Double(AD05));

		//AD06, AD07, AD08
		a = 0;
		double b = 0;
		double c = 0;
		double d = 0;
		// Sums columns 1 to 3 of element 0 of each multiple quadro row; with no rows all stay 0,
		// and an unparsable column throws out of the method.
		for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++) {
			a += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(1));
			b += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(2));
			c += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(3));
		}
		AD06 = a;
		AD07 = b;
		AD08 = c;
		ad.addElement(new Double(AD06));
		ad.addElement(new Double(AD07));
		ad.addElement(new Double(AD08));

		// AD10 sits at index 7 and AD11 at index 8.
		AD09 = getDoubleValue("D01001");
		AD10 = getDoubleValue("D02501");
		AD11 = getDoubleValue("D02601");
		ad.addElement(new Double(AD09));
		ad.addElement(new Double(AD10));
		ad.addElement(new Double(AD11));

		ad.addElement(new Double(getDoubleValue("D02801")));
		ad.addElement(new Double(getDoubleValue("D03001")));
		ad.addElement(new Double(getDoubleValue("D03101")));
		ad.addElement(new Double(getDoubleValue("E00201")));
		ad.addElement(new Double(getDoubleValue("E00301")));
		ad.addElement(new Double(getDoubleValue("E00401")));
		ad.addElement(new Double(getDoubleValue("E00601")));
		ad.addElement(new Double(getDoubleValue("E00701")));

		return ad;
	}

	@Override
	public String[] getDescrizioniGruppiOmogenei() {
		String[] ret = { "Imprese di movimentazione merci prevalentemente organizzate in forma di cooperativa", "Imprese di movimentazione merci dotate di piccole flotte di veicoli", "Imprese di magazzinaggio e servizi logistici di grande dimensione", "Imprese di servizi logistici di medio-piccola dimensione" };
		return ret;
	}

	@Override
	public Vector getRegressione() throws Exception {
		Vector attributi = new Vector();
		double ZR03;
		double ZR04;
		double ZR05;
		double ZR06;
		double ZR07;
		double ZR08;

		//Costi Variabili produzione (TR03)
		ZR03 = getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501");
		attributi.addElement(new Double(max(ZR03, 0)));
		// Each attribute goes to the vector, to its named model and through addRegr, in the same
		// order.
		setValueInGericoModel("CvProd", max(ZR03, 0));
		addRegr(getModel("CvProd"));

		//Costi Variabili produzione + acquisto di servizi - costi carburante e lubrificanti (TR04)
		ZR04 = ZR03 + getDoubleValue("F01301") - getDoubleValue("D02501");
		attributi.addElement(new Double(max(ZR04, 0)));
		setValueInGericoModel("CvCarb", max(ZR04, 0));
		addRegr(getModel("CvCarb"));

		//Costi per carburante e lubrificanti (TR05)
		ZR05 = getDoubleValue("D02501");
		attributi.addElement(new Double(ZR05));
		setValueInGericoModel("SpeseCarb", ZR05);
		addRegr(getModel("SpeseCarb"));

		//Costi per acquisto di servizi (TR06)
		ZR06 = getDoubleValue("F01301");
		attributi.addElement(new Double(ZR06));
		setValueInGericoModel("SpeseAcqServ", ZR06);
		addRegr(getModel("SpeseAcqServ"));

		//Costo del personale dipendente al netto delle retribuzioni degli stessi amministratori (TR07)
		ZR07 = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
		attributi.addElement(new Double(ZR07));
		setValueInGericoModel("SpeseLavDip", ZR07);
		addRegr(getModel("SpeseLavDip"));

		//Beni strumentali (TR08)
		ZR08 = getDoubleValue("F01101");
		attributi.addElement(new Double(ZR08));
		setValueInGericoModel("Beni", ZR08);
		addRegr(getModel("Beni"));

		//Soci + Associati (TR09)
		double TR09;
		// With A01001 = 0 the total is A00801 + A00601; otherwise one is taken off before adding
		// A01001, e.g. 2 + 1 - 1 + 3 = 5.
		TR09 = (getDoubleValue("A01001") == 0) ? getDoubleValue("A00801") + getDoubleValue("A00601") : getDoubleValue("A00801") + getDoubleValue("A00601") - 1 + getDoubleValue("A01001");
		attributi.addElement(new Double(TR09));
		// The model gets the value truncated to int; the vector keeps the double.
		setValueInGericoModel("SociAsso", (int) TR09);
		addRegr(getModel("SociAsso"));

		//Totale locali destinati a magazzino e deposito (TR10)
		double a = 0;
		double TR10;
		for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++) {
			a += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(2));
		}
		TR10 = a;
		attributi.addElement(new Double(TR10));
		setValueInGericoModel("TotaLocaDestMagaDepo", (int) TR10);
		addRegr(getModel("TotaLocaDestMagaDepo"));

		//Radice beni strumentali
		double TR11;
		// Added to the vector only, with no model; e.g. F01101 = 10000 gives 100, and zero or
		// negative gives 0.
		if (ZR08 > 0) {
			TR11 = Math.sqrt(ZR08);
		} else {
			TR11 = 0;
		}
		attributi.addElement(new Double(TR11));

		return attributi;
	}

}
