package controller;

import static org.junit.Assert.*;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ComponentEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import modelSession.ChiaveAnnotazione;
import modelSession.ModelloM;

import org.junit.After;
import org.junit.Test;

import viewWin.FrmMain;

/**
 * Multiposizione &gt; Stampa: Modello M, Modello N, note, i quadri di ogni studio e l'esito del calcolo in
 * stampe/studio.pdf (cartella di lavoro), dopo la domanda del programma a cui si risponde "Ok". SM25A e
 * SD31U non hanno indici di coerenza comuni: l'esito della multiposizione si stampa senza indici.
 */
public class StampaMultiposizioneTest {
	/**
	 * Resolved from user.dir, because the program writes under the working folder.
	 */
	private final File pdf = new File(System.getProperty("user.dir"), "stampe/studio.pdf");
	/** The calculation run by Stampa writes dati/trace.txt. */
	private final File trace = new File(System.getProperty("user.dir"), "dati/trace.txt");
	/**
	 * Read when each test instance is built, so a trace that already existed is kept.
	 */
	private final boolean traceGiaPresente = trace.exists();

	@After
	public void cancella() {
		pdf.delete();
		if (!traceGiaPresente) trace.delete();
	}

	/**
	 * Looks only among MultiposizioneCtrl's own declared members, not inherited ones.
	 */
	private static Object chiama(Object o, String nome, Class<?>[] tipi, Object... arg) throws Exception {
		Method m = MultiposizioneCtrl.class.getDeclaredMethod(nome, tipi);
		m.setAccessible(true);
		return m.invoke(o, arg);
	}

	private static Object campo(Object o, String nome) throws Exception {
		Field f = MultiposizioneCtrl.class.getDeclaredField(nome);
		f.setAccessible(true);
		return f.get(o);
	}

	/**
	 * Answers "Ok" to the program's question before printing, once the dialog has handled its own "shown"
	 * event: JOptionPane resets its value there, so an answer given earlier is lost (the dialog stays open,
	 * or closes as if no button had been pressed).
	 */
	private static AWTEventListener rispondiOk() {
		AWTEventListener l = e -> {
			// Only dialogs whose first content component is a JOptionPane are answered.
			if (e.getID() == ComponentEvent.COMPONENT_SHOWN && e.getSource() instanceof JDialog
					&& ((JDialog) e.getSource()).getContentPane().getComponent(0) instanceof JOptionPane) {
				JOptionPane op = (JOptionPane) ((JDialog) e.getSource()).getContentPane().getComponent(0);
				SwingUtilities.invokeLater(() -> op.setValue("Ok"));
			}
		};
		// Registered for the whole toolkit. It must be removed, or every later dialog in the JVM
		// would be answered too.
		Toolkit.getDefaultToolkit().addAWTEventListener(l, AWTEvent.COMPONENT_EVENT_MASK);
		return l;
	}

	@Test(timeout = 120000)
	public void stampaModelliNoteEStudiConIValoriInseriti() throws Exception {
		// Sets the static main window, so code reading MainCtrl.getFinestra finds a frame.
		Field f = MainCtrl.class.getDeclaredField("finestra");
		f.setAccessible(true);
		f.set(null, new FrmMain());
		MultiposizioneCtrl ctrl = new MultiposizioneCtrl(null);
		ChiaveAnnotazione chiave = new ChiaveAnnotazione("VRDGPP75B02F205E", 2005);
		chiave.setEuro(true);
		chiave.setModelloDichiarazione(1);
		assertEquals(Boolean.TRUE, chiama(ctrl, "nuova", new Class<?>[] {ChiaveAnnotazione.class}, chiave));

		ModelloM m = ((ModelloMCtrl) campo(ctrl, "modelloMCtrl")).getModelloM();
		m.getCampo("M00101").setValue("3");
		m.getCampo("M00102").setValue("SM25A");
		m.getCampo("M00103").setValue("143210");
		// Called before the M002 fields are filled. The test relies on it making the second row
		// available.
		m.getModelNuovoQuadroMultiplo();
		m.getCampo("M00201").setValue("5");
		m.getCampo("M00202").setValue("SD31U");
		m.getCampo("M00203").setValue("87650");
		m.getCampo("V00101").setValue("Nota di prova stampa");
		((ModelloNCtrl) campo(ctrl, "modelloNCtrl")).getModelloN().getCampo("N00101").setValue("42");
		chiama(ctrl, "creaPosizioni", new Class<?>[0]);
		java.util.Vector studi = (java.util.Vector) campo(ctrl, "posizioniCtrl");
		((PosizioneAsCtrl) studi.elementAt(0)).getPosizione().getCampo("F01401").setValue("143210");
		((PosizioneAsCtrl) studi.elementAt(1)).getPosizione().getCampo("F01401").setValue("87650");
		((PosizioneAsCtrl) studi.elementAt(1)).getPosizione().getCampo("Cognome").setValue("ROSSI");

		AWTEventListener risposta = rispondiOk();
		try {
			// from the event thread, as the menu does: shown from another thread, a modal dialog closed
			// before that thread starts waiting on it leaves the thread waiting for ever
			SwingUtilities.invokeAndWait(() -> {
				try {
					chiama(ctrl, "stampa", new Class<?>[0]);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
		} finally {
			Toolkit.getDefaultToolkit().removeAWTEventListener(risposta);
		}

		// ISO-8859-1 maps every byte to one char, so the PDF bytes can be searched without
		// decoding errors.
		String testo = new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1");
		assertTrue(testo.startsWith("%PDF-1.4"));
		assertTrue(testo.contains("(Codice Fiscale : VRDGPP75B02F205E) Tj"));
		// A leading "(" matches the start of a PDF string. "230.860" is 143210 + 87650 with dot
		// grouping.
		for (String v : new String[] {"MODELLO M", "SM25A", "143.210", "SD31U", "87.650", "MODELLO N", "42", "NOTE AGGIUNTIVE",
				"Nota di prova stampa", "Studio : SM25A", "Studio : SD31U", "Progressivo Posizione : 5", "ROSSI", "Esito del Calcolo",
				"230.860"})
			assertTrue(v, testo.contains("(" + v));
		// Checks the order of sections in the file, not only their presence.
		assertTrue(testo.indexOf("(SD31U") < testo.indexOf("(MODELLO N"));
		assertTrue(testo.indexOf("(42") < testo.indexOf("(Nota di prova stampa"));
		assertTrue(testo.indexOf("(Nota di prova stampa") < testo.indexOf("(ROSSI"));
	}
}
