/*
 * Concrete recovery handler that reads and writes this host's line in recovery.txt using
 * GericoRigaRecovery. getRigaRecovery parses the first line that starts with the host name.
 * newRigaRecovery builds a line from the ChiaveStudio key and the chosen file name.
 */
package modelEntity;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;

import modelSession.ChiaveStudio;

public class RecoverySet extends Recovery {
	public RecoverySet() {
		super();
	}

	public RecoverySet( ChiaveStudio chiaveDocumento ) {
		super( chiaveDocumento );
	}

	protected RigaFileGuida getRigaRecovery() throws IOException {
		String hostname = "";
		RandomAccessFile fileRecovery = null;
		RigaFileGuida rigaRecovery = null;
		// Opening with "rw" creates recovery.txt if it does not exist, so a missing index reads as
		// empty rather than failing.
		fileRecovery = new RandomAccessFile( new StringBuffer( PATH_APPLICAZIONE ).append( PATH_INIZIALE ).append( RECOVERY ).toString(), "rw" );
		try {
			hostname = InetAddress.getLocalHost().getHostName();
		} catch( UnknownHostException e ) {
			hostname = "LocalHost";
		}
		String riga;
		boolean trovato = false;
		// The trovato flag stops the scan after the first matching line; any later lines for the
		// same host are ignored.
		while( ( ( riga = fileRecovery.readLine() ) != null ) && !trovato ) {
			if( riga.startsWith( hostname + "*" ) ) {
				trovato = true;
				// Seven fields are expected, in the order host, activity, study, tax code,
				// progressive, year, file name. StringTokenizer merges adjacent "*" separators, so
				// an empty field shifts the ones after it, and fewer than seven tokens throw
				// NoSuchElementException.
				StringTokenizer tokenRiga = new StringTokenizer( riga, "*" );
				rigaRecovery = new GericoRigaRecovery();
				( (GericoRigaRecovery) rigaRecovery ).setNomeMacchina( (String) tokenRiga.nextElement() );
				( (GericoRigaRecovery) rigaRecovery ).setCodiceAttivita( (String) tokenRiga.nextElement() );
				( (GericoRigaRecovery) rigaRecovery ).setCodiceStudio( (String) tokenRiga.nextElement() );
				( (GericoRigaRecovery) rigaRecovery ).setCodiceFiscale( (String) tokenRiga.nextElement() );
				( (GericoRigaRecovery) rigaRecovery ).setProgressivo( (String) tokenRiga.nextElement() );
				( (GericoRigaRecovery) rigaRecovery ).setAnno( (String) tokenRiga.nextElement() );
				( (GericoRigaRecovery) rigaRecovery ).setNomeFile( (String) tokenRiga.nextElement() );
			}
		}
		fileRecovery.close();
		// Stays null when no line for this host exists.
		return rigaRecovery;
	}

	public RigaFileGuida newRigaRecovery() {
		String hostname = null;
		try {
			hostname = InetAddress.getLocalHost().getHostName();
		} catch( UnknownHostException e ) {
			hostname = "LocalHost";
		}
		// chiaveDocumento must be non-null, so this is only usable after the keyed constructor.
		// nomeFile must already have been assigned by getNomeFile.
		return new GericoRigaRecovery(
			hostname,
			chiaveDocumento.getCodiceAttivita(),
			chiaveDocumento.getCodiceStudio(),
			chiaveDocumento.getCodiceFiscale(),
			String.valueOf( chiaveDocumento.getProgressivo() ),
			String.valueOf( chiaveDocumento.getAnno() ),
			this.nomeFile );
	}


}
