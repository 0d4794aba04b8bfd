package controller;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Le due elaborazioni da riga di comando sui file di fornitura di prova. */
public class InvisibiliCtrlTest {

	private File dir, macchine = new File("dati/macchine.txt");
	private byte[] macchineOriginale;

	@Before
	public void prepara() throws Exception {
		dir = Files.createTempDirectory("fornBatch").toFile();
		macchineOriginale = macchine.exists() ? Files.readAllBytes(macchine.toPath()) : null;
		Files.write(macchine.toPath(), new byte[0]);
	}

	@After
	public void ripristina() throws Exception {
		if (macchineOriginale != null) Files.write(macchine.toPath(), macchineOriginale);
		else macchine.delete();
		for (File f : dir.listFiles()) f.delete();
		dir.delete();
	}

	private String esegui(String classe, String file) throws Exception {
		File forn = new File(dir, file);
		if (!forn.exists()) Files.copy(new File("../src/test/resources/fornitura/" + file).toPath(), forn.toPath());
		Process p = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), classe,
				classe, "-elabora", forn.getAbsolutePath()).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes());
		assertEquals(out, 0, p.waitFor());
		return out;
	}

	/** Fornitura con il corpo di un file di prova ripetuto: alla volta i le colonne [da, da+2) valgono i. */
	private void ripeti(String origine, String file, int volte, int da, String formato) throws Exception {
		List<String> righe = Files.readAllLines(new File("../src/test/resources/fornitura/" + origine).toPath(),
				StandardCharsets.ISO_8859_1);
		List<String> out = new ArrayList<>(righe.subList(0, 1));
		for (int i = 1; i <= volte; i++)
			for (String r : righe.subList(1, righe.size() - 1))
				out.add(r.substring(0, da) + String.format(formato, i) + r.substring(da + 2));
		String coda = righe.get(righe.size() - 1); // numero dei record alle colonne 77-85
		out.add(coda.substring(0, 76) + String.format("%09d", out.size() + 1) + coda.substring(85));
		Files.write(new File(dir, file).toPath(), (String.join("\r\n", out) + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
	}

	@Test
	public void multiposizioneInvisibile() throws Exception {
		String out = esegui("controller.MultiposizioneInvisibileCtrl", "fornituraAS.txt");
		assertTrue(out, out.contains("MultiPosizioni Elaborate         1"));
		String esito = new String(Files.readAllBytes(new File(dir, "EsitoAS.txt").toPath()));
		assertTrue(esito.contains("Multiposizione elaborata con successo."));
		assertTrue(new File(dir, "geroutAS.txt").exists() && new File(dir, "TraceAE.txt").exists());
	}

	@Test
	public void multiposizioneInvisibilePiuDiDieci() throws Exception {
		ripeti("fornituraAS.txt", "f12.txt", 12, 10, "%02d"); // codici fiscali distinti
		String out = esegui("controller.MultiposizioneInvisibileCtrl", "f12.txt");
		assertTrue(out, out.contains("MultiPosizioni Presenti          12") && !out.contains("Exception"));
		String esito = new String(Files.readAllBytes(new File(dir, "EsitoAS.txt").toPath()));
		assertEquals(12, esito.split("Multiposizione elaborata con successo", -1).length - 1);
	}

	@Test
	public void multiposizioneInvisibileFornituraErrata() throws Exception {
		// file inesistente, poi file non conforme alle specifiche: l'uscita segnala l'errore
		Files.write(new File(dir, "errata.txt").toPath(), "0\r\n".getBytes());
		for (String f : new String[] {"manca.txt", "errata.txt"}) {
			Process p = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), "controller.MultiposizioneInvisibileCtrl",
					"MultiposizioneInvisibileCtrl", "-elabora", new File(dir, f).getAbsolutePath()).redirectErrorStream(true).start();
			String out = new String(p.getInputStream().readAllBytes());
			assertNotEquals(out, 0, p.waitFor());
		}
	}

	@Test
	public void studioSingoloInvisibile() throws Exception {
		// record S come il programma impagina una posizione (testa.txt, poi i campi posizionali dello
		// studio); la terza posizione ha Euro = 0
		String out = esegui("controller.InvisibileCtrl", "fornitura01.txt");
		assertTrue(out, out.contains("Posizioni elaborate: 2"));
		assertTrue(out, out.contains("congrue: 1") && out.contains("non congrue: 1"));
		// nome terminante con due cifre e solo -elabora: esito e output con le stesse cifre
		String esito = new String(Files.readAllBytes(new File(dir, "esito01.txt").toPath()));
		assertEquals(2, esito.split("Posizione elaborata con successo", -1).length - 1);
		assertTrue(esito, esito.contains("Il campo Euro e' errato"));
		List<String> in = Files.readAllLines(new File(dir, "fornitura01.txt").toPath());
		List<String> gerout = Files.readAllLines(new File(dir, "gerout01.txt").toPath());
		assertEquals(7, gerout.size());
		for (String o : gerout)
			assertEquals(o.substring(0, 1), 1898, o.length());
		// le cifre escono come sono entrate: il record S cambia solo dai risultati (Prob1) in poi
		for (int r = 1; r <= 3; r += 2) {
			modelSession.Posizione p = new modelSession.Posizione(in.get(r).substring(17, 22), 1);
			java.util.Vector campi = new java.util.Vector(p.getVecTesta());
			campi.addAll(p.getChiaviCAmpiPosizionali());
			int risultati = 1;
			for (int i = 0; !campi.get(i).equals("Prob1"); i++)
				risultati += p.getCampo((String) campi.get(i)).length();
			String dati = in.get(r).substring(0, risultati);
			assertTrue(dati, gerout.stream().anyMatch(o -> o.startsWith(dati)));
		}
	}

	@Test
	public void studioSingoloInvisibileSG91U() throws Exception {
		// SG91U sul codice 67201, di cui il lettore prende TipRedd alla colonna 236: senza tipo reddito
		// il calcolo non ha indicatori
		esegui("controller.InvisibileCtrl", "fornitura91.txt");
		String esito = new String(Files.readAllBytes(new File(dir, "esito91.txt").toPath()));
		assertTrue(esito, esito.contains("Posizione elaborata con successo"));
	}

	@Test
	public void studioSingoloInvisibilePiuDiDieci() throws Exception {
		ripeti("fornitura01.txt", "fornitura12.txt", 6, 98, "%2d"); // progressivi distinti
		String out = esegui("controller.InvisibileCtrl", "fornitura12.txt");
		assertTrue(out, out.contains("Posizioni elaborate: 12") && !out.contains("Exception"));
		String esito = new String(Files.readAllBytes(new File(dir, "esito12.txt").toPath()));
		assertEquals(12, esito.split("Posizione elaborata con successo", -1).length - 1);
	}
}
