/*
 * Presents the rows of a DefaultTableModel through a permutation vector, so visible row r reads
 * data row indexes[r]. Sorting reorders only that vector and never the stored data. A
 * column-header event quicksorts the permutation on the clicked column with that column's
 * Comparator, then flips one ascending/descending flag that all columns share. Comparators come
 * from the constructors and setters, or are built lazily from the class of each column's value in
 * visible row 0. getValueAt, setValueAt, insertRow and removeRow all translate through the
 * permutation, and getIndexes resizes it whenever the row count has changed behind it.
 */
package common;

import java.util.Comparator;
import java.util.Date;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import viewWin.ActionColumnHeaderEvent;
import viewWin.ActionColumnHeaderListener;

public class TableModelSort extends DefaultTableModel implements ActionColumnHeaderListener {
    /**
     * One Comparator per column, with element i serving column i; it stays null until it is
     * supplied or until getComparatori builds type-based ones.
     */
    private Vector comparatori = null;
    /**
     * Direction of the next sort. It is one flag for all columns, so after an ascending sort on
     * one column the next click on any column sorts descending.
     */
    private boolean crescente = true;
    /**
     * Row permutation where the position is the visible row and the value is the Integer index of
     * the data row; it is null until first use and again after setDataVector.
     */
    private Vector indexes = null;
    /**
     * The single answer that isCellEditable returns for every cell.
     */
    private boolean isCellEditable = false;

    public TableModelSort() {
    }

    public TableModelSort(Object[][] data, Object[] columnNames) {

        super(data, columnNames);
    }

    public TableModelSort(Object[][] data, Object[] columnNames,
            Comparator[] tutti_i_comparatori) {

        super(data, columnNames);
        // The array is turned into a Vector in column order, so element i becomes the comparator
        // of column i.
        this.comparatori = convertToVector(tutti_i_comparatori);
    }

    public TableModelSort(Object[] columnNames, int rowCount) {

        super(columnNames, rowCount);
    }

    public TableModelSort(int rowCount, int columnCount) {

        super(rowCount, columnCount);
    }

    public TableModelSort(Vector data, int rowCount) {
        super(data, rowCount);
    }

    public TableModelSort(Vector data, int rowCount, Vector comparatori) {

        super(data, rowCount);
        // The caller's Vector is kept as the same object, so later changes to it, and any padding
        // getComparatori adds, are shared with the caller.
        this.comparatori = comparatori;
    }

    public TableModelSort(Vector data, Vector columnNames) {

        super(data, columnNames);
    }

    public TableModelSort(Vector data, Vector columnNames, Vector comparatori) {

        super(data, columnNames);
        this.comparatori = comparatori;
    }

    /*
     * (non-Javadoc)
     *
     * @see viewWin.ActionColumnHeaderListener#actionPerformed(viewWin.ActionColumnHeaderEvent)
     */
    public void actionPerformed(ActionColumnHeaderEvent e) {
        // With no rows there is nothing to sort, and getComparatori would have no row 0 to sample
        // for column types.
        if (getRowCount() > 0) {
            int columnIndex = e.getColumn();
            // Sorts the full visible range 0..size-1 on the clicked column; only the permutation
            // changes and the data rows stay where they are.
            quickSort(getIndexes(), 0, getIndexes().size() - 1, columnIndex, this.crescente,
                      (Comparator)getComparatori().elementAt(columnIndex));
            // Toggled only after a sort, so consecutive clicks alternate between ascending and
            // descending.
            this.crescente = !this.crescente;
        }
    }

    /**
     * Picks a comparator by the runtime class of one sample value. A Number compares by
     * doubleValue, a String by compareTo, a Date by getTime, a Boolean with false before true, and
     * anything else, including a null sample, by toString. Every branch reduces its result to -1,
     * 0 or 1 and treats a pair containing null as equal. For example, Integer 2 against Double
     * 10.5 gives -1, while the toString branch orders "10" before "9".
     */
    private Comparator comparatorForType(Object o) {
        Comparator comp = null;
        if (o instanceof Number) {
            comp = new Comparator() {
                public int compare(Object o1, Object o2) {
                    if (o1 != null && o2 != null) {
                        double f1 = ( (Number)o1).doubleValue();
                        double f2 = ( (Number)o2).doubleValue();
                        if (f1 < f2) {
                            return -1;
                        }
                        else if (f1 > f2) {
                            return 1;
                        }
                        else {
                            return 0;
                        }
                    }
                    return 0; // TODO: non sono sicuro che vada bene
                }
            };
        }
        else if (o instanceof String) {
            comp = new Comparator() {
                public int compare(Object o1, Object o2) {
                    if (o1 != null && o2 != null) {
                        String s1 = (String)o1;
                        String s2 = (String)o2;
                        int diff = s1.compareTo(s2);
                        if (diff < 0) {
                            return -1;
                        }
                        else if (diff > 0) {
                            return 1;
                        }
                        else {
                            return 0;
                        }
                    }
                    return 0; // TODO: non sono sicuro che vada bene
                }
            };
        }
        else if (o instanceof Date) {
            comp = new Comparator() {
                public int compare(Object o1, Object o2) {
                    if (o1 != null && o2 != null) {
                        long ld1 = ( (Date)o1).getTime();
                        long ld2 = ( (Date)o2).getTime();
                        if (ld1 < ld2) {
                            return -1;
                        }
                        else if (ld1 > ld2) {
                            return 1;
                        }
                        else {
                            return 0;
                        }
                    }
                    return 0;
                }
            };
        }
        else if (o instanceof Boolean) {
            comp = new Comparator() {
                public int compare(Object o1, Object o2) {
                    if (o1 != null && o2 != null) {
                        boolean s1 = ( (Boolean)o1).booleanValue();
                        boolean s2 = ( (Boolean)o2).booleanValue();
                        // Equal values give 0; otherwise whichever value is true is larger, so
                        // false rows come first in an ascending sort.
                        if (s1 == s2) {
                            return 0;
                        }
                        else {
                            if (s1) {
                                return 1;
                            }
                            else {
                                return -1;
                            }
                        }
                    }
                    return 0;
                }
            };
        }
        else {
            comp = new Comparator() {
                public int compare(Object o1, Object o2) {
                    if (o1 != null && o2 != null) {
                        String s1 = o1.toString();
                        String s2 = o2.toString();
                        int diff = s1.compareTo(s2);
                        if (diff < 0) {
                            return -1;
                        }
                        else if (diff > 0) {
                            return 1;
                        }
                        else {
                            return 0;
                        }
                    }
                    return 0;
                }
            };
        }

        return comp;
    }

    /**
     * Maps a visible row to its data row; calling getIndexes first brings the permutation in line
     * with the current row count.
     */
    private int elementAtIndexes(int riga) {
        return ( (Integer)getIndexes().elementAt(riga)).intValue();
    }

    /**
     * Linear search for the first column whose name equals colName exactly. Assigning
     * getColumnCount to i ends the loop, and -1 is returned when no column matches.
     */
    private int getColumnIndex(String colName) {
        int colIndex = -1;
        for (int i = 0; i < getColumnCount(); i++) {
            if (getColumnName(i).equals(colName)) {
                colIndex = i;
                i = getColumnCount();
            }
        }

        return colIndex;
    }

    /**
     *
     * @return il vettore contenete tutti i comparatori; se non ho ancora
     *         nessun comparatore ne creo uno per tipo
     */
    private Vector getComparatori() {

        // Built comparators depend only on the value in visible row 0, read through the overridden
        // getValueAt, so one cell decides the type of its whole column.
        if (this.comparatori == null) {
            // non esistendo nessun comparatore definito dal programmatore
            // ne creo uno per tipo
            this.comparatori = new Vector();
            for (int row1 = 0; row1 < getColumnCount(); row1++) {
                comparatori.addElement(this.comparatorForType(getValueAt(0,
                        row1)));
            }
        }
        else if (comparatori.size() < getColumnCount()) {
            // mi calcolo il tipo di ogni colonna non ancora coperta
            // e quindi creo un comparatore,
            // non ancora presente, di quel tipo
            while (comparatori.size() < getColumnCount()) {
                // A shorter supplied list keeps its entries and gets the missing trailing columns
                // appended; with 2 comparators and 4 columns, columns 2 and 3 receive type-based
                // ones.
                comparatori.addElement(this.comparatorForType(getValueAt(0,
                        comparatori.size())));
            }
        }
        return this.comparatori;
    }

    /**
     *
     * @return il vettore contenete tutti gli indici delle righe
     */
    private Vector getIndexes() {

        // The first build is the identity mapping, so an unsorted model shows rows in data order.
        if (indexes == null) {
            indexes = new Vector();
            for (int i = 0; i < getRowCount(); i++) {
                // la riga numero i e' nella posizioe i
                indexes.addElement(new Integer(i));
            }
        }
        else if (indexes.size() >= getRowCount()) {
            // Drops the entries that point past the current row count. This removes nothing when
            // the sizes are equal.
            for (int i = indexes.size() - 1; i >= 0; i--) {
                // Example: [3,0,4,1,2] with 4 rows left drops the entry 4 and becomes [3,0,1,2].
                if (((Integer)indexes.elementAt(i)).intValue() >= getRowCount()) {
                    // elimino un riga dal vettore degli indici
                    indexes.removeElementAt(i);
                }
            }
        }
        else {
            // l'utente ha aggiunto una o piu' righe
            while (indexes.size() < getRowCount()) {
                // Rows added at the data level are appended in data order. With 3 entries and 5
                // rows, entries 3 and 4 are added, so the new rows show at the bottom.
                indexes.addElement(new Integer(indexes.size()));
            }
        }
        return indexes;
    }


    /*
     * (non-Javadoc)
     *
     * @see javax.swing.table.DefaultTableModel#getValueAt(int, int)
     */
    public Object getValueAt(int row, int column) {
        // Every reader of the model, including the JTable, quickSort and getComparatori, sees rows
        // in permuted order because of this translation.
        return super.getValueAt(elementAtIndexes(row), column);
    }

    /*
     * (non-Javadoc)
     *
     * @see javax.swing.table.DefaultTableModel#insertRow(int, java.util.Vector)
     */
    public void insertRow(int row, Vector rowData) {
        // The data rows from row onwards move down by one, so their indexes follow them.
        Vector idx = getIndexes();
        for (int i = 0; i < idx.size(); i++) {
            int v = ((Integer)idx.elementAt(i)).intValue();
            if (v >= row) {
                idx.setElementAt(new Integer(v + 1), i);
            }
        }
        // The new row gets visible position row and data position row; for example, [2,0,1] with
        // insertRow(1) shifts to [3,0,2] and then becomes [3,1,0,2]. The mapping is updated before
        // super.insertRow, so the insertion events it fires are read through a mapping that
        // already has the new size.
        idx.insertElementAt(new Integer(row), row);
        super.insertRow(row, rowData);
    }

    /*
     * (non-Javadoc)
     *
     * @see javax.swing.table.DefaultTableModel#isCellEditable(int, int)
     */
    public boolean isCellEditable(int row, int column) {
        return isCellEditable;
    }

    /**
     * Partition sort over the visible positions leftIndex..rightIndex. Values are read through
     * getValueAt, which uses the indexes field, so it relies on its single caller passing that
     * same vector as indicirighe; swapping that vector's entries is what reorders the rows. For
     * descending order the two inner scans use reversed comparisons.
     */
    private void quickSort(Vector indicirighe, int leftIndex, int rightIndex, int columnIndex, boolean crescente, Comparator comparatoreMio) {
        int i = leftIndex, j = rightIndex;
        if (rightIndex > leftIndex) {
            // The pivot value is captured once from the middle position, so later swaps do not
            // change what the scans compare against.
            Object temp = getValueAt( (j + i) / 2, columnIndex);
            while (i <= j) {
                if (crescente) {
                    // The bounds on i and j keep both scans inside the range even when the
                    // comparator never stops them.
                    while (i < rightIndex
                           &&
                           comparatoreMio.compare(getValueAt(i,
                            columnIndex), temp) < 0)
                        i++;
                    while (j > leftIndex
                           &&
                           comparatoreMio.compare(getValueAt(j,
                            columnIndex), temp) > 0)
                        j--;
                }
                else {
                    while (i < rightIndex
                           &&
                           comparatoreMio.compare(getValueAt(i,
                            columnIndex), temp) > 0)
                        i++;
                    while (j > leftIndex
                           &&
                           comparatoreMio.compare(getValueAt(j,
                            columnIndex), temp) < 0)
                        j--;
                }
                if (i <= j) {
                    int compareTo = comparatoreMio.compare(getValueAt(i,
                            columnIndex),
                            getValueAt(j,
                            columnIndex));
                    // Entries that compare equal are left in place, but the pointers still advance
                    // past them.
                    if (compareTo != 0) {
                        swap(indicirighe, i, j);
                    }
                    i++;
                    j--;
                }
            }
            // Recurses on [leftIndex, j] and [i, rightIndex]. Trace, ascending on values [3,1,2]:
            // the pivot is 1, so positions 0 and 1 swap to give [1,3,2]; the right part [3,2] then
            // has pivot 3 and swaps to give [1,2,3].
            if (leftIndex < j) {
                quickSort(indicirighe, leftIndex, j, columnIndex, crescente, comparatoreMio);
            }
            if (i < rightIndex) {
                quickSort(indicirighe, i, rightIndex, columnIndex, crescente, comparatoreMio);
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see javax.swing.table.DefaultTableModel#removeRow(int)
     */

    public void removeRow(int row) {
        // The data row must be read before the visible entry is removed, because the removal
        // shifts the positions.
        int realRow = elementAtIndexes(row);
        // Removes the entry of the visible row, then shifts down every data index above the
        // removed one, since those underlying rows move up by one.
        getIndexes().removeElementAt(row);
        for (int i = 0; i < indexes.size(); i++) {
            int v = ((Integer)indexes.elementAt(i)).intValue();
            if (v > realRow) {
                indexes.setElementAt(new Integer(v - 1), i);
            }
        }
        // super.removeRow deletes by data index, and its deletion event names that data index
        // rather than the visible row. A full data-changed event therefore follows, so views
        // reread every row.
        super.removeRow(realRow);
        fireTableDataChanged();
    }

    /**
     * Applies to all cells at once; there is no per-row or per-column setting.
     */
    public void setCellsEditable(boolean b) {
        this.isCellEditable = b;
    }

    public void setComparator(Comparator comparatore, int posizione) {
        // Calling getComparatori first fills in type-based comparators for uncovered columns; a
        // position at or beyond that count is ignored.
        if (posizione < getComparatori().size()) {
            getComparatori().setElementAt(comparatore, posizione);
        }
    }

    public void setComparator(Comparator comparatore, String nomeColonna) {
        setComparator(comparatore, getColumnIndex(nomeColonna));
    }

    public void setComparators(Comparator[] tutti_i_comparatori) {
        // Replaces the whole list; any columns it does not cover are filled on the next
        // getComparatori call.
        comparatori = convertToVector(tutti_i_comparatori);
    }

    public void setComparators(Vector tutti_i_comparatori) {
        comparatori = tutti_i_comparatori;
    }

    public void setDataVector(Object[][] dataVector, Object[] columnIdentifiers,
                              Comparator[] tutti_i_comparatori) {
        // The old comparators belong to the previous columns, so they are replaced together with
        // the data, and the row mapping is rebuilt for the new data.
        indexes = null;
        super.setDataVector(dataVector, columnIdentifiers);
        this.comparatori = convertToVector(tutti_i_comparatori);
    }

    public void setDataVector(Vector dataVector, Vector columnIdentifiers,
                              Vector tutti_i_comparatori) {
        // Same reset as the array overload, except that the comparator Vector kept is the caller's
        // own object.
        indexes = null;
        super.setDataVector(dataVector, columnIdentifiers);
        this.comparatori = tutti_i_comparatori;
    }

    /*
     * (non-Javadoc)
     *
     * @see javax.swing.table.DefaultTableModel#setValueAt(java.lang.Object,
     *      int, int)
     */
    public void setValueAt(Object aValue, int row, int column) {
        // Writes to the data row behind the visible row, so an edit lands in the row the user sees
        // even after sorting.
        super.setValueAt(aValue, elementAtIndexes(row), column);
    }

    /**
     * Exchanges two permutation entries; the data rows themselves are not touched.
     */
    private void swap(Vector indicirighe, int i, int j) {
        Object appoggio = indicirighe.elementAt(i);
        indicirighe.setElementAt(indicirighe.elementAt(j), i);
        indicirighe.setElementAt(appoggio, j);
    }
}
