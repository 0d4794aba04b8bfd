/*
 * Runs a fornitura import from the command line with no windows. main validates the arguments and,
 * except in the multitasking case, checks and registers through MacchinaSet; the constructor then
 * runs acquisizione and ends the JVM. acquisizione starts the Fornitura thread and the Barrette
 * spinner, waits for state 2 or 4 and for the thread to end, then prints counts. Progress arrives
 * through update, which prints percentages, and the shared flag inizio stops the spinner.
 */
package controller;

import common.IConst;

import java.io.File;
import java.io.PrintStream;
import java.util.Observable;
import java.util.Observer;

import libreria.io.MyFile;
import libreria.util.MyString;

import modelEntity.MacchinaSet;

import modelSession.Fornitura;
import modelSession.StatoElaborazione;

public class InvisibileCtrl implements Observer {
	
	private String fileFornitura;
	private boolean elabora;
	private boolean memorizza;
	private boolean multitasking;
	private MacchinaSet macchinaSet;
	private StatoElaborazione statoElab;
	private String messaggioErrore;

	private boolean inizioElab = false; 
	/**
	 * Static, so the last printed percentage is shared by every instance in the JVM.
	 */
	private static long percentualeAvanzamento = 0;
	
	/**
	 * The spinner loop runs while this is true, and acquisizione clears it once the import thread
	 * has ended.
	 */
	boolean inizio = true;
	PrintStream p = System.out;

    /**
     * Five spinner frames, indexed by j from 0 to 4.
     */
    private char[] perc = {'|', '/', '-', '\\', '|'};
    int j=0;

	static class Barrette extends Thread {
		final private InvisibileCtrl invisibileCtrl;
		Barrette(InvisibileCtrl invisibileCtrl) {
			this.invisibileCtrl = invisibileCtrl;
		}

		//metodo che, di fatto, costituisce l'utenza per il Runnable interface
		public synchronized void run() {
			// Each pass prints the five frames 300 ms apart, each followed by a backspace so the
			// next frame overwrites it, then resets j to 0. Because inizio is checked once per
			// pass, the spinner stops up to about 1.5 s after it is cleared.
			while (invisibileCtrl.inizio) {
				try {
					 invisibileCtrl.p.print(new char[] {invisibileCtrl.perc[invisibileCtrl.j], '\b'});
					 invisibileCtrl.j++;
					 Thread.sleep(300);
					 invisibileCtrl.p.print(new char[] {invisibileCtrl.perc[invisibileCtrl.j], '\b'});
					 invisibileCtrl.j++;
					 Thread.sleep(300);
					 invisibileCtrl.p.print(new char[] {invisibileCtrl.perc[invisibileCtrl.j], '\b'});
					 invisibileCtrl.j++;
					 Thread.sleep(300);
					 invisibileCtrl.p.print(new char[] {invisibileCtrl.perc[invisibileCtrl.j], '\b'});
					 invisibileCtrl.j++;
					 Thread.sleep(300);
					 invisibileCtrl.p.print(new char[] {invisibileCtrl.perc[invisibileCtrl.j], '\b'});
					 invisibileCtrl.j=0;
					 Thread.sleep(300);
				} catch (InterruptedException ie) {
					ie.printStackTrace();
				}
			}
		}
		
		public void percentuale (int per) {
			
			 char []a1 = (""+per).toCharArray();
			 // Starts with two carriage returns, then prints the number over the line start. For
			 // 45 it prints 45, for 100 it prints 100, and for 7 a becomes {'\r','7'}.
			 char [] a = new char[] {'\r', '\r'};
			 System.out.print(a);
			 char []a2 = (""+per).toCharArray();
			 if (a2.length > 2) {
				a = new char[] {a2[0], a2[1], a2[2]};
			 }
			 else if(a2.length > 1){
				a = new char[] {a2[0], a2[1]};
			 }
			 else {
				a[1] = a2[0];
			 }
			 
			 System.out.print(a);
		}
		
		
	}
	Barrette barrette = null;

	public InvisibileCtrl() {
	}
	
	/**
	 * Costruttore
	 */
	
	public InvisibileCtrl(String fileFornitura, boolean elabora, boolean memorizza, boolean multitasking) {
		this.fileFornitura = fileFornitura;
		this.elabora = elabora;
		this.memorizza = memorizza;
		this.multitasking = multitasking;
		acquisizione();
		// The JVM exits right after acquisizione, so this constructor never returns to main.
		System.exit(0);
	}

	
	/**
	 * Acquisizione del file di fornitura
	 */
	
	private void acquisizione() {
		macchinaSet=new MacchinaSet();
		
		statoElab=new StatoElaborazione(1);
		Fornitura prodottoStudio = new Fornitura(statoElab,fileFornitura,elabora,memorizza,multitasking);
		// Registered before start, so progress notifications reach update. barrette is created
		// below, also before the thread starts, and update needs it.
		prodottoStudio.addObserver(this);
		
		if (! controllaFileFornitura()){
			macchinaSet.chiudiOperazione();
			return;
		}

		// inizio lettura

		System.out.println("Verifica della fornitura in corso");
		
		barrette = new InvisibileCtrl.Barrette(this);
        barrette.start();
		
		
		boolean avviato = false;
		while ((statoElab.getStato() != 2) &&
				(statoElab.getStato() != 4)) {
			// The avviato flag makes sure start is called only once while the loop polls the
			// state.
			if(!avviato) { prodottoStudio.start(); avviato = true; }
		}
		// con lo stato 4 il file esito e' scritto dopo: si attende la fine dell'elaborazione
		while (prodottoStudio.isAlive());
		inizio = false;
		
		if (statoElab.getStato() == 4) {
			inizio = false;
			
			// State 4 with no error lines falls through to the final chiudiOperazione without
			// printing anything.
			if (! prodottoStudio.getMessaggiErrore().isEmpty()) {
					System.out.println("");
					System.out.println("Attenzione! L'elaborazione e' stata interrotta. Controllare il file esito.txt");
					macchinaSet.chiudiOperazione();
					return;
			}
		}

		if (statoElab.getStato() == 2) {
			inizio = false;
			if (! prodottoStudio.getElaboraRecord().
					getConsuntivoStudi().isEmpty() ) {
								
				System.out.println();
				System.out.println("Posizioni presenti in archivio: " + prodottoStudio.getElaboraRecord().contaStudi());
				
				if (elabora == true) {
					
					// Example: 10 positions with 2 not elaborated and 5 congrue print 8
					// elaborated, 5 congrue and 3 non congrue.
					int contaStudiElaborati =prodottoStudio.getElaboraRecord().contaStudi() - prodottoStudio.getElaboraRecord().contaStudiNonElaborati();
					int posCongruenti = prodottoStudio.getElaboraRecord().contaStudiCongrui();
					
					System.out.println("Posizioni elaborate: " + contaStudiElaborati);
					System.out.println("          congrue: " + posCongruenti);
					System.out.println("          non congrue: " + (contaStudiElaborati-posCongruenti));
				}
				
				if (memorizza==true) {
					
					int contaStudiMemorizzati = prodottoStudio.getElaboraRecord().contaStudi() - prodottoStudio.getElaboraRecord().contaStudiNonMemorizzati();
					System.out.println("Posizioni memorizzate: " + contaStudiMemorizzati);
					System.out.println();
				}
				macchinaSet.chiudiOperazione();
				return;
			}  else {
				// visualizziamo messaggio di impossibilita' a proseguire
					
					System.out.println();
					System.out.println("Attenzione! Non e' stata individuata nessuna posizione da elaborare. Controllare il file esito.txt");
					macchinaSet.chiudiOperazione();
					return;
			} 
		}
		
		macchinaSet.chiudiOperazione();	

		return;
	}
		
	/**
	 * Aggiorna a video l'avanzamento dell'elaborazione
	 */
	private  void aggiornaAvanzamento(int percentuale,int stato){
		
		// On the first state-5 notification the counter resets to 0 and the heading prints. The
		// loop then prints the same new value once for each point gained, so going from 40 to 43
		// prints 43 three times. A lower value prints nothing but is still stored.
		if (percentualeAvanzamento!=percentuale){
			if(stato==5&&!inizioElab){
				percentualeAvanzamento=0;
				System.out.println();
				System.out.println("Elaborazione della fornitura in corso");
				inizioElab=true;
			}
			for (int i=0;i<percentuale-percentualeAvanzamento;i++){
				barrette.percentuale(percentuale);

			}
			percentualeAvanzamento=percentuale;
		}
		return;
	}
	

	
	
	
	private boolean controllaFileFornitura(){
				

		// A missing path and a directory both get the same message and return false.
		File f = new File(this.fileFornitura);
		if( !f.exists() ){
			System.out.println("Il file digitato e' inesistente");
			return false;
		}
		
		if (f.isDirectory()){
			System.out.println("Il file digitato e' inesistente");
			return false;
		}
		
				
		return true;
	}
	
	
	/**
	 * Metodo principale
	 */
	public static void main(String[] args) {
		
		String elabora = "-elabora";
		String memorizza = "-memorizza";
		boolean opzElabora = false;
		boolean opzMemorizza = false;
		boolean multitasking = false;
		
			// args[0] appears only in the usage text, the last argument is the file, and every
			// argument between them must be -elabora or -memorizza (case ignored).
			if (args.length==0){
				throw new IllegalArgumentException("Comando batch non indicato");
			}
		
		String msg="" + args[0] + "" + "dove le opzioni possibili sono:\n" + "    " +  elabora
		+ "      elabora le posizioni dell'archivio indicato\n" + "    " + memorizza
		+ "    memorizza le posizioni su base informativa locale\n\n"
		+ "per archivio si intende il percorso completo del file da processare";
		
			if (args.length ==1) {
				System.out.println(msg);
				return;
			}
			
			String fileFornitura = args[args.length-1];
			if(fileFornitura.charAt(0) == '-'){
				System.out.println("Archivio mancante\n" + msg);
				return;
			}
	
			
			if (fileFornitura.lastIndexOf(File.separator)==-1){
				System.out.println("Inserire il percorso completo del file."+IConst.LINE_SEPARATOR+msg);
				return;
			}	
			
			File file = new File(fileFornitura);
			if (! file.exists()){
				System.out.println("Il file di archivio e' inesistente."+IConst.LINE_SEPARATOR+msg);
				return;
			}
			
			for (int i=1; i<args.length-1; i++){
			
				if (args[i].equalsIgnoreCase(elabora)){
					opzElabora=true;
					continue;
				}
				
				if (args[i].equalsIgnoreCase(memorizza)){
					opzMemorizza=true;
					continue;
				}
				
				System.out.println(args[i] + ": opzione non valida\n" + msg);
				return;
			}
						
			// With only -elabora and the last two characters of the name (without extension)
			// passing the check, multitasking is set and the MacchinaSet check and registration
			// are skipped. Otherwise the check must succeed before the user is registered.
			if (opzElabora || opzMemorizza) {
				
				//controllo se le ultime due cifre del nome del file sono numeriche
				String [] strS= MyFile.getNameLessExtension(new File(fileFornitura)).split("");
				boolean nomeFileNumerico=MyString.isDigit(strS[strS.length-2]+strS[strS.length-1]);
				
				if((opzElabora==true)&&(opzMemorizza==false)&&nomeFileNumerico)multitasking=true;
				
				else{
					MacchinaSet macSet=new MacchinaSet();
					boolean ok=macSet.operazioneFileMacchine(3,null);
					if (!ok){
						System.out.println("Sono in corso operazioni bloccanti presso un'altra postazione. Impossibile eseguire l'operazione");
						return;
					}
					//registro utente
					macSet.registraUtente(3,null);
				}
				new InvisibileCtrl(fileFornitura, opzElabora, opzMemorizza,multitasking);					
				
			} else {
				System.out.println(""+msg);
				return;
			}
	}

	public void update(Observable arg0, Object arg1) {
		// Reads the percentage and state from statoElab rather than from the notification
		// arguments.
		aggiornaAvanzamento((int) statoElab.getPercAvanzamento(), statoElab.getStato());
	}
	
}
