/*
 * Wraps a single-selection JTable in a scroll pane that fills a 744 by 209 panel, and getTabella
 * hands the table to other code. The scroll pane and the table are created lazily by two getters
 * that call each other. initialize adds the pane and then adjusts the table.
 */
package viewWin;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import view.PannelloLayout;

public class FrmScontiTable extends PannelloLayout {
	private JScrollPane ivjJScrollPane1 = null;
	private JTable ivjScrollPaneTable = null;
public FrmScontiTable() {
	super();
	initialize();
}
public FrmScontiTable(java.awt.LayoutManager layout) {
	super(layout);
}
public FrmScontiTable(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
	super(layout, isDoubleBuffered);
}
public FrmScontiTable(boolean isDoubleBuffered) {
	super(isDoubleBuffered);
}
/**
 * Return the JScrollPane1 property value.
 * @return JScrollPane
 */
private JScrollPane getJScrollPane1() {
	if (ivjJScrollPane1 == null) {
		try {
			ivjJScrollPane1 = new JScrollPane();
			ivjJScrollPane1.setName("JScrollPane1");
			ivjJScrollPane1.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			ivjJScrollPane1.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			// Minimum, preferred and maximum size are all 744 by 200, but the BorderLayout center
			// in initialize still stretches the pane to the panel's 744 by 209.
			ivjJScrollPane1.setMaximumSize(new java.awt.Dimension(744, 200));
			ivjJScrollPane1.setPreferredSize(new java.awt.Dimension(744, 200));
			ivjJScrollPane1.setMinimumSize(new java.awt.Dimension(744, 200));
			// The field is assigned before this call, so when getScrollPaneTable calls back into
			// getJScrollPane1 it gets this same pane instead of building another, and the mutual
			// calls end.
			this.getJScrollPane1().setViewportView(getScrollPaneTable());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJScrollPane1;
}
/**
 * Return the ScrollPaneTable property value.
 * @return JTable
 */
private JTable getScrollPaneTable() {
	if (ivjScrollPaneTable == null) {
		try {
			ivjScrollPaneTable = new JTable();
			ivjScrollPaneTable.setName("ScrollPaneTable");
			// Puts the table header into the scroll pane's column header area. This works
			// whichever getter runs first: if the table is requested first, the pane gets created
			// and takes this table, already stored in its field, as its view.
			this.getJScrollPane1().setColumnHeaderView(ivjScrollPaneTable.getTableHeader());
			this.getJScrollPane1().getViewport().setBackingStoreEnabled(true);
			ivjScrollPaneTable.setBounds(0, 0, 200, 200);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjScrollPaneTable;
}
/**
 * Return the ScontiTable property value.
 * @return JTable
 */
public JTable getTabella() {
	// Returns the cached table shown in the scroll pane; with the non-default constructors
	// initialize never runs, so the table is created here without the settings applied at the end
	// of initialize.
	return getScrollPaneTable();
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
		setName("ScontiTablePL");
		setLayout(new java.awt.BorderLayout());
		setEspansioneOrizzontale(true);
		setBackground(new java.awt.Color(200, 255, 200));
		setSize(744, 209);
		setAllineamentoOrizzontaleComponente(1);
		add(getJScrollPane1(), "Center");
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// These lines run outside the try block and rely on getJScrollPane1 having created the table.
	// SINGLE_SELECTION allows at most one selected row, and the header no longer lets columns be
	// dragged into a new order.
	ivjScrollPaneTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	ivjScrollPaneTable.getTableHeader().setReorderingAllowed(false);
}
}
