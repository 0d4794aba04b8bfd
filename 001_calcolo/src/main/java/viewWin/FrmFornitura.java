/*
 * Builds a Swing panel with three tabs that shows positions processed from external archives. The
 * first tab holds a table of rows and nine read-only counters. Callers fill the Informazioni and
 * Esito tabs through addJPInformazioni and addJPEsito. The data constructor stores the row vectors
 * and the counter array; initialize then builds the tabs through lazy getters, gives the table its
 * column names, hides two columns, sets widths and fills the counters. When the user picks a row,
 * verificaApriStudio checks disk access, the row's state and the stored document's deleted flag,
 * and leaves a ChiaveStudio that getChiaveRigaSelezionata returns. stampa draws the table onto a
 * report page.
 */
package viewWin;

import common.IConst;
import common.Messaggio;
import common.TableModelHideColumn;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import modelEntity.MacchinaSet;
import modelEntity.PosizioneSet;
import modelEntity.RigaPosizioneSet;

import modelSession.ChiaveStudio;

import viewReport.RptComponenteStampabile;
import viewReport.RptLibro;
import viewReport.RptPagina;
import viewReport.RptTesto;

/**
 * Takes part in report printing as an RptComponenteStampabile through stampa, which accepts only
 * an RptLibro as its print target.
 */
public class FrmFornitura extends javax.swing.JPanel implements RptComponenteStampabile {

    		/**
    		 * Table panel that shows the rows of datiTabella. getScrollPaneTable creates it, and
    		 * getTabellaEsterna returns the same instance to outside callers.
    		 */
    		private FrmListePannello ivjScrollPaneTable = null;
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
                         * Read-only counter fields. caricaInfoRiassuntive writes one entry of
                         * datiRiepilogo into each field, and getJPanel1 places each field beside
                         * its label.
                         */
                        private JTextField ivjJTPosCon = null;
			private JTextField ivjJTPosEla = null;
			private JTextField ivjJTPosMem = null;
			private JTextField ivjJTPosNonCon = null;
			private JTextField ivjJTPosNonEla = null;
			private JTextField ivjJTPosNonMem = null;
			private JTextField ivjJTPosPre = null;
			private JPanel ivjJPRisultati = null;
			private JPanel ivjJPTabella = null;
			
			//Posizioni riportate nell'ordine
			private static final int TOTALE_STUDI = 0;
			/**
			 * Positions in the datiRiepilogo array that caricaInfoRiassuntive reads. Because the
			 * last one is 8, the array must have at least nine entries.
			 */
			private static final int STUDI_ELABORATI = 1;
			private static final int STUDI_NON_ELABORATI = 2;
			private static final int STUDI_CONGRUI = 3;
			private static final int STUDI_NON_CONGRUI = 4;
			private static final int STUDI_MEMORIZZATI = 5;
			private static final int STUDI_NON_MEMORIZZATI = 6;
			private static final int STUDI_MARGINALI = 7;
			private static final int STUDI_NON_MARGINALI = 8;
			
			/**
			 * Holds the nine column headers. riempiTabella fills it during initialize, and it is
			 * passed with datiTabella to the table panel.
			 */
			private Vector nomiColonne;
			/**
			 * Holds one Vector per row. verificaApriStudio reads the selected row from here using
			 * the index the table reports, so the order of this vector must match the order of the
			 * rows shown.
			 */
			private Vector datiTabella;
			/**
			 * Counters indexed by the TOTALE_STUDI to STUDI_NON_MARGINALI constants. When this is
			 * null, initialize skips caricaInfoRiassuntive and the counter fields stay empty.
			 */
			private int[] datiRiepilogo;
			
			/**
			 * Passed as the first argument to MacchinaSet.operazioneFileMacchine in
			 * verificaApriStudio.
			 */
			private final int BATCH = 3;
			
			/**
			 * Positions inside each row Vector of datiTabella that verificaApriStudio uses to
			 * build the ChiaveStudio. INDICE_STATO is instead a column index passed to the table's
			 * getValueAt. impostaTabella also uses INDICE_ESITO as a column to hide.
			 */
			public static final int INDICE_CODICE_FISCALE = 0; //indice del codice fiscale
			public static final int INDICE_ANNO = 1; //indice del anno
			public static final int INDICE_CODICE_ATTIVITA = 2; //indice del codice dell'attività
			public static final int INDICE_PROGRESSIVO = 3; //indice del progressivo dell'attività
			public static final int INDICE_STATO = 6; //indice dello stato
			public static final int INDICE_ESITO = 4;
			public static final int INDICE_NOTE = 6;
			/**
			 * A selected row's state cell must equal this text exactly, with case compared, before
			 * verificaApriStudio builds a key for that row.
			 */
			public static final String VALORE_MEMORIZZAZIONE_RIUSCITA="memorizzato";
			
			/**
			 * verificaApriStudio sets this as soon as the selected row's state matches, before it
			 * checks the deleted flag. So the field can hold a key even when that call returned
			 * false. It is null until the first such call.
			 */
			private ChiaveStudio chiave;
                        private JLabel ivjJLPosMarg = null;
			private JLabel ivjJLPosNonMarg = null;
			private JTextField ivjJTPosMarg = null;
			private JTextField ivjJTPosNonMarg = null;
			private JLabel ivjJLRisultati1 = null;
			private JLabel ivjJLRisultati2 = null;
			private JPanel ivjJPanel1 = null;
			private JTabbedPane ivjTabbed = null;
			private JPanel ivjJPDatiRiepilogiativi = null;
			private JPanel ivjJPInformazioni = null;
			private JPanel ivjJPEsito = null;
			/**
			 * Sizes of the inner panels placed in the three tabs. Each tab panel uses a null
			 * layout, so these sizes, together with the locations chosen from IConst.SCREEN_WIDTH,
			 * decide where the content sits and whether it shows at all.
			 */
			protected static final Dimension DATI_RIEPILOGATIVI_SIZE = new Dimension(788,450);
			protected static final Dimension INFORMAZIONI_SIZE = new Dimension(788,450);
			protected static final Dimension ESITO_SIZE = new Dimension(788,450);
/**
 * With no data, datiTabella and datiRiepilogo stay null, and initialize leaves the summary fields
 * empty.
 */
public FrmFornitura() {
	super();
        // initialize builds the tabs, the table and the counters from whatever datiTabella and
        // datiRiepilogo hold. Here both are null.
        initialize();
}
/**
* @param layout java.awt.LayoutManager
*/
public FrmFornitura(java.awt.LayoutManager layout) {
	// Only the superclass is set up. initialize is not called, so no tab, table or counter field
	// exists until one of the getters creates it.
	super(layout);
}
/**
* @param layout java.awt.LayoutManager
* @param isDoubleBuffered boolean
*/
public FrmFornitura(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
	// As with the layout-only constructor, initialize is not called, so the panel stays empty.
	super(layout, isDoubleBuffered);
}
/**
* Costruisce un FrmFornitura con i dati in input
*/
public FrmFornitura(Vector datiTab, int[] datiRiepilog)
{
	super();
	// Both references are stored as given. initialize reads them right after, so they must be
	// assigned before it runs.
	this.datiTabella = datiTab;
	this.datiRiepilogo = datiRiepilog;
	initialize();
}
/**
* @param isDoubleBuffered boolean
*/
public FrmFornitura(boolean isDoubleBuffered) {
	// initialize is not called here either, so the panel has no tabs.
	super(isDoubleBuffered);
}
	public void addJPEsito(Component c)
	{
			// Wraps c in a transparent 788x450 BorderLayout panel with a 20-pixel vertical gap.
			// The Esito tab uses a null layout, so it is the wrapper's explicit size and location
			// that make the content visible.
			BorderLayout borderLayout1 = new BorderLayout();
			borderLayout1.setVgap(20);
			JPanel pannelloEsito = new JPanel(borderLayout1);
			pannelloEsito.setOpaque(false);
			pannelloEsito.setSize(ESITO_SIZE);
			// Screens narrower than 1024 pixels place the wrapper at (0,30) to save horizontal
			// space; wider screens use (60,60). For example, an 800-pixel width gives (0,30).
			if (IConst.SCREEN_WIDTH < 1024)
				pannelloEsito.setLocation(0,30);
			else
				pannelloEsito.setLocation(60,60);
			pannelloEsito.add(c, "Center");
			// Uses the field directly instead of getJPEsito, so the tab must already exist. That
			// holds after initialize has called getTabbed.
			ivjJPEsito.add(pannelloEsito);
	}
	public void addJPInformazioni(Component c){
			// Wraps c the same way addJPEsito does. It reaches the Informazioni tab through its
			// getter, which creates the tab if it does not exist yet.
			BorderLayout borderLayout1 = new BorderLayout();
			borderLayout1.setVgap(20);
			JPanel pannelloInformazioni = new JPanel(borderLayout1);
			pannelloInformazioni.setOpaque(false);
			pannelloInformazioni.setSize(INFORMAZIONI_SIZE);
			if (IConst.SCREEN_WIDTH < 1024)
				pannelloInformazioni.setLocation(0,30);
			else
				pannelloInformazioni.setLocation(60,60);
			pannelloInformazioni.add(c, "Center");
			getJPInformazioni().add(pannelloInformazioni);
}

/**
* carica le informazioni riassuntive in tutti i campi di testo
*/

private void caricaInfoRiassuntive()
{
	// Each entry is converted to decimal text. For example, datiRiepilogo[0] = 120 shows "120" in
	// the field for positions present in the input archive. An array with fewer than nine entries
	// throws ArrayIndexOutOfBoundsException at the first missing index.
	getJTPosPre().setText(Integer.toString(datiRiepilogo[TOTALE_STUDI]));
	getJTPosEla().setText(Integer.toString(datiRiepilogo[STUDI_ELABORATI]));
	getJTPosNonEla().setText(Integer.toString(datiRiepilogo[STUDI_NON_ELABORATI]));
	getJTPosCon().setText(Integer.toString(datiRiepilogo[STUDI_CONGRUI]));
	getJTPosNonCon().setText(Integer.toString(datiRiepilogo[STUDI_NON_CONGRUI]));
	getJTPosMem().setText(Integer.toString(datiRiepilogo[STUDI_MEMORIZZATI]));
	getJTPosNonMem().setText(Integer.toString(datiRiepilogo[STUDI_NON_MEMORIZZATI]));
	getJTPosMarg().setText(Integer.toString(datiRiepilogo[STUDI_MARGINALI]));
	getJTPosNonMarg().setText(Integer.toString(datiRiepilogo[STUDI_NON_MARGINALI]));
}
/**
* Restituisce l'oggetto chiave corrispondente alla riga selezionata da ricercare
* sulla base dati
*/
public ChiaveStudio getChiaveRigaSelezionata()
{
	// Returns the key left by the last verificaApriStudio run that reached a row in the stored
	// state. It is not recomputed from the current selection.
	return chiave;
}
/**
 * Return the JLInfo property value.
 * @return javax.swing.JLabel
 */
private JLabel getJLInfo() {
	// Like every getter in this class, this builds its component on the first call and returns the
	// same instance afterwards. That way the layout code and caricaInfoRiassuntive work on one
	// shared object.
	if (ivjJLInfo == null) {
		try {
			ivjJLInfo = new javax.swing.JLabel();
			ivjJLInfo.setName("JLInfo");
			ivjJLInfo.setPreferredSize(new java.awt.Dimension(100, 20));
			ivjJLInfo.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
			ivjJLInfo.setOpaque(true);
			// The two leading spaces inset the text from the label's opaque background edge.
			ivjJLInfo.setText("  Per accedere alla visualizzazione delle informazioni sulla posizione occorre selezionarne una");
			ivjJLInfo.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD | java.awt.Font.ITALIC, 12));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLInfo;
}
/**
 * Return the JLPosCon property value.
 * @return javax.swing.JLabel
 */
private JLabel getJLPosCon() {
	if (ivjJLPosCon == null) {
		try {
			ivjJLPosCon = new javax.swing.JLabel();
			ivjJLPosCon.setName("JLPosCon");
			ivjJLPosCon.setPreferredSize(new java.awt.Dimension(180, 20));
			ivjJLPosCon.setText("Posizioni congrue");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLPosCon;
}
/**
 * Return the JLPosEla property value.
 * @return javax.swing.JLabel
 */
private JLabel getJLPosEla() {
	if (ivjJLPosEla == null) {
		try {
			ivjJLPosEla = new javax.swing.JLabel();
			ivjJLPosEla.setName("JLPosEla");
			ivjJLPosEla.setPreferredSize(new java.awt.Dimension(180, 20));
			ivjJLPosEla.setText("Posizioni elaborate");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLPosEla;
}
/**
 * Return the JLPosMarg property value.
 * @return javax.swing.JLabel
 */
private JLabel getJLPosMarg() {
	if (ivjJLPosMarg == null) {
		try {
			ivjJLPosMarg = new javax.swing.JLabel();
			ivjJLPosMarg.setName("JLPosMarg");
			ivjJLPosMarg.setPreferredSize(new java.awt.Dimension(180, 20));
			ivjJLPosMarg.setText("Posizioni marginali");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLPosMarg;
}
/**
 * Return the JLPosMem property value.
 * @return javax.swing.JLabel
 */
private JLabel getJLPosMem() {
	if (ivjJLPosMem == null) {
		try {
			ivjJLPosMem = new javax.swing.JLabel();
			ivjJLPosMem.setName("JLPosMem");
			ivjJLPosMem.setPreferredSize(new java.awt.Dimension(180, 20));
			ivjJLPosMem.setText("Posizioni memorizzate");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLPosMem;
}
/**
 * Return the JLPosNonCon property value.
 * @return javax.swing.JLabel
 */
private JLabel getJLPosNonCon() {
	if (ivjJLPosNonCon == null) {
		try {
			ivjJLPosNonCon = new javax.swing.JLabel();
			ivjJLPosNonCon.setName("JLPosNonCon");
			ivjJLPosNonCon.setPreferredSize(new java.awt.Dimension(180, 20));
			ivjJLPosNonCon.setText("Posizioni non congrue");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLPosNonCon;
}
/**
 * Return the JLPosNonEla property value.
 * @return javax.swing.JLabel
 */
private JLabel getJLPosNonEla() {
	if (ivjJLPosNonEla == null) {
		try {
			ivjJLPosNonEla = new javax.swing.JLabel();
			ivjJLPosNonEla.setName("JLPosNonEla");
			ivjJLPosNonEla.setPreferredSize(new java.awt.Dimension(180, 20));
			ivjJLPosNonEla.setText("Posizioni non elaborate");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLPosNonEla;
}
/**
 * Return the JLPosNonMarg property value.
 * @return javax.swing.JLabel
 */
private JLabel getJLPosNonMarg() {
	if (ivjJLPosNonMarg == null) {
		try {
			ivjJLPosNonMarg = new javax.swing.JLabel();
			ivjJLPosNonMarg.setName("JLPosNonMarg");
			ivjJLPosNonMarg.setPreferredSize(new java.awt.Dimension(180, 20));
			ivjJLPosNonMarg.setText("Posizioni non marginali");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLPosNonMarg;
}
/**
 * Return the JLPosNonMem property value.
 * @return javax.swing.JLabel
 */
private JLabel getJLPosNonMem() {
	if (ivjJLPosNonMem == null) {
		try {
			ivjJLPosNonMem = new javax.swing.JLabel();
			ivjJLPosNonMem.setName("JLPosNonMem");
			ivjJLPosNonMem.setPreferredSize(new java.awt.Dimension(180, 20));
			ivjJLPosNonMem.setText("Posizioni non memorizzate");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLPosNonMem;
}
/**
 * Return the JLPosPre property value.
 * @return javax.swing.JLabel
 */
private JLabel getJLPosPre() {
	if (ivjJLPosPre == null) {
		try {
			ivjJLPosPre = new javax.swing.JLabel();
			ivjJLPosPre.setName("JLPosPre");
			// The 100-pixel preferred width is narrower than the text. The label sits in the
			// CENTER of a BorderLayout in getJPanel1, so it gets all the width that the EAST text
			// field leaves free.
			ivjJLPosPre.setPreferredSize(new java.awt.Dimension(100, 20));
			ivjJLPosPre.setText("   Posizioni presenti sull'archivio di input");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLPosPre;
}
/**
 * Return the JLRisultati1 property value.
 * @return javax.swing.JLabel
 */
private JLabel getJLRisultati1() {
	if (ivjJLRisultati1 == null) {
		try {
			ivjJLRisultati1 = new javax.swing.JLabel();
			ivjJLRisultati1.setName("JLRisultati1");
			ivjJLRisultati1.setText("Per informazioni relative all'esito di tutte le");
			ivjJLRisultati1.setVerticalAlignment(javax.swing.SwingConstants.TOP);
			// The same red foreground is used by the second line in getJLRisultati2. The two
			// labels together form one two-line notice.
			ivjJLRisultati1.setForeground(new java.awt.Color(230,0,0));
			ivjJLRisultati1.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLRisultati1;
}
/**
 * Return the JLRisultati2 property value.
 * @return javax.swing.JLabel
 */
private JLabel getJLRisultati2() {
	if (ivjJLRisultati2 == null) {
		try {
			ivjJLRisultati2 = new javax.swing.JLabel();
			ivjJLRisultati2.setName("JLRisultati2");
			ivjJLRisultati2.setText("Posizioni elaborate consultare il file esito.txt");
			ivjJLRisultati2.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
			ivjJLRisultati2.setForeground(new java.awt.Color(230,0,0));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLRisultati2;
}
/**
 * Return the JLTitolo property value.
 * @return javax.swing.JLabel
 */
private JLabel getJLTitolo() {
	if (ivjJLTitolo == null) {
		try {
			ivjJLTitolo = new javax.swing.JLabel();
			ivjJLTitolo.setName("JLTitolo");
			ivjJLTitolo.setOpaque(true);
			ivjJLTitolo.setText("  Dati riepilogativi");
			ivjJLTitolo.setBackground(IConst.AZZURRO_SCURO);
			// Minimum, preferred and maximum share a width of 0 and a height of 26. As the NORTH
			// child of a BorderLayout, the label stretches to the panel's width while its height
			// stays at 26.
			ivjJLTitolo.setMaximumSize(new Dimension(0,26));
			ivjJLTitolo.setForeground(java.awt.SystemColor.textHighlight);
			ivjJLTitolo.setPreferredSize(new Dimension(0,26));
			ivjJLTitolo.setFont(new java.awt.Font("dialog", 0, 18));
			ivjJLTitolo.setMinimumSize(new Dimension(0,26));
			ivjJLTitolo.setHorizontalAlignment(SwingConstants.CENTER);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLTitolo;
}
/**
 * Return the JPanel1 property value.
 * @return javax.swing.JPanel
 */
private JPanel getJPanel1() {
	if (ivjJPanel1 == null) {
		try {
			ivjJPanel1 = new javax.swing.JPanel();
			ivjJPanel1.setName("JPanel1");
			// Counter area, 800x160. BorderLayout puts the total on the WEST, the grid of eight
			// pairs in the CENTER, and a dark strip on the SOUTH.
			ivjJPanel1.setPreferredSize(new java.awt.Dimension(800, 160));
			BorderLayout borderLayout1 = new BorderLayout();
			borderLayout1.setHgap(10);
			borderLayout1.setVgap(0);
			ivjJPanel1.setLayout(borderLayout1);
			ivjJPanel1.setBackground(IConst.AZZURRO_CHIARO);
			// Null layout: the eight label/field pairs below are placed with setBounds in two
			// columns, at x 0 and x 240, and in rows at y 0, 34, 68 and 102. Each cell is 240x30,
			// which leaves a 4-pixel gap between rows.
			JPanel jp1= new JPanel(null);
			jp1.setOpaque(false);
			FlowLayout flowLayout1= new FlowLayout();
			flowLayout1.setVgap(2);
			flowLayout1.setAlignment(FlowLayout.LEFT);
			JPanel jp2= new JPanel(flowLayout1);
			jp2.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
			jp2.setBounds(new Rectangle(0,0,240,30));
			// Top-left cell holds processed positions; its partner at x 240 holds not processed.
			// The same left/right pairing repeats for stored, marginal and congruent counts.
			jp2.add(getJLPosEla());
			jp2.add(getJTPosEla());
			jp1.add(jp2);
			FlowLayout flowLayout2= new FlowLayout();
			flowLayout2.setVgap(2);
			flowLayout2.setAlignment(FlowLayout.LEFT);
			JPanel jp3= new JPanel(flowLayout2);
			jp3.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
			jp3.setBounds(new Rectangle(240,0,240,30));
			jp3.add(getJLPosNonEla());
			jp3.add(getJTPosNonEla());
			jp1.add(jp3);
			FlowLayout flowLayout3= new FlowLayout();
			flowLayout3.setVgap(2);
			flowLayout3.setAlignment(FlowLayout.LEFT);
			JPanel jp4 = new JPanel(flowLayout3);
			jp4.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
			jp4.setBounds(new Rectangle(0,34,240,30));
			jp4.add(getJLPosMem());
			jp4.add(getJTPosMem());
			jp1.add(jp4);
			FlowLayout flowLayout4= new FlowLayout();
			flowLayout4.setVgap(2);
			flowLayout4.setAlignment(FlowLayout.LEFT);
			JPanel jp5= new JPanel(flowLayout4);
			jp5.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
			jp5.setBounds(new Rectangle(240,34,240,30));
			jp5.add(getJLPosNonMem());
			jp5.add(getJTPosNonMem());
			jp1.add(jp5);
			FlowLayout flowLayout5= new FlowLayout();
			flowLayout5.setVgap(2);
			flowLayout5.setAlignment(FlowLayout.LEFT);
			JPanel jp6= new JPanel(flowLayout5);
			jp6.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
			jp6.setBounds(new Rectangle(0,68,240,30));
			jp6.add(getJLPosMarg());
			jp6.add(getJTPosMarg());
			jp1.add(jp6);
			FlowLayout flowLayout6= new FlowLayout();
			flowLayout6.setVgap(2);
			flowLayout6.setAlignment(FlowLayout.LEFT);
			JPanel jp7= new JPanel(flowLayout6);
			jp7.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
			jp7.setBounds(new Rectangle(240,68,240,30));
			jp7.add(getJLPosNonMarg());
			jp7.add(getJTPosNonMarg());
			jp1.add(jp7);
			FlowLayout flowLayout7= new FlowLayout();
			flowLayout7.setVgap(2);
			flowLayout7.setAlignment(FlowLayout.LEFT);
			JPanel jp8= new JPanel(flowLayout7);
			jp8.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
			jp8.setBounds(new Rectangle(0,102,240,30));
			jp8.add(getJLPosCon());
			jp8.add(getJTPosCon());
			jp1.add(jp8);
			FlowLayout flowLayout8= new FlowLayout();
			flowLayout8.setVgap(2);
			flowLayout8.setAlignment(FlowLayout.LEFT);
			JPanel jp9= new JPanel(flowLayout8);
			jp9.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
			jp9.setBounds(new Rectangle(240,102,240,30));
			jp9.add(getJLPosNonCon());
			jp9.add(getJTPosNonCon());
			jp1.add(jp9);
			// Left column holds the total count by itself. The label is in CENTER and the field on
			// EAST, so the field keeps its 43-pixel preferred width.
			JPanel jp10= new JPanel(new BorderLayout());
			jp10.setOpaque(false);
			BorderLayout borderLayout2= new BorderLayout();
			JPanel jp11= new JPanel(borderLayout2);
			jp11.setOpaque(false);
			jp11.add(getJLPosPre(),BorderLayout.CENTER);
			jp11.add(getJTPosPre(), BorderLayout.EAST);
			jp10.add(jp11, BorderLayout.NORTH);
			jp10.setPreferredSize(new Dimension(300,320));
			javax.swing.JPanel temp5;
			temp5 = new javax.swing.JPanel();
			// Strip 20 pixels high in the dark colour, placed SOUTH to close off the counter area
			// at the bottom.
			temp5.setBackground(IConst.AZZURRO_SCURO);
			temp5.setPreferredSize(new Dimension(800,20));
			// Calling getJPanel1 here returns ivjJPanel1 itself, because the field was assigned at
			// the start of this block and is no longer null.
			getJPanel1().add(jp10, java.awt.BorderLayout.WEST);
			getJPanel1().add(jp1, java.awt.BorderLayout.CENTER);
			getJPanel1().add(temp5, java.awt.BorderLayout.SOUTH);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPanel1;
}
/**
 * Return the JPDatiRiepilogiativi property value.
 * @return javax.swing.JPanel
 */
private JPanel getJPDatiRiepilogiativi() {
	// First tab. It stacks the title, the table and the counter area inside a 788x450 wrapper on a
	// null-layout panel.
	if (ivjJPDatiRiepilogiativi == null) {
		try {
			ivjJPDatiRiepilogiativi = new javax.swing.JPanel();
			ivjJPDatiRiepilogiativi.setName("JPDatiRiepilogiativi");
			ivjJPDatiRiepilogiativi.setLayout(null);
			ivjJPDatiRiepilogiativi.setBackground(IConst.AZZURRO_CHIARO);
			// A 12-pixel top border in the selected-tab colour visually joins the panel to its
			// tab. The other two tabs use the same border.
			ivjJPDatiRiepilogiativi.setBorder(javax.swing.BorderFactory.createMatteBorder(12,0,0,0,IConst.TABBED_SELECTED_COLOR));
			BorderLayout borderLayout1 = new BorderLayout();
			borderLayout1.setVgap(20);
			JPanel temp2 = new JPanel(borderLayout1);
			temp2.setOpaque(false);
			temp2.setSize(DATI_RIEPILOGATIVI_SIZE);
			if (IConst.SCREEN_WIDTH < 1024)
				temp2.setLocation(0,30);
			else
				temp2.setLocation(60,60);
			// Title on NORTH, table on CENTER and counters on SOUTH, separated by the 20-pixel
			// vertical gap. The table gets whatever height remains.
			temp2.add(getJLTitolo(), java.awt.BorderLayout.NORTH);
			temp2.add(getJPTabella(), java.awt.BorderLayout.CENTER);
			temp2.add(getJPanel1(), java.awt.BorderLayout.SOUTH);
			ivjJPDatiRiepilogiativi.add(temp2);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPDatiRiepilogiativi;
}
				/**
				 * Return the JPEsito property value.
				 * @return javax.swing.JPanel
				 */
				public JPanel getJPEsito() {
					// Built empty with a null layout. addJPEsito supplies the content later.
					if (ivjJPEsito == null) {
						try {
							ivjJPEsito = new javax.swing.JPanel();
							ivjJPEsito.setName("JPEsito");
							ivjJPEsito.setLayout(null);
							ivjJPEsito.setBackground(IConst.AZZURRO_CHIARO);
							ivjJPEsito.setBorder(javax.swing.BorderFactory.createMatteBorder(12,0,0,0,IConst.TABBED_SELECTED_COLOR));
						} catch (java.lang.Throwable ivjExc) {
							handleException(ivjExc);
						}
					}
					return ivjJPEsito;
				}
				/**
				 * Return the JPInformazioni property value.
				 * @return javax.swing.JPanel
				 */
				public JPanel getJPInformazioni() {
					// Built empty with a null layout. addJPInformazioni supplies the content
					// later.
					if (ivjJPInformazioni == null) {
						try {
							ivjJPInformazioni = new javax.swing.JPanel();
							ivjJPInformazioni.setName("JPInformazioni");
							ivjJPInformazioni.setLayout(null);
							ivjJPInformazioni.setBackground(IConst.AZZURRO_CHIARO);
							ivjJPInformazioni.setBorder(javax.swing.BorderFactory.createMatteBorder(12,0,0,0,IConst.TABBED_SELECTED_COLOR));
						} catch (java.lang.Throwable ivjExc) {
							handleException(ivjExc);
						}
					}
					return ivjJPInformazioni;
				}
/**
 * Return the JPRisultati property value.
 * @return javax.swing.JPanel
 */
private JPanel getJPRisultati() {
	// Green panel with the two red lines from getJLRisultati1 and getJLRisultati2, stacked in a
	// one-column GridBagLayout.
	if (ivjJPRisultati == null) {
		try {
			ivjJPRisultati = new javax.swing.JPanel();
			ivjJPRisultati.setName("JPRisultati");
			ivjJPRisultati.setBorder(IConst.DEFAULT_FLUSH_BORDER);
			ivjJPRisultati.setLayout(new java.awt.GridBagLayout());
			ivjJPRisultati.setBackground(new java.awt.Color(200,255,200));
			java.awt.GridBagConstraints constraintsJLRisultati1 = new java.awt.GridBagConstraints();
			constraintsJLRisultati1.gridx = 0; constraintsJLRisultati1.gridy = 0;
			constraintsJLRisultati1.fill = java.awt.GridBagConstraints.BOTH;
			// Both rows have weighty 1.0, so they split any extra height equally. The insets add
			// 10 pixels above the first line and 10 below the second.
			constraintsJLRisultati1.weighty = 1.0;
			constraintsJLRisultati1.insets = new java.awt.Insets(10, 0, 0, 0);
			// getJPRisultati returns the field assigned above, so the label is added to this same
			// panel rather than to a new one.
			getJPRisultati().add(getJLRisultati1(), constraintsJLRisultati1);
			java.awt.GridBagConstraints constraintsJLRisultati2 = new java.awt.GridBagConstraints();
			constraintsJLRisultati2.gridx = 0; constraintsJLRisultati2.gridy = 1;
			constraintsJLRisultati2.fill = java.awt.GridBagConstraints.BOTH;
			constraintsJLRisultati2.weighty = 1.0;
			constraintsJLRisultati2.insets = new java.awt.Insets(0, 0, 10, 0);
			getJPRisultati().add(getJLRisultati2(), constraintsJLRisultati2);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPRisultati;
}
/**
 * Return the JPTabella property value.
 * @return javax.swing.JPanel
 */
private JPanel getJPTabella() {
	if (ivjJPTabella == null) {
		try {
			ivjJPTabella = new javax.swing.JPanel();
			ivjJPTabella.setName("JPTabella");
			BorderLayout borderLayout1 = new BorderLayout();
			borderLayout1.setVgap(5);
			ivjJPTabella.setLayout(borderLayout1);
			ivjJPTabella.setOpaque(false);
			ivjJPTabella.setPreferredSize(new java.awt.Dimension(800, 300));
			ivjJPTabella.add(getScrollPaneTable(), java.awt.BorderLayout.CENTER);
			ivjJPTabella.add(getJLInfo(), java.awt.BorderLayout.SOUTH);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPTabella;
}
/**
 * Return the JTPosCon property value.
 * @return javax.swing.JTextField
 */
private JTextField getJTPosCon() {
	if (ivjJTPosCon == null) {
		try {
			ivjJTPosCon = new javax.swing.JTextField();
			ivjJTPosCon.setName("JTPosCon");
			ivjJTPosCon.setBackground(Color.white);
			// Each counter field is fixed at 43x20, not editable, and right-aligned, so the
			// numbers line up across the grid.
			ivjJTPosCon.setMaximumSize(new Dimension(43,20));
			ivjJTPosCon.setDisabledTextColor(new Color(153,153,153));
                        ivjJTPosCon.setPreferredSize(new Dimension(43,20));
			ivjJTPosCon.setMinimumSize(new Dimension(43,20));
			ivjJTPosCon.setEditable(false);
			ivjJTPosCon.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJTPosCon;
}
/**
* Restituisce una casella di testo con il dato informativo di riferimento.
*/

private JTextField getJTPosEla() {
	// Same setup as the other counter fields. It shows datiRiepilogo[STUDI_ELABORATI].
	if (ivjJTPosEla == null) {
		try {
			ivjJTPosEla = new javax.swing.JTextField();
			ivjJTPosEla.setName("JTPosEla");
			ivjJTPosEla.setBackground(Color.white);
			ivjJTPosEla.setMaximumSize(new Dimension(43,20));
                        ivjJTPosEla.setPreferredSize(new Dimension(43,20));
			ivjJTPosEla.setMinimumSize(new Dimension(43,20));
			ivjJTPosEla.setEditable(false);
			ivjJTPosEla.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJTPosEla;
}
/**
 * Return the JTPosMarg property value.
 * @return javax.swing.JTextField
 */
private JTextField getJTPosMarg() {
	if (ivjJTPosMarg == null) {
		try {
			ivjJTPosMarg = new javax.swing.JTextField();
			ivjJTPosMarg.setName("JTPosMarg");
			ivjJTPosMarg.setBackground(Color.white);
			ivjJTPosMarg.setMaximumSize(new Dimension(43,20));
                        ivjJTPosMarg.setPreferredSize(new Dimension(43,20));
			ivjJTPosMarg.setMinimumSize(new Dimension(43,20));
			ivjJTPosMarg.setEditable(false);
			ivjJTPosMarg.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJTPosMarg;
}
/**
 * Return the JTPosMem property value.
 * @return javax.swing.JTextField
 */
private JTextField getJTPosMem() {
	if (ivjJTPosMem == null) {
		try {
			ivjJTPosMem = new javax.swing.JTextField();
			ivjJTPosMem.setName("JTPosMem");
			ivjJTPosMem.setBackground(Color.white);
			ivjJTPosMem.setMaximumSize(new Dimension(43,20));
                        ivjJTPosMem.setPreferredSize(new Dimension(43,20));
			ivjJTPosMem.setMinimumSize(new Dimension(43,20));
			ivjJTPosMem.setEditable(false);
			ivjJTPosMem.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJTPosMem;
}
/**
 * Return the JTPosNonCon property value.
 * @return javax.swing.JTextField
 */
private JTextField getJTPosNonCon() {
	if (ivjJTPosNonCon == null) {
		try {
			ivjJTPosNonCon = new javax.swing.JTextField();
			ivjJTPosNonCon.setName("JTPosNonCon");
			ivjJTPosNonCon.setBackground(Color.white);
			ivjJTPosNonCon.setMaximumSize(new Dimension(43,20));
                        ivjJTPosNonCon.setPreferredSize(new Dimension(43,20));
			ivjJTPosNonCon.setMinimumSize(new Dimension(43,20));
			ivjJTPosNonCon.setEditable(false);
			ivjJTPosNonCon.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJTPosNonCon;
}
/**
 * Return the JTPosNonEla property value.
 * @return javax.swing.JTextField
 */
private JTextField getJTPosNonEla() {
	if (ivjJTPosNonEla == null) {
		try {
			ivjJTPosNonEla = new javax.swing.JTextField();
			ivjJTPosNonEla.setName("JTPosNonEla");
			ivjJTPosNonEla.setBackground(Color.white);
			ivjJTPosNonEla.setMaximumSize(new Dimension(43,20));
                        ivjJTPosNonEla.setPreferredSize(new Dimension(43,20));
			ivjJTPosNonEla.setMinimumSize(new Dimension(43,20));
			ivjJTPosNonEla.setEditable(false);
			ivjJTPosNonEla.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJTPosNonEla;
}
/**
 * Return the JTPosNonMarg property value.
 * @return javax.swing.JTextField
 */
private JTextField getJTPosNonMarg() {
	if (ivjJTPosNonMarg == null) {
		try {
			ivjJTPosNonMarg = new javax.swing.JTextField();
			ivjJTPosNonMarg.setName("JTPosNonMarg");
			ivjJTPosNonMarg.setBackground(Color.white);
			ivjJTPosNonMarg.setMaximumSize(new Dimension(43,20));
                        ivjJTPosNonMarg.setPreferredSize(new Dimension(43,20));
			ivjJTPosNonMarg.setMinimumSize(new Dimension(43,20));
			ivjJTPosNonMarg.setEditable(false);
			ivjJTPosNonMarg.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJTPosNonMarg;
}
/**
 * Return the JTPosNonMem property value.
 * @return javax.swing.JTextField
 */
private JTextField getJTPosNonMem() {
	if (ivjJTPosNonMem == null) {
		try {
			ivjJTPosNonMem = new javax.swing.JTextField();
			ivjJTPosNonMem.setName("JTPosNonMem");
			ivjJTPosNonMem.setBackground(Color.white);
			ivjJTPosNonMem.setMaximumSize(new Dimension(43,20));
                        ivjJTPosNonMem.setPreferredSize(new Dimension(43,20));
			ivjJTPosNonMem.setMinimumSize(new Dimension(43,20));
			ivjJTPosNonMem.setEditable(false);
			ivjJTPosNonMem.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJTPosNonMem;
}
/**
 * Return the JTPosPre property value.
 * @return javax.swing.JTextField
 */
private JTextField getJTPosPre() {
	if (ivjJTPosPre == null) {
		try {
			ivjJTPosPre = new javax.swing.JTextField();
			ivjJTPosPre.setName("JTPosPre");
			ivjJTPosPre.setText("");
			ivjJTPosPre.setBackground(Color.white);
			ivjJTPosPre.setMaximumSize(new Dimension(43,20));
			ivjJTPosPre.setDisabledTextColor(new Color(153,153,153));
                        ivjJTPosPre.setPreferredSize(new Dimension(43,20));
			ivjJTPosPre.setMinimumSize(new Dimension(43,20));
			ivjJTPosPre.setEditable(false);
			ivjJTPosPre.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJTPosPre;
}
/**
 * Return the ScrollPaneTable property value.
 * @return FrmListePannello
 */
private FrmListePannello getScrollPaneTable() {
	if (ivjScrollPaneTable == null) {
		try {
			// Builds the table panel that the summary tab shows.
			ivjScrollPaneTable = new FrmListePannello();
			ivjScrollPaneTable.setName("ScrollPaneTable");
			// A zero preferred and minimum size lets the CENTER slot of getJPTabella decide the
			// size, so the table fills whatever space is left.
			ivjScrollPaneTable.setPreferredSize(new java.awt.Dimension(0, 0));
			ivjScrollPaneTable.setMinimumSize(new java.awt.Dimension(0, 0));
			ivjScrollPaneTable.getJScrollPane().getViewport().setBackground(Color.white);
			// Single selection means getSelectedRow in verificaApriStudio refers to exactly one
			// row, or returns -1 when nothing is selected.
			ivjScrollPaneTable.getTabellaEsterno().setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
			ivjScrollPaneTable.getTabellaEsterno().setBackground(Color.white);
                        // Hides the button panel and the upper panel of FrmListePannello, so only
                        // the scrolled table shows.
                        ivjScrollPaneTable.getPannelloPulsante().setVisible(false);
                        ivjScrollPaneTable.getPannelloSuperiore().setVisible(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjScrollPaneTable;
}
			/**
			 * Return the Tabbed property value.
			 * @return javax.swing.JTabbedPane
			 */
			public javax.swing.JTabbedPane getTabbed() {
				if (ivjTabbed == null) {
					try {
						// Tab order is fixed: 0 is the summary, 1 is Informazioni, 2 is the Esito
						// file view. setBackgroundAt depends on this order.
						ivjTabbed = new javax.swing.JTabbedPane();
						ivjTabbed.setName("Tabbed");
						ivjTabbed.setBackground(IConst.TABBED_DEFAULT_COLOR);
						ivjTabbed.addTab("Dati riepilogativi", getJPDatiRiepilogiativi());
						ivjTabbed.addTab("Informazioni",getJPInformazioni());
						ivjTabbed.addTab("Visualizzazione file Esito.txt",getJPEsito());
						// Gives the first tab the selected colour, matching the matte border of
						// its panel.
						ivjTabbed.setBackgroundAt(0, IConst.TABBED_SELECTED_COLOR);
					} catch (java.lang.Throwable ivjExc) {
						handleException(ivjExc);
					}
				}
				return ivjTabbed;
			}
/**
* Restituisce la tabella contenente i dati delle fornture all'esterno
*/
public FrmListePannello getTabellaEsterna()
{
	// Returns the same instance that the summary tab displays, so changes a caller makes to it
	// appear on screen.
	return getScrollPaneTable();
}
/**
* Le eccezioni vengono ignorate.
*/
private void handleException(Throwable exception) {
}
/**
* Imposta le caratteristiche della tabella delle forniture all'esterno
*/
protected void impostaTabella(FrmListePannello pannello)
{
	// Hiding runs only when the model is a TableModelHideColumn. With any other model, every
	// column stays visible.
	javax.swing.table.TableModel tabModel = pannello.getTabellaEsterno().getModel();
	
	if (tabModel instanceof TableModelHideColumn)
	{
	((TableModelHideColumn)tabModel).setColonnaVisibile(false,INDICE_ESITO);
        ((TableModelHideColumn)tabModel).setColonnaVisibile(false,8);
	}
	 // Widths are applied to positions 0 through 6 of the table returned by getScrollPaneTable,
	 // not of pannello. A column model with fewer than seven columns makes getColumn throw.
	 getScrollPaneTable().getTabellaEsterno().getColumnModel().getColumn(0).setPreferredWidth(180);
        getScrollPaneTable().getTabellaEsterno().getColumnModel().getColumn(1).setPreferredWidth(110);
        getScrollPaneTable().getTabellaEsterno().getColumnModel().getColumn(2).setPreferredWidth(110);
        getScrollPaneTable().getTabellaEsterno().getColumnModel().getColumn(3).setPreferredWidth(80);
        getScrollPaneTable().getTabellaEsterno().getColumnModel().getColumn(4).setPreferredWidth(151);
        getScrollPaneTable().getTabellaEsterno().getColumnModel().getColumn(5).setPreferredWidth(151);
        getScrollPaneTable().getTabellaEsterno().getColumnModel().getColumn(6).setPreferredWidth(180);
}
/**
 * Inizializza la classe
 */
private void initialize() {
	// Only the panel setup and the tab creation are inside the try.
	try {
		setName("ArchiviEsterniJP");
		BorderLayout borderLayout1 = new BorderLayout();
		borderLayout1.setVgap(0);
		setLayout(borderLayout1);
		setBackground(IConst.TABBED_SELECTED_COLOR);
		// Sets the 750x550 size that main copies onto its frame.
		setSize(750, 550);
		add(getTabbed(), java.awt.BorderLayout.CENTER);
	    } catch (java.lang.Throwable exception) {
		handleException(exception);
	    }
		// These steps sit outside the try, so an exception here reaches the constructor's caller.
		// riempiTabella must run first so that setDatiTabella receives the nine names instead of
		// null.
		riempiTabella();
		getScrollPaneTable().setDatiTabella(datiTabella, nomiColonne);
		// Runs after the data are set, so the model it inspects and resizes is the one built from
		// these rows and names.
		impostaTabella(getScrollPaneTable());
		// A null array skips the counters and leaves their fields empty.
		if (datiRiepilogo != null)
			caricaInfoRiassuntive();
}
/**
* Starts the application.
* @param args an array of command-line arguments
*/
public static void main(java.lang.String[] args) {
	try {
		javax.swing.JFrame frame = new javax.swing.JFrame();
        FrmFornitura aFrmForniture;
		// Uses the no-argument constructor, so the table receives a null data vector and the
		// counters stay empty.
		frame.getContentPane().add("Center", aFrmForniture = new FrmFornitura() );
		frame.setSize(aFrmForniture.getSize());
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Eccezione occorsa in main() di com.sun.java.swing.JPanel");
		exception.printStackTrace(System.out);
	}
}
/**
* Riempie il vector di nomi delle colonne della tabella delle forniture
*/

private void riempiTabella()
{
	// Nine headers at positions 0 to 8. Position 4 holds the study code and position 8 the row
	// index; these are the two columns impostaTabella hides when the model allows it.
	nomiColonne = new Vector();
	nomiColonne.addElement("CodiceFiscale");
	nomiColonne.addElement("Anno");
	nomiColonne.addElement("Codice Attivita'");
	nomiColonne.addElement("Progressivo");
	nomiColonne.addElement("Codice Studio");
	nomiColonne.addElement("Stato");
	nomiColonne.addElement("Esito");
	nomiColonne.addElement("Note");
	nomiColonne.addElement("Indice riga");
}
	public boolean stampa(Object oggettoDiStampa){
		// Any target other than an RptLibro is rejected before a page is built.
		if (!(oggettoDiStampa instanceof RptLibro))
			return false;
		RptLibro libro = (RptLibro)oggettoDiStampa;
		// crea una nuova pagina
		RptPagina pagina = new RptPagina(libro.getDimensioniPagina(), getSize());
		// stampa un suo titolo con font di inpostato
		pagina.aggiungiTesto(new RptTesto("Posizioni elaborate da archivi esterni",new Font("dialog",Font.BOLD,18),20,20));
		// scorre la lista
		getScrollPaneTable().getTabellaEsterno().stampa(pagina);
		// aggiunge la pagina al libro di stampa
		libro.aggiungiPagina(pagina);
	return false;
	}
	/**
	 * Effettua un controllo sulla memorizzazione della posizione
	 *
	 * @return si/no
	 */
	public boolean verificaApriStudio()
	{
		// The result starts as true. Every failed check sets it to false without returning early.
		boolean ritorno = true;
		MacchinaSet macchina = new MacchinaSet();
		// Checks machine-file access with BATCH and a null second argument. The returned flag
		// decides whether the errors collected by MacchinaSet are shown.
		boolean accessiDisco = macchina.operazioneFileMacchine(BATCH, null);
		Messaggio messaggio = new Messaggio();

		// A failure shows MacchinaSet's errors but does not stop the method. The selection checks
		// below still run and may show a second message.
		if (!accessiDisco)
		{
			messaggio.lanciaMessaggio(this, macchina.getMessaggiErrore());
			ritorno = false;
		}


		// getSelectedRow returns -1 when nothing is selected, which leads to the else branch at
		// the end.
		int indice = getScrollPaneTable().getTabellaEsterno().getSelectedRow();
		if (indice != -1)
		{
			// The cell is cast to String. The state is read from table column INDICE_STATO, while
			// the key fields below come from datiTabella.
			String valoreStato =
				(String)ivjScrollPaneTable.getTabellaEsterno().getValueAt(
					indice,
					INDICE_STATO);
			// Only an exact, case-sensitive match with VALORE_MEMORIZZAZIONE_RIUSCITA lets the key
			// be built. Any other text shows an informational message and fails the check.
			if (!valoreStato.equals(VALORE_MEMORIZZAZIONE_RIUSCITA))
			{
				// Messages are passed as a Vector whose first element is "I" and whose second is
				// the text. The no-selection branch uses the same shape.
				Vector errore = new Vector();
				errore.addElement("I");
				errore.addElement(
					"La posizione selezionata non e' presente sulla base dati, impossibile aprirla.");
				messaggio.lanciaMessaggio(this, errore);
				ritorno = false;
			}
			else
			{
				PosizioneSet motorePosizione = new PosizioneSet();
				RigaPosizioneSet motoreRigaPosizione = new RigaPosizioneSet();
				// Row data are taken from datiTabella at the table's selected index. This assumes
				// both list their rows in the same order.
				Vector datiRiga = (Vector)datiTabella.elementAt(indice);
				String codiceFiscale = (String)datiRiga.elementAt(INDICE_CODICE_FISCALE);
				// Integer.parseInt throws NumberFormatException if the year cell is not a decimal
				// integer, and nothing in this method catches it.
				int anno = Integer.parseInt((String)datiRiga.elementAt(INDICE_ANNO));
				String codiceAttivita = (String)datiRiga.elementAt(INDICE_CODICE_ATTIVITA);
				String progressivo = (String)datiRiga.elementAt(INDICE_PROGRESSIVO);
				String codiceStudio = (String)datiRiga.elementAt(INDICE_ESITO);


				// The progressivo is trimmed before it goes into the key. chiave is assigned
				// before the deleted-flag check, so it keeps this key even if that check fails.
				chiave =
					new ChiaveStudio(codiceFiscale, anno, codiceAttivita, progressivo.trim(), codiceStudio);
				// The position is looked up by the key. A deleted flag equal to "1", with case
				// ignored, shows motorePosizione's error and fails the check; any other value
				// leaves ritorno unchanged.
				if (motorePosizione.getDocumento(chiave).getFlagEliminato().equalsIgnoreCase("1"))
				{
					messaggio.lanciaMessaggio(
						this,
						motorePosizione.getMessaggioErrore());
					ritorno = false;
				}
					}
		}
		else
		{
			// No row is selected. The user gets an informational message and the result is false.
			Vector errore = new Vector();
			errore.addElement("I");
			errore.addElement("Nessuna riga selezionata");
			messaggio.lanciaMessaggio(this, errore);
			ritorno = false;
		}
		// True only when disk access succeeded, a row was selected, its state matched, and its
		// stored document's flag is not "1".
		return ritorno;
	}
}
