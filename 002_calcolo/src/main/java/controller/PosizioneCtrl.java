/*
 * Drives the editing session for one position. estraiDati opens, creates, deletes or restores a
 * position, then creaView builds the tabbed form and binds each field model to its view. The
 * shared flag documentoSalvato records unsaved changes: iscriviAscoltoModel registers this
 * controller on every field model and sets the flag to true. The first model event calls
 * rimuoviAscoltoModel, which sets the flag to false and unregisters, so only the first edit is
 * tracked. Menu commands arrive through actionPerformed and tab switches through stateChanged.
 * Both run the checks of the position. A nested table model and listener manage the repeatable
 * frames shown in the navigator panel.
 */
package controller;

import zaldaNo.AlfaNumericModel;
import zaldaNo.CodAttStudioModel;
import zaldaNo.CodiceCatastaleModel;
import zaldaNo.ControlloFormaleException;
import zaldaNo.GericoModel;
import zaldaNo.ModelEvent;
import zaldaNo.ModelListener;
import zaldaNo.NatGiurModel;

import jaldeTia.GericoComboBox;
import jaldeTia.GericoTextField;
import jaldeTia.GericoView;

import calcolo.Calcolo;

import common.IConst;
import common.Messaggio;
import common.MetodiUtili;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultFocusManager;
import javax.swing.FocusManager;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.text.JTextComponent;

import libreria.util.MyVector;

import menu.BrowserLauncher;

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
import view.PannelloPerTabbed;

import viewReport.RptLibro;

import viewWin.FrmPosizione;
import viewWin.Navigatore;

/**
 * Besides the inherited controller role, it listens to field models, to give the unsaved-state
 * signal, and to tab changes on the form, to check the panel being left.
 */
public class PosizioneCtrl extends Controller implements ModelListener, ChangeListener {

        private String quadroCorrente = "";
		/**
		 * True while the position matches what was last saved or loaded. It is set to false by the
		 * first edit event and set back to true by iscriviAscoltoModel.
		 */
		private boolean documentoSalvato = true;
		/**
		 * The position being edited. It is replaced by apri, nuova, elenchi and recovery before
		 * creaView builds the views, which read its fields and key.
		 */
		protected Posizione posizione = null;
		/**
		 * Recovery snapshot of the session. creaRecovery creates it lazily on a tab change, and
		 * rimuoviRecovery deletes its file and sets it back to null after a save or close.
		 */
		private RecoverySet recovery = null;
		/**
		 * False after a save that computed a result nobody has seen yet, so chiudi computes and
		 * shows that result before closing.
		 */
		private boolean esitoVisualizzato = true;
		protected FrmPosizione frmposizione;
		/**
		 * Navigator panel of the repeatable frames. It stays null when no tab contains a
		 * navigator, and getCodiceViewQM relies on that null to skip mapping.
		 */
		protected PannelloNavigatore pannelloNavigatore = null;
        /**
         * Set to false by nuovoQM while it selects the new row itself, so the selection listener
         * does not run rigaQMSelezionata a second time.
         */
        private boolean notificaRigaSelezionata = true;
        /**
         * Separate listener placed on the models of the frame that is currently displayed.
         * associaModelViewQM can move it from frame to frame without touching this controller's
         * own registration.
         */
        private ModelListenerQM modelListenerQM = null;
	    private SceltaFile sceltaFile;
    		//label errore
		private final String E_BASE_INFORM_DANNEG = "Base informativa danneggiata, reinstallare il pacchetto.";
		private final String CHIUDI_POSIZIONE = "Sei sicuro di voler chiudere la posizione ?";
		private final String SALVA_POSIZIONE = "Vuoi salvare la posizione ?";
		private final String E_TERRITOR_ASSENTE = "Territorialita' non presente";
		private final String E_CHIAVE_PRESENTE = "La multiposizione non puo' essere memorizzata per Annotazione Separata perche' una posizione con la stessa chiave e' gia' presente su base informativa locale";
		private final String E_FORMATO_PRESENTE = "La posizione e' gia' presente nel formato per GE.RI.CO. 2005";
		private final String I_STUDI_INSTALLATI = "Per il buon esito dell'operazione di importazione devono essere installati tutti gli studi di settore presenti su GE.RI.CO. 2000. Vuoi continuare ?";
   		private Color BLACK = Color.black;
    	private Color RED = Color.red;

		private String ICONA_ATTENZIONE = IConst.PATH_INIZIALE + IConst.GERICO_IMMAGINI+ IConst.FILE_SEPARATOR + "attenz.gif";

		private Vector componentsDecimale = null;
		/**
		 * Maps a study code to an array of field-name lists. setEnabledBeans reads entries 1 and 3
		 * of that array, and creaView hands the whole table to creaLabelsDecimale.
		 */
		private static final Hashtable studi = new Hashtable();

		private MainCtrl p_gf = null;

        static {
             // Each study gets four parallel lists of view codes, one per suffix column, and every
             // list of a study has the same length.
             MyVector sg56u1 = new MyVector(new String[] {"Z01901", "Z02001", "Z02101", "Z02201",
             "Z02301", "Z02401", "Z02501", "Z02601", "Z02701", "Z02801", "Z02901", "Z03001", "Z03101"});
             MyVector sg56u2 = new MyVector(new String[] {"Z01902", "Z02002", "Z02102", "Z02202",
             "Z02302", "Z02402", "Z02502", "Z02602", "Z02702", "Z02802", "Z02902", "Z03002", "Z03102"});
             MyVector sg56u3 = new MyVector(new String[] {"Z01903", "Z02003", "Z02103", "Z02203",
             "Z02303", "Z02403", "Z02503", "Z02603", "Z02703", "Z02803", "Z02903", "Z03003", "Z03103"});
             MyVector sg56u4 = new MyVector(new String[] {"Z01904", "Z02004", "Z02104", "Z02204",
             "Z02304", "Z02404", "Z02504", "Z02604", "Z02704", "Z02804", "Z02904", "Z03004", "Z03104"});
             studi.put("SG56U", new Object[] {sg56u1, sg56u2, sg56u3, sg56u4});

             MyVector sg58u1 = new MyVector(new String[] {"Z00101", "Z00201", "Z00301", "Z00401",
             "Z00501", "Z00601", "Z00701", "Z00801", "Z00901", "Z01001", "Z01101"});
             MyVector sg58u2 = new MyVector(new String[] {"Z00102", "Z00202", "Z00302", "Z00402",
             "Z00502", "Z00602", "Z00702", "Z00802", "Z00902", "Z01002", "Z01102"});
             MyVector sg58u3 = new MyVector(new String[] {"Z00103", "Z00203", "Z00303", "Z00403",
             "Z00503", "Z00603", "Z00703", "Z00803", "Z00903", "Z01003", "Z01103"});
             MyVector sg58u4 = new MyVector(new String[] {"Z00104", "Z00204", "Z00304", "Z00404",
             "Z00504", "Z00604", "Z00704", "Z00804", "Z00904", "Z01004", "Z01104"});
             studi.put("SG58U", new Object[] {sg58u1, sg58u2, sg58u3, sg58u4});

             MyVector tg70u1 = new MyVector(new String[] {"D01701", "D01801", "D01901", "D02001",
             "D02101", "D02201", "D02301", "D02401"});
             MyVector tg70u2 = new MyVector(new String[] {"D01702", "D01802", "D01902", "D02002",
             "D02102", "D02202", "D02302", "D02402"});
             MyVector tg70u3 = new MyVector(new String[] {"D01703", "D01803", "D01903", "D02003",
             "D02103", "D02203", "D02303", "D02403"});
             MyVector tg70u4 = new MyVector(new String[] {"D01704", "D01804", "D01904", "D02004",
             "D02104", "D02204", "D02304", "D02404"});
             studi.put("TG70U", new Object[] {tg70u1, tg70u2, tg70u3, tg70u4});

             MyVector tg36u1 = new MyVector(new String[] {"B02901", "B03001", "B03101", "B03201",
             "B03301", "B03401", "B03501", "B03601"});
             MyVector tg36u2 = new MyVector(new String[] {"B02902", "B03002", "B03102", "B03202",
             "B03302", "B03402", "B03502", "B03602"});
             MyVector tg36u3 = new MyVector(new String[] {"B02903", "B03003", "B03103", "B03203",
             "B03303", "B03403", "B03503", "B03603"});
             MyVector tg36u4 = new MyVector(new String[] {"B02904", "B03004", "B03104", "B03204",
             "B03304", "B03404", "B03504", "B03604"});
             studi.put("TG36U", new Object[] {tg36u1, tg36u2, tg36u3, tg36u4});

             MyVector tg37u1 = new MyVector(new String[] {"B03301", "B03401"});
             MyVector tg37u2 = new MyVector(new String[] {"B03302", "B03402"});
             MyVector tg37u3 = new MyVector(new String[] {"B03301", "B03401"});
             // This study has only three lists, so setEnabledBeans finds no entry 3 and toggles
             // list 1 alone.
             studi.put("TG37U", new Object[] {tg37u1, tg37u2, tg37u3});
        }

	   	public PosizioneCtrl( MainCtrl gerico )  {
			super( gerico );
         }

	/**
	 * Dispatches menu and button commands by their action command string. An unrecognized command
	 * does nothing beyond the inherited handling.
	 */
	public void actionPerformed(ActionEvent evt) {

	       // The superclass handles the command first, so commands it also knows run both actions.
	       super.actionPerformed(evt);
			try{

	              String cmd = evt.getActionCommand();

	              if (cmd.equals("Chiudi"))
			      	{
				      chiudi();
			      	}
			      	else if ( cmd.equals("Salva"))
					{
						salvaDocumento();
					}
			      	else if ( cmd.equals("SalvaAnno2002"))
			       	{
						salvaGericoAnno2002();
			       	}
			      	else if ( cmd.equals("Stampa"))
			          	{
			              	stampa();
			              }
			      	else if ( cmd.equals("ApplicaStudio"))
			              {
			              	applicaStudio();
			              }
			      	else if ( cmd.equals("Riduzioni"))
			              {
							applicaRiduzioni();
						}
			      	else if ( cmd.equals("NuovoQM"))
			              {
							nuovoQM();
						}
			      	else if ( cmd.equals("CancellaQM"))
						{
							cancellaQM();
						}
			      	else if ( cmd.equals("Istruzioni"))
						{
							// Opens the study's instruction PDF with an external program. An
							// IOException from launching it falls to the outer catch and is only
							// logged.
							Runtime.getRuntime().exec(MetodiUtili.getExecParam(IConst.GERICO_GUIDA + posizione.getChiave().getCodiceStudio()
									+IConst.FILE_SEPARATOR+"Istruzioni.pdf"));
						}
			      	else if ( cmd.equals("Cluster"))
						{
							BrowserLauncher.openURL(IConst.GERICO_GUIDA + posizione.getChiave().getCodiceStudio() +IConst.FILE_SEPARATOR+"Cluster.htm");
						}

			      	else if ( cmd.equals("Territorialita"))
					{
						try{
							BrowserLauncher.openURL(IConst.GERICO_GUIDA + posizione.getChiave().getCodiceStudio() +IConst.FILE_SEPARATOR+"Territor.htm");
						} catch (IOException ioexc)  {
							// Takes the working directory from the absolute path of a blank file
							// name. That directory is used only to test whether the guide folder
							// is installed.
							File f = new File(" ");
							String dir_corrente = f.getAbsolutePath().trim() +
												System.getProperty("file.separator");
							String dir_indici = "guida"+ System.getProperty("file.separator");
							// If the guide folder exists, the territorial page is reported as
							// missing. Otherwise the user is told to install the guide.
							boolean bPresente = new File(dir_corrente + dir_indici).exists();
							if (bPresente) {
								lanciaMessaggio("E",E_TERRITOR_ASSENTE);
							}
							else {
								lanciaMessaggio("I","Componente non presente. Installare la guida operativa.");
							}
						}
					}
			      	else if ( cmd.equals("Indici"))
					{
						BrowserLauncher.openURL(IConst.GERICO_GUIDA + posizione.getChiave().getCodiceStudio() +IConst.FILE_SEPARATOR+"Indici.htm");
					}
			}
			catch ( IOException exc )
			{
			// Any failure to launch a viewer or browser is logged, and the form stays open.
			MetodiUtili.logEccezioni( exc );
			}
		}//chiudo metodo

		/**
		 * Replaces the TipRedd view's model with a display-only text model. Code "1" becomes "1 -
		 * Impresa", and any other code, such as "2", becomes "2 - Lavoro autonomo".
		 */
		private void aggiornaStringaTipoReddito() {
		    String tipoRedd = ((GericoTextField)frmposizione.getComponenteView("TipRedd")).getText();
		    String valore = "";
		    if (tipoRedd.equals("1"))
		        valore = tipoRedd + " - Impresa";
		    else
		        valore = tipoRedd + " - Lavoro autonomo";
		    // A fresh 40-character alphanumeric model holds the label text, so the position's own
		    // TipRedd field is left unchanged.
		    GericoModel model = new AlfaNumericModel ("aa", "ee",40);
		    try {
		        model.setValue(valore);
		    }
		    catch (ControlloFormaleException e1) {
		        e1.printStackTrace ();
		    }
		    ((GericoTextField)frmposizione.getComponenteView("TipRedd")).setGericoModel(model);
		}

		/**
		 * Reads the income type stored for the key and writes it into the key. The method returns
		 * null on failure, and apri and elenchi stop when they get null.
		 */
		private ChiaveStudio aggiornaTipoReddito(ChiaveStudio chiaveStudio) {
			PosizioneSet positionSet = new PosizioneSet ();

			int tipoReddito = positionSet.getTipoReddito (chiaveStudio, "TipRedd");
			// A negative value means the lookup failed. The stored error messages are shown and
			// null is returned.
			if (tipoReddito < 0)
			{
				lanciaErrore (positionSet.getMessaggioErrore ());
				return null;

			}
			chiaveStudio.setTipoReddito (tipoReddito);

			return chiaveStudio;
		}

		/**
		 * Clears the error highlighting on every view of the tab recorded as the old index, which
		 * is the one currently shown.
		 */
		private void annerisceCampi() {

			// Each tab holds a GericoScrollPane whose first viewport child is the
			// PannelloPerTabbed with the fields.
			int pos = frmposizione.getIndexOldTab();

			GericoScrollPane pannello = (GericoScrollPane)frmposizione.getComponentAt(pos);
			PannelloPerTabbed tabbedPage = (PannelloPerTabbed)pannello.getViewport().getComponent(0);

			annerisceCampi(tabbedPage.getComponents());
		}

		/**
		 * Calls hideErrors on every GericoView. It goes down into navigator and multi-frame panels
		 * so that fields of repeatable frames are cleared too. Other containers are not entered.
		 */
		protected void annerisceCampi(Component[] components) {
			for (int k = 0; k < components.length; k++)
			{
				if (components[k] instanceof GericoView)
				{
					GericoView view2 = (GericoView)components[k];
					view2.hideErrors();
				}
				else if(components[k] instanceof PannelloNavigatore)
				{
					PannelloNavigatore pnav = (PannelloNavigatore)components[k];
					annerisceCampi(pnav.getComponents());
				}
				else if(components[k] instanceof PannelloMultiplo)
				{
					PannelloMultiplo pmult = (PannelloMultiplo)components[k];
					annerisceCampi(pmult.getComponents());
				}
			}
		}

		/**
		 * Asks the owner to open the reductions controller. The request is a vector of the
		 * controller name followed by the current position.
		 */
		private void applicaRiduzioni() {
			Vector paramApplicaRiduzioni = new Vector();
			paramApplicaRiduzioni.addElement("CalcoloRiduzioni");
			paramApplicaRiduzioni.addElement(posizione);
			owner.aggiungiController(paramApplicaRiduzioni);
		}

		/**
		 * Runs the full calculation. It first makes the user resolve an empty repeatable frame,
		 * and if the user keeps that frame nothing is computed.
		 */
		private void applicaStudio() {
		   if (!controllaRigaVuotaQM(posizione.getIndiceAssenzaQM()))
		       return;
		   // When the document checks pass, old red marks are cleared, the result is computed and
		   // it is handed to the owner as an "Esito" request.
		   if (posizione.eseguiControlliDocumento())
		   {
		      annerisceCampi();
		      Calcolo esito = posizione.calcola();
		      Vector paramOutEsito = new Vector();
		      paramOutEsito.addElement("Esito");
		      paramOutEsito.addElement(esito);
		      // The result is being shown now, so closing later does not need to compute and show
		      // it again.
		      esitoVisualizzato = true;
		      owner.aggiungiController(paramOutEsito);
		   }//fine if
		    else {
		        // When the checks fail, the calculation area is formatted without computing, and
		        // the errors are listed with message type "C".
		        posizione.formattaAreaCalcolo();
		        Messaggio msgObj1 = new Messaggio();
				Vector v = getListaMessErrori("C");
				msgObj1.lanciaMessaggio(MainCtrl.getFinestra(),v);
		    }
		}//fine applicaStudio

		/**
		 * Opens an existing position chosen in a dialog. It returns true only when the dialog
		 * succeeds, the user confirms, the key resolves and the position is found.
		 */
		private boolean apri()  {

			ApriPosizioneCtrl ApriCtrl = new ApriPosizioneCtrl();

			MetodiUtili.cambiaCursore(Cursor.WAIT_CURSOR,MainCtrl.getFinestra());
			boolean bApri = ApriCtrl.esegui(MainCtrl.getFinestra() );
			boolean bPremutoOk = ApriCtrl.premutoOk;
			MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR,MainCtrl.getFinestra());

			if (bApri && bPremutoOk) {

				MainCtrl.getFinestra().settaStatusBar(settaStringaStatusBar(2),BLACK);

				MetodiUtili.cambiaCursore(Cursor.WAIT_CURSOR,MainCtrl.getFinestra());
			      ChiaveStudio chiave = ApriCtrl.getChiaveSelezionata();

				// When the dialog sets dopCont, the income type is read again from storage before
				// the position is built.
				if ( ApriCtrl.dopCont ) chiave = aggiornaTipoReddito(chiave);

				if (chiave == null) return false;

				// The position is built from the study code and income type first, and then loads
				// its data for the full key.
				posizione = new Posizione( chiave.getCodiceStudio(),
				                          chiave.getTipoReddito() );

				boolean trovato = posizione.apriPosizione( chiave );
				if (!trovato)
				{
				      return false;
				}

				ModelloSet modello = new ModelloSet();
				String tipoReddito = String.valueOf( chiave.getTipoReddito() );
		        // Asks the model catalogue for the tab list of this study and income type, as
		        // pairs of tab name and panel class.
		        Vector listaView = modello.getView( chiave.getCodiceStudio(), false, tipoReddito );
				creaView( listaView );//carica ed inizializza le view
				// After the form is built, a failed document check marks the bad fields in red so
				// the user sees them at once.
				if (!posizione.eseguiControlliDocumento()) arrossaCampi();
				MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR,MainCtrl.getFinestra());
				MainCtrl.getFinestra().settaStatusBar(settaStringaStatusBar(6),BLACK);
				MainCtrl.getFinestra().settaTitolo(getTitoloframe(chiave));
				return true;
			}//chiudo if
			return false;
		}//chiudo apri

		/**
		 * Calls showErrors for each field name the last check reported. A name with no view of its
		 * own is looked up again as a repeatable-frame field through getCodiceViewQM.
		 */
		protected void arrossaCampi() {
			GericoView view = null;
		    int nCampiErrati = posizione.getCampiErrati().size();

			for (int k = 0; k < nCampiErrati; k++)
			{
				String nomeCampo = (String)posizione.getCampiErrati().elementAt(k);
				view = frmposizione.getComponenteView(nomeCampo);
				if (view != null)
					view.showErrors();
				else
				{
					// Fields of a frame other than the first are shown through the view codes of
					// frame 0, so the name is translated by position in the selected row.
					String codiceView = getCodiceViewQM(nomeCampo);
					view = frmposizione.getComponenteView(codiceView);
					if (view != null)
						view.showErrors();
				}
			}
		}

		private void ascoltoCodAtt(){

			//imposto descrizione del codice attivita'

			if ( (( CodAttStudioModel )posizione.getCampo("CodiceAttivita")).getValue().length() != 5 ){
				return;
			}

			String  value = (( CodAttStudioModel )posizione.getCampo("CodiceAttivita")).getDescrCodAtt( (( CodAttStudioModel )posizione.getCampo("CodiceAttivita")).getValue() );
            ((  JTextComponent  )frmposizione.getComponenteView( "DescrCodAtt")).setText( value );
		}

		/**
		 * Binds every view on the form to the field model with the same name. Views without a
		 * matching model keep their current model.
		 */
		private void associaModelView(){

			GericoView view = null;
			GericoModel model = null;

			String nomeView = null;

			try{

				//itero sulle view e associo i rispettivi campi:

				Enumeration jEnum = frmposizione.getGericoViews().keys();
				while ( jEnum.hasMoreElements() ){

				    nomeView = (String)jEnum.nextElement();
				    view = frmposizione.getComponenteView( nomeView );
				    model = posizione.getCampo( nomeView  );

				    if (model != null)
					   view.setGericoModel(model);//associazione model view

				    if (view instanceof GericoTextField) {
						JTextField field = (JTextField)view;
						// Right-aligned numeric fields get the caret moved to the end of the text,
						// so editing starts after the last digit.
						if (field.getHorizontalAlignment() == JTextField.RIGHT) {
							field.getCaret().setDot(field.getText().length());
						}
					}
				}//fine while


			}catch ( Exception exc ){
				System.out.println("Incongruenza tra tipo campo in tabella e view sul pannello " + model.getCode() );
				MetodiUtili.logEccezioni( exc );
			}//fine catch
		}//fine associa MV


		/**
		 * Same binding as the no-argument version, but for a single named view.
		 */
		private void associaModelView( String  nomeView  ) {

			GericoView view = null;
			GericoModel model = null;

			try{

					String nomeCampo = nomeView;

					view = frmposizione.getComponenteView( nomeCampo );

					model = posizione.getCampo( nomeCampo );

					if (model != null)
					    view.setGericoModel(model);//associazione model view

					if (view instanceof GericoTextField) {
						JTextField field = (JTextField)view;
						if (field.getHorizontalAlignment() == JTextField.RIGHT) {
							field.getCaret().setDot(field.getText().length());
						}
					}

			}catch ( Exception exc ){
				System.out.println("Incongruenza tra tipo campo in tabella e view sul pannello " + model.getCode() );
				MetodiUtili.logEccezioni( exc );
			}//fine catch
		}//fine associa MV


		/**
		 * Displays the given frame's models in the frame views. It removes the frame listener from
		 * the models of all frames first, so that only the displayed frame notifies
		 * modelChangedQM.
		 */
		private void associaModelViewQM(Vector vectorModel)
		{
		    String nomeView = "";

			GericoView view = null;
			GericoModel model = null;

			// Columns of the frame table are read as follows: 2 holds view codes, 3 holds label
			// keys and 5 holds models. Frame 0 supplies the view codes shared by every frame.
			Vector codiciView = posizione.getQuadroMultiplo(0, 2);
			Vector etichette = posizione.getQuadroMultiplo(0, 3);
			Vector codiciCampo = posizione.getQuadroMultiplo(0, 5);

			for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++)
			{
				Vector vectorModels = posizione.getQuadroMultiplo(i, 5);
				for (int k = 0; k < vectorModel.size(); k++)
				{
					GericoModel model1 = (GericoModel)vectorModels.elementAt(k);
					model1.removeModelListener(modelListenerQM);
				}
			}
			for (int k = 0; k < codiciView.size(); k++)
			{
				nomeView = (String)codiciView.elementAt(k);
				view = frmposizione.getComponenteView(nomeView);

				model = (GericoModel)vectorModel.elementAt(k);
				// The k-th model of the chosen frame is paired with the k-th view code of frame 0,
				// so the two vectors must match in order and length.
				model.addModelListener(modelListenerQM, true);
				if (view != null)
				{
					view.setGericoModel(model);//associazione model view

					JLabel label = null;
					// For a cadastral code the province label is looked up by the description in
					// frame 0's model and then rewritten with this frame's description.
					if (model instanceof CodiceCatastaleModel)
					{
						label = frmposizione.getLabelMultiplo(((CodiceCatastaleModel)codiciCampo.elementAt(k)).getDescriptionProvincia());
						if (label != null)
						{
						String currText = label.getText();
						// Keeps the part after the first " - " and replaces the prefix. A label "A
						// - B" becomes "<new description> - B".
						String var = currText.substring(currText.indexOf(" - ") + 3, currText.length());
						StringBuffer buffer = new StringBuffer(((CodiceCatastaleModel)model).getDescriptionProvincia());
						buffer.append(" - ").append(var);
						label.setText(buffer.toString());
						}
					}
					label = frmposizione.getLabelMultiplo((String)etichette.elementAt(k));
					if (label != null)
					{
						String currText = label.getText();
						String var = currText.substring(currText.indexOf(" - ") + 3, currText.length());
						StringBuffer buffer = new StringBuffer(model.getDescription());
						buffer.append(" - ").append(var);
						label.setText(buffer.toString());
					}
				}
			}
			// Add stays enabled while frames are below the maximum. Remove is enabled with more
			// than one frame, or when no frame is empty.
			Navigatore navigatore = pannelloNavigatore.getNavigatore();
			navigatore.getAggiungi().setEnabled(posizione.getNumeroQuadriMultipli() < posizione.getNumeroMaxQuadri());
			navigatore.getRimuovi().setEnabled(posizione.getNumeroQuadriMultipli() > 1 || posizione.getIndiceAssenzaQM() == -1);
		}

		private boolean cancellaQM()
		{
			return cancellaQM("Sei sicuro di voler cancellare il quadro selezionato?");
		}

		private boolean cancellaQM(String msgConferma) {
			return cancellaQM(msgConferma, pannelloNavigatore.getNavigatore().getIndiceRigaSelezionata());
		}

		/**
		 * Asks for confirmation, naming the frame with a 1-based number: index 0 of a navigator
		 * named "Quadro" shows as "Quadro 1". It returns true only when the frame was removed.
		 */
		private boolean cancellaQM(String msgConferma, int indice) {
			Navigatore navigatore = pannelloNavigatore.getNavigatore();

			Vector dati = new Vector();
			dati.addElement("Q");
			dati.addElement(new StringBuffer(navigatore.getNome()).append(" ").append(indice + 1).toString());
			dati.addElement(msgConferma);

			Messaggio msg = new Messaggio();
			int messaggio = msg.lanciaMessaggio(MainCtrl.getFinestra(), dati);
			// Result 0 confirms. The frame is removed, the table is refreshed and both navigator
			// buttons are recomputed. For example, with a maximum of 5 and 4 frames left, Add is
			// enabled again.
			if (messaggio == 0)
			{
				posizione.rimuoviQuadroMultiplo(indice);
				navigatore.aggiorna();
				navigatore.getAggiungi().setEnabled(posizione.getNumeroQuadriMultipli() < posizione.getNumeroMaxQuadri());
				navigatore.getRimuovi().setEnabled(posizione.getNumeroQuadriMultipli() > 1 || posizione.getIndiceAssenzaQM() == -1);
				return true;
			}
			else
				return false;
		}

		/**
		 * Any document change marks the position as unsaved.
		 */
		public void changedUpdate(ChangeEvent e) {
			rimuoviAscoltoModel();
		}

		/**
		 * Closes after the user confirms. What follows depends on documentoSalvato and
		 * esitoVisualizzato: save first, show the stored or a fresh result, or just close.
		 */
		private void chiudi() {
			Vector vec = new Vector();
			int numMsg = lanciaMessaggio( "Q", CHIUDI_POSIZIONE);
			if ( numMsg == 0 ) {

			    // For unsaved changes, answer 0 saves and closes, and answer 1 shows the stored
			    // result without saving. Any other answer leaves the position open.
			    if( documentoSalvato == false  ) {

			        numMsg = lanciaMessaggio( "Q",SALVA_POSIZIONE );

			        switch ( numMsg ) {
			                case 0:
			                     salvaAlChiudi();
			                     break;
			                case 1:
			                	 visualizzaEsitoSalvato();
			                     break;
			        }//fine switch
			    }

			    else if (( documentoSalvato == true  ) && ( esitoVisualizzato == false )){
			    		// Saved but not yet shown: the result is computed and displayed before the
			    		// panel closes.
			    		visualizzaEsito();
			    	}
			    	else if (( documentoSalvato == true  ) && ( esitoVisualizzato == true )){
			    		chiusuraDiBase();
			    		}
			}//fine if
		}//fine chiudi

		/**
		 * Ends the session. It releases the machine operation, deletes the recovery snapshot,
		 * removes the panel and resets the status bar, cursor and window title.
		 */
		private void chiusuraDiBase() {

			MacchinaSet macchinaSet = new MacchinaSet();
			macchinaSet.chiudiOperazione();

			//rimuoviRecovery
			rimuoviRecovery();
			//interfaccia grafica gestita nell'owner
		    owner.rimuoviPannello();
		    MainCtrl.getFinestra().settaStatusBar( " ", BLACK);
		    MetodiUtili.cambiaCursore( Cursor.DEFAULT_CURSOR, MainCtrl.getFinestra() );
		    MainCtrl.getFinestra().settaTitolo("Annotazione Separata. Applicazione Studi di Settore ");
		}

		/**
		 * Looks for the first tab named "elementi contabili". From there controllaVecView keeps
		 * only one of a pair of such tabs. A list with zero or one such tab is returned unchanged.
		 */
		private Vector cleanVecView( Vector vecView ) {
			boolean controllato = false;

			for ( int i = 0; ( i < vecView.size() ) && ( controllato == false ); i++ )
			{
				String[] stringhe = (String[])vecView.elementAt(i);
				// The name test ignores case, and the loop stops after the first match because
				// controllaVecView handles the rest.
				if ( stringhe[0].equalsIgnoreCase("elementi contabili") )
				{
					vecView = controllaVecView( vecView, i );
					controllato = true;
				}
			}
			return vecView;
		}

		protected boolean controllaRigaQM(int riga)
		{
		    Vector campi = null;
		    GericoView view = null;
		    if (campi != null)
		    {
			    for (int k = 0; k < campi.size(); k++)
			    {
			        String nomeCampo = (String)posizione.getCampiErrati().elementAt(k);
			        view = frmposizione.getComponenteView(nomeCampo);
					view.hideErrors();
			    }
			}
		    // Frame checks run only when the position defines some. On failure the fields turn red
		    // and answer 0 to the warning stops the caller.
		    if ( posizione.getControlliQM().size() > 0 && !posizione.eseguiControlloQM(riga))
		    {
		        campi = posizione.getCampiErrati();
				arrossaCampi();
			    Messaggio msg = new Messaggio();
				if (msg.lanciaMessaggio(MainCtrl.getFinestra(),getListaMessErrori("W")) == 0)
				    return false;
			}
			return true;
		}

		/**
		 * Index -1 means no empty frame. Otherwise the user must accept removing the empty frame.
		 * If the user refuses, that row is selected again and false tells the caller to abort.
		 */
		protected boolean controllaRigaVuotaQM(int riga) {
		    if (riga != -1 && posizione.getNumeroQuadriMultipli() > 0)
		    {
				if (!cancellaQM("Il quadro non e' valorizzato e verra' rimosso. Vuoi continuare?", riga))
				{
				    selezionaRigaQM(riga);
				    return false;
				}
			}
			return true;
		}

		/**
		 * Looks for the second "elementi contabili" tab after index ini and keeps one of the two.
		 * If the second tab's class is in the list for the income type, the first tab is removed;
		 * otherwise the second is removed.
		 */
		private Vector controllaVecView( Vector vecView, int ini ) {

			boolean controllato = false;

			for ( int i = ini+1; ( i < vecView.size() ) && ( controllato == false ); i++ )
			{
				String[] stringhe = (String[])vecView.elementAt(i);
				if ( stringhe[0].equalsIgnoreCase("elementi contabili") )
				{
					controllato = true;
					// Income type 1 uses the first list of classes. Every other type uses the
					// "Prof" list.
					if ( posizione.getChiave().getTipoReddito() == 1 )
					{
						if ( stringhe[1].equalsIgnoreCase("professionisti.ElementiContabili") )
						{
							vecView.removeElementAt( ini );
						}
						else if ( stringhe[1].equalsIgnoreCase("servizi.ElementiContabili") )
						{
							vecView.removeElementAt( ini );
						}
					    else if ( stringhe[1].equalsIgnoreCase("tk08u.TK08UElementiContabili") )
					    {
					        vecView.removeElementAt( ini );
					    }
						else if ( stringhe[1].equalsIgnoreCase("tk16u.TK16UElementiContabili") )
						{
							vecView.removeElementAt( ini );
						}
						else if ( stringhe[1].equalsIgnoreCase("tk21u.TK21UElementiContabili") )
						{
							vecView.removeElementAt( ini );
						}
						else if ( stringhe[1].equalsIgnoreCase("sg93u.SG93UElementiContabili") )
						{
							vecView.removeElementAt( ini );
						}
						else if ( stringhe[1].equalsIgnoreCase("sg94u.SG94UElementiContabili") )
						{
							vecView.removeElementAt( ini );
					    }
					    else if ( stringhe[1].equalsIgnoreCase("professionisti.SK28UElementiContabili") )
					    {
					        vecView.removeElementAt( ini );
					    }
						else
						{
							// Example: with tabs [X, EC(a), Y, EC(b)] where b is not listed, ini
							// is 1, i is 3 and index 3 is removed, so EC(a) stays. Removing an
							// element shifts the indexes, but the loop ends at once because
							// controllato is set.
							vecView.removeElementAt( i );
						}// fine if else
					}// fine if
					else
					{
						// For types other than 1, a listed "Prof" class in the second tab means
						// the first tab is dropped.
						if ( stringhe[1].equalsIgnoreCase("professionisti.ElementiContabiliProf") )
						{
							vecView.removeElementAt( ini );
						}
						else if ( stringhe[1].equalsIgnoreCase("servizi.ElementiContabiliProf") )
						{
							vecView.removeElementAt( ini );
						}
						else if ( stringhe[1].equalsIgnoreCase("sg93u.SG93UElementiContabiliProf") )
						{
							vecView.removeElementAt( ini );
						}
						else if ( stringhe[1].equalsIgnoreCase("sg94u.SG94UElementiContabiliProf") )
						{
							vecView.removeElementAt( ini );
					    }
					    else if ( stringhe[1].equalsIgnoreCase("professionisti.SK28UElementiContabiliProf") )
					    {
					        vecView.removeElementAt( ini );
					    }
 					    else if ( stringhe[1].equalsIgnoreCase("tk08u.TK08UElementiContabiliProf") )
 					    {
 					        vecView.removeElementAt( ini );
 					    }
					    else if ( stringhe[1].equalsIgnoreCase("tk21u.TK21UElementiContabiliProf") )
					    {
					        vecView.removeElementAt( ini );
					    }
					    else if ( stringhe[1].equalsIgnoreCase("professionisti.ElementiContabiliProf2005") )
					    {
					        vecView.removeElementAt( ini );
					    }
					    else
					    {
							vecView.removeElementAt( i );
						}// fine if else
					}// fine else
				}// fine primo if
			}//fine for

			return vecView;
		}//fine controllaVecView

		/**
		 * A stored deletion flag of "1" counts as deleted. Any other flag value counts as present.
		 */
		public boolean controlloFlagEliminato (ChiaveStudio chiaveStudio) {
			boolean eliminato = false;

			RigaPosizioneSet rigaPosizioneSet = new PosizioneSet ().getDocumento (chiaveStudio);
			if (rigaPosizioneSet.getFlagEliminato ().equals ("1"))
				eliminato = true;

			return eliminato;
		}

		/**
		 * Asks the machine file layer to start operation 1. On refusal its messages are shown and
		 * every estraiDati action is cancelled.
		 */
		private boolean controlloOperazione(){
			MacchinaSet macchinaSet = new MacchinaSet();
			Messaggio messaggio = new Messaggio();

			if (!macchinaSet.operazioneFileMacchine(1 , null))
			{
				messaggio.lanciaMessaggio(MainCtrl.getFinestra()  , macchinaSet.getMessaggiErrore());
				return false;
			}
			return true;
		}


		/**
		 * The first call creates the snapshot holder for the current key, marked as not yet
		 * existing. Every call then writes the current study data into it.
		 */
		private void creaRecovery() {
			if (recovery == null) {//mai inizializzato prima
				recovery = new RecoverySet(posizione.getChiave());
				recovery.setEsistenzaRecovery( false );
			}
			recovery.scriviRecovery(posizione.getStudioDaSalvare());
		}

		/**
		 * Builds the form: one tab per view entry, the navigator wiring, model binding, disabled
		 * fields and listener registration. It replaces frmposizione, and posizione must already
		 * be loaded.
		 */
		protected void creaView( Vector vecView )  {

 			frmposizione = new FrmPosizione();

			//gestita a qst livello scelta calcolo elementi contabili
			Vector vecViewPulito = cleanVecView( vecView );

			// Each entry is {tab name, panel class name}. The class name is passed to
			// CreaPannello, which returns the panel for the tab.
			for ( int j = 0 ; j < vecViewPulito.size(); j++ )  {
				String [] arrayDue = (String [] )vecViewPulito.elementAt(j);

				// Crea la scrollbar

                GericoScrollPane jsp = null;
                try{
				//crea pannello per tabbed
					PannelloPerTabbed panel = null;
					// If building a panel throws, the stack trace is printed and the loop goes on
					// to the next entry.
					panel = ( PannelloPerTabbed ) (new CreaPannello( arrayDue[1].toString() )).getPannello ();

					panel.setLayout(new GericoLayout( panel.getSize()));
					panel.setName( arrayDue[0] );

					PannelloNavigatore pnav = panel.getPannelloNavigatore();
					if (pnav != null)
					{
						// The field is set before QuadriMultipliModel is created, because its
						// constructor reads the navigator's columns through this field.
						pannelloNavigatore = pnav;
						pnav.setLayout(new GericoLayout(pnav.getSize()));
						PannelloMultiplo pmult = pnav.getPannelloMultiplo();
						pmult.setLayout(new GericoLayout(pmult.getSize()));

						Navigatore nav = pnav.getNavigatore();
						// The table model reads frame data live from this controller, so the table
						// follows changes to posizione.
						nav.setTableModel(new QuadriMultipliModel(this));
						nav.getAggiungi().addActionListener(this);
						nav.getRimuovi().addActionListener(this);
						nav.getRimuovi().setEnabled(false);
						// The frame listener must exist before associaModelViewQM, which registers
						// it on frame 0's models.
						modelListenerQM = new ModelListenerQM();
						associaModelViewQM(posizione.getQuadroMultiplo(0, 5));
						// Row 0 is selected before the selection listener is added, so this first
						// selection does not trigger any frame checks.
						pannelloNavigatore.getNavigatore().selezionaRiga(0);
						nav.addListSelectionListener(new ListSelectionListener()
						{
							public void valueChanged(ListSelectionEvent e)
							{
			        			// Row changes made by the user trigger rigaQMSelezionata.
			        			// Programmatic selections made while notificaRigaSelezionata is
			        			// false are ignored.
			        			if (notificaRigaSelezionata)
			        				rigaQMSelezionata(e);

			        		}
			        	});
					}

					jsp = new GericoScrollPane();
					jsp.setViewportBorder( BorderFactory.createMatteBorder(12,0,0,0,IConst.TABBED_SELECTED_COLOR) );
					jsp.setBorder( null );
					jsp.getViewport().add( panel );

				}catch( Exception exc){
					exc.printStackTrace();
				}

				// The tab is inserted at index j, so tab order follows the cleaned view list.
				frmposizione.insertTab( arrayDue[0] , null, jsp, null, j);

 			}//fine for

 			// The statements below depend on the views created above, which must be indexed by
 			// name first.
 			frmposizione.inizializzaHtView();
		    frmposizione.addChangeListener( this );

		    impostaTestoBeanSenzaModel();
		    // Binding comes after the activity description is filled, because that description has
		    // no model of its own.
		    associaModelView();

		    // Passes the study code, the fields, the views by name and the table of study field
		    // lists for the decimal labels.
		    creaLabelsDecimale( posizione.getChiave().getCodiceStudio(), posizione.getCampi() , frmposizione.getGericoViews() , studi );

		    disableBeans();

		    // Registering the listeners also sets documentoSalvato to true, so callers that need
		    // an unsaved state set the flag afterwards.
		    iscriviAscoltoModel();

		    if ( frmposizione.getTabCount() > 0 )  frmposizione.setBackgroundAt( 0 , IConst.TABBED_SELECTED_COLOR);

	      	pannelloAttivo = frmposizione;

 	}//fine creaview

 	/**
 	 * Makes the identifying fields read-only. The activity code stays editable only when the study
 	 * has more than one code.
 	 */
 	private void disableBeans (){
		// CodiceFiscale, CodAtt, DescrCodAtt
 		((  JComponent  )frmposizione.getComponenteView( "CodiceFiscale")).setEnabled(false);
 		if ( ((CodAttStudioModel)posizione.getCampo("CodiceAttivita")).isUnicoCodAtt() )
 			((  JComponent  )frmposizione.getComponenteView( "CodiceAttivita")).setEnabled(false);
		((  JComponent  )frmposizione.getComponenteView( "DescrCodAtt")).setEnabled( false );

		// Disables the study-specific field lists from studi. It has no effect for positions in
		// Euro or studies not in the table.
		setEnabledBeans(false);

		// TipRedd exists only on some forms. Where present it shows the code with its text and
		// cannot be edited.
		if (frmposizione.getComponenteView("TipRedd") != null) {
			aggiornaStringaTipoReddito();
			((  JComponent  )frmposizione.getComponenteView( "TipRedd")).setEnabled( false );
		}

		((NatGiurModel)posizione.getCampo( "NaturaGiuridica" )).setModelloDichiarazione( Integer.parseInt( posizione.getCampo("ModelloDichiarazione").getValue() ));
 	}

 	/**
 	 * Opens a position passed directly as vecParam element 1. It rejects non-key objects, deleted
 	 * positions, an unresolved income type or a missing document, resetting the cursor on each
 	 * path.
 	 */
 	private boolean elenchi( Vector vecParam ) {

 		MetodiUtili.cambiaCursore(Cursor.WAIT_CURSOR,MainCtrl.getFinestra());

 		Class chiaveStudioClass = ChiaveStudio.class;
 		// The class comparison is exact, so a subclass of ChiaveStudio is rejected too.
 		if ( vecParam.elementAt(1).getClass() != chiaveStudioClass ) return false;
 		ChiaveStudio chiaveStudio = (ChiaveStudio) vecParam.elementAt(1);

 		if (controlloFlagEliminato (chiaveStudio)) {
 			MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR,MainCtrl.getFinestra());
 			lanciaMessaggio("I", "La posizione e' stata eliminata");
 			return false;
 		}

 		chiaveStudio = aggiornaTipoReddito (chiaveStudio);
 		if (chiaveStudio == null) {
 			MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR,MainCtrl.getFinestra());
 			return false;
 		}


 		posizione = new Posizione(	chiaveStudio.getCodiceStudio(),
 									chiaveStudio.getTipoReddito());

 		if (!posizione.apriPosizione( chiaveStudio )) {
 			MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR,MainCtrl.getFinestra());
	        return false;
	    }

 		ModelloSet modello = new ModelloSet();
 		Vector vView = modello.getView( chiaveStudio.getCodiceStudio() , false, String.valueOf( chiaveStudio.getTipoReddito() ) );
 		creaView( vView );

 		if (!posizione.eseguiControlliDocumento()) arrossaCampi();
		MainCtrl.getFinestra().settaStatusBar(settaStringaStatusBar(6),BLACK);
		MainCtrl.getFinestra().settaTitolo(getTitoloframe(chiaveStudio));
 		MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR,MainCtrl.getFinestra());

 		return true;
 	}

 	/**
 	 * Lets the user pick a position and delete it, reporting a failed delete. The machine
 	 * operation is closed only after a confirmed choice.
 	 */
 	private boolean elimina(){

 		ApriPosizioneCtrl apriPosCtrl = new ApriPosizioneCtrl();

 		boolean bElimina = apriPosCtrl.eseguiElimina( MainCtrl.getFinestra() );
 		boolean bPremuto = apriPosCtrl.premutoOk;
 		if ( bElimina && bPremuto ){

 			MainCtrl.getFinestra().settaStatusBar(settaStringaStatusBar(5),BLACK);

 			PosizioneSet posizioneSet = new PosizioneSet();

 			boolean bEliminaPos = posizioneSet.eliminaStudio( apriPosCtrl.getChiaveSelezionata() );
 			if (!bEliminaPos) {
 				Messaggio messaggio = new Messaggio();
  				messaggio.lanciaMessaggio (frmposizione, posizioneSet.getMessaggioErrore ());
 			}

 			MainCtrl.getFinestra().settaStatusBar(" ",BLACK);
 			MacchinaSet macchinaSet = new MacchinaSet();
 			macchinaSet.chiudiOperazione();
 		}
 		// Returns false on every path, so no editing panel is opened after a deletion.
 		return false;
 	}

 	/**
 	 * Entry point for opening actions. vecParam element 0 names the action, and some actions read
 	 * a key or recovery set from element 1. Unknown actions return false.
 	 */
 	protected boolean estraiDati( Vector vecParam ){

 		// The machine operation must be granted before any action. A refusal returns false without
 		// running anything.
 		if (!controlloOperazione()) return false;
 		if ( vecParam.elementAt(0).equals("Apri") ){
 			return apri();
 		}
 		else if ( vecParam.elementAt(0).equals("Nuova") ){
 			return nuova();
 		}
 		else if ( vecParam.elementAt(0).equals("Elimina") ){
 			return elimina();
 		}
 		else if ( vecParam.elementAt(0).equals("ApriElenchi") ){
 			return elenchi( vecParam );
 		}
 		else if ( vecParam.elementAt(0).equals("Recovery") ){
 			return recovery( vecParam );
 		}
		return false;
	}

 	/**
 	 * Collects the print header from the key. The declaration model is shown as text, and the
 	 * currency follows the Euro flag.
 	 */
 	protected String[] getArrayStampa( ChiaveStudio chiaveStudio ){

		String[] arrayStampa = null;


		String codStudio =chiaveStudio.getCodiceStudio();
		String codFiscale = chiaveStudio.getCodiceFiscale();
		String codAtt=chiaveStudio.getCodiceAttivita();
		String tipoDic = chiaveStudio.getModelloDic();
		String progr =String.valueOf(chiaveStudio.getProgressivo());
		String anno = String.valueOf( chiaveStudio.getAnno() );

		String valuta = null;

	    if ( chiaveStudio.getEuro() ){
	        valuta = "Euro";
		}else{
			valuta = "Migliaia di Lire";
		}

		String strModello = stringaModello( tipoDic );

		// The header order is: study, fiscal code, activity, progressive number, year, model text,
		// currency.
		arrayStampa = new String[]{ codStudio, codFiscale, codAtt, progr, anno, strModello, valuta };

		return arrayStampa;
	}//fine getArrayStampa

	/**
	 * Translates a field code of the selected frame into the view code at the same position in
	 * frame 0, which is the code the views carry. Example: if the selected row's codes are [C1,
	 * C2] and frame 0's are [V1, V2], C2 maps to V2.
	 */
	private String getCodiceViewQM(String codCampo)
	{
	    if (pannelloNavigatore != null)
	    {
     	    Vector codiciView = posizione.getQuadroMultiplo(0, 2);
		    int riga = pannelloNavigatore.getNavigatore().getIndiceRigaSelezionata();
		    Vector codiciRiga = posizione.getQuadroMultiplo(riga, 2);
		    // Codes not found in the selected row, and every code when there is no navigator, are
		    // returned unchanged.
		    for (int i = 0; i < codiciRiga.size(); i++)
		    {
	     		if (codiciRiga.elementAt(i).equals(codCampo))
	     		{
		     		return (String)codiciView.elementAt(i);
		     	}
		    }
		    return codCampo;
		}
		else
		    return codCampo;
	}

 	private String getDescrCodAtt( String codAtt ) {
		String descrCodAtt = "";
		PosizioneSet posizioneSet = new PosizioneSet();
		descrCodAtt = posizioneSet.getDescrizioneCodAtt (codAtt);
		return descrCodAtt;
	}

	public boolean getDocumentoSalvato(){
		return documentoSalvato;
	}

	protected FrmPosizione getFrmPosizione() {
		return frmposizione;
	}

	/**
	 * Builds the vector Messaggio expects: the type tag first, then each error message of the last
	 * check. With type "W" and two errors it is ["W", e1, e2].
	 */
	protected Vector getListaMessErrori(String tipo)
	{
	    Vector lista = new Vector();
	    Vector vec = posizione.getVecMsgErrori();
	    lista.addElement(tipo);
		for (int k = 0; k < vec.size(); k++)
			lista.addElement(vec.elementAt(k));
		return lista;
	}

        protected Vector getListaMesWarning(String tipo)
          {
            Vector lista = new Vector();
            Vector vec = posizione.getVecMsgWarning();
            lista.addElement(tipo);
                for (int k = 0; k < vec.size(); k++)
                    lista.addElement(vec.elementAt(k));
                return lista;
          }

	/*************************************************************************
	* Chiede conferma della stampa in pdf nella directory indicata
	*
	* @param dir directory in cui verra' memorizzato il file di stampa
	* @return il nome del file di stampa, null se l'utente annulla
	*
	* ***********************************************************************/

	private String getNomeFileStampa(String dir){
	    String nomeStampa = "studio";

	    Object opzioni[] = {"Ok", "Annulla"};
	    String msg = "Stampa in formato pdf.\nIl file di stampa verra\' memorizzato nella directory:\n" + "\""+ dir ;
	    Icon icona = new ImageIcon(getClass().getResource("/immagini/domanda.gif"));
	    int result = JOptionPane.showOptionDialog(MainCtrl.getFinestra(),msg, "Domanda...",
	                                                  JOptionPane.DEFAULT_OPTION,
	                                                  JOptionPane.QUESTION_MESSAGE,
	                                                  icona, opzioni, opzioni[0]);
	    // Only the Ok button, index 0, yields the fixed name "studio". Annulla returns 1, closing
	    // the dialog returns -1, and both cancel.
	    if (result == 0)
	        return nomeStampa;
	    else
	        return null;

	}//fine getNomeFileStampa

	/**
	 * Returns the field panel of the tab recorded as the old index, using the same scroll-pane
	 * layout as annerisceCampi.
	 */
	private PannelloPerTabbed getPannelloCorrente(){
		int pos = frmposizione.getIndexOldTab();
		GericoScrollPane scroll =(GericoScrollPane)frmposizione.getComponentAt(pos);
		PannelloPerTabbed pannelloCorrente = (PannelloPerTabbed) scroll.getViewport().getComponent(0);

		return pannelloCorrente;
	}//fine getPannelloCorrente

	private String getStatusStudioAperto() {
		String strStatus;
		String tipoMod = stringaModello(posizione.getChiave().getModelloDic());
		if (posizione.getChiave().getEuro()) {
			strStatus = tipoMod+" Importi in Euro";
			}
			else {
			  	strStatus = tipoMod+ " Importi in Migliaia di Lire";
			}
			return strStatus;
	}

	/**
	 * Window title for an open position. Example: key X, study S, activity A, progressive 1, year
	 * 2005 gives "C.F.: X, Studio: S, Cod. Att.: A, Prog.: 1, Anno Modello: 2005, " followed by
	 * the model text.
	 */
	private String getTitoloframe( ChiaveStudio chiaveStudio ){

	    String codFisc	=	chiaveStudio.getCodiceFiscale();
	    String codStud	=	chiaveStudio.getCodiceStudio();
	    String codAtt   =   chiaveStudio.getCodiceAttivita();
	    String progr    = String.valueOf( chiaveStudio.getProgressivo() );
	    String anno  = String.valueOf( chiaveStudio.getAnno() );

		return "C.F.: " + codFisc + ", Studio: " + codStud + ", Cod. Att.: " + codAtt + ", Prog.: " + progr +
		", Anno Modello: "  + anno + ", "  + stringaModello ( posizione.getChiave().getModelloDic() );

	}

	// Espone all'utente la possibile scelta del modello dichiarazione
	private void impostaModello2001()	{
		// Asks for one of three declaration models and stores its code in ModelloDichiarazione.
		JLabel spazio;

		GericoComboBox comboModello= new GericoComboBox();

		comboModello.setFont(new  java.awt.Font("dialog", java.awt.Font.PLAIN, 14));
	   	comboModello.setBackground(Color.white);
		comboModello.addItem("UNICO - Societa' di capitali" );
	    comboModello.addItem("UNICO - Enti non commerciali - Quadro RF" );
	    comboModello.addItem("UNICO - Enti non commerciali - Quadro RG" );

		Object[] MyComponenti = new Object[3];
	    MyComponenti[0] = "Scelta del modello dichiarazione";
	    MyComponenti[1] = comboModello;

	    spazio = new JLabel();
	    spazio.setPreferredSize(new Dimension(5,30));

	    MyComponenti[2] = spazio;

	    String[] bottoni={"OK"};//solo conferma
		int valore;
		valore = -1;
	    valore = JOptionPane.showOptionDialog(
							MainCtrl.getFinestra() ,
							MyComponenti,
							"Salva per GE.RI.CO. 2001",
							JOptionPane.DEFAULT_OPTION,
							JOptionPane.QUESTION_MESSAGE,
							new ImageIcon(ICONA_ATTENZIONE),
							bottoni,
							bottoni[0]);

		// Closing the dialog returns -1, so it is shown again until the OK button is pressed.
		while (valore == -1)
			valore = JOptionPane.showOptionDialog(
							MainCtrl.getFinestra() ,
							MyComponenti,
							"Salva per GE.RI.CO. 2001",
							JOptionPane.DEFAULT_OPTION,
							JOptionPane.QUESTION_MESSAGE,
							new ImageIcon(ICONA_ATTENZIONE),
							bottoni,
							bottoni[0]);

		int modello = 0;
		if (valore == 0)
			modello = comboModello.getSelectedIndex();

		try
		{
			// Combo index 0, 1 and 2 store "7", "9" and "10". The dialog always ends with index 0
			// pressed, so the combo choice is what decides.
			switch (modello)
			{
				case 0:
					posizione.getCampo("ModelloDichiarazione").setValue("7");
					break;
				case 1:
					posizione.getCampo("ModelloDichiarazione").setValue("9");
		    		break;
		    	case 2:
					posizione.getCampo("ModelloDichiarazione").setValue("10");
		        	break;
		    }
		}
		catch(ControlloFormaleException ecfe)
		{
                	MetodiUtili.logEccezioni(ecfe);
		}
    }

	/**
	 * The activity description has no model, so its text comes from the stored description of the
	 * key's activity code. The caret is set to 0 so the start of long text stays visible.
	 */
	private void impostaTestoBeanSenzaModel() {

		//imposto descrizione del codice attivita'

		String value = getDescrCodAtt( posizione.getChiave().getCodiceAttivita() );
        ((  JTextComponent  )frmposizione.getComponenteView( "DescrCodAtt")).setText( value );
        (( JTextComponent )frmposizione.getComponenteView( "DescrCodAtt" )).setCaretPosition(0);
	}

	public void insertUpdate(ChangeEvent e) {
        rimuoviAscoltoModel();
    }

	/**
	 * Resets the saved state and registers this controller on every field model. It pairs with
	 * rimuoviAscoltoModel, which undoes the registration.
	 */
	private void iscriviAscoltoModel(){
		documentoSalvato = true;
		Enumeration en = posizione.getCampi().elements();

		while ( en.hasMoreElements() ){
			((GericoModel)en.nextElement()).addModelListener( this, false);
		}//fine while
	}

	public void itemStateChanged(ItemEvent e) {
        rimuoviAscoltoModel();
	}

	private void lanciaErrore(Vector errori) {
		new Messaggio ().lanciaMessaggio (MainCtrl.getFinestra (), errori);
	}

	/**
	 * Shows a two-element message vector, type tag then text, and returns the option index
	 * Messaggio reports. Callers treat 0 as yes.
	 */
	private int lanciaMessaggio(String typeMess, String message)
	{
		int numMsg;

		//costruzione messaggio a video
		Messaggio msgObj2 = new Messaggio();
		Vector datiMsg2 = new Vector();
		datiMsg2.addElement(typeMess);
		datiMsg2.addElement(message);

		numMsg = msgObj2.lanciaMessaggio(MainCtrl.getFinestra(),datiMsg2);
		return numMsg;
	}

	/**
	 * Names of the menu items that are active while a position is open.
	 */
	protected String[] menuItemsDaAttivare() {
		return new String [] {
			"JMenuItemSalva",
			"JMenuItemStampa",
	        "JMenuItemChiudi",
	        "JMenuItemApplicaStudio",
	        "JMenuItemCalcoloRiduzioni",
	        "JMenuItemInformazioniGenerali",
	        "JMenuItemIstruzioni",
	        "JMenuItemCluster",
	        "JMenuItemTerritorialita",
	        "JMenuItemIndici",
	        "JMenuItemIstruzioneCompilazione"
		};
	}

	/**
	 * Only the first edit of a saved document reaches this method, because rimuoviAscoltoModel
	 * unregisters the controller right away.
	 */
	public void modelChanged(ModelEvent e){
		rimuoviAscoltoModel();//mette documentoSalvato a false
 	}

	/**
	 * Refreshes the frame table after a field of the displayed frame changes, and keeps the frame
	 * count in step with a single frame that may be empty.
	 */
	private void modelChangedQM(ModelEvent e)
	{
	    Navigatore navigatore = pannelloNavigatore.getNavigatore();
	    if (navigatore.isVisible())
			navigatore.aggiorna();
        // With fewer than two frames, the count becomes 0 if frame 0 is empty and 1 otherwise, so
        // typing into the only frame brings it into the count.
        if (posizione.getNumeroQuadriMultipli() < 2)
        {
    		if (posizione.isQuadroMultiploAssente(0))
	    		posizione.setNumeroQuadriMultipli(0);
	    	else
	    		posizione.setNumeroQuadriMultipli(1);
        }
		navigatore.getRimuovi().setEnabled(posizione.getNumeroQuadriMultipli() > 1 || posizione.getIndiceAssenzaQM() == -1);
	}

	/**
	 * Creates a new position from the key entered in a dialog and builds its form. It returns true
	 * only when the dialog succeeds and is confirmed.
	 */
	private boolean nuova(){

		NuovaPosizioneCtrl nuovaCtrl = new NuovaPosizioneCtrl();

		MetodiUtili.cambiaCursore(Cursor.WAIT_CURSOR,MainCtrl.getFinestra());
		boolean bNuovo = nuovaCtrl.esegui(MainCtrl.getFinestra());
		boolean bChiuso = nuovaCtrl.premutoOk;
		MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR,MainCtrl.getFinestra());

		if (bNuovo && bChiuso)
		{

			MainCtrl.getFinestra().settaStatusBar(settaStringaStatusBar(1),BLACK);
			MetodiUtili.cambiaCursore(Cursor.WAIT_CURSOR,MainCtrl.getFinestra());
		    ChiaveStudio chiaveSt = nuovaCtrl.getChiaveSelezionata();
			posizione = new Posizione (chiaveSt);

			ModelloSet modello = new ModelloSet();
			String tipoReddito = String.valueOf( chiaveSt.getTipoReddito() );
			Vector vecView = modello.getView( chiaveSt.getCodiceStudio(), false, tipoReddito);

			creaView( vecView );

			// Set after creaView, because creaView's listener registration marks the document as
			// saved, while a new position has not been stored yet.
			documentoSalvato = false;
			MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR,MainCtrl.getFinestra());
			MainCtrl.getFinestra().settaStatusBar(settaStringaStatusBar(6),BLACK);
			MainCtrl.getFinestra().settaTitolo(getTitoloframe(chiaveSt));
			return true;
		}//chiudo if
		return false;
	}//chiudo nuova

	/**
	 * Adds a frame. An empty frame must first be filled or removed, and the selected frame must
	 * pass its checks.
	 */
	private void nuovoQM() {
        Navigatore navigatore = pannelloNavigatore.getNavigatore();
		Vector dati = new Vector();
		int indiceAssenzaQM = posizione.getIndiceAssenzaQM();
		if (indiceAssenzaQM != -1)
		{
			// An empty last frame blocks the add. Example: with 3 frames and the empty one at
			// index 2, 2 ≥ 2 gives the error. An empty frame earlier in the list is offered for
			// removal instead.
			if (indiceAssenzaQM >= posizione.getNumeroQuadriMultipli() - 1)
			{
				dati.addElement("E");
			    dati.addElement(new StringBuffer(navigatore.getNome()).append(" ").append(indiceAssenzaQM + 1).toString());
			    dati.addElement("Il quadro deve avere almeno un campo valorizzato!");
			    Messaggio msg = new Messaggio();
				msg.lanciaMessaggio(MainCtrl.getFinestra(), dati);
				return;
			}
		    else
				if (!cancellaQM("Il quadro non e' valorizzato e verra' rimosso. Vuoi continuare?", indiceAssenzaQM))
					return;
		}
		// Checks the frame being left. If the user chooses to fix errors there, no frame is added,
		// but the red marks are still cleared at the end.
		if (controllaRigaQM(navigatore.getIndiceRigaSelezionata()))
		{
			if (posizione.getNumeroQuadriMultipli() < posizione.getNumeroMaxQuadri())
			{
				associaModelViewQM(posizione.getModelNuovoQuadroMultiplo());
				// The new frame's check is built at index equal to the current number of checks,
				// so checks stay parallel to frames.
				posizione.costruisciControlloQM(posizione.getControlliQM().size());
				// Selection notifications are switched off around the programmatic selection of
				// the new last row, so rigaQMSelezionata does not validate the empty new frame.
				notificaRigaSelezionata = false;
			    navigatore.selezionaRiga(posizione.getNumeroQuadriMultipli() - 1);
				navigatore.aggiorna();
		        notificaRigaSelezionata = true;
		        String cod = (String)posizione.getQuadroMultiplo(0, 2).elementAt(0);
		        JComponent c = ((JComponent)frmposizione.getComponenteView(cod));
		        if (c != null)
		            c.requestFocus();
		    }
			else
			{
				// At the maximum, Add is disabled and Remove enabled so the user can make room.
				Navigatore nav = pannelloNavigatore.getNavigatore();
		    	nav.getAggiungi().setEnabled(false);
		    	nav.getRimuovi().setEnabled(true);
		    }
		}
		// Clears red marks left by earlier checks, including after the add was refused.
		annerisceCampi();
	}

	/**
	 * Restores a position from the recovery set in vecReco element 1. The key is rebuilt from its
	 * stored fields, and the form is built from the restored data.
	 */
	private boolean recovery( Vector vecReco ) {

		recovery = (RecoverySet) vecReco.elementAt(1);

		String codFisc = recovery.getCodFiscale();
		String codStud = recovery.getCodiceStudio();
		String codAtt = recovery.getCodiceAttivita();
		String progr = recovery.getProgressivo();
		int annoModello = Integer.parseInt( recovery.getAnnomodello() );

		// A negative income type means the recovery data could not be read. Its messages are shown
		// and nothing is opened.
		int tipoReddito = recovery.getTipoReddito ("TipRedd");
		if (tipoReddito < 0) {
			lanciaErrore (recovery.getMessaggio ());
			return false;
		}

		MainCtrl.getFinestra().settaStatusBar(settaStringaStatusBar(7),BLACK);
		MetodiUtili.cambiaCursore(Cursor.WAIT_CURSOR,MainCtrl.getFinestra());

		ChiaveStudio chiaveCheck = null;
		chiaveCheck = new ChiaveStudio(codFisc, annoModello, codAtt, progr, codStud);
		chiaveCheck.setTipoReddito (tipoReddito);

		//registrazione utente
		registraUtente( chiaveCheck );

		posizione = new Posizione( chiaveCheck.getCodiceStudio(), chiaveCheck.getTipoReddito() );
		// The snapshot is marked as existing before it is read, so apriRecovery reads it.
		recovery.setEsistenzaRecovery( true );

		if (!posizione.leggi( recovery.apriRecovery() ))
			return false;

		ModelloSet modello = new ModelloSet();
		Vector vecView = modello.getView( chiaveCheck.getCodiceStudio(), false, String.valueOf( chiaveCheck.getTipoReddito() ) );
		creaView( vecView );

		if (!posizione.eseguiControlliDocumento()) arrossaCampi();

		// Once the data is loaded, the snapshot file is deleted. A new one is written on the next
		// tab change.
		rimuoviRecovery();
		// Restored data has not been saved to the position store, so the document starts as
		// unsaved. This is set after creaView, which marks it as saved.
		documentoSalvato = false;

		MainCtrl.getFinestra().settaStatusBar(settaStringaStatusBar(6),BLACK);
		MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR,MainCtrl.getFinestra());
		MainCtrl.getFinestra().settaTitolo(getTitoloframe(chiaveCheck));

		return true;
	}

	private void registraUtente( ChiaveStudio chiaveCheck ){
		MacchinaSet macchinaSet = new MacchinaSet();

		macchinaSet.registraUtente(1, chiaveCheck);
	}

	public void removeUpdate(ChangeEvent e) {
        rimuoviAscoltoModel();
    }

    /**
     * Reacts to the navigator's own selection events. Other event types are ignored.
     */
    private void rigaQMSelezionata(ListSelectionEvent e)
    {
    	Navigatore navigatore = pannelloNavigatore.getNavigatore();
    	Messaggio msg = new Messaggio();
    	if (e instanceof Navigatore.MyListSelectionEvent)
    	{
    		Navigatore.MyListSelectionEvent m = (Navigatore.MyListSelectionEvent)e;
    		// Event id 2 shows the newly selected frame and runs its checks, painting fields red
    		// or clearing them.
    		if (m.getId() == 2)
    		{
    			int rigaDaSelezionare = navigatore.getIndiceRigaSelezionata();
    			if (rigaDaSelezionare != -1)
    			    associaModelViewQM(posizione.getQuadroMultiplo(rigaDaSelezionare, 5));
                if (posizione.getControlliQM().size() > 0)
	    		{
		    		if (posizione.eseguiControlloQM(rigaDaSelezionare))
		    		    annerisceCampi();
		    		else
                		arrossaCampi();
                }
    		}
    		else if (m.getId() == 3)
    		{
    			// Event id 3 first deals with an empty frame. Otherwise it checks the frame at the
    			// event's last index, and answer 0 sends focus to the first bad field and selects
    			// that row again.
    			int riga = posizione.getIndiceAssenzaQM();
    			if (riga != -1)
    			    controllaRigaVuotaQM(riga);
                else
                if (posizione.getControlliQM().size() > 0 && !posizione.eseguiControlloQM(e.getLastIndex()))
				{
				    arrossaCampi();
				    if (msg.lanciaMessaggio(MainCtrl.getFinestra(), getListaMessErrori("W")) == 0)
				    {
	 					trasferisciFuocoCampoErrato(getPannelloCorrente());
	 					selezionaRigaQM(e.getLastIndex());
				    }
		    	}
		    }
    	}
    }

	/**
	 * Marks the document as unsaved and unregisters this controller from every field model, so
	 * later edits cost no further events until the next save.
	 */
	private void rimuoviAscoltoModel() {
		documentoSalvato = false;
		Enumeration en = posizione.getCampi().elements();
		while ( en.hasMoreElements() ){
			((GericoModel)en.nextElement()).removeModelListener(this);
		}
	}

	/**
	 * Deletes the snapshot file and forgets the holder. It does nothing when no snapshot was
	 * created.
	 */
	private void rimuoviRecovery(){

		if (recovery != null){
			recovery.cancellaRecovery();
			recovery = null;
		}
	}

	/**
	 * Saves while closing. The position is stored whether or not the checks pass. The result is
	 * handed to the owner only when they pass.
	 */
	private void salvaAlChiudi()
	{
	    if (!controllaRigaVuotaQM(posizione.getIndiceAssenzaQM()))
	        return;
		if( posizione.eseguiControlliDocumento() ) {
		    Calcolo esito = posizione.calcola();
	        Vector paramOutEsito = new Vector();
	        paramOutEsito.addElement("Esito");
	        paramOutEsito.addElement(esito);
            // Storing and closing happen before the result request, so the result controller opens
            // after the editing panel has been removed.
            posizione.salva();
            chiusuraDiBase();
	        owner.aggiungiController(paramOutEsito);


		} //fine if
		else {
			 Messaggio msgObj = new Messaggio();
             Vector v = getListaMessErrori("C");
             msgObj.lanciaMessaggio(MainCtrl.getFinestra(),v);
			 posizione.formattaAreaCalcolo();
			 posizione.salva();
			 chiusuraDiBase();
		 }
	}//fine salva

	/**
	 * Does nothing when nothing has changed. Otherwise it computes on passing checks, stores the
	 * position in either case and starts tracking edits again.
	 */
	private void salvaDocumento() {

		if (documentoSalvato == false) {
			if (!controllaRigaVuotaQM(posizione.getIndiceAssenzaQM()))
				return;
			if( posizione.eseguiControlliDocumento() ) {
				posizione.calcola();
				// The new result has not been shown, so chiudi will show it before closing.
				esitoVisualizzato = false;
		        MainCtrl.getFinestra().settaStatusBar( "Salvataggio correttamente effettuato...", RED );
			}//fine if
			else {
				posizione.formattaAreaCalcolo();
				MainCtrl.getFinestra().settaStatusBar( "Salvataggio effettuato con errori...", RED );
			}

			// The position is stored even with failed checks. The status bar in red tells the user
			// which case happened.
			posizione.salva();
	        iscriviAscoltoModel();
	        rimuoviRecovery();
	    }//fine if
	}//fine salva

	private void salvaGericoAnno2001(){
		GericoModel anno = posizione.getCampo( "Anno" );

		if (anno.getValue().equals(String.valueOf(2004)))
		{
			lanciaMessaggio("E",E_FORMATO_PRESENTE);
			return;
		}

		if (!controllaRigaVuotaQM(posizione.getIndiceAssenzaQM()))
		    return;

		posizione.getChiave().setAnno(2004);

		RigaPosizioneSet documento = new PosizioneSet().getDocumento (posizione.getChiave());
		if (posizione.controllaPresenzaChiave (posizione.getChiave())
		    || !posizione.controllaPresenzaChiave (posizione.getChiave())
			&& documento.getFlagEliminato ().equals ("1"))
		{
			try
			{
				posizione.getCampo("Anno").setValue(String.valueOf(2004));
			}
			catch(ControlloFormaleException ecfe)
			{
					MetodiUtili.logEccezioni(ecfe);
			}

			if (Integer.parseInt(posizione.getCampo("ModelloDichiarazione").getValue()) == 7)
				impostaModello2001();
			if( posizione.eseguiControlliDocumento() ) {
				posizione.calcola();
				esitoVisualizzato = false;
				MainCtrl.getFinestra().settaStatusBar( "Salvataggio correttamente effettuato...", RED );
			}//fine if
			else {
				posizione.formattaAreaCalcolo();
				MainCtrl.getFinestra().settaStatusBar( "Salvataggio effettuato con errori...", RED );
			}

		    posizione.salva();
	        iscriviAscoltoModel();
	        rimuoviRecovery();
	        MainCtrl.getFinestra().settaTitolo(getTitoloframe(posizione.getChiave()));
		}
		else {
			posizione.getChiave().setAnno(2000);
			lanciaMessaggio("E",E_CHIAVE_PRESENTE);
		}

	}//fine salva

	/**
	 * Converts the position to the year-2005 key and stores it. It refuses when the year is
	 * already 2005 or when the key is taken by a document that is not deleted.
	 */
	private void salvaGericoAnno2002(){
		GericoModel anno = posizione.getCampo( "Anno" );

		// The Anno field already holding 2005 means the position is in the target format.
		if (anno.getValue().equals(String.valueOf(2005)))
		{
			lanciaMessaggio("E",E_FORMATO_PRESENTE);
			return;
		}

		if (!controllaRigaVuotaQM(posizione.getIndiceAssenzaQM()))
		    return;

		// The key year is changed before the lookups, so both checks concern the target key.
		posizione.getChiave().setAnno(2005);

		RigaPosizioneSet documento = new PosizioneSet().getDocumento (posizione.getChiave());
		// && binds tighter than ||, so the save goes ahead when the key is present or when the
		// stored document carries deletion flag "1".
		if (posizione.controllaPresenzaChiave (posizione.getChiave())
		    || !posizione.controllaPresenzaChiave (posizione.getChiave())
			&& documento.getFlagEliminato ().equals ("1"))
		{
			try
			{
				posizione.getCampo("Anno").setValue(String.valueOf(2005));
			}
			catch(ControlloFormaleException ecfe)
			{
					MetodiUtili.logEccezioni(ecfe);
			}

			if( posizione.eseguiControlliDocumento() ) {
				posizione.calcola();
				esitoVisualizzato = false;
				MainCtrl.getFinestra().settaStatusBar( "Salvataggio correttamente effettuato...", RED );
			}//fine if
			else {
				posizione.formattaAreaCalcolo();
				MainCtrl.getFinestra().settaStatusBar( "Salvataggio effettuato con errori...", RED );
			}

		    posizione.salva();
	        iscriviAscoltoModel();
	        rimuoviRecovery();
	        MainCtrl.getFinestra().settaTitolo(getTitoloframe(posizione.getChiave()));
		}
		else {
			// When the save is refused, the key year is set to 2001 and the user is told the key
			// is already in use.
			posizione.getChiave().setAnno(2001);
			lanciaMessaggio("E",E_CHIAVE_PRESENTE);
		}

	}//fine salva

	/**
	 * Queues the row selection on the event dispatch thread so it runs after the current selection
	 * event has been handled.
	 */
	private void selezionaRigaQM(final int indice){
		SwingUtilities.invokeLater(new Runnable() {
		Thread t = new Thread(this);
		public void run() {
			try{
				Thread.sleep(100);
			}catch(InterruptedException e){}
			pannelloNavigatore.getNavigatore().selezionaRiga(indice);
		}
	});
	}

	/**
	 * Setting true also registers the field listeners again, so edits are tracked from this point
	 * on.
	 */
	public void setDocumentoSalvato(boolean var) {
		documentoSalvato = var;
	    if (documentoSalvato == true) {
			iscriviAscoltoModel();
		}
	}

	/**
	 * Only applies to positions not in Euro whose study is in studi. It toggles the fields of
	 * lists 1 and 3 for that study, or of list 1 alone when the study has no list 3. listaCampi2
	 * is indexed by the size of list 1, so both lists must be the same length.
	 */
	private void setEnabledBeans(boolean booleanEnabled) {
  		if ((posizione.getChiave().getEuro())) return;

		if (!studi.containsKey(posizione.getChiave().getCodiceStudio())) return;

		// Example: for SG56U, entry 1 is the list ending in 02 and entry 3 the list ending in 04,
		// both with 13 codes, so index k toggles the two matching views.
		Object o[] = (Object[])studi.get(posizione.getChiave().getCodiceStudio());
		Vector listaCampi1 = (Vector) o[1];
		Vector listaCampi2 = (o.length > 3) ? (Vector) o[3] : null;

        for (int k=0; k<listaCampi1.size(); k++) {
			((JComponent)frmposizione.getComponenteView((String)listaCampi1.elementAt(k))).setEnabled(booleanEnabled);
			if (listaCampi2 != null)
				((JComponent)frmposizione.getComponenteView((String)listaCampi2.elementAt(k))).setEnabled(booleanEnabled);
	     }
	}

	/**
	 * Maps a status code to the status-bar text. Code 6 gives the open-study description, and any
	 * unknown code gives a single space.
	 */
	private String settaStringaStatusBar(int Status) {
		String strStatus = " ";
		switch(Status) {
			case 1:
				strStatus = "Creazione di una nuova posizione in corso... ";
				break;
			case 2:
				strStatus = "Apertura della posizione in corso... ";
				break;
			case 3:
				strStatus = "Chiusura posizione in corso ";
				break;
			case 4:
				strStatus = "Salvataggio Posizione in Corso ";
				break;
			case 5:
				strStatus = "Eliminazione della posizione in corso... ";
				break;
			case 6:
				strStatus = getStatusStudioAperto();
				break;
			case 7:
				strStatus = "Ripristino posizione in corso...";
				break;
			default:
				break;
		}
		return (strStatus);
	}

	private void setVisibleComponentsDecimale(boolean isVisible) {
	    if (componentsDecimale != null) {
			for (int k=0; k<componentsDecimale.size(); k++) {
				((Component)componentsDecimale.elementAt(k)).setVisible(isVisible);
			}
		}
	}

	/**
	 * Prints the position to a PDF named by getNomeFileStampa in the print folder under the
	 * working directory. Any error during printing is caught and printed.
	 */
	private void stampa() {
		String[] arrayStampa = getArrayStampa( posizione.getChiave() );

		// The path ends with a separator, and File(dir, name) then joins it with "studio.pdf".
		String dir = System.getProperty("user.dir") + File.separator + IConst.GERICO_STAMPE + File.separator;
		String nomeStampa = getNomeFileStampa(dir);
		if (nomeStampa == null)
			return;
		else
		{
			File fileSt = new File(dir,nomeStampa+".pdf");
			// Una volta ricevuto il nome, il file viene posizionato nella directory specificata
            RptLibro rptLibroStudio = new RptLibro(fileSt,MainCtrl.getFinestra());

			try{
				Object[] params = new Object[] { rptLibroStudio, arrayStampa, posizione };
				frmposizione.stampa(params);
				frmposizione.stampaCalcolo(params);
				rptLibroStudio.stampa();
			}catch(java.lang.Throwable exc){
 				exc.printStackTrace();
 			}
		}
		}

	/**
	 * Fills the given report with the form pages and the calculation but does not print it,
	 * leaving that to the caller. Errors are logged.
	 */
	protected void stampa( RptLibro rptLibroStudio ) throws ControlloFormaleException {
		try{
		String[] arrayStampa = getArrayStampa( posizione.getChiave() );

		Object[] params = new Object[] { rptLibroStudio, arrayStampa, posizione };
		frmposizione.stampa(params);
		frmposizione.stampaCalcolo(params);
 		}catch(java.lang.Throwable exc){
 	        MetodiUtili.logEccezioni ( exc );
 		}
	}

	/**
	 * Runs when the user switches tabs. It checks the panel being left and commits the new tab
	 * only when the checks pass or the user chooses to continue.
	 */
	public void stateChanged(ChangeEvent e) {

		if (!controllaRigaVuotaQM(posizione.getIndiceAssenzaQM()))
		    return;

		Messaggio msg = new Messaggio();
		frmposizione = (FrmPosizione)e.getSource();
		int index_old = frmposizione.getIndexOldTab();
	    // An equal old and new index means no real tab change, such as a repeated event.
	    if (index_old == frmposizione.getIndexNewTab())
			{
		    	// nn c'e' stato un cambio tabulatore
		    	return;
			}

	    PannelloPerTabbed oldPannellino = (PannelloPerTabbed)
	    		((GericoScrollPane)frmposizione.getComponentAt(index_old)).getViewport().getComponent(0);

		annerisceCampi(oldPannellino.getComponents());
		String nomePannello = oldPannellino.getName();

		//controlli sul quadro che si sta lasciando
		if ( !posizione.eseguiControlliQuadro( nomePannello ) )
		{
			 arrossaCampi();
			 // The user chooses: answer 0 stays on the old panel with focus on the first bad
			 // field, and the old index is kept. Answer 1 continues to the new tab.
			 int ris = msg.lanciaMessaggio(MainCtrl.getFinestra(),getListaMessErrori("W"));
			 if( ris == 0  ) {
				trasferisciFuocoCampoErrato(oldPannellino);

			}//fine if
			else if (ris == 1) {
			  	// Continuing shows any non-blocking warnings of the old panel, writes the recovery
			  	// snapshot and commits the new index.
			  	if  (!posizione.eseguiWarning( oldPannellino.getName() )) {
			  		msg.lanciaMessaggio( MainCtrl.getFinestra(), getListaMesWarning("I") );
					}
				creaRecovery();
				frmposizione.setIndexOldTab(frmposizione.getIndexNewTab());
				frmposizione.setSelectedIndex(frmposizione.getIndexOldTab());
			}
		}//fine controlli bloccanti..del vecchio
	    else
	    {
		   if (!posizione.eseguiWarning( oldPannellino.getName() )) {
				msg.lanciaMessaggio( MainCtrl.getFinestra(), getListaMesWarning("I") );
		   }
			creaRecovery();
			frmposizione.setIndexOldTab(frmposizione.getIndexNewTab());
			frmposizione.setSelectedIndex(frmposizione.getIndexOldTab());
			}
	}

	/**
	 * Variant of stateChanged for a caller that needs the outcome. It returns true when the move
	 * to the new tab is allowed, and in that case it recolours the tab headers.
	 */
	public boolean stateChanged1(FrmPosizione dialog) {

		boolean risultato = false ;
		if (!controllaRigaVuotaQM(posizione.getIndiceAssenzaQM()))
		    risultato = false;

		Messaggio msg = new Messaggio();
		frmposizione = dialog;
		int pos = frmposizione.getIndexOldTab();
		GericoScrollPane scroll =(GericoScrollPane)frmposizione.getComponentAt(pos);
		PannelloPerTabbed oldPannellino = (PannelloPerTabbed) scroll.getViewport().getComponent(0);
		annerisceCampi(oldPannellino.getComponents());
		String nomePannello = oldPannellino.getName();

		//controlli sul quadro che si sta lasciando
	    if ( !posizione.eseguiControlliQuadro( nomePannello ) ){
			 arrossaCampi();
			 int ris = msg.lanciaMessaggio(MainCtrl.getFinestra(),getListaMessErrori("W"));
			 if( ris == 0  ) {
				trasferisciFuocoErrato(oldPannellino);
			 	risultato = false;
			}//fine if
			else if (ris == 1) {
			  	if  (!posizione.eseguiWarning( oldPannellino.getName() )) {
				}
				creaRecovery();
				// A new default focus manager is installed before the index is committed, as in
				// the branch without errors below.
				FocusManager.setCurrentManager(new DefaultFocusManager());
				frmposizione.setIndexOldTab(frmposizione.getIndexNewTab());

				risultato = true;
			}
		}//fine msg bloccanti..del vecchio
		else
		{
		   if (!posizione.eseguiWarning( oldPannellino.getName() )) {
				msg.lanciaMessaggio( MainCtrl.getFinestra(), getListaMesWarning("I") );
		   }
			FocusManager.setCurrentManager(new DefaultFocusManager());
			creaRecovery();
			frmposizione.setIndexOldTab(frmposizione.getIndexNewTab());
			risultato = true;

		}
		// Only the new tab gets the selected colour. All other tabs are reset to the default
		// colour.
		if (risultato == true) {
			for (int i = 0; i < frmposizione.getTabCount(); i++)
			{
	    		if (i != frmposizione.getIndexNewTab())
	    			frmposizione.setBackgroundAt(i, IConst.TABBED_DEFAULT_COLOR);
	    		else
					frmposizione.setBackgroundAt(i, IConst.TABBED_SELECTED_COLOR);
			}
	    }
		return risultato;
	}

	/**
	 * Turns the numeric declaration-model code into its label. Codes outside 1 to 10 give an empty
	 * string.
	 */
	private String stringaModello( String tipoDicBin ){
		String strModel = "";

		// A code that is not numeric throws NumberFormatException here.
		int tipoDic = Integer.parseInt( tipoDicBin );

		switch (tipoDic)
		{
	            case 1:
		    			strModel = "UNICO - Persone fisiche - Quadro RE";
		    			break;

	            case 2:
		    			strModel = "UNICO - Persone fisiche - Quadro RF";
		    			break;

		    	case 3:
		    			strModel = "UNICO - Persone fisiche Quadro RG";
		    			break;

		        case 4:
		        		strModel = "UNICO - Societa' di persone - Quadro RE";
		    			break;

	            case 5:
		    			strModel = "UNICO - Societa' di persone - Quadro RF";
		    			break;

		    	case 6:
		       			strModel = "UNICO - Societa' di persone - Quadro RG";
		       			break;

		       	case 7:
		    			strModel = "UNICO - Societa' di capitali";
		    			break;

		    	case 8:
		   				strModel = "UNICO - Enti non commerciali - Quadro RE";
		   				break;

                case 9:
		   				strModel = "UNICO - Enti non commerciali - Quadro RF";
		  				break;

		        case 10:
		        		strModel = "UNICO - Enti non commerciali - Quadro RG";
		        		break;

                default:
		        		break;

		}//fine switch
		return strModel;
	}

	/**
	 * Searches the panel depth-first, going into nested panels, for the component named after the
	 * first bad field and gives it focus.
	 */
	protected void trasferisciFuocoCampoErrato(GericoPannello panel) {
		//va a fuoco sul primo campo in errore
		//se il componente e' un pannello chiamo la stessa ricorsivamente
		String nomeErrato = "";

		// Needs at least one entry in the error list. Fields of repeatable frames are translated
		// to their view codes first.
		String campoErrato= (String)posizione.getCampiErrati().elementAt(0);
		nomeErrato = getCodiceViewQM(campoErrato);
		Component componenti[] = panel.getComponents();

		for (int k=0;  k < panel.getComponentCount(); k++) {

			if( componenti[k] instanceof GericoPannello ){
				trasferisciFuocoCampoErrato( (GericoPannello)componenti[k] );
			}
			else{
				if ( componenti[k].getName().equalsIgnoreCase(nomeErrato)){
					((JComponent)componenti[k]).requestFocus();
					panel.validate();
						return;
				}
		    }
	    }

	}

	/**
	 * Same search as trasferisciFuocoCampoErrato, but it installs a default focus manager and
	 * records the found component as the panel's last focused one.
	 */
	private void trasferisciFuocoErrato(GericoPannello panel){
	    FocusManager.setCurrentManager(new DefaultFocusManager());
		//va a fuoco sul primo campo in errore
		//se il componente e' un pannello chiamo la stessa ricorsivamente
		String nomeErrato = "";

		String campoErrato= (String)posizione.getCampiErrati().elementAt(0);
		nomeErrato = getCodiceViewQM(campoErrato);
		Component componenti[] = panel.getComponents();

		for (int k=0;  k < panel.getComponentCount(); k++) {

			if( componenti[k] instanceof GericoPannello ){
				trasferisciFuocoErrato((GericoPannello)componenti[k]);
			}
			else{
				if ( componenti[k].getName().equalsIgnoreCase(nomeErrato)){
					// The panel remembers this component, which lets focus return to it later.
					panel.ultimoComponenteConFuoco = (JComponent) componenti[k];
					panel.ultimoComponenteConFuoco.requestFocus();
					return;
				}
		    }
	    }

	}

	/**
	 * Computes and shows the result on passing checks, otherwise lists the errors. The panel is
	 * closed in both cases.
	 */
	private void visualizzaEsito(){
		if (posizione.eseguiControlliDocumento()) {
		    	Calcolo esito = posizione.calcola();
	        	Vector paramOutEsito = new Vector();
        		paramOutEsito.addElement("Esito");
	        	paramOutEsito.addElement(esito);
		    	chiusuraDiBase();
		   		owner.aggiungiController( paramOutEsito );
		} // fine if
		else {
			  Messaggio msgObj = new Messaggio();
              Vector v = getListaMessErrori("C");
              msgObj.lanciaMessaggio(MainCtrl.getFinestra(),v);
			  chiusuraDiBase();
		}
	}

	/**
	 * Used when the user closes without saving. If a stored result can be read, it is computed and
	 * shown; otherwise the panel just closes.
	 */
	private void visualizzaEsitoSalvato(){
		if( posizione.leggiEsito() ) {
		     visualizzaEsito();//non salvare
		} //fine if
		else {
			chiusuraDiBase();
		}
	}

	/**
	 * Forwards change events from the displayed frame's models to modelChangedQM.
	 */
	private class ModelListenerQM implements ModelListener
	{
		public void modelChanged(ModelEvent e)
		{
			modelChangedQM(e);
		}
	}

    /**
     * Read-only table for the navigator: one row per frame, with at least one row, and one column
     * per navigator column plus a leading frame number.
     */
    private static class QuadriMultipliModel extends AbstractTableModel
	{
   		private String[] campiColonne;//dinamiche
   		private String[] nomiColonne;
   		private String nome;

    	private final PosizioneCtrl posizioneCtrl;

		/**
		 * Reads the column codes, headers and name from the navigator, so the controller's
		 * pannelloNavigatore must be set first.
		 */
		private QuadriMultipliModel(PosizioneCtrl ctrl)
		{
			super();
			posizioneCtrl = ctrl;
			campiColonne = posizioneCtrl.pannelloNavigatore.getNavigatore().getCampiColonne();
			nomiColonne = posizioneCtrl.pannelloNavigatore.getNavigatore().getNomiColonne();
			nome = posizioneCtrl.pannelloNavigatore.getNavigatore().getNome();
		}

		public int getColumnCount()
		{
			// Column 0 holds the 1-based frame number, so three named columns give four in total.
			return nomiColonne.length + 1;
		}

		public String getColumnName(int col)
		{
			if (col == 0)
				return nome;
			else
				return nomiColonne[col - 1];
		}

		public int getRowCount()
		{
			// With zero frames one row is still shown, so the single empty frame stays visible.
			return Math.max(posizioneCtrl.posizione.getNumeroQuadriMultipli(), 1);
		}

		/**
		 * Finds the column's field by comparing its code with frame 0's view codes or labels, then
		 * returns that frame's value at the same index.
		 */
		public Object getValueAt(int row, int col)
		{
			Vector codiciView = posizioneCtrl.posizione.getQuadroMultiplo(0, 2);
			Vector etichette = posizioneCtrl.posizione.getQuadroMultiplo(0, 3);
			if (col == 0)
			    return String.valueOf(row + 1);
			else
			{
				for (int k = 0; k < codiciView.size(); k++)
					if (codiciView.elementAt(k).equals(campiColonne[col-1]) ||
						etichette.elementAt(k).equals(campiColonne[col - 1]))
					{
						// Column 6 of the frame data holds the values to display, in the same
						// order as the view codes.
						return posizioneCtrl.posizione.getQuadroMultiplo(row, 6).elementAt(k);
					}
			}
			// A column code that matches neither a view code nor a label is shown as "?".
			return "?";
		}

		public boolean isCellEditable(int row, int col)
		{
			return false;
		}
	}

}
