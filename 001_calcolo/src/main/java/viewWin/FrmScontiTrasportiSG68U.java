/*
 * Builds a fixed-layout Swing panel where the user enters a vehicle's purchase value, registration
 * date and purchase date, adds or removes rows in a FrmScontiTable, and sees totals in the
 * X03/X04/X07/X08 fields. Each child component lives in a private field and is created on first
 * call by its private getter, which caches it so that later calls return the same instance.
 * initialize() calls these getters in a fixed order and adds each result to the panel under its
 * own name. Only the no-argument constructor runs initialize(). Public accessors hand the buttons,
 * the table and the vehicle-count label to outside code.
 */
package viewWin;

import jaldeTia.GericoTextField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.LayoutManager;

import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import view.GericoButton;
import view.GericoLabel;
import view.PannelloNavigatore;
import view.PannelloPerTabbed;

public class FrmScontiTrasportiSG68U extends PannelloPerTabbed {

	// COMPONENTI SWING
	private GericoLabel ivjTITOLO1LB = null;
	/**
	 * Green title band; TITOLO1LB below it is the thin rule under this band.
	 */
	private GericoLabel ivjTITOLOLB = null;
	/**
	 * Table panel listing the inserted rows, placed between the date inputs and the count label.
	 */
	private FrmScontiTable ivjScontiTablePL1 = null;
	private GericoLabel ivjSlash2 = null;
	private GericoLabel ivjSLB1 = null;
	private GericoLabel ivjSLB2 = null;
	private GericoLabel ivjSLB3 = null;
	private GericoLabel ivjAutoInseriti = null;
	private GericoLabel ivjPar1TL = null;
	private GericoLabel ivjSlash21 = null;
	private GericoTextField ivjX03 = null;
	private GericoTextField ivjX04 = null;
	private GericoTextField ivjX07 = null;
	private GericoTextField ivjX08 = null;
	/**
	 * Shows the number of inserted vehicles; starts as "0".
	 */
	private GericoLabel ivjNumAutoInseriti = null;
	private GericoLabel ivjX03LB = null;
	private GericoLabel ivjX04LB = null;
	private GericoLabel ivjX07LB = null;
	private GericoLabel ivjX08LB = null;

// VARIABILI DI ISTANZA
	private GericoTextField ivjS07 = null;
	private GericoTextField ivjS08 = null;
	private GericoTextField ivjS09 = null;
	private GericoTextField ivjS10 = null;
	private GericoTextField ivjS11 = null;
	private GericoButton ivjEliminaGB = null;
	private GericoButton ivjInserisciGB = null;
	
	/**
	 * Builds the whole panel, so this is the constructor that main and any caller wanting a ready
	 * form must use.
	 */
	public FrmScontiTrasportiSG68U() {
		super();
		initialize();
	}

	/**
	 * Unlike the no-argument constructor, this one skips initialize(), so the panel starts with no
	 * children; the getters still build components lazily if called.
	 */
	public FrmScontiTrasportiSG68U(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}

	/**
	 * Also skips initialize(), leaving the panel empty.
	 */
	public FrmScontiTrasportiSG68U(LayoutManager layout) {
		super(layout);
	}

	/**
	 * Also skips initialize(), leaving the panel empty.
	 */
	public FrmScontiTrasportiSG68U(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}

	private GericoLabel getAutoInseriti() {
		if (ivjAutoInseriti == null) {
			try {
				ivjAutoInseriti = new GericoLabel();
				ivjAutoInseriti.setName("AutoInseriti");
				ivjAutoInseriti.setText("Autoveicoli inseriti:");
				// Caption sits at x=250, width 123 (ending at 373), so the count label at x=375
				// follows it with a 2-pixel gap on the same row.
				ivjAutoInseriti.setBounds(250, 420, 123, 20);
				ivjAutoInseriti.setForeground(new java.awt.Color(102, 102, 153));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAutoInseriti;
	}

	/**
	 * Accede alla label che visualizza il numero di autoveicoli inseriti.
	 * @return 	GericoLabel
	 **/
	public GericoLabel getAutoveicoli() {
		// Returns the same cached label on every call, so text set through it appears on the panel
		// itself.
		return getNumAutoInseriti();
	}

	/**
	 * Accede al bottone che elimina il record dalla tabella
	 * del trasferimento trasporti intercorso.
	 * @return 	GericoButton
	 **/
	public GericoButton getElimina() {
		// Public access to the delete button; it is the same instance added to the panel.
		return getEliminaGB();
	}

	private GericoButton getEliminaGB() {
		if (ivjEliminaGB == null) {
			try {
				ivjEliminaGB = new GericoButton();
				ivjEliminaGB.setName("EliminaGB");
				ivjEliminaGB.setText("Elimina");
				// Placed 40 pixels below Inserisci, in the same column at x=630, to the right of
				// the date fields (S09 and S11 end at 419+55=474).
				ivjEliminaGB.setBounds(630, 134, 100, 25);
				ivjEliminaGB.setForeground(new java.awt.Color(0, 0, 0));
				ivjEliminaGB.setEnabled(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjEliminaGB;
	}

	/**
	 * Accede al bottone che aggiunge il record ai valori del trasferimento interessato.
	 * @return 	GericoButton
	 **/
	public GericoButton getInserisci() {
		// Public access to the insert button; it is the same instance added to the panel.
		return getInserisciGB();
	}

	private GericoButton getInserisciGB() {
		if (ivjInserisciGB == null) {
			try {
				ivjInserisciGB = new GericoButton();
				ivjInserisciGB.setName("InserisciGB");
				ivjInserisciGB.setText("Inserisci");
				// Aligned with the registration-date row area, above Elimina at y=134.
				ivjInserisciGB.setBounds(630, 94, 100, 25);
				ivjInserisciGB.setForeground(new java.awt.Color(0, 0, 0));
				ivjInserisciGB.setEnabled(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjInserisciGB;
	}

	private GericoLabel getNumAutoInseriti() {
		if (ivjNumAutoInseriti == null) {
			try {
				ivjNumAutoInseriti = new GericoLabel();
				ivjNumAutoInseriti.setName("NumAutoInseriti");
				// Initial text "0"; this class never changes it, so any update must come through
				// getAutoveicoli().
				ivjNumAutoInseriti.setText("0");
				ivjNumAutoInseriti.setBounds(375, 420, 123, 20);
				ivjNumAutoInseriti.setForeground(new java.awt.Color(102, 102, 153));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjNumAutoInseriti;
	}

	public PannelloNavigatore getPannelloNavigatore() {
		// Always returns null for this panel.
		return null;
	}

	private GericoLabel getPar1TL() {
		if (ivjPar1TL == null) {
			try {
				ivjPar1TL = new GericoLabel();
				ivjPar1TL.setName("Par1TL");
				ivjPar1TL.setOpaque(true);
				ivjPar1TL.setText("Carburante");
				// Same green (120,201,120) as the title band, marking the "Carburante" heading at
				// y=550 that separates the vehicle totals from the fuel rows X07/X08.
				ivjPar1TL.setBackground(new java.awt.Color(120, 201, 120));
				ivjPar1TL.setForeground(new java.awt.Color(0, 0, 120));
				ivjPar1TL.setBounds(25, 550, 100, 20);
				ivjPar1TL.setHorizontalAlignment(SwingConstants.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPar1TL;
	}

	/**
	 * Accede al campo relativo al valore d'acquisto dell'autoveicolo.
	 * @return 	GericoTextField
	 **/
	private GericoTextField getS07() {
		if (ivjS07 == null) {
			try {
				ivjS07 = new GericoTextField();
				ivjS07.setName("S07");
				ivjS07.setFont(new java.awt.Font("dialog", 0, 14));
				// Wider than the date fields (109 against 55) because it holds an amount rather
				// than a month or a year.
				ivjS07.setBounds(350, 70, 109, 20);
				ivjS07.setAllineamentoOrizzontaleComponente(2);
				// Right alignment keeps the digits of numbers lined up against the field's right
				// edge.
				ivjS07.setHorizontalAlignment(JTextField.RIGHT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjS07;
	}

	/**
	 * Accede al campo relativo al mese di immatricolazione.
	 * @return 	GericoTextField
	 **/
	private GericoTextField getS08() {
		if (ivjS08 == null) {
			try {
				ivjS08 = new GericoTextField();
				ivjS08.setName("S08");
				ivjS08.setFont(new java.awt.Font("dialog", 0, 14));
				// Month box spans x=350 to 405; the slash label at 406 (width 12) ends at 418, so
				// the year box starts at 419 and the row reads mm / aaaa.
				ivjS08.setBounds(350, 110, 55, 20);
				ivjS08.setAllineamentoOrizzontaleComponente(2);
				ivjS08.setHorizontalAlignment(JTextField.RIGHT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjS08;
	}

	/**
	 * Accede al campo relativo all'anno di immatricolazione.
	 * @return 	GericoTextField
	 **/
	private GericoTextField getS09() {
		if (ivjS09 == null) {
			try {
				ivjS09 = new GericoTextField();
				ivjS09.setName("S09");
				ivjS09.setFont(new java.awt.Font("dialog", 0, 14));
				// Year box at x=419, directly after the slash label Slash2.
				ivjS09.setBounds(419, 110, 55, 20);
				ivjS09.setAllineamentoOrizzontaleComponente(2);
				ivjS09.setHorizontalAlignment(JTextField.RIGHT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjS09;
	}

	/**
	 * Accede al campo relativo al mese di acquisto.
	 * @return 	GericoTextField
	 **/
	private GericoTextField getS10() {
		if (ivjS10 == null) {
			try {
				ivjS10 = new GericoTextField();
				ivjS10.setName("S10");
				ivjS10.setFont(new java.awt.Font("dialog", 0, 14));
				// Same x positions as the registration row (350 and 419), 40 pixels lower, so the
				// two dates line up in columns.
				ivjS10.setBounds(350, 150, 55, 20);
				ivjS10.setAllineamentoOrizzontaleComponente(2);
				ivjS10.setHorizontalAlignment(JTextField.RIGHT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjS10;
	}

	/**
	 * Accede al campo relativo all'anno di acquisto.
	 * @return 	GericoTextField
	 **/
	private GericoTextField getS11() {
		if (ivjS11 == null) {
			try {
				ivjS11 = new GericoTextField();
				ivjS11.setName("S11");
				ivjS11.setFont(new java.awt.Font("dialog", 0, 14));
				// Year of the purchase date, to the right of Slash21.
				ivjS11.setBounds(419, 150, 55, 20);
				ivjS11.setAllineamentoOrizzontaleComponente(2);
				ivjS11.setHorizontalAlignment(JTextField.RIGHT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjS11;
	}

	/**
	 * Accede al pannello con table view per la gestione dei trasferimenti trasporti intercorsi.
	 * @return 	FrmScontiTable
	 **/
	private FrmScontiTable getScontiTablePL1() {
		if (ivjScontiTablePL1 == null) {
			try {
				ivjScontiTablePL1 = new FrmScontiTable();
				ivjScontiTablePL1.setName("ScontiTablePL1");
				// The table spans y=195 to 404, below the last date row (150+20=170) and above the
				// count label at y=420.
				ivjScontiTablePL1.setEspansioneOrizzontale(true);
				ivjScontiTablePL1.setBounds(20, 195, 744, 209);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjScontiTablePL1;
	}

	private GericoLabel getSlash2() {
		if (ivjSlash2 == null) {
			try {
				ivjSlash2 = new GericoLabel();
				ivjSlash2.setName("Slash2");
				ivjSlash2.setText("/");
				// y=113 with height 15 centres the slash (113..128) within the 20-pixel date row
				// (110..130).
				ivjSlash2.setBounds(406, 113, 12, 15);
				ivjSlash2.setAllineamentoOrizzontaleComponente(2);
				ivjSlash2.setHorizontalAlignment(SwingConstants.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSlash2;
	}

	private GericoLabel getSlash21() {
		if (ivjSlash21 == null) {
			try {
				ivjSlash21 = new GericoLabel();
				ivjSlash21.setName("Slash21");
				ivjSlash21.setText("/");
				// Same centring as Slash2, shifted down 40 pixels for the purchase-date row at
				// y=150.
				ivjSlash21.setBounds(406, 153, 12, 15);
				ivjSlash21.setAllineamentoOrizzontaleComponente(2);
				ivjSlash21.setHorizontalAlignment(SwingConstants.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSlash21;
	}

	private GericoLabel getSLB1() {
		if (ivjSLB1 == null) {
			try {
				ivjSLB1 = new GericoLabel();
				ivjSLB1.setName("SLB1");
				ivjSLB1.setText("Valore d\'acquisto dell\'autoveicolo");
				ivjSLB1.setBounds(25, 70, 200, 20);
				// Dark blue (0,0,120) is used for the captions of fields the user can type in:
				// SLB1 to SLB3 and X07LB.
				ivjSLB1.setForeground(new java.awt.Color(0, 0, 120));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSLB1;
	}

	private GericoLabel getSLB2() {
		if (ivjSLB2 == null) {
			try {
				ivjSLB2 = new GericoLabel();
				ivjSLB2.setName("SLB2");
				// The caption states the expected mm/aaaa format, which the two boxes and the
				// slash label reproduce visually.
				ivjSLB2.setText("Data di immatricolazione (mm/aaaa)");
				ivjSLB2.setBounds(25, 110, 220, 20);
				ivjSLB2.setForeground(new java.awt.Color(0, 0, 120));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSLB2;
	}

	private GericoLabel getSLB3() {
		if (ivjSLB3 == null) {
			try {
				ivjSLB3 = new GericoLabel();
				ivjSLB3.setName("SLB3");
				ivjSLB3.setText("Data di acquisto (mm/aaaa)");
				ivjSLB3.setBounds(25, 150, 200, 20);
				ivjSLB3.setForeground(new java.awt.Color(0, 0, 120));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSLB3;
	}

	public FrmScontiTable getTabelView() {
		return getScontiTablePL1();
	}

	private GericoLabel getTITOLO1LB() {
		if (ivjTITOLO1LB == null) {
			try {
				ivjTITOLO1LB = new GericoLabel();
				ivjTITOLO1LB.setName("TITOLO1LB");
				ivjTITOLO1LB.setOpaque(true);
				// Empty text and a height of 3 make this label draw only as a green line at
				// y=32..35, just under the title band (10..30).
				ivjTITOLO1LB.setText("");
				ivjTITOLO1LB.setBackground(new java.awt.Color(120, 201, 120));
				ivjTITOLO1LB.setEspansioneOrizzontale(true);
				ivjTITOLO1LB.setForeground(java.awt.Color.white);
				ivjTITOLO1LB.setFont(new java.awt.Font("dialog", 1, 18));
				ivjTITOLO1LB.setBounds(10, 32, 764, 3);
				ivjTITOLO1LB.setAllineamentoOrizzontaleComponente(1);
				ivjTITOLO1LB.setHorizontalAlignment(SwingConstants.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTITOLO1LB;
	}

	private GericoLabel getTITOLOLB() {
		if (ivjTITOLOLB == null) {
			try {
				ivjTITOLOLB = new GericoLabel();
				ivjTITOLOLB.setName("TITOLOLB");
				ivjTITOLOLB.setOpaque(true);
				ivjTITOLOLB.setText("TRASPORTI");
				ivjTITOLOLB.setBackground(new java.awt.Color(120, 201, 120));
				ivjTITOLOLB.setEspansioneOrizzontale(true);
				ivjTITOLOLB.setForeground(new java.awt.Color(0, 0, 120));
				ivjTITOLOLB.setFont(new java.awt.Font("dialog", 1, 18));
				// Width 764 from x=10 ends at 774, leaving a 10-pixel margin inside the 784-wide
				// panel on both sides.
				ivjTITOLOLB.setBounds(10, 10, 764, 20);
				ivjTITOLOLB.setAllineamentoOrizzontaleComponente(1);
				ivjTITOLOLB.setHorizontalAlignment(SwingConstants.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTITOLOLB;
	}

	private GericoTextField getX03() {
		if (ivjX03 == null) {
			try {
				ivjX03 = new GericoTextField();
				ivjX03.setName("X03");
				ivjX03.setFont(new java.awt.Font("dialog", 0, 14));
				ivjX03.setBounds(571, 465, 109, 20);
				// Marked editable, but setEnabled(false) below still blocks user input, so the
				// field is display-only.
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

	private GericoLabel getX03LB() {
		if (ivjX03LB == null) {
			try {
				ivjX03LB = new GericoLabel();
				ivjX03LB.setName("X03LB");
				// Grey-blue (102,102,153) is used for captions of the disabled fields X03, X04 and
				// X08 and for the count caption.
				ivjX03LB.setText("X03 - Ammontare complessivo del valore degli autoveicoli");
				ivjX03LB.setBounds(25, 465, 400, 20);
				ivjX03LB.setForeground(new java.awt.Color(102, 102, 153));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjX03LB;
	}

	private GericoTextField getX04() {
		if (ivjX04 == null) {
			try {
				ivjX04 = new GericoTextField();
				ivjX04.setName("X04");
				ivjX04.setFont(new java.awt.Font("dialog", 0, 14));
				// All X fields share x=571 and width 109, forming one value column; X04 is 40
				// pixels below X03.
				ivjX04.setBounds(571, 505, 109, 20);
				ivjX04.setEnabled(false);
				ivjX04.setAllineamentoOrizzontaleComponente(2);
				ivjX04.setHorizontalAlignment(JTextField.RIGHT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjX04;
	}

	private GericoLabel getX04LB() {
		if (ivjX04LB == null) {
			try {
				ivjX04LB = new GericoLabel();
				ivjX04LB.setName("X04LB");
				ivjX04LB.setText("X04 - Ammontare del valore di cui al rigo X03 utilizzato ai fini del calcolo");
				ivjX04LB.setBounds(25, 505, 450, 20);
				ivjX04LB.setForeground(new java.awt.Color(102, 102, 153));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjX04LB;
	}

	private GericoTextField getX07() {
		if (ivjX07 == null) {
			try {
				ivjX07 = new GericoTextField();
				ivjX07.setName("X07");
				ivjX07.setFont(new java.awt.Font("dialog", 0, 14));
				// Among the X fields only X07 is enabled, so the fuel cost total is the one value
				// the user types in this block.
				ivjX07.setBounds(571, 595, 109, 20);
				ivjX07.setEditable(true);
				ivjX07.setAllineamentoOrizzontaleComponente(2);
				ivjX07.setHorizontalAlignment(JTextField.RIGHT);
				ivjX07.setEnabled(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjX07;
	}

	private GericoLabel getX07LB() {
		if (ivjX07LB == null) {
			try {
				ivjX07LB = new GericoLabel();
				ivjX07LB.setName("X07LB");
				ivjX07LB.setText("X07 - Ammontare complessivo del costo dei carburanti e lubrificanti");
				ivjX07LB.setBounds(29, 595, 400, 20);
				// Dark blue like the other user-input captions, matching the enabled X07 field;
				// x=29 differs slightly from the x=25 used by X03LB and X04LB.
				ivjX07LB.setForeground(new java.awt.Color(0, 0, 120));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjX07LB;
	}

	private GericoTextField getX08() {
		if (ivjX08 == null) {
			try {
				ivjX08 = new GericoTextField();
				ivjX08.setName("X08");
				ivjX08.setFont(new java.awt.Font("dialog", 0, 14));
				// Disabled like X03 and X04; its bottom edge at 635+20=655 is the lowest point of
				// any component, inside the panel height of 680.
				ivjX08.setBounds(571, 635, 109, 20);
				ivjX08.setEnabled(false);
				ivjX08.setAllineamentoOrizzontaleComponente(2);
				ivjX08.setHorizontalAlignment(JTextField.RIGHT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjX08;
	}

	private GericoLabel getX08LB() {
		if (ivjX08LB == null) {
			try {
				ivjX08LB = new GericoLabel();
				ivjX08LB.setName("X08LB");
				ivjX08LB.setText("X08 - Ammontare del valore di cui al rigo X07 utilizzato ai fini del calcolo");
				ivjX08LB.setBounds(29, 635, 450, 20);
				ivjX08LB.setForeground(new java.awt.Color(102, 102, 153));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjX08LB;
	}

	/**
	 * Receives every Throwable caught by the getters and by initialize(). Its body is empty, so
	 * nothing is reported. After a failure the getter returns its field as it stands: null if the
	 * constructor threw, or a partly configured component if a setter threw.
	 */
	private void handleException(Throwable exception) {
	}

	private void initialize() {
		try {
			setName("ScontiTrasportiSG68U");
			// A null layout is required because every child is placed with setBounds; a layout
			// manager would recompute those positions and sizes.
			setLayout(null);
			setBackground(new java.awt.Color(200, 255, 200));
			// 784x680 covers the widest component (title bands to x=774) and the lowest one (X08,
			// ending at y=655).
			setSize(784, 680);
			// Each getter is called twice on this line; the second call returns the instance
			// cached by the first. With a null layout the name passed as constraint has no effect
			// on placement.
			add(getTITOLOLB(), getTITOLOLB().getName());
			add(getTITOLO1LB(), getTITOLO1LB().getName());
			add(getSLB1(), getSLB1().getName());
			add(getS07(), getS07().getName());
			add(getSLB2(), getSLB2().getName());
			add(getS08(), getS08().getName());
			add(getS09(), getS09().getName());
			add(getSlash2(), getSlash2().getName());
			add(getSLB3(), getSLB3().getName());
			add(getS10(), getS10().getName());
			add(getS11(), getS11().getName());
			add(getSlash21(), getSlash21().getName());
			// Swing paints components added earlier above later ones where they overlap, so this
			// add order also sets the stacking order.
			add(getInserisciGB(), getInserisciGB().getName());
			add(getEliminaGB(), getEliminaGB().getName());
			// The table is added after the input rows and the buttons, in the vertical order in
			// which they appear on the panel.
			add(getScontiTablePL1(), getScontiTablePL1().getName());
			add(getAutoInseriti(), getAutoInseriti().getName());
			add(getNumAutoInseriti(), getNumAutoInseriti().getName());
			add(getX03LB(), getX03LB().getName());
			add(getX03(), getX03().getName());
			add(getX04LB(), getX04LB().getName());
			add(getX04(), getX04().getName());
			add(getPar1TL(), getPar1TL().getName());
			add(getX07LB(), getX07LB().getName());
			add(getX07(), getX07().getName());
			add(getX08LB(), getX08LB().getName());
			add(getX08(), getX08().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	// main entrypoint - starts the part when it is run as an application
	public static void main(java.lang.String[] args) {
		try {
			// Standalone launcher: wraps a fully initialized panel in a plain JFrame for viewing.
			javax.swing.JFrame frame = new javax.swing.JFrame();
			java.awt.Component c = new FrmScontiTrasportiSG68U();
			// Uses the add(String, Component) overload; the "Center" name puts the panel in the
			// centre region of the content pane's BorderLayout.
			frame.getContentPane().add("Center", c);
			// Takes the 784x680 size set in initialize(), so the frame can only be sized after the
			// panel is built.
			frame.setSize(c.getSize());
			frame.setVisible(true);
		} catch (Throwable exception) {
			// The message goes to System.err while the stack trace below goes to System.out, so
			// the two can appear in different streams.
			System.err.println("Eccezione occorsa in main() di view.PannelloPerTabbed");
			exception.printStackTrace(System.out);
		}
	}

}
