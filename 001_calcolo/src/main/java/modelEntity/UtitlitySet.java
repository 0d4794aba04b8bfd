/*
 * Backs up the local archivi folder into a backup folder on another path or across several floppy
 * disks, and restores it, on a worker thread while a modal progress dialog watches. salva and
 * ripristina pick floppy mode from an a: or b: drive prefix and call effettuaSalvataggio or
 * effettuaRipristino. Those store the paths and mode in fields, register the dialog as observer,
 * show it and start the thread; run then reads those fields. Files are copied by salvaLista, which
 * pushes copied and total counts to the dialog through Observable. Each backup carries a log.txt
 * written by scriviLog, whose lines run reads back on restore to check disk order and ask for
 * confirmation; after a restore the archive is realigned and studi.txt is filtered by year.
 */
package modelEntity;

import common.IConst;
import common.Messaggio;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Observable;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import libreria.util.MyStringTokenizer;

import viewWin.FrmMain;
import viewWin.FrmStatoElaborazione;

/**
 * Each instance can run one save or restore, because its thread is created once in the constructor
 * and Thread.start may be called only once; messaggioErrore and the end of run also null the
 * message fields.
 */
public class UtitlitySet extends Observable implements Runnable {

	private  String FILE_SEPARATOR = System.getProperty("file.separator");
	private  String GERICO_ARCHIVI = "archivi"+FILE_SEPARATOR;
	private  String FILE_LOG = "log.txt";
	private  String FILE_STUDI = GERICO_ARCHIVI + "studi.txt";
	/**
	 * Reused message buffer: element 0 is a one-letter kind (I, Q or E) and element 1 the text,
	 * both passed to Messaggio.lanciaMessaggio; it is cleared before each message is built.
	 */
	private  Vector messaggi = new Vector();
	private  Messaggio messaggio = null;
	private  final String DIR_BACKU="\\backup"; 	
	private  final String DIR_BACKUP="backup";	

	/**
	 * Resolving a single space against the working directory and trimming leaves that directory
	 * with a trailing separator, e.g. /app gives "/app/ " and then "/app/", so names can be
	 * appended directly.
	 */
	private String PATH_INIZIALE = new File(" ").getAbsolutePath().trim();

	/**
	 * Byte budget per floppy, used both by contaFloppy and by the disk split in run.
	 */
	private long DIM_DRIVE = 1200000;

	private FrmMain frameMain = null;

	String pathSorgente = "";

	String pathDestinazione = "";

	boolean IS_FLOPPY = false;

	boolean ripristino = true;

	Thread t = null;

	private FrmStatoElaborazione dialog = null;
	
	/**
	 * numFile is the total shown by the dialog; numFile0 counts files copied by salvaLista and is
	 * never reset here, so it keeps growing across every salvaLista call of one run.
	 */
	int numFile = 0, numFile0 = 0;

	

	public UtitlitySet(){
		
		
		this.messaggio = new Messaggio();
		
		this.t = new Thread(this);
		
	}
	
	public UtitlitySet(FrmMain mf){
		
		this.frameMain = mf;
		
		this.messaggio = new Messaggio();
		
		this.t = new Thread(this);
	}
	
	
	private boolean allineaArchivio() {

		SistemaSet sistemaSet = new SistemaSet();
		
		return sistemaSet.allineamentoArchivi();
		
	}

	private int contaFloppy(String path) {

		long size = 0;

		int nFloppy = 1;

		String file[];

		File directory;

		try {

			directory = new File(path);

		} catch (NullPointerException e) {

			return 0;
		}

		file = directory.list();

		for (int i = 0; i < file.length; i++) {

			size = size + new File(path, file[i]).length();

			// A file that alone makes up the running sum stays on its disk even if larger than the
			// budget; otherwise stepping i back counts the overflowing file again as the first of
			// a new disk. With budget 1,200,000 and files of 700,000, 600,000 and 300,000 bytes,
			// the second file pushes the sum to 1,300,000, so a second disk starts with it and
			// ends at 900,000, giving 2.
			if ((size > DIM_DRIVE) && (size != new File(path, file[i]).length())) {

				nFloppy++;

				i--;

				size = 0;
			}
		}

		return nFloppy;
	}

	// 0 = disco vuoto, 1 = disco occupato da altri file, 2 = cartella di backup gia' presente
	private int controllaContenutoFloppy(String path) {

		String dirBackup[] = null;

		// Only the drive part is examined, so a path such as a:backup\ is checked at the root a:.
		String tmp = path.substring(0, 2);

		String dir[] = new File(tmp).list();

		File cartella = null;

		if ((dir == null) || (dir.length == 0))
			return 0;
		else {

			cartella = new File(tmp + FILE_SEPARATOR + DIR_BACKUP
					+ FILE_SEPARATOR);

			if (cartella.exists()) {

				dirBackup = cartella.list();

				// Anything beside the backup folder on the disk counts as occupied.
				if (dir.length > 1)
					return 1;
				else {

					cartella = new File(tmp + FILE_SEPARATOR + DIR_BACKUP
							+ FILE_SEPARATOR + FILE_LOG);

					// A lone backup folder counts as an old backup when it holds log.txt or is
					// empty, and as foreign content when it holds other files without a log.
					if (!cartella.exists()) {

						if (dirBackup.length > 0)
							return 1;
						else
							return 2;
					} else 
						return 2;

				}

			} else
				return 1;
		}
	}

	public boolean controllaEsistenzaArchivio(String path) {

		File file;

		// path must end with a separator, since the folder name is appended directly.
		file = new File(path + GERICO_ARCHIVI);

		return file.exists();
	}

	public boolean controllaEsistenzaArchivioRipristino(String path) {

		File file;

		if (!(file = new File(path + FILE_SEPARATOR + FILE_LOG)).exists())
			return false;
		else
			return true;
	}

	public int controllaEsistenzaArchivioSalvataggio(String path) {

		File file;

		// Only 0 or 2 are returned, the same codes as controllaContenutoFloppy, so the caller's
		// loop either skips or asks once.
		if (!(file = new File(path + FILE_SEPARATOR + DIR_BACKUP)).exists())
			return 0;
		else
			return 2;
	}

	public final String dataAStringa(Date aDate) {

		// Gives day, full Italian month name and four-digit year; this is the date line of log.txt
		// that restore shows to the user.
		SimpleDateFormat df = new SimpleDateFormat("dd MMMM yyyy", Locale.ITALIAN);

		return df.format(aDate);
	}

	private boolean effettuaRipristino(String sorgente,
										String destinazione, boolean isFloppy) {

		this.pathSorgente = sorgente;

		this.pathDestinazione = destinazione;

		this.IS_FLOPPY = isFloppy;

		this.ripristino = true;

		// The dialog is modal, so it is shown later on the Swing event thread while the worker
		// starts right away; run sleeps 500 ms first so the dialog can appear. The method returns
		// true once the thread starts, not when the restore succeeds.
		this.dialog = new FrmStatoElaborazione(this.frameMain, true, "Posizione ");

		this.addObserver(this.dialog);

		SwingUtilities.invokeLater(new Runnable() {

			public void run() {

				if (UtitlitySet.this.dialog != null){
					
					UtitlitySet.this.dialog.show();
				}
			}

		});

		t.start();
		
		return true;
	}

	private boolean effettuaSalvataggio(String sorgente,
			String destinazione,  boolean isFloppy) {
		this.pathSorgente = sorgente;

		this.pathDestinazione = destinazione;

		this.IS_FLOPPY = isFloppy;

		this.ripristino = false;

		// As in effettuaRipristino, the modal dialog is shown through invokeLater and true only
		// means the save thread was started.
		this.dialog = new FrmStatoElaborazione(this.frameMain, true,
				"Posizione ");

		this.addObserver(this.dialog);

		SwingUtilities.invokeLater(new Runnable() {

			public void run() {

				if (UtitlitySet.this.dialog != null)

					UtitlitySet.this.dialog.show();
			}

		});

		t.start();

		return true;

	}

	/**
	 * Drops the log.txt entry from a directory listing; the result is one slot shorter, so in must
	 * hold exactly one such entry, e.g. {a, log.txt, b} gives {a, b}. With no entry the copy runs
	 * past the end of out; with two, the last slot stays null.
	 */
	public String[] eliminaLog(String in[]) {

		String out[] = new String[in.length - 1];

		String app = null;

		int j = 0;

		for (int i = 0; i < in.length; i++) {

			if (in[i].compareTo(FILE_LOG) != 0) {

				app = new String(in[i]);

				out[j] = app;

				j++;
			}
		}

		app = null;

		in = null;

		return out;
	}

	public boolean fileExists(String path) {

		return new File(path).exists();
	}

	public boolean isDirectory(String path) {

		return new File(path).isDirectory();
	}

	public static void main(String[] args) {
		
		UtitlitySet ut = new UtitlitySet();
		
		// ripristina only starts the worker, so result is true whenever the thread was launched.
		boolean result = ut.ripristina("a:\\",ut.PATH_INIZIALE+ut.GERICO_ARCHIVI);
			
		Messaggio msg = new Messaggio();
		
		Vector vMsg = new Vector();
		
		if(result){
			
			vMsg.addElement("I");
			vMsg.addElement("Ripristino base bdati eseguito correttamente");
			
			msg.lanciaMessaggio(null, vMsg);
		}
		else{
			
			vMsg.addElement("I");
			vMsg.addElement("Ripristino base bdati NON RIUSCITO  correttamente");
			
			msg.lanciaMessaggio(null, vMsg);			
		}
		
		msg = null;
		
		
		System.exit(0);
	}

	/**
	 * The dialog is nulled before the notice is shown, so the notice has no owner. Afterwards
	 * messaggi and messaggio are null, so this instance cannot show further messages.
	 */
	public void messaggioErrore() {

		this.dialog.dispose();

		this.dialog = null;

		this.messaggi.removeAllElements();

		this.messaggi.addElement("I");

		this.messaggi.addElement("Operazione Non correttamente eseguita");

		this.messaggio.lanciaMessaggio(this.dialog, this.messaggi);

		this.messaggi.removeAllElements();

		this.messaggi = null;

		this.messaggio = null;
	}

	/**
	 * sorgente must have at least two characters, as its drive prefix decides floppy mode.
	 * destinazione is passed on as the folder to read the backup from, and the archivi folder
	 * under PATH_INIZIALE becomes the target.
	 */
	public boolean ripristina(String sorgente, String destinazione) {
		
		boolean isFloppy = false;

		if ((sorgente.substring(0, 2).toLowerCase().equals("a:"))
				|| (sorgente.substring(0, 2).toLowerCase().equals("b:")))
			isFloppy = true;
		
		return this.effettuaRipristino(destinazione, new StringBuffer(this.PATH_INIZIALE).append(this.GERICO_ARCHIVI).toString(), isFloppy);
	}

	
	public void run() {

		File dirDestinazione = null;

		String contenuto[] = null;

		int results = 0, start = 0;
		
		try {
			
			// Gives the dialog, shown through invokeLater, time to appear before progress updates
			// start.
			Thread.sleep(500);
		
		} catch (InterruptedException e) {
		
			e.printStackTrace();
		}

		// Save branch: the archive listing is taken once and indexed by both the disk split and
		// salvaLista.
		if (!this.ripristino) {

			boolean reitera = true;
		
			int numFloppy = 1;
			
			long size = 0;
			
			int indexFile = 0;

			start = 0;

			File sourceLocation = null;

			sourceLocation = new File(this.pathSorgente);

			contenuto = sourceLocation.list();

			numFile = contenuto.length;

			this.dialog.setMaximum(contenuto.length);
			
			this.dialog.getJLabelDescrizioneElaborazione().setText("Salvataggio base dati  in corso...");
			
			this.dialog.getJLabelDescrizionePasso().setText("Posizione " + 0 + " di " + numFile);
			
			this.dialog.getJProgressBarElaborazione().setValue(0);
			
			if (this.IS_FLOPPY) {

				int nFloppy = this.contaFloppy(this.pathSorgente);

				// The backup folder sits at the drive root, e.g. a:backup, whatever follows the
				// drive in the destination.
				String cartellaBackup = this.pathDestinazione.substring(0, 2)	+ this.DIR_BACKUP;

				// Log lines, in the order the floppy restore reads them: disk count, this disk's
				// number (filled per disk), date, time and file count.
				String[] info = new String[5];

				info[0] = (Integer.toString(nFloppy)).trim();

				info[2] = dataAStringa(new Date());

				info[3] = new Time(System.currentTimeMillis()).toString();

				info[4] = "" + contenuto.length;


				dirDestinazione = new File(cartellaBackup);

				numFloppy = 1;
				
				size = 0;
				
				indexFile = 0;
				
				this.messaggi.removeAllElements();

				this.messaggi.addElement("Q");

				this.messaggi.addElement("Il numero di floppy da 1,44 MB vuoti necessari per il salvataggio e' "
											+ String.valueOf(nFloppy) + ". Continuare ?");

				int ris = this.messaggio.lanciaMessaggio(this.dialog,	this.messaggi);

				if (ris == JOptionPane.NO_OPTION) {

					messaggioErrore();

					return;
				}

				// Each pass fills one disk with the slice from start up to, but not including,
				// indexFile.
				while (reitera) {

					start = indexFile;

					// riempie il floppy finche' non si supera la capienza
					while ((indexFile < contenuto.length)
							&& (size < DIM_DRIVE)) {

						size += new File(this.pathSorgente,	contenuto[indexFile]).length();

						indexFile++;
					}
					
					// Steps back to the file that crossed the budget, or to the last file; it is
					// left out of this disk's copy and opens the next. With budget 1,200,000 and
					// files of 700,000, 600,000 and 300,000 bytes, disk 1 gets file 0; disk 2 sums
					// to 900,001, gets file 1 and, being the last disk, file 2 too.
					indexFile--;

					this.messaggi.removeAllElements();

					this.messaggi.addElement("Q");

					this.messaggi.addElement("Inserire il floppy numero " + String.valueOf(numFloppy)
												+ ". "	+ "Premere si per continuare oppure premere no per annullare l'operazione.");

					ris = this.messaggio.lanciaMessaggio(this.dialog, this.messaggi);

					if (ris == JOptionPane.NO_OPTION) {

						messaggioErrore();

						return;
					}
					
					// 0 lets the copy proceed; 1 asks for another disk and checks again; 2 asks to
					// overwrite and leaves the loop on yes.
					int result = controllaContenutoFloppy(cartellaBackup + FILE_SEPARATOR);

					while (result != 0) {

						if (result == 1) {

							this.messaggi.removeAllElements();

							this.messaggi.addElement("Q");

							this.messaggi.addElement("Il disco e' pieno, inserirne un altro "
															+ "e premere si per continuare oppure premere no per annullare l'operazione.");

							ris = this.messaggio.lanciaMessaggio(this.dialog, this.messaggi);

							if (ris == JOptionPane.NO_OPTION) {

								messaggioErrore();

								return;
							}

						}

						if (result == 2) {

							this.messaggi.removeAllElements();

							this.messaggi.addElement("Q");

							this.messaggi.addElement("Sul percorso di destinazione e' gia' presente "
															+ "una cartella di nome 'Backup'. Sostituire la cartella esistente con la nuova ?");

							ris = this.messaggio.lanciaMessaggio(this.dialog, this.messaggi);

							if (ris == JOptionPane.NO_OPTION) {

								messaggioErrore();

								return;
							}


							break;
						}

						result = controllaContenutoFloppy(cartellaBackup + FILE_SEPARATOR);

					}

					// The old backup folder is emptied and recreated before the log and files are
					// written.
					svuotaDirectory(dirDestinazione, cartellaBackup);

					dirDestinazione.mkdir();

					info[1] = String.valueOf(numFloppy);

					scriviLog(info, cartellaBackup + FILE_SEPARATOR);

					if (!salvaLista(this.pathSorgente, cartellaBackup, start, indexFile, contenuto)) {

						messaggioErrore();

						return;
					}

					
					// True when the inner loop stopped because files ran out rather than because
					// the disk was full.
					boolean ultimoDisco = size < DIM_DRIVE;

					size = 1;

					// On the last disk the file held back by the step back is copied too;
					// otherwise it opens the next disk.
					if ((indexFile >= (contenuto.length - 1)) && ultimoDisco) {
							
						reitera = false;
						
						salvaLista(this.pathSorgente, cartellaBackup, indexFile, indexFile + 1, contenuto);

					} else{
						
						numFloppy++;
					}

				}

			} else {

				while ((results = controllaEsistenzaArchivioSalvataggio(this.pathDestinazione)) != 0) {

					if (results == 2) {

						this.messaggi.removeAllElements();

						this.messaggi.addElement("Q");

						this.messaggi.addElement("Sul percorso di destinazione e' gia' presente "
														+ "una cartella di nome 'Backup'. Sostituire la cartella esistente con la nuova ?");

						int ris = this.messaggio.lanciaMessaggio(this.dialog, this.messaggi);

						if (ris == JOptionPane.NO_OPTION) {

							messaggioErrore();

							return;
						}

						break;
					}

				}

				// pathDestinazione is joined to backup without a separator, so it must already end
				// with one.
				File dir = new File(this.pathDestinazione	+ DIR_BACKUP + FILE_SEPARATOR);

				dir.mkdir();

				start = 0;

				int j = 0;

				// The plain log has only date, time and file count, the three lines the plain
				// restore reads.
				String info[] = new String[3];

				info[j++] = dataAStringa(new Date());

				info[j++] = new Time(System.currentTimeMillis()).toString();

				info[j] = "" + contenuto.length;

				scriviLog(info, this.pathDestinazione + DIR_BACKUP + IConst.FILE_SEPARATOR);

				if (!salvaLista(this.pathSorgente, this.pathDestinazione + DIR_BACKUP + FILE_SEPARATOR, start, contenuto.length, contenuto)) {

					messaggioErrore();

					return;
				}
			}
			
		} else {

			int i = 0;
	
			int nFloppy = 0;
			
			long size = 0;
			
			int indexFile = 0;

			// Only an initial loop bound; it is replaced by the disk count read from each disk's
			// log.
			int numFloppy = 2;
			
			if (this.IS_FLOPPY) {

				String ruotaLista = this.pathSorgente;

				int ruotaIndFile = 0;

				boolean isFloppyErr;

				String msgErr = "";
				
				// Disks must be inserted in numbered order; disk i is accepted only when the
				// second log line equals i.
				for (i = 1; i <= numFloppy; i++) {

					try {

						nFloppy = 0;

						// attende l'inserimento del floppy con il numero atteso
						while (nFloppy != i) {

							// The first disk is read without prompting; later disks, or a retry
							// after a wrong or missing disk, ask first.
							if ((i > 1) || (!msgErr.equals(""))) {

								this.messaggi.removeAllElements();

								this.messaggi.addElement("Q");

								this.messaggi.addElement("Inserire il floppy numero "
																+ String.valueOf(i)
																+ ". "
																+ "Premere si per continuare oppure premere no per annullare l'operazione.");

								int ris = this.messaggio.lanciaMessaggio(this.dialog, this.messaggi);

								if (ris == JOptionPane.NO_OPTION) {

									messaggioErrore();

									return;
								}

							}

							isFloppyErr = false;

							FileReader in = null;

							try {

								in = new FileReader(ruotaLista + FILE_SEPARATOR	+ FILE_LOG);

							} catch (FileNotFoundException e) {

								isFloppyErr = true;
							}

							if (!isFloppyErr) {

								BufferedReader bufIn = new BufferedReader(in);

								numFloppy = Integer.parseInt((bufIn.readLine()).trim());

								nFloppy = Integer.parseInt((bufIn.readLine()).trim());

								String tmp = bufIn.readLine();

								tmp += " alle ore ";

								tmp += bufIn.readLine();

								numFile = Integer.parseInt((bufIn.readLine()).trim());

								this.dialog.setMaximum(numFile);
								
								this.dialog.getJLabelDescrizioneElaborazione().setText("Ripristino in corso...");
								
								this.dialog.getJLabelDescrizionePasso().setText("Posizione " + 0 + " di " + numFile);

								// Only the first disk asks for confirmation, showing date and time
								// from its log, and ends the wait loop.
								if ((i == 1) && (nFloppy == i)) {

									this.messaggi.removeAllElements();

									this.messaggi.addElement("Q");

									this.messaggi.addElement("Vuoi eseguire il ripristino della base dati salvata il "	+ tmp + " ?");

									int ris = this.messaggio.lanciaMessaggio(this.dialog, this.messaggi);
									
									if (ris == JOptionPane.NO_OPTION) {

										messaggioErrore();

										return;
									}

									break;
								}
							}

							// A missing log or a wrong number sets msgErr, which makes the next
							// pass prompt again.
							if ((nFloppy != i) || (isFloppyErr)) {

								msgErr = "Il floppy inserito non e' quello giusto.";

							}

						}

						indexFile = 0;

						String ruotaNomiFile[] = new File(ruotaLista).list();

						// log.txt is dropped so no disk's log is copied into the archive.
						ruotaNomiFile = eliminaLog(ruotaNomiFile);

						if (!salvaLista(ruotaLista, this.pathDestinazione, ruotaIndFile, ruotaNomiFile.length, ruotaNomiFile)) {

							messaggioErrore();

							return;
						}

					} catch (IOException e) {

						messaggioErrore();

						return;
					}

				}
			} else {

				if (!controllaEsistenzaArchivioRipristino(this.pathSorgente)) {

					this.messaggi.removeAllElements();

					this.messaggi.addElement("E");

					this.messaggi.addElement("E Non esiste nessuna base dati sul percorso specificato. "
													+ "Il ripristino non puo' essere effettuato.");

					this.messaggio.lanciaMessaggio(this.dialog, this.messaggi);

					messaggioErrore();

					return;
				}
				
				// An I/O error while reading the log or copying is caught with no message, and the
				// restore goes on to the realignment below.
				try {

					boolean isFloppyErr = false;

					FileReader in = null;

					try {

						in = new FileReader(this.pathSorgente + FILE_SEPARATOR + FILE_LOG);

					} catch (FileNotFoundException e) {

						isFloppyErr = true;
					}

					// Plain backups have three log lines: date, time and file count.
					if (!isFloppyErr) {

						BufferedReader bufIn = new BufferedReader(in);

						String tmp = (bufIn.readLine()).trim();

						tmp += " alle ore ";

						tmp += bufIn.readLine();

						numFile = Integer.parseInt((bufIn.readLine()).trim());

						this.dialog.setMaximum(numFile);
						
						this.dialog.getJLabelDescrizioneElaborazione().setText("Ripristino in corso...");
						
						this.dialog.getJLabelDescrizionePasso().setText("Posizione " + nFloppy + " di " + numFile);
						
						this.messaggi.removeAllElements();

						this.messaggi.addElement("Q");

						this.messaggi.addElement("Vuoi eseguire il ripristino della base dati salvata il " + tmp + " ?");

						int ris = this.messaggio.lanciaMessaggio(this.dialog, this.messaggi);

						// Closing the question window cancels just like answering no.
						if (ris == JOptionPane.CLOSED_OPTION) {

							messaggioErrore();

							return;
						}

						if (ris == JOptionPane.NO_OPTION) {

							messaggioErrore();

							return;
						}

					}

					String ruotaLista = this.pathSorgente;

					int ruotaIndFile = 0;

					// The whole folder is copied, log.txt included; that copy is deleted once the
					// branches join.
					String ruotaNomiFile[] = new File(ruotaLista).list();

					if (!salvaLista(ruotaLista,	this.pathDestinazione, ruotaIndFile, ruotaNomiFile.length, ruotaNomiFile)) {

						messaggioErrore();

						return;
					}

				} catch (IOException e) {
				}

			}

			// Removes the log.txt that a plain restore copied into archivi.
			File log = new File(this.PATH_INIZIALE + this.GERICO_ARCHIVI + this.FILE_LOG);
			
			log.delete();

			// The realignment result is not checked.
			allineaArchivio();
			
			File studiTxt = new File(this.PATH_INIZIALE	+ FILE_STUDI);
			
			File nuovoStudiTxt = new File(this.PATH_INIZIALE +	this.GERICO_ARCHIVI + "studitxt.bak");

			// studi.txt is moved aside, rebuilt from the moved copy by pulisciStudiTxt, and the
			// copy deleted; none of the three results stops the run.
			boolean allineato = studiTxt.renameTo(nuovoStudiTxt);

			allineato = pulisciStudiTxt(nuovoStudiTxt, studiTxt);

			allineato = nuovoStudiTxt.delete();

		}

		// Success path: reached only when no branch returned early.
		this.dialog.dispose();

		this.dialog = null;

		this.messaggi.removeAllElements();

		this.messaggi.addElement("I");

		this.messaggi.addElement("Operazione Correttamente eseguita");

		this.messaggio.lanciaMessaggio(this.frameMain, this.messaggi);

		this.messaggi.removeAllElements();

		this.messaggi = null;

		this.messaggio = null;
	}

	// mantiene solo le righe il cui sesto campo e' l'anno 2005 o 2004
	private boolean pulisciStudiTxt(File vecchioStudiTxt, File nuovoStudiTxt) {
		BufferedReader bufVecchioStudiTxt = null;
		BufferedWriter bufNuovoStudiTxt = null;
		String tmp = null;
		try {
			// The writer truncates the target, so it ends up holding only the kept lines; any I/O
			// failure returns false.
			bufVecchioStudiTxt = new BufferedReader(new FileReader(vecchioStudiTxt));
			
			bufNuovoStudiTxt = new BufferedWriter(new FileWriter(nuovoStudiTxt));
			
			tmp = bufVecchioStudiTxt.readLine();
			
			while (tmp != null) {
				
				String anno = new MyStringTokenizer(tmp, "*").getTokenAt(5);
				
				if (anno.equalsIgnoreCase((String.valueOf(2005)))||anno.equalsIgnoreCase((String.valueOf(2004)))) {
					bufNuovoStudiTxt.write(tmp);
					bufNuovoStudiTxt.newLine();
				}
				tmp = bufVecchioStudiTxt.readLine();
			}
			bufNuovoStudiTxt.close();
			bufVecchioStudiTxt.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		
		return true;
	}

	/**
	 * sorgente is the destination drive or folder and needs at least two characters. archivi,
	 * relative to the working directory, must hold at least two entries, else an error is shown,
	 * messaggi is nulled and false returned; otherwise true once the save thread starts.
	 */
	public boolean salva(String sorgente) {


		boolean isFloppy = false;

		File contenutoGerico = null;

		contenutoGerico = new File(GERICO_ARCHIVI);

		if (contenutoGerico.list().length < 2) {

			this.messaggi.removeAllElements();

			this.messaggi.addElement("E");

			this.messaggi.addElement("Non esiste nessun archivio da salvare ");

			this.messaggio.lanciaMessaggio(null, this.messaggi);

			this.messaggi.removeAllElements();

			this.messaggi = null;

			return false;
		}
		if ((sorgente.substring(0, 2).toLowerCase().equals("a:"))|| (sorgente.substring(0, 2).toLowerCase().equals("b:"))) {

			isFloppy = true;
		}

		return this.effettuaSalvataggio(this.PATH_INIZIALE + GERICO_ARCHIVI,	sorgente, isFloppy);
	}

	/**
	 * Copies contenuto from start up to end, exclusive, by name, overwriting targets. Each file is
	 * read with one read into a buffer of its full length, and observers get the same two-slot
	 * array with the running count and numFile. Returns false on the first I/O error, leaving
	 * earlier copies in place.
	 */
	private boolean salvaLista(String dirSorgente, String dirDestinazione, int start, int end, String contenuto[]) {

		File source, dest;

		try {


			FileOutputStream out;

			FileInputStream in;

			Integer[] obj = new Integer[2];

			obj[0] = new Integer(0);

			obj[1] = new Integer(numFile);


			for (int i = start; i < end; i++) {

				source = new File(dirSorgente, contenuto[i]);

				dest = new File(dirDestinazione, contenuto[i]);


				in = new FileInputStream(source);

				out = new FileOutputStream(dest);

				byte[] cont = new byte[(int) source.length()];

				in.read(cont);

				out.write(cont);

				cont = null;

				in.close();

				out.close();

				numFile0++;

				obj[0] = new Integer(numFile0);

				this.setChanged();

				this.notifyObservers(obj);

				try {

					// Paces copying so the dialog can show each step.
					Thread.sleep(100);

				} catch (InterruptedException e) {

					e.printStackTrace();
				}

			}

			this.notifyObservers(obj);

			return true;

		} catch (IOException e1) {

			return false;
		}
	}

	/**
	 * Writes each entry on its own line to path plus log.txt, replacing any previous file; path
	 * must end with a separator. Errors are printed and not returned.
	 */
	public void scriviLog(String mess[], String path) {

		File associato = null;

		String tmp = FILE_LOG;

		FileWriter fsOut = null;

		BufferedWriter out = null;

		associato = new File(path + tmp);

		try {

			fsOut = new FileWriter(associato);

			out = new BufferedWriter(fsOut);

			for (int i = 0; i < mess.length; i++) {

				out.write(mess[i]);

				out.newLine();
			}
			out.close();
		} catch (IOException e) {

			System.out.println(e + "scriviLog");

			e.printStackTrace();
		}
	}

	/**
	 * Deletes everything inside dir, recursing into subfolders, but leaves dir itself; a null
	 * listing, for a missing folder or a plain file, does nothing. path is only passed down.
	 */
	private void svuotaDirectory(File dir, String path) {

		File f = null;

		String files[] = dir.list();

		if (files == null)
			return;

		for (int i = 0; i < files.length; i++) {

			f = new File(dir.toString(), files[i]);

			if (f.isDirectory()) {

				svuotaDirectory(f, path + FILE_SEPARATOR + f.getName());

				// File.delete removes only empty folders, so the contents go first; the delete is
				// then retried until the folder is gone.
				while (f.exists()) {
				
					f.delete();
				
				}

			} else {
			
				f.delete();
			
			}
		}
	}

}
