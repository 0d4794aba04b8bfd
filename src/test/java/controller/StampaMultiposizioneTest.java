package controller;

import static org.junit.Assert.*;

import java.awt.Window;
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
 * Multiposizione &gt; Stampa: Modello M, Modello N, note e i quadri di ogni studio in stampe/studio.pdf
 * (cartella di lavoro), dopo la domanda del programma a cui si risponde "Ok".
 */
public class StampaMultiposizioneTest {
	private final File pdf = new File(System.getProperty("user.dir"), "stampe/studio.pdf");
	/** The calculation run by Stampa writes dati/trace.txt. */
	private final File trace = new File(System.getProperty("user.dir"), "dati/trace.txt");
	private final boolean traceGiaPresente = trace.exists();

	@After
	public void cancella() {
		pdf.delete();
		if (!traceGiaPresente) trace.delete();
	}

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

	/** Answers "Ok" to the first option dialog shown (the program's question before printing). */
	private static void rispondiOk() {
		Thread t = new Thread() {
			public void run() {
				for (int i = 0; i < 200; i++) {
					for (Window w : Window.getWindows())
						if (w instanceof JDialog && w.isShowing()
								&& ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
							final JOptionPane op = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
							SwingUtilities.invokeLater(new Runnable() { public void run() { op.setValue("Ok"); } });
							return;
						}
					try { Thread.sleep(50); } catch (InterruptedException e) { return; }
				}
			}
		};
		t.setDaemon(true);
		t.start();
	}

	@Test
	public void stampaModelliNoteEStudiConIValoriInseriti() throws Exception {
		Field f = MainCtrl.class.getDeclaredField("finestra");
		f.setAccessible(true);
		f.set(null, new FrmMain());
		MultiposizioneCtrl ctrl = new MultiposizioneCtrl(null);
		ChiaveAnnotazione chiave = new ChiaveAnnotazione("VRDGPP75B02F205E", 2005);
		chiave.setEuro(true);
		chiave.setModelloDichiarazione(1);
		assertEquals(Boolean.TRUE, chiama(ctrl, "nuova", new Class<?>[] {ChiaveAnnotazione.class}, chiave));

		ModelloM m = (ModelloM) ((ModelloMCtrl) campo(ctrl, "modelloMCtrl")).getModelloM();
		m.getCampo("M00101").setValue("7");
		m.getCampo("M00102").setValue("SD31U");
		m.getCampo("M00103").setValue("98765");
		m.getCampo("V00101").setValue("Nota di prova stampa");
		((ModelloNCtrl) campo(ctrl, "modelloNCtrl")).getModelloN().getCampo("N00101").setValue("42");
		chiama(ctrl, "creaPosizioni", new Class<?>[0]);
		PosizioneAsCtrl studio = (PosizioneAsCtrl) ((java.util.Vector) campo(ctrl, "posizioniCtrl")).elementAt(0);
		studio.getPosizione().getCampo("Cognome").setValue("ROSSI");

		rispondiOk();
		chiama(ctrl, "stampa", new Class<?>[0]);

		String testo = new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1");
		assertTrue(testo.startsWith("%PDF-1.4"));
		assertTrue(testo.contains("(Codice Fiscale : VRDGPP75B02F205E) Tj"));
		for (String v : new String[] {"MODELLO M", "SD31U", "98.765", "MODELLO N", "42", "NOTE AGGIUNTIVE", "Nota di prova stampa",
				"Studio : SD31U", "Progressivo Posizione : 7", "ROSSI"})
			assertTrue(v, testo.contains("(" + v));
		assertTrue(testo.indexOf("(SD31U") < testo.indexOf("(MODELLO N"));
		assertTrue(testo.indexOf("(42") < testo.indexOf("(Nota di prova stampa"));
		assertTrue(testo.indexOf("(Nota di prova stampa") < testo.indexOf("(ROSSI"));
	}
}
