/*
 * Holds one study declaration as a table of field models keyed by code. initialize builds that
 * table, the GericoControllo checks and the GericoWarning warnings from the layout and check
 * descriptions returned by ModelloSet. Repeatable sections (quadri multipli) share one template of
 * field specs, and their declared count lives in the field named by codiceNumeroQM. Each later
 * section gets its own models and its own checks, whose field codes are shifted by a fixed
 * distance. Data enters from a saved Hashtable (leggi), from fixed-width S and T records
 * (leggiRecords) or from an older import (importaStudio2000). It leaves through
 * getRecordPosizionale, getStudioDaSalvare and salva, and calcola runs a per-study Calcolo class
 * loaded by reflection; the check runners fill campiErrati and vecMsgErrori for callers to read
 * afterwards.
 */
package modelSession;

import zaldaNo.AlfaNumericModel;
import zaldaNo.AlfaNumericModelMultiLine;
import zaldaNo.ButtonModel;
import zaldaNo.CodAttModel;
import zaldaNo.CodAttStudioModel;
import zaldaNo.CodCAFModel;
import zaldaNo.CodFiscModel;
import zaldaNo.CodiceCatastaleModel;
import zaldaNo.ComboBoxCustomModel;
import zaldaNo.ComboBoxModel;
import zaldaNo.ControlloFormaleException;
import zaldaNo.DateModel;
import zaldaNo.DecimaleModel;
import zaldaNo.DefaultNumericModel;
import zaldaNo.GericoModel;
import zaldaNo.ListModel;
import zaldaNo.NatGiurModel;
import zaldaNo.NonCoerenzaException;
import zaldaNo.NumericModel;
import zaldaNo.ProgressivoStudioModel;
import zaldaNo.ProvinciaModel;
import zaldaNo.RangeNumericModel;
import zaldaNo.SettMercModel;
import zaldaNo.SettMercModelAmb;
import zaldaNo.StringConstantModel;
import zaldaNo.StringModel;
import zaldaNo.ToggleButtonModel;
import zaldaNo.UpperCaseLettersModel;
import zaldaNo.ValutaNumericModel;
import zaldaNo.ValutaNumericModelConSegno;

import calcolo.Calcolo;

import common.IConst;
import common.MetodiUtili;

import controlli.GericoControllo;
import controlli.GericoWarning;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import libreria.gerico.util.UtilityGerico;

import modelEntity.ModelloSet;
import modelEntity.MultiposizioneSet;
import modelEntity.PosizioneSet;
import modelEntity.ServizioPosizioneSet;

public class Posizione implements QuadroMultiploModel {
	/**
	 * Key of the declaration. It stays null after the (String, int) constructor until
	 * completaChiave builds it from the header fields, which salva and salvaAS do when it is still
	 * null.
	 */
	private ChiaveStudio chiave;
	/**
	 * Passed to every CodiceCatastaleModel built by creaCodiceCatastaleModel. Only the
	 * two-argument constructor sets it, before initialize creates the fields.
	 */
	private boolean batchComune; // true in caso di nuovo batch comuni
	private String codiceStudio;
	/**
	 * Passed as a string to ModelloSet.getModel to pick the field layout, and copied into the key
	 * by completaChiave instead of the TipRedd field value.
	 */
	private int tipoReddito;
	/**
	 * Document-level checks in table order. A String entry (the name of the multiple section)
	 * marks the point where the runners execute every list in controlliQM, so each element's type
	 * is tested before casting.
	 */
	private Vector controlliDocumento;
	/**
	 * Created empty by initialize and otherwise only handed out by its getter in this class.
	 */
	private Vector controlliComuneProvincia;
	/**
	 * Codes of the fields failing the last check run. Each runner clears it first, and its
	 * emptiness is the runner's result.
	 */
	private Vector campiErrati;
	/**
	 * One Vector per multiple section. Element 0 holds the raw check specs read for section 1, and
	 * aggiornaSpecificheControlliQM appends shifted copies for sections 2 up to numeroMaxQuadri.
	 */
	private Vector specificheControlliQM;
	/**
	 * Per-section lists of GericoControllo, where index i is section i+1. Index 0 comes from
	 * costruisciControllo and later ones from costruisciControlloQM, so lists exist only for the
	 * sections built so far.
	 */
	private Vector controlliQM;
	/**
	 * Signed currency models met while reading a saved table. Their sign is applied only after
	 * every key has been read, because the sign flag may arrive after the value.
	 */
	private Vector vettoreSNM;

	/**
	 * Codes of the header fields, meaning table rows with only two columns, in table order. They
	 * come first both in the S record and in the saved table.
	 */
	private Vector vecTesta;
	/**
	 * Codes of the fields stored by position after the header in the S record (group 'S'), in
	 * table order. formattaAreaCalcolo and getRecordPosizionale walk this same order.
	 */
	private Vector chiaviCampiPosizionali;
	/**
	 * Codes saved as code/value pairs in T records: groups 'T', 'F', the section counter 'NQ', and
	 * the codes of every possible multiple section.
	 */
	private Vector chiaviCampiNonPosizionali;
	/**
	 * Specs of all multiple-section fields for all sections, laid out section by section. Entry
	 * quadro*N+campo holds a [type, spec] pair, with N = size / numeroMaxQuadri.
	 */
	private Vector quadroMultiplo;
	private Vector vecMsgErrori; //esito controlli formali
	private Vector vecMsgWarning; //esito dei warning
	/**
	 * GericoWarning objects built from table rows whose type starts with 'W'. eseguiWarning
	 * filters them by section name.
	 */
	private Vector warning;

	/**
	 * Every field model keyed by its code. The models of multiple sections are added and removed
	 * here as sections are created or deleted.
	 */
	private Hashtable campi;
	// indica se lo studio e' calcolabile
	// (assenza di messaggi di errore di tipo controlli formali)
	// (info per il salvataggio)
	private boolean flagCalcolabile;

	// indica se lo studio e' coerente
	// (info per il salvataggio)
	private boolean flagCoerente;

	// ricavo dello studio
	// (info per il salvataggio)
	private String ricavoDichiarato;

	// indica l'inizio della sezione di calcolo, cioe' il primo valore posizionale
	// su cui formattare l'area di calcolo
	private int inizioAreaCalcolo;

	/**
	 * Positional code that marks the first field of the calculation area, from which
	 * formattaAreaCalcolo resets values.
	 */
	private final String CODE_PROB1 = "Prob1";
	/**
	 * Snapshot of raw values taken by salvaDatiOld, used and then set to null by
	 * ripristinaDatiOld.
	 */
	private Hashtable campiOld;

	/**
	 * Maximum number of multiple sections, read from the last '*' token of the 'NQ' row. It stays
	 * 0 when the study has no such row, and getNumeroCampiMultiplo then returns 0.
	 */
	private int numeroMaxQuadri;

	/**
	 * Code of the field holding the declared count of multiple sections. It is the empty string
	 * when the study has none, which importaStudio2000 tests.
	 */
	private String codiceNumeroQM;

	/**
	 * Codes whose value was rejected while a section count read from a T record is being checked.
	 * sezionaRecordT uses it to tell a partly wrong section from an absent one.
	 */
	private Hashtable codiciErratiQM = null;
	/**
	 * Loaded lazily by getStudiEuro; calcola tests study codes as keys of this table.
	 */
	private Hashtable studiEuro = null;
	/**
	 * Collects read errors as text. leggiRecords replaces it with a fresh buffer and treats any
	 * content as anomalies.
	 */
	private StringBuffer messaggioErrore;
	/**
	 * Non-null only while T-record fields are read after the section count was set. It holds their
	 * errors until sezionaRecordT decides whether to report them or the count mismatch.
	 */
	private StringBuffer messaggioErroreQM = null;
	/**
	 * Characters at the end of a T record that are never parsed as code/value pairs.
	 */
	private final int CODA_RECORD = 15;
	private final String RETURN = "\n";
	/**
	 * Offset at which code/value pairs start in every T record.
	 */
	private final int LUNGHEZZA_TESTA = 100;
	/**
	 * Indexes into a tokenised field spec (code, error description, length). They are also used as
	 * indexes 0 and 1 of the [type, spec] pairs in quadroMultiplo.
	 */
	private final int MODEL_CODE = 0;
	private final int MODEL_ERRORDESCRIPTION = 1;
	private final int MODEL_LENGTH = 2;

	/**
	 * Codes of header and result fields, used as Hashtable keys into campi and when comparing
	 * model codes.
	 */
	public final static String CODE_STUDIO = "CodiceStudio";
	public final static String CODE_FISCALE = "CodiceFiscale";
	public final static String CODE_ATTIVITA = "CodiceAttivita";
	public final static String CODE_PROGRESSIVO = "Progressivo";
	public final static String CODE_MODELLO_DICHIARAZIONE = "ModelloDichiarazione";
	public final static String CODE_ANNO = "Anno";
	public final static String CODE_EURO = "Euro";
	public final static String CODE_OMOCODICE = "Omocodice";
	public final static String CODE_COGNOME = "Cognome";
	public final static String CODE_NOME = "Nome";
	public final static String CODE_DENOMINAZIONE = "Denominazione";
	public final static String CODE_DESCRIZIONE = "DescrCodAtt";
	public final static String CODE_TIPO_REDDITO = "TipRedd";
	public final static String CODE_CALCOLABILE = "FlagCalcolabilita";
	public final static String CODE_ANOMALIE = "FlagAnomalie";
	public final static String CODE_RICAVO_STIMATO = "RicavoStimato";
	public final static String CODE_RICAVO_MINIMO = "RicavoMinimo";
	public final static String CODE_ALIQUOTA_MEDIA = "AliquotaMedia";
	public final static String CODE_IVA_DOVUTA_STIMATO = "IvaDovutaStimato";
	public final static String CODE_IVA_DOVUTA_MINIMO = "IvaDovutaMinimo";
	public final static String CODE_NON_CONGRUITA = "Congruo";

	/**
	 * Messages that sezionaRecordS appends when the coherence checks on the model dichiarazione
	 * fail.
	 */
	private final String E_MODELLO_TIPO_REDD = "Il modello dichiarazione non e' coerente con il tipo reddito";
	private final String E_MOD_DICH_COD_STU = "Il modello dichiarazione non e' congruente con lo studio";
	/**
	 * File name reported by the persistence set after the last save.
	 */
	private String nomeFile;

	/**
	 * Costruttore per dichiarazione gia' esistente
	 */
	public Posizione(ChiaveStudio c) {
		// The layout is loaded for the key's study and income type. Header fields are filled from
		// the key only when it carries a model dichiarazione, so an empty one leaves every field
		// at its default.
		this.chiave = c;
		codiceStudio = chiave.getCodiceStudio();
		tipoReddito = chiave.getTipoReddito();
		initialize();
		if (!c.getModelloDic().equals("")) {
			valorizzaBean(chiave);
		}
	}
	
	public Posizione(ChiaveStudio c, boolean flag) {
		this.chiave = c;
		codiceStudio = chiave.getCodiceStudio();
		tipoReddito = chiave.getTipoReddito();
		// The flag must be set before initialize, because the cadastral-code models read it when
		// they are created. This constructor never fills the header from the key.
		batchComune = flag;

		initialize();
	}

	/**
	 * Costruttore per nuovo documento
	 */
	public Posizione(String codiceStudio, int tipoRedd) {

		// No key is built here; completaChiave creates it from the header fields when the document
		// is saved.
		this.codiceStudio = codiceStudio;
		this.tipoReddito = tipoRedd;

		initialize();

	}

	private String[] aggiornaCodici(String vecchiCodici, String nuovoCodice) {
		int inizioCodice = 1;
		int lunghezzaCampo = 3;

		vecchiCodici.trim().substring(inizioCodice, inizioCodice + lunghezzaCampo);

		String codici[] = null;
		return codici;

	}

	/**
	 * @param quadro
	 * 
	 *            metodo astratto implementato per la gestione dei controlli sul
	 *            quadro multiplo.
	 */
	public void aggiornaControlliModelQM(int quadro) {
	}

	// **************************************
	// Metodi interni del Bean
	// ***************************************

	/**
	 * Genera le specifiche dei controlli per ciascun quadro multiplo successivo
	 * al primo, spostando i codici dei campi della distanza fra i quadri.
	 */
	private void aggiornaSpecificheControlliQM() {
		// Later sections get the specs of section 1 with every field code moved by distanza = a *
		// (fields per section + deltaInizio - deltaFine). The deltas are the two values
		// MetodiUtili.verificaIncremento returns for section 1's specs; for example, with 8 fields
		// and both deltas 0, section 3 (a = 2) is moved by 16.
		Vector temp = new Vector();

		String controllo = null;

		Vector vec = getQuadroMultiplo(0, 4);
		int deltaInizio = MetodiUtili.verificaIncremento(vec)[0];
		int deltaFine = MetodiUtili.verificaIncremento(vec)[1];

		// Aggiorna le specifiche estratte dal db per poi
		// creare i controlli corrispondenti ai quadri multipli
		temp = (Vector) specificheControlliQM.firstElement();
		// Builds sections 2 to max in order and appends each result, so index a of
		// specificheControlliQM is section a+1, which costruisciControlloQM relies on.
		for (int a = 1; a <= this.getNumeroMaxQuadri() - 1; a++) {
			Vector tempQuadro = new Vector();
			int distanza = a
					* (getNumeroCampiMultiplo() + deltaInizio - deltaFine);
			for (int i = 0; i < temp.size(); i++) {

				StringBuffer strBuff = new StringBuffer();
				// Each spec has two '%'-separated parts: the check part, whose first '*' token is
				// its type, and the message part, whose '&' groups list the codes to move.
				StringTokenizer st = new StringTokenizer((String) temp
						.elementAt(i), "%");

				// copia la prima parte dove sono elencati i controlli
				controllo = st.nextToken();
				StringTokenizer st1 = new StringTokenizer(controllo, "*");
				String tipo = st1.nextToken();
				strBuff.append(tipo);

				// analizza i controlli campo-valore
				if (tipo.equalsIgnoreCase("CE") || tipo.equalsIgnoreCase("CEB")
						|| tipo.equalsIgnoreCase("CP")) {
					strBuff.append(creaSpecificaCE(st1, distanza));
				}
				if (tipo.equalsIgnoreCase("CUI")) {
					strBuff.append(creaSpecificaCUI(st1, distanza));
				}
				if (tipo.equalsIgnoreCase("CR")) {
					strBuff.append(creaSpecificaCR(st1, distanza));
				}
				if (tipo.equalsIgnoreCase("CT")) {
					strBuff.append(creaSpecificaCT(controllo, distanza));
				}
				if (tipo.equalsIgnoreCase("CT2")) {
					String controllo1 = controllo;
					strBuff.append(creaSpecificaCT(controllo1, distanza));
				}
				if (tipo.equalsIgnoreCase("C2")) {
					strBuff.append(creaSpecificaC2(controllo, distanza));
				}

				strBuff.append("%");

				// analizza la parte dei messaggi di errore
				st1 = new StringTokenizer(st.nextToken(), "&");
				// The first '&' group is the message text and is copied unchanged.
				strBuff.append(st1.nextToken());
				Vector vettStr = new Vector();
				boolean flag = false;
				while (st1.hasMoreTokens()) {
					StringTokenizer st2 = new StringTokenizer(
							st1.nextToken(), "*");
					int mom = st2.countTokens();
					String tempS = "";
					// For CT only, a group made of a single token is read ahead into tempS. The
					// '+' case below needs tempS, so it can fire only for CT, and at most once per
					// spec because flag is then set.
					if (mom == 1 && tipo.equalsIgnoreCase("CT") && !flag) {
						tempS = st2.nextToken();
					}
					// per gestire i casi come ad esempio
					// AM20601+AM20702&codice fiscale
					// AM20601+AM20702&codice att
					// N.B. Occorre restituire un solo errore fra i 2
					if (mom == 1 && tempS.indexOf("+") != -1
							&& tempS.indexOf("*") == -1 && !flag) {
						StringTokenizer st3 = new StringTokenizer(tempS, "+");
						String token = st3.nextToken();
						strBuff.append("&" + creaCodCampoMsg(token, distanza)
								+ "+");
						while (st3.hasMoreTokens()) {
							token = st3.nextToken();
							strBuff.append(creaCodCampoMsg(token, distanza));
						}
						flag = true;
					} else {
						if (tipo.equalsIgnoreCase("CT") && !flag) {
							// A single-token group was already read into tempS; otherwise every
							// token is read here.
							String[] temp1 = new String[mom];
							temp1[0] = tempS;
							for (int z = (mom == 1) ? 1 : 0; z < mom; z++) {
								temp1[z] = st2.nextToken();
							}
							vettStr.addElement(temp1);
						} else {
							String[] temp1 = new String[mom];
							for (int z = 0, len1 = temp1.length; z < len1; z++) {
								temp1[z] = st2.nextToken();
							}
							vettStr.addElement(temp1);
						}
					}

				}
				// Rebuilds the code groups: each group starts with '&', and tokens inside a group
				// are joined with '*'.
				if (!vettStr.isEmpty()) {
					String campoTemp = "";
					String sepSpec = "";
					// concatena i codici separandoli con "*"
					for (int a2 = 0, len = vettStr.size(); a2 < len; a2++) {
						strBuff.append("&");
						String[] temp1 = (String[]) vettStr.elementAt(a2);
						for (int y = 0, len1 = temp1.length; y < len1; y++) {
							int ind = temp1[y].indexOf(" ");
							// la parte dopo il primo spazio e' un separatore
							// da riportare dopo il codice
							if (ind != -1 && !temp1[y].startsWith("'")) {
								sepSpec = temp1[y].substring(temp1[y]
										.indexOf(" "));
								temp1[y] = temp1[y].substring(0, temp1[y]
										.indexOf(" "));

							}
							if (temp1[y].startsWith("'")) {
								// testo fra apici copiato senza apici
								campoTemp = temp1[y].substring(1, temp1[y]
										.length() - 1);
							} else {
								campoTemp = creaCodCampoMsg(temp1[y], distanza);
							}
							strBuff.append(campoTemp);
							strBuff.append(sepSpec);

							if (temp1.length > 1 && y < temp1.length - 1) {
								strBuff.append("*");
							}

						}

					}
				} else {
					// A spec with no code groups still ends its message part with a single '&'.
					strBuff.append("&");
				}

				tempQuadro.addElement(strBuff.toString());
			}
			specificheControlliQM.addElement(tempQuadro);
		}
	}

	/**
	 * @param s
	 * @return boolean
	 * 
	 * <code>false</code> se il documento <code>s</code> non esiste,
	 *         altrimenti l'esito della lettura
	 */
	public boolean apriPosizione(ChiaveStudio s) {

		// PosizioneSet returns null when the document does not exist. Otherwise the values go
		// through leggi, which also rebuilds the key and the checks of the extra sections.
		PosizioneSet ps = new PosizioneSet();
		Hashtable campiNonLetti = ps.apriDocumento(s);
		if (campiNonLetti == null) {
			return false;
		} else {
			return leggi(campiNonLetti);
		}

	}

	/**
	 * Returns null when the calculator cannot be found, built or run; the exception is logged.
	 */
	public Calcolo calcola() {
		Calcolo calcolo = null;

		// For study codes listed in the euro file, the euro flag of the currency models is
		// inverted before the calculation. It is restored from the Euro field afterwards, also on
		// failure.
		if (getStudiEuro().containsKey(chiave.getCodiceStudio())) {
			impostaEuroCalcolo();
		}

		try {
			// The key's activity code is refreshed from the field before the calculator is built.
			chiave.setCodiceAttivita(getCampo(Posizione.CODE_ATTIVITA)
					.getValue());

			// The class name is 'calcolo.Calcolo' followed by the study code, and the class must
			// have a public constructor taking this class as its only parameter.
			Class calcoloClass = Class.forName("calcolo." + "Calcolo"
					+ chiave.getCodiceStudio());
			Constructor costruttore = calcoloClass
					.getConstructor(new Class[] { this.getClass() });

			calcolo = (Calcolo) costruttore
					.newInstance(new Object[] { this });

			// Coherence and the rounded declared revenue are kept for the flags passed by salva.
			// For example, a revenue of 1234.5 is stored as "1235".
			flagCoerente = calcolo.studioCoerente();
			ricavoDichiarato = String.valueOf(Math.round(calcolo
					.getRicavoDichiarato()));

			if (getStudiEuro().containsKey(chiave.getCodiceStudio())) {
				gestisciEuro();
			}

		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
			calcolo = null;
			if (getStudiEuro().containsKey(chiave.getCodiceStudio())) {
				gestisciEuro();
			}
		}

		return calcolo;
	}

	/**
	 * Returns the highest row count whose A0nn01 field exists, testing 18, 17, 16, 13 and 12 in
	 * that order, or 0. salvaDatiOld then snapshots rows 1 to that count, so 0 snapshots no A
	 * rows.
	 */
	private int calcolaNumCampiPersonale() {
		if (campi.get("A01801") != null) {
			return 18;
		} else {
			if (campi.get("A01701") != null) {
				return 17;
			} else {
				if (campi.get("A01601") != null) {
					return 16;
				} else {
					if (campi.get("A01301") != null) {
						return 13;
					} else {
						if (campi.get("A01201") != null) {
							return 12;
						}
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Verifica la coerenza tra il modello dichiarazione e il tipo di studio
	 * (lavoro autonomo / impresa), salvo gli studi con doppio quadro contabile.
	 */
	private boolean coerenzaModDichCodiceStudio() {
		// Starts true and becomes false only when the model and the study kind disagree. Models 1,
		// 4 and 8 require a lavoro autonomo study, and any other model requires a study that is
		// not; for example, model 2 with a lavoro autonomo study gives false.
		boolean esito = true;
		boolean coerente = false;
		chiave.getCodiceStudio();

		if (!(UtilityGerico.hasDoppioQuadroContabile(codiceStudio))) {

			// A non-numeric model value throws NumberFormatException to the caller.
			int modDic = Integer.parseInt(getCampo("ModelloDichiarazione")
					.getValue());
			switch (modDic) {
			case 1:
			case 4:
			case 8:
				if (!UtilityGerico.isLavoroAutonomo(codiceStudio))
					esito = coerente;
				break;
			default:
				if (UtilityGerico.isLavoroAutonomo(codiceStudio))
					esito = coerente;

			}

		}

		return esito;
	}

	/**
	 * Per gli studi con doppio quadro contabile verifica la coerenza tra il
	 * modello dichiarazione e il tipo reddito.
	 * 
	 */
	private boolean coerenzaModDichTipoReddito() {
		// Studies without a double accounting section always pass. The others pass only when
		// TipRedd equals the income type that UtilityGerico derives from the model.
		boolean esito = true;

		if (UtilityGerico.hasDoppioQuadroContabile(chiave
				.getCodiceStudio())) {
			int modDic = Integer.parseInt(getCampo(
					Posizione.CODE_MODELLO_DICHIARAZIONE).getValue());
			int tipoRedd = Integer.parseInt(getCampo(
					Posizione.CODE_TIPO_REDDITO).getValue());

			int tempTipoRedd = UtilityGerico
					.modelloDichiarazioneToTipologiaReddito(modDic);
			if (tipoRedd != tempTipoRedd)
				esito = false;
		}

		return esito;
	}

	private void completaChiave() {
		// Builds a fresh key from the header fields, and Anno must parse as an int. The key's
		// income type comes from the constructor argument, not from the TipRedd field.
		chiave = new ChiaveStudio(getCampo(Posizione.CODE_FISCALE).getValue(),
				Integer.parseInt(getCampo(Posizione.CODE_ANNO).getValue()),
				getCampo(Posizione.CODE_ATTIVITA).getValue(), getCampo(
						Posizione.CODE_PROGRESSIVO).getValue(), codiceStudio);

		String modello = getCampo(Posizione.CODE_MODELLO_DICHIARAZIONE)
				.getValue();
		boolean euro = false;
		boolean omocodice = false;

		// Euro and Omocodice become true only when the field value is "1" (case-insensitive).
		if (getCampo(Posizione.CODE_EURO).getValue().equalsIgnoreCase("1")) {
			euro = true;
		}
		if (getCampo(Posizione.CODE_OMOCODICE).getValue()
				.equalsIgnoreCase("1")) {
			omocodice = true;
		}

		chiave.setEuro(euro);
		chiave.setModelloDic(modello);
		chiave.setOmocodice(omocodice);
		chiave.setTipoReddito(tipoReddito);

	}

	public boolean controllaPresenzaChiave(ChiaveStudio key) {
		boolean esito = false;
		PosizioneSet ps = new PosizioneSet();

		if (ps.getDocumento(getChiave()) == null) {
			esito = true;
		}

		return esito;

	}

	/**
	 * Controlla la presenza di un codice nei quadri multipli. Il primo valore
	 * indica se il codice appartiene a un quadro multiplo gia' dichiarato, il
	 * secondo se il codice appartiene a un quadro multiplo qualsiasi.
	 */
	private boolean[] controllaValiditaCodice(String codice) {
		// Scans sections in order and stops at the first match. For example, with 2 declared
		// sections, a code of section 4 gives {false, true} and a code of section 2 gives {true,
		// true}.
		boolean[] esito = new boolean[2];
		esito[0] = false;
		esito[1] = false;
		Vector v;
		out: for (int i = 0; i < numeroMaxQuadri; i++) {
			v = getQuadroMultiplo(i, 2);
			for (int j = 0, len = v.size(); j < len; j++) {
				if (v.elementAt(j).equals(codice)) {
					if (i < getNumeroQuadriMultipli()) {
						esito[0] = true;
					}
					esito[1] = true;
					break out;
				}
			}
		}
		return esito;
	}

	/**
	 * descModel is [type, spec] for header rows or [type, spec, group] for the others. The part of
	 * spec before '#' splits on '*' into code, description, length and extra parameters; the
	 * optional part after '#' may only be 'O', which marks the field write-only.
	 */
	private void costruisciCampo(String[] descModel) {
		try {
			GericoModel bean = null;
			String tipo = descModel[0];
			String specFull = descModel[1];
			String spec = null;
			String param2 = null;

			Vector specCampo = new Vector();
			StringTokenizer st = new StringTokenizer(specFull, "#");
			spec = st.nextToken();
			if (st.hasMoreTokens()) {
				param2 = st.nextToken();
			}
			StringTokenizer st1 = new StringTokenizer(spec, "*");
			while (st1.hasMoreTokens()) {
				String token = st1.nextToken();
				specCampo.addElement(token);
			}
			bean = creaBeanModel(tipo, specCampo);
			// The study-code field always takes this object's study, whatever the table holds.
			if (bean.getCode().equals(CODE_STUDIO)) {
				bean.setValue(codiceStudio);
			}

			if (param2 != null) {
				if (param2.equalsIgnoreCase("O")) {
					bean.setOnlyWrite(true);
				} else {
					MetodiUtili
							.logEccezioni(new Exception("Errore in tabella: "
									+ "blocco 2 della riga " + specFull));
				}

			}

			campi.put(bean.getCode(), bean);
			// The column count decides where the code is listed: two columns mean header, and
			// three columns go by the group letter. Group 'M' fields are only stored in campi.
			if (descModel.length==2) {
				vecTesta.addElement(bean.getCode());
			} else if (descModel.length==3) {
			if (descModel[2].equalsIgnoreCase("S")) {
				chiaviCampiPosizionali.addElement(bean.getCode());
			} else if (descModel[2].equalsIgnoreCase("T")) {
				chiaviCampiNonPosizionali.addElement(bean.getCode());
			} else if (descModel[2].equalsIgnoreCase("M")) {
				// segnale che per il campo corrente vi sarà un controllo di tipo
				// 'M' appartenente alla classe GericoControllo
			} else if (descModel[2].equalsIgnoreCase("NQ")) {

				codiceNumeroQM = bean.getCode();
				chiaviCampiNonPosizionali.addElement(codiceNumeroQM);

				// The maximum section count is the last '*' token of the full spec.
				numeroMaxQuadri = Integer.parseInt(estraiNumMaxQuadri(specFull));

			} else if (descModel[2].equalsIgnoreCase("F")) {

				chiaviCampiNonPosizionali.addElement(bean.getCode());
			}
			}
		} catch (Exception e) {
			// Any failure, including an unknown type that leaves bean null, is printed and logged,
			// and the field is not added to campi.
			System.out.print("Riga errata: ");
			for (int i = 0; i < descModel.length; i++) {
				System.out.print(descModel[i] + "*");
			}

			System.out.println(" ");
			MetodiUtili.logEccezioni(e);
		}

	}

	/**
	 * Il terzo token indica il gruppo di appartenenza del controllo; "M"
	 * indica un controllo del quadro multiplo.
	 */
	private void costruisciControllo(String[] descControllo) {
		// A row is [type, section name, group]. A type starting with 'W' builds a warning and
		// anything else a check; a null instance raises an exception so that the row is reported
		// and skipped.
		try {
			String[] param = new String[2];
			String tipo = descControllo[0];

			String nome_quadro = descControllo[1];
			String raggruppamento = descControllo[2];
			GericoControllo controllo = null;
			GericoWarning warning = null;
			param[0] = tipo;
			param[1] = nome_quadro;

			// istanzia e aggiunge oggetti GericoControllo
			if (tipo.charAt(0) == 'W') {
				try {
					warning = GericoWarning.getIstanza(param, campi);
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
					controllo = GericoControllo.getIstanza(param, campi);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (controllo == null)
					throw new Exception();

				// costruisce i controlli per il quadro multiplo
				if (descControllo[2].equalsIgnoreCase("M")
						&& controlliQM.isEmpty()) {
					Vector controlliQuadro = new Vector();
					controlliQM.addElement(controlliQuadro);
					// Section checks are named "<section> 1", and costruisciControlloQM removes
					// the last two characters to get the base name back.
					controllo.setNomeQuadro(nome_quadro + " " + 1);
					((Vector) controlliQM.firstElement())
							.addElement(controllo);
					controlliDocumento.addElement(nome_quadro);
					specificheControlliQM.addElement(new Vector());
					((Vector) specificheControlliQM.firstElement())
							.addElement(tipo);
				} else if (descControllo[2].equalsIgnoreCase("M")) {
					controllo.setNomeQuadro(nome_quadro + " " + 1);
					((Vector) controlliQM.firstElement())
							.addElement(controllo);
					((Vector) specificheControlliQM.firstElement())
							.addElement(tipo);
				} else {

					try {
						controlliDocumento.addElement(controllo);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}

		} catch (Exception e) {
			System.out.print("Riga errata: ");
			for (int i = 0; i < descControllo.length; i++) {
				System.out.print(descControllo[i] + " ");
			}
			System.out.println(" ");
			MetodiUtili.logEccezioni(e);
		}
	}

	/**
	 * Costruisce i controlli da applicare ai diversi istanze quadri multipli a
	 * partire dai controlli ricevuti in ingresso
	 */
	public void costruisciControlloQM(int i) {
		// Needs section 1's checks and the specs at index i built by
		// aggiornaSpecificheControlliQM. The new list is appended to controlliQM, so calls must
		// come for i = 1, 2, … in order for index i to match section i+1.
		try {
			GericoControllo controllo = null;
			String[] param = new String[2];
			Vector specControllo = new Vector();

			Vector controlliNuovo = new Vector();

			if (!controlliQM.isEmpty()) {

				String nome_quadro = ((GericoControllo) ((Vector) controlliQM
						.firstElement()).firstElement()).getNomeQuadro();
				nome_quadro = nome_quadro.substring(0, nome_quadro
						.length() - 2);

				specControllo = (Vector) specificheControlliQM.elementAt(i);

				for (int a = 0; a < specControllo.size(); a++) {
					param = new String[2];
					param[0] = (String) specControllo.elementAt(a);
					// Checks of section i+1 are named "<base> <i+1>", the name getControlliQuadro
					// searches for.
					param[1] = nome_quadro + " " + (i + 1);

					controllo = null;
					try {
						controllo = GericoControllo.getIstanza(param, campi);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (controllo == null)
						throw new Exception();

					controlliNuovo.addElement(controllo);
				}
				controlliQM.addElement(controlliNuovo);
			}
		} catch (Exception e) {
			System.out
					.println("GericoControllo su QM non e' stato istanziato ");
			MetodiUtili.logEccezioni(e);
		}

	}

	/**
	 * Data l'alternativa <code>testa</code> e la corrispettiva sottoclasse
	 * restituisce l'oggetto <code>AlfaNumericModel</code>.
	 */
	private GericoModel creaAlfaNumericModel(Vector v) {
		// Reads code, description and length; a non-numeric length throws NumberFormatException to
		// costruisciCampo, which skips the row.
		GericoModel bean = null;
		String code = (String) v.elementAt(MODEL_CODE);
		String spec = (String) v.elementAt(MODEL_ERRORDESCRIPTION);
		int lung = Integer.parseInt((String) v.elementAt(MODEL_LENGTH));
		bean = new AlfaNumericModel(code, spec, lung);
		return bean;

	}

	/**
	 * Data l'alternativa <code>testa</code> e la corrispettiva sottoclasse
	 * restituisce l'oggetto <code>AlfaNumericModelMultiLine</code>.
	 */
	private GericoModel creaAlfaNumericModelMultiLine(Vector v) {
		GericoModel bean = null;
		String code = (String) v.elementAt(MODEL_CODE);
		String spec = (String) v.elementAt(MODEL_ERRORDESCRIPTION);
		int lung = Integer.parseInt((String) v.elementAt(MODEL_LENGTH));
		bean = new AlfaNumericModelMultiLine(code, spec, lung);
		return bean;

	}

	/**
	 * Istanzia un opportuno oggetto derivato da GericoModel in base al
	 * <code>tipo</code> di istanza
	 */
	private GericoModel creaBeanModel(String tipo, Vector specificheCampo) {
		// Maps the table's type tag to a model builder. An unknown tag returns null, which makes
		// costruisciCampo fail on getCode and skip the row.
		GericoModel bean = null;
		if (tipo.equalsIgnoreCase("DNM")) {
			bean = creaNumericModel(specificheCampo);
		} else if (tipo.equalsIgnoreCase("RNM")) {
			bean = creaRangeModel(specificheCampo);
		} else if (tipo.equalsIgnoreCase("PSM")) {
			bean = creaProgressivoModel(specificheCampo);
		} else if (tipo.equalsIgnoreCase("VNM")) {
			bean = creaValutaModel(specificheCampo);
		} else if (tipo.equalsIgnoreCase("SM")) {
			bean = creaStringModel(specificheCampo);
		} else if (tipo.equalsIgnoreCase("UCLM")) {
			bean = creaUpperCaseLettersModel(specificheCampo);
		} else if (tipo.equalsIgnoreCase("AM")) {
			bean = creaAlfaNumericModel(specificheCampo);
		} else if (tipo.equalsIgnoreCase("AMML")) {
			bean = creaAlfaNumericModelMultiLine(specificheCampo);
		} else if (tipo.equalsIgnoreCase("CBM")) {
			bean = creaComboModel(specificheCampo);
		} else if (tipo.equalsIgnoreCase("CBCM")) {
			bean = creaComboCustomModel(specificheCampo);
		} else if (tipo.equalsIgnoreCase("PBM")) {
			bean = creaProvinciaModel(specificheCampo);
		} else if (tipo.equalsIgnoreCase("TBM")) {
			bean = creaToggleModel(specificheCampo);
		} else if (tipo.equalsIgnoreCase("CCM")) {
			bean = creaCodiceCatastaleModel(specificheCampo);
		} else if (tipo.equalsIgnoreCase("SCM")) {
			bean = creaStringaKModel(specificheCampo);
		} else if (tipo.equalsIgnoreCase("SMM")) {
			bean = creaSettMercModel(specificheCampo);
		} else if (tipo.equalsIgnoreCase("SMA")) {
			bean = creaSettMercModelAmb(specificheCampo);
		} else if (tipo.equalsIgnoreCase("CFM")) {
			bean = creaCodiceFiscaleModel(specificheCampo);
		} else if (tipo.equalsIgnoreCase("CAFM")) {
			bean = creaCodiceCAFModel(specificheCampo);
		} else if (tipo.equalsIgnoreCase("CAM")) {
			bean = creaCodiceAttivitaModel(specificheCampo);
		} else if (tipo.equalsIgnoreCase("CASM")) {
			bean = creaCodAttStudioModel(specificheCampo);
		} else if (tipo.equalsIgnoreCase("NGM")) {
			bean = creaNaturaGiuridicaModel(specificheCampo);
		} else if (tipo.equalsIgnoreCase("DM")) {
			bean = creaDataModel(specificheCampo);
		} else if (tipo.equalsIgnoreCase("DEM")) {
			bean = creaDecimalModel(specificheCampo);
		} else if (tipo.equalsIgnoreCase("SNM")) {
			bean = creaSegnoNumericModel(specificheCampo);
		}

		return bean;
	}

	private GericoModel creaCodAttStudioModel(Vector v) {
		GericoModel bean = null;
		String code = (String) v.elementAt(MODEL_CODE);
		String spec = (String) v.elementAt(MODEL_ERRORDESCRIPTION);
		// The model is given this object's study code along with code and description.
		bean = new CodAttStudioModel(code, spec, codiceStudio);
		return bean;
	}

	private String creaCodCampoMsg(String campoMsg, int distanza) {
		String nuovoCampoMsg = null;

		// Keeps the first character and adds distanza to the number formed by the rest. For
		// example, "A100" with distanza 20 gives "A120"; the rest must be numeric or parseInt
		// throws.
		int numero = Integer.parseInt(campoMsg.substring(1, campoMsg.length()));
		numero = numero + distanza;
		nuovoCampoMsg = campoMsg.substring(0, 1) + numero;
		return nuovoCampoMsg;
	}

	private GericoModel creaCodiceAttivitaModel(Vector v) {
		GericoModel bean = null;
		String code = (String) v.elementAt(MODEL_CODE);
		String spec = (String) v.elementAt(MODEL_ERRORDESCRIPTION);
		bean = new CodAttModel(code, spec);
		return bean;
	}

	private GericoModel creaCodiceCAFModel(Vector v) {
		GericoModel bean = null;
		String code = (String) v.elementAt(MODEL_CODE);
		String errorDesc = (String) v.elementAt(MODEL_ERRORDESCRIPTION);
		String property = (String) v.elementAt(2);

		// The third token must be "0" or "1"; any other value leaves the result null.
		if (property.equals("0"))
			bean = new CodCAFModel(code, errorDesc, false);
		else if (property.equals("1"))
			bean = new CodCAFModel(code, errorDesc, true);
		return bean;
	}

	private GericoModel creaCodiceCatastaleModel(Vector v) {
		GericoModel bean = null;
		String code = (String) v.elementAt(MODEL_CODE);
		String spec = (String) v.elementAt(MODEL_ERRORDESCRIPTION);
		String param = (String) v.elementAt(2);
		// The third token is passed unchanged together with batchComune.
		bean = new CodiceCatastaleModel(code, spec, param, batchComune);
		return bean;
	}

	private GericoModel creaCodiceFiscaleModel(Vector v) {
		GericoModel bean = null;
		String code = (String) v.elementAt(MODEL_CODE);
		String spec = (String) v.elementAt(MODEL_ERRORDESCRIPTION);
		String property = (String) v.elementAt(2);
		// The third token selects the boolean given to CodFiscModel. Only "0" and "1" build a
		// model; anything else leaves the result null.
		if (property.equals("0"))
			bean = new CodFiscModel(code, spec, false);
		else if (property.equals("1"))
			bean = new CodFiscModel(code, spec, true);
		return bean;
	}

	private GericoModel creaComboCustomModel(Vector v) {
		GericoModel bean = null;

		Vector vCodes = new Vector();
		Vector vErrorDescription = new Vector();

		String code = (String) v.elementAt(0);
		String spec = (String) v.elementAt(1);
		int lung = Integer.parseInt((String) v.elementAt(2));
		// After code, description and length, the remaining tokens are codes followed by
		// descriptions. For example, with 7 tokens numeroCombo is 2, the codes are tokens 3 and 4,
		// and the descriptions are tokens 5 and 6.
		int numeroCombo = (v.size() - 3) / 2;

		for (int i = 3; i < v.size() - numeroCombo; i++) {
			vCodes.addElement(v.elementAt(i));
		}

		for (int j = 3 + numeroCombo; j < v.size(); j++) {
			vErrorDescription.addElement(v.elementAt(j));
		}

		bean = new ComboBoxCustomModel(code, spec, lung, vCodes,
				vErrorDescription);
		return bean;
	}

	/**
	 * Data l'alternativa <code>testa</code> e la corrispettiva sottoclasse
	 * restituisce l'oggetto <code>ComboBoxModel</code>.
	 */
	private GericoModel creaComboModel(Vector v) {
		GericoModel bean = null;

		Vector vecModel = new Vector();
		String code = (String) v.elementAt(0);
		String spec = (String) v.elementAt(1);
		int lung = Integer.parseInt((String) v.elementAt(2));
		// Every token after the length becomes one entry of the list.
		for (int i = 3; i < v.size(); i++) {
			vecModel.addElement(v.elementAt(i));
		}

		bean = new ComboBoxModel(code, spec, lung, vecModel);
		return bean;
	}

	/**
	 * Data l'alternativa <code>testa</code> e la corrispettiva sottoclasse
	 * restituisce l'oggetto <code>DateModel</code>.
	 */
	private GericoModel creaDataModel(Vector v) {
		GericoModel bean = null;
		String code = (String) v.elementAt(MODEL_CODE);
		String spec = (String) v.elementAt(MODEL_ERRORDESCRIPTION);
		bean = new DateModel(code, spec);
		return bean;
	}

	/**
	 * Data l'alternativa <code>testa</code> e la corrispettiva sottoclasse
	 * restituisce l'oggetto <code>DecimaleModel</code>.
	 */
	private GericoModel creaDecimalModel(Vector v) {
		GericoModel bean = null;
		String code = (String) v.elementAt(MODEL_CODE);
		String spec = (String) v.elementAt(MODEL_ERRORDESCRIPTION);
		int lung = Integer.parseInt((String) v.elementAt(MODEL_LENGTH));
		bean = new DecimaleModel(code, spec, lung);
		return bean;
	}

	private void creaModelQM(int numeroQM) {
		// The counter is set to 1, and each add builds one section and raises the counter, so
		// numeroQM of 0 or 1 leaves a single section.
		setNumeroQuadriMultipli(1);
		for (int i = 1; i < numeroQM; i++) {
			getModelNuovoQuadroMultiplo();
		}
	}

	/**
	 * Crea un hashtable di Beans dai dati ricevuti in ingresso sottoforma di
	 * vector il vector contiene i dati strutturati in maniera tale che l'elemento i_esimo 
	 * riguarda i dati di un determinato model e' costuito da un String [2] 
	 * (codice specifiche model)
	 */
	public Hashtable creaModelRiduzioni(Vector specificheModel) {
		// Builds a separate table, not campi, and supports only DNM, RNM, VNM, DM and TBM. A row
		// of any other type is logged and skipped.
		Hashtable h = new Hashtable();
		String tipo;
		for (Enumeration e = specificheModel.elements(); e.hasMoreElements();) {
			String[] desc = (String[]) e.nextElement();
			Vector specCampo = new Vector();
			// elaboraSpecificheDiLinea drops the part after '#', so the write-only marker has no
			// effect here.
			specCampo = elaboraSpecificheDiLinea(desc[1]);
			GericoModel bean = null;
			tipo = desc[0];
			if (tipo.equalsIgnoreCase("DNM")) {
				bean = creaNumericModel(specCampo);
			} else if (tipo.equalsIgnoreCase("RNM")) {
				bean = creaRangeModel(specCampo);
			} else if (tipo.equalsIgnoreCase("VNM")) {
				bean = creaValutaModel(specCampo);
			} else if (tipo.equalsIgnoreCase("DM")) {
				bean = creaDataModel(specCampo);
			} else if (tipo.equalsIgnoreCase("TBM")) {
				bean = creaToggleModel(specCampo);
			}

			if (bean == null) {
				MetodiUtili.logEccezioni(new IOException(
						"Errore in tabella: " + desc));
			}
			if (bean != null) {
				h.put(bean.getCode(), bean);
			}
		}
		return h;
	}

	private GericoModel creaNaturaGiuridicaModel(Vector v) {
		GericoModel bean = null;
		String code = (String) v.elementAt(MODEL_CODE);
		String spec = (String) v.elementAt(MODEL_ERRORDESCRIPTION);
		bean = new NatGiurModel(code, spec);
		return bean;
	}

	/**
	 * Data l'alternativa <code>testa</code> e la corrispettiva sottoclasse
	 * restituisce l'oggetto <code>NumericModel</code>.
	 */
	private GericoModel creaNumericModel(Vector v) {
		GericoModel bean = null;
		String code = (String) v.elementAt(MODEL_CODE);
		String spec = (String) v.elementAt(MODEL_ERRORDESCRIPTION);

		int lung = Integer.parseInt((String) v.elementAt(MODEL_LENGTH));
		bean = new DefaultNumericModel(code, spec, lung);
		return bean;
	}

	/**
	 * Data l'alternativa <code>testa</code> e la corrispettiva sottoclasse
	 * restituisce l'oggetto <code>ProgressivoStudioModel</code>.
	 */
	private GericoModel creaProgressivoModel(Vector v) {
		GericoModel bean = null;
		String code = (String) v.elementAt(MODEL_CODE);
		String spec = (String) v.elementAt(MODEL_ERRORDESCRIPTION);

		int lung = Integer.parseInt((String) v.elementAt(MODEL_LENGTH));
		// Tokens 3 and 4 are the lower and upper bounds, parsed as long.
		long low = Long.parseLong((String) v.elementAt(3));
		long high = Long.parseLong((String) v.elementAt(4));

		bean = new ProgressivoStudioModel(code, spec, lung, low, high);
		return bean;
	}

	/**
	 * Data l'alternativa <code>testa</code> e la corrispettiva sottoclasse
	 * restituisce l'oggetto <code>ProvinciaModel</code>.
	 */
	private GericoModel creaProvinciaModel(Vector v) {
		GericoModel bean = null;
		String code = (String) v.elementAt(MODEL_CODE);
		String spec = (String) v.elementAt(MODEL_ERRORDESCRIPTION);
		int lung = Integer.parseInt((String) v.elementAt(MODEL_LENGTH));
		bean = new ProvinciaModel(code, spec, lung);
		return bean;
	}

	/**
	 * Data l'alternativa <code>testa</code> e la corrispettiva sottoclasse
	 * restituisce l'oggetto <code>RangeNumericModel</code>.
	 */
	private GericoModel creaRangeModel(Vector v) {
		GericoModel bean = null;
		String code = (String) v.elementAt(MODEL_CODE);
		String spec = (String) v.elementAt(MODEL_ERRORDESCRIPTION);

		int lung = Integer.parseInt((String) v.elementAt(MODEL_LENGTH));
		// Tokens 3 and 4 are the lower and upper bounds of the range, parsed as long; missing
		// tokens throw ArrayIndexOutOfBoundsException.
		long low = Long.parseLong((String) v.elementAt(3));
		long high = Long.parseLong((String) v.elementAt(4));

		bean = new RangeNumericModel(code, spec, lung, low, high);
		return bean;
	}

	/**
	 * Data l'alternativa <code>testa</code> e la corrispettiva sottoclasse
	 * restituisce l'oggetto <code>ValutaNumericModelConSegno</code>.
	 */
	private GericoModel creaSegnoNumericModel(Vector v) {
		GericoModel bean = null;
		String code = (String) v.elementAt(MODEL_CODE);
		String spec = (String) v.elementAt(MODEL_ERRORDESCRIPTION);
		int lung = Integer.parseInt((String) v.elementAt(MODEL_LENGTH));
		bean = new ValutaNumericModelConSegno(code, spec, lung);
		return bean;
	}

	private GericoModel creaSettMercModel(Vector v) {
		GericoModel bean = null;
		String code = (String) v.elementAt(0);
		String spec = (String) v.elementAt(1);

		// Only code and description are read; any further tokens are ignored.
		bean = new SettMercModel(code, spec);
		return bean;
	}

	private GericoModel creaSettMercModelAmb(Vector v) {
		GericoModel bean = null;
		String code = (String) v.elementAt(0);
		String spec = (String) v.elementAt(1);

		bean = new SettMercModelAmb(code, spec);
		return bean;
	}

	private String creaSpecificaC2(String delegaIns, int distanza) {
		StringBuffer delega = new StringBuffer();

		// The input is the whole check text with sub-checks joined by '^'. Each sub-check is
		// rebuilt by its own tag and followed by '^', so the output ends with '^'. The leading C2
		// part is written without its tag because the caller already wrote it, CU parts are copied
		// unchanged, and any other tag adds only '^'.
		StringTokenizer strTok = new StringTokenizer(delegaIns, "^");
		String delegaElab;
		StringTokenizer strTok1;
		String bloccoC2;

		while (strTok.hasMoreElements()) {
			delegaElab = strTok.nextToken();
			strTok1 = new StringTokenizer(delegaElab, "*");
			bloccoC2 = strTok1.nextToken();
			if (bloccoC2.equalsIgnoreCase("C2")) {
				// il tipo C2 e' gia' stato scritto dal chiamante
				delega.append(creaSpecificaCE(strTok1, distanza));
			}
			if (bloccoC2.equalsIgnoreCase("CE")
					|| bloccoC2.equalsIgnoreCase("CEB")
					|| bloccoC2.equalsIgnoreCase("CP")) {
				delega
						.append(bloccoC2
								+ creaSpecificaCE(strTok1, distanza));

			}
			if (bloccoC2.equalsIgnoreCase("CR")) {
				delega
						.append(bloccoC2
								+ creaSpecificaCR(strTok1, distanza));
			}

			if (bloccoC2.equalsIgnoreCase("CT")) {
				delega.append(bloccoC2
						+ creaSpecificaCT(delegaElab, distanza));
			}

			if (bloccoC2.equalsIgnoreCase("CT2")) {
				delega.append(bloccoC2
						+ creaSpecificaCT(delegaElab, distanza));
			}
			if (bloccoC2.equalsIgnoreCase("CUI")) {

				delega.append(bloccoC2
						+ creaSpecificaCUI(strTok1, distanza));
			}
			if (bloccoC2.equalsIgnoreCase("CU")) {
				delega.append(delegaElab);
			}

			delega.append("^");

		}
		return delega.toString();
	}

	/**
	 * Crea la specifica incrementando di <code>distanza</code> i codici di
	 * campo (6 caratteri); i token piu' lunghi sono copiati invariati.
	 */
	private String creaSpecificaCE(StringTokenizer st1, int distanza) {

		// Every kept token is written with a leading '*'. Tokens of exactly 6 characters are
		// treated as field codes and moved through MetodiUtili.creaCodice.
		StringBuffer spec = new StringBuffer();
		String codice;

		Vector temp = new Vector();

		while (st1.hasMoreTokens()) {
			String token = st1.nextToken();
			temp.addElement(token);
		}

		String tempSp;
		for (int i = 0; i < temp.size(); i++) {
			tempSp = (String) temp.elementAt(i);
			if (tempSp.length() == 6) {
				codice = MetodiUtili.creaCodice(tempSp, distanza);
				spec.append("*" + codice);
			} else if (tempSp.length() > 6) {
				spec.append("*" + tempSp);
			} else {
				// Tokens shorter than 6 characters are dropped, with only a console message.
				System.out
						.println("Valore non corrispondente a codice di bean: lunghezza minore di 6!");

			}

		}
		return spec.toString();
	}

	/**
	 * Incrementa di <code>distanza</code> il primo codice e copia invariati i
	 * token successivi.
	 */
	private String creaSpecificaCR(StringTokenizer st, int distanza) {
		String codice;

		StringBuffer spec = new StringBuffer();
		// Only the first token is moved, whatever its length, so the first token must be a field
		// code.
		codice = MetodiUtili.creaCodice(st.nextToken(), distanza);
		spec.append("*" + codice);

		while (st.hasMoreTokens()) {
			spec.append("*" + st.nextToken());
		}
		return spec.toString();
	}

	/**
	 * Crea la specifica di un controllo CT, formata da tre parti separate da
	 * "_": i codici della prima e della terza parte (lettera piu' 6 caratteri)
	 * sono incrementati di <code>distanza</code>.
	 * 
	 */
	private String creaSpecificaCT(String delegaTipControllo, int distanza) {

		StringBuffer spec = new StringBuffer();
		String codice;

		Vector temp = new Vector();
		Vector temp1 = new Vector();

		// Tokens of 7 characters are a one-character prefix plus a 6-character code: only the code
		// is moved and the prefix is kept. Shorter tokens are copied, and longer ones are dropped
		// with a message.
		StringTokenizer st1 = new StringTokenizer(delegaTipControllo, "_");

		// Prima parte: salta il tipo di controllo
		StringTokenizer st = new StringTokenizer(st1.nextToken(), "*");
		st.nextToken();
		while (st.hasMoreTokens()) {
			temp.addElement(st.nextToken());
		}
		for (int x = 0; x < temp.size(); x++) {
			if (((String) temp.elementAt(x)).length() == 7) {
				codice = MetodiUtili.creaCodice(((String) temp.elementAt(x))
						.substring(1, 7), distanza);
				spec.append("*"
						+ ((String) temp.elementAt(x)).substring(0, 1)
						+ codice);
			} else if (((String) temp.elementAt(x)).length() < 7) {
				spec.append("*" + (String) temp.elementAt(x));
			} else {
				System.out
						.println("Valore non corrispondente a un codice di bean: lunghezza diversa da 7 !");
			}
		}

		// The middle '_' part is copied unchanged between the two separators.
		spec.append("_" + st1.nextToken() + "_");

		// Tokens of the third part are appended without a leading '*'.
		st = new StringTokenizer(st1.nextToken(), "*");

		// Terza parte
		while (st.hasMoreTokens()) {
			temp1.addElement(st.nextToken());
		}
		for (int i = 0; i < temp1.size(); i++) {
			if (((String) temp1.elementAt(i)).length() == 7) {
				spec.append(((String) temp1.elementAt(i)).substring(0, 1));
				codice = MetodiUtili.creaCodice(((String) temp1.elementAt(i))
						.substring(1, 7), distanza);
				spec.append(codice);

				if (temp.size() > 1) {
					spec.append("*");
				}
			} else if (((String) temp1.elementAt(i)).length() < 7) {
				spec.append((String) temp1.elementAt(i));
			} else {
				System.out
						.println("Valore non corrispondente a un codice di bean: lunghezza diversa da 7 !");
			}
		}
		return spec.toString();
	}

	/**
	 * Crea la corretta specifica del messaggio di errore. Ad esempio: <br>
	 * CUI8%A01813*A01814*A01815*A01816*"combo insieme"
	 */
	private String creaSpecificaCUI(StringTokenizer st1, int distanza) {

		StringBuffer spec = new StringBuffer();
		String codice;
		String spIniziale;

		// solo il primo codice viene incrementato
		Vector temp = new Vector();

		// Only the first token is considered for moving: with 6 characters it is moved, longer it
		// is copied, shorter it is dropped. The remaining tokens are copied, each preceded by '*'.
		spIniziale = st1.nextToken();
		temp.addElement(spIniziale);
		for (int i = 0; i < temp.size(); i++) {
			if (((String) temp.elementAt(i)).length() == 6) {
				codice = MetodiUtili.creaCodice((String) temp.elementAt(i),
						distanza);
				spec.append("*" + codice);
			} else if (((String) temp.elementAt(i)).length() > 6) {
				spec.append("*" + (String) temp.elementAt(i));
			} else {
				System.out
						.println("Valore non corrispondente a codice di bean: lunghezza minore di 6!");

			}

		}
		while (st1.hasMoreTokens()) {
			spec.append("*" + st1.nextToken());
		}
		return spec.toString();
	}

	/**
	 * Data l'alternativa <code>testa</code> e la corrispettiva sottoclasse
	 * restituisce l'oggetto <code>StringConstantModel</code>.
	 */
	private GericoModel creaStringaKModel(Vector v) {
		GericoModel bean = null;
		String code = (String) v.elementAt(MODEL_CODE);
		String spec = (String) v.elementAt(MODEL_ERRORDESCRIPTION);
		int lung = Integer.parseInt((String) v.elementAt(MODEL_LENGTH));
		String param = (String) v.elementAt(3);
		bean = new StringConstantModel(code, spec, lung, param);
		return bean;
	}

	private GericoModel creaStringModel(Vector v) {
		GericoModel bean = null;
		String code = (String) v.elementAt(MODEL_CODE);
		String spec = (String) v.elementAt(MODEL_ERRORDESCRIPTION);
		int lung = Integer.parseInt((String) v.elementAt(MODEL_LENGTH));
		bean = new StringModel(code, spec, lung);
		return bean;

	}

	private GericoModel creaToggleModel(Vector v) {
		GericoModel bean = null;
		String code = (String) v.elementAt(MODEL_CODE);
		String spec = (String) v.elementAt(MODEL_ERRORDESCRIPTION);
		bean = new ToggleButtonModel(code, spec);
		return bean;
	}

	private GericoModel creaUpperCaseLettersModel(Vector v) {
		GericoModel bean = null;
		String code = (String) v.elementAt(MODEL_CODE);
		String errorDescription = (String) v.elementAt(MODEL_ERRORDESCRIPTION);
		int lung = Integer.parseInt((String) v.elementAt(MODEL_LENGTH));
		bean = new UpperCaseLettersModel(code, errorDescription, lung);
		return bean;
	}

	/**
	 * Data l'alternativa <code>testa</code> e la corrispettiva sottoclasse
	 * restituisce l'oggetto <code>ValutaNumericModel</code>.
	 */
	private GericoModel creaValutaModel(Vector v) {
		GericoModel bean = null;
		String code = (String) v.elementAt(MODEL_CODE);
		String spec = (String) v.elementAt(MODEL_ERRORDESCRIPTION);
		int lung = Integer.parseInt((String) v.elementAt(MODEL_LENGTH));
		 bean = new ValutaNumericModel(code, spec, lung);
		return bean;
	}

	/**
	 * Suddivide in token "*" la parte della specifica che precede il
	 * carattere "#"
	 * 
	 */
	private Vector elaboraSpecificheDiLinea(String spec) {

		String bloccoSpec = null;
		Vector v = new Vector();

		// Suddivide la specifica in token
		StringTokenizer st = new StringTokenizer(spec, "#");

		// Only the part before the first '#' is split; the part after it is read and discarded.
		bloccoSpec = st.nextToken();

		if (st.hasMoreTokens()) {
			st.nextToken();
		}

		st = new StringTokenizer(bloccoSpec, "*");
		while (st.hasMoreTokens()) {
			v.addElement(st.nextToken());
		}
		return v;
	}

	/**
	 * Verifica la presenza di controlli dovuta agli stati mantenuti dai singoli
	 * controlli
	 */
	public boolean eseguiControlliDocumento() {
		// Runs every document check in table order, and at the section placeholder it runs the
		// checks of every section built so far. Messages are grouped under a section-name header
		// written whenever a failing check's section differs from the previous one, with a blank
		// entry between groups.
		String nomeQuadroErrato = "";
		GericoControllo controllo;
		boolean erroreAnagrafici = false;
		Object desc = null;
		campiErrati.removeAllElements();
		vecMsgErrori.removeAllElements();

		// Verifica che il codice attivita' sia valorizzato
		// correttamente (formalmente)
		if (getCampo(CODE_ATTIVITA).getValue().length() != 5
				|| getCampo(CODE_ATTIVITA).getValue().equals("00000")) {

			vecMsgErrori.addElement("Dati Anagrafici");
			vecMsgErrori.addElement("-- Il codice attivita' non e' valorizzato correttamente");
			campiErrati.addElement(CODE_ATTIVITA);
			erroreAnagrafici = true;
		}

		for (int i = 0; i < controlliDocumento.size(); i++) {
			if (controlliDocumento.elementAt(i) instanceof String) {
				// Estrae i controlli associati ad un determinato controllo
				// composto
				// e li esegue
				for (int j = 0; j < controlliQM.size(); j++) {
					Vector controlli = new Vector();
					controlli = (Vector) controlliQM.elementAt(j);

					for (int k = 0; k < controlli.size(); k++) {
						controllo = (GericoControllo) controlli.elementAt(k);

						if (!controllo.verifica()) {
							if (!nomeQuadroErrato.equalsIgnoreCase(controllo
									.getNomeQuadro())) {
								nomeQuadroErrato = controllo.getNomeQuadro();
								if (!vecMsgErrori.isEmpty()) {
									vecMsgErrori.addElement(" ");
								}
								vecMsgErrori.addElement(nomeQuadroErrato);
							}
							vecMsgErrori.addElement(controllo.getMessaggio());
							for (int z = 0; z < controllo.getCampiErrati()
									.size(); z++) {
								campiErrati.addElement(controllo
										.getCampiErrati().elementAt(z));
							}
						}
					}
				}
			} else {
				controllo = (GericoControllo) controlliDocumento.elementAt(i);
				if (!controllo.verifica()) {

					if (!nomeQuadroErrato.equalsIgnoreCase(controllo
							.getNomeQuadro())) {
						nomeQuadroErrato = controllo.getNomeQuadro();
						if (nomeQuadroErrato.equals("Dati Anagrafici")
								&& erroreAnagrafici) {
							erroreAnagrafici = false;
						} else {
							if (!vecMsgErrori.isEmpty()) {
								vecMsgErrori.addElement(" ");
							}
							vecMsgErrori.addElement(nomeQuadroErrato);
						}
					}
					vecMsgErrori.addElement(controllo.getMessaggio());

					// Occorre setare i campi errati per colorare i quadri che
					// sono
					// errati
					for (int l = 0; l < controllo.getCampiErrati().size(); l++) {
						desc = controllo.getCampiErrati().elementAt(l);
						campiErrati.addElement(desc);
						desc = null;
					}

				}
			}
		}
		// The result depends only on campiErrati: a check that fails without listing fields adds a
		// message but leaves the document calculable.
		if (getCampiErrati().isEmpty()) {
			flagCalcolabile = true;
			try {
				getCampo(CODE_CALCOLABILE).setValue("0"); //indica assenza( l'assenza va rappresentata con 0)
			} catch (ControlloFormaleException cfe) {
				MetodiUtili.logEccezioni(cfe);
			}
			return true;
		} else {
			// On errors the declaration is also marked not coherent, and the declared revenue is
			// recomputed from the F or G fields, so salva has values without a calculation.
			flagCalcolabile = false;
			flagCoerente = false;
			impostaRicavoDichiarato();

			try {
				getCampo(CODE_CALCOLABILE).setValue("1"); //indica presenza( la presenza va rappresentata con 1)
			} catch (ControlloFormaleException cfe) {
				MetodiUtili.logEccezioni(cfe);
			}
			return false;
		}
	}

	/**
	 * Esegue i controlli di un quadro quando, dalla parte inferiore del quadro,
	 * si esegue il passaggio ad un altro quadro.
	 * 
	 * Il risultato TRUE indica che non sono stati trovati errori ed e' possibile
	 * cambiare quadro.
	 * 
	 */
	public boolean eseguiControlliQuadro(String nomeQuadro) {
		// Collects the checks whose section name matches, including those of multiple sections
		// named "<quadro> <n>". If verifica throws, the check and its controlled fields are
		// printed.
		GericoControllo controllo;
		Vector controlli = new Vector();
		boolean flag = false;
		String nomeQuadroErrato = null;
		Object desc = null;
		campiErrati.removeAllElements();
		vecMsgErrori.removeAllElements();
		try {
			controlli = getControlliQuadro(nomeQuadro);

			for (int i = 0; i < controlli.size(); i++) {
				controllo = (GericoControllo) controlli.elementAt(i);
				try {
					flag = controllo.verifica();
				} catch (Exception e) {
					System.out.println(controllo.toString());
					System.out.print("Campi controllati nel metodo verifica: ");
					for (int j = 0; j < controllo.getCampiControllati().length; j++) {
						System.out.print(controllo.getCampiControllati()[j]
								+ " ");
					}

				}
				if (!flag) {

					// Headers end with ':' here. The size test comes first, so nomeQuadroErrato is
					// never read while still null.
					if ((vecMsgErrori.size() == 0)
							|| !nomeQuadroErrato.equalsIgnoreCase(controllo
									.getNomeQuadro())) {
						if (vecMsgErrori.size() != 0) {
							vecMsgErrori.addElement(" ");
						}
						vecMsgErrori.addElement(controllo.getNomeQuadro()
								+ ":");
						nomeQuadroErrato = controllo.getNomeQuadro();
					}

					vecMsgErrori.addElement(controllo.getMessaggio());

					// Occorre setare i campi errati per colorare i quadri che
					// sono
					// errati
					Vector campiErr = new Vector();

					campiErr = controllo.getCampiErrati();

					for (int k = 0; k < campiErr.size(); k++) {
						desc = campiErr.elementAt(k);
						campiErrati.addElement(desc);
						desc = null;
					}

				}
			}
		}

		catch (Exception e) {
			System.out.println("Potrebbe essere errato il messaggio. Campi errati: ");
			for (int i = 0; i < this.getCampiErrati().size(); i++) {
				System.out.print(getCampiErrati().elementAt(i) + " ");
			}
			MetodiUtili.logEccezioni(e);
		}

		if (getCampiErrati().isEmpty()) {
			return true;
		}
		return false;

	}

	/**
	 * Esegue i controlli di un quadro multiplo quando, dalla parte inferiore del
	 * quadro, si esegue il passaggio ad un altro quadro.
	 * 
	 * Il risultato TRUE indica che non sono stati trovati errori ed e' possibile
	 * cambiare quadro. Pulisce i campi <code>campiErrati</code> e
	 * <code>vecMsgErrori</code>
	 */
	public boolean eseguiControlloQM(int quadro) {
		// Runs only the checks of section index quadro (0-based). getControlliQM throws
		// ArrayIndexOutOfBoundsException for a section whose checks were not built, and a single
		// header is written from the first failing check.
		GericoControllo controllo;
		Vector controlli = new Vector();
		campiErrati.removeAllElements();
		vecMsgErrori.removeAllElements();

		controlli = getControlliQM(quadro);

		Vector campiErr = new Vector();
		if (!controlli.isEmpty()) {

			for (int i = 0; i < controlli.size(); i++) {
				controllo = (GericoControllo) controlli.elementAt(i);
				if (!controllo.verifica()) {

					if (vecMsgErrori.size() == 0) {
						vecMsgErrori.addElement(controllo.getNomeQuadro()
								+ ":");
					}

					vecMsgErrori.addElement(controllo.getMessaggio());

					campiErr = controllo.getCampiErrati();

					for (int k = 0; k < campiErr.size(); k++) {
						campiErrati.addElement(campiErr.elementAt(k));
					}

				}
			}
		}

		if (getCampiErrati().isEmpty()) {
			return true;
		}
		return false;

	}

	/**
	 * Il risultato TRUE indica che non sono stati trovati warning per il
	 * quadro <code>quadro</code>.
	 */
	public boolean eseguiWarning(String quadro) {

		// Section names compare case-insensitively, and the header is "Quadro <name>:". Only the
		// warning messages are rebuilt; campiErrati is left untouched.
		Vector vW = new Vector();
		vW = getWarning();
		boolean esito = true;
		GericoWarning wc = null;
		vecMsgWarning.removeAllElements();

		for (int i = 0; i < vW.size(); i++) {
			wc = (GericoWarning) vW.elementAt(i);
			if (quadro.equalsIgnoreCase(wc.getNomeQuadro())) {
				if (!wc.verifica()) {
					if (vecMsgWarning.size() == 0) {
						vecMsgWarning.addElement("Quadro " + quadro + ":");
					}
					vecMsgWarning.addElement(wc.getMessaggio());
					esito = false;

				}
			}
		}
		return esito;
	}

	private String estraiNumMaxQuadri(String specifica) {
		// Skips every token except the last. For example, "X*Y*5" gives "5".
		StringTokenizer st1 = new StringTokenizer(specifica, "*");
		String numMax = null;
		int count = st1.countTokens();
		for (int i = 0; i < count - 1; i++) {
			st1.nextToken();
		}
		numMax = st1.nextToken();

		return numMax;

	}

	public void formattaAreaCalcolo() {
		// The start is searched once and cached. If Prob1 is absent or at position 0 the search
		// repeats on each call and the reset starts at 0, clearing every positional field except
		// the study code.
		if (inizioAreaCalcolo == 0) {
			for (int i = 0; i < chiaviCampiPosizionali.size(); i++) {
				String code = ((String) chiaviCampiPosizionali.elementAt(i));
				if (code.equalsIgnoreCase(CODE_PROB1)) {
					inizioAreaCalcolo = i;
					break;
				}
			}
		}

		for (int a = inizioAreaCalcolo; a < chiaviCampiPosizionali.size(); a++) {
			String code = ((String) chiaviCampiPosizionali.elementAt(a));
			GericoModel gc = getCampo(code);
			if (!gc.getCode().equals(CODE_STUDIO))
				gc.setDefaultValue();

		}
	}

	public void gestisciEuro() {
		// Sets the public flagEuro of every ValutaNumericModel in campi to the Euro field read as
		// "true" or "1".
		String tmp = getCampo(CODE_EURO).getValue();
		boolean euro = toBoolean(tmp);
		Enumeration e = campi.elements();
		while (e.hasMoreElements()) {
			Object tmp2 = e.nextElement();
			if (tmp2 instanceof ValutaNumericModel)
				((ValutaNumericModel) tmp2).flagEuro = euro;
		}
	}

	public Hashtable getCampi() {
		return this.campi;
	}

	public Vector getCampiErrati() {
		return campiErrati;
	}

	public GericoModel getCampo(String code) {
		return (GericoModel) campi.get(code);
	}

	// j: 0 valore del campo, 1 tipo di model, 2 codice del campo,
	// 3 caratteri 7-10 della specifica, 6 valore di stampa
	private String getCampoMultiplo(int i, int j) {
		switch (j) {
		case 0:
			// The value and the print value look up the model by the code from case 2, so the
			// section's models must exist in campi.
			return getCampo(getCampoMultiplo(i, 2)).getValue();

		case 1:
			return ((String[]) quadroMultiplo.elementAt(i))[MODEL_CODE];

		case 2:

			// Spec characters 0 to 5 are the field code; for example, a spec beginning "A01201*"
			// gives "A01201".
			return ((String[]) quadroMultiplo.elementAt(i))[MODEL_ERRORDESCRIPTION]
					.substring(0, 6);

		case 3:
			return ((String[]) quadroMultiplo.elementAt(i))[MODEL_ERRORDESCRIPTION]
					.substring(7, 10);
		case 6:
			return getCampo(getCampoMultiplo(i, 2)).getPrintValue();

		default:
			return null;
		}

	}

	// j: 4 specifica completa, 5 model del campo, altrimenti come sopra
	private Object getCampoMultiplo(int numeroCampo, int numeroQuadro, int j) {
		if (numeroCampo > this.getNumeroCampiMultiplo()) {
			throw new ArrayIndexOutOfBoundsException(numeroCampo);
		}
		if (numeroQuadro > numeroMaxQuadri) {
			throw new ArrayIndexOutOfBoundsException(numeroQuadro);
		}

		// Absolute index = section * fields per section + field. For example, with 8 fields per
		// section, section 2 field 3 gives 19.
		int numeroCampoAssoluto = numeroQuadro * getNumeroCampiMultiplo()
				+ numeroCampo;
		switch (j) {

		case 4:
			return quadroMultiplo.elementAt(numeroCampoAssoluto);

		case 5:
			return getCampo(getCampoMultiplo(numeroCampoAssoluto, 2));

		default:
			return getCampoMultiplo(numeroCampoAssoluto, j);
		}

	}

	public ChiaveStudio getChiave() {
		return chiave;
	}

	/**
	 * Returns the internal list itself, so changes made by the caller alter the record layout.
	 */
	public Vector getChiaviCAmpiPosizionali() {
		return this.chiaviCampiPosizionali;
	}

	public Vector getControlliComuneProvincia() {
		return controlliComuneProvincia;
	}

	public Vector getControlliQM() {

		return controlliQM;
	}

	public Vector getControlliQM(int indQM) {
		Vector v = new Vector();
		// Returns the stored list itself, not a copy; an index with no built list throws
		// ArrayIndexOutOfBoundsException.
		v = (Vector) controlliQM.elementAt(indQM);

		return v;
	}

	public Vector getControlliQuadro(String quadro) {
		GericoControllo controllo = null;
		// Section checks match only the exact name "<quadro> <n>", and document checks match the
		// name itself, both case-insensitively. The result is empty when there are no document
		// checks.
		Vector v = new Vector();
		int i = 0;
		int j = 0;

		if (controlliDocumento.size() != 0) {
			for (i = 0; i < controlliDocumento.size(); i++) {
				if (controlliDocumento.elementAt(i) instanceof String) {
					for (j = 0; j < controlliQM.size(); j++) {
						Vector temp = new Vector();
						temp = (Vector) controlliQM.elementAt(j);
						for (int k = 0; k < temp.size(); k++) {
							controllo = (GericoControllo) temp.elementAt(k);

							if (controllo.getNomeQuadro().equalsIgnoreCase(
									quadro + " " + (j + 1))) {
								v.addElement(controllo);
							}
						}
					}
				} else {
					controllo = (GericoControllo) controlliDocumento.elementAt(i);
					if (controllo.getNomeQuadro().equalsIgnoreCase(quadro)) {
						v.addElement(controllo);
					}
				}
			}
		} else {
			return v;
		}
		return v;
	}

	private String getFlagCalcolabile() {
		// "0" means calculable and "1" not calculable, the same coding written into
		// FlagCalcolabilita.
		return flagCalcolabile ? "0" : "1";
	}

	private String getFlagCoerente() {
		// "0" means coherent and "1" not coherent, passed to the persistence set by salva.
		return flagCoerente ? "0" : "1";
	}

	public int getIndiceAssenzaQM() {
		int indice;
		// Tests at least section 0 even when the counter is 0, and returns the first section whose
		// fields are all default, or -1.
		for (indice = 0; indice < Math.max(getNumeroQuadriMultipli(), 1); indice++) {
			if (isQuadroMultiploAssente(indice))
				return indice;
		}
		return -1;
	}

	public StringBuffer getMessaggioErrore() {
		return messaggioErrore;
	}

	/**
	 * Crea i campi del nuovo quadro multiplo, li restituisce e incrementa il
	 * numero dei quadri multipli.
	 * 
	 * @return Vector restituisce un vettore di oggetti GericoModel
	 */
	// Usato per aggiungere un nuovo quadro multiplo
	public Vector getModelNuovoQuadroMultiplo() {
		// The new section's index equals the current count. Its field specs come from
		// quadroMultiplo at that index and are built into campi through costruisciCampo, and the
		// counter is raised only at the end.
		int quadro = getNumeroQuadriMultipli();

		for (int i = 0; i < getNumeroCampiMultiplo(); i++) {
			costruisciCampo((String[]) getCampoMultiplo(i, quadro, 4));
		}
		Vector temp = getQuadroMultiplo(quadro, 2);
		Vector beanModelQM = new Vector();
		for (int j = 0; j < temp.size(); j++) {
			String code = (String) temp.elementAt(j);
			beanModelQM.addElement(campi.get(code));
		}
		quadro++;
		setNumeroQuadriMultipli(quadro);
		return beanModelQM;
	}

	public String getNomeFile() {
		return nomeFile;
	}

	private int getNumeroCampiMultiplo() {
		try {
			// Integer division; for example, 40 specs with a maximum of 5 sections give 8. A
			// maximum of 0 causes an ArithmeticException that is caught and turned into 0.
			return quadroMultiplo.size() / numeroMaxQuadri;
		}

		catch (Exception e) {
			return 0;
		}

	}

	/**
	 * Restituisce il numero massimo dei quadri multipli
	 */
	public int getNumeroMaxQuadri() {
		return numeroMaxQuadri;
	}

	/**
	 * Restituisce il numero dei quadri multipli inseriti dell'utente. L'utente
	 * puo' inserire quadri multipli in numero inferiore al numero massimo.
	 */
	public int getNumeroQuadriMultipli() {
		try {
			// Returns 0 when the study has no counter field or its value is not numeric.
			return Integer.parseInt(getCampo(codiceNumeroQM).getValue());
		} catch (Exception e) {
			return 0;
		}
	}

	private boolean[] getQuadriMultipliAssenti() {
		boolean[] assenze = new boolean[getNumeroQuadriMultipli()];
		for (int i = 0; i < getNumeroQuadriMultipli(); i++) {
			assenze[i] = isQuadroMultiploAssente(i);
		}
		return assenze;
	}

	/**
	 * Estrae i dati dei campi relativi al <code>numeroQuadro</code>-esimo
	 * quadro multiplo
	 */
	public Vector getQuadroMultiplo(int numeroQuadro, int tipo) {
		// tipo follows getCampoMultiplo: 0 value, 1 model type, 2 code, 4 spec pair, 5 model, 6
		// print value.
		Vector singoloQuadroMultiplo = new Vector();
		for (int i = 0; i < getNumeroCampiMultiplo(); i++) {
			singoloQuadroMultiplo.addElement(getCampoMultiplo(i, numeroQuadro,
					tipo));
		}
		return singoloQuadroMultiplo;
	}

	/**
	 * Restituisce la stringa col record posizionale mantenendolo valorizzato.
	 * Stringa comprendente anche il carattere 'S'.
	 */
	public StringBuffer getRecordPosizionale() {

		// Header values come first, then positional values, each in its model's fixed-width
		// formatted form, with "S" put in front. sezionaRecordS reads the same layout starting at
		// offset 1.
		StringBuffer sb = new StringBuffer();

		String code;
		GericoModel gm;
		// Prima scrive la testa del record
		for (int k = 0; k < vecTesta.size(); k++) {
			code = ((String) vecTesta.elementAt(k));
			gm = (GericoModel) campi.get(code);
			sb.append(gm.getFormattedValue());
		}

		// poi scrive il resto
		for (int i = 0; i < chiaviCampiPosizionali.size(); i++) {
			code = ((String) chiaviCampiPosizionali.elementAt(i));
			gm = (GericoModel) campi.get(code);
			sb.append(gm.getFormattedValue());
		}

		sb.insert(0, "S");

		return sb;
	}

	private String getRicavoDichiarato() {
		return ricavoDichiarato;
	}

	public Vector getSpecificheControlliQM() {

		return specificheControlliQM;
	}

	public Hashtable getStudiEuro() {
		// Read once from the "studi_euro" file in IConst.GERICO_DATI. If reading fails it stays
		// null and the next call tries again.
		try {
			if (studiEuro == null) {
				studiEuro = (new ServizioPosizioneSet()).leggiFile(IConst.GERICO_DATI + "studi_euro");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return studiEuro;
	}

	/**
	 * Recupera i dati dai bean (<code>Vector chiaviCampi</code>)
	 * e gli restituisce sottoforma di Hashtable
	 */
	public Hashtable getStudioDaSalvare() {
		// Header and positional fields are always stored, and list models store their formatted
		// value instead of the raw one.
		Hashtable h = new Hashtable();
		String key;
		GericoModel gm;
		Object toBeSaved;
		for (Enumeration e = vecTesta.elements(); e.hasMoreElements();) {
			key = (String) e.nextElement();
			gm = (GericoModel) campi.get(key);
			// Serve per quei casi (vedi CBM) in cui il valore
			// e' diverso dalla video e dalla print version
			if (gm instanceof ListModel) {
				toBeSaved = gm.getFormattedValue();
			} else {
				toBeSaved = gm.getValue();
			}
			h.put(key, toBeSaved);
		}

		for (Enumeration e = chiaviCampiPosizionali.elements(); e
				.hasMoreElements();) {
			key = (String) e.nextElement();
			gm = (GericoModel) campi.get(key);
			// Serve per quei casi (vedi CBM) in cui il valore
			// e' diverso dalla video e dalla print version
			if (gm instanceof ListModel) {
				toBeSaved = gm.getFormattedValue();
			} else {
				toBeSaved = gm.getValue();
			}

			h.put(key, toBeSaved);
		}

		// I numeri con segno sono salvati come valore assoluto
		// piu' un flag di segno (codice con suffisso "02")
		Vector memory = new Vector();

		// Non-positional fields are stored only when they are not at default, and codes whose
		// model is missing, such as those of undeclared sections, are skipped.
		for (Enumeration e = chiaviCampiNonPosizionali.elements(); e
				.hasMoreElements();) {
			key = (String) e.nextElement();
			gm = (GericoModel) campi.get(key);
			if (gm != null  && !gm.isDefaultValue()) {
				if (gm instanceof ListModel) {
					toBeSaved = gm.getFormattedValue();
					h.put(key, toBeSaved);
				} else if (gm instanceof ValutaNumericModelConSegno) {
					// The sign flag code is the first four characters plus "02"; for example,
					// "F01601" gives "F01602". The flag is "1" for negative and "0" otherwise, and
					// the field itself is stored as its absolute value.
					String flag = key.substring(0, 4) + "02";
					memory.addElement(flag);
					if (((ValutaNumericModelConSegno) gm).isNegative()) {
						h.put(flag, "1");
					} else {
						h.put(flag, "0");
					}
					h.put(key, ((ValutaNumericModelConSegno) gm)
							.valoreAssoluto());
				} else if (!memory.contains(key)) {
					toBeSaved = gm.getValue();
					h.put(key, toBeSaved);
				}
			}
		}

		return h;
	}

	public Vector getVecMsgErrori() {
		// The returned Vector is the same one held by the field, so the next check run clears and
		// refills the caller's copy.
		Vector vec = new Vector();
		if (!vecMsgErrori.isEmpty()) {
			for (int i = 0; i < vecMsgErrori.size(); i++) {
				vec.addElement(vecMsgErrori.elementAt(i));
			}
			vecMsgErrori.removeAllElements();
			vecMsgErrori = vec;
		}
		return vecMsgErrori;
	}

	public Vector getVecMsgWarning() {
		Vector vec = new Vector();
		if (!vecMsgWarning.isEmpty()) {
			for (int i = 0; i < vecMsgWarning.size(); i++) {
				vec.addElement(vecMsgWarning.elementAt(i));
			}
			vecMsgWarning.removeAllElements();
			vecMsgWarning = vec;
		}
		return vecMsgWarning;
	}

	public Vector getVecTesta() {
		return vecTesta;
	}

	private Vector getWarning() {
		return warning;
	}

	/**
	 * Importa uno studio 2000 creando dinamicamente i campi dei quadri
	 * multipli.
	 */

	public void importaStudio2000(Vector campiSpecifiche, Vector valoreCampiStudio) {

		// Values are read by position: element i of valoreCampiStudio goes to the field coded at
		// element i of campiSpecifiche, entries marked "O" are skipped, and the loop stops one
		// element before the last code.
		String code = null;
		boolean esisteCodiciCatastali = false;

		String valoreCampo = null;

		String value = null;

		Vector tmpVvec = new Vector();
		int k;
		for (k = 0; k < campiSpecifiche.size(); k++) {
			tmpVvec.addElement(campiSpecifiche.elementAt(k));
		}

		int start = 0;
		int end = 0;
		int m = 0;
		int i = 0;

		// studiNonPacchati may remove codes from campiSpecifiche for some studies; the copy in
		// tmpVvec restores the caller's list at the end.
		studiNonPacchati(campiSpecifiche, valoreCampiStudio);
		int dim = campiSpecifiche.size();

		for (i = 0, m = 0; i < dim - 1; i++, m++) {
			// Inizio parsing (Campi specifiche)
			code = ((String) campiSpecifiche.elementAt(m)).trim();
			// Inizio Parsing (Insert_Values)
			valoreCampo = ((String) valoreCampiStudio.elementAt(i)).trim();

			if (!code.equalsIgnoreCase("O")) {
				try {
					// Inizio gestione quadro multiplo
					if (code.equalsIgnoreCase(codiceNumeroQM)) {
						// end starts just after section 1's slots and then moves through the slots
						// of each added section, one per model.
						end = i + 1 + getNumeroCampiMultiplo();
						Vector vec = getQuadroMultiplo(0, 5);

						for (k = 0; k < vec.size(); k++) {
							if ((GericoModel) vec.elementAt(k) instanceof CodiceCatastaleModel) {
								esisteCodiciCatastali = true;

							}
						}
						// Aggiorna la quantita dei quadri multipli una volta
						// comprensiva del quadro multiplo gia' stato istaziato
						getCampo(codiceNumeroQM).setValue("1");

						// I codici catastali dei quadri aggiunti sono
						// marcati con "O" per essere saltati
						for (k = 1; k < Integer.parseInt(valoreCampo); k++) {
							Vector rif = getModelNuovoQuadroMultiplo();
							for (int l = 0; l < rif.size(); l++) {
								if ((GericoModel) rif.elementAt(l) instanceof CodiceCatastaleModel) {
									if (k == 1) {
										end += 2;
									}
									campiSpecifiche.setElementAt("O", end);
									end++;
									end++;
									campiSpecifiche.setElementAt("O", end);
								}
								end++;
							}
						}

						int appo = getNumeroQuadriMultipli();

					}
					// start is the first position after the declared sections: counter position +
					// 1 + count × (fields per section, plus 2 when a cadastral model exists). For
					// example, counter at 40 with 3 sections of 8 fields and no cadastral model
					// gives 65.
					if (codiceNumeroQM.compareTo("") != 0) {
						start = campiSpecifiche.indexOf(codiceNumeroQM) + 1
								+ Integer.parseInt((String) valoreCampiStudio
										.elementAt(campiSpecifiche.indexOf(codiceNumeroQM)))
								* (getNumeroCampiMultiplo() + (2 * (esisteCodiciCatastali ? 1
										: 0)));
					}
					// A value is applied unless its position lies between start and the end of the
					// area of the maximum number of sections, so the slots of undeclared sections
					// are ignored.
					if (codiceNumeroQM.compareTo("") == 0
							|| !(i >= start
									&& i <= campiSpecifiche
											.indexOf(codiceNumeroQM)
											+ (getNumeroMaxQuadri() * (getNumeroCampiMultiplo() + (2 * (esisteCodiciCatastali ? 1
													: 0)))))) {
						GericoModel temp = getCampo(code);
						// An empty cadastral value is looked up from the previous and next import
						// values joined together. When no code matches, a single space is stored.
						if (temp instanceof CodiceCatastaleModel
								&& valoreCampo.trim().equalsIgnoreCase("")) {

							String nome = ((String) valoreCampiStudio
									.elementAt(i - 1)).trim()
									+ ((String) valoreCampiStudio
											.elementAt(i + 1)).trim();
							CodiceCatastaleModel ccm = (CodiceCatastaleModel) temp;
							String valoreCatastale = CodiceCatastaleModel.getCodiceCatastale(nome);
							valoreCatastale = (valoreCatastale == null) ? " " : valoreCatastale;
							temp.setValue(valoreCatastale);
						}

						else if (temp.getCode().equals(CODE_MODELLO_DICHIARAZIONE)) {
							// conversione del modello dichiarazione
							switch (Integer.parseInt(valoreCampo)) {
							case 1:
								value = "2";
								break;
							case 2:
								value = "3";
								break;
							case 3:
								value = "5";
								break;
							case 4:
								value = "6";
								break;
							case 5:
								value = "7";
								break;
							}
							temp.setValue(value);
						}

						else if (temp instanceof SettMercModel) {
							// Keeps the text before the first space, and "328" becomes "88888". A
							// value without a space throws StringIndexOutOfBoundsException, which
							// is caught and printed below.
							String tmpVal = valoreCampo.substring(0, valoreCampo
									.indexOf(" "));
							if (tmpVal.trim().compareTo("328") == 0) {
								tmpVal = "88888";
							}
							tmpVal = (tmpVal == null) ? " " : tmpVal;
							temp.setValue(tmpVal);

						} else {
							temp.setValue(valoreCampo);
						}
					}

				} catch (ControlloFormaleException e) {
					// Rejected values are collected in messaggioErrore with the platform line
					// separator. Index and null errors are only printed, and the loop goes on.
					this.getMessaggioErrore().append(
							e.getMessage() + System.getProperty("line.separator"));
				}

				catch (ArrayIndexOutOfBoundsException ae) {
					System.out.println(codiceStudio + "  " + i + "  " + code);
					ae.printStackTrace();
				} catch (StringIndexOutOfBoundsException err) {
					System.out.println(codiceStudio + "  " + i + "  " + code);
					err.printStackTrace();
				} catch (NullPointerException nex) {
					System.out.println(codiceStudio + "  " + code);
					nex.printStackTrace();
				}

			}

		}
		
		// The SG68U corrections run after all values are set, so they override imported values.
		particolaritaStudi2000(campiSpecifiche, valoreCampiStudio);
		// Ripristina campiSpecifiche con i valori di partenza
		// modificati da studiNonPacchati
		campiSpecifiche.removeAllElements();
		for (i = 0; i < tmpVvec.size(); i++) {
			campiSpecifiche.addElement(tmpVvec.elementAt(i));
		}

		tmpVvec.removeAllElements();

	}

	public void impostaEuroCalcolo() {
		// Sets flagEuro to the opposite of the Euro field. calcola calls it before the calculation
		// and calls gestisciEuro afterwards to set the flag back.
		String tmp = getCampo(CODE_EURO).getValue();
		boolean euro = toBoolean(tmp);
		Enumeration e = campi.elements();
		while (e.hasMoreElements()) {
			Object tmp2 = e.nextElement();
			if (tmp2 instanceof ValutaNumericModel)
				((ValutaNumericModel) tmp2).flagEuro = !euro;
		}
	}

	/**
	 * Imposta il campo corrispondente al ricavo dichiarato
	 */
	public void impostaRicavoDichiarato() {

		// For models other than 1, 4 and 8 the revenue is F01401 + F01601 − F01602 + F00701 −
		// F00801 − F00301 + F00401, floored at 0; for example, 1000 + 200 − 50 + 30 − 10 − 100 +
		// 40 = 1110. Models 1, 4 and 8 use G00701 floored at 0, and the named fields must be
		// currency models or the casts fail.
		if (!(getCampo(CODE_MODELLO_DICHIARAZIONE).getValue()
				.equals(new String("1"))
				|| getCampo(CODE_MODELLO_DICHIARAZIONE).getValue().equals(
						new String("4")) || getCampo(CODE_MODELLO_DICHIARAZIONE)
				.getValue().equals(new String("8")))) {

			long f00301, f00401, f00701, f00801, f01401, f01601, f01602;
			f00301 = ((ValutaNumericModel) getCampo("F00301")).getNumericValue();
			f00401 = ((ValutaNumericModel) getCampo("F00401")).getNumericValue();
			f00701 = ((ValutaNumericModel) getCampo("F00701")).getNumericValue();
			f00801 = ((ValutaNumericModel) getCampo("F00801")).getNumericValue();
			f01401 = ((ValutaNumericModel) getCampo("F01401")).getNumericValue();
			f01601 = ((ValutaNumericModel) getCampo("F01601")).getNumericValue();
			f01602 = ((ValutaNumericModel) getCampo("F01602")).getNumericValue();

			ricavoDichiarato = String.valueOf( (Math.max(0, (f01401 + f01601 - f01602
					+ f00701 - f00801 - f00301 + f00401))));

		} else {
			ricavoDichiarato = String.valueOf( (Math.max(0,
					((ValutaNumericModel) getCampo("G00701")).getNumericValue())));
		}
	}

	/**
	 * Order matters: header fields first, then the study's fields, then the section specs, then
	 * the checks, which are built against campi. aggiornaSpecificheControlliQM runs last because
	 * it needs the maximum count set by the 'NQ' row.
	 */
	private void initialize() {
		ModelloSet ms = new ModelloSet();
		Vector anagCam = null;
		Vector anagContr = null;
		String[] desc = null;
		codiceNumeroQM = "";

		ricavoDichiarato = "0";
		campi = new Hashtable();
		chiaviCampiNonPosizionali = new Vector();
		chiaviCampiPosizionali = new Vector();

		vecTesta = new Vector();

		controlliDocumento = new Vector();
		controlliComuneProvincia = new Vector();
		warning = new Vector();
		campiErrati = new Vector();
		specificheControlliQM = new Vector();
		controlliQM = new Vector();
		messaggioErrore = new StringBuffer();

		vecMsgErrori = new Vector();
		vecMsgWarning = new Vector();

		anagCam = ms.getTesta();

		for (int i = 0; i < anagCam.size(); i++) {
			desc = (String[]) anagCam.elementAt(i);
			costruisciCampo(desc);
		}

		desc = new String[3];

		anagCam = ms.getModel(codiceStudio, true, String.valueOf(tipoReddito));

		// The multiple-section specs are taken from the same ModelloSet right after getModel.
		quadroMultiplo = ms.getVectorMultipli();

		for (int i = 0; i < anagCam.size(); i++) {
			desc = (String[]) anagCam.elementAt(i);
			costruisciCampo(desc);

		}
		// The codes of every possible section, not only the declared ones, are listed as
		// non-positional keys.
		for (int i = 0; i < quadroMultiplo.size(); i++) {
			chiaviCampiNonPosizionali.addElement(getCampoMultiplo(i, 2));
		}

		// SET ANAGCONTR
		desc = new String[3];
		anagContr = ms.getControlli();
		for (int i = 0; i < anagContr.size(); i++) {
			desc = (String[]) anagContr.elementAt(i);
			costruisciControllo(desc);

		}

		if (!specificheControlliQM.isEmpty()) {
			aggiornaSpecificheControlliQM();
		}

	}

	/**
	 * Verifica se il quadro multiplo e' assente, il che vuol dire che se eliminato
	 * non comporta l'assenza di dati.
	 */
	public boolean isQuadroMultiploAssente(int rowIndex) {
		// A missing model counts as empty, so a section whose models were never built is absent.
		boolean isVuoto = true;
		Vector v = getQuadroMultiplo(rowIndex, 5);
		GericoModel gm;

		j: for (int j = 0; j < v.size(); j++) {
			gm = ((GericoModel) v.elementAt(j));

			// controlla se tutti i campi sono vuoti/di default
			if (gm != null && !gm.isDefaultValue()) {
				isVuoto = false;
				break j;
			}
		}
		return isVuoto;
	}

	/*
	 * Legge i dati della posizione, aggiorna la chiave, il flag euro e i
	 * controlli dei quadri multipli. Gli errori sono reperibili su
	 * messaggioErrore.
	 */
	public boolean leggi(Hashtable h) {
		// Order: values first, then the key from the header fields, then the euro flags, then the
		// checks of the extra sections declared by the count just read.
		boolean letturaOk = leggiDatiPosizione(h);
		completaChiave();
		gestisciEuro();
		setControlliQM();
		return letturaOk;
	}

	private boolean leggiDatiPosizione(Hashtable h) {

		String key;
		String value;

		// The section count is read, and the models created, before any other key, because the
		// values of later sections need their models in campi.
		String numStr = (String) h.get(codiceNumeroQM);

		int numero;
 
		if (numStr != null) {
			try {
				numero = Integer.parseInt(numStr);

				// quadroMultiplo.size() / fields per section equals the maximum count, and a
				// larger declared count stops the read with a message.
				if (numero > quadroMultiplo.size()
						/ getNumeroCampiMultiplo()) {
					messaggioErrore.append(
					"Il numero di quadri multipli dichiarato e' "
							+ "maggiore del numero massimo consentito."
							+ IConst.LINE_SEPARATOR);
					return false;
				}
				
				creaModelQM(numero);

			}

			catch (NumberFormatException e) {

				// A non-numeric count stops the read with no message.
				return false;
			}
		}

		Enumeration i = h.keys();
		boolean esito = true;

		vettoreSNM = new Vector();

		while (i.hasMoreElements()) {
			key = (String) i.nextElement();
			value = (String) h.get(key);

			// A key with no model or a rejected value makes the result false, but reading goes on.
			if (!setValoreCampo(key, value)) {
				esito = false;
			}
		}
		// Aggiorna i campi valuta con il segno
		// N.B. avviene dopo aver letto i dati perche' il flag di segno
		// puo' essere letto dopo il valore
		for (int a = 0; a < vettoreSNM.size(); a++) {
			key = ((ValutaNumericModelConSegno) vettoreSNM
					.elementAt(a)).getCode();
			value = ((ValutaNumericModelConSegno) vettoreSNM
					.elementAt(a)).getValue();

			// For example, F01601 holding 500 with F01602 at "1" is set to -500.
			String flag = key.substring(0, 4) + "02";
			// 0-positivo,1-negativo
			String flagValue = ((GericoModel) campi.get(flag)).getValue();

			if (flagValue.equals("1")) {
				long newSegnoValore = new Long(value).longValue() * -1;
				GericoModel gc = (GericoModel) campi
						.get(key);
				try {
					gc.setValue(new Long(newSegnoValore).toString());
				} catch (Exception e) {
					return false;
				}
				campi.remove(key);
				campi.put(key, gc);

			}
		}

		return esito;
	}

	public boolean leggiEsito() {
		// Reads the stored values again into the current models without rebuilding the key or the
		// checks. It also returns false when the document is missing.
		PosizioneSet ps = new PosizioneSet();
		boolean isModificato = false;

		Hashtable h = ps.apriDocumento(chiave);
		if (h == null) {
			isModificato = false;
		} else {
			isModificato = leggiDatiPosizione(h);
		}

		return isModificato;
	}

	/**
	 * Legge il record S (testa) e i record T (body), poi costruisce i
	 * controlli dei quadri multipli dichiarati oltre il primo e imposta i flag
	 * di anomalia.
	 * 
	 * @param righe:
	 *            vector contenente i record; il primo e' il record S.
	 */
	public boolean leggiRecords(Vector righe) {
		String record = new String();
		boolean leggiDati = true;
		// A fresh buffer keeps errors from earlier reads out of this result.
		messaggioErrore = new StringBuffer();

		// A)
		// legge il record testa
		record = (String) righe.elementAt(0);
		sezionaRecordS(record);

		// legge i record body
		for (int i = 1, size = righe.size(); i < size; i++) {

			record = (String) righe.elementAt(i);
			sezionaRecordT(record);
		}

		// B)
		// costruisce i controlli dei quadri multipli dichiarati;
		// quelli del primo sono creati di default.
		int numQuadri = getNumeroQuadriMultipli();
		for (int j = 1; j < numQuadri; j++) {
			costruisciControlloQM(j);
		}

		// Any message from the header, the body or the coherence steps counts as an anomaly and
		// also sets FlagCalcolabilita to "1".
		leggiDati = (messaggioErrore.length() == 0);

		try {
			if (leggiDati) {
				getCampo(CODE_ANOMALIE).setValue("0"); //indica assenza
			} else{
				getCampo(CODE_ANOMALIE).setValue("1"); //indica presenza
				getCampo(CODE_CALCOLABILE).setValue("1");
			}
		} catch (ControlloFormaleException cfe) {
			MetodiUtili.logEccezioni(cfe);
		}

		return leggiDati;

	}

	/*
	 * Correzioni specifiche per lo studio SG68U nell'import degli studi 2000.
	 */
	private void particolaritaStudi2000(Vector modelCampi, Vector valoriStudio) {
		// Reads fixed positions of the import values. A positive first value sets D01201 to "100";
		// otherwise positive second or third values are copied to D01301 and D01401.
		String value1 = "0";
		String value2 = "0";
		try {
			if (codiceStudio.compareTo("SG68U") == 0) {
				value1 = ((String) valoriStudio.elementAt(181));
				if (Integer.parseInt(value1) > 0) {
					getCampo("D01201").setValue("100");
				} else {
					value1 = ((String) valoriStudio.elementAt(182));
					value2 = ((String) valoriStudio.elementAt(183));
					if (Integer.parseInt(value1) > 0
							|| Integer.parseInt(value2) > 0) {
						getCampo("D01301").setValue(value1);
						getCampo("D01401").setValue(value2);
					}
				}
			}

		} catch (ControlloFormaleException e) {
			e.printStackTrace();
		}

	}
	
	public void rimuoviControlliMultiplo() {
	}
	
	private void rimuoviModelQuadroMultiplo(int numeroQuadro) {
		// Removes the section's models from campi; its codes stay in the non-positional key list.
		Vector codice = getQuadroMultiplo(numeroQuadro, 2);

		for (int i = 0; i < codice.size(); i++) {
			campi.remove(codice.elementAt(i));
		}

	}

	// A partire dal quadro multiplo oggetto della rimozione porta i valori
	// dei quadri successivi nel quadro precedente e rimuove i campi
	// dell'ultimo quadro multiplo; con un solo quadro ne azzera i campi
	public void rimuoviQuadroMultiplo(int numeroQuadro) {

		int quadri = getNumeroQuadriMultipli();

		// With one section its fields are reset to default, and the count then drops to 0.
		if (quadri == 1) {
			Vector campi = getQuadroMultiplo(0, 5);
			for (int i = 0; i < campi.size(); i++) {
				((GericoModel) campi.elementAt(i)).setDefaultValue();

			}
		} else {
			Vector prossimo, attuale;

			// The last check list is dropped rather than the removed section's, because checks
			// follow section position and the values move down.
			if (getControlliQM().size() > 0)
				getControlliQM().removeElementAt(getControlliQM().size() - 1);
			for (int i = numeroQuadro; i < quadri - 1; i++) {
				prossimo = getQuadroMultiplo((i + 1), 0);
				attuale = getQuadroMultiplo(i, 5);
				for (int j = 0; j < prossimo.size(); j++) {
					try {
						((GericoModel) attuale.elementAt(j)).setValue((String) prossimo.elementAt(j));
					} catch (ControlloFormaleException cfe) {
					}
				}
			}
			// After the values move down, the last section's models are removed.
			rimuoviModelQuadroMultiplo(quadri - 1);

		}
		quadri--;

		setNumeroQuadriMultipli(quadri);

	}

	public void ripristinaDatiOld() {
		// Must follow salvaDatiOld, which creates campiOld; it is set to null afterwards.
		Enumeration k = campiOld.keys();
		String code = null;
		while (k.hasMoreElements()) {
			code = (String) k.nextElement();
			try {
				((GericoModel) campi.get(code)).setValue((String) campiOld
						.get(code));
			} catch (ControlloFormaleException e) {
				e.printStackTrace();
			}
		}
		campiOld = null;
	}

	public void salva() {
		// The flags are passed as strings, "0" for calculable or coherent and "1" otherwise. The
		// revenue is the last value from calcola or impostaRicavoDichiarato, and "0" before
		// either.
		if (chiave == null) {
			completaChiave();
		}

		PosizioneSet ps = new PosizioneSet();
		ps.salvaDocumento(getStudioDaSalvare(), new String[] {
				chiave.getCodiceStudio(), getFlagCalcolabile(),
				getFlagCoerente(), getRicavoDichiarato()});
		setNomeFile(ps.getNomeFile());

	}

	public void salvaAS() {
		if (chiave == null) {
			completaChiave();
		}
		// Uses MultiposizioneSet, which receives only the value table.
		MultiposizioneSet ps = new MultiposizioneSet();
		Hashtable h = getStudioDaSalvare();
		String[] flag = new String[] { getFlagCalcolabile(),
				getFlagCoerente(), getRicavoDichiarato()};
		ps.salvaDocumento(h);
		setNomeFile(ps.getNomefile());

	}

	/**
	 * Salva una copia dei dati del personale (quadro A) e del quadro F in modo
	 * da poterli ripristinare con <code>ripristinaDatiOld</code>.
	 */
	public void salvaDatiOld() {
		// Codes are built as a letter, a zero-padded row and a column; for example, row 7 gives
		// "A00701" and row 12 gives "A01201". Column 02 of A is saved only when its model exists,
		// while F rows 1–16 and F01602 are read unconditionally, so those models must exist.
		campiOld = new Hashtable();
		GericoModel tmp = null;
		String code = null;

		int num = calcolaNumCampiPersonale();
		for (int i = 1; i <= num; i++) {
			if (i < 10) {
				code = "A00" + i + "01";

			} else {
				code = "A0" + i + "01";

			}

			tmp = ((GericoModel) campi.get(code));
			campiOld.put(code, tmp.getValue());

			if (i < 10) {
				code = "A00" + i + "02";

			} else {
				code = "A0" + i + "02";

			}

			if (campi.containsKey(code)) {

				tmp = ((GericoModel) campi.get(code));
				campiOld.put(code, tmp.getValue());
			}
		}

		for (int i = 1; i <= 16; i++) {
			if (i < 10) {
				code = "F00" + i + "01";

			} else {
				code = "F0" + i + "01";

			}

			tmp = ((GericoModel) campi.get(code));
			campiOld.put(code, tmp.getValue());
		}
		code = "F01602";
		tmp = ((GericoModel) campi.get(code));
		campiOld.put(code, tmp.getValue());
	}

	/**
	 * Costruisce i controlli dei quadri multipli dichiarati oltre il primo.
	 */
	private void setControlliQM() {
		// Appends lists after the existing ones, so it should run once after the count is set.
		int num = getNumeroQuadriMultipli();
		for (int i = 1; i < num; i++) {
			costruisciControlloQM(i);
		}
	}

	private void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}

	public void setNumeroQuadriMultipli(int j) {
		try {
			// A rejected value is ignored with no message.
			getCampo(codiceNumeroQM).setValue(String.valueOf(j));
		} catch (ControlloFormaleException cfe) {
		}
	}

	public void setRichiestaMarginali(boolean marginali) {
		// true is stored as "1" and false as "0" in FlagRichiestaMarginalita.
		String appoggio;
		if (marginali) {
			appoggio = "1";
		} else {
			appoggio = "0";
		}
		try {
			getCampo("FlagRichiestaMarginalita").setValue(appoggio);
		} catch (ControlloFormaleException e) {
			MetodiUtili.logEccezioni(e);
		}
	}

	/**
	 * Cerca un bean tramite la chiave. Se la trova, gli fa settare il valore. Se e'
	 * una lista, sara' automaticamente controllato l'item. Ritorna <code>false</code>
	 * se si e' verificato un errore o se il campo non esiste.
	 */
	private boolean setValoreCampo(String code, String value) {
		// Blank values for codes starting with "AM", and any value for F01502, are accepted
		// without touching a model.
		if (code.startsWith("AM") && value.trim().equals("")) {
			return true;
		}
		if (code.equalsIgnoreCase("F01502")) {
			return true;
		}

		GericoModel bean = (GericoModel) campi.get(code);
		if (bean != null) {
			try {

				// mi salvo tutti i campi valuta con segno in un
				// vettore per poi applicare il segno
				// dopo la lettura di tutti i dati

				if (bean instanceof ValutaNumericModelConSegno) {
					// Signed models are queued before setValue is tried.
					vettoreSNM.addElement(bean);
				}

				bean.setValue(value);

			} catch (ControlloFormaleException e) {
				this.messaggioErrore.append(IConst.LINE_SEPARATOR);
				this.messaggioErrore.append(e.getMessage()
						+ IConst.LINE_SEPARATOR);
				return false;
			}

		} else {
			this.messaggioErrore.append("Il campo: " + code + " e' inesistente.")
					.append(IConst.LINE_SEPARATOR);
			return false;
		}
		return true;
	}

	private void setValoreCampoFornitura(String code, String value) {
		// Errors go to messaggioErrore with a generic "field does not exist" message.
		StringBuffer message = new StringBuffer();
		message.append("Il campo ");
		message.append(code);
		message.append(" è inesistente");
		message.append("\n");
		setValoreCampoFornitura(code, value, messaggioErrore, message.toString());
	}

	/**
	 * Non sovrascrive un model gia' valorizzato. Il campo numero quadri
	 * multipli crea o rimuove i model dei quadri multipli. Gli errori sono
	 * aggiunti a <code>sb</code>.
	 * 
	 */
	private boolean setValoreCampoFornitura(String code, String value,
			StringBuffer sb, String error) {
		// For a signed field, its "02" flag read as 1 sets _segno to -1, so the value is stored
		// with a leading '-'. For example, F01601 "500" with F01602 at "1" becomes "-500".
		GericoModel bean = (GericoModel) campi.get(code);
		int _segno = 1;
		if (bean != null && bean instanceof ValutaNumericModelConSegno) {
			GericoModel tempModel = ((GericoModel) campi.get(code.substring(0,
					4)
					+ "02"));
			if (tempModel != null) {
				try {
					if ((Integer.parseInt(tempModel.getValue().trim()) == 1)) {
						_segno = -1;
					}
				} catch (Exception e) {
					_segno = 1;
				}
			}
		}

		// Serve per aggiungere il segno al range
		if (bean != null && bean instanceof RangeNumericModel) {
			// For a range field, the last digit of the code minus one names its partner; for
			// example, "F01602" gives "F01601". If that partner is signed and the value is "1",
			// the partner is negated, which covers flags read after their value.
			int numRighe = Integer.parseInt(code.substring(5, 6));
			numRighe = numRighe - 1;
			GericoModel tempModel = ((GericoModel) campi.get(code.substring(0,
					5)
					+ String.valueOf(numRighe)));
			if (tempModel != null && tempModel instanceof ValutaNumericModelConSegno
					&& value.trim().equals("1")) {
				try {
					tempModel.setValue("-" + tempModel.getValue());
				} catch (ControlloFormaleException cfle) {
				}
			}
		}

		if (bean != null) {
			try {
				// A field already away from its default is not overwritten, and its description is
				// reported as already present.
				if (!bean.isDefaultValue()) {
					sb.append("Il campo ");
					sb.append(bean.getDescription());
					sb.append(" è gia' presente");
					sb.append("\n");
				} else {
					// For the count field, "0" removes section 1's models and any other number
					// rebuilds the sections. messaggioErroreQM and codiciErratiQM are reset so
					// that sezionaRecordT starts checking section codes from here, and a rejected
					// count also removes section 1's models.
					if (code.equals(codiceNumeroQM)) {
						messaggioErroreQM = new StringBuffer();
						codiciErratiQM = new Hashtable();
						try {
							bean.setValue(value.trim());
							if (Integer.parseInt(value.trim()) == 0) {
								rimuoviModelQuadroMultiplo(0);
							} else {
								creaModelQM(Integer.parseInt(value
										.trim()));
							}
						} catch (ControlloFormaleException cfe) {
							rimuoviModelQuadroMultiplo(0);
						}

					} else {
						// Serve per aggiungere il segno
						if (bean instanceof ValutaNumericModelConSegno
								&& _segno == -1) {
							value = "-" + value.trim();
						}
						bean.setValue(value.trim());
					}
				}
			} catch (ControlloFormaleException e) {
				// While a count check is active, rejected codes are remembered in codiciErratiQM.
				if (messaggioErroreQM != null) {
					codiciErratiQM.put(code, "");
				}
				sb.append(e.getMessage());
				sb.append("\n");
				return false;
			}
		} else {
			sb.append(error);
			return false;
		}
		return true;
	}

	// **************************************
	// Metodi privati del Bean
	// ***************************************
	/**
	 * Legge il record di testa (S) valorizzando i campi di testa e quelli
	 * posizionali; verifica poi la coerenza di codice fiscale, modello
	 * dichiarazione, tipo reddito e studio.
	 */
	private void sezionaRecordS(String record) {
		Object modelCampo;
		String code;

		// Campi il cui valore non e' stato accettato
		Hashtable memory = new Hashtable();

		// Position 0 holds the record type, so fields start at 1, and each field takes its model's
		// length.
		int posizioneLettore = 1;
		for (int i = 0; i < vecTesta.size(); i++) {
			code = (String) vecTesta.elementAt(i);
			modelCampo = campi.get(code);
			int lung = ((GericoModel) modelCampo).length();
			String valoreCampo = record.substring(posizioneLettore,
					posizioneLettore + lung);
			posizioneLettore += lung;

			// Write-only fields are not set, but their width is still consumed.
			if (!((GericoModel) modelCampo).isOnlyWrite()) {
				try {
					((GericoModel) modelCampo).setValue(valoreCampo);
				} catch (ControlloFormaleException e) {
					this.messaggioErrore.append(e.getMessage() + RETURN);
				}
			}

		}

		for (int i = 0; i < chiaviCampiPosizionali.size(); i++) {
			code = (String) chiaviCampiPosizionali.elementAt(i);

			modelCampo = campi.get(code);
			int lung = ((GericoModel) modelCampo).length();

			String valoreCampo = record.substring(posizioneLettore,
					posizioneLettore + lung);

			posizioneLettore += lung;

			if (!((GericoModel) modelCampo).isOnlyWrite()) {
				try {
					((GericoModel) modelCampo).setValue(valoreCampo);
				} catch (ControlloFormaleException e) {
					// Only rejected positional fields go into memory; a rejected header field adds
					// only a message.
					memory.put(((GericoModel) modelCampo).getCode(),
							modelCampo);
					this.messaggioErrore.append(e.getMessage() + RETURN);
				}
			}
		}

		// Each coherence check runs only when the fields it uses were accepted.
		if (!memory.containsKey(Posizione.CODE_FISCALE)
				&& !memory.containsKey(Posizione.CODE_OMOCODICE)) {
			GericoModel codiceFiscale = getCampo(Posizione.CODE_FISCALE);

			try {
				((CodFiscModel) codiceFiscale)
						.setOmoCodice(((ButtonModel) getCampo(Posizione.CODE_OMOCODICE))
								.isSelected());
			} catch (NonCoerenzaException e) {
				this.messaggioErrore.append(e.getMessage()).append("\n");
			}

		}
		if (!memory.containsKey(Posizione.CODE_MODELLO_DICHIARAZIONE)) {

			int tempModello = 0;
			tempModello = (int) ((NumericModel) getCampo(Posizione.CODE_MODELLO_DICHIARAZIONE))
					.getNumericValue();

			if (!memory.containsKey(Posizione.CODE_FISCALE)) {
				GericoModel codiceFiscale = getCampo(Posizione.CODE_FISCALE);
				try {
					((CodFiscModel) codiceFiscale).setModelloDichiarazione(tempModello);

				} catch (NonCoerenzaException e) {
					this.messaggioErrore.append(e.getMessage()).append("\n");
				}
			}

			if (!memory.containsKey(Posizione.CODE_TIPO_REDDITO)
					&& !coerenzaModDichTipoReddito()) {
				messaggioErrore.append(E_MODELLO_TIPO_REDD).append("\n");
			}

		}

		if (!memory.containsKey(Posizione.CODE_MODELLO_DICHIARAZIONE)
				&& !coerenzaModDichCodiceStudio()) {
			messaggioErrore.append(E_MOD_DICH_COD_STU).append("\n");
		}

		if (!memory.containsKey(Posizione.CODE_EURO)) {
			// aggiorna i campi valuta in base al flag euro letto
			this.gestisciEuro();
		}
	}

	private void sezionaRecordT(String record) {
		String code;
		String value;
		boolean[] bool = new boolean[2];

		// spiazzamento effettuato solo per la prima volta
		int posizioneLettore = LUNGHEZZA_TESTA;

		// Reads pairs of a 6-character code and an 11-character value. For example, a
		// 300-character record gives 11 pairs starting at 100, 117, … 270.
		for (; record.length() - CODA_RECORD > posizioneLettore;) {
			// 6: lunghezza convenzionale del codice
			code = record.substring(posizioneLettore, posizioneLettore + 6);
			posizioneLettore += 6;

			// 11 : lunghezza convenzionale del valore
			value = record.substring(posizioneLettore, posizioneLettore + 11);
			posizioneLettore += 11;
			// While a section count is being checked, codes of declared sections send their errors
			// to messaggioErroreQM. A code of an undeclared section reports the mismatch and ends
			// the check, and any other code ends it after deciding what to report.
			if (messaggioErroreQM != null) {
				// Controlla il codice
				bool = controllaValiditaCodice(code);
				if (bool[0]) {
					setValoreCampoFornitura(code, value, messaggioErroreQM, "");
				} else
					if (!bool[0] && bool[1]) {
						messaggioErrore
									.append(
										"Incongruenza tra numero di quadri multipli dichiarati "
												+ "e numero di quadri multipli inseriti"
												+ "\n");
						setValoreCampoFornitura(code, value);
						messaggioErroreQM = null;
				} else {
					// Se esiste ancora un qualche QM
					if (getIndiceAssenzaQM() != -1) {
						boolean assente = false;
						boolean[] tempQMAssenti = getQuadriMultipliAssenti();

						j: for (int j = 0; j < tempQMAssenti.length; j++) {
							if (tempQMAssenti[j]) {
								assente = false;
								Vector tempVector = getQuadroMultiplo(j, 2);
								for (int k = 0; k < tempVector.size(); k++) {
									if (codiciErratiQM.get(tempVector.elementAt(k)) != null) {
										assente = true;
										break;
									}
								}
								if (!assente) {
									messaggioErroreQM = null;
									messaggioErrore
												.append(
												"Incongruenza tra numero di quadri multipli dichiarati "
														+ "e numero di quadri multipli inseriti"
														+ "\n");
									break j;
								}
							}
						}
						if (assente) {
							messaggioErrore.append(messaggioErroreQM);
							messaggioErroreQM = null;
						}
					} else {
						// With no absent section, the collected section errors are reported.
						messaggioErrore.append(messaggioErroreQM);
						messaggioErroreQM = null;
					}
					if (code.trim().length() != 0)
						setValoreCampoFornitura(code, value);
				}
				// A blank code ends the record.
				if (code.trim().length() == 0) {
					break;
				}
			} else {
				if (code.trim().length() != 0) {
					messaggioErroreQM = null;
					setValoreCampoFornitura(code, value);
				} else {
					break;
				}
			}
		}
	}

	public void studiNonPacchati(Vector campiSpecifiche, Vector vec) {
		Vector temp = new Vector();
		String campo = "";
		// For SG68U with at most 377 values, and for SG71U and SG69* when the counts differ,
		// listed codes and fixed positions are removed from campiSpecifiche in place, so the
		// caller's Vector is modified.
		if (codiceStudio.compareTo("SG68U") == 0 && vec.size() <= 377) {

			for (int i = 0; i < campiSpecifiche.size(); i++) {
				campo = ((String) campiSpecifiche.elementAt(i));
				if (campo.compareTo("A01102") == 0 || campo.compareTo("A01502") == 0
						|| campo.startsWith("Z") || i == 52 || i == 53) {
				} else {
					temp.addElement(campo);
				}
			}

			campiSpecifiche.removeAllElements();

			for (int i = 0; i < temp.size(); i++) {
				campiSpecifiche.addElement(temp.elementAt(i));
			}
		}

		if (codiceStudio.compareTo("SG71U") == 0
				|| codiceStudio.startsWith("SG69")) {

			if (vec.size() != campiSpecifiche.size()) {
				for (int i = 0; i < campiSpecifiche.size(); i++) {
					campo = ((String) campiSpecifiche.elementAt(i));
					if (campo.compareTo("A01102") == 0 || campo.compareTo("A01502") == 0
							|| campo.startsWith("Z")
							|| (i == 45 && codiceStudio.startsWith("SG69"))) {
					} else {
						temp.addElement(campo);
					}
				}

				campiSpecifiche.removeAllElements();

				for (int i = 0; i < temp.size(); i++) {
					campiSpecifiche.addElement(temp.elementAt(i));
				}
			}
		}

		temp.removeAllElements();
	}

	private boolean toBoolean(String value) {
		// "true" or "1", ignoring case; any other value is false.
		return value.equalsIgnoreCase("true") || value.equalsIgnoreCase("1");
	}

	/**
	 * Valorizza i campi di testa con i dati della chiave <code>c</code>.
	 */
	private void valorizzaBean(ChiaveStudio c) {
		String codAtt = c.getCodiceAttivita();
		String codStudio = c.getCodiceStudio();
		GericoModel bean = null;
		// The key's values are written into the header models. The first rejected value stops the
		// remaining assignments and is only printed.
		try {
			// Il codice fiscale
			((GericoModel) campi.get(CODE_FISCALE))
					.setValue(c.getCodiceFiscale());

			// Imposta il codice attivita' della chiave se diverso da "00000";
			// altrimenti usa l'eventuale codice attivita' unico dello studio
			bean = (GericoModel) campi.get(Posizione.CODE_ATTIVITA);
			if (!c.getCodiceAttivita().equals("00000")) {
				bean.setValue(c.getCodiceAttivita());
			} else {
				// nel caso in cui sia presente un unico codice
				// attivita'
				if (((CodAttStudioModel) campi.get(Posizione.CODE_ATTIVITA))
						.isUnicoCodAtt()) {
					bean.setValue(((CodAttStudioModel) campi.get(Posizione.CODE_ATTIVITA))
									.getValoreUnico());
				} else {
					// scrivi 00000
					bean.setValue("00000");
				}
			}

			// Progressivo
			((GericoModel) campi.get(Posizione.CODE_PROGRESSIVO)).setValue(String
					.valueOf(c.getProgressivo()));

			// Modello
			((GericoModel) campi.get(Posizione.CODE_MODELLO_DICHIARAZIONE))
					.setValue(c.getModelloDic());

			// Anno
			((GericoModel) campi.get(Posizione.CODE_ANNO)).setValue(String.valueOf(c
					.getAnno()));

			// Euro
			((ButtonModel) (GericoModel) campi.get(Posizione.CODE_EURO)).setSelected(c
					.getEuro());

			// Omocodice
			((ButtonModel) (GericoModel) campi.get(Posizione.CODE_OMOCODICE))
					.setSelected(c.getOmocodice());

			// Tipo reddito
			bean = (GericoModel) campi.get(Posizione.CODE_TIPO_REDDITO);
			// Il model del tipo reddito puo' non esistere
			if (bean != null) {
				bean.setValue(String.valueOf(c.getTipoReddito()));
			}
			// The euro flags are propagated after the Euro field has been set.
			gestisciEuro();

		} catch (ControlloFormaleException cfe) {
			cfe.printStackTrace();

		}
	}
}
