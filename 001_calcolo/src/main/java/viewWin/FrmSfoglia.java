/*
 * Builds a file-selection dialog with a read-only path field, a browse button inside an etched
 * panel, two checkboxes and icon-only confirm and cancel buttons, all at fixed pixel positions.
 * Each component is created by its private getter on first call and then kept in its field, so the
 * content pane and the public accessors return the same instances. initialize installs the content
 * pane, and building that pane creates every component through those getters. No listeners are
 * attached here. Callers reach the buttons, checkboxes and path field through the public accessors
 * and can tell them apart by action command.
 */
package viewWin;

import common.IConst;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

public class FrmSfoglia extends JDialog {
	/**
	 * Each field stays null until its getter first runs, so other code must go through the getters
	 * rather than read the fields directly.
	 */
	private JCheckBox ivjelabBox = null;
	private JCheckBox ivjmemoBox = null;
	private JButton ivjOkButton = null;
	private JTextField ivjpercorsoJT = null;
	private JLabel ivjCommentoJL = null;
	private JButton ivjsfogliaButton = null;
	private JButton ivjAnnullaJButton = null;
	private JPanel ivjFrmSfogliaContentPane1 = null;
	private JPanel ivjJPanelBorder = null;
	public FrmSfoglia() {
		super();
		initialize();
	}
	/**
	 * Every constructor calls initialize() to set up the content pane and title.
	 */
	public FrmSfoglia(Frame owner) {
		super(owner);
		initialize();
	}
	public FrmSfoglia(Frame owner, String title) {
		super(owner, title);
		initialize();
	}
	public FrmSfoglia(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
		initialize();
	}
	public FrmSfoglia(Frame owner, boolean modal) {
		super(owner, modal);
		initialize();
	}
	public JButton getAnnullaButton(){
		return getAnnullaJButton();
	}
	/**
	 * setBounds overrides the earlier setLocation, leaving the button at (280,90), 75x35, just
	 * right of the OK button at (200,90). With no border and opaque false, only the icon shows,
	 * and it swaps to the rollover image on hover. The action command is "Annulla".
	 */
	private JButton getAnnullaJButton() {
		if (ivjAnnullaJButton == null) {
			try {
				ivjAnnullaJButton = new javax.swing.JButton();
				ivjAnnullaJButton.setName("AnnullaJButton");
				ivjAnnullaJButton.setLocation(new Point(176, 85));
				ivjAnnullaJButton.setActionCommand("Annulla");
				ivjAnnullaJButton.setRolloverEnabled(true);
				ivjAnnullaJButton.setBounds(280, 90, 75, 35);
				ivjAnnullaJButton.setBorder(null);
				ivjAnnullaJButton.setIcon(new ImageIcon(IConst.ICONA_ANNULLARE));
				ivjAnnullaJButton.setRolloverEnabled(true);
				ivjAnnullaJButton.setRolloverIcon(new ImageIcon(IConst.ICONA_ANNULLARE_ROLL));
				ivjAnnullaJButton.setOpaque(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAnnullaJButton;
	}
	private JLabel getCommentoJL() {
		if (ivjCommentoJL == null) {
			try {
				ivjCommentoJL = new javax.swing.JLabel();
				ivjCommentoJL.setName("CommentoJL");
				ivjCommentoJL.setLocation(new Point(6, 5));
				ivjCommentoJL.setText("Seleziona il file:");
				ivjCommentoJL.setForeground(java.awt.SystemColor.windowBorder);
				ivjCommentoJL.setHorizontalTextPosition(SwingConstants.CENTER);
				ivjCommentoJL.setBounds(new Rectangle(6, 5, 501, 19));
				// This later setBounds wins over the Rectangle and location set above, so the
				// label sits at (14,10) with size 322x19.
				ivjCommentoJL.setBounds(14, 10, 322, 19);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCommentoJL;
	}
    public JLabel getCommentoLabel() {
        return this.getCommentoJL();
    }
	/**
	 * The last setBounds decides the final placement, (25,57) at 68x25, which lies within the area
	 * of the border panel (y 4 to 84) although the checkbox is a child of the content pane. The
	 * action command is "Elabora", and opaque false lets the window background show behind it.
	 */
	private javax.swing.JCheckBox getelabBox() {
		if (ivjelabBox == null) {
			try {
				ivjelabBox = new javax.swing.JCheckBox();
				ivjelabBox.setName("elabBox");
				ivjelabBox.setLocation(new Point(315, 89));
				ivjelabBox.setText("Elabora");
				ivjelabBox.setMaximumSize(new Dimension(70, 25));
				ivjelabBox.setActionCommand("Elabora");
				ivjelabBox.setBorderPainted(false);
				ivjelabBox.setBounds(new Rectangle(315, 89, 88, 25));
				ivjelabBox.setMargin(new Insets(2, 2, 2, 2));
				ivjelabBox.setMinimumSize(new Dimension(70, 25));
				ivjelabBox.setHorizontalAlignment(SwingConstants.LEFT);
				ivjelabBox.setBounds(25, 57, 68, 25);
				ivjelabBox.setOpaque(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjelabBox;
	}
    public JCheckBox getElabCheckBox() {
        return this.getelabBox();
    }
	/**
	 * A null layout means each child's setBounds alone fixes its place and size, so nothing moves
	 * or resizes with the dialog.
	 */
	private javax.swing.JPanel getFrmSfogliaContentPane1() {
		if (ivjFrmSfogliaContentPane1 == null) {
			try {
				ivjFrmSfogliaContentPane1 = new javax.swing.JPanel();
				ivjFrmSfogliaContentPane1.setName("FrmSfogliaContentPane1");
				ivjFrmSfogliaContentPane1.setLayout(null);
				// The inner getFrmSfogliaContentPane1 calls return the field that was just
				// assigned, so they do not recurse again. The name passed as constraint has no
				// effect on placement under a null layout. The border panel is added first and is
				// non-opaque, so it does not hide the checkboxes inside its area.
				getFrmSfogliaContentPane1().add(getJPanelBorder(), getJPanelBorder().getName());
				getFrmSfogliaContentPane1().add(getCommentoJL(), getCommentoJL().getName());
				getFrmSfogliaContentPane1().add(getpercorsoJT(), getpercorsoJT().getName());
				getFrmSfogliaContentPane1().add(getAnnullaJButton(), getAnnullaJButton().getName());
				getFrmSfogliaContentPane1().add(getOkButton(), getOkButton().getName());
				getFrmSfogliaContentPane1().add(getelabBox(), getelabBox().getName());
				getFrmSfogliaContentPane1().add(getmemoBox(), getmemoBox().getName());
				getFrmSfogliaContentPane1().setBackground(IConst.GRIGIO_FINESTRE);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFrmSfogliaContentPane1;
	}
	/**
	 * Etched frame at (4,4), 352x80, with its own null layout. The browse button added to it is
	 * placed relative to this panel, so its (275,25) lands at (279,29) in the dialog.
	 */
	private javax.swing.JPanel getJPanelBorder() {
		if (ivjJPanelBorder == null) {
			try {
				ivjJPanelBorder = new javax.swing.JPanel();
				ivjJPanelBorder.setName("JPanelBorder");
				ivjJPanelBorder.setOpaque(false);
				ivjJPanelBorder.setBorder(new EtchedBorder());
				ivjJPanelBorder.setLayout(null);
				ivjJPanelBorder.setBounds(4, 4, 352, 80);
				getJPanelBorder().add(getsfogliaButton(), getsfogliaButton().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanelBorder;
	}
	/**
	 * After the last setBounds it ends at (98,57), 88x25, just right of the Elabora checkbox,
	 * which ends at x 93. The action command is "Memorizza".
	 */
	private javax.swing.JCheckBox getmemoBox() {
		if (ivjmemoBox == null) {
			try {
				ivjmemoBox = new javax.swing.JCheckBox();
				ivjmemoBox.setName("memoBox");
				ivjmemoBox.setLocation(new Point(407, 89));
				ivjmemoBox.setText("Memorizza");
				ivjmemoBox.setMaximumSize(new Dimension(89, 25));
				ivjmemoBox.setActionCommand("Memorizza");
				ivjmemoBox.setBorderPainted(false);
				ivjmemoBox.setBounds(new Rectangle(407, 89, 88, 25));
				ivjmemoBox.setMargin(new Insets(2, 2, 2, 2));
				ivjmemoBox.setMinimumSize(new Dimension(89, 25));
				ivjmemoBox.setHorizontalAlignment(SwingConstants.LEFT);
				ivjmemoBox.setBounds(98, 57, 88, 25);
				ivjmemoBox.setOpaque(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjmemoBox;
	}
    public JCheckBox getMemoCheckBox() {
        return this.getmemoBox();
    }
	/**
	 * Icon-only button at (200,90), 75x35. Its action command is "Salva", which is the string a
	 * listener comparing commands will receive.
	 */
	private JButton getOkButton() {
		if (ivjOkButton == null) {
			try {
				ivjOkButton = new javax.swing.JButton();
				ivjOkButton.setName("OkButton");
				ivjOkButton.setActionCommand("Salva");
				ivjOkButton.setBorder(null);
				ivjOkButton.setBorderPainted(false);
				ivjOkButton.setBounds(200, 90, 75, 35);
				ivjOkButton.setOpaque(false);
				ivjOkButton.setIcon(new ImageIcon(IConst.ICONA_OK));
				ivjOkButton.setRolloverIcon(new ImageIcon(IConst.ICONA_OK_ROLL));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjOkButton;
	}
    public JButton getOKButton() {
        return this.getOkButton();
    }
	/**
	 * The field is not editable, so the path can only be filled by code through setText. The final
	 * setBounds puts it at (14,33), 259x20, in the content pane. Font style 1 is Font.BOLD.
	 */
	public JTextField getpercorsoJT() {
		if (ivjpercorsoJT == null) {
			try {
				ivjpercorsoJT = new javax.swing.JTextField();
				ivjpercorsoJT.setName("percorsoJT");
				ivjpercorsoJT.setLocation(new Point(6, 34));
				ivjpercorsoJT.setMaximumSize(new Dimension(0, 0));
				ivjpercorsoJT.setForeground(java.awt.SystemColor.windowBorder);
				ivjpercorsoJT.setPreferredSize(new Dimension(4, 20));
				ivjpercorsoJT.setFont(new Font("dialog", 1, 12));
				ivjpercorsoJT.setBounds(new Rectangle(6, 34, 363, 32));
				ivjpercorsoJT.setEditable(false);
				ivjpercorsoJT.setMinimumSize(new Dimension(0, 0));
				ivjpercorsoJT.setBounds(14, 33, 259, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjpercorsoJT;
	}
    public JTextField getPercorsoJT() {
        return this.getpercorsoJT();
    }
	/**
	 * This is the only text button in the dialog, 70x27 at (275,25) relative to the border panel,
	 * with action command "Sfoglia".
	 */
	public JButton getsfogliaButton() {
		if (ivjsfogliaButton == null) {
			try {
				ivjsfogliaButton = new javax.swing.JButton();
				ivjsfogliaButton.setName("sfogliaButton");
				ivjsfogliaButton.setFont(new Font("Arial", Font.PLAIN, 10));
				ivjsfogliaButton.setText("Sfoglia");
				ivjsfogliaButton.setActionCommand("Sfoglia");
				ivjsfogliaButton.setBounds(275, 25, 70, 27);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsfogliaButton;
	}
    public JButton getSfogliaButton() {
        return this.getsfogliaButton();
    }
	/**
	 * The empty body means exceptions caught by the getters and initialize are discarded without
	 * any logging.
	 */
	private void handleException(java.lang.Throwable exception) {

	}
	/**
	 * DO_NOTHING_ON_CLOSE means the window's close control leaves the dialog open, so it goes away
	 * only when code hides or disposes it. setContentPane triggers the creation of every component
	 * through the getters.
	 */
	private void initialize() {
		try {
			setName("FrmSfoglia");
			setDefaultCloseOperation(javax.swing.JDialog.DO_NOTHING_ON_CLOSE);
			setTitle("Ripristino della base dati");
			setContentPane(getFrmSfogliaContentPane1());
			setBackground(IConst.GRIGIO_FINESTRE);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Standalone launcher that shows the dialog as modal, so setVisible(true) blocks until the
	 * dialog is hidden.
	 */
	public static void main(java.lang.String[] args) {
		try {
			FrmSfoglia aFrmSfoglia;
			aFrmSfoglia = new FrmSfoglia();
			aFrmSfoglia.setModal(true);

			java.lang.Class windowClass = null;
			// Tries to load a window-closer helper by name through reflection and construct it
			// with the dialog. Any failure, such as the class not being on the classpath, is
			// ignored and the dialog is shown anyway.
			try {
				windowClass = Class.forName("com.ibm.uvm.abt.edit.WindowCloser");
				java.lang.Class[] windowCloserParmTypes = { FrmSfoglia.classForName("java.awt.Window") };
				Object[] windowCloserParms = { aFrmSfoglia };
				java.lang.reflect.Constructor windowCloserConstructor = windowClass.getConstructor(windowCloserParmTypes);
				Object windowCloser = windowCloserConstructor.newInstance(windowCloserParms);
			} catch (java.lang.Throwable exception) {
			}
			aFrmSfoglia.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("Eccezione occorsa in main() di JDialog");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * Rethrows ClassNotFoundException as NoClassDefFoundError, an unchecked Error, so the call can
	 * sit inside the array initializer in main without a checked-exception clause.
	 */
	static java.lang.Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
