/*
 * Builds the application's main Swing window: a menu bar of grouped commands, a toolbar of icon
 * buttons above a one-line status label, and the window's icon, title and look-and-feel. Every
 * widget lives in its own field and is created on first request by a getter that also configures
 * it, so initialize pulls the whole tree into existence through getFramePrincipaleJMenuBar and
 * getJFrameContentPane. Most menu items start disabled, and settaToolBar copies each menu item's
 * enabled state onto the toolbar button with the same name suffix, found by reflection.
 * getAllMenuItems gathers menu items and toolbar buttons into one table keyed by component name,
 * and settaStatusBar and settaTitolo are public setters for the status text and the title.
 */
package viewWin;

import common.IConst;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.lang.reflect.Method;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JButton;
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
import javax.swing.plaf.metal.MetalLookAndFeel;

import view.GericoMetal;

/**
 * Every widget getter has the same shape: test the field for null, create and configure the
 * component inside a try, and pass any Throwable to handleException, whose body is empty. A
 * failure part way through therefore leaves the field holding a partly configured component, or
 * null if construction itself failed, and the getter returns that without reporting anything. The
 * field is assigned before children are added, so a getter that calls itself while building gets
 * the new instance back instead of looping.
 */
public class FrmMain extends javax.swing.JFrame {
	//Hashtable contenente tutti i JMenuItem inglobati in questa finestra
	private Hashtable allMenuItems = null;
	/**
	 * Each ivj field below holds one widget and is null until its getter first runs; after that
	 * the getter returns the stored instance, so a widget is configured once and every caller
	 * shares it.
	 */
	private JMenuItem ivjJMenuItemNuova = null;
	private JMenuBar ivjFramePrincipaleJMenuBar = null;
	private JPanel ivjJFrameContentPane = null;
	private JToolBar ivjtoolBar = null;
	private JMenu ivjJMenuArchiviEsterni = null;
	private JMenu ivjJMenuInformazioni = null;
	private JMenu ivjJMenuPosizione = null;
	private JMenu ivjJMenuStrumenti = null;
	private JMenu ivjJMenuUtilita = null;
	private JMenuItem ivjJMenuItemEsci = null;
	private JMenuItem ivjJMenuItemChiudi = null;
	private JMenuItem ivjJMenuItemElimina = null;
	private JMenuItem ivjJMenuItemSalva = null;
	private JMenuItem ivjJMenuItemStampa = null;
	private JMenuItem ivjJMenuItemNuoviCodiciAttivita = null;
	private JMenuItem ivjJMenuItemIstruzioneCompilazione = null;
	private JSeparator ivjJSeparator1 = null;
	private JMenuItem ivjJMenuItemApplicaStudio = null;
	private JMenuItem ivjJMenuItemCalcoloRiduzioni = null;
	private JMenuItem ivjJMenuItemNuovaAcquisizione = null;
	private JMenuItem ivjJMenuItemPredisposizione = null;
	private JMenuItem ivjJMenuItemRipristinoArchivi = null;
	private JMenuItem ivjJMenuItemSalvataggioArchivi = null;
	private JMenuItem ivjJMenuItemTrasferimento = null;
	private JMenuItem ivjJMenuItemVisualizzazioneElenchi = null;
	private JSeparator ivjJSeparator2 = null;
	private JSeparator ivjJSeparator3 = null;
	private JMenuItem ivjJMenuItemCluster = null;
	private JMenuItem ivjJMenuItemIndici = null;
	private JMenuItem ivjJMenuItemInformazioniGenerali = null;
	private JMenuItem ivjJMenuItemIstruzioni = null;
	private JMenuItem ivjJMenuItemModalitaOperative = null;
	private JMenuItem ivjJMenuItemNormativa = null;
	private JMenuItem ivjJMenuItemRequisiti = null;
	private JMenuItem ivjJMenuItemTerritorialita = null;
	private JLabel ivjJStatusBar = null;
	private JButton ivjJToolBarButtonApplicaStudio = null;
	private JButton ivjJToolBarButtonApri = null;
	private JButton ivjJToolBarButtonChiudi = null;
	private JButton ivjJToolBarButtonElimina = null;
	private JButton ivjJToolBarButtonNuova = null;
	private JButton ivjJToolBarButtonSalva = null;
	private JButton ivjJToolBarButtonStampa = null;
	private JButton ivjJToolBarButtonVisualizzazioneElenchi = null;
	private JButton ivjJToolBarButtonInformazioniGenerali = null;
	private JButton ivjJToolBarButtonPredisposizione = null;
	private JButton ivjJToolBarButtonTrasferimento = null;
	private JMenuItem ivjJMenuItemApri = null;
	private JMenuItem ivjJMenuItemInformazioni = null;
	/**
	 * Applied as the last step of initialize, outside its try block, so it replaces the title set
	 * earlier in that method even when an earlier step failed.
	 */
	public final String TITOLO_FINESTRA = "Annotazione Separata. Applicazione Studi di Settore ";
	private JMenuItem ivjJMenuItemVersione = null;
	private JMenuItem ivjJMenuItemApriAS = null;
	private JButton ivjJToolBarButtonCopiaIncolla = null;
	private JMenuItem ivjJMenuItemCopiaIncolla = null;
	private JSeparator ivjJSeparator5 = null;
	private JMenuItem ivjJMenuItemCompilazioneMN = null;
	private javax.swing.JMenu ivjJMenuStudi = null;
	/**
	 * Cached window image shared by getIcon and setIcon; whichever of them runs first loads it,
	 * and the other reuses it.
	 */
	private Image iconImg=null;
	

/**
 * Runs once when the class is loaded, before any frame exists. It puts Italian button labels,
 * tooltips and the all-files filter name for JFileChooser into the UIManager defaults; values put
 * there take precedence over the look-and-feel's own defaults, so they still apply after
 * setDefaultLAF switches look-and-feel.
 */
static
{
	UIManager.put("FileChooser.saveButtonText", "Salva");
	UIManager.put("FileChooser.openButtonText", "Apri");
	UIManager.put("FileChooser.cancelButtonText", "Annulla");
	UIManager.put("FileChooser.saveButtonToolTipText", "Salva il file selezionato");
	UIManager.put("FileChooser.openButtonToolTipText", "Apri il file selezionato");
	UIManager.put("FileChooser.cancelButtonToolTipText", "Interrompi la scelta del file");
	UIManager.put("FileChooser.acceptAllFileFilterText", "Tutti i files");
}

	/**
	 * Menu shown only as an image at the right end of the menu bar; unlike the other widget fields
	 * it has package visibility.
	 */
	JMenu ivjJMenuSogei = null;
	/**
	 * Disabled menu with blank text, used only to open a gap in the menu bar before the image-only
	 * menu.
	 */
	private JMenu ivjJMenuSpazio = null;
	/**
	 * Last toolbar button, placed after a run of separators; settaToolBar skips it by name, so its
	 * enabled state is never synced from a menu item.
	 */
	private JButton ivjJToolBarButtonSogei = null;
	
/**
 * FrmMain constructor comment.
 */
public FrmMain() {
	super();
	// The look-and-feel is chosen before initialize, so every menu item and button created
	// afterwards gets its UI delegates from it; on Windows setDefaultLAF also refreshes this
	// frame, which super() has already created.
	setDefaultLAF();
	// getIcon loads the image on first use and caches it in iconImg, so the icon is attached
	// before initialize builds the rest.
	this.setIconImage(getIcon());
	// Builds the menu bar and the content pane, which in turn creates every menu, menu item and
	// toolbar button through their getters.
	initialize();
}
/**
 * FrmMain constructor comment.
 */
public FrmMain(String title) {
	// Only titles the frame and applies the look-and-feel: this path calls neither initialize nor
	// getIcon, so no menu bar, toolbar, status label or window icon is attached here.
	super(title);
	setDefaultLAF();
}
/**
 * Metodo utilizzato per caricare in lista il JMenuItem "allmenuitems" (definito globale per questa classe) controllando eventuali presenze di JMenu
 * @param subElements tipo MenuElement: il MenuElement da controllare
 */
private void caricaJMenuItem(MenuElement subElements)
{
	//Creo un array di MenuElement con tutti i singoli objects
	MenuElement[] m = subElements.getSubElements();
	//Creo il ciclo per la lettura di tutti i menu;
	for (int i=0; i<m.length;i++)
	{
		//Dall'array di MenuElement ricavo tutti i componenti (che non dovrebbero essere altro che JMenu o JMenuItem
		Component [] submenu = ((JPopupMenu)m[i]).getComponents();
		//Ciclo di analisi per controllare di quale tipo sono i singoli oggetti
		for(int j=0;j<submenu.length;j++)
		{
			//Prima condizione di controllo: siamo in presenza di un JMenu?
			if (submenu[j] instanceof JMenu)
			{
				//Se verificato allora ricaricare "ricorsivamente il metodo
				this.caricaJMenuItem((MenuElement)submenu[j]);
			}
			else
			{
				//Controllo per verificare l'effettiva presenza di un JMenuItem
				if (submenu[j] instanceof JMenuItem)
					//in caso affermativo siamo pronti per caricare in lista il JMenuItem
					allMenuItems.put(submenu[j].getName(), submenu[j]);
			}
		}
	}	
}
/**
 * Procedura utilizzata per reperire tutti i jmenuItem contenuti in questa finestra
 */
public Hashtable getAllMenuItems() {
	//Controllo Preliminare: se il nostro oggetto e' ancora nullo?
	if (allMenuItems ==null)
	{
		//In caso affermativo lo instanziamo ed alloraf si provvede al caricamento di tutti i JMenuItem
		allMenuItems = new Hashtable();
		// The loop below hands each top-level JMenu to caricaJMenuItem, which takes the menu's
		// popup from getSubElements, walks the popup's components, recurses into any nested JMenu
		// and stores every other JMenuItem under its name. The JMenu test there comes first
		// because JMenu extends JMenuItem; separators are neither and are skipped. Example: for
		// the Aiuto menu the table gains its two items plus the four items of the nested Studi
		// submenu, but not the submenu itself. The spacer and image-only menus have empty popups
		// and add nothing.
		JMenuItem items = null;
		//prelevo tutti i JMenu (non tutti!) contenuti nella barra dei menu
		MenuElement[] m = this.getFramePrincipaleJMenuBar().getSubElements();
		//a questo punto ciclo tutti i singoli componenti reperiti
		for (int i=0; i<m.length;i++)
		{
			//Procedura che va a controllare se il singolo elemento della barra dei menu sia o meno un JMenu
			this.caricaJMenuItem(m[i]);
			//prelevo tutti i sottoelementi dal menu in oggetto
			MenuElement[] subElements = m[i].getSubElements();
		}
		//Tutti i JMenuItem della barra dei menu sono stati reperiti; si aggiungono anche i pulsanti della toolbar
		Component[] jb = this.gettoolBar().getComponents();
	
		// Toolbar buttons go into the same table under their own names; the separators added by
		// gettoolBar are not JButtons and are skipped, so the toolbar as gettoolBar builds it
		// contributes twelve buttons.
		for(int i=0;i<jb.length;i++)
		{
			// Hashtable.put throws NullPointerException for a null key or value, so this relies on
			// every button getter having set a name, which each of them does.
			if (jb[i] instanceof JButton)
				allMenuItems.put(jb[i].getName(), jb[i]);
		}
	}
	// The same table instance is returned on every call, so callers share it and see any change
	// another caller makes to it.
	return allMenuItems;
}
/**
 * Return the FramePrincipaleJMenuBar property value.
 * @return javax.swing.JMenuBar
 */
private JMenuBar getFramePrincipaleJMenuBar() {
	// Built once; adding each menu calls that menu's getter, which in turn builds all of its
	// items, so after this method every menu item reachable from the bar exists.
	if (ivjFramePrincipaleJMenuBar == null) {
		try {
			ivjFramePrincipaleJMenuBar = new JMenuBar();
			// Bar and menus take their colour from IConst.MENU_COLOR, except the spacer and
			// image-only menus, which use a fixed grey.
			ivjFramePrincipaleJMenuBar.setBackground(IConst.MENU_COLOR);
			ivjFramePrincipaleJMenuBar.setName("FramePrincipaleJMenuBar");
			// The order of these add calls fixes the left-to-right order of the bar:
			// Multiposizione, Calcolo, Gestione Archivi Esterni, Utilita', Aiuto, then the blank
			// spacer and the image-only menu last.
			ivjFramePrincipaleJMenuBar.add(getJMenuPosizione());
			ivjFramePrincipaleJMenuBar.add(getJMenuStrumenti());
			ivjFramePrincipaleJMenuBar.add(getJMenuArchiviEsterni());
			ivjFramePrincipaleJMenuBar.add(getJMenuUtilita());
			ivjFramePrincipaleJMenuBar.add(getJMenuInformazioni());
			ivjFramePrincipaleJMenuBar.add(getJMenuSpazio());
			ivjFramePrincipaleJMenuBar.add(getJMenuSogei());
			
			//Procedura per reperire i dati trasportati dal Menu in oggetto
			MenuElement[] element =ivjFramePrincipaleJMenuBar.getSubElements();

		} catch (Throwable ivjExc) {
			// handleException discards the error, so a failure here leaves the bar with only the
			// menus added before it.
			handleException(ivjExc);
		}
	}
	// Null only if the JMenuBar constructor itself threw; setJMenuBar in initialize then receives
	// null.
	return ivjFramePrincipaleJMenuBar;
}

/**
 * Esegue il caricamento dell'immagine dell'icona
 */
private Image getIcon() {
	// Toolkit.getImage with a file name returns at once and may load the pixels later, so a
	// missing file does not throw here.
	if (iconImg==null)
	{
	// The path comes from the IConst constant; the image is cached so the file is asked for once
	// per frame.
	iconImg=Toolkit.getDefaultToolkit().getImage(IConst.ICONA_SOGEI);
	}
	return iconImg;
}

/**
 * Return the JFrameContentPane property value.
 * @return javax.swing.JPanel
 */
public JPanel getJFrameContentPane() {
	// Public getter for the root panel: a BorderLayout with the toolbar at the top and the status
	// label at the bottom, leaving the centre region empty for other content.
	if (ivjJFrameContentPane == null) {
		try {
			ivjJFrameContentPane = new JPanel();
			ivjJFrameContentPane.setName("JFrameContentPane");
			ivjJFrameContentPane.setLayout(new BorderLayout());
			ivjJFrameContentPane.setBackground(java.awt.Color.white);
			// Calling getJFrameContentPane inside its own builder is safe because the field was
			// assigned above, so it returns the same panel; the strings "North" and "South" equal
			// BorderLayout.NORTH and BorderLayout.SOUTH.
			getJFrameContentPane().add(gettoolBar(), "North");
			getJFrameContentPane().add(getJStatusBar(), "South");
			
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	// Same panel on every call; initialize installs it as the frame's content pane.
	return ivjJFrameContentPane;
}
/**
 * Return the JMenuArchiviEsterni property value.
 * @return javax.swing.JMenu
 */
private JMenu getJMenuArchiviEsterni() {
	// Gestione Archivi Esterni menu with two items, both starting disabled; neither has a toolbar
	// counterpart.
	if (ivjJMenuArchiviEsterni == null) {
		try {
			ivjJMenuArchiviEsterni = new JMenu();
			ivjJMenuArchiviEsterni.setBackground(IConst.MENU_COLOR);
			ivjJMenuArchiviEsterni.setFont(IConst.MENU_FONT);
			
			ivjJMenuArchiviEsterni.setName("JMenuArchiviEsterni");
			ivjJMenuArchiviEsterni.setMnemonic('A');
			ivjJMenuArchiviEsterni.setText("Gestione Archivi Esterni");
			ivjJMenuArchiviEsterni.setActionCommand("ArchiviEsterni");
			// Acquisition first, then the list of transferable positions; the order of add calls
			// is the order shown.
			ivjJMenuArchiviEsterni.add(getJMenuItemNuovaAcquisizione());
			ivjJMenuArchiviEsterni.add(getJMenuItemPredisposizione());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuArchiviEsterni;
}
/**
 * Return the JMenuInformazioni property value.
 * @return javax.swing.JMenu
 */
private JMenu getJMenuInformazioni() {
	// Menu titled "Aiuto": the guide item, the compilation-instructions item, a separator and the
	// nested Studi submenu, in that order.
	if (ivjJMenuInformazioni == null) {
		try {
			ivjJMenuInformazioni = new JMenu();
			ivjJMenuInformazioni.setBackground(IConst.MENU_COLOR);
			ivjJMenuInformazioni.setFont(IConst.MENU_FONT);
			ivjJMenuInformazioni.setName("JMenuInformazioni");
			ivjJMenuInformazioni.setMnemonic('I');
			ivjJMenuInformazioni.setText("Aiuto");
			ivjJMenuInformazioni.add(getJMenuItemInformazioniGenerali());
			ivjJMenuInformazioni.add(getJMenuItemIstruzioneCompilazione());
			ivjJMenuInformazioni.add(getJSeparator2());
			// Nested JMenu: getAllMenuItems reaches its items by recursion rather than through the
			// menu bar directly.
			ivjJMenuInformazioni.add(getJMenuStudi());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		
	}
	return ivjJMenuInformazioni;
}
/**
 * Return the JMenuItemApplicaStudio property value.
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemApplicaStudio() {
	// First item of the Calcolo menu; settaToolBar pairs it with JToolBarButtonApplicaStudio by
	// the shared suffix "ApplicaStudio", not by the action command.
	if (ivjJMenuItemApplicaStudio == null) {
		try {
			ivjJMenuItemApplicaStudio = new JMenuItem();
			ivjJMenuItemApplicaStudio.setBackground(IConst.MENU_COLOR);
			ivjJMenuItemApplicaStudio.setFont(IConst.MENU_FONT);
			ivjJMenuItemApplicaStudio.setName("JMenuItemApplicaStudio");
			ivjJMenuItemApplicaStudio.setMnemonic('A');
			ivjJMenuItemApplicaStudio.setText("Applica multiposizione");
			///< abilitato a false
			ivjJMenuItemApplicaStudio.setEnabled(false);
			// Same command string as the toolbar button, so a listener keyed on the command treats
			// both sources alike.
			ivjJMenuItemApplicaStudio.setActionCommand("ApplicaStudio");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemApplicaStudio;
}
/**
 * Return the JMenuItemApri property value.
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemApri() {
	// Second item of Multiposizione; starts disabled, and settaToolBar copies that state to
	// JToolBarButtonApri.
	if (ivjJMenuItemApri == null) {
		try {
			ivjJMenuItemApri = new JMenuItem();
			ivjJMenuItemApri.setBackground(IConst.MENU_COLOR);
			ivjJMenuItemApri.setName("JMenuItemApri");
			ivjJMenuItemApri.setFont(IConst.MENU_FONT);
			ivjJMenuItemApri.setMnemonic('A');
			ivjJMenuItemApri.setText("Apri");
			ivjJMenuItemApri.setEnabled(false);
			ivjJMenuItemApri.setActionCommand("Apri");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemApri;
}
/**
 * Return the JMenuItemApriAS property value.
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemApriAS() {
	if (ivjJMenuItemApriAS == null) {
		try {
			ivjJMenuItemApriAS = new JMenuItem();
			ivjJMenuItemApriAS.setBackground(IConst.MENU_COLOR);
			ivjJMenuItemApriAS.setFont(IConst.MENU_FONT);
			ivjJMenuItemApriAS.setName("JMenuItemApriAS");
			ivjJMenuItemApriAS.setText("Conferma modello M");
			ivjJMenuItemApriAS.setEnabled(false);
			ivjJMenuItemApriAS.setActionCommand("ApriAS");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemApriAS;
}
/**
 * Return the JMenuItemCalcoloRiduzioni property value.
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemCalcoloRiduzioni() {
	// Second item of the Calcolo menu; there is no toolbar button with the suffix
	// "CalcoloRiduzioni", so settaToolBar never reads this item.
	if (ivjJMenuItemCalcoloRiduzioni == null) {
		try {
			ivjJMenuItemCalcoloRiduzioni = new JMenuItem();
			ivjJMenuItemCalcoloRiduzioni.setBackground(IConst.MENU_COLOR);
			ivjJMenuItemCalcoloRiduzioni.setFont(IConst.MENU_FONT);
			ivjJMenuItemCalcoloRiduzioni.setName("JMenuItemCalcoloRiduzioni");
			ivjJMenuItemCalcoloRiduzioni.setMnemonic('C');
			ivjJMenuItemCalcoloRiduzioni.setText("Applica riduzioni");
			///< abilitato a false
			ivjJMenuItemCalcoloRiduzioni.setEnabled(false);
			ivjJMenuItemCalcoloRiduzioni.setActionCommand("CalcoloRiduzioni");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemCalcoloRiduzioni;
}
/**
 * Return the JMenuItemChiudi property value.
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemChiudi() {
	// No action command is set, so Swing reports the label text "Chiudi", which matches the
	// command of the Chiudi toolbar button.
	if (ivjJMenuItemChiudi == null) {
		try {
			ivjJMenuItemChiudi = new JMenuItem();
			ivjJMenuItemChiudi.setBackground(IConst.MENU_COLOR);
			ivjJMenuItemChiudi.setFont(IConst.MENU_FONT);
			ivjJMenuItemChiudi.setName("JMenuItemChiudi");
			ivjJMenuItemChiudi.setMnemonic('C');
			ivjJMenuItemChiudi.setText("Chiudi");
			ivjJMenuItemChiudi.setEnabled(false);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemChiudi;
}
/**
 * Return the JMenuItemCluster property value.
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemCluster() {
	// Item of the nested Studi submenu; with no action command it reports its text "Cluster".
	if (ivjJMenuItemCluster == null) {
		try {
			ivjJMenuItemCluster = new JMenuItem();
			ivjJMenuItemCluster.setBackground(IConst.MENU_COLOR);
			ivjJMenuItemCluster.setFont(IConst.MENU_FONT);
			ivjJMenuItemCluster.setName("JMenuItemCluster");
			ivjJMenuItemCluster.setMnemonic('C');
			ivjJMenuItemCluster.setText("Cluster");
			ivjJMenuItemCluster.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemCluster;
}
/**
 * Return the JMenuItemCompilazioneMN property value.
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemCompilazioneMN() {
	if (ivjJMenuItemCompilazioneMN == null) {
		try {
			ivjJMenuItemCompilazioneMN = new JMenuItem();
			ivjJMenuItemCompilazioneMN.setBackground(IConst.MENU_COLOR);
			ivjJMenuItemCompilazioneMN.setFont(IConst.MENU_FONT);
			ivjJMenuItemCompilazioneMN.setName("JMenuItemCompilazioneMN");
			ivjJMenuItemCompilazioneMN.setText("Istruzioni per la compilazione modelli M/N");
			ivjJMenuItemCompilazioneMN.setEnabled(false);
			ivjJMenuItemCompilazioneMN.setActionCommand("CompilazioneMN");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemCompilazioneMN;
}
/**
 * Return the JMenuItemCopiaIncolla property value.
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemCopiaIncolla() {
	// The only item with a toolbar counterpart that is not disabled at creation, so with the
	// initial states settaToolBar leaves only the copy/paste button enabled.
	if (ivjJMenuItemCopiaIncolla == null) {
		try {
			ivjJMenuItemCopiaIncolla = new JMenuItem();
			ivjJMenuItemCopiaIncolla.setBackground(IConst.MENU_COLOR);
			ivjJMenuItemCopiaIncolla.setFont(IConst.MENU_FONT);
			ivjJMenuItemCopiaIncolla.setName("JMenuItemCopiaIncolla");
			ivjJMenuItemCopiaIncolla.setText("Copia/incolla");
			ivjJMenuItemCopiaIncolla.setActionCommand("CopiaIncolla");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemCopiaIncolla;
}
/**
 * Return the JMenuItemElimina property value.
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemElimina() {
	// Multiposizione item paired with JToolBarButtonElimina; it starts disabled.
	if (ivjJMenuItemElimina == null) {
		try {
			ivjJMenuItemElimina = new JMenuItem();
			ivjJMenuItemElimina.setBackground(IConst.MENU_COLOR);
			ivjJMenuItemElimina.setFont(IConst.MENU_FONT);
			ivjJMenuItemElimina.setName("JMenuItemElimina");
			ivjJMenuItemElimina.setMnemonic('E');
			ivjJMenuItemElimina.setText("Elimina");
			///< abilitato a false
			ivjJMenuItemElimina.setEnabled(false);
			ivjJMenuItemElimina.setActionCommand("Elimina");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemElimina;
}
/**
 * Return the JMenuItemEsci property value.
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemEsci() {
	// Last item of Multiposizione, after the separator; it has no toolbar button and no action
	// command, so it reports its text "Esci".
	if (ivjJMenuItemEsci == null) {
		try {
			ivjJMenuItemEsci = new JMenuItem();
			ivjJMenuItemEsci.setBackground(IConst.MENU_COLOR);
			ivjJMenuItemEsci.setFont(IConst.MENU_FONT);
			ivjJMenuItemEsci.setName("JMenuItemEsci");
			ivjJMenuItemEsci.setMnemonic('s');
			ivjJMenuItemEsci.setText("Esci");
			ivjJMenuItemEsci.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemEsci;
}
/**
 * Return the JMenuItemIndici property value.
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemIndici() {
	// Studi submenu item; starts disabled and has no toolbar counterpart.
	if (ivjJMenuItemIndici == null) {
		try {
			ivjJMenuItemIndici = new JMenuItem();
			ivjJMenuItemIndici.setBackground(IConst.MENU_COLOR);
			ivjJMenuItemIndici.setFont(IConst.MENU_FONT);
			ivjJMenuItemIndici.setName("JMenuItemIndici");
			ivjJMenuItemIndici.setMnemonic('n');
			ivjJMenuItemIndici.setText("Indici di coerenza");
			ivjJMenuItemIndici.setEnabled(false);
			ivjJMenuItemIndici.setActionCommand("Indici");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemIndici;
}
/**
 * Return the JMenuItemInformazioni property value.
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemInformazioni() {
	if (ivjJMenuItemInformazioni == null) {
		try {
			ivjJMenuItemInformazioni = new JMenuItem();
			ivjJMenuItemInformazioni.setBackground(IConst.MENU_COLOR);
			ivjJMenuItemInformazioni.setFont(IConst.MENU_FONT);
			ivjJMenuItemInformazioni.setName("JMenuItemInformazioni");
			ivjJMenuItemInformazioni.setMnemonic('I');
			ivjJMenuItemInformazioni.setText("Informazioni");
			ivjJMenuItemInformazioni.setEnabled(false);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemInformazioni;
}
/**
 * Return the JMenuItemInformazioniGenerali property value.
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemInformazioniGenerali() {
	// First item of the Aiuto menu, paired with JToolBarButtonInformazioniGenerali; both carry the
	// command "InformazioniGenerali".
	if (ivjJMenuItemInformazioniGenerali == null) {
		try {
			ivjJMenuItemInformazioniGenerali = new JMenuItem();
			ivjJMenuItemInformazioniGenerali.setBackground(IConst.MENU_COLOR);
			ivjJMenuItemInformazioniGenerali.setFont(IConst.MENU_FONT);
			ivjJMenuItemInformazioniGenerali.setName("JMenuItemInformazioniGenerali");
			ivjJMenuItemInformazioniGenerali.setMnemonic('I');
			ivjJMenuItemInformazioniGenerali.setText("Guida operativa di Gerico AS");

			///< abilitato a false
			ivjJMenuItemInformazioniGenerali.setEnabled(false);
			
			ivjJMenuItemInformazioniGenerali.setActionCommand("InformazioniGenerali");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemInformazioniGenerali;
}
/**
 * Return the InformazioneCompilazione property value.
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemIstruzioneCompilazione() {
	// Unlike its siblings this item gets no setFont, so it uses the look-and-feel's menu font; it
	// is set visible and enabled, making it one of only two menu-bar items that start enabled, and
	// it has no toolbar counterpart.
	if (ivjJMenuItemIstruzioneCompilazione == null) {
		try {
			ivjJMenuItemIstruzioneCompilazione = new JMenuItem();
			ivjJMenuItemIstruzioneCompilazione.setBackground(IConst.MENU_COLOR);
			ivjJMenuItemIstruzioneCompilazione.setName("JMenuItemIstruzioneCompilazione");
			ivjJMenuItemIstruzioneCompilazione.setMnemonic('n');
			ivjJMenuItemIstruzioneCompilazione.setText("Istruzioni per la compilazione del Quadro M/N");
			ivjJMenuItemIstruzioneCompilazione.setVisible(true);
			ivjJMenuItemIstruzioneCompilazione.setEnabled(true);
			ivjJMenuItemIstruzioneCompilazione.setActionCommand("IstruzioniCompilazione");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemIstruzioneCompilazione;
}
/**
 * Return the JMenuItemIstruzioni property value.
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemIstruzioni() {
	// First item of the Studi submenu; starts disabled.
	if (ivjJMenuItemIstruzioni == null) {
		try {
			ivjJMenuItemIstruzioni = new JMenuItem();
			ivjJMenuItemIstruzioni.setBackground(IConst.MENU_COLOR);
			ivjJMenuItemIstruzioni.setFont(IConst.MENU_FONT);
			ivjJMenuItemIstruzioni.setName("JMenuItemIstruzioni");
			ivjJMenuItemIstruzioni.setMnemonic('s');
			ivjJMenuItemIstruzioni.setText("Istruzioni per la compilazione");
			ivjJMenuItemIstruzioni.setEnabled(false);
			ivjJMenuItemIstruzioni.setActionCommand("Istruzioni");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemIstruzioni;
}
/**
 * Return the JMenuItemModalitaOperative property value.
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemModalitaOperative() {
	if (ivjJMenuItemModalitaOperative == null) {
		try {
			ivjJMenuItemModalitaOperative = new JMenuItem();
			ivjJMenuItemModalitaOperative.setBackground(IConst.MENU_COLOR);
			ivjJMenuItemModalitaOperative.setFont(IConst.MENU_FONT);
			ivjJMenuItemModalitaOperative.setName("JMenuItemModalitaOperative");
			ivjJMenuItemModalitaOperative.setMnemonic('M');
			ivjJMenuItemModalitaOperative.setText("Modalita' operative");
			ivjJMenuItemModalitaOperative.setEnabled(false);
			ivjJMenuItemModalitaOperative.setActionCommand("ModalitaOperative");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemModalitaOperative;
}
/**
 * Return the JMenuItemNormativa property value.
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemNormativa() {
	if (ivjJMenuItemNormativa == null) {
		try {
			ivjJMenuItemNormativa = new JMenuItem();
			ivjJMenuItemNormativa.setBackground(IConst.MENU_COLOR);
			ivjJMenuItemNormativa.setFont(IConst.MENU_FONT);
			ivjJMenuItemNormativa.setName("JMenuItemNormativa");
			ivjJMenuItemNormativa.setMnemonic('N');
			ivjJMenuItemNormativa.setText("Normativa");
			ivjJMenuItemNormativa.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemNormativa;
}
/**
 * Return the JMenuItemNuova property value.
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemNuova() {
	// First item of Multiposizione, paired with JToolBarButtonNuova; both use the command "Nuova".
	if (ivjJMenuItemNuova == null) {
		try {
			ivjJMenuItemNuova = new JMenuItem();
			ivjJMenuItemNuova.setBackground(IConst.MENU_COLOR);
			ivjJMenuItemNuova.setFont(IConst.MENU_FONT);
			ivjJMenuItemNuova.setName("JMenuItemNuova");
			ivjJMenuItemNuova.setMnemonic('N');
			ivjJMenuItemNuova.setText("Nuova");
			ivjJMenuItemNuova.setActionCommand("Nuova");
			ivjJMenuItemNuova.setHorizontalTextPosition(JMenuItem.RIGHT);
			ivjJMenuItemNuova.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemNuova;
}
/**
 * Return the JMenuItemNuovaAcquisizione property value.
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemNuovaAcquisizione() {
	// Its command "Acquisizione" differs from its name suffix; pairing in settaToolBar uses names,
	// and no toolbar button ends in "NuovaAcquisizione".
	if (ivjJMenuItemNuovaAcquisizione == null) {
		try {
			ivjJMenuItemNuovaAcquisizione = new JMenuItem();
			ivjJMenuItemNuovaAcquisizione.setBackground(IConst.MENU_COLOR);
			ivjJMenuItemNuovaAcquisizione.setFont(IConst.MENU_FONT);
			ivjJMenuItemNuovaAcquisizione.setName("JMenuItemNuovaAcquisizione");
			ivjJMenuItemNuovaAcquisizione.setMnemonic('A');
			ivjJMenuItemNuovaAcquisizione.setText("Acquisizione archivi esterni");
			ivjJMenuItemNuovaAcquisizione.setEnabled(false);
			ivjJMenuItemNuovaAcquisizione.setActionCommand("Acquisizione");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemNuovaAcquisizione;
}
/**
 * Return the JMenuItemPredisposizione property value.
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemPredisposizione() {
	// Paired with JToolBarButtonPredisposizione; the item and the button share both the suffix and
	// the command "Predisposizione".
	if (ivjJMenuItemPredisposizione == null) {
		try {
			ivjJMenuItemPredisposizione = new JMenuItem();
			ivjJMenuItemPredisposizione.setBackground(IConst.MENU_COLOR);
			ivjJMenuItemPredisposizione.setFont(IConst.MENU_FONT);
			ivjJMenuItemPredisposizione.setName("JMenuItemPredisposizione");
			ivjJMenuItemPredisposizione.setMnemonic('P');
			ivjJMenuItemPredisposizione.setText("Elenco posizioni trasferibili");
			ivjJMenuItemPredisposizione.setVisible(true);
			ivjJMenuItemPredisposizione.setActionCommand("Predisposizione");
			ivjJMenuItemPredisposizione.setEnabled(false);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemPredisposizione;
}
/**
 * Return the JMenuItemRequisiti property value.
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemRequisiti() {
	if (ivjJMenuItemRequisiti == null) {
		try {
			ivjJMenuItemRequisiti = new JMenuItem();
			ivjJMenuItemRequisiti.setBackground(IConst.MENU_COLOR);
			ivjJMenuItemRequisiti.setFont(IConst.MENU_FONT);
			ivjJMenuItemRequisiti.setName("JMenuItemRequisiti");
			ivjJMenuItemRequisiti.setMnemonic('R');
			ivjJMenuItemRequisiti.setText("Requisiti Hw/Sw");
			ivjJMenuItemRequisiti.setEnabled(false);
			ivjJMenuItemRequisiti.setActionCommand("Requisiti");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemRequisiti;
}
/**
 * Return the JMenuItemRipristinoArchivi property value.
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemRipristinoArchivi() {
	// Utilita' item; starts disabled and has no toolbar counterpart.
	if (ivjJMenuItemRipristinoArchivi == null) {
		try {
			ivjJMenuItemRipristinoArchivi = new JMenuItem();
			ivjJMenuItemRipristinoArchivi.setBackground(IConst.MENU_COLOR);
			ivjJMenuItemRipristinoArchivi.setFont(IConst.MENU_FONT);
			ivjJMenuItemRipristinoArchivi.setName("JMenuItemRipristinoArchivi");
			ivjJMenuItemRipristinoArchivi.setMnemonic('R');
			ivjJMenuItemRipristinoArchivi.setText("Ripristino archivi");
			ivjJMenuItemRipristinoArchivi.setEnabled(false);
			ivjJMenuItemRipristinoArchivi.setActionCommand("RipristinoArchivi");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemRipristinoArchivi;
}
/**
 * Return the JMenuItemSalva property value.
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemSalva() {
	// No action command, so it reports the text "Salva", matching the Salva toolbar button's
	// command.
	if (ivjJMenuItemSalva == null) {
		try {
			ivjJMenuItemSalva = new JMenuItem();
			ivjJMenuItemSalva.setBackground(IConst.MENU_COLOR);
			ivjJMenuItemSalva.setFont(IConst.MENU_FONT);
			ivjJMenuItemSalva.setName("JMenuItemSalva");
			ivjJMenuItemSalva.setMnemonic('S');
			ivjJMenuItemSalva.setText("Salva");
			ivjJMenuItemSalva.setEnabled(false);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemSalva;
}
/**
 * Return the JMenuItemSalvataggioArchivi property value.
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemSalvataggioArchivi() {
	// Utilita' item; starts disabled and has no toolbar counterpart.
	if (ivjJMenuItemSalvataggioArchivi == null) {
		try {
			ivjJMenuItemSalvataggioArchivi = new JMenuItem();
			ivjJMenuItemSalvataggioArchivi.setBackground(IConst.MENU_COLOR);
			ivjJMenuItemSalvataggioArchivi.setFont(IConst.MENU_FONT);
			ivjJMenuItemSalvataggioArchivi.setName("JMenuItemSalvataggioArchivi");
			ivjJMenuItemSalvataggioArchivi.setMnemonic('S');
			ivjJMenuItemSalvataggioArchivi.setText("Salvataggio archivi");
			ivjJMenuItemSalvataggioArchivi.setEnabled(false);
			ivjJMenuItemSalvataggioArchivi.setActionCommand("SalvataggioArchivi");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemSalvataggioArchivi;
}
/**
 * Return the JMenuItemStampa property value.
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemStampa() {
	// No action command, so it reports the text "Stampa", matching the Stampa toolbar button's
	// command.
	if (ivjJMenuItemStampa == null) {
		try {
			ivjJMenuItemStampa = new JMenuItem();
			ivjJMenuItemStampa.setBackground(IConst.MENU_COLOR);
			ivjJMenuItemStampa.setFont(IConst.MENU_FONT);
			ivjJMenuItemStampa.setName("JMenuItemStampa");
			ivjJMenuItemStampa.setMnemonic('t');
			ivjJMenuItemStampa.setText("Stampa");
			ivjJMenuItemStampa.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemStampa;
}
/**
 * Return the JMenuItemTerritorialita property value.
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemTerritorialita() {
	// Studi submenu item; starts disabled.
	if (ivjJMenuItemTerritorialita == null) {
		try {
			ivjJMenuItemTerritorialita = new JMenuItem();
			ivjJMenuItemTerritorialita.setBackground(IConst.MENU_COLOR);
			ivjJMenuItemTerritorialita.setFont(IConst.MENU_FONT);
			ivjJMenuItemTerritorialita.setName("JMenuItemTerritorialita");
			ivjJMenuItemTerritorialita.setMnemonic('T');
			ivjJMenuItemTerritorialita.setText("Territorialita'");
			ivjJMenuItemTerritorialita.setEnabled(false);
			ivjJMenuItemTerritorialita.setActionCommand("Territorialita");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemTerritorialita;
}
/**
 * Return the JMenuItemTrasferimento property value.
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemTrasferimento() {
	if (ivjJMenuItemTrasferimento == null) {
		try {
			ivjJMenuItemTrasferimento = new JMenuItem();
			ivjJMenuItemTrasferimento.setBackground(IConst.MENU_COLOR);
			ivjJMenuItemTrasferimento.setFont(IConst.MENU_FONT);
			ivjJMenuItemTrasferimento.setName("JMenuItemTrasferimento");
			ivjJMenuItemTrasferimento.setMnemonic('T');
			ivjJMenuItemTrasferimento.setText("Trasferimento");
			ivjJMenuItemTrasferimento.setEnabled(false);
			ivjJMenuItemTrasferimento.setActionCommand("Trasferimento");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemTrasferimento;
}
/**
 * Return the JMenuItemVersione property value.
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemVersione() {
	if (ivjJMenuItemVersione == null) {
		try {
			ivjJMenuItemVersione = new JMenuItem();
			ivjJMenuItemVersione.setBackground(IConst.MENU_COLOR);
			ivjJMenuItemVersione.setFont(IConst.MENU_FONT);
			ivjJMenuItemVersione.setName("JMenuItemVersione");
			ivjJMenuItemVersione.setMnemonic('V');
			ivjJMenuItemVersione.setText("Versione");
			ivjJMenuItemVersione.setEnabled(false);
			ivjJMenuItemVersione.setActionCommand("Versione");

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemVersione;
}
/**
 * Return the JMenuItemVisualizzazioneElenchi property value.
 * @return javax.swing.JMenuItem
 */
private JMenuItem getJMenuItemVisualizzazioneElenchi() {
	// Its command is "Elenchi", but settaToolBar finds it from the button name:
	// "JToolBarButtonVisualizzazioneElenchi" minus its prefix gives "VisualizzazioneElenchi", so
	// getJMenuItemVisualizzazioneElenchi is the getter it calls.
	if (ivjJMenuItemVisualizzazioneElenchi == null) {
		try {
			ivjJMenuItemVisualizzazioneElenchi = new JMenuItem();
			ivjJMenuItemVisualizzazioneElenchi.setBackground(IConst.MENU_COLOR);
			ivjJMenuItemVisualizzazioneElenchi.setFont(IConst.MENU_FONT);
			ivjJMenuItemVisualizzazioneElenchi.setName("JMenuItemVisualizzazioneElenchi");
			ivjJMenuItemVisualizzazioneElenchi.setMnemonic('V');
			ivjJMenuItemVisualizzazioneElenchi.setText("Visualizzazione elenchi");
			ivjJMenuItemVisualizzazioneElenchi.setEnabled(false);
			ivjJMenuItemVisualizzazioneElenchi.setActionCommand("Elenchi");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuItemVisualizzazioneElenchi;
}
/**
 * Return the JMenuPosizione property value.
 * @return javax.swing.JMenu
 */
private JMenu getJMenuPosizione() {
	// Multiposizione menu: six position commands, a separator, then Esci; six of these items have
	// toolbar buttons with matching suffixes.
	if (ivjJMenuPosizione == null) {
		try {
			ivjJMenuPosizione = new JMenu();
			ivjJMenuPosizione.setBackground(IConst.MENU_COLOR);
			ivjJMenuPosizione.setFont(IConst.MENU_FONT);
			ivjJMenuPosizione.setName("JMenuPosizione");
			ivjJMenuPosizione.setMnemonic('M');
			ivjJMenuPosizione.setText("Multiposizione");
			ivjJMenuPosizione.add(getJMenuItemNuova());
			ivjJMenuPosizione.add(getJMenuItemApri());
			ivjJMenuPosizione.add(getJMenuItemChiudi());
			ivjJMenuPosizione.add(getJMenuItemSalva());
			ivjJMenuPosizione.add(getJMenuItemElimina());
			ivjJMenuPosizione.add(getJMenuItemStampa());
			ivjJMenuPosizione.add(getJSeparator1());
			ivjJMenuPosizione.add(getJMenuItemEsci());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuPosizione;
}
/**
 * Return the JMenuSogei property value.
 * @return javax.swing.JMenu
 */
private JMenu getJMenuSogei() {
	// Image-only menu with no items, so its popup would be empty; the popup's border is removed,
	// and its clicks go to the mouse listener added below.
	if (ivjJMenuSogei == null) {
		try {
			ivjJMenuSogei = new JMenu();
			ivjJMenuSogei.setBackground(new java.awt.Color(198,198,198));
			ivjJMenuSogei.setFont(IConst.MENU_FONT);
			ivjJMenuSogei.setName("JMenuSogei");
			ivjJMenuSogei.setText("");
			// Loaded from a file path resolved against the working directory, unlike the toolbar
			// icons, which come from the classpath through getResource.
			ivjJMenuSogei.setIcon(new ImageIcon("immagini/logogericoas.gif"));
			ivjJMenuSogei.setBorderPainted(false);
			ivjJMenuSogei.getPopupMenu().setBorder(null);
			ivjJMenuSogei.setSelected(false);
			ivjJMenuSogei.setFocusPainted(false);
			// This menu has no items. Clicks on it are handled by the MenuSogeiMouseAdapter mouse
			// listener.
			ivjJMenuSogei.addMouseListener(new MenuSogeiMouseAdapter(this));
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuSogei;
}
/**
 * Return the SpazioMenu property value.
 * @return javax.swing.JMenu
 */
private JMenu getJMenuSpazio() {
	// Disabled menu whose text is only spaces; it holds space in the bar between the Aiuto menu
	// and the image-only menu.
	if (ivjJMenuSpazio == null) {
		try {
			ivjJMenuSpazio = new JMenu();
			ivjJMenuSpazio.setBackground(new java.awt.Color(198,198,198));
			ivjJMenuSpazio.setFont(IConst.MENU_FONT);
			ivjJMenuSpazio.setName("JMenuSpazio");
			ivjJMenuSpazio.setText("             ");
			ivjJMenuSpazio.setEnabled(false);		
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuSpazio;
}
/**
 * Return the JMenuStrumenti property value.
 * @return javax.swing.JMenu
 */
private JMenu getJMenuStrumenti() {
	// Menu titled "Calcolo", holding the two calculation items, both disabled at start.
	if (ivjJMenuStrumenti == null) {
		try {
			ivjJMenuStrumenti = new JMenu();
			ivjJMenuStrumenti.setBackground(IConst.MENU_COLOR);
			ivjJMenuStrumenti.setFont(IConst.MENU_FONT);
			ivjJMenuStrumenti.setName("JMenuStrumenti");
			ivjJMenuStrumenti.setMnemonic('S');
			ivjJMenuStrumenti.setText("Calcolo");
			ivjJMenuStrumenti.setActionCommand("Strumenti");
			ivjJMenuStrumenti.add(getJMenuItemApplicaStudio());
			ivjJMenuStrumenti.add(getJMenuItemCalcoloRiduzioni());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuStrumenti;
}
/**
 * Return the JMenuStudi property value.
 * @return javax.swing.JMenu
 */
private JMenu getJMenuStudi() {
	// Nested inside the Aiuto menu, so it is built when getJMenuInformazioni runs; its four items
	// all start disabled.
	if (ivjJMenuStudi == null) {
		try {
			ivjJMenuStudi = new javax.swing.JMenu();
			ivjJMenuStudi.setBackground(IConst.MENU_COLOR);
			ivjJMenuStudi.setFont(IConst.MENU_FONT);
			ivjJMenuStudi.setName("JMenuStudi");
			ivjJMenuStudi.setText("Studi");
			ivjJMenuStudi.add(getJMenuItemIstruzioni());
			ivjJMenuStudi.add(getJMenuItemCluster());
			ivjJMenuStudi.add(getJMenuItemTerritorialita());
			ivjJMenuStudi.add(getJMenuItemIndici());

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuStudi;
}
/**
 * Return the JMenuUtilita property value.
 * @return javax.swing.JMenu
 */
private JMenu getJMenuUtilita() {
	// Utilita' menu: three archive items, a separator, then copy/paste.
	if (ivjJMenuUtilita == null) {
		try {
			ivjJMenuUtilita = new JMenu();
			ivjJMenuUtilita.setBackground(IConst.MENU_COLOR);
			ivjJMenuUtilita.setFont(IConst.MENU_FONT);
			ivjJMenuUtilita.setName("JMenuUtilita");
			ivjJMenuUtilita.setMnemonic('U');
			ivjJMenuUtilita.setText("Utilita'");
			ivjJMenuUtilita.setActionCommand("Utilita");
			ivjJMenuUtilita.add(getJMenuItemVisualizzazioneElenchi());
			ivjJMenuUtilita.add(getJMenuItemSalvataggioArchivi());
			ivjJMenuUtilita.add(getJMenuItemRipristinoArchivi());
			ivjJMenuUtilita.add(getJSeparator5());
			ivjJMenuUtilita.add(getJMenuItemCopiaIncolla());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJMenuUtilita;
}
/**
 * Return the JSeparator1 property value.
 * @return javax.swing.JSeparator
 */
private JSeparator getJSeparator1() {
	// Separator between Stampa and Esci in Multiposizione.
	if (ivjJSeparator1 == null) {
		try {
			ivjJSeparator1 = new JSeparator();
			ivjJSeparator1.setName("JSeparator1");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJSeparator1;
}
/**
 * Return the JSeparator2 property value.
 * @return javax.swing.JSeparator
 */
private JSeparator getJSeparator2() {
	// Separator before the nested Studi submenu in the Aiuto menu.
	if (ivjJSeparator2 == null) {
		try {
			ivjJSeparator2 = new JSeparator();
			ivjJSeparator2.setName("JSeparator2");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJSeparator2;
}
/**
 * Return the JSeparator3 property value.
 * @return javax.swing.JSeparator
 */
private JSeparator getJSeparator3() {
	if (ivjJSeparator3 == null) {
		try {
			ivjJSeparator3 = new JSeparator();
			ivjJSeparator3.setName("JSeparator3");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJSeparator3;
}
/**
 * Return the JSeparator5 property value.
 * @return javax.swing.JSeparator
 */
private JSeparator getJSeparator5() {
	// Separator before the copy/paste item in the Utilita' menu.
	if (ivjJSeparator5 == null) {
		try {
			ivjJSeparator5 = new JSeparator();
			ivjJSeparator5.setName("JSeparator5");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJSeparator5;
}
/**
 * Return the JStatusBar property value.
 * @return javax.swing.JLabel
 */
private JLabel getJStatusBar() {
	// Status label at the bottom of the content pane; settaStatusBar changes its text and colour.
	if (ivjJStatusBar == null) {
		try {
			ivjJStatusBar = new JLabel();
			ivjJStatusBar.setName("JStatusBar");
			// A single space rather than an empty string keeps the label one text line high before
			// any message is shown.
			ivjJStatusBar.setText(" ");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJStatusBar;
}
/**
 * Return the JToolBarButtonApplicaStudio property value.
 * @return javax.swing.JButton
 */
private JButton getJToolBarButtonApplicaStudio() {
	// Icons come from the classpath folder /immagini, one each for normal, rollover and disabled
	// states; if a resource is missing getResource returns null, the ImageIcon constructor then
	// throws, and handleException discards the error, leaving the remaining settings unapplied.
	if (ivjJToolBarButtonApplicaStudio == null) {
		try {
			ivjJToolBarButtonApplicaStudio = new JButton();
			ivjJToolBarButtonApplicaStudio.setName("JToolBarButtonApplicaStudio");
			ivjJToolBarButtonApplicaStudio.setToolTipText("Applica studio");
			ivjJToolBarButtonApplicaStudio.setActionCommand("ApplicaStudio");
			// Zero margin and no border, so the button's size comes from its preferred size of 33
			// by 31 pixels.
			ivjJToolBarButtonApplicaStudio.setMargin(new java.awt.Insets(0, 0, 0, 0));
			ivjJToolBarButtonApplicaStudio.setIcon(new ImageIcon(getClass().getResource("/immagini/ico_appstudio.gif")));
			ivjJToolBarButtonApplicaStudio.setRolloverIcon(new ImageIcon(getClass().getResource("/immagini/h_ico_appstudio.gif")));
			ivjJToolBarButtonApplicaStudio.setDisabledIcon(new ImageIcon(getClass().getResource("/immagini/d_ico_appstudio.gif")));
			ivjJToolBarButtonApplicaStudio.setPreferredSize(new Dimension(33,31));
			ivjJToolBarButtonApplicaStudio.setBorder(null);
			ivjJToolBarButtonApplicaStudio.setFocusPainted(false);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJToolBarButtonApplicaStudio;
}
/**
 * Return the JToolBarButtonApri property value.
 * @return javax.swing.JButton
 */
private JButton getJToolBarButtonApri() {
	// Toolbar button paired by name suffix with getJMenuItemApri; settaToolBar copies that item's
	// enabled state here.
	if (ivjJToolBarButtonApri == null) {
		try {
			ivjJToolBarButtonApri = new JButton();
			ivjJToolBarButtonApri.setName("JToolBarButtonApri");
			ivjJToolBarButtonApri.setToolTipText("Apri");
			ivjJToolBarButtonApri.setActionCommand("Apri");
			ivjJToolBarButtonApri.setMargin(new java.awt.Insets(0, 0, 0, 0));
			ivjJToolBarButtonApri.setIcon(new ImageIcon(getClass().getResource("/immagini/ico_apri.gif")));
			ivjJToolBarButtonApri.setRolloverIcon(new ImageIcon(getClass().getResource("/immagini/h_ico_apri.gif")));
			ivjJToolBarButtonApri.setDisabledIcon(new ImageIcon(getClass().getResource("/immagini/d_ico_apri.gif")));
			ivjJToolBarButtonApri.setPreferredSize(new Dimension(33,31));
			ivjJToolBarButtonApri.setBorder(null);
			ivjJToolBarButtonApri.setFocusPainted(false);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJToolBarButtonApri;
}
/**
 * Return the JToolBarButtonchiudi property value.
 * @return javax.swing.JButton
 */
private JButton getJToolBarButtonChiudi() {
	// Suffix "Chiudi" pairs this button with getJMenuItemChiudi in settaToolBar.
	if (ivjJToolBarButtonChiudi == null) {
		try {
			ivjJToolBarButtonChiudi = new JButton();
			ivjJToolBarButtonChiudi.setName("JToolBarButtonChiudi");
			ivjJToolBarButtonChiudi.setToolTipText("Chiudi");
			ivjJToolBarButtonChiudi.setSelectedIcon(null);
			ivjJToolBarButtonChiudi.setActionCommand("Chiudi");
			ivjJToolBarButtonChiudi.setMargin(new java.awt.Insets(0, 0, 0, 0));
			ivjJToolBarButtonChiudi.setIcon(new ImageIcon(getClass().getResource("/immagini/ico_chiudi.gif")));
			ivjJToolBarButtonChiudi.setRolloverIcon(new ImageIcon(getClass().getResource("/immagini/h_ico_chiudi.gif")));
			ivjJToolBarButtonChiudi.setDisabledIcon(new ImageIcon(getClass().getResource("/immagini/d_ico_chiudi.gif")));
			ivjJToolBarButtonChiudi.setPreferredSize(new Dimension(33,31));
			ivjJToolBarButtonChiudi.setBorder(null);
			ivjJToolBarButtonChiudi.setFocusPainted(false);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJToolBarButtonChiudi;
}
/**
 * Return the JToolBarButtonCopiaIncolla property value.
 * @return javax.swing.JButton
 */
private JButton getJToolBarButtonCopiaIncolla() {
	// Suffix "CopiaIncolla" pairs it with getJMenuItemCopiaIncolla; it is the one button left
	// enabled by settaToolBar with the initial menu states.
	if (ivjJToolBarButtonCopiaIncolla == null) {
		try {
			ivjJToolBarButtonCopiaIncolla = new JButton();
			ivjJToolBarButtonCopiaIncolla.setName("JToolBarButtonCopiaIncolla");
			ivjJToolBarButtonCopiaIncolla.setToolTipText("Copia una sezione su tutte le posizioni");
			ivjJToolBarButtonCopiaIncolla.setActionCommand("CopiaIncolla");
			ivjJToolBarButtonCopiaIncolla.setMargin(new java.awt.Insets(0, 0, 0, 0));
			ivjJToolBarButtonCopiaIncolla.setIcon(new ImageIcon(getClass().getResource("/immagini/ico_copiaincolla.gif")));
			ivjJToolBarButtonCopiaIncolla.setRolloverIcon(new ImageIcon(getClass().getResource("/immagini/h_ico_copiaincolla.gif")));
			ivjJToolBarButtonCopiaIncolla.setDisabledIcon(new ImageIcon(getClass().getResource("/immagini/d_ico_copiaincolla.gif")));
			// 36 by 36 pixels, larger than the 33 by 31 used by most other buttons.
			ivjJToolBarButtonCopiaIncolla.setPreferredSize(new Dimension(36,36));
			ivjJToolBarButtonCopiaIncolla.setBorder(null);
			ivjJToolBarButtonCopiaIncolla.setFocusPainted(false);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJToolBarButtonCopiaIncolla;
}
/**
 * Return the JToolBarButtonElimina property value.
 * @return javax.swing.JButton
 */
private JButton getJToolBarButtonElimina() {
	// Suffix "Elimina" pairs this button with getJMenuItemElimina.
	if (ivjJToolBarButtonElimina == null) {
		try {
			ivjJToolBarButtonElimina = new JButton();
			ivjJToolBarButtonElimina.setName("JToolBarButtonElimina");
			ivjJToolBarButtonElimina.setToolTipText("Elimina");
			ivjJToolBarButtonElimina.setActionCommand("Elimina");
			ivjJToolBarButtonElimina.setMargin(new java.awt.Insets(0, 0, 0, 0));
			ivjJToolBarButtonElimina.setIcon(new ImageIcon(getClass().getResource("/immagini/ico_elimina.gif")));
			ivjJToolBarButtonElimina.setRolloverIcon(new ImageIcon(getClass().getResource("/immagini/h_ico_elimina.gif")));
			ivjJToolBarButtonElimina.setDisabledIcon(new ImageIcon(getClass().getResource("/immagini/d_ico_elimina.gif")));
			ivjJToolBarButtonElimina.setPreferredSize(new Dimension(33,31));
			ivjJToolBarButtonElimina.setBorder(null);
			ivjJToolBarButtonElimina.setFocusPainted(false);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJToolBarButtonElimina;
}
/**
 * Return the JToolBarButtonInformazioniGenerali property value.
 * @return javax.swing.JButton
 */
private JButton getJToolBarButtonInformazioniGenerali() {
	// Suffix "InformazioniGenerali" pairs this button with getJMenuItemInformazioniGenerali.
	if (ivjJToolBarButtonInformazioniGenerali == null) {
		try {
			ivjJToolBarButtonInformazioniGenerali = new JButton();
			ivjJToolBarButtonInformazioniGenerali.setName("JToolBarButtonInformazioniGenerali");
			ivjJToolBarButtonInformazioniGenerali.setToolTipText("Guida operativa di Gerico AS");
			ivjJToolBarButtonInformazioniGenerali.setActionCommand("InformazioniGenerali");
			ivjJToolBarButtonInformazioniGenerali.setMargin(new java.awt.Insets(0, 0, 0, 0));
			ivjJToolBarButtonInformazioniGenerali.setIcon(new ImageIcon(getClass().getResource("/immagini/ico_aiuto.gif")));
			ivjJToolBarButtonInformazioniGenerali.setRolloverIcon(new ImageIcon(getClass().getResource("/immagini/h_ico_aiuto.gif")));
			ivjJToolBarButtonInformazioniGenerali.setDisabledIcon(new ImageIcon(getClass().getResource("/immagini/d_ico_aiuto.gif")));
			ivjJToolBarButtonInformazioniGenerali.setPreferredSize(new Dimension(33,31));
			ivjJToolBarButtonInformazioniGenerali.setBorder(null);
			ivjJToolBarButtonInformazioniGenerali.setFocusPainted(false);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJToolBarButtonInformazioniGenerali;
}
/**
 * Return the JToolBarButtonNuova property value.
 * @return javax.swing.JButton
 */
private JButton getJToolBarButtonNuova() {
	// First button on the toolbar; suffix "Nuova" pairs it with getJMenuItemNuova.
	if (ivjJToolBarButtonNuova == null) {
		try {
			ivjJToolBarButtonNuova = new JButton();
			ivjJToolBarButtonNuova.setName("JToolBarButtonNuova");
			ivjJToolBarButtonNuova.setToolTipText("Nuova");
			ivjJToolBarButtonNuova.setSelectedIcon(null);
			ivjJToolBarButtonNuova.setActionCommand("Nuova");
			ivjJToolBarButtonNuova.setMargin(new java.awt.Insets(0, 0, 0, 0));
			ivjJToolBarButtonNuova.setIcon(new ImageIcon(getClass().getResource("/immagini/ico_nuova.gif")));
			ivjJToolBarButtonNuova.setRolloverIcon(new ImageIcon(getClass().getResource("/immagini/h_ico_nuova.gif")));
			ivjJToolBarButtonNuova.setDisabledIcon(new ImageIcon(getClass().getResource("/immagini/d_ico_nuova.gif")));
			ivjJToolBarButtonNuova.setPreferredSize(new Dimension(33,31));
			ivjJToolBarButtonNuova.setBorder(null);
			ivjJToolBarButtonNuova.setFocusPainted(false);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJToolBarButtonNuova;
}
/**
 * Return the JToolBarButtonPredisposizione property value.
 * @return javax.swing.JButton
 */
private JButton getJToolBarButtonPredisposizione() {
	// Suffix "Predisposizione" pairs this button with getJMenuItemPredisposizione.
	if (ivjJToolBarButtonPredisposizione == null) {
		try {
			ivjJToolBarButtonPredisposizione = new JButton();
			ivjJToolBarButtonPredisposizione.setName("JToolBarButtonPredisposizione");
			ivjJToolBarButtonPredisposizione.setToolTipText("Elenco posizioni trasferibili");
			ivjJToolBarButtonPredisposizione.setActionCommand("Predisposizione");
			ivjJToolBarButtonPredisposizione.setMargin(new java.awt.Insets(0, 0, 0, 0));
			ivjJToolBarButtonPredisposizione.setIcon(new ImageIcon(getClass().getResource("/immagini/ico_posizio.gif")));
			ivjJToolBarButtonPredisposizione.setRolloverIcon(new ImageIcon(getClass().getResource("/immagini/h_ico_posizio.gif")));
			ivjJToolBarButtonPredisposizione.setDisabledIcon(new ImageIcon(getClass().getResource("/immagini/d_ico_posizio.gif")));
			ivjJToolBarButtonPredisposizione.setPreferredSize(new Dimension(33,31));
			ivjJToolBarButtonPredisposizione.setBorder(null);
			ivjJToolBarButtonPredisposizione.setFocusPainted(false);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJToolBarButtonPredisposizione;
}
/**
 * Return the JToolBarButtonSalva property value.
 * @return javax.swing.JButton
 */
private JButton getJToolBarButtonSalva() {
	// Suffix "Salva" pairs this button with getJMenuItemSalva.
	if (ivjJToolBarButtonSalva == null) {
		try {
			ivjJToolBarButtonSalva = new JButton();
			ivjJToolBarButtonSalva.setName("JToolBarButtonSalva");
			ivjJToolBarButtonSalva.setToolTipText("Salva");
			ivjJToolBarButtonSalva.setActionCommand("Salva");
			ivjJToolBarButtonSalva.setMargin(new java.awt.Insets(0, 0, 0, 0));
			ivjJToolBarButtonSalva.setIcon(new ImageIcon(getClass().getResource("/immagini/ico_salva.gif")));
			ivjJToolBarButtonSalva.setRolloverIcon(new ImageIcon(getClass().getResource("/immagini/h_ico_salva.gif")));
			ivjJToolBarButtonSalva.setDisabledIcon(new ImageIcon(getClass().getResource("/immagini/d_ico_salva.gif")));
			ivjJToolBarButtonSalva.setPreferredSize(new Dimension(33,31));
			ivjJToolBarButtonSalva.setBorder(null);
			ivjJToolBarButtonSalva.setFocusPainted(false);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJToolBarButtonSalva;
}
/**
 * Return the JToolBarButtonSogei property value.
 * @return javax.swing.JButton
 */
private JButton getJToolBarButtonSogei () {
	// The same image serves all three states, and the button is created disabled; settaToolBar
	// skips it by name, so nothing in this class enables it.
	if (ivjJToolBarButtonSogei == null) {
		try {
			ivjJToolBarButtonSogei = new JButton();
			ivjJToolBarButtonSogei.setName("JToolBarButtonSogei");
			ivjJToolBarButtonSogei.setToolTipText("Sogei");
			ivjJToolBarButtonSogei.setActionCommand("Sogei");
			ivjJToolBarButtonSogei.setMargin(new java.awt.Insets(0, 0, 0, 0));
			ivjJToolBarButtonSogei.setIcon(new ImageIcon(getClass().getResource("/immagini/logo_sogei.gif")));
			ivjJToolBarButtonSogei.setRolloverIcon(new ImageIcon(getClass().getResource("/immagini/logo_sogei.gif")));
			ivjJToolBarButtonSogei.setDisabledIcon(new ImageIcon(getClass().getResource("/immagini/logo_sogei.gif")));
			// Only 20 pixels wide, narrower than the other buttons.
			ivjJToolBarButtonSogei.setPreferredSize(new Dimension(20,31));
			ivjJToolBarButtonSogei.setBorder(null);
			ivjJToolBarButtonSogei.setEnabled(false);
			ivjJToolBarButtonSogei.setBorderPainted(false);
			ivjJToolBarButtonSogei.setFocusPainted(false);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJToolBarButtonSogei;
}
/**
 * Return the JToolBarButtonStampa property value.
 * @return javax.swing.JButton
 */
private JButton getJToolBarButtonStampa() {
	// Suffix "Stampa" pairs this button with getJMenuItemStampa.
	if (ivjJToolBarButtonStampa == null) {
		try {
			ivjJToolBarButtonStampa = new JButton();
			ivjJToolBarButtonStampa.setName("JToolBarButtonStampa");
			ivjJToolBarButtonStampa.setToolTipText("Stampa");
			ivjJToolBarButtonStampa.setActionCommand("Stampa");
			ivjJToolBarButtonStampa.setMargin(new java.awt.Insets(0, 0, 0, 0));
			ivjJToolBarButtonStampa.setIcon(new ImageIcon(getClass().getResource("/immagini/ico_stampa.gif")));
			ivjJToolBarButtonStampa.setRolloverIcon(new ImageIcon(getClass().getResource("/immagini/h_ico_stampa.gif")));
			ivjJToolBarButtonStampa.setDisabledIcon(new ImageIcon(getClass().getResource("/immagini/d_ico_stampa.gif")));
			ivjJToolBarButtonStampa.setPreferredSize(new Dimension(33,31));
			ivjJToolBarButtonStampa.setBorder(null);
			ivjJToolBarButtonStampa.setFocusPainted(false);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJToolBarButtonStampa;
}
/**
 * Return the JToolBarButtonTrasferimento property value.
 * @return javax.swing.JButton
 */
private JButton getJToolBarButtonTrasferimento() {
	if (ivjJToolBarButtonTrasferimento == null) {
		try {
			ivjJToolBarButtonTrasferimento = new JButton();
			ivjJToolBarButtonTrasferimento.setName("JToolBarButtonTrasferimento");
			ivjJToolBarButtonTrasferimento.setToolTipText("Trasferimento");
			ivjJToolBarButtonTrasferimento.setActionCommand("Trasferimento");
			ivjJToolBarButtonTrasferimento.setMargin(new java.awt.Insets(0, 0, 0, 0));
			ivjJToolBarButtonTrasferimento.setIcon(new ImageIcon(getClass().getResource("/immagini/trasf2.gif")));
			ivjJToolBarButtonTrasferimento.setPreferredSize(new Dimension(36,36));
			ivjJToolBarButtonTrasferimento.setBorder(null);
			ivjJToolBarButtonTrasferimento.setFocusPainted(false);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJToolBarButtonTrasferimento;
}
/**
 * Return the JToolBarButtonVisualizzazioneElenchi property value.
 * @return javax.swing.JButton
 */
private JButton getJToolBarButtonVisualizzazioneElenchi() {
	// Suffix "VisualizzazioneElenchi" pairs this button with getJMenuItemVisualizzazioneElenchi,
	// even though its command is "Elenchi".
	if (ivjJToolBarButtonVisualizzazioneElenchi == null) {
		try {
			ivjJToolBarButtonVisualizzazioneElenchi = new JButton();
			ivjJToolBarButtonVisualizzazioneElenchi.setName("JToolBarButtonVisualizzazioneElenchi");
			ivjJToolBarButtonVisualizzazioneElenchi.setToolTipText("Visualizzazione elenchi");
			ivjJToolBarButtonVisualizzazioneElenchi.setActionCommand("Elenchi");
			ivjJToolBarButtonVisualizzazioneElenchi.setMargin(new java.awt.Insets(0, 0, 0, 0));
			ivjJToolBarButtonVisualizzazioneElenchi.setIcon(new ImageIcon(getClass().getResource("/immagini/ico_visualizza.gif")));
			ivjJToolBarButtonVisualizzazioneElenchi.setRolloverIcon(new ImageIcon(getClass().getResource("/immagini/h_ico_visualizza.gif")));
			ivjJToolBarButtonVisualizzazioneElenchi.setDisabledIcon(new ImageIcon(getClass().getResource("/immagini/d_ico_visualizza.gif")));
			ivjJToolBarButtonVisualizzazioneElenchi.setPreferredSize(new Dimension(33,31));
			ivjJToolBarButtonVisualizzazioneElenchi.setBorder(null);
			ivjJToolBarButtonVisualizzazioneElenchi.setFocusPainted(false);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJToolBarButtonVisualizzazioneElenchi;
}
/**
 * Return the toolbar property value.
 * @return javax.swing.JToolBar
 */
private JToolBar gettoolBar() {
	// Fixed toolbar (not floatable) with a preferred size of 1024 by 48; the order of the add
	// calls below is the left-to-right order of the buttons.
	if (ivjtoolBar == null) {
		try {
			ivjtoolBar = new JToolBar();
			ivjtoolBar.setBackground(IConst.GRIGIO_TOOLBAR);
			ivjtoolBar.setName("toolBar");
			ivjtoolBar.setAutoscrolls(true);
			ivjtoolBar.setFloatable(false);
			ivjtoolBar.setBorder(null);
			ivjtoolBar.setPreferredSize(new Dimension(1024,48));
			ivjtoolBar.add(getJToolBarButtonNuova());
			// gettoolBar is called inside its own builder; the field is already set, so each call
			// returns the same toolbar. The second argument passes the button's name as the layout
			// constraint.
			gettoolBar().add(getJToolBarButtonApri(), getJToolBarButtonApri().getName());
			gettoolBar().add(getJToolBarButtonChiudi(), getJToolBarButtonChiudi().getName());
			gettoolBar().add(getJToolBarButtonSalva(), getJToolBarButtonSalva().getName());
			gettoolBar().add(getJToolBarButtonElimina(), getJToolBarButtonElimina().getName());
			gettoolBar().add(getJToolBarButtonStampa(), getJToolBarButtonStampa().getName());
			gettoolBar().add(getJToolBarButtonApplicaStudio(), getJToolBarButtonApplicaStudio().getName());
			gettoolBar().add(getJToolBarButtonPredisposizione(), getJToolBarButtonPredisposizione().getName());
			gettoolBar().add(getJToolBarButtonVisualizzazioneElenchi(), getJToolBarButtonVisualizzazioneElenchi().getName());
			gettoolBar().add(getJToolBarButtonCopiaIncolla(), getJToolBarButtonCopiaIncolla().getName());
 			gettoolBar().add(getJToolBarButtonInformazioniGenerali(), getJToolBarButtonInformazioniGenerali().getName());
 			// Fifteen separators place the last button well apart from the others; each is a
 			// JToolBar.Separator, not a JButton, so getAllMenuItems and settaToolBar skip them.
 			for(int i=0;i<15;i++)
 			{

 				ivjtoolBar.addSeparator();
 			}
 			
 			// Added last, so it is the rightmost component of the toolbar.
 			gettoolBar().add(getJToolBarButtonSogei(), getJToolBarButtonSogei().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	// Same toolbar on every call; getJFrameContentPane places it at the top of the window.
	return ivjtoolBar;
}
/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}
/**
 * Initialize the class.
 */
private void initialize() {
	// All steps share one try, so a failure skips every step after it, but the final setTitle
	// below still runs.
	try {
		setName("FramePrincipale");
		// Closing the window does nothing by itself; only a WindowListener such as the one main
		// adds can end the program.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		// Temporary title, replaced by TITOLO_FINESTRA at the end of this method.
		setTitle("GE.RI.CO. 2001 - Applicazione studi di settore");
		setSize(800, 600);
		// Building the menu bar first creates every menu item, and installing the content pane
		// then creates the toolbar and status label.
		setJMenuBar(getFramePrincipaleJMenuBar());
		setContentPane(getJFrameContentPane());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// Runs even if a step above failed, so the frame always ends with this title.
	setTitle(TITOLO_FINESTRA);
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	// Builds and shows the frame; any Throwable during that is reported instead of propagating.
	try {
		/* Create the frame */
		FrmMain aFrmMain = new FrmMain();
		// Needed because initialize sets DO_NOTHING_ON_CLOSE; without this listener the close box
		// would leave the window open.
		aFrmMain.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			}
		});
		// Shown only after the listener is registered, so a close request is always handled.
		aFrmMain.setVisible(true);
	} catch (java.lang.Throwable exception) {
		// The message goes to standard error while the stack trace goes to standard output.
		System.err.println("Eccezione verificatasi in main() di javax.swing.JFrame");
		exception.printStackTrace(System.out);
	}
}
/**
 * Chooses the look-and-feel by operating system: the Windows look-and-feel when os.name starts
 * with "Windows", otherwise Metal with a custom theme.
 */
private void setDefaultLAF() {
    try {
        String os = System.getProperty("os.name");
        if (os.startsWith("Windows")) {
            // Set by class name; if the class cannot be loaded or is unsupported, setLookAndFeel
            // throws, the catch below prints the error and the current look-and-feel stays in
            // place.
            String laf = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
            UIManager.setLookAndFeel(laf);
            // Re-skins this frame, which super() created under the previous look-and-feel; the
            // Metal branch does not refresh the frame.
            SwingUtilities.updateComponentTreeUI(this);         
        } else {
            // The theme must be installed before setLookAndFeel, because Metal builds its colours
            // and fonts from the current theme when it is installed.
            MetalLookAndFeel lf = new MetalLookAndFeel();
            MetalLookAndFeel.setCurrentTheme(new GericoMetal());
            UIManager.setLookAndFeel(lf);
        }
    
    } catch (Exception e) { 
        // Errors are printed and the constructor carries on with whatever look-and-feel is active.
        System.out.println("-- CATTURATA ECCEZIONE --");
        e.printStackTrace();
    }
}

/**
 * Restituisce l'immagine dell'icona, caricandola se non ancora presente.
 */
Image setIcon() {
	// Despite its name it changes nothing on the frame: it loads or reuses the cached image
	// exactly as getIcon does and returns it.
	if (iconImg==null)
		iconImg=Toolkit.getDefaultToolkit().getImage(IConst.ICONA_SOGEI);
	return iconImg;
}

/**
 * Settaggio della StatusBar
 * @param testo Stringa : stringa di testo da scrivere nella statusbar
 * @param coloreTesto Color : il colore da dare al testo
 */
public void settaStatusBar(String testo, java.awt.Color coloreTesto)
{
	//In primo luogo settiamo il colore di importanza del testo
	getJStatusBar().setForeground(coloreTesto);
	//Nel secondo passo settiamo il testo da visualizzare
	getJStatusBar().setText(testo);
}


/**
 * Replaces the current title, including the TITOLO_FINESTRA set by initialize.
 */
public void settaTitolo(String testo) {
	//settiamo il titolo del dialogo
	setTitle(testo);
}

/**
 * Abilita i pulsanti della toolbar in base all'abilitazione delle corrispondenti voci di menu
 */
public void settaToolBar() {
	//Riacquisiamo dal nostro oggetto la lista dei componenti
	Component[] btns = gettoolBar().getComponents();
	// For each toolbar JButton, substring(14) drops the 14-character prefix "JToolBarButton":
	// "JToolBarButtonSalva" (19 characters) becomes "Salva", so getJMenuItemSalva and
	// getJToolBarButtonSalva are looked up with getDeclaredMethod and invoked; invoking them works
	// because the call is made inside this class. The button then takes the item's isEnabled
	// value. One catch covers the whole loop, so a missing getter stops it at that button, leaving
	// later buttons as they were, and prints the trace.
	try
	{
		//Settiamo la classe con tutti i suoi elementi, almeno i principali
		Class thisclasse=Class.forName("viewWin.FrmMain");
		//Settiamo il metodo di riferimento
		Method getJMenu;
		//Nel secondo passo si procedera' ad un ciclo per settare ogni bottone in funzione dell'abilitazione del relativo menu
		for(int i=0;i<btns.length;i++)
		{
			//E' il componente in oggetto effettivamente un button?
			if(btns[i] instanceof JButton)
			{
				//Dal name del button (tolto il prefisso "JToolBarButton") si ricava il nome del MenuItem corrispondente
				String nomeJMenu = (btns[i]).getName().substring(14,btns[i].getName().length());
				//Controllo per verificare se si sia o meno in presenza del bottone Sogei
				if(!nomeJMenu.equalsIgnoreCase("Sogei"))
				{
					//Procediamo al reperimento del metodo corretto per la definizione del relativo jmenu
					getJMenu=thisclasse.getDeclaredMethod("getJMenuItem"+nomeJMenu);
					//Impostiamo dunque il relativo comando
					((JButton)(thisclasse.getDeclaredMethod("getJToolBarButton"+nomeJMenu).invoke(this))).setEnabled(((JMenuItem)getJMenu.invoke(this)).isEnabled());
				}
			}
		}
	}
	catch(Exception errore)
	{
		//stampiamo l'errore
		errore.printStackTrace();
	}
}
}
