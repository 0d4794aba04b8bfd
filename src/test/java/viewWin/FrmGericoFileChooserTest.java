package viewWin;

import static org.junit.Assert.*;

import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * La scelta del file per il trasferimento, il salvataggio e il ripristino degli archivi: il pulsante
 * "Crea Nuova Cartella" crea la cartella dentro quella scelta.
 */
public class FrmGericoFileChooserTest {

	@Test(timeout = 60000)
	public void nuovaCartellaDentroLaCartellaScelta() throws Exception {
		File scelta = Files.createTempDirectory("sceltaFC").toFile();
		File nuova = new File(scelta, "Nuova Cartella");
		// The same name joined with a backslash. It is deleted too, so the temporary folder can
		// always be removed.
		File sbagliata = new File(scelta.getPath() + "\\Nuova Cartella");
		try {
			// The chooser is built and driven on the event thread. invokeAndWait makes the check
			// below run after it.
			SwingUtilities.invokeAndWait(() -> {
				FrmGericoFileChooser fc = new FrmGericoFileChooser(null, JFileChooser.FILES_ONLY, scelta.getPath());
				// The "Nuova" command creates the new folder inside the chosen one.
				fc.actionPerformed(new ActionEvent(fc, ActionEvent.ACTION_PERFORMED, "Nuova"));
			});
			assertTrue(nuova.isDirectory());
		} finally {
			nuova.delete();
			sbagliata.delete();
			scelta.delete();
		}
	}
}
