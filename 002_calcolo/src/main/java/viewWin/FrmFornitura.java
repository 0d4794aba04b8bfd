/*
 * Shows a Swing panel summarising a batch run over positions read from an external archive: a
 * table of positions on top, seven read-only counters below, and a fixed note pointing to
 * esito.txt. The constructor taking a row Vector and a counter array stores both and calls
 * initialize. initialize lays out the components, builds the column names, hands rows and names to
 * the FrmListePannello, hides and sizes columns, then fills the counters. Components are created
 * lazily by getters that return the same instance on every call. verificaApriStudio checks the
 * selected row before a study is opened and records the ChiaveStudio that getChiaveRigaSelezionata
 * returns, while stampa puts the title and table on an RptLibro page.
 */
package viewWin;

import common.Messaggio;
import common.TableModelHideColumn;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.util.Vector;

import javax.swing.SwingConstants;
import javax.swing.table.TableModel;

import modelEntity.MacchinaSet;
import modelEntity.PosizioneSet;
import modelEntity.RigaPosizioneSet;

import modelSession.ChiaveStudio;

import viewReport.RptComponenteStampabile;
import viewReport.RptLibro;
import viewReport.RptPagina;
import viewReport.RptTesto;

/**
 * Nel riquadro superiore viene visualizzata la tabella che riassume tutto il lavoro
 * effettuato dal programma. In ciascuna colonna sono contenute le informazioni
 * inerenti alla posizione elaborata: i dati identificativi della posizione (Codice fiscale,
 * Anno, Codice Attivita', Progressivo, Codice Studio), lo stato, l'esito e le note dell'elaborazione.
 * <p>Il riquadro inferiore contiene la zona in cui sono contenute alcune informazioni riepilogative:
 * sono presenti 7 caselle di testo che contano il numero di posizioni per ciascun esito
 * possibile dell'elaborazione.
 */
public class FrmFornitura extends javax.swing.JPanel  implements RptComponenteStampabile {
	/**
	 * Holds the table of positions; created by getScrollPaneTable and handed to callers through
	 * getTabellaEsterna, so other classes can read the selection or the model.
	 */
	private FrmListePannello ivjScrollPaneTable = null;
	private javax.swing.JLabel ivjJLPosCon = null;
	private javax.swing.JLabel ivjJLPosEla = null;
	private javax.swing.JLabel ivjJLPosMem = null;
	private javax.swing.JLabel ivjJLPosNonCon = null;
	private javax.swing.JLabel ivjJLPosNonEla = null;
	private javax.swing.JLabel ivjJLPosNonMem = null;
	private javax.swing.JLabel ivjJLPosPre = null;
	private javax.swing.JLabel ivjJLTitolo = null;
	/**
	 * The seven text fields are created non-editable and right-aligned; caricaInfoRiassuntive is
	 * the only code here that writes their text.
	 */
	private javax.swing.JTextField ivjJTPosCon = null;
	private javax.swing.JTextField ivjJTPosEla = null;
	private javax.swing.JTextField ivjJTPosMem = null;
	private javax.swing.JTextField ivjJTPosNonCon = null;
	private javax.swing.JTextField ivjJTPosNonEla = null;
	private javax.swing.JTextField ivjJTPosNonMem = null;
	private javax.swing.JTextField ivjJTPosPre = null;

/**
 * The two red labels live inside ivjJPRisultati, which has no layout manager, so their setBounds
 * positions are what place them.
 */
private javax.swing.JLabel ivjJLRisultati1 = null;
private javax.swing.JLabel ivjJLRisultati2 = null;
private javax.swing.JPanel ivjJPRisultati = null;
/* indici dei contatori all'interno dei dati riepilogativi */
private static final int TOTALE_STUDI = 0;
/**
 * Each constant is the position in datiRiepilogo that caricaInfoRiassuntive reads for one text
 * field, e.g. index 3 feeds the congruent-positions field.
 */
private static final int STUDI_ELABORATI = 1;
private static final int STUDI_NON_ELABORATI = 2;
private static final int STUDI_CONGRUI = 3;
private static final int STUDI_NON_CONGRUI =4;
private static final int STUDI_MEMORIZZATI = 5;
private static final int STUDI_NON_MEMORIZZATI = 6;

/**
 * Filled by riempiTabella with nine column names and passed to the table together with
 * datiTabella; stays null until initialize runs.
 */
private Vector nomiColonne;
/**
 * Vector of rows, each row itself a Vector whose elements at indices 0 to 4 are cast to String in
 * verificaApriStudio; the selected table row index is used directly as the index into this Vector.
 */
private Vector datiTabella;
/**
 * Counter array read at indices 0 to 6, so it must have at least seven elements when non-null, or
 * caricaInfoRiassuntive throws ArrayIndexOutOfBoundsException.
 */
private int[] datiRiepilogo;
/**
 * Passed unchanged as the first argument of MacchinaSet.operazioneFileMacchine in
 * verificaApriStudio.
 */
private final int BATCH = 3;

/* costanti per gli indici dei dati all'interno di una riga della tabella */
public static final int INDICE_CODICE_FISCALE = 0;
public static final int INDICE_ANNO = 1;
public static final int INDICE_CODICE_ATTIVITA = 2;
public static final int INDICE_PROGRESSIVO = 3;
/**
 * INDICE_STATO selects the table cell that verificaApriStudio compares with
 * VALORE_MEMORIZZAZIONE_RIUSCITA to decide whether the position can be opened.
 */
public static final int INDICE_STATO = 6;
/**
 * INDICE_ESITO is used twice: impostaTabella hides the column with this index, and
 * verificaApriStudio reads the row element at this index as the study code passed to ChiaveStudio.
 */
public static final int INDICE_ESITO = 4;
public static final int INDICE_NOTE = 6;
/**
 * Compared with String.equals, so the match is case-sensitive and exact.
 */
public static final String VALORE_MEMORIZZAZIONE_RIUSCITA = "memorizzato";

/**
 * Set by verificaApriStudio when the selected row is stored locally; null until then, and kept
 * from the previous call when a later call stops earlier.
 */
private ChiaveStudio chiave;

/**
 * Costruisce il pannello e ne inizializza l'interfaccia.
 */
public FrmFornitura() {
	// This path leaves datiTabella and datiRiepilogo null, so the table is given a null data
	// Vector and the counters are not filled.
	super();
	initialize();
}

public FrmFornitura(java.awt.LayoutManager layoutManager) {
	// Only sets the layout; initialize is not called, so no child components, table data or
	// counters are created.
	super(layoutManager);
}

public FrmFornitura(java.awt.LayoutManager layoutManager, boolean isDoubleBuffered) {
	super(layoutManager, isDoubleBuffered);
}

/**
 * Stores the caller's Vector and array references as they are, then builds the panel; the implicit
 * super() runs first, and initialize replaces its layout with a GridBagLayout.
 */
public FrmFornitura(Vector datiTabella,int[] datiRiepilogo)
{
	this.datiTabella = datiTabella;
	this.datiRiepilogo = datiRiepilogo; 
	// Must come after both assignments, because initialize passes datiTabella to the table and
	// reads datiRiepilogo to fill the counters.
	initialize();
}

public FrmFornitura(boolean isDoubleBuffered) {
	// Like the layout constructors, this skips initialize and yields an empty panel.
	super(isDoubleBuffered);
}

//Carica i dati riassuntivi sull'elaborazione dai dati riepilogativi,
//e li visualizza nelle caselle di testo apposite
private void caricaInfoRiassuntive()
{
	// Each counter is printed in decimal, e.g. datiRiepilogo {120, 100, 20, 80, 20, 95, 5} shows
	// 120 present, 100 processed, 20 not processed, 80 congruent, 20 not congruent, 95 stored and
	// 5 not stored.
	getJTPosPre().setText(Integer.toString(datiRiepilogo[TOTALE_STUDI]));
	getJTPosEla().setText(Integer.toString(datiRiepilogo[STUDI_ELABORATI]));
	getJTPosNonEla().setText(Integer.toString(datiRiepilogo[STUDI_NON_ELABORATI]));
	getJTPosCon().setText(Integer.toString(datiRiepilogo[STUDI_CONGRUI]));
	getJTPosNonCon().setText(Integer.toString(datiRiepilogo[STUDI_NON_CONGRUI]));
	getJTPosMem().setText(Integer.toString(datiRiepilogo[STUDI_MEMORIZZATI]));
	getJTPosNonMem().setText(Integer.toString(datiRiepilogo[STUDI_NON_MEMORIZZATI]));
}

public ChiaveStudio getChiaveRigaSelezionata()
{
	
	// Returns whatever the last verificaApriStudio call stored, which includes a key whose
	// position turned out to be flagged as deleted, since chiave is assigned before that check.
	return chiave;
}

/**
 * Return the JLPosCon property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLPosCon() {
	// Lazy creation: the first call builds and configures the label, later calls return the same
	// instance, so initialize can call each getter more than once safely.
	if (ivjJLPosCon == null) {
		try {
			ivjJLPosCon = new javax.swing.JLabel();
			ivjJLPosCon.setName("JLPosCon");
			ivjJLPosCon.setPreferredSize(new Dimension(120, 20));
			ivjJLPosCon.setText("Posizioni congrue");
			ivjJLPosCon.setMinimumSize(new Dimension(120, 20));
			ivjJLPosCon.setMaximumSize(new java.awt.Dimension(120, 20));
		} catch (java.lang.Throwable ivjExc) {
			// handleException has an empty body, so a failure here is silently ignored and the
			// field, already assigned, is returned as far as it was configured.
			handleException(ivjExc);
		}
	}
	return ivjJLPosCon;
}
/**
 * Return the JLPosEla property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLPosEla() {
	if (ivjJLPosEla == null) {
		try {
			ivjJLPosEla = new javax.swing.JLabel();
			ivjJLPosEla.setName("JLPosEla");
			// Preferred height is 15 while minimum and maximum are 20; the GridBagLayout uses the
			// preferred size when space allows.
			ivjJLPosEla.setPreferredSize(new Dimension(220, 15));
			ivjJLPosEla.setText("Posizioni elaborate");
			ivjJLPosEla.setMinimumSize(new Dimension(220, 20));
			ivjJLPosEla.setMaximumSize(new java.awt.Dimension(220, 20));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLPosEla;
}
/**
 * Return the JLPosMem property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLPosMem() {
	if (ivjJLPosMem == null) {
		try {
			ivjJLPosMem = new javax.swing.JLabel();
			ivjJLPosMem.setName("JLPosMem");
			ivjJLPosMem.setPreferredSize(new Dimension(208, 20));
			ivjJLPosMem.setText("Posizioni memorizzate in locale");
			ivjJLPosMem.setMinimumSize(new Dimension(208, 20));
			ivjJLPosMem.setMaximumSize(new java.awt.Dimension(208, 20));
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
private javax.swing.JLabel getJLPosNonCon() {
	if (ivjJLPosNonCon == null) {
		try {
			ivjJLPosNonCon = new javax.swing.JLabel();
			ivjJLPosNonCon.setName("JLPosNonCon");
			ivjJLPosNonCon.setPreferredSize(new Dimension(130, 20));
			ivjJLPosNonCon.setText("Posizioni non congrue");
			ivjJLPosNonCon.setMinimumSize(new Dimension(130, 20));
			ivjJLPosNonCon.setMaximumSize(new java.awt.Dimension(130, 20));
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
private javax.swing.JLabel getJLPosNonEla() {
	if (ivjJLPosNonEla == null) {
		try {
			ivjJLPosNonEla = new javax.swing.JLabel();
			ivjJLPosNonEla.setName("JLPosNonEla");
			ivjJLPosNonEla.setPreferredSize(new Dimension(220, 15));
			ivjJLPosNonEla.setText("Posizioni non elaborate");
			ivjJLPosNonEla.setMinimumSize(new Dimension(220, 20));
			ivjJLPosNonEla.setMaximumSize(new java.awt.Dimension(220, 20));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLPosNonEla;
}
/**
 * Return the JLPosNonMem property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLPosNonMem() {
	if (ivjJLPosNonMem == null) {
		try {
			ivjJLPosNonMem = new javax.swing.JLabel();
			ivjJLPosNonMem.setName("JLPosNonMem");
			ivjJLPosNonMem.setPreferredSize(new Dimension(208, 20));
			ivjJLPosNonMem.setText("Posizioni non memorizzate in locale");
			ivjJLPosNonMem.setMinimumSize(new Dimension(208, 20));
			ivjJLPosNonMem.setMaximumSize(new java.awt.Dimension(208, 20));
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
private javax.swing.JLabel getJLPosPre() {
	if (ivjJLPosPre == null) {
		try {
			ivjJLPosPre = new javax.swing.JLabel();
			ivjJLPosPre.setName("JLPosPre");
			ivjJLPosPre.setPreferredSize(new Dimension(220, 20));
			ivjJLPosPre.setText("Posizioni presenti sull'archivio di input");
			ivjJLPosPre.setMinimumSize(new Dimension(220, 20));
			ivjJLPosPre.setMaximumSize(new java.awt.Dimension(220, 20));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLPosPre;
}
/**
 * Return the JLTitolo property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLTitolo() {
	if (ivjJLTitolo == null) {
		try {
			ivjJLTitolo = new javax.swing.JLabel();
			ivjJLTitolo.setName("JLTitolo");
			ivjJLTitolo.setOpaque(true);
			ivjJLTitolo.setText("  Dati riepilogativi relativi alle posizioni presenti sull'archivio");
			// The title is opaque so the green background is painted; its width of 0 is stretched
			// to the full six grid columns by the fill set in initialize.
			ivjJLTitolo.setBackground(new java.awt.Color(120,201,120));
			ivjJLTitolo.setMaximumSize( new Dimension(0, 26));
			ivjJLTitolo.setForeground(SystemColor.textHighlight);
			ivjJLTitolo.setPreferredSize(new Dimension(0, 26));
			ivjJLTitolo.setFont(new Font("dialog",Font.PLAIN, 18));
			ivjJLTitolo.setMinimumSize(new Dimension(0, 26));
			ivjJLTitolo.setHorizontalAlignment(SwingConstants.CENTER);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLTitolo;
}
/**
 * Return the JLRisultati1 property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLRisultati1() {
	if (ivjJLRisultati1== null) {
		try {
			ivjJLRisultati1 = new javax.swing.JLabel();
			ivjJLRisultati1.setName("JLRisultati1");
			ivjJLRisultati1.setText("Per le informazioni riguardanti l'esito di tutte le posizioni elaborate");
			// Absolute coordinates inside ivjJPRisultati; the second label sits at y 25, just
			// below this one's 18-pixel height starting at y 7.
			ivjJLRisultati1.setBounds(30, 7, 400, 18);
			ivjJLRisultati1.setForeground(new java.awt.Color(230,0,0));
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
private javax.swing.JLabel getJLRisultati2() {
	if (ivjJLRisultati2== null) {
		try {
			ivjJLRisultati2 = new javax.swing.JLabel();
			ivjJLRisultati2.setName("JLRisultati2");
			ivjJLRisultati2.setText("consultare il file esito.txt");
			ivjJLRisultati2.setBounds(30, 25, 400, 18);
			ivjJLRisultati2.setForeground(new java.awt.Color(230,0,0));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLRisultati2;
}
/**
 * Return the JPRisultati property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getJPRisultati() {
	if (ivjJPRisultati== null) {
		try {
			ivjJPRisultati = new javax.swing.JPanel();
			ivjJPRisultati.setName("JPRisultati");
			// A null layout means children are shown only where their own setBounds places them.
			ivjJPRisultati.setLayout(null);
			ivjJPRisultati.setBackground(new java.awt.Color(200,255,200));
			// Calling getJPRisultati here does not recurse without end, because the field was
			// assigned above and the null check now returns it directly.
			getJPRisultati().add(getJLRisultati1(), getJLRisultati1().getName());
			getJPRisultati().add(getJLRisultati2(), getJLRisultati2().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPRisultati;
}
/**
 * Return the JTPosCon property value.
 * @return javax.swing.JTextField
 */
private javax.swing.JTextField getJTPosCon() {
	if (ivjJTPosCon == null) {
		try {
			ivjJTPosCon = new javax.swing.JTextField();
			ivjJTPosCon.setName("JTPosCon");
			// White background on a non-editable field keeps it looking like an entry box rather
			// than a greyed one.
			ivjJTPosCon.setBackground(Color.white);
			ivjJTPosCon.setMaximumSize(new Dimension(43, 20));
			ivjJTPosCon.setDisabledTextColor(new java.awt.Color(153,153,153));
			ivjJTPosCon.setPreferredSize(new Dimension(43, 20));
			ivjJTPosCon.setMinimumSize(new Dimension(43, 20));
			ivjJTPosCon.setEditable(false);
			ivjJTPosCon.setHorizontalAlignment(SwingConstants.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJTPosCon;
}
/**
 * Return the JTPosEla property value.
 * @return javax.swing.JTextField
 */
private javax.swing.JTextField getJTPosEla() {
	if (ivjJTPosEla == null) {
		try {
			ivjJTPosEla = new javax.swing.JTextField();
			ivjJTPosEla.setName("JTPosEla");
			ivjJTPosEla.setBackground(Color.white);
			ivjJTPosEla.setMaximumSize(new Dimension(43, 20));
			ivjJTPosEla.setPreferredSize(new Dimension(43, 20));
			ivjJTPosEla.setMinimumSize(new Dimension(43, 20));
			ivjJTPosEla.setEditable(false);
			ivjJTPosEla.setHorizontalAlignment(SwingConstants.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJTPosEla;
}
/**
 * Return the JTPosMem property value.
 * @return javax.swing.JTextField
 */
private javax.swing.JTextField getJTPosMem() {
	if (ivjJTPosMem == null) {
		try {
			ivjJTPosMem = new javax.swing.JTextField();
			ivjJTPosMem.setName("JTPosMem");
			ivjJTPosMem.setBackground(Color.white);
			ivjJTPosMem.setMaximumSize(new Dimension(43, 20));
			ivjJTPosMem.setPreferredSize(new Dimension(43, 20));
			ivjJTPosMem.setMinimumSize(new Dimension(43, 20));
			ivjJTPosMem.setEditable(false);
			ivjJTPosMem.setHorizontalAlignment(SwingConstants.RIGHT);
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
private javax.swing.JTextField getJTPosNonCon() {
	if (ivjJTPosNonCon == null) {
		try {
			ivjJTPosNonCon = new javax.swing.JTextField();
			ivjJTPosNonCon.setName("JTPosNonCon");
			ivjJTPosNonCon.setBackground(Color.white);
			ivjJTPosNonCon.setMaximumSize(new Dimension(43, 20));
			ivjJTPosNonCon.setPreferredSize(new Dimension(43, 20));
			ivjJTPosNonCon.setMinimumSize(new Dimension(43, 20));
			ivjJTPosNonCon.setEditable(false);
			ivjJTPosNonCon.setHorizontalAlignment(SwingConstants.RIGHT);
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
private javax.swing.JTextField getJTPosNonEla() {
	if (ivjJTPosNonEla == null) {
		try {
			ivjJTPosNonEla = new javax.swing.JTextField();
			ivjJTPosNonEla.setName("JTPosNonEla");
			ivjJTPosNonEla.setBackground(Color.white);
			ivjJTPosNonEla.setMaximumSize(new Dimension(43, 20));
			ivjJTPosNonEla.setPreferredSize(new Dimension(43, 20));
			ivjJTPosNonEla.setMinimumSize(new Dimension(43, 20));
			ivjJTPosNonEla.setEditable(false);
			ivjJTPosNonEla.setHorizontalAlignment(SwingConstants.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJTPosNonEla;
}
/**
 * Return the JTPosNonMem property value.
 * @return javax.swing.JTextField
 */
private javax.swing.JTextField getJTPosNonMem() {
	if (ivjJTPosNonMem == null) {
		try {
			ivjJTPosNonMem = new javax.swing.JTextField();
			ivjJTPosNonMem.setName("JTPosNonMem");
			ivjJTPosNonMem.setBackground(Color.white);
			ivjJTPosNonMem.setMaximumSize(new Dimension(43, 20));
			ivjJTPosNonMem.setPreferredSize(new Dimension(43, 20));
			ivjJTPosNonMem.setMinimumSize(new Dimension(43, 20));
			ivjJTPosNonMem.setEditable(false);
			ivjJTPosNonMem.setHorizontalAlignment(SwingConstants.RIGHT);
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
private javax.swing.JTextField getJTPosPre() {
	if (ivjJTPosPre == null) {
		try {
			ivjJTPosPre = new javax.swing.JTextField();
			ivjJTPosPre.setName("JTPosPre");
			// Starts empty; it gets a number only if caricaInfoRiassuntive runs.
			ivjJTPosPre.setText("");
			ivjJTPosPre.setBackground(Color.white);
			ivjJTPosPre.setMaximumSize(new Dimension(43, 20));
			ivjJTPosPre.setDisabledTextColor(new java.awt.Color(153,153,153));
			ivjJTPosPre.setPreferredSize(new Dimension(43, 20));
			ivjJTPosPre.setMinimumSize(new Dimension(43, 20));
			ivjJTPosPre.setEditable(false);
			ivjJTPosPre.setHorizontalAlignment(SwingConstants.RIGHT);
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
			// The table component is created without data; initialize later supplies rows and
			// column names through setDatiTabella.
			ivjScrollPaneTable = new FrmListePannello();
			ivjScrollPaneTable.setName("ScrollPaneTable");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjScrollPaneTable;
}
/** 
 * Permette che la classe che ha instanziato questo pannello possa accedere alla tabella
 * in esso visualizzata
 * @return contenitore della tabella
 */
public  FrmListePannello getTabellaEsterna() {
	// Goes through the lazy getter, so it returns the same FrmListePannello that initialize
	// filled, or a new empty one on a panel built by the layout constructors.
	return getScrollPaneTable();
}
/**
 * Called whenever the part throws an exception.
 * @param eccezione java.lang.Throwable
 */
private void handleException( java.lang.Throwable eccezione) {
	/* fuori opera */
}
/**
 * Nasconde le colonne di servizio e imposta la larghezza delle colonne della tabella.
 * 
 */
protected void impostaTabella(FrmListePannello scrollPaneTable)
  {

      // The model comes from the component passed in, while the widths below are set on this
      // panel's own table through getScrollPaneTable.
      TableModel  modello = scrollPaneTable.getTabellaEsterno().getModel();

	  // Column hiding is applied only when the model is a TableModelHideColumn; with any other
	  // model all nine columns stay visible and only the widths change.
	  if (modello instanceof TableModelHideColumn)
		{
			/* le colonne Codice Studio e Indice riga non sono visibili */
		    ((TableModelHideColumn)modello).setColonnaVisibile(false, INDICE_ESITO);
			((TableModelHideColumn)modello).setColonnaVisibile(false, 8);
		}
	  
      // Widths are set for column-model indices 0 to 6, so the column model must hold at least
      // seven columns after hiding, e.g. nine names minus two hidden leave exactly seven.
      getScrollPaneTable().
		  getTabellaEsterno().getColumnModel().getColumn(0).
                                                setWidth(180);
      getScrollPaneTable().
		  getTabellaEsterno().getColumnModel().getColumn(1).
                                                setWidth(110);
	  getScrollPaneTable().
		  getTabellaEsterno().getColumnModel().getColumn(2).
                                                setWidth(110);
      getScrollPaneTable().
		  getTabellaEsterno().getColumnModel().getColumn(3).
                                                setWidth(80);
      getScrollPaneTable().
		  getTabellaEsterno().getColumnModel().getColumn(4).
                                                setWidth(151);
     getScrollPaneTable().
		  getTabellaEsterno().getColumnModel().getColumn(5).
                                                setWidth(151);
      getScrollPaneTable().
		  getTabellaEsterno().getColumnModel().getColumn(6).
                                                setWidth(180);
  
}
/**
 * Metodo invocato al costruttore per inizializzare la classe.
 */
private void initialize() {
	try {
		// The grid has six columns: row 0 the table, row 1 the title, rows 2 to 4 label and field
		// pairs at columns 0/1, 2/3 and 4/5, and the results panel in row 4 across columns 2 to 5.
		setName("ArchiviEsterniJP");
		setLayout( new GridBagLayout() );
		setBackground(new Color(200,255,200));
		// This fixed size is what main copies into its frame; a parent with its own layout may
		// resize the panel.
		setSize(784, 480);
	
		GridBagConstraints layoutConstraintsTitoli = new GridBagConstraints();
		layoutConstraintsTitoli.gridx = 1; layoutConstraintsTitoli.gridy = 2;
		layoutConstraintsTitoli.anchor = GridBagConstraints.WEST;
		layoutConstraintsTitoli.ipady = 1;
		layoutConstraintsTitoli.insets = new java.awt.Insets(15, 0, 0, 20);
		// Row 2 fields get a 15-pixel top inset, rows 3 and 4 get 20, and the right inset of 20
		// separates each field from the next label.
		add(getJTPosPre(), layoutConstraintsTitoli);

		GridBagConstraints layoutConstraintsTitoli2 = new GridBagConstraints();
		layoutConstraintsTitoli2.gridx = 3; layoutConstraintsTitoli2.gridy = 2;
		layoutConstraintsTitoli2.anchor = GridBagConstraints.WEST;
		layoutConstraintsTitoli2.insets = new java.awt.Insets(15, 0, 0, 20);
		add(getJTPosCon(), layoutConstraintsTitoli2);

		GridBagConstraints layoutConstraintsTitoli4 = new GridBagConstraints();
		layoutConstraintsTitoli4.gridx = 5; layoutConstraintsTitoli4.gridy = 2;
		layoutConstraintsTitoli4.anchor = GridBagConstraints.WEST;
		layoutConstraintsTitoli4.insets = new java.awt.Insets(15, 0, 0, 20);
		add(getJTPosMem(), layoutConstraintsTitoli4);

		GridBagConstraints layoutConstraintsTitoli6 = new GridBagConstraints();
		layoutConstraintsTitoli6.gridx = 1; layoutConstraintsTitoli6.gridy = 3;
		layoutConstraintsTitoli6.anchor = GridBagConstraints.WEST;
		layoutConstraintsTitoli6.insets = new java.awt.Insets(20, 0, 0, 20);
		add(getJTPosEla(), layoutConstraintsTitoli6);

		GridBagConstraints layoutConstraintsTitoli8 = new GridBagConstraints();
		layoutConstraintsTitoli8.gridx = 3; layoutConstraintsTitoli8.gridy = 3;
		layoutConstraintsTitoli8.anchor = GridBagConstraints.WEST;
		layoutConstraintsTitoli8.insets = new java.awt.Insets(20, 0, 0, 20);
		add(getJTPosNonCon(), layoutConstraintsTitoli8);

		GridBagConstraints layoutConstraintsTitoli10 = new GridBagConstraints();
		layoutConstraintsTitoli10.gridx = 5; layoutConstraintsTitoli10.gridy = 3;
		layoutConstraintsTitoli10.anchor = GridBagConstraints.WEST;
		layoutConstraintsTitoli10.insets = new java.awt.Insets(20, 0, 0, 20);
		add(getJTPosNonMem(), layoutConstraintsTitoli10);

		GridBagConstraints layoutConstraintsTitoli12 = new GridBagConstraints();
		layoutConstraintsTitoli12.gridx = 1; layoutConstraintsTitoli12.gridy = 4;
		layoutConstraintsTitoli12.anchor = GridBagConstraints.WEST;
		// The 22-pixel bottom inset on the last row leaves space between the counters and the
		// panel's bottom edge.
		layoutConstraintsTitoli12.insets = new java.awt.Insets(20, 0, 22, 20);
		add(getJTPosNonEla(), layoutConstraintsTitoli12);

		GridBagConstraints layoutConstraintsTitolo = new GridBagConstraints();
		layoutConstraintsTitolo.gridx = 0; layoutConstraintsTitolo.gridy = 1;
		layoutConstraintsTitolo.gridwidth = 6;
		layoutConstraintsTitolo.fill = GridBagConstraints.BOTH;
		// weightx 15 on column 0 gives that column most of the extra width, so the left labels
		// column widens first when the panel grows.
		layoutConstraintsTitolo.weightx = 15;
		layoutConstraintsTitolo.insets = new Insets(5, 20, 10, 20);
		add(getJLTitolo(), layoutConstraintsTitolo);

		GridBagConstraints layoutConstraintsTitoli1 = new GridBagConstraints();
		layoutConstraintsTitoli1.gridx = 0; layoutConstraintsTitoli1.gridy = 2;
		layoutConstraintsTitoli1.anchor = GridBagConstraints.WEST;
		layoutConstraintsTitoli1.weightx = 15;
		layoutConstraintsTitoli1.insets = new java.awt.Insets(15, 20, 0, 0);
		add(getJLPosPre(), layoutConstraintsTitoli1);

		GridBagConstraints layoutConstraintsTitoli3 = new GridBagConstraints();
		layoutConstraintsTitoli3.gridx = 0; layoutConstraintsTitoli3.gridy = 3;
		layoutConstraintsTitoli3.anchor = GridBagConstraints.WEST;
		layoutConstraintsTitoli3.weightx = 15;
		layoutConstraintsTitoli3.insets = new java.awt.Insets(20, 20, 0, 0);
		add(getJLPosEla(), layoutConstraintsTitoli3);

		GridBagConstraints layoutConstraintsTitoli5 = new GridBagConstraints();
		layoutConstraintsTitoli5.gridx = 0; layoutConstraintsTitoli5.gridy = 4;
		layoutConstraintsTitoli5.anchor = GridBagConstraints.WEST;
		layoutConstraintsTitoli5.weightx = 15;
		layoutConstraintsTitoli5.insets = new java.awt.Insets(20, 20, 22, 0);		
		add(getJLPosNonEla(), layoutConstraintsTitoli5);

		GridBagConstraints layoutConstraintsTitoli7 = new GridBagConstraints();
		layoutConstraintsTitoli7.gridx = 2; layoutConstraintsTitoli7.gridy = 2;
		layoutConstraintsTitoli7.anchor = GridBagConstraints.WEST;
		layoutConstraintsTitoli7.insets = new java.awt.Insets(15, 0, 0, 0);
		add(getJLPosCon(), layoutConstraintsTitoli7);

		GridBagConstraints layoutConstraintsTitoli9 = new GridBagConstraints();
		layoutConstraintsTitoli9.gridx = 2; layoutConstraintsTitoli9.gridy = 3;
		layoutConstraintsTitoli9.anchor = GridBagConstraints.WEST;
		layoutConstraintsTitoli9.insets = new java.awt.Insets(20, 0, 0, 0);
		add(getJLPosNonCon(), layoutConstraintsTitoli9);

		GridBagConstraints layoutConstraintsTitoli11 = new GridBagConstraints();
		layoutConstraintsTitoli11.gridx = 4; layoutConstraintsTitoli11.gridy = 2;
		layoutConstraintsTitoli11.anchor = GridBagConstraints.WEST;
		layoutConstraintsTitoli11.insets = new java.awt.Insets(15, 0, 0, 0);
		add(getJLPosMem(), layoutConstraintsTitoli11);

		GridBagConstraints layoutConstraintsTitoli13 = new GridBagConstraints();
		layoutConstraintsTitoli13.gridx = 4; layoutConstraintsTitoli13.gridy = 3;
		layoutConstraintsTitoli13.anchor = GridBagConstraints.WEST;
		layoutConstraintsTitoli13.insets = new java.awt.Insets(20, 0, 0, 0);
		add(getJLPosNonMem(), layoutConstraintsTitoli13);

		GridBagConstraints layoutConstraintsRis = new GridBagConstraints();
		layoutConstraintsRis.gridx = 2; layoutConstraintsRis.gridy = 4;
		layoutConstraintsRis.gridwidth = 4;
		layoutConstraintsRis.fill = GridBagConstraints.BOTH;
		// The results panel fills its four cells and, with weighty 1, takes a small share of extra
		// height next to the table row's 40.
		layoutConstraintsRis.weightx = 1.0;
		layoutConstraintsRis.weighty = 1.0;
		layoutConstraintsRis.insets = new Insets(4, 4, 4, 4);		
		add(getJPRisultati(), layoutConstraintsRis);

		GridBagConstraints layoutConstraints = new GridBagConstraints();
		layoutConstraints.gridx = 0; layoutConstraints.gridy = 0;
		layoutConstraints.gridwidth = 6;
		layoutConstraints.fill = GridBagConstraints.HORIZONTAL;
		layoutConstraints.anchor = GridBagConstraints.NORTH;
		// weighty 40 gives the table row most of the extra height; since fill is only HORIZONTAL,
		// the table keeps its preferred height and stays at the top through the NORTH anchor.
		layoutConstraints.weighty = 40;
		layoutConstraints.insets = new Insets(20, 20, 13, 20);
		add(getScrollPaneTable(), layoutConstraints);
		
	} catch (java.lang.Throwable ivjExc) {
		// Any failure while building the layout is ignored, and the code below still runs on
		// whatever components were added.
		handleException(ivjExc);
		}
	
	// Must run before setDatiTabella, since nomiColonne is null until riempiTabella builds it.
	riempiTabella();/* imposta i nomi delle colonne della tabella esterna */
	getScrollPaneTable().setDatiTabella(datiTabella, nomiColonne);
	// Called after the data is set, because it reads the table's model and column model that
	// setDatiTabella produces.
	impostaTabella(getScrollPaneTable());
	// With the no-argument constructor datiRiepilogo is null, and the summary fields stay empty.
	if (datiRiepilogo != null)
		caricaInfoRiassuntive();

}
/**
 * Main per la classe, da usare per i test
 * @param args
 */


public static void main(String[] args) {
  // Test entry point: uses the no-argument constructor, so the table has no rows and the counters
  // stay empty.
  try 
  {
    /* crea una finestra per contenere il  Form */
    javax.swing.JFrame contenitore = 
      new javax.swing.JFrame();
    
    /* istanzia il Form */
    java.awt.Component contenuto = new FrmFornitura();

    contenitore.getContentPane().add("Center", contenuto);
    // Copies the panel's 784 by 480 size set in initialize; the frame's borders take part of that
    // space.
    contenitore.setSize(contenuto.getSize()); 
    contenitore.setVisible(true);
  } catch (Throwable eccezione) {
          System.err.println("Eccezione occorsa in main() di javax.swing.JPanel"); 
          // The header goes to System.err but the stack trace goes to System.out.
          eccezione.printStackTrace(System.out);
    }
}
/**
 * Imposta i nomi delle colonne della tabella esterna
 */
private void riempiTabella()
{
    
	// Nine names in model order; index 4 and index 8 are the two columns hidden by impostaTabella.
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
/**
 * Permette di stampare la pagina. Metodo dell'interfaccia RptComponenteStampabile
 * @param oggetto Oggetto di tipo RptLibro a cui viene aggiunta la pagina da stampare
 * @return sempre false
 */
public boolean stampa(Object oggetto)
{
	// Anything other than an RptLibro, including null, returns false without building a page.
	if (!(oggetto instanceof RptLibro))
	{
		/* se manca la cornice di stampa, impossibile stampare*/
		return false;
	}
	
	RptLibro libro  = (RptLibro) oggetto;
	
	// The page is made from the book's page dimensions and the panel's current on-screen size.
	RptPagina pagina = new RptPagina(libro.getDimensioniPagina(), this.getSize());
	
	/* scrive il titolo */
	pagina.aggiungiTesto(new RptTesto("Posizioni elaborate da archivi esterni", 
							  new Font("dialog",Font.BOLD,18), 20,20 ));

	// The table draws itself onto the page after the title, which is placed at x 20, y 20 in bold
	// 18-point dialog.
	getScrollPaneTable().getTabellaEsterno().stampa(pagina);
	libro.aggiungiPagina(pagina);
	
	// Both paths return false, so the result does not tell a caller whether a page was added to
	// the book.
	return false;
}
  /**
   * Verifica sul valore corrente delle variabili, che e' lecito chiamare lo Studio
   */
public boolean verificaApriStudio()
{
	// Starts true and is cleared by each failed check; the checks do not return early, so a failed
	// machine-file check and a selection problem can each show their own message in one call.
	boolean apri = true;
	MacchinaSet macchina = new MacchinaSet();
	// A false result shows the MacchinaSet's error messages and blocks opening, but the
	// selected-row checks below still run.
	boolean mioOk = macchina.operazioneFileMacchine
				(BATCH,null);
	Messaggio unMessaggio = new Messaggio();
	if (!mioOk)
	{
		unMessaggio.lanciaMessaggio(this, macchina.getMessaggiErrore());
		apri = false;
	}
  
	// getSelectedRow returns -1 when nothing is selected, which leads to the "Nessuna riga
	// selezionata" message in the else branch.
	int r = getScrollPaneTable().getTabellaEsterno().getSelectedRow();
	if (r != -1)
	{
		// The cell is cast to String, so a non-String value throws ClassCastException and a null
		// one throws NullPointerException at equals; only an exact "memorizzato" lets the row
		// through.
		if (!((String)ivjScrollPaneTable.getTabellaEsterno().getValueAt
				(r,(INDICE_STATO))).equals
				(VALORE_MEMORIZZAZIONE_RIUSCITA))
		{
			Vector out = new Vector();
			// Messages are built as a Vector whose first element is "I" and whose second is the
			// text, the same shape lanciaMessaggio receives elsewhere in this method.
			out.addElement("I");
			out.addElement("La posizione selezionata non e' presente sulla base dati, " +
						  "impossibile aprirla.");
			unMessaggio.lanciaMessaggio
					(this, out);
			apri = false;
		}
		else
		{
			PosizioneSet motorePosizione = new PosizioneSet();
			// This instance is replaced by the getDocumento result a few lines below.
			RigaPosizioneSet posizione = new RigaPosizioneSet();
			// The selected row index is used on datiTabella directly, so it picks the right row
			// only while the table shows rows in the same order as the Vector.
			Vector riga = (Vector)datiTabella.elementAt(r);
			String codiceFiscale = (String)riga.elementAt(INDICE_CODICE_FISCALE);
			// parseInt throws NumberFormatException if the year text is not a plain integer, and
			// nothing in this method catches it.
			int anno = Integer.parseInt((String)riga.elementAt(INDICE_ANNO));
			String codiceAttivita = (String)riga.elementAt(INDICE_CODICE_ATTIVITA);
			String progressivo = (String)riga.elementAt(INDICE_PROGRESSIVO);
			String studio = (String)riga.elementAt(INDICE_ESITO);

			// Only the progressivo is trimmed, so leading or trailing blanks in the other fields
			// reach ChiaveStudio unchanged.
			chiave = new ChiaveStudio(codiceFiscale,anno,codiceAttivita,progressivo.trim(),studio);
			ChiaveStudio chiaveApp = chiave;

			posizione = motorePosizione.getDocumento(chiaveApp);
			// A flag of "1", compared ignoring case, means the position is treated as deleted: the
			// PosizioneSet's error message is shown and opening is refused, although chiave has
			// already been updated.
			if (posizione.getFlagEliminato().equalsIgnoreCase("1"))
				{
				unMessaggio.lanciaMessaggio(
					this, motorePosizione.getMessaggioErrore());
				apri = false;
			}
		}
	}
	else
	{
		Vector out = new Vector();
		out.addElement("I");
		out.addElement("Nessuna riga selezionata");
		unMessaggio.lanciaMessaggio
				(this, out);
		apri = false;
	}
	// true only when the machine-file check passed, a row is selected, its state equals
	// "memorizzato" and the stored position is not flagged as deleted.
	return apri;  
}  
}
