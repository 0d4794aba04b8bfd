package common;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Risponde con il primo bottone (Si/Ok) a ogni messaggio di Messaggio che si apre; tiene l'ultimo testo. */
public class RispostaSi extends Thread {
	private volatile boolean fine;
	public volatile String ultimo = "";

	public RispostaSi() {
		setDaemon(true);
		start();
	}

	public void run() {
		while (!fine) {
			SwingUtilities.invokeLater(() -> {
				for (Window w : Window.getWindows())
					if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
						JOptionPane p = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
						ultimo = String.valueOf(p.getMessage());
						p.setValue(p.getOptions()[0]);
					}
			});
			try { Thread.sleep(200); } catch (InterruptedException e) { }
		}
	}

	public void ferma() {
		fine = true;
	}
}
