/*
 * Runs SistemaSet on the real working folder. One test checks that startup verification fails when
 * the guida directory is missing. The other checks that archive alignment deletes the file of a
 * position flagged as eliminated. Both tests put the folder back in finally blocks.
 */
package modelEntity;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

/** Controlli d'installazione dell'avvio (SistemaSet.controlloDatiSistema) sulla cartella di lavoro. */
public class SistemaSetTest {

	@Test
	public void cartellaMancanteFermaLAvvio() throws Exception {
		File guida = new File("guida"), spostata = new File("guida.prova");
		// Renaming keeps the guide's content so finally can put it back. If the rename fails, the
		// test stops before anything is changed.
		assertTrue(guida.renameTo(spostata));
		try {
			SistemaSet sistema = new SistemaSet();
			assertFalse(sistema.controlloDatiSistema());
			// Element 0 of the message vector is the kind "E". Element 1 is the text, which
			// includes the absolute path.
			assertEquals("E", sistema.getMessaggio().elementAt(0));
			assertEquals("Base informativa danneggiata: impossibile trovare la directory " + guida.getAbsolutePath()
					+ ". Reinstallare il pacchetto.", sistema.getMessaggio().elementAt(1));
		} finally {
			assertTrue(spostata.renameTo(guida));
		}
	}

	@Test
	public void allineamentoCancellaLArchivioDiUnaPosizioneEliminata() throws Exception {
		// riga di studi.txt con il flag eliminato (nono campo) a 1 e il suo archivio ancora presente
		File studi = new File("archivi/studi.txt"), archivio = new File("archivi/abcdefgh.txt");
		byte[] originale = java.nio.file.Files.readAllBytes(studi.toPath());
		java.nio.file.Files.write(studi.toPath(),
				"abcdefgh*SM25A*RSSLCU85M12L219E*51470*1*2005*0*0*1*0*0*0*0*0*0*0\r\n".getBytes());
		java.nio.file.Files.write(archivio.toPath(), "Versione=2.0.2\r\n".getBytes());
		try {
			SistemaSet sistema = new SistemaSet();
			assertTrue(sistema.allineamentoArchivi());
			// The message vector is passed as the assertion text, so a failure shows what was
			// reported.
			assertTrue(sistema.getMessaggio().toString(), sistema.getMessaggio().isEmpty());
			assertFalse(archivio.exists());
		} finally {
			java.nio.file.Files.write(studi.toPath(), originale);
			archivio.delete();
		}
	}
}
