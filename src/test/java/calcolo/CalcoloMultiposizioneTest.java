package calcolo;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Vector;

import jalbelix.Matrice;
import modelSession.ChiaveAnnotazione;
import modelSession.ChiaveStudio;
import modelSession.ModelloM;
import modelSession.ModelloN;
import modelSession.Multiposizione;
import modelSession.Posizione;

import zaldaNo.DefaultNumericModel;
import zaldaNo.GericoModel;

import org.junit.After;
import org.junit.Test;

/**
 * Calcolo di una multiposizione con due studi di settori diversi (SM25A commercio, SD31U
 * manifatture) sui dati della cartella di lavoro (dati/sm25a, dati/sd31u).
 */
public class CalcoloMultiposizioneTest {

	private static final String CF = "RSSMRA80A01H501U";
	private static ModelloN n;
	private final boolean traceEsistente = new File("dati/trace.txt").exists();

	@After
	public void pulisci() {
		if (!traceEsistente)
			new File("dati/trace.txt").delete();
		new File("TraceAll.txt").delete();
	}

	private static Posizione posizione(String studio, String prog, String[] campi) throws Exception {
		ChiaveStudio k = new ChiaveStudio(CF, 2005, "00000", prog, studio);
		k.setTipoReddito(1);
		k.setModelloDic("2");
		Posizione p = new Posizione(k);
		for (int i = 0; i < campi.length; i += 2)
			p.getCampo(campi[i]).setValue(campi[i + 1]);
		return p;
	}

	private static Multiposizione multiposizione(String ricavoM1, Posizione p1, Posizione p2) {
		ChiaveAnnotazione ch = new ChiaveAnnotazione(CF, 2005);
		ModelloM m = new ModelloM(ch);
		Hashtable t = new Hashtable();
		String[] righe = {"M00001", "2", "M00101", "1", "M00102", "SM25A", "M00103", ricavoM1, "M00104", "1",
				"M00201", "2", "M00202", p2.getChiave().getCodiceStudio(), "M00203", "200000", "M00204", "1"};
		for (int i = 0; i < righe.length; i += 2)
			t.put(righe[i], righe[i + 1]);
		assertTrue(m.leggi(t));
		n = new ModelloN(ch);
		n.leggi(new Hashtable());
		Multiposizione mp = new Multiposizione(ch, m);
		mp.setModelloN(n);
		Vector v = new Vector();
		v.addElement(p1);
		v.addElement(p2);
		mp.setPosizioni(v);
		mp.calcola();
		return mp;
	}

	private static Posizione sm25a(String f00901) throws Exception {
		return posizione("SM25A", "1", new String[] {"B01501", "100", "F00901", f00901, "F01201", "10000",
				"F01301", "5000", "F01401", "100000", "F03501", "100000", "F03701", "10000"});
	}

	private static Posizione sd31u() throws Exception {
		return posizione("SD31U", "2", new String[] {"F00901", "90000", "F01201", "30000", "F01301", "10000",
				"F01401", "200000"});
	}

	private static Matrice matrice(String studio, String tag) throws Exception {
		ObjectInputStream in = new ObjectInputStream(new FileInputStream("dati/" + studio + "/" + studio + tag + ".ser"));
		try {
			return (Matrice) in.readObject();
		} finally {
			in.close();
		}
	}

	/**
	 * Ricavo atteso rifatto a mano: d_j = (x-m_j) C (x-m_j)', p_j = exp(-(d_j-min d)/2) / somma,
	 * ricavo = somma p_j * (regr . c_j), arrotondato all'euro.
	 */
	private static long ricavoAtteso(String studio, double[] x, double[] regr, int k) throws Exception {
		Matrice c = matrice(studio, "inv");
		double[] d = new double[k];
		double dMin = Double.MAX_VALUE;
		for (int j = 0; j < k; j++) {
			Matrice m = matrice(studio, "m" + (j + 1));
			for (int r = 0; r < x.length; r++)
				for (int s = 0; s < x.length; s++)
					d[j] += (x[r] - m.elementAt(0, r)) * c.elementAt(r, s) * (x[s] - m.elementAt(0, s));
			dMin = Math.min(dMin, d[j]);
		}
		double somma = 0, ricavo = 0;
		for (int j = 0; j < k; j++)
			somma += Math.exp(-(d[j] - dMin) / 2);
		for (int j = 0; j < k; j++) {
			Matrice coeff = matrice(studio, "c" + (j + 1));
			double r = 0;
			for (int i = 0; i < regr.length; i++)
				r += regr[i] * coeff.elementAt(0, i);
			ricavo += Math.exp(-(d[j] - dMin) / 2) / somma * r;
		}
		return Math.round(ricavo);
	}

	@Test
	public void ricavoAttesoIvaECongruita() throws Exception {
		Posizione p1 = sm25a("60000");
		Posizione p2 = sd31u();
		Multiposizione mp = multiposizione("100000", p1, p2);
		assertTrue(mp.getVettMessaggioErrore().toString(), mp.isCalcolata());
		CalcoloAS c = mp.getCalcoloAS();

		// SM25A: AD = {B015, soci (titolare con codice fiscale di persona), D004, B008, B016, B005},
		// regressione = {Cv, spese lavoro dipendente, F010 + F013}
		long r1 = ricavoAtteso("sm25a", new double[] {100, 1, 0, 0, 0, 0}, new double[] {60000, 10000, 5000}, 3);
		// SD31U: AD[0] = addetti + 1 (modello 2 < 4), le altre 17 variabili nulle;
		// regressione = {Cv, F013, F012, radice di F011, soci} (F011 = 0, la correzione AS non cambia nulla)
		double[] ad = new double[18];
		ad[0] = 1;
		long r2 = ricavoAtteso("sd31u", ad, new double[] {90000, 10000, 30000, 0, 0}, 4);
		assertEquals(r1 + r2, c.getRicavoStimato(), 1);
		assertEquals(300000, c.getRicavoDichiarato(), 0);
		assertTrue(c.getRicavoMinimo() <= c.getRicavoStimato());

		// IVA: SM25A 10000 / 100000 = 10%; SD31U senza volume d'affari (0/0) e' forzata al 20%;
		// la media e' pesata sui ricavi dichiarati.
		Calcolo s1 = (Calcolo) c.getCalcoliTotale().elementAt(0);
		Calcolo s2 = (Calcolo) c.getCalcoliTotale().elementAt(1);
		assertEquals(10, s1.getAliquotaMedia(), 0);
		assertFalse(s1.ivaForzata());
		assertEquals(20, s2.getAliquotaMedia(), 0);
		assertTrue(s2.ivaForzata());
		assertTrue(c.isIvaForzata());
		assertEquals(16.67, c.getAliquotaMedia(), 0);
		assertEquals(Math.max(0, Math.round((c.getRicavoStimato() - 300000) * 16.67 / 100)), c.getIvaRicavoStimato(), 0);

		// congruita': per studio nel campo Congruo (0 congruo), per la multiposizione sui totali
		assertEquals(100000 >= s1.getRicavoStimato() ? "0" : "1", p1.getCampo("Congruo").getValue());
		assertEquals(200000 >= s2.getRicavoStimato() ? "0" : "1", p2.getCampo("Congruo").getValue());
		assertEquals(300000 >= c.getRicavoStimato(), c.getFlagCongruita());
		// Salva scrive l'esito nel Modello N salvato, da cui la riga di archivias/anno.txt legge congruita' e ricavi
		mp.scriviModel(mp.caricaDatiModel(true));
		assertEquals(c.getFlagCongruita() ? "0" : "1", n.getStudioDaSalvare().get("Congruo"));
		assertEquals(String.valueOf((long) c.getRicavoStimato()), n.getStudioDaSalvare().get("RicavoStimato"));

		// i valori digitati cambiano l'esito: piu' costo del venduto, ricavo atteso diverso
		Multiposizione mp2 = multiposizione("100000", sm25a("90000"), sd31u());
		long r1b = ricavoAtteso("sm25a", new double[] {100, 1, 0, 0, 0, 0}, new double[] {90000, 10000, 5000}, 3);
		assertEquals(r1b + r2, mp2.getCalcoloAS().getRicavoStimato(), 1);
		assertTrue(r1b != r1);
	}

	@Test
	public void coerenzaIndicatori() throws Exception {
		// Ricarico SM25A = ricavi / costo del venduto, coerente tra 1,1 e 1,6 (dati/sm25a/sm25aven.txt)
		Posizione fuori = sm25a("60000"); // 100000 / 60000 = 1,67
		CalcoloAS c = multiposizione("100000", fuori, sd31u()).getCalcoloAS();
		assertEquals("1", fuori.getCampo("Ricarico_Coerente").getValue());
		assertFalse(((Calcolo) c.getCalcoliTotale().elementAt(0)).studioCoerente());
		assertFalse(c.studioCoerente());

		Posizione dentro = sm25a("70000"); // 1,43
		multiposizione("100000", dentro, sd31u());
		assertEquals("0", dentro.getCampo("Ricarico_Coerente").getValue());
		assertEquals("0", dentro.getCampo("Ricarico_Calcolabile").getValue());

		// indici comuni a due posizioni SM25A: Salva ne scrive il codice (dati/annosepa/codindex.txt) nel Modello N
		Multiposizione due = multiposizione("100000", sm25a("70000"), posizione("SM25A", "2", new String[] {"F00901", "150000", "F01401", "200000"}));
		due.scriviModel(due.caricaDatiModel(true));
		assertEquals("RIC1", n.getCampo("Indice1_Codice").getValue());
	}

	/** Due righe del Modello M con codice studio errato: i campi di entrambe sono tra quelli errati. */
	@Test
	public void codiceStudioErratoSuDueRighe() throws Exception {
		ModelloM m = new ModelloM(new ChiaveAnnotazione(CF, 2005));
		Hashtable t = new Hashtable();
		String[] righe = {"M00001", "2", "M00101", "1", "M00102", "ZZ99Z", "M00103", "1000", "M00104", "0",
				"M00201", "2", "M00202", "ZZ98Z", "M00203", "2000", "M00204", "0"};
		for (int i = 0; i < righe.length; i += 2)
			t.put(righe[i], righe[i + 1]);
		assertTrue(m.leggi(t));
		assertFalse(m.eseguiControlliDocumento());
		assertTrue(m.getCampiErrati().toString(), m.getCampiErrati().contains("M00102"));
		assertTrue(m.getCampiErrati().toString(), m.getCampiErrati().contains("M00202"));
	}

	@Test
	public void ricavoDelModelloMDiversoDalloStudio() throws Exception {
		Multiposizione mp = multiposizione("90000", sm25a("60000"), sd31u());
		assertFalse(mp.isCalcolata());
		assertNull(mp.getCalcoloAS());
		assertTrue(mp.getVettMessaggioErrore().toString().indexOf("Studio SM25A - 1 : Il ricavo riportato su Modello M non coincide") != -1);
	}

	/** Studio di modello 2 con i soli campi dati (gli altri valgono 0), per gli indici AS. */
	private static Calcolo studio(final String codice, final String[] campi) {
		return new Calcolo() {
			public Vector getRegressione() { return null; }
			public Vector getAD() { return null; }
			public String[] getDescrizioniGruppiOmogenei() { return new String[0]; }
			public IIndice[] getIndici() { return new IIndice[0]; }
			protected String getCodiceStudio() { return codice; }
			protected GericoModel getModel(String c) throws Exception {
				DefaultNumericModel m = new DefaultNumericModel(c, "", 2);
				m.setValue("2");
				return m;
			}
			protected double getDoubleValueEuro(String c) {
				for (int i = 0; i < campi.length; i += 2)
					if (campi[i].equals(c))
						return Double.parseDouble(campi[i + 1]);
				return 0;
			}
		};
	}

	/** SK21U: compenso medio aggregato = somma dei ricavi / somma dei lavoratori (E005), come CompMedLav. */
	@Test
	public void compensoMedioAggregatoSK21U() throws Exception {
		CalcoloAS c = new CalcoloAS(new Vector(), null, 0);
		c.calcoliTotale.add(studio("SK21U", new String[] {"F01401", "30000", "E00501", "1"}));
		c.calcoliTotale.add(studio("SK21U", new String[] {"F01401", "50000", "E00501", "1", "E00502", "2"}));
		assertEquals(20000, new CompMedLavAS(c, new double[] {0.5, 0.5}).getValoreIndiceCalcolato(), 1e-9);
	}

	/** SG65U: ricavo medio per presenza aggregato = somma dei ricavi / somma di B007, come RicPres.formula2. */
	@Test
	public void ricavoPerPresenzaAggregatoSG65U() throws Exception {
		CalcoloAS c = new CalcoloAS(new Vector(), null, 0);
		c.calcoliTotale.add(studio("SG65U", new String[] {"F01401", "30000", "B00701", "200"}));
		c.calcoliTotale.add(studio("SG65U", new String[] {"F01401", "10000", "B00701", "200"}));
		assertEquals(100, new RicPresAS(c, new double[] {0.75, 0.25}).getValoreIndiceCalcolato(), 1e-9);
	}
}
