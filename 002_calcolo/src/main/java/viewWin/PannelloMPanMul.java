package viewWin;

import view.PannelloMultiplo;

/**
 * Form for one row of model M, laid out with absolute bounds inside a 754x215 area. Each field's
 * name is used as its key when it is added to the panel.
 */
public class PannelloMPanMul extends PannelloMultiplo {

	/**
	 * Fields stay null until their getter first runs, and later calls reuse the same instance.
	 */
	private jaldeTia.GericoTextField m00101 = null;
	private jaldeTia.GericoTextField m00102 = null;
	private jaldeTia.GericoTextField m00103 = null;
	private jaldeTia.GericoCheckBox m00104 = null;
	private jaldeTia.GericoComboBox m00105 = null;
	private view.GericoLabel m01Lb = null;
	private view.GericoLabel m02Lb = null;
	private view.GericoLabel m03Lb = null;
	private view.GericoLabel m04Lb = null;
	private view.GericoLabel m05Lb = null;
/**
 * Creates the panel and its components.
 */
public PannelloMPanMul() {
	super();
	initialize();
}
/**
 * Creates the panel with the given layout, without components.
 * @param layout java.awt.LayoutManager
 */
public PannelloMPanMul(java.awt.LayoutManager layout) {
	// This constructor and the two below skip initialize(), so the panel comes out empty and its
	// getters are never called here.
	super(layout);
}
/**
 * Creates the panel with the given layout, without components.
 * @param layout java.awt.LayoutManager
 * @param isDoubleBuffered boolean
 */
public PannelloMPanMul(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
	super(layout, isDoubleBuffered);
}
/**
 * Creates the panel without components.
 * @param isDoubleBuffered boolean
 */
public PannelloMPanMul(boolean isDoubleBuffered) {
	super(isDoubleBuffered);
}
/**
 * Return the M00101 property value.
 * @return jaldeTia.GericoTextField
 */
private jaldeTia.GericoTextField getM00101() {
	// If construction throws, handleException discards the error and the field may be left partly
	// configured or null.
	if (m00101 == null) {
		try {
			m00101 = new jaldeTia.GericoTextField();
			// "M00101" matches the first column key that PannelloMPannelloNav passes to
			// setCampiColonne, so renaming it breaks that link.
			m00101.setName("M00101");
			m00101.setFont(new java.awt.Font("dialog", 0, 14));
			// The right edges line up at x=665 for every input: 628+37, 610+55 and 556+109 all
			// give 665.
			m00101.setBounds(628, 15, 37, 20);
			// The value 2 is passed through unchanged. Its meaning is defined by GericoTextField.
			m00101.setAllineamentoOrizzontaleComponente(2);
			m00101.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return m00101;
}
/**
 * Return the M00102 property value.
 * @return jaldeTia.GericoTextField
 */
private jaldeTia.GericoTextField getM00102() {
	if (m00102 == null) {
		try {
			m00102 = new jaldeTia.GericoTextField();
			m00102.setName("M00102");
			m00102.setFont(new java.awt.Font("dialog", 0, 14));
			// The field is wider than M00101 but keeps the same right edge, x=665.
			m00102.setBounds(610, 55, 55, 20);
			m00102.setAllineamentoOrizzontaleComponente(2);
			m00102.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return m00102;
}
/**
 * Return the M00103 property value.
 * @return jaldeTia.GericoTextField
 */
private jaldeTia.GericoTextField getM00103() {
	if (m00103 == null) {
		try {
			m00103 = new jaldeTia.GericoTextField();
			m00103.setName("M00103");
			m00103.setFont(new java.awt.Font("dialog", 0, 14));
			// At 109 pixels this is the widest text field, placed on the row at y=95 next to the
			// "Ricavi" label.
			m00103.setBounds(556, 95, 109, 20);
			m00103.setAllineamentoOrizzontaleComponente(2);
			m00103.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return m00103;
}
/**
 * Return the M00104 property value.
 * @return jaldeTia.GericoCheckBox
 */
private jaldeTia.GericoCheckBox getM00104() {
	if (m00104 == null) {
		try {
			m00104 = new jaldeTia.GericoCheckBox();
			m00104.setName("M00104");
			// An 18x18 box at x=647 also ends at x=665, in line with the text fields above it.
			m00104.setBounds(647, 136, 18, 18);
			m00104.setAllineamentoOrizzontaleComponente(2);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return m00104;
}
/**
 * Return the M00105 property value.
 * @return jaldeTia.GericoComboBox
 */
private jaldeTia.GericoComboBox getM00105() {
	if (m00105 == null) {
		try {
			m00105 = new jaldeTia.GericoComboBox();
			m00105.setName("M00105");
			m00105.setBackground(java.awt.Color.white);
			// The combo spans x 224 to 665, so it starts after the M05 label ends at 10+210=220.
			m00105.setBounds(224, 173, 441, 25);
			m00105.setAllineamentoOrizzontaleComponente(2);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return m00105;
}
/**
 * Return the M01Lb property value.
 * @return view.GericoLabel
 */
private view.GericoLabel getM01Lb() {
	if (m01Lb == null) {
		try {
			m01Lb = new view.GericoLabel();
			m01Lb.setName("M01Lb");
			// These label texts are repeated as column titles in PannelloMPannelloNav, so a change
			// here should be made there as well.
			m01Lb.setText("Progressivo unita'");
			// The labels run down the left at y=15, 55, 95 and 135, 40 pixels apart, one on each
			// input row.
			m01Lb.setBounds(10, 15, 239, 20);
			m01Lb.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return m01Lb;
}
/**
 * Return the M02Lb property value.
 * @return view.GericoLabel
 */
private view.GericoLabel getM02Lb() {
	if (m02Lb == null) {
		try {
			m02Lb = new view.GericoLabel();
			m02Lb.setName("M02Lb");
			m02Lb.setText("Codice studio");
			m02Lb.setBounds(10, 55, 239, 20);
			m02Lb.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return m02Lb;
}
/**
 * Return the M03Lb property value.
 * @return view.GericoLabel
 */
private view.GericoLabel getM03Lb() {
	if (m03Lb == null) {
		try {
			m03Lb = new view.GericoLabel();
			m03Lb.setName("M03Lb");
			m03Lb.setText("Ricavi");
			m03Lb.setBounds(10, 95, 239, 20);
			m03Lb.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return m03Lb;
}
/**
 * Return the M04Lb property value.
 * @return view.GericoLabel
 */
private view.GericoLabel getM04Lb() {
	if (m04Lb == null) {
		try {
			m04Lb = new view.GericoLabel();
			m04Lb.setName("M04Lb");
			m04Lb.setText("Annotazione distinta");
			m04Lb.setBounds(10, 135, 239, 20);
			m04Lb.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return m04Lb;
}
/**
 * Return the M05Lb property value.
 * @return view.GericoLabel
 */
private view.GericoLabel getM05Lb() {
	if (m05Lb == null) {
		try {
			m05Lb = new view.GericoLabel();
			m05Lb.setName("M05Lb");
			m05Lb.setText("Esclusione per punto/attivita'");
			// This label is narrower than the others, 210 instead of 239, so it does not run under
			// the combo that starts at x=224.
			m05Lb.setBounds(10, 175, 210, 20);
			m05Lb.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return m05Lb;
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
		setName("panMul");
		// A null layout means the setBounds values on each child decide where it goes. A layout
		// manager would override them.
		setLayout(null);
		setEspansioneOrizzontale(true);
		setSize(754, 215);
		setAllineamentoOrizzontaleComponente(1);
		// Labels are added before inputs, and that order decides how the children are listed among
		// the panel's components.
		add(getM01Lb(), getM01Lb().getName());
		add(getM02Lb(), getM02Lb().getName());
		add(getM03Lb(), getM03Lb().getName());
		add(getM04Lb(), getM04Lb().getName());
		add(getM05Lb(), getM05Lb().getName());
		add(getM00101(), getM00101().getName());
		add(getM00102(), getM00102().getName());
		add(getM00103(), getM00103().getName());
		add(getM00104(), getM00104().getName());
		add(getM00105(), getM00105().getName());
	} catch (java.lang.Throwable exception) {
		// One failure stops the rest of the adds and is then swallowed, so the panel can open with
		// some components missing.
		handleException(exception);
	}
}
/**
 * Shows the panel alone in a frame.
 */
public static void main(java.lang.String[] args) {
	try {
		javax.swing.JFrame frame = new javax.swing.JFrame();
		PannelloMPanMul aPannelloMultiplo;
		aPannelloMultiplo = new PannelloMPanMul();
		frame.setContentPane(aPannelloMultiplo);
		frame.setSize(aPannelloMultiplo.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		// Insets are only known once the frame has been shown, so the frame is made larger
		// afterwards to give the content its full 754x215.
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Eccezione verificatasi in main() di view.PannelloMultiplo");
		exception.printStackTrace(System.out);
	}
}
}
