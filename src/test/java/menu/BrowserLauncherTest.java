package menu;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

import org.junit.Assume;
import org.junit.Test;

/**
 * The help commands rely on IOException to show "Componente non presente": a guide that is not
 * installed, or a machine with no browser, must raise it.
 */
public class BrowserLauncherTest {

	@Test(expected = IOException.class)
	public void guidaNonInstallata() throws IOException {
		// The guide folder named here does not exist, so opening must fail.
		BrowserLauncher.openURL("guida" + File.separator + "XX99U" + File.separator + "Cluster.htm");
	}

	@Test(expected = IOException.class)
	public void senzaBrowser() throws IOException {
		// Skipped when the desktop can browse, because opening the file would then succeed.
		Assume.assumeFalse(Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE));
		File f = File.createTempFile("guida", ".htm");
		f.deleteOnExit();
		BrowserLauncher.openURL(f.getPath());
	}
}
