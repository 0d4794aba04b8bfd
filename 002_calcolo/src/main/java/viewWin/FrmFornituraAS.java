/*
 * Shows, in three tabs, a table of positions read from external archives with summary counters,
 * plus two tabs whose content callers add through addJPInformazioni and addJPEsito. The
 * no-argument and (Vector, int[]) constructors call initialize, which builds the tabs through lazy
 * getters, sets the column names, loads the rows, hides one column, sets widths and fills the
 * counters. As an Observer, update takes a Parametri whose data is either a String, shown as a
 * message, or a row Vector, appended to the table with the refreshed counters it carries at index
 * 6. verificaApriStudio checks the machine file, the selected row's status and the annotation's
 * cancelled flag, and stores the key that getChiaveRigaSelezionata returns. stampa adds one page,
 * with a title and the table, to a report book.
 */
package viewWin;

import common.IConst;
import common.Messaggio;
import common.Parametri;
import common.TableModelHideColumn;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.SystemColor;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import modelEntity.MacchinaSet;
import modelEntity.MultiposizioneSet;
import modelEntity.RigaAnnotazioneSet;

import modelSession.ChiaveAnnotazione;

import viewReport.RptComponenteStampabile;
import viewReport.RptLibro;
import viewReport.RptPagina;
import viewReport.RptTesto;

/**
 * Pannello che permette all'operatore di accedere ai dati presenti
 * negli archivi esterni. Si compone di una tabbedpanel la quale
 * possiede tre tabs:
 * - un primo tab con l'evidenza della tabella estratta dagli archivi esterni
 *   e con la visualizzazione dei dati riepilogativi,
 * - un secondo tab che permette di visualizzare le informazioni relative
 *   ad una posizione,
 * - un ultimo tab nel quale viene visualizzato il file "EsitoAS.txt".
 */
public class FrmFornituraAS extends JPanel implements Observer, RptComponenteStampabile
{
        /**
         * Wrapper around the positions table, created by getScrollPaneTable; the JTable inside it
         * is reached through getTabellaEsterno.
         */
        private FrmListePannello ivjScrollPaneTable = null;
        /**
         * Captions for the counter fields; each is created on the first call of its getter and
         * reused after that.
         */
        private JLabel ivjJLPosCon = null;
        private JLabel ivjJLPosEla = null;
        private JLabel ivjJLPosMem = null;
        private JLabel ivjJLPosNonCon = null;
        private JLabel ivjJLPosNonEla = null;
        private JLabel ivjJLPosNonMem = null;
        private JLabel ivjJLPosPre = null;
        private JLabel ivjJLTitolo = null;
        private JLabel ivjJLInfo = null;
        /**
         * Read-only counter fields, filled from datiRiepilogo at start-up and from the counter
         * array of each row that update receives.
         */
        private JTextField ivjJTPosCon = null;
        private JTextField ivjJTPosEla = null;
        private JTextField ivjJTPosMem = null;
        private JTextField ivjJTPosNonCon = null;
        private JTextField ivjJTPosNonEla = null;
        private JTextField ivjJTPosNonMem = null;
        private JTextField ivjJTPosPre = null;
        /**
         * Two lines of red text that getJPRisultati stacks in one grid column.
         */
        private JLabel ivjJLRisultati1 = null;
        private JLabel ivjJLRisultati2 = null;
        private JPanel ivjJPRisultati = null;


        /**
         * Positions of each counter in datiRiepilogo and in the int[] carried by update; both fill
         * the fields with literal indexes 0 to 6 in this same order.
         */
        private static final int TOTALE_STUDI = 0;
        private static final int STUDI_ELABORATI = 1;
        private static final int STUDI_NON_ELABORATI = 2;
        private static final int STUDI_CONGRUI = 3;
        private static final int STUDI_NON_CONGRUI = 4;
        private static final int STUDI_MEMORIZZATI = 5;
        private static final int STUDI_NON_MEMORIZZATI = 6;

        /**
         * Column headers built by riempiTabella and passed with datiTabella to the table in
         * initialize; their order sets the model column indexes used elsewhere.
         */
        private Vector nomiColonne;
	/**
	 * Row vectors given to the two-argument constructor; with the no-argument constructor this
	 * stays null.
	 */
	private Vector datiTabella;
	/**
	 * Counter values read by caricaInfoRiassuntive; null with the no-argument constructor, which
	 * leaves the fields empty.
	 */
	private int[] datiRiepilogo;

 //Variabili per il multiposizione
       private final int BATCH = 3;
       /**
        * Column indexes read by verificaApriStudio: CODICE_FISCALE and ANNO index the row array
        * from getRow, while ESITO is passed to JTable.getValueAt.
        */
       public static final int INDICE_CODICE_FISCALE = 0;
       public static final int INDICE_ANNO = 1;
       public static final int INDICE_CODICE_ATTIVITA = 2;
       public static final int INDICE_PROGRESSIVO = 3;
       public static final int INDICE_STATO = 6;
       public static final int INDICE_ESITO = 4;
       public static final int INDICE_NOTE = 6;

       /**
        * Exact, case-sensitive text the status cell must hold for verificaApriStudio to allow
        * opening a position.
        */
       public static final String VALORE_MEMORIZZAZIONE_RIUSCITA = "memorizzato";
       
       /**
        * Key of the last row that passed the status check in verificaApriStudio; it is null until
        * then and is not cleared by later failing checks.
        */
       private ChiaveAnnotazione chiave;

       //VARIABILI PER LA TABBEDPANEL

       private JTabbedPane ivjTabbed = null;
       /**
        * Content panels of the three tabs, in tab order; they use a null layout, so every child
        * added needs an explicit size and location.
        */
       private JPanel ivjJPDatiRiepilogiativi = null;
       private JPanel ivjJPInformazioni = null;
       private JPanel ivjJPEsito = null;

       /**
        * Counter area, at the bottom of the first tab.
        */
       private JPanel ivjJPanel1 = null;
       /**
        * Table area, in the centre of the first tab.
        */
       private JPanel ivjJPTabella = null;

	//costanti

       protected static final Dimension DATI_RIEPILOGATIVI_SIZE = new Dimension(788, 450);
       /**
        * All three tab contents use the same 788x450 box, placed at (0,30) on screens narrower
        * than 1024 pixels and at (60,60) otherwise.
        */
       protected static final Dimension INFORMAZIONI_SIZE = new Dimension(788, 450);
       protected static final Dimension ESITO_SIZE = new Dimension(788, 450);

/**
 * Builds the whole panel without rows or counters, so the counter fields stay empty.
 */
public FrmFornituraAS() {
        super();
        initialize();
}

/**
 * Only sets the layout: initialize is not called, so no tabs, table or counters exist after this
 * constructor.
 */
public FrmFornituraAS(LayoutManager layout) {
        super(layout);
}

/**
 * Like the constructor above, this builds no content.
 */
public FrmFornituraAS(LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
}
/**
 * Costruisce il pannello con i dati della tabella e i dati riepilogativi.
 *
 * @param datiTabella righe della tabella delle posizioni
 * @param datiRiepilogo contatori riepilogativi
 */

public FrmFornituraAS (Vector datiTabella, int[] datiRiepilogo)
{
  super();
  this.datiTabella=  datiTabella;
  this.datiRiepilogo = datiRiepilogo;
  // initialize has to run after both fields are set, because it passes datiTabella to the table
  // and reads datiRiepilogo.
  initialize();
}

/**
 * Sets only double buffering; no content is built.
 */
public FrmFornituraAS(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
}
/** 
* Aggiunge il pannello passato come argomento alla visualizzazione delle infor-
* mazioni sull'esito della memorizzazione delle posizioni.
*
* @param pannello pannello da aggiungere
*/

public void addJPEsito (Component pannello)
{
  // The wrapper gets an explicit size and location because the tab panel has a null layout;
  // without them the added component would have zero size and stay hidden.
  BorderLayout layout = new BorderLayout();
  layout.setVgap(20);
  JPanel pan = new JPanel(layout);
  pan.setOpaque(false);
  pan.setSize(ESITO_SIZE);
  // Narrow screens move the box to the left edge so its 788-pixel width still fits.
  if (IConst.SCREEN_WIDTH < 1024)
    pan.setLocation(0, 30);
  else
    pan.setLocation(60, 60);
    pan.add(pannello, BorderLayout.CENTER);
    // Reads the field directly, so getJPEsito or getTabbed must have run first; the constructors
    // that call initialize make sure of this.
    ivjJPEsito.add (pan);


}

    /** 
    * Aggiunge il pannello passato come argomento alla visualizzazione
    * delle informazioni.
    *
    * @param pannello pannello da aggiungere
    */

   public void addJPInformazioni (Component pannello)
   {
     BorderLayout layout = new BorderLayout();
     layout.setVgap(20);
     JPanel pan = new JPanel(layout);
     pan.setOpaque(false);
     pan.setSize(INFORMAZIONI_SIZE);
     if (IConst.SCREEN_WIDTH < 1024)
       pan.setLocation(0, 30);
     else
       pan.setLocation(60, 60);

    pan.add(pannello, BorderLayout.CENTER);

    // Goes through the getter, so the panel is created if needed; each call adds one more wrapper
    // at the same position without removing earlier ones.
    getJPInformazioni().add (pan);
   }

  /**
   * Carica  all'interno delle text field presenti nel pannello dei
   * dati riepilogativi i dati riassuntivi
   */

  private void caricaInfoRiassuntive()
  {
   // The array must hold at least seven entries in the order TOTALE_STUDI..STUDI_NON_MEMORIZZATI;
   // a shorter, non-empty array throws ArrayIndexOutOfBoundsException. An empty array leaves the
   // fields blank, as does a null array (no-argument constructor).
   if (datiRiepilogo != null && datiRiepilogo.length > 0)
   {

    // For example {120, 100, 20, 80, 20, 95, 5} shows 120 present, 100 processed, 20 not
    // processed, 80 congruous, 20 not congruous, 95 stored and 5 not stored.
    getJTPosPre().setText(Integer.toString(datiRiepilogo[0]));
    getJTPosEla().setText(Integer.toString(datiRiepilogo[1]));
    getJTPosNonEla().setText(Integer.toString(datiRiepilogo[2]));
    getJTPosCon().setText(Integer.toString(datiRiepilogo[3]));
    getJTPosNonCon().setText(Integer.toString(datiRiepilogo[4]));
    getJTPosMem().setText(Integer.toString(datiRiepilogo[5]));
    getJTPosNonMem().setText(Integer.toString(datiRiepilogo[6]));

   }
  }
/**
 * Restituisce la chiave della posizione selezionata sulla table
 *
 * @return dati della chiave della posizione prescelta
 */

  public ChiaveAnnotazione getChiaveRigaSelezionata ()
  {
   // Holds the key stored by the last verificaApriStudio call that reached a stored row, not
   // necessarily the row selected now.
   return chiave;

  }

/**
 * Each lazy getter creates its component on the first call and returns the same instance after
 * that; a Throwable during creation goes to handleException, whose body is empty, and the field is
 * returned as it stands.
 */
private JLabel getJLInfo() {
if (ivjJLInfo == null) {
try {
ivjJLInfo = new JLabel();
ivjJLInfo.setName("JLInfo");
ivjJLInfo.setPreferredSize(new Dimension(100, 20));
ivjJLInfo.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
ivjJLInfo.setOpaque(true);
ivjJLInfo.setText("  Per accedere alla visualizzazione delle informazioni sulla posizione occorre selezionarne una");
// Style 3 is Font.BOLD plus Font.ITALIC.
ivjJLInfo.setFont(new Font("Dialog", 3, 12));
} catch (java.lang.Throwable ivjExc) {
handleException(ivjExc);
}
}
return ivjJLInfo;
}

private JLabel getJLPosCon() {
if (ivjJLPosCon == null) {
try {
ivjJLPosCon = new JLabel();
ivjJLPosCon.setName("JLPosCon");
// FlowLayout adds a 5-pixel gap before, between and after its components, so 5 + 180 + 5 + 43 + 5
// = 238 pixels fits the 240-pixel cells built in getJPanel1.
ivjJLPosCon.setPreferredSize(new Dimension(180, 20));
ivjJLPosCon.setText("Posizioni congrue");
} catch (java.lang.Throwable ivjExc) {
handleException(ivjExc);
}
}
return ivjJLPosCon;
}

private JLabel getJLPosEla() {
if (ivjJLPosEla == null) {
try {
ivjJLPosEla = new JLabel();
ivjJLPosEla.setName("JLPosEla");
ivjJLPosEla.setPreferredSize(new Dimension(180, 20));
ivjJLPosEla.setText("Posizioni elaborate");
} catch (java.lang.Throwable ivjExc) {
handleException(ivjExc);
}
}
return ivjJLPosEla;
}

private JLabel getJLPosMem() {
if (ivjJLPosMem == null) {
try {
ivjJLPosMem = new JLabel();
ivjJLPosMem.setName("JLPosMem");
ivjJLPosMem.setPreferredSize(new Dimension(180, 20));
ivjJLPosMem.setText("Posizioni memorizzate");
} catch (java.lang.Throwable ivjExc) {
handleException(ivjExc);
}
}
return ivjJLPosMem;
}

private JLabel getJLPosNonCon() {
if (ivjJLPosNonCon == null) {
try {
ivjJLPosNonCon = new JLabel();
ivjJLPosNonCon.setName("JLPosNonCon");
ivjJLPosNonCon.setPreferredSize(new Dimension(180, 20));
ivjJLPosNonCon.setText("Posizioni non congrue");
} catch (java.lang.Throwable ivjExc) {
handleException(ivjExc);
}
}
return ivjJLPosNonCon;
}

private JLabel getJLPosNonEla() {
if (ivjJLPosNonEla == null) {
try {
ivjJLPosNonEla = new JLabel();
ivjJLPosNonEla.setName("JLPosNonEla");
ivjJLPosNonEla.setPreferredSize(new Dimension(180, 20));
ivjJLPosNonEla.setText("Posizioni non elaborate");
} catch (java.lang.Throwable ivjExc) {
handleException(ivjExc);
}
}
return ivjJLPosNonEla;
}

private JLabel getJLPosNonMem() {
if (ivjJLPosNonMem == null) {
try {
ivjJLPosNonMem = new JLabel();
ivjJLPosNonMem.setName("JLPosNonMem");
ivjJLPosNonMem.setPreferredSize(new Dimension(180, 20));
ivjJLPosNonMem.setText("Posizioni non memorizzate");
} catch (java.lang.Throwable ivjExc) {
handleException(ivjExc);
}
}
return ivjJLPosNonMem;
}

private JLabel getJLPosPre() {
if (ivjJLPosPre == null) {
try {
ivjJLPosPre = new JLabel();
ivjJLPosPre.setName("JLPosPre");
ivjJLPosPre.setPreferredSize(new Dimension(100, 20));
// The leading spaces indent the caption inside the west column of the counter area.
ivjJLPosPre.setText("   Posizioni presenti sull'archivio di input");
} catch (java.lang.Throwable ivjExc) {
handleException(ivjExc);
}
}
return ivjJLPosPre;
}

private JLabel getJLRisultati1() {
if (ivjJLRisultati1 == null) {
try {
ivjJLRisultati1 = new JLabel();
ivjJLRisultati1.setName("JLRisultati1");
ivjJLRisultati1.setText("Per informazioni relative all'esito di tutte le");
ivjJLRisultati1.setVerticalAlignment(JLabel.TOP);
// Red text set apart from the rest of the panel.
ivjJLRisultati1.setForeground(new Color(230, 0, 0));
ivjJLRisultati1.setVerticalTextPosition(JLabel.TOP);
} catch (java.lang.Throwable ivjExc) {
handleException(ivjExc);
}
}
return ivjJLRisultati1;
}

private JLabel getJLRisultati2() {
if (ivjJLRisultati2 == null) {
try {
ivjJLRisultati2 = new JLabel();
ivjJLRisultati2.setName("JLRisultati2");
ivjJLRisultati2.setText("Posizioni elaborate consultare il file esito.txt");
ivjJLRisultati2.setVerticalAlignment(JLabel.CENTER);
ivjJLRisultati2.setForeground(new Color(230, 0, 0));
} catch (java.lang.Throwable ivjExc) {
handleException(ivjExc);
}
}
return ivjJLRisultati2;
}

private JLabel getJLTitolo() {
if (ivjJLTitolo == null) {
try {
ivjJLTitolo = new JLabel();
ivjJLTitolo.setName("JLTitolo");
ivjJLTitolo.setOpaque(true);
ivjJLTitolo.setText("  Dati riepilogativi");
ivjJLTitolo.setBackground(IConst.AZZURRO_SCURO);
// BorderLayout's NORTH slot uses the height of 26 and takes the width from the container, so the
// zero widths do not shrink the title.
ivjJLTitolo.setMaximumSize(new Dimension(0, 26));
ivjJLTitolo.setForeground(SystemColor.textHighlight);
ivjJLTitolo.setPreferredSize(new Dimension(0, 26));
// Style 0 is Font.PLAIN.
ivjJLTitolo.setFont(new Font("dialog", 0, 18));
ivjJLTitolo.setMinimumSize(new Dimension(0, 26));
ivjJLTitolo.setHorizontalAlignment(JLabel.CENTER);
} catch (java.lang.Throwable ivjExc) {
handleException(ivjExc);
}
}
return ivjJLTitolo;
}
/**
 * Restituisce il pannello con i contatori riepilogativi delle posizioni.
 *
 * @return javax.swing.JPanel
 */
private JPanel getJPanel1() {
        if (ivjJPanel1 == null) {
                try {
                        ivjJPanel1 = new javax.swing.JPanel();
                        ivjJPanel1.setName("JPanel1");
                        // This 160-pixel preferred height is the height the first tab's
                        // BorderLayout gives the counter area.
                        ivjJPanel1.setPreferredSize(new Dimension(800, 160));
                        BorderLayout layout = new BorderLayout();
                        layout.setHgap(10);
                        layout.setVgap(0);
                        ivjJPanel1.setLayout(layout);
                        ivjJPanel1.setBackground(IConst.AZZURRO_CHIARO);
                        // The six counter cells sit in a null-layout panel as three rows of two
                        // 240x30 boxes, at x 0 and 240 and y 0, 34 and 68, which leaves 4 pixels
                        // between rows; moving a cell means editing its setBounds.
                        JPanel pan = new JPanel(null);
                        FlowLayout layFlow;
                        pan.setOpaque(false);
                        
                        
                        layFlow = new FlowLayout();
                        layFlow.setVgap(2);
                        layFlow.setAlignment(FlowLayout.LEFT);
                         
                        // Each cell gets a new FlowLayout, since a layout manager instance is not
                        // meant to be shared between containers.
                        JPanel pe = new JPanel(layFlow);
                         pe.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
                        pe.setBounds(0, 0, 240, 30);
                        pe.add(getJLPosEla());
                        pe.add(getJTPosEla());
                        
                        pan.add(pe);
                        
                        layFlow = new FlowLayout();
                        layFlow.setVgap(2);
                        layFlow.setAlignment(FlowLayout.LEFT);
                        
                        JPanel pn = new JPanel(layFlow);
                       pn.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
                       
                       pn.setBounds(240, 0, 240, 30);
                        pn.add(getJLPosNonEla());
                        pn.add(getJTPosNonEla());
                        pan.add(pn);
                        
                        
                        layFlow = new FlowLayout();
                        layFlow.setVgap(2);
                        layFlow.setAlignment(FlowLayout.LEFT);
                        JPanel pme = new JPanel(layFlow);
                         pme.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
                      pme.setBounds(0, 34, 240, 30);
                        pme.add(getJLPosMem());
                        pme.add(getJTPosMem());
                        pan.add(pme);
                        layFlow = new FlowLayout();
                        layFlow.setVgap(2);
                        layFlow.setAlignment(FlowLayout.LEFT);
                        JPanel pnme = new JPanel(layFlow);
                        pnme.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
                        pnme.setBounds(240, 34, 240, 30);
                        pnme.add(getJLPosNonMem());
                        pnme.add(getJTPosNonMem());
                        pan.add(pnme);
                        
                        layFlow = new FlowLayout();
                        layFlow.setVgap(2);
                        layFlow.setAlignment(FlowLayout.LEFT);
                        JPanel pc = new JPanel(layFlow);
                        pc.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
                        
                       pc.setBounds(0, 68, 240, 30);
                        pc.add(getJLPosCon());
                        pc.add(getJTPosCon());
                        pan.add(pc);
                        layFlow = new FlowLayout();
                        layFlow.setVgap(2);
                        layFlow.setAlignment(FlowLayout.LEFT);
                        JPanel pnc = new JPanel(layFlow);
                        pnc.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
                        
                        pnc.setBounds(240, 68, 240, 30);
                        pnc.add(getJLPosNonCon());
                        pnc.add(getJTPosNonCon());
                        pan.add(pnc);
                        
                      
                        // The total-positions caption and field sit at the top of a west column
                        // 300 pixels wide; BorderLayout gives that column the full height of the
                        // area, whatever its preferred height.
                        JPanel pprec = new JPanel(new BorderLayout());
                        pprec.setOpaque(false);
                        BorderLayout lay = new BorderLayout();
                        JPanel p = new JPanel(lay);
                        p.setOpaque(false);
                        p.add(getJLPosPre(), BorderLayout.CENTER);
                        p.add(getJTPosPre(), BorderLayout.EAST);
                        pprec.add(p, BorderLayout.NORTH);
                        pprec.setPreferredSize(new Dimension(300, 320));
                        
                        // Dark strip 20 pixels high that closes the counter area at the bottom.
                        JComponent barra = new JPanel ();
                        barra.setBackground(IConst.AZZURRO_SCURO);
                        barra.setPreferredSize(new Dimension(800, 20));
                        
                        ivjJPanel1.add(pprec, java.awt.BorderLayout.WEST);
                        ivjJPanel1.add(pan, java.awt.BorderLayout.CENTER);
                        ivjJPanel1.add(barra, java.awt.BorderLayout.SOUTH);
                } catch (java.lang.Throwable ivjExc) {
                        handleException(ivjExc);
                }
        }
        return ivjJPanel1;
}



/**
 * Restituisce il pannello contenente la tabella delle posizioni e tutti
 * i dati riepilogativi
 *
 * @return javax.swing.JPanel
 */

private JPanel getJPDatiRiepilogiativi() {
        if (ivjJPDatiRiepilogiativi == null) {
                try {
                        ivjJPDatiRiepilogiativi = new JPanel ();
                        ivjJPDatiRiepilogiativi.setName("JPDatiRiepilogiativi");
                        // A null layout, so the wrapper below must get its own size and location.
                        ivjJPDatiRiepilogiativi.setLayout(null);
                        ivjJPDatiRiepilogiativi.setBackground(IConst.AZZURRO_CHIARO);
                        ivjJPDatiRiepilogiativi.setBorder(BorderFactory.createMatteBorder(12,0,0,0,IConst.TABBED_SELECTED_COLOR));
                        

                    BorderLayout layout = new BorderLayout();
                    layout.setVgap(20);
                    JPanel pan = new JPanel(layout);
                    pan.setOpaque(false);
                    pan.setSize(DATI_RIEPILOGATIVI_SIZE);
                    if (IConst.SCREEN_WIDTH < 1024)
                          pan.setLocation(0, 30);
                    else
                          pan.setLocation(60, 60);
                    // Title on top, table in the centre and counters at the bottom: with two
                    // 20-pixel gaps the table gets 450 - 26 - 20 - 160 - 20 = 224 pixels of
                    // height.
                    pan.add(getJLTitolo(), BorderLayout.NORTH);
                    pan.add(getJPTabella(), BorderLayout.CENTER);
                     pan.add(getJPanel1(), BorderLayout.SOUTH);                  
                    
                   ivjJPDatiRiepilogiativi.add(pan);
                } catch (java.lang.Throwable ivjExc) {
                        handleException(ivjExc);
                }
        }
        return ivjJPDatiRiepilogiativi;
}
/** 
* Restituisce il pannello contenente l'interfaccia di visualizzazione
* del file EsitoAS.txt
*
* @return javax.swing.JPanel
*/

public JPanel getJPEsito() {
        // Starts empty; addJPEsito places content in it.
        if (ivjJPEsito == null) {
                try {
                        ivjJPEsito = new javax.swing.JPanel();
                        ivjJPEsito.setName("JPEsito");
                        ivjJPEsito.setLayout(null);
                        ivjJPEsito.setBackground(IConst.AZZURRO_CHIARO);
                        // Matte border: a 12-pixel band at the top in the selected-tab colour and
                        // nothing on the other sides.
                        ivjJPEsito.setBorder(BorderFactory.createMatteBorder(12,0,0,0,IConst.TABBED_SELECTED_COLOR));

                } catch (java.lang.Throwable ivjExc) {
                        handleException(ivjExc);
                }
        }
        return ivjJPEsito;
}
/**
 * Restituisce il pannello contenente l'interfaccia di visualizzazione delle
 * informazioni sulla posizione selezionata sulla tabella.
 *
 * @return javax.swing.JPanel
 */
public JPanel getJPInformazioni() {
        // Starts empty; addJPInformazioni places content in it.
        if (ivjJPInformazioni == null) {
                try {
                        ivjJPInformazioni = new javax.swing.JPanel();
                        ivjJPInformazioni.setName("JPInformazioni");
                        ivjJPInformazioni.setLayout(null);
                        ivjJPInformazioni.setBackground(IConst.AZZURRO_CHIARO);
                        
                        ivjJPInformazioni.setBorder(BorderFactory.createMatteBorder(12,0,0,0,IConst.TABBED_SELECTED_COLOR));
                } catch (java.lang.Throwable ivjExc) {
                        handleException(ivjExc);
                }
        }
        return ivjJPInformazioni;
}

/**
 * Stacks the two red lines in one grid column; equal weighty of 1.0 splits any extra height
 * evenly, with 10 pixels above the first line and below the second.
 */
private JPanel getJPRisultati() {
if (ivjJPRisultati == null) {
try {
ivjJPRisultati = new JPanel();
ivjJPRisultati.setName("JPRisultati");
ivjJPRisultati.setBorder(IConst.DEFAULT_FLUSH_BORDER);
ivjJPRisultati.setLayout(new GridBagLayout());
ivjJPRisultati.setBackground(new Color(200, 255, 200));
GridBagConstraints constraintsJLRisultati1 = new GridBagConstraints();
constraintsJLRisultati1.gridx = 0; constraintsJLRisultati1.gridy = 0;
constraintsJLRisultati1.fill = GridBagConstraints.BOTH;
constraintsJLRisultati1.weighty = 1.0;
constraintsJLRisultati1.insets = new Insets(10, 0, 0, 0);
// The getter call returns the field assigned above, so it does not build a second panel.
getJPRisultati().add(getJLRisultati1(), constraintsJLRisultati1);
GridBagConstraints constraintsJLRisultati2 = new GridBagConstraints();
constraintsJLRisultati2.gridx = 0; constraintsJLRisultati2.gridy = 1;
constraintsJLRisultati2.fill = GridBagConstraints.BOTH;
constraintsJLRisultati2.weighty = 1.0;
constraintsJLRisultati2.insets = new Insets(0, 0, 10, 0);
getJPRisultati().add(getJLRisultati2(), constraintsJLRisultati2);
} catch (java.lang.Throwable ivjExc) {
handleException(ivjExc);
}
}
return ivjJPRisultati;
}


/**
 * Restituisce il pannello contenente l'evidenza della tabella delle posizioni
 * estratte dagli archivi esterni
 *
 * @return javax.swing.JPanel
 */
private JPanel getJPTabella() {
        // Table in the centre with the hint label under it, 5 pixels apart.
        if (ivjJPTabella == null) {
                try {
                        ivjJPTabella = new javax.swing.JPanel();
                        ivjJPTabella.setName("JPTabella");
                        java.awt.BorderLayout layBorder = new java.awt.BorderLayout();
                        layBorder.setVgap(5);
                        ivjJPTabella.setLayout(layBorder);
                        ivjJPTabella.setOpaque(false);
                        ivjJPTabella.setPreferredSize(new Dimension(800, 300));
                        ivjJPTabella.add(getScrollPaneTable(), java.awt.BorderLayout.CENTER);
                        ivjJPTabella.add(getJLInfo(), java.awt.BorderLayout.SOUTH);
                } catch (java.lang.Throwable ivjExc) {
                        handleException(ivjExc);
                }
        }
        return ivjJPTabella;
}

/**
 * The counter fields are read-only, right-aligned and fixed at 43x20, so each count ends at the
 * same edge.
 */
private JTextField getJTPosCon() {
if (ivjJTPosCon == null) {
try {
ivjJTPosCon = new JTextField();
ivjJTPosCon.setName("JTPosCon");
ivjJTPosCon.setBackground(Color.white);
ivjJTPosCon.setMaximumSize(new Dimension(43, 20));
ivjJTPosCon.setDisabledTextColor(new Color(153, 153, 153));
ivjJTPosCon.setPreferredSize(new Dimension(43, 20));
ivjJTPosCon.setMinimumSize(new Dimension(43, 20));
ivjJTPosCon.setEditable(false);
ivjJTPosCon.setHorizontalAlignment(JTextField.RIGHT);
} catch (java.lang.Throwable ivjExc) {
handleException(ivjExc);
}
}
return ivjJTPosCon;
}

private JTextField getJTPosEla() {
if (ivjJTPosEla == null) {
try {
ivjJTPosEla = new JTextField();
ivjJTPosEla.setName("JTPosEla");
ivjJTPosEla.setBackground(Color.white);
ivjJTPosEla.setMaximumSize(new Dimension(43, 20));
ivjJTPosEla.setPreferredSize(new Dimension(43, 20));
ivjJTPosEla.setMinimumSize(new Dimension(43, 20));
ivjJTPosEla.setEditable(false);
ivjJTPosEla.setHorizontalAlignment(JTextField.RIGHT);
} catch (java.lang.Throwable ivjExc) {
handleException(ivjExc);
}
}
return ivjJTPosEla;
}

private JTextField getJTPosMem() {
if (ivjJTPosMem == null) {
try {
ivjJTPosMem = new JTextField();
ivjJTPosMem.setName("JTPosMem");
ivjJTPosMem.setBackground(Color.white);
ivjJTPosMem.setMaximumSize(new Dimension(43, 20));
ivjJTPosMem.setPreferredSize(new Dimension(43, 20));
ivjJTPosMem.setMinimumSize(new Dimension(43, 20));
ivjJTPosMem.setEditable(false);
ivjJTPosMem.setHorizontalAlignment(JTextField.RIGHT);
} catch (java.lang.Throwable ivjExc) {
handleException(ivjExc);
}
}
return ivjJTPosMem;
}

private JTextField getJTPosNonCon() {
if (ivjJTPosNonCon == null) {
try {
ivjJTPosNonCon = new JTextField();
ivjJTPosNonCon.setName("JTPosNonCon");
ivjJTPosNonCon.setBackground(Color.white);
ivjJTPosNonCon.setMaximumSize(new Dimension(43, 20));
ivjJTPosNonCon.setPreferredSize(new Dimension(43, 20));
ivjJTPosNonCon.setMinimumSize(new Dimension(43, 20));
ivjJTPosNonCon.setEditable(false);
ivjJTPosNonCon.setHorizontalAlignment(JTextField.RIGHT);
} catch (java.lang.Throwable ivjExc) {
handleException(ivjExc);
}
}
return ivjJTPosNonCon;
}

private JTextField getJTPosNonEla() {
if (ivjJTPosNonEla == null) {
try {
ivjJTPosNonEla = new JTextField();
ivjJTPosNonEla.setName("JTPosNonEla");
ivjJTPosNonEla.setBackground(Color.white);
ivjJTPosNonEla.setMaximumSize(new Dimension(43, 20));
ivjJTPosNonEla.setPreferredSize(new Dimension(43, 20));
ivjJTPosNonEla.setMinimumSize(new Dimension(43, 20));
ivjJTPosNonEla.setEditable(false);
ivjJTPosNonEla.setHorizontalAlignment(JTextField.RIGHT);
} catch (java.lang.Throwable ivjExc) {
handleException(ivjExc);
}
}
return ivjJTPosNonEla;
}

private JTextField getJTPosNonMem() {
if (ivjJTPosNonMem == null) {
try {
ivjJTPosNonMem = new JTextField();
ivjJTPosNonMem.setName("JTPosNonMem");
ivjJTPosNonMem.setBackground(Color.white);
ivjJTPosNonMem.setMaximumSize(new Dimension(43, 20));
ivjJTPosNonMem.setPreferredSize(new Dimension(43, 20));
ivjJTPosNonMem.setMinimumSize(new Dimension(43, 20));
ivjJTPosNonMem.setEditable(false);
ivjJTPosNonMem.setHorizontalAlignment(JTextField.RIGHT);
} catch (java.lang.Throwable ivjExc) {
handleException(ivjExc);
}
}
return ivjJTPosNonMem;
}

private JTextField getJTPosPre() {
if (ivjJTPosPre == null) {
try {
ivjJTPosPre = new JTextField();
ivjJTPosPre.setName("JTPosPre");
ivjJTPosPre.setText("");
ivjJTPosPre.setBackground(Color.white);
ivjJTPosPre.setMaximumSize(new Dimension(43, 20));
ivjJTPosPre.setDisabledTextColor(new Color(153, 153, 153));
ivjJTPosPre.setPreferredSize(new Dimension(43, 20));
ivjJTPosPre.setMinimumSize(new Dimension(43, 20));
ivjJTPosPre.setEditable(false);
ivjJTPosPre.setHorizontalAlignment(JTextField.RIGHT);
} catch (java.lang.Throwable ivjExc) {
handleException(ivjExc);
}
}
return ivjJTPosPre;
}

/**
 * Zero minimum and preferred sizes let the enclosing BorderLayout decide the table's size on its
 * own.
 */
private FrmListePannello getScrollPaneTable() {
if (ivjScrollPaneTable == null) {
try {
ivjScrollPaneTable = new FrmListePannello();
ivjScrollPaneTable.setName("ScrollPaneTable");
ivjScrollPaneTable.setPreferredSize(new Dimension(0, 0));
ivjScrollPaneTable.setMinimumSize(new Dimension(0, 0));
ivjScrollPaneTable.getJScrollPane().getViewport().setBackground(Color.white);
// Single selection means getSelectedRow names the one row that verificaApriStudio checks.
ivjScrollPaneTable.getTabellaEsterno().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
ivjScrollPaneTable.getTabellaEsterno().setBackground(Color.white);
// Hides the button and top panels of the wrapper, leaving only the scrolling table.
ivjScrollPaneTable.getPannelloPulsante().setVisible(false);
ivjScrollPaneTable.getPannelloSuperiore().setVisible(false);
} catch (java.lang.Throwable ivjExc) {
handleException(ivjExc);
}
}
return ivjScrollPaneTable;
}

/** 
* Restituisce l'oggetto che soddisfa la caratteristica di tab panel all'interno
* del quale sono situati i diversi tab contenenti le differenti schede di visua-
* lizzazione delle info estratte dall'archivio esterno 
*
* @return le        tabbed panel 
*/


    public JTabbedPane getTabbed()
    {
        // Tabs are added in the order 0, 1, 2, matching the content panels; only tab 0 gets the
        // selected colour here.
        if(ivjTabbed == null)
            try
            {
                ivjTabbed = new JTabbedPane();
                ivjTabbed.setName("Tabbed");
                ivjTabbed.setBackground(IConst.TABBED_DEFAULT_COLOR);
                ivjTabbed.addTab("Dati riepilogativi", getJPDatiRiepilogiativi ());
                ivjTabbed.addTab("Informazioni", getJPInformazioni ());
                ivjTabbed.addTab("Visualizzazione file EsitoAS.txt", getJPEsito ());
                ivjTabbed.setBackgroundAt(0, IConst.TABBED_SELECTED_COLOR);
            }
            catch(Throwable error)
            {
                handleException(error);
            }
        return ivjTabbed;
    }


/**
 * Restituisce l'oggetto che implementa l'interfaccia riferita alla tabella
 * contenente le info sulle posizioni estratte dall'archivio esterno
 *
 * @return il frmlistepannello tipo della table in questione
 *
 */

       public FrmListePannello getTabellaEsterna ()
       {
         return getScrollPaneTable();
       }

/**
 * Gestione delle eccezioni: le eccezioni vengono ignorate
 *
 */

private void handleException(Throwable exception) {
}

/** 
 * Imposta le caratteristiche della tabella in visualizzazione: nasconde
 * la colonna dell'indice di riga e imposta la larghezza delle colonne.
 *
 */


protected void impostaTabella(FrmListePannello scrollPaneTable)
{
         // The model is read from the passed component, while widths are set on
         // getScrollPaneTable; initialize passes that same component, so both touch one table.
         TableModel model = scrollPaneTable.getTabellaEsterno().getModel();

        if(model instanceof TableModelHideColumn)
        {
            // nascondo la colonna indice di riga
            TableModelHideColumn _model = (TableModelHideColumn)model;
            // Index 5 is the sixth name added by riempiTabella.
            _model.setColonnaVisibile(false, 5);
        }
        
        // The widths add up to 170 + 110 + 150 + 150 + 170 = 750, the width set in initialize;
        // getColumn(4) needs at least five columns in the column model.
        getScrollPaneTable().getTabellaEsterno().getColumnModel().getColumn(0).setPreferredWidth(170);
        getScrollPaneTable().getTabellaEsterno().getColumnModel().getColumn(1).setPreferredWidth(110);
        getScrollPaneTable().getTabellaEsterno().getColumnModel().getColumn(2).setPreferredWidth(150);
        getScrollPaneTable().getTabellaEsterno().getColumnModel().getColumn(3).setPreferredWidth(150);
        getScrollPaneTable().getTabellaEsterno().getColumnModel().getColumn(4).setPreferredWidth(170);
}


/** 
* Inizializza il componente e lo visualizza a video 
*/

private void initialize() {
        try 
	{
            // Layout, size and tabs are set first; getTabbed builds every tab panel and the table
            // as a side effect.
            setName("ArchiviEsterniJP");
		 BorderLayout layout = new BorderLayout();
		 layout.setVgap(0);
                this.setLayout(layout);
                this.setBackground(IConst.TABBED_SELECTED_COLOR);
                setSize(750, 550);
		this.add(getTabbed(), BorderLayout.CENTER);
        } 
	catch (java.lang.Throwable exception) 
	{
            handleException(exception);
        }        
	// Order matters: nomiColonne has to exist before setDatiTabella reads it, and the table needs
	// its columns before impostaTabella sets widths. These steps run outside the try, so their
	// exceptions reach the constructor's caller.
	riempiTabella();
	getScrollPaneTable().setDatiTabella(datiTabella, nomiColonne);
	impostaTabella(getScrollPaneTable());
	caricaInfoRiassuntive();
}


 /**
  * Opens a frame holding a panel and sizes the frame to that panel's size; any Throwable is
  * printed instead of rethrown.
  */
 public static void main(java.lang.String[] args) {
        try {
            JFrame frame = new JFrame();
            Component pannello;
            pannello = new FrmFornitura ();
            frame.getContentPane().add("Center", pannello);
            frame.setSize(pannello.getSize());
            frame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Eccezione occorsa in main() di javax.swing.JPanel");
            exception.printStackTrace(System.out);
        }
}


/** 
* - riempie il vettore delle decrizioni delle colonne con le stringhe contenen-
*  ti le denominazioni delle colonne
*/

private void riempiTabella()
{
  	   // Six names in all; their order sets the model column indexes used by impostaTabella and by
  	   // the row checks.
  	   nomiColonne = new Vector();

  	   nomiColonne.addElement("CodiceFiscale");
  	   nomiColonne.addElement("Anno");
  	   nomiColonne.addElement("Stato");
  	   nomiColonne.addElement("Esito");
  	   nomiColonne.addElement("Note");
  	   nomiColonne.addElement("Indice riga");

}

/**
 * Anything other than an RptLibro returns false at once; otherwise one page, sized from the book's
 * page size and this panel's size, gets an 18-point bold title at (20,20) and the printed table,
 * then is appended to the book, and the method returns false on this path as well.
 */
public boolean stampa(Object libro)
{
    if(libro instanceof RptLibro == false)
        return false;
    
    RptLibro _libro  = (RptLibro)libro;
    
    RptPagina pagina = new RptPagina(_libro.getDimensioniPagina(), getSize());

    RptTesto _testo  = new RptTesto("Posizioni elaborate da archivi esterni", new Font("dialog", Font.BOLD, 18), 20, 20);
    pagina.aggiungiTesto(_testo);
    
    getScrollPaneTable().getTabellaEsterno().stampa(pagina);
        
    _libro.aggiungiPagina(pagina);
    
    return false;
}


public void update (Observable o, Object arg)
{


  // arg must be a Parametri: another non-null type throws ClassCastException, and a null arg makes
  // getDati throw NullPointerException.
  Parametri param = (Parametri)arg;
  // Data that is neither a String nor a Vector is ignored. The Vector branch needs the table model
  // to be a DefaultTableModel and the element at index 6 to be an int[].
  if (param.getDati() != null)
  {
    if (param.getDati() instanceof String)
    {
      // Messages go out as a two-element vector, the code "I" and then the text, the same form
      // used in verificaApriStudio.
      Vector dati = new Vector();
      dati.addElement("I");
      dati.addElement(param.getDati());
      new Messaggio().lanciaMessaggio(this, dati);
    }
    else if (param.getDati() instanceof Vector)
    {

      // aggiunta della riga alla tabella
      ((DefaultTableModel)getTabellaEsterna().getTabellaEsterno().getModel()).addRow((Vector)param.getDati());

      // update  numerici memorizzazione
      int[] vet = (int[])((Vector)param.getDati()).elementAt(6);
      // The whole vector, counter array included, becomes the new row; there is no length check
      // here as in caricaInfoRiassuntive, so the array needs seven entries.
      getJTPosPre().setText(String.valueOf(vet[0]));
      getJTPosEla().setText(String.valueOf(vet[1]));
      getJTPosNonEla().setText(String.valueOf(vet[2]));
      getJTPosCon().setText(String.valueOf(vet[3]));
      getJTPosNonCon().setText(String.valueOf(vet[4]));
      getJTPosMem().setText(String.valueOf(vet[5]));    
      getJTPosNonMem().setText(String.valueOf(vet[6]));
      
    }
  }

}


 /**
 * Verifica se le condizioni per aprire lo studio della posizione selezionata
 * sono soddisfatte, altrimenti informa l'operatore.
 * Le condizioni verificate sono:
 *  1) l'esito positivo dell'operazione sul file delle macchine
 *  2) la selezione di una riga nella tabella, altrimenti l'operatore
 *     verra' avvisato che nessuna riga e' selezionata
 *  3) che la posizione selezionata sia stata memorizzata correttamente
 *  4) se la multiposizione è annullata si deve visualizzare il messaggio errore
 * @return se tutte le verifiche sono verificate con successo
 */

   public boolean verificaApriStudio()
   {
     // Every failed check shows its own message, and a machine-file failure does not stop the row
     // checks, so one call can show two messages.
     boolean esito = true;
     MacchinaSet macchine = new MacchinaSet();

     // BATCH is the mode value passed to MacchinaSet, with null as its second argument.
     boolean operazioneFileMacchine = macchine.operazioneFileMacchine (BATCH, null);
     Messaggio mess = new Messaggio();
     if (operazioneFileMacchine == false)
     {
       mess.lanciaMessaggio(this, macchine.getMessaggiErrore());
       esito = false;
     }
     JTable tabella = getScrollPaneTable().getTabellaEsterno();
     // -1 means no row is selected.
     int indiceRiga = tabella.getSelectedRow();

     if (indiceRiga != -1)
     {
       // getValueAt takes a view index while getRow below gets the same index for the model, so
       // both read the same row only while view and model rows line up; a null cell throws
       // NullPointerException.
       String stato = (String)tabella.getValueAt(indiceRiga, INDICE_ESITO);
       if ( stato.equals(VALORE_MEMORIZZAZIONE_RIUSCITA) == false)
       {
         Vector mes = new Vector();
         mes.addElement("I");
         mes.addElement("La posizione selezionata non e' presente sulla base dati, impossibile aprirla.");
         mess.lanciaMessaggio(this, mes);
        esito = false;
       }
       else
       {
       TableModel tableModel = tabella.getModel();
       // The cast needs the model to be a TableModelHideColumn.
       Object[] riga = ((TableModelHideColumn)tableModel).getRow(indiceRiga);

      MultiposizioneSet multi = new MultiposizioneSet ();
      new RigaAnnotazioneSet ();

      // lettura dei dati dalla tabella
      String codiceFiscale = (String)riga[INDICE_CODICE_FISCALE];
      // The year cell must hold a String of digits; otherwise NumberFormatException is thrown and
      // not caught here.
      int anno = Integer.parseInt((String)riga[INDICE_ANNO]);

      // The key is stored before the cancelled check, so it stays set even when that check fails.
      chiave = new ChiaveAnnotazione (codiceFiscale, anno);
      // The position counts as cancelled when the flag equals "1", ignoring case; a null
      // annotation or flag throws NullPointerException.
      if ( multi.getAnnotazione(chiave).getAnnullato().equalsIgnoreCase("1")  )
        {
           mess.lanciaMessaggio(this, multi.getMessaggioErrore());
           esito = false;
        }
       }

       }
     else
     {
        // Reached with no row selected; the position checks are skipped.
        Vector dati = new Vector();
        dati.addElement("I");
        dati.addElement("Nessuna riga selezionata");
        mess.lanciaMessaggio(this, dati);
       esito = false;
     }
     // True only when every check passed.
     return esito;
   }
}
