/*
 * Starts the whole program through MainCtrl.main on the working folder and checks what a user sees
 * at start, at exit and on recovery. Before each test, prepara snapshots the dati listing and the
 * state files, empties three of them and installs a SecurityManager that turns System.exit into a
 * flag. After each test, ripristina undoes all of this in reverse. Dialogs are found by polling
 * the open windows for a showing JDialog that holds a JOptionPane.
 */
package controller;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import modelEntity.RecoverySet;
import modelEntity.UtentiSet;
import modelSession.ChiaveStudio;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import viewWin.FrmBenvenuto;
import common.RispostaSi;

/**
 * Avvio del programma con MainCtrl.main sulla cartella di lavoro: finestra principale col pannello di
 * benvenuto, logo (informazioni), Esci e chiusura della finestra, recovery della posizione all'avvio.
 */
public class AvvioTest {
	/**
	 * Files the program may write while starting or stopping; their bytes are saved before and
	 * written back after each test.
	 */
	static final String[] STATO = {"dati/utenti.txt", "dati/recovery.txt", "dati/recoveryAnnotazione.txt",
			"dati/macchine.txt", "dati/installati.txt"};
	/**
	 * Holds only the files that existed before the test; ripristina deletes the others.
	 */
	final Map<File, byte[]> salvati = new HashMap<>();
	List<String> datiPrima;
	/**
	 * Written by the exit check on whichever thread calls System.exit and read by the test thread,
	 * hence volatile.
	 */
	volatile boolean uscito;

	@Before
	public void prepara() throws Exception {
		// Taken before anything is written, so that ripristina can delete every file the test
		// added to dati.
		datiPrima = Arrays.asList(new File("dati").list());
		for (String f : STATO)
			if (new File(f).exists()) salvati.put(new File(f), Files.readAllBytes(new File(f).toPath()));
		// Emptied so that the start finds no logged-in host and no position to recover.
		for (String f : new String[] {"dati/utenti.txt", "dati/recovery.txt", "dati/recoveryAnnotazione.txt"})
			Files.write(new File(f).toPath(), new byte[0]);
		// The empty checkPermission lets every other operation through. checkExit throws, so the
		// JVM keeps running and only the flag records the exit.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission p) {}
			public void checkExit(int s) { uscito = true; throw new SecurityException("exit"); }
		});
	}

	@After
	public void ripristina() throws Exception {
		// Removed first, so the clean-up below runs without the test's manager.
		System.setSecurityManager(null);
		SwingUtilities.invokeAndWait(() -> { for (Window w : Window.getWindows()) w.dispose(); });
		// A state file the test created is deleted; files that existed get their saved bytes back
		// on the next line.
		for (String f : STATO) if (!salvati.containsKey(new File(f))) new File(f).delete();
		for (Map.Entry<File, byte[]> e : salvati.entrySet()) Files.write(e.getKey().toPath(), e.getValue());
		for (String n : new File("dati").list())
			if (!datiPrima.contains(n) && new File("dati", n).isFile()) new File("dati", n).delete();
	}

	/**
	 * Returns the names of the enabled menu items, skipping entries that are not JMenuItem. The
	 * TreeSet makes the comparison independent of the table's order.
	 */
	static TreeSet<String> vociAttive() {
		TreeSet<String> s = new TreeSet<>();
		Hashtable voci = MainCtrl.getFinestra().getAllMenuItems();
		for (Enumeration e = voci.keys(); e.hasMoreElements();) {
			String k = (String) e.nextElement();
			if (voci.get(k) instanceof JMenuItem && ((JComponent) voci.get(k)).isEnabled()) s.add(k);
		}
		return s;
	}

	static JOptionPane messaggio() throws Exception {
		// Polls 50 times at 100 ms, about 5 seconds, and returns null if no message dialog shows
		// up.
		for (int i = 0; i < 50; i++) {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane)
					return (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
			Thread.sleep(100);
		}
		return null;
	}

	void attendiUscita() throws Exception {
		// Waits up to about 5 seconds for the exit attempt before failing.
		for (int i = 0; i < 50 && !uscito; i++) Thread.sleep(100);
		assertTrue(uscito);
	}

	@Test
	public void finestraDiBenvenutoLogoEUscita() throws Exception {
		MainCtrl.main(new String[0]);
		// The empty task waits until the events queued by main have run, so the window is showing.
		SwingUtilities.invokeAndWait(() -> { });
		assertTrue(MainCtrl.getFinestra().isShowing());
		Component centro = ((java.awt.BorderLayout) MainCtrl.getFinestra().getContentPane().getLayout())
				.getLayoutComponent(java.awt.BorderLayout.CENTER);
		assertTrue(centro instanceof FrmBenvenuto);
		assertEquals(new TreeSet<>(Arrays.asList("JMenuItemApri", "JMenuItemElimina", "JMenuItemEsci",
				"JMenuItemInformazioniGenerali", "JMenuItemIstruzioneCompilazione", "JMenuItemNuova",
				"JMenuItemNuovaAcquisizione", "JMenuItemPredisposizione", "JMenuItemRipristinoArchivi",
				"JMenuItemSalvataggioArchivi", "JMenuItemVisualizzazioneElenchi")), vociAttive());
		// At start the program records this host followed by "*" in dati/utenti.txt.
		String host = InetAddress.getLocalHost().getHostName();
		assertTrue(new String(Files.readAllBytes(new File("dati/utenti.txt").toPath())).contains(host + "*"));

		// un clic sul logo a destra della barra dei menu apre le informazioni sul programma
		Component logo = null;
		for (Component c : MainCtrl.getFinestra().getJMenuBar().getComponents())
			if ("JMenuSogei".equals(c.getName())) logo = c;
		final Component l = logo;
		// The click is dispatched on the event thread, at point (2,2) with a click count of 1.
		SwingUtilities.invokeLater(() -> l.dispatchEvent(new MouseEvent(l, MouseEvent.MOUSE_CLICKED,
				System.currentTimeMillis(), 0, 2, 2, 1, false)));
		JOptionPane info = messaggio();
		assertTrue(String.valueOf(info.getMessage()).contains("Versione: 1.0.0"));
		// Setting the value closes the information dialog.
		SwingUtilities.invokeAndWait(() -> info.setValue(JOptionPane.OK_OPTION));

		// Esci toglie l'host da dati/utenti.txt e chiude il programma
		JMenuItem esci = (JMenuItem) MainCtrl.getFinestra().getAllMenuItems().get("JMenuItemEsci");
		// invokeLater keeps the SecurityException thrown by the exit check on the event thread
		// instead of returning it to the test as a failure.
		SwingUtilities.invokeLater(() -> esci.doClick());
		attendiUscita();
		assertFalse(new String(Files.readAllBytes(new File("dati/utenti.txt").toPath())).contains(host + "*"));

		// cosi' come il pulsante di chiusura della finestra
		uscito = false;
		// Esci removed the host, so it is registered again; the next check can then show that the
		// close button removes it too.
		new UtentiSet().avvioApplicazione();
		SwingUtilities.invokeLater(() -> MainCtrl.getFinestra().dispatchEvent(
				new WindowEvent(MainCtrl.getFinestra(), WindowEvent.WINDOW_CLOSING)));
		attendiUscita();
		assertFalse(new String(Files.readAllBytes(new File("dati/utenti.txt").toPath())).contains(host + "*"));
	}

	@Test
	public void recoveryDellaPosizioneAllAvvio() throws Exception {
		Hashtable dati = new Hashtable();
		dati.put("CodiceFiscale", "RSSMRA80A01H501U");
		// A recovery record for one position is written first, so the start finds something to
		// resume.
		assertTrue(new RecoverySet(new ChiaveStudio("RSSMRA80A01H501U", 2005, "51470", "1", "SM25A")).scriviRecovery(dati));
		// Answers Si/Ok to every message dialog the start opens, so the test does not have to
		// answer them itself.
		RispostaSi si = new RispostaSi();
		try {
			MainCtrl.main(new String[0]);
			SwingUtilities.invokeAndWait(() -> { });
		} finally {
			// Stopped in finally, so the polling thread ends even if main throws.
			si.ferma();
		}
		assertFalse(uscito);
		// la posizione recuperata e' aperta, coi suoi menu, e il recovery e' consumato
		JMenuItem chiudi = (JMenuItem) MainCtrl.getFinestra().getAllMenuItems().get("JMenuItemChiudi");
		// An open position shows up as Chiudi being enabled and wired to a PosizioneCtrl.
		assertTrue(chiudi.isEnabled() && Arrays.stream(chiudi.getActionListeners()).anyMatch(a -> a instanceof PosizioneCtrl));
		assertFalse(vociAttive().contains("JMenuItemNuova"));
		// controllo returning false shows that no recovery record is left.
		assertFalse(new RecoverySet().controllo());
	}
}
