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

import modelEntity.PosizioneSet;
import modelEntity.RecoverySet;
import modelEntity.SistemaSet;
import modelEntity.UtentiSet;

import viewWin.FrmMain;
import viewWin.FrmSplash;

/**
 * Keeps a stack of controllers in vecController with the visible one at index 0, and moves the
 * menu listeners and the central panel to whichever controller is on top.
 */
public class MainCtrl {
	private static FrmMain finestra = null;

	private Vector vecController = null;

	public MainCtrl() {
		super();
	}

	/**
	 * Chooses a controller from the first parameter. An unknown name leaves cntr null, and the
	 * resulting exception is caught and only logged.
	 */
	public void aggiungiController(java.util.Vector parametri) {
		try {
			Controller cntr = null;
			String nome = parametri.elementAt(0).toString();
			if (nome.equals("Benvenuto"))
				cntr = new BenvenutoCtrl(this);
			else if (nome.equals("Nuova"))
				cntr = new PosizioneCtrl(this);
			else if (nome.equals("Importa"))
				cntr = new PosizioneCtrl(this);
			else if (nome.equals("Recovery"))
				cntr = new PosizioneCtrl(this);
			else if (nome.equals("Apri")) {
				cntr = new PosizioneCtrl(this);
				// controllo se il contenitore precedente era elenchi: la freccia
				// rimane
				if (vecController.elementAt(0).getClass().getName().equals(
						"controller.ElenchiCtrl")
						|| vecController.elementAt(0).getClass().getName()
								.equals("controller.FornituraCtrl")) {
					parametri.setElementAt("ApriElenchi", 0);
				}
			} else if (nome.equals("Elimina"))
				cntr = new PosizioneCtrl(this);
			else if (nome.equals("Aquisizione"))
				cntr = new FornituraCtrl(this);
			else if (nome.equals("Elenchi"))
				cntr = new ElenchiCtrl(this);
			else if (nome.equals("Predisposizione"))
				cntr = new TrasferimentoCtrl(this);
			else if (nome.equals("CalcoloRiduzioni"))
				cntr = new RiduzioniCtrl(this);
			else if (nome.equals("Esito"))
				cntr = new EsitoCtrl(this);
			else if (nome.equals("EsitoMarginali"))
				cntr = new EsitoMargCtrl(this);
			else if (nome.equals("InformazioniGenerali"))
				cntr = new InformazioniCtrl(this);
			// gestisce l'inserimento del pannello caricando il propio
			// controller
			if (cntr.estraiDati(parametri)) {
				// gestisce la selezione dei menu caricando il propio controller
				this.settaMenu(cntr);
				// The panel must be swapped before the new controller is pushed, because
				// aggiungiPannello removes the panel of the controller at index 0.
				aggiungiPannello(cntr.pannelloAttivo);
				// inserisce il controller all'inizio della vecController
				this.vecController.insertElementAt(cntr, 0);
				// rimuove il precedente listener dal menu e lo iscrive al nuovo
				// controller, tranne che per il controller di Benvenuto che non
				// deve rimuovere il listener
				if (vecController.size() > 1)
					this.rimuoviAscoltatori((Controller) vecController
							.elementAt(1));
				// Only the top controller listens to the menu. The first controller (Benvenuto)
				// has no earlier controller to unsubscribe.
				this.iscriviAscoltatori(cntr);
			} else {
				// il controller precedente rimane cosi com'era
				this.settaMenu((Controller) vecController.elementAt(0));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces the current top panel with the given one. Validating afterwards lays out the new
	 * component.
	 */
	public void aggiungiPannello(javax.swing.JComponent pannello) {
		if (vecController.size() > 0) {
			JComponent panAttivo = ((Controller) vecController.elementAt(0)).pannelloAttivo;
			finestra.getContentPane().remove(panAttivo);
		}
		finestra.getContentPane().add(pannello, BorderLayout.CENTER);
		finestra.repaint();
		finestra.validate();
		return;
	}

	public void avvio() {
		finestra = new FrmMain();
		// The stack must exist before the first controller is added.
		this.vecController = new Vector();
		Vector parametri = new Vector();
		parametri.addElement("Benvenuto");
		this.aggiungiController(parametri);
		FocusManager.setCurrentManager(new DefaultFocusManager());
		int x = Toolkit.getDefaultToolkit().getScreenSize().width;
		int y = Toolkit.getDefaultToolkit().getScreenSize().height;
		finestra.setSize(x, y);
		finestra.show();
		gestioneRecovery();
	}

	/**
	 * Calcola la posizione che centra sullo schermo una finestra della
	 * dimensione data.
	 */
	private static Point centraFinestra(Dimension dim) {
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		Point p = new Point(0, 0);
		p.y = (screen.height - dim.height) / 2;
		p.x = (screen.width - dim.width) / 2;
		return p;
	}

	/**
	 * gestisce il recovery se presente invocando il suo controller
	 */
	private void gestioneRecovery() {
		RecoverySet recovery = new RecoverySet();
		// When a recovery exists, the menu stays disabled while the user decides. Answer 0 opens
		// recovery; any other answer deletes it and restores the current controller's menu.
		if (recovery.controllo()) {
			spegniMenu();
			Messaggio messaggio = new Messaggio();
			if (messaggio.lanciaMessaggio(finestra, recovery.getMessaggio()) == 0) {
				Vector parametri = new Vector();
				parametri.addElement("Recovery");
				parametri.addElement(recovery);
				aggiungiController(parametri);
			} else {
				recovery.cancellaRecovery();
				settaMenu((Controller) vecController.elementAt(0));
			}
		}
	}

	/**
	 * @return Returns the finestra.
	 */
	public static FrmMain getFinestra() {
		return finestra;
	}

	public java.util.Vector getVecController() {
		return vecController;
	}

	public void iscriviAscoltatori(Controller cntr) {
		Hashtable menuItems = finestra.getAllMenuItems();
		Enumeration enumVoci = menuItems.keys();
		while (enumVoci.hasMoreElements()) {
			String voce = (String) enumVoci.nextElement();
			if (menuItems.get(voce) instanceof JMenuItem)
				((JMenuItem) menuItems.get(voce)).addActionListener(cntr);
			else
				((JButton) menuItems.get(voce)).addActionListener(cntr);
		}
	}

	/**
	 * Starts the application. @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		// visualizzare lo splash screen
		FrmSplash finestraSplash = new FrmSplash();
		Point punto = centraFinestra(finestraSplash.getSize());
		finestraSplash.setLocation(punto);
		finestraSplash.show();
		// controllo che l'utente sia autorizzato ad aprire l'applicazione
		UtentiSet utente = new UtentiSet();
		// When startup is refused, answer 1 exits. Any other answer deletes this user's records
		// and registers the user again, then startup continues.
		if (!utente.avvioApplicazione()) {
			Messaggio messanggio = new Messaggio();
			int risposta = messanggio.lanciaMessaggio(finestraSplash, utente
					.getMessaggoErrore());
			if (risposta == 1)
				System.exit(0);
			else {
				// cancella tutti i record dell'utente con il suo nome
				utente.cancellaUtente();
				// regitra il nome dell'utente
				utente.registraUtente();
			}
		}
		// carica i dati sul sistema
		SistemaSet sistema = new SistemaSet();
		// controllo la validita' dei dati del sistema
		if (!sistema.controlloDatiSistema()) {
			Messaggio messanggio = new Messaggio();
			messanggio.lanciaMessaggio(finestraSplash, sistema.getMessaggio());
			finestraSplash.dispose();
			// cancella tutti i record dell'utente con il suo nome
			utente.cancellaUtente();
			System.exit(0);
		}
		if (!sistema.controlloDocumentiInstallati()) {
			Messaggio messanggio = new Messaggio();
			messanggio.lanciaMessaggio(finestraSplash, sistema.getMessaggio());
			finestraSplash.dispose();
			// cancella tutti i record dell'utente con il suo nome
			utente.cancellaUtente();
			System.exit(0);
		}
		new PosizioneSet();
		MainCtrl mainCtrl = new MainCtrl();
		finestraSplash.dispose();
		mainCtrl.avvio();
	}

	public void rimuoviAscoltatori(Controller cntr) {
		Hashtable menuItems = finestra.getAllMenuItems();
		Enumeration enumVoci = menuItems.keys();
		while (enumVoci.hasMoreElements()) {
			String voce = (String) enumVoci.nextElement();
			if (menuItems.get(voce) instanceof JMenuItem)
				((JMenuItem) menuItems.get(voce)).removeActionListener(cntr);
			else
				((JButton) menuItems.get(voce)).removeActionListener(cntr);
		}
	}

	/**
	 * Goes back to the previous controller. Needs at least two controllers on the stack, or
	 * elementAt(1) throws.
	 */
	public void rimuoviPannello() {
		// rimuove tutti gli ascoltatori del controller attuale
		this.rimuoviAscoltatori((Controller) vecController.elementAt(0));
		// aggiunge il pannello del contesto precedente
		aggiungiPannello(((Controller) vecController.elementAt(1)).pannelloAttivo);
		// elimina il contesto attuale
		vecController.removeElementAt(0);
		// setta il menu
		this.settaMenu((Controller) vecController.elementAt(0));
		// iscrive il vecchio controller tra gli ascoltatori
		this
				.iscriviAscoltatori((Controller) vecController
						.elementAt(0));
	}

	/**
	 * Disables everything, then enables only the entries the controller asks for. Every requested
	 * name must be a JMenuItem key in the menu table, or the cast or null lookup throws.
	 */
	public void settaMenu(Controller cntr) {
		// disabilita tutte le voci di menu
		Hashtable menuItems = finestra.getAllMenuItems();
		Enumeration enumVoci = menuItems.elements();
		while (enumVoci.hasMoreElements())
			((JComponent) enumVoci.nextElement()).setEnabled(false);
		// richiede al controler del pannello visibile quali voci
		// ha bisogno di attivare
		String[] voci = cntr.menuItemsDaAttivare();
		// in base alla richiesta setta le voci di menu
		for (int i = 0; i < voci.length; i++)
			((JMenuItem) menuItems.get(voci[i])).setEnabled(true);
		finestra.settaToolBar();
		return;
	}

	/**
	 * Disables every menu entry and toolbar button without enabling any again.
	 */
	public void spegniMenu() {
		Hashtable menuItems = finestra.getAllMenuItems();
		Enumeration enumVoci = menuItems.elements();
		while (enumVoci.hasMoreElements())
			((JComponent) enumVoci.nextElement()).setEnabled(false);
		finestra.settaToolBar();
	}
}
