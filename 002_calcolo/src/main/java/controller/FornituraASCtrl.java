package controller;

import common.IConst;
import common.Messaggio;
import common.TableModelHideColumn;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Observer;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableModel;

import modelEntity.FornituraSet;
import modelEntity.MacchinaSet;

import modelSession.FornituraAS;
import modelSession.SceltaFile;
import modelSession.SceltaFileAS;
import modelSession.StatoElaborazione;

import viewWin.FrmFornituraAS;
import viewWin.FrmStatoElaborazione;
import viewWin.FrmVisualizzaFileEsito;

/**
 * Controller che gestisce i pannelli <code>FrmFornituraAS</code> 
 */

public class FornituraASCtrl extends Controller implements ChangeListener {

	/**
	 * Created in estraiDati and used later by "Chiudi" to release the supply opened there.
	 */
	private MacchinaSet fileMacchine=null;

	private Messaggio messaggio = null;
	/**
	 * Shared message buffer: "I" or "Q" first, then the text. Each use clears it afterwards so the
	 * next message does not inherit old lines.
	 */
	private Vector vetMessaggioErrore = null;

	/** Path completo del file da elaborare selezionato dall'utente */
	private String fileFornitura = null;

	/** Indica la richiesta effettuata dall'utente su quali calcoli eseguire e quale tipo di salvataggio */
	private boolean elabora , memorizza;

	/** Oggetto che viene costruito con l'input iniziale della fornitura ed a cui gli viene agganciato come
	 * osservatore il dialog di stato elaborazione in <code>FornituraASCtrl.estraiDati</code>.*/
	private FornituraAS fornituraAS = null;

	/** Pannello principale di questo controller. */
	private FrmFornituraAS pannelloFornitura = null;

	/**
	 * Pannello che compare in modalit&agrave; modale mentre si effettua il calcolo.
	 */
	public FrmStatoElaborazione dialogStatoElab = null;

	/**
	 * Costruttore.
	 * @param c
	 */
	public FornituraASCtrl(MainCtrl c) {
		super(c);
	}

	/**
	 * Bottoni premuti nella vista di <code>FornituraASCtrl</code>.
	 * <P>Bottoni:
	 * <UL>
	 * <LI> <B>Apri</B>: apre il pannello delle posizioni della fornitura
	 * tramite <code>apriPosizione()</code>.
	 * <LI> <B>Stampa</B>: richiama <code>stampa()</code>.
	 * <LI> <B>Chiudi</B>: chiude la fornitura e rimuove il pannello
	 * <code>FrmFornituraAS</code>.
	 * </UL>
	 * <p>Gli altri bottoni sono passati per la classe madre.
	 * @param evt ActionEvent del click
	 */
	public void actionPerformed(ActionEvent evt) {
		// The parent class handles the command first; the branches below only add behaviour
		// specific to this panel.
		super.actionPerformed(evt);
		String comando= evt.getActionCommand();
		if (comando.equals("Apri")) {
			apriPosizione();
		} else if (comando.equals("Stampa")) {
			stampa();
		} else if (comando.equals("Chiudi")) {
			// Releases the supply under the same directory prefix that apriWinFornitura got in
			// estraiDati, so both calls must keep using formattaPath.
			fileMacchine.chiudiWinFornitura(this.formattaPath());
			owner.rimuoviPannello();
	
		} else if ( (comando.equals("InformazioniGenerali")) || 
				(comando.equals("ModalitaOperative")) ||
				(comando.equals("Normativa")) ||
				(comando.equals("Requisiti")) ||
				(comando.equals("Versione")) ||
				(comando.equals("CompilazioneMN")) ) {

					// These help commands restore the menu of the controller at index 0 of the
					// owner's list.
					owner.settaMenu( (Controller)owner.getVecController().elementAt(0) );
				}

	}

	/**
	 * Crea un vettore con i dati necessari per creare il controller degli elenchi
	 * della posizione selezionata e lo aggiunge all'owner.
	 */
	private void apriPosizione() {

		// Opens the lists only when the panel confirms the selected row; the vector starts with
		// the command name, then the selected row's key.
		if(  pannelloFornitura.verificaApriStudio()  )    {

			Vector par = new Vector();
			par.addElement("ApriElenchi");
			par.addElement(pannelloFornitura.getChiaveRigaSelezionata());
			owner.aggiungiController(par);
		}
	} 

	/**
	 * Recupera i dati relativi all'esito e costruisce
	 * il pannello <code>FrmVisualizzaFileEsito</code>.
	 * @see FornituraSet#getEsitoAS(String)
	 */
	private void caricaPannelloEsito() {
		Vector vVisualizzaFileEsito = FornituraSet.getEsitoAS(this.formattaPath());
		pannelloFornitura.addJPEsito( new FrmVisualizzaFileEsito(vVisualizzaFileEsito) );
	}

	/**
	 * Carica il pannello informazioni AS.
	 * Si passano a <code>InformazioniASCtrl.estraiDati( vet )</code> la riga selezionata
	 * della tabella esterna di {@link #pannelloFornitura} e l'esito relativo alla chiave
	 * contenuta nella colonna 5 di quella riga; il pannello creato viene aggiunto a
	 * <code>FrmFornituraAS</code>.
	 * @param riga valore di ritorno di <code>getSelectedRows()[0]</code>
	 * @see FornituraASCtrl#stateChanged(ChangeEvent)
	 * @see InformazioniASCtrl
	 */
	private void caricaPannelloInformazioni(int riga) {

		// The model must be a TableModelHideColumn for the getRow cast below.
		TableModel tabellaFornitura = pannelloFornitura.getTabellaEsterna().
		getTabellaEsterno().getModel();
		// Column 5 of the model holds the numeric key. A non-numeric value there makes the Integer
		// constructor throw NumberFormatException.
		Integer chiave = new Integer( pannelloFornitura.getTabellaEsterna().
				getTabellaEsterno().getModel().getValueAt(riga, 5).toString() );
		Vector vDati = new Vector();
		vDati.addElement("InformazioniAS");

		// Riga selezionata della tabella
		vDati.addElement( ((TableModelHideColumn)tabellaFornitura).getRow(riga) );

		// Element 2 is the outcome for this key, read from the directory returned by formattaPath.
		vDati.addElement( (new FornituraSet()).getEsitoAS(chiave.longValue(), this.formattaPath()) );
		// Controller che costruisce il pannello delle informazioni
		Controller nuovo = new InformazioniASCtrl(owner);
		nuovo.estraiDati(vDati);
		pannelloFornitura.addJPInformazioni(nuovo.pannelloAttivo);
	}

	/**
	 * Controlla l'input del file da elaborare e sulle selezioni di Elabora e Memorizza.
	 * Verifica che il file sia diverso da null ed esistente,
	 * che le due scelte non siano entrambi false.
	 * In caso contrario mostra un messaggio.
	 * @param fileDaElaborare File da elaborare
	 * @param elaborazione Selezione Elabora
	 * @param memorizzazione Selezione Memorizza
	 * @return <b>true</b>: tutto OK;
	 * <b>false</b>: selezioni errate
	 */
	public boolean controllaScelteUtente(String fileDaElaborare, boolean elaborazione, boolean memorizzazione)	{

		// A single space counts as no selection, the same as null.
		if ((fileDaElaborare != null) && (!fileDaElaborare.equals(" ")))	{
			File fSpool = new File(fileDaElaborare);
			if ((!fSpool.exists()))	{
				vetMessaggioErrore.addElement("I");
				vetMessaggioErrore.addElement("Il file selezionato è inesistente");
				messaggio.lanciaMessaggio(MainCtrl.getFinestra(),vetMessaggioErrore);
				vetMessaggioErrore.removeAllElements();
				return false;
			}

			// A directory gets the same message as a missing file.
			if(fSpool.isDirectory()) {
				vetMessaggioErrore.addElement("I");
				vetMessaggioErrore.addElement("Il file selezionato è inesistente");
				messaggio.lanciaMessaggio(MainCtrl.getFinestra(),vetMessaggioErrore);
				vetMessaggioErrore.removeAllElements();
				return false;
			}

		} else {
			vetMessaggioErrore.addElement("I");
			vetMessaggioErrore.addElement("Selezionare file");
			messaggio.lanciaMessaggio(MainCtrl.getFinestra(),vetMessaggioErrore);
			vetMessaggioErrore.removeAllElements();
			return false;
		}

		// Runs only once the file checks have passed.
		if (!memorizzazione && !elaborazione) {
			vetMessaggioErrore.addElement("I");
			vetMessaggioErrore.addElement("Almeno una delle due funzioni 'Elabora' o 'Memorizza' deve essere selezionata");
			messaggio.lanciaMessaggio(MainCtrl.getFinestra(),vetMessaggioErrore);
			vetMessaggioErrore.removeAllElements();
			return false;
		}
		return true;

	}

	/**
	 * Verifica lo stato di annotazione, fa scegliere all'utente il file da elaborare,
	 * apre la fornitura e, dopo conferma, esegue l'elaborazione tramite <code>FornituraAS</code>,
	 * a cui si registra come osservatore il dialog di stato elaborazione
	 * (<code>dialogStatoElab</code>).
	 * Se l'esecuzione ha un esito positivo, si costruisce il pannello {@link viewWin.FrmFornituraAS}
	 * e si setta pannelloAttivo.
	 *
	 * @param par
	 * @return <b>true</b>: controller creato con successo e pannello disponibile;
	 * <b>false</b>: non &egrave; possibile creare il controller
	 */
	protected boolean estraiDati(Vector par) {

		fileMacchine=new MacchinaSet();
		int operazioneAssociata=1;
		String archivioElenchi=new String();

		messaggio=new Messaggio();
		vetMessaggioErrore=new Vector();

		// Gate: if annotation 6 is refused, nothing has been opened yet, so there is nothing to
		// close. The same code is registered below once the supply is open.
		if(!fileMacchine.operazioneAnnotazione(6,null)) {
			messaggio.lanciaMessaggio(MainCtrl.getFinestra(),fileMacchine.getMessaggiErrore());
			return false;
		}

		scegliArchivio();

		// scegliArchivio swallows its exceptions, so a failed or cancelled choice shows up here as
		// a null or blank file.
		if((fileFornitura == null) || (fileFornitura.trim().equals(""))) {
			return false;
		}

		String nomeFile=this.formattaPath();

		// An empty error list on failure is reported as the archive panel already being shown.
		if(!fileMacchine.apriWinFornitura(nomeFile)) {
			if(fileMacchine.getMessaggiErrore().isEmpty()) {
				vetMessaggioErrore.addElement("I");
				vetMessaggioErrore.addElement("Visualizzazione pannello archivi in corso");
				messaggio.lanciaMessaggio(MainCtrl.getFinestra(),vetMessaggioErrore);
				vetMessaggioErrore.removeAllElements();
			} else
				messaggio.lanciaMessaggio(MainCtrl.getFinestra(),fileMacchine.getMessaggiErrore());

			return false;
		}

		fileMacchine.registraUtenteAnnotazione(6,null);
		vetMessaggioErrore.addElement("Q");
		vetMessaggioErrore.addElement("Attenzione il completamento dell'operazione potrebbe impiegare diversi minuti. Si desidera continuare?");
		int tastoPremuto=messaggio.lanciaMessaggio(MainCtrl.getFinestra(),vetMessaggioErrore);
		// A reply of 1 is taken as "do not continue". From here on, every exit path runs
		// chiudiOperazione and then chiudiWinFornitura.
		if(tastoPremuto==1) {
			vetMessaggioErrore.removeAllElements();
			fileMacchine.chiudiOperazione();
			fileMacchine.chiudiWinFornitura(nomeFile);
			return false;

		} 

		// Creazione del dialog di stato elaborazione.

		StatoElaborazione oss = new StatoElaborazione(1);
		this.dialogStatoElab = new FrmStatoElaborazione(MainCtrl.getFinestra(), true,oss);

		// Used only as a Runnable. invokeLater calls run() on the event dispatch thread, so no new
		// thread is started.
		Thread ThrdStatoAvanzamento = new Thread(dialogStatoElab) {
			public void run() {
				dialogStatoElab.show(); }
		};
		// Fine creazione dialog.

		fornituraAS = new FornituraAS(fileFornitura, elabora, memorizza);
		// The progress dialog must observe fornituraAS before elabora() runs, so that it receives
		// the progress updates.
		fornituraAS.addObserver( this.dialogStatoElab );
		if( !fornituraAS.elabora() ) {
			messaggio.lanciaMessaggio(MainCtrl.getFinestra(), fornituraAS.getMessaggiErrore());
			fileMacchine.chiudiOperazione();
			fileMacchine.chiudiWinFornitura(nomeFile);
			return false;
		}


		// The dialog is shown only after elabora() has succeeded.
		SwingUtilities.invokeLater(ThrdStatoAvanzamento);

		// A successful run can still carry messages; they are shown as warnings and the panel is
		// built anyway.
		if (!fornituraAS.getMessaggiErrore().isEmpty()) {
			messaggio.lanciaMessaggio(MainCtrl.getFinestra(), fornituraAS.getMessaggiErrore());
		}
		pannelloAttivo = new FrmFornituraAS(new Vector(), new int[0] );

		// The panel starts empty and is filled by updates from fornituraAS, so it must be
		// registered as an observer.
		this.fornituraAS.addObserver((Observer)pannelloAttivo);

		pannelloFornitura = (FrmFornituraAS)pannelloAttivo;
		pannelloFornitura.getTabellaEsterna().getTabellaEsterno().addMouseListener(
				new MouseAdapter() {
					public void mouseClicked(MouseEvent evt) {
						FornituraASCtrl.this.mouseClicked(evt);
					}
				}
		);
		pannelloFornitura.getTabbed().addChangeListener(this);
		return true;
	}

	/**
	 * Restituisce la parte del path completo che precede il nome del file,
	 * separatore finale compreso.
	 * @return fileFormattato il path
	 */
	private String formattaPath() {

		String seperator = System.getProperty("file.separator");
		String path = new String();
		String fileFormattato = new String();
		int contatore = 0;
		int i = 0;
		int caratMax = 0;

		// Returns the directory prefix including the final separator. Example with "/":
		// "/home/u/f.txt" has 3 tokens. The first 2 add up to 4+1=5 characters, and the leading
		// separator raises the count to 4, giving substring(0, 5+4-1) = "/home/u/".
		StringTokenizer stk = new StringTokenizer(fileFornitura, seperator);

		caratMax = stk.countTokens();
		for(i = 0; i <= caratMax - 2; i++)
			contatore = contatore + stk.nextToken().length();

		// Without a leading separator, caratMax-1 counts only the separators between tokens.
		// Example: "C:\d\f" gives 2+1+3-1=5, which is "C:\d\".
		if(fileFornitura.startsWith(seperator)) caratMax++;

		fileFormattato = fileFornitura.substring(0, (contatore + caratMax) - 1);

		return fileFormattato;
	}

	public MainCtrl getOwner() {
		return owner;
	}
	protected String[] menuItemsDaAttivare() {
		return new String[] {
				"JMenuItemApri",
				"JMenuItemStampa",
				"JMenuItemChiudi",
				"JMenuItemInformazioniGenerali",
				"JMenuItemIstruzioneCompilazione"
		};
	}

	/**
	 * A double left-click behaves exactly like the "Apri" command.
	 */
	final void mouseClicked(MouseEvent evt) {
		if (SwingUtilities.isLeftMouseButton(evt)) {
			if (evt.getClickCount()>1) {
				this.actionPerformed(new ActionEvent(this, 0,"Apri"));
			}
		}

	}

	/**
	 * Fa scegliere all'utente il file da elaborare e le funzioni Elabora e Memorizza.
	 */
	private void scegliArchivio() {
		try {
			// Any exception is printed and dropped. The fields keep their earlier values, null on
			// the first call.
			SceltaFile sceltaF = new SceltaFileAS(this);
			this.fileFornitura = sceltaF.getFileSelezionato();
			this.elabora = sceltaF.getElab();
			this.memorizza = sceltaF.getMemo();
		}
		catch(Exception e) {e.printStackTrace();}
	}

	private void stampa() {

	}

	/**
	 * Ogni volta che cambia il tab selezionato carica il pannello corrispondente:
	 * informazioni della riga selezionata (tab 1), esito (tab 2);
	 * negli altri casi svuota il pannello delle informazioni.
	 * Aggiorna infine i colori dei tab.
	 * @param evt
	 */
	public void stateChanged(ChangeEvent evt) {

		JTabbedPane tabKO = (JTabbedPane) evt.getSource();

		// Tab 1 needs a selected row; the first one is used when several are selected.
		if(tabKO.getSelectedIndex() == 1) {

			JTable tabellaEsterna = pannelloFornitura.getTabellaEsterna().getTabellaEsterno();
			int iRigaSeleziona = -1;
			if( tabellaEsterna.getSelectedRowCount() > 0 )
				iRigaSeleziona = tabellaEsterna.getSelectedRows()[0];
			if( iRigaSeleziona == -1 ) {
				vetMessaggioErrore.addElement("I");
				vetMessaggioErrore.addElement("Non è stata selezionata nessuna posizione.");
				messaggio.lanciaMessaggio(MainCtrl.getFinestra(), vetMessaggioErrore);
				vetMessaggioErrore.removeAllElements();
				// Switching back to tab 0 fires stateChanged again. That call clears the
				// information panel and recolours the tabs.
				tabKO.setSelectedIndex(0);
			}
			else
				caricaPannelloInformazioni( iRigaSeleziona );

		} else if(tabKO.getSelectedIndex() == 2) {
			caricaPannelloEsito();
		} else {
			pannelloFornitura.getJPInformazioni().removeAll();
		}
		// Exactly one tab, the selected one, gets the selected colour.
		for(int i = 0; i < tabKO.getTabCount(); i++) {
			if(i != tabKO.getSelectedIndex())
				tabKO.setBackgroundAt(i, IConst.TABBED_DEFAULT_COLOR);
			else
				tabKO.setBackgroundAt(i, IConst.TABBED_SELECTED_COLOR);
		}

	}
}
