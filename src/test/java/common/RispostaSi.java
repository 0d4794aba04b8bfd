package common;

import java.awt.Window;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Risponde con il primo bottone (Si/Ok) a ogni messaggio di Messaggio che si apre; tiene l'ultimo testo. */
public class RispostaSi extends Thread {
	private volatile boolean fine;
	public volatile String ultimo = "";

	public RispostaSi() {
		// As a daemon, a thread never stopped with ferma() does not keep the JVM alive.
		setDaemon(true);
		start();
	}

	public void run() {
		// finestre gia' viste aperte al giro precedente (usato solo dal thread degli eventi)
		Set<Window> viste = new HashSet<>();
		while (!fine) {
			// Windows are read and answered on the event thread; viste is touched only there.
			SwingUtilities.invokeLater(() -> {
				for (Window w : Window.getWindows())
					// si risponde solo a un dialogo gia' visto aperto: chiuso appena mostrato, prima che il
					// thread che lo ha aperto si metta in attesa, lascerebbe quel thread in attesa per sempre
					if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane
							&& !viste.add(w)) {
						JOptionPane p = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
						ultimo = String.valueOf(p.getMessage());
						// Setting the value of the first option closes the dialog as if its first
						// button were pressed.
						p.setValue(p.getOptions()[0]);
					}
			});
			// Polls every 200 ms, so a dialog is answered on the pass after the one that first saw
			// it.
			try { Thread.sleep(200); } catch (InterruptedException e) { }
		}
	}

	public void ferma() {
		// The loop ends at its next check, after at most one more pass.
		fine = true;
	}
}
