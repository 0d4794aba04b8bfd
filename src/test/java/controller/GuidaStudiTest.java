/*
 * Checks that each Aiuto > Studi guide for the selected study tab is looked up under guida/SD31U.
 * The controller gets its form and multiposizione by reflection. A SecurityManager records the
 * path of every file permission it is asked for and refuses any execute permission, so no browser
 * or viewer starts. RispostaSi answers any message dialog, and the previous manager is put back in
 * finally.
 */
package controller;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FilePermission;
import java.lang.reflect.Field;
import java.security.Permission;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

import common.RispostaSi;
import modelSession.ChiaveStudio;
import modelSession.Multiposizione;
import modelSession.Posizione;
import viewWin.FrmMultiposizione;

import org.junit.Test;

/**
 * Aiuto > Studi con una scheda di studio selezionata: la pagina che MultiposizioneCtrl.visualizzaGuida passa
 * all'apertura e' quella installata in guida/&lt;studio&gt;/. I file consultati sono registrati da un
 * SecurityManager, che impedisce anche di avviare browser o visualizzatori durante il test.
 */
public class GuidaStudiTest {

	/**
	 * getDeclaredField sees only fields declared by the object's own class; a field inherited from
	 * a superclass would throw NoSuchFieldException.
	 */
	private static void imposta(Object o, String campo, Object valore) throws Exception {
		Field f = o.getClass().getDeclaredField(campo);
		f.setAccessible(true);
		f.set(o, valore);
	}

	@Test
	public void guidaDelloStudioSelezionato() throws Exception {
		MultiposizioneCtrl ctrl = new MultiposizioneCtrl(null);
		FrmMultiposizione frm = new FrmMultiposizione();
		frm.setIndexOldTab(3);
		Multiposizione m = new Multiposizione();
		Vector posizioni = new Vector();
		// A single position with study SD31U; its code is the folder name the guides are expected
		// in.
		posizioni.addElement(new Posizione(new ChiaveStudio("RSSMRA80A01H501U", 2005, "24510", "01", "SD31U"), true));
		m.setPosizioni(posizioni);
		imposta(ctrl, "frmMultiposizione", frm);
		imposta(ctrl, "multiposizione", m);

		// Permission checks can come from threads other than the test's, so the list must tolerate
		// concurrent adds while the test iterates.
		final List<String> letti = new CopyOnWriteArrayList<String>();
		// Each pair is the guide name passed to visualizzaGuida and the file expected under the
		// study folder.
		String[][] guide = {{"Istruzioni", "Istruzioni.pdf"}, {"Cluster", "Cluster.htm"},
				{"Territorialita", "Territor.htm"}, {"Indici", "Indici.htm"}};
		SecurityManager prima = System.getSecurityManager();
		RispostaSi si = new RispostaSi();
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission p) {
				// Refusing execute stops the viewer from starting after the file has been located.
				if (p instanceof FilePermission && p.getActions().contains("execute"))
					throw new SecurityException("nessun programma esterno nel test");
				if (p instanceof FilePermission)
					letti.add(p.getName());
			}
			// The two-argument check allows everything.
			public void checkPermission(Permission p, Object o) {
			}
		});
		try {
			for (String[] g : guide) {
				// Cleared for each guide, so only that guide's file accesses are searched.
				letti.clear();
				try {
					ctrl.visualizzaGuida(g[0]);
				} catch (SecurityException e) {
					// Istruzioni avvia il visualizzatore dopo aver trovato il file
				}
				// Built with the platform separator, so the suffix test matches the recorded paths
				// on any system.
				String atteso = "guida" + File.separator + "SD31U" + File.separator + g[1];
				String trovato = null;
				// Keeps the last recorded path with the expected ending.
				for (String l : letti)
					if (l.endsWith(atteso))
						trovato = l;
				assertNotNull(g[0] + " -> " + letti, trovato);
				// The path must name a file that is really installed, not only one that was looked
				// up.
				assertTrue(trovato, new File(trovato).isFile());
			}
		} finally {
			System.setSecurityManager(prima);
			si.ferma();
		}
	}
}
