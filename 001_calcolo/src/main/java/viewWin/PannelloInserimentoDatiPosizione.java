/*
 * Builds a Swing form with absolute positions: labelled fields for Codice Fiscale, Codice
 * Attivita', Anno Di Riferimento, Progressivo, Modello Dichiarazione, Codice Studio and Omocodice,
 * plus a row with two image buttons, Fine and Annulla. Both constructors call initialize(), which
 * adds the field panel and the button row. Each of those fetches its parts through lazy getters
 * that build a component on first call, keep it in its field and return that same instance on
 * every later call. Public accessors give outside code the cached controls, and the setXVisible
 * methods show or hide each label together with its control. Some widths and fonts change when the
 * os.name system property is linux.
 */
package viewWin;

import jaldeTia.GericoCheckBox;
import jaldeTia.GericoComboBox;

import common.IConst;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class PannelloInserimentoDatiPosizione extends JPanel {

	private JPanel ivjBottonieraJP = null;
	private JButton ivjButtonAnnulla = null;
	private JButton ivjButtonFine = null;
	private JPanel ivjCampiDatiJP = null;
	private JLabel ivjLabelAnno = null;
	private JLabel ivjLabelCodiceAttivita = null;
	private JLabel ivjLabelCodiceFiscale = null;
	private JLabel ivjLabelProgressivo = null;
	private JTextField ivjTextFieldAnno = null;
	private JTextField ivjTextFieldCodiceAttivita = null;
	private JTextField ivjTextFieldCodiceFiscale = null;
	private JTextField ivjTextFieldProgressivo = null;
	private GericoCheckBox ivjCheckBoxOmoCodice = null;
	private JComboBox ivjComboBoxCodiceStudio = null;
	private GericoComboBox ivjComboBoxModelloDichiarazione = null;
	private JLabel ivjLabelCodiceStudio = null;
	private JLabel ivjLabelModelloDichiarazione = null;
	private JLabel ivjLabelOmocodice = null;
	/**
	 * Set only by the boolean constructor, before initialize() runs.
	 */
	private boolean nuovoStudio = false;
	
	private FlowLayout ivjBottonieraJPFlowLayout = null;

	public PannelloInserimentoDatiPosizione() {
		super();
		
		// Builds and adds every child at once, so the public accessors return components that
		// already exist.
		initialize();
	}

	public PannelloInserimentoDatiPosizione(boolean nuovoStudio) {
		super();
		this.nuovoStudio = nuovoStudio;
		initialize();
	}
	
	public JTextField getAnno() {
		return getTextFieldAnno();
		}

	public JButton getAnnulla() {
		return getButtonAnnulla();
	}
	
	public JPanel getBottonieraJP() {
		if (ivjBottonieraJP == null) {
			try {
				ivjBottonieraJP = new JPanel();
				ivjBottonieraJP.setName("BottonieraJP");
				// The parent uses a null layout, so this preferred size is not used for placement;
				// the setBounds below decides where the row goes.
				ivjBottonieraJP.setPreferredSize(new Dimension(0, 45));
				ivjBottonieraJP.setLayout(getBottonieraJPFlowLayout());
				// Places the row at y 313 with height 45, so it ends at 358, inside the panel's
				// 585x368 size set in initialize().
				ivjBottonieraJP.setBounds(8, 313, 565, 45);
				ivjBottonieraJP.setOpaque(false);
				// The recursive getBottonieraJP() call is safe because the field was assigned
				// above, so the null check fails and returns the same panel. Fine is added before
				// Annulla, so with right alignment Fine sits to the left of Annulla.
				getBottonieraJP().add(getButtonFine(), getButtonFine().getName());
				getBottonieraJP().add(getButtonAnnulla(), getButtonAnnulla().getName());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBottonieraJP;
	}
	private FlowLayout getBottonieraJPFlowLayout() {
		FlowLayout ivjFlowLayout = null;
		try {
			// A new FlowLayout is built on each call; getBottonieraJP asks for it only once, while
			// the row panel is first created.
			ivjFlowLayout = new java.awt.FlowLayout();
			ivjFlowLayout.setAlignment(java.awt.FlowLayout.RIGHT);
			// With a 1 px vertical gap, the 35 px high buttons fit inside the 45 px row.
			ivjFlowLayout.setVgap(1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjFlowLayout;
	}
	/**
	 * Accessor for the ivjButtonAnnulla property.
	 * @return javax.swing.JButton
	 */
	private JButton getButtonAnnulla() {
		if (ivjButtonAnnulla == null) {
			try {
				ivjButtonAnnulla = new JButton();
				ivjButtonAnnulla.setName("ButtonAnnulla");
				ivjButtonAnnulla.setPreferredSize(new Dimension(75, 35));
				// The button has no border and is not opaque, so only its icon is drawn; the
				// rollover icon swaps in while the pointer is over it.
				ivjButtonAnnulla.setBorder(null);
				ivjButtonAnnulla.setFont(new Font("serif",Font.PLAIN,10));
				ivjButtonAnnulla.setMargin(new Insets (0,0,0,0));
				ivjButtonAnnulla.setOpaque(false);
				getButtonAnnulla().setIcon(new ImageIcon(IConst.ICONA_ANNULLARE));
				getButtonAnnulla().setRolloverIcon(new ImageIcon(IConst.ICONA_ANNULLARE_ROLL));
			} catch (Throwable ivjExc) {
				// handleException does nothing, so if a step above throws, the getter still
				// returns the field, which may be a button that is only partly set up.
				handleException(ivjExc);
			}
		}
		return ivjButtonAnnulla;
	}
	/**
	 * Accessor for the ivjButtonFine property.
	 * @return javax.swing.JButton
	 */
	private JButton getButtonFine() {
		if (ivjButtonFine == null) {
			try {
				ivjButtonFine = new JButton();
				ivjButtonFine.setName("ButtonFine");
				ivjButtonFine.setPreferredSize(new Dimension(75, 35));
				ivjButtonFine.setBorder(null);
				ivjButtonFine.setFont(new Font("serif",Font.PLAIN,10));
				ivjButtonFine.setMargin(new Insets (0,0,0,0));
				ivjButtonFine.setOpaque(false);
				getButtonFine().setIcon(new ImageIcon(IConst.ICONA_OK));
				getButtonFine().setRolloverIcon(new ImageIcon(IConst.ICONA_OK_ROLL));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjButtonFine;
	}
	/**
	 * Accessor for the ivjCampiDatiJP property.
	 * @return javax.swing.JPanel
	 */
	public JPanel getCampiDatiJP() {
		if (ivjCampiDatiJP == null) {
			try {
				ivjCampiDatiJP = new JPanel();
				ivjCampiDatiJP.setName("CampiDatiJP");
				ivjCampiDatiJP.setPreferredSize(new Dimension(562, 120));
				// The parent has a null layout, so this panel is sized by hand, here to 562x120,
				// or it would stay zero-sized and not show; it keeps its default location of
				// (0,0).
				ivjCampiDatiJP.setSize(ivjCampiDatiJP.getPreferredSize());
				// Null layout: each child below is placed only by the bounds its getter sets.
				ivjCampiDatiJP.setLayout(null);
				ivjCampiDatiJP.setOpaque(false);
				// Calling getCampiDatiJP() again here returns the panel just assigned to the
				// field, not a new one.
				getCampiDatiJP().add(getLabelCodiceFiscale(), getLabelCodiceFiscale().getName());
				getCampiDatiJP().add(getLabelCodiceAttivita(), getLabelCodiceAttivita().getName());
				getCampiDatiJP().add(getLabelAnno(), getLabelAnno().getName());
				getCampiDatiJP().add(getLabelProgressivo(), getLabelProgressivo().getName());
				getCampiDatiJP().add(getTextFieldCodiceFiscale(), getTextFieldCodiceFiscale().getName());
				getCampiDatiJP().add(getTextFieldCodiceAttivita(), getTextFieldCodiceAttivita().getName());
				getCampiDatiJP().add(getTextFieldAnno(), getTextFieldAnno().getName());
				getCampiDatiJP().add(getTextFieldProgressivo(), getTextFieldProgressivo().getName());
				getCampiDatiJP().add(getLabelModelloDichiarazione(), getLabelModelloDichiarazione().getName());
				getCampiDatiJP().add(getComboBoxCodiceStudio(), getComboBoxCodiceStudio().getName());
				getCampiDatiJP().add(getLabelCodiceStudio(), getLabelCodiceStudio().getName());
				getCampiDatiJP().add(getCheckBoxOmoCodice(), getCheckBoxOmoCodice().getName());
				getCampiDatiJP().add(getLabelOmocodice(), getLabelOmocodice().getName());
				getCampiDatiJP().add(getComboBoxModelloDichiarazione(), getComboBoxModelloDichiarazione().getName());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCampiDatiJP;
	}
	/**
	 * Return the ivjCheckBoxOmoCodice property value.
	 * @return GericoCheckBox
	 */
	private GericoCheckBox getCheckBoxOmoCodice() {
		if (ivjCheckBoxOmoCodice == null) {
			try {
				ivjCheckBoxOmoCodice = new GericoCheckBox();
				ivjCheckBoxOmoCodice.setName("CheckBoxOmoCodice");
				// The box has no text of its own; its caption is the separate Omocodice label.
				ivjCheckBoxOmoCodice.setText("");
				ivjCheckBoxOmoCodice.setForeground(new java.awt.Color(0,0,130));
				ivjCheckBoxOmoCodice.setHorizontalTextPosition(SwingConstants.CENTER);
				ivjCheckBoxOmoCodice.setVerticalTextPosition(SwingConstants.TOP);
				ivjCheckBoxOmoCodice.setVerticalAlignment(SwingConstants.TOP);
				ivjCheckBoxOmoCodice.setBounds(430, 95, 100, 20);
				ivjCheckBoxOmoCodice.setOpaque(false);
				// This call runs after the one above, so the box is 20 px wide and spans x 430 to
				// 450.
				ivjCheckBoxOmoCodice.setBounds(430, 95, 20, 20);
				ivjCheckBoxOmoCodice.setMargin(new Insets(0,0,0,0));
				ivjCheckBoxOmoCodice.setHorizontalAlignment(SwingConstants.CENTER);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCheckBoxOmoCodice;
	}

	public JTextField getCodiceAttivita() {
		return getTextFieldCodiceAttivita();
	}

	public JTextField getCodiceFiscale() {
		return getTextFieldCodiceFiscale();
	}

	public JComboBox getCodiciStudio() {
		return getComboBoxCodiceStudio();
	}
	/**
	 * Accessor for the ivjComboBoxCodiceStudio property.
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getComboBoxCodiceStudio() {
		if (ivjComboBoxCodiceStudio == null) {
			try {
				ivjComboBoxCodiceStudio = new JComboBox();
				ivjComboBoxCodiceStudio.setName("ComboBoxCodiceStudio");
				ivjComboBoxCodiceStudio.setBounds(104, 90, 130, 20);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjComboBoxCodiceStudio;
	}
	/**
	 * Accessor for the ivjComboBoxModelloDichiarazione property.
	 * @return GericoComboBox
	 */
	private GericoComboBox getComboBoxModelloDichiarazione() {
		if (ivjComboBoxModelloDichiarazione == null) {
			try {
				ivjComboBoxModelloDichiarazione = new GericoComboBox();
				ivjComboBoxModelloDichiarazione.setName("ComboBoxModelloDichiarazione");
				// Both branches end at the same right edge: on Linux 168 + 375 = 543, and
				// elsewhere 148 + 395 = 543. On Linux the start moves right to clear the wider
				// bold label.
				if ((System.getProperties().getProperty("os.name")).equalsIgnoreCase("linux"))
					ivjComboBoxModelloDichiarazione.setBounds(168, 49, 375, 27);
				else
					ivjComboBoxModelloDichiarazione.setBounds(148, 49, 395, 27);
			} catch (Throwable ivjExc) {
				// This is the only getter that also prints the stack trace, so a failure here
				// shows up even though handleException does nothing.
				ivjExc.printStackTrace();
				handleException(ivjExc);
			}
		}
		return ivjComboBoxModelloDichiarazione;
	}

	public JButton getFine() {
		return getButtonFine();
	}
	/**
	 * Accessor for the ivjLabelAnno property.
	 * @return javax.swing.JLabel
	 */
	private JLabel getLabelAnno() {
		if (ivjLabelAnno == null) {
			try {
				ivjLabelAnno = new JLabel();
				ivjLabelAnno.setName("LabelAnno");
				ivjLabelAnno.setText("Anno Di Riferimento");
				if ((System.getProperties().getProperty("os.name")).equalsIgnoreCase("linux")) {
					// Style 1 is Font.BOLD. On Linux the label is 10 px wider and starts 10 px
					// further left, so in both cases it ends at x 454, before the year field at x
					// 470.
					ivjLabelAnno.setFont(new java.awt.Font("Lucida Sans", 1, 11));
					ivjLabelAnno.setBounds(329, 18, 125, 15);
				} else {
					ivjLabelAnno.setBounds(339, 18, 115, 15);
				}
				ivjLabelAnno.setForeground(new java.awt.Color(0,0,0));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelAnno;
	}
	/**
	 * Accessor for the ivjLabelCodiceAttivita property.
	 * @return javax.swing.JLabel
	 */
	private JLabel getLabelCodiceAttivita() {
		if (ivjLabelCodiceAttivita == null) {
			try {
				ivjLabelCodiceAttivita = new JLabel();
				ivjLabelCodiceAttivita.setName("LabelCodiceAttivita");
				ivjLabelCodiceAttivita.setText("Codice Attivita'");
				if ((System.getProperties().getProperty("os.name")).equalsIgnoreCase("linux"))  {
					// Only the font change is inside the Linux branch; the setBounds below runs on
					// every platform.
					ivjLabelCodiceAttivita.setFont(new java.awt.Font("Lucida Sans", 1, 11)); }
					// This label and the Modello Dichiarazione label share the spot (14, 55), and
					// the combo box at y 49 to 76 covers the activity field's row. Showing both
					// pairs at once makes them overlap, which is why setCodiceAttivitaVisible and
					// setModelloDichiarazioneVisible exist.
					ivjLabelCodiceAttivita.setBounds(14, 55, 85, 15);
				ivjLabelCodiceAttivita.setForeground(new java.awt.Color(0,0,0));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelCodiceAttivita;
	}
	/**
	 * Accessor for the ivjLabelCodiceFiscale property.
	 * @return javax.swing.JLabel
	 */
	private JLabel getLabelCodiceFiscale() {
		if (ivjLabelCodiceFiscale == null) {
			try {
				ivjLabelCodiceFiscale = new JLabel();
				ivjLabelCodiceFiscale.setName("LabelCodiceFiscale");
				ivjLabelCodiceFiscale.setText("Codice Fiscale");
				if ((System.getProperties().getProperty("os.name")).equalsIgnoreCase("linux")) {
					ivjLabelCodiceFiscale.setFont(new java.awt.Font("Lucida Sans", 1, 11)); 
					}
				ivjLabelCodiceFiscale.setBounds(14, 18, 88, 15);
				ivjLabelCodiceFiscale.setForeground(new java.awt.Color(0,0,0));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelCodiceFiscale;
	}
	/**
	 * Return the ivjLabelCodiceStudio property value.
	 * @return javax.swing.JLabel
	 */
	private JLabel getLabelCodiceStudio() {
		if (ivjLabelCodiceStudio == null) {
			try {
				ivjLabelCodiceStudio = new JLabel();
				ivjLabelCodiceStudio.setName("LabelCodiceStudio");
				ivjLabelCodiceStudio.setText("Codice Studio");
				if ((System.getProperties().getProperty("os.name")).equalsIgnoreCase("linux")) {
					ivjLabelCodiceStudio.setFont(new java.awt.Font("Lucida Sans", 1, 11));
				}
				ivjLabelCodiceStudio.setBounds(13, 93, 79, 15);
				ivjLabelCodiceStudio.setForeground(new java.awt.Color(0,0,0));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelCodiceStudio;
	}
	/**
	 * Accessor for the ivjLabelModelloDichiarazione property.
	 * @return javax.swing.JLabel
	 */
	private JLabel getLabelModelloDichiarazione() {
		if (ivjLabelModelloDichiarazione == null) {
			try {
				ivjLabelModelloDichiarazione = new JLabel();
				ivjLabelModelloDichiarazione.setName("LabelModelloDichiarazione");
				ivjLabelModelloDichiarazione.setText("Modello Dichiarazione");
				if ((System.getProperties().getProperty("os.name")).equalsIgnoreCase("linux"))  {
					ivjLabelModelloDichiarazione.setFont(new java.awt.Font("Lucida Sans", 1, 11)); 
					// The label is 140 px wide on Linux and 132 px elsewhere, ending at 154 or
					// 146, just before the combo box starts at 168 or 148.
					ivjLabelModelloDichiarazione.setBounds(14, 55, 140, 15);
				} else {
					ivjLabelModelloDichiarazione.setBounds(14, 55, 132, 15);
				}
				ivjLabelModelloDichiarazione.setForeground(new java.awt.Color(0,0,0));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelModelloDichiarazione;
	}
	/**
	 * Return the ivjLabelOmocodice property value.
	 * @return javax.swing.JLabel
	 */
	private JLabel getLabelOmocodice() {
		if (ivjLabelOmocodice == null) {
			try {
				ivjLabelOmocodice = new JLabel();
				ivjLabelOmocodice.setName("LabelOmocodice");
				ivjLabelOmocodice.setText("Omocodice");
				if ((System.getProperties().getProperty("os.name")).equalsIgnoreCase("linux")) {
					ivjLabelOmocodice.setFont(new java.awt.Font("Lucida Sans", 1, 11));
				}
				ivjLabelOmocodice.setBounds(340, 96, 100, 15);
				ivjLabelOmocodice.setForeground(new java.awt.Color(0,0,0));
				// Centred text in a 100 px box from x 340 to 440 places the caption just left of
				// the checkbox at x 430.
				ivjLabelOmocodice.setHorizontalAlignment(SwingConstants.CENTER);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelOmocodice;
	}
	/**
	 * Accessor for the ivjLabelProgressivo property.
	 * @return javax.swing.JLabel
	 */
	private JLabel getLabelProgressivo() {
		if (ivjLabelProgressivo == null) {
			try {
				ivjLabelProgressivo = new JLabel();
				ivjLabelProgressivo.setName("LabelProgressivo");
				ivjLabelProgressivo.setText("Progressivo");
				if ((System.getProperties().getProperty("os.name")).equalsIgnoreCase("linux")) {
					ivjLabelProgressivo.setFont(new java.awt.Font("Lucida Sans", 1, 11)); 
					}
				ivjLabelProgressivo.setBounds(380, 55, 73, 15);
				ivjLabelProgressivo.setForeground(new java.awt.Color(0,0,0));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelProgressivo;
	}
	/**
	 * Return the ModelloDichiarazione property value.
	 * @return GericoComboBox
	 */
	public GericoComboBox getModelloDichiarazione() {
		return getComboBoxModelloDichiarazione();
	}

	public GericoCheckBox getOmoCodice() {
		return getCheckBoxOmoCodice();
		}
	public JLabel getOmocodiceLabel(){
		return getLabelOmocodice();
	}

	public JTextField getProgressivo() {
		return getTextFieldProgressivo();
		}
	/**
	 * Accessor for the ivjTextFieldAnno property.
	 * @return javax.swing.JTextField
	 */
	private JTextField getTextFieldAnno() {
		if (ivjTextFieldAnno == null) {
			try {
				ivjTextFieldAnno = new JTextField();
				ivjTextFieldAnno.setName("TextFieldAnno");
				// The year field spans x 470 to 542 on row y 18, to the right of the year label,
				// which ends at 454.
				ivjTextFieldAnno.setBounds(470, 18, 72, 20);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTextFieldAnno;
	}
	/**
	 * Accessor for the ivjTextFieldCodiceAttivita property.
	 * @return javax.swing.JTextField
	 */
	private JTextField getTextFieldCodiceAttivita() {
		if (ivjTextFieldCodiceAttivita == null) {
			try {
				ivjTextFieldCodiceAttivita = new JTextField();
				ivjTextFieldCodiceAttivita.setName("TextFieldCodiceAttivita");
				ivjTextFieldCodiceAttivita.setBounds(105, 55, 72, 20);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTextFieldCodiceAttivita;
	}
	/**
	 * Accessor for the ivjTextFieldCodiceFiscale property.
	 * @return javax.swing.JTextField
	 */
	private JTextField getTextFieldCodiceFiscale() {
		if (ivjTextFieldCodiceFiscale == null) {
			try {
				ivjTextFieldCodiceFiscale = new JTextField();
				ivjTextFieldCodiceFiscale.setName("TextFieldCodiceFiscale");
				ivjTextFieldCodiceFiscale.setBounds(105, 17, 162, 20);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTextFieldCodiceFiscale;
	}
	/**
	 * Accessor for the ivjTextFieldProgressivo property.
	 * @return javax.swing.JTextField
	 */
	private JTextField getTextFieldProgressivo() {
		if (ivjTextFieldProgressivo == null) {
			try {
				ivjTextFieldProgressivo = new JTextField();
				ivjTextFieldProgressivo.setName("TextFieldProgressivo");
				// Only 20 px wide, so there is room for just a few characters.
				ivjTextFieldProgressivo.setBounds(470, 55, 20, 19);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTextFieldProgressivo;
	}
	/**
	 * Called whenever the part throws an exception; the exception is ignored.
	 * @param e java.lang.Throwable
	 */
	private void handleException(Throwable e) {
	}
	/**
	 * Initializes the panel and adds its sub-panels.
	 */
	private void initialize() {
		try {
			// Gives a name to this panel as well as to each child; the name string is also the
			// constraint passed to add().
			setName("NuovoPannelloInserimentoDatiPosizione");
			// With a null layout the two sub-panels keep their own bounds: the fields at (0,0)
			// 562x120 and the buttons at (8,313) 565x45.
			setLayout(null);
			setSize(585, 368);
			setOpaque(false);
			add(getCampiDatiJP(), getCampiDatiJP().getName());
			add(getBottonieraJP(), getBottonieraJP().getName());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * main entrypoint - starts the part when it is run as an application
	 * @param args java.lang.String[]
	 */
	public static void main(java.lang.String[] args) {
		try {
			JFrame aJFrame = new JFrame();
			PannelloInserimentoDatiPosizione aPannelloInserimentoDatiPosizione = new PannelloInserimentoDatiPosizione();
			aJFrame.setContentPane(aPannelloInserimentoDatiPosizione);
			// The frame takes the 585x368 size set in initialize(), not a packed size.
			aJFrame.setSize(aPannelloInserimentoDatiPosizione.getSize());
			aJFrame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					// Closing this preview window ends the whole JVM.
					System.exit(0);
				};
			});
			aJFrame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of JPanel"); //$NON-NLS-1$
			// The header goes to stderr but the stack trace goes to stdout.
			exception.printStackTrace(System.out);
		}
	}
	
	public void setCodiceAttivitaVisible(boolean b){
		// Each setXVisible method changes the label and its control together, so a hidden control
		// never leaves its caption behind.
		getLabelCodiceAttivita().setVisible(b);
		getCodiceAttivita().setVisible(b);
	}
	
	public void setCodiciStudioVisible(boolean b){
		getLabelCodiceStudio().setVisible(b);
		getComboBoxCodiceStudio().setVisible(b);
	}
	
	public void setModelloDichiarazioneVisible(boolean b){
		getLabelModelloDichiarazione().setVisible(b);
		getModelloDichiarazione().setVisible(b);
	}
	
	public void setOmoCodiceVisible(boolean b){
		getLabelOmocodice().setVisible(b);
		getOmoCodice().setVisible(b);
	}

	public void setProgressivoVisible(boolean b){
		getLabelProgressivo().setVisible(b);
		getProgressivo().setVisible(b);
	}
}
