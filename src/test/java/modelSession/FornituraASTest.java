/*
 * Runs FornituraAS on a copy of the fixture supply, with the FrmFornituraAS panel registered as
 * observer. The test polls for TraceAE.txt before reading the panel table and the output files
 * written next to the input, so elaboration is treated as finishing after elabora returns. One
 * test has an accepted and a rejected multiposition. Another gives the file by name alone in the
 * working folder. The last gives an empty file. The temporary folder is deleted afterwards.
 */
package modelSession;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JTable;

import modelEntity.FornituraSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import viewWin.FrmFornituraAS;

/** Acquisizione archivi esterni: FornituraAS con il pannello del risultato come osservatore. */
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
		// The temporary folder must be emptied before File.delete can remove it.
		for (File f : dir.listFiles()) f.delete();
		dir.delete();
	}

	@Test
	public void elaboraEMostraIlRisultato() throws Exception {
		// la multiposizione di prova e una sua copia che il controllo prima del calcolo respinge
		// (ricavo del Modello M diverso da F14 + F16)
		File forn = new File(dir, "fornituraAS.txt");
		// The path is relative, so tests must run from a folder one level below the one holding
		// src.
		List<String> righe = Files.readAllLines(new File("../src/test/resources/fornitura/fornituraAS.txt").toPath(), ISO_8859_1);
		List<String> copia = new ArrayList<>(righe.subList(0, 7));
		for (String r : righe.subList(1, 7))
			copia.add(r.replace("RSSMRA80A01H501U", "VRPJJB76D00B719Z").replace("M00103     100000", "M00103      99999"));
		copia.add(righe.get(7).replace("00000008", "00000014"));
		// ISO-8859-1 and CRLF match how the fixture was read.
		Files.write(forn.toPath(), (String.join("\r\n", copia) + "\r\n").getBytes(ISO_8859_1));
		FornituraAS f = new FornituraAS(forn.getPath(), true, false);
		FrmFornituraAS pannello = new FrmFornituraAS(new Vector(), new int[0]);
		f.addObserver(pannello);
		assertTrue(f.elabora());
		File trace = new File(dir, "TraceAE.txt");
		// Waits at most 600 × 100 ms, that is 60 seconds, for the trace file.
		for (int i = 0; i < 600 && !trace.exists(); i++) Thread.sleep(100);
		assertTrue(trace.exists());
		JTable t = pannello.getTabellaEsterna().getTabellaEsterno();
		assertEquals(2, t.getRowCount());
		assertEquals("RSSMRA80A01H501U", t.getValueAt(0, 0));
		assertEquals("elaborato", t.getValueAt(0, 2));
		assertEquals("non elaborato", t.getValueAt(1, 2));
		String esito = new String(Files.readAllBytes(new File(dir, "EsitoAS.txt").toPath()));
		assertTrue(esito, esito.contains("Multiposizione elaborata con successo."));
		assertTrue(esito.contains("MultiPosizioni Elaborate         1"));
		// The output keeps the input length: every record is written back at its fixed length.
		assertEquals(forn.length(), new File(dir, "geroutAS.txt").length());
		// record S di geroutAS: la calcolata porta il suo RicavoStimato, la respinta i suoi valori
		List<String> out = Files.readAllLines(new File(dir, "geroutAS.txt").toPath(), ISO_8859_1);
		Posizione p = new Posizione(new ChiaveStudio("RSSMRA80A01H501U", 2005, "51470", "1", "SM25A"), true);
		int col = 100;
		// Finds RicavoStimato's offset in record S by starting at 100 and adding the length of
		// each positional field before it.
		for (Object c : p.getChiaviCAmpiPosizionali()) {
			if (c.equals("RicavoStimato")) break;
			col += p.getCampo((String) c).length();
		}
		assertEquals("00000069000", out.get(3).substring(col, col + 11));
		assertEquals(copia.get(9), out.get(9));
		assertEquals(copia.get(11), out.get(11));
		// scheda informazioni: l'esito della riga a partire dalla posizione nella colonna nascosta
		Object[] riga = ((common.TableModelHideColumn) t.getModel()).getRow(0);
		StringBuffer info = new FornituraSet().getEsitoAS(Long.parseLong(riga[5].toString()), dir.getPath() + File.separator);
		assertEquals("Multiposizione elaborata con successo.\n", info.toString());
	}

	@Test
	public void fileSenzaCartella() throws Exception {
		// il file di fornitura indicato col solo nome, nella cartella di lavoro: i file di esito
		// vanno accanto a lui
		File forn = new File("fornituraASSenzaCartella.txt");
		String[] uscite = {"EsitoAS.txt", "geroutAS.txt", "TraceAE.txt", "TraceAll.txt"};
		try {
			Files.copy(new File("../src/test/resources/fornitura/fornituraAS.txt").toPath(), forn.toPath(),
					StandardCopyOption.REPLACE_EXISTING);
			// Only the bare name is passed, so the outputs are expected in the working folder and
			// are deleted in finally.
			assertTrue(new FornituraAS(forn.getName(), true, false).elabora());
			File trace = new File("TraceAE.txt");
			for (int i = 0; i < 600 && !trace.exists(); i++) Thread.sleep(100);
			assertTrue(trace.exists());
			assertEquals(forn.length(), new File("geroutAS.txt").length());
		} finally {
			forn.delete();
			for (String u : uscite) new File(u).delete();
		}
	}

	@Test
	public void fileVuotoONonConforme() throws Exception {
		File vuoto = new File(dir, "vuoto.txt");
		vuoto.createNewFile();
		FornituraAS f = new FornituraAS(vuoto.getPath(), true, false);
		assertFalse(f.elabora());
		// An empty file has fewer than two lines, so it fails verification before any processing.
		assertTrue(f.getMessaggiErrore().contains("L'archivio contiene meno di due righe"));
		String esito = new String(Files.readAllBytes(new File(dir, "EsitoAS.txt").toPath()));
		assertTrue(esito.startsWith("--- Il file esterno non e' conforme alle specifiche ---"));
	}
}
