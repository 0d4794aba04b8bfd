/*
 * Round-trips a multiposition through archivias. The test saves three documents: the model M
 * table, the model N table and one study position. It then links them in an annotation row of
 * anno.txt and reads everything back with a fresh instance. Transfer and deletion follow, each on
 * a new instance, so every result comes from rereading the files. anno.txt is restored afterwards
 * and the created document files are deleted.
 */
package modelEntity;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Hashtable;

import modelSession.ChiaveAnnotazione;
import modelSession.ChiaveStudio;
import modelSession.StrutturaMultiposizione;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Archivio delle multiposizioni: archivias/anno.txt e i file dei documenti (nel working folder). */
public class MultiposizioneSetTest {
	private final File anno = new File("archivias/anno.txt");
	private byte[] originale;
	/**
	 * Holds the document file names returned by getNomefile after each save: M model, N model,
	 * then the position. Slots still null are skipped during cleanup.
	 */
	private final String[] creati = new String[3];

	@Before
	public void salvaAnno() throws Exception {
		// Files.readAllBytes throws if anno.txt is missing, so the archive must exist in the
		// working folder.
		originale = Files.readAllBytes(anno.toPath());
	}

	@After
	public void ripristina() throws Exception {
		Files.write(anno.toPath(), originale);
		for (String n : creati)
			if (n != null) new File("archivias/" + n + ".txt").delete();
	}

	/**
	 * Builds a table from alternating key and value arguments, for example tab("A","1","B","2")
	 * gives {A=1, B=2}. An odd count fails on kv[i + 1].
	 */
	private Hashtable tab(String... kv) {
		Hashtable h = new Hashtable();
		for (int i = 0; i < kv.length; i += 2) h.put(kv[i], kv[i + 1]);
		return h;
	}

	@Test
	public void multiposizioneSalvataERiletta() {
		MultiposizioneSet ms = new MultiposizioneSet();
		assertTrue(ms.salvaDocumento(tab("CodiceFiscale", "RSSMRA70A01H501U", "V00101", "1")));
		creati[0] = ms.getNomefile();
		assertTrue(ms.salvaDocumento(tab("CodiceFiscale", "RSSMRA70A01H501U", "N00101", "7")));
		creati[1] = ms.getNomefile();
		assertTrue(ms.salvaDocumento(tab("CodiceFiscale", "RSSMRA70A01H501U", "Anno", "2005",
				"CodiceAttivita", "52111", "Progressivo", "01")));
		creati[2] = ms.getNomefile();
		// The key is "CF*anno". The M and N file names are joined with '*'. Each position is
		// "studio*progressivo*file". The last array supplies the values read back, such as ricavo
		// dichiarato 300.
		ms.setRigaAnnotazione("RSSMRA70A01H501U*2005",
				tab("FlagCalcolabilita", "1", "Omocodice", "0", "Euro", "1"),
				tab("Congruo", "1", "RicavoMinimo", "100", "RicavoStimato", "200"),
				creati[0] + "*" + creati[1], new String[]{"SM25A*01*" + creati[2]}, new String[]{"1", "300"});

		ChiaveAnnotazione k = new ChiaveAnnotazione("RSSMRA70A01H501U", 2005);
		MultiposizioneSet letto = new MultiposizioneSet();
		RigaAnnotazioneSet riga = letto.getAnnotazione(k);
		assertEquals("RSSMRA70A01H501U*2005", riga.getChiaveAnnotazione());
		assertEquals("0", riga.getTrasferito());
		assertEquals("300", riga.getRicavoDichiarato());
		assertEquals(creati[1], riga.getNomeFileModelloN());

		// Structures come back in the order Q (model M file), R (model N file), then one per
		// position. The position's ChiaveStudio combines SM25A with its activity code and year.
		StrutturaMultiposizione[] s = letto.apriAnnotazione(k);
		assertEquals(3, s.length);
		assertEquals("Q", s[0].getTipo());
		assertEquals("1", s[0].getCampi().get("V00101"));
		assertEquals("R", s[1].getTipo());
		assertEquals("7", s[1].getCampi().get("N00101"));
		ChiaveStudio cs = (ChiaveStudio) s[2].getChiave();
		assertEquals("SM25A", cs.getCodiceStudio());
		assertEquals("52111", cs.getCodiceAttivita());
		assertEquals(2005, cs.getAnno());
		// The same fiscal code with another year has no row, so null is returned.
		assertNull(letto.getAnnotazione(new ChiaveAnnotazione("RSSMRA70A01H501U", 2004)));

		// trasferimento: la riga viene riscritta con il flag trasferito
		assertTrue(letto.trasferimento(new ChiaveAnnotazione[]{k}));
		assertTrue(new MultiposizioneSet().isMultiposizioneTrasferita(k));
		// eliminazione: i file spariscono e la riga resta annullata
		assertTrue(new MultiposizioneSet().eliminaStudio(k));
		assertFalse(new File("archivias/" + creati[0] + ".txt").exists());
		assertFalse(new MultiposizioneSet().isMutiposizionePresente(k));
		// This check takes the "CF*anno" string, not a ChiaveAnnotazione.
		assertTrue(new MultiposizioneSet().isMultiposizioneEliminata("RSSMRA70A01H501U*2005"));
	}

	@Test
	public void eliminataConTempPrecedentePiuLungo() throws Exception {
		// temp.txt lasciato da un'operazione precedente, piu' lungo di anno.txt
		File temp = new File("temp.txt");
		// This stale temp.txt has three lines, more than the two in anno.txt. If the rewrite kept
		// leftover temp content, extra lines would show up in anno.txt.
		Files.write(temp.toPath(), "VRDLGU60B02F205X*2004*1*0*0*0*1*X\nVRDLGU60B02F205X*2003*1*0*0*0*1*X\nVRDLGU60B02F205X*2002*1*0*0*0*1*X\n".getBytes());
		try {
			Files.write(anno.toPath(), "RSSMRA70A01H501U*2005*1*0*0*0*1*X\nBNCLRA80A41F205Z*2005*1*0*0*0*0*X\n".getBytes());
			MultiposizioneSet ms = new MultiposizioneSet();
			ms.setChiaveRicerca(new ChiaveAnnotazione("RSSMRA70A01H501U", 2005));
			assertTrue(ms.cancellaMultiposizioneEliminata());
			// Only the row not matching the search key may remain, with nothing after it.
			assertEquals(Arrays.asList("BNCLRA80A41F205Z*2005*1*0*0*0*0*X"), Files.readAllLines(anno.toPath()));
		} finally {
			temp.delete();
		}
	}
}
