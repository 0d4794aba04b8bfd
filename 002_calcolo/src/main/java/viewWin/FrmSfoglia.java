/*
 * Builds a fixed-layout dialog for choosing a file. It holds a read-only path field, a Sfoglia
 * button, Elabora and Memorizza check boxes, and Ok and Annulla icon buttons. Each component is
 * built lazily by its private getter on first call and cached in an ivj field.
 * getJDialogContentPane calls every getter, and initialize() installs that pane, so each component
 * exists once a constructor returns. Public getters hand out those same instances, so callers can
 * read the field and boxes and attach their own listeners; this class registers none. Setup errors
 * go to handleException, which discards them.
 */
package viewWin;

import common.IConst;
import common.MetodiUtili;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.lang.reflect.Constructor;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

public class FrmSfoglia extends javax.swing.JDialog {
	/**
	 * Each field stays null until its getter first runs, then holds the one instance that both the
	 * private and the public getters return.
	 */
	private JPanel ivjJDialogContentPane = null;
	private JCheckBox ivjelabBox = null;
	private JCheckBox ivjmemoBox = null;
	private JButton ivjOkButton = null;
	private JTextField ivjpercorsoJT = null;
	private JLabel ivjCommentoJL = null;
	private JButton ivjsfogliaButton = null;
	private JButton ivjAnnullaJButton = null;
	private JPanel ivjJPanelBorder = null;

	/*
	 * Costruttore
	 */
	public FrmSfoglia() {
		// Every constructor calls initialize(), which installs the content pane, size and centred
		// location.
		super();
		initialize();
	}

	/*
	 * Costruttore
	 */
	public FrmSfoglia(java.awt.Frame owner) {
		super(owner);
		initialize();
	}

	/*
	 * Costruttore
	 */
	public FrmSfoglia(java.awt.Frame owner, String title) {
		super(owner, title);
		initialize();
	}

	/*
	 * Costruttore
	 */
	public FrmSfoglia(java.awt.Frame owner, String title, boolean modal) {
		super(owner, title, modal);
		initialize();
	}

	/*
	 * Costruttore
	 */
	public FrmSfoglia(java.awt.Frame owner, boolean modal) {
		super(owner, modal);
		initialize();
	}

	/*
	 * Metodo restituente un riferimento al pulsante annulla
	 */
	public JButton getAnnullaButton() {
		// Public aliases like this one return the cached instance, so a listener a caller adds
		// lands on the button actually shown in the dialog.
		return getAnnullaJButton();
	}

	/*
	 * Metodo restituente il riferimento al pulsante di tipo JButton associato
	 * all'azione Annulla
	 */
	private JButton getAnnullaJButton() {
		if (ivjAnnullaJButton == null) {
			try {
				ivjAnnullaJButton = new JButton();
				ivjAnnullaJButton.setName("AnnullaJButton");
				// The setBounds call further down replaces this location, so the button ends at x
				// 270, y 90, 75 by 35, to the right of the Ok button at x 180.
				ivjAnnullaJButton.setLocation(new Point(176, 85));
				ivjAnnullaJButton.setActionCommand("Annulla");
				ivjAnnullaJButton.setRolloverEnabled(true);
				ivjAnnullaJButton.setBounds(270, 90, 75, 35);
				// With no border the button is drawn as its icon alone, and because rollover is
				// enabled the rollover icon replaces it while the pointer is over the button.
				ivjAnnullaJButton.setBorder(null);
				ivjAnnullaJButton.setIcon(new ImageIcon(IConst.ICONA_ANNULLARE));
				ivjAnnullaJButton.setRolloverEnabled(true);
				ivjAnnullaJButton.setRolloverIcon(new ImageIcon(IConst.ICONA_ANNULLARE_ROLL));
				ivjAnnullaJButton.setOpaque (false);

			} catch (java.lang.Throwable ivjExc) {
				// Any Throwable, including one raised while loading an icon, is ignored here, so
				// the field keeps whatever partly configured button was built instead of failing
				// the dialog.
				handleException(ivjExc);
			}
		}
		return ivjAnnullaJButton;
	}

	/*
	 * Metodo restituente un riferimento all' etichetta di commento associata al
	 * campo di testo Percorso
	 */
	private JLabel getCommentoJL() {
		if (ivjCommentoJL == null) {
			try {
				ivjCommentoJL = new JLabel();
				ivjCommentoJL.setName("CommentoJL");
				ivjCommentoJL.setLocation(new Point(6, 5));
				ivjCommentoJL.setText("Seleziona il file:");
				ivjCommentoJL.setForeground(java.awt.SystemColor.windowBorder);
				ivjCommentoJL.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
				ivjCommentoJL.setBounds(new Rectangle(6, 5, 501, 19));
				// The last bounds win: the label ends at x 14, y 10, 322 by 19, and the earlier
				// location and Rectangle bounds have no lasting effect.
				ivjCommentoJL.setBounds(14, 10, 322, 19);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCommentoJL;
	}

	/*
	 * Metodo restituente un riferimento all' etichetta di commento associata al
	 * campo di testo Percorso
	 */
	public JLabel getCommentoLabel() {
		return getCommentoJL();
	}

	/*
	 * Metodo restituente un riferimento alla casella di controllo associata
	 * all'azione Elabora
	 */
	private JCheckBox getelabBox() {
		if (ivjelabBox == null) {
			try {
				ivjelabBox = new JCheckBox();
				ivjelabBox.setName("elabBox");
				ivjelabBox.setLocation(new Point(315, 89));
				ivjelabBox.setText("Elabora");
				// The content pane uses a null layout, so these size hints are not consulted; the
				// final setBounds fixes the box at x 25, y 57, 68 by 25.
				ivjelabBox.setMaximumSize(new Dimension(70, 25));
				ivjelabBox.setActionCommand("Elabora");
				ivjelabBox.setBorderPainted(false);
				ivjelabBox.setBounds(new Rectangle(315, 89, 88, 25));
				ivjelabBox.setMargin(new Insets(2, 2, 2, 2));
				ivjelabBox.setMinimumSize(new Dimension(70, 25));
				ivjelabBox.setHorizontalAlignment(SwingConstants.LEFT);
				ivjelabBox.setBounds(25, 57, 68, 25);
				ivjelabBox.setOpaque (false);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjelabBox;
	}

	/*
	 * Metodo restituente un riferimento alla casella di controllo associata
	 * all'azione Elabora
	 */
	public JCheckBox getElabCheckBox() {
		return getelabBox();
	}

	/*
	 * Metodo restituente un riferimento corrente della finestra di dialogo
	 */
	private JPanel getJDialogContentPane() {
		if (ivjJDialogContentPane == null) {
			try {
				ivjJDialogContentPane = new JPanel();
				ivjJDialogContentPane.setName("JDialogContentPane");
				// With a null layout each child keeps exactly the bounds set in its own getter, so
				// moving a component means editing its last setBounds call.
				ivjJDialogContentPane.setLayout(null);
				ivjJDialogContentPane.setBackground(IConst.GRIGIO_FINESTRE);
				// Calling getJDialogContentPane here does not recurse, because the field was
				// assigned above. Swing paints lower indexes on top, so the border panel added
				// first sits above the label, field and boxes inside its area.
				getJDialogContentPane().add(getJPanelBorder(), getJPanelBorder().getName());
				getJDialogContentPane().add(getCommentoJL(), getCommentoJL().getName());
				getJDialogContentPane().add(getpercorsoJT(), getpercorsoJT().getName());
				getJDialogContentPane().add(getOkButton(), getOkButton().getName());
				getJDialogContentPane().add(getAnnullaJButton(), getAnnullaJButton().getName());
				getJDialogContentPane().add(getelabBox(), getelabBox().getName());
				getJDialogContentPane().add(getmemoBox(), getmemoBox().getName());

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJDialogContentPane;
	}

	/*
	 * Metodo restituente il riferimento al JPanel della finestra che ha un
	 * bordo
	 */
	private JPanel getJPanelBorder() {
		if (ivjJPanelBorder == null) {
			try {
				ivjJPanelBorder = new JPanel();
				ivjJPanelBorder.setName("JPanelBorder");
				// Being non-opaque, the panel paints only its etched border and its child button,
				// letting the components underneath in the region x 4 to 360, y 4 to 84 show
				// through.
				ivjJPanelBorder.setOpaque (false);
				ivjJPanelBorder.setBorder(new EtchedBorder());
				ivjJPanelBorder.setLayout(null);
				ivjJPanelBorder.setBounds(4, 4, 356, 80);
				// The Sfoglia button is a child of this panel, so its bounds are relative to it: x
				// 275, y 25 becomes x 279, y 29 in the content pane.
				getJPanelBorder().add(getsfogliaButton(), getsfogliaButton().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanelBorder;
	}

	/*
	 * Metodo restituente un riferimento alla casella di controllo associata
	 * all'azione Memorizza
	 */
	private JCheckBox getmemoBox() {
		if (ivjmemoBox == null) {
			try {
				ivjmemoBox = new JCheckBox();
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
				// As with the Elabora box, the final bounds decide placement: x 98, y 57, 88 by
				// 25, just right of Elabora, which ends at x 93.
				ivjmemoBox.setBounds(98, 57, 88, 25);
				ivjmemoBox.setOpaque (false);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjmemoBox;
	}

	/*
	 * Metodo restituente riferimento alla casella di controllo associata
	 * all'azione Memorizza
	 */
	public JCheckBox getMemoCheckBox() {
		return getmemoBox();
	}

	/*
	 * Metodo restituente un riferimento al pulsante Ok
	 */
	private JButton getOkButton() {
		if (ivjOkButton == null) {
			try {
				ivjOkButton = new JButton();
				ivjOkButton.setName("OkButton");
				// Events from this button report getActionCommand() as "Ok", which a listener
				// shared with the other buttons can use to tell them apart.
				ivjOkButton.setActionCommand("Ok");
				ivjOkButton.setBorder(null);
				ivjOkButton.setBorderPainted(false);
				ivjOkButton.setBounds(180, 90, 75, 35);
				ivjOkButton.setOpaque (false);
				ivjOkButton.setIcon(new ImageIcon(IConst.ICONA_OK));
				ivjOkButton.setRolloverIcon(new ImageIcon(IConst.ICONA_OK_ROLL));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjOkButton;
	}

	/*
	 * Metodo restituente un riferimento al pulsante Ok
	 */
	public JButton getOKButton() {
		return getOkButton();
	}

	/*
	 * Metodo restituente un riferimento al campo di testo Percorso
	 */
	public JTextField getpercorsoJT() {
		if (ivjpercorsoJT == null) {
			try {
				ivjpercorsoJT = new JTextField();
				ivjpercorsoJT.setName("percorsoJT");
				ivjpercorsoJT.setLocation(new Point(6, 34));
				// These zero sizes are not consulted under the null layout; the final setBounds
				// gives the field x 14, y 33, 259 by 20.
				ivjpercorsoJT.setMaximumSize(new Dimension(0, 0));
				ivjpercorsoJT.setForeground(java.awt.SystemColor.windowBorder);
				ivjpercorsoJT.setPreferredSize(new Dimension(4, 20));
				// Style value 1 is Font.BOLD, so the path appears in bold 12-point dialog font.
				ivjpercorsoJT.setFont(new java.awt.Font("dialog", 1, 12));
				ivjpercorsoJT.setBounds(new Rectangle(6, 34, 363, 32));
				// The user cannot type here; the text changes only through setText by code holding
				// the reference from getpercorsoJT or getPercorsoJT.
				ivjpercorsoJT.setEditable(false);
				ivjpercorsoJT.setMinimumSize(new Dimension(0, 0));
				ivjpercorsoJT.setBounds(14, 33, 259, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjpercorsoJT;
	}

	/*
	 * Metodo restituente un riferimento al campo di testo Percorso
	 */
	public JTextField getPercorsoJT() {
		return getpercorsoJT();
	}

	/*
	 * Metodo restituente un riferimento al pulsante associato
	 * all'azione Sfoglia
	 */
	public JButton getsfogliaButton() {
		if (ivjsfogliaButton == null) {
			try {
				ivjsfogliaButton = new JButton();
				ivjsfogliaButton.setName("sfogliaButton");
				// Style value 0 is Font.PLAIN, giving a plain 10-point Arial caption.
				ivjsfogliaButton.setFont(new java.awt.Font("Arial", 0, 10));
				ivjsfogliaButton.setText("Sfoglia");
				ivjsfogliaButton.setActionCommand("Sfoglia");
				ivjsfogliaButton.setBounds(275, 25, 70, 27);
				ivjsfogliaButton.setOpaque (false);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsfogliaButton;
	}

	/*
	 * Metodo di interfaccia utilizzato per la ricerca di un proprio pulsante di
	 * tipo JButton
	 */
	public JButton getSfogliaButton() {
		return getsfogliaButton();
	}

	/*
	 * Gestione delle eccezioni: vengono ignorate
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	/*
	 * Inizializzazione della classe
	 */
	private void initialize() {
		try {
			setName("SfogliaJD");
			// Closing from the title bar does nothing by itself; the dialog is dismissed only by
			// code a caller attaches, such as listeners on the Ok and Annulla buttons.
			setDefaultCloseOperation(javax.swing.JDialog.DO_NOTHING_ON_CLOSE);
			setSize(400, 129);
			setTitle("Ripristino della base dati");
			// This call builds every component through getJDialogContentPane, so they all exist
			// before the constructor returns.
			setContentPane(getJDialogContentPane());
			setBackground(IConst.GRIGIO_FINESTRE);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		// This runs outside the try, after setSize, so the returned point is computed for 400 by
		// 129, and an exception from it propagates out of the constructor.
		setLocation(MetodiUtili.centraFinestra(getSize()));
	}

	/*
	 * Metodo main per la prova della classe
	 */
	public static void main(String[] args) {
		try {
			FrmSfoglia aFrmSfoglia;
			aFrmSfoglia = new FrmSfoglia();
			aFrmSfoglia.setModal(true);
			try {
				Class cl;
				// The Window class object is looked up once and cached in the static windowClass
				// for later calls.
				Class aClass[] = { windowClass == null ? (windowClass = classForName("java.awt.Window")) : windowClass };
				Constructor aConstructor;
				Object anObject[] = { aFrmSfoglia };
				// A helper class is loaded by name and given this dialog through its one-argument
				// Window constructor; if the class is missing or anything else fails, the error is
				// swallowed and the dialog is still shown.
				cl = Class.forName("com.ibm.uvm.abt.edit.WindowCloser");
				aConstructor = cl.getConstructor(aClass);
				aConstructor.newInstance(anObject);
			} catch (Throwable throwable) {
			}
			// The dialog was made modal above, so this call blocks until the dialog is hidden or
			// disposed.
			aFrmSfoglia.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Eccezione occorsa in main() di javax.swing.JDialog");
			exception.printStackTrace(System.out);
		}
	}

	static Class windowClass;

	/**
	 * classForName turns the checked ClassNotFoundException into NoClassDefFoundError, an
	 * unchecked Error. This lets it sit inside the array initializer above without a throws
	 * clause.
	 */
	static Class classForName (String name) {
		try {
			return Class.forName (name);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError (ex.getMessage ());
		}
	}

}
