/*
 * Turns a position's declared values into the input vectors of a calculation: getAD builds 57
 * values read by key from the position and from its per-unit tables, and getRegressione builds 21
 * regression values. getRegressione also stores most of its values under a name with
 * setValueInGericoModel before passing the model of that name to addRegr. Both methods depend on
 * positional order, so inserting, removing or reordering an addElement call shifts every later
 * index that consumers read. getClustersTerritoriali counts the units by territorial cluster code
 * and caches the seven counts in the inherited clustersTerritoriali field, which feeds the two
 * weighted terms at the end of getRegressione. An exception in getAD or getRegressione is passed
 * to MetodiUtili.logEccezioni, and the vector built up to that point is returned.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

/**
 * Reads its input through the inherited posizione field and getDoubleValue, and caches cluster
 * counts in the inherited clustersTerritoriali field.
 */
public class CalcoloTD12U extends Calcolo
	{
		public CalcoloTD12U(Posizione posizione)
			{
				super(posizione);
			}

		public CalcoloTD12U(Posizione posizione, Object[] par)
			{
				super(posizione, par);
			}

		/**
		 * Returns the values in a fixed order, x01 first and x57 last; a value that fails to read
		 * or parse stops the sequence there, so callers can receive a shorter vector.
		 */
		public Vector getAD()
			{
				Vector vecModel = new Vector();

				try
					{
						// Somma di A00101..A00401 rapportata a 312 giornate
						double x01 = getDoubleValue("A00101") / 312.0 + getDoubleValue("A00201") / 312 + getDoubleValue("A00301") / 312
								+ getDoubleValue("A00401") / 312;
						// Each term is divided by 312 separately, so x01 equals the four-value sum
						// over 312; for example, A00101 at 624 with the other three at zero gives
						// 2.
						vecModel.addElement(new Double(x01));

						/*
						 * Somma dei valori delle unita' tecniche; si individua inoltre l'unita' tecnica con la maggiore potenzialita'
						 * (elemento 4), dal cui quadro si legge CSB06
						 */
						double x02 = 0;
						double x03 = 0;
						double x04 = 0;
						double x05 = 0;
						double x06 = 0;
						double potenzialitaMaxUT = 0;
						int UTPosMaxPotenzialita = 0;
						int numeroQuadriMultipli = posizione.getNumeroQuadriMultipli();
						// Elements 1, 2, 3, 4 and 6 of table 0 of each unit are parsed with
						// Double.valueOf, so a blank or non-numeric string throws
						// NumberFormatException and ends getAD early through the catch.
						for (int i = 0; i < numeroQuadriMultipli; i++)
							{
								double potenzialitaUT = Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(4)).doubleValue();
								x02 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(1)).doubleValue();
								x03 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(2)).doubleValue();
								x04 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(3)).doubleValue();
								x05 += potenzialitaUT;
								x06 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(6)).doubleValue();

								// The >= comparison lets a later unit with equal potential replace
								// an earlier one, so ties pick the highest index.
								if (potenzialitaUT >= potenzialitaMaxUT)
									{
										potenzialitaMaxUT = potenzialitaUT;
										UTPosMaxPotenzialita = i;
									}
							}

						vecModel.addElement(new Double(x02));
						vecModel.addElement(new Double(x03));
						vecModel.addElement(new Double(x04));
						vecModel.addElement(new Double(x05));
						vecModel.addElement(new Double(x06));

						// The string at element 7 of table 2 of the chosen unit is passed to
						// getDoubleValue.
						double CSB06 = getDoubleValue((String) posizione.getQuadroMultiplo(UTPosMaxPotenzialita, 2).elementAt(7));
						// x07 and x08 are flags for codes 1 and 2; any other code leaves both at
						// 0.
						double x07 = (CSB06 == 1 ? 1 : 0);
						vecModel.addElement(new Double(x07));
						double x08 = (CSB06 == 2 ? 1 : 0);
						vecModel.addElement(new Double(x08));

						double x09 = getDoubleValue("C00501");
						vecModel.addElement(new Double(x09));

						double x10 = getDoubleValue("C00601");
						vecModel.addElement(new Double(x10));

						// Codes 3 and 4 of C00801 give 1; every other value gives 0.
						double x11 = (getDoubleValue("C00801") == 3 || getDoubleValue("C00801") == 4 ? 1 : 0);
						vecModel.addElement(new Double(x11));

						double x12 = getDoubleValue("C01001");
						vecModel.addElement(new Double(x12));
						double x13 = getDoubleValue("C01501");
						vecModel.addElement(new Double(x13));
						// x14 adds three declared values without any clamp.
						double x14 = getDoubleValue("C00901") + getDoubleValue("C01101") + getDoubleValue("C01201");
						vecModel.addElement(new Double(x14));

						// Indicatori di presenza (1 se il valore e' positivo)
						double x15 = (getDoubleValue("D00101") > 0 ? 1 : 0);
						vecModel.addElement(new Double(x15));

						double x16 = getDoubleValue("D00401");
						vecModel.addElement(new Double(x16));

						double x17 = getDoubleValue("D00701");
						vecModel.addElement(new Double(x17));

						// Flags x18 to x23 follow the same rule as x15, so zero and negative
						// values both give 0.
						double x18 = (getDoubleValue("D00201") > 0 ? 1 : 0);
						vecModel.addElement(new Double(x18));

						double x19 = (getDoubleValue("D00301") > 0 ? 1 : 0);
						vecModel.addElement(new Double(x19));

						double x20 = (getDoubleValue("D00501") > 0 ? 1 : 0);
						vecModel.addElement(new Double(x20));

						double x21 = (getDoubleValue("D00601") > 0 ? 1 : 0);
						vecModel.addElement(new Double(x21));

						double x22 = (getDoubleValue("D00801") > 0 ? 1 : 0);
						vecModel.addElement(new Double(x22));

						double x23 = (getDoubleValue("D00901") > 0 ? 1 : 0);
						vecModel.addElement(new Double(x23));

						double x24 = getDoubleValue("D01001");
						vecModel.addElement(new Double(x24));
						double x25 = getDoubleValue("D01101");
						vecModel.addElement(new Double(x25));
						double x26 = getDoubleValue("D01301");
						vecModel.addElement(new Double(x26));
						double x27 = getDoubleValue("D01401");
						vecModel.addElement(new Double(x27));
						double x28 = getDoubleValue("D01501");
						vecModel.addElement(new Double(x28));
						double x29 = getDoubleValue("D01601");
						vecModel.addElement(new Double(x29));
						double x30 = getDoubleValue("D01701");
						vecModel.addElement(new Double(x30));
						double x31 = getDoubleValue("D02001");
						vecModel.addElement(new Double(x31));

						double x32 = getDoubleValue("D02101");
						vecModel.addElement(new Double(x32));
						double x33 = getDoubleValue("D02401");
						vecModel.addElement(new Double(x33));

						double x34 = getDoubleValue("D02501");
						vecModel.addElement(new Double(x34));

						double x35 = getDoubleValue("D02701");
						vecModel.addElement(new Double(x35));

						// Modalita' D02801 (1, 2 o 3) come indicatori separati
						double x36 = (getDoubleValue("D02801") == 1 ? 1 : 0);
						// A D02801 value other than 1, 2 or 3 leaves all three flags at 0.
						vecModel.addElement(new Double(x36));

						double x37 = (getDoubleValue("D02801") == 2 ? 1 : 0);
						vecModel.addElement(new Double(x37));

						double x38 = (getDoubleValue("D02801") == 3 ? 1 : 0);
						vecModel.addElement(new Double(x38));

						// Quota percentuale di D030 sul totale D030 + D031 (valori 01 rapportati a 312)
						double x39;

						// The guard tests the raw sum of the four values, while the division uses
						// the 01 values over 312; for non-negative inputs both are zero together.
						// Example: D03001 312, D03002 1, D03101 624, D03102 0 gives (1 + 1) / (1 +
						// 1 + 2 + 0) * 100 = 50.
						if (getDoubleValue("D03001") + getDoubleValue("D03002") + getDoubleValue("D03101") + getDoubleValue("D03102") > 0)
							{
								x39 = ((getDoubleValue("D03001") / 312 + getDoubleValue("D03002")) / (getDoubleValue("D03001") / 312 + getDoubleValue("D03002") + getDoubleValue("D03101") / 312 + getDoubleValue("D03102")) * 100);
							}
						else
							{
								x39 = 0;
							}

						vecModel.addElement(new Double(x39));

						// Quota percentuale di D031 sul totale D030 + D031 (valori 01 rapportati a 312)
						double x40;

						// x40 uses the same denominator with the D031 pair as numerator, so x39
						// and x40 add up to 100 whenever the guard passes and the denominator is
						// nonzero; in the example above, x40 is also 50.
						if (getDoubleValue("D03001") + getDoubleValue("D03002") + getDoubleValue("D03101") + getDoubleValue("D03102") > 0)
							{
								x40 = ((getDoubleValue("D03101") / 312 + getDoubleValue("D03102")) / (getDoubleValue("D03001") / 312 + getDoubleValue("D03002") + getDoubleValue("D03101") / 312 + getDoubleValue("D03102")) * 100);
							}
						else
							{
								x40 = 0;
							}

						vecModel.addElement(new Double(x40));

						// x41 to x56 copy E001 to E016 unchanged.
						double x41 = getDoubleValue("E00101");
						vecModel.addElement(new Double(x41));
						double x42 = getDoubleValue("E00201");
						vecModel.addElement(new Double(x42));
						double x43 = getDoubleValue("E00301");
						vecModel.addElement(new Double(x43));
						double x44 = getDoubleValue("E00401");
						vecModel.addElement(new Double(x44));
						double x45 = getDoubleValue("E00501");
						vecModel.addElement(new Double(x45));
						double x46 = getDoubleValue("E00601");
						vecModel.addElement(new Double(x46));
						double x47 = getDoubleValue("E00701");
						vecModel.addElement(new Double(x47));
						double x48 = getDoubleValue("E00801");
						vecModel.addElement(new Double(x48));

						double x49 = getDoubleValue("E00901");
						vecModel.addElement(new Double(x49));
						double x50 = getDoubleValue("E01001");
						vecModel.addElement(new Double(x50));
						double x51 = getDoubleValue("E01101");
						vecModel.addElement(new Double(x51));
						double x52 = getDoubleValue("E01201");
						vecModel.addElement(new Double(x52));
						double x53 = getDoubleValue("E01301");
						vecModel.addElement(new Double(x53));
						double x54 = getDoubleValue("E01401");
						vecModel.addElement(new Double(x54));
						double x55 = getDoubleValue("E01501");
						vecModel.addElement(new Double(x55));
						double x56 = getDoubleValue("E01601");
						vecModel.addElement(new Double(x56));

						// x57 is added last, so it sits at index 56 of the vector.
						double x57 = getDoubleValue("C00101");
						vecModel.addElement(new Double(x57));

					}
				catch (Exception e)
					{
						// The exception is only logged, so getAD still returns the partial vector
						// instead of failing.
						MetodiUtili.logEccezioni(e);
					}

				return vecModel;
			}

		/**
		 * Builds the seven counts only while clustersTerritoriali is null and then returns the
		 * same array, so the repeated calls in getRegressione trigger a single lookup pass; index
		 * 0 holds code 1 and index 6 holds code 7.
		 */
		public double[] getClustersTerritoriali()
			{
				try
					{
						if (this.clustersTerritoriali == null)
							{
								String comune = "";
								double clusterSnob = 0;
								double clusterAutoContenuti = 0;

								double clusterOperosi = 0;
								double clusterTradizionalisti = 0;

								double clusterProgrediti = 0;
								double clustersCittaComplesse = 0;

								double clustersCittaConsolidate = 0;

								// Conteggio delle unita' per cluster territoriale del comune (codici da 1 a 7)
								int numeroQuadriMultipli = posizione.getNumeroQuadriMultipli();
								for (int i = 0; i < numeroQuadriMultipli; i++)
									{
										comune = (String) posizione.getQuadroMultiplo(i, 0).elementAt(0);
										// Units with an empty or all-blank municipality code are
										// not counted.
										if (comune != "" && !comune.trim().equals(""))
											{
												// A unit is counted only if element 1, 2 or 4 of its
												// table 2 reads above zero through getDoubleValue.
												if (getDoubleValue((String) posizione.getQuadroMultiplo(i, 2).elementAt(1)) > 0 || getDoubleValue((String) posizione.getQuadroMultiplo(i, 2).elementAt(2)) > 0 || getDoubleValue((String) posizione.getQuadroMultiplo(i, 2).elementAt(4)) > 0)
													{
														// The code comes from comtr.txt through CalcoloSet,
														// and each ternary adds 1 only to the counter that
														// matches it, so a code outside 1 to 7 adds nothing.
														// Example: three qualifying units with codes 1, 4
														// and 4 give {1, 0, 0, 2, 0, 0, 0}.
														int codCluster = CalcoloSet.getClusterTerritoriale("comtr.txt", comune);
														clusterSnob = (codCluster == 1 ? clusterSnob + 1 : clusterSnob);
														clusterAutoContenuti = (codCluster == 2 ? clusterAutoContenuti + 1 : clusterAutoContenuti);
														clusterOperosi = (codCluster == 3 ? clusterOperosi + 1 : clusterOperosi);
														clusterTradizionalisti = (codCluster == 4 ? clusterTradizionalisti + 1 : clusterTradizionalisti);
														clusterProgrediti = (codCluster == 5 ? clusterProgrediti + 1 : clusterProgrediti);
														clustersCittaComplesse = (codCluster == 6 ? clustersCittaComplesse + 1 : clustersCittaComplesse);
														clustersCittaConsolidate = (codCluster == 7 ? clustersCittaConsolidate + 1 : clustersCittaConsolidate);

													}
											}
									}

								this.clustersTerritoriali = new double[] { clusterSnob, clusterAutoContenuti, clusterOperosi, clusterTradizionalisti, clusterProgrediti, clustersCittaComplesse, clustersCittaConsolidate };
							}
					}
				catch (Exception e)
					{
						// The exception is printed, not logged. If it happens before the
						// assignment, the field keeps its previous value, which is null on a first
						// call.
						e.printStackTrace();
					}

				return this.clustersTerritoriali;
			}

		/**
		 * Returns a new array of six fixed descriptions on each call.
		 */
		public String[] getDescrizioniGruppiOmogenei()
			{
				return new String[] {
						"Forni con produzione di pane e prodotti da forno, con prevalente vendita al dettaglio",
						"Forni con vendita diretta al dettaglio di pane e prodotti da forno",
						"Forni di piu' grandi dimensioni con produzione di pane, prodotti da forno e dolci con attivita' di vendita mista",
						"Esercizi commerciali con vendita di pane ed altri generi alimentari",
						"Forni con produzione di pane e prodotti da forno senza vendita diretta al dettaglio",
						"Forni con produzione di pane, prodotti da forno e dolci, con prevalente vendita al dettaglio" };
			}

		/**
		 * Returns 21 values at indices 0 to 20, one for each bracketed step 1 to 21.
		 * CalcoloTD12UAS rescales indices 1, 2, 13, 17, 18, 19 and 20 by position, so this order
		 * must stay as it is.
		 */
		public Vector getRegressione()
			{
				Vector vecModel = new Vector();

				try
					{

						// Valore non negativo di F00101 - F00501 + F00901 + F01001
						double valProdServizi = getDoubleValue("F00101") - getDoubleValue("F00501") + getDoubleValue("F00901") + getDoubleValue("F01001");

						// Negative results become 0. For example, F00101 1000 and F00501 1500 with
						// the others at 0 give -500, which is stored as 0.
						valProdServizi = (valProdServizi < 0 ? 0 : valProdServizi);

						// ///////////////////////////////// (1)
						vecModel.addElement(new Double(valProdServizi));

						// The value is stored under this name before getModel fetches the model of
						// the same name for addRegr; steps 2, 3 and 8 go only into the vector.
						setValueInGericoModel("CvCostoProdServ", valProdServizi);

						addRegr(getModel("CvCostoProdServ"));

						// ///////////////////////////////// (2)
						double valProdServ20 = min(valProdServizi, 20000);

						// The min calls with 20000 here and 35000 in step 3 produce the limited
						// values that CalcoloTD12UAS later rescales against mediaSupProvVE.
						vecModel.addElement(new Double(valProdServ20));

						// ///////////////////////////////// (3)
						double valProdServ35 = min(valProdServizi, 35000);
						vecModel.addElement(new Double(valProdServ35));

						// ///////////////////////////////// (4)
						double valProdServPan = valProdServizi * getDoubleValue("D01401") / 100;
						// D01401 is used as a percentage of valProdServizi; for example, 10000 and
						// 30 give 3000.
						vecModel.addElement(new Double(valProdServPan));

						setValueInGericoModel("CvCostoProdServPane", valProdServPan);

						addRegr(getModel("CvCostoProdServPane"));

						// ///////////////////////////////// (5)
						double valProdServDol = valProdServizi * getDoubleValue("D01101") / 100 + valProdServizi * getDoubleValue("D01501") / 100;

						vecModel.addElement(new Double(valProdServDol));

						setValueInGericoModel("CvCostoProdServDolci", valProdServDol);

						addRegr(getModel("CvCostoProdServDolci"));

						// ///////////////////////////////// (6)
						double valProdServFre = valProdServizi * getDoubleValue("D01401") / 100 + valProdServizi * getDoubleValue("D01501") / 100
								+ valProdServizi * getDoubleValue("D01601") / 100 + valProdServizi * getDoubleValue("D01801") / 100;

						vecModel.addElement(new Double(valProdServFre));

						setValueInGericoModel("CvCostoProdServProdFre", valProdServFre);

						addRegr(getModel("CvCostoProdServProdFre"));

						// ///////////////////////////////// (7)
						double valProdServNFre = valProdServizi * getDoubleValue("D01701") / 100 + valProdServizi * getDoubleValue("D01901") / 100 + valProdServizi * getDoubleValue("D02001") / 100;

						vecModel.addElement(new Double(valProdServNFre));

						setValueInGericoModel("CvCostoProdServProdNonFre", valProdServNFre);

						addRegr(getModel("CvCostoProdServProdNonFre"));

						// ///////////////////////////////// (8)
						double valProdServDes = valProdServizi * getDoubleValue("D01401") / 100 + valProdServizi * getDoubleValue("D01501") / 100 + valProdServizi * getDoubleValue("D01601") / 100 + valProdServizi * getDoubleValue("D01701") / 100 + valProdServizi * getDoubleValue("D01801") / 100 + valProdServizi * getDoubleValue("D01901") / 100 + valProdServizi * getDoubleValue("D02001") / 100;

						// Step 8 adds the seven shares D01401 to D02001, which are exactly the
						// shares of steps 6 and 7 together, so it equals their sum.
						vecModel.addElement(new Double(valProdServDes));

						// ///////////////////////////////// (9)
						double valProdServPan100 = valProdServizi * getDoubleValue("D01001") / 100 * (getDoubleValue("D02101") / 100);
						// Two percentages are chained: 10000 with D01001 at 50 and D02101 at 20
						// gives 10000 * 0.5 * 0.2 = 1000.
						vecModel.addElement(new Double(valProdServPan100));

						setValueInGericoModel("CvCostoProdServProdPane100", valProdServPan100);

						addRegr(getModel("CvCostoProdServProdPane100"));

						// ///////////////////////////////// (10)
						double valProdServPan500 = valProdServizi * getDoubleValue("D01001") / 100 * (getDoubleValue("D02101") / 100) + valProdServizi
								* getDoubleValue("D01001") / 100 * (getDoubleValue("D02201") / 100);
						// Step 10 adds the D02201 share to the step 9 amount, so it is never below
						// step 9 when D02201 is non-negative.
						vecModel.addElement(new Double(valProdServPan500));

						setValueInGericoModel("CvCostoProdServProdPane500", valProdServPan500);

						addRegr(getModel("CvCostoProdServProdPane500"));

						// ///////////////////////////////// (11)
						double valProdServPan1000 = valProdServizi * getDoubleValue("D01001") / 100 * (getDoubleValue("D02401") / 100);

						vecModel.addElement(new Double(valProdServPan1000));

						setValueInGericoModel("CvCostoProdServProdPane1000", valProdServPan1000);

						addRegr(getModel("CvCostoProdServProdPane1000"));

						// ///////////////////////////////// (12)
						double a01 = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
						// Unlike valProdServizi, this value is not clamped and may be negative.
						vecModel.addElement(new Double(a01));

						setValueInGericoModel("SpeseLavDip", a01);

						addRegr(getModel("SpeseLavDip"));

						// //////////////////////////////// (13)
						double a02 = getDoubleValue("F01301");
						vecModel.addElement(new Double(a02));

						setValueInGericoModel("SpeseAcqSer", a02);

						addRegr(getModel("SpeseAcqSer"));

						// //////////////////////////////// (14)
						// Nel vettore va la radice quadrata, nel modello il valore originale
						double beni = getDoubleValue("F01101");
						// Zero or negative F01101 gives 0; 10000 gives 100, and a19 is reused by
						// the territorial terms below.
						double a19 = (beni > 0 ? Math.sqrt(beni) : 0);

						vecModel.addElement(new Double(a19));

						setValueInGericoModel("Beni", beni);

						addRegr(getModel("Beni"));

						// //////////////////////////////// (15)
						double a03 = getDoubleValue("A00701");
						vecModel.addElement(new Double(a03));

						setValueInGericoModel("CollFam", a03);

						addRegr(getModel("CollFam"));

						// //////////////////////////////// (16)
						double a04 = (getDoubleValue("A01101") == 0 ? getDoubleValue("A00901") : getDoubleValue("A00901") + getDoubleValue("A01101") - 1);
						// With A01101 at 0 the value is A00901; otherwise A01101 minus one is
						// added, so A00901 at 2 and A01101 at 3 give 4.
						vecModel.addElement(new Double(a04));

						setValueInGericoModel("SociPrevAssoPrev", a04);

						addRegr(getModel("SociPrevAssoPrev"));

						// //////////////////////////////// (17)
						double a05 = (getDoubleValue("A01101") == 0 ? getDoubleValue("A00701") + getDoubleValue("A00901") : getDoubleValue("A00701") + (getDoubleValue("A00901") + getDoubleValue("A01101") - 1));

						// Both branches equal A00701 plus a04, so A00701 at 1 with the example
						// above gives 5.
						vecModel.addElement(new Double(a05));

						setValueInGericoModel("SociPrevAssoPrevColl", a05);

						addRegr(getModel("SociPrevAssoPrevColl"));

						// //////////////////////////////// (18)
						double a06 = 0;
						double a07 = 0;

						int numeroQuadriMultipli = posizione.getNumeroQuadriMultipli();
						// Elements 1 and 2 of table 0 are summed over the units and parsed the
						// same way as x02 and x03 in getAD, so a non-numeric string ends the
						// method through the catch.
						for (int i = 0; i < numeroQuadriMultipli; i++)
							{
								a06 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(1)).doubleValue();
								a07 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(2)).doubleValue();
							}

						vecModel.addElement(new Double(a06));

						setValueInGericoModel("MqProd", a06);

						addRegr(getModel("MqProd"));

						// //////////////////////////////// (19)
						vecModel.addElement(new Double(a07));

						setValueInGericoModel("MqEspo", a07);

						addRegr(getModel("MqEspo"));

						// Territoriali
						double clusterPrimo = getClustersTerritoriali()[0];
						double clusterQuarto = getClustersTerritoriali()[3];
						// Index 0 is the count for code 1 and index 3 the count for code 4; tTotal
						// is the number of qualifying units across all seven codes.
						double tTotal = 0;

						for (int k = 0; k < getClustersTerritoriali().length; k++)
							{
								tTotal += getClustersTerritoriali()[k];
							}

						/* x ponderati per cluster territoriale */
						// (20) radice di F01101 ponderata per il cluster 1
						double elementoT1 = tTotal == 0 ? 0 : a19 * clusterPrimo / tTotal;
						// Example: a19=100, clusterPrimo=1, tTotal=4 gives 25.
						vecModel.addElement(new Double(elementoT1));

						// (21) radice di F01101 ponderata per i cluster 1 e 4
						double elementoT2 = tTotal == 0 ? 0 : a19 * (clusterPrimo + clusterQuarto) / tTotal;
						// Same weighting with codes 1 and 4 together: a19 at 100, counts 1 and 2,
						// and a total of 4 give 75; a zero total gives 0 instead of dividing.
						vecModel.addElement(new Double(elementoT2));

						// impostaTerrPonderata runs only after both weighted terms are in the
						// vector, and only when no earlier step threw.
						impostaTerrPonderata();

						return vecModel;
					}
				catch (Exception e)
					{
						// The exception is logged and the vector holds only the steps completed
						// before it.
						MetodiUtili.logEccezioni(e);
					}

				return vecModel;

			}

	}
