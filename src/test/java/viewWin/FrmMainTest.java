/*
 * Checks that a status-bar message set on the main window ends up as the text of a label inside
 * it. The window is built, queried and disposed on the Swing event thread, and a recursive walk of
 * its content pane looks for a JLabel with exactly that text.
 */
package viewWin;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * La barra di stato della finestra principale: il testo scritto con settaStatusBar (per esempio
 * l'esito del salvataggio) si vede nella finestra.
 */
public class FrmMainTest {

	@Test(timeout = 60000)
	public void laBarraDiStatoStaNellaFinestra() throws Exception {
		String testo = "Salvataggio correttamente effettuato...";
		// A one-element array lets the lambda, which can only capture effectively final locals,
		// hand its result back to the test thread.
		boolean[] trovata = new boolean[1];
		SwingUtilities.invokeAndWait(() -> {
			FrmMain finestra = new FrmMain();
			try {
				finestra.settaStatusBar(testo, Color.red);
				trovata[0] = cercaEtichetta(finestra.getContentPane(), testo);
			} finally {
				finestra.dispose();
			}
		});
		assertTrue(trovata[0]);
	}

	private static boolean cercaEtichetta(Container c, String testo) {
		for (Component comp : c.getComponents()) {
			if (comp instanceof JLabel && testo.equals(((JLabel) comp).getText()))
				return true;
			if (comp instanceof Container && cercaEtichetta((Container) comp, testo))
				return true;
		}
		return false;
	}
}
