package controller;

import java.awt.event.ActionEvent;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JOptionPane;

import modelEntity.UtentiSet;

import modelSession.SceltaFile;

import viewWin.FrmBenvenuto;

/**
 * Controller for the welcome screen; it also listens to the main window so that closing it can be
 * refused while a position is open.
 */
public class BenvenutoCtrl extends Controller implements java.awt.event.WindowListener {
public BenvenutoCtrl(MainCtrl c){
	super(c);
	MainCtrl.getFinestra().addWindowListener(this);
}
public void actionPerformed(ActionEvent e) {	
	String evento;
	Vector parametri; 

	super.actionPerformed(e);

	owner.spegniMenu();

	// The action command packs the event name and its parameters separated by "*"; the first token
	// is the event, the rest are passed on only for events not handled here.
	StringTokenizer st = new StringTokenizer(e.getActionCommand(), "*");
	parametri = new Vector();


	evento = st.nextToken();

	parametri.addElement(evento);

	// Help and information events are already served by the superclass; here the menu is only
	// reset to the first controller in the stack.
	if (evento.equals("InformazioniGenerali") ||
		evento.equals("ModalitaOperative") || 
		evento.equals("Normativa") || 
		evento.equals("Requisiti") || 
		evento.equals("Versione") || 
		evento.equals("CompilazioneMN"))
		owner.settaMenu((Controller) owner.getVecController().elementAt(0));
	else if(evento.equals("Esci")) {
		esci();
		owner.settaMenu((Controller) owner.getVecController().elementAt(0));
	} else if (evento.equals("SalvataggioArchivi")) {
		new SceltaFile(1, MainCtrl.getFinestra());
		owner.settaMenu((Controller) owner.getVecController().elementAt(0));
	} else if (evento.equals("RipristinoArchivi")) {
		new SceltaFile(2, MainCtrl.getFinestra());
		owner.settaMenu((Controller) owner.getVecController().elementAt(0));
	} else if (evento.equals("NuoviCodiciAttivita")) {		
		owner.settaMenu((Controller) owner.getVecController().elementAt(0));
	} else if (evento.equals("IstruzioniCompilazione")) {    	
		owner.settaMenu((Controller) owner.getVecController().elementAt(0));
	} else {
		// Any other event opens a new controller, fed with the event name followed by the
		// remaining tokens of the command.
		while (st.hasMoreTokens())
			parametri.addElement(st.nextToken());
		
		owner.aggiungiController(parametri);		
	}
}
/**
 * The current user is removed before the process ends, so exiting never leaves that user behind.
 */
private void esci() {
	new UtentiSet().cancellaUtente();
	System.exit(0);
}
protected boolean estraiDati(java.util.Vector parametri){
	pannelloAttivo = new FrmBenvenuto();
			
	return true;
}
protected String[] menuItemsDaAttivare() {
	String [] itemDaAttivare = {"JMenuItemNuova",
								"JMenuItemApri",
								"JMenuItemElimina",
								"JMenuItemVisualizzazioneElenchi",
								"JMenuItemEsci",
								"JMenuItemNuovaAcquisizione",
								"JMenuItemPredisposizione",
								"JMenuItemSalvataggioArchivi",
								"JMenuItemRipristinoArchivi",
								"JMenuItemInformazioniGenerali",
								"JMenuItemIstruzioneCompilazione"};
	
	return itemDaAttivare;
}
/**
 * Invoked when a window is activated.
 */
public void windowActivated(java.awt.event.WindowEvent e) {
}
/**
 * Invoked when a window has been closed.
 */
public void windowClosed(java.awt.event.WindowEvent e) {
}
/**
 * Invoked when a window is in the process of being closed.
 * The close operation can be overridden at this point.
 */
public void windowClosing(java.awt.event.WindowEvent e) {
	
//	se l'oggetto che non possiede un menu è un benvenutoCtrl permetto l'uscita
//	altrimenti non permetto l'uscita...
	if (owner.getVecController().elementAt(0).getClass().getName().equals("controller.BenvenutoCtrl")) {
		new UtentiSet().cancellaUtente();
		System.exit(0);
	}
	else 
		JOptionPane.showMessageDialog(MainCtrl.getFinestra(), "Per uscire dall'applicazione chiudere prima la multiposizione aperta.", "Attenzione!!", JOptionPane.INFORMATION_MESSAGE);
}
/**
 * Invoked when a window is de-activated.
 */
public void windowDeactivated(java.awt.event.WindowEvent e) {
}
/**
 * Invoked when a window is de-iconified.
 */
public void windowDeiconified(java.awt.event.WindowEvent e) {
}
/**
 * Invoked when a window is iconified.
 */
public void windowIconified(java.awt.event.WindowEvent e) {
}
/**
 * Invoked the first time a window is made visible.
 */
public void windowOpened(java.awt.event.WindowEvent e) {
}
}
