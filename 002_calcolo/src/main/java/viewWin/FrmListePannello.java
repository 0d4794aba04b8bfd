/*
 * Builds a panel with a title label and a "Seleziona tutti" checkbox on top, a scrollable table in
 * the centre and an icon button at the bottom. The table is filled from a row vector and a
 * column-name vector through a TableModelHideColumn, either when the three-argument constructor is
 * used or later through setDatiTabella. The constructor stores the data before initialize runs,
 * because building the table reads those fields. No listeners are attached here; the button,
 * checkbox, panels and table are exposed through public getters. As a printable component, stampa
 * puts the title and the table onto a new page of a report book.
 */
package viewWin;

import jaldeTia.GericoTable;

import common.IConst;
import common.TableModelHideColumn;
import common.TableModelSort;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.table.TableModel;

import view.GericoLabel;

import viewReport.RptComponenteStampabile;
import viewReport.RptLibro;
import viewReport.RptPagina;
import viewReport.RptTesto;

public class FrmListePannello extends javax.swing.JPanel implements RptComponenteStampabile
{
	private java.util.Vector nomiColonne=null;
	private java.util.Vector datiTabella=null;
	private String label="";

	private javax.swing.JPanel ivjPannelloPusalnte = null;
	private javax.swing.JPanel ivjPannelloSuperiore = null;
	private javax.swing.JCheckBox ivjTutti = null;
	private javax.swing.JButton ivjPulsante = null;
	private java.awt.BorderLayout ivjListeJPBorderLayout = null;
	private javax.swing.JScrollPane ivjJScrollPane = null;
	private GericoLabel ivjLabelTitolo = null;
	private GericoTable ivjTabella = null;

public FrmListePannello()
{
	super();
	initialize();
}

public FrmListePannello(java.util.Vector righeTabella,java.util.Vector nomi,String etichetta)
{
	super();
	
    datiTabella	=righeTabella;
	nomiColonne	=nomi;
	label		=etichetta;
	
	initialize();
}
/**
 * Restituisce data e ora correnti come testo.
 */
private String getData()
{
	// MONTH is zero-based, hence the +1. HOUR is on the 12-hour clock and values are not padded,
	// so 14:07:09 yields "2:7:9".
	java.util.Calendar adesso=new java.util.GregorianCalendar();

	int giorno=adesso.get(java.util.Calendar.DAY_OF_MONTH);
    int mese=adesso.get(java.util.Calendar.MONTH) + 1;
	int anno=adesso.get(java.util.Calendar.YEAR);

	int ore=adesso.get(java.util.Calendar.HOUR);
	int minuti=adesso.get(java.util.Calendar.MINUTE);
	int secondi=adesso.get(java.util.Calendar.SECOND); 

	return new StringBuffer().append("data : ").append(giorno).append("/").append(mese).append("/").append(anno).append(" - orario : ").append(ore).append(":").append(minuti).append(":").append(secondi).toString();
}
/**
 * Return the JScrollPane property value.
 * @return javax.swing.JScrollPane
 */
public javax.swing.JScrollPane getJScrollPane()
{
	// The field is assigned before the nested getJScrollPane() calls below, including those made
	// inside getTabella, so they return this instance instead of recursing.
	if (ivjJScrollPane == null)
	{
		try
		{
			ivjJScrollPane = new javax.swing.JScrollPane();
			ivjJScrollPane.setName("JScrollPane");
			ivjJScrollPane.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			ivjJScrollPane.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			getJScrollPane().getViewport().setBackground(Color.white);
			getJScrollPane().setViewportView(getTabella());
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjJScrollPane;
}

private GericoLabel getLabelTitolo()
{
	if(ivjLabelTitolo == null)
	{
		try
		{
			ivjLabelTitolo = new GericoLabel();

			ivjLabelTitolo.setName("LabelTitolo");
			ivjLabelTitolo.setFont(new java.awt.Font("dialog",java.awt.Font.BOLD, 18));
			ivjLabelTitolo.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
			// The pannelloSuperiore panel has a null layout, so this size and location alone place
			// the label across its top 30 pixels.
			ivjLabelTitolo.setSize(new Dimension(1024, 30));
			ivjLabelTitolo.setLocation(0, 0);
			ivjLabelTitolo.setBackground(new Color(230, 230, 230));
			ivjLabelTitolo.setOpaque(true);
			ivjLabelTitolo.setText(label);
		}
		catch (java.lang.Throwable ivjExc)
		{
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
	// This local variable shadows the field, so each call returns a new layout and the field stays
	// null.
	java.awt.BorderLayout ivjListeJPBorderLayout = null;
	try
	{
		/* Crea la parte */
		ivjListeJPBorderLayout = new java.awt.BorderLayout();
		ivjListeJPBorderLayout.setVgap(0);
		ivjListeJPBorderLayout.setHgap(0);
	}
	catch (java.lang.Throwable ivjExc)
	{
		handleException(ivjExc);
	}
	return ivjListeJPBorderLayout;
}
/**
 * Return the pannello property value.
 * @return javax.swing.JPanel
 */
public javax.swing.JPanel getPannelloPulsante()
{
	// Built once; the null layout means the button is placed only by its own size and location.
	if (ivjPannelloPusalnte == null)
	{
		try
		{
			ivjPannelloPusalnte = new javax.swing.JPanel();
			ivjPannelloPusalnte.setName("pannello");
			ivjPannelloPusalnte.setLayout(null);
			ivjPannelloPusalnte.setPreferredSize(new java.awt.Dimension(800, 60));
			ivjPannelloPusalnte.add(getPulsante());
			ivjPannelloPusalnte.setBackground (new Color(230, 230, 230));
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjPannelloPusalnte;
}
/**
 * Return the pannelloSuperiore property value.
 * @return javax.swing.JPanel
 */
public javax.swing.JPanel getPannelloSuperiore()
{
	if (ivjPannelloSuperiore == null)
	{
		try
		{
			ivjPannelloSuperiore = new javax.swing.JPanel();
			ivjPannelloSuperiore.setName("pannelloSuperiore");
			ivjPannelloSuperiore.setLayout(null);
			// The label sits at y 0 and the checkbox at y 30, both within this 60-pixel preferred
			// height.
			ivjPannelloSuperiore.setPreferredSize(new java.awt.Dimension(800, 60));
			ivjPannelloSuperiore.add(getLabelTitolo());
			ivjPannelloSuperiore.add(getTutti());
			ivjPannelloSuperiore.setBackground (IConst.AZZURRO_CHIARO);
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjPannelloSuperiore;
}
/**
 * Return the pulsante property value.
 * @return javax.swing.JButton
 */
public javax.swing.JButton getPulsante()
{
	if (ivjPulsante == null)
	{
		try
		{
			ivjPulsante = new javax.swing.JButton();
			ivjPulsante.setName("pulsante");
			ivjPulsante.setIcon(new javax.swing.ImageIcon(IConst.ICONA_TRASFERISCI));
			ivjPulsante.setRolloverIcon(new javax.swing.ImageIcon(IConst.ICONA_TRASFERISCI_ROLL));
			ivjPulsante.setSize(new java.awt.Dimension(130, 35));
			// No border and no opaque fill, so only the two icons show, swapping on rollover.
			ivjPulsante.setBorder(null);
			ivjPulsante.setLocation(30, 10);
			ivjPulsante.setOpaque(false);
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjPulsante;
}
/**
 * Return the Tabella property value.
 * @return jaldeTia.GericoTable
 */
private GericoTable getTabella()
{
	if (ivjTabella == null)
	{
		try
		{
			ivjTabella = new GericoTable();

			ivjTabella.setName("Tabella");

			// This default header is replaced by a MyJTableHeader when initializeTable runs.
			getJScrollPane().setColumnHeaderView(ivjTabella.getTableHeader());
    	    getJScrollPane().getViewport().setBackingStoreEnabled(true);
			// With auto-resize off, wide tables rely on the scroll pane's as-needed horizontal
			// scrollbar.
			ivjTabella.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
			ivjTabella.setBounds(0, 0, 200, 200);
			ivjTabella.setShowVerticalLines(false);

			// Data is loaded only when both vectors were given; the no-argument constructor leaves
			// the table empty until setDatiTabella.
			if(datiTabella!=null && nomiColonne!=null)
				initializeTable(new TableModelHideColumn(datiTabella,nomiColonne));
			
			ivjTabella.setBackground(new Color(235, 247, 255));
			ivjTabella.getTableHeader().setReorderingAllowed(false);
			ivjTabella.getTableHeader().setFont(new java.awt.Font("dialog",java.awt.Font.BOLD, 10));
			ivjTabella.getTableHeader().setResizingAllowed(true);
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	return ivjTabella;
}
/**
 * Rende accessibile la tabella dall'esterno, poiche` getTabella() e` privato.
 * <p>
 * @return jaldeTia.GericoTable 
 */
public GericoTable getTabellaEsterno() {
	return getTabella();
}
/**
 * Return the Tutti property value.
 * @return javax.swing.JCheckBox
 */
public javax.swing.JCheckBox getTutti()
{
	if (ivjTutti == null)
	{
		try
		{
			ivjTutti = new javax.swing.JCheckBox();
			ivjTutti.setName("Tutti");
			ivjTutti.setText("Seleziona tutti");
			ivjTutti.setBackground(IConst.AZZURRO_CHIARO);
			ivjTutti.setOpaque(true);
			ivjTutti.setSize(new java.awt.Dimension(200, 30));
			ivjTutti.setLocation(16, 30);
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjTutti;
}
/**
 * Stampa l'eccezione sullo standard output.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception)
{
	// Prints the exception itself, unlike the dialog's handler, so lazy getters report failures
	// here without rethrowing.
	System.out.println(exception);
}
/**
 * Inizializza il pannello.
 */
private void initialize()
{
	try
	{
		setName("ListeJP");
		// The BorderLayout of this panel places the three parts; the North and South panels ask
		// for a height of 60 each.
		setBounds(new java.awt.Rectangle(0, 0, 630, 384));
		setLayout(getListeJPBorderLayout());
		setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE,Integer.MAX_VALUE));
		setMinimumSize(new java.awt.Dimension(453, 424));
		setSize(630, 384);

		// The BorderLayout regions are fixed: the header strip at North, the table in Center and
		// the button strip at South.
		add(getPannelloSuperiore(), "North");
		add(getJScrollPane(), "Center");
		add(getPannelloPulsante(),"South");
		
		setBorder(javax.swing.BorderFactory.createRaisedBevelBorder());

		setBackground(new Color(230, 230, 230));
	}
	catch (java.lang.Throwable ivjExc)
	{
		handleException(ivjExc);
	}
}
/**
 * Associa il model alla tabella e ne imposta l'intestazione.
 */
private void initializeTable(TableModel modello)
{
	// Imposta il model con i dati da visualizzare
	getTabella().setModel(modello);

	// Imposta l'intestazione delle colonne
	MyJTableHeader myHeader = new MyJTableHeader(getTabella().getColumnModel());
    // The scroll pane still shows the old header component, so the new one must also be set as its
    // column header view.
    getTabella().setTableHeader(myHeader);
    getJScrollPane().setColumnHeaderView(myHeader);

    // Costruisce la selezione
	getTabella().setSelectionBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
	getTabella().setSelectionForeground(Color.black);

	// Se gestisce una tableModelSort associa il modello all'intestazione delle colonne
	if(modello instanceof TableModelSort)
	{
	    TableModelSort mySortModel = (TableModelSort)modello;
	    myHeader.addActionColumnHeaderListener(mySortModel);
	}
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args)
{
	// Shows the panel with no data inside a frame whose close ends the JVM.
	try
	{
		javax.swing.JFrame frame = new javax.swing.JFrame();
		FrmListePannello aFrmListePannello;
		aFrmListePannello = new FrmListePannello();
		frame.setContentPane(aFrmListePannello);
		frame.setSize(aFrmListePannello.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter()
		{
			public void windowClosing(java.awt.event.WindowEvent e)
			{
				System.exit(0); 
			};
		});
		frame.setVisible(true);
	}
	catch (Throwable exception)
	{
		System.err.println("Eccezione verificatasi in main() di javax.swing.JPanel");
		exception.printStackTrace(System.out);
	}
}
/**
 * Each call builds a new model and a new header, so earlier data and sort listeners are discarded.
 */
public void setDatiTabella(java.util.Vector vettoreDati_Righe,java.util.Vector vettoreDati_Colonne)
{
	initializeTable(new TableModelHideColumn(vettoreDati_Righe,vettoreDati_Colonne));
}
/**
 * Implementazione dell'interfaccia RptComponenteStampabile. La tabella di questo oggetto
 * viene stampata nel rettangolo stampabile del libro.
 * <p>
 * @param oggetto	il libro in cui inserire la tabella.
 */
public boolean stampa(Object oggetto)
{
	// Verifica parametro
	if(!(oggetto instanceof RptLibro))
		return false;

	// Libro valido
	RptLibro rptLibro=(RptLibro)oggetto;

	// Recupera la dimensione di una pagina
	Dimension dimPagina=rptLibro.getDimensioniPagina();

	// Costruisce una pagina con il rettangolo della tabella
	RptPagina nuovaPagina=new RptPagina(dimPagina,this.getSize());

	// Imposta l'etichetta
	RptTesto  rptTesto;
	// The title label writes its content into this text element, which is then placed at 20, 20 on
	// the page.
	rptTesto=new RptTesto();
	this.getLabelTitolo().stampa(rptTesto);
	rptTesto.setX(20);
	rptTesto.setY(20);

	// The title is added before the table prints onto the same page.
	nuovaPagina.aggiungiTesto(rptTesto);
	
	// Copia la tabella
	getTabella().stampa(nuovaPagina);

	// Aggiunge la tabella alla lista delle pagine da stampare
	rptLibro.aggiungiPagina(nuovaPagina);

	// Reached only for an RptLibro argument; any other object returns false without printing.
	return true;
}
}
