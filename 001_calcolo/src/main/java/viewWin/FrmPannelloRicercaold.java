/*
 * Builds a transparent, etched-border panel of two grid rows: a read-only explanatory text pane on
 * top and, below it, a search row with a label, a code text field and an icon-only search button.
 * Each widget getter creates its component on the first call and returns the same one afterwards,
 * while the layout getters build a new layout every time. initialize wires the pieces together and
 * is run only from the no-argument constructor. Callers reach the text field and the button
 * through the public getters to read the code and react to a click.
 */
package viewWin;

import common.IConst;

import javax.swing.ImageIcon;

public class FrmPannelloRicercaold extends javax.swing.JPanel {

	private javax.swing.JButton ivjButtonRicerca = null;

	private java.awt.GridLayout ivjFrmPannelloRicercaGridLayout = null;

	private javax.swing.JTextField ivjTextFieldRicercaCodAttivita = null;

	private javax.swing.JPanel ivjRicercaPane = null;

	private java.awt.FlowLayout ivjRicercaPaneFlowLayout = null;

	private javax.swing.JLabel ivjLabelRicerca = null;

	private javax.swing.JTextPane ivjJTextPane1 = null;

	public FrmPannelloRicercaold() {
		super();
		initialize();
	}

	/**
	 * The constructors that take arguments do not call initialize, so they give an empty panel
	 * with only the given layout or buffering.
	 */
	public FrmPannelloRicercaold(java.awt.LayoutManager layout) {
		super(layout);
	}

	public FrmPannelloRicercaold(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}

	public FrmPannelloRicercaold(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}

	/**
	 * Icon-only button with no border; its action command "Ricerca" lets a listener added by the
	 * caller identify it as the source of an event.
	 */
	public javax.swing.JButton getButtonRicerca() {
		if (ivjButtonRicerca == null) {
			try {
				ivjButtonRicerca = new javax.swing.JButton();
				ivjButtonRicerca.setName("ButtonRicerca");
				ivjButtonRicerca.setPreferredSize(new java.awt.Dimension(54, 27));
				ivjButtonRicerca.setBorder(null);
				ivjButtonRicerca.setActionCommand("Ricerca");
				ivjButtonRicerca.setIcon(new ImageIcon(IConst.ICONA_RICERCA));
				ivjButtonRicerca.setRolloverIcon(new ImageIcon(IConst.ICONA_RICERCA_ROLL));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjButtonRicerca;
	}

	/**
	 * @return java.awt.GridLayout
	 */
	private java.awt.GridLayout getFrmPannelloRicercaGridLayout() {
		// The local variable shadows the field of the same name, so every call returns a new
		// two-row, one-column grid and the field is left null.
		java.awt.GridLayout ivjFrmPannelloRicercaGridLayout = null;
		try {
			ivjFrmPannelloRicercaGridLayout = new java.awt.GridLayout(2, 1);
			ivjFrmPannelloRicercaGridLayout.setVgap(5);
			ivjFrmPannelloRicercaGridLayout.setHgap(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjFrmPannelloRicercaGridLayout;
	}

	private javax.swing.JTextPane getJTextPane1() {
		if (ivjJTextPane1 == null) {
			try {
				ivjJTextPane1 = new javax.swing.JTextPane();
				ivjJTextPane1.setName("JTextPane1");
				ivjJTextPane1.setOpaque(false);
				ivjJTextPane1
						.setText("Se non conosci il nuovo codice corrispondente alla tua attivita' utilizza la seguente ricerca indicando il vecchio codice Atecofin 1993");
				ivjJTextPane1.setEditable(false);
				// 2147483647 is Integer.MAX_VALUE, so the width is unbounded while the height is
				// capped at 10 pixels.
				ivjJTextPane1.setMaximumSize(new java.awt.Dimension(2147483647, 10));
				ivjJTextPane1.setCaretColor(new java.awt.Color(0, 0, 0));
				// The caret, selection start and selection end are all set to 134, leaving an
				// empty selection at that offset.
				ivjJTextPane1.setCaretPosition(134);
				ivjJTextPane1.setFont(new java.awt.Font("Verdana", 0, 12));
				ivjJTextPane1.setSelectionEnd(134);
				ivjJTextPane1.setMinimumSize(new java.awt.Dimension(1, 10));
				ivjJTextPane1.setSelectionStart(134);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJTextPane1;
	}

	private javax.swing.JLabel getLabelRicerca() {
		if (ivjLabelRicerca == null) {
			try {
				ivjLabelRicerca = new javax.swing.JLabel();
				ivjLabelRicerca.setName("LabelRicerca");
				ivjLabelRicerca.setText("Codice attivita' Atecofin 1993");
				ivjLabelRicerca.setMaximumSize(new java.awt.Dimension(150, 15));
				ivjLabelRicerca.setForeground(new java.awt.Color(0, 0, 0));
				ivjLabelRicerca.setFont(new java.awt.Font("Verdana", 1, 12));
				ivjLabelRicerca.setMinimumSize(new java.awt.Dimension(150, 15));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelRicerca;
	}

	/**
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getRicercaPane() {
		if (ivjRicercaPane == null) {
			try {
				ivjRicercaPane = new javax.swing.JPanel();
				ivjRicercaPane.setName("RicercaPane");
				ivjRicercaPane.setLayout(getRicercaPaneFlowLayout());
				ivjRicercaPane.setMinimumSize(new java.awt.Dimension(359, 35));
				ivjRicercaPane.setOpaque(false);
				// With FlowLayout the name passed as the constraint has no effect on placement;
				// the order of these add calls sets the left-to-right order.
				ivjRicercaPane.add(getLabelRicerca(), getLabelRicerca().getName());
				ivjRicercaPane.add(getTextFieldRicercaCodAttivita(), getTextFieldRicercaCodAttivita().getName());
				ivjRicercaPane.add(getButtonRicerca(), getButtonRicerca().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjRicercaPane;
	}

	/**
	 * @return java.awt.FlowLayout
	 */
	private java.awt.FlowLayout getRicercaPaneFlowLayout() {
		// The local shadows the field here too, so each call returns a new centred flow layout
		// with 15-pixel horizontal and 5-pixel vertical gaps.
		java.awt.FlowLayout ivjRicercaPaneFlowLayout = null;
		try {
			ivjRicercaPaneFlowLayout = new java.awt.FlowLayout();
			ivjRicercaPaneFlowLayout.setAlignment(java.awt.FlowLayout.CENTER);
			ivjRicercaPaneFlowLayout.setVgap(5);
			ivjRicercaPaneFlowLayout.setHgap(15);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjRicercaPaneFlowLayout;
	}

	/**
	 * Getter method for the ivjTextFieldRicercaCodAttivita property.
	 * 
	 * @return javax.swing.JTextField
	 */
	public javax.swing.JTextField getTextFieldRicercaCodAttivita() {
		// Public so the caller can read the search code typed here; it is sized at 70 by 20
		// pixels.
		if (ivjTextFieldRicercaCodAttivita == null) {
			try {
				ivjTextFieldRicercaCodAttivita = new javax.swing.JTextField();
				ivjTextFieldRicercaCodAttivita.setName("TextFieldRicercaCodAttivita");
				ivjTextFieldRicercaCodAttivita.setMinimumSize(new java.awt.Dimension(70, 20));
				ivjTextFieldRicercaCodAttivita.setPreferredSize(new java.awt.Dimension(70, 20));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTextFieldRicercaCodAttivita;
	}

	/**
	 * Empty, so any exception caught in the getters is silently dropped and the getter returns the
	 * field as it stood, which may still be null.
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	private void initialize() {
		try {
			setName("FrmPannelloRicerca");
			// Bounds and size are both 537 by 350, and main sizes its frame from this.
			setBounds(new java.awt.Rectangle(0, 0, 537, 350));
			setLayout(getFrmPannelloRicercaGridLayout());
			setBorder(javax.swing.BorderFactory.createEtchedBorder());
			setSize(537, 350);
			setOpaque(false);
			setMinimumSize(new java.awt.Dimension(363, 79));
			// Grid cells fill in add order, so the text pane takes the top row and the search row
			// the bottom one.
			this.add(getJTextPane1(), getJTextPane1().getName());
			this.add(getRicercaPane(), getRicercaPane().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Shows the panel alone in a frame and exits the JVM when the window closes.
	 */
	public static void main(java.lang.String[] args) {
		try {
			javax.swing.JFrame aFrame;
			FrmPannelloRicercaold v_Ricerca;
			aFrame = new javax.swing.JFrame();
			v_Ricerca = new FrmPannelloRicercaold();
			aFrame.setContentPane(v_Ricerca);
			aFrame.setSize(v_Ricerca.getSize());
			aFrame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			aFrame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of JPanel");
			exception.printStackTrace(System.out);
		}
	}
}
