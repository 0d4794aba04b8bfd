/*
 * Estimates a position's expected and minimum revenue for one sector study and writes the outcome
 * back into the position's field models. The constructor picks the path. Declaration models 1, 4
 * and 8 go to runProf. Otherwise run is used, wrapped in salvaCampiAggi, scorporaValoriQuadroAF
 * and ricopriCampiAggi when F01501 is positive and aggiCalcolabili agrees. Both paths put the
 * declared amount and VAT rate on an Esito, feed a Motore with the subclass's getAD and
 * getRegressione rows, and apply study-specific adjustments. They then either store probabilities,
 * results and Indice objects or hand over to runMarginali; helpers read single fields and
 * local-unit grids and resolve territorial clusters through CalcoloSet.
 */
package calcolo;

import zaldaNo.ButtonModel;
import zaldaNo.CodFiscModel;
import zaldaNo.GericoModel;
import zaldaNo.ListModel;
import zaldaNo.NumericModel;
import zaldaNo.ValutaNumericModel;

import common.IConst;
import common.MetodiUtili;

import controlli.GericoControllo;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import libreria.gerico.util.UtilityGerico;

import modelEntity.CalcoloSet;

import modelSession.Marginali;
import modelSession.Posizione;

import jalbelix.Esito;
import jalbelix.Motore;

/**
 * Concrete studies extend this class and supply getAD, getRegressione and
 * getDescrizioniGruppiOmogenei. The constructor runs the whole calculation, so these overrides
 * execute before any subclass field initializer or constructor body and can rely only on posizione
 * and state set here. calcolaEtaP also expects the subclass to be named calcolo.Calcolo followed
 * by the study code.
 */
public abstract class Calcolo implements ICalcolo, IEsito {

	// Settaggi
	private Hashtable valoriCampiSenzaAggi = null;
	/**
	 * Set to true in the constructor when ModelloDichiarazione is 1, 4 or 8; the calculation then
	 * follows runProf and its quadro G fields.
	 */
	public boolean quadroG = false;
	/**
	 * Parsed from TipRedd when that field exists, else 0. hasTerritorialitaPonderata checks it for
	 * 2, while impostaIndicatoriPerStudio reads the income type from the position key instead.
	 */
	public int tipoReddito = 0;
	/**
	 * These constants equal the tipoStudio cases of getColNew, getSociNew and getSociFam; 6 is
	 * handled only by getSociFam.
	 */
	static final int A01 = 1;
	static final int A02 = 2;
	static final int A03 = 3;
	static final int A04 = 4;
	static final int A06 = 6;

	/**
	 * Created only by runMarginali, so it stays null when marginal revenues were not requested.
	 */
	private Marginali marginali;
	/**
	 * Source of every input field and target of every result; the calculation changes its models
	 * in place.
	 */
	protected Posizione posizione;
	private GericoControllo[] controlliErrati;
	protected int clusterGen;

	/**
	 * Maps a study code to the simple class names of the Indice subclasses it uses, in the order
	 * they are built; filled by impostaIndicatoriPerStudio.
	 */
	private Hashtable tabellaIndicatoriEconomici = new Hashtable();

	/**
	 * The revenue and VAT figures below start as NaN and are assigned only at the end of run,
	 * runProf or runMarginali, so a calculation that fails earlier leaves NaN for the getters.
	 */
	private double ricavoDichiarato = Double.NaN;

	/**
	 * Set only by runMarginali: the rounded discounted minimum, or 0 when the declared revenue is
	 * above the Marginali threshold.
	 */
	private double ricavoMinAbbattuto = Double.NaN;

	private double ricavoStimato = Double.NaN;

	private double ricavoMinimo = Double.NaN;

	/**
	 * Taken from the Esito after the engine runs: a two-decimal rate, 20 when forced, 0 when
	 * F03401 or G00801 is not zero.
	 */
	private double aliquotaMedia = Double.NaN;

	/**
	 * True when the computed rate was above 20, negative, NaN or infinite and 20 was used instead.
	 */
	private boolean ivaForzata;

	private double ivaRicavoStimato = Double.NaN;

	private double ivaRicavoMinimo = Double.NaN;

	/**
	 * Result of the congruity test in run or runProf; it is not assigned on the marginal path.
	 */
	private boolean flagCongruo;

	/**
	 * One four-character string per cluster, built by trasformaProbComeSpecifica and also written
	 * to the Prob1..ProbN fields.
	 */
	private String[] probabilita;

	// Territorialita

	private Vector territorialita = new Vector();

	/**
	 * Read by the no-argument impostaTerrPonderata, which divides by the total of
	 * getClustersTerritoriali() rather than of this array. A subclass must keep the two
	 * consistent, and a null array ends that method with a logged exception.
	 */
	public double[] clustersTerritoriali = null;

	// Ponderazione territoriale

	private Vector[] ponderazioneTerritoriale = new Vector[2];

	// Regressione

	private Vector regressione = new Vector();

	// Indicatori Economici

	private Indice[] indici;

	// Coerenza Studio

	private boolean studioCoerente = true;

	// Messaggi

	private String fieldMessaggioAggi = new String();

	/**
	 * Holds the 10% gap message set by run or runProf; empty otherwise.
	 */
	private String fieldMessaggioRicavi = new String();

	protected int terrCoerenza;

	/**
	 * Study code to indicator precision; setPrecisione falls back to 100 for codes not listed.
	 */
	protected Hashtable tabellaPrecisioneIndicatori = new Hashtable();

	private int precisione;

	/**
	 * Costruttore della classe Calcolo.
	 */
	public Calcolo(Posizione posizione) {
		// Stored first because every helper called below reads fields through posizione.
		this.posizione = posizione;
		// TipRedd is optional; a non-numeric value makes parseInt throw out of the constructor.
		if (posizione.getCampo("TipRedd") != null)
			tipoReddito = Integer.parseInt(posizione.getCampo("TipRedd")
					.getValue());
		// ModelloDichiarazione is read without a null check, so the position must contain it.
		if (posizione.getCampo("ModelloDichiarazione").getValue().equals("1")
				|| posizione.getCampo("ModelloDichiarazione").getValue()
						.equals("4")
				|| posizione.getCampo("ModelloDichiarazione").getValue()
						.equals("8")) {
			quadroG = true;
			// Professional path: the declared amount comes from G00701 and the VAT rate from
			// quadro G fields.
			runProf();
		} else if (getValore("F01501") > 0 && aggiCalcolabili()) {
			// Aggi branch. Because of short-circuit evaluation, aggiCalcolabili runs only when
			// F01501 is positive, and it records a message when it refuses. Example: F01501 2000,
			// F01401 10000 and a net amount of 5000 give a coefficient of 2000 / (10000 - 5000 +
			// 2000) = 0.2857, so the saved fields are scaled by 0.7143.
			double coefficiente = 0;
			// Must come before scorporaValoriQuadroAF and ricopriCampiAggi, which both iterate the
			// table it creates; calling them earlier would throw on the null table.
			salvaCampiAggi();
			coefficiente = calcolaCoefficente();
			scorporaValoriQuadroAF(1 - coefficiente);
			// run sees the scaled values in posizione. Its outputs go to other fields, and only
			// the saved keys are restored afterwards, so the results are not overwritten.
			run();
			// Writes the original strings back, undoing the scaling for anything that reads the
			// position later.
			ricopriCampiAggi();
		} else
			run();
	}

	/**
	 * Returns F01201 + X00201 - X00101. If any field is missing or not numeric, the failure is
	 * logged and 0 is returned.
	 */
	protected double calcolaAbbattimentoF12() {
		double abbattimento = 0;
		try {
			abbattimento = getDoubleValue("F01201") + getDoubleValue("X00201")
					- getDoubleValue("X00101");
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}

		return abbattimento;
	}

	/**
	 * Finds the position of a field code in the code list of local unit 0 (row 2 of its block);
	 * the helpers below reuse that position for every unit, taking codes from row 2 and values
	 * from row 0. Returns the last case-insensitive match, or -1 when there is none.
	 */
	protected int getIndice(String campo) {
		int size = posizione.getQuadroMultiplo(0, 2).size();
		int indice = -1;
		for (int i = 0; i < size; i++) {
			if (((String) posizione.getQuadroMultiplo(0, 2).elementAt(i))
					.equalsIgnoreCase(campo)) {
				indice = i;
			}
		}
		return indice;
	}

	protected double getSommaUnitaLocaliTerritoriale(String codice,
			String campoSomma, int cluster1, int cluster2) {

		double somma = 0;
		// Failures are swallowed without logging, and the sum built up to that point is returned.
		try {
			int clusterTrovato = 0;
			int numeroQuadri = posizione.getNumeroQuadriMultipli();

			// No local units means there is nothing to add.
			if (numeroQuadri == 0)
				return 0;

			// A single unit returns its own value or 0. With several units, clusters 2, 3, 2
			// holding 10, 20, 30 with cluster1 = 2 and cluster2 = 5 give 40.
			if (numeroQuadri == 1) {
				// The unit's comune is read through the code found at B00101's position, then
				// mapped to a cluster with the study data file codice.
				clusterTrovato = CalcoloSet.getClusterTerritoriale(codice,
						getValue((String) posizione.getQuadroMultiplo(0, 2)
								.elementAt(getIndice("B00101"))));
				if (clusterTrovato == cluster1 || clusterTrovato == cluster2)
					return Double.valueOf(
							(String) posizione.getQuadroMultiplo(0, 0)
									.elementAt(getIndice(campoSomma)))
							.doubleValue();
				else
					return 0;
			} else if (numeroQuadri > 1)
				for (int i = 0; i < numeroQuadri; i++) {
					clusterTrovato = CalcoloSet.getClusterTerritoriale(
							codice,
							getValue((String) posizione.getQuadroMultiplo(i, 2)
									.elementAt(getIndice("B00101"))));
					if (clusterTrovato == cluster1
							|| clusterTrovato == cluster2)
						somma += Double.valueOf(
								(String) posizione.getQuadroMultiplo(i, 0)
										.elementAt(getIndice(campoSomma)))
								.doubleValue();
				}
		} catch (Exception e) {
		}
		return somma;
	}

	/**
	 * Restituisce la quota di locali compilati che ricadono nei cluster
	 * specificati.
	 */
	public double getLocaliTerritorConCluster(String codice,
			String[] codiciIdoneita, int cluster1, int cluster2) {
		// Counts per cluster by comune, without the catastale fallback. Cluster numbers are
		// 1-based, and an out-of-range number throws before the try below is reached.
		double[] clustersTerritoriali = getClustersTerritoriali(codice,
				codiciIdoneita, false, false);
		double unoDiCluster = clustersTerritoriali[cluster1 - 1];
		double dueDiCluster = clustersTerritoriali[cluster2 - 1];
		// Example: counts 1, 2, 0, 1, 0, four compiled units, cluster1 = 2 and cluster2 = 4 give
		// (2 + 1) / 4 = 0.75. The denominator comes from getUnitaLocaliCompilate, which does not
		// require a comune, so it can exceed the counted units.
		try {
			// With no compiled units the share is 0.
			double compilate = getUnitaLocaliCompilate(codiciIdoneita);
			return compilate == 0 ? 0 : (unoDiCluster + dueDiCluster)
					/ compilate;
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Looks up the cluster of CodiceCatastale at comune, province or region level, chosen by
	 * tipoCluster ignoring case; the regional table is addressed as dati/ followed by codice. An
	 * unrecognised tipoCluster, a -1 lookup or any exception gives 0.
	 */
	protected int getClusterAnagrafico(String codice, String tipoCluster) {
		try {
			int cluster = -1;
			if (tipoCluster.equalsIgnoreCase("comunale"))
				cluster = CalcoloSet
						.getClusterTerritoriale(codice,
								getValue("CodiceCatastale"));
			if (tipoCluster.equalsIgnoreCase("provinciale"))
				cluster = CalcoloSet.getClusterProvincia(codice,
						getValue("CodiceCatastale"));
			if (tipoCluster.equalsIgnoreCase("regionale"))
				cluster = CalcoloSet.getClusterRegionale(
						"dati/" + codice,
						getValue("CodiceCatastale"));
			if (cluster == -1)
				return 0;
			else
				return cluster;
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}

		return 0;
	}

	/**
	 * Returns one comune or province cluster for the units whose idoneity codes include one
	 * different from "0". With no such unit it falls back to CodiceCatastale if
	 * aggiungiCatastaleSeNoQuadri is set, and otherwise reaches the final return 0. With several
	 * units, each is compared with the first, and two different clusters are tolerated only if
	 * both are cluster1 or cluster2; the first unit's cluster is then returned. Example: clusters
	 * 3 and 5 with allowed 3 and 5 give 3, while clusters 3 and 4 give 0.
	 */
	protected int getCluster(String codice, String[] codiciIdoneita,
			boolean aggiungiCatastaleSeNoQuadri, boolean provincia,
			int cluster1, int cluster2) {

		try {
			int numQuadri = posizione.getNumeroQuadriMultipli();
			int numQuadriCompilate = 0;
			Vector quadriCompilati = new Vector();

			// Vedo quanti quadri multipli sono da considerare per lo studio in
			// esame
			for (int i = 0; i < numQuadri; i++) {
				// Empty strings count as compiled here, since only "0" is excluded.
				int codiciIdoneitaCompilati = 0;
				for (int j = 0; j < codiciIdoneita.length; j++) {
					String valore = (String) posizione.getQuadroMultiplo(i, 0)
							.elementAt(getIndice(codiciIdoneita[j]));
					if (!valore.equals("0"))
						codiciIdoneitaCompilati++;
				}
				if (codiciIdoneitaCompilati != 0) {
					numQuadriCompilate += 1;
					quadriCompilati.addElement(new Integer(i));
				}
			}

			// Quadri multipli non trovati

			if ((numQuadri == 0 || numQuadriCompilate == 0)
					&& aggiungiCatastaleSeNoQuadri) {

				// Only the province lookup maps an unknown comune (-1) to 0; the comune lookup
				// result is returned as it comes.
				if (provincia) {
					int cluster = CalcoloSet.getClusterProvincia(codice,
							getValue("CodiceCatastale"));
					if (cluster == -1)
						return 0;
					else
						return cluster;
				}
				// Comune Catastale vuoto
				else if (getValue("CodiceCatastale").equals("")) {
					return 0;
				}
				// Trovato il Cluster del Comune Catastale
				else {
					return CalcoloSet.getClusterTerritoriale(codice,
							getValue("CodiceCatastale"));
				}
			}

			// Quadri multipli trovati: almeno 1

			else {

				// Uno e un solo quadro con codici idoneita compilati
				if (quadriCompilati.size() == 1) {

					// Provincia
					if (provincia) {
						int cluster = CalcoloSet
								.getClusterProvincia(
										codice,
										getValue((String) posizione
												.getQuadroMultiplo(
														((Integer) quadriCompilati
																.elementAt(0))
																.intValue(), 2)
												.elementAt(
														getIndice("B00101"))));
						if (cluster == -1)
							return 0;
						else
							return cluster;
					}
					// Comune
					else {
						return CalcoloSet
								.getClusterTerritoriale(
										codice,
										getValue((String) posizione
												.getQuadroMultiplo(
														((Integer) quadriCompilati
																.elementAt(0))
																.intValue(), 2)
												.elementAt(
														getIndice("B00101"))));
					}
				}

				// Piu' di una singola unita' locale
				else if (quadriCompilati.size() > 1) {

					// Controllo i cluster comunali e provinciali di ogni quadro
					// multiplo
					// e li confronto
					int cluster = 0;
					// cluster keeps the first unit's value throughout; each later unit is compared
					// only with it.
					int clusterSuccessivo = 0;
					if (provincia) {
						cluster = CalcoloSet
								.getClusterProvincia(
										codice,
										getValue((String) posizione
												.getQuadroMultiplo(
														((Integer) quadriCompilati
																.elementAt(0))
																.intValue(), 2)
												.elementAt(
														getIndice("B00101"))));
						if (cluster == -1)
							cluster = 0; // Il comune non esiste veramente nel
						// database
					} else {
						cluster = CalcoloSet
								.getClusterTerritoriale(
										codice,
										getValue((String) posizione
												.getQuadroMultiplo(
														((Integer) quadriCompilati
																.elementAt(0))
																.intValue(), 2)
												.elementAt(
														getIndice("B00101"))));
					}
					// Bounded by numQuadriCompilate, which equals quadriCompilati.size().
					for (int k = 1; k < numQuadriCompilate; k++) {
						if (provincia) {
							clusterSuccessivo = CalcoloSet
									.getClusterProvincia(
											codice,
											getValue((String) posizione
													.getQuadroMultiplo(
															((Integer) quadriCompilati
																	.elementAt(k))
																	.intValue(),
															2)
													.elementAt(
															getIndice("B00101"))));
							if (clusterSuccessivo == -1)
								clusterSuccessivo = 0; // Il comune non esiste
							// veramente nel database
						} else {
							clusterSuccessivo = CalcoloSet
									.getClusterTerritoriale(
											codice,
											getValue((String) posizione
													.getQuadroMultiplo(
															((Integer) quadriCompilati
																	.elementAt(k))
																	.intValue(),
															2)
													.elementAt(
															getIndice("B00101"))));
						}

						// Cluster differenti non entrambi tra quelli ammessi

						if (cluster != clusterSuccessivo &&
								!((clusterSuccessivo == cluster1 || clusterSuccessivo == cluster2)
								&& (cluster == cluster1 || cluster == cluster2)
								) ) {
							return 0;
						}

					}

					// Reached when every unit matched the first one or fell inside the tolerated
					// pair.
					return cluster;
				}
			}
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}

		return 0;
	}

	/**
	 * Same selection and fallbacks as the six-argument overload, but any two differing clusters
	 * among the compiled units give 0. Example: units in province clusters 2, 2, 2 give 2, while
	 * 2, 2, 3 give 0.
	 */
	protected int getCluster(String codice, String[] codiciIdoneita,
			boolean aggiungiCatastaleSeNoQuadri, boolean provincia) {
		try {
			int numQuadri = posizione.getNumeroQuadriMultipli();
			int numQuadriCompilate = 0;
			Vector quadriCompilati = new Vector();

			// Vedo quanti quadri multipli sono da considerare per lo studio in
			// esame
			for (int i = 0; i < numQuadri; i++) {
				int codiciIdoneitaCompilati = 0;
				for (int j = 0; j < codiciIdoneita.length; j++) {
					String valore = (String) posizione.getQuadroMultiplo(i, 0)
							.elementAt(getIndice(codiciIdoneita[j]));
					if (!valore.equals("0"))
						codiciIdoneitaCompilati++;
				}
				if (codiciIdoneitaCompilati != 0) {
					numQuadriCompilate += 1;
					quadriCompilati.addElement(new Integer(i));
				}
			}

			// Quadri multipli non trovati

			if ((numQuadri == 0 || numQuadriCompilate == 0)
					&& aggiungiCatastaleSeNoQuadri) {

				if (provincia) {
					int cluster = CalcoloSet.getClusterProvincia(codice,
							getValue("CodiceCatastale"));
					if (cluster == -1)
						return 0;
					else
						return cluster;
				}
				// Comune Catastale vuoto
				else if (getValue("CodiceCatastale").equals("")) {
					return 0;
				}
				// Trovato il Cluster del Comune Catastale
				else {
					return CalcoloSet.getClusterTerritoriale(codice,
							getValue("CodiceCatastale"));
				}
			}

			// Quadri multipli trovati: almeno 1

			else {

				// Uno e un solo quadro con codici idoneita compilati
				if (quadriCompilati.size() == 1) {

					// Provincia
					if (provincia) {
						int cluster = CalcoloSet
								.getClusterProvincia(
										codice,
										getValue((String) posizione
												.getQuadroMultiplo(
														((Integer) quadriCompilati
																.elementAt(0))
																.intValue(), 2)
												.elementAt(
														getIndice("B00101"))));
						if (cluster == -1)
							return 0;
						else
							return cluster;
					}
					// Comune
					else {
						return CalcoloSet
								.getClusterTerritoriale(
										codice,
										getValue((String) posizione
												.getQuadroMultiplo(
														((Integer) quadriCompilati
																.elementAt(0))
																.intValue(), 2)
												.elementAt(
														getIndice("B00101"))));
					}
				}

				// Piu' di una singola unita' locale
				else if (quadriCompilati.size() > 1) {

					// Controllo i cluster comunali e provinciali di ogni quadro
					// multiplo
					// e li confronto se sono uguali si va avanti
					int cluster = 0;
					int clusterSuccessivo = 0;
					if (provincia) {
						cluster = CalcoloSet
								.getClusterProvincia(
										codice,
										getValue((String) posizione
												.getQuadroMultiplo(
														((Integer) quadriCompilati
																.elementAt(0))
																.intValue(), 2)
												.elementAt(
														getIndice("B00101"))));
						if (cluster == -1)
							cluster = 0; // Il comune non esiste veramente nel
						// database
					} else {
						cluster = CalcoloSet
								.getClusterTerritoriale(
										codice,
										getValue((String) posizione
												.getQuadroMultiplo(
														((Integer) quadriCompilati
																.elementAt(0))
																.intValue(), 2)
												.elementAt(
														getIndice("B00101"))));
					}
					for (int k = 1; k < numQuadriCompilate; k++) {
						if (provincia) {
							clusterSuccessivo = CalcoloSet
									.getClusterProvincia(
											codice,
											getValue((String) posizione
													.getQuadroMultiplo(
															((Integer) quadriCompilati
																	.elementAt(k))
																	.intValue(),
															2)
													.elementAt(
															getIndice("B00101"))));
							if (clusterSuccessivo == -1)
								clusterSuccessivo = 0; // Il comune non esiste
							// veramente nel database
						} else {
							clusterSuccessivo = CalcoloSet
									.getClusterTerritoriale(
											codice,
											getValue((String) posizione
													.getQuadroMultiplo(
															((Integer) quadriCompilati
																	.elementAt(k))
																	.intValue(),
															2)
													.elementAt(
															getIndice("B00101"))));
						}

						// Provincia differente

						if (cluster != clusterSuccessivo) {
							return 0;
						}

					}

					// All compiled units share the first unit's cluster.
					return cluster;
				}
			}
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}

		return 0;
	}

	/**
	 * Single-unit variant that reads the idoneity codes and B00101 as ordinary fields rather than
	 * from the local-unit grid. CodiceCatastale is used only when no code differs from "0" and
	 * controlliCompilati is true; otherwise B00101 decides, even with no compiled code. Province
	 * lookups map -1 to 0, and failures are logged and give 0.
	 */
	protected int getClusterSingolaUnitaLocale(String codice,
			String[] codiciIdoneita, boolean controlliCompilati,
			boolean provincia) {
		try {
			int controlliCompilatti = 0;
			for (int j = 0; j < codiciIdoneita.length; j++) {
				String valore = getValue(codiciIdoneita[j]);
				if (!valore.equals("0"))
					controlliCompilatti++;
			}

			if (controlliCompilatti == 0 && controlliCompilati) {
				if (provincia) {
					int cluster = CalcoloSet.getClusterProvincia(codice,
							getValue("CodiceCatastale"));
					if (cluster == -1)
						return 0;
					else
						return cluster;
				}
				// Comune Catastale vuoto
				else if (getValue("CodiceCatastale").equals("")) {
					return 0;
				}
				// Trovato il Cluster del Comune Catastale
				else {
					return CalcoloSet.getClusterTerritoriale(codice,
							getValue("CodiceCatastale"));
				}
			}

			else {

				if (provincia) {
					int cluster = CalcoloSet.getClusterProvincia(codice,
							getValue("B00101"));
					if (cluster == -1)
						return 0;
					else
						return cluster;
				} else
					return CalcoloSet.getClusterTerritoriale(codice,
							getValue("B00101"));
			}
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return 0;
	}

	/**
	 * Counts how many compiled local units fall in each territorial cluster, with slot k - 1
	 * holding cluster k. A unit counts when its B00101 value is not blank and at least one
	 * idoneity code is neither empty nor "0". Example: three such units in comuni of clusters 2, 2
	 * and 4 give 0, 2, 0, 1, 0 for a five-slot study.
	 */
	protected double[] getClustersTerritoriali(String codice,
			String[] codiciIdoneita, boolean aggiungiCatastaleSeNoQuadri,
			boolean provincia) {

		boolean trovatoQuadroConCodiciComp = false;
		// Five slots by default. The data files listed below need 9, 6, 7, 4, 11, 8 or 12 slots,
		// and the group that sets 5 keeps the default.
		double[] clustersTerritoriali = new double[5];
		try {
			int controlliCompilati = 0;
			int clusterSingolo = 0;
			int numQuadri = posizione.getNumeroQuadriMultipli();

			// Gestione studi con piu' o meno 5 cluster
			if (codice.equals("abbigl.txt"))
				clustersTerritoriali = new double[9];
			else if (codice.equals("ceramica.txt")
					|| codice.equals("sm21ter.txt")
					|| codice.equals("commreg.txt"))
				clustersTerritoriali = new double[6];
			else if (codice.equals("comtr.txt") || codice.equals("sd08ter.txt"))
				clustersTerritoriali = new double[7];
			else if (codice.equals("gentr.txt") || codice.equals("mobili.txt")
					|| codice.equals("sd24bter.txt")
					|| codice.equals("sd33uter.txt")
					|| codice.equals("sg50treg.txt")
					|| codice.equals("sgprovtr.txt")
					|| codice.equals("traspro.txt"))
				clustersTerritoriali = new double[5];
			else if (codice.equals("legno.txt") || codice.equals("lenti.txt")
					|| codice.equals("sd26uter.txt"))
				clustersTerritoriali = new double[4];
			else if (codice.equals("sd10atr.txt"))
				clustersTerritoriali = new double[11];
			else if (codice.equals("sd20uter.txt"))
				clustersTerritoriali = new double[8];
			else if (codice.equals("sd28uter.txt")
					|| codice.equals("sd32uter.txt"))
				clustersTerritoriali = new double[12];

			// Analizzo tutti i quadri multipli e conto i Cluster territoriali
			// compilati
			for (int i = 0; i < numQuadri; i++) {
				// Unlike getCluster, the comune code is taken from the value row 0 directly, not
				// looked up through row 2.
				String codiceCom = (String) posizione.getQuadroMultiplo(
						i, 0).elementAt(getIndice("B00101"));
				controlliCompilati = 0;
				for (int j = 0; j < codiciIdoneita.length; j++) {
					String valore = (String) posizione.getQuadroMultiplo(i, 0)
							.elementAt(getIndice(codiciIdoneita[j]));
					if (!valore.equals("") && !valore.equals("0"))
						controlliCompilati++;
				}
				if (!codiceCom.trim().equals("")
						&& controlliCompilati != 0) {
					trovatoQuadroConCodiciComp = true;
					if (provincia)
						clusterSingolo = CalcoloSet.getClusterProvincia(
								codice, codiceCom);
					else
						clusterSingolo = CalcoloSet
								.getClusterTerritoriale(codice,
										codiceCom);
					// A cluster number outside 1..size, such as -1 for an unknown comune, makes
					// this index invalid and ends the scan through the catch below.
					clustersTerritoriali[clusterSingolo - 1] += 1;
				}
			}

			// Quadri multipli non trovati

			if (!trovatoQuadroConCodiciComp && aggiungiCatastaleSeNoQuadri) {
				// Comune Catastale vuoto
				if (getValue("CodiceCatastale").trim().equals("")) {
					// With no qualifying unit and a blank CodiceCatastale, the result is all
					// zeros.
					return clustersTerritoriali;
				}

				// Trovato il Cluster del Comune Catastale
				else {
					if (provincia)
						clusterSingolo = CalcoloSet.getClusterProvincia(
								codice, getValue("CodiceCatastale"));
					else
						clusterSingolo = CalcoloSet
								.getClusterTerritoriale(codice,
										getValue("CodiceCatastale"));

					// Fallback: the catastale comune counts as one unit in its cluster.
					clustersTerritoriali[clusterSingolo - 1] += 1;
					return clustersTerritoriali;
				}
			}

			// Quadri multipli trovati: almeno 1

			else
				return clustersTerritoriali;
		} catch (Exception e) {
			// Errors are printed rather than logged through MetodiUtili, and the partly filled
			// array is still returned.
			e.printStackTrace();
		}

		return clustersTerritoriali;
	}

	/**
	 * Restituisce F00101 + F00901 - F00501.
	 */
	protected double getCv() throws Exception {
		// A missing or non-numeric field is logged and leaves 0, so despite the throws clause
		// callers receive 0 rather than an exception.
		double risultato = 0d;

		try {
			risultato = getDoubleValue("F00101") + getDoubleValue("F00901")
					- getDoubleValue("F00501");
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return risultato;
	}

	/**
	 * Restituisce F00101 + F00901 - F00501, non inferiore a zero.
	 */
	protected double getCvCond() throws Exception {
		double risultato = 0d;

		try {
			// Example: F00101 100, F00901 20 and F00501 150 give -30, which is returned as 0.
			risultato = max(getDoubleValue("F00101") + getDoubleValue("F00901")
					- getDoubleValue("F00501"), 0);
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return risultato;
	}

	/**
	 * Restituisce F00101 + F00901 - F00501 + F01001.
	 */
	protected double getCvProd() throws Exception {
		double risultato = 0d;

		try {
			// Same as getCv plus F01001; an error in any of the four fields yields 0 for the whole
			// sum.
			risultato = getDoubleValue("F00101") + getDoubleValue("F00901")
					- getDoubleValue("F00501") + getDoubleValue("F01001");
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return risultato;
	}

	/**
	 * Restituisce F00101 + F00901 - F00501 + F01001, non inferiore a zero.
	 */
	protected double getCvProdCond() throws Exception {
		double risultato = 0d;

		try {
			// Example: 100 + 20 - 150 + 50 = 20, which is kept since it is not negative.
			risultato = max(getDoubleValue("F00101")
					+ getDoubleValue("F00901") - getDoubleValue("F00501")
					+ getDoubleValue("F01001"), 0);
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return risultato;
	}

	/**
	 * When codice is in unit 0's code list, sums its value across local units, reading each unit's
	 * own code at that position; otherwise returns the single field's value. A failure part-way
	 * leaves the sum of the units read so far.
	 */
	protected double getSommaUnitaLocali(String codice) {
		double somma = 0;
		double valore = 0;
		int quadriMultipli = posizione.getNumeroQuadriMultipli();
		int indice = getIndice(codice);

		try {
			if (indice != -1) {
				for (int i = 0; i < quadriMultipli; i++) {
					valore = getDoubleValue((String) posizione
							.getQuadroMultiplo(i, 2).elementAt(indice));
					somma += valore;
				}
			} else {
				valore = getDoubleValue(codice);
				somma = valore;
			}
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}

		return somma;
	}

	/**
	 * Returns the field code (row 2) that a given unit uses for codice, not its value. The result
	 * is null when the lookup fails, for instance when codice is not in the list and the index is
	 * -1.
	 */
	protected String getCampoQuadroMultiplo(String codice, int quadro) {
		posizione.getNumeroQuadriMultipli();
		String valore = null;
		int indice = getIndice(codice);

		try {
			valore = (String) posizione.getQuadroMultiplo(quadro, 2)
					.elementAt(indice);
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return valore;
	}

	/**
	 * Adds codice's value for each unit whose row-2 entry at codiceCondizione's position is not
	 * null; the condition does not look at that field's value.
	 */
	protected double getSommaCondizionataUnitaLocali(String codice,
			String codiceCondizione) {

		double somma = 0;
		double valore = 0;
		int quadriMultipli = posizione.getNumeroQuadriMultipli();
		String codiciQuadriMultipliCondi = null;
		int indice = getIndice(codice);
		int indiceCondi = getIndice(codiceCondizione);

		try {
			for (int i = 0; i < quadriMultipli; i++) {
				codiciQuadriMultipliCondi = (String) posizione
						.getQuadroMultiplo(i, 2).elementAt(indiceCondi);
				if (codiciQuadriMultipliCondi != null) {
					valore = getDoubleValue((String) posizione
							.getQuadroMultiplo(i, 2).elementAt(indice));
					somma += valore;
				}
			}
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return somma;
	}

	/**
	 * Returns codice2's value from the unit with the largest codice1 value; because of >=, ties go
	 * to the later unit. Example: codice1 values 5, 8, 8 with codice2 values 1, 2, 3 give 3. If
	 * every codice1 value is negative, the result stays 0.
	 */
	protected double getMaxUnitaLocali(String codice1, String codice2)
			throws Exception {
		double valore = 0;
		try {
			double valoreMax = 0;
			int quadriMultipli = posizione.getNumeroQuadriMultipli();
			int indice1 = getIndice(codice1);
			int indice2 = getIndice(codice2);

			for (int i = 0; i < quadriMultipli; i++) {
				if (getDoubleValue((String) posizione.getQuadroMultiplo(i, 2)
						.elementAt(indice1)) >= valoreMax) {
					valore = getDoubleValue((String) posizione
							.getQuadroMultiplo(i, 2).elementAt(indice2));
					valoreMax = getDoubleValue((String) posizione
							.getQuadroMultiplo(i, 2).elementAt(indice1));
				}
			}
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}

		return valore;
	}

	/**
	 * Counts the units with at least one compiled code among codici. A numeric value counts unless
	 * it is exactly the string "0", so "0.0" counts; a non-numeric value counts unless it is
	 * empty.
	 */
	protected double getUnitaLocaliCompilate(String[] codici) throws Exception {

		double countLocali = 0;
		try {
			int quadriMultipli = posizione.getNumeroQuadriMultipli();

			for (int i = 0; i < quadriMultipli; i++) {
				int localiCompilati = 0;
				for (int j = 0; j < codici.length; j++) {
					String valore = (String) posizione.getQuadroMultiplo(i, 0)
							.elementAt(getIndice(codici[j]));
					try {
						Double.parseDouble(valore);
						if (!valore.equals("0"))
							localiCompilati++;
					} catch (NumberFormatException e) {
						if (!valore.equals(""))
							localiCompilati++;
					}
				}
				if (localiCompilati > 0)
					countLocali += 1;
			}
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return countLocali;
	}

	/**
	 * True as soon as one unit's value of codice equals valore exactly; errors are logged and give
	 * false.
	 */
	protected boolean controlloCampo(String codice, double valore)
			throws Exception {
		try {
			int quadriMultipli = posizione.getNumeroQuadriMultipli();
			int indice1 = getIndice(codice);

			for (int i = 0; i < quadriMultipli; i++) {
				if (getDoubleValue((String) posizione.getQuadroMultiplo(i, 2)
						.elementAt(indice1)) == valore)
					return true;
			}
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return false;
	}

	/**
	 * Groups amounts by merchandise code over groups D020 to D029. Field 01 of each group is the
	 * code, used as a Double key, and field 02 is added to that key; codes equal to 0 are skipped.
	 * Example: D02001 = 3 with D02002 = 100 and D02101 = 3 with D02102 = 50 give {3.0 = 150}.
	 */
	protected Hashtable sommaVarCode(String tipoCode) {
		Hashtable varCode = new Hashtable();
		String[] quadri = null;
		try {
			if (tipoCode.equalsIgnoreCase("TM03A")
					|| tipoCode.equalsIgnoreCase("TM03B")
					|| tipoCode.equalsIgnoreCase("TM03C")
					|| tipoCode.equalsIgnoreCase("TM03D")) {
				quadri = new String[10];
				quadri[0] = "D020";
				quadri[1] = "D021";
				quadri[2] = "D022";
				quadri[3] = "D023";
				quadri[4] = "D024";
				quadri[5] = "D025";
				quadri[6] = "D026";
				quadri[7] = "D027";
				quadri[8] = "D028";
				quadri[9] = "D029";
			}
			// Only TM03A to TM03D set quadri; for any other type the null array throws here and
			// the silent catch returns an empty table.
			for (int l = 0; l < quadri.length; l++) {
				double merceologia = getDoubleValue(new StringBuffer().append(
						quadri[l]).append("01").toString());
				if (merceologia != 0) {
					// somma l'eventuale importo precedente della stessa
					// merceologia
					double vecchioImporto = varCode.containsKey(new Double(
							merceologia)) ? ((Double) varCode
							.get(new Double(merceologia))).doubleValue() : 0;
					varCode.put(new Double(merceologia), new Double(
							(double) vecchioImporto
									+ getDoubleValue(new StringBuffer().append(
											quadri[l]).append("02").toString())));
				}
			}
			return varCode;
		} catch (Exception e) {
		}

		return varCode;
	}

	/**
	 * Adds the amounts for codes merc1..merc2 inclusive. Keys are looked up as Double so they
	 * match the keys built by sommaVarCode. Example: {3.0 = 150, 5.0 = 20} with range 3 to 4 gives
	 * 150.
	 */
	protected double sommaSetMerc(Hashtable varCode, int merc1, int merc2) {
		double importo = 0;
		for (int i = merc1; i <= merc2; i++) {
			if (varCode.get(new Double(i)) != null)
				importo += ((Double) varCode.get(new Double(i)))
						.doubleValue();
		}
		return importo;
	}

	/**
	 * Adds two personnel fields chosen by tipoStudio and divides by 100; unknown types give 0.
	 * Example for type 1: A01102 150 and A01202 50 give 2.0. Cases 3 and 4 continue into default
	 * after the sum, which only breaks.
	 */
	protected double getColNew(int tipoStudio) throws Exception {
		double colNew = 0;
		try {
			switch (tipoStudio) {
			case 1:
				colNew = (getDoubleValue("A01102") + getDoubleValue("A01202"))
						/ 100;
				break;
			case 2:
				colNew = (getDoubleValue("A01202") + getDoubleValue("A01302"))
						/ 100;
				break;
			case 3:
			case 4:
				colNew = (getDoubleValue("A00702") + getDoubleValue("A00802"))
						/ 100;
			default:
				break;
			}
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}

		return colNew;

	}

	/**
	 * For each type, preCeil1 sums one pair of fields and preCeil2 another. If preCeil1 is 0 the
	 * result is preCeil2 / 100; otherwise one unit is taken off preCeil1 / 100, floored at 0,
	 * before preCeil2 / 100 is added. Example: preCeil1 250 and preCeil2 100 give max(0, 2.5 - 1)
	 * + 1 = 2.5.
	 */
	protected double getSociNew(int tipoStudio) throws Exception {
		double SociNew = 0, preCeil1 = 0, preCeil2 = 0;
		try {
			switch (tipoStudio) {
			case 1:
				preCeil1 = getDoubleValue("A01502") + getDoubleValue("A01602");
				preCeil2 = getDoubleValue("A01302") + getDoubleValue("A01402");
				if (preCeil1 == 0)
					SociNew = preCeil2 / 100;
				else
					SociNew = max(0, preCeil1 / 100 - 1) + preCeil2 / 100;
				break;
			case 2:
				preCeil1 = getDoubleValue("A01602") + getDoubleValue("A01702");
				preCeil2 = getDoubleValue("A01402") + getDoubleValue("A01502");
				if (preCeil1 == 0)
					SociNew = preCeil2 / 100;
				else
					SociNew = max(0, preCeil1 / 100 - 1) + preCeil2 / 100;
				break;
			case 3:
			case 4:
				preCeil1 = getDoubleValue("A01102") + getDoubleValue("A01202");
				preCeil2 = getDoubleValue("A00902") + getDoubleValue("A01002");
				if (preCeil1 == 0)
					SociNew = preCeil2 / 100;
				else
					SociNew = max(0, preCeil1 / 100 - 1) + preCeil2 / 100;
				break;
			default:
				break;
			}
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return SociNew;
	}

	/**
	 * Works like getSociNew, with a third pair preCeil3 / 100 added in both cases and an extra
	 * type 6 layout. Example for type 1: preCeil1 0, preCeil2 100 and preCeil3 200 give 3.0.
	 */
	protected double getSociFam(int tipoStudio) throws Exception {
		double SociFam = 0, preCeil1 = 0, preCeil2 = 0, preCeil3 = 0;
		try {
			switch (tipoStudio) {
			case 1:
				preCeil1 = getDoubleValue("A01502") + getDoubleValue("A01602");
				preCeil2 = getDoubleValue("A01302") + getDoubleValue("A01402");
				preCeil3 = getDoubleValue("A01102") + getDoubleValue("A01202");
				if (preCeil1 == 0)
					SociFam = preCeil3 / 100 + preCeil2 / 100;
				else
					SociFam = max(0, preCeil1 / 100 - 1) + preCeil2 / 100
							+ preCeil3 / 100;
				break;
			case 2:
				preCeil1 = getDoubleValue("A01602") + getDoubleValue("A01702");
				preCeil2 = getDoubleValue("A01402") + getDoubleValue("A01502");
				preCeil3 = getDoubleValue("A01202") + getDoubleValue("A01302");
				if (preCeil1 == 0)
					SociFam = preCeil3 / 100 + preCeil2 / 100;
				else
					SociFam = max(0, preCeil1 / 100 - 1) + preCeil2 / 100
							+ preCeil3 / 100;
				break;
			case 3:
			case 4:
				preCeil1 = getDoubleValue("A01102") + getDoubleValue("A01202");
				preCeil2 = getDoubleValue("A00902") + getDoubleValue("A01002");
				preCeil3 = getDoubleValue("A00702") + getDoubleValue("A00802");
				if (preCeil1 == 0)
					SociFam = preCeil3 / 100 + preCeil2 / 100;
				else
					SociFam = max(0, preCeil1 / 100 - 1) + preCeil2 / 100
							+ preCeil3 / 100;
				break;
			case 6:
				preCeil1 = getDoubleValue("A01002") + getDoubleValue("A01102");
				preCeil2 = getDoubleValue("A00802") + getDoubleValue("A00902");
				preCeil3 = getDoubleValue("A00602") + getDoubleValue("A00702");
				if (preCeil1 == 0)
					SociFam = preCeil3 / 100 + preCeil2 / 100;
				else
					SociFam = max(0, preCeil1 / 100 - 1) + preCeil2 / 100
							+ preCeil3 / 100;
			// Type 6 falls through to here with the result already set.
			default:
				break;

			}
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return SociFam;
	}

	protected boolean isCodFisc() {

		try {

			// False when CodiceFiscale is absent or not a CodFiscModel, since the lookup and cast
			// errors are caught and logged.
			if (((CodFiscModel) getModel("CodiceFiscale")).isCodFisc()) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
			return false;
		}
	}

	/**
	 * Aggiunge un modello Gerico al vettore dei modelli per la ponderazione
	 * territoriale.
	 * 
	 * @param model
	 *            Modello Gerico da aggiungere.
	 */
	protected void addPondTerr(GericoModel model) {
		// Slot 0 is created on first use; getValoriPonderazioneTerritoriale(0) reads it back.
		if (ponderazioneTerritoriale[0] == null) {
			ponderazioneTerritoriale[0] = new Vector();
		}
		ponderazioneTerritoriale[0].addElement(model);
	}

	/**
	 * index is 1-based (1 or 2) and fills slot index - 1. A negative index is only logged, and the
	 * array access below still throws for any value outside 1..2, including 0.
	 */
	protected void addPondTerr(GericoModel model, int index) {
		if (index < 0) {
			MetodiUtili.logEccezioni(new Exception());
		}
		if (ponderazioneTerritoriale[index - 1] == null) {
			ponderazioneTerritoriale[index - 1] = new Vector();
		}
		ponderazioneTerritoriale[index - 1].addElement(model);
	}

	/**
	 * regressione and territorialita are filled only through these two methods and copied out by
	 * getValoriRegressione and getValoriTerritorialita.
	 */
	protected void addRegr(GericoModel model) {
		regressione.addElement(model);
	}

	protected void addTerr(GericoModel model) {
		territorialita.addElement(model);
	}

	/**
	 * Returns true when F01401 exceeds max(F00901 + F01001 + F00101 - F00501, 0), or equals it for
	 * SM13U, SM80U and SM85U; otherwise it sets the aggi message and returns false. Example:
	 * F01401 12000 against 10000 gives true. A missing or non-numeric field is printed and treated
	 * as calculable.
	 */
	private boolean aggiCalcolabili() {

		try {
			double massimale = max(getValore("F00901")
					+ getValore("F01001") + getValore("F00101")
					- getValore("F00501"), 0);
			double massimaleAggi = getValore("F01401");
			if (massimaleAggi > massimale)
				return true;
			else if ((posizione.getChiave().getCodiceStudio().equalsIgnoreCase("SM13U")
					|| posizione.getChiave().getCodiceStudio().equalsIgnoreCase("SM80U")
					|| posizione.getChiave().getCodiceStudio().equalsIgnoreCase("SM85U"))
					&& massimaleAggi == massimale)
				return true;
			else {
				setMessaggioAggi(" (Neutralizzazione Aggi non calcolabile)");
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return true;
	}

	/**
	 * For SM80U and SM85U the net amount leaves out F01001, matching salvaCampiAggi, which saves
	 * and scales F01001 only for those studies. The result is F01501 / (F01401 - net + F01501).
	 * Example: F01501 1000, F01401 8000 and a net amount of 6000 give 1000 / 3000 = 0.3333.
	 */
	private double calcolaCoefficente() {
		double coeff = 0;
		double massimaleAggi = getValore("F01401");
		double netteggi;

		if (posizione.getChiave().getCodiceStudio().equals("SM80U") || 
				posizione.getChiave().getCodiceStudio().equals("SM85U"))
			netteggi = max(0, getValore("F00901") + getValore("F00101")
					- getValore("F00501"));
		else
			netteggi = max(0, getValore("F00901") + getValore("F01001")
					+ getValore("F00101") - getValore("F00501"));
			
		double calcoloAggi = getValore("F01501");
		coeff = calcoloAggi / (massimaleAggi - netteggi + calcoloAggi);
		return coeff;
	}

	/**
	 * 
	 * @param motore motore di calcolo
	 */
	public void calcolaEtaP(Motore motore) {
		// Runs only for the listed SK studies. The subclass calcolo.Calcolo plus the study code
		// must declare its own no-argument getRegressioneEtaP returning a Vector, because
		// getDeclaredMethod does not see inherited methods. The rows go to the engine before the
		// label is inserted at index 0 for the trace, and any failure is logged without computing
		// EtaP.
		if (getCodiceStudio().equals("SK02U")
				|| getCodiceStudio().equals("SK03U")
				|| getCodiceStudio().equals("SK04U")
				|| getCodiceStudio().equals("SK05U")
				|| getCodiceStudio().equals("SK10U")
				|| getCodiceStudio().equals("SK17U")
				|| getCodiceStudio().equals("SK18U")
				|| getCodiceStudio().equals("SK19U")
				|| getCodiceStudio().equals("SK20U")
				|| getCodiceStudio().equals("SK21U")
				|| getCodiceStudio().equals("SK22U")) {
			try {
				Vector varRegrEtaP = (Vector) Class
						.forName("calcolo." + "Calcolo" + getCodiceStudio())
						.getDeclaredMethod("getRegressioneEtaP", null).invoke(
								this);
				motore.setMatriceVariabiliRegressioneEtaP(Motore
						.vector2matrix(varRegrEtaP));
				varRegrEtaP.insertElementAt("Regressione Etap", 0);
				CalcoloSet.scriviTrace(varRegrEtaP, IConst.GERICO_DATI
						+ "trace.txt", true);
				motore.calcolaEtaP();
			} catch (Exception e) {
				MetodiUtili.logEccezioni(e);
			}
		}
	}

	/**
	 * Infers how many A0nn01 personnel fields exist from the highest marker present: 18, 17, 16,
	 * 13 or 12, else 0. Example: A01601 present without A01701 or A01801 gives 16. salvaCampiAggi
	 * then reads every A0nn01 up to that count.
	 */
	private int calcolaNumeroCampiPersonale() {

		// 18 campi
		if (posizione.getCampo("A01801") != null)
			return 18;

		// 17 campi
		else if (posizione.getCampo("A01701") != null)
			return 17;

		// 16 campi
		else if (posizione.getCampo("A01601") != null)
			return 16;

		// 13 campi
		else if (posizione.getCampo("A01301") != null)
			return 13;

		// 12 campi
		else if (posizione.getCampo("A01201") != null)
			return 12;

		return 0;
	}

	protected double contaLocaliCompilati() {
		// Sums the counts from the overridable getClustersTerritoriali(); the base version is
		// empty, giving 0.
		double countLocali = 0;
		for (int i = 0; i < getClustersTerritoriali().length; i++)
			countLocali += getClustersTerritoriali()[i];
		return countLocali;
	}

	protected double contaLocaliCompilati(double[] clustersTerritoriali) {
		double countLocali = 0;
		for (int i = 0; i < clustersTerritoriali.length; i++)
			countLocali += clustersTerritoriali[i];
		return countLocali;
	}

	private double convertiInEuro(double valore) {
		// Divides by a fixed factor and rounds to the nearest whole amount. Within this class it
		// is used only on the marginal path, when the position is in euro but the study is not yet
		// computed in euro.
		return Math.round(valore / 1.93627);
	}

	private void creaTabellaPerAggi() {
		Hashtable valori = new Hashtable();
		String codice = null;

		for (int i = 1; i <= calcolaNumeroCampiPersonale(); i++) {
			if (i < 10)
				codice = ("A00" + i) + "01";
			else
				codice = ("A0" + i) + "01";

			valori.put(posizione.getCampo(codice).getCode(), posizione
					.getCampo(codice).getValue());
		}
		valori.put(posizione.getCampo("F01001").getCode(), posizione.getCampo(
				"F01001").getValue());
		valori.put(posizione.getCampo("F01101").getCode(), posizione.getCampo(
				"F01101").getValue());
		valori.put(posizione.getCampo("F01201").getCode(), posizione.getCampo(
				"F01201").getValue());
	}

	/**
	 * Zeroes the six stored outputs of each listed indicator, using zero-filled strings for the
	 * three values, and marks the study non-coherent when the list is not empty. A null list
	 * throws to the caller.
	 */
	private void eliminaIndicatoriEconomici(String[] codici) throws Exception {
		for (int i = 0; i < codici.length; i++) {
			setValueInGericoModel(codici[i] + "_Calcolabile", "0");
			setValueInGericoModel(codici[i] + "_Coerente", "0");
			setValueInGericoModel(codici[i] + "_Segno", "0");
			setValueInGericoModel(codici[i] + "_ValoreCalcolato", "00000000");
			setValueInGericoModel(codici[i] + "_ValoreMinimo", "00000000");
			setValueInGericoModel(codici[i] + "_ValoreMassimo", "00000000");
			studioCoerente = false;
		}
	}

	public double getAliquotaMedia() {
		return aliquotaMedia;
	}

	protected double[] getClustersTerritoriali() {
		// The base version returns no clusters; subclasses that rely on contaLocaliCompilati()
		// must override it.
		return new double[0];
	}

	protected String getCodiceStudio() {
		return posizione.getChiave().getCodiceStudio();
	}

	public GericoControllo[] getControlliErrati() {
		return this.controlliErrati;
	}

	/**
	 * Reads numeric, list or button models as a double. A missing field or any other model type
	 * prints the code and throws a plain Exception without the original cause.
	 */
	protected double getDoubleValue(String code) throws Exception {

		try {
			GericoModel model = posizione.getCampo(code);
			if (model == null) {
				throw new Exception();
			}

			if (model instanceof NumericModel) {
				return ((NumericModel) model).doubleValue();
			} else if (model instanceof ListModel) {
				return ((ListModel) model).doubleValue();
			} else if (model instanceof ButtonModel) {
				return ((ButtonModel) model).doubleValue();
			} else {
				throw new Exception();
			}
		} catch (Exception e) {
			System.out.println("Codice in errore passato: " + code);
			throw new Exception();
		}

	}

	/**
	 * When aggi were neutralised, it first writes the saved unscaled string back into the model
	 * and then reads it, so the field stays restored after the call. It depends on the table
	 * filled by the constructor's aggi branch; on the quadro G path that table is not created, so
	 * whenever the condition holds the call ends in the generic exception.
	 */
	protected double getDoubleValueAggi(String code) throws Exception {

		try {
			GericoModel model = posizione.getCampo(code);
			if (model == null) {
				throw new Exception();
			}
			if ((getValore("F01501") > 0) && aggiCalcolabili()) {
				model.setValue((String) valoriCampiSenzaAggi.get(code));
			}
			if (model instanceof NumericModel) {
				return ((NumericModel) model).doubleValue();
			} else if (model instanceof ListModel) {
				return ((ListModel) model).doubleValue();
			} else if (model instanceof ButtonModel) {
				return ((ButtonModel) model).doubleValue();
			} else {
				throw new Exception();
			}
		} catch (Exception e) {
			System.out.println("Codice in errore passato: " + code);
			throw new Exception();
		}

	}

	public boolean getFlagCongruita() {
		return flagCongruo;
	}

	/**
	 * Discriminant-analysis rows for the engine. run and runProf insert a label at index 0 after
	 * conversion, so the returned Vector is modified.
	 */
	public abstract Vector getAD() throws Exception;

	/**
	 * Its length sets the engine's cluster count.
	 */
	public abstract String[] getDescrizioniGruppiOmogenei();

	public Indice[] getIndici() {
		return indici;
	}

	public double getIvaRicavoMinimo() {
		return ivaRicavoMinimo;
	}

	public double getIvaRicavoStimato() {
		return ivaRicavoStimato;
	}

	public Marginali getMarginali() {
		return marginali;
	}

	public String getMessaggioAggi() {
		return fieldMessaggioAggi;
	}

	public String getMessaggioRicavi() {
		return fieldMessaggioRicavi;
	}

	protected GericoModel getModel(String code) throws Exception {
		// Like getValue, but returns the model itself; a missing code throws.
		GericoModel model = posizione.getCampo(code);
		if (model == null) {
			throw new Exception();
		} else {
			return model;
		}
	}

	public Posizione getPosizione() {
		return posizione;
	}

	public double getRicavoAbbattuto() {
		return ricavoMinAbbattuto;
	}

	public double getRicavoDichiarato() {
		return ricavoDichiarato;
	}

	public double getRicavoMinimo() {
		return ricavoMinimo;
	}

	public double getRicavoStimato() {
		return ricavoStimato;
	}

	private double getValore(String code) {
		// Unlike getDoubleValue, it parses the value string of any model type. A missing field
		// throws NullPointerException and a non-numeric value throws NumberFormatException, both
		// unchecked.
		return Double.valueOf(posizione.getCampo(code).getValue())
				.doubleValue();
	}

	public Hashtable getValoriCampiSenzaAggi() {
		return (this.valoriCampiSenzaAggi);
	}

	public GericoModel[] getValoriPonderazioneTerritoriale(int i) {
		// i is 0-based here, while addPondTerr(model, index) is 1-based. A slot that was never
		// filled is null, and this call then throws.
		GericoModel[] list = new GericoModel[ponderazioneTerritoriale[i].size()];
		ponderazioneTerritoriale[i].copyInto(list);
		return list;
	}

	public String[] getValoriProbabilitaCluster() {
		return probabilita;
	}

	public GericoModel[] getValoriRegressione() {
		GericoModel[] list = new GericoModel[regressione.size()];
		regressione.copyInto(list);
		return list;
	}

	public GericoModel[] getValoriTerritorialita() {
		GericoModel[] list = new GericoModel[territorialita.size()];
		territorialita.copyInto(list);
		return list;
	}

	protected String getValue(String code) throws Exception {
		// Returns the raw string value; a missing code throws a plain Exception.
		GericoModel model = posizione.getCampo(code);

		if (model == null) {
			throw new Exception();
		} else {
			return model.getValue();
		}

	}

	protected double getValutaValue(String code) throws Exception {
		// Accepts only ValutaNumericModel and parses its value string; any other type throws.
		GericoModel model = posizione.getCampo(code);

		if (model == null) {
			throw new Exception();
		} else if (model instanceof ValutaNumericModel) {
			return new Double(((ValutaNumericModel) model).getValue())
					.doubleValue();
		} else {
			throw new Exception();
		}

	}

	/**
	 * Regression variables for the engine; the returned Vector also receives a label at index 0
	 * after use.
	 */
	public abstract Vector getRegressione() throws Exception;

	public int getTerrCoerenza() {
		return terrCoerenza;
	}

	public boolean hasTerritorialitaPonderata() {
		// SG82U and TG74U with income type 2 never report weighting. Otherwise, weighting exists
		// when the position has ProbTerr1 or ProbTerr1_1.
		if (getCodiceStudio().equals("SG82U") && tipoReddito == 2)
			return false;
		else if (getCodiceStudio().equals("TG74U") && tipoReddito == 2)
			return false;
		else if (posizione.getCampi().containsKey("ProbTerr1")
				|| posizione.getCampi().containsKey("ProbTerr1_1"))
			return true;
		else
			return false;
	}

	public boolean hasDoppiaPonderata() {
		// The _1 suffix marks the second field set, the one impostaTerrPonderata(double[], int)
		// writes when doppiaPond is 1.
		if (posizione.getCampi().containsKey("ProbTerr1_1"))
			return true;
		else
			return false;
	}

	private void impostaIndicatoriPerStudio() {

		// The whole table is rebuilt on each call, and put replaces earlier entries, so repeated
		// calls give the same table. Each name must match a class calcolo.<name> with a public
		// constructor taking a Calcolo, because run and runProf instantiate them by reflection.
		this.tabellaIndicatoriEconomici.put("SD01A", new String[] { "Ricarico",
				"ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SD01B", new String[] { "Ricarico",
				"ProdAdd" });
		this.tabellaIndicatoriEconomici
				.put("SD02U", new String[] { "Ricarico", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SD03U",
				new String[] { "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SD04A", new String[] { "RotMag",
				"ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SD04B", new String[] { "ResaCap",
				"ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SD04C",
				new String[] { "RendAdd" });
		this.tabellaIndicatoriEconomici
				.put("SD04D", new String[] { "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SD04E", new String[] { "RotMag",
				"ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SD06U", new String[] { "RotMag",
				"RendAdd" });
		this.tabellaIndicatoriEconomici.put("SD07A", new String[] { "RotMag",
				"RendAdd" });
		this.tabellaIndicatoriEconomici.put("SD07B", new String[] { "RotMag",
				"RendAdd" });
		this.tabellaIndicatoriEconomici.put("SD07C", new String[] { "RotMag",
				"RendAdd" });
		this.tabellaIndicatoriEconomici.put("SD07D", new String[] { "RotMag",
				"RendAdd" });
		this.tabellaIndicatoriEconomici.put("SD07E", new String[] { "RotMag",
				"RendAdd" });
		this.tabellaIndicatoriEconomici.put("SD07F", new String[] { "RotMag",
				"RendAdd" });
		this.tabellaIndicatoriEconomici.put("SD07G", new String[] { "RotMag",
				"RendAdd" });
		this.tabellaIndicatoriEconomici.put("SD08U", new String[] { "RotMag",
				"ProdAdd" });
		this.tabellaIndicatoriEconomici
				.put("SD09A", new String[] { "RotMag", "ProdAdd" });
		this.tabellaIndicatoriEconomici
				.put("SD09B", new String[] { "RotMag", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SD09C", new String[] { "RotMag",
				"RendAdd" });
		this.tabellaIndicatoriEconomici.put("SD09D", new String[] { "RotMag",
				"RendAdd" });
		this.tabellaIndicatoriEconomici.put("SD09E", new String[] { "RotMag",
				"RendAdd", "ResaCap" });
		this.tabellaIndicatoriEconomici
				.put("SD10A", new String[] { "RotMag", "ProdAdd" });
		this.tabellaIndicatoriEconomici
				.put("SD10B", new String[] { "RotMag", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SD12U", new String[] { "Ricarico",
				"RotMag", "ProdAdd" });
		this.tabellaIndicatoriEconomici
				.put("SD14U", new String[] { "RendAdd" });
		this.tabellaIndicatoriEconomici
				.put("SD16U", new String[] { "RendAdd" });
		this.tabellaIndicatoriEconomici
				.put("SD18U", new String[] { "RendAdd" });
		this.tabellaIndicatoriEconomici.put("SD19U", new String[] { "RendAdd",
				"DuScorte" });
		this.tabellaIndicatoriEconomici.put("SD20U", new String[] { "ResaCap",
				"DuScorte", "RendAdd" });
		this.tabellaIndicatoriEconomici
				.put("SD21U", new String[] { "RendAdd" });
		this.tabellaIndicatoriEconomici.put("SD22U", new String[] { "DuScorte",
				"RendAdd" });
		this.tabellaIndicatoriEconomici.put("SD24A", new String[] { "ProdAdd",
				"Ricarico", "RotMag" });
		this.tabellaIndicatoriEconomici.put("SD24B", new String[] { "RendAdd",
				"DuScorte" });
		this.tabellaIndicatoriEconomici
				.put("SD25U", new String[] { "RendAdd" });
		this.tabellaIndicatoriEconomici.put("SD26U", new String[] { "RendAdd",
				"DuScorte" });
		this.tabellaIndicatoriEconomici.put("SD27U", new String[] { "RendAdd",
				"DuScorte" });
		this.tabellaIndicatoriEconomici.put("SD28U", new String[] { "DuScorte",
				"RendAdd" });
		this.tabellaIndicatoriEconomici.put("SD29U", new String[] { "RendAdd",
				"DuScorte" });
		this.tabellaIndicatoriEconomici.put("SD32U", new String[] { "DuScorte",
				"RendAdd", "ResaCap" });
		this.tabellaIndicatoriEconomici.put("SD33U", new String[] { "DuScorte",
				"RendAdd" });
		this.tabellaIndicatoriEconomici.put("SD35U", new String[] { "DuScorte",
				"RendAdd", "MolVen" });
		this.tabellaIndicatoriEconomici.put("SD34U", new String[] { "DuScorte",
				"RendAdd", "ResaCap" });
		this.tabellaIndicatoriEconomici.put("SD37U", new String[] { "DuScorte",
				"RendAdd" });
		this.tabellaIndicatoriEconomici.put("SD36U", new String[] { "DuScorte",
				"RendAdd" });
		this.tabellaIndicatoriEconomici.put("SD38U", new String[] { "DuScorte",
				"RendAdd" });
		this.tabellaIndicatoriEconomici.put("SD47U", new String[] { "DuScorte",
				"RendAdd" });
		this.tabellaIndicatoriEconomici.put("SD05U", new String[] { "DuScorte",
				"RendAdd", "MolVen" });
		this.tabellaIndicatoriEconomici.put("SD11U", new String[] { "DuScorte",
				"RendAdd", "MolVen" });
		this.tabellaIndicatoriEconomici.put("SD13U", new String[] { "DuScorte",
				"RendAdd", "MolVen" });
		this.tabellaIndicatoriEconomici.put("SD15U", new String[] { "DuScorte",
				"RendAdd" });
		this.tabellaIndicatoriEconomici.put("SD17U", new String[] { "DuScorte",
				"RendAdd", "MolVen" });
		this.tabellaIndicatoriEconomici.put("SD23U", new String[] { "DuScorte",
				"RendAdd", "MolVen" });
		this.tabellaIndicatoriEconomici.put("SD30U", new String[] { "ProdAdd",
				"MolVen" });
		this.tabellaIndicatoriEconomici.put("SD31U", new String[] { "DuScorte",
				"RendAdd", "MolVen" });
		this.tabellaIndicatoriEconomici.put("SD43U", new String[] { "DuScorte",
				"RendAdd", "MolVen" });
		this.tabellaIndicatoriEconomici.put("SD41U", new String[] { "DuScorte",
				"RendAdd", "MolVen" });
		this.tabellaIndicatoriEconomici.put("SD45U", new String[] { "RotMag",
				"ValAdd", "MolVen" });
		this.tabellaIndicatoriEconomici.put("SD49U", new String[] { "DuScorte",
				"ProdAdd", "MolVen" });
		this.tabellaIndicatoriEconomici.put("SD46U", new String[] { "DuScorte",
				"RendAdd", "MolVen" });
		this.tabellaIndicatoriEconomici.put("SD48U", new String[] { "DuScorte",
				"ValAdd", "MolVen" });
		this.tabellaIndicatoriEconomici.put("SD39U", new String[] { "DuScorte",
				"RendAdd", "MolVen" });
		this.tabellaIndicatoriEconomici.put("SD40U", new String[] { "DuScorte",
				"RendAdd", "MolVen" });
		this.tabellaIndicatoriEconomici.put("SD42U", new String[] { "DuScorte",
				"RendAdd", "MolVen" });
		this.tabellaIndicatoriEconomici.put("TD12U", new String[] { "DuScorte",
				"ValAdd", "Ricarico" });
		this.tabellaIndicatoriEconomici.put("SD44U", new String[] { "DuScorte",
				"RendAdd", "MolVen" });
		this.tabellaIndicatoriEconomici.put("SM01U", new String[] { "RotMag",
				"Ricarico", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM02U", new String[] { "RotMag",
				"Ricarico", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM03A", new String[] { "RotMag",
				"Ricarico", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM03B", new String[] { "RotMag",
				"Ricarico", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM03C", new String[] { "RotMag",
				"Ricarico", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM03D", new String[] { "RotMag",
				"Ricarico", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM04U", new String[] { "RotMag",
				"Ricarico", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM05A", new String[] { "RotMag",
				"Ricarico", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM05B", new String[] { "RotMag",
				"Ricarico", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM06A", new String[] { "RotMag",
				"Ricarico", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM06B", new String[] { "RotMag",
				"Ricarico", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM06C", new String[] { "RotMag",
				"Ricarico", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM07U", new String[] { "RotMag",
				"Ricarico", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM08A", new String[] { "RotMag",
				"Ricarico", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM08B", new String[] { "RotMag",
				"Ricarico", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM09A", new String[] { "RotMag",
				"Ricarico", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM09B", new String[] { "RotMag",
				"Ricarico", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM10U", new String[] { "RotMag",
				"Ricarico", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM11A", new String[] { "RotMag",
				"Ricarico", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM11B", new String[] { "RotMag",
				"MolVen", "ValAdd" });
		this.tabellaIndicatoriEconomici.put("SM12U", new String[] { "RotMag",
				"Ricarico", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM14U", new String[] { "DuScorte",
				"Ricarico", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM15A", new String[] { "DuScorte",
				"Ricarico", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM15B", new String[] { "RotMag",
				"Ricarico", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM16U", new String[] { "RotMag",
				"Ricarico", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM17U", new String[] { "Ricarico",
				"DuScorte", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM18A", new String[] { "Ricarico",
				"DuScorte", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM18B", new String[] { "MolVen",
				"DuScorte", "ValAdd" });
		this.tabellaIndicatoriEconomici.put("SM19U", new String[] { "Ricarico",
				"RotMag", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM20U", new String[] { "Ricarico",
				"RotMag", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM21A", new String[] { "Ricarico",
				"DuScorte", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM21B", new String[] { "Ricarico",
				"DuScorte", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM21C", new String[] { "Ricarico",
				"DuScorte", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM21D", new String[] { "Ricarico",
				"DuScorte", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM21E", new String[] { "Ricarico",
				"DuScorte", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM21F", new String[] { "Ricarico",
				"DuScorte", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM22A", new String[] { "RotMag",
				"MolVen", "ValAdd" });
		this.tabellaIndicatoriEconomici.put("SM22B", new String[] { "RotMag",
				"MolVen", "ValAdd" });
		this.tabellaIndicatoriEconomici.put("SM22C", new String[] { "RotMag",
				"MolVen", "ValAdd" });
		this.tabellaIndicatoriEconomici.put("SM23U", new String[] { "RotMag",
				"MolVen", "ValAdd" });
		this.tabellaIndicatoriEconomici.put("SM24U", new String[] { "RotMag",
				"MolVen", "ValAdd" });
		this.tabellaIndicatoriEconomici.put("SM25A", new String[] { "Ricarico",
				"RotMag", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM25B", new String[] { "Ricarico",
				"RotMag", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM26U",
				new String[] { "Ricarico", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM27A", new String[] { "Ricarico",
				"DuScorte", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM27B", new String[] { "Ricarico",
				"DuScorte", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM27C", new String[] { "DuScorte",
				"Ricarico", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM28U", new String[] { "RotMag",
				"Ricarico", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM29U", new String[] { "RotMag",
				"Ricarico", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM30U", new String[] { "DuScorte",
				"Ricarico", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM31U", new String[] { "RotMag",
				"MolVen", "ValAdd" });
		this.tabellaIndicatoriEconomici.put("SM32U", new String[] { "RotMag",
				"Ricarico", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM35U", new String[] { "RotMag",
				"Ricarico", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM36U", new String[] { "RotMag",
				"MolVen", "ValAdd" });
		this.tabellaIndicatoriEconomici.put("SM37U", new String[] { "RotMag",
				"MolVen", "ValAdd" });
		this.tabellaIndicatoriEconomici.put("SM40A", new String[] { "DuScorte",
				"Ricarico", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM13U", new String[] { "ValAdd" });
		this.tabellaIndicatoriEconomici.put("SM33U", new String[] { "RotMag",
				"MolVen", "ValAdd" });
		this.tabellaIndicatoriEconomici.put("SM34U", new String[] { "RotMag",
				"MolVen", "ValAdd" });
		this.tabellaIndicatoriEconomici.put("SM39U", new String[] { "RotMag",
				"Ricarico", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM42U", new String[] { "RotMag",
				"Ricarico", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM43U", new String[] { "RotMag",
				"Ricarico", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM44U", new String[] { "RotMag",
				"Ricarico", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM45U", new String[] { "RotMag",
				"Ricarico", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM46U", new String[] { "RotMag",
				"ValAdd", "MolVen" });
		this.tabellaIndicatoriEconomici.put("SM48U", new String[] { "RotMag",
				"Ricarico", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM40B", new String[] { "DuScorte",
				"Ricarico", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM82U", new String[] { "RotMag",
				"ValAdd", "MolVen" });
		this.tabellaIndicatoriEconomici.put("SM81U", new String[] { "DuScorte",
				"ValAdd", "MolVen" });
		this.tabellaIndicatoriEconomici.put("SM83U", new String[] { "RotMag",
				"ValAdd", "MolVen" });
		this.tabellaIndicatoriEconomici.put("SM86U", new String[] { "RotMag",
				"Ricarico", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM41U", new String[] { "RotMag",
				"ValAdd", "MolVen" });
		this.tabellaIndicatoriEconomici.put("SM85U", new String[] { "ValAdd" });
		this.tabellaIndicatoriEconomici.put("SM84U", new String[] { "RotMag",
				"ValAdd", "MolVen" });
		this.tabellaIndicatoriEconomici.put("SM47U", new String[] { "RotMag",
				"Ricarico", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SM80U", new String[] { "ValAdd" });
		this.tabellaIndicatoriEconomici.put("TM01U", new String[] { "DuScorte",
				"Ricarico", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("TM02U", new String[] { "Ricarico",
				"ProdAdd", "DuScorte" });
		this.tabellaIndicatoriEconomici.put("TM05U", new String[] { "RotMag",
				"ProdAdd", "Ricarico" });
		this.tabellaIndicatoriEconomici.put("TM09A", new String[] { "RotMag",
				"ProdAdd", "Ricarico" });
		this.tabellaIndicatoriEconomici.put("TM09B", new String[] { "RotMag",
				"ProdAdd", "Ricarico" });
		this.tabellaIndicatoriEconomici.put("TM10U", new String[] { "RotMag",
				"ProdAdd", "Ricarico" });
		this.tabellaIndicatoriEconomici.put("TM29U", new String[] { "RotMag",
				"ValAdd", "Ricarico" });
		this.tabellaIndicatoriEconomici.put("TM07U", new String[] { "RotMag",
				"Ricarico", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("TM06A", new String[] { "RotMag",
				"ProdAdd", "Ricarico" });
		this.tabellaIndicatoriEconomici.put("TM06B", new String[] { "RotMag",
				"ProdAdd", "Ricarico" });
		this.tabellaIndicatoriEconomici.put("TM16U", new String[] { "RotMag",
				"ProdAdd", "Ricarico" });
		this.tabellaIndicatoriEconomici.put("TM19U", new String[] { "Ricarico",
				"ValAdd", "DuScorte" });
		this.tabellaIndicatoriEconomici.put("TM20U", new String[] { "RotMag",
				"Ricarico", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("TM27A", new String[] { "Ricarico",
				"ProdAdd", "DuScorte" });
		this.tabellaIndicatoriEconomici.put("TM27B", new String[] { "ProdAdd",
				"DuScorte", "Ricarico" });
		this.tabellaIndicatoriEconomici.put("TM28U", new String[] { "ProdAdd",
				"RotMag", "Ricarico" });
		this.tabellaIndicatoriEconomici.put("TM03A", new String[] { "ProdAdd",
				"RotMag", "Ricarico" });
		this.tabellaIndicatoriEconomici.put("TM03B", new String[] { "ProdAdd",
				"RotMag", "Ricarico" });
		this.tabellaIndicatoriEconomici.put("TM03C", new String[] { "ProdAdd",
				"RotMag", "Ricarico" });
		this.tabellaIndicatoriEconomici.put("TM03D", new String[] { "ProdAdd",
				"RotMag", "Ricarico" });
		this.tabellaIndicatoriEconomici.put("TM15A", new String[] { "RotMag",
				"ProdAdd", "Ricarico" });
		this.tabellaIndicatoriEconomici.put("TM08U", new String[] { "RotMag",
				"ProdAdd", "Ricarico" });
		this.tabellaIndicatoriEconomici.put("TM40A", new String[] { "DuScorte",
				"ProdAdd", "Ricarico" });
		this.tabellaIndicatoriEconomici.put("TM04U", new String[] { "RotMag",
				"ProdAdd", "Ricarico" });

		this.tabellaIndicatoriEconomici
				.put("SG31U", new String[] { "RendPer" });
		this.tabellaIndicatoriEconomici
				.put("SG32U", new String[] { "RendPer" });
		this.tabellaIndicatoriEconomici.put("SG33U", new String[] { "ResaOra",
				"IncRic" });
		this.tabellaIndicatoriEconomici.put("SG34U", new String[] { "ResaOra",
				"IncRic" });
		this.tabellaIndicatoriEconomici.put("SG35U", new String[] {
				"Ricarico", "ProdAdd" });

		this.tabellaIndicatoriEconomici.put("SG36U", new String[] { "RotMag",
				"Ricarico", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SG37U", new String[] { "RotMag",
				"Ricarico", "ProdAdd" });

		this.tabellaIndicatoriEconomici
				.put("SG39U", new String[] { "ProdAdd" });
		this.tabellaIndicatoriEconomici
				.put("SG43U", new String[] { "RendPer" });
		this.tabellaIndicatoriEconomici
				.put("SG44U", new String[] { "ProdTeo" });
		this.tabellaIndicatoriEconomici
				.put("SG46U", new String[] { "RendPer" });
		this.tabellaIndicatoriEconomici
				.put("SG47U", new String[] { "RendPer" });
		this.tabellaIndicatoriEconomici
				.put("SG49U", new String[] { "RendPer" });
		this.tabellaIndicatoriEconomici.put("SG50U", new String[] { "ResaCap",
				"RendAdd" });
		this.tabellaIndicatoriEconomici
				.put("SG51U", new String[] { "ResaOra" });
		this.tabellaIndicatoriEconomici
				.put("SG56U", new String[] { "ResaOra" });

		this.tabellaIndicatoriEconomici.put("SG58U", new String[] { "ProdTeo",
				"RicPres" });

		this.tabellaIndicatoriEconomici.put("SG60U", new String[] { "GiorTeo",
				"ProdTeo" });
		this.tabellaIndicatoriEconomici.put("SG61A", new String[] { "ResaCap",
				"ResaOra" });
		this.tabellaIndicatoriEconomici.put("SG61B", new String[] { "ResaCap",
				"ResaOra" });
		this.tabellaIndicatoriEconomici.put("SG61C", new String[] { "ResaCap",
				"ResaOra" });
		this.tabellaIndicatoriEconomici.put("SG61D", new String[] { "ResaCap",
				"ResaOra" });
		this.tabellaIndicatoriEconomici.put("SG61E", new String[] { "ResaCap",
				"ResaOra" });
		this.tabellaIndicatoriEconomici.put("SG61F", new String[] { "ResaCap",
				"ResaOra" });
		this.tabellaIndicatoriEconomici.put("SG61G", new String[] { "ResaCap",
				"ResaOra" });
		this.tabellaIndicatoriEconomici.put("SG61H", new String[] { "ResaCap",
				"ResaOra" });

		this.tabellaIndicatoriEconomici.put("SG62U", new String[] { "RotMag",
				"Ricarico", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SG63U", new String[] { "RotMag",
				"Ricarico", "ProdAdd" });
		this.tabellaIndicatoriEconomici.put("SG64U", new String[] { "RotMag",
				"Ricarico", "ProdAdd" });
		this.tabellaIndicatoriEconomici
				.put("SG65U", new String[] { "ProdTeo", "RicPres" });
		this.tabellaIndicatoriEconomici
				.put("SG66U", new String[] { "ValOraAdd" });
		this.tabellaIndicatoriEconomici
				.put("SG67U", new String[] { "ResaCap", "ValAdd" });
		this.tabellaIndicatoriEconomici.put("SG68U", new String[] { "ResaOra",
				"ResaCap" });
		this.tabellaIndicatoriEconomici
				.put("SG70U", new String[] { "ResaOra" });
		this.tabellaIndicatoriEconomici
				.put("SG71U", new String[] { "Reddit", "RendAdd" });
		this.tabellaIndicatoriEconomici.put("SG72A", new String[] { "ResaKm" });
		this.tabellaIndicatoriEconomici
				.put("SG72B", new String[] { "ProdAdd" });
		this.tabellaIndicatoriEconomici
				.put("SG73A", new String[] { "ProdAdd" });
		this.tabellaIndicatoriEconomici
				.put("SG73B", new String[] { "ResaOra" });
		this.tabellaIndicatoriEconomici
				.put("SG74U", new String[] { "ResaOra" });
		this.tabellaIndicatoriEconomici.put("SG75U", new String[] { "ProdAdd",
				"IncRic" });
		this.tabellaIndicatoriEconomici
				.put("SG88U", new String[] { "ProdAdd" });
		this.tabellaIndicatoriEconomici
				.put("SG89U", new String[] { "ProdAdd" });

		this.tabellaIndicatoriEconomici.put("SG38U", new String[] { "ValAdd",
				"MolRic" });
		this.tabellaIndicatoriEconomici.put("SG40U", new String[] { "ValAdd",
				"MolRic" });

		this.tabellaIndicatoriEconomici.put("SG42U", new String[] { "ValAdd" });

		this.tabellaIndicatoriEconomici.put("SG48U", new String[] { "ValAdd",
				"IncRic" });
		this.tabellaIndicatoriEconomici.put("SG52U", new String[] { "ValAdd",
				"MolRic" });
		this.tabellaIndicatoriEconomici
				.put("SG54U", new String[] { "ValAdd" });
		this.tabellaIndicatoriEconomici.put("SG55U", new String[] { "ValAdd",
				"MolRic", "RicServ" });
		this.tabellaIndicatoriEconomici.put("SG69U", new String[] { "Reddit",
				"ValAdd" });

		this.tabellaIndicatoriEconomici.put("SG76U", new String[] { "ValAdd",
				"RotMag", "Ricarico" });
		this.tabellaIndicatoriEconomici
				.put("SG77U", new String[] { "ValAdd" });
		this.tabellaIndicatoriEconomici.put("SG79U", new String[] { "ValAdd",
				"ResaCap" });

		this.tabellaIndicatoriEconomici.put("SG81U", new String[] { "ValAdd",
				"ResaCap" });

		this.tabellaIndicatoriEconomici.put("SG83U", new String[] { "ValAdd",
				"ResaCap" });

		this.tabellaIndicatoriEconomici.put("SG85U", new String[] { "RotMag",
				"ValAdd", "IncRic" });

		// Some studies get an entry only when they are the current study and the position key's
		// income type is 1 or 2. For any other income type the study has no entry, and the later
		// lookup returns null.
		if (getCodiceStudio().equals("SG82U") && posizione.getChiave().getTipoReddito() == 1)
			this.tabellaIndicatoriEconomici.put("SG82U", new String[] {
					"ValOraAdd", "MolRic" });
		else if (getCodiceStudio().equals("SG82U")
				&& posizione.getChiave().getTipoReddito() == 2)
			this.tabellaIndicatoriEconomici
					.put("SG82U", new String[] { "ResaOra" });

		if (getCodiceStudio().equals("SG53U") && posizione.getChiave().getTipoReddito() == 1)
			this.tabellaIndicatoriEconomici
					.put("SG53U", new String[] { "ValOraAdd" });
		else if (getCodiceStudio().equals("SG53U")
				&& posizione.getChiave().getTipoReddito() == 2)
			this.tabellaIndicatoriEconomici
					.put("SG53U", new String[] { "ResaOra" });

		if (getCodiceStudio().equals("SG87U") && posizione.getChiave().getTipoReddito() == 1)
			this.tabellaIndicatoriEconomici
					.put("SG87U", new String[] { "ValOraAdd" });
		else if (getCodiceStudio().equals("SG87U")
				&& posizione.getChiave().getTipoReddito() == 2)
			this.tabellaIndicatoriEconomici
					.put("SG87U", new String[] { "ResaOra" });

		this.tabellaIndicatoriEconomici.put("SG78U", new String[] { "ValAdd",
				"MolRic", "MargIntCom" });

		this.tabellaIndicatoriEconomici
				.put("SG95U", new String[] { "IncRic", "ValAdd" });
		
		if (getCodiceStudio().equals("SG41U") && posizione.getChiave().getTipoReddito() == 1)
			this.tabellaIndicatoriEconomici
					.put("SG41U", new String[] { "ValOraAdd" });
		else if (getCodiceStudio().equals("SG41U")
				&& posizione.getChiave().getTipoReddito() == 2)
			this.tabellaIndicatoriEconomici
					.put("SG41U", new String[] { "ResaOra" });

		this.tabellaIndicatoriEconomici
				.put("SG92U", new String[] { "ValOraAdd" });

		this.tabellaIndicatoriEconomici.put("SG90U", new String[] {
				"KgPescato", "ValAdd" });
		
		if (getCodiceStudio().equals("SG91U") && posizione.getChiave().getTipoReddito() == 1)
			this.tabellaIndicatoriEconomici
					.put("SG91U", new String[] { "ValOraAdd" });
		else if (getCodiceStudio().equals("SG91U")
				&& posizione.getChiave().getTipoReddito() == 2)
			this.tabellaIndicatoriEconomici
					.put("SG91U", new String[] { "ResaOra" });

		if (getCodiceStudio().equals("SG93U") && posizione.getChiave().getTipoReddito() == 1)
			this.tabellaIndicatoriEconomici
					.put("SG93U", new String[] { "ValOraAdd" });
		else if (getCodiceStudio().equals("SG93U")
				&& posizione.getChiave().getTipoReddito() == 2)
			this.tabellaIndicatoriEconomici
					.put("SG93U", new String[] { "ResaOra" });

		if (getCodiceStudio().equals("SG94U") && posizione.getChiave().getTipoReddito() == 1)
			this.tabellaIndicatoriEconomici
					.put("SG94U", new String[] { "ValAdd" });
		else if (getCodiceStudio().equals("SG94U")
				&& posizione.getChiave().getTipoReddito() == 2)
			this.tabellaIndicatoriEconomici
					.put("SG94U", new String[] { "ResaOra" });

		this.tabellaIndicatoriEconomici.put("TG61A", new String[] { "ValAdd",
				"ResaCap", "ProvVen" });
		this.tabellaIndicatoriEconomici.put("TG61F", new String[] { "ValAdd",
				"ResaCap", "ProvVen" });

		this.tabellaIndicatoriEconomici.put("TG61H", new String[] { "ValAdd",
				"ResaCap", "ProvVen" });
		this.tabellaIndicatoriEconomici.put("TG61B", new String[] { "ValAdd",
				"ResaCap", "ProvVen" });
		this.tabellaIndicatoriEconomici.put("TG61C", new String[] { "ResaCap",
				"ValAdd", "ProvVen" });
		this.tabellaIndicatoriEconomici.put("TG61E", new String[] { "ValAdd",
				"ResaCap", "ProvVen" });
		this.tabellaIndicatoriEconomici.put("TG61D", new String[] { "ValAdd",
				"ResaCap", "ProvVen" });

		this.tabellaIndicatoriEconomici.put("TG61G", new String[] { "ValAdd",
				"ResaCap", "ProvVen" });

		this.tabellaIndicatoriEconomici.put("TG44U", new String[] { "ValAdd",
				"RicPres", "InCosRic" });

		this.tabellaIndicatoriEconomici
				.put("SK01U", new String[] { "ResaOra" });

		this.tabellaIndicatoriEconomici
				.put("SK02U", new String[] { "ResaOra" });

		this.tabellaIndicatoriEconomici
				.put("SK03U", new String[] { "ResaOra" });

		this.tabellaIndicatoriEconomici
				.put("SK04U", new String[] { "ResaOra" });

		this.tabellaIndicatoriEconomici
				.put("SK05U", new String[] { "ResaOra" });

		this.tabellaIndicatoriEconomici
				.put("SK06U", new String[] { "ResaOra" });

		this.tabellaIndicatoriEconomici.put("SK08U",
				new String[] { "ResaOra" });

		this.tabellaIndicatoriEconomici.put("SK10U",
				new String[] { "ResaOra" });

		this.tabellaIndicatoriEconomici.put("SK16U", new String[] {
				"ResaOra", "CompImAmmin", "CompImGest" });

		this.tabellaIndicatoriEconomici
				.put("SK17U", new String[] { "ResaOra" });

		this.tabellaIndicatoriEconomici
				.put("SK18U", new String[] { "ResaOra" });

		this.tabellaIndicatoriEconomici.put("SK19U",
				new String[] { "ResaOra" });

		this.tabellaIndicatoriEconomici.put("SK20U",
				new String[] { "ResaOra" });

		this.tabellaIndicatoriEconomici.put("SK21U", new String[] {
				"ResaOra", "CompMedLav" });

		this.tabellaIndicatoriEconomici.put("SK22U",
				new String[] { "ResaOra" });

		if (getCodiceStudio().equals("SK23U") && posizione.getChiave().getTipoReddito() == 1)
			this.tabellaIndicatoriEconomici
					.put("SK23U", new String[] { "ValOraAdd" });
		else if (getCodiceStudio().equals("SK23U")
				&& posizione.getChiave().getTipoReddito() == 2)
			this.tabellaIndicatoriEconomici
					.put("SK23U", new String[] { "ResaOra" });

		this.tabellaIndicatoriEconomici
				.put("SK24U", new String[] { "ResaOra" });

		this.tabellaIndicatoriEconomici
				.put("SK25U", new String[] { "ResaOra" });

		if (getCodiceStudio().equals("SK26U") && posizione.getChiave().getTipoReddito() == 1)
			this.tabellaIndicatoriEconomici.put("SK26U",
					new String[] { "ValOraAdd" });
		else if (getCodiceStudio().equals("SK26U")
				&& posizione.getChiave().getTipoReddito() == 2)
			this.tabellaIndicatoriEconomici.put("SK26U",
					new String[] { "ResaOra" });

		this.tabellaIndicatoriEconomici.put("SK27U",
				new String[] { "ResaOra" });

		this.tabellaIndicatoriEconomici.put("SK28U", new String[] {
				"ResaGiorAdd" });

		this.tabellaIndicatoriEconomici.put("TK04U",
				new String[] { "ResaOra" });

		this.tabellaIndicatoriEconomici.put("TK18U",
				new String[] { "ResaOra" });

		this.tabellaIndicatoriEconomici.put("TK20U",
				new String[] { "ResaOra" });

		if (getCodiceStudio().equals("TK08U") && posizione.getChiave().getTipoReddito() == 1)
			this.tabellaIndicatoriEconomici
					.put("TK08U", new String[] { "ValOraAdd" });
		else if (getCodiceStudio().equals("TK08U")
				&& posizione.getChiave().getTipoReddito() == 2)
			this.tabellaIndicatoriEconomici
					.put("TK08U", new String[] { "ResaOra" });

		this.tabellaIndicatoriEconomici
				.put("TK01U", new String[] { "ResaOra" });

		this.tabellaIndicatoriEconomici
				.put("TK05U", new String[] { "ResaOra" });

		if (getCodiceStudio().equals("TK21U") && posizione.getChiave().getTipoReddito() == 1)
			this.tabellaIndicatoriEconomici.put("TK21U", new String[] {
					"ValOraAdd", "ResaRiu" });
		else if (getCodiceStudio().equals("TK21U")
				&& posizione.getChiave().getTipoReddito() == 2)
			this.tabellaIndicatoriEconomici.put("TK21U", new String[] {
					"ResaOra", "ResaRiu" });

		if (getCodiceStudio().equals("TK16U") && posizione.getChiave().getTipoReddito() == 1)
			this.tabellaIndicatoriEconomici.put("TK16U", new String[] {
					"ValOraAdd", "CompImAmmin", "CompImGest" });
		else if (getCodiceStudio().equals("TK16U")
				&& posizione.getChiave().getTipoReddito() == 2)
			this.tabellaIndicatoriEconomici.put("TK16U", new String[] {
					"ResaOra", "CompImAmmin", "CompImGest" });

		this.tabellaIndicatoriEconomici
				.put("TK03U", new String[] { "ResaOra" });

		this.tabellaIndicatoriEconomici
				.put("SK29U", new String[] { "ResaOra" });

		this.tabellaIndicatoriEconomici.put("TG31U", new String[] {
				"ValOraAdd", "InCosRic", "DuScorte" });

		this.tabellaIndicatoriEconomici.put("TG34U", new String[] {
				"ValOraAdd", "InCosRic" });

		if (getCodiceStudio().equals("TG74U") && posizione.getChiave().getTipoReddito() == 1)
			this.tabellaIndicatoriEconomici.put("TG74U", new String[] {
					"ValOraAdd", "MolVen" });
		else if (getCodiceStudio().equals("TG74U")
				&& posizione.getChiave().getTipoReddito() == 2)
			this.tabellaIndicatoriEconomici
					.put("TG74U", new String[] { "ResaOra" });

		this.tabellaIndicatoriEconomici.put("TG39U", new String[] { "ValAdd",
				"ProvMedConcl" });

		this.tabellaIndicatoriEconomici.put("TG70U", new String[] {
				"ValOraAdd", "RicMedOra" });

		this.tabellaIndicatoriEconomici.put("TG72A", new String[] { "ResaKm",
				"CostiKm" });

		this.tabellaIndicatoriEconomici.put("TG67U", new String[] { "ValAdd",
				"InCosRic" });

		// Five indicators here; the array order becomes the order of the indici array and of their
		// output writes.
		this.tabellaIndicatoriEconomici.put("TG36U", new String[] {
				"Ricarico", "NumPostAdd", "RotGiornPos", "RotMag", "ValAdd" });

		this.tabellaIndicatoriEconomici.put("TG37U", new String[] { "RotMag",
				"Ricarico", "ValAdd" });

		this.tabellaIndicatoriEconomici.put("SG96U", new String[] {
				"ValOraAdd", "InCosRic" });

		this.tabellaIndicatoriEconomici
				.put("TG50U", new String[] { "ValAdd", "Reddit" });

		this.tabellaIndicatoriEconomici.put("TG66U", new String[] {
				"ValOraAdd", "MolRic" });

		this.tabellaIndicatoriEconomici.put("TG75U", new String[] {
				"InCosRic", "ProdAdd" });

		this.tabellaIndicatoriEconomici.put("TD02U", new String[] {
				"DuScorte", "ValAdd", "Ricarico" });
		this.tabellaIndicatoriEconomici.put("TD06U", new String[] {
				"DuScorte", "ValAdd", "MolVen" });

		this.tabellaIndicatoriEconomici.put("TD07A", new String[] {
				"DuScorte", "ValAdd", "MolVen" });
		this.tabellaIndicatoriEconomici.put("TD07B", new String[] {
				"DuScorte", "ValAdd", "MolVen" });
		this.tabellaIndicatoriEconomici.put("TD08U", new String[] {
				"DuScorte", "ValAdd", "MolVen" });
		this.tabellaIndicatoriEconomici.put("TD10B", new String[] {
				"DuScorte", "ValAdd", "MolVen" });

		this.tabellaIndicatoriEconomici.put("TD16U", new String[] {
				"DuScorte", "ValAdd", "MolVen" });
		this.tabellaIndicatoriEconomici.put("TD34U", new String[] {
				"DuScorte", "ValAdd", "MolVen" });

		this.tabellaIndicatoriEconomici.put("TD01U", new String[] {
				"DuScorte", "ValAdd", "Ricarico" });
		this.tabellaIndicatoriEconomici.put("TD04A", new String[] { "ValAdd",
				"MolVen" });

		this.tabellaIndicatoriEconomici.put("TD04B", new String[] {
				"DuScorte", "ValAdd", "MolVen" });
		this.tabellaIndicatoriEconomici.put("TD09A", new String[] {
				"DuScorte", "ValAdd", "MolVen" });
		this.tabellaIndicatoriEconomici.put("TD09B", new String[] {
				"DuScorte", "ValAdd", "MolVen" });
		this.tabellaIndicatoriEconomici.put("TD19U", new String[] {
				"DuScorte", "ValAdd", "MolVen" });
		this.tabellaIndicatoriEconomici.put("TD18U", new String[] {
				"DuScorte", "ValAdd", "MolVen" });
		this.tabellaIndicatoriEconomici.put("TD20U", new String[] {
				"DuScorte", "ValAdd", "MolVen" });
		this.tabellaIndicatoriEconomici.put("TD32U", new String[] {
				"DuScorte", "ValAdd", "MolVen" });

	}

	private void impostaPrecisioneIndicatori() {
		// Only TM04U has a non-default precision.
		this.tabellaPrecisioneIndicatori.put("TM04U", new Integer(1000));
	}

	public int getPrecisione() {
		// Stays 0 until setPrecisione runs on the non-marginal branch of run or runProf.
		return this.precisione;
	}

	/*
	 * Metodo che imposta la ponderazione territoriale in base ai cluster
	 * territoriali della classe.
	 */
	
	public void impostaTerrPonderata() {
		// Writes each cluster's share of compiled units as a percentage into ProbTerr1, ProbTerr2
		// and so on, and registers those models in weighting slot 0. Example: counts 1, 3, 0, 0, 0
		// give 25, 75, 0, 0, 0. With no units the divisions give NaN, which both
		// setValueInGericoModel branches turn into 0.
		double countLocali = contaLocaliCompilati();
		double valori = 0;
		try {
			// The loop runs over the clustersTerritoriali field, while the total came from
			// getClustersTerritoriali(). A missing ProbTerr field stops the loop at that index.
			for (int i = 0; i < clustersTerritoriali.length; i++) {
				valori = clustersTerritoriali[i];
				valori = (valori / countLocali) * 100;
				setValueInGericoModel("ProbTerr" + (i + 1), valori);
				addPondTerr(getModel("ProbTerr" + (i + 1)));
			}
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}

	}
	
	/*
	 * Metodo che imposta la ponderazione territoriale in base ai clusters passati come argomento.
	 */
	public void impostaTerrPonderata(double[] clustersTerritoriali) {
		// Count and shares come from the same array, so when any unit is counted the written
		// percentages add up to about 100.
		double countLocali = contaLocaliCompilati(clustersTerritoriali);
		double valori = 0;
		try {
			for (int i = 0; i < clustersTerritoriali.length; i++) {
				valori = clustersTerritoriali[i];
				valori = (valori / countLocali) * 100;
				setValueInGericoModel("ProbTerr" + (i + 1), valori);
				addPondTerr(getModel("ProbTerr" + (i + 1)));
			}
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}

	}
	
	/*
	 * Metodo che imposta la ponderazione territoriale in base ai clusters passati come argomento (per doppia ponderata).
	 */
	public void impostaTerrPonderata(double[] clustersTerritoriali, int doppiaPond) {
		// Writes ProbTerr<d>_<k> fields and registers them in weighting slot d - 1, so doppiaPond
		// must be 1 or 2.
		double countLocali = contaLocaliCompilati(clustersTerritoriali);
		double valori = 0;
		try {
			for (int i = 0; i < clustersTerritoriali.length; i++) {
				valori = clustersTerritoriali[i];
				valori = (valori / countLocali) * 100;
				setValueInGericoModel("ProbTerr" + doppiaPond + "_" + (i + 1),
						valori);
				addPondTerr(getModel("ProbTerr" + doppiaPond + "_" + (i + 1)),
						doppiaPond);
			}
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}

	}

	public boolean ivaForzata() {
		return this.ivaForzata;
	}

	protected double log10(double number) {
		// Clamps the argument to at least 1, so the result is never negative: log10(0.5) is 0 and
		// log10(100) is 2.
		return Math.log(max(1, number)) / Math.log(10);
	}

	protected double max(double a, double b) {
		return Math.max(a, b);
	}

	protected double min(double a, double b) {
		return Math.min(a, b);
	}

	/**
	 * Metodo che consente di ottenere il quadrato di un numero.
	 */
	protected double pow2(double x) {
		return x * x;
	}

	/**
	 * Writes each saved original string back through the String overload, so currency models
	 * receive it via setValue. A failing key is printed, and the remaining keys are still
	 * restored.
	 */
	private void ricopriCampiAggi() {
		Enumeration keys = valoriCampiSenzaAggi.keys();
		String key = null;
		String value = null;
		while (keys.hasMoreElements()) {
			key = (String) keys.nextElement();
			value = (String) valoriCampiSenzaAggi.get(key);
			try {
				setValueInGericoModel(key, value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Metodo che consente di ottenere il numero in esame arrotondato al numero
	 * intero piu' vicino.
	 */
	protected long round(double x) {
		return Math.round(x);
	}

	private void run() {
		// The Esito attached here is where every figure below is read back from after the engine
		// runs.
		Motore motore = new Motore();
		Esito esito = new Esito();
		motore.setEsito(esito);

		try {

			// The declared revenue is max(0, F01401 + F01601 - F01602 + b - a), plus D04301 for
			// SM81U. Example: F01401 100000, F01601 2000, F01602 500, a 3000 and b 1000 give
			// 99500.
			double a = this.getDoubleValue("F00301")
					- this.getDoubleValue("F00401");
			double b = this.getDoubleValue("F00701")
					- this.getDoubleValue("F00801");

			// startsWith is used, so any study code beginning with SM81U takes this branch.
			if (getCodiceStudio().startsWith("SM81U")) {
				esito.setRicavoDichiarato(max(0, this
					.getDoubleValue("F01401") + this.getDoubleValue("F01601")
					- this.getDoubleValue("F01602") + b - a + this.getDoubleValue("D04301")));
			} else {
				esito.setRicavoDichiarato(max(0, this
						.getDoubleValue("F01401") + this.getDoubleValue("F01601")
						- this.getDoubleValue("F01602") + b - a));
			}
			double aliquota = 0;
			ivaForzata = false;
			// The rate is computed only when F03401 is 0; otherwise it stays 0 and is not forced.
			// It equals (F03701 + F03801 - F03901) / (F03501 + F03601) * 100. For example, (22000
			// - 2000) / 100000 * 100 = 20 is kept, while 0 / 0 gives NaN and a forced 20; kept
			// rates are rounded to two decimals.
			if (new Double(this.getValue("F03401")).doubleValue() == 0) {
				double ivaTemp = (new Double(this.getValue("F03701"))
						.doubleValue()
						+ new Double(this.getValue("F03801")).doubleValue() - new Double(
						this.getValue("F03901")).doubleValue())
						/ (new Double(this.getValue("F03501")).doubleValue() + new Double(
								this.getValue("F03601")).doubleValue()) * 100;
				if (ivaTemp > 20 || Double.isNaN(ivaTemp)
						|| Double.isInfinite(ivaTemp)) {
					aliquota = 20;
					ivaForzata = true;
				} else if (ivaTemp == 0) {
					aliquota = 0;
					ivaForzata = false;
				} else if (ivaTemp < 0) {
					aliquota = 20;
					ivaForzata = true;
				} else
					aliquota = Math.round(ivaTemp * 100) / 100d;
			}

			// Both values are passed to the Esito even when no rate was computed, which then
			// carries 0 and false.
			esito.setIVAForzata20(ivaForzata);
			esito.setAliquotaMedia(aliquota);

			// The calls run in this order: cluster count, matrices, discriminant input, regression
			// input, then calcola.
			motore.setNumCluster(getDescrizioniGruppiOmogenei().length);
			motore.caricaMatrici(getCodiceStudio());

			Vector matriceInput = getAD();
			motore.setMatriceInput(Motore.vector2matrix(matriceInput));
			// The label is inserted after conversion, so it reaches only the trace file.
			matriceInput.insertElementAt("Analisi discriminante", 0);
			CalcoloSet.scriviTrace(matriceInput, IConst.GERICO_DATI
					+ "trace.txt", false);
			Vector matriceRegressione = getRegressione();
			motore.setMatriceVariabiliRegressione(Motore
					.vector2matrix(matriceRegressione));
			matriceRegressione.insertElementAt("Regressione", 0);
			CalcoloSet.scriviTrace(matriceRegressione, IConst.GERICO_DATI
					+ "trace.txt", true);
			// The study-specific adjustments below run after calcola and calcolaEtaP and change
			// the Esito's expected and minimum revenue in place.
			motore.calcola();
			calcolaEtaP(motore);
			// The SG61 prefix covers every SG61 variant from SG61A to SG61H.
			if (getCodiceStudio().startsWith("SG61")) {
				scontiSG61(esito);
			}
			if (getCodiceStudio().startsWith("TM04U")) {
				scontiTM04U(esito);
			}
			if (getCodiceStudio().startsWith("TK21U")) {
				scontiTK21URicavi(esito);
			}
			if (getCodiceStudio().startsWith("SG95U")) {
				scontiSG95U(esito);
			}

			// The estimated revenue is clamped to 0..99999999999, the minimum only from below at
			// 0, and the declared amount is rounded to a whole number.
			double ricavoStimato = this.min(99999999999d, max(0, esito
					.getRicavoAtteso()));
			double ricavoMinimo = max(0, esito.getRicavoMinimo());
			double ricavoDichiarato = round(esito.getRicavoDichiarato());
			aliquotaMedia = esito.getAliquotaMedia();
			double ivaRicavoStimato = 0;
			double ivaRicavoMinimo = 0;

			// Example: declared 100000 and estimated 110000 give exactly 0.1, so the message is
			// set; with a declared amount of 0 the test is skipped.
			if (ricavoDichiarato != 0
					&& (ricavoStimato - ricavoDichiarato)
							/ ricavoDichiarato >= 0.1)
				setMessaggiRicavi(" (Maggiorazione del 3% - differenza tra ricavo puntuale e dichiarato superiore al 10% del ricavo dichiarato)");

			// VAT is charged on the gap between each estimate and the declared amount, and a
			// negative gap is stored as 0 in the Esito. Example: minimum 120000, declared 100000
			// and rate 20 give 4000.
			ivaRicavoMinimo = round((ricavoMinimo - ricavoDichiarato)
					* aliquotaMedia / 100d);
			ivaRicavoStimato = round((ricavoStimato - ricavoDichiarato)
					* aliquotaMedia / 100d);
			esito.setIvaDovuta(max(0, ivaRicavoMinimo));
			esito.setIvaDovutaMax(max(0, ivaRicavoStimato));

			// Normal path: the results go into the position's output fields. Otherwise only the
			// marginal checks run and the outputs are cleared.
			if (!posizione.getFlagRichiestaMarginali()) {

				// Salvataggio risultati per stampa

				Vector vettore = esito.getVettoreCluster();
				// Fills probabilita. The position must have a Prob field for every cluster, or the
				// exception skips all remaining outputs.
				trasformaProbComeSpecifica(vettore);
				int pi = probabilita.length;
				for (int i = 0; i < pi; i++) {
					setValueInGericoModel("Prob" + (i + 1), probabilita[i]);
				}
				setValueInGericoModel("RicavoStimato", ricavoStimato);
				setValueInGericoModel("RicavoMinimo", ricavoMinimo);
				setValueInGericoModel("AliquotaMedia",
						trasformaAliquotaMediaComeSpecifica(aliquotaMedia));
				setValueInGericoModel("IvaDovutaStimato", esito
						.getIvaDovutaMax());
				setValueInGericoModel("IvaDovutaMinimo", esito.getIvaDovuta());

				// The expression comes down to declared >= estimated. With all three amounts at 0
				// the last clause applies, and 90000 declared against 100000 estimated is not
				// congruous. Congruo stores 0 for congruous and 1 otherwise.
				flagCongruo = ricavoDichiarato >= ricavoStimato
						&& (ricavoDichiarato != 0 || ricavoMinimo != 0 || ricavoStimato != 0)
						|| ricavoDichiarato == 0 && ricavoMinimo == 0
						&& ricavoStimato == 0;

				setValueInGericoModel("Congruo", flagCongruo ? 0 : 1);

				// The instance figures are read again in currency through getValutaValue, and the
				// estimates come back from the models just written, so they carry those models'
				// rounding.
				double a1 = this.getValutaValue("F00301")
						- this.getValutaValue("F00401");
				double b1 = this.getValutaValue("F00701")
						- this.getValutaValue("F00801");

				if (getCodiceStudio().startsWith("SM81U")) {
					this.ricavoDichiarato = max(0, this
						.getValutaValue("F01401") + this.getValutaValue("F01601")
						- this.getValutaValue("F01602") + b1 - a1 + this.getDoubleValue("D04301"));
				} else {
					this.ricavoDichiarato = max(0, this
						.getValutaValue("F01401") + this.getValutaValue("F01601")
						- this.getValutaValue("F01602") + b1 - a1);
				}
				this.ricavoStimato = this.getValutaValue("RicavoStimato");
				this.ricavoMinimo = this.getValutaValue("RicavoMinimo");
				this.ivaRicavoStimato = this.getValutaValue("IvaDovutaStimato");
				this.ivaRicavoMinimo = this.getValutaValue("IvaDovutaMinimo");

				// Calcolo indicatori economici

				impostaIndicatoriPerStudio();
				impostaPrecisioneIndicatori();
				setPrecisione();
				// A study code with no entry returns null here. The following length access then
				// throws to the logged catch, skipping the indicator outputs and the flag reset.
				String[] codici = ((String[]) this.tabellaIndicatoriEconomici
						.get(getCodiceStudio()));
				this.indici = new Indice[codici.length];

				for (int i = 0, n = codici.length; i < n; i++) {
					// Each indicator class receives this Calcolo through its single-argument
					// constructor.
					Class classe = Class.forName("calcolo." + codici[i]);
					Indice indice = (Indice) classe.getConstructor(
							new Class[] { Class.forName("calcolo.Calcolo") })
							.newInstance(new Object[] { this });
					indici[i] = indice;
				}

				// Must follow the loop, since it reads every element of indici.
				salvaIndicatoriEconomici();

				// Setto i flags per le marginalita', territorialita' e
				// soggettivita' a 0

				setValueInGericoModel("FlagRichiestaMarginalita", "0");
				// All four flags are cleared on this branch; in this class, only runMarginali sets
				// FlagMarginali and the reduction flags to other values.
				setValueInGericoModel("FlagMarginali", "0");
				setValueInGericoModel("FlagRiduzioneTerritoriale", "0");
				setValueInGericoModel("FlagRiduzioneSoggettiva", "0");

			} else {

				// Richiesti ricavi marginali

				runMarginali(ricavoDichiarato, ricavoMinimo, esito, false);

			}

		} catch (Exception e) {
			// Any failure is logged and the constructor completes, leaving NaN in the figures not
			// yet assigned.
			MetodiUtili.logEccezioni(e);
		}
	}

	/*
	 * Il metodo imposta la precisione di un indicatore economico. Se un
	 * indicatore non viene inserito nell'hashtable tabellaPrecisioneIndicatori
	 * la precisione e' impostata di default a 100.
	 */

	private void setPrecisione() {

		// Example: TM04U gets 1000 and every other study 100.
		String tmp = getCodiceStudio();

		if (tabellaPrecisioneIndicatori.containsKey(tmp))
			precisione = ((Integer) tabellaPrecisioneIndicatori.get(tmp))
					.intValue();
		else
			precisione = 100;

	}

	public void runMarginali(double ricavoDichiarato, double ricavoMinimo,
			Esito esito, boolean richiestoQuadroG) {

		try {
			// A new Marginali is created on each call and read afterwards through getMarginali.
			this.marginali = new Marginali(posizione);
			// When the position is in euro and the study is not listed in getStudiEuro, both
			// amounts pass through convertiInEuro before the threshold checks.
			if (this.posizione.getCampo("Euro").getValue().equals("1")) {
				// lo studio e' in euro: verifico se e' gia' calcolato in euro
				if (this.posizione.getStudiEuro().containsKey(
						this.posizione.getChiave().getCodiceStudio()))
					this.marginali.setValutaCalcoloInEuro(true);
				if (!this.marginali.getValutaCalcoloInEuro()) {
					ricavoDichiarato = this.convertiInEuro(ricavoDichiarato);
					ricavoMinimo = this.convertiInEuro(ricavoMinimo);
				}
			}
			// Stays 0 unless the declared revenue is within the threshold.
			double minimoAbbattuto = 0;

			// Controllo sul ricavo dichiarato

			if (ricavoDichiarato <= marginali.getSoglia())
				marginali.setRicDichAmmesso(true);

			// Controllo sul ricavo dichiarato minimo

			if (marginali.isRicDichAmmesso()) {
				// The discounted minimum is rounded, and it makes the position marginal when it is
				// within the same threshold. Example with a threshold of 30000: a declared 25000
				// is admitted, and a discounted minimum of 28000 makes the position marginal.
				minimoAbbattuto = Math.round(marginali
						.getRicavoScontato(ricavoMinimo));
				marginali.setRicMinAbbattuto(minimoAbbattuto);
				if (minimoAbbattuto <= marginali.getSoglia())
					marginali.setMarginale(true);
			}

			// Scrittura dei flags relativi a marginalita/neutro,
			// territorialita/neutro, soggettivita/neutro nel modello

			setValueInGericoModel("FlagMarginali",
					(marginali.isMarginale() ? 1 : 0));
			// RicavoMinimo becomes the discounted amount for marginal positions and the possibly
			// converted minimum otherwise, truncated by the long cast. When the declared revenue
			// is not admitted, it is 0 and both reduction flags are cleared.
			if (marginali.isRicDichAmmesso()) {
				setValueInGericoModel("FlagRiduzioneTerritoriale",
						(marginali.getFlagRiduzioneTerr() ? 1 : 0));
				setValueInGericoModel("FlagRiduzioneSoggettiva",
						(marginali.getFlagRiduzioneSogg() ? 1 : 0));
				if (marginali.isMarginale()) {
					((ValutaNumericModel) posizione.getCampo("RicavoMinimo"))
							.setValue(String.valueOf((long) minimoAbbattuto));
				} else {
					((ValutaNumericModel) posizione.getCampo("RicavoMinimo"))
							.setValue(String.valueOf((long) ricavoMinimo));
				}
			} else {
				setValueInGericoModel("FlagRiduzioneTerritoriale", "0");
				setValueInGericoModel("FlagRiduzioneSoggettiva", "0");
				setValueInGericoModel("RicavoMinimo", "0");
			}

			// Calcolo del ricavo dichiarato

			if (richiestoQuadroG) {
				// Quadro G positions take the declared amount from G00701; the others rebuild it
				// from the F fields as run does.
				this.ricavoDichiarato = getValutaValue("G00701");
			} else {

				double a1 = this.getValutaValue("F00301")
						- this.getValutaValue("F00401");
				double b1 = this.getValutaValue("F00701")
						- this.getValutaValue("F00801");

				if (getCodiceStudio().startsWith("SM81U")) {
					this.ricavoDichiarato = max(0, this
						.getValutaValue("F01401") + this.getValutaValue("F01601")
						- this.getValutaValue("F01602") + b1 - a1 + this.getDoubleValue("D04301"));
				} else {
				this.ricavoDichiarato = max(0, this
						.getValutaValue("F01401") + this.getValutaValue("F01601")
						- this.getValutaValue("F01602") + b1 - a1);
				}
			}
			// The stored minimum is the possibly converted value, not the discounted one, which is
			// kept separately.
			this.ricavoMinAbbattuto = minimoAbbattuto;
			this.ricavoMinimo = ricavoMinimo;

			// Reset dei vettori probabilita, ricavo, congruita e iva

			int pi = esito.getVettoreCluster().size();
			for (int i = 0; i < pi; i++)
				setValueInGericoModel("Prob" + (i + 1), "0000");
			setValueInGericoModel("RicavoStimato", 0d);
			setValueInGericoModel("AliquotaMedia", "0000");
			setValueInGericoModel("IvaDovutaStimato", 0d);
			setValueInGericoModel("IvaDovutaMinimo", 0d);
			setValueInGericoModel("Congruo", "0");

			// Reset degli indicatori economici

			impostaIndicatoriPerStudio();
			// Clears the indicator outputs; for a study with indicators, this also sets
			// studioCoerente to false.
			eliminaIndicatoriEconomici((String[]) this.tabellaIndicatoriEconomici
					.get(getCodiceStudio()));

		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}

	}

	private void runProf() {
		Motore motore = new Motore();
		Esito esito = new Esito();
		motore.setEsito(esito);

		try {
			// The declared compensation is read directly from G00701 rather than rebuilt from
			// several fields.
			esito.setRicavoDichiarato(getDoubleValue("G00701"));
			double aliquota = 0;
			ivaForzata = false;
			// Uses the same forcing rules as run, on quadro G fields: when G00801 is 0 the rate is
			// (G01101 - G01201) / (G00901 + G01001) * 100. Example: (15000 - 5000) / 100000 * 100
			// = 10, which is kept.
			if (new Double(this.getValue("G00801")).doubleValue() == 0) {
				double ivaTemp = (new Double(this.getValue("G01101"))
						.doubleValue() - new Double(this.getValue("G01201"))
						.doubleValue()) / (new Double(this.getValue("G00901"))
						.doubleValue() + new Double(this.getValue("G01001"))
						.doubleValue()) * 100;
				if (ivaTemp > 20 || Double.isNaN(ivaTemp)
						|| Double.isInfinite(ivaTemp)) {
					aliquota = 20;
					ivaForzata = true;
				} else if (ivaTemp == 0) {
					aliquota = 0;
					ivaForzata = false;
				} else if (ivaTemp < 0) {
					aliquota = 20;
					ivaForzata = true;
				} else
					aliquota = Math.round(ivaTemp * 100) / 100d;
			}

			esito.setIVAForzata20(ivaForzata);
			esito.setAliquotaMedia(aliquota);

			// The cluster count is set first. The matrices are then chosen by
			// hasDoppioQuadroContabile, between caricaMatriciProf and caricaMatrici.
			motore.setNumCluster(getDescrizioniGruppiOmogenei().length);
			// carica le matrici in base allo studio
			if (UtilityGerico.hasDoppioQuadroContabile(getCodiceStudio()))
				motore.caricaMatriciProf(getCodiceStudio());
			else
				motore.caricaMatrici(getCodiceStudio());

			Vector matriceInput = getAD();
			motore.setMatriceInput(Motore.vector2matrix(matriceInput));
			matriceInput.insertElementAt("Analisi discriminante", 0);
			CalcoloSet.scriviTrace(matriceInput, IConst.GERICO_DATI
					+ "trace.txt", false);
			Vector matriceRegressione = getRegressione();
			motore.setMatriceVariabiliRegressione(Motore
					.vector2matrix(matriceRegressione));
			matriceRegressione.insertElementAt("Regressione", 0);
			CalcoloSet.scriviTrace(matriceRegressione, IConst.GERICO_DATI
					+ "trace.txt", true);
			motore.calcola();
			calcolaEtaP(motore);
			// Only the SG61 and TK21U adjustments also exist in run, and TK21U here uses the
			// compensation version based on G00701.
			if (getCodiceStudio().startsWith("SG61"))
				scontiSG61(esito);
			if (getCodiceStudio().startsWith("SK05U"))
				scontiSK05U(esito);
			if (getCodiceStudio().startsWith("SK06U"))
				scontiSK06U(esito);
			if (getCodiceStudio().startsWith("SK10U"))
				scontiSK10U(esito);
			if (getCodiceStudio().startsWith("TK20U"))
				scontiTK20U(esito);
			if (getCodiceStudio().startsWith("TK21U"))
				scontiTK21UCompensi(esito);
			double ricavoStimato = this.min(99999999999d, max(0, esito
					.getRicavoAtteso()));
			double ricavoMinimo = max(0, esito.getRicavoMinimo());
			double ricavoDichiarato = round(esito.getRicavoDichiarato());
			aliquotaMedia = esito.getAliquotaMedia();
			double ivaRicavoStimato = 0;
			double ivaRicavoMinimo = 0;

			// Same 10% rule as run, with a message worded for compensation.
			if (ricavoDichiarato != 0
					&& (ricavoStimato - ricavoDichiarato)
							/ ricavoDichiarato >= 0.1)
				setMessaggiRicavi(" (Maggiorazione del 3% - differenza tra compenso puntuale e dichiarato superiore al 10% dei compensi dic.)");

			ivaRicavoMinimo = round((ricavoMinimo - ricavoDichiarato)
					* aliquotaMedia / 100d);
			ivaRicavoStimato = round((ricavoStimato - ricavoDichiarato)
					* aliquotaMedia / 100d);
			esito.setIvaDovuta(max(0, ivaRicavoMinimo));
			esito.setIvaDovutaMax(max(0, ivaRicavoStimato));

			if (!posizione.getFlagRichiestaMarginali()) {

				// Salvataggio risultati per stampa

				Vector vettore = esito.getVettoreCluster();
				trasformaProbComeSpecifica(vettore);
				int pi = probabilita.length;
				for (int i = 0; i < pi; i++) {
					setValueInGericoModel("Prob" + (i + 1), probabilita[i]);
				}
				setValueInGericoModel("RicavoStimato", ricavoStimato);
				setValueInGericoModel("RicavoMinimo", ricavoMinimo);
				setValueInGericoModel("AliquotaMedia",
						trasformaAliquotaMediaComeSpecifica(aliquotaMedia));
				setValueInGericoModel("IvaDovutaStimato", esito
						.getIvaDovutaMax());
				setValueInGericoModel("IvaDovutaMinimo", esito.getIvaDovuta());

				flagCongruo = ricavoDichiarato >= ricavoStimato
						&& (ricavoDichiarato != 0 || ricavoMinimo != 0 || ricavoStimato != 0)
						|| ricavoDichiarato == 0 && ricavoMinimo == 0
						&& ricavoStimato == 0;

				setValueInGericoModel("Congruo", flagCongruo ? 0 : 1);

				// The stored declared amount is G00701 read in currency.
				this.ricavoDichiarato = this.getValutaValue("G00701");
				this.ricavoStimato = this.getValutaValue("RicavoStimato");
				this.ricavoMinimo = this.getValutaValue("RicavoMinimo");
				this.ivaRicavoStimato = this.getValutaValue("IvaDovutaStimato");
				this.ivaRicavoMinimo = this.getValutaValue("IvaDovutaMinimo");

				// Calcolo indicatori economici

				impostaIndicatoriPerStudio();
				impostaPrecisioneIndicatori();
				setPrecisione();
				String[] codici = ((String[]) this.tabellaIndicatoriEconomici
						.get(getCodiceStudio()));
				this.indici = new Indice[codici.length];

				for (int i = 0, n = codici.length; i < n; i++) {
					Class classe = Class.forName("calcolo." + codici[i]);
					Indice indice = (Indice) classe.getConstructor(
							new Class[] { Class.forName("calcolo.Calcolo") })
							.newInstance(new Object[] { this });
					indici[i] = indice;
				}

				salvaIndicatoriEconomici();

				// Setto i flags per le marginalita', territorialita' e
				// soggettivita' a 0

				setValueInGericoModel("FlagRichiestaMarginalita", "0");
				setValueInGericoModel("FlagMarginali", "0");
				setValueInGericoModel("FlagRiduzioneTerritoriale", "0");
				setValueInGericoModel("FlagRiduzioneSoggettiva", "0");

			} else {

				// Richiesti ricavi marginali
				runMarginali(ricavoDichiarato, ricavoMinimo, esito, true);

			}

		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
	}

	/**
	 * Saves, as strings keyed by code, the fields that the aggi scaling changes. These are A0nn01
	 * for n up to calcolaNumeroCampiPersonale, A0nn02 where present, F01001 only for SM80U and
	 * SM85U, and F01101, F01201 and F01301. Example: n = 7 gives A00701 and A00702. A missing
	 * A0nn01 below the count throws out of the constructor.
	 */
	private void salvaCampiAggi() {
		this.valoriCampiSenzaAggi = new Hashtable();
		String codice = null;
		String codice2 = null;
		for (int i = 1; i <= calcolaNumeroCampiPersonale(); i++) {
			if (i < 10)
				codice = ("A00" + i) + "01";
			else
				codice = ("A0" + i) + "01";

			valoriCampiSenzaAggi.put(posizione.getCampo(codice).getCode(),
					posizione.getCampo(codice).getValue());

			// Keeps the first four characters, so A01201 becomes A01202.
			codice2 = codice.substring(0, 4) + "02";

			if (posizione.getCampi().containsKey(codice2))
				valoriCampiSenzaAggi.put(posizione.getCampo(codice2).getCode(),
						posizione.getCampo(codice2).getValue());
		}

		if (posizione.getChiave().getCodiceStudio()
				.equals("SM80U") || 
			posizione.getChiave().getCodiceStudio()
				.equals("SM85U"))
			valoriCampiSenzaAggi.put(posizione.getCampo("F01001").getCode(),
					posizione.getCampo("F01001").getValue());

		valoriCampiSenzaAggi.put(posizione.getCampo("F01101").getCode(),
				posizione.getCampo("F01101").getValue());
		valoriCampiSenzaAggi.put(posizione.getCampo("F01201").getCode(),
				posizione.getCampo("F01201").getValue());
		valoriCampiSenzaAggi.put(posizione.getCampo("F01301").getCode(),
				posizione.getCampo("F01301").getValue());
	}

	/**
	 * Writes six outputs per indicator under fields prefixed by the class name. One non-coherent
	 * indicator is enough to mark the study non-coherent, and nothing in this class sets it back
	 * to true.
	 */
	private void salvaIndicatoriEconomici() throws Exception {

		for (int i = 0; i < indici.length; i++) {

			// Class.toString gives class calcolo.Ricarico, and the text after the first dot is
			// Ricarico.
			String nomeClasse = indici[i].getClass().toString().substring(
					indici[i].getClass().toString().indexOf(".") + 1);

			setValueInGericoModel(nomeClasse + "_Calcolabile", indici[i]
					.calcolabile());
			setValueInGericoModel(nomeClasse + "_Coerente",
					indici[i].coerente());
			setValueInGericoModel(nomeClasse + "_Segno", indici[i].segno());
			setValueInGericoModel(nomeClasse + "_ValoreCalcolato", indici[i]
					.getValoreCalcolato());
			setValueInGericoModel(nomeClasse + "_ValoreMinimo",
					indici[i].getValoreMinimo());
			setValueInGericoModel(nomeClasse + "_ValoreMassimo",
					indici[i].getValoreMassimo());

			if (indici[i].coerente() == Indice.NON_COERENTE)
				studioCoerente = false;

		}

	}

	/**
	 * Sconto in base agli anni trascorsi dall'anno indicato in C01701.
	 */
	protected void scontiSG61(Esito s) throws Exception {
		int sconto = 0;
		int anniTrascorsi = 0;

		// The number of years elapsed is Anno - C01701 - 1, truncated, so a difference of 3 gives
		// 2 years. More than 5 years leaves the Esito unchanged. A negative value matches no case,
		// so sconto stays 0 and the amounts are only rounded.
		anniTrascorsi = (int) (getDoubleValue("Anno") - getDoubleValue("C01701") - 1);
		if (anniTrascorsi > 5) {
			return;
		}

		// Percentages by elapsed years: 15, 15, 12, 9, 6 and 4 for 0 to 5.
		switch (anniTrascorsi) {
		case 0:
			sconto = 15;
			break;
		case 1:
			sconto = 15;
			break;
		case 2:
			sconto = 12;
			break;
		case 3:
			sconto = 9;
			break;
		case 4:
			sconto = 6;
			break;
		case 5:
			sconto = 4;
			break;
		}
		// Example with anniTrascorsi 2: 100000 - 100000 * 12 / 100 = 88000.
		s.setRicavoAtteso(round(s.getRicavoAtteso()
				- (s.getRicavoAtteso() * sconto) / 100.0));
		s.setRicavoMinimo(round(s.getRicavoMinimo()
				- (s.getRicavoMinimo() * sconto) / 100.0));
	}

	protected void scontiSG95U(Esito s) throws Exception {
		// Adds F01401 times D00201 percent to both amounts. Example: F01401 200000 and D00201 5
		// add 10000.
		s.setRicavoAtteso(Math.round(s.getRicavoAtteso() + getDoubleValue("F01401")
				* (getDoubleValue("D00201") / 100.0)));

		s.setRicavoMinimo(Math.round(s.getRicavoMinimo() + getDoubleValue("F01401")
				* (getDoubleValue("D00201") / 100.0)));
	}

	protected void scontiSK05U(Esito s) throws Exception {
		// Reduces both amounts by 12% scaled by the D02101 share. D02101 50 gives a factor of 1 -
		// 0.12 * 0.5 = 0.94, so 100000 becomes 94000.
		s.setRicavoAtteso(Math.round(s.getRicavoAtteso() 
				* (1 - 0.12d * (getDoubleValue("D02101") / 100d))));
		s.setRicavoMinimo(Math.round(s.getRicavoMinimo()
				* (1 - 0.12d * (getDoubleValue("D02101") / 100d))));

	}

	protected void scontiSK06U(Esito s) throws Exception {
		// Same reduction as scontiSK05U, driven by D01601.
		s.setRicavoAtteso(Math.round(s.getRicavoAtteso()
				* (1 - 0.12d * (getDoubleValue("D01601") / 100d))));

		s.setRicavoMinimo(Math.round(s.getRicavoMinimo()
				* (1 - 0.12d * (getDoubleValue("D01601") / 100d))));

	}

	protected void scontiTK20U(Esito s) throws Exception {

		// Adds G00701 times D03501 percent; for example, G00701 80000 and D03501 10 add 8000.
		s.setRicavoAtteso(Math.round(s.getRicavoAtteso() + getDoubleValue("G00701")
				* (getDoubleValue("D03501") / 100.0)));
		s.setRicavoMinimo(Math.round(s.getRicavoMinimo() + getDoubleValue("G00701")
				* (getDoubleValue("D03501") / 100.0)));

	}

	protected void scontiTK21UCompensi(Esito s) throws Exception {

		// Compensation version: the base is G00701, and it is called from runProf.
		s.setRicavoAtteso(Math.round(s.getRicavoAtteso() + getDoubleValue("G00701")
				* (getDoubleValue("D02101") / 100.0)));
		s.setRicavoMinimo(Math.round(s.getRicavoMinimo() + getDoubleValue("G00701")
				* (getDoubleValue("D02101") / 100.0)));
	}

	protected void scontiTK21URicavi(Esito s) throws Exception {
		// Revenue version: the base is F01401, it is called from run, and the product is taken
		// before dividing by 100.
		s.setRicavoAtteso(round(s.getRicavoAtteso()
				+ getDoubleValue("F01401") * getDoubleValue("D02101") / 100.0));
		s.setRicavoMinimo(round(s.getRicavoMinimo()
				+ getDoubleValue("F01401") * getDoubleValue("D02101") / 100.0));
	}

	protected void scontiSK10U(Esito s) throws Exception {
		// Adds G00701 times D05501 percent to both amounts.
		s.setRicavoAtteso(Math.round(s.getRicavoAtteso() + getDoubleValue("G00701")
				* (getDoubleValue("D05501") / 100.0)));
		s.setRicavoMinimo(Math.round(s.getRicavoMinimo() + getDoubleValue("G00701")
				* (getDoubleValue("D05501") / 100.0)));
	}

	protected void scontiTM04U(Esito s) throws Exception {
		// Subtracts D05201 and getAbbSconto from both amounts; getAbbSconto is evaluated
		// separately for each.
		s.setRicavoAtteso(round(s.getRicavoAtteso() - getDoubleValue("D05201")
				- getAbbSconto()));
		s.setRicavoMinimo(round(s.getRicavoMinimo() - getDoubleValue("D05201")
				- getAbbSconto()));
	}

	/**
	 * The discount is X00301, or the mean of X00401 and X00501 when X00301 is 0. It is capped by
	 * the D04301 + D04201 + D05201 total, scaled by a fixed factor and divided by a ratio floored
	 * at 24, then multiplied by two fixed factors. Example: X00301 100 and F00101 and F00501 at 0
	 * give a ratio of 24; a D total of 3274.2144 then gives a cap of 2400 / 24 = 100. The result
	 * is 100 * 1.364256 * 0.0412, about 5.62.
	 */
	protected double getAbbSconto() throws Exception {
		double sconto = 0;
		double quadro = 0;

		if (getDoubleValue("X00301") != 0)
			sconto = getDoubleValue("X00301");
		else
			sconto = (getDoubleValue("X00401") + getDoubleValue("X00501")) / 2;

		quadro = (getDoubleValue("F00101") + getDoubleValue("F00501")) / 2;

		// A zero mean of F00101 and F00501 uses 24 directly. Otherwise the ratio is (F00101 -
		// F00501 + F00901 - D05401) divided by that mean.
		if (quadro == 0)
			quadro = 24;
		else
			quadro = (getDoubleValue("F00101") - getDoubleValue("F00501")
					+ getDoubleValue("F00901") - getDoubleValue("D05401"))
					/ quadro;

		quadro = max(24, quadro);

		quadro = ((getDoubleValue("D04301") + getDoubleValue("D04201") + getDoubleValue("D05201")) / 1.364256)
				/ quadro;

		if (sconto > quadro)
			sconto = quadro;

		sconto = (sconto * 1.364256) * 0.0412d;
		return sconto;
	}

	/**
	 * Multiplies each saved value by percentuale and writes the rounded result with setValue.
	 * Example: 15000 with percentuale 0.7142857 becomes 10714. A non-numeric saved value throws
	 * out of the loop, since the parse is outside the try.
	 */
	private void scorporaValoriQuadroAF(double percentuale) {
		Enumeration keys = valoriCampiSenzaAggi.keys();
		String key = null;
		double value = 0;
		while (keys.hasMoreElements()) {
			key = (String) keys.nextElement();
			value = new Double((String) valoriCampiSenzaAggi.get(key))
					.doubleValue();
			try {
				this.posizione.getCampo(key).setValue(
						String.valueOf(Math.round(value * percentuale)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void setMessaggioAggi(String messaggio) {
		this.fieldMessaggioAggi = messaggio;
	}

	public void setMessaggiRicavi(String messaggio) {
		this.fieldMessaggioRicavi = messaggio;
	}

	protected void setValueInGericoModel(String code, double value)
			throws Exception {
		GericoModel model = posizione.getCampo(code);
		if (model == null) {
			throw new Exception("Non esiste un componente GericoModel con codice " + code);
		} else {
			// Currency models receive the value rounded through setValueInValutaCorrente, while
			// other models get it truncated by the long cast, so 12.7 becomes 13 or 12
			// respectively.
			if (model instanceof ValutaNumericModel) {
				((ValutaNumericModel) model).setValueInValutaCorrente(String.valueOf(Math
						.round(value)));
			} else {
				model.setValue(String.valueOf((long) value));
			}
		}

	}

	protected void setValueInGericoModel(String code, long value)
			throws Exception {
		GericoModel model = posizione.getCampo(code);
		if (model == null) {
			throw new Exception("Non esiste un componente GericoModel con codice " + code);
		} else {
			// Same dispatch as the double overload, with no rounding step.
			if (model instanceof ValutaNumericModel) {
				((ValutaNumericModel) model).setValueInValutaCorrente(String.valueOf(value));
			} else {
				model.setValue(String.valueOf(value));
			}
		}

	}

	protected void setValueInGericoModel(String code, String value)
			throws Exception {
		GericoModel model = posizione.getCampo(code);
		if (model == null) {
			throw new Exception("Non esiste un componente GericoModel con codice " + code);
		} else {
			// Sets the raw string on any model type, bypassing setValueInValutaCorrente even for
			// currency models.
			model.setValue(value);
		}

	}

	public boolean studioCoerente() {
		// False after any non-coherent indicator, or after runMarginali has cleared the indicators
		// of a study that has them.
		return this.studioCoerente;
	}

	/**
	 * Formats the rate for the AliquotaMedia field. The characters left by togliVirgoleOPunti get
	 * a leading 0 when the integer part has one digit, and are then padded on the right with 0 to
	 * at least four characters.
	 */
	private String trasformaAliquotaMediaComeSpecifica(double aliquota) {
		String aliquotaString = String.valueOf(aliquota);
		int posPunto = aliquotaString.indexOf(".");
		aliquotaString = MetodiUtili.togliVirgoleOPunti(aliquotaString);
		if (posPunto == 1)
			aliquotaString = "0" + aliquotaString;
		while (aliquotaString.length() < 4)
			aliquotaString += "0";
		return aliquotaString;
	}

	/**
	 * Converts the Esito's percentages to decimal strings and corrects their total to 1. It then
	 * stores each one as exactly four characters, padding with 0 or cutting the tail.
	 */
	private void trasformaProbComeSpecifica(Vector parametro) {
		Vector probabilitaDec = trasformaProbInDecimale(parametro);
		verificaSommaProbabilita(probabilitaDec);
		probabilita = new String[probabilitaDec.size()];
		for (int i = 0, size = probabilitaDec.size(); i < size; i++) {
			String parte = (String) probabilitaDec.elementAt(i);
			parte = MetodiUtili.togliVirgoleOPunti(parte);
			if (parte.length() <= 4) {
				while (parte.length() < 4)
					parte += "0";
			} else {
				parte = parte.substring(0, 4);
			}
			probabilita[i] = parte;
		}
	}

	/**
	 * Each element is a String array whose index 1 holds a percentage. 0.0 becomes 0 and 100.0
	 * becomes 1; any other value is shifted two decimal places by prefixing 0.0 or 0. to its
	 * characters, depending on the length of the integer part.
	 */
	private Vector trasformaProbInDecimale(Vector parametro) {
		Vector probabilitaDecimali = new Vector();
		for (int i = 0, size = parametro.size(); i < size; i++) {
			String probInPerc = ((String[]) parametro.elementAt(i))[1];
			String probInDec;
			if (probInPerc.equals("0.0"))
				probInDec = "0";
			else if (probInPerc.equals("100.0"))
				probInDec = "1";
			else {
				int posPunto = probInPerc.indexOf(".");
				probInDec = MetodiUtili.togliVirgoleOPunti(probInPerc);
				if (posPunto == 1)
					probInDec = "0.0" + probInDec;
				else
					probInDec = "0." + probInDec;
			}
			probabilitaDecimali.addElement(probInDec);
		}
		return probabilitaDecimali;
	}

	/**
	 * Riesegue il calcolo dello studio.
	 */
	private void verificaErroriStudio() {
		run();
	}

	/**
	 * Brings the total of the decimal probabilities to 1. A shortfall, rounded to three decimals,
	 * is added to the smallest non-zero value (the first one on ties), and an excess is taken from
	 * the largest. Example: 0.25, 0.25 and 0.25 sum to 0.75, so the first becomes 0.5.
	 */
	private void verificaSommaProbabilita(Vector parametro) {
		int min = -1;
		int max = -1;
		double probMin = Double.MAX_VALUE;
		double probMax = Double.MIN_VALUE;
		double somma = 0.d;
		for (int i = 0, size = parametro.size(); i < size; i++) {
			double prob = new Double((String) parametro.elementAt(i))
					.doubleValue();
			somma += prob;
			if (prob < probMin && prob != 0.d) {
				probMin = prob;
				min = i;
			}
			if (prob > probMax) {
				probMax = prob;
				max = i;
			}
		}
		// The sum is compared exactly with 1, so any difference, however small, triggers a
		// correction.
		if (somma < 1.000d) {
			String parteMin = ((String) parametro.elementAt(min));
			double minPercProbabilita = new Double(parteMin).doubleValue();
			double differenzaDel = new Double(1.000d - somma).doubleValue();
			differenzaDel = Math.rint(differenzaDel * 1000d) / 1000d;
			String nuova = new Double(minPercProbabilita + differenzaDel)
					.toString();
			// Cutting to five characters keeps a value such as 0.334 whole while trimming longer
			// floating-point tails.
			nuova = (nuova.length() > 4) ? nuova.substring(0, 5) : nuova;
			parametro.setElementAt(nuova, min);
		} else if (somma > 1.000d) {
			String parteMax = ((String) parametro.elementAt(max));
			double maxPercProbabilita = new Double(parteMax).doubleValue();
			double differenzaAgg = new Double(somma - 1.000d).doubleValue();
			differenzaAgg = Math.rint(differenzaAgg * 1000d) / 1000d;
			String nuova = new Double(maxPercProbabilita - differenzaAgg)
					.toString();
			nuova = (nuova.length() > 4) ? nuova.substring(0, 5) : nuova;
			parametro.setElementAt(nuova, max);
		}
	}
}
