/*
 * Shows one record of data as a Swing panel: a title, caption labels paired with value labels for
 * fiscal code, year, activity code, progressive number, status, outcome and notes, and a scrolling
 * list of the anomalies found. Each component is created lazily by its own getter, and initialize
 * places them on a nine-column GridBagLayout grid. When the panel is built from a Vector,
 * initialize ends by calling caricaInformazioni, which copies Vector elements into the value
 * labels and splits element 9 into list rows. Built any other way, the value labels keep the text
 * their getters preset.
 */
package viewWin;

import common.IConst;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.SystemColor;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Fields prefixed ivj hold the components; each is null until its getter first runs, after which
 * the getter returns that same instance, so initialize and caricaInformazioni work on one shared
 * set of labels.
 */
public class FrmInformazioni extends JPanel {
	private JLabel ivjJLCodAtt = null;
	private JLabel ivjJLCodFis = null;
	private JLabel ivjJLCodice = null;
	private JLabel ivjJLNumAtt = null;
	private JLabel ivjJLPro = null;
	private JLabel ivjJLTitolo = null;
	private JLabel ivjJLEsitoStato = null;
	private JLabel ivjJLNumPro = null;
	private JLabel ivjJLStato = null;
	private JLabel ivjJLNote = null;
	private JLabel ivjJLEsito = null;
	private JLabel ivjJLEsitoEsito = null;
	private JLabel ivjJLEsitoNote = null;
	private JLabel ivjJLAnoRil = null;
	/**
	 * Its viewport starts empty and receives the anomaly JList only when caricaInformazioni runs.
	 */
	private JScrollPane ivjJScrollPane1 = null;	
	private JLabel ivjJLAn = null;
	private JLabel ivjJLAnno = null;	
	private int indiceRigaSelezionata;
  // Indici base della riga selezionata...
  private static final int CODICE_FISCALE = 0;
  /**
   * Positions 0 to 3 feed the four row-1 value labels directly, while the three status value
   * labels are read from ESITO onward, at positions 5, 6 and 7.
   */
  private static final int ANNO =1;
  private static final int CODICE_ATTIVITA = 2;
  private static final int PROGRESSIVO = 3;
  private static final int STATO = 4;
  private static final int ESITO = 5;
  private static final int NOTE = 6;  
  private static final int ANOMALIE_RILEVATE = 7;
	/**
	 * Set only by the Vector constructor; caricaInformazioni reads elements 0 to 3, 5 to 7 and 9,
	 * so the Vector needs at least ten elements, and the ones read other than 9 must be Strings.
	 */
	private Vector dati;  
  
  /**
   * Builds the layout with no data; caricaInformazioni is not called, as dati is not set.
   */
  public  FrmInformazioni() {
    super();
    initialize();
  }
  
  /**
   * Passes the layout manager to JPanel without calling initialize, so no components are added and
   * dati stays null; the same holds for the two constructors below.
   */
  public  FrmInformazioni(LayoutManager manager) {
    super(manager);
  }
  
  public  FrmInformazioni(LayoutManager manager, boolean isDoubleBuffered) {
    super(manager, isDoubleBuffered);
  }
  
  /**
   * Keeps a reference to the caller's Vector rather than copying it; a Vector shorter than ten
   * elements, or a non-String at a position read by caricaInformazioni, throws out of this
   * constructor.
   */
  public  FrmInformazioni(Vector dati) {
    super();
    this.dati = dati;
    initialize();
  }
  
  public  FrmInformazioni(boolean isDoubleBuffered) {
    super(isDoubleBuffered);
  } 
  
  /**
   * Must run after initialize, since it reaches the components through the same getters that
   * placed them; with dati null it throws a NullPointerException at the first read. Each call
   * builds a new JList and replaces the scroll pane's view, so calling it again after dati's
   * contents change redisplays the record.
   */
  public void caricaInformazioni() {
  
  	String app = new String();
    	
    // Leggo le informazioni: le anomalie si trovano in decima posizione
    String s = dati.elementAt(9).toString();
    
	// Scompongo il testo delle anomalie riga per riga, togliendo l'eventuale '\r' finale
	DefaultListModel anom = new DefaultListModel();
  	// The delimiter is only '\n', and StringTokenizer skips empty tokens, so blank lines vanish;
  	// for "A\r\n\r\nB" the tokens are "A\r", "\r" and "B", giving rows "A", "" and "B". Each token
  	// has at least one character, so taking its last character below cannot fail.
  	StringTokenizer st = new StringTokenizer(s, "\n");  	
  	while(st.hasMoreTokens()) {  		
  		String temp = st.nextToken();
  		// A one-character String's hashCode equals that character's code, so comparing with 13
  		// tests for a trailing carriage return, which is then cut off so CRLF line endings leave
  		// no stray character in the rows.
  		if(
  			temp.substring(
  				temp.length() -1 , 
  				temp.length()).hashCode()== 13
  		)
  		{anom.addElement(temp.substring(0, temp.length() -1));}
  		else { anom.addElement(temp); }
  	}  	
  	JList anomalia = new JList(anom);
  	// A clicked row is painted on white instead of the selection highlight color.
  	anomalia.setSelectionBackground(Color.white);
  	// Do forma alla lista all'interno dello scrollpane
    getJScrollPane1().setViewportView(anomalia);    
  	
    // Direct casts: a non-String element here throws ClassCastException, whereas element 9 above
    // goes through toString.
    getJLCodice().setText( (String)dati.elementAt(CODICE_FISCALE) ); //Codice Fiscale
  	getJLAnno().setText( (String)dati.elementAt(ANNO) ); // Anno...
  	getJLNumAtt().setText( (String)dati.elementAt(CODICE_ATTIVITA) );  	
  	getJLNumPro().setText( (String)dati.elementAt(PROGRESSIVO) );  	
  	// Esito
  	getJLEsitoStato().setText((String)dati.elementAt(ESITO + 0));
  	// Element 6 goes beside the "Esito :" caption and element 7, on the next line, beside "Note
  	// :", while element 5 above goes beside "Stato :".
  	getJLEsitoEsito().setText((String)dati.elementAt(ESITO + 1));
	getJLEsitoNote().setText((String)dati.elementAt(ESITO + 2));	
  	
  	return;
  }  
  
	/**
	 * Like every getter in this class, it creates its component once; any Throwable during setup
	 * goes to handleException, so the getter returns whatever was assigned, the partly configured
	 * label or null if construction itself failed.
	 */
	private JLabel getJLAn() {
		if (ivjJLAn == null) {
			try {
				ivjJLAn = new JLabel();
				ivjJLAn.setName("JLAn");
				ivjJLAn.setText("Anno :");				
				// JLabel is non-opaque by default, so this background is not painted; the panel's
				// matching color shows through instead.
				ivjJLAn.setBackground(new Color(255,255,206));
				// Width 0 in the minimum and preferred sizes leaves the cell width to
				// GridBagLayout's ipadx padding and the weightx share of extra space, while the
				// height stays at 20 pixels.
				ivjJLAn.setMaximumSize(new Dimension(0, 20));
				ivjJLAn.setForeground(new Color(0, 100, 255));
				ivjJLAn.setPreferredSize(new Dimension(0, 20));
				// Style 1 is Font.BOLD.
				ivjJLAn.setFont(new Font("dialog", 1, 14));
				ivjJLAn.setMinimumSize(new Dimension(0, 20));
				ivjJLAn.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);								
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjJLAn;
	}  
	private JLabel getJLAnno() {
		if (ivjJLAnno == null) {
			try {
				ivjJLAnno = new JLabel();
				ivjJLAnno.setName("JLAnno");
				// Replaced by dati element 1 when caricaInformazioni runs; kept as shown when dati
				// is null.
				ivjJLAnno.setText("1492");				
				ivjJLAnno.setBackground(new Color(255,255,206));
				ivjJLAnno.setMaximumSize(new Dimension(0, 20));
				ivjJLAnno.setForeground(Color.blue);
				ivjJLAnno.setPreferredSize(new Dimension(0, 20));
				ivjJLAnno.setFont(new Font("dialog", 1, 14));
				ivjJLAnno.setMinimumSize(new Dimension(0, 20));
				ivjJLAnno.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);	
				
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjJLAnno;
	}
	
	private JLabel getJLAnoRil() {
		if (ivjJLAnoRil == null) {
			try {
				ivjJLAnoRil = new JLabel();
				ivjJLAnoRil.setName("JLAnoRil");
				// Only this label and the title are opaque, so their color is painted as a band
				// behind the text, unlike the caption and value labels.
				ivjJLAnoRil.setOpaque(true);
				ivjJLAnoRil.setText("Anomalie rilevate");
				ivjJLAnoRil.setBackground(new Color(255,236,139));
				ivjJLAnoRil.setMaximumSize(new Dimension(0, 30));
				// SystemColor.activeCaption follows the desktop's color for active title bars.
				ivjJLAnoRil.setForeground(SystemColor.activeCaption);
				ivjJLAnoRil.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
				ivjJLAnoRil.setPreferredSize(new Dimension(0, 30));
				// Style 0 is Font.PLAIN, unlike the bold labels elsewhere.
				ivjJLAnoRil.setFont(new Font("dialog", 0, 18));
				ivjJLAnoRil.setMinimumSize(new Dimension(0, 30));
				ivjJLAnoRil.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);				
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjJLAnoRil;
	}
	private JLabel getJLCodAtt() {
		if (ivjJLCodAtt == null) {
			try {
				ivjJLCodAtt = new JLabel();
				ivjJLCodAtt.setName("JLCodAtt");
				ivjJLCodAtt.setText("Codice Attivita' :");				
				ivjJLCodAtt.setBackground(new Color(255,255,206));
				ivjJLCodAtt.setMaximumSize(new Dimension(0, 20));
				ivjJLCodAtt.setForeground(new Color(0, 100, 255));
				ivjJLCodAtt.setPreferredSize(new Dimension(0, 20));
				ivjJLCodAtt.setFont(new Font("dialog", 1, 14));
				ivjJLCodAtt.setMinimumSize(new Dimension(0, 20));
				ivjJLCodAtt.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);				
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjJLCodAtt;
	}
	private JLabel getJLCodFis() {
		if (ivjJLCodFis == null) {
			try {
				ivjJLCodFis = new JLabel();
				ivjJLCodFis.setName("JLCodFis");
				ivjJLCodFis.setText("Codice Fiscale :");				
				ivjJLCodFis.setBackground(new Color(255,255,206));
				ivjJLCodFis.setMaximumSize(new Dimension(0, 20));
				ivjJLCodFis.setForeground(new Color(0, 100, 255));
				ivjJLCodFis.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
				ivjJLCodFis.setPreferredSize(new Dimension(0, 20));
				ivjJLCodFis.setFont(new Font("dialog", 1, 14));
				ivjJLCodFis.setMinimumSize(new Dimension(0, 20));
				ivjJLCodFis.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);				
				
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjJLCodFis;
	}
	private JLabel getJLCodice() {
		if (ivjJLCodice == null) {
			try {
				ivjJLCodice = new JLabel();
				ivjJLCodice.setName("JLCodice");
				// Replaced by dati element 0 when caricaInformazioni runs.
				ivjJLCodice.setText("XXXYYY00A000X");				
				ivjJLCodice.setBackground(new Color(255,255,206));
				ivjJLCodice.setMaximumSize(new Dimension(0, 20));
				ivjJLCodice.setForeground(Color.blue);
				ivjJLCodice.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
				ivjJLCodice.setPreferredSize(new Dimension(0, 20));
				ivjJLCodice.setFont(new Font("dialog", 1, 14));
				ivjJLCodice.setMinimumSize(new Dimension(0, 20));
				ivjJLCodice.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);				
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjJLCodice;
	}

	private JLabel getJLEsito() {
		if (ivjJLEsito == null) {
			try {
				ivjJLEsito = new JLabel();
				ivjJLEsito.setName("JLEsito");
				ivjJLEsito.setText("Esito :");				
				ivjJLEsito.setBackground(new Color(255,255,206));
				ivjJLEsito.setMaximumSize(new Dimension(0, 20));
				ivjJLEsito.setForeground(new Color(0, 100, 255));
				ivjJLEsito.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
				ivjJLEsito.setPreferredSize(new Dimension(0, 20));
				// Labels in rows 2 and 3 use 18-point bold, larger than the 14-point labels of row
				// 1.
				ivjJLEsito.setFont(new Font("dialog", 1, 18));
				ivjJLEsito.setMinimumSize(new Dimension(0, 20));
				ivjJLEsito.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);				
				
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjJLEsito;
	}
	private JLabel getJLEsitoEsito() {
		if (ivjJLEsitoEsito == null) {
			try {
				ivjJLEsitoEsito = new JLabel();
				ivjJLEsitoEsito.setName("JLEsitoEsito");
				// Replaced by dati element 6 when caricaInformazioni runs.
				ivjJLEsitoEsito.setText("non congruo");				
				ivjJLEsitoEsito.setBackground(new Color(255,255,206));
				ivjJLEsitoEsito.setMaximumSize(new Dimension(0, 20));
				ivjJLEsitoEsito.setForeground(Color.blue);
				ivjJLEsitoEsito.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);				
				ivjJLEsitoEsito.setPreferredSize(new Dimension(0, 20));
				ivjJLEsitoEsito.setFont(new Font("dialog", 1, 18));
				ivjJLEsitoEsito.setMinimumSize(new Dimension(0, 20));
				ivjJLEsitoEsito.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);				
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjJLEsitoEsito;
	}
	private JLabel getJLEsitoNote() {
		if (ivjJLEsitoNote == null) {
			try {
				ivjJLEsitoNote = new JLabel();
				ivjJLEsitoNote.setName("JLEsitoNote");
				// Replaced by dati element 7, and shown across two grid columns.
				ivjJLEsitoNote.setText("non memorizzato");				
				ivjJLEsitoNote.setBackground(new Color(255,255,206));
				ivjJLEsitoNote.setMaximumSize(new Dimension(0, 20));
				ivjJLEsitoNote.setForeground(Color.blue);
				ivjJLEsitoNote.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
				ivjJLEsitoNote.setPreferredSize(new Dimension(0, 20));
				ivjJLEsitoNote.setFont(new Font("dialog", 1, 18));
				ivjJLEsitoNote.setMinimumSize(new Dimension(0, 20));
				ivjJLEsitoNote.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);				
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjJLEsitoNote;
	}
	private JLabel getJLEsitoStato() {
		if (ivjJLEsitoStato == null) {
			try {
				ivjJLEsitoStato = new JLabel();
				ivjJLEsitoStato.setName("JLEsitoStato");
				// Replaced by dati element 5 when caricaInformazioni runs.
				ivjJLEsitoStato.setText("non elaborato");				
				ivjJLEsitoStato.setBackground(new Color(255,255,206));
				ivjJLEsitoStato.setMaximumSize(new Dimension(0, 20));
				ivjJLEsitoStato.setForeground(Color.blue);				
				ivjJLEsitoStato.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);				
				ivjJLEsitoStato.setPreferredSize(new Dimension(0, 20));
				ivjJLEsitoStato.setFont(new Font("dialog", 1, 18));
				ivjJLEsitoStato.setMinimumSize(new Dimension(0, 20));
				ivjJLEsitoStato.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);				
				
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjJLEsitoStato;
	}
	private JLabel getJLNote() {
		if (ivjJLNote == null) {
			try {
				ivjJLNote = new JLabel();
				ivjJLNote.setName("JLNote");
				ivjJLNote.setText("Note :");				
				ivjJLNote.setBackground(new Color(255,255,206));
				ivjJLNote.setMaximumSize(new Dimension(0, 20));
				ivjJLNote.setForeground(new Color(0, 100, 255));
				ivjJLNote.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);				
				ivjJLNote.setPreferredSize(new Dimension(0, 20));
				ivjJLNote.setFont(new Font("dialog", 1, 18));
				ivjJLNote.setMinimumSize(new Dimension(0, 20));
				ivjJLNote.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);				
				
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjJLNote;
	}
	private JLabel getJLNumAtt() {
		if (ivjJLNumAtt == null) {
			try {
				ivjJLNumAtt = new JLabel();
				ivjJLNumAtt.setName("JLNumAtt");
				// Replaced by dati element 2 when caricaInformazioni runs.
				ivjJLNumAtt.setText("01257");				
				ivjJLNumAtt.setBackground(new Color(255,255,206));
				ivjJLNumAtt.setMaximumSize(new Dimension(0, 20));
				ivjJLNumAtt.setForeground(Color.blue);
				ivjJLNumAtt.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
				ivjJLNumAtt.setPreferredSize(new Dimension(0, 20));
				ivjJLNumAtt.setFont(new Font("dialog", 1, 14));
				ivjJLNumAtt.setMinimumSize(new Dimension(0, 20));
				ivjJLNumAtt.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);				
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjJLNumAtt;
	}
	private JLabel getJLNumPro() {
		if (ivjJLNumPro == null) {
			try {
				ivjJLNumPro = new JLabel();
				ivjJLNumPro.setName("JLNumPro");
				// Replaced by dati element 3 when caricaInformazioni runs.
				ivjJLNumPro.setText("125");				
				ivjJLNumPro.setBackground(new Color(255,255,206));
				ivjJLNumPro.setMaximumSize(new Dimension(0, 20));
				ivjJLNumPro.setForeground(Color.blue);
				ivjJLNumPro.setPreferredSize(new Dimension(0, 20));
				ivjJLNumPro.setFont(new Font("dialog", 1, 14));
				ivjJLNumPro.setMinimumSize(new Dimension(0, 20));
				ivjJLNumPro.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);				
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjJLNumPro;
	}
	private JLabel getJLPro() {
		if (ivjJLPro == null) {
			try {
				ivjJLPro = new JLabel();
				ivjJLPro.setName("JLPro");
				ivjJLPro.setText("Progressivo :");				
				ivjJLPro.setBackground(new Color(255,255,206));
				ivjJLPro.setMaximumSize(new Dimension(0, 20));
				ivjJLPro.setForeground(new Color(0, 100, 255));
				ivjJLPro.setPreferredSize(new Dimension(0, 20));
				ivjJLPro.setFont(new Font("dialog", 1, 14));
				ivjJLPro.setMinimumSize(new Dimension(0, 20));
				ivjJLPro.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);				
				
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjJLPro;
	}
	private JLabel getJLStato() {
		if (ivjJLStato == null) {
			try {
				ivjJLStato = new JLabel();
				ivjJLStato.setName("JLStato");
				ivjJLStato.setText("Stato :");				
				ivjJLStato.setBackground(new Color(255,255,206));
				ivjJLStato.setMaximumSize(new Dimension(0, 20));
				ivjJLStato.setForeground(new Color(0, 100, 255));
				ivjJLStato.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
				ivjJLStato.setPreferredSize(new Dimension(0, 20));
				ivjJLStato.setFont(new Font("dialog", 1, 18));
				ivjJLStato.setMinimumSize(new Dimension(0, 20));
				ivjJLStato.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);				
				
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjJLStato;
	}
	/*
	 * Returns an instance of javax.swing.JLabel
	 */
	private JLabel getJLTitolo() {
		if (ivjJLTitolo == null) {
			try {
				ivjJLTitolo = new JLabel();
				ivjJLTitolo.setName("JLTitolo");
				// With text positioned LEFT, the icon is drawn to the right of the title text, 8
				// pixels away.
				ivjJLTitolo.setIconTextGap(8);
				ivjJLTitolo.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
				ivjJLTitolo.setMinimumSize(new Dimension(0, 35));
				ivjJLTitolo.setOpaque(true);
				ivjJLTitolo.setText("Informazioni sulla posizione");				
				ivjJLTitolo.setBackground(new Color(255,236,139));
				ivjJLTitolo.setMaximumSize(new Dimension(0, 35));
				ivjJLTitolo.setForeground(SystemColor.activeCaption);
				ivjJLTitolo.setPreferredSize(new Dimension(0, 35));
				ivjJLTitolo.setFont(new Font("dialog", 1, 18));
				ivjJLTitolo.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);				
				// ImageIcon(String) reads the image from the file named by IConst.ICONA_INFO.
				ivjJLTitolo.setIcon(new ImageIcon(IConst.ICONA_INFO));
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjJLTitolo;
	}
	private JScrollPane getJScrollPane1() {
		if (ivjJScrollPane1 == null) {
			try {
				ivjJScrollPane1 = new JScrollPane();
				ivjJScrollPane1.setName("JScrollPane1");
				// The horizontal bar appears only when an anomaly row is wider than the view.
				ivjJScrollPane1.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjJScrollPane1;
	}
	/**
	 * Called whenever the part throws an exception; the exception is ignored.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}
	/**
	 * Builds the layout and loads the data into the components.
	 */
	private void initialize(){
		// A Throwable while building stops the remaining components from being added, yet the data
		// below is still loaded into the labels.
		try {
			setName("ArchiviEsterniInfoJP");
			setLayout(new GridBagLayout());
			setBackground(new Color(255,255,206));
			// Initial size that main copies into its frame; a parent container with a layout
			// manager resizes the panel anyway.
			setSize(784, 480);
			// A fresh GridBagConstraints for each component means unset fields keep their
			// defaults: weight 0, no insets, gridwidth 1, anchor CENTER.
			GridBagConstraints    gridBagConstraints;
          
			gridBagConstraints = new GridBagConstraints();
			// Row 0: the title spans columns 0 to 8 and stretches only horizontally, keeping its
			// fixed 35-pixel height.
			gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 0;
			gridBagConstraints.gridwidth = 9;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.weightx = 100.0;
			gridBagConstraints.weighty = 10.0;
			gridBagConstraints.insets = new Insets(5, 20, 5, 20);
			add(getJLTitolo(), gridBagConstraints);
          
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 1;
			// Row 1 pairs captions with values: fiscal code in columns 0 and 1, year in 2 and 3
			// (added at the end), activity code in 5 and 6, progressive in 7 and 8; GridBagLayout
			// places by gridx and gridy, not by add order.
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.weightx = 20.0;
			gridBagConstraints.weighty = 10.0;
			gridBagConstraints.ipadx = 10;
			// The 20-pixel left inset lines the first column up with the title's margin, as in
			// rows 2 and 3.
			gridBagConstraints.insets = new Insets(0, 20, 0, 0);
			add(getJLCodFis(), gridBagConstraints);
          
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 1; gridBagConstraints.gridy = 1;
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.weightx = 20.0;
			gridBagConstraints.weighty = 10.0;
			// ipadx 50 widens the fiscal code value cell 50 pixels beyond its zero preferred
			// width, against 10 for its caption.
			gridBagConstraints.ipadx = 50;
			add(getJLCodice(), gridBagConstraints);
          
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 5; gridBagConstraints.gridy = 1;
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.weightx = 25.0;
			gridBagConstraints.weighty = 10.0;
			add(getJLCodAtt(), gridBagConstraints);
          
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 6; gridBagConstraints.gridy = 1;
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.weightx = 10.0;
			// No weighty needed here: GridBagLayout takes each row's weight as the largest among
			// its components, so the 10 on the captions already sets row 1's share.
			add(getJLNumAtt(), gridBagConstraints);
          
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 7; gridBagConstraints.gridy = 1;
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.weightx = 20.0;
			add(getJLPro(), gridBagConstraints);
          
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 8; gridBagConstraints.gridy = 1;
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.weightx = 10.0;
			add(getJLNumPro(), gridBagConstraints);
          
			gridBagConstraints = new GridBagConstraints();
			// Row 2 holds the status pair in columns 0 and 1 and the notes pair from column 5.
			gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 2;
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.weighty = 10.0;
			gridBagConstraints.insets = new Insets(0, 20, 0, 0);
			add(getJLStato(), gridBagConstraints);
          
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 1; gridBagConstraints.gridy = 2;
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			add(getJLEsitoStato(), gridBagConstraints);
          
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 5; gridBagConstraints.gridy = 2;
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			add(getJLNote(), gridBagConstraints);
          
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 6; gridBagConstraints.gridy = 2;
			// Spanning two columns puts the notes value under both the activity number and
			// progressive caption.
			gridBagConstraints.gridwidth = 2;
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			add(getJLEsitoNote(), gridBagConstraints);
          
			gridBagConstraints = new GridBagConstraints();
			// Row 3 holds only the outcome pair, in columns 0 and 1.
			gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 3;
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.weighty = 10.0;
			gridBagConstraints.insets = new Insets(0, 20, 0, 0);
			add(getJLEsito(), gridBagConstraints);
          
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 1; gridBagConstraints.gridy = 3;
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			add(getJLEsitoEsito(), gridBagConstraints);
          
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 4;
			// Row 4: the anomaly header spans all nine columns like the title.
			gridBagConstraints.gridwidth = 9;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.weighty = 10.0;
			gridBagConstraints.insets = new Insets(0, 20, 5, 20);
			add(getJLAnoRil(), gridBagConstraints);
          
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 5;
			gridBagConstraints.gridwidth = 9;
			// Row 5: the list fills its cell both ways; its weighty 50 against 10 for each of rows
			// 0 to 4 gives it 50 of 100 weight units, so 200 extra pixels of height become 100 for
			// the list and 20 for each other row.
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.anchor = GridBagConstraints.NORTH;
			gridBagConstraints.weightx = 100.0;
			gridBagConstraints.weighty = 50.0;
			gridBagConstraints.insets = new Insets(0, 20, 20, 20);
			add(getJScrollPane1(), gridBagConstraints);

			gridBagConstraints = new GridBagConstraints();
			// The year pair fills columns 2 and 3 of row 1, between the fiscal code and activity
			// code pairs.
			gridBagConstraints.gridx = 2; gridBagConstraints.gridy = 1;
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.weightx = 10.0;
			add(getJLAn(), gridBagConstraints);

			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 3; gridBagConstraints.gridy = 1;
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.weightx = 10.0;
			add(getJLAnno(), gridBagConstraints);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
  		// Runs outside the try block, so a short dati throws out of the constructor instead of
  		// being swallowed; with no dati the labels keep their preset text.
  		if (dati != null)
  			this.caricaInformazioni();
	}
	/**
	 * Starts the part when it is run as an application
	 * @param args java.lang.String[]
	 */
	public static void main(java.lang.String[] args) {
		try {
			JFrame frame = new JFrame();
			// Uses the no-argument constructor, so dati is null and the labels keep their preset
			// text.
			Component aInfo = new FrmInformazioni();
			// "Center" is the BorderLayout constraint name, so the panel fills the content pane's
			// middle area.
			frame.getContentPane().add("Center", aInfo);
			// Copies the 784x480 set in initialize; the frame's border and title bar come out of
			// that size, so the panel itself gets slightly less.
			frame.setSize(aInfo.getSize());
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Eccezione occorsa in main() di javax.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}
}
