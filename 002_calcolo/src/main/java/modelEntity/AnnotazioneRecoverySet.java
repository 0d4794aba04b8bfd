/*
 * Reads and builds this host's annotation recovery line in recoveryAnnotazione.txt, whose fields
 * are separated by "*". getRigaRecoveryAnnotazione parses the first line starting with the host
 * name into an AnnotazioneRigaRecovery. newRigaRecoveryAnnotazione builds a fresh line from
 * chiaveAnnotazione and the position data inherited from Recovery. The inherited getRigaRecovery
 * and newRigaRecovery are replaced by versions that return null.
 */
package modelEntity;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import modelSession.ChiaveAnnotazione;

public class AnnotazioneRecoverySet extends Recovery{
	/**
	 * constructor for class AnnotazioneRecoverySet
	 */
	public AnnotazioneRecoverySet(){
	}
	
	/**
	 * constructor for class AnnotazioneRecoverySet
	 * @param chiave ChiaveAnnotazione
	 */	
	public AnnotazioneRecoverySet(ChiaveAnnotazione chiave){
		super(chiave);
	}
	
	/**
	 * super method disabled, always returns null
	 */
	protected RigaFileGuida getRigaRecovery() throws IOException{
		return null;
	}

	/**
	 * reads the recovery line of this host from recoveryAnnotazione.txt
	 * @return AnnotazioneRigaRecovery, null if no line has the host name as its first field
	 * @throws IOException
	 */
	public AnnotazioneRigaRecovery getRigaRecoveryAnnotazione() throws IOException{
		String riga = "";
		StringTokenizer stit = null;

		// Mode "rw" creates the file empty when it is missing, so a first run reads no lines and
		// returns null.
		RandomAccessFile raf = new RandomAccessFile(PATH_APPLICAZIONE+PATH_INIZIALE+"recoveryAnnotazione.txt","rw");

		String nomeMacchia = null;
		try{
			nomeMacchia = InetAddress.getLocalHost().getHostName();
		}catch(UnknownHostException uhe){
			// newRigaRecoveryAnnotazione uses the same fallback name, so a line it builds can
			// still be found here.
			nomeMacchia = "LocalHost";
		}

		while((riga = raf.readLine()) !=null){
			// Only the first line whose first field is the host name is read.
			if(riga.startsWith(nomeMacchia+"*")){
				stit = new StringTokenizer(riga,"*");

				AnnotazioneRigaRecovery rr = new AnnotazioneRigaRecovery();
				rr.setNomeMacchina(stit.nextToken());
				// The key spans two tokens, codice fiscale and anno, and is rejoined with "*", the
				// same form built in newRigaRecoveryAnnotazione.
				rr.setChiaveAnnotazione(stit.nextToken()+"*"+stit.nextToken());
				rr.setNomeFileModelloM(stit.nextToken());
				rr.setNomeFileModelloN(stit.nextToken());
				Vector pos = new Vector();

				// each position is made of six tokens
				while (stit.hasMoreTokens()){
					StringBuffer stb = new StringBuffer();
					stb.append(stit.nextToken());
					stb.append("*");
					stb.append(stit.nextToken());
					stb.append("*");
					stb.append(stit.nextToken());
					stb.append("*");
					stb.append(stit.nextToken());
					stb.append("*");
					stb.append(stit.nextToken());
					stb.append("*");
					stb.append(stit.nextToken());

					pos.addElement(stb.toString());
				}
				String [] nuovePosizioni = new String[pos.size()];

				for(int k = 0; k < pos.size();k++){
					nuovePosizioni[k] = (String)pos.elementAt(k);
				}

				rr.setPosizioni(nuovePosizioni);

				raf.close();

				return rr;
			}
		}
		raf.close();
		return null;
	}

	/**
	 * super method overriden
	 */
	protected RigaFileGuida newRigaRecovery(){
		return null;
	}

	/**
	 * 
	 * @return AnnotazioneRigaRecovery
	 */
	public AnnotazioneRigaRecovery newRigaRecoveryAnnotazione(){
		AnnotazioneRigaRecovery rr = null;
		try{

			String nomeMacchia = null;
			try{
				nomeMacchia = InetAddress.getLocalHost().getHostName();
			}catch(UnknownHostException uhe){
				nomeMacchia = "LocalHost";
			}

			Vector cp = this.getCampiPosizioni();
			String [] posizioni = null;
			// With no position data, posizioni stays null and getRigaFormattata writes no
			// positions.
			if(cp != null){
				String [] nomeFilePos = this.getNomeFilePosizioni();
				posizioni = new String[cp.size()];
				Hashtable camp = null;

				for(int i = 0; i < cp.size();i++){
					camp = (Hashtable)((Object[])cp.elementAt(i))[0];
					// These six fields match the six tokens the reader consumes per position;
					// nomeFilePos is indexed in step with cp.
					posizioni[i] = "00000*"+((String)((Object[])cp.elementAt(i))[1])+"*"+((String)camp.get("CodiceFiscale"))+"*"+((String)camp.get("Progressivo"))+"*"+((String)camp.get("Anno"))+"*"+nomeFilePos[i];
				}
			}
			String chiave = chiaveAnnotazione.getCodiceFiscale()+"*"+chiaveAnnotazione.getAnno();
			rr = new AnnotazioneRigaRecovery(nomeMacchia,chiave,this.getNomeFileM(),this.getNomeFileN(),posizioni);
		}catch(IOException ioe){
			ioe.printStackTrace();
		}

		return rr;
	}
}
