package controller;

import static org.junit.Assert.*;

import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import modelSession.ChiaveAnnotazione;
import modelSession.ModelloM;

import org.junit.After;
import org.junit.Test;

import viewWin.FrmMain;

/**
 * Multiposizione &gt; Stampa: Modello M, Modello N e note in stampe/studio.pdf (cartella di lavoro),
 * dopo la domanda del programma a cui si risponde "Ok".
 */
public class StampaMultiposizioneTest {
	private final File pdf = new File(System.getProperty("user.dir"), "stampe/studio.pdf");

	@After
	public void cancella() {
		pdf.delete();
	}

	private static Object chiama(Object o, String nome, Class<?>[] tipi, Object... arg) throws Exception {
		Method m = MultiposizioneCtrl.class.getDeclaredMethod(nome, tipi);
		m.setAccessible(true);
		return m.invoke(o, arg);
	}

	/** Presses the button with the given text of the first dialog shown. */
	private static void premiQuandoAppare(final String testo) {
		Thread t = new Thread() {
			public void run() {
				for (int i = 0; i < 200; i++) {
					for (Window w : Window.getWindows())
						if (w instanceof JDialog && w.isShowing()) {
							final AbstractButton b = bottone(w, testo);
							if (b != null) {
								SwingUtilities.invokeLater(new Runnable() { public void run() { b.doClick(); } });
								return;
							}
						}
					try { Thread.sleep(50); } catch (InterruptedException e) { return; }
				}
			}
		};
		t.setDaemon(true);
		t.start();
	}

	private static AbstractButton bottone(java.awt.Container c, String testo) {
		for (java.awt.Component k : c.getComponents()) {
			if (k instanceof AbstractButton && testo.equals(((AbstractButton) k).getText()))
				return (AbstractButton) k;
			if (k instanceof java.awt.Container) {
				AbstractButton b = bottone((java.awt.Container) k, testo);
				if (b != null) return b;
			}
		}
		return null;
	}

	@Test
	public void stampaModelliENoteConIValoriInseriti() throws Exception {
		Field f = MainCtrl.class.getDeclaredField("finestra");
		f.setAccessible(true);
		f.set(null, new FrmMain());
		MultiposizioneCtrl ctrl = new MultiposizioneCtrl(null);
		ChiaveAnnotazione chiave = new ChiaveAnnotazione("VRDGPP75B02F205E", 2005);
		chiave.setEuro(true);
		chiave.setModelloDichiarazione(1);
		assertEquals(Boolean.TRUE, chiama(ctrl, "nuova", new Class<?>[] {ChiaveAnnotazione.class}, chiave));

		ModelloM m = (ModelloM) ctrl.getModelloMCtrl().getModelloM();
		m.getCampo("M00101").setValue("7");
		m.getCampo("M00102").setValue("SD31U");
		m.getCampo("M00103").setValue("98765");
		m.getCampo("V00101").setValue("Nota di prova stampa");
		ctrl.getModelloNCtrl().getModelloN().getCampo("N00101").setValue("42");

		premiQuandoAppare("Ok");
		chiama(ctrl, "stampa", new Class<?>[0]);

		String testo = new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1");
		assertTrue(testo.startsWith("%PDF-1.4"));
		assertTrue(testo.contains("(Codice Fiscale : VRDGPP75B02F205E) Tj"));
		for (String v : new String[] {"MODELLO M", "SD31U", "98.765", "MODELLO N", "42", "NOTE AGGIUNTIVE", "Nota di prova stampa"})
			assertTrue(v, testo.contains("(" + v));
		assertTrue(testo.indexOf("(SD31U") < testo.indexOf("(MODELLO N"));
		assertTrue(testo.indexOf("(42") < testo.indexOf("(Nota di prova stampa"));
	}
}
