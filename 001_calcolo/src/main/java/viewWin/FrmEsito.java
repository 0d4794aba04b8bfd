/*
 * Builds the Swing panel that shows a simulation outcome as two tabbed panes stacked vertically:
 * the upper one holds a probability chart page and a scrollable variables page, the lower one
 * holds a "Congruenza" page (title plus three side-by-side panels, the last showing an outcome
 * text and icon) and a "Coerenza" page (title plus an indices panel). Every component is built
 * lazily by a private getter that creates it once, configures it and caches it in a field, and
 * containers call the getters of their children so one top-level call assembles the whole subtree.
 * The public give* methods hand the cached inner panels and labels to other classes, which fill
 * them with data. Only the no-argument constructor assembles the layout, and the territorial
 * weighting tabs are added later on demand through insertTabPonderazione.
 */
package viewWin;

import java.awt.GridBagConstraints;

/**Form Esito a modo di pagina
  * 
  * 	esito simulazione : apparenza grafica
  * 	esito simulazione : grafico
  * 	esito simulazione : variabili di elaborazione
  *
  **/

public class FrmEsito extends javax.swing.JPanel {

    /**
     * Component caches: each field stays null until its getter first runs, and after that the
     * getter returns this same instance, so any other class that receives it through a give*
     * method edits what is shown on screen.
     */
    private javax.swing.JLabel ivjJLabel2 = null;
    private javax.swing.JLabel ivjJLGrafico = null;
    private javax.swing.JLabel ivjJLVariabili = null;
    private javax.swing.JPanel ivjJPEsit = null;
    private javax.swing.JPanel ivjJPGrafico = null;
    private javax.swing.JPanel ivjJPImpo = null;
    private javax.swing.JPanel ivjJPIVA = null;
    private javax.swing.JPanel ivjJPRicavi = null;
    /**
     * Outcome text shown above the outcome icon in the rightmost column of the Congruenza page.
     */
    private javax.swing.JLabel ivjJLEsito = null;
    private javax.swing.JLabel ivjJLImageEsito = null;
    /**
     * Lower tabbed pane (Congruenza / Coerenza); the upper one is ivjJTabbedPane2.
     */
    private javax.swing.JTabbedPane ivjJTabbedPane1 = null;
    /**
     * Two separate territorial pages, selected in getPageTerritorialita by hint 0 and hint 1
     * respectively.
     */
    private javax.swing.JPanel ivjPageTerritorialita = null;
    private javax.swing.JPanel ivjPageTerritorialita2 = null;
    private javax.swing.JPanel ivjPageVariabili = null;
    private javax.swing.JScrollPane ivjJScrollPane1 = null;
    private javax.swing.JScrollPane ivjJScrollPane2 = null;
    private javax.swing.JScrollPane ivjJScrollPane3 = null;
    private javax.swing.JLabel ivjJLabel21 = null;
    private javax.swing.JPanel ivjJPIndici = null;
    private javax.swing.JTabbedPane ivjJTabbedPane2 = null;
    private javax.swing.JPanel ivjPage = null;
    private javax.swing.JPanel ivjJPanel1 = null;
    private javax.swing.JLabel ivjJLVariabili1 = null;
    private javax.swing.JLabel ivjJLVariabili2 = null;
/**
 * FrmEsito constructor.
 */
public FrmEsito() {
	// Only this constructor calls initialize, so only here are the tabbed panes built and added to
	// the panel.
	super();
 	initialize();
}
/**
 * FrmEsito constructor.
 * @param layout java.awt.LayoutManager
 */
public FrmEsito(java.awt.LayoutManager layout) {
	// No initialize call here or in the other two constructors: the panel starts empty, and
	// insertTabPonderazione would find ivjJTabbedPane2 still null.
	super(layout);
}
/**
 * FrmEsito constructor.
 * @param layout java.awt.LayoutManager
 * @param isDoubleBuffered boolean
 */
public FrmEsito(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
	super(layout, isDoubleBuffered);
}
/**
 * FrmEsito constructor.
 * @param isDoubleBuffered boolean
 */
public FrmEsito(boolean isDoubleBuffered) {
	super(isDoubleBuffered);
}
/**
 * Return the JLabel2 property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLabel2() {
	// Lazy creation: the label is built only on the first call; if any setter throws,
	// handleException just prints it and the field keeps whatever was assigned so far.
	if (ivjJLabel2 == null) {
		try {
			ivjJLabel2 = new javax.swing.JLabel();
			ivjJLabel2.setName("JLabel2");
			ivjJLabel2.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
			ivjJLabel2.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
			// Size hints are set twice in this block; the last calls at the end (height 25) are
			// the ones that stay, and the width of 0 leaves the width entirely to the GridBag fill
			// and weightx of the parent.
			ivjJLabel2.setMinimumSize(new java.awt.Dimension(0, 14));
			ivjJLabel2.setOpaque(true);
			ivjJLabel2.setBorder(common.IConst.DEFAULT_FLUSH_BORDER);
			ivjJLabel2.setText("Congruenza - Esito");
			ivjJLabel2.setBackground(common.IConst.AZZURRO_SCURO);
			ivjJLabel2.setMaximumSize(new java.awt.Dimension(0, 14));
			ivjJLabel2.setPreferredSize(new java.awt.Dimension(0, 14));
			// Style value 1 is Font.BOLD, so the title is 14-point bold serif.
			ivjJLabel2.setFont(new java.awt.Font("serif", 1, 14));
			ivjJLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			ivjJLabel2.setMinimumSize(new java.awt.Dimension(0, 25));
			ivjJLabel2.setMaximumSize(new java.awt.Dimension(0, 25));
			ivjJLabel2.setPreferredSize(new java.awt.Dimension(0, 25));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel2;
}
/**
 * Return the JLabel21 property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLabel21() {
	// Same settings as the Congruenza title in getJLabel2, with the Coerenza text; it heads the
	// Coerenza page built in getJPanel1.
	if (ivjJLabel21 == null) {
		try {
			ivjJLabel21 = new javax.swing.JLabel();
			ivjJLabel21.setName("JLabel21");
			ivjJLabel21.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
			ivjJLabel21.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
			ivjJLabel21.setMinimumSize(new java.awt.Dimension(0, 14));
			ivjJLabel21.setOpaque(true);
			ivjJLabel21.setBorder(common.IConst.DEFAULT_FLUSH_BORDER);
			ivjJLabel21.setText("Coerenza - Esito");
			ivjJLabel21.setBackground(common.IConst.AZZURRO_SCURO);
			ivjJLabel21.setMaximumSize(new java.awt.Dimension(0, 14));
			ivjJLabel21.setPreferredSize(new java.awt.Dimension(0, 14));
			ivjJLabel21.setFont(new java.awt.Font("serif", 1, 14));
			ivjJLabel21.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			ivjJLabel21.setMinimumSize(new java.awt.Dimension(0, 25));
			ivjJLabel21.setMaximumSize(new java.awt.Dimension(0, 25));
			ivjJLabel21.setPreferredSize(new java.awt.Dimension(0, 25));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel21;
}
/**
 * Return the JLEsito property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLEsito() {
	// The text set here is only the initial value; other classes obtain this label through
	// giveDescImageEsito and replace it.
	if (ivjJLEsito == null) {
		try {
			ivjJLEsito = new javax.swing.JLabel();
			ivjJLEsito.setName("JLEsito");
			ivjJLEsito.setOpaque(false);
			ivjJLEsito.setText("NON CONGRUO");
			// All three sizes are zero, so the label claims no space of its own and its cell in
			// getJPEsit is sized purely by the weights there.
			ivjJLEsito.setMaximumSize(new java.awt.Dimension(0, 0));
			ivjJLEsito.setForeground(java.awt.SystemColor.controlText);
			ivjJLEsito.setPreferredSize(new java.awt.Dimension(0, 0));
			ivjJLEsito.setFont(new java.awt.Font("serif", 1, 12));
			// Bottom alignment keeps the text against the icon label placed in the row below.
			ivjJLEsito.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
			ivjJLEsito.setMinimumSize(new java.awt.Dimension(0, 0));
			ivjJLEsito.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLEsito;
}
/**
 * Return the JLGrafico property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLGrafico() {
	if (ivjJLGrafico == null) {
		try {
			ivjJLGrafico = new javax.swing.JLabel();
			ivjJLGrafico.setName("JLGrafico");
			ivjJLGrafico.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
			ivjJLGrafico.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
			ivjJLGrafico.setMinimumSize(new java.awt.Dimension(0, 14));
			ivjJLGrafico.setOpaque(true);
			ivjJLGrafico.setBorder(common.IConst.DEFAULT_FLUSH_BORDER);
			ivjJLGrafico.setText("Probabilita' di appartenenza del soggetto ai gruppi omogenei");
			ivjJLGrafico.setBackground(common.IConst.AZZURRO_SCURO);
			ivjJLGrafico.setMaximumSize(new java.awt.Dimension(0, 14));
			ivjJLGrafico.setPreferredSize(new java.awt.Dimension(0, 14));
			ivjJLGrafico.setFont(new java.awt.Font("serif", 1, 14));
			ivjJLGrafico.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			ivjJLGrafico.setMinimumSize(new java.awt.Dimension(0, 25));
			ivjJLGrafico.setMaximumSize(new java.awt.Dimension(0, 25));
			ivjJLGrafico.setPreferredSize(new java.awt.Dimension(0, 25));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLGrafico;
}
/**
 * Return the JLImageEsito property value.
 * @return javax.swing.JLabel simboleggia l'esito
 */
private javax.swing.JLabel getJLImageEsito() {
	// The icon label that sits below the outcome text; other classes reach it through
	// giveImageEsito to change the icon.
	if (ivjJLImageEsito == null) {
		try {
			ivjJLImageEsito = new javax.swing.JLabel();
			ivjJLImageEsito.setName("JLImageEsito");
			ivjJLImageEsito.setText("");
			ivjJLImageEsito.setMaximumSize(new java.awt.Dimension(0, 0));
			// The file path is relative, so it is resolved against the process working directory;
			// an ImageIcon built from a file that cannot be read has no image but does not throw.
			ivjJLImageEsito.setIcon(new javax.swing.ImageIcon("..\\Gerico2000\\immagini\\attenz.gif"));
			ivjJLImageEsito.setPreferredSize(new java.awt.Dimension(0, 0));
			ivjJLImageEsito.setVerticalAlignment(javax.swing.SwingConstants.TOP);
			// The 32x32 minimum is the only non-zero size hint, so GridBagLayout keeps at least
			// that much room for the icon even when the panel is squeezed.
			ivjJLImageEsito.setMinimumSize(new java.awt.Dimension(32, 32));
			ivjJLImageEsito.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLImageEsito;
}
/**
 * Return the JLVariabili property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLVariabili() {
	// Header label at the top of the variables page built in getPageVariabili; same styling as the
	// other titles, final height 25.
	if (ivjJLVariabili == null) {
		try {
			ivjJLVariabili = new javax.swing.JLabel();
			ivjJLVariabili.setName("JLVariabili");
			ivjJLVariabili.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
			ivjJLVariabili.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
			ivjJLVariabili.setMinimumSize(new java.awt.Dimension(0, 14));
			ivjJLVariabili.setOpaque(true);
			ivjJLVariabili.setBorder(common.IConst.DEFAULT_FLUSH_BORDER);
			ivjJLVariabili.setBackground(common.IConst.AZZURRO_SCURO);
			ivjJLVariabili.setMaximumSize(new java.awt.Dimension(0, 14));
			ivjJLVariabili.setPreferredSize(new java.awt.Dimension(0, 14));
			ivjJLVariabili.setFont(new java.awt.Font("serif", 1, 14));
			ivjJLVariabili.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			// The text is set before the final size calls; the 25-pixel hints below override the
			// 14-pixel ones above.
			ivjJLVariabili.setText("Variabili che concorrono alla determinazione del ricavo/compenso");
			ivjJLVariabili.setMaximumSize(new java.awt.Dimension(0, 25));
			ivjJLVariabili.setPreferredSize(new java.awt.Dimension(0, 25));
			ivjJLVariabili.setMinimumSize(new java.awt.Dimension(0, 25));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLVariabili;
}
/**
 * Return the JLVariabili1 property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLVariabili1() {
	// Header for the first territorial page; it is placed by getPageTerritorialita(0).
	if (ivjJLVariabili1 == null) {
		try {
			ivjJLVariabili1 = new javax.swing.JLabel();
			ivjJLVariabili1.setName("JLVariabili1");
			ivjJLVariabili1.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
			ivjJLVariabili1.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
			ivjJLVariabili1.setMinimumSize(new java.awt.Dimension(0, 14));
			ivjJLVariabili1.setOpaque(true);
			ivjJLVariabili1.setBorder(common.IConst.DEFAULT_FLUSH_BORDER);
			ivjJLVariabili1.setBackground(common.IConst.AZZURRO_SCURO);
			ivjJLVariabili1.setMaximumSize(new java.awt.Dimension(0, 14));
			ivjJLVariabili1.setPreferredSize(new java.awt.Dimension(0, 14));
			ivjJLVariabili1.setFont(new java.awt.Font("serif", 1, 14));
			ivjJLVariabili1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			ivjJLVariabili1.setText("Percentuale di appartenenza ai clusters territoriali");
			ivjJLVariabili1.setMaximumSize(new java.awt.Dimension(0, 25));
			ivjJLVariabili1.setPreferredSize(new java.awt.Dimension(0, 25));
			ivjJLVariabili1.setMinimumSize(new java.awt.Dimension(0, 25));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLVariabili1;
}
/**
 * Return the JLVariabili2 property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getJLVariabili2() {
	// Header for the second territorial page, placed by getPageTerritorialita(1); it carries the
	// same text as the first header.
	if (ivjJLVariabili2 == null) {
		try {
			ivjJLVariabili2 = new javax.swing.JLabel();
			ivjJLVariabili2.setName("JLVariabili1");
			ivjJLVariabili2.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
			ivjJLVariabili2.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
			ivjJLVariabili2.setMinimumSize(new java.awt.Dimension(0, 14));
			ivjJLVariabili2.setOpaque(true);
			ivjJLVariabili2.setBorder(common.IConst.DEFAULT_FLUSH_BORDER);
			ivjJLVariabili2.setBackground(common.IConst.AZZURRO_SCURO);
			ivjJLVariabili2.setMaximumSize(new java.awt.Dimension(0, 14));
			ivjJLVariabili2.setPreferredSize(new java.awt.Dimension(0, 14));
			ivjJLVariabili2.setFont(new java.awt.Font("serif", 1, 14));
			ivjJLVariabili2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			ivjJLVariabili2.setText("Percentuale di appartenenza ai clusters territoriali");
			ivjJLVariabili2.setMaximumSize(new java.awt.Dimension(0, 25));
			ivjJLVariabili2.setPreferredSize(new java.awt.Dimension(0, 25));
			ivjJLVariabili2.setMinimumSize(new java.awt.Dimension(0, 25));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLVariabili2;
}
/**
 * Return the JPanel1 property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getJPanel1() {
	// Content of the Coerenza tab: the title in row 0 and the indices panel in row 1.
	if (ivjJPanel1 == null) {
		try {
			ivjJPanel1 = new javax.swing.JPanel();
			ivjJPanel1.setName("JPanel1");
			ivjJPanel1.setLayout(new java.awt.GridBagLayout());
			// A 12-pixel top matte border in the selected-tab colour; the other tab pages use the
			// same border.
			ivjJPanel1.setBorder(javax.swing.BorderFactory.createMatteBorder(12, 0, 0, 0, common.IConst.TABBED_SELECTED_COLOR));
			
			java.awt.GridBagConstraints constraintsJLabel21 = new GridBagConstraints();
			constraintsJLabel21.gridx = 0;
			constraintsJLabel21.gridy = 0;
			constraintsJLabel21.fill = java.awt.GridBagConstraints.BOTH;
			constraintsJLabel21.weightx = 100.0;
			// The nested getJPanel1() call does not recurse, because the field was already
			// assigned above and the getter returns it directly.
			getJPanel1().add(getJLabel21(), constraintsJLabel21);
			
			java.awt.GridBagConstraints constraintsJPIndici = new GridBagConstraints();
			constraintsJPIndici.gridx = 0;
			constraintsJPIndici.gridy = 1;
			constraintsJPIndici.fill = java.awt.GridBagConstraints.BOTH;
			// The title row has weighty 0, so all extra vertical space goes to the indices panel,
			// while the title keeps its 25-pixel height.
			constraintsJPIndici.weighty = 95.0;
			getJPanel1().add(getJPIndici(), constraintsJPIndici);			
			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPanel1;
}
/**
 * Return the JPEsit property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getJPEsit() {
	// Outcome column of the Congruenza page: the text label stacked above the icon label.
	if (ivjJPEsit == null) {
		try {
			ivjJPEsit = new javax.swing.JPanel();
			ivjJPEsit.setName("JPEsit");
			ivjJPEsit.setBorder(new javax.swing.border.EtchedBorder());
			ivjJPEsit.setLayout(new java.awt.GridBagLayout());
			ivjJPEsit.setBackground(common.IConst.AZZURRO_CHIARO);
			// Zero size hints make this column's width depend only on its weightx of 20 in
			// getJPImpo.
			ivjJPEsit.setMaximumSize(new java.awt.Dimension(0, 0));
			ivjJPEsit.setPreferredSize(new java.awt.Dimension(0, 0));
			ivjJPEsit.setMinimumSize(new java.awt.Dimension(0, 0));

			java.awt.GridBagConstraints constraintsJLEsito = new java.awt.GridBagConstraints();
			constraintsJLEsito.gridx = 0; constraintsJLEsito.gridy = 0;
			constraintsJLEsito.fill = java.awt.GridBagConstraints.BOTH;
			constraintsJLEsito.weightx = 100.0;
			// Extra height is split 40:60 between the text row and the icon row; for example, 100
			// spare pixels give about 40 to the text and 60 to the icon.
			constraintsJLEsito.weighty = 40.0;

			getJPEsit().add(getJLEsito(), constraintsJLEsito);

			java.awt.GridBagConstraints constraintsJLImageEsito = new java.awt.GridBagConstraints();
			constraintsJLImageEsito.gridx = 0; constraintsJLImageEsito.gridy = 1;
			constraintsJLImageEsito.fill = java.awt.GridBagConstraints.BOTH;
			constraintsJLImageEsito.weighty = 60.0;
			// The 5-pixel top inset separates the icon from the text above it.
			constraintsJLImageEsito.insets = new java.awt.Insets(5, 0, 0, 0);

			getJPEsit().add(getJLImageEsito(), constraintsJLImageEsito);			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPEsit;
}
/**
 * Return the JPGrafico property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getJPGrafico() {
	// Empty BorderLayout container for the chart; the drawing is added by other classes through
	// giveJPGrafico.
	if (ivjJPGrafico == null) {
		try {
			ivjJPGrafico = new javax.swing.JPanel();
			ivjJPGrafico.setName("JPGrafico");
			ivjJPGrafico.setLayout(new java.awt.BorderLayout());
			ivjJPGrafico.setBackground(java.awt.SystemColor.menu);
			ivjJPGrafico.setMaximumSize(new java.awt.Dimension(0, 0));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPGrafico;
}
/**
 * Return the JPImpo property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getJPImpo() {
	// Content of the Congruenza tab: the title across three columns, then the income, VAT and
	// outcome panels side by side.
	if (ivjJPImpo == null) {
		try {
			ivjJPImpo = new javax.swing.JPanel();
			ivjJPImpo.setName("JPImpo");
			ivjJPImpo.setLayout(new java.awt.GridBagLayout());
			ivjJPImpo.setMaximumSize(new java.awt.Dimension(0, 0));
			ivjJPImpo.setPreferredSize(new java.awt.Dimension(0, 0));
			ivjJPImpo.setMinimumSize(new java.awt.Dimension(0, 0));
			ivjJPImpo.setBorder(javax.swing.BorderFactory.createMatteBorder(12, 0, 0, 0, common.IConst.TABBED_SELECTED_COLOR));
			
			java.awt.GridBagConstraints constraintsJLabel2 = new GridBagConstraints();
			constraintsJLabel2.gridx = 0;
			constraintsJLabel2.gridy = 0;
			// gridwidth 3 makes the title span the three columns of row 1.
			constraintsJLabel2.gridwidth = 3;
			constraintsJLabel2.fill = java.awt.GridBagConstraints.BOTH;
			constraintsJLabel2.weightx = 100.0;
			getJPImpo().add(getJLabel2(), constraintsJLabel2);
			
			java.awt.GridBagConstraints constraintsJPRicavi = new GridBagConstraints();
			constraintsJPRicavi.gridx = 0;
			constraintsJPRicavi.gridy = 1;
			constraintsJPRicavi.fill = java.awt.GridBagConstraints.BOTH;
			// Spare width is shared 45:35:20 among the three columns (weightx 45, 35 and 20 here
			// and below); the spanning title's weightx 100 equals their sum, so it adds no extra
			// weight to those columns.
			constraintsJPRicavi.weightx = 45.0;
			// weighty 95 on row 1 sends the spare height to the panels and leaves the title at its
			// fixed height.
			constraintsJPRicavi.weighty = 95.0;
			getJPImpo().add(getJPRicavi(), constraintsJPRicavi);
			
			java.awt.GridBagConstraints constraintsJPIVA = new GridBagConstraints();
			constraintsJPIVA.gridx = 1;
			constraintsJPIVA.gridy = 1;
			constraintsJPIVA.fill = java.awt.GridBagConstraints.BOTH;
			constraintsJPIVA.weightx = 35.0;
			getJPImpo().add(getJPIVA(), constraintsJPIVA);
			
			java.awt.GridBagConstraints constraintsJPEsit = new java.awt.GridBagConstraints();
			constraintsJPEsit.gridx = 2; constraintsJPEsit.gridy = 1;
			constraintsJPEsit.fill = java.awt.GridBagConstraints.BOTH;
			constraintsJPEsit.weightx = 20.0;

			getJPImpo().add(getJPEsit(), constraintsJPEsit);			
			
			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPImpo;
}
/**
 * Return the JPIndici property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getJPIndici() {
	// Empty GridBag container for the Coerenza indices; it is filled by other classes through
	// giveJPIndici.
	if (ivjJPIndici == null) {
		try {
			ivjJPIndici = new javax.swing.JPanel();
			ivjJPIndici.setName("JPIndici");
			ivjJPIndici.setLayout(new java.awt.GridBagLayout());
			ivjJPIndici.setBackground(java.awt.SystemColor.menu);
			ivjJPIndici.setForeground(java.awt.SystemColor.menuText);
			ivjJPIndici.setMaximumSize(new java.awt.Dimension(0, 0));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPIndici;
}
/**
 * Return the JPIVA property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getJPIVA() {
	// Empty GridBag container for the middle column of the Congruenza page; it is filled through
	// giveJPIVA.
	if (ivjJPIVA == null) {
		try {
			ivjJPIVA = new javax.swing.JPanel();
			ivjJPIVA.setName("JPIVA");
			ivjJPIVA.setLayout(new java.awt.GridBagLayout());
			ivjJPIVA.setBackground(java.awt.SystemColor.menu);
			ivjJPIVA.setMaximumSize(new java.awt.Dimension(0, 0));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPIVA;
}
/**
 * Return the JPRicavi property value.
 * @return javax.swing.JPanel
 */

private javax.swing.JPanel getJPRicavi() {
	// Empty GridBag container for the left column of the Congruenza page; it is filled through
	// giveJPRicavi.
	if (ivjJPRicavi == null) {
		try {
			ivjJPRicavi = new javax.swing.JPanel();
			ivjJPRicavi.setName("JPRicavi");
			ivjJPRicavi.setLayout(new java.awt.GridBagLayout());
			ivjJPRicavi.setBackground(java.awt.SystemColor.menu);
			ivjJPRicavi.setMaximumSize(new java.awt.Dimension(0, 0));
			ivjJPRicavi.setForeground(java.awt.SystemColor.inactiveCaptionText);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPRicavi;
}
/**
 * Return the JScrollPane1 property value.
 * @return javax.swing.JScrollPane
 */
private javax.swing.JScrollPane getJScrollPane1() {
	// Scroll pane around territorial page 0; it belongs to no tab until insertTabPonderazione(0)
	// inserts it.
	if (ivjJScrollPane1 == null) {
		try {
			ivjJScrollPane1 = new javax.swing.JScrollPane();
			ivjJScrollPane1.setName("JScrollPane1");
			ivjJScrollPane1.setBackground(java.awt.SystemColor.menu);
			ivjJScrollPane1.setMaximumSize(new java.awt.Dimension(0, 0));
			ivjJScrollPane1.setPreferredSize(new java.awt.Dimension(0, 0));
			ivjJScrollPane1.setMinimumSize(new java.awt.Dimension(0, 0));
			// getPageTerritorialita(0) builds the page on first use, so this call also creates its
			// header label.
			getJScrollPane1().setViewportView(getPageTerritorialita(0));
			getJScrollPane1().setBorder(javax.swing.BorderFactory.createMatteBorder(12, 0, 0, 0, common.IConst.TABBED_SELECTED_COLOR));
			ivjJScrollPane1.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			ivjJScrollPane1.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			// A block increment of 20 is smaller than the unit increment of 30, so paging scrolls
			// less than one arrow click.
			ivjJScrollPane1.getHorizontalScrollBar().setBlockIncrement(20);
			ivjJScrollPane1.getVerticalScrollBar().setBlockIncrement(20);
			ivjJScrollPane1.getHorizontalScrollBar().setUnitIncrement(30);
			ivjJScrollPane1.getVerticalScrollBar().setUnitIncrement(30);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJScrollPane1;
}
/**
 * Return the JScrollPane3 property value.
 * @return javax.swing.JScrollPane
 */
private javax.swing.JScrollPane getJScrollPane3() {
	// Scroll pane around territorial page 1, shown only when insertTabPonderazione is called with
	// a non-zero hint.
	if (ivjJScrollPane3 == null) {
		try {
			ivjJScrollPane3 = new javax.swing.JScrollPane();
			ivjJScrollPane3.setName("JScrollPane3");
			ivjJScrollPane3.setBackground(java.awt.SystemColor.menu);
			ivjJScrollPane3.setMaximumSize(new java.awt.Dimension(0, 0));
			ivjJScrollPane3.setPreferredSize(new java.awt.Dimension(0, 0));
			ivjJScrollPane3.setMinimumSize(new java.awt.Dimension(0, 0));
			getJScrollPane3().setViewportView(getPageTerritorialita(1));
			getJScrollPane3().setBorder(javax.swing.BorderFactory.createMatteBorder(12, 0, 0, 0, common.IConst.TABBED_SELECTED_COLOR));
			ivjJScrollPane3.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			ivjJScrollPane3.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			ivjJScrollPane3.getHorizontalScrollBar().setBlockIncrement(20);
			ivjJScrollPane3.getVerticalScrollBar().setBlockIncrement(20);
			ivjJScrollPane3.getHorizontalScrollBar().setUnitIncrement(30);
			ivjJScrollPane3.getVerticalScrollBar().setUnitIncrement(30);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJScrollPane3;
}
/**
 * Return the JScrollPane2 property value.
 * @return javax.swing.JScrollPane
 */
private javax.swing.JScrollPane getJScrollPane2() {
	// Scroll pane around the variables page; unlike the territorial scroll panes, it is placed in
	// the upper tabbed pane as soon as that pane is built.
	if (ivjJScrollPane2 == null) {
		try {
			ivjJScrollPane2 = new javax.swing.JScrollPane();
			ivjJScrollPane2.setName("JScrollPane2");
			ivjJScrollPane2.setBackground(java.awt.SystemColor.menu);
			ivjJScrollPane2.setMaximumSize(new java.awt.Dimension(0, 0));
			ivjJScrollPane2.setPreferredSize(new java.awt.Dimension(0, 0));
			ivjJScrollPane2.setMinimumSize(new java.awt.Dimension(0, 0));
			getJScrollPane2().setViewportView(getPageVariabili());
			ivjJScrollPane2.setBorder(javax.swing.BorderFactory.createMatteBorder(12, 0, 0, 0, common.IConst.TABBED_SELECTED_COLOR));
			ivjJScrollPane2.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			ivjJScrollPane2.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			ivjJScrollPane2.getHorizontalScrollBar().setBlockIncrement(20);
			ivjJScrollPane2.getVerticalScrollBar().setBlockIncrement(20);
			ivjJScrollPane2.getHorizontalScrollBar().setUnitIncrement(30);
			ivjJScrollPane2.getVerticalScrollBar().setUnitIncrement(30);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJScrollPane2;
}
/**
 * Return the JTabbedPane1 property value.
 * @return javax.swing.JTabbedPane
 */
public javax.swing.JTabbedPane getJTabbedPane1() {
	// Lower tabbed pane; asking for it builds the Congruenza and Coerenza pages and, through them,
	// all their panels and labels.
	if (ivjJTabbedPane1 == null) {
		try {
			ivjJTabbedPane1 = new javax.swing.JTabbedPane();
			ivjJTabbedPane1.setName("JTabbedPane1");
			// Tabs are inserted at indices 0 then 1; this order matters, because insertTab rejects
			// an index larger than the current tab count.
			ivjJTabbedPane1.insertTab("Congruenza", null, getJPImpo(), null, 0);
			ivjJTabbedPane1.insertTab("Coerenza",null, getJPanel1(), null, 1);

			// Only tab 0 gets the selected colour, matching the top matte border of its page;
			// every other tab uses the default background set next.
			ivjJTabbedPane1.setBackgroundAt(0, common.IConst.TABBED_SELECTED_COLOR);

			ivjJTabbedPane1.setBackground(common.IConst.TABBED_DEFAULT_COLOR);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJTabbedPane1;
}
/**
 * Return the JTabbedPane2 property value.
 * @return javax.swing.JTabbedPane
 */
public javax.swing.JTabbedPane getJTabbedPane2() {
	// Upper tabbed pane: "Probabilita'" at index 0 and "Variabili" at index 1, with the
	// territorial tabs going to indices 2 and 3 later.
	if (ivjJTabbedPane2 == null) {
		try {
			ivjJTabbedPane2 = new javax.swing.JTabbedPane();
			ivjJTabbedPane2.setName("JTabbedPane2");
			// Zero size hints let its weighty of 70 in initialize decide its height.
			ivjJTabbedPane2.setPreferredSize(new java.awt.Dimension(0, 0));
			ivjJTabbedPane2.setMaximumSize(new java.awt.Dimension(0, 0));
			ivjJTabbedPane2.setMinimumSize(new java.awt.Dimension(0, 0));
			ivjJTabbedPane2.insertTab("Probabilita'", null, getPage(), null, 0);
			ivjJTabbedPane2.insertTab("Variabili", null, getJScrollPane2(), null, 1);
			
			ivjJTabbedPane2.setBackgroundAt(0, common.IConst.TABBED_SELECTED_COLOR);
			
			ivjJTabbedPane2.setBackground(common.IConst.TABBED_DEFAULT_COLOR);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJTabbedPane2;
}
/**
 * Return the Page property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getPage() {
	// Chart page: the chart title in row 0 and the chart container in row 1, which takes all extra
	// height.
	if (ivjPage == null) {
		try {
			ivjPage = new javax.swing.JPanel();
			ivjPage.setName("Page");
			ivjPage.setLayout(new java.awt.GridBagLayout());
			ivjPage.setBorder(javax.swing.BorderFactory.createMatteBorder(12, 0, 0, 0, common.IConst.TABBED_SELECTED_COLOR));
			
			java.awt.GridBagConstraints constraintsJLabel = new GridBagConstraints();
			constraintsJLabel.gridx = 0;
			constraintsJLabel.gridy = 0;
			constraintsJLabel.fill = java.awt.GridBagConstraints.BOTH;
			constraintsJLabel.weightx = 100.0;
			getPage().add(getJLGrafico(), constraintsJLabel);
			
			java.awt.GridBagConstraints constraintsPGrafico = new GridBagConstraints();
			constraintsPGrafico.gridx = 0;
			constraintsPGrafico.gridy = 1;
			constraintsPGrafico.fill = java.awt.GridBagConstraints.BOTH;
			constraintsPGrafico.weighty = 95.0;
			getPage().add(getJPGrafico(), constraintsPGrafico);
			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPage;
}
/**
 * Return the PageTerritorialita property value.
 * @return JPanel
 */
private javax.swing.JPanel getPageTerritorialita(int hint) {
	// Hint 0 and hint 1 each build and cache a separate page with its own header label; both pages
	// get the same component name.
	if (hint == 0) {		
		if (ivjPageTerritorialita == null) {
			try {
				ivjPageTerritorialita = new javax.swing.JPanel();
				ivjPageTerritorialita.setName("PageTerritorialita");
				ivjPageTerritorialita.setPreferredSize(new java.awt.Dimension(0, 0));
				ivjPageTerritorialita.setLayout(new java.awt.GridBagLayout());
				ivjPageTerritorialita.setBackground(java.awt.SystemColor.menu);
				// Zero bounds and a zero preferred size; the page's real size comes from the
				// layout once it is shown inside its scroll pane.
				ivjPageTerritorialita.setBounds(0, 0, 0, 0);
				ivjPageTerritorialita.setMaximumSize(new java.awt.Dimension(0, 0));

				java.awt.GridBagConstraints constraintsJLVariabili1 = new java.awt.GridBagConstraints();
				constraintsJLVariabili1.gridx = 0; constraintsJLVariabili1.gridy = 0;
				constraintsJLVariabili1.gridwidth = 2;
				constraintsJLVariabili1.fill = java.awt.GridBagConstraints.BOTH;
				// NORTH has no visible effect while fill is BOTH, since the header fills its whole
				// cell.
				constraintsJLVariabili1.anchor = java.awt.GridBagConstraints.NORTH;
				constraintsJLVariabili1.weightx = 100.0;

				ivjPageTerritorialita.add(getJLVariabili1(), constraintsJLVariabili1);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPageTerritorialita;
	} else if (hint == 1) {
	//	Seconda 
		if (ivjPageTerritorialita2 == null) {
			try {
				ivjPageTerritorialita2 = new javax.swing.JPanel();
				ivjPageTerritorialita2.setName("PageTerritorialita");
				ivjPageTerritorialita2.setPreferredSize(new java.awt.Dimension(0, 0));
				ivjPageTerritorialita2.setLayout(new java.awt.GridBagLayout());
				ivjPageTerritorialita2.setBackground(java.awt.SystemColor.menu);
				ivjPageTerritorialita2.setBounds(0, 0, 0, 0);
				ivjPageTerritorialita2.setMaximumSize(new java.awt.Dimension(0, 0));
	
				java.awt.GridBagConstraints constraintsJLVariabili2 = new java.awt.GridBagConstraints();
				constraintsJLVariabili2.gridx = 0; constraintsJLVariabili2.gridy = 0;
				constraintsJLVariabili2.gridwidth = 2;
				constraintsJLVariabili2.fill = java.awt.GridBagConstraints.BOTH;
				constraintsJLVariabili2.anchor = java.awt.GridBagConstraints.NORTH;
				constraintsJLVariabili2.weightx = 100.0;
	
				ivjPageTerritorialita2.add(getJLVariabili2(), constraintsJLVariabili2);
	
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPageTerritorialita2;
	} else {
		// Any hint other than 0 or 1 logs an exception and returns null; the scroll-pane getters
		// only ever pass 0 or 1, but givePageTerritorialita passes its argument on unchecked.
		common.MetodiUtili.logEccezioni(new java.lang.Exception("Indice errato: ammessi 0 o 1"));
		return null;
	}
}
/**
 * Return the PageVariabili property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getPageVariabili() {
	// Variables page inside JScrollPane2: a header spanning two columns in row 0; the rows below
	// are added by other classes through givePageVariabili.
	if (ivjPageVariabili == null) {
		try {
			ivjPageVariabili = new javax.swing.JPanel();
			ivjPageVariabili.setName("PageVariabili");
			ivjPageVariabili.setPreferredSize(new java.awt.Dimension(0, 0));
			ivjPageVariabili.setLayout(new java.awt.GridBagLayout());
			// Uses the selected-tab colour as background, unlike the territorial pages, which use
			// the system menu colour.
			ivjPageVariabili.setBackground(common.IConst.TABBED_SELECTED_COLOR);
			ivjPageVariabili.setBounds(0, 0, 0, 0);
			ivjPageVariabili.setMaximumSize(new java.awt.Dimension(0, 0));
			
			java.awt.GridBagConstraints constraintsJLVariabili = new java.awt.GridBagConstraints();
			constraintsJLVariabili.gridx = 0;
			constraintsJLVariabili.gridy = 0;
			constraintsJLVariabili.gridwidth = 2;
			constraintsJLVariabili.fill = java.awt.GridBagConstraints.BOTH;
			constraintsJLVariabili.anchor = java.awt.GridBagConstraints.NORTH;
			constraintsJLVariabili.weightx = 100.0;

			getPageVariabili().add(getJLVariabili(), constraintsJLVariabili);
			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPageVariabili;
}
/**
 * Gives other classes access to the JLabel that describes the Esito.
 */
public javax.swing.JLabel giveDescImageEsito() {
	// Returns the cached outcome label, building it if needed; text set on it by the caller shows
	// up in the outcome column.
	return getJLEsito();		
}
/**
 * Gives other classes access to the JLabel that shows the Esito image.
 */
public javax.swing.JLabel giveImageEsito() {
	// Returns the cached icon label, so a caller can swap the icon that is loaded by default.
	return getJLImageEsito();
}
/**
 * Method to have a reference in other classes to the Panel where the grahic is drawn.
 */
public javax.swing.JPanel giveJPGrafico() {
	// Returns the chart container, the BorderLayout panel inside the "Probabilita'" tab.
	return getJPGrafico();
}
/**
 * Method to have a reference in other classes to the JPIndici panel on the Coerenza tab.
 */
public javax.swing.JPanel giveJPIndici() {
	return getJPIndici();		
}
/**
 * Method to have a reference in other classes to the JPIVA panel on the Congruenza tab.
 */
public javax.swing.JPanel giveJPIVA() {
	return getJPIVA();
}
/**
 * Gives other classes access to the JPRicavi panel on the Congruenza tab.
 */
public javax.swing.JPanel giveJPRicavi() {
	return getJPRicavi();
}
/**
 * Gives other classes access to the territorial page (0 or 1).
 */
public javax.swing.JPanel givePageTerritorialita(int hint) {
	// Passes the hint on unchanged, so a value other than 0 or 1 yields null after being logged.
	return getPageTerritorialita(hint);
}
/**
 * Access the PageVariabili panel.
 */
public javax.swing.JPanel givePageVariabili() {
	return getPageVariabili();
}
/**
 * Access the JLabel2 title of the Congruenza tab.
 * @return JLabel2
 */
public javax.swing.JLabel giveTitoloCongruenzaEsito() {
	// Returns the Congruenza title label so callers can change its text.
	return getJLabel2();
}
/**
 * Called whenever the part throws an exception.
 * @param e java.lang.Throwable
 */
private void handleException(java.lang.Throwable e) {
	// Every getter and initialize route their caught Throwable here; it only prints to standard
	// output and does not rethrow, so building continues with whatever was created.
	System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");
	e.printStackTrace(System.out);
}

/**
 * Initialize the class.
 */
private void initialize() {
	// Builds the whole panel: asking for the two tabbed panes builds every page and label beneath
	// them.
	try {
		setName("Esito");
		setLayout(new java.awt.GridBagLayout());
		setBackground(common.IConst.TABBED_SELECTED_COLOR);
		// The 750x550 size is what main copies to the demo frame; inside a parent container, the
		// layout manager decides the real size.
		setSize(750, 550);
		setMaximumSize(new java.awt.Dimension(0, 0));

		java.awt.GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;constraints.gridy = 0;
		constraints.gridwidth = 2;
		constraints.fill = java.awt.GridBagConstraints.BOTH;
		constraints.weightx = 100.0;
		// Spare height is split 70:30 between the upper and lower tabbed panes; for example, 550
		// pixels with no preferred heights leaves about 385 for the upper and 165 for the lower.
		constraints.weighty = 70.0;

		// The upper pane must exist before insertTabPonderazione runs, because that method uses
		// the field ivjJTabbedPane2 directly instead of its getter.
		add(getJTabbedPane2(),constraints);

		java.awt.GridBagConstraints constraints2 = new GridBagConstraints();
		constraints2.gridx = 0;constraints2.gridy = 1;
		constraints2.gridwidth = 2;
		constraints2.fill = java.awt.GridBagConstraints.BOTH;
		constraints2.weighty = 30.0;

		add(getJTabbedPane1(),constraints2);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Adds the territorial weighting tab: 0 for the first, otherwise the second.
 */
public void insertTabPonderazione(int hint) {
	
	// Hint 0 inserts the first territorial tab at index 2; any other value inserts the second at
	// index 3.
	if (hint == 0) {		
		ivjJTabbedPane2.insertTab("Ponderazione Territoriale ", null, getJScrollPane1(), null, 2);
	} else {
		// Index 3 is valid only once the tab at index 2 exists, so the call with hint 0 must come
		// first; otherwise insertTab throws IndexOutOfBoundsException.
		ivjJTabbedPane2.insertTab("Ponderazione Territoriale 2", null, getJScrollPane3(), null, 3);		
	}
}


/**
 * Standalone preview: shows the panel alone in a frame, with no data loaded.
 */
public static void main(String[] args) {
	try {
		javax.swing.JFrame frame = new javax.swing.JFrame();
		FrmEsito aFormEsito;
		aFormEsito = new FrmEsito();
		frame.setContentPane(aFormEsito);
		// getSize returns the 750x550 set in initialize, so the frame takes that size.
		frame.setSize(aFormEsito.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				// Closing the preview window ends the whole JVM.
				System.exit(0);
			};
		});
		frame.setVisible(true);
	} catch (Throwable exception) {
		// The message names the class generically; the stack trace goes to standard output, not to
		// the error stream.
		System.err.println("Eccezione verificatasi in main() di com.sun.java.swing.JPanel");
		exception.printStackTrace(System.out);
	}
}
}
