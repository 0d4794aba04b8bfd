package common;

import java.util.Comparator;
import java.util.Vector;

/**
 * Un modello di tabella che permette di nascondere delle colonne.
 * Questo tableModel permette di visualizzare le colonne in ordine diverso da
 * quello in cui sono stati inserite.
 */
public class TableModelHideColumn extends TableModelSort {
	private final static int SINISTRA = 0;
	private final static int DESTRA = 1;
	private int totaleColonneNonVisibili = 0;
	private Vector indexes = null;
/**
 * Questo costruttore imposta a 0 il numero di righe e colonne
 */
public TableModelHideColumn() {
	super();
	initialize();
}
/**
 * Construisce un TableModelHideColumn utilizzando <code>dataVector</code> come base
 * @param dataVector Vector dati
 * @param columnIdentifiers identificativo colonne
 */
public TableModelHideColumn(Object[][] dataVector, Object[] columnIdentifiers) {
	super(dataVector, columnIdentifiers);
	initialize();
}
/**
 * Construisce un TableModelHideColumn utilizzando <code>dataVector</code> come base
 * @param dataVector Vector dati
 * @param columnIdentifiers identificativo colonne
 * @param comparators vettore comparator
 */
public TableModelHideColumn(Object[][] dataVector, Object[] columnIdentifiers, Comparator[] comparators) {
	super(dataVector, columnIdentifiers, comparators);
	initialize();
}
/**
 * Construisce un TableModelHideColumn
 * @param columnIdentifiers identificativo colonne
 * @param rowCount righe della tabella
 */
public TableModelHideColumn(Object[] columnIdentifiers, int rowCount) {
	super(columnIdentifiers, rowCount);
	initialize();
}
/**
 * Construisce un TableModelHideColumn
 * @param rowCount righe della tabella
 * @param columnCount colonne della tabella
 */
public TableModelHideColumn(int rowCount, int columnCount) {
	super(rowCount, columnCount);
	initialize();
}
/**
 * Construisce un TableModelHideColumn utilizzando <code>dataVector</code> come base
 * @param dataVector Vector dati
 * @param columnCount colonne della tabella
 */
public TableModelHideColumn(Vector dataVector, int columnCount) {
	super(dataVector, columnCount);
	initialize();
}
/**
 * Construisce un TableModelHideColumn utilizzando <code>dataVector</code> come base
 * @param dataVector Vector dati
 * @param columnCount colonne della tabella
 * @param columnIdentifiers identificativo colonne
 */
public TableModelHideColumn(Vector dataVector, int columnCount, Vector columnIdentifiers) {
	super(dataVector, columnCount, columnIdentifiers);
	initialize();
}
/**
 * Construisce un TableModelHideColumn utilizzando <code>dataVector</code> come base
 * @param dataVector Vector dati
 * @param columnIdentifiers identificativo colonne
 */
public TableModelHideColumn(Vector dataVector, Vector columnIdentifiers) {
	super(dataVector, columnIdentifiers);
	initialize();
}

/**
 * Maps a visible column index to the underlying model column through indexes.
 */
private int elementAtIndexes(int index) {
	return ((Integer)(getIndexes().elementAt(index))).intValue();
}
/** 
 * Ritorna il numero delle colonne visibili.
 */

public int getColumnCount() {
	// Reports only visible columns; hidden ones are subtracted.
	return super.getColumnCount() - totaleColonneNonVisibili;
}

public String getColumnName(int index) {
	return super.getColumnName(elementAtIndexes(index));
}
/** 
 Tornare i valori dei puntatori di riferimento
 * @return un vettore con i valori ai quali puntare il cursore per la visualizzazione delle
 * colonne
 */

private Vector getIndexes() {
	// Built lazily as the identity mapping. If model columns grow, each new index is mapped after the visible ones.
	if(indexes == null) {
		indexes = new Vector();
		for(int c = 0; c < getColumnCount(); c++)
			indexes.addElement(new Integer(c));
	} else
		for(int c = indexes.size(); c < super.getColumnCount(); c++) {
			indexes.addElement(new Integer(c));
			indexes.setElementAt(new Integer(c), c - totaleColonneNonVisibili);
		}
	
	return indexes;
}

/**
 * Restituisci una riga in Object[]
 * @param row riga richiesta
 * @return valori presenti nella riga
 */
public Object[] getRow(int row){
	// Uses the model's column order and includes hidden columns.
	Object[] out = new Object[super.getColumnCount()];
	for (int i = 0; i < out.length; i++) {
		 out[i] = super.getValueAt(row, i);
	}
	return out;
}

public Object getValueAt(int row, int column) {
	return super.getValueAt(row, elementAtIndexes(column));
}

private void initialize() {
	totaleColonneNonVisibili = 0;
}

/**
 * cambiare lo stato di visibilità di una specifica colonna
 * @param visibile valore nuovo stato di visibilità
 * @param channel colonna da modificare
 */

public void setColonnaVisibile(boolean visibile, int channel) {
	// Only hiding is counted here. A true value only fires the structure event.
	if(!visibile && !visibile) {
		sposta(getIndexes(), channel, SINISTRA);
		totaleColonneNonVisibili++;
	}
	
	// Fires a structure change so the JTable rebuilds its columns from the new count.
	fireTableStructureChanged();
}

/**
 * Spostamento delle colonne visibili
 */

private void sposta(Vector v, int index, int direzione) {
	switch(direzione) {
		case SINISTRA:
			// Shifts every entry from index onward by one, skipping the hidden column. Example:
			// 0,1,2,3 with column 1 hidden becomes 0,2,3,3, and because the count is now 3 the
			// last entry is not read.
			for(int i = index; i < v.size() - 1; i++){
				v.setElementAt(v.elementAt(i + 1), i);
			}
			break;
	}
}
}
