/*
 * Runs the multiposizione jobs through the program's window as a user would: menu items, dialogs,
 * typed text and buttons. avvia snapshots the listings of four folders and the bytes of four
 * files, installs a SecurityManager that turns System.exit into a failure flag, and starts
 * MainCtrl on the event thread. The helpers find components by name or button text and poll for
 * dialogs by their text. attivo waits until only the main window is showing before reading the
 * current controller. riparti restarts the program after a test that exited or did not return to
 * the welcome screen, and ripristina deletes added files and restores the saved ones.
 */
package controller;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import viewWin.FrmMultiposizione;

/**
 * The multiposizione jobs run from the program's window as a user would (menu items, dialogs,
 * buttons), on the shipped working folder; the archive files are put back afterwards.
 */
public class MultiposizioneJobsTest {
	/**
	 * The running program, replaced by riparti whenever it restarts.
	 */
	static MainCtrl main;
	/**
	 * Set from whatever thread calls System.exit and polled by the test thread.
	 */
	static volatile boolean uscito;
	/**
	 * Folders whose file lists are compared at the end, so any file a test added is deleted.
	 */
	static final String[] DIR = {".", "dati", "archivias", "stampe"};
	static final Map<String, String[]> elenchi = new HashMap<>();
	static final Map<File, byte[]> file = new HashMap<>();

	@BeforeClass
	public static void avvia() throws Exception {
		// The listings are taken before the program starts, so even files written at start are
		// removed at the end.
		for (String d : DIR) elenchi.put(d, new File(d).list());
		for (String f : new String[] {"archivias/anno.txt", "dati/macchine.txt", "dati/recoveryAnnotazione.txt", "dati/recovery.txt"})
			if (new File(f).exists()) file.put(new File(f), Files.readAllBytes(new File(f).toPath()));
		// MetodiUtili.logEccezioni chiude il programma: qui l'uscita fa fallire il test.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission p) {}
			// Throwing keeps the JVM and the remaining tests alive; the flag makes dialogo and
			// attivo fail.
			public void checkExit(int s) { uscito = true; throw new SecurityException("exit"); }
		});
		main = new MainCtrl();
		// avvio runs on the event thread, as Swing code must.
		SwingUtilities.invokeAndWait(() -> main.avvio());
	}

	/** Dopo un test fallito il programma riparte da capo, cosi' gli altri test non ne risentono. */
	@After
	public void riparti() throws Exception {
		// Skips the restart when the program is still running and back at the welcome controller,
		// the state a passing test leaves.
		if (!uscito && attivo() instanceof BenvenutoCtrl) return;
		uscito = false;
		SwingUtilities.invokeAndWait(() -> { for (Window w : Window.getWindows()) w.dispose(); });
		// The saved files are rewritten before the new start, so it reads the original archive and
		// state.
		for (Map.Entry<File, byte[]> e : file.entrySet()) Files.write(e.getKey().toPath(), e.getValue());
		main = new MainCtrl();
		SwingUtilities.invokeAndWait(() -> main.avvio());
	}

	@AfterClass
	public static void ripristina() throws Exception {
		System.setSecurityManager(null);
		SwingUtilities.invokeAndWait(() -> { for (Window w : Window.getWindows()) w.dispose(); });
		// Deletes only plain files that were not in the folder's first listing; added subfolders
		// stay.
		for (String d : DIR) {
			java.util.List<String> prima = java.util.Arrays.asList(elenchi.get(d));
			for (String n : new File(d).list())
				if (!prima.contains(n) && new File(d, n).isFile()) new File(d, n).delete();
		}
		for (Map.Entry<File, byte[]> e : file.entrySet()) Files.write(e.getKey().toPath(), e.getValue());
	}

	// ---- come un utente: menu, dialoghi, pulsanti

	static void voce(String nome) throws Exception {
		// Searches only the direct items of each JMenu in the menu bar, matching by component
		// name; a missing name fails the test.
		for (Component m : MainCtrl.getFinestra().getJMenuBar().getComponents())
			if (m instanceof JMenu)
				for (Component v : ((JMenu) m).getMenuComponents())
					if (nome.equals(v.getName())) {
						assertTrue(nome + " disabilitata", v.isEnabled());
						// invokeLater, because the item may open a modal dialog that would block a
						// synchronous call.
						SwingUtilities.invokeLater(() -> ((AbstractButton) v).doClick());
						return;
					}
		fail(nome);
	}

	/**
	 * Collects the visible text of a component tree depth first: labels, button texts, list
	 * entries and every node of a JTree whose root is a DefaultMutableTreeNode.
	 */
	static String testo(Component c) {
		StringBuilder s = new StringBuilder();
		if (c instanceof JLabel) s.append(((JLabel) c).getText()).append('\n');
		if (c instanceof AbstractButton) s.append(((AbstractButton) c).getText()).append('\n');
		if (c instanceof JList) {
			JList l = (JList) c;
			for (int i = 0; i < l.getModel().getSize(); i++) s.append(l.getModel().getElementAt(i)).append('\n');
		}
		if (c instanceof JTree)
			for (java.util.Enumeration e = ((DefaultMutableTreeNode) ((JTree) c).getModel().getRoot()).breadthFirstEnumeration(); e.hasMoreElements();)
				s.append(e.nextElement()).append('\n');
		if (c instanceof Container)
			for (Component f : ((Container) c).getComponents()) s.append(testo(f));
		return s.toString();
	}

	/** Aspetta una finestra di dialogo visibile che mostri il testo. */
	static Window dialogo(String atteso) throws Exception {
		// Polls 200 times at 50 ms, about 10 seconds, and fails at once if the program has tried
		// to exit.
		for (int i = 0; i < 200; i++) {
			assertFalse("il programma e' uscito", uscito);
			for (Window w : Window.getWindows())
				if (w != MainCtrl.getFinestra() && w.isShowing() && testo(w).contains(atteso)) return w;
			Thread.sleep(50);
		}
		// On timeout the message lists the text of every other showing window, to show which
		// dialog appeared instead.
		String visti = "";
		for (Window w : Window.getWindows())
			if (w != MainCtrl.getFinestra() && w.isShowing()) visti += "[" + testo(w).trim() + "]";
		throw new AssertionError("nessun dialogo con: " + atteso + " " + visti);
	}

	static Component trova(Container c, String nome) {
		for (Component f : c.getComponents()) {
			// Matches the component's name, or a button's text with its spaces trimmed. The search
			// is depth first and returns the first match in component order.
			if (nome.equals(f.getName()) || (f instanceof AbstractButton && nome.equals(((AbstractButton) f).getText().trim())))
				return f;
			if (f instanceof Container && trova((Container) f, nome) != null) return trova((Container) f, nome);
		}
		return null;
	}

	static void premi(Container c, String pulsante) throws Exception {
		AbstractButton b = (AbstractButton) trova(c, pulsante);
		assertNotNull(pulsante, b);
		// The click is queued so that a modal dialog it opens cannot block the test thread.
		SwingUtilities.invokeLater(() -> b.doClick());
		// Waits until the click has been handled; if the click opened a modal dialog, that
		// dialog's own event loop still runs this empty task, so the call still returns.
		SwingUtilities.invokeAndWait(() -> {});
	}

	static void scrivi(Container c, String campo, String valore) throws Exception {
		JTextComponent t = (JTextComponent) trova(c, campo);
		// un carattere alla volta, come alla tastiera
		SwingUtilities.invokeAndWait(() -> {
			t.setText("");
			// The document gets one insertion per character instead of one setText.
			for (char ch : valore.toCharArray()) t.replaceSelection(String.valueOf(ch));
		});
	}

	static Controller attivo() throws Exception {
		// Lets pending events run before the windows are checked.
		SwingUtilities.invokeAndWait(() -> {});
		// Waits up to about 10 seconds until no window other than the main one is showing; the
		// loop ends early when there are no windows at all.
		for (int i = 0; i < 200 && Window.getWindows().length > 0; i++) {
			boolean modale = false;
			for (Window w : Window.getWindows())
				modale |= w != MainCtrl.getFinestra() && w.isShowing();
			if (!modale) break;
			Thread.sleep(50);
		}
		// A second flush runs the events queued as the dialogs closed, before the controller is
		// read.
		SwingUtilities.invokeAndWait(() -> {});
		assertFalse("il programma e' uscito", uscito);
		// The first element of the controller list is taken as the active controller.
		return (Controller) main.getVecController().elementAt(0);
	}

	static FrmMultiposizione schede() throws Exception {
		Controller c = attivo();
		assertTrue(c instanceof MultiposizioneCtrl);
		// The active controller's panel is the multiposizione form.
		return (FrmMultiposizione) c.pannelloAttivo;
	}

	/** Nuova; un codice fiscale errato e' respinto col messaggio del programma. */
	static FrmMultiposizione nuova(String cf, String... righe) throws Exception {
		voce("JMenuItemNuova");
		Window d = dialogo("Codice fiscale");
		JComboBox modello = (JComboBox) trova(d, "ComboBoxModelloDichiarazione");
		// Index 1 picks the second entry of the model combo.
		SwingUtilities.invokeAndWait(() -> modello.setSelectedIndex(1));
		// Keeps the first 15 characters and replaces the 16th with X, so the code is refused.
		scrivi(d, "TextFieldCodiceFiscale", cf.substring(0, 15) + "X");
		premi(d, "ButtonOk");
		premi(dialogo("Il codice fiscale digitato non e' valido."), "Ok");
		// The same dialog is still open after the error, so the right code goes into the same
		// field.
		scrivi(d, "TextFieldCodiceFiscale", cf);
		premi(d, "ButtonOk");
		FrmMultiposizione f = schede();
		// righe comes in triples for the fields M00101, M00102 and M00103, as the calls pass them:
		// row number, study code and amount.
		for (int i = 0; i < righe.length; i += 3) {
			// Every triple after the first presses Nuovo before the same three named fields are
			// written.
			if (i > 0) premi(f, "Nuovo");
			scrivi(f, "M00101", righe[i]);
			scrivi(f, "M00102", righe[i + 1]);
			scrivi(f, "M00103", righe[i + 2]);
		}
		return f;
	}

	/** Conferma dati M, una scheda di studio per riga. */
	static void conferma(FrmMultiposizione f) throws Exception {
		premi(f, "CompletaMultiposizione");
		premi(dialogo("Verificare la correttezza dei dati"), "Continua");
		// Waits for the confirmation to end before the caller reads the tabs.
		attivo();
	}

	static void chiudi(boolean salva) throws Exception {
		voce("JMenuItemChiudi");
		// Si confirms the close question.
		premi(dialogo("Sei sicuro di voler chiudere la multiposizione"), "Si");
		if (salva) {
			// With changes the program asks whether to save, and the test answers No. The loop
			// that follows presses Ok on any dialog with such a button for about 2 seconds.
			premi(dialogo("Vuoi salvare la multiposizione"), "No");
			// l'esito salvato puo' mostrare i messaggi del calcolo prima di chiudere
			for (int i = 0; i < 20; i++, Thread.sleep(100))
				for (Window w : Window.getWindows())
					if (w != MainCtrl.getFinestra() && w.isShowing() && trova(w, "Ok") != null) premi(w, "Ok");
		}
		// Closing must always return to the welcome controller.
		assertTrue(attivo() instanceof BenvenutoCtrl);
	}

	/**
	 * Returns the first line of anno.txt for this codice fiscale and year 2005, or null if there
	 * is none.
	 */
	static String riga(String cf) throws Exception {
		for (String r : Files.readAllLines(new File("archivias/anno.txt").toPath()))
			if (r.startsWith(cf + "*2005*")) return r;
		return null;
	}

	/** Apri ed Elimina: scelta nell'albero per codice fiscale e anno. */
	static Window scegli(String cf) throws Exception {
		// The Apri and Elimina dialogs list the codice fiscale followed by " (Cod. fisc.)".
		Window d = dialogo(cf + " (Cod. fisc.)");
		JTree t = cerca(d);
		SwingUtilities.invokeAndWait(() -> {
			DefaultMutableTreeNode r = (DefaultMutableTreeNode) t.getModel().getRoot();
			for (int i = 0; i < r.getChildCount(); i++) {
				DefaultMutableTreeNode n = (DefaultMutableTreeNode) r.getChildAt(i);
				// Under the root, the node whose label starts with the codice fiscale is found,
				// and its first child is selected before OK is pressed.
				if (n.toString().startsWith(cf))
					t.setSelectionPath(new TreePath(((DefaultMutableTreeNode) n.getChildAt(0)).getPath()));
			}
		});
		premi(d, "ButtonOk");
		return d;
	}

	/**
	 * Returns the first JTree found depth first, or null.
	 */
	static JTree cerca(Container c) {
		for (Component f : c.getComponents()) {
			if (f instanceof JTree) return (JTree) f;
			if (f instanceof Container && cerca((Container) f) != null) return cerca((Container) f);
		}
		return null;
	}

	@Test
	public void nuovaSalvaChiudiApriElimina() throws Exception {
		String cf = "RSSMRA70A01H501S";
		// Two rows are entered: row 1 with study SM25A and amount 150000, row 2 with SD31U and
		// 80000.
		FrmMultiposizione f = nuova(cf, "1", "SM25A", "150000", "2", "SD31U", "80000");
		assertEquals("Modello M", f.getTitleAt(0));
		assertEquals("Modello N", f.getTitleAt(1));
		assertEquals("Note aggiuntive", f.getTitleAt(2));
		conferma(f);
		// Confirming adds one tab per row after the three fixed ones, titled with the study code
		// and the row number.
		assertEquals(5, f.getTabCount());
		assertEquals("SM25A (1)", f.getTitleAt(3));
		assertEquals("SD31U (2)", f.getTitleAt(4));
		scrivi((Container) f.getComponentAt(3), "Cognome", "ROSSI");
		scrivi((Container) f.getComponentAt(3), "D03801", "40");

		// Salva scrive i documenti e la riga di anno.txt; senza calcolo i valori dei quadri restano
		voce("JMenuItemSalva");
		// Waits for the save dialog to appear; attivo then waits for it to close.
		dialogo("Salvataggio in corso");
		attivo();
		assertEquals("40", ((JTextComponent) trova((Container) f.getComponentAt(3), "D03801")).getText());
		// The archive row is split on "*". Field 6 is "0" after saving and "1" after deleting,
		// fields 14 and 17 hold the study codes, and fields 12, 13, 16 and 19 name files in
		// archivias.
		String[] r = riga(cf).split("\\*");
		assertEquals("0", r[6]);
		assertEquals("SM25A", r[14]);
		assertEquals("SD31U", r[17]);
		for (int i : new int[] {12, 13, 16, 19})
			assertTrue(new File("archivias/" + r[i] + ".txt").exists());

		// Chiudi senza modifiche torna al benvenuto
		chiudi(false);

		// Apri ritrova i valori salvati
		voce("JMenuItemApri");
		// Picks the saved multiposizione in the Apri tree.
		scegli(cf);
		f = schede();
		assertEquals("SM25A", ((JTextComponent) trova(f, "M00102")).getText());
		// The study tabs come back only after Conferma dati M, and then they show the saved
		// values.
		conferma(f);
		assertEquals(5, f.getTabCount());
		assertEquals("ROSSI", ((JTextComponent) trova((Container) f.getComponentAt(3), "Cognome")).getText());
		assertEquals("40", ((JTextComponent) trova((Container) f.getComponentAt(3), "D03801")).getText());
		// Chiudi con modifiche chiede se salvare
		scrivi((Container) f.getComponentAt(4), "Cognome", "BIANCHI");
		// The new surname on the second study tab is a change, so closing asks whether to save.
		chiudi(true);

		// Elimina toglie i file e annulla la riga
		voce("JMenuItemElimina");
		scegli(cf);
		// Elimina asks for confirmation before deleting.
		premi(dialogo("Si vuole procedere con l'eliminazione"), "Si");
		assertTrue(attivo() instanceof BenvenutoCtrl);
		String[] e = riga(cf).split("\\*");
		assertEquals("1", e[6]);
		// The file named in field 12 is gone after the deletion.
		assertFalse(new File("archivias/" + e[12] + ".txt").exists());
	}

	/** Conferma dati M: le righe del Modello M sono controllate prima di creare le posizioni. */
	@Test
	public void codiceStudioErratoRespinto() throws Exception {
		FrmMultiposizione f = nuova("BNCGNN80A01F205W", "1", "ZZ99Z", "1000");
		premi(f, "CompletaMultiposizione");
		premi(dialogo("Verificare la correttezza dei dati"), "Continua");
		// The unknown study code ZZ99Z is refused with this message.
		premi(dialogo("Il campo Codice Studio non e' corretto"), "Ok");
		// No study tab is added, so only the three fixed tabs remain.
		assertEquals(3, f.getTabCount());
		chiudi(true);
	}

	/** Copia e incolla: i campi scelti della prima posizione vanno sulle altre dello stesso studio. */
	@Test
	public void copiaIncolla() throws Exception {
		FrmMultiposizione f = nuova("BNCGNN80A01F205W", "1", "SM25A", "1000", "2", "SM25A", "2000");
		conferma(f);
		Container p1 = (Container) f.getComponentAt(3), p2 = (Container) f.getComponentAt(4);
		scrivi(p1, "D03801", "40");
		voce("JMenuItemCopiaIncolla");
		Window d = dialogo("Elementi specifici");
		// Ticks the option that copies the specific elements.
		SwingUtilities.invokeAndWait(() -> ((AbstractButton) trova(d, "Elementi specifici")).setSelected(true));
		premi(d, "");
		attivo();
		// The value typed on the first SM25A position has been copied to the second one.
		assertEquals("40", ((JTextComponent) trova(p2, "D03801")).getText());
		chiudi(true);
	}

	/** Conferma dati M: lo studio col tipo di reddito (quadro T) mostra il codice col suo testo. */
	@Test
	public void confermaTipoReddito() throws Exception {
		FrmMultiposizione f = nuova("BNCGNN80A01F205W", "1", "SM25A", "1000", "2", "SK23U", "2000");
		conferma(f);
		assertEquals("SK23U (2)", f.getTitleAt(4));
		// The study with a tax type shows the code together with its text.
		assertEquals("1 - Impresa", ((JTextComponent) trova((Container) f.getComponentAt(4), "TipRedd")).getText());
		chiudi(true);
	}
}
