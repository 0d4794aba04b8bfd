/*
 * Builds the model M tab as a fixed-position panel: a title bar with a thin colored strip under
 * it, a general exclusion combo box with its label, a confirm button, and the embedded navigator
 * panel, which holds the row grid above the per-row entry fields. Each child is created by its
 * getter on the first call and the same instance is returned afterwards. initialize calls every
 * getter once and adds each result under its own name. getPannelloNavigatore gives callers the
 * embedded navigator panel, and construction errors go to handleException, which discards them.
 */
package viewWin;

import jaldeTia.GericoComboBox;

import view.GericoButton;
import view.GericoLabel;
import view.PannelloNavigatore;
import view.PannelloPerTabbed;

/**
 * Tab panel that places its children by absolute bounds.
 */
public class PannelloModelloM extends PannelloPerTabbed {
	
	private GericoLabel labelTitolo = null;
	/**
	 * Empty label used only as a 3-pixel colored rule under the title.
	 */
	private GericoLabel labelTitolo1 = null;
	private GericoComboBox esclusioneGenerale = null;
	private GericoLabel esclusioneGeneraleLb = null;
	/**
	 * Holds the navigator grid and the multiple panel, which are laid out together inside it.
	 */
	private PannelloMPannelloNav pannelloMpannelloNav = null;
	private GericoButton completaMultiposizione = null;
/**
 * Creates the panel and its components.
 */
public PannelloModelloM() {
	// initialize must run after the superclass constructor so that the panel exists before
	// children are added to it.
	super();
	initialize();
}
/**
 * Creates the panel with the given layout, without components.
 * @param layout java.awt.LayoutManager
 */
public PannelloModelloM(java.awt.LayoutManager layout) {
	// This constructor and the two below skip initialize, so no child is added; the getters still
	// create a child on demand when they are called.
	super(layout);
}
/**
 * Creates the panel with the given layout, without components.
 * @param layout java.awt.LayoutManager
 * @param isDoubleBuffered boolean
 */
public PannelloModelloM(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
	super(layout, isDoubleBuffered);
}
/**
 * Creates the panel without components.
 * @param isDoubleBuffered boolean
 */
public PannelloModelloM(boolean isDoubleBuffered) {
	super(isDoubleBuffered);
}
/**
 * Return the completaMultiposizione property value.
 * @return view.GericoButton
 */
private GericoButton getCompletaMultiposizione() {
	if (completaMultiposizione == null) {
		try {
			completaMultiposizione = new view.GericoButton();
			completaMultiposizione.setName("CompletaMultiposizione");
			completaMultiposizione.setText("Conferma dati M");
			completaMultiposizione.setBackground(new java.awt.Color(148,205,255));
			// Spans y 62 to 97, so its center at 79.5 matches the combo box (67 to 92), keeping
			// the button level with it.
			completaMultiposizione.setBounds(619, 62, 140, 35);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return completaMultiposizione;
}
/**
 * Return the EsclusioneGenerale property value.
 * @return jaldeTia.GericoComboBox
 */
private GericoComboBox getEsclusioneGenerale() {
	if (esclusioneGenerale == null) {
		try {
			esclusioneGenerale = new GericoComboBox();
			esclusioneGenerale.setName("EsclusioneGenerale");
			esclusioneGenerale.setBackground(java.awt.Color.white);
			esclusioneGenerale.setBounds(140, 67, 405, 25);
			esclusioneGenerale.setAllineamentoOrizzontaleComponente(javax.swing.SwingConstants.LEFT);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return esclusioneGenerale;
}
/**
 * Return the esclusioneGeneraleLb property value.
 * @return view.GericoLabel
 */
private GericoLabel getesclusioneGeneraleLb() {
	if (esclusioneGeneraleLb == null) {
		try {
			esclusioneGeneraleLb = new GericoLabel();
			esclusioneGeneraleLb.setName("esclusioneGeneraleLb");
			esclusioneGeneraleLb.setText("Esclusione");
			// Its y range 70 to 90 centers it on the combo box row.
			esclusioneGeneraleLb.setBounds(25, 70, 196, 20);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return esclusioneGeneraleLb;
}
/**
 * Return the labelTitolo property value.
 * @return view.GericoLabel
 */
private GericoLabel getlabelTitolo() {
	if (labelTitolo == null) {
		try {
			labelTitolo = new GericoLabel();
			labelTitolo.setName("labelTitolo");
			labelTitolo.setOpaque(true);
			labelTitolo.setText("MODELLO M - ANNOTAZIONE SEPARATA - COMPOSIZIONE DEI RICAVI");
			labelTitolo.setBackground(new java.awt.Color(148,205,255));
			labelTitolo.setEspansioneOrizzontale(true);
			labelTitolo.setForeground(java.awt.Color.black);
			labelTitolo.setFont(new java.awt.Font("Arial", 1, 18));
			// At x 10 with width 764 it ends at 774, leaving 10 pixels at each side of the
			// 784-wide panel.
			labelTitolo.setBounds(10, 10, 764, 20);
			labelTitolo.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			labelTitolo.setAllineamentoOrizzontaleComponente(1);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return labelTitolo;
}
/**
 * Return the labelTitolo1 property value.
 * @return view.GericoLabel
 */
private GericoLabel getlabelTitolo1() {
	if (labelTitolo1 == null) {
		try {
			labelTitolo1 = new GericoLabel();
			labelTitolo1.setName("labelTitolo1");
			labelTitolo1.setOpaque(true);
			labelTitolo1.setText("");
			labelTitolo1.setBackground(new java.awt.Color(148,205,255));
			labelTitolo1.setEspansioneOrizzontale(true);
			labelTitolo1.setForeground(java.awt.Color.white);
			labelTitolo1.setFont(new java.awt.Font("Arial", 1, 18));
			// Starts at y 32, two pixels below the title's bottom edge at 30; with empty text only
			// the background color shows.
			labelTitolo1.setBounds(10, 32, 764, 3);
			labelTitolo1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			labelTitolo1.setAllineamentoOrizzontaleComponente(1);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return labelTitolo1;
}
/**
 * Return the pannelloMpannelloNav property value.
 * @return viewWin.PannelloMPannelloNav
 */
private PannelloMPannelloNav getpannelloMpannelloNav() {

	if (pannelloMpannelloNav == null) {
		try {
			pannelloMpannelloNav = new PannelloMPannelloNav();
			pannelloMpannelloNav.setName("pannelloMpannelloNav");
			// These bounds replace the 764 by 555 size that PannelloMPannelloNav sets on itself.
			// The height becomes 540, which ends at y 655, 20 pixels above the bottom of this
			// 675-high panel, and still holds its inner panel ending at y 535.
			pannelloMpannelloNav.setBounds(10, 115, 764, 540);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return pannelloMpannelloNav;
}
/**
 * Return the PannelloNavigatore property value.
 * @return view.PannelloNavigatore
 */
public PannelloNavigatore getPannelloNavigatore() {
	// Returns the same instance that initialize added, and creates it here if it has not been
	// built yet.
	return getpannelloMpannelloNav() ;
}
/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
	// exceptions are ignored
}
/**
 * Sets up the panel and adds its components.
 */
private void initialize() {
	try {
		setName("PannelloModelloM");
		// With no layout manager, the setBounds call in each getter is the final position, and the
		// name passed to add has no effect on placement.
		setLayout(null);
		setBackground(new java.awt.Color(235,247,255));
		setSize(784, 675);
		add(getlabelTitolo(), getlabelTitolo().getName());
		add(getlabelTitolo1(), getlabelTitolo1().getName());
		add(getesclusioneGeneraleLb(), getesclusioneGeneraleLb().getName());
		add(getEsclusioneGenerale(), getEsclusioneGenerale().getName());
		add(getpannelloMpannelloNav(), getpannelloMpannelloNav().getName());
		add(getCompletaMultiposizione(), getCompletaMultiposizione().getName());
	} catch (java.lang.Throwable exception) {
		handleException(exception);
	}
}
/**
 * Shows the panel alone in a frame.
 */
public static void main(java.lang.String[] args) {
	try {
		javax.swing.JFrame frame = new javax.swing.JFrame();
		PannelloModelloM aPannelloModelloM;
		aPannelloModelloM = new PannelloModelloM();
		frame.setContentPane(aPannelloModelloM);
		// The frame is first given the panel size; after show the border insets are known and are
		// added, so the content area stays 784 by 675.
		frame.setSize(aPannelloModelloM.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Eccezione verificatasi in main() di view.PannelloPerTabbed");
		exception.printStackTrace(System.out);
	}
}
}
