/*
 * Swing panel that shows a titled, scrollable table with a "Seleziona tutti" check box above it
 * and an icon button below, and can print the title and table into an RptLibro. The constructor
 * stores the rows, column names and title before initialize(), which places the three areas in a
 * BorderLayout and creates each child lazily through its getter. The table model is a
 * TableModelHideColumn built from rows and column names, either at construction when both are
 * given or later through setDatiTabella; each time, initializeTable installs a fresh
 * MyJTableHeader. The check box and button get no listeners here and are public, so the holder of
 * the panel wires them.
 */
package viewWin;

import jaldeTia.GericoTable;

import common.IConst;
import common.TableModelHideColumn;
import common.TableModelSort;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableModel;

import view.GericoLabel;

import viewReport.RptComponenteStampabile;
import viewReport.RptLibro;
import viewReport.RptPagina;
import viewReport.RptTesto;

public class FrmListePannello extends JPanel implements RptComponenteStampabile
{	
	/**
	 * Column names and row data given to the constructor; getTabella reads them once when the
	 * table is first built, and if either is null the table starts without this model.
	 */
	private Vector nomiColonne = null;
	private Vector datiTabella = null;
	/**
	 * Title text copied into the title label when the label is created; changing this field later
	 * does not update the label.
	 */
	private String label = "";
	private JPanel ivjPannelloPusalnte = null;
	private JPanel ivjPannelloSuperiore = null;
	private JCheckBox ivjTutti = null;
	private JButton ivjPulsante = null;
	private BorderLayout ivjListeJPBorderLayout = null;
	private JScrollPane ivjJScrollPane = null;
	private GericoLabel ivjLabelTitolo = null;
	private GericoTable ivjTabella = null;

	
public FrmListePannello() 
{
	super();
	initialize();
}

/**
 * The fields are assigned before initialize() because building the table and the title label reads
 * them.
 */
public FrmListePannello(Vector datiTabella, Vector nomeColonne, String label)
{
	super();
	this.datiTabella = datiTabella;
	this.nomiColonne = nomeColonne;
	this.label = label;
	initialize();
}

/**
 * Formats the current time as "data : d/m/y - orario : h:m:s" with no zero padding, so 9:05:03
 * becomes "9:5:3". Calendar.HOUR is the 12-hour field (0 to 11), and no AM/PM marker is added.
 */
private String getData() 
{
    Calendar calendar = new GregorianCalendar();

    int dd=calendar.get(Calendar.DATE);
    // Calendar.MONTH parte da 0
    int mm=calendar.get(Calendar.MONTH) + 1;
    int yy=calendar.get(Calendar.YEAR);

    int hh=calendar.get(Calendar.HOUR);
    int mi=calendar.get(Calendar.MINUTE);
    int ss=calendar.get(Calendar.SECOND);
    
	return 	new StringBuffer("data : ").append(dd).append("/").append(mm).
	append("/").append(yy).append(" - orario : ").append(hh).append(":").
	append(mi).append(":").append(ss).toString();
}
/**
 * Return the JScrollPane property value.
 * @return javax.swing.JScrollPane
 */
public javax.swing.JScrollPane getJScrollPane() 
{
	if (ivjJScrollPane == null) 
	{
		try 
		{
			ivjJScrollPane = new javax.swing.JScrollPane();
			ivjJScrollPane.setName("JScrollPane");
			ivjJScrollPane.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			ivjJScrollPane.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			
			// getJScrollPane() here returns the field assigned above, not a new pane.
			getJScrollPane().getViewport().setBackground(Color.white);
			
			// getTabella in turn calls getJScrollPane to set the column header; the field is
			// already set, so no second pane is created.
			getJScrollPane().setViewportView(getTabella());	
			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJScrollPane;
}
/**
 * Return the LabelTitolo property value.
 * @return view.GericoLabel
 */
private GericoLabel getLabelTitolo() 
{
	if (ivjLabelTitolo == null) 
	{
		try 
		{
			ivjLabelTitolo = new GericoLabel();
			ivjLabelTitolo.setName("LabelTitolo");
			ivjLabelTitolo.setFont(new java.awt.Font("dialog", 1, 18));
			ivjLabelTitolo.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
			// Fixed at 1024 x 30 at the top-left of the null-layout top panel.
			ivjLabelTitolo.setSize(new java.awt.Dimension(1024, 30));
			ivjLabelTitolo.setLocation(0,0);
			ivjLabelTitolo.setBackground(new java.awt.Color(230,230,230));
			ivjLabelTitolo.setOpaque(true);
			ivjLabelTitolo.setText(label);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelTitolo;
}
/**
 * Return the ListeJPBorderLayout property value.
 * @return java.awt.BorderLayout
 */
private java.awt.BorderLayout getListeJPBorderLayout() 
{
	// Creates a new layout with zero gaps on every call; initialize() calls it once.
	java.awt.BorderLayout ivjListeJPBorderLayout = null;
	try 
	{
		/* Create part */
		ivjListeJPBorderLayout = new java.awt.BorderLayout();
		ivjListeJPBorderLayout.setVgap(0);
		ivjListeJPBorderLayout.setHgap(0);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	};
	return ivjListeJPBorderLayout;
}
/**
* @return javax.swing.JPanel
*/
public JPanel getPannelloPulsante() {
	if (ivjPannelloPusalnte == null) {
		try {
			ivjPannelloPusalnte = new JPanel();
			ivjPannelloPusalnte.setName("pannello");
			// Null layout: the button is placed only by its own size and location, and the
			// 60-pixel preferred height is what BorderLayout gives the south area.
			ivjPannelloPusalnte.setLayout(null);
			ivjPannelloPusalnte.setPreferredSize(new Dimension(800,60));
			ivjPannelloPusalnte.add(getPulsante());
			ivjPannelloPusalnte.setBackground(new java.awt.Color(230,230,230));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPannelloPusalnte;
}
/**
* @return javax.swing.JPanel
*/
public JPanel getPannelloSuperiore()
{
	if (ivjPannelloSuperiore == null) 
	{
		try 
		{
			ivjPannelloSuperiore = new JPanel();
			ivjPannelloSuperiore.setName("pannelloSuperiore");
			// Null layout: the title label covers y 0 to 30 and the check box starts at y 30, so
			// both fit in the 60-pixel preferred height.
			ivjPannelloSuperiore.setLayout(null);
			ivjPannelloSuperiore.setPreferredSize(new Dimension(800,60));			
			ivjPannelloSuperiore.add(getLabelTitolo());
			ivjPannelloSuperiore.add(getTutti());
			ivjPannelloSuperiore.setBackground(IConst.AZZURRO_CHIARO);
			
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	return ivjPannelloSuperiore;
}
/**
* @return javax.swing.JButton
*/
public JButton getPulsante() {
	if (ivjPulsante == null) {
		try {
			ivjPulsante = new JButton();
			ivjPulsante.setName("pulsante");
			ivjPulsante.setIcon(new ImageIcon(IConst.ICONA_TRASFERISCI)) ;
			ivjPulsante.setRolloverIcon(new ImageIcon(IConst.ICONA_TRASFERISCI_ROLL)) ;
			ivjPulsante.setSize(new Dimension(130, 35));
			ivjPulsante.setBorder(null);
			// The 130 x 35 button at y 10 ends at y 45, inside the 60-pixel-high panel.
			ivjPulsante.setLocation(30, 10);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPulsante;
}
/**
 * Return the Tabella property value.
 * @return jaldeTia.GericoTable
 */
private GericoTable getTabella() {
	if (ivjTabella == null) {
		try {
			ivjTabella = new GericoTable();
			ivjTabella.setName("Tabella");
			// The default header goes into the scroll pane first; initializeTable may replace it a
			// few lines later.
			getJScrollPane().setColumnHeaderView(ivjTabella.getTableHeader());
			getJScrollPane().getViewport().setBackingStoreEnabled(true);
			// Columns keep their own widths, and the horizontal scroll bar appears when they are
			// wider than the view.
			ivjTabella.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
			ivjTabella.setBounds(0, 0, 200, 200);
			ivjTabella.setShowVerticalLines(false);

			// Both vectors are needed; with either missing, the table keeps its default model
			// until setDatiTabella is called.
			if (datiTabella != null && nomiColonne != null)
					initializeTable(new TableModelHideColumn(datiTabella,nomiColonne));
					
			// These lines run after initializeTable, so they style whichever header it installed.
			ivjTabella.setBackground(new java.awt.Color(235,247,255));
			ivjTabella.getTableHeader().setReorderingAllowed(false);
			ivjTabella.getTableHeader().setFont(new java.awt.Font("dialog", 1, 10));
			ivjTabella.getTableHeader().setResizingAllowed(true);
			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTabella;
}
/**
* @return jaldeTia.GericoTable
*/
public GericoTable getTabellaEsterno() {
	// Public access to the same table instance, created on the first call.
	return getTabella();
}
/**
 * Return the Tutti property value.
 * @return javax.swing.JCheckBox
 */
public javax.swing.JCheckBox getTutti() {
	if (ivjTutti == null) {
		try {
			ivjTutti = new javax.swing.JCheckBox();
			ivjTutti.setName("Tutti");
			ivjTutti.setText("Seleziona tutti");			
			ivjTutti.setBackground(IConst.AZZURRO_CHIARO);
			ivjTutti.setOpaque(true);
			ivjTutti.setSize(new java.awt.Dimension(200, 30));
			ivjTutti.setLocation(16, 30);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTutti;
}
/**
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
	// Prints the Throwable with println; the getter that caught it still returns its field.
	System.out.println(exception);
}
/**
 * Initialize connections
 */
private void initialize() {
	try {
		setName("ListeJP");
		
		setBounds(new java.awt.Rectangle(0,0,630,384));
		setLayout(getListeJPBorderLayout());
		setMaximumSize(new Dimension(Integer.MAX_VALUE,Integer.MAX_VALUE));
		// BorderLayout gives the north and south panels their 60-pixel preferred heights, and the
		// table area takes the rest.
		setMinimumSize(new Dimension(453,424));
		setSize(630, 384);
		add(getPannelloSuperiore(), java.awt.BorderLayout.NORTH);
		add(getJScrollPane(), java.awt.BorderLayout.CENTER);
		add(getPannelloPulsante(), java.awt.BorderLayout.SOUTH);
		setBorder(BorderFactory.createRaisedBevelBorder());
		setBackground(new java.awt.Color(230,230,230));
	}	
	catch (java.lang.Throwable ivjExc){
		handleException(ivjExc);
	};
}
/**
 * Imposta il modello della tabella e la sua intestazione
 */
private void initializeTable(TableModel model) 
	{
		// Each call replaces the previous model and header. The new MyJTableHeader is built from
		// the column model of the model just set, and it must also go into the scroll pane, which
		// shows its own column header view.
		getTabella().setModel(model);	
		
		javax.swing.table.TableColumnModel tcm = getTabella().getColumnModel();
		MyJTableHeader header = new MyJTableHeader(tcm);
		getTabella().setTableHeader(header);
		getJScrollPane().setColumnHeaderView(header);
		getTabella().setSelectionBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
		getTabella().setSelectionForeground(Color.black);
		
		// Header clicks reach the model only when it is a TableModelSort.
		if (model instanceof TableModelSort)
			header.addActionColumnHeaderListener((TableModelSort)model);
	
	}


/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) 
{
    try 
		{
			JFrame frame = new javax.swing.JFrame();
			// Shows an empty panel in a frame sized to the panel's 630 x 384; closing the frame
			// ends the JVM.
			FrmListePannello aListeJP = new FrmListePannello();
			frame.setContentPane(aListeJP);
			frame.setSize(aListeJP.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() 
				{
					public void windowClosing(java.awt.event.WindowEvent e) 
						{
							System.exit(0);
						}
				});
			frame.setVisible(true);
		}
	catch (java.lang.Throwable exception) 
		{
			System.err.println("Eccezione verificatasi in main() di com.sun.java.swing.JPanel");
			exception.printStackTrace(System.out);
		}
}
/**
* @param vettore java.util.Vector
* @param nomeColonne java.util.Vector
*/
public void setDatiTabella(Vector vettore, Vector nomeColonne) 
{
	// Replaces the model built at construction, if any, with one for the given rows and column
	// names.
	initializeTable(new TableModelHideColumn(vettore,nomeColonne));
}
/**
 * @param oggetto viewReport.RptLibro
 */
public boolean stampa(Object oggetto)
{
	// Anything other than an RptLibro is refused with false, and nothing is added.
	if ( !(oggetto instanceof RptLibro))
		return false;
	RptLibro libro = (RptLibro) oggetto;
	// The page is built from the book's page size and this panel's current on-screen size.
	RptPagina pagina = new RptPagina(libro.getDimensioniPagina(),this.getSize());	
	
	RptTesto testo = new RptTesto();
	// The title label writes its text into the new RptTesto, which is then placed at 20,20 on the
	// page.
	getLabelTitolo().stampa(testo);
	testo.setX(20);
	testo.setY(20);
	pagina.aggiungiTesto(testo);
	
	//Aggiunge la tabella alla pagina
	this.getTabella().stampa(pagina);
		
	// One page per call: the title and the table share it, and it is added to the book only after
	// both are on it.
	libro.aggiungiPagina(pagina);
	
	return true;
}
}
