package controller;

import common.Parametri;

import java.io.File;
import java.io.PrintStream;
import java.util.Observable;
import java.util.Observer;

import modelEntity.MacchinaSet;

import modelSession.FornituraAS;

/**
 * Multiposizione_invisibile
 * <p>
 * 
 */
public class MultiposizioneInvisibileCtrl implements Observer {

	private boolean inizio = true;
	private Barrette element = null;

	/**
	 * Classe thread che sfrutta delle Thread per tenere attiva un'animazione.
	 */
	static class Barrette extends Thread {

		private char[] perc;
		private int indice;
		private PrintStream out;
		private final MultiposizioneInvisibileCtrl padre;

		/**
		 * Costruttore del thread preso in input il controller che lo avvia.
		 * 
		 * @param padre
		 */
		Barrette(MultiposizioneInvisibileCtrl padre) {

			this.padre = padre;
			perc = new char[] { '|', '/', '-', '\\', '|' };
			indice = 0;
			out = System.out;
		}

		/**
		 * Il metodo run() stampa un carattere per un certo periodo di tempo.
		 * Con tale metodo si crea l'illusione della progressbar.
		 */
		public synchronized void run() {

			while (padre.inizio) {

				try {
					out.print(new char[] { perc[indice++], '\b' });
					sleep(300);

					out.print(new char[] { perc[indice++], '\b' });
					sleep(300);

					out.print(new char[] { perc[indice++], '\b' });
					sleep(300);

					out.print(new char[] { perc[indice++], '\b' });
					sleep(300);

					out.print(new char[] { perc[indice], '\b' });
					indice = 0;

					sleep(300);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

		/**
		 * Stampa a video la percentuale di avanzamento ricevuta.
		 */
		public void visualizzaPercentuale(int percentuale) {

			int numeroCifre = (percentuale + "").toCharArray().length;
			char[] uscita = new char[] { '\r', '\r' };

			out.print(uscita);

			char[] cifre = (percentuale + "").toCharArray();

			// il testo con la percentuale dipende dal numero di cifre
			if (cifre.length > 2) {
				uscita = new char[] { cifre[0], cifre[1], cifre[2] };
			} else if (cifre.length > 1) {
				uscita = new char[] { cifre[0], cifre[1] };
			} else {
				uscita[1] = cifre[0];
			}

			out.print(uscita);
		}
	}

	public MultiposizioneInvisibileCtrl() {
		// Avvia l'animazione di avanzamento
		element = new Barrette(this);
		element.setPriority(2);
		element.start();
	}

	/**
	 * Il metodo si occupa di controllare se quello indicato sia o meno un file
	 * valido
	 */
	private static boolean controllaFileFornitura(final String path) {
		File file = new File(path);
		if (!file.exists()) {
			System.out.println("Il file digitato e' inesistente");
			return false;
		} else if (file.isDirectory()) {
			System.out.println("Il file digitato e' inesistente");
			return false;
		}
		return true;
	}

	/**
	 * Il metodo main serve per lanciare in modalita' batch l'elaborazione della
	 * fornitura.
	 */
	public static void main(String[] args) {

		try {

			// Impedisce di interrompere un'operazione se ce n'e' una in corso
			MacchinaSet ms = new MacchinaSet();
			if (!ms.operazioneAnnotazione(6, null)) {
				System.out
						.println("Sono in corso operazioni bloccanti presso un'altra postazione. Impossibile eseguire l'operazione");
				System.exit(1);
				return;
			}

			if (args.length == 0) {
				throw new IllegalArgumentException("Comando batch non indicato");
			}

			final String OPZIONE_ELABORA = "-elabora";
			final String OPZIONE_MEMORIZZA = "-memorizza";
			String USAGE = "" + args[0] + ""
					+ "dove le opzioni possibili sono:\n"
					+ "    " + OPZIONE_ELABORA
					+ "      elabora le posizioni dell'archivio indicato\n"
					+ "    " + OPZIONE_MEMORIZZA
					+ "    memorizza le posizioni su base informativa locale\n";

			boolean elabora = false;
			boolean memorizza = false;

			if (args.length == 1) {
				System.out.println(USAGE);
				System.exit(1);
				return;
			}

			String path_file = args[args.length - 1]; // deve essere l'ultimo
			if (path_file.charAt(0) == '-') {
				System.out.println("Archivio mancante\n" + USAGE);
				System.exit(1);
				return;
			}

			for (int i = 1, n = args.length - 1; i < n; i++) {
				String option = args[i];
				if (option.equalsIgnoreCase(OPZIONE_ELABORA)) {
					elabora = true;
				} else if (option.equalsIgnoreCase(OPZIONE_MEMORIZZA)) {
					memorizza = true;
				} else {
					System.out
							.println(option
									+ ": opzione non valida\n"
									+ USAGE);
					System.exit(1);
					return;
				}
			}

			// almeno una delle due opzioni deve essere indicata
			if (!elabora && !memorizza) {
				System.out.println("" + USAGE);
				System.exit(1);
				return;
			}

			if (!controllaFileFornitura(path_file)) {
				System.exit(1);
				return;
			}

			ms.registraUtenteAnnotazione(6, null);
			try {
				MultiposizioneInvisibileCtrl mia = new MultiposizioneInvisibileCtrl();

				FornituraAS fornitura = new FornituraAS(path_file, elabora,
						memorizza);
				fornitura.addObserver(mia);
				if (!fornitura.elabora()) {
					System.out
							.println("La fornitura non e' conforme alle specifiche: "
									+ fornitura.getMessaggio());
					ms.chiudiOperazione();
					System.exit(1);
				}
			} finally {
				ms.chiudiOperazione();
			}
		} catch (Exception ee) {
			ee.printStackTrace();
			System.exit(1);
		}
	}

	/**
	 * Il metodo stampaRiepilogo ci fornisce un prospetto d'insieme di cio' che
	 * e' stato elaborato
	 * 
	 * @param f
	 */
	public void stampaRiepilogo(FornituraAS f) {

		FornituraAS.Riepilogo[] riepilogo = f.getRiepilogo();
		StringBuffer strBuff = new StringBuffer();
		strBuff.append(System.getProperty("line.separator"))
				.append("--------------------------------------------------------------------------------")
				.append(System.getProperty("line.separator"));
		for (int i = 0; i < riepilogo.length; i++) {
			strBuff.append(riepilogo[i].getDescrizione()
					+ riepilogo[i].getValore()).append(
					System.getProperty("line.separator"));
		}
		System.out.println(strBuff);
	}

	/**
	 * Il metodo update() viene notificato dalla fornitura durante
	 * l'elaborazione con lo stato di avanzamento
	 */
	public void update(Observable o, Object arg) {

		Parametri p = (Parametri) arg;
		int pp = (int) ((double) p.getIndice()
				/ (double) p.getValoreMassimo() * 100);
		element.visualizzaPercentuale(pp);
		if (p.getIndice() == p.getValoreMassimo()) {
			new Thread(new Runnable() {

				public void run() {

					try {
						Thread.currentThread();
						Thread.sleep(4000);
						stampaRiepilogo((FornituraAS) o);
						System.exit(0);
					} catch (InterruptedException e) {
						// nothing
					}
				}
			}).start();
		}
	}
}
