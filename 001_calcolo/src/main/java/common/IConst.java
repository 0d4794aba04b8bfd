/*
 * Gathers the program's shared constants in one interface: menu command names, a year range,
 * relative paths to data, archive, help, image and print files, separator tokens for the message
 * file and the "preparatore" record format, and fixed values for record 'A'. Every path is
 * relative, built from folder prefixes that end in FILE_SEPARATOR, so it resolves against the
 * working directory. Any field declared here is implicitly public, static and final, whatever
 * modifiers it shows. Fields are initialized in textual order, so a derived path must come after
 * the prefix it uses.
 */
package common;

import java.io.File;

/**
 * A class that implements this interface can use these names without qualifying them.
 */
public interface IConst {
	// VOCI DELLA BARRA MENU
	final String VOCE_APPLICA_STUDIO = "ApplicaStudio";
	/**
	 * These values are string literals and so compile-time constants. The compiler copies them
	 * into every class that uses them, so a changed value only takes effect after those classes
	 * are recompiled.
	 */
	final String VOCE_APRI = "Apri";
	final String VOCE_ACQUISIZIONE= "Aquisizione";
	final String VOCE_BENVENUTO = "Benvenuto";
	final String VOCE_CHIUDI = "Chiudi";
	final String VOCE_ELENCHI = "Elenchi";
	final String VOCE_ELIMINA = "Elimina";
	final String VOCE_ESCI = "Esci";
	final String VOCE_ESITO = "Esito";
	final String VOCE_IMPORTA = "Importa";
	final String VOCE_INFOCLUSTER = "Cluster";
	final String VOCE_INFOINDICI = "Indici";
	final String VOCE_NUOVI_CODICI_ATTIVITA= "NuoviCodiciAttivita";
	final String VOCE_INFOTERR = "Territorialita";
	final String VOCE_INFPOSIZIONE = "InformazioniGenerali";
	final String VOCE_ISTRUZIONI = "Istruzioni";
	final String VOCE_MODALITA = "ModalitaOperative";
	final String VOCE_NUOVA = "Nuova";
	final String VOCE_PREDISPOSIZIONE= "Predisposizione";
	final String VOCE_REQUISITI = "Requisiti";
	final String VOCE_RIDUZIONI = "CalcoloRiduzioni";
	final String VOCE_RIPRISTINO = "RipristinoArchivi";
	final String VOCE_RECOVERY= "Recovery";
	final String VOCE_SALVA = "Salva";
	final String VOCE_SALVA_ANNO = "SalvaAnno";
	final String VOCE_SALVATAGGIO = "SalvataggioArchivi";
	final String VOCE_STAMPA = "Stampa";
	final String VOCE_TRASFERIMENTO = "Trasferimento";
	final String VOCE_VERSIONE = "Versione";
	/**
	 * These three share one set of values with the VOCE_ entries. Code that tells menu entries
	 * apart by value needs every value to differ, and each one here currently does.
	 */
	final String REGISTRA_QM = "RegistraQM";
	final String NUOVO_QM = "NuovoQM";
	final String CANCELLA_QM = "CancellaQM";
	final String VOCE_ESITO_MARGINALI = "EsitoMarginali";
	final String VOCE_APPLICA_MARGINALI = "ApplicaMarginali";
	final String VOCE_CALCOLO="Strumenti";
	final String VOCE_INFO_STUDIO_SETTORE="StudioDiSettore";
	final String VOCE_UTILITA="Utilita";
	final String VOCE_SOGEI="Sogei";
	
	
	/**
	 * Only the two int values are defined here; whether the ends are inclusive is left to the code
	 * that compares against them.
	 */
	final int ANNO_MIN = 2004;
	final int ANNO_MAX = 2005;
	
	// IDENTIFICATORE DI FINE LINEA
	public static final String LINE_SEPARATOR = System.getProperty("line.separator");

	// IDENTIFICATORE DI FINE PATH
	public static final String FILE_SEPARATOR = System.getProperty("file.separator");
	
	//	GERARCHIA DEI FILE
	public static final String PATH_INIZIALE = new File(" ").getAbsolutePath().trim();
	/**
	 * Prefixes end with the separator so callers can append names directly; on Windows
	 * GERICO_GUIDA_GEN_GUIDAOPERATIVA becomes guida\generale\studi\home.htm.
	 */
	public static final String GERICO_GUIDA = "guida" + FILE_SEPARATOR;
	public static final String GERICO_GUIDA_GEN_GUIDAOPERATIVA = GERICO_GUIDA+"generale"+FILE_SEPARATOR+"studi"+FILE_SEPARATOR+"home.htm";
	/**
	 * Unlike the neighbouring GERICO_ entries, this is a web address, not a relative path, and it
	 * uses no FILE_SEPARATOR.
	 */
	public static final String GERICO_LINK_NUOVI_CODICI_ATTIVITA= "http://www.agenziaentrate.gov.it/documentazione/atecofin/";
	/**
	 * These depend on FILE_SEPARATOR, which is read at run time, so they are not compile-time
	 * constants and are not copied into other classes.
	 */
	public static final String GERICO_ARCHIVI =  "archivi" + FILE_SEPARATOR;
	public static final String GERICO_DATI =  "dati" + FILE_SEPARATOR;
	public static final String GERICO_IMMAGINI =  "immagini" + FILE_SEPARATOR;
	public static final String GERICO_STAMPE =  "stampe" + FILE_SEPARATOR;
	public static final String GERICO_ARCHIVI_PER_UNICO =  "archiviperunico" + FILE_SEPARATOR;
	/**
	 * This is the only FILE_ entry that lives under the archivi folder; the rest sit under dati.
	 */
	public static final String FILE_STUDI =  GERICO_ARCHIVI + "studi" + ".txt";
	public static final String FILE_TESTA = GERICO_DATI + "testa" + ".txt";
	public static final String FILE_NATGIUR = GERICO_DATI + "nat_giur" + ".txt";
	public static final String FILE_TRASPRO = GERICO_DATI + "traspro" + ".txt";
	public static final String FILE_GENTR = GERICO_DATI + "gentr" + ".txt";
	public static final String FILE_GRC = GERICO_DATI + "grcfile" + ".txt";
	public static final String FILE_SETTMERC = GERICO_DATI + "settmerc" + ".txt";
	public static final String FILE_CC = GERICO_DATI + "cc" + ".txt";
	public static final String FILE_SG50UPROV = GERICO_DATI + "sg50tpro" + ".txt";
	public static final String FILE_SG50UREG = GERICO_DATI + "sg50treg" + ".txt";
	public static final String FILE_DESC_TERR = GERICO_DATI + "descter" + ".txt";
	public static final String FILE_SCONTI_APPRENDISTI = GERICO_DATI + "appr" + ".txt";
	public static final String FILE_SCONTI_TRASPORTI_SG61 = GERICO_DATI + "trasg61" + ".txt";
	public static final String FILE_SCONTI_TRASPORTI_SG68U = GERICO_DATI + "trasg68u" + ".txt";
	public static final String FILE_MARGINALI = GERICO_DATI + "marginali" + ".txt";
	
	//campi per la creazione del file QM
	public final int GRCFILE_VUOTO = 0;
	/**
	 * With GRCFILE_VUOTO these form three distinct status codes, and the error state is the only
	 * negative one.
	 */
	public final int GRCFILE_PIENO = 1;
	public final int GRCFILE_ERRATO = -1;


	public static final String IMMAGINE_SFONDO = GERICO_IMMAGINI + "cover" + ".gif";
	public static final String IMMAGINE_SPLASH = GERICO_IMMAGINI + "splash" + ".gif";
	public static final String LOGO_MINISTERO = GERICO_IMMAGINI + "logomin" + ".gif";
	/**
	 * Despite the images folder, this names a .txt file, not a picture.
	 */
	public static final String ATTIV2 = GERICO_IMMAGINI + "attiv2" + ".txt";
	// icone
	public static final String ICONA_SELEZIONE = GERICO_IMMAGINI + "studio2" + ".gif";
	/**
	 * Points to the same file as ICONA_SELEZIONE, so replacing studio2.gif changes both icons.
	 */
	public static final String ICONA_STUDIO = GERICO_IMMAGINI + "studio2" + ".gif";
	public static final String ICONA_FINE = GERICO_IMMAGINI + "fine" + ".gif";
	public static final String ICONA_PULS_AVANTI = GERICO_IMMAGINI + "avanti" + ".gif";
	/**
	 * The _SEL variants pair with the plain button icons as the selected-state image.
	 */
	public static final String ICONA_PULS_AVANTI_SEL = GERICO_IMMAGINI + "avantisel" + ".gif";
	public static final String ICONA_PULS_INDIETRO = GERICO_IMMAGINI + "indietro" + ".gif";
	public static final String ICONA_PULS_INDIETRO_SEL = GERICO_IMMAGINI + "indietrosel" + ".gif";
	/**
	 * Same file as ICONA_ANNULLA.
	 */
	public static final String ICONA_PULS_ANNULLA = GERICO_IMMAGINI + "annulla" + ".gif";
	public static final String ICONA_NUOVO = GERICO_IMMAGINI + "new" + ".gif";
	public static final String ICONA_APRI = GERICO_IMMAGINI + "open" + ".gif";
	public static final String ICONA_SALVA = GERICO_IMMAGINI + "save" + ".gif";
	public static final String ICONA_STAMPA_STUDIO = GERICO_IMMAGINI + "stampas" + ".gif";
	public static final String ICONA_STAMPA_ELENCHI = GERICO_IMMAGINI + "stampae" + ".gif";
	public static final String ICONA_CHIUDI = GERICO_IMMAGINI + "exit" + ".gif";
	public static final String ICONA_ANNULLA = GERICO_IMMAGINI + "annulla" + ".gif";
	public static final String ICONA_RIPETI = GERICO_IMMAGINI + "ripeti" + ".gif";
	public static final String ICONA_CALCOLA = GERICO_IMMAGINI + "calcola" + ".gif";
	public static final String ICONA_ELIMINA = GERICO_IMMAGINI + "elimina" + ".gif";
	public static final String ICONA_ELENCHI = GERICO_IMMAGINI + "elenchi" + ".gif";
	public static final String ICONA_TRASFERIMENTO = GERICO_IMMAGINI + "trasf" + ".gif";
	public static final String ICONA_TRASFERIMENTO_POSIZIONI = GERICO_IMMAGINI + "trasf2" + ".gif";
	public static final String ICONA_GUIDA = GERICO_IMMAGINI + "guida" + ".gif";
	public static final String ICONA_INFO = GERICO_IMMAGINI + "info" + ".gif";	
	public static final String ICONA_ATTENZ = GERICO_IMMAGINI + "attenz" + ".gif";	
	public static final String ICONA_COERENTE = GERICO_IMMAGINI + "coere" + ".gif";
	public static final String ICONA_NCOERENTE = GERICO_IMMAGINI + "noncoere" + ".gif";
	public static final String ICONA_NONCALC = GERICO_IMMAGINI + "noncalc" + ".gif";
	public static final String ICONA_CART_CHIUSA = GERICO_IMMAGINI + "cartellac" + ".gif";
	public static final String ICONA_CART_APERTA = GERICO_IMMAGINI + "cartellap" + ".gif";
	public static final String ICONA_PROGRESSIVO = GERICO_IMMAGINI + "progressivo" + ".gif";
	public static final String ICONA_STUDI = GERICO_IMMAGINI + "studi" + ".gif";
	public static final String ICONA_OK = GERICO_IMMAGINI + "p_ok" + ".gif";
	/**
	 * Each _ROLL icon is its base name with an "h" prefix, for example p_ok.gif and hp_ok.gif.
	 */
	public static final String ICONA_OK_ROLL = GERICO_IMMAGINI + "hp_ok" + ".gif";
	public static final String ICONA_ANNULLARE = GERICO_IMMAGINI + "p_annulla" + ".gif";
	public static final String ICONA_ANNULLARE_ROLL = GERICO_IMMAGINI + "hp_annulla" + ".gif";
	public static final String ICONA_RICERCA= GERICO_IMMAGINI + "p_ricerca" + ".gif";
	public static final String ICONA_RICERCA_ROLL = GERICO_IMMAGINI + "hp_ricerca" + ".gif";
	public static final String ICONA_FOLDER = GERICO_IMMAGINI + "ico_folder" + ".gif";
	public static final String ICONA_FOLDEROPEN = GERICO_IMMAGINI + "ico_folderopen" + ".gif";
	public static final String ICONA_POSIZIONE = GERICO_IMMAGINI + "ico_posizione" + ".gif";
	public static final String ICONA_CONFERMA= GERICO_IMMAGINI + "p_conferma" + ".gif";
	public static final String ICONA_CONFERMA_ROLL = GERICO_IMMAGINI + "hp_conferma" + ".gif";
	public static final String ICONA_DETTAGLI= GERICO_IMMAGINI + "p_dettagli" + ".gif";
	public static final String ICONA_DETTAGLI_ROLL = GERICO_IMMAGINI + "hp_dettagli" + ".gif";
	public static final String ICONA_SOGEI = GERICO_IMMAGINI + "ico_sogei" + ".gif";
	public static final String ICONA_APRIMODIFICA= GERICO_IMMAGINI + "p_aprimodifica" + ".gif";
	public static final String ICONA_APRIMODIFICA_ROLL = GERICO_IMMAGINI + "hp_aprimodifica" + ".gif";
	public static final String ICONA_TRASFERISCI= GERICO_IMMAGINI + "p_trasferimento" + ".gif";
	public static final String ICONA_TRASFERISCI_ROLL = GERICO_IMMAGINI + "hp_trasferimento" + ".gif";
	
	//archivi
	public static final String ATECO_FILE = GERICO_DATI + "ateco1" + ".txt";
	/**
	 * Data files used as archives, under the same dati prefix as the FILE_ entries.
	 */
	public static final String GRCFILE2003_FILE = GERICO_DATI + "grcfile2003" + ".txt";
	public static final String GRCNOFILE_FILE = GERICO_DATI + "grcnofile" + ".txt";
	
	// fondo da 1024 utilizzato strumenti-settori
	public static final String IMMAGINE_SFONDO_1024 =  GERICO_IMMAGINI + "cover1024" + ".gif";
	/**
	 * Both are built on GERICO_IMMAGINI like the other picture paths.
	 */
	public static final String IMMAGINE_ARROWDOWN =  GERICO_IMMAGINI + "ScrollDownArrowActive" + ".gif";
	//FILE MESSAGGI
	public static final String FILE_MESSAGGI =  "dati" + FILE_SEPARATOR + "messaggi" + ".txt";
	/**
	 * None of these markers contains a regex metacharacter, so String.split can take them as they
	 * are.
	 */
	public static final String TOKEN_MESSAGGI =  "##";
	public static final String TOKEN1_MESSAGGI =  "@@";
	public static final String TOKEN2_MESSAGGI =  "&&";
	/**
	 * Without static these are still static in an interface. ICONA_ATTENZIONE and
	 * ICONA_INFORMAZIONE name the same files as ICONA_ATTENZ and ICONA_INFO.
	 */
	public  final String ICONA_ERRORE = GERICO_IMMAGINI + "errore" + ".gif";	
	public  final String ICONA_ATTENZIONE = GERICO_IMMAGINI + "attenz" + ".gif";	
	public  final String ICONA_INFORMAZIONE = GERICO_IMMAGINI + "info" + ".gif";	
	public  final String ICONA_DOMANDA = GERICO_IMMAGINI + "domanda" + ".gif";
		
	
	// indirizzi generali
	// file di log delle eccezioni
	public static final String FILE_LOG = "log.txt";
	// Simboli di separazione utilizzati nell'implementazione del preparatore
	// separa tra loro i campi del record (oltre che i reiterati), es. *V03*
	public final String TOKEN_FIELD_SEPARATOR = "*";
	// separa i blocchi del preparatore
	public final String TOKEN_BLOCK_SEPARATOR = "#";
	// separa le informazioni del pannello (id del pannello e contenuto class)
	public final String TOKEN_ID_PANNELLO = "$";
	/**
	 * Each of these separators is a single character, and together with "*", "#" and "$" above
	 * they are all different. "^" and "|", like "*" and "$", are regex metacharacters, so
	 * String.split needs them quoted (for example with Pattern.quote), while StringTokenizer takes
	 * them literally.
	 */
	public final String TOKEN_CONTROLLI_SEPARATOR = "@";
	public final String TOKEN_MODEL_PANNELLO = "!";
	public final String TOKEN_CONTROLLI_MSG = "%";
	public final String TOKEN_CONTROLLI_MSG_CAMPI = "&";
	public final String TOKEN_CONTROLLI_RE_SEPARATOR = "^";
	public final String TOKEN_CONTROLLI_CT_SEPARATOR = "_";
	public final String TOKEN_CONTROLLI_LREC_SEPARATOR = "|";
	// dimensione tipica del drive secondario
	public static final long DIM_DRIVE  = 1400000;
	/**
	 * A negative sentinel so it cannot be mistaken for a valid zero-based position.
	 */
	public static final int ELEMENT_NOT_FOUND = -1;
	// campi per la creazione del file delle sezioni 
	public static final String ZERO_STRING = "0";
	/**
	 * This header contains "*", so splitting it on TOKEN_FIELD_SEPARATOR would yield "[S" and
	 * "Coda]".
	 */
	public static final String INTESTAZIONE_SEZIONE_CODA = "[S*Coda]";
	/**
	 * Model code and record type for the notes section, used alongside the panel description and
	 * class name below.
	 */
	public static final String CODICE_MODEL_QUADRO_NOTE = "AMML";
	public static final String TIPO_RECORD_QUADRO_NOTE = "X";
	/**
	 * Follows the "*"-separated field layout: splitting on TOKEN_FIELD_SEPARATOR gives V00101, V01
	 * and 1790.
	 */
	public static final String DATI_MODEL_CAMPO_V01 = "V00101*V01*1790";
	public static final String DESCRIZIONE_PANNELLO_NOTE = "Note aggiuntive";
	/**
	 * Held as a plain string, so renaming that panel class does not update this value.
	 */
	public static final String NOME_CLASSE_PANNELLO_NOTE = "PnlNoteAggiuntive";
	
	// campi record 'A'
	public static final String VERSIONE = "2.0.0";
	// campi fissi
	public static final String REC_A_CODICE_FORNITURA = "GER05";
	/**
	 * These fixed fields are kept as strings so the leading zeros survive, at six, eight and one
	 * characters respectively.
	 */
	public static final String REC_A_VERSIONE = "020000";
	public static final String REC_A_DATA_VERSIONE = "02052005";
	public static final String REC_A_FLAG_CONTROLLO = "1";
	// possibili valori per il campo Tipo di delivery
	public static final int REC_A_FLAG_INTERNET= 1;
	/**
	 * Zero and one are the only two delivery types defined, with REC_A_FLAG_INTERNET as the
	 * nonzero one.
	 */
	public static final int REC_A_FLAG_COMPILAZIONE= 0;
}
