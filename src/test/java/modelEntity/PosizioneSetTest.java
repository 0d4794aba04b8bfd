/*
 * Checks that eliminaStudio for a key absent from archivi/studi.txt returns false and leaves both
 * the index row and its document file untouched. It runs after a successful getDocumento on the
 * same instance. studi.txt is restored and the document deleted after the test.
 */
package modelEntity;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import modelSession.ChiaveStudio;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Archivio delle posizioni singole: archivi/studi.txt e i file dei documenti (nel working folder). */
public class PosizioneSetTest {
	private final File studi = new File("archivi/studi.txt");
	private final File documento = new File("archivi/12345678.txt");
	private byte[] originale;

	@Before
	public void salvaStudi() throws Exception {
		originale = Files.readAllBytes(studi.toPath());
	}

	@After
	public void ripristina() throws Exception {
		Files.write(studi.toPath(), originale);
		documento.delete();
	}

	@Test
	public void eliminaStudioAssenteDopoUnaLetturaNonToccaLArchivio() throws Exception {
		// The first field, 12345678, names the document file archivi/12345678.txt that
		// getDocumento reads for this key.
		String riga = "12345678*SM25A*RSSMRA70A01H501U*52111*1*2005*0*0*0*0*0*300*100*200*1*ROSSI MARIO";
		// The platform separator plus readAllLines lets the comparison match the single row
		// exactly.
		Files.write(studi.toPath(), (riga + System.lineSeparator()).getBytes());
		Files.write(documento.toPath(), "V00101*1\n".getBytes());
		PosizioneSet ps = new PosizioneSet();
		assertNotNull(ps.getDocumento(new ChiaveStudio("RSSMRA70A01H501U", 2005, "52111", "01", "SM25A")));
		// un'altra posizione, non in archivio
		assertFalse(ps.eliminaStudio(new ChiaveStudio("BNCLRA80A41F205Z", 2005, "52111", "01", "SM25A")));
		assertTrue(documento.exists());
		assertEquals(java.util.Arrays.asList(riga), Files.readAllLines(studi.toPath()));
	}
}
