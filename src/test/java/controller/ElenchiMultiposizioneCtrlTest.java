/*
 * Checks the listing of saved multiposizioni. salva writes two rows through MultiposizioneSet, the
 * controller loads them, and the test reads the filter choices and builds the table twice, once
 * unfiltered and once filtered by codice fiscale. archivias/anno.txt is copied before each test
 * and written back afterwards, so the added rows do not last.
 */
package controller;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import modelEntity.MultiposizioneSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Utilita' &gt; Visualizzazione elenchi: le multiposizioni salvate in archivias/anno.txt. */
public class ElenchiMultiposizioneCtrlTest {
	private final File anno = new File("archivias/anno.txt");
	private byte[] originale;

	@Before
	public void salvaAnno() throws Exception {
		// The file must already exist; readAllBytes throws otherwise, and the test does not run.
		originale = Files.readAllBytes(anno.toPath());
	}

	@After
	public void ripristina() throws Exception {
		Files.write(anno.toPath(), originale);
	}

	/**
	 * Builds a Hashtable from alternating key and value arguments; an odd count throws
	 * ArrayIndexOutOfBoundsException at kv[i + 1].
	 */
	private static Hashtable tab(String... kv) {
		Hashtable h = new Hashtable();
		for (int i = 0; i < kv.length; i += 2) h.put(kv[i], kv[i + 1]);
		return h;
	}

	/**
	 * congruo and coerente are "0" or "1"; the expected rows below show "0" listed as
	 * congruo/coerente with "--" in the two amount columns, and "1" listed as non congruo/non
	 * coerente with 100 and 200.
	 */
	private static void salva(String cf, String calcolabile, String congruo, String coerente, String ricavo) {
		new MultiposizioneSet().setRigaAnnotazione(cf + "*2005",
				tab("FlagCalcolabilita", calcolabile, "Omocodice", "0", "Euro", "1"),
				tab("Congruo", congruo, "RicavoMinimo", "100", "RicavoStimato", "200"),
				"11111111*22222222", new String[0], new String[] {coerente, ricavo});
	}

	@Test
	public void elencaDueMultiposizioniEFiltraPerCodiceFiscale() {
		salva("RSSMRA80A01H501U", "0", "0", "0", "150000");
		salva("VRCRVD96N12S847O", "0", "1", "1", "98000");

		ElenchiMultiposizioneCtrl c = new ElenchiMultiposizioneCtrl(null);
		// Reads the saved rows into righeDocumento, which both table builds below use.
		c.caricaElencoRiga();
		Object[][] scelte = c.getFiltroListe().getListeScelta();
		// The first element of each filter choice is its label. The second choice's list of values
		// holds every codice fiscale found.
		Vector posizioni = new Vector(Arrays.asList(scelte[0][0], scelte[1][0]));
		assertTrue(((Vector) scelte[1][1]).containsAll(Arrays.asList("RSSMRA80A01H501U", "VRCRVD96N12S847O")));

		// creaRigheTabella picks the rows for the chosen filter, and creaColonneTabella turns each
		// into the displayed cells.
		Vector tutte = c.creaColonneTabella(c.creaRigheTabella(c.righeDocumento, posizioni, "Tutte le Multi posizioni", null));
		assertTrue(tutte.contains(new Vector(Arrays.asList(" ", "RSSMRA80A01H501U", "2005", "Euro", "150000",
				"--", "--", "non trasferito - congruo - coerente"))));

		// Filtering by one codice fiscale keeps only its row.
		Vector perCf = c.creaRigheTabella(c.righeDocumento, posizioni, "Per codice fiscale", "VRCRVD96N12S847O");
		assertEquals(1, perCf.size());
		assertEquals(Arrays.asList(" ", "VRCRVD96N12S847O", "2005", "Euro", "98000", "100", "200",
				"non trasferito - non congruo - non coerente"), c.creaColonneTabella(perCf).get(0));
	}
}
