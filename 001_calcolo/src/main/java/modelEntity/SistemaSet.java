package modelEntity;

import common.IConst;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import libreria.util.Comparator;
import libreria.util.MyString;
import libreria.util.MyVector;

public class SistemaSet{
	private static final String SERVIZI = "servizi" + IConst.FILE_SEPARATOR;
	private static final String MANIFATTURE = "manifatture" + IConst.FILE_SEPARATOR;
	private static final String PROFESSIONISTI = "professionisti" + IConst.FILE_SEPARATOR;
	private static final String COMMERCIO = "commercio" + IConst.FILE_SEPARATOR;
	private Hashtable listaFilesDati = null;
	private Hashtable codiciStudioGRC = null;
	private MyVector recordsFileInstallatiOrdinato = null;
	private String[] documentotxt = null;
	private String[] listadocumentisalvati = null;
	/**
	 * Messages are stored in pairs: first a severity code ("E" for error, "I" for information),
	 * then the text. Readers of getMessaggio() depend on this pairing.
	 */
	private Vector errori = new Vector();

	/**
	 * Adds a line only if no identical line is already present, so merging the same info.txt twice
	 * adds nothing. Lines are kept sorted by their first 5 characters only. Every line must
	 * therefore have at least 5 characters, or substring throws.
	 */
	private void addElementInRecordsFileInstallati(String sRiga) throws IOException {
		if(!recordsFileInstallatiOrdinato.contains(sRiga))
			recordsFileInstallatiOrdinato.addElementSorted(
			sRiga,
			new Comparator() {
				public int compare(Object paramObj1, Object paramObj2) {
					return MyString.compare(((String)paramObj1).substring(0, 5),
									 ((String)paramObj2).substring(0, 5));
				}
			});
	}

	/**
	 * Procedura che verifica l'allineamento dei file di archive ai relativi
	 * documenti salvati. Inoltre rigenera il file "studi.txt" cancellando i
	 * clienti non salvati.
	 *
	 * @return boolean
	 */
	public boolean allineamentoArchivi() {
		// Becomes false only when rows were removed from the studi file. An early return on a
		// corrupt archive also yields false, but adds an "E" message.
		boolean bReturn = true;
		MyVector righeDaCancellare = new MyVector();
		// The archive listing is cached on first use, so later calls on the same instance do not
		// see files added or removed in between.
		if(listadocumentisalvati == null)
			listadocumentisalvati = (new File(IConst.PATH_INIZIALE + IConst.GERICO_ARCHIVI)).list();
		// With one entry or none there are no archives to match against. Only the rows flagged "0"
		// are then purged from the studi file.
		if(listadocumentisalvati.length > 1) {
			// caricaDocumenti() returns false for a missing or empty studi file. Every archive
			// except the "studi" files is then replayed to rebuild it.
			if(caricaDocumenti()) {
				String[] listadocumentistudi = null;
				listadocumentistudi = new String[documentotxt.length];
				for(int i = 0; i < documentotxt.length; i++) {
					boolean trovato = false;
					// A studi row is a '*'-separated record; its first field is matched against
					// the first 8 characters of an archive file name, ignoring case.
					StringTokenizer st = new StringTokenizer(documentotxt[i],"*");
					listadocumentistudi[i] = st.nextToken();
					// Archive names shorter than 8 characters make substring throw.
					for(int j = 0; j < listadocumentisalvati.length; j++) {
						if(listadocumentistudi[i].toLowerCase().equals(
								listadocumentisalvati[j].substring(0, 8).toLowerCase())) {
							trovato = true;
						}
					}
					// A row with no archive is dropped only when its ninth field is "0". Rows with
					// any other value there are kept even without an archive.
					if(!trovato) {
						st = new StringTokenizer(documentotxt[i],"*");
						// Skips fields one to eight, so the next token is the ninth field. A row
						// with fewer than nine fields throws NoSuchElementException.
						nextTokens(st, 8);
						if(st.nextToken().equals("0"))
							righeDaCancellare.addElement(documentotxt[i]);
					}
				}
				Vector codaRigeneraFileGuida = new Vector(1, 1);
				for(int j = 0; j < listadocumentisalvati.length; j++) {
					boolean fatto = false;
					// Files whose names start with "studi" belong to the index itself, not to a
					// client position, and are never matched or replayed.
					if(!listadocumentisalvati[j].startsWith("studi")) {
						for(int i = 0; i < documentotxt.length; i++) {
							if(listadocumentisalvati[j].substring(0,8).toLowerCase().equals(
									listadocumentistudi[i].toLowerCase())) {
								StringTokenizer st = new StringTokenizer(documentotxt[i],"*");
								nextTokens(st, 8);
								// When the ninth field is "1", the archive file itself is deleted.
								// In both branches the archive counts as handled and is not
								// replayed.
								boolean eliminato = st.nextToken().equals("1");
								if(eliminato) {
									fatto = true;
									(new File(IConst.PATH_INIZIALE + IConst.GERICO_ARCHIVI + listadocumentisalvati[j])).delete();
								}
								else
									fatto = true;
								// Each matched archive of a row not flagged "1" must have a
								// companion file with the same 8-character prefix and a ".txt"
								// extension. If it is missing, the whole alignment stops at once
								// and the remaining rows and archives are left untouched.
								if(!eliminato && !(new File(IConst.PATH_INIZIALE + IConst.GERICO_ARCHIVI +
											  listadocumentisalvati[j].substring(0, 8) + ".txt")).exists()) {
									errori.addElement("E");
									errori.addElement(
										"Base informativa danneggiata: Directory archivi corrotta Reinstallare il pacchetto.");
									return false;
								}
							}
						}
						// An archive with no row in the studi file has its guide line appended
						// again by rigeneraFileGuida().
						if(!fatto)
							codaRigeneraFileGuida.addElement(listadocumentisalvati[j]);
					}
				}
				if(righeDaCancellare.size() > 0) {
					// Rows are purged before missing rows are appended. The appended rows
					// therefore survive the rewrite done in cancellaRighe().
					cancellaRighe( (String[])righeDaCancellare.toArray(String.class));
					bReturn = false;
				}
				if(codaRigeneraFileGuida.size() > 0)
					rigeneraFileGuida(codaRigeneraFileGuida);
			}
			else {
				Vector vTmp = new Vector();
				for(int i = 0; i < listadocumentisalvati.length; i++)
					if(!listadocumentisalvati[i].startsWith("studi"))
						vTmp.addElement(listadocumentisalvati[i]);
				rigeneraFileGuida(vTmp);
			}
		}
		else {
			// A missing studi file has length 0 and is skipped here without any message.
			if( (new File(IConst.PATH_INIZIALE + IConst.FILE_STUDI)).length() > 0) {
				try {
					FileReader p = new FileReader(IConst.PATH_INIZIALE + IConst.FILE_STUDI);
					BufferedReader b = new BufferedReader(p);
					String nRiga = null;
					nRiga = b.readLine();
					while(nRiga != null) {
						StringTokenizer st = new StringTokenizer(nRiga, "*");
						nextTokens(st, 8);
						// Same ninth-field rule as above: without archives, every row flagged "0"
						// is purged.
						if(st.nextToken().equals("0"))
							righeDaCancellare.addElement(nRiga);
						nRiga = b.readLine();
					}
					b.close();
					if(righeDaCancellare.size() > 0) {
						cancellaRighe( (String[])righeDaCancellare.toArray(String.class));
						bReturn = false;
					}
				}
				catch(FileNotFoundException errore) {
					errori.addElement("E");
					errori.addElement("Base informativa danneggiata: impossibile trovare il file studi.txt. Reinstallare il pacchetto.");
					return false;
				}
				catch(IOException errore) {
					errori.addElement("E");
					errori.addElement("Base informativa danneggiata: impossibile accedere al file studi.txt. Reinstallare il pacchetto.");
					return false;
				}
			}
		}
		return bReturn;
	}

	/**
	 * Rimuove dal file "studi.txt" le righe delle posizioni indicate.
	 *
	 * @param elementi String[]
	 * @return boolean
	 */
	private boolean cancellaRighe(String[] elementi){
		// Always returns true, even when the file cannot be opened or an I/O error occurs. Callers
		// cannot tell from the result whether the rewrite happened.
		try{
			String nRiga = null;
			File txt = null;
			txt = new File(IConst.PATH_INIZIALE + IConst.FILE_STUDI);
			FileReader p = new FileReader(IConst.PATH_INIZIALE + IConst.FILE_STUDI);
			BufferedReader b = new BufferedReader(p);
			// Kept rows are written to studi.bak first. The original is replaced only after the
			// whole file has been read and the copy closed.
			File x = new File(IConst.PATH_INIZIALE + IConst.GERICO_ARCHIVI + "studi.bak");
			FileWriter f = new FileWriter(IConst.PATH_INIZIALE + IConst.GERICO_ARCHIVI + "studi.bak");
			BufferedWriter output = new BufferedWriter(f);
			nRiga = b.readLine();
			StringTokenizer st = null;
			String clifiscScartati = "";
			String vat = null;
			boolean flagRiscoprire = false;
			while(nRiga != null) {
				// Inizializzazione tokenizer
				st = new StringTokenizer(nRiga, "*");
				String clifiscRiga = st.nextToken();
				for(int i = 0; i < elementi.length; i++) {
					// A row is dropped when its first field equals the first 8 characters of any
					// element; the comparison here is case-sensitive.
					if(clifiscRiga.equals(elementi[i].substring(0, 8))) {
						flagRiscoprire = true;
						break;
					}
				}
				// Se non trovato l'elemento lo riporta nel file studi.txt
				if(flagRiscoprire == false)	{
					output.write(nRiga);
					output.newLine();
				} // Termine if per riscoprire
				else {
					// Skips the second field; the third field is collected into the list of
					// removed tax codes reported to the user.
					st.nextToken();
					vat = st.nextToken();
					clifiscScartati = clifiscScartati + vat + " ";
				}
				// Prossima riga del file
				nRiga = b.readLine();
				// Resetto il flag per riscoprire
				flagRiscoprire = false;
			} // Fine del while
			b.close(); // Chiude file sorgente.
			output.close(); // Chiude file da creare.
			// Delete and rename results are not checked. If the rename fails, the studi file is
			// left absent and studi.bak keeps the content.
			txt.delete(); // Elimina il vecchio "studi.txt".
			// Rinomino "studi.bak" ad "studi.txt"
			x.renameTo(new File(IConst.PATH_INIZIALE + IConst.FILE_STUDI));
			errori.addElement("I");
			errori.addElement("Allineamento dell'archivio correttamente effettuato e' stato necessario cancellare le posizioni con cod fisc. "+clifiscScartati);
			return true;
		} catch(FileNotFoundException fnot) {
			return true;
		} catch(IOException io) {
			System.out.println("Errore di IO");
		}
		return true;
	}

	/**
	 * Procedura che carica i dai dal file "studi.txt"
	 *
	 * @return boolean
	 */
	private boolean caricaDocumenti() {
		try {
			// An empty or absent file returns false with no message, unlike a read failure, which
			// adds an "E" message.
			if( (new File(IConst.PATH_INIZIALE + IConst.FILE_STUDI)).length() > 0) {
				FileReader p = new FileReader(IConst.PATH_INIZIALE + IConst.FILE_STUDI);
				BufferedReader b = new BufferedReader(p);
				Vector vet = new Vector();
				String nRiga = null;
				nRiga = b.readLine();
				while(nRiga != null)
				{
					vet.addElement(nRiga);
					nRiga = b.readLine();
				} // Fine ciclo del caricamento delle righe del file nel vettore vet.
				b.close();
				int i = 0; // Variabile per il for.
				// documentotxt gets exactly one entry per line of the file, in file order.
				documentotxt = new String[vet.size()]; // dichiaro un array grande come Vet.
				// Per ogni elemento dell'array metto un elemento del vettore.
				for(Enumeration e = vet.elements(); e.hasMoreElements(); ) {
					String temp = (String)e.nextElement();
					documentotxt[i] = temp;
					i++;
				}
				return true;
			}
			return false;
		}
		catch(FileNotFoundException errore) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata: impossibile trovare il file studi.txt. Reinstallare il pacchetto.");
			return false;
		}
		catch(IOException errore) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata: impossibile accedere al file studi.txt. Reinstallare il pacchetto.");
			return false;
		}
	}

	/**
	 * Controlla l'allineamento tra il nome dei file presenti nel file risorse.ini
	 * e i relativi files presenti ne percorso selezionato
	 *
	 * @param directory File
	 * @param files String[]
	 * @param directoryStringa String
	 * @return boolean
	 */
	private boolean controlloAllineamentoFileINI(File directory, String[] files,
												 String directoryStringa) {
		// Every line of risorse.ini that does not start with '[' must name an entry of the
		// directory listing, with the prefix prepended. The comparison ignores case. The first
		// unmatched line stops the check.
		File file = new File(directory, "risorse.ini");
		try {
			FileReader p = new FileReader(file);
			BufferedReader b = new BufferedReader(p);
			String nRiga = null;

			nRiga = b.readLine(); // Inizializza con prima riga
			while(nRiga != null) {
				// Section headers such as "[...]" are not file names and are skipped.
				if(!nRiga.startsWith("[")) {
					boolean elementoPresente = false;
					int i = 0;
					while( (i < files.length) && (!elementoPresente)) {
						elementoPresente = nRiga.equalsIgnoreCase(directoryStringa + files[i]);
						i++;
					}
					if(!elementoPresente) {
						b.close();
						errori.addElement("E");
						errori.addElement("Base informativa danneggiata: impossibile trovare il file " +
										  directory + nRiga +
										  ". Reinstallare il pacchetto.");
						return false;
					}
				}
				nRiga = b.readLine();
			}
			b.close();
			return true;
		}
		catch(FileNotFoundException errore) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata: impossibile trovare il file " +
							  file +
							  ". Reinstallare il pacchetto.");
			return false;
		}
		catch(IOException errore) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata: impossibile accedere al file " +
							  file +
							  ". Reinstallare il pacchetto.");
			return false;
		}
	}

	/**
	 * Controlla l'allineamento tra il nome dei file presenti nel file risorse.ini
	 * e i relativi files presenti ne percorso selezionato
	 *
	 * @param directory File
	 * @param initListaDirectory String
	 * @return boolean
	 */
	private boolean controlloAllineamentoFileINI(File directory, String initListaDirectory) {
		// directory.list() returns null when the path is not a directory. Callers run
		// controlloDirectory() first.
		return controlloAllineamentoFileINI(directory, directory.list(), initListaDirectory);
	}

	/**
	 * Controlla l'allineamento tra il nome dei file presenti nel file risorse.ini
	 * e i relativi files presenti ne percorso selezionato
	 *
	 * @param directory File
	 * @return boolean
	 */
	private boolean controlloAllineamentoFileINI(File directory) {
		return controlloAllineamentoFileINI(directory, directory.list(), "");
	}

	/**
	 * Controlla l'esistenza e l'integrita' dei files necessari al pacchetto
	 *
	 * @return boolean
	 */
	public boolean controlloDatiSistema() {
		// Checks run in a fixed order and stop at the first failure, so at most one "E" message
		// comes from here. Each risorse.ini is confirmed to exist before its contents are checked,
		// so a missing file gets the plain "cannot find" message.
		File grcDati = new File(IConst.PATH_INIZIALE + IConst.GERICO_DATI);
		File grcArchivi = new File(IConst.PATH_INIZIALE + IConst.GERICO_ARCHIVI);
		File grcImmagini = new File(IConst.PATH_INIZIALE + IConst.GERICO_IMMAGINI);
		File grcGuida = new File(IConst.PATH_INIZIALE + IConst.GERICO_GUIDA);
		File grcDatiServizi = new File(IConst.PATH_INIZIALE +
									   IConst.GERICO_DATI + SERVIZI);
		File grcDatiManifatture = new File(IConst.PATH_INIZIALE +
										   IConst.GERICO_DATI + MANIFATTURE);
		File grcDatiCommercio = new File(IConst.PATH_INIZIALE +
										 IConst.GERICO_DATI + COMMERCIO);
		File grcDatiProfessionisti = new File(IConst.PATH_INIZIALE +
											  IConst.GERICO_DATI + PROFESSIONISTI);
		File grcStampe = new File(IConst.PATH_INIZIALE + IConst.GERICO_STAMPE);
		File archiviPerUnico = new File(IConst.PATH_INIZIALE + IConst.GERICO_ARCHIVI_PER_UNICO);

		// Verifica la presenza dei files necessari al pacchetto
		if(!controlloDirectory(grcDati)) return false;
		if(!controlloFile(new File(grcDati, "risorse.ini"))) return false;
		// Only the top dati directory adds the "dati\" prefix: its risorse.ini lists entries with
		// that prefix, while the sector subdirectories list bare names.
		if(!controlloAllineamentoFileINI(grcDati, "dati\\")) return false;
		if(!controlloDirectory(grcArchivi)) return false;
		if(!controlloFile(new File(IConst.PATH_INIZIALE + IConst.FILE_STUDI))) return false;

		// Passing false accepts an empty directory; only existence is required.
		if(!controlloDirectory(grcImmagini, false)) return false;
		if(!controlloDirectory(grcGuida, false)) return false;
		if(!controlloDirectory(grcDatiServizi)) return false;
		if(!controlloFile(new File(grcDatiServizi, "risorse.ini"))) return false;
		if(!controlloAllineamentoFileINI(grcDatiServizi)) return false;
		if(!controlloDirectory(grcDatiManifatture)) return false;
		if(!controlloFile(new File(grcDatiManifatture, "risorse.ini"))) return false;
		if(!controlloAllineamentoFileINI(grcDatiManifatture)) return false;
		if(!controlloDirectory(grcDatiCommercio)) return false;
		if(!controlloFile(new File(grcDatiCommercio, "risorse.ini"))) return false;
		if(!controlloAllineamentoFileINI(grcDatiCommercio)) return false;
		if(!controlloDirectory(grcDatiProfessionisti)) return false;
		if(!controlloFile(new File(grcDatiProfessionisti, "risorse.ini"))) return false;
		if(!controlloAllineamentoFileINI(grcDatiProfessionisti)) return false;
		if(!controlloDirectory(grcStampe, false)) return false;
		if(!controlloDirectory(archiviPerUnico, false)) return false;
		MacchinaSet controllaRete = new MacchinaSet();
		controllaRete.chiudiOperazione();
		controllaRete.controlloWinFornitura();
		return true;
	}

	/**
	 * Controlla l'esistenza della directory indicata.
	 *
	 * @param directory File
	 * @return boolean true solo se la directory richiesta esiste
	 */
	private boolean controlloDirectory(File directory) {
		return controlloDirectory(directory, directory.getPath(), true);
	}

	/**
	 * Controlla l'esistenza della directory indicata.
	 *
	 * @param directory File
	 * @return boolean true solo se la directory richiesta esiste
	 */
	private boolean controlloDirectory(File directory, String descrizioneDirectory) {
		return controlloDirectory(directory, descrizioneDirectory, true);
	}

	/**
	 * Controlla l'esistenza della directory indicata.
	 *
	 * @param directory File
	 * @return boolean true solo se la directory richiesta esiste
	 */
	private boolean controlloDirectory(File directory, String descrizioneDirectory, boolean controlloDirectoryNonVuota) {
		if(!directory.exists()) {
			errori.addElement("E");
			errori.addElement(
				"Base informativa danneggiata: impossibile trovare la directory " +
				directory + ". Reinstallare il pacchetto.");
			return false;
		}
		else {
			// The non-empty rule applies only to real directories; an existing plain file passes
			// this check.
			if( (controlloDirectoryNonVuota) && (directory.isDirectory()) &&
			   (directory.list().length == 0)) {
				errori.addElement("E");
				errori.addElement("Base informativa danneggiata: la directory " +
								  descrizioneDirectory +
								  " risulta essere vuota. Reinstallare il pacchetto.");
				return false;
			}
		}
		return true;
	}

	/**
	 * Controlla l'esistenza della directory indicata.
	 *
	 * @param directory File
	 * @return boolean true solo se la directory richiesta esiste
	 */
	private boolean controlloDirectory(File directory, boolean controlloDirectoryNonVuota) {
		return controlloDirectory(directory, directory.getPath(), controlloDirectoryNonVuota);
	}

	/**
	 * Controllo i files nella directory GERICO#DATI#<STUDIO DI SETTORE>
	 * in base al file grcfile.txt e al file installati.txt
	 * @return boolean: true se il controllo è OK, altrimenti false
	 */
	public boolean controlloDocumentiInstallati()
	{
		File fFile;
		Vector vTmpElementiFileGRC;
		String sKeyTmp;
		boolean bStudiTrovati = false;
		// A null table means grcfile.txt could not be read. No study is then counted, and the
		// method fails with the "no study installed" message.
		Hashtable tmpTbl = getCodiciStudioGRC();
		Vector vFileInstallati = null;
		if(tmpTbl != null)
		{
			try
			{
				vFileInstallati = getRecordsFileInstallati();
			}
			catch(IOException ioExc)
			{
				errori.addElement("E");
				errori.addElement("Base informativa danneggiata: impossibile accedere al file " +
					IConst.PATH_INIZIALE + IConst.GERICO_DATI + "installati.txt. Reinstallare il pacchetto.");
				return false;
			}
			for(Enumeration e = tmpTbl.keys(); e.hasMoreElements(); )
			{
				sKeyTmp = (String)e.nextElement();
				// A key counts as installed when an entry with that exact name exists in the dati
				// directory. That directory must pass the checks, and its info.txt is merged into
				// the installed list.
				if(getListaFilesDati().containsKey(sKeyTmp))
				{
					fFile = new File(IConst.PATH_INIZIALE + IConst.GERICO_DATI +
									 sKeyTmp + IConst.FILE_SEPARATOR);
					if(!controlloDirectory(fFile))
						return false;
					if(!controlloAllineamentoFileINI(fFile))
						return false;
					bStudiTrovati  = true;
					File infoTxtTmp = new File(IConst.PATH_INIZIALE +
											   IConst.GERICO_DATI +
											   sKeyTmp + IConst.FILE_SEPARATOR +
											   "info.txt");
					try
					{
						merge(infoTxtTmp);
					}
					catch(IOException ioExc)
					{
						errori.addElement("E");
						errori.addElement("Base informativa danneggiata: impossibile accedere al file " +
							infoTxtTmp + ". Reinstallare il pacchetto.");
						return false;
					}
				}
				else
				{
					// The study is not present on disk. It is an error if any of its grcfile lines
					// is still listed in installati.txt. Matching uses exact equals, and those
					// lines are stored uppercased.
					vTmpElementiFileGRC = (Vector)tmpTbl.get(sKeyTmp);
					for(int i = 0; i < vTmpElementiFileGRC.size(); i++)
					{
						if(vFileInstallati.indexOf(vTmpElementiFileGRC.elementAt(i)) != -1)
						{
							errori.addElement("E");
							errori.addElement("Base informativa danneggiata: Lo studio " +
								sKeyTmp + " risulta non essere installato. Reinstallare il pacchetto.");
							return false;
						}
					}
				}
			}
		}
		if(!bStudiTrovati)
		{
			errori.addElement("I");
			errori.addElement("Non e' possibile avviare il prodotto senza aver installato almeno uno Studio di Settore");
			return false;
		}
		// installati.txt is overwritten (append false) with the deduplicated, sorted list,
		// including the info.txt lines merged above.
		File fInstallatiTxt = new File(IConst.PATH_INIZIALE + IConst.GERICO_DATI + "installati.txt");
		try
		{
			write(fInstallatiTxt, recordsFileInstallatiOrdinato, false);
		}
		catch(IOException ioExc)
		{
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata: impossibile accedere al file " +
				fInstallatiTxt + ". Reinstallare il pacchetto.");
			return false;
		}
		return true;
	}

	/**
	 * Controlla l'esistenza del file indicato.
	 *
	 * @param file File
	 * @return boolean true solo se il file richiesto esiste
	 */
	private boolean controlloFile(File file) {
		return controlloFile(file, file.getPath());
	}

	/**
	 * Controlla l'esistenza del file indicato.
	 *
	 * @param file File
	 * @return boolean true solo se il file richiesto esiste
	 */
	private boolean controlloFile(File file, String nome) {
		if(!file.exists()) {
			errori.addElement("E");
			errori.addElement(
				"Base informativa danneggiata: impossibile trovare il file " + nome +
				". Reinstallare il pacchetto.");
			return false;
		}
		return true;
	}

	/**
	 * @return Hashtable
	 */
	private Hashtable getCodiciStudioGRC() {
		// Built once and cached. On a read error null is returned, but the field already holds the
		// table, so a later call returns the rows read before the failure. An empty or missing
		// grcfile.txt gives an empty table.
		if(codiciStudioGRC == null) {
			try {
				codiciStudioGRC = new Hashtable();
				File grcFile = new File(IConst.PATH_INIZIALE + IConst.FILE_GRC);
				if(grcFile.length() > 0) {
					FileReader p = new FileReader(grcFile);
					BufferedReader b = new BufferedReader(p);
					String nRiga = b.readLine();
					while(nRiga != null) {
						StringTokenizer coppie = new StringTokenizer(nRiga, "*");
						// The key is the third '*'-separated field, lowercased to match directory
						// names. Each value is a list of whole lines, uppercased.
						nextTokens(coppie, 2);
						String nomeFile = coppie.nextToken().toLowerCase();
						String codstu = nRiga.toUpperCase();
						if(codiciStudioGRC.containsKey(nomeFile))
							 ( (Vector)codiciStudioGRC.get(nomeFile)).addElement(codstu);
						else
							codiciStudioGRC.put(nomeFile, new MyVector(new String[] {codstu}));
						nRiga = b.readLine();
					}
					b.close();
				}
			}
			catch(IOException errore) {
				errori.addElement("E");
				errori.addElement("Base informativa danneggiata: impossibile accedere al file grcfile.txt. Reinstallare il pacchetto.");
				return null;
			}
		}
		return codiciStudioGRC;
	}

	/**
	 * @return Hashtable
	 */
	private Hashtable getListaFilesDati() {
		if(listaFilesDati == null) {
			listaFilesDati = new Hashtable(); // Inizializza lista dei files
			File fFileTmp = new File(IConst.PATH_INIZIALE + IConst.GERICO_DATI);
			// Assumes the dati directory exists; list() would return null otherwise.
			// controlloDatiSistema() checks it.
			String[] sNamesTmp = fFileTmp.list();
			for(int i = 0; i < sNamesTmp.length; i++)
				listaFilesDati.put(sNamesTmp[i], "");
		}
		return listaFilesDati;
	}

	/**
	 * @return Vector
	 */
	public Vector getMessaggio() {
		return errori;
	}

	/**
	 * Restituisce il contenuto del file installati.txt
	 * (che contiene la lista di tutti i file di tipo GRC installati)
	 * @return Vector: il contenuto del file installati.txt
	 */
	private Vector getRecordsFileInstallati() throws IOException {
		// Read once and cached. Later merges work on the same in-memory list, which is written
		// back as a whole by controlloDocumentiInstallati().
		if(recordsFileInstallatiOrdinato == null) {
			recordsFileInstallatiOrdinato = new MyVector();
			File fInstallatiTxt = new File(IConst.PATH_INIZIALE + IConst.GERICO_DATI + "installati.txt");
			FileReader fReader = new FileReader(fInstallatiTxt);
			BufferedReader bReader = new BufferedReader(fReader);
			String sLineaLetta = bReader.readLine();
			while(sLineaLetta != null) {
				addElementInRecordsFileInstallati(sLineaLetta);
				sLineaLetta = bReader.readLine();
			}
			bReader.close();
		}
		return recordsFileInstallatiOrdinato;
	}

	/**
	 * Aggiunge le righe del file all'elenco ordinato dei file installati
	 *
	 * @param fNewRecords File
	 * @throws IOException
	 */
	private void merge(File fNewRecords) throws IOException {
		BufferedReader br = new BufferedReader(new FileReader(fNewRecords));
		String sLineaLetta = br.readLine();
		while(sLineaLetta != null) {
			addElementInRecordsFileInstallati(sLineaLetta);
			sLineaLetta = br.readLine();
		}
		br.close();
	}

	/**
	 * @param st StringTokenizer
	 * @param iNTokens int
	 */
	private static void nextTokens(StringTokenizer st, int iNTokens) {
		// Consumes exactly iNTokens fields. It throws NoSuchElementException if the line has fewer
		// fields.
		for(int i = 0; i < iNTokens; i++)
			st.nextToken();
	}

	/**
	 * Procedura che rigenera il file "studi.txt" in base ai file di archivio
	 * rimasti.
	 *
	 * @param vFileNames Vector
	 */
	private void rigeneraFileGuida(Vector vFileNames) {
		int iIndex = 0;
		String[] sNomiFiles = new String[vFileNames.size()];
		for(Enumeration e = vFileNames.elements(); e.hasMoreElements();) {
			sNomiFiles[iIndex] = (String)e.nextElement();
			iIndex++;
		}
		try {
			/**
			 * Rigenero il file "studi.txt"
			 */
			for(int i = 0; i < sNomiFiles.length; i++) {
				// Each archive is read as properties. Its "RigaFileGuida" value is appended as one
				// line of the studi file, and an archive without that key is deleted. The first
				// I/O error stops the loop, so later archives are not processed.
				FileInputStream fInArchivi =
					new FileInputStream(IConst.PATH_INIZIALE +
										IConst.GERICO_ARCHIVI +
										sNomiFiles[i]);
				Properties pProperties = new ServizioPosizioneSet();
				pProperties.load(fInArchivi);
				fInArchivi.close();
				String sRigaFileGuida = pProperties.getProperty("RigaFileGuida");
				if(sRigaFileGuida != null) {
					// Opened in append mode, so existing rows are kept and each archive adds one
					// line.
					FileWriter f = new FileWriter(IConst.PATH_INIZIALE + IConst.FILE_STUDI, true);
					BufferedWriter out = new BufferedWriter(f);
					out.write(sRigaFileGuida);
					out.newLine();
					out.close();
				}
				else
					(new File(IConst.PATH_INIZIALE + IConst.GERICO_ARCHIVI + sNomiFiles[i])).
						delete();
			}
		}
		catch(FileNotFoundException fnot) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata: impossibile trovare il file studi.txt. Reinstallare il pacchetto.");
		}
		catch(IOException e) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata: impossibile accedere al file studi.txt. Reinstallare il pacchetto.");
		}
	}

	/**
	 * @param fWrittenFile File
	 * @param vRecoreds Vector
	 * @param bAppend boolean
	 * @throws IOException
	 */
	private static void write(File fWrittenFile, Vector vRecoreds, boolean bAppend) throws IOException {
		// With bAppend false the file is truncated; one line is written per element, in vector
		// order.
		FileWriter fw = new FileWriter(fWrittenFile.getPath(), bAppend);
		BufferedWriter bw = new BufferedWriter(fw);
		for(int i = 0; i < vRecoreds.size(); i++) {
			bw.write( (String)vRecoreds.elementAt(i));
			bw.newLine();
		}
		bw.close();
	}
}
