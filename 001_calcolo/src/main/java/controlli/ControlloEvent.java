/*
 * Event object holding only its source, the argument of ControlloListener.controlloChanged.
 */
package controlli;

import java.util.EventObject;

public class ControlloEvent extends EventObject
{
	public ControlloEvent(Object source)
	{
		super(source);
	}
}
