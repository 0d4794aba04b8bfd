/*
 * Backs up archivi/ to <cartella>/backup and restores it, with RispostaSi answering every dialog.
 * UtitlitySet does the work on its thread t, so the test joins it, for at most 20 seconds, before
 * checking files. Between backup and restore the archive is emptied, to prove that the restore
 * rewrites it. A second test checks that a folder with no backup is reported as such.
 */
package modelEntity;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import common.RispostaSi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Salvataggio di archivi/ in <cartella>/backup e ripristino da li' (risposta Si/Ok a ogni domanda). */
public class UtitlitySetTest {
	/**
	 * A studi.txt row whose first field names the position file archivi/12345678.txt.
	 */
	private static final String RIGA = "12345678*SD03U*RSSMRA70A01H501U*15110*1*2005*0*0*0*0*0*1000*900*950*1";
	private final File studi = new File("archivi/studi.txt"), posizione = new File("archivi/12345678.txt");
	private byte[] originale;
	private File cartella;
	private RispostaSi risponditore;

	@Before
	public void prepara() throws Exception {
		originale = Files.readAllBytes(studi.toPath());
		cartella = Files.createTempDirectory("bk").toFile();
		risponditore = new RispostaSi();
	}

	@After
	public void ripristinaArchivio() throws Exception {
		// The answerer is stopped first so it stops responding once the test is over.
		risponditore.ferma();
		Files.write(studi.toPath(), originale);
		posizione.delete();
		File bk = new File(cartella, "backup");
		// The backup folder is emptied before deletion because File.delete fails on a non-empty
		// directory.
		for (String f : bk.exists() ? bk.list() : new String[0]) new File(bk, f).delete();
		bk.delete();
		cartella.delete();
	}

	@Test
	public void salvataggioERipristino() throws Exception {
		Files.write(studi.toPath(), (RIGA + "\n").getBytes());
		Files.write(posizione.toPath(), ("RigaFileGuida=" + RIGA + "\nA00101=1000\n").getBytes());
		String dir = cartella.getPath() + File.separator;

		UtitlitySet u = new UtitlitySet(null);
		assertTrue(u.salva(dir));
		u.t.join(20000);
		// 2 is expected here, where a backup exists. The empty folder in
		// nessunaBaseDatiDaRipristinare gives 0.
		assertEquals(2, new UtitlitySet().controllaEsistenzaArchivioSalvataggio(dir));
		assertTrue(new File(dir + "backup/12345678.txt").exists());
		assertTrue(new File(dir + "backup/log.txt").exists());

		// archivio cambiato dopo il salvataggio
		posizione.delete();
		Files.write(studi.toPath(), new byte[0]);

		u = new UtitlitySet(null);
		assertTrue(u.controllaEsistenzaArchivioRipristino(dir + "backup"));
		u.ripristina(dir, dir + "backup");
		u.t.join(20000);
		assertTrue(new String(Files.readAllBytes(posizione.toPath())).contains("A00101=1000"));
		assertEquals(RIGA, Files.readAllLines(studi.toPath()).get(0));
		// The backup's log.txt must not be copied into archivi/.
		assertFalse(new File("archivi/log.txt").exists());
	}

	@Test
	public void nessunaBaseDatiDaRipristinare() {
		UtitlitySet u = new UtitlitySet();
		String dir = cartella.getPath() + File.separator;
		assertEquals(0, u.controllaEsistenzaArchivioSalvataggio(dir));
		assertFalse(u.controllaEsistenzaArchivio(dir));
	}
}
