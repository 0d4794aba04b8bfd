/*
 * Builds multipositions through ModelloM, ModelloN, Posizione and Multiposizione and saves them.
 * AnnotazioneTrasferimento.creaMultiposizione then appends their Q, R, S and T records to the
 * buffer posizione. Each record is 1898 characters long and ends with CRLF. The tests check field
 * positions and values, that ms.trasferimento flags the annotations, and that a multiple table in
 * record T reads back through Posizione.leggiRecords. Cleanup deletes the files of annotations
 * absent from the original anno.txt, then restores that file.
 */
package modelSession;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.Vector;

import modelEntity.MultiposizioneSet;
import modelEntity.RigaAnnotazioneSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import controller.AnnoTrasfCtrl;

/** Trasferimento di due multiposizioni salvate: record Q, R, S, T di lunghezza fissa con i loro valori. */
public class AnnotazioneTrasferimentoTest {
	private final File anno = new File("archivias/anno.txt");
	private byte[] originale;

	@Before
	public void salvaAnno() throws Exception {
		originale = Files.readAllBytes(anno.toPath());
	}

	@After
	public void ripristina() throws Exception {
		for (RigaAnnotazioneSet r : (Vector<RigaAnnotazioneSet>) new MultiposizioneSet().getAnnotazioni()) {
			// The trailing '*' makes the match cover the whole key field, so only annotations
			// created by the test are cleaned.
			if (new String(originale).contains(r.getChiaveAnnotazione() + "*")) continue;
			new File("archivias/" + r.getNomeFileModelloM() + ".txt").delete();
			new File("archivias/" + r.getNomeFileModelloN() + ".txt").delete();
			// Each position entry ends with its file name after the last '*'.
			for (String p : r.getPosizioni())
				new File("archivias/" + p.substring(p.lastIndexOf('*') + 1) + ".txt").delete();
		}
		Files.write(anno.toPath(), originale);
	}

	private static Hashtable tab(String... kv) {
		Hashtable h = new Hashtable();
		for (int i = 0; i < kv.length; i += 2) h.put(kv[i], kv[i + 1]);
		return h;
	}

	// salva una multiposizione con una riga di modello M e la sua posizione dello studio dato
	private ChiaveAnnotazione salva(String cf, String ricavi, String studio, String codAtt, String... campi) {
		ChiaveAnnotazione k = new ChiaveAnnotazione(cf, 2005);
		ModelloM m = new ModelloM(k);
		assertTrue(m.leggi(tab("CodiceFiscale", cf, "Anno", "2005", "ModelloDichiarazione", "1", "M00001", "1",
				"M00101", "1", "M00102", studio, "M00103", ricavi)));
		ModelloN n = new ModelloN(k);
		assertTrue(n.leggi(tab("CodiceFiscale", cf, "Anno", "2005", "ModelloDichiarazione", "1", "N00101", "7", "N02901", "300")));
		ChiaveStudio ks = new ChiaveStudio(cf, 2005, codAtt, "1", studio);
		Posizione p = new Posizione(ks, true);
		Hashtable h = tab("CodiceFiscale", cf, "Anno", "2005", "ModelloDichiarazione", "1", "CodiceAttivita", codAtt,
				"Progressivo", "1");
		// The extra fields are merged over the base table, so a repeated key overrides its base
		// value.
		h.putAll(tab(campi));
		assertTrue(p.leggi(h));
		Vector pos = new Vector();
		pos.addElement(p);
		Multiposizione mp = new Multiposizione(k, m);
		mp.setModelloN(n);
		mp.setPosizioni(pos);
		mp.salvaFornitura();
		assertTrue(mp.isSalvata());
		return k;
	}

	@Test
	public void dueMultiposizioniTrasferiteERilette() throws Exception {
		ChiaveAnnotazione[] chiavi = {salva("RSSMRA70A01H501U", "120000", "SM25A", "51470", "A00101", "2", "D00401", "120000"),
				salva("VRDLGU65B02F205X", "87000", "SM25A", "51470", "A00101", "3", "D00401", "87000")};
		AnnotazioneTrasferimento at = new AnnotazioneTrasferimento(new AnnoTrasfCtrl(null), chiavi, "x");
		// creaMultiposizione appends to this buffer, which the test sets directly to read the
		// records afterwards.
		at.posizione = new StringBuffer();
		MultiposizioneSet ms = new MultiposizioneSet();
		for (ChiaveAnnotazione k : chiavi)
			at.creaMultiposizione(k, ms.apriAnnotazione(k));
		String record = at.posizione.toString();
		for (String r : record.split("\r\n"))
			assertEquals(r.substring(0, 1), 1898, r.length());

		// record Q, R, S, T di ogni multiposizione: CF in colonna 1-17, codice attivita' del record S in 89-94
		String[] r = record.split("\r\n");
		// Two multipositions of four records each give 8.
		assertEquals(8, r.length);
		String[][] attesi = {{"RSSMRA70A01H501U", "120000"}, {"VRDLGU65B02F205X", "87000"}};
		for (int i = 0; i < 2; i++) {
			assertEquals("QRST", "" + r[4 * i].charAt(0) + r[4 * i + 1].charAt(0) + r[4 * i + 2].charAt(0) + r[4 * i + 3].charAt(0));
			for (int j = 0; j < 4; j++)
				assertEquals(attesi[i][0], r[4 * i + j].substring(1, 17));
			// A numeric value follows its field code right-aligned in 11 characters, for example
			// "M00103" + "     120000".
			assertTrue(r[4 * i].contains("M00103" + String.format("%11s", attesi[i][1])));
			// A text value is left-aligned and padded: SM25A plus six spaces fills the 11
			// characters.
			assertTrue(r[4 * i].contains("M00102SM25A      "));
			assertTrue(r[4 * i + 1].contains("N02901" + String.format("%11s", "300")));
			// Offsets 89 to 93, counted from zero, hold the five-digit activity code of record S.
			assertEquals("51470", r[4 * i + 2].substring(89, 94));
		}
		// le trasferite escono dall'elenco delle trasferibili
		assertTrue(ms.trasferimento(chiavi));
		for (ChiaveAnnotazione k : chiavi)
			assertEquals("1", new MultiposizioneSet().getAnnotazione(k).getTrasferito());
	}

	// il quadro multiplo di TD01U (contatore e una riga compilati) va nel record T e
	// lascia al loro posto i campi S che lo seguono
	@Test
	public void quadroMultiploNelRecordT() throws Exception {
		// C00000 is the counter and C00101 and C00301 are its row. These go to record T, while
		// D00101 must stay in record S.
		ChiaveAnnotazione k = salva("BNCGNN60C03L219K", "90000", "TD01U", "20100", "C00000", "1", "C00101", "5", "C00301", "7", "D00101", "8");
		AnnotazioneTrasferimento at = new AnnotazioneTrasferimento(new AnnoTrasfCtrl(null), new ChiaveAnnotazione[] {k}, "x");
		at.posizione = new StringBuffer();
		at.creaMultiposizione(k, new MultiposizioneSet().apriAnnotazione(k));
		String[] r = at.posizione.toString().split("\r\n");
		Vector st = new Vector();
		for (String x : r) {
			assertEquals(x.substring(0, 1), 1898, x.length());
			// Only S and T records are kept, because leggiRecords rebuilds the position from them.
			if ("ST".indexOf(x.charAt(0)) >= 0) st.addElement(x);
		}
		Posizione p = new Posizione(new ChiaveStudio("BNCGNN60C03L219K", 2005, "20100", "1", "TD01U"), true);
		p.leggiRecords(st);
		assertEquals("5", p.getCampo("C00101").getValue().trim());
		assertEquals("7", p.getCampo("C00301").getValue().trim());
		assertEquals("8", p.getCampo("D00101").getValue().trim());
	}
}
