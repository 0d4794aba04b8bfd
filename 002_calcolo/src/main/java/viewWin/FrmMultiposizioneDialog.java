package viewWin;

import common.IConst;
import common.Messaggio;

import java.awt.BorderLayout;

import modelEntity.MacchinaSet;

import modelSession.ChiaveAnnotazione;

/**
 * La maschera consente sia l'apertura di una multiposizione
 * esistente, sia la creazione di una nuova
 */
public class FrmMultiposizioneDialog extends javax.swing.JDialog {

	private javax.swing.JPanel ivjJDialogContentPane = null;

	private javax.swing.JButton ivjButtonAnnulla = null;
	private javax.swing.JButton ivjButtonOk = null;
	private javax.swing.JPanel ivjPanelBottoni = null;

	private int tastoPremuto;

	AbstractPannelloDialogMultiposizione pannello = null;

	/**
	 * costruttore di default
	 */
	public FrmMultiposizioneDialog() {
		super();
		initialize();
	}

	/**
	 * @param owner java.awt.Dialog
	 */
	public FrmMultiposizioneDialog(java.awt.Dialog owner) {
		super(owner);
		initialize();
	}

	/**
	 * @param owner java.awt.Dialog
	 * @param title java.lang.String
	 */
	public FrmMultiposizioneDialog(java.awt.Dialog owner, String title) {
		super(owner, title);
		initialize();
	}

	/**
	 * @param owner java.awt.Dialog
	 * @param title java.lang.String
	 * @param modal boolean
	 */
	public FrmMultiposizioneDialog(
		java.awt.Dialog owner,
		String title,
		boolean modal) {
		super(owner, title, modal);
		initialize();
	}

	/**
	 * @param owner java.awt.Dialog
	 * @param modal boolean
	 */
	public FrmMultiposizioneDialog(java.awt.Dialog owner, boolean modal) {
		super(owner, modal);
		initialize();
	}

	/**
	 * @param owner java.awt.Frame
	 */
	public FrmMultiposizioneDialog(java.awt.Frame owner) {
		super(owner);
		initialize();
	}

	/**
	 * @param owner java.awt.Frame
	 * @param title java.lang.String
	 */
	public FrmMultiposizioneDialog(java.awt.Frame owner, String title) {
		super(owner, title);
		initialize();
	}

	/**
	 * @param owner java.awt.Frame
	 * @param title java.lang.String
	 * @param modal boolean
	 */
	public FrmMultiposizioneDialog(
		java.awt.Frame owner,
		String title,
		boolean modal) {
		super(owner, title, modal);
		initialize();
	}

	/**
	 * @param owner java.awt.Frame
	 * @param modal boolean
	 */
	public FrmMultiposizioneDialog(java.awt.Frame owner, boolean modal) {
		super(owner, modal);
		initialize();
	}

	/**
	 * Registra la pressione del tasto annulla e chiude la maschera
	 */
	public void buttonAnnulla_ActionPerformed(java.awt.event.ActionEvent arg1) {
		// 2 = tasto annulla
		tastoPremuto = 2;
		setVisible(false);
		dispose();
	}

	/**
	 * Registra la pressione del tasto ok e inserisce la multiposizione nell'archivio delle multiposizioni aperte
	 */
	public void buttonOk_ActionPerformed(java.awt.event.ActionEvent arg1) {
		// Nothing happens while the panel reports invalid data: the dialog stays open and
		// tastoPremuto keeps its previous value.
		if (pannello.isCorretto()) {

			/*se non ci troviamo nella finestra per l'eliminazione di una multiposizione inseriamo la multiposizione nell'archivio*/
			if (!(pannello instanceof PannelloDialogEliminaMultiposizione)) {
				MacchinaSet macchinaSet = new MacchinaSet();
				// The || short-circuits, so registraUtenteAnnotazione runs only when
				// operazioneAnnotazione succeeded. getChiave is called separately for each, so
				// each call gets its own newly built key.
				if (!macchinaSet.operazioneAnnotazione(
					5,
					getChiave())
					|| !macchinaSet.registraUtenteAnnotazione(
						5,
						getChiave())) {
					new Messaggio().lanciaMessaggio(
						this,
						macchinaSet.getMessaggiErrore());
					// On failure the dialog stays open with tastoPremuto still 2, so the user can
					// correct the data or cancel.
					return;
				}
			}
			// 0 = tasto ok
			tastoPremuto = 0;
			setVisible(false);
			dispose();
		}
	}

	/**
	 * Any Throwable from the Ok handler is only printed, never propagated to the event thread.
	 */
	private void connEtoC1(java.awt.event.ActionEvent arg1) {
		try {
			this.buttonOk_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(java.awt.event.ActionEvent arg1) {
		try {
			this.buttonAnnulla_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	final void connEtoC3(java.awt.event.WindowEvent arg1) {
		try {
			// Closing the window counts as Cancel; the handler ignores its event argument, so null
			// is accepted.
			this.buttonAnnulla_ActionPerformed(null);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getButtonAnnulla() {
		if (ivjButtonAnnulla == null) {
			try {
				ivjButtonAnnulla = new javax.swing.JButton();
				ivjButtonAnnulla.setName("ButtonAnnulla");
				ivjButtonAnnulla.setBorder(null);
				ivjButtonAnnulla.setOpaque(false);
				ivjButtonAnnulla.setIcon(
					new javax.swing.ImageIcon(IConst.ICONA_ANNULLARE));
				ivjButtonAnnulla.setRolloverIcon(
					new javax.swing.ImageIcon(IConst.ICONA_ANNULLARE_ROLL));
				ivjButtonAnnulla.setPreferredSize(
					new java.awt.Dimension(75, 35));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjButtonAnnulla;
	}

	/**
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getButtonOk() {
		if (ivjButtonOk == null) {
			try {
				ivjButtonOk = new javax.swing.JButton();
				ivjButtonOk.setName("ButtonOk");
				ivjButtonOk.setBorder(null);
				ivjButtonOk.setOpaque(false);
				ivjButtonOk.setIcon(
					new javax.swing.ImageIcon(IConst.ICONA_OK));
				ivjButtonOk.setRolloverIcon(
					new javax.swing.ImageIcon(IConst.ICONA_OK_ROLL));
				ivjButtonOk.setPreferredSize(new java.awt.Dimension(75, 35));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjButtonOk;
	}

	/**
	 * Costruisce un oggetto della classe ChiaveAnnotazione e lo ritorna
	 */
	public ChiaveAnnotazione getChiave() {
		String codiceFiscale = pannello.getCodiceFiscale();
		// A non-numeric year throws NumberFormatException. Inside the Ok handler it is caught by
		// connEtoC1 and only printed, so the dialog stays open.
		int anno = Integer.parseInt(pannello.getAnno());
		ChiaveAnnotazione c = new ChiaveAnnotazione(codiceFiscale, anno);
		c.setEuro(true);
		// The panel's model index is stored one higher, e.g. 0 becomes 1.
		c.setModelloDichiarazione(pannello.getModelloDichiarazione() + 1);
		c.setOmocodice(pannello.isOmocodiceSelezionato());
		return c;
	}

	/**
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJDialogContentPane() {
		if (ivjJDialogContentPane == null) {
			try {
				ivjJDialogContentPane = new javax.swing.JPanel();
				ivjJDialogContentPane.setName("JDialogContentPane");
				ivjJDialogContentPane.setLayout(
					new java.awt.BorderLayout());
				// The recursive getter call is harmless because the field was already assigned
				// above.
				getJDialogContentPane().add(
					getPanelBottoni(),
					"South");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJDialogContentPane;
	}

	/**
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getPanelBottoni() {
		if (ivjPanelBottoni == null) {
			try {
				ivjPanelBottoni = new javax.swing.JPanel();
				ivjPanelBottoni.setName("PanelBottoni");
				// A width of 0 lets BorderLayout's South region stretch the panel across the
				// dialog; only the height of 45 counts.
				ivjPanelBottoni.setPreferredSize(
					new java.awt.Dimension(0, 45));
				ivjPanelBottoni.setBorder(
					new javax.swing.border.EtchedBorder());
				ivjPanelBottoni.setLayout(new java.awt.FlowLayout());
				ivjPanelBottoni.setBackground(IConst.GRIGIO_FINESTRE);
				// The name is passed as the constraint; FlowLayout ignores it and places
				// components in the order added, so Ok appears left of Cancel.
				getPanelBottoni().add(
					getButtonOk(),
					getButtonOk().getName());
				getPanelBottoni().add(
					getButtonAnnulla(),
					getButtonAnnulla().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPanelBottoni;
	}

	/**
	 * Gestisce le eccezioni non trattenute
	 */
	private void handleException(java.lang.Throwable ivjExc) {
		/*allo stato attuale stampiamo semplicemente in console l'eccezione verificatasi*/
		System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");
		ivjExc.printStackTrace(System.out);
	}

	/**
	 * collegamenti tra componenti e maschera
	 */
	private void initConnections() throws java.lang.Exception {
		getButtonOk().addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				connEtoC1(e);
			}
		});
		getButtonAnnulla().addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				connEtoC2(e);
			}
		});
		this.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				connEtoC3(e);
			}
		});
	}

	/**
	 * inizializza la classe
	 */
	private void initialize() {
		try {
			// 2 = tasto annulla
			tastoPremuto = 2;
			setName("FrmMultiposizioneDialog");
			// The dialog is disposed on close even though windowClosing already calls dispose
			// through the Cancel handler.
			setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
			setSize(570, 200);
			setResizable(false);
			setContentPane(getJDialogContentPane());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// This sits outside the try, so centering runs even if building the components failed.
		this.setLocationRelativeTo(this.getParent());
		//serve per dare il focus al campo codice fiscale della maschera che si apre
		this.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowOpened(java.awt.event.WindowEvent e) {
				// pannello is set only by the visualizza methods. Showing the dialog without
				// calling one of them makes this throw NullPointerException.
				pannello.requestFocusCodiceFiscale();
			}
		});
	}

	/**
	 * avvia la maschera di apertura di una multiposizione
	 */
	public static void main(java.lang.String[] args) {
		try {
			FrmMultiposizioneDialog aFrmMultiposizioneDialog;
			aFrmMultiposizioneDialog = new FrmMultiposizioneDialog();
			// Modality makes visualizzaApri block until the dialog closes.
			aFrmMultiposizioneDialog.setModal(true);
			aFrmMultiposizioneDialog.addWindowListener(
				new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			aFrmMultiposizioneDialog.visualizzaApri();
			System.exit(0);
			java.awt.Insets insets = aFrmMultiposizioneDialog.getInsets();
			aFrmMultiposizioneDialog.setSize(
				aFrmMultiposizioneDialog.getWidth()
					+ insets.left
					+ insets.right,
				aFrmMultiposizioneDialog.getHeight()
					+ insets.top
					+ insets.bottom);
			aFrmMultiposizioneDialog.setVisible(true);
		} catch (Throwable exception) {
			System.err.println(
				"Eccezione verificatasi in main() di javax.swing.JDialog");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * visualizza la maschera per selezionare una multiposizione per l'apertura
	 * @return tastoPremuto
	 */
	public int visualizzaApri() {
		setTitle("Apertura di una Multiposizione esistente");
		pannello = new PannelloDialogApriMultiposizione();
		// If the panel reports an error, the dialog is disposed without ever being shown and the
		// method returns the default 2.
		if (!((PannelloDialogApriMultiposizione) pannello).hasErrore()) {
			getJDialogContentPane().add(pannello, BorderLayout.CENTER);
			setSize(580, 420);
			// Re-centered because the size just grew from 570x200 to 580x420.
			this.setLocationRelativeTo(this.getParent());
			// setVisible blocks only for a modal dialog, so the value returned below is the
			// pressed button only in that case.
			setVisible(true);
		}
		else
			dispose();
		return tastoPremuto;
	}

	/**
	 * visualizza la maschera per selezionare una multiposizione da eliminare
	 * @return tastoPremuto
	 */
	public int visualizzaElimina() {
		setTitle("Eliminazione di una Multiposizione esistente");
		pannello = new PannelloDialogEliminaMultiposizione();
		if (!((PannelloDialogEliminaMultiposizione) pannello).hasErrore()) {
			getJDialogContentPane().add(pannello, BorderLayout.CENTER);
			setSize(580, 420);
			this.setLocationRelativeTo(this.getParent());
			setVisible(true);
		}
		else
			dispose();
		return tastoPremuto;
	}

	/**
	 * visualizza la maschera per la definizione di una nuova multiposizione
	 * @return tastoPremuto
	 */
	public int visualizzaNuova() {
		setTitle("Creazione di una nuova Multiposizione");
		pannello = new PannelloDialogNuovaMultiposizione();
		// Unlike open and delete, hasErrore is not checked here and the initial 570x200 size is
		// kept.
		getJDialogContentPane().add(pannello, BorderLayout.CENTER);
		setVisible(true);
		return tastoPremuto;
	}

}
