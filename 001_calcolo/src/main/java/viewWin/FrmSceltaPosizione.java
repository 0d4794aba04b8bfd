package viewWin;

import common.Messaggio;
import common.MetodiUtili;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import modelSession.ChiaveStudio;
import modelSession.SceltaPosizioneModel;

/** 
 * Classe finestra per la selezione di una <i>posizione</i> da aprire, da eliminare o da creare.
 */
public class FrmSceltaPosizione extends JDialog {
	/**
	 * Result returned by the visualizza methods. It starts as CANCEL_OPTION and changes only
	 * through the FINE and ANNULLA buttons or an answer to a "Q" message.
	 */
	private int tastoPremuto;
	private JPanel ivjJDialogContentPane = null;
	private JPanel ivjPannelloContenitore = null;
	private JLabel ivjBarraDiStato = null;

	public FrmSceltaPosizione() {
		super();
		initialize();
	}

	/**
	 * @param owner java.awt.Frame
	 */
	public FrmSceltaPosizione(Frame owner) {
		super(owner);
		initialize();
	}

	/**
	 * @param owner java.awt.Frame
	 * @param title java.lang.String
	 */
	public FrmSceltaPosizione(Frame owner, String title) {
		super(owner, title);
		initialize();
	}

	/**
	 * @param owner java.awt.Frame
	 * @param title java.lang.String
	 * @param modal boolean
	 */
	public FrmSceltaPosizione(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
		initialize();
	}

	/**
	 * @param owner java.awt.Frame
	 * @param modal boolean
	 */
	public FrmSceltaPosizione(Frame owner, boolean modal) {
		super(owner, modal);
		initialize();
	}

	/**
	 * Esegue le oeprazioni previste nel caso in cui sia stato premuto il pulsante <b>ANNULLA</b>
	 */
	private void annullaActionPerformed(ActionEvent actionEvent) {
		//	Premuto Annulla
		tastoPremuto = JOptionPane.CANCEL_OPTION;
		this.setVisible(false);
	}

	/**
	 * Esegue le operazioni previste per il tasto <b>FINE</b> per la <b>POSIZIONE</b> in 
	 * esame. In particolare: se ci sono degli errori bloccanti mostra l'errore, 
	 * altrimenti se ce ne sono di non bloccanti mostra l'errore e chiede il da farsi, 
	 * altrimenti procede.
	 */
	private void fineActionPerformed(ActionEvent actionEvent) {
		
		PannelloSceltaPosizione jpScelta = (PannelloSceltaPosizione) getContentPane();
		SceltaPosizioneModel model = jpScelta.getModel();//dati pannello
		FrmAlbero frmA = null;//eventuale frame albero
		if (jpScelta.getComponentSelezione() instanceof FrmAlbero){				
			frmA = (FrmAlbero) jpScelta.getComponentSelezione();
		}
		// The tree frame is passed only when the selection component is one. Otherwise the check
		// gets null.
		if (!model.isCorretto(frmA)){
			Vector descrizioniErrori = model.getDescrizioniErrori();
			for (int i = 0; i < descrizioniErrori.size(); i++) {
				Messaggio messaggio1 = new Messaggio();
				String[]dati = (String[])descrizioniErrori.elementAt(i);
				// Messages of type "Q" ask the user a question. Any other type is only shown, and
				// the dialog stays open.
				if (dati[0].equalsIgnoreCase("Q")){
					tastoPremuto = messaggio1.lanciaMessaggio(this, dati);
					// Any answer other than YES stops at this question and keeps the dialog open,
					// so later messages are not shown.
					if (tastoPremuto  != JOptionPane.YES_OPTION ){
						return;
					} else {
						// The dialog closes only when the last message is a question answered YES.
						// If the last message is informational, the dialog stays open.
						if (i == descrizioniErrori.size() - 1)
			 				setVisible(false);
					}
				}else{
					messaggio1.lanciaMessaggio(this, dati);
				}
			}
		}else{
			// With no errors the result is YES_OPTION. Hiding the dialog lets the blocked
			// visualizza call return.
			tastoPremuto = JOptionPane.YES_OPTION;
			setVisible(false);
		}
	}

	/**
	 * Contenitore della finestra usato dai controller: il pannello contenitore al centro e la
	 * barra di stato in basso. Lo si imposta come content pane alla prima richiesta di uno dei due.
	 */
	private JPanel getJDialogContentPane() {
		if (ivjJDialogContentPane == null) {
			ivjJDialogContentPane = new JPanel(new BorderLayout());
			ivjJDialogContentPane.setName("JDialogContentPane");
			ivjPannelloContenitore = new JPanel(new BorderLayout());
			ivjPannelloContenitore.setName("PannelloContenitore");
			ivjBarraDiStato = new JLabel(" ");
			ivjBarraDiStato.setName("BarraDiStato");
			ivjBarraDiStato.setBorder(BorderFactory.createLoweredBevelBorder());
			ivjJDialogContentPane.add(ivjPannelloContenitore, BorderLayout.CENTER);
			ivjJDialogContentPane.add(ivjBarraDiStato, BorderLayout.SOUTH);
			setContentPane(ivjJDialogContentPane);
		}
		return ivjJDialogContentPane;
	}

	/**
	 * Restituisce la barra di stato in fondo alla finestra, dove i controller scrivono le
	 * indicazioni per l'utente.
	 * @return javax.swing.JLabel
	 */
	public JLabel getBarraDiStato() {
		getJDialogContentPane();
		return ivjBarraDiStato;
	}

	/**
	 * Restituisce il pannello (BorderLayout) in cui i controller mettono i pannelli della scelta.
	 * @return javax.swing.JPanel
	 */
	public JPanel getPannelloContenitore() {
		getJDialogContentPane();
		return ivjPannelloContenitore;
	}

	/**
	 * Restituisce l'oggetto <chiave studio> corrispondente alla scelta fatta nella finestra di 
	 * dialogo (si chiama dopo la <b>setVisible</b>).
	 * @return modelSession.ChiaveStudio
	 */
	public ChiaveStudio getChiaveSelezionata() {
		// This assumes a visualizza method has already set a PannelloSceltaPosizione as the
		// content pane. Otherwise the cast fails.
		PannelloSceltaPosizione jpPosizione = (PannelloSceltaPosizione) getContentPane();
		SceltaPosizioneModel model = jpPosizione.getModel();
		return model.getChiaveSelezionata();
	}

	/**
	 * Mostra il messaggio nel caso di una <b>Exception</b>
	 * @param exception java.lang.Throwable
	 */
	private void handleException(Throwable exception) {

		System.out.println("--------- Eccezione nella classe ApriQuestionarioJD ---------");
		exception.printStackTrace(System.out);
		System.out.println("------------------------- Fine ------------------------------");
	}
	
	/**
	 * Inizializza la classe.
	 */
	private void initialize() {
		try {
			// This is reset here, so closing the window without a button counts as CANCEL_OPTION.
			tastoPremuto = JOptionPane.CANCEL_OPTION;
			setName("SceltaStudioJD");
			setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
			setResizable(true);
			this.setSize(566, 500);
			this.setResizable(false);
			// The dialog is modal, so setVisible(true) in the visualizza methods blocks until the
			// dialog is hidden. Only then is tastoPremuto read.
			this.setModal(true);
			setTitle("");
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}

		//	Centra la finestra rispetto al padre
		this.setLocationRelativeTo(this.getParent());
	}

	/**
	 * Avvia l'applicazione
	 */
	public static void main(String[] args) {
		try {
			FrmSceltaPosizione aFrmSceltaPosizione;
			aFrmSceltaPosizione = new FrmSceltaPosizione();
			aFrmSceltaPosizione.setModal(true);
			//	Add windowListener to end application when the window is closed.

			try {
				// The closer class is optional. If it is missing or fails, the catch below ignores
				// it and the dialog still opens.
				Class aCloserClass = Class.forName("com.ibm.uvm.abt.edit.WindowCloser");
				Class[] parmTypes = new Class[1];
				// The Window class is loaded once and then reused from cachedWindowClass.
				parmTypes[0] = cachedWindowClass == null ? (cachedWindowClass = classLiteral("java.awt.Window")) : cachedWindowClass;
				Object[] parmArgs = new Object[1];
				parmArgs[0] = aFrmSceltaPosizione;
				java.lang.reflect.Constructor aCtor = aCloserClass
					.getConstructor(parmTypes);
				aCtor.newInstance(parmArgs);
			} catch (Throwable exc) {}

			//	Show the GUI.
			aFrmSceltaPosizione.visualizzaNuova();
			
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.sun.java.swing.JDialog");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Carica le posizioni presenti, per consentire di selezionarne una da aprire in questa
	 * finestra.
	 * @return int
	 */
	public int visualizzaApri() {
		setTitle("Apri Posizione");
		PannelloSceltaPosizione pnl = new PannelloApriPosizione();
		// With no positions, the user gets an information message and the dialog is never shown.
		if (pnl.getModel().getDati().length == 0){
			Messaggio msg = new Messaggio();
			msg.lanciaMessaggio(this.getParent(), new String[]{"I", "Nessuna posizione presente"});
			return JOptionPane.CANCEL_OPTION;
		}
		setContentPane(pnl);
			
		// Listeners are attached to the new panel each time, because every call builds a fresh
		// panel.
		pnl.getPannelloInserimentoDatiPosizione().getFine().addActionListener(new FineActionListener());
		pnl.getPannelloInserimentoDatiPosizione().getAnnulla().addActionListener(new AnnullaActionListener());
		//	Impostazione grafica
		common.MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, this);
		tastoPremuto = JOptionPane.CANCEL_OPTION;
		// This blocks until FINE or ANNULLA hides the dialog, because it is modal.
		setVisible(true);				
	
		return tastoPremuto;		
	}

	/**
	 * Carica le posizioni presenti, per consentire di selezionarne una da eliminare in questa
	 * finestra.
	 * @return int
	 */
	public int visualizzaElimina() {
		setTitle("Elimina Posizione");
		PannelloSceltaPosizione pnl = new PannelloEliminaPosizione();
		// An empty list returns CANCEL_OPTION without showing the dialog, the same as in
		// visualizzaApri.
		if (pnl.getModel().getDati().length == 0){
			Messaggio msg = new Messaggio();
			msg.lanciaMessaggio(this.getParent(), new String[]{"I", "Nessuna posizione presente"});
			return JOptionPane.CANCEL_OPTION;
		}
		setContentPane(pnl);
		pnl.getPannelloInserimentoDatiPosizione().getFine().addActionListener(new FineActionListener());
		pnl.getPannelloInserimentoDatiPosizione().getAnnulla().addActionListener(new AnnullaActionListener());
		//	Impostazione grafica
		common.MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, this);
		tastoPremuto = JOptionPane.CANCEL_OPTION;
		// This blocks until the dialog is hidden, and then returns the button recorded by the
		// listeners.
		setVisible(true);

		return tastoPremuto;
	}

	/**
	 * Chiama <b>setTitle</b> e <b>setContentPane</b> per una nuova posizione, poi mostra la finestra
	 * e restituisce il tasto premuto.
	 * @return int
	 */
	public int visualizzaNuova() {
		setTitle("Nuova Posizione");
		// This path has no empty-list check, because a new position does not need existing data.
		PannelloSceltaPosizione pnl = new PannelloNuovaPosizione(this);
		setContentPane(pnl);
			
		pnl.getPannelloInserimentoDatiPosizione().getFine().addActionListener(new FineActionListener());
		pnl.getPannelloInserimentoDatiPosizione().getAnnulla().addActionListener(new AnnullaActionListener());
		//	Impostazione grafica
		common.MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, this);
		tastoPremuto = JOptionPane.CANCEL_OPTION;
		// The call blocks while the modal dialog is open.
		setVisible(true);
		
		return tastoPremuto;
	}
	
	// Cache della classe java.awt.Window usata in main.
	static Class cachedWindowClass;

	/**
	 * @return java.lang.Class
	 */
	static Class classLiteral(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			// The checked exception becomes an Error, so callers need no try block.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	/**
	 * Listener sul pulsante <b>ANNULLA</b>
	 */
	private class AnnullaActionListener implements ActionListener {
		public void actionPerformed(ActionEvent actionEvent) {
			//	Premuto ANNULLA
			annullaActionPerformed(actionEvent);
		}
	}


	
	/**
	 * Listener sul pulsante <b>FINE</b>
	 */
	private class FineActionListener implements ActionListener {
		public void actionPerformed(ActionEvent actionEvent) {
			fineActionPerformed(actionEvent);
		}
	}



}
