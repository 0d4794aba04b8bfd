package common;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;

import libreria.util.MyString;

/**
 * Static helpers for string formatting, codes, dates, window placement and launching files.
 */
public class MetodiUtili {
	public static final int SINISTRA = 0;
	public static final int DESTRA = 1;

	/** ipotizzando di avere una stringa in ingresso (ad es. 1000320) ritorno
	 * il valore con punti (ad es. 1.000.320);
	 **/
	public static String aggiungiPunti(String s) {
		int i = 0;
		String t = s.trim();

		// Example: "1000320" gets a dot at index 4 ("1000.320") and then at index 1 ("1.000.320").
		// Strings of three characters or fewer are returned trimmed only.
		for (i = t.length() - 3; i > 0; i -= 3) {
			t = t.substring(0, i) + "." + t.substring(i);
		}
		return t;
	}

	/** Crea una stringa con le esatte dimensioni per allineare a destra una cella della tabella
	 * @param s la stringa da allineare
	 * @param lung la lunghezza richiesta
	 **/
	public static String allineaDestra(String s, int lung) {
		String s1 = s;
		// A string already at least lung characters long is returned unchanged, never truncated.
		while (s1.length() < lung) {
			s1 = " " + s1;
		}
		return s1;
	}

	/** Crea una stringa con le esatte dimensioni per allineare a sinistra una cella della tabella
	 * @param s la stringa da allineare
	 * @param lung la lunghezza richiesta
	 **/
	public static String allineaSinistra(String s, int lung) {
		String s1 = s;
		while (s1.length() < lung) {
			s1 = s1 + " ";
		}
		return s1;
	}

	public static void cambiaCursore(int tipo, Container cp) {
		// tipo must be a valid java.awt.Cursor type constant.
		cp.setCursor(new Cursor(tipo));
	}

	/**
	 * Per centrare le forme
	 * @param d le dimensioni della forma da centrare
	 */

	public static Point centraFinestra(Dimension d) {
		Dimension size;
		Toolkit toolk;
		Point p = new Point(0, 0);
		toolk = Toolkit.getDefaultToolkit();
		size = toolk.getScreenSize();
		// A window larger than the screen gets negative coordinates.
		p.y = (size.height - d.height) / 2;
		p.x = (size.width - d.width) / 2;
		return p;
	}

	/** Se la parte numerica del codice non e' valida ritorna il codice
	 * di default, altrimenti il codice stesso
	 **/
	public static String controllaCodice(String s, String defCodice) {
		try {
			// The first character is a prefix and is skipped. A one-character string gives "",
			// which fails to parse and returns the default. A null s throws NullPointerException.
			String aux = s.length() > 1 ? s.substring(1) : "";
			int cod = Integer.parseInt(aux);
		} catch (NumberFormatException exc) {
			return defCodice;
		}
		return s;
	}

	/** Prendere un codice e trasformarlo aggiungendogli il valore specificato
	 **/
	public static String creaCodice(String cod, int add) {
		// Characters 1-3 must be digits. Example: "A012xx" with add 5 gives "A17xx" (length 5),
		// which is padded to "A017xx". The padding assumes a six-character code.
		int max = Integer.parseInt(cod.substring(1, 4)) + add;
		String out = cod.substring(0, 1) + max + cod.substring(4);

		if (out.length() < 6) {
			switch (out.length()) {
			case 4:
				out = out.substring(0, 1) + "00" + out.substring(1);
				break;
			case 5:
				out = out.substring(0, 1) + "0" + out.substring(1);
				break;
			}
		}

		return out;
	}

	/**
	 * Metodo per creare un nome file casuale
	 */
	public static String creaNomeFile() {
		long tmil;
		Random rnd = new Random();
		Object obj = null;
		String tmp;

		tmil = rnd.nextLong();
		// At most 8 digits from a random long. Names are not checked for uniqueness.
		tmp = String.valueOf(Math.abs(tmil));
		if (tmp.length() > 8) {
			return tmp.substring(0, 8);
		} else {
			return tmp;
		}
	}

	/**
	 * Converte una data in stringa
	 * @param d la data da convertire
	 */
	public static final String dataAStringa(Date d) {
		// A new formatter is built on each call because SimpleDateFormat is not thread-safe.
		return new SimpleDateFormat("dd MMMM yyyy", Locale.ITALIAN).format(d);
	}

	/**
	 * Data ed ora complete. Per esempio: 26 settembre 2000 09:21:59
	 */
	public static String dataOraComplete() {
		return dataOraComplete(new Date());
	}

	/**
	 * Data ed ora in una specifica data
	 */
	public static String dataOraComplete(Date data) {
		SimpleDateFormat formato = new SimpleDateFormat("dd MMMM yyyy HH:mm:ss", 
				Locale.ITALY);
		return formato.format(data);
	}

	/**
	 * Lancia l'esecuzione di un qualsiasi file
	 */
	public static boolean exec(String filePath) throws IOException {
		boolean residente = false;

		MyString osName = new MyString(System.getProperty("os.name"));
		String flg = "/c";
		String cmd = "start";

		if (osName.startsWithIgnoreCase("Windows")) { // ambiente WINDOWS
			// racchiude tra virgolette ogni parte del percorso
			StringTokenizer st = new StringTokenizer(filePath, File.separator);
			// Every path segment except the first is quoted. Example: C:\a b\c.txt becomes C:\"a
			// b"\"c.txt".
			String token = st.nextToken();

			while (st.hasMoreTokens()) {
				String newToken = st.nextToken();
				token = token + File.separator + "\"" + newToken + "\"";
			}

			// Windows 95, 98 and Me use command.com, every later Windows cmd.exe. The method always
			// returns false.
			if (osName.equalsIgnoreCase("Windows 95")
					|| osName.equalsIgnoreCase("Windows 98")
					|| osName.equalsIgnoreCase("Windows Me")) {

				Runtime.getRuntime().exec(
						new String[] { "command.com", flg, cmd, token });
			} else { // Windows NT, 2000, XP and later

				Runtime.getRuntime().exec("cmd.exe /c start " + token);
			}

		} else { // tutti gli altri ambienti operativi non-Microsoft
			if (osName.equalsIgnoreCase("Mac OS X")) {
				// The path is passed as one argument, spaces included.
				Runtime.getRuntime().exec(new String[] {
						"/Applications/Safari.app/Contents/MacOS/Safari", filePath });
			} else if (osName.equalsIgnoreCase("Linux")) {
				Runtime.getRuntime().exec(new String[] { "htmlview", filePath });
			}
		}

		return residente;
	}

	/**
	 * Aggiunge i caratteri a sinistra o a destra di una stringa, fino alla
	 * lunghezza prevista per la sua visualizzazione
	 * 
	 * @param lunghezzaDestinazione
	 *                Lunghezza della stringa da creare
	 * @param carattere
	 *                Carattere usato per la formattazione
	 * @param direzione
	 *                Direzione (SINISTRA,DESTRA)
	 */
	public static String formattaStringa(String val, int lunghezzaDestinazione,
			int direzione, char carattere) {
		// Null, or input longer than the target length, throws IllegalArgumentException.
		if (val == null || val.length() > lunghezzaDestinazione)
			throw new IllegalArgumentException();
		int lunghezzaInizialeVal = val.length();
		for (int i = 0; i < lunghezzaDestinazione - lunghezzaInizialeVal; i++) {
			// Any direzione other than SINISTRA or DESTRA leaves val unchanged.
			switch (direzione) {
			case SINISTRA: {
				val = carattere + val;
				break;
			}
			case DESTRA: {
				val = val + carattere;
				break;
			}
			}
		}
		return val;
	}

	/**
	 * Ritorna l'elemento alla posizione numero index
	 */
	public static String getElementAt(String riga, int index, String token) {
		StringTokenizer st = null;
		String value = new String();

		st = new StringTokenizer(riga, token);

		// A negative or out-of-range index returns null. StringTokenizer skips empty fields, so
		// adjacent delimiters do not count as elements.
		if (st.countTokens() >= index + 1 && index >= 0) {
			for (int i = 0; i < index; i++) {
				st.nextToken();
			}

			value = st.nextToken();
		} else {
			value = null;
		}

		return value;
	}

	/**
	 * Metodo che permette di ricavare il valore più elevato di un vettore. Il
	 * vettore passato come argomento deve essere composto di elementi Double
	 */
	public static final double getMaxValue(Vector v) {
		// The maximum starts at 0, so an empty Vector or all-negative values return 0. A
		// non-Double element throws ClassCastException.
		double maxValue = 0;
		int size = v.size();

		for (int i = 0; i < size; i++) {
			maxValue = Math.max(((Double) v.elementAt(i)).doubleValue(),
					maxValue);
		}

		return maxValue;
	}

	public static void logEccezioni(Throwable t) {
		System.out.println(" ");
		System.out.println("---- Si e' verificata una eccezione.");
		System.out.println("---- " + new Date());
		System.out.println("---- " + t.getMessage());
		t.printStackTrace(System.out);
		System.out.println("---- Fine ");
		System.out.println(" ");
	}

	/**
	 * Ritorna una stringa contenente blank, utile per comporre messaggi di
	 * errore
	 * 
	 * @param n
	 *                Numero di blank
	 */
	public static String space(int n) {
		StringBuffer spaceBuffer = new StringBuffer(n);

		for (int i = 0; i < n; i++) {
			spaceBuffer.append(' ');
		}

		return new String(spaceBuffer);
	}

	/**
	 * Only the first comma and the first dot are removed. Example: "1.234.567,8" becomes
	 * "1234.5678".
	 */
	public static String togliVirgoleOPunti(String string) {
		int cursore = 0;
		cursore = string.indexOf(",");

		if (cursore > -1) {
			string = string.substring(0, cursore)
					+ string.substring(cursore + 1, string.length());
		}

		cursore = string.indexOf(".");

		if (cursore > -1) {
			string = string.substring(0, cursore)
					+ string.substring(cursore + 1, string.length());
		}

		return string;
	}

	/** Confronta i codici (seconda colonna di ogni riga) di righe consecutive
	 * @return un array di interi dove [0] indica quante coppie di codici consecutivi
	 * differiscono di 2, mentre [1] indica quante coppie sono "ripetute" (stesso valore).
	 **/
	public static int[] verificaIncremento(Vector vec) {
		// Each element must be a String[] with the code at index 1, and code characters 2-3 must
		// be digits.
		String cod[] = new String[vec.size()];
		for (int i = 0; i < vec.size(); i++) {
			cod[i] = ((String[]) vec.elementAt(i))[1];
		}

		int incrementi = 0;
		int ripetuti = 0;
		int j = 0;
		int k = 0;

		for (int i = 0; i < cod.length; i++) {
			if (i + 1 < cod.length) {
				j = Integer.parseInt(cod[i].substring(2, 4));
				k = Integer.parseInt(cod[i + 1].substring(2, 4));

				if (k - j == 2) {
					incrementi++;
				}

				if (k - j == 0) {
					ripetuti++;
				}
			}
		}

		int[] ret = { incrementi, ripetuti };
		return ret;
	}
}
