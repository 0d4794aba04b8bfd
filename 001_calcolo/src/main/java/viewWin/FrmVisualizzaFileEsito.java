/*
 * Read-only viewer panel that shows the elements of a Vector, one per line, in a text area inside
 * a scroll pane, with a title label above and an opaque coloured strip below. The constructors
 * call initialize, which sets a BorderLayout and adds the three parts. Each part comes from a lazy
 * getter that builds it on the first call and keeps it in a field. The text area is filled only
 * when it is first built, so the Vector is read once and later changes to it do not appear.
 */
package viewWin;

import common.IConst;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class FrmVisualizzaFileEsito extends JPanel {
	private JLabel ivjJLFine = null;
	private JLabel ivjJLTitolo = null;
	private BorderLayout ivjFrmVisualizzaFileEsitoBorderLayout = null;
	private JScrollPane ivjJScrollPane1 = null;
	private JTextArea ivjJTEsito = null;
	private java.util.Vector p_vEsito = null;

	public FrmVisualizzaFileEsito() {
		super();
		initialize();
	}
	public FrmVisualizzaFileEsito(java.util.Vector vEsito) {
		super();
		
		// The vector must be stored before initialize runs, because getJTEsito reads it while the
		// text area is first being built.
		p_vEsito = vEsito;
		initialize();
	}
	/**
	 * A new layout is built on every call rather than cached; the 10 pixel vertical gap separates
	 * the title, the scroll area and the bottom strip.
	 */
	private BorderLayout getFrmVisualizzaFileEsitoBorderLayout() {
		BorderLayout ivjFrmVisualizzaFileEsitoBorderLayout = null;
		try {
			ivjFrmVisualizzaFileEsitoBorderLayout = new BorderLayout();
			ivjFrmVisualizzaFileEsitoBorderLayout.setVgap(10);
			ivjFrmVisualizzaFileEsitoBorderLayout.setHgap(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjFrmVisualizzaFileEsitoBorderLayout;
	}
	/**
	 * The label has no text; being opaque, its background paints as a coloured strip 20 pixels
	 * high at the bottom of the panel.
	 */
	private javax.swing.JLabel getJLFine() {
		if (ivjJLFine == null) {
			try {
				ivjJLFine = new javax.swing.JLabel();
				ivjJLFine.setName("JLFine");
				ivjJLFine.setOpaque(true);
				ivjJLFine.setBackground(IConst.AZZURRO_SCURO);
				ivjJLFine.setPreferredSize(new java.awt.Dimension(800,20));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLFine;
	}
	private javax.swing.JLabel getJLTitolo() {
		if (ivjJLTitolo == null) {
			try {
				ivjJLTitolo = new javax.swing.JLabel();
				ivjJLTitolo.setName("JLTitolo");
				ivjJLTitolo.setText("Visualizzazione file Esito.txt");
				ivjJLTitolo.setPreferredSize(new java.awt.Dimension(800,26));
				ivjJLTitolo.setBackground(IConst.AZZURRO_SCURO);
				ivjJLTitolo.setHorizontalTextPosition(JLabel.CENTER);
				ivjJLTitolo.setHorizontalAlignment(JLabel.CENTER);
				ivjJLTitolo
                .setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 18));
				ivjJLTitolo.setOpaque(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLTitolo;
	}
	/**
	 * The nested getJScrollPane1 calls return the field already assigned above, so they do not
	 * recurse; both scrollbars stay visible even when the text fits.
	 */
	private JScrollPane getJScrollPane1() {
		if (ivjJScrollPane1 == null) {
			try {
				ivjJScrollPane1 = new JScrollPane();
				ivjJScrollPane1.setName("JScrollPane1");
				getJScrollPane1().setViewportView(getJTEsito());
				getJScrollPane1().setBorder(BorderFactory.createLoweredBevelBorder());
				getJScrollPane1().setHorizontalScrollBarPolicy(
						JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
				getJScrollPane1().setVerticalScrollBarPolicy(
						JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJScrollPane1;
	}
	private JTextArea getJTEsito() {
		if (ivjJTEsito == null) {
			try {
				ivjJTEsito = new JTextArea();
				ivjJTEsito.setName("JTEsito");
				ivjJTEsito.setBounds(0, 0, 15, 19);
				ivjJTEsito.setEditable(false);
				// Each element is turned into text by string concatenation and followed by a
				// newline, so a vector of three elements gives three lines; a null element shows
				// as "null".
				for (int i=0;i<p_vEsito.size();i++)
					ivjJTEsito.append(""+p_vEsito.elementAt(i)+"\n");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJTEsito;
	}
	private void handleException(java.lang.Throwable exception) {
	}
	private void initialize() {
		try {
			setName("FrmVisualizzaFileEsito");
			setBounds(new java.awt.Rectangle(0,0,408,290));
			setLayout(getFrmVisualizzaFileEsitoBorderLayout());
			setSize(408, 290);
			setOpaque(false);
			// The string constraints are the BorderLayout regions: the title goes on top, the
			// strip at the bottom and the scroll pane takes the remaining centre space.
			add(getJLTitolo(), "North");
			add(getJLFine(), "South");
			add(getJScrollPane1(), "Center");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Standalone preview that puts the panel in a frame of the panel's 408x290 size; closing the
	 * window ends the JVM.
	 */
	public static void main(String[] args) {
		try {
			javax.swing.JFrame frame = new javax.swing.JFrame();
			FrmVisualizzaFileEsito aFrmVisualizzaFileEsito;
			aFrmVisualizzaFileEsito = new FrmVisualizzaFileEsito();
			frame.setContentPane(aFrmVisualizzaFileEsito);
			frame.setSize(aFrmVisualizzaFileEsito.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of JPanel");
			exception.printStackTrace(System.out);
		}
	}
}
