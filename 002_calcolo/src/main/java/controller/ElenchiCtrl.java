/*
 * Lists stored positions in a table and opens the one the user picks. Apri, triggered by the menu
 * or by a double left click, reads the selected row and builds a ChiaveStudio from its values. It
 * then checks that key against the PosizioneSet documents through FiltroChiaviStudio. Only when
 * the check passes does it hand ["Apri", key] to owner.aggiungiController. Chiudi removes the
 * panel. creaRigheTabella adds two extra filters that pick calculable, non-deleted rows by their
 * congruity flag.
 */
package controller;

import zaldaNo.CodAttModel;

import jaldeTia.GericoTable;

import common.Messaggio;
import common.TableModelHideColumn;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import modelEntity.PosizioneSet;
import modelEntity.RigaPosizioneSet;

import modelSession.AbstractFiltraListe;
import modelSession.ChiaveStudio;
import modelSession.FiltraElenchi;

import viewWin.FrmListePannello;

public class ElenchiCtrl extends ListeCtrl {
	/**
	 * Error text shown when the selected row's key is not found by controllaPresenzaChiave.
	 */
	protected final String E_STUDIO_NON_PRESENTE = "Posizione non presente in archivio.";

public ElenchiCtrl(MainCtrl owner) {
	super(owner);
}
public void actionPerformed(java.awt.event.ActionEvent e) {
	String comando;

	// The parent handles the shared commands first; "Apri", "Stampa" and "Chiudi" are then handled
	// here.
	super.actionPerformed(e);
	comando = e.getActionCommand();
	

	if (comando.equals("Apri"))
		apriPosizione();
	
	else if (comando.equals("Stampa"))
		stampa();	
	
	else if (comando.equals("Chiudi"))
		chiudi();
		
}
private void apriPosizione() {
	
	JTable tabella;
	Object[] riga;
	TableModelHideColumn tabellaDati;
	String codiceFiscale;
	int anno;
	String attivita;
	String progressivo;
	String studio;
	CodAttModel miaAttivita;
	Vector pos;
	Vector messaggio;
	Messaggio e;
//	devo controllare se la posizione selezionata e' accessibile o meno in modo da poter o no
//	lanciare controller gericaCtrl

	tabella = ((FrmListePannello) pannelloAttivo).getTabellaEsterno();
	
	// getSelectedRow returns -1 when nothing is selected, which leads to the informational "no row
	// selected" message.
	int rigaSelezionata = tabella.getSelectedRow();
	if (rigaSelezionata != -1) {
		// If the model is not a TableModelHideColumn, the selection is ignored and no message is
		// shown.
		if (tabella.getModel() instanceof TableModelHideColumn) {
			tabellaDati = (TableModelHideColumn) tabella.getModel();
			riga = tabellaDati.getRow(rigaSelezionata);
	
			codiceFiscale = (String) riga[CODICE_FISCALE];
			// The year is stored as a String in the row; text that is not a number throws
			// NumberFormatException here.
			anno = Integer.parseInt((String) riga[ANNO_MODELLO]);
			attivita = (String) riga[CODICE_ATTIVITA];
			progressivo = (String) riga[PROGRESSIVO];
	
			miaAttivita = new CodAttModel("CodAttModel", "codice attivita'");
			// The study code is not a table column; it is looked up from the activity code.
			studio = miaAttivita.getCodiceStudio(attivita);
	
			// The key is checked against the archive before any controller is opened, so a stale
			// row shows an error instead of being opened.
			if (!controllaPresenzaChiave(new ChiaveStudio(codiceFiscale, anno, attivita, progressivo, studio))) {
				e = new Messaggio();
				messaggio = new Vector();
				messaggio.addElement("E");
				messaggio.addElement(E_STUDIO_NON_PRESENTE); 
				e.lanciaMessaggio((FrmListePannello) pannelloAttivo, messaggio);
				return;
			}
			
			// The vector for aggiungiController has the command name first and its parameter
			// second, the same order BenvenutoCtrl uses when it builds parameters from a
			// "*"-separated command.
			pos = new Vector();
			pos.addElement("Apri");
			pos.addElement(new ChiaveStudio(codiceFiscale, anno, attivita, progressivo, studio));
			
			owner.aggiungiController(pos);
		}
	} else {
		e = new Messaggio();
		messaggio = new Vector();
		messaggio.addElement("I");
		messaggio.addElement("Nessuna riga selezionata" ); 
		e.lanciaMessaggio(MainCtrl.getFinestra(), messaggio);
	}	
}
private void chiudi() {

	owner.rimuoviPannello();

}
private boolean controllaPresenzaChiave(ChiaveStudio ch) {
//	controllo se esiste la chiave	
	PosizioneSet posizione_h;
	FiltroChiaviStudio filtroPosizione;
	Vector vp;

	Enumeration enCodiceFiscale, enAnno, enCodiceAttivita, enPorgressivo, enCodiceStudio;
	String codiceFiscale;
	String codiceAttivita;
	String progressivo;
	String codiceStudio;
	boolean trovato;
	int anno;
	
	// A null key returns false.
	if (ch != null) {
		codiceFiscale = ch.getCodiceFiscale();
		anno = ch.getAnno();
		codiceAttivita = ch.getCodiceAttivita();
		progressivo = ch.getProgressivo();
		codiceStudio = ch.getCodiceStudio();
		
		trovato = false;

		posizione_h = new PosizioneSet();
		vp = posizione_h.getDocumenti();

		// The filter covers every document from PosizioneSet, narrowed by the key set on the next
		// line.
		filtroPosizione = new FiltroChiaviStudio(vp.elements());

 		filtroPosizione.setFiltro(new ChiaveStudio(	codiceFiscale,
													anno,
													codiceAttivita,
													progressivo,
													codiceStudio));
		
		enCodiceFiscale = filtroPosizione.codiciFiscali();
		enAnno = filtroPosizione.anni();
		enCodiceAttivita = filtroPosizione.codiciAttivita();
		enPorgressivo = filtroPosizione.progressivi();
		enCodiceStudio = filtroPosizione.codiciStudio();
			
		// Each of the five values is matched on its own against the filter's enumeration for that
		// field, and all five must be found for the result to be true.
		if (	presente(enCodiceFiscale, codiceFiscale) &&
				presente(enAnno, anno) &&
				presente(enCodiceAttivita, codiceAttivita) &&
				presente(enPorgressivo, progressivo) &&
				presente(enCodiceStudio, codiceStudio) )
			trovato = true;
		else
			trovato = false;
			
		return trovato;
	} else {
		return false;
	}
}
/**
 * Se la classe padre non gestisce la scelta, estrae le posizioni
 * congrue (terza voce del filtro) o non congrue (quarta voce).
 */
protected Vector creaRigheTabella(Vector datiTabella, Vector filtro, String clusterDecimale, String clusterDecodifica) {	
	
	Vector righe = super.creaRigheTabella(datiTabella, filtro, clusterDecimale, clusterDecodifica);
	
	if (righe == null) {
		// filtro elements 2 and 3 name the congruous and non-congruous choices. If clusterDecimale
		// matches neither, the null from the parent is returned unchanged.
		if (clusterDecimale.equals((String) filtro.elementAt(2)))
			righe = estraiCongruenti(true);
		else if (clusterDecimale.equals((String) filtro.elementAt(3)))
			righe = estraiCongruenti(false);
	}
	
	return righe;
	
}
private Vector estraiCongruenti(boolean valore) {
/*	
 * 	1 nonCongruo
 * 	0 congruo 
 *
 * 	1 nonCalcolabile
 * 	0 calcolabile
 */				
	
	//	per tutte le righe nel documento
	String congruo;
	RigaPosizioneSet r;
	Vector vec;
	
	// true selects flag "0" and false selects "1"; e.g. estraiCongruenti(false) keeps rows whose
	// non-congruous flag is "1".
	congruo = (valore == true)	? "0" : "1";
	vec = new Vector();
	
	for(int i=0; i < righeDocumento.size(); i++){
		r = (RigaPosizioneSet) righeDocumento.elementAt(i);
		
		// Rows marked deleted or not calculable are excluded whichever flag value is wanted.
		if ( 	r.getFlagEliminato().equals("0") &&
				r.getFlagNonCalcolabile().equals("0") &&
				r.getFlagNonCongruo().equals(congruo) )
			vec.addElement(righeDocumento.elementAt(i));
	}
	
	return vec;
}
protected AbstractFiltraListe getFiltroListe() {

	FiltraElenchi f;
	f = new FiltraElenchi(righeDocumento);
	
	return f;

}
JComponent getPannello() {
	return pannelloAttivo;
}
protected String getTestoLabel() {
	int numeroElementi;
	numeroElementi = getDatiTabella().size();
	
	// The count is the size of the current table data; e.g. 12 rows give "Elenchi - <parent text>
	// - (12) - <data>".
	return "Elenchi - " + super.getTestoLabel() + " - (" + numeroElementi + ") - " + data;
}
protected void impostaTabella(GericoTable tabella) {

	TableModel tabellaDati;
	FontMetrics fontM;
	
	tabellaDati = tabella.getModel();
	// Column 4 is hidden in the model, but the width calls below still address columns 0 to 9, so
	// the column model must still have those ten columns.
	if (tabellaDati instanceof TableModelHideColumn) {
		((TableModelHideColumn) tabellaDati).setColonnaVisibile(false, 4);
	}

	// Single selection makes getSelectedRow in apriPosizione always refer to exactly one position.
	tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	
	tabella.addMouseListener(new MouseAdapter() {
		public void mouseClicked(MouseEvent e) {							
			ElenchiCtrl.this.mouseClicked(e);
		}});
			
	fontM = tabella.getFontMetrics(new Font("dialog", Font.PLAIN, 12));

	// Each width is the larger of a fixed minimum and the header text width in a 12-point plain
	// dialog font; e.g. a 160 px header in column 0 gives 160 instead of 140.
	tabella.getColumnModel().getColumn(0).setWidth(Math.max(140, fontM.stringWidth(tabella.getColumnName(0))));
	tabella.getColumnModel().getColumn(1).setWidth(Math.max(80, fontM.stringWidth(tabella.getColumnName(1))));
	tabella.getColumnModel().getColumn(2).setWidth(Math.max(70, fontM.stringWidth(tabella.getColumnName(2))));
	tabella.getColumnModel().getColumn(3).setWidth(Math.max(70, fontM.stringWidth(tabella.getColumnName(3))));
	tabella.getColumnModel().getColumn(4).setWidth(Math.max(200, fontM.stringWidth(tabella.getColumnName(4))));
	tabella.getColumnModel().getColumn(5).setWidth(Math.max(90, fontM.stringWidth(tabella.getColumnName(5))));
	tabella.getColumnModel().getColumn(6).setWidth(Math.max(110, fontM.stringWidth(tabella.getColumnName(6))));
	tabella.getColumnModel().getColumn(7).setWidth(Math.max(110, fontM.stringWidth(tabella.getColumnName(7))));
	tabella.getColumnModel().getColumn(8).setWidth(Math.max(110, fontM.stringWidth(tabella.getColumnName(8))));
	tabella.getColumnModel().getColumn(9).setWidth(Math.max(270, fontM.stringWidth(tabella.getColumnName(9))));

}
/**
 * True only when the table data exists and has at least one row.
 */
public boolean isVisualizzabile() {
	Vector v;
	
	v = getDatiTabella();
	if (v != null)
		if (v.size() > 0)
			return true;
		else
			return false;

	else
		return false;
	
}
/**
 * Runs the list on its own in a plain JFrame sized to the panel, with a new MainCtrl and no
 * parameters.
 */
public static void main(String[] args) {
	
	ElenchiCtrl mioCtrl;
	JFrame f;
	
	mioCtrl = new ElenchiCtrl(new MainCtrl());
	
	if (mioCtrl.estraiDati(null)) {
		f = new JFrame();
		f.setSize(mioCtrl.getPannello().getSize());
		f.getContentPane().add(mioCtrl.getPannello());
		
		f.setVisible(true);
		
	}
	
}
protected String[] menuItemsDaAttivare() {
	String [] itemDaAttivare = {"JMenuItemApri",
								"JMenuItemStampa",
								"JMenuItemChiudi",
								"JMenuItemInformazioniGenerali",
								"JMenuItemIstruzioneCompilazione"};
								
	return itemDaAttivare;
}
/**
 * Un doppio click sinistro apre la posizione selezionata.
 */
final void mouseClicked(java.awt.event.MouseEvent e) {
	
	if (SwingUtilities.isLeftMouseButton(e)) {
		// A click count above 1 covers double and triple clicks. Sending the action through
		// actionPerformed lets the parent see "Apri" as well.
		if (e.getClickCount() > 1) {
			actionPerformed(new ActionEvent(this, 0, "Apri"));
		}
	}
	
}
private boolean presente(Enumeration en, int val) {
	
	if (en != null) {
		for(;en.hasMoreElements();){
			// Each element goes through String.valueOf and parseInt, so both the Integer 2010 and
			// the String "2010" match 2010. An element that is not a number throws
			// NumberFormatException.
			if (val == Integer.parseInt(String.valueOf(en.nextElement())))
				return true;
		}
		return false;
	} else {
		return false;
	}	
}
private boolean presente(Enumeration en, String val) {
	
	if (en != null) {
		for(;en.hasMoreElements();){
			// Both sides are trimmed and compared ignoring case, so " abc " matches "ABC". A null
			// enumeration returns false.
			if (val.trim().equalsIgnoreCase(((String) en.nextElement()).trim()))
				return true;
		}
		return false;
	} else {
		return false;
	}	
}
}
