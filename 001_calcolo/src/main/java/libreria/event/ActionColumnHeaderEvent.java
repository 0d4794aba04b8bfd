/*
 * An ActionEvent that also carries a column number, set once in the constructor and read through
 * getColumn.
 */
package libreria.event;

import java.awt.event.ActionEvent;

public class ActionColumnHeaderEvent extends ActionEvent{
	
	private int column=0;
	
	public ActionColumnHeaderEvent(Object source, int id, String command,int col) {
		super(source, id, command);
		column=col;
	}

	public int getColumn(){
		return this.column;
	}

}
