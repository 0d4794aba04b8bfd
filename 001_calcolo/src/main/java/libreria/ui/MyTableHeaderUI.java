package libreria.ui;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import libreria.event.ActionColumnHeaderEvent;
import libreria.view.MyTableHeader;

/**
 * implementazione di BasicTableHeaderUI.
 */ 
public class MyTableHeaderUI extends BasicTableHeaderUI {
/**
 * MyTableHeaderUI constructor comment.
 */
public MyTableHeaderUI() {
	super();
}
/**
 * Ritorna una nuova istanza del TableHeaderUI di tipo MyTableHeaderUI
 * @param c JComponent
 * @return ComponentUI
 */
public static ComponentUI createUI(JComponent c)
{
	return new MyTableHeaderUI();
}
/**
 * Ritorna l'indice della colonna selezionata o quella a sinistra se il mouse si trova nella parte sinistra della colonna.
 * @param p Point il punto indicato nell'intestazione.
 * @param index int indice della colonna sotto il punto.
 * @return int
 */
private int getResizingColumnIndex(Point p, int index)
{
	if (index == -1)
		return -1;
	// The header rectangle is narrowed by 3 pixels per side; a point inside it is in the body of
	// the column, not on a resize edge.
	Rectangle r = header.getHeaderRect(index);
	r.grow(-3, 0);
	if (r.contains(p))
		return index;
	// Outside the body, the left half means the edge shared with the column to the left, so index
	// - 1 is returned; for column 0 this gives -1.
	int midPoint = r.x + r.width / 2;
	int columnIndex;
	if (p.x < midPoint)
		columnIndex = index - 1;
	else
		columnIndex = index;
	return columnIndex;
}
/**
 * Attivato quando il mouse viene premuto su di un componente e sul componente medesimo. 
 * In tale caso il componente sorgente è il JTableHeader.
 * Scatena l'evento ActionListener.columnWidthResized su MyTableHeader.
 * @param e java.awt.event.MouseEvent
 */
public void mouseClicked(MouseEvent e) {
	// Verifica se e' stato premuto il bottone per aumentare la larghezza della colonna alla larghezza massima visualizzata.
	Point p = e.getPoint();
	// A double left click on a resize edge, while the resize cursor is shown, asks MyTableHeader
	// to fit the column width.
	int index = getResizingColumnIndex(p, header.getColumnModel().getColumnIndexAtX(p.x));
	if (index != -1)
		if (SwingUtilities.isLeftMouseButton(e))
	 		if (header.getCursor().getType() == Cursor.E_RESIZE_CURSOR)
			 	if (e.getClickCount() == 2)
					((MyTableHeader) header).fireActionColumnHeadedResized(new ActionColumnHeaderEvent(this, ActionEvent.ACTION_PERFORMED, "", index));
}
/**
 * Attivato quando il mouse viene premuto su di un componente ed è trascinato. 
 * In tale caso il componente sorgente è il JTableHeader.
 * Evidenzia la colonna.
 * @param e java.awt.event.MouseEvent
 */
public void mouseDragged(MouseEvent e) {
	// Se e' stato premuto il bottone per aumentare la larghezza della colonna non evidenziare la colonna.
	if (SwingUtilities.isLeftMouseButton(e))
		if (header.getCursor().getType() != Cursor.E_RESIZE_CURSOR)
		{
			TableColumn col = header.getDraggedColumn();
			if (col != null)
				((MyTableHeader) header).setSelectedColumnIndex(header.getTable().convertColumnIndexToView(col.getModelIndex()));
		}
}
/**
 * Attivato quando il mouse viene premuto su di un componente e su di esso rimane. 
 * In tale caso il componente sorgente è il JTableHeader.
 * Evidenzia la colonna.
 * @param e java.awt.event.MouseEvent
 */
public void mousePressed(MouseEvent e) {
	// Se e' stato premuto il bottone per aumentare la larghezza della colonna non evidenziare la colonna. 
	if (SwingUtilities.isLeftMouseButton(e))
		if (header.getCursor().getType() != Cursor.E_RESIZE_CURSOR)
		{
			TableColumnModel cm = header.getColumnModel();
			((MyTableHeader) header).setSelectedColumnIndex(cm.getColumnIndexAtX(e.getX()));
			header.repaint();
		}
}
/**
 * Attivato quando il mouse viene rilasciato, precedentemente premuto su di un componente. In tale caso il componente sorgente è il JTableHeader.
 * Scatena l'evento ActionListener.actionPerformed su MyTableHeader.
 * @param e java.awt.event.MouseEvent
 */
public void mouseReleased(MouseEvent e) {
	TableColumnModel cm = header.getColumnModel();
	int columnIndex = cm.getColumnIndexAtX(e.getX());
	if (columnIndex != -1)
		// Se non e' stato premuto il bottone per aumentare la larghezza della colonna scatena l'evento.
		if (SwingUtilities.isLeftMouseButton(e))
			if (header.getCursor().getType() == Cursor.DEFAULT_CURSOR)
				{
					((MyTableHeader) header).setSelectedColumnIndex(-1);
					((MyTableHeader) header).fireActionColumnHeaded(new ActionColumnHeaderEvent(this, ActionEvent.ACTION_PERFORMED, "", columnIndex));
					header.repaint();
				}
}
}
