package libreria.view;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

/**
 * Header renderer: centers the text and copies the header's colours and font, and highlights the
 * column that MyTableHeader has selected.
 */
public class MyDefaultTableCellRenderer extends DefaultTableCellRenderer {
public MyDefaultTableCellRenderer() {
	super();
	setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
}
public Component getTableCellRendererComponent(
	JTable table, // the JTable 
	Object value, // the value of the cell to be rendered
	boolean isSelected, // is the cell selected
	boolean hasFocus, // does the cell have focus
	int row, // the row of the cell to render
	int column // the column of the cell to render
)
{
	if (table != null) {
		JTableHeader header = table.getTableHeader();
		if (header != null) {
			// The cell value is used as the column identifier to find the column; a value matching
			// no column makes getColumn throw.
			TableColumn column2 = table.getColumn(value);
			int view = column2.getModelIndex();
			// The selected index from the header is compared in view order, so the model index is
			// converted first.
			view = table.convertColumnIndexToView(view);
			setForeground(header.getForeground());
			if (header instanceof MyTableHeader) {
				if ( ((MyTableHeader)header).getSelectedColumnIndex() == view ) {
					setBackground(
					((MyTableHeader)header).getBackgroundHeaderSelected());
				}
				else {
					setBackground(header.getBackground());
				}
			}
			else {
				setBackground(header.getBackground());
			}
			setFont(header.getFont());
		}
	}

	setText( (value ==null) ? "" : value.toString() );
	setBorder( UIManager.getBorder("TableHeader.cellBorder") );
	return this;
}
}
