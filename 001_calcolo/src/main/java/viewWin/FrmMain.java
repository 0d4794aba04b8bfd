/*
 * Builds the main application window: a menu bar of five titled menus plus a spacer menu and a
 * logo menu, a toolbar of icon buttons, and a status label. Each component comes from a getter
 * that creates it on first call and caches it in a field. The no-argument constructor installs the
 * look and feel, sets the window icon and calls initialize. Asking initialize for the menu bar and
 * content pane triggers the whole chain of getters. Every menu item starts disabled; once other
 * code changes item states, settaToolBar copies each item's enabled flag onto the toolbar button
 * with the same name suffix, found by reflection, and getAllMenuItems indexes items and buttons by
 * component name in one cached table.
 */
package viewWin;

import common.IConst;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.lang.reflect.Method;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.plaf.metal.MetalLookAndFeel;

import view.GericoMetal;

/**
 * Component fields below start null and are filled once by their matching getter; code should go
 * through the getter, because reading a field directly can see null before that getter has run.
 */
public class FrmMain extends JFrame {

	/**
	 * Cache built by getAllMenuItems on its first call, keyed by component name; it is never
	 * rebuilt, so components added to the menus or toolbar afterwards are not in it.
	 */
	private Hashtable allMenuItems = null;
	private JMenuItem ivjJMenuItemNuova = null;
	private JMenuBar ivjFramePrincipaleJMenuBar = null;
	private JPanel ivjJFrameContentPane = null;
	private JToolBar ivjtoolBar = null;
	private JMenu ivjJMenuArchiviEsterni = null;
	private JMenu ivjJMenuInformazioni = null;
	private JMenu ivjJMenuPosizione = null;
	private JMenu ivjJMenuStrumenti = null;	
	private JMenu ivjJMenuUtilita = null;
	private JMenu ivjJMenuStudioDiSettore = null;
	private JMenuItem ivjJMenuItemEsci = null;
	private JMenuItem ivjJMenuItemChiudi = null;
	private JMenuItem ivjJMenuItemElimina = null;
	private JMenuItem ivjJMenuItemSalva = null;
	private JMenuItem ivjJMenuItemStampa = null;	
	private JMenuItem ivjJMenuItemPredisposizione = null;
	private JSeparator ivjJSeparator1 = null;
	private JMenuItem ivjJMenuItemApplicaStudio = null;
	private JMenuItem ivjJMenuItemCalcoloRiduzioni = null;
	private JMenuItem ivjJMenuItemNuovaAcquisizione = null;
	private JMenuItem ivjJMenuItemRipristinoArchivi = null;
	private JMenuItem ivjJMenuItemSalvataggioArchivi = null;
	private JMenuItem ivjJMenuItemVisualizzazioneElenchi = null;
	private JSeparator ivjJSeparator2 = null;
	private JSeparator ivjJSeparator3 = null;
	private JMenuItem ivjJMenuItemCluster = null;
	private JMenuItem ivjJMenuItemIndici = null;
	private JMenuItem ivjJMenuItemInformazioniGenerali = null;
	private JMenuItem ivjJMenuItemIstruzioni = null;
	private JMenuItem ivjJMenuItemModalitaOperative = null;
	private JMenuItem ivjJMenuItemNormativa = null;
	private JMenuItem ivjJMenuItemTerritorialita = null;
	private JLabel ivjJStatusBar = null;
	private JButton ivjJToolBarButtonApplicaStudio = null;
	private JButton ivjJToolBarButtonApri = null;
	private JButton ivjJToolBarButtonChiudi = null;
	private JButton ivjJToolBarButtonElimina = null;
	private JButton ivjJToolBarButtonNuova =  null;
	private JButton ivjJToolBarButtonSalva = null;
	private JButton ivjJToolBarButtonStampa =  null;
	private JButton ivjJToolBarButtonVisualizzazioneElenchi = null;
	private JButton ivjJToolBarButtonInformazioniGenerali = null;
	private JButton ivjJToolBarButtonPredisposizione = null;
	private JButton ivjJToolBarButtonTrasferimento = null;
	private JButton ivjJToolBarButtonSogei = null;
	private JMenuItem ivjJMenuItemApri = null;
	private JMenuItem ivjJMenuItemInformazioni = null;
	/**
	 * Applied as the window title at the end of initialize, replacing the title set inside its try
	 * block.
	 */
	public final String TITOLO_FINESTRA = "GE.RI.CO. Applicazione Studi di Settore " + String.valueOf(2005);
	private JMenuItem ivjJMenuItemApplicaMarginali = null;
	private JButton ivjJToolBarButtonApplicaMarginali = null;
	private JMenu ivjJMenuImporto = null;
	private JMenu ivjJMenuSpazio = null;
	/**
	 * Package-private, unlike the other component fields, so other classes in viewWin can reach
	 * the logo menu directly.
	 */
	JMenu ivjJMenuSogei = null;
	
	/**
	 * Item created by getJMenuItemSalvaAnnoAttuale and placed in the Posizione menu between Salva
	 * and Elimina.
	 */
	private JMenuItem ivjJMenuItemSalvaAnnoAttuale=null;
	
	// immagine che contiene l'icona della finestra
	private Image iconImg = null;
	static{
	    // These entries go into the UIManager's developer defaults, which take precedence over
	    // look-and-feel defaults and survive later setLookAndFeel calls. The Italian file-chooser
	    // labels therefore hold for every JFileChooser created after this class loads.
	    UIManager.put("FileChooser.saveButtonText", "Salva");
	    UIManager.put("FileChooser.openButtonText", "Apri");
	    UIManager.put("FileChooser.cancelButtonText", "Annulla");
	    UIManager.put("FileChooser.saveButtonToolTipText", "Salva il file selezionato");
	    UIManager.put("FileChooser.openButtonToolTipText", "Apri il file selezionato");
	    UIManager.put("FileChooser.cancelButtonToolTipText", "Interrompi la scelta del file");
	    UIManager.put("FileChooser.acceptAllFileFilterText", "Tutti i files");
	}
	/**
	 * Costruttore di default
	 */
	public FrmMain(){
		super();
		// The look and feel is installed before initialize builds any child component, so every
		// menu and button gets that look and feel's UI delegates from the start.
		setDefaultLAF();
		setIconImage(getIcon());
		initialize();
	}
	/**
	 * FramePrincipale costruttore con parametro String.
	 * @param title java.lang.String
	 */
	public FrmMain(String title) {
		// Unlike the no-argument constructor, this one does not call initialize, so the frame gets
		// no menu bar or content pane here; getJFrameContentPane is public, but the menu bar
		// getter is private.
		super(title);	
		setDefaultLAF();
		setIconImage(getIcon());	
	}
	
	public Hashtable getAllMenuItems(){
		// Walks three levels: each top-level menu on the bar, that menu's popup, and the popup's
		// components. Components of the custom menu-item class are stored under their name, and
		// components of the custom menu class are opened one level further so their JMenuItem
		// children are stored. Example: Aiuto yields JMenuItemModalitaOperative directly and the
		// four items of the Studio di Settore submenu through the inner loop; separators match
		// neither test and are skipped.
		if ( allMenuItems == null){
			allMenuItems  = new Hashtable();
			
			Component[] component = null;
			// For a JMenu, getSubElements returns its popup menu, creating it if needed, so the
			// cast to JPopupMenu below holds even for the spacer and logo menus, whose popups are
			// empty.
			MenuElement[] menuElements = this.getFramePrincipaleJMenuBar().getSubElements();
			for (int i = 0;i<menuElements.length;i++){
				MenuElement[] jPopupMenu = menuElements[i].getSubElements();
				for (int  j = 0; j < jPopupMenu.length;j++){
					Component[] component1 = ((JPopupMenu)(jPopupMenu[j])).getComponents();
					for (int k = 0; k < component1.length;k++){

						// Hashtable.put rejects a null key, so every collected component needs a
						// name; a second component with the same name replaces the first in the
						// table.
						if (component1[k] instanceof JMenuItemGerico)
							allMenuItems.put(component1[k].getName(),component1[k]);						
						else if (component1[k] instanceof JMenuGerico){

							// Only one level of nesting is read: a menu inside this submenu would
							// be stored as a JMenuItem (JMenu extends JMenuItem), but its own
							// items would not be read.
							MenuElement[] menuElements2 = ((JMenu)component1[k]).getSubElements();
							for (int l = 0; l < menuElements2.length;l++){

								Component[] component2 = ((JPopupMenu)(menuElements2[l])).getComponents();	
								
								for (int m = 0; m < component2.length;m++){
									if (component2[m] instanceof JMenuItem)
										allMenuItems.put(component2[m].getName(),component2[m]);
								}
							}
						}
					}
				}						
			}	
			// Toolbar button names all start with JToolBarButton and menu item names with
			// JMenuItem, so the two groups never share a key. Toolbar separators are not JButtons
			// and are skipped. If initialize has not run, this call builds the menu bar and
			// toolbar through their getters.
			component = this.gettoolBar().getComponents();
			for (int i = 0; i < component.length;i++){
				if (component[i] instanceof JButton)
					allMenuItems.put(component[i].getName(),component[i]);	
			}
		}
		return allMenuItems;
	}
	/**
	 * Restituisce un oggetto di tipo javax.swing.JMenuBar.
	 * @return javax.swing.JMenuBar
	 */
	private JMenuBar getFramePrincipaleJMenuBar() {
	
		// Menus are added left to right in this order; the blank, disabled spacer menu sits
		// between Aiuto and the logo menu, so the logo is set apart from the titled menus.
		if (ivjFramePrincipaleJMenuBar == null) {
			try {
				ivjFramePrincipaleJMenuBar = new JMenuBar();	
				// The same RGB grey is set on each top-level menu so the bar and its menus match.
				ivjFramePrincipaleJMenuBar.setBackground(new Color(198,198,198));
				ivjFramePrincipaleJMenuBar.setName("FramePrincipaleJMenuBar");
				ivjFramePrincipaleJMenuBar.add(getJMenuPosizione());
				ivjFramePrincipaleJMenuBar.add(getJMenuStrumenti());
				ivjFramePrincipaleJMenuBar.add(getJMenuArchiviEsterni());
				ivjFramePrincipaleJMenuBar.add(getJMenuUtilita());
				ivjFramePrincipaleJMenuBar.add(getJMenuInformazioni());
				ivjFramePrincipaleJMenuBar.add(getJMenuSpazio());
				ivjFramePrincipaleJMenuBar.add(getJMenuSogei());
				ivjFramePrincipaleJMenuBar.getSubElements();				
			} catch (Throwable ivjExc) {
				// Like every getter's catch here, this passes the failure to handleException,
				// which discards it; a failing step leaves the component partly built, and the
				// getter still returns the field, which is null if construction itself failed.
				handleException(ivjExc);
			}
		}
		return ivjFramePrincipaleJMenuBar;
	}
	
	/** 
	 * Restituisce l'immagine che conterra'
	 * l'icona della finestra.
	 */
    private Image getIcon(){
        // Loads once into iconImg, a field shared with setIcon, so both return the same Image.
        // Toolkit.getImage returns at once and reads the file lazily, so a missing file does not
        // throw here.
        if(iconImg == null){
			Toolkit tk = Toolkit.getDefaultToolkit();
			iconImg = tk.getImage(IConst.ICONA_SOGEI);
        }
        return iconImg;
    }
    
/**
 * Restituisce l'oggetto JFrameContentPane
 * @return javax.swing.JPanel
 */
public JPanel getJFrameContentPane() {
	// The field is assigned before the getJFrameContentPane() calls below, so those calls return
	// this same panel instead of recursing again.
	if (ivjJFrameContentPane == null) {
		try {
			ivjJFrameContentPane = new JPanel();
			ivjJFrameContentPane.setName("JFrameContentPane");
			ivjJFrameContentPane.setLayout(new BorderLayout());
			// Disabling a plain JPanel does not disable its children, so the toolbar and status
			// label still respond.
			ivjJFrameContentPane.setEnabled(false);
			// Toolbar goes in the top region and status label in the bottom one; the centre region
			// is left empty here.
			getJFrameContentPane().add(gettoolBar(), "North");
			getJFrameContentPane().add(getJStatusBar(), "South");
			getJFrameContentPane().setBackground(Color.white);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJFrameContentPane;
}
/**
 * Restituisce il menu JMenuArchiviEsterni
 * @return javax.swing.JMenu
 */
private JMenu getJMenuArchiviEsterni() {
	if (ivjJMenuArchiviEsterni == null) {
		try {
			// Built as the custom menu class, which getAllMenuItems expects of every top-level
			// menu when it reads popup components; its two items are stored directly from this
			// popup.
			ivjJMenuArchiviEsterni = new JMenuGerico();
			ivjJMenuArchiviEsterni.setBackground(new Color(198,198,198));
			ivjJMenuArchiviEsterni.setName("JMenuArchiviEsterni");
			ivjJMenuArchiviEsterni.setMnemonic('G');
			ivjJMenuArchiviEsterni.setText("Gestione archivi esterni");
			ivjJMenuArchiviEsterni.setActionCommand("ArchiviEsterni");
			ivjJMenuArchiviEsterni.add(getJMenuItemNuovaAcquisizione());
			ivjJMenuArchiviEsterni.add(getJMenuItemPredisposizione());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuArchiviEsterni;
}

public JMenu getJMenuImporto() {
	// Public and not added to the menu bar built here, so it appears only where a caller places
	// it; it has empty text and no items.
	if (ivjJMenuImporto == null) {
		try {
			ivjJMenuImporto = new JMenuGerico();
			ivjJMenuImporto.setBackground(new Color(198,198,198));
			ivjJMenuImporto.setName("JMenuImporto");
			ivjJMenuImporto.setSelected(false);
			ivjJMenuImporto.setText("" );
			ivjJMenuImporto.setEnabled(true);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuImporto;
}

/**
 * Restituisce il menu JMenuInformazioni
 * @return javax.swing.JMenu
 */
private JMenu getJMenuInformazioni() {
	// Holds one item and the Studio di Settore submenu; that nested submenu is the only one the
	// inner loop of getAllMenuItems walks.
	if (ivjJMenuInformazioni == null) {
		try {
			ivjJMenuInformazioni = new JMenuGerico();
			ivjJMenuInformazioni.setBackground(new Color(198,198,198));
			ivjJMenuInformazioni.setName("JMenuInformazioni");	
			ivjJMenuInformazioni.setMnemonic('A');
			ivjJMenuInformazioni.setText("Aiuto");
			ivjJMenuInformazioni.add(getJMenuItemModalitaOperative());
			ivjJMenuInformazioni.add(getJMenuStudioDiSettore());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuInformazioni;
}
/**
 * Restituisce la voce di menu JMenuItemApplicaMarginali
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemApplicaMarginali() {
	if (ivjJMenuItemApplicaMarginali == null) {
		try {
			// Menu items are created as the custom menu-item class because getAllMenuItems stores
			// only that class from a top-level popup. Like every item here, it starts disabled,
			// and settaToolBar copies its enabled flag onto the toolbar button whose name ends in
			// ApplicaMarginali.
			ivjJMenuItemApplicaMarginali = new JMenuItemGerico();
			ivjJMenuItemApplicaMarginali.setName("JMenuItemApplicaMarginali");
			ivjJMenuItemApplicaMarginali.setMnemonic('p');
			ivjJMenuItemApplicaMarginali.setText("Applica marginali");
			ivjJMenuItemApplicaMarginali.setEnabled(false);
			// The toolbar button sets the same action command, so an ActionEvent from either one
			// carries ApplicaMarginali.
			ivjJMenuItemApplicaMarginali.setActionCommand("ApplicaMarginali");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemApplicaMarginali;
}
/**
 * Restituisce la voce di menu JMenuItemApplicaStudio
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemApplicaStudio() {
	if (ivjJMenuItemApplicaStudio == null) {
		try {
			ivjJMenuItemApplicaStudio = new JMenuItemGerico();
			ivjJMenuItemApplicaStudio.setName("JMenuItemApplicaStudio");	
			ivjJMenuItemApplicaStudio.setMnemonic('A');
			ivjJMenuItemApplicaStudio.setText("Applica studio");
			ivjJMenuItemApplicaStudio.setEnabled(false);
			// Shared with the ApplicaStudio toolbar button, both as action command and as the name
			// suffix settaToolBar uses to pair them.
			ivjJMenuItemApplicaStudio.setActionCommand("ApplicaStudio");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemApplicaStudio;
}
/**
 * Restituisce la voce di menu JMenuItemApri
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemApri() {
	// Paired with JToolBarButtonApri through the suffix Apri; both also carry the action command
	// Apri.
	if (ivjJMenuItemApri == null) {
		try {
			ivjJMenuItemApri = new JMenuItemGerico();
			ivjJMenuItemApri.setName("JMenuItemApri");	
			ivjJMenuItemApri.setMnemonic('A');
			ivjJMenuItemApri.setText("Apri");
			ivjJMenuItemApri.setEnabled(false);
			ivjJMenuItemApri.setActionCommand("Apri");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemApri;
}
/**
 * Restituisce la voce di menu JMenuItemCalcoloRiduzioni
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemCalcoloRiduzioni() {
	// No toolbar button has the suffix CalcoloRiduzioni, so settaToolBar never reads this item;
	// its label differs from its action command, which stays CalcoloRiduzioni.
	if (ivjJMenuItemCalcoloRiduzioni == null) {
		try {
			ivjJMenuItemCalcoloRiduzioni = new JMenuItemGerico();
			ivjJMenuItemCalcoloRiduzioni.setName("JMenuItemCalcoloRiduzioni"); 
			ivjJMenuItemCalcoloRiduzioni.setMnemonic('C');
			ivjJMenuItemCalcoloRiduzioni.setText("Applica riduzioni");
			ivjJMenuItemCalcoloRiduzioni.setEnabled(false);
			ivjJMenuItemCalcoloRiduzioni.setActionCommand("CalcoloRiduzioni");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemCalcoloRiduzioni;
}
/**
 * Restituisce la voce di menu JMenuItemChiudi
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemChiudi() {
	// No action command is set, so AbstractButton falls back to the text and events carry Chiudi,
	// the same string the toolbar button sets explicitly.
	if (ivjJMenuItemChiudi == null) {
		try {
			ivjJMenuItemChiudi = new JMenuItemGerico();
			ivjJMenuItemChiudi.setName("JMenuItemChiudi");	
			ivjJMenuItemChiudi.setMnemonic('C');
			ivjJMenuItemChiudi.setText("Chiudi");
			ivjJMenuItemChiudi.setEnabled(false);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemChiudi;
}
/**
 * Restituisce la voce di menu JMenuItemCluster
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemCluster() {
	// With no action command, events from this item carry its text, Cluster.
	if (ivjJMenuItemCluster == null) {
		try {
			ivjJMenuItemCluster = new JMenuItemGerico();
			ivjJMenuItemCluster.setName("JMenuItemCluster");	
			ivjJMenuItemCluster.setMnemonic('C');
			ivjJMenuItemCluster.setText("Cluster");
			ivjJMenuItemCluster.setEnabled(false);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemCluster;
}
/**
 * Restituisce la voce di menu JMenuItemElimina
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemElimina() {
	// Paired with JToolBarButtonElimina by suffix; both use the action command Elimina.
	if (ivjJMenuItemElimina == null) {
		try {
			ivjJMenuItemElimina = new JMenuItemGerico();
			ivjJMenuItemElimina.setName("JMenuItemElimina");	
			ivjJMenuItemElimina.setMnemonic('E');
			ivjJMenuItemElimina.setText("Elimina");
			ivjJMenuItemElimina.setEnabled(false);
			ivjJMenuItemElimina.setActionCommand("Elimina");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemElimina;
}
/**
 * Restituisce la voce di menu JMenuItemEsci
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemEsci() {
	// setMnemonic with a char maps lower case to the upper-case key code, so 's' works as the S
	// key and underlines the s in Esci. Its events carry the text Esci, since no command is set.
	if (ivjJMenuItemEsci == null) {
		try {
			ivjJMenuItemEsci = new JMenuItemGerico();
			ivjJMenuItemEsci.setName("JMenuItemEsci");	
			ivjJMenuItemEsci.setMnemonic('s');
			ivjJMenuItemEsci.setText("Esci");
			ivjJMenuItemEsci.setEnabled(false);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemEsci;
}
/**
 * Restituisce la voce di menu JMenuItemIndici
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemIndici() {
	// The mnemonic 'n' underlines the first n in the label, the one in Indici.
	if (ivjJMenuItemIndici == null) {
		try {
			ivjJMenuItemIndici = new JMenuItemGerico();
			ivjJMenuItemIndici.setName("JMenuItemIndici");	
			ivjJMenuItemIndici.setMnemonic('n');
			ivjJMenuItemIndici.setText("Indici di coerenza");
			ivjJMenuItemIndici.setEnabled(false);
			ivjJMenuItemIndici.setActionCommand("Indici");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemIndici;
}
/**
 * Restituisce la voce di menu JMenuItemInformazioni
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemInformazioni() {
	if (ivjJMenuItemInformazioni == null) {
		try {
			ivjJMenuItemInformazioni = new JMenuItemGerico();
			ivjJMenuItemInformazioni.setName("JMenuItemInformazioni");	
			ivjJMenuItemInformazioni.setMnemonic('I');
			ivjJMenuItemInformazioni.setText("Informazioni");
			ivjJMenuItemInformazioni.setEnabled(false);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemInformazioni;
}
/**
 * Restituisce la voce di menu JMenuItemInformazioniGenerali
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemInformazioniGenerali() {
	if (ivjJMenuItemInformazioniGenerali == null) {
		try {
			ivjJMenuItemInformazioniGenerali = new JMenuItemGerico();
			ivjJMenuItemInformazioniGenerali.setName("JMenuItemInformazioniGenerali");
			ivjJMenuItemInformazioniGenerali.setMnemonic('I');
			ivjJMenuItemInformazioniGenerali.setText("Informazioni Generali");
			ivjJMenuItemInformazioniGenerali.setEnabled(false);
			ivjJMenuItemInformazioniGenerali.setActionCommand("InformazioniGenerali");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemInformazioniGenerali;
}
/**
 * Restituisce la voce di menu JMenuItemIstruzioni
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemIstruzioni() {
	// The mnemonic 's' underlines the first s of Istruzioni.
	if (ivjJMenuItemIstruzioni == null) {
		try {
			ivjJMenuItemIstruzioni = new JMenuItemGerico();
			ivjJMenuItemIstruzioni.setName("JMenuItemIstruzioni");	
			ivjJMenuItemIstruzioni.setMnemonic('s');
			ivjJMenuItemIstruzioni.setText("Istruzioni per la compilazione");
			ivjJMenuItemIstruzioni.setEnabled(false);
			ivjJMenuItemIstruzioni.setActionCommand("Istruzioni");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemIstruzioni;
}
/**
 * Restituisce la voce di menu JMenuItemModalitaOperative
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemModalitaOperative() {
	// Its suffix matches the button named JToolBarButtonModalitaOperative, which settaToolBar
	// enables and disables from this item.
	if (ivjJMenuItemModalitaOperative == null) {
		try {
			ivjJMenuItemModalitaOperative = new JMenuItemGerico();
			ivjJMenuItemModalitaOperative.setName("JMenuItemModalitaOperative");
			ivjJMenuItemModalitaOperative.setMnemonic('M');
			ivjJMenuItemModalitaOperative.setText("Guida operativa di Gerico");
			ivjJMenuItemModalitaOperative.setEnabled(false);
			ivjJMenuItemModalitaOperative.setActionCommand("ModalitaOperative");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemModalitaOperative;
}
/**
 * Restituisce la voce di menu JMenuItemNormativa
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemNormativa() {
	if (ivjJMenuItemNormativa == null) {
		try {
			ivjJMenuItemNormativa = new JMenuItemGerico();
			ivjJMenuItemNormativa.setName("JMenuItemNormativa");
			ivjJMenuItemNormativa.setMnemonic('N');
			ivjJMenuItemNormativa.setText("Normativa");
			ivjJMenuItemNormativa.setEnabled(false);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemNormativa;
}
/**
 * Restituisce la voce di menu JMenuItemNuova
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemNuova() {
	// Paired with JToolBarButtonNuova; both use the action command Nuova.
	if (ivjJMenuItemNuova == null) {
		try {
			ivjJMenuItemNuova = new JMenuItemGerico();
			ivjJMenuItemNuova.setName("JMenuItemNuova");
			ivjJMenuItemNuova.setMnemonic('N');
			ivjJMenuItemNuova.setText("Nuova");
			ivjJMenuItemNuova.setEnabled(false);
			ivjJMenuItemNuova.setActionCommand("Nuova");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemNuova;
}
/**
 * Restituisce la voce di menu JMenuItemNuovaAcquisizione
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemNuovaAcquisizione() {
	// No toolbar button pairs with this item, so only its own enabled flag controls it; listeners
	// must compare against the action command exactly as written here.
	if (ivjJMenuItemNuovaAcquisizione == null) {
		try {
			ivjJMenuItemNuovaAcquisizione = new JMenuItemGerico();
			ivjJMenuItemNuovaAcquisizione.setName("JMenuItemNuovaAcquisizione");
			ivjJMenuItemNuovaAcquisizione.setMnemonic('A');
			ivjJMenuItemNuovaAcquisizione.setText("Acquisizione archivi esterni");
			ivjJMenuItemNuovaAcquisizione.setEnabled(false);
			ivjJMenuItemNuovaAcquisizione.setActionCommand("Aquisizione");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemNuovaAcquisizione;
}
/**
 * Restituisce la voce di menu JMenuItemPredisposizione
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemPredisposizione() {
	// Paired with JToolBarButtonPredisposizione by suffix and action command.
	if (ivjJMenuItemPredisposizione == null) {
		try {
			ivjJMenuItemPredisposizione = new JMenuItemGerico();
			ivjJMenuItemPredisposizione.setName("JMenuItemPredisposizione");
			ivjJMenuItemPredisposizione.setMnemonic('P');
			ivjJMenuItemPredisposizione.setText("Elenco posizioni trasferibili");
			ivjJMenuItemPredisposizione.setVisible(true);
			ivjJMenuItemPredisposizione.setEnabled(false);
			ivjJMenuItemPredisposizione.setActionCommand("Predisposizione");		
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemPredisposizione;
}
/**
 * Restituisce la voce di menu JMenuItemRipristinoArchivi
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemRipristinoArchivi() {
	// Menu-only item; settaToolBar has no button to update from it.
	if (ivjJMenuItemRipristinoArchivi == null) {
		try {
			ivjJMenuItemRipristinoArchivi = new JMenuItemGerico();
			ivjJMenuItemRipristinoArchivi.setName("JMenuItemRipristinoArchivi");
			ivjJMenuItemRipristinoArchivi.setMnemonic('R');
			ivjJMenuItemRipristinoArchivi.setText("Ripristino archivi");
			ivjJMenuItemRipristinoArchivi.setEnabled(false);
			ivjJMenuItemRipristinoArchivi.setActionCommand("RipristinoArchivi");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemRipristinoArchivi;
}
/**
 * Restituisce la voce di menu JMenuItemSalva
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemSalva() {
	// With no action command, events carry the text Salva, matching the toolbar button's command.
	if (ivjJMenuItemSalva == null) {
		try {
			ivjJMenuItemSalva = new JMenuItemGerico();
			ivjJMenuItemSalva.setName("JMenuItemSalva");
			ivjJMenuItemSalva.setMnemonic('S');
			ivjJMenuItemSalva.setText("Salva");
			ivjJMenuItemSalva.setEnabled(false);	
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemSalva;
}
/**
 * Voce di menu per il salvataggio della posizione "anno 2005".
 * Restituisce la voce di menu JMenuItemSalvaAnnoAttuale
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemSalvaAnnoAttuale() {
	// Menu-only item with its own action command; the lower-case mnemonic still maps to the A key.
	if (ivjJMenuItemSalvaAnnoAttuale == null) {
		try {
			ivjJMenuItemSalvaAnnoAttuale = new JMenuItemGerico();
			ivjJMenuItemSalvaAnnoAttuale.setName("JMenuItemSalvaAnnoAttuale");
			ivjJMenuItemSalvaAnnoAttuale.setMnemonic('a');
			ivjJMenuItemSalvaAnnoAttuale.setText("Salva anno 2005");
			ivjJMenuItemSalvaAnnoAttuale.setEnabled(false);	
			ivjJMenuItemSalvaAnnoAttuale.setActionCommand("SalvaAnno2005");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemSalvaAnnoAttuale;
}
/**
 * Restituisce la voce di menu JMenuItemSalvataggioArchivi
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemSalvataggioArchivi() {
	// Menu-only item in the Utilita' menu.
	if (ivjJMenuItemSalvataggioArchivi == null) {
		try {
			ivjJMenuItemSalvataggioArchivi = new JMenuItemGerico();
			ivjJMenuItemSalvataggioArchivi.setName("JMenuItemSalvataggioArchivi");
			ivjJMenuItemSalvataggioArchivi.setMnemonic('S');
			ivjJMenuItemSalvataggioArchivi.setText("Salvataggio archivi");
			ivjJMenuItemSalvataggioArchivi.setEnabled(false);
			ivjJMenuItemSalvataggioArchivi.setActionCommand("SalvataggioArchivi");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemSalvataggioArchivi;
}
/**
 * Restituisce la voce di menu JMenuItemStampa
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemStampa() {
	// Mnemonic 't' underlines the t in Stampa and keeps the item on a different key from Salva's
	// S; no command is set, so events carry Stampa.
	if (ivjJMenuItemStampa == null) {
		try {
			ivjJMenuItemStampa = new JMenuItemGerico();
			ivjJMenuItemStampa.setName("JMenuItemStampa");	
			ivjJMenuItemStampa.setMnemonic('t');
			ivjJMenuItemStampa.setText("Stampa");
			ivjJMenuItemStampa.setEnabled(false);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemStampa;
}
/**
 * Restituisce la voce di menu JMenuItemTerritorialita
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemTerritorialita() {
	// The label ends in an apostrophe, but the action command does not, so listeners see
	// Territorialita.
	if (ivjJMenuItemTerritorialita == null) {
		try {
			ivjJMenuItemTerritorialita = new JMenuItemGerico();
			ivjJMenuItemTerritorialita.setName("JMenuItemTerritorialita");
			ivjJMenuItemTerritorialita.setMnemonic('T');
			ivjJMenuItemTerritorialita.setText("Territorialita'");
			ivjJMenuItemTerritorialita.setEnabled(false);
			ivjJMenuItemTerritorialita.setActionCommand("Territorialita");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemTerritorialita;
}
/**
 * Restituisce la voce di menu JMenuItemVisualizzazioneElenchi
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemVisualizzazioneElenchi() {
	// The name suffix VisualizzazioneElenchi pairs this item with its toolbar button, while both
	// use the shorter action command Elenchi.
	if (ivjJMenuItemVisualizzazioneElenchi == null) {
		try {
			ivjJMenuItemVisualizzazioneElenchi = new JMenuItemGerico();
			ivjJMenuItemVisualizzazioneElenchi.setName("JMenuItemVisualizzazioneElenchi");
			ivjJMenuItemVisualizzazioneElenchi.setMnemonic('V');
			ivjJMenuItemVisualizzazioneElenchi.setText("Visualizzazione elenchi");
			ivjJMenuItemVisualizzazioneElenchi.setEnabled(false);
			ivjJMenuItemVisualizzazioneElenchi.setActionCommand("Elenchi");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemVisualizzazioneElenchi;
}
/**
 * Restituisce il menu JMenuPosizione
 * @return javax.swing.JMenu
 */
private JMenu getJMenuPosizione() {
	// Popup order follows these add calls, with the separator placing Esci apart at the bottom.
	if (ivjJMenuPosizione == null) {
		try {
			ivjJMenuPosizione = new JMenuGerico();
			ivjJMenuPosizione.setBackground(new Color(198,198,198));
			ivjJMenuPosizione.setName("JMenuPosizione");
			ivjJMenuPosizione.setMnemonic('P');
			ivjJMenuPosizione.setText("Posizione");
			ivjJMenuPosizione.add(getJMenuItemNuova());
			ivjJMenuPosizione.add(getJMenuItemApri());
			ivjJMenuPosizione.add(getJMenuItemChiudi());
			ivjJMenuPosizione.add(getJMenuItemSalva());
			ivjJMenuPosizione.add(getJMenuItemSalvaAnnoAttuale());
			ivjJMenuPosizione.add(getJMenuItemElimina());
			ivjJMenuPosizione.add(getJMenuItemStampa());
			ivjJMenuPosizione.add(getJSeparator1());
			ivjJMenuPosizione.add(getJMenuItemEsci());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuPosizione;
}
/**
 * Ritorna l'oggetto Menu con il logo di Gerico. 
 * @return javax.swing.JMenu
 */
private JMenu getJMenuSogei() {
	// Shows only an icon, with empty text, no border and no items; opening it gives an empty popup
	// whose border has been removed.
	if (ivjJMenuSogei == null) {
		try {
			ivjJMenuSogei = new JMenuGerico();
			ivjJMenuSogei.setBackground(new Color(198,198,198));
			ivjJMenuSogei.setName("JMenuSogei");
			ivjJMenuSogei.setText("");
			ivjJMenuSogei.setIcon( new ImageIcon("immagini/logo_gerico.gif"));
			ivjJMenuSogei.setBorderPainted(false);
			ivjJMenuSogei.getPopupMenu().setBorder(null);
			ivjJMenuSogei.setSelected(false);
			ivjJMenuSogei.setFocusPainted( false );
			// Mouse handling for the logo menu is delegated to an adapter constructed with this
			// frame.
			ivjJMenuSogei.addMouseListener( new MenuSogeiMouseAdapter(this));
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuSogei;
}
/**
 * Restituisce il menu JMenuSpazio
 * @return javax.swing.JMenu
 */
private JMenu getJMenuSpazio() {
	// Disabled menu whose text is only spaces: it takes width on the bar and cannot be opened, so
	// it works as a gap before the logo menu.
	if (ivjJMenuSpazio == null) {
		try {
			ivjJMenuSpazio = new JMenuGerico();
			ivjJMenuSpazio.setBackground(new Color(198,198,198));
			ivjJMenuSpazio.setName("JMenuSpazio");
			ivjJMenuSpazio.setText("             ");
			ivjJMenuSpazio.setEnabled(false);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuSpazio;
}
/**
 * Restituisce il menu JMenuStrumenti
 * @return javax.swing.JMenu
 */
private JMenu getJMenuStrumenti() {
	if (ivjJMenuStrumenti == null) {
		try {
			// The field and name say Strumenti while the visible title is Calcolo; the separator
			// divides the two apply items from Applica riduzioni.
			ivjJMenuStrumenti = new JMenuGerico();
			ivjJMenuStrumenti.setBackground(new Color(198,198,198));
			ivjJMenuStrumenti.setName("JMenuStrumenti");	
			ivjJMenuStrumenti.setMnemonic('C');
			ivjJMenuStrumenti.setText("Calcolo");
			ivjJMenuStrumenti.setActionCommand("Strumenti");
			ivjJMenuStrumenti.add(getJMenuItemApplicaStudio());
			ivjJMenuStrumenti.add(getJMenuItemApplicaMarginali());
			ivjJMenuStrumenti.add(getJSeparator2());
			ivjJMenuStrumenti.add(getJMenuItemCalcoloRiduzioni());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuStrumenti;
}
/**
 * Restituisce il menu JMenuStudioDiSettore
 * @return javax.swing.JMenu
 */
private JMenu getJMenuStudioDiSettore() {
	if (ivjJMenuStudioDiSettore == null) {
		try {
			// Must be the custom menu class: getAllMenuItems descends only into nested menus of
			// that class, which is how the four items added below get indexed.
			ivjJMenuStudioDiSettore = new JMenuGerico();
			ivjJMenuStudioDiSettore.setName("JMenuStudioDiSettore");
			ivjJMenuStudioDiSettore.setText("Studio di Settore");
			ivjJMenuStudioDiSettore.setActionCommand("StudioDiSettore");
			ivjJMenuStudioDiSettore.setEnabled(true);
			ivjJMenuStudioDiSettore.add(getJMenuItemIstruzioni());
			ivjJMenuStudioDiSettore.add(getJMenuItemCluster());
			ivjJMenuStudioDiSettore.add(getJMenuItemTerritorialita());
			ivjJMenuStudioDiSettore.add(getJMenuItemIndici());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuStudioDiSettore;
}
/**
 * Restituisce il menu JMenuUtilita
 * @return javax.swing.JMenu
 */
private JMenu getJMenuUtilita() {
	if (ivjJMenuUtilita == null) {
		try {
			// Its three items are menu-only except Visualizzazione elenchi, which has a matching
			// toolbar button.
			ivjJMenuUtilita = new JMenuGerico();
			ivjJMenuUtilita.setBackground(new Color(198,198,198));
			ivjJMenuUtilita.setName("JMenuUtilita");
			ivjJMenuUtilita.setMnemonic('U');
			ivjJMenuUtilita.setText("Utilita'");
			ivjJMenuUtilita.setActionCommand("Utilita");
			ivjJMenuUtilita.add(getJMenuItemVisualizzazioneElenchi());
			ivjJMenuUtilita.add(getJMenuItemSalvataggioArchivi());
			ivjJMenuUtilita.add(getJMenuItemRipristinoArchivi());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuUtilita;
}
/**
 * Restituisce un oggetto di tipo javax.swing.JSeparator
 * @return javax.swing.JSeparator
 */
private JSeparator getJSeparator1() {
	if (ivjJSeparator1 == null) {
		try {
			ivjJSeparator1 = new JSeparator();
			ivjJSeparator1.setName("JSeparator1");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJSeparator1;
}
/**
 * Restituisce un oggetto di tipo javax.swing.JSeparator
 * @return javax.swing.JSeparator
 */
private JSeparator getJSeparator2() {
	if (ivjJSeparator2 == null) {
		try {
			ivjJSeparator2 = new JSeparator();
			ivjJSeparator2.setName("JSeparator2");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJSeparator2;
}
/**
 * Restituisce un oggetto di tipo javax.swing.JSeparator
 * @return javax.swing.JSeparator
 */
private JSeparator getJSeparator3() {
	if (ivjJSeparator3 == null) {
		try {
			ivjJSeparator3 = new JSeparator();
			ivjJSeparator3.setName("JSeparator3");	
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJSeparator3;
}
/**
 * Restituisce un oggetto di tipo JLabel
 * @return javax.swing.JLabel
 */
private JLabel getJStatusBar() {
	// Starts with a single space because a JLabel with empty text has no preferred height, and the
	// bottom region would collapse until the first message.
	if (ivjJStatusBar == null) {
		try {
			ivjJStatusBar = new JLabel();
			ivjJStatusBar.setName("JStatusBar");
			ivjJStatusBar.setText(" ");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJStatusBar;
}
/**
 * Restituisce un oggetto di tipo javax.swing.JButton
 * @return javax.swing.JButton
 */
private JButton getJToolBarButtonApplicaMarginali() {
	// Toolbar buttons load normal, rollover (h_ prefix) and disabled (d_ prefix) images by
	// relative path, resolved against the working directory. They have zero margin and no border,
	// so only the 33 by 31 icon shows.
	if (ivjJToolBarButtonApplicaMarginali == null) {
		try {
			ivjJToolBarButtonApplicaMarginali = new JButton();
			ivjJToolBarButtonApplicaMarginali.setName("JToolBarButtonApplicaMarginali");		
			ivjJToolBarButtonApplicaMarginali.setToolTipText("Applica Marginali");
			ivjJToolBarButtonApplicaMarginali.setActionCommand("ApplicaMarginali");
			ivjJToolBarButtonApplicaMarginali.setMargin(new java.awt.Insets(0, 0, 0, 0));
			ivjJToolBarButtonApplicaMarginali.setIcon(new ImageIcon("immagini/ico_appmargi.gif"));
			ivjJToolBarButtonApplicaMarginali.setRolloverIcon(new ImageIcon("immagini/h_ico_appmargi.gif"));
			ivjJToolBarButtonApplicaMarginali.setDisabledIcon(new ImageIcon("immagini/d_ico_appmargi.gif"));
			ivjJToolBarButtonApplicaMarginali.setPreferredSize(new Dimension(33,31));
			ivjJToolBarButtonApplicaMarginali.setBorder(null);
			ivjJToolBarButtonApplicaMarginali.setFocusPainted( false );				
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJToolBarButtonApplicaMarginali;
}
/**
 * Restituisce un oggetto di tipo javax.swing.JButton
 * @return javax.swing.JButton
 */
private JButton getJToolBarButtonApplicaStudio() {
	// Uses the same action command as the ApplicaStudio menu item.
	if (ivjJToolBarButtonApplicaStudio == null) {
		try {
			ivjJToolBarButtonApplicaStudio = new JButton();
			ivjJToolBarButtonApplicaStudio.setName("JToolBarButtonApplicaStudio");		
			ivjJToolBarButtonApplicaStudio.setToolTipText("Applica studio");
			ivjJToolBarButtonApplicaStudio.setActionCommand("ApplicaStudio");
			ivjJToolBarButtonApplicaStudio.setMargin(new java.awt.Insets(0, 0, 0, 0));
			ivjJToolBarButtonApplicaStudio.setIcon(new ImageIcon("immagini/ico_appstudio.gif"));
			ivjJToolBarButtonApplicaStudio.setRolloverIcon(new ImageIcon("immagini/h_ico_appstudio.gif"));
			ivjJToolBarButtonApplicaStudio.setDisabledIcon(new ImageIcon("immagini/d_ico_appstudio.gif"));
			ivjJToolBarButtonApplicaStudio.setPreferredSize(new Dimension(33,31));
			ivjJToolBarButtonApplicaStudio.setBorder(null);
			ivjJToolBarButtonApplicaStudio.setFocusPainted( false );	
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJToolBarButtonApplicaStudio;
}
/**
 * Restituisce un oggetto di tipo javax.swing.JButton
 * @return javax.swing.JButton
 */
private JButton getJToolBarButtonApri() {
	// The icon trio follows the same naming pattern; Apri is both the action command and the
	// pairing suffix.
	if (ivjJToolBarButtonApri == null) {
		try {
			ivjJToolBarButtonApri = new JButton();
			ivjJToolBarButtonApri.setName("JToolBarButtonApri");			
			ivjJToolBarButtonApri.setToolTipText("Apri");
			ivjJToolBarButtonApri.setActionCommand("Apri");
			ivjJToolBarButtonApri.setMargin(new java.awt.Insets(0, 0, 0, 0));
			ivjJToolBarButtonApri.setIcon(new ImageIcon("immagini/ico_apri.gif"));
			ivjJToolBarButtonApri.setRolloverIcon(new ImageIcon("immagini/h_ico_apri.gif"));
			ivjJToolBarButtonApri.setDisabledIcon(new ImageIcon("immagini/d_ico_apri.gif"));
			ivjJToolBarButtonApri.setPreferredSize(new Dimension(33,31));
			ivjJToolBarButtonApri.setBorder(null);
			ivjJToolBarButtonApri.setFocusPainted( false );				
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJToolBarButtonApri;
}
/**
 * Restituisce un oggetto di tipo javax.swing.JButton
 * @return javax.swing.JButton
 */
private JButton getJToolBarButtonChiudi() {
	// Chiudi as action command equals the text-based command of the Chiudi menu item.
	if (ivjJToolBarButtonChiudi == null) {
		try {
			ivjJToolBarButtonChiudi = new JButton();
			ivjJToolBarButtonChiudi.setName("JToolBarButtonChiudi");
			ivjJToolBarButtonChiudi.setToolTipText("Chiudi");
			ivjJToolBarButtonChiudi.setSelectedIcon(null);
			ivjJToolBarButtonChiudi.setActionCommand("Chiudi");
			ivjJToolBarButtonChiudi.setMargin(new java.awt.Insets(0, 0, 0, 0));
			ivjJToolBarButtonChiudi.setIcon(new ImageIcon("immagini/ico_chiudi.gif"));
			ivjJToolBarButtonChiudi.setRolloverIcon(new ImageIcon("immagini/h_ico_chiudi.gif"));
			ivjJToolBarButtonChiudi.setDisabledIcon(new ImageIcon("immagini/d_ico_chiudi.gif"));
			ivjJToolBarButtonChiudi.setPreferredSize(new Dimension(33,31));
			ivjJToolBarButtonChiudi.setBorder(null);
			ivjJToolBarButtonChiudi.setFocusPainted( false );				
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJToolBarButtonChiudi;
}
/**
 * Restituisce un oggetto di tipo javax.swing.JButton
 * @return javax.swing.JButton
 */
private JButton getJToolBarButtonElimina() {
	// Paired with getJMenuItemElimina through the suffix Elimina.
	if (ivjJToolBarButtonElimina == null) {
		try {
			ivjJToolBarButtonElimina = new JButton();
			ivjJToolBarButtonElimina.setName("JToolBarButtonElimina");			
			ivjJToolBarButtonElimina.setToolTipText("Elimina");
			ivjJToolBarButtonElimina.setActionCommand("Elimina");
			ivjJToolBarButtonElimina.setMargin(new java.awt.Insets(0, 0, 0, 0));
			ivjJToolBarButtonElimina.setIcon(new ImageIcon("immagini/ico_elimina.gif"));
			ivjJToolBarButtonElimina.setRolloverIcon(new ImageIcon("immagini/h_ico_elimina.gif"));
			ivjJToolBarButtonElimina.setDisabledIcon(new ImageIcon("immagini/d_ico_elimina.gif"));
			ivjJToolBarButtonElimina.setPreferredSize(new Dimension(33,31));
			ivjJToolBarButtonElimina.setBorder(null);
			ivjJToolBarButtonElimina.setFocusPainted( false );				
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJToolBarButtonElimina;
}
/**
 * Restituisce un oggetto di tipo javax.swing.JButton
 * @return javax.swing.JButton
 */
private JButton getJToolBarButtonModalitaOperative() {
	// The button is stored in the field named for InformazioniGenerali but is named
	// JToolBarButtonModalitaOperative. settaToolBar reaches it through the method name and the
	// component name, not through the field, so those two must keep the same suffix.
	if (ivjJToolBarButtonInformazioniGenerali == null) {
		try {
			ivjJToolBarButtonInformazioniGenerali = new JButton();
			ivjJToolBarButtonInformazioniGenerali.setName("JToolBarButtonModalitaOperative");		
			ivjJToolBarButtonInformazioniGenerali.setToolTipText("Guida operativa di Gerico");
			ivjJToolBarButtonInformazioniGenerali.setActionCommand("ModalitaOperative");
			ivjJToolBarButtonInformazioniGenerali.setMargin(new java.awt.Insets(0, 0, 0, 0));
			ivjJToolBarButtonInformazioniGenerali.setIcon(new ImageIcon("immagini/ico_aiuto.gif"));
			ivjJToolBarButtonInformazioniGenerali.setRolloverIcon(new ImageIcon("immagini/h_ico_aiuto.gif"));
			ivjJToolBarButtonInformazioniGenerali.setDisabledIcon(new ImageIcon("immagini/d_ico_aiuto.gif"));
			ivjJToolBarButtonInformazioniGenerali.setPreferredSize(new Dimension(33,31));
			ivjJToolBarButtonInformazioniGenerali.setBorder(null);
			ivjJToolBarButtonInformazioniGenerali.setFocusPainted( false );	
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJToolBarButtonInformazioniGenerali;
}
/**
 * Restituisce un oggetto di tipo javax.swing.JButton
 * @return javax.swing.JButton
 */
private JButton getJToolBarButtonNuova() {
	// Paired with getJMenuItemNuova by the suffix Nuova.
	if (ivjJToolBarButtonNuova == null) {
		try {
			ivjJToolBarButtonNuova = new JButton();
			ivjJToolBarButtonNuova.setName("JToolBarButtonNuova");
			ivjJToolBarButtonNuova.setToolTipText("Nuova");
			ivjJToolBarButtonNuova.setSelectedIcon(null);
			ivjJToolBarButtonNuova.setActionCommand("Nuova");
			ivjJToolBarButtonNuova.setMargin(new java.awt.Insets(0, 0, 0, 0));
			ivjJToolBarButtonNuova.setIcon(new ImageIcon("immagini/ico_nuova.gif"));
			ivjJToolBarButtonNuova.setRolloverIcon(new ImageIcon("immagini/h_ico_nuova.gif"));
			ivjJToolBarButtonNuova.setDisabledIcon(new ImageIcon("immagini/d_ico_nuova.gif"));
			ivjJToolBarButtonNuova.setPreferredSize(new Dimension(33,31));
			ivjJToolBarButtonNuova.setBorder(null);
			ivjJToolBarButtonNuova.setFocusPainted( false );				
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJToolBarButtonNuova;
}
/**
 * Restituisce un oggetto di tipo javax.swing.JButton
 * @return javax.swing.JButton
 */
private JButton getJToolBarButtonPredisposizione() {
	// Tooltip repeats the label of the matching menu item.
	if (ivjJToolBarButtonPredisposizione == null) {
		try {
			ivjJToolBarButtonPredisposizione = new JButton();
			ivjJToolBarButtonPredisposizione.setName("JToolBarButtonPredisposizione");		
			ivjJToolBarButtonPredisposizione.setToolTipText("Elenco posizioni trasferibili");
			ivjJToolBarButtonPredisposizione.setActionCommand("Predisposizione");
			ivjJToolBarButtonPredisposizione.setMargin(new java.awt.Insets(0, 0, 0, 0));
			ivjJToolBarButtonPredisposizione.setIcon(new ImageIcon("immagini/ico_posizio.gif"));
			ivjJToolBarButtonPredisposizione.setRolloverIcon(new ImageIcon("immagini/h_ico_posizio.gif"));
			ivjJToolBarButtonPredisposizione.setDisabledIcon(new ImageIcon("immagini/d_ico_posizio.gif"));
			ivjJToolBarButtonPredisposizione.setPreferredSize(new Dimension(33,31));
			ivjJToolBarButtonPredisposizione.setBorder(null);
			ivjJToolBarButtonPredisposizione.setFocusPainted( false );			
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJToolBarButtonPredisposizione;
}
/**
 * Restituisce un oggetto di tipo javax.swing.JButton
 * @return javax.swing.JButton
 */
private JButton getJToolBarButtonSalva() {
	// Paired with getJMenuItemSalva.
	if (ivjJToolBarButtonSalva == null) {
		try {
			ivjJToolBarButtonSalva = new JButton();
			ivjJToolBarButtonSalva.setName("JToolBarButtonSalva");			
			ivjJToolBarButtonSalva.setToolTipText("Salva");
			ivjJToolBarButtonSalva.setActionCommand("Salva");
			ivjJToolBarButtonSalva.setMargin(new java.awt.Insets(0, 0, 0, 0));
			ivjJToolBarButtonSalva.setIcon(new ImageIcon("immagini/ico_salva.gif"));
			ivjJToolBarButtonSalva.setRolloverIcon(new ImageIcon("immagini/h_ico_salva.gif"));
			ivjJToolBarButtonSalva.setDisabledIcon(new ImageIcon("immagini/d_ico_salva.gif"));
			ivjJToolBarButtonSalva.setPreferredSize(new Dimension(33,31));
			ivjJToolBarButtonSalva.setBorder(null);
			ivjJToolBarButtonSalva.setFocusPainted( false );	
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJToolBarButtonSalva;
}
/**
 * Restituisce il bottone con il logo, sempre disabilitato.
 * @return javax.swing.JButton
 */
private JButton getJToolBarButtonSogei() {
	// Disabled from creation, with the same image for normal, rollover and disabled states, so it
	// always looks the same. It is 50 pixels wide instead of 33, and settaToolBar skips it by name
	// because no menu item matches.
	if (ivjJToolBarButtonSogei == null) {
		try {
			ivjJToolBarButtonSogei = new JButton();
			ivjJToolBarButtonSogei.setName("JToolBarButtonSogei");	
			ivjJToolBarButtonSogei.setToolTipText("Example Corp");
			ivjJToolBarButtonSogei.setActionCommand("Sogei");
			ivjJToolBarButtonSogei.setMargin(new java.awt.Insets(0, 0, 0, 0));
			ivjJToolBarButtonSogei.setIcon(new ImageIcon("immagini/logo_sogei.gif"));
			ivjJToolBarButtonSogei.setRolloverIcon(new ImageIcon("immagini/logo_sogei.gif"));
			ivjJToolBarButtonSogei.setDisabledIcon(new ImageIcon("immagini/logo_sogei.gif"));
			ivjJToolBarButtonSogei.setPreferredSize(new Dimension(50,31));
			ivjJToolBarButtonSogei.setBorder(null);
			ivjJToolBarButtonSogei.setEnabled(false);
			ivjJToolBarButtonSogei.setBorderPainted(false);
			ivjJToolBarButtonSogei.setFocusPainted( false );			
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJToolBarButtonSogei;
}
/**
 * Restituisce un oggetto di tipo javax.swing.JButton
 * @return javax.swing.JButton
 */
private JButton getJToolBarButtonStampa() {
	// Paired with getJMenuItemStampa.
	if (ivjJToolBarButtonStampa == null) {
		try {
			ivjJToolBarButtonStampa = new JButton();
			ivjJToolBarButtonStampa.setName("JToolBarButtonStampa");
			ivjJToolBarButtonStampa.setToolTipText("Stampa");
			ivjJToolBarButtonStampa.setActionCommand("Stampa");
			ivjJToolBarButtonStampa.setMargin(new java.awt.Insets(0, 0, 0, 0));
			ivjJToolBarButtonStampa.setIcon(new ImageIcon("immagini/ico_stampa.gif"));
			ivjJToolBarButtonStampa.setRolloverIcon(new ImageIcon("immagini/h_ico_stampa.gif"));
			ivjJToolBarButtonStampa.setDisabledIcon(new ImageIcon("immagini/d_ico_stampa.gif"));
			ivjJToolBarButtonStampa.setPreferredSize(new Dimension(33,31));
			ivjJToolBarButtonStampa.setBorder(null);
			ivjJToolBarButtonStampa.setFocusPainted( false );	
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJToolBarButtonStampa;
}
/**
 * Restituisce un oggetto di tipo javax.swing.JButton
 * @return javax.swing.JButton
 */
private JButton getJToolBarButtonTrasferimento() {
	if (ivjJToolBarButtonTrasferimento == null) {
		try {
			ivjJToolBarButtonTrasferimento = new JButton();
			ivjJToolBarButtonTrasferimento.setName("JToolBarButtonTrasferimento");		
			ivjJToolBarButtonTrasferimento.setToolTipText("Trasferimento");
			ivjJToolBarButtonTrasferimento.setHorizontalTextPosition(0);
			ivjJToolBarButtonTrasferimento.setActionCommand("Trasferimento");
			ivjJToolBarButtonTrasferimento.setMargin(new java.awt.Insets(0, 0, 0, 0));
			ivjJToolBarButtonTrasferimento.setMinimumSize(new java.awt.Dimension(36, 36));
			ivjJToolBarButtonTrasferimento.setText("");
			ivjJToolBarButtonTrasferimento.setBackground(new Color(204,204,204));
			ivjJToolBarButtonTrasferimento.setMaximumSize(new java.awt.Dimension(36, 36));
			ivjJToolBarButtonTrasferimento.setVerticalTextPosition(3);
			ivjJToolBarButtonTrasferimento.setIcon(new ImageIcon("immagini/trasf2.gif"));
			ivjJToolBarButtonTrasferimento.setPreferredSize(new java.awt.Dimension(36, 36));	
			ivjJToolBarButtonTrasferimento.setFont(new java.awt.Font("Dialog", 1, 12));
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJToolBarButtonTrasferimento;
}
/**
 * Restituisce un oggetto di tipo javax.swing.JButton
 * @return javax.swing.JButton
 */
private JButton getJToolBarButtonVisualizzazioneElenchi() {
	// The suffix VisualizzazioneElenchi must match getJMenuItemVisualizzazioneElenchi for
	// settaToolBar to pair them.
	if (ivjJToolBarButtonVisualizzazioneElenchi == null) {
		try {
			ivjJToolBarButtonVisualizzazioneElenchi = new JButton();
			ivjJToolBarButtonVisualizzazioneElenchi.setName("JToolBarButtonVisualizzazioneElenchi");			
			ivjJToolBarButtonVisualizzazioneElenchi.setToolTipText("Visualizzazione elenchi");
			ivjJToolBarButtonVisualizzazioneElenchi.setActionCommand("Elenchi");
			ivjJToolBarButtonVisualizzazioneElenchi.setMargin(new java.awt.Insets(0, 0, 0, 0));
			ivjJToolBarButtonVisualizzazioneElenchi.setIcon(new ImageIcon("immagini/ico_visualizza.gif"));
			ivjJToolBarButtonVisualizzazioneElenchi.setRolloverIcon(new ImageIcon("immagini/h_ico_visualizza.gif"));
			ivjJToolBarButtonVisualizzazioneElenchi.setDisabledIcon(new ImageIcon("immagini/d_ico_visualizza.gif"));
			ivjJToolBarButtonVisualizzazioneElenchi.setPreferredSize(new Dimension(33,31));
			ivjJToolBarButtonVisualizzazioneElenchi.setBorder(null);
			ivjJToolBarButtonVisualizzazioneElenchi.setFocusPainted( false );				
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJToolBarButtonVisualizzazioneElenchi;
}
/**
 * Restituisce un oggetto di tipo javax.swing.JToolBar
 * @return javax.swing.JToolBar
 */
private JToolBar gettoolBar() {
	// The field is assigned first, so the gettoolBar() calls below return this same toolbar
	// instead of recursing.
	if (ivjtoolBar == null) {
		try {
			ivjtoolBar = new JToolBar();
			ivjtoolBar.setBackground(IConst.GRIGIO_TOOLBAR);
			ivjtoolBar.setName("toolBar");
			ivjtoolBar.setAutoscrolls(true);
			ivjtoolBar.setFloatable(false);
			ivjtoolBar.setBorder(null);
			// A preferred width of 1024 with height 48 gives room for the buttons plus the
			// separator gap below.
			ivjtoolBar.setPreferredSize(new Dimension(1024,48));
			// Add order fixes the getComponents order that settaToolBar and getAllMenuItems
			// iterate. The first button uses the one-argument add; the rest pass their name as the
			// layout constraint.
			ivjtoolBar.add(getJToolBarButtonNuova());
			gettoolBar().add(getJToolBarButtonApri(), getJToolBarButtonApri().getName());
			gettoolBar().add(getJToolBarButtonChiudi(), getJToolBarButtonChiudi().getName());
			gettoolBar().add(getJToolBarButtonSalva(), getJToolBarButtonSalva().getName());
			gettoolBar().add(getJToolBarButtonElimina(), getJToolBarButtonElimina().getName());
			gettoolBar().add(getJToolBarButtonStampa(), getJToolBarButtonStampa().getName());
			
			gettoolBar().add(getJToolBarButtonApplicaStudio(), getJToolBarButtonApplicaStudio().getName());
			gettoolBar().add(getJToolBarButtonApplicaMarginali(), getJToolBarButtonApplicaMarginali().getName());
			
			gettoolBar().add(getJToolBarButtonPredisposizione(), getJToolBarButtonPredisposizione().getName());
			gettoolBar().add(getJToolBarButtonVisualizzazioneElenchi(), getJToolBarButtonVisualizzazioneElenchi().getName());
			gettoolBar().add(getJToolBarButtonModalitaOperative(), getJToolBarButtonModalitaOperative().getName());
		  
			// Fifteen default-size separators open a gap, so the logo button sits apart at the end
			// of the row.
			for(int i = 0; i<15;i++){
					ivjtoolBar.addSeparator();
			}
			gettoolBar().add(getJToolBarButtonSogei(), getJToolBarButtonSogei().getName());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjtoolBar;
}
/**
 * Gestisce un'eccezione ignorandola.
 */
private void handleException(Throwable exception) {}
/**
 * Inizializzazione del form. 
 */
private void initialize() {
	try {
		setName("FramePrincipale");
		// Closing the window does nothing by itself; main adds a listener that exits the process,
		// so a frame created elsewhere needs its own close handling.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("GE.RI.CO.- Applicazione studi di settore");
		setSize(800, 600);
		// The getters build the whole tree here: the menu bar pulls in every menu and item, and
		// the content pane pulls in the toolbar and status label.
		setJMenuBar(getFramePrincipaleJMenuBar());		
		setContentPane(getJFrameContentPane());
		
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
	// Runs outside the try, so the final title is TITOLO_FINESTRA even if a step above failed.
	setTitle(TITOLO_FINESTRA);
}
/**
 * Parte principale. Avvia l'applicazione
 * @param args java.lang.String[]
 */
public static void main(String[] args) {
	try {
		FrmMain aFramePrincipale;
		aFramePrincipale = new FrmMain();
		// Needed because initialize sets DO_NOTHING_ON_CLOSE; without this listener, closing the
		// window would not end the process.
		aFramePrincipale.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		aFramePrincipale.setVisible(true);
	} catch (Throwable exception) {
		// The header goes to System.err while the stack trace goes to System.out.
		System.err.println("Eccezione verificatasi in main() di JFrame");
		exception.printStackTrace(System.out);
	}
}
/**
 * Settaggio dell'aspetto grafico dell'applicazione
 * in base al sistema operativo os.name.
 */
private void setDefaultLAF() {
	try{
		// On Windows the platform look and feel is loaded by class name; any other system gets
		// Metal with a custom theme. The theme is set before the look and feel is installed, so
		// its colours are the ones loaded.
		if (System.getProperty("os.name").startsWith("Windows")) {
			UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
			// Refreshes components the frame already has. The Metal branch has no such call, and
			// the constructors call this method before any child is built.
			SwingUtilities.updateComponentTreeUI(this);
		}
		else{
            MetalLookAndFeel metalLNF=new MetalLookAndFeel();
            MetalLookAndFeel.setCurrentTheme(new GericoMetal());
            UIManager.setLookAndFeel(metalLNF);
		}
 	}
	catch (Exception exception){
	
		// Any failure, such as a missing look-and-feel class or a null os.name, is printed, and
		// the frame keeps the previous look and feel.
		System.out.println("-- CATTURATA ECCEZIONE --");
 		exception.printStackTrace();
	}
}
/**
 * Setta l'icona quando viene minimizzato il frame principale
 */
Image setIcon(){
	// Same lazy load as getIcon on the shared iconImg field; it returns the image and does not
	// apply it to the frame.
	if(iconImg == null){
		Toolkit tk = Toolkit.getDefaultToolkit();
		iconImg = tk.getImage(IConst.ICONA_SOGEI);
	}
	return iconImg;
}
/**
 * Setta la stringa da visualizzare all'interno della StatusBar.
 */
public void settaStatusBar(String msg, Color color) {
	// Colour is set before text so the new message paints in it; a null colour makes the label
	// inherit its parent's foreground.
	getJStatusBar().setForeground(color);
	getJStatusBar().setText(msg);
}
/**
 * Setta il titolo del FramePrincipale
 */
public void settaTitolo(String titolo){
  // Replaces TITOLO_FINESTRA until the next call.
  setTitle(titolo);
 }
/**
 * Abilita e disabilita i bottoni in base alla disponibilita'
 * del corrispondente menu item.
 */
 public void settaToolBar(){	
	// Pairs buttons with menu items purely by name: a button's name minus its 14-character prefix
	// JToolBarButton gives a suffix, and getJMenuItem plus that suffix and getJToolBarButton plus
	// that suffix are looked up by reflection. Example: JToolBarButtonSalva gives Salva, so the
	// Salva button takes the enabled flag returned by getJMenuItemSalva().
	Component[] compToolBar = gettoolBar().getComponents();
	Class classe;
	Method method;
	String nomeBottone;
	try{
		// getDeclaredMethod finds private methods, and invoking them is allowed because the caller
		// is this same class; lookup is always on FrmMain, even for a subclass instance.
		classe = Class.forName("viewWin.FrmMain");
		for (int i = 0; i < compToolBar.length; i++){
			// Toolbar separators are not JButtons and are passed over.
			if (compToolBar[i] instanceof JButton){
				// nome del bottone senza il prefisso "JToolBarButton"
				nomeBottone = compToolBar[i].getName().substring(14,compToolBar[i].getName().length());
				
				// Every other button must have both getters for its suffix. A missing getter
				// throws NoSuchMethodException, and a name shorter than 14 characters throws
				// StringIndexOutOfBoundsException; either is caught below, ends the loop, and
				// leaves later buttons unchanged.
				if (!nomeBottone.equalsIgnoreCase("Sogei")){
					// The button getter returns its cached instance, the same object as the
					// component being examined, so its enabled flag follows the paired menu
					// item's.
					method = classe.getDeclaredMethod("getJMenuItem" + nomeBottone, new Class[0]);
					
					((JButton)classe.getDeclaredMethod("getJToolBarButton"+nomeBottone,new Class[0]).invoke(
						this,null)).setEnabled((((JMenuItem)method.invoke(this,new Object[0]))).isEnabled()); 
				}
				
				
			}
		}
	}catch (java.lang.Exception exception){
		// Failures are printed and swallowed; buttons updated before the failure keep their new
		// state.
		exception.printStackTrace();
	}
 }	
}
