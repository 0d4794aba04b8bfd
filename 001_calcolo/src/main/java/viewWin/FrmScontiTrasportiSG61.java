/*
 * Lays out a vehicle and fuel page at fixed positions: a value field S06 with Inserisci and
 * Elimina buttons, an embedded FrmScontiTable list, a count label, then rows X03 and X04, a
 * Carburante header, and rows X06 and X07. Every component is created on first call by a private
 * getter and cached in its field. initialize, which only the no-argument constructor runs, adds
 * all of them to the panel. The class attaches no listeners, and public accessors hand out the two
 * buttons, the count label and the table panel, so any reaction to clicks must be wired by code
 * that holds this panel.
 */
package viewWin;

import jaldeTia.GericoTextField;

import javax.swing.JLabel;
import javax.swing.JTextField;

import view.GericoButton;
import view.GericoLabel;
import view.PannelloNavigatore;
import view.PannelloPerTabbed;

public class FrmScontiTrasportiSG61 extends PannelloPerTabbed {
	/**
	 * ivjTITOLO1LB and ivjTitolo1LB differ only in case and are two separate labels: the first is
	 * the thin band under the title, and the second is the Carburante header lower down.
	 */
	private GericoLabel ivjTITOLO1LB = null;
	private GericoLabel ivjTITOLOLB = null;
	private FrmScontiTable ivjScontiTablePL1 = null;
	private GericoLabel ivjAutoInsLB = null;
	private GericoLabel ivjNumAutoIns = null;
	private GericoLabel ivjTitolo1LB = null;
	private GericoLabel ivjValoreAutoLB = null;
	private GericoTextField ivjX03 = null;
	private GericoLabel ivjX03LB = null;
	private GericoTextField ivjX04 = null;
	private GericoLabel ivjX04LB = null;
	private GericoTextField ivjX06 = null;
	private GericoLabel ivjX06LB = null;
	private GericoTextField ivjX07 = null;
	private GericoLabel ivjX07LB = null;
	private GericoTextField ivjS06 = null;
	private GericoButton ivjEliminaGB = null;
	private GericoButton ivjInserisciGB = null;
/**
 * Only this constructor runs initialize; the others leave the panel empty, and the public
 * accessors would then return components that were never added to it.
 */
public FrmScontiTrasportiSG61() {
	super();
	initialize();
}
public FrmScontiTrasportiSG61(java.awt.LayoutManager layout) {
	super(layout);
}
public FrmScontiTrasportiSG61(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
	super(layout, isDoubleBuffered);
}
public FrmScontiTrasportiSG61(boolean isDoubleBuffered) {
	super(isDoubleBuffered);
}
/**
 * Return the AutoInsLB property value.
 * @return GericoLabel
 */
private GericoLabel getAutoInsLB() {
	if (ivjAutoInsLB == null) {
		try {
			ivjAutoInsLB = new GericoLabel();
			ivjAutoInsLB.setName("AutoInsLB");
			ivjAutoInsLB.setText("Autoveicoli inseriti:");
			// This row at y 340 starts 11 pixels below the table panel, which spans y 120 to 329.
			ivjAutoInsLB.setBounds(250, 340, 123, 20);
			ivjAutoInsLB.setForeground(new java.awt.Color(102,102,153));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAutoInsLB;
}
/**
 * Return the label showing the number of inserted vehicles.
 * @return GericoLabel
 */
public GericoLabel getAutoveicoli() {
	// Delegates to the lazy getNumAutoIns, so after initialize it returns the label actually on
	// screen, whose text starts as "0".
	GericoLabel ivjJLabel3 = null;
	ivjJLabel3 = getNumAutoIns();
	return ivjJLabel3;
}
/**
 * Return the Elimina button.
 * @return GericoButton
 */
public GericoButton getElimina() {
	GericoButton ivjJButton2 = null;
	// Returns the cached button that initialize placed on the panel; no listener is attached to it
	// in this class.
	ivjJButton2 = getEliminaGB();
	return ivjJButton2;
}
/**
 * Return the EliminaGB property value.
 * @return GericoButton
 */
private GericoButton getEliminaGB() {
	if (ivjEliminaGB == null) {
		try {
			ivjEliminaGB = new GericoButton();
			ivjEliminaGB.setName("EliminaGB");
			ivjEliminaGB.setText("Elimina");
			// Elimina spans x 629 to 729 on the same row as Inserisci (472 to 572) and the S06
			// field (250 to 359).
			ivjEliminaGB.setBounds(629, 69, 100, 25);
			ivjEliminaGB.setForeground(new java.awt.Color(0,0,0));
			ivjEliminaGB.setEnabled(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjEliminaGB;
}
/**
 * Return the Inserisci button.
 * @return GericoButton
 */
public GericoButton getInserisci() {
	GericoButton ivjJButton1 = null;
	ivjJButton1 = getInserisciGB();
	return ivjJButton1;
}
/**
 * Return the InserisciGB property value.
 * @return GericoButton
 */
private GericoButton getInserisciGB() {
	if (ivjInserisciGB == null) {
		try {
			ivjInserisciGB = new GericoButton();
			ivjInserisciGB.setName("InserisciGB");
			ivjInserisciGB.setText("Inserisci");
			ivjInserisciGB.setBounds(472, 69, 100, 25);
			ivjInserisciGB.setForeground(new java.awt.Color(0,0,0));
			ivjInserisciGB.setEnabled(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjInserisciGB;
}
/**
 * Return the NumAutoIns property value.
 * @return GericoLabel
 */
private GericoLabel getNumAutoIns() {
	if (ivjNumAutoIns == null) {
		try {
			ivjNumAutoIns = new GericoLabel();
			ivjNumAutoIns.setName("NumAutoIns");
			// This is the initial text only; nothing in this class changes it.
			ivjNumAutoIns.setText("0");
			ivjNumAutoIns.setBounds(375, 340, 123, 20);
			ivjNumAutoIns.setForeground(new java.awt.Color(102,102,153));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjNumAutoIns;
}
/**
 * Returns null, so this page provides no PannelloNavigatore.
 */
public PannelloNavigatore getPannelloNavigatore() {
	return null;
}
/**
 * Return the S06 property value.
 * @return GericoTextField
 */
private GericoTextField getS06() {
	if (ivjS06 == null) {
		try {
			ivjS06 = new GericoTextField();
			ivjS06.setName("S06");
			ivjS06.setFont(new java.awt.Font("dialog", 0, 14));
			// S06 sits at y 71, level with the ValoreAutoLB label, which ends at x 172, and with
			// the two buttons at y 69.
			ivjS06.setBounds(250, 71, 109, 20);
			ivjS06.setAllineamentoOrizzontaleComponente(2);
			ivjS06.setHorizontalAlignment(JTextField.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjS06;
}
/**
 * Return the ScontiTablePL1 property value.
 * @return FrmScontiTable
 */
private FrmScontiTable getScontiTablePL1() {
	if (ivjScontiTablePL1 == null) {
		try {
			// The no-argument FrmScontiTable constructor runs that class's own initialize, so the
			// embedded table already has single selection and a fixed column order.
			ivjScontiTablePL1 = new FrmScontiTable();
			ivjScontiTablePL1.setName("ScontiTablePL1");
			ivjScontiTablePL1.setEspansioneOrizzontale(true);
			// Under this panel's null layout these bounds decide placement; 744 by 209 matches the
			// size FrmScontiTable gives itself, and starting at x 20 leaves it ending 20 pixels
			// short of the 784 width.
			ivjScontiTablePL1.setBounds(20, 120, 744, 209);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjScontiTablePL1;
}
/**
 * Return the ScontiTabView property value.
 * @return FrmScontiTable
 */
public FrmScontiTable getTabelView() {
	// Returns the table panel, not the JTable; callers reach the table itself through getTabella.
	FrmScontiTable ivjTableView = null;
	ivjTableView = getScontiTablePL1();
	return ivjTableView;
}
/**
 * Return the Titolo1LB property value.
 * @return GericoLabel
 */
private GericoLabel getTitolo1LB() {
	if (ivjTitolo1LB == null) {
		try {
			ivjTitolo1LB = new GericoLabel();
			ivjTitolo1LB.setName("Titolo1LB");
			ivjTitolo1LB.setOpaque(true);
			ivjTitolo1LB.setText("Carburante");
			ivjTitolo1LB.setBackground(new java.awt.Color(120,201,120));
			// Unlike the full-width title labels, this header is not horizontally expanded and is
			// only 90 pixels wide, heading the X06 and X07 rows below it.
			ivjTitolo1LB.setEspansioneOrizzontale(false);
			ivjTitolo1LB.setForeground(new java.awt.Color(0,0,120));
			ivjTitolo1LB.setAlignmentX(0.5F);
			ivjTitolo1LB.setFont(new java.awt.Font("dialog", 1, 12));
			ivjTitolo1LB.setBounds(25, 470, 90, 20);
			ivjTitolo1LB.setAllineamentoOrizzontaleComponente(0);
			ivjTitolo1LB.setHorizontalAlignment(JLabel.CENTER);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTitolo1LB;
}
/**
 * Return the TITOLO1LB property value.
 * @return GericoLabel
 */
private GericoLabel getTITOLO1LB() {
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
			// A 3-pixel-high empty bar at y 32, just under the TRASPORTI title, which spans y 10
			// to 30.
			ivjTITOLO1LB.setBounds(10, 32, 764, 3);
			ivjTITOLO1LB.setAllineamentoOrizzontaleComponente(1);
			ivjTITOLO1LB.setHorizontalAlignment(JLabel.CENTER);
		} catch (java.lang.Throwable ivjExc) {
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
			ivjTITOLOLB.setText("TRASPORTI");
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
 * Return the ValoreAutoLB property value.
 * @return GericoLabel
 */
private GericoLabel getValoreAutoLB() {
	if (ivjValoreAutoLB == null) {
		try {
			ivjValoreAutoLB = new GericoLabel();
			ivjValoreAutoLB.setName("ValoreAutoLB");
			ivjValoreAutoLB.setText("Valore dell'autoveicolo");
			ivjValoreAutoLB.setBounds(22, 71, 150, 20);
			ivjValoreAutoLB.setForeground(new java.awt.Color(0,0,120));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjValoreAutoLB;
}
/**
 * Return the X03 property value.
 * @return GericoTextField
 */
private GericoTextField getX03() {
	if (ivjX03 == null) {
		try {
			ivjX03 = new GericoTextField();
			ivjX03.setName("X03");
			ivjX03.setFont(new java.awt.Font("dialog", 0, 14));
			ivjX03.setBounds(571, 385, 109, 20);
			// The field is made editable but then disabled two lines below, and a disabled text
			// field takes no user input, so X03 is display-only on this page.
			ivjX03.setEditable(true);
			ivjX03.setAllineamentoOrizzontaleComponente(2);
			ivjX03.setHorizontalAlignment(JTextField.RIGHT);
			ivjX03.setEnabled(false);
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
			ivjX03LB.setText("X03 - Ammontare complessivo del valore degli autoveicoli");
			ivjX03LB.setBounds(25, 385, 400, 20);
			// Labels of the disabled fields X03, X04 and X07 use foreground (102,102,153), while
			// labels of the enabled S06 and X06 use (0,0,120).
			ivjX03LB.setForeground(new java.awt.Color(102,102,153));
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
			ivjX04.setBounds(571, 425, 109, 20);
			// Disabled like X03, so X04 is display-only on this page.
			ivjX04.setEnabled(false);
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
			ivjX04LB.setText("X04 - Ammontare del valore di cui al rigo X03 utilizzato ai fini del calcolo");
			ivjX04LB.setBounds(25, 425, 450, 20);
			ivjX04LB.setForeground(new java.awt.Color(102,102,153));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjX04LB;
}
/**
 * Return the X06 property value.
 * @return GericoTextField
 */
private GericoTextField getX06() {
	if (ivjX06 == null) {
		try {
			ivjX06 = new GericoTextField();
			ivjX06.setName("X06");
			ivjX06.setFont(new java.awt.Font("dialog", 0, 14));
			// X06 keeps the default enabled state, making it the one row below the table that the
			// user can type into.
			ivjX06.setBounds(571, 515, 109, 20);
			ivjX06.setAllineamentoOrizzontaleComponente(2);
			ivjX06.setHorizontalAlignment(JTextField.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjX06;
}
/**
 * Return the X06LB property value.
 * @return GericoLabel
 */
private GericoLabel getX06LB() {
	if (ivjX06LB == null) {
		try {
			ivjX06LB = new GericoLabel();
			ivjX06LB.setName("X06LB");
			ivjX06LB.setText("X06 - Ammontare complessivo del costo dei carburanti e lubrificanti");
			ivjX06LB.setBounds(25, 515, 450, 20);
			ivjX06LB.setForeground(new java.awt.Color(0,0,120));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjX06LB;
}
/**
 * Return the X07 property value.
 * @return GericoTextField
 */
private GericoTextField getX07() {
	if (ivjX07 == null) {
		try {
			ivjX07 = new GericoTextField();
			ivjX07.setName("X07");
			ivjX07.setFont(new java.awt.Font("dialog", 0, 14));
			// The last row ends at y 575 (555 plus 20), inside the 600-pixel height set in
			// initialize.
			ivjX07.setBounds(571, 555, 109, 20);
			ivjX07.setEnabled(false);
			ivjX07.setAllineamentoOrizzontaleComponente(2);
			ivjX07.setHorizontalAlignment(JTextField.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjX07;
}
/**
 * Return the X07LB property value.
 * @return GericoLabel
 */
private GericoLabel getX07LB() {
	if (ivjX07LB == null) {
		try {
			ivjX07LB = new GericoLabel();
			ivjX07LB.setName("X07LB");
			ivjX07LB.setText("X07 - Ammontare del valore di cui al rigo X06 utilizzato ai fini del calcolo");
			ivjX07LB.setBounds(25, 555, 450, 20);
			ivjX07LB.setForeground(new java.awt.Color(102,102,153));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjX07LB;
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
		setName("ScontiTrasportiSG61");
		// With no layout manager, each getter's bounds are the only placement, and the name passed
		// with each add is not used for layout.
		setLayout(null);
		setBackground(new java.awt.Color(200,255,200));
		setSize(784, 600);
		// The first getter call on each line creates and caches the component, and the getName
		// call then gets the same instance back.
		add(getTITOLOLB(), getTITOLOLB().getName());
		add(getTITOLO1LB(), getTITOLO1LB().getName());
		add(getValoreAutoLB(), getValoreAutoLB().getName());
		add(getS06(), getS06().getName());
		add(getInserisciGB(), getInserisciGB().getName());
		add(getEliminaGB(), getEliminaGB().getName());
		add(getAutoInsLB(), getAutoInsLB().getName());
		add(getNumAutoIns(), getNumAutoIns().getName());
		// This getter builds the FrmScontiTable, including its scroll pane and table, the first
		// time it is called.
		add(getScontiTablePL1(), getScontiTablePL1().getName());
		add(getX04LB(), getX04LB().getName());
		add(getX04(), getX04().getName());
		add(getX03LB(), getX03LB().getName());
		add(getX03(), getX03().getName());
		add(getX06LB(), getX06LB().getName());
		add(getX06(), getX06().getName());
		add(getX07LB(), getX07LB().getName());
		add(getX07(), getX07().getName());
		add(getTitolo1LB(), getTitolo1LB().getName());
	} catch (java.lang.Throwable ivjExc) {
		// If a getter returned null because its component failed to construct, the getName call
		// throws, this catch swallows it, and the adds after it are skipped, leaving the page
		// partly built.
		handleException(ivjExc);
	}
}

/**
 * Main method.
 */
public static void main(java.lang.String[] args) {
	try {
		javax.swing.JFrame frame = new javax.swing.JFrame();
		// The no-argument constructor is used because it is the one that builds the page.
		java.awt.Component component = new FrmScontiTrasportiSG61();
		frame.getContentPane().add("Center", component);
		// The frame takes the panel's 784 by 600 size, and the frame's borders and title bar come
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
