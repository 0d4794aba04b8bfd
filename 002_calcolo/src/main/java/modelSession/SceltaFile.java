package modelSession;

import common.IConst;
import common.Messaggio;

import controller.FornituraASCtrl;
import controller.FornituraCtrl;
import controller.MainCtrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JFileChooser;

import modelEntity.UtitlitySet;

import viewWin.FrmGericoFileChooser;
import viewWin.FrmMain;
import viewWin.FrmSfoglia;

/**
 * Modal path-selection dialog shared by save, restore, external archive import and conversion. The
 * instance listens to its own dialog's buttons and picks the handler from the operation code fixed
 * at construction.
 */
public class SceltaFile implements ActionListener {
	// finestra principale
	private FrmMain framePrincipale;

	/**
	 * Flag di operazione Salvataggio. N.B. E' un valore dello stesso insieme di
	 * valori di <code>RIPRISTINO</code>, <code>ARCHIVI_ESTERNI</code>,
	 * <code>CONVERSIONE</code>
	 */
	public static final int SALVATAGGIO = 1;

	/**
	 * Flag di operazione Ripristino. N.B. E' un valore dello stesso insieme di
	 * valori di <code>SALVATAGGIO</code>, <code>ARCHIVI_ESTERNI</code>,
	 * <code>CONVERSIONE</code>
	 */
	public static final int RIPRISTINO = 2;

	/**
	 * Flag di operazione Importazione Archivi Esterni. N.B. E' un valore dello
	 * stesso insieme di valori di <code>SALVATAGGIO</code>, <code>RIPRISTINO</code>
	 * , <code>CONVERSIONE</code>
	 */
	public static final int ARCHIVI_ESTERNI = 3;

	/**
	 * Flag di operazione Conversione Base dati GE.RI.CO. 2000. N.B. E' un valore
	 * dello stesso insieme di valori di <code>SALVATAGGIO</code>,
	 * <code>RIPRISTINO</code>, <code>ARCHIVI_ESTERNI</code>
	 */
	public static final int CONVERSIONE = 4;

	// modalita' di utilizzo per l'istanza corrente
	private int operazioneCorrente = 0;

	// finestra di sfoglia predefinita
	FrmSfoglia dialog = null;

	// ultima directory da cui parte l'esplorazione
	private static String ultimaDir = IConst.PATH_INIZIALE.substring(0,IConst.PATH_INIZIALE.length() - 1);
	// finestra di sfoglia java
	FrmGericoFileChooser fileJD;

	// contiene il percorso scelto dall'utente
	private String fileSelezionato = null;

	// flag che indica se si tratta di base dati di tipo elaborazioni
	private boolean elab = false;

	// flag che indica se si tratta di base dati dei memo in archivi esterni
	private boolean memo = false;

	// separatore di percorso utilizzato dal sistema operativo
	private String FILE_SEPARATOR = System.getProperty("file.separator");

	// denominazione utilizzata per la cartella degli archivi di GE.RI.CO.
	private String GERICO_ARCHIVI = "archivi";

	// percorso iniziale in base alla posizione degli archivi di GE.RI.CO.
	private String PATH_INIZIALE = new File(" ").getAbsolutePath().trim();

	// denominazione utilizzata per la cartella di backup
	private final String DIR_BACKUP = "backup";

	// messaggi di Errore
	private String E_NO_BACKUP_IN_ARCHIVI = " Impossibile effettuare il salvataggio nella directory 'archivi' poiche' e' una directory di servizio dell'Applicazione. Ripetere l'operazione su un'altra directory"; //$NON-NLS-1$
	private String E_DIR_SELEZ_INESIST = " La directory selezionata e' inesistente "; //$NON-NLS-1$
	private String E_PERCORSO_SELEZ_NO_DIR = " Il percorso selezionato si riferisce ad un file e non ad una directory "; //$NON-NLS-1$
	private String E_NON_ESISTE_BASE_DATI = "Non esiste nessuna base dati sul percorso specificato. Il ripristino non puo' essere effettuato."; //$NON-NLS-1$

	private FornituraASCtrl controller = null;

	// controller della fornitura dei singoli studi
	private FornituraCtrl controllerFornitura = null;

	/**
	 * Builds and shows the dialog immediately. Because the dialog is modal, the constructor
	 * returns only after the dialog has been closed.
	 */
	public SceltaFile(int operazione, FrmMain framePrincipale) {
		this.framePrincipale = framePrincipale;
		operazioneCorrente = operazione;
		if ((operazioneCorrente < RIPRISTINO) && (operazioneCorrente > ARCHIVI_ESTERNI)) {
			throw new IllegalArgumentException();
		}
		inizializza();
	}
	
	/**
	 * Always runs in ARCHIVI_ESTERNI mode, with the main window obtained from MainCtrl as owner.
	 * The controller is kept so that continua() overrides can validate the user's choice.
	 */
	public SceltaFile(FornituraCtrl controllerArchEst) {
		controllerFornitura = controllerArchEst;
		controllerArchEst.getOwner();
		framePrincipale = MainCtrl.getFinestra();
		operazioneCorrente = ARCHIVI_ESTERNI;
		inizializza();
	}

	public SceltaFile(FornituraASCtrl controllerArchEst) {
		controller = controllerArchEst;
		controllerArchEst.getOwner();
		framePrincipale = MainCtrl.getFinestra();
		operazioneCorrente = ARCHIVI_ESTERNI;
		inizializza();
	}

	/**
	 * Metodo che implementa l'interfaccia ActionListener
	 * 
	 * @param e
	 *            l'evento pervenuto
	 */
	public void actionPerformed(ActionEvent e) {

		// Handlers compare action commands case-insensitively, so the commands set in the *JD
		// methods must match the names tested there.
		if (operazioneCorrente == SALVATAGGIO) {
			azioneSalva(e);
		} else if (operazioneCorrente == RIPRISTINO) {
			azioneRipristina(e);
		} else if (operazioneCorrente == ARCHIVI_ESTERNI) {
			azioneArchiviEsterni(e);
		} else if (operazioneCorrente == CONVERSIONE) {
			azioneImporta(e);
		}

	}

	/**
	 * Metodo di sviluppo che crea la UI per la gestione degli archivi esterni
	 */
	private void archiviEsterniJD() {
		// "OK" is the command for both the button and Enter in the path field, so both reach
		// continua().
		dialog = new FrmSfoglia(framePrincipale, "Archivi Esterni"); //$NON-NLS-1$
		dialog.setTitle("Archivi Esterni"); //$NON-NLS-1$
		dialog.getCommentoLabel().setText("File selezionato :"); //$NON-NLS-1$
		dialog.getPercorsoJT().setEditable(true);
		dialog.getOKButton().setActionCommand("OK"); //$NON-NLS-1$
		dialog.getPercorsoJT().setActionCommand("OK"); //$NON-NLS-1$
	}

	/**
	 * Metodo che gestisce le operazioni di importazione dalla UI predefinita
	 * 
	 * @param e
	 *            l'evento pervenuto
	 */
	private void azioneArchiviEsterni(ActionEvent e) {
		// External archives are picked as single files, while the other operations browse for
		// directories.
		if (e.getActionCommand().equalsIgnoreCase("Sfoglia")) { //$NON-NLS-1$
			sfoglia(JFileChooser.FILES_ONLY);
			dialog.getPercorsoJT().requestFocus();
		} else if (e.getActionCommand().equalsIgnoreCase("OK")) { //$NON-NLS-1$
			continua();
		} else if (e.getActionCommand().equalsIgnoreCase("Annulla")) { //$NON-NLS-1$
			// Cancel clears the selection so that getFileSelezionato() returns null to the caller.
			dialog.dispose();
			fileSelezionato = null;
			return;
		}

	}

	/**
	 * Metodo che gestisce le operazioni relative alla conversione dalla UI
	 * predefinita
	 * 
	 * @param e
	 *            l'evento pervenuto
	 */
	private void azioneImporta(ActionEvent e) {
		if (e.getActionCommand().equalsIgnoreCase("Sfoglia")) { //$NON-NLS-1$
			sfoglia(JFileChooser.DIRECTORIES_ONLY);
			dialog.getPercorsoJT().requestFocus();
		} else if (e.getActionCommand().equalsIgnoreCase("Importa")) { //$NON-NLS-1$
			fileSelezionato = dialog.getPercorsoJT().getText();
			dialog.dispose();
		} else if (e.getActionCommand().equalsIgnoreCase("Annulla")) { //$NON-NLS-1$
			dialog.dispose();
			fileSelezionato = null;
			return;
		}
	}

	/**
	 * Metodo che gestisce le operazioni relative al ripristino dalla UI
	 * predefinita
	 * 
	 * @param e
	 *            l'evento pervenuto
	 */
	private void azioneRipristina(ActionEvent e) {
		if (e.getActionCommand().equalsIgnoreCase("Sfoglia")) { //$NON-NLS-1$
			sfoglia(JFileChooser.DIRECTORIES_ONLY);
			dialog.getPercorsoJT().requestFocus();
		} else if (e.getActionCommand().equalsIgnoreCase("Ripristina")) { //$NON-NLS-1$
			// Shares the save routine, which branches internally on operazioneCorrente.
			ripristinoSalvataggio();
		} else if (e.getActionCommand().equalsIgnoreCase("Annulla")) { //$NON-NLS-1$
			dialog.dispose();
			fileSelezionato = null;
			return;
		}
	}

	/**
	 * Metodo che gestisce le operazioni relative al salvataggio dalla UI
	 * predefinita
	 * 
	 * @param e
	 *            l'evento pervenuto
	 */
	private void azioneSalva(ActionEvent e) {
		if (e.getActionCommand().equalsIgnoreCase("Sfoglia")) { //$NON-NLS-1$
			sfoglia(JFileChooser.DIRECTORIES_ONLY);
			dialog.getPercorsoJT().requestFocus();
		} else if (e.getActionCommand().equalsIgnoreCase("Salva")) { //$NON-NLS-1$
			ripristinoSalvataggio();

		} else if (e.getActionCommand().equalsIgnoreCase("Annulla")) { //$NON-NLS-1$
			dialog.dispose();
			fileSelezionato = null;
			return;
		}
	}

	/**
	 * Metodo che, ridefinito da SceltaFileAS, implementa le operazioni
	 * supplementari di importazione nel controller della fornitura
	 */
	protected void continua() {
		// la scelta viene verificata dal controller della fornitura dei singoli studi
		if (controllerFornitura != null) {
			fileSelezionato = dialog.getPercorsoJT().getText();
			elab = dialog.getElabCheckBox().isSelected();
			memo = dialog.getMemoCheckBox().isSelected();
			if (controllerFornitura.controllaScelteUtente(fileSelezionato, elab, memo)) {
				dialog.dispose();
			} else {
				dialog.getpercorsoJT().requestFocus();
			}
		}
	}

	/**
	 * Metodo di sviluppo che crea la UI per la conversione
	 */
	private void conversioneJD() {
		dialog = new FrmSfoglia(framePrincipale, "Importazione base dati GE.RI.CO. 2000"); //$NON-NLS-1$
		dialog.setTitle("Conversione base dati GE.RI.CO. 2000"); //$NON-NLS-1$
		dialog.getCommentoLabel().setText("Digita il percorso in cui e' installato GE.RI.CO. 2000 :"); //$NON-NLS-1$
		// Both the OK button and Enter in the path field send "Importa".
		dialog.getOKButton().setActionCommand("Importa"); //$NON-NLS-1$
		dialog.getPercorsoJT().setEditable(true);
		dialog.getPercorsoJT().setActionCommand("Importa"); //$NON-NLS-1$
		// The elab and memo checkboxes matter only for external archives, so they are hidden here.
		dialog.getElabCheckBox().setVisible(false);
		dialog.getMemoCheckBox().setVisible(false);
	}

	public FornituraASCtrl getControllerAS() {
		return this.controller;
	}

	public boolean getElab() {
		return elab;
	}

	/**
	 * Returns the path unchanged on Linux and lower-cased on every other OS. For example,
	 * "C:\Dati\Backup\" becomes "c:\dati\backup\". Returns null when nothing was chosen or the
	 * dialog was cancelled.
	 */
	public String getFileSelezionato() {
		if (fileSelezionato != null) {
			if (System.getProperties().getProperty("os.name").equalsIgnoreCase("linux")) return fileSelezionato;
			else
				return fileSelezionato.toLowerCase();
		} else {
			return null;
		}
	}

	public boolean getMemo() {
		return memo;
	}

	/**
	 * Istanzia e rende parametri l'istanza del dialog specifico
	 */
	private void inizializza() {
		// Exactly one branch must create the dialog. With an operation code outside 1..4, dialog
		// stays null and the next statements throw NullPointerException.
		if (operazioneCorrente == ARCHIVI_ESTERNI)
			// archivi esterni
			archiviEsterniJD();
		else if (operazioneCorrente == SALVATAGGIO)
			// salvataggio
			salvataggioJD();
		else if (operazioneCorrente == RIPRISTINO)
			// ripristino
			ripristinoJD();
		else if (operazioneCorrente == CONVERSIONE)
			// conversione
			conversioneJD();
		// Listeners and size must be set before setVisible, because a modal dialog blocks on that
		// call until it is disposed.
		dialog.setModal(true);
		dialog.getSfogliaButton().addActionListener(this);
		dialog.getOKButton().addActionListener(this);
		dialog.getAnnullaButton().addActionListener(this);
		dialog.getPercorsoJT().addActionListener(this);
		dialog.setSize(375, 150);
		dialog.setResizable(false);
		dialog.setVisible(true);
	}

	public static void main(String args[]) {

		new SceltaFile(CONVERSIONE, null);
	}

	/**
	 * Metodo di sviluppo che crea la UI per il ripristino della base dati
	 */
	private void ripristinoJD() {
		dialog = new FrmSfoglia(framePrincipale, "Ripristino della base dati"); //$NON-NLS-1$
		dialog.setTitle("Ripristino della base dati"); //$NON-NLS-1$
		dialog.getCommentoLabel().setText("Scegli il percorso da cui ripristinare la base dati :"); //$NON-NLS-1$
		dialog.getOKButton().setActionCommand("Ripristina"); //$NON-NLS-1$
		dialog.getPercorsoJT().setEditable(true);
		dialog.getPercorsoJT().setActionCommand("Ripristina"); //$NON-NLS-1$
		dialog.getElabCheckBox().setVisible(false);
		dialog.getMemoCheckBox().setVisible(false);
	}

	/**
	 * Metodo di sviluppo che gestisce il ripristino e il salvataggio della base dati
	 */
	private void ripristinoSalvataggio() {
		Messaggio m = new Messaggio();
		Vector msg = new Vector();

		/* testa se il percorso corrente e' oppure no la cartella archivi di GE.RI.CO. */
		fileSelezionato = dialog.getPercorsoJT().getText();
		// Forces a trailing separator so that the archivi comparison matches and the checks below
		// can strip exactly one character. For example, "/home/u/bk" becomes "/home/u/bk/".
		fileSelezionato = fileSelezionato + ((fileSelezionato.endsWith(FILE_SEPARATOR)) ? "" : FILE_SEPARATOR); //$NON-NLS-1$

		// Saving into the application's own archivi folder is refused. The comparison ignores case
		// and relies on the trailing separator added above.
		if (operazioneCorrente == SALVATAGGIO
				&& (fileSelezionato.equalsIgnoreCase(PATH_INIZIALE + GERICO_ARCHIVI + FILE_SEPARATOR))) {

			msg.addElement("E"); //$NON-NLS-1$
			msg.addElement(E_NO_BACKUP_IN_ARCHIVI);
			m.lanciaMessaggio(framePrincipale, msg);
			dialog.getPercorsoJT().requestFocus();
			msg.removeAllElements();
			msg = null;
			return;
		}

		/* si verifica se il percorso e' sempre presente */
		if (fileSelezionato == null || fileSelezionato.trim().equals("") || fileSelezionato.trim().equals(FILE_SEPARATOR)) //$NON-NLS-1$
		{

			msg.addElement("E"); //$NON-NLS-1$
			msg.addElement(E_DIR_SELEZ_INESIST);
			m.lanciaMessaggio(framePrincipale, msg);
			dialog.getPercorsoJT().requestFocus();
			msg.removeAllElements();
			msg = null;
			return;
		}

		UtitlitySet utility = new UtitlitySet(framePrincipale);

		// Strips the trailing separator and rejects a path that names an existing regular file;
		// paths starting with a: or b: bypass this check. The empty-path check above guarantees at
		// least two characters for substring(0, 2).
		if (!utility.isDirectory(fileSelezionato.substring(0, fileSelezionato.length() - 1))
				&& utility
						.fileExists(fileSelezionato.substring(0, fileSelezionato.length() - 1))
				&& (!fileSelezionato.substring(0, 2).toLowerCase().equals("a:"))
				&& (!fileSelezionato.substring(0, 2).toLowerCase().equals("b:"))) {
			msg.addElement("E"); //$NON-NLS-1$
			msg.addElement(E_PERCORSO_SELEZ_NO_DIR);
			m.lanciaMessaggio(framePrincipale, msg);
			dialog.getPercorsoJT().requestFocus();
			msg.removeAllElements();
			msg = null;
			return;
		}

		/* si verifica se il percorso e' esistente */
		if (!utility.fileExists(fileSelezionato)) {
			msg.addElement("E"); //$NON-NLS-1$
			msg.addElement(E_DIR_SELEZ_INESIST);
			m.lanciaMessaggio(framePrincipale, msg);
			dialog.getPercorsoJT().requestFocus();
			msg.removeAllElements();
			msg = null;
			return;
		}

		// The dialog is closed only after every validation passes. On each error it stays open,
		// with focus returned to the path field.
		dialog.dispose();
		dialog = null;

		String percorsoCompleto;
		int nb = 0;
		// se ripristino
		if (operazioneCorrente == RIPRISTINO) {
			// archivio di salvataggio presente nella cartella di backup
			if ((nb = utility.controllaEsistenzaArchivioSalvataggio(fileSelezionato)) > 0)
				percorsoCompleto = fileSelezionato + FILE_SEPARATOR + DIR_BACKUP;
			else if (!utility.controllaEsistenzaArchivio(fileSelezionato)) {
				msg.removeAllElements();
				msg.addElement("E"); //$NON-NLS-1$
				msg.addElement(E_NON_ESISTE_BASE_DATI);
				m.lanciaMessaggio(framePrincipale, msg);
				msg.removeAllElements();
				msg = null;
				return;
			} else
				percorsoCompleto = fileSelezionato + GERICO_ARCHIVI;

			// Whichever source was chosen, the backup subfolder or archivi, it must hold a
			// restorable archive before ripristina runs.
			if (!utility.controllaEsistenzaArchivioRipristino(percorsoCompleto)) {
				msg.removeAllElements();
				msg.addElement("E"); //$NON-NLS-1$
				msg.addElement(E_NON_ESISTE_BASE_DATI);
				m.lanciaMessaggio(framePrincipale, msg);
				msg.removeAllElements();
				msg = null;
				return;
			}
			utility.ripristina(fileSelezionato, percorsoCompleto);
		}

		// se salva
		if (operazioneCorrente == SALVATAGGIO) {
			// Saving writes directly into the selected directory, whose path still carries the
			// trailing separator.
			percorsoCompleto = fileSelezionato;
			utility.salva(percorsoCompleto);
		}

		msg.removeAllElements();
		msg.removeAllElements();
		msg = null;
	}

	/**
	 * Metodo di sviluppo che crea la UI per il salvataggio
	 */
	private void salvataggioJD() {
		dialog = new FrmSfoglia(framePrincipale, "Salvataggio della base dati"); //$NON-NLS-1$
		dialog.setTitle("Salvataggio della base dati"); //$NON-NLS-1$
		dialog.getCommentoLabel().setText("Scegli il percorso su cui salvare la base dati :"); //$NON-NLS-1$
		dialog.getOKButton().setActionCommand("Salva"); //$NON-NLS-1$
		dialog.getPercorsoJT().setEditable(true);
		dialog.getPercorsoJT().setActionCommand("Salva"); //$NON-NLS-1$
		dialog.getElabCheckBox().setVisible(false);
		dialog.getMemoCheckBox().setVisible(false);
	}

	public void setElab(boolean elab) {
		this.elab = elab;
	}

	public void setFileSelezionato(String file) {
		this.fileSelezionato = file;
	}

	public void setMemo(boolean memo) {
		this.memo = memo;
	}

	/**
	 * Metodo privato che visualizza il sud-dialog di esplorazione del filesystem
	 */
	private void sfoglia(final int intFlag) {
		// Browsing starts from ultimaDir, which is static and therefore shared by all instances.
		fileJD = new FrmGericoFileChooser(framePrincipale, intFlag, ultimaDir);
		fileJD.settaModo(intFlag);
		fileJD.mostra();

		if (fileJD.getSelectedFile() != null) {
			// If the chooser returns no file, the path field and the selection stay unchanged.
			dialog.getPercorsoJT().setText(fileJD.getSelectedFile().toString());
			fileSelezionato = fileJD.getSelectedFile().toString();
			fileJD.setSelectedFile(new File(fileSelezionato));
		}

	}
}
