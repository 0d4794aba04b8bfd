/*
 * Keeps an archive of separate annotations, one line per record in anno.txt under the archivias
 * folder of the working directory, and saves each record's detail documents as separate files
 * beside it. A record is "*"-separated: the key fields fiscal code and year, ten status and amount
 * fields, the names of the M and N model files, then zero or more position triples whose third
 * part names a study file. Lookups set chiaveRicerca and scan the file, updates remove the old
 * line and append a new one, and reads build RigaAnnotazioneSet or StrutturaMultiposizione
 * objects. Failures add a type code and a message to errori instead of throwing.
 */
package modelEntity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;

import modelSession.ChiaveAnnotazione;
import modelSession.ChiaveStudio;
import modelSession.StrutturaMultiposizione;

public class MultiposizioneSet {
  
  /**
   * Record most recently read or built; scrivi appends exactly this object, so it must be set
   * before scrivi runs.
   */
  private  RigaAnnotazioneSet rigaAnnotazione =  null;
  /**
   * Key in the form "fiscalcode*year" that leggi compares with each line, and that cancellaRiga
   * and cancellaMultiposizioneEliminata look for anywhere inside a line; it stays null until
   * setChiaveRicerca, getAnnotazione or setRigaAnnotazione sets it.
   */
  private String chiaveRicerca = null;
  private static  String ANNOSEPA =  "annosepa"+System.getProperty("file.separator");
  /**
   * Relative folder name ending in the platform separator, appended after the working-directory
   * path to locate every archive file.
   */
  private static  String ARCHIVI = "archivias"+System.getProperty("file.separator");
  /**
   * Filled in pairs, a code ("E" for I/O trouble, "I" for not found or empty) followed by its
   * message; no method of this class clears it, so messages pile up for the whole life of the
   * instance.
   */
  private Vector errori = new Vector();
  /**
   * Eight-digit or shorter random name chosen by setNomeFile for the last document saved;
   * getNomefile exposes it so the caller can write it into a record.
   */
  private String nomefile = null;
  /**
   * Model file names from the last apriAnnotazione call; for N, a single space means the record
   * has no N model.
   */
  private String nomeFileModelloM = null;
  private String nomeFileModelloN = null;
  private ServizioAnnotazioneSet servizioAnnotazioneSet = null;
  private Vector annotazioni = null;
  
  /**
   * Legge il file con il nome della multiposizione in esame
   * @param chiaveAnnotazione
   * @return una struttura multiposizione
   */
  public StrutturaMultiposizione[] apriAnnotazione(ChiaveAnnotazione chiaveAnnotazione) {
    // Sets chiaveRicerca so that leggi returns the first line with this key that is not marked
    // cancelled, or null.
    setChiaveRicerca(chiaveAnnotazione);
    String lettura = leggi();
    if (lettura == null) {
      return null;
    } else {
      Vector posizioni = null;
      // StringTokenizer skips empty fields, so every field must be non-empty for the fixed token
      // counts below to line up.
      StringTokenizer st = new StringTokenizer(lettura,"*");
      // Skips the two key fields and the ten status and amount fields, 12 tokens in all, to reach
      // the two model file names.
      st.nextToken();
      st.nextToken();
      st.nextToken();
      st.nextToken();
      st.nextToken();
      st.nextToken();
      st.nextToken();
      st.nextToken();
      st.nextToken();
      st.nextToken();
      st.nextToken();
      st.nextToken();
      nomeFileModelloM =  st.nextToken();
      nomeFileModelloN =  st.nextToken();
      // The rest of the line comes in triples: the first part becomes the last argument of
      // ChiaveStudio, the middle part is skipped and the third is the study's file name.
      if(st.hasMoreTokens()){
        posizioni = new Vector();
        String [] posiz = new String[2];
        while (st.hasMoreTokens()){
          posiz[0] = st.nextToken();
          // Middle part of the triple, not used here.
          st.nextToken();
          posiz[1] = st.nextToken();
          posizioni.addElement(posiz);
          // A fresh array for each triple, because the Vector holds a reference to the previous
          // one.
          posiz = new String[2];
        }
      }
      // Array size is 1 for M, plus 1 if N is present, plus one per position; for example an N
      // model and two triples give 4 entries, in the order Q, R, S, S.
      int dimensione = 0;
      if (!nomeFileModelloN.equalsIgnoreCase(" ")) {
        dimensione ++;
      }      
      if (posizioni != null) {
        dimensione = dimensione + posizioni.size();
      }
      dimensione ++;

      StrutturaMultiposizione[] strutturaMultiposizione = new StrutturaMultiposizione[dimensione];
      int j = 0;
      // The M model always goes first, tagged "Q", with the data read from its saved document.
      StrutturaMultiposizione strutturaM = new StrutturaMultiposizione(chiaveAnnotazione,"Q",leggiDocumenteSalvato(nomeFileModelloM));
      strutturaMultiposizione[j++] = strutturaM;
      
      if(!nomeFileModelloN.equalsIgnoreCase(" ")) {
        // The N model, tagged "R", goes second only when its name is not the single-space
        // placeholder.
        StrutturaMultiposizione strutturaN = new StrutturaMultiposizione(chiaveAnnotazione,"R",leggiDocumenteSalvato(nomeFileModelloN));
        strutturaMultiposizione[j++] = strutturaN;
      }
      
      if (posizioni != null) {
        ChiaveStudio chiaveStudio = null;
        StrutturaMultiposizione strutturaStudio = null;
        Hashtable dati = null;
        for(int i = 0; i < posizioni.size();i++) {
          dati = leggiDocumenteSalvato(((String[])posizioni.elementAt(i))[1]);
          // Builds each study's key from the CodiceFiscale, Anno, CodiceAttivita and Progressivo
          // fields of its saved document plus the first part of its triple; Anno must hold digits
          // for parseInt.
          chiaveStudio = new ChiaveStudio((String)dati.get("CodiceFiscale"),Integer.parseInt((String)dati.get("Anno")),(String)dati.get("CodiceAttivita"),(String)dati.get("Progressivo"),((String[])posizioni.elementAt(i))[0]);
          strutturaStudio = new StrutturaMultiposizione(chiaveStudio,"S",dati);
          strutturaMultiposizione[j++] = strutturaStudio; 
        }
        return strutturaMultiposizione;
      }
      return strutturaMultiposizione;
    }
  }

  /**
   * Cancella la multiposizione dal file che contiene il riepilogo delle multiposizioni.<p>
   * I passi da seguire sono:
   * <ul>
   *  <li> memorizzare in un file temporaneo il file anno.txt
   *  <li> cancellare il file anno.txt
   *  <li> ricreare il file anno esluendo la multiposizione in esame
   *  <li> cancellare il file temporaneo
   * </ul>
   * @return true se tutto ok
   */
  public boolean cancellaMultiposizioneEliminata() {
    RandomAccessFile raf = null;
    RandomAccessFile raf1 = null;
    BufferedWriter      bw = null;
    BufferedReader      br = null;
    FileWriter osw = null;
    FileReader isr = null;
    byte[] letti = null;

    try {
        // new File(" ") resolves to the working directory plus separator plus a space, and trim
        // drops the space, leaving the directory path with a trailing separator.
        raf = 
        new RandomAccessFile(new StringBuffer(new File(" ").getAbsolutePath().trim()).append(ARCHIVI).append("anno.txt").toString(), "r");
        raf1 =
        new RandomAccessFile(new StringBuffer(new File(" ").getAbsolutePath().trim()).append("temp.txt").toString(), "rw");
        // Truncates any earlier temp.txt so that the copy holds only the current bytes of
        // anno.txt.
        raf1.setLength(0);
        // Reads the whole archive into memory in one pass; the cast to int limits this to files
        // under 2 GB.
        letti = new byte [(int)raf.length()];
        raf.readFully(letti);
        raf.close();
        raf1.write(letti);
        raf1.close();
    } catch(IOException io) {
      errori.addElement ("E");
      errori.addElement ("Base informativa danneggiata");
      return false;
    }
    try {
      // Second pass: anno.txt is rewritten from the copy, and creating the FileWriter on it
      // empties it before any line is written back.
      File fileInput =new  File(new StringBuffer(new File(" ").getAbsolutePath().trim()).append("temp.txt").toString());
      isr = new FileReader(fileInput);
      br = new BufferedReader (isr);
      String linea = br.readLine();
      File fileOutput = new File(new StringBuffer(new File(" ").getAbsolutePath().trim()).append(ARCHIVI).append("anno.txt").toString());
      osw = new FileWriter (fileOutput);
      bw = new BufferedWriter (osw);
      while(linea != null) {
	    // Drops every line that contains the key anywhere, not only in its first two fields;
	    // chiaveRicerca must already be set.
	    if(linea.indexOf(chiaveRicerca) < 0) { 	      
	      bw.write(linea);
	      bw.newLine();
	    }
	    linea = br.readLine();
      }
      br.close();
      isr.close();
      bw.close();
      osw.close();
      // The copy is removed only after a full successful rewrite; an I/O error leaves temp.txt in
      // the working directory.
      fileInput.delete();
      return true;
    }
    catch (IOException ie) {
      errori.addElement ("E");
      errori.addElement ("Base informativa danneggiata");
      return false;

    }
  }

  /**
   * Questo metodo cancella dal file anno.txt la riga con la multiposizione in esame.<br>
   * La cancellazione dal file avviene copiando in un file di backup (anno.bak) tutte le<br>
   * righe eccetto quella con la chiave da cancellare, il file anno.txt viene cancellato e<br>
   * anno.bak viene rinominato in anno.txt.
   * Viene utilizzato dal metodo <B>trasferimento</B>
   * @return true se ha cancellato con successo
   */
  public boolean cancellaRiga() {
    File fileInput = null;
    FileReader isr = null;
    BufferedReader br = null;
    File fileOutput = null;
    FileWriter osw = null;
    BufferedWriter bw = null;
    try {
      // Same filter as cancellaMultiposizioneEliminata, but the survivors go to anno.bak in the
      // archive folder, which then replaces anno.txt.
      fileInput = new File( new StringBuffer(new File(" ").getAbsolutePath().trim()).append(ARCHIVI).append("anno.txt").toString());
      isr = new FileReader(fileInput);
      br = new BufferedReader (isr);
      String linea = br.readLine();
      fileOutput = new File(new StringBuffer(new File(" ").getAbsolutePath().trim()).append(ARCHIVI).append("anno.bak").toString());
      osw = new FileWriter (fileOutput);
      bw = new BufferedWriter (osw);
      while(linea != null) { 	      
        // Removes every line containing chiaveRicerca, so both cancelled and live lines for the
        // key go; callers then append the one line they want to keep.
        if(linea.indexOf(chiaveRicerca) < 0) {	      
	      bw.write(linea);
	      bw.newLine();
	    }
  	    linea = br.readLine();
      }
      br.close();
      isr.close();
      bw.close();
      osw.close();
      boolean ok = false;
      // If anno.txt cannot be deleted, the error is recorded and false is returned.
      while (ok == false) {
        if (fileInput.delete()) {
          ok = true;
        } else {
          errori.addElement ("E");
          errori.addElement ("Base informativa danneggiata");
          return false;
        }
      }
      // Runs only after anno.txt is gone, so anno.bak takes its name.
      fileOutput.renameTo(new File(new StringBuffer(new File(" ").getAbsolutePath().trim()).append(ARCHIVI).append("anno.txt").toString()));
      return true;
    }
    catch (IOException ie) {
      errori.addElement ("E");
      errori.addElement ("Base informativa danneggiata");
      return false;
    }
  }

  /**
   * Maps the pair of "1"/"0" flags to a single code: both "1" gives "2", only Multipunto gives
   * "0", only Multiattivita gives "1", and any other pair, such as both "0", gives null.
   */
  private String codificaMultipuntoMultiattivita(String Multipunto,String Multiattivita) {
    if ((Multipunto.equals("1")) && (Multiattivita.equals("1"))) {
      return "2";
    }else if ((Multipunto.equals("1")) && (Multiattivita.equals("0"))){
      return "0";
    }else if ((Multipunto.equals("0")) && (Multiattivita.equals("1"))){
      return "1";
    }else{
      return null;
	}
  }

  private boolean controlloEsistenzaFile() {
    // Checks for nomefile plus ".txt" in the archive folder, where setNomeFile uses it to avoid
    // reusing a name.
    File file = new File(new StringBuffer(new File(" ").getAbsolutePath().trim()).append(ARCHIVI).append(nomefile).append(".txt").toString());
    boolean controllo = file.exists();
    if (controllo){
      return true;
    }
    else
    {
      return false;
    }
  }
  
  /**
   * Cancella dal file system il file il cui nome e' passato come parametro,<br>
   * l'estensione del file viene aggiunta all'interno del metodo
   * @param nomeFile
   */
  public void eliminaFile(String nomeFile) {
    // Deletes archivias/<nomeFile>.txt; File.delete returns false instead of throwing when the
    // file is absent, so a missing file is passed over.
    File file = new File(new StringBuffer(new File("").getAbsolutePath()).append(System.getProperty("file.separator")).append(ARCHIVI).append(nomeFile).append(".txt").toString());
    file.delete();
  }

  /**
   * Cancella i file relativi ad uno studio - se presente - e ne segna la riga come annullata
   * @param chiaveAnnotazione
   * @return true se ha cancellato
   */
  public boolean eliminaStudio(ChiaveAnnotazione chiaveAnnotazione) {
    // Looks up only lines not already marked cancelled, and sets chiaveRicerca for the
    // cancellaRiga call below.
    rigaAnnotazione = getAnnotazione(chiaveAnnotazione);
    if (rigaAnnotazione != null) {
      eliminaFile(rigaAnnotazione.getNomeFileModelloM());
      eliminaFile(rigaAnnotazione.getNomeFileModelloN());
      String[] pos = rigaAnnotazione.getPosizioni();
      if (pos != null) {
        StringTokenizer st = null;
        for (int i = 0; i < pos.length; i++) {
          st = new StringTokenizer(pos[i],"*");
          // Each stored position is "first*middle*file", so the third token is the study file to
          // delete.
          st.nextToken();
          st.nextToken();
          eliminaFile(st.nextToken());
        }
      }
      // Removes every line for the key before the same record is appended again marked as
      // cancelled, so one cancelled line is left and later lookups by leggi skip it.
      cancellaRiga();
      rigaAnnotazione.setAnnullato("1");
      scrivi();
      return true;
    }
    else{
      errori.addElement ("I");
      errori.addElement("Non vi sono studi presenti con chiave "+chiaveRicerca);
      return false;
    }
  }

  /**
   * Ricerca l'annotazione in base alla chiave passata.<br>
   * Se non la trova ritorna <b>null</b>
   * @param chiaveAnnotazione
   * @return una Riga Annotazione Set
   */
  // cerco la chiave passatami all'interno di anno.txt 
  public RigaAnnotazioneSet getAnnotazione(ChiaveAnnotazione chiaveAnnotazione){
    // Finds the first line for this key that is not cancelled; null means none exists or anno.txt
    // could not be read.
    setChiaveRicerca (chiaveAnnotazione);
    String lettura = leggi(); 
    if (lettura != null) {
      rigaAnnotazione = new RigaAnnotazioneSet();
      StringTokenizer st = new StringTokenizer (lettura,"*");
      // The key is rebuilt as "fiscalcode*year", the same form that setChiaveRicerca produces.
      rigaAnnotazione.setChiaveAnnotazione(new StringBuffer(st.nextToken()).append("*").append(st.nextToken()).toString());
      rigaAnnotazione.setCalcolabilita(st.nextToken());
      rigaAnnotazione.setCongruita(st.nextToken());
      rigaAnnotazione.setCoerenza(st.nextToken());
      rigaAnnotazione.setTrasferito(st.nextToken());
      rigaAnnotazione.setAnnullato(st.nextToken());
      rigaAnnotazione.setRicavoDichiarato(st.nextToken());
      rigaAnnotazione.setRicavoMinimo(st.nextToken());
      rigaAnnotazione.setRicavoPuntuale(st.nextToken());
      rigaAnnotazione.setOmocodice(st.nextToken());
      rigaAnnotazione.setEuro(st.nextToken());
      rigaAnnotazione.setNomeFileModelloM(st.nextToken());
      rigaAnnotazione.setNomeFileModelloN(st.nextToken());
      
      //Creo la struttura delle posizioni, se presenti
      Vector vpos = new Vector();
      // Regroups the remaining tokens into "a*b*c" strings, three at a time; with no positions the
      // array set below is empty, not null.
      while(st.hasMoreTokens()) {
        vpos.addElement(new StringBuffer(st.nextToken()).append("*").append(st.nextToken()).append("*").append(st.nextToken()).toString());
      }
      String [] posizioni = new String[vpos.size()];
      for(int i = 0;i < vpos.size(); i++) {
        posizioni[i] = (String)vpos.elementAt(i);
      }
      rigaAnnotazione.setPosizioni(posizioni);      
      return rigaAnnotazione;
    } else {
      return null;
    }
  }

  /**
   * Recupera dall'archivio delle multiposizioni gli studi salvati,<br>
   * trasferiti e non. <br>
   * @return null se non li trova
   */
  public Vector getAnnotazioni(){
    // Returns every record, cancelled and transferred ones included; null when anno.txt is missing
    // or has no lines.
    rigaAnnotazione = new RigaAnnotazioneSet();
    String[] righe = leggiAnnotazioni();
    if(righe != null && righe.length > 0){
      StringTokenizer st;
      Vector vpos = null;
      Vector recuperate = new Vector(righe.length);
      String[] posizioni;
      for ( int i = 0; i < righe.length; i++) {
        st = new StringTokenizer(righe[i],"*");
        rigaAnnotazione.setChiaveAnnotazione(new StringBuffer(st.nextToken()).append("*").append(st.nextToken()).toString());
        rigaAnnotazione.setCalcolabilita(st.nextToken());
        rigaAnnotazione.setCongruita(st.nextToken());
        rigaAnnotazione.setCoerenza(st.nextToken());
        rigaAnnotazione.setTrasferito(st.nextToken());
        rigaAnnotazione.setAnnullato(st.nextToken());
        rigaAnnotazione.setRicavoDichiarato(st.nextToken());
        rigaAnnotazione.setRicavoMinimo(st.nextToken());
        rigaAnnotazione.setRicavoPuntuale(st.nextToken());
        rigaAnnotazione.setOmocodice(st.nextToken());
        rigaAnnotazione.setEuro(st.nextToken());
        rigaAnnotazione.setNomeFileModelloM(st.nextToken());
        rigaAnnotazione.setNomeFileModelloN(st.nextToken());

        //Creo la struttura delle posizioni, se presenti
        vpos = new Vector();		
        while(st.hasMoreTokens()) {
  	    vpos.addElement(new StringBuffer(st.nextToken()).append("*").append(st.nextToken()).append("*").append(st.nextToken()).toString());
        }
        posizioni = new String[vpos.size()];
        for(int j = 0;j < vpos.size(); j++) {
          posizioni[j] = (String)vpos.elementAt(j);
        }
        rigaAnnotazione.setPosizioni(posizioni);
        recuperate.addElement(rigaAnnotazione);
        // A new object for each line is needed because the Vector keeps references; reusing one
        // object would make every entry show the last line.
        rigaAnnotazione = new RigaAnnotazioneSet();
      }
      return recuperate;
    } else {
      return null;
    }
  }

  /**
   * Recupera dall'archivio delle multiposizioni gli studi salvati
   * e non annullati
   * @return null se non li trova
   */
  public Vector getAnnotazioniSalvate() {
    rigaAnnotazione = new RigaAnnotazioneSet();
    String[] righe = leggiAnnotazioni();
    if(righe != null && righe.length>0){
      StringTokenizer st = null;
      Vector vpos = null;
      Vector recuperate = new Vector(righe.length);
      String[] posizioni = null;
      for ( int i = 0; i < righe.length; i++) {
        st = new StringTokenizer(righe[i],"*");
        rigaAnnotazione.setChiaveAnnotazione(new StringBuffer(st.nextToken()).append("*").append(st.nextToken()).toString());
        rigaAnnotazione.setCalcolabilita(st.nextToken());
        rigaAnnotazione.setCongruita(st.nextToken());
        rigaAnnotazione.setCoerenza(st.nextToken());
        rigaAnnotazione.setTrasferito(st.nextToken());
        rigaAnnotazione.setAnnullato(st.nextToken());
        rigaAnnotazione.setRicavoDichiarato(st.nextToken());
        rigaAnnotazione.setRicavoMinimo(st.nextToken());
        rigaAnnotazione.setRicavoPuntuale(st.nextToken());
        rigaAnnotazione.setOmocodice(st.nextToken());
        rigaAnnotazione.setEuro(st.nextToken());
        rigaAnnotazione.setNomeFileModelloM(st.nextToken());
        rigaAnnotazione.setNomeFileModelloN(st.nextToken());

        //Creo la struttura delle posizioni, se presenti
        vpos = new Vector();		
        while(st.hasMoreTokens()) {
  	      vpos.addElement(new StringBuffer(st.nextToken()).append("*").append(st.nextToken()).append("*").append(st.nextToken()).toString());
        }
        posizioni = new String[vpos.size()];
        for(int j = 0;j < vpos.size(); j++) {
          posizioni[j] = (String)vpos.elementAt(j);
        }
        rigaAnnotazione.setPosizioni(posizioni);
        // Leaves out records whose annulled field is "1"; any other value, including "0", counts
        // as saved.
        if(!rigaAnnotazione.getAnnullato().equalsIgnoreCase("1")){
          recuperate.addElement(rigaAnnotazione);
        }
        rigaAnnotazione = new RigaAnnotazioneSet();
      }
      // Also null when the file has lines but all of them are cancelled, so callers test only for
      // null.
      if(recuperate.isEmpty()) return null;
      return recuperate;
    } else {
      return null;
    }
  }

  /**
   * Recupera i messaggi d'errore durante la scrittura o la lettura dell'archivio
   * @return un Vector con i messaggi d'errore
   */
  public Vector getMessaggioErrore(){
    return errori;
  }

  /**
   * Il nome del file correntemente in uso per salvare la multiposizione
   * @return una stringa con il nome del file
   */
  public String getNomefile(){
    return nomefile;
  }

  public boolean isMultiposizioneEliminata(String chiaveAnnotazione) {
    BufferedReader br = null;
    InputStreamReader isr = null;
    try {
        isr = new FileReader(new StringBuffer(new File(" ").getAbsolutePath().trim()).append(ARCHIVI).append("anno.txt").toString());
        br = new BufferedReader(isr);
        String riga = br.readLine();
        StringTokenizer st = null;
        String temp = null;
        String chiave = null;
        while (riga != null){
          st = (new StringTokenizer(riga,"*"));
          // Takes a key string already in "fiscalcode*year" form and compares it ignoring case,
          // the same way leggi does.
          chiave = st.nextToken()+"*"+st.nextToken();
          st.nextToken();
          st.nextToken();
          st.nextToken();
          st.nextToken();
          temp = st.nextToken();
          // True only for a line with this key whose seventh field, the annulled flag, is "1";
          // live lines with the same key are passed over.
          if ((chiave.equalsIgnoreCase(chiaveAnnotazione)) && (temp.equalsIgnoreCase("1"))) {
            br.close();
            isr.close();
            return true;
          }
          riga = br.readLine();
        }
        br.close();
        isr.close();
        return false;

    } catch(FileNotFoundException fnf) {
    errori.addElement ("E");
    errori.addElement ("Base informativa danneggiata");
    return false;
    } catch(IOException io) {
  	errori.addElement ("E");
  	errori.addElement ("Base informativa danneggiata");
  	return false;
    }
  }

  /**
   * Controlla se la multiposizione e' stata trasferita
   * @param chiaveAnnotazione
   * @return true se ha trasferito
   */
  public boolean isMultiposizioneTrasferita(ChiaveAnnotazione chiaveAnnotazione) {
    // Compares the transferred field with "1"; it needs a non-cancelled record for the key, since
    // getAnnotazione returns null otherwise.
    return (getAnnotazione(chiaveAnnotazione).getTrasferito().equals("1")) ? true : false;
  }

  /**
   * Controllo l'esistenza dell'annotazione separata
   * @param chiaveAnnotazione
   * @return true se c'e'
   */
  public boolean isMutiposizionePresente(ChiaveAnnotazione chiaveAnnotazione) {
    // True when leggi finds a live line for the key; when none is found, leggi also adds an "I"
    // message to errori.
    setChiaveRicerca(chiaveAnnotazione);
    String stringa = leggi();
    if (stringa == null) {
      return false;
    } else {
      return true;
    }
  }
  
  // Cerca nell'archivio la chiave passata
  private String leggi () {
    BufferedReader br = null;
    InputStreamReader isr = null;
    try {
      isr = new FileReader(new StringBuffer(new File(" ").getAbsolutePath().trim()).append(ARCHIVI).append("anno.txt").toString());
      br = new BufferedReader(isr);
      String riga = br.readLine();
      String stringa = null;
      String temp = null;
      String chiave = null;
      StringTokenizer st = null;
      while (riga != null){
        st = (new  StringTokenizer(riga,"*"));
        // The key is the first two fields; the four skipped fields are calcolabilita, congruita,
        // coerenza and trasferito, so temp is the annulled flag.
        chiave = st.nextToken()+"*"+st.nextToken();
        st.nextToken();
        st.nextToken();
        st.nextToken();
        st.nextToken();
        temp = st.nextToken();
        if (chiave.equalsIgnoreCase(chiaveRicerca)) {
          // A line marked "1" is skipped and the scan goes on, so a cancelled line and a newer
          // live one can share a key.
          if (!temp.equalsIgnoreCase("1")) {
            stringa = riga;
            break;
          }
        }
        riga = br.readLine();
      }
      br.close();
      isr.close();
      // Reaching the end without a match is reported as information, not as an error, and null is
      // returned.
      if (stringa == null) {
        errori.addElement ("I");
        errori.addElement("Lo studio selezionato non e' presente nell'archivio delle annotazioni separate");
      }
      return stringa;
    } catch(FileNotFoundException fnf) {
      errori.addElement ("E");
      errori.addElement("Base informativa danneggiata");
      return null;
    } catch(IOException io) {
      errori.addElement ("E");
      errori.addElement("Base informativa danneggiata");
      return null;
    }
  }

  // recupero dal file anno.txt tutte le righe
  private String[] leggiAnnotazioni () {
    BufferedReader      br = null;
    InputStreamReader isr = null;
    try {
      isr = new FileReader(new StringBuffer(new File(" ").getAbsolutePath().trim()).append(ARCHIVI).append("anno.txt").toString());
      br = new BufferedReader(isr);
      Vector linee = new Vector();
      String riga = br.readLine();
      while (riga != null){
        linee.addElement(riga);
        riga = br.readLine();
      }
      br.close();
      isr.close();
      // An empty file yields a zero-length array plus an "I" message; the callers treat that the
      // same as null.
      if (linee.size() == 0) {
        errori.addElement ("I");
        errori.addElement("Non e' presente nessuna annotazione in archivio");
      }
      String[] righe = new String[linee.size()];
      Enumeration enumeration = null;
      int i = 0;
      for(enumeration = linee.elements();enumeration.hasMoreElements();) {
        righe[i] = (String)enumeration.nextElement();
        i++;
	   }
     return righe;
      
    } catch(FileNotFoundException fnf) {
      errori.addElement ("E");
      errori.addElement("Base informativa danneggiata");
      return null;
    }
    catch(IOException io) {
   	  errori.addElement ("E");
      errori.addElement("Base informativa danneggiata");
      return null;
    }
  }

  /**
   * Recupera la Hashtable dei dati relativi al documento con
   * il nome passato
   * @param nomeDocumento
   * @return una struttura di tipo Hashable con i dati dello studio
   */  
  private Hashtable leggiDocumenteSalvato(String nomeDocumento) {
    // The path is relative ("archivias/<name>"), so it resolves against the working directory like
    // the absolute paths used for anno.txt; an I/O failure returns null.
    servizioAnnotazioneSet = new ServizioAnnotazioneSet();
    try{
      return servizioAnnotazioneSet.leggi(new StringBuffer(ARCHIVI).append(nomeDocumento).toString());
    } catch(IOException io) {
      errori.addElement("E");
      errori.addElement("Impossibile creare il file "+ARCHIVI+nomefile);
      return null;
    }
  }

  /**
   * Salva la struttura del documento passata con il nome generato
   * da setNomeFile()
   *@see ServizioAnnotazioneSet
   * @param documento
   * @return true se ha salvato
   */
  public boolean salvaDocumento(Hashtable documento) {
    // Picks a new unused random name first, so every call writes a separate document; read it back
    // with getNomefile after a true result.
    setNomeFile();
    servizioAnnotazioneSet = new ServizioAnnotazioneSet();
    try{
      servizioAnnotazioneSet.scrivi(new StringBuffer(ARCHIVI).append(nomefile).toString(),documento);
    } catch(IOException io) {
        errori.addElement("E");
        errori.addElement("Impossibile creare il file "+ARCHIVI+nomefile);
        return false;
    }
    return true;
  }

  // scrivo la rigaAnnotazione in anno.txt 
  private boolean scrivi() {
    String riga = rigaAnnotazione.getRigaFormattata();
    try{
      // Append mode adds the line at the end of anno.txt and creates the file if it does not
      // exist.
      OutputStreamWriter osw = new FileWriter(new StringBuffer(new File(" ").getAbsolutePath().trim()).append(ARCHIVI).append("anno.txt").toString(),true);
      BufferedWriter bw = new BufferedWriter(osw);
      bw.write(riga);
      bw.newLine();
      bw.close();
      osw.close();
      return true;
    }
    catch (IOException ie) {
      errori.addElement ("E");
      errori.addElement ("Impossibile salvare il file");
      return false;
    }

  }

  /**
   * Imposta la chiave con cui ricercare l'annotazione
   * @param chiaveAnnotazione
   */
  public void setChiaveRicerca (ChiaveAnnotazione chiaveAnnotazione) {
    // Fiscal code and year joined by "*", matching the first two fields of an archive line.
    chiaveRicerca = chiaveAnnotazione.getCodiceFiscale()+"*"+chiaveAnnotazione.getAnno();
  }

  // crea un nome composto da numeri random, poi controlla se esiste gia o no 
  private void setNomeFile() {
    // Random number made non-negative and cut to its first 8 digits; for example 1234567890123
    // becomes "12345678", while a shorter number is used whole.
    String nome = String.valueOf(Math.abs((new java.util.Random()).nextLong()));
    if(nome.length()>8){
      nomefile = nome.substring(0,8);
    }else{
      nomefile = nome;
    }
    // Draws again while archivias/<name>.txt already exists, so the chosen name is free when the
    // method returns.
    if(controlloEsistenzaFile()) setNomeFile();
  }

  /**
   * Salva in anno.txt la struttura descritta dai parametri
   * @param chiaveAnnotazione
   * @param dati
   * @param annotazioni
   * @param nomi
   * @param posizioni
   * @param calcolabilitaCongruitaRicavo
   */
  public void setRigaAnnotazione(
      String chiaveAnnotazione,
      Hashtable dati,
      Hashtable annotazioni,
      String nomi,
      String[] posizioni,
      String[] calcolabilitaCongruitaRicavo) {
    // A new record always starts with trasferito and annullato at "0"; it is appended without
    // removing earlier lines for the same key, and leggi returns the first live match in file
    // order.
    rigaAnnotazione = new RigaAnnotazioneSet();
    rigaAnnotazione.setChiaveAnnotazione(chiaveAnnotazione);
    rigaAnnotazione.setCalcolabilita((String)dati.get("FlagCalcolabilita"));
    rigaAnnotazione.setCongruita((String)annotazioni.get("Congruo"));
    rigaAnnotazione.setCoerenza(calcolabilitaCongruitaRicavo[0]);
    rigaAnnotazione.setTrasferito("0");
    rigaAnnotazione.setAnnullato("0");
    rigaAnnotazione.setRicavoDichiarato(calcolabilitaCongruitaRicavo[1]);
    rigaAnnotazione.setRicavoMinimo((String)annotazioni.get("RicavoMinimo"));
    rigaAnnotazione.setRicavoPuntuale((String)annotazioni.get("RicavoStimato"));
    rigaAnnotazione.setOmocodice((String)dati.get("Omocodice"));
    rigaAnnotazione.setEuro((String)dati.get("Euro"));
    // nomi must hold two "*"-separated parts, the M name then the N name.
    StringTokenizer st = new StringTokenizer(nomi,"*");
    rigaAnnotazione.setNomeFileModelloM(st.nextToken());
    rigaAnnotazione.setNomeFileModelloN(st.nextToken());
    // When posizioni is null, setPosizioni is not called, so the new record keeps its own default
    // for positions.
    if(posizioni != null) {
       rigaAnnotazione.setPosizioni(posizioni);
    }
    // Records this row's key as the current search key, so later lookups and removals on this
    // instance use it.
    chiaveRicerca = rigaAnnotazione.getChiaveAnnotazione();
    scrivi();
  }

  /**
   * Segna come trasferite le multiposizioni aggiornandole in anno.txt
   * @param chiaveAnnotazioni
   * @return true se ha trasferito tutto con successo
   */
  public boolean trasferimento(ChiaveAnnotazione[] chiaveAnnotazioni) {
    // Each key is read, flagged and written back in turn; getAnnotazione must run first, because
    // it sets chiaveRicerca and the record that the next two calls use.
    for (int i = 0; i < chiaveAnnotazioni.length; i++){
      rigaAnnotazione = getAnnotazione(chiaveAnnotazioni[i]);
      // Sets the field directly rather than through a setter, changing only the transferred flag.
      rigaAnnotazione.trasferito="1";
      // Removing the old lines before appending keeps the updated record from being filtered out
      // together with them.
      cancellaRiga();
      scrivi();
    }
    return true;
  }
}
