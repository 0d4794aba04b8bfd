/*
 * Builds a read-only Swing panel that shows the lines of a report held in a Vector. The panel has
 * a title label at the top, a coloured bar at the bottom, and a scrolling text area in the centre.
 * The constructor stores the vector before initialize runs, because the text area reads it when
 * the getters first create it. Each getter creates its component once and returns the same
 * instance after that. Any exception goes to handleException, which ignores it.
 */
package viewWin;

import common.IConst;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public class FrmVisualizzaFileEsito extends JPanel {

	private javax.swing.JLabel ivjJLFine = null;
	private javax.swing.JLabel ivjJLTitolo = null;
	private java.awt.BorderLayout ivjFrmVisualizzaFileEsitoBorderLayout = null;
	private javax.swing.JScrollPane ivjJScrollPane1 = null;
	private javax.swing.JTextArea ivjJTEsito = null;
	/**
	 * The lines to display are read only once, when the text area is first built, so later changes
	 * to this vector do not appear on screen.
	 */
	private Vector p_vEsito=null;
/**
 * FrmVisualizzaFileEsito constructor comment.
 */
public FrmVisualizzaFileEsito() {
	super();
	initialize();
}
public FrmVisualizzaFileEsito(Vector vEsito) {
	super();
	// This must be assigned before initialize, because building the text area iterates over it.
	p_vEsito=vEsito;
	initialize();
}
/**
 * Return the FrmVisualizzaFileEsitoBorderLayout property value.
 * @return java.awt.BorderLayout
 */
private java.awt.BorderLayout getFrmVisualizzaFileEsitoBorderLayout() {
	// This local variable hides the field of the same name, so every call creates a new layout and
	// the field stays null.
	java.awt.BorderLayout ivjFrmVisualizzaFileEsitoBorderLayout = null;
	try {
		/* Create part */
		ivjFrmVisualizzaFileEsitoBorderLayout = new java.awt.BorderLayout();
		// The 10-pixel vertical gap separates the title, the text area and the bottom bar.
		ivjFrmVisualizzaFileEsitoBorderLayout.setVgap(10);
		ivjFrmVisualizzaFileEsitoBorderLayout.setHgap(0);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjFrmVisualizzaFileEsitoBorderLayout;
}
/**
 * Return the JLFine property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLFine() {
	if (ivjJLFine == null) {
		try {
			ivjJLFine = new javax.swing.JLabel();
			ivjJLFine.setName("JLFine");
			ivjJLFine.setOpaque(true);
			ivjJLFine.setBackground(IConst.AZZURRO_SCURO);
			ivjJLFine.setPreferredSize(new Dimension (800,20));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLFine;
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
			ivjJLTitolo.setText("Visualizzazione file Esito.txt");
			ivjJLTitolo.setPreferredSize(new Dimension (800,26));
			ivjJLTitolo.setBackground(IConst.AZZURRO_SCURO);
			ivjJLTitolo.setHorizontalTextPosition(SwingConstants.CENTER);
			ivjJLTitolo.setHorizontalAlignment(SwingConstants.CENTER);
			ivjJLTitolo.setFont(new java.awt.Font("dialog", 0, 18));
			ivjJLTitolo.setOpaque(true);			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLTitolo;
}
/**
 * Return the JScrollPane1 property value.
 * @return javax.swing.JScrollPane
 */
private javax.swing.JScrollPane getJScrollPane1() {
	if (ivjJScrollPane1 == null) {
		try {
			ivjJScrollPane1 = new javax.swing.JScrollPane();
			ivjJScrollPane1.setName("JScrollPane1");
			// The field is already set at this point, so this getter call returns the new pane at
			// once instead of creating another.
			getJScrollPane1().setViewportView(getJTEsito());
			getJScrollPane1().setBorder(BorderFactory.createLoweredBevelBorder());
			// Both scrollbars show even when the text fits.
			getJScrollPane1().setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			getJScrollPane1().setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJScrollPane1;
}
/**
 * Return the JTEsito property value.
 * @return javax.swing.JTextArea
 */
private javax.swing.JTextArea getJTEsito() {
	if (ivjJTEsito == null) {
		try {
			ivjJTEsito = new javax.swing.JTextArea();
			ivjJTEsito.setName("JTEsito");
			ivjJTEsito.setBounds(0, 0, 15, 19);
			ivjJTEsito.setEditable(false);
			int nr=0;
			for (nr=0;nr<p_vEsito.size();nr++)
			{
				// Each element's string form is followed by a newline, so a vector of three
				// entries produces three lines.
				ivjJTEsito.append(p_vEsito.elementAt(nr)+"\n");
			}
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJTEsito;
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
	try {
		setName("FrmVisualizzaFileEsito");
		setBounds(new java.awt.Rectangle(0, 0, 408, 290));
		setLayout(getFrmVisualizzaFileEsitoBorderLayout());
		setSize(408, 290);
		setOpaque(false);
		// The BorderLayout positions give the title and bottom bar their preferred heights, and
		// the scroll pane takes all the remaining space.
		add(getJLTitolo(), java.awt.BorderLayout.NORTH);
		add(getJLFine(), java.awt.BorderLayout.SOUTH);
		add(getJScrollPane1(), java.awt.BorderLayout.CENTER);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		javax.swing.JFrame frame = new javax.swing.JFrame();
		FrmVisualizzaFileEsito aFrmVisualizzaFileEsito;
		aFrmVisualizzaFileEsito = new FrmVisualizzaFileEsito();
		frame.setContentPane(aFrmVisualizzaFileEsito);
		frame.setSize(aFrmVisualizzaFileEsito.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				// Closing this standalone test window ends the whole JVM.
				System.exit(0);
			};
		});
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of com.sun.java.swing.JPanel");
		exception.printStackTrace(System.out);
	}
}
}
