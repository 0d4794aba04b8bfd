/*
 * Shows the sections of a position as tabs and prints them into a report book. Once the tabs are
 * added, inizializzaHtView walks each tab's component tree. It indexes GericoView components by
 * name and the labels of multiple panels by a text prefix, and reset later strips listeners from
 * those indexed views. Tab changes go through setSelectedIndex, which saves the focused view of
 * the tab at indexOldTab (set beforehand through setIndexOldTab) and then lets the PosizioneCtrl
 * listener veto the switch. stampa renders each tab into pages, while stampaCalcolo runs the
 * position's calculation and lays out one result page for either the congruity or the marginality
 * outcome.
 */
package viewWin;

import zaldaNo.ControlloFormaleException;
import zaldaNo.ValutaNumericModel;

import jaldeTia.GericoView;

import calcolo.Calcolo;
import calcolo.Indice;

import common.IConst;

import controller.MainCtrl;
import controller.PosizioneCtrl;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.DefaultFocusManager;
import javax.swing.FocusManager;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import modelSession.GestioneQuadroMultiplo;
import modelSession.Posizione;

import view.GericoPannello;
import view.GericoScrollPane;
import view.PannelloBase;
import view.PannelloMultiplo;
import view.PannelloPerTabbed;

import viewReport.RptComponenteStampabile;
import viewReport.RptLibro;
import viewReport.RptPagina;
import viewReport.RptTesto;

/**
 * Each tab holds a scroll pane whose viewport shows the tab's panel; getPanelTab, setSelectedIndex
 * and stampa all reach the panel through that wrapping.
 */
public class FrmPosizione extends JTabbedPane implements RptComponenteStampabile
{
	/**
	 * Maps a component name to its GericoView; analizzaContainer fills it, so it stays empty until
	 * inizializzaHtView runs, and a later view with the same name replaces the earlier one.
	 */
	protected Hashtable view = null;
  	/**
  	 * Maps the text of a multiple panel's label, cut before its first " - ", to that JLabel.
  	 */
  	protected Hashtable labelMultiplo = null;

  	/**
  	 * Tab whose panel is searched for focus in setSelectedIndex; only setIndexOldTab writes it, so
  	 * it stays 0 until that is called.
  	 */
  	private int indexOldTab;
  	/**
  	 * Tab asked for by the latest setSelectedIndex call, stored before the listener decides, so it
  	 * holds the request even when the switch is vetoed.
  	 */
  	private int indexNewTab;
  	 
  	private final int VIEW_TAB_NAME = 0;
  	private final int VIEW_PANEL_NAME = 1;
  	  	  	  	
  	public boolean tabbedSconti = false;
  	/**
  	 * Optional listener asked before a tab change; when null, every change goes through.
  	 */
  	private PosizioneCtrl ascoltatore;

/**Costruttore*/
public FrmPosizione() 
{
  super();
  initialize();
}
/**Costruttore*/
public FrmPosizione(int tabPlacement)
{
  super(tabPlacement);
  initialize();
}
/**
 * Depth-first walk: a child that has components of its own is visited before it is classified, so
 * nested views are indexed too. Views are keyed by getName(), and a null name makes Hashtable.put
 * throw NullPointerException. Labels are indexed only when their direct parent is a
 * PannelloMultiplo: "Redditi - Quadro" is stored under "Redditi", while text without " - " is
 * ignored.
 */
protected void analizzaContainer(Container c)
{
     Component [] listaComponenti = c.getComponents();

      for (int i=0; i< listaComponenti .length;i++)
      {
      		if (((Container)listaComponenti[i]).getComponents().length > 0)
      		{
      			analizzaContainer((Container)listaComponenti[i]);
      		}
             	
            if (listaComponenti[i] instanceof GericoView)
            {
				/*------ riempimento HT view */
                   view.put(listaComponenti[i].getName(),listaComponenti[i]);
             }
             else if(((c instanceof PannelloMultiplo) &&
             			(listaComponenti[i] instanceof JLabel)))   /* --- label pannello multiplo */
           	 {
           	 	 String chiave =  ((JLabel)listaComponenti[i]).getText();

           	 	 int index = chiave.indexOf(" - ");
           	 	 if (index != -1) 
           	 	 {
           	 	 	chiave = chiave.substring(0,index);
           	 	 	labelMultiplo.put(chiave,listaComponenti[i]);
           	 	 }
           	 }
      }
}
/**formattazione decimali*/
private String formattaDouble(double importo)
{
    // Turns a double into text with a comma as the decimal separator and no all-zero fraction. The
    // plain BigDecimal form avoids exponents for large values: 1.0E7 becomes "10000000", gets ".0"
    // appended and prints as "10000000". 12.5 splits into "12" and "5" and prints as "12,5", and
    // 3.0 prints as "3".
    String importoString = String.valueOf(importo);
    String importoInt  = "";
    String importoDec  = "";

    // A negative exponent appears when String.valueOf uses scientific form for a magnitude below
    // 0.001, such as 5.0E-4; those values print as "0".
    if (importoString.lastIndexOf("E-")==-1)
    {
	    importoString = new BigDecimal(importoString).toPlainString();
	    if (importoString.indexOf('.') == -1)
	    	importoString = importoString + ".0";
	    importoInt =  importoString.substring(0,importoString.lastIndexOf('.'));
	    importoDec = importoString.substring(importoString.lastIndexOf('.') + 1,importoString.length());

		// BigDecimal treats "0" and "00" alike, so only a fraction that is entirely zeros is
		// dropped.
		if(new BigDecimal(importoDec).signum() == 0)
	  		importoString = importoInt;
	  	else
	  		importoString = importoInt + "," + importoDec;
    }
    else
    	importoString = "0";

  	return importoString;
}
/**formattatura stringhe*/
private String formattaStringhe(String string,int separatoreDecimali)
{
    // Inserts a comma after the first separatoreDecimali characters: "1234" with 1 becomes
    // "1,234". A string no longer than that position, such as "5" with 1, comes back unchanged.
    if (separatoreDecimali<string.length())
    {
	    String stringhaInt =  string.substring(0,separatoreDecimali);
	    String stringhaDec = string.substring(separatoreDecimali,string.length());		
  		string = stringhaInt +  "," + stringhaDec;
    }

  	return string;
}
/**
  * Get View via name.
  * @return jaldeTia.GericoView
  * @param name java.lang.String
  */
public GericoView getComponenteView(String name) 
{
	// Returns null for a name that was never indexed, which includes every name before
	// inizializzaHtView runs.
	return (GericoView)view.get(name);
}
/**
  * Get the Hashtable of view Objects.
  * @return java.util.Hashtable
  */
public Hashtable getGericoViews()
{
    return view;
  }
/**
  *Return the index of the new tab.
  *@return int
  */
public int getIndexNewTab()
{
  	return indexNewTab;
}
/**
  *Return the index of the old tab.
  *@return int
  */
public int getIndexOldTab()
{
  	return indexOldTab;
}
public JLabel getLabelMultiplo(String chiave)
{
  	// The key is the label text before " - ", as stored by analizzaContainer.
  	return (JLabel)labelMultiplo.get(chiave);	
}
public int getNumeroLabelsMultiplo()
{
  	return labelMultiplo.size();	
}
/**Ritorna il panel(JPanel) associato all'indice*/
public JPanel getPanelTab(int index)
{
  // Assumes the tab is a JScrollPane whose viewport view is a JPanel; any other component makes
  // the cast throw ClassCastException.
  return (JPanel)((JScrollPane)getComponentAt(index)).getViewport().getView();
}
/**
	Handle Exception thrown by the GUI calls
	Arguments:		e : Throwable
*/
private void handleException(Throwable e) {
	
	 System.out.println("--------- UNCAUGHT EXCEPTION ---------");
     e.printStackTrace(System.out);
}
/**
  *Initialize the class.
  */
private void initialize()
{
  // Both maps are created here, before any tab exists, so lookups work but find nothing until
  // inizializzaHtView runs.
  view = new Hashtable();
  labelMultiplo = new Hashtable();  
  setName("GericoTabbedPane");
  setDoubleBuffered(true);
  this.setSize(160, 120);
  this.setBackground(IConst.TABBED_DEFAULT_COLOR);
  
  // Reaches the application's main window through MainCtrl, so that window must already exist when
  // this pane is built.
  MainCtrl.getFinestra().getJFrameContentPane().setBackground(IConst.TABBED_SELECTED_COLOR);
}
public void inizializzaHtView()
{
  	// Call after all tabs are added; tabs added later are not indexed unless this runs again, and
  	// running it again only overwrites entries that have the same key.
  	int numeroComps = this.getTabCount();
    for (int i=0;i < numeroComps ;i++)
    {
      analizzaContainer((Container)this.getComponent(i));
	}
}
/**
  *Method to support stand alone access to the bean
  *@param arg[] java.lang.String
  */
public static void main(String arg[])
{
  // Standalone display for trying the bean; it still depends on the main window reached in
  // initialize, and any failure is printed rather than thrown.
  try {
        	JFrame cont = new JFrame();
        	java.awt.Component cls;
    	    cls = new FrmPosizione();
    	    cont.getContentPane().add("Center",cls);
        	cont.setSize(cls.getSize());
        	cont.setVisible(true);
         } catch (Throwable exception) {
             System.err.println("Exception occurred in main() of viewWin.FrmPosizione");
    exception.printStackTrace(System.out);
         }


}
/**
  *Reset the model
  */
public void reset()
{
  	// Detaches listeners from every indexed view; the map entries themselves stay in place.
  	Enumeration tuttiComps = view.elements();
  	while (tuttiComps.hasMoreElements())
  	{
    	GericoView vista = ((GericoView)tuttiComps.nextElement());
    	vista.removeAllListeners();
  	}
}
/**
  *Set the index of the tab with the focus.
  *@param indice Indice da Settare
  */
public void setIndexOldTab(int indice)
{
	indexOldTab = indice;
}
/**
  *Seleziona la tab indicata, memorizzando l'ultimo componente con fuoco della tab precedente.
  *@param index Indice da Settare
  */
public void setSelectedIndex(int index)
{
	// The old tab's panel is the first child of its viewport; the tab must be a GericoScrollPane
	// holding a PannelloPerTabbed.
	PannelloPerTabbed  oldPannello = (PannelloPerTabbed)((GericoScrollPane)getComponentAt(indexOldTab)).getViewport().getComponent(0);

   	   
   	// The cast assumes the installed focus manager is a Swing DefaultFocusManager, whose traversal
   	// order drives both searches below.
   	DefaultFocusManager dfm =(DefaultFocusManager)FocusManager.getCurrentManager();

    /* --- nel caso ci sia un pannello multiplo lo faccio puntare
    			all'ultimo componente con fuoco         
     ---------------------------------------------*/
    if ((oldPannello instanceof PannelloBase) && ((PannelloBase)oldPannello).getPannelloNavigatore()!= null)
    {
    	GericoPannello oldMultiplo = ((PannelloBase)oldPannello).getPannelloNavigatore().getPannelloMultiplo();
    	Component componenteConFuoco  = dfm.getFirstComponent(oldMultiplo);

    	// Steps through the traversal order until it finds a component that is a focus-traversable
    	// GericoView and currently has focus; when none matches, the walk ends at null and the
    	// saved component is cleared.
    	while ((componenteConFuoco != null) &&
    			(!(componenteConFuoco.isFocusTraversable() && (componenteConFuoco instanceof GericoView)) || !(componenteConFuoco.hasFocus())) )
    		componenteConFuoco = dfm.getComponentAfter(oldMultiplo,componenteConFuoco);


    	if (componenteConFuoco != null)
    		oldMultiplo.ultimoComponenteConFuoco = componenteConFuoco;
    	else
    		oldMultiplo.ultimoComponenteConFuoco = null;
     }
	 
    /* --- setto ultimo componente con fuoco all'interno del pannello
     	corrente
     ---------------------------------------------*/
  Component componenteConFuoco  = dfm.getFirstComponent(oldPannello);
  // Same search over the whole old panel, so the panel itself stores which view had focus.
  while ((componenteConFuoco != null)&& (!(componenteConFuoco.isFocusTraversable() && (componenteConFuoco instanceof GericoView)) || !(componenteConFuoco.hasFocus())) )
  		componenteConFuoco = dfm.getComponentAfter(oldPannello,componenteConFuoco);

  if (componenteConFuoco != null)
  		oldPannello.ultimoComponenteConFuoco = componenteConFuoco;
  	else
  		oldPannello.ultimoComponenteConFuoco = null;
	
   
	// Stored before the listener is asked, so the requested tab is already available through
	// getIndexNewTab when stateChanged1 runs.
	indexNewTab = index;
	PannelloPerTabbed newPannello = (PannelloPerTabbed)((GericoScrollPane)getComponentAt(indexNewTab)).getViewport().getComponent(0);


	// The switch happens only when there is no listener or stateChanged1 returns true; otherwise
	// the tab stays as it is, though the focus saving above has already run.
	if (ascoltatore == null || ascoltatore.stateChanged1(this))
	{
		super.setSelectedIndex(index);
		// Runs after the superclass selection, so focus goes to the panel just made current.
		newPannello.assegnaFocus();
	}
}
/**
 * Expects an array of exactly three items: the RptLibro that receives pages, the header strings,
 * and a GestioneQuadroMultiplo handed on to each tab's printer. Anything else returns false
 * without printing.
 */
public boolean stampa(Object oggettoDati)
{
	if (!(oggettoDati instanceof Object[]))
		return false;

	Object[] oggetti = (Object[])oggettoDati;

	if ((oggetti.length != 3) || !(oggetti[0] instanceof RptLibro) ||
	     !(oggetti[1] instanceof String []) ||  !(oggetti[2] instanceof GestioneQuadroMultiplo))
		return false;

	RptLibro libro = (RptLibro)oggetti[0];
	String [] dati = (String [])oggetti[1];
	
	RptTesto [] intestazione = null;

	if (dati != null)
	{
		// Each header entry is its string with ";" appended.
		intestazione = new RptTesto[dati.length];
		for (int i=0;i<intestazione.length ;i++)
			intestazione[i] = new RptTesto(dati[i]+";",null);
	}

	Component [] comps = this.getComponents();
	for (int i=0;i<comps.length ;i++)
	{
		if (comps[i] instanceof  JScrollPane)  /* --- se è un pannello per tabbed*/
			{
				Component comp = (JPanel)((JScrollPane)comps[i]).getViewport().getView();

				// The cover page comes before the first tab's page. stampaCopertina reads dati[0]
				// to dati[6], so a non-empty array shorter than seven throws
				// ArrayIndexOutOfBoundsException.
				if ((i==0) && (dati != null) && (dati.length > 0))
				{
					RptPagina pagina = new RptPagina(libro.getDimensioniPagina(),comp.getSize());
					this.stampaCopertina(pagina,dati);
					libro.aggiungiPagina(pagina);
				}
				// A tab whose panel cannot print itself adds no page. Each printable panel gets a
				// new page sized to the panel, and only the first tab's page carries the header.
				if (comp instanceof RptComponenteStampabile)
				{
					RptPagina pagina = new RptPagina(libro.getDimensioniPagina(),comp.getSize());
					RptComponenteStampabile componenteStampabile = (RptComponenteStampabile)comp;

					if (i==0)
						pagina.setIntestazione(intestazione);

					// Parameters for the panel's own stampa are this pane, the page to fill and
					// the multiple-panel manager; its return value is ignored, and the page is
					// added either way.
					Object[] oggettoParametri = {this,pagina,oggetti[2]};
					componenteStampabile.stampa(oggettoParametri);
					libro.aggiungiPagina(pagina);
				}
			}
	}



	return true;
}
/**
 * Takes the same three-item shape as stampa, but the third item must be a Posizione. Returns false
 * when the document checks fail or calcola returns null; otherwise one result page is added.
 */
public boolean stampaCalcolo(Object oggettoDati) throws ControlloFormaleException
{

	if (!(oggettoDati instanceof Object[]))
		return false;

	Object[] oggetti = (Object[])oggettoDati;
	if ((oggetti.length != 3) || !(oggetti[0] instanceof RptLibro) ||
	     !(oggetti[1] instanceof String []) ||  !(oggetti[2] instanceof Posizione))
		return false;

	RptLibro libro = (RptLibro)oggetti[0];
	Posizione posizione = (Posizione)oggetti[2];

	// Gestione esito controllo dati
	if(!posizione.eseguiControlliDocumento())
		return false;

	Calcolo calcolo = posizione.calcola();

	if (calcolo == null)
		return false;

	// The position's marginality request chooses between the marginality layout and the congruity
	// layout.
	if(posizione.getFlagRichiestaMarginali())
  		stampaCalcoloMarginalita(libro,calcolo);
	else
		stampaCalcoloCongruita(libro,calcolo);

	return true;
}
private void stampaCalcoloCongruita(RptLibro libro,Calcolo calcolo) throws ControlloFormaleException
{
	RptPagina pagina = new RptPagina(libro.getDimensioniPagina(),this.getSize());
	Font fontTitolo = new Font("dialog",Font.BOLD,16);

	// The page has three stacked sections. Each helper takes the current y and returns the y of
	// its own last line, so the order of these calls sets their vertical order on the page.
	int y = 0;

	// ---------------- TITOLO
	RptTesto temp = new RptTesto("Esito del Calcolo",fontTitolo,20,y);
	pagina.aggiungiTesto(temp);

	y = this.stampaDescrizioniGruppiOmogenei(pagina,calcolo,y);

	y = this.stampaRicavoCompenso(pagina,calcolo,y);

	y = this.stampaIndici(pagina,calcolo,y);

	libro.aggiungiPagina(pagina);

}
private void stampaCalcoloMarginalita(RptLibro libro,Calcolo calcolo) throws ControlloFormaleException
{
	// Lays out one page with labels at x 20 and values at x 450. Sections are 45 units apart, and
	// lines inside a section step by the height of the 8-point font, starting from the title row
	// at y 20.
	RptPagina pagina = new RptPagina(libro.getDimensioniPagina(),this.getSize());
	Font fontDati = new Font("dialog",Font.PLAIN,8);
	Font fontGenerico = new Font("dialog",Font.BOLD,12);
	Font fontTitolo = new Font("dialog",Font.BOLD,16);

	int y = 0;
	RptTesto temp;

	// Revenue and reduction values are cast to long before setValue, so any fraction is dropped
	// before formatting.
	ValutaNumericModel modello = new ValutaNumericModel("","",11);
	String etichetta = "";
	String titoloRicavo = "Esito del Calcolo";
	String value = null;
	Object o = null;

	// ---------------- TITOLO
	y += 20;
	temp = new RptTesto(titoloRicavo,fontTitolo,20,y);
	pagina.aggiungiTesto(temp);

	// ---------------------------
	String labelRicavoCompenso,labelTitoloI;
	// quadroG switches the wording between fees and revenues; the same getters supply the amounts
	// either way.
	if (calcolo.quadroG)
	{
		labelRicavoCompenso = "Compensi";
		labelTitoloI = "Compenso";
	}
	else
	{
		labelRicavoCompenso = "Ricavi";
		labelTitoloI = "Ricavo";
	}

	int yVoci = 0;
	// --------------- RICAVI/COMPENSI
	yVoci = y + 45;
	temp = new RptTesto(labelRicavoCompenso,fontGenerico,20,yVoci);
	pagina.aggiungiTesto(temp);

	int x = 450;
	yVoci = yVoci + 20;

	etichetta = labelTitoloI;
	temp = new RptTesto(etichetta,fontDati,20,yVoci);
	pagina.aggiungiTesto(temp);
	double valoreLong = calcolo.getRicavoDichiarato();
	modello.setValue( String.valueOf((long)valoreLong) );
	temp = new RptTesto(modello.getPrintValue(),fontDati,x,yVoci);
	pagina.aggiungiTesto(temp);

	// The admissible minimum and the reduced minimum appear only when the marginality data admits
	// the declared amount.
	if (calcolo.getMarginali().isRicDichAmmesso())
	{
		yVoci = yVoci + RptTesto.getAltezza(fontDati);
		etichetta = labelTitoloI + " minimo ammissibile";
		temp = new RptTesto(etichetta,fontDati,20,yVoci);
		pagina.aggiungiTesto(temp);
		// ------------
		valoreLong = calcolo.getRicavoMinimo();
		modello.setValue( String.valueOf((long)valoreLong) );
		temp = new RptTesto(modello.getPrintValue(),fontDati,x,yVoci);
		pagina.aggiungiTesto(temp);

		yVoci = yVoci + RptTesto.getAltezza(fontDati);
		etichetta = labelTitoloI + " minimo ridotto" ;
		temp = new RptTesto(etichetta,fontDati,20,yVoci);
		pagina.aggiungiTesto(temp);
		// ------------
		valoreLong = calcolo.getRicavoAbbattuto();
		modello.setValue( String.valueOf((long)valoreLong) );
		temp = new RptTesto(modello.getPrintValue(),fontDati,x,yVoci);
		pagina.aggiungiTesto(temp);
	}

	// ------------------ RIDUZIONI
	yVoci = yVoci + 45;
	temp = new RptTesto("Riduzioni Applicate",fontGenerico,20,yVoci);
	pagina.aggiungiTesto(temp);

	// The single reductions follow the same condition. The territorial and age lines are listed
	// only when non-zero, while the total line is always printed.
	if (calcolo.getMarginali().isRicDichAmmesso())
	{
		yVoci = yVoci + 20;
		temp = new RptTesto("Riduzione relativa a condizioni oggettive",fontDati,20,yVoci);
		pagina.aggiungiTesto(temp);
		modello.setValue( String.valueOf( (long) calcolo.getMarginali().getRiduzGenerica()) );
		temp = new RptTesto(modello.getPrintValue()+"  %",fontDati,x,yVoci);
		pagina.aggiungiTesto(temp);

		if (calcolo.getMarginali().getRiduzTerr() != 0)
		{
			yVoci = yVoci + RptTesto.getAltezza(fontDati);
			temp = new RptTesto("Riduzione relativa al contesto socio-economico",fontDati,20,yVoci);
			pagina.aggiungiTesto(temp);
			modello.setValue( String.valueOf((long)(calcolo.getMarginali().getRiduzTerr())) ) ;
			temp = new RptTesto(modello.getPrintValue()+"  %",fontDati,x,yVoci);
			pagina.aggiungiTesto(temp);
		}
		if (calcolo.getMarginali().getRiduzEta() != 0)
		{
			yVoci = yVoci +  RptTesto.getAltezza(fontDati);
			temp = new RptTesto("Riduzione relativa a condizioni soggettive",fontDati,20,yVoci);
			pagina.aggiungiTesto(temp);
			modello.setValue(String.valueOf((long)(calcolo.getMarginali().getRiduzEta())));
			temp = new RptTesto(modello.getPrintValue()+"  %",fontDati,x,yVoci);
			pagina.aggiungiTesto(temp);
		}
	}

	yVoci = yVoci +  RptTesto.getAltezza(fontDati) + 5;
	temp = new RptTesto("Totale percentuale riduzioni applicate",fontDati,20,yVoci);
	pagina.aggiungiTesto(temp);

	modello.setValue(String.valueOf((long)(calcolo.getMarginali().getRiduzTotale())));
	temp = new RptTesto(modello.getPrintValue()+"  %",fontDati,x,yVoci);
	pagina.aggiungiTesto(temp);

	// ---------------- LIMITI MARGINALITA
	yVoci = yVoci + 45;
	temp = new RptTesto("Valori Limite per l'applicazione delle condizioni di Marginalita'",fontGenerico,20,yVoci);
	pagina.aggiungiTesto(temp);

	// A Euro field other than "1" chooses the lire label and getSoglia; "1" chooses the euro label
	// and getSogliaEuro.
	if (!calcolo.getPosizione().getCampo("Euro").getValue().equals("1"))
	{

		yVoci = yVoci + 20;
		temp = new RptTesto("espresso in Migliaia di Lire",fontDati,20,yVoci);
		pagina.aggiungiTesto(temp);

		modello.setValue( String.valueOf((long)calcolo.getMarginali().getSoglia() / 1000));
		modello.setValue( String.valueOf((long)calcolo.getMarginali().getSoglia()));
		temp = new RptTesto(modello.getPrintValue(),fontDati,x,yVoci);
		pagina.aggiungiTesto(temp);
	}
	else
	{
		yVoci = yVoci +  RptTesto.getAltezza(fontDati) + 5;
		temp = new RptTesto("espresso in EURO",fontDati,20,yVoci);
		pagina.aggiungiTesto(temp);
		modello.setValue( String.valueOf( calcolo.getMarginali().getSogliaEuro() ) );
		temp = new RptTesto(modello.getPrintValue(),fontDati,x,yVoci);
		pagina.aggiungiTesto(temp);
	}


	// ---------------- MARGINALITA !!!
	yVoci = yVoci + 45;
	temp = new RptTesto("Marginalita'",fontGenerico,20,yVoci);
	pagina.aggiungiTesto(temp);
	yVoci = yVoci + 20;
	temp = new RptTesto("Esito:",fontDati,20,yVoci);
	pagina.aggiungiTesto(temp);
	// The outcome wording comes from isMarginale and is drawn in the bold 12-point font at x 350.
	temp = new RptTesto( ((calcolo.getMarginali().isMarginale())?"Posizione all'interno dei limiti di Marginalita'":"Posizione al di fuori dei limiti di Marginalita'"),fontGenerico,350,yVoci);
	pagina.aggiungiTesto(temp);

	libro.aggiungiPagina(pagina);
}
/**
 *Stampa la copertina con i dati della posizione
 */
protected void stampaCopertina(RptPagina pagina,String[]dati)
{
	// Expects at least seven strings in this order: studio, tax code, activity code, position
	// number, model year, declaration model and currency. Each line sits 25 units below the one
	// before, starting at y 150.
	RptTesto rptTemp;
	int x = 30;
	int y = 150;

	Font fontCopertinaI = new Font("dialog",Font.BOLD,24);
	rptTemp = new RptTesto("Studio : "+dati[0],fontCopertinaI,x,y);
	pagina.aggiungiTesto(rptTemp);

	Font fontLabel = new Font("dialog",Font.BOLD,14);
	String stringa = "Codice Fiscale : "+dati[1];
	y = y + 25;
	rptTemp = new RptTesto(stringa,fontLabel,x,y);
	pagina.aggiungiTesto(rptTemp);

	stringa = "Codice Attivita' : "+dati[2];
	y = y +25;
	rptTemp = new RptTesto(stringa,fontLabel,x,y);
	pagina.aggiungiTesto(rptTemp);

	stringa = "Progressivo Posizione : "+dati[3];
	y = y +25;
	rptTemp = new RptTesto(stringa,fontLabel,x,y);
	pagina.aggiungiTesto(rptTemp);

	stringa = "Anno Modello : "+dati[4];
	y = y +25;
	rptTemp = new RptTesto(stringa,fontLabel,x,y);
	pagina.aggiungiTesto(rptTemp);

	stringa = "Modello dichiarazione : "+dati[5];
	y = y +25;
	rptTemp = new RptTesto(stringa,fontLabel,x,y);
	pagina.aggiungiTesto(rptTemp);

	stringa = "Gli importi all'interno sono espressi in : "+dati[6];
	y = y +25;
	rptTemp = new RptTesto(stringa,fontLabel,x,y);
	pagina.aggiungiTesto(rptTemp);

}
private int stampaDescrizioniGruppiOmogenei(RptPagina pagina,Calcolo calcolo,int y)
{
	// Prints a two-line header, then one line per homogeneous group numbered from 1, with its
	// probability in a column at x 600. valoriProbabilitaCluster needs at least as many entries as
	// there are descriptions.
	Font fontDati = new Font("dialog",Font.PLAIN,8);
	Font fontIntestazione = new Font("dialog",Font.BOLD,12);
	int x = 20;

	y = y + 20;
	RptTesto temp;

	// Ora  stampo le descrizioni
	String [] descrizioniCluster = calcolo.getDescrizioniGruppiOmogenei();
	String [] valoriProbabilitaCluster = calcolo.getValoriProbabilitaCluster();

	x = 600;

	y = y + 45;
	// INTESTAZIONE
	String descrizione = "Descrizione";
	temp = new RptTesto(descrizione,fontIntestazione,20,y);
	pagina.aggiungiTesto(temp);
	descrizione = "Probabilita'";
	temp = new RptTesto(descrizione,fontIntestazione,x,y);
	pagina.aggiungiTesto(temp);

	y += 15;
	descrizione = "gruppo";
	temp = new RptTesto(descrizione,fontIntestazione,20,y);
	pagina.aggiungiTesto(temp);

	descrizione = "appartenenza";
	temp = new RptTesto(descrizione,fontIntestazione,x,y);
	pagina.aggiungiTesto(temp);

	y += 20;

	for (int i=0;i<descrizioniCluster.length ; i++)
	{
		descrizione = String.valueOf(i+1) + " - " + descrizioniCluster[i];
		temp = new RptTesto(descrizione,fontDati,20,y);
		int lunghezzaDescMax = 320;
		// Descriptions wider than 320 are split by dividi, and the pieces after the first are
		// shifted right by the width of six spaces. The probability goes on the row of the last
		// piece, and each piece moves y down by the height of the unsplit text.
		if (temp.getLunghezza() > lunghezzaDescMax)
		{
			RptTesto element[] = temp.dividi(lunghezzaDescMax,0);

			for (int j=0;j<element.length;j++)
			{
				if (j > 0)
				{
					element[j].setX(element[j].getX() + RptTesto.getLunghezza("      ",fontDati) );
				}
				pagina.aggiungiTesto(element[j]);
				if (j >= (element.length - 1))
				{
					// With 1 as position, formattaStringhe puts the comma after the first
					// character, so "9500" prints as "9,500".
					RptTesto tempProbabilita = new RptTesto(formattaStringhe(valoriProbabilitaCluster[i],1),fontDati,x,y);
					pagina.aggiungiTesto(tempProbabilita);
				}
				y = y+ temp.getAltezza();
			}
		}
		else
		{
			pagina.aggiungiTesto(temp);
			RptTesto tempProbabilita = new RptTesto(formattaStringhe(valoriProbabilitaCluster[i],1),fontDati,x,y);
			pagina.aggiungiTesto(tempProbabilita);

			y = y + temp.getAltezza();
		}
	}

	return y;

}
private int stampaIndici(RptPagina pagina,Calcolo calcolo,int y)
{
	// INIZIO PAGINA INDICI
	Font fontDati = new Font("dialog",Font.PLAIN,8);
	// Prints the coherence-index table in five columns. The name starts at x 20; after the name
	// the loop adds its 180 width and then 100, and every other column adds 100, which gives x 20,
	// 300, 400, 500 and 600. Returns the y below the last row.
	Font fontIntestazione = new Font("dialog",Font.BOLD,12);
	Font fontTitolo = new Font("dialog",Font.BOLD,16);

	int x;

	// TITOLO Indici
	y = y + 45;
	RptTesto temp = new  RptTesto("Indici di Coerenza",fontTitolo,20,y);
	pagina.aggiungiTesto(temp);

	String [] colonne = {"Nome indice","Calcolato","Minimo","Massimo","Risultato"};
	Indice [] indici = calcolo.getIndici();

	y = y + 40;
	int yTitoloColonne = y;
	y = y + 20;

	String nomeIndice = "";
	String indiceCalcolato = "";
	String indiceRisultato = "";

	// Column titles are drawn while the first index is handled, so an empty index array prints
	// only the section title.
	for (int i=0;i<indici.length;i++)
	{
		x = 20;

		// A calcolabile() of 0 marks a computed index; any other value prints "--" and "Non
		// Calcolabile". Stored values are divided by the calculation's precision: "1250" with
		// precision 100 gives 12.5, printed as "12,5".
		if(indici[i].calcolabile()==0)
		{
  				if(indici[i].segno() == 0)
  					indiceCalcolato = formattaDouble(Double.valueOf(indici[i].getValoreCalcolato()).doubleValue()/calcolo.getPrecisione());
  				else
				{
					double calcolato = Double.valueOf(indici[i].getValoreCalcolato()).doubleValue() / calcolo.getPrecisione();

					// A non-zero segno adds a minus sign in front, except for a zero result, which
					// stays "0".
					if(calcolato == 0)
						indiceCalcolato = formattaDouble(calcolato);
					else
						indiceCalcolato = "-" + formattaDouble(calcolato);
				}
  				// A coerente() of 0 reports the index as coherent; any other value reports it as
  				// not coherent.
  				if(indici[i].coerente()==0)
  					indiceRisultato = "Coerente";
  				else
  					indiceRisultato = "Non Coerente";
		}
		else
		{
  				indiceCalcolato = "--";
  				indiceRisultato = "Non Calcolabile";
		}

  		// Minimum and maximum are formatted the same way even for an index that could not be
  		// computed.
  		String indiceMinimo = formattaDouble(Double.valueOf(indici[i].getValoreMinimo()).doubleValue()/calcolo.getPrecisione());
  		String indiceMassimo = formattaDouble(Double.valueOf(indici[i].getValoreMassimo()).doubleValue()/calcolo.getPrecisione());

		nomeIndice = indici[i].getDescrizione();
		String dati[] = {nomeIndice,indiceCalcolato,indiceMinimo,indiceMassimo,indiceRisultato};

		for (int j=0;j<colonne.length;j++)
		{
			if (i<=0)
			{
				temp = new RptTesto(colonne[j],fontIntestazione,x,yTitoloColonne);
				pagina.aggiungiTesto(temp);
			}
			temp = new RptTesto(dati[j],fontDati,x,y);

			int lunghezzaColonnaMax = 180;
			// Only the name column wraps, at 180. Before the first piece is placed, y jumps to the
			// last piece's row, so the other columns of this index line up with the last line of
			// its name, and later pieces are indented by the width of six spaces.
			if ((j==0) && (temp.getLunghezza() > lunghezzaColonnaMax))
			{

				RptTesto element[] = temp.dividi(lunghezzaColonnaMax,0);
				for (int k=0;k<element.length;k++)
				{
					if (k > 0)
						element[k].setX(element[k].getX() + RptTesto.getLunghezza("      ",fontDati) );
					else
						y = element[element.length - 1].getY();

					pagina.aggiungiTesto(element[k]);
				}
			}
			else
				pagina.aggiungiTesto(temp);

			if (j==0)
				x = x + (lunghezzaColonnaMax);

			x = x+100;
		}
		// Each index then moves down one line of the data font from the row its value columns
		// used.
		y = y + RptTesto.getAltezza(fontDati);
	}

	return y;
}
private int stampaRicavoCompenso(RptPagina pagina,Calcolo calcolo,int y) throws ControlloFormaleException
{
	// Prints the declared amount and, for a non-congruous result, the reference and minimum
	// amounts plus an optional VAT block, then the congruity outcome. Values sit at x 340; returns
	// the y of the outcome row.
	int x;
	RptTesto temp;

	Font fontDati = new Font("dialog",Font.PLAIN,8);
	Font fontGenerico = new Font("dialog",Font.BOLD,12);
	Font fontTitolo = new Font("dialog",Font.BOLD,16);

	x = 340;

	ValutaNumericModel modello = new ValutaNumericModel("","",11);
	String etichetta = "";
	Object o = null;
	Object field = null;

	String labelRicavoCompenso,labelTitoloI;

	if (calcolo.quadroG)
	{
		labelRicavoCompenso = "Compensi";
		labelTitoloI = "Compenso";
	}
	else
	{
		labelRicavoCompenso = "Ricavi";
		labelTitoloI = "Ricavo";
	}

	// --------------- RICAVI/COMPENSI
	y += 45;

	etichetta = labelRicavoCompenso;
	temp = new RptTesto(etichetta,fontGenerico,20,y);
	pagina.aggiungiTesto(temp);

	y += 20;

	etichetta = labelTitoloI;
	temp = new RptTesto(etichetta,fontDati,20,y);
	pagina.aggiungiTesto(temp);
	double valoreLong = calcolo.getRicavoDichiarato();
	modello.setValue( String.valueOf((long)valoreLong) );
	temp = new RptTesto(modello.getPrintValue(),fontDati,x,y);
	pagina.aggiungiTesto(temp);

	// The reference amount, the minimum amount and the VAT block are skipped when the result is
	// congruous.
	if (!calcolo.getFlagCongruita())
	{
		etichetta = labelTitoloI + " puntuale di riferimento";
		y = y + RptTesto.getAltezza(fontDati);
		temp = new RptTesto(etichetta,fontDati,20,y);
		pagina.aggiungiTesto(temp);
		// ------------
		valoreLong = calcolo.getRicavoStimato();
		modello.setValue( String.valueOf((long)valoreLong) );
		temp = new RptTesto(modello.getPrintValue(),fontDati,x,y);
		pagina.aggiungiTesto(temp);


		etichetta = labelTitoloI + " minimo ammissibile";
		y = y + RptTesto.getAltezza(fontDati);
		temp = new RptTesto(etichetta,fontDati,20,y);
		pagina.aggiungiTesto(temp);
		// ------------
		valoreLong = calcolo.getRicavoMinimo();
		modello.setValue( String.valueOf((long)valoreLong) );
		temp = new RptTesto(modello.getPrintValue(),fontDati,x,y);
		pagina.aggiungiTesto(temp);

		// ------------ SPIEGAZIONE IVA
		// VERIFICO SE SI DEVO STAMPARE QUESTA SEZIONE 
		String strAliquotaMedia = formattaDouble(calcolo.getAliquotaMedia());
		// VAT amounts are compared as strings of their long truncation, so an amount such as 0.7
		// counts as zero. The block needs a non-zero average rate and at least one non-zero VAT
		// amount, and each VAT line then appears only when its own amount is non-zero.
		String strIvaRicavoStimato = String.valueOf((long)calcolo.getIvaRicavoStimato());
		String strIvaRicavoMinimo = String.valueOf((long)calcolo.getIvaRicavoMinimo());

		if (!strAliquotaMedia.equals("0") && (!strIvaRicavoStimato.equals("0") || !strIvaRicavoMinimo.equals("0")))
		{
			y = y + 45;
			etichetta = "Iva";
			temp = new RptTesto(etichetta,fontGenerico,20,y);
			pagina.aggiungiTesto(temp);

			y = y + 20;
			etichetta = "Aliquota media (%)";
			temp = new RptTesto(etichetta,fontDati,20,y);
			pagina.aggiungiTesto(temp);
			// ------------
			temp = new RptTesto(strAliquotaMedia,fontDati,x,y);
			pagina.aggiungiTesto(temp);

			if (!strIvaRicavoStimato.equals("0"))
			{
				etichetta = "I.V.A. dovuta sul puntuale";
				y = y + RptTesto.getAltezza(fontDati);
				temp = new RptTesto(etichetta,fontDati,20,y);
				pagina.aggiungiTesto(temp);
				// ------------
				modello.setValue(strIvaRicavoStimato);
				temp = new RptTesto(modello.getPrintValue(),fontDati,x,y);
				pagina.aggiungiTesto(temp);
			}
			if (!strIvaRicavoMinimo.equals("0"))
			{
				etichetta = "I.V.A. dovuta sul minimo";
				y = y + RptTesto.getAltezza(fontDati);
				temp = new RptTesto(etichetta,fontDati,20,y);
				pagina.aggiungiTesto(temp);
				// ------------
				modello.setValue(strIvaRicavoMinimo);
				temp = new RptTesto(modello.getPrintValue(),fontDati,x,y);
				pagina.aggiungiTesto(temp);
			}
		}
	}

	y = y + 45;
	etichetta = "Congruita'";
	temp = new RptTesto(etichetta,fontGenerico,20,y);
	pagina.aggiungiTesto(temp);

	y = y + 20;
	etichetta = "Esito:";
	temp = new RptTesto(etichetta,fontDati,20,y);
	pagina.aggiungiTesto(temp);
	// ------------
	etichetta = (calcolo.getFlagCongruita())?"CONGRUO":"NON CONGRUO";
	temp = new RptTesto(etichetta,fontGenerico,x,y);
	pagina.aggiungiTesto(temp);

	return y;
}
/*
		Metodo che permette di aggiungere all'interno della tab un ascoltatore.
*/
public void addAscoltatore(PosizioneCtrl ascoltatore)
{
	// Replaces any earlier listener; only one is kept, and setSelectedIndex asks it before each
	// tab change.
	this.ascoltatore = ascoltatore;
}
}
