/*
 * Shows a modal path-selection dialog for one of four operations (save, restore, external
 * archives, conversion) and, for save and restore, validates the typed directory and runs the
 * operation through UtitlitySet. The constructor builds the dialog for the chosen operation,
 * registers itself as listener on its buttons and path field, then shows it; because the dialog is
 * modal, the constructor returns only once the dialog is closed. While it is open, actionPerformed
 * routes each command to the handler for the current operation. Afterwards the caller reads the
 * outcome through getFileSelezionato, getElab and getMemo; a null path follows Annulla.
 */
package modelSession;

import common.IConst;
import common.Messaggio;
import common.MetodiUtili;

import controller.FornituraCtrl;
import controller.MainCtrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import modelEntity.UtitlitySet;

import viewWin.FrmGericoFileChooser;
import viewWin.FrmMain;
import viewWin.FrmSfoglia;

public class SceltaFile implements ActionListener {

    private FrmMain framePrincipale;

    /**
     * Operation codes passed as scelta; operazioneCorrente holds one of them and decides which
     * dialog is built and which handler receives events.
     */
    public static final int SALVATAGGIO = 1;

    public static final int RIPRISTINO = 2;

    public static final int ARCHIVI_ESTERNI = 3;

    public static final int CONVERSIONE = 4;

    private int operazioneCorrente = 0;

    /**
     * Dialog for the current operation, created by one of the *JD methods in inizializza and
     * shared by all handlers; ripristinoSalvataggio sets it to null once it has disposed it.
     */
    FrmSfoglia dialog = null;

    private FornituraCtrl controllerArchEst;

    /**
     * Start folder handed to the file chooser: the constant path with its last character removed,
     * shared by all instances because it is static.
     */
    private static String ultimaDir = IConst.PATH_INIZIALE.substring(0, IConst.PATH_INIZIALE.length() - 1);

    FrmGericoFileChooser fileJD;

    /**
     * Path chosen by the user, filled from the chooser or the text field and reset to null on
     * Annulla.
     */
    private String fileSelezionato = null;

    /**
     * Checkbox states read in continua; they change only for ARCHIVI_ESTERNI, the only mode whose
     * dialog leaves both checkboxes visible.
     */
    private boolean elab = false;

    private boolean memo = false;

    private String FILE_SEPARATOR = System.getProperty("file.separator");

    private String GERICO_ARCHIVI = "archivi";

    /**
     * Resolving a single space against the working directory and trimming the trailing space
     * leaves the working directory with a trailing separator, e.g. /opt/app/ for working directory
     * /opt/app.
     */
    private String PATH_INIZIALE = new java.io.File(" ").getAbsolutePath().trim();

    private final String DIR_BACKUP = "backup";

    /*
     * Costanti relative agli errori nella selezione del percorso
     */
    private String
            E_NO_BACKUP_IN_ARCHIVI =
                    " Impossibile effettuare il salvataggio nella directory 'archivi' poiche' e' una directory di servizio dell'Applicazione. Ripetere l'operazione su un'altra directory";

    private String E_DIR_SELEZ_INESIST = " La directory selezionata e' inesistente ";

    private String E_PERCORSO_SELEZ_NO_DIR = " Il percorso selezionato si riferisce ad un file e non ad una directory ";

    private String E_NON_ESISTE_BASE_DATI = "Non esiste nessuna base dati sul percorso specificato. Il ripristino non puo' essere effettuato.";

    /**
     * Builds and shows the dialog for the given operation code; since the dialog is modal, the
     * call blocks until the dialog is closed.
     */
    public SceltaFile(int scelta, FrmMain parent) {
        this.framePrincipale = parent;
        operazioneCorrente = scelta;
        if (operazioneCorrente < 2 && operazioneCorrente > 3)
            throw new IllegalArgumentException();
        inizializza();
    }

    /**
     * Variant for external archives: the dialog's owner is the main window from MainCtrl, and the
     * OK choice is validated by the given FornituraCtrl.
     */
    public SceltaFile(FornituraCtrl sender) {
        this.controllerArchEst = sender;
        controllerArchEst.getOwner();
        framePrincipale = MainCtrl.getFinestra();
        operazioneCorrente = ARCHIVI_ESTERNI;
        inizializza();
    }

    /**
     * gestisce i comandi della finestra in base all'operazione corrente
     * 
     * @param e
     *            event
     */
    public void actionPerformed(ActionEvent e) {

        // Each operation has its own handler, which interprets the action commands that the
        // matching *JD method assigned to the OK button and the path field.
        if (operazioneCorrente == SALVATAGGIO)
            azioneSalva(e);
        else if (operazioneCorrente == RIPRISTINO)
            azioneRipristina(e);
        else if (operazioneCorrente == ARCHIVI_ESTERNI)
            azioneArchiviEsterni(e);
        else if (operazioneCorrente == CONVERSIONE)
            azioneImporta(e);
    }

    /**
     * Keeps the dialog's default label and checkboxes; the OK button and Enter in the path field
     * both send the command OK.
     */
    private void archiviEsterniJD() {

        dialog = new FrmSfoglia(framePrincipale, "Archivi Esterni");
        dialog.setTitle("Acquisizione Archivi esterni");
        dialog.getPercorsoJT().setEditable(true);
        dialog.getOKButton().setActionCommand("OK");
        dialog.getPercorsoJT().setActionCommand("OK");
    }

    private void azioneArchiviEsterni(ActionEvent e) {

        // Browsing uses chooser mode 0 here, while the other operations use mode 1; focus returns
        // to the field so Enter confirms the chosen path.
        if (e.getActionCommand().equalsIgnoreCase("Sfoglia")) {
            sfoglia(0);
            dialog.getPercorsoJT().requestFocus();
        } else if (e.getActionCommand().equalsIgnoreCase("OK"))
            continua();
        else if (e.getActionCommand().equalsIgnoreCase("Annulla")) {
            // Cancelling closes the dialog and clears the path so the caller sees null.
            dialog.dispose();
            fileSelezionato = null;
        }
    }

    private void azioneImporta(ActionEvent e) {

        if (e.getActionCommand().equalsIgnoreCase("Sfoglia")) {
            sfoglia(1);
            dialog.getPercorsoJT().requestFocus();
        } else if (e.getActionCommand().equalsIgnoreCase("Importa")) {
            // Conversion takes the typed path as it is, without any check, and closes the dialog.
            fileSelezionato = dialog.getPercorsoJT().getText();
            dialog.dispose();
        } else if (e.getActionCommand().equalsIgnoreCase("Annulla")) {
            dialog.dispose();
            fileSelezionato = null;
        }
    }

    private void azioneRipristina(ActionEvent e) {

        if (e.getActionCommand().equalsIgnoreCase("Sfoglia")) {
            sfoglia(1);
            dialog.getPercorsoJT().requestFocus();
        } else if (e.getActionCommand().equalsIgnoreCase("Ripristina"))
            ripristinoSalvataggio();
        else if (e.getActionCommand().equalsIgnoreCase("Annulla")) {
            dialog.dispose();
            fileSelezionato = null;
        }
    }

    private void azioneSalva(ActionEvent e) {
        if (e.getActionCommand().equalsIgnoreCase("Sfoglia")) {
            sfoglia(1);
            dialog.getPercorsoJT().requestFocus();
        } else if (e.getActionCommand().equalsIgnoreCase("Salva"))
            ripristinoSalvataggio();
        else if (e.getActionCommand().equalsIgnoreCase("Annulla")) {
            dialog.dispose();
            fileSelezionato = null;
        }
    }

    /**
     * Captures the path and both flags before asking controllaScelteUtente; the dialog closes only
     * if that returns true, otherwise it stays open with focus on the path field so the user can
     * correct the entry.
     */
    private void continua() {
        fileSelezionato = dialog.getPercorsoJT().getText();
        elab = dialog.getElabCheckBox().isSelected();
        memo = dialog.getMemoCheckBox().isSelected();
        if (controllerArchEst.controllaScelteUtente(fileSelezionato, elab, memo))
            dialog.dispose();
        else
            dialog.getpercorsoJT().requestFocus();
    }

    private void conversioneJD() {

        dialog = new FrmSfoglia(framePrincipale, "Importazione base dati GE.RI.CO. 2000");
        dialog.setTitle("Conversione base dati GE.RI.CO. 2000");
        dialog.getCommentoLabel().setText("Digita il percorso in cui e' installato GE.RI.CO. 2000 :");
        dialog.getOKButton().setText("Importa");
        dialog.getOKButton().setActionCommand("Importa");
        dialog.getPercorsoJT().setEditable(true);
        dialog.getPercorsoJT().setActionCommand("Importa");
        dialog.getElabCheckBox().setVisible(false);
        dialog.getMemoCheckBox().setVisible(false);
    }

    /**
     * @return Returns the elab.
     */
    public boolean getElab() {
        return elab;
    }

    /**
     * Returns the last stored path, or null if none was stored or the user cancelled.
     */
    public String getFileSelezionato() {

        if (fileSelezionato != null)
            return fileSelezionato;
        else
            return null;
    }

    /**
     * @return Returns the memo.
     */
    public boolean getMemo() {
        return memo;
    }

    /**
     * One *JD method creates the dialog according to operazioneCorrente; the common setup below
     * then dereferences it.
     */
    private void inizializza() {

        if (operazioneCorrente == ARCHIVI_ESTERNI)
            archiviEsterniJD();
        else if (operazioneCorrente == SALVATAGGIO)
            salvataggioJD();
        else if (operazioneCorrente == RIPRISTINO)
            ripristinoJD();
        else if (operazioneCorrente == CONVERSIONE)
            conversioneJD();

        dialog.setModal(true);
        // This object listens on all four controls, so actionPerformed receives browse, confirm,
        // cancel and Enter-in-field events alike.
        dialog.getSfogliaButton().addActionListener(this);
        dialog.getOKButton().addActionListener(this);
        dialog.getAnnullaButton().addActionListener(this);
        dialog.getPercorsoJT().addActionListener(this);

        // Fixed size, centered on screen through MetodiUtili, not resizable.
        dialog.setSize(365, 160);
        dialog.setLocation(MetodiUtili.centraFinestra(dialog.getSize()));
        dialog.setResizable(false);
        // Modal show: execution stays here until a handler disposes the dialog.
        dialog.setVisible(true);
    }

    /**
     * Opens the conversion dialog (code 4) with no owner window.
     */
    public static void main(String[] args) {
        @SuppressWarnings("unused")
        SceltaFile si = new SceltaFile(4, null);
    }

    private void ripristinoJD() {
        dialog = new FrmSfoglia(framePrincipale, "Ripristino della base dati");
        dialog.setTitle("Ripristino archivi");
        dialog.getCommentoLabel().setText("Scegli il percorso da cui ripristinare l'archivio :");
        dialog.getOKButton().setActionCommand("Ripristina");
        dialog.getPercorsoJT().setEditable(true);
        dialog.getPercorsoJT().setActionCommand("Ripristina");
        dialog.getElabCheckBox().setVisible(false);
        dialog.getMemoCheckBox().setVisible(false);
    }

    /**
     * Validates the typed directory for save or restore and, if it passes, runs the operation.
     * Each failed path check shows an error through Messaggio, refocuses the path field and
     * returns with the dialog still open; only after all path checks pass is the dialog disposed.
     */
    private void ripristinoSalvataggio() {

        Messaggio ms = new Messaggio();
        Vector msgInfo = new Vector();
        fileSelezionato = dialog.getPercorsoJT().getText();

        // Ensures a trailing separator: on Windows C:\dati becomes C:\dati\, while C:\dati\ stays
        // unchanged; the archive-folder comparison below and the substring calls that drop the
        // last character rely on it.
        fileSelezionato = fileSelezionato + (fileSelezionato.endsWith(FILE_SEPARATOR) ? "" : FILE_SEPARATOR);

        /*
         * Se sto cercando di salvare l'archivio nella directory ("installdir"+"archivi") allora genero un messaggio
         * d'errore.
         */

        if ((operazioneCorrente == SALVATAGGIO) && (fileSelezionato.equalsIgnoreCase(PATH_INIZIALE + GERICO_ARCHIVI
                + FILE_SEPARATOR))) {
            msgInfo.addElement("E");
            msgInfo.addElement(E_NO_BACKUP_IN_ARCHIVI);
            ms.lanciaMessaggio(framePrincipale, msgInfo);
            dialog.getPercorsoJT().requestFocus();
            msgInfo.removeAllElements();
            msgInfo = null;
            return;
        }

        // Rejects a blank entry, which after normalization is just the separator.
        if (fileSelezionato == null || fileSelezionato.trim().equals("") || fileSelezionato.trim().equals(FILE_SEPARATOR)) {
            msgInfo.addElement("E");
            msgInfo.addElement(E_DIR_SELEZ_INESIST);
            ms.lanciaMessaggio(framePrincipale, msgInfo);
            dialog.getPercorsoJT().requestFocus();
            msgInfo.removeAllElements();
            msgInfo = null;
            return;
        } else {
            // A path that exists as a plain file is refused, except when it begins with a: or b:
            // in either case; the form without the trailing separator is what gets tested.
            UtitlitySet utili = new UtitlitySet(framePrincipale);
            if (!utili.isDirectory(fileSelezionato.substring(0, fileSelezionato.length() - 1))
                    && utili.fileExists(fileSelezionato.substring(0, fileSelezionato.length() - 1))
                    && !fileSelezionato.substring(0, 2).toLowerCase().equals("a:")
                    && !fileSelezionato.substring(0, 2).toLowerCase().equals("b:")) {
                msgInfo.addElement("E");
                msgInfo.addElement(E_PERCORSO_SELEZ_NO_DIR);
                ms.lanciaMessaggio(framePrincipale, msgInfo);
                dialog.getPercorsoJT().requestFocus();
                msgInfo.removeAllElements();
                msgInfo = null;
                return;
            } /*
               * se il percorso non esiste
               */
            else if (!utili.fileExists(fileSelezionato)) {
                msgInfo.addElement("E");
                msgInfo.addElement(E_DIR_SELEZ_INESIST);
                ms.lanciaMessaggio(framePrincipale, msgInfo);
                dialog.getPercorsoJT().requestFocus();
                msgInfo.removeAllElements();
                msgInfo = null;
                return;
            }
            // From here on the dialog is gone, so later errors only show a message and the user
            // must start the operation again.
            dialog.dispose();
            dialog = null;
            int numFilesBackup = 0;

            // Restore picks its source folder in order: the backup subfolder if
            // controllaEsistenzaArchivioSalvataggio returns more than zero, otherwise the archivi
            // subfolder of the selected path (C:\copia\ gives C:\copia\archivi), otherwise it
            // reports that no data base exists; the chosen folder must then also pass
            // controllaEsistenzaArchivioRipristino before ripristina runs.
            if (operazioneCorrente == RIPRISTINO) {
                String directorySalvataggio = "";
                /*
                 * questo ramo else viene eseguito solo nel caso in cui stiamo procedendo al ripristino di un archivio
                 * contenuto dentro una sola directory
                 */
                if ((numFilesBackup = utili.controllaEsistenzaArchivioSalvataggio(fileSelezionato)) > 0)
                    directorySalvataggio = fileSelezionato + FILE_SEPARATOR + DIR_BACKUP;
                else {
                    if (utili.controllaEsistenzaArchivio(fileSelezionato)) {
                        directorySalvataggio = fileSelezionato + GERICO_ARCHIVI;
                    } else {
                        msgInfo.removeAllElements();
                        msgInfo.addElement("E");
                        msgInfo.addElement(E_NON_ESISTE_BASE_DATI);
                        ms.lanciaMessaggio(framePrincipale, msgInfo);
                        msgInfo.removeAllElements();
                        msgInfo = null;
                        return;
                    }

                }
                /*
                 * devo andare a vedere se esiste l'archivio da ripristinare
                 */
                if (!(utili.controllaEsistenzaArchivioRipristino(directorySalvataggio))) {
                    msgInfo.removeAllElements();
                    msgInfo.addElement("E");
                    msgInfo.addElement(E_NON_ESISTE_BASE_DATI);
                    ms.lanciaMessaggio(framePrincipale, msgInfo);
                    msgInfo.removeAllElements();
                    msgInfo = null;
                    return;
                }
                /*
                 * se sono arrivato a questo punto allora mi trovo perfettamente nella situazione di avere una directory
                 * di selezionata che contiene l'archivio di restore vero e proprio
                 */

                utili.ripristina(fileSelezionato, directorySalvataggio);
            }
            // Save needs no source lookup and writes straight to the normalized selected
            // directory.
            if (operazioneCorrente == SALVATAGGIO)
                utili.salva(fileSelezionato);
            msgInfo.removeAllElements();
        }
        msgInfo.removeAllElements();
        msgInfo = null;

    }

    private void salvataggioJD() {

        dialog = new FrmSfoglia(framePrincipale, "Salvataggio archivi");
        dialog.setTitle("Salvataggio archivi");
        dialog.getCommentoLabel().setText("Scegli il percorso su cui salvare l'archivio :");
        dialog.getOKButton().setActionCommand("Salva");
        dialog.getPercorsoJT().setEditable(true);
        dialog.getPercorsoJT().setActionCommand("Salva");
        dialog.getElabCheckBox().setVisible(false);
        dialog.getMemoCheckBox().setVisible(false);
    }

    /**
     * Opens the application file chooser in the given mode, starting at ultimaDir; if a file is
     * selected its path is copied into both the text field and fileSelezionato, and if none is
     * selected the field keeps its text.
     */
    private void sfoglia(int modo) {

        fileJD = new FrmGericoFileChooser(framePrincipale, modo, ultimaDir);
        fileJD.settaModo(modo);
        fileJD.mostra();
        if (fileJD.getSelectedFile() != null) {
            dialog.getPercorsoJT().setText(fileJD.getSelectedFile().toString());
            fileSelezionato = fileJD.getSelectedFile().toString();
            fileJD.setSelectedFile(
                    new File(fileSelezionato));
        }
    }
}
