package viewWin;

import zaldaNo.ControlloFormaleException;
import zaldaNo.ValutaNumericModel;

import jaldeTia.GericoView;

import calcolo.Calcolo;
import calcolo.ICommonEsito;
import calcolo.IIndice;
import calcolo.Indice;
import calcolo.IndiceAS;

import common.IConst;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import modelSession.Posizione;
import modelSession.QuadroMultiploModel;

import view.PannelloMultiplo;

import viewReport.RptComponenteStampabile;
import viewReport.RptLibro;
import viewReport.RptPagina;
import viewReport.RptTesto;

/**
 *
 * Visualizzazione delle componenti relative ad un dato calcolo.
 */
public class FrmPosizione
	extends JTabbedPane
	implements RptComponenteStampabile,
	GestioneQuadroMultiplo {

	/**
	 * View : Gerarchia delle view di tutta la maschera suddivise per pagina.
	 */
	protected Hashtable view = null;

	/** labelMultiplo : TAB dei riferimenti ad ogni label relativa al quadro
	 * multiplo di questa Form. */
	protected Hashtable labelMultiplo = null;

	/** tabIndexOld : contiene il secondo indice di tab premuto prima del nuovo
	 * tab relativo a indexNewTab. */
	private int indexOldTab;

	/**
	 * tabIndexNew : Contiene il secondo indice di tab corrente, nel caso di
	 * indixeOld e indexNew uguali, effettua un posizionamento sull'indice
	 *
	 */
	private int indexNewTab;

	/** Numero relativo al Nome del Tag Nei JTabbedPane */
	private final int VIEW_TAB_NAME = 0;

	/** Numero relativo al Nome del Panel Nei JTabbedPane */
	private final int VIEW_PANEL_NAME = 1;

	/** Nel caso di jtabbedpane slegati da quello precedente, non vanno riportati al tab precedente */
	public boolean tabbedSconti = false;

	
/**
 * FrmPosizione constructor comment.
 */
public FrmPosizione() {
	// Both constructors call initialize(), so view and labelMultiplo are always created.
	super();
	initialize();
}


/**
 * FrmPosizione constructor comment.
 */
public FrmPosizione(int tabPlacement) {
	super(tabPlacement);
	initialize();
}


/**
 * @param sottoComponenti component
 */
protected void analizzaContainer(java.awt.Container sottoComponenti) {
	
	java.awt.Component[] elencoComponenti = sottoComponenti.getComponents();
	
	for (int i = 0; i < elencoComponenti.length; i++) {
		//CARICO NELL0HASHTABLE QUALCHE VIEW CHE TROVO (SOPRATTUTTO I PANELLI)
		if (((Container) elencoComponenti[i]).getComponents().length > 0) {
			analizzaContainer((java.awt.Container) elencoComponenti[i]);
		}
		if (elencoComponenti[i] instanceof GericoView) {
			// Views are keyed by component name: two GericoView components with the same name
			// leave only the last one visited in the table.
			view.put(elencoComponenti[i].getName(), elencoComponenti[i]);
		} else {
			// Only labels placed directly inside a PannelloMultiplo are indexed, keyed by the text
			// before the first " - ", e.g. "Quadro A - Dettaglio" -> "Quadro A"; labels without
			// the separator are ignored and a repeated key keeps the last label.
			if (sottoComponenti instanceof PannelloMultiplo && (elencoComponenti[i] instanceof javax.swing.JLabel))
			{								
				String chiave=((JLabel)elencoComponenti[i]).getText();
				int separatore=chiave.indexOf(" - ");
				if(separatore!=-1)
				{
					chiave=chiave.substring(0,separatore);
					labelMultiplo.put(chiave,elencoComponenti[i]);
				}					
			}
		}
	}
}


/**
* formattaDouble : Converte un tipo di dato Double in una stringa
* viene utilizzato quindi un StringBuffer per concatenare la parte
* intera e la parte decimale del dato Double passato.
* Scompone l'oggetto double in due parti :
*   - parte intera ;
*   - parte decimale ;
 */

private static String formattaDouble(double numero) {


	// Variabili di supporto
	String primaParte;
	String secondaParte;
	String result;
	// String.valueOf(double) gives e.g. "12.5" -> "12,5", "3.0" -> "3"; any value written in
	// scientific notation with a negative exponent (magnitude below 0.001, e.g. "1.0E-4") is
	// printed as "0".
	String valore=String.valueOf(numero);
	String sep="E-";
	int pos=valore.lastIndexOf(sep);
	if (pos==-1) {
	
	valore = new BigDecimal(valore).toPlainString();
	if (valore.indexOf('.') == -1)
		valore = valore + ".0";
	// Prendere la parte prima e dopo il punto "."
	primaParte = valore.substring(0,valore.lastIndexOf('.'));
	secondaParte = valore.substring(valore.lastIndexOf('.')+1, valore.length());

	// A positive-exponent form such as "1.0E7" was written out in plain digits above, and
	// BigDecimal reads a decimal part of any length, so only an all-zero fraction is dropped.
	if (new BigDecimal(secondaParte).signum()==0)
		return primaParte;
	
	// Concatenazione delle due parti
	StringBuffer temp = new StringBuffer(primaParte).append(",").append(secondaParte);
	result=temp.toString();
	return result;}
	else return "0";
}


/**
* formattaStringhe : Se la stringa non contiene il carattere "." inserisce il carattere ","
*                    alla posizione indicata, altrimenti sostituisce il carattere "." con ",".
*                    Se la posizione supera la lunghezza la stringa resta invariata.
 */
private static String formattaStringhe(String primaParte,int posizione) {
	
	// With no "." the comma is inserted after the first posizione characters, e.g. ("123",1) ->
	// "1,23"; a string no longer than posizione, such as "5" with posizione 1, comes back
	// unchanged even if it contains a ".".
	if (posizione>=primaParte.length()) return primaParte;
	int pos=primaParte.indexOf(".");
	String secondaParte="";
	if (pos==-1)
		{secondaParte = primaParte.substring(posizione, primaParte.length());
	     primaParte = primaParte.substring(0,posizione);
		 primaParte += ",";}
	else {primaParte = primaParte.replace('.', ',');
		  return primaParte;}
	
	primaParte += secondaParte;
	return primaParte;
}


/**
 * Restituisce la componente View con il nome passato come parametro
 * @param nomeComponente String - nome della componente richiesta
 * @return GericoView
 */
public GericoView getComponenteView(String nomeComponente) {
	return (GericoView) view.get(nomeComponente);
}


/**
 * Recupera l'HashTable contenente tutte le gestioniView della maschera
 *
 * @return Hashtable
 **/
public java.util.Hashtable getGericoViews() {
	return view;
}


/**
 * Restituisce l'indice sul nuovo Tab aperto.
 *
 * @return int
 **/
public int getIndexNewTab() {
	return indexNewTab;
}


/**
 * Restituisce l'indice sul vecchio Tab aperto.
 *
 * @return int
 **/
public int getIndexOldTab() {
	return indexOldTab;
}


/**
 * getLabelMultiplo(nomePosizione)	Metodo che recupera le singole label relative alle form
 * di dettaglio ereditate dai gruppi
 */
public JLabel getLabelMultiplo(String chiave) {
	return (JLabel) labelMultiplo.get(chiave);

}


/**
 * getNumeroLabelsMultiplo(): Restituisce il numero di label all'interno di questa
 * Form
 */
public int getNumeroLabelsMultiplo() {
	return labelMultiplo.size();
}


/**
 * Stampa su System.out lo stack trace dell'eccezione.
 */
private void handleException(Throwable exception) {

	System.out.println("--------- UNCAUGHT EXCEPTION ---------");
	exception.printStackTrace(System.out);

}


/**
* Inizializzazione di tutte le variabili
 */
private void initialize() {

	// Inizializzazione HashTable (Gerarchia View, ed
	// associazione fra label e quadro multiplo e quella della Form dettaglio)
	view = new Hashtable();
	labelMultiplo = new Hashtable();

	// setName
	this.setName("GericoTabbedPane");

	//setDoubleBuffered
	this.setDoubleBuffered(true);

	//Setto la dimensione del pannello
	this.setSize(160, 120);
	//Inizializzo lo sfondo al defult
	this.setBackground(IConst.TABBED_DEFAULT_COLOR);

}


/**
 * Da chiamare dopo l'inizializzazione di tutti i componenti della gerarchia.
 */
public void inizializzaHtView() {

	// Only the first getTabCount() children are walked; each must be a Container holding the tab's
	// page.
	int nTab = getTabCount();

	for (int i = 0; i < nTab; i++)
		analizzaContainer((Container) getComponent(i));

}


/**
 * Azzera lo stato di tutte le view
 *
 */
public void reset() {
	// reset only detaches listeners from each view; the views stay in the table and keep their
	// values.
	Enumeration enumViews = view.elements();
	while (enumViews.hasMoreElements()) {
		GericoView viewTemp = (GericoView) enumViews.nextElement();
		viewTemp.removeAllListeners();
	}
}


/**
 * Setta l'indice del vecchio Tab aperto.
 *
 * @param nIndexOldTab: Vecchio indice del Tab.
 **/
public void setIndexOldTab(int nIndexOldTab) {

	indexOldTab = nIndexOldTab;

}


/**
 * setta l'indice del nuovo Tab aperto. Se tale indice coincide con l'indexOldTab
 * il Tab viene selezionato. Altrimenti viene fatta la fireStateChanged
 * sulla superclasse, la quale invocherà il changeEvent della form gestita.
 *
 * @param nIndexNewTab: Nuovo indice del Tab.
 **/
public void setSelectedIndex(int nIndexNewTab) {

	// The new index is always recorded, but the tab actually switches only when it equals
	// indexOldTab; otherwise listeners receive a state change and are expected to set the old
	// index and call back to confirm the switch.
	indexNewTab = nIndexNewTab;
	if (indexOldTab == indexNewTab)
		super.setSelectedIndex(indexNewTab);
	else
		fireStateChanged();

}


/**
 * Aggiunge al libro le pagine della posizione:
 * 1) se sono presenti i dati del contribuente, una copertina prima del primo TAB
 * 2) una pagina grafica per ciascun TAB stampabile
 *
 */
public boolean stampa(Object obj) {	

	if (!(obj instanceof Object[]))
		return false;

	Object[] parAll = (Object[]) obj;
	// Expects exactly {RptLibro, String[], QuadroMultiploModel}; any other shape adds no page and
	// returns false. A null second element fails the instanceof test, so dati is never null past
	// this check.
	if (parAll.length != 3 || !(parAll[0] instanceof RptLibro) || !(parAll[1] instanceof String[]) || !(parAll[2] instanceof QuadroMultiploModel))
		return false;
	RptLibro l = (RptLibro) parAll[0];
	String[] dati = (String[]) parAll[1];
	RptPagina p = null;
	RptTesto[] titoloPag = null;
	if (dati != null) {
		//Considero il titolo fatto da coppie valore-etichetta;andranno a capo
		titoloPag = new RptTesto[dati.length];
		for (int jj = 0; jj < titoloPag.length; jj++) {
			titoloPag[jj] = new RptTesto(dati[jj] + ";",null);
		}
	}
	
	Component[] tabs = getComponents();
	for (int i = 0; i < tabs.length; i++) {
		if (tabs[i] instanceof JScrollPane) {
			// The viewport view is cast to JPanel, so a scroll pane wrapping any other component
			// throws ClassCastException.
			Component temp = (JPanel) ((JScrollPane) tabs[i]).getViewport().getView();
			// The cover page is added only when the first tab is a scroll pane and dati is
			// non-empty; it is sized like that tab's panel.
			if (i == 0 && titoloPag != null && titoloPag.length > 0) {
				// 1) scrivo la copertina per nome, codicefiscale, progressivo modello di
				// dichiarazione, panno d'imposta e modello di dichiarazione
				p = new RptPagina(l.getDimensioniPagina(), temp.getSize());
				// stampaCopertina reads dati[0] to dati[6], so a shorter non-empty array throws
				// ArrayIndexOutOfBoundsException.
				stampaCopertina(p, dati);
				l.aggiungiPagina(p);
			}
			if (temp instanceof viewReport.RptComponenteStampabile) {
				viewReport.RptComponenteStampabile sp = (viewReport.RptComponenteStampabile) temp;
				p = new RptPagina(l.getDimensioniPagina(), temp.getSize());
				// Each printable panel receives this form, its own fresh page and the
				// QuadroMultiploModel; tabs not wrapped in a JScrollPane or not printable produce
				// no page.
				sp.stampa(new Object[] { this, p, parAll[2]});

				l.aggiungiPagina(p);
			}
		}
	}
	return true;

}


/**
 * Per stampare il calcolo tutte le form della gerarchia devono implementare questa interfaccia.
 * In seguito se una form non implementa l'interfaccia CommonEsito ma qualche sottoComponente si' va
 * abilitato il campo cpnEsito !!! 
 */
public boolean stampaCalcolo(Object obj) throws ControlloFormaleException {
	
	if (!(obj instanceof Object[]))
		return false;

	Object[] parAll = (Object[]) obj;
	if (parAll.length != 3 || !(parAll[0] instanceof RptLibro) || !(parAll[1] instanceof String[]) || !(parAll[2] instanceof Posizione))
		return false;
	RptLibro l = (RptLibro) parAll[0];
	String[] dati = (String[]) parAll[1];
	Posizione frm = (Posizione) parAll[2];
	
	// Controllo preventivo su parametri
	if (!frm.eseguiControlliDocumento())
		return false;
		
	// Grafico.... poi chiamata finale
	return stampaCalcolo(l, dati, frm.calcola());
}


/**
 * Per stampare il calcolo tutte le form della gerarchia devono implementare questa interfaccia.
 * In seguito se una form non implementa l'interfaccia CommonEsito ma qualche sottoComponente si' va
 * abilitato il campo cpnEsito !!! 
 */
public boolean stampaCalcolo(RptLibro rptLibro,String[] dd,Calcolo calcolo) throws ControlloFormaleException {
	// The page takes the size of this tabbed pane as it is now on screen.
	return stampaCalcolo(rptLibro,dd,calcolo,getSize());
}


/**
 * Per stampare il calcolo tutte le form della gerarchia devono implementare questa interfaccia.
 * In seguito se una form non implementa l'interfaccia CommonEsito ma qualche sottoComponente si' va
 * abilitato il campo cpnEsito !!! 
 */
public static boolean stampaCalcolo(RptLibro rptLibro,String[] dd,ICommonEsito cpnEsito,Dimension dimensione) throws ControlloFormaleException {

	// A null result adds no page and returns false.
	if (cpnEsito == null)
		return false;
		
	RptPagina p = new RptPagina(rptLibro.getDimensioniPagina(),dimensione);
	p.setIntestazione(dd);
	int posizioneOrdinata = 0;	
	Font fontPos = new Font("dialog", Font.BOLD, 16);

	// aggiungo esito del calcolo : congruita', indici e ricavi
	posizioneOrdinata = posizioneOrdinata + 20;
	RptTesto t = new RptTesto("Esito del Calcolo", fontPos, 20, posizioneOrdinata);
	p.aggiungiTesto(t);

	
	// descrizioni and probApp are read with the same index, so probApp must hold at least as many
	// entries as descrizioni.
	posizioneOrdinata=stampaDescrizioniGruppiOmogenei(p,cpnEsito.getDescrizioniGruppiOmogenei(),cpnEsito.getValoriProbabilitaCluster(),posizioneOrdinata);
	
	posizioneOrdinata=stampaRicaviCompensi(p,cpnEsito,posizioneOrdinata);
	
	posizioneOrdinata=stampaCongruita(p,cpnEsito.getFlagCongruita(),posizioneOrdinata);	
		
	posizioneOrdinata=stampaIndici(p,cpnEsito.getIndici(),posizioneOrdinata);
		
	rptLibro.aggiungiPagina(p);
	return true;
}


/**
 * stampaCongruita comment.
 */
private static int stampaCongruita(RptPagina p,boolean flagCongruita,int posizioneOrdinata) {

	Font fontInt = new Font("dialog", Font.PLAIN, 8);
	Font fontTitle = new Font("dialog", Font.BOLD, 12);

	posizioneOrdinata = posizioneOrdinata + 45;
	p.aggiungiTesto(new RptTesto("Congruita'", fontTitle, 20, posizioneOrdinata));
	
	posizioneOrdinata = posizioneOrdinata + 20;
	p.aggiungiTesto(new RptTesto("Esito:", fontInt, 20, posizioneOrdinata));			
	// flagCongruita - CONGRUO/NON CONGRUO
	p.aggiungiTesto(new RptTesto(flagCongruita ? "CONGRUO" : "NON CONGRUO",fontTitle,340,posizioneOrdinata));
	return posizioneOrdinata;
}


/**
 * dati comprende : il nome dello studio, il CF, il codice attivita', il progressivo
 * della posizione, l'anno del modello, il modello di dichiarazione e la valuta degli importi
 *
 */
protected void stampaCopertina(RptPagina p, String[] dati) {

	int lineaOrizzontale = 30;
	int lineaVerticale = 150;

	// NOME STUDIO
	RptTesto t = new RptTesto("Studio : " + dati[0], new Font("dialog", Font.BOLD, 24), lineaOrizzontale, lineaVerticale);
	Font fontTitle = new Font("dialog", Font.BOLD, 14);
	p.aggiungiTesto(t);

	// CODICE FISCALE
	t = new RptTesto("Codice Fiscale : " + dati[1], fontTitle, lineaOrizzontale, lineaVerticale += 25);
	p.aggiungiTesto(t);

	// CODICE ATTIVITA'
	t = new RptTesto("Codice Attivita' : " + dati[2], fontTitle, lineaOrizzontale, lineaVerticale += 25);
	p.aggiungiTesto(t);

	// PROGRESSIVO POSIZIONE
	t = new RptTesto("Progressivo Posizione : " + dati[3], fontTitle, lineaOrizzontale, lineaVerticale += 25);
	p.aggiungiTesto(t);

	// ANNO MODELLO DI DICHIARAZIONE
	t = new RptTesto("Anno Modello : " + dati[4], fontTitle, lineaOrizzontale, lineaVerticale += 25);
	p.aggiungiTesto(t);

	// TIPO MODELLO DICHIARAZIONE
	t = new RptTesto("Modello dichiarazione : " + dati[5], fontTitle, lineaOrizzontale, lineaVerticale += 25);
	p.aggiungiTesto(t);
	
	// VALUTA DI BASE MODELLO
	t = new RptTesto("Gli importi all'interno sono espressi in : " + dati[6], fontTitle, lineaOrizzontale, lineaVerticale += 25);
	p.aggiungiTesto(t);
}


/**
 * stampaDescrizioniGruppiOmogenei comment.
 */
private static int stampaDescrizioniGruppiOmogenei(RptPagina p,String[] descrizioni,String[] probApp,int posizioneOrdinata) {

	Font fontInt = new Font("dialog", Font.PLAIN, 8);
	Font fontTitle = new Font("dialog", Font.BOLD, 12);

	RptTesto t;

	posizioneOrdinata = posizioneOrdinata + 45;
	t = new RptTesto ("Descrizione",fontTitle,20,posizioneOrdinata);
	p.aggiungiTesto(t);
	t = new RptTesto("Probabilita'", fontTitle, 600, posizioneOrdinata);
	p.aggiungiTesto(t);
	posizioneOrdinata += 15;
	t = new RptTesto("gruppo", fontTitle, 20, posizioneOrdinata);
	p.aggiungiTesto(t);
	t = new RptTesto("appartenenza", fontTitle, 600, posizioneOrdinata);
	p.aggiungiTesto(t);
	posizioneOrdinata += 20;
	
	int maxLunghezza=320;
	for (int i=0;i<descrizioni.length;i++) {
		t = new RptTesto(String.valueOf(i+1) + " - " + descrizioni[i], fontInt, 20, posizioneOrdinata);
		if (t.getLunghezza()>maxLunghezza) {
			// A long description is split into lines of at most 320 units; continuation lines are
			// indented by the width of six spaces, and the probability is printed on the last
			// line's ordinate.
			RptTesto[] tn=t.dividi(maxLunghezza,0);					
			for (int k=0;k<tn.length;k++) {
				if (k>0)
					tn[k].setX(tn[k].getX()+RptTesto.getLunghezza("      ",fontInt));
				p.aggiungiTesto(tn[k]);
				if (k>=tn.length-1) {
					String vv=formattaStringhe(probApp[i],1);
					p.aggiungiTesto(new RptTesto(vv,fontInt,600,posizioneOrdinata));
				}
				// The ordinate advances by the height of the unsplit text once for every fragment.
				posizioneOrdinata+=t.getAltezza();
			}			
		}
		else {
			
			p.aggiungiTesto(t);
			String valoreProb=formattaStringhe(probApp[i],1);
			p.aggiungiTesto(new RptTesto(valoreProb, fontInt, 600, posizioneOrdinata));
			posizioneOrdinata+=t.getAltezza();
		}				
	}
	return posizioneOrdinata;		
}


/**
 * Visualizza indici
 */
private static int stampaIndici(RptPagina p, IIndice[] indici, int ordinataLinea) {
	
	if (indici == null)
		return ordinataLinea;

	Font fontInt = new Font("dialog", Font.PLAIN, 8);
	Font fontTitle = new Font("dialog", Font.BOLD, 12);
	Font fontTable = new Font("dialog", Font.BOLD, 16);

	RptTesto t;

	// FONT (titolo gruppo 2)...IndiciDiCoerenza.
	ordinataLinea += 45;
	t = new RptTesto("Indici di Coerenza", fontTable, 20, ordinataLinea);
	p.aggiungiTesto(t);
	ordinataLinea = ordinataLinea + 40;
	// ordinata delle intestazioni di colonna
	int ss = ordinataLinea;
	ordinataLinea += 20;

	// Creazione parametri che gestiranno le colonne
	String[] riga = new String[5];
	String[] colonne = { "Nome indice", "Calcolato", "Minimo", "Massimo", "Risultato" };
	
	int precisione = 100;
	// The divisor comes from the first index: for IndiceAS it is the precision of the first total
	// calculation that uses 1000, or of the last one if none does (100 when the list is empty);
	// with precision 100 a stored 1234 prints as "12,34".
	if (indici[0] instanceof IndiceAS) {
		Vector calcoli = ((IndiceAS)indici[0]).getCalcoloAS().getCalcoliTotale();
		for (int i=0;i<calcoli.size();i++) {
			Calcolo aS = (Calcolo) calcoli.elementAt(i);
			precisione = aS.getPrecisione();
			// Stopping at 1000 gives the finer precision priority over the others.
			if (precisione == 1000)
				break;
		}
	} else if (indici[0] instanceof Indice) {
		precisione = ((Indice)indici[0]).getCalcolo().getPrecisione();
	}

	for (int t1 = 0; t1 < indici.length; t1++) {
		
		RptTesto ti;
		int inizioColonna = 20;
		// riga di indici
		double valore = 0.00;
		double valoreMinimo = 0.00;
		double valoreMassimo = 0.00;

		String esito = null;
		String esito1 = null;
		String esito2 = null;
		String esito3 = null;
		String esito4 = null;
		
		if (indici[t1].calcolabile() == 0) {
			
			if (indici[t1].segno() == 0) {
				
				esito = formattaDouble(Double.valueOf(indici[t1].getValoreCalcolato())/precisione);
			
			} else {
				// per negativi tutela contrario...
				valore = Double.valueOf(indici[t1].getValoreCalcolato())/precisione;
				// For indices with a non-zero sign the minus is added here, so the stored value is
				// a magnitude; zero is printed without a sign.
				if (valore == 0.0) 
					esito = formattaDouble(valore);
				else 
					esito = "-" + formattaDouble(valore);
			}
			
			if (indici[t1].coerente() == 0) {
				esito1 = "Coerente";
			} else {
				esito1 = "Non Coerente";
			}
			
		} else {
			esito = "--";
			esito1 = "Non Calcolabile";
		}

		// Minimum and maximum are printed even for non-calculable indices.
		valoreMinimo = Double.valueOf(indici[t1].getValoreMinimo())/precisione;
		esito2 = formattaDouble(valoreMinimo);
		valoreMassimo = Double.valueOf(indici[t1].getValoreMassimo())/precisione;
		esito3 = formattaDouble(valoreMassimo);
		esito4 = indici[t1].getDescrizione();
		// riga n
		riga[0] = esito4;
		riga[1] = esito;
		riga[2] = esito2;
		riga[3] = esito3;
		riga[4] = esito1;

		// stampa sulla Pagina grafica delle intestazioni e delle colonne
		// 01. intestazioni di colonna
		for (int t2 = 0; t2 < colonne.length; t2++) {
			// intestazioni
			if (t1 <= 0) {
				t = new RptTesto(colonne[t2], fontTitle, inizioColonna, ss);
				p.aggiungiTesto(t);
			}
			// Gestione della lunghezza massima del testo per la colonna
			int valoreGlobale = 180;
			ti = new RptTesto(riga[t2], fontInt, inizioColonna, ordinataLinea);
			// Only the name column wraps at 180 units; the other cells are printed on the row's
			// first ordinate.
			if (t2 == 0 && ti.getLunghezza() > valoreGlobale) {
				RptTesto[] tn = ti.dividi(valoreGlobale,0);
				
			for (int j=0;j<tn.length;j++) {
				if (j>0) {
					tn[j].setX(tn[j].getX()+RptTesto.getLunghezza("      ",fontInt));
				}
				else {
					// The row ordinate jumps to the last wrapped line, so the row's remaining
					// cells line up with that line.
					ordinataLinea=tn[tn.length-1].getY();
				}
				p.aggiungiTesto(tn[j]);
			}	
		}
			
			else 
				p.aggiungiTesto(ti);
			// The name column is 280 units wide and the other columns 100.
			if (t2 == 0) inizioColonna += valoreGlobale;			
			inizioColonna += 100;
		}
		
		// incremento dell'ordinata con logica altezza Font
		ordinataLinea += RptTesto.getAltezza(fontInt);
	}
	return ordinataLinea;
}


/**
 * Visualizza indici
 */
private static int stampaIndici(RptPagina p,Indice[] indici,int ordinataLinea) {

	if (indici == null)
		return ordinataLinea;

	Font fontInt = new Font("dialog", Font.PLAIN, 8);
	Font fontTitle = new Font("dialog", Font.BOLD, 12);
	Font fontTable = new Font("dialog", Font.BOLD, 16);

	RptTesto t;

	// FONT (titolo gruppo 2)...IndiciDiCoerenza.
	ordinataLinea = ordinataLinea + 45;
	t = new RptTesto("Indici di Coerenza", fontTable, 20, ordinataLinea);
	p.aggiungiTesto(t);
	ordinataLinea = ordinataLinea + 40;
	// ordinata delle intestazioni di colonna
	int ss = ordinataLinea;
	ordinataLinea = ordinataLinea + 20;

	// Creazione parametri che gestiranno le colonne
	String[] riga = new String[5];
	String[] colonne = { "Nome indice", "Calcolato", "Minimo", "Massimo", "Risultato" };

	int precisione=100;
	// indici[0] is read before the loop, so an empty array throws ArrayIndexOutOfBoundsException.
	precisione=indici[0].getCalcolo().getPrecisione();
	for (int t1 = 0; t1 < indici.length; t1++) {
		
		RptTesto ti;
		int inizioColonna = 20;
		// riga di indici
		double valore = 0.00;
		double valoreMinimo=0.00;
		double valoreMassimo=0.00;
		
		// Variabili di supporto (Tengono conto di tutti i possibili stati
		// dell' indice)
		String esito = null;
		String esito1 = null;
		String esito2 = null;
		String esito3 = null;
		String esito4=null;		
		if (indici[t1].calcolabile() == 0) {

			if (indici[t1].segno() == 0) {
				esito = formattaDouble(Double.valueOf(indici[t1].getValoreCalcolato())/precisione);
			} else {
				// per negativi tutela contrario...
				valore = Double.valueOf(indici[t1].getValoreCalcolato())/precisione;
				if (valore == 0.0) esito = formattaDouble(valore);
				else esito = "-" + formattaDouble(valore);
			}
			
			if (indici[t1].coerente() == 0) {
				esito1 = "Coerente";
			} else {
				esito1 = "Non Coerente";
			}
			
		} else {
			esito = "--";
			esito1 = "Non Calcolabile";
		}

		valoreMinimo = Double.valueOf(indici[t1].getValoreMinimo())/precisione;
		esito2=formattaDouble(valoreMinimo);		
		valoreMassimo = Double.valueOf(indici[t1].getValoreMassimo())/precisione;
		esito3=formattaDouble(valoreMassimo);
		esito4=indici[t1].getDescrizione();			
		// riga n
		riga[0] = esito4;
		riga[1] = esito;
		riga[2] = esito2;
		riga[3] = esito3;
		riga[4] = esito1;
		
		// stampa sulla Pagina grafica delle intestazioni e delle colonne
		// 01. intestazioni di colonna
		for (int t2 = 0; t2 < colonne.length; t2++) {
			// intestazioni
			if (t1 <= 0) {
				t = new RptTesto(colonne[t2], fontTitle, inizioColonna, ss);
				p.aggiungiTesto(t);
			}
			// Gestione della lunghezza massima del testo per la colonna
			int valoreGlobale = 180;
			ti = new RptTesto(riga[t2], fontInt, inizioColonna, ordinataLinea);
			if (t2 == 0 && ti.getLunghezza() > valoreGlobale) {
				RptTesto[] tn = ti.dividi(valoreGlobale,0);
				
				for (int j=0;j<tn.length;j++) {
					if (j>0) {
						tn[j].setX(tn[j].getX()+RptTesto.getLunghezza("      ",fontInt));
					}
					else {
						ordinataLinea=tn[tn.length-1].getY();
					}						
					p.aggiungiTesto(tn[j]);
				}	
			}
			
			else 
			p.aggiungiTesto(ti);
			if (t2 == 0) {
				inizioColonna += valoreGlobale;
			}
			inizioColonna += 100;
		}
		// incremento dell'ordinata con logica altezza Font
		ordinataLinea = ordinataLinea + RptTesto.getAltezza(fontInt);
	}
	return ordinataLinea;
}


/**
 * stampaRicaviCompensi comment.
 */
private static int stampaRicaviCompensi(RptPagina p,ICommonEsito cpnEsito,int posizioneOrdinata) throws ControlloFormaleException {

	Font fontInt = new Font("dialog", Font.PLAIN, 8);
	Font fontTitle = new Font("dialog", Font.BOLD, 12);

	// One formatter instance is reused for every amount; each setValue replaces the previous
	// value.
	ValutaNumericModel val=new ValutaNumericModel("","",11);

	RptTesto t;

	// Etichette Ricavi / Compensi
	String tRicavi = "Ricavi";
	String tRicavo = "Ricavo";
	// Only a Calcolo with quadroG set switches the labels to Compensi/Compenso.
	if (cpnEsito instanceof Calcolo) {
		if (((Calcolo)cpnEsito).quadroG) {
			tRicavi = "Compensi";
			tRicavo = "Compenso";
		}
	}
	posizioneOrdinata = posizioneOrdinata + 45;
	t = new RptTesto(tRicavi, fontTitle, 20, posizioneOrdinata);
	p.aggiungiTesto(t);
	
	posizioneOrdinata = posizioneOrdinata + 20;			
	t = new RptTesto(tRicavo, fontInt, 20, posizioneOrdinata);
	p.aggiungiTesto(t);
	// Valore dichiarato
	String val1 = String.valueOf((long)cpnEsito.getRicavoDichiarato());
	val.setValue(val1);
	t = new RptTesto(val.getPrintValue(), fontInt, 340, posizioneOrdinata);
	p.aggiungiTesto(t);

	// Esito campo/variabile congruita'
	boolean esito = cpnEsito.getFlagCongruita();
	
	// Reference and minimum values, and the VAT block, are printed only for a result that is not
	// congruo.
	if (!esito) {
		t = new RptTesto(tRicavo + " puntuale di riferimento" + "", fontInt, 20, posizioneOrdinata += RptTesto.getAltezza(fontInt));
		p.aggiungiTesto(t);
		
		String valD = String.valueOf((long)cpnEsito.getRicavoStimato());
		val.setValue(valD);
		t = new RptTesto(val.getPrintValue(), fontInt, 340, posizioneOrdinata);
		p.aggiungiTesto(t);

		t = new RptTesto(tRicavo + " minimo ammissibile" + "", fontInt, 20, posizioneOrdinata += RptTesto.getAltezza(fontInt));
		p.aggiungiTesto(t);
		
		val1 = String.valueOf((long)cpnEsito.getRicavoMinimo());
		val.setValue(val1);
		t = new RptTesto(val.getPrintValue(), fontInt, 340, posizioneOrdinata);
		p.aggiungiTesto(t);

		String aliquotaMedia = "";
		aliquotaMedia=formattaDouble(cpnEsito.getAliquotaMedia());

		// iva su ricavi stimati
		String ivaR = String.valueOf((long)cpnEsito.getIvaRicavoStimato());
		// iva su minimo ammissibile
		String ivaRMin = String.valueOf((long)cpnEsito.getIvaRicavoMinimo());

		// The VAT section appears only when the average rate formats to something other than "0"
		// and at least one VAT amount is non-zero; an amount that truncates to 0 is skipped.
		if (!aliquotaMedia.equals("0") && (!ivaR.equals("0") || !ivaRMin.equals("0"))) {
			posizioneOrdinata = posizioneOrdinata + 45;
			p.aggiungiTesto(new RptTesto("Iva", fontTitle, 20, posizioneOrdinata));

			// aliquota media
			posizioneOrdinata = posizioneOrdinata + 20;
			t = new RptTesto("Aliquota media (%)", fontInt, 20, posizioneOrdinata);
			p.aggiungiTesto(t);
			t = new RptTesto(aliquotaMedia, fontInt, 340, posizioneOrdinata);
			p.aggiungiTesto(t);

			if (!ivaR.equals("0")) {
				// iva ricavi stimati
				t = new RptTesto("I.V.A. dovuta sul puntuale", fontInt, 20, posizioneOrdinata += RptTesto.getAltezza(fontInt));
				p.aggiungiTesto(t);
				val.setValue(ivaR);
				t = new RptTesto(val.getPrintValue(), fontInt, 340, posizioneOrdinata);
				p.aggiungiTesto(t);
			}

			if (!ivaRMin.equals("0")) {
				// iva ricavi minimi
				t = new RptTesto("I.V.A. dovuta sul minimo", fontInt, 20, posizioneOrdinata += RptTesto.getAltezza(fontInt));
				p.aggiungiTesto(t);
				val.setValue(ivaRMin);
				t = new RptTesto(val.getPrintValue(), fontInt, 340, posizioneOrdinata);
				p.aggiungiTesto(t);
			}	
		}
	}
return posizioneOrdinata;
}
}
