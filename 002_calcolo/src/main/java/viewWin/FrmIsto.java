/*
 * Shows clustering results as a table of cluster descriptions and probabilities above a bar
 * histogram, with one numbered label and one bar per cluster. The lazy getters build the scroll
 * pane, table and bar panel, and initialize lays them out and registers the panel as the table's
 * selection listener. creaCluster then receives the cluster array, creaBarre adds the bars, and
 * riempiTabellaCluster installs a fresh table model. When a row is selected, valueChanged
 * recolours every bar and highlights the one whose name carries the selected row index.
 */
package viewWin;

import common.IConst;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import modelSession.Esito;
import modelSession.MwTableModel;

import view.GericoLabel;

	/**
	 * FrmIsto - pannello contenente l'istogramma ed il risultato CLUSTER
	 * Classe GERICO
	 */
public class FrmIsto extends JPanel implements ActionListener,ListSelectionListener
{
	/**
	 * Grid-bag panel that holds the histogram: labels in grid row 0 and bars in grid row 1.
	 */
	private javax.swing.JPanel ivjJPanel1 = null;
	private javax.swing.JScrollPane ivjJScrollPane2 = null;
	private javax.swing.JTable ivjScrollPaneTable = null;
	
	/**
	 * Decides in initialize whether the histogram panel is added at all. Only the int constructor
	 * sets it, so the no-argument constructor keeps 0 and shows the panel.
	 */
	int cluster = 0;

/**
 * FrmIsto constructor.
 */
public FrmIsto()
{
	super();
	initialize();
}
/**
 * FrmIsto constructor.
 * @param c number of clusters; the histogram panel is shown only below 40
 */
public FrmIsto(int c)
{
	super();
	// Must be assigned before initialize, which reads it to decide on the histogram.
	cluster = c;
	initialize();
}
/**
 * FrmIsto constructor.
 * @param layout java.awt.LayoutManager
 */
public FrmIsto(java.awt.LayoutManager layout) {
	// These layout-based constructors skip initialize, so no table, panel or selection listener is
	// set up.
	super(layout);
}
/**
 * FrmIsto constructor.
 * @param layout java.awt.LayoutManager
 * @param isDoubleBuffered boolean
 */
public FrmIsto(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
	super(layout, isDoubleBuffered);
}
/**
 * FrmIsto constructor.
 * @param isDoubleBuffered boolean
 */
public FrmIsto(boolean isDoubleBuffered) {
	super(isDoubleBuffered);
}
public void actionPerformed(java.awt.event.ActionEvent arg1) {}
/**
 * Builds, for each cluster, a numbered label and a bar whose height
 * follows the cluster value.
 */
private void creaBarre(int nBarre, String Orientamento,
	Esito.myCluster[] ClusterArray)
{
	int altezzaMinima = 20;
	int larBarra = 15;

	// The font is 8 points only when there are more than 10 bars in the Horiz orientation; every
	// other case gets 10.
	int dimFont = 0;
	if (nBarre > 10)
	{
		if (Orientamento == "Horiz")
			dimFont = 8;
		else
			dimFont = 10;
	}
	else
	{
		if (Orientamento == "Horiz")
			dimFont = 10;
		else
			dimFont = 10;
	}
	for (int i = 0; i < nBarre; i++)
	{
		int gridy1=0;
		// The label's tooltip shows the cluster description, and its text is the 1-based cluster
		// number, e.g. " (3) " for i = 2.
		GericoLabel etich = new GericoLabel();
		etich.setName("JLEtichetta" + i);
		etich.setMultiToolTipText(ClusterArray[i].DescrizioneCluster.trim(),60);
		etich.setOpaque(true);
		etich.setBorder(new EtchedBorder());
		etich.setText(" (" + (i + 1) + ") ");
		etich.setPreferredSize(new java.awt.Dimension(0, 20));
		etich.setBackground(java.awt.SystemColor.window);
		etich.setForeground(java.awt.SystemColor.windowText);
		etich.setHorizontalTextPosition(SwingConstants.CENTER);
		Font dd = new Font("dialog", Font.BOLD, dimFont);
		etich.setFont(dd);
		etich.setHorizontalAlignment(SwingConstants.CENTER);

		java.awt.GridBagConstraints constraintsetich = new java.awt.GridBagConstraints();
		constraintsetich.gridy = gridy1;
		constraintsetich.gridwidth = 1;
		constraintsetich.gridheight = 1;
		constraintsetich.fill = constraintsetich.HORIZONTAL;
		constraintsetich.anchor = constraintsetich.SOUTHEAST;
		// Integer division spreads horizontal weight across the bars, e.g. 8 bars give a weight of
		// 12 each.
		constraintsetich.weightx = 100 / nBarre;
		// The 20 to 80 vertical weights give most of the extra height to the bar row.
		constraintsetich.weighty = 20;
		constraintsetich.insets = new java.awt.Insets(1, 1, 1, 1);

		// Only the Horiz orientation assigns a column; without it GridBagConstraints keeps its
		// default gridx.
		if (Orientamento == "Horiz")
			constraintsetich.gridx = i;
		getJPanel1().add(etich, constraintsetich);

		GericoLabel lBarra = new GericoLabel();
		lBarra.setName("JLBarra" + i);
		lBarra.setMultiToolTipText(ClusterArray[i].DescrizioneCluster.trim(),60);
		// Zero preferred size unless the Horiz branch below sets a real height.
		lBarra.setPreferredSize(new java.awt.Dimension(0, 0));
		lBarra.setOpaque(true);
		lBarra.setBorder(new EtchedBorder());
		lBarra.setForeground(java.awt.Color.black);
		lBarra.setHorizontalTextPosition(SwingConstants.CENTER);
		lBarra.setFont(dd);
		lBarra.setHorizontalAlignment(SwingConstants.CENTER);

		java.awt.GridBagConstraints constraintsBarra = new java.awt.GridBagConstraints();
		constraintsBarra.gridy = 1;
		constraintsBarra.gridwidth = 1;
		constraintsBarra.gridheight = 1;
		constraintsBarra.fill = constraintsetich.HORIZONTAL;
		constraintsBarra.anchor = constraintsetich.NORTHEAST;
		constraintsBarra.weightx = 0;
		constraintsBarra.weighty = 80;
		constraintsBarra.insets = new java.awt.Insets(1, 1, 1, 1);

		if (Orientamento == "Horiz")
		{
			constraintsBarra.gridx = i;
			// ValoreCluster is read as a number and scaled down by 1000. For example, "0750" gives
			// 0.75, a height of 75 pixels, and the text "0,750". The substrings need at least four
			// characters.
			double v = (Double.valueOf(ClusterArray[i].ValoreCluster)).doubleValue() / 1000;
			// A zero value is drawn white at the minimum height of 20 pixels.
			if (v == 0)
			{
				lBarra.setBackground(Color.white);
				lBarra.setText(ClusterArray[i].ValoreCluster.substring(0,1) + "," + ClusterArray[i].ValoreCluster.substring(1,4));
				lBarra.setPreferredSize(new java.awt.Dimension(larBarra, altezzaMinima));
			}
			else
			{
				// The green component steps with the bar index, e.g. 5 clusters give a step of 40,
				// so bar 3 gets green 120. The divisor is nonzero because the loop only runs when
				// the array has elements.
				lBarra.setBackground(new Color(225, i * (200 / ClusterArray.length), 193));
				int nuovValore = (int)(v * 100);
				lBarra.setText(ClusterArray[i].ValoreCluster.substring(0,1) + "," + ClusterArray[i].ValoreCluster.substring(1,4));
				// Small values are raised to the minimum height, e.g. "0100" gives 10 pixels,
				// which is drawn at 20.
				if (nuovValore >= altezzaMinima)
					lBarra.setPreferredSize(new java.awt.Dimension(larBarra, nuovValore));
				else
					lBarra.setPreferredSize(new java.awt.Dimension(larBarra, altezzaMinima));
					
			}
		}
		getJPanel1().add(lBarra, constraintsBarra);
	}
}
/**
 * Shows the given clusters as a histogram and in the table.
 */
public void creaCluster(Esito.myCluster[] clusterArray)
{
	// An empty array adds no bars and produces an empty table.
	int numCluster = clusterArray.length;
	this.creaBarre(
		numCluster,
		"Horiz",
		clusterArray);

	riempiTabellaCluster(clusterArray);
	
	// Validation comes after both the bars and the table model have changed, so the layout picks
	// up the new components.
	getJPanel1().validate();	
	getScrollPaneTable().validate();
	this.validate();
	

}
/**
 * Return the JPanel1 property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getJPanel1() {
	// Created once on first use; later calls return the same panel.
	if (ivjJPanel1 == null) {
		try {
			ivjJPanel1 = new javax.swing.JPanel();
			ivjJPanel1.setName("JPanel1");
			ivjJPanel1.setLayout(new java.awt.GridBagLayout());
			ivjJPanel1.setBackground(java.awt.Color.white);
			ivjJPanel1.setMaximumSize(new java.awt.Dimension(0, 0));
			ivjJPanel1.setPreferredSize(new java.awt.Dimension(0, 0));
			ivjJPanel1.setMinimumSize(new java.awt.Dimension(0, 0));
		} catch (java.lang.Throwable ivjExc) {
			// Failures are only printed, so the method can return null if construction threw.
			handleException(ivjExc);
		}
	}
	return ivjJPanel1;
}
/**
 * Return the JScrollPane2 property value.
 * @return javax.swing.JScrollPane
 */
private javax.swing.JScrollPane getJScrollPane2() {
	if (ivjJScrollPane2 == null) {
		try {
			ivjJScrollPane2 = new javax.swing.JScrollPane();
			ivjJScrollPane2.setName("JScrollPane2");
			ivjJScrollPane2.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			ivjJScrollPane2.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			ivjJScrollPane2.setMaximumSize(new java.awt.Dimension(0, 0));
			ivjJScrollPane2.setPreferredSize(new java.awt.Dimension(0, 0));
			ivjJScrollPane2.setMinimumSize(new java.awt.Dimension(0, 0));
			// The inner call returns the field that was just assigned, so it does not recurse
			// further. getScrollPaneTable in turn calls back into this getter, which also finds
			// its field already set. That is why each getter assigns its field before calling the
			// other.
			getJScrollPane2().setViewportView(getScrollPaneTable());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJScrollPane2;
}
/**
 * Return the ScrollPaneTable property value.
 * @return javax.swing.JTable
 */
private javax.swing.JTable getScrollPaneTable() {
	if (ivjScrollPaneTable == null) {
		try {
			ivjScrollPaneTable = new javax.swing.JTable();
			ivjScrollPaneTable.setName("ScrollPaneTable");
			// The header is attached by hand as the column header view of the shared scroll pane.
			getJScrollPane2().setColumnHeaderView(ivjScrollPaneTable.getTableHeader());
			getJScrollPane2().getViewport().setBackingStoreEnabled(true);
			ivjScrollPaneTable.setBackground(IConst.AZZURRO_CHIARO);
			ivjScrollPaneTable.setGridColor(java.awt.SystemColor.menu);
			ivjScrollPaneTable.setFont(new java.awt.Font("dialog", 1, 12));
			ivjScrollPaneTable.setBounds(0, 0, 200, 200);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjScrollPaneTable;
}
/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
		
 	// Exceptions are written to standard output and otherwise ignored, so callers carry on after a
 	// failure.
 	System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");
 	exception.printStackTrace(System.out);
}
/**
 * Lays out the table on top and, for fewer than 40 clusters, the histogram below.
 */
private void initialize()
{
	try
	{
		setName("IstoJP");
		setLayout(new GridBagLayout());
		setBackground(IConst.AZZURRO_CHIARO);

		// 750x200 is the size main copies into the test frame.
		setSize(750, 200);
		
		java.awt.GridBagConstraints constraints = new java.awt.GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.fill = constraints.BOTH;
		constraints.weightx = 100;
		constraints.weighty = 30;
		// The table fills row 0 with 30% of the vertical weight, and the histogram takes row 1
		// with 70%.
		add(getJScrollPane2(), constraints);

		java.awt.GridBagConstraints constraints1 = new java.awt.GridBagConstraints();
		constraints1.gridx = 0;
		constraints1.gridy = 1;
		constraints1.fill = constraints1.BOTH;
		constraints1.weightx = 100;
		constraints1.weighty = 70;
		// With 40 or more clusters the histogram panel is never added, although creaBarre still
		// fills it.
		if (cluster < 40)
			add(getJPanel1(), constraints1);
	}
	catch (java.lang.Throwable ivjExc)
	{
		handleException(ivjExc);
	}
	
	// The listener is registered outside the try block, so it is attached even if layout failed.
	getJPanel1().validate();
	getScrollPaneTable().getSelectionModel().addListSelectionListener(this);
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {

		JFrame frame = new javax.swing.JFrame();

				FrmIsto aFrmIsto = new FrmIsto();
				frame.setContentPane(aFrmIsto);
			
		// The frame first takes the panel's 750x200 size. After show, it is enlarged by the window
		// insets so the content area keeps that size.
		frame.setSize(aFrmIsto.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});

		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(
			frame.getWidth() + insets.left + insets.right,
			frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Eccezione verificatasi in main() di javax.swing.JPanel");
		exception.printStackTrace(System.out);
	}
}
/**
 * Fills the table with the description and the probability of each cluster.
 */
public void riempiTabellaCluster(Esito.myCluster[] clusterArray)
{
	// Builds a new model on each call, replacing any rows from a previous result.
	final int nRighe = clusterArray.length;

	MwTableModel mod = new MwTableModel();
	mod.addColName("Descrizione Gruppo");
	mod.addColName("Probabilita'");

	for (int i = 0; i < nRighe; i++)
	{
		Object[] Colonne = new Object[2];
		Colonne[0] = clusterArray[i].DescrizioneCluster;
	
		// Uses the same "d,ddd" formatting as the bar text, taken from the first four characters
		// of ValoreCluster.
		Colonne[1] = (clusterArray[i].ValoreCluster).substring(0,1) + "," + (clusterArray[i].ValoreCluster).substring(1,4);
		mod.addElement(Colonne);
		Colonne = null;
	}  
	// Writes to the field directly, so the table must already exist from initialize.
	ivjScrollPaneTable.setModel(mod);
	ivjScrollPaneTable.setFont(new Font("Dialog",Font.BOLD,10));
	ivjScrollPaneTable.getTableHeader().setFont(new Font("Dialog",Font.BOLD,12));
	ivjScrollPaneTable.getTableHeader().setBackground(IConst.AZZURRO_INTERMEDIO_SCURO);
	ivjScrollPaneTable.setAutoscrolls(false);
	ivjScrollPaneTable.getColumnModel().setColumnSelectionAllowed(false);
	ivjScrollPaneTable.setCellSelectionEnabled(false);
	ivjScrollPaneTable.setShowVerticalLines(false);
	// Single selection keeps one highlighted bar at a time in valueChanged.
	ivjScrollPaneTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	// The description column gets 600 pixels, and the probability column is sized to its header.
	ivjScrollPaneTable.getColumnModel().getColumn(0).setWidth(600);
	ivjScrollPaneTable.getColumnModel().getColumn(1).sizeWidthToFit();
	ivjScrollPaneTable.getTableHeader().setReorderingAllowed(false);
}
/**
 * While the user selects a row on the scrollpanetable, the corresponding bar
 * is highlighted on the panel1.
 */
public void valueChanged(ListSelectionEvent e)
{
  	try {
		// Children alternate between a label and a bar in the order creaBarre added them, so the
		// bar for cluster k is at index 2k+1.
		Component[] lab = getJPanel1().getComponents();
		for (int ind = 0; ind < lab.length; ind++)
		{
			if (lab[ind] instanceof JLabel)
			{
				JLabel ll = (JLabel)lab[ind];
				// Only the bars are recoloured; the numbered labels are skipped by name.
				if (ll.getName().indexOf("JLEtichetta") ==-1)
				{
					// Zero-value bars are reset to white, matching the "0,000" text creaBarre
					// gives them.
					if (ll.getText().equals("0,000") )
					{
            ll.setBackground(Color.white);
						ll.setForeground(Color.black);
					}
					else
					{
						// The reset colour steps by component index, e.g. the bar at index 1 gets
						// green 68. The highlight below is taken from the system caption colours.
						ll.setBackground(new Color(225,66+ind*2,193));
						ll.setForeground(java.awt.Color.black);
					}
					// Only the bar of the table's selected row is highlighted.
					if (ll.getName().equals("JLBarra" + getScrollPaneTable().getSelectedRow()))
					{
						ll.setBackground(java.awt.SystemColor.activeCaption);
						ll.setForeground(java.awt.SystemColor.activeCaptionText);
					}
					
					lab[ind].repaint();
					lab[ind].validate();
				}
			}
		}
		// Repainting the whole panel shows the new bar colours together.
		getJPanel1().repaint();
		getJPanel1().validate();
	}
    catch (Throwable exc)
	{
		handleException(exc);
	}
}
}
