/*
 * Listener interface receiving column-header action events that carry a column index.
 */
package viewWin;

import java.util.EventListener;

	public interface ActionColumnHeaderListener extends EventListener {			
		public abstract void actionPerformed(ActionColumnHeaderEvent col);
	}
