package controller;

import common.Messaggio;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.DefaultFocusManager;
import javax.swing.FocusManager;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;

import modelEntity.AnnotazioneRecoverySet;
import modelEntity.RecoverySet;
import modelEntity.SistemaSet;
import modelEntity.UtentiSet;

import viewWin.FrmMain;
import viewWin.FrmSplash;

/** 
 * Controller di InfoGerico projects.
 * Alla partenza ha il solo controller benvenuto attivo, in seguito lo puo' sostituire;
 * puo' memorizzarne piu' di uno; riceve la lista dei menuItems dal controller, li setta,
 * aggiunge il suo pannello,iscrive i controller sui menu/barra di controllo. 
 *  
 */


public class MainCtrl {
	private static FrmMain finestra = null;
	private Vector vecController = null;
	

	public MainCtrl() {
		
	}


	/**
    * <!-- Metodo: aggiungiController -->
    * <br><strong>Descrizione:</strong>
    * <br><blockquote>Screma le scelte per l'utente ottenendo il pannello giusto in base alla voce di menu scelta
    * creando il controller e iscrivendolo agli ascoltatori (se tutti i dati richiesti dal pannello sono caricati)
    *</blockquote>
    * 
    * @param dati java.util.Vector
     */
	public void aggiungiController(Vector dati) {
		Controller controller = null;
		try {
			String key = (String)(dati.elementAt(0));
			if(key.equals("Benvenuto"))  {
				controller = new BenvenutoCtrl(this);
			}
			else if(key.equals("Importa")) {  
				controller = new PosizioneCtrl(this);
			}
			else if(key.equals("Recovery")) {
				controller = (dati.elementAt(1) instanceof RecoverySet) ? (Controller) new PosizioneCtrl(this) : new MultiposizioneCtrl(this);
			}
			else if(key.equals("Nuova")) {
				controller = new MultiposizioneCtrl(this);
			}
			else if(key.equals("Apri")) {
				controller = new MultiposizioneCtrl(this);
			}
			else if(key.equals("Elimina")) {
				controller = new MultiposizioneCtrl(this);
			}
			else if(key.equals("Acquisizione")) {
				controller = new FornituraASCtrl(this);
			}
			else if(key.equals("Elenchi")) {
				controller = new ElenchiMultiposizioneCtrl(this);
			}
			else if(key.equals("Predisposizione")) {
				controller = new AnnoTrasfCtrl(this);
			}
			else if(key.equals("CalcoloRiduzioni")) {
				controller = new RiduzioniCtrl(this);
			}
			else if(key.equals("Esito")) {
				controller = new EsitoCtrl(this);
			}
			else if(key.equals("InfoPosizione")) {
				controller = new InformazioniCtrl(this);
			}
			else if(key.equals("InformazioniAS")) {
				controller = new InformazioniASCtrl(this);
			}
			else if(key.equals("ApriAS")) {
				controller = new MultiposizioneCtrl(this);
			}
			else if(key.equals("NuovaAS")) {
				controller = new MultiposizioneCtrl(this);
			}
			else if(key.equals("EliminaAS")) {
				controller = new MultiposizioneCtrl(this);
			}
			else if(key.equals("PredisposizioneAS")) {
				controller = new AnnoTrasfCtrl(this);
			}
			else if(key.equals("EsitoAs")) {
				controller = new EsitoAsCtrl(this);
			}
			else if(key.equals("ApriElenchi")) {
				controller = new MultiposizioneCtrl(this);
			}

		//Se il controller riesce a caricare tutti i dati
			if(controller.estraiDati(dati)) {
				settaMenu(controller);
				// Called before the insert below, so index 0 still holds the old controller whose
				// panel aggiungiPannello removes.
				aggiungiPannello(controller.pannelloAttivo);
				// The new controller goes to index 0, so index 0 is always the active controller
				// and index 1 the one it covers.
				vecController.insertElementAt(controller, 0);
				if(vecController.size() > 1) {
					// The covered controller stops listening so menu actions reach only the active
					// one; it stays in the vector so rimuoviPannello can restore it.
					rimuoviAscoltatori((Controller)(vecController.elementAt(1)));
				}
				iscriviAscoltatori(controller);			
			}
			else {
				// On failure the stack is unchanged; menus are re-enabled for the controller still
				// at index 0, since the recovery paths switch them all off first.
				settaMenu((Controller)vecController.elementAt(0));
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	/**
    * <!-- Metodo: aggiungiPannello -->
    * <br><strong>Descrizione:</strong>
    * <br><blockquote>Aggiunge il pannello al centro della finestra, se ne esiste uno lo toglie.
    * Repaint e Validate della finestra
    *</blockquote>
    * 
    * @param pannello javax.swing.JComponent
     */
	public void aggiungiPannello(JComponent pannello){
		// Remove the current panel before adding the new one, otherwise two components would
		// compete for BorderLayout.CENTER.
		if(vecController.size() > 0) {
			JComponent pAttivo = ((Controller)(vecController.elementAt(0))).pannelloAttivo;
			finestra.getContentPane().remove(pAttivo);
		}
		finestra.getContentPane().add(pannello, BorderLayout.CENTER);
		// Repaint and validate refresh the window after the centre component is swapped.
		finestra.repaint();
		finestra.validate();
	}
	/**
    * <!-- Metodo: avvio -->
    * <br><strong>Descrizione:</strong>
    * <br><blockquote>Crea l'array di controller
    *	Crea la finestra a tutto campo
    *</blockquote>
     */

	public void avvio() {
		finestra = new FrmMain(); 
		// The vector must exist before aggiungiController runs, which reads its size and inserts
		// into it.
		vecController = new Vector();
		Vector dati = new Vector();
		dati.addElement("Benvenuto");
		// The welcome controller is always the first entry and the bottom of the stack.
		aggiungiController(dati);
		FocusManager.setCurrentManager(new DefaultFocusManager());
		int larg = Toolkit.getDefaultToolkit().getScreenSize().width;
		int la = Toolkit.getDefaultToolkit().getScreenSize().height;
		// The window is sized to the full screen, e.g. 1280 x 1024 on such a display.
		finestra.setSize(larg, la);
		finestra.show();
		// Recovery checks run after the window is shown, because the dialogs use it as parent and
		// a restored controller is stacked above the welcome one.
		gestioneRecovery();
		gestioneRecoveryMultiposizione();
	}
	/**
    * <!-- Metodo: centraFinestra -->
    * <br><strong>Descrizione:</strong>
    * <br><blockquote>Mette la finestra al centro dello schermo
    *</blockquote>
    * 
    * @return Point
    * @param dimensioneFinestra Dimension
     */
    private static Point centraFinestra(Dimension dimensioneFinestra) {
  		Dimension dimensioneSchermo = Toolkit.getDefaultToolkit().getScreenSize();
  		Point posizionamento = new Point(0, 0);
  		// Half the spare space on each axis; a 400 x 300 splash on a 1024 x 768 screen lands at
  		// (312, 234). A window larger than the screen gets a negative offset.
  		posizionamento.y = (dimensioneSchermo.height-dimensioneFinestra.height)/2;
  		posizionamento.x = (dimensioneSchermo.width-dimensioneFinestra.width)/2;
  		return posizionamento;
    }
    /**
     * <!-- Metodo: gestioneRecovery -->
     * <br><strong>Descrizione:</strong>
     * <br><blockquote>Controlla se la tabella di recovery e' vuota o no
     *<br>Se ci sono dati da ripristinare spegne il menu e chiede all'utente se effettuare il recovery
     *<br>Se l'utente rifiuta, cancella il recovery e ripristina il menu del controller attivo
     *</blockquote>
     */
    private void gestioneRecovery() {
    	RecoverySet rec = new RecoverySet();
		// Menus are switched off before the question so nothing can be chosen while the dialog is
		// open.
		if(rec.controllo()) {
			spegniMenu();
				Messaggio mess = new Messaggio();
			// A return of 0 is treated as acceptance of the recovery.
			if(mess.lanciaMessaggio(finestra, rec.getMessaggio()) == 0) {
				Vector dati = new Vector();
				dati.addElement("Recovery");
				dati.addElement(rec);
				aggiungiController(dati);
			}
			else {
				// On refusal the stored recovery is deleted, so the question is not asked again at
				// the next start.
				rec.cancellaRecovery();
				settaMenu((Controller)(vecController.elementAt(0)));
			}
		}
    }
    /**
     * <!-- Metodo: gestioneRecoveryMultiposizione -->
     * <br><strong>Descrizione:</strong>
     * <br><blockquote>Controlla se la tabella di recovery relativa alle annotazioni separate e' vuota o no
     *<br>Se ci sono dati da ripristinare spegne il menu e chiede all'utente se effettuare il recovery
     *<br>Se l'utente rifiuta, cancella il recovery e ripristina il menu del controller attivo
     *</blockquote>
     */
    private void gestioneRecoveryMultiposizione() {
    	AnnotazioneRecoverySet rec = new AnnotazioneRecoverySet();
		// Same flow as gestioneRecovery, for the separate annotation recovery table; it also uses
		// the "Recovery" key.
		if(rec.controlloAnnotazione()) {
			spegniMenu();
				Messaggio mess = new Messaggio();
			if(mess.lanciaMessaggio(finestra, rec.getMessaggio()) == 0) {
				Vector dati = new Vector();
				dati.addElement("Recovery");
				dati.addElement(rec);
				aggiungiController(dati);
			}
			else {
				rec.cancellaRecoveryAnnotazione();
				settaMenu((Controller)(vecController.elementAt(0)));
			}
		}
    }
    /**
    * <!-- Metodo: getFinestra -->
    * <br><strong>Descrizione:</strong>
    * <br><blockquote>Ritorna il frmMain.
    *</blockquote>
    * 
    * @return viewWin.FrmMain
     */

    public static FrmMain getFinestra(){
    	return finestra;
    }
    /**
    * <!-- Metodo: getVecController -->
    * <br><strong>Descrizione:</strong>
    * <br><blockquote>Ritorna l'array dei controller.
    *</blockquote>
    * 
    * @return java.util.Vector
     */
    
    public Vector getVecController(){
    	return vecController;
    }
    /**
    * <!-- Metodo: iscriviAscoltatori -->
    * <br><strong>Descrizione:</strong>
    * <br><blockquote>Prende la Hashtable con i riferimenti ai menuItems dal frmMain.
    * Iscrive il controller ascoltatore ad essi.
    * Gli elementi che non sono MenuItem sono trattati come button.
    *</blockquote>
    * 
    * @param ctrl controller.Controller
     */
    public void iscriviAscoltatori(Controller ctrl) {
    	Hashtable items = finestra.getAllMenuItems();
    	Enumeration e = items.keys();
    	while(e.hasMoreElements()) {
    		String key = (String)e.nextElement();
    		// Every entry not a JMenuItem is cast to JButton, so the table must hold only those
    		// two types or this throws ClassCastException.
    		if(items.get(key) instanceof JMenuItem) {
    			((JMenuItem)items.get(key)).addActionListener(ctrl);
    		} else {
    			((JButton)items.get(key)).addActionListener(ctrl);
    		}
    	}
    }
    /**
     * <!-- Metodo: main -->
     * <br><strong>Descrizione:</strong>
     * <br><blockquote>Entry point del programma InfoGerico
     *</blockquote>
     * 
     * @param args java.lang.String[]
      */
	public static void main(String[] args) {
		FrmSplash finestraSplash = new FrmSplash();
		// The splash is centred from its own size, so that size must be set by the time it is
		// created.
		finestraSplash.setLocation(centraFinestra(finestraSplash.getSize()));
		finestraSplash.show();
		// Inserisco i dati dell'utente e dell'applicazione nelle entita'
		
		UtentiSet utenti = new UtentiSet();
		if(utenti.avvioApplicazione() == false) {
			// A choice of 1 ends the program; any other choice deletes and re-registers the user
			// record before going on.
			if(new Messaggio().lanciaMessaggio(finestraSplash, utenti.getMessaggoErrore()) == 1) {
				System.exit(0);
			}
			else {
				utenti.cancellaUtente();
				utenti.registraUtente();
			}
		}
		// Effettuo i controlli sul sistema
		SistemaSet sistema = new SistemaSet();
		if(sistema.controlloDatiSistema() == false) {
			new Messaggio().lanciaMessaggio(finestraSplash, sistema.getMessaggio());
			finestraSplash.dispose();
			// The user record is deleted before exit on every failed system check.
			utenti.cancellaUtente();
			System.exit(0);
		}
		if(sistema.controlloDocumentiInstallati() == false) {
			new Messaggio().lanciaMessaggio(finestraSplash, sistema.getMessaggio());
			finestraSplash.dispose();
			utenti.cancellaUtente();
			System.exit(0);
		}
		// START
		MainCtrl inizio = new MainCtrl();
		// The splash is closed just before the main window opens.
		finestraSplash.dispose();
		inizio.avvio();
	}
	/**
    * <!-- Metodo: rimuoviAscoltatori -->
    * <br><strong>Descrizione:</strong>
    * <br><blockquote>Prende la Hashtable con i riferimenti ai menuItems dal frmMain.
    * Toglie gli ascoltatori.
    * Gli elementi che non sono MenuItem sono trattati come button.
    *</blockquote>
    * 
    * @param ctrl controller.Controller
     */
	public void rimuoviAscoltatori(Controller ctrl) {
		Hashtable items = finestra.getAllMenuItems();
		Enumeration e = items.keys();
		while(e.hasMoreElements()) {
			String key = (String)e.nextElement();
			if(items.get(key) instanceof JMenuItem) {
				((JMenuItem)items.get(key)).removeActionListener(ctrl);
			} else {
				((JButton)items.get(key)).removeActionListener(ctrl);
			}
		}
	}
	/**
    * <!-- Metodo: rimuoviPannello -->
    * <br><strong>Descrizione:</strong>
    * <br><blockquote> - Toglie il controller attuale,
    * prende quello memorizzato sotto e aggiunge il suo pannello
    * e lo rende controller attivo;
    * - passa la stringa dei menu al frmMain.
    *</blockquote>
     */
	public void rimuoviPannello() {
		// Needs at least two controllers: the welcome controller at index 1 must never be removed
		// itself.
		rimuoviAscoltatori((Controller)vecController.elementAt(0));
		// The panel swap happens while the old controller is still at index 0, because
		// aggiungiPannello removes the panel of index 0.
		aggiungiPannello(((Controller)(vecController.elementAt(1))).pannelloAttivo);
		vecController.removeElementAt(0);
		// After removal the former index 1 is the active controller and gets the menus and
		// listeners back.
		settaMenu((Controller)(vecController.elementAt(0)));
		iscriviAscoltatori((Controller)(vecController.elementAt(0)));
	}
	/**
    * <!-- Metodo: settaMenu -->
    * <br><strong>Descrizione:</strong>
    * <br><blockquote>1 passaggio: spegne tutti i menuItems
    * 2 passaggio: accende quelli del controller in uso.
    * Chiamata per attivare i itemMenu di un nuovo controller
    *</blockquote>
    * 
    * @param ctrl controller.Controller
     */
	public void settaMenu(Controller ctrl) {
		Hashtable menuItems = finestra.getAllMenuItems(); 
		Enumeration e = menuItems.elements();
		while(e.hasMoreElements()) {
			((JComponent)e.nextElement()).setEnabled(false);
		}
		String[] items = ctrl.menuItemsDaAttivare();
		for(int i = 0; i < items.length; i++) {
			((JMenuItem)menuItems.get(items[i])).setEnabled(true);
		}
		// The toolbar is refreshed after the menu items change state.
		finestra.settaToolBar();
	}
	/**
    * <!-- Metodo: spegniMenu -->
    * <br><strong>Descrizione:</strong>
    * <br><blockquote>Spegne tutti i menuItems del FrmMain e aggiorna la barra di controllo.
    *</blockquote>
     */
	public void spegniMenu() {
		Hashtable menuItems = finestra.getAllMenuItems(); 
		Enumeration e = menuItems.elements();
		while(e.hasMoreElements()) {
			((JComponent)e.nextElement()).setEnabled(false);
		}
		finestra.settaToolBar();
	}

}
