/*
 * Modal dialog that lets the user pick a position and, when that position has one, an activity
 * code. Each row of listaScelta holds a position in column 0; column 1 holds a Vector of activity
 * codes or something else. getPosizioni copies column 0 into the filter combo. A selection there
 * refills the activity combo from the same row and enables or disables it. OK stores the choices
 * in fields but closes the dialog only when the controller's isVisualizzabile returns true;
 * Annulla, or closing the window, records TASTO_ANNULLA and disposes. Since the dialog is modal, a
 * caller can read getTastoPremuto, getPosizione and getCodiceAttivita once setVisible(true)
 * returns.
 */
package viewWin;

import zaldaNo.ComboBoxModel;

import common.IConst;
import common.Messaggio;

import controller.ListeCtrl;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Dialogo per la scelta della posizione e del codice attivita' da visualizzare
 */
public class FrmListeDialog extends javax.swing.JDialog 
	{
		
		private JButton ivjAnnullaJButton = null;
		private JLabel ivjJLabel1 = null;
		private JLabel ivjJLabel11 = null;
		private JButton ivjOkJButton = null;
		private JComboBox ivjCodAttJComboBox = null;
		private JComboBox ivjFiltroJComboBox = null;
		
		/**
		 * Which button ended the dialog, TASTO_OK or TASTO_ANNULLA; set by the OK and Annulla
		 * handlers.
		 */
		private int tastoPremuto;
		/**
		 * Column 0 of listaScelta in row order, built once by getPosizioni; the filter combo's
		 * selected index is used as a row index into listaScelta, so the two must stay aligned.
		 */
		private Vector posizioni = null;
		/**
		 * Position selected when OK was last pressed; null until then.
		 */
		private String posizione = null;
		/**
		 * Activity code selected when OK was last pressed, or null if the activity combo was
		 * disabled because the chosen row had no code list.
		 */
		private String codiceAttivita = null;
		
		public static final int TASTO_OK = 0;
		public static final int TASTO_ANNULLA = 1;
		
		/**
		 * Rows of {position, codes}; column 1 enables the activity combo only when it is a Vector.
		 * The four-argument constructor rejects null.
		 */
		private Object[][] listaScelta = null;
		/**
		 * Only held and returned through setCodiciAttivita and getCodiciAttivita; the activity
		 * combo is filled from listaScelta instead.
		 */
		private Vector codiciAttivita = null;
		/**
		 * Asked by okButtonActionPerformed whether there is anything to show; the four-argument
		 * constructor rejects null.
		 */
		private ListeCtrl controller = null;
		private JPanel ivjListeJDContentPane = null;
		

		
		/**
		 * Forwards filter combo selections to comboFiltroActionPerformed, which never reads the
		 * event object.
		 */
		private class ControllerComboFiltro implements ActionListener
		{
			public void actionPerformed(ActionEvent e)
			{
				comboFiltroActionPerformed(e);
			}
		}
		
		private class ControllerOkButton implements ActionListener
		{
			public void actionPerformed(ActionEvent e)
			{
				okButtonActionPerformed(e);
			}
		}
		
		private class ControllerAnnullaButton implements ActionListener
		{
			public void actionPerformed(ActionEvent e)
			{
				annullaButtonActionPerformed(e);
			}
		}
	
			
		
	public FrmListeDialog(){
		super();
		initialize();
	}
	/**
	 * Arguments are checked before initialize() because building the filter combo reads
	 * listaScelta through getPosizioni and runs the selection handler; the third super argument
	 * makes the dialog modal.
	 */
	public FrmListeDialog(java.awt.Frame parent, String titolo, ListeCtrl controller, Object[][] listaScelta) {
		super(parent, titolo, true);
		
		if (controller == null)
			throw new IllegalArgumentException("Il controller non puo' essere null!");
			
		if (listaScelta == null)
			throw new IllegalArgumentException("La lista non puo' essere null!");
			
		this.controller = controller;
		this.listaScelta = listaScelta;
		initialize();
	}
	
	/**
	 * Shared by the Annulla button and the window-closing listener, which passes null since the
	 * event is not read.
	 */
	final void annullaButtonActionPerformed(ActionEvent e)
	{
		tastoPremuto = TASTO_ANNULLA;
		dispose();
	}
	
	/**
	 * Abilita la scelta del codice attivita' solo se la posizione selezionata ne ha un elenco
	 */
	private void comboFiltroActionPerformed(ActionEvent event)
	{
		// The selected index is used directly as a listaScelta row. Example: with rows {"A", [01,
		// 02]} and {"B", null}, choosing "B" gives index 1, column 1 is null, so the else branch
		// runs. The direct call from getFiltroJComboBox runs only when an item is selected, so it
		// does not reach here with index -1.
		Object objAux = listaScelta[getFiltroJComboBox().getSelectedIndex()][1];
		// A Vector in column 1 becomes the activity combo's list, and both the combo and its label
		// are enabled.
		if (objAux != null && objAux instanceof Vector)
		{
			getCodAttJComboBox().setEnabled(true);
			getCodAttJComboBox().setModel(
				new ComboBoxModel("", "", 35, (Vector)objAux));
			getJLabel11().setEnabled(true);
			getJLabel11().repaint();
		}
		else
		{
			// With no code list, a one-item list holding an empty string replaces the previous
			// row's codes so they cannot be picked, and the combo and label are greyed out; OK
			// then stores a null code.
			Vector codiciLista = new Vector();
			codiciLista.addElement("");
			
			getCodAttJComboBox().setModel(
				new ComboBoxModel("", "", 35, codiciLista));
			getCodAttJComboBox().setEnabled(false);
			getCodAttJComboBox().repaint();
			
			getJLabel11().setEnabled(false);
			getJLabel11().repaint();
		}
	}
	
/**
 * Return the AnnullaJButton property value.
 * @return javax.swing.JButton
 */
private javax.swing.JButton getAnnullaJButton() {
	if (ivjAnnullaJButton == null) {
		try {
			ivjAnnullaJButton = new javax.swing.JButton();
			ivjAnnullaJButton.setName("AnnullaJButton");
			ivjAnnullaJButton.setLocation(new java.awt.Point(240, 94));
			ivjAnnullaJButton.setText("");
			ivjAnnullaJButton.setBackground(new java.awt.Color(204,204,204));
			ivjAnnullaJButton.setMaximumSize(new java.awt.Dimension(77, 25));
			ivjAnnullaJButton.setActionCommand("Annulla");
			ivjAnnullaJButton.setBounds(new java.awt.Rectangle(240,94,90,30));
			// This second setBounds sets the final place and size, replacing both the earlier
			// setLocation and setBounds.
			ivjAnnullaJButton.setBounds(360,120,75,35);
			ivjAnnullaJButton.setMinimumSize(new java.awt.Dimension(77, 25));
			ivjAnnullaJButton.setIcon(new javax.swing.ImageIcon(IConst.ICONA_ANNULLARE)) ;
			ivjAnnullaJButton.setRolloverIcon(new javax.swing.ImageIcon(IConst.ICONA_ANNULLARE_ROLL)) ;
			ivjAnnullaJButton.setBorder(null);
			ivjAnnullaJButton.setOpaque(false);
			// Pressing the button leads to annullaButtonActionPerformed.
			ivjAnnullaJButton.addActionListener(new ControllerAnnullaButton());
	} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
	}
}
return ivjAnnullaJButton;
}

/**
 * Return the CodAttJComboBox property value.
 * @return javax.swing.JComboBox
 */
private javax.swing.JComboBox getCodAttJComboBox() {
	if (ivjCodAttJComboBox == null) {
		try {
			ivjCodAttJComboBox = new javax.swing.JComboBox();
			ivjCodAttJComboBox.setName("CodAttJComboBox");
			ivjCodAttJComboBox.setLocation(new java.awt.Point(240, 36));
			ivjCodAttJComboBox.setBackground(new java.awt.Color(255,255,255));
			ivjCodAttJComboBox.setMaximumRowCount(4);
			ivjCodAttJComboBox.setActionCommand("codAttComboBoxChanged");
			// Starts disabled; comboFiltroActionPerformed enables it only when the selected row
			// has a code Vector.
			ivjCodAttJComboBox.setEnabled(false);
			ivjCodAttJComboBox.setBounds(320,36,120,23);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCodAttJComboBox;
}

/**
 * Return the CodiceAttivita to the selected row.
 * @return java.lang.String
 */
public String getCodiceAttivita() 
	{
	return codiceAttivita;
	}
	
/**
 * Return the codiciAttivita property value.
 * @return java.util.Vector
 */
public java.util.Vector getCodiciAttivita() 
	{
	return codiciAttivita;
	}
	
/**
 * Return the FiltroJComboBox property value.
 * @return javax.swing.JComboBox
 */
private javax.swing.JComboBox getFiltroJComboBox() {
	if (ivjFiltroJComboBox == null) {
		try {
			ivjFiltroJComboBox = new javax.swing.JComboBox();
			ivjFiltroJComboBox.setName("FiltroJComboBox");
			ivjFiltroJComboBox.setLocation(new java.awt.Point(7, 36));
			ivjFiltroJComboBox.setBackground(new java.awt.Color(255,255,255));
			ivjFiltroJComboBox.setMaximumRowCount(4);
			ivjFiltroJComboBox.setBounds(7,36,290,23);
			ivjFiltroJComboBox.addActionListener(new ControllerComboFiltro());
			// Filled from getPosizioni, so item order follows listaScelta rows, which is what the
			// index lookup in comboFiltroActionPerformed depends on.
			ivjFiltroJComboBox.setModel(
				new ComboBoxModel("", "", 35, getPosizioni()));
			if (ivjFiltroJComboBox.getSelectedIndex() >= 0)
				comboFiltroActionPerformed(null);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFiltroJComboBox;
}

/**
 * Return the JLabel1 property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLabel1() {
	if (ivjJLabel1 == null) {
		try {
			ivjJLabel1 = new javax.swing.JLabel();
			ivjJLabel1.setName("JLabel1");
			ivjJLabel1.setLocation(new java.awt.Point(24, 9));
			ivjJLabel1.setText("Visualizza posizioni");
			ivjJLabel1.setBackground(java.awt.SystemColor.activeCaptionBorder);
			ivjJLabel1.setMaximumSize(new java.awt.Dimension(116, 15));
			ivjJLabel1.setForeground(java.awt.SystemColor.windowBorder);
			ivjJLabel1.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
			ivjJLabel1.setBounds(new java.awt.Rectangle(24,9,186,20));
			ivjJLabel1.setBounds(7,9,290,20);
			ivjJLabel1.setMinimumSize(new java.awt.Dimension(116, 15));
			ivjJLabel1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel1;
}

/**
 * Return the JLabel11 property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLabel11() {
	if (ivjJLabel11 == null) {
		try {
			ivjJLabel11 = new javax.swing.JLabel();
			ivjJLabel11.setName("JLabel11");
			ivjJLabel11.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
			ivjJLabel11.setBounds(new java.awt.Rectangle(240,9,186,20));
			// Final bounds: the label sits above the activity combo at the same x of 320.
			ivjJLabel11.setBounds(320,9,120,20);
			ivjJLabel11.setMinimumSize(new java.awt.Dimension(84, 15));
			ivjJLabel11.setLocation(new java.awt.Point(320, 9));
			ivjJLabel11.setText("Codice Attivita'");
			ivjJLabel11.setBackground(java.awt.SystemColor.activeCaptionBorder);
			ivjJLabel11.setMaximumSize(new java.awt.Dimension(84, 15));
			ivjJLabel11.setForeground(java.awt.SystemColor.windowBorder);
			// Starts disabled along with the activity combo and is toggled together with it.
			ivjJLabel11.setEnabled(false);
			ivjJLabel11.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
			ivjJLabel11.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel11;
}

/**
 * Return the ListeJDContentPane property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getListeJDContentPane() {
	if (ivjListeJDContentPane == null) {
		try {
			ivjListeJDContentPane = new javax.swing.JPanel();
			ivjListeJDContentPane.setName("ListeJDContentPane");
			// Null layout: every child is placed only by its own setBounds, so moving anything
			// means changing those numbers.
			ivjListeJDContentPane.setLayout(null);
			ivjListeJDContentPane.setBackground(new java.awt.Color(204,204,204));
			ivjListeJDContentPane.setMinimumSize(new Dimension(0,0));
			// The getter calls in this block return the field already assigned above instead of
			// recursing; this colour replaces the one set two lines earlier.
			getListeJDContentPane().setBackground(IConst.GRIGIO_FINESTRE);
			// Etched frame drawn around the labels and combos in the top area.
			javax.swing.JPanel tempPanel = new javax.swing.JPanel();
			tempPanel.setBorder(BorderFactory.createEtchedBorder());
			tempPanel.setBounds(1,1,445,100);
			tempPanel.setOpaque(false);
			getListeJDContentPane().add(tempPanel);
			getListeJDContentPane().add(getCodAttJComboBox(), getCodAttJComboBox().getName());
			getListeJDContentPane().add(getOkJButton(), getOkJButton().getName());
			getListeJDContentPane().add(getAnnullaJButton(), getAnnullaJButton().getName());
			getListeJDContentPane().add(getJLabel1(), getJLabel1().getName());
			getListeJDContentPane().add(getJLabel11(), getJLabel11().getName());
			// The filter combo is built last. Its handler, run once the model is set, can then find
			// the activity combo and label already created.
			getListeJDContentPane().add(getFiltroJComboBox(), getFiltroJComboBox().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjListeJDContentPane;
}

/**
 * Return the OkJButton property value.
 * @return javax.swing.JButton
 */
private javax.swing.JButton getOkJButton() {
	if (ivjOkJButton == null) {
		try {
			ivjOkJButton = new javax.swing.JButton();
			ivjOkJButton.setName("OkJButton");
			ivjOkJButton.setLocation(new java.awt.Point(120, 94));
			ivjOkJButton.setText("");
			ivjOkJButton.setBackground(new java.awt.Color(204,204,204));
			ivjOkJButton.setMaximumSize(new java.awt.Dimension(51, 25));
			ivjOkJButton.setActionCommand("OK");
			ivjOkJButton.setBounds(new java.awt.Rectangle(120,94,90,30));
			// Final bounds put OK at x 280, just left of Annulla at 360.
			ivjOkJButton.setBounds(280,120,75,35);
			ivjOkJButton.setMinimumSize(new java.awt.Dimension(51, 25));
			ivjOkJButton.setIcon(new javax.swing.ImageIcon(IConst.ICONA_OK)) ;
			ivjOkJButton.setRolloverIcon(new javax.swing.ImageIcon(IConst.ICONA_OK_ROLL)) ;
			ivjOkJButton.setBorder(null);
			ivjOkJButton.setFocusPainted(false);
			ivjOkJButton.addActionListener(new ControllerOkButton());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjOkJButton;
}

/**
 * Return the posizione to the selected row
 * @return String
 */
public String getPosizione() {
	return posizione;
}

/**
 * Return the posizioni property value.
 * @return java.util.Vector
 */
public java.util.Vector getPosizioni() 
	{
		// Built once on the first call, so later changes to listaScelta are not reflected. With a
		// null listaScelta, as from the no-argument constructor, reading its length throws, and
		// getFiltroJComboBox catches that.
		if (posizioni == null)
			{
				posizioni = new Vector();
				for (int i = 0; i < listaScelta.length; i++)
					{
						posizioni.addElement(listaScelta[i][0]);
					}
			}	
		return posizioni;
	}
/**
 * Return the tastoPremuto property value.
 * @return int
 */
public int getTastoPremuto() {
	return tastoPremuto;
}

/**
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
	// Only a fixed banner is printed, not the Throwable itself; the getter that caught it then
	// returns its field as it stands.
	System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");
}

/**
 * Initialize connections
 */
private void initialize() 
	{
		try {
			setName("ListeJD");
			// A title-bar close disposes the window, and the listener added below runs on the same
			// close to record TASTO_ANNULLA.
			setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
			setResizable(false);
			setModal(true);
			// The setSize on the next line replaces this size, leaving the dialog at 455 x 200.
			setBounds(new java.awt.Rectangle(0,0,450,160));
			setSize(455, 200);
			setTitle("Visualizzazione");
			setContentPane(getListeJDContentPane());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		};
		// Added outside the try, so a close counts as cancel even if building the content pane
		// failed.
		addWindowListener(new java.awt.event.WindowAdapter()
			{
				public void windowClosing(java.awt.event.WindowEvent e){
					annullaButtonActionPerformed(null);
				}
			});
	}

/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) 
	{
		// Standalone launch through the no-argument constructor, so no controller or list is set;
		// closing the window ends the JVM.
		try 
			{
				FrmListeDialog aFrmListeDialog;
				aFrmListeDialog = new FrmListeDialog();
				aFrmListeDialog.setModal(true);
				aFrmListeDialog.addWindowListener(
					new java.awt.event.WindowAdapter() {
						public void windowClosing(java.awt.event.WindowEvent e) {
							System.exit(0);
						}
					});
				aFrmListeDialog.setVisible(true);
			} 
		catch (Throwable exception) 
			{
				System.err.println("Eccezione verificatasi in main() di JDialog");
				exception.printStackTrace(System.out);
			}
	}

/**
 * Memorizza le scelte e chiude il dialogo se ci sono documenti da visualizzare
 */
private void okButtonActionPerformed(ActionEvent event) 
	{
		// tastoPremuto, posizione and codiceAttivita are set before the controller is asked, and
		// they stay set even when it answers false and the dialog remains open.
		tastoPremuto = TASTO_OK;
		
		// The cast requires the column 0 entries of listaScelta to be Strings.
		posizione = (String)getFiltroJComboBox().getSelectedItem();
		
		if (getCodAttJComboBox().isEnabled())
			codiceAttivita = (String)getCodAttJComboBox().getSelectedItem();
		else
			codiceAttivita = null;
		
		// Only a true answer closes the dialog; otherwise an informational message is shown with
		// this dialog as parent, and the user can change the choice or cancel.
		if (controller.isVisualizzabile())
			dispose();
		else
		{
			Messaggio message = new Messaggio();
			Vector vectorMessage = new Vector();
		
			vectorMessage.addElement("I");
			vectorMessage.addElement("Non ci sono documenti da visualizzare!");
		
			message.lanciaMessaggio(this, vectorMessage);
		}
	}

	/**
	 * Set the codiciAttivita
	 * @param codiciAttivita java.util.Vector
	 */
	public void setCodiciAttivita(java.util.Vector codiciAttivita) 
	{
		this.codiciAttivita = codiciAttivita;
	}
	
}
