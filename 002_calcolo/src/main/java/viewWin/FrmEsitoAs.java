/*
 * Builds a Swing panel that shows an assessment result in nested tabs. An outer tabbed pane has a
 * first tab, "Esito", which holds an inner tabbed pane with three fixed tabs, and callers can
 * insert one more tab per study after it. Each component is created lazily by a private getter
 * that builds it on the first call, stores it in its field and adds its children, so asking for
 * the outer tab pane in initialize builds the whole tree. The third inner tab holds a table whose
 * columns are sized to their contents when the panel is attached to a displayable parent. Public
 * accessors hand out inner panels and labels so other code can fill them; some read the field
 * directly and return null until the tree is built.
 */
package viewWin;

import jaldeTia.GericoTable;

import common.IConst;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.lang.reflect.Method;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
* Pannello dedicato alla visualizzazione dell'esito <p>
*
* Contiene le tab Coerenza\Congruita', Ricavi\Probabilita' e Distribuzione Quadro N,
* quest'ultima con una tabella; <p>
* per ciascuno studio puo' essere aggiunta una ulteriore tab con il relativo esito.<p>
*/

public class FrmEsitoAs extends JPanel {
	/**
	 * Outer tab pane added to this panel by initialize; tab 0 is the "Esito" page and study tabs
	 * are inserted after it.
	 */
	private JTabbedPane ivjJTabStudi = null;

	private JPanel ivjPage = null;

	/**
	 * After the first build this field holds the container returned by getJPanelContenitore, not
	 * the GridBag panel itself; that panel is the container's component at index 1.
	 */
	private JPanel ivjCoerenzaCongruita = null;

	/**
	 * Holds the striped container after the first build, the same as the Coerenza/Congruita field.
	 */
	private JPanel ivjProbabilita = null;

	private JLabel ivjJLabel = null;

	private JLabel ivjJLabel1 = null;

	private JTabbedPane ivjJTabEsitoAs = null;

	private JLabel ivjJLabel2 = null;

	/**
	 * Result text label, which starts as "NON CONGRUO"; getTextEsito returns this field directly,
	 * so it is null until getJPEsit has run.
	 */
	private JLabel ivjJLEsito = null;

	/**
	 * Icon label placed under the result text and exposed through getImmagineEsito.
	 */
	private JLabel ivjJLImageEsito = null;

	private JPanel ivjJPEsit = null;

	private JPanel ivjJPIVA = null;

	private JPanel ivjJPRicavi = null;

	private JPanel ivjJPCoe = null;

	private JPanel ivjJPCong = null;

	private JPanel ivjJPCoerenza = null;

	private JPanel ivjJPCongruenza = null;

	private JLabel ivjJLabel11 = null;

	private JPanel ivjJPIncidenza = null;

	private JPanel ivjJPProb = null;
	/**
	 * Holds the striped container around the panel that carries the table's scroll pane.
	 */
	private JPanel ivjDistribuzioneQuadroN = null;
	private JScrollPane ivjJScrollPane1 = null;
	/**
	 * Table of the third inner tab, shared by the column-width methods, getTable and the scroll
	 * pane.
	 */
	private GericoTable ivjScrollPaneTable = null;
	/**
	 * Static cache of the JTableHeader class, shared by all instances, so the lookup by name runs
	 * at most once per class loader.
	 */
	static Class jTableHeaderClass;

	/**
	 * The only constructor that calls initialize, and so the only one that builds the tab tree.
	 */
	public FrmEsitoAs() {
		super();
		initialize();
	}

	/**
	 * This constructor and the two below skip initialize, so nothing is added to the panel and the
	 * field-reading accessors return null until getJTabStudi is called.
	 */
	public FrmEsitoAs(LayoutManager layout) {
		super(layout);
	}

	public FrmEsitoAs(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}

	public FrmEsitoAs(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}


	/**
	 * Inserisce una tab con l'esito dello studio (title)
	 * dopo la posizione indicata.
	 */
	public void addEsitoStudio(String title, Component component, int index) {
			// The tab goes at index + 1, so index 0 places it right after "Esito" at position 1;
			// JTabbedPane.insertTab throws IndexOutOfBoundsException if index + 1 is negative or
			// greater than the tab count.
			getJTabStudi().insertTab(title,null,component,null,index+1);		
	}
	
	
	/*
	 *  (non-Javadoc)
	 * @see java.awt.Component#addNotify()
	 */
	public void addNotify() {
		// The peer must exist first; the widths are then measured from the rows present at attach
		// time, so data loaded later needs an explicit call to aggiornaLarghezzaColonne.
		super.addNotify();
		// Runs each time the panel is attached to a displayable parent, so re-adding the panel
		// measures the columns again.
		aggiornaLarghezzaColonne();
	}

	/**
	 * Metodo proprio della classe che aggiusta la larghezza
	 * di una colonna della tabella contenuta nel JScrollPane.
	 *
	 * Permette di aggiornare la larghezza delle colonne in base
	 * all'intestazione e al contenuto delle celle.
	 */
	public void aggiornaLarghezzaColonna(int column) {

		// Determina la larghezza dell'intestazione
		Object v = null;
		// Gets the header's default renderer by reflection and falls back to the column's own
		// header renderer if any step throws; the resulting width is the largest preferred width
		// plus horizontal insets over the header and every row.
		TableCellRenderer  headerRenderer = null;

		// The class is looked up only while the static cache is null; getDefaultRenderer is then
		// called with no arguments on this table's header.
		try  { // Find a renderer
		    jTableHeaderClass = 
			 (jTableHeaderClass == null) ? 
			 classForName("javax.swing.table.JTableHeader") : 
			 jTableHeaderClass; 
		    Method m =  jTableHeaderClass.getMethod("getDefaultRenderer", null);
		    headerRenderer = (TableCellRenderer)m.invoke( getScrollPaneTable().getTableHeader(), null );
		} catch(Exception e) {
		    // Reached only if the reflective lookup or call throws; it uses the renderer set on
		    // the column found by name.
		    headerRenderer = getScrollPaneTable().getColumn( getScrollPaneTable().getColumnName(column)).getHeaderRenderer();
		}

		// retrieve the component from the renderer...
		Component c =
		    headerRenderer.getTableCellRendererComponent( getScrollPaneTable(), getScrollPaneTable().getColumnName(column), false, false, 0, column);
		// The renderer component must be a JComponent for this cast to succeed; its insets are
		// added to the preferred width.
		Insets ins = ((JComponent)c).getInsets();
		// Example: a header text of preferred width 40 with insets 2 and 2 starts width at 44.
		int width = c.getPreferredSize().width + ins.left + ins.right;

		// Iterate over the rows and set the column width
		for (int r = 0; r < getScrollPaneTable().getRowCount(); r++) {
			// get the value
			v =  getScrollPaneTable().getValueAt( r, column );

			// retrieve the component from the renderer...
			c = getScrollPaneTable().getCellRenderer( r, column ).getTableCellRendererComponent( getScrollPaneTable(),v, false, false, r, column);
			ins = ((JComponent)c).getInsets();
			// Keeps the running maximum: cells of 60 and 30 with insets 2 and 2 give 64 and 34, so
			// a header start of 44 becomes 64.
			width = Math.max( width,  c.getPreferredSize().width +  ins.left + ins.right);
		}
		// Because the table uses AUTO_RESIZE_OFF, this preferred width is kept as the column width
		// instead of being spread to fill the viewport.
		getScrollPaneTable().getColumn( getScrollPaneTable().getColumnName(column)).setPreferredWidth( width);
		// Header and table are relaid and repainted so the new width shows at once.
		getScrollPaneTable().getTableHeader().resizeAndRepaint();
		getScrollPaneTable().revalidate();
		getScrollPaneTable().repaint(); 
	}

	/**
	 * Metodo proprio della classe che che permette di aggiornare la larghezza delle colonne
	 * a partire dalla seconda.
	 */
	public void aggiornaLarghezzaColonne() {
		  // Starts at index 1, so column 0 keeps its width; with zero or one column the loop does
		  // nothing.
		  for (int i = 1; i < getScrollPaneTable().getColumnCount(); i++) {
			aggiornaLarghezzaColonna(i);
		}
	}

	/**
	 * Restituisce il JPanel<p> 
	 * contenente i pannelli di coerenza e di congruita'<p>
	 *  @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getCoerenzaCongruita() {
		// Built once; later calls return the wrapped container stored in the field.
		if (ivjCoerenzaCongruita == null) {
			try {
				// The field is assigned before the nested getCoerenzaCongruita calls below, so
				// those calls return this raw panel and do not recurse.
				ivjCoerenzaCongruita = new javax.swing.JPanel();
				ivjCoerenzaCongruita.setName("CoerenzaCongruita");
				ivjCoerenzaCongruita.setLayout(
					new java.awt.GridBagLayout());
				ivjCoerenzaCongruita.setMaximumSize(
					new java.awt.Dimension(0, 0));
				ivjCoerenzaCongruita.setPreferredSize(
					new java.awt.Dimension(0, 0));
				ivjCoerenzaCongruita.setMinimumSize(
					new java.awt.Dimension(0, 0));
				java.awt.GridBagConstraints constraintsJPCong =
					new java.awt.GridBagConstraints();
				constraintsJPCong.gridx = 1;
				constraintsJPCong.gridy = 2;
				constraintsJPCong.fill = java.awt.GridBagConstraints.BOTH;
				constraintsJPCong.weightx = 1.0;
				constraintsJPCong.weighty = 1.0;
				// The -50 internal padding shrinks the congruity panel, while the coherence panel
				// in row 1 gets +50, so the coherence panel starts taller.
				constraintsJPCong.ipady = -50;
				getCoerenzaCongruita().add(getJPCong(), constraintsJPCong);

				java.awt.GridBagConstraints constraintsJPCoe =
					new java.awt.GridBagConstraints();
				constraintsJPCoe.gridx = 1;
				constraintsJPCoe.gridy = 1;
				constraintsJPCoe.fill = java.awt.GridBagConstraints.BOTH;
				constraintsJPCoe.weightx = 1.0;
				constraintsJPCoe.weighty = 1.0;
				constraintsJPCoe.ipady = 50;
				// JPCoe sits in grid row 1, above JPCong in row 2, even though it is added second;
				// the row numbers set the order, not the order of addition.
				getCoerenzaCongruita().add(getJPCoe(), constraintsJPCoe);
				// Swaps the field to a new container with the colored stripe at NORTH and this
				// panel at CENTER; resizePannelloIndici relies on this panel being component 1 of
				// that container.
				ivjCoerenzaCongruita = getJPanelContenitore(ivjCoerenzaCongruita);
			} catch (java.lang.Throwable ivjExc) {
				// handleException discards the Throwable, so a failed build returns whatever the
				// field holds at that point, which may be the unwrapped panel.
				handleException(ivjExc);
			}
		}
		return ivjCoerenzaCongruita;
	}

	/**
	 * Return the DistribuzioneQuadroN property value.
	 * New JPanel with a Scrollpane containing the table.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getDistribuzioneQuadroN() {
		if (ivjDistribuzioneQuadroN == null) {
			try {
				ivjDistribuzioneQuadroN = new javax.swing.JPanel();
				ivjDistribuzioneQuadroN.setName("DistribuzioneQuadroN");
				ivjDistribuzioneQuadroN.setLayout(new java.awt.BorderLayout());
				// The scroll pane goes in the center so it fills the tab; building it also builds
				// the table.
				getDistribuzioneQuadroN().add(
					getJScrollPane1(),
					"Center");
				ivjDistribuzioneQuadroN.setBackground(IConst.AZZURRO_CHIARO);
				// Wrapped the same way as the other tabs, so the field ends up holding the striped
				// container.
				ivjDistribuzioneQuadroN = getJPanelContenitore(ivjDistribuzioneQuadroN);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDistribuzioneQuadroN;
	}

	public JLabel getImmagineEsito() {
		// Builds the icon label if needed, unlike getTextEsito, which reads its field directly.
		return getJLImageEsito();
	}

	/**
	 * Return the JLabel property value.
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getJLabel() {
		// The zero preferred, minimum and maximum sizes leave the label's size to the GridBag
		// padding that getJPCong gives it.
		if (ivjJLabel == null) {
			try {
				ivjJLabel = new javax.swing.JLabel();
				ivjJLabel.setName("JLabel");
				ivjJLabel.setHorizontalTextPosition(
					javax.swing.SwingConstants.CENTER);
				ivjJLabel.setVerticalAlignment(
					javax.swing.SwingConstants.CENTER);
				ivjJLabel.setMinimumSize(new java.awt.Dimension(0, 0));
				ivjJLabel.setOpaque(true);
				ivjJLabel.setText("Congruenza - Esito");
				ivjJLabel.setBackground(IConst.AZZURRO_SCURO);
				ivjJLabel.setMaximumSize(new java.awt.Dimension(0, 0));
				ivjJLabel.setForeground(java.awt.Color.black);
				ivjJLabel.setPreferredSize(new java.awt.Dimension(0, 0));
				ivjJLabel.setFont(
					new java.awt.Font("serif", java.awt.Font.BOLD, 14));
				ivjJLabel.setHorizontalAlignment(
					javax.swing.SwingConstants.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel;
	}

	/**
	 * Return the JLabel1 property value.
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getJLabel1() {
		if (ivjJLabel1 == null) {
			try {
				ivjJLabel1 = new javax.swing.JLabel();
				ivjJLabel1.setName("JLabel1");
				ivjJLabel1.setHorizontalTextPosition(
					javax.swing.SwingConstants.CENTER);
				ivjJLabel1.setVerticalAlignment(
					javax.swing.SwingConstants.CENTER);
				// Height 14 in its minimum, preferred and maximum sizes gives this heading a fixed
				// 14-pixel strip at the top of its BorderLayout panel.
				ivjJLabel1.setMinimumSize(new java.awt.Dimension(0, 14));
				ivjJLabel1.setOpaque(true);
				ivjJLabel1.setText("Incidenza sui ricavi");
				ivjJLabel1.setBackground(IConst.AZZURRO_SCURO);
				ivjJLabel1.setMaximumSize(new java.awt.Dimension(0, 14));
				ivjJLabel1.setForeground(java.awt.Color.black);
				ivjJLabel1.setPreferredSize(new java.awt.Dimension(0, 14));
				ivjJLabel1.setFont(
					new java.awt.Font("serif", java.awt.Font.BOLD, 14));
				ivjJLabel1.setHorizontalAlignment(
					javax.swing.SwingConstants.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel1;
	}

	/**
	 * Return the JLabel11 property value.
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getJLabel11() {
		if (ivjJLabel11 == null) {
			try {
				ivjJLabel11 = new javax.swing.JLabel();
				ivjJLabel11.setName("JLabel11");
				ivjJLabel11.setHorizontalTextPosition(
					javax.swing.SwingConstants.CENTER);
				ivjJLabel11.setVerticalAlignment(
					javax.swing.SwingConstants.CENTER);
				// Fixed 14-pixel height, the same as the heading of the incidence panel.
				ivjJLabel11.setMinimumSize(new java.awt.Dimension(0, 14));
				ivjJLabel11.setOpaque(true);
				ivjJLabel11.setText(
					"Probabilita' di appartenenza del soggetto ai gruppi omogenei");
				ivjJLabel11.setBackground(IConst.AZZURRO_SCURO);
				ivjJLabel11.setMaximumSize(new java.awt.Dimension(0, 14));
				ivjJLabel11.setForeground(java.awt.Color.black);
				ivjJLabel11.setPreferredSize(new java.awt.Dimension(0, 14));
				ivjJLabel11.setFont(
					new java.awt.Font("serif", java.awt.Font.BOLD, 14));
				ivjJLabel11.setHorizontalAlignment(
					javax.swing.SwingConstants.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel11;
	}

	/**
	 * Return the JLabel2 property value.
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getJLabel2() {
		if (ivjJLabel2 == null) {
			try {
				ivjJLabel2 = new javax.swing.JLabel();
				ivjJLabel2.setName("JLabel2");
				ivjJLabel2.setHorizontalTextPosition(
					javax.swing.SwingConstants.CENTER);
				ivjJLabel2.setVerticalAlignment(
					javax.swing.SwingConstants.CENTER);
				// Size comes from the padding in getJPCoe, as with the congruity heading.
				ivjJLabel2.setMinimumSize(new java.awt.Dimension(0, 0));
				ivjJLabel2.setOpaque(true);
				ivjJLabel2.setText("Coerenza - Esito");
				ivjJLabel2.setBackground(IConst.AZZURRO_SCURO);
				ivjJLabel2.setMaximumSize(new java.awt.Dimension(0, 0));
				ivjJLabel2.setForeground(java.awt.Color.black);
				ivjJLabel2.setPreferredSize(new java.awt.Dimension(0, 0));
				ivjJLabel2.setFont(
					new java.awt.Font("serif", java.awt.Font.BOLD, 14));
				ivjJLabel2.setHorizontalAlignment(
					javax.swing.SwingConstants.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel2;
	}

	/**
	 * Return the JLEsito property value.
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getJLEsito() {
		if (ivjJLEsito == null) {
			try {
				ivjJLEsito = new javax.swing.JLabel();
				ivjJLEsito.setName("JLEsito");
				// Transparent, so the light background of the JPEsit panel shows through behind
				// the text.
				ivjJLEsito.setOpaque(false);
				ivjJLEsito.setText("NON CONGRUO");
				ivjJLEsito.setMaximumSize(new java.awt.Dimension(0, 0));
				ivjJLEsito.setForeground(
					java.awt.SystemColor.controlText);
				ivjJLEsito.setPreferredSize(new java.awt.Dimension(0,0));
				ivjJLEsito.setFont(
					new java.awt.Font("serif",java.awt.Font.BOLD,12));
				// Bottom alignment pushes the text toward the icon placed in the row below it.
				ivjJLEsito.setVerticalAlignment(
					javax.swing.SwingConstants.BOTTOM);
				ivjJLEsito.setMinimumSize(new java.awt.Dimension(0,0));
				ivjJLEsito.setHorizontalAlignment(
					javax.swing.SwingConstants.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLEsito;
	}

	/**
	 * Return the JLImageEsito property value.
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getJLImageEsito() {
		if (ivjJLImageEsito == null) {
			try {
				ivjJLImageEsito = new javax.swing.JLabel();
				ivjJLImageEsito.setName("JLImageEsito");
				// Shows only the icon, which is loaded as a classpath resource relative to the
				// class's loader.
				ivjJLImageEsito.setText("");
				ivjJLImageEsito.setMaximumSize(
					new java.awt.Dimension(0, 0));
				ivjJLImageEsito.setIcon(
					new javax.swing.ImageIcon(getClass().getResource("/immagini/attenz.gif")));
				ivjJLImageEsito.setPreferredSize(
					new java.awt.Dimension(0, 0));
				// Top alignment keeps the icon next to the result text in the row above.
				ivjJLImageEsito.setVerticalAlignment(
					javax.swing.SwingConstants.TOP);
				ivjJLImageEsito.setMinimumSize(
					new java.awt.Dimension(0, 0));
				ivjJLImageEsito.setHorizontalAlignment(
					javax.swing.SwingConstants.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLImageEsito;
	}

	/**
	 * Metodo proprio della classe.<p>
	 * Restituisce un nuovo contenitore JPanel con una striscia colorata in alto<p>
	 * e il pannello passato come parametro al centro.
	 */
	private JPanel getJPanelContenitore(JPanel pannelloContenuto) {
		// Each call creates a new container, so wrapping the same panel twice would move it into
		// the second container.
		JPanel pannelloRit = new JPanel(new BorderLayout());
		JLabel labelNorth = new JLabel();
		// The 10-pixel height sets the stripe's thickness under BorderLayout; the 1024 width is
		// only a preferred width, and NORTH stretches the stripe to the container's width.
		labelNorth.setPreferredSize(new Dimension(1024, 10));
		labelNorth.setBackground(IConst.TABBED_SELECTED_COLOR);
		labelNorth.setOpaque(true);
		pannelloRit.add(labelNorth, BorderLayout.NORTH);
		pannelloRit.add(pannelloContenuto, BorderLayout.CENTER);
		return pannelloRit;
	}

	/**
	 * Return the JPCoe property value.
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJPCoe() {
		// Two rows: the "Coerenza - Esito" heading at a fixed height and the coherence content
		// panel, which takes all extra space.
		if (ivjJPCoe == null) {
			try {
				ivjJPCoe = new javax.swing.JPanel();
				ivjJPCoe.setName("JPCoe");
				ivjJPCoe.setLayout(new java.awt.GridBagLayout());
				ivjJPCoe.setBackground(java.awt.SystemColor.menu);
				ivjJPCoe.setMaximumSize(new java.awt.Dimension(0, 0));
				ivjJPCoe.setPreferredSize(new java.awt.Dimension(0, 0));
				ivjJPCoe.setMinimumSize(
					new java.awt.Dimension(0, 0));
				java.awt.GridBagConstraints constraintsJLCoe =
					new java.awt.GridBagConstraints();
				constraintsJLCoe.gridx = 1;
				constraintsJLCoe.gridy = 1;
				constraintsJLCoe.fill =
					java.awt.GridBagConstraints.HORIZONTAL;
				// With fill HORIZONTAL and no weight, the heading's height comes from ipady 14 on
				// top of its zero preferred size.
				constraintsJLCoe.ipadx = 740;
				constraintsJLCoe.ipady = 14;
				getJPCoe().add(getJLabel2(), constraintsJLCoe);

				java.awt.GridBagConstraints constraintsJPCoerenza =
					new java.awt.GridBagConstraints();
				constraintsJPCoerenza.gridx = 1;
				constraintsJPCoerenza.gridy = 2;
				constraintsJPCoerenza.fill =
					java.awt.GridBagConstraints.BOTH;
				constraintsJPCoerenza.weightx = 1.0;
				constraintsJPCoerenza.weighty = 1.0;
				constraintsJPCoerenza.ipadx = 740;
				constraintsJPCoerenza.ipady = 284;
				// Only this cell has weights, so it receives all extra width and height in JPCoe.
				getJPCoe().add(getJPCoerenza(), constraintsJPCoerenza);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPCoe;
	}

	/**
	 * Return the JPCoerenza property value.
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJPCoerenza() {
		// Left empty with a GridBagLayout; callers fill it through getPannelloCoerenza.
		if (ivjJPCoerenza == null) {
			try {
				ivjJPCoerenza = new javax.swing.JPanel();
				ivjJPCoerenza.setName("JPCoerenza");
				ivjJPCoerenza.setPreferredSize(new java.awt.Dimension(0, 0));
				ivjJPCoerenza.setLayout(
					new java.awt.GridBagLayout());
				ivjJPCoerenza.setBackground(java.awt.SystemColor.menu);
				ivjJPCoerenza.setMaximumSize(new java.awt.Dimension(0, 0));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPCoerenza;
	}

	/**
	 * Return the JPCong property value.
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJPCong() {
		// Same two-row layout as getJPCoe, but the content cell gets 210 pixels of vertical
		// padding instead of 284.
		if (ivjJPCong == null) {
			try {
				ivjJPCong = new javax.swing.JPanel();
				ivjJPCong.setName("JPCong");
				// A cyan background set here is visible only where the children leave gaps.
				ivjJPCong.setLayout(new java.awt.GridBagLayout());
				ivjJPCong.setBackground(java.awt.Color.cyan);
				ivjJPCong.setMaximumSize(new java.awt.Dimension(0, 0));
				ivjJPCong.setPreferredSize(new java.awt.Dimension(0, 0));
				ivjJPCong.setMinimumSize(
					new java.awt.Dimension(0, 0));
				java.awt.GridBagConstraints constraintsJLCong =
					new java.awt.GridBagConstraints();
				constraintsJLCong.gridx = 1;
				constraintsJLCong.gridy = 1;
				constraintsJLCong.fill =
					java.awt.GridBagConstraints.HORIZONTAL;
				constraintsJLCong.ipadx = 740;
				constraintsJLCong.ipady = 14;
				getJPCong().add(getJLabel(), constraintsJLCong);

				java.awt.GridBagConstraints constraintsJPCong =
					new java.awt.GridBagConstraints();
				constraintsJPCong.gridx = 1;
				constraintsJPCong.gridy = 2;
				constraintsJPCong.fill =
					java.awt.GridBagConstraints.BOTH;
				constraintsJPCong.weightx = 1.0;
				constraintsJPCong.weighty = 1.0;
				constraintsJPCong.ipadx = 740;
				constraintsJPCong.ipady = 210;
				getJPCong().add(getJPCongruenza(), constraintsJPCong);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPCong;
	}

	/**
	 * Return the JPCongruenza property value.
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJPCongruenza() {
		// Three columns in one row: revenue, VAT and result panels.
		if (ivjJPCongruenza == null) {
			try {
				ivjJPCongruenza = new javax.swing.JPanel();
				ivjJPCongruenza.setName("JPCongruenza");
				ivjJPCongruenza.setLayout(
					new java.awt.GridBagLayout());
				ivjJPCongruenza.setBackground(
					java.awt.SystemColor.controlLtHighlight);
				ivjJPCongruenza.setMaximumSize(
					new java.awt.Dimension(0, 0));
				ivjJPCongruenza.setPreferredSize(
					new java.awt.Dimension(0, 0));
				ivjJPCongruenza.setMinimumSize(
					new java.awt.Dimension(0, 0));
				java.awt.GridBagConstraints constraintsJPRicavi =
					new java.awt.GridBagConstraints();
				constraintsJPRicavi.gridx = 1;
				constraintsJPRicavi.gridy = 1;
				constraintsJPRicavi.fill =
					java.awt.GridBagConstraints.BOTH;
				constraintsJPRicavi.weightx = 1.0;
				constraintsJPRicavi.weighty = 1.0;
				// All three columns have weightx 1, so extra width is split equally; the 346, 244
				// and 150 padding sets their base widths, so revenue starts widest.
				constraintsJPRicavi.ipadx = 346;
				constraintsJPRicavi.ipady = 18;
				getJPCongruenza().add(getJPRicavi(), constraintsJPRicavi);

				java.awt.GridBagConstraints constraintsJPIVA =
					new java.awt.GridBagConstraints();
				constraintsJPIVA.gridx = 2;
				constraintsJPIVA.gridy = 1;
				constraintsJPIVA.fill =
					java.awt.GridBagConstraints.BOTH;
				constraintsJPIVA.weightx = 1.0;
				constraintsJPIVA.weighty = 1.0;
				constraintsJPIVA.ipadx = 244;
				constraintsJPIVA.ipady = 18;
				getJPCongruenza().add(getJPIVA(), constraintsJPIVA);

				java.awt.GridBagConstraints constraintsJPEsit =
					new java.awt.GridBagConstraints();
				constraintsJPEsit.gridx = 3;
				constraintsJPEsit.gridy = 1;
				constraintsJPEsit.fill =
					java.awt.GridBagConstraints.BOTH;
				constraintsJPEsit.weightx = 1.0;
				constraintsJPEsit.weighty = 1.0;
				constraintsJPEsit.ipadx = 150;
				constraintsJPEsit.ipady = 18;
				// A 1-pixel left inset separates the result column from the VAT column.
				constraintsJPEsit.insets =
					new java.awt.Insets(0, 1, 0, 0);
				getJPCongruenza().add(getJPEsit(), constraintsJPEsit);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPCongruenza;
	}

	/**
	 * Return the JPEsit property value.
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJPEsit() {
		// Two rows: the result text above the icon.
		if (ivjJPEsit == null) {
			try {
				ivjJPEsit = new javax.swing.JPanel();
				ivjJPEsit.setName("JPEsit");
				ivjJPEsit.setBorder(
					new javax.swing.border.EtchedBorder());
				ivjJPEsit.setLayout(new java.awt.GridBagLayout());
				ivjJPEsit.setBackground(java.awt.Color.white);
				ivjJPEsit.setMaximumSize(new java.awt.Dimension(0, 0));
				ivjJPEsit.setPreferredSize(new java.awt.Dimension(0, 0));
				ivjJPEsit.setMinimumSize(
					new java.awt.Dimension(0, 0));
				// This later call replaces the white background set above, so the panel shows
				// AZZURRO_CHIARO.
				ivjJPEsit.setBackground(IConst.AZZURRO_CHIARO);

				java.awt.GridBagConstraints constraintsJLEsito =
					new java.awt.GridBagConstraints();
				constraintsJLEsito.gridx = 0;
				constraintsJLEsito.gridy = 0;
				constraintsJLEsito.fill =
					java.awt.GridBagConstraints.BOTH;
				constraintsJLEsito.weightx = 100.0;
				// Extra height is split 40:60 between text and icon, so 100 spare pixels give 40
				// to the text row and 60 to the icon row.
				constraintsJLEsito.weighty = 40.0;
				getJPEsit().add(getJLEsito(), constraintsJLEsito);

				java.awt.GridBagConstraints constraintsJLImageEsito =
					new java.awt.GridBagConstraints();
				constraintsJLImageEsito.gridx = 0;
				constraintsJLImageEsito.gridy = 1;
				constraintsJLImageEsito.fill =
					java.awt.GridBagConstraints.BOTH;
				constraintsJLImageEsito.weighty = 60.0;
				constraintsJLImageEsito.insets =
					new java.awt.Insets(5, 0, 0, 0);
				getJPEsit().add(getJLImageEsito(), constraintsJLImageEsito);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPEsit;
	}

	/**
	 * Return the JPIncidenza property value.
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJPIncidenza() {
		// BorderLayout with the heading at NORTH; callers add content to the other regions through
		// getPannelloIncidenzaRicavi.
		if (ivjJPIncidenza == null) {
			try {
				ivjJPIncidenza = new javax.swing.JPanel();
				ivjJPIncidenza.setName("JPIncidenza");
				ivjJPIncidenza.setPreferredSize(
					new java.awt.Dimension(740, 250));
				ivjJPIncidenza.setLayout(new java.awt.BorderLayout());
				getJPIncidenza().add(getJLabel1(), "North");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPIncidenza;
	}

	/**
	 * Return the JPIVA property value.
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJPIVA() {
		// Empty GridBag panel that callers fill through getPannelloIva.
		if (ivjJPIVA == null) {
			try {
				ivjJPIVA = new javax.swing.JPanel();
				ivjJPIVA.setName("JPIVA");
				ivjJPIVA.setLayout(new java.awt.GridBagLayout());
				ivjJPIVA.setBackground(java.awt.SystemColor.menu);
				ivjJPIVA.setMaximumSize(new java.awt.Dimension(0, 0));
				ivjJPIVA.setPreferredSize(new java.awt.Dimension(0, 0));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPIVA;
	}

	/**
	 * Return the JPProb property value.
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJPProb() {
		// Built like the incidence panel, with the probability heading at NORTH.
		if (ivjJPProb == null) {
			try {
				ivjJPProb = new javax.swing.JPanel();
				ivjJPProb.setName("JPProb");
				ivjJPProb.setPreferredSize(new java.awt.Dimension(740, 250));
				ivjJPProb.setLayout(new java.awt.BorderLayout());
				getJPProb().add(getJLabel11(), "North");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPProb;
	}

	/**
	 * Return the JPRicavi property value.
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJPRicavi() {
		// Empty GridBag panel that callers fill through getPannelloRicavi.
		if (ivjJPRicavi == null) {
			try {
				ivjJPRicavi = new javax.swing.JPanel();
				ivjJPRicavi.setName("JPRicavi");
				ivjJPRicavi.setLayout(new java.awt.GridBagLayout());
				ivjJPRicavi.setBackground(java.awt.SystemColor.menu);
				ivjJPRicavi.setMaximumSize(new java.awt.Dimension(0, 0));
				ivjJPRicavi.setForeground(
					java.awt.SystemColor.inactiveCaptionText);
				ivjJPRicavi.setPreferredSize(new java.awt.Dimension(0, 0));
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
		// The field is assigned before getScrollPaneTable is called, and that method calls back
		// into this getter, so the callback gets this instance instead of building a second one.
		if (ivjJScrollPane1 == null) {
			try {
				ivjJScrollPane1 = new javax.swing.JScrollPane();
				ivjJScrollPane1.setName("JScrollPane1");
				ivjJScrollPane1.setVerticalScrollBarPolicy(
					javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
				ivjJScrollPane1.setHorizontalScrollBarPolicy(
					javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
				// Coloring the viewport as well as the pane gives the area below the last table
				// row the same color.
				ivjJScrollPane1.getViewport().setBackground(IConst.AZZURRO_CHIARO);
				ivjJScrollPane1.setBackground(IConst.AZZURRO_CHIARO);
				getJScrollPane1().setViewportView(
					getScrollPaneTable());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJScrollPane1;
	}

	/**
	 * Return the JTabEsitoAs property value.
	 * @return javax.swing.JTabbedPane
	 */
	public JTabbedPane getJTabEsitoAs() {
		// Inner tab pane with three fixed tabs at indexes 0, 1 and 2.
		if (ivjJTabEsitoAs == null) {
			try {
				ivjJTabEsitoAs = new javax.swing.JTabbedPane();
				ivjJTabEsitoAs.setName("JTabEsitoAs");
				ivjJTabEsitoAs.setBackground(IConst.TABBED_DEFAULT_COLOR);
				ivjJTabEsitoAs.insertTab(
					"Coerenza\\Congruita'",
					null,
					getCoerenzaCongruita(),
					null,
					0);
				ivjJTabEsitoAs.insertTab(
					"Ricavi\\Probabilita'",
					null,
					getProbabilita(),
					null,
					1);
				ivjJTabEsitoAs.insertTab("Distribuzione Quadro N",null,getDistribuzioneQuadroN(),null,2);
				// Only tab 0 gets the selected color here; later selection changes do not recolor
				// tabs.
				ivjJTabEsitoAs.setBackgroundAt(0,IConst.TABBED_SELECTED_COLOR);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJTabEsitoAs;
	}

	/**
	 * Return the JTabStudi property value.
	 * @return javax.swing.JTabbedPane
	 */
	public JTabbedPane getJTabStudi() {
		// Building this pane builds the whole tree, through getPage, then getJTabEsitoAs, then
		// each tab's getter.
		if (ivjJTabStudi == null) {
			try {
				ivjJTabStudi = new javax.swing.JTabbedPane();
				ivjJTabStudi.setName("JTabStudi");
				ivjJTabStudi.setBackground(IConst.TABBED_DEFAULT_COLOR);
				ivjJTabStudi.insertTab(
					"Esito",
					null,
					getPage(),
					null,
					0);
				// Marks the "Esito" tab with the selected color; study tabs added later keep the
				// default color.
				ivjJTabStudi.setBackgroundAt(0,IConst.TABBED_SELECTED_COLOR);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJTabStudi;
	}

	/**
	 * Return the Page property value.
	 * @return javax.swing.JPanel
	 */
	private JPanel getPage()
	{
		// BorderLayout page whose center is the inner tab pane, so the inner tabs fill the "Esito"
		// tab.
		if (ivjPage == null) {
			try {
				ivjPage = new javax.swing.JPanel();
				ivjPage.setName("Page");
				ivjPage.setLayout(new java.awt.BorderLayout());
				ivjPage.setBackground(IConst.TABBED_SELECTED_COLOR);
				getPage().add(getJTabEsitoAs(),"Center");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPage;
	}

	/**
	 * Metodo che restituisce il pannello di coerenza
	 *
	 * @return javax.swing.JPanel
	 */
	public JPanel getPannelloCoerenza() {
		// Builds the coherence panel if needed, so it is never null.
		return getJPCoerenza();
	}
	/**
	 * Metodo per avere il pannello contenente tutti i controlli dedicati al 
	 * test di congruita'.
	 * @return 
	 */
	public JPanel getPannelloCongruenza() {
		// Reads the field directly, so it returns null until getJPCong has built the panel through
		// getJPCongruenza.
		return ivjJPCongruenza;
	}

	/**
	 * Metodo che restituisce il pannello contenente le parti dedicate all'esito del
	 * test.
	 * @return 
	 */
	public JPanel getPannelloEsito() {
		// Builds the result panel if needed, together with its text and icon labels.
		return getJPEsit();
	}

	/**
	 * Metodo che restituisce il pannello dedicato
	 * all'incidenza sui ricavi
	 *
	 * @return javax.swing.JPanel
	 */
	public JPanel getPannelloIncidenzaRicavi() {
		// Reads the field directly and returns null until getProbabilita has run.
		return ivjJPIncidenza;
	}

	/**
	 * Metodo che restituisce il pannello IVA
	 * @return 
	 */
	public JPanel getPannelloIva() {
		// Builds the VAT panel if needed.
		return getJPIVA();
	}

	/**
	 * Return the JPProb property value.
	 * @return javax.swing.JPanel
	 */
	public JPanel getPannelloProbabilita() {
		// Reads the field directly and returns null until getProbabilita has built it.
		return ivjJPProb;
	}

	/**
	 * Return the JPRicavi property value.
	 * @return javax.swing.JPanel
	 */
	public JPanel getPannelloRicavi() {
		// Builds the revenue panel if needed.
		return getJPRicavi();
	}

	/**
	 * Return the Probabilita property value.
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getProbabilita() {
		// Two rows: the incidence panel in row 1 and the probability panel in row 2, with equal
		// weights, so extra height is split evenly between them.
		if (ivjProbabilita == null) {
			try {
				ivjProbabilita = new javax.swing.JPanel();
				ivjProbabilita.setName("Probabilita");
				ivjProbabilita.setPreferredSize(
					new java.awt.Dimension(740, 500));
				ivjProbabilita.setLayout(
					new java.awt.GridBagLayout());

				java.awt.GridBagConstraints constraintsJPProb =
					new java.awt.GridBagConstraints();
				constraintsJPProb.gridx = 1;
				constraintsJPProb.gridy = 2;
				constraintsJPProb.fill =
					java.awt.GridBagConstraints.BOTH;
				constraintsJPProb.weightx = 1.0;
				constraintsJPProb.weighty = 1.0;
				constraintsJPProb.ipadx = 740;
				constraintsJPProb.ipady = 234;
				getProbabilita().add(getJPProb(), constraintsJPProb);

				java.awt.GridBagConstraints constraintsJPIncidenza =
					new java.awt.GridBagConstraints();
				constraintsJPIncidenza.gridx = 1;
				constraintsJPIncidenza.gridy = 1;
				constraintsJPIncidenza.fill =
					java.awt.GridBagConstraints.BOTH;
				constraintsJPIncidenza.weightx = 1.0;
				constraintsJPIncidenza.weighty = 1.0;
				constraintsJPIncidenza.ipadx = 740;
				constraintsJPIncidenza.ipady = 236;
				getProbabilita().add(
					getJPIncidenza(),
					constraintsJPIncidenza);
				// The field is replaced by the striped container; the nested getProbabilita calls
				// above ran before this line and so saw the raw panel.
				ivjProbabilita = getJPanelContenitore(ivjProbabilita);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjProbabilita;
	}

	/**
	 * Return the ScrollPaneTable property value.
	 * @return jaldeTia.GericoTable
	 */
	private GericoTable getScrollPaneTable() {
		// The field is assigned before getJScrollPane1 is called, so whichever of the two getters
		// runs first, each field is built only once.
		if (ivjScrollPaneTable == null) {
			try {
				ivjScrollPaneTable = new GericoTable();
				ivjScrollPaneTable.setName("ScrollPaneTable");
				// Sets the header directly on the scroll pane so it stays visible while the rows
				// scroll.
				getJScrollPane1().setColumnHeaderView(
					ivjScrollPaneTable.getTableHeader());
				getJScrollPane1().getViewport().setBackingStoreEnabled(true);
				// Auto-resize is off, so the widths from aggiornaLarghezzaColonna are kept and a
				// horizontal scrollbar appears when the columns exceed the viewport.
				ivjScrollPaneTable.setAutoResizeMode(
					javax.swing.JTable.AUTO_RESIZE_OFF);
				ivjScrollPaneTable.setAutoscrolls(false);
				// Right-to-left orientation lays out the columns starting from the right edge.
				ivjScrollPaneTable.setComponentOrientation(
					java.awt.ComponentOrientation.RIGHT_TO_LEFT);
				ivjScrollPaneTable.setForeground(java.awt.Color.black);
				ivjScrollPaneTable.setBackground(IConst.AZZURRO_CHIARO);
				ivjScrollPaneTable.setFont(
					new java.awt.Font("monospaced",java.awt.Font.PLAIN,12));
				// These bounds are overridden once the scroll pane lays out its viewport.
				ivjScrollPaneTable.setBounds(0, 0, 200, 200);
				ivjScrollPaneTable.setRowSelectionAllowed(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjScrollPaneTable;
	}

	/**
	 * 
	 * Metodo che restituisce il pannello a tab degli esiti.
	 * @return 
	 */
	public JTabbedPane getTabbedEsito() {
		// Same object as getJTabStudi; addEsitoStudio inserts into this pane.
		return getJTabStudi();
	}

	public JTable getTable() {
		// Exposes the table so callers can set its model; set the model before the panel is
		// attached, or call aggiornaLarghezzaColonne afterward.
		return getScrollPaneTable();
	}

	/** Return the specified column cell renderer.  The renderer
	 * is retrieved from the column; if none is provided there
	 * ask the table for a renderer based on the column class.
	 *
	 */
	private TableCellRenderer getTableCellRenderer(int column) {
		// Uses the column's own renderer and falls back to the table's default renderer for the
		// column's class only when the column has none.
		TableCellRenderer renderer = getScrollPaneTable().getColumnModel().getColumn(column).getCellRenderer();
		if (renderer == null) {
			Class columnClass = getScrollPaneTable().getColumnClass(column);
			renderer = getScrollPaneTable().getDefaultRenderer(columnClass);
		}
		return renderer;
	}

	/**
	 * restituisce il riferimento alla JLabel Esito.
	 * @return 
	 */
	public JLabel getTextEsito() {
		// Returns null until getJPEsit has built the label.
		return ivjJLEsito;
	}

	/**
	 * Le eccezioni vengono ignorate.
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			// Builds the whole tab tree through getJTabStudi and puts it in the center, so it
			// fills the panel.
			this.setName("FrmEsitoAs");
			this.setPreferredSize(new java.awt.Dimension(5,57));
			this.setLayout(new java.awt.BorderLayout());
			// The 750x550 size, not the small preferred size, is what main copies into the frame.
			this.setSize(750,550);
			this.setBackground(IConst.TABBED_SELECTED_COLOR);
			this.add(getJTabStudi(), "Center");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	public static void main(String[] args) {
		try {
			javax.swing.JFrame frame = new javax.swing.JFrame();
			FrmEsitoAs aFrmEsitoAs;
			aFrmEsitoAs = new FrmEsitoAs();
			frame.setContentPane(aFrmEsitoAs);
			// The frame first takes the panel's 750x550 size; after show, the frame's insets are
			// known and are added so the content area keeps that size.
			frame.setSize(aFrmEsitoAs.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					// Closing the window ends the JVM.
					System.exit(0);
				}
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(
				frame.getWidth() + insets.left + insets.right,
				frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println(
				"Eccezione verificatasi in main() di javax.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}


	/**
	 * Ridistribuisce i pesi tra il pannello di congruenza
	 * e quello di coerenza, dando piu' spazio alla congruenza.
	 */
	public void resizePannelloIndici() {
		 // Re-sets the constraints of both rows so extra height splits 20:80: 500 spare pixels
		 // give 100 to coherence and 400 to congruity.
		 int i=100;
		
		java.awt.GridBagConstraints constraintsJPCong =
			new java.awt.GridBagConstraints();
		constraintsJPCong.gridx = 1;
		constraintsJPCong.gridy = 2;
		constraintsJPCong.fill = java.awt.GridBagConstraints.BOTH;
		constraintsJPCong.weightx = 1.0;
		constraintsJPCong.weighty = 80.0;
		// Keeps the same padding and grid cell as the initial build, so only the weights change.
		constraintsJPCong.ipady = -50;
		((java.awt.GridBagLayout) ((javax.swing.JPanel) getCoerenzaCongruita().getComponent(1)).getLayout())
			.setConstraints(
			getJPCong(), 
			constraintsJPCong);

		java.awt.GridBagConstraints constraintsJPCoe =
			new java.awt.GridBagConstraints();
		constraintsJPCoe.gridx = 1;
		constraintsJPCoe.gridy = 1;
		constraintsJPCoe.fill = java.awt.GridBagConstraints.BOTH;
		constraintsJPCoe.weightx = 1.0;
		constraintsJPCoe.weighty = 20.0;
		constraintsJPCoe.ipady = 50;
  	((java.awt.GridBagLayout) ((javax.swing.JPanel) getCoerenzaCongruita().getComponent(1)).getLayout())
			.setConstraints(
			getJPCoe(), 
			constraintsJPCoe);
			
		// validate applies the new constraints by laying out the container again.
		validate();
	}

    /**
     * Used to create the dynamic class associated with the
     * specified String.
     */
    static Class classForName(String name) {
	// A ClassNotFoundException is rethrown as NoClassDefFoundError with the same message, so the
	// caller sees an Error and does not have to handle a checked exception.
	try {
	    return Class.forName(name);
	} catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
