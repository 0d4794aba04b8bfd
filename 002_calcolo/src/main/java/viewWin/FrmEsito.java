/*
 * Builds a Swing results panel from two tabbed panes stacked by a GridBagLayout. The upper pane
 * holds a probability page, a variables page and a territorial-weighting page. The lower pane
 * holds the Congruenza and Coerenza pages. Each child component sits in a private field that its
 * getter creates and configures on first call and then returns from the cache, so initialize
 * builds the whole tree by calling getters that in turn call the getters of their own children.
 * Most content panels are left empty or hold only a heading, and the public give and get accessors
 * hand them out so other code can fill them and change the outcome caption and icon. The
 * tab-insertion methods read the upper pane's field directly, so they depend on the no-argument
 * constructor having run initialize.
 */
package viewWin;

import common.IConst;
import common.MetodiUtili;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * FORM PER SEZIONE PRINCIPALE
 */
public class FrmEsito extends javax.swing.JPanel {
	/**
	 * Each ivj field starts null and is filled once by its matching getter; after that the getter
	 * returns the same instance, so a component is never rebuilt by later calls.
	 */
	private JLabel ivjJLabel2 = null;
	private JLabel ivjJLabel21 = null;
	private JLabel ivjJLGrafico = null;
	private JLabel ivjJLVariabili = null;
	private JPanel ivjJPEsit = null;
	private JPanel ivjJPGrafico = null;
	private JPanel ivjJPImpo = null;
	private JPanel ivjJPIVA = null;
	private JPanel ivjJPRicavi = null;
	private JLabel ivjJLEsito = null;
	private JLabel ivjJLImageEsito = null;
	private JTabbedPane ivjJTabbedPane1 = null;

	/**
	 * Second territorial page, created only by getPageTerritorialita(1) and shown through the
	 * third scroll pane; it has its own heading label, so the two territorial pages never share a
	 * child.
	 */
	private JPanel ivjPageTerritorialita2 = null;

	private JPanel ivjPageVariabili = null;
	private JScrollPane ivjJScrollPane1 = null;
	private JScrollPane ivjJScrollPane2 = null;
	private JScrollPane ivjJScrollPane3 = null;
	private JPanel ivjJPIndici = null;
	private JTabbedPane ivjJTabbedPane2 = null;
	private JPanel ivjPage = null;
	private JPanel ivjJPanel1 = null;
	private JLabel ivjJLVariabili1 = null;
	private JLabel ivjJLVariabili2 = null;
	/**
	 * First territorial page; getPageTerritorialita() and getPageTerritorialita(0) both build and
	 * return this same field, so whichever runs first creates the instance and the other just
	 * returns it.
	 */
	private JPanel ivjPageTerritorialita = null;

	/**
	 * Only this constructor runs initialize, which adds both tabbed panes and, through their
	 * getters, every page, scroll pane and heading.
	 */
	public FrmEsito() {
		super();
		initialize();
	}

	/**
	 * @param layout
	 *            java.awt.LayoutManager
	 */

	public FrmEsito(java.awt.LayoutManager layout) {
		// Skips initialize, so the panel gets the given layout but no children, and
		// ivjJTabbedPane2 stays null until getJTabbedPane2 is called.
		super(layout);
	}

	/**
	 * @param layout
	 *            java.awt.LayoutManager
	 * @param isDoubleBuffered
	 *            boolean
	 */

	public FrmEsito(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
		// Also skips initialize; only the layout and double-buffering choice are passed to JPanel.
		super(layout, isDoubleBuffered);
	}

	/**
	 * @param isDoubleBuffered
	 *            boolean
	 */

	public FrmEsito(boolean isDoubleBuffered) {
		// Also skips initialize; the panel keeps JPanel's default FlowLayout and has no children.
		super(isDoubleBuffered);
	}

	/**
	 * Return the JLabel2 property value.
	 * 
	 * @return javax.swing.JLabel
	 */

	private JLabel getJLabel2() {
		// The field is assigned before any setter runs, so if a setter throws, handleException
		// only prints the error and the partly configured label stays cached; the null check never
		// retries the build.
		if (ivjJLabel2 == null) {
			try {
				ivjJLabel2 = new javax.swing.JLabel();
				// setName gives the component a name for lookup or debugging, not visible text.
				ivjJLabel2.setName("JLabel2");
				ivjJLabel2.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
				ivjJLabel2.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
				ivjJLabel2.setMinimumSize(new java.awt.Dimension(0, 14));
				ivjJLabel2.setOpaque(true);
				ivjJLabel2.setBorder(IConst.DEFAULT_FLUSH_BORDER);
				ivjJLabel2.setText("Congruenza - Esito");
				ivjJLabel2.setBackground(IConst.AZZURRO_SCURO);
				ivjJLabel2.setMaximumSize(new java.awt.Dimension(0, 14));
				ivjJLabel2.setForeground(java.awt.SystemColor.activeCaptionText);
				ivjJLabel2.setPreferredSize(new java.awt.Dimension(0, 14));
				// Style 1 is Font.BOLD, so the heading is bold 14-point serif.
				ivjJLabel2.setFont(new java.awt.Font("serif", 1, 14));
				ivjJLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
				// These later size calls replace the 14-pixel sizes set above, so the heading band
				// ends up 25 pixels high with no width demand; fill BOTH in the parent then
				// stretches it across the row.
				ivjJLabel2.setMinimumSize(new java.awt.Dimension(0, 25));
				ivjJLabel2.setMaximumSize(new java.awt.Dimension(0, 25));
				ivjJLabel2.setPreferredSize(new java.awt.Dimension(0, 25));
				// Replaces the activeCaptionText foreground set earlier, because the last setter
				// wins, so the text is black on the AZZURRO_SCURO background.
				ivjJLabel2.setForeground(Color.BLACK);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel2;
	}

	/**
	 * Return the JLabel21 property value.
	 * 
	 * @return javax.swing.JLabel
	 */

	private JLabel getJLabel21() {
		// Same heading recipe as getJLabel2, differing only in the text; getJPanel1 places it at
		// the top of the Coerenza tab.
		if (ivjJLabel21 == null) {
			try {
				ivjJLabel21 = new javax.swing.JLabel();
				ivjJLabel21.setName("JLabel21");
				ivjJLabel21.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
				ivjJLabel21.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
				ivjJLabel21.setMinimumSize(new java.awt.Dimension(0, 14));
				ivjJLabel21.setOpaque(true);
				ivjJLabel21.setBorder(IConst.DEFAULT_FLUSH_BORDER);
				ivjJLabel21.setText("Coerenza - Esito");
				ivjJLabel21.setBackground(IConst.AZZURRO_SCURO);
				ivjJLabel21.setMaximumSize(new java.awt.Dimension(0, 14));
				ivjJLabel21.setForeground(java.awt.SystemColor.activeCaptionText);
				ivjJLabel21.setPreferredSize(new java.awt.Dimension(0, 14));
				ivjJLabel21.setFont(new java.awt.Font("serif", 1, 14));
				ivjJLabel21.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
				ivjJLabel21.setMinimumSize(new java.awt.Dimension(0, 25));
				ivjJLabel21.setMaximumSize(new java.awt.Dimension(0, 25));
				ivjJLabel21.setPreferredSize(new java.awt.Dimension(0, 25));
				ivjJLabel21.setForeground(Color.BLACK);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel21;
	}

	/**
	 * Return the JLEsito property value.
	 * 
	 * @return javax.swing.JLabel
	 */

	private JLabel getJLEsito() {
		// Outcome caption placed above the icon by getJPEsit; it starts with the text NON CONGRUO,
		// and giveDescImageEsito hands it out so other code can change that text.
		if (ivjJLEsito == null) {
			try {
				ivjJLEsito = new javax.swing.JLabel();
				ivjJLEsito.setName("JLEsito");
				ivjJLEsito.setOpaque(false);
				ivjJLEsito.setText("NON CONGRUO");
				// All three sizes are 0 by 0, so the label asks for no space of its own and its
				// height comes from the weighty of 40 it gets in getJPEsit.
				ivjJLEsito.setMaximumSize(new java.awt.Dimension(0, 0));
				ivjJLEsito.setForeground(java.awt.SystemColor.controlText);
				ivjJLEsito.setPreferredSize(new java.awt.Dimension(0, 0));
				ivjJLEsito.setFont(new java.awt.Font("serif", 1, 12));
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
	 * 
	 * @return javax.swing.JLabel
	 */

	private JLabel getJLGrafico() {
		// Heading band of the probability page built by getPage, with the same styling and final
		// 25-pixel height as the other headings.
		if (ivjJLGrafico == null) {
			try {
				ivjJLGrafico = new javax.swing.JLabel();
				ivjJLGrafico.setName("JLGrafico");
				ivjJLGrafico.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
				ivjJLGrafico.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
				ivjJLGrafico.setMinimumSize(new java.awt.Dimension(0, 14));
				ivjJLGrafico.setOpaque(true);
				ivjJLGrafico.setBorder(IConst.DEFAULT_FLUSH_BORDER);
				ivjJLGrafico.setText("Probabilita' di appartenenza del soggetto ai gruppi omogenei");
				ivjJLGrafico.setBackground(IConst.AZZURRO_SCURO);
				ivjJLGrafico.setMaximumSize(new java.awt.Dimension(0, 14));
				ivjJLGrafico.setForeground(java.awt.SystemColor.activeCaptionText);
				ivjJLGrafico.setPreferredSize(new java.awt.Dimension(0, 14));
				ivjJLGrafico.setFont(new java.awt.Font("serif", 1, 14));
				ivjJLGrafico.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
				ivjJLGrafico.setMinimumSize(new java.awt.Dimension(0, 25));
				ivjJLGrafico.setMaximumSize(new java.awt.Dimension(0, 25));
				ivjJLGrafico.setForeground(Color.BLACK);
				ivjJLGrafico.setPreferredSize(new java.awt.Dimension(0, 25));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLGrafico;
	}

	/**
	 * Return the JLImageEsito property value.
	 * 
	 * @return javax.swing.JLabel
	 */

	private JLabel getJLImageEsito() {
		// Icon label placed under the outcome caption; giveImageEsito hands it out for changing
		// the picture.
		if (ivjJLImageEsito == null) {
			try {
				ivjJLImageEsito = new javax.swing.JLabel();
				ivjJLImageEsito.setName("JLImageEsito");
				ivjJLImageEsito.setText("");
				ivjJLImageEsito.setMaximumSize(new java.awt.Dimension(0, 0));
				// ImageIcon resolves a relative path against the process working directory and
				// does not throw when the file is absent; in that case the label simply shows no
				// picture.
				ivjJLImageEsito.setIcon(new ImageIcon("..\\Gerico2000\\immagini\\attenz.gif"));
				ivjJLImageEsito.setPreferredSize(new java.awt.Dimension(0, 0));
				ivjJLImageEsito.setVerticalAlignment(javax.swing.SwingConstants.TOP);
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
	 * 
	 * @return javax.swing.JLabel
	 */

	private JLabel getJLVariabili() {
		// Heading of the variables page; getPageVariabili puts it in row 0, spanning two columns.
		if (ivjJLVariabili == null) {
			try {
				ivjJLVariabili = new javax.swing.JLabel();
				ivjJLVariabili.setName("JLVariabili");
				ivjJLVariabili.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
				ivjJLVariabili.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
				ivjJLVariabili.setMinimumSize(new java.awt.Dimension(0, 14));
				ivjJLVariabili.setOpaque(true);
				ivjJLVariabili.setBorder(IConst.DEFAULT_FLUSH_BORDER);
				ivjJLVariabili.setBackground(IConst.AZZURRO_SCURO);
				ivjJLVariabili.setMaximumSize(new java.awt.Dimension(0, 14));
				ivjJLVariabili.setForeground(java.awt.SystemColor.activeCaptionText);
				ivjJLVariabili.setPreferredSize(new java.awt.Dimension(0, 14));
				ivjJLVariabili.setFont(new java.awt.Font("serif", 1, 14));
				ivjJLVariabili.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
				ivjJLVariabili.setText("Variabili che concorrono alla determinazione del ricavo/compenso");
				ivjJLVariabili.setMaximumSize(new java.awt.Dimension(0, 25));
				ivjJLVariabili.setPreferredSize(new java.awt.Dimension(0, 25));
				ivjJLVariabili.setMinimumSize(new java.awt.Dimension(0, 25));
				// As in the other headings, the last size and colour calls decide the result: 25
				// pixels high with black text.
				ivjJLVariabili.setForeground(Color.BLACK);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLVariabili;
	}

	/**
	 * Return the JLVariabili1 property value.
	 * 
	 * @return javax.swing.JLabel
	 */

	private JLabel getJLVariabili1() {
		// Heading for the first territorial page; both build paths for index 0 add this same
		// label.
		if (ivjJLVariabili1 == null) {
			try {
				ivjJLVariabili1 = new javax.swing.JLabel();
				ivjJLVariabili1.setName("JLVariabili1");
				ivjJLVariabili1.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
				ivjJLVariabili1.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
				ivjJLVariabili1.setMinimumSize(new java.awt.Dimension(0, 14));
				ivjJLVariabili1.setOpaque(true);
				ivjJLVariabili1.setBorder(IConst.DEFAULT_FLUSH_BORDER);
				ivjJLVariabili1.setBackground(IConst.AZZURRO_SCURO);
				ivjJLVariabili1.setText("PERCENTUALE DI APPARTENENZA AI CLUSTERS TERRITORIALI");
				ivjJLVariabili1.setMaximumSize(new java.awt.Dimension(0, 14));
				ivjJLVariabili1.setForeground(java.awt.SystemColor.activeCaptionText);
				ivjJLVariabili1.setPreferredSize(new java.awt.Dimension(0, 14));
				ivjJLVariabili1.setFont(new java.awt.Font("serif", 1, 14));
				ivjJLVariabili1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
				// Replaces the upper-case text set a few lines above, so the heading shows the
				// mixed-case wording.
				ivjJLVariabili1.setText("Percentuale di appartenenza ai clusters territoriali");
				ivjJLVariabili1.setMaximumSize(new java.awt.Dimension(0, 25));
				ivjJLVariabili1.setPreferredSize(new java.awt.Dimension(0, 25));
				ivjJLVariabili1.setMinimumSize(new java.awt.Dimension(0, 25));
				ivjJLVariabili1.setForeground(Color.BLACK);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLVariabili1;
	}

	/**
	 * Return the JLVariabili2 property value.
	 * 
	 * @return javax.swing.JLabel
	 */

	private JLabel getJLVariabili2() {
		// Heading for the second territorial page, added only by getPageTerritorialita(1).
		if (ivjJLVariabili2 == null) {
			try {
				ivjJLVariabili2 = new javax.swing.JLabel();
				ivjJLVariabili2.setName("JLVariabili1");
				ivjJLVariabili2.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
				ivjJLVariabili2.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
				ivjJLVariabili2.setMinimumSize(new java.awt.Dimension(0, 14));
				ivjJLVariabili2.setOpaque(true);
				ivjJLVariabili2.setBorder(IConst.DEFAULT_FLUSH_BORDER);
				ivjJLVariabili2.setBackground(IConst.AZZURRO_SCURO);
				ivjJLVariabili2.setMaximumSize(new java.awt.Dimension(0, 14));
				ivjJLVariabili2.setPreferredSize(new java.awt.Dimension(0, 14));
				ivjJLVariabili2.setFont(new java.awt.Font("serif", 1, 14));
				ivjJLVariabili2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
				ivjJLVariabili2.setText("Percentuale di appartenenza ai clusters territoriali");
				ivjJLVariabili2.setMaximumSize(new java.awt.Dimension(0, 25));
				ivjJLVariabili2.setPreferredSize(new java.awt.Dimension(0, 25));
				// No setForeground call follows, so this heading keeps the label's default text
				// colour rather than black.
				ivjJLVariabili2.setMinimumSize(new java.awt.Dimension(0, 25));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLVariabili2;
	}

	/**
	 * Return the JPanel1 property value.
	 * 
	 * @return javax.swing.JPanel
	 */

	private JPanel getJPanel1() {
		// Coerenza tab body: a heading row with the indici panel beneath, inside a 12-pixel top
		// matte border in the selected-tab colour.
		if (ivjJPanel1 == null) {
			try {
				ivjJPanel1 = new javax.swing.JPanel();
				ivjJPanel1.setName("JPanel1");
				ivjJPanel1.setLayout(new java.awt.GridBagLayout());
				ivjJPanel1.setBorder(BorderFactory.createMatteBorder(12, 0, 0, 0, IConst.TABBED_SELECTED_COLOR));
				java.awt.GridBagConstraints constraintsJLCoerenza = new java.awt.GridBagConstraints();
				constraintsJLCoerenza.gridx = 0;
				constraintsJLCoerenza.gridy = 0;
				constraintsJLCoerenza.fill = java.awt.GridBagConstraints.BOTH;
				constraintsJLCoerenza.weightx = 100.00;
				// Calling getJPanel1() here re-enters this getter, which returns the field already
				// assigned above instead of recursing; the other container getters follow the same
				// pattern.
				getJPanel1().add(getJLabel21(), constraintsJLCoerenza);
				java.awt.GridBagConstraints constraintsJPCoerenza = new java.awt.GridBagConstraints();
				constraintsJPCoerenza.gridx = 0;
				constraintsJPCoerenza.gridy = 1;
				constraintsJPCoerenza.fill = java.awt.GridBagConstraints.BOTH;
				// Only this row has a weighty, so all spare height goes to the indici panel and
				// the heading keeps its 25-pixel preferred height; any positive value would give
				// the same split.
				constraintsJPCoerenza.weighty = 95.00;
				getJPanel1().add(getJPIndici(), constraintsJPCoerenza);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanel1;
	}

	/**
	 * Return the JPEsit property value.
	 * 
	 * @return javax.swing.JPanel
	 */

	private JPanel getJPEsit() {

		// Outcome box on the light blue background: the caption on top and the icon below, both
		// stretched to fill their cells.
		if (ivjJPEsit == null) {
			try {
				ivjJPEsit = new javax.swing.JPanel();
				ivjJPEsit.setName("JPEsit");
				ivjJPEsit.setBorder(new javax.swing.border.EtchedBorder());
				ivjJPEsit.setLayout(new java.awt.GridBagLayout());
				ivjJPEsit.setBackground(IConst.AZZURRO_CHIARO);
				ivjJPEsit.setMaximumSize(new Dimension(0, 0));
				ivjJPEsit.setPreferredSize(new Dimension(0, 0));
				ivjJPEsit.setMinimumSize(new Dimension(0, 0));
				java.awt.GridBagConstraints constraintsJLEsito = new java.awt.GridBagConstraints();
				constraintsJLEsito.gridx = 0;
				constraintsJLEsito.gridy = 0;
				constraintsJLEsito.fill = java.awt.GridBagConstraints.BOTH;
				constraintsJLEsito.weightx = 100.00;
				// With both children asking for no height, spare height splits 40 to 60 between
				// the caption row and the icon row; for 100 spare pixels that is about 40 and 60.
				constraintsJLEsito.weighty = 40.00;

				getJPEsit().add(getJLEsito(), constraintsJLEsito);
				java.awt.GridBagConstraints constraintsJLImageEsito = new java.awt.GridBagConstraints();
				constraintsJLImageEsito.gridx = 0;
				constraintsJLImageEsito.gridy = 1;
				constraintsJLImageEsito.fill = java.awt.GridBagConstraints.BOTH;
				constraintsJLImageEsito.weighty = 60.00;
				// The 5-pixel top inset keeps a gap between the caption and the icon.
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
	 * 
	 * @return javax.swing.JPanel
	 */

	private JPanel getJPGrafico() {
		// Empty BorderLayout panel under the probability heading; giveJPGrafico hands it out so
		// its content can be added from outside.
		if (ivjJPGrafico == null) {
			try {
				ivjJPGrafico = new javax.swing.JPanel();
				ivjJPGrafico.setName("JPGrafico");
				ivjJPGrafico.setLayout(new java.awt.BorderLayout());
				ivjJPGrafico.setBackground(java.awt.SystemColor.menu);
				ivjJPGrafico.setMaximumSize(new Dimension(0, 0));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPGrafico;
	}

	/**
	 * Return the JPImpo property value.
	 * 
	 * @return javax.swing.JPanel
	 */

	private JPanel getJPImpo() {
		// Congruenza tab body: a heading across three columns, above the ricavi, IVA and outcome
		// panels placed side by side.
		if (ivjJPImpo == null) {
			try {
				ivjJPImpo = new javax.swing.JPanel();
				ivjJPImpo.setName("JPImpo");
				ivjJPImpo.setLayout(new java.awt.GridBagLayout());
				ivjJPImpo.setMaximumSize(new Dimension(0, 0));
				ivjJPImpo.setPreferredSize(new Dimension(0, 0));
				ivjJPImpo.setMinimumSize(new Dimension(0, 0));
				ivjJPImpo.setBorder(BorderFactory.createMatteBorder(12, 0, 0, 0, IConst.TABBED_SELECTED_COLOR));
				java.awt.GridBagConstraints constraintsJLAls = new java.awt.GridBagConstraints();
				constraintsJLAls.gridx = 0;
				constraintsJLAls.gridy = 0;
				// gridwidth 3 makes the heading span all three columns of the row below it.
				constraintsJLAls.gridwidth = 3;
				constraintsJLAls.fill = java.awt.GridBagConstraints.BOTH;
				constraintsJLAls.weightx = 100.00;
				getJPImpo().add(getJLabel2(), constraintsJLAls);
				java.awt.GridBagConstraints constraintsJPRicavi = new java.awt.GridBagConstraints();
				constraintsJPRicavi.gridx = 0;
				constraintsJPRicavi.gridy = 1;
				constraintsJPRicavi.fill = java.awt.GridBagConstraints.BOTH;
				constraintsJPRicavi.weightx = 45.00;
				// Row 1's weight is the largest weighty among its cells, here only the ricavi
				// panel's 95, so the heading stays 25 pixels high and the three panels take the
				// remaining height.
				constraintsJPRicavi.weighty = 95.00;
				getJPImpo().add(getJPRicavi(), constraintsJPRicavi);
				java.awt.GridBagConstraints constraintsJPIVA = new java.awt.GridBagConstraints();
				constraintsJPIVA.gridx = 1;
				constraintsJPIVA.gridy = 1;
				constraintsJPIVA.fill = java.awt.GridBagConstraints.BOTH;
				constraintsJPIVA.weightx = 35.00;
				getJPImpo().add(getJPIVA(), constraintsJPIVA);
				java.awt.GridBagConstraints constraintsJPEsit = new java.awt.GridBagConstraints();
				constraintsJPEsit.gridx = 2;
				constraintsJPEsit.gridy = 1;
				constraintsJPEsit.fill = java.awt.GridBagConstraints.BOTH;
				// Column weights 45, 35 and 20 add up to 100, so when the children ask for little
				// width, a row with 1000 spare pixels gives roughly 450, 350 and 200 pixels to
				// ricavi, IVA and outcome.
				constraintsJPEsit.weightx = 20.00;
				getJPImpo().add(getJPEsit(), constraintsJPEsit);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPImpo;
	}

	/**
	 * Return the JPIndici property value.
	 * 
	 * @return javax.swing.JPanel
	 */

	private JPanel getJPIndici() {
		// Empty GridBagLayout panel that forms the Coerenza content; giveJPIndici hands it out for
		// filling.
		if (ivjJPIndici == null) {
			try {
				ivjJPIndici = new javax.swing.JPanel();
				ivjJPIndici.setName("JPIndici");
				ivjJPIndici.setLayout(new java.awt.GridBagLayout());
				ivjJPIndici.setBackground(java.awt.SystemColor.menu);
				ivjJPIndici.setForeground(java.awt.SystemColor.menuText);
				ivjJPIndici.setMaximumSize(new Dimension(0, 0));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPIndici;
	}

	/**
	 * Return the JPIVA property value.
	 * 
	 * @return javax.swing.JPanel
	 */

	private JPanel getJPIVA() {
		// Empty middle panel of the Congruenza row, handed out through giveJPIVA.
		if (ivjJPIVA == null) {
			try {
				ivjJPIVA = new javax.swing.JPanel();
				ivjJPIVA.setName("JPIVA");
				ivjJPIVA.setLayout(new java.awt.GridBagLayout());
				ivjJPIVA.setBackground(java.awt.SystemColor.menu);
				ivjJPIVA.setMaximumSize(new Dimension(0, 0));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPIVA;
	}

	/**
	 * Return the JPRicavi property value.
	 * 
	 * @return javax.swing.JPanel
	 */

	private JPanel getJPRicavi() {
		// Empty left panel of the Congruenza row, handed out through giveJPRicavi; it gets the
		// largest column weight, 45.
		if (ivjJPRicavi == null) {
			try {
				ivjJPRicavi = new javax.swing.JPanel();
				ivjJPRicavi.setName("JPRicavi");
				ivjJPRicavi.setLayout(new java.awt.GridBagLayout());
				ivjJPRicavi.setBackground(java.awt.SystemColor.menu);
				ivjJPRicavi.setMaximumSize(new Dimension(0, 0));
				ivjJPRicavi.setForeground(java.awt.SystemColor.inactiveCaptionText);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPRicavi;
	}

	/**
	 * Return the JScrollPane1 property value.
	 * 
	 * @return javax.swing.JScrollPane
	 */

	private JScrollPane getJScrollPane1() {
		// Scroll pane for the first territorial page; it is the third tab of the upper pane and
		// the one insertTabPonderazione inserts for index 0.
		if (ivjJScrollPane1 == null) {
			try {
				ivjJScrollPane1 = new javax.swing.JScrollPane();
				ivjJScrollPane1.setName("JScrollPane1");
				ivjJScrollPane1.setBackground(java.awt.SystemColor.menu);
				ivjJScrollPane1.setMaximumSize(new java.awt.Dimension(0, 0));
				ivjJScrollPane1.setPreferredSize(new java.awt.Dimension(0, 0));
				ivjJScrollPane1.setMinimumSize(new java.awt.Dimension(0, 0));
				// Uses the no-argument page getter, so the view is the same panel that
				// getPageTerritorialita(0) returns.
				getJScrollPane1().setViewportView(getPageTerritorialita());
				getJScrollPane1().setBorder(BorderFactory.createMatteBorder(12, 0, 0, 0, IConst.TABBED_SELECTED_COLOR));
				// Scroll bars appear only when the page's preferred size exceeds the viewport; the
				// page is created with preferred size 0 by 0, so they stay hidden until something
				// enlarges it.
				ivjJScrollPane1.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
				ivjJScrollPane1.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
				// Arrow clicks move 30 pixels (the unit increment) and clicks in the track move 20
				// pixels (the block increment), since JPanel views do not supply their own
				// increments.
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
	 * Return the JScrollPane2 property value.
	 * 
	 * @return javax.swing.JScrollPane
	 */

	private JScrollPane getJScrollPane2() {
		// Scroll pane for the variables page, with the same scrolling settings as getJScrollPane1;
		// getJTabbedPane2 makes it the Variabili tab.
		if (ivjJScrollPane2 == null) {
			try {
				ivjJScrollPane2 = new javax.swing.JScrollPane();
				ivjJScrollPane2.setName("JScrollPane2");
				ivjJScrollPane2.setBackground(java.awt.SystemColor.menu);
				ivjJScrollPane2.setMaximumSize(new java.awt.Dimension(0, 0));
				ivjJScrollPane2.setPreferredSize(new java.awt.Dimension(0, 0));
				ivjJScrollPane2.setMinimumSize(new java.awt.Dimension(0, 0));
				getJScrollPane2().setViewportView(getPageVariabili());
				getJScrollPane2().setBorder(BorderFactory.createMatteBorder(12, 0, 0, 0, IConst.TABBED_SELECTED_COLOR));
				ivjJScrollPane2.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
				ivjJScrollPane2.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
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
	 * Return the JScrollPane3 property value.
	 * 
	 * @return javax.swing.JScrollPane
	 */

	private JScrollPane getJScrollPane3() {
		// Scroll pane for the second territorial page; no tab is created for it here, and only
		// insertTabPonderazione with a non-zero index adds it.
		if (ivjJScrollPane3 == null) {
			try {
				ivjJScrollPane3 = new javax.swing.JScrollPane();
				ivjJScrollPane3.setName("JScrollPane3");
				ivjJScrollPane3.setBackground(java.awt.SystemColor.menu);
				ivjJScrollPane3.setMaximumSize(new java.awt.Dimension(0, 0));
				ivjJScrollPane3.setPreferredSize(new java.awt.Dimension(0, 0));
				ivjJScrollPane3.setMinimumSize(new java.awt.Dimension(0, 0));
				// Index 1 picks ivjPageTerritorialita2, so this view never shares a panel with the
				// first territorial scroll pane.
				getJScrollPane3().setViewportView(getPageTerritorialita(1));
				getJScrollPane3().setBorder(BorderFactory.createMatteBorder(12, 0, 0, 0, IConst.TABBED_SELECTED_COLOR));
				ivjJScrollPane3.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
				ivjJScrollPane3.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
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
	 * Return the JTabbedPane1 property value.
	 * 
	 * @return javax.swing.JTabbedPane
	 */

	public javax.swing.JTabbedPane getJTabbedPane1() {
		// Lower tabbed pane, with Congruenza at index 0 and Coerenza at index 1; it is public so
		// callers can select or recolour tabs.
		if (ivjJTabbedPane1 == null) {
			try {
				ivjJTabbedPane1 = new javax.swing.JTabbedPane();
				ivjJTabbedPane1.setName("JTabbedPane1");
				ivjJTabbedPane1.insertTab("Congruenza", null, getJPImpo(), null, 0);
				ivjJTabbedPane1.insertTab("Coerenza", null, getJPanel1(), null, 1);
				// Only tab 0 gets the selected colour; tabs without a colour of their own fall
				// back to the pane background set on the next line.
				ivjJTabbedPane1.setBackgroundAt(0, IConst.TABBED_SELECTED_COLOR);
				ivjJTabbedPane1.setBackground(IConst.TABBED_DEFAULT_COLOR);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJTabbedPane1;
	}

	/**
	 * Return the JTabbedPane2 property value.
	 * 
	 * @return javax.swing.JTabbedPane
	 */

	public javax.swing.JTabbedPane getJTabbedPane2() {
		// Upper tabbed pane, with Probabilità, Variabili and PonderazioneTerritoriale at indexes 0
		// to 2; getTabbedVarProb returns the same instance.
		if (ivjJTabbedPane2 == null) {
			try {
				ivjJTabbedPane2 = new javax.swing.JTabbedPane();
				ivjJTabbedPane2.setName("JTabbedPane2");
				// A zero preferred size lets the weighty of 70 in initialize, rather than the
				// content, decide how tall this pane is.
				ivjJTabbedPane2.setPreferredSize(new Dimension(0, 0));
				ivjJTabbedPane2.setMaximumSize(new Dimension(0, 0));
				ivjJTabbedPane2.setMinimumSize(new Dimension(0, 0));
				ivjJTabbedPane2.insertTab("Probabilità", null, getPage(), null, 0);
				ivjJTabbedPane2.insertTab("Variabili", null, getJScrollPane2(), null, 1);
				// Building this tab also creates the first territorial page through
				// getJScrollPane1.
				ivjJTabbedPane2.insertTab("PonderazioneTerritoriale", null, getJScrollPane1(), null, 2);
				ivjJTabbedPane2.setBackgroundAt(0, IConst.TABBED_SELECTED_COLOR);
				ivjJTabbedPane2.setBackground(IConst.TABBED_DEFAULT_COLOR);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJTabbedPane2;
	}

	/**
	 * Return the Page property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPage() {
		// Probability page: a heading row and, beneath it, the grafico panel, which takes all
		// spare height because only it has a weighty.
		if (ivjPage == null) {
			try {
				ivjPage = new javax.swing.JPanel();
				ivjPage.setName("Page");
				ivjPage.setLayout(new java.awt.GridBagLayout());
				ivjPage.setBorder(BorderFactory.createMatteBorder(12, 0, 0, 0, IConst.TABBED_SELECTED_COLOR));
				java.awt.GridBagConstraints constraintsJLGrafico = new java.awt.GridBagConstraints();
				constraintsJLGrafico.gridx = 0;
				constraintsJLGrafico.gridy = 0;
				constraintsJLGrafico.fill = java.awt.GridBagConstraints.BOTH;
				constraintsJLGrafico.weightx = 100.00;
				getPage().add(getJLGrafico(), constraintsJLGrafico);
				java.awt.GridBagConstraints constraintsJPGrafico = new java.awt.GridBagConstraints();
				constraintsJPGrafico.gridx = 0;
				constraintsJPGrafico.gridy = 1;
				constraintsJPGrafico.fill = java.awt.GridBagConstraints.BOTH;
				constraintsJPGrafico.weighty = 95.00;
				getPage().add(getJPGrafico(), constraintsJPGrafico);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPage;
	}

	/**
	 * Return the PageTerritorialita property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPageTerritorialita() {
		// No-argument build of the first territorial page, identical to the index-0 branch of
		// getPageTerritorialita(int); it puts getJLVariabili1 in row 0, spanning two columns.
		if (ivjPageTerritorialita == null) {
			try {
				ivjPageTerritorialita = new javax.swing.JPanel();
				ivjPageTerritorialita.setName("PageTerritorialita");
				ivjPageTerritorialita.setPreferredSize(new Dimension(0, 0));
				ivjPageTerritorialita.setLayout(new java.awt.GridBagLayout());
				ivjPageTerritorialita.setBackground(java.awt.SystemColor.menu);
				ivjPageTerritorialita.setBounds(0, 0, 0, 0);
				ivjPageTerritorialita.setMaximumSize(new Dimension(0, 0));
				java.awt.GridBagConstraints constraintsJLVariabili1 = new java.awt.GridBagConstraints();
				constraintsJLVariabili1.gridx = 0;
				constraintsJLVariabili1.gridy = 0;
				constraintsJLVariabili1.gridwidth = 2;
				constraintsJLVariabili1.fill = java.awt.GridBagConstraints.BOTH;
				constraintsJLVariabili1.anchor = java.awt.GridBagConstraints.NORTH;
				// Row 0 has no weighty, and with no weighted row GridBagLayout centres its rows
				// vertically within the page, so the heading sits mid-page until rows with weight
				// are added.
				constraintsJLVariabili1.weightx = 100.00;
				getPageTerritorialita().add(getJLVariabili1(), constraintsJLVariabili1);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPageTerritorialita;
	}

	/**
	 * Returns the first (0) or second (1) territorial page; any other index is logged and gives null.
	 * 
	 * @return javax.swing.JPanel
	 */

	private JPanel getPageTerritorialita(int ind) {
		// Index 0 shares ivjPageTerritorialita with the no-argument getter; index 1 uses
		// ivjPageTerritorialita2 with its own heading label.
		if (ind == 0) {

			if (ivjPageTerritorialita == null) {
				try {
					ivjPageTerritorialita = new javax.swing.JPanel();
					ivjPageTerritorialita.setName("PageTerritorialita");
					ivjPageTerritorialita.setPreferredSize(new Dimension(0, 0));
					ivjPageTerritorialita.setLayout(new java.awt.GridBagLayout());
					ivjPageTerritorialita.setBackground(java.awt.SystemColor.menu);
					ivjPageTerritorialita.setBounds(0, 0, 0, 0);
					ivjPageTerritorialita.setMaximumSize(new Dimension(0, 0));
					java.awt.GridBagConstraints constraintsJLVariabili1 = new java.awt.GridBagConstraints();
					constraintsJLVariabili1.gridx = 0;
					constraintsJLVariabili1.gridy = 0;
					constraintsJLVariabili1.gridwidth = 2;
					constraintsJLVariabili1.fill = java.awt.GridBagConstraints.BOTH;
					constraintsJLVariabili1.anchor = java.awt.GridBagConstraints.NORTH;
					constraintsJLVariabili1.weightx = 100.00;
					// Adding through the field instead of the getter is equivalent, because the
					// field was already assigned above.
					ivjPageTerritorialita.add(getJLVariabili1(), constraintsJLVariabili1);

				} catch (java.lang.Throwable ivjExc) {
					handleException(ivjExc);
				}
			}
			return ivjPageTerritorialita;
		} else if (ind == 1) {
			if (ivjPageTerritorialita2 == null) {
				try {
					ivjPageTerritorialita2 = new javax.swing.JPanel();
					ivjPageTerritorialita2.setName("PageTerritorialita");
					ivjPageTerritorialita2.setPreferredSize(new Dimension(0, 0));
					ivjPageTerritorialita2.setLayout(new java.awt.GridBagLayout());
					ivjPageTerritorialita2.setBackground(java.awt.SystemColor.menu);
					ivjPageTerritorialita2.setBounds(0, 0, 0, 0);
					ivjPageTerritorialita2.setMaximumSize(new Dimension(0, 0));
					java.awt.GridBagConstraints constraintsJLVariabili1 = new java.awt.GridBagConstraints();
					constraintsJLVariabili1.gridx = 0;
					constraintsJLVariabili1.gridy = 0;
					constraintsJLVariabili1.gridwidth = 2;
					constraintsJLVariabili1.fill = java.awt.GridBagConstraints.BOTH;
					constraintsJLVariabili1.anchor = java.awt.GridBagConstraints.NORTH;
					constraintsJLVariabili1.weightx = 100.00;
					ivjPageTerritorialita2.add(getJLVariabili2(), constraintsJLVariabili1);

				} catch (java.lang.Throwable ivjExc) {
					handleException(ivjExc);
				}
			}
			return ivjPageTerritorialita2;
		} else {
			// Any other index, for example 2 or -1, is passed to MetodiUtili.logEccezioni and null
			// is returned, so callers of givePageTerritorialita(int) must check for null.
			MetodiUtili.logEccezioni(new Exception("Indice errato: ammessi 0 o 1"));
			return null;
		}

	}

	/**
	 * Public access to a territorial page by index; it returns null for any index other than 0 or
	 * 1.
	 */
	public javax.swing.JPanel givePageTerritorialita(int ind) {
		return getPageTerritorialita(ind);
	}

	/**
	 * Return the PageVariabili property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPageVariabili() {
		if (ivjPageVariabili == null) {
			try {
				ivjPageVariabili = new javax.swing.JPanel();
				ivjPageVariabili.setName("PageVariabili");
				ivjPageVariabili.setPreferredSize(new Dimension(0, 0));
				ivjPageVariabili.setLayout(new java.awt.GridBagLayout());

				ivjPageVariabili.setBackground(IConst.TABBED_SELECTED_COLOR);
				ivjPageVariabili.setBounds(0, 0, 0, 0);
				ivjPageVariabili.setMaximumSize(new Dimension(0, 0));
				java.awt.GridBagConstraints constraintsJLVariabili = new java.awt.GridBagConstraints();
				constraintsJLVariabili.gridx = 0;
				constraintsJLVariabili.gridy = 0;
				constraintsJLVariabili.gridwidth = 2;
				constraintsJLVariabili.fill = java.awt.GridBagConstraints.BOTH;
				constraintsJLVariabili.anchor = java.awt.GridBagConstraints.NORTH;
				constraintsJLVariabili.weightx = 100.00;
				getPageVariabili().add(getJLVariabili(), constraintsJLVariabili);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPageVariabili;
	}

	/**
	 * Gives access to the variabili vs probabilita tabbed pane.
	 */

	public javax.swing.JTabbedPane getTabbedVarProb() {
		return getJTabbedPane2();
	}

	/**
	 * This and giveImageEsito build their labels on demand, so they work even before getJPEsit has
	 * run, although the labels are then not yet inside any panel.
	 */
	public JLabel giveDescImageEsito() {
		return getJLEsito();
	}

	public JLabel giveImageEsito() {
		return getJLImageEsito();
	}

	/**
	 * The give accessors from here down hand out the cached components for filling, building each
	 * through its lazy getter on first use.
	 */
	public JPanel giveJPGrafico() {
		return getJPGrafico();
	}

	public JPanel giveJPIndici() {
		return getJPIndici();
	}

	public javax.swing.JPanel giveJPIVA() {
		return getJPIVA();
	}

	public javax.swing.JPanel giveJPRicavi() {
		return getJPRicavi();
	}

	/**
	 * Returns the same panel as givePageTerritorialita(0).
	 */
	public javax.swing.JPanel givePageTerritorialita() {
		return getPageTerritorialita();
	}

	public javax.swing.JPanel givePageVariabili() {
		return getPageVariabili();
	}

	/**
	 * Gives access to the congruenza - esito label.
	 */

	public javax.swing.JLabel giveTitoloCongruenzaEsito() {
		return getJLabel2();
	}

	/**
	 * Called whenever the part throws an exception.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {

		// Printing is the only handling: the calling getter carries on and returns whatever its
		// field holds, which may be a partly configured component, or null if the constructor
		// itself failed.
		System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");

		exception.printStackTrace(System.out);
	}

	/**
	 * Initializes the panel and lays out the two tabbed panes.
	 */

	private void initialize() {
		// Stacks the two tabbed panes in one column, the upper pane in row 0 and the lower pane in
		// row 1, each spanning two columns.
		try {
			setName("Esito");
			setLayout(new java.awt.GridBagLayout());
			setBackground(IConst.TABBED_SELECTED_COLOR);
			// main copies this 750 by 550 size to the frame; a parent layout may resize the panel
			// later.
			this.setSize(750, 550);
			this.setMaximumSize(new Dimension(0, 0));
			java.awt.GridBagConstraints constraintsJTabbedPane2 = new java.awt.GridBagConstraints();
			constraintsJTabbedPane2.gridx = 0;
			constraintsJTabbedPane2.gridy = 0;
			constraintsJTabbedPane2.gridwidth = 2;
			constraintsJTabbedPane2.fill = java.awt.GridBagConstraints.BOTH;
			constraintsJTabbedPane2.weightx = 100.00;
			constraintsJTabbedPane2.weighty = 70.00;
			// This call builds the whole upper tree: pages, scroll panes and their headings.
			add(getJTabbedPane2(), constraintsJTabbedPane2);
			java.awt.GridBagConstraints constraintsJTabbedPane1 = new java.awt.GridBagConstraints();
			constraintsJTabbedPane1.gridx = 0;
			constraintsJTabbedPane1.gridy = 1;
			constraintsJTabbedPane1.gridwidth = 2;
			constraintsJTabbedPane1.fill = java.awt.GridBagConstraints.BOTH;
			// Rows get weighty 70 and 30, so height beyond the preferred sizes splits 70 to 30;
			// for 400 spare pixels that is 280 for the upper pane and 120 for the lower.
			constraintsJTabbedPane1.weighty = 30.00;
			add(getJTabbedPane1(), constraintsJTabbedPane1);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Inserts the first territorial scroll pane at index 2 of the upper pane; it reads
	 * ivjJTabbedPane2 directly, so initialize or getJTabbedPane2 must have run first.
	 */
	public void insertTabPonderazione() {
		ivjJTabbedPane2.insertTab("PonderazioneTerritoriale", null, getJScrollPane1(), null, 2);
	}

	/**
	 * Index 0 puts the first territorial scroll pane at tab 2; any other value puts the second one
	 * at tab 3, which requires at least three existing tabs, or JTabbedPane throws
	 * IndexOutOfBoundsException.
	 */
	public void insertTabPonderazione(int ind) {
		if (ind == 0)
			ivjJTabbedPane2.insertTab("Ponderazione Territoriale ", null, getJScrollPane1(), null, 2);
		else
			ivjJTabbedPane2.insertTab("Ponderazione Territoriale 2", null, getJScrollPane3(), null, 3);
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            An array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		// Shows the panel alone in a frame for manual viewing.
		try {
			javax.swing.JFrame frame = new javax.swing.JFrame();
			FrmEsito aFrmEsito;
			aFrmEsito = new FrmEsito();
			frame.setContentPane(aFrmEsito);
			// The frame starts at the panel's 750 by 550 size from initialize.
			frame.setSize(aFrmEsito.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					// Closing the window ends the whole JVM.
					System.exit(0);
				};
			});

			// The frame has to be displayed before getInsets reports the title bar and border
			// widths; before that they read as zero.
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			// Enlarges the frame by its insets so the content area stays 750 by 550; with insets
			// of 30 at the top and 8 on the other sides, the frame becomes 766 by 588.
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("Eccezione verificatasi in main() di javax.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}

}
