/*
 * Listener interface whose controlloChanged method receives a ControlloEvent.
 */
package controlli;

import java.util.EventListener;

public interface ControlloListener extends EventListener
{
	public void controlloChanged(ControlloEvent ce);
}
