package libreria.event;

import java.util.EventListener;

/**
 * Listener for a click on a column header and for the resizing of a column, with the column in
 * the event.
 */
public interface ActionColumnHeaderListener extends EventListener {
	public void actionPerformed(ActionColumnHeaderEvent e);
	/**
	 * Called when a column is resized; the event carries the resized column.
	 */
	public void columnHeaderResized(ActionColumnHeaderEvent e);
}
