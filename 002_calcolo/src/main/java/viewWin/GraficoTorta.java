package viewWin;

import common.IConst;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;

/**
 * Componente swing che implementa il grafico a torta.
 * La strutture dati utilizzata per la definizione delle porzioni è la seguente:
 * 
 * Vector<Object[3]> porzioni = [0]Vector<String[3]> [1]Double totale [2]Color
 * Vector<String[3]> = [0]= etichetta foglia, [1]= etichetta legenda porzione, [2]= probabilità
 * 
 * Array di elementi che permette di ottenere il numero di elementi totale delle etichette legenda
 * Vector<Object[4]> vecAllProb
 */
public class GraficoTorta extends JPanel {
// Costanti
public static final int GRAFICO_INCIDENZA_RICAVI = 0;
public static final int GRAFICO_PROBABILITA_APPARTENENZA_CLUSTER = 1;

/**
 * Inner class per la gestione del nodo personalizzato all'interno del componente JTree
 */
static class DefaultMutableTreeNodeTorta extends DefaultMutableTreeNode {
	private Color coloreNodo = null;
	private final GraficoTorta torta;
	public DefaultMutableTreeNodeTorta(GraficoTorta torta, Object userObject,Color coloreNodo) {
		super(userObject);
		this.torta=torta;
		this.coloreNodo=coloreNodo;
	}
	public Color getColorNodo() {
		return coloreNodo;
	}
}

// Variabili
private int tipoGrafico=GRAFICO_PROBABILITA_APPARTENENZA_CLUSTER;
private String INTESTAZIONE_NODO=" ";

/**
 * There are ten base colours. A porzione added without a colour takes the next one, starting again
 * from the first after the tenth.
 */
private Color[] coloriBase={new Color(255,255,150),new Color(255,150,170),new Color(255,255,255),new Color(150,170,255),new Color(150,255,170),new Color(150,150,150),new Color(255,150,255),new Color(150,255,255),new Color(150,150,255),new Color(150,150,170)};

private Vector porzioni=null;
private HashSet colori=null;

private JScrollPane ivjScrollPane = null;
private javax.swing.JSplitPane ivjSplitPane = null;
private int oldWidth;
private PannelloTorta ivjTorta = null;
private double proportionalLocation;
private BorderLayout ivjGraficoTortaBorderLayout = null;
private javax.swing.JTree ivjJTree1 = null;

/**
 * Entries appear in the same order as porzioni and, inside each, in the order of its labels.
 * addNodo relies on this order to find a leaf's colour.
 */
private Vector vecAllProb = null;	// ogni elemento è Object[4]: 
										// [0]Double e valore probabilità, 
										// [1]Color e colore porzione da visualizzare, 
										// [2]Double e angoli di porzione da visualizzare
										// [3]String e etichetta legenda della porzione
private int indiceColori=0;

private DecimalFormat df=null;

/**
 * Costruttore di default
 */
public GraficoTorta() {
	super();
	initialize();
}

/**
 * Costruttore
 * @param tipoGrafico int
 */
public GraficoTorta(int tipoGrafico) {
	super();
	this.tipoGrafico=tipoGrafico;
	initialize();
}
/**
 * GraficoTorta constructor comment.
 * @param layout java.awt.LayoutManager
 */
public GraficoTorta(LayoutManager layout) {
	// This constructor and the two below also run initialize, so porzioni and the other vectors
	// are created.
	super(layout);
	initialize();
}
/**
 * GraficoTorta constructor comment.
 * @param layout java.awt.LayoutManager
 * @param isDoubleBuffered boolean
 */
public GraficoTorta(LayoutManager layout, boolean isDoubleBuffered) {
	super(layout, isDoubleBuffered);
	initialize();
}
/**
 * GraficoTorta constructor comment.
 * @param isDoubleBuffered boolean
 */
public GraficoTorta(boolean isDoubleBuffered) {
	super(isDoubleBuffered);
	initialize();
}

/**
 * Permette di aggiungere un nodo (legenda della porzione di torta) all'interno del componente JTree
 * @param etichette Vector definisce le caratteristiche per sviluppare le etichette dei sottonodi del nodo da aggiungere
 * @param tot double totale della porzione da elaborare
 * @param color Color
 * @param indicePorzioneCorrente double
 */
public void addNodo(Vector etichette,double tot,Color color, double indicePorzioneCorrente) {
	int i=0;
	int j=0;
	int indiceInizialeProb=0;
	Object[] prob=null;
	
	// recupero l'indice iniziale del dato in vecAllProb...
	for (i=0;i<indicePorzioneCorrente;i++)
	{
		prob=(Object[])porzioni.elementAt(i);
		indiceInizialeProb+=((Vector)prob[0]).size();
	}
	String[] etichettaProbabilita = (String[])etichette.elementAt(0);
	
	// The label of the first entry heads the group. tot is shown as a percentage as it is, and
	// values up to 10 get extra spaces so the columns line up.
	DefaultMutableTreeNode nodo = new DefaultMutableTreeNodeTorta(this,INTESTAZIONE_NODO + etichettaProbabilita[1]
														+" --"+(tot > 10 ? " ":"   ")+df.format(tot)+" %",color);
	String etichetta=null;
	for (j=0;j<etichette.size();j++) {
		String[] items=(String[])etichette.elementAt(j);
		// Probabilities are fractions, so they are scaled by 100 for display. For example, 0.1234
		// gives "12.3 %".
		double prob1=Double.parseDouble(items[2])*100;
		etichetta = (prob1 > 10 ? " ":"   ")+df.format(prob1)+" % "+items[0];
		DefaultMutableTreeNode foglia = new DefaultMutableTreeNodeTorta(this,etichetta,(Color)((Object[])vecAllProb.elementAt(indiceInizialeProb+j))[1]);
		nodo.add(foglia);
	}
	((DefaultMutableTreeNode)getJTree1().getModel().getRoot()).add(nodo);
}

/**
 * Calcola gli angoli delle porzioni, li passa alla torta e popola la legenda.
 */
public void addNotify() {
	super.addNotify();
	vecAllProb.removeAllElements();
	((DefaultMutableTreeNode)getJTree1().getModel().getRoot()).removeAllChildren();
	int i=0;
	int j=0;
	double angoliTotali=0;
	Object[] prob=null;
	Vector items=null;
	Color color=null;
	double deltaTemp=0;
	int indici=0;				// indice in vecAllProb della porzione più ampia, posto a zero di default

	// Attribuiamo gli angoli di default alle porzioni in base alla probabilità...
	for (i=0;i<porzioni.size();i++)
	{
		prob=(Object[])porzioni.elementAt(i);
		items=(Vector)prob[0];
		color=(Color)prob[2];
		for (j=0;j<items.size();j++) {
			String[] partial=(String[])items.elementAt(j);
			double prob2=new Double(partial[2]).doubleValue();
			// Angles are whole degrees. For example, probabilities 0.335, 0.335 and 0.33 give 121,
			// 121 and 119, which add up to 361.
			int angoloDouble=(int)Math.round(prob2*360);
			angoliTotali+=angoloDouble;
			// The strict comparison keeps the first of several equally large slices as the one
			// that absorbs the rounding error.
			if (angoloDouble > deltaTemp) {
				deltaTemp=angoloDouble;
				indici=vecAllProb.size();
			}
			vecAllProb.addElement(new Object[]{new Double(prob2),createGradazione(color,j),new Double(angoloDouble),partial[1]});
		}
	}
	
	// assicura che l'angolo sia sempre 360...
	if (angoliTotali < 360) {
		vecAllProb.setElementAt(new Object[]{((Object[])vecAllProb.elementAt(indici))[0],
											((Object[])vecAllProb.elementAt(indici))[1],
											new Double(((Double)((Object[])vecAllProb.elementAt(indici))[2]).doubleValue()+(360-angoliTotali)),
											((Object[])vecAllProb.elementAt(indici))[3]},indici);
	} else if (angoliTotali > 360) {
		vecAllProb.setElementAt(new Object[]{((Object[])vecAllProb.elementAt(indici))[0],
											((Object[])vecAllProb.elementAt(indici))[1],
											new Double(((Double)((Object[])vecAllProb.elementAt(indici))[2]).doubleValue()-(angoliTotali-360)),
											((Object[])vecAllProb.elementAt(indici))[3]},indici);
	}
	
	// This runs after the correction, so lifting a zero-angle slice to 1 degree keeps the total at
	// 360.
	ridimensionaAngoliAZero();
	
	// Imposto le porzioni...
	getTorta().setPorzioni(vecAllProb);
	
	// Inietto le porzioni nel jtree...
	for (i=0;i<porzioni.size();i++) {
		prob=(Object[])porzioni.elementAt(i);
		addNodo((Vector)prob[0],((Double)prob[1]).doubleValue(),(Color)prob[2],i);
	}
	// Espando la struttura ad albero...
	((DefaultTreeModel)getJTree1().getModel()).reload();
	getJTree1().expandRow(0);
}

/**
 * Permette di aggiungere una porzione alla torta
 * @param etichette
 * @param tot .
 */
public void addPorzione(Vector etichette, double tot) {
	Color c = null;
	// Each colour-less porzione takes the next base colour in order, not a random one.
	c=createRandomColor();
	colori.add(c);
	addPorzione(etichette,tot,c);
}

/**
 * Permette di aggiungere una porzione alla torta
 * @param etichette
 * @param tot .
 * @param color .
 */
public void addPorzione(Vector etichette,double tot,Color color) {
	porzioni.addElement(new Object[]{etichette,new Double(tot),color});
}

/**
 * connEtoC1: (GraficoTorta.component.componentResized(java.awt.event.ComponentEvent) --> GraficoTorta.graficoTorta_ComponentResized(Ljava.awt.event.ComponentEvent;)V)
 * @param arg1 java.awt.event.ComponentEvent
 */
final void connEtoC1(java.awt.event.ComponentEvent arg1) {
	try {
		this.graficoTorta_ComponentResized(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * connEtoC2: (SplitPane.propertyChange(java.beans.PropertyChangeEvent) --> GraficoTorta.splitPane_LastDividerLocation(I)V)
 * @param arg1 java.beans.PropertyChangeEvent
 */
private void connEtoC2(java.beans.PropertyChangeEvent arg1) {
	try {
		// This passes the divider's previous location, not the new one.
		this.splitPane_LastDividerLocation(getSplitPane().getLastDividerLocation());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * Permette di aggiugnere una gradazione al colore.
 * La gradazione è progressiva e riflette l'ordine iniziale.
 * @param color
 * @param pos .
 * @return Color
 */
private Color createGradazione(Color color,int pos) {
	Color c=null;
	int rif=pos*15;
	int r,g,b;
	r=color.getRed();
	g=color.getGreen();
	b=color.getBlue();	
	// Color rejects negative components with IllegalArgumentException, so each component is kept
	// at zero or above.
	c=new Color(Math.max(0,r-rif),Math.max(0,g-rif),Math.max(0,b-rif));
	colori.add(c);
	return c;
}

/**
 * Restituisce il prossimo colore base.
 * @return java.awt.Color
 */
protected Color createRandomColor() {
	Color color = coloriBase[indiceColori % coloriBase.length];
	indiceColori++;
	return color;
}

/**
 * Return the BorderLayout1 property value.
 * @return java.awt.BorderLayout
 */
private BorderLayout getGraficoTortaBorderLayout() {
	BorderLayout ivjGraficoTortaBorderLayout = null;
	try {
		/* Create part */
		ivjGraficoTortaBorderLayout = new BorderLayout();
		ivjGraficoTortaBorderLayout.setVgap(0);
		ivjGraficoTortaBorderLayout.setHgap(0);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjGraficoTortaBorderLayout;
}

/**
 * Return the JTree1 property value.
 * @return javax.swing.JTree
 */
final javax.swing.JTree getJTree1() {
	if (ivjJTree1 == null) {
		try {
			/* Create part */
			ivjJTree1 = new javax.swing.JTree();
			ivjJTree1.setName("JTree1");
			ivjJTree1.setAutoscrolls(true);
			ivjJTree1.setBounds(0, 0, 78, 72);
			/* Create part */
			DefaultMutableTreeNode root=new DefaultMutableTreeNode("----------- Legenda -----------", true);
			DefaultTreeModel dtm = new DefaultTreeModel(root);
			ivjJTree1.setModel(dtm);
			ivjJTree1.setCellRenderer(new DefaultTreeCellRenderer() {
				public Component getTreeCellRendererComponent (JTree tree, Object value, boolean sel,boolean expanded,boolean leaf, int row, boolean hasFocus) {
					Component c = super.getTreeCellRendererComponent(tree, value, sel,expanded,leaf,row,hasFocus);
					// icona con il colore della porzione associata al nodo
					this.setIcon(new Icon() {
						public int getIconHeight() {
							return 12;
						}
						public int getIconWidth() {
							return 12;
						}
						public void paintIcon(Component c, Graphics g, int x, int y) {
							// The swatch colour comes from the node that equals the rendered
							// value, either a group or one of its leaves. The root matches
							// neither, so it gets no swatch.
							DefaultMutableTreeNode root = (DefaultMutableTreeNode)((DefaultTreeModel)getJTree1().getModel()).getRoot();
							Enumeration figli=root.children();
							Object nodo=null;
							Color col=null;
							int i=0;
							boolean trovato=false;
							while (figli.hasMoreElements()) {
								nodo=figli.nextElement();
								if (!value.equals(nodo)) {
									Enumeration figli1=((DefaultMutableTreeNode)nodo).children();
									Object nodo1=null;
									int i1=0;
									while (figli1.hasMoreElements()) {
										nodo1=figli1.nextElement();
										if (value.equals(nodo1)) {
											col=((DefaultMutableTreeNodeTorta)nodo1).getColorNodo();
											trovato=true;									
										}
										i1++;
									}
								} else {
									col=((DefaultMutableTreeNodeTorta)nodo).getColorNodo();
									trovato=true;
								}
								if (trovato) {
									g.setColor(col);
									int ax=2;
									// The 12 pixel swatch is centred vertically within the
									// renderer's height.
									int ay=getSize().height/2-getIconHeight()/2;
									g.fillRect(ax, ay, getIconWidth(), getIconHeight());
									g.setColor(Color.black);
									g.drawRect(ax, ay, getIconWidth(), getIconHeight());
								}
								i++;
							}
						}
					});
					return c;
				}
			});
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJTree1;
}

/**
 * Return the ScrollPane property value.
 * @return javax.swing.JScrollPane
 */
private JScrollPane getScrollPane() {
	if (ivjScrollPane == null) {
		try {
			ivjScrollPane = new javax.swing.JScrollPane();
			ivjScrollPane.setName("ScrollPane");
			ivjScrollPane.setOpaque(true);
			getScrollPane().setViewportView(getJTree1());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		};
	}
	return ivjScrollPane;
}

/**
 * Return the SplitPane property value.
 * @return javax.swing.JSplitPane
 */
private javax.swing.JSplitPane getSplitPane() {
	if (ivjSplitPane == null) {
		try {
			/* Create part */
			ivjSplitPane = new javax.swing.JSplitPane(javax.swing.JSplitPane.HORIZONTAL_SPLIT);
			ivjSplitPane.setName("SplitPane");
			ivjSplitPane.setBackground(new java.awt.Color(204, 204, 204));
			ivjSplitPane.setForeground(new java.awt.Color(0, 0, 0));
			ivjSplitPane.setDividerLocation(500);
			ivjSplitPane.setFont(new java.awt.Font("Dialog", 0, 12));
			ivjSplitPane.setOneTouchExpandable(true);
			ivjSplitPane.setContinuousLayout(true);
			ivjSplitPane.setMinimumSize(new Dimension(189, 123));
			getSplitPane().add(getTorta(), "left");
			getSplitPane().add(getScrollPane(), "right");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSplitPane;
}

/**
 * Return the Torta property value.
 * @return PannelloTorta
 */
private PannelloTorta getTorta() {
	if (ivjTorta == null) {
		try {
			/* Create part */
			ivjTorta = new PannelloTorta();
			ivjTorta.setName("Torta");
			ivjTorta.setAutoscrolls(true);
			ivjTorta.setLayout(null);
			ivjTorta.setPreferredSize(new Dimension(350, 150));
			ivjTorta.setMinimumSize(new Dimension(163, 121));
			ivjTorta.setBackground(IConst.AZZURRO_CHIARO);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		};
	}
	return ivjTorta;
}

public void graficoTorta_ComponentResized(java.awt.event.ComponentEvent componentEvent) {
}

/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {

	System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");
	exception.printStackTrace(System.out);
}

/**
 * With any other chart type, the prefix keeps its initial value of a single space.
 */
private void impostaTipoGrafico() {
	switch (tipoGrafico) {
		case GRAFICO_INCIDENZA_RICAVI:
			INTESTAZIONE_NODO="Punto ";
			break;
		case GRAFICO_PROBABILITA_APPARTENENZA_CLUSTER:
			INTESTAZIONE_NODO=" ";
			break;
	}
}

/**
 * Initializes connections
 * @exception java.lang.Exception The exception description.
 */
private void initConnections() throws java.lang.Exception {
	this.addComponentListener(new java.awt.event.ComponentAdapter() {
		public void componentResized(java.awt.event.ComponentEvent e) {
			connEtoC1(e);
		};
	});
	getSplitPane().addPropertyChangeListener(new java.beans.PropertyChangeListener() {
		public void propertyChange(java.beans.PropertyChangeEvent e) {
			// Only changes to the previous divider location are passed on. Every other property
			// change of the split pane is ignored.
			if ( (e.getPropertyName().equals("lastDividerLocation")) )
				connEtoC2(e);
		};
	});
}

/**
 * Initialize the class.
 */
private void initialize() {
	try {
		impostaTipoGrafico();
		df=new DecimalFormat();
		// There is at most one decimal digit, and the separator is always '.', whatever the
		// locale. For example, 12.345 gives "12.3".
		df.setMaximumFractionDigits(1);
		DecimalFormatSymbols ds=new DecimalFormatSymbols();
		ds.setDecimalSeparator('.');
		df.setDecimalFormatSymbols(ds);
		setName("GraficoTorta");
		setBounds(new java.awt.Rectangle(0, 0, 500, 250));
		setLayout(getGraficoTortaBorderLayout());
		setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		setMinimumSize(new Dimension(189, 123));
		setSize(500, 250);
		add(getSplitPane(), "Center");
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// These are created outside the try, so they exist even if building the layout failed.
	porzioni=new Vector();
	vecAllProb=new Vector();
	colori=new HashSet();
	// The divider at 500 over a width of 500 gives 1.0 at start.
	proportionalLocation=(double)getSplitPane().getDividerLocation()/getSize().width;
}

/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		javax.swing.JFrame frame = new javax.swing.JFrame();
		GraficoTorta aGraficoTorta;
		aGraficoTorta = new GraficoTorta(GRAFICO_PROBABILITA_APPARTENENZA_CLUSTER);
		frame.setContentPane(aGraficoTorta);
		frame.setSize(aGraficoTorta.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		// Once the frame is shown its insets are known, and the frame is enlarged by them so the
		// content keeps the full 500x250.
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Eccezione verificatasi in main() di javax.swing.JPanel");
		exception.printStackTrace(System.out);
	}
}

/**
 * Assegna un angolo di 1 alle porzioni con angolo 0 (troppo piccole per essere disegnate),
 * sottraendolo alla porzione più ampia con la stessa etichetta legenda.
 */
private void ridimensionaAngoliAZero() {
	int i=0;
	int j=0;
	int indiceCorrPerc=-1;
	double maxPercentuale=0;
	Double temp=null;
	String etichettaTemp="";
	
	for (i=0;i<vecAllProb.size();i++)
	{
		// The largest slice is searched only among entries with the same legend label. If none has
		// a positive angle, the zero-angle slice stays at 0.
		if (((Double)((Object[])vecAllProb.elementAt(i))[2]).doubleValue() == 0)
		{
			etichettaTemp = (String)((Object[])vecAllProb.elementAt(i))[3];
			for (j=0;j<vecAllProb.size();j++)
			{
				temp = (Double)((Object[])vecAllProb.elementAt(j))[2];
				if (temp.doubleValue() > maxPercentuale && etichettaTemp.equals(((Object[])vecAllProb.elementAt(j))[3]))
				{
					maxPercentuale = temp.doubleValue();
					indiceCorrPerc = j;
				}
			}
			if (indiceCorrPerc >=0)
			{
				vecAllProb.setElementAt(new Object[]{((Object[])vecAllProb.elementAt(i))[0],
							((Object[])vecAllProb.elementAt(i))[1],
							new Double(1),
							((Object[])vecAllProb.elementAt(i))[3]},i);
				vecAllProb.setElementAt(new Object[]{((Object[])vecAllProb.elementAt(indiceCorrPerc))[0],
								((Object[])vecAllProb.elementAt(indiceCorrPerc))[1],
								new Double(((Double)((Object[])vecAllProb.elementAt(indiceCorrPerc))[2]).doubleValue()-1),
								((Object[])vecAllProb.elementAt(indiceCorrPerc))[3]},indiceCorrPerc);
			}
			// The search state is reset for each zero-angle slice, so the largest slice is found
			// again from scratch after every donation.
			indiceCorrPerc=-1;
			maxPercentuale=0;
		}
	}
}

public void splitPane_LastDividerLocation(int newLastDividerLocation) {
}
}
