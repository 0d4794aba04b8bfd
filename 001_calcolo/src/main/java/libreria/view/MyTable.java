package libreria.view;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import libreria.event.ActionColumnHeaderEvent;
import libreria.event.ActionColumnHeaderListener;
import libreria.model.TableModelSort;

/**
 * Table that sorts its TableModelSort model when a header is clicked and resizes a column to fit
 * its content.
 */
public class MyTable extends JTable implements ActionColumnHeaderListener {

public MyTable() {
	initialize();
}

public MyTable(Object[][] rowData, Object[] columnNames) {
	super(rowData, columnNames);
	initialize();
}

public MyTable(int numRows, int numColumns) {
	super(numRows, numColumns);
	initialize();
}

public MyTable(TableModel dm) {
	super(dm);
	initialize();
}

public MyTable(TableModel dm, TableColumnModel cm) {
	super(dm, cm);
	initialize();
}

public MyTable(TableModel dm, TableColumnModel cm, ListSelectionModel sm) {
	super(dm, cm, sm);
	initialize();
}

public MyTable(Vector rowData, Vector columnNames) {
	super(rowData, columnNames);
	initialize();
}

/**
 * Implementazione dell'interfaccia <code>ActionColumnHeaderListener</code>.
 * Se il modello è un <code>TableModelSort</code> la tabella viene ordinata quando clicco sull'intestazione di una colonna.
 * @param action un <code>ActionColumnHeaderEvent</code>.
 */
public void actionPerformed(ActionColumnHeaderEvent action) {
	if (getModel() instanceof TableModelSort) {
		int col = action.getColumn();
		// -1 means the click did not land on a column.
		if (col != -1) {
			((TableModelSort)getModel()).sort(convertColumnIndexToModel(col));
		}
	}
}
/**
 * Aggiorna la larghezza della colonna.
 * @param colIndex numero di colonna.
 */
public void aggiornaLarghezzaColonna(int colIndex) {
	
	// Without a graphics context there is no reliable preferred size, so nothing is done before
	// the table is displayed.
	if (getGraphics() == null) {
		return;
	}
	
	String colName = getColumnName(colIndex);
	// Needs the header renderer set in createDefaultColumnsFromModel; a column without one throws
	// NullPointerException here.
	TableCellRenderer renderer2 = getColumn(colName).getHeaderRenderer();
	Component comp2 = 
		renderer2.getTableCellRendererComponent(
			this,
			getColumnName(colIndex),
			false,
			false,
			0,
			colIndex
		);
	// The casts assume JComponent renderers.
	Insets insets2 = ( (JComponent)comp2 ).getInsets();
	
	// The header counts its insets but cells count only the preferred width; the widest of all
	// wins.
	int width = comp2.getPreferredSize().width + insets2.left + insets2.right;
	for (int row=0; row<getRowCount(); row++) {
		Object value = getValueAt(row, colIndex);
		TableCellRenderer renderer = getCellRenderer(row, colIndex);
		Component comp = renderer.getTableCellRendererComponent(
			this,
			value,
			false,
			false,
			row,
			colIndex
		);
		Insets insets = ( (JComponent)comp ).getInsets();
		width = Math.max( width, comp.getPreferredSize().width );
	}

	getColumn(colName).setPreferredWidth(width);
	getColumn(colName).setWidth(width);
	getTableHeader().resizeAndRepaint();
	resizeAndRepaint();
}
/**
 * Aggiorna la larghezza di tutte le colonne.
 */
public void aggiornaLarghezzaColonne() {
	for (int i=0; i<getColumnCount(); i++) {
		aggiornaLarghezzaColonna(i);
	}	
}
/**
 * Implementazione dell'interfaccia <code>ActionColumnHeaderListener</code>.
 * Richiama il metodo <code>aggiornaLarghezzaColonna()</code> per aggiornare la dimensione della colonna al variare del testo della cella più grande della colonna.
 * @param action un <code>ActionColumnHeaderEvent</code>.
 */
public void columnHeaderResized(ActionColumnHeaderEvent action) {
	aggiornaLarghezzaColonna(action.getColumn());
}
/**
 * Crea le colonne di default partendo dal modello.
 * Applica il <code>MyDefaultTableCellRenderer</code> all'intestazione delle colonne.
 */
public void createDefaultColumnsFromModel() {
	
	// Crea le colonne di default
	super.createDefaultColumnsFromModel();
	
	// Definisco il rendered del cell header
	for (int i=0; i<getColumnCount(); i++) {
		// Columns are looked up by name, so duplicate column names leave some columns without this
		// renderer.
		String colName = getColumnName(i);
		TableColumn column = getColumn(colName);
		MyDefaultTableCellRenderer renderer = 
			new MyDefaultTableCellRenderer();
		column.setHeaderRenderer(renderer);	
	}
}
/**
 * Genera un oggetto <code>MyTableHeader</code>.
 * @return restituisce un oggetto <code>MyTableHeader</code>.
 */
protected JTableHeader createDefaultTableHeader() {
	// initialize() casts the header to MyTableHeader, so this override must keep returning one.
	return new MyTableHeader(columnModel);
}
/**
 *	Restituisce il colore di sfondo della colonna evidenziata.
 */
public Color getBackgroundHeaderSelected() {
	JTableHeader th = getTableHeader();
	if (th instanceof MyTableHeader) {
		return ((MyTableHeader)th).getBackgroundHeaderSelected();
	}
	// default
	return new Color(204, 204, 204);
}
/**
 * Restituisce il renderer per la cella specificata da riga e colonna.
 *
 * @param   row     la riga della cella di cui leggere il renderer.
 * @param   column  la colonna della cella di cui leggere il renderer.
 * @return  il renderer per questa cella.
 *
 */
public TableCellRenderer getCellRenderer(int row, int column) {
	// A column-specific renderer wins; otherwise the renderer for the column's class is used.
	TableCellRenderer renderer = getColumnModel().getColumn(column).getCellRenderer();
	if (renderer == null) {
		Class columnClass = getColumnClass(column);
		renderer = getDefaultRenderer(columnClass);
	}
	return renderer;
}
/**
 * Inizializzazione.
 */
private void initialize() {
	// Throws ClassCastException if a different header was installed through the constructor's
	// column setup.
	MyTableHeader header = (MyTableHeader)getTableHeader();
	header.addActionColumnHeaderListener(this);
}
/**
 * Definisce il colore di sfondo della colonna evidenziata.
 */
public void setBackgroundHeaderSelected(Color backgroundHeaderSelected) {
	JTableHeader th = getTableHeader();
	if (th instanceof MyTableHeader) {
		((MyTableHeader)th).setBackgroundHeaderSelected(backgroundHeaderSelected);
	}
}
}
