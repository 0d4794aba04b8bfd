/*
 * Finds and builds recovery lines keyed by this machine's host name. getRigaRecovery scans
 * recovery.txt for the first line whose first "*" field is the host name and parses that line into
 * a GericoRigaRecovery. newRigaRecovery builds a new line from the inherited document key and file
 * name. Both fall back to the name "LocalHost" when the host name cannot be resolved, and the
 * annotation variants always return null.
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

	public RecoverySet(ChiaveStudio chiaveRecovery) {
		super(chiaveRecovery);
	}

	/**
	 * Reads the recovery file and returns the first line belonging to this host, or null.
	 */
	protected RigaFileGuida getRigaRecovery() throws IOException {
		String riga = "";
		GericoRigaRecovery rigaRecovery = null;
		RandomAccessFile fileRecovery = null;
		// Mode "rw" creates an empty recovery.txt when none exists, so a first run finds no line
		// and returns null instead of failing.
		fileRecovery = new RandomAccessFile(this.PATH_APPLICAZIONE+PATH_INIZIALE+"recovery.txt", "rw");
		String nomeApplicazione = "";
		try {
			nomeApplicazione = InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			nomeApplicazione = "LocalHost";
		}
		while ((riga = fileRecovery.readLine()) != null) {
			// Only the first line whose first "*" field is this host name is used.
			if (riga.startsWith(nomeApplicazione + "*")) {
				// StringTokenizer skips empty fields, so the line needs seven non-empty "*"
				// fields. For example, "pc1*A*S*CF*3*Y*f.txt" fills the machine name with pc1 and
				// the file name with f.txt.
				StringTokenizer s = new StringTokenizer(riga, "*");
				rigaRecovery = new GericoRigaRecovery();
				rigaRecovery.setNomeMacchina(((String)s.nextElement()));
				rigaRecovery.setCodiceAttivita(((String)s.nextElement()));
				rigaRecovery.setCodiceStudio(((String)s.nextElement()));
				rigaRecovery.setCodiceFiscale(((String)s.nextElement()));
				rigaRecovery.setProgressivo(((String)s.nextElement()));
				rigaRecovery.setAnno(((String)s.nextElement()));
				rigaRecovery.setNomeFile(((String)s.nextElement()));
				fileRecovery.close();
				return rigaRecovery;
			}
		}
		fileRecovery.close();
		return null;
	}

	protected AnnotazioneRigaRecovery getRigaRecoveryAnnotazione() throws IOException {
		return null;
	}

	public RigaFileGuida newRigaRecovery() {
		RigaFileGuida rigaRecovery = null;
		String nomeApplicazione = "";
		try {
			nomeApplicazione = InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			nomeApplicazione = "LocalHost";
		}
		rigaRecovery =
			new GericoRigaRecovery(
				nomeApplicazione,
				chiaveDocumento.getCodiceAttivita(),
				chiaveDocumento.getCodiceStudio(),
				chiaveDocumento.getCodiceFiscale(),
				String.valueOf(chiaveDocumento.getProgressivo()),
				String.valueOf(chiaveDocumento.getAnno()),
				nomeFile);
		return rigaRecovery;
	}

	protected AnnotazioneRigaRecovery newRigaRecoveryAnnotazione() {
		return null;
	}
}
