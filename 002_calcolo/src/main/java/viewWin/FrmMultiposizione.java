package viewWin;

import zaldaNo.ControlloFormaleException;

import jaldeTia.GericoTable;

import calcolo.ICommonEsito;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JTabbedPane;
import javax.swing.table.DefaultTableModel;

import modelSession.EsitoAS;

import viewReport.RptComponenteStampabile;
import viewReport.RptLibro;
import viewReport.RptPagina;
import viewReport.RptTesto;

/**
 * Tabbed container whose plain print adds only a cover page; stampaCalcolo prints the calculation
 * outcome.
 */
public class FrmMultiposizione extends JTabbedPane implements RptComponenteStampabile {
	/**
	 * Tab index kept for callers through the getter and setter; this class never reads it itself.
	 */
	private int indexOldTab;

public FrmMultiposizione() {
	super();
}

public FrmMultiposizione(int tabPlacement) {
	super(tabPlacement);
}

/**
 * the indexOldTab.
 * @return int
 */
public int getIndexOldTab() {
	return indexOldTab;
}

/**
 * Sets the indexOldTab.
 * @param indexOldTab The indexOldTab to set
 */
public void setIndexOldTab(int indexOldTab) {
	this.indexOldTab = indexOldTab;
}

/**
 * stampa il pannello
 * ATTENZIONE i parametri sono positional nell'ordine :
 * libro di stampa
 * intestazione
 * @param parametri Object
 * @return boolean
 */
public boolean stampa(Object parametri) {
	if (!(parametri instanceof  Object[]))
		return false;
		
	Object[] oo = (Object[])parametri;
	// Expects exactly {RptLibro, String[] headers}; any other shape returns false and adds no
	// page.
	if (oo.length!=2 || !(oo[0] instanceof RptLibro) || !(oo[1] instanceof String[]))
		return false;
		
	RptLibro libro = (RptLibro)oo[0];
	String[] intestazioni = (String[])oo[1];
	RptPagina.creaIntestazioni(intestazioni);
		
	//copertina
	RptPagina pagina = new RptPagina (libro.getDimensioniPagina(), getSize());
	stampaCopertina(pagina,intestazioni);
	libro.aggiungiPagina(pagina);
		
	return true;
}

/**
 * stampa il pannello
 * ATTENZIONE i parametri sono positional nell'ordine :
 * libro di stampa
 * intestazione
 * Esito Calcolo
 * @param parametri Object
 * @return boolean
 */
public boolean stampaCalcolo(Object parametri) throws ControlloFormaleException {
	if (!(parametri instanceof  Object[]))
		return false;
		
	Object[] oo = (Object[])parametri;
	// Expects exactly {RptLibro, String[] headers, ICommonEsito}; any other shape returns false.
	if (oo.length!=3 || !(oo[0] instanceof RptLibro) || !(oo[1] instanceof String[])
		|| !(oo[2] instanceof ICommonEsito) )
		return false;
		
	RptLibro libro = (RptLibro)oo[0];
	String[] intestazioni = (String[])oo[1];
	ICommonEsito esitoCalcolo = (ICommonEsito)oo[2];
	
	//POSIZIONI
	FrmPosizione.stampaCalcolo(libro,intestazioni,esitoCalcolo,getSize());
			
	//stampa distribuzione quadro n	
	stampaDistribuzioneQuadroN(libro,intestazioni,esitoCalcolo,getSize());
	return true;
}

/**
 * Stampa la pagina intestazione del modello. 
 * @param pagina RptPagina
 * @param intestazioni String[] intestazioni della pagina
 */
protected void stampaCopertina(RptPagina pagina, String[] intestazioni) {
	// Lines start at y=150 and move down by 25 each: 175, 200, 225, 250.
	int x = 30, y = 150, hInc=25;

	RptTesto testo = new RptTesto("Modelli per l'Annotazione Separata dei componenti", 
		new Font("dialog", Font.BOLD, 18), x, y);
	pagina.aggiungiTesto (testo);
		
	//titolo5
	Font titolo = new Font("dialog",Font.BOLD, 18);
	testo = new RptTesto("rilevanti ai fini dell'applicazione degli studi di settore", titolo,x,y+=hInc);
	pagina.aggiungiTesto (testo);

	Font st = new Font("dialog",Font.BOLD, 14);

	// Fewer than three headers prints just the two title lines, because indexes 0 to 2 are read
	// below.
	if (intestazioni==null || intestazioni.length<=2)
		return;

	//codice fiscale
	testo = new RptTesto("Codice Fiscale : "+ intestazioni[0], st,x,y+=hInc);
	pagina.aggiungiTesto (testo);
		
	//anno
	testo = new RptTesto("Anno Modello : "+ intestazioni[1], st,x,y+=hInc);
	pagina.aggiungiTesto (testo);
		
	//um
	testo = new RptTesto("Gli importi sono espressi in : "+ intestazioni[2], st,x,y+=hInc);
	pagina.aggiungiTesto (testo);
}
private boolean stampaDistribuzioneQuadroN(
	RptLibro libro, 
	String[] intestazioni, 
	ICommonEsito esitoCalcolo,
	Dimension size) {

	RptPagina pagina = new RptPagina (libro.getDimensioniPagina(), size);
	pagina.setIntestazione(intestazioni);
	RptTesto testo = new RptTesto("Distribuzione Quadro N",new Font("dialog",Font.BOLD, 16),20,0);
	pagina.aggiungiTesto(testo); 

	// The cast requires the outcome to be an EsitoAS; any other ICommonEsito throws
	// ClassCastException.
	EsitoAS esitoAS = (EsitoAS)esitoCalcolo;
	String[][] tabellaDatiTotali = esitoAS.getCalcoloAS().getDatiTotali();
	FrmEsitoAs frmAS = new FrmEsitoAs();
	// The total data array is edited in place, so the outcome object sees the shortened, null-free
	// values afterwards.
	for (int i=0; i<tabellaDatiTotali.length; i++) {
		for (int x=0; x<tabellaDatiTotali[i].length; x++) {
			// nella prima colonna tiene solo il codice prima di " - "
			if (x==0 && tabellaDatiTotali[i][x] != null) {
				int tmp = tabellaDatiTotali[i][x].indexOf(" - ");
				if (tmp != -1)
					tabellaDatiTotali[i][x] = tabellaDatiTotali[i][x].substring(0,tmp);
			}	
			// Null cells become empty strings before they reach the table model.
			if (tabellaDatiTotali[i][x]==null) 
				tabellaDatiTotali[i][x]="";
		}
	}
	frmAS.getTable().setModel(new DefaultTableModel(tabellaDatiTotali,esitoAS.getCalcoloAS().caricaTitoliColonne()));
	((GericoTable)frmAS.getTable()).stampa(pagina);
		
	libro.aggiungiPagina(pagina);
	return true;
}
}
