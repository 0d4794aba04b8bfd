/*
 * Drives the window for one open position: it builds a tabbed form from panel descriptors, binds
 * each form view to the matching field model held by `posizione`, and runs the menu commands
 * (save, close, print, compute, help files) dispatched from `actionPerformed`. Opening always
 * passes through `estraiDati`, which first checks the machine files and then routes to `apri`,
 * `nuova`, `elimina`, `elenchi` or `recovery`. Each route that opens a position creates the
 * `Posizione` before `creaView`, because building the form reads its fields and its multiple-panel
 * data; stored data is loaded only after the form exists. Unsaved changes are tracked through
 * `documentoSalvato`, which model listeners clear on the first edit and saving sets again. A
 * navigator table lets the user move between repeated instances of one panel; adding, removing and
 * changing rows rebinds the single on-screen panel to that instance's models.
 */
package controller;

import zaldaNo.AlfaNumericModel;
import zaldaNo.CodFiscModel;
import zaldaNo.CodiceCatastaleModel;
import zaldaNo.ControlloFormaleException;
import zaldaNo.GericoModel;
import zaldaNo.ModelEvent;
import zaldaNo.ModelListener;
import zaldaNo.NatGiurModel;
import zaldaNo.ValutaNumericModel;

import jaldeTia.GericoProgressDialog;
import jaldeTia.GericoTable;
import jaldeTia.GericoTextField;
import jaldeTia.GericoView;

import calcolo.Calcolo;

import common.IConst;
import common.Messaggio;
import common.MetodiUtili;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultFocusManager;
import javax.swing.FocusManager;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.text.JTextComponent;

import libreria.gerico.util.UtilityGerico;
import libreria.util.MyVector;

import modelEntity.CalcoloSet;
import modelEntity.MacchinaSet;
import modelEntity.ModelloSet;
import modelEntity.PosizioneSet;
import modelEntity.RecoverySet;
import modelEntity.RigaPosizioneSet;

import modelSession.ChiaveStudio;
import modelSession.Posizione;
import modelSession.SceltaFile;

import view.CreaPannello;
import view.GericoLayout;
import view.GericoPannello;
import view.GericoScrollPane;
import view.PannelloMultiplo;
import view.PannelloNavigatore;
import view.PannelloNavigatoreBase;
import view.PannelloPerTabbed;

import viewReport.RptLibro;

import viewWin.FrmPosizione;
import viewWin.FrmSceltaPosizione;
import viewWin.Navigatore;

public class PosizioneCtrl extends Controller implements ModelListener, MouseListener{

	private String quadroCorrente = "";
	/**
	 * True while no edit has been seen since the last subscription. `iscriviAscoltoModel` sets it
	 * and `rimuoviAscoltoModel` clears it; `chiudi` and `salvaDocumento` decide from it whether to
	 * offer or perform a save.
	 */
	private boolean documentoSalvato = true;
	private Posizione posizione = null;
	/**
	 * Crash-recovery store for the open position. `creaRecovery` creates it lazily after an
	 * accepted tab change, and `rimuoviRecovery` deletes it and resets it to null after a save,
	 * close or restore.
	 */
	private RecoverySet recovery = null;
	/**
	 * Set to false when a save has computed a result that the user has not seen yet; `chiudi` then
	 * shows that result before closing instead of closing directly.
	 */
	private boolean esitoVisualizzato = true;
	/**
	 * Tabbed form built by `creaView`. `stateChanged1` also reassigns it to the form that raised
	 * the tab change.
	 */
	private FrmPosizione frmposizione;
	/**
	 * Panel holding the navigator for repeated panels, or null when no tab has one. If several
	 * tabs had one, the last built would win. Every multiple-panel method dereferences it without
	 * a null check.
	 */
	private PannelloNavigatore pannelloNavigatore = null;
	
	/**
	 * Cleared only around the programmatic row selection in `nuovoQM` and restored right after it.
	 */
	private boolean notificaRigaSelezionata = true;//selezione di riga da parte del programma
	/**
	 * Separate listener placed on the models of repeated panels, so their edits reach
	 * `modelChangedQM` rather than only the dirty-flag handling in `modelChanged`.
	 */
	private ModelListenerQM modelListenerQM = null;
	private SceltaFile sceltaFile;
		
	/**
	 * Root of the help files; each study has its own subdirectory named after the study code,
	 * which the help commands append.
	 */
	private final String GERICO_GUIDA=IConst.PATH_INIZIALE + "guida" + IConst.FILE_SEPARATOR;
	private final String E_BASE_INFORM_DANNEG = "Base informativa danneggiata, reinstallare il pacchetto.";
	private final String CHIUDI_POSIZIONE = "Sei sicuro di voler chiudere la posizione ?";
	private final String SALVA_POSIZIONE_MARG = "Vuoi salvare in una delle seguenti modalita' di calcolo ?";
	private final String SALVA_POSIZIONE = "Vuoi salvare la posizione ?";
	private final String E_TERRITOR_ASSENTE = "Territorialita' non presente";
	/**
	 * The year is concatenated into the text, so the message reads "GE.RI.CO. 2005".
	 */
	private final String E_CHIAVE_PRESENTE = "La posizione non puo' essere memorizzata per GE.RI.CO. "+2005+ " perche' una posizione con la stessa chiave e' gia' presente su base informativa locale";
	private final String E_FORMATO_PRESENTE = "La posizione e' gia' presente nel formato per GE.RI.CO. "+2005;
	private final String I_STUDI_INSTALLATI = "Per il buon esito dell'operazione di importazione devono essere installati tutti gli studi di settore presenti su GE.RI.CO. 2000. Vuoi continuare ?";
	private Color BLACK = Color.black;
	private Color RED = Color.red;
	private String ICONA_ATTENZIONE = IConst.PATH_INIZIALE + "immagini" + File.separator + "attenz.gif";
	private Vector msgStudiInAggiornamento = null;
	/**
	 * `setVisibleComponentsDecimale` does nothing while this is null.
	 */
	private Vector componentsDecimale = null;
	/**
	 * Maps a study code to an array of `MyVector` groups of field codes. `setEnabledBeans` reads
	 * it, and `creaView` passes it to `creaLabelsDecimale`.
	 */
	private static final Hashtable studi = new Hashtable();
	private MainCtrl p_gf = null;

	// per ogni studio: quattro gruppi di codici campo, gli indici 1 e 3 sono i campi decimali
	static {
		// Within one study, position i of every group refers to the same row code and only the
		// last two digits differ, for example `Z01901`, `Z01902`, `Z01903` and `Z01904` for SG56U;
		// group k holds the codes ending in 0k+1.
		MyVector sg56uCampi0 = new MyVector(new String[]{"Z01901", "Z02001", "Z02101", "Z02201", "Z02301", "Z02401",
				"Z02501", "Z02601", "Z02701", "Z02801", "Z02901", "Z03001", "Z03101"});
		MyVector sg56uCampi1 = new MyVector(new String[]{"Z01902", "Z02002", "Z02102", "Z02202", "Z02302", "Z02402",
				"Z02502", "Z02602", "Z02702", "Z02802", "Z02902", "Z03002", "Z03102"});
		MyVector sg56uCampi2 = new MyVector(new String[]{"Z01903", "Z02003", "Z02103", "Z02203", "Z02303", "Z02403",
				"Z02503", "Z02603", "Z02703", "Z02803", "Z02903", "Z03003", "Z03103"});
		MyVector sg56uCampi3 = new MyVector(new String[]{"Z01904", "Z02004", "Z02104", "Z02204", "Z02304", "Z02404",
				"Z02504", "Z02604", "Z02704", "Z02804", "Z02904", "Z03004", "Z03104"});
		studi.put("SG56U", new Object[]{sg56uCampi0, sg56uCampi1, sg56uCampi2, sg56uCampi3});
		MyVector sg58uCampi0 = new MyVector(new String[]{"Z00101", "Z00201", "Z00301", "Z00401", "Z00501", "Z00601",
				"Z00701", "Z00801", "Z00901", "Z01001", "Z01101"});
		MyVector sg58uCampi1 = new MyVector(new String[]{"Z00102", "Z00202", "Z00302", "Z00402", "Z00502", "Z00602",
				"Z00702", "Z00802", "Z00902", "Z01002", "Z01102"});
		MyVector sg58uCampi2 = new MyVector(new String[]{"Z00103", "Z00203", "Z00303", "Z00403", "Z00503", "Z00603",
				"Z00703", "Z00803", "Z00903", "Z01003", "Z01103"});
		MyVector sg58uCampi3 = new MyVector(new String[]{"Z00104", "Z00204", "Z00304", "Z00404", "Z00504", "Z00604",
				"Z00704", "Z00804", "Z00904", "Z01004", "Z01104"});
		studi.put("SG58U", new Object[]{sg58uCampi0, sg58uCampi1, sg58uCampi2, sg58uCampi3});
		MyVector tg70uCampi0 = new MyVector(new String[]{"D01701", "D01801", "D01901", "D02001", "D02101", "D02201",
				"D02301", "D02401"});
		MyVector tg70uCampi1 = new MyVector(new String[]{"D01702", "D01802", "D01902", "D02002", "D02102", "D02202",
				"D02302", "D02402"});
		MyVector tg70uCampi2 = new MyVector(new String[]{"D01703", "D01803", "D01903", "D02003", "D02103", "D02203",
				"D02303", "D02403"});
		MyVector tg70uCampi3 = new MyVector(new String[]{"D01704", "D01804", "D01904", "D02004", "D02104", "D02204",
				"D02304", "D02404"});
		studi.put("TG70U", new Object[]{tg70uCampi0, tg70uCampi1, tg70uCampi2, tg70uCampi3});
		MyVector tg36uCampi0 = new MyVector(new String[]{"B02901", "B03001", "B03101", "B03201", "B03301", "B03401",
				"B03501", "B03601"});
		MyVector tg36uCampi1 = new MyVector(new String[]{"B02902", "B03002", "B03102", "B03202", "B03302", "B03402",
				"B03502", "B03602"});
		MyVector tg36uCampi2 = new MyVector(new String[]{"B02903", "B03003", "B03103", "B03203", "B03303", "B03403",
				"B03503", "B03603"});
		MyVector tg36uCampi3 = new MyVector(new String[]{"B02904", "B03004", "B03104", "B03204", "B03304", "B03404",
				"B03504", "B03604"});
		studi.put("TG36U", new Object[]{tg36uCampi0, tg36uCampi1, tg36uCampi2, tg36uCampi3});
		MyVector tg37uCampi0 = new MyVector(new String[]{"B03301", "B03401"});
		MyVector tg37uCampi1 = new MyVector(new String[]{"B03302", "B03402"});
		MyVector tg37uCampi2 = new MyVector(new String[]{"B03301", "B03401"});
		// This entry has only three groups, so it has no index 3; setEnabledBeans then toggles
		// group 1 alone.
		studi.put("TG37U", new Object[]{tg37uCampi0, tg37uCampi1, tg37uCampi2});
	}

	/**
	 * Keeps the owner twice: once through the superclass as `owner`, used to open other
	 * controllers and remove panels, and once typed as `MainCtrl` in `p_gf`.
	 */
	public PosizioneCtrl(MainCtrl owner){
		super(owner);
		this.p_gf = owner;
	}

	/**
	 * The superclass handler runs first, then the command string is matched exactly against the
	 * known commands; an unknown command does nothing here. The help commands launch a file under
	 * `GERICO_GUIDA` plus the study code; when the file is missing an information message is shown
	 * instead. An `IOException` from launching is logged, except for the territory page, where it
	 * is reported as a missing territory.
	 */
	public void actionPerformed(ActionEvent ae){
		super.actionPerformed(ae);		
		try{
			String comando = ae.getActionCommand().toString();
		
			if (comando.equals("Chiudi")){ 
				chiudi();
			}else if(comando.equals("Salva")){ 
				salvaDocumento();
			}else if(comando.equals("SalvaAnno2005")){ 
				salvaGericoAnnoAttuale();
			}else if(comando.equals("Stampa")){ 
				stampa();
			}else if(comando.equals("ApplicaStudio")){
				applicaStudio();
			}else if(comando.equals("ApplicaMarginali")){
				applicaMarginali();
			}else if(comando.equals("CalcoloRiduzioni")){
				applicaRiduzioni();	
			}else if(comando.equals("NuovoQM")){
				nuovoQM();
			}else if(comando.equals("CancellaQM")){
				cancellaQM();
			}else if(comando.equals("Istruzioni")){
				// Only this path keeps its case; the other help paths lowercase the study
				// subdirectory and file name, so for SG56U the cluster page is looked up as
				// `sg56u` plus separator plus `cluster.htm`.
				if(new File(GERICO_GUIDA+posizione.getChiave().getCodiceStudio()+IConst.FILE_SEPARATOR+"Istruzioni.pdf").exists()){
					MetodiUtili.exec(GERICO_GUIDA+posizione.getChiave().getCodiceStudio()+IConst.FILE_SEPARATOR+"Istruzioni.pdf");
				}else{
					//NON ESISTE IL FILE DELLE ISTRUZIONI
					Messaggio messaggio = new Messaggio();
					Vector parametri = new Vector();
					parametri.addElement("I");
					parametri.addElement("Componente non presente. Installare la guida operativa ovvero e' installata la versione della guida operativa senza le istruzioni.");
					messaggio.lanciaMessaggio(MainCtrl.getFinestra(),parametri);
				}
			}else if(comando.equals("Cluster")){
				if(new File(GERICO_GUIDA+((posizione.getChiave().getCodiceStudio()+IConst.FILE_SEPARATOR+"Cluster.htm").toLowerCase())).exists()){
					MetodiUtili.exec(GERICO_GUIDA+(posizione.getChiave().getCodiceStudio()+IConst.FILE_SEPARATOR+"Cluster.htm").toLowerCase());
				}else{
					//NON ESISTE IL FILE DEI CLUSTER
					Messaggio messaggio = new Messaggio();
					Vector parametri = new Vector();
					parametri.addElement("I");
					parametri.addElement("Componente non presente. Installare la guida operativa.");
					messaggio.lanciaMessaggio(MainCtrl.getFinestra(),parametri);
				}
			}else if(comando.equals("Territorialita")){
				try{
					// The study directory is checked first, so a missing help installation and a
					// missing territory page for an installed study give different messages.
					if (new File(GERICO_GUIDA+posizione.getChiave().getCodiceStudio().toLowerCase()).exists()){
						if(new File(GERICO_GUIDA+((posizione.getChiave().getCodiceStudio()+IConst.FILE_SEPARATOR+"Territor.htm").toLowerCase())).exists()) {
							MetodiUtili.exec(GERICO_GUIDA+(posizione.getChiave().getCodiceStudio()+IConst.FILE_SEPARATOR+"Territor.htm").toLowerCase());
						} else {
							lanciaMessaggio("E",E_TERRITOR_ASSENTE);
						}
					}else{
						//NON ESISTE LO STUDIO NELLA DIRECTORY DEL HELP
						Messaggio messaggio = new Messaggio();
						Vector parametri = new Vector();
						parametri.addElement("I");
						parametri.addElement("Componente non presente. Installare la guida operativa.");
						messaggio.lanciaMessaggio(MainCtrl.getFinestra(),parametri);
					}
				}catch(IOException e){
					lanciaMessaggio("E",E_TERRITOR_ASSENTE);
				}	
			}else if(comando.equals("Indici")){
				if(new File(GERICO_GUIDA+(posizione.getChiave().getCodiceStudio()+IConst.FILE_SEPARATOR+"Indici.htm").toLowerCase()).exists()){
					MetodiUtili.exec(GERICO_GUIDA+(posizione.getChiave().getCodiceStudio()+IConst.FILE_SEPARATOR+"Indici.htm").toLowerCase());
				}else{
					//NON ESISTE IL FILE DEGLI INDICI
					Messaggio messaggio = new Messaggio();
					Vector parametri = new Vector();
					parametri.addElement("I");
					parametri.addElement("Componente non presente. Installare la guida operativa.");
					messaggio.lanciaMessaggio(MainCtrl.getFinestra(),parametri);
				}
			}
		}catch(IOException e){
			MetodiUtili.logEccezioni(e);
		}	
	}
	
	/**
	 * Rewrites the `TipRedd` view text from its current value: "1" becomes "1 - Impresa" and any
	 * other value becomes that value plus " - Lavoro autonomo". The view is given a new
	 * 40-character `AlfaNumericModel` built here, not the model held by `posizione`. Callers
	 * rebind `TipRedd` to the `posizione` model first so the text is again the bare code.
	 * Otherwise a second call would read "1 - Impresa", which is not "1", and would append the
	 * autonomous-work label to it.
	 */
	private void aggiornaStringaTipoReddito(){
		String codice = ((GericoTextField)frmposizione.getComponenteView("TipRedd")).getText();
		String nuovoValore;
		
		if(codice.equals("1")){
			nuovoValore=codice+" - Impresa";
		}else{
			nuovoValore=codice+" - Lavoro autonomo";
		}
	
		GericoModel model = new AlfaNumericModel("aa","ee",40);
			
		try{
			model.setValue(nuovoValore);
		}catch (ControlloFormaleException e){
			e.printStackTrace();
		}
		((GericoTextField)frmposizione.getComponenteView("TipRedd")).setGericoModel(model);
	}
	
	/**
	 * Reads the stored income type for the key. A negative value means the lookup failed: the
	 * error is shown and null is returned, and callers abort opening. Otherwise the same key
	 * object is updated and returned.
	 */
	private ChiaveStudio aggiornaTipoReddito(ChiaveStudio pChiaveStudio){
		PosizioneSet posizioneSet = new PosizioneSet();
		int tipoReddito = posizioneSet.getTipoReddito(pChiaveStudio,"TipRedd");
		if(tipoReddito<0){
			lanciaErrore(posizioneSet.getMessaggioErrore());
			return null;
		}else{				
			pChiaveStudio.setTipoReddito(tipoReddito);
			return pChiaveStudio;
		}
	}

	private void annerisceCampi(){
		GericoView view = null;
		int id = frmposizione.getIndexOldTab();
		// The current tab is the one in `getIndexOldTab`. Its component is assumed to be the
		// `GericoScrollPane` built by `creaView`, whose viewport's first child is the panel.
		PannelloPerTabbed pannelloCorrente = (PannelloPerTabbed) ((GericoScrollPane)frmposizione.getComponentAt(id)).getViewport().getComponent(0);
		annerisceCampi(pannelloCorrente.getComponents());
	}
	
	//HA I COMPONENTI DI TIPO <GericoView>
	private void annerisceCampi(Component components[]){
		for(int x=0; x<components.length; x++){
			if(components[x] instanceof GericoView){
				((GericoView)components[x]).hideErrors();
			}else if(components[x] instanceof PannelloNavigatore){
				annerisceCampi(((PannelloNavigatoreBase) components[x]).getComponents());
			}else if(components[x] instanceof PannelloMultiplo){
				annerisceCampi(((PannelloMultiplo)components[x]).getComponents());
			}
		}
	}
	
	/**
	 * Requests the computation in marginal mode. The flag is set before any check, so it stays set
	 * even when the user declines to remove an empty repeated panel and the method returns early.
	 */
	private void applicaMarginali(){
		posizione.setRichiestaMarginali(true);
		if(!controllaRigaVuotaQM(posizione.getIndiceAssenzaQM())){
			return;
		}
		
		// When the document controls pass, error marks are cleared, the result is computed and
		// handed to the owner as an "EsitoMarginali" controller. Otherwise the calculation area is
		// formatted and the error list is shown with type "C".
		if(posizione.eseguiControlliDocumento()){
			annerisceCampi();
			Calcolo esito = posizione.calcola();
			Vector parametri = new Vector();
			parametri.addElement("EsitoMarginali");
			parametri.addElement(esito);
			esitoVisualizzato = true;
			owner.aggiungiController(parametri);
		}else{
			posizione.formattaAreaCalcolo();
			Messaggio messaggio = new Messaggio();
			Vector parametri = getListaMessErrori("C");
			messaggio.lanciaMessaggio(MainCtrl.getFinestra(),parametri);		
		}
	
	}
	
	/**
	 * Hands the whole position to the owner for the reductions computation, without running any
	 * document control first.
	 */
	private void applicaRiduzioni(){
		Vector parametri = new Vector();
		parametri.addElement("CalcoloRiduzioni");
		parametri.addElement(posizione);
		owner.aggiungiController(parametri);
	}

	/**
	 * Same flow as `applicaMarginali`, but with the marginal flag off and the result shown as an
	 * "Esito" controller.
	 */
	private void applicaStudio(){
		posizione.setRichiestaMarginali(false);
	
		if(!controllaRigaVuotaQM(posizione.getIndiceAssenzaQM())){
			return;
		}
	
		if(posizione.eseguiControlliDocumento()){
			annerisceCampi();
			Calcolo esito = posizione.calcola();
			Vector parametri = new Vector();
			parametri.addElement("Esito");
			parametri.addElement(esito);
			esitoVisualizzato = true;			
			owner.aggiungiController(parametri);
		}else{
			posizione.formattaAreaCalcolo();
			Messaggio messaggio = new Messaggio();
			Vector parametri = getListaMessErrori("C");
			messaggio.lanciaMessaggio(MainCtrl.getFinestra(),parametri);		
		}
	}
	
	/**
	 * Opens a stored position chosen in a modal dialog, and returns true only when the form was
	 * built and loaded. The `Posizione` is created before `creaView`, because building the form
	 * reads its fields and repeated panels. `apriPosizione` loads the stored data only after the
	 * views exist. Failed document controls do not block opening; they only mark the wrong fields
	 * in red.
	 */
	private boolean apri(){
		MetodiUtili.cambiaCursore(Cursor.WAIT_CURSOR, MainCtrl.getFinestra());
		FrmSceltaPosizione frmChiaveSelezionata = new FrmSceltaPosizione(MainCtrl.getFinestra(),true);
		if(frmChiaveSelezionata.visualizzaApri()==JOptionPane.OK_OPTION){
			ChiaveStudio chiaveStudio = frmChiaveSelezionata.getChiaveSelezionata();
			if(chiaveStudio==null){
				return false;
			}
			MainCtrl.getFinestra().settaStatusBar(settaStringaStatusBar(2),BLACK);
			MetodiUtili.cambiaCursore(Cursor.WAIT_CURSOR, MainCtrl.getFinestra());

			posizione = new Posizione(chiaveStudio);
			ModelloSet modelSet = new ModelloSet();
			String reddito = String.valueOf(chiaveStudio.getTipoReddito());
			creaView(modelSet.getView(chiaveStudio.getCodiceStudio(), false, reddito));
			
			// Unlike `elenchi`, this path does not check the deleted or transferred flags before
			// loading.
			if(!posizione.apriPosizione(chiaveStudio)){
				return false;
			}
			
			// Rebinds `TipRedd` to the loaded model before rewriting its text (see
			// `aggiornaStringaTipoReddito`).
			if(posizione.getCampo("TipRedd")!=null){
				associaModelView("TipRedd");
				aggiornaStringaTipoReddito();
			}
			if(!posizione.eseguiControlliDocumento())
				arrossaCampi();
			
			MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, MainCtrl.getFinestra());			
			MainCtrl.getFinestra().settaStatusBar(settaStringaStatusBar(6),BLACK);			
			MainCtrl.getFinestra().settaTitolo(getTitoloframe(chiaveStudio));
			settaMenuBarImporto(getValutaImporti());
			
			return true;
		}else{
			MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, MainCtrl.getFinestra());			
			return false;
		}
	}

	/**
	 * Binds one view to the field model with the same code. A missing model leaves the view as it
	 * is. Any exception, such as a null view with a non-null model, is logged rather than
	 * propagated.
	 */
	private void associaModelView(String campo){
		GericoView view;
		GericoModel model = null;

		try{
			view = frmposizione.getComponenteView(campo);
			model = posizione.getCampo(campo);
			if(model!=null)
				view.setGericoModel(model);
			
			//Forza la posizione del testo alla sua destra per le TextField
			if(view instanceof GericoTextField && ((JTextField)view).getHorizontalAlignment() == JTextField.RIGHT){
				JTextField txt = ((JTextField)view);
				txt.getCaret().setDot(txt.getText().length());
			}			
		}catch(Exception e){
			System.out.println("Incongruenza tra tipo campo in tabella e view sul pannello "+model.getCode());
			MetodiUtili.logEccezioni(e);
		}
	}

	/**
	 * Marks every field in `getCampiErrati` in red. A code with no view of its own is treated as a
	 * field of a repeated panel and mapped with `getCodiceViewQM` to the view used on screen; a
	 * code with neither view is skipped.
	 */
	private void arrossaCampi(){
		GericoView view = null;
		int pos = 0;
		for (pos=0; pos<posizione.getCampiErrati().size(); pos++){
			String campo = (String)posizione.getCampiErrati().elementAt(pos);
			view = frmposizione.getComponenteView(campo);
			// modifica per i quadri multipli
			if(view != null){
				view.showErrors();
			}else{
				//campo in QM
				String idView = getCodiceViewQM(campo);
				view = frmposizione.getComponenteView(idView);
				if(view != null)
					view.showErrors();
			}
		}
	}
	
	/**
	 * Binds every view registered in the form to the model with the same code. Because one try
	 * block wraps the whole loop, the first exception ends it and the views after the failing one
	 * stay unbound.
	 */
	private void associaModelView(){
		GericoView view;
		GericoModel model = null;
		String campo = "";
		Enumeration e ;
		try{
			e = frmposizione.getGericoViews().keys();
			while(e.hasMoreElements()){
				campo = (String) e.nextElement();
				view = frmposizione.getComponenteView(campo);
				model = posizione.getCampo(campo);
				if(model!=null)
					view.setGericoModel(model);
				
				//Forza la posizione del testo alla sua destra per le TextField
				if(view instanceof GericoTextField && ((JTextField)view).getHorizontalAlignment() == JTextField.RIGHT){
					JTextField txt = ((JTextField)view);
					txt.getCaret().setDot(txt.getText().length());
				}			
			}
		}catch(Exception euy){
			System.out.println("Incongruenza tra tipo campo in tabella e view sul pannello "+model.getCode());
			MetodiUtili.logEccezioni(euy);
		}
	}

	// modifica per i quadri multipli
	private void associaModelViewQM(Vector vecModel){
		GericoView view;
		Vector idCampiView = posizione.getQuadroMultiplo(0, 2);
		Vector idCampiDesc = posizione.getQuadroMultiplo(0, 3);
		Vector idCampiProv = posizione.getQuadroMultiplo(0, 5);
		Vector vecModelOldQM;
		
		// rimuove i vecchi ascoltatori
		for(int i=0, n=posizione.getNumeroQuadriMultipli(); i<n; i++){
			vecModelOldQM = posizione.getQuadroMultiplo(i, 5);			
			for(int j=0; j<vecModel.size(); j++)
				((GericoModel) vecModelOldQM.elementAt(j)).removeModelListener(modelListenerQM);
		}
		
		// setta i nuovi
		for(int i=0; i<idCampiView.size(); i++){
			view = frmposizione.getComponenteView((String)idCampiView.elementAt(i));
			GericoModel model = (GericoModel) vecModel.elementAt(i);
			
			// Listens to the newly shown models so that edits update the navigator through
			// `modelChangedQM`.
			model.addModelListener(modelListenerQM, true);
			
			if(view!=null){
				view.setGericoModel(model);
				
				JLabel label = null;
				// aggiorna eventuali label della provincia (Codice catastale)
				if(model instanceof CodiceCatastaleModel){
					// The label is looked up by the province description of the row-0 model at the
					// same index, then retitled with the shown model's province.
					label = frmposizione.getLabelMultiplo(((CodiceCatastaleModel)idCampiProv.elementAt(i)).getDescriptionProvincia()); 
					if(label!=null){
						String text = label.getText();
						// Keeps the text after the first " - ", so "AA - Comune" becomes "Comune"
						// and then gets the new prefix. A label without " - " gives `indexOf` of
						// -1, and the substring then simply drops its first two characters.
						String parteIniz = text.substring(text.indexOf(" - ")+3,text.length());
						label.setText(((CodiceCatastaleModel)model).getDescriptionProvincia()+" - "+parteIniz);
					}							
				}				
				
				// per ora nome quadro + numero quadro
				label = frmposizione.getLabelMultiplo((String)idCampiDesc.elementAt(i));
				if(label != null){
					String text = label.getText();
					String parteIniz = text.substring(text.indexOf(" - ")+3,text.length());
					label.setText(model.getDescription()+" - "+parteIniz);
				}				
			}
		}
		
		// i bottoni si disabilitano se si raggiunge il numero massimo/minimo di quadri
		Navigatore navigatore = pannelloNavigatore.getNavigatore();
		// Example: with a maximum of 5 and 5 instances, add is disabled; with 1 instance, remove
		// is enabled only when no instance is empty (`getIndiceAssenzaQM` is -1).
		navigatore.getAggiungi().setEnabled(posizione.getNumeroQuadriMultipli()<posizione.getNumeroMaxQuadri());
		navigatore.getRimuovi().setEnabled(posizione.getNumeroQuadriMultipli()>1 || posizione.getIndiceAssenzaQM()==-1);
	}
	
	/**
	 * Resets every currency model of the position to its default value;
	 * `eseguiSalvaGericoAnno2004` calls it after switching a lire position to euro.
	 */
	private void azzeraCampiValuta(){
		Enumeration enumeration = posizione.getCampi().elements();
		while (enumeration.hasMoreElements()) {
			GericoModel model = (GericoModel) enumeration.nextElement();
			if(model instanceof ValutaNumericModel){
				model.setDefaultValue();				
			}
		}
	}
		
	// modifica per i quadri multipli
	private boolean cancellaQM(){
		// Asks the user to confirm removing the currently accepted navigator row.
		return cancellaQM("Sei sicuro di voler cancellare il quadro selezionato?");
	}
	// modifica per i quadri multipli
	private boolean cancellaQM(String msg){
		// The row to remove is the table's old row, meaning the last accepted selection and not
		// necessarily the highlighted one. `controllaRigaVuotaQM` relies on this by pointing the
		// old row at the empty instance before calling here. The local `quadroCorrente` is a row
		// index and shadows the field.
		Navigatore navigatore = pannelloNavigatore.getNavigatore();		
		int quadroCorrente = navigatore.getJTableQuadri().getOldRow();
		
		//chiede un ulteriore conferma sul rimuovere un certo quadro
		Vector parametri = new Vector();
		parametri.addElement("Q");
		parametri.addElement(navigatore.getNome()+" "+(quadroCorrente+1));
		parametri.addElement(msg);
		Messaggio messaggio = new Messaggio();
		// Answer 0 confirms. The title shows the panel name with a 1-based number, so old row 2
		// appears as "3".
		if(messaggio.lanciaMessaggio(MainCtrl.getFinestra(),parametri)==0){
			
			posizione.rimuoviQuadroMultiplo(quadroCorrente);
			navigatore.aggiorna();
			
			// riattivo il bottone aggiungi con il controllo sul massimo numero di quadri ammessi
			navigatore.getAggiungi().setEnabled(posizione.getNumeroQuadriMultipli()<posizione.getNumeroMaxQuadri());
				
			// disabilita il bottone rimuovi se si arriva al numero minimo di quadri,
			// ad eccezione del caso particolare in cui la riga passa da valorizzato (con qm ancora non inseriti/valorizzati) ad assente
			navigatore.getRimuovi().setEnabled(posizione.getNumeroQuadriMultipli()>1 || posizione.getIndiceAssenzaQM()==-1);
	
			// After the removal the accepted row follows the navigator's new selection, and the
			// views are rebound to that instance's models.
			navigatore.getJTableQuadri().setOldRow(navigatore.getIndiceRigaSelezionata());
	
			// se si rimuove l'ultimo record si aggiorna il form con i codici default (non occorre fare controlli)
			Vector vecModel = posizione.getQuadroMultiplo(navigatore.getIndiceRigaSelezionata(), 5);			
			associaModelViewQM(vecModel);		

			return true;
		}
		
		return false;
	}
	
	/**
	 * Any text change counts as an edit and marks the document as unsaved.
	 */
	public void changedUpdate(ChangeEvent e){
		rimuoviAscoltoModel();
	}
	
	/**
	 * Closes only after confirmation. When there are unsaved changes and marginal mode is allowed,
	 * the three-way answer means: 0 save normally, 1 save in marginal mode, 2 skip saving but show
	 * the stored result with its stored marginal flag. Without marginal mode, 0 saves and 1 shows
	 * the stored result. A saved document whose result was not yet shown goes to
	 * `visualizzaEsito`; otherwise the form simply closes. The window background is reset even
	 * when the user cancels.
	 */
	private void chiudi(){
		Vector parametri = new Vector();
		if(lanciaMessaggio("Q", CHIUDI_POSIZIONE) == 0){
			if (!documentoSalvato){
				if (margApplicabile()){
					int ris = lanciaMessaggio("M", SALVA_POSIZIONE_MARG);
					switch (ris){
						case 0: salvaAlChiudi(false); break;
						case 1: salvaAlChiudi(true); break;
						case 2: visualizzaEsitoSalvato(posizione.getFlagRichMargBD());break;
						default: break;
					}
				}else{
					int ris = lanciaMessaggio("Q", SALVA_POSIZIONE);
					switch (ris){
						case 0: salvaAlChiudi(false); break;
						case 1: visualizzaEsitoSalvato(false); break;
						default: break;
					}
				}
			}else if (documentoSalvato && !(esitoVisualizzato)){
				visualizzaEsito(posizione.getFlagRichiestaMarginali());
			}else if (documentoSalvato && esitoVisualizzato){
					chiusuraDiBase();
			}
		}
		MainCtrl.getFinestra().getJFrameContentPane().setBackground(Color.white);
	 }
	 
	/**
	 * Ends the machine-file operation, deletes any recovery data, removes the form from the owner,
	 * and resets the status bar, cursor, title and currency menu. This is the shared final step of
	 * every close path.
	 */
	private void chiusuraDiBase(){
		MacchinaSet macchinaSet = new MacchinaSet();
		macchinaSet.chiudiOperazione();
		rimuoviRecovery();
		owner.rimuoviPannello();
		MainCtrl.getFinestra().settaStatusBar(" ",BLACK);
		MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, MainCtrl.getFinestra());
		MainCtrl.getFinestra().settaTitolo(MainCtrl.getFinestra().TITOLO_FINESTRA);
		settaMenuBarImporto("");
		
	}


	/**
	 * Each descriptor is a `String[]` of tab title and panel class. Only the first "elementi
	 * contabili" descriptor, matched case-insensitively, is passed on to `controllaVecView`, which
	 * may drop one of two accounting panels.
	 */
	private Vector cleanVecView(Vector vecView){
		boolean esci_loop_es = false ;
		for(int es = 0;es<vecView.size() && !esci_loop_es;es++){
			String[] voci_cart_es = (String[])vecView.elementAt(es);
			if (voci_cart_es[0].equalsIgnoreCase("elementi contabili")) {
				//controlla il pannello ElemContabili cosa contiene
				vecView = controllaVecView(vecView,es);
				esci_loop_es = true;
			}
		}
		return vecView;
	}


	/**
	 * Builds a table from the lines of the GRCNOFILE list, keyed by the first "*"-separated field;
	 * a later line with the same key replaces an earlier one. The result is false only when the
	 * activity is listed, the line's second field is "0" and the study is not sk27u. For example,
	 * a line "X*0" with activity X gives false for study SG56U but true for SK27U, and an unlisted
	 * activity always gives true.
	 */
	public static boolean controllaNoStudi(String attivita, String codice_studio) {		
		Hashtable htGrcNoFile = null;
		Vector lista = CalcoloSet.leggi(IConst.GRCNOFILE_FILE) ;
		htGrcNoFile = new Hashtable();
		for(int i=0; i<lista.size(); i++){
			htGrcNoFile.put(MetodiUtili.getElementAt((String)lista.elementAt(i),0,"*"),(String)lista.elementAt(i));
		}
		if(htGrcNoFile.containsKey(attivita)){
			String val = MetodiUtili.getElementAt(
										(String)htGrcNoFile.get(attivita), 
										1, "*");
			if(codice_studio==null || !codice_studio.equalsIgnoreCase("sk27u")){
				if(val.equalsIgnoreCase("0")){
					return false;
				}
			}
		}
		return true;
	}


	
	// modifica per i quadri multipli (ritorna false se valido altrimenti la posizione cambia
	protected boolean controllaRigaQM(int rigaPrecedente){
		Vector campiToHide = null;
	
		// elimina visivamente gli errori
		if(campiToHide!=null)
			for(int i = 0; i<campiToHide.size(); i++){
				String campo = (String)posizione.getCampiErrati().elementAt(i);			
				frmposizione.getComponenteView(campo).hideErrors();
			}
				
		// inserire controlli e sua visualizzazione
		if(posizione.getControlliQM().size()>0){ 
			if(!posizione.eseguiControlloQM(rigaPrecedente)){
				//visualizza errori			
				campiToHide = posizione.getCampiErrati();
				arrossaCampi();			

				Messaggio messaggio = new Messaggio();
				Vector messErrori = getListaMessErrori("W");
				int test = messaggio.lanciaMessaggio(MainCtrl.getFinestra(),messErrori);
				
				// desidera rivedere i campi errati
				if(test == 0){
					int id = frmposizione.getIndexOldTab();
					PannelloPerTabbed pannello = (PannelloPerTabbed) ((GericoScrollPane)frmposizione.getComponentAt(id)).getViewport().getComponent(0);				
				
					trasferisciFuocoErrato(pannello);
					return false;
				}
			}
		}
		return true;
	}

	private boolean controllaRigaVuotaQM(int indiceAssenzaQM){
		// Acts only when an empty instance exists and at least one instance is counted. The old
		// row is temporarily pointed at the empty instance so that `cancellaQM` removes that one.
		// If the user declines, the previous row is restored and false is returned. The Swing
		// focus manager is disabled during the dialog and reinstalled on both outcomes.
		if(indiceAssenzaQM != -1 && posizione.getNumeroQuadriMultipli()>0){
			// rimuovi direttamente il quadro
			int rigaPrecedente = pannelloNavigatore.getNavigatore().getJTableQuadri().getOldRow();
			pannelloNavigatore.getNavigatore().getJTableQuadri().setOldRow(indiceAssenzaQM);
			FocusManager.disableSwingFocusManager();
			if(!cancellaQM("Il quadro non e' valorizzato e verra' rimosso. Vuoi continuare?")){ 
				pannelloNavigatore.getNavigatore().getJTableQuadri().setOldRow(rigaPrecedente);
				FocusManager.setCurrentManager(new DefaultFocusManager());
				return false;
			}
			FocusManager.setCurrentManager(new DefaultFocusManager());
		}
		return true;
	}
	
	/**
	 * Removes the empty instance without asking, and appends two lines to `messaggi` that the
	 * caller shows together with the page messages. It returns true only when an instance was
	 * removed; the buttons and the shown instance are refreshed as in `cancellaQM`.
	 */
	private boolean controllaRigaVuotaQM_bis(int indiceAssenzaQM, Vector messaggi){// per tutta la pagina
		//in entrata:
		//-indice riga con dati vuoti o -1
		//-messaggi->parte
		//in uscita
		//boolean
		//messaggi
		
		if(indiceAssenzaQM != -1 && posizione.getNumeroQuadriMultipli()>0){
			Navigatore navigatore = pannelloNavigatore.getNavigatore();
			int quadroCorrente = navigatore.getJTableQuadri().getOldRow();			
			messaggi.addElement(navigatore.getNome()+" locali "+(quadroCorrente+1)+": ");
			messaggi.addElement("-- Il quadro non e' valorizzato e verra' rimosso!");
			posizione.rimuoviQuadroMultiplo(indiceAssenzaQM);
			navigatore.aggiorna();
			
			// riattivo il bottone aggiungi con il controllo sul massimo numero di quadri ammessi
			navigatore.getAggiungi().setEnabled(posizione.getNumeroQuadriMultipli()<posizione.getNumeroMaxQuadri());
				
			// disabilita il bottone rimuovi se si arriva al numero minimo di quadri,
			// ad eccezione del caso particolare in cui la riga passa da valorizzato (con qm ancora non inseriti/valorizzati) ad assente
			navigatore.getRimuovi().setEnabled(posizione.getNumeroQuadriMultipli()>1 || posizione.getIndiceAssenzaQM()==-1);
	
			navigatore.getJTableQuadri().setOldRow(navigatore.getIndiceRigaSelezionata());
	
			// se si rimuove l'ultimo record si aggiorna il form con i codici default (non occorre fare controlli)
			Vector vecModel = posizione.getQuadroMultiplo(navigatore.getIndiceRigaSelezionata(), 5);			
			associaModelViewQM(vecModel);		

			return true;
		}
		return false;
	}
	

	//controlla il pannello ElemContabili cosa contiene
	private Vector controllaVecView(Vector vecView, int posizType) {
		boolean pannelloTrovato = false ;
		for(int z=posizType+1;z<vecView.size() && !pannelloTrovato;z++){
			String[] recViews = (String[]) vecView.elementAt(z);
			if (recViews[0]
						.equalsIgnoreCase("elementi contabili")) {
				//TROVATO il secondo pannello contabili
				pannelloTrovato = true ;
				if (posizione.getChiave().getTipoReddito() == 1){
					if(recViews[1].equalsIgnoreCase("professionisti.ElementiContabili")){
						vecView.removeElementAt(posizType);
					}else if(recViews[1].equalsIgnoreCase("servizi.ElementiContabili")){
						vecView.removeElementAt(posizType);
					}else if(recViews[1].equalsIgnoreCase("tk08u.TK08UElementiContabili")){
						vecView.removeElementAt(posizType);
					}else if(recViews[1].equalsIgnoreCase("tk16u.TK16UElementiContabili")){
						vecView.removeElementAt(posizType);
					}else if(recViews[1].equalsIgnoreCase("tk21u.TK21UElementiContabili")){
						vecView.removeElementAt(posizType);
					}else if(recViews[1].equalsIgnoreCase("sg93u.SG93UElementiContabili")){
						vecView.removeElementAt(posizType);
					}else if(recViews[1].equalsIgnoreCase("sg94u.SG94UElementiContabili")){
						vecView.removeElementAt(posizType);
					}else if(recViews[1].equalsIgnoreCase("professionisti.SK28UElementiContabili")){
						vecView.removeElementAt(posizType);
					}else {
						vecView.removeElementAt(z);
					}
				}else{
					//REDDITO DI LAVORO AUTONOMO
					if(recViews[1].equalsIgnoreCase("professionisti.ElementiContabiliProf")){
						vecView.removeElementAt(posizType);
					}else if(recViews[1].equalsIgnoreCase("servizi.ElementiContabiliProf")){
						vecView.removeElementAt(posizType);
					}else if(recViews[1].equalsIgnoreCase("sg93u.SG93UElementiContabiliProf")){
						vecView.removeElementAt(posizType);
					}else if(recViews[1].equalsIgnoreCase("sg94u.SG94UElementiContabiliProf")){
						vecView.removeElementAt(posizType);
					}else if(recViews[1].equalsIgnoreCase("professionisti.SK28UElementiContabiliProf")){
						vecView.removeElementAt(posizType);
					}else if(recViews[1].equalsIgnoreCase("tk08u.TK08UElementiContabiliProf")){
						vecView.removeElementAt(posizType);
					}else if(recViews[1].equalsIgnoreCase("tk21u.TK21UElementiContabiliProf")){
						vecView.removeElementAt(posizType);
					}else if(recViews[1].equalsIgnoreCase("professionisti.ElementiContabiliProf2005")){
						vecView.removeElementAt(posizType);
					}else {
						vecView.removeElementAt(z);
					}
				}
				
			}			
		}
		return vecView ;
	}

	/**
	 * True when the stored row for the key has its deleted flag set to "1".
	 */
	public boolean controlloFlagEliminato(ChiaveStudio chiaveStudio){
		PosizioneSet posizioneSet  = new PosizioneSet();
	  	RigaPosizioneSet riga =  posizioneSet.getDocumento(chiaveStudio);
	  	
	  	if(riga.getFlagEliminato().equals("1")){
	  		return true;
	  	}else{
	  		return false;
	  	}
	}

	/**
	 * True when the stored row for the key has its transferred flag set to "1".
	 */
	public boolean controlloFlagTrasferito(ChiaveStudio chiaveStudio){
		  PosizioneSet posizioneSet = new PosizioneSet();
		  RigaPosizioneSet riga = posizioneSet.getDocumento(chiaveStudio);
		  if(riga.getFlagTrasferito().equals("1")){
		  		return true;
		  }else{
				return false;
		  }
	   }

	/**
	 * Esegue il controllo sui file macchine
	 * @return <code>boolean</code>
	 */
	private boolean controlloOperazione(){
		// `estraiDati` calls this before every open, create, delete or restore, so no position is
		// touched when the machine-file operation is refused; `chiusuraDiBase` and `elimina` later
		// close that operation.
		MacchinaSet macchinaSet = new MacchinaSet();
		Messaggio messaggio = new Messaggio();
		if(!macchinaSet.operazioneFileMacchine(1,null)){
			messaggio.lanciaMessaggio(MainCtrl.getFinestra(),macchinaSet.getMessaggiErrore());
			return false;
		}
		return true;
	}
	
	/**
	 * Creates the recovery store on first use, marked as not yet existing, then always writes the
	 * current study data to it. `stateChanged1` calls it on every accepted tab change.
	 */
	private void creaRecovery(){
		if (recovery == null){
			recovery = new RecoverySet(posizione.getChiave());
			recovery.setEsistenzaRecovery(false);
		}
		recovery.scriviRecovery(posizione.getStudioDaSalvare());
	}
	
	/**
	 * Replaces the form with a new one and adds one tab per descriptor, after `cleanVecView` has
	 * dropped any duplicate accounting panel. Each panel is created from its class name and named
	 * after its tab title, and `stateChanged1` later runs the page controls by that name. After
	 * the tabs exist, the view table is initialised before any model is bound. Then the decimal
	 * labels are set, the key fields are locked and edit tracking starts. `posizione` must already
	 * be set, because this method reads its fields and repeated panels.
	 */
	private void creaView(Vector view){
		frmposizione = new FrmPosizione();
		Vector vecView = cleanVecView(view);
		for(int i = 0; i < vecView.size(); i++){
			String []recViews = (String[])vecView.elementAt(i);
			PannelloPerTabbed aPerTabbed=null;
			GericoScrollPane scrollPane = null;
			try{
				PannelloPerTabbed pannello = (PannelloPerTabbed) (new CreaPannello(recViews[1])).getPannello();
				
				pannello.setLayout(new GericoLayout(pannello.getSize()));
				pannello.setName(recViews[0]);
				
				if(recViews[0].equalsIgnoreCase("elementi contabili")){
					iscriviAscoltoLabelF(pannello);
				}

				// inizio parte per i quadri multipli
				PannelloNavigatore pnQuadriMultipli = pannello.getPannelloNavigatore();
				if(pnQuadriMultipli!= null){
					// Must be assigned before `QuadriMultipliModel` is constructed, because its
					// constructor reads the navigator through this field.
					pannelloNavigatore = pnQuadriMultipli;
					
					pnQuadriMultipli.setLayout(new GericoLayout(pnQuadriMultipli.getSize()));
					PannelloMultiplo pn = pnQuadriMultipli.getPannelloMultiplo();
					pn.setLayout(new GericoLayout(pn.getSize()));
				
					Navigatore navigatore = pnQuadriMultipli.getNavigatore();
					navigatore.setTableModel(new QuadriMultipliModel(this));				
					navigatore.getAggiungi().addActionListener(this);
					navigatore.getRimuovi().addActionListener(this);					
					navigatore.getRimuovi().setEnabled(false);
					
					//iscrizione ai cambiamenti nei modelli dei componenti dei quadri multipli					
					modelListenerQM = new ModelListenerQM();
					Vector vecModel = posizione.getQuadroMultiplo(0, 5);													
					associaModelViewQM(vecModel);		
						
					//seleziona la 1 riga del navigatore
					pannelloNavigatore.getNavigatore().selezionaRiga(0);
					
					// rileva la selezione di riga
					navigatore.getJTableQuadri().addMouseListener(this);
				}
				// fine parte per i quadri multipli
					
				scrollPane = new GericoScrollPane();
				
				scrollPane.setViewportBorder(BorderFactory.createMatteBorder(12, 0, 0, 0, IConst.TABBED_SELECTED_COLOR));
				scrollPane.setBorder(null);
				scrollPane.getViewport().add(pannello);
			}
			catch(Exception euy){
				euy.printStackTrace();
			}
			// If building the panel threw, the tab is still inserted, with whatever `scrollPane`
			// holds at that point.
			frmposizione.insertTab(recViews[0], null, scrollPane, null, i);	
		}
		frmposizione.inizializzaHtView();
		frmposizione.addAscoltatore(this);
		impostaTestoBeanSenzaModel();
		associaModelView();
		
		creaLabelsDecimale(posizione.getChiave().getCodiceStudio(),posizione.getCampi(), frmposizione.getGericoViews(), studi, posizione.getChiave().getEuro());
				
		disableBeans();
		iscriviAscoltoModel();
		if(frmposizione.getTabCount()>0){
			frmposizione.setBackgroundAt(0,IConst.TABBED_SELECTED_COLOR);
		}
		// Publishes the new form as the active panel held by the superclass.
		pannelloAttivo = frmposizione; 
	}
	
	/**
	 * Adds this controller as mouse listener to every label of the accounting panel whose name
	 * starts with "F"; a label without a name would fail on `startsWith`.
	 */
	private void iscriviAscoltoLabelF(PannelloPerTabbed pannellotabelem) {
		Component componenti[] = pannellotabelem.getComponents();
		for(int i = 0; i < componenti.length; i++){
			if(componenti[i] instanceof JLabel && ((JLabel)componenti[i]).getName().startsWith("F")){
				((JLabel)componenti[i]).addMouseListener(this);
			}
		}
	}

	/**
	 * Locks the fiscal code, activity code and activity description, and the income type when that
	 * view exists, so they cannot be edited. The nature-of-business model then receives the
	 * declaration model number; a non-numeric value makes `parseInt` throw.
	 */
	private void disableBeans(){
		((JComponent)frmposizione.getComponenteView("CodiceFiscale")).setEnabled(false);
		((JComponent)frmposizione.getComponenteView("CodiceAttivita")).setEnabled(false);
		((JComponent)frmposizione.getComponenteView("DescrCodAtt")).setEnabled(false);
		if(frmposizione.getComponenteView("TipRedd")!=null){
			aggiornaStringaTipoReddito();		
			((JComponent)frmposizione.getComponenteView("TipRedd")).setEnabled(false);
		}
		
		// Imposta modello dichiarazione della natura giuridica
		((NatGiurModel) posizione.getCampo("NaturaGiuridica")).setModelloDichiarazione(
				Integer.parseInt(posizione.getCampo("ModelloDichiarazione").getValue()));		
	}
	
	private boolean elenchi(Vector parametri){
		MetodiUtili.cambiaCursore(Cursor.WAIT_CURSOR, MainCtrl.getFinestra());
		
		// Element 1 must be exactly a `ChiaveStudio`; a subclass is rejected by this class
		// comparison.
		if( parametri.elementAt(1).getClass() != ChiaveStudio.class) return false;
		ChiaveStudio chiaveStudio = (ChiaveStudio) parametri.elementAt(1);
		
		// Se la posizione e' stata eliminata
		if (controlloFlagEliminato(chiaveStudio)){
			MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, MainCtrl.getFinestra());
			lanciaMessaggio("I", "La posizione e' stata eliminata");
			return false;
		}
		
		// Se lo studio e' stato modificato
		if(UtilityGerico.isStudioModificato(chiaveStudio.getCodiceStudio(),chiaveStudio.getCodiceAttivita(),chiaveStudio.getAnno(),2005)){
			MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, MainCtrl.getFinestra());
			lanciaMessaggio("I","La posizione puo' essere aperta solo con anno Modello 2005");
			return false;
		}
		
		if(!controllaNoStudi(chiaveStudio.getCodiceAttivita(), chiaveStudio.getCodiceStudio()) && chiaveStudio.getAnno() != 2005){
			MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, MainCtrl.getFinestra());
			lanciaMessaggio("I","La posizione puo' essere aperta solo con anno Modello 2005");
			return false;
		}		
		
		// Se la posizione e' stata trasferita
		if (controlloFlagTrasferito(chiaveStudio)){	
			MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, MainCtrl.getFinestra());
			int scelta = lanciaMessaggio("Q", "La posizione e' stata trasferita. Si vuole procedere con l'operazione?");
			if (scelta == 1){
				return false;
			}			
		}
		
		// Reads the income type from the stored data, because the form to build depends on it;
		// null means the lookup failed and opening stops.
		ChiaveStudio chiaveStudio2 = aggiornaTipoReddito(chiaveStudio);
		
		if(chiaveStudio2==null){
			MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, MainCtrl.getFinestra());
			return false;			
		}

		posizione = new Posizione(chiaveStudio2);
		ModelloSet modelSet = new ModelloSet();
		String reddito = String.valueOf(chiaveStudio2.getTipoReddito());
		creaView(modelSet.getView(chiaveStudio2.getCodiceStudio(), false, reddito));
		
		if(!posizione.apriPosizione(chiaveStudio2)){
			return false;
		}
	
		if(posizione.getCampo("TipRedd")!=null){
			associaModelView("TipRedd");
			aggiornaStringaTipoReddito();
		}

		// Mettere questi controlli prima di creaView (appena dopo la legge)
		if(!posizione.eseguiControlliDocumento()){
			arrossaCampi();
		}

		MainCtrl.getFinestra().settaStatusBar(settaStringaStatusBar(6),BLACK);
		
		settaMenuBarImporto(getValutaImporti());
		MainCtrl.getFinestra().settaTitolo(getTitoloframe(chiaveStudio2));
		MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, MainCtrl.getFinestra());
		return true;
	}
	
	

	/**
	 * Deletes the position chosen in the dialog, showing the error messages if deletion fails. It
	 * always returns false, so `estraiDati` never reports an opened form for this command. The
	 * machine-file operation is closed here, since no form will call `chiusuraDiBase`.
	 */
	private boolean elimina(){
		MetodiUtili.cambiaCursore(Cursor.WAIT_CURSOR, MainCtrl.getFinestra());
		FrmSceltaPosizione frmChiaveSelezionata = new FrmSceltaPosizione(MainCtrl.getFinestra(),true);
		if(frmChiaveSelezionata.visualizzaElimina()==JOptionPane.OK_OPTION){
			MainCtrl.getFinestra().settaStatusBar(settaStringaStatusBar(5),BLACK);
			PosizioneSet posizioneSet = new PosizioneSet();
			ChiaveStudio chiaveSelezionata  = frmChiaveSelezionata.getChiaveSelezionata();
			if(!posizioneSet.eliminaStudio(chiaveSelezionata)){
				Messaggio messaggio = new Messaggio();
				messaggio.lanciaMessaggio(frmposizione,posizioneSet.getMessaggioErrore());					
			}
			MainCtrl.getFinestra().settaStatusBar(" ",BLACK);
			MacchinaSet macchina = new MacchinaSet();
			macchina.chiudiOperazione();
			MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, MainCtrl.getFinestra());			
			return false;
		}else{
			MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, MainCtrl.getFinestra());
			return false;
		}
	}


	/**
	 * Returns the progress text to show, or "" when the user declined to remove an empty repeated
	 * panel and nothing was saved. The position is saved even when the document controls fail; the
	 * calculation area is then formatted instead of computed. Only a successful computation clears
	 * `esitoVisualizzato`, so closing later shows that result. After saving, edit tracking
	 * restarts and the recovery data is deleted.
	 */
	private String eseguiSalvaDocumento(){
		String esito = "";
		//Controllo quadri multipli
		if(!controllaRigaVuotaQM(posizione.getIndiceAssenzaQM())){
			return "";
		}
		if(posizione.eseguiControlliDocumento()){
			Calcolo esitoCalcolo = posizione.calcola();			
			esitoVisualizzato = false;			
			posizione.setRichMargBD(posizione.getFlagRichiestaMarginali()); 
			if (posizione.getFlagRichiestaMarginali()){
				esito = "Salvataggio in modalita' Marginale...";
			}else{
				esito = "Salvataggio in corso...";
			}
		}else{
			posizione.formattaAreaCalcolo();
			esito = "Salvataggio in corso...";
		}	
		posizione.salva();
		iscriviAscoltoModel();
		rimuoviRecovery();
		return esito;
	}

	/**
	 * Converts a 2004 position into a 2005 one and saves it; the return value follows the same
	 * convention as `eseguiSalvaDocumento`. The key is switched to the new activity and year 2005
	 * before the presence check. On conflict the key is restored to 2004 and its old activity, and
	 * nothing is saved.
	 */
	private String eseguiSalvaGericoAnno2004(String codAttNew,String descrAttNew){
		
		String esito = "";
		if (posizione.getCampo("Anno").getValue().equals(String.valueOf(2005))){//Record gia' nel formato per Gerico 2005
			lanciaMessaggio("E", E_FORMATO_PRESENTE);
			return "";
		}
		
		//Controllo quadri multipli
		if(!controllaRigaVuotaQM(posizione.getIndiceAssenzaQM())){
			return "";
		}
		

		String codAttOld = posizione.getChiave().getCodiceAttivita();
		String descrAttOld = posizione.getChiave().getDescrCodAtt();
		
		posizione.getChiave().setCodiceAttivita(codAttNew);
		posizione.getChiave().setDescrCodAtt(descrAttNew);
		posizione.getChiave().setAnno(2005);

		PosizioneSet posizioni = new PosizioneSet();
		RigaPosizioneSet riga = posizioni.getDocumento(posizione.getChiave());
		// The condition reduces to: `controllaPresenzaChiave` returns false for the 2005 key and
		// the stored row's deleted flag is not "1".
		if(!posizione.controllaPresenzaChiave(posizione.getChiave()) && 
			(posizione.controllaPresenzaChiave(posizione.getChiave()) || !riga.getFlagEliminato().equals("1")) ){
			posizione.getChiave().setAnno(2004);
			posizione.getChiave().setCodiceAttivita(codAttOld);
			posizione.getChiave().setDescrCodAtt(descrAttOld);
			
			lanciaMessaggio("E", E_CHIAVE_PRESENTE);
		}else{
			try{
				//Cambio anno in 2005 e forza a euro
				posizione.getCampo("Anno").setValue(String.valueOf(2005));
				if(!posizione.getChiave().getEuro()){
					//RENDE EURO E CANCELLA I CAMPI DI TIPO VALUTA E TIPO VALUTA DECIMALE 
					lanciaMessaggio("I", "Durante il salvataggio si perderanno i campi importi, e lo studio calcolabile in Lire sara' predisposto in Euro.");				
					// Called while the key still says lire, because `setEnabledBeans` returns at
					// once for euro positions.
					setEnabledBeans(true);
					posizione.getChiave().setEuro(true);						
					posizione.getCampo("Euro").setValue("1");												
					posizione.gestisciEuro();
					settaMenuBarImporto(getValutaImporti());
					setVisibleComponentsDecimale(true);
					azzeraCampiValuta();// Se sono stati archiviati con un valore sconosciuto
				}
				posizione.getCampo("CodiceAttivita").setValue(codAttNew);	
				((JTextField)frmposizione.getComponenteView("DescrCodAtt")).setText(descrAttNew);						

			}catch(ControlloFormaleException e){
				MetodiUtili.logEccezioni(e);			
			}
			if ( posizione.eseguiControlliDocumento()){
				// The marginal mode used for the computation comes from the stored flag field: "0"
				// turns it off, and any other value turns it on.
				if(posizione.getCampo("FlagRichiestaMarginalita").getValue().equals("0"))				
					posizione.setRichiestaMarginali(false);
				else
					posizione.setRichiestaMarginali(true);
				
				Calcolo esitoCalcolo = posizione.calcola();			
				esitoVisualizzato = false;			
				esito = "Salvataggio 2005 in corso...";
			}else{
				posizione.formattaAreaCalcolo();
				esito = "Salvataggio 2005 in corso...";
			}	
			posizione.salva();
			iscriviAscoltoModel();
			rimuoviRecovery();
			// Refreshes the title because the key now carries year 2005 and the new activity code.
			MainCtrl.getFinestra().settaTitolo(getTitoloframe(posizione.getChiave()));
		}	
		return esito;
	}
	
	protected boolean estraiDati(Vector oggetti){

		// The machine-file check runs before any command, and its failure is reported as false to
		// the caller. The first element is the command name; an unknown command also returns
		// false.
		if (!controlloOperazione()){
			return false;
		}
		
		if(oggetti.elementAt(0).equals("Apri")){
			return apri();
		}else if(oggetti.elementAt(0).equals("Nuova")){
			return nuova();
		}else if(oggetti.elementAt(0).equals("Elimina")){
			return elimina();
		}else if(oggetti.elementAt(0).equals("ApriElenchi")){	
			return elenchi(oggetti);
		}else if(oggetti.elementAt(0).equals("Recovery")){
			return recovery(oggetti);
		}
		return false;
	}


	/**
	 * Collects the key data for printing, in the order study, fiscal code, activity, progressive,
	 * year, model text and currency text.
	 */
	private String[] getArrayStampa(ChiaveStudio chiaveStudio){
		String codiceFiscale = "";
		
		String codiceStudio = chiaveStudio.getCodiceStudio();
		codiceFiscale = chiaveStudio.getCodiceFiscale();
		String codiceAttivita = chiaveStudio.getCodiceAttivita();
		String modelloDic = chiaveStudio.getModelloDic();
		String progressivo = String.valueOf(chiaveStudio.getProgressivo());
		String anno = String.valueOf(chiaveStudio.getAnno());
		String euroOLire=""; 
		if(chiaveStudio.getEuro())
			euroOLire="Euro";
		else
			euroOLire="Migliaia di Lire";
		String modello = stringaModello(modelloDic);

		return new String[]{codiceStudio, codiceFiscale, codiceAttivita, progressivo, anno, modello, euroOLire};
	}
	
	// modifica per i quadri multipli
	private String getCodiceViewQM(String idCampo){
		if(pannelloNavigatore!=null){
			// controlla se stiamo lavorando per caso con un quadro multiplo
			Vector campiView = posizione.getQuadroMultiplo(0, 2);
			int rigaCorrente  = pannelloNavigatore.getNavigatore().getIndiceRigaSelezionata();
			Vector campiViewRigaCorrente = posizione.getQuadroMultiplo(rigaCorrente, 2);
			for(int i=0; i<campiViewRigaCorrente.size(); i++){
				if(campiViewRigaCorrente.elementAt(i).equals(idCampo))
					return (String)campiView.elementAt(i);
			}
			return idCampo;		
		}
		return idCampo;
	}
	
	/**
	 * The activity description is looked up for the year of the open position.
	 */
	private String getDescrCodAtt(String chiave){
		PosizioneSet posizioneSet = new PosizioneSet();
		return posizioneSet.getDescrizioneCodAtt(chiave,posizione.getChiave().getAnno());
	}

	/**
	 * Builds the vector layout that `Messaggio.lanciaMessaggio` receives throughout this
	 * controller: the message type first, then one element per error message from the position.
	 */
	private Vector getListaMessErrori(String tipo){
		Vector parametri = new Vector();
		
		Vector msgErrori = posizione.getVecMsgErrori();
		parametri.addElement(tipo);
		for(int i = 0 ; i < msgErrori.size() ; i++){
			parametri.addElement(msgErrori.elementAt(i));
		}
		return parametri;
	}

	/**
	 * Same layout as `getListaMessErrori`, filled from the position's warnings.
	 */
	private Vector getListaMesWarning(String tipo){
		Vector parametri = new Vector();

		Vector msgWarning =  posizione.getVecMsgWarning();
		parametri.addElement(tipo);
		for(int x = 0 ; x < msgWarning.size() ; x++){
			parametri.addElement(msgWarning.elementAt(x));
		}
		
		return parametri;
	}
	
	/**
	 * Asks whether to print to PDF in the given directory. The "Ok" button has index 0, which
	 * equals `JOptionPane.OK_OPTION`, and the file name is then always "studio.pdf"; "Annulla" or
	 * closing the dialog gives null.
	 */
	private String getNomeFileStampa(String pathStampa){
		String files[] = {"Ok", "Annulla"};		
		String msg = 	"Stampa in formato pdf.\nIl file di stampa verra' memorizzato nella directory:\n\"" +
						pathStampa;        
	   	ImageIcon icona = new ImageIcon("immagini/domanda.gif");

		if(JOptionPane.showOptionDialog(MainCtrl.getFinestra(),
										msg,
										"Domanda...",
										JOptionPane.DEFAULT_OPTION,
										JOptionPane.QUESTION_MESSAGE,
										icona,
										files,
										files[0]) == JOptionPane.OK_OPTION)
			return "studio.pdf";
		else
			return null;
	}
	
	private PannelloPerTabbed getPannelloCorrente(){
		int id = frmposizione.getIndexOldTab();
		PannelloPerTabbed pannello = (PannelloPerTabbed) ((GericoScrollPane)frmposizione.getComponentAt(id)).getViewport().getComponent(0);
		return pannello;
	}
	
	/**
	 * The model text comes from the key of `posizione`, not from the argument, so `posizione` must
	 * already be set.
	 */
	private String getTitoloframe(ChiaveStudio chiave){
		String codiceFiscale = "";
		
		codiceFiscale = chiave.getCodiceFiscale();
		String codiceStudio = chiave.getCodiceStudio();
		String codiceAttivita = chiave.getCodiceAttivita();
		String progressivo = String.valueOf(chiave.getProgressivo());
		String anno = String.valueOf(chiave.getAnno());
		String modello = stringaModello(posizione.getChiave().getModelloDic());
		return "C.F.: "+codiceFiscale+", Studio: "+codiceStudio+", Cod. Att.: "+codiceAttivita+", Prog.: "+progressivo+", Anno Modello: "+anno+", "+modello;
	}
	

	private String getValutaImporti(){
		String valuta = "";
		if(posizione.getChiave().getEuro())//true euro
			valuta = " Importi in Euro";
		else //false lire
			valuta = " Importi in Migliaia di Lire";
		return valuta;
	}

	/**
	 * The description field has no model, so its text is set directly from the activity code; the
	 * caret is placed at 0 so that the start of a long description is visible.
	 */
	private void impostaTestoBeanSenzaModel(){
		String descrCodAtt = getDescrCodAtt(posizione.getChiave().getCodiceAttivita());
		((JTextComponent)frmposizione.getComponenteView("DescrCodAtt")).setText(descrCodAtt);
		((JTextComponent)frmposizione.getComponenteView("DescrCodAtt")).setCaretPosition(0);	
	}
	
	public void insertUpdate(ChangeEvent e){
		rimuoviAscoltoModel();
	}
	
	/**
	 * Marks the document as saved and listens to every field model. The next edit reaches
	 * `modelChanged`, which clears the flag and unsubscribes.
	 */
	private void iscriviAscoltoModel(){
		documentoSalvato = true;
		Enumeration enumeration = posizione.getCampi().elements();
		while (enumeration.hasMoreElements()) {
			GericoModel model = (GericoModel) enumeration.nextElement();
			model.addModelListener(this, false);
		}
	}
	
	public void itemStateChanged(ItemEvent e){
		rimuoviAscoltoModel();
	}


	private void lanciaErrore(Vector messaggioErrore){
		Messaggio messaggio = new Messaggio();
		messaggio.lanciaMessaggio(MainCtrl.getFinestra(),messaggioErrore);
	}

	/**
	 * Shows a one-line message of the given type and returns the index of the pressed button;
	 * callers treat 0 as the affirmative answer.
	 */
	private int lanciaMessaggio(String tipoMess, String stringaMess){
		Messaggio messaggio = new Messaggio();
		Vector parametri = new Vector();
		parametri.addElement(tipoMess);
		parametri.addElement(stringaMess);
		return messaggio.lanciaMessaggio(MainCtrl.getFinestra(),parametri);	
	}


	/**Verifica se puo' essere applicato il margine di redditivita'
	 * in base al codice fiscale della posizione
	 */
	private boolean margApplicabile(){
		String chiave = posizione.getChiave().getCodiceAttivita();
		if(((CodFiscModel)posizione.getCampo("CodiceFiscale")).isCodFisc() ){
			return true;
		} 		
		return false;
	} 

	/**
	 * Lists the menu items to enable for an open position. The marginal item is added only when
	 * marginal mode applies, and the current-year save only for 2004 positions.
	 */
	protected String[] menuItemsDaAttivare(){
		Vector menu = new Vector();
		menu.addElement("JMenuItemSalva");
		menu.addElement("JMenuItemStampa");
		menu.addElement("JMenuItemChiudi");
		menu.addElement("JMenuItemApplicaStudio");
		menu.addElement("JMenuItemCalcoloRiduzioni");
		menu.addElement("JMenuItemModalitaOperative");
		menu.addElement("JMenuItemIstruzioni");
		menu.addElement("JMenuItemCluster");
		menu.addElement("JMenuItemTerritorialita");
		menu.addElement("JMenuItemIndici");
		
		if(margApplicabile())
			menu.addElement("JMenuItemApplicaMarginali");	
		if(posizione.getChiave().getAnno() == 2004)
			menu.addElement("JMenuItemSalvaAnnoAttuale");
		String[] ris = new String[menu.size()];
		menu.copyInto(ris);
		
		return ris;
	}
	
	public void modelChanged(ModelEvent e){
		rimuoviAscoltoModel();
	}
	
	/**
	 * Refreshes the navigator after an edit in a repeated panel. With fewer than two instances,
	 * the count is set to 0 when instance 0 is empty and to 1 otherwise, so a single empty
	 * instance counts as none. The remove button follows the same rule as in `associaModelViewQM`.
	 */
	private void modelChangedQM(ModelEvent e){
		Navigatore navigatore = pannelloNavigatore.getNavigatore();
		navigatore.aggiorna();
		if(posizione.getNumeroQuadriMultipli()<2){
			if(posizione.isQuadroMultiploAssente(0))
				posizione.setNumeroQuadriMultipli(0);
			else
				posizione.setNumeroQuadriMultipli(1);
		}
		// disabilita il bottone rimuovi se si arriva al numero minimo di quadri,
		// ad eccezione del caso particolare in cui la riga passa da valorizzato (con qm ancora non inseriti/valorizzati) ad assente		
		navigatore.getRimuovi().setEnabled(posizione.getNumeroQuadriMultipli()>1 || posizione.getIndiceAssenzaQM()==-1);
	}
	
	
	/**
	 * Creates a position from the dialog's key without loading stored data. `creaView` starts edit
	 * tracking as saved, so the flag is cleared afterwards; a new position therefore always gets a
	 * save prompt on close.
	 */
	private boolean nuova(){
		MetodiUtili.cambiaCursore(Cursor.WAIT_CURSOR, MainCtrl.getFinestra());
		FrmSceltaPosizione frmSceltaPosizione = new FrmSceltaPosizione(MainCtrl.getFinestra(),true);
		if(frmSceltaPosizione.visualizzaNuova()==JOptionPane.OK_OPTION){
			MetodiUtili.cambiaCursore(Cursor.WAIT_CURSOR, MainCtrl.getFinestra());
			MainCtrl.getFinestra().settaStatusBar(settaStringaStatusBar(1),BLACK);

			ChiaveStudio chiaveStudio = frmSceltaPosizione.getChiaveSelezionata();
			posizione = new Posizione(chiaveStudio);
			ModelloSet modelSet = new ModelloSet();
			String reddito = String.valueOf(chiaveStudio.getTipoReddito());
			creaView(modelSet.getView(chiaveStudio.getCodiceStudio(), false, reddito));
			
			documentoSalvato = false;
			MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, MainCtrl.getFinestra());
			MainCtrl.getFinestra().settaStatusBar(settaStringaStatusBar(6),BLACK);			
			MainCtrl.getFinestra().settaTitolo(getTitoloframe(chiaveStudio));
			settaMenuBarImporto(getValutaImporti());
			
			return true;
		}else{
			MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, MainCtrl.getFinestra());
			return false;
		}
	}
	
	// modifica per i quadri multipli
	private void nuovoQM(){
		Navigatore navigatore = pannelloNavigatore.getNavigatore();
		Vector parametri = new Vector();
		int indiceAssenza = posizione.getIndiceAssenzaQM();
		
		// controlla se e' presente un quadro non valorizzato e se tale quadro sia l'ultimo
		if(indiceAssenza!=-1){
			if(indiceAssenza>=(posizione.getNumeroQuadriMultipli()-1)){ //ultima riga
				parametri.addElement("E");
				parametri.addElement(navigatore.getNome()+" "+(indiceAssenza+1));  
				parametri.addElement("Il quadro deve avere almeno un campo valorizzato!");	
				Messaggio messaggio = new Messaggio();
				messaggio.lanciaMessaggio(MainCtrl.getFinestra(),parametri);
				return;
			}
			else{
				if(!controllaRigaVuotaQM(indiceAssenza)) return;
			}			
		}
		
		// controlla il quadro corrente
		if(controllaRigaQM(navigatore.getIndiceRigaSelezionata())){
			if (posizione.getNumeroQuadriMultipli()<posizione.getNumeroMaxQuadri()) { 

				associaModelViewQM(posizione.getModelNuovoQuadroMultiplo());
				// The new instance's controls are built at an index equal to the number of
				// existing control sets.
				posizione.costruisciControlloQM(posizione.getControlliQM().size());
			
				notificaRigaSelezionata = false;
				navigatore.selezionaRiga(posizione.getNumeroQuadriMultipli()-1);
				navigatore.aggiorna();
				notificaRigaSelezionata = true;
							
				// Focus goes to the first on-screen view of the repeated panel, taken from row 0's
				// view ids.
				String ris = (String)posizione.getQuadroMultiplo(0, 2).elementAt(0);
				JComponent view = (JComponent)frmposizione.getComponenteView(ris);
				if(view!=null) view.requestFocus();
			}else{
				//disabilita bottone aggiungi, che verra' riabilitato al prossimo rimuovi
				Navigatore navigatore1 = pannelloNavigatore.getNavigatore();
				navigatore1.getAggiungi().setEnabled(false);
				navigatore1.getRimuovi().setEnabled(true);
			}
			
			annerisceCampi();		
		}else{
			arrossaCampi();
		}				
		navigatore.getJTableQuadri().setOldRow(navigatore.getIndiceRigaSelezionata());
	}

	/**
	 * Restores a position from the recovery store passed as element 1. The key is rebuilt from the
	 * recovery data, and the year goes through `parseInt`. The user is registered and the form is
	 * built as for opening. The data is then read from the recovery copy, and only after that is
	 * the recovery deleted. The document is left marked unsaved, so the restored data is kept only
	 * if the user saves it.
	 */
	private boolean recovery(Vector oggetti){
		recovery = (RecoverySet)oggetti.elementAt(1);
		
		String nuovoCodFisc = recovery.getCodFiscale();
		String nuovoCodStudio = recovery.getCodiceStudio();
		String nuovoCodAtt = recovery.getCodiceAttivita();
		String nuovoProgr = recovery.getProgressivo();
		int nuovoAnno = Integer.parseInt(recovery.getAnnomodello());
		int tipoReddito  = recovery.getTipoReddito("TipRedd");
		if(tipoReddito<0){
			lanciaErrore(recovery.getMessaggio());
			return false;
		}else{				
			MainCtrl.getFinestra().settaStatusBar(settaStringaStatusBar(7),BLACK);
			MetodiUtili.cambiaCursore(Cursor.WAIT_CURSOR, MainCtrl.getFinestra());

			ChiaveStudio chiaveStudio = new ChiaveStudio(nuovoCodFisc,nuovoAnno,nuovoCodAtt,nuovoProgr,nuovoCodStudio);
			chiaveStudio.setTipoReddito(tipoReddito);
			registraUtente(chiaveStudio);
			posizione = new Posizione(chiaveStudio);
			ModelloSet modelSet = new ModelloSet();
			String reddito = String.valueOf(chiaveStudio.getTipoReddito());
			creaView(modelSet.getView(chiaveStudio.getCodiceStudio(), false, reddito));
			
			// Marks the store as existing before `apriRecovery` reads from it.
			recovery.setEsistenzaRecovery(true);
			if(!posizione.leggi(recovery.apriRecovery())){
				return false;
			}
			
			if(posizione.getCampo("TipRedd")!=null){
				associaModelView("TipRedd");
				aggiornaStringaTipoReddito();
			}
						
			// Mettere questi controlli prima di creaView (appena dopo la legge)
			if(!posizione.eseguiControlliDocumento())
				arrossaCampi();			
			rimuoviRecovery();
			documentoSalvato = false;
			MainCtrl.getFinestra().settaStatusBar(settaStringaStatusBar(6),BLACK);
			settaMenuBarImporto(getValutaImporti());
			MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, MainCtrl.getFinestra());
			MainCtrl.getFinestra().settaTitolo(getTitoloframe(chiaveStudio));
			return true;
		}
	}
	
	/**
	 * Registers the user for the key with the machine store, using the same operation code 1 as
	 * `controlloOperazione`.
	 */
	private void registraUtente(ChiaveStudio chiaveStudio){
		MacchinaSet m = new MacchinaSet();
		m.registraUtente(1,chiaveStudio);
	}
	
	public void removeUpdate(ChangeEvent e){
		rimuoviAscoltoModel();
	}	
	
	// modifica per i quadri multipli
	private void rigaQMSelezionata(ListSelectionEvent e){
		int rigaPrecedente  = -1;
		int rigaCorrente = -1;
		Navigatore navigatore = pannelloNavigatore.getNavigatore();	
		Messaggio messaggio = new Messaggio();
		
		if(e instanceof Navigatore.MyListSelectionEvent){
			Navigatore.MyListSelectionEvent myEvento = (Navigatore.MyListSelectionEvent)e;			
						
			// controlla se sull'evento e' legata una riga ed in caso affermativo esegue i controlli
			if(myEvento.getId()==2){//cambia la riga
				rigaCorrente = navigatore.getIndiceRigaSelezionata();
				if(rigaCorrente != -1){
					Vector vecModel = posizione.getQuadroMultiplo(rigaCorrente, 5);				
					associaModelViewQM(vecModel);
				}
				
				// aggiorna in base al risultato del check un'ulteriore indicatore per stabilire,
				// in caso di esito positivo, se azzerare successivamente la tabImage del quadro corrente
				if(posizione.getControlliQM().size()>0){
					if(posizione.eseguiControlloQM(rigaCorrente))
						annerisceCampi();
					else
						arrossaCampi();
				}
		
			}else if(myEvento.getId()==3){
				
				int indiceAssenza = posizione.getIndiceAssenzaQM();
			
				// bisogna verificare se quadro da eliminare
				if(indiceAssenza!=-1){ 
					controllaRigaVuotaQM(indiceAssenza);
				}else{
			
				
					// controlla se sull'evento e' legata una riga ed in caso affermativo esegue i controlli
					if(posizione.getControlliQM().size()>0){
						if(!posizione.eseguiControlloQM(e.getLastIndex())){
							//visualizza errori			
							arrossaCampi();
							
							Vector messErrori = getListaMessErrori("W");
							int test = messaggio.lanciaMessaggio(MainCtrl.getFinestra(),messErrori);
							
							if(test == 0){	// desidera rivedere i campi errati

								// offusca riga cliccata
								PannelloPerTabbed pannello = getPannelloCorrente();
								
								trasferisciFuocoCampoErrato(pannello);		
								selezionaRigaQM(e.getLastIndex());
							}
						}
					}
				}
			}
		}		
	}
	
	
	/**
	 * Marks the document unsaved and stops listening to every field model, so only the first edit
	 * after a subscription reaches this controller. Saving resubscribes through
	 * `iscriviAscoltoModel`.
	 */
	private void rimuoviAscoltoModel(){
		documentoSalvato = false;
		Enumeration enumeration = posizione.getCampi().elements();
		while (enumeration.hasMoreElements()) {
			GericoModel model = (GericoModel) enumeration.nextElement();
			model.removeModelListener(this);
		}
	}
	
	/**
	 * Deletes the recovery data and drops the reference, so the next `creaRecovery` starts a new
	 * store.
	 */
	private void rimuoviRecovery(){
		if (recovery != null){
			recovery.cancellaRecovery();
			recovery = null;
		}
	}

	/**
	 * Saves during close. If the user declines to remove an empty repeated panel, nothing is saved
	 * and the form stays open. With passing controls the result is computed in the chosen mode and
	 * saved. The form is closed before the result controller is added, so the result replaces the
	 * form. With failing controls the errors are shown, the calculation area is formatted, and the
	 * position is still saved and closed.
	 */
	private void salvaAlChiudi(boolean marginali){
		//Controllo quadri multipli
		if(!controllaRigaVuotaQM(posizione.getIndiceAssenzaQM())){
			return;
		}
		
		if (posizione.eseguiControlliDocumento()){
			posizione.setRichiestaMarginali(marginali);
			Calcolo esito = posizione.calcola();
			Vector parametri = new Vector();
	      	if (!marginali){
		  		parametri.addElement("Esito");
		  		parametri.addElement(esito);
			}else{
		  		parametri.addElement("EsitoMarginali");
		  		parametri.addElement(esito);
			}
			posizione.salva();
			chiusuraDiBase();
			owner.aggiungiController(parametri);	
		}else{
			Messaggio messaggio = new Messaggio();
			Vector parametri = getListaMessErrori("C");
			messaggio.lanciaMessaggio(MainCtrl.getFinestra(),parametri);		
			posizione.formattaAreaCalcolo();
			posizione.salva();
			chiusuraDiBase();
		}	
	}
	
	/**
	 * Saves only when there are unsaved changes, and shows a progress dialog with the status text
	 * unless the save was aborted with "".
	 */
	private void salvaDocumento(){
		if (!documentoSalvato){
			String esito = eseguiSalvaDocumento();
			if (!esito.equals("")){
				new GericoProgressDialog("",esito,6).start();
			}
		}
	}
	
	/**
	 * Takes the activity description from the last line of FILE_GRC whose first "*"-separated
	 * field matches the current activity code, or "" when none matches. The activity code itself
	 * is kept unchanged in the conversion.
	 */
	private void salvaGericoAnnoAttuale(){
		String codAtt = posizione.getChiave().getCodiceAttivita();
		String codStudio = posizione.getChiave().getCodiceStudio();
		String descrAtt = "";
		Vector lista = CalcoloSet.leggi(IConst.FILE_GRC) ;
				
		for(int i=0; i<lista.size(); i++) {	
			if( MetodiUtili.getElementAt((String)lista.elementAt(i),0,"*")
					.equalsIgnoreCase(codAtt)){

				descrAtt = MetodiUtili.getElementAt((String)lista.elementAt(i),1,"*");
			}
		}
		
		
		String esito = eseguiSalvaGericoAnno2004(codAtt,descrAtt);
		if (!esito.equals("")){
			new GericoProgressDialog("",esito,6).start();
		}
	}	
	
	// modifica per i quadri multipli
	private void selezionaRigaQM(final int indice){
		SwingUtilities.invokeLater(new Runnable(){												
			Thread t = new Thread(this);
			public void run() {
				try{										
					Thread.sleep(100);
				}catch(InterruptedException ie){}
				
				pannelloNavigatore.getNavigatore().selezionaRiga(indice);		
			}
		});
	}
	
	/**
	 * Enables or disables the decimal fields, groups 1 and 3 of `studi`, only for lire positions
	 * of a study listed there. For example, an SG56U lire position toggles 13 views from each of
	 * the two groups, 26 in all, while TG37U toggles only its 2 group-1 views.
	 */
	private void setEnabledBeans(boolean val){
		
		// se l'importo e' gia' arrotondato o' non e' nella lista dei casi speciali
		if(posizione.getChiave().getEuro() || !studi.containsKey(posizione.getChiave().getCodiceStudio())){
			return;
		}
	
		Object arrayCampi[] = (Object[])studi.get(posizione.getChiave().getCodiceStudio());		
		Vector campiDecimaliPrimi = (Vector)arrayCampi[1];
		Vector campiDecimaliSecondi = (arrayCampi.length > 3) ? (Vector)arrayCampi[3] : null;
		
		// Walks the two decimal groups in step, so group 3, when present, must have at least as
		// many codes as group 1, or elementAt throws.
		for(int i=0; i<campiDecimaliPrimi.size(); i++){		
			((JComponent)frmposizione.getComponenteView((String)campiDecimaliPrimi.elementAt(i))).setEnabled(val);		
			if(campiDecimaliSecondi != null)
				((JComponent)frmposizione.getComponenteView((String)campiDecimaliSecondi.elementAt(i))).setEnabled(val);		
		}
	}

	
	/**
	 * Writes the currency text on the Importo menu; "" leaves the menu with empty text.
	 */
	public void settaMenuBarImporto(String val){
		MainCtrl.getFinestra().getJMenuImporto().setText(val);
	}
	


	/**
	 * Status texts by operation code: 1 create, 2 open, 3 close, 4 save, 5 delete, 7 restore. Code
	 * 6 and any unknown code give a single space.
	 */
	private String settaStringaStatusBar(int opcode){
		String stringa = " ";
		switch(opcode){
			case 1: stringa = "Creazione di una nuova posizione in corso... "; 		break;
			case 2: stringa = "Apertura della posizione in corso... "; 				break;
			case 3: stringa = "Chiusura posizione in corso ";						break;
			case 4: stringa = "Salvataggio Posizione in Corso "; 					break;
			case 5: stringa = "Eliminazione della posizione in corso... "; 			break;
			case 6:	stringa = " "; 													break;
			case 7:	stringa = "Ripristino posizione in corso..."; 					break;
			default:break;
		}
		return stringa;
	}
	
	/**
	 * Shows or hides the decimal components; does nothing while their list is null.
	 */
	private void setVisibleComponentsDecimale(boolean val){
		if(componentsDecimale==null) return;
		for(int i=0; i<componentsDecimale.size(); i++)
			((Component)componentsDecimale.elementAt(i)).setVisible(val);
	}

	/**
	 * Prints to user.dir plus the print directory, always to "studio.pdf". The form pages are
	 * added to the book first, then the calculation, and `libro.stampa` produces the file; any
	 * throwable is only printed.
	 */
	private void stampa(){
		String[] dati = getArrayStampa(posizione.getChiave());
		String dirStampa = System.getProperty("user.dir")+File.separator+IConst.GERICO_STAMPE;
		String filename = getNomeFileStampa(dirStampa);
		if (filename == null) return;
		else{
			File file = new File(dirStampa,filename);
			RptLibro libro = new RptLibro(file,MainCtrl.getFinestra());
			try{
				Object params[] = {libro,dati,posizione};
				frmposizione.stampa(params);
				frmposizione.stampaCalcolo(params);
				libro.stampa();
			}catch(Throwable t){
				t.printStackTrace();
			}
		}
	}	

	/**
	 * Decides whether the form may leave its current tab, and returns that decision. An empty
	 * repeated panel is first removed silently, with its lines kept for the messages. Errors are
	 * cleared on the tab being left, and the page controls run by the panel's name. When they
	 * fail, errors, warnings and the repeated-panel lines are merged into one "W" dialog: answer 0
	 * stays on the page and moves focus to the error, answer 1 goes on, and any other answer stays
	 * without moving focus. When they pass, warnings or the repeated-panel lines are shown as
	 * information. Every accepted change writes the recovery data and makes the new tab the old
	 * one.
	 */
	public boolean stateChanged1(FrmPosizione frmPosizione){
		 
		 boolean pagina_valida = false ;
		 
		 //per contenere i messaggi relativi al controllo del quadro.
		 Vector messaggiQuadri = new Vector();
		 
		 //Controllo QM (Segnalo eventuale QM cancellato ecc..)
		 controllaRigaVuotaQM_bis(posizione.getIndiceAssenzaQM(),messaggiQuadri);
					
		 Vector messErrori = null; 
		 Vector lista_wrr = null;
		 Messaggio messaggio = new Messaggio();
		 frmposizione = frmPosizione;
		 // prende l'indicizzazione del pannello corrente
		 int ind_cmptb = frmPosizione.getIndexOldTab();

		 // prende il pannello corrente e lo trasforma nel pannello 
		 PannelloPerTabbed pnl_corr = (PannelloPerTabbed) ((GericoScrollPane)frmPosizione.getComponentAt(ind_cmptb)).getViewport().getComponent(0);

		 // elimina gli errori dal form
		 annerisceCampi(pnl_corr.getComponents());

		 // prende il nome del pannello per eseguire i controlli
		 String nome_pnl = pnl_corr.getName();
		 
		 if (!posizione.eseguiControlliQuadro(nome_pnl)){
			 arrossaCampi();
			 messErrori =  getListaMessErrori("W");
			 
			 if(messaggiQuadri!=null){//Aggiunge prima gli errori relativi ai quadri multipli al controllo sulla pagina
				messErrori.add(" ");
				messErrori.addAll(messaggiQuadri);
			 }
			 if(!posizione.eseguiWarning(pnl_corr.getName())){
				lista_wrr = getListaMesWarning("I");
				if(messaggiQuadri.size()!=0){//aggiungo i messaggi riguardanti il QM
					lista_wrr.add(" ");
					lista_wrr.addAll(messaggiQuadri);
				}
				// elimina il tipo messaggio in testa alla lista dei warning
				if(lista_wrr.size()!=0){
					// Drops the "I" type element of the warning list, so that only its messages
					// are appended under the "W" type.
					lista_wrr.removeElementAt(0);					
				}
				for(int lp=0 ; lp < lista_wrr.size() ; lp++){
					messErrori.addElement(lista_wrr.elementAt(lp));
				}
			 }
	
			 
			 
			 int ris = messaggio.lanciaMessaggio(MainCtrl.getFinestra(),messErrori);
			 if (ris == 0){
				 trasferisciFuocoErrato(pnl_corr);
				 pagina_valida = false;
			 }else if (ris == 1){

				  if(!posizione.eseguiWarning(pnl_corr.getName())){
				  }
				  //Crea il recovery
				  creaRecovery();
				  frmPosizione.setIndexOldTab(frmPosizione.getIndexNewTab());
				  pagina_valida = true;
			  }
		  }else{ 
				if(!posizione.eseguiWarning(pnl_corr.getName())){
					lista_wrr = getListaMesWarning("I");
					if(messaggiQuadri.size()!=0){//aggiungo i messaggi riguardanti il QM
						lista_wrr.add(" ");
						lista_wrr.addAll(messaggiQuadri);
					}
					messaggio.lanciaMessaggio(MainCtrl.getFinestra(),lista_wrr);
				}else if(messaggiQuadri.size()!=0){
					messaggiQuadri.insertElementAt("I",0);
					messaggio.lanciaMessaggio(MainCtrl.getFinestra(),messaggiQuadri);
				}
			  //Crea il recovery
			  creaRecovery();
			  frmPosizione.setIndexOldTab(frmPosizione.getIndexNewTab());
			  pagina_valida = true;
		   }
		   
		   if (pagina_valida){
			   //COLORA LA LINGUETTA CHE RAPPRESENTA IL QUADRO
			  for (int c=0; c<frmPosizione.getTabCount(); c++){
				  if (c!=frmPosizione.getIndexNewTab()){
					  frmPosizione.setBackgroundAt(c,IConst.TABBED_DEFAULT_COLOR);
				  }else{
					  frmPosizione.setBackgroundAt(c,IConst.TABBED_SELECTED_COLOR);  
				  }
			  }
			  return pagina_valida;
		  }else{
				return pagina_valida;
		  }
	}
	
	
	/**
	 * Maps the declaration model number 1 to 10 to its text; any other number gives "", and a
	 * non-numeric value makes `parseInt` throw.
	 */
	private String stringaModello(String modelloDic){
		String ris = "";
		int dic = Integer.parseInt(modelloDic);
		
		switch (dic){
			case 1:ris = "UNICO - Persone fisiche - Quadro RE"; 					break;
			case 2:ris = "UNICO - Persone fisiche - Quadro RF"; 					break;
			case 3:ris = "UNICO - Persone fisiche Quadro RG";						break;
			case 4:ris = "UNICO - Societa' di persone - Quadro RE"; 				break;
			case 5:ris = "UNICO - Societa' di persone - Quadro RF"; 				break;
			case 6:ris = "UNICO - Societa' di persone - Quadro RG"; 				break;
			case 7:ris = "UNICO - Societa' di capitali"; 							break;
			case 8:ris = "UNICO - Enti non commerciali - Quadro RE"; 				break;
			case 9:ris = "UNICO - Enti non commerciali - Quadro RF"; 				break;
			case 10:ris = "UNICO - Enti non commerciali - Quadro RG";				break;
			default:break;
		} 	
		return ris;
	}
	
	
	private void trasferisciFuocoCampoErrato(GericoPannello pannello){
		
		// Callers reach this only after failed controls, so at least one wrong field is expected;
		// `elementAt(0)` throws on an empty list. The first wrong field is mapped to its on-screen
		// view id for repeated panels.
		String idView = (String)posizione.getCampiErrati().elementAt(0);
		idView = getCodiceViewQM(idView);
		
		Component[] campi = pannello.getComponents();
		for (int c=0; c<pannello.getComponentCount(); c++){
			
			if(campi[c] instanceof GericoPannello){
				// Nested panels are searched depth-first; a match inside one returns only from
				// that nested call, so the outer loop keeps scanning.
				trasferisciFuocoCampoErrato((GericoPannello)campi[c]);
			}else{
				if(campi[c].getName().equalsIgnoreCase(idView)){
					((JComponent)campi[c]).requestFocus();
					pannello.validate();
					return;
				}
			}
		}
	}

	private void trasferisciFuocoErrato(GericoPannello pannello){

		// A new default focus manager is installed first, restoring normal focus handling before
		// focus is moved.
		FocusManager.setCurrentManager(new DefaultFocusManager() );

		String idView = (String)posizione.getCampiErrati().elementAt(0);	
		idView = getCodiceViewQM(idView);					
		
		Component[] campi = pannello.getComponents();
		for (int c=0; c<pannello.getComponentCount(); c++){
			
			if(campi[c] instanceof GericoPannello){
				trasferisciFuocoErrato((GericoPannello)campi[c]);
			}else{
				if(campi[c].getName().equalsIgnoreCase(idView)){
					// Records the matched component as the last focused one of the panel that
					// directly contains it, then requests focus for it.
					pannello.ultimoComponenteConFuoco = (JComponent)campi[c];
					pannello.ultimoComponenteConFuoco.requestFocus();
				
					return;
				}
			}
		}
	}

	/**
	 * Computes the result in the given mode, closes the form and then opens the result controller.
	 * When the document controls fail, the "C" errors are shown and the form is closed without a
	 * result.
	 */
	private void visualizzaEsito(boolean cod_marg){
		if(posizione.eseguiControlliDocumento()){
			posizione.setRichiestaMarginali(cod_marg);
			Calcolo esito = posizione.calcola();
			Vector parametri = new Vector();
		  	if (!cod_marg){
		  		parametri.addElement("Esito");
		  		parametri.addElement(esito);
		  	}else{
		  		parametri.addElement("EsitoMarginali");
		  		parametri.addElement(esito);
		  	}
			chiusuraDiBase();
			owner.aggiungiController(parametri);	
		}else{
			Messaggio messaggio = new Messaggio();
			Vector messErrori = getListaMessErrori("C");
			messaggio.lanciaMessaggio(MainCtrl.getFinestra(),messErrori);
			chiusuraDiBase();
		}
	}

	/**
	 * Shows the result loaded from storage, or just closes when `leggiEsito` fails.
	 */
	private void visualizzaEsitoSalvato(boolean cod_marg){
		if (posizione.leggiEsito()){
			visualizzaEsito(cod_marg);
		}else{
			chiusuraDiBase();
		}
	}

	// classe usata per i quadri multipli
	private static class QuadriMultipliModel extends AbstractTableModel{

		private String campiColonne[]; //id campi colonne del navigatore (riga corrente)
		private String nomiColonne[]; //nomi colonne del navigatore
		private String nome; //nome del campo id. riga
		/**
		 * A static nested class with an explicit reference to its controller, through which it
		 * reads `pannelloNavigatore` and `posizione`.
		 */
		private final PosizioneCtrl posizioneCtrl;
	
		private QuadriMultipliModel(PosizioneCtrl owner){
			posizioneCtrl = owner;
			campiColonne = posizioneCtrl.pannelloNavigatore.getNavigatore().getCampiColonne();	
			nomiColonne = posizioneCtrl.pannelloNavigatore.getNavigatore().getNomiColonne();	
			nome  = posizioneCtrl.pannelloNavigatore.getNavigatore().getNome();	
		}
	
		public int getColumnCount() {
			return nomiColonne.length+1;
		}

		public String getColumnName(int column) {
			if(column==0){
				return nome;
			}else{
				return nomiColonne[column-1];
			}
		}
		
		public int getRowCount() {
			return Math.max(posizioneCtrl.posizione.getNumeroQuadriMultipli(), 1);
		}

		/**
		 * For a data column, finds the index whose row-0 view id or description id equals that
		 * column's field id. It returns the value of the requested row at that index from column 6
		 * of `getQuadroMultiplo`, or "?" when no index matches.
		 */
		public Object getValueAt(int rowIndex, int columnIndex) {
			Vector campiView = posizioneCtrl.posizione.getQuadroMultiplo(0, 2);
			Vector campiDesc = posizioneCtrl.posizione.getQuadroMultiplo(0, 3);				

			if(columnIndex==0){
				return String.valueOf(rowIndex+1);
			}else{				
				for(int j=0; j<campiView.size(); j++){
				
						if(campiView.elementAt(j).equals(campiColonne[columnIndex-1]) || campiDesc.elementAt(j).equals(campiColonne[columnIndex-1]))
							return posizioneCtrl.posizione.getQuadroMultiplo(rowIndex, 6).elementAt(j);

				}					
			}
			return "?";
		}

		public boolean isCellEditable(int rowIndex, int columnIndex){
			return false;
		}
	}
	
	/**
	 * Handles clicks on the navigator table; clicks from other sources do nothing here. A click
	 * outside any row or on the accepted row is ignored. Otherwise the accepted row is checked
	 * first. An empty instance is offered for removal, and declining restores the old selection.
	 * Failed row controls show a "W" dialog: answer 0 restores the selection and moves focus to
	 * the error, and other answers accept the click. When accepted, the clicked row's models are
	 * shown, its fields are colored by its controls, and it becomes the accepted row.
	 */
	public void mouseClicked(MouseEvent e){
		if(e.getSource() instanceof GericoTable){
			GericoTable table = (GericoTable)e.getSource();
			int rigaCliccata = table.rowAtPoint(e.getPoint());
	
			// se la riga selezionata e' giusta non resetta la selezione e` entra in azione la logica di selezionaQuadro
			if (rigaCliccata == -1 || rigaCliccata==table.getOldRow()){
				return;
			}else{
				boolean verificaRiga = false;
				
				// modifica per i quadri multipli
				int indiceAssenza = posizione.getIndiceAssenzaQM();
				
				// verifica la riga corrente
				if(indiceAssenza!=-1){													
					if(controllaRigaVuotaQM(indiceAssenza)) 
						verificaRiga=true;
					else
						table.setRowSelectionInterval(table.getOldRow(), table.getOldRow());
				}
				else{			
					if(posizione.getControlliQM().size()>0 ){	//se sono presenti i controlli
						if(posizione.eseguiControlloQM(table.getOldRow())){//e questi hanno avuto un caso positivo
							verificaRiga=true;		
						}
						else{
							//visualizza errori							
							arrossaCampi();
							
							Messaggio messaggio = new Messaggio();
							Vector messErrori = getListaMessErrori("W");
							int test = messaggio.lanciaMessaggio(MainCtrl.getFinestra(),messErrori);
							// desidera rivedere i campi errati
							if(test == 0){								
								table.setRowSelectionInterval(table.getOldRow(), table.getOldRow());
								trasferisciFuocoErrato(getPannelloCorrente());// offusca riga cliccata
							}else verificaRiga=true;
						}
					}
					else verificaRiga=true; 
				}
						
				if(verificaRiga){		
					if(rigaCliccata!=-1){
						Vector vecModel = posizione.getQuadroMultiplo(rigaCliccata, 5);
						associaModelViewQM(vecModel);
					}								
					
					// aggiorna in base al risultato del check un'ulteriore indicatore per stabilire,
					// in caso di esito positivo, se azzerare successivamente la tabImage del quadro corrente
					if(posizione.getControlliQM().size()>0){
						if(posizione.eseguiControlloQM(rigaCliccata))
							annerisceCampi();
						else
							arrossaCampi();
					}
					table.setOldRow(rigaCliccata);
				}				
			}
		}
	}
	
	public void mousePressed(MouseEvent e){
	
	}

	public void mouseReleased(MouseEvent e){
		
	}

	public void mouseEntered(MouseEvent e){
		
	}

	public void mouseExited(MouseEvent e){
		
	}
	
	// modifica per i quadri multipli
	private class ModelListenerQM implements ModelListener{		
		public void modelChanged(ModelEvent e){
			modelChangedQM(e);
		}
	}
	

}
