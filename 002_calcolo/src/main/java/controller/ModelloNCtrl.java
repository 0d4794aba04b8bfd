package controller;

import zaldaNo.GericoModel;
import zaldaNo.ModelEvent;
import zaldaNo.ModelListener;

import jaldeTia.GericoTextField;
import jaldeTia.GericoView;

import common.Messaggio;
import common.MetodiUtili;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ItemEvent;
import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;

import modelEntity.MacchinaSet;
import modelEntity.ModelloAnnotazioneSet;
import modelEntity.RecoverySet;

import modelSession.ChiaveAnnotazione;
import modelSession.ModelloN;
import modelSession.SceltaFile;

import view.CreaPannello;
import view.GericoLayout;
import view.GericoPannello;
import view.PannelloMultiplo;
import view.PannelloNavigatore;
import view.PannelloNavigatoreBase;
import view.PannelloPerTabbed;

import viewReport.RptLibro;

import viewWin.FrmModelloN;

/**
 * Controller for the model N of a separate annotation; the first edit of any field marks the
 * document unsaved and detaches the listeners.
 */
public class ModelloNCtrl
extends Controller
implements ModelListener {
	/**
	 * Both colours are used for the status bar text.
	 */
	private String quadroCorrente = "";

	private boolean documentoSalvato = true;
	protected ModelloN modelloN = null;

	private RecoverySet recovery = null;

	private boolean esitoVisualizzato = true;

	private PannelloNavigatore pannelloNavigatore = null;
	private boolean notificaRigaSelezionata = true;

	private SceltaFile sceltaFile;
	
	private final String E_BASE_INFORM_DANNEG =
						"Base informativa danneggiata, reinstallare il pacchetto.";  
	private final String CHIUDI_POSIZIONE = "Sei sicuro di voler chiudere la posizione ?";
	private final String SALVA_POSIZIONE = "Vuoi salvare la posizione ?";
	private final String E_TERRITOR_ASSENTE = "Territorialita' non presente";
	private final String E_CHIAVE_PRESENTE = "La multiposizione non puo' essere memorizzata per Annotazione Separata " + 
											"perche' una posizione con la stessa chiave e' gia' presente su base informativa locale";
	private final String E_FORMATO_PRESENTE = 
			"La posizione e' gia' presente nel formato per GE.RI.CO. 2001";
	private final String I_STUDI_INSTALLATI =
			"Per il buon esito dell'operazione di importazione devono essere installati tutti gli studi di settore presenti " +
			"su GE.RI.CO. 2000. Vuoi continuare ?";

	private Color BLACK = Color.black;
	private Color RED = Color.red; 

	/**
	 * new File(" ").getAbsolutePath() ends with the working directory plus a space; trim leaves
	 * the directory and its separator, so the path becomes working directory, immagini,
	 * attenz.gif.
	 */
	private String ICONA_ATTENZIONE = 
		new StringBuffer()
		.append(new File(" ").getAbsolutePath().trim())
		.append("immagini")
		.append(System.getProperty("file.separator")).append("attenz.gif")
		.toString();

	private Hashtable view = null;
	

  private FrmModelloN frmModelloN = null;

public ModelloNCtrl(MainCtrl ufficio) {
	super(ufficio);
}
/**
 * <!-- Metodo: annerisceCampi -->
 */
private void annerisceCampi() {
}
/**
 * <!-- Metodo: annerisceCampi -->
 * <br><strong>Descrizione:</strong>
 * <br><blockquote>Annerisce i Label dei componenti della view.</blockquote>
 * 
 * @param componenti java.awt.Component[]
 */
private void annerisceCampi(Component[] componenti) {
	for(int i = 0; i < componenti.length; i++) {
		if(componenti[i] instanceof GericoView) {
			((GericoView)componenti[i]).hideErrors();
		}
		else if(componenti[i] instanceof PannelloNavigatore) {
			// Navigator panels are read as PannelloNavigatoreBase to reach their children; the
			// recursion clears errors at any depth.
			annerisceCampi(((PannelloNavigatoreBase)componenti[i]).getComponents());
		}
		else if(componenti[i] instanceof PannelloMultiplo) {
			annerisceCampi(((PannelloMultiplo)componenti[i]).getComponents());
		}
	}
}
/**
 * <!-- Metodo: arrossaCampi -->
 */
private void arrossaCampi() {
}
/**
* <!-- Metodo: associaModelView -->
* <br><strong>Descrizione:</strong>
* <br><blockquote>Associa la view al campo del model di nome uguale alla view
*</blockquote>
*/
private void associaModelView() {
	GericoView g = null;
	GericoModel campo = null;
	JTextField f = null;
	Enumeration er = null;
	String nomeCampo = null;
	
	try {
		er = frmModelloN.getGericoViews().keys();
		while(er.hasMoreElements()) {
			nomeCampo = (String)(er.nextElement());
			g = frmModelloN.getComponenteView(nomeCampo);
			campo = modelloN.getCampo(nomeCampo);
			// A view with no field of the same name in modelloN keeps no model.
			if(campo != null) {
				g.setGericoModel(campo);
			}
			if(g instanceof GericoTextField) {
				f = (JTextField)g;
				// For right-aligned text fields the caret is moved to the end of the text.
				if(f.getHorizontalAlignment() == JTextField.RIGHT) {
					f.getCaret().setDot(f.getText().length());
				}
			}
		}
	}
	catch(Exception e) {
		// If the exception comes before any field is read, campo is still null and this line
		// throws again.
		System.out.println("Incongruenza tra tipo campo in tabella e view sul pannello " + campo.getCode());
		MetodiUtili.logEccezioni(e);
	}
}
/**
 * <!-- Metodo: changedUpdate -->
 * <br><strong>Descrizione:</strong>
 * <br><blockquote>Indica che e' stata messa una schermata a campi variati.</blockquote>
 * 
 * @param e javax.swing.event.ChangeEvent
 */
public void changedUpdate(ChangeEvent e) {
	rimuoviAscoltoModel();
}
/**
 * <!-- Metodo: controlloOperazione -->
 * <br><strong>Descrizione:</strong>
 * <br><blockquote>Metodo per controllare se e' possibile effettuare un'operazione (come da metodo).</blockquote>
 * Se non e' possibile allora ritorna false e lancia il messaggio.
 * 
 * @return boolean
 */
private boolean controlloOperazione() {
	MacchinaSet macchina = new MacchinaSet();
	Messaggio m = new Messaggio();
	// The operation is refused when the machine file check with code 1 fails; the error is shown
	// before returning false.
	if(macchina.operazioneFileMacchine(1, null) == false) {
		m.lanciaMessaggio(MainCtrl.getFinestra(), macchina.getMessaggiErrore());
		return false;
	}
	return true;
}
/**
 * <!-- Metodo: creaRecovery -->
 */
private void creaRecovery() {
}
/**
 * <!-- Metodo: creaView -->
 * <br><strong>Descrizione:</strong>
 * <br><blockquote>Crea il frame del modello N con il pannello descritto dalla vista,
 * lo associa ai campi del modelloN e iscrive gli ascoltatori.
 *</blockquote>
 * @param proprieta java.util.Vector
 */
private void creaView(Vector proprieta) {
	frmModelloN = new FrmModelloN();
	PannelloPerTabbed p = null;
	// The first element must be a String array: index 0 is the panel name, index 1 the description
	// passed to CreaPannello.
	String[] dati = (String[])(proprieta.elementAt(0));
	try {
		p = (PannelloPerTabbed)(new CreaPannello(dati[1]).getPannello());
		p.setLayout(new GericoLayout(p.getSize()));
		p.setName(dati[0]);
	}
	catch(Exception e) {
		e.printStackTrace();
	}
	// If panel creation failed, p is still null here.
	frmModelloN.add(p, BorderLayout.CENTER);
	frmModelloN.inizializzaHtView();
	// Views are bound to the fields before listeners are added, so the binding does not mark the
	// document unsaved.
	associaModelView();
	creaLabelsDecimale(null, modelloN.getCampi(), frmModelloN.getGericoViews(), null);
	iscriviAscoltoModel();
	// Setting pannelloAttivo is what lets MainCtrl place this frame in the main window.
	pannelloAttivo = frmModelloN;
}
/**
* <!-- Metodo: estraiDati -->
* <br><strong>Descrizione:</strong>
* <br><blockquote>Controlla se l'operazione e' possibile e, per l'operazione "Nuova", crea il modello N.
* @return boolean
*</blockquote>
* @param dati java.util.Vector
*/
protected boolean estraiDati(Vector dati) {
	if(controlloOperazione() == false) return false;
	// Only "Nuova" can succeed; every other key returns false and leaves MainCtrl's stack
	// unchanged.
	if(dati.elementAt(0).equals("Nuova")) {
		return nuova((ChiaveAnnotazione)(dati.elementAt(1)));
	}
	return false;
}
/**
 * <!-- Metodo: getArrayStampa -->
 * <br><strong>Descrizione:</strong>
 * <br><blockquote>Crea l'array per la stampa composto dal codice fiscale e dall'anno della chiave</blockquote>
 * @return java.lang.String[]
 */
private String[] getArrayStampa(ChiaveAnnotazione chiave) {	
	return new String[] {chiave.getCodiceFiscale(), String.valueOf(chiave.getAnno())};
}
/**
 * <!-- Metodo: getDocumentoSalvato -->
 * <br><strong>Descrizione:</strong>
 * <br><blockquote>Ritorna l'attributo per sapere se il documento e' stato salvato o no.</blockquote>
 * @return boolean
 */
public boolean getDocumentoSalvato() {
	return documentoSalvato;
}
/**
 * <!-- Metodo: getListaMessErrori -->
 * <br><strong>Descrizione:</strong>
 * <br><blockquote>Crea un vector con il messaggio in testa seguito dai messaggi di errore del modelloN.</blockquote>
 * @return java.util.Vector
 * @param msg java.lang.String
 */
private Vector getListaMessErrori(String msg) {
	Vector listaE = new Vector();
	Vector listaErr = modelloN.getVecMsgErrori();
	listaE.addElement(msg);
	for(int i = 0; i < listaErr.size(); i++) {
		listaE.addElement(listaErr.elementAt(i));
	}
	return listaE;
}
/**
 * <!-- Metodo: getListaMesWarning -->
 * <br><strong>Descrizione:</strong>
 * <br><blockquote>Crea un vector con il messaggio in testa seguito dai warnings del modelloN.</blockquote>
 * @return java.util.Vector
 * @param msg java.lang.String
 */
private Vector getListaMesWarning(String msg) {
	Vector listaW = new Vector();
	Vector listaWar = modelloN.getVecMsgWarning();
	listaW.addElement(msg);
	for(int i = 0; i < listaWar.size(); i++) {
		listaW.addElement(listaWar.elementAt(i));
	}
	return listaW;
}
/**
 * <!-- Metodo: getModelloN -->
 * <br><strong>Descrizione:</strong>
 * <br><blockquote> Ritorna l'oggetto modelloN.</blockquote>
 * 
 * @return modelSession.ModelloN
 */
ModelloN getModelloN() {
	return modelloN;
}
/**
 * <!-- Metodo: getPannelloAttivo -->
 * <br><strong>Descrizione:</strong>
 * <br><blockquote>restituisce il pannello attivo di questo controller.</blockquote>
 * @return java.awt.Component
 */
Component getPannelloAttivo() {
	return pannelloAttivo;
}  
/**
* <!-- Metodo: getStatusStudioAperto -->
* <br><strong>Descrizione:</strong>
* <br><blockquote>Ritorna una stringa formattata col tipo di modello aperto.
*</blockquote>
* @return java.lang.String
*/
private String getStatusStudioAperto() {
	String riga = null;
	String modello = null;
	// Only codes 2, 3, 5, 6, 7, 9 and 10 are valid for separate annotation; any other gives the
	// invalid-model text.
	int tipoModello = modelloN.getChiave().getModelloDichiarazione();
	switch(tipoModello) {
	case 2: modello = "Unico persone fisiche quadro RF";
	break;
	case 3: modello = "Unico persone fisiche quadro RG";
	break;
	case 5: modello = "Unico societa\' di persone quadro RF";
	break;
	case 6: modello = "Unico societa\' di persone quadro RG";
	break;
	case 7: modello = "Unico societa\' di capitali";
	break;
	case 9: modello = "Unico enti non commerciali quadro RF";
	break;
	case 10: modello = "Unico enti non commerciali quadro RG";
	break;
	default: modello = "Modello dichiarazione non valido per annotazione separata.";
	}
	riga = new StringBuffer().append(modelloN.getChiave().getCodiceFiscale())
		.append(" ").append(modello).toString();
	return riga;
}
/**
 * <!-- Metodo: getTitoloframe -->
 * <br><strong>Descrizione:</strong>
 * <br><blockquote> ritorna il titolo per il frame.</blockquote>
 * @return java.lang.String
 */
private String getTitoloframe(ChiaveAnnotazione chiave) {
	String titolo = null;
	String cf = chiave.getCodiceFiscale();
	String anno = String.valueOf(chiave.getAnno());
		String stringaStudioAperto = getStatusStudioAperto();
	try	{
		// codice fiscale numerico di 11 cifre
		Long.parseLong(stringaStudioAperto.substring(0, 11));
		titolo = new StringBuffer()
			.append("C.F.: ")
			.append(cf)
			.append(", Anno Modello: ")
			.append(anno)
			.append(", Modello Dichiarazione: ")
			.append(stringaStudioAperto.substring(12)).toString();
	}
	catch(NumberFormatException e)	{
			titolo = new StringBuffer()
				.append("C.F.: ")
				.append(cf)
				.append(", Anno Modello: ")
				.append(anno)
				.append(", Modello Dichiarazione: ") 
				.append(stringaStudioAperto.substring(17)).toString();
	}
	return titolo;
}
/**
 * <!-- Metodo: insertUpdate -->
 * <br><strong>Descrizione:</strong>
 * <br><blockquote>Indica che e' stata aggiunta una riga.</blockquote>
 * 
 * @param e javax.swing.event.ChangeEvent
 */
public void insertUpdate(ChangeEvent e) {
	rimuoviAscoltoModel();
}
/**
 * <!-- Metodo: iscriviAscoltoModel -->
 * <br><strong>Descrizione:</strong>
 * <br><blockquote>Iscrive gli ascoltatori del modelloN per indicare la modifica di un campo
 * </blockquote>
 */
private void iscriviAscoltoModel() {
	// Opening listeners means the document is saved until the next field change.
	documentoSalvato = true;
	Enumeration er = modelloN.getCampi().elements();
	while(er.hasMoreElements()) {
		((GericoModel)(er.nextElement())).addModelListener(this, false);
	}
}
/**
 * <!-- Metodo: itemStateChanged -->
 * <br><strong>Descrizione:</strong>
 * <br><blockquote>Indica che e' stata messa una checkbox a campi variati.</blockquote>
 * 
 * @param e java.awt.event.ItemEvent
 */
public void itemStateChanged(ItemEvent e) {
	rimuoviAscoltoModel();
}
/**
 * <!-- Metodo: lanciaErrore -->
 * <br><strong>Descrizione:</strong>
 * <br><blockquote> Lancio metodo per la visualizzazione degli errori</blockquote>
 * @param listaErrori java.util.Vector
 */
private void lanciaErrore(Vector listaErrori) {
	new Messaggio().lanciaMessaggio(MainCtrl.getFinestra(), listaErrori);
}
/**
 * <!-- Metodo: lanciaMessaggio -->
 * <br><strong>Descrizione:</strong>
 * <br><blockquote>Lancia un messaggio composto da label e valore e ritorna la scelta dell'utente.
 * </blockquote>
 * @return int 
 * 
 */
private int lanciaMessaggio(String label, String valore) {
	Messaggio mess = new Messaggio();
	Vector title = new Vector();
	title.addElement(label);
	title.addElement(valore);
	return mess.lanciaMessaggio(MainCtrl.getFinestra(), title);
}
/**
* <!-- Metodo: menuItemsDaAttivare -->
* <br><strong>Descrizione:</strong>
* <br><blockquote>Ritorna l'array di String contenenti i nomi dei menuItem del frmMain.
*</blockquote>
* @return java.lang.String[]
*/
protected String[] menuItemsDaAttivare() {
	return new String[] {"JMenuItemSalva", "JMenuItemStampa", "JMenuItemChiudi", 
			"JMenuItemApplicaStudio", "JMenuItemCalcoloRiduzioni",
			"JMenuItemInformazioniGenerali", "JMenuItemIstruzioni",
			"JMenuItemCluster", "JMenuItemTerritorialita", "JMenuItemIndici",
			"JMenuItemIstruzioneCompilazione"};
}
/**
 * <!-- Metodo: modelChanged -->
 * <br><strong>Descrizione:</strong>
 * <br><blockquote>Indica che e' stata modificato il contenuto di un campo
 * @param e zaldaNo.ModelEvent evento
*</blockquote>
 */
public void modelChanged(ModelEvent e) {
	rimuoviAscoltoModel();
}
/**
 * <!-- Metodo: nuova -->
 * <br><strong>Descrizione:</strong>
 * <br><blockquote>Effettua le seguenti operazioni:
 * 1) Crea l'oggetto modelloN.
 * 2) Crea il frame e associa tutti i componenti del frame alle altrettante entita' del modelloN.
 * 3) Setta lo stato di documentoSalvato a false.
 * 4) Setta il cursore, la status bar e il titolo del frame.
 * 	
*</blockquote>
 * @param chiave modelSession.ChiaveAnnotazione
 */
private boolean nuova(ChiaveAnnotazione chiave) {
	//chiamata al costruttore del ModelloN con i valori della chiave
	modelloN = new ModelloN(chiave);
	ModelloAnnotazioneSet modAnnotazione = new ModelloAnnotazioneSet("annosepaN");
	//Prendo i dati della vista per creare il frame
	creaView(modAnnotazione.getView());
	//Cambio lo stato di salvataggio del documento
	documentoSalvato = false;
	//setto il cursore e la status Bar
	MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, MainCtrl.getFinestra());
	// Status 6 shows the tax code and the kind of model.
	MainCtrl.getFinestra().settaStatusBar(settaStringaStatusBar(6), BLACK);
	//Titolo persona fisica
	MainCtrl.getFinestra().settaTitolo(getTitoloframe(chiave));
	return true;
}
private boolean recovery(Vector dati) {
	return true;
}
/**
 * <!-- Metodo: removeUpdate -->
 * <br><strong>Descrizione:</strong>
 * <br><blockquote>Indica che e' stata cancellata una riga.</blockquote>
 * 
 * @param e javax.swing.event.ChangeEvent
 */
public void removeUpdate(ChangeEvent e) {
	rimuoviAscoltoModel();
}
/**
 * <!-- Metodo: rimuoviAscoltoModel -->
 * <br><strong>Descrizione:</strong>
 * <br><blockquote>Toglie l'ascolto a tutti i modelli dei campi.
 * Indica che il documento e' stato modificato.
 *</blockquote>
 */
private void rimuoviAscoltoModel() {
	// All listeners are removed after the first change, since the document is already unsaved and
	// further notifications add nothing.
	documentoSalvato = false;
	Enumeration er = modelloN.getCampi().elements();
	while(er.hasMoreElements()) {
		((GericoModel)(er.nextElement())).removeModelListener(this);
	}
}
/**
 * <!-- Metodo: rimuoviRecovery -->
 * <br><strong>Descrizione:</strong>
 * <br><blockquote>Cancella il recovery, se presente.</blockquote>
 */
private void rimuoviRecovery() {
	if(recovery != null) {
		recovery.cancellaRecovery();
		recovery = null;
	}
}
/**
 * <!-- Metodo: setDocumentoSalvato -->
 * <br><strong>Descrizione:</strong>
 * <br><blockquote>setta l'attributo per sapere se il documento e' stato salvato o no.</blockquote>
 */
public void setDocumentoSalvato(boolean docSalvato) {
	documentoSalvato = docSalvato;
	// Saving subscribes the listeners again, so the next edit is caught.
	if(documentoSalvato)	{
		iscriviAscoltoModel();
	}
}
/**
* <!-- Metodo: settaStringaStatusBar -->
* <br><strong>Descrizione:</strong>
* <br><blockquote>A seconda del parametro restituisce la stringa di status-bar.
*</blockquote>
* @return java.lang.String
* @param status int
*/
private String settaStringaStatusBar(int status) {
	// A status outside 1 to 7 leaves a single space.
	String testo = " ";
	switch(status) {
		case 1: testo = "Creazione di una nuova posizione in corso... ";
		break;
		case 2: testo = "Apertura della posizione in corso... ";
		break;
		case 3: testo = "Chiusura posizione in corso ";
		break;
		case 4: testo = "Salvataggio Posizione in Corso ";
		break;
		case 5: testo = "Eliminazione della posizione in corso... ";
		break;
		case 6: testo = getStatusStudioAperto();
		break;
		case 7: testo = "Ripristino posizione in corso...";
		break;
	}
	return testo;
}

/**
 * <!-- Metodo: stampa -->
 * <br><strong>Descrizione:</strong>
 * <br><blockquote>Gestisce il report per il modello N prendendo i dati dalla chiave del modelloN.</blockquote>
 */

protected void stampa(RptLibro libro) {
	String[] dati = getArrayStampa(this.modelloN.getChiave());
	try {
		Object[] obj = new Object[] {libro, dati};
		frmModelloN.stampa(obj);
	}
	catch(Exception e) {
		e.printStackTrace();
	}
}
/**
 * <!-- Metodo: trasferisciFuocoCampoErrato -->
 * <br><strong>Descrizione:</strong>
 * <br><blockquote> Legge i campi errati e scorre ricorsivamente i sottopannelli.</blockquote>
 * 
 * @param pannello view.GericoPannello
 */
private void trasferisciFuocoCampoErrato(GericoPannello pannello) {
	modelloN.getCampiErrati();
	Component[] comp = pannello.getComponents();
	// Each nested GericoPannello is visited recursively, at any depth.
	for(int i = 0; i < pannello.getComponentCount(); i++) {
		if(comp[i] instanceof GericoPannello) {
			trasferisciFuocoCampoErrato((GericoPannello)comp[i]);
		}
	}
}
}
