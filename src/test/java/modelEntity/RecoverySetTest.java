/*
 * RecoverySet keeps an index, dati/recovery.txt, with one row per host, the row beginning with the
 * host name, plus a data file for the saved fields. The first test writes a recovery twice, finds
 * it again with the no-argument constructor, reads the fields back and cancels it. A foreign
 * host's row must survive throughout. The second test checks that a row whose host only extends
 * the local name is neither found nor removed.
 */
package modelEntity;

import static org.junit.Assert.*;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Hashtable;

import modelSession.ChiaveStudio;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** File di recovery della posizione: dati/recovery.txt e il file dei dati. */
public class RecoverySetTest {
	private final File indice = new File("dati/recovery.txt");
	private byte[] originale;

	@Before
	public void salva() throws Exception {
		originale = indice.exists() ? Files.readAllBytes(indice.toPath()) : null;
	}

	@After
	public void ripristina() throws Exception {
		if (originale != null) Files.write(indice.toPath(), originale);
		new File("dati/recovery.bak").delete();
	}

	@Test
	public void recoveryScrittoRilettoCancellato() throws Exception {
		// This row belongs to another host and must survive every operation below.
		Files.write(indice.toPath(), "altrohost*1*SM25A*X*01*2005*99999999*\n".getBytes());
		Hashtable h = new Hashtable();
		h.put("F00101", "1234");
		h.put("CodiceFiscale", "RSSMRA70A01H501U");
		RecoverySet scrittura = new RecoverySet(new ChiaveStudio("RSSMRA70A01H501U", 2005, "52111", "01", "SM25A"));
		assertTrue(scrittura.scriviRecovery(h));
		// un secondo salvataggio non aggiunge righe all'indice
		assertTrue(scrittura.scriviRecovery(h));
		String righe = new String(Files.readAllBytes(indice.toPath()));
		// After two saves the index has two lines: the foreign row and a single local row.
		// Repeated saves must not add rows.
		assertEquals(2, righe.split("\n").length);

		RecoverySet lettura = new RecoverySet();
		// controllo finds the local host's row, and getCodiceStudio then reads SM25A from that
		// row.
		assertTrue(lettura.controllo());
		assertEquals("SM25A", lettura.getCodiceStudio());
		Hashtable letto = lettura.apriRecovery();
		assertEquals("1234", letto.get("F00101"));
		assertEquals("RSSMRA70A01H501U", letto.get("CodiceFiscale"));

		assertTrue(new RecoverySet().cancellaRecovery());
		assertFalse(new RecoverySet().controllo());
		// Cancelling leaves exactly the foreign row.
		assertEquals("altrohost*1*SM25A*X*01*2005*99999999*", new String(Files.readAllBytes(indice.toPath())).trim());
	}

	@Test
	public void recoveryDiUnHostConNomePiuLungoNonToccato() throws Exception {
		String riga = InetAddress.getLocalHost().getHostName() + "x*1*SM25A*X*01*2005*99999999*";
		Files.write(indice.toPath(), (riga + "\n").getBytes());
		// The host name shares the local name as a prefix, so controllo must not treat it as
		// local. Cancel still reports success without touching the row.
		assertFalse(new RecoverySet().controllo());
		assertTrue(new RecoverySet(new ChiaveStudio("RSSMRA70A01H501U", 2005, "52111", "01", "SM25A")).cancellaRecovery());
		assertEquals(riga, new String(Files.readAllBytes(indice.toPath())).trim());
	}
}
