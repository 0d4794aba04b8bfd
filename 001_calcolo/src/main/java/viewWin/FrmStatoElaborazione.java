/*
 * Progress dialog with a description label, a progress bar and a step label in a left-aligned flow
 * layout, sized 400x80 and placed at the point returned by MetodiUtili.centraFinestra. It can be
 * driven in two ways. run, the Runnable entry point, polls a StatoElaborazione every 500 ms and
 * disposes the dialog on state 4 or 2. update, as an Observer, takes a pair of Integers: the
 * current index and the maximum. Components are built by their getters and then kept, so run,
 * update and the content pane all act on the same instances.
 */
package viewWin;

import common.IConst;
import common.MetodiUtili;

import java.awt.Dimension;
import java.awt.Frame;
import java.util.Observer;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.border.EtchedBorder;

import modelSession.StatoElaborazione;

public class FrmStatoElaborazione extends JDialog implements Runnable,Observer {
	private javax.swing.JPanel ivjJDialogContentPane = null;
	private javax.swing.JProgressBar ivjJProgressBarElaborazione = null;
	private javax.swing.JLabel ivjJLabelDescrizioneElaborazione = null;
	private javax.swing.JLabel ivjJLabelDescrizionePasso = null;
	/**
	 * Set only by the StatoElaborazione constructor. run reads it without a null check, so run
	 * needs an instance built that way or it throws NullPointerException.
	 */
	private StatoElaborazione statoElab;
	/**
	 * Becomes the step label's first text. It must be assigned before initialize, because the
	 * label reads it only once, when it is created.
	 */
	private String tipologiaTrasferiti = "";
	public FrmStatoElaborazione() {
		super();
		initialize();
	}
	public FrmStatoElaborazione(Frame owner) {
		super(owner);
		initialize();
	}
	public FrmStatoElaborazione(Frame owner, boolean modal, String st) {
		super(owner, modal);
		tipologiaTrasferiti = st;
		initialize();
		
	}
	public FrmStatoElaborazione(Frame owner, boolean modal, StatoElaborazione _statoElab) {
		super(owner, modal);
		this.statoElab = _statoElab;
		initialize();
		}
	private javax.swing.JPanel getJDialogContentPane() {
		if (ivjJDialogContentPane == null) {
			try {
				ivjJDialogContentPane = new javax.swing.JPanel();
				ivjJDialogContentPane.setName("JDialogContentPane");
				java.awt.FlowLayout fl= new java.awt.FlowLayout();
				fl.setHgap(10);
				fl.setAlignment(java.awt.FlowLayout.LEFT);
				ivjJDialogContentPane.setLayout(fl);
				ivjJDialogContentPane.setBackground(IConst.GRIGIO_FINESTRE);
				ivjJDialogContentPane.setEnabled(true);
				getJDialogContentPane().add(getJLabelDescrizioneElaborazione());
				getJDialogContentPane().add(getJProgressBarElaborazione());
				getJDialogContentPane().add(getJLabelDescrizionePasso());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJDialogContentPane;
	}
	public javax.swing.JLabel getJLabelDescrizioneElaborazione() {
		if (ivjJLabelDescrizioneElaborazione == null) {
			try {
				ivjJLabelDescrizioneElaborazione = new javax.swing.JLabel();
				ivjJLabelDescrizioneElaborazione.setName("JLabelDescrizioneElaborazione");
				ivjJLabelDescrizioneElaborazione.setIconTextGap(10);
				ivjJLabelDescrizioneElaborazione.setText("Verifica in corso...");
				ivjJLabelDescrizioneElaborazione.setForeground(java.awt.SystemColor.menuText);
				ivjJLabelDescrizioneElaborazione.setRequestFocusEnabled(false);
				ivjJLabelDescrizioneElaborazione.setPreferredSize(new Dimension(135, 30));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabelDescrizioneElaborazione;
	}
	public JLabel getJLabelDescrizionePasso() {
		if (ivjJLabelDescrizionePasso == null) {
			try {
				ivjJLabelDescrizionePasso = new javax.swing.JLabel();
				ivjJLabelDescrizionePasso.setName("JLabelDescrizionePasso");
				ivjJLabelDescrizionePasso.setRequestFocusEnabled(false);
				ivjJLabelDescrizionePasso.setPreferredSize(new Dimension(50, 30));
				ivjJLabelDescrizionePasso.setText(tipologiaTrasferiti);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabelDescrizionePasso;
	}
	public javax.swing.JProgressBar getJProgressBarElaborazione() {
		if (ivjJProgressBarElaborazione == null) {
			try {
				ivjJProgressBarElaborazione = new javax.swing.JProgressBar();
				ivjJProgressBarElaborazione.setName("JProgressBarElaborazione");
				ivjJProgressBarElaborazione.setBorder(new EtchedBorder());
				ivjJProgressBarElaborazione.setBackground(java.awt.SystemColor.window);
				ivjJProgressBarElaborazione.setForeground(java.awt.SystemColor.textHighlight);
				ivjJProgressBarElaborazione.setPreferredSize(new Dimension(160, 20));
				ivjJProgressBarElaborazione.setRequestFocusEnabled(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJProgressBarElaborazione;
	}
	private void handleException(java.lang.Throwable exception) {

		 System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");
		 exception.printStackTrace(System.out);
	}
	/**
	 * DO_NOTHING_ON_CLOSE keeps the user from closing the dialog, so it goes away only through
	 * dispose in run or other code. The location below is computed from getSize, so
	 * setSize(400,80) must run first. It is in its own try, so a failure there still leaves the
	 * built dialog.
	 */
	private void initialize() {
		try {
			setName("MiaDialog");
			setDefaultCloseOperation(javax.swing.JDialog.DO_NOTHING_ON_CLOSE);
			setTitle("Informazioni");
			setSize(400,80);
			setResizable(false);
			setContentPane(getJDialogContentPane());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		try {
			setLocation(MetodiUtili.centraFinestra(this.getSize()));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Closing the window in this launcher ends the whole JVM through System.exit.
	 */
	public static void main(java.lang.String[] args) {
		try {
			FrmStatoElaborazione aFrmStatoElaborazione;
			aFrmStatoElaborazione = new FrmStatoElaborazione();
			aFrmStatoElaborazione.setModal(true);
			aFrmStatoElaborazione.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			aFrmStatoElaborazione.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("Eccezione verificatasi in main() di JDialog");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * Progress is read as a percentage, hence the maximum of 100. For example, getPercAvanzamento
	 * 37.8 is cast to 37, giving bar value 37 and label "37 %".
	 */
	public void run(){
		this.getJProgressBarElaborazione().setMaximum(100);
		this.getJLabelDescrizionePasso().setText("");
		this.getJProgressBarElaborazione().setValue(0);
		boolean primavolta=true;
		try{
			// polls the processing state while it is in one of the running phases (5 or 1)
			while (((statoElab.getStato()==5)||(statoElab.getStato() == 1)))
			{
				this.getJProgressBarElaborazione().setValue((int)statoElab.getPercAvanzamento());
				this.getJLabelDescrizionePasso().setText(Integer.toString((int)statoElab.getPercAvanzamento())+" %");
				// The first time state 5 is seen, the bar is reset to 0 and the text switches to
				// the processing message. primavolta stops this from repeating on later passes.
				if (((statoElab.getStato() == 5 )&& (primavolta == true))) {
					primavolta=false;
					this.getJProgressBarElaborazione().setValue(0);
					this.getJLabelDescrizioneElaborazione().setText("Elaborazione in corso...");
				}
				Thread.sleep(500);
			}
			// After polling stops, state 4 closes the dialog at once. Any other state sets the bar
			// to 100, and only state 2 then closes it, so other end states leave the dialog open
			// at full.
			if (statoElab.getStato() == 4) {
				dispose();
			}
			else {	
				this.getJProgressBarElaborazione().setValue(100);
				if (statoElab.getStato() == 2)
					dispose();
			}
		} catch(InterruptedException ex){
			System.out.println("run di statoelaborazione");
			}
	}
	
	public void setMaximum(int i) {
		getJProgressBarElaborazione().setMaximum(i);
	}
	/**
	 * arg must be an Integer array with at least two entries, or the cast or the indexing throws.
	 * With {3, 10} the bar value becomes 3 and the label "3/10". The bar's maximum is not changed
	 * here, so how full the bar looks depends on an earlier setMaximum call.
	 */
	public void update(java.util.Observable o, java.lang.Object arg) {
		Integer intermedio[]=(Integer[])arg;

		int indice=intermedio[0].intValue();
		int valoreMassimo=intermedio[1].intValue();
		this.getJProgressBarElaborazione().setValue(indice);
		this.getJLabelDescrizionePasso().setText(indice+"/"+valoreMassimo);
	}
}
