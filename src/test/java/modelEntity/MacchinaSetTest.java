/*
 * Tests MacchinaSet against dati/macchine.txt, in which each line begins with a host name followed
 * by star-separated fields. One test checks that a multiposition key already open on another
 * station is refused with an error message. The other checks that closing an operation removes
 * only the local host's line. Each test takes a snapshot of the file beforehand and restores it,
 * or deletes it, afterwards.
 */
package modelEntity;

import static org.junit.Assert.*;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;

import modelSession.ChiaveAnnotazione;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Documenti in uso presso le postazioni: dati/macchine.txt. */
public class MacchinaSetTest {
	private final File macchine = new File("dati/macchine.txt");
	private byte[] originale;

	@Before
	public void salva() throws Exception {
		// A null snapshot records that the file did not exist, so ripristina deletes the file
		// instead of writing bytes back.
		originale = macchine.exists() ? Files.readAllBytes(macchine.toPath()) : null;
	}

	@After
	public void ripristina() throws Exception {
		if (originale != null) Files.write(macchine.toPath(), originale);
		else macchine.delete();
		new File("dati/macchine.bak").delete();
	}

	@Test
	public void multiposizioneInUsoDopoUnaAcquisizioneSingolaResta() throws Exception {
		// un'acquisizione batch di posizioni singole su una postazione, poi una multiposizione aperta su un'altra
		Files.write(macchine.toPath(), "postazione1*3*\npostazione2*5*RSSMRA70A01H501U2005*\n".getBytes());
		MacchinaSet m = new MacchinaSet();
		// The key RSSMRA70A01H501U/2005 is on postazione2's line with code 5, so the request is
		// refused. Element 1 of the error vector holds the text. A different fiscal code on a
		// fresh instance is accepted despite postazione1's line.
		assertFalse(m.operazioneAnnotazione(5, new ChiaveAnnotazione("RSSMRA70A01H501U", 2005)));
		assertEquals("Documento gia' in uso", m.getMessaggiErrore().elementAt(1));
		assertTrue(new MacchinaSet().operazioneAnnotazione(5, new ChiaveAnnotazione("BNCLRA80A41F205Z", 2005)));
	}

	@Test
	public void chiusuraLasciaLeRigheDiUnHostConNomePiuLungo() throws Exception {
		String host = InetAddress.getLocalHost().getHostName();
		// The second host name is the local name plus "x", so a prefix match on the host would
		// wrongly remove its line as well.
		Files.write(macchine.toPath(), (host + "*5*RSSMRA70A01H501U2005*\n" + host + "x*5*BNCLRA80A41F205Z2005*\n").getBytes());
		assertTrue(new MacchinaSet().chiudiOperazione());
		assertEquals(host + "x*5*BNCLRA80A41F205Z2005*", new String(Files.readAllBytes(macchine.toPath())).trim());
	}
}
