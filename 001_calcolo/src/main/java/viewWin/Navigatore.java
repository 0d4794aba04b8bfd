/*
 * Navigator panel listing inserted items in a single-selection table with "Nuovo" and "Cancella"
 * buttons above it. The buttons get no listeners here; they are exposed through getAggiungi and
 * getRimuovi, each with its own action command. The table and its scroll pane are created by lazy
 * getters that call each other, and initialize places the three components in a grid. aggiorna and
 * selezionaRiga keep a valid row selected after the model changes by clamping indexes to the last
 * row. The nested selection model and event classes tag each notification with the kind of
 * operation and the row being left.
 */
package viewWin;

import jaldeTia.GericoTable;

import java.awt.GridBagConstraints;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import view.PannelloLayout;

/**
 * Navigatore per l'elenco degli oggetti inseriti.
 */


public class Navigatore extends PannelloLayout {


    /**
     * Selection model that records in id which of four overridden calls ran last, so the event it
     * fires tells listeners whether rows were added, inserted, selected or deselected; it holds
     * the owning Navigatore to read the currently selected row.
     */
    public static class MyDefaultListSelectionModel extends
            DefaultListSelectionModel {

        /**
         * One of AGGIUNTA, INSERITA, SELEZIONATA or DESELEZIONATA; selection changes that do not
         * go through the four overrides leave it unchanged, so their event carries the previous
         * code.
         */
        private int id;

        /**
         * Row that was selected just before the last removeSelectionInterval call; it travels in
         * every event fired afterwards.
         */
        private int indiceRigaAbbandonata;

        /**
         * Row that was selected just before the last setSelectionInterval call.
         */
        private int indiceRigaSelezionata;

        private final Navigatore navigatore;

        public MyDefaultListSelectionModel(Navigatore navigatore) {
            this.navigatore = navigatore;
        }

        public void addSelectionInterval(int index0, int index1) {
            id = Navigatore.AGGIUNTA;
            super.addSelectionInterval(index0, index1);
        }

        public void insertIndexInterval(int index, int length, boolean before) {
            id = Navigatore.INSERITA;
            super.insertIndexInterval(index, length, before);
        }

        public void setSelectionInterval(int index0, int index1) {
            id = Navigatore.SELEZIONATA;
            // Read before super changes the selection so that, when this model is the table's, it
            // holds the old row: moving from row 2 to row 5 stores 2.
            indiceRigaSelezionata = navigatore.getIndiceRigaSelezionata();
            super.setSelectionInterval(index0, index1);
        }

        public void removeSelectionInterval(int index0, int index1) {
            id = Navigatore.DESELEZIONATA;
            // Read before super removes the interval, so it is the row being left rather than the
            // state after removal.
            indiceRigaAbbandonata = navigatore.getIndiceRigaSelezionata();
            super.removeSelectionInterval(index0, index1);
        }

        /**
         * Class of ListSelectionListener, resolved on the first notification through classForName
         * and reused for every later one.
         */
        static Class listSelectionListenerClass;

        /**
         * Notifies <code>ListSelectionListeners</code> that the value of the
         * selection, in the closed interval <code>firstIndex</code>,
         * <code>lastIndex</code>, has changed.
         * 
         * @param firstIndex
         *            the first index in the interval
         * @param lastIndex
         *            the last index in the interval
         * @param isAdjusting
         *            true if multiple changes are being made
         * @see EventListenerList
         */
        protected void fireValueChanged(int firstIndex, int lastIndex,
                boolean isAdjusting) {
            // The array alternates class and listener, {Class1, listener1, Class2, listener2,
            // ...}, so the loop steps by two from the end and reaches the most recently added
            // listener first.
            Object[] listeners = listenerList.getListenerList();
            MyListSelectionEvent e = null;

            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == (listSelectionListenerClass == null ? (listSelectionListenerClass = classForName("javax.swing.event.ListSelectionListener"))
                        : listSelectionListenerClass)) {
                    // A single event is built on the first matching listener and shared by all of
                    // them, so none is created when no ListSelectionListener is registered; its
                    // source is this model, with the panel, id and abandoned row added.
                    if (e == null) {
                        e = new MyListSelectionEvent(navigatore, this,
                                firstIndex, lastIndex, isAdjusting, id,
                                indiceRigaAbbandonata);
                    }
                    ((ListSelectionListener) listeners[i + 1])
                            .valueChanged(e);
                }
            }
        }

        /**
         * Turns ClassNotFoundException, a checked exception, into the unchecked
         * NoClassDefFoundError, so the lookup can sit inside the conditional expression of
         * fireValueChanged.
         */
        static Class classForName(String className) {
            try {
                return (Class.forName(className));
            } catch (java.lang.ClassNotFoundException ex) {
                throw new java.lang.NoClassDefFoundError(ex.getMessage());
            }
        }
    }

    /**
     * Selection event carrying the operation code and the abandoned row; listeners receive it
     * through valueChanged as a ListSelectionEvent and must cast it to read the two extra values.
     */
    public static class MyListSelectionEvent extends ListSelectionEvent {
        private int id;

        private int indiceRigaAbbandonata;

        private final Navigatore navigatore;

        public MyListSelectionEvent(Navigatore navigatore, Object source,
                int firstIndex, int lastIndex, boolean isAdjusting,
                int id, int indiceRigaAbbandonata) {
            super(source, firstIndex, lastIndex, isAdjusting);
            this.navigatore = navigatore;
            this.id = id;
            this.indiceRigaAbbandonata = indiceRigaAbbandonata;
        }

        public int getId() {
            return id;
        }

        public int getIndiceRigaAbbandonata() {
            return indiceRigaAbbandonata;
        }
    }

    // costanti di identificazione della gestione dell'evento
    public static final int AGGIUNTA = 0;

    public static final int INSERITA = 1;

    public static final int SELEZIONATA = 2;

    public static final int DESELEZIONATA = 3;

    private JButton ivjJButtonAggiungi = null;

    private JButton ivjJButtonRimuovi = null;

    private GericoTable ivjJTableQuadri = null;

    private JScrollPane ivjJScrollPaneQuadri = null;

    /**
     * Name of the kind of object listed in the table; it is only stored and returned here.
     */
    private String fieldNome = null;

    /**
     * Display names of the columns; setNomiColonne pushes them into the model only when it is a
     * DefaultTableModel.
     */
    private String[] fieldNomiColonne = null;

    /**
     * Model field names behind the columns; setting them makes the table re-read every row.
     */
    private String[] fieldCampiColonne = null;

    /**
     * Builds the buttons, the table and the grid layout through initialize.
     */
    public Navigatore() {
        super();
        initialize();
    }

    public Navigatore(LayoutManager lm) {
        super(lm);
    }

    public Navigatore(LayoutManager lm, boolean isDoubleBuffered) {
        super(lm, isDoubleBuffered);
    }

    public Navigatore(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
    }

    /**
     * The listener goes on the selection model the table has at this moment, so it stays on that
     * model if the table's selection model is later replaced.
     */
    public void addListSelectionListener(ListSelectionListener listener) {
        getJTableQuadri().getSelectionModel().addListSelectionListener(
                listener);
    }

    /**
     * Refreshes the table after the model has changed and restores a selection that still fits the
     * new row count.
     */
    public void aggiorna() {

        // Taken before revalidation so the old selection can be checked against the possibly
        // changed number of rows.
        int indiceRiga = getJTableQuadri().getSelectedRow();

        // riesegue l'impaginazione del navigatore con la nuova riga
        getJTableQuadri().revalidate();
        getJTableQuadri().repaint();

        // riseleziona la riga, limitandola all'ultima presente
        if (indiceRiga != -1) {
            if (indiceRiga < getJTableQuadri().getRowCount()) {
                selezionaRiga(indiceRiga);
            } else {
                // The old row lies beyond the end, so the last row is chosen instead: with row 5
                // selected and 3 rows left, row 2 is selected.
                selezionaRiga(getJTableQuadri().getRowCount() - 1);
            }
        } else if (getJTableQuadri().getRowCount() > 0) {
            // With no previous selection the first row is chosen; an empty table is left without
            // a selection.
            selezionaRiga(0);
        }

    }

    /**
     * Restituisce il bottone associato al comando di aggiunta
     * 
     * @return javax.swing.JButton
     */
    public javax.swing.JButton getAggiungi() {
        return getJButtonAggiungi();
    }

    /**
     * Restituisce il nomi delle colonne nel modello dati
     * 
     * @return String[]
     */
    public String[] getCampiColonne() {
        return fieldCampiColonne;
    }

    /**
     * Restituisce l'indice di riga selezionata
     * 
     * @return int
     */
    public int getIndiceRigaSelezionata() {
        // Clamps the selection to the last row: row 4 selected in a 3-row table gives 2; no
        // selection gives -1, and so does an empty table.
        return Math.min(getJTableQuadri().getSelectedRow(),
                getJTableQuadri().getRowCount() - 1);
    }

    /**
     * Restituisce il bottone di aggiunta
     * 
     * @return javax.swing.JButton
     */
    private JButton getJButtonAggiungi() {
        // Built on the first call only; later calls return the same button.
        if (ivjJButtonAggiungi == null) {
            try {
                ivjJButtonAggiungi = new javax.swing.JButton();
                ivjJButtonAggiungi.setName("JButtonAggiungi");
                ivjJButtonAggiungi.setToolTipText("Nuovo quadro");
                ivjJButtonAggiungi.setText("Nuovo");
                ivjJButtonAggiungi.setMaximumSize(new java.awt.Dimension(
                        85, 25));
                // The action command lets a shared ActionListener tell this button apart from the
                // delete button, whose command is "CancellaQM".
                ivjJButtonAggiungi.setActionCommand("NuovoQM");
                ivjJButtonAggiungi.setPreferredSize(new java.awt.Dimension(
                        69, 25));
                ivjJButtonAggiungi.setMinimumSize(new java.awt.Dimension(
                        85, 25));
                // With request-focus disabled, clicking the button does not move the keyboard
                // focus away from where it was.
                ivjJButtonAggiungi.setRequestFocusEnabled(false);

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJButtonAggiungi;
    }

    /**
     * Restituisce il bottone di cancellazione
     * 
     * @return javax.swing.JButton
     */
    private JButton getJButtonRimuovi() {
        if (ivjJButtonRimuovi == null) {
            try {
                ivjJButtonRimuovi = new javax.swing.JButton();
                ivjJButtonRimuovi.setName("JButtonRimuovi");
                ivjJButtonRimuovi.setToolTipText("Cancella quadro selezionato");
                ivjJButtonRimuovi.setText("Cancella");
                ivjJButtonRimuovi.setMaximumSize(new java.awt.Dimension(
                        83, 25));
                ivjJButtonRimuovi.setActionCommand("CancellaQM");
                ivjJButtonRimuovi.setPreferredSize(new java.awt.Dimension(
                        83, 25));
                ivjJButtonRimuovi.setMinimumSize(new java.awt.Dimension(83,
                        25));
                ivjJButtonRimuovi.setRequestFocusEnabled(false);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJButtonRimuovi;
    }

    /**
     * Restituisce il pannello di scorrimento della tabella
     * 
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getJScrollPaneQuadri() {
        // This getter and getJTableQuadri call each other; each assigns its field before calling
        // the other, so the inner call gets the instance under construction instead of recursing.
        if (ivjJScrollPaneQuadri == null) {
            try {
                ivjJScrollPaneQuadri = new JScrollPane();
                ivjJScrollPaneQuadri.setName("JScrollPaneQuadri");
                ivjJScrollPaneQuadri
                        .setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
                ivjJScrollPaneQuadri
                        .setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
                ivjJScrollPaneQuadri.setOpaque(false);
                ivjJScrollPaneQuadri.setPreferredSize(new java.awt.Dimension(
                        28, 28));
                ivjJScrollPaneQuadri.setMinimumSize(new java.awt.Dimension(
                        28, 28));
                ivjJScrollPaneQuadri.setRequestFocusEnabled(false);
                // Whichever getter runs first, the table ends up as the viewport view: when the
                // table getter started the chain, getJTableQuadri here returns the table it
                // already stored.
                getJScrollPaneQuadri().setViewportView(getJTableQuadri());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJScrollPaneQuadri;
    }

    /**
     * Restituisce la tabella degli oggetti inseriti
     * 
     * @return GericoTable
     */

    public GericoTable getJTableQuadri() {
        if (ivjJTableQuadri == null) {
            try {
                // The table is stored in its field before the scroll pane is requested, which is
                // what stops the mutual recursion with getJScrollPaneQuadri.
                ivjJTableQuadri = new GericoTable();
                ivjJTableQuadri.setName("JTableQuadri");

                // Puts the table header into the scroll pane's column header area, so the column
                // titles stay visible while the rows scroll.
                getJScrollPaneQuadri().setColumnHeaderView(
                        ivjJTableQuadri.getTableHeader());
                getJScrollPaneQuadri().getViewport().setBackingStoreEnabled(
                        true);
                ivjJTableQuadri.setBounds(0, 0, 200, 200);
                ivjJTableQuadri.setRequestFocusEnabled(false);
                // With automatic column creation on, replacing the model or its column identifiers
                // rebuilds the table's columns from the model.
                ivjJTableQuadri.setAutoCreateColumnsFromModel(true);
                // Single selection keeps at most one row selected, so getSelectedRow identifies
                // the one chosen item.
                ivjJTableQuadri.getSelectionModel().setSelectionMode(
                        ListSelectionModel.SINGLE_SELECTION);
                // Columns cannot be dragged to new positions, so the view keeps the model's column
                // order.
                ivjJTableQuadri.getTableHeader().setReorderingAllowed(
                        false);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJTableQuadri;
    }

    /**
     * Restituisce il nome dell'oggetto inserito nella tabella
     * 
     * @return java.lang.String
     */
    public java.lang.String getNome() {
        return fieldNome;
    }

    /**
     * Restituisce il nomi delle colonne del modello dati
     * 
     * @return String[]
     */
    public String[] getNomiColonne() {
        return fieldNomiColonne;
    }

    /**
     * Restituisce il bottone associato al comando di cancellazione
     * 
     * @return javax.swing.JButton
     */
    public javax.swing.JButton getRimuovi() {
        return getJButtonRimuovi();
    }

    /**
     * Gestisce le eccezioni
     */
    private void handleException(java.lang.Throwable e) {

    }

    /**
     * Lays out two rows in a three-column grid: the buttons on the first row and the table below
     * them.
     */
    private void initialize() {
        try {
            setName("Navigatore");
            setLayout(new java.awt.GridBagLayout());
            setEspansioneOrizzontale(true);
            setPreferredSize(new java.awt.Dimension(572, 93));
            setSize(732, 378);
            setMinimumSize(new java.awt.Dimension(572, 93));
            setAllineamentoOrizzontaleComponente(1);

            // The add button sits in column 0 and the delete button in column 2, leaving column 1
            // empty between them; equal weightx of 20 splits spare width evenly between their
            // cells, and vertical fill keeps each button at its own width.
            java.awt.GridBagConstraints constraintsJButtonAggiungi = new GridBagConstraints();
            constraintsJButtonAggiungi.gridx = 0;
            constraintsJButtonAggiungi.gridy = 0;
            constraintsJButtonAggiungi.fill = GridBagConstraints.VERTICAL;
            constraintsJButtonAggiungi.weightx = 20.0;
            constraintsJButtonAggiungi.ipadx = 10;
            constraintsJButtonAggiungi.ipady = 10;
            constraintsJButtonAggiungi.insets = new java.awt.Insets(10, 10, 0, 10);
            add(getJButtonAggiungi(), constraintsJButtonAggiungi);

            java.awt.GridBagConstraints constraintsJButtonRimuovi = new GridBagConstraints();
            constraintsJButtonRimuovi.gridx = 2;
            constraintsJButtonRimuovi.gridy = 0;
            constraintsJButtonRimuovi.fill = GridBagConstraints.VERTICAL;
            constraintsJButtonRimuovi.weightx = 20.0;
            constraintsJButtonRimuovi.ipadx = 10;
            constraintsJButtonRimuovi.ipady = 10;
            constraintsJButtonRimuovi.insets = new java.awt.Insets(10, 10, 0, 10);
            add(getJButtonRimuovi(), constraintsJButtonRimuovi);

            // The scroll pane spans all three columns of row 1 and fills its cell in both
            // directions.
            java.awt.GridBagConstraints constraintsJScrollPaneQuadri = new GridBagConstraints();
            constraintsJScrollPaneQuadri.gridx = 0;
            constraintsJScrollPaneQuadri.gridy = 1;
            constraintsJScrollPaneQuadri.gridwidth = 3;
            constraintsJScrollPaneQuadri.fill = GridBagConstraints.BOTH;
            // It is the only component with a vertical weight, so it takes all the extra height
            // while the button row keeps its preferred height.
            constraintsJScrollPaneQuadri.weighty = 95.0;
            constraintsJScrollPaneQuadri.insets = new java.awt.Insets(10, 0, 10, 0);
            add(getJScrollPaneQuadri(), constraintsJScrollPaneQuadri);

        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Standalone preview: the frame takes the 732x378 size set in initialize, and closing the
     * window ends the JVM.
     */
    public static void main(String[] args) {
        try {
            javax.swing.JFrame frame = new javax.swing.JFrame();
            Navigatore pannello = new Navigatore();
            frame.setContentPane(pannello);
            frame.setSize(pannello.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            frame.setVisible(true);
        } catch (java.lang.Throwable e) {
            System.err
                    .println("Eccezione verificatasi in main() di view.PannelloLayout");
            e.printStackTrace(System.out);
        }
    }

    /**
     * Seleziona la riga
     * 
     * @param indiceRiga
     *            indice della riga da selezionare
     */
    public void selezionaRiga(int indiceRiga) {
        // Clamps the request to the last row: asking for row 10 in a 4-row table selects row 3.
        int indice = Math.min(indiceRiga, getJTableQuadri().getRowCount() - 1);
        // seleziona la riga
        getJTableQuadri().setRowSelectionInterval(indice, indice);
        // rende visibile la riga
        Rectangle r = getJTableQuadri().getCellRect(indice, 0, false);
        // getCellRect gives the bounds of the row's first cell in table coordinates, and
        // scrollRectToVisible moves the viewport so that row is shown.
        if (r != null) {
            getJTableQuadri().scrollRectToVisible(r);
        }

    }

    /**
     * Imposta il nomi dei campi nel modello dati
     * 
     * @param newCampiColonne
     *            campi della tabella
     */
    public void setCampiColonne(String[] newCampiColonne) {
        // A TableModelEvent built from the model alone tells the table that all row data changed,
        // so every row is re-read and repainted with the new fields.
        fieldCampiColonne = newCampiColonne;
        getJTableQuadri().tableChanged(
                new TableModelEvent(getJTableQuadri().getModel()));
    }

    /**
     * Imposta il nome dell'oggetto da inserire nella tabella
     * 
     * @param newNome
     *            nome dell'oggetto
     */
    public void setNome(java.lang.String newNome) {
        fieldNome = newNome;
    }

    /**
     * Imposta il nomi delle colonne nel modello dati
     * 
     * @param newNomiColonne
     *            nomi della tabella
     */
    public void setNomiColonne(String[] newNomiColonne) {
        fieldNomiColonne = newNomiColonne;
        TableModel model = getJTableQuadri().getModel();
        // Column identifiers are pushed only into a DefaultTableModel; with any other model type
        // the names are just stored and returned by getNomiColonne.
        if (model instanceof DefaultTableModel) {
            ((DefaultTableModel) model)
                    .setColumnIdentifiers(fieldNomiColonne);
        }
    }

    /**
     * Imposta il modello dei dati della tabella
     * 
     * @param newTableModel
     *            modello dei dati
     */
    public void setTableModel(TableModel newTableModel) {
        // Because automatic column creation is on, installing the new model makes the table
        // rebuild its columns from it.
        getJTableQuadri().setModel(newTableModel);
    }

}
