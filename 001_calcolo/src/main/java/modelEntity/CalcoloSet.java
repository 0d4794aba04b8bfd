/*
 * Loads territorial lookup tables from text files under the dati directory below the working
 * directory and answers cluster, median and description queries by code; it also has helpers that
 * read or append plain text files. All state is static: caricaInformazioni fills chiaveCT and
 * caricaTerr fills six column vectors. Each load remembers its lowercased file name, so later
 * calls with the same name reuse the data instead of rereading it. Records are split on '*', and
 * myTavola is filled lazily from grcfile.txt on the first description lookup. leggiMatrici
 * deserializes a Matrice from the file named through setNomeFile, so setNomeFile must be called
 * first.
 */
package modelEntity;

import zaldaNo.CodiceCatastaleModel;

import common.MetodiUtili;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.OutputStreamWriter;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import jalbelix.Matrice;

public class CalcoloSet {
	/**
	 * Maps the comune code concatenated with the province code, with no separator, to the cluster
	 * code string; each caricaInformazioni call replaces it wholesale.
	 */
	private static Hashtable chiaveCT = null;
	static String FILE_SEPARATOR = System.getProperty("file.separator");
	/**
	 * Absolute path of a file named by a single space in the working directory, trimmed, which
	 * leaves the directory with a trailing separator: with working directory /work, '/work/ '
	 * becomes '/work/'. Paths are then built by plain concatenation.
	 */
	static String PATH_INIZIALE = new File(" ").getAbsolutePath().trim();
	static String TOKEN_FIELD_SEPARATOR = "*";
	static String GERICO_DATI = "dati" + FILE_SEPARATOR;
	static String FILE_DESC_TERR = GERICO_DATI + "descter.txt";
	static String FILE_GRC = GERICO_DATI + "grcfile.txt";
	/**
	 * Columns of the file last loaded by caricaTerr. The first three get one element per line; the
	 * last three get one only from lines that have that field, so their indices match rows only
	 * when every line has it.
	 */
	private static Vector primaColonnaTerr = null;
	private static Vector secondaColonnaTerr = null;
	private static Vector terzaColonnaTerr = null;
	private static Vector quartaColonnaTerr = null;
	private static Vector quintaColonnaTerr = null;
	private static Vector sestaColonnaTerr = null;
	/**
	 * Name of the serialized Matrice file read by leggiMatrici, relative to dati, stored
	 * lowercased by setNomeFile.
	 */
	private static String fieldNomeFile = new String();
	private static Matrice fieldMatrice = null;
	/**
	 * Lowercased name of the file behind the column vectors; it stays null until the first
	 * successful caricaTerr and is the cache key the column getters check.
	 */
	private static String fileCaricato = null;
	private static String fileTerrCaricato = null;
	private static Vector FileDescrizioniTerritorialita = null;
	/**
	 * Maps a code to its Vector of descriptions from grcfile.txt; riempiHash fills it and nothing
	 * clears it.
	 */
	private static Hashtable myTavola = new Hashtable();

/**
 * Reads dati/<nomeFile> into a fresh chiaveCT, one record per line as comune*provincia*code with
 * an optional extra field. A later line with the same comune and provincia overwrites the earlier
 * code. Each line needs at least three fields, or nextToken throws an unchecked exception that
 * escapes. An IOException returns false, leaving chiaveCT partly filled and the cached name
 * unchanged.
 */
private static boolean caricaInformazioni(String nomeFile) {
	chiaveCT = new Hashtable();
	try {
		File myFile=new File(PATH_INIZIALE + GERICO_DATI + nomeFile);
		InputStreamReader inFile = new FileReader(myFile);
		BufferedReader myBuffer;
		// BufferedReader rejects a buffer size of zero, so an empty file takes the default size;
		// otherwise the buffer holds the whole file.
		if (myFile.length() == 0)
			myBuffer = new BufferedReader(inFile);
		else
			myBuffer = new BufferedReader(inFile, (int) myFile.length());

		String myRecord = "";
		String myRecordDecodificato = "";
		String comune = new String("");
		String provincia = new String("");
		String codice = new String("");
		myRecord = myBuffer.readLine();
		while (myRecord != null) {
			StringTokenizer campi = new StringTokenizer(myRecord, TOKEN_FIELD_SEPARATOR);
			comune = campi.nextToken().trim();
			provincia = campi.nextToken().trim();
			codice = campi.nextToken().trim();
			if (campi.hasMoreTokens())
				myRecordDecodificato = campi.nextToken().trim();
			// Example: the line 'A123*MI*4' stores key 'A123MI' with value '4'.
			chiaveCT.put(comune + provincia, codice);
			myRecord = myBuffer.readLine();
		}
		// The name is recorded only after every line was read, so a read that fails midway never
		// marks the file as cached.
		setFileTerrCaricato(nomeFile);
		myBuffer.close();
		myBuffer = null;
		inFile.close();
		inFile = null;	
	}

	catch (IOException ioex) {
		return false;
	}

	return true;
}

/**
 * Splits each line of myFile on any character of sep into the six column vectors, which are all
 * replaced first; myFile is used as given, without the PATH_INIZIALE prefix. Each line needs at
 * least three fields. An IOException returns false and keeps the previous cached name.
 */
private static boolean caricaTerr(String myFile,String sep)
	{primaColonnaTerr = new Vector();
	secondaColonnaTerr = new Vector();
	terzaColonnaTerr = new Vector();
	quartaColonnaTerr = new Vector();
	quintaColonnaTerr = new Vector();
	sestaColonnaTerr=new Vector();
	try {
		File nomeFile = new File(myFile);
		InputStreamReader inFile = new FileReader(nomeFile);
		BufferedReader myBuffer;
		if (nomeFile.length() == 0)
			myBuffer = new BufferedReader(inFile);
		else
			myBuffer = new BufferedReader(inFile, (int) nomeFile.length());
		
		String myRecord = "";
		myRecord = myBuffer.readLine();
		while (myRecord != null){
			StringTokenizer campi = new StringTokenizer(myRecord, sep);
			primaColonnaTerr.addElement(campi.nextToken().trim());
			secondaColonnaTerr.addElement(campi.nextToken().trim());
			terzaColonnaTerr.addElement(campi.nextToken().trim());
			if(campi.hasMoreTokens())quartaColonnaTerr.addElement(campi.nextToken().trim());
			if(campi.hasMoreTokens())quintaColonnaTerr.addElement(campi.nextToken().trim());
			if(campi.hasMoreTokens())sestaColonnaTerr.addElement(campi.nextToken().trim());
			myRecord = myBuffer.readLine();
			}
		
		setFileCaricato(myFile);
		myBuffer.close();
		myBuffer = null;
		inFile.close();
		inFile = null;
		}
		
	catch (IOException ioex)
		{return false;
		}
	
	return true;
	}
	
/**
 * leggere il cluster se itotale (provincia)
 * il campo e' determinato sempre da codiceCatastale
 * @return int Ritorna il numero di cluster associato.
 * @param nomeFile java.lang.String
 * @param codiceCatastale java.lang.String
 */
public static int getClusterProvincia(String nomeFile, String codiceCatastale) {
	
	String sigla = "";
	int risultato = -1;
	
	sigla = CodiceCatastaleModel.getProvincia(codiceCatastale);

	try {
		File myFile = new File(PATH_INIZIALE + GERICO_DATI + nomeFile);
		FileReader inFile = new FileReader(myFile);
		BufferedReader myBuffer = new BufferedReader(inFile);

		String myRecord = null;
		myRecord = myBuffer.readLine();

		while (myRecord != null) {
			StringTokenizer campi = new StringTokenizer(myRecord, "*");
			String primo = campi.nextToken();

			// The first field is compared case-insensitively with the province code derived from
			// codiceCatastale, and the first matching line wins.
			if (primo.equalsIgnoreCase(sigla)) {
				// The cluster is the line's last character read as a digit, so only values 0 to 9
				// fit: 'MI*x*3' yields 3. A non-digit last character throws NumberFormatException.
				// With no match, or on IOException, the result stays -1.
				risultato = Integer.parseInt(myRecord.substring(myRecord.length() - 1));
				break;
			}
			myRecord = myBuffer.readLine();
		}
		myBuffer.close();
		myBuffer = null;
	}

	catch (IOException ioex) {
		return risultato;
	}

	return risultato;
}
/**
 * leggere il cluster se itotale (regione)
 * il campo e' determinato sempre da codiceCatastale
 *
 */
public static int getClusterRegionale(String percorso, String codiceCatastale)
		throws Exception {
	InputStreamReader inFile = null;
	int risultato = 0;
	String sigla = CodiceCatastaleModel.getProvincia(codiceCatastale);
	try {
		// Unlike getClusterProvincia, percorso is appended directly to the working directory, not
		// under dati.
		File myFile = new File(PATH_INIZIALE + percorso);
		inFile = new FileReader(myFile);
		BufferedReader myBuffer = new BufferedReader(inFile);
		String myRecord = null;
		String primo = null;
		myRecord = myBuffer.readLine();

		while (myRecord != null) {
			StringTokenizer campi = new StringTokenizer(myRecord, "*");
			// la sigla della provincia e' nel secondo campo
			primo = campi.nextToken();
			primo = campi.nextToken();
			if (primo.equalsIgnoreCase(sigla)) {
				// Skips the third field and parses the fourth, trimmed: the line 'x*RM*y* 7' gives
				// 7 for a code whose province is RM.
				primo = campi.nextToken();
				primo = campi.nextToken().trim();
				risultato = Integer.parseInt(primo);
				break;
			}
			myRecord = myBuffer.readLine();
		}
		myBuffer.close();
		myBuffer = null;
		inFile.close();
		inFile = null;
	} catch (Throwable ioex) {
		// Any Throwable, including a parse failure, is absorbed and yields 0, the same value as no
		// match. Only the getProvincia call before the try can throw to the caller.
		inFile = null;
		return risultato;
	}
	return risultato;
}
/**
 * Ritorna il numero di cluster associato al codice catastale.
 * @return int
 * @param nomeFile java.lang.String
 * @param codiceCatastale java.lang.String
 */
public static int getClusterTerritoriale(String nomeFile, String codiceCatastale) {

	// The cache is reused only when the stored lowercased name equals nomeFile. A lookup miss
	// returns -1.
	if ((getFileTerrCaricato() != null && getFileTerrCaricato().equals(nomeFile)) || (caricaInformazioni(nomeFile))) {
		// The key is built exactly as in caricaInformazioni, comune code then province code. A
		// stored code that is not an integer throws NumberFormatException.
		String codice = (String)chiaveCT.get(CodiceCatastaleModel.getComune(codiceCatastale) + CodiceCatastaleModel.getProvincia(codiceCatastale));
		return codice != null ? Integer.parseInt(codice) : -1;
	} else
		return -1;
	}
/**
 * Restituisce le descrizioni delle territorialità associate al codice, lette dal file grcfile.
 */
public static Vector getDescrizioniTerritoriali(String cod){
	// If grcfile.txt yields no entries, the table stays empty and riempiHash runs again on every
	// call.
	if (myTavola.isEmpty())
		riempiHash();
	// The returned Vector is the one held in myTavola, so a caller's changes show in later
	// lookups; an unknown code gives null.
	FileDescrizioniTerritorialita = (Vector) myTavola.get(cod);
	return FileDescrizioniTerritorialita;
}
/**
 * Scans descter.txt for sections, each starting at a line that begins with '-' in the form
 * -code*text. For the section whose first token equals '-' + codice, it returns the second '*'
 * token (or an empty string if there is none), followed by every later line up to the next '-'
 * line or end of file. Example: lines '-12*Nord', 'a', 'b', '-13*Sud' with codice '12' give [Nord,
 * a, b]. An unknown code or an IOException gives an empty Vector.
 */
public static Vector getDescrizioniTerritorialita(String codice) {
	String chiave = "-" + codice;
	String campo = "";
	Vector stringhe = new Vector();
	FileReader inFile = null;
	BufferedReader myBuffer = null;
	String riga = null;
	StringTokenizer st = null;
	String tmp = null;
	try {

		inFile = new FileReader(PATH_INIZIALE + FILE_DESC_TERR);
		myBuffer = new BufferedReader(inFile);
		riga = myBuffer.readLine();

		while (riga != null) {
			if (riga.startsWith("-")) {
				st = new StringTokenizer(riga, TOKEN_FIELD_SEPARATOR);
				tmp = st.nextToken();
				campo = "";
				if (st.hasMoreTokens())
					campo = st.nextToken();

				if (chiave.equals(tmp)) {
					stringhe.addElement(campo);
					riga = myBuffer.readLine();

					while (riga != null && !riga.startsWith("-")) {
						stringhe.addElement(riga);
						riga = myBuffer.readLine();
					}

					// The first matching section ends the scan; later sections with the same code
					// are ignored.
					break;
				}
			}

			riga = myBuffer.readLine();
		}

		myBuffer.close();
		myBuffer = null;
		inFile.close();
		inFile = null;
	}

	catch (IOException ioex) {
		System.out.println("getDescrizioniTerritorialita()");
	}

	return stringhe;
}
/**
 * Questo ritornerà il nome del file "db" di terr. relativo
 */
public static String getFileCaricato() {
	if(fileCaricato!=null)return(fileCaricato.toLowerCase());
	
	return(fileCaricato);
	}
public static String getFileTerrCaricato() 
	{
		if(fileTerrCaricato!=null)return(fileTerrCaricato.toLowerCase());
		return(fileTerrCaricato);
	}
/**
 * Questo metodo restituisce la matrice richiesta.
 * @return Matrice - Matrice
 */
public static Matrice getMatrice()
	{return (fieldMatrice);}
/**
 * Same lookup as getClusterProvincia, but the result is the field MetodiUtili.getElementAt returns
 * at index 1 of the matching line, parsed as an integer; it is -1 when no line matches or reading
 * fails.
 */
public static int getMedianeProvincia(String nomeFile, String codiceCatastale) {
	String sigla = "";
	int risultato = -1;
	sigla = CodiceCatastaleModel.getProvincia(codiceCatastale);

	try {
		File myFile = new File(PATH_INIZIALE + GERICO_DATI + nomeFile);
		FileReader inFile = new FileReader(myFile);
		BufferedReader myBuffer = new BufferedReader(inFile);
		String myRecord = null;
		myRecord = myBuffer.readLine();

		while (myRecord != null) {
			StringTokenizer campi = new StringTokenizer(myRecord, "*");
			String primo = campi.nextToken();

			if (primo.equalsIgnoreCase(sigla)) {
				primo = MetodiUtili.getElementAt(myRecord, 1, "*");
				risultato = Integer.parseInt(primo);
				break;
			}

			myRecord = myBuffer.readLine();
		}

		myBuffer.close();
		myBuffer = null;
	}
	catch (IOException ioex) {
		return risultato;
	}

	return risultato;
}
/**
 * Questo metodo restituisce il nome del file.
 * @return java.lang.String - Il nome del file richiesto.
 */
public static String getNomeFile() 
	{
		if(fieldNomeFile!=null)return(fieldNomeFile.toLowerCase());
		return(fieldNomeFile);
	}
/**
 * All six column getters share one load: the first call for a file fills every column, and later
 * calls with the same name return the cached vectors without rereading, ignoring sep. A failed
 * load returns null.
 */
public static Vector getPrimaColonnaTerr(String myFile,String sep) 
	{
		if ((getFileCaricato() != null && getFileCaricato().equals(myFile)) || (caricaTerr(myFile,sep)))
		return(primaColonnaTerr);
		else return null;
	}
public static Vector getQuartaColonnaTerr(String myFile,String sep) 
	{
		if ((getFileCaricato() != null && getFileCaricato().equals(myFile)) || (caricaTerr(myFile,sep)))
		return(quartaColonnaTerr);
		else return null;
	}
public static Vector getQuintaColonnaTerr(String myFile,String sep) 
	{
		if ((getFileCaricato() != null && getFileCaricato().equals(myFile)) || (caricaTerr(myFile,sep)))
		return(quintaColonnaTerr);
		else return null;
	}
public static Vector getSecondaColonnaTerr(String myFile,String sep) 
	{
		if ((getFileCaricato() != null && getFileCaricato().equals(myFile)) || ((caricaTerr(myFile,sep))))
		return(secondaColonnaTerr);
		else return null;
	}
public static Vector getSestaColonnaTerr(String myFile,String sep) 
	{
		if ((getFileCaricato() != null && getFileCaricato().equals(myFile)) || ((caricaTerr(myFile,sep))))
		return(sestaColonnaTerr);
		else return null;
	}
public static Vector getTerzaColonnaTerr(String myFile,String sep) 
	{
		if ((getFileCaricato() != null && getFileCaricato().equals(myFile)) || (caricaTerr(myFile,sep)))
		return(terzaColonnaTerr);
		else return null;
	}
/**
 * Returns every line of PATH_INIZIALE + percorso in order; an empty file gives an empty Vector and
 * an IOException gives null.
 */
public static Vector leggi(String percorso) {
	Vector contenuto = new Vector();

	try {
		File myFile = new File(PATH_INIZIALE + percorso);
		InputStreamReader inFile = new FileReader(myFile);
		BufferedReader myBuffer;

		if (myFile.length() == 0)
			myBuffer = new BufferedReader(inFile);
		else
			myBuffer = new BufferedReader(inFile, (int) myFile.length());

		String myRecord = null;
		myRecord = myBuffer.readLine();

		while (myRecord != null) {
			contenuto.addElement(myRecord);
			myRecord = myBuffer.readLine();
		}

		if (myRecord == null) {
			myBuffer.close();
			inFile.close();
		}
	}

	catch (IOException g) {
		return null;
	}

	return contenuto;
}
/**
 * Questo metodo legge il file contente le matrici d'informazioni.
 */
public static void leggiMatrici()
		throws IOException, ClassNotFoundException {
	// Reads one serialized Matrice from dati/<getNomeFile()> and stores it with setMatrice.
	// Failures are rethrown as new exceptions without the original message or cause, so callers
	// see only the type.
	try {
		FileInputStream input =
			new FileInputStream(
				PATH_INIZIALE
					+ GERICO_DATI
					+ getNomeFile());

		ObjectInputStream ois = new ObjectInputStream(input);
		setMatrice((Matrice) ois.readObject());
		ois.close();
	}

	catch (IOException f) {
		throw new IOException();
	}

	catch (ClassNotFoundException h) {
		throw new ClassNotFoundException();
	}
}
/**
 * Reads dati/<p>/<p>ven.txt, where p is the lowercased province; for example, 'MI' opens
 * dati/mi/miven.txt. Each line gives a key made of its first three trimmed fields joined by '*'
 * and a pair of doubles from fields four and five, and a repeated key keeps the last pair. An
 * IOException prints a message and returns what was read so far.
 */
public static Hashtable leggiVentili(String provincia) {
	Hashtable tavola = new Hashtable();
	double[] vettore = new double[2];

	try {
		File myFile =
			new File(
				PATH_INIZIALE
					+ GERICO_DATI
					+ provincia.toLowerCase()
					+ FILE_SEPARATOR
					+ provincia.toLowerCase()
					+ "ven.txt");

		InputStreamReader inFile = new FileReader(myFile);
		BufferedReader myBuffer;

		if (myFile.length() == 0)
			myBuffer = new BufferedReader(inFile);
		else
			myBuffer = new BufferedReader(inFile, (int) myFile.length());

		String myRecord = null;
		String key = null;
		myRecord = myBuffer.readLine();

		while (myRecord != null) {
			StringTokenizer st = new StringTokenizer(myRecord, TOKEN_FIELD_SEPARATOR);
			key =
				st.nextToken().trim()
					+ "*"
					+ st.nextToken().trim()
					+ "*"
					+ st.nextToken().trim();

			vettore[0] = Double.valueOf(st.nextToken().trim()).doubleValue();
			vettore[1] = Double.valueOf(st.nextToken().trim()).doubleValue();
			// The array is reused across lines, so each entry stores a copy; storing vettore
			// itself would leave every key holding the last line's values.
			tavola.put(key, vettore.clone());
			myRecord = myBuffer.readLine();
		}

		myBuffer.close();
		myBuffer = null;
		inFile.close();
		inFile = null;
	}

	catch (IOException io) {
		System.out.println("leggiVentili()");
	}

	return tavola;
}
/**
 * Same format and rules as leggiVentili, reading <p>vpr.txt instead.
 */
public static Hashtable leggiVentiliProf(String provincia) {
	Hashtable tavola = new Hashtable();
	double[] vettore = new double[2];

	try{
		File myFile =
			new File(
				PATH_INIZIALE
					+ GERICO_DATI
					+ provincia.toLowerCase()
					+ FILE_SEPARATOR
					+ provincia.toLowerCase()
					+ "vpr.txt");
		InputStreamReader inFile = new FileReader(myFile);
		BufferedReader myBuffer;
		
		if (myFile.length() == 0)
			myBuffer = new BufferedReader(inFile);
		else
			myBuffer = new BufferedReader(inFile, (int) myFile.length());

		String myRecord = null;
		String key = null;
		myRecord = myBuffer.readLine();

		while (myRecord != null) {
			StringTokenizer st = new StringTokenizer(myRecord, TOKEN_FIELD_SEPARATOR);
			key =
				st.nextToken().trim()
					+ "*"
					+ st.nextToken().trim()
					+ "*"
					+ st.nextToken().trim();

			vettore[0] = Double.valueOf(st.nextToken().trim()).doubleValue();
			vettore[1] = Double.valueOf(st.nextToken().trim()).doubleValue();
			tavola.put(key, vettore.clone());
			myRecord = myBuffer.readLine();
		}

		myBuffer.close();
		myBuffer = null;
		inFile.close();
		inFile = null;
	}

	catch (IOException io) {
		System.out.println("leggiVentiliProf()");
	}

	return tavola;
}

/**
 * Fills myTavola from grcfile.txt. The key is field 0, trimmed, and the value lists the trimmed
 * fields from index 4 onward until MetodiUtili.getElementAt returns null; fields 1 to 3 are not
 * used. Entries are overwritten per key, never removed.
 */
public static void riempiHash()
{String riga,elem;
Vector myVect=leggi(FILE_GRC);
Vector temp=new Vector();
riga=new String();
elem=new String();
int dim=myVect.size();
for(int i=0;i<dim;i++)
	{temp=new Vector();
	riga=(String)myVect.elementAt(i);
	String chiave=new String(MetodiUtili.getElementAt(riga,0,"*"));
	// le descrizioni partono dal quinto campo
	int j=4;
	while(MetodiUtili.getElementAt(riga,j,"*")!=null)
		{elem=MetodiUtili.getElementAt(riga,j,"*").trim();
		temp.addElement(elem);
		j++;
		}
	myTavola.put(chiave.trim(),temp);
	riga=new String();
	}
}
/**
 * Appends the records to PATH_INIZIALE + percorso with line breaks between them but none after the
 * last, so a following append continues that line: writing [a, b] then [c] leaves 'a' and then
 * 'bc'. record must hold at least one element. Returns false on IOException.
 */
public static boolean scrivi(Vector record, String percorso) {
	try {
		OutputStreamWriter outFile =
			new FileWriter(PATH_INIZIALE + percorso, true);

		BufferedWriter myBuffer = new BufferedWriter(outFile);
		myBuffer.write((String) record.elementAt(0));
		int size = record.size();

		for (int i = 1; i < size; i++) {
			myBuffer.newLine();
			myBuffer.write((String) record.elementAt(i));
		}

		myBuffer.close();
		myBuffer = null;
		outFile.close();
		outFile = null;
	}

	catch (IOException ioe) {
		return false;
	}

	return true;
}
/**
 * Scrive in accodamento o non le stringhe contenute nel vettore, precedute dalla data
 * @param record java.util.Vector
 * @param percorso java.lang.String
 * @param accodamento boolean
 * @return boolean - true o false a seconda del risultato dell'operazione
 */
public static boolean scriviTrace(
	Vector record,
	String percorso,
	boolean accodamento)
	{
	try
		{OutputStreamWriter outFile =new FileWriter(PATH_INIZIALE + percorso,accodamento);
		BufferedWriter myBuffer = new BufferedWriter(outFile);

		//Scrivo il contenuto del array
		Date now=new Date();
		new MetodiUtili();
		// Every line carries the timestamp of this one Date. The first element is written as
		// date[x], and later ones as date[(i) x].
		String riga=MetodiUtili.dataAStringa(now).concat("["+record.elementAt(0)+"]");
		myBuffer.write(riga + System.getProperty("line.separator"));
		int size = record.size();

		// Il ciclo for parte da 1 perche' l'elemento 0 e' gia' stato scritto sopra
		for (int i = 1; i < size; i++) {
			// This newLine, plus the separator written after each entry, leaves a blank line
			// between entries, and the final separator adds one more blank line after the trace.
			myBuffer.newLine();
			riga=MetodiUtili.dataAStringa(now).concat("[("+i+") "+record.elementAt(i)+"]");
			myBuffer.write(riga + System.getProperty("line.separator"));
		}

		// Scrivo una riga tanto per separare le tracce :)
		myBuffer.write(System.getProperty("line.separator"));
		myBuffer.close();
		myBuffer = null;
		outFile.close();
		outFile = null;
	}

	catch (IOException ioe) {
		return false;
	}

	return true;
}

/**
 * Accoda il record alla traccia complessiva di una fornitura (percorso completo del file),
 * nello stesso formato di scriviTrace.
 * @param record java.util.Vector
 * @param percorso java.lang.String
 * @return boolean - true o false a seconda del risultato dell'operazione
 */
public static boolean scriviCalcoloTrace(Vector record, String percorso)
	{
	try
		{BufferedWriter myBuffer = new BufferedWriter(new FileWriter(percorso,true));
		Date now=new Date();
		String riga=MetodiUtili.dataAStringa(now).concat("["+record.elementAt(0)+"]");
		myBuffer.write(riga + System.getProperty("line.separator"));
		for (int i = 1; i < record.size(); i++) {
			myBuffer.newLine();
			riga=MetodiUtili.dataAStringa(now).concat("[("+i+") "+record.elementAt(i)+"]");
			myBuffer.write(riga + System.getProperty("line.separator"));
		}
		myBuffer.write(System.getProperty("line.separator"));
		myBuffer.close();
		}
	catch (IOException ioe) {
		return false;
	}
	return true;
}

/**
 * Salva in memoria fisica il nome del file "db" di terr. relativo
 */
public static void setFileCaricato(String filename)
	{if(filename!=null)fileCaricato =filename.toLowerCase();
	else fileCaricato=filename;
	}
public static void setFileTerrCaricato(String filename) 
	{
		if(filename!=null)fileTerrCaricato = filename.toLowerCase();
		else fileTerrCaricato=filename;
		
	}
/**
 * Questo metodo inserisce l'oggetto Matrice richiesto.
 * @param myMatrice Matrice
 */
public static void setMatrice(Matrice myMatrice)
	{fieldMatrice=myMatrice;}
/**
 * Questo metodo inserisce il nome del file da aprire.
 * @param nome java.lang.String
 */
public static void setNomeFile(String nome)
	{if(nome!=null)fieldNomeFile=nome.toLowerCase();
	else fieldNomeFile=nome;}
}
