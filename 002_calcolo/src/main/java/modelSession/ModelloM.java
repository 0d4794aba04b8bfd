package modelSession;

import zaldaNo.AlfaNumericModel;
import zaldaNo.AlfaNumericModelMultiLine;
import zaldaNo.CodCAFModel;
import zaldaNo.CodFiscModel;
import zaldaNo.ComboBoxModel;
import zaldaNo.ControlloFormaleException;
import zaldaNo.DefaultNumericModel;
import zaldaNo.GericoModel;
import zaldaNo.ListModel;
import zaldaNo.NonCoerenzaException;
import zaldaNo.RangeNumericModel;
import zaldaNo.StringConstantModel;
import zaldaNo.ToggleButtonModel;
import zaldaNo.ValutaNumericModel;

import common.IConst;
import common.MetodiUtili;

import controlli.GericoControllo;
import controlli.GericoWarning;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import modelEntity.ModelloAnnotazioneSet;
import modelEntity.MultiposizioneSet;

public final class ModelloM implements QuadroMultiploModel {
	private final int CODA_RECORD = 12;
	private final String RETURN = "\n";
	private final int LUNGHEZZA_TESTA = 100;
	private final int MODEL_CODE = 0;
	private final int MODEL_ERRORDESCRIPTION = 1;
	private final int MODEL_LENGTH = 2;
	public static final String CODE_FISCALE = "CodiceFiscale";
	public static final String CODE_MULTIPUNTO = "Multipunto";
	public static final String CODE_MULTIATTIVITA = "Multiattivita";
	public static final String CODE_PROGRESSIVO = "Progressivo";
	public static final String CODE_IMPRESA = "Impresa";
	public static final String VALUE_MULTIATTIVITA = "Multi Attivita'";
	public static final String VALUE_MULTIPUNTO = "Multi Punto";
	public static final String VALUE_MULTIPUNTO_MULTIATTIVITA = "Multi Punto / Multi Attivita'";
	public static final String CALCOLABILITA = "FlagCalcolabilita";
	private Vector vecMsgSalvataggio = null; //Messaggi di errore del controllo di salvataggio. Se vuoto, l'utente puo' proseguire
	private java.lang.String nomeFile;
	private Vector controlliDocumento; //Vettore dei controlli - compresi quelli su QM -
	private StringBuffer messaggioErrore;
	private int numeroMaxQuadri;
	private String codiceNumeroQM; //Codice del campo per definire il numero di QM
	private Vector warning; //Vettore dei warning
	private Vector specificheControlliQM; /*Vettore delle specifiche in formato
                                         stringa, dei controlli su QM
                                         */
	private Vector campiErrati; //Vettore dei campi errati
	private Vector vecTesta;
	private Vector controlliQM; /*Vettore di vettori. Ogni vettore contiene
                                    controlli tutti uguali: sono controlli uguali
                                    su QM, e quindi eseguiti sui quadri multipli */
	private Vector chiaviCampiPosizionali;
	private ChiaveAnnotazione chiave;
	private Vector chiaviCampiNonPosizionali;
	private Vector vecMsgErrori; //Messaggi di errore dei controlli
	private StringBuffer messaggioErroreQM = null;
	private Hashtable campi;
	private Vector quadroMultiplo;

	private Vector vecMsgWarning; //Messaggi dei warning

	public ModelloM(ChiaveAnnotazione chiave) {
		this.chiave = chiave;
		initialize();
		this.valorizzaBean(this.chiave);
		
	}
	/**
	 * 
	 * Aggiungo alle specifiche dei controlli su QM, in posizione zero -gli unici
	 * da eseguire - le specifiche degli stessi controlli sulle righe 2,3 ecc..
	 *  
	 */
	private void aggiornaSpecificheControlliQM() {
		String specifica = null;
		Vector elencoSpecifiche = null;
		// Row 1's QM specifications sit at index 0. This loop appends one list per extra row, so
		// index k ends up holding the specifications for row k+1. With a maximum of 3 rows,
		// indexes 1 and 2 are added for rows 2 and 3.
		Vector specificaSalvata = (Vector) this.specificheControlliQM.firstElement();
		for (int i = 2; i < (this.getNumeroMaxQuadri() + 1); i++) {
			elencoSpecifiche = new Vector();
			for (int j = 0; j < specificaSalvata.size(); j++) {
				StringBuffer sb = new StringBuffer();
				// Each specification has the form "TYPE*args%tail". Only the part before '%' is
				// rewritten for the row. The tail is copied back token by token, and each token is
				// re-terminated with '&'.
				StringTokenizer st1 = new StringTokenizer((String) specificaSalvata.elementAt(j), "%");
				String specCopia = st1.nextToken();
				StringTokenizer st2 = new StringTokenizer(specCopia, "*");
				specifica = st2.nextToken();
				sb.append(specifica);
				// Types not listed here keep only their type name; their arguments are not carried
				// into the row's copy.
				if (specifica.equalsIgnoreCase("C2")) {
					sb.append(creaSpecificaC2(specCopia, i));
				} else if (specifica.equalsIgnoreCase("CVCS")) {
					sb.append(creaSpecificaCVCS(st2, i));
				} else if (specifica.equalsIgnoreCase("CCS")) {
					sb.append(creaSpecificaCCS(st2, i));
				} else if (specifica.equalsIgnoreCase("CT")) {
					sb.append(creaSpecificaCT(specCopia, i));
				} else if (specifica.equalsIgnoreCase("CE")) {
					sb.append(creaSpecificaCE(st2, i));
				} else if (specifica.equalsIgnoreCase("CR")) {
					sb.append(creaSpecificaCR(st2, i));
				} else if (specifica.equalsIgnoreCase("CPSE")) {
					sb.append(creaSpecificaCPSE(st2, i));
				} else if (specifica.equalsIgnoreCase("CPSE2")) {
					sb.append(creaSpecificaCPSE2(st2, i));
				}
				sb.append("%");
				// The tail after '%' must hold at least one token, otherwise nextToken throws and
				// construction of the row's specifications stops.
				StringTokenizer st3 = new StringTokenizer(st1.nextToken(), "&");
				sb.append(st3.nextToken()).append("&");
				while (st3.hasMoreTokens())
					sb.append(st3.nextToken()).append("&");

				elencoSpecifiche.addElement(sb.toString());
			}
			this.specificheControlliQM.addElement(elencoSpecifiche);
		}

	}

	private Vector aggiornaSpecificheControlliQN(Vector elencoControlli) {
		String[] specificaCopiata = null;
		String nomeQuadro = null;
		String quadroCopiato = null;
		StringBuffer shift = null;
		Vector elencoControlliQN = new Vector();
		int numeroQN = 0;
		int correzione = 0;

		for (int i = 0; i < elencoControlli.size(); i++) {
			// In the shown code numeroQN stays 0, so only this else branch runs and only entries
			// positioned M or NQ are kept.
			if (numeroQN > 0) {
				if (((String[]) elencoControlli.elementAt(i))[2].equalsIgnoreCase("M") || ((String[]) elencoControlli.elementAt(i))[2].equalsIgnoreCase("NQ")) {
					elencoControlliQN.addElement((String[]) elencoControlli.elementAt(i));
				} else {
					nomeQuadro = ((String[]) elencoControlli.elementAt(i))[1];
					for (int j = 1; j <= numeroQN; j++) {
						// From the first entry that is not M or NQ onward, every remaining entry
						// is copied once per row j. Each copy is renamed "quadro (j)".
						for (correzione = i; correzione < elencoControlli.size(); correzione++) {
							shift = new StringBuffer();
							specificaCopiata = new String[3];
							StringTokenizer st1 = new StringTokenizer(((String[]) elencoControlli.elementAt(correzione))[0], "%");
							quadroCopiato = st1.nextToken();
							StringTokenizer st2 = new StringTokenizer(quadroCopiato, "*");
							String specifica = st2.nextToken();
							shift.append(specifica);
							if (specifica.equalsIgnoreCase("CE") || specifica.equalsIgnoreCase("WPC") || specifica.equalsIgnoreCase("WE")
									|| specifica.equalsIgnoreCase("CEPI"))
								shift.append(creaSpecificaCE(st2, j));
							if (specifica.equalsIgnoreCase("WT"))
								shift.append(creaSpecificaCT(quadroCopiato, j));
							if (specifica.equalsIgnoreCase("CI"))
								shift.append("*").append(numeroQN);

							if (specifica.equalsIgnoreCase("CPU"))
								shift.append("*").append(numeroQN);
							if (specifica.equalsIgnoreCase("CPI"))
								shift.append(creaSpecificaCPI(quadroCopiato, j));
							if (specifica.equalsIgnoreCase("WRP"))
								shift.append(creaSpecificaCRP(quadroCopiato, j));
							if (specifica.equalsIgnoreCase("C2") || specifica.equalsIgnoreCase("W2"))
								shift.append(creaSpecificaC2(quadroCopiato, j));
							shift.append("%").append(st1.nextToken());
							specificaCopiata[0] = shift.toString();
							specificaCopiata[1] = new StringBuffer().append(nomeQuadro).append(" (").append(String.valueOf(j)).append(")").toString();
							specificaCopiata[2] = ((String[]) elencoControlli.elementAt(correzione))[2];
							elencoControlliQN.addElement(specificaCopiata);
						}
					}
					// After the inner loop, correzione equals the list size, so this assignment
					// ends the outer loop. All later entries have already been replicated.
					i = correzione - 1;
				}
			} else {
				if (((String[]) elencoControlli.elementAt(i))[2].equalsIgnoreCase("M") || ((String[]) elencoControlli.elementAt(i))[2].equalsIgnoreCase("NQ")) {
					elencoControlliQN.addElement((String[]) elencoControlli.elementAt(i));
				}
			}
		}
		return elencoControlliQN;
	}
	/**
	 * Controlla che il codice alfanumerico corrisponda a uno tra quelli presenti nei quadri multipli.
	 * Restituisce un vettore di booleani: il primo valore indica se il codice
	 * appartiene a un quadro multiplo presente, il secondo se il codice esiste nel modello M.
	 */
	private boolean[] controllaValiditaCodice(String codice) {
		boolean[] esito = new boolean[2];
		Vector quadroCopiato = null;

		for (int i = 0; i < this.numeroMaxQuadri; i++) {
			// All rows up to the maximum are scanned, not just the declared ones. This lets a code
			// on an undeclared row still count as existing.
			quadroCopiato = this.getQuadroMultiplo(i, 2);
			for (int j = 0; j < quadroCopiato.size(); j++) {
				if (quadroCopiato.elementAt(j).equals(codice)) {
					// esito[0] is true only when the matching row index is below the declared row
					// count. esito[1] is true whenever the code belongs to any row.
					if (i < this.getNumeroQuadriMultipli()) {
						esito[0] = true;
						esito[1] = true;
						return esito;
					} else {
						esito[0] = false;
						esito[1] = true;
						return esito;
					}
				}
			}

		}
		esito[0] = false;
		esito[1] = false; /*nel secondo elemento del vettore restituisco se il
                        codice del modello M sia valido o no.
                        */
		return esito;
	}
	/**
	 * Crea i modelli dei campi nella hashtable dei campi e li aggiunge anche ai
	 * vettori di chiavi.
	 */
	private void costruisciCampo(String[] arrayCampi) {
		try {
			GericoModel model = null;
			String code = arrayCampi[0];
			// The second column is "param*param*...#flag". The only accepted flag is "O", meaning
			// write-only; any other flag is logged and ignored.
			String blocco2 = arrayCampi[1];
			Vector parametri = new Vector();

			//costruisco il record
			StringTokenizer st = new StringTokenizer(blocco2, "#");

			String blocco2a = st.nextToken();
			String blocco2b = null;
			if (st.hasMoreTokens())
				blocco2b = st.nextToken();

			st = new StringTokenizer(blocco2a, "*");
			while (st.hasMoreTokens()) {
				parametri.addElement(st.nextToken());

			}
			// An unknown type code leaves model null. The following dereference then throws, and
			// the catch prints the row as wrong.
			model = creaBeanModel(code, parametri);
			if (blocco2b != null) {
				if (blocco2b.equalsIgnoreCase("O")) {
					model.setOnlyWrite(true);
				} else
					MetodiUtili.logEccezioni(new Exception("Errore in tabella: blocco 2 della riga " + blocco2));
			}
			//inserisco nella hashtable l'oggetto
				this.campi.put(model.getCode(), model);

			// Two-column rows are header fields. Their order in vecTesta is the order of the
			// positional record.
			if (arrayCampi.length == 2) //i campi della testa vanno nel vettore della testa
				{
				this.vecTesta.addElement(model.getCode());

				return;
			}
			// The third column classifies the field: Q, R and X are positional; Y, Z and NQ are
			// non-positional. NQ also sets the row-count field and the maximum number of rows.
			if (arrayCampi.length == 3) {
				if (arrayCampi[2].equalsIgnoreCase("Q") || arrayCampi[2].equalsIgnoreCase("R") || arrayCampi[2].equalsIgnoreCase("X")) {
					this.chiaviCampiPosizionali.addElement(model.getCode());
				}
				if (arrayCampi[2].equalsIgnoreCase("Y") || arrayCampi[2].equalsIgnoreCase("Z")) {

					this.chiaviCampiNonPosizionali.addElement(model.getCode());
				}

				if (arrayCampi[2].equalsIgnoreCase("NQ")) {
					//numero quadri multipli
					this.codiceNumeroQM = model.getCode();
					this.chiaviCampiNonPosizionali.addElement(this.codiceNumeroQM);

					// The maximum number of rows is the last '*' token of the NQ row's
					// specification.
					this.numeroMaxQuadri = Integer.parseInt(estraiNumMaxQuadri(blocco2));
				}
			}
		} catch (Exception e) {
			System.out.print("Riga errata: ");
			for (int i = 0; i < arrayCampi.length; i++)
				System.out.print(arrayCampi[i] + "*");
			System.out.println(" ");
			MetodiUtili.logEccezioni(e);
		}
	} /**
     * Crea i modelli corrispondenti nel vettore dei controlli
	 */
	private void costruisciControlli(Vector controlli) {
		for (int i = 0; i < controlli.size(); i++) {
			try {
				GericoControllo controllo = null;
				GericoWarning warning = null;
				String specifica = ((String[]) controlli.elementAt(i))[0];
				String nomeQuadro = ((String[]) controlli.elementAt(i))[1];
				String posizione = ((String[]) controlli.elementAt(i))[2];

				// Specifications starting with 'W' become warnings. Everything else becomes a
				// control.
				if (specifica.charAt(0) == 'W') {
					try {
						warning = GericoWarning.getIstanza((String[]) controlli.elementAt(i), this.campi);
						if (warning != null) {
							this.warning.addElement(warning);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					if (warning == null)
						throw new Exception();

				} else {
					try {
						controllo = GericoControllo.getIstanza((String[]) controlli.elementAt(i), this.campi);
					} catch (NonCoerenzaException e) {
						e.printStackTrace();
					}

					if (controllo == null)
						throw new Exception();
					// The first M-positioned control creates group 0 of controlliQM. It also puts
					// the quadro name String into controlliDocumento as a marker; the execution methods
					// recognise that marker with instanceof String and run the QM groups at that
					// point.
					if (posizione.equalsIgnoreCase("M") && this.controlliQM.isEmpty()) {
						Vector control = new Vector();
						this.controlliQM.addElement(control);
						// The suffix " 1" names row 1. costruisciControlloQM later strips the last
						// two characters to get the base name back.
						controllo.setNomeQuadro((nomeQuadro + " " + 1));
						((Vector) this.controlliQM.firstElement()).addElement(controllo);
						this.controlliDocumento.addElement(nomeQuadro);
						this.specificheControlliQM.addElement(new Vector());
						((Vector) this.specificheControlliQM.firstElement()).addElement(specifica);
					} else if (posizione.equalsIgnoreCase("M")) {
						controllo.setNomeQuadro(nomeQuadro + " " + 1);
						((Vector) this.controlliQM.firstElement()).addElement(controllo);
						((Vector) this.specificheControlliQM.firstElement()).addElement(specifica);
					} else {
						try {
							this.controlliDocumento.addElement(controllo);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			} catch (Exception e) {
				System.out.print("Riga errata: ");
				// A single bad row is logged and skipped; the remaining controls are still built.
				for (int j = 0; j < ((String[]) controlli.elementAt(i)).length; j++)
					System.out.print(((String[]) controlli.elementAt(i))[j] + " ");
				System.out.println(" ");
				MetodiUtili.logEccezioni(e);
			}
		}

		} //END OF costruisciControlli

	/**
	 * Costruisce i controlli su QM per la riga indicata, a partire dalle
	 * specifiche gia' preparate per quella riga, e li aggiunge ai controlli su QM.
	 */
public void costruisciControlloQM(int quadro) {
		try {
			GericoControllo controlloQM = null;
			Vector elencoControlli = new Vector();
			Vector gruppo = new Vector();
			if (!this.controlliQM.isEmpty()) {
				String nomeQuadro = ((GericoControllo) ((Vector) this.controlliQM.firstElement()).firstElement()).getNomeQuadro();
				// This drops the trailing " 1" set at construction. For example, "Quadro A 1"
				// becomes "Quadro A". It assumes a single-digit suffix.
				nomeQuadro = nomeQuadro.substring(0, nomeQuadro.length() - 2);
				String[] record = null;
				// The row's specifications must already exist, so aggiornaSpecificheControlliQM
				// has to run before this method.
				elencoControlli = (Vector) this.specificheControlliQM.elementAt(quadro);
				for (int j = 0; j < elencoControlli.size(); j++) {
					record = new String[2];
					record[0] = (String) elencoControlli.elementAt(j);
					record[1] = nomeQuadro + " " + (quadro + 1);
					controlloQM = null;
					try {
						controlloQM = GericoControllo.getIstanza(record, this.campi);
					} catch (Exception e) {
						e.printStackTrace();
					}

					// If one control fails to build, the whole group for this row is discarded,
					// because the group is added only after the loop.
					if (controlloQM == null)
						throw new Exception();
					else {
						gruppo.addElement(controlloQM);
					}
				}
				this.controlliQM.addElement(gruppo);
				}
		} catch (Exception e) {
			System.out.println("GericoControllo su QM non e' stato istanziato ");
			MetodiUtili.logEccezioni(e);
		}
	}

	private GericoModel creaAlfaNumericModel(Vector parametri) {
		String code = (String) parametri.elementAt(MODEL_CODE);
		String error = (String) parametri.elementAt(MODEL_ERRORDESCRIPTION);
		int length = Integer.parseInt((String) parametri.elementAt(MODEL_LENGTH));
		GericoModel model = new AlfaNumericModel(code, error, length);
		return model;
	}

	private GericoModel creaAlfaNumericModelMultiLine(Vector parametri) {
		String code = (String) parametri.elementAt(MODEL_CODE);
		String error = (String) parametri.elementAt(MODEL_ERRORDESCRIPTION);
		int length = Integer.parseInt((String) parametri.elementAt(MODEL_LENGTH));
		GericoModel model = new AlfaNumericModelMultiLine(code, error, length);
		return model;
	}

	/**
	 * The first column of a field row selects the model type, case-insensitively. An unmatched
	 * code returns null.
	 */
	private GericoModel creaBeanModel(String nomeCampo, Vector parametri) {
		GericoModel model = null;
		if (nomeCampo.equalsIgnoreCase("DNM"))
			model = creaNumericModel(parametri);
		else if (nomeCampo.equalsIgnoreCase("AMML"))
			model = creaAlfaNumericModelMultiLine(parametri);
		else if (nomeCampo.equalsIgnoreCase("RNM"))
			model = creaRangeModel(parametri);
		else if (nomeCampo.equalsIgnoreCase("VNM"))
			model = creaValutaModel(parametri);
		else if (nomeCampo.equalsIgnoreCase("AM"))
			model = creaAlfaNumericModel(parametri);
		else if (nomeCampo.equalsIgnoreCase("CBM"))
			model = creaComboModel(parametri);
		else if (nomeCampo.equalsIgnoreCase("TBM"))
			model = creaToggleModel(parametri);
		else if (nomeCampo.equalsIgnoreCase("SCM"))
			model = creaStringaKModel(parametri);
		else if (nomeCampo.equalsIgnoreCase("CFM"))
			model = creaCodiceFiscaleModel(parametri);
					else if (nomeCampo.equalsIgnoreCase("CAFM")) 
			model = creaCodiceCAFModel(parametri);
							
		return model;

	}

	/**
	 * Sposta di <b>quadro</b> la parte numerica del codice del campo.
	 */
	private String creaCodCampoMsg(String codice, int quadro) {
		// Adds quadro to the numeric part after the first character. For example, "A12" with
		// quadro 3 gives "A15". The code must be one letter followed by digits, otherwise parseInt
		// throws.
		int numero = Integer.parseInt(codice.substring(1, codice.length())) + quadro;
		return new StringBuffer().append(codice.substring(0, 1)).append(numero).toString();
	}

	/**
	 * Crea il modello del codice CAF
	 */
	private GericoModel creaCodiceCAFModel(Vector parametri) {
		GericoModel model = null;
		String code = (String) parametri.elementAt(MODEL_CODE);
		String error = (String) parametri.elementAt(MODEL_ERRORDESCRIPTION);
		String cb = (String) parametri.elementAt(2);
		// Only "0" and "1" are accepted as the boolean flag. Any other value returns null.
		if (cb.equals("0"))
			model = new CodCAFModel(code, error, false);
		else if (cb.equals("1"))
			model = new CodCAFModel(code, error, true);
		return model;
	}
	/**
	 * Crea il modello del codice fiscale
	 */
	private GericoModel creaCodiceFiscaleModel(Vector parametri) {
		GericoModel model = null;
		String code = (String) parametri.elementAt(MODEL_CODE);
		String error = (String) parametri.elementAt(MODEL_ERRORDESCRIPTION);
		String cb = (String) parametri.elementAt(2);
		if (cb.equals("0"))
			model = new CodFiscModel(code, error, false);
		else if (cb.equals("1"))
			model = new CodFiscModel(code, error, true);
		return model;
	}

	private GericoModel creaComboModel(Vector parametri) {
		String code = (String) parametri.elementAt(MODEL_CODE);
		String error = (String) parametri.elementAt(MODEL_ERRORDESCRIPTION);
		int length = Integer.parseInt((String) parametri.elementAt(MODEL_LENGTH));
		Vector vecValue = new Vector();
		// Parameters from index 3 onward are the combo's values, in order.
		for (int i = 3; i < parametri.size(); i++) {
			vecValue.addElement(parametri.elementAt(i));
		}
		GericoModel model = new ComboBoxModel(code, error, length, vecValue);
		return model;

	}

	/**
	 * crea i modelli dei quadri multipli fino al numero di quadri indicato
	 */
	private void creaModelQM(int numeroQuadriPrecendenti) {
		// The row count is reset to 1 and then grown one row at a time. Each call below increments
		// the count. For example, 4 requested rows means three calls, ending with 4.
		this.setNumeroQuadriMultipli(1);
		// A request above the maximum leaves just one row. Zero or a negative number also leaves
		// one row.
		if (numeroQuadriPrecendenti > this.numeroMaxQuadri) {
			return;
		}

		for (int i = 1; i < numeroQuadriPrecendenti; i++) {
			getModelNuovoQuadroMultiplo();
		}

	}

	private GericoModel creaNumericModel(Vector parametri) {

		String code = (String) parametri.elementAt(MODEL_CODE);
		String error = (String) parametri.elementAt(MODEL_ERRORDESCRIPTION);
		int length = Integer.parseInt((String) parametri.elementAt(MODEL_LENGTH));
		GericoModel model = new DefaultNumericModel(code, error, length);
		return model;

	}

	private GericoModel creaRangeModel(Vector parametri) {
		String code = (String) parametri.elementAt(MODEL_CODE);
		String error = (String) parametri.elementAt(MODEL_ERRORDESCRIPTION);
		int length = Integer.parseInt((String) parametri.elementAt(MODEL_LENGTH));
		long minValue = Long.parseLong((String) parametri.elementAt(3));
		long maxValue = Long.parseLong((String) parametri.elementAt(4));
		GericoModel model = new RangeNumericModel(code, error, length, minValue, maxValue);
		return model;
	}

	/**
	 * The specification is split on '^' into sub-controls, and each is re-emitted followed by '^'.
	 * For C2 and W2 the type name is not re-emitted, because the caller has already written it.
	 */
	private String creaSpecificaC2(String specifica, int quadro) {
		StringBuffer controllo = new StringBuffer();
		StringTokenizer st = new StringTokenizer(specifica, "^");
		StringTokenizer st2 = null;
		String contrSx = null;
		while (st.hasMoreElements()) {
			contrSx = st.nextToken();
			st2 = new StringTokenizer(contrSx, "*");
			String specifica2 = st2.nextToken();
			if (((specifica2.equalsIgnoreCase("C2")) || (specifica2.equalsIgnoreCase("W2"))))
				{
				controllo.append(creaSpecificaCE(st2, quadro));
			} else if (specifica2.equalsIgnoreCase("CE") || specifica2.equalsIgnoreCase("WE")) {
				controllo.append(specifica2).append(creaSpecificaCE(st2, quadro));
			} else if (specifica2.equalsIgnoreCase("WT") || specifica2.equalsIgnoreCase("CT")) {
				controllo.append(specifica2).append(creaSpecificaCT(contrSx, quadro));
			} else if (specifica2.equalsIgnoreCase("CU")) {
				controllo.append(specifica2).append(creaSpecificaCU(st2, quadro));
			} else if (specifica2.equalsIgnoreCase("CVCS")) {
				controllo.append(specifica2).append(creaSpecificaCVCS(st2, quadro));
			} else if (specifica2.equalsIgnoreCase("CCS")) {
				controllo.append(specifica2).append(creaSpecificaCCS(st2, quadro));
			}

			controllo.append("^");
		}
		return controllo.toString();
	}

	private String creaSpecificaCCS(StringTokenizer st2, int quadro) {
		StringBuffer controllo = new StringBuffer();
		Vector vecCampi = new Vector();
		vecCampi.addElement(st2.nextToken());

		for (int x = 0; x < vecCampi.size(); x++) {
			// CCS shifts only its first field to the row. The next token is copied unchanged, and
			// any further tokens are dropped.
			controllo.append("*").append(MetodiUtili.modificaColonnaCodice((String) vecCampi.elementAt(x), quadro));
		}
		controllo.append("*").append(st2.nextToken());
		return controllo.toString();

	}

	/**
	 * Every remaining argument is treated as a field code and shifted to the row.
	 */
	private String creaSpecificaCE(StringTokenizer st2, int quadro) {
		StringBuffer controllo = new StringBuffer();
		Vector vecCampi = new Vector();
		while (st2.hasMoreTokens()) {
			vecCampi.addElement(st2.nextToken());
		}
		for (int x = 0; x < vecCampi.size(); x++) {
			controllo.append("*").append(MetodiUtili.modificaColonnaCodice((String) vecCampi.elementAt(x), quadro));
		}
		return controllo.toString();
	}

	/**
	 * CPI ignores the row number: it keeps only the first argument, unchanged.
	 */
	private String creaSpecificaCPI(String specifica, int quadro) {
		StringBuffer controllo = new StringBuffer();
		StringTokenizer st2 = new StringTokenizer(specifica, "*");
		st2.nextToken();
		controllo.append("*").append(st2.nextToken());
		return controllo.toString();

	}

	/**
	 * The first argument is kept as is. All the following ones are shifted to the row.
	 */
	private String creaSpecificaCPSE(StringTokenizer st, int quadro) {
		StringBuffer controllo = new StringBuffer();
		String appoggio = null;
		appoggio = new StringBuffer().append("*").append(st.nextToken()).toString();
		controllo.append(appoggio);
		Vector vecControlli = new Vector();
		while (st.hasMoreTokens())
			vecControlli.addElement(st.nextToken());
		for (int x = 0; x < vecControlli.size(); x++)
			controllo.append("*").append(MetodiUtili.modificaColonnaCodice((String) vecControlli.elementAt(x), quadro));
		return controllo.toString();
	}

	private String creaSpecificaCPSE2(StringTokenizer st, int quadro) {
		StringBuffer controllo = new StringBuffer();
		String appoggio = null;
		appoggio = new StringBuffer().append("*").append(st.nextToken()).toString();
		controllo.append(appoggio);
		Vector vecControlli = new Vector();
		while (st.hasMoreTokens())
			vecControlli.addElement(st.nextToken());
		for (int x = 0; x < vecControlli.size(); x++)
			controllo.append("*").append(MetodiUtili.modificaColonnaCodice((String) vecControlli.elementAt(x), quadro));
		return controllo.toString();
	}

	/**
	 * Only the first argument is shifted. The rest are copied unchanged.
	 */
	private String creaSpecificaCR(StringTokenizer st2, int quadro) {
		StringBuffer controllo = new StringBuffer();
		String toAdd = null;
		toAdd = MetodiUtili.modificaColonnaCodice(st2.nextToken(), quadro);
		controllo.append("*").append(toAdd);
		while (st2.hasMoreElements()) {
			controllo.append("*").append(st2.nextToken());
		}
		return controllo.toString();
	}

	/**
	 * For 7-character codes, the row number is inserted after the first character. For example,
	 * "X123456" on row 3 becomes "X3123456". Codes of any other length are dropped with a message.
	 */
	private String creaSpecificaCRP(String specifica, int quadro) {
		StringBuffer controllo = new StringBuffer();
		Vector campiCRP = new Vector();
		StringTokenizer st = new StringTokenizer(specifica, "*");
		st.nextToken();
		while (st.hasMoreTokens()) {
			campiCRP.addElement(st.nextToken());
		}
		String appoggio2 = null;
		for (int x = 0; x < campiCRP.size(); x++) {
			if (((String) campiCRP.elementAt(x)).length() == 7) {
				appoggio2 = new StringBuffer().append(String.valueOf(quadro)).append(((String) campiCRP.elementAt(x)).substring(1, 7)).toString();
				controllo.append("*").append(((String) campiCRP.elementAt(x)).substring(0, 1)).append(appoggio2);
			} else {
				System.out.println("Valore non corrispondente a un codice di bean: lunghezza diversa da 7 !");
			}
		}
		return controllo.toString();
	}

	/**metodo per la costruzione delle stringhe di controllo(CT) della colonna su QM.
	 * Il parametro <b>quadro</b> indica la riga del quadro multiplo a cui riferire i campi del controllo 
	 * */

	private String creaSpecificaCT(String specifica, int quadro) {
		StringBuffer controllo = new StringBuffer();
		Vector campiCT = new Vector(), valoriCT = new Vector();
		String appoggio2 = null;
		// The specification has three '_' parts: the fields to shift, a middle token copied
		// verbatim, and the values. A 7-character value is a field code and is shifted; a shorter
		// one is a literal; a longer one is dropped.
		StringTokenizer st = new StringTokenizer(specifica, "_");
		StringTokenizer st2 = new StringTokenizer(st.nextToken(), "*");
		st2.nextToken();
		while (st2.hasMoreTokens()) {
			campiCT.addElement(st2.nextToken());
		}
		for (int x = 0; x < campiCT.size(); x++) {
//metto il length==7 per selezionare i campi della tabella
			if (((String) campiCT.elementAt(x)).length() == 7) {
				appoggio2 = MetodiUtili.modificaColonnaCodice((String) campiCT.elementAt(x), quadro);

				controllo.append("*").append(appoggio2);
			} else {
				System.out.println("Valore non corrispondente a un codice di bean: lunghezza diversa da 7 !");
			}
		}
		controllo.append("_").append(st.nextToken()).append("_");
		st2 = new StringTokenizer(st.nextToken(), "*");
		while (st2.hasMoreTokens()) {
			valoriCT.addElement(st2.nextToken());
		}
		for (int x = 0; x < valoriCT.size(); x++) {
//metto il length==7 per selezionare i campi della tabella
			if (((String) valoriCT.elementAt(x)).length() == 7) {
				controllo.append(MetodiUtili.modificaColonnaCodice((String) valoriCT.elementAt(x), quadro));
			} else if (((String) valoriCT.elementAt(x)).length() < 7) {
				controllo.append((String) valoriCT.elementAt(x));
			} else {
				System.out.println("Valore non corrispondente a un codice di bean: lunghezza diversa da 7 !");
			}
		}
		return controllo.toString();

	}

	/**
	 * CU keeps its first argument and shifts the second. Anything after the second is dropped.
	 */
	private String creaSpecificaCU(StringTokenizer st2, int quadro) {
		String toAdd = new StringBuffer().append("*").append(st2.nextToken()).toString();
		StringBuffer controllo = new StringBuffer().append(toAdd);
		toAdd = MetodiUtili.modificaColonnaCodice(st2.nextToken(), quadro);
		controllo.append("*").append(toAdd);
		return controllo.toString();
	}

	private String creaSpecificaCVCS(StringTokenizer st2, int quadro) {
		StringBuffer controllo = new StringBuffer();
		Vector vecCampi = new Vector();
		while (st2.hasMoreTokens()) {
			vecCampi.addElement(st2.nextToken());
		}
		for (int x = 0; x < vecCampi.size(); x++) {
			controllo.append("*").append(MetodiUtili.modificaColonnaCodice((String) vecCampi.elementAt(x), quadro));
		}
		return controllo.toString();

	}

	private GericoModel creaStringaKModel(Vector parametri) {
		String code = (String) parametri.elementAt(MODEL_CODE);
		String error = (String) parametri.elementAt(MODEL_ERRORDESCRIPTION);
		int length = Integer.parseInt((String) parametri.elementAt(MODEL_LENGTH));
		String valoreStringaK = (String) parametri.elementAt(3);
		GericoModel model = new StringConstantModel(code, error, length, valoreStringaK);

		return model;
	}

	private GericoModel creaToggleModel(Vector parametri) {
		String code = (String) parametri.elementAt(MODEL_CODE);
		String error = (String) parametri.elementAt(MODEL_ERRORDESCRIPTION);
		ToggleButtonModel model = new ToggleButtonModel(code, error);

		return model;
	}
	/**
	 * Crea il bean dei valori valutari
	 */
	private GericoModel creaValutaModel(Vector parametri) {
		String code = (String) parametri.elementAt(MODEL_CODE);
		String error = (String) parametri.elementAt(MODEL_ERRORDESCRIPTION);
		int length = Integer.parseInt((String) parametri.elementAt(MODEL_LENGTH));
		GericoModel model = new ValutaNumericModel(code, error, length);
		return model;
	}
	/**
	 * Controlla che tutti i controlli siano verificati ed, in caso negativo,
	 * costruisce i messaggi di quelli non verificati.
	 * 
	 * @return <b>true</b> se tutti i campi sono corretti
	 */
	public boolean eseguiControlliDocumento() {
		String quadro = "";
		boolean esitoControllo;
		this.campiErrati.removeAllElements();
		this.vecMsgErrori.removeAllElements();
		for (int i = 0; i < this.controlliDocumento.size(); i++) {
			if (this.controlliDocumento.elementAt(i) instanceof String) { //Controlli su QM
				for (int j = 0; j < this.controlliQM.size(); j++) {
					GericoControllo controllo = null;
					Vector elencoControlli = (Vector) this.controlliQM.elementAt(j);
					for (int x = 0; x < elencoControlli.size(); x++) {
						controllo = (GericoControllo) elencoControlli.elementAt(x);
						esitoControllo = controllo.verifica();
						if (!esitoControllo) {
							if (!quadro.equalsIgnoreCase(controllo.getNomeQuadro())) {
								quadro = controllo.getNomeQuadro();
								if (!this.vecMsgErrori.isEmpty())
									this.vecMsgErrori.addElement(" ");
								vecMsgErrori.addElement(quadro);
							}
							this.vecMsgErrori.addElement(controllo.getMessaggio());
							// For QM controls, every wrong field of the failing control is
							// collected.
							for (int y = 0; y < controllo.getCampiErrati().size(); y++) {
								this.campiErrati.addElement(controllo.getCampiErrati().elementAt(y));
							}
						}
					}
				}
			} else {
				GericoControllo controllo = (GericoControllo) this.controlliDocumento.elementAt(i);
				esitoControllo = controllo.verifica();
				if (!esitoControllo) {
					if (!quadro.equalsIgnoreCase(controllo.getNomeQuadro())) {
						quadro = controllo.getNomeQuadro();
						if (!this.vecMsgErrori.isEmpty())
							this.vecMsgErrori.addElement(" ");
						this.vecMsgErrori.addElement(quadro);
					}
					this.vecMsgErrori.addElement(controllo.getMessaggio());
					for (int y = 0; y < controllo.getCampiErrati().size(); y++) {
						this.campiErrati.addElement(controllo.getCampiErrati().elementAt(y));
					}
				}
			}
		}
		if (this.getCampiErrati().isEmpty())
			return true;
		else
			return false;
	}

	/**
	 * Esegue i controlli riferiti ad un solo quadro.
	 * 
	 * @param quadro Nome quadro da controllare 
	 * @return true se tutti i controlli del quadro sono verificati
	 */
public boolean eseguiControlliQuadro(String quadro) {

		Vector elencoControlli = new Vector();
		boolean esito = false;
		String nomeQuadro = null;
		this.campiErrati.removeAllElements();
		this.vecMsgErrori.removeAllElements();
		try {
			GericoControllo controllo = null;
			elencoControlli = getControlliQuadro(quadro);
			for (int i = 0; i < elencoControlli.size(); i++) {
				controllo = (GericoControllo) elencoControlli.elementAt(i);
				try {
					// If verifica throws, esito keeps the previous control's result, and the
					// failure is only printed.
					esito = controllo.verifica();
				} catch (Exception e) {
					System.out.println(controllo.toString());
					System.out.print("Campi controllati nel metodo verifica: ");
					for (int x = 0; x < controllo.getCampiControllati().length; x++)
						System.out.print(controllo.getCampiControllati()[x] + " ");
				}
				if (!esito) {
					// The first failure writes a "name:" header. A later failure from another
					// quadro adds a blank line and a new header.
					if (this.vecMsgErrori.size() == 0) {
						this.vecMsgErrori.addElement(controllo.getNomeQuadro() + ":");
						nomeQuadro = controllo.getNomeQuadro();
					} else if (!nomeQuadro.equalsIgnoreCase(controllo.getNomeQuadro())) {
						this.vecMsgErrori.addElement(" ");
						this.vecMsgErrori.addElement(controllo.getNomeQuadro() + ":");
						nomeQuadro = controllo.getNomeQuadro();
					}
					this.vecMsgErrori.addElement(controllo.getMessaggio());
					Vector vertemp = new Vector();
					vertemp = controllo.getCampiErrati();
					for (int j = 0; j < vertemp.size(); j++) {
						this.campiErrati.addElement(vertemp.elementAt(j));
					}
				}
			}
		} catch (Exception e) {
			System.out.println("Potrebbe essere errato il messaggio. Campi errati: ");
			for (int i = 0; i < this.getCampiErrati().size(); i++)
				System.out.print(this.getCampiErrati().elementAt(i) + " ");
			MetodiUtili.logEccezioni(e);
		}
		if (!this.getCampiErrati().isEmpty())
			return false;
		else
			return true;
	}
	/**
	  *	Controlli prima del salvataggio di un quadro: nessuno, restituisce sempre true.
	  * */

	public boolean eseguiControlliQuadroSalvataggio() {
		return true;
	}

	/**
	 * True while no save message has been recorded.
	 */
	public boolean eseguiControlliSalvataggio() {
		return this.vecMsgSalvataggio.isEmpty();
	}

	/**
	   *	Esegue i controlli dei quadri multipli.
	  * */

	public boolean eseguiControlloQM(int quadro) {
		Vector elencoControlli = new Vector();
		this.campiErrati.removeAllElements();
		this.vecMsgErrori.removeAllElements();
		GericoControllo controllo = null;
		// quadro is a 0-based group index, so it must be below controlliQM.size().
		elencoControlli = getControlliQM(quadro);
		if (!elencoControlli.isEmpty()) {
			for (int i = 0; i < elencoControlli.size(); i++) {
				controllo = (GericoControllo) elencoControlli.elementAt(i);
				if (!controllo.verifica()) {
					if (this.vecMsgErrori.size() == 0)
						this.vecMsgErrori.addElement(controllo.getNomeQuadro() + ":");
					this.vecMsgErrori.addElement(controllo.getMessaggio());
					Vector vertemp = new Vector();
					vertemp = controllo.getCampiErrati();
					for (int j = 0; j < vertemp.size(); j++) {
						this.campiErrati.addElement(vertemp.elementAt(j));
					}
				}
			}
		}
		if (this.getCampiErrati().isEmpty())
			return true;
		else
			return false;
	}

	/**
	 * Only warnings whose quadro name equals quadro exactly, case included, are run. Their
	 * messages replace any previous ones.
	 */
	public boolean eseguiWarning(String quadro) {
		Vector elencoWarning;
		boolean esitoControllo;
		elencoWarning = this.getWarning();
		esitoControllo = true;
		GericoWarning warning;
		this.vecMsgWarning.removeAllElements();
		for (int i = 0; i < elencoWarning.size(); i++) {
			warning = (GericoWarning) elencoWarning.elementAt(i);
			if (quadro.equals(warning.getNomeQuadro())) {
				if (!warning.verifica()) {
					if (this.vecMsgWarning.size() == 0)
						this.vecMsgWarning.addElement("Quadro " +quadro + ":");
					vecMsgWarning.addElement(warning.getMessaggio());
					esitoControllo = false;
				}
			}
		}
		return esitoControllo;
	}

	/**
	 * Ricava il numero massimo di quadri multipli: e' l'ultimo token della
	 * specifica del campo NQ, separata da '*'.
	 */
	private String estraiNumMaxQuadri(String numQM) {
		StringTokenizer st = new StringTokenizer(numQM, "*");
		int x = st.countTokens();
		for (int i = 0; i < x - 1; i++) {
			st.nextToken();
		}

		return st.nextToken();
	}

	public Hashtable getCampi() {
		return campi;
	}

	public Vector getCampiErrati() {
		return this.campiErrati;
	}
	public GericoModel getCampo(String code) {
		return (GericoModel) this.campi.get(code);
	}
	/**
	 * Ritorna l'informazione richiesta del campo presente nel vettore del quadro multiplo
	 * 
	 * @param quadro > la posizione del campo nel vettore dei quadri multipli
	 * @param tipo > 0: valore del bean associato, 1: codice, 2: chiave bean,
	 *               3: ordine presentazione, 6: valore stampabile
	 */
	private String getCampoMultiplo(int quadro, int tipo) {
		switch (tipo) {

			case 0:
				// valori del GericoModel il valore del bean associato
				{
					return getCampo(getCampoMultiplo(quadro, 2)).getValue();
				}

			case 1:
				// codice
				{
					return ((String[]) quadroMultiplo.elementAt(quadro))[0];
				}
			case 2:
				// chiave bean
				{
					return ((String[]) quadroMultiplo.elementAt(quadro))[1].substring(0, 6);
				}

			case 3:
				// ordine presentazione
				{
					return ((String[]) quadroMultiplo.elementAt(quadro))[1].substring(7, 10);
				}
			case 6:
				//valore stampabile del GericoModel nel bean associato
				{
					return getCampo(getCampoMultiplo(quadro, 2)).getPrintValue();
				}
			default:
				return null;
		}
	}
	
	
	/**
	 * Ritorna l'oggetto del campo presente nel vettore del quadro multiplo
	 * selezionato
	 * 
	 * @param campo > il numero del campo multiplo
	 * @param quadro > il numero del quadro multiplo
	 * @param tipo > tipo dell'informazione richiesta
	 * @return Object
	 * 6 <valore stampabile del GericoModel nel bean associato
	 * 5 <istanza del GericoModel del bean associato
	 * 4 <stringa di tutto il quadro multiplo
	 */

	private Object getCampoMultiplo(int campo, int quadro, int tipo) {

		if (campo > this.getNumeroCampiMultiplo())
			throw new ArrayIndexOutOfBoundsException(campo);
		if (quadro > this.numeroMaxQuadri)
			throw new ArrayIndexOutOfBoundsException(quadro);

		// Multiple fields are stored flat, row by row. For example, with 4 fields per row, field 1
		// of row 2 is at 2*4+1 = 9.
		int posQM = quadro * this.getNumeroCampiMultiplo() + campo;

		switch (tipo) {

			case 4 :
				{
					//lo uso per costruire i campi con istanza GenericoModel
					return quadroMultiplo.elementAt(posQM);
				}
			case 5 :
				{
					//istanza del GericoModel del bean associato
					return getCampo(getCampoMultiplo(posQM, 2));
				}
			default :
				return getCampoMultiplo(posQM, tipo);
		}
	}

	public ChiaveAnnotazione getChiave() {
		return this.chiave;
	}

	public Vector getControlliQM() {
		return this.controlliQM;
	}

	public Vector getControlliQM(int quadro) {
		return (Vector) this.controlliQM.elementAt(quadro);
	}

	/**
	 * QM controls match when their name is nomeQuadro plus " " plus the 1-based group number.
	 * Other controls must match the name exactly, ignoring case.
	 */
	private Vector getControlliQuadro(String nomeQuadro) {
		Vector vecControlli = new Vector();
		Vector elencoControlli = null;
		GericoControllo controllo = null;
		String nomeQM = null;
		String nomeQuadroCopia = null;
		if (this.controlliDocumento.size() == 0)
			return vecControlli;
		for (int i = 0; i < this.controlliDocumento.size(); i++) {
			if (this.controlliDocumento.elementAt(i) instanceof String) { //Controlli su QM
				for (int j = 0; j < this.controlliQM.size(); j++) {
					controllo = null;
					elencoControlli = (Vector) this.controlliQM.elementAt(j);
					for (int x = 0; x < elencoControlli.size(); x++) {

						controllo = (GericoControllo) elencoControlli.elementAt(x);
						nomeQM = nomeQuadro + " " + (j + 1);
						if (controllo.getNomeQuadro().equalsIgnoreCase(nomeQM)) {
							vecControlli.addElement(controllo);
						}
					}
				}
			} else {
				controllo = (GericoControllo) this.controlliDocumento.elementAt(i);
				nomeQuadroCopia = nomeQuadro;
				if (controllo.getNomeQuadro().equalsIgnoreCase(nomeQuadroCopia))
					vecControlli.addElement(controllo);
			}

		}
		return vecControlli;
	}
	/**
	 * Ricava l'indice della prima riga su QM assente (con i campi ancora vuoti),
	 * -1 se non ce ne sono.
	 */
	public int getIndiceAssenzaQM() {
		// At least row 0 is checked, so even with zero declared rows an empty first row is
		// reported.
		for (int i = 0; i < Math.max(this.getNumeroQuadriMultipli(), 1); i++) {
			//Per gestire il caso in cui non ci sono righe e devo aggiungerne una
			if (this.isQuadroMultiploAssente(i)) {
				return i;

			}
		}
		return -1;
	}

	/**
	 * Ritorna il String buffer con errore. Metodo necessario per richiamare
	 * <i>eseguiControlli</i>.
	 * 
	 * @return java.lang.StringBuffer
	 */
	public StringBuffer getMessaggioErrore() {
		// Each call appends the messages again to the same buffer, so repeated calls repeat the
		// text. Blank separator entries are skipped.
		if (vecMsgErrori != null)
			for (int i = 0; i < vecMsgErrori.size(); i++)
				if (((String) vecMsgErrori.elementAt(i)).trim().length() > 0)
					messaggioErrore.append(vecMsgErrori.elementAt(i)).append(System.getProperty("line.separator"));

		return messaggioErrore;
	}

	/**
	 * Builds the models for the next row, whose 0-based index is the current count, and returns
	 * them in row order. It then increases the count by one.
	 */
	public Vector getModelNuovoQuadroMultiplo() {
		int numeroAttualeQM = this.getNumeroQuadriMultipli();
		for (int i = 0; i < this.getNumeroCampiMultiplo(); i++) {
			String[] arrayCampi = (String[]) this.getCampoMultiplo(i, numeroAttualeQM, 4);
			// The row's three-column entries also add its keys to the positional or non-positional
			// key lists.
			this.costruisciCampo(arrayCampi);
		}
		String ch = null;

		Vector temp = this.getQuadroMultiplo(numeroAttualeQM, 2);
		Vector vecModel = new Vector();
		for (int i = 0; i < temp.size(); i++) {
			ch = (String) temp.elementAt(i);
			vecModel.addElement(campi.get(ch));
		}
		numeroAttualeQM++;
		setNumeroQuadriMultipli(numeroAttualeQM);

		return vecModel;

	}

	public java.lang.String getNomeFile() {
		return nomeFile;
	}

	private int getNumeroCampiMultiplo() {
		try{	
			// Fields per row equal the total entries divided by the maximum rows. For example, 40
			// entries over 10 rows gives 4. A zero maximum or an empty vector gives 0.
			return this.quadroMultiplo.size() / this.numeroMaxQuadri;
		}catch (Exception e) { //numeroMaxQuadri a zero o quadri multipli non ancora caricati: nessun campo multiplo
			return 0;
		}
		}

	/**
	 * Ricava il numero massimo di quadri multipli previsti.
	 * Restituisce la quantita' di ripetizioni del Modello M.
	  */
	public int getNumeroMaxQuadri() {
		return this.numeroMaxQuadri;
	}

	/**
	 * E' il metodo per la gestione del campo associato al numero di quadri 
	 * multipli.
	 * 
	 * @return int il numero dei quadri multipli, 0 se il valore non e' valido
	 */
	public int getNumeroQuadriMultipli() {

		try {
			// An empty or non-numeric value, or a missing NQ field, gives 0.
			Integer rows = Integer.valueOf(getCampo(codiceNumeroQM).getValue());
			return rows.intValue();
		} catch (Exception e) {
			return 0;
		}
	}

	private boolean[] getQuadriMultipliAssenti() {
		boolean[] esito = new boolean[this.getNumeroQuadriMultipli()];
		for (int i = 0; i < this.getNumeroQuadriMultipli(); i++)
			esito[i] = isQuadroMultiploAssente(i);
		return esito;
	}

	public Vector getQuadroMultiplo() {
		return this.quadroMultiplo;
	}

	/*
	 * tipo <valore>
	 *  0 		  <valori del modelli dei campi
	 *  1 		  <codice
	 *  2 		  <chiave bean
	 *  3 		  <ordine presentazione
	 *  4 		  <stringa del campo multiplo
	 *  5 		  <istanza del GericoModel
	 *  6 <valore stampabile sempre del bean
	 * metodo per costruire un vector di tutti i campi(riga) di un quadro
	 * multiplo
	 */

	public Vector getQuadroMultiplo(int quadro, int tipo) {
		Vector vecTemp = new Vector();

		for (int i = 0; i < this.getNumeroCampiMultiplo(); i++) {
			vecTemp.addElement(this.getCampoMultiplo(i, quadro, tipo));
		}

		return vecTemp;
	}
	/**
	 * Costruisce il record posizionale.
	 * @return java.lang.StringBuffer
	 */

	public StringBuffer getRecordPosizionale() {

		StringBuffer record = new StringBuffer();

		for (int i = 0; i < vecTesta.size(); i++) {
			String chiave = (String) vecTesta.elementAt(i);
			record.append(((GericoModel) this.campi.get(chiave)).getFormattedValue());
		}

		// The record begins with "Q", followed by each header field's formatted value in header
		// order.
		record.insert(0, "Q");
		return record;

	}
	
	/**
	  *	Costruisce la tabella dei valori da salvare: per i ListModel si usa
	  * getFormattedValue, per gli altri getValue. I campi non posizionali
	  * vengono salvati solo se non hanno il valore di default.
	  **/

	public Hashtable getStudioDaSalvare() {

		Enumeration enumeration = this.vecTesta.elements();
		Hashtable table = new Hashtable();

		while (enumeration.hasMoreElements()) {
			String chiave = (String) enumeration.nextElement();
			GericoModel g = (GericoModel) this.campi.get(chiave);
			// List models are saved with their formatted value, all others with their raw value.
			if (g instanceof ListModel) {
				table.put(chiave, g.getFormattedValue());
			} else {
				table.put(chiave, g.getValue());
			}
		}
		enumeration = this.chiaviCampiPosizionali.elements();
		while (enumeration.hasMoreElements()) {
			String chiave = (String) enumeration.nextElement();
			GericoModel g = (GericoModel) this.campi.get(chiave);
			if (g instanceof ListModel) {
				table.put(chiave, g.getFormattedValue());
			} else {
				table.put(chiave, g.getValue());
			}
		}

		enumeration = this.chiaviCampiNonPosizionali.elements();
		while (enumeration.hasMoreElements()) {
			String chiave = (String) enumeration.nextElement();
			GericoModel g = (GericoModel) this.campi.get(chiave);
			// Non-positional fields are saved only if present and not at their default value, so
			// untouched rows add nothing.
			if ((g != null) && (!g.isDefaultValue())) {
				if (g instanceof ListModel) {
					table.put(chiave, g.getFormattedValue());
				} else {
					table.put(chiave, g.getValue());
				}
			}
		}

		return table;
	}
	public Vector getVecMsgErrori() {
		// The field is replaced by a fresh copy and the old vector is emptied, so a vector
		// returned by an earlier call becomes empty.
		if (!this.vecMsgErrori.isEmpty()) {
			Vector temp = new Vector();

			for (int i = 0; i < this.vecMsgErrori.size(); i++)
				temp.addElement(this.vecMsgErrori.elementAt(i));
			this.vecMsgErrori.removeAllElements();
			this.vecMsgErrori = temp;
		}
		return vecMsgErrori;
	}

	public Vector getVecMsgSalvataggio() {
		return this.vecMsgSalvataggio;
	}

	public Vector getVecMsgWarning() {
		if (!this.vecMsgWarning.isEmpty()) {
			Vector temp = new Vector();

			for (int i = 0; i < this.vecMsgWarning.size(); i++)
				temp.addElement(this.vecMsgWarning.elementAt(i));
			this.vecMsgWarning.removeAllElements();
			this.vecMsgWarning = temp;
		}
		return vecMsgWarning;
	}

	public Vector getVecTesta() {
		return this.vecTesta;
	}

	private Vector getWarning() {
		return this.warning;
	}

	/**
	 * Inizializza il bean. Inizialmente viene acquisita la stringa
	 * di testa che contiene i campi del modello. Di seguito
	 * viene valorizzato il campo. Ogni campo viene valorizzato
	 * in modo specifico in base al tipo.
	 */
	private void initialize() {
		ModelloAnnotazioneSet modelSet = null;
		// Headers, fields, multiple-row layout and controls all come from this set. The order
		// below matters: fields must exist before controls reference them.
		modelSet = new ModelloAnnotazioneSet("annosepa");

		codiceNumeroQM = "";
		this.campi = new Hashtable();
		this.chiaviCampiNonPosizionali = new Vector();
		this.chiaviCampiPosizionali = new Vector();
		this.vecTesta = new Vector();
		this.controlliDocumento = new Vector();
		this.warning = new Vector();
		this.campiErrati = new Vector();
		this.messaggioErrore = new StringBuffer();
		this.vecMsgErrori = new Vector();
		this.vecMsgWarning = new Vector();
		this.vecMsgSalvataggio = new Vector();
		this.specificheControlliQM = new Vector();
		this.controlliQM = new Vector();
		//vettore con la testa del modello M
		Vector vecCampi = modelSet.getTesta("testaM.txt");

		// Index 0 of the header table is skipped.
		for (int i = 1; i < vecCampi.size(); i++) //costruisce i campi della testa, saltando la prima riga
			this.costruisciCampo((String[]) vecCampi.elementAt(i));

		vecCampi = modelSet.getModel("annosepaM");

		for (int i = 0; i < vecCampi.size(); i++) //costruisce tutti i campi del modello
			this.costruisciCampo((String[]) vecCampi.elementAt(i));
		// The multiple-row layout is read only after the fields exist. Its bean keys are listed as
		// non-positional so they are saved only when not at default.
		this.quadroMultiplo = modelSet.getVectorMultipli();
		//inserisco le chiavi dei campi multipli nel vettore chiaviCampiNonPosizionali
		for (int i = 0; i < this.quadroMultiplo.size(); i++)
			this.chiaviCampiNonPosizionali.addElement(this.getCampoMultiplo(i, 2));

		this.costruisciControlli(modelSet.getControlli());
		// aggiorno il vettore delle specifiche dei controlli con le versioni riferite ad altre righe > 1 di QM
		if (!this.specificheControlliQM.isEmpty())
			this.aggiornaSpecificheControlliQM();
	}

	/** Serve a verificare se un quadro multiplo abbia ancora i primi due campi vuoti
	 * 
	 */
	public boolean isQuadroMultiploAssente(int indice)
		{
			Vector vecCampi = getQuadroMultiplo(indice, 5);
		// Every row needs at least two fields. A row is absent when both of its first two fields
		// are still at default.
		GericoModel c1 = (GericoModel) vecCampi.elementAt(0);
		GericoModel c2 = (GericoModel) vecCampi.elementAt(1);
		return c1.isDefaultValue() && c2.isDefaultValue();
	}

	public boolean leggi(Hashtable table) {
		boolean esito = leggiDatiPosizione(table);
		// QM controls for rows 2 and up are built after reading, using the row count just loaded.
		// Each call appends new groups.
		setControlliQM();
		return esito;
	}

	/**
	 * Legge il valore dei campi dalla hashtable e li assegna
	 * ai relativi bean. Restituisce <b>true</b> se nessun errore, <b>false</b> 
	 * altrimenti (oltre ad un messaggio d'errore). Prima ricava il numero
	 * di quadri multipli e ne costruisce i campi.
	 */

	private boolean leggiDatiPosizione(Hashtable table) {
		String value = null;
		boolean esito = true;
		String key = null;
		// The row count is applied first so that the row models exist before their values are
		// assigned.
		value = (String) table.get(codiceNumeroQM);
		if (value != null) {
			try {
				creaModelQM(Integer.parseInt(value));
			} catch (NumberFormatException e) {
				messaggioErrore.append("Il campo ").append(this.codiceNumeroQM).append(" non e' numerico.");
				messaggioErrore.append(IConst.LINE_SEPARATOR);
				return false;

			}

		}

		Enumeration enumeration = table.keys();
		while (enumeration.hasMoreElements()) {
			key = (String) enumeration.nextElement();
			// Every key is attempted even after a failure, so all errors are collected in
			// messaggioErrore.
			if (!setValoreCampo(key, (String) table.get(key)))
				esito = false;
		}
		//nessuna delle righe di QM dichiarate deve essere vuota
		for (int i = 0; i < this.getNumeroQuadriMultipli(); i++)
			if (this.isQuadroMultiploAssente(i)) {
				this.messaggioErrore.append("Incongruenza tra numero di righe del modello M dichiarate e il numero di righe inserite.");
				this.messaggioErrore.append(IConst.LINE_SEPARATOR);
				esito = false;
				break;
			}
		return esito;
	}

	private void rimuoviModelQuadroMultiplo(int quadro) {
		Vector campiDaRimuovere = this.getQuadroMultiplo(quadro, 2);
		for (int i = 0; i < campiDaRimuovere.size(); i++) {
			this.campi.remove(campiDaRimuovere.elementAt(i));
		}
	}

	public void rimuoviQuadroMultiplo(int quadro) {
			int rows = this.getNumeroQuadriMultipli();
		Vector vecChiavi = null;
		Vector vecCampi = null;
		// With one row, the row is cleared to defaults and the count drops to 0.
		if (rows == 1) {
			vecCampi = this.getQuadroMultiplo(0, 5);
			for (int i = 0; i < vecCampi.size(); i++) {
				//essendo una riga solo si semplifica il tutto con un setDefaultvalue
				GericoModel model = (GericoModel) vecCampi.elementAt(i);
				model.setDefaultValue();
			}
		} else {
			
			// With several rows, the last QM control group is dropped. Groups carry row-number
			// names, not contents, so dropping the last one matches the shifted rows.
			if(this.getControlliQM().size()>0)
				this.getControlliQM().removeElementAt(getControlliQM().size()-1); //Si elimina l'ultimo gruppo di controlli su QM
			//i valori delle righe successive vengono spostati indietro di una riga
			for (int i = quadro; i < rows - 1; i++) {
				vecChiavi = this.getQuadroMultiplo(i + 1, 0);
				vecCampi = this.getQuadroMultiplo(i, 5);
				for (int j = 0; j < vecChiavi.size(); j++) {
					try {
						((GericoModel) vecCampi.elementAt(j)).setValue((String) vecChiavi
								.elementAt(j));
					} catch (ControlloFormaleException e) {} //controlloFormale su valori già validati
				}
			}

			this.rimuoviModelQuadroMultiplo(rows - 1);
	}


		this.setNumeroQuadriMultipli(rows - 1);

	}

public void salva() {
	MultiposizioneSet docSet = new MultiposizioneSet();
	Hashtable table = this.getStudioDaSalvare();

	docSet.salvaDocumento(table);

	this.setNomeFile(docSet.getNomefile());
}

	private void setControlliQM() {
		int rows = 0;
		rows = this.getNumeroQuadriMultipli();
		// Starts at 1 because row 0's group is built together with the base controls.
		for (int i = 1; i < rows; i++)
			this.costruisciControlloQM(i);

	}

	private void setNomeFile(java.lang.String nomeFile) {
		this.nomeFile = nomeFile;
	}

	/**
	* Assegna il numero dei quadri multipli.
	 */
				public void setNumeroQuadriMultipli(int numeroRighe) {
		try {
			// A value rejected by the row-count field is silently ignored, and the count stays
			// unchanged.
			this.getCampo(this.codiceNumeroQM).setValue(String.valueOf(numeroRighe));
		} catch (ControlloFormaleException e) {}

	}

	/**
	 * Inizializza il valore del campo campo (se esiste) Restituisce <b>true</b>
	 * se non ci sono errori, <b>false</b>altrimenti.
	 * 
	 * @param codice = codice del campo
	 * @param valore = valore da assegnare
	 */
	private boolean setValoreCampo(String codice, String valore) {
		GericoModel model = (GericoModel) this.campi.get(codice);
		if (model != null) {
			try {
				model.setValue(valore);
			} catch (ControlloFormaleException e) {

				messaggioErrore.append(e.getMessage());
				messaggioErrore.append(IConst.LINE_SEPARATOR);
				return false;
			}
		} else {
			// A key that matches no field counts as an error but does not stop the other keys.
			messaggioErrore.append("Il campo: ").append(codice).append(" non esiste.").append(IConst.LINE_SEPARATOR);
			return false;
		}
		return true;
	}

	/**
	 * serve per valorizzare i campi della parte fissa, a partire dalla chiave dell'annotazione
	 */
	private void valorizzaBean(ChiaveAnnotazione chiave) {
		GericoModel codicePadre = null;
		try {
			((GericoModel) this.campi.get(CODE_FISCALE)).setValue(chiave.getCodiceFiscale());
			codicePadre = (GericoModel) this.campi.get(CODE_MULTIATTIVITA);
		} catch (ControlloFormaleException e) {
			e.printStackTrace();
		}
	}

	public boolean verificaDati() {
		return false;
	}
}
