package modelSession;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Observable;
import java.util.Vector;

import libreria.io.MyFile;

import modelEntity.ElaboraRecord;
import modelEntity.FornituraSet;

/**
 * Elabora la fornitura elaborando in RunTime ogni singolo record letto che puo' essere elaborato.
 * In caso di file non conforme si associa una
 * StringBuffer diagnosticaFornituraSB con gli errori riscontrati
 */
public class Fornitura extends Observable implements Runnable{

	public static class ArchivioNonConformeException extends Exception
	{
		public ArchivioNonConformeException(String messaggio)
		{super(messaggio);}
	}

	String LINE_SEPARATOR = System.getProperty("line.separator");
	/**
	 * Read buffer for the stream; it is sized at one thousand times the 1900-character record
	 * length.
	 */
	private static final int charBufferSize = 1900000;
	private static final String MSG_FILE_INTEGRO 
	= "--- I controlli di integrita' del file sono andati a buon fine ---";
	static final String MSG_FILE_NON_INTEGRO 
  	= "--- Il file esterno non e' conforme alle specifiche ---";
	static final String MSG_LUNGHEZZA_ERRATA  
	= "Presenza di righe con lunghezza errata";
	static final String MSG_TESTA_NON_CONFORME 
  	= "La riga di testa non e' conforme";
	static final String MSG_CODA_NON_CONFORME 
  	= "La riga di coda non e' conforme";
	static final String MSG_NUMERO_RECORD_ERRATI 
  	= "Il numero di record presente nella fornitura e' errato"; 
	static final String MSG_RIGHE_MANCANTI            
	= "L'archivio contiene meno di due righe";
	private static final String MSG_ERRORE_LETTURA_FILE 
  	= "Errore durante la lettura del file";

	private StatoElaborazione statoElab =null;
	private String fileFornitura = null;
	private boolean memorizza = false;
	private boolean elabora = false;
	private Vector vettoreMessaggiErrore = new Vector();
	private boolean elaborazioneTerminata = false;
	private ElaboraRecord elaboraRecord = null;
	
	/**
	 * Diagnostics are flushed to the outcome file once they reach this many characters, and output
	 * once it reaches bufferSize1, limiting file writes.
	 */
	private static final int bufferSize=1202;
	private static final int bufferSize1=5700;

	private ModelloFornitura fornitura = null;
	private FornituraSet fornituraset = null;
	private boolean multitasking = false;
	// memorizza una stringbuffer con gli errori riscontrati durante la verifica della fornitura
	private StringBuffer diagnosticaFornituraSB = null;
	private Thread t = null;
	
public Fornitura() {
	super();
}

public Fornitura(StatoElaborazione element, String fileFornit, boolean flagElabora, boolean flagMemorizza) {

	statoElab=element;
	fileFornitura=fileFornit;
	elabora=flagElabora;
	memorizza=flagMemorizza;

	// The two flags passed here decide whether records are processed and stored.
	elaboraRecord = new ElaboraRecord('S', 'T', elabora, memorizza);
	t = new Thread(this);

}

/**
 * With multi set, output file names carry a suffix from the supply file name, so concurrent runs
 * do not share files.
 */
public Fornitura(StatoElaborazione element, String fileFornit, boolean flagElabora, boolean flagMemorizza, boolean multi){
	this(element,fileFornit,flagElabora,flagMemorizza);
	multitasking = multi;
}

// costruisce i nomi dei file di esito e di output usando gli ultimi due caratteri del nome della fornitura
private String[] creaNomiFiles(String fileFornit, int lastSeparator){
	String nomeFileSenzaEstensione = MyFile.getNameLessExtension(new File(fileFornit));
	// The last two characters of the name without extension become the suffix. For "forn01.txt"
	// this gives "esito01.txt" and "gerout01.txt". A name shorter than two characters throws.
	String token = nomeFileSenzaEstensione.substring(nomeFileSenzaEstensione.length()-2);
	String esitoFile = new StringBuffer("esito").append(token).append(".txt").toString();
	String gericoutFile = new StringBuffer("gerout").append(token).append(".txt").toString();
	String[] nomiFiles = {esitoFile, gericoutFile};
	return nomiFiles;
}

public ElaboraRecord getElaboraRecord() {
	return elaboraRecord;
}
/**
 * Restituisce il riferimento all'oggetto rappresentante la coda di fornitura di tipo Elenco
 * @return	FornituraSet
 */
public FornituraSet getFornituraset() {
	return fornituraset;
}
/**
 * Restituisce un Vector di messaggi d'errore riscontrati durante fase di analisi della fornitura
 * @return	Vector
 */
public Vector getMessaggiErrore() {
	return vettoreMessaggiErrore;
}
/**
 * 
 * @return	boolean	Viene restituito il flag che controlla se l'elaborazione (eseguita come Thread a parte) e' o meno ancora in corso
 */
public boolean isAlive(){
   return t.isAlive(); 
}

public void run(){
	int numeroRecordElaborati = 0;
	
	// file da elaborare specificato da fileFornitura
	File fileFornit = new File(fileFornitura);

	fornituraset = new FornituraSet();

	// posizione dell'ultimo separatore nel percorso
	int lastSeparator = Math.max(0, fileFornitura.lastIndexOf(System.getProperty("file.separator")));
	// cartella della fornitura (directory corrente se il nome non contiene separatori)
	String cartella = fileFornitura.indexOf(System.getProperty("file.separator")) < 0 ? "." : fileFornitura.substring(0, lastSeparator);
	String esitoFile, gericoutFile;
	if(multitasking){
		String[] nomiFiles = creaNomiFiles(fileFornitura, lastSeparator);
		esitoFile = nomiFiles[0];
		gericoutFile = nomiFiles[1];
	}else{
		esitoFile = "esito.txt";
		gericoutFile = "gericout.txt";
	}

	try {
		// On failure the diagnostic text is written to the outcome file without appending,
		// replacing any earlier content.
		if((verificaFornitura() == false)) {
			elaborazioneTerminata = true;
			if(diagnosticaFornituraSB.length() != 0) {
				// scrive il messaggio di errore nel file di esito
				fornituraset.scrivi(diagnosticaFornituraSB, new StringBuffer(cartella).append(System.getProperty("file.separator")).append(esitoFile).toString(), false);
			}
			return;
		}

		try{
			// se e' stata dato l'ordine di fermare l'elaborazione esco immediatamente
			if(statoElab.getStato()==4){
				return;
			}
			statoElab.setStato(5);
			
			BufferedReader	streamFornitura = new BufferedReader(new FileReader(fileFornit), charBufferSize);
			// segnala la quantita' di lavoro da fare, pari alla dimensione del file
			// (il numero di caratteri letti servira' per determinare l'avanzamento dell'elaborazione)
			statoElab.setTotaleElab((int)fileFornit.length());
			 
			// Elabora RECORD DI TESTA 
			String rigaFornitura = streamFornitura.readLine(); 
			// determina il numero di byte rappresentati dalla riga effettivamente letta 
			long totCaratteriLetti = rigaFornitura.length()+ 2;
			// segnala l'avanzamento dell'elaborazione
			statoElab.setElaborazioniEffettuate(totCaratteriLetti);
			//tengo l'informazione target nel buffer e non direttamente su file per ridurre il numero di operazioni su file
			if(elabora){
				// The header is copied to the output file in overwrite mode, so each run starts
				// the file afresh.
				elaboraRecord.getOutputSB().append(new StringBuffer(rigaFornitura).append("\r\n").toString());
				fornituraset.scrivi(elaboraRecord.getOutputSB(), new StringBuffer(cartella).append(System.getProperty("file.separator")).append(gericoutFile).toString(), false);
				elaboraRecord.getOutputSB().setLength(0);
			} 

			// Elabora TUTTI I RECORD DI DATI tranne l'ultimo inclusi nel file. 
			try{

				// Scrive l'esito positivo della verifica della fornitura
				elaboraRecord.getDiagnosticaSB().append(MSG_FILE_INTEGRO + "\r\n");
				// The integrity message opens the outcome file, overwriting it. Later diagnostics
				// are appended.
				fornituraset.scrivi(elaboraRecord.getDiagnosticaSB(), new StringBuffer(cartella).append(System.getProperty("file.separator")).append(esitoFile).toString(), false);

				elaboraRecord.getDiagnosticaSB().setLength(0);

				// Stop when fewer than two records' worth of characters remain, so the trailer is
				// left for the separate read below. For a 7600-character file of four
				// 1900-character records, header plus record 2 reach 3800 and record 3 is still
				// read (5700 > 3800). The loop then ends and the trailer is read last.
				while (
						// Finche' non arriva alla riga di coda
						totCaratteriLetti <= (fileFornit.length() - (1900*2))
						// a meno che il file non sia terminato
						 && streamFornitura.ready()
						// e non sia stato dato l'ordine di interrompere l'elaborazione
						 && statoElab.getStato()==5) {
					
					rigaFornitura = streamFornitura.readLine(); 	
					numeroRecordElaborati++;
				
					// aggiorno il numero di caratteri effettivamente letti
					totCaratteriLetti += (rigaFornitura.length() + 2);
					// passo il numero di caratteri che ho gia' elaborato allo stato di elab.
					statoElab.setElaborazioniEffettuate(totCaratteriLetti);
					// Observers are notified after every record so the progress display can follow
					// the character count.
					setChanged();
					notifyObservers();
					elaboraRecord.elabora(rigaFornitura);
					
					// buffer della diagnostica pieno??
					if(elaboraRecord.getDiagnosticaSB().length()>=bufferSize){
						fornituraset.scrivi(elaboraRecord.getDiagnosticaSB(), new StringBuffer(cartella).append(System.getProperty("file.separator")).append(esitoFile).toString(), true);
						//ricomincio a scrivere nel buffer della diagnostica
						elaboraRecord.getDiagnosticaSB().setLength(0);
					}  

					if(elabora) {
						// buffer del target pieno??
						if(elaboraRecord.getOutputSB().length()>=bufferSize1){
							fornituraset.scrivi(elaboraRecord.getOutputSB(), new StringBuffer(cartella).append(System.getProperty("file.separator")).append(gericoutFile).toString(), true);
							//ricomincio a scrivere nel buffer 
							elaboraRecord.getOutputSB().setLength(0);
						}
					}
					// A short pause per record yields time to the thread that monitors progress.
					Thread.sleep(5);
				} // fine del while
				
				// Progress is forced to the full size because the trailer and any terminator are
				// not counted by the loop.
				totCaratteriLetti = fileFornit.length();
				// segnala il completamento dell'elaborazione
				statoElab.setElaborazioniEffettuate(totCaratteriLetti);
				setChanged();
				notifyObservers();
				// Records held back by elaboraRecord are flushed before the trailer is written,
				// keeping output order.
				elaboraRecord.processaRecordResidui();
				// scrive la diagnostica residua nel file di esito
				fornituraset.scrivi(elaboraRecord.getDiagnosticaSB(), new StringBuffer(cartella).append(System.getProperty("file.separator")).append(esitoFile).toString(), true);
				// ricomincio a scrivere nel buffer della diagnostica
				elaboraRecord.getDiagnosticaSB().setLength(0);
					
				// elabora RECORD DI CODA
				String rigaCoda = streamFornitura.readLine();
				if(elabora){
					elaboraRecord.getOutputSB().append(new StringBuffer().append(rigaCoda).append("\r\n").toString());
					fornituraset.scrivi(elaboraRecord.getOutputSB(), new StringBuffer(cartella).append(System.getProperty("file.separator")).append(gericoutFile).toString(), true);
					elaboraRecord.getOutputSB().setLength(0);
				}
				// A stop requested during the run leaves the state at 4 instead of marking
				// completion with 2.
				if(statoElab.getStato()==4){
					return;
				}
				statoElab.setStato(2);
			} catch(java.lang.InterruptedException e){ 
					vettoreMessaggiErrore.addElement("E");
					vettoreMessaggiErrore.addElement("Si e' verificato un errore in elaborazione. Riavvare l'applicazione");
					statoElab.setStato(4);
			} 

		 	streamFornitura.close();
		} 
		catch(IOException e){ 
			vettoreMessaggiErrore.addElement("E");
			vettoreMessaggiErrore.addElement("Errore durante la lettura del file");
			statoElab.setStato(4);
		} 
	} catch(ArchivioNonConformeException e){
		statoElab.setStato(4);
	} 
}

/**
 * Avvia il thread che esegue run()
 */
public void start(){
      try{
      		Thread.currentThread();
      		// Waits half a second before starting the worker thread.
      		Thread.sleep(500);
      		t.start();
      } catch(java.lang.InterruptedException e){System.out.println("E' avvenuta un'interruzione. Riavviare l'applicazione.");}
	}

	/**
	 * Checks the supply file before processing. It validates header and trailer content and
	 * length, every record length, and the declared record count. Returns false or throws at the
	 * first problem, and in that case leaves the state at 4.
	 */
	public boolean verificaFornitura() throws ArchivioNonConformeException {
	// il numero di record letti (compreso il record di testa)
	int numeroRecordElaborati = 1;
	long totCaratteriLetti=0;
	// controlla se il file e' stato rilevato conforme
	boolean fileConforme=true;

	fornitura = new ModelloFornitura();
	RandomAccessFile fileFornitura = null;

	try {
		fileFornitura = new RandomAccessFile(this.fileFornitura, "r");
		// Progress total for this phase is the file length minus 2; run() sets its own total.
		statoElab.setTotaleElab((int)fileFornitura.length()-2);

		// indica al manager che sta proseguendo con i controlli di verifica della congruita' del file esterno
		statoElab.setStato(1);

		try {
			// Se l'archivio e' vuoto genera una eccezione 
			if(fileFornitura.length() == 0) {
				vettoreMessaggiErrore.addElement("E");
				vettoreMessaggiErrore.addElement(MSG_RIGHE_MANCANTI);
				throw new ArchivioNonConformeException(MSG_RIGHE_MANCANTI);
			}
			// Assegna il record di testa
			String rigaFornitura = fileFornitura.readLine(); 
			// Se il record di testa non e' conforme genera un'eccezione
			if (fornitura.controllaRecordTesta(rigaFornitura) == false) {
				vettoreMessaggiErrore.addElement("E");
				vettoreMessaggiErrore.addElement(MSG_TESTA_NON_CONFORME);
				throw new ArchivioNonConformeException(MSG_TESTA_NON_CONFORME);
			} else {
				// Verifica della lunghezza del record di testa
				if(fornitura.controllaRecord(rigaFornitura) == false) {
					vettoreMessaggiErrore.addElement("E");
					vettoreMessaggiErrore.addElement(MSG_LUNGHEZZA_ERRATA);
					throw new ArchivioNonConformeException(MSG_LUNGHEZZA_ERRATA);
				}
				
				// Assegna il record di coda
				fileFornitura.seek(fileFornitura.length() - 1900L);
				String rigaCoda = fileFornitura.readLine();
				if (fornitura.controllaRecordCoda(rigaCoda) == false) {
					vettoreMessaggiErrore.addElement("E");
					vettoreMessaggiErrore.addElement(MSG_CODA_NON_CONFORME);
					throw new ArchivioNonConformeException(MSG_CODA_NON_CONFORME);
				} else {
					// Verifica della lunghezza del record di coda
					if(fornitura.controllaRecord(rigaCoda) == false) {
						vettoreMessaggiErrore.addElement("E");
						vettoreMessaggiErrore.addElement(MSG_LUNGHEZZA_ERRATA);
						throw new ArchivioNonConformeException(MSG_LUNGHEZZA_ERRATA);
					} else {
						// Memorizza il numero di record indicato nel record di coda del file esterno
						int numeroRecord = Integer.parseInt(rigaCoda.substring(77, 85));
					  	// aggiorno il numero di caratteri effettivamente letti (record di testa)
					  	totCaratteriLetti += (rigaFornitura.length() + 2);
					  	statoElab.setElaborazioniEffettuate(totCaratteriLetti);
						// dormo un attimo perche' altrimenti non riesco a monitorare l'avanzamento
						Thread.sleep(5);

		                // Riposiziona il puntatore del file al record successivo a testa
		                fileFornitura.seek(1900L);
		                rigaFornitura = fileFornitura.readLine();
		            	
						// Controlla gli altri record di dati
						while	(	(rigaFornitura != null) 
									// Cosi lascio la possibilita' di stoppare l'elab.
									&& (statoElab.getStato()==1) 
								){
							// Verifica la lunghezza del record
							if(fornitura.controllaRecord(rigaFornitura) == false) {
								vettoreMessaggiErrore.addElement("E");
								vettoreMessaggiErrore.addElement(MSG_LUNGHEZZA_ERRATA);
								throw new ArchivioNonConformeException
								(MSG_LUNGHEZZA_ERRATA);

							} else  {
								numeroRecordElaborati++; 
								// aggiorno il numero di caratteri effettivamente letti
								totCaratteriLetti += (rigaFornitura.length() + 1);
								statoElab.setElaborazioniEffettuate(totCaratteriLetti);
								setChanged();
								notifyObservers();
								rigaFornitura = fileFornitura.readLine();
								// dormo un attimo perche' altrimenti non riesco a monitorare l'avanzamento
								Thread.sleep(5);
							}
						} // fine while
					
						// Controlla il numero di recordFornitura letti su quello indicato a file
						// solo se il file e' stato letto per intero
						if(( fileFornitura.length() == (totCaratteriLetti-1)) 
							&& (fornitura.controllaNumeroRecord
								(numeroRecordElaborati, numeroRecord) == false)){
							// Genera l'eccezione
							vettoreMessaggiErrore.addElement("E");
							vettoreMessaggiErrore.addElement(MSG_NUMERO_RECORD_ERRATI);
							throw new ArchivioNonConformeException
									(MSG_NUMERO_RECORD_ERRATI);
						}

					}
				}
			 }
			
		}
		catch(java.lang.InterruptedException e){fileConforme=false;}  
	
	}
	catch(IOException e){
		// Genera l'eccezione
		vettoreMessaggiErrore.addElement("E");
		vettoreMessaggiErrore.addElement(MSG_ERRORE_LETTURA_FILE);
		// A read error is rethrown as a nonconforming archive carrying the I/O message. In that
		// case no diagnostic buffer is built.
		throw new ArchivioNonConformeException(e.getMessage());
	}
	catch(ArchivioNonConformeException e){
		// S'interrompe al primo errore
		fileConforme=false;
		// The buffer holds the failure header, a blank line and the first error found. run()
		// writes it to the outcome file.
		diagnosticaFornituraSB = new StringBuffer();
		diagnosticaFornituraSB.append(MSG_FILE_NON_INTEGRO).append(LINE_SEPARATOR).append(LINE_SEPARATOR);
		diagnosticaFornituraSB.append(e.getMessage());
	}
	finally{
		try{
			// If the file never opened, close fails here, the exception is caught, and the result
			// is marked nonconforming.
			fileFornitura.close(); 
		}catch(Exception e){fileConforme=false;}
		try{
			Thread.sleep(10);
		 	// State 4 is set only on failure. On success the state stays at 1 for run() to
		 	// advance.
		 	if(!fileConforme){
		 		Thread.sleep(10);
			 	// indica al manager che l'elaborazione e' terminata e c'e' errore
			 	statoElab.setStato(4);
			 	Thread.sleep(10);
		 	}
		} catch (InterruptedException e) {
			System.out.println(e.getMessage());
		}
	} // fine del finally
	
	return fileConforme;
}
}
