/*
 * Builds a Swing form panel with fields labelled "Codice fiscale", "Anno di riferimento", "Codice
 * attivita'" and "Progressivo", a logo beside them and a bar of command buttons below. Each
 * component is created lazily by its own getter on first call and cached in a field, so the layout
 * code and outside callers share one instance. initialize(boolean) assembles the layout once, and
 * its flag adds a model combo, an "Omocodice" checkbox and a grouped lire/euro pair. The button
 * bar is built from the nuovoStudio field instead, and gets back/forward buttons only when that
 * field is false. The panel adds no listeners; callers reach the fields and buttons through the
 * public getters.
 */
package viewWin;

import jaldeTia.GericoCheckBox;
import jaldeTia.GericoComboBox;

import common.IConst;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.LayoutManager;
import java.awt.SystemColor;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class FrmPannelloSceltePosizione extends JPanel {
  /**
   * Every ivj field starts null and is filled by its matching getter on first call; later calls
   * return the cached instance.
   */
  private JLabel ivjCodiceAttivitaJL = null;
  private JTextField ivjCodiceAttivitaJT = null;
  private JLabel ivjCodiceFiscaleJL = null;
  private JTextField ivjCodiceFiscaleJT = null;
  private GericoComboBox ivjModelloJC = null;
  private javax.swing.JLabel ivjModelloJL = null;
  private javax.swing.JLabel ivjProgressivoJL = null;
  private javax.swing.JTextField ivjProgressivoJT = null;
  private javax.swing.JButton ivjAnnullaJB = null;
  private javax.swing.JButton ivjAvantiJB = null;
  private javax.swing.JPanel ivjBottonieraJP = null;
  private javax.swing.JButton ivjFineJB = null;
  private javax.swing.JButton ivjIndietroJB = null;
  private javax.swing.JLabel ivjLogoMinJL = null;
  private GericoCheckBox ivjOmoCodiceCK = null;
  private javax.swing.JLabel ivjOmocodiceJL = null;
  /**
   * Read by initialize() and getBottonieraJP(). Only the boolean constructor sets it, so the
   * no-argument constructor leaves it false even though it lays out the new-study controls.
   */
  private boolean nuovoStudio = false;
  private GericoCheckBox ivjEuroCK = null;
  private javax.swing.JLabel ivjEuroJL = null;
  private GericoCheckBox ivjLiraCK = null;
  private javax.swing.JLabel ivjLiraJL = null;
  /**
   * Assigned only inside initialize(true). On every other path it stays null, so
   * getGruppoLiraEuro() returns null when the currency checkboxes were not laid out.
   */
  private javax.swing.ButtonGroup gruppoLiraEuro;
  private javax.swing.JLabel ivjAnnoJL = null;
  private javax.swing.JTextField ivjAnnoJT = null;
/**
 * FrmPannelloSceltePosizione constructor comment.
 */
public FrmPannelloSceltePosizione() {
	// Passes true straight to initialize(boolean) without setting nuovoStudio. The model, omocode
	// and currency controls are therefore laid out, while the button bar, which reads the
	// still-false field, also gets the back and forward buttons. main() uses this constructor.
	super();
	initialize(true);
}
/**
 * FrmPannelloSceltePosizione constructor comment.
 * @param layout java.awt.LayoutManager
 */
public FrmPannelloSceltePosizione(LayoutManager layout) {
	// Only the JPanel constructor runs and initialize() is never called. The panel stays empty,
	// keeps the supplied layout, and getProgressivo() returns null because nothing creates that
	// field.
	super(layout);
}
/**
 * FrmPannelloSceltePosizione constructor comment.
 * @param layout java.awt.LayoutManager
 * @param isDoubleBuffered boolean
 */
public FrmPannelloSceltePosizione(LayoutManager layout, boolean isDoubleBuffered) {
	// As with the single-argument form, no components are added and the given layout manager is
	// left in place.
	super(layout, isDoubleBuffered);
}
/**
 * FrmPannelloSceltePosizione constructor comment.
 */
public FrmPannelloSceltePosizione(boolean isNuovo) {
  		// The flag is set before initialize() because both initialize() and getBottonieraJP() read
  		// it. On this path the two agree: true gives the extra controls and no navigation buttons,
  		// false gives the reverse.
  		nuovoStudio = isNuovo;
  		initialize();
}
/**
 * Method javax.swing.JTextField ivjAnnoJT
 */
public javax.swing.JTextField getAnno() {
    // Goes through the lazy getter, so the caller receives the same field the layout placed,
    // creating it first if needed.
    return getAnnoJT();
  }

private javax.swing.JLabel getAnnoJL() {
   // This null check plus try/catch pattern repeats in every getter below. Any Throwable goes to
   // handleException(), which does nothing, so after a failure the getter returns the field as it
   // stood, possibly null or only partly configured.
   if ( ivjAnnoJL == null ) {
      try {
        ivjAnnoJL = new javax.swing.JLabel();
        ivjAnnoJL.setName("AnnoJL");
        ivjAnnoJL.setText("Anno di riferimento");
        ivjAnnoJL.setForeground(new java.awt.Color(0, 0, 130));
        // 2 is SwingConstants.LEFT.
        ivjAnnoJL.setHorizontalAlignment(2);
      } catch ( Throwable exception ) {       handleException(exception );
      }
    }
    return ivjAnnoJL;
  }
/**
 * Method javax.swing.JTextField ivjAnnoJT
 */
private javax.swing.JTextField getAnnoJT() {
   if ( ivjAnnoJT == null ) {
      try {
        ivjAnnoJT = new javax.swing.JTextField();
        ivjAnnoJT.setName("AnnoJT");
        // Font style 1 is Font.BOLD, as in the other text fields.
        ivjAnnoJT.setFont(new java.awt.Font("dialog", 1, 12));
        ivjAnnoJT.setText("2000");
        ivjAnnoJT.setForeground(new java.awt.Color(0, 0, 130));
        ivjAnnoJT.setHorizontalAlignment(2);
        // This call replaces the "2000" set above, so the field starts out showing 2004. Callers
        // wanting another year must overwrite the text.
        ivjAnnoJT.setText(String.valueOf(2004));
      } catch ( Throwable exception ) {       handleException(exception );
      }
    }
    return ivjAnnoJT;
  }

private javax.swing.JButton getAnnullaJB() {
  if ( ivjAnnullaJB == null ) {
      try {
        ivjAnnullaJB = new javax.swing.JButton();
        ivjAnnullaJB.setName("AnnullaJB");
        ivjAnnullaJB.setText("Annulla");
        ivjAnnullaJB.setBackground(SystemColor.menu);
        // Minimum, preferred and maximum are all 52x30, so the button keeps one size. The bar's
        // constraints use no fill, so the preferred size is what gets laid out.
        ivjAnnullaJB.setMaximumSize(new java.awt.Dimension(52, 30));
        ivjAnnullaJB.setForeground(new java.awt.Color(0, 0, 130));
        // Listeners shared between buttons can tell this one apart by the command string
        // "AnnullaJB".
        ivjAnnullaJB.setActionCommand("AnnullaJB");
        ivjAnnullaJB.setHorizontalTextPosition(javax.swing.AbstractButton.CENTER);
        ivjAnnullaJB.setPreferredSize(new java.awt.Dimension(52, 30));
        ivjAnnullaJB.setFont(new java.awt.Font("serif", 1, 10));
        ivjAnnullaJB.setMargin(new java.awt.Insets(0, 0, 0, 0));
        ivjAnnullaJB.setMinimumSize(new java.awt.Dimension(52, 30));
        // Uses the same IConst.ICONA_FINE icon as the OK button.
        ivjAnnullaJB.setIcon(new javax.swing.ImageIcon(IConst.ICONA_FINE));
      } catch ( Throwable exception ) {       handleException(exception );
      }
    }
    return ivjAnnullaJB;
  }

private javax.swing.JButton getAvantiJB() {
  if ( ivjAvantiJB == null ) {
      try {
        ivjAvantiJB = new javax.swing.JButton();
        ivjAvantiJB.setName("AvantiJB");
        // Empty text makes this an icon-only 30x30 button, matching the back button.
        ivjAvantiJB.setText("");
        ivjAvantiJB.setBackground(SystemColor.menu);
        ivjAvantiJB.setMaximumSize(new java.awt.Dimension(30, 30));
        ivjAvantiJB.setHorizontalTextPosition(javax.swing.AbstractButton.CENTER);
        ivjAvantiJB.setPreferredSize(new java.awt.Dimension(30, 30));
        ivjAvantiJB.setMargin(new java.awt.Insets(0, 0, 0, 0));
        ivjAvantiJB.setMinimumSize(new java.awt.Dimension(30, 30));
        ivjAvantiJB.setIcon(new javax.swing.ImageIcon(IConst.ICONA_PULS_AVANTI));
      } catch ( Throwable exception ) {       handleException(exception );
      }
    }
    return ivjAvantiJB;	
}

private javax.swing.JPanel getBottonieraJP() {
	// Passes the field's current value, so whatever nuovoStudio holds when the bar is first built
	// decides which buttons it gets.
	return getBottonieraJP(nuovoStudio);
}
/**
 * Method javax.swing.JPanel getBottonieraJP
 */
private javax.swing.JPanel getBottonieraJP(boolean isNuovo) {
   // These constraint objects are created on every call but used only on the first one, while the
   // panel is still null.
   GridBagConstraints constraintsindietroJB = new GridBagConstraints();
   GridBagConstraints constraintsavantiJB = new GridBagConstraints();
   GridBagConstraints constraintsfineJB = new GridBagConstraints();
   GridBagConstraints constraintsannullaJB = new GridBagConstraints();
   // The bar is built once. Later calls return the panel built first, whatever flag they pass, so
   // the flag matters only on the first call.
   if ( ivjBottonieraJP == null ) {
      try {
        ivjBottonieraJP = new javax.swing.JPanel();
        ivjBottonieraJP.setName("BottonieraJP");
        // A 0x0 preferred size leaves the bar's height to the parent layout. initialize() gives it
        // fill BOTH and weighty 6.0, so it grows from the spare height.
        ivjBottonieraJP.setPreferredSize(new java.awt.Dimension(0, 0));
        ivjBottonieraJP.setBorder(new javax.swing.border.EtchedBorder());
        ivjBottonieraJP.setLayout(new GridBagLayout());
        ivjBottonieraJP.setBackground(SystemColor.menu);
        
        // navigation buttons are shown only when not creating a new study
        if (!isNuovo){
			// Indietro and Avanti take columns 0 and 1. When the flag is true those columns hold
			// nothing and have no width, and because every weightx is 0 the remaining buttons stay
			// centred in the bar.
			constraintsindietroJB.gridx = 0;
			constraintsindietroJB.gridy = 0;
			constraintsindietroJB.gridwidth = 1;
			constraintsindietroJB.gridheight = 1;
			constraintsindietroJB.anchor = GridBagConstraints.CENTER;
			constraintsindietroJB.weightx = 0.0;
			constraintsindietroJB.weighty = 0.0;
			constraintsindietroJB.insets = new java.awt.Insets(0, 5, 0, 0);
			// The no-argument overload is re-entered here, but the field was assigned above, so
			// that call just returns this same panel and the button is added to it rather than to
			// a new one.
			getBottonieraJP().add(getIndietroJB(), constraintsindietroJB);
			
			constraintsavantiJB.gridx = 1;
			constraintsavantiJB.gridy = 0;
			constraintsavantiJB.gridwidth = 1;
			constraintsavantiJB.gridheight = 1;
			constraintsavantiJB.anchor = GridBagConstraints.CENTER;
			constraintsavantiJB.weightx = 0.0;
			constraintsavantiJB.weighty = 0.0;
			constraintsavantiJB.insets = new java.awt.Insets(0, 5, 0, 0);
			getBottonieraJP().add(getAvantiJB(), constraintsavantiJB);
        }
		// OK keeps column 2 in both modes, so its place in the grid does not depend on the flag.
		constraintsfineJB.gridx = 2;
		constraintsfineJB.gridy = 0;
		constraintsfineJB.gridwidth = 1;
		constraintsfineJB.gridheight = 1;
		constraintsfineJB.anchor = GridBagConstraints.CENTER;
		constraintsfineJB.weightx = 0.0;
		constraintsfineJB.weighty = 0.0;
		constraintsfineJB.insets = new java.awt.Insets( 0, 5, 0, 0);
		getBottonieraJP().add(getFineJB(), constraintsfineJB);
		
		constraintsannullaJB.gridx = 3;
		constraintsannullaJB.gridy = 0;
		constraintsannullaJB.gridwidth = 1;
		constraintsannullaJB.gridheight = 1;
		constraintsannullaJB.anchor = GridBagConstraints.CENTER;
		constraintsannullaJB.weightx = 0.0;
		constraintsannullaJB.weighty = 0.0;
		// Only Annulla gets a right inset of 5, which keeps the last button off the bar's edge.
		constraintsannullaJB.insets = new java.awt.Insets(0, 5, 0, 5);
		getBottonieraJP().add(getAnnullaJB(), constraintsannullaJB);
      } catch ( Throwable exception ) {       handleException(exception );
      }
    }
    return ivjBottonieraJP;
  }
/**
 * Method javax.swing.JTextField ivjCodiceAttivitaJT
 */
public javax.swing.JTextField getCodiceAttivita() {
    // Public access to the lazily built activity-code field; the private getter it calls creates
    // the field on first use.
    return getCodiceAttivitaJT();
  }
/**
 * Method javax.swing.JLabel ivjCodiceAttivitaJL
 */
public javax.swing.JLabel getCodiceAttivitaJL() {
   // Public unlike most label getters, so callers can reach and change this label directly.
   if ( ivjCodiceAttivitaJL == null ) {
      try {
        ivjCodiceAttivitaJL = new javax.swing.JLabel();
        ivjCodiceAttivitaJL.setName("CodiceAttivitaJL");
        ivjCodiceAttivitaJL.setText("Codice attivita'");
        ivjCodiceAttivitaJL.setForeground(new java.awt.Color(0, 0, 130));
      } catch ( Throwable exception ) {       handleException(exception );
      }
    }
    return ivjCodiceAttivitaJL;
  }
/**
 * Method javax.swing.JTextField ivjCodiceAttivitaJT
 */
private javax.swing.JTextField getCodiceAttivitaJT() {
   if ( ivjCodiceAttivitaJT == null ) {
      try {
        ivjCodiceAttivitaJT = new javax.swing.JTextField();
        ivjCodiceAttivitaJT.setName("CodiceAttivitaJT");
        ivjCodiceAttivitaJT.setFont(new java.awt.Font("dialog", 1, 12));
        ivjCodiceAttivitaJT.setForeground(new java.awt.Color(0, 0, 130));
      } catch ( Throwable exception ) {       handleException(exception );
      }
    }
    return ivjCodiceAttivitaJT;
  }
/**
 * Method javax.swing.JTextField ivjCodiceFiscaleJT
 */
public javax.swing.JTextField getCodiceFiscale() {
    return getCodiceFiscaleJT();
  }
/**
 * Method javax.swing.JLabel ivjCodiceFiscaleJL
 */
public javax.swing.JLabel getCodiceFiscaleJL() {
   if ( ivjCodiceFiscaleJL == null ) {
      try {
        ivjCodiceFiscaleJL = new javax.swing.JLabel();
        ivjCodiceFiscaleJL.setName("CodiceFiscaleJL");
        ivjCodiceFiscaleJL.setText("Codice fiscale");
        ivjCodiceFiscaleJL.setForeground(new java.awt.Color(0, 0, 130));
      } catch ( Throwable exception ) {       handleException(exception );
      }
    }
    return ivjCodiceFiscaleJL;
  }
/**
 * Method javax.swing.JTextField ivjCodiceFiscaleJT
 */
private javax.swing.JTextField getCodiceFiscaleJT() {
   if ( ivjCodiceFiscaleJT == null ) {
      try {
        ivjCodiceFiscaleJT = new javax.swing.JTextField();
        ivjCodiceFiscaleJT.setName("CodiceFiscaleJT");
        ivjCodiceFiscaleJT.setFont(new java.awt.Font("dialog", 1, 12));
        ivjCodiceFiscaleJT.setForeground(new java.awt.Color(0, 0, 130));
      } catch ( Throwable exception ) {       handleException(exception );
      }
    }
    return ivjCodiceFiscaleJT;
  }
/**
 * Method GericoCheckBox ivjEuroCK
 */
public GericoCheckBox getEuroCK() {
   // Public, so callers can read or set the euro choice. The box is centred, with its text centred
   // below the alignment setting.
   if ( ivjEuroCK  == null ) {
      try {
        ivjEuroCK = new GericoCheckBox();
        ivjEuroCK.setName("EuroCK");
        // 0 is SwingConstants.CENTER.
        ivjEuroCK.setHorizontalAlignment(0);
        ivjEuroCK.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
      } catch ( Throwable exception ) {       handleException(exception );
      }
    }
    return ivjEuroCK ;
  }
/**
 * Method javax.swing.JLabel ivjEuroJL
 */
private javax.swing.JLabel getEuroJL() {
   if ( ivjEuroJL == null ) {
      try {
        ivjEuroJL = new javax.swing.JLabel();
        ivjEuroJL.setName("EuroJL");
        ivjEuroJL.setText("Euro");
        ivjEuroJL.setForeground(new java.awt.Color(0, 0, 130));
        ivjEuroJL.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        ivjEuroJL.setHorizontalAlignment(0);
      } catch ( Throwable exception ) {       handleException(exception );
      }
    }
    return ivjEuroJL;
  }
private javax.swing.JButton getFineJB() {
   if ( ivjFineJB == null ) {
      try {
        ivjFineJB = new javax.swing.JButton();
        ivjFineJB.setName("FineJB");
        // Shows "OK" with IConst.ICONA_FINE and sends the action command "FineJB".
        ivjFineJB.setText("OK");
        ivjFineJB.setBackground(SystemColor.menu);
        ivjFineJB.setMaximumSize(new java.awt.Dimension(52, 30));
        ivjFineJB.setForeground(new java.awt.Color(0, 0, 130));
        ivjFineJB.setActionCommand("FineJB");
        ivjFineJB.setHorizontalTextPosition(javax.swing.AbstractButton.CENTER);
        ivjFineJB.setPreferredSize(new java.awt.Dimension(52, 30));
        ivjFineJB.setFont(new java.awt.Font("serif", 1, 10));
        // A 2-pixel margin, unlike Annulla's 0, keeps the icon and text inset within the same
        // 52x30 size.
        ivjFineJB.setMargin(new java.awt.Insets(2, 2, 2, 2));
        ivjFineJB.setMinimumSize(new java.awt.Dimension(52, 30));
        ivjFineJB.setIcon(new javax.swing.ImageIcon(IConst.ICONA_FINE));
      } catch ( Throwable exception ) {       handleException(exception );
      }
    }
    return ivjFineJB;	
}
/**
 * Method ButtonGroup gruppoLiraEuro
 */
public ButtonGroup getGruppoLiraEuro() {
    // Returns the group field as is. It is null unless initialize(true) has run.
    return gruppoLiraEuro;
  }
/**
 * Method javax.swing.JButton ivjIndietroJB
 */
private javax.swing.JButton getIndietroJB() {
   // Built the same way as the forward button: icon only and fixed at 30x30. It is added to the
   // bar only when the bar is built with the flag false.
   if ( ivjIndietroJB == null ) {
      try {
        ivjIndietroJB = new javax.swing.JButton();
        ivjIndietroJB.setName("IndietroJB");
        ivjIndietroJB.setText("");
        ivjIndietroJB.setBackground(SystemColor.menu);
        ivjIndietroJB.setMaximumSize(new java.awt.Dimension(30, 30));
        ivjIndietroJB.setHorizontalTextPosition(javax.swing.AbstractButton.CENTER);
        ivjIndietroJB.setPreferredSize(new java.awt.Dimension(30, 30));
        ivjIndietroJB.setMinimumSize(new java.awt.Dimension(30, 30));
        ivjIndietroJB.setMargin(new java.awt.Insets(0, 0, 0, 0));
        ivjIndietroJB.setIcon(new javax.swing.ImageIcon(IConst.ICONA_PULS_INDIETRO));
      } catch ( Throwable exception ) {        handleException(exception );
      }
    }
    return ivjIndietroJB;
  }
/**
 * Method GericoCheckBox ivjLiraCK
 */
public GericoCheckBox getLiraCK() {
   // Public, so callers can read or set the lire choice. Unlike the euro box it sets only the
   // horizontal alignment.
   if ( ivjLiraCK  == null ) {
      try {
        ivjLiraCK = new GericoCheckBox();
        ivjLiraCK.setName("LiraCK");
        ivjLiraCK.setHorizontalAlignment(0);
      } catch ( Throwable exception ) {       handleException(exception );
      }
    }
    return ivjLiraCK ;	
}
/**
 * Method javax.swing.JLabel ivjLiraJL
 */
private javax.swing.JLabel getLiraJL() {
   if ( ivjLiraJL == null ) {
      try {
        ivjLiraJL = new javax.swing.JLabel();
        ivjLiraJL.setName("LiraJL");
        // The label for the lire checkbox placed below it in the same column cell.
        ivjLiraJL.setText("Migliaia di Lire");
        ivjLiraJL.setForeground(new java.awt.Color(0, 0, 130));
        ivjLiraJL.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        ivjLiraJL.setHorizontalAlignment(0);
      } catch ( Throwable exception ) {       handleException(exception );
      }
    }
    return ivjLiraJL;
  }
/**
 * Method javax.swing.JLabel ivjLogoMinJL
 */
private javax.swing.JLabel getLogoMinJL() {
   if ( ivjLogoMinJL == null ) {
      try {
        ivjLogoMinJL = new javax.swing.JLabel();
        ivjLogoMinJL.setName("LogoMinJL");
        ivjLogoMinJL.setBorder(new javax.swing.border.EtchedBorder());
        // A single-space text with a 40-pixel gap to the icon and centred text position set the
        // label's spacing around the logo image.
        ivjLogoMinJL.setIconTextGap(40);
        ivjLogoMinJL.setText(" ");
        ivjLogoMinJL.setBackground(SystemColor.menu);
        ivjLogoMinJL.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        // The icon set here from a relative file path is replaced a few lines below by
        // IConst.LOGO_MINISTERO, which is what the label finally shows.
        ivjLogoMinJL.setIcon(new javax.swing.ImageIcon("..\\Gerico2001\\immagini\\logomin.gif"));
        // 118x90 is only the preferred size. initialize() uses fill BOTH across nine rows, so the
        // label stretches to its whole area.
        ivjLogoMinJL.setPreferredSize(new java.awt.Dimension(118, 90));
        ivjLogoMinJL.setHorizontalAlignment(0);
        ivjLogoMinJL.setIcon(new javax.swing.ImageIcon(IConst.LOGO_MINISTERO));
      } catch ( Throwable exception ) {       handleException(exception );
      }
    }
    return ivjLogoMinJL;
  }
/**
 * Method GericoComboBox ivjModelloJC
 */
public GericoComboBox getModello() {
    // Public entry to the combo; it is created on first call even if the panel was built without
    // the new-study controls.
    return getModelloJC();
  }
/**
 * Method GericoComboBox ivjModelloJC
 */
private GericoComboBox getModelloJC() {
   if ( ivjModelloJC == null ) {
      try {
        ivjModelloJC = new GericoComboBox();
        ivjModelloJC.setName("ModelloJC");
        ivjModelloJC.setBackground(Color.white);
        ivjModelloJC.setFont(new java.awt.Font("dialog", 1, 12));
        ivjModelloJC.setForeground(new java.awt.Color(0, 0, 130));
        // Sets a visible row limit of 4 for the ten entries added below, so the list scrolls.
        ivjModelloJC.setMaximumRowCount(4);
          ivjModelloJC.addItem(new String("UNICO - Persone fisiche - Quadro RE"));
          ivjModelloJC.addItem(new String("UNICO - Persone fisiche - Quadro RF"));
          ivjModelloJC.addItem(new String("UNICO - Persone fisiche Quadro RG"));
          ivjModelloJC.addItem(new String("UNICO - Societa' di persone - Quadro RE"));
          ivjModelloJC.addItem(new String("UNICO - Societa' di persone - Quadro RF"));
          ivjModelloJC.addItem(new String("UNICO - Societa' di persone - Quadro RG"));
          ivjModelloJC.addItem(new String("UNICO - Societa' di capitali"));
          ivjModelloJC.addItem(new String("UNICO - Enti non commerciali - Quadro RE"));
          ivjModelloJC.addItem(new String("UNICO - Enti non commerciali - Quadro RF"));
          ivjModelloJC.addItem(new String("UNICO - Enti non commerciali - Quadro RG"));
      } catch ( Throwable exception ) {       handleException(exception );
      }
    }
    return ivjModelloJC;
  }
/**
 * Method javax.swing.JLabel ivjModelloJL
 */
public javax.swing.JLabel getModelloJL() {
   if ( ivjModelloJL == null ) {
      try {
        ivjModelloJL = new javax.swing.JLabel();
        ivjModelloJL.setName("ModelloJL");
        ivjModelloJL.setText("Modello dichiarazione");
        ivjModelloJL.setForeground(new java.awt.Color(0, 0, 130));
        ivjModelloJL.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        ivjModelloJL.setHorizontalAlignment(2);
      } catch ( Throwable exception ) {       handleException(exception );
      }
    }
    return ivjModelloJL;
  }
/**
 * Method GericoCheckBox ivjOmoCodiceCK
 */
public GericoCheckBox getOmoCodice() {
    // Public entry to the omocode checkbox, created on first call even when initialize() did not
    // place it.
    return getOmoCodiceCK();
  }
/**
 * Method GericoCheckBox ivjOmoCodiceCK
 */
private GericoCheckBox getOmoCodiceCK() {
   if ( ivjOmoCodiceCK == null ) {
      try {
        ivjOmoCodiceCK = new GericoCheckBox();
        ivjOmoCodiceCK.setName("OmoCodiceCK");
        ivjOmoCodiceCK.setText("");
        ivjOmoCodiceCK.setForeground(new java.awt.Color(0, 0, 130));
        ivjOmoCodiceCK.setHorizontalTextPosition(javax.swing.AbstractButton.CENTER);
        ivjOmoCodiceCK.setVerticalTextPosition(javax.swing.AbstractButton.TOP);
        // 1 is SwingConstants.TOP. Together with the top text position and empty text, this keeps
        // the box at the top of its area.
        ivjOmoCodiceCK.setVerticalAlignment(1);
        ivjOmoCodiceCK.setMargin(new java.awt.Insets(0, 0, 0, 0));
        ivjOmoCodiceCK.setHorizontalAlignment(0);
      } catch ( Throwable exception ) {       handleException(exception );
      }
    }
    return ivjOmoCodiceCK;
  }
/**
 * Method javax.swing.JLabel ivjOmocodiceJL
 */
private javax.swing.JLabel getOmocodiceJL() {
   if ( ivjOmocodiceJL == null ) {
      try {
        ivjOmocodiceJL = new javax.swing.JLabel();
        ivjOmocodiceJL.setName("OmocodiceJL");
        ivjOmocodiceJL.setText("Omocodice");
        ivjOmocodiceJL.setForeground(new java.awt.Color(0, 0, 130));
        ivjOmocodiceJL.setHorizontalAlignment(0);
      } catch ( Throwable exception ) {       handleException(exception );
      }
    }
    return ivjOmocodiceJL;
  }
/**
 * Method javax.swing.JLabel ivjOmocodiceJL
 */
public JLabel getOmocodiceLabel() {
    // Public alias for the private label getter, so callers can show or hide the omocode label
    // along with its checkbox.
    return getOmocodiceJL();
  }
/**
 * Method javax.swing.JTextField ivjProgressivoJT
 */
public javax.swing.JTextField getProgressivo() {
    // Returns the field directly instead of calling getProgressivoJT(), so the result is null
    // until initialize() has created it, as with the LayoutManager constructors.
    return ivjProgressivoJT;
  }
/**
 * Method javax.swing.JLabel ivjProgressivoJL
 */
public javax.swing.JLabel getProgressivoJL() {
   if ( ivjProgressivoJL == null ) {
      try {
        ivjProgressivoJL = new javax.swing.JLabel();
        ivjProgressivoJL.setName("ProgressivoJL");
        ivjProgressivoJL.setText("Progressivo");
        ivjProgressivoJL.setForeground(new java.awt.Color(0, 0, 130));
      } catch ( Throwable exception ) {       handleException(exception );
      }
    }
    return ivjProgressivoJL;
  }
/**
 * Method javax.swing.JTextField ivjProgressivoJT
 */
private javax.swing.JTextField getProgressivoJT() {
   if ( ivjProgressivoJT == null ) {
      try {
        ivjProgressivoJT = new javax.swing.JTextField();
        ivjProgressivoJT.setName("ProgressivoJT");
        ivjProgressivoJT.setFont(new java.awt.Font("dialog", 1, 12));
        ivjProgressivoJT.setForeground(new java.awt.Color(0, 0, 130));
      } catch ( Throwable exception ) {       handleException(exception );
      }
    }
    return ivjProgressivoJT;
  }
/**
 * Method javax.swing.JButton getPulsanteAnnulla
 */
public javax.swing.JButton getPulsanteAnnulla() {
    // Exposes the lazily built button. The panel adds no listeners to it, so click handling is
    // left to the caller.
    return getAnnullaJB();
  }
/**
 * Method javax.swing.JButton getPulsanteAvanti
 */
public javax.swing.JButton getPulsanteAvanti() {
    // Returns the forward button even when the bar was built without it, in which case it is not
    // shown.
    return getAvantiJB();
  }
/**
 * Method javax.swing.JButton getPulsanteFine
 */
public javax.swing.JButton getPulsanteFine() {
    // Returns the OK button, which the bar shows in both modes.
    return getFineJB();
  }
/**
 * Method javax.swing.JButton getPulsanteIndietro
 */
public javax.swing.JButton getPulsanteIndietro() {
    // Returns the back button. As with the forward button, it is visible only if the bar was built
    // with the flag false.
    return getIndietroJB();
  }
/**
 * Exceptions raised while building components are ignored.
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
}
/**
 * Initializes the panel using the current nuovoStudio flag.
 */
private void initialize() {
  // Uses whatever nuovoStudio holds, so this must run after the field is set, as the boolean
  // constructor does.
  initialize(nuovoStudio);
}
/**
 * Builds the panel layout; model, omocode and currency controls are added only for a new study.
 */
private void initialize(boolean isNuovo) {
  // One constraints object per component. GridBagLayout keeps its own copy of the constraints at
  // add time, so each object must be fully set before its add call.
  GridBagConstraints codiceAttivitaJLConstraints = new java.awt.GridBagConstraints();
  GridBagConstraints codiceAttivitaJTConstraints = new java.awt.GridBagConstraints();
  GridBagConstraints codiceFiscaleJLConstraints = new java.awt.GridBagConstraints();
  GridBagConstraints codiceFiscaleJTConstraints = new java.awt.GridBagConstraints();
  GridBagConstraints progressivoJLConstraints = new java.awt.GridBagConstraints();
  GridBagConstraints progressivoJTConstraints = new java.awt.GridBagConstraints();
  GridBagConstraints modelloJLConstraints = new java.awt.GridBagConstraints();
  GridBagConstraints modelloJCConstraints = new java.awt.GridBagConstraints();
  GridBagConstraints logoMinJLConstraints = new java.awt.GridBagConstraints();
  GridBagConstraints omoCodiceCKConstraints = new java.awt.GridBagConstraints();
  GridBagConstraints omocodiceJLConstraints = new java.awt.GridBagConstraints();
  GridBagConstraints liraJLConstraints = new java.awt.GridBagConstraints();
  GridBagConstraints liraCKConstraints = new java.awt.GridBagConstraints();
  GridBagConstraints euroJLConstraints = new java.awt.GridBagConstraints();
  GridBagConstraints euroCKConstraints = new java.awt.GridBagConstraints();
  GridBagConstraints bottonieraConstraints = new java.awt.GridBagConstraints();
  GridBagConstraints annoJTConstraints = new java.awt.GridBagConstraints();
  GridBagConstraints annoJLConstraints = new java.awt.GridBagConstraints();
	
  // Replaces the JPanel defaults with a GridBagLayout, so this must run before any add with
  // GridBagConstraints.
  setName("PannelloScelteStudioJP2");
  setBorder(new javax.swing.border.EtchedBorder());
  setLayout(new java.awt.GridBagLayout());
  setBackground(SystemColor.menu);
  // 440x330 is the size main() copies to the frame. Inside a container with a layout manager it is
  // only a starting size.
  setSize(440, 330);
	
  
  // All text-column positions are set first. Column 1 pairs each label in an even row with its
  // field in the odd row below: 0/1 fiscal code, 2/3 year, 4/5 activity code, 6/7 progressive.
  codiceFiscaleJLConstraints.gridx = 1; codiceFiscaleJLConstraints.gridy = 0;
  codiceFiscaleJTConstraints.gridx = 1; codiceFiscaleJTConstraints.gridy = 1;
  annoJLConstraints.gridx = 1; annoJLConstraints.gridy = 2;
  annoJTConstraints.gridx = 1; annoJTConstraints.gridy = 3;
  codiceAttivitaJLConstraints.gridx = 1; codiceAttivitaJLConstraints.gridy = 4;
  codiceAttivitaJTConstraints.gridx = 1; codiceAttivitaJTConstraints.gridy = 5;
  progressivoJLConstraints.gridx = 1; progressivoJLConstraints.gridy = 6;
  progressivoJTConstraints.gridx = 1; progressivoJTConstraints.gridy = 7;
  
  codiceAttivitaJLConstraints.gridwidth = 1;
  codiceAttivitaJLConstraints.gridheight = 1;
  codiceAttivitaJLConstraints.fill = GridBagConstraints.HORIZONTAL;
  // Each label is anchored SOUTH and its field NORTH, so the pair stays pressed together across
  // the row boundary when weighty spreads extra height.
  codiceAttivitaJLConstraints.anchor = GridBagConstraints.SOUTH;
  // A column takes the largest weightx among its cells: 50 here against 1.0 for the logo in column
  // 0. Column 1 therefore gets 50/51, about 98%, of any extra width.
  codiceAttivitaJLConstraints.weightx = 50.0;
  codiceAttivitaJLConstraints.weighty = 1.0;
  // The large right insets keep each text control to the left part of its cell, which leaves room
  // for the new-study controls that share these cells.
  codiceAttivitaJLConstraints.insets = new java.awt.Insets(0, 2, 0, 100);
  add(getCodiceAttivitaJL(), codiceAttivitaJLConstraints);
  
  codiceAttivitaJTConstraints.gridwidth = 1;
  codiceAttivitaJTConstraints.gridheight = 1;
  codiceAttivitaJTConstraints.fill = GridBagConstraints.HORIZONTAL;
  codiceAttivitaJTConstraints.anchor = GridBagConstraints.NORTH;
  codiceAttivitaJTConstraints.weightx = 50.0;
  codiceAttivitaJTConstraints.weighty = 1.0;
  codiceAttivitaJTConstraints.insets = new java.awt.Insets(0, 3, 0, 100);
  
  codiceFiscaleJLConstraints.gridwidth = 1;
  codiceFiscaleJLConstraints.gridheight = 1;
  codiceFiscaleJLConstraints.fill = GridBagConstraints.HORIZONTAL;
  codiceFiscaleJLConstraints.anchor = GridBagConstraints.SOUTH;
  codiceFiscaleJLConstraints.weightx = 0.0;
  codiceFiscaleJLConstraints.weighty = 1.0;
  codiceFiscaleJLConstraints.insets = new java.awt.Insets(0, 2, 0, 100);
  add(getCodiceFiscaleJL(), codiceFiscaleJLConstraints);
  
  codiceFiscaleJTConstraints.gridwidth = 1;
  codiceFiscaleJTConstraints.gridheight = 1;
  codiceFiscaleJTConstraints.fill = GridBagConstraints.HORIZONTAL;
  codiceFiscaleJTConstraints.anchor = GridBagConstraints.NORTH;
  codiceFiscaleJTConstraints.weightx = 0.0;
  codiceFiscaleJTConstraints.weighty = 1.0;
  codiceFiscaleJTConstraints.insets = new java.awt.Insets(0, 3, 0, 100);
  add(getCodiceFiscaleJT(), codiceFiscaleJTConstraints);
  // This field is added only here, after the fiscal code field, even though its constraints were
  // set earlier. Its position comes from gridx/gridy alone.
  add(getCodiceAttivitaJT(), codiceAttivitaJTConstraints);
  
  annoJTConstraints.gridwidth = 1;
  annoJTConstraints.gridheight = 1;
  annoJTConstraints.fill = GridBagConstraints.HORIZONTAL;
  annoJTConstraints.anchor = GridBagConstraints.CENTER;
  annoJTConstraints.weightx = 0.0;
  annoJTConstraints.weighty = 0.0;
  // A right inset of 230 here and a left inset of 200 on the omocode checkbox split cell (1,3). In
  // a cell 300 wide, the year field spans x 3 to 70 and the checkbox spans 200 to 295.
  annoJTConstraints.insets = new java.awt.Insets(0, 3, 0, 230);
  add(getAnnoJT(), annoJTConstraints);
  
  annoJLConstraints.gridwidth = 1;
  annoJLConstraints.gridheight = 1;
  annoJLConstraints.fill = GridBagConstraints.HORIZONTAL;
  annoJLConstraints.anchor = GridBagConstraints.SOUTH;
  annoJLConstraints.weightx = 0.0;
  annoJLConstraints.weighty = 0.0;
  annoJLConstraints.insets = new java.awt.Insets(0, 3, 0, 80);
  add(getAnnoJL(), annoJLConstraints);  

  progressivoJLConstraints.gridwidth = 1;
  progressivoJLConstraints.gridheight = 1;
  progressivoJLConstraints.fill = GridBagConstraints.HORIZONTAL;
  progressivoJLConstraints.anchor = GridBagConstraints.SOUTH;
  progressivoJLConstraints.weightx = 0.0;
  progressivoJLConstraints.weighty = 1.0;
  // A right inset of 150 leaves the label's right side to the "Migliaia di Lire" and "Euro" labels
  // that share row 6 in new-study mode.
  progressivoJLConstraints.insets = new java.awt.Insets(0, 2, 0, 150);
  add(getProgressivoJL(), progressivoJLConstraints);

  
  progressivoJTConstraints.gridwidth = 1;
  progressivoJTConstraints.gridheight = 1;
  progressivoJTConstraints.fill = GridBagConstraints.HORIZONTAL;
  progressivoJTConstraints.anchor = GridBagConstraints.NORTH;
  progressivoJTConstraints.weightx = 0.0;
  progressivoJTConstraints.weighty = 1.0;
  // Adds one pixel of internal height padding to the field.
  progressivoJTConstraints.ipady = 1;
  // 00 is an octal literal with the value zero, the same as 0.
  progressivoJTConstraints.insets = new java.awt.Insets(0, 3, 00, 230);
  add(getProgressivoJT(), progressivoJTConstraints);
  

  
  logoMinJLConstraints.gridx = 0;
  logoMinJLConstraints.gridy = 0;
  logoMinJLConstraints.gridwidth = 1;
  // Spanning nine rows covers 0 through 8: the eight text rows plus row 8, which holds nothing
  // else. Row 9 is therefore the first free row for the model label or the button bar.
  logoMinJLConstraints.gridheight = 9;
  // fill BOTH with weighty 0 lets the logo stretch over its whole span without adding any weight
  // of its own to those rows.
  logoMinJLConstraints.fill = GridBagConstraints.BOTH;
  logoMinJLConstraints.anchor = GridBagConstraints.NORTH;
  logoMinJLConstraints.weightx = 1.0;
  logoMinJLConstraints.weighty = 0.0;
  logoMinJLConstraints.insets = new java.awt.Insets(5, 7, 5, 5);
  add(getLogoMinJL(), logoMinJLConstraints);
  
  
  
  // The new-study controls reuse column 1 cells and are separated by left insets. Omocode sits at
  // (1,2)/(1,3) with the year, and lire and euro sit at (1,6)/(1,7) with the progressive number.
  if (isNuovo){
		  modelloJLConstraints.gridx = 0;
		  modelloJLConstraints.gridy = 9;
		  // The model label and combo span both columns, so they run under the logo as well as the
		  // text column.
		  modelloJLConstraints.gridwidth = 2;
		  modelloJLConstraints.gridheight = 1;
		  modelloJLConstraints.fill = GridBagConstraints.HORIZONTAL;
		  modelloJLConstraints.anchor = GridBagConstraints.WEST;
		  modelloJLConstraints.weightx = 0.0;
		  modelloJLConstraints.weighty = 0.0;
		  modelloJLConstraints.insets = new java.awt.Insets(0, 7, 0, 5);
		  add(getModelloJL(), modelloJLConstraints);
		  
		  modelloJCConstraints.gridx = 0;
		  modelloJCConstraints.gridy = 10;
		  modelloJCConstraints.gridwidth = 2;
		  modelloJCConstraints.gridheight = 1;
		  modelloJCConstraints.fill = GridBagConstraints.HORIZONTAL;
		  modelloJCConstraints.anchor = GridBagConstraints.CENTER;
		  modelloJCConstraints.weightx = 0.0;
		  modelloJCConstraints.weighty = 1.0;
		  modelloJCConstraints.insets = new java.awt.Insets(0, 7, 0, 5);
		  add(getModelloJC(), modelloJCConstraints);
		  
		  omoCodiceCKConstraints.gridx = 1;
		  omoCodiceCKConstraints.gridy = 3;
		  omoCodiceCKConstraints.gridwidth = 1;
		  omoCodiceCKConstraints.gridheight = 1;
		  omoCodiceCKConstraints.fill = GridBagConstraints.HORIZONTAL;
		  omoCodiceCKConstraints.anchor = GridBagConstraints.NORTH;
		  omoCodiceCKConstraints.weightx = 0.0;
		  omoCodiceCKConstraints.weighty = 0.0;
		  omoCodiceCKConstraints.insets = new java.awt.Insets(0, 200, 0, 5);
		  add(getOmoCodiceCK(), omoCodiceCKConstraints);
		  
		  omocodiceJLConstraints.gridx = 1;
		  omocodiceJLConstraints.gridy = 2;
		  omocodiceJLConstraints.gridwidth = 1;
		  omocodiceJLConstraints.gridheight = 1;
		  omocodiceJLConstraints.fill = GridBagConstraints.HORIZONTAL;
		  omocodiceJLConstraints.anchor = GridBagConstraints.SOUTH;
		  omocodiceJLConstraints.weightx = 0.0;
		  omocodiceJLConstraints.weighty = 0.0;
		  omocodiceJLConstraints.insets = new java.awt.Insets(0, 200, 0, 5);
		  add(getOmocodiceJL(), omocodiceJLConstraints);
      
		  // The lire pair uses a left inset of 125 and the euro pair 200, placing the two choices
		  // side by side within the same two cells.
		  liraJLConstraints.gridx = 1;
		  liraJLConstraints.gridy = 6;
		  liraJLConstraints.gridwidth = 1;
		  liraJLConstraints.gridheight = 1;
		  liraJLConstraints.fill = GridBagConstraints.HORIZONTAL;
		  liraJLConstraints.anchor = GridBagConstraints.SOUTH;
		  liraJLConstraints.weightx = 0.0;
		  liraJLConstraints.weighty = 0.0;
		  liraJLConstraints.insets = new java.awt.Insets(0, 125, 0, 80);
		  add(getLiraJL(), liraJLConstraints);

		  liraCKConstraints.gridx = 1;
		  liraCKConstraints.gridy = 7;
		  liraCKConstraints.gridwidth = 1;
		  liraCKConstraints.gridheight = 1;
		  liraCKConstraints.fill = GridBagConstraints.HORIZONTAL;
		  liraCKConstraints.anchor = GridBagConstraints.NORTH;
		  liraCKConstraints.weightx = 0.0;
		  liraCKConstraints.weighty = 0.0;
		  liraCKConstraints.insets = new java.awt.Insets(0, 125, 0, 80);
		  add(getLiraCK(), liraCKConstraints);

		  euroJLConstraints.gridx = 1;
		  euroJLConstraints.gridy = 6;
		  euroJLConstraints.gridwidth = 1;
		  euroJLConstraints.gridheight = 1;
		  euroJLConstraints.fill = GridBagConstraints.HORIZONTAL;
		  euroJLConstraints.anchor = GridBagConstraints.SOUTH;
		  euroJLConstraints.weightx = 0.0;
		  euroJLConstraints.weighty = 0.0;
		  euroJLConstraints.insets = new java.awt.Insets(0, 200, 0, 5);
		  add(getEuroJL(), euroJLConstraints);
      
		  euroCKConstraints.gridx = 1;
		  euroCKConstraints.gridy = 7;
		  euroCKConstraints.gridwidth = 1;
		  euroCKConstraints.gridheight = 1;
		  euroCKConstraints.fill = GridBagConstraints.HORIZONTAL;
		  euroCKConstraints.anchor = GridBagConstraints.NORTH;
		  euroCKConstraints.weightx = 0.0;
		  euroCKConstraints.weighty = 0.0;
		  euroCKConstraints.insets = new java.awt.Insets(0, 200, 0, 5);
		  add(getEuroCK(), euroCKConstraints);
		  // The ButtonGroup is created only here, after both checkboxes exist, and it allows at
		  // most one of them to be selected at a time.
		  gruppoLiraEuro = new javax.swing.ButtonGroup();
		  gruppoLiraEuro.add( getLiraCK() );
		  gruppoLiraEuro.add( getEuroCK() );
  }
 
  // Row 11 follows the model combo at row 10. Without those controls the bar follows the logo's
  // span at row 9.
  if (isNuovo){
	  bottonieraConstraints.gridx = 0; 
	  bottonieraConstraints.gridy = 11;
  }
  else{
	  bottonieraConstraints.gridx = 0; 
	  bottonieraConstraints.gridy = 9;
  }
  bottonieraConstraints.gridwidth = 2;
  bottonieraConstraints.gridheight = 1;
  bottonieraConstraints.fill = GridBagConstraints.BOTH;
  bottonieraConstraints.anchor = GridBagConstraints.CENTER;
  bottonieraConstraints.weightx = 0.0;
  // Row weight is the largest weighty in each row. In new mode, rows 0, 1, 4, 5, 6, 7 and 10 weigh
  // 1 each, so the bar gets 6/13, about 46%, of spare height. Otherwise six rows weigh 1 and the
  // bar gets half.
  bottonieraConstraints.weighty = 6.0;
  bottonieraConstraints.insets = new java.awt.Insets(5, 7, 5, 5);
  // getBottonieraJP() reads nuovoStudio, not the isNuovo parameter, so the bar's buttons follow
  // the field even when this method was called with a different flag.
  add(getBottonieraJP(), bottonieraConstraints);
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
  // A standalone launcher that shows the panel built by the no-argument constructor in a bare
  // frame.
  try {
    javax.swing.JFrame frame = new javax.swing.JFrame();
    FrmPannelloSceltePosizione aFrmPannelloSceltePosizione;
    aFrmPannelloSceltePosizione = new FrmPannelloSceltePosizione();
    // The "Center" string is the BorderLayout constraint for the frame's content pane.
    frame.getContentPane().add("Center", aFrmPannelloSceltePosizione);
    // The frame takes the panel's 440x330, and that size includes the window decorations.
    frame.setSize(aFrmPannelloSceltePosizione.getSize());
    frame.setVisible(true);
  } catch (Throwable exception) {
    // The message goes to standard error, while the stack trace goes to standard output.
    System.err.println("Eccezione occorsa in main() di javax.swing.JPanel");
    exception.printStackTrace(System.out);
  }
}
}
