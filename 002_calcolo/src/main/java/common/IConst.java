/*
 * Holds the shared constants of the program, which reach other classes through this interface:
 * string keys for menu entries and commands, a year range, relative folder and file paths built
 * with the platform separator, colours, a font, the screen size, token separators, and fixed
 * values for a record header. Interface fields are implicitly public static final. Literal strings
 * and numbers are compile-time constants, and the compiler copies them into each class that uses
 * them. The remaining fields are computed in textual order when the interface is first
 * initialized, which happens when one of those non-constant fields is first read.
 */
package common;

import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

public interface IConst 
{
	
  /**
   * Each VOCE_ value is a string key for a menu entry. VOCE_APRIELENCHI and VOCE_ELENCHI both hold
   * "Elenchi", so a comparison against either of them matches both.
   */
  public final static String VOCE_APPLICA       = "ApplicaStudio";
  public final static String VOCE_APRI          = "Apri";
  public final static String VOCE_APRIAS        = "ApriAS";
  public final static String VOCE_APRIELENCHI   = "Elenchi";
  
  public final static String VOCE_ACQUISIZIONE  = "Acquisizione";
  public final static String VOCE_BENVENUTO     = "Benvenuto";
  public final static String VOCE_CHIUDI        = "Chiudi";
  public final static String VOCE_CHIUDIAS      = "ChiudiAS";
  public final static String VOCE_COMPILAZIONE_MN  = "CompilazioneMN";
  public final static String VOCE_NUOVI_CODICI_ATTIVITA  = "NuoviCodiciAttivita";
  public final static String VOCE_ISTRUZIONI_COMPILAZIONE  = "IstruzioniCompilazione";
  public final static String VOCE_ELENCHI       = "Elenchi";
  public final static String VOCE_ELIMINA       = "Elimina";
  public final static String VOCE_ELIMINAAS     = "EliminaAS";
  public final static String VOCE_ESCI          = "Esci";
  public final static String VOCE_ESITO         = "Esito";
  public final static String VOCE_IMPORTA       = "Importa";
  public final static String VOCE_INFOCLUSTER   = "Cluster";
  public final static String VOCE_INFOINDICI    = "Indici";
  public final static String VOCE_INFORMAZIONI  = "InformazioniGenerali";
  public final static String VOCE_INFOTERR      = "Territorialita";
  public final static String VOCE_INFPOSIZIONE  = "InfoPosizione";
  public final static String VOCE_ISTRUZIONI   = "Istruzioni";
  public final static String VOCE_MODALITA     = "ModalitaOperative";
  public final static String VOCE_NORMATIVA     = "Normativa";
  public final static String VOCE_NUOVA         = "Nuova";
  public final static String VOCE_NUOVAAS       = "NuovaAS";
  public final static String VOCE_PREDISPOSIZIONE  = "Predisposizione";
  public final static String VOCE_PREDISPOSIZIONEAS  = "PredisposizioneAS";
  public final static String VOCE_REQUISITI      = "Requisiti";
  public final static String VOCE_RIDUZIONI      = "Riduzioni";
  public final static String VOCE_RIPRISTINO     = "RipristinoArchivi";
  public final static String VOCE_RECOVERY       = "Recovery";
  public final static String VOCE_SALVA          = "Salva";
  public final static String VOCE_SALVAAS        = "SalvaAS";
  public final static String VOCE_SALVA_ANNO_2002        = "SalvaAnno2002";
  public final static String VOCE_SALVATAGGIO    = "SalvataggioArchivi";
  public final static String VOCE_STAMPA         = "Stampa";
  public final static String VOCE_STAMPAAS       = "StampaAS";
  public final static String VOCE_TRASFERIMENTO  = "Trasferimento";
  public final static String VOCE_VERSIONE       = "Versione";
  
  /**
   * These are command keys in the same style as the VOCE_ entries, but they have no prefix.
   */
  public final static String REGISTRA_QM = "RegistraQM";
  public final static String NUOVO_QM    = "NuovoQM";
  public final static String CANCELLA_QM = "CancellaQM";
	
  /**
   * These two fields give the ends of a year range that spans 2004 and 2005. Each caller decides
   * whether the ends are inclusive.
   */
  public final static int ANNO_MIN=2004;
  public final static int ANNO_MAX=2005;	
	
  /**
   * Each system property is read only once, at initialization, e.g. "\n" and "/" on Unix, or
   * "\r\n" and "\\" on Windows.
   */
  public final static String LINE_SEPARATOR      = System.getProperty("line.separator");
  public final static String FILE_SEPARATOR      = System.getProperty("file.separator");	
   
  /**
   * A one-space name is resolved against the working directory, e.g. "/home/app" becomes
   * "/home/app/ ", and trim() then removes the space. The result is the working directory with a
   * trailing separator, "/home/app/".
   */
  public final static String PATH_INIZIALE       = (new File(" ").getAbsolutePath()).trim();
  
  /**
   * Every folder constant ends with FILE_SEPARATOR, so a file name can be appended directly. None
   * of them includes PATH_INIZIALE, so java.io.File resolves them against the working directory at
   * the moment they are used.
   */
  public final static String GERICO_GUIDA        = "guida"+FILE_SEPARATOR;
  public final static String GERICO_GUIDA_GEN_STUDI = 
  		GERICO_GUIDA+"generale"+FILE_SEPARATOR+"studi"+FILE_SEPARATOR+"home.htm";
  
  public final static String GERICO_GUIDA_GEN_GUIDAOPERATIVA = 
  		GERICO_GUIDA+"generale"+FILE_SEPARATOR+"guidaope"+FILE_SEPARATOR+"guida1.htm";
  
  public final static String GERICO_GUIDA_GEN_NORMATIVA = 
  		GERICO_GUIDA+"generale"+FILE_SEPARATOR+"normativ"+FILE_SEPARATOR+"linkNormativa.htm";
  
  public final static String GERICO_GUIDA_GEN_ISTRUZIONI = 
  		GERICO_GUIDA+"generale"+FILE_SEPARATOR+"istruzioni"+FILE_SEPARATOR+"istruzioni.pdf";
  
  /**
   * This path shares the "normativ" folder with GERICO_GUIDA_GEN_NORMATIVA but names a different
   * page.
   */
  public final static String GERICO_GUIDA_GEN_ISTRUZIONI_COMPILAZIONE= 
	  GERICO_GUIDA+"generale"+FILE_SEPARATOR+"normativ"+FILE_SEPARATOR+"normativa.htm";
  
  /**
   * Unlike its GERICO_ neighbours, this holds an absolute web address rather than a path under the
   * working directory, so it needs a browser rather than a file read.
   */
  public final static String GERICO_LINK_NUOVI_CODICI_ATTIVITA= "http://www.agenziaentrate.gov.it/documentazione/atecofin/";  
  public final static String GERICO_ARCHIVI      = "archivi"+FILE_SEPARATOR;
  public final static String GERICO_DATI         = "dati"+FILE_SEPARATOR;
  public final static String GERICO_IMMAGINI     = "immagini"+FILE_SEPARATOR;
  public final static String GERICO_STAMPE       = "stampe"+FILE_SEPARATOR;
  public final static String GERICO_ARCHIVI_PER_UNICO  = "archiviperunico"+FILE_SEPARATOR;
  /**
   * FILE_STUDI is placed under the archivi folder, while the other FILE_ entries that follow are
   * placed under the dati folder.
   */
  public final static String FILE_STUDI          = GERICO_ARCHIVI+"studi.txt";
  public final static String FILE_TESTA          = GERICO_DATI+"testa.txt";
  public final static String FILE_NATGIUR        = GERICO_DATI+"nat_giur.txt";
  public final static String FILE_TRASPRO        = GERICO_DATI+"traspro.txt";
  public final static String FILE_GENTR          = GERICO_DATI+"gentr.txt";
  public final static String FILE_GRC            = GERICO_DATI+"grcfile.txt";
  public final static String FILE_SETTMERC       = GERICO_DATI+"settmerc.txt";
  public final static String FILE_CC             = GERICO_DATI+"cc.txt";
  public final static String FILE_SG50UPROV      = GERICO_DATI+"sg50tpro.txt";
  public final static String FILE_SG50UREG       = GERICO_DATI+"sg50treg.txt";
  public final static String FILE_DESC_TERR      = GERICO_DATI+"descter.txt";
  public final static String FILE_SCONTI_APPRENDISTI  = GERICO_DATI+"appr.txt";
  public final static String FILE_SCONTI_TRASPORTI_SG61  = GERICO_DATI+"trasg61.txt";
  public final static String FILE_SCONTI_TRASPORTI_SG68U  = GERICO_DATI+"trasg68u.txt";
  public final static String FILE_MARGINALI      = GERICO_DATI+"marginali.txt";
  public final static String GRCNOFILE_FILE      = GERICO_DATI+"grcnofile.txt";
  
  
  /**
   * Each button icon comes in a pair: the normal image has a "p_" prefix, and the _ROLL variant
   * has the matching "hp_" prefix.
   */
  public final static String ICONA_OK           = GERICO_IMMAGINI+"p_ok.gif";
  public final static String ICONA_OK_ROLL           = GERICO_IMMAGINI+"hp_ok.gif";
  public final static String ICONA_ANNULLARE     = GERICO_IMMAGINI+"p_annulla.gif";
  public final static String ICONA_ANNULLARE_ROLL     = GERICO_IMMAGINI+"hp_annulla.gif";
  public final static String ICONA_RICERCA       = GERICO_IMMAGINI+"p_ricerca.gif";
  public final static String ICONA_RICERCA_ROLL       = GERICO_IMMAGINI+"hp_ricerca.gif";
  public final static String ICONA_FOLDER       = GERICO_IMMAGINI+"ico_folder.gif";
  public final static String ICONA_FOLDEROPEN       = GERICO_IMMAGINI+"ico_folderopen.gif";
  public final static String ICONA_POSIZIONE       = GERICO_IMMAGINI+"ico_posizione.gif";
  
  public final static String ICONA_CONFERMA       = GERICO_IMMAGINI+"p_conferma.gif";
  public final static String ICONA_CONFERMA_ROLL      = GERICO_IMMAGINI+"hp_conferma.gif";
  public final static String ICONA_DETTAGLI       = GERICO_IMMAGINI+"p_dettagli.gif";
  public final static String ICONA_DETTAGLI_ROLL       = GERICO_IMMAGINI+"hp_dettagli.gif";
  public final static String ICONA_SOGEI       = GERICO_IMMAGINI+"ico_sogei.gif";
  public final static String ICONA_APRIMODIFICA  = GERICO_IMMAGINI+"p_aprimodifica.gif";
  public final static String ICONA_APRIMODIFICA_ROLL	= GERICO_IMMAGINI+"hp_aprimodifica.gif";
  public final static String ICONA_TRASFERISCI       = GERICO_IMMAGINI+"p_trasferimento.gif";
  public final static String ICONA_TRASFERISCI_ROLL       = GERICO_IMMAGINI+"hp_trasferimento.gif";

  
  /**
   * MENU_COLOR, TABBED_DEFAULT_COLOR and GRIGIO_FINESTRE all hold the same RGB value, 198,198,198.
   * Changing one of them does not change the others.
   */
  public final static Color MENU_COLOR           = new Color(198,198,198);
  public final static Color TABBED_DEFAULT_COLOR     = new Color(198, 198, 198);
  public final static Color TABBED_SELECTED_COLOR    = new Color(167, 167, 167);
  
  /**
   * ATECO_FILE and GRCFILE2003_FILE carry no folder prefix, so the code that opens them chooses
   * the directory. Otherwise they are resolved against the working directory.
   */
  public final static String ATECO_FILE          = "ateco1.txt";
  public final static String GRCFILE2003_FILE          = "grcfile2003.txt";
  public final static String IMMAGINE_SFONDO_1024   =  GERICO_IMMAGINI+"cover1024.gif";
  public final static String IMMAGINE_ARROWDOWN  =  GERICO_IMMAGINI+"ScrollDownArrowActive.gif";
  public final static Font MENU_FONT             = new Font("Verdana", Font.PLAIN, 11);
  /**
   * The screen size is sampled once, when the interface is initialized, so later resolution
   * changes are not reflected. In a headless environment, getScreenSize throws HeadlessException,
   * and that makes the interface's initialization fail.
   */
  public final static int SCREEN_WIDTH           = Toolkit.getDefaultToolkit().getScreenSize().width;
  public final static int SCREEN_HEIGHT          = Toolkit.getDefaultToolkit().getScreenSize().height;
  
  public final static Color AZZURRO_SCURO              = new Color(138,179,243);
  public final static Color AZZURRO_INTERMEDIO_SCURO   = new Color(177,210,255);
  public final static Color AZZURRO_INTERMEDIO_CHIARO  = new Color(211,225,251);
  public final static Color AZZURRO_CHIARO             = new Color(243,248,254); 
  public final static Color GRIGIO_FINESTRE            = new Color(198,198,198);
  public final static Color GRIGIO_TOOLBAR             = new Color(224,224,224);
  /**
   * This initializer depends on TABBED_SELECTED_COLOR being declared earlier, because interface
   * fields are initialized in textual order. A single Border instance is shared by every component
   * that uses it.
   */
  public final static Border DEFAULT_FLUSH_BORDER      = 
  		BorderFactory.createLineBorder(IConst.TABBED_SELECTED_COLOR);
  
  
  /**
   * The value -1 serves as a "not found" sentinel, in the same way as a failed String.indexOf
   * result.
   */
  public final static int ELEMENT_NOT_FOUND     = -1;
  public final static String ZERO_STRING     = "0";
  
  
  public final static Color COLOR_ERROR = Color.red;
  public final static Color COLOR_NO_ERROR = Color.black;	
  
  /**
   * There are three distinct states: 0 for empty, 1 for filled, and -1 for erroneous. Callers
   * compare against these names rather than against sign or truthiness.
   */
  public final static int GRCFILE_VUOTO       =  0;
  public final static int GRCFILE_PIENO       =  1;
  public final static int GRCFILE_ERRATO      = -1;

  /**
   * Several icon names below share a file with one another: ICONA_SELEZIONE and ICONA_STUDIO,
   * ICONA_ATTENZ and ICONA_ATTENZIONE, ICONA_INFO and ICONA_INFORMAZIONE, and ICONA_PULS_ANNULLA
   * and ICONA_ANNULLA.
   */
  public final static String IMMAGINE_SFONDO     =   GERICO_IMMAGINI+"cover.gif";
  
  public final static String IMMAGINE_SPLASH     =   GERICO_IMMAGINI+"splash.gif";
    
  public final static String LOGO_MINISTERO      =  GERICO_IMMAGINI+"logomin.gif";
  
  /**
   * ATTIV2 names a .txt file, even though it sits in the images folder alongside the pictures.
   */
  public final static String ATTIV2              = GERICO_IMMAGINI+"attiv2.txt";
  public final static String ICONA_SELEZIONE     = GERICO_IMMAGINI+"studio2.gif";
  
  public final static String ICONA_STUDIO        = GERICO_IMMAGINI+"studio2.gif";
  public final static String ICONA_FINE          = GERICO_IMMAGINI+"fine.gif";
  
  public final static String ICONA_PULS_AVANTI          = GERICO_IMMAGINI+"avanti.gif";
  public final static String ICONA_PULS_AVANTI_SEL      = GERICO_IMMAGINI+"avantisel.gif";
  public final static String ICONA_PULS_INDIETRO        = GERICO_IMMAGINI+"indietro.gif";
  public final static String ICONA_PULS_INDIETRO_SEL    = GERICO_IMMAGINI+"indietrosel.gif";
  
  public final static String ICONA_PULS_ANNULLA  =  GERICO_IMMAGINI+"annulla.gif";
    
  public final static String ICONA_NUOVO         =  GERICO_IMMAGINI+"new.gif";
  public final static String ICONA_APRI          =  GERICO_IMMAGINI+"open.gif";
  public final static String ICONA_SALVA         =  GERICO_IMMAGINI+"save.gif";
  public final static String ICONA_STAMPA_STUDIO =  GERICO_IMMAGINI+"stampas.gif";
  public final static String ICONA_STAMPA_ELENCHI=  GERICO_IMMAGINI+"stampae.gif";
  public final static String ICONA_CHIUDI        =  GERICO_IMMAGINI+"exit.gif";
  public final static String ICONA_ANNULLA       =  GERICO_IMMAGINI+"annulla.gif";
  public final static String ICONA_RIPETI        =  GERICO_IMMAGINI+"ripeti.gif";
  public final static String ICONA_CALCOLA       =  GERICO_IMMAGINI+"calcola.gif";
  public final static String ICONA_ELIMINA       =  GERICO_IMMAGINI+"elimina.gif";
  public final static String ICONA_ELENCHI       =  GERICO_IMMAGINI+"elenchi.gif";
  public final static String ICONA_TRASFERIMENTO =  GERICO_IMMAGINI+"trasf.gif";
  public final static String ICONA_TRASFERIMENTO_POSIZIONI =  GERICO_IMMAGINI+"trasf2.gif";
  public final static String ICONA_GUIDA         =  GERICO_IMMAGINI+"guida.gif";
  public final static String ICONA_INFO          =  GERICO_IMMAGINI+"info.gif";
  
  public final static String ICONA_ATTENZ        =  GERICO_IMMAGINI+"attenz.gif";
  public final static String ICONA_COERENTE      =  GERICO_IMMAGINI+"coere.gif";
  public final static String ICONA_NCOERENTE     =  GERICO_IMMAGINI+"noncoere.gif";
  public final static String ICONA_NONCALC       =  GERICO_IMMAGINI+"noncalc.gif";
  
  public final static String ICONA_CART_CHIUSA   =  GERICO_IMMAGINI+"cartellac.gif";
  public final static String ICONA_CART_APERTA   =  GERICO_IMMAGINI+"cartellap.gif";
  public final static String ICONA_PROGRESSIVO   =  GERICO_IMMAGINI+"progressivo.gif";
  public final static String ICONA_STUDI         =  GERICO_IMMAGINI+"studi.gif";

  /**
   * The path is built from the literal "dati" rather than from GERICO_DATI, but it yields the same
   * string. Both must change together if that folder is renamed.
   */
  public final static String FILE_MESSAGGI =       	"dati"+FILE_SEPARATOR+"messaggi.txt";
  public final static String TOKEN_MESSAGGI  =      "##";
  public final static String TOKEN1_MESSAGGI =      "@@";
  public final static String TOKEN2_MESSAGGI =      "&&";
  public final static String ICONA_ERRORE        =  GERICO_IMMAGINI+"errore.gif";
  public final static String ICONA_ATTENZIONE    =  GERICO_IMMAGINI+"attenz.gif";
  public final static String ICONA_INFORMAZIONE  =  GERICO_IMMAGINI+"info.gif";
  public final static String ICONA_DOMANDA       =  GERICO_IMMAGINI+"domanda.gif";
 	
  /**
   * Several of these single-character separators are regular-expression metacharacters: "*", "$",
   * "^" and "|". Passing them to String.split or replaceAll without Pattern.quote changes their
   * meaning, while StringTokenizer treats them literally.
   */
  public final static String FILE_LOG= "log.txt";
  public final static String TOKEN_FIELD_SEPARATOR="*";
  public final static String TOKEN_BLOCK_SEPARATOR="#";
  public final static String TOKEN_ID_PANNELLO="$";
  public final static String TOKEN_CONTROLLI_SEPARATOR="@";
  public final static String TOKEN_MODEL_PANNELLO="!";
  public final static String TOKEN_CONTROLLI_MSG="%";
  public final static String TOKEN_CONTROLLI_MSG_CAMPI="&";
  public final static String TOKEN_CONTROLLI_RE_SEPARATOR="^";
  public final static String TOKEN_CONTROLLI_CT_SEPARATOR="_";
  public final static String TOKEN_CONTROLLI_LREC_SEPARATOR="|";
  
  public final static long DIM_DRIVE           = 1400000L;
  
  /**
   * These headers contain the same "*" as TOKEN_FIELD_SEPARATOR. Splitting a header line on it
   * gives "[S" and "Coda]", so a header must be recognized before its line is split into fields.
   */
  public final static String INTESTAZIONE_SEZIONE_CODA="[S*Coda]";
  public final static String INTESTAZIONE_SEZIONE_CODA_AS="[Q*Coda]";
  /**
   * CODICE_MODEL_QUADRO_NOTE and TIPO_RECORD_QUADRO_NOTE are fixed string values kept alongside
   * the note-panel constants that follow.
   */
  public final static String CODICE_MODEL_QUADRO_NOTE="AMML";
  public final static String TIPO_RECORD_QUADRO_NOTE="X";
  /**
   * This value is three fields joined with TOKEN_FIELD_SEPARATOR. Splitting it on a literal "*"
   * yields "V00101", "V01" and "1797".
   */
  public final static String DATI_MODEL_CAMPO_V01="V00101*V01*1797";
  /**
   * The panel's display text and its class name are kept as separate constants, so renaming one
   * leaves the other unchanged.
   */
  public final static String DESCRIZIONE_PANNELLO_NOTE="Note aggiuntive";
  public final static String NOME_CLASSE_PANNELLO_NOTE="pnlnoteaggiuntive";
  
  /**
   * The REC_A_ header values are kept as fixed-width digit strings, except for the two flags
   * INTERNET and COMPILAZIONE, which are ints. Those two must be converted to text when a record
   * is written, while REC_A_FLAG_CONTROLLO is already the string "1".
   */
  public final static String VERSIONE                 = "1.0.0";
  public final static String REC_A_CODICE_FORNITURA   = "GAS05";
  public final static String REC_A_VERSIONE           = "010000";
  public final static String REC_A_DATA_VERSIONE      = "15052005";
  public final static String REC_A_FLAG_CONTROLLO     = "1";
  public final static int REC_A_FLAG_INTERNET        = 1;
  public final static int REC_A_FLAG_COMPILAZIONE    = 0;
  
}
