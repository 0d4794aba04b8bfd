/*
 * Writes a panel description into a new subfolder of dati and builds it with CreaPannello, named
 * "<subfolder>.pan", then inspects the components. Each line is a class name followed by
 * star-separated fields, and one label line can define several labels. The tests cover a valid
 * file, an empty file, lines skipped for an unknown class or a non-numeric field, and focus
 * forwarding from a combo's button.
 */
package view;

import static org.junit.Assert.*;

import jaldeTia.GericoTextField;

import java.awt.Color;
import java.awt.Component;
import java.io.File;
import java.io.FileWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Costruzione di un pannello da un file pannello (dati/&lt;nodo&gt;/&lt;nome&gt;.txt, relativo alla
 * cartella di lavoro), come fa PosizioneCtrl per ogni sezione dello studio.
 */
public class CreaPannelloTest {
	/**
	 * The panel line holds class, name, x, y, width, height and the RGB background 200, 255, 200
	 * that the test checks.
	 */
	private static final String PANNELLO = "view.PannelloBase*Pan1*0*0*784*600*200*255*200\n";
	/**
	 * Twenty fields per label, starting with name, x, y, width, height and text. Both labels sit
	 * on one line.
	 */
	private static final String ETICHETTE = "view.GericoLabel"
			+ "*LB1*10*10*200*20*Quadro A*0*false*true*255*255*255*0*0*120*dialog*1*12*2*0"
			+ "*LB2*10*40*200*20*Giorni*0*false*false*255*255*255*0*0*0*dialog*0*12*2*0\n";
	/**
	 * Field line: class, name A00101, x 300, y 40, width 100, height 20, followed by further
	 * settings.
	 */
	private static final String CAMPO = "jaldeTia.GericoTextField*A00101*300*40*100*20*2*dialog*0*12*4\n";

	private File cartella;

	@Before
	public void creaCartella() {
		// nanoTime gives a fresh folder name, so mkdirs returns true even if an earlier run left a
		// folder behind.
		cartella = new File("dati", "provaCP" + System.nanoTime());
		assertTrue(cartella.mkdirs());
	}

	@After
	public void cancellaCartella() {
		for (File f : cartella.listFiles()) {
			f.delete();
		}
		cartella.delete();
	}

	private GericoPannello crea(String testo) throws Exception {
		FileWriter w = new FileWriter(new File(cartella, "pan.txt"));
		w.write(testo);
		w.close();
		// The name "<subfolder>.pan" resolves to dati/<subfolder>/pan.txt, written just above.
		return new CreaPannello(cartella.getName() + ".pan").getPannello();
	}

	private static Component figlio(GericoPannello p, String nome) {
		for (Component c : p.getComponents()) {
			if (nome.equals(c.getName())) {
				return c;
			}
		}
		// fail throws, so the return below only satisfies the compiler.
		fail("manca " + nome);
		return null;
	}

	@Test
	public void pannelloConEtichetteECampo() throws Exception {
		GericoPannello p = crea(PANNELLO + ETICHETTE + CAMPO);
		assertTrue(p instanceof PannelloBase);
		assertEquals("Pan1", p.getName());
		assertEquals(new Color(200, 255, 200), p.getBackground());
		assertEquals(3, p.getComponentCount());
		GericoLabel lb2 = (GericoLabel) figlio(p, "LB2");
		assertEquals("Giorni", lb2.getText());
		assertEquals(40, lb2.getY());
		assertEquals("Quadro A", ((GericoLabel) figlio(p, "LB1")).getText());
		GericoTextField campo = (GericoTextField) figlio(p, "A00101");
		assertEquals(300, campo.getX());
		assertEquals(100, campo.getWidth());
	}

	@Test
	public void fileVuotoNessunPannello() throws Exception {
		assertNull(crea(""));
	}

	@Test(timeout = 5000)
	public void rigaErrataSaltata() throws Exception {
		// The unknown class and the "dieci" coordinate make both lines skip: the label line loses
		// both labels, and only the field survives, so the count is 1. The timeout stops the test
		// if a bad line makes the reader loop.
		GericoPannello p = crea(PANNELLO + "view.NonEsiste*X*1*2\n" + ETICHETTE.replace("*10*10*", "*dieci*10*") + CAMPO);
		assertEquals(1, p.getComponentCount());
		assertNotNull(figlio(p, "A00101"));
	}

	/** Il fuoco sul bottone di una tendina del pannello arriva a chi ascolta la tendina, una volta. */
	@Test(timeout = 5000)
	public void fuocoSullaTendina() throws Exception {
		GericoPannello p = crea(PANNELLO
				+ "jaldeTia.GericoComboBox*NaturaGiuridica*450*315*300*22*0*255*255*255*0*0*0*Dialog*0*12\n");
		jaldeTia.GericoComboBox tendina = (jaldeTia.GericoComboBox) figlio(p, "NaturaGiuridica");
		final int[] ricevuti = {0};
		tendina.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent e) {
				ricevuti[0]++;
			}
		});
		// Calls the internal button's focus listeners directly, so no real focus is needed. The
		// combo's own listener must run exactly once.
		for (Component c : tendina.getComponents()) {
			if (c instanceof javax.swing.JButton) {
				for (java.awt.event.FocusListener l : c.getFocusListeners()) {
					l.focusGained(new java.awt.event.FocusEvent(c, java.awt.event.FocusEvent.FOCUS_GAINED));
				}
			}
		}
		assertEquals(1, ricevuti[0]);
	}
}
