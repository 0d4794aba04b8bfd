package common;

import java.awt.Color;
import java.awt.Component;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JOptionPane;

/**
 * Shows a modal dialog built from a Vector whose first element is the message type and whose other
 * elements are text lines, and returns the index of the button chosen.
 */
public class Messaggio {

	// tipi di messaggi: il tipo e' passato come primo elemento del vector
	// W = messaggio di attenzione, bottoni Correggi/Continua
	public static final String ATTENZIONE = "W";
	// E = messaggio di errore, solo un pulsante OK
	public static final String ERRORE = "E";
	// I = messaggio informativo, solo un pulsante OK
	public static final String INFORMAZIONE = "I";
	// Q = domanda a cui si risponde scegliendo Si/No
	public static final String DOMANDA = "Q";

	// Costanti bottoni del messaggio
	// CORREGGI = operazione interrotta
	public static final int CORREGGI = 0;
	// CONTINUA = prosegui
	public static final int CONTINUA = 1;
	/**
	 * OK, SI and CORREGGI all equal 0 because the return value is a button index, so its meaning
	 * depends on the message type.
	 */
	public static final int OK = 0;
	public static final int SI = 0;
	public static final int NO = 1;

	// ------------------------------------------------------------
	// 		CODICI DEI BOTTONI PER IL TIPO DI MESSAGGIO "M"
	// ------------------------------------------------------------
	public static final int CONGRUITA = 0;
	/**
	 * These codes follow the order of the labels set for type "M" in impostaMessaggio.
	 */
	public static final int MARGINALITA = 1;
	public static final int NON_SALVARE = 2;

	// **************************************************************
	// VARIABILI PRIVATE
	// **************************************************************

	protected final String PATH_APPLICAZIONE = 
				new java.io.File(" ").getAbsolutePath().trim();
	/**
	 * The absolute path of " " is the working directory plus the separator plus a blank, and trim
	 * drops the blank. The base therefore already ends with the separator, and the icon paths
	 * append "immagini" straight to it.
	 */
	protected final String SEPARATORE = 
						System.getProperty("file.separator");
	// percorsi delle icone necessarie al modulo
	private String ICONA_ERRORE = 
		PATH_APPLICAZIONE + "immagini" + SEPARATORE + "errore.gif";
	/**
	 * Icons are resolved against the working directory when the object is built, not against the
	 * class location.
	 */
	private String ICONA_ATTENZIONE = 
		PATH_APPLICAZIONE + "immagini" + SEPARATORE + "attenz.gif";
	private String ICONA_INFORMAZIONE = 
		PATH_APPLICAZIONE + "immagini" + SEPARATORE + "info.gif";
	private String ICONA_DOMANDA = 
		PATH_APPLICAZIONE + "immagini" + SEPARATORE + "domanda.gif";
	private Component componentParent = null;
	// stringhe per l'opzione
	private String[] bottoni = null;
	private String bottoneSelezionato = null;

	// impostazioni del contenitore
	private Icon icona = null;
	private String titolo = null;

	/**
	 * Never assigned, so it stays 0, which JOptionPane reads as DEFAULT_OPTION. The buttons shown
	 * come from the bottoni array.
	 */
	private int option;

	private String tipoMessaggio;
	// lunghezza di una riga di testo
	private int lunghezzaRiga = 80;
	/**
	 * This is the width of the trailing blank line added by formattaMessaggio. It is set to the
	 * title length plus 40 so the list, and with it the dialog, is at least that wide.
	 */
	private int lunghezzaMinima = 0;

	// **************************************************************
	// METODI PRIVATI
	// **************************************************************

	private javax.swing.JScrollPane creaLista(String[] vett) {
		// Any failure returns null, and the dialog is then shown with a null message.
		try {
			JList listaMessaggi = null;
			listaMessaggi = new JList(vett);
			listaMessaggi.setRequestFocusEnabled(false);
			// The selection colour matches the background, so clicking a row shows no highlight.
			listaMessaggi.setBackground(new Color(204, 204, 204));
			listaMessaggi.setSelectionBackground(new Color(204, 204, 204));
			javax.swing.JScrollPane scroller = new javax.swing.JScrollPane();
			// At most 15 rows are visible. Shorter lists are sized to their exact length and lose
			// the scroll border.
			listaMessaggi.setVisibleRowCount(15);
			if (vett.length <= 15) {
				listaMessaggi.setVisibleRowCount(vett.length);
				scroller.setBorder(new javax.swing.border.EmptyBorder(
				// top,left,botton,right
						new java.awt.Insets(0, 0, 0, 0)));
			}
			scroller.setViewportView(listaMessaggi);
			return scroller;
		} catch (Throwable e) {
			return null;
		}
	}

	// crea un array di righe con a capo automatici sull'ultimo spazio
	// entro lunghezzaRiga caratteri
	private String[] formattaMessaggio(String[] s, int lunghezzaRiga) {
		String s1 = null;
		int x = 0;
		int i = 0;
		String[] stringaOriginale = s;
		Vector vettoreFormattato = new Vector(1, 1);
		// per ogni messaggio del blocco
		for (i = 0; i < stringaOriginale.length; i++) {
			// fino a che ci sono caratteri nella stringa
			int posizioneAcapo = 0;
			String messaggioTemp = stringaOriginale[i];
			// posizioneAcapo starts at 0, so the first substring keeps the whole line. After a
			// split it points just past the break space, so the next pass drops the consumed text
			// and the space.
			while (messaggioTemp.length() > 0) {
				messaggioTemp = messaggioTemp.substring(posizioneAcapo);
				// per ogni lunghezzaRiga caratteri setto il vector con la
				// stringa
				if (messaggioTemp.length() > lunghezzaRiga) {
					// For example, with lunghezzaRiga 50 and a 70-character line whose last space
					// within 50 is at index 45, characters 0-44 are emitted and the next pass
					// starts at 46. charAt(lunghezzaRiga) is in range because the length is
					// greater than lunghezzaRiga.
					posizioneAcapo = lunghezzaRiga;
					// calcolo la posizione dell'ultimo spazio
					while (messaggioTemp.charAt(posizioneAcapo) != ' '
							&& posizioneAcapo != 0) {
						posizioneAcapo--;
					}
					// If no space is found, the line is cut hard at lunghezzaRiga - 10 characters.
					if (posizioneAcapo <= 0) {
						posizioneAcapo = lunghezzaRiga - 10;
					}
					// carico la prima parte della stringa
					vettoreFormattato.addElement(messaggioTemp.substring(0,
							posizioneAcapo));
					// provvedo allo scorrimento del testo
					posizioneAcapo++;
				} else {
					// carico la stringa intera
					vettoreFormattato.addElement(messaggioTemp);
					break;
				}
			}
		}
		// creo un a linea vuota
		vettoreFormattato.addElement(lineaVuota(lunghezzaMinima));
		// converto il vettore in array di stringhe
		String[] messaggio = new String[vettoreFormattato.size()];
		int i3 = 0;
		for (i3 = 0; i3 < vettoreFormattato.size(); i3++) {
			messaggio[i3] = ((String) vettoreFormattato.elementAt(i3));
		}
		return messaggio;
	}

	/**
	 * Imposta icona, titolo e bottoni secondo il tipo di messaggio
	 */
	private void impostaMessaggio(Vector messaggio) {
		try {
			// impostazione secondo il tipo
			if (messaggio.size() > 2) {
				// More than two elements give 80-character lines; otherwise the width is 50.
				lunghezzaRiga = 80;
			} else {
				lunghezzaRiga = 50;
			}

			if (tipoMessaggio.equals(Messaggio.ATTENZIONE)) {
				icona = new ImageIcon(this.ICONA_ATTENZIONE);
				titolo = "Attenzione";
				bottoni = new String[] { "Correggi", "Continua" };
				bottoneSelezionato = "Correggi";
			} else if (tipoMessaggio.equals(Messaggio.ERRORE)) {
				icona = new ImageIcon(this.ICONA_ERRORE);
				titolo = "Errore";
				bottoni = new String[] { "  Ok  " };
				bottoneSelezionato = "  Ok  ";
			} else if (tipoMessaggio.equals("M")) {
				icona = new ImageIcon(this.ICONA_DOMANDA);
				titolo = "Domanda";
				bottoni = new String[] { "Congruita'", "Marginalita'",
						"Non Salvare" };
				bottoneSelezionato = "Congruita'";
			} else if (tipoMessaggio.equals(Messaggio.INFORMAZIONE)) {
				icona = new ImageIcon(this.ICONA_INFORMAZIONE);
				titolo = "Informazione";
				bottoni = new String[] { "  Ok  " };
				bottoneSelezionato = "  Ok  ";
			} else if (tipoMessaggio.equals(Messaggio.DOMANDA)) {
				icona = new ImageIcon(this.ICONA_DOMANDA);
				titolo = "Domanda";
				bottoni = new String[] { "  Si  ", "  No  " };
				bottoneSelezionato = "  Si  ";
			} else if (tipoMessaggio.equals("C")) {// non salvabile
				icona = new ImageIcon(this.ICONA_ATTENZIONE);
				titolo = "Riepilogo dati anomali riscontrati - "
						+ "calcolo non effettuabile";
				bottoni = new String[] { "  Ok  " };
				bottoneSelezionato = "  Ok  ";
				// Type "C" widens the lines by 20 more characters beyond the width chosen above.
				lunghezzaRiga = lunghezzaRiga + 20;
			} else if (tipoMessaggio.equals("A")) {
				icona = new ImageIcon(this.ICONA_ATTENZIONE);
				titolo = "Attenzione";
				bottoni = new String[] { "Procedi", "Annulla" };
				bottoneSelezionato = "Procedi";
			}
			// This is a separate if rather than an else-if. "S" matches none of the branches
			// above, so the result is the same.
			if (tipoMessaggio.equals("S")) {
				icona = new ImageIcon(this.ICONA_ATTENZIONE);
				titolo = "Attenzione";
				bottoni = new String[] { "Correggi", "Non Salvare" };
				bottoneSelezionato = "Correggi";
			}

			// An unrecognised type leaves titolo as it was from the previous call. If it is null,
			// the exception is swallowed and lunghezzaMinima keeps its old value.
			lunghezzaMinima = titolo.length() + 40;
		} catch (Throwable e) {
		}
	}

	// **************************************************************
	// METODI PUBBLICI
	// **************************************************************
	/**
	 * metodo che permette di lanciare una serie di messaggi error
	 */
	public int lanciaMessaggio(Component component, String[] error) {
		// Element 0 of the array must be the message type, exactly as for the Vector version.
		Vector errorV = new Vector();
		for (int i = 0; i < error.length; i++) {
			errorV.addElement(error[i]);
		}

		return lanciaMessaggio(component, errorV);
	}
	
		

	/**
	 * Mostra il messaggio contenuto nel vettore: il primo elemento e' il tipo
	 * di messaggio, i successivi sono le righe di testo. Il vettore passato
	 * viene svuotato. Ritorna l'indice del bottone scelto.
	 */
	public int lanciaMessaggio(Component component, Vector error) {
		// With an empty Vector the dialog shows one empty line, using whatever icon, title and
		// buttons are left from earlier calls.
		String[] message = { "" };
		componentParent = component;
		if (error.size() > 0) {
			// separa il testo dal tipo di messaggio
			String[] testo = vectorToArray(error);
			// ripuliamo il vector error passato
			error.removeAllElements();
			impostaMessaggio(error);

			// formattata per blocchi di "lunghezzaRiga" caratteri del messaggio
			message = formattaMessaggio(testo, lunghezzaRiga);
		}

		return showOptionDialog(creaLista(message));
	}

	// genera una sequenza di caratteri vuoti
	private String lineaVuota(int righe) {
		// A negative count throws NegativeArraySizeException; 0 gives an empty string.
		char[] linea = new char[righe];
		for (int i = 0; i < righe; i++) {
			linea[i] = ' ';
		}
		return String.valueOf(linea);
	}

	// test di funzionamento
	public static void main(String[] args) {
		// Demo of type "C" with one text line. stringa2 to stringa6 and vettore2 are not used.
		Messaggio errori = new Messaggio();
		Vector vettore1 = new Vector(1, 1);

		String stringa1 = null;
		String stringa = "C";
		String stringa2 = null;
		Vector vettore2 = new Vector();
		stringa1 = "- Base in";
		stringa2 = "- la somma delle percentuali da A01 a A018 "
				+ "deve ess 100";
		String stringa3 = "- i seguenti file non esistono : " 
			+ "00000.ser 00001.ser 00003.ser 00004.ser ciao a tutti!";
		String stringa4 = "- i seguenti file non esistono : " 
			+ "00000.ser 00001.ser 00003.ser 00004.ser ciao a tutti!";
		String stringa5 = "- i seguenti file non esistono : " 
			+ "00000.ser 00001.ser 00003.ser 00004.ser ciao a tutti!";
		String stringa6 = "- i seguenti file non esistono : " 
			+ "00000.ser 00001.ser 00003.ser 00004.ser ciao a tutti!";
		// aggiungo l'informazione sul tipo di blocco
		vettore1.addElement(stringa);
		vettore1.addElement(stringa1);
		errori.lanciaMessaggio(null, vettore1);
		System.exit(0);
	}

	// showOptionDialog
	private int showOptionDialog(Object messaggio) {
		// JOptionPane returns -1 when the dialog is closed without a button (the X or Esc). The
		// loop reopens it, so only a real button index is returned.
		int iTemp = 0;
		// la modale non si chiude con la X
		while ((iTemp = JOptionPane.showOptionDialog(componentParent, // Parent
				messaggio, // Message
				titolo, // Title
				option, // Option Type
				JOptionPane.ERROR_MESSAGE, // Message Type
				icona, // Icon
				bottoni, // Button labels
				bottoneSelezionato)) == -1) {
		}
		return iTemp;
	}

	// converte il vector in un array di stringhe con l'eccezione che la prima
	// riga contiene il tipo di messaggio, che viene assegnato alla variabile
	// tipoMessaggio
	private String[] vectorToArray(Vector vectorError) {
		// The Vector must not be empty. Element 0 becomes tipoMessaggio, and a Vector of size 1
		// yields an empty array.
		String[] returnError = new String[vectorError.size() - 1];
		int i = 0;
		Enumeration en = vectorError.elements();
		tipoMessaggio = (String) en.nextElement();
		while (en.hasMoreElements()) {
			returnError[i] = (String) en.nextElement();
			i++;
		}
		return returnError;
	}
}
