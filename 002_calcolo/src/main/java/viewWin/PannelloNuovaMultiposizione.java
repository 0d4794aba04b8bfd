/*
 * Builds a fixed-layout input form with four controls: a codice fiscale field backed by a
 * CodFiscModel document, an omocodice checkbox, a disabled year field and a combo of ten
 * declaration models. Each component is created lazily by its getter and placed by absolute
 * bounds. The no-arg constructor's initialize() adds all of them and wires the checkbox listener.
 * Ticking or unticking the checkbox goes through IvjEventHandler and connEtoC1 into
 * checkBoxOmocodice_ActionPerformed, which updates the shared model. Callers read results through
 * getCodiceFiscale, getAnno, getModelloDichiarazione and isOmocodiceSelezionato.
 */
package viewWin;

import zaldaNo.CodFiscModel;
import zaldaNo.RangeNumericModel;

import jaldeTia.GericoCheckBox;
import jaldeTia.GericoComboBox;

import common.IConst;
import common.Messaggio;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PannelloNuovaMultiposizione extends JPanel {
	private javax.swing.JLabel ivjLabelCodiceFiscale = null;
	private jaldeTia.GericoCheckBox ivjCheckBoxOmocodice = null;
	private JTextField ivjTextFieldCodiceFiscale = null;
	private javax.swing.JLabel ivjLabelAnno = null;
	private javax.swing.JTextField ivjTextFieldAnno = null;
	private javax.swing.JLabel ivjLabelModello = null;
	/**
	 * Shared document of the codice fiscale field, created lazily by getCodiceFiscaleModel, so the
	 * text field, the checkbox handler and getCodiceFiscale all work on the same instance.
	 */
	private CodFiscModel codiceFiscaleModel = null;
	private javax.swing.JLabel ivjLabelOmocodice = null;
	private jaldeTia.GericoComboBox ivjComboBoxModelloDichiarazione = null;

	/**
	 * Forwards an action event to connEtoC1 only when its source is the omocodice checkbox; events
	 * from any other source are ignored.
	 */
	class IvjEventHandler implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == PannelloNuovaMultiposizione.this.getCheckBoxOmocodice()) 
				connEtoC1(e);
		};
	};

	/**
	 * Only this constructor calls initialize(); the other three leave the panel with no components
	 * and no checkbox listener.
	 */
	public PannelloNuovaMultiposizione() {
		super();
		initialize();
	}

	/**
	 * @param layout java.awt.LayoutManager
	 */
	public PannelloNuovaMultiposizione(java.awt.LayoutManager layout) {
		super(layout);
	}

	/**
	 * @param layout java.awt.LayoutManager
	 * @param isDoubleBuffered boolean
	 */
	public PannelloNuovaMultiposizione(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}

	/**
	 * @param isDoubleBuffered boolean
	 */
	public PannelloNuovaMultiposizione(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}
	
	/**
	 * Instance field initializers run after super() and before the constructor body, so this
	 * handler already exists when initialize() reaches initConnections().
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	/**
	 * Aggiorna il modello del codice fiscale secondo lo stato dell'omocodice;
	 * se l'omocodice viene deselezionato il codice fiscale viene svuotato.
	 */
	public void checkBoxOmocodice_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		// Keeps the model's omo flag in step with the checkbox on every toggle.
		getCodiceFiscaleModel().setOmo(getCheckBoxOmocodice().isSelected());
		// The field's document is the same CodFiscModel, so clearing the text also empties the
		// value later returned by getCodiceFiscale when omocodice is turned off.
		if (!getCheckBoxOmocodice().isSelected())
			getTextFieldCodiceFiscale().setText("");
		return;
	}

	/**
	 * connEtoC1:  (CheckBoxOmocodice.action.actionPerformed(java.awt.event.ActionEvent) --> checkBoxOmocodice_ActionPerformed(java.awt.event.ActionEvent))
	 * @param arg1 java.awt.event.ActionEvent
	 */
	private void connEtoC1(java.awt.event.ActionEvent arg1) {
		// Any Throwable from the handler is printed by handleException instead of propagating into
		// Swing's event dispatch.
		try {
			this.checkBoxOmocodice_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Protected factory called once by getCodiceFiscaleModel, so subclasses can supply a
	 * differently configured model. omo starts false, the same state the handler sets when the
	 * checkbox is unticked.
	 */
	protected CodFiscModel createCodiceFiscaleModel() {
		CodFiscModel c = new CodFiscModel("", "", true);	
		c.setOmo(false);
		return c;
	}

	/**
	 * @return java.lang.String
	 */
	public java.lang.String getAnno() {
		// Trims the text so surrounding spaces don't reach callers. With the field fixed as set up
		// in getTextFieldAnno, this normally yields "2005".
		return getTextFieldAnno().getText().trim();
	}

	/**
	 * Restituisce il CheckBoxOmocodice
	 * @return jaldeTia.GericoCheckBox
	 */
	protected jaldeTia.GericoCheckBox getCheckBoxOmocodice() {
		// Lazy-creation pattern shared by every getter. If construction throws, handleException
		// prints the error and the getter returns whatever was assigned, possibly null.
		if (ivjCheckBoxOmocodice == null) {
			try {
				ivjCheckBoxOmocodice = new jaldeTia.GericoCheckBox();
				ivjCheckBoxOmocodice.setName("CheckBoxOmocodice");
				ivjCheckBoxOmocodice.setBounds(345, 9, 18, 18);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCheckBoxOmocodice;
	}
	
	/**
	 * Restituisce il codice fiscale
	 * @return java.lang.String
	 */
	public java.lang.String getCodiceFiscale() {
		// Reads from the model that backs the text field rather than from the field's own text.
		return getCodiceFiscaleModel().getValue();
	}

	/**
	 * Return the CodFiscModel
	 * @return zaldaNo.CodFiscModel
	 */
	protected CodFiscModel getCodiceFiscaleModel() {
		if (codiceFiscaleModel == null)
			codiceFiscaleModel = createCodiceFiscaleModel();
		return codiceFiscaleModel;
	}
	
	/**
	 * Return the ComboBoxModelloDichiarazione
	 * @return jaldeTia.GericoComboBox
	 */
	private jaldeTia.GericoComboBox getComboBoxModelloDichiarazione() {
		if (ivjComboBoxModelloDichiarazione == null) {
			try {
				ivjComboBoxModelloDichiarazione = new jaldeTia.GericoComboBox();
				ivjComboBoxModelloDichiarazione.setName("ComboBoxModelloDichiarazione");
				ivjComboBoxModelloDichiarazione.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				ivjComboBoxModelloDichiarazione.setMaximumRowCount(4);
				ivjComboBoxModelloDichiarazione.setBounds(153, 57, 390, 28);
				// The nested getter call returns the combo assigned above, because the null check
				// no longer holds. This font replaces the Arial one set two lines earlier.
				getComboBoxModelloDichiarazione().setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				// Item order is part of the contract: getModelloDichiarazione returns the index, 0
				// for this first entry through 9 for the last. Inserting or reordering items
				// changes what that number means to callers.
				getComboBoxModelloDichiarazione().addItem("UNICO - Persone fisiche - Quadro RE");
				getComboBoxModelloDichiarazione().addItem("UNICO - Persone fisiche - Quadro RF");
				getComboBoxModelloDichiarazione().addItem("UNICO - Persone fisiche Quadro RG");
				getComboBoxModelloDichiarazione().addItem("UNICO - Societa' di persone - Quadro RE");
				getComboBoxModelloDichiarazione().addItem("UNICO - Societa' di persone - Quadro RF");
				getComboBoxModelloDichiarazione().addItem("UNICO - Societa' di persone - Quadro RG");
				getComboBoxModelloDichiarazione().addItem("UNICO - Societa' di capitali");
				getComboBoxModelloDichiarazione().addItem("UNICO - Enti non commerciali - Quadro RE");
				getComboBoxModelloDichiarazione().addItem("UNICO - Enti non commerciali - Quadro RF");
				getComboBoxModelloDichiarazione().addItem("UNICO - Enti non commerciali - Quadro RG");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjComboBoxModelloDichiarazione;
	}
	/**
	 * Restituisce il LabelAnno
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getLabelAnno() {
		if (ivjLabelAnno == null) {
			try {
				ivjLabelAnno = new javax.swing.JLabel();
				ivjLabelAnno.setName("LabelAnno");
				ivjLabelAnno.setText("Anno di riferimento");
				ivjLabelAnno.setBounds(375, 9, 108, 14);
				ivjLabelAnno.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelAnno;
	}

	/**
	 * Restituisce il LabelCodiceFiscale
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getLabelCodiceFiscale() {
		if (ivjLabelCodiceFiscale == null) {
			try {
				ivjLabelCodiceFiscale = new javax.swing.JLabel();
				ivjLabelCodiceFiscale.setName("LabelCodiceFiscale");
				ivjLabelCodiceFiscale.setText("Codice fiscale");
				ivjLabelCodiceFiscale.setBounds(9, 9, 80, 14);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelCodiceFiscale;
	}
	/**
	 * Restituisce il LabelModello
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getLabelModello() {
		if (ivjLabelModello == null) {
			try {
				ivjLabelModello = new javax.swing.JLabel();
				ivjLabelModello.setName("LabelModello");
				ivjLabelModello.setText("Modello dichiarazione");
				ivjLabelModello.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
				ivjLabelModello.setBounds(8, 65, 123, 14);
				ivjLabelModello.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelModello;
	}
	/**
	 * Restituisce il LabelOmocodice
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getLabelOmocodice() {
		if (ivjLabelOmocodice == null) {
			try {
				ivjLabelOmocodice = new javax.swing.JLabel();
				ivjLabelOmocodice.setName("LabelOmocodice");
				ivjLabelOmocodice.setText("Omocodice");
				ivjLabelOmocodice.setBounds(269, 9, 65, 14);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelOmocodice;
	}

	/**
	 * Returns the position of the selected entry in the list built by
	 * getComboBoxModelloDichiarazione, not its text.
	 */
	public int getModelloDichiarazione() {
		return getComboBoxModelloDichiarazione().getSelectedIndex(); 
	}

	/**
	 * Restituisce il TextFieldAnno
	 * @return javax.swing.JTextField
	 */
	protected javax.swing.JTextField getTextFieldAnno() {
		if (ivjTextFieldAnno == null) {
			try {
				ivjTextFieldAnno = new javax.swing.JTextField();
				ivjTextFieldAnno.setName("TextFieldAnno");
				ivjTextFieldAnno.setText("2003");
				ivjTextFieldAnno.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				ivjTextFieldAnno.setBounds(503, 9, 40, 18);
				ivjTextFieldAnno.setEditable(true);
				ivjTextFieldAnno.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
				// Disabled, so the user sees the year but can't change it, even though
				// setEditable(true) was called.
				ivjTextFieldAnno.setEnabled(false);
				// setDocument installs a new empty document, so the "2003" set above is not kept.
				// The text is therefore set again, to 2005, matching the range model built with
				// 2005 as both bounds.
				getTextFieldAnno().setDocument(new RangeNumericModel("Anno", "Anno", 4, 2005L, 2005L));
				getTextFieldAnno().setText(String.valueOf(2005));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTextFieldAnno;
	}
	/**
	 * Restituisce il TextFieldCodiceFiscale
	 * @return javax.swing.JTextField
	 */
	protected javax.swing.JTextField getTextFieldCodiceFiscale() {
		if (ivjTextFieldCodiceFiscale == null) {
			try {
				ivjTextFieldCodiceFiscale = new javax.swing.JTextField();
				ivjTextFieldCodiceFiscale.setName("TextFieldCodiceFiscale");
				ivjTextFieldCodiceFiscale.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
				ivjTextFieldCodiceFiscale.setBounds(94, 9, 160, 20);
				// The nested call returns the field just assigned. Installing the CodFiscModel as
				// its document makes typed text flow into the model that getCodiceFiscale reads.
				getTextFieldCodiceFiscale().setDocument(getCodiceFiscaleModel());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTextFieldCodiceFiscale;
	}
	/**
	 * @param e    java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable e) {
		// Errors are only printed to standard output; the caller continues with whatever state was
		// built before the failure.
		System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");
		e.printStackTrace(System.out);
	}
	/**
	 * Initializes connections
	 */
	private void initConnections() throws java.lang.Exception {
		// Calling through the getter means the checkbox is created here if it doesn't exist yet.
		getCheckBoxOmocodice().addActionListener(ivjEventHandler);
	}
	
	/**
	 * Initializes this.
	 */
	private void initialize() {
		try {
			setName("PannelloDialogNuovaMultiposizione");
			// setSize below overrides this width, leaving 573x240; the 410 width survives only as
			// the minimum size.
			setBounds(new java.awt.Rectangle(0, 0, 410, 240));
			// With a null layout, each child appears only at the bounds set in its getter.
			setLayout(null);
			setSize(573, 240);
			setMinimumSize(new Dimension(410,240));
			setBackground(IConst.GRIGIO_FINESTRE);
			add(getTextFieldCodiceFiscale(), getTextFieldCodiceFiscale().getName());
			add(getLabelCodiceFiscale(), getLabelCodiceFiscale().getName());
			add(getCheckBoxOmocodice(), getCheckBoxOmocodice().getName());
			add(getLabelAnno(), getLabelAnno().getName());
			add(getTextFieldAnno(), getTextFieldAnno().getName());
			add(getLabelModello(), getLabelModello().getName());
			add(getLabelOmocodice(), getLabelOmocodice().getName());
			add(getComboBoxModelloDichiarazione(), getComboBoxModelloDichiarazione().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * @return boolean
	 */
	public boolean isOmocodiceSelezionato() {
		return getCheckBoxOmocodice().isSelected();
	}
	/**
	 * @param tit java.lang.String
	 * @param msg java.lang.String
	 */
	protected void lanciaMessaggio(String tit, String msg) {
		// Title goes first and message second; Messaggio receives them in that order.
		Vector daPassare = new Vector();
		daPassare.addElement(tit);
		daPassare.addElement(msg);
		new Messaggio().lanciaMessaggio(this, daPassare);
	}
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		// Standalone harness that shows the panel alone in a frame; closing the window exits the
		// JVM.
		try {
			javax.swing.JFrame frame = new javax.swing.JFrame();
			PannelloNuovaMultiposizione aPannelloNuovaMultiposizione;
			aPannelloNuovaMultiposizione = new PannelloNuovaMultiposizione();
			frame.setContentPane(aPannelloNuovaMultiposizione);
			frame.setSize(aPannelloNuovaMultiposizione.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			// Insets are read after show() and added to the frame size, so the content area, not
			// the whole window, matches the panel's size.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right,
						  frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("Eccezione verificatasi in main() di javax.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}
}
