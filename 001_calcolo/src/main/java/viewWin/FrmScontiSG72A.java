/*
 * Builds a form page at fixed positions with a title bar, a checkbox row X03 and two right-aligned
 * value rows X04 and X05, each with its own descriptive label. Each component comes from a private
 * getter that creates and configures it on first call and caches it in its field. initialize,
 * which only the no-argument constructor runs, calls those getters and adds every component to the
 * panel. The page supplies no navigator and attaches no listeners to its fields.
 */
package viewWin;

import jaldeTia.GericoCheckBox;
import jaldeTia.GericoTextField;

import javax.swing.JLabel;
import javax.swing.JTextField;

import view.GericoLabel;
import view.PannelloNavigatore;
import view.PannelloPerTabbed;

public class FrmScontiSG72A extends PannelloPerTabbed {
	/**
	 * Each ivj field holds one lazily created component; it is null until its getter first runs,
	 * and stays null if the component's constructor throws.
	 */
	private GericoLabel ivjTITOLO1LB = null;
	private GericoLabel ivjTITOLOLB = null;
	private GericoCheckBox ivjX03 = null;
	private GericoTextField ivjX04 = null;
	private GericoTextField ivjX05 = null;
	private GericoLabel ivjX03LB = null;
	private GericoLabel ivjX04LB = null;
	private GericoLabel ivjX05LB = null;

/**
 * Only this constructor calls initialize; the other three pass their arguments to the superclass
 * and leave the panel with no components.
 */
public FrmScontiSG72A() {
	super();
	initialize();
}
public FrmScontiSG72A(java.awt.LayoutManager layout) {
	super(layout);
}
public FrmScontiSG72A(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
	super(layout, isDoubleBuffered);
}
public FrmScontiSG72A(boolean isDoubleBuffered) {
	super(isDoubleBuffered);
}
/**
 * Returns null, so this page provides no PannelloNavigatore.
 */
public PannelloNavigatore getPannelloNavigatore() {
	return null;
}
/**
 * Return the TITOLO1LB property value.
 * @return GericoLabel
 */
private GericoLabel getTITOLO1LB() {
	// On the first call this builds and configures the label, and later calls return the same
	// instance, which is why initialize can call each getter twice on one line.
	if (ivjTITOLO1LB == null) {
		try {
			ivjTITOLO1LB = new GericoLabel();
			ivjTITOLO1LB.setName("TITOLO1LB");
			ivjTITOLO1LB.setOpaque(true);
			ivjTITOLO1LB.setText("");
			ivjTITOLO1LB.setBackground(new java.awt.Color(120,201,120));
			ivjTITOLO1LB.setEspansioneOrizzontale(true);
			ivjTITOLO1LB.setForeground(java.awt.Color.white);
			ivjTITOLO1LB.setFont(new java.awt.Font("dialog", 1, 18));
			// A height of 3 with empty text makes this a thin band drawn just under the 20-pixel
			// title label above it, which spans y 10 to 30.
			ivjTITOLO1LB.setBounds(10, 32, 764, 3);
			ivjTITOLO1LB.setAllineamentoOrizzontaleComponente(1);
			ivjTITOLO1LB.setHorizontalAlignment(JLabel.CENTER);
		} catch (java.lang.Throwable ivjExc) {
			// handleException does nothing, so a failing setter leaves the label created but only
			// partly configured, while a failing constructor leaves the field null and this getter
			// returns null.
			handleException(ivjExc);
		}
	}
	return ivjTITOLO1LB;
}
/**
 * Return the TITOLOLB property value.
 * @return GericoLabel
 */
private GericoLabel getTITOLOLB() {
	if (ivjTITOLOLB == null) {
		try {
			ivjTITOLOLB = new GericoLabel();
			ivjTITOLOLB.setName("TITOLOLB");
			ivjTITOLOLB.setOpaque(true);
			ivjTITOLOLB.setText("RIDUZIONI");
			ivjTITOLOLB.setBackground(new java.awt.Color(120,201,120));
			ivjTITOLOLB.setEspansioneOrizzontale(true);
			ivjTITOLOLB.setForeground(new java.awt.Color(0,0,120));
			ivjTITOLOLB.setFont(new java.awt.Font("dialog", 1, 18));
			ivjTITOLOLB.setBounds(10, 10, 764, 20);
			ivjTITOLOLB.setAllineamentoOrizzontaleComponente(1);
			ivjTITOLOLB.setHorizontalAlignment(JLabel.CENTER);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTITOLOLB;
}
/**
 * Return the X03 property value.
 * @return GericoCheckBox
 */
private GericoCheckBox getX03() {
	if (ivjX03 == null) {
		try {
			ivjX03 = new GericoCheckBox();
			ivjX03.setName("X03");
			// Only the location is set here and no size, unlike the other components on this page,
			// which all get full bounds.
			ivjX03.setLocation(662, 71);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjX03;
}
/**
 * Return the X03LB property value.
 * @return GericoLabel
 */
private GericoLabel getX03LB() {
	if (ivjX03LB == null) {
		try {
			ivjX03LB = new GericoLabel();
			ivjX03LB.setName("X03LB");
			ivjX03LB.setToolTipText("");
			ivjX03LB.setText("X03 - Licenza per l'esercizio del servizio taxi (ex art. 8 L. 15/1/92 n. 21)");
			ivjX03LB.setBounds(25, 70, 417, 20);
			ivjX03LB.setForeground(new java.awt.Color(0,0,120));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjX03LB;
}
/**
 * Return the X04 property value.
 * @return GericoTextField
 */
private GericoTextField getX04() {
	if (ivjX04 == null) {
		try {
			ivjX04 = new GericoTextField();
			ivjX04.setName("X04");
			ivjX04.setFont(new java.awt.Font("dialog", 0, 14));
			ivjX04.setBounds(571, 110, 109, 20);
			ivjX04.setEnabled(true);
			ivjX04.setAllineamentoOrizzontaleComponente(2);
			ivjX04.setHorizontalAlignment(JTextField.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjX04;
}
/**
 * Return the X04LB property value.
 * @return GericoLabel
 */
private GericoLabel getX04LB() {
	if (ivjX04LB == null) {
		try {
			ivjX04LB = new GericoLabel();
			ivjX04LB.setName("X04LB");
			ivjX04LB.setToolTipText("");
			ivjX04LB.setText("X04 - Valore dell'autovettura per l'esercizio del servizio di taxi");
			ivjX04LB.setBounds(25, 110, 431, 20);
			ivjX04LB.setForeground(new java.awt.Color(0,0,120));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjX04LB;
}
/**
 * Return the X05 property value.
 * @return GericoTextField
 */
private GericoTextField getX05() {
	if (ivjX05 == null) {
		try {
			ivjX05 = new GericoTextField();
			ivjX05.setName("X05");
			ivjX05.setFont(new java.awt.Font("dialog", 0, 14));
			ivjX05.setBounds(571, 150, 109, 20);
			// X05 is disabled, so it can't be typed into from this panel, while X04 above it stays
			// enabled for input.
			ivjX05.setEnabled(false);
			ivjX05.setAllineamentoOrizzontaleComponente(2);
			ivjX05.setHorizontalAlignment(JTextField.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjX05;
}
/**
 * Return the X05LB property value.
 * @return GericoLabel
 */
private GericoLabel getX05LB() {
	if (ivjX05LB == null) {
		try {
			ivjX05LB = new GericoLabel();
			ivjX05LB.setName("X05LB");
			ivjX05LB.setToolTipText("");
			ivjX05LB.setText("X05 -  Ammontare del valore di cui al rigo X04 utilizzato ai fini del calcolo");
			ivjX05LB.setBounds(25, 150, 430, 20);
			ivjX05LB.setForeground(new java.awt.Color(0,0,120));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjX05LB;
}
/**
 * Called whenever the part throws an exception; the exception is ignored.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}
/**
 * Builds and lays out the panel.
 */
private void initialize() {
	try {
		setName("ScontiApprendisti");
		// With no layout manager, the bounds set in each getter are the only placement, and the
		// name passed to add as a constraint has no effect on position.
		setLayout(null);
		setBackground(new java.awt.Color(200,255,200));
		// main later copies this 784 by 590 size to its frame.
		setSize(784, 590);
		// The first getter call on each line creates and caches the component, and the getName
		// call then gets the same instance back.
		add(getTITOLOLB(), getTITOLOLB().getName());
		add(getTITOLO1LB(), getTITOLO1LB().getName());
		add(getX05(), getX05().getName());
		add(getX04(), getX04().getName());
		add(getX03(), getX03().getName());
		add(getX03LB(), getX03LB().getName());
		add(getX04LB(), getX04LB().getName());
		add(getX05LB(), getX05LB().getName());
	} catch (java.lang.Throwable ivjExc) {
		// If a getter returned null because its component failed to construct, the getName call
		// throws, this catch swallows the exception, and every add after it is skipped.
		handleException(ivjExc);
	}
}

/**
 * Main method.
 */
public static void main(java.lang.String[] args) {
	try {
		javax.swing.JFrame frame = new javax.swing.JFrame();
		// The no-argument constructor is used because it is the one that runs initialize and
		// builds the page.
		java.awt.Component component = new FrmScontiSG72A();
		frame.getContentPane().add("Center", component);
		// The frame takes the panel's 784 by 590 size, and the frame's borders and title bar come
		// out of that area.
		frame.setSize(component.getSize());
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Eccezione occorsa in main() di view.PannelloPerTabbed");
		// The message goes to System.err, but the stack trace goes to System.out.
		exception.printStackTrace(System.out);
	}
}
}
