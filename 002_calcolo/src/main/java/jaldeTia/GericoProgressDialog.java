package jaldeTia;

import common.IConst;
import common.MetodiUtili;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * Finestra di avanzamento che gira in un proprio thread: mostra il messaggio e una barra che
 * avanza di un passo alla volta fino al numero di passi indicato, poi si chiude da sola.
 */
public class GericoProgressDialog extends Thread {

	/**
	 * Durata in millisecondi di ciascun passo della barra.
	 */
	private static final int DURATA_PASSO = 250;

	private final String titolo;
	private final String messaggio;
	private final int numeroPassi;
	private JDialog dialogo = null;
	private JProgressBar barra = null;

	public GericoProgressDialog(String titolo, String messaggio, int numeroPassi) {
		super("GericoProgressDialog");
		this.titolo = titolo;
		this.messaggio = messaggio;
		this.numeroPassi = numeroPassi;
		// This is a daemon thread, so a dialog that has not finished never keeps the JVM from
		// exiting.
		setDaemon(true);
	}

	/*
	 * Costruisce e mostra la finestra (nel thread grafico)
	 */
	private void mostra() {
		dialogo = new JDialog();
		dialogo.setTitle(titolo);
		dialogo.setModal(false);
		dialogo.setResizable(false);
		// The user cannot close the window; only run() disposes it.
		dialogo.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		JPanel pannello = new JPanel(new BorderLayout(10, 10));
		pannello.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		JLabel etichetta = new JLabel(messaggio, new ImageIcon(IConst.ICONA_INFO), JLabel.LEFT);
		etichetta.setIconTextGap(30);
		pannello.add(etichetta, BorderLayout.CENTER);
		barra = new JProgressBar(0, numeroPassi);
		barra.setValue(0);
		barra.setBorder(new javax.swing.border.EtchedBorder());
		barra.setPreferredSize(new java.awt.Dimension(300, 25));
		pannello.add(barra, BorderLayout.SOUTH);
		dialogo.setContentPane(pannello);
		dialogo.pack();
		dialogo.setLocation(MetodiUtili.centraFinestra(dialogo.getSize()));
		dialogo.setVisible(true);
	}

	/*
	 * Avanza la barra di un passo ogni DURATA_PASSO millisecondi e chiude la finestra alla fine
	 */
	public void run() {
		try {
			// invokeAndWait builds the dialog on the event thread and waits for it, so barra
			// exists before the loop posts updates to it.
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					mostra();
				}
			});
			for (int passo = 1; passo <= numeroPassi; passo++) {
				Thread.sleep(DURATA_PASSO);
				// passo changes on every turn, and the anonymous Runnable can only capture a final
				// copy.
				final int valore = passo;
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						barra.setValue(valore);
					}
				});
			}
			// One extra step leaves the full bar on screen before closing. The total time is
			// (numeroPassi + 1) * 250 ms, so 4 steps take 1250 ms.
			Thread.sleep(DURATA_PASSO);
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		} finally {
			// Disposal is in finally so the window also closes after an exception. dialogo is
			// still null if mostra never ran.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					if (dialogo != null) {
						dialogo.dispose();
					}
				}
			});
		}
	}
}
