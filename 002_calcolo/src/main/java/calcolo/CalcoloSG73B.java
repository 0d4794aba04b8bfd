/*
 * Prepares inputs for one position: getAD appends flags, counts and amounts in a fixed order,
 * getClusterGenerale derives a cluster code from the multiple quadri rows through
 * CalcoloSet.getClusterProvincia, and getRegressione stores it in the inherited field clusterGen
 * before building attributes for one of two layouts chosen by tipoReddito. All three catch
 * exceptions, log them with MetodiUtili.logEccezioni and return what they have, so callers may get
 * a shortened vector or cluster 0. CalcoloSG73BAS rescales getAD's elements 11 to 13 by position.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSG73B extends Calcolo {

	public CalcoloSG73B(Posizione posizione) { super(posizione); }

	public CalcoloSG73B(Posizione posizione, Object[] modelliTerritoriali) { super(posizione, modelliTerritoriali); }

	@Override
	public Vector getAD() throws Exception {
		Vector ad = new Vector();
		double AD04;
		double AD05;
		double AD06;
		double AD07;
		double AD08;
		double AD09;
		double A;
		// AD11 is the flag appended at index 8; it starts at 0 and is set only by the test below.
		double AD11 = 0;
		try {

			// AD04 is reused: here it is the sum at index 0, later the column-1 sum at index 3.
			AD04 = getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301");
			ad.addElement(new Double(AD04));
			ad.addElement(new Double(getDoubleValue("A01101")));

			//Flag: codice attività 63402 senza importi in D01101, D01201 e D01401
			double a = getDoubleValue("D01101") + getDoubleValue("D01201") + getDoubleValue("D01401");
			// The flag needs both the activity code 63402 and a zero sum of the three counts; a
			// code that is not an integer makes parseInt throw, which ends getAD in the catch
			// below.
			if (Integer.parseInt(posizione.getChiave().getCodiceAttivita()) == 63402 && a == 0) {
				AD11 = 1;
			}
			//Colonna 1 dei quadri multipli, solo con flag attivo
			double b = 0;
			// The column-1 sum goes to index 2 when the flag is set and to index 3 otherwise, the
			// other slot getting 0; e.g. rows "3" and "5" with the flag set give 8 and 0.
			if (AD11 == 1) {
				for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++) {
					b += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(1));
				}
			}
			AD05 = b;
			ad.addElement(new Double(AD05));
			//Colonna 1 dei quadri multipli, solo con flag non attivo
			a = 0;
			if (AD11 == 0) {
				for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++) {
					a += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(1));
				}
			}
			AD04 = a;
			ad.addElement(new Double(AD04));

			a = 0;
			for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++) {
				a += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(2));
			}
			AD06 = a;
			ad.addElement(new Double(AD06));

			AD07 = getDoubleValue("D00401");
			AD08 = getDoubleValue("D00501");
			AD09 = getDoubleValue("D00801");
			ad.addElement(new Double(AD07));
			ad.addElement(new Double(AD08));
			ad.addElement(new Double(AD09));
			ad.addElement(new Double(AD11));

			A = getDoubleValue("D01101") + getDoubleValue("D01201");
			ad.addElement(new Double(A));

			ad.addElement(new Double(getDoubleValue("D01301")));
			// D01201 sends D01401 to index 11 when non-zero or to index 12 when zero, so exactly
			// one holds it, and D01501 reaches index 13 only when D01201 is zero.
			if (getDoubleValue("D01201") != 0) ad.addElement(new Double(getDoubleValue("D01401")));
			else ad.addElement(new Double(0));
			if (getDoubleValue("D01201") == 0) ad.addElement(new Double(getDoubleValue("D01401")));
			else ad.addElement(new Double(0));
			if (getDoubleValue("D01201") == 0) ad.addElement(new Double(getDoubleValue("D01501")));
			else ad.addElement(new Double(0));
			ad.addElement(new Double(getDoubleValue("D02801")));
			ad.addElement(new Double(getDoubleValue("D02901")));
			ad.addElement(new Double(getDoubleValue("D03001")));
			ad.addElement(new Double(getDoubleValue("D03101")));
			ad.addElement(new Double(getDoubleValue("D03701")));
			ad.addElement(new Double(getDoubleValue("D03801")));
			ad.addElement(new Double(getDoubleValue("D04301")));
			ad.addElement(new Double(getDoubleValue("D04401")));
			ad.addElement(new Double(getDoubleValue("E00201")));
			ad.addElement(new Double(getDoubleValue("E00301")));
			ad.addElement(new Double(getDoubleValue("E01101")));

			return ad;
		} catch (Exception e) {
			// Elements added before the failure are returned, so the vector can be shorter than
			// usual.
			MetodiUtili.logEccezioni(e);
		}

		return ad;
	}


	/**
	 * Picks one cluster code for the position from the multiple quadri rows, or 0 when their
	 * clusters conflict or anything throws.
	 */
	private int getClusterGenerale() {
		try {

			int pF03 = posizione.getNumeroQuadriMultipli();
			int tF = 0;
			Vector indiciValidi = new Vector();
			for (int iF = 0; iF < pF03; iF++) {
				// A row counts when any of columns 1 to 3 is not the exact string "0"; the test
				// compares text, so "0.0" counts as non-zero.
				if (!(((String) posizione.getQuadroMultiplo(iF, 0).elementAt(1)).equals("0")) || !(((String) posizione.getQuadroMultiplo(iF, 0).elementAt(2)).equals("0")) || !(((String) posizione.getQuadroMultiplo(iF, 0).elementAt(3)).equals("0"))) {
					tF = tF + 1;
					indiciValidi.addElement(new Integer(iF));
				}
			}

			// With no rows, or none counted, the cluster comes from the CodiceCatastale value.
			if (pF03 == 0 || tF == 0) {

				return CalcoloSet.getClusterProvincia("traspro.txt", getValue("CodiceCatastale"));

			} else {


				if (indiciValidi.size() == 1) {
					// Element 0 of the row's block 2 is used as a field name for getValue, and
					// that value is passed to getClusterProvincia with traspro.txt.
					return CalcoloSet.getClusterProvincia("traspro.txt", getValue((String) posizione.getQuadroMultiplo(((Integer) indiciValidi.elementAt(0)).intValue(), 2).elementAt(0)));
				} else {
					if (indiciValidi.size() > 1) {
						int flag = 0;
						int cl = CalcoloSet.getClusterProvincia("traspro.txt", getValue((String) posizione.getQuadroMultiplo(((Integer) indiciValidi.elementAt(0)).intValue(), 2).elementAt(0)));
						// Each further row is compared only with the first row's cluster, and a 2
						// against 4 mismatch is tolerated; so clusters 2, 4, 4 return 2 while 2, 3
						// return 0.
						for (int iF = 1; iF < tF; iF++) {
							int bb = CalcoloSet.getClusterProvincia("traspro.txt", getValue((String) posizione.getQuadroMultiplo(((Integer) indiciValidi.elementAt(iF)).intValue(), 2).elementAt(0)));
							if (cl != bb) {
								if (!((bb == 2 && cl == 4) || (bb == 4 && cl == 2))) {
									flag = 1;
									break;
								}
							}
						}

						if (flag == 0) {
							return cl;
						} else {
							return 0;
						}
					} else {
						return 0;
					}
				}
			}

		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}

		return 0;
	}

	@Override
	public String[] getDescrizioniGruppiOmogenei() {
		String[] ret = { "Imprese di recapito, prevalentemente di colli, in ambito extra-urbano", "Intermediari dei trasporti", "Imprese di recapito, prevalentemente di corrispondenza, in ambito urbano", "Operatori doganali", "Imprese di spedizioni, doganali e non, di grandi dimensioni", "Imprese di spedizioni, doganali e non, di piccola dimensione" };
		return ret;
	}

	@Override
	public Vector getRegressione() throws Exception {
		Vector attributi = new Vector();
		try {
			double TR06;
			double TR07;
			double TR09;
			double TR10;
			double TR11;
			double TR12;
			double TR14;
			double TR16;
			double TR17;

			// The cluster is computed first and registered with addTerr, not addRegr, for both
			// branches; the else branch uses clusterGen again for its last two attributes.
			clusterGen = getClusterGenerale();
			setValueInGericoModel("ClusterGenerale", clusterGen);
			addTerr(getModel("ClusterGenerale"));

			// tipoReddito 2 yields four G-based attributes; any other value yields fourteen F- and
			// D-based ones, so the vector length depends on it.
			if (tipoReddito == 2) {
				//TR16: Costo del personale dipendente e collaboratori
				TR16 = getDoubleValue("G00201") + getDoubleValue("G00301") + getDoubleValue("G00401") - getDoubleValue("X00101") + getDoubleValue("X00201");
				attributi.addElement(new Double(TR16));
				setValueInGericoModel("SpeseLavDipProf", TR16);
				addRegr(getModel("SpeseLavDipProf"));

				//TR17: Costi sostenuti per l'acquisizione di beni e servizi
				TR17 = getDoubleValue("G00501") + getDoubleValue("G00601");
				attributi.addElement(new Double(TR17));
				setValueInGericoModel("ConsumiProf", TR17);
				addRegr(getModel("ConsumiProf"));

				//Numero di operazioni doganali
				TR14 = getDoubleValue("D01401");
				attributi.addElement(new Double(TR14));
				setValueInGericoModel("OperDogaProf", (int) TR14);
				addRegr(getModel("OperDogaProf"));

				//Radice di G00101
				if (getDoubleValue("G00101") > 0) {
					// Root of G00101 goes into the vector only, with no model; zero or negative
					// gives 0.
					attributi.addElement(new Double(Math.sqrt(getDoubleValue("G00101"))));
				} else {
					attributi.addElement(new Double(0));
				}

			} else {

				//TR06:Costi Variabili produzione
				TR06 = getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501") + getDoubleValue("F01301");
				attributi.addElement(new Double(max(TR06, 0)));
				setValueInGericoModel("CvProdSer", max(TR06, 0));
				addRegr(getModel("CvProdSer"));

				//TR06 2 Costi Variabili produzione
				TR06 = getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501") + getDoubleValue("F01301") - getDoubleValue("D03801");
				attributi.addElement(new Double(max(TR06, 0)));
				setValueInGericoModel("CvProdCarb", max(TR06, 0));
				addRegr(getModel("CvProdCarb"));

				//TR06 3 Costi Variabili produzione
				TR06 = getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501") + getDoubleValue("F01301") - getDoubleValue("D03801") - getDoubleValue("D04301");
				attributi.addElement(new Double(max(TR06, 0)));
				setValueInGericoModel("CvProdSubv", max(TR06, 0));
				addRegr(getModel("CvProdSubv"));

				//TR07: Costi per il carburante e lubrificanti
				TR07 = getDoubleValue("D03801");
				attributi.addElement(new Double(TR07));
				setValueInGericoModel("SpeseCarb", TR07);
				addRegr(getModel("SpeseCarb"));

				//TR07 2: Spese per subvezione
				TR07 = getDoubleValue("D04301");
				attributi.addElement(new Double(TR07));
				setValueInGericoModel("SpeseSubv", TR07);
				addRegr(getModel("SpeseSubv"));

				//TR08: Costo del personale dipendente al netto delle retribuzioni degli stessi amministratori
				TR09 = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
				attributi.addElement(new Double(TR09));
				setValueInGericoModel("SpeseLavDip", TR09);
				addRegr(getModel("SpeseLavDip"));

				//TR09: Beni strumentali
				TR10 = getDoubleValue("F01101");
				attributi.addElement(new Double(TR10));
				setValueInGericoModel("Beni", TR10);
				addRegr(getModel("Beni"));

				//TR11: Soci + Associati
				TR11 = (getDoubleValue("A01101") == 0) ? getDoubleValue("A00901") + getDoubleValue("A00701") : getDoubleValue("A00901") + getDoubleValue("A01101") - 1 + getDoubleValue("A00701");
				attributi.addElement(new Double(TR11));
				setValueInGericoModel("SociAsso", (int) TR11);
				addRegr(getModel("SociAsso"));

				//TR11: Spedizioni senza intervento doganale
				TR11 = getDoubleValue("D01101");
				attributi.addElement(new Double(TR11));
				setValueInGericoModel("SpedSenzDoga", (int) TR11);
				addRegr(getModel("SpedSenzDoga"));

				//TR12: Spedizioni doganali
				TR12 = getDoubleValue("D01201");
				attributi.addElement(new Double(TR12));
				setValueInGericoModel("SpedDoga", (int) TR12);
				addRegr(getModel("SpedDoga"));

				//TR14: Numero di operazioni doganali
				TR14 = getDoubleValue("D01401");
				attributi.addElement(new Double(TR14));
				setValueInGericoModel("OperDoga", (int) TR14);
				addRegr(getModel("OperDoga"));

				//Radice beni strumentali
				double a = 0;
				if (TR10 > 0) {
					a = Math.sqrt(TR10);
					attributi.addElement(new Double(a));
				} else {
					attributi.addElement(new Double(0));
				}

				// Radice beni strumentali solo per il cluster 3
				if (clusterGen == 3) {
					attributi.addElement(new Double(a));
				} else {
					attributi.addElement(new Double(0));
				}

				// Radice beni strumentali solo per i cluster 2 e 4
				if (clusterGen == 2 || clusterGen == 4) {
					attributi.addElement(new Double(a));
				} else {
					attributi.addElement(new Double(0));
				}
			}

		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}

		return attributi;
	}

}
