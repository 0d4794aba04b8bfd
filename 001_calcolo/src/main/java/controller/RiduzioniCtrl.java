/*
 * A controller for a reductions panel: it decides from the study code whether reductions apply and
 * which parameter file to use. It then builds a tabbed view of fields bound to a Riduzioni model
 * and listens to both model and tab changes. estraiDati is the entry point: it checks eligibility
 * in apri, builds the model, creates the tabs, binds each named view to its model field and
 * publishes the panel. Edits to X03/X04, X06 or X07 recompute derived fields in modelChanged.
 * Leaving a tab or closing runs the model's checks and asks whether to copy computed values
 * (X01…X08) into the study fields (X00101…X00801). Several static flags on the sub-controllers
 * record whether a copy is still pending.
 */
package controller;

import zaldaNo.GericoModel;
import zaldaNo.ModelEvent;
import zaldaNo.ModelListener;

import jaldeTia.GericoTextField;
import jaldeTia.GericoView;

import common.IConst;
import common.Messaggio;
import common.MetodiUtili;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import modelSession.Posizione;
import modelSession.Riduzioni;

import view.GericoLayout;
import view.GericoScrollPane;

import viewWin.FrmPosizione;
import viewWin.FrmScontiApprendisti;
import viewWin.FrmScontiSG72A;
import viewWin.FrmScontiTrasportiSG61;

/**
 * Acts as action, model and tab-change listener at once, so the same instance receives menu
 * commands, field edits and tab switches and coordinates them through the shared riduzioni model
 * and sconti_view.
 */
public class RiduzioniCtrl extends Controller implements ModelListener, ActionListener, ChangeListener {
    /**
     * Model for the current position; created fresh in estraiDati, and every other method assumes
     * it is set.
     */
    Riduzioni riduzioni;
    /**
     * Tabbed frame built in creaScontiView; stateChanged replaces it with the event source and
     * reset sets it to null, so it must not be used after closing.
     */
    private FrmPosizione sconti_view;
    private ScontiApprendistiCtrl apprendistictrl;
    private ScontiTrasportiSG61Ctrl sg61Ctrl;
    private ScontiTrasportiSG68UCtrl sg68uCtrl;
    
    /**
     * Set to true when the user asks to correct invalid fields in one of the aggiornamento
     * methods; chiudi checks it after those run and keeps the panel open while it is true. It
     * stays true until a model change or a later "accept defaults" choice sets it back to false.
     */
    private boolean correggi = false;
    
    /**
     * Parameter file names handed to riduzioni.setNomeFile by apri, chosen by study code.
     */
    private final String FILE_SCONTI_TRASPORTI_SG61 = "trasg61.txt";
    private final String FILE_SCONTI_APPRENDISTI = "appr.txt";
    private final String FILE_SCONTI_TRASPORTI_SG68U = "trasg68u.txt";
    private final String FILE_SCONTI_TRASPORTI_SG72A = "ridsg72a.txt";
    
    private final String E_TERRITOR_ASSENTE = "Territorialita' non presente";
    private final String I_RIDUZIONI_NON_APPLICABILI = "Riduzioni non applicabili.";
    
    private final String I_SCONTI_NON_APPLICABILI =
            "Non e' possibile applicare le riduzioni agli apprendisti " +
            "in quanto nel quadro 'Personale' non risulta essere presente " +
            "alcun 'Apprendista'.";
    
    private final String E_SCONTI_NON_APPLICABILI =
            "Non e' possibile applicare le riduzioni agli apprendisti " +
            "in quanto nel quadro 'Personale' non risulta essere presente " +
            "alcun 'Apprendista'.";

    private final String E_SCONTI_SG61_NON_APPLICABILI =
            "Non e' possibile applicare le riduzioni in quanto i campi " +
            "A03 e F11 non sono presenti.";

    private final String E_SCONTI_SG68U_NON_APPLICABILI =
            "Non e' possibile applicare le riduzioni in quanto i campi " +
            "A07, F11 e X06 non sono presenti.";

    private final String E_SCONTI_SG72A_NON_APPLICABILI =
            "Non e' possibile applicare le riduzioni in quanto i campi " +
            "A07 e F11 non sono presenti.";

    private final String Q_SCONTI_AGG_APPRENDISTI =
            "Si vuole procedere con l'aggiornamento dei campi X01 e X02 del " +
            "quadro 'Elementi Contabili' con i rispettivi campi valorizzati dal " +
            "calcolo delle riduzioni ?";

    private final String Q_CHIUDI_RIDUZIONI =
            "Sei sicuro di voler chiudere le riduzioni?";
    
    private final String Q_SCONTI_AGG_TRASPORTI_SG61 = "Si vuole procedere con " +
            "l'aggiornamento dei campi X03, X04, X06 e X07 del quadro 'Elementi " +
            "Contabili' con i rispettivi campi valorizzati dal calcolo delle " +
            "riduzioni?";

    private final String Q_SCONTI_AGG_TRASPORTI_SG68U = "Si vuole procedere con " +
            "l'aggiornamento dei campi X03, X04, X07 e X08 del quadro 'Elementi " +
            "Contabili' con i rispettivi campi valorizzati dal calcolo delle " +
            "riduzioni?";

    private final String Q_SCONTI_AGG_SG72A = "Si vuole procedere con " +
            "l'aggiornamento dei campi X03, X04 e X05 del quadro 'Elementi " +
            "Contabili' con i rispettivi campi valorizzati dal calcolo delle " +
            "riduzioni?";

    private final String Q_SCONTI_AGG_PROFESSIONISTI = "Si vuole procedere " +
            "con l'aggiornamento dei campi X01, X02 del quadro 'Elementi " +
            "Contabili' con i rispettivi campi valorizzati dal calcolo delle " +
            "riduzioni?";

    /**
     * Base folder of the guide; each study code has its own subfolder, e.g. code SG61A gives
     * GERICO_GUIDA + "SG61A" + separator + "Istruzioni.pdf".
     */
    private final String GERICO_GUIDA = IConst.PATH_INIZIALE + "guida" + IConst.FILE_SEPARATOR;

    public final String CODE_TIPO_REDDITO = "TipRedd";

    public RiduzioniCtrl(MainCtrl owner) {
        super(owner);
    }
    
    /**
     * The base class sees the event first; then the command string picks a guide document under
     * the study's subfolder, opened only if the file exists, otherwise an information box is
     * shown.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        super.actionPerformed(actionEvent);
        try {
            String comando = actionEvent.getActionCommand().toString();
            if (comando.equals("Chiudi")) {
                chiudi();
            }
            else if (comando.equals("Istruzioni")) {
                // The path is built twice, once to test existence and once for exec, so both
                // expressions must be kept identical when edited.
                File file = new File(GERICO_GUIDA+riduzioni.getPosizione().getChiave().
                        getCodiceStudio() + IConst.FILE_SEPARATOR+"Istruzioni.pdf");
                if(file.exists()){
                    MetodiUtili.exec(GERICO_GUIDA+riduzioni.getPosizione().getChiave().
                        getCodiceStudio() + IConst.FILE_SEPARATOR+"Istruzioni.pdf");
                } else {
                    Messaggio mess = new Messaggio();
                    Vector parametri = new Vector();
                    parametri.addElement("I");
                    parametri.addElement("Componente non presente. Installare la guida operativa ovvero e' installata la versione della guida operativa senza le istruzioni.");
                    
                    mess.lanciaMessaggio(MainCtrl.getFinestra(), parametri);
                }
            }
            else if (comando.equals("Cluster")) {
                File file = new File(GERICO_GUIDA+riduzioni.getPosizione().getChiave().
                        getCodiceStudio() + IConst.FILE_SEPARATOR+"Cluster.htm");
                if(file.exists()){
                    MetodiUtili.exec(GERICO_GUIDA+riduzioni.getPosizione().getChiave().
                        getCodiceStudio() + IConst.FILE_SEPARATOR+"Cluster.htm");
                } else {
                    Messaggio mess = new Messaggio();
                    Vector parametri = new Vector();
                    parametri.addElement("I");
                    parametri.addElement("Componente non presente. Installare la guida operativa.");
                    
                    mess.lanciaMessaggio(MainCtrl.getFinestra(), parametri);
                }
            }
            else if (comando.equals("Territorialita")) {
                try{
                    // Unlike the other commands, this one builds the path from IConst.GERICO_GUIDA
                    // and first checks that the study's folder exists: a missing folder gives the
                    // "install the guide" notice, while a folder without Territor.htm gives the
                    // E_TERRITOR_ASSENTE error.
                    File directory = new File(IConst.GERICO_GUIDA+
                    riduzioni.getPosizione().getChiave().getCodiceStudio());
                    if(directory.exists()){
                        File file = new File(IConst.GERICO_GUIDA + riduzioni.getPosizione().getChiave().getCodiceStudio() + IConst.FILE_SEPARATOR+"Territor.htm");
                        if (file.exists())
                            MetodiUtili.exec(IConst.GERICO_GUIDA +
                                riduzioni.getPosizione().getChiave().getCodiceStudio() + IConst.FILE_SEPARATOR+"Territor.htm");
                        else
                            lanciaMessaggio("E", E_TERRITOR_ASSENTE);
                    } else {
                        Messaggio mess = new Messaggio();
                        Vector parametri = new Vector();
                        parametri.addElement("I");
                        parametri.addElement("Componente non presente. Installare la guida operativa.");
                        
                        mess.lanciaMessaggio(MainCtrl.getFinestra(), parametri);
                    }
                }        
                catch (IOException io) {
                    // An IOException from exec here is reported as the territoriality error rather
                    // than only logged, unlike the outer handler.
                    lanciaMessaggio("E", E_TERRITOR_ASSENTE);
                }
            }
            else if (comando.equals("Indici")) {
                File file = new File(GERICO_GUIDA + riduzioni.getPosizione().getChiave().getCodiceStudio() + IConst.FILE_SEPARATOR+"Indici.htm");
                if (file.exists())
                    MetodiUtili.exec(GERICO_GUIDA + riduzioni.getPosizione().getChiave().getCodiceStudio()
                    + IConst.FILE_SEPARATOR+"Indici.htm");
            else{
                Messaggio mess = new Messaggio();
                Vector parametri = new Vector();
                parametri.addElement("I");
                parametri.addElement("Componente non presente. Installare la guida operativa.");
                
                mess.lanciaMessaggio(MainCtrl.getFinestra(), parametri);
            }
            }
        }
        catch (IOException io) {
            MetodiUtili.logEccezioni(io);
        }

    }
    
    /**
     * Used for study codes other than SG61 and SG72A on close: if the apprentice sub-controller
     * flagged a pending update, asks whether to copy X01/X02 into X00101/X00201. Answer 0 copies
     * and clears the flag, 1 clears it without copying, 2 leaves the flag set.
     */
    private void aggiornamenoApprendisti() {
        try {
            // Values are read before the question, so what gets copied is the model state at the
            // moment of closing.
            double x01 = riduzioni.getDoubleValueSconti("X01");
            double x02 = riduzioni.getDoubleValueSconti("X02");
            if (ScontiApprendistiCtrl.aggiornamentoAvvenutoAppr) {
                int result = lanciaMessaggio("Q", Q_SCONTI_AGG_APPRENDISTI);
                switch (result) {
                    case 0:
                        riduzioni.setDoubleValueStudio("X00101", x01);
                        riduzioni.setDoubleValueStudio("X00201", x02);
                        ScontiApprendistiCtrl.aggiornamentoAvvenutoAppr = false;
                        break;
                    case 1:
                        ScontiApprendistiCtrl.aggiornamentoAvvenutoAppr = false;
                        break;
                    case 2:
                        break;
                }
            }
        }
        catch (Exception e) {
            MetodiUtili.logEccezioni(e);
        }
    }

    /**
     * Closing sequence for SG61 codes: validate X06 against F10 first, then offer the apprentice
     * copy and the transport copy in that order, each guarded by its own static flag.
     */
    private void aggiornamentoSg61() {
        try {
            if (!riduzioni.eseguiControlloX06F10()) {
                // The model's error message vector is passed on, and the Vector overload of
                // lanciaMessaggio inserts the message type at its front.
                int result = lanciaMessaggio("W",riduzioni.getVecMsgErrori());
                switch (result) {
                    case 0:
                        // Answer 0 means "correct": mark the bad fields, focus the first, set
                        // correggi and return before any copy question, so chiudi keeps the panel
                        // open.
                        arrossaCampi();
                        trasferisciFuocoCampoErrato((String)riduzioni.getVecCampiErrati().elementAt(0));
                        correggi = true;
                        return;
                    case 1:
                        // Answer 1 means "accept": X06 and X07 go back to defaults, and it is
                        // these defaults that are read below and may be copied.
                        riduzioni.setDefaultValueSconti("X06");
                        riduzioni.setDefaultValueSconti("X07");
                        correggi = false;
                        break;
                    case 2:
                        // Answer 2 continues with the values unchanged and leaves correggi as it
                        // was.
                        break;
                }
            }

            double x01 = riduzioni.getDoubleValueSconti("X01");
            double x02 = riduzioni.getDoubleValueSconti("X02");
            double x03 = riduzioni.getDoubleValueSconti("X03");
            double x04 = riduzioni.getDoubleValueSconti("X04");
            double x06 = riduzioni.getDoubleValueSconti("X06");
            double x07 = riduzioni.getDoubleValueSconti("X07");

            if (ScontiApprendistiCtrl.aggiornamentoAvvenutoAppr) {
                int result = lanciaMessaggio("Q", Q_SCONTI_AGG_APPRENDISTI);
                switch (result) {
                    case 0:
                        riduzioni.setDoubleValueStudio("X00101", x01);
                        riduzioni.setDoubleValueStudio("X00201", x02);
                        ScontiApprendistiCtrl.aggiornamentoAvvenutoAppr = false;
                        break;
                    case 1:
                        ScontiApprendistiCtrl.aggiornamentoAvvenutoAppr = false;
                        break;
                    case 2:
                        break;
                }
            }
            // The transport flag is set by modelChanged whenever X06 is edited, so this question
            // appears only after such an edit since the view was created or the flag was last
            // cleared.
            if (ScontiTrasportiSG61Ctrl.aggiornamentoAvvenutoSG61) {
                int result = lanciaMessaggio("Q", Q_SCONTI_AGG_TRASPORTI_SG61);
                switch (result) {
                    case 0:
                        riduzioni.setDoubleValueStudio("X00301", x03);
                        riduzioni.setDoubleValueStudio("X00401", x04);
                        riduzioni.setDoubleValueStudio("X00601", x06);
                        riduzioni.setDoubleValueStudio("X00701", x07);
                        ScontiTrasportiSG61Ctrl.aggiornamentoAvvenutoSG61 = false;
                        break;
                    case 1:
                        ScontiTrasportiSG61Ctrl.aggiornamentoAvvenutoSG61 = false;
                        break;
                    case 2:
                        break;
                }
            }
        }
        catch (Exception e) {
            MetodiUtili.logEccezioni(e);
        }
    }

    /**
     * Same pattern as aggiornamentoSg61 for SG68U: the check covers X07 against F10/D38, "accept"
     * resets X07/X08, and the transport copy writes X03, X04, X07 and X08.
     */
    private void aggiornamentoSg68u() {
        try {
            if (!riduzioni.eseguiControlloX07F10D38()) {
                int result = lanciaMessaggio("W", riduzioni.getVecMsgErrori());
                switch (result) {
                    case 0:
                        // Here focus is moved before the fields are marked red; both use the
                        // model's list of wrong field names.
                        trasferisciFuocoCampoErrato((String)riduzioni.getVecCampiErrati().elementAt(0));
                        arrossaCampi();
                        correggi = true;
                        return;
                    case 1:
                        riduzioni.setDefaultValueSconti("X07");
                        riduzioni.setDefaultValueSconti("X08");
                        correggi = false;
                        break;
                    case 2:
                        break;
                }
            }

            double x01 = riduzioni.getDoubleValueSconti("X01");
            double x02 = riduzioni.getDoubleValueSconti("X02");
            double x03 = riduzioni.getDoubleValueSconti("X03");
            double x04 = riduzioni.getDoubleValueSconti("X04");
            double x07 = riduzioni.getDoubleValueSconti("X07");
            double x08 = riduzioni.getDoubleValueSconti("X08");

            if (ScontiApprendistiCtrl.aggiornamentoAvvenutoAppr) {
                int result = lanciaMessaggio("Q", Q_SCONTI_AGG_APPRENDISTI);
                switch (result) {
                    case 0:
                        riduzioni.setDoubleValueStudio("X00101", x01);
                        riduzioni.setDoubleValueStudio("X00201", x02);
                        ScontiApprendistiCtrl.aggiornamentoAvvenutoAppr = false;
                        break;
                    case 1:
                        ScontiApprendistiCtrl.aggiornamentoAvvenutoAppr = false;
                        break;
                    case 2:
                        break;
                }
            }
            if (ScontiTrasportiSG68UCtrl.aggiornamentoAvvenutoSG68U) {
                int result = lanciaMessaggio("Q", Q_SCONTI_AGG_TRASPORTI_SG68U);
                switch (result) {
                    case 0:
                        riduzioni.setDoubleValueStudio("X00301", x03);
                        riduzioni.setDoubleValueStudio("X00401", x04);
                        riduzioni.setDoubleValueStudio("X00701", x07);
                        riduzioni.setDoubleValueStudio("X00801", x08);
                        ScontiTrasportiSG68UCtrl.aggiornamentoAvvenutoSG68U = false;
                        break;
                    case 1:
                        ScontiTrasportiSG68UCtrl.aggiornamentoAvvenutoSG68U = false;
                        break;
                    case 2:
                        break;
                }
            }
        }
         catch (Exception e) {
            MetodiUtili.logEccezioni(e);
        }
     }

    /**
     * SG72A closing: the SG72A copy has no pending flag and is offered only when the check passes
     * and both X04 and X05 are non-default. The apprentice copy is offered afterwards in every
     * case except "correct".
     */
    private void aggiornamentoSg72a() {
        try {
            if (!riduzioni.eseguiControlloSg72a()) {
                int result = lanciaMessaggio("W", riduzioni.getVecMsgErrori());
                switch (result) {
                    case 0:
                        trasferisciFuocoCampoErrato((String)riduzioni.getVecCampiErrati().elementAt(0));
                        arrossaCampi();
                        correggi = true;
                        return;
                    case 1:
                        // Accepting defaults clears X03, X04 and X05, which also means the SG72A
                        // copy question is skipped in this pass.
                        riduzioni.setDefaultValueSconti("X03");
                        riduzioni.setDefaultValueSconti("X04");
                        riduzioni.setDefaultValueSconti("X05");
                        correggi = false;
                        break;
                    case 2:
                        break;
                }
            }
            else {
                // Example: with X04 = 1000 and X05 still at default the question is not asked;
                // once calcolaRiduzioniSg72a has filled X05, it is.
                if (!riduzioni.getCampo("X04").isDefaultValue() &&
                    !riduzioni.getCampo("X05").isDefaultValue()) {
                    double x03 = riduzioni.getDoubleValueSconti("X03");
                    double x04 = riduzioni.getDoubleValueSconti("X04");
                    double x05 = riduzioni.getDoubleValueSconti("X05");

                    int result = 0;
                    correggi = false;
                    result = lanciaMessaggio("Q", Q_SCONTI_AGG_SG72A);
                    switch (result) {
                        case 0:
                            riduzioni.setDoubleValueStudio("X00301", x03);
                            riduzioni.setDoubleValueStudio("X00401", x04);
                            riduzioni.setDoubleValueStudio("X00501", x05);
                            // Declining (1 or 2) only skips the copy; there is no flag to clear,
                            // so the question returns on every close while the condition holds.
                            break;
                        case 1:
                            break;
                        case 2:
                            break;
                    }
                }
            }

            double x01 = riduzioni.getDoubleValueSconti("X01");
            double x02 = riduzioni.getDoubleValueSconti("X02");

            if (ScontiApprendistiCtrl.aggiornamentoAvvenutoAppr) {
                int result = lanciaMessaggio("Q", Q_SCONTI_AGG_APPRENDISTI);
                switch (result) {
                    case 0:
                        riduzioni.setDoubleValueStudio("X00101", x01);
                        riduzioni.setDoubleValueStudio("X00201", x02);
                        ScontiApprendistiCtrl.aggiornamentoAvvenutoAppr = false;
                        break;
                    case 1:
                        ScontiApprendistiCtrl.aggiornamentoAvvenutoAppr = false;
                        break;
                    case 2:
                        break;
                }
            }
        }
        catch (Exception e) {
            MetodiUtili.logEccezioni(e);
        }

    }
  
    /**
     * Clears the error marking on every registered view; stateChanged calls it before validating
     * so only the current errors end up red.
     */
    public void annerisceCampi() {
        Object componente = null;
        Enumeration keys = sconti_view.getGericoViews().elements();
        
        while (keys.hasMoreElements()) {
            componente = keys.nextElement();
            ((GericoView)componente).hideErrors();
        }
    }
    
    /**
     * Decides whether reductions apply and selects the parameter file, returning false after
     * showing a message when they do not. Codes must be at least four characters long, because
     * substring(0,4) would otherwise throw and estraiDati catches only ClassCastException.
     */
    private boolean apri() {
        String codiceStudio = riduzioni.getCodiceStudio();
        // SG61 is matched by prefix, so every SG61 variant takes this branch and needs both A00301
        // and F01101 present.
        if (codiceStudio.substring(0,4).equals("SG61")) {
            if (riduzioni.presenzaCampi(new String[] {"A00301","F01101"})) {
                riduzioni.setNomeFile(FILE_SCONTI_TRASPORTI_SG61);
                return true;
            }
            else {
               lanciaMessaggio("E", E_SCONTI_SG61_NON_APPLICABILI);
            return false;
            }
      }
        else if (codiceStudio.equals("SG72A")) {
            if (riduzioni.presenzaCampi(new String[] {"A00701","F01101"})) {
                riduzioni.setNomeFile(FILE_SCONTI_TRASPORTI_SG72A);
                return true;
            }
            else {
                lanciaMessaggio("E", E_SCONTI_SG72A_NON_APPLICABILI);
               return false;
            }
      }
        else if(!(codiceStudio.substring(0,2).equals("SD")) && !codiceStudio.equals("SG31U") && !codiceStudio.equals("SG32U") &&
                !codiceStudio.equals("SG33U") && !codiceStudio.equals("SG34U") && !codiceStudio.equals("SG39U") && 
                !codiceStudio.equals("SG40U") && !codiceStudio.equals("SG43U") && !codiceStudio.equals("SG46U") &&
                !codiceStudio.equals("SG47U") && !codiceStudio.equals("SG49U") && !codiceStudio.equals("SG50U") &&
                !codiceStudio.equals("SG51U") && !codiceStudio.equals("SG52U") && !codiceStudio.equals("SG66U") &&
                !codiceStudio.equals("SG68U") && !codiceStudio.equals("SG69U") && !codiceStudio.equals("SG70U") &&    
                !codiceStudio.equals("SG71U") && !codiceStudio.equals("SG72B") && !codiceStudio.equals("SG75U") &&
                !codiceStudio.equals("SG77U") && !codiceStudio.equals("SG79U") && !codiceStudio.equals("SG81U") &&
                !codiceStudio.equals("SG82U") && !codiceStudio.equals("SG89U") && !codiceStudio.equals("TD02U") &&
                !codiceStudio.equals("TD04A") && !codiceStudio.equals("TD04B") && !codiceStudio.equals("TD06U") &&
                !codiceStudio.equals("TD07A") && !codiceStudio.equals("TD07B") && !codiceStudio.equals("TD08U") &&
                !codiceStudio.equals("TD09A") && !codiceStudio.equals("TD09B") && !codiceStudio.equals("TD10B") &&
                !codiceStudio.equals("TD16U") && !codiceStudio.equals("TD18U") && !codiceStudio.equals("TD19U") &&
                !codiceStudio.equals("TD20U") && !codiceStudio.equals("TD32U") && !codiceStudio.equals("TD34U") &&
                !codiceStudio.equals("TG31U") && !codiceStudio.equals("TG34U") && !codiceStudio.equals("TG39U") &&
                !codiceStudio.equals("TG50U") && !codiceStudio.equals("TG66U") && !codiceStudio.equals("TG70U") && 
                !codiceStudio.equals("TG72A") && !codiceStudio.equals("TG75U")) {
        	// These codes check A00201. TK08U is tested here before the SK/TK rule below, so it
        	// can still get reductions while other TK codes cannot.
        	if (codiceStudio.equals("TG74U") || codiceStudio.equals("SG73B") 
    		|| codiceStudio.equals("SG73A") || codiceStudio.equals("SG56U") || codiceStudio.equals("TK08U")) {
        		if (riduzioni.presenzaCampi(new String[] {"A00201"})) {
        			riduzioni.setNomeFile(FILE_SCONTI_APPRENDISTI);
        			return true;
        		}
        		lanciaMessaggio("E", E_SCONTI_NON_APPLICABILI);
        		return false;
        	}
        	else if (codiceStudio.equals("SG53U") || codiceStudio.equals("SG87U")
        		|| codiceStudio.equalsIgnoreCase("sg41u")) {
        		if (riduzioni.presenzaCampi(new String[] {"A00501"})) {
        			riduzioni.setNomeFile(FILE_SCONTI_APPRENDISTI);
        			return true;
        		}
        		lanciaMessaggio("E", E_SCONTI_NON_APPLICABILI);
        		return false;
        	}
		    else if (codiceStudio.substring(0,2).equals("SK") || codiceStudio.substring(0,2).equals("TK")) {
			        lanciaMessaggio("I", I_RIDUZIONI_NON_APPLICABILI);
			        return false;
			}
			
			// Default for all other eligible codes: A00301 must be present, e.g. a code such as
			// SG99X with A00301 present gets the apprentice file.
			if (riduzioni.presenzaCampi(new String[] {"A00301"})) {
				riduzioni.setNomeFile(FILE_SCONTI_APPRENDISTI);
				return true;
			}
			lanciaMessaggio("E", E_SCONTI_NON_APPLICABILI);
			return false; 
		}
		else if (riduzioni.presenzaCampi(new String[] {"A00701"})) {
		     riduzioni.setNomeFile(FILE_SCONTI_APPRENDISTI);
		     return true;
		}
		lanciaMessaggio("E", E_SCONTI_NON_APPLICABILI);
		return false;
    }    

    /**
     * Marks red every view whose name is in the model's error list; names without a registered
     * view are skipped.
     */
    public void arrossaCampi() {
        Object tmp = null;
        GericoView view = null;
        for (int i=0; i<riduzioni.getVecCampiErrati().size(); i++) {
            view = sconti_view.getComponenteView((String)riduzioni.getVecCampiErrati().elementAt(i));
            if (view != null)
                view.showErrors();
        }
    }
    
    /**
     * Binds each registered view to the model field of the same name, so creaScontiView must have
     * filled the view map and the model must already exist. Views without a matching field keep no
     * model.
     */
    private void associaModelView() {
    try {
            
            Enumeration keys = sconti_view.getGericoViews().keys();
            while (keys.hasMoreElements()) {
                String nomeCampo = (String)keys.nextElement();
                GericoView tmp = getComponenteView(nomeCampo);
                GericoModel gericoModel = riduzioni.getCampo(nomeCampo);
                if (gericoModel != null) {
                    tmp.setGericoModel(gericoModel);
                }
                if (tmp instanceof GericoTextField) {
                    JTextField gt = (JTextField)tmp;
                    // A right-aligned field gets its caret moved to the end of its text.
                    if (gt.getHorizontalAlignment() == 4) //allineamento a destra
                        gt.getCaret().setDot(gt.getText().length());
                }
            }
        }
        catch (Exception e) {
            MetodiUtili.logEccezioni(e);
        }
    }
    
    /**
     * After the first line the stored old and new indices are equal, so the tab that was switched
     * to becomes both the recorded current tab and the selected one, and it ends up with the
     * selected colour.
     */
    private void cambiaTabbed() {
        sconti_view.setIndexOldTab(sconti_view.getIndexNewTab());
        sconti_view.setSelectedIndex(sconti_view.getIndexOldTab());
        sconti_view.setBackgroundAt(sconti_view.getIndexOldTab(), IConst.TABBED_DEFAULT_COLOR);
        sconti_view.setBackgroundAt(sconti_view.getIndexNewTab(), IConst.TABBED_SELECTED_COLOR);
    }
    
    /**
     * Only answer 0 to the confirmation proceeds; any other answer leaves the panel open. Copy
     * questions run before teardown, and a "correct" choice in them stops the close.
     */
    private void chiudi() {
        int result = 0;
        result = lanciaMessaggio("Q", Q_CHIUDI_RIDUZIONI);
        switch (result) {
            case 0:
                richiestaAggiornamenti();
                if (correggi) {
                    return;
                }
                // reset must come before removing the panel because it still uses sconti_view.
                reset();
                owner.rimuoviPannello();
                break;
            case 1:
                break;            
        }
    }
    
    /**
     * A zero value marks the field's text red and returns false; any other value turns it black
     * and returns true. Any exception, such as a missing view or one that is not a
     * GericoTextField, is treated as present.
     */
    public boolean controlloEsistenza(String nomeCampo) {
        try {
            boolean esistenza = true;
            if (riduzioni.getDoubleValueSconti(nomeCampo) == 0) {
                ((GericoTextField)getComponenteView(nomeCampo)).setForeground(Color.red);
                esistenza = false;
            }
            else
                ((GericoTextField)getComponenteView(nomeCampo)).setForeground(Color.black);
            return esistenza;
        }
        catch (Exception e) {
            return true;
        }
    }
    
    /**
     * Recursively walks the container tree and registers every GericoView under its component
     * name. Children are visited before the component itself, and a later component with the same
     * name replaces the earlier entry.
     */
    private void creaComponentiView(Container container) {
        Component components[] = container.getComponents();
        for (int i=0; i<components.length; i++) {
            // Each component is cast to Container to look for children; an exception here ends the
            // walk and is logged by creaScontiView.
            if (((Container)components[i]).getComponents().length > 0) {
                creaComponentiView((Container)components[i]);
            }
            if (components[i] instanceof GericoView) {
                sconti_view.getGericoViews().put(components[i].getName(), components[i]);
            }
        }
    }
    
    /**
     * Builds the tabbed frame: the apprentice tab is always index 0, and SG61 codes add a
     * transport tab and SG72A an extra reductions tab at index 1. Views are then collected, and
     * the model listener is registered.
     */
    private void creaScontiView(String codiceStudio) {
        JScrollPane scrollTrasporti = null;
        GericoScrollPane scrollApprendisti = null;
        sconti_view = new FrmPosizione();
        sconti_view.tabbedSconti = true;
        // The change listener is added before the tabs are inserted, so the insertions can already
        // reach stateChanged.
        sconti_view.addChangeListener(this);

        try {
            
            
            //apprendisti
            FrmScontiApprendisti appPanel = new FrmScontiApprendisti();
            apprendistictrl = new ScontiApprendistiCtrl(riduzioni, appPanel, this);
            appPanel.setLayout(new GericoLayout(appPanel.getSize()));
            // Pending-copy flags are static and shared, so they are cleared here to keep a
            // previous session's edits from triggering copy questions.
            ScontiApprendistiCtrl.aggiornamentoAvvenutoAppr = false;
            scrollApprendisti = new GericoScrollPane();
            scrollApprendisti.getViewport().add(appPanel);
            scrollApprendisti.setBorder(null);
            sconti_view.insertTab("Applica riduzioni Apprendisti", null , (Component)scrollApprendisti, null, 0);
            
            if (codiceStudio.substring(0, 4).equals("SG61")) {    
                
                FrmScontiTrasportiSG61 tr = new FrmScontiTrasportiSG61();
                sg61Ctrl = new ScontiTrasportiSG61Ctrl(riduzioni, tr, this);
                tr.setLayout(new GericoLayout(tr.getSize()));
                ScontiTrasportiSG61Ctrl.aggiornamentoAvvenutoSG61 = false;
                scrollTrasporti = new GericoScrollPane();
                scrollTrasporti.getViewport().add(tr);
                sconti_view.insertTab("Trasporti", null, scrollTrasporti, null , 1);
                // When A00301 is zero the apprentice tab is disabled and the second tab is
                // selected, so the user lands on the only usable tab.
                if (riduzioni.getDoubleValueStudio("A00301") == 0) {
                    sconti_view.setEnabledAt(0, false);
                    sconti_view.setSelectedIndex(1);
                    lanciaMessaggio("I", I_SCONTI_NON_APPLICABILI);
                }
            }
            else if (codiceStudio.equals("SG72A")) {
                FrmScontiSG72A s72a = new FrmScontiSG72A();
                s72a.setLayout(new GericoLayout(s72a.getSize()));
                JScrollPane scrollSg72a = new GericoScrollPane ();
                scrollSg72a.getViewport().add(s72a);
                sconti_view.insertTab("Applica altre Riduzioni", null, scrollSg72a, null , 1);
                if (riduzioni.getDoubleValueStudio("A00701") == 0) {
                    sconti_view.setEnabledAt(0, false);
                    sconti_view.setSelectedIndex(1);
                    lanciaMessaggio("I", I_SCONTI_NON_APPLICABILI);
                }
            }
            
            // Only after all tabs exist are their component trees scanned, so views of every tab
            // end up in the same map.
            int size = sconti_view.getTabCount();
            for (int i=0; i<size; i++) {
                creaComponentiView((Container)sconti_view.getComponent(i));
            }
        }
        catch (Exception e) {
            MetodiUtili.logEccezioni(e);
        }
        // Runs even if building failed part-way, listening on whatever fields the model holds.
        iscriviAscoltoModel();
        if (sconti_view.getTabCount() > 0) 
            sconti_view.setBackgroundAt(0, IConst.TABBED_SELECTED_COLOR);
    }
    
    /**
     * Entry point: the vector's element at index 1 must be a Posizione, or a ClassCastException
     * makes it return false. On true the reductions frame becomes the active panel.
     */
    public boolean estraiDati(Vector parametri) {
        try {
            Posizione posizione = (Posizione)parametri.elementAt(1);
            riduzioni = new Riduzioni(posizione);
           
            if (apri()) {
                // A failed model build only shows the errors; the view is still built on whatever
                // the model contains.
                if (!riduzioni.creaModel()) {
                    lanciaMessaggio("E", riduzioni.getVecMsgErrori());
                }
                creaScontiView(riduzioni.getCodiceStudio());
                associaModelView();
                // Runs after binding, because it uses both the model fields and the filled view
                // map, plus the position's euro setting.
                creaLabelsDecimale(null, riduzioni.getCampi(), sconti_view.getGericoViews(), null, posizione.getChiave().getEuro());
                pannelloAttivo = sconti_view;
                return true;
            }
            else return false;
        }
        catch (ClassCastException c) {
            MetodiUtili.logEccezioni(c);
            return false;
        }
    }
    
    private GericoView getComponenteView(String nomeCampo) {
        return (GericoView)sconti_view.getGericoViews().get(nomeCampo);
    }
    
    /**
     * Resets each named field to its default in order; an exception stops the loop and leaves the
     * remaining names unchanged.
     */
    private void impostaValoriDefault(String valori[]) {
        try {
            for (int i=0; i<valori.length; i++) {
                riduzioni.setDefaultValueSconti(valori[i]);
            }
        }
        catch (Exception e) {
            MetodiUtili.logEccezioni(e);
        }
    }
    
    /**
     * Registers this controller on every field, which is how edits reach modelChanged.
     */
    private void iscriviAscoltoModel() {
        Enumeration elementi = riduzioni.getCampi().elements();
        while (elementi.hasMoreElements()) {
            ((GericoModel)elementi.nextElement()).addModelListener(this, false);
        }
    }
    
    /**
     * Shows a box of the given type code ("E", "I", "W", "Q" are used here) and returns the index
     * of the answer the user picked.
     */
    public int lanciaMessaggio(String TipoMessaggio, String Messaggio_Box) {
        Messaggio messaggio = new Messaggio();
        Vector parametri = new Vector();
        parametri.addElement(TipoMessaggio);
        parametri.addElement(Messaggio_Box);

        return messaggio.lanciaMessaggio(MainCtrl.getFinestra(), parametri);
    }
    
    /**
     * Inserts the type code at index 0 of the vector it is given, so the caller's vector gains one
     * element per call.
     */
    public int lanciaMessaggio(String tipoMessaggio, Vector vc) {
        Messaggio messaggio = new Messaggio();
        
        vc.insertElementAt(tipoMessaggio, 0);
        return messaggio.lanciaMessaggio(MainCtrl.getFinestra(), vc);
    }
    
    /**
     * Names of the menu items this panel lists; the commands handled in actionPerformed are
     * Chiudi, Istruzioni, Cluster, Territorialita and Indici.
     */
    protected String[] menuItemsDaAttivare() {
        String[] items = {"JMenuItemChiudi", "JMenuItemModalitaOperative", 
        		"JMenuItemIstruzioni", "JMenuItemCluster", "JMenuItemTerritorialita", "JMenuItemIndici"};
        return items;
    }
    
    /**
     * Recomputes derived fields when a source field changes; the branch is chosen by study code
     * and by which field fired.
     */
    public void modelChanged(ModelEvent evt) {
        
        // For SG72A the calculation runs when X04 changes, or when X03 changes while X04 already
        // holds a value.
        if (riduzioni.getCodiceStudio().equals("SG72A") && 
            (evt.getSource().equals(riduzioni.getCampo("X04")) ||
            (evt.getSource().equals(riduzioni.getCampo("X03")) && 
             !riduzioni.getCampo("X04").isDefaultValue()))) {
            riduzioni.calcolaRiduzioniSg72a();
            correggi = false;
        }
        else if (riduzioni.getCodiceStudio().equals("SG68U") &&
                 evt.getSource().equals(riduzioni.getCampo("X07"))) {
                     try {
                        double X07 = riduzioni.getDoubleValueSconti("X07");
                        double perc = 0;
                        perc = riduzioni.calcoloPercentuale(X07, 10);
                        // X08 is X07 minus the model's percentage result, rounded with Math.rint
                        // (half to even): with X07 = 1500 and a result of 150, X08 = 1350. A
                        // difference of 1350.5 would also give 1350.
                        double X08 = X07 - perc;
                        riduzioni.setStringValueSconti("X08", new Double(Math.rint(X08)).longValue());
                        correggi = false;
                        // Marks a pending transport copy so aggiornamentoSg68u will ask about it.
                        ScontiTrasportiSG68UCtrl.aggiornamentoAvvenutoSG68U = true;
                     }
                     catch (Exception e) {
                        MetodiUtili.logEccezioni(e);
                     }
        }
        else if (riduzioni.getCodiceStudio().substring(0,4).equals("SG61") &&
                 evt.getSource().equals(riduzioni.getCampo("X06"))) {
                     try {
                         double X06 = riduzioni.getDoubleValueSconti("X06");
                         double perc = 0;
                         perc = riduzioni.calcoloPercentuale(X06, 10);
                         // Same derivation for SG61: X07 = X06 minus the percentage result,
                         // rounded, and then the SG61 copy flag is set.
                         double X07 = X06 - perc;
                         
                         riduzioni.setStringValueSconti("X07", new Double(Math.rint(X07)).longValue());
                         correggi = false;
                         ScontiTrasportiSG61Ctrl.aggiornamentoAvvenutoSG61 = true;
                     }
                     catch (Exception e) {
                         
                     }
        }
    }
    
    /**
     * Clears the frame and its tabbed mode and drops the reference; no other method may use
     * sconti_view afterwards.
     */
    private void reset() {
        sconti_view.reset();
        sconti_view.tabbedSconti = false;
        sconti_view = null;
    }
    
    /**
     * Picks the closing sequence by study code: SG61 prefix, exact SG72A, otherwise only the
     * apprentice copy.
     */
    private void richiestaAggiornamenti() {
            String codiceStudio = riduzioni.getCodiceStudio();
            if (codiceStudio.substring(0, 4).equals("SG61")) {
                aggiornamentoSg61();
            }
            else if (codiceStudio.equals("SG72A")) {
                aggiornamentoSg72a();
            }
            else aggiornamenoApprendisti();
    }
    
    /**
     * Runs when the selected tab changes: validates the tab being left and switches only if the
     * check passes or the user accepts default values. Answer 0 marks and focuses the errors
     * without switching the recorded tab.
     */
    public void stateChanged(ChangeEvent event) {
        sconti_view = (FrmPosizione)event.getSource();
        
        // Programmatic selections that leave old and new indices equal are ignored, including the
        // one made inside cambiaTabbed.
        if (sconti_view.getIndexOldTab() == sconti_view.getIndexNewTab())
            return;
        
        int result = 0;
        annerisceCampi();
        try {
            if (riduzioni.getCodiceStudio().substring(0,4).equals("SG61") && sconti_view.getIndexOldTab() == 1) {
                if (riduzioni.eseguiControlloX06F10()) {
                    cambiaTabbed();
                }
                else {            
                   result = lanciaMessaggio("W", riduzioni.getVecMsgErrori());
                   switch (result) {
                        case 0:
                            arrossaCampi();
                            trasferisciFuocoCampoErrato((String)riduzioni.getVecCampiErrati().elementAt(0));
                            break;
                        case 1:
                            cambiaTabbed();                            
                            // Accepting leaves the transport tab with X06 and X07 at their
                            // defaults and drops any pending SG61 copy.
                            impostaValoriDefault(new String[] {"X06","X07"});
                            ScontiTrasportiSG61Ctrl.aggiornamentoAvvenutoSG61 = false;
                            break;
                    }
                }
            }
            else if (riduzioni.getCodiceStudio().substring(0,4).equals("SG61") && sconti_view.getIndexOldTab() == 0) {
                    // Leaving the apprentice tab needs no check; its S01–S05 fields are reset to
                    // defaults when switching away.
                    cambiaTabbed();
                    impostaValoriDefault(new String[] {"S01","S02","S03","S04","S05"});
            }
            else if (riduzioni.getCodiceStudio().equals("SG68U") && sconti_view.getIndexOldTab() == 0) {
                    cambiaTabbed();
                    impostaValoriDefault(new String[] {"S01","S02","S03","S04","S05"});
            }
            else if (riduzioni.getCodiceStudio().equals("SG68U") && sconti_view.getIndexOldTab() == 1) {
                if (riduzioni.eseguiControlloX07F10D38()) {
                    cambiaTabbed();
                }
                else {
                    result = lanciaMessaggio("W", riduzioni.getVecMsgErrori());
                    switch (result) {
                        case 0:
                            arrossaCampi();
                            trasferisciFuocoCampoErrato((String)riduzioni.getVecCampiErrati().elementAt(0));
                            break;
                        case 1:
                            cambiaTabbed();                            
                            impostaValoriDefault(new String[] {"X07","X08"});                            
                            break;
                    }
                }
            }
            else if (riduzioni.getCodiceStudio().equals("SG72A") && 
                     sconti_view.getIndexOldTab() == 1) {
                if (riduzioni.eseguiControlloSg72a()) {
                    cambiaTabbed();
                }
                else {
                    result = lanciaMessaggio("W", riduzioni.getVecMsgErrori());
                    switch (result) {
                        case 0:
                            arrossaCampi();
                            trasferisciFuocoCampoErrato((String)riduzioni.getVecCampiErrati().elementAt(0));
                            break;
                        case 1:
                            cambiaTabbed();                            
                            impostaValoriDefault(new String[] {"X03","X04","X05"});
                            
                            break;
                    }
                }
            }
            else if (riduzioni.getCodiceStudio().equals("SG72A") && sconti_view.getIndexOldTab() == 0) {
                // For SG72A, leaving the apprentice tab is validated by eseguiControlloX01F12
                // before its S fields are reset. Other study codes match no branch, so nothing is
                // done.
                if (riduzioni.eseguiControlloX01F12()) {
                    cambiaTabbed();
                }
                else {
                    result = lanciaMessaggio("W", riduzioni.getVecMsgErrori());
                    switch (result) {
                        case 0:
                            arrossaCampi();
                            trasferisciFuocoCampoErrato((String)riduzioni.getVecCampiErrati().elementAt(0));
                            break;
                        case 1:
                            cambiaTabbed();                            
                            impostaValoriDefault(new String[] {"S01","S02","S03","S04","S05"});
                            break;
                    }
                }
            }
        }
        catch (Exception e) {
            MetodiUtili.logEccezioni(e);
        }
        
    }
    
    /**
     * Focuses the component registered under the first name in the model's error list, only if it
     * exists and is enabled; an empty list does nothing.
     */
    public void trasferisciFuocoCampoErrato(String nomeCampo) {
        JComponent componente = null;

        if (riduzioni.getVecCampiErrati().isEmpty())
            return;

        componente = (JComponent)sconti_view.getGericoViews().get((String)riduzioni.getVecCampiErrati().elementAt(0));

        if (componente != null && componente.isEnabled()) {
            componente.requestFocus();
        }
        else return;
    }    
    
}
