/*
 * A Swing panel that stacks two scrollable lists as cards of a CardLayout: one titled for activity
 * codes and one for tax codes, each scroll pane wrapping a transparent panel with a centered
 * FlowLayout. The public getters build each scroll pane and inner panel on first call and cache
 * them in fields, so later calls return the same instance. The initializers add the scroll panes
 * as cards keyed by their component names. The boolean constructor decides whether the tax-code
 * card is added at all.
 */
package viewWin;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class FrmIcone extends JPanel {
  public ButtonGroup gruppoStudi = new ButtonGroup() ;
  public ButtonGroup gruppoCodiciAttivita = new ButtonGroup() ;
  public ButtonGroup gruppoCodiciFiscali = new ButtonGroup() ;
  private JScrollPane ivjCodiciAttivitaJSP = null;
  private JScrollPane ivjCodiciFiscaliJSP = null; 
  private JPanel  ivjListaCodiciAttivitaJP = null;
  private JPanel  ivjListaCodiciFiscaliJP = null;
  /**
   * Set only by the boolean constructor; true means only the activity-code card is added.
   */
  private boolean nuovoStudio;

  private java.awt.CardLayout ivjIconeJPCardLayout = null;
  private java.awt.FlowLayout ivjListaCodiciAttivitaJPFlowLayout = null;
  private java.awt.FlowLayout ivjListaCodiciFiscaliJPFlowLayout = null;

public FrmIcone() {
	super();
  initialize();
}

public FrmIcone(boolean nuovo) {
	super();
  nuovoStudio = nuovo;
  initialize(nuovoStudio);
}

/**
 *  Ritorna JScrollPane CodiciAttivitaJSP
 */
public JScrollPane getCodiciAttivitaJSP() {
	// Created on first call and cached, so the two calls made while adding the card both get the
	// same pane.
	if (ivjCodiciAttivitaJSP == null) {
		try {
			ivjCodiciAttivitaJSP = new JScrollPane();
			ivjCodiciAttivitaJSP.setName("CodiciAttivitaJSP");
			// 180x230 matches the panel's own preferred size, so the card fills the panel.
			ivjCodiciAttivitaJSP.setPreferredSize(new Dimension(180,230));
			ivjCodiciAttivitaJSP.setMinimumSize(new Dimension(0,0));
			
			// The list panel is set as the scrolled view of the viewport.
			ivjCodiciAttivitaJSP.setViewportView(getListaCodiciAttivitaJP());
			// Each arrow click scrolls 20 pixels in either direction.
			ivjCodiciAttivitaJSP.getHorizontalScrollBar().setUnitIncrement(20);
			ivjCodiciAttivitaJSP.getVerticalScrollBar().setUnitIncrement(20);
			ivjCodiciAttivitaJSP.setBorder(BorderFactory.createTitledBorder("CODICI ATTIVITA'"));
		} catch (java.lang.Throwable ivjExc) {
			// The field is assigned before configuration, so after a failure a partly configured
			// pane is still cached and returned.
			handleException(ivjExc);
		}
	}
	return ivjCodiciAttivitaJSP;
}

/**
 *  Ritorna JScrollPane CodiciFiscaliJSP
 */
public JScrollPane getCodiciFiscaliJSP() {
	if (ivjCodiciFiscaliJSP == null) {
		try {
			ivjCodiciFiscaliJSP = new JScrollPane();
			ivjCodiciFiscaliJSP.setName("CodiciFiscaliJSP");
			ivjCodiciFiscaliJSP.setPreferredSize(new Dimension(180,230));
			// Starts hidden; the activity-code card is the one shown first.
			ivjCodiciFiscaliJSP.setVisible(false);
			ivjCodiciFiscaliJSP.setMinimumSize(new Dimension(0,0));
			
			ivjCodiciFiscaliJSP.setViewportView(getListaCodiciFiscaliJP());
			ivjCodiciFiscaliJSP.setBorder(BorderFactory.createTitledBorder("CODICI FISCALI"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCodiciFiscaliJSP;
}

private CardLayout getIconeJPCardLayout() {
	// This local shadows the field of the same name, so each call returns a new CardLayout and the
	// field stays null.
	CardLayout ivjIconeJPCardLayout = null;
	try {
		ivjIconeJPCardLayout = new java.awt.CardLayout();
		ivjIconeJPCardLayout.setVgap(0);
		ivjIconeJPCardLayout.setHgap(0);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjIconeJPCardLayout;
}

/**
 *  Ritorna JPanel ListaCodiciAttivitaJP
 */
public JPanel getListaCodiciAttivitaJP() {
	if (ivjListaCodiciAttivitaJP == null) {
		try {
			ivjListaCodiciAttivitaJP = new JPanel();
			ivjListaCodiciAttivitaJP.setName("ListaCodiciAttivitaJP");
			ivjListaCodiciAttivitaJP.setOpaque(false);
			ivjListaCodiciAttivitaJP.setLayout(getListaCodiciAttivitaJPFlowLayout());
			ivjListaCodiciAttivitaJP.setBackground(new java.awt.Color(255,255,255));
			// Size and bounds set the raw 170x2000 area, while the scroll pane's viewport sizes
			// its view from the preferred 162x230 set next.
			ivjListaCodiciAttivitaJP.setSize(new Dimension(170,2000));
			ivjListaCodiciAttivitaJP.setPreferredSize(new java.awt.Dimension(162,230));
			ivjListaCodiciAttivitaJP.setBounds(new java.awt.Rectangle(0,0,170,2000));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjListaCodiciAttivitaJP;
}

private java.awt.FlowLayout getListaCodiciAttivitaJPFlowLayout() {
	java.awt.FlowLayout ivjListaCodiciAttivitaJPFlowLayout = null;
	try {
		ivjListaCodiciAttivitaJPFlowLayout = new java.awt.FlowLayout();
		// Alignment 1 is FlowLayout.CENTER; components are spaced 5 pixels apart on both axes.
		ivjListaCodiciAttivitaJPFlowLayout.setAlignment(1);
		ivjListaCodiciAttivitaJPFlowLayout.setVgap(5);
		ivjListaCodiciAttivitaJPFlowLayout.setHgap(5);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjListaCodiciAttivitaJPFlowLayout;
}

/**
 *  Ritorna JPanel ListaCodiciFiscaliJP
 */
public JPanel getListaCodiciFiscaliJP() {
	// Same lazy, cached creation as the activity-code panel.
	if (ivjListaCodiciFiscaliJP == null) {
		try {
			ivjListaCodiciFiscaliJP = new JPanel();
			ivjListaCodiciFiscaliJP.setName("ListaCodiciFiscaliJP");
      ivjListaCodiciFiscaliJP.setAutoscrolls(true);
			ivjListaCodiciFiscaliJP.setOpaque(false);
      ivjListaCodiciFiscaliJP.setPreferredSize(new java.awt.Dimension(162,230));
			ivjListaCodiciFiscaliJP.setLayout(getListaCodiciFiscaliJPFlowLayout());
			ivjListaCodiciFiscaliJP.setBackground(new java.awt.Color(255,255,255));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjListaCodiciFiscaliJP;
}

private java.awt.FlowLayout getListaCodiciFiscaliJPFlowLayout() {
	java.awt.FlowLayout ivjListaCodiciFiscaliJPFlowLayout = null;
	try {
		ivjListaCodiciFiscaliJPFlowLayout = new java.awt.FlowLayout();
		ivjListaCodiciFiscaliJPFlowLayout.setAlignment(1);
		ivjListaCodiciFiscaliJPFlowLayout.setVgap(5);
    ivjListaCodiciFiscaliJPFlowLayout.setHgap(5);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjListaCodiciFiscaliJPFlowLayout;
}

/**
 * Tratta le eccezioni nella classe
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
	/* Scrive la traccia dell'eccezione nella console */
	System.out.println("--------- Eccezione nella classe IconeJP ---------");
	// The stack trace goes to standard output between two banner lines; nothing is rethrown.
	exception.printStackTrace(System.out);
  System.out.println("-------------------- Fine ------------------------");
}

/**
 * Inizializza la classe.
 */
private void initialize() {
	try {
		setName("IconeJP");
		setOpaque(false);
		// With a CardLayout only one scroll pane is visible at a time, initially the first one
		// added.
		setLayout(getIconeJPCardLayout());
		setBackground(new java.awt.Color(255,255,255));
		setSize(new Dimension(180,230));
		setMaximumSize(new Dimension(245,230));
		setPreferredSize(new Dimension(180,230));
		setBounds(new java.awt.Rectangle(0,0,180,230));
		setSize(180, 230);
		setMinimumSize(new Dimension(0, 0));
		// The component name serves as the card key, so CardLayout.show can switch between
		// "CodiciAttivitaJSP" and "CodiciFiscaliJSP".
		add(getCodiciAttivitaJSP(), getCodiciAttivitaJSP().getName());
		add(getCodiciFiscaliJSP(), getCodiciFiscaliJSP().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * Inizializza la classe; per un nuovo studio mostra solo i codici attivita'.
 */
private void initialize(boolean nuovo) {
	setName("IconeJP");
	 // Unlike the no-argument initializer there is no try/catch here, so any exception reaches the
	 // constructor's caller.
	 setLayout(new CardLayout());
	 setBackground (Color.white);
	setMaximumSize(new Dimension(245,230));
	setPreferredSize(new Dimension(180,230));
	setSize(180, 230);
	setMinimumSize(new Dimension(0, 0));	
		// When true the tax-code getter is never called, so that pane and its inner panel are not
		// created by this path.
		if(nuovo){
			add(getCodiciAttivitaJSP(), getCodiciAttivitaJSP().getName());
		}
		else{
			add(getCodiciAttivitaJSP(), getCodiciAttivitaJSP().getName());
			add(getCodiciFiscaliJSP(), getCodiciFiscaliJSP().getName());
		}	
}

	/**
 * Questo metodo crea temporaneamente un JFrame e visualizza il pannello
 */
public static void main(String[] args) {
	try {
		/* Create and install a temporary top-level container */
		javax.swing.JFrame frame = new javax.swing.JFrame();
		// Passing false adds both cards, with activity codes shown.
		Component aFrmIcone = new FrmIcone(false);
		frame.getContentPane().add( "Center", aFrmIcone );
		/* Set the size of the frame to the size of the panel */
		frame.setSize( aFrmIcone.getSize() );
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Eccezione occorsa in main() di javax.swing.JPanel");
		exception.printStackTrace(System.out);
	}
}

}
