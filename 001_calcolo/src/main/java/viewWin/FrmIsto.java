/*
 * Shows a set of clusters in two ways: a two-column table of each description and its value
 * (formatted as d,ddd), and above it a row of bars whose heights follow each value. When the user
 * selects a table row, the matching bar is highlighted. The int constructor stores the cluster
 * count and runs initialize, which puts the table's scroll pane above the bar panel and registers
 * this panel as the table's selection listener. creaCluster then builds the numbered labels and
 * bars with creaBarre and fills the table with riempiTabellaCluster. valueChanged links the two
 * views by bar name, "JLBarra" plus the index, which creaBarre assigns in the same order as the
 * table rows.
 */
package viewWin;

import common.IConst;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import modelSession.Esito;
import modelSession.MwTableModel;

import view.GericoLabel;

public class FrmIsto extends JPanel implements ListSelectionListener, ActionListener {

	private JPanel ivjJPanel1 = null;
	private JScrollPane ivjJScrollPane2 = null;
	private JTable ivjScrollPaneTable = null;
	
	/**
	 * Cluster count given to the int constructor, read only by initialize, where a value of 40 or
	 * more leaves the bar panel out of the layout; it must be set before initialize runs, which is
	 * why the int constructor assigns it first.
	 */
	int cluster=0;		
			
	public FrmIsto() {
		super();
		initialize();
	}
	public FrmIsto(int cluster) {
		super();
		this.cluster=cluster;
		initialize();
	}
	/**
	 * These three constructors don't call initialize, so the panel starts with no table, scroll
	 * pane or bar panel added.
	 */
	public FrmIsto(LayoutManager layout) {
		super(layout);
	}
	public FrmIsto(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}
	public FrmIsto(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}
	public void actionPerformed(ActionEvent e){}
	/**
	 * Adds, for each cluster i, a numbered label in grid row 0 and a bar in row 1, both at column
	 * i when orientamento is "Horiz". ValoreCluster must hold at least four characters, because
	 * the bar text is its first digit, a comma and the next three, so "0750" becomes "0,750".
	 */
	private void creaBarre(int numCluster, String orientamento,Esito.myCluster[] Cluster) 	
	{
	    int altezzaLabel=20;
		int altezzaMax=10;
		int rigaBarre=80;		
		int rigaEtichetta=20;
		int larghezzaBarra=15;
		int larghezzaMin=0;
		int fontSize=10;
		
		// The font drops to 8 only when there are more than 10 clusters and the layout is
		// horizontal; every other case keeps 10. The == tests compare references, which match the
		// literal "Horiz" that creaCluster passes.
		if(numCluster>10)
		  if(orientamento=="Horiz")
		  	fontSize=8;
		  else
		    fontSize=10;
		else
		  if(orientamento=="Horiz")
		  {
		  	fontSize=10;
		  }
		  else		  	  
		    fontSize=10;
		
		for (int i=0; i<numCluster; i++)
		{ 
			
			GericoLabel etichetta = new GericoLabel();	 	  			
			etichetta.setName("JLEtichetta"+i); 			
			
			String strEtichetta=Cluster[i].DescrizioneCluster.trim();			
			
			// Tooltips keep at most the first 70 characters of the trimmed description, with "..."
			// marking a cut.
			if (strEtichetta.length()>70)
				etichetta.setToolTipText(strEtichetta.substring(0,70)+"...");			
			else
				etichetta.setToolTipText(strEtichetta);			
			
			etichetta.setOpaque(true);
			etichetta.setBorder(new EtchedBorder());
			etichetta.setText(" ("+(i+1)+") ");
			etichetta.setPreferredSize(new Dimension(larghezzaMin, altezzaLabel));
			etichetta.setBackground(IConst.AZZURRO_CHIARO);
			etichetta.setHorizontalTextPosition(SwingConstants.CENTER);
			etichetta.setFont(new Font("dialog", 1, fontSize));
			etichetta.setHorizontalAlignment(SwingConstants.CENTER);			
			
			GridBagConstraints constraintsEtichetta = new GridBagConstraints();
			constraintsEtichetta.gridy = 0;
			constraintsEtichetta.gridwidth = 1;
			constraintsEtichetta.gridheight = 1;
			constraintsEtichetta.fill = GridBagConstraints.HORIZONTAL ;
			constraintsEtichetta.anchor = GridBagConstraints.SOUTHEAST ;
			// Integer division: 4 clusters give each label weight 25, while more than 100 clusters
			// give 0. The division sits inside the loop, so an empty array never reaches it.
			constraintsEtichetta.weightx = 100/numCluster;
			constraintsEtichetta.weighty = rigaEtichetta;
			constraintsEtichetta.insets = new Insets(1, 1, 1, 1);
			
			if(orientamento=="Horiz")
			  constraintsEtichetta.gridx = i;
			
			getJPanel1().add(etichetta, constraintsEtichetta);
						
			GericoLabel barra = new GericoLabel();	 	  			
			barra.setName("JLBarra"+i);
			
			String strBarra=Cluster[i].DescrizioneCluster.trim();	
				
			if (strBarra.length()>70)
				barra.setToolTipText(strBarra.substring(0,70)+"...");			
			else
				barra.setToolTipText(strBarra);
			
			barra.setPreferredSize(new Dimension(larghezzaMin, larghezzaMin));
			barra.setOpaque(true);
			barra.setBorder(new EtchedBorder());
			barra.setForeground(Color.black);
			barra.setHorizontalTextPosition(SwingConstants.CENTER);
			barra.setFont(new Font("dialog", 1, fontSize));	
			barra.setHorizontalAlignment(SwingConstants.CENTER);
			
			GridBagConstraints constraintsBarra = new GridBagConstraints();
			constraintsBarra.gridy = 1;
			constraintsBarra.gridwidth = 1;
			constraintsBarra.gridheight = 1;
			constraintsBarra.fill = GridBagConstraints.HORIZONTAL ;
			constraintsBarra.anchor = GridBagConstraints.NORTHEAST;
			constraintsBarra.weightx = 0;
			constraintsBarra.weighty = rigaBarre;
			constraintsBarra.insets = new Insets(1, 1, 1, 1);
			
					
			if(orientamento=="Horiz") 
			{
				constraintsBarra.gridx = i;
						
				// The value is read as thousandths: "0750" gives perc 0.75 and a bar 75 pixels
				// tall. Anything under 20 pixels is raised to the label height of 20.
				double perc=Double.valueOf(Cluster[i].ValoreCluster)/1000;			
				
				// A zero value such as "0000" gets the background colour and the minimum height;
				// its text "0,000" is what valueChanged later checks to keep it in the plain
				// colour.
				if(perc==0)
				{
					barra.setBackground(IConst.AZZURRO_CHIARO);
					barra.setText(Cluster[i].ValoreCluster.substring(0,1)+","+Cluster[i].ValoreCluster.substring(1,4));
				    barra.setPreferredSize(new Dimension(larghezzaBarra, altezzaLabel));
				}
				else
				{
					// The green component steps by 200/Cluster.length in integer division, so with
					// 5 clusters bar 4 gets 160; for any count it stays below 200.
					barra.setBackground(new Color(225, i*(200/Cluster.length), 193));
					int newLarghezza=(int)(perc*100);
				
					barra.setText(Cluster[i].ValoreCluster.substring(0,1)+","+Cluster[i].ValoreCluster.substring(1,4));			
					if(newLarghezza<altezzaLabel) 	
						barra.setPreferredSize(new Dimension(larghezzaBarra, altezzaLabel));															
					else				
						barra.setPreferredSize(new Dimension(larghezzaBarra,newLarghezza));	
					
				}
			}				
			
			getJPanel1().add(barra,constraintsBarra);		
		}
	}
	/**
	 * Relies on the table built by initialize; the validate calls lay out the newly added bars and
	 * the new table model.
	 */
	public void creaCluster(Esito.myCluster[] cluster)	
	{				
			
		creaBarre(cluster.length,"Horiz", cluster);				
		riempiTabellaCluster(cluster);					
		getJPanel1().validate();
		getScrollPaneTable().validate();		
		validate();						
	}	
	/**
	 * Lazily builds the bar panel. Zero sizes mean the enclosing GridBagLayout divides space by
	 * weight alone, giving this panel 60 of the 100 vertical weight units.
	 */
	private JPanel getJPanel1()
	{
		if (ivjJPanel1 == null) 
		{
			try 
			{
				ivjJPanel1 = new JPanel();
				ivjJPanel1.setName("JPanel1");
				ivjJPanel1.setLayout(new GridBagLayout());
				ivjJPanel1.setBackground(IConst.AZZURRO_CHIARO);
				ivjJPanel1.setMaximumSize(new Dimension(0, 0));
				ivjJPanel1.setPreferredSize(new Dimension(0, 0));
				ivjJPanel1.setMinimumSize(new Dimension(0, 0));
			}
			catch (java.lang.Throwable ivjExc) 
			{
				handleException(ivjExc);
			}
		}
		return ivjJPanel1;
	}
		/**
		 * Lazily builds the scroll pane that holds the table. The field is assigned before
		 * getScrollPaneTable is called, so that method's own call back to getJScrollPane2 returns
		 * this instance instead of recursing.
		 */
		private JScrollPane getJScrollPane2()
	{
		if (ivjJScrollPane2 == null) 
		{
			try 
			{
				ivjJScrollPane2 = new JScrollPane();
				ivjJScrollPane2.setName("JScrollPane2");
				ivjJScrollPane2.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
				ivjJScrollPane2.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
				ivjJScrollPane2.setMaximumSize(new Dimension(0, 0));
				ivjJScrollPane2.setPreferredSize(new Dimension(0, 0));
				ivjJScrollPane2.setMinimumSize(new Dimension(0, 0));
				ivjJScrollPane2.getViewport().setBackground(Color.white);
				getJScrollPane2().setViewportView(getScrollPaneTable());
			}
			catch (java.lang.Throwable ivjExc) 
			{
				handleException(ivjExc);
			}
		}
		return ivjJScrollPane2;
	}

	/**
	 * Lazily builds the table; because the field is assigned before getJScrollPane2 is called,
	 * either getter can run first without endless recursion.
	 */
	private JTable getScrollPaneTable()
	{
		
		if (ivjScrollPaneTable == null) 
		{
			try 
			{
				ivjScrollPaneTable = new JTable();
				ivjScrollPaneTable.setName("ScrollPaneTable");	
				getJScrollPane2().setColumnHeaderView(ivjScrollPaneTable.getTableHeader());			
				getJScrollPane2().getViewport().setBackingStoreEnabled(true);						
				ivjScrollPaneTable.setBackground(IConst.AZZURRO_CHIARO);
				ivjScrollPaneTable.setGridColor(SystemColor.menu);
				ivjScrollPaneTable.setFont(new java.awt.Font("dialog", 1, 12));	
				
				ivjScrollPaneTable.setBounds(0, 0, 700, 200);
			}
			catch (java.lang.Throwable ivjExc) 
			{
				handleException(ivjExc);
			}
			
		}
		return ivjScrollPaneTable;
	}
	/**
	 * Prints the throwable to standard output and returns, so a failure inside a lazy getter
	 * leaves its field null or partly configured instead of propagating.
	 */
	private void handleException(java.lang.Throwable exception) 
	{		
		System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");
		exception.printStackTrace(System.out);
	}
	private void initialize() 
	{
		GridBagConstraints constraintsJScrollPane2 = new GridBagConstraints();
		GridBagConstraints constraintsJPanel1 = new GridBagConstraints();
		
		
		setName("IstoJP");
		setLayout(new GridBagLayout());
		setBackground(IConst.AZZURRO_CHIARO);
		setPreferredSize(new Dimension(0, 0));
		
		// The table takes row 0 with weight 40 and the bar panel row 1 with weight 60; with both
		// preferred sizes zero, this splits the height about 40 to 60.
		constraintsJScrollPane2.gridx = 0;
		constraintsJScrollPane2.gridy = 0;
		constraintsJScrollPane2.gridwidth = 1;
		constraintsJScrollPane2.gridheight = 1;
		constraintsJScrollPane2.fill = GridBagConstraints.BOTH ;
		constraintsJScrollPane2.anchor = GridBagConstraints.CENTER ;
		constraintsJScrollPane2.weightx =100 ;
		constraintsJScrollPane2.weighty = 40;
		
		
		add(getJScrollPane2(), constraintsJScrollPane2);
		
		constraintsJPanel1.gridx = 0;
		constraintsJPanel1.gridy = 1;
		constraintsJPanel1.gridwidth = 1;
		constraintsJPanel1.gridheight = 1;
		constraintsJPanel1.fill = GridBagConstraints.BOTH ;
		constraintsJPanel1.anchor = GridBagConstraints.CENTER ;
		constraintsJPanel1.weightx =100 ;	
		constraintsJPanel1.weighty = 60;
		
		// With 40 or more clusters the bar panel is still created below, so creaBarre can add to
		// it, but it is not shown.
		if (cluster<40)
			add(getJPanel1(), constraintsJPanel1);
		
		getJPanel1().validate();	
		// The listener sits on the selection model, which setModel in riempiTabellaCluster keeps,
		// so it stays attached after each refill.
		getScrollPaneTable().getSelectionModel().addListSelectionListener(this);
		
	}
	/**
	 * Replaces the table model with one row per cluster, writing straight to ivjScrollPaneTable,
	 * so initialize must have run. An empty array yields an empty table.
	 */
	public void riempiTabellaCluster(Esito.myCluster[] Cluster)
	{				
		
		int nrodati=2;
						
		MwTableModel model = new MwTableModel();
		
		model.addColName("Descrizione Gruppo");
		model.addColName("Probabilita'");
				
		for (int i = 0; i < Cluster.length; i++)
		{
			// Each row array has one slot per cluster, at least 2, but only the first two are
			// filled, matching the two column names.
			nrodati=Cluster.length;
			if (nrodati==1)
				nrodati=2;
				
			Object[] dati = new Object[nrodati];
			dati[0] = Cluster[i].DescrizioneCluster;
			
			
			dati[1] = Cluster[i].ValoreCluster.substring(0,1)+","+Cluster[i].ValoreCluster.substring(1,4);
		
				
			model.addElement(dati);
			dati=null;
			
			
				
		}
		
		ivjScrollPaneTable.setModel(model);
		ivjScrollPaneTable.setFont(new java.awt.Font("Dialog", 1, 10));	
		ivjScrollPaneTable.getTableHeader().setFont(new java.awt.Font("Dialog", 1, 12));			
		ivjScrollPaneTable.getTableHeader().setBackground(IConst.AZZURRO_INTERMEDIO_SCURO);			
		ivjScrollPaneTable.setAutoscrolls(false);		
		ivjScrollPaneTable.getColumnModel().setColumnSelectionAllowed(false);
		ivjScrollPaneTable.setCellSelectionEnabled(false);
		ivjScrollPaneTable.setShowVerticalLines(false);
		// 0 is ListSelectionModel.SINGLE_SELECTION, so getSelectedRow in valueChanged names at
		// most one row.
		ivjScrollPaneTable.setSelectionMode(0);		
		ivjScrollPaneTable.getColumnModel().getColumn(0).setWidth(600);
		ivjScrollPaneTable.getColumnModel().getColumn(1).sizeWidthToFit();		
		ivjScrollPaneTable.getTableHeader().setReorderingAllowed(false);			
		
	}
/**
 * Runs on every table selection change: resets each bar to its normal colour, then paints the one
 * named for the selected row with the active-caption colours. When the selection is cleared,
 * getSelectedRow returns -1, so no bar matches and all keep the reset colours.
 */
public void valueChanged(ListSelectionEvent e) {
try
{
	java.awt.Component[] tmpArray=getJPanel1().getComponents();
	JLabel barra=null;
	
	for (int i = 0; i < tmpArray.length; i++) 
	{
		
		if (tmpArray[i] instanceof JLabel)
		{
			barra = (JLabel)tmpArray[i];
			
			// Labels are skipped by name, so any other JLabel child of the panel is treated as a
			// bar.
			if (barra.getName().indexOf("JLEtichetta")==-1) 
			{				
			
				if (barra.getText().equals("0,000"))
				{
					barra.setBackground(IConst.AZZURRO_CHIARO);
					barra.setForeground(Color.black);
				}
				else
				{
					// Here i is the child index, not the bar number; labels and bars alternate, so
					// bar 0 sits at index 1 and gets green 68.
					barra.setBackground(new Color(225, 66 + i*2, 193));
					barra.setForeground(Color.black);				
				}				
					
				// Only the bar whose name ends with the table's selected row is
				// highlighted. Labels and bars alternate in the panel, so matching by name rather
				// than by position keeps the table row and the bar aligned.
				if(barra.getName().equals("JLBarra"+getScrollPaneTable().getSelectedRow()))
				{
						tmpArray[i].setBackground(SystemColor.activeCaption);
						tmpArray[i].setForeground(SystemColor.activeCaptionText);
				}
				
								
					tmpArray[i].repaint();
					tmpArray[i].validate();
				
			}			
		}
	}
	
	getJPanel1().repaint();
	getJPanel1().validate();	
}
	
	catch (java.lang.Throwable ivjExc) 
	{
		handleException(ivjExc);
	}
}
}
