package controller;

import zaldaNo.GericoModel;

import jaldeTia.GericoView;

import common.MetodiUtili;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Vector;

import modelSession.ChiaveAnnotazione;
import modelSession.ModelloM;

import view.CreaPannello;
import view.GericoLayout;
import view.PannelloPerTabbed;

import viewReport.RptLibro;

import viewWin.FrmModelloNote;

/**
 * Controller della registrazione delle NOTE
 * dell'annotazione elementare. <p>
 * 
 * 
 * Classe derivata da {@link controller.Controller controller.Controller}
 * 
 * @see controller.Controller
 * 
 */
public class ModelloNoteCtrl extends Controller {

	private FrmModelloNote frmModelloNote = null;
	private ModelloM modelloM = null;
	private boolean documentoSalvato;

	/**
	 * Costruttore del controller con riferimento al controller "padre" passato
	 * come parametro (MainCtrl)
	 * 
	 * @param c
	 * @param modelloM
	 * 
	 */
	public ModelloNoteCtrl(MainCtrl c, ModelloM modelloM) {

		super(c);
		this.modelloM = modelloM;
	}

	/**
	 * il metodo associa la view al modello entity. La frmView potrebbe essere
	 * diversa in base al tipo di modello perche' differente potrebbe essere il
	 * tipo dei campi.
	 */
	private void associaModelView() {
		GericoModel model = null;
		Object o = null;
		try {
			GericoView g = frmModelloNote.getComponenteView("V00101");
			model = modelloM.getCampo("V00101");
			g.setGericoModel(model);
		} catch (Exception e) {
			System.out.println("Incongruenza tra tipo campo in tabella e view sul pannello "
					+ model.getCode());
			MetodiUtili.logEccezioni(e);
		}
	}

	/**
	 * creaView() crea la finestra con tutte le voci e le view al suo interno
	 * 
	 * @param view
	 */
	private void creaView(Vector view) {

		frmModelloNote = new FrmModelloNote();

		String[] nomePannello = (String[]) view.elementAt(0);
		PannelloPerTabbed pnl = null;
		try {
			// Crea il pannello a partire dal nome dell'infofamily
			CreaPannello cp = new CreaPannello(nomePannello[1]);
			pnl = (PannelloPerTabbed) cp.getPannello();

			pnl.setLayout(new GericoLayout(pnl.getSize()));
			pnl.setName(nomePannello[0]);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Inserisce il pannello in frmModelloNote
		frmModelloNote.add(pnl, BorderLayout.CENTER);

		frmModelloNote.inizializzaHtView();
		associaModelView();

		pannelloAttivo = frmModelloNote;
	}

	/**
	 * Funzione invocata dal MainCtrl per passare i parametri per la creazione
	 * di una posizione. La funzione permette di decidere se utilizzare un
	 * vecchio studio o crearne uno nuovo.
	 * 
	 * @param parametri
	 * 
	 */
	protected boolean estraiDati(Vector parametri) {

		boolean abilitaBarra = false;

		if (parametri.elementAt(0).equals("Nuova")) {
			abilitaBarra = nuova((ChiaveAnnotazione) parametri.elementAt(1));
		}
		return abilitaBarra;
	}

	/**
	 * getArrayStampa() ritorna le informazioni necessarie alla stampa. In
	 * particolare viene ritornato un array avente all'interno il cf e l'anno di
	 * imposta
	 */
	private String[] getArrayStampa(ChiaveAnnotazione chiave) {
		String[] arr = { chiave.getCodiceFiscale(),
				String.valueOf(chiave.getAnno()) };
		return arr;

	}

	/**
	 * getPannelloAttivo() ritorna il pannello al momento attivo
	 */
	Component getPannelloAttivo() {
		return pannelloAttivo;
	}

	/**
	 * Ritorna un array di stringhe contenente i nomi degli item presenti sul
	 * menu e da aattivare
	 */
	protected String[] menuItemsDaAttivare() {

		String mnuItemsDaAttivare[] = { "JMenuItemSalva", "JMenuItemStampa",
				"JMenuItemChiudi", "JMenuItemApplicaStudio",
				"JMenuItemCalcoloRiduzioni", "JMenuItemInformazioniGenerali",
				"JMenuItemIstruzioni", "JMenuItemCluster",
				"JMenuItemTerritorialita", "JMenuItemIndici",
				"JMenuItemIstruzioneCompilazione" };

		return mnuItemsDaAttivare;
	}

	/**
	 * Funzione creatrice di una nuova annotazione
	 * 
	 * @param chiave
	 * @return
	 */
	private boolean nuova(ChiaveAnnotazione chiave) {

		boolean abilitaBarra = false;

		Vector view = new Vector();
		view.addElement(new String[] { "Note aggiuntive",
				"annosepa.pnlnoteaggiuntive" });
		creaView(view);

		abilitaBarra = true;

		// Non esiste alcun modello salvato
		documentoSalvato = false;

		return abilitaBarra;
	}

	/**
	 * Stampa l'annotazione elementare visualizzata.
	 */
	protected void stampa(RptLibro rpt) {

		// Il metodo estrae tutte le informazioni necessarie per poter essere
		// in grado sottoscrivere la stampa
		String[] str = getArrayStampa(modelloM.getChiave());

		try {
			Object[] obj = { rpt, str };
			frmModelloNote.stampa(obj);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
