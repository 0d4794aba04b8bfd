package menu;

import java.awt.Desktop;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Apre nel browser del sistema le pagine della guida e i siti web.
 * Ogni impedimento (file della guida assente, nessun browser sulla macchina) e' segnalato
 * con IOException, che il chiamante mostra col proprio messaggio.
 */
public class BrowserLauncher {

    private BrowserLauncher() {
    }

    /**
     * Apre una pagina della guida. Il percorso, se relativo, e' preso rispetto alla
     * cartella di lavoro; un indirizzo con protocollo (http:, file:) e' aperto cosi' com'e'.
     */
    public static void openURL(String url) throws IOException {
        URI uri;
        // A scheme needs two or more characters, so a drive path like C:\guida.html is not taken
        // as a URL; isAbsolute keeps such paths as files too.
        if (url.matches("^[A-Za-z][A-Za-z0-9+.-]+:.*") && !new File(url).isAbsolute()) {
            uri = creaURI(url);
        } else {
            File file = new File(url).getAbsoluteFile();
            // Guida non installata
            if (!file.exists())
                throw new FileNotFoundException(file.getPath());
            // The file exists here, so the URI points at a real page.
            uri = file.toURI();
        }
        apri(uri);
    }

    /**
     * Apre un indirizzo web.
     */
    public static void openWebURL(String url) throws IOException {
        apri(creaURI(url));
    }

    private static URI creaURI(String url) throws IOException {
        try {
            return new URI(url);
        } catch (URISyntaxException e) {
            // Only the message is carried over; the cause is dropped.
            throw new IOException(e.getMessage());
        }
    }

    private static void apri(URI uri) throws IOException {
        // Nessun browser: ambiente senza desktop o azione non supportata
        if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
            throw new IOException("Browser non disponibile");
        try {
            Desktop.getDesktop().browse(uri);
        } catch (UnsupportedOperationException | SecurityException e) {
            throw new IOException(e.getMessage());
        }
    }
}
