/*
 * Action event that also carries the index of the column whose header fired it, read back through
 * getColumn.
 */
package viewWin;

import java.awt.event.ActionEvent;

	public class ActionColumnHeaderEvent extends ActionEvent {            
		private int column = 0;		
		public ActionColumnHeaderEvent(Object source, int id, String command, int column) {
			super(source,id, command);
			this.column = column;			
		}
		public int getColumn() {
			return column;
		}		
	}
