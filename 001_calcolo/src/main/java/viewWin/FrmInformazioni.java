/*
 * Builds a Swing panel that shows one record's details: a title, a grid of caption and value
 * labels, and a scrollable list of anomaly lines, filled from a Vector given to the constructor.
 * Each child component is created lazily by its private getter on the first call and then cached
 * in its field. Because the getters nest, one call to getJPPrincipale from initialize builds the
 * whole tree. When a Vector is supplied, initialize then calls caricaInformazioni, which replaces
 * the placeholder texts with the vector's entries and puts a new list in the scroll pane; without
 * one the placeholders stay, as main shows.
 */
package viewWin;

import common.IConst;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

public class FrmInformazioni extends JPanel {
	private JLabel ivjJLCodAtt = null;
	private JLabel ivjJLCodFis = null;;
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
	private JScrollPane ivjJScrollPane1 = null;
	private JLabel ivjJLAn = null;
	private JLabel ivjJLAnno = null;
	private int indiceRigaSelezionata;
	/**
	 * Positions in dati read directly for the first four values; the state, outcome and notes
	 * positions are shifted by one when read in caricaInformazioni.
	 */
	private static final int CODICE_FISCALE = 0;
	private static final int ANNO = 1;
	private static final int CODICE_ATTIVITA = 2;
	private static final int PROGRESSIVO = 3;
	private static final int STATO = 4;
	private static final int ESITO = 5;
	private static final int NOTE = 6;
	private static final int ANOMALIE_RILEVATE = 7;
	/**
	 * Record shown by the panel, set only by the Vector constructor before initialize runs; it
	 * needs at least ten elements, with Strings (or null) at positions 0 to 3 and 5 to 7 and the
	 * newline-separated anomaly text at position 9.
	 */
	private Vector dati;

	private JPanel ivjJPPrincipale = null;
	private JPanel ivjJPInformazioni = null;
	private JPanel ivjJPLabel = null;
	private JPanel ivjJPAnomalie = null;
	private JLabel ivjJLFine = null;

	/**
	 * These three constructors only configure the JPanel itself and never call initialize, so a
	 * panel built through them has no child components or layout set up.
	 */
	public FrmInformazioni(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}

	public FrmInformazioni(LayoutManager layout) {
		super(layout);
	}

	public FrmInformazioni(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}

	/**
	 * Builds the full component tree with placeholder texts only, because dati is still null when
	 * initialize checks it.
	 */
	public FrmInformazioni() {
		super();
		initialize();
	}

	public FrmInformazioni(Vector v) {
		super();
		// Must be assigned before initialize, which loads the data only when dati is not null.
		dati = v;
		initialize();
	}

	/**
	 * Relies on initialize having already placed the labels and scroll pane in the panel, since
	 * the getters return those cached instances; calling it again rebuilds the list from the
	 * current vector and replaces the previous one.
	 */
	public void caricaInformazioni() {
		String tutteLeAnomalie = new String();
		// l'elenco delle anomalie si trova in posizione 9
		tutteLeAnomalie = dati.elementAt(9).toString();
		DefaultListModel modello = new DefaultListModel();
		// Splits on line feed only and StringTokenizer skips empty tokens, so blank lines produce
		// no rows and every token has at least one character, which keeps the substring calls
		// below in range.
		StringTokenizer st = new StringTokenizer(tutteLeAnomalie, "\n");
		String anoma;
		while (st.hasMoreTokens()) {
			// A one-character String's hashCode equals that character's code, so comparing it with
			// 13 tests for a trailing carriage return: for the text "A\r\nB" the tokens "A\r" and
			// "B" become rows "A" and "B", and a token that is only "\r" becomes an empty row.
			anoma = st.nextToken();
			// Eliminare l'invio (l'ultimo carattere, se è un ritorno carrello)
			if (anoma.substring(anoma.length() - 1, anoma.length()).hashCode() == 13)
				// se è l'invio lo elimina
				modello.addElement(anoma.substring(0, anoma.length() - 1));
			else
				// se non è l'invio lo aggiunge così com'è
				modello.addElement(anoma);

		}
		JList jl = new JList(modello);
		// Selected rows are drawn black on white instead of the look-and-feel selection colors.
		jl.setSelectionBackground(Color.white);
		jl.setSelectionForeground(Color.black);
		// Replaces whatever view the shared scroll pane held, so only the newest list is shown.
		getJScrollPane1().setViewportView(jl);

		// The casts throw ClassCastException when an element is not a String; a null element
		// passes the cast and leaves the label without text.
		getJLCodice().setText((String) dati.elementAt(CODICE_FISCALE));
		getJLAnno().setText((String) dati.elementAt(ANNO));
		getJLNumAtt().setText((String) dati.elementAt(CODICE_ATTIVITA));
		getJLNumPro().setText((String) dati.elementAt(PROGRESSIVO));
		// The + 1 offsets make state, outcome and notes come from positions 5, 6 and 7, so
		// position 4 of the vector is never read here.
		getJLEsitoStato().setText((String) dati.elementAt(STATO + 1));
		getJLEsitoEsito().setText((String) dati.elementAt(ESITO + 1));
		getJLEsitoNote().setText((String) dati.elementAt(NOTE + 1));
	}

	/**
	 * Year caption; like every getter in this class it creates and configures the component on the
	 * first call only and returns the cached instance afterwards.
	 */
	private JLabel getJLAn() {
		if (ivjJLAn == null) {
			try {
				ivjJLAn = new javax.swing.JLabel();
				ivjJLAn.setName("JLAn");
				ivjJLAn.setText("Anno :");
				ivjJLAn.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
				ivjJLAn.setPreferredSize(new java.awt.Dimension(70, 30));
				// CENTER is the static SwingConstants value reached through the instance; the
				// later getters use ivjJLAn.CENTER the same way, which resolves to the constant
				// and so works even when ivjJLAn has not been created yet.
				ivjJLAn.setHorizontalTextPosition(ivjJLAn.CENTER);
				ivjJLAn.setHorizontalAlignment(ivjJLAn.CENTER);
				ivjJLAn.setOpaque(true);
			} catch (java.lang.Throwable ivjExc) {
				// handleException has an empty body, so a failure is swallowed and the getter
				// returns the label as far as it got configured, or null if the constructor itself
				// threw.
				handleException(ivjExc);
			}
		}
		return ivjJLAn;
	}

	/**
	 * Return the JLAnno property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLAnno() {
		if (ivjJLAnno == null) {
			try {
				ivjJLAnno = new javax.swing.JLabel();
				ivjJLAnno.setName("JLAnno");
				// Placeholder that caricaInformazioni replaces with position 1; value labels get
				// an explicit bold (style 1) 12-point dialog font while captions keep the default
				// font.
				ivjJLAnno.setText("1492");
				ivjJLAnno.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
				ivjJLAnno.setPreferredSize(new java.awt.Dimension(50, 30));
				ivjJLAnno.setFont(new java.awt.Font("dialog", 1, 12));
				ivjJLAnno.setOpaque(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLAnno;
	}

	/**
	 * Return the JLAnoRil property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLAnoRil() {
		if (ivjJLAnoRil == null) {
			try {
				ivjJLAnoRil = new javax.swing.JLabel();
				ivjJLAnoRil.setName("JLAnoRil");
				ivjJLAnoRil.setOpaque(true);
				// Leading spaces indent the header text, since a JLabel is leading-aligned by
				// default.
				ivjJLAnoRil.setText("   Anomalie rilevate");
				ivjJLAnoRil.setBackground(IConst.AZZURRO_SCURO);
				// 800 wide like the title and the label grid, so the section header spans the same
				// width.
				ivjJLAnoRil.setPreferredSize(new java.awt.Dimension(800, 25));
				ivjJLAnoRil.setFont(new java.awt.Font("dialog", 1, 12));
				ivjJLAnoRil.setOpaque(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLAnoRil;
	}

	/**
	 * Return the JLCodAtt property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLCodAtt() {
		if (ivjJLCodAtt == null) {
			try {
				ivjJLCodAtt = new javax.swing.JLabel();
				ivjJLCodAtt.setName("JLCodAtt");
				ivjJLCodAtt.setText("Codice Attivita' :");
				ivjJLCodAtt.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
				ivjJLCodAtt.setPreferredSize(new java.awt.Dimension(100, 30));
				ivjJLCodAtt.setHorizontalTextPosition(ivjJLAn.CENTER);
				ivjJLCodAtt.setHorizontalAlignment(ivjJLAn.CENTER);
				ivjJLCodAtt.setOpaque(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLCodAtt;
	}

	/**
	 * Return the JLCodFis property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLCodFis() {
		if (ivjJLCodFis == null) {
			try {
				ivjJLCodFis = new javax.swing.JLabel();
				ivjJLCodFis.setName("JLCodFis");
				// The leading spaces keep the first caption off the left edge, because the row's
				// FlowLayout has no horizontal gap.
				ivjJLCodFis.setText("  Codice Fiscale :");
				ivjJLCodFis.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
				ivjJLCodFis.setPreferredSize(new java.awt.Dimension(100, 30));
				ivjJLCodFis.setOpaque(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLCodFis;
	}

	/**
	 * Return the JLCodice property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLCodice() {
		if (ivjJLCodice == null) {
			try {
				ivjJLCodice = new javax.swing.JLabel();
				ivjJLCodice.setName("JLCodice");
				// Placeholder until caricaInformazioni sets it from position 0.
				ivjJLCodice.setText("BCNANR95E255O");
				ivjJLCodice.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
				ivjJLCodice.setPreferredSize(new java.awt.Dimension(130, 30));
				ivjJLCodice.setFont(new java.awt.Font("dialog", 1, 12));
				ivjJLCodice.setOpaque(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLCodice;
	}

	/**
	 * Return the JLEsito property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLEsito() {
		if (ivjJLEsito == null) {
			try {
				ivjJLEsito = new javax.swing.JLabel();
				ivjJLEsito.setName("JLEsito");
				ivjJLEsito.setText("Esito :");
				ivjJLEsito.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
				ivjJLEsito.setPreferredSize(new java.awt.Dimension(60, 30));
				ivjJLEsito.setHorizontalTextPosition(ivjJLAn.CENTER);
				ivjJLEsito.setHorizontalAlignment(ivjJLAn.CENTER);
				ivjJLEsito.setOpaque(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLEsito;
	}

	/**
	 * Return the JLEsitoEsito property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLEsitoEsito() {
		if (ivjJLEsitoEsito == null) {
			try {
				ivjJLEsitoEsito = new javax.swing.JLabel();
				ivjJLEsitoEsito.setName("JLEsitoEsito");
				// Placeholder until caricaInformazioni sets it from position 6.
				ivjJLEsitoEsito.setText("non congruo");
				ivjJLEsitoEsito.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
				ivjJLEsitoEsito.setPreferredSize(new java.awt.Dimension(100, 30));
				ivjJLEsitoEsito.setFont(new java.awt.Font("dialog", 1, 12));
				ivjJLEsitoEsito.setOpaque(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLEsitoEsito;
	}

	/**
	 * Return the JLEsitoNote property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLEsitoNote() {
		if (ivjJLEsitoNote == null) {
			try {
				ivjJLEsitoNote = new javax.swing.JLabel();
				ivjJLEsitoNote.setName("JLEsitoNote");
				// Placeholder until caricaInformazioni sets it from position 7.
				ivjJLEsitoNote.setText("non memorizzato");
				ivjJLEsitoNote.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
				// Width is INFORMAZIONI_SIZE.width minus the 50-pixel note caption, so caption and
				// value together take exactly that width; with a width of 800 the value label is
				// 750 wide.
				ivjJLEsitoNote.setPreferredSize(new java.awt.Dimension(FrmFornitura.INFORMAZIONI_SIZE.width - 50, 30));
				ivjJLEsitoNote.setFont(new java.awt.Font("dialog", 1, 12));
				ivjJLEsitoNote.setOpaque(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLEsitoNote;
	}

	/**
	 * Return the JLEsitoStato property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLEsitoStato() {
		if (ivjJLEsitoStato == null) {
			try {
				ivjJLEsitoStato = new javax.swing.JLabel();
				ivjJLEsitoStato.setName("JLEsitoStato");
				// Placeholder until caricaInformazioni sets it from position 5.
				ivjJLEsitoStato.setText("non elaborato");
				ivjJLEsitoStato.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
				ivjJLEsitoStato.setPreferredSize(new java.awt.Dimension(80, 30));
				ivjJLEsitoStato.setFont(new java.awt.Font("dialog", 1, 12));
				ivjJLEsitoStato.setOpaque(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLEsitoStato;
	}

	/**
	 * Return the JLFine property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLFine() {
		if (ivjJLFine == null) {
			try {
				ivjJLFine = new javax.swing.JLabel();
				ivjJLFine.setName("JLFine");
				ivjJLFine.setOpaque(true);
				ivjJLFine.setBackground(IConst.AZZURRO_SCURO);
				// Text-less dark band, 20 high, closing the bottom of the anomaly area.
				ivjJLFine.setPreferredSize(new java.awt.Dimension(800, 20));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLFine;
	}

	/**
	 * Return the JLNote property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLNote() {
		if (ivjJLNote == null) {
			try {
				ivjJLNote = new javax.swing.JLabel();
				ivjJLNote.setName("JLNote");
				ivjJLNote.setText("  Note :");
				ivjJLNote.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
				ivjJLNote.setPreferredSize(new java.awt.Dimension(50, 30));
				ivjJLNote.setOpaque(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLNote;
	}

	/**
	 * Return the JLNumAtt property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLNumAtt() {
		if (ivjJLNumAtt == null) {
			try {
				ivjJLNumAtt = new javax.swing.JLabel();
				ivjJLNumAtt.setName("JLNumAtt");
				// Placeholder until caricaInformazioni sets it from position 2.
				ivjJLNumAtt.setText("01257");
				ivjJLNumAtt.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
				ivjJLNumAtt.setPreferredSize(new java.awt.Dimension(60, 30));
				ivjJLNumAtt.setFont(new java.awt.Font("dialog", 1, 12));
				ivjJLNumAtt.setOpaque(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLNumAtt;
	}

	/**
	 * Return the JLNumPro property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLNumPro() {
		if (ivjJLNumPro == null) {
			try {
				ivjJLNumPro = new javax.swing.JLabel();
				ivjJLNumPro.setName("JLNumPro");
				// Placeholder until caricaInformazioni sets it from position 3.
				ivjJLNumPro.setText("125");
				ivjJLNumPro.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
				ivjJLNumPro.setPreferredSize(new java.awt.Dimension(50, 30));
				ivjJLNumPro.setFont(new java.awt.Font("dialog", 1, 12));
				ivjJLNumPro.setOpaque(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLNumPro;
	}

	/**
	 * Return the JLPro property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLPro() {
		if (ivjJLPro == null) {
			try {
				ivjJLPro = new javax.swing.JLabel();
				ivjJLPro.setName("JLPro");
				ivjJLPro.setText("Progressivo :");
				ivjJLPro.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
				ivjJLPro.setPreferredSize(new java.awt.Dimension(95, 30));
				ivjJLPro.setHorizontalTextPosition(ivjJLAn.CENTER);
				ivjJLPro.setHorizontalAlignment(ivjJLAn.CENTER);
				ivjJLPro.setOpaque(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLPro;
	}

	/**
	 * Return the JLStato property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLStato() {
		if (ivjJLStato == null) {
			try {
				ivjJLStato = new javax.swing.JLabel();
				ivjJLStato.setName("JLStato");
				ivjJLStato.setText("Stato :");
				ivjJLStato.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
				ivjJLStato.setPreferredSize(new java.awt.Dimension(60, 30));
				ivjJLStato.setHorizontalTextPosition(ivjJLAn.CENTER);
				ivjJLStato.setHorizontalAlignment(ivjJLAn.CENTER);
				ivjJLStato.setOpaque(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLStato;
	}

	/**
	 * Return the JLTitolo property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLTitolo() {
		if (ivjJLTitolo == null) {
			try {
				ivjJLTitolo = new javax.swing.JLabel();
				ivjJLTitolo.setName("JLTitolo");
				ivjJLTitolo.setText("Informazioni sulla posizione");
				ivjJLTitolo.setPreferredSize(new java.awt.Dimension(800, 26));
				ivjJLTitolo.setBackground(IConst.AZZURRO_SCURO);
				ivjJLTitolo.setHorizontalTextPosition(ivjJLAn.CENTER);
				ivjJLTitolo.setHorizontalAlignment(ivjJLAn.CENTER);
				// Style 0 is plain, so the title is the only 18-point text and is not bold.
				ivjJLTitolo.setFont(new java.awt.Font("dialog", 0, 18));
				ivjJLTitolo.setOpaque(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLTitolo;
	}

	/**
	 * Return the JPAnomalie property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPAnomalie() {
		if (ivjJPAnomalie == null) {
			try {
				ivjJPAnomalie = new javax.swing.JPanel();
				ivjJPAnomalie.setName("JPAnomalie");
				// Not opaque so the background color set in initialize shows through the gaps; the
				// other nested panels follow the same rule.
				ivjJPAnomalie.setOpaque(false);
				java.awt.BorderLayout ivjBorderLayout = new java.awt.BorderLayout();
				// Leaves 5 pixels between the header, the list and the closing band.
				ivjBorderLayout.setVgap(5);
				ivjJPAnomalie.setLayout(ivjBorderLayout);
				ivjJPAnomalie.add(getJLAnoRil(), java.awt.BorderLayout.NORTH);
				// This first call creates the shared scroll pane with no view; caricaInformazioni
				// sets the list into it later.
				ivjJPAnomalie.add(getJScrollPane1(), java.awt.BorderLayout.CENTER);
				ivjJPAnomalie.add(getJLFine(), java.awt.BorderLayout.SOUTH);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPAnomalie;
	}

	/**
	 * Return the JPInformazioni property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPInformazioni() {
		if (ivjJPInformazioni == null) {
			try {
				ivjJPInformazioni = new javax.swing.JPanel();
				ivjJPInformazioni.setName("JPInformazioni");
				ivjJPInformazioni.setOpaque(false);
				java.awt.BorderLayout ivjBorderNuovo = new java.awt.BorderLayout();
				// No vertical gap, so the anomaly block sits directly under the label grid.
				ivjBorderNuovo.setVgap(0);
				ivjJPInformazioni.setLayout(ivjBorderNuovo);
				ivjJPInformazioni.add(getJPLabel(), java.awt.BorderLayout.NORTH);
				ivjJPInformazioni.add(getJPAnomalie(), java.awt.BorderLayout.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPInformazioni;
	}

	/**
	 * Return the JPLabel property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPLabel() {
		if (ivjJPLabel == null) {
			try {
				ivjJPLabel = new javax.swing.JPanel();
				ivjJPLabel.setName("JPLabel");
				// BorderLayout NORTH keeps this preferred height of 170 but stretches the width to
				// the container, so only the height here is binding.
				ivjJPLabel.setPreferredSize(new java.awt.Dimension(800, 170));
				ivjJPLabel.setOpaque(false);
				FlowLayout ivjFlowLayout1 = new FlowLayout();
				ivjFlowLayout1.setAlignment(java.awt.FlowLayout.LEFT);
				// With no horizontal gap all spacing between captions and values comes from the
				// spacer labels; the vertical gap of 10 separates the rows and also sits above the
				// first row.
				ivjFlowLayout1.setHgap(0);
				ivjFlowLayout1.setVgap(10);
				ivjJPLabel.setLayout(ivjFlowLayout1);

				// Riga 1
				ivjJPLabel.add(getJLCodFis());
				ivjJPLabel.add(getJLCodice());
				// Empty labels with only a preferred size act as fixed spacers; row one totals
				// 100+130+10+70+50+110+100+60+10+95+50 = 785 pixels, so it stays on one line only
				// while the panel is at least that wide.
				JLabel provvisorio = new JLabel();
				provvisorio.setPreferredSize(new java.awt.Dimension(10, 30));
				ivjJPLabel.add(provvisorio);
				ivjJPLabel.add(getJLAn());
				ivjJPLabel.add(getJLAnno());
				provvisorio = new JLabel();
				provvisorio.setPreferredSize(new java.awt.Dimension(110, 30));
				ivjJPLabel.add(provvisorio);
				ivjJPLabel.add(getJLCodAtt());
				ivjJPLabel.add(getJLNumAtt());
				provvisorio = new JLabel();
				provvisorio.setPreferredSize(new java.awt.Dimension(10, 30));
				ivjJPLabel.add(provvisorio);
				ivjJPLabel.add(getJLPro());
				ivjJPLabel.add(getJLNumPro());
				// Fine riga 1, inizio riga 2
				provvisorio = new JLabel();
				// Because this spacer is as wide as INFORMAZIONI_SIZE.width, FlowLayout cannot fit
				// it after the 785 pixels of row one in a panel no wider than that, so it takes a
				// row of its own and the state caption starts the next row.
				provvisorio.setPreferredSize(new java.awt.Dimension(FrmFornitura.INFORMAZIONI_SIZE.width, 20));
				ivjJPLabel.add(provvisorio);
				ivjJPLabel.add(getJLStato());
				ivjJPLabel.add(getJLEsitoStato());
				provvisorio = new JLabel();
				provvisorio.setPreferredSize(new java.awt.Dimension(10, 30));
				ivjJPLabel.add(provvisorio);
				ivjJPLabel.add(getJLEsito());
				ivjJPLabel.add(getJLEsitoEsito());
				provvisorio = new JLabel();
				// Row two reaches 60+80+10+60+100 = 310 pixels before this spacer and 740 with it;
				// its height of 40 makes this row taller than the 30-high labels, which FlowLayout
				// centers vertically within the row.
				provvisorio.setPreferredSize(new java.awt.Dimension(430, 40));
				ivjJPLabel.add(provvisorio);
				ivjJPLabel.add(getJLNote());
				ivjJPLabel.add(getJLEsitoNote());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPLabel;
	}

	/**
	 * Return the JPPrincipale property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPPrincipale() {
		if (ivjJPPrincipale == null) {
			try {
				ivjJPPrincipale = new javax.swing.JPanel();
				ivjJPPrincipale.setName("JPPrincipale");
				ivjJPPrincipale.setOpaque(false);
				java.awt.BorderLayout ivjBorderPrincipale = new java.awt.BorderLayout();
				ivjJPPrincipale.setLayout(ivjBorderPrincipale);
				// Title above, everything else in the center region that takes the remaining
				// space.
				ivjJPPrincipale.add(getJLTitolo(), java.awt.BorderLayout.NORTH);
				ivjJPPrincipale.add(getJPInformazioni(), java.awt.BorderLayout.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPPrincipale;
	}

	/**
	 * Creates the shared scroll pane without a view; the overload below writes the same field, so
	 * whichever runs first decides how the pane is built and every later call of either returns
	 * that instance unchanged.
	 */
	private JScrollPane getJScrollPane1() {
		if (ivjJScrollPane1 == null) {
			try {
				ivjJScrollPane1 = new javax.swing.JScrollPane();
				ivjJScrollPane1.setName("JScrollPane1");
				ivjJScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJScrollPane1;
	}

	/**
	 * Return the JScrollPane1 property value.
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane1(JList jl) {
		if (ivjJScrollPane1 == null) {
			try {
				// Only reached while the field is still null; once the pane exists the JList
				// argument is ignored.
				ivjJScrollPane1 = new javax.swing.JScrollPane(jl);
				ivjJScrollPane1.setName("JScrollPane1");
				ivjJScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJScrollPane1;
	}

	/**
	 * Called whenever the part throws an exception.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	/**
	 * Initializes the panel and loads the information.
	 */
	private void initialize() {
		try {
			setName("ArchiviEsterniInfoJP");
			setLayout(new java.awt.BorderLayout());
			// Only this outer panel paints a background, since the nested panels are not opaque,
			// so this color shows between the labels.
			setBackground(IConst.AZZURRO_CHIARO);
			// main reads this size back to size its frame; inside a container with a layout
			// manager the parent's layout decides the real size.
			setSize(784, 480);
			// This one call builds the whole component tree through the nested getters.
			add(getJPPrincipale(), java.awt.BorderLayout.CENTER);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Runs after the tree exists so that caricaInformazioni updates the components already
		// placed in the panel.
		if (dati != null)
			caricaInformazioni();
	}

	/**
	 * Shows the panel alone in a frame using the no-argument constructor, so only the placeholder
	 * texts and an empty anomaly area appear.
	 */
	public static void main(String[] args) {
		try {
			JFrame frame = new JFrame();
			JPanel finestra = new FrmInformazioni();
			// The content pane of a JFrame uses BorderLayout, so the "Center" constraint gives the
			// panel all of the frame's space.
			frame.getContentPane().add("Center", finestra);
			frame.setSize(finestra.getSize());
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Eccezione occorsa in " + "main() di JPanel");
			exception.printStackTrace(System.out);
		}
	}

}
