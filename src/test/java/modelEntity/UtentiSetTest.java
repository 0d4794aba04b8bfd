/*
 * Checks the single-instance control on dati/utenti.txt. avvioApplicazione adds a "host*" line for
 * the local host and refuses a second start from the same host with code "A". cancellaUtente
 * removes only the exact local line, after which a new start succeeds. The file is restored or
 * deleted afterwards.
 */
package modelEntity;

import static org.junit.Assert.*;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Controllo di istanza unica su dati/utenti.txt. */
public class UtentiSetTest {
	private final File utenti = new File("dati/utenti.txt");
	private byte[] originale;

	@Before
	public void salva() throws Exception {
		originale = utenti.exists() ? Files.readAllBytes(utenti.toPath()) : null;
	}

	@After
	public void ripristina() throws Exception {
		if (originale != null) Files.write(utenti.toPath(), originale);
		else utenti.delete();
	}

	@Test
	public void secondaIstanzaSegnalataEUtenteCancellato() throws Exception {
		String host = InetAddress.getLocalHost().getHostName();
		// un host il cui nome inizia con quello locale non conta come gia' attivo
		Files.write(utenti.toPath(), (host + "x*\n").getBytes());
		assertTrue(new UtentiSet().avvioApplicazione());
		// The added line has the form host followed by '*'.
		assertTrue(new String(Files.readAllBytes(utenti.toPath())).contains(host + "*"));

		UtentiSet seconda = new UtentiSet();
		assertFalse(seconda.avvioApplicazione());
		// The error accessor is spelled getMessaggoErrore. Element 0 holds the code.
		assertEquals("A", seconda.getMessaggoErrore().elementAt(0));

		new UtentiSet().cancellaUtente();
		// Only the prefix-sharing foreign line is left.
		assertEquals(host + "x*", new String(Files.readAllBytes(utenti.toPath())).trim());
		assertTrue(new UtentiSet().avvioApplicazione());
	}
}
