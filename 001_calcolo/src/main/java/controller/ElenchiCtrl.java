package controller;

import zaldaNo.RangeNumericModel;

import jaldeTia.GericoTable;

import common.IConst;
import common.Messaggio;
import common.MetodiUtili;
import common.TableModelHideColumn;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import modelEntity.CalcoloSet;
import modelEntity.PosizioneSet;
import modelEntity.RigaPosizioneSet;

import modelSession.AbstractFiltraListe;
import modelSession.ChiaveStudio;
import modelSession.FiltraElenchi;
import modelSession.Posizione;

import viewWin.FrmListePannello;

/**
 * In questa classe sono gestite le azioni dell'utente interne alla finestra di dialogo <code>FrmListePannello</code>
 */
public class ElenchiCtrl extends ListeCtrl {

// ERRORI LOCALI
protected final String E_STUDIO_NON_PRESENTE = "Posizione non presente in archivio.";

//LISTENER
 private ActionListener apriActionListener 			= null;
private Hashtable htGrcNoFile = null;
 
/**
 * @param mc controller.MainCtrl
 */
public ElenchiCtrl(MainCtrl mc) {
	super(mc);
}
/**
 * Gestione ActionListener (erediato da ListeCtrl).
 * @param e java.awt.event.ActionEvent
 */
public void actionPerformed(ActionEvent e) {
	super.actionPerformed(e);

	// Commands not handled here are left to the parent class, which has already received the
	// event.
	String actionCommand = e.getActionCommand().toString();
	if (actionCommand.equals("Apri"))
			apriPosizione();
	else if (actionCommand.equals("Stampa"))
		stampa();
	else if (actionCommand.equals("Chiudi"))
		chiudi();
}
/**
 * @param e java.awt.event.ActionEvent
 */
private void apriActionPerformed(ActionEvent e) 
{    	
	apriPosizione();
}
/**
 * Apre la posizione corrispondente alla riga selezionata nella tabella.
 */
private void apriPosizione() 
{    
	JTable tabellaEsterno = ((FrmListePannello)pannelloAttivo).getTabellaEsterno();

	// Numero di riga selezionata. Se vale -1 non e' stata selezionata alcuna riga
	int rigaScelta = -1;
	
	// Intero indicante la posizione della riga selezionata
	if (tabellaEsterno.getSelectedRowCount() > 0)
		rigaScelta = tabellaEsterno.getSelectedRows()[0];
	
	if (rigaScelta != -1) 
	{	
		if (tabellaEsterno.getModel() instanceof TableModelHideColumn) 
		{
			TableModelHideColumn model = (TableModelHideColumn)tabellaEsterno.getModel();
			Object[] riga = model.getRow(rigaScelta);

			// Column indexes follow the table layout: 1 codice fiscale, 2 attivita, 3 progressivo,
			// 4 anno, 5 codice studio, which impostaTabella hides from view; reordering the
			// columns breaks this mapping.
			String codiceFiscale 	= (String)riga[CODICE_FISCALE];
			// The year column must hold a numeric string, otherwise parseInt throws
			// NumberFormatException.
			int anno 				= Integer.parseInt((String)riga[ANNO_MODELLO]);
			String codiceAttivita 	= (String)riga[CODICE_ATTIVITA];
			String progressivo 		= (String)riga[PROGRESSIVO];
			String codiceStudio 	= (String)riga[CODICE_STUDIO];

			// A row is blocked only when isModificato reports the activity as non-modifiable and
			// the row's year differs from 2005; rows of year 2005 always skip this check and go on
			// to the archive lookup.
			if (isModificato(codiceAttivita, codiceStudio) && anno != 2005)
			{					 
				Messaggio m = new Messaggio();
				// Definisco il vettore contenente i dati del messaggio
				Vector pacchetto = new Vector();
				pacchetto.addElement("E");
				pacchetto.addElement("Attenzione studio non visualizzabile in formato Gerico2005. Creare una nuova posizione.");
				// Visualizzo il messaggio
				m.lanciaMessaggio(MainCtrl.getFinestra(), pacchetto);
			}
			else
			{
				// controllo che la posizione sia presente in archivio
				if (! controllaPresenzaChiave(new ChiaveStudio(codiceFiscale, anno, codiceAttivita, progressivo, codiceStudio))) {
					Messaggio m = new Messaggio();
					// Definisco il vettore contenente i dati del messaggio
					Vector pacchetto = new Vector();
					pacchetto.addElement("E");
					pacchetto.addElement(E_STUDIO_NON_PRESENTE);
					// Visualizzo il messaggio
					m.lanciaMessaggio(((FrmListePannello)pannelloAttivo), pacchetto);
					
					// Returning here skips both the tipo reddito lookup and opening the position.
					return;
				}
					
				ChiaveStudio chiave = new ChiaveStudio(codiceFiscale, anno, codiceAttivita, progressivo, codiceStudio);

				// RECUPERO IL TIPO REDDITO DAI DOCUMENTI
				Vector datiTmp = new PosizioneSet().getDocumenti();
			
				if (datiTmp != null && datiTmp.size() != 0) 
				{
					for (int j = 0; j < datiTmp.size(); j++) 
					{
						RigaPosizioneSet r = (RigaPosizioneSet)datiTmp.elementAt(j);
				
						// Every document matching the key is scanned, so when several match, the
						// last one whose tipo reddito differs from -1 decides the value set on the
						// key.
						if (r.getCodFiscale().equals(codiceFiscale) && 
							r.getAnnomodello().equals((new Integer(anno)).toString()) && 
							r.getCodiceAttivita().equals(codiceAttivita) && 
							r.getCodStudio().equals(codiceStudio) && 
							r.getProgressivo().equals(progressivo)) 
						{
							int tipRedd = new PosizioneSet().getTipoReddito(r.getNomeFile(), "TipRedd");
							// A value of -1 means no tipo reddito was read, and the key keeps its
							// default.
							if (tipRedd != -1) 
								chiave.setTipoReddito(tipRedd);
							}
					}
				}

				Posizione posizione = new Posizione(chiave);
				posizione.apriPosizione(chiave);

				// LEGGO IL MODELLO
				new Integer(((RangeNumericModel)posizione.getCampi().get("ModelloDichiarazione")).getValue()).intValue();
			
				Vector vct = new Vector();
				vct.addElement("Apri");
				// A fresh key is passed, so the tipo reddito set on the key above is not carried
				// to the new controller.
				vct.addElement(new ChiaveStudio(codiceFiscale, anno, codiceAttivita, progressivo, codiceStudio));
				owner.aggiungiController(vct);
			}
		}				
	}
	else
	{
		Messaggio messaggio = new Messaggio();
		Vector pacchetto = new Vector();
		pacchetto.addElement("I");
		pacchetto.addElement("Nessuna riga selezionata");
		messaggio.lanciaMessaggio(MainCtrl.getFinestra(), pacchetto);
	}
}
/**
 * Chiusura della pagina
 */
private void chiudi() {		
	// Rimuovo la corrente pagina dal contenitore centrale
	owner.rimuoviPannello();		
}
/**
 * Questo metodo verifica se una posizione e' presente fra i documenti o meno
 * @param ChiaveStudio chiave
 * @return se Š presente ritorna true altrimenti false
 */
private boolean controllaPresenzaChiave(ChiaveStudio chiave) 
{
	if (chiave != null) 
	{
		String codiceFiscale 	= chiave.getCodiceFiscale();
		int anno 				= chiave.getAnno();
		String attivita 		= chiave.getCodiceAttivita();
		String progressivo 		= chiave.getProgressivo();
		String codiceStudio 	= chiave.getCodiceStudio();

		Vector documenti = new PosizioneSet().getDocumenti();

		// Filtro in base alla chiave definita in anagrafica
		FiltroChiaviStudio chiaviPosizioni = new FiltroChiaviStudio(documenti.elements());
		chiaviPosizioni.setFiltro(new ChiaveStudio(codiceFiscale, anno, attivita, progressivo, codiceStudio));
		Enumeration eNumCF 	 	   = chiaviPosizioni.codiciFiscali();
		Enumeration eNumAnno 	   = chiaviPosizioni.anni();
		Enumeration eNumAttivita   = chiaviPosizioni.codiciAttivita();
		Enumeration eNumProgressiv = chiaviPosizioni.progressivi();
		Enumeration eNumCodStudio  = chiaviPosizioni.codiciStudio();
		
		// Each field is checked in its own enumeration, so the key counts as present when every
		// value appears among the filtered keys, even if the matches come from different
		// documents.
		if (presente(eNumCF, codiceFiscale) && presente(eNumAnno, anno) && 
			presente(eNumAttivita, attivita) && presente(eNumProgressiv, progressivo) && 
			presente(eNumCodStudio, codiceStudio))
			return true;
		else	    
			return false;
	}

	return false;		
}
/**
 * @return java.util.Vector
 * @param datiDocumento java.util.Vector
 * @param contenutoColonne java.util.Vector
 */
protected Vector creaRigheTabella(Vector datiDocumento, Vector contenutoColonne, String nomeClasse, String nomeMetodoGet) {

	Vector righeTabella = super.creaRigheTabella(datiDocumento, contenutoColonne, nomeClasse, nomeMetodoGet);
	
	if (righeTabella == null) {
		// Indexes 2 to 5 of contenutoColonne name the four list kinds: congrui, non congrui,
		// marginali and non marginali; an unknown class name leaves the result null.
		if (nomeClasse.equals((String)contenutoColonne.elementAt(2)))
			righeTabella = estraiCongruenti(true);
		else if ((nomeClasse.equals((String)contenutoColonne.elementAt(3))))
			righeTabella = estraiCongruenti(false);
		else if ((nomeClasse.equals((String)contenutoColonne.elementAt(4))))
			righeTabella = estraiMarginali(true);
		else if ((nomeClasse.equals((String)contenutoColonne.elementAt(5))))
			righeTabella = estraiMarginali(false);
	}
	return righeTabella;
}
/**
 * Factory Method.
 * 
 */
protected ActionListener createApriActionListener() 
{
	return new ApriActionListener();
}
/**
 * Estrae gli studi congrui (true) o non congrui (false).
 * @param boolean: 
 * @return Vector
 */
private Vector estraiCongruenti(boolean questi) 
{
	// Flag "0" selects congruous studies and "1" non-congruous ones; only rows not deleted,
	// calculable and not requiring a marginal check are considered.
	String soluzione = questi ? "0" : "1";;
	
	Vector congruenti = new Vector();

	for (int i=0; i<righeDocumento.size(); i++) 
	{
		RigaPosizioneSet recordDocumento = (RigaPosizioneSet)righeDocumento.elementAt(i);

		if (recordDocumento.getFlagEliminato().equals("0") && 
			recordDocumento.getFlagNonCalcolabile().equals("0") && 
			recordDocumento.getFlagRichistaMarginale().equals("0") && 
			recordDocumento.getFlagNonCongruo().equals(soluzione))
		                congruenti.addElement(righeDocumento.elementAt(i));
	}
	return congruenti;
}
/**
 * Estraz. studi marginali.
 */
private Vector estraiMarginali(boolean questi) 
{
	String flagMarginale;

	// Nel caso in cui si debbano estrarre gli studi marginali
	if (questi) 
		flagMarginale = "1";
	// Nel caso in cui si debbano estrarre gli studi non marginali
	else 
		flagMarginale = "0";

	Vector congruenti = new Vector();
	for (int i=0; i<righeDocumento.size(); i++) {
		RigaPosizioneSet recordDocumento = (RigaPosizioneSet)righeDocumento.elementAt(i);
		if (recordDocumento.getFlagEliminato().equals("0") && 
		    	recordDocumento.getFlagNonCalcolabile().equals("0") && 
			recordDocumento.getFlagRichistaMarginale().equals("1") && 
			recordDocumento.getFlagMarginale().equals(flagMarginale)) {
				congruenti.addElement(righeDocumento.elementAt(i));
		}
	}             
	return congruenti;
}
/**
 * Restituisce l'oggetto di tipo <code>AbstractFiltra</code>.
 * @return Un oggetto di tipo <code>AbstractFiltra</code>
 */
protected AbstractFiltraListe getFiltroListe() 
{
	return new FiltraElenchi(righeDocumento);
}
/**
 * Legge il file GRCNOFILE e indicizza le righe per il primo campo.
 * 
 */
private void initHashtableGrcNoFile() 
{
	htGrcNoFile = new Hashtable();
	Vector dati = CalcoloSet.leggi(IConst.GRCNOFILE_FILE);
	for (int i=0; i<dati.size(); i++) 
	{
		// The key is the first "*"-separated field and the value is the whole line; when two lines
		// share a key, the later one replaces the earlier.
		String key = MetodiUtili.getElementAt((String)dati.elementAt(i), 0, "*");
		String value = (String)dati.elementAt(i);
		htGrcNoFile.put(key, value);	  
	}
}
/**
 * Effettua l'inizializzazione dei pulsanti della toolbar.
 */
private void inizialize() 
{
	((FrmListePannello)pannelloAttivo).getTutti().setVisible(false);
	
	// Imposto l'icona del pulsante per aprire le cartelle laterali
	((FrmListePannello)pannelloAttivo).getPulsante().setIcon(new ImageIcon(IConst.ICONA_APRIMODIFICA));
	((FrmListePannello)pannelloAttivo).getPulsante().setRolloverIcon(new ImageIcon(IConst.ICONA_APRIMODIFICA_ROLL));
}
/**
 * Abilita l'ascolto degli eventi provenienti dai componenti.
 */
private void installListener() {
	// ActionListener

	if (apriActionListener == null)
		apriActionListener = createApriActionListener();
	((FrmListePannello)pannelloAttivo).getPulsante().addActionListener(apriActionListener);
}
/**
 * Questo metodo verifica se lo studio e' modificato o meno
 * @param String codiceAttivita: codice attivita'
 * @param String codiceStudio: codice dello studio
 * @return boolean false se non e' modificato (ossia appartiene al modello in questione),
 *                 altrimenti true.
 */
public boolean isModificato(String codiceAttivita, String codiceStudio) 
{
	
	// The table is loaded lazily on first use and then kept for the life of the controller, so
	// later changes to the file are not seen.
	if (htGrcNoFile == null)
		initHashtableGrcNoFile();

	if (htGrcNoFile.containsKey(codiceAttivita)) 
	{

		String modificabilita = MetodiUtili.getElementAt((String)htGrcNoFile.get(codiceAttivita), 1, "*");
		// The study code sk27u is never treated as modified, whatever the second field of the
		// GRCNOFILE line says.
		if (codiceStudio != null && codiceStudio.equalsIgnoreCase("sk27u"))
			return false;
			
		// Only a second field equal to "0" marks the study as modified; any other value, or an
		// activity code absent from the table, gives false.
		if (modificabilita.equalsIgnoreCase("0"))
			return true;
			}

	return false;

}
/**
 * Indica se e' possibile visualizza le liste.
 * @return true se possibile, altrimenti false
 */
public boolean isVisualizzabile() 
{
	Vector righe = getDatiTabella();

	if (righe != null && righe.size() > 0)
		return true;
	else
		return false;
}
/**
 * Nomi delle voci di menu da attivare.
 */
protected String[] menuItemsDaAttivare() {
	String[] nomiItems = {"JMenuItemApri", "JMenuItemStampa", 
	                      "JMenuItemChiudi", "JMenuItemModalitaOperative"};
	return nomiItems;
}
/**
 * Il doppio click sinistro apre la posizione selezionata.
 * @param e java.awt.event.MouseEvent
 */
final void mouseClick(MouseEvent e) 
{
	// A left click counted as more than one, such as a double click, is turned into the same
	// "Apri" command used by the menu.
	if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() > 1)
		this.actionPerformed(new ActionEvent(this, 0, "Apri"));
}
/**
 * Lo studio se e' presente o no nell'enumerazione
 * @param enum: indica il file di enumerazione
 * @param enum: indica il file di enumerazione
 * @return se Š presente ritorna true altrimenti false
 */
private boolean presente(Enumeration e, int val) 
{
	if (e != null) 
	{
		while (e.hasMoreElements()) 
		{
			// Each element is turned into text and parsed as an integer, so a non-numeric element
			// throws NumberFormatException instead of being skipped.
			if (val == Integer.parseInt(String.valueOf(e.nextElement())))
				return true;
			}
	}
	return false;
}
/**
 * Lo studio se e' presente o no nell'enumerazione
 * @param enum: indica il file di enumerazione
 * @param enum: indica il file di enumerazione
 * @return se e' presente ritorna true altrimenti false
 */
private boolean presente(Enumeration e, String val) 
{
	if (e != null) 
	{
		while (e.hasMoreElements()) 
		{
			// The searched value is trimmed and compared ignoring case against each trimmed key,
			// so " ABC " matches "abc"; a null val throws only when the enumeration has at least
			// one element.
			val = val.trim();
			String chiave = (String)e.nextElement();
			if (val.equalsIgnoreCase(chiave.trim()))
				return true;
		}
	}

	return false;
}
/**
 * Imposta colonne, selezione e listener della tabella.
 */
protected void impostaTabella(GericoTable tabella) 
{
	TableModel tableModel = tabella.getModel();
	
	// Nascondo la colonna rappresentante la colonna Codice Studio dalla tabella
	if (tableModel instanceof TableModelHideColumn)
		((TableModelHideColumn)tableModel).setColonnaVisibile(false, 5);

	// With single selection, the first selected row read by apriPosizione is the only one.
	tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	tabella.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				mouseClick(e);
			}
		});

	// Larghezza dei font
	Toolkit toolkit = Toolkit.getDefaultToolkit();
	FontMetrics fMetrics = toolkit.getFontMetrics(new Font("dialog", Font.PLAIN, 12));

	// Larghezza iniziale delle colonne
	int larghezzaPrimaColonna = 40;
	int larghezzaSecondaColonna = 140;
	int larghezzaTerzaColonna = 80;
	int larghezzaQuartaColonna = 70;
	int larghezzaQuintaColonna = 70;
	int larghezzaSestaColonna = 200;
	int larghezzaSettimaColonna = 90;
	int larghezzaOttavaColonna = 110;
	int larghezzaNonaColonna =110;
	int larghezzadecimaColonna =110;
	int larghezzaDecimaPrimaColonna = 270;

	// Each column gets at least its initial width, widened when the header text is wider in the
	// 12-point dialog font; for example a header 160 pixels wide widens the second column from 140
	// to 160.
	larghezzaPrimaColonna       = Math.max(larghezzaPrimaColonna, fMetrics.stringWidth(tabella.getColumnName(0)));
	larghezzaSecondaColonna     = Math.max(larghezzaSecondaColonna, fMetrics.stringWidth(tabella.getColumnName(1)));
	larghezzaTerzaColonna       = Math.max(larghezzaTerzaColonna, fMetrics.stringWidth(tabella.getColumnName(2)));
	larghezzaQuartaColonna      = Math.max(larghezzaQuartaColonna, fMetrics.stringWidth(tabella.getColumnName(3)));
	larghezzaQuintaColonna      = Math.max(larghezzaQuintaColonna, fMetrics.stringWidth(tabella.getColumnName(4)));
	larghezzaSestaColonna       = Math.max(larghezzaSestaColonna, fMetrics.stringWidth(tabella.getColumnName(5)));
	larghezzaSettimaColonna     = Math.max(larghezzaSettimaColonna, fMetrics.stringWidth(tabella.getColumnName(6)));
	larghezzaOttavaColonna      = Math.max(larghezzaOttavaColonna, fMetrics.stringWidth(tabella.getColumnName(7)));
	larghezzaNonaColonna        = Math.max(larghezzaNonaColonna, fMetrics.stringWidth(tabella.getColumnName(8)));
	larghezzadecimaColonna      = Math.max(larghezzadecimaColonna, fMetrics.stringWidth(tabella.getColumnName(9)));
	larghezzaDecimaPrimaColonna = Math.max(larghezzaDecimaPrimaColonna, fMetrics.stringWidth(tabella.getColumnName(10)));

	// The table must have at least 11 columns, otherwise getColumn throws.
	tabella.getColumnModel().getColumn(0).setPreferredWidth(larghezzaPrimaColonna);
	tabella.getColumnModel().getColumn(1).setPreferredWidth(larghezzaSecondaColonna);
	tabella.getColumnModel().getColumn(2).setPreferredWidth(larghezzaTerzaColonna);
	tabella.getColumnModel().getColumn(3).setPreferredWidth(larghezzaQuartaColonna);
	tabella.getColumnModel().getColumn(4).setPreferredWidth(larghezzaQuintaColonna);
	tabella.getColumnModel().getColumn(5).setPreferredWidth(larghezzaSestaColonna);
	tabella.getColumnModel().getColumn(6).setPreferredWidth(larghezzaSettimaColonna);
	tabella.getColumnModel().getColumn(7).setPreferredWidth(larghezzaOttavaColonna);
	tabella.getColumnModel().getColumn(8).setPreferredWidth(larghezzaNonaColonna);
	tabella.getColumnModel().getColumn(9).setPreferredWidth(larghezzadecimaColonna);
	tabella.getColumnModel().getColumn(10).setPreferredWidth(larghezzaDecimaPrimaColonna);
	
	// This controller becomes the renderer for the class of the first column, so every column of
	// that class is drawn by it.
	tabella.setDefaultRenderer(tabella.getColumnClass(0), this);
	// The toolbar button is set up only after the table, because both calls rely on pannelloAttivo
	// already being a FrmListePannello.
	inizialize();
	installListener();
}
/**
 * Testo dell'etichetta della pagina.
 */
protected String getTestoLabel()
{
	
	String testo="Elenchi";
	testo += " - " + super.getTestoLabel();
	// getDatiTabella must not return null here, otherwise size() throws.
	testo += " - ("  + getDatiTabella().size() + ") - "+ data;

return testo;
}

//////////////////////
// ActionListener
/////////////////////
private class ApriActionListener implements ActionListener {

	public void actionPerformed(ActionEvent e) {
		apriActionPerformed(e);
	}
}
}
