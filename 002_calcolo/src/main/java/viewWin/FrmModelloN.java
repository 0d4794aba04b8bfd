package viewWin;

import jaldeTia.GericoView;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JLabel;

import modelSession.QuadroMultiploModel;

import view.PannelloMultiplo;
import view.PannelloNavigatore;
import view.PannelloPerTabbed;

import viewReport.RptComponenteStampabile;
import viewReport.RptLibro;
import viewReport.RptPagina;
import viewReport.RptTesto;

/**
 * Panel for a model sheet that indexes its GericoView components by name and the labels of its
 * PannelloMultiplo containers by the text before " - ".
 */
public class FrmModelloN extends PannelloPerTabbed implements GestioneQuadroMultiplo {
	private Hashtable view = null;
	private Hashtable labelMultiplo = null;
		

/**
 * Crea un pannello a doppio buffer con BorderLayout.
 *
 */
public FrmModelloN() {
	// Only this constructor creates the two tables; the other constructors leave them null, so
	// analizzaContainer and the getters would fail on such instances.
	view = new Hashtable(); 
	labelMultiplo = new Hashtable();
	BorderLayout borLayout = new BorderLayout();
	this.setLayout(borLayout);
}


/**
 * Crea un pannello a doppio buffer.
 *
 * @param layout LayoutManager
 */
public FrmModelloN(LayoutManager layout) {
	super(layout);
}


/**
 * Crea un pannello rendendo verbale la politica del doppio buffer.
 *
 * @param layout LayoutManager
 * @param isDoubleBuffered boolean
 */
public FrmModelloN(LayoutManager layout, boolean isDoubleBuffered) {
	super(layout, isDoubleBuffered);
}


/**
 * Crea un pannello non a doppio buffer.
 *
 * @param isDoubleBuffered boolean
 */
public FrmModelloN(boolean isDoubleBuffered) {
	super(isDoubleBuffered);
}


/**
 * Individua tutti i comp. che implementano GericoView e li piazza in puntatori
 * dedicati per velocizzare la determinazione di provenienza di un qualsiasi comp.
 */ 
protected void analizzaContainer(java.awt.Container c) {
	// Each child is cast to Container before the recursion check, so a child that is not a
	// Container throws ClassCastException.
	java.awt.Component[] comp = c.getComponents();
	for (int i = 0; i<comp.length; i++) {
		// richiama se stesso sull'eventuale container
		if(((java.awt.Container)comp[i]).getComponents().length>0)
			analizzaContainer((java.awt.Container)comp[i]);
		if(comp[i] instanceof GericoView) {
			// Same name overwrites the earlier entry; a null name makes Hashtable throw
			// NullPointerException.
			view.put(comp[i].getName(),comp[i]);
		}
		else if ((c instanceof PannelloMultiplo) &&
			(comp[i] instanceof JLabel)) {
				// A label reading "A1 - Descrizione" is stored under key "A1"; labels without " -
				// " are not indexed.
				String txt = ((JLabel)comp[i]).getText(); 
				int indexText = txt.indexOf (" - ");
				if (indexText != -1) {
					labelMultiplo.put(txt.substring (0,indexText),comp[i]);
				}
		}
	}
}


public GericoView getComponenteView (String nomeComponente) {
	return (GericoView)view.get(nomeComponente);
}


public Hashtable getGericoViews() {
	return view;
}


public JLabel getLabelMultiplo(String key) {
	return (JLabel)labelMultiplo.get(key);
}


public int getNumeroLabelsMultiplo() {
	return 5;
}


public PannelloNavigatore getPannelloNavigatore() {
	return null;
}


public void inizializzaHtView() {
	// Only the first child is analysed, so the content panel must sit at index 0.
	Container c = (Container)getComponent(0);
	analizzaContainer(c);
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
	// Takes only {RptLibro, String[] headers}; unlike the multiple-sheet variant no model is
	// passed in.
	if (!(parametri instanceof  Object[]))
		return false;
		
	Object[] oo = (Object[])parametri;
	if (oo.length!=2 || !(oo[0] instanceof RptLibro) || !(oo[1] instanceof String[]))
		return false;
		
	//una pagina per ogni componente
	RptLibro libro = (RptLibro)oo[0];
	String[] intestazioni = (String[])oo[1];
	RptTesto[] intestKit = RptPagina.creaIntestazioni(intestazioni);
		
	// Adds one page per printable direct child, in child order.
	Component[] compArray = getComponents();
	for (int i=0; i<compArray.length; i++) {
		Component nextComp = compArray[i];
		if (!(nextComp instanceof RptComponenteStampabile))
			continue;

		//crea la pagina
		RptPagina pagina = new RptPagina (libro.getDimensioniPagina(), nextComp.getSize());
		RptComponenteStampabile compStampabile = (RptComponenteStampabile)nextComp;
		pagina.setIntestazione(intestKit);
		Object[] oo2 = new Object[3];
		oo2[0] = this;
		oo2[1] = pagina;
		// Children still expect a three-element array, so an empty model reporting zero multiple
		// sheets is supplied.
		oo2[2] = new QuadroMultiploModel() {
			public int getNumeroQuadriMultipli () {
				return 0;
			}
			public Vector getQuadroMultiplo (int index, int posizione) {
				return null;
			}
		};

		//stampa il singolo componente
		compStampabile.stampa(oo2);
		libro.aggiungiPagina(pagina);
	}
		
	return true;
}
}
