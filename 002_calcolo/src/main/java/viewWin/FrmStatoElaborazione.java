/*
 * Dialog that reports the progress of a long task through a description label, a step label and a
 * progress bar laid out with GridBagLayout. It can be driven in two ways. run(), meant for its own
 * thread, polls a StatoElaborazione every 500 ms and, when polling ends, disposes the dialog in
 * state 4 or 2. update(), called by an Observable, sets the bar from an Integer[] pair or a
 * Parametri object and writes the position after the tipologiaTrasferiti prefix. Constructors
 * store their extra argument before calling initialize, so the step label built there already sees
 * the prefix.
 */
package viewWin;

import common.IConst;
import common.MetodiUtili;
import common.Parametri;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;
import java.util.Observer;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import modelSession.StatoElaborazione;

/**
 * Questa classe rappresenta la finestra di dialogo che visualizza lo stato di
 * avanzamento di un'elaborazione.
 */

public class FrmStatoElaborazione extends JDialog implements Runnable, Observer{

	private JPanel ivjJDialogContentPane = null;
	private JProgressBar ivjJProgressBarElaborazione = null;
	private JLabel ivjJLabelDescrizioneElaborazione = null;
	private JLabel ivjJLabelDescrizionePasso = null;
	/**
	 * Only the constructor taking a StatoElaborazione assigns this; it is read by run().
	 */
	private StatoElaborazione statoElab;
	/**
	 * Prefix for the step label text; it stays empty unless the constructor taking a String sets
	 * it.
	 */
	private String tipologiaTrasferiti = "";

	public FrmStatoElaborazione() {
		super();
		initialize();
	}

	public FrmStatoElaborazione(java.awt.Frame owner) {
		super(owner);
		initialize();
	}

	public FrmStatoElaborazione(java.awt.Frame owner, boolean modal, StatoElaborazione statoElab) {
		super(owner, modal);
		this.statoElab = statoElab;
		initialize();
	}
	
	public FrmStatoElaborazione(java.awt.Frame owner, boolean modal, String tipologiaTrasferiti) {
		super(owner, modal);
		// This assignment must precede initialize, because the step label is created once inside
		// initialize and reads this field at that moment.
		this.tipologiaTrasferiti = tipologiaTrasferiti;
		initialize();
	}

	/*
	 * Metodo restituente il riferimento al contenitore corrente
	 */
	private JPanel getJDialogContentPane() {
		if (ivjJDialogContentPane == null) {
			try {
				ivjJDialogContentPane = new JPanel();
				ivjJDialogContentPane.setName("JDialogContentPane");
				ivjJDialogContentPane.setLayout(new java.awt.GridBagLayout());
				ivjJDialogContentPane.setBackground(java.awt.SystemColor.menu);
				ivjJDialogContentPane.setEnabled(true);
				java.awt.GridBagConstraints constraintsJLabel = new java.awt.GridBagConstraints();
				constraintsJLabel.gridx = 0;
				constraintsJLabel.gridy = 0;
				constraintsJLabel.gridwidth = 2;
				constraintsJLabel.fill = java.awt.GridBagConstraints.BOTH;
				constraintsJLabel.anchor = java.awt.GridBagConstraints.WEST;
				// Row 0 has weighty 20, row 2 has 10 and row 1 has 0, so extra height is split 2
				// to 1 between the description label and the bar.
				constraintsJLabel.weightx = 50.0;
				constraintsJLabel.weighty = 20.0;
				constraintsJLabel.insets = new java.awt.Insets(10, 10, 0, 10);
				getJDialogContentPane().add(getJLabelDescrizioneElaborazione(), constraintsJLabel);
				java.awt.GridBagConstraints constraintsJLabelPasso = new java.awt.GridBagConstraints();
				constraintsJLabelPasso.gridx = 0;
				constraintsJLabelPasso.gridy = 1;
				constraintsJLabelPasso.fill = java.awt.GridBagConstraints.BOTH;
				constraintsJLabelPasso.anchor = java.awt.GridBagConstraints.WEST;
				constraintsJLabelPasso.weightx = 1.0;
				// The step label occupies only column 0, with 20 pixels of space above it
				// separating it from the description.
				constraintsJLabelPasso.insets = new java.awt.Insets(20, 10, 0, 0);
				getJDialogContentPane().add(getJLabelDescrizionePasso(), constraintsJLabelPasso);
				java.awt.GridBagConstraints constraintsJProgressBar = new java.awt.GridBagConstraints();
				constraintsJProgressBar.gridx = 0;
				constraintsJProgressBar.gridy = 2;
				constraintsJProgressBar.gridwidth = 2;
				constraintsJProgressBar.fill = java.awt.GridBagConstraints.HORIZONTAL;
				// The bar stretches only horizontally; its height stays at the 30 pixels given by
				// its preferred size.
				constraintsJProgressBar.weighty = 10.0;
				constraintsJProgressBar.insets = new java.awt.Insets(0, 10, 0, 10);
				getJDialogContentPane().add(getJProgressBarElaborazione(), constraintsJProgressBar);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJDialogContentPane;
	}

	/*
	 * Metodo restituente il riferimento all' etichetta che visualizza lo stato
	 * della elaborazione
	 */
	public JLabel getJLabelDescrizioneElaborazione() {
		if (ivjJLabelDescrizioneElaborazione == null) {
			try {
				ivjJLabelDescrizioneElaborazione = new JLabel();
				ivjJLabelDescrizioneElaborazione.setName("JLabelDescrizioneElaborazione");
				ivjJLabelDescrizioneElaborazione.setIconTextGap(30);
				ivjJLabelDescrizioneElaborazione.setText("Verifica in corso...");
				ivjJLabelDescrizioneElaborazione.setForeground(java.awt.SystemColor.menuText);
				ivjJLabelDescrizioneElaborazione.setRequestFocusEnabled(false);
				ivjJLabelDescrizioneElaborazione.setIcon(new ImageIcon(IConst.ICONA_INFO));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabelDescrizioneElaborazione;
	}

	/*
	 * Metodo restituente il riferimento all' etichetta che visualizza i passi
	 * dell' elaborazione
	 */
	public JLabel getJLabelDescrizionePasso() {
		if (ivjJLabelDescrizionePasso == null) {
			try {
				ivjJLabelDescrizionePasso = new JLabel();
				ivjJLabelDescrizionePasso.setName("JLabelDescrizionePasso");
				ivjJLabelDescrizionePasso.setText("Posizione 0 su 100");
				ivjJLabelDescrizionePasso.setRequestFocusEnabled(false);
				// This replaces the placeholder text just set, so the label starts with whatever
				// tipologiaTrasferiti held when the dialog was built.
				ivjJLabelDescrizionePasso.setText(tipologiaTrasferiti);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabelDescrizionePasso;
	}

	/*
	 * Metodo restituente il riferimento alla barra di progressione che
	 * visualizza i passi dell' elaborazione
	 */
	public JProgressBar getJProgressBarElaborazione() {
		if (ivjJProgressBarElaborazione == null) {
			try {
				ivjJProgressBarElaborazione = new JProgressBar();
				ivjJProgressBarElaborazione.setName("JProgressBarElaborazione");
				ivjJProgressBarElaborazione.setBorder(new javax.swing.border.EtchedBorder());
				ivjJProgressBarElaborazione.setBackground(java.awt.SystemColor.window);
				ivjJProgressBarElaborazione.setMaximumSize(new java.awt.Dimension(32767, 30));
				ivjJProgressBarElaborazione.setForeground(java.awt.SystemColor.textHighlight);
				ivjJProgressBarElaborazione.setPreferredSize(new java.awt.Dimension(148, 30));
				ivjJProgressBarElaborazione.setMinimumSize(new java.awt.Dimension(0, 30));
				ivjJProgressBarElaborazione.setRequestFocusEnabled(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJProgressBarElaborazione;
	}

	/*
	 * Gestione delle eccezioni
	 */
	private void handleException(java.lang.Throwable exception) {
		// Unlike the silent handlers in the other windows, this one prints the stack trace to
		// standard output.
		System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");
		exception.printStackTrace(System.out);
	}

	/*
	 * Inizializzazione della classe
	 */
	private void initialize() {
		try {
			setName("MiaDialog");
			setDefaultCloseOperation(javax.swing.JDialog.DO_NOTHING_ON_CLOSE);
			setTitle("Informazioni");
			setSize(450, 200);
			setResizable(false);
			setContentPane(getJDialogContentPane());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		try {
			// Positioning has its own try so it is still attempted after a setup failure; it
			// follows setSize, so the point is computed for 450 by 200.
			setLocation(MetodiUtili.centraFinestra(getSize()));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/*
	 * Metodo main per la prova della classe
	 */
	public static void main(String[] args) {
		try {
			FrmStatoElaborazione aFrmStatoElaborazione;
			aFrmStatoElaborazione = new FrmStatoElaborazione();
			aFrmStatoElaborazione.setModal(true);
			aFrmStatoElaborazione.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			aFrmStatoElaborazione.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Eccezione verificatasi in main() di javax.swing.JDialog");
			exception.printStackTrace(System.out);
		}
	}

	/*
	 * Aggiorna periodicamente la barra di progressione finche' l'elaborazione
	 * e' in corso (stati 5 e 1); chiude la finestra negli stati 4 e 2
	 */
	public void run() {
		// The bar is reset to a 0 to 100 range and the step label cleared before polling starts,
		// undoing any setMaximum call or earlier update.
		getJProgressBarElaborazione().setMaximum(100);
		getJLabelDescrizionePasso().setText("");
		getJProgressBarElaborazione().setValue(0);
		boolean first = true;
		try {
			while (statoElab.getStato() == 5 || statoElab.getStato() == 1) {
				// The percentage is truncated by the int cast, so 37.8 shows as 37 on the bar and
				// as "37 %" in the label.
				getJProgressBarElaborazione().setValue((int) statoElab.getPercAvanzamento());
				getJLabelDescrizionePasso().setText(Integer.toString((int) statoElab.getPercAvanzamento()) + " %");
				// The first time state 5 is seen, the bar drops to 0 and the description changes
				// once. The flag stops later passes from resetting it, so the next poll restores
				// the percentage.
				if (statoElab.getStato() == 5 && first) {
					first = false;
					getJProgressBarElaborazione().setValue(0);
					getJLabelDescrizioneElaborazione().setText("Elaborazione in corso...");
				}
				// Polling runs every 500 ms; the loop ends as soon as the state is neither 5 nor
				// 1.
				Thread.sleep(500);
			}

			// State 4 closes the dialog without filling the bar. Any other state fills it to 100,
			// and only state 2 then closes it, so other states leave the dialog open with a full
			// bar.
			if (statoElab.getStato() == 4) {
				this.dispose();
			} else {
				getJProgressBarElaborazione().setValue(100);
				if (statoElab.getStato() == 2)
					this.dispose();
			}
		} catch (InterruptedException e) {
			// An interrupt ends polling early, leaving the dialog open as it was.
			System.out.println("run di statoelaborazione");

		}
	}

	/**
	 * imposta il valore massimo della progress bar di caricamento
	 */
	public void setMaximum(int maximum) {
		// Needed for Integer[] updates, where the bar value is the raw index: with a maximum of
		// 40, index 10 fills a quarter of the bar.
		getJProgressBarElaborazione().setMaximum(maximum);
	}

	/*
	 * Aggiorna la barra e l'etichetta dei passi con l'avanzamento notificato
	 */
	public void update(Observable observable, Object object) {
		// The array must hold at least two elements: the current index first, then the maximum.
		// This branch never closes the dialog.
		if (object instanceof Integer[]) {
			int indice = ((Integer[]) object)[0].intValue();
			int valoreMassimo = ((Integer[]) object)[1].intValue();
			getJProgressBarElaborazione().setValue(indice);
			getJLabelDescrizionePasso().setText(tipologiaTrasferiti + indice + " di " + valoreMassimo);
		} else if (object instanceof Parametri) {
			int indice = ((Parametri) object).getIndice();
			int valoreMassimo = ((Parametri) object).getValoreMassimo();
			// Dividing as double avoids integer truncation: 3 of 12 gives 0.25, times 100 is 25.
			// With 0 of 0, the NaN result casts to 0 and the equality below closes the dialog.
			getJProgressBarElaborazione().setValue((int)(((double) indice / valoreMassimo)*100));
			getJLabelDescrizionePasso().setText(tipologiaTrasferiti + indice + " di " + valoreMassimo);
			
			// The dialog disposes itself once the last item is reported, for example at 12 of 12.
			if(indice == valoreMassimo){
				this.dispose();
			}
		}
	}

}
