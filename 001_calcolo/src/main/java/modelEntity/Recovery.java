/*
 * Keeps a per-host crash-recovery record for one document being worked on. A shared index file,
 * dati/recovery.txt under the working directory, holds one "*"-separated line per host. Each line
 * names a data file that holds the document's key/value pairs. The esistenzaRecovery flag picks
 * the mode: true means the file name and document key come from this host's line; false means a
 * fresh random name is drawn and a line is appended on the first save. The data files are read and
 * written through ServizioPosizioneSet, and problems are queued as type/text pairs in messaggio.
 */
package modelEntity;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import modelSession.ChiaveStudio;

/**
 * Subclasses supply how this host's line is parsed (getRigaRecovery) and how a new one is built
 * (newRigaRecovery).
 */
abstract class Recovery {
	// esistenza recupero
	protected boolean		esistenzaRecovery 	= false;
	//final costant
	protected final String	PATH_INIZIALE 		= new StringBuffer( "dati" ).append( System.getProperty( "file.separator" ) ).toString();
	protected final String	RECOVERY 			= "recovery.txt";
	protected final String	RECOVERY_BACKUP 	= "recovery.bak";
	protected final String	EXT 				= ".txt";
	/**
	 * The absolute path of " " with the trailing blank trimmed, so it is the working directory
	 * ending in a separator: "/app/ " becomes "/app/".
	 */
	protected final String	PATH_APPLICAZIONE	= new File( " " ).getAbsolutePath().trim();
	// riga del file recovery
	protected RigaFileGuida	rigaRecovery 		= null;
	// nome del file randomico scelto se non ci sono recovery
	protected String		nomeFile 			= null;
	// vettore di messaggi
	protected Vector		messaggio 			= null;
	// oggeto unico in elaborazione
	protected ChiaveStudio	chiaveDocumento;

	/**
	 * Resume mode: the file name and key fields will be read from this host's line in
	 * recovery.txt.
	 */
	public Recovery() {
		messaggio = new Vector( 1, 1 );
		this.setEsistenzaRecovery( true );
	}

	/**
	 * New-document mode: no line exists yet, so getNomeFile will draw a random name and
	 * scriviRecovery will append the line on the first save.
	 */
	public Recovery( ChiaveStudio chiaveDocumento ) {
		messaggio = new Vector( 1, 1 );
		this.chiaveDocumento = chiaveDocumento;
		this.setEsistenzaRecovery( false );
	}

	/**
	 * Loads <cwd>/dati/<nomeFile>.txt and returns its entries. ServizioPosizioneSet.leggi drops
	 * its bookkeeping keys first. On an I/O error it queues an "E" message and returns null rather
	 * than an empty table.
	 */
	public Hashtable apriRecovery() {
		Hashtable recovery = new Hashtable();
		try {
			nomeFile = getNomeFile();
			recovery = new ServizioPosizioneSet().leggi( new StringBuffer( PATH_INIZIALE ).append( nomeFile ).toString() );
		} catch( IOException e ) {
			this.setMessaggio( "E", "impossibile aprire recovery" );
			recovery = null;
		}
		return recovery;
	}

	/**
	 * 
	 * cancella l'elaborazione da chiudere
	 *  
	 */
	public boolean cancellaRecovery() {
		try {
			boolean accantonato;
			nomeFile = getNomeFile();
			// Only lines whose first "*" field is this host name are dropped.
			String hostname = "";
			try {
				hostname = InetAddress.getLocalHost().getHostName();
			} catch( UnknownHostException e ) {
				hostname = "LocalHost";
			}
			// Rewrites the index without this host's lines: kept lines are copied to recovery.bak,
			// which is opened in append mode.
			RandomAccessFile fileRecovery = new RandomAccessFile( new StringBuffer( PATH_APPLICAZIONE ).append( PATH_INIZIALE ).append( RECOVERY ).toString(), "r" );
			FileWriter fout = new FileWriter( new StringBuffer( PATH_APPLICAZIONE ).append( PATH_INIZIALE ).append( RECOVERY_BACKUP ).toString(), true );
			BufferedWriter out = new BufferedWriter( fout );

			String riga;
			while( ( riga = fileRecovery.readLine() ) != null )
				if( !riga.startsWith( hostname + "*" ) ) {
					out.write( riga );
					out.newLine();
				}
			out.close();
			fout.close();
			fileRecovery.close();
			// The original is deleted before the rename so recovery.bak can take the name
			// recovery.txt. The document's own data file is then removed.
			new File( new StringBuffer( PATH_APPLICAZIONE ).append( PATH_INIZIALE ).append( RECOVERY ).toString() ).delete();
			new File( new StringBuffer( PATH_APPLICAZIONE ).append( PATH_INIZIALE ).append( RECOVERY_BACKUP ).toString() )
				.renameTo( new File( new StringBuffer( PATH_APPLICAZIONE ).append( PATH_INIZIALE ).append( RECOVERY ).toString() ) );
			new File( new StringBuffer( PATH_APPLICAZIONE ).append( PATH_INIZIALE ).append( nomeFile ).append( EXT ).toString() ).delete();
			this.setEsistenzaRecovery( false );
			accantonato = true;
			return accantonato;
		} catch( Throwable throwable ) {}
		return false;
	}

	public boolean controllo() {
		try {
			String hostname = "";
			try {
				hostname = InetAddress.getLocalHost().getHostName();
			} catch( UnknownHostException e ) {
				hostname = "LocalHost";
			}
			// Returns true only when some line begins with "<hostname>*", and queues a "Q"
			// question for the caller.
			RandomAccessFile fileRecovery = new RandomAccessFile( new StringBuffer( PATH_APPLICAZIONE ).append( PATH_INIZIALE ).append( RECOVERY ).toString(), "r" );
			String riga;
			while( ( riga = fileRecovery.readLine() ) != null )
				if( riga.startsWith( hostname + "*" ) ) {
					this.setMessaggio( "Q", "E' presente un file di recovery. Ripristinare?" );
					fileRecovery.close();
					return true;
				}
			fileRecovery.close();
		} catch( IOException e ) {
			try {
				// If recovery.txt cannot be opened, an empty one is created so later reads and
				// appends find it; the result is false.
				new FileOutputStream( new StringBuffer( PATH_APPLICAZIONE ).append( PATH_INIZIALE ).append( RECOVERY ).toString() ).close();
				return false;
			} catch( IOException e1 ) {}
		}
		return false;
	}

	/**
	 * 
	 * ritorna l'annomodello utilizzato nel recupero
	 *  
	 */
	public String getAnnomodello() {
		try {
			if( this.isEsistenzaRecovery() ) {
				// The parsed line is cached in rigaRecovery, so the index is read at most once for
				// these getters.
				if( rigaRecovery == null )
					rigaRecovery = getRigaRecovery();
				return rigaRecovery.getAnnomodello();
			}
			return null;
		} catch( IOException e ) {
			return null;
		}
	}

	public String getCodFiscale() {
		try {
			if( this.isEsistenzaRecovery() ) {
				if( rigaRecovery == null )
					rigaRecovery = getRigaRecovery();
				return rigaRecovery.getCodFiscale();
			}
			return null;
		} catch( IOException e ) {
			return null;
		}
	}

	/**
	 * 
	 * ritorna l'attivita utilizzata nel recupero
	 *  
	 */
	public String getCodiceAttivita() {
		try {
			if( this.isEsistenzaRecovery() ) {
				if( rigaRecovery == null )
					rigaRecovery = getRigaRecovery();
				return this.getRigaRecovery().getCodiceAttivita();
			}
			return null;
		} catch( IOException e ) {
			return null;
		}
	}

	/**
	 * 
	 * ritorna codice studio utilizzato nel recupero
	 *  
	 */
	public String getCodiceStudio() {
		try {
			if( this.isEsistenzaRecovery() ) {
				if( rigaRecovery == null )
					rigaRecovery = getRigaRecovery();
				return rigaRecovery.getCodStudio();
			}
			return null;
		} catch( IOException e ) {
			return null;
		}
	}

	/**
	 * 
	 * Ritorna il vettore dei messaggi di errore
	 */
	public Vector getMessaggio() {
		return this.messaggio;
	}

	/**
	 * 
	 * Ritorna il nome del file di recupero
	 *  
	 */
	protected String getNomeFile() throws IOException {
		// In new-document mode the drawn name is returned but not stored; callers keep it by
		// assigning the result to nomeFile.
		if( nomeFile == null )
			if( this.isEsistenzaRecovery() ) {
				nomeFile = this.getRigaRecovery().getNomeFile();
				return nomeFile;
			} else {
				String nomeFileRandom = getNomeFileRandom();
				// Draws again until no <cwd>/dati/<name>.txt exists, so the new document does not
				// overwrite another one's data.
				while( esistenzaFileRandom( nomeFileRandom ) )
					nomeFileRandom = getNomeFileRandom();
				return nomeFileRandom;
			}
		return nomeFile;
	}

	/**
	 * 
	 * Ritorna un nomefile random se il recovery non e' presente
	 *  
	 */
	private String getNomeFileRandom() {
		Random ran = new Random();
		// Keeps at most the first 8 digits: 1234567890123 gives "12345678", while a short value
		// such as 4521 stays "4521".
		String nomeFile1 = String.valueOf( Math.abs( ran.nextLong() ) );
		if( nomeFile1.length() > 8 )
			return nomeFile1.substring( 0, 8 );
		else
			return nomeFile1;
	}


	public String getProgressivo() {
		try {
			if( this.isEsistenzaRecovery() ) {
				if( rigaRecovery == null )
					rigaRecovery = getRigaRecovery();
				return rigaRecovery.getProgressivo();
			}
			return null;
		} catch( IOException e ) {
			return null;
		}
	}

	/**
	 * 
	 * legge i recovery dal file
	 *  
	 */
	protected abstract RigaFileGuida getRigaRecovery() throws IOException;

	/**
	 * Returns 9999 when there is nothing to resume, 0 when the key tributo is absent from the data
	 * file, -1 on an I/O error, and otherwise the stored value parsed as an int.
	 */
	public int getTipoReddito( String tributo ) {
		int tipoReddito = 0;
		String tipo = null;
		try {
			if( this.esistenzaRecovery ) {
				nomeFile = this.getNomeFile();
				tipo = new ServizioPosizioneSet().getTipoReddito( new StringBuffer( PATH_INIZIALE ).append( nomeFile ).toString(), tributo );
				if( tipo == null )
					tipoReddito = 0;
				else
					tipoReddito = Integer.parseInt( tipo );
			} else
				return 9999;
			return tipoReddito;
		} catch( IOException e ) {
			e.printStackTrace();
			this.setMessaggio( "E", "impossibile aprire recovery" );
			return -1;
		}
	}

	/**
	 * 
	 * vero se il recovery e' presente
	 *  
	 */
	protected boolean isEsistenzaRecovery() {
		return esistenzaRecovery;
	}

	/**
	 * 
	 * ritorna un nuovo oggetto di tipo riga recovery
	 *  
	 */
	protected abstract RigaFileGuida newRigaRecovery();

	public boolean scriviRecovery( Hashtable hashFinale ) {
		try {
			// nomeFile must be set here before newRigaRecovery, which copies this.nomeFile into
			// the new line.
			nomeFile = getNomeFile();
			// Recovery mode makes ServizioPosizioneSet skip its extra header keys and the
			// RigaFileGuida check.
			ServizioPosizioneSet posizioniSet = new ServizioPosizioneSet( "Recovery" );
			posizioniSet.scrivi( new StringBuffer( PATH_INIZIALE ).append( nomeFile ).toString(), hashFinale, true );
			// Only the first save appends the index line. Setting the flag afterwards makes later
			// saves just rewrite the data file.
			if( !this.isEsistenzaRecovery() ) {
				rigaRecovery = newRigaRecovery();
				scriviRigaRecovery( rigaRecovery.getRigaFormattata() );
				this.setEsistenzaRecovery( true );
			}
			return true;
		} catch( IOException ew ) {
			this.setMessaggio( "E", "Impossibile Effettuare il salvataggio del documento" );
			return false;
		}
	}

	/**
	 * 
	 * scrive su riga di file
	 *  
	 */
	protected void scriviRigaRecovery( String riga ) throws IOException {
		// The file is opened in append mode, so each call adds one line at the end of
		// recovery.txt.
		FileWriter fstream = new FileWriter( new StringBuffer( PATH_APPLICAZIONE ).append( PATH_INIZIALE ).append( RECOVERY ).toString(), true );
		BufferedWriter out = new BufferedWriter( fstream );
		out.write( riga );
		out.newLine();
		out.close();
		fstream.close();
	}

	/**
	 * 
	 * @param esistenzaRecovery java.boolean
	 */
	public void setEsistenzaRecovery( boolean esistenzaRecovery ) {
		this.esistenzaRecovery = esistenzaRecovery;
	}

	/**
	 * 
	 * Imposta il messaggio da restituire alla classe logicaUfficio
	 * @param tipo java.lang.String
	 */
	protected void setMessaggio( String tipo, String messag ) {
		// Entries always come in pairs, type first ("E" for error, "Q" for question) then text, so
		// readers step through the vector by two.
		messaggio.addElement( tipo );
		messaggio.addElement( messag );
	}

	private boolean esistenzaFileRandom( String file ) {
		// Builds the same <cwd>/dati/<name>.txt path that ServizioPosizioneSet uses, so the
		// existence test matches the file that would be written.
		File fileLoc = new File( new StringBuffer( PATH_APPLICAZIONE ).append( PATH_INIZIALE ).append( file ).append( EXT ).toString() );
		return fileLoc.exists();
	}
}
