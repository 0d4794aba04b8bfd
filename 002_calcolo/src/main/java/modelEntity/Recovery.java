package modelEntity;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Hashtable;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;

import modelSession.ChiaveAnnotazione;
import modelSession.ChiaveStudio;
import modelSession.StrutturaMultiposizione;

/**
 * Classe che si occupa delle operazioni relative 
 * handling del file temporaneo usato per il recovery dei dati contenenti 
 * le posizioni inserite durante una sessione di lavoro
 * <p>
 * Gestisce anche il recovery per l'annotazione
 */

abstract class Recovery {
	
	protected final String PATH_INIZIALE = "dati" + System.getProperty("file.separator");
	protected final String RECOVERY = "recovery.txt";
	protected final String RECOVERY_BACKUP = "recovery.bak";
	protected final String EXT = ".txt";
	protected final String PATH_APPLICAZIONE = new File(" ").getAbsolutePath().trim();
	protected ChiaveStudio chiaveDocumento;
	protected RigaFileGuida rigaRecovery = null;
	protected String nomeFile = null;
	protected boolean esistenzaRecovery = false;
	protected Vector messaggio = null;
	
	
	// parametri per annotazioni //
	
	protected ChiaveAnnotazione chiaveAnnotazione;
	protected String nomeFileM = null;
	protected String nomeFileN = null;
	protected String[] nomeFilePosizioni = null;
	protected AnnotazioneRigaRecovery annotazioneRigaRecovery = null;
	protected boolean esistenzaRecoveryAnnotazione = false;
	protected Vector campiPosizioni = null;
	protected final String RECOVERY_ANNOTAZIONE = "recoveryAnnotazione.txt";
	protected final String RECOVERY_BACKUP_ANNOTAZIONE = "recoveryAnnotazione.bak";
	String ritorno = null;

	//-------------------------------------------------//
		    
	/**
	* Costruttore per recovery modelli annotazioni. 
	* 
	*/
	
	public Recovery() {
		super();
		// Messages are stored as pairs: a code ("E" error, "Q" question) followed by its text, see
		// setMessaggio.
		messaggio = new Vector(1, 1);
		// With no key, both recovery kinds are treated as existing, so getters read the stored
		// index lines.
		this.setEsistenzaRecovery(true);
		this.setEsistenzaRecoveryAnnotazione(true);
	}
	
	/**
	* Costruttore per gli annotazioni
	* 
           * @param chiave   <code>ChiaveAnnotazione</code>.
	*/
	
	public Recovery(ChiaveAnnotazione chiave) {
		super();
		messaggio = new Vector(1, 1);
		chiaveAnnotazione = chiave;
		
		// With an annotation key, no annotation recovery is assumed until one is written or
		// detected.
		this.setEsistenzaRecoveryAnnotazione(false);

	}
	
	/**
	* Costruttore.
	* 
           * @param id   <code>ChiaveStudio</code>.
	*/
	
	public Recovery(ChiaveStudio id) {
        super();
        messaggio = new Vector(1, 1);
        chiaveDocumento = id;
        
		// With a study key, no document recovery is assumed until scriviRecovery writes the index
		// line.
		this.setEsistenzaRecovery(false);

    }

	/**
	* Usato per aprire il file contente i dati di recovery 
	* per i modelli
	* 
           * @return <code>Hashtable</code> il file contente i dati di recovery
	*/
	
	public Hashtable apriRecovery() {
		
    	// inzializzo poi da togliere
    	Hashtable appoggio = new Hashtable();
    	
		try{
			nomeFile = getNomeFile();
	    	ServizioPosizioneSet posizione = new ServizioPosizioneSet();			
			appoggio = posizione.leggi(PATH_INIZIALE + nomeFile);
		}catch(IOException ex){
			this.setMessaggio("E", "impossibile aprire recovery");
			// null signals a read failure, unlike an empty table.
			appoggio=null;
		}
		return appoggio;
	}
  
 	/**
 	 * Usato per aprire il file contenete i dati di recovery
 	 * per le annotazioni
 	 * 
 	 * @return <code>StrutturaMultiposizione[]</code> i dati contenuti nel fiel di recovery 
 	 */
	
	public StrutturaMultiposizione[] apriRecoveryAnnotazione(){
		
		Hashtable datiModA = null;
		Hashtable datiModB = null;
		Hashtable datiPos = null;
		StringTokenizer chiave = null;
		String nomeFilePos = "";
		AnnotazioneRigaRecovery riga = null;
		ChiaveAnnotazione chiaveSub = null;
		
		try{
			
			riga = this.getRigaRecoveryAnnotazione();
			// The annotation key is stored as "first*second". The second token must parse as an
			// int, or a NumberFormatException escapes this method because only IOException is
			// caught.
			chiave = new StringTokenizer(riga.getChiaveAnnotazione(), "*");
			chiaveSub = new ChiaveAnnotazione(chiave.nextToken(), Integer.parseInt(chiave.nextToken()));
			
			int numFile=1;
			
			nomeFileM = riga.getNomeFileModelloM();
			nomeFileN = riga.getNomeFileModelloN();
			
			// A single blank " " marks that no N model was saved (see scriviRecoveryAnnotazione).
			// Only then is an extra slot reserved.
			if (!nomeFileN.equalsIgnoreCase(" "))
				numFile=numFile+1;
			
			nomeFilePosizioni = getNomeFilePosizioni();
			
			if(nomeFilePosizioni!=null)
				numFile = numFile + nomeFilePosizioni.length;
			
			StrutturaMultiposizione[] recovery = null;
			
			// Array size is one M slot, plus one N slot if present, plus one per position file.
			// The fill order below must follow the same rule: M, then N, then positions.
			recovery = new StrutturaMultiposizione[numFile];
			
			int indIns=0;
			
			ServizioAnnotazioneSet appoggioStrutturaModM = new ServizioAnnotazioneSet();
			datiModA = appoggioStrutturaModM.leggi(PATH_INIZIALE + nomeFileM);
			recovery[indIns++]=new StrutturaMultiposizione(chiaveSub, "Q", datiModA);
			
			if(!nomeFileN.equalsIgnoreCase(" ")) {
				
				ServizioAnnotazioneSet appoggioStrutturaMod = new ServizioAnnotazioneSet();			
				datiModB = appoggioStrutturaMod.leggi(PATH_INIZIALE + nomeFileN);		
				recovery[indIns++]=new StrutturaMultiposizione(chiaveSub, "R", datiModB);
			}
			
			if(nomeFilePosizioni!=null) {
			
				String[] posRec = riga.getPosizioni();
				StringTokenizer ktoken = null;
				String codFiscale="";
				String codiceStudio="";
				String tipo="";
				String progressivo="";
				String anno="";
					
				// Entries come from the recovery line, not from nomeFilePosizioni. If the two
				// lengths differ, indIns runs past the array or leaves slots null.
				for (int i=0;i< posRec.length;i++) {
				
					// CHIAVE POSIZIONE
				
					ktoken = new StringTokenizer(posRec[i], "*");
					codFiscale = ktoken.nextToken();
					codiceStudio = ktoken.nextToken();
					tipo = ktoken.nextToken();
					progressivo = ktoken.nextToken();
					anno = ktoken.nextToken();
					nomeFilePos = ktoken.nextToken();
												
					ServizioAnnotazioneSet appoggioStrutturaMod = new ServizioAnnotazioneSet();
							
					datiPos = appoggioStrutturaMod.leggi(PATH_INIZIALE+nomeFilePos);
				
					ChiaveStudio chiaveStudio = new ChiaveStudio(tipo, Integer.parseInt(anno), codFiscale, progressivo, codiceStudio);
		
					recovery[indIns++]=new StrutturaMultiposizione(chiaveStudio, "S", datiPos);
	 			}
				return recovery;

			}else {
			
				return recovery;
			}
		}catch(IOException ex){
			this.setMessaggio("E", "impossibile aprire recovery");
			// On read failure, null is returned and an "E" message is queued.
			return null;
		}
	}
	
	/**
	 * Cancella il recovery di un documento.
	 *
	 */
	
	public boolean cancellaRecovery(){

		String linea = new String();
		String hostname = "";
		String nomeMac="";
		String sistema = "";
		RandomAccessFile input = null;
		OutputStreamWriter outStreamRead = null;
		BufferedWriter impSkRead = null;
		
		try{
			nomeFile = getNomeFile();
			try{
				// Lines in the recovery index start with the host name, so each machine sees and
				// removes only its own entries. If the host cannot be resolved, the fixed name
				// "LocalHost" is used.
				hostname =InetAddress.getLocalHost().getHostName();
			}catch(UnknownHostException uhEx){
				hostname = "LocalHost";
			}
			// nomeMac is always empty here, so the prefix is only the host name.
			sistema=hostname+nomeMac;
			
			// Lines of other hosts are copied to the backup file. The original is then deleted and
			// the backup renamed in its place, which removes this host's lines. The backup is
			// opened in append mode, so leftover content from an earlier run stays in it.
			input = new RandomAccessFile(PATH_APPLICAZIONE + PATH_INIZIALE + RECOVERY, "r");
    		outStreamRead = new FileWriter(PATH_APPLICAZIONE + PATH_INIZIALE + RECOVERY_BACKUP, true);
    		impSkRead = new BufferedWriter(outStreamRead);
    		while ((linea = input.readLine()) != null){
        		// Only lines whose first "*" field is this host name are removed.
        		if (!linea.startsWith(sistema + "*")){
					impSkRead.write(linea);
					impSkRead.newLine();
    			}
      		}
      		impSkRead.close();
      		outStreamRead.close();
      		input.close();
     		// Delete and rename return booleans that are not checked, so a failure here still
     		// reports true.
     		File f = new File(PATH_APPLICAZIONE + PATH_INIZIALE + RECOVERY);
      		f.delete();
      		f = new File(PATH_APPLICAZIONE + PATH_INIZIALE + RECOVERY_BACKUP);
      		f.renameTo(new File(PATH_APPLICAZIONE + PATH_INIZIALE + RECOVERY));
			f = new File(PATH_APPLICAZIONE + PATH_INIZIALE + nomeFile + EXT);
      		f.delete();
        	this.setEsistenzaRecovery(false);
        	return true;
		}catch(Throwable th){
			return false;
		}
	}
		
   	/**
	 * Cancella il recovery di un annotazione.
	 *
	 */
	
	public boolean cancellaRecoveryAnnotazione(){
		String linea = new String();
		String hostname = "";
		String nomeMac="";
		String sistema = "";
		RandomAccessFile input = null;
		OutputStreamWriter outStreamRead = null;
		BufferedWriter impSkRead = null;
		
		try{
			try{
				hostname =InetAddress.getLocalHost().getHostName();
			}catch(UnknownHostException uhEx){
				hostname = "LocalHost";
			}
			sistema=hostname+nomeMac;
			
			input = new RandomAccessFile(PATH_APPLICAZIONE + PATH_INIZIALE + RECOVERY_ANNOTAZIONE, "r");
    		outStreamRead = new FileWriter(PATH_APPLICAZIONE + PATH_INIZIALE + RECOVERY_BACKUP_ANNOTAZIONE, true);
    		impSkRead = new BufferedWriter(outStreamRead);
    		while ((linea = input.readLine()) != null){
        		// When this host's line is met, the current annotation recovery line is loaded so
        		// its model and position files can be deleted after the index is rewritten.
        		if (!linea.startsWith(sistema + "*")){
					impSkRead.write(linea);
					impSkRead.newLine();
    			} else
        			annotazioneRigaRecovery = this.getRigaRecoveryAnnotazione();
      		}
      		impSkRead.close();
      		outStreamRead.close();
      		input.close();
     		File f = new File(PATH_APPLICAZIONE + PATH_INIZIALE + RECOVERY_ANNOTAZIONE);
      		f.delete();
      		f = new File(PATH_APPLICAZIONE + PATH_INIZIALE + RECOVERY_BACKUP_ANNOTAZIONE);
      		f.renameTo(new File(PATH_APPLICAZIONE + PATH_INIZIALE + RECOVERY_ANNOTAZIONE));
			
			// cancello modello M
			
			f = new File(PATH_APPLICAZIONE + PATH_INIZIALE + annotazioneRigaRecovery.getNomeFileModelloM()+ EXT);
      		f.delete();
      		nomeFileM = null;
      		
      		// cancello modello N
      		
      		if (!annotazioneRigaRecovery.getNomeFileModelloN().equalsIgnoreCase(" ")) {
      			
      			f = new File(PATH_APPLICAZIONE + PATH_INIZIALE + annotazioneRigaRecovery.getNomeFileModelloN()+ EXT);
      			f.delete();
      			nomeFileN = null;
      		}
      		
      		// cancello modelli posizioni
      		
      		if (annotazioneRigaRecovery.getPosizioni() != null) {
      			
      			String posizioni[] = annotazioneRigaRecovery.getPosizioni();
      			
      			for (int i=0; i<posizioni.length; i++) {
      				
      				// The last eight characters of each position entry are taken as its file name,
      				// matching the eight-character names from getNomeFileRandom and the same slice
      				// in getNomeFilePosizioni.
      				f = new File(PATH_APPLICAZIONE + PATH_INIZIALE + posizioni[i].substring(posizioni[i].length()-8)  + EXT);
                  	f.delete();
      			}
      			
      			nomeFilePosizioni = null;
      		}
        	this.setEsistenzaRecoveryAnnotazione(false);
        	return true;
		}catch(Throwable th){
			return false;
		}
		
	}
		
	/**
	 * Usato per verificare l'esistenza di un file per il recovery
 	 *
 	 */
	
	public boolean controllo(){
		String linea = new String();
		String hostname = "";
		String nomeMac="";
		String sistema = "";
		RandomAccessFile input = null;
		
		try{
			try{
				hostname =InetAddress.getLocalHost().getHostName();
			}catch(UnknownHostException uhEx){
				hostname = "LocalHost";
			}

			sistema=hostname+nomeMac;
			
			input = new RandomAccessFile(PATH_APPLICAZIONE + PATH_INIZIALE + RECOVERY, "r");
			
    		while ((linea = input.readLine()) != null) {
        		// true means this host has a pending recovery. A "Q" question message is queued
        		// for the caller.
        		if (linea.startsWith(sistema + "*")) {
					this.setMessaggio("Q", "E' presente un file di recovery. Ripristinare?");
					input.close();
					return true;
    			}
      		}
      		
      		input.close();
      		
		} catch(IOException ex) {
		
			// If the index cannot be read (typically because it is missing), an empty one is
			// created so later appends and reads find it. Creation errors are ignored.
			try{
				FileOutputStream fout = new FileOutputStream(PATH_APPLICAZIONE + PATH_INIZIALE + RECOVERY);
				fout.close();
			}catch(IOException ex1){}		
		}
		return false;
	}
 
 	/**
 	 * Usato per vedere se esiste o no un file di recovery 
 	 * per le annotazioni
 	 * 
 	 * @return
 	 * 			<code>boolean</code> <br>
 	 * 			- true il file esiste <br>
 	 * 			- false il file non esiste 
 	 */
	
	public boolean controlloAnnotazione(){
	
		String linea = new String();
		String hostname = "";
		String nomeMac="";
		String sistema = "";
		RandomAccessFile input = null;
		
		try{
			try{
				hostname =InetAddress.getLocalHost().getHostName();
			}catch(UnknownHostException uhEx){
				hostname = "LocalHost";
			}

			sistema=hostname+nomeMac;
			
			input = new RandomAccessFile(PATH_APPLICAZIONE + PATH_INIZIALE + RECOVERY_ANNOTAZIONE, "r");
			
    		while ((linea = input.readLine()) != null) {
        		if (linea.startsWith(sistema + "*")) {
					this.setMessaggio("Q", "E' presente un file di recovery. Ripristinare?");
					input.close();
					return true;
    			}
      		}
      		
      		input.close();
      		
		} catch(IOException ex) {
		
			// Same as controllo: a missing annotation index is created empty.
			try{
				FileOutputStream fout = new FileOutputStream(PATH_APPLICAZIONE + PATH_INIZIALE + RECOVERY_ANNOTAZIONE);
				fout.close();
			}catch(IOException ex1){}		
		}
		return false;
	}
		
	/**
	 * Usata per verificare l'esistenza di un file recovery
	 * in base al nome del file 
	 * 
	 * @param nomeFile
	 * 			<code>String</code>: rappresenta il nome del file di recovery 
	 * 
 	 * @return
 	 * 			<code>boolean</code> <br> 
 	 * 			- true se il file esiste <br>
 	 * 			- false se il file non esiste
	 */
	
	private boolean esistenzaFileRandom(String nomeFile){

		String nome = PATH_APPLICAZIONE + PATH_INIZIALE + nomeFile + EXT;
		File file = new File(nome);
		return file.exists();
	} 

	
	/**
	 * Usata per restituire l'anno di riferimento  
 	 * per l'annotazione
 	 * 
	 * @return
	 * 			<code>String</code>: che indica l'anno di riferimento
	 * 			
	 */
	
	public String getAnnoAnnotazione() {
		
		/** anno dell'annotazione sottoesame
	    */
		
		try {
	
			if (isEsistenzaRecoveryAnnotazione()) {
		
				StringTokenizer chiave;
		    	
		    	// The recovery line is loaded lazily on first use and then reused.
		    	if (annotazioneRigaRecovery == null) {
		    
		    		annotazioneRigaRecovery = this.getRigaRecoveryAnnotazione();
		    	}
		    	
		    	chiave = new StringTokenizer(annotazioneRigaRecovery.getChiaveAnnotazione(), "*");
				
		    	// The first token (the fiscal code) is skipped; the second is the year.
		    	chiave.nextToken();
		    	
				return chiave.nextToken();
		
			} else {
		
			return null;
		
			}
		
		} catch (IOException e) {
	
			return null;
		
		}
	
	}
	
	protected abstract RigaFileGuida getRigaRecovery() throws IOException;

	protected abstract RigaFileGuida newRigaRecovery();
  
 
	protected abstract AnnotazioneRigaRecovery getRigaRecoveryAnnotazione() throws IOException;
	
	protected abstract AnnotazioneRigaRecovery newRigaRecoveryAnnotazione();

	public String getAnnomodello() {
		
		try {
		
			if (isEsistenzaRecovery()) {
				if (rigaRecovery == null)
					rigaRecovery = getRigaRecovery();
				return rigaRecovery.getAnnomodello();
			} else
				return null;
		
		} catch (IOException e) {
			return null;
		}
	
	}
 
	public Vector getCampiPosizioni() {
		return this.campiPosizioni;
	}
	

	/*
	* Funzione che restituisce il cod fiscale del soggetto sottoesame
	*/
	
	public String getCodFiscale() {
		
		try {
	
			if (isEsistenzaRecovery()) {
				if (rigaRecovery == null)
					rigaRecovery = getRigaRecovery();
				return rigaRecovery.getCodFiscale();
			} else
				return null;

		} catch (IOException e) {
			return null;
		}	
	}

	/*
	* Funzione che restituisce il cod fiscale del soggetto sottoesame
	*/
	
	public String getCodFiscaleAnnotazione() {
	
		StringTokenizer chiave;
		
		try {
	
			if (isEsistenzaRecoveryAnnotazione()) {
		
				if (annotazioneRigaRecovery == null) {
				
					annotazioneRigaRecovery = this.getRigaRecoveryAnnotazione();
				}
				
				chiave = new StringTokenizer(annotazioneRigaRecovery.getChiaveAnnotazione(), "*");
				
				return chiave.nextToken();
				
			} else {
				
				return null;
			
			}

		} catch (IOException e) {
			return null;
		}	
	}

	/*
	 * Funzione che restituisce il Cod Attivita
	 */
	
	public String getCodiceAttivita() {
		
		try {
		
			if (isEsistenzaRecovery()) {
				if (rigaRecovery == null)
					rigaRecovery = getRigaRecovery();
				return getRigaRecovery().getCodiceAttivita();
			} else
				return null;
		
		} catch (IOException e) {
			return null;
		}	
	}


	/**
	 * Funzione che restituisce il cod studio
	 * 
     	 * @return
		 *			<code>String</code> che rappresenta il codice studio
	 */
	
	public String getCodiceStudio() {
		
		try {
			if (isEsistenzaRecovery()) {
				if (rigaRecovery == null)
					rigaRecovery = getRigaRecovery();
				return rigaRecovery.getCodStudio();
			} else
				return null;
		
		} catch (IOException e) {
			return null;
		}	
	}

	
	/*
	 * Funzione che restituisce il vector dei messaggi
	 */
	
	public Vector getMessaggio(){
	
		return messaggio;
	}
      
	protected String getNomeFile() throws IOException {
		
		String value;
		
		// Once set, nomeFile is cached. If a recovery exists, the name comes from the index line;
		// otherwise a new unused random name is generated.
		if (nomeFile == null) {
		
			if (isEsistenzaRecovery()) {
				
				nomeFile = getRigaRecovery().getNomeFile();
				return nomeFile;
			
			} else {
			
				// A fresh name is drawn until no file "<name>.txt" exists in the data folder. The
				// result is not stored in nomeFile, so each call while no recovery exists can
				// return a different name.
				do
					value = getNomeFileRandom();
				
				while (esistenzaFileRandom(value));
					
				return value;
			}
			
			}else{
            
			return nomeFile;
       }
	}

      
	public String getNomeFileM() throws IOException {
		
		return "RecoveryModelloM";
		
	}
      
	public String getNomeFileN() throws IOException {
		
		return "RecoveryModelloN";
		
	}
      
	public String[] getNomeFilePosizioni() throws IOException {
		
		String posizioni[];
		
	   	/*
	   	 Prima di ritornare la stringa che rappresenta
	      	il nuovo Nome File ,controllo se esiste un file
	      	con quel nome
	      	*/
		
		// esistenza file di recovery

		if (nomeFilePosizioni == null) {
	
			if (isEsistenzaRecoveryAnnotazione()) {
				
			
				// prendo la riga di recovery
				
				posizioni = getRigaRecoveryAnnotazione().getPosizioni();
							
				// se le posizioni nel file di rec sono != null 
				
				if(posizioni != null) {
			
					// creo il vettore che conterra' i nomi dei file di rec delle posizioni
					
					nomeFilePosizioni = new String[posizioni.length];
										
					for (int i=0; i<posizioni.length; i++) {
			
						// Each position entry ends with its eight-character file name, so the last
						// eight characters are kept. An entry shorter than eight characters makes
						// substring throw.
						nomeFilePosizioni[i] = posizioni[i].substring(posizioni[i].length()-8);
					}
				}
			
				return nomeFilePosizioni;
			
			} else {
			
				String nome = new String();
				
				if (campiPosizioni != null) {
					
					nomeFilePosizioni = new String[campiPosizioni.size()];
	
					for (int i=0; i< nomeFilePosizioni.length; i++) {
	
						// Each position gets its own random name not already used by a file on
						// disk. Names chosen earlier in this same loop are not written yet, so two
						// positions can still draw the same name; the write loop below checks
						// again.
						do
							nome = getNomeFileRandom();
							
						while (esistenzaFileRandom(nome));
						
						nomeFilePosizioni[i] = nome;
					}
				}
				
				return nomeFilePosizioni;
			}
			
			
		} else {
			
			return nomeFilePosizioni;
		}
	}

		
	/**
	 * Returns an eight-digit-or-shorter numeric string used as a recovery file name without
	 * extension.
	 */
	private String getNomeFileRandom() {

      	long nomeRandom = (new Random()).nextLong();

      	// The random long is made non-negative and cut to its first eight digits, e.g.
      	// 1234567890123 gives "12345678". Shorter values stay as they are, so names can be under
      	// eight characters. Math.abs of Long.MIN_VALUE stays negative, and the leading minus sign
      	// is then kept in the name.
      	String nomeRet = String.valueOf(Math.abs(nomeRandom));
      	
      	if(nomeRet.length()>8)
		
			nomeRet = nomeRet.substring(0, 8);
			
      	return nomeRet;
	}

	private String getNomeFileRandomMN() {

      	long nomeRandom = (new Random()).nextLong();
      	
		String nomeRet = String.valueOf(Math.abs(nomeRandom));
      	
      	if(nomeRet.length()>8)
		
	  		ritorno = nomeRet.substring(0, 8);
		
		else
		
			ritorno = nomeRet;
		
		if (esistenzaFileRandom(nomeRet))   // parte ricorsiva se nomefile gia' esistente
		
			getNomeFileRandomMN();
		
		
		return ritorno;
	}


	/*
	 * Funzione che restituisce il progressivo
	 */
	
	public String getProgressivo() {
		
		try {
		
			if (isEsistenzaRecovery()) {
				
				if (rigaRecovery == null)
					rigaRecovery = getRigaRecovery();
				return rigaRecovery.getProgressivo();
				
			} else {
				
				return null;
			}
		
		} catch (IOException e) {
	
			return null;
	
		}	
	}

	public int getTipoReddito(String quadro) {
		String tipo = null;
		try {
	
			// The field is read directly here, not through isEsistenzaRecovery. With no recovery
			// the code returns 9999, on read error -1, and when no value is found 0.
			if (esistenzaRecovery) {
		
				nomeFile = getNomeFile();
				ServizioPosizioneSet posizione = new ServizioPosizioneSet();
			
				tipo = posizione.getTipoReddito(PATH_INIZIALE + nomeFile, quadro);
			
			} else
			
				return 9999;
		
		} catch (IOException ex) {
	
			ex.printStackTrace();
			this.setMessaggio("E", "impossibile aprire recovery");
			return -1;
		}
		
		if (tipo==null)
			return 0;
		else
			return Integer.parseInt(tipo);
	}	

	/**
	 * Usata per verificare l'esistenza del file 
	 * di recovery. 
 	 * 
 	 * @return
 	 * 			<code>boolean</code> <br> 
	 * 			- true se il file esiste <br>
	 * 			- false se il file non esiste 
	 */
	 	
	protected boolean isEsistenzaRecovery() {
		
		return esistenzaRecovery;
		
	}
	
	/**
	 * Usata per verificare l'esistenza del file 
	 * di recovery per le annotazioni. 
 	 * 
 	 * @return
 	 * 			<code>boolean</code> <br> 
	 * 			- true se il file esiste <br>
	 * 			- false se il file non esiste 
	 */
	 	
	protected boolean isEsistenzaRecoveryAnnotazione() {
		
		return esistenzaRecoveryAnnotazione;
		
	}

	/**
	 * Scrive il file di recovery 
	 * <p>
	 * @param pos
	 * 				<code>Hashtable</code> rappresenta i dati che migrano nel file di recovery 
	 * 
     * @return    <code>boolean</code>
	 *            - true se il salvataggio e' stato effettuato <br>
	 *            - false se il salvataggio non e' stato effettuato  
	 * 
	 */
	
	public boolean scriviRecovery(Hashtable pos){
		try{
			nomeFile = getNomeFile();
			ServizioPosizioneSet posizione = new ServizioPosizioneSet("Recovery");
			posizione.scrivi(PATH_INIZIALE + nomeFile, pos, true);
			// The index line is written only on the first save, so later saves overwrite the data
			// file without adding duplicate index lines.
			if(!isEsistenzaRecovery()){
				rigaRecovery = newRigaRecovery();
				
				scriviRigaRecovery(rigaRecovery.getRigaFormattata());
				setEsistenzaRecovery(true);
			}	
			return true;
		}catch(IOException ex){
			this.setMessaggio("E", "Impossibile Effettuare il salvataggio del documento");
			return false;
		}
	}

	public boolean scriviRecoveryAnnotazione(String codiceStudio, Hashtable modello, boolean modN) {
	
		String nomeF = null;
		
		try{
		
			// For a position save, the entry whose codiceStudio*progressivo equals the given study
			// code and the model's "Progressivo" is searched. Its sixth token is the target file
			// name.
			if (!modN) {
		
				AnnotazioneRigaRecovery appo = this.getRigaRecoveryAnnotazione();
				String []elenco = appo.getPosizioni();
				String stringa = codiceStudio + "*" + (String) modello.get("Progressivo");
				StringBuffer ins = new StringBuffer();
				StringTokenizer kTok = null;
		
				for (int i=0; i<elenco.length; i++) {
				
					kTok = new StringTokenizer(elenco[i], "*");
	
					kTok.nextToken();
					ins.append(kTok.nextToken());
					kTok.nextToken();
					ins.append("*" + kTok.nextToken());
				
					// The comparison ignores case. If no entry matches, nomeF stays null and the
					// write goes to a path ending in "null".
					if ( (ins.toString()).equalsIgnoreCase(stringa) ) {
					
						kTok.nextToken();
						nomeF = kTok.nextToken();
						break;
					}
					
					ins = new StringBuffer();

				}
		
			} else {

				AnnotazioneRigaRecovery appo = this.getRigaRecoveryAnnotazione();
				nomeF = appo.getNomeFileModelloN();
			}
		
			ServizioAnnotazioneSet struct = new ServizioAnnotazioneSet("Recovery");
		
			struct.scrivi(PATH_INIZIALE + nomeF, modello, true);
			
			return true;
		
		} catch(IOException ex){
		
			this.setMessaggio("E", "Impossibile Effettuare il salvataggio del documento");
			return false;
		}
  	}

  	/**
     * Permette di scrivere in un file la posizione 
     * da salvare con barra di recovery 
     * 
     * @param M
     * 				<code>Hashtable</code> rappresenta il modello M
     * @param N
     * 				<code>Hashtable</code> rappresenta il modello N
     * @param campi
     * 				<code>Vector</code> rappresenta il vector dei redditi 
     * 				variabile in base al tipo di modello
     * @return boolean <br>
	 *         - true se il salvataggio e' stato effettuato  <br>
	 * 		   - false se il salvataggio non e' stato effettuato  
     */
	
	public boolean scriviRecoveryAnnotazione(Hashtable M, Hashtable N, Vector campi) {
			
		/*
		* Primo salvataggio annotazioni modelli M pagina 1 e N
		*/
		
		try {
			
			// salvo il modM
			
			if (M!=null) {
				
			  	setNomeFileM(getNomeFileM());
				
				ServizioAnnotazioneSet modelloM = new ServizioAnnotazioneSet("Recovery");
			
				modelloM.scrivi(PATH_INIZIALE + nomeFileM, M, true);
		
			}
	
			// salvo il modN


			if (N!=null) {

				setNomeFileN(getNomeFileN());
	
				ServizioAnnotazioneSet modelloN = new ServizioAnnotazioneSet("Recovery");
	
				modelloN.scrivi(PATH_INIZIALE + nomeFileN, N, true);
	
			} else {
	
				// A single blank is the marker for "no N model", which the readers test with
				// equalsIgnoreCase(" ").
				nomeFileN=" ";
		
			}
	
			// salvo le posizioni da modificare
			
			if(campi!=null) {
			
				// campiPosizioni must be set before getNomeFilePosizioni, which sizes the name
				// array from it when no annotation recovery exists.
				this.setCampiPosizioni(campi);
				nomeFilePosizioni = getNomeFilePosizioni();
	
				for (int i=0; i<campi.size(); i++) {
		
					// The existence check is repeated just before writing. On a clash the slot
					// gets a new name and i is decremented so the same index is tried again.
					if (!esistenzaFileRandom(nomeFilePosizioni[i])) {
			
						ServizioAnnotazioneSet datiRecSub = new ServizioAnnotazioneSet("Recovery");
				
						// Element 0 of each Object[] in campi is the Hashtable saved for that
						// position.
						datiRecSub.scrivi(PATH_INIZIALE + nomeFilePosizioni[i], (Hashtable)(((Object[])campi.elementAt(i))[0]), true);
			
					} else {
						
						// nome gia' in uso: se ne genera un altro e si ripete il passo
						nomeFilePosizioni[i]=getNomeFileRandom();
						// Decrementing the index makes the for loop retry slot i with the new name
						// instead of moving on.
						i--;
					
					}
					
				
					}
	
			}
			
			if(!isEsistenzaRecoveryAnnotazione()){
				annotazioneRigaRecovery = newRigaRecoveryAnnotazione();
				scriviRigaRecoveryAnnotazione(annotazioneRigaRecovery.getRigaFormattata());
				setEsistenzaRecoveryAnnotazione(true);
			}	
			
			return true;
				
		} catch(IOException ex) {
		
			this.setMessaggio("E", "Impossibile Effettuare il salvataggio del documento");
			return false;
		}
	}

  	
	protected void scriviRigaRecovery(String riga) throws IOException{

  		OutputStreamWriter outStreamRFC = null;
		BufferedWriter impSkRFC = null;

     	// The index is opened in append mode; each call adds exactly one line.
     	outStreamRFC = new FileWriter(PATH_APPLICAZIONE + PATH_INIZIALE + RECOVERY, true);
		impSkRFC = new BufferedWriter(outStreamRFC);
		impSkRFC.write(riga);
		impSkRFC.newLine();
		impSkRFC.close();
    	outStreamRFC.close();
  	}
	
	
  	protected void scriviRigaRecoveryAnnotazione(String riga) throws IOException{

  		OutputStreamWriter outStreamRFC = null;
		BufferedWriter impSkRFC = null;

     	outStreamRFC = new FileWriter(PATH_APPLICAZIONE + PATH_INIZIALE + RECOVERY_ANNOTAZIONE, true);
		impSkRFC = new BufferedWriter(outStreamRFC);
		impSkRFC.write(riga);
		impSkRFC.newLine();
		impSkRFC.close();
    	outStreamRFC.close();
  	}
	
 	private void setCampiPosizioni(Vector campi) {
		this.campiPosizioni = campi;
	}


  	public void setChiaveAnnotazione(ChiaveAnnotazione s) {
		
	  	chiaveAnnotazione = s;
		
  	}
	
  	/**
	 * Usato per settare il valore che verifica
	 * l'esistenza del file di recovery
 	 * 
 	 * @param exist
 	 * 			<code>boolean</code> usato a true 
 	 * 			se il file esiste <br>
 	 * 			false se non esiste 
 	 * 
 	 */
	
  	public void setEsistenzaRecovery(boolean exist) {
		
	  	esistenzaRecovery = exist;
		
  	}
	
	/**
	 * Usato per settare il valore che verifica
	 * l'esistenza del file di recovery di un annotazioni
 	 * 
 	 * @param exist
 	 * 			<code>boolean</code> usato a true 
 	 * 			se il file esiste <br>
 	 * 			false se non esiste 
 	 * 
 	 */
	
  	public void setEsistenzaRecoveryAnnotazione(boolean exist) {
		
	  	esistenzaRecoveryAnnotazione = exist;
	
  	}
	
  	/**
	 * Funzione che setta al vector di messaggi 
	 * la strings creata dalle 2 stringe in ingresso
 	 *
 	 * @param codErr
 	 *            <code>String</code> <br>
 	 * 			  Rappresenta il codice errore
 	 * @param stringMess
 	 * 			  <code>String</code> <br>
 	 * 			  Rappresenta la stringa del messaggio
 	 */
	 
	protected void setMessaggio(String codErr, String stringMess){
	
		// Code and text are added as two consecutive elements, so readers must step through the
		// Vector in pairs.
		messaggio.addElement(codErr);
		messaggio.addElement(stringMess);
	}
		
  	private void setNomeFileM(String name) {
		
	  	nomeFileM = name;
		
  	}
      
  	private void setNomeFileN(String name) {
		
	  	nomeFileN = name;
		
  	}

  	// end class method //
}
