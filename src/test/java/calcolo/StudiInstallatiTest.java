package calcolo;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import modelSession.ChiaveStudio;
import modelSession.Posizione;

import org.junit.Test;

import zaldaNo.CodiceCatastaleModel;
import zaldaNo.GericoModel;

/**
 * Ogni studio installato nella cartella di lavoro (dati/grcfile.txt con la sua cartella dati/&lt;studio&gt;)
 * ha i pannelli che la sua tabella nomina e si calcola sullo stesso piccolo input senza eccezioni e senza
 * uscire dal programma (MetodiUtili.logEccezioni chiama System.exit).
 */
public class StudiInstallatiTest {

	private static final String[][] INPUT = {{"CodiceFiscale", "RSSMRA80A01H501U"}, {"Anno", "2005"},
			{"A00101", "1"}, {"F00101", "10000"}, {"F00501", "8000"}, {"F00901", "50000"}, {"F01001", "2000"},
			{"F01101", "30000"}, {"F01201", "20000"}, {"F01301", "10000"}, {"F01401", "120000"}, {"F03501", "120000"},
			{"F03701", "24000"}, {"G00701", "90000"}, {"G00901", "90000"}, {"G01101", "18000"}};

	private static List righe(String file) throws Exception {
		List l = new ArrayList();
		BufferedReader in = new BufferedReader(new FileReader(file));
		for (String r = in.readLine(); r != null; r = in.readLine())
			l.add(r);
		in.close();
		return l;
	}

	private static String calcola(String studio, String modello) throws Exception {
		String attivita = ((String) righe("dati/" + studio.toLowerCase() + "/info.txt").get(0)).split("\\*")[0];
		ChiaveStudio k = new ChiaveStudio("RSSMRA80A01H501U", 2005, attivita, "01", studio);
		// tipo reddito 2 (lavoro autonomo) per il modello professionale, come in una fornitura coerente
		String tipo = modello.equals("1") ? "2" : "1";
		k.setTipoReddito(Integer.parseInt(tipo));
		Posizione p = new Posizione(k, true);
		p.getCampo("CodiceAttivita").setValue(attivita);
		p.getCampo("ModelloDichiarazione").setValue(modello);
		if (p.getCampo("TipRedd") != null)
			p.getCampo("TipRedd").setValue(tipo);
		for (int i = 0; i < INPUT.length; i++)
			if (p.getCampo(INPUT[i][0]) != null)
				p.getCampo(INPUT[i][0]).setValue(INPUT[i][1]);
		for (Iterator it = p.getCampi().values().iterator(); it.hasNext();) {
			Object m = it.next();
			if (m instanceof CodiceCatastaleModel)
				((GericoModel) m).setValue("H501");
		}
		// il record S dello studio riempie da solo i 1898 caratteri dei record di fornitura e trasferimento
		assertEquals(studio, 1898, p.getRecordPosizionale().length());
		assertNotNull(studio, p.calcola());
		return p.getCampo("RicavoStimato").getValue();
	}

	/** TG67U senza unita' locali compilate: la quota dei locali nei cluster 1 e 3 e' 0, non NaN. */
	@Test
	public void tg67uSenzaUnitaLocali() throws Exception {
		regressioneFinita("TG67U", posizione("TG67U", INPUT).calcola());
	}

	@Test
	public void ogniStudioInstallatoSiApreESiCalcola() throws Exception {
		TreeSet studi = new TreeSet();
		for (Iterator it = righe("dati/grcfile.txt").iterator(); it.hasNext();) {
			String s = ((String) it.next()).split("\\*")[2].trim().toUpperCase();
			if (new File("dati/" + s.toLowerCase()).isDirectory())
				studi.add(s);
		}
		assertFalse(studi.isEmpty());
		SecurityManager prima = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			public void checkExit(int stato) {
				throw new SecurityException("System.exit");
			}
			public void checkPermission(Permission p) {}
			public void checkPermission(Permission p, Object o) {}
		});
		List falliti = new ArrayList();
		try {
			for (Iterator it = studi.iterator(); it.hasNext();) {
				String s = (String) it.next();
				String low = s.toLowerCase();
				try {
					// ogni pannello nominato nella tabella dello studio esiste
					boolean pannelli = false;
					for (Iterator r = righe("dati/" + low + "/" + low + ".txt").iterator(); r.hasNext();) {
						String riga = (String) r.next();
						if (riga.startsWith("[pannelli")) {
							pannelli = true;
						} else if (pannelli) {
							String nodo = riga.substring(riga.indexOf('*') + 1);
							String f = "dati/" + nodo.substring(0, nodo.indexOf('.')) + "/" + nodo.substring(nodo.lastIndexOf('.') + 1) + ".txt";
							assertTrue(s + ": " + f, new File(f).length() > 0);
						}
					}
					assertTrue(s + ": [pannelli", pannelli);
					assertTrue(s, calcola(s, "2").matches("[0-9]+"));
					// insieme professionale (caricaMatriciProf)
					if (new File("dati/" + low + "/" + low + "rmt.ser").exists())
						assertTrue(s, calcola(s, "1").matches("[0-9]+"));
				} catch (Throwable t) {
					falliti.add(s + " (" + t + ")");
				}
			}
		} finally {
			System.setSecurityManager(prima);
		}
		assertTrue("studi che non si calcolano: " + falliti, falliti.isEmpty());
	}

	/** Una posizione modello 2, tipo reddito 1, comune H501, con i campi dati (quelli che lo studio ha). */
	private static Posizione posizione(String studio, String[][] campi) throws Exception {
		String attivita = ((String) righe("dati/" + studio.toLowerCase() + "/info.txt").get(0)).split("\\*")[0];
		ChiaveStudio k = new ChiaveStudio("RSSMRA80A01H501U", 2005, attivita, "01", studio);
		k.setTipoReddito(1);
		Posizione p = new Posizione(k, true);
		p.getCampo("CodiceAttivita").setValue(attivita);
		p.getCampo("ModelloDichiarazione").setValue("2");
		for (int i = 0; i < campi.length; i++)
			if (p.getCampo(campi[i][0]) != null)
				p.getCampo(campi[i][0]).setValue(campi[i][1]);
		for (Iterator it = p.getCampi().values().iterator(); it.hasNext();) {
			Object m = it.next();
			if (m instanceof CodiceCatastaleModel)
				((GericoModel) m).setValue("H501");
		}
		return p;
	}

	@Test
	public void sm44uFotocopiatriciDalRigoD021() throws Exception {
		// D007 (stampanti) 30%, D021 (fotocopiatrici) 60%
		Posizione p = posizione("SM44U", new String[][] {{"F00101", "10000"}, {"F00501", "8000"}, {"F00901", "50000"},
				{"F01401", "120000"}, {"D00701", "30"}, {"D02101", "60"}});
		assertNotNull(p.calcola());
		// valore della produzione per fotocopiatrici = Cv (10000 + 50000 - 8000) x 60% del rigo D021
		assertEquals("31200", p.getCampo("CvFotocopiatrici").getValue());
	}

	/**
	 * TM27A e TM27B senza unita' locali compilate (nessun quadro B): i regressori territoriali
	 * sono 0, non NaN, e non guastano il ricavo atteso.
	 */
	@Test
	public void regressoriTerritorialiSenzaUnitaLocali() throws Exception {
		String[] studi = {"TM27A", "TM27B"};
		for (int s = 0; s < studi.length; s++) {
			regressioneFinita(studi[s], posizione(studi[s], INPUT).calcola());
		}
	}

	/** Il calcolo riesce e la sua regressione ha solo numeri finiti. */
	private static void regressioneFinita(String studio, Calcolo c) throws Exception {
		assertNotNull(studio, c);
		java.util.Vector r = c.getRegressione();
		for (int i = 0; i < r.size(); i++) {
			double v = ((Double) r.elementAt(i)).doubleValue();
			assertFalse(studio + " regressione[" + i + "] = " + v, Double.isNaN(v) || Double.isInfinite(v));
		}
	}

	/** TK01U senza compensi dichiarati (G00701 a 0): le spese pesate per la quota deducibile restano numeri. */
	@Test
	public void tk01uSenzaCompensi() throws Exception {
		regressioneFinita("TK01U", posizione("TK01U", new String[][] {{"G00201", "10000"}, {"G00301", "5000"}}).calcola());
	}

	/** TM05U con volume d'affari nullo (costi pari ai ricavi): il logaritmo del volume e' 0, non -Infinity. */
	@Test
	public void tm05uVolumeNullo() throws Exception {
		regressioneFinita("TM05U", posizione("TM05U", new String[][] {{"F00101", "8000"}, {"F00501", "8000"}}).calcola());
	}
}
