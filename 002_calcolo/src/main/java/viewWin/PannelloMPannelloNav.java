package viewWin;

import javax.swing.BorderFactory;

import view.PannelloMultiplo;
import view.PannelloNavigatore;

/**
 * Combines a Navigatore list with the PannelloMPanMul row editor. The list column keys match the
 * editor's field names.
 */
public class PannelloMPannelloNav extends PannelloNavigatore {
	private Navigatore pannNav = null;
	private PannelloMPanMul panMul = null;
/**
 * Creates the panel and its components.
 */
public PannelloMPannelloNav() {
	super();
	initialize();
}
/**
 * Creates the panel with the given layout, without components.
 * @param layout java.awt.LayoutManager
 */
public PannelloMPannelloNav(java.awt.LayoutManager layout) {
	super(layout);
}
/**
 * Creates the panel with the given layout, without components.
 * @param layout java.awt.LayoutManager
 * @param isDoubleBuffered boolean
 */
public PannelloMPannelloNav(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
	super(layout, isDoubleBuffered);
}
/**
 * Creates the panel without components.
 * @param isDoubleBuffered boolean
 */
public PannelloMPannelloNav(boolean isDoubleBuffered) {
	super(isDoubleBuffered);
}
/**
 * Return the Navigatore property value.
 * @return viewWin.Navigatore
 */
public Navigatore getNavigatore() {
	// Through getpannNav, every call returns the same Navigatore instance.
	return getpannNav() ;
}
/**
 * Return the panMul property value.
 * @return viewWin.PannelloMPanMul
 */
private PannelloMPanMul getpanMul() {
	if (panMul == null) {
		try {
			panMul = new PannelloMPanMul();
			panMul.setName("panMul");
			panMul.setOpaque(false);
			// Placed at y=320, below the navigator, which covers y 20 to 300.
			panMul.setBounds(5, 320, 754, 215);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return panMul;
}
/**
 * Return the PannelloMultiplo property value.
 * @return view.PannelloMultiplo
 */
public PannelloMultiplo getPannelloMultiplo() {
	// Returns the same lazily created editor that initialize() adds to this panel.
	return getpanMul() ;
}
/**
 * Return the pannNav property value.
 * @return viewWin.Navigatore
 */
private Navigatore getpannNav() {
	if  (pannNav == null) {
		try {
			pannNav = new Navigatore();
			pannNav.setName("pannNav");
			pannNav.setOpaque(false);
			// The name is set to an empty string here.
			pannNav.setNome("");
			// Despite its name, this array holds the field names that bind each column to an
			// M001xx field, not widths.
			String[] ColWidths = new String[4];
			ColWidths[0] = "M00101";
			ColWidths[1] = "M00102";
			ColWidths[2] = "M00103";
			ColWidths[3] = "M00104";
			// M00105 is not listed, so the combo never appears as a list column.
			pannNav.setCampiColonne(ColWidths);
			pannNav.setBounds(5, 20, 754, 280);
			// Titles go with column keys by index, so both arrays must stay the same length and in
			// the same order.
			String[] Titoli = new String[4];
			Titoli[0] = "Progressivo unita'";
			Titoli[1] = "Codice studio";
			Titoli[2] = "Ricavi";
			Titoli[3] = "Annotazione distinta";
			pannNav.setNomiColonne(Titoli); 
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return pannNav;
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
		setName("PannelloMPannelloNav");
		setBorder(BorderFactory.createTitledBorder("Modello M"));
		// Children are placed by their bounds, and 764x555 is enough to hold the navigator and the
		// editor below it.
		setLayout(null);
		setEspansioneOrizzontale(true);
		setBackground(new java.awt.Color(235,247,255));
		setSize(764, 555);
		setAllineamentoOrizzontaleComponente(1);
		// The editor is added before the navigator.
		add(getpanMul(), getpanMul().getName());
		add(getpannNav(), getpannNav().getName());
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
		PannelloMPannelloNav aPannelloNavigatore;
		aPannelloNavigatore = new PannelloMPannelloNav();
		frame.setContentPane(aPannelloNavigatore);
		frame.setSize(aPannelloNavigatore.getSize());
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
		System.err.println("Eccezione verificatasi in main() di view.PannelloNavigatore");
		exception.printStackTrace(System.out);
	}
}
}
