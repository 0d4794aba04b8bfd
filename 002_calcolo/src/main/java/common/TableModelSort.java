package common;

import java.util.Comparator;
import java.util.Date;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;

import viewWin.ActionColumnHeaderEvent;
import viewWin.ActionColumnHeaderListener;

/**
 * TableModel sovreferenziato per permettere l'ordinamento
 * attivato in risposta all'evento sull'intestazione di colonna
 */
public class TableModelSort extends DefaultTableModel
								implements ActionColumnHeaderListener {
	/**
	 * One comparator per column, indexed by column number; when null it is built lazily from the
	 * values in the first displayed row.
	 */
	private Vector comparatori = null;
	private boolean crescente = true;
	/**
	 * Maps each displayed row to its row in the underlying data vector; sorting permutes this
	 * vector, never the data itself.
	 */
	private Vector indexes = null;
	// permette di stabilire se le celle sono o no editabili
	private boolean isCellEditable;

	public TableModelSort() {
		super();
	}

	public TableModelSort(Object[][] data, Object[] columnNames) {
		super(data, columnNames);
	}

	public TableModelSort(Object[][] data, Object[] columnNames, Comparator[] comparators) {
		super(data, columnNames);
		comparatori = DefaultTableModel.convertToVector(comparators);
	}

	public TableModelSort(Object[] columnNames, int numRows) {
		super(columnNames, numRows);
	}

	public TableModelSort(int numRows, int numColumns) {
		super(numRows, numColumns);
	}

	public TableModelSort(Vector columnNames, int numRows) {
		super(columnNames, numRows);
	}

	public TableModelSort(Vector columnNames, int numRows, Vector comparatori) {
		super(columnNames, numRows);
		this.comparatori = comparatori;
	}

	public TableModelSort(Vector data, Vector columnNames) {
		super(data, columnNames);
	}

	public TableModelSort(Vector data, Vector columnNames, Vector comparatori) {
		super(data, columnNames);
		this.comparatori = comparatori;
	}

	/**
	 * Each header click sorts the clicked column and flips the direction, so consecutive clicks
	 * alternate ascending and descending regardless of which column was clicked.
	 */
	public void actionPerformed(ActionColumnHeaderEvent e) {
		if (getRowCount() > 0) {
			// ricava quale colonna devo ordinare
			int colonna = e.getColumn();
			// ricorsione
			quickSort(getIndexes(), 0, getIndexes().size() - 1, colonna, crescente,
					  (Comparator) getComparatori().elementAt(colonna));
			// assegna al valore di ordinamento l'inverso.
			crescente = !crescente;
			// notifica la variazione ai listener
			fireTableChanged(new TableModelEvent(this, 0, getRowCount()));
		}
	}

	/**
	 * Picks a comparator from the runtime type of a sample cell. Every variant treats a null on
	 * either side as equal to anything, so nulls do not move relative to their neighbours.
	 */
	private Comparator comparatorForType(Object o) {
		Comparator c = null;
		if (o instanceof java.lang.Number) {
			c = new Comparator() {
				public int compare(Object o1, Object o2) {
					if ((o1 == null) || (o2 == null)) {
						return 0;
					}
					double d1 = ((Number) o1).doubleValue();
					double d2 = ((Number) o2).doubleValue();
					if (d1 < d2) {
						return -1;
					} else if (d1 > d2) {
						return 1;
					} else {
						return 0;
					}
				}
			};
		} else if (o instanceof java.lang.String) {
			c = new Comparator() {
				public int compare(Object o1, Object o2) {
					if ((o1 == null) || (o2 == null)) {
						return 0;
					}

					int rc = ((String) o1).compareTo((String) o2);
					if (rc < 0) {
						return -1;
					} else if (rc > 0) {
						return 1;
					} else {
						return 0;
					}
				}
			};
		} else if (o instanceof java.util.Date) {
			c = new Comparator() {
				public int compare(Object o1, Object o2) {
					if ((o1 == null) || (o2 == null)) {
						return 0;
					}
					long d1 = ((java.util.Date) o1).getTime();
					long d2 = ((java.util.Date) o2).getTime();
					if (d1 < d2) {
						return -1;
					} else if (d1 > d2) {
						return 1;
					} else {
						return 0;
					}
				}
			};
		} else if (o instanceof java.lang.Boolean) {
			c = new Comparator() {
				public int compare(Object o1, Object o2) {
					if ((o1 == null) || (o2 == null)) {
						return 0;
					}

					boolean bo1 = ((Boolean) o1).booleanValue();
					boolean bo2 = ((Boolean) o2).booleanValue();
					if (bo1 == bo2) {
						return 0;
					} else if (bo1) {
						// Define false < true
						return 1;
					} else {
						return -1;
					}
				}
			};
		} else {
			// Fallback for any other type: compares the toString forms, so for example 10 sorts
			// before 9 when numbers arrive as strings.
			c = new Comparator() {
				public int compare(Object o1, Object o2) {
					if ((o1 == null) || (o2 == null)) {
						return 0;
					}

					int rc = o1.toString().compareTo(o2.toString());
					if (rc < 0) {
						return -1;
					} else if (rc > 0) {
						return 1;
					} else {
						return 0;
					}
				}
			};
		}
		return (c);
	}

	/**
	 * Translates a displayed row number into the underlying data row.
	 */
	private int elementAtIndexes(int i) {
		return ((Integer) getIndexes().elementAt(i)).intValue();
	}

	/**
	 * Returns the first column whose name equals the argument, or -1 when none matches; assigning
	 * the column count to i ends the loop early.
	 */
	private int getColumnIndex(String colonna) {
		int index = -1;
		for (int i = 0; i < this.getColumnCount(); i++) {
			if (getColumnName(i).equals(colonna)) {
				index = i;
				i = this.getColumnCount();
			}
		}
		return index;
	}

	/**
	 * Lazy build reads row 0, so it needs at least one row; actionPerformed only sorts when rows
	 * exist. When the table has grown, a comparator is appended for each missing column.
	 */
	private Vector getComparatori() {
		if (comparatori == null) {
			comparatori = new Vector();
			for (int i = 0; i < getColumnCount(); i++) {
				comparatori.addElement(comparatorForType(getValueAt(0, i)));
			}
		} else if (comparatori.size() < getColumnCount()) {
			for (int i = comparatori.size(); i < getColumnCount(); i++) {
				comparatori.addElement(comparatorForType(getValueAt(0, i)));
			}
		}
		return comparatori;
	}

	/**
	 * Lazily creates the identity mapping 0..n-1. When rows were added, an index is appended for
	 * each new row; when rows were removed, entries past the data are dropped.
	 */
	private Vector getIndexes() {
		if (indexes == null) {
			indexes = new Vector();
			for (int i = 0; i < getRowCount(); i++) {
				indexes.addElement(new Integer(i));
			}
		} else if (indexes.size() >= getRowCount()) {
			for (int i = indexes.size() - 1; i >= 0; i--) {
				if (((Integer) indexes.elementAt(i)).intValue() >= getRowCount()) {
					indexes.removeElementAt(i);
				}
			}
		} else {
			for (int i = indexes.size(); i < getRowCount(); i++) {
				indexes.addElement(new Integer(i));
			}
		}
		return indexes;
	}

	/**
	 * All reads go through the index mapping, so callers see rows in sorted order.
	 */
	public Object getValueAt(int i, int i1) {
		return super.getValueAt(elementAtIndexes(i), i1);
	}

	/**
	 * The data rows from row onwards move down by one, so their indexes follow them; the new row
	 * is shown at position row.
	 */
	public void insertRow(int row, Vector rowData) {
		Vector idx = getIndexes();
		for (int i = 0; i < idx.size(); i++) {
			int v = ((Integer) idx.elementAt(i)).intValue();
			if (v >= row) {
				idx.setElementAt(new Integer(v + 1), i);
			}
		}
		idx.insertElementAt(new Integer(row), row);
		super.insertRow(row, rowData);
	}

	/**
	 * Permette di stabilire se una cella è editabile
	 * @param row
	 * @param column
	 * @return boolean
	 */
	public boolean isCellEditable(int row, int column) {
		return isCellEditable;
	}

	/**
	 * Ordinamento delle colonne
	 * Implementazione dell'algoritmo quickSort
	 */
	private void quickSort(Vector indexes, int beginIndex, int endIndex, int sortCol, boolean ascending,
						   Comparator c) {
		int i = beginIndex;
		int j = endIndex;
		if (endIndex <= beginIndex) {
			return;
		}
		// The pivot value is read once before partitioning, so later swaps of indexes do not
		// change it.
		Object o = getValueAt((beginIndex + endIndex) / 2, sortCol);
		while (i <= j) {
			if (ascending) {
				// The bounds on i and j keep both scans inside the current range even when the
				// comparator reports every value as equal, as with nulls.
				while ((i < endIndex) && (c.compare(getValueAt(i, sortCol), o) < 0)) {
					i++;
				}
				while ((j > beginIndex) && (c.compare(getValueAt(j, sortCol), o) > 0)) {
					j--;
				}
			} else {
				while ((i < endIndex) && (c.compare(getValueAt(i, sortCol), o) > 0)) {
					i++;
				}
				while ((j > beginIndex) && (c.compare(getValueAt(j, sortCol), o) < 0)) {
					j--;
				}
			}
			// Indexes are swapped only when the two values differ, so equal rows keep their
			// relative positions within this exchange.
			if (i <= j) {
				// valore due righe uguali non ne scambia le posizioni 
				if (c.compare(getValueAt(i, sortCol), getValueAt(j, sortCol)) != 0) {
					swap(indexes, i, j);
				}
				i++;
				j--;
			}
		}
		// Recurse on the left part ending at j and the right part starting at i; ranges of one
		// element or fewer return at once.
		if (beginIndex < j) {
			quickSort(indexes, beginIndex, j, sortCol, ascending, c);
		}
		if (i < endIndex) {
			quickSort(indexes, i, endIndex, sortCol, ascending, c);
		}
	}

	/**
	 * Rimuove una riga sovrautilizzando il metodo
	 * antenato.
	 *
	 * @param row int
	 */
	public void removeRow(int row) {
		// The underlying row is resolved through the mapping before the mapping is shrunk, since
		// afterwards the displayed position may point elsewhere.
		int indice = elementAtIndexes(row);
		indexes.removeElementAt(row);
		for (int i = 0; i < indexes.size(); i++) {
			int v = ((Integer) indexes.elementAt(i)).intValue();
			if (v > indice) {
				indexes.setElementAt(new Integer(v - 1), i);
			}
		}
		super.removeRow(indice);
		fireTableDataChanged();
	}

	/**
	 * Decide se le celle sono editabili o meno
	 * @param cellsEditable boolean
	 */
	public void setCellsEditable(boolean cellsEditable) {
		isCellEditable = cellsEditable;
	}

	/**
	 * An out-of-range column index, including -1 from an unknown column name, is ignored.
	 */
	public void setComparator(Comparator comparator, int colonna) {
		if (colonna < getComparatori().size()) {
			getComparatori().setElementAt(comparator, colonna);
		}
	}

	public void setComparator(Comparator comparator, String colonna) {
		setComparator(comparator, getColumnIndex(colonna));
	}

	public void setComparators(Comparator[] comparators) {
		comparatori = DefaultTableModel.convertToVector(comparators);
	}

	public void setComparators(Vector comparatori) {
		this.comparatori = comparatori;
	}

	/**
	 * Sovrapposizione del metodo dell'antenato per gestire
	 * anche i comparatori.
	 *
	 * @param dataVector Object[][]
	 * @param columnIdentifiers Object[]
	 * @param comparators Comparator[]
	 */
	public void setDataVector(Object[][] dataVector, Object[] columnIdentifiers, Comparator[] comparators) {
		// The data is replaced before the comparators, and the row mapping is rebuilt for the new data.
		indexes = null;
		super.setDataVector(dataVector, columnIdentifiers);
		comparatori = DefaultTableModel.convertToVector(comparators);
	}

	/**
	 * Sovrapposizione del metodo dell'antenato per gestire
	 * anche i comparatori.
	 *
	 * @param dataVector Vector
	 * @param columnIdentifiers Vector
	 * @param comparators Vector
	 */
	public void setDataVector(Vector dataVector, Vector columnIdentifiers, Vector comparators) {
		// The row mapping is rebuilt for the new data.
		indexes = null;
		super.setDataVector(dataVector, columnIdentifiers);
		comparatori = comparators;
	}

	/**
	 * Writes, like reads, go through the mapping so the edited cell is the one shown at that
	 * position.
	 */
	public void setValueAt(Object obj, int i, int i2) {
		super.setValueAt(obj, elementAtIndexes(i), i2);
	}

	private void swap(Vector indexes, int i, int j) {
		Object o = indexes.elementAt(i);
		indexes.setElementAt(indexes.elementAt(j), i);
		indexes.setElementAt(o, j);
	}
}
