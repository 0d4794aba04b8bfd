/*
 * CalcoloSM11B turns one Posizione into two Vectors of Doubles, each built by appending values in
 * a fixed sequence, so the index of every entry depends on the order of the addElement calls.
 * getAD gathers single fields, sums of columns over all repeated sections, and 0/1 flags.
 * getRegressione derives the inherited clusterGen from the provinces of the repeated sections and
 * builds cv from three F fields. It then splits cv at several thresholds and emits some of those
 * parts only for certain cluster numbers. Along the way it stores named values with
 * setValueInGericoModel and hands getModel(name) to addTerr or addRegr. Both methods log any
 * exception and then rethrow it.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSM11B extends Calcolo {

	public CalcoloSM11B(Posizione posizione) {
		super(posizione);
	}

	public Vector getAD() throws Exception {
		Vector valori = new Vector();
		try {
			// The first entry is the sum of four A fields rather than any single one of them.
			valori.addElement(new Double(getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401")));
			valori.addElement(new Double(getDoubleValue("A00501")));
			valori.addElement(new Double(getDoubleValue("A00901")));
			double valore;
			// A 16-character trimmed CodiceFiscale selects A00701; otherwise a positive A01101 is
			// reduced by one (3 gives 2), and zero or negative gives 0.
			if (getValue("CodiceFiscale").trim().length() == 16)
				valore = getDoubleValue("A00701");
			else if (getDoubleValue("A01101") > 0)
				valore = getDoubleValue("A01101") - 1;
			else
				valore = 0;
			valori.addElement(new Double(valore));
			double colonna2 = 0;
			double colonna3 = 0;
			double colonna5 = 0;
			double colonna6 = 0;
			double colonna7 = 0;
			double colonna8 = 0;
			double colonna14 = 0;
			// The loop sums columns 2, 3, 5, 6, 7 and 8 of sub-table 0 and column 14 of sub-table
			// 2 over every repeated section, so with no sections all seven sums stay 0. Columns
			// parsed with Double.valueOf throw NumberFormatException on non-numeric text.
			for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++) {
				colonna2 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(2)).doubleValue();
				colonna3 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(3)).doubleValue();
				colonna5 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(5)).doubleValue();
				colonna6 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(6)).doubleValue();
				colonna7 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(7)).doubleValue();
				colonna8 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(8)).doubleValue();
				colonna14 += getDoubleValue((String) posizione.getQuadroMultiplo(i, 2).elementAt(14));
			}
			valori.addElement(new Double(colonna2));
			valori.addElement(new Double(colonna3));
			valori.addElement(new Double(colonna5));
			valori.addElement(new Double(colonna6));
			valori.addElement(new Double(colonna7));
			valori.addElement(new Double(colonna8));
			valori.addElement(new Double(colonna14));
			// The flag becomes 1 as soon as any section's column 13 matches, ignoring case; the
			// break stops at the first match.
			double valore1 = 0;
			for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++)
				if (((String) posizione.getQuadroMultiplo(i, 0).elementAt(13)).equalsIgnoreCase("AUTONOMA")) {
					valore1 = 1;
					break;
				}
			valori.addElement(new Double(valore1));
			// The same first-match scan is repeated, this time for the other category string.
			double valore2 = 0;
			for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++)
				if (((String) posizione.getQuadroMultiplo(i, 0).elementAt(13)).equalsIgnoreCase("ESERCIZIO INSERITO IN CENTRO COMMERCIALE")) {
					valore2 = 1;
					break;
				}
			valori.addElement(new Double(valore2));
			valori.addElement(new Double(getDoubleValue("D06901")));
			valori.addElement(new Double(getDoubleValue("D07001")));
			valori.addElement(new Double(getDoubleValue("D00101")));
			valori.addElement(new Double(getDoubleValue("D00701")));
			valori.addElement(new Double(getDoubleValue("D00801")));
			valori.addElement(new Double(getDoubleValue("D01001")));
			valori.addElement(new Double(getDoubleValue("D01201")));
			valori.addElement(new Double(getDoubleValue("D01301")));
			valori.addElement(new Double(getDoubleValue("D01401")));
			valori.addElement(new Double(getDoubleValue("D01501")));
			valori.addElement(new Double(getDoubleValue("D01601")));
			valori.addElement(new Double(getDoubleValue("D01701")));
			valori.addElement(new Double(getDoubleValue("D01801")));
			valori.addElement(new Double(getDoubleValue("D01901")));
			valori.addElement(new Double(getDoubleValue("D02001")));
			valori.addElement(new Double(getDoubleValue("D02101")));
			valori.addElement(new Double(getDoubleValue("D02201")));
			valori.addElement(new Double(getDoubleValue("D02301")));
			valori.addElement(new Double(getDoubleValue("D02401")));
			valori.addElement(new Double(getDoubleValue("D02501")));
			valori.addElement(new Double(getDoubleValue("D02601")));
			valori.addElement(new Double(getDoubleValue("D02701")));
			valori.addElement(new Double(getDoubleValue("D02801")));
			valori.addElement(new Double(getDoubleValue("D02901")));
			valori.addElement(new Double(getDoubleValue("D03001")));
			valori.addElement(new Double(getDoubleValue("D03101")));
			valori.addElement(new Double(getDoubleValue("D03401")));
			valori.addElement(new Double(getDoubleValue("D03501")));
			valori.addElement(new Double(getDoubleValue("D03601")));
			valori.addElement(new Double(getDoubleValue("D04101")));
			valori.addElement(new Double(getDoubleValue("D04301")));
			valori.addElement(new Double(getDoubleValue("D04401")));
			valori.addElement(new Double(getDoubleValue("D04701")));
			valori.addElement(new Double(getDoubleValue("D04801")));
			valori.addElement(new Double(getDoubleValue("D04901")));
			// This entry is stored divided by three, so D05301 = 90 yields 30.
			valori.addElement(new Double(getDoubleValue("D05301") / 3));
			valori.addElement(new Double(getDoubleValue("D05701")));
			// Both conditions must hold: D05801 exactly 1 and D05301 strictly above 50, so 51
			// gives 1 while 50 gives 0.
			if (getDoubleValue("D05801") == 1 && getDoubleValue("D05301") > 50)
				valori.addElement(new Double(1));
			else
				valori.addElement(new Double(0));
			valori.addElement(new Double(getDoubleValue("D06301")));
			valori.addElement(new Double(getDoubleValue("D06303")));
			valori.addElement(new Double(getDoubleValue("D06401")));
			valori.addElement(new Double(getDoubleValue("D06501")));
			valori.addElement(new Double(getDoubleValue("D06601")));
			valori.addElement(new Double(getDoubleValue("D06701")));
			valori.addElement(new Double(getDoubleValue("D06801")));
			valori.addElement(new Double(getDoubleValue("E00101")));
			valori.addElement(new Double(getDoubleValue("E00301")));
			valori.addElement(new Double(getDoubleValue("E00401")));
		} catch (Exception e) {
			// The exception is rethrown after logging, so the caller receives no vector at all
			// rather than a partly filled one.
			MetodiUtili.logEccezioni(e);
			throw e;
		}
		return valori;
	}

	public String[] getDescrizioniGruppiOmogenei() {
		String[] gruppi = { "Grossisti con vendita a libero servizio", "Grossisti con vendita al dettaglio", "Grossisti specializzati nella vendita di prodotti e impianti termo-idraulici e rubinetteria",
				"Grossisti di grandi dimensioni con vendita sul territorio",
				"Grossisti di grandi dimensioni specializzati nella commercializzazione di legname e nelle lavorazioni relative", "Grossisti associati a gruppi d'acquisto",
				"Grossisti di piccole dimensioni specializzati nella vendita di materiale da costruzione", "Grossisti di medie dimensioni specializzati nella vendita e nella lavorazione del legno",
				"Grossisti localizzati in centri commerciali", "Grossisti specializzati nella ferramenta ed utensileria",
				"Grossisti di medie dimensioni specializzati nel materiale da costruzione", "Piccoli commercianti all'ingrosso di vernici",
				"Grossisti di medio-grandi dimensioni specializzati in vernici", "Grossisti specializzati nelle piastrelle e pavimenti con offerta di servizi accessori", "Grossisti di grandi dimensioni",
				"Piccoli grossisti generalisti", "Grossisti tradizionali con servizi di assistenza tecnica e posa in opera" };
		return gruppi;
	}

	/**
	 * getRegressione must run the cluster step first, because the gated entries further down read
	 * clusterGen.
	 */
	public Vector getRegressione() throws Exception {
		Vector valori = new Vector();
		double cv = 0;
		double beni = 0;
		double speseLavDip = 0;
		double sociFam = 0;
		try {
			// Reads section 0 without checking the count; with no repeated sections its fields
			// still exist and read 0.
			clusterGen = CalcoloSet.getClusterProvincia("sm21ter.txt", (String) posizione.getQuadroMultiplo(0, 0).elementAt(1));
			// cluster generale azzerato se le province dei quadri multipli appartengono a cluster non compatibili
			for (int i = 1; i < posizione.getNumeroQuadriMultipli(); i++) {
				// clusterGen still holds the first section's cluster here, because it only ever
				// changes to 0 just before the break. With a first cluster of 1, a later province
				// in cluster 4 keeps it at 1, while a later province in cluster 5 sets it to 0.
				String provStr = (String) posizione.getQuadroMultiplo(i, 0).elementAt(1);
				if ((clusterGen != CalcoloSet.getClusterProvincia("sm21ter.txt", provStr)) && ((clusterGen != 1 || CalcoloSet.getClusterProvincia("sm21ter.txt", provStr) != 4))
						&& (clusterGen != 4 || CalcoloSet.getClusterProvincia("sm21ter.txt", provStr) != 1)) {
					clusterGen = 0;
					break;
				}
			}
			// Storing clusterGen before addTerr matters, because getModel("ClusterGenerale") is
			// read on the very next line.
			setValueInGericoModel("ClusterGenerale", clusterGen);
			addTerr(getModel("ClusterGenerale"));
			double serProd = getDoubleValue("F01001") + getDoubleValue("F01301");
			setValueInGericoModel("SerProd", serProd);
			addRegr(getModel("SerProd"));
			valori.addElement(new Double(serProd));
			speseLavDip = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
			setValueInGericoModel("SpeseLavDip", speseLavDip);
			addRegr(getModel("SpeseLavDip"));
			valori.addElement(new Double(speseLavDip));
			beni = getDoubleValue("F01101");
			setValueInGericoModel("Beni", beni);
			addRegr(getModel("Beni"));
			valori.addElement(new Double(beni));
			// A negative result is clamped to 0, so F00101 = 100000, F00501 = 150000 and F00901 =
			// 20000 give -30000, which becomes 0.
			cv = getDoubleValue("F00101") - getDoubleValue("F00501") + getDoubleValue("F00901");
			if (cv < 0)
				cv = 0;
			setValueInGericoModel("Cv", cv);
			addRegr(getModel("Cv"));
			valori.addElement(new Double(cv));
			// The square is scaled down by 1e8, so cv = 300000 gives 900.
			double val1 = Math.pow(cv, 2) / 100000000.0;
			valori.addElement(new Double(val1));
			// Each min/max pair below splits cv into a capped part and an excess, and the two
			// parts add back to cv. For example, cv = 300000 split at 280000 gives 280000 and
			// 20000.
			double val2 = min(cv, 280000);
			valori.addElement(new Double(val2));
			double val3 = max(cv - 280000, 0);
			valori.addElement(new Double(val3));
			double val4 = min(cv, 460000);
			valori.addElement(new Double(val4));
			double val5 = max(cv - 460000, 0);
			valori.addElement(new Double(val5));
			double val6 = min(cv, 1080000);
			valori.addElement(new Double(val6));
			double val7 = max(cv - 1080000, 0);
			valori.addElement(new Double(val7));
			double val8 = min(cv, 350000);
			valori.addElement(new Double(val8));
			double val9 = max(cv - 350000, 0);
			valori.addElement(new Double(val9));
			double val10 = min(cv, 570000);
			valori.addElement(new Double(val10));
			double val11 = max(cv - 570000, 0);
			valori.addElement(new Double(val11));
			// The gated entries copy a value only for the listed clusters and are 0 otherwise.
			// Clusters 1 and 4 share the same columns, and cluster 0 from incompatible provinces,
			// or any other number, gets zeros in all of them.
			if (clusterGen == 5)
				valori.addElement(new Double(val3));
			else
				valori.addElement(new Double(0));
			if (clusterGen == 1 || clusterGen == 4)
				valori.addElement(new Double(val3));
			else
				valori.addElement(new Double(0));
			if (clusterGen == 5)
				valori.addElement(new Double(val5));
			else
				valori.addElement(new Double(0));
			if (clusterGen == 1 || clusterGen == 4)
				valori.addElement(new Double(val5));
			else
				valori.addElement(new Double(0));
			if (clusterGen == 6)
				valori.addElement(new Double(val7));
			else
				valori.addElement(new Double(0));
			if (clusterGen == 5)
				valori.addElement(new Double(val9));
			else
				valori.addElement(new Double(0));
			if (clusterGen == 1 || clusterGen == 4)
				valori.addElement(new Double(val9));
			else
				valori.addElement(new Double(0));
			if (clusterGen == 5)
				valori.addElement(new Double(val10));
			else
				valori.addElement(new Double(0));
			if (clusterGen == 1 || clusterGen == 4)
				valori.addElement(new Double(val10));
			else
				valori.addElement(new Double(0));
			if (clusterGen == 5)
				valori.addElement(new Double(cv));
			else
				valori.addElement(new Double(0));
			if (clusterGen == 6)
				valori.addElement(new Double(cv));
			else
				valori.addElement(new Double(0));
			if (clusterGen == 1 || clusterGen == 4)
				valori.addElement(new Double(cv));
			else
				valori.addElement(new Double(0));
			// A01101 = 0 gives A00901 + A00701; any other value adds A01101 minus one. For
			// example, A00901 = 2, A01101 = 3 and A00701 = 1 give 5.
			if (getDoubleValue("A01101") == 0) {
				sociFam = getDoubleValue("A00901") + getDoubleValue("A00701");
				setValueInGericoModel("SociFam", sociFam);
				addRegr(getModel("SociFam"));
				valori.addElement(new Double(sociFam));
			} else {
				sociFam = getDoubleValue("A00901") + getDoubleValue("A01101") - 1 + getDoubleValue("A00701");
				setValueInGericoModel("SociFam", sociFam);
				addRegr(getModel("SociFam"));
				valori.addElement(new Double(sociFam));
			}
			// This last pair splits cv at 2500000, so cv = 3000000 gives 2500000 and 500000.
			double tmpCv = min(cv, 2500000);
			valori.addElement(new Double(tmpCv));
			tmpCv = max(cv - 2500000, 0);
			valori.addElement(new Double(tmpCv));
		} catch (Exception e) {
			// As in getAD, the exception is logged and then rethrown.
			MetodiUtili.logEccezioni(e);
			throw e;
		}
		return valori;
	}
}
