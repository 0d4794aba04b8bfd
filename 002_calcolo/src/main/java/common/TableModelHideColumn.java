package common;

import java.util.Comparator;
import java.util.Vector;

import javax.swing.event.TableModelEvent;

// Questa classe e' una ridefinizione di TableModelSort.
// In questo modo e' possibile nascondere le colonne
//-------------------------------------------------------------------------------------------------------
public class TableModelHideColumn extends TableModelSort {
   private final int SINISTRA = 0;
   private final int DESTRA   = 1;
   private int totaleColonneNonVisibili  = 0;
   /**
    * Maps visible position to real column index; built lazily on first use.
    */
   private Vector indexes = null;

//-------------------------------------------------------------------------------------------------------
/**
 * Costruttore vuoto
 */
  public TableModelHideColumn() {
  //-------------------------------------------------------------------------------------------------------
    super();
    initialize();
  }
//-------------------------------------------------------------------------------------------------------
/**
 * @param data The data of the table
 * @param columnNames the names of the columns
 */
  public TableModelHideColumn(Object[][] data, Object[] columnNames) {
  //-------------------------------------------------------------------------------------------------------
	  super(data, columnNames);
	  initialize();
  }
//-------------------------------------------------------------------------------------------------------
/**
 * @param data The data of the table
 * @param columnNames the names of the columns
 * @param typeComparators - comparator of each column
 */
  public TableModelHideColumn(Object[][] data, Object[] columnNames, Comparator[] typeComparators) {
  //-------------------------------------------------------------------------------------------------------
    super(data, columnNames, typeComparators);
    initialize();
  }
//-------------------------------------------------------------------------------------------------------
/**
 * @param columnNames the names of the columns
 * @param rowCount number of rows
 */
  public TableModelHideColumn(Object[] columnNames, int rowCount) {
  //-------------------------------------------------------------------------------------------------------
    super(columnNames, rowCount);
    initialize();
  }
//-------------------------------------------------------------------------------------------------------
/**
 * @param columnCount number of columns
 * @param rowCount number of rows
 */
  public TableModelHideColumn(int columnCount, int rowCount) {
  //-------------------------------------------------------------------------------------------------------

    super(columnCount, rowCount);
    initialize();
  }
//-------------------------------------------------------------------------------------------------------
/**
 * @param data The data of the table
 * @param columnCount
 */

  public TableModelHideColumn(Vector data, int columnCount) {
  //-------------------------------------------------------------------------------------------------------
    super(data, columnCount);
    initialize();
  }
//-------------------------------------------------------------------------------------------------------
/**
 * @param data The data of the table
 * @param columnCount
 * @param typeComparators - comparator of each column
 */
  public TableModelHideColumn(Vector data, int columnCount, Vector typeComparators) {
  //-------------------------------------------------------------------------------------------------------
    super(data, columnCount, typeComparators);
    initialize();
  }
//-------------------------------------------------------------------------------------------------------
/**
 * @param data The data of the table, a vector of Vectors of Objects
 * @param columnNames Vector - the names of the columns
 */
  public TableModelHideColumn(Vector data, Vector columnNames) {
  //-------------------------------------------------------------------------------------------------------
    super(data, columnNames);
    initialize();
  }
//-------------------------------------------------------------------------------------------------------
/**
 * Add a row
 */
  public void addRow(Vector rowData) {
  //-------------------------------------------------------------------------------------------------------
    if(rowData == null) rowData = new Vector();
    rowData.setSize(super.getColumnCount()+totaleColonneNonVisibili);
	  dataVector.addElement(rowData);
	  // newRowsAdded riporterebbe la riga a getColumnCount(), che non conta le colonne nascoste
	  fireTableChanged(new TableModelEvent(this, getRowCount() - 1, getRowCount() - 1,
	                                   TableModelEvent.ALL_COLUMNS, TableModelEvent.INSERT));
  }
//-------------------------------------------------------------------------------------------------------
// indice reale della colonna visibile
  private int elementAtIndexes(int index) {
	  return ((Integer)getIndexes().elementAt(index)).intValue();
  }
//-------------------------------------------------------------------------------------------------------
//
  public int getColumnCount() {
	  // Hidden columns are subtracted, so the table sees only visible ones.
	  return super.getColumnCount()-totaleColonneNonVisibili;
  }
//-------------------------------------------------------------------------------------------------------
//
  public String getColumnName(int column) {
	  return super.getColumnName(elementAtIndexes(column));
  }
//-------------------------------------------------------------------------------------------------------
//
  private Vector getIndexes() {
	  if(indexes == null) {
	        indexes = new Vector();
	    	    // Built from the visible count at first use; if columns are hidden before this,
	    	    // indexes stays shorter than the real column set.
	    	    for (int col = 0; col < getColumnCount(); col++) {
		          indexes.addElement(new Integer(col));
		    }
	  } else if (indexes.size() < getColumnCount()) indexes.addElement(new Integer(getColumnCount()-1));
	  return indexes;
  }
//-------------------------------------------------------------------------------------------------------
//
  public Object[] getRow(int index) {
      // Returns every column, hidden ones included, in model order.
      Object[] values = new Object[super.getColumnCount()];
	    for(int h=0; h<values.length; h++) values[h] = (super.getValueAt(index, h));
	  return values;
  }
//-------------------------------------------------------------------------------------------------------
//
  public Object getValueAt(int row, int col) {
	  return super.getValueAt(row, elementAtIndexes(col));
  }
//-------------------------------------------------------------------------------------------------------
/**
 * initialize
 */
  private void initialize() {
  //-------------------------------------------------------------------------------------------------------
	  totaleColonneNonVisibili  = 0;
  }
//-------------------------------------------------------------------------------------------------------
/**
 * Hide a column
 * @param isVisible
 * @param columnIndex
 */
  public void setColonnaVisibile(boolean isVisible, int columnIndex) {
  //-------------------------------------------------------------------------------------------------------
    if(!isVisible) {
	    // Only hiding is handled; passing true does nothing except fire the structure event.
	    totaleColonneNonVisibili++;
	    // The hidden column drops out by shifting every later visible position one real column
	    // right.
	    sposta(getIndexes(), columnIndex, SINISTRA);
    }
    fireTableStructureChanged();
  }
//-------------------------------------------------------------------------------------------------------
//
  public void setColumnIdentifiers(Object[] newIdentifiers) {
  //-------------------------------------------------------------------------------------------------------
    super.setColumnIdentifiers(newIdentifiers);
  }
//-------------------------------------------------------------------------------------------------------
//
  public void setColumnIdentifiers(Vector newIdentifiers) {
  //-------------------------------------------------------------------------------------------------------
    super.setColumnIdentifiers(newIdentifiers);
  }
//-------------------------------------------------------------------------------------------------------
/**
 * @param typeComparators - comparator of each column
 */
  public void setDataVector(Object[][] newData, Object[] columnNames, Comparator[] typeComparators) {
  //-------------------------------------------------------------------------------------------------------
    super.setDataVector(newData, columnNames, typeComparators);
  }
//-------------------------------------------------------------------------------------------------------
//
  public void setDataVector(Vector newData, Vector columnNames, Vector typeComparators) {
  //-------------------------------------------------------------------------------------------------------
    super.setDataVector(newData, columnNames, typeComparators);
  }
//-------------------------------------------------------------------------------------------------------
// sposta di una posizione gli indici dalla colonna index in poi
  private void sposta(Vector where, int index, int tipo) {
  //-------------------------------------------------------------------------------------------------------
    switch(tipo) {
		  case SINISTRA:
		    // Each position takes the next entry; the last position moves to the following real
		    // column.
		    for(int k=index; k<where.size(); k++) {
			    where.setElementAt(new Integer(k+1 < where.size() ? elementAtIndexes(k+1) : elementAtIndexes(k)+1), k);
		    }
		  break;
		case DESTRA:
			break;
		default :
			break;
    }
  }
}
