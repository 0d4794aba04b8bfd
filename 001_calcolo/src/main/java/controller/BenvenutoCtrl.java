/*
 * Controller for the welcome screen: it installs FrmBenvenuto as its panel, lists the menu items
 * to enable, dispatches menu commands and handles the main window closing. Commands arrive as
 * strings split on '*'. Known codes are handled here, and any other code is forwarded with its
 * arguments to the owner, which opens another controller.
 */
package controller;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JOptionPane;

import modelEntity.UtentiSet;

import modelSession.SceltaFile;

import viewWin.FrmBenvenuto;

public class BenvenutoCtrl extends Controller implements WindowListener {

    public BenvenutoCtrl(MainCtrl ctrl) {
        super(ctrl);
        //questo controller gestisce la chiusura della finestra principale
        MainCtrl.getFinestra().addWindowListener(this);
    }

    public void actionPerformed(ActionEvent e) {
        super.actionPerformed(e);//gestione della guida operativa
        // Menus are switched off first; each known command then restores them with settaMenu,
        // using the controller at position 0 of the owner's list.
        owner.spegniMenu();
        // Example: "Codice*a*b" yields the code "Codice", and for an unknown code the vector
        // [Codice, a, b] is passed to aggiungiController.
        StringTokenizer t = new StringTokenizer(e.getActionCommand(),"*");
        Vector altri_token = new Vector();
        String codice_azione = t.nextToken();
        altri_token.addElement(codice_azione);
        if (codice_azione.equals("ModalitaOperative")) {
            owner.settaMenu(((Controller)owner.getVecController().elementAt(0)));
        } else if (codice_azione.equals("NuoviCodiciAttivita")){
            owner.settaMenu(((Controller)owner.getVecController().elementAt(0)));
        } else if (codice_azione.equals("Esci")) {
            esci();
            owner.settaMenu(((Controller)owner.getVecController().elementAt(0)));
        } else if (codice_azione.equals("SalvataggioArchivi")){
        	new SceltaFile(1,MainCtrl.getFinestra());
            owner.settaMenu(((Controller)owner.getVecController().elementAt(0)));
        } else if (codice_azione.equals("RipristinoArchivi")) {
        	new SceltaFile(2,MainCtrl.getFinestra());
            owner.settaMenu(((Controller)owner.getVecController().elementAt(0)));
        } else {
            while (t.hasMoreTokens()) altri_token.addElement(t.nextToken());
            owner.aggiungiController(altri_token);
        }
    }

    private void esci(){
    	// The user record is cleared through UtentiSet before the process exits.
    	new UtentiSet().cancellaUtente();
        System.exit(0);
    }

    protected boolean estraiDati(Vector v) {
        // Builds the welcome panel without reading anything from v and always reports success.
        pannelloAttivo = new FrmBenvenuto();//vado direttamente nel Benvenuto
        return true;
    }

    protected String[] menuItemsDaAttivare() {

        String[] attivare = new String[]
                             {"JMenuItemNuova",
                             "JMenuItemApri",
                             "JMenuItemElimina",
                             "JMenuItemVisualizzazioneElenchi",
                             "JMenuItemEsci",
                             "JMenuItemNuovaAcquisizione",
                             "JMenuItemPredisposizione",
                             "JMenuItemSalvataggioArchivi",
                             "JMenuItemRipristinoArchivi",
                             "JMenuItemModalitaOperative"};

        return attivare;
    }

    public void windowActivated(WindowEvent e) {
    }public void windowClosed(WindowEvent e) {
    }

    public void windowClosing(WindowEvent e) {
    	// Exit happens only while the controller at position 0 is this class, compared by fully
    	// qualified class name; otherwise a message asks the user to close the open position
    	// first.
    	if (owner.getVecController().elementAt(0).getClass().getName().equals("controller.BenvenutoCtrl")){
    		new UtentiSet().cancellaUtente();
    		System.exit(0);
	    }else{
	    	JOptionPane.showMessageDialog(MainCtrl.getFinestra(),
	    			"Per uscire dall'applicazione chiudere prima la posizione aperta.",
	    			"Attenzione!!",
	    			JOptionPane.INFORMATION_MESSAGE);
	    }
    }

    public void windowDeactivated(WindowEvent e) {
    }
    public void windowDeiconified(WindowEvent e) {
    }
    public void windowIconified(WindowEvent e) {
    }
    public void windowOpened(WindowEvent e) {
    }
}
