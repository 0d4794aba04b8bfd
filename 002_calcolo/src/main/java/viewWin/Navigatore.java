/*
 * Builds a panel with "Nuovo" and "Cancella" buttons above a scrolling single-selection table, and
 * keeps that table's selection valid as its row count changes. The table gets a custom selection
 * model that tags each change with the kind of call that caused it, plus the row selected before
 * the last deselection, and hands listeners a ListSelectionEvent subclass carrying both. Callers
 * attach listeners through addListSelectionListener and reach the buttons through getAggiungi and
 * getRimuovi. They set the model and column names, then call aggiorna or selezionaRiga to restore
 * a selection after the data changes. Components are created lazily by getters that assign their
 * field before wiring, which is what lets the scroll pane and table getters call each other.
 */
package viewWin;

import jaldeTia.GericoTable;

import java.awt.LayoutManager;

import javax.swing.DefaultListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import view.PannelloLayout;

public class Navigatore extends PannelloLayout {

	/**
	 * Values stored in the selection model's id and returned by MyListSelectionEvent.getId,
	 * telling listeners which overridden call produced the event.
	 */
	public static final int AGGIUNTA = 0;
	public static final int INSERITA = 1;
	public static final int SELEZIONATA = 2;
	public static final int DESELEZIONATA = 3;

	/**
	 * Records which kind of call it is before delegating each change to DefaultListSelectionModel;
	 * the superclass then calls fireValueChanged, which builds the event from these fields, so
	 * each field must be set before the super call.
	 */
	public static class MyDefaultListSelectionModel extends DefaultListSelectionModel {
		/**
		 * Kind of the most recent overridden call; changes made through superclass methods not
		 * overridden here fire with whatever value the last overridden call left.
		 */
		private int id;
		private final Navigatore navigatore;
		/**
		 * Row selected just before the last removeSelectionInterval call; only that method updates
		 * it, so events from later selections still carry it.
		 */
		private int indiceRigaAbbandonata;
		private int indiceRigaSelezionata;

		public MyDefaultListSelectionModel(Navigatore navigatore) {
			this.navigatore = navigatore;
		}

		public void addSelectionInterval(int index0, int index1) {
			this.id = AGGIUNTA;
			super.addSelectionInterval(index0, index1);
		}

		public void insertIndexInterval(int index, int length, boolean before) {
			this.id = INSERITA;
			super.insertIndexInterval(index, length, before);
		}

		public void setSelectionInterval(int index0, int index1) {
			this.id = SELEZIONATA;
			// Read through the panel before super changes anything, so it holds the row selected
			// before this call, or -1 when there was none.
			this.indiceRigaSelezionata = navigatore.getIndiceRigaSelezionata();
			super.setSelectionInterval(index0, index1);
		}

		public void removeSelectionInterval(int index0, int index1) {
			this.id = DESELEZIONATA;
			// Captured before super clears the selection; afterwards getSelectedRow would already
			// return -1.
			this.indiceRigaAbbandonata = navigatore.getIndiceRigaSelezionata();
			super.removeSelectionInterval(index0, index1);
		}

		/**
		 * Notifies all ListSelectionListeners that the value of the selection,
		 * in the range [firstIndex, lastIndex] inclusive, has changed.
		 * Recipients of the event are notified from the last to the first with
		 * callbacks to valueChanged().
		 * 
		 * @param firstIndex the first index in the range, <= lastIndex
		 * @param lastIndex the last index in the range, >= firstIndex
		 * @param isAdjusting true if multiple changes are pending
		 * @see ListSelectionEvent
		 */
		protected void fireValueChanged(int firstIndex, int lastIndex, boolean isAdjusting) {
			// Guaranteed to return a non-null array
			Object[] listeners = listenerList.getListenerList();
			// Process the listeners last to first, notifying
			// those that are interested in this event
			MyListSelectionEvent e = null;
			// The listener list stores pairs of class and listener, so the loop steps by two from
			// the last pair, reading the class at i and the listener at i + 1.
			for (int i = listeners.length - 2; i >= 0; i -= 2) {
				// Matches only entries registered as ListSelectionListener by comparing Class
				// objects; the Class is loaded by name once and cached in the static field.
				if (listeners[i] == (listSelectionListenerClass == null ? (listSelectionListenerClass = loadClass("javax.swing.event.ListSelectionListener")) : listSelectionListenerClass)) {
					// One event is built lazily and shared by every matching listener, and none is
					// built if nothing matches; listeners cast it to MyListSelectionEvent to read
					// getId and getIndiceRigaAbbandonata, while the JTable, which registers itself
					// on its selection model, receives it as a plain ListSelectionEvent.
					if (e == null) {
						// NON USO javax.swing.event.ListSelectionEvent MA LA MIA
						// CLASSE!!!
						e = new MyListSelectionEvent(navigatore, this, firstIndex, lastIndex, isAdjusting, this.id, this.indiceRigaAbbandonata);
					}
					((ListSelectionListener) listeners[i + 1]).valueChanged(e);
				}
			}
		}

		/* Cached class of ListSelectionListener, loaded on first use. */
		static private Class listSelectionListenerClass;

		/* Loads a class by name, turning a missing class into an error. */
		static private Class loadClass(String className) {
			try {
				return (Class.forName(className));
			}
			catch (java.lang.ClassNotFoundException e) {
				// Turns the checked exception into an Error so the static helper needs no throws
				// clause.
				throw new java.lang.NoClassDefFoundError(e.getMessage());
			}
		}
	};

	/**
	 * Carries the change kind and the abandoned row alongside the standard index range; its source
	 * is the selection model, not the panel.
	 */
	public static class MyListSelectionEvent extends ListSelectionEvent {
		private int id;
		private final Navigatore navigatore;
		private int indiceRigaAbbandonata;

		public MyListSelectionEvent(Navigatore navigatore, Object source, int firstIndex, int lastIndex, boolean isAdjusting, int id, int indiceRigaAbbandonata) {
			super(source, firstIndex, lastIndex, isAdjusting);
			this.navigatore = navigatore;
			this.id = id;
			this.indiceRigaAbbandonata = indiceRigaAbbandonata;
		}

		public int getId() {
			return this.id;
		}

		public int getIndiceRigaAbbandonata() {
			return this.indiceRigaAbbandonata;
		}
	}

	private javax.swing.JButton ivjJButtonAggiungi = null;

	private javax.swing.JButton ivjJButtonRimuovi = null;

	private GericoTable ivjJTableQuadri = null;

	private javax.swing.JScrollPane ivjJScrollPaneQuadri = null;

	private String fieldNome = null; //  @jve:decl-index=0:

	private String[] fieldNomiColonne = null; //  @jve:decl-index=0:

	private String[] fieldCampiColonne = null; //  @jve:decl-index=0:

	/**
	 * Navigatore constructor comment.
	 */
	public Navigatore() {
		// Only this constructor calls initialize; the other three leave the panel empty, and the
		// table and buttons are built only when a getter first asks for them.
		super();
		initialize();
	}

	/**
	 * Navigatore constructor comment.
	 * @param lm javax.swing.LayoutManager
	 */
	public Navigatore(LayoutManager lm) {
		super(lm);
	}

	/**
	 * Navigatore constructor comment.
	 * @param lm javax.swing.LayoutManager
	 * @param isDoubleBuffered boolean
	 */
	public Navigatore(LayoutManager lm, boolean isDoubleBuffered) {
		super(lm, isDoubleBuffered);
	}

	/**
	 * Navigatore constructor comment.
	 * @param isDoubleBuffered boolean
	 */
	public Navigatore(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}

	/**
	* @param listener javax.swing.event.ListSelectionListener
	* @roseuid 3DC8857A0222
	*/
	public void addListSelectionListener(javax.swing.event.ListSelectionListener listener) {
		// Goes through getJTableQuadri so the table, and with it MyDefaultListSelectionModel,
		// exists before the listener is registered; the listener lives on that model, so a
		// different selection model installed later would not have it.
		getJTableQuadri().getSelectionModel().addListSelectionListener(listener);
	}

	/**
	* @roseuid 3DC88579030B
	*/
	public void aggiorna() {
		// Captures the selection before repainting, then reselects the same row if it still
		// exists, the last row if rows were removed beneath it, or row 0 when nothing was
		// selected. Example: row 5 selected with 3 rows left selects row 2; with an empty table
		// selezionaRiga returns without selecting.
		int indiceRigaSelezionata = this.getJTableQuadri().getSelectedRow();
		this.getJTableQuadri().revalidate();
		this.getJTableQuadri().repaint();
		if (indiceRigaSelezionata != -1) {
			if (indiceRigaSelezionata < this.getJTableQuadri().getRowCount()) {
				this.selezionaRiga(indiceRigaSelezionata);
			}
			else {
				this.selezionaRiga(this.getJTableQuadri().getRowCount() - 1);
			}
		}
		else {
			this.selezionaRiga(0);
		}
	}

	/**
	 * Return the JButtonAggiungi property value.
	 * @return javax.swing.JButton
	 */
	public javax.swing.JButton getAggiungi() {

		return getJButtonAggiungi();
	}

	/**
	* @return String[]
	* @roseuid 3DC885790393
	*/
	public String[] getCampiColonne() {
		return this.fieldCampiColonne;
	}

	/**
	* @return int
	* @roseuid 3DC88579035C
	*/
	public int getIndiceRigaSelezionata() {
		// Clamps the selection to the last existing row: row 4 selected with 3 rows gives 2, no
		// selection gives -1, and an empty table also gives -1.
		return Math.min(this.getJTableQuadri().getSelectedRow(), this.getJTableQuadri().getRowCount() - 1);
	}

	/**
	 * Return the JButtonAggiungi property value.
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getJButtonAggiungi() {
		// Built on first request; any exception goes to handleException, which discards it, so the
		// button may come back partly configured, or null if construction itself failed.
		if (this.ivjJButtonAggiungi == null) {
			try {
				this.ivjJButtonAggiungi = new javax.swing.JButton();
				this.ivjJButtonAggiungi.setName("JButtonAggiungi");
				this.ivjJButtonAggiungi.setToolTipText("Nuovo quadro");
				this.ivjJButtonAggiungi.setText("Nuovo");
				this.ivjJButtonAggiungi.setMaximumSize(new java.awt.Dimension(85, 25));
				this.ivjJButtonAggiungi.setActionCommand("NuovoQM");
				this.ivjJButtonAggiungi.setPreferredSize(new java.awt.Dimension(69, 25));
				this.ivjJButtonAggiungi.setMinimumSize(new java.awt.Dimension(85, 25));
				this.ivjJButtonAggiungi.setRequestFocusEnabled(false);
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return this.ivjJButtonAggiungi;
	}

	/**
	 * Return the JButtonRimuovi property value.
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getJButtonRimuovi() {
		if (this.ivjJButtonRimuovi == null) {
			try {
				this.ivjJButtonRimuovi = new javax.swing.JButton();
				this.ivjJButtonRimuovi.setName("JButtonRimuovi");
				this.ivjJButtonRimuovi.setToolTipText("Cancella quadro selezionato");
				this.ivjJButtonRimuovi.setText("Cancella");
				this.ivjJButtonRimuovi.setMaximumSize(new java.awt.Dimension(83, 25));
				this.ivjJButtonRimuovi.setActionCommand("CancellaQM");
				this.ivjJButtonRimuovi.setPreferredSize(new java.awt.Dimension(83, 25));
				this.ivjJButtonRimuovi.setMinimumSize(new java.awt.Dimension(83, 25));
				this.ivjJButtonRimuovi.setRequestFocusEnabled(false);
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return this.ivjJButtonRimuovi;
	}

	/**
	 * Return the JScrollPaneQuadri property value.
	 * @return javax.swing.JScrollPane
	 */
	private javax.swing.JScrollPane getJScrollPaneQuadri() {
		// The field is assigned before getJTableQuadri is called at the end, so when the table
		// getter calls back into this getter it receives this pane instead of building a second
		// one.
		if (this.ivjJScrollPaneQuadri == null) {
			try {
				this.ivjJScrollPaneQuadri = new javax.swing.JScrollPane();
				this.ivjJScrollPaneQuadri.setName("JScrollPaneQuadri");
				this.ivjJScrollPaneQuadri.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
				this.ivjJScrollPaneQuadri.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
				this.ivjJScrollPaneQuadri.setOpaque(false);
				this.ivjJScrollPaneQuadri.setPreferredSize(new java.awt.Dimension(28, 28));
				this.ivjJScrollPaneQuadri.setMinimumSize(new java.awt.Dimension(28, 28));
				this.ivjJScrollPaneQuadri.setRequestFocusEnabled(false);
				// If the table already exists this only attaches it; otherwise getJTableQuadri
				// builds it, and its own call back here returns the pane being built.
				getJScrollPaneQuadri().setViewportView(getJTableQuadri());
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return this.ivjJScrollPaneQuadri;
	}

	/**
	 * Return the JTableQuadri property value.
	 * @return jaldeTia.GericoTable
	 */
	private GericoTable getJTableQuadri() {
		// Assigned at once so that the call into getJScrollPaneQuadri below, which calls this
		// getter again, finds the table and ends the recursion.
		if (this.ivjJTableQuadri == null) {
			try {
				this.ivjJTableQuadri = new GericoTable();
				this.ivjJTableQuadri.setName("JTableQuadri");

				getJScrollPaneQuadri().setColumnHeaderView(this.ivjJTableQuadri.getTableHeader());

				getJScrollPaneQuadri().getViewport().setBackingStoreEnabled(true);
				this.ivjJTableQuadri.setBounds(0, 0, 200, 200);
				this.ivjJTableQuadri.setRequestFocusEnabled(false);
				// With auto-created columns, a structure change from the model, such as the one
				// setNomiColonne causes, rebuilds the table's columns.
				this.ivjJTableQuadri.setAutoCreateColumnsFromModel(true);
				// Installed before any caller can add listeners, since addListSelectionListener
				// goes through this getter; the model keeps the panel to read the selected row.
				this.ivjJTableQuadri.setSelectionModel(new MyDefaultListSelectionModel(this));
				// Single selection makes setRowSelectionInterval replace the selection, so at most
				// one row is selected and getSelectedRow describes it fully.
				this.ivjJTableQuadri.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
				this.ivjJTableQuadri.getTableHeader().setReorderingAllowed(false);
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return this.ivjJTableQuadri;
	}

	/**
	* @return String
	* @roseuid 3DC88579001B
	*/
	public String getNome() {
		return this.fieldNome;
	}

	/**
	* @return String[]
	* @roseuid 3DC88579009C
	*/
	public String[] getNomiColonne() {
		return this.fieldNomiColonne;
	}

	/**
	 * Return the JButtonRimuovi property value.
	 * @return javax.swing.JButton
	 */
	public javax.swing.JButton getRimuovi() {

		return getJButtonRimuovi();
	}

	/**
	 * Exceptions raised while building the components are ignored.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	/**
	 * Initializes connections
	 */
	private void initialize() {
		java.awt.GridBagConstraints constraintsConstraintGridBagConstraints8;
		java.awt.GridBagConstraints constraintsConstraintGridBagConstraints7;
		java.awt.GridBagConstraints constraintsConstraintGridBagConstraints6;
		try {
			this.setName("Navigatore");
			this.setLayout(new java.awt.GridBagLayout());
			this.setEspansioneOrizzontale(true);
			this.setPreferredSize(new java.awt.Dimension(572, 93));
			this.setSize(732, 378);
			this.setMinimumSize(new java.awt.Dimension(572, 93));
			this.setAllineamentoOrizzontaleComponente(1);
			// Row 0 holds the two buttons in columns 0 and 1; they stretch only vertically and
			// share the horizontal space through equal weights.
			constraintsConstraintGridBagConstraints6 = new java.awt.GridBagConstraints();
			constraintsConstraintGridBagConstraints6.gridx = 0;
			constraintsConstraintGridBagConstraints6.gridy = 0;
			constraintsConstraintGridBagConstraints6.fill = java.awt.GridBagConstraints.VERTICAL;
			constraintsConstraintGridBagConstraints6.weightx = 20.0;
			constraintsConstraintGridBagConstraints6.ipadx = 10;
			constraintsConstraintGridBagConstraints6.ipady = 10;
			constraintsConstraintGridBagConstraints6.insets = new java.awt.Insets(10, 10, 0, 10);
			add(getJButtonAggiungi(), constraintsConstraintGridBagConstraints6);

			constraintsConstraintGridBagConstraints7 = new java.awt.GridBagConstraints();
			constraintsConstraintGridBagConstraints7.gridx = 1;
			constraintsConstraintGridBagConstraints7.gridy = 0;
			constraintsConstraintGridBagConstraints7.fill = java.awt.GridBagConstraints.VERTICAL;
			constraintsConstraintGridBagConstraints7.weightx = 20.0;
			constraintsConstraintGridBagConstraints7.ipadx = 10;
			constraintsConstraintGridBagConstraints7.ipady = 10;
			constraintsConstraintGridBagConstraints7.insets = new java.awt.Insets(10, 10, 0, 10);
			add(getJButtonRimuovi(), constraintsConstraintGridBagConstraints7);

			constraintsConstraintGridBagConstraints8 = new java.awt.GridBagConstraints();
			constraintsConstraintGridBagConstraints8.gridx = 0;
			constraintsConstraintGridBagConstraints8.gridy = 1;
			// The scroll pane spans three columns of row 1 and fills both ways; it takes all extra
			// height because the button row has no vertical weight.
			constraintsConstraintGridBagConstraints8.gridwidth = 3;
			constraintsConstraintGridBagConstraints8.fill = java.awt.GridBagConstraints.BOTH;
			constraintsConstraintGridBagConstraints8.weighty = 95.0;
			constraintsConstraintGridBagConstraints8.insets = new java.awt.Insets(10, 0, 10, 0);
			add(getJScrollPaneQuadri(), constraintsConstraintGridBagConstraints8);
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Starts the application.
	 * @param args An array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			/* Create the frame */
			javax.swing.JFrame frame = new javax.swing.JFrame();

			Navigatore aPannelloVisualizzazione = new Navigatore();
			frame.setContentPane(aPannelloVisualizzazione);
			// The frame takes the 732 by 378 size set by initialize, and that size includes the
			// frame's decorations.
			frame.setSize(aPannelloVisualizzazione.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.setVisible(true);
		}
		catch (java.lang.Throwable exception) {
			System.err.println("Eccezione verificatasi in main() di view.PannelloLayout");
			exception.printStackTrace(System.out);
		}
	}

	/**
	* @param riga int
	* @roseuid 3DC88579009C
	*/
	public void selezionaRiga(int riga) {
		// Clamps to the last row, so any index past the end selects the last row; a negative
		// index, or an empty table where getRowCount() - 1 is -1, leaves indice below 0 and
		// returns.
		int indice = Math.min(riga, this.getJTableQuadri().getRowCount() - 1);
		// Tabella vuota: nessuna riga da selezionare
		if (indice < 0) {
			return;
		}
		// Goes through the selection model's setSelectionInterval, so listeners receive an event
		// with id SELEZIONATA.
		this.getJTableQuadri().setRowSelectionInterval(indice, indice);
		/* 
		 * E' necessario scrollare MANUALMENTE le righe fino alla riga selezionata.
		 */
		java.awt.Rectangle rettangoloVisibilita = this.getJTableQuadri().getCellRect(indice, 0, false);
		if (rettangoloVisibilita != null) {
			this.getJTableQuadri().scrollRectToVisible(rettangoloVisibilita);
		}
	}

	/**
	* @param campi String[]
	* @roseuid 3DC88580017C
	*/
	public void setCampiColonne(String[] campi) {
		this.fieldCampiColonne = campi;
		// A TableModelEvent built from the model alone means all rows changed; it goes to this
		// table only, not to the model's other listeners, so the table re-reads and repaints its
		// data.
		this.getJTableQuadri().tableChanged(new TableModelEvent(this.getJTableQuadri().getModel()));
	}

	/**
	* @param nome String
	* @roseuid 3DC88580019C
	*/
	public void setNome(String nome) {
		this.fieldNome = nome;
	}

	/**
	* @param nomiCol String[]
	* @roseuid 3DC8858001BB
	*/
	public void setNomiColonne(String[] nomiCol) {
		this.fieldNomiColonne = nomiCol;
		// Reads the model current at call time, so after setTableModel the names must be set
		// again; a model that is not a DefaultTableModel only gets the names stored in the field.
		TableModel modelloDati = this.getJTableQuadri().getModel();
		if (modelloDati instanceof DefaultTableModel) {
			((DefaultTableModel) modelloDati).setColumnIdentifiers(this.fieldNomiColonne);
		}
	}

	/**
	* @param modelloDati javax.swing.table.TableModel
	* @roseuid 3DC8858001FB
	*/
	public void setTableModel(TableModel modelloDati) {
		// Only the data model is replaced; the table keeps MyDefaultListSelectionModel and the
		// listeners on it.
		this.getJTableQuadri().setModel(modelloDati);
	}
}
