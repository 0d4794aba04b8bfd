/*
 * Coordinates the tabbed editor for one annotation that holds several positions: a Modello M tab,
 * a Modello N tab and a notes tab, plus one tab per study position, which are added only after the
 * M data are confirmed. estraiDati is the entry point; it dispatches to opening, creating, opening
 * from a list, deleting or recovery, and each path ends in nuova(chiave), which builds the three
 * form tabs in a fixed order. Later user actions arrive through actionPerformed, tab switches
 * arrive through stateChanged, and both read the shared multiposizione model, the list of position
 * controllers and the rows loaded from storage. Saving, the calculation, printing and the closing
 * sequence all read the saved flags that each sub-controller keeps, and a recovery copy of the
 * data is kept up to date while the user moves between tabs.
 */
package controller;

import zaldaNo.CodAttStudioModel;
import zaldaNo.ControlloFormaleException;
import zaldaNo.GericoModel;

import jaldeTia.GericoProgressDialog;

import calcolo.Calcolo;

import common.IConst;
import common.Messaggio;
import common.MetodiUtili;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import libreria.gerico.util.UtilityGerico;

import menu.BrowserLauncher;

import modelEntity.AnnotazioneRecoverySet;
import modelEntity.MacchinaSet;
import modelEntity.ModelloAnnotazioneSet;
import modelEntity.MultiposizioneSet;

import modelSession.ChiaveAnnotazione;
import modelSession.ChiaveStudio;
import modelSession.EsitoAS;
import modelSession.ModelloM;
import modelSession.Multiposizione;
import modelSession.Posizione;
import modelSession.StrutturaMultiposizione;

import view.GericoScrollPane;
import view.PannelloBase;
import view.PannelloPerTabbed;

import viewReport.RptLibro;

import viewWin.FrmMultiposizione;
import viewWin.FrmMultiposizioneDialog;
import viewWin.FrmPosizione;

/**
 * Acts as the action and tab-change listener of the tabbed form it builds. Position tab i+3
 * corresponds to element i of posizioniCtrl and of the model's position list, because tabs 0 to 2
 * hold the M, N and notes forms.
 */
public class MultiposizioneCtrl extends Controller implements ChangeListener
{
    /**
     * Domain model holding the annotation key, the M and N models, the positions and the
     * calculation result; it is created in nuova(chiave).
     */
    private Multiposizione multiposizione = null;
    /**
     * PosizioneAsCtrl instances, one per row of the M unit table, in creation order; it stays null
     * until completaMultiposizione builds the positions.
     */
    private Vector posizioniCtrl = null;
    private ChiaveAnnotazione chiave = null;
    /**
     * Overall saved flag. controlloVariazioni can only clear it, and the save paths set it to
     * true.
     */
    private boolean documentoSalvato;
    private ModelloMCtrl modelloMCtrl = null;
    private ModelloNCtrl modelloNCtrl = null;
    private ModelloNoteCtrl modelloNoteCtrl = null;
    private FrmMultiposizione frmMultiposizione = null;
    /**
     * Rows read from storage or from recovery. Rows 0 and 1 are read as the M and N data, rows of
     * type "S" carry a study and rows of type "R" carry the N data; it is null for a brand-new
     * annotation.
     */
    private StrutturaMultiposizione[] strutturaMultiposizione = null;
  /**
   * Recovery copy of the data being edited; it is written on tab changes and deleted by
   * chiusuraDiBase.
   */
  private AnnotazioneRecoverySet recoveryAnnotazione = null;

   //Voci di menu
    private String[] menuList={   "JMenuItemSalva",
                "JMenuItemStampa",
                "JMenuItemChiudi",
                "JMenuItemCalcoloRiduzioni",
                "JMenuItemInformazioniGenerali",
                "JMenuItemIstruzioni",
                "JMenuItemCluster",
                "JMenuItemTerritorialita",
                "JMenuItemIndici",
                "JMenuItemIstruzioneCompilazione"};

    /**
     * Empty, so disabilitaVociMenu keeps every current item when settaMenu runs.
     */
    private String[] menuDaDisabilitare = {};
    /**
     * Items appended to the menu list once the positions exist, since copying between positions
     * and applying the study only make sense then.
     */
    private String[] menuDaAbilitare = {    "JMenuItemCopiaIncolla",
                "JMenuItemApplicaStudio"};
    private final String CHIUDI_POSIZIONE="Sei sicuro di voler chiudere la multiposizione ?";
    private final String SALVA_POSIZIONE="Vuoi salvare la multiposizione ?";
    /**
     * Starts true and is set true again by visualizzaEsito; chiudi uses it to choose between
     * showing the result and closing directly.
     */
    private boolean esitoVisualizzato = true;
     /**
      * Set true by the Control keystroke registered in initializeListener and reset to false half
      * a second later by a helper thread.
      */
     private boolean controlPremuto;

    public MultiposizioneCtrl(MainCtrl owner)
    {
        super(owner);
    }

    /**
     * Appends voci to menuList and replaces the field with the longer array. For example, the ten
     * base items plus the two items of menuDaAbilitare give twelve.
     */
    private String[] abilitaVociMenu(String[] voci)
    {
        String[] nuoveVoci = new String[menuList.length + voci.length];
        System.arraycopy(menuList, 0, nuoveVoci, 0, menuList.length);
        System.arraycopy(voci, 0, nuoveVoci, menuList.length, voci.length);
        menuList=nuoveVoci;
     return nuoveVoci;
    }

    /**
     * Dispatches commands from menu and toolbar. Every exception is logged and never propagates,
     * and the finally block restores the default cursor on each path, including the ones that
     * changed it to the wait cursor.
     */
    public void actionPerformed(ActionEvent e)
    {
        super.actionPerformed(e);
        try
        {
            String comando = e.getActionCommand();
            // "Chiudi" matches none of the branches below, so after chiudi() returns no other
            // handler runs.
            if(comando.equals("Chiudi"))
        chiudi();
            // "Nuova" is handled by the superclass call above, so it is excluded from the local
            // dispatch. The guide commands need the current tab (getIndexOldTab, which
            // stateChanged keeps equal to the selection) to be a position tab, that is, an index
            // above 2.
            if(!comando.equals("Nuova"))
            {
                if(comando.equals("Salva"))
                    salva();
                else if(comando.equals("Elimina"))
                    elimina();
                else if(comando.equals("Stampa"))
                    stampa();
                else if(comando.equals("ApplicaStudio"))
                    applica();
                else if(comando.equals("ApriAS"))
                    completaMultiposizione();
                else if(comando.equals("CopiaIncolla"))
                    copia();
                else if(comando.equals("CalcoloRiduzioni"))
                    applicaRiduzioni();
                else if((comando.equals("Istruzioni") || comando.equals("Cluster") || comando.equals("Territorialita") || comando.equals("Indici"))  && frmMultiposizione.getIndexOldTab()>2)
                    visualizzaGuida(comando);
                else if(comando.equals("Istruzioni") || comando.equals("Cluster") || comando.equals("Territorialita") || comando.equals("Indici"))
                    lanciaMessaggio("I", "La guida selezionata è riferita ad uno studio.");
            }
        }
        catch(Exception ex)
        {
            // Any failure in a handler, including a cast or index failure while looking up the
            // current tab, ends up here and is only logged.
            MetodiUtili.logEccezioni(ex);
        }
        finally
        {
            MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, MainCtrl.getFinestra());
        }
    }

    /**
     * Finds the button named "CompletaMultiposizione" among the children of the M panel's first
     * component and routes its clicks to actionPerformed as "ApriAS". Only the first match is
     * wired.
     */
    private void aggiungiAscoltoCompletaMultiposizione()
    {
        // Assumes the M panel's first child is the container that holds the button directly;
        // nested containers are not searched.
        JComponent frame = (JComponent)((JComponent)modelloMCtrl.getPannelloAttivo()).getComponent(0);
        for(int i=0; i<frame.getComponentCount(); i++)
        {
            Component c=frame.getComponent(i);
            if(c.getName().equals("CompletaMultiposizione"))
            {
                ((JButton)c).addActionListener(this);
                ((JButton)c).setActionCommand("ApriAS");
                break;
            }
        }
    }

    /**
     * Runs the calculation for all positions. On success it opens the result view through the
     * owner; otherwise it shows the model's error lines as a "C" message.
     */
    private void applica()
    {
    	// calcola() may change the sub-controllers' saved flags, so they are captured before and
    	// put back after. The calculation alone therefore never marks the document as changed or
    	// saved.
    	Vector vett = salvaStatus();
    	multiposizione.calcola();
        ripristinaStatus(vett);

        // The owner receives a vector whose first element is the controller name "EsitoAs" and
        // whose second is the result object.
        if(multiposizione.isCalcolata())
        {
            Vector vet=new Vector();
            vet.addElement("EsitoAs");
            vet.addElement(multiposizione.getCalcoloAS().getEsitoAS());
            owner.aggiungiController(vet);
        }
 		else
        	lanciaMessaggio("C",multiposizione.getVettMessaggioErrore());
    }

    /**
     * Opens the reductions calculation for the position whose tab is selected. The tab index minus
     * 3 picks the position; for example, tab 4 is position 1.
     */
    private void applicaRiduzioni()
    {
        Vector vet = new Vector();
		int indiceScheda = frmMultiposizione.getSelectedIndex();
		// Tabs 0, 1 and 2 are the M, N and notes forms, which have no reductions.
		if (indiceScheda > 2)
	    	{
			vet.addElement("CalcoloRiduzioni");
      		vet.addElement(multiposizione.getPosizioni().elementAt(indiceScheda-3));
			owner.aggiungiController(vet);
	   	}
	    else
    	    lanciaMessaggio("C","Funzione non abilitata sui modelli M, N e Note aggiuntive");
    }

    /**
     * Shows the open dialog. Button 0 opens the chosen key; any other choice or any error returns
     * false with the cursor restored or the exception logged.
     */
    private boolean apri()
    {
        try
        {
            MetodiUtili.cambiaCursore(Cursor.WAIT_CURSOR, MainCtrl.getFinestra());
            FrmMultiposizioneDialog dlg = new FrmMultiposizioneDialog(MainCtrl.getFinestra(),true);
            int scelta = dlg.visualizzaApri();
            // The cursor is reset here only for the cancel path, because apri(chiave) manages it
            // itself.
            if(scelta == 0)
                return apri(dlg.getChiave());
            else
                MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, MainCtrl.getFinestra());
        }
        catch (Throwable ex)
        {
            MetodiUtili.logEccezioni(ex);
        }
        return false;
    }

    /**
     * Loads a stored annotation. It reads the declaration model and currency from row 0 into the
     * key, builds the whole editor with nuova, then fills Modello M from row 0 and marks it saved.
     */
    private boolean apri(ChiaveAnnotazione chiave)
    {
        try
        {
            this.chiave=chiave;
            MetodiUtili.cambiaCursore(Cursor.WAIT_CURSOR, MainCtrl.getFinestra());
            MultiposizioneSet set = new MultiposizioneSet();
            // Assigned before nuova runs so that creaModelloN (through valorizzaModelloN) and,
            // later, creaPosizioni can fill their forms from these rows.
            strutturaMultiposizione=set.apriAnnotazione(chiave);

            // A non-numeric declaration model is logged and the key keeps its previous value;
            // opening goes on.
            try
            {
                String modDic;
                modDic =(String)strutturaMultiposizione[0].getCampi().get("ModelloDichiarazione");
                this.chiave.setModelloDichiarazione(Integer.parseInt(modDic));
            }
            catch(NumberFormatException e)
            {
                System.out.println("Il campo Modello Dichiarazione non e' numerico");
                MetodiUtili.logEccezioni(e);
            }
            String euro;
            euro=(String)strutturaMultiposizione[0].getCampi().get("Euro");
            // Only the exact string "1" means amounts are in euro; any other value means thousands
            // of lire.
            this.chiave.setEuro(euro.equals("1"));

            // Both the loaded form and this controller are marked saved, so closing right after
            // opening asks no save question.
            if(nuova(chiave))
            {
                modelloMCtrl.apri(strutturaMultiposizione[0].getCampi());
                MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, MainCtrl.getFinestra());
                modelloMCtrl.setDocumentoSalvato(true);
                documentoSalvato = true;
                return true;
            }
            MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, MainCtrl.getFinestra());
        }
        catch (Throwable ex)
        {
            MetodiUtili.logEccezioni(ex);
        }
        return false;

    }

    /**
     * Opening from the list checks storage first: a deleted annotation is refused with an
     * information message, and a transferred one is opened only if the question is not answered
     * with button 1.
     */
    private boolean apriDaElenchi(ChiaveAnnotazione chiave)
    {
        String[] messaggio1 ={  "La multiposizione non puo' essere aperta perche' e' stata eliminata precedentemente."};
        String[] messaggio2 =  { "La multiposizione e' stata trasferita. Si vuole procedere ugualmente?"};
        MultiposizioneSet annotazioneSet = new MultiposizioneSet();

        if(!annotazioneSet.isMutiposizionePresente(chiave))
        {
            lanciaMessaggio("I", messaggio1);
         return false;
        }
        else if(annotazioneSet.isMultiposizioneTrasferita(chiave))
        {
            // Button 1 of the "Q" message declines, so nothing is opened and false is returned.
            if(lanciaMessaggio("Q", messaggio2) == 1)
            return false;
        }
        return apri(chiave);
    }

    /**
     * Key listener target for the activity code field of the selected position tab. Only a
     * complete five-character code is looked up, and any other length clears the description.
     */
    private void ascoltoCodAtt()
    {

      String valoreCodAtt=((JTextField)((PosizioneCtrl)posizioniCtrl.elementAt(frmMultiposizione.getSelectedIndex()-3)).getFrmPosizione().getComponenteView("CodiceAttivita")).getText();
      // For example, while typing "1234" the description stays empty; on the fifth character the
      // description comes from the position's CodiceAttivita model.
      if(valoreCodAtt.length()==5)
      {
          String codAttDescr=((CodAttStudioModel)((Posizione)multiposizione.getPosizioni().elementAt(frmMultiposizione.getSelectedIndex()-3)).getCampo("CodiceAttivita")).getDescrCodAtt(valoreCodAtt);
          ((JTextField)((PosizioneCtrl)posizioniCtrl.elementAt(frmMultiposizione.getSelectedIndex()-3)).getFrmPosizione().getComponenteView("DescrCodAtt")).setText(codAttDescr);
      }
      else
      {
          ((JTextField)((PosizioneCtrl)posizioniCtrl.elementAt(frmMultiposizione.getSelectedIndex()-3)).getFrmPosizione().getComponenteView("DescrCodAtt")).setText("");
      }
    }

    /**
     * Closing flow. It asks for confirmation (button 0 = yes); if something is unsaved it offers
     * to save, otherwise it shows the result or closes. Every branch that really closes ends in
     * chiusuraDiBase, directly or through visualizzaEsito.
     */
    private void chiudi()
    {
    	Vector vet=new Vector();
        if(lanciaMessaggio("Q",CHIUDI_POSIZIONE)==0)
        {
            // controlloVariazioni returns false when M, N or any position has unsaved changes.
            if(!controlloVariazioni())
            {
    		   	// 0 saves and, unless salvaAlChiudi says to stay, shows the result; 1 discards and
    		   	// shows the last stored result. Any other answer leaves the editor open.
    		   	int scelta = lanciaMessaggio("Q",SALVA_POSIZIONE);
            	switch(scelta)
                {
                    case 0:
                        if(salvaAlChiudi())
                            visualizzaEsito();
                        break;
                    case 1:
                        visualizzaEsitoSalvato();
                        break;
                }
            }
            else if(documentoSalvato && !esitoVisualizzato)
	       		visualizzaEsito();
		      else if(documentoSalvato && esitoVisualizzato)
               chiusuraDiBase();
		      // Runs after any confirmed close attempt, even when the user chose to stay in the
		      // editor.
		      MainCtrl.getFinestra().getJFrameContentPane().setBackground(Color.white);
        }

    }

    /**
     * Final teardown: it ends the current operation in MacchinaSet, deletes the recovery copy,
     * removes the panel from the main window and resets the status bar and title.
     */
    private void chiusuraDiBase()
  {
    MetodiUtili.cambiaCursore(Cursor.WAIT_CURSOR, MainCtrl.getFinestra());
    MacchinaSet macchinaSet = new MacchinaSet();
        macchinaSet.chiudiOperazione();

    rimuoviRecovery();

    owner.rimuoviPannello();
        MainCtrl.getFinestra().settaStatusBar(" ", Color.black);
    MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, MainCtrl.getFinestra());
        MainCtrl.getFinestra().settaTitolo("Annotazione Separata. Applicazione Studi di Settore ");
        MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, MainCtrl.getFinestra());
  }

    /**
     * Handler of the M confirmation button. After a warning accepted with button 1, it checks the
     * QM table and the M document. If both pass it builds the position tabs, extends the menu,
     * moves to the N tab, locks the M form and writes a first recovery copy.
     */
    private void completaMultiposizione()
    {
        try
        {
            Vector state = new Vector();
            state.addElement("Verificare la correttezza dei dati inseriti su");
            state.addElement("Modello M perche' una volta confermati potranno");
            state.addElement("essere modificati solo con la funzione Apri.");
            state.addElement(" ");
            state.addElement("Attenzione: modificando i dati relativi al");
            state.addElement("PROGRESSIVO UNITA' o al CODICE STUDIO");
            state.addElement("i dati dei relativi studi dovranno essere inseriti");
            state.addElement("nuovamente.");
            // The warning lists the lines in order after the "W" type code; only button 1
            // continues.
            if(lanciaMessaggio("W", state) == 1)
            {
                ModelloM modM=modelloMCtrl.getModelloM();
                // The QM check comes first; when it fails, nothing happens here, and any message
                // is left to controllaRigaVuotaQM.
                if(modelloMCtrl.controllaRigaVuotaQM(modM.getIndiceAssenzaQM()))
                {
                    // The order matters: creaPosizioni needs the confirmed M rows, settaMenu
                    // unlocks the copy and apply items, and creaRecovery needs the new positions.
                    if(modM.eseguiControlliDocumento()) //dati consistenti
                    {
                        MetodiUtili.cambiaCursore(Cursor.WAIT_CURSOR, MainCtrl.getFinestra());
                        creaPosizioni();
                        settaMenu();
                        ((FrmMultiposizione)pannelloAttivo).setSelectedIndex(1);
                        // Every direct child of the M panel's inner PannelloBase is disabled, and
                        // nested panels are handled recursively, so M can no longer be edited in
                        // this session.
                        Component[]  comp = ((PannelloBase)((JPanel)modelloMCtrl.getPannelloAttivo()).getComponent(0)).getComponents();
                        for (int k=0; k<comp.length; k++)
                        {
                            if(comp[k] instanceof JPanel)
                                disabilitaComponenti((JPanel)comp[k]);
                            else
                                comp[k].setEnabled(false);
                        }
                        MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, MainCtrl.getFinestra());
                        // Written last, so the recovery copy contains the positions just created.
                        creaRecovery();
                    }
                    else //dati con errori
                    {
                        Vector er = modM.getVecMsgErrori();
                        // The "E" type code is inserted into the model's own error vector, so that
                        // vector keeps the extra first element afterwards.
                        er.insertElementAt("E",0);
                        new Messaggio().lanciaMessaggio(MainCtrl.getFinestra(), er);
                    }
                }
            }
        }
        catch(Throwable e)
        {
            MetodiUtili.logEccezioni(e);
        }
    }

    /**
     * Linear search with equals; it is used by disabilitaVociMenu to drop listed items.
     */
    private boolean contains(String[] array, String match)
    {
        for(int i=0; i<array.length; i++)
            if(array[i].equals(match))
                return true;
        return false;
    }

    /**
     * Returns true only when M, N and every position controller report saved and the overall flag
     * is still true. Any unsaved part clears documentoSalvato, so the flag stays false until a
     * save sets it again.
     */
    private boolean controlloVariazioni()
    {
    	// M and N are checked before the positions; the first unsaved one decides the result.
    	if (!modelloMCtrl.getDocumentoSalvato() || !modelloNCtrl.getDocumentoSalvato())
      	{
         	documentoSalvato = false;
         	return documentoSalvato;
      	}
    	// A null posizioniCtrl (positions not built yet) skips the loop, so only M, N and the
    	// current flag count.
    	for (int i=0; posizioniCtrl!=null && i<posizioniCtrl.size(); i++)
    	{
    		if(!((PosizioneCtrl)posizioniCtrl.elementAt(i)).getDocumentoSalvato())
    		{
    			documentoSalvato = false;
    			break;
    		}
      	}
    	return documentoSalvato;
    }

    /**
     * Copy works only when every position uses the same study code and there are at least four
     * tabs, meaning at least one position tab. The fields named by position 0's copia() are then
     * pushed to every other position.
     */
    private void copia()
	{
    	// Four tabs means M, N, notes and one position. With fewer, no position tab exists and the
    	// "single position" message is shown instead.
    	if (isMultipunto() && frmMultiposizione.getTabCount() >=4)
		{
		    PosizioneAsCtrl pas=(PosizioneAsCtrl)posizioniCtrl.elementAt(0);
		    Vector vector=pas.copia();
		    incolla(vector);
    	}
    	else if(frmMultiposizione.getTabCount() < 4)
      	{
         	Messaggio m = new Messaggio();
         	Vector parametri = new Vector();
         	parametri.addElement("I");
         	parametri.addElement("Funzione di copia non abilitata in presenza di una sola posizione.");
         	m.lanciaMessaggio(MainCtrl.getFinestra(), parametri);
      	}
    	else
      	{
  	  		Messaggio m = new Messaggio();
		  	Vector parametri = new Vector();
		  	parametri.addElement("I");
		  	parametri.addElement("Funzione di copia non abilitata in presenza di multiattivita' o multipunto/multiattivita'");
		  	m.lanciaMessaggio(MainCtrl.getFinestra(), parametri);
      	}
	}

    /**
     * Copies surname, first name and company name from position 0 to every other position.
     * stateChanged calls it when the user leaves tab 3, the first position.
     */
    private void copiaCampiAnagrafica()
    {
    	Vector vector=new Vector();
    	String[] nomi ={"Cognome","Nome","Denominazione"};
    	vector.addElement(nomi);
    	incolla(vector);
    }

    /**
     * Builds the Modello N controller for the current key and adds its form as a tab. Because
     * nuova calls it right after creaView, the tab lands at index 1.
     */
    private void creaModelloN()
    {
        try
        {
            modelloNCtrl = new ModelloNCtrl(owner);
            Vector parametri = new Vector();
            parametri.addElement("Nuova");
            parametri.addElement(chiave);
            if(modelloNCtrl.estraiDati(parametri))
            {
                PannelloPerTabbed pan = (PannelloPerTabbed)modelloNCtrl.getPannelloAttivo();
                GericoScrollPane gsp=new GericoScrollPane();
                // A 12-pixel top border in the selected colour visually joins the form to its tab,
                // as in creaView and creaModelloNote.
                gsp.setViewportBorder(BorderFactory.createMatteBorder(12,0,0,0,IConst.TABBED_SELECTED_COLOR));
                gsp.setBorder(null);
                gsp.getViewport().add(pan);
                frmMultiposizione.addTab("Modello N",gsp);
                // The model is linked into multiposizione before valorizzaModelloN fills it, so
                // the calculation and the save see the loaded N data.
                multiposizione.setModelloN(modelloNCtrl.getModelloN());
                valorizzaModelloN();
            }
        }
        catch(Throwable e)
        {
            MetodiUtili.logEccezioni(e);
        }
    }

    /**
     * Builds the notes tab (index 2 when M and N were added first); its controller receives the M
     * model.
     */
    private void creaModelloNote(ModelloM mod)
    {
        try
        {
            modelloNoteCtrl = new ModelloNoteCtrl(owner, mod);
            Vector parametri = new Vector();
            parametri.addElement("Nuova");
            parametri.addElement(chiave);
            if(modelloNoteCtrl.estraiDati(parametri))
            {
                PannelloPerTabbed pan = (PannelloPerTabbed)modelloNoteCtrl.getPannelloAttivo();
                GericoScrollPane gsp=new GericoScrollPane();
                gsp.setViewportBorder(BorderFactory.createMatteBorder(12,0,0,0,IConst.TABBED_SELECTED_COLOR));
                gsp.setBorder(null);
                gsp.getViewport().add(pan);
                frmMultiposizione.addTab("Note aggiuntive",gsp);
            }
        }
        catch(Throwable e)
        {
            MetodiUtili.logEccezioni(e);
        }
    }

    /**
     * Creates one PosizioneAsCtrl and one tab for each unit row of Modello M. Each position key is
     * filled from a stored study row when one matches, otherwise from the annotation key.
     */
    private void creaPosizioni()
    {
        try
        {
            ModelloM modM = modelloMCtrl.getModelloM();
            posizioniCtrl = new Vector();
            // Each row is a Vector whose element 0 is the progressive number and element 1 the
            // study code.
            Vector righeUnita = multiposizione.getRigheModelloM(0);
            String codiceStudio = null;
            String progressivo = null;
            Vector posizioni = new Vector();
            for(int i = 0; i < righeUnita.size(); i++)
            {
                Vector unita = (Vector)righeUnita.elementAt(i);
                progressivo = (String)unita.elementAt(0);
                codiceStudio = (String)unita.elementAt(1);
                // The study code is upper-cased so it matches the stored rows, which
                // valorizzaChiaveEsistente compares ignoring case.
                ChiaveStudio chiaveStudio = new ChiaveStudio(chiave.getCodiceFiscale(), chiave.getAnno(), "00000", progressivo, codiceStudio.toUpperCase());
                chiaveStudio.setTipoReddito(1);
                // When no stored row matches, a declaration model of -1 in the annotation key
                // means unknown, and the value typed in Modello M is used instead.
                if(!valorizzaChiaveEsistente(progressivo, codiceStudio, chiaveStudio))
                {
                    if(chiave.getModelloDichiarazione() != -1)
                        chiaveStudio.setModelloDic(String.valueOf(chiave.getModelloDichiarazione()));
                    else
                        chiaveStudio.setModelloDic(modelloMCtrl.getModelloM().getCampo("ModelloDichiarazione").getValue());
                    chiaveStudio.setEuro(chiave.isEuro());
          		    chiaveStudio.setOmocodice(chiave.isOmocodice());
                }
                PosizioneAsCtrl posizione = new PosizioneAsCtrl(owner);
                // Added before estraiDati, so posizioniCtrl holds every controller, while the
                // model's position list receives only those whose form was built; indexes line up
                // when every build succeeds.
                posizioniCtrl.addElement(posizione);
                Vector parametri = new Vector();
                parametri.addElement("Nuova");
                parametri.addElement(chiaveStudio);
                if(posizione.estraiDati(parametri))
                {
                    // The tab title has the form "CODE (progressivo)", for example "XY01U (1)";
                    // stateChanged parses this format back.
                    frmMultiposizione.addTab(new StringBuffer().append(codiceStudio).append(" (").append(progressivo).append(")").toString(),posizione.getPannelloAttivo());
                    posizioni.addElement(posizione.getPosizione());
                    valorizzaPosizioneEsistente(progressivo, codiceStudio, posizione);
                    // The activity description is filled once here, and AscoltoCodAtt keeps it in
                    // step on every key release.
                    String codAtt=((JTextField)posizione.getFrmPosizione().getComponenteView("CodiceAttivita")).getText();
                    if (codAtt.length()==5)
                    {
                        String codAttDescr=((CodAttStudioModel)posizione.getPosizione().getCampo("CodiceAttivita")).getDescrCodAtt(codAtt);
                        ((JTextField)posizione.getFrmPosizione().getComponenteView("DescrCodAtt")).setText(codAttDescr);
                    }
                    else
                        ((JTextField)posizione.getFrmPosizione().getComponenteView("DescrCodAtt")).setText("");
                    ((JTextField)posizione.getFrmPosizione().getComponenteView("CodiceAttivita")).addKeyListener(new AscoltoCodAtt(this));
                }
            }
            // Replaces the model's positions with those whose forms were built, in tab order.
            multiposizione.setPosizioni(posizioni);
        }
        catch(Throwable e)
        {
            MetodiUtili.logEccezioni(e);
        }
    }

  /**
   * Replaces the recovery copy with the current M data, the N data if the N controller exists, and
   * one [data, study code] pair per position.
   */
  private void creaRecovery(){

    if(recoveryAnnotazione == null){
      recoveryAnnotazione =new AnnotazioneRecoverySet(chiave);
      recoveryAnnotazione.setEsistenzaRecovery(false);
    }
    // Any previous recovery content is deleted first, so the copy holds only the state written
    // below.
    recoveryAnnotazione.cancellaRecoveryAnnotazione();

    recoveryAnnotazione.setEsistenzaRecovery(false);


    Object[] studioDaSalvare = null;
    Vector listaUniver = null;

    Vector posizioni = multiposizione.getPosizioni();
    if(posizioni != null) {
      studioDaSalvare = new Object[2];//uno studio e il codice studio corrispondente
      listaUniver = new Vector();
    }

    // A fresh two-element array is allocated after each add, so every list entry is its own pair
    // rather than all entries sharing one array.
    for(int i=0; i < posizioni.size(); i++){
      studioDaSalvare[0] = ((Posizione)posizioni.elementAt(i)).getStudioDaSalvare();
      studioDaSalvare[1] = ( (Posizione) posizioni.elementAt(i)).getChiave().getCodiceStudio();
      listaUniver.addElement(studioDaSalvare);
      studioDaSalvare = new Object[2];
    }

    // Without an N controller, null is passed for N while M and the positions are still written.
    if(modelloNCtrl!=null)
      recoveryAnnotazione.scriviRecoveryAnnotazione(modelloMCtrl.getModelloM().getStudioDaSalvare(), modelloNCtrl.getModelloN().getStudioDaSalvare(), listaUniver);
    else  //salvo comunque i dati del mod. M
      recoveryAnnotazione.scriviRecoveryAnnotazione(modelloMCtrl.getModelloM().getStudioDaSalvare(), null, listaUniver);

  }

    /**
     * Creates the tabbed form and puts the M panel at index 0. The title is taken from element 1
     * of parametri, which is the first element of the view data once "Nuova" has been inserted in
     * front of it.
     */
    private void creaView(Vector parametri)
   {
        try
        {
        	frmMultiposizione=new FrmMultiposizione();
			// The window background takes the selected-tab colour while the editor is open; chiudi
			// sets it back to white.
			MainCtrl.getFinestra().getJFrameContentPane().setBackground(IConst.TABBED_SELECTED_COLOR);
            frmMultiposizione.setBackground(IConst.TABBED_DEFAULT_COLOR);
            String euro=null;
            euro = chiave.isEuro() ? "Importi in Euro" : "Importi in Migliaia di Lire";
            GericoScrollPane gsp=new GericoScrollPane();
            PannelloPerTabbed pan = (PannelloPerTabbed)modelloMCtrl.getPannelloAttivo();
            gsp.setViewportBorder(BorderFactory.createMatteBorder(12,0,0,0,IConst.TABBED_SELECTED_COLOR));
            gsp.setBorder(null);
            gsp.getViewport().add(pan);
            String[] labels = (String[])parametri.elementAt(1);
            frmMultiposizione.insertTab(labels[0],null,gsp,null,0);
            // The listener is added after the first tab exists, so inserting tab 0 does not
            // trigger stateChanged.
            frmMultiposizione.addChangeListener(this);

            if(frmMultiposizione.getTabCount()>0)
                frmMultiposizione.setBackgroundAt(0, IConst.TABBED_SELECTED_COLOR);

            pannelloAttivo=frmMultiposizione;
        }
        catch(Throwable e)
        {
            MetodiUtili.logEccezioni(e);
        }
    }

    /**
     * Recursive disable for a component known to be a JPanel. Because comp[k] has static type
     * Component, the recursive call binds to this overload, so nested panels also get the
     * scroll-pane case.
     */
    private void disabilitaComponenti(Component panel)
    {
        Component[] comp = ((JPanel)panel).getComponents();
        for (int k=0; k<comp.length; k++)
        {
            if(comp[k] instanceof JPanel)
            disabilitaComponenti(comp[k]);
            else if(comp[k] instanceof JScrollPane)
            disabilitaScrollPane((JScrollPane)comp[k]);
            else
            comp[k].setEnabled(false);
        }
    }

    /**
     * Entry overload for a typed JPanel. Its nested panels go to the Component overload above,
     * which also disables the views inside scroll panes.
     */
    private void disabilitaComponenti(JPanel panel)
    {
        Component[] comp = panel.getComponents();
        for (int k=0; k<comp.length; k++)
        {
            if(comp[k] instanceof JPanel)
            disabilitaComponenti(comp[k]);
            else
            comp[k].setEnabled(false);
        }
    }

    /**
     * Disables only the component shown in the viewport, not the scroll pane or its scroll bars.
     */
    private void disabilitaScrollPane(JScrollPane panel)
    {
    	panel.getViewport().getView().setEnabled(false);
    }

    /**
     * Rebuilds menuList without the entries in voci. The result is sized as menuList.length minus
     * voci.length, so each element of voci must occur exactly once in menuList; with the empty
     * menuDaDisabilitare it simply copies the list.
     */
    private String[] disabilitaVociMenu(String[] voci)
    {
        String[] nuoveVoci = new String[menuList.length - voci.length];
        int indice=0;
        for(int i=0; i<menuList.length; i++)
            if(!contains(voci, menuList[i]))
                nuoveVoci[indice++] = menuList[i];

     menuList=nuoveVoci;
     return nuoveVoci;
    }

    /**
     * Shows the delete dialog and restores the cursor for either choice. It returns false in all
     * cases, so estraiDati("Elimina") reports that no editor was opened.
     */
    private boolean elimina()
    {
        MetodiUtili.cambiaCursore(Cursor.WAIT_CURSOR, MainCtrl.getFinestra());
        FrmMultiposizioneDialog dlg = new FrmMultiposizioneDialog(MainCtrl.getFinestra(),true);
        int scelta = dlg.visualizzaElimina();
        if(scelta == 0)
        {
            MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, MainCtrl.getFinestra());
        }
        else
            MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, MainCtrl.getFinestra());
        return false;
    }

    /**
     * Dispatches on the first element of parametri; "ApriElenchi" and "Recovery" also need element
     * 1. An unknown command returns false.
     */
    protected boolean estraiDati(Vector parametri)
    {
    	// The Control key handler is registered again on every call, before any editor is built.
    	initializeListener();
        if(parametri.elementAt(0).equals("Apri"))
            return apri();
        else if(parametri.elementAt(0).equals("ApriElenchi"))
            return apriDaElenchi((ChiaveAnnotazione)parametri.elementAt(1));
        else if(parametri.elementAt(0).equals("Nuova"))
            return nuova();
        else if(parametri.elementAt(0).equals("Elimina"))
            return elimina();
        else if(parametri.elementAt(0).equals("Recovery"))
        	return recovery(parametri);

        return false;
    }

    /**
     * Print header: tax code, year and currency label, taken from the model's key.
     */
    private String[] getIntestazioneStampa()
    {
        ChiaveAnnotazione ca = multiposizione.getChiave();
        return new String[] { ca.getCodiceFiscale(),
                              String.valueOf(ca.getAnno()),
                              (ca.isEuro() ? "Euro" : "Migliaia di Lire") };

    }

    /**
     * Asks for confirmation before printing. OK (index 0) gives the base name "studio"; Annulla or
     * closing the dialog gives null, which makes stampa return.
     */
    private String getNomeFileStampa(String dir)
    {
        String nomeFileStampa="studio";
        String[] bottoni = {"Ok","Annulla"};
        String message = new StringBuffer()
        .append("Stampa in formato pdf.\n")
        .append("Il file di stampa verra' memorizzato nella directory:\n\"")
        .append(dir).toString();
        ImageIcon icon = new ImageIcon(getClass().getResource("/immagini/domanda.gif"));
        int scelta =  JOptionPane.showOptionDialog(MainCtrl.getFinestra(),message,"Domanda...",JOptionPane.DEFAULT_OPTION,JOptionPane.QUESTION_MESSAGE,icon,bottoni, bottoni[0]);

        if(scelta!=0)
            nomeFileStampa = null;
        return nomeFileStampa;
    }

    /**
     * True when storage holds this annotation with a non-empty array of positions. Each
     * getAnnotazione call queries the set again.
     */
    private boolean hasPosizioniSalvate()
    {
        MultiposizioneSet annotazioneSet = new MultiposizioneSet();
                return (annotazioneSet.getAnnotazione(chiave)!=null && annotazioneSet.getAnnotazione(chiave).getPosizioni()!=null && annotazioneSet.getAnnotazione(chiave).getPosizioni().length>0);
    }

    /**
     * For each array of field names in vector, reads each field from position 0 and writes it to
     * positions 1 onward. A null vector does nothing.
     */
    private void incolla(Vector vector)
    {
        if(vector==null)
            return;
        String value=null;
        Vector incolliControlli=new Vector();
        try
        {
            for(int i=0; i<vector.size(); i++)
            {
                String[] nomi = (String[])vector.elementAt(i);
                for(int j=0; j<nomi.length; j++)
                {
                    PosizioneAsCtrl pas=(PosizioneAsCtrl)posizioniCtrl.elementAt(0);
                    value=pas.getPosizione().getCampo(nomi[j]).getValue();
                    // Starting at 1 skips the source position; with a single position nothing is
                    // written.
                    for(int k=1; k<posizioniCtrl.size(); k++)
                    {
                        PosizioneAsCtrl pas1=(PosizioneAsCtrl)posizioniCtrl.elementAt(k);
                        Posizione pos=pas1.getPosizione();
                        pos.getCampo(nomi[j]).setValue(value);
                    }
                }
            }
        }
        catch(ControlloFormaleException cfe)
        {
            // The catch surrounds all the loops, so the first field rejected by its format check
            // stops the remaining copies and only its message is printed.
            System.out.println(cfe.getMessage());
        }
    }

    /**
     * Registers on the first toolbar of the main window a Control keystroke that sets
     * controlPremuto, and a helper thread that resets it after 500 ms.
     */
    private void initializeListener()
    {
    	controlPremuto=false;
      	// One thread object is created per call; the key handler starts it only when it is not
      	// already running, and any exception from start is ignored.
      	final Thread t=new Thread(new Runnable()
       	{
         	public void run()
         	{
            	try
             	{
                	Thread.sleep(500);
                	controlPremuto=false;
             	}
             	catch(Throwable e) {}
         	}
      	});
      	JComponent container= (JComponent)MainCtrl.getFinestra().getContentPane();
      	for(int i=0; i<container.getComponentCount(); i++)
      	{
         	Component comp = container.getComponent(i);
         	// Only the first JToolBar found among the content pane's direct children receives the
         	// binding, because of the break below.
         	if(comp instanceof JToolBar)
         	{
            	((JComponent)comp).registerKeyboardAction(new ActionListener()
             	{
               		public void actionPerformed(ActionEvent e)
               		{
                  		try
                  		{
                   			controlPremuto=true;
                   			if(!t.isAlive())
                    			t.start();
                    	}
                  		catch(Throwable ex) {}
               		}
           	    }
            	, KeyStroke.getKeyStroke(KeyEvent.VK_CONTROL, KeyEvent.CTRL_MASK), JComponent.WHEN_IN_FOCUSED_WINDOW);
            	break;
         	}
      	}
   	}

    /**
     * True when every position has the same study code as position 0, that is, a multi-point case
     * of one study; the loop stops at the first difference.
     */
    private boolean isMultipunto()
    {
    	boolean esito=false;
        String s = ((PosizioneAsCtrl)posizioniCtrl.elementAt(0)).getPosizione().getChiave().getCodiceStudio();
        for(int i=0; i<posizioniCtrl.size(); i++)
        {
            if(!s.equals(((PosizioneAsCtrl)posizioniCtrl.elementAt(i)).getPosizione().getChiave().getCodiceStudio()))
            {
                esito=false;
                break;
            }
            esito=true;
        }
        return esito;
    }

    /**
     * The message vector always starts with a type code ("I", "Q", "C", "E" or "W"), followed by
     * one element per text line; the return value is the button index chosen.
     */
    private int lanciaMessaggio(String tipo, String[] testo)
    {
    	Vector vett=new Vector();
      	vett.addElement(tipo);
      	for(int i=0; i<testo.length; i++)
        {
         	vett.addElement(testo[i]);
        }
      	return new Messaggio().lanciaMessaggio(MainCtrl.getFinestra(), vett);
    }

    private int lanciaMessaggio(String str1, String str2)
    {
        Messaggio m=new Messaggio();
        Vector state = new Vector();
        state.addElement(str1);
        state.addElement(str2);
        return m.lanciaMessaggio(MainCtrl.getFinestra(), state);
    }

    /**
     * Unlike the other two overloads, this one changes the caller's vector by inserting the type
     * code at index 0.
     */
    private int lanciaMessaggio(String str1, Vector vet)
    {
        Messaggio m=new Messaggio();
        vet.insertElementAt(str1,0);
        return m.lanciaMessaggio(MainCtrl.getFinestra(), vet);
    }

    /**
     * Reloads the stored rows and opens them into the model. It needs at least three rows, meaning
     * something beyond the first two, and otherwise returns false without resetting the cursor.
     */
    private boolean leggiUltimoEsitoSalvato()
    {
        MetodiUtili.cambiaCursore(Cursor.WAIT_CURSOR, MainCtrl.getFinestra());
        MultiposizioneSet set = new MultiposizioneSet();
        strutturaMultiposizione=set.apriAnnotazione(chiave);
        if(strutturaMultiposizione!=null && strutturaMultiposizione.length>=3)
        {
            multiposizione.apri(strutturaMultiposizione);
            MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, MainCtrl.getFinestra());
            return true;
        }
        else
            return false;
    }

    /**
     * Returns the current menuList, which settaMenu may have rebuilt.
     */
    protected String[] menuItemsDaAttivare()
    {
        return menuList;
    }

    /**
     * Shows the new-annotation dialog; button 0 continues with the chosen key, any other choice
     * returns false.
     */
    private boolean nuova()
    {
        try
        {
            MetodiUtili.cambiaCursore(Cursor.WAIT_CURSOR, MainCtrl.getFinestra());
            FrmMultiposizioneDialog dlg = new FrmMultiposizioneDialog(MainCtrl.getFinestra(),true);
            int scelta = dlg.visualizzaNuova();
            if(scelta == 0)
            {
                MetodiUtili.cambiaCursore(Cursor.WAIT_CURSOR, MainCtrl.getFinestra());
                return nuova(dlg.getChiave());
            }
            else
                MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, MainCtrl.getFinestra());
        }
        catch (Throwable ex)
        {
            MetodiUtili.logEccezioni(ex);
        }
        return false;
    }

    /**
     * Builds the whole editor for a key. It creates the M controller, copies omocode, declaration
     * model and currency from the key into M, creates the model, and then adds the M, N and notes
     * tabs in that order.
     */
    private boolean nuova(ChiaveAnnotazione chiave)
    {
        try
        {
            this.chiave=chiave;
            modelloMCtrl = new ModelloMCtrl(owner);
            Vector parametri = new Vector();
            parametri.addElement("Nuova");
            parametri.addElement(chiave);

            if(modelloMCtrl.estraiDati(parametri))
            {
                // Each field is set only if the M model defines it. A declaration model of -1 in
                // the key is treated as unknown and leaves the field unchanged.
                GericoModel omocodice = modelloMCtrl.getModelloM().getCampo("Omocodice");
                if(omocodice!=null)
                    omocodice.setValue(chiave.isOmocodice() ? "1":"0");
                GericoModel modDich = modelloMCtrl.getModelloM().getCampo("ModelloDichiarazione");
                if(modDich!=null && chiave.getModelloDichiarazione() != -1)
                    modDich.setValue(String.valueOf(chiave.getModelloDichiarazione()));
                GericoModel euro = modelloMCtrl.getModelloM().getCampo("Euro");
                if(euro!=null)
                    euro.setValue(chiave.isEuro() ? "1":"0");
                // Created only after M's fields are set, so the model starts from the key's
                // values.
                multiposizione= new Multiposizione(chiave,modelloMCtrl.getModelloM());
                parametri=new ModelloAnnotazioneSet("annosepaM").getView();
                parametri.insertElementAt("Nuova",0);
                // creaView must run first so that M gets index 0 and N and notes get 1 and 2,
                // which the "minus 3" position indexing relies on.
                creaView(parametri);
                creaModelloN();
                creaModelloNote(modelloMCtrl.getModelloM());
                aggiungiAscoltoCompletaMultiposizione();
                MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, MainCtrl.getFinestra());

                return true;
            }
        }
        catch (Throwable ex)
        {
            MetodiUtili.logEccezioni(ex);
        }
        return false;

    }

    /**
     * Rebuilds an editor from a recovery copy found at start-up. evento's element 1 is the
     * recovery set; the key is parsed from its stored key string, and the M and N forms are
     * refilled from rows 0 and 1.
     */
    private boolean recovery(Vector evento)  {
		recoveryAnnotazione = (AnnotazioneRecoverySet)evento.elementAt(1);
    recoveryAnnotazione.setEsistenzaRecovery(true);


    MetodiUtili.cambiaCursore(Cursor.WAIT_CURSOR, MainCtrl.getFinestra());
    StringTokenizer st = null;
    try {
        // The stored key has the form "taxcode*year", so the first token is the tax code and the
        // second the year.
        st = new StringTokenizer(recoveryAnnotazione.getRigaRecoveryAnnotazione().
                                 getChiaveAnnotazione(), "*");
      }catch (IOException ex1) {}

      String codFisc = st.nextToken();
      String annoDich = st.nextToken();
      this.chiave = new ChiaveAnnotazione( codFisc, Integer.parseInt(annoDich));

      MultiposizioneSet set = new MultiposizioneSet();
      strutturaMultiposizione = recoveryAnnotazione.apriRecoveryAnnotazione();

    // Omocode, declaration model and currency come from the recovered M row, so the key matches
    // what was being edited.
    boolean omocodice =UtilityGerico.toBoolean(strutturaMultiposizione[0].getCampi().get("Omocodice").toString());
    int    modello    =Integer.parseInt(strutturaMultiposizione[0].getCampi().get("ModelloDichiarazione").toString());
		boolean euro      =UtilityGerico.toBoolean(strutturaMultiposizione[0].getCampi().get("Euro").toString());
		this.chiave.setOmocodice(omocodice);
		this.chiave.setModelloDichiarazione(modello);
		this.chiave.setEuro(euro);

      recoveryAnnotazione.setChiaveAnnotazione(this.chiave);
      // nuova builds the empty forms first; only then can the recovered rows be read into M and N.
      if (nuova(this.chiave)) {
        //Prima devo eseguire la "nuova"
		  modelloMCtrl.getModelloM().leggi(strutturaMultiposizione[0].getCampi());
		  modelloNCtrl.getModelloN().leggi(strutturaMultiposizione[1].getCampi());

	      MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, MainCtrl.getFinestra());

	  return true;
		}
		  MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, MainCtrl.getFinestra());
		  return false;
	  }

    /**
     * Deletes the stored recovery copy, if there is one, and drops the reference so later tab
     * changes write nothing.
     */
    private void rimuoviRecovery(){
      if(recoveryAnnotazione != null)
      {
        recoveryAnnotazione.cancellaRecoveryAnnotazione();
        recoveryAnnotazione = null;
      }
    }

    /**
     * Restores the saved flags captured by salvaStatus: element 0 for M, element 1 for N, and
     * element 2 as one boolean per position, in model order.
     */
    private void ripristinaStatus(Vector vet)
    {
    	modelloMCtrl.setDocumentoSalvato(((Boolean)vet.elementAt(0)).booleanValue());
		modelloNCtrl.setDocumentoSalvato(((Boolean)vet.elementAt(1)).booleanValue());
		for(int i=0; i<multiposizione.getPosizioni().size(); i++)
		{
			((PosizioneCtrl)posizioniCtrl.elementAt(i)).setDocumentoSalvato(((boolean[])vet.elementAt(2))[i]);
		}
    }

    /**
     * Saves only when controlloVariazioni finds unsaved changes and the QM check passes. With
     * positions in memory it saves them. Without them, it refuses when storage already holds
     * positions (they must be rebuilt by confirming M) and otherwise saves what exists.
     */
    private void salva()
    {
    	if(!controlloVariazioni())
      	{
         	// When the QM table check fails, nothing is saved and no flag changes.
         	boolean modello=modelloMCtrl.controllaRigaVuotaQM(modelloMCtrl.getModelloM().getIndiceAssenzaQM());
         	if(modello==false) return;
         	MultiposizioneSet set = new MultiposizioneSet();
         	// Positions in memory mean M has been confirmed in this session.
         	if(!multiposizione.getPosizioni().isEmpty())
         	{
            	multiposizione.salvaInterattivo();
            	documentoSalvato = true;
            	if(multiposizione.isCalcolata())
            	{
                	new GericoProgressDialog("", "Salvataggio in corso...", 6).start();
            	}
            	else
            	{
                	new GericoProgressDialog("", "Salvataggio in corso...", 6).start();
            	}
         	}
         	else if(set.getAnnotazione(chiave) != null)
         	{
            	if(set.getAnnotazione(chiave).getPosizioni() != null && set.getAnnotazione(chiave).getPosizioni().length != 0)
            	{
               		// Stored positions with none in memory mean a save would lose them, so the
               		// user is told to confirm Modello M first.
               		if(hasPosizioniSalvate())
               		{
                  		String msg1 = "Per effettuare il salvataggio e' necessario confermare i dati del Modello M.";
                  		lanciaMessaggio("I", msg1);
                  		return;
               		}
               		else
               		{
                  		multiposizione.salvaInterattivo();
                  		documentoSalvato = true;

                  		if(modelloMCtrl.getModelloM().eseguiControlliDocumento())
	                  	{
                         	new GericoProgressDialog("", "Salvataggio in corso...", 6).start();
                  		}
                  		else
                  		{
                         	new GericoProgressDialog("", "Salvataggio in corso...", 6).start();
	                  	}
               		}
            	}
            	else
            	{
               		multiposizione.salvaInterattivo();
               		documentoSalvato = true;
               		if(modelloMCtrl.getModelloM().eseguiControlliDocumento())
               		{
                    	new GericoProgressDialog("", "Salvataggio in corso...", 6).start();
               		}
               		else
               		{
                    	new GericoProgressDialog("", "Salvataggio in corso...", 6).start();
               		}
            	}
         	}
         	else
         	{
            	multiposizione.salvaInterattivo();
            	documentoSalvato = true;
            	if(modelloMCtrl.getModelloM().eseguiControlliDocumento())
             	{
                new GericoProgressDialog("", "Salvataggio in corso...", 6).start();
             	}
            	else
             	{
                new GericoProgressDialog("", "Salvataggio in corso...", 6).start();
             	}
         	}
    	   // Setto sempre il salvato, anche se non e' andato a buon fine
         	modelloMCtrl.setDocumentoSalvato(true);
         	// After any save path that reaches here, every sub-controller is marked saved, so
         	// controlloVariazioni returns true until the next edit.
         	if (modelloNCtrl != null) // potrebbe non essere stato creato
	    		modelloNCtrl.setDocumentoSalvato(true);
         	for (int j=0; posizioniCtrl!=null && j<posizioniCtrl.size(); j++)
         	{
	            ((PosizioneAsCtrl)posizioniCtrl.elementAt(j)).setDocumentoSalvato(true);
         	}

      	}
    }

    /**
     * Save step of the closing flow. It returns false only when the user chooses to go back to the
     * editor. For example, with stored positions but none in memory, answering SI (0) returns
     * false and NO (1) returns true, which closes without saving.
     */
    private boolean salvaAlChiudi()
    {
        // With positions in memory, a normal save runs and closing goes on.
        if(!multiposizione.getPosizioni().isEmpty())
        {
            salva();
            return true;
        }
        else if(hasPosizioniSalvate())
        {
            String[] msg1 = { "Per effettuare il salvataggio e' necessario confermare i dati del Modello M.",
                    "Premendo il tasto SI si tornera' alla Multiposizione.",
                    "Premendo il tasto NO la Multiposizione verra' chiusa e verranno perse le modifiche effettuate."};
            // Button 0 (SI) keeps the editor open, so the result is negated.
            int scelta = lanciaMessaggio("Q", msg1);
            return scelta != 0;
        }
        else
            salva();
        return true;
    }

    /**
     * Saves the model and reports on the status bar whether the calculation succeeded.
     */
    private void salvaInterattivo()
    {
    	multiposizione.salvaInterattivo(); //Forza il salvataggio interattivo
    	documentoSalvato = true;
    	if (multiposizione.isCalcolata())
        	MainCtrl.getFinestra().settaStatusBar("Salvataggio correttamente effettuato...", Color.red);
    	else
        	MainCtrl.getFinestra().settaStatusBar("Salvataggio effettuato con errori...", Color.red);
    }

    /**
     * Captures the saved flags of M, N and each position in a three-element vector whose layout
     * ripristinaStatus reads back. It assumes posizioniCtrl has an entry for each model position.
     */
    private Vector salvaStatus()
    {
		Boolean salvato=new Boolean(modelloMCtrl.getDocumentoSalvato());
    	Boolean salvatoN=new Boolean(modelloNCtrl.getDocumentoSalvato());
    	boolean []salvatoPosizione=new boolean[multiposizione.getPosizioni().size()];
    	for(int i=0; i<multiposizione.getPosizioni().size(); i++)
     	{
       		salvatoPosizione[i]=new Boolean(((PosizioneCtrl)posizioniCtrl.elementAt(i)).getDocumentoSalvato());
      	}
    	// Layout: [Boolean M, Boolean N, boolean[] positions].
    	Vector vett=new Vector(3);
    	vett.addElement(salvato);
    	vett.addElement(salvatoN);
    	vett.addElement(salvatoPosizione);
    	return vett;
    }

    /**
     * Removing comes before adding so that the new items are not taken away; the owner then
     * refreshes the menus from this controller.
     */
    private void settaMenu()
    {
        disabilitaVociMenu(menuDaDisabilitare);
        abilitaVociMenu(menuDaAbilitare);
        owner.settaMenu(this);
    }

    /**
     * Writes a PDF named studio.pdf in the print folder under the working directory. It prints the
     * tab header, M, N, notes and, if positions exist, each position with its calculation and then
     * the overall result.
     */
    private void stampa()
    {
        try
        {
            String[] parametriStampa = getIntestazioneStampa();
            // For example, with working directory D and print folder P, the file becomes
            // D/P/studio.pdf.
            String dir = new StringBuffer()
            .append(System.getProperty("user.dir"))
            .append(File.separator)
            .append(IConst.GERICO_STAMPE)
            .append(File.separator)
            .toString();

            String nomeFileStampa = getNomeFileStampa(dir);
            if(nomeFileStampa==null)
                return;
            // An existing file with the same name is reused by the report object for each print.
            File f = new File(dir, new StringBuffer().append(nomeFileStampa).append(".pdf").toString());
            RptLibro lf = new RptLibro(f, MainCtrl.getFinestra());
            frmMultiposizione.stampa(new Object[] {lf, parametriStampa});
            modelloMCtrl.stampa(lf);
            modelloNCtrl.stampa(lf);
            modelloNoteCtrl.stampa(lf);
            if(posizioniCtrl!=null)
            {
                // Recalculates so the printout shows up-to-date results; the saved flags are
                // restored afterwards, as in applica.
                Vector vett = salvaStatus();
                multiposizione.calcola();
                ripristinaStatus(vett);
                for(int  i=0; i<posizioniCtrl.size(); i++)
                {
                    PosizioneAsCtrl pas=(PosizioneAsCtrl)posizioniCtrl.elementAt(i);
                    pas.stampa(lf);
                    if(multiposizione.isCalcolata())
                        ((FrmPosizione)pas.getPannelloAttivo()).stampaCalcolo(lf, pas.getArrayStampa(), (Calcolo)multiposizione.getCalcoloAS().getCalcoliTotale().elementAt(i));
                }
                if(multiposizione.isCalcolata())
                    frmMultiposizione.stampaCalcolo(new Object[] {lf, parametriStampa, multiposizione.getCalcoloAS().getEsitoAS()});
            }
            // Nothing is written until this call, after all sections have been added; any failure
            // is printed only.
            lf.stampa();
        }
        catch(Throwable t)
        {
            t.printStackTrace();
        }
    }

    /**
     * Runs when the selected tab changes and acts on the tab being left. It recolours the tabs,
     * copies the personal data out of the first position, checks N warnings and writes the left
     * tab's data into the recovery copy.
     */
    public void stateChanged(ChangeEvent e)
    {
        EsitoAS esito = null;
        Vector controlli = null;
        // getIndexOldTab still holds the tab being left; it is updated to the new selection right
        // after, so elsewhere it reads as the current tab.
        int indice =frmMultiposizione.getIndexOldTab();
        String titolo=frmMultiposizione.getTitleAt(indice);
        frmMultiposizione.setIndexOldTab(frmMultiposizione.getSelectedIndex());

        for (int i=0; i<frmMultiposizione.getTabCount(); i++)
        {
            if(i!=frmMultiposizione.getSelectedIndex())
                frmMultiposizione.setBackgroundAt(i, IConst.TABBED_DEFAULT_COLOR);
            else
                frmMultiposizione.setBackgroundAt(i, IConst.TABBED_SELECTED_COLOR);
        }
        // Leaving tab 3, the first position, spreads its name fields to the other positions.
        if(indice==3)
            copiaCampiAnagrafica();

    // Leaving M or notes writes nothing to recovery.
    if(titolo.equalsIgnoreCase("Modello M") || titolo.equalsIgnoreCase("Note aggiuntive"))
    {
    }
    else if(titolo.equalsIgnoreCase("Modello N"))
    {
		// A failed warning check shows the warnings as information but does not stop the tab
		// change.
		if(!modelloNCtrl.getModelloN().eseguiWarning())
      	{
			Vector wrn = modelloNCtrl.modelloN.getVecMsgWarning();
            wrn.insertElementAt("I",0);
            new Messaggio().lanciaMessaggio(MainCtrl.getFinestra(), wrn);
      	}
       	if(recoveryAnnotazione==null)
			return;
       	// The final true marks this call as writing N data; the position branch below passes
       	// false.
       	recoveryAnnotazione.scriviRecoveryAnnotazione(null, modelloNCtrl.getModelloN().getStudioDaSalvare(), true);
    }
    else
    {
         // il titolo della scheda ha la forma "CODICE (progressivo)"
         String sigla=titolo.substring(0, 5);
         // Rebuilds code plus progressive number from a title of the form "CODE (progressivo)".
         // For example, "XY01U (1)" gives sigla "XY01U", text between index 7 and the last ")" is
         // "1", and the result is "XY01U1"; this assumes five-character study codes.
         titolo=new StringBuffer().append(sigla).append(titolo.substring(7, titolo.lastIndexOf(")"))).toString();
         Vector posizioni = multiposizione.getPosizioni();
         int save;
         // After the loop, save is the index of the first position whose code and progressive
         // number match the title, compared ignoring case.
         for(save=0; save<posizioni.size(); save++)
         {
             String codiceStudio=((Posizione)posizioni.elementAt(save)).getChiave().getCodiceStudio();
             if(titolo.equalsIgnoreCase(new StringBuffer().append(codiceStudio).append(((Posizione)posizioni.elementAt(save)).getChiave().getProgressivo()).toString()))
             {
                 break;
             }
         }
      if(recoveryAnnotazione==null)
          return;
      // The study code is passed as the first argument together with that position's data.
      recoveryAnnotazione.scriviRecoveryAnnotazione(sigla, ((Posizione)posizioni.elementAt(save)).getStudioDaSalvare(), false);
    }

    }

    /**
     * Fills chiaveS from the stored "S" row with the same progressive number (exact match) and
     * study code (ignoring case). It returns true on a match and false when nothing was loaded, no
     * row matches or an error is logged.
     */
    private boolean valorizzaChiaveEsistente(String progressivo, String codiceStudio, ChiaveStudio chiaveS)
    {
        try
        {
            if(strutturaMultiposizione!=null)
            {
                for(int i=0; i<strutturaMultiposizione.length; i++)
                {
                    if(strutturaMultiposizione[i].getTipo().equalsIgnoreCase("S"))
                    {
                        ChiaveStudio chiave=(ChiaveStudio)strutturaMultiposizione[i].getChiave();
                        String prg=chiave.getProgressivo();
                        String codStudio=chiave.getCodiceStudio();
                        // Declaration model and activity code come from the stored row, while
                        // currency and omocode always follow the annotation key.
                        if(progressivo.equals(prg) && codiceStudio.equalsIgnoreCase(codStudio))
                        {
                            chiaveS.setModelloDic((String)strutturaMultiposizione[i].getCampi().get("ModelloDichiarazione"));
                            chiaveS.setCodiceAttivita((String)strutturaMultiposizione[i].getCampi().get("CodiceAttivita"));
                            chiaveS.setEuro(this.chiave.isEuro());
                			chiaveS.setOmocodice(this.chiave.isOmocodice());
                            return true;

                        }
                    }
                }
            }
            else
            return false;
        }
        catch(Throwable e)
        {
            MetodiUtili.logEccezioni(e);
        }
        return false;
    }

    /**
     * Loads the first stored row of type "R" into Modello N and marks N saved. With no loaded rows
     * or no such row, N stays as created.
     */
    private void valorizzaModelloN()
    {
        try
        {
            if(strutturaMultiposizione!=null)
            {
                for(int i=0; i<strutturaMultiposizione.length; i++)
                {
                    if(strutturaMultiposizione[i].getTipo().equalsIgnoreCase("R"))
                    {
                        modelloNCtrl.getModelloN().leggi(strutturaMultiposizione[i].getCampi());
                        modelloNCtrl.setDocumentoSalvato(true);
                        break;
                    }
                }
            }
            else
            return;
        }
        catch(Throwable e)
        {
            MetodiUtili.logEccezioni(e);
        }
    }

    /**
     * Opens the stored data of the matching study row into a position form and marks it saved.
     * With no rows beyond the first two, the form is marked unsaved so the first save writes it.
     */
    private void valorizzaPosizioneEsistente(String progressivo, String codiceStudio, PosizioneAsCtrl forma)
    {
        try
        {
            // For example, two rows (M and N only) give 0 after subtracting 2, so the position
            // starts unsaved.
            if(strutturaMultiposizione==null || strutturaMultiposizione.length-2<=0)
            {
                forma.setDocumentoSalvato(false);
                return;
            }
            else
            {
                // Scanning starts at index 2 because rows 0 and 1 are not study rows; a
                // non-matching "S" row marks the form unsaved, and a later match overrides that.
                for(int i=2; i<strutturaMultiposizione.length; i++)
                {
                    if(strutturaMultiposizione[i].getTipo().equalsIgnoreCase("S"))
                    {
                        ChiaveStudio chiave=(ChiaveStudio)strutturaMultiposizione[i].getChiave();
                        String prg=chiave.getProgressivo();
                        String codStudio=chiave.getCodiceStudio();
                        if(progressivo.equals(prg) && codiceStudio.equalsIgnoreCase(codStudio))
                        {
                            forma.apri(strutturaMultiposizione[i].getCampi());
                            forma.setDocumentoSalvato(true);
                            break;
                        }
                        else
                        forma.setDocumentoSalvato(false);
                    }
                }
            }
        }
        catch(Throwable e)
        {
            MetodiUtili.logEccezioni(e);
        }
    }

    /**
     * Calculates and then always closes the editor. With errors it shows them as a "C" message;
     * with a successful calculation it also opens the result view after teardown; otherwise it
     * just closes.
     */
    private void visualizzaEsito()
    {
    	multiposizione.calcola();
    	// A run that produced error lines is handled here even when not calculated, so the errors
    	// are shown before closing.
    	if(multiposizione.isCalcolata() || multiposizione.getVettMessaggioErrore().size()>0)
    	{
      		if(multiposizione.getVettMessaggioErrore().size()>0)
      		{
          		Messaggio m=new Messaggio();
          		Vector vet=multiposizione.getVettMessaggioErrore();
          		// The type code is inserted into the model's own error vector.
          		vet.add(0, "C");
          		m.lanciaMessaggio(MainCtrl.getFinestra(), vet);
          		chiusuraDiBase();
      		}
      		else
      		{
         		esitoVisualizzato = true;
         		Vector vector = new Vector();
         		vector.addElement("EsitoAs");
         		vector.addElement(new EsitoAS(multiposizione.getCalcoloAS()));
         		// Teardown comes before the result view is added, so the editor panel is gone when
         		// the owner shows the result.
         		chiusuraDiBase();
         		owner.aggiungiController(vector);
      		}
    	}
    	else
        	chiusuraDiBase();
    }

    /**
     * Discard path of closing. When no positions were built or the stored data cannot be reloaded,
     * it closes directly; otherwise it shows the result recomputed from the stored data.
     */
    private void visualizzaEsitoSalvato()
    {
        if(posizioniCtrl==null || !leggiUltimoEsitoSalvato())
            chiusuraDiBase();
        else
            visualizzaEsito();
    }

    /**
     * Opens help for the study of the current position tab: a PDF for "Istruzioni" and HTML pages
     * for "Cluster", "Territorialita" and "Indici". A missing file or browser failure shows the
     * install message.
     */
    public void visualizzaGuida(String tipo)
   {
      try
      {
         int indiceScheda = frmMultiposizione.getIndexOldTab();
         // The current tab index minus 3 gives the position index; actionPerformed only calls this
         // for tabs above 2.
         indiceScheda -= 3;
         String studio = ((Posizione)multiposizione.getPosizioni().elementAt(indiceScheda)).getChiave().getCodiceStudio();
         if( tipo.equals("Istruzioni"))
         {
            // Existence is checked against the full path, but the command is built from the path
            // without the initial prefix.
            File f = new File(IConst.PATH_INIZIALE + IConst.GERICO_GUIDA  + studio + IConst.FILE_SEPARATOR + "Istruzioni.pdf");
            if(f.exists())
            {
               Runtime.getRuntime().exec(MetodiUtili.getExecParam(IConst.GERICO_GUIDA  + studio + IConst.FILE_SEPARATOR + "Istruzioni.pdf"));
            }
            else
            {
                String[] error = {"Componente non presente. Installare la guida operativa."};
                lanciaMessaggio("I",error);
            }
         }
         else if( tipo.equals("Cluster") )
         {
            BrowserLauncher.openURL(IConst.GERICO_GUIDA  + studio + IConst.FILE_SEPARATOR + "Cluster.htm");
         }
         else if( tipo.equals("Territorialita") )
         {
             try
             {
                 BrowserLauncher.openURL(IConst.GERICO_GUIDA  + studio + IConst.FILE_SEPARATOR + "Territor.htm");
             }
             catch(IOException e)
             {
                 // new File(" ").getAbsolutePath() is the working directory followed by a
                 // separator and a space; trimming leaves the directory plus separator, so this
                 // checks guida/<study>/ under it. If the study folder exists, only the
                 // territorial page is missing.
                 File f = new File(new File(" ").getAbsolutePath().trim() + "guida" + System.getProperty("file.separator") + studio + IConst.FILE_SEPARATOR);
                 if(f.isDirectory())
                 {
                     String[] messaggio = {"Territorialita assente"};
                     lanciaMessaggio("E",messaggio);
                 }
                 else
                 {
                     String[] error = {"Componente non presente. Installare la guida operativa."};
                     lanciaMessaggio("I",error);
                 }
             }

         }
         else if( tipo.equals("Indici") )
         {
            BrowserLauncher.openURL(IConst.GERICO_GUIDA  + studio + IConst.FILE_SEPARATOR + "Indici.htm");
         }
      }
      catch(IOException exc)
      {

         String[] error = {"Componente non presente. Installare la guida operativa."};
         lanciaMessaggio("I",error);
      }

   }

    /**
     * Key listener added to each position's activity code field; it holds the controller so key
     * releases reach the private ascoltoCodAtt.
     */
    private static class AscoltoCodAtt extends KeyAdapter
    {
        private final MultiposizioneCtrl ctrl;

        private AscoltoCodAtt(MultiposizioneCtrl ctrl)
        {
            this.ctrl=ctrl;
        }

        public void keyReleased(KeyEvent e)
        {
        	// Runs after every key release, so the description follows each edit, including
        	// deletions that shorten the code below five characters.
        	ctrl.ascoltoCodAtt();
        }
    }
}
