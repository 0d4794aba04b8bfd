/*
 * Tests how CalcoloAS combines per-study Calcolo results into totals for one multi-position
 * return. It checks summed revenues, the VAT rate weighted on declared revenue, VAT on the
 * shortfall and the congruity flag. It also checks the static helpers for marginal rows and
 * weighted splitting, and a full Multiposizione run whose revenue is zero. The first test fills
 * calcoliTotale with stubs and must call totalizza() before reading any getter.
 */
package calcolo;

import static org.junit.Assert.*;

import java.util.Hashtable;
import java.util.Vector;

import modelSession.ChiaveAnnotazione;
import modelSession.ChiaveStudio;
import modelSession.ModelloM;
import modelSession.ModelloN;
import modelSession.Multiposizione;
import modelSession.Posizione;

import org.junit.Test;

public class CalcoloASTest {

	/**
	 * Stub that returns fixed revenues, rate and forced-VAT flag; regression, AD and group
	 * descriptions are empty.
	 */
	private static Calcolo studio(final double dich, final double stim, final double min, final double aliq,
			final boolean forzata) {
		return new Calcolo() {
			public Vector getRegressione() { return null; }
			public Vector getAD() { return null; }
			public String[] getDescrizioniGruppiOmogenei() { return new String[0]; }
			public double getRicavoDichiarato() { return dich; }
			public double getRicavoStimato() { return stim; }
			public double getRicavoMinimo() { return min; }
			public double getAliquotaMedia() { return aliq; }
			public boolean ivaForzata() { return forzata; }
		};
	}

	@Test
	public void totaliDiDuePosizioni() {
		CalcoloAS c = new CalcoloAS(new Vector(), null, 0);
		c.calcoliTotale.add(studio(30000, 40000, 35000, 20, false));
		c.calcoliTotale.add(studio(10000, 12000, 9000, 10, true));
		// Worked totals: declared 30000+10000=40000, estimated 52000, minimum 44000. The rate is
		// weighted on declared revenue: (30000*20+10000*10)/40000=17.5. VAT on estimated is
		// (52000-40000)*17.5%=2100, and on minimum it is (44000-40000)*17.5%=700. One forced stub
		// makes the total forced.
		c.totalizza();
		assertEquals(40000, c.getRicavoDichiarato(), 0);
		assertEquals(52000, c.getRicavoStimato(), 0);
		assertEquals(44000, c.getRicavoMinimo(), 0);
		assertEquals(17.5, c.getAliquotaMedia(), 0);
		assertEquals("1750", c.getAliquotaMediaFormattata());
		assertEquals(2100, c.getIvaRicavoStimato(), 0);
		assertEquals(700, c.getIvaRicavoMinimo(), 0);
		assertTrue(c.isIvaForzata());
		assertFalse(c.getFlagCongruita());

		// With the second stub replaced, declared and estimated revenue are both 60000, so the
		// total is congruous and there is no shortfall to tax.
		c.calcoliTotale.remove(1);
		c.calcoliTotale.add(studio(30000, 20000, 15000, 20, false));
		c.totalizza();
		assertTrue(c.getFlagCongruita());
		assertEquals(0, c.getIvaRicavoStimato(), 0);
	}

	@Test
	public void marginaliEPrevalenza() {
		Object[][] righe = {
			{new Double(1), new Double(1000), "RICAG"},
			{new Double(1), new Double(150), "SM13U"},
			{new Double(1), new Double(100), "SM21A"},
			{new Double(2), new Double(600), "TM05U"},
			{new Double(2), new Double(200), "SD03U"},
			{new Double(2), new Double(201), "SM21A"}};
		// The expected result keeps three of the six rows, each as point, amount and a 0/1 mark;
		// only the SM13U row is marked. A single-row input gives null.
		double[][] m = CalcoloAS.getMarginali(righe);
		assertEquals(3, m.length);
		assertArrayEquals(new double[] {1, 150, 1}, m[0], 0);
		assertArrayEquals(new double[] {1, 100, 0}, m[1], 0);
		assertArrayEquals(new double[] {2, 200, 0}, m[2], 0);
		assertEquals(1, CalcoloAS.getPuntiConSM13UPrevalente(righe).size());
		assertEquals(0, CalcoloAS.getPuntiConSM80UPrevalente(righe).size());
		assertNull(CalcoloAS.getMarginali(new Object[][] {{new Double(1), new Double(5), "SM21A"}}));
	}

	@Test
	public void ripartizioneModelloN() {
		// The second position has weight "0", so the whole 1000 goes to the first.
		long[] q = CalcoloAS.ripartisci(1000, CalcoloAS.pesi(new double[] {100, 200},
				new String[][] {{"A", "0.5"}, {"A", "0"}}, 1));
		assertArrayEquals(new long[] {1000, 0}, q);
		// Equal weights split 100 into 33 each, and the leftover unit goes to the first position
		// (34, 33, 33).
		q = CalcoloAS.ripartisci(100, CalcoloAS.pesi(new double[] {1, 1, 1}, null, 1));
		assertArrayEquals(new long[] {34, 33, 33}, q);
	}

	/**
	 * Un punto con piu' studi e senza ricavi: la correzione AS sul ricavo del punto (che vale 0)
	 * lascia la variabile com'e' invece di dividere per zero, e il ricavo stimato non si azzera.
	 */
	@Test
	public void puntoSenzaRicavi() throws Exception {
		// Each list is run as one point holding all of its studies, with declared revenue "0" on
		// every Modello M row.
		String[][] gruppi = {{"SD05U", "SD14U", "SD36U", "TD04B", "TD07A", "TG34U", "TG67U", "SD13U", "SD24B", "SD30U",
				"SD33U", "SD40U", "SD44U", "SG54U", "SG73A"}, {"SG83U", "SG87U", "SG89U", "SG95U", "SG96U", "SK23U",
				"SM12U", "SM42U", "SM43U", "SM80U", "SM83U", "TD01U", "TD09B", "TD34U", "TM06A", "TM10U"}};
		for (int g = 0; g < gruppi.length; g++) {
			String[] studi = gruppi[g];
			ChiaveAnnotazione ch = new ChiaveAnnotazione("RSSMRA80A01H501U", 2005);
			Hashtable righe = new Hashtable();
			righe.put("M00001", String.valueOf(studi.length));
			Vector posizioni = new Vector();
			for (int i = 0; i < studi.length; i++) {
				// Builds row prefixes M001…M009, then M010 onward, so keys become e.g. "M01002".
				String r = (i < 9 ? "M00" : "M0") + (i + 1);
				righe.put(r + "01", "1");
				righe.put(r + "02", studi[i]);
				righe.put(r + "03", "0");
				righe.put(r + "04", "1");
				ChiaveStudio k = new ChiaveStudio("RSSMRA80A01H501U", 2005, "00000", "1", studi[i]);
				k.setTipoReddito(1);
				k.setModelloDic("2");
				Posizione p = new Posizione(k);
				// Cost fields are non-zero while revenue is zero, so the AS correction meets a
				// zero denominator.
				p.getCampo("F00901").setValue("50000");
				p.getCampo("F01201").setValue("10000");
				posizioni.addElement(p);
			}
			ModelloM m = new ModelloM(ch);
			assertTrue(m.leggi(righe));
			ModelloN n = new ModelloN(ch);
			n.leggi(new Hashtable());
			Multiposizione mp = new Multiposizione(ch, m);
			mp.setModelloN(n);
			mp.setPosizioni(posizioni);
			mp.calcola();
			Vector calcoli = mp.getCalcoloAS().getCalcoliTotale();
			assertEquals(studi.length, calcoli.size());
			for (int i = 0; i < calcoli.size(); i++) {
				Calcolo c = (Calcolo) calcoli.elementAt(i);
				for (int j = 0; j < c.regressioneAS.size(); j++) {
					double prima = ((Double) c.regressionePerEsito.elementAt(j)).doubleValue();
					double dopo = ((Double) c.regressioneAS.elementAt(j)).doubleValue();
					// A corrected regressor must be finite unless the uncorrected value was
					// already NaN.
					assertTrue(studi[i] + " " + j, Double.isNaN(prima) || !Double.isNaN(dopo) && !Double.isInfinite(dopo));
				}
			}
			// Zero declared revenue against a positive estimate is never congruous.
			assertFalse(mp.getCalcoloAS().getFlagCongruita());
		}
	}
}
