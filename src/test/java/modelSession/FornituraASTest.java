package modelSession;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Vector;

import javax.swing.JTable;

import modelEntity.FornituraSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import viewWin.FrmFornituraAS;

/** Acquisizione archivi esterni: FornituraAS con il pannello del risultato come osservatore (J13). */
public class FornituraASTest {

	private File dir, macchine = new File("dati/macchine.txt");
	private byte[] macchineOriginale;

	@Before
	public void prepara() throws Exception {
		dir = Files.createTempDirectory("fornAS").toFile();
		macchineOriginale = macchine.exists() ? Files.readAllBytes(macchine.toPath()) : null;
	}

	@After
	public void ripristina() throws Exception {
		if (macchineOriginale != null) Files.write(macchine.toPath(), macchineOriginale);
		for (File f : dir.listFiles()) f.delete();
		dir.delete();
	}

	@Test
	public void elaboraEMostraIlRisultato() throws Exception {
		File forn = new File(dir, "fornituraAS.txt");
		Files.copy(new File("../src/test/resources/fornitura/fornituraAS.txt").toPath(), forn.toPath());
		FornituraAS f = new FornituraAS(forn.getPath(), true, false);
		FrmFornituraAS pannello = new FrmFornituraAS(new Vector(), new int[0]);
		f.addObserver(pannello);
		assertTrue(f.elabora());
		File trace = new File(dir, "TraceAE.txt");
		for (int i = 0; i < 600 && !trace.exists(); i++) Thread.sleep(100);
		assertTrue(trace.exists());
		JTable t = pannello.getTabellaEsterna().getTabellaEsterno();
		assertEquals(1, t.getRowCount());
		assertEquals("RSSMRA80A01H501U", t.getValueAt(0, 0));
		assertEquals("elaborato", t.getValueAt(0, 2));
		String esito = new String(Files.readAllBytes(new File(dir, "EsitoAS.txt").toPath()));
		assertTrue(esito, esito.contains("Multiposizione elaborata con successo."));
		assertTrue(esito.contains("MultiPosizioni Elaborate         1"));
		assertEquals(forn.length(), new File(dir, "geroutAS.txt").length());
		// scheda informazioni: l'esito della riga a partire dalla posizione nella colonna nascosta
		Object[] riga = ((common.TableModelHideColumn) t.getModel()).getRow(0);
		StringBuffer info = new FornituraSet().getEsitoAS(Long.parseLong(riga[5].toString()), dir.getPath() + File.separator);
		assertEquals("Multiposizione elaborata con successo.\n", info.toString());
	}

	@Test
	public void fileVuotoONonConforme() throws Exception {
		File vuoto = new File(dir, "vuoto.txt");
		vuoto.createNewFile();
		FornituraAS f = new FornituraAS(vuoto.getPath(), true, false);
		assertFalse(f.elabora());
		assertTrue(f.getMessaggiErrore().contains("L'archivio contiene meno di due righe"));
		String esito = new String(Files.readAllBytes(new File(dir, "EsitoAS.txt").toPath()));
		assertTrue(esito.startsWith("--- Il file esterno non e' conforme alle specifiche ---"));
	}
}
