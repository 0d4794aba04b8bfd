package modelSession;

import zaldaNo.AlfaNumericModel;
import zaldaNo.AlfaNumericModelMultiLine;
import zaldaNo.ButtonModel;
import zaldaNo.CodAttModel;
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
import modelEntity.PosizioneSet;
import modelEntity.ServizioPosizioneSet;

/**
 * Final class; calcola passes the instance itself to the constructor of the per-study calculation
 * class.
 */
public final class Posizione implements GestioneQuadroMultiplo {

	/**
	 * Key of the position. The (String, int) constructor leaves it null, and salva then builds it
	 * with completaChiave from the header fields; calcola, setValoreCampo and sezionaRecordS read
	 * it directly, so it must be set before they run.
	 */
	private ChiaveStudio chiave;
	/**
	 * Passed to every CodiceCatastaleModel built by costruisciCampo; only the (ChiaveStudio,
	 * boolean) constructor sets it, and it does so before initialize, so the models built there
	 * receive the value.
	 */
	private boolean batchComune;
	/**
	 * Selects the study-specific field rows requested from ModelloSet and is written into every
	 * model whose code is CodiceStudio.
	 */
	private String codiceStudio;
	/**
	 * Income type given to the constructors; initialize passes it as a string to
	 * ModelloSet.getModel, and completaChiave copies it into the rebuilt key.
	 */
	private int tipoReddito;

	/** Vettore dei controlli del documento e dei nomi dei quadri multipli */
	private Vector controlliDocumento;

	private Vector controlliComuneProvincia;

	/** Campi errati rilevati dagli ultimi controlli eseguiti */
	private Vector campiErrati;

	/** Specifiche dei controlli dei quadri multipli, una lista per quadro */
	private Vector specificheControlliQM;

	/** Controlli legati ai quadri multipli, una lista per quadro */
	private Vector controlliQM;

	/** Bean numerici con segno letti, a cui applicare il segno dopo la lettura */
	private Vector vettoreSNM;

	/** Vettore dell'intestazione posizionale */
	private Vector vecTesta;

	/** Vettore dei modelli per la gestione di tutti i campi posizionali */
	private Vector chiaviCampiPosizionali;

	/** Vettore dei modelli per la gestione di tutti i campi non posizionali */
	private Vector chiaviCampiNonPosizionali;

	/** Vettore dei modelli per la gestione dei quadri multipli */
	private Vector quadroMultiplo;

	/** Vettore di messaggi d'errore legati al singolo studio/posizione */
	private Vector vecMsgErrori;

	/**
	 * Messages from the last eseguiWarning run, cleared at the start of each run; the first entry
	 * is a header naming the panel.
	 */
	private Vector vecMsgWarning;

	/** Warning del documento */
	private Vector warning;

	/** Tabella nella quale tutti i campi modello sono indicizzati in base al loro codice univoco */
	private Hashtable campi;

	/** Flag di riuscita o no dell'ultimo tentativo di controllo documento */
	private boolean flagCalcolabile;

	/** Flag sul risultato dell'ultimo calcolo */
	private boolean flagCoerente;

	/* Flag sulla richiesta  o meno, da parte dell'utente, della marginalita' */
	private boolean flagRichiestaMarginali;

	/* Flag di richiesta marginalita' letto dal documento salvato */
	private boolean flagRichMargBD = false;

	/** Ricavo del documento dopo l'ultimo calcolo */
	private String ricavoDichiarato;

	/** Indice dei campi posizionali da cui inizia l'area di calcolo */
	private int inizioAreaCalcolo;

	/** Codice del primo campo dell'area di calcolo */
	private final String CODE_PROB1 = "Prob1";

	/** Numero massimo di quadri multipli */
	private int numeroMaxQuadri;

	/** Codice del campo del numero di quadri multipli */
	private String codiceNumeroQM;

	/* Codici dei campi dei quadri multipli risultati errati */
	private Hashtable codiciErratiQM = null;

	/**
	 * Loaded on first use by getStudiEuro; calcola only checks whether the study code is one of
	 * its keys.
	 */
	private Hashtable studiEuro = null;

	/**
	 * Collects every problem found while reading supply records, one message per line;
	 * leggiRecords replaces it with an empty buffer and reports failure when anything was
	 * appended.
	 */
	private StringBuffer messaggioErrore;

	/**
	 * Non-null only while sezionaRecordT reads the multiple-panel section. setValoreCampoFornitura
	 * creates it when the panel count field is read, and it returns to null once the section ends
	 * or an incongruence is reported. Errors of panel fields collect here until sezionaRecordT
	 * decides whether to report them.
	 */
	private StringBuffer messaggioErroreQM = null;

	/**
	 * sezionaRecordT keeps reading code/value pairs only while more than this many characters
	 * remain after the current offset, so the tail of a T record is never parsed as a pair.
	 */
	private final int CODA_RECORD = 15;

	/** Stringa di 'A capo' per il file fisico */
	private final String RETURN = "\n";

	/**
	 * Same value as the literal offset at which sezionaRecordT starts reading pairs.
	 */
	private final int LUNGHEZZA_TESTA = 100;

	/**
	 * Indexes into a field spec row: slot 0 holds the model type code read by creaBeanModel, and
	 * slot 1 holds the '*'-separated parameters, whose first six characters are the field code for
	 * panel rows (see getCampoMultiplo type 2).
	 */
	private final int MODEL_CODE = 0;

	private final int MODEL_ERRORDESCRIPTION = 1;

	private final int MODEL_LENGTH = 2;

	/**
	 * The field with this code gets codiceStudio when it is created, and formattaAreaCalcolo skips
	 * it, so it keeps the study code across resets.
	 */
	public static final String CODE_STUDIO = "CodiceStudio";

	/** Riferimenti costanti a campi base e vecTesta */
	public static final String CODE_FISCALE = "CodiceFiscale";

	public static final String CODE_ATTIVITA = "CodiceAttivita";

	public static final String CODE_PROGRESSIVO = "Progressivo";

	public static final String CODE_MODELLO_DICHIARAZIONE = "ModelloDichiarazione";

	public static final String CODE_ANNO = "Anno";

	public static final String CODE_EURO = "Euro";

	public static final String CODE_OMOCODICE = "Omocodice";

	public static final String CODE_COGNOME = "Cognome";

	public static final String CODE_NOME = "Nome";

	public static final String CODE_DENOMINAZIONE = "Denominazione";

	public static final String CODE_DESCRIZIONE = "DescrCodAtt";

	/**
	 * Not every study defines this field: valorizzaBean checks whether it is present, and
	 * coerenzaModDichTipoReddito reads it only for studies for which hasDoppioQuadroContabile is
	 * true.
	 */
	public static final String CODE_TIPO_REDDITO = "TipRedd";

	/**
	 * Written as "0" when the document controls pass and as "1" when they fail, the same inverted
	 * convention getFlagCalcolabile uses when saving.
	 */
	public static final String CODE_CALCOLABILE = "FlagCalcolabilita";

	/**
	 * leggiRecords sets it to "0" when reading produced no messages and to "1" otherwise.
	 */
	public static final String CODE_ANOMALIE = "FlagAnomalie";

	public static final String CODE_RICAVO_STIMATO = "RicavoStimato";

	public static final String CODE_RICAVO_MINIMO = "RicavoMinimo";

	public static final String CODE_ALIQUOTA_MEDIA = "AliquotaMedia";

	public static final String CODE_IVA_DOVUTA_STIMATO = "IvaDovutaStimato";

	public static final String CODE_IVA_DOVUTA_MINIMO = "IvaDovutaMinimo";

	public static final String CODE_NON_CONGRUITA = "Congruo";

	/**
	 * When a supply record sets this field to "1", sezionaRecordS reports an error if the key's
	 * tax code does not start with a letter, but it still stores the value.
	 */
	public static final String CODE_RICHIESTA_MARGINALI = "FlagRichiestaMarginalita";

	public static final String CODE_MARGINALITA = "FlagMarginali";

	public static final String CODE_RIDUZIONE_TERR = "FlagRiduzioneTerritoriale";

	public static final String CODE_RIDUZIONE_SOGG = "FlagRiduzioneSoggettiva";

	/**
	 * sezionaRecordS appends this message when coerenzaModDichTipoReddito fails, and
	 * E_MOD_DICH_COD_STU below when coerenzaModDichCodiceStudio fails.
	 */
	private final String E_MODELLO_TIPO_REDD = "Il modello dichiarazione non e' coerente con il tipo reddito";

	private final String E_MOD_DICH_COD_STU = "Il modello dichiarazione non e' congruente con lo studio";

	/**
	 * Builds all fields and controls for the study and income type but no key; chiave stays null
	 * until completaChiave runs.
	 */
	public Posizione(String codiceSt, int tipoReddito) {
		this.codiceStudio = codiceSt;
		this.tipoReddito = tipoReddito;
		initialize();
	}

	public Posizione(ChiaveStudio chiave) {
		// The study code and income type are copied from the key before initialize, because
		// initialize uses both to request the field rows. Afterwards the header fields are filled
		// from the key only when its declaration model is non-empty.
		this.chiave = chiave;
		this.codiceStudio = this.chiave.getCodiceStudio();
		this.tipoReddito = this.chiave.getTipoReddito();
		initialize();
		if (!chiave.getModelloDic().equals("")) {
			valorizzaBean(this.chiave);
		}
	}

	/**
	 * Unlike the single-argument key constructor, this one leaves the fields empty. batchComune is
	 * assigned first so that initialize hands it to every CodiceCatastaleModel.
	 */
	public Posizione(ChiaveStudio chiave, boolean batchComune) {
		this.chiave = chiave;
		this.codiceStudio = this.chiave.getCodiceStudio();
		this.tipoReddito = this.chiave.getTipoReddito();
		this.batchComune = batchComune;
		initialize();
	}

	private String[] aggiornaCodici(String spec, String code) {
		spec.trim().substring(1, 4);
		return null;
	}

	public void aggiornaControlliModelQM(int indiceQM) {
	}

	/** Metodo per l'aggiornamento delle specifiche dei controlli sui quadri multipli */
	private void aggiornaSpecificheControlliQM() {
		// Derives the control specs of panels 1 to numeroMaxQuadri-1 from the first panel's list
		// by shifting every field code. It appends one list per panel, so specificheControlliQM
		// ends with numeroMaxQuadri lists in panel order. Each spec has the form "head%tail". The
		// head is the control type followed by its codes, separated by '*', and is rewritten by
		// the creaSpecifica helper for that type. The tail is a first token, copied unchanged,
		// followed by '&'-separated groups of '*'-separated codes, each shifted with
		// creaCodCampoMsg.
		Vector specificheAggiornate;
		Vector codiciAssoluti = getQuadroMultiplo(0, 4);
		// Both values come from MetodiUtili.verificaIncremento applied to the first panel's field
		// codes; they enter only the offset computed below.
		int inc = MetodiUtili.verificaIncremento(codiciAssoluti)[0];
		int numerocampimultipli = MetodiUtili.verificaIncremento(codiciAssoluti)[1];
		// Only the first list serves as a template, so this must run while it is the only list;
		// initialize calls it once, after all controls are built.
		Vector spec = (Vector) specificheControlliQM.firstElement();
		for (int i = 1; i <= getNumeroMaxQuadri() - 1; i++) {
			specificheAggiornate = new Vector();
			// Code offset of panel i. With 12 fields per panel and verificaIncremento returning 20
			// and 12, panel 2 is shifted by 2*(12+20-12) = 40.
			int incremento = (i * ((getNumeroCampiMultiplo() + inc - numerocampimultipli))); // Scostamento dei codici del quadro i-esimo
			for (int numController = 0; numController < spec.size(); numController++) {
				StringBuffer buff = new StringBuffer();
				String spe = "";
				// StringTokenizer skips empty tokens, so "%%" or "&&" produce no empty groups.
				StringTokenizer st = new StringTokenizer((String) spec.elementAt(numController), "%");
				String s1 = st.nextToken();
				StringTokenizer st1 = new StringTokenizer(s1, "*");
				spe = st1.nextToken();
				buff.append(spe);
				// CE, CEB and CP share one rewrite. CT and CT2 pass the whole head because
				// creaSpecificaCT reparses it on '_'. C2 passes it too because it holds several
				// '^'-separated sub-specs. For any other type only the type token is kept in the
				// head.
				if (spe.equalsIgnoreCase("CE") || spe.equalsIgnoreCase("CEB") || spe.equalsIgnoreCase("CP")) {
					buff.append(creaSpecificaCE(st1, incremento));
				}
				if (spe.equalsIgnoreCase("CUI")) {
					buff.append(creaSpecificaCUI(st1, incremento));
				}
				if (spe.equalsIgnoreCase("CR")) {
					buff.append(creaSpecificaCR(st1, incremento));
				}
				if (spe.equalsIgnoreCase("CT")) {
					buff.append(creaSpecificaCT(s1, incremento));
				}
				if (spe.equalsIgnoreCase("CT2")) {
					buff.append(creaSpecificaCT(s1, incremento));
				}
				if (spe.equalsIgnoreCase("C2")) {
					buff.append(creaSpecificaC2(s1, incremento));
				}
				buff.append("%");
				// After '%', the first '&' token is copied verbatim; the remaining tokens are the
				// code groups.
				st1 = new StringTokenizer(st.nextToken(), "&");
				buff.append(st1.nextToken());
				Vector gruppiCodici = new Vector();
				boolean sommaLetta = false;
				while (st1.hasMoreTokens()) {
					StringTokenizer stup = new StringTokenizer(st1.nextToken(), "*");
					int nt = stup.countTokens();
					String tokUnico = "";
					// For CT, a group made of one token that contains '+' is a sum. Only the first
					// such group is treated this way, which sommaLetta records.
					if (nt == 1 && spe.equalsIgnoreCase("CT") && sommaLetta == false) {
						tokUnico = stup.nextToken();
					}
					if (nt == 1 && tokUnico.indexOf("+") != -1 && tokUnico.indexOf("*") == -1 && sommaLetta == false) {
						StringTokenizer innerSt = new StringTokenizer(tokUnico, "+");
						String tt = innerSt.nextToken();
						// Each operand is shifted with creaCodCampoMsg, which parses the digits
						// after the first character as an int. So "A00101+A00201" with offset 40
						// becomes "&A141+A241", without zero padding.
						buff.append("&").append(creaCodCampoMsg(tt, incremento)).append("+");
						while (innerSt.hasMoreTokens()) {
							buff.append(creaCodCampoMsg(innerSt.nextToken(), incremento));
						}
						sommaLetta = true;
						continue;
					} else if (spe.equalsIgnoreCase("CT") && sommaLetta == false) {
						String[] codiciGruppo = new String[nt];
						codiciGruppo[0] = tokUnico;
						// When the group had a single token, that token was already consumed into
						// tokUnico, so reading starts at slot 1; otherwise tokUnico is empty and
						// the first token overwrites slot 0.
						for (int i1 = (nt == 1) ? 1 : 0; i1 < nt; i1++) {
							codiciGruppo[i1] = stup.nextToken();
						}
						gruppiCodici.addElement(codiciGruppo);
					} else {
						String[] finali = new String[nt];
						for (int i1 = 0, j = finali.length; i1 < j; i1++) {
							finali[i1] = stup.nextToken();
						}
						gruppiCodici.addElement(finali);
					}
				}
				if (!gruppiCodici.isEmpty()) {
					String tmp = "";
					String ss = "";
					for (int cont = 0; cont < gruppiCodici.size(); cont++) {
						buff.append("&");
						String[] codiciGruppo = (String[]) gruppiCodici.elementAt(cont);
						for (int cont1 = 0; cont1 < codiciGruppo.length; cont1++) {
							// A token that contains a space and is not a quoted literal is cut at
							// the space; the code part is shifted, and the rest, space included,
							// is appended after it.
							if (codiciGruppo[cont1].indexOf(" ") != -1 && !codiciGruppo[cont1].startsWith("'")) {
								ss = codiciGruppo[cont1].substring(codiciGruppo[cont1].indexOf(" "));
								codiciGruppo[cont1] = codiciGruppo[cont1].substring(0, codiciGruppo[cont1].indexOf(" "));
							}
							// Quoted tokens are literals: the quotes are stripped and the text is
							// not shifted.
							if (codiciGruppo[cont1].startsWith("'")) {
								tmp = codiciGruppo[cont1].substring(1, codiciGruppo[cont1].length() - 1);
							} else {
								tmp = creaCodCampoMsg(codiciGruppo[cont1], incremento);
							}
							buff.append(tmp);
							buff.append(ss);
							// Members of a group are rejoined with '*', with none after the last
							// member.
							if (codiciGruppo.length > 1 && cont1 < codiciGruppo.length - 1) {
								buff.append("*");
							}
						}
					}
				} else {
					// A spec without code groups still gets one '&' after the first token of its
					// tail.
					buff.append("&");
				}
				specificheAggiornate.addElement(buff.toString());
			}
			specificheControlliQM.addElement(specificheAggiornate);
		}
	}

	public boolean apriPosizione(ChiaveStudio chiave) {
		// Reads the stored values for the key; null means no document exists, reported as false.
		Hashtable valoriApertura = new PosizioneSet().apriDocumento(chiave);
		if (valoriApertura == null) {
			return false;
		}
		// For any year other than the one tested here, the stored marginality request ("0" means
		// not requested) sets both the current flag and the copy remembered as read from storage.
		if (chiave.getAnno() != 2004) {
			flagRichiestaMarginali = !(valoriApertura.get(Posizione.CODE_RICHIESTA_MARGINALI).equals("0"));
			flagRichMargBD = flagRichiestaMarginali;
		}
		// leggi then fills the fields, rebuilds the key from them and builds the controls of the
		// extra panels.
		return leggi(valoriApertura);
	}

	public Calcolo calcola() {
		// For studies listed in studi_euro, the currency mode is flipped around the calculation.
		if (getStudiEuro().containsKey(chiave.getCodiceStudio())) {
			impostaEuroCalcolo();
		}
		try {
			// The calculation class is found by name, "calcolo.Calcolo" plus the study code, and
			// needs a public constructor taking a Posizione. A missing class or constructor, or a
			// constructor that throws, lands in the catch, which logs the error and returns null.
			String className = "calcolo.Calcolo" + chiave.getCodiceStudio();
			Class classeCalcolo = Class.forName(className);
			Class[] costruttori = new Class[1];
			costruttori[0] = Posizione.class;
			Constructor c = classeCalcolo.getConstructor(costruttori);
			Object[] parametri = new Object[1];
			parametri[0] = this;
			Calcolo ogg = (Calcolo) c.newInstance(parametri);
			// Coherence and declared revenue are kept for salva. The revenue is rounded, so 1234.5
			// is stored as "1235".
			flagCoerente = ogg.studioCoerente();
			ricavoDichiarato = String.valueOf(Math.round(ogg.getRicavoDichiarato()));
			// gestisciEuro resets the shared euro flag from the Euro field on both the success
			// path and the failure path, undoing impostaEuroCalcolo.
			if (getStudiEuro().containsKey(chiave.getCodiceStudio())) {
				gestisciEuro();
			}
			return ogg;
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
			if (getStudiEuro().containsKey(chiave.getCodiceStudio())) {
				gestisciEuro();
			}
			return null;
		}
	}

	private boolean coerenzaModDichCodiceStudio() {
		// Studies for which hasDoppioQuadroContabile is true are coherent. Otherwise declaration
		// models 1, 4 and 8 are coherent only with studies for which isLavoroAutonomo is true, and
		// any other model only with studies for which it is false. A non-numeric model value
		// throws NumberFormatException.
		boolean coerente = true;
		boolean incoerente = false;
		if (UtilityGerico.hasDoppioQuadroContabile(codiceStudio)) {
			return coerente;
		}
		int modDich = Integer.parseInt(getCampo(CODE_MODELLO_DICHIARAZIONE).getValue());
		switch (modDich) {
			case 1:
			case 4:
			case 8:
				if (UtilityGerico.isLavoroAutonomo(codiceStudio)) {
					return coerente;
				}
				return incoerente;
			default:
				if (UtilityGerico.isLavoroAutonomo(codiceStudio)) {
					return incoerente;
				}
				break;
		}
		return coerente;
	}

	private boolean coerenzaModDichTipoReddito() {
		// Only studies for which hasDoppioQuadroContabile is true are checked: their TipRedd field
		// must equal the income type that UtilityGerico maps the declaration model to. Every other
		// study passes.
		if (UtilityGerico.hasDoppioQuadroContabile(codiceStudio)) {
			int modello = Integer.parseInt(getCampo(CODE_MODELLO_DICHIARAZIONE).getValue());
			int tipoReddito = Integer.parseInt(getCampo(CODE_TIPO_REDDITO).getValue());
			int tipoRedditoModello = UtilityGerico.modelloDichiarazioneToTipologiaReddito(modello);
			if (tipoReddito == tipoRedditoModello) {
				return true;
			}
			return false;
		}
		return true;
	}

	private void completaChiave() {
		// Replaces the key with one built from the current header values: tax code, year (parsed
		// as int), activity code, progressive and study code. The Euro and Omocodice flags become
		// true only when their field is "1". The income type comes from the constructor argument,
		// not from the TipRedd field.
		chiave = new ChiaveStudio(getCampo(CODE_FISCALE).getValue(), Integer.parseInt((getCampo(
				CODE_ANNO).getValue())), getCampo(CODE_ATTIVITA).getValue(), getCampo(
				CODE_PROGRESSIVO).getValue(), codiceStudio);
		String modDich = (getCampo(CODE_MODELLO_DICHIARAZIONE)).getValue();
		boolean euro = false;
		boolean omocodice = false;
		if (getCampo(CODE_EURO).getValue().equalsIgnoreCase("1")) {
			euro = true;
		}
		if (getCampo(CODE_OMOCODICE).getValue().equalsIgnoreCase("1")) {
			omocodice = true;
		}
		chiave.setEuro(euro);
		chiave.setModelloDic(modDich);
		chiave.setOmocodice(omocodice);
		chiave.setTipoReddito(tipoReddito);
	}

	public boolean controllaPresenzaChiave(ChiaveStudio chiave) {
		// Looks up the position's own key through getChiave() and returns true when no stored
		// document exists, meaning a new one may be created.
		PosizioneSet set = new PosizioneSet();
		boolean possoCreare = false;
		Object obj = set.getDocumento(getChiave());
		if (obj == null) {
			possoCreare = true;
		}
		return possoCreare;
	}

	private boolean[] controllaValiditaCodice(String codice) {
		// Returns {in use, panel code} after scanning every panel up to numeroMaxQuadri. A code of
		// a panel below the current count gives {true, true}, a code of a later panel gives
		// {false, true}, and a code outside all panels gives {false, false}. With 2 panels in use,
		// a code of the third panel gives {false, true}.
		for (int i = 0; i < numeroMaxQuadri; i++) {
			Vector valori = getQuadroMultiplo(i, 2);
			for (int j = 0; j < valori.size(); j++) {
				if (valori.elementAt(j).equals(codice)) {
					if (i < getNumeroQuadriMultipli()) {
						return new boolean[] { true, true };
					} else {
						return new boolean[] { false, true };
					}
				}
			}
		}
		return new boolean[] { false, false };
	}

	/** Crea il modello di un campo a partire dalla riga di specifica */
	private void costruisciCampo(String[] codDescSpe) {
		// A row holds the model type code, then "parameters#flag", whose '*'-separated parameters
		// start with the field code and description, then an optional placement. Two-slot rows go
		// to the header, S or X rows to the positional list, T or F rows to the non-positional
		// list, and NQ marks the panel count field. M rows are only registered in campi;
		// initialize lists their codes. The list order is the record layout used by
		// getRecordPosizionale and sezionaRecordS. Any exception prints the row, logs it and skips
		// it.
		try {
			Vector parametri = new Vector();
			Object modello = null;
			String code = codDescSpe[MODEL_CODE];
			String descrizioneESpecifica = codDescSpe[MODEL_ERRORDESCRIPTION];
			String flagOnlyWriteString;
			String specifica;
			StringTokenizer stok = new StringTokenizer(descrizioneESpecifica, "#");
			specifica = stok.nextToken();
			if (stok.hasMoreTokens()) {
				flagOnlyWriteString = stok.nextToken();
			} else {
				flagOnlyWriteString = null;
			}
			StringTokenizer sp = new StringTokenizer(specifica, "*");
			while (sp.hasMoreTokens()) {
				String valChar = sp.nextToken();
				parametri.addElement(valChar);
			}
			// creaBeanModel returns null for an unknown type code, so getCode below throws and the
			// catch reports the row.
			modello = creaBeanModel(code, parametri);
			if (((GericoModel) modello).getCode().equals(CODE_STUDIO)) {
				((GericoModel) modello).setValue(codiceStudio);
			}
			// "O" marks the field write-only, so both record readers skip its value. Any other
			// flag is only logged, and the model is still added.
			if (flagOnlyWriteString != null) {
				if (flagOnlyWriteString.equalsIgnoreCase("O")) {
					((GericoModel) modello).setOnlyWrite(true);
				} else {
					MetodiUtili.logEccezioni(new Exception("Errore in tabella: blocco 2 della riga "
							+ descrizioneESpecifica));
				}
			}
			// Because of Hashtable.put, a later row with the same code replaces the earlier model.
			campi.put(((GericoModel) modello).getCode(), ((GericoModel) modello));
			if (codDescSpe.length == 2) {
				vecTesta.addElement(((GericoModel) modello).getCode());
			} else if (codDescSpe.length == 3) {
				if (codDescSpe[2].equalsIgnoreCase("S") || codDescSpe[2].equalsIgnoreCase("X")) {
					chiaviCampiPosizionali.addElement(((GericoModel) modello).getCode());
				} else if (codDescSpe[2].equalsIgnoreCase("T")) {
					chiaviCampiNonPosizionali.addElement(((GericoModel) modello).getCode());
				} else if (codDescSpe[2].equalsIgnoreCase("M")) {
					return;
				} else if (codDescSpe[2].equalsIgnoreCase("NQ")) {
					codiceNumeroQM = ((GericoModel) modello).getCode();
					chiaviCampiNonPosizionali.addElement(codiceNumeroQM);
					// The maximum number of panels is the last '*' token of the row's spec, as
					// extracted by estraiNumMaxQuadri.
					numeroMaxQuadri = Integer.parseInt(estraiNumMaxQuadri(descrizioneESpecifica));
				} else if (codDescSpe[2].equalsIgnoreCase("F")) {
					chiaviCampiNonPosizionali.addElement(((GericoModel) modello).getCode());
				}
			}
		} catch (Exception e) {
			System.out.print("Riga errata: ");
			for (int i = 0; i < codDescSpe.length; i++) {
				System.out.print(codDescSpe[i] + "*");
			}
			System.out.println(" ");
			MetodiUtili.logEccezioni(e);
		}
	}

	/**
	 * Creazione di un controllo (GericoControllo) nelle sue varianti di
	 * controllo standard e controllo multiplo
	 */
	private void costruisciControllo(String[] s) {
		// A row holds the spec, the panel name and a flag. Specs starting with 'W' become warnings
		// and the rest become controls. Both are built by getIstanza from campi, so every
		// referenced field must already exist, which is why initialize builds all fields first. If
		// an instance cannot be built, the row is printed and logged.
		try {
			String[] args = new String[2];
			String specifica, nomeQuadro, flagQM;
			GericoControllo controllo = null;
			GericoWarning warningDaAggiungere = null;
			specifica = s[0];
			nomeQuadro = s[1];
			flagQM = s[2];
			args[0] = specifica;
			args[1] = nomeQuadro;
			if (specifica.charAt(0) == 'W') {
				try {
					warningDaAggiungere = GericoWarning.getIstanza(args, campi);
					if (warningDaAggiungere != null) {
						warning.addElement(warningDaAggiungere);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (warningDaAggiungere == null) {
					throw new Exception();
				}
			} else {
				try {
					controllo = GericoControllo.getIstanza(args, campi);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (controllo == null) {
					throw new Exception();
				}
				// Flag M marks a control of the first multiple panel, named with the suffix " 1".
				// The first such control also puts the bare panel name into controlliDocumento as
				// a placeholder, and the check runners run all panel controls at that position.
				// Its spec is kept as a template for aggiornaSpecificheControlliQM.
				if (s[2].equalsIgnoreCase("M") && controlliQM.isEmpty()) {
					Vector vecContr = new Vector();
					controlliQM.addElement(vecContr);
					controllo.setNomeQuadro(nomeQuadro + " " + 1);
					((Vector) controlliQM.firstElement()).addElement(controllo);
					controlliDocumento.addElement(nomeQuadro);
					specificheControlliQM.addElement(new Vector());
					((Vector) specificheControlliQM.firstElement()).addElement(specifica);
				} else if (s[2].equalsIgnoreCase("M")) {
					controllo.setNomeQuadro(nomeQuadro + " " + 1);
					((Vector) controlliQM.firstElement()).addElement(controllo);
					((Vector) specificheControlliQM.firstElement()).addElement(specifica);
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
			for (int i = 0; i < s.length; i++) {
				System.out.print(s[i] + " ");
			}
			System.out.println(" ");
			MetodiUtili.logEccezioni(e);
		}
	}

	/** Metodo per la generazione dei controlli legati ai quadri multipli */
	public void costruisciControlloQM(int index) {
		// Builds the controls of panel index from specificheControlliQM.elementAt(index) and
		// appends them to controlliQM as a new list. It appends rather than inserting at index, so
		// calls must go 1, 2 and so on, starting while controlliQM holds only the first panel's
		// list, as setControlliQM and leggiRecords do. If any control fails, the partial list is
		// dropped and the failure is logged.
		try {
			GericoControllo controllo = null;
			Vector vec = new Vector();
			if (!controlliQM.isEmpty()) {
				String qdr = ((GericoControllo) ((Vector) controlliQM.firstElement()).firstElement()).getNomeQuadro();
				// Drops the last two characters, the " 1" suffix of the first panel's control
				// name; " " plus index+1 is added below.
				qdr = qdr.substring(0, qdr.length() - 2);
				Vector vs = (Vector) specificheControlliQM.elementAt(index);
				for (int i = 0; i < vs.size(); i++) {
					String args[] = { (String) vs.elementAt(i), qdr + " " + (index + 1) };
					controllo = null;
					try {
						controllo = GericoControllo.getIstanza(args, campi);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (controllo == null) {
						throw new Exception();
					}
					vec.addElement(controllo);
				}
				controlliQM.addElement(vec);
			}
		} catch (Exception e) {
			System.out.println("GericoControllo su QM non e' stato istanziato ");
			MetodiUtili.logEccezioni(e);
		}
	}

	private GericoModel creaAlfaNumericModel(Vector v) {
		// Parameters: field code, description and length as a decimal string; the factories below
		// read the same first slots.
		String code = (String) v.elementAt(0);
		String description = (String) v.elementAt(1);
		int length = Integer.parseInt((String) v.elementAt(2));
		return new AlfaNumericModel(code, description, length);
	}

	private GericoModel creaAlfaNumericModelMultiLine(Vector v) {
		String code = (String) v.elementAt(0);
		String description = (String) v.elementAt(1);
		int length = Integer.parseInt((String) v.elementAt(2));
		return new AlfaNumericModelMultiLine(code, description, length);
	}

	/** Metodo che genera i beanModel */
	private GericoModel creaBeanModel(String code, Vector v) {
		// Maps the model type code, ignoring case, to its factory; an unknown code leaves the
		// result null.
		GericoModel gm = null;
		if (code.equalsIgnoreCase("DNM")) {
			gm = creaNumericModel(v);
		} else if (code.equalsIgnoreCase("RNM")) {
			gm = creaRangeModel(v);
		} else if (code.equalsIgnoreCase("PSM")) {
			gm = creaProgressivoModel(v);
		} else if (code.equalsIgnoreCase("VNM")) {
			gm = creaValutaModel(v);
		} else if (code.equalsIgnoreCase("SM")) {
			gm = creaStringModel(v);
		} else if (code.equalsIgnoreCase("UCLM")) {
			gm = creaUpperCaseLettersModel(v);
		} else if (code.equalsIgnoreCase("AM")) {
			gm = creaAlfaNumericModel(v);
		} else if (code.equalsIgnoreCase("AMML")) {
			gm = creaAlfaNumericModelMultiLine(v);
		} else if (code.equalsIgnoreCase("CBM")) {
			gm = creaComboModel(v);
		} else if (code.equalsIgnoreCase("CBCM")) {
			gm = creaComboCustomModel(v);
		} else if (code.equalsIgnoreCase("PBM")) {
			gm = creaProvinciaModel(v);
		} else if (code.equalsIgnoreCase("TBM")) {
			gm = creaToggleModel(v);
		} else if (code.equalsIgnoreCase("CCM")) {
			gm = creaCodiceCatastaleModel(v);
		} else if (code.equalsIgnoreCase("SCM")) {
			gm = creaStringaKModel(v);
		} else if (code.equalsIgnoreCase("SMM")) {
			gm = creaSettMercModel(v);
		} else if (code.equalsIgnoreCase("SMA")) {
			gm = creaSettMercModelAmb(v);
		} else if (code.equalsIgnoreCase("CFM")) {
			gm = creaCodiceFiscaleModel(v);
		} else if (code.equalsIgnoreCase("CAFM")) {
			gm = creaCodiceCAFModel(v);
		} else if (code.equalsIgnoreCase("CAM")) {
			gm = creaCodiceAttivitaModel(v);
		} else if (code.equalsIgnoreCase("NGM")) {
			gm = creaNaturaGiuridicaModel(v);
		} else if (code.equalsIgnoreCase("DM")) {
			gm = creaDataModel(v);
		} else if (code.equalsIgnoreCase("DEM")) {
			gm = creaDecimalModel(v);
		} else if (code.equalsIgnoreCase("SNM")) {
			gm = creaSegnoNumericModel(v);
		}
		return gm;
	}

	private String creaCodCampoMsg(String s, int incremento) {
		// Keeps the first character and adds the offset to the number after it. "F00301" with
		// offset 40 gives "F341", because the digits are parsed as an int and written back without
		// padding.
		int tmp = Integer.parseInt(s.substring(1, s.length()));
		int finale = tmp + incremento;
		return (s.substring(0, 1)) + finale;
	}

	private GericoModel creaCodiceAttivitaModel(Vector v) {
		String code = (String) v.elementAt(0);
		String description = (String) v.elementAt(1);
		return new CodAttModel(code, description);
	}

	private GericoModel creaCodiceCAFModel(Vector v) {
		String code = (String) v.elementAt(0);
		String description = (String) v.elementAt(1);
		String flag = (String) v.elementAt(2);
		// Only "0" and "1" are accepted for the flag; anything else returns null, which makes
		// costruisciCampo reject the row.
		if (flag.equals("0")) {
			return new CodCAFModel(code, description, false);
		} else if (flag.equals("1")) {
			return new CodCAFModel(code, description, true);
		}
		return null;
	}

	private GericoModel creaCodiceCatastaleModel(Vector v) {
		String code = (String) v.elementAt(0);
		String description = (String) v.elementAt(1);
		String provincia = (String) v.elementAt(2);
		return new CodiceCatastaleModel(code, description, provincia, batchComune);
	}

	private GericoModel creaCodiceFiscaleModel(Vector v) {
		String code = (String) v.elementAt(0);
		String description = (String) v.elementAt(1);
		String property = (String) v.elementAt(2);
		// Same "0"/"1" rule as creaCodiceCAFModel.
		if (property.equals("0")) {
			return new CodFiscModel(code, description, false);
		} else if (property.equals("1")) {
			return new CodFiscModel(code, description, true);
		}
		return null;
	}

	private GericoModel creaComboCustomModel(Vector v) {
		String code = (String) v.elementAt(0);
		String description = (String) v.elementAt(1);
		int length = Integer.parseInt((String) v.elementAt(2));
		// The parameters after the three fixed ones are split in half, values first and labels
		// second. With 7 parameters mezzo is 2, so values come from slots 3 and 4 and labels from
		// slots 5 and 6.
		int mezzo = (v.size() - 3) / 2;
		Vector values = new Vector();
		for (int i = 3; i < v.size() - mezzo; i++) {
			values.addElement(v.elementAt(i));
		}
		Vector labels = new Vector();
		for (int i = 3 + mezzo; i < v.size(); i++) {
			labels.addElement(v.elementAt(i));
		}
		return new ComboBoxCustomModel(code, description, length, values, labels);
	}

	private GericoModel creaComboModel(Vector v) {
		String code = (String) v.elementAt(0);
		String description = (String) v.elementAt(1);
		int length = Integer.parseInt((String) v.elementAt(2));
		Vector values = new Vector();
		// Every parameter after the length is a choice value.
		for (int i = 3; i < v.size(); i++) {
			values.addElement(v.elementAt(i));
		}
		return new ComboBoxModel(code, description, length, values);
	}

	private GericoModel creaDataModel(Vector v) {
		String code = (String) v.elementAt(0);
		String description = (String) v.elementAt(1);
		return new DateModel(code, description);
	}

	private GericoModel creaDecimalModel(Vector v) {
		String code = (String) v.elementAt(0);
		String description = (String) v.elementAt(1);
		int length = Integer.parseInt((String) v.elementAt(2));
		return new DecimaleModel(code, description, length);
	}

	/** Metodo di creazione dell'oggetto modello per i quadri multipli */
	private void creaModelQM(int numQuadri) {
		// Starts from one panel and builds each further one with getModelNuovoQuadroMultiplo,
		// which raises the count. For 3, panels 1 and 2 are built and the count ends at 3; for 0
		// or 1 only the count is set to 1.
		setNumeroQuadriMultipli(1);
		for (int i = 1; i < numQuadri; i++) {
			getModelNuovoQuadroMultiplo();
		}
	}

	public Hashtable creaModelRiduzioni(Vector campi) {
		// Builds a separate table of models keyed by field code for the given rows. The parameter
		// hides the field campi, so these models are not registered in the position. Only the
		// types DNM, RNM, VNM, DM and TBM are built; rows of any other type are logged and
		// skipped.
		Hashtable modelli = new Hashtable();
		Enumeration specifiche = campi.elements();
		while (specifiche.hasMoreElements()) {
			String[] elementoCorrente = (String[]) specifiche.nextElement();
			Vector parametri = new Vector();
			parametri = elaboraSpecificheDiLinea(elementoCorrente[MODEL_ERRORDESCRIPTION]);
			GericoModel modello = null;
			String code = elementoCorrente[MODEL_CODE];
			if (code.equalsIgnoreCase("DNM")) {
				modello = creaNumericModel(parametri);
			} else if (code.equalsIgnoreCase("RNM")) {
				modello = creaRangeModel(parametri);
			} else if (code.equalsIgnoreCase("VNM")) {
				modello = creaValutaModel(parametri);
			} else if (code.equalsIgnoreCase("DM")) {
				modello = creaDataModel(parametri);
			} else if (code.equalsIgnoreCase("TBM")) {
				modello = creaToggleModel(parametri);
			}
			if (modello == null) {
				MetodiUtili.logEccezioni(new IOException("Errore in tabella: " + elementoCorrente));
			}
			if (modello != null) {
				modelli.put(modello.getCode(), modello);
			}
		}
		return modelli;
	}

	private GericoModel creaNaturaGiuridicaModel(Vector v) {
		String code = (String) v.elementAt(0);
		String description = (String) v.elementAt(1);
		return new NatGiurModel(code, description);
	}

	private GericoModel creaNumericModel(Vector v) {
		String code = (String) v.elementAt(0);
		String description = (String) v.elementAt(1);
		int length = Integer.parseInt((String) v.elementAt(2));
		return new DefaultNumericModel(code, description, length);
	}

	private GericoModel creaSegnoNumericModel(Vector v) {
		String code = (String) v.elementAt(0);
		String description = (String) v.elementAt(1);
		int length = Integer.parseInt((String) v.elementAt(2));
		return new ValutaNumericModelConSegno(code, description, length);
	}

	private GericoModel creaProgressivoModel(Vector v) {
		String code = (String) v.elementAt(0);
		String description = (String) v.elementAt(1);
		int length = Integer.parseInt((String) v.elementAt(2));
		// Parameters 3 and 4 are the minimum and maximum, parsed as long.
		long min = Long.parseLong((String) v.elementAt(3));
		long max = Long.parseLong((String) v.elementAt(4));
		return new ProgressivoStudioModel(code, description, length, min, max);
	}

	private GericoModel creaProvinciaModel(Vector v) {
		String code = (String) v.elementAt(0);
		String description = (String) v.elementAt(1);
		int length = Integer.parseInt((String) v.elementAt(2));
		return new ProvinciaModel(code, description, length);
	}

	private GericoModel creaRangeModel(Vector v) {
		String code = (String) v.elementAt(0);
		String description = (String) v.elementAt(1);
		int length = Integer.parseInt((String) v.elementAt(2));
		// Parameters 3 and 4 are the minimum and maximum, parsed as long.
		long min = Long.parseLong((String) v.elementAt(3));
		long max = Long.parseLong((String) v.elementAt(4));
		return new RangeNumericModel(code, description, length, min, max);
	}

	private GericoModel creaSettMercModel(Vector v) {
		String code = (String) v.elementAt(0);
		String description = (String) v.elementAt(1);
		return new SettMercModel(code, description);
	}

	/** Metodo che genera la specifica C2 */
	private String creaSpecificaC2(String s, int incremento) {
		// s is the whole head, made of sub-specs separated by '^'. Each sub-spec is rewritten like
		// a top-level head, except that the leading C2 sub-spec contributes only its codes, since
		// aggiornaSpecificheControlliQM has already written the type. CU sub-specs are copied
		// unchanged, other types are dropped, and '^' follows every sub-spec, the last one
		// included.
		StringBuffer buff = new StringBuffer();
		StringTokenizer st = new StringTokenizer(s, "^");
		while (st.hasMoreElements()) {
			String spec = st.nextToken();
			StringTokenizer stSp = new StringTokenizer(spec, "*");
			String spe = stSp.nextToken();
			if (spe.equalsIgnoreCase("C2")) {
				buff.append(creaSpecificaCE(stSp, incremento));
			}
			if (spe.equalsIgnoreCase("CE") || spe.equalsIgnoreCase("CEB") || spe.equalsIgnoreCase("CP")) {
				buff.append(spe).append(creaSpecificaCE(stSp, incremento));
			}
			if (spe.equalsIgnoreCase("CR")) {
				buff.append(spe).append(creaSpecificaCR(stSp, incremento));
			}
			if (spe.equalsIgnoreCase("CT")) {
				buff.append(spe).append(creaSpecificaCT(spec, incremento));
			}
			if (spe.equalsIgnoreCase("CT2")) {
				buff.append(spe).append(creaSpecificaCT(spec, incremento));
			}
			if (spe.equalsIgnoreCase("CUI")) {
				buff.append(spe).append(creaSpecificaCUI(stSp, incremento));
			}
			if (spe.equalsIgnoreCase("CU")) {
				buff.append(spec);
			}
			buff.append("^");
		}
		return buff.toString();
	}

	/** Metodo che genera la specifica per il controllo CE */
	private String creaSpecificaCE(StringTokenizer st, int incremento) {
		// Every remaining token is emitted with a leading '*'. Six-character tokens are field
		// codes shifted by MetodiUtili.creaCodice, longer tokens are copied, and shorter ones are
		// dropped with a console message.
		StringBuffer buff = new StringBuffer();
		Vector codici = new Vector();
		while (st.hasMoreTokens()) {
			codici.addElement(st.nextToken());
		}
		for (int i = 0; i < codici.size(); i++) {
			String ss = "";
			if (((String) codici.elementAt(i)).length() == 6) {
				ss = MetodiUtili.creaCodice((String) codici.elementAt(i), incremento);
				buff.append("*").append(ss);
			} else if (((String) codici.elementAt(i)).length() > 6) {
				buff.append("*").append((String) codici.elementAt(i));
			} else {
				System.out.println("Valore non corrispondente a codice di bean: lunghezza minore di 6!");
			}
		}
		return buff.toString();
	}

	/** Metodo che genera la specifica per il controllo CR */
	private String creaSpecificaCR(StringTokenizer st, int incremento) {
		// Only the first token is a field code and is shifted; the rest are copied after '*'.
		StringBuffer buff = new StringBuffer();
		String ss = MetodiUtili.creaCodice(st.nextToken(), incremento);
		buff.append("*").append(ss);
		while (st.hasMoreTokens()) {
			buff.append("*").append(st.nextToken());
		}
		return buff.toString();
	}

	/** Metodo che genera specifica per il controllo CT */
	private String creaSpecificaCT(String s, int incremento) {
		// The head has three '_'-separated parts. In the first part, after the type, a
		// seven-character token is a one-character prefix plus a six-character code: the code is
		// shifted and the prefix kept, while shorter tokens are copied and longer ones dropped.
		// The middle part is copied between underscores. Tokens of the third part are shifted the
		// same way but written without a leading '*'; a '*' follows each shifted one only when the
		// first part held more than one token.
		StringBuffer buff = new StringBuffer();
		Vector codiciPrimaParte = new Vector();
		Vector codiciSecondaParte = new Vector();
		StringTokenizer sTok = new StringTokenizer(s, "_");
		StringTokenizer st1 = new StringTokenizer(sTok.nextToken(), "*");
		st1.nextToken();
		while (st1.hasMoreTokens()) {
			codiciPrimaParte.addElement(st1.nextToken());
		}
		for (int i = 0; i < codiciPrimaParte.size(); i++) {
			String ss = "";
			if (((String) codiciPrimaParte.elementAt(i)).length() == 7) {
				ss = MetodiUtili.creaCodice(((String) codiciPrimaParte.elementAt(i)).substring(1, 7),
						incremento);
				buff.append("*").append(((String) codiciPrimaParte.elementAt(i)).substring(0, 1)).append(ss);
			} else if (((String) codiciPrimaParte.elementAt(i)).length() < 7) {
				buff.append("*").append((String) codiciPrimaParte.elementAt(i));
			} else {
				System.out.println("Valore non corrispondente a un codice di bean: lunghezza diversa da 7 !");
			}
		}
		buff.append("_").append(sTok.nextToken()).append("_");
		st1 = new StringTokenizer(sTok.nextToken(), "*");
		while (st1.hasMoreTokens()) {
			codiciSecondaParte.addElement(st1.nextToken());
		}
		for (int i = 0; i < codiciSecondaParte.size(); i++) {
			if (((String) codiciSecondaParte.elementAt(i)).length() == 7) {
				buff.append(((String) codiciSecondaParte.elementAt(i)).substring(0, 1));
				buff.append(MetodiUtili.creaCodice(((String) codiciSecondaParte.elementAt(i)).substring(1,
						7), incremento));
				if (codiciPrimaParte.size() > 1) {
					buff.append("*");
				}
			} else if (((String) codiciSecondaParte.elementAt(i)).length() < 7) {
				buff.append((String) codiciSecondaParte.elementAt(i));
			} else {
				System.out.println("Valore non corrispondente a un codice di bean: lunghezza diversa da 7 !");
			}
		}
		return buff.toString();
	}

	/** Metodo che genera la specifica per il controllo CUI */
	private String creaSpecificaCUI(StringTokenizer st, int incremento) {
		// Handles the first token like creaSpecificaCE; every later token is copied unchanged.
		StringBuffer buff = new StringBuffer();
		Vector codici = new Vector();
		codici.addElement(st.nextToken());
		for (int i = 0; i < codici.size(); i++) {
			String ss = "";
			if (((String) codici.elementAt(i)).length() == 6) {
				ss = MetodiUtili.creaCodice((String) codici.elementAt(i), incremento);
				buff.append("*").append(ss);
			} else if (((String) codici.elementAt(i)).length() > 6) {
				buff.append("*").append((String) codici.elementAt(i));
			} else {
				System.out.println("Valore non corrispondente a codice di bean: lunghezza minore di 6!");
			}
		}
		while (st.hasMoreTokens()) {
			buff.append("*").append(st.nextToken());
		}
		return buff.toString();
	}

	private GericoModel creaStringaKModel(Vector v) {
		String code = (String) v.elementAt(0);
		String description = (String) v.elementAt(1);
		int maxLength = Integer.parseInt((String) v.elementAt(2));
		// Parameter 3 is the constant value of the field.
		String value = (String) v.elementAt(3);
		return new StringConstantModel(code, description, maxLength, value);
	}

	private GericoModel creaStringModel(Vector v) {
		String code = (String) v.elementAt(0);
		String description = (String) v.elementAt(1);
		int length = Integer.parseInt((String) v.elementAt(2));
		return new StringModel(code, description, length);
	}

	private GericoModel creaToggleModel(Vector v) {
		String code = (String) v.elementAt(0);
		String description = (String) v.elementAt(1);
		return new ToggleButtonModel(code, description);
	}

	private GericoModel creaUpperCaseLettersModel(Vector v) {
		String code = (String) v.elementAt(0);
		String description = (String) v.elementAt(1);
		int length = Integer.parseInt((String) v.elementAt(2));
		return new UpperCaseLettersModel(code, description, length);
	}

	private GericoModel creaValutaModel(Vector v) {
		String code = (String) v.elementAt(0);
		String description = (String) v.elementAt(1);
		int length = Integer.parseInt((String) v.elementAt(2));
		return new ValutaNumericModel(code, description, length);
	}

	private Vector elaboraSpecificheDiLinea(String errorAndDescription) {
		// Splits a spec the same way as costruisciCampo and returns the '*' tokens of the part
		// before '#'.
		Vector v = new Vector();
		String porzioneCampi;
		String campoFlagActive = null;
		StringTokenizer sTok = new StringTokenizer(errorAndDescription, "#");
		porzioneCampi = sTok.nextToken();
		if (sTok.hasMoreTokens()) {
			campoFlagActive = sTok.nextToken();
		}
		StringTokenizer sp = new StringTokenizer(porzioneCampi, "*");
		while (sp.hasMoreTokens()) {
			String valChar = sp.nextToken();
			v.addElement(valChar);
		}
		return v;
	}

	/** Esegue tutti i controlli del documento, compresi quelli dei quadri multipli */
	public boolean eseguiControlliDocumento() {
		// Runs the controls in controlliDocumento order; at the panel-name placeholder it runs
		// every control of every panel list. Each failing control adds its message and its errored
		// fields. A header with the panel name is added whenever the panel differs from the last
		// failing control's panel, with a blank entry between groups. With no errors the position
		// is calculable, the FlagCalcolabilita field gets "0" and the result is true. With errors
		// it is neither calculable nor coherent, declared revenue is recomputed from the fields,
		// the field gets "1" and the result is false.
		String ultimoQuadroControllato = "";
		GericoControllo controllino;
		// Clearing both first makes getCampiErrati and getVecMsgErrori reflect this run only; the
		// vector last returned by getVecMsgErrori is the one cleared here.
		campiErrati.removeAllElements();
		vecMsgErrori.removeAllElements();
		for (int i = 0; i < controlliDocumento.size(); i++) {
			if (controlliDocumento.elementAt(i) instanceof String) {
				for (int j = 0; j < controlliQM.size(); j++) {
					Vector singoloQM = new Vector();
					singoloQM = (Vector) controlliQM.elementAt(j);
					for (int k = 0; k < singoloQM.size(); k++) {
						controllino = (GericoControllo) singoloQM.elementAt(k);
						if (!(controllino.verifica())) {
							if (!ultimoQuadroControllato.equalsIgnoreCase(controllino.getNomeQuadro())) {
								ultimoQuadroControllato = controllino.getNomeQuadro();
								if (!vecMsgErrori.isEmpty()) {
									vecMsgErrori.addElement(" ");
								}
								vecMsgErrori.addElement(ultimoQuadroControllato);
							}
							vecMsgErrori.addElement(controllino.getMessaggio());
							for (int z = 0; z < (controllino.getCampiErrati()).size(); z++) {
								campiErrati.addElement(controllino.getCampiErrati().elementAt(z));
							}
						}
					}
				}
			} else {
				controllino = (GericoControllo) controlliDocumento.elementAt(i);
				if (!(controllino.verifica())) {
					if (!ultimoQuadroControllato.equalsIgnoreCase(controllino.getNomeQuadro())) {
						ultimoQuadroControllato = controllino.getNomeQuadro();
						if (!vecMsgErrori.isEmpty()) {
							vecMsgErrori.addElement(" ");
						}
						vecMsgErrori.addElement(ultimoQuadroControllato);
					}
					vecMsgErrori.addElement(controllino.getMessaggio());
					for (int z = 0; z < (controllino.getCampiErrati()).size(); z++) {
						campiErrati.addElement(controllino.getCampiErrati().elementAt(z));
					}
				}
			}
		}
		if (getCampiErrati().isEmpty()) {
			flagCalcolabile = true;
			try {
				getCampo(CODE_CALCOLABILE).setValue("0");
			} catch (ControlloFormaleException e) {
				MetodiUtili.logEccezioni(e);
			}
			return true;
		} else {
			flagCalcolabile = false;
			flagCoerente = false;
			impostaRicavoDichiarato();
			try {
				getCampo(CODE_CALCOLABILE).setValue("1");
			} catch (ControlloFormaleException e) {
				MetodiUtili.logEccezioni(e);
			}
			return false;
		}
	}

	public boolean eseguiControlliQuadro(String nomeQuadro) {
		// Runs only the controls of the named panel, as gathered by getControlliQuadro; for a
		// multiple panel that means every instance, "name 1", "name 2" and so on. Headers here end
		// with ':'. Returns true when no field was marked wrong.
		Vector specificheQuadro = new Vector();
		String ultimoQuadroControllato = null;
		GericoControllo controllino;
		boolean verificato = false;
		this.campiErrati.removeAllElements();
		vecMsgErrori.removeAllElements();
		try {
			specificheQuadro = getControlliQuadro(nomeQuadro);
			for (int i = 0; i < specificheQuadro.size(); i++) {
				controllino = (GericoControllo) specificheQuadro.elementAt(i);
				// If verifica throws, the control and its checked fields are printed and the loop
				// continues.
				try {
					verificato = controllino.verifica();
				} catch (Exception e) {
					System.out.println(controllino.toString());
					System.out.print("Campi controllati nel metodo verifica: ");
					for (int j = 0; j < controllino.getCampiControllati().length; j++) {
						System.out.print(controllino.getCampiControllati()[j] + " ");
					}
				}
				if (!verificato) {
					// The size check comes first because ultimoQuadroControllato stays null until
					// the first header is written.
					if ((vecMsgErrori.size() == 0) || !(ultimoQuadroControllato.equalsIgnoreCase(controllino
							.getNomeQuadro()))) {
						if (vecMsgErrori.size() != 0) {
							vecMsgErrori.addElement(" ");
						}
						vecMsgErrori.addElement(controllino.getNomeQuadro() + ":");
						ultimoQuadroControllato = controllino.getNomeQuadro();
					}
					vecMsgErrori.addElement(controllino.getMessaggio());
					Vector camErr = new Vector();
					camErr = controllino.getCampiErrati();
					for (int y = 0; y < camErr.size(); y++) {
						this.campiErrati.addElement(camErr.elementAt(y));
					}
				}
			}
		} catch (Exception e) {
			System.out.println("Potrebbe essere errato il messaggio. Campi errati: ");
			for (int i = 0; i < getCampiErrati().size(); i++) {
				System.out.print(getCampiErrati().elementAt(i) + " ");
			}
			MetodiUtili.logEccezioni(e);
		}
		if (getCampiErrati().isEmpty()) {
			return true;
		} else {
			return false;
		}
	}

	public boolean eseguiControlloQM(int index) {
		// Runs the controls of one panel. getControlliQM(index) throws
		// ArrayIndexOutOfBoundsException if that panel's list was never built. A single header
		// with the panel name opens the messages.
		Vector singoloQM = new Vector();
		GericoControllo controllino;
		this.campiErrati.removeAllElements();
		vecMsgErrori.removeAllElements();
		singoloQM = getControlliQM(index);
		if (!singoloQM.isEmpty()) {
			for (int j = 0; j < singoloQM.size(); j++) {
				controllino = (GericoControllo) singoloQM.elementAt(j);
				if (!(controllino.verifica())) {
					if (vecMsgErrori.size() == 0) {
						vecMsgErrori.addElement(controllino.getNomeQuadro() + ":");
					}
					vecMsgErrori.addElement(controllino.getMessaggio());
					Vector camErr = new Vector();
					camErr = controllino.getCampiErrati();
					for (int y = 0; y < camErr.size(); y++) {
						this.campiErrati.addElement(camErr.elementAt(y));
					}
				}
			}
		}
		if (getCampiErrati().isEmpty()) {
			return true;
		} else {
			return false;
		}
	}

	public boolean eseguiWarning(String nomeQuadro) {
		// Evaluates only the warnings whose panel name matches, ignoring case, and leaves
		// campiErrati untouched. Returns false when any warning fails, with the header "Quadro
		// name:" before their messages.
		Vector warnings = new Vector();
		GericoWarning warningCorrente;
		warnings = getWarning();
		boolean verificato = true;
		vecMsgWarning.removeAllElements();
		for (int i = 0; i < warnings.size(); i++) {
			warningCorrente = (GericoWarning) warnings.elementAt(i);
			if (nomeQuadro.equalsIgnoreCase(warningCorrente.getNomeQuadro())) {
				if (!warningCorrente.verifica()) {
					if (vecMsgWarning.size() == 0) {
						vecMsgWarning.addElement("Quadro " + nomeQuadro + ":");
					}
					vecMsgWarning.addElement(warningCorrente.getMessaggio());
					verificato = false;
				}
			}
		}
		return verificato;
	}

	private String estraiNumMaxQuadri(String str) {
		// Skips every token but the last, so "a*b*7" yields "7".
		StringTokenizer st = new StringTokenizer(str, "*");
		int tokens = st.countTokens();
		for (int i = 0; i < tokens - 1; i++) {
			st.nextToken();
		}
		return (st.nextToken());
	}

	public void formattaAreaCalcolo() {
		// Resets to defaults every positional field from the one coded Prob1 to the end, except
		// the study code. The start index is searched once and cached. If Prob1 is at index 0 or
		// missing, the index stays 0, so the search repeats on each call and every positional
		// field is reset.
		GericoModel modello;
		if (inizioAreaCalcolo == 0) {
			for (int k = 0; k < chiaviCampiPosizionali.size(); k++) {
				if (((String) chiaviCampiPosizionali.elementAt(k)).equalsIgnoreCase(CODE_PROB1)) {
					inizioAreaCalcolo = k;
					break;
				}
			}
		}
		for (int k = inizioAreaCalcolo; k < chiaviCampiPosizionali.size(); k++) {
			modello = getCampo((String) chiaviCampiPosizionali.elementAt(k));
			if (!modello.getCode().equals(CODE_STUDIO)) {
				modello.setDefaultValue();
			}
		}
	}

	public void gestisciEuro() {
		// ValutaNumericModel.flagEuro is static, so assigning it once per currency model has the
		// same effect as assigning it once; if the position has no such model, the flag keeps its
		// previous value. Euro counts as on for "1" or "true".
		boolean euro = toBoolean(getCampo(Posizione.CODE_EURO).getValue());
		Object modello;
		Enumeration appoggio = campi.elements();
		while (appoggio.hasMoreElements()) {
			modello = appoggio.nextElement();
			if (modello instanceof ValutaNumericModel) {
				ValutaNumericModel.flagEuro = euro;
			}
		}
	}

	public Hashtable getCampi() {
		return campi;
	}

	public Vector getCampiErrati() {
		return campiErrati;
	}

	public GericoModel getCampo(String key) {
		return (GericoModel) campi.get(key);
	}

	private String getCampoMultiplo(int indice, int tipoOutput) {
		// indice is an absolute row of quadroMultiplo. The types are: 0 current value, 1 model
		// type code, 2 field code (the first six characters of the spec), 3 characters 7–9 of the
		// spec, and 6 print value; any other type gives null. Types 0 and 6 need the model in
		// campi, which exists only for built panels.
		switch (tipoOutput) {
			case 0:
				return getCampo(getCampoMultiplo(indice, 2)).getValue();
			case 1:
				return ((String[]) (quadroMultiplo.elementAt(indice)))[MODEL_CODE];
			case 2:
				return ((String[]) (quadroMultiplo.elementAt(indice)))[MODEL_ERRORDESCRIPTION].substring(0, 6);
			case 3:
				return ((String[]) (quadroMultiplo.elementAt(indice)))[MODEL_ERRORDESCRIPTION].substring(7, 10);
			case 6:
				return getCampo(getCampoMultiplo(indice, 2)).getPrintValue();
		}
		return null;
	}

	private Object getCampoMultiplo(int indiceCampoQM, int indiceQuadroQM, int tipo) {
		// The absolute row is panel × fields per panel + field, so with 12 fields per panel, field
		// 3 of panel 2 is row 27. Type 4 returns the raw spec row, and type 5 returns the model
		// from campi, which is null if that panel was never built. Other types go to the
		// two-argument form.
		if (indiceCampoQM > getNumeroCampiMultiplo()) {
			throw new ArrayIndexOutOfBoundsException(indiceCampoQM);
		}
		if (indiceQuadroQM > getNumeroMaxQuadri()) {
			throw new ArrayIndexOutOfBoundsException(indiceQuadroQM);
		}
		int finale = indiceQuadroQM * (getNumeroCampiMultiplo()) + indiceCampoQM;
		switch (tipo) {
			case 4:
				return (quadroMultiplo.elementAt(finale));
			case 5:
				return getCampo(getCampoMultiplo(finale, 2));
		}
		return getCampoMultiplo(finale, tipo);
	}

	public ChiaveStudio getChiave() {
		return chiave;
	}

	public Vector getControlliComuneProvincia() {
		return controlliComuneProvincia;
	}

	public Vector getControlliQM() {
		return controlliQM;
	}

	public Vector getControlliQM(int index) {
		return (Vector) controlliQM.elementAt(index);
	}

	private Vector getControlliQuadro(String nomeQuadro) {
		// Walks controlliDocumento the same way as eseguiControlliDocumento. Panel list j is
		// matched against the name plus " " + (j+1), the suffix its controls get from
		// costruisciControlloQM and costruisciControllo. Returns an empty vector when nothing
		// matches.
		Vector controlli = new Vector();
		Object cont = null;
		if (controlliDocumento.size() == 0) {
			return controlli;
		} else {
			for (int i = 0; i < controlliDocumento.size(); i++) {
				if (controlliDocumento.elementAt(i) instanceof String) {
					for (int j = 0; j < controlliQM.size(); j++) {
						Vector singoloQM = new Vector();
						singoloQM = (Vector) controlliQM.elementAt(j);
						for (int k = 0; k < singoloQM.size(); k++) {
							cont = singoloQM.elementAt(k);
							if (((GericoControllo) cont).getNomeQuadro().equalsIgnoreCase(nomeQuadro + " " + (j + 1))) {
								controlli.addElement(cont);
							}
						}
					}
				} else {
					cont = controlliDocumento.elementAt(i);
					if (((GericoControllo) cont).getNomeQuadro().equalsIgnoreCase(nomeQuadro)) {
						controlli.addElement(cont);
					}
				}
			}
			return controlli;
		}
	}

	private String getFlagCalcolabile() {
		// "0" for true and "1" for false, the encoding salva passes to PosizioneSet.
		if (flagCalcolabile) {
			return "0";
		} else {
			return "1";
		}
	}

	private String getFlagCoerente() {
		// Same inverted "0"/"1" encoding as getFlagCalcolabile.
		if (flagCoerente) {
			return "0";
		} else {
			return "1";
		}
	}

	public boolean getFlagRichiestaMarginali() {
		return flagRichiestaMarginali;
	}

	public boolean getFlagRichMargBD() {
		return flagRichMargBD;
	}

	public int getIndiceAssenzaQM() {
		// Index of the first panel whose built fields are all default, or -1 if there is none;
		// panel 0 is checked even when the count is 0.
		for (int i = 0; i < Math.max(getNumeroQuadriMultipli(), 1); i++) {
			if (isQuadroMultiploAssente(i)) {
				return i;
			}
		}
		return -1;
	}

	public StringBuffer getMessaggioErrore() {
		return messaggioErrore;
	}

	/**
	 * Creazione di un nuovo blocco di modelli specifici di uno quadro mutiplo
	 * in coda alla lista dei settori dei quadri multipli esistenti
	 */
	public Vector getModelNuovoQuadroMultiplo() {
		// The new panel's index is the current count. Its models are built from its spec rows
		// (placement M, so they are only registered in campi) and returned in row order, and the
		// count rises by one. quadroMultiplo holds rows for only numeroMaxQuadri panels, so the
		// count must be below that.
		int indexQuadro = getNumeroQuadriMultipli();
		for (int i = 0; i < getNumeroCampiMultiplo(); i++) {
			costruisciCampo((String[]) getCampoMultiplo(i, indexQuadro, 4));
		}
		Vector quadroM = getQuadroMultiplo(indexQuadro, 2);
		Vector beanModelQM = new Vector();
		for (int i = 0; i < quadroM.size(); i++) {
			String quadr = (String) quadroM.elementAt(i);
			beanModelQM.addElement(campi.get(quadr));
		}
		indexQuadro++;
		setNumeroQuadriMultipli(indexQuadro);
		return beanModelQM;
	}

	private int getNumeroCampiMultiplo() {
		// Rows are stored panel after panel, so 60 rows with a maximum of 5 panels give 12 fields
		// per panel. A maximum of 0 throws ArithmeticException, which is caught and returns 0, so
		// panel loops do nothing for studies without an NQ row.
		try {
			return (quadroMultiplo.size()) / (numeroMaxQuadri);
		} catch (Exception e) {
			return 0;
		}
	}

	public int getNumeroMaxQuadri() {
		return numeroMaxQuadri;
	}

	public int getNumeroQuadriMultipli() {
		// The count lives in the field named by codiceNumeroQM; a missing field or a non-numeric
		// value gives 0.
		try {
			return Integer.parseInt(getCampo(codiceNumeroQM).getValue());
		} catch (Exception e) {
			return 0;
		}
	}

	private boolean[] getQuadriMultipliAssenti() {
		boolean assenze[] = new boolean[getNumeroQuadriMultipli()];
		for (int i = 0; i < getNumeroQuadriMultipli(); i++) {
			assenze[i] = isQuadroMultiploAssente(i);
		}
		return assenze;
	}

	/**
	 * Restituisce i campi del quadro multiplo indicato, nella forma scelta dal
	 * tipo richiesto
	 */
	public Vector getQuadroMultiplo(int indice, int tipo) {
		// One element per field of panel indice, in row order, in the form chosen by tipo (see
		// getCampoMultiplo).
		Vector vec = new Vector();
		for (int i = 0; i < getNumeroCampiMultiplo(); i++) {
			vec.addElement(getCampoMultiplo(i, indice, tipo));
		}
		return vec;
	}

	public StringBuffer getRecordPosizionale() {
		// Header values, then positional values, each formatted to its model's width, with V00101
		// left out and "S" prepended as the record type. sezionaRecordS reads the same layout, so
		// both depend on the same list order and the same skipped code.
		StringBuffer buff = new StringBuffer();
		for (int i = 0; i < vecTesta.size(); i++) {
			GericoModel model = (GericoModel) campi.get(vecTesta.elementAt(i));
			buff.append(model.getFormattedValue());
		}
		for (int i = 0; i < chiaviCampiPosizionali.size(); i++) {
			String code = (String) chiaviCampiPosizionali.elementAt(i);
			if (!code.equalsIgnoreCase("V00101")) {
				GericoModel model = (GericoModel) campi.get(code);
				buff.append(model.getFormattedValue());
			}
		}
		buff.insert(0, "S");
		return buff;
	}

	private String getRicavoDichiarato() {
		return ricavoDichiarato;
	}

	public Vector getSpecificheControlliQM() {
		return specificheControlliQM;
	}

	public Hashtable getStudiEuro() {
		try {
			if (studiEuro == null) {
				studiEuro = (new ServizioPosizioneSet().leggiFile(IConst.GERICO_DATI + "studi_euro"));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return studiEuro;
	}

	public Hashtable getStudioDaSalvare() {
		// Header and positional fields are stored unconditionally: list models as their formatted
		// value, others as their raw value. Non-positional fields are stored only when they are
		// not default and only if their model exists, since initialize lists the codes of panels
		// that may never be built.
		String key;
		GericoModel app;
		Hashtable dati = new Hashtable();
		Enumeration intestazione = vecTesta.elements();
		while (intestazione.hasMoreElements()) {
			key = (String) intestazione.nextElement();
			app = (GericoModel) campi.get(key);
			if (app instanceof ListModel) {
				dati.put(key, app.getFormattedValue());
			} else {
				dati.put(key, app.getValue());
			}
		}
		Enumeration campiPosizionali = chiaviCampiPosizionali.elements();
		while (campiPosizionali.hasMoreElements()) {
			key = (String) campiPosizionali.nextElement();
			app = (GericoModel) campi.get(key);
			if (app instanceof ListModel) {
				dati.put(key, app.getFormattedValue());
			} else {
				dati.put(key, app.getValue());
			}
		}
		Vector numericiASegno = new Vector();
		Enumeration campiNonPosizionali = chiaviCampiNonPosizionali.elements();
		while (campiNonPosizionali.hasMoreElements()) {
			key = (String) campiNonPosizionali.nextElement();
			app = (GericoModel) campi.get(key);
			if ((app != null)) {
				if (!app.isDefaultValue()) {
					if (app instanceof ListModel) {
						dati.put(key, app.getFormattedValue());
					} else if (app instanceof ValutaNumericModelConSegno) {
						// A signed amount is stored as its absolute value, and its sign goes under
						// the code with the last two characters replaced by "02": a negative
						// "B00301" stores "1" under "B00302". This put overrides any earlier value
						// for that code, and numericiASegno keeps a later non-default sign field
						// from overwriting it.
						String tmp = (key.substring(0, 4)) + "02";
						numericiASegno.addElement(tmp);
						if (((ValutaNumericModelConSegno) app).isNegative()) {
							dati.put(tmp, "1");
						} else {
							dati.put(tmp, "0");
						}
						dati.put(key, ((ValutaNumericModelConSegno) app).valoreAssoluto());
					} else if (!numericiASegno.contains(key)) {
						dati.put(key, app.getValue());
					}
				}
			}
		}
		return dati;
	}

	public Vector getVecMsgErrori() {
		// The messages are copied into a new vector that becomes the field. The old vector,
		// possibly held by an earlier caller, is emptied, and the vector returned now is cleared
		// by the next check run.
		if (!(vecMsgErrori.isEmpty())) {
			Vector vecAppoggio = new Vector();
			for (int i = 0; i < vecMsgErrori.size(); i++) {
				vecAppoggio.addElement(vecMsgErrori.elementAt(i));
			}
			vecMsgErrori.removeAllElements();
			vecMsgErrori = vecAppoggio;
		}
		return vecMsgErrori;
	}

	public Vector getVecMsgWarning() {
		// Same handover as getVecMsgErrori; eseguiWarning clears the returned vector on its next
		// run.
		if (!(vecMsgWarning.isEmpty())) {
			Vector vecAppoggio = new Vector();
			for (int i = 0; i < vecMsgWarning.size(); i++) {
				vecAppoggio.addElement(vecMsgWarning.elementAt(i));
			}
			vecMsgWarning.removeAllElements();
			vecMsgWarning = vecAppoggio;
		}
		return vecMsgWarning;
	}

	private Vector getWarning() {
		return warning;
	}

	/**
	 * For the calculation the flag is inverted compared with gestisciEuro. calcola switches it
	 * back afterwards.
	 */
	private void impostaEuroCalcolo() {
		boolean euro = toBoolean(getCampo(Posizione.CODE_EURO).getValue());
		Object modello;
		Enumeration appoggio = campi.elements();
		while (appoggio.hasMoreElements()) {
			modello = appoggio.nextElement();
			if (modello instanceof ValutaNumericModel) {
				ValutaNumericModel.flagEuro = !euro;
			}
		}
	}

	public void impostaRicavoDichiarato() {
		// For declaration models 1, 4 and 8 the revenue is G00701, floored at 0. Otherwise it is
		// F01401 + F01601 − F01602 + (F00701 − F00801) − (F00301 − F00401), also floored at 0.
		// With 1000, 200, 50, 300−100 and 400−150 that gives 1000+200−50+200−250 = 1100. Every
		// code used must be a ValutaNumericModel in campi.
		long quadroD2 = 0;
		long quadroD1QM2 = 0;
		long ricavoDichiarazioni = 0;
		if (getCampo(CODE_MODELLO_DICHIARAZIONE).getValue().equals("1") || getCampo(CODE_MODELLO_DICHIARAZIONE)
				.getValue().equals("4") || getCampo(CODE_MODELLO_DICHIARAZIONE).getValue().equals("8")) {
			ricavoDichiarazioni = Math.max(0, ((ValutaNumericModel) getCampo("G00701")).getNumericValue());
		} else {
			quadroD2 = ((ValutaNumericModel) getCampo("F00301")).getNumericValue()
					- ((ValutaNumericModel) getCampo("F00401")).getNumericValue();
			quadroD1QM2 = ((ValutaNumericModel) getCampo("F00701")).getNumericValue()
					- ((ValutaNumericModel) getCampo("F00801")).getNumericValue();
			ricavoDichiarazioni = Math.max(0, ((ValutaNumericModel) getCampo("F01401")).getNumericValue()
					+ ((ValutaNumericModel) getCampo("F01601")).getNumericValue()
					- ((ValutaNumericModel) getCampo("F01602")).getNumericValue() + quadroD1QM2 - quadroD2);
		}
		this.ricavoDichiarato = "" + ricavoDichiarazioni;
	}

	private void initialize() {
		// Resets all state, then builds in a fixed order: header rows, study rows, the listing of
		// every panel code, controls, and finally the derived panel control specs. Fields must
		// come before controls because controls are built from campi. codiceNumeroQM starts empty,
		// so the panel count reads 0 until an NQ row names the count field.
		ModelloSet modelsSet = new ModelloSet();
		String[] array;
		String codeTipRedd;
		codiceNumeroQM = "";
		ricavoDichiarato = "0";
		campi = new Hashtable();
		chiaviCampiNonPosizionali = new Vector();
		chiaviCampiPosizionali = new Vector();
		vecTesta = new Vector();
		Vector vec1, vec2, vec3;
		controlliDocumento = new Vector();
		controlliComuneProvincia = new Vector();
		warning = new Vector();
		campiErrati = new Vector();
		specificheControlliQM = new Vector();
		controlliQM = new Vector();
		messaggioErrore = new StringBuffer();
		vecMsgErrori = new Vector();
		vecMsgWarning = new Vector();
		vec1 = modelsSet.getTesta();
		for (int i = 0; i < vec1.size(); i++) {
			array = ((String[]) vec1.elementAt(i));
			costruisciCampo(array);
		}
		String arrayIII[] = new String[3];
		codeTipRedd = String.valueOf(tipoReddito);
		vec2 = modelsSet.getModel(codiceStudio, true, codeTipRedd);
		// Read from the same ModelloSet, after getModel.
		quadroMultiplo = modelsSet.getVectorMultipli();
		for (int y = 0; y < vec2.size(); y++) {
			costruisciCampo((String[]) vec2.elementAt(y));
		}
		// The codes of all numeroMaxQuadri panels enter the non-positional list, although models
		// exist only for built panels; getStudioDaSalvare and isQuadroMultiploAssente skip the
		// missing ones.
		for (int z = 0; z < quadroMultiplo.size(); z++) {
			chiaviCampiNonPosizionali.addElement(getCampoMultiplo(z, 2));
		}
		arrayIII = new String[3];
		vec3 = modelsSet.getControlli();
		for (int x = 0; x < vec3.size(); x++) {
			arrayIII = (String[]) vec3.elementAt(x);
			costruisciControllo(arrayIII);
		}
		// Runs only when at least one control was flagged M.
		if (!specificheControlliQM.isEmpty()) {
			aggiornaSpecificheControlliQM();
		}
	}

	public boolean isQuadroMultiploAssente(int indice) {
		// A panel is absent when every model it has is default; missing models, as in a panel
		// never built, count as default.
		GericoModel campo;
		Vector quadroQM = getQuadroMultiplo(indice, 5);
		for (int y = 0; y < quadroQM.size(); y++) {
			campo = (GericoModel) quadroQM.elementAt(y);
			if (campo != null) {
				if (!campo.isDefaultValue()) {
					return false;
				}
			}
		}
		return true;
	}

	public boolean leggi(Hashtable dati) {
		// The order matters: values first, then the key rebuilt from them, then the euro flag from
		// the Euro field, then the controls of panels 1 onward, which need the panel count just
		// read. The result reflects only the reading step; the later steps run regardless.
		boolean letturaDati = leggiDatiPosizione(dati);
		completaChiave();
		gestisciEuro();
		setControlliQM();
		return letturaDati;
	}

	private boolean leggiDatiPosizione(Hashtable dati) {
		// Panel models are built from the stored count first, so that panel codes exist when their
		// values arrive; a non-numeric count fails the read.
		String numQuadri = (String) dati.get(codiceNumeroQM);
		if (numQuadri != null) {
			try {
				creaModelQM(Integer.parseInt(numQuadri));
			} catch (NumberFormatException e1) {
				return false;
			}
		}
		String code, value;
		Enumeration appoggio2 = dati.keys();
		vettoreSNM = new Vector();
		while (appoggio2.hasMoreElements()) {
			code = (String) appoggio2.nextElement();
			value = (String) dati.get(code);
			// The first code that is unknown or rejected stops reading and returns false; values
			// already set stay in place.
			if (!setValoreCampo(code, value)) {
				return false;
			}
		}
		// Signed amounts were stored as absolute values. Once all values, sign fields included,
		// are read, each amount whose code with the last two characters replaced by "02" holds "1"
		// is negated, so "500" with sign "1" becomes "-500".
		for (int i = 0; i < vettoreSNM.size(); i++) {
			String tmpCode = ((ValutaNumericModelConSegno) vettoreSNM.elementAt(i)).getCode();
			String tmp = ((ValutaNumericModelConSegno) vettoreSNM.elementAt(i)).getValue();
			String code02 = (tmpCode.substring(0, 4)) + "02";
			String tmpToggle = ((GericoModel) campi.get(code02)).getValue();
			if (tmpToggle.equals("1")) {
				long appoggioNegativo = (new Long(tmp)).longValue() * (-1);
				GericoModel modello = (GericoModel) campi.get(tmpCode);
				try {
					modello.setValue(new Long(appoggioNegativo).toString());
				} catch (Exception e) {
					return false;
				}
				campi.remove(tmpCode);
				campi.put(tmpCode, modello);
			}
		}
		return true;
	}

	/** Rilegge i dati della posizione salvata */
	public boolean leggiEsito() {
		// Reloads only the values of the stored document for the current key; unlike leggi, it
		// does not rebuild the key, the euro flag or the panel controls.
		Hashtable dati;
		PosizioneSet posizioneSet = new PosizioneSet();
		dati = posizioneSet.apriDocumento(chiave);
		if (dati == null) {
			return false;
		}
		return (leggiDatiPosizione(dati));
	}

	/**
	 * Legge i record della fornitura: il primo con sezionaRecordS, i successivi
	 * con sezionaRecordT
	 */
	public boolean leggiRecords(Vector v) {
		// Element 0 is the S record and every later element is a T record. Controls for panels
		// beyond the first are built after reading, once the count is known. Any message in
		// messaggioErrore makes the read fail, sets the anomaly flag and marks the position not
		// calculable.
		String oneRecordS = new String();
		int i, size, numQuadri;
		boolean ok = true;
		messaggioErrore = new StringBuffer();
		oneRecordS = (String) v.elementAt(0);
		sezionaRecordS(oneRecordS);
		size = v.size();
		for (i = 1; i < size; i++) {
			sezionaRecordT((String) v.elementAt(i));
		}
		numQuadri = getNumeroQuadriMultipli();
		for (i = 1; i < numQuadri; i++) {
			costruisciControlloQM(i);
		}
		if (messaggioErrore.length() != 0) {
			ok = false;
		}
		try {
			if (ok) {
				getCampo(Posizione.CODE_ANOMALIE).setValue("0");
			} else {
				getCampo(Posizione.CODE_ANOMALIE).setValue("1");
				getCampo(Posizione.CODE_CALCOLABILE).setValue("1");
			}
		} catch (ControlloFormaleException e) {
			MetodiUtili.logEccezioni(e);
		}
		return ok;
	}

	public void rimuoviControlliMultiplo() {
	}

	private void rimuoviModelQuadroMultiplo(int indexQM) {
		// Removes only the panel's models from campi; the count and the controls are left as they
		// are.
		Vector v = getQuadroMultiplo(indexQM, 2);
		for (int i = 0; i < v.size(); i++) {
			campi.remove(v.elementAt(i));
		}
	}

	public void rimuoviQuadroMultiplo(int index) {
		// With one panel in use, its fields are reset instead of removed and the count drops to 0.
		// Otherwise the last control list is dropped, since lists are bound to positions; values
		// from index onward shift down one panel; and the last panel's models are removed. With 3
		// panels, removing index 0 copies panel 1 into panel 0 and panel 2 into panel 1, then
		// drops panel 2's models and sets the count to 2. A value rejected during the copy leaves
		// that field as it was.
		int numeroQuadri = getNumeroQuadriMultipli();
		if (numeroQuadri == 1) {
			Vector valori = getQuadroMultiplo(0, 5);
			for (int i = 0; i < valori.size(); i++) {
				GericoModel q = (GericoModel) valori.elementAt(i);
				q.setDefaultValue();
			}
		} else {
			if (getControlliQM().size() > 0) {
				getControlliQM().removeElementAt(getControlliQM().size() - 1);
			}
			for (int i = index; i < numeroQuadri - 1; i++) {
				Vector valoriQuadroSuccessivo = getQuadroMultiplo(i + 1, 0);
				Vector quadriDaRiempire = getQuadroMultiplo(i, 5);
				GericoModel campo;
				for (int j = 0; j < valoriQuadroSuccessivo.size(); j++) {
					try {
						campo = (GericoModel) quadriDaRiempire.elementAt(j);
						campo.setValue((String) valoriQuadroSuccessivo.elementAt(j));
					} catch (ControlloFormaleException e) {
					}
				}
			}
			rimuoviModelQuadroMultiplo(numeroQuadri - 1);
		}
		numeroQuadri--;
		setNumeroQuadriMultipli(numeroQuadri);
	}

	public void salva() {
		// Without a key, one is first built from the header fields. The stored data travel with
		// the study code, the calculable and coherence flags in "0"/"1" form, and the last
		// declared revenue.
		if (chiave == null) {
			completaChiave();
		}
		new PosizioneSet().salvaDocumento(getStudioDaSalvare(), new String[] { chiave.getCodiceStudio(),
				getFlagCalcolabile(), getFlagCoerente(), getRicavoDichiarato() });
	}

	/** Crea i controlli dei quadri multipli presenti nel documento successivi al primo */
	private void setControlliQM() {
		// Same loop as at the end of leggiRecords; see costruisciControlloQM for the required call
		// order.
		int numeroQuadri = getNumeroQuadriMultipli();
		for (int i = 1; i < numeroQuadri; i++) {
			costruisciControlloQM(i);
		}
	}

	public void setNumeroQuadriMultipli(int numQuadri) {
		// A rejected value is ignored, leaving the count unchanged.
		try {
			getCampo(codiceNumeroQM).setValue(String.valueOf(numQuadri));
		} catch (ControlloFormaleException e) {
		}
	}

	public void setRichiestaMarginali(boolean marginali) {
		String appoggio;
		if (marginali) {
			appoggio = "1";
		} else {
			appoggio = "0";
		}
		// The boolean is updated even if the field rejects the value.
		try {
			getCampo(CODE_RICHIESTA_MARGINALI).setValue(appoggio);
		} catch (ControlloFormaleException e) {
			MetodiUtili.logEccezioni(e);
		}
		flagRichiestaMarginali = marginali;
	}

	public void setRichMargBD(boolean richMargBD) {
		flagRichMargBD = richMargBD;
	}

	/** Assegna il valore letto al campo modello corrispondente estratto dalla Mappa dei campi del documento */
	private boolean setValoreCampo(String code, String value) {
		// Fields whose code starts with AM and whose value is blank, and field F01502, are skipped
		// as successes; an unknown code fails. Signed amounts are queued so that
		// leggiDatiPosizione can apply their sign once every value is in.
		if (code.startsWith("AM") && value.trim().equals("")) {
			return true;
		}
		if (code.equalsIgnoreCase("F01502")) {
			return true;
		}
		GericoModel appoggio = (GericoModel) campi.get(code);
		if (appoggio == null) {
			return false;
		}
		try {
			if (appoggio instanceof ValutaNumericModelConSegno) {
				vettoreSNM.addElement(appoggio);
			} else if (appoggio instanceof SettMercModel) {
				// For sector models under the year tested here, three stored values are rewritten
				// to replacement values before being set.
				if (getChiave().getAnno() == 2004) {
					if (value.trim().equals("357")) {
						value = "400";
					} else if (value.trim().equals("358")) {
						value = "401";
					} else if (value.trim().equals("359")) {
						value = "999";
					}
				}
			}
			appoggio.setValue(value);
		} catch (ControlloFormaleException e) {
			return false;
		}
		return true;
	}

	private void setValoreCampoFornitura(String code, String value) {
		// Errors go to messaggioErrore, with a message naming the code when no model exists for
		// it.
		setValoreCampoFornitura(code, value, messaggioErrore, "Il campo " + code + " e' inesistente" + RETURN);
	}

	private void setValoreCampoFornitura(String code, String value, StringBuffer errore, String messaggio) {
		// errore is the buffer that receives rejections: messaggioErrore, or messaggioErroreQM
		// while the panel section is read.
		GericoModel appoggio = (GericoModel) campi.get(code);
		int segno = 1;
		if (appoggio != null) {
			if (appoggio instanceof ValutaNumericModelConSegno) {
				// For a signed amount, the sign field (the code ending in "02") must already be
				// set; "1" there makes the value negative.
				GericoModel segnoM = (GericoModel) campi.get((code.substring(0, 4)) + "02");
				if (segnoM != null) {
					try {
						int segnoPlus = Integer.parseInt(segnoM.getValue().trim());
						if (segnoPlus == 1) {
							segno = -1;
						}
					} catch (Exception e) {
						segno = 1;
					}
				}
			}
		}
		if (appoggio != null) {
			// For a range field, the last character of the code is read as a digit and lowered by
			// one to find a companion code. If that companion is a signed amount and this value is
			// "1", its stored value gets a leading '-'. So "B00302" = "1" negates "B00301" when
			// the sign arrives after the amount.
			if (appoggio instanceof RangeNumericModel) {
				int numeroQuadro = Integer.parseInt(code.substring(5, 6)) - 1;
				appoggio = (GericoModel) campi.get((code.substring(0, 5)) + numeroQuadro);
				if (appoggio != null) {
					if (appoggio instanceof ValutaNumericModelConSegno) {
						if (value.trim().equals("1")) {
							try {
								appoggio.setValue("-" + appoggio.getValue());
							} catch (ControlloFormaleException e2) {
							}
						}
					}
				}
			}
		}
		appoggio = (GericoModel) campi.get(code);
		if (appoggio != null) {
			// Write-only models consume no value.
			if (!appoggio.isOnlyWrite()) {
				try {
					// A field already set by an earlier pair is a duplicate and is reported.
					if (!(appoggio.isDefaultValue())) {
						errore.append("Il campo " + appoggio.getDescription() + " e' gia' presente" + RETURN);
					} else if (code.equals(codiceNumeroQM)) {
						// Reading the panel count opens the panel section with a fresh error
						// buffer and a fresh table of rejected panel codes. The panel models are
						// then built for the count, or the first panel's models are removed when
						// the count is 0 or rejected.
						messaggioErroreQM = new StringBuffer();
						codiciErratiQM = new Hashtable();
						try {
							appoggio.setValue(value.trim());
							if (Integer.parseInt(value.trim()) == 0) {
								rimuoviModelQuadroMultiplo(0);
							} else {
								creaModelQM(Integer.parseInt(value.trim()));
							}
						} catch (ControlloFormaleException e1) {
							rimuoviModelQuadroMultiplo(0);
						}
					} else {
						if ((appoggio instanceof ValutaNumericModelConSegno) && (segno == -1)) {
							value = "-" + value.trim();
						}
						appoggio.setValue(value.trim());
					}
				} catch (ControlloFormaleException e) {
					// While in the panel section, the rejected code is remembered so that
					// sezionaRecordT can tell empty panels from panels whose values were rejected.
					if ((messaggioErroreQM != null)) {
						codiciErratiQM.put(code, "");
					}
					errore.append(e.getMessage() + RETURN);
				}
			}
		} else {
			errore.append(messaggio);
		}
	}

	/** Legge dal record S i campi di testa e i campi posizionali */
	private void sezionaRecordS(String record) {
		int inizio = 1, fine = 0; // Il primo carattere del record e' il tipo record
		String key = new String();
		String value = new String();
		Object appoggio2;
		Hashtable chiaviCorrette = new Hashtable();
		// Field widths come from each model's length(). With header widths 16 and 2, the first
		// field is characters 1–16, the second 17–18, and positional fields start at 19.
		// Write-only fields are not set but still consume their width.
		for (int i = 0; i < vecTesta.size(); i++) {
			key = (String) vecTesta.elementAt(i);
			appoggio2 = (GericoModel) campi.get(key);
			fine = ((GericoModel) appoggio2).length();
			value = record.substring(inizio, inizio + fine);
			inizio += fine;
			if (!((GericoModel) appoggio2).isOnlyWrite()) {
				try {

					((GericoModel) appoggio2).setValue(value);

				} catch (ControlloFormaleException e1) {
					messaggioErrore.append(e1.getMessage() + RETURN);
				}
			}
		}
		for (int i = 0; i < chiaviCampiPosizionali.size(); i++) {
			key = (String) chiaviCampiPosizionali.elementAt(i);
			// V00101 has no slot in the record, matching getRecordPosizionale.
			if (!key.equalsIgnoreCase("V00101")) {
				appoggio2 = (GericoModel) campi.get(key);
				fine = ((GericoModel) appoggio2).length();
				value = record.substring(inizio, inizio + fine);
				inizio += fine;
				if (!((GericoModel) appoggio2).isOnlyWrite()) {
					try {
						// Uses the key's tax code, so chiave must be set; the value is stored even
						// when the error is reported.
						if (((GericoModel) appoggio2).getCode().equals(Posizione.CODE_RICHIESTA_MARGINALI)
								&& value.equals("1")) {
							if (!Character.isLetter((getChiave().getCodiceFiscale()).charAt(0))) {
								messaggioErrore
										.append("Impossibile applicare la marginalita' per il codice fiscale inserito"
												+ RETURN);
							}
						}
						((GericoModel) appoggio2).setValue(value);
					} catch (ControlloFormaleException e1) {
						// chiaviCorrette collects the positional fields whose value was rejected;
						// the cross-checks below run only for fields not in it.
						chiaviCorrette.put(((GericoModel) appoggio2).getCode(), (GericoModel) appoggio2);
						messaggioErrore.append(e1.getMessage() + RETURN);
					}
				}
			}
		}
		// The tax code model receives the Omocodice flag only when neither of the two fields was
		// rejected above.
		if (!(chiaviCorrette.containsKey(Posizione.CODE_FISCALE)) && !(chiaviCorrette
				.containsKey(Posizione.CODE_OMOCODICE))) {
			CodFiscModel codFiscale = (CodFiscModel) getCampo(Posizione.CODE_FISCALE);
			try {
				codFiscale.setOmoCodice(((ButtonModel) (getCampo(Posizione.CODE_OMOCODICE)))
						.isSelected());
			} catch (NonCoerenzaException e3) {
				messaggioErrore.append(e3.getMessage() + RETURN);
			}
		}
		if (!(chiaviCorrette.containsKey(Posizione.CODE_MODELLO_DICHIARAZIONE))) {
			int modDich = (int) (((NumericModel) getCampo(Posizione.CODE_MODELLO_DICHIARAZIONE))
					.getNumericValue());
			if (!(chiaviCorrette.containsKey(Posizione.CODE_FISCALE))) {
				CodFiscModel codFiscale = (CodFiscModel) getCampo(Posizione.CODE_FISCALE);
				try {
					codFiscale.setModelloDichiarazione(modDich);
				} catch (NonCoerenzaException e4) {
					messaggioErrore.append(e4.getMessage() + RETURN);
				}
			}
			if (!(chiaviCorrette.containsKey(Posizione.CODE_TIPO_REDDITO))) {
				if (!coerenzaModDichTipoReddito()) {
					messaggioErrore.append(E_MODELLO_TIPO_REDD + RETURN);
				}
			}
		}
		if (!(chiaviCorrette.containsKey(Posizione.CODE_MODELLO_DICHIARAZIONE))) {
			if (!coerenzaModDichCodiceStudio()) {
				messaggioErrore.append(E_MOD_DICH_COD_STU + RETURN);
			}
		}
		if (!(chiaviCorrette.containsKey(Posizione.CODE_EURO))) {
			// The euro flag is applied from the record unless the Euro field was rejected.
			gestisciEuro();
		}
	}

	private void sezionaRecordT(String record) {
		// Pairs start at offset 100, each a 6-character code followed by an 11-character value,
		// and are read while more than CODA_RECORD characters remain. A 149-character record
		// yields pairs at 100 and 117, then stops at 134 because 149−15 is not above 134. A blank
		// code ends the record.
		int inizio = 100, fine = 0, lunghezza = 0;
		String key = new String();
		String value = new String();
		boolean[] parziali;
		while ((record.length()) - CODA_RECORD > inizio) {
			fine = 6;
			key = record.substring(inizio, inizio + fine);
			inizio += fine;
			lunghezza = 11;
			fine = inizio + lunghezza;
			value = record.substring(inizio, fine);
			inizio = fine;
			// In the panel section, controllaValiditaCodice classifies each code. A code of a
			// panel in use is set with its errors kept apart. A code of a panel beyond the count
			// reports an incongruence and leaves the section.
			if (messaggioErroreQM != null) {
				parziali = controllaValiditaCodice(key);
				if (parziali[0]) {
					setValoreCampoFornitura(key, value, messaggioErroreQM, "");
				} else if (!parziali[0] && parziali[1]) {
					messaggioErrore
							.append("Incongruenza tra numero di quadri multipli dichiarati e numero di quadri multipli inseriti"
									+ RETURN);
					setValoreCampoFornitura(key, value);
					messaggioErroreQM = null;
				} else {
					// Any other code ends the section. If some panel in use is wholly default, the
					// count is reported as incongruent at the first such panel with no rejected
					// code; if every such panel has a rejected code, the kept panel errors are
					// reported instead. With no default panel, the kept errors are reported
					// directly.
					boolean supQmIncongruenza = false;
					if (getIndiceAssenzaQM() != -1) {
						boolean[] valoriAssenze = getQuadriMultipliAssenti();
						for (int i = 0; i < valoriAssenze.length; i++) {
							if (valoriAssenze[i]) {
								supQmIncongruenza = false;
								Vector toCheck = getQuadroMultiplo(i, 2);
								for (int j = 0; j < toCheck.size(); j++) {
									if ((codiciErratiQM.get(toCheck.elementAt(j))) != null) {
										supQmIncongruenza = true;
										break;
									}
								}
								if (!supQmIncongruenza) {
									messaggioErroreQM = null;
									messaggioErrore
											.append("Incongruenza tra numero di quadri multipli dichiarati e numero di quadri multipli inseriti"
													+ RETURN);
									break;
								}
							}
						}
						if (supQmIncongruenza) {
							messaggioErrore.append(messaggioErroreQM);
							messaggioErroreQM = null;
						}
					} else {
						messaggioErrore.append(messaggioErroreQM);
						messaggioErroreQM = null;
					}
					if (key.trim().length() != 0) {
						setValoreCampoFornitura(key, value);
					}
				}
				// In panel mode too, a blank code ends the record.
				if (key.trim().length() != 0) {
					continue;
				} else {
					break;
				}
			} else {
				if (key.trim().length() != 0) {
					// Outside the section, each pair resets messaggioErroreQM before the value is
					// set, and a count field read here opens a new section.
					messaggioErroreQM = null;
					setValoreCampoFornitura(key, value);
					continue;
				} else {
					break;
				}
			}
		}
	}

	/** Rimuove dal primo vettore i codici non previsti per alcuni studi */
	public void studiNonPacchati(Vector vecMSD2, Vector vecMDSNew) {
		// Filters vecMSD2 in place for a few study codes. It drops A01102, A01502 and every code
		// starting with Z, and also removes fixed positions: 52 and 53 for SG68U when the vector
		// has at most 377 entries, and 45 for SG69 studies. The SG71U/SG69 branch runs only when
		// the two vectors differ in size; vecMDSNew is only compared, never changed.
		Vector vecAppoggio = new Vector();
		String codiceTemp = "";
		if ((codiceStudio.compareTo("SG68U") == 0) && vecMSD2.size() <= 377) {
			for (int i = 0; i < vecMSD2.size(); i++) {
				codiceTemp = (String) vecMSD2.elementAt(i);
				if (codiceTemp.compareTo("A01102") != 0
						&& codiceTemp.compareTo("A01502") != 0
						&& !codiceTemp.startsWith("Z") && i != 52 && i != 53) {
					vecAppoggio.addElement(codiceTemp);
				}
			}
			vecMSD2.removeAllElements();
			for (int i = 0; i < vecAppoggio.size(); i++) {
				vecMSD2.addElement(vecAppoggio.elementAt(i));
			}
		}
		if (codiceStudio.compareTo("SG71U") == 0
				|| codiceStudio.startsWith("SG69")) {
			if (vecMDSNew.size() != vecMSD2.size()) {
				for (int i = 0; i < vecMSD2.size(); i++) {
					codiceTemp = (String) vecMSD2.elementAt(i);
					if (codiceTemp.compareTo("A01102") != 0
							&& codiceTemp.compareTo("A01502") != 0
							&& !codiceTemp.startsWith("Z")) {
						if (i != 45 || !codiceStudio.startsWith("SG69")) {
							vecAppoggio.addElement(codiceTemp);
						}
					}
				}
				vecMSD2.removeAllElements();
				for (int i = 0; i < vecAppoggio.size(); i++) {
					vecMSD2.addElement(vecAppoggio.elementAt(i));
				}
			}
		}
		vecAppoggio.removeAllElements();
		vecAppoggio = null;
	}

	private boolean toBoolean(String value) {
		// Case-insensitive "true" or "1"; anything else is false.
		return (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("1"));
	}

	/** Copia i valori della chiave nei campi della posizione */
	private void valorizzaBean(ChiaveStudio chiave) {
		String campo;
		// Copies the key into the header fields in sequence. A rejected value prints a stack trace
		// and leaves the later fields unset and the euro flag unapplied. The TipRedd field is set
		// only if the study defines it.
		campo = chiave.getCodiceAttivita();
		chiave.getCodiceStudio();
		try {
			((GericoModel) campi.get(CODE_FISCALE)).setValue(chiave.getCodiceFiscale());
			((GericoModel) campi.get(CODE_ATTIVITA)).setValue(campo);
			((GericoModel) campi.get(CODE_PROGRESSIVO)).setValue(String.valueOf(chiave
					.getProgressivo()));
			((GericoModel) campi.get(CODE_MODELLO_DICHIARAZIONE)).setValue(chiave.getModelloDic());
			((GericoModel) campi.get(CODE_ANNO)).setValue(String.valueOf(chiave.getAnno()));
			((ButtonModel) ((GericoModel) campi.get(CODE_EURO))).setSelected(chiave.getEuro());
			((ButtonModel) ((GericoModel) campi.get(CODE_OMOCODICE))).setSelected(chiave
					.getOmocodice());
			GericoModel gm = (GericoModel) campi.get(CODE_TIPO_REDDITO);
			if (gm != null) {
				gm.setValue(String.valueOf(chiave.getTipoReddito()));
			}
			gestisciEuro();
		} catch (ControlloFormaleException e) {
			e.printStackTrace();
		}
	}

	private GericoModel creaSettMercModelAmb(Vector v) {
		String code = (String) v.elementAt(0);
		String description = (String) v.elementAt(1);
		return new SettMercModelAmb(code, description);
	}


}
