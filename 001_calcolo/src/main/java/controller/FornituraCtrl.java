/*
 * Controller for the fornitura panel. estraiDati asks for a file through SceltaFile and reserves
 * the file's folder through MacchinaSet. It then runs a Fornitura import on its own thread while a
 * progress dialog is shown, and builds an FrmFornitura table from the results. The folder path
 * from formattaPath is the key both for reserving the window and for releasing it: failed runs
 * release it at once, and a successful run keeps it until the Chiudi command. Tab changes load the
 * Informazioni or Esito panels on demand, and a left double-click on a row becomes the Apri
 * command.
 */
package controller;

import common.IConst;
import common.Messaggio;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import modelEntity.MacchinaSet;

import modelSession.Fornitura;
import modelSession.SceltaFile;
import modelSession.StatoElaborazione;

import viewReport.RptLibro;

import viewWin.FrmFornitura;
import viewWin.FrmStatoElaborazione;
import viewWin.FrmVisualizzaFileEsito;

public class FornituraCtrl extends Controller implements ChangeListener{

	private String fileFornitura;
	/**
	 * Shared buffer of message lines. Each use adds lines, shows them with messaggio and then
	 * empties the buffer, so the next message starts clean. It and messaggio are created only in
	 * estraiDati, so every method that uses them needs estraiDati to have run first.
	 */
	private Vector vetMessaggioErrore;
	private Messaggio messaggio;
	/**
	 * Holds the user's file choice; its getElab and getMemo flags are passed on to Fornitura.
	 */
	private SceltaFile sceltaFile;
	private MacchinaSet fileMacchine;
	/**
	 * After a successful estraiDati this is the same object as pannelloAttivo, kept with its
	 * concrete type for table and tab access.
	 */
	private FrmFornitura f;
	private Fornitura importaArchEst;
	
	public FornituraCtrl(MainCtrl main) {
		super(main);
	}

	public void actionPerformed(ActionEvent e) {
		super.actionPerformed(e);
		String op= e.getActionCommand().toString();
		 if (op.equals("Apri")) {
			apriPosizione();
		}else if (op.equals("Stampa")) {
			stampa();
		}else if (op.equals("Chiudi")) {
			// Releases the window reservation that a successful estraiDati kept, using the same
			// formattaPath key it was taken with.
			fileMacchine.chiudiWinFornitura(formattaPath());
			owner.rimuoviPannello();
		}
	}
	
	private void apriPosizione(){
		// Proceeds only when the form's verificaApriStudio check passes. It then hands the owner a
		// two-element vector: the command Apri and the key of the selected row.
		if(f.verificaApriStudio()!=false){
			Vector v= new Vector();
			v.addElement("Apri");
			v.addElement(f.getChiaveRigaSelezionata());
			owner.aggiungiController(v);
		}
	}
	
	private void caricaPannelloEsito(){
		// Reloaded from the folder every time the Esito tab is selected, so the panel is rebuilt
		// on each visit.
		Vector esito=importaArchEst.getFornituraset().getEsito(formattaPath());
		f.addJPEsito(new FrmVisualizzaFileEsito(esito));
	}
	
	private void caricaPannelloInformazioni(int riga){
		// Column 8 holds a 1-based counter into the position-length vector. For example, a cell
		// value of 3 reads element 2, whose start offset then selects that position's Esito lines.
		Integer contatore=new Integer(f.getTabellaEsterna().getTabellaEsterno().getModel().getValueAt(riga, 8).toString());
		Integer inizioPosizione=new Integer(importaArchEst.getElaboraRecord().getCalcolaLunghezzaPosizione().elementAt(contatore.intValue()-1).toString());
		Vector v= new Vector();
		// InformazioniCtrl reads element 1 as a Vector (the summary row for this table row) and
		// element 2 as the Esito data. Element 0 is not read there.
		v.addElement("Informazioni");
		v.addElement(importaArchEst.getElaboraRecord().getConsuntivoStudi().elementAt(riga));
		v.addElement(importaArchEst.getFornituraset().getEsito(inizioPosizione.longValue(),formattaPath()));
		Controller infor=new InformazioniCtrl(owner);
		infor.estraiDati(v);
		f.addJPInformazioni(infor.pannelloAttivo);
	}
	
	public boolean controllaScelteUtente(String fileTempSel,boolean elabora, boolean memorizza){
		// Validation stops at the first failing check, shows its message and returns false. A null
		// name or a single space counts as no selection.
		if ((fileTempSel==null)||(fileTempSel.equals(" "))) {
			vetMessaggioErrore.addElement("");
			vetMessaggioErrore.addElement("Selezionare file");
			messaggio.lanciaMessaggio(MainCtrl.getFinestra(), vetMessaggioErrore);
			vetMessaggioErrore.removeAllElements();
			return false;	
		}
		
		// A name with no separator is refused as not being a full path.
		if (fileTempSel.lastIndexOf(File.separator)==-1){
			vetMessaggioErrore.addElement("");
			vetMessaggioErrore.addElement("Inserire il percorso completo del file.");
			messaggio.lanciaMessaggio(MainCtrl.getFinestra(), vetMessaggioErrore);
			vetMessaggioErrore.removeAllElements();
			return false;
		}	
		
		File archivioEsterno = new File(fileTempSel);
		if(!(archivioEsterno.exists())){
			vetMessaggioErrore.addElement("");
			vetMessaggioErrore.addElement("Il file selezionato e' inesistente");
			messaggio.lanciaMessaggio(MainCtrl.getFinestra(), vetMessaggioErrore);
			vetMessaggioErrore.removeAllElements();
			return false;
		}
		// A directory gets the same message as a missing file.
		if (archivioEsterno.isDirectory()){
			vetMessaggioErrore.addElement("");
			vetMessaggioErrore.addElement("Il file selezionato e' inesistente");
			messaggio.lanciaMessaggio(MainCtrl.getFinestra(), vetMessaggioErrore);
			vetMessaggioErrore.removeAllElements();
			return false;
		}
		// Passes only if at least one of the Elabora and Memorizza flags is set.
		if (!memorizza&&!elabora){
			vetMessaggioErrore.addElement("");
			vetMessaggioErrore.addElement("Almeno una delle due funzioni 'Elabora' o 'Memorizza' deve essere selezionata");
			messaggio.lanciaMessaggio(MainCtrl.getFinestra(), vetMessaggioErrore);
			vetMessaggioErrore.removeAllElements();
			return false;
		}
		return true;
				
	}
	
	
	public boolean estraiDati(Vector param) {
		
		fileMacchine=new MacchinaSet();		
		
		messaggio=new Messaggio();
		vetMessaggioErrore=new Vector();
		
		// This MacchinaSet check must succeed before the user is asked for a file; on failure its
		// own error lines are shown.
		boolean ok = fileMacchine.operazioneFileMacchine(3,null);
		if (!ok){
			messaggio.lanciaMessaggio(MainCtrl.getFinestra(), fileMacchine.getMessaggiErrore());
			return false;
		}
		scegliArchivio();
		// A cancelled choice or a blank name ends here, before anything is reserved.
		if((fileFornitura==null)||(fileFornitura.trim().equals(""))){
			return false;
		}
		
		//verifico se un'altra postazione ha lo stesso file aperto
		String fileTemp=formattaPath();
			
		// When the reservation is refused without error lines, a generic message is shown;
		// otherwise MacchinaSet's own errors are shown.
		boolean appoggio=fileMacchine.apriWinFornitura(fileTemp);
		if (!appoggio){
			if (fileMacchine.getMessaggiErrore().isEmpty()){
				vetMessaggioErrore.addElement("");
				vetMessaggioErrore.addElement("Visualizzazione pannello archivi in corso");
				messaggio.lanciaMessaggio(MainCtrl.getFinestra(), vetMessaggioErrore);
				vetMessaggioErrore.removeAllElements();
			}else{
				messaggio.lanciaMessaggio(MainCtrl.getFinestra(), fileMacchine.getMessaggiErrore());
			}
			return false;
		}

		//Nessuna altra postazione ha lo stesso archivio aperto.
		//Ora registro utente su macchineFileSet
		fileMacchine.registraUtente(3,null);
		
		//Visualizzo avviso che l'operazione può durare parecchio
		vetMessaggioErrore.addElement("");
		vetMessaggioErrore.addElement("Attenzione il completamento dell'operazione potrebbe impiegare diversi minuti. Si desidera continuare?");
		int puls=messaggio.lanciaMessaggio(MainCtrl.getFinestra(), vetMessaggioErrore);
		// Only an explicit No cancels, and any other return value continues. Cancelling closes the
		// operation and releases the window reservation.
		if(puls==JOptionPane.NO_OPTION){
			vetMessaggioErrore.removeAllElements();
			fileMacchine.chiudiOperazione();
			fileMacchine.chiudiWinFornitura(fileTemp);
			return false;
		}
		
		StatoElaborazione statoElaborazione=new StatoElaborazione(1);
		
		FrmStatoElaborazione frmStatoElaborazione=new FrmStatoElaborazione(MainCtrl.getFinestra(),true,statoElaborazione);
		Thread t1=new Thread(frmStatoElaborazione);
		
		importaArchEst = new Fornitura(statoElaborazione,fileFornitura,sceltaFile.getElab(),sceltaFile.getMemo());
		// Loops until the state is 2 or 4. On each pass it starts the import thread and the
		// progress-window thread when they are not alive, then shows the dialog.
		while((statoElaborazione.getStato()!=2)&&
				(statoElaborazione.getStato()!=4)){
			if(!importaArchEst.isAlive()){							
				importaArchEst.start();					
			}
			if(!t1.isAlive()){
				t1.start();			
			}					
			frmStatoElaborazione.show();			
		}
		// State 4 shows any import errors, releases both the operation and the window, and returns
		// false.
		if(statoElaborazione.getStato()==4){
			if(!importaArchEst.getMessaggiErrore().isEmpty()){
				messaggio.lanciaMessaggio(MainCtrl.getFinestra(), importaArchEst.getMessaggiErrore());
			}
			fileMacchine.chiudiOperazione();
			fileMacchine.chiudiWinFornitura(fileTemp);
			return false;
		}
		//lettura file completata
		else if(statoElaborazione.getStato()==2){
			if(!importaArchEst.getMessaggiErrore().isEmpty()){
				messaggio.lanciaMessaggio(MainCtrl.getFinestra(), importaArchEst.getMessaggiErrore());
			}
			// An import with no rows is handled as a failure, releasing both reservations instead
			// of building an empty table.
			if(importaArchEst.getElaboraRecord().getConsuntivoStudi().isEmpty()){
				vetMessaggioErrore.addElement("");
				vetMessaggioErrore.addElement("Attenzione non ci sono dati relativi a posizioni da caricare in tabella");
				messaggio.lanciaMessaggio(MainCtrl.getFinestra(), vetMessaggioErrore);
				vetMessaggioErrore.removeAllElements();
				fileMacchine.chiudiOperazione();
				fileMacchine.chiudiWinFornitura(fileTemp);
				return false;
			}
			pannelloAttivo=new FrmFornitura(importaArchEst.getElaboraRecord().getConsuntivoStudi(),importaArchEst.getElaboraRecord().arrayDatiRiepilogo());
			f=(FrmFornitura)pannelloAttivo;
			//listener doppio click
			f.getTabellaEsterna().getTabellaEsterno().addMouseListener(new MouseAdapter(){
					public void mouseClicked(MouseEvent me) {
						mouseClick(me);
				}
			});
			
			//listener per il change state dei pannelli TabbedPanel
			f.getTabbed().addChangeListener(this);
			// Only the operation is closed here; the window reservation stays until the Chiudi
			// command.
			fileMacchine.chiudiOperazione();
		}	
		
		return true;
	
	}



	/**
	 * Restituisce il percorso della cartella che contiene il file di fornitura
	 */
	private String formattaPath(){
		// Sums the lengths of every token but the last and adds one per separator, giving the
		// folder with its trailing separator. For /dati/arch/f.txt, cont is 4+4=8 and con1 is 3,
		// raised to 4 for the leading separator, so substring(0, 11) is /dati/arch/. For
		// C:\dati\f.txt it is substring(0, 2+4+3-1=8), which is C:\dati\.
		String separatore=System.getProperty("file.separator");
		String fileFormattato=new String();
		int cont=0;
		
			StringTokenizer stEB = new StringTokenizer(fileFornitura, separatore);
			int con1 = stEB.countTokens();
			for(int i=0; i<=(con1-2); i++){ 
				cont= (stEB.nextToken().length())+cont;
			}
			if(fileFornitura.startsWith(separatore)){
				con1=con1+1;
			}
			fileFormattato=fileFornitura.substring(0, (cont+con1-1)); 
		return fileFormattato;
	}
	
	public MainCtrl getOwner() {
		return owner;
	}
	
	protected String[] menuItemsDaAttivare() {
		// Names the menu items for the three commands that actionPerformed handles.
		return new String[]{"JMenuItemApri","JMenuItemStampa","JMenuItemChiudi"};
	}
	
	/**
	 * Apre la posizione desiderata con doppio click
	 */
	final void mouseClick(MouseEvent event) {
	  if (SwingUtilities.isLeftMouseButton(event)) {
	    // A click count above one on the left button is sent through actionPerformed as Apri, so
	    // it passes the same checks as the menu command.
	    if (event.getClickCount() > 1) {
	    	 actionPerformed(new ActionEvent(this, 0,"Apri"));
	    }
	  }
	}
	
	/**
	 * Scelta dell'archivio 
	 */
	
	private void scegliArchivio(){
		try {
			sceltaFile = new SceltaFile(this);
			fileFornitura = sceltaFile.getFileSelezionato();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Stampa del consuntivo fornitura in formato .pdf
	 * 
	 */
	private void stampa(){
		// The PDF path is the same fixed name under the working directory on every call. The panel
		// fills the RptLibro before libro.stampa runs, and any Throwable from either step is only
		// printed.
		File f = new File(System.getProperty("user.dir")+File.separator+IConst.GERICO_STAMPE+File.separator+"fornitura"+".pdf");
		RptLibro libro = new RptLibro(f,MainCtrl.getFinestra());
		try {
			((FrmFornitura)pannelloAttivo).stampa(libro);
			libro.stampa();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Metodo stateChanged previsto dall'interfaccia che regola il cambiamento
	 * di stato del TabbedPanel relativo alla fornitura
	 */
	public void stateChanged(ChangeEvent e) {
		JTabbedPane sourceTabbedPane = (JTabbedPane) e.getSource();
		// Tab 1 needs a selected row, and only the first selected row is used. With none selected,
		// the user is warned and tab 0 is reselected. That fires stateChanged again, and the else
		// branch clears the Informazioni panel.
		if(sourceTabbedPane.getSelectedIndex()==1){
			JTable jTable= f.getTabellaEsterna().getTabellaEsterno();
			int aRowSelected=-1;
			if(jTable.getSelectedRowCount()>0){
				aRowSelected= jTable.getSelectedRows()[0];			
			}
			if(aRowSelected==-1){
				vetMessaggioErrore.addElement("");
				vetMessaggioErrore.addElement("Non e' stata selezionata nessuna posizione.");
				messaggio.lanciaMessaggio(MainCtrl.getFinestra(), vetMessaggioErrore);
				vetMessaggioErrore.removeAllElements();
				sourceTabbedPane.setSelectedIndex(0);
			}else{
				caricaPannelloInformazioni(aRowSelected);
			}
		}else if (sourceTabbedPane.getSelectedIndex()==2) {
				caricaPannelloEsito();
		}else {
			f.getJPInformazioni().removeAll();
		}
		// Recolors every tab so that only the selected one has the selected color.
		for (int i = 0; i < sourceTabbedPane.getTabCount(); i++) {
			if(i!=sourceTabbedPane.getSelectedIndex())
			sourceTabbedPane.setBackgroundAt(i,IConst.TABBED_DEFAULT_COLOR);
			else sourceTabbedPane.setBackgroundAt(i, IConst.TABBED_SELECTED_COLOR);	
		}
	}

}
