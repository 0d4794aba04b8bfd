/*
 * Lists multiposizione annotations in a table panel and opens a chosen one. estraiDati loads every
 * row from MultiposizioneSet, then opens a selection dialog built from those rows. The position
 * picked in that dialog decides whether all rows are kept or only those of one fiscal code.
 * creaColonneTabella then turns each kept row into an eight-cell display row, and impostaTabella
 * sets the column widths and attaches the listeners. A double click, the Apri command or the panel
 * button leads to apriPosizione, which asks the owner to add a controller for the selected key.
 * The loaded rows, the kept rows, the dialog and the table data are held in fields and built only
 * once.
 */
package controller;

import jaldeTia.GericoTable;

import common.IConst;
import common.Messaggio;
import common.MetodiUtili;
import common.TableModelHideColumn;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import modelEntity.MultiposizioneSet;
import modelEntity.RigaAnnotazioneSet;

import modelSession.AbstractFiltraListe;
import modelSession.ChiaveAnnotazione;
import modelSession.FiltraElenchiAS;

import viewWin.FrmListeAsDialog;
import viewWin.FrmListePannello;

public class ElenchiMultiposizioneCtrl extends ListeCtrl {
  /**
   * Column indexes in the rows built by creaColonneTabella: column 0 holds a blank, column 1 the
   * fiscal code and column 2 the model year.
   */
  private int CODICE_FISCALE = 1, ANNO_MODELLO = 2;

  /**
   * Created on the first call to getDialogAS and reused afterwards, so the dialog is shown only
   * once per controller.
   */
  private FrmListeAsDialog dialogAS = null;

  /**
   * Annotation rows currently in the table, in table order; apriPosizione reads the euro and
   * omocodice flags of the selected row by its index here.
   */
  private Vector righe = null;

  /**
   * Created once by installListener and reused.
   */
  private ActionListener apriActionListener = null;

  public ElenchiMultiposizioneCtrl(MainCtrl owner) {
    super(owner);
  }

  /**
   * super.actionPerformed runs first for every command; Apri, Stampa and Chiudi are then handled
   * by this controller.
   */
  public void actionPerformed(ActionEvent e) {
    super.actionPerformed(e);
    String actionCommand = e.getActionCommand();
    if (actionCommand.equals("Apri"))
      apriPosizione();
    else if (actionCommand.equals("Stampa"))
      stampa();
    else if (actionCommand.equals("Chiudi"))
      chiudi();

    // Help and information commands go to super once more, and the menu is then set for the first
    // controller in the owner's list.
    if (actionCommand.equals("InformazioniGenerali") || actionCommand.equals("ModalitaOperative")
        || actionCommand.equals("Normativa") || actionCommand.equals("Requisiti")
        || actionCommand.equals("Versione") || actionCommand.equals("CompilazioneMN")) {
      super.actionPerformed(e);
      owner.settaMenu((Controller) owner.getVecController().elementAt(0));
    }
  }

  private void apriActionPerformed(ActionEvent e) {
    apriPosizione();
  }

  /**
   * Builds the key of the selected row and asks the owner to add a controller for it. Nothing
   * happens when the table model is not a TableModelHideColumn. Without a selection, an
   * information message is shown.
   */
  private void apriPosizione() {
    JTable tabellaEsterno = ((FrmListePannello) pannelloAttivo).getTabellaEsterno();
    int riga = tabellaEsterno.getSelectedRow();
    if (riga != -1) {
      if (tabellaEsterno.getModel() instanceof TableModelHideColumn) {
        Object[] r = ((TableModelHideColumn) tabellaEsterno.getModel()).getRow(riga);
        String codiceFiscale = (String) r[CODICE_FISCALE];
        // The year cell is text taken from the annotation key, so a value that is not numeric
        // throws NumberFormatException here.
        int anno = Integer.parseInt((String) r[ANNO_MODELLO]);

        Vector parametri = new Vector();
        parametri.addElement("ApriElenchi");
        ChiaveAnnotazione chiaveAnnotazione = new ChiaveAnnotazione(codiceFiscale, anno);
        // A flag value of "1" means true and any other value means false. The row is looked up in
        // righe by the same index as the table row.
        chiaveAnnotazione.setEuro(((RigaAnnotazioneSet) righe.elementAt(riga)).getEuro().equals("1"));
        chiaveAnnotazione.setOmocodice(((RigaAnnotazioneSet) righe.elementAt(riga)).getOmocodice().equals("1"));
        parametri.addElement(chiaveAnnotazione);
        // The owner gets a vector holding the command "ApriElenchi" followed by the annotation
        // key.
        owner.aggiungiController(parametri);
      }
    } else {
      Messaggio m = new Messaggio();
      Vector parametriMessaggio = new Vector();
      parametriMessaggio.addElement("I");
      parametriMessaggio.addElement("Nessuna riga selezionata");
      m.lanciaMessaggio(MainCtrl.getFinestra(), parametriMessaggio);
    }
  }

  /**
   * Replaces righeDocumento with every annotation returned by MultiposizioneSet and stamps the
   * current date and time into data.
   */
  protected void caricaElencoRiga() {
    MultiposizioneSet annotazioneSet = new MultiposizioneSet();
    righeDocumento = new Vector();
    righeDocumento = annotazioneSet.getAnnotazioni();
    data = MetodiUtili.dataOraComplete();
  }

  private void chiudi() {
    owner.rimuoviPannello();
  }

  /**
   * Turns each RigaAnnotazioneSet into a row of eight cells, in the same order as getNomiColonne.
   * The key is split on "*", so "ABC*2003" gives the fiscal code "ABC" and the year "2003". A key
   * with fewer than two tokens throws NoSuchElementException.
   */
  protected Vector creaColonneTabella(Vector righeAnnotazione) {
    Vector vettore = new Vector();
    for (int i = 0; i < righeAnnotazione.size(); i++) {
      Vector riga = new Vector();

      RigaAnnotazioneSet rigaAnnotazioneSet = (RigaAnnotazioneSet) righeAnnotazione.elementAt(i);
      StringTokenizer oToken = new StringTokenizer(rigaAnnotazioneSet.getChiaveAnnotazione(),
          "*");
      riga.addElement(" ");
      riga.addElement(oToken.nextElement());
      riga.addElement(oToken.nextElement());

      // Only "0" means thousands of lire; every other value is shown as euro.
      if (rigaAnnotazioneSet.getEuro().equals("0"))
        riga.addElement("Migliaia di Lire");
      else
        riga.addElement("Euro");

      // An annulled value of "0" marks a live row. Any other value fills the three amount columns
      // with "-" and the note with "eliminato".
      if (rigaAnnotazioneSet.getAnnullato().equals("0")) {
        riga.addElement(rigaAnnotazioneSet.getRicavoDichiarato());

        // When both calcolabilita and congruita are "0", the minimum and point revenue are shown
        // as "--".
        if (rigaAnnotazioneSet.getCalcolabilita().equals("0") &&
            rigaAnnotazioneSet.getCongruita().equals("0")) {
          riga.addElement("--");
          riga.addElement("--");
        } else {
          riga.addElement(rigaAnnotazioneSet.getRicavoMinimo());
          riga.addElement(rigaAnnotazioneSet.getRicavoPuntuale());
        }
        // The note joins the transfer state with the outcome. For example, trasferito "1",
        // calcolabilita "0", congruita "1" and coerenza "2" give "trasferito - non congruo -
        // indicatori non presenti".
        StringBuffer note = new StringBuffer();
        if (rigaAnnotazioneSet.getTrasferito().equals("0"))
          note.append("non trasferito");
        else
          note.append("trasferito");

        // Only calcolabilita "0" adds the congruity and coherence parts; any other value adds " -
        // non calcolato".
        if (rigaAnnotazioneSet.getCalcolabilita().equals("0")) {
          if (rigaAnnotazioneSet.getCongruita().equals("0"))
            note.append(" - congruo");
          else
            note.append(" - non congruo");

          if (rigaAnnotazioneSet.getCoerenza().equals("0"))
            note.append(" - coerente");
          else if (rigaAnnotazioneSet.getCoerenza().equals("1"))
            note.append(" - non coerente");
          else
            note.append(" - indicatori non presenti");
        } else
          note.append(" - non calcolato");

        riga.addElement(note.toString());
      } else {
        riga.addElement("-");
        riga.addElement("-");
        riga.addElement("-");
        riga.addElement("eliminato");
      }
      vettore.addElement(riga);
    }
    return vettore;
  }

  /**
   * Element 1 of posizioni selects filtering by fiscal code, with codAttivita used as that code;
   * element 0 keeps every row. When the name matches neither, this.righe keeps its previous value,
   * which is null before the first match.
   */
  protected Vector creaRigheTabella(Vector righe, Vector posizioni, String nomePosizione,
      String codAttivita) {
    if (nomePosizione.equals((String) posizioni.elementAt(1))) {
      this.righe = estraiPerCodiceFiscale(codAttivita);
    } else if (nomePosizione.equals((String) posizioni.elementAt(0))) {
      this.righe = righe;
    }
    return this.righe;
  }

  protected ActionListener createApriActionListener() {
    return new ApriActionListener();
  }

  /**
   * The order of steps matters: rows are loaded first, because the dialog is built from them, and
   * the panel is built only after the dialog has closed and the table data exists.
   */
  protected boolean estraiDati(Vector parametri) {
    // preleva l'elenco dei modelli
    caricaElencoRiga();
    if (righeDocumento == null || righeDocumento.size() == 0)
      return nessunaMultiposizione();

    // The first call builds and shows the dialog; the button pressed there is read next.
    getDialogAS();

    // tasto 1: l'utente ha annullato la scelta
    if (dialogAS.getTastoPremuto() == 1)
      return false;

    // getDatiTabella can return null when the filter keeps no rows; in that case no panel is built.
    if (getDatiTabella() == null)
      return nessunaMultiposizione();
    // getDatiTabella returns the cached vector here, so the rows are not built a second time.
    pannelloAttivo = new FrmListePannello(getDatiTabella(), getNomiColonne(), getTestoLabel());
    impostaTabella(((FrmListePannello) pannelloAttivo).getTabellaEsterno());
    return true;
  }

  /** Tells the user that there is no multiposizione to show; estraiDati then returns false. */
  private boolean nessunaMultiposizione() {
    Messaggio m = new Messaggio();
    Vector parametriMessaggio = new Vector();
    parametriMessaggio.addElement("I");
    parametriMessaggio.addElement("Non c'\u00e8 nessuna multiposizione da visualizzare!");
    m.lanciaMessaggio(MainCtrl.getFinestra(), parametriMessaggio);
    return false;
  }

  /**
   * The year is the text after the first "*" of the key, so "ABC*2003" gives "2003". A key without
   * "*" is compared whole, because indexOf returns -1 and substring(0) keeps the whole string.
   */
  protected Vector estraiPerAnno(String annoModello) {
    // seleziona le righe dell'elenco
    Vector vRighe = new Vector(righeDocumento.size());
    for (int iRiga = 0; iRiga < righeDocumento.size(); iRiga++) {
      String anno = ((RigaAnnotazioneSet) righeDocumento.elementAt(iRiga)).getChiaveAnnotazione()
          .substring(((RigaAnnotazioneSet) righeDocumento.elementAt(iRiga)).getChiaveAnnotazione()
              .indexOf("*") + 1);
      if (anno.equals(annoModello)) {
        vRighe.addElement(righeDocumento.elementAt(iRiga));
      }
    }
    return vRighe;
  }

  /**
   * The fiscal code is the text before the first "*". A key without "*" makes substring(0, -1)
   * throw StringIndexOutOfBoundsException.
   */
  protected Vector estraiPerCodiceFiscale(String cf) {
    // seleziona le righe dell'elenco
    Vector vRighe = new Vector(righeDocumento.size());
    for (int iRiga = 0; iRiga < righeDocumento.size(); iRiga++) {
      String codiceFiscale = ((RigaAnnotazioneSet) righeDocumento.elementAt(iRiga))
          .getChiaveAnnotazione().substring(0,
              ((RigaAnnotazioneSet) righeDocumento.elementAt(iRiga)).getChiaveAnnotazione().indexOf(
                  "*"));
      if (codiceFiscale.equals(cf)) {
        vRighe.addElement(righeDocumento.elementAt(iRiga));
      }
    }
    return vRighe;
  }

  /**
   * Builds the display rows once and caches them in datiTabella. An empty or null selection is not
   * cached, so every later call filters again and returns null.
   */
  protected Vector getDatiTabella() {
    if (datiTabella == null) {
      Vector vRighe = creaRigheTabella(righeDocumento, getDialogAS().getPosizioni(),
          getDialogAS().getPosizione(), getDialogAS().getCodiceAttivita());
      if (vRighe == null || vRighe.size() == 0)
        return null;
      datiTabella = creaColonneTabella(vRighe);
    }
    return datiTabella;
  }

  /**
   * Builds the dialog from the choice lists of a FiltraElenchiAS over righeDocumento, so
   * righeDocumento must already be loaded. The dialog is centred on the main window.
   */
  protected FrmListeAsDialog getDialogAS() {
    if (dialogAS == null) {
      Object[][] obj = getFiltroListe().getListeScelta();
      dialogAS = new FrmListeAsDialog(MainCtrl.getFinestra(), "Visualizzazione", this, obj);
      dialogAS.setLocationRelativeTo(MainCtrl.getFinestra());
      dialogAS.show();
    }
    return dialogAS;
  }

  /**
   * A new filter is created on each call, over the rows loaded at that moment.
   */
  protected AbstractFiltraListe getFiltroListe() {
    return new FiltraElenchiAS(righeDocumento);
  }

  /**
   * Eight headers; the first is blank to match the blank first cell of each row.
   */
  protected Vector getNomiColonne() {
    Vector vNomiColonne = new Vector();
    vNomiColonne.addElement("    ");
    vNomiColonne.addElement("Codice Fiscale");
    vNomiColonne.addElement("Anno Modello");
    vNomiColonne.addElement("Importi in");
    vNomiColonne.addElement("Ricavo/Compenso Dichiarato");
    vNomiColonne.addElement("Ricavo/Compenso Minimo");
    vNomiColonne.addElement("Ricavo/Compenso Puntuale");
    vNomiColonne.addElement("Note");
    return vNomiColonne;
  }

  /**
   * For position P, activity code A01 and 5 rows, this gives "Elenchi - P : A01 - 5 - " followed
   * by the current date and time. Without a code, the " : A01" part is left out.
   */
  protected String getTestoLabel() {
    String attivita = (getDialogAS().getCodiceAttivita() != null) ? new StringBuffer().append(
        " : ").append(getDialogAS().getCodiceAttivita()).toString() : "";

    return new StringBuffer("Elenchi - ").append(getDialogAS().getPosizione()).append(attivita)
        .append(" - ").append(getDatiTabella().size()).append(" - ")
        .append(MetodiUtili.dataOraComplete()).toString();
  }

  /**
   * Each column width is the larger of a fixed minimum and the header width measured in a 12-point
   * plain dialog font. A header wider than 140 pixels therefore widens column 1.
   */
  protected void impostaTabella(GericoTable table) {
    table.getModel();
    // setto il modo di selezione/posizionamento per le righe della tabella
    table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION); // riga
                                                                 // singola...
    table.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent event) {
        ElenchiMultiposizioneCtrl.this.mouseClicked(event);
      }

    });

    FontMetrics fm = table.getFontMetrics(new Font("dialog", Font.PLAIN, 12));
    // Set column widths
    table.getColumnModel().getColumn(0).setPreferredWidth(40);
    table.getColumnModel().getColumn(1).setPreferredWidth(
        Math.max(140, fm.stringWidth(table.getColumnName(1))));
    table.getColumnModel().getColumn(2).setPreferredWidth(
        Math.max(70, fm.stringWidth(table.getColumnName(2))));
    table.getColumnModel().getColumn(3).setPreferredWidth(
        Math.max(90, fm.stringWidth(table.getColumnName(3))));
    table.getColumnModel().getColumn(4).setPreferredWidth(
        Math.max(110, fm.stringWidth(table.getColumnName(4))));
    table.getColumnModel().getColumn(5).setPreferredWidth(
        Math.max(110, fm.stringWidth(table.getColumnName(5))));
    table.getColumnModel().getColumn(6).setPreferredWidth(
        Math.max(110, fm.stringWidth(table.getColumnName(6))));
    table.getColumnModel().getColumn(7).setPreferredWidth(
        Math.max(290, fm.stringWidth(table.getColumnName(7))));

    // This controller becomes the renderer for every column whose class equals that of column 0.
    table.setDefaultRenderer(table.getColumnClass(0), this);

    inizialize();

    installListener();
  }

  /**
   * Hides the "Tutti" control and gives the panel button the open/modify icon and its rollover
   * icon.
   */
  private void inizialize() {
    ((FrmListePannello) pannelloAttivo).getTutti().setVisible(false);
    ((FrmListePannello) pannelloAttivo).getPulsante().setIcon(
        new ImageIcon(IConst.ICONA_APRIMODIFICA));
    ((FrmListePannello) pannelloAttivo).getPulsante().setRolloverIcon(
        new ImageIcon(IConst.ICONA_APRIMODIFICA_ROLL));
  }

  /**
   * The listener is created once per controller and added to the button of the current panel.
   */
  private void installListener() {
    if (apriActionListener == null)
      apriActionListener = createApriActionListener();
    ((FrmListePannello) pannelloAttivo).getPulsante().addActionListener(apriActionListener);
  }

  /**
   * Runs the controller on its own without an owner and shows the panel that estraiDati built in a
   * frame that ends the program when it is closed.
   */
  public static void main(String[] args) {
    ElenchiMultiposizioneCtrl l = new ElenchiMultiposizioneCtrl(null);
    l.estraiDati(new Vector());
    JFrame frame = new JFrame();
    frame.setContentPane(l.pannelloAttivo);
    frame.setSize(l.pannelloAttivo.getSize());
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        System.exit(0);
      }
    });
    frame.show();
  }

  /**
   * Names of the menu items to enable while this controller is active.
   */
  protected String[] menuItemsDaAttivare() {
    return new String[] {
        "JMenuItemApri", "JMenuItemStampa", "JMenuItemChiudi", "JMenuItemInformazioniGenerali",
        "JMenuItemIstruzioneCompilazione"
    };
  }

  /**
   * A left double click is sent as an "Apri" command, so it takes the same path as the menu.
   */
  final void mouseClicked(MouseEvent event) {
    if (SwingUtilities.isLeftMouseButton(event)) {
      if (event.getClickCount() > 1)
        actionPerformed(new ActionEvent(this, 0, "Apri"));
    }
  }

  /**
   * Sends presses of the panel button straight to apriPosizione.
   */
  private class ApriActionListener implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      apriActionPerformed(e);
    }
  }
}
