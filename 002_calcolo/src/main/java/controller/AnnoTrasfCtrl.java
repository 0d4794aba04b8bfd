/*
 * Drives a Swing screen listing multiposition annotations that are waiting to be transferred.
 * estraiDati loads the annotations and stops with an information message when none has trasferito
 * "0"; otherwise it opens a filter dialog, and getDatiTabella turns the chosen rows that are
 * neither transferred nor annulled into table rows of a blank checkbox cell, fiscal code and year.
 * impostaTabella sets the column widths, registers this object as cell renderer and hooks mouse
 * clicks and the two panel buttons. trasferimento builds keys from the selected rows, asks for a
 * target file and passes keys and path to AnnotazioneTrasferimento. creaChiavi sets tabella and
 * numeroRigheSelezionate, which rimuoviTrasferiti reads later, so creaChiavi must run first.
 */
package controller;

import jaldeTia.GericoTable;

import common.IConst;
import common.Messaggio;
import common.MetodiUtili;
import common.TableModelHideColumn;
import common.TableModelSort;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

import modelEntity.MacchinaSet;
import modelEntity.MultiposizioneSet;
import modelEntity.RigaAnnotazioneSet;

import modelSession.AbstractFiltraListe;
import modelSession.AnnotazioneTrasferimento;
import modelSession.ChiaveAnnotazione;
import modelSession.FiltraElenchiAS;

import viewWin.FrmGericoFileChooser;
import viewWin.FrmListeAsDialog;
import viewWin.FrmListePannello;

public class AnnoTrasfCtrl extends ListeCtrl
	implements TableCellRenderer {
  /**
   * Filled by caricaElencoRiga; it is the source both for the pending check in estraiDati and for
   * the FiltraElenchiAS behind the dialog.
   */
  Vector righeAnnotazioni = null;
  private FrmListeAsDialog dialog = null;
  /**
   * Built once by getDatiTabella and never reset in this class, so every later call returns the
   * same rows.
   */
  private Vector datiTabella = null;
  protected Vector righe = null;
  protected Vector righeAnnotazione = null;
  private GericoTable tabella = null;
  /**
   * Selection count captured by creaChiavi; rimuoviTrasferiti uses it as its loop bound instead of
   * the length of the current selection.
   */
  private int numeroRigheSelezionate = 0;
  // colonne della tabella con nome simbolico
  protected static final int CODICE_FISCALE = 1;
  /**
   * CODICE_FISCALE and ANNO are positions in the rows built by creaColonneTabella, where position
   * 0 holds the blank checkbox cell.
   */
  protected static final int ANNO = 2;
  private ActionListener trasferimentoActionListener = null;
  private ActionListener tuttiActionListener = null;

  public AnnoTrasfCtrl(MainCtrl owner) {
    super(owner);
  }

  /**
   * Commands that match none of the branches get only the parent's handling.
   */
  public void actionPerformed(ActionEvent e) {
    // The parent handles the event first; the menu commands below then reset the menu to the
    // first registered controller.
    super.actionPerformed(e);
    String actionCommand = e.getActionCommand();
    if (actionCommand.equals("Trasferimento")) {
      trasferimento();
    }
    else if (actionCommand.equals("Stampa")) {
      stampa();
    }
    else if (actionCommand.equals("Chiudi")) {
      chiudi();
    }
    // gestisce il comportamento dei menu se li clicco dalla lista
    else if (actionCommand.equals("InformazioniGenerali")
			 || actionCommand.equals("ModalitaOperative")
			 || actionCommand.equals("Normativa")
			 || actionCommand.equals("Requisiti")
			 || actionCommand.equals("Versione")
			 || actionCommand.equals("CompilazioneMN") ) {
      // setta il menu a quello del controller di partenza
	owner.settaMenu( (Controller) owner.getVecController().elementAt(0));
    }

  }

  /**
   * Each call replaces righeAnnotazioni with a fresh MultiposizioneSet load, so estraiDati always
   * checks current data.
   */
  protected void caricaElencoRiga() {
    MultiposizioneSet multAnnotazione = new MultiposizioneSet();
    righeAnnotazioni = multAnnotazione.getAnnotazioni();
  }

  private void chiudi() {
    // toglie l'oggetto frame attualmente attivo dal pannello
    owner.rimuoviPannello();
  }

  protected String[] menuItemsDaAttivare() {
    String[] menuAttivi = {
	"JMenuItemChiudi",
	"JMenuItemStampa",
	"JMenuItemInformazioniGenerali",
	"JMenuItemIstruzioneCompilazione"};
    return menuAttivi;
  }

  /**
   * Returns null when no row is selected, which trasferimento reports as an error. It also returns
   * null when the model is not a TableModelHideColumn, because insiemeChiavi is then never
   * assigned.
   */
  protected ChiaveAnnotazione[] creaChiavi() {
    int i = 0;
    ChiaveAnnotazione chiaveDaEstrarre = null;
    TableModelHideColumn tmrd = null;
    Object[] riga = null;
    ChiaveAnnotazione[] insiemeChiavi = null;
    tabella = ( (FrmListePannello) pannelloAttivo).getTabellaEsterno();
    if (tabella.getModel() instanceof TableModelHideColumn) {
      numeroRigheSelezionate = tabella.getSelectedRowCount();
      String codiceFiscale = null;
      int anno = -1;
      if (numeroRigheSelezionate != 0) {
	tmrd = (TableModelHideColumn) tabella.getModel();
	insiemeChiavi = new ChiaveAnnotazione[numeroRigheSelezionate];
	for (i = 0; i <= numeroRigheSelezionate - 1; i++) {
	  // getSelectedRows is read again on each pass, and the row it gives is passed to the model's
	  // getRow.
	  riga = tmrd.getRow(tabella.getSelectedRows()[i]);
	  codiceFiscale = (String) riga[CODICE_FISCALE];
	  // A year cell "2004" yields a key for that fiscal code and 2004; text that is not a number
	  // throws NumberFormatException and stops key building.
	  anno = Integer.parseInt( (String) riga[ANNO]);
	  chiaveDaEstrarre = new ChiaveAnnotazione(codiceFiscale, anno);
	  insiemeChiavi[i] = chiaveDaEstrarre;
	}
      }
      else {
	return null;
      }

    }
    return insiemeChiavi;
  }

  protected Vector creaColonneTabella(Vector righe) {
    Vector vRighe = new Vector();
    RigaAnnotazioneSet rigaAnnotazioneSet = null;
    //rappresentaiomne della riga della tabelle della gui
    Vector riga = null;
    for (int i = 0; i < righe.size(); i++) {
      riga = new Vector();
      rigaAnnotazioneSet = (RigaAnnotazioneSet) righe.elementAt(i);

      // The annotation key is split on "*": the first token becomes the fiscal code cell and the
      // second the year cell, so "X*2004" gives "X" and "2004". A key with fewer than two tokens
      // makes nextToken throw NoSuchElementException, and any extra tokens are ignored.
      StringTokenizer st = new StringTokenizer(rigaAnnotazioneSet.getChiaveAnnotazione(), "*");
      // colonna della checkbox, codice fiscale e anno
      riga.addElement("   ");
      riga.addElement(st.nextToken());
      riga.addElement(st.nextToken());

      vRighe.addElement(riga);
    }
    return vRighe;
  }

  /**
   * Wraps a single annotation in a Vector, so getDatiTabella handles both dialog outcomes the same
   * way.
   */
  public Vector creaRigheTabella(RigaAnnotazioneSet rigaAnnotazione) {
    Vector righe = new Vector();
    righe.addElement(rigaAnnotazione);
    return righe;
  }

  protected ActionListener createTrasferimentoActionListener() {
    return new TrasferimentoActionListener();
  }

  protected ActionListener createTuttiActionListener() {
    return new TuttiActionListener();
  }

  /**
   * Returns true only when pending rows exist, the dialog was confirmed and a new list panel was
   * built and configured.
   */
  protected boolean estraiDati(Vector righe) {
    boolean estratto = false;
    // carica il tutto per le righe
    caricaElencoRiga();
    if (righeAnnotazioni != null && righeAnnotazioni.size() != 0) {
      int i;
      boolean da_trasferire = false;
      for (i = 0; i < righeAnnotazioni.size(); i++) {
	// Only trasferito is checked here; annulled rows are filtered out later in getDatiTabella, so
	// the list can still come out empty.
	if ( ((RigaAnnotazioneSet)righeAnnotazioni.elementAt(i)).getTrasferito().equals("0") ) {
	  da_trasferire = true;
	  break;
	}
      }
      if(!da_trasferire){
	  Messaggio messaggio = new Messaggio();
	  Vector msg = new Vector();
	  msg.addElement("I");
	  msg.addElement("Non ci sono multiposizioni da trasferire.");
	  messaggio.lanciaMessaggio(MainCtrl.getFinestra(), msg);
	  return estratto;
      }
      // getDialogAS shows the dialog only on its first call; later calls return the same dialog
      // object with its stored button.
      getDialogAS();
      if ( (dialog.getTastoPremuto() == 1)) {
	//annullato
      }
      else { // ok
	// The panel takes getDatiTabella's result as is, including null when the dialog produced no
	// rows.
	pannelloAttivo = new FrmListePannello(getDatiTabella(), getNomiColonne(), "Elenco multiposizioni trasferibili");
	impostaTabella( ( (FrmListePannello) pannelloAttivo).getTabellaEsterno());
	estratto = true;
      }
    }
    else {
      Messaggio messaggio = new Messaggio();
      Vector msg = new Vector();
      msg.addElement("I");
      msg.addElement("Non ci sono multiposizioni da visualizzare.");
      messaggio.lanciaMessaggio(MainCtrl.getFinestra(), msg);
    }
    return estratto;
  }

  // Proietta i dati letti dal db in un Vector che verra' caricato sulla tabella
  protected Vector getDatiTabella() {
    if (datiTabella == null) {
      righe = new Vector();
      if ( (getDialogAS().getAnnotazione() != null)) {
	RigaAnnotazioneSet rigaAnnotazione = getDialogAS().getAnnotazione();
	righe = creaRigheTabella(rigaAnnotazione);
      }
      else {
	righe = getDialogAS().getAnnotazioni();
      }
      // Returning null here skips the cache, so the next call runs the filtering again.
      if (righe.size() == 0) {
	return null;
      }
      // The copy is filtered back into the same righe Vector, which the field keeps as the
      // filtered list.
      Vector righeDaEliminare = (Vector) righe.clone();
      righe.removeAllElements();
      RigaAnnotazioneSet riga = null;
      for (int i = 0; i < righeDaEliminare.size(); i++) {
	riga = (RigaAnnotazioneSet) righeDaEliminare.elementAt(i);
	// solo se non è trasferito lo metto nella lista di quelli da trasferire
	// solo se non è annullato lo metto nella lista di quelli da trasferire
	if (riga.getTrasferito().equals("0")
	    && riga.getAnnullato().equals("0")) {
	  righe.addElement(riga);
	}
      }
      datiTabella = creaColonneTabella(righe);
    }
    return datiTabella;
  }

  // Gestisce la modale per la scelta del soggetto.
  protected FrmListeAsDialog getDialogAS() {
    if (dialog == null) {
	// Created lazily and shown right away; the getAnnotazione and getAnnotazioni reads in
	// getDatiTabella happen after show returns with the user's choice.
	Object[][] listeScelta = getFiltroListe().getListeScelta();
	dialog = new FrmListeAsDialog(MainCtrl.getFinestra(),
				      "Scegli multiposizioni da trasferire",
				      this, listeScelta, true);
	dialog.setLocationRelativeTo(MainCtrl.getFinestra());
	dialog.show();
    }
    return dialog;
  }

  /**
   * Builds a new filter from the current righeAnnotazioni on each call, so caricaElencoRiga must
   * have run before it.
   */
  protected AbstractFiltraListe getFiltroListe() {
    return new FiltraElenchiAS(righeAnnotazioni);
  }

  public JFrame getFinestra() {
    return MainCtrl.getFinestra();
  }

  /**
   * The order must match the cells built by creaColonneTabella: checkbox, fiscal code, year.
   */
  protected Vector getNomiColonne() {
    Vector nomiColonne = new Vector();
    nomiColonne.addElement("    "); //checkbox
    nomiColonne.addElement("Codice Fiscale");
    nomiColonne.addElement("Anno");
    return nomiColonne;
  }

  /**
   * In column 0 the checkbox tick follows the row's selection and ignores value; other columns
   * cast value to String, so a cell of another type throws ClassCastException. Selected rows get
   * the medium light blue background, the others light blue.
   */
  public Component getTableCellRendererComponent(JTable table,
      Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    if (column == 0) {
      JPanel panel = new JPanel(new BorderLayout());
      JCheckBox casella = new JCheckBox();
      casella.setSelected(isSelected);
      casella.setHorizontalAlignment(JCheckBox.CENTER);
      if (isSelected) {
	casella.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
      }
      else {
	casella.setBackground(IConst.AZZURRO_CHIARO);
      }
      casella.setOpaque(true);
      return casella;
    }
    else {
      JLabel sfondo = new JLabel();
      sfondo.setOpaque(true);
      sfondo.setText( (String) value);
      if (isSelected) {
	sfondo.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
      }
      else {
	sfondo.setBackground(IConst.AZZURRO_CHIARO);
      }
      return sfondo;
    }
  }

  /**
   * The three widths assume the three columns from getNomiColonne.
   */
  protected void impostaTabella(GericoTable tabella) {
      tabella.getModel();
      TableColumnModel columnModel = tabella.getColumnModel();

      columnModel.getColumn(0).setPreferredWidth(40);
      columnModel.getColumn(1).setPreferredWidth(560);
      columnModel.getColumn(2).setPreferredWidth(400);

      tabella.addMouseListener(new MouseAdapter() {
	public void mouseClicked(MouseEvent e) {
	  AnnoTrasfCtrl.this.mouseClicked(e);
	}
      });
      // impostazione tabella
      tabella.setRowSelectionAllowed(true);
      tabella.setDefaultRenderer(tabella.getColumnClass(0), this);
      tabella.allowCustomSelection(true);
      // crea i listener
      installListener();

  }

  /**
   * Listeners are created once and reused, but they are added to the buttons of each new panel, so
   * calling this twice for the same panel registers them twice.
   */
  private void installListener() {
    if (trasferimentoActionListener == null) {
      trasferimentoActionListener = createTrasferimentoActionListener();
    }
    if (tuttiActionListener == null) {
      tuttiActionListener = createTuttiActionListener();
    }
    ( (FrmListePannello) pannelloAttivo).getPulsante().addActionListener(trasferimentoActionListener);
    ( (FrmListePannello) pannelloAttivo).getTutti().addActionListener(tuttiActionListener);
  }

  /**
   * A left click toggles the clicked row instead of replacing the selection, so rows build up a
   * selection like checkboxes.
   */
  final void mouseClicked(MouseEvent e) {
    if (SwingUtilities.isLeftMouseButton(e)) {
      GericoTable tab = (GericoTable) e.getSource();
      int row = tab.rowAtPoint(e.getPoint());
      if (tab.isCellSelected(row, 0)) {
	tab.setRowSelected(row, false);
      }
      else {
	tab.setRowSelected(row, true);
      }
    }
  }

  /**
   * Rows are removed from the last selected position back to the first, so with an ascending
   * selection each removal leaves the positions still to be removed unchanged. The loop bound is
   * the count saved by creaChiavi, and the cursor is set back to default at the end.
   */
  public void rimuoviTrasferiti() {
    int[] righeSelezionate = tabella.getSelectedRows();
    int i = 0;
    TableModelSort tmrd = (TableModelHideColumn) tabella.getModel();
    for (i = numeroRigheSelezionate; i > 0; i--) {
      tmrd.removeRow(righeSelezionate[i - 1]);
    }
    tabella.deselectAllRow();
    // RIPRISTINA IL CURSORE RIPORTANDOLO IN MODO DEFAULT
    MetodiUtili.cambiaCursore(0, MainCtrl.getFinestra());
  }

  protected void stampa(){
    //da implementare
  }

  /**
   * Nothing happens unless keys exist and the save dialog is approved with a non-blank name. An
   * existing file is deleted only after the question is answered with 0, and the transfer starts
   * only after macchina.operazioneAnnotazione succeeds.
   */
  public void trasferimento() {
    boolean chiamata = false;
    boolean ok = true;
    MacchinaSet macchina = new MacchinaSet();
    ChiaveAnnotazione[] chiaviDaEstrarre = creaChiavi();
    if (chiaviDaEstrarre != null) {
      // esegue la fileChooser
      String pathFinestra = IConst.PATH_INIZIALE +
	  IConst.GERICO_ARCHIVI_PER_UNICO;
      JFileChooser apriFile =
	  new FrmGericoFileChooser(MainCtrl.getFinestra(),
				   0,
				   pathFinestra);

      int valore = apriFile.showSaveDialog(pannelloAttivo);
      // controlla che il valore sia corretto prima di apriere finestra
      if (valore == JFileChooser.APPROVE_OPTION) {
        Messaggio messaggio = new Messaggio();
	// controlla che il file sia stato selezionato
	if ( (apriFile.getName(apriFile.getSelectedFile()) == null) ||
	    (apriFile.getName(apriFile.getSelectedFile()).trim().length() == 0)) {
	  Vector msg = new Vector();
	  msg.addElement("E");
	  msg.addElement("Non \u00e8 stato selezionato nessun file");
	  messaggio.lanciaMessaggio(MainCtrl.getFinestra(), msg);
	}
	else {
	  // controllo che il file esista gia'
	  if (apriFile.getSelectedFile().exists()) {
	    Vector msg2 = new Vector();
	    msg2.addElement("Q");
	    msg2.addElement("Il file selezionato e' gia' presente. Si vuole sovrascriverlo?");
	    // A result of 0 from the question message counts as consent to overwrite; any other answer
	    // leaves ok false and the transfer is skipped.
	    ok = (messaggio.lanciaMessaggio(MainCtrl.getFinestra(), msg2) == 0);
	    if (ok) {
	      apriFile.getSelectedFile().delete();
	    }
	  }
	  if (ok) {
	    // CAMBIA IL CURSORE RIPORTANDOLO IN ATTESA
	    MetodiUtili.cambiaCursore(3, MainCtrl.getFinestra());
	    chiamata = macchina.operazioneAnnotazione(7, null);
	    // On failure the error messages come from macchina and the wait cursor set just before is
	    // restored here.
	    if (!chiamata) {
	      // lancia messaggio errore
	      messaggio.lanciaMessaggio(MainCtrl.getFinestra(),
					macchina.getMessaggiErrore());
	      MetodiUtili.cambiaCursore(0, MainCtrl.getFinestra());
	    }
	    else {
	      macchina.registraUtenteAnnotazione(7,null);
	      // The target path is the chosen file's string form, trimmed, handed over together with
	      // the keys.
	      AnnotazioneTrasferimento at = new AnnotazioneTrasferimento(this,
		  chiaviDaEstrarre, apriFile.getSelectedFile().toString().trim());
	      at.trasferimentoStudi();
	    }
	  }
	}
      }
    }
    else { // non è stata selezionata nessuna multiposizione
       Messaggio messaggio = new Messaggio();
      Vector msg = new Vector();
      msg.addElement("E");
      msg.addElement("Non \u00e8 stato selezionata nessuna multiposizione");
      messaggio.lanciaMessaggio(MainCtrl.getFinestra(), msg);
    }
  }

  // funzione che viene richiamata alla pressione del pulsante di trasferimento
  private void trasferimentoActionPerformed(ActionEvent e) {
    trasferimento();
  }

  /**
   * Driven by the "tutti" checkbox: ticking it selects every row, unticking it clears the
   * selection, and an empty table is left as it is.
   */
  private void tuttiActionPerformed(ActionEvent e) {
    GericoTable tabella = ( (FrmListePannello) pannelloAttivo).getTabellaEsterno();
    int i, righe = tabella.getRowCount();
    if (tabella.getRowCount() > 0) {
      if ( ( (javax.swing.JCheckBox) e.getSource()).isSelected()) {
	for (i = 0; i < righe; i++) {
	  tabella.setRowSelected(i, true);
	}
      }
      else {
	tabella.deselectAllRow();
      }
    }
  }

  /**
   * The inner listener classes only forward to the private handlers, which keep the button logic
   * in the outer class.
   */
  private class TrasferimentoActionListener
      implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      trasferimentoActionPerformed(e);
    }
  }

  private class TuttiActionListener
      implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      tuttiActionPerformed(e);
    }
  }

}
