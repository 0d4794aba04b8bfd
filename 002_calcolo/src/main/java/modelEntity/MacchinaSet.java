package modelEntity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import modelSession.ChiaveAnnotazione;
import modelSession.ChiaveStudio;

/**
 * controllo per evitare che il file di fornitura sia utilizzato
 * contemporaneamente da piu' postazioni
 */
public class MacchinaSet {

	/**
	 * Paths are built from the absolute path of " " with trailing spaces removed, which is the
	 * working directory plus a separator, then "dati".
	 */
	private static String DATI = "dati" + System.getProperty( "file.separator" );
	private boolean transf = false, batch = false, annotazioneBatch = false, annotazioneTransf = false;
	private static String nomemacchina = null;
  private Vector chiaviinuso = null, chiaviAnnotazioni = null;
	private static final int DOCUMENTO = 1, ELENCHI = 2, BATCH = 3, TRANSF = 4, ANNOTAZIONE = 5, ANNOTAZIONEBATCH = 6, ANNOTAZIONETRANSF = 7;
  private String[] linea = null;
  private StringTokenizer st = null;
  private String testo = null;
  private int indice = 0;
  private Vector messaggierrore = new Vector();
  private String chiavestudio = null, chiaveAnnotazione = null;
  private String winflag = System.getProperty("file.separator") + "winfornitura.flg";

  /**
   * instanzia la classe e recupera il nome della macchina
   */
  public MacchinaSet() {
    setNomeMacchina();
  }

  private boolean apriFile() {
    try {
    	// controllo la dimensione del file
      if(new File(new File(" ").getAbsolutePath().trim() + DATI + "macchine.txt").length() > 0) {
	      FileReader fr = new FileReader(new File(" ").getAbsolutePath().trim() + DATI + "macchine.txt");
				BufferedReader br = new BufferedReader(fr);
	      Vector temp = new Vector();
      	String riga = br.readLine();
	      while(riga != null) {
	        temp.addElement(riga);
	        riga = br.readLine();
  	    }
    	  br.close();
	      linea = new String[temp.size()];
  	    int valore = 0;
    	  Enumeration el = temp.elements();
      	String linea = "";
	      while(el.hasMoreElements()) {
  	      linea = (String)el.nextElement();
    	    this.linea[valore] = linea;
      	  valore++;
    	  }
      	caricaInformazioni();
      }
      return true;
    }
    catch(FileNotFoundException fnfe) {
      return false;
    }
    catch(IOException ioe) {
      return false;
    }
  }

  public boolean apriWinFornitura(String percorso)
  {
  	try {
  		// controllo se esiste il file winfornitura.flg
  		File f = new File( percorso + winflag );
  		// The flag file holds the name of the host that owns this path; if it exists, the path is
  		// already in use, and that host name is reported.
  		if (!f.exists()) {														// non esiste il file
  			// creo il file winfornitura.flg con il nome del pc
  			FileWriter fw = new FileWriter( f );
  			BufferedWriter bw = new BufferedWriter( fw );
  			bw.write( nomemacchina );
  			bw.newLine();
  			bw.close();
  			// creo una riga winFornitura.txt con nome_macchina*percorso fornitura
				f = new File( new File(" ").getAbsolutePath().trim() + DATI + "winFornitura.txt" );
				fw = new FileWriter(f, true);
      	bw = new BufferedWriter(fw);
				bw.write( nomemacchina + "*" + percorso );
	    	bw.newLine();
	    	bw.close();
  			// ritorno true
  			return true;
  		} else {															// esiste il file
  			// apro lo stesso e recupero nome del pc dentro, lo mando al messaggio di errore
  			// ritorno false
  			FileReader fr = new FileReader( f );
      	BufferedReader br = new BufferedReader(fr);
      	String nomePostazione = br.readLine();
      	br.close();
  			messaggierrore.addElement("I");
	      messaggierrore.addElement("Visualizzazione pannello archivi in corso presso la postazione " + nomePostazione + " o l'utente " + nomePostazione + " deve riavviare l'applicazione");
  			return false;
  		}
  	} catch(IOException ioe) {
  		messaggierrore.addElement("E");
      messaggierrore.addElement("Impossibile accedere al file winFornitura.txt");
  		return false;
  	}
  }

  private boolean batchTransf() {
    return (batch || transf);
  }

  private boolean batchTransfAnnotazione() {
    return (annotazioneBatch || annotazioneTransf);
  }

  private void caricaInformazioni() {
    chiaviinuso = new Vector();
    chiaviAnnotazioni = new Vector();
		String testo = "";
    for(int k = 0; k < linea.length; k++) {
      // Lines are name*code for batch or transfer markers and name*code*key for documents and
      // annotations. A trailing "*" yields no empty token, so "host*1*KEY*" counts as three
      // tokens.
      st = new StringTokenizer(linea[k], "*");
      if(st.countTokens() == 2) {
        st.nextToken();
        String temp = st.nextToken();
        // Batch, transfer and annotation markers are recorded and the scan goes on, so keys on
        // later lines are still collected.
        if(temp.equals(String.valueOf(BATCH))) {
  	      batch = true;
          continue;
        }
        if(temp.equals(String.valueOf(TRANSF))) {
          transf = true;
          continue;
        }
				if(temp.equals(String.valueOf(ANNOTAZIONEBATCH))) {
          annotazioneBatch = true;
          continue;
        }
				if(temp.equals(String.valueOf(ANNOTAZIONETRANSF))) {
          annotazioneTransf = true;
          continue;
        }
      }
      if (st.countTokens() == 3) {
				st.nextToken();
        String temp = st.nextToken();
        if(temp.equals(String.valueOf(DOCUMENTO))) {
        		String chiave = st.nextToken();
        		chiaviinuso.addElement(chiave);
        }
				if(temp.equals(String.valueOf(ANNOTAZIONE))) {
        		String chiave = st.nextToken();
        		chiaviAnnotazioni.addElement(chiave);
        }
			}
      // The tokens of the earlier checks have already been consumed, so this count is the number
      // of tokens left, not the original count.
      if(st.countTokens() == 1) {
        if(nomemacchina.equals(st.nextToken()))
          indice = k;
      }
    }
  }

  /**
   * elimina la riga relativa a questo accesso modificando
   * il file senza questo riferimento
   */
  public boolean chiudiOperazione() {
    try {
      File f = new File(new File(" ").getAbsolutePath().trim() + DATI + "macchine.txt");
			FileReader fr = new FileReader(f);
      BufferedReader br = new BufferedReader(fr);
      File fout = new File(new File(" ").getAbsolutePath().trim() + DATI + "macchine.bak");
			FileWriter fw = new FileWriter(fout);
      BufferedWriter bw = new BufferedWriter(fw);
      String linea = br.readLine();
      while(linea != null) {
        // Every line whose first "*" field is this host name is dropped. The filtered copy then
        // replaces macchine.txt through a delete and a rename.
        if(!(linea.startsWith(nomemacchina + "*") || linea.equals(nomemacchina))) {
          bw.write(linea);
          bw.newLine();
        }
        linea = br.readLine();
      }
      br.close();
      bw.close();
      f.delete();
      File temp = new File(new File(" ").getAbsolutePath().trim() + DATI + "macchine.txt");
      fout.renameTo(temp);
      return true;
    }
    catch(IOException ioe) {
      messaggierrore.addElement("E");
      messaggierrore.addElement("Impossibile accedere al file macchine.txt");
      return false;
    }
  }

	public void chiudiWinFornitura(String percorso)
  {
  	// pulisco il file winFornitura.txt e tolgo anche il winfornitura.flg
  	// prima di tutto pulisco il winfornitura.flg
  	new File( percorso + winflag ).delete();
		try {
    	File f = new File(new File(" ").getAbsolutePath().trim() + DATI + "winFornitura.txt");
    	File fout = new File(new File(" ").getAbsolutePath().trim() + DATI + "winFornitura.bak");
			if (f.exists()) {
				FileWriter fw = new FileWriter(fout);
        BufferedWriter bw = new BufferedWriter(fw);
        FileReader fr = new FileReader(f);
        BufferedReader br = new BufferedReader(fr);
        String linea = br.readLine();
        while (linea != null) {
        	// Lines of this host are skipped by reading the next one; two adjacent lines of this
        	// host keep the second. Kept lines are written without a line separator.
        	if (linea.startsWith(nomemacchina + "*")) {			// se trovo la linea di questa macchina
        		// provo a leggere la successiva
        		linea = br.readLine();
        		// se la successiva non c'e', esco
						if (linea == null)
        			break;
          }
          // scrivo la linea che mi ritrovo
          bw.write(linea);
          linea = br.readLine();
        }
        br.close();
        bw.close();
        f.delete();
        File temp = new File(new File(" ").getAbsolutePath().trim() + DATI + "winFornitura.txt");
		    fout.renameTo(temp);
       	// controllare la dimensione del file finale e se 0 allora cancellarlo
       	File test = new File(new File(" ").getAbsolutePath().trim() + DATI + "winFornitura.txt");
       	// An empty result file is removed, so a missing winFornitura.txt means no host is
       	// registered.
       	if (test.length() == 0)
       		test.delete();
       }
       else
       	return;
       }
       catch(FileNotFoundException fnfe) {
       	messaggierrore.addElement("E");
       	messaggierrore.addElement("Impossibile trovare il file winFornitura.txt");
       }
       catch(IOException ioe) {
       	messaggierrore.addElement("E");
       	messaggierrore.addElement("Impossibile accedere al file winFornitura.txt");
       }
  }

  /**
   * ritorna se ci sono documenti in uso
   * @return boolean
   */
  private boolean controlloBloccante() {
    if(chiaviinuso != null && chiaviinuso.size() != 0)
      return true;
    return false;
  }

  /**
   * ritorna se ci sono annotazioni in uso
   *
   * @return boolean
   */
  private boolean controlloBloccanteAnnotazione() {
    if(chiaviAnnotazioni != null && chiaviAnnotazioni.size() != 0)
      return true;
    return false;
  }

  public boolean controlloWinFornitura() {
  	try {
    	File f = new File(new File(" ").getAbsolutePath().trim() + DATI + "winFornitura.txt");
    	File fout = new File(new File(" ").getAbsolutePath().trim() + DATI + "winFornitura.bak");
			if (f.exists()) {
				FileWriter fw = new FileWriter(fout);
        BufferedWriter bw = new BufferedWriter(fw);
        FileReader fr = new FileReader(f);
        BufferedReader br = new BufferedReader(fr);
        String linea = br.readLine();
        while (linea != null) {
        	// The second token is the path that was recorded in apriWinFornitura, so the flag file
        	// created there is removed here as well.
        	if (linea.startsWith(nomemacchina + "*")) {			// se trovo la linea di questa macchina
						// cancello anche il winfornitura.flg relativo
						StringTokenizer st = new StringTokenizer( linea, "*" );
						st.nextToken();
						String xFile = st.nextToken();
						new File( xFile + winflag ).delete();
						// provo a leggere la successiva
        		linea = br.readLine();
        		// se la successiva non c'e', esco
						if (linea == null)
        			break;
          }
          // scrivo la linea che mi ritrovo
          bw.write(linea);
          linea = br.readLine();
        }
        br.close();
        bw.close();
        f.delete();
        File temp = new File(new File(" ").getAbsolutePath().trim() + DATI + "winFornitura.txt");
		    fout.renameTo(temp);
       	// controllare la dimensione del file finale e se 0 allora cancellarlo
       	File test = new File(new File(" ").getAbsolutePath().trim() + DATI + "winFornitura.txt");
       	if (test.length() == 0)
       		test.delete();
       }
       else
       	return true;
       }
       catch(FileNotFoundException fnfe) {
       	messaggierrore.addElement("E");
       	messaggierrore.addElement("Impossibile trovare il file winFornitura.txt");
       	return false;
       }
       catch(IOException ioe) {
       	messaggierrore.addElement("E");
       	messaggierrore.addElement("Impossibile accedere al file winFornitura.txt");
       	return false;
       }
       return true;
  }

	public Vector getMessaggiErrore() {
    return messaggierrore;
  }

  /**
   * Returns true when the key is NOT already registered, despite the name; callers treat false as
   * "already in use".
   */
  private boolean isAnnotazioneUso(String chiave) {
    if(chiaviAnnotazioni.indexOf(chiave) != -1)
      return false;
    return true;
  }

  /**
   * Same inverted meaning: true means the document key is free.
   */
  private boolean isDocumentoInUso(String chiave) {
    if(chiaviinuso.indexOf(chiave) != -1)
      return false;
    return true;
  }

  /**
   * controlla in base alle informazioni che gli sono state passate
   * se e' possibile scrivere nel file, se non lo e' allora
   * scrive l'errore relativo in messaggierrore
   *
   * @param operazione -
   * @param studio -
   * @return boolean
   */
  public boolean operazioneAnnotazione(int operazione, ChiaveAnnotazione studio) {
    // setto la chiave in uso
    if(studio != null)
      setChiaveAnnotazione(studio);
    // controllo se il file macchine.txt e' vuoto
    if(new File(new File(" ").getAbsolutePath().trim() + DATI + "macchine.txt").length() == 0)
      return true;
    if(!apriFile()) {
      messaggierrore.addElement("E");
      messaggierrore.addElement("Base informativa danneggiata. Reinstallare il pacchetto.");
      return false;
    }
    if(batchTransfAnnotazione()) {
      messaggierrore.addElement("I");
      if(annotazioneBatch)
        messaggierrore.addElement("Acquisizione in corso presso un'altra postazione");
      else
        messaggierrore.addElement("Trasferimento in corso presso un'altra postazione");
      return false;
    }
    // Annotation keys are checked only when a key was supplied, and only for ANNOTAZIONE.
    if(operazione == ANNOTAZIONE && studio != null) // in visualizzazione solo
      if(!isAnnotazioneUso(chiaveAnnotazione)) {
        messaggierrore.addElement("I");
        messaggierrore.addElement("Documento gia' in uso");
        return false;
      }
    // Listing is allowed whenever no batch or transfer is running, even with keys in use.
    if(operazione == ELENCHI) // visualizzazione elenchi sempre
      return true;
    if(operazione == ANNOTAZIONEBATCH) // acquisizione in batch
      if(controlloBloccanteAnnotazione()) {
        messaggierrore.addElement("I");
        messaggierrore.addElement("Impossibile eseguire archivi esterni. Operazione in corso presso un'altra postazione");
        return false;
      }
    if(operazione == ANNOTAZIONETRANSF) // trasferimento
      if(controlloBloccanteAnnotazione()) {
        messaggierrore.addElement("I");
        messaggierrore.addElement("Impossibile eseguire archivi esterni. Operazione in corso presso un'altra postazione");
        return false;
      }
    return true;
  }

  /**
   * controlla in base alle informazioni che gli sono state passate
   * se e' possibile scrivere nel file, se non lo e' allora
   * scrive l'errore relativo in messaggierrore
   *
   * @param operazione
   * @param studio
   * @return boolean
   */
  public boolean operazioneFileMacchine(int operazione, ChiaveStudio studio) {
    // setto la chiave in uso
    if(studio != null)
      setChiaveDocumento(studio);
    // controllo se il file macchine.txt e' vuoto
    if(new File(new File(" ").getAbsolutePath().trim() + DATI + "macchine.txt").length() == 0)
      return true;
    if(!apriFile()) {
      messaggierrore.addElement("E");
      messaggierrore.addElement("Base informativa danneggiata. Reinstallare il pacchetto.");
      return false;
    }
    if(batchTransf()) {
      messaggierrore.addElement("I");
      if(batch)
        messaggierrore.addElement("Acquisizione in corso presso un'altra postazione");
      else
        messaggierrore.addElement("Trasferimento in corso presso un'altra postazione");
      return false;
    }
    if(operazione == DOCUMENTO && studio != null) // in visualizzazione solo
      if(!isDocumentoInUso(chiavestudio)) {
        messaggierrore.addElement("I");
        messaggierrore.addElement("Documento gia' in uso");
        return false;
      }
    if(operazione == ELENCHI) // visualizzazione elenchi sempre
      return true;
    if(operazione == BATCH) // acquisizione in batch
      if(controlloBloccante()) {
        messaggierrore.addElement("I");
        messaggierrore.addElement("Impossibile eseguire archivi esterni. Operazione in corso presso un'altra postazione");
        return false;
      }
    if(operazione == TRANSF) // trasferimento
      if(controlloBloccante()) {
        messaggierrore.addElement("I");
        messaggierrore.addElement("Impossibile eseguire archivi esterni. Operazione in corso presso un'altra postazione");
        return false;
      }
    return true;
  }

  public boolean registraUtente(int operazione, ChiaveStudio studio) {
    if(operazioneFileMacchine(operazione, studio)) {
      String channel = "";
      // Only DOCUMENTO (1) stores a key; ELENCHI, BATCH and TRANSF are stored as name*code*.
      if(operazione < ELENCHI)
        channel = nomemacchina + "*" + operazione + "*" + chiavestudio + "*";
      else
        channel = nomemacchina + "*" + operazione + "*";
      try {
				FileWriter fout = new FileWriter(new File(" ").getAbsolutePath().trim() + DATI + "macchine.txt", true);
        BufferedWriter bw = new BufferedWriter(fout);
        bw.write(channel);
        bw.newLine();
        bw.close();
        return true;
      }
      catch(IOException ioe) {
        messaggierrore.addElement("E");
        messaggierrore.addElement("Impossibile accedere al file macchine.txt");
        return false;
      }
    }
    else
      return false;
  }

  public boolean registraUtenteAnnotazione(int operazione, ChiaveAnnotazione annotazione) {
    if(operazioneAnnotazione(operazione, annotazione)) {
      String channel = "";
      // DOCUMENTO, ELENCHI, BATCH, TRANSF and ANNOTAZIONE (codes below 6) all store the annotation
      // key, which is null when none was set.
      if(operazione < ANNOTAZIONEBATCH)
        channel = nomemacchina + "*" + operazione + "*" + chiaveAnnotazione + "*";
      else
        channel = nomemacchina + "*" + operazione + "*";
      try {
				FileWriter fout = new FileWriter(new File(" ").getAbsolutePath().trim() + DATI + "macchine.txt", true);
        BufferedWriter bw = new BufferedWriter(fout);
        bw.write(channel);
        bw.newLine();
        bw.close();
        return true;
      }
      catch(IOException ioe) {
        messaggierrore.addElement("E");
        messaggierrore.addElement("Impossibile accedere al file macchine.txt");
        return false;
      }
    }
    else
      return false;
  }

  private void setChiaveAnnotazione(ChiaveAnnotazione dati) {
    chiaveAnnotazione = dati.getCodiceFiscale() + String.valueOf(dati.getAnno());
  }

  private void setChiaveDocumento(ChiaveStudio dati) {
    // The key is the plain concatenation of the parts with no separator, for example "S1" + "ABC"
    // + "7" + "2" + "2020" gives "S1ABC722020".
    chiavestudio = dati.getCodiceStudio() + dati.getCodiceFiscale() + dati.getCodiceAttivita() +dati.getProgressivo() + dati.getAnno();
  }

  private static void setNomeMacchina() {
    try {
      nomemacchina = InetAddress.getLocalHost().getHostName();
    }
    catch(UnknownHostException uhe) {
      // The fallback name is used when the host cannot be resolved, so every such host shares one
      // name in the lock files.
      nomemacchina = "LocalHost";
    }
  }

}
