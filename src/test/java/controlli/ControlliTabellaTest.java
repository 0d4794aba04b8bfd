/*
 * Builds field models and checks from a small study table, then tests each kind of check against
 * values set on those fields. A single setup writes TABELLA into a temporary folder and reads it
 * back through ModelloSet. It makes one model per field row and one GericoControllo per check row.
 * Each test finds its check by key prefix, sets fields with valori, then calls verifica and, where
 * a check fails, getMessaggio or getNomeQuadro. Fields and checks are static and shared by all
 * tests, so each test sets every value its check reads.
 */
package controlli;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import modelEntity.ModelloSet;

import org.junit.BeforeClass;
import org.junit.Test;

import zaldaNo.AlfaNumericModel;
import zaldaNo.ComboBoxModel;
import zaldaNo.DefaultNumericModel;
import zaldaNo.GericoModel;

/**
 * Each kind of check is read from a tiny study table by the program's own reader (ModelloSet) and
 * built by GericoControllo.getIstanza, as Posizione does when a study is opened.
 */
public class ControlliTabellaTest {

	/**
	 * Field rows come before each "-" line and check rows after it; the eight check rows match the
	 * count asserted in setup. The CR row passes 1000 and rejects 1001 for Ricavi.
	 */
	static final String TABELLA =
		"[S*Quadro A]\n"
		+ "DNM*A00101*Ricavi*9\n"
		+ "DNM*A00102*Aggi*9\n"
		+ "DNM*A00103*Proventi*9\n"
		+ "AM*A00104*Codice studio*5\n"
		+ "-\n"
		+ "CR*A00101*0*1000%113&Ricavi\n"
		+ "CU*7*A00102*A00103\n"
		+ "C2*A00102^CR*A00102*1*999999999^CR*A00103*1*999999999^106&Aggi&Proventi\n"
		+ "C3*A00102^CR*A00102*1*999999999^CR*A00103*1*999999999^106&Aggi&Proventi\n"
		+ "CRP*+A00101*+A00102*-A00103%110\n"
		+ "CCS*A00104*S\n"
		+ "CCS*A00104*R\n"
		+ "[M*Quadro M]\n"
		+ "(NQ)\n"
		+ "DNM*M00001*Numero righe*2*1\n"
		+ "(M)\n"
		+ "CBM*M00105*Esclusione*20*Non indicata*Inizio attivita'\n"
		+ "(F)\n"
		+ "-\n"
		+ "CESC*M00001*M00105%205&\n"
		+ "[pannelli\n"
		+ "Quadro A*manifatture.QuadroA\n";

	/**
	 * One field model per code, shared by every test.
	 */
	static Hashtable campi = new Hashtable();
	/**
	 * Each key is the check's rule text up to one character past its first '*', followed by the
	 * row index.
	 */
	static Hashtable controlli = new Hashtable();

	/**
	 * The reader opens <working dir>/dati/<studio>/<studio>.txt; the study name is given as a path
	 * relative to dati/ so the table stays in a temp folder.
	 */
	@BeforeClass
	public static void leggiTabella() throws Exception {
		// The absolute form of a one-space name is the working directory plus that space; trimming
		// the space leaves the directory, under which dati is resolved.
		Path dati = new File(new File(" ").getAbsolutePath().trim(), "dati").toPath();
		Path dir = Files.createTempDirectory("ctl").resolve("zz01u");
		Files.createDirectories(dir);
		// Giving the reader a study name relative to dati makes its path lead back out to the
		// temporary folder.
		String studio = dati.relativize(dir).toString();
		// The canonical form resolves the ".." steps of the doubled relative name; the folder it
		// lands in may not exist yet, hence the mkdirs.
		File tabella = new File(dati.toFile(), studio + File.separator + studio + ".txt").getCanonicalFile();
		tabella.getParentFile().mkdirs();
		FileWriter w = new FileWriter(tabella);
		w.write(TABELLA);
		w.close();
		tabella.deleteOnExit();

		ModelloSet ms = new ModelloSet();
		// Returns one String[] per field row, with the type in the first slot and the '*'-joined
		// rest in the second; null means the table could not be read.
		Vector righe = ms.getModel(studio, true, "1");
		assertNotNull("tabella non letta", righe);
		for (int i = 0; i < righe.size(); i++) {
			String[] r = (String[]) righe.elementAt(i);
			StringTokenizer st = new StringTokenizer(r[1], "*");
			String code = st.nextToken(), desc = st.nextToken();
			// Tokens after the length are read only for CBM, as combo items; the trailing "1" of
			// the M00001 row is ignored.
			int lung = Integer.parseInt(st.nextToken());
			GericoModel m;
			if (r[0].equals("AM"))
				m = new AlfaNumericModel(code, desc, lung);
			else if (r[0].equals("CBM")) {
				Vector voci = new Vector();
				while (st.hasMoreTokens())
					voci.addElement(st.nextToken());
				m = new ComboBoxModel(code, desc, lung, voci);
			} else
				m = new DefaultNumericModel(code, desc, lung);
			campi.put(code, m);
		}
		Vector spec = ms.getControlli();
		for (int i = 0; i < spec.size(); i++) {
			String[] r = (String[]) spec.elementAt(i);
			// getIstanza returns null for a rule it does not recognise.
			GericoControllo c = GericoControllo.getIstanza(new String[] {r[0], r[1]}, campi);
			assertNotNull("controllo non riconosciuto: " + r[0], c);
			// For "CR*A00101*..." the key is "CR*A" plus the index; the index keeps the two CCS
			// rows, which share "CCS*A", under separate keys.
			controlli.put(r[0].substring(0, r[0].indexOf('*') + 2) + i, c);
		}
		assertEquals(8, controlli.size());
	}

	/**
	 * Returns the first matching key in Hashtable order; each prefix used matches exactly one key,
	 * except "CCS*A", which matches two.
	 */
	static GericoControllo controllo(String prefisso) {
		for (java.util.Enumeration e = controlli.keys(); e.hasMoreElements();) {
			String k = (String) e.nextElement();
			if (k.startsWith(prefisso))
				return (GericoControllo) controlli.get(k);
		}
		throw new AssertionError(prefisso);
	}

	/**
	 * Arguments alternate between field code and value.
	 */
	static void valori(String... coppie) throws Exception {
		for (int i = 0; i < coppie.length; i += 2)
			((GericoModel) campi.get(coppie[i])).setValue(coppie[i + 1]);
	}

	@Test
	public void range() throws Exception {
		GericoControllo c = controllo("CR*A");
		valori("A00101", "1000");
		assertTrue(c.verifica());
		valori("A00101", "1001");
		assertFalse(c.verifica());
		assertEquals("-- Il campo Ricavi non e' corretto.", c.getMessaggio());
		assertEquals("Quadro A", c.getNomeQuadro());
	}

	@Test
	public void uguaglianza() throws Exception {
		GericoControllo c = controllo("CU*7");
		// Values 0 and 7 pass while 0 and 8 fail.
		valori("A00102", "0", "A00103", "7");
		assertTrue(c.verifica());
		valori("A00103", "8");
		assertFalse(c.verifica());
	}

	@Test
	public void condizionatoEInverso() throws Exception {
		// C2 fails when Aggi is set without Proventi, and C3 fails when both are set; both pass
		// when both are zero.
		GericoControllo c2 = controllo("C2*A"), c3 = controllo("C3*A");
		valori("A00102", "0", "A00103", "0");
		assertTrue(c2.verifica());
		assertTrue(c3.verifica());
		valori("A00102", "5");
		assertFalse(c2.verifica());
		assertEquals("-- In presenza del campo Aggi, il campo Proventi  deve essere presente. ", c2.getMessaggio());
		assertTrue(c3.verifica());
		valori("A00103", "1");
		assertTrue(c2.verifica());
		assertFalse(c3.verifica());
	}

	@Test
	public void ricaviProventi() throws Exception {
		GericoControllo c = controllo("CRP*");
		// The rule adds A00101 and A00102 and subtracts A00103: 5164569 passes, adding 1 to Aggi
		// fails, and a Proventi of 1 brings the total back to 5164569.
		valori("A00101", "5164569", "A00102", "0", "A00103", "0");
		assertTrue(c.verifica());
		valori("A00102", "1");
		assertFalse(c.verifica());
		assertTrue(c.getMessaggio().startsWith("-- La somma dei ricavi, degli aggi e degli altri proventi"));
		valori("A00103", "1");
		assertTrue(c.verifica());
	}

	@Test
	public void codiceStudio() throws Exception {
		// The second CCS check is the one that is not the object already found, whichever row
		// Hashtable order put first.
		GericoControllo studio = controllo("CCS*A"), ricag = null;
		for (java.util.Enumeration e = controlli.elements(); e.hasMoreElements();) {
			Object o = e.nextElement();
			if (o instanceof ControlloCodiceStudio && o != studio)
				ricag = (GericoControllo) o;
		}
		valori("A00104", "TG36U");
		// TG36U and RICAG each pass exactly one of the two checks, while XX01U passes neither.
		assertTrue(studio.verifica() != ricag.verifica());
		valori("A00104", "RICAG");
		assertTrue(studio.verifica() != ricag.verifica());
		valori("A00104", "XX01U");
		assertFalse(studio.verifica() || ricag.verifica());
		// Lower-case codes are accepted.
		assertTrue(ControlloCodiceStudio.isCodiceStudio("sm13u"));
		assertFalse(ControlloCodiceStudio.isCodiceStudio("AB"));
	}

	@Test
	public void esclusioneQuadroMultiplo() throws Exception {
		GericoControllo c = controllo("CESC");
		// With one row, "Non indicata" passes and any other cause of exclusion fails.
		valori("M00001", "1", "M00105", "Non indicata");
		assertTrue(c.verifica());
		valori("M00105", "Inizio attivita'");
		assertFalse(c.verifica());
		assertTrue(c.getMessaggio().contains("cause di esclusione"));
	}
}
