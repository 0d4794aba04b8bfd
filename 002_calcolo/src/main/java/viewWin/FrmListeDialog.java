/*
 * Runs a modal dialog where the user picks a position from one combo and, for positions that carry
 * a list of codes, an activity code from a second combo. Both combos are fed from the row array
 * passed to the constructor. Column 0 of each row supplies the position text, and column 1
 * supplies either a Vector of codes or anything else, which disables the code combo. OK stores the
 * choice and closes only when the controller allows it. Annulla records the cancel and closes.
 * After the modal call returns, callers read the result through getTastoPremuto, getPosizione and
 * getCodiceAttivita.
 */
package viewWin;

import zaldaNo.ComboBoxModel;

import common.Messaggio;

import controller.ListeCtrl;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class FrmListeDialog extends JDialog {

	/**
	 * Forwards action events from the position combo to comboFiltroActionPerformed, so the code
	 * combo follows every change of position.
	 */
	private class ControllerComboFiltro implements ActionListener {
		ControllerComboFiltro() {
		}

		public void actionPerformed(ActionEvent ae) {
			comboFiltroActionPerformed(ae);
		}
	}

	/**
	 * Forwards OK clicks to okButtonActionPerformed.
	 */
	private class ControllerOkButton implements ActionListener {
		ControllerOkButton() {
		}

		public void actionPerformed(ActionEvent ae) {
			okButtonActionPerformed(ae);
		}
	}

	/**
	 * Forwards Annulla clicks to annullaButtonActionPerformed.
	 */
	private class ControllerAnnullaButton implements ActionListener {
		ControllerAnnullaButton() {
		}

		public void actionPerformed(ActionEvent ae) {
			annullaButtonActionPerformed(ae);
		}
	}

	private javax.swing.JButton ivjAnnullaJButton = null;
	private JLabel ivjJLabel1 = null;
	private JLabel ivjJLabel11 = null;
	private javax.swing.JButton ivjOkJButton = null;
	private javax.swing.JComboBox ivjCodAttJComboBox = null;
	private javax.swing.JComboBox ivjFiltroJComboBox = null;

	/**
	 * Holds TASTO_OK or TASTO_ANNULLA, written only by the two button handlers and read by the
	 * caller after the dialog closes.
	 */
	private int tastoPremuto;
	/**
	 * Cache of column 0 of listaScelta, filled once by getPosizioni.
	 */
	private java.util.Vector posizioni = null;
	private String posizione = null;
	private String codiceAttivita = null;

	public static final int TASTO_OK = 0;
	public static final int TASTO_ANNULLA = 1;

	// prima dimensione posizione
	// seconda dimensione Vector dei codici attivita' (oppure null)
	private Object listaScelta[][] = null;

	private Vector codiciAttivita = null;

	private ListeCtrl controller = null;

	private JPanel ivjListeJDContentPane = null;

	public FrmListeDialog() {
		super();
		initialize();
	}

	public FrmListeDialog(Frame parent, String title, ListeCtrl controllerAgg, Object lista[][]) {
		// The dialog is modal, so setVisible(true) blocks the caller until dispose.
		super(parent, title, true);

		// Both arguments are checked before initialize, because building the position combo reads
		// listaScelta and the OK handler calls the controller.
		if (controllerAgg == null)
			throw new IllegalArgumentException("Il controller non può essere null!");
		if (lista == null)
			throw new IllegalArgumentException("La lista non può essere null!");

		controller = controllerAgg;
		listaScelta = lista;

		initialize();
	}

	/**
	 * Controllore per gestire la selezione del bottone Annulla
	 */
	final void annullaButtonActionPerformed(java.awt.event.ActionEvent evento) {
		// Only the cancel flag is set; posizione and codiceAttivita keep whatever a previous OK
		// stored.
		tastoPremuto = TASTO_ANNULLA;
		dispose();
	}

	/**
	 * Abilita la combo dei codici attivita' se la posizione selezionata ne ha,
	 * altrimenti la svuota e la disabilita.
	 */
	private void comboFiltroActionPerformed(java.awt.event.ActionEvent evento) {
		// The combo index maps directly to a row because getPosizioni adds rows in order. For
		// example, with rows {{"A", v}, {"B", null}}, selecting "B" gives index 1 and reads null.
		// The index must be at least 0 here.
		Object objAux = listaScelta[getFiltroJComboBox().getSelectedIndex()][1];
		// Only a Vector in column 1 enables the code combo; null or any other object takes the
		// else branch.
		if (objAux != null && objAux instanceof Vector) {
			getCodAttJComboBox().setEnabled(true);
			getCodAttJComboBox().setModel(
					new ComboBoxModel("", "", 35, (java.util.Vector) objAux));
			getJLabel11().setEnabled(true);
			getJLabel11().repaint();
		} else {
			// A single empty entry replaces the previous row's codes, so no stale code can be read
			// while the combo is disabled.
			java.util.Vector tmp = new Vector();
			tmp.addElement("");
			getCodAttJComboBox().setModel(
					new ComboBoxModel("", "", 35, tmp));
			getCodAttJComboBox().setEnabled(false);
			getCodAttJComboBox().repaint();
			getJLabel11().setEnabled(false);
			getJLabel11().repaint();
		}
	}

	/**
	 * Restituisce il valore di AnnullaJButton.
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getAnnullaJButton() {
		// Lazily built and cached in the field. If construction throws, handleException only
		// prints a banner, and the getter returns whatever was assigned.
		if (ivjAnnullaJButton == null) {
			try {
				ivjAnnullaJButton = new javax.swing.JButton();
				ivjAnnullaJButton.setName("AnnullaJButton");
				ivjAnnullaJButton.setLocation(new Point(240, 94));
				ivjAnnullaJButton.setText("Annulla");
				ivjAnnullaJButton.setBackground(new Color(204, 204, 204));
				ivjAnnullaJButton.setMaximumSize(new java.awt.Dimension(77, 25));
				ivjAnnullaJButton.setActionCommand("Annulla");
				// The content pane has a null layout, so these final bounds alone decide where the
				// button sits.
				ivjAnnullaJButton.setBounds(new java.awt.Rectangle(240, 94, 90, 30));
				ivjAnnullaJButton.setBounds(240, 94, 90, 30);
				ivjAnnullaJButton.setMinimumSize(new java.awt.Dimension(77, 25));
				ivjAnnullaJButton.addActionListener(new ControllerAnnullaButton());
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjAnnullaJButton;
	}

	/**
	 * Restituisce il valore di CodAttJComboBox.
	 * 
	 * @return javax.swing.JComboBox
	 */
	private javax.swing.JComboBox getCodAttJComboBox() {
		if (ivjCodAttJComboBox == null) {
			try {
				ivjCodAttJComboBox = new javax.swing.JComboBox();
				ivjCodAttJComboBox.setName("CodAttJComboBox");
				ivjCodAttJComboBox.setLocation(new Point(240, 36));
				ivjCodAttJComboBox.setBackground(new Color(255, 255, 255));
				ivjCodAttJComboBox.setMaximumRowCount(4);
				ivjCodAttJComboBox.setActionCommand("codAttComboBoxChanged");
				ivjCodAttJComboBox.setBounds(new java.awt.Rectangle(240, 36, 201, 30));
				// Starts disabled; comboFiltroActionPerformed enables it when the selected row has
				// a Vector of codes.
				ivjCodAttJComboBox.setEnabled(false);
				ivjCodAttJComboBox.setBounds(240, 36, 201, 30);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjCodAttJComboBox;
	}

	/**
	 * Restituisce il valore di codiceAttivita.
	 * 
	 * @return String
	 */
	public String getCodiceAttivita() {
		return codiceAttivita;
	}

	/**
	 * Restituisce il valore di codiciAttivita.
	 * 
	 * @return java.util.Vector
	 */
	public java.util.Vector getCodiciAttivita() {
		return codiciAttivita;
	}

	/**
	 * Restituisce il valore di FiltroJComboBox.
	 * 
	 * @return javax.swing.JComboBox
	 */
	private javax.swing.JComboBox getFiltroJComboBox() {
		if (ivjFiltroJComboBox == null) {
			try {
				ivjFiltroJComboBox = new javax.swing.JComboBox();
				ivjFiltroJComboBox.setName("FiltroJComboBox");
				ivjFiltroJComboBox.setLocation(new Point(7, 36));
				ivjFiltroJComboBox.setBackground(new Color(255, 255, 255));
				ivjFiltroJComboBox.setMaximumRowCount(6);
				ivjFiltroJComboBox.setBounds(new java.awt.Rectangle(7, 36, 203, 30));
				ivjFiltroJComboBox.setBounds(7, 36, 203, 30);

				// viene aggiunto il listener prima del model
				// per evitare che quando viene associato il model
				// non venga scatenato l'avvenimento
				ivjFiltroJComboBox.addActionListener(new ControllerComboFiltro());

				// The model lists the positions in row order, which keeps combo indices and
				// listaScelta rows aligned.
				ivjFiltroJComboBox.setModel(new ComboBoxModel("", "", 35, getPosizioni()));
				// The explicit call syncs the code combo with the initial selection. It is skipped
				// when nothing is selected, for example with an empty list, since index -1
				// addresses no row.
				if (ivjFiltroJComboBox.getSelectedIndex() >= 0)
					comboFiltroActionPerformed(null);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjFiltroJComboBox;
	}

	/**
	 * Restituisce il valore di JLabel1.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLabel1() {
		if (ivjJLabel1 == null) {
			try {
				ivjJLabel1 = new JLabel();
				ivjJLabel1.setName("JLabel1");
				ivjJLabel1.setLocation(new Point(24, 9));
				ivjJLabel1.setText("Visualizza multiposizioni :");
				ivjJLabel1.setBackground(SystemColor.activeCaptionText);
				ivjJLabel1.setMaximumSize(new java.awt.Dimension(116, 15));
				ivjJLabel1.setForeground(SystemColor.windowBorder);
				ivjJLabel1.setHorizontalTextPosition(0);
				ivjJLabel1.setBounds(new java.awt.Rectangle(24, 9, 186, 20));
				ivjJLabel1.setBounds(24, 9, 186, 20);
				ivjJLabel1.setMinimumSize(new java.awt.Dimension(116, 15));
				ivjJLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjJLabel1;
	}

	/**
	 * Restituisce il valore di JLabel11.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLabel11() {
		if (ivjJLabel11 == null) {
			try {
				ivjJLabel11 = new JLabel();
				ivjJLabel11.setName("JLabel11");
				ivjJLabel11.setHorizontalTextPosition(0);
				ivjJLabel11.setBounds(new java.awt.Rectangle(240, 9, 186, 20));
				ivjJLabel11.setBounds(240, 9, 186, 20);
				ivjJLabel11.setMinimumSize(new java.awt.Dimension(84, 15));
				ivjJLabel11.setLocation(new Point(240, 9));
				ivjJLabel11.setText("Codice Attivita'");
				ivjJLabel11.setBackground(SystemColor.activeCaptionText);
				ivjJLabel11.setMaximumSize(new java.awt.Dimension(84, 15));
				ivjJLabel11.setForeground(SystemColor.windowBorder);
				// The label starts greyed out together with the code combo and is toggled with it.
				ivjJLabel11.setEnabled(false);
				ivjJLabel11.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
				ivjJLabel11.setEnabled(false);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjJLabel11;
	}

	/**
	 * Restituisce il JContentPane.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getListeJDContentPane() {
		if (ivjListeJDContentPane == null) {
			try {
				ivjListeJDContentPane = new javax.swing.JPanel();
				ivjListeJDContentPane.setName("ListeJDContentPane");
				// With a null layout, every child relies on its own setBounds values.
				ivjListeJDContentPane.setLayout(null);
				ivjListeJDContentPane.setBackground(new Color(204, 204, 204));
				ivjListeJDContentPane.setMinimumSize(new java.awt.Dimension(0, 0));
				getListeJDContentPane().add(getCodAttJComboBox(), getCodAttJComboBox().getName());
				getListeJDContentPane().add(getOkJButton(), getOkJButton().getName());
				getListeJDContentPane().add(getAnnullaJButton(), getAnnullaJButton().getName());
				getListeJDContentPane().add(getJLabel1(), getJLabel1().getName());
				getListeJDContentPane().add(getJLabel11(), getJLabel11().getName());
				// Creating the filter combo here runs comboFiltroActionPerformed once the model is set,
				// which calls getCodAttJComboBox() and getJLabel11(). Those return the instances
				// already created above.
				getListeJDContentPane().add(getFiltroJComboBox(), getFiltroJComboBox().getName());
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjListeJDContentPane;
	}

	/**
	 * Restituisce il valore di OkJButton.
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getOkJButton() {
		if (ivjOkJButton == null) {
			try {
				ivjOkJButton = new javax.swing.JButton();
				ivjOkJButton.setName("OkJButton");
				ivjOkJButton.setLocation(new Point(120, 94));
				ivjOkJButton.setText("OK");
				ivjOkJButton.setBackground(new Color(204, 204, 204));
				ivjOkJButton.setMaximumSize(new java.awt.Dimension(51, 25));
				ivjOkJButton.setActionCommand("OK");
				ivjOkJButton.setBounds(new java.awt.Rectangle(120, 94, 90, 30));
				ivjOkJButton.setBounds(120, 94, 90, 30);
				ivjOkJButton.setMinimumSize(new java.awt.Dimension(51, 25));
				ivjOkJButton.addActionListener(new ControllerOkButton());
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjOkJButton;
	}

	/**
	 * Restituisce il valore di posizione.
	 * 
	 * @return String
	 */
	public String getPosizione() {
		return posizione;
	}

	/**
	 * Restituisce il valore di posizioni.
	 * 
	 * @return java.util.Vector
	 */
	public java.util.Vector getPosizioni() {

		// Built only on first call; later changes to listaScelta are not reflected. For example,
		// rows {{"A", v}, {"B", null}} give ["A", "B"].
		if (posizioni == null) {
			posizioni = new Vector();
			for (int i = 0; i < listaScelta.length; i++) {
				// inserisce in ogni posizione la stringa relativa alla posizione
				posizioni.addElement(listaScelta[i][0]);
			}
		}
		return posizioni;
	}

	/**
	 * Restituisce il valore di tastoPremuto.
	 * 
	 * @return int
	 */
	public int getTastoPremuto() {
		return tastoPremuto;
	}

	/**
	 * Il metodo handleException viene chiamato quando un'eccezione viene
	 * generata da un controllore invocato dall'interfaccia user.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {

		// Only the banner is printed; the exception passed in is not shown.
		System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");
	}

	/**
	 * Inizializza la connessione.
	 * 
	 */
	private void initialize() {
		try {
			setName("ListeJD");
			// Closing from the title bar disposes the dialog without passing through either button
			// handler.
			setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
			setResizable(false);
			setModal(true);
			setBounds(new java.awt.Rectangle(0, 0, 450, 160));
			setSize(450, 160);
			setTitle("Visualizzazione");
			// Creating the content pane builds every component, including the position combo and
			// its first sync of the code combo.
			setContentPane(getListeJDContentPane());
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
		// Registered after the content pane is set, with this dialog passed to the listener.
		addWindowListener(new FrmListeDialogClosure(this));
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            un array di stringhe di argomenti
	 */
	public static void main(java.lang.String[] args) {
		// Uses the no-argument constructor, so no controller or list is set, and closing the
		// window ends the JVM.
		try {
			// aggiunge il codice per consentire l'uscita
			FrmListeDialog aListeDialog;
			aListeDialog = new FrmListeDialog();
			aListeDialog.setModal(true);
			aListeDialog.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});

			aListeDialog.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Eccezione verificatasi in main() di javax.swing.JDialog");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Controllore per gestire la selezione del bottone Ok
	 */
	private void okButtonActionPerformed(java.awt.event.ActionEvent evento) {

		tastoPremuto = TASTO_OK;
		// The cast requires the column 0 entries of listaScelta to be Strings.
		posizione = (String) getFiltroJComboBox().getSelectedItem();

		// The code combo is enabled only when the selected row carries a Vector; otherwise the
		// code is reported as null.
		if (getCodAttJComboBox().isEnabled())
			codiceAttivita = (String) getCodAttJComboBox().getSelectedItem();
		else
			codiceAttivita = null;

		// The selection is stored before this check, so if the controller refuses, the dialog
		// stays open with the fields already updated and shows an information message instead.
		if (controller.isVisualizzabile())
			dispose();
		else {
			common.Messaggio mex = new common.Messaggio();
			Vector prm = new Vector();
			prm.addElement("I");
			prm.addElement("Non ci sono documenti da visualizzare!");
			mex.lanciaMessaggio(this, prm);
		}
	}

	/**
	 * Imposta il valore di codiciAttivita.
	 * 
	 * @param newVal
	 *            il nuovo valore di CodiciAttivita
	 */
	public void setCodiciAttivita(java.util.Vector newVal) {
		// Stores the vector as given; the combos in this dialog are fed from listaScelta, not from
		// this field.
		codiciAttivita = newVal;
	}
}
