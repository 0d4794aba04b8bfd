/*
 * Drives the editing form for one separate-annotation position. It builds the form from a panel
 * description, binds each named view to the same-named field of a ModelloM, and tracks whether the
 * position has unsaved edits. Repeated frames are shown one at a time through a navigator table,
 * and the shared views are rebound to the models of whichever row is selected. Add, remove and
 * row-change actions validate rows or prune empty ones through confirmation dialogs. Unsaved-state
 * tracking subscribes the controller to every field and unsubscribes it on the first change. nuova
 * must create the ModelloM before creaView, which reads it throughout.
 */
package controller;

import zaldaNo.GericoModel;
import zaldaNo.ModelEvent;
import zaldaNo.ModelListener;

import jaldeTia.GericoTextField;
import jaldeTia.GericoView;

import common.Messaggio;
import common.MetodiUtili;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.File;
import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import modelEntity.MacchinaSet;
import modelEntity.ModelloAnnotazioneSet;
import modelEntity.RecoverySet;

import modelSession.ChiaveAnnotazione;
import modelSession.ModelloM;
import modelSession.SceltaFile;

import view.CreaPannello;
import view.GericoLayout;
import view.GericoPannello;
import view.PannelloMultiplo;
import view.PannelloNavigatore;
import view.PannelloNavigatoreBase;
import view.PannelloPerTabbed;

import viewReport.RptLibro;

import viewWin.FrmModelloM;
import viewWin.Navigatore;

/**
 * While the document counts as saved, the controller itself is the listener on every top-level
 * field. Any change routed to modelChanged, or to the Swing change and item callbacks, marks the
 * document dirty.
 */
public class ModelloMCtrl extends Controller
    implements ModelListener {

	// PROPRIETA'
	private String quadroCorrente = "";
	/**
	 * True right after iscriviAscoltoModel subscribes to the fields, and false from the first edit
	 * onward; nuova forces it false for a newly created position.
	 */
	private boolean documentoSalvato = true;
	protected ModelloM modelloM = null;
	private RecoverySet recovery = null;
	private boolean esitoVisualizzato = true;
	/**
	 * Assigned only when the created panel contains a navigator panel; getCodiceViewQM checks for
	 * null, while the other frame-handling methods use it directly.
	 */
	private PannelloNavigatore pannelloNavigatore = null;
	/**
	 * Gate for the table selection listener: it is cleared around programmatic refreshes and
	 * selections so that those do not re-enter rigaQMSelezionata.
	 */
	private boolean notificaRigaSelezionata = true;
	/**
	 * Separate listener for the models of the displayed frame, so their changes reach
	 * modelChangedQM instead of the controller's own modelChanged.
	 */
	private ModelListenerQM modelListenerQM = null;
	private SceltaFile sceltaFile;
	// MESSAGGI D'ERRORE
	private final String E_BASE_INFORM_DANNEG =
		"Base informativa danneggiata, reinstallare il pacchetto.";
	// MESSAGGI D'INFORMAZIONE
	private final String CHIUDI_POSIZIONE =
		"Sei sicuro di voler chiudere la posizione ?";
	private final String SALVA_POSIZIONE = "Vuoi salvare la posizione ?";
	private final String E_TERRITOR_ASSENTE = "Territorialita' non presente";
	private final String E_CHIAVE_PRESENTE =
		"La multiposizione non puo' essere memorizzata per "
			+ "Annotazione Separata perche' una posizione con la stessa chiave"
			+ " e' gia' presente su base informativa locale";
	private final String E_FORMATO_PRESENTE =
		"La posizione e' gia' presente nel formato per GE.RI.CO. 2001";
	private final String I_STUDI_INSTALLATI =
		"Per il buon esito dell'operazione di importazione devono essere"
			+ " installati tutti gli studi di settore presenti su GE.RI.CO."
			+ " 2000. Vuoi continuare ?";
	private Color BLACK = Color.black;
	private Color RED = Color.red;
	/**
	 * Built from the working directory: new File(" ").getAbsolutePath() yields the directory, a
	 * separator and a space, and trim leaves the trailing separator. For example "/app/ " becomes
	 * "/app/", then "/app/immagini/attenz.gif".
	 */
	private String ICONA_ATTENZIONE =
		new StringBuffer()
			.append(new File(" ").getAbsolutePath().trim())
			.append("immagini")
			.append(System.getProperty("file.separator"))
			.append("attenz.gif")
			.toString();

	private Hashtable view = null;
	private FrmModelloM frmModelloM = null;
	/**
	 * Shared formatter; each caller sets two minimum integer digits right before formatting, so
	 * row labels come out as M01, M02 and so on.
	 */
	private NumberFormat numberFormat = null;
	/**
	 * Flips at the end of every rigaQMSelezionata call, so successive selection events alternate
	 * between a validation pass (false) and a view-binding pass (true).
	 */
	private boolean flag;
	/**
	 * Table model for the navigator: one row per frame plus a leading row-number column, with cell
	 * values read live from modelloM on every call.
	 */
	private class QuadriMultipliModel extends AbstractTableModel {
		private String[] campiColonne;
		private String[] nomiColonne;
		private String nome;
		
		/**
		 * Reads pannelloNavigatore, so it can only be built after that field is assigned; creaView
		 * assigns it just before constructing this.
		 */
		private QuadriMultipliModel() {
			super();
			campiColonne = pannelloNavigatore.getNavigatore().getCampiColonne();
			nomiColonne = pannelloNavigatore.getNavigatore().getNomiColonne();
			nome = pannelloNavigatore.getNavigatore().getNome();
		}
		
		public int getColumnCount() {
			// The extra column is the row-number column at index 0, which is why getColumnName and
			// getValueAt subtract one for the configured columns.
			return nomiColonne.length + 1; 
		}
		
		public String getColumnName(int columnIndex) {
			if (columnIndex == 0) {
				return nome;
			} else {
			  return nomiColonne[columnIndex-1];
			}
		}
		
		public int getRowCount() {
			// With zero frames the table still shows one row, so there is always a line to select.
			return Math.max(modelloM.getNumeroQuadriMultipli(), 1);
		}
		
		public Object getValueAt(int rowIndex, int columnIndex) {
			Vector quadroMultiplo = modelloM.getQuadroMultiplo(0, 2);
			Vector quadroMultiploAltro = modelloM.getQuadroMultiplo(0, 3);
			
			if (columnIndex == 0) {
				return String.valueOf(rowIndex + 1);
			}
			
			// Finds the position x at which either of the two row-0 name vectors matches the
			// configured field for this column. Element x of the row's value vector is then
			// returned; matching positions are assumed aligned across these vectors.
			for(int x = 0; x < quadroMultiplo.size(); x++) {
				if (quadroMultiplo.elementAt(x).equals(campiColonne[columnIndex -1]) || 
					quadroMultiploAltro.elementAt(x).equals(campiColonne[columnIndex -1])) {
					  
					return modelloM.getQuadroMultiplo(rowIndex, 6).elementAt(x);
				}
			}
			
			// Shown when no field position matches the column's configured field.
			return "?";
		}
		
		public boolean isCellEditable(int row, int col) { 
	        return false; }
		
		
	}

	/**
	 * Forwards to the outer controller's modelChangedQM, which needs the navigator and the model.
	 */
	private class ModelListenerQM implements ModelListener {
		public void modelChanged(ModelEvent e) {
			modelChangedQM(e);
		}
	}
	
	public ModelloMCtrl(MainCtrl owner) {
		super(owner);
		numberFormat = NumberFormat.getInstance();
		flag = false;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
	  super.actionPerformed(e);
		try {
			String nome = e.getActionCommand();
			// Only two commands are handled here; everything else is left to the superclass call
			// above. Any exception is logged, not propagated, so a failing add or remove leaves
			// the form open.
			if (nome.equals("NuovoQM")) {
				nuovoQM();
			} else if (nome.equals("CancellaQM")) {
				cancellaQM();
			}
		} catch (Exception ex) {
			MetodiUtili.logEccezioni(ex);
		}

	}

	private void annerisceCampi() {
	}

	/**
	 * Recurses into navigator and multiple panels so that nested GericoView fields also have their
	 * error marking hidden.
	 */
	private void annerisceCampi(Component componenti[]) {
		for (int indice = 0; indice < componenti.length; indice++) {
			if (componenti[indice] instanceof GericoView) {
				((GericoView) componenti[indice]).hideErrors();
			} else if (componenti[indice] instanceof PannelloNavigatore) {
				annerisceCampi(
					((PannelloNavigatoreBase) componenti[indice])
						.getComponents());
			} else if (componenti[indice] instanceof PannelloMultiplo) {
				annerisceCampi(
					((PannelloMultiplo) componenti[indice]).getComponents());
			}
		}
	}

	void apri(Hashtable datiModello) {
		modelloM.leggi(datiModello);
		
		Navigatore navigatore = pannelloNavigatore.getNavigatore();
		
		// Adding is allowed while the frame count is below the maximum; for example 3 of 5 enables
		// the button and 5 of 5 disables it.
		navigatore.getAggiungi().setEnabled(modelloM.getNumeroQuadriMultipli() < modelloM.getNumeroMaxQuadri());
		// Removing is allowed with more than one frame, or when no frame is empty. A single frame
		// that is empty keeps the button disabled.
		navigatore.getRimuovi().setEnabled(modelloM.getNumeroQuadriMultipli() > 1 || 
									   modelloM.getIndiceAssenzaQM() == -1);
	}

	private void arrossaCampi() {
	}

	/**
	 * Associa ad ogni view del frame il model del campo corrispondente.
	 */
	private void associaModelView() {
		GericoModel modelloCampo = null;
		GericoView campoView = null;
		String nomeCampo = null;

		try {
			// Keys are view names, and each is looked up in the model under the same name; views
			// without a matching field keep whatever model they had.
			Enumeration enumViews = frmModelloM.getGericoViews().keys();
			while (enumViews.hasMoreElements()) {
				// estraggo il nome della view
				nomeCampo = (String) enumViews.nextElement();
				// estraggo l'oggetto view
				campoView = frmModelloM.getComponenteView(nomeCampo);
				// estraggo l'oggetto model
				modelloCampo = modelloM.getCampo(nomeCampo);
				if (modelloCampo != null) {
					campoView.setGericoModel(modelloCampo);
				}
				if (campoView instanceof GericoTextField) {
					JTextField texField = (JTextField)campoView;
					// For right-aligned text fields the caret is moved to the end of the text
					// after binding.
					if (texField.getHorizontalAlignment() == JTextField.RIGHT) {
						texField.getCaret().setDot(texField.getText().length());
					}
				}
			}
		} catch (Exception e) {
			System.out.println(
				"Incongruenza tra tipo campo in tabella e view sul pannello "
					+ modelloCampo.getCode());
			MetodiUtili.logEccezioni(e);
		}
	}
	private void associaModelViewQM(Vector vecModelQM) {
		Vector quadroMultiplo = modelloM.getQuadroMultiplo(0, 2);
		modelloM.getQuadroMultiplo(0, 3);
		modelloM.getQuadroMultiplo(0, 5);
		// First detaches modelListenerQM from the models of every existing frame, so that
		// afterwards only the frame being displayed reports changes to modelChangedQM.
		for (int k = 0; k < modelloM.getNumeroQuadriMultipli(); k++) {
			Vector modelliQM = modelloM.getQuadroMultiplo(k, 5);
			for (int i = 0; i < vecModelQM.size(); i++) {
				GericoModel modelloQM = (GericoModel) modelliQM.elementAt(i);
				modelloQM.removeModelListener(modelListenerQM);
			}
		}
		// Views are shared by all frames: the i-th view name from row 0 is bound to the i-th model
		// of the chosen frame, by position. Views not found on the form are skipped.
		for (int indice = 0; indice < quadroMultiplo.size(); indice++) {
			//quadroMultiplo.elementAt(indice):
			// -> estraggo il nome della view corrente	

			GericoView campoView =
				frmModelloM.getComponenteView(
					(String) quadroMultiplo.elementAt(indice));
			//vecModelQM:
			// -> recupero il model per la view corrente
			GericoModel modelloCampo = (GericoModel) vecModelQM.elementAt(indice);
			// Re-subscribes only the displayed frame's models; this is the counterpart of the
			// detaching loop above.
			modelloCampo.addModelListener(modelListenerQM, true);

			//campoView:
			// -> associo il model alla view corrente

			if (campoView != null) {
				campoView.setGericoModel(modelloCampo);
			}
		}
		Navigatore navigatore = pannelloNavigatore.getNavigatore();
		navigatore.getAggiungi().setEnabled(modelloM.getNumeroQuadriMultipli() < modelloM.getNumeroMaxQuadri());
		navigatore.getRimuovi().setEnabled(modelloM.getNumeroQuadriMultipli() > 1 || 
									   modelloM.getIndiceAssenzaQM() == -1);
	}

	private boolean cancellaQM() {
		return cancellaQM("Sei sicuro di voler cancellare il quadro selezionato?");
	}

	private boolean cancellaQM(String messaggio) {
		int indice = pannelloNavigatore.getNavigatore().getIndiceRigaSelezionata();
		return cancellaQM(messaggio, indice);
	} 
	
	private boolean cancellaQM(String messaggio, int indice) {
		Vector vecMessErrori;
		Messaggio msg = new Messaggio();
		vecMessErrori = new Vector();
	
		vecMessErrori.addElement("Q");
		numberFormat.setMinimumIntegerDigits(2);
		// The index is zero-based, so index 0 is labelled "Riga M01" and index 9 "Riga M10". The
		// first vector element is the dialog type code.
		vecMessErrori.addElement("Riga M" + numberFormat.format(indice + 1));
		vecMessErrori.addElement(messaggio);
		// A return of 0 is taken as confirmation. Only then is the frame removed and the views
		// rebound to whatever row the navigator now has selected.
		if (msg.lanciaMessaggio(MainCtrl.getFinestra(), vecMessErrori) == 0) {
			modelloM.rimuoviQuadroMultiplo(indice);
			Navigatore navigatore = pannelloNavigatore.getNavigatore();
			int rigaSelezionata = navigatore.getIndiceRigaSelezionata();
			associaModelViewQM(modelloM.getQuadroMultiplo(rigaSelezionata, 5));
			navigatore.getAggiungi().setEnabled(modelloM.getNumeroQuadriMultipli() < modelloM.getNumeroMaxQuadri());
			navigatore.getRimuovi().setEnabled(modelloM.getNumeroQuadriMultipli() > 1 || 
										   modelloM.getIndiceAssenzaQM() == -1);
			return true;
		}
		return false;
	}
	
	public void changedUpdate(ChangeEvent e) {

		// Any text, item or model change marks the document dirty and unsubscribes at once, so
		// later edits do no further work until setDocumentoSalvato(true) resubscribes.
		rimuoviAscoltoModel();

	}

	protected boolean controllaRigaQM(int riga) {
		boolean risultato = true;
		Vector vettoreCampiErrati = null;
		Messaggio msg = new Messaggio();
		Vector vecMessErrori = null;

		//annerisce i  campi in errore.
		if (vettoreCampiErrati != null) {
			for (int indice = 0;
				indice < vettoreCampiErrati.size();
				indice++) {
				String nomeCampo = (String) modelloM.getCampiErrati().elementAt(indice);
				frmModelloM.getComponenteView(nomeCampo).hideErrors();
			}
		}

		//controllo della riga corrente
		if (modelloM.getControlliQM().size() > 0) {
			// Only runs when the model has row checks. On failure the model's messages are shown
			// as type "W", and a 0 answer makes the method return false; every other path returns
			// true.
			if (!modelloM.eseguiControlloQM(riga)) {
				vettoreCampiErrati = modelloM.getCampiErrati();
				arrossaCampi();
				vecMessErrori = getListaMessErrori("W");
				if (msg.lanciaMessaggio(MainCtrl.getFinestra(), vecMessErrori)
					== 0) {
					risultato = false;
				}
			}
		}
		return risultato;
	}

	protected boolean controllaRigaVuotaQM(int riga) {
	  //se la riga è vuota chiedo la conferma per la cancellazione
	  if (riga != -1 && modelloM.getNumeroQuadriMultipli() > 0) {
			// An empty row that the user refuses to delete is reselected after the current event
			// finishes, and false tells the caller to stop.
			if (!cancellaQM("Il quadro non e' valorizzato e verra' rimosso. Vuoi continuare?", riga)) {
			  selezionaRigaQM(riga);
			  return false;
			}
		}	
		return true;
	}

	private boolean controlloOperazione() {
		Messaggio msg = new Messaggio();
		MacchinaSet macchinaSet = new MacchinaSet();

		// If the machine-file operation fails, the error messages collected by MacchinaSet are
		// shown and the caller aborts.
		if (macchinaSet.operazioneFileMacchine(1, null)) {
			return true;
		}
		// Lancio il messaggio di errore dal MacchinaSet
		msg.lanciaMessaggio(MainCtrl.getFinestra(), macchinaSet.getMessaggiErrore());
		return false;
	} 
	private void creaView(Vector parametri) {
		PannelloPerTabbed pannelloTabbed = null;

		frmModelloM =
		  new FrmModelloM();

		// Element 0 of parametri is a String array: index 1 names the panel to create and index 0
		// becomes the panel's component name.
		String[] valoreParametri = (String[]) parametri.elementAt(0);
		try {
			// Creo il pannello
			pannelloTabbed =
				(PannelloPerTabbed) new CreaPannello(valoreParametri[1]).getPannello();
			// Lo posiziono nella pagina
			pannelloTabbed.setLayout(
				new GericoLayout(pannelloTabbed.getSize()));
			pannelloTabbed.setName(valoreParametri[0]);
			PannelloNavigatore pannello = pannelloTabbed.getPannelloNavigatore();
			
			if (pannello != null) {
				// Must be stored before QuadriMultipliModel is constructed, since its constructor
				// reads this field.
				pannelloNavigatore = pannello;
				pannello.setLayout(new GericoLayout(pannello.getSize()));
				PannelloMultiplo pannelloMultiplo = pannello.getPannelloMultiplo();
				pannelloMultiplo.setLayout(new GericoLayout(pannelloMultiplo.getSize()));
				Navigatore navigatore = pannello.getNavigatore();
				// Both navigator buttons report to actionPerformed. Remove starts disabled until
				// associaModelViewQM recomputes it.
				navigatore.setTableModel(new QuadriMultipliModel());
				navigatore.getAggiungi().addActionListener(this);
				navigatore.getRimuovi().addActionListener(this);
				navigatore.getRimuovi().setEnabled(false);
				
				// Created before associaModelViewQM, which subscribes this listener to the first
				// frame's models.
				modelListenerQM = new ModelListenerQM();
				associaModelViewQM(modelloM.getQuadroMultiplo(0, 5));
				
				// Row 0 is selected before the selection listener is added, so this initial
				// selection does not run rigaQMSelezionata.
				pannelloNavigatore.getNavigatore().selezionaRiga(0);
				navigatore.addListSelectionListener(
				  new ListSelectionListener() {
					public void valueChanged(ListSelectionEvent evt) {
				      // Skipped while nuovoQM or modelChangedQM refresh or reselect rows
				      // themselves.
				      if (notificaRigaSelezionata) {
				      	rigaQMSelezionata(evt);
				      }
					}
				  });				

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		frmModelloM.add(pannelloTabbed, BorderLayout.CENTER);

		frmModelloM.inizializzaHtView();
		associaModelView();
		creaLabelsDecimale(null, modelloM.getCampi(), frmModelloM.getGericoViews(), null);
		// Subscribes to every field and marks the document saved; nuova resets the flag to false
		// after this returns.
		iscriviAscoltoModel();
		
		pannelloAttivo = frmModelloM;

	}

	/**
	 * Crea una nuova posizione.
	 * @param parametri Vector: vettore contenente l'operazione e la chiave dell'annotazione.
	 */
	protected boolean estraiDati(Vector parametri) {
		// Controllo l'operazione in corso
		if (!controlloOperazione()) {
			// Torno a negativo
			return false;
		}
		// Only the "Nuova" operation is handled, with the position key in element 1; any other
		// operation returns false after the operation check.
		if (parametri.elementAt(0).equals("Nuova")) {
			return nuova(
				(ChiaveAnnotazione) parametri.elementAt(1));

		}
		return false;
	}

	/**
	 * Restituisce i dati per la stampa.
	 * @param chiave ChiaveAnnotazione: classe contenente gli identificatori della posizione.
	 * @return String[] = vettore di stringhe contenente: codice fiscale, anno
	 */
	private String[] getArrayStampa(ChiaveAnnotazione chiave) {
		String[] parametri = new String[2];
		parametri[0] = chiave.getCodiceFiscale();
		parametri[1] = String.valueOf(chiave.getAnno());
		return parametri;
	}

	/**
	 * Maps a field code to the view that shows it. It finds the code's position in the selected
	 * row's name vector and returns the row-0 name at that position, because views are named after
	 * row 0. For example, a code at position 3 gives row 0's entry at position 3. Without a
	 * navigator, or with no match, the code itself is returned.
	 */
	private String getCodiceViewQM(String codiceModel) {
		if (pannelloNavigatore != null) {
			Vector campi = modelloM.getQuadroMultiplo(0, 2);
			int riga = pannelloNavigatore.getNavigatore().getIndiceRigaSelezionata();
			Vector vecRownames = modelloM.getQuadroMultiplo(riga, 2);
			for(int indice = 0; indice < vecRownames.size(); indice++) {
				if(vecRownames.elementAt(indice).equals(codiceModel)) {
					return (String)campi.elementAt(indice);
				}
			}
		}
		return codiceModel;
	}
	
	public boolean getDocumentoSalvato() {
		return documentoSalvato;
	}

	/**
	 * Puts the type code first and the model's current messages after it, the layout
	 * Messaggio.lanciaMessaggio expects throughout this class.
	 */
	private Vector getListaMessErrori(String tipo) {
		Vector vettoreMessErr = new Vector();
		Vector vettoreMsgModel = modelloM.getVecMsgErrori();

		vettoreMessErr.addElement(tipo);
		for (int indice = 0; indice < vettoreMsgModel.size(); indice++) {
			vettoreMessErr.addElement(vettoreMsgModel.elementAt(indice));
		}

		return vettoreMessErr;
	}

	private Vector getListaMesWarning(String tipo) {
		Vector vettoreMessWarning = new Vector();
		Vector vettoreMsgModel = modelloM.getVecMsgWarning();
		vettoreMessWarning.addElement(tipo);
		for (int k = 0; k < vettoreMsgModel.size(); k++) {
			vettoreMessWarning.addElement(vettoreMsgModel.elementAt(k));
		}


		return vettoreMessWarning;
	}
	
	ModelloM getModelloM() {
		return modelloM;
	}

	Component getPannelloAttivo() {
		return pannelloAttivo;
	}
	
	private PannelloPerTabbed getPannelloCorrente() {
		return (PannelloPerTabbed) pannelloAttivo;
	}

	/**
	 * ottieni il nome dello studio aperto.
	 * @return String: codice fiscale e modello dichiarazione
	 */
	private String getStatusStudioAperto() {
		// The result is the tax code, one space, then the description; getTitoloframe relies on
		// this layout to cut the description out.
		int modelloDichiarazione = modelloM.getChiave().getModelloDichiarazione();
		String mod = "";
		switch (modelloDichiarazione) {

			case 2 :
				mod = "Unico persone fisiche quadro RF";
				break;
			case 3 :
				mod = "Unico persone fisiche quadro RG";
				break;
			case 5 :
				mod = "Unico societa' di persone quadro RF";
				break;
			case 6 :
				mod = "Unico societa' di persone quadro RG";
				break;
			case 7 :
				mod = "Unico societa' di capitali";
				break;
			case 9 :
				mod = "Unico enti non commerciali quadro RF";
				break;
			case 10 :
				mod = "Unico enti non commerciali quadro RG";
				break;
			default :
				mod = "Modello dichiarazione non valido per annotazione separata.";
				break;
		}
		return modelloM.getChiave().getCodiceFiscale() + " " + mod;
	}

	/**
	 * ottengo il titolo del frame.
	 * @param chiave ChiaveAnnotazione: chiave della posizione.
	 * @return String: titolo del frame.
	 */
	private String getTitoloframe(ChiaveAnnotazione chiave) {
		// Variabili
		String stringaTitolo = "";
		String codiceFiscale = chiave.getCodiceFiscale();
		String anno = String.valueOf(chiave.getAnno());
		String id = "";

		// Ottengo lo status dello studio aperto
		id = getStatusStudioAperto();

		// When the first 11 characters parse as an int, the description starts after those 11
		// characters and the space, at index 12. Otherwise a 16-character code is assumed, with
		// the description at index 17.
		try {
			// Provo a convertire i primi 11 caratteri
			Integer.parseInt(id.substring(0, 11));
			// Numerico, i primi 11 caratteri contengono il codice fiscale
			stringaTitolo =
				"C.F.: "
					+ codiceFiscale
					+ ", Anno Modello: "
					+ anno
					+ ", Modello Dichiarazione: "
					+ id.substring(12);
		} catch (NumberFormatException nfe) {
			// Alfanumerico, i primi 16 caratteri contengono il codice fiscale
			stringaTitolo =
				"C.F.: "
					+ codiceFiscale
					+ ", Anno Modello: "
					+ anno
					+ ", Modello Dichiarazione: "
					+ id.substring(17);
		}
		return stringaTitolo;
	}

	public void insertUpdate(ChangeEvent e) {

		rimuoviAscoltoModel();

	}

	/**
	 * Sets the saved flag and registers the controller on every top-level field. The second
	 * argument to addModelListener is false here but true for frame models in associaModelViewQM.
	 */
	private void iscriviAscoltoModel() {
		documentoSalvato = true;
		Enumeration enumModello = modelloM.getCampi().elements();
		while (enumModello.hasMoreElements()) {
			((GericoModel) enumModello.nextElement()).addModelListener(this,false);
		}

	}

	public void itemStateChanged(ItemEvent e) {
		rimuoviAscoltoModel();
	}

	/**
	 * Shows a single-message dialog and returns the chosen option, where 0 is the first button.
	 */
	private int lanciaMessaggio(String identTipo, String messaggio) {
		Messaggio msg = new Messaggio();
		Vector vecMessErrori = new Vector();
		vecMessErrori.addElement(identTipo);
		vecMessErrori.addElement(messaggio);
		return msg.lanciaMessaggio(MainCtrl.getFinestra(), vecMessErrori);
	}

	protected String[] menuItemsDaAttivare() {
		String[] list =
			{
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
				"JMenuItemIstruzioneCompilazione" };
		return list;
	}

	public void modelChanged(ModelEvent e) {

		rimuoviAscoltoModel();

	}

	/**
	 * Keeps the table in step with the edited frame's fields, and normalises the frame count when
	 * fewer than two frames exist.
	 */
	private void modelChangedQM(ModelEvent e) {
		Navigatore navigatore = pannelloNavigatore.getNavigatore();
		// Notifications are suppressed so that aggiorna does not re-enter rigaQMSelezionata.
		notificaRigaSelezionata = false;
		navigatore.aggiorna();
		notificaRigaSelezionata = true;
		// With at most one frame, the count becomes 0 if frame 0 is empty and 1 otherwise. Typing
		// into the only frame therefore makes it count, and clearing it makes it uncounted.
		if (modelloM.getNumeroQuadriMultipli() < 2) {
			if (modelloM.isQuadroMultiploAssente(0)) {
				modelloM.setNumeroQuadriMultipli(0);
			} else {
				modelloM.setNumeroQuadriMultipli(1);
			}
		} 
		navigatore.getRimuovi().setEnabled(modelloM.getNumeroQuadriMultipli() > 1 || 
										   modelloM.getIndiceAssenzaQM() == -1);
		
	}
	private boolean nuova(ChiaveAnnotazione chiave) {
		// Creo il modello
		
		modelloM = new ModelloM(chiave);
		
		// creaView ends by subscribing to the fields, which sets the saved flag to true; it is set
		// back to false below, so a new position counts as unsaved.
		creaView(
			new ModelloAnnotazioneSet("annosepaM")
				.getView());
		// Mi assicuro che la flag di documento sia salvato sia falsa
		documentoSalvato = false;
		MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR, MainCtrl.getFinestra());
		MainCtrl.getFinestra().settaStatusBar(settaStringaStatusBar(6), BLACK);
		MainCtrl.getFinestra().settaTitolo(getTitoloframe(chiave));
		return true;
	}
	
	private void nuovoQM() {
		int indiceQM;
		Vector vecMessErrori;
		Messaggio msg;
		Navigatore navigatore = pannelloNavigatore.getNavigatore();
		
		vecMessErrori = new Vector();
		// A new frame is refused while an empty one exists. With 3 frames and the empty one at
		// index 2, the test 2 >= 2 shows an error for "Riga M03". An empty frame at index 0 is
		// instead offered for deletion.
		indiceQM = modelloM.getIndiceAssenzaQM();
		if (indiceQM != -1) {
			if (indiceQM >= modelloM.getNumeroQuadriMultipli() - 1) {
				vecMessErrori.addElement("E");
				numberFormat.setMinimumIntegerDigits(2);
				vecMessErrori.addElement("Riga M" + numberFormat.format(indiceQM +1));
				vecMessErrori.addElement("Il quadro deve avere almeno un campo valorizzato!");
				msg = new Messaggio();
				msg.lanciaMessaggio(MainCtrl.getFinestra(), vecMessErrori);
				return;
			} else {
			  if (!cancellaQM("Il quadro non e' valorizzato e verra' rimosso. Vuoi continuare?", indiceQM)) {
					return;
				}
			}
		} 

		// The currently selected row must pass its checks, or the user must answer a failing check
		// with a non-zero option, before a frame is appended.
		if (controllaRigaQM(navigatore.getIndiceRigaSelezionata())) {
			associaModelViewQM(modelloM.getModelNuovoQuadroMultiplo());
			// Row checks are built for the new frame, using the current number of checks as its
			// index.
			modelloM.costruisciControlloQM(modelloM.getControlliQM().size());
			// The last row is selected with the listener gated off, because the views were already
			// bound to the new frame just above.
			notificaRigaSelezionata = false;
			navigatore.selezionaRiga(modelloM.getNumeroQuadriMultipli() - 1);
			navigatore.aggiorna();
			notificaRigaSelezionata = true;
			// Focus goes to the view of the first field in row 0's name vector; all frames share
			// these views.
			String nomeCampo = (String)modelloM.getQuadroMultiplo(0, 2).elementAt(0);
			JComponent cmp = (JComponent) frmModelloM.getComponenteView(nomeCampo);
			if (cmp != null) {
				cmp.requestFocus();
			}
		}
		annerisceCampi();
	}

	public void removeUpdate(ChangeEvent e) {

		rimuoviAscoltoModel();

	}

	/**
	 * Handles a navigator selection change, alternating passes according to flag.
	 */
	private void rigaQMSelezionata(ListSelectionEvent evt) {
		int indice = pannelloNavigatore.getNavigatore().getIndiceRigaSelezionata();
		int nuovoIndice = -1;
		
		// A selection event spans the rows that changed. Whichever end differs from the current
		// selection is taken as the row being left. For example, moving from row 1 to row 2 gives
		// first 1 and last 2, so row 1 is checked.
		if(indice != evt.getFirstIndex()) {
		  nuovoIndice = evt.getFirstIndex();
		} else if (indice != evt.getLastIndex()) {
			nuovoIndice = evt.getLastIndex();
		} 
		Messaggio msg = new Messaggio();
		// Binding pass: views are rebound to the now selected frame and its checks run, with no
		// dialog.
		if (flag) {
			if (indice != -1) {
				associaModelViewQM(modelloM.getQuadroMultiplo(indice, 5));
				//Controllo la riga
				if (modelloM.getControlliQM().size() > 0) {
					if(modelloM.eseguiControlloQM(indice)) {
						annerisceCampi();
					} else {
						arrossaCampi();
					}	
				}
			}
		} else {
		  //controllo la riga vuota
			int indiceVuoto = modelloM.getIndiceAssenzaQM();
			// Validation pass: any empty frame is offered for deletion first; otherwise the row
			// being left is checked.
			if (indiceVuoto != -1) {
				controllaRigaVuotaQM(indiceVuoto);
			} else if (modelloM.getControlliQM().size() > 0 && nuovoIndice != -1) {
				if (!modelloM.eseguiControlloQM(nuovoIndice)) {
					arrossaCampi();
					// Answer 0 keeps the user on the failing row: focus moves to its first wrong
					// field and the row is reselected later. Any other answer flips flag and calls
					// this method again, so the binding pass runs for the new row within this
					// event.
					if (msg.lanciaMessaggio(MainCtrl.getFinestra(), getListaMessErrori("W")) 
					  == 0) {
						trasferisciFuocoCampoErrato(getPannelloCorrente());
					  	selezionaRigaQM(nuovoIndice);
					} else {
						flag = !flag;
						rigaQMSelezionata(evt);
					}
				}  
			}

		}
		// After a plain validation pass flag ends true. After the recursive path it is flipped
		// three times in total and also ends true.
		flag = !flag;
	}		
	
	/**
	 * Marks the document dirty and detaches the controller from every top-level field, so only the
	 * first change after a save reaches these callbacks.
	 */
	private void rimuoviAscoltoModel() {
		documentoSalvato = false;
		Enumeration enumModello = modelloM.getCampi().elements();
		while (enumModello.hasMoreElements()) {
			((GericoModel) enumModello.nextElement()).removeModelListener(this);
		}
	}

	private void selezionaRigaQM(final int indice) {
	  //Seleziona la riga dopo una breve attesa.
		SwingUtilities.invokeLater(new Runnable() {
			
			Thread t = new Thread(this);
			
			// Posted with invokeLater, so it runs after the current selection event. It then waits
			// 100 ms on the event thread before selecting the row, which fires the selection
			// listener again.
			public void run() {
		
				try{	
					Thread.sleep(100);
				} catch(InterruptedException e){}
				pannelloNavigatore.getNavigatore().selezionaRiga(indice);
			}
		});	
	}

	/**
	 * Only true resubscribes the field listeners; false just records the state and leaves the
	 * listeners as they are.
	 */
	public void setDocumentoSalvato(boolean salvato) {
		documentoSalvato = salvato;
		if (documentoSalvato) {
			iscriviAscoltoModel();
		}
	}

	private String settaStringaStatusBar(int caratteristicaStr) {
		String statusBarStr = " ";
		// Codes 1 to 7 map to fixed messages, with 6 giving the open position's status. Any other
		// code leaves a single space.
		switch (caratteristicaStr) {
			case 1 :
				statusBarStr = "Creazione di una nuova posizione in corso... ";
				break;
			case 2 :
				statusBarStr = "Apertura della posizione in corso... ";
				break;
			case 3 :
				statusBarStr = "Chiusura posizione in corso ";
				break;
			case 4 :
				statusBarStr = "Salvataggio Posizione in Corso ";
				break;
			case 5 :
				statusBarStr = "Eliminazione della posizione in corso... ";
				break;
			case 6 :
				//imposto il contenuto della statusBar alla posizione aperta
				statusBarStr = getStatusStudioAperto();
				break;
			case 7 :
				// Testo della status bar
				statusBarStr = "Ripristino posizione in corso...";
				break;
		}
		// Stringa status bar personalizzata
		return statusBarStr;
	}

	protected void stampa(RptLibro report) {
		Object parametri[];
		// The form receives the report, the tax code and year pair, and the model in that order;
		// exceptions are printed and the print is abandoned.
		String[] datiStampa = getArrayStampa(modelloM.getChiave());
		try {
			parametri = new Object[3];
			parametri[0] = report;
			parametri[1] = datiStampa;
			parametri[2] = modelloM;
			frmModelloM.stampa(parametri);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sposta il focus sul campo in errore del quadro multiplo.
	 */
	private void trasferisciFuocoCampoErrato(GericoPannello pannello) {
		Vector listaCampiErratiQM = modelloM.getCampiErrati();
		//	Sposto il cursore sul primo errore
		if (listaCampiErratiQM.size() > 0 ) {
			// Only the first wrong field is targeted, translated through getCodiceViewQM to the
			// name of the view that shows it.
			String nomeChiave = (String) listaCampiErratiQM.elementAt(0);
			String chiaveComponente = getCodiceViewQM(nomeChiave);
			Component componenti[] = pannello.getComponents();
			// Descends into nested GericoPannello containers and focuses the first component whose
			// name matches ignoring case.
			for (int componente = 0; componente < pannello.getComponentCount(); componente++) {
				if (componenti[componente] instanceof GericoPannello) {
					trasferisciFuocoCampoErrato(((GericoPannello)componenti[componente]));
				} else if (componenti[componente].getName().equalsIgnoreCase(chiaveComponente)) {
				  ((JComponent)componenti[componente]).requestFocus();
				  return;
				}
			}
		}
	}
}
