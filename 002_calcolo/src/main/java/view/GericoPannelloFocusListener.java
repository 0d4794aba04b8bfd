package view;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Listener di focus registrato da GericoPannello sui componenti GericoView: ad ogni focus ricevuto
 * il pannello memorizza il componente e lo porta in vista.
 */
class GericoPannelloFocusListener extends FocusAdapter {
	private final GericoPannello pannello;

	GericoPannelloFocusListener(GericoPannello adaptee) {
		pannello = adaptee;
	}

	public void focusGained(FocusEvent e) {
		// All handling is delegated to the panel; this listener keeps no state of its own.
		pannello.focusGainedComponent(e);
	}
}
