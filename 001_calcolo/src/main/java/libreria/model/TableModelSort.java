package libreria.model;

import java.util.Comparator;
import java.util.Date;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import libreria.util.MyString;

/**
 * Table model estensione di DefaultTableModel.
 * Questa classe fornisce la funzionalita' per l'ordinamento mediante 
 * un Comparator per ogni colonna.
 */ 
public class TableModelSort extends DefaultTableModel {
	/**
	* Se e' true e' abilitata la modifica del contenuto della cella.
	*/
	private boolean isCellEditable;
	/**
	* Vector contenente i comparatori per ogni colonna.
	*/
	private Vector comparatori = null;
	/**
	 * Ordine di ordinamento.
	 */
	private boolean crescente = true;
	/**
	 * Indistici da utilizzare per ricreare il nostro ordinamento.
	 */
	private Vector indexes = null;
/**
 * TableModelSort constructor comment.
 */
public TableModelSort() {
	super();
}
/**
 * TableModelSort constructor comment.
 * @param data java.lang.Object[][]
 * @param columnNames java.lang.Object[]
 */
public TableModelSort(Object[][] data, Object[] columnNames) {
	super(data, columnNames);
}
/**
 * TableModelSort constructor comment.
 * @param data java.lang.Object[][]
 * @param columnNames java.lang.Object[]
 * @param comparatori java.util.Comparator[] i comparatori delle colonne.
 */
public TableModelSort(Object[][] data, Object[] columnNames, Comparator[] comparatori) {
	super(data, columnNames);
	this.comparatori = DefaultTableModel.convertToVector(comparatori);
}
/**
 * TableModelSort constructor comment.
 * @param columnNames java.lang.Object[]
 * @param rowCount int
 */
public TableModelSort(Object[] columnNames, int rowCount) {
	super(columnNames, rowCount);
}
/**
 * TableModelSort constructor comment.
 * @param rowCount int
 * @param columnCount int
 */
public TableModelSort(int rowCount, int columnCount) {
	super(rowCount, columnCount);
}
/**
 * TableModelSort constructor comment.
 * @param columnNames java.util.Vector
 * @param rowCount int
 */
public TableModelSort(Vector columnNames, int rowCount) {
	super(columnNames, rowCount);
}
/**
 * TableModelSort constructor comment.
 * @param columnNames java.util.Vector
 * @param rowCount int
 * @param comparatori java.util.Vector i comparatori delle colonne.
 */
public TableModelSort(Vector columnNames, int rowCount, Vector comparatori) {
	super(columnNames, rowCount);
	this.comparatori = comparatori;
}
/**
 * TableModelSort constructor comment.
 * @param data java.util.Vector
 * @param columnNames java.util.Vector
 */
public TableModelSort(Vector data, Vector columnNames) {
	super(data, columnNames);
}
/**
 * TableModelSort constructor comment.
 * @param data java.util.Vector
 * @param columnNames java.util.Vector
 * @param comparatori java.util.Vector i comparatori delle colonne.
 */
public TableModelSort(Vector data, Vector columnNames, Vector comparatori) {
	super(data, columnNames);
	this.comparatori = comparatori;
}
/**
 * Determina in base al tipo di dato il comparatore appropriato
 * @param obj object
 * @return Comparator
 */
private Comparator comparatorForType(Object obj) {
	Comparator comparator = null;
	if (obj instanceof Number)
  		comparator = new Comparator() {
	    	public int compare(Object o1, Object o2)
	    	{
	    		// A null on either side compares as equal, so nulls stay wherever partitioning
	    		// leaves them instead of gathering at one end.
	    		if (o1 == null || o2 == null)
	    			return 0;
	    		else
	    		{
	    			double n1 = ((Number) o1).doubleValue();
	    			double n2 = ((Number) o2).doubleValue();
	    			if (n1 < n2)
						return -1;
	    			else if (n1 > n2)
	    				return 1;
	    			else
	    				return 0;
		        }
	    	}
	    };
    else if (obj instanceof String)
  		comparator = new Comparator() {
	    	public int compare(Object o1, Object o2)
	    	{
	    		if (o1 == null || o2 == null)
	    			return 0;
	    		else
					return MyString.compare((String) o1, (String) o2);
	    	}
	    };
    else if (obj instanceof Date)
  		comparator = new Comparator() {
	    	public int compare(Object o1, Object o2)
	    	{
	    		if (o1 == null || o2 == null)
	    			return 0;
	    		else
	    		{
	    			long n1 = ((Date) o1).getTime();
	    			long n2 = ((Date) o2).getTime();
	    			if (n1 < n2)
						return -1;
	    			else if (n1 > n2)
	    				return 1;
	    			else
	    				return 0;
		        }
	    	}
	    };
    else if (obj instanceof Boolean)
  		comparator = new Comparator() {
	    	public int compare(Object o1, Object o2)
	    	{
	    		if (o1 == null || o2 == null)
	    			return 0;
	    		else
	    		{
	    			boolean b1 = ((Boolean) o1).booleanValue();
	    			boolean b2 = ((Boolean) o2).booleanValue();
	    			// False sorts before true.
	    			if (b1 == b2)
						return 0;
	    			else if (b1)
	    				return 1;
	    			else
	    				return -1;
		        }
	    	}
	    };
    else
  		comparator = new Comparator() {
	    	public int compare(Object o1, Object o2)
	    	{
	    		if (o1 == null || o2 == null)
	    			return 0;
	    		else
	    		{
					// Fallback for any other type compares the toString forms and reduces the
					// result to -1, 0 or 1.
					int n = o1.toString().compareTo(o2.toString());
	    			if (n < 0)
						return -1;
	    			else if (n > 0)
	    				return 1;
	    			else
	    				return 0;
		        }
	    	}
	    };
	return comparator;
}
/**
 * Ritorna il valore corrispondente all'indice.
 * Serve per capire dove quel determinato indice e' stato spostato
 * a causa dell'ordinamento.
 * @param index int
 * @return int
 */
private int elementAtIndexes(int index) {
	// Maps a view row to the underlying data row; with no sort yet the index vector is the
	// identity, so row 2 maps to 2.
	return ((Integer) getIndexes().elementAt(index)).intValue();
}
/**
 * Ritorna l'indice di una colonna desiderata.
 * @param columnName String
 * @return int
 */
private int getColumnIndex(String columnName) {
	// Returns -1 when no header matches; setComparator then ignores the request because -1 fails
	// its range check.
	int columnIndex = -1;
	for (int i = 0; i < getColumnCount(); i++)
		if (getColumnName(i).equals(columnName))
		{
			columnIndex = i;
			i = getColumnCount();
		}
	return columnIndex;
}
/**
 * Ritorna i comparatori.
 * @return java.util.Vector
 */
private Vector getComparatori() {
	// Comparators are inferred from row 0, so the table needs at least one row when this first
	// runs, and a null in row 0 falls back to the toString comparator.
	if (comparatori == null)
	{
		comparatori = new Vector();
		for (int i = 0; i < getColumnCount(); i++)
			comparatori.addElement(comparatorForType(getValueAt(0, i)));
	}
	else
		if (comparatori.size() < getColumnCount())
			comparatori.addElement(comparatorForType(getValueAt(0, getColumnCount() - 1)));
	return comparatori;
}
/**
 * Ritorna gli indici dell'ordinamento.
 * @return java.util.Vector
 */
private Vector getIndexes()
{
	// Built lazily as the identity 0..rowCount-1 on first use.
	if (indexes == null)
	{
		indexes = new Vector();
		for (int j = 0; j < getRowCount(); j++)
			indexes.addElement(new Integer(j));
	}
	else
		if (indexes.size() >= getRowCount())
			// rimozione a ritroso per non saltare elementi
		{
			for (int j = indexes.size() - 1; j >= 0; j--)
				if (((Integer) indexes.elementAt(j)).intValue() >= getRowCount())
     				indexes.removeElementAt(j);
		}
		else
			for (int j = indexes.size(); j < getRowCount(); j++)
				indexes.addElement(new Integer(j));
	return indexes;
}
/**
 * Ritorna il valore della cella richiesta.
 * @param row int
 * @param col int
 * @return java.lang.Object
 */
public Object getValueAt(int row, int col)
{
	// Every read goes through the index vector, so after sorting, row 0 is the first row in sorted
	// order, not the first stored row.
	return super.getValueAt(elementAtIndexes(row), col);
}
/**
 * Determina se la tabella permette di modificare la cella selezionata.
 * @param row int
 * @param column int
 * @return boolean 
 */
public boolean isCellEditable(int row, int column)
{
	// One flag governs every cell; row and column are not consulted.
	return isCellEditable;
}
/**
 * Ordina i dati in base al tipo di comparatore.
 * @param indexes java.util.Vector gli indici dell'ordinamento.
 * @param start int primo elemento.
 * @param end int ultimo elemento.
 * @param column int colonna da ordinare.
 * @param ordine boolean crescente.
 * @param comparator java.util.Comparator il comparatore desiderato.
 */
private void quickSort(Vector indexes, int start, int end, int column, boolean ordine, Comparator comparator)
{
	int i, j;
	Object pivot;
	
	i = start;
	j = end;
	if (end > start)
	{
		// The pivot is read by value before any swap, so later swaps that move its row do not
		// change what the partition compares against.
		pivot = getValueAt((start + end) / 2 , column);	
		while (i <= j)
		{
			if (ordine)
			{
				// The bounds checks keep the scans inside start..end even when the comparator
				// calls everything equal, as it does for nulls.
				while (i < end && comparator.compare(getValueAt(i, column), pivot) < 0)
		    		++i;
				while (j > start && comparator.compare(getValueAt(j, column), pivot) > 0)
			    	--j;
			}
			else
			{
				while (i < end && comparator.compare(getValueAt(i, column), pivot) > 0)
		    		++i;
				while (j > start && comparator.compare(getValueAt(j, column), pivot) < 0)
			    	--j;
			}
			if(i <= j)
			{
				// Equal keys are not swapped, which saves work but gives no stable ordering among
				// ties.
				if (comparator.compare(getValueAt(i, column), getValueAt(j, column)) != 0)
					swap(indexes, i, j);
			   	i++;
			   	j--;
		    }
		}
		/* chiamate ricorsive sulle due partizioni */
		if (start < j)
			quickSort(indexes, start, j, column, ordine, comparator);
		if (i < end)
			quickSort(indexes, i, end, column, ordine, comparator);
	}
}
/**
 * Rimuove la riga con indice specificato da questo TableModel.
 * @param row int l'indice della riga da rimuovere. 
 */
public void removeRow(int row)
{
	// Translate to the stored row before the index vector changes, since afterwards the mapping is
	// no longer the one the caller saw.
	int elemento = elementAtIndexes(row);
	// Drops the entry of the removed row and renumbers the stored indexes that follow it.
	indexes.removeElementAt(row);
	for (int j = 0; j < indexes.size(); j++)
	{
		int valore = ((Integer) indexes.elementAt(j)).intValue();
		if (valore > elemento)
			indexes.setElementAt(new Integer(valore - 1), j);
	}
	super.removeRow(elemento);
	fireTableDataChanged();
}
/**
 * Setta se la tabella permette di modificare le celle della tabella.
 * @param value boolean
 */
public void setCellsEditable(boolean value)
{
	this.isCellEditable = value;
}
/**
 * Setta la colonna con il comparatore specificato.
 * @param comparator Comparator il comparatore da abbinare alla colonna.
 * @param column int indice della colonna.
 */
public void setComparator(Comparator comparator, int column)
{
	// Out-of-range columns are silently ignored rather than raising an error.
	if (column >= 0 && column < getComparatori().size())
		getComparatori().setElementAt(comparator, column);
}
/**
 * Setta la colonna con il comparatore specificato.
 * @param comparator Comparator il comparatore da abbinare alla colonna.
 * @param columnName String nome della colonna.
 */
public void setComparator(Comparator comparator, String columnName)
{
	setComparator(comparator, getColumnIndex(columnName));
}
/**
 * Setta i comparatori per ogni colonna.
 * @param comparatori java.util.Comparator[] i comparatori desiderati.
 */
public void setComparators(Comparator[] comparatori)
{
	this.comparatori = DefaultTableModel.convertToVector(comparatori);
}
/**
 * Setta i comparatori per ogni colonna.
 * @param comparatori java.util.Vector i comparatori desiderati.
 */
public void setComparators(Vector comparatori)
{
	this.comparatori = comparatori;
}
/**
 * Setta i dati della tabella.
 * @param dataVector Object[][]
 * @param columnIdentifiers Object[]
 * @param comparatori java.util.Comparator[] i comparatori desiderati.
 */
public void setDataVector(Object[][] dataVector, Object[] columnIdentifiers, Comparator[] comparatori) {
	indexes = null;
	super.setDataVector(dataVector, columnIdentifiers);
	this.comparatori = DefaultTableModel.convertToVector(comparatori);
}
/**
 * Setta i dati della tabella.
 * @param data Vector
 * @param columnNames Vector
 * @param comparatori java.util.Vector i comparatori desiderati.
 */
public void setDataVector(Vector data, Vector columnNames, Vector comparatori) {
	indexes = null;
	super.setDataVector(data, columnNames);
	this.comparatori = comparatori;
}
/**
 * setValueAt method comment.
 * @param aValue java.lang.Object
 * @param row int
 * @param col int
 */
public void setValueAt(Object aValue, int row, int col) {
	// Writes land on the stored row that the view row currently shows, keeping edits attached to
	// the visible data after a sort.
	super.setValueAt(aValue, elementAtIndexes(row), col);
}
/**
 * Ordina la tabella per una colonna scelta
 * @param columnIndex int Indice della colonna da ordinare
 */
public void sort(int columnIndex) {
	// Each call flips the direction, so sorting the same column twice gives ascending then
	// descending. With no rows there is nothing to sort, and the comparators could not be built
	// from row 0.
	if (getRowCount() > 0)
		quickSort(getIndexes(), 0, getIndexes().size() - 1, columnIndex, crescente, (Comparator) getComparatori().elementAt(columnIndex));
	crescente = !crescente;
	fireTableDataChanged();
}
/**
 * Scambia gli elementi con indici i e j:
 * @param indexes java.util.Vector gli indici dell'ordinamento.
 * @param i int primo indice.
 * @param j int secondo indice.
 */
private void swap(Vector indexes, int i, int j)
{
	Object tmp;
	tmp = indexes.elementAt(i);
	indexes.setElementAt(indexes.elementAt(j), i);
	indexes.setElementAt(tmp, j);
}
}
