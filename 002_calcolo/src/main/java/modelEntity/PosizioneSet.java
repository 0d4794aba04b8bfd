package modelEntity;

import common.IConst;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import modelSession.ChiaveStudio;

/**
 * Archive of studies kept as a guide file, studi.txt, with one row per study, plus one data file
 * per study under the archive folder. Each row is fields joined by "*": file name, study code,
 * fiscal code, activity code, progressive, year, four flags, declared, minimum and estimated
 * revenue, euro, and an optional name.
 */
public class PosizioneSet extends DocumentoSet {

    private RigaPosizioneSet rigastudio = null;
    
    private String chiavedocumento = null;
    
    protected static String DATI =
		"dati" + System.getProperty("file.separator");

	protected static String ARCHIVI =
		"archivi" + System.getProperty("file.separator"); 

	protected static String ARCHIVI_AS =
			"archivias" + System.getProperty("file.separator"); 

    /**
     * Messages are stored in pairs: a severity code ("E" error, "I" information) followed by its
     * text. Callers read them through getMessaggioErrore.
     */
    private Vector errori = new Vector();

    private ChiaveStudio chiave;

    private static String[][] studiInstallati = null;

    private static Hashtable attDescrHash = null;

	/**
	 * Returns null when the key is not in studi.txt or the data file cannot be read. In both cases
	 * the reason is added to errori.
	 */
	public Hashtable apriDocumento(ChiaveStudio studio) {
		// preparo la chiave di ricerca
		setChiaveDocumento(studio);
		// chiamo leggi passando la chiave di ricerca
		// che mi restituira' il nome del file in cui e'
		// salvato il documento richiesto
		String riga = leggi(chiavedocumento);
		if (riga != null) {
			// il primo token e' il nome del file che mi serve
			StringTokenizer st = new StringTokenizer(riga,"*");
			nomefile = st.nextToken();
			filedocumento = new ServizioPosizioneSet();
			try {
				return(filedocumento.leggi(ARCHIVI + nomefile));
			} catch (IOException e) {
				errori.addElement("E");
				errori.addElement("Impossibile trovare il file " + ARCHIVI + nomefile + ".txt");
				return null;
			}
		} else
			return null;	
	}

	private boolean cancellaRiga() {
		try {
			// The absolute path of " " is the working directory plus a separator plus a blank.
			// Trimming it leaves the directory with its trailing separator, so "/home/u" becomes
			// "/home/u/archivi/studi.txt".
			File f = new File(new File(" ").getAbsolutePath().trim() + ARCHIVI + "studi.txt") ;
			FileReader s_in = new FileReader(f);
			BufferedReader b = new BufferedReader(s_in);
			// Kept rows are copied to studi.bak. The original is then deleted and the copy renamed
			// over it, so both streams must be closed first.
			File fileout = new File(new File(" ").getAbsolutePath().trim() + ARCHIVI + "studi.bak") ;
			FileWriter s_out = new FileWriter(fileout);
			BufferedWriter br = new BufferedWriter(s_out);
			String linea = b.readLine();
			String linea_trim;
			while (linea != null) {
				linea_trim = linea;
				// copio tutte le righe tranne quella del documento corrente
				if (linea_trim.indexOf(chiavedocumento)<0){
					br.write(linea);
					br.newLine();
				}
				linea = b.readLine();
			} // fine while
			b.close();
			br.close();
			f.delete();
			// rinomina
			if (!fileout.renameTo(new File(new File(" ").getAbsolutePath().trim() + ARCHIVI + "studi.txt"))) {
				errori.addElement("E");
				errori.addElement("Base informativa danneggiata");
				return false;
			}
			return true;
		} catch (IOException e) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");			
			return false;
		}
	}

	/**
	 * Order matters here. The data file is deleted and the row is removed from studi.txt. Then
	 * scrivi writes the row again with flag_eliminato set to "1", so the study stays listed as
	 * deleted.
	 */
	public boolean eliminaStudio(ChiaveStudio studio) {
		// imposto la chiave e cerco lo studio nel file di testo
		rigastudio = getDocumento(studio);
		if (rigastudio != null) {
			// ho trovato lo studio in archivio
			// lo cancello
			File f = new File(new File(" ").getAbsolutePath().trim() + ARCHIVI + rigastudio.getNomeFile() + ".txt");
			f.delete();
			rigastudio.flag_eliminato = "1";
			// cancello la riga relativa nel file studi.txt
			cancellaRiga();
			// The row was just removed, so scrivi takes its branch for absent rows.
			scrivi();
			return true;
		} else {
			errori.addElement("I");
			errori.addElement("Non vi sono studi presenti con chiave " + chiavedocumento);
			return false;
		}
	}

	/**
	 * Questo metodo legge nel file delle attivita' grcfile.txt
	 * la descrizione associata al codice
	 * di attivita' passato nel parametro
	 * viene ritornata la stringa con la descrizione
	 * altrimenti viene ritornata null con il relativo codice
	 * di errore
	 * @param codice codice di attivita' da cercare
	 * @return la descrizione, oppure null
	 */
	public String getDescrizioneCodAtt(String codice) {
		try {
			FileReader f = new FileReader(IConst.PATH_INIZIALE+IConst.GERICO_DATI+"grcfile.txt");
			BufferedReader b = new BufferedReader(f);
			String linea = null;
			String descrizione = null;
			StringTokenizer st = null;
			linea = b.readLine();
			while (linea != null)
			{
				// The first row that contains the code anywhere wins. The description is its
				// second "*" token.
				if (linea.indexOf(codice) != -1) {
					st = new StringTokenizer(linea,"*");
					// prendo il primo token = codice attivita'
					st.nextToken();
					// leggo la descrizione
					descrizione = st.nextToken();
					break;
				}
				linea = b.readLine(); 
			}
			b.close();
			return descrizione;
		} catch (FileNotFoundException e) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		} catch (IOException e) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		}
	}

	/**
	 * Each row must have at least 15 "*" tokens, or nextToken throws. The sixteenth, the name, is
	 * optional and defaults to "". Returns null when studi.txt is empty or unreadable.
	 */
	public Vector getDocumenti() {
		String linea = "";
		StringTokenizer st = null;
		rigastudio = new RigaPosizioneSet();
		String[] risultato = leggi();
		if (risultato != null && risultato.length > 0) {
			Vector elenco = null;
			elenco = new Vector(risultato.length);
			for (int i = 0; i < risultato.length; i++) {
				linea = risultato[i];
				st = new StringTokenizer(linea, "*");
				rigastudio.nomefilesalvato = st.nextToken();
				rigastudio.codstudio = st.nextToken();
				rigastudio.codfiscale = st.nextToken();
				rigastudio.codattivita = st.nextToken();
				rigastudio.progressivo = st.nextToken();
				rigastudio.annomodello = st.nextToken();
				rigastudio.flag_trasferito = st.nextToken();
				rigastudio.flag_non_calcolabile = st.nextToken();
				rigastudio.flag_eliminato = st.nextToken();
				rigastudio.flag_non_congruo = st.nextToken();
				rigastudio.flag_non_coerente = st.nextToken();
				rigastudio.ricavo_dichiarato = st.nextToken();
				rigastudio.ricavo_minimo = st.nextToken();
				rigastudio.ricavo_stimato = st.nextToken();
				rigastudio.euro = st.nextToken();
				if (st.hasMoreElements()) {
					rigastudio.denominazione = st.nextToken();
				}
				else
					rigastudio.denominazione = "";
				elenco.addElement(rigastudio);
				// A new object is created for each row so the entries added to the list stay
				// distinct.
				rigastudio = new RigaPosizioneSet();
			}
			return elenco;
		} else
			return null;
	}
    
	/**
	 * Questo metodo restituisce un Vector di array di tre stringhe,
	 * uno per ogni riga del file installati.txt
	 * 
	 * @return il Vector letto, oppure null in caso di errore
	 */
	public Vector getDocumentiInstallati() {
		FileReader f = null;
		BufferedReader b = null;
		String linea = null;
		StringTokenizer st = null;
		String[] coppia = null;
		try {
			f = new FileReader(IConst.PATH_INIZIALE+IConst.GERICO_DATI+"installati.txt");
			b = new BufferedReader(f);
			Vector v = null;
			v = new Vector();
			linea = "";
			linea = b.readLine();
			while (linea != null) {
				// Each row of installati.txt must hold at least three "*" tokens. Any tokens after
				// the third are ignored.
				coppia = new String[3];
				st = new StringTokenizer(linea, "*");
				coppia[0] = st.nextToken();
				coppia[1] = st.nextToken();
				coppia[2] = st.nextToken();
				v.addElement(coppia);
				linea = b.readLine();
			}
			b.close();
			return v;
		} catch (FileNotFoundException e) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		} catch (IOException e) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		}
	}
    
	/**
	 * Also leaves the parsed row in rigastudio, which eliminaStudio relies on. The token layout is
	 * the same as in getDocumenti.
	 */
	public RigaPosizioneSet getDocumento(ChiaveStudio studio) {
		// preparo la chiave di ricerca
		setChiaveDocumento(studio);
		// chiamo leggi passando la chiave di ricerca
		// che mi restituira' la riga del documento richiesto
		String riga = leggi(chiavedocumento);
		if (riga != null) {
			// il primo token e' il nome del file che mi serve
			rigastudio = new RigaPosizioneSet();
			StringTokenizer st = new StringTokenizer(riga,"*");
			rigastudio.nomefilesalvato = st.nextToken();
			rigastudio.codstudio = st.nextToken();
			rigastudio.codfiscale = st.nextToken();
			rigastudio.codattivita = st.nextToken();
			rigastudio.progressivo = st.nextToken();
			rigastudio.annomodello = st.nextToken();
			rigastudio.flag_trasferito = st.nextToken();
			rigastudio.flag_non_calcolabile = st.nextToken();
			rigastudio.flag_eliminato = st.nextToken();
			rigastudio.flag_non_congruo = st.nextToken();
			rigastudio.flag_non_coerente = st.nextToken();
			rigastudio.ricavo_dichiarato = st.nextToken();
			rigastudio.ricavo_minimo = st.nextToken();
			rigastudio.ricavo_stimato = st.nextToken();
			rigastudio.euro = st.nextToken();
		if (st.hasMoreElements()) {
				rigastudio.denominazione = st.nextToken();
			}
			else
				rigastudio.denominazione = "";
			return rigastudio;
		} else
			return null;	
	}

    public Vector getMessaggioErrore() {
		return errori;
	}

    public String getNomeFile() {
		return super.getNomeFile();
    }

    /**
     * Tipo di reddito letto dal file della posizione il cui nome e' passato come parametro.
     * Ritorna -1 se il file non e' leggibile e 0 se il campo non ha valore.
     */
    public int getTipoReddito(String nomeFile,String campo) {
		filedocumento = new ServizioPosizioneSet();
		String tipo = null;
		try {
			tipo = filedocumento.getTipoReddito(ARCHIVI + nomeFile,campo);
		} catch (IOException e) {
			errori.addElement("E");
			errori.addElement("Impossibile accedere al file " + ARCHIVI + nomeFile);
			return -1;
		}
		if (tipo == null) {
			return 0;
		}
		return Integer.parseInt(tipo);
    }

    /**
     * Righe di installati.txt (codice attivita', descrizione, studio), lette una volta sola.
     * @return l'array delle righe, oppure null se il file non e' leggibile
     */
    public static String[][] getStudiInstallatiToArray() {
		if (studiInstallati == null) {
			Vector v = new PosizioneSet().getDocumentiInstallati();
			if (v == null) {
				return null;
			}
			studiInstallati = new String[v.size()][];
			v.copyInto(studiInstallati);
		}
		return studiInstallati;
    }

    /**
     * Descrizioni dei codici di attivita' installati, per codice di attivita'.
     */
    public static Hashtable getAttDescrHash() {
		if (attDescrHash == null) {
			String[][] installati = getStudiInstallatiToArray();
			if (installati != null) {
				attDescrHash = new Hashtable();
				for (int i = 0; i < installati.length; i++) {
					attDescrHash.put(installati[i][0], installati[i][1]);
				}
			}
		}
		return attDescrHash;
    }

    /**
     * Returns -1 when the study is not in the archive or its file cannot be read, and 0 when the
     * field has no value. Otherwise the stored value must parse as an int.
     */
    public int getTipoReddito(ChiaveStudio studio,String campo) {
		// preparo la chiave di ricerca
		setChiaveDocumento(studio);
		// chiamo leggi passando la chiave di ricerca
		// che mi restituira' il nome del file in cui e'
		// salvato il documento richiesto
		String riga = leggi(chiavedocumento);
		if (riga != null) {
			// il primo token e' il nome del file che mi serve
			StringTokenizer st = new StringTokenizer(riga,"*");
			nomefile = st.nextToken();
			filedocumento = new ServizioPosizioneSet();
			String tipo = null;
			try {
				tipo = filedocumento.getTipoReddito(ARCHIVI + nomefile,campo);
			} catch (IOException e) {
				errori.addElement("E");
				errori.addElement("Impossibile accedere al file " + ARCHIVI + nomefile);
				return -1;
			}
			if (tipo == null) {
				return 0;
			}
			return Integer.parseInt(tipo);
		} else
			return -1;	
    }

    protected String[] leggi() {
		FileReader f = null;
		BufferedReader b = null;
		String linea = null;
		try {
			// Reads go through IConst.PATH_INIZIALE, while cancellaRiga and scrivi write under the
			// working directory.
			f = new FileReader(IConst.PATH_INIZIALE+IConst.GERICO_ARCHIVI+"studi.txt");
			b = new BufferedReader(f);
			Vector v = null;
			v = new Vector();
			linea = "";
			linea = b.readLine();
			while (linea != null) {
				v.addElement(linea);
				linea = b.readLine();
			}
			b.close();
			// An empty archive still returns an empty array rather than null, but it adds an
			// information message.
			if (v.size() == 0) {
				errori.addElement("I");
				errori.addElement("Non e' presente nessun documento in archivio");
			}
			String[] output = new String[v.size()];
			int i = 0;
			Enumeration e = v.elements();
			while(e.hasMoreElements())
			{
				output[i] = (String)e.nextElement();
				i++;
			}
			return output;
			} catch (FileNotFoundException e) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
			} catch (IOException e) {
			errori.addElement("E");
			errori.addElement("Base informativa danneggiata");
			return null;
		}
    }

    protected String leggi(String trova) {
	// leggo il file studi.txt cercando la riga che contiene la chiave
		FileReader f = null;
		BufferedReader b = null;
		String linea = null;
			try {
				f = new FileReader(IConst.PATH_INIZIALE+IConst.GERICO_ARCHIVI+"studi.txt");
				b = new BufferedReader(f);
				linea = "";
				linea = b.readLine();
				while (linea != null) {
					// The test is "> 0", not ">= 0". A row starts with its file name, so the key
					// always follows position 0.
					if (linea.indexOf(trova)>0) {
						break;
					}
					linea = b.readLine();
				}
				b.close();
				if (linea == null) {
					errori.addElement("I");
					errori.addElement("Lo studio selezionato non e' presente in archivio");
				}
				return linea;
			} catch (FileNotFoundException e) {
				errori.addElement("E");
				errori.addElement("Base informativa danneggiata");
				return null;
			} catch (IOException e) {
				errori.addElement("E");
				errori.addElement("Base informativa danneggiata");
				return null;
			}
    }

    public boolean posizioneInArchivio(ChiaveStudio studio) {
    	setChiaveDocumento(studio);
    	String riga = leggi(chiavedocumento);
    	if (riga == null)
    		return false;
    	else
    		return true;
    }

    /**
     * studi.txt is updated first. The data file is written only if that succeeds.
     */
    public boolean salvaDocumento(Hashtable campi, String[] valida) {
		// preparo il documento
		setDocumento(campi, valida);
		// scrivo il file di intestazione
		if (scrivi()) {
			// scrivo il file con le info salvate in archivio
			filedocumento = new ServizioPosizioneSet();
			filedocumento.setRigaFileGuida(rigastudio);
			try {
				filedocumento.scrivi(ARCHIVI + nomefile,campi,false);
				return true;
			} catch (IOException e) {
				errori.addElement("E");
				errori.addElement("Impossibile creare il file " + ARCHIVI + nomefile);
				return false;
			}
		} else {
			return false;
		}
    }

	/**
	 * The data file goes under archivias, and studi.txt is not touched.
	 */
	public boolean salvaDocumentoAS(Hashtable campi, String[] valida) {
		// preparo il documento
		setNomeFile();
		setDocumento(campi, valida);
		// scrivo il file con le info salvate in archivio
		filedocumento = new ServizioPosizioneSet();
		filedocumento.setRigaFileGuida(rigastudio);
		try {
			filedocumento.scrivi(ARCHIVI_AS + nomefile,campi,false);
			return true;
		} catch (IOException e) {
			errori.addElement("E");
			errori.addElement("Impossibile creare il file " + ARCHIVI_AS + nomefile);
			return false;
		}
	}

	/**
	 * If the key is not yet listed, a new row is appended. Otherwise the old row is removed and
	 * rewritten, keeping its file name.
	 */
	protected boolean scrivi() {
		// aggiorno il file studi.txt
		FileWriter s_out;
		BufferedWriter br;
		String linea = null;
				// verifico la presenza del documento
				linea = leggi(chiavedocumento);
				if (linea == null) {
					setNomeFile();
					rigastudio.nomefilesalvato = nomefile;
					String rigaformattata = rigastudio.getRigaFormattata();
					try {
						s_out = new FileWriter(new File(" ").getAbsolutePath().trim() + ARCHIVI + "studi.txt",true);
						br = new BufferedWriter(s_out);
						br.write(rigaformattata);
						br.newLine();
						br.close();
						return true;
					} catch (IOException e) {
						errori.addElement("E");
						errori.addElement("Impossibile salvare il file");
						return false;
					}
				} else {
					// cancello la riga relativa nel file studi.txt
					cancellaRiga();
					// The stored file name is taken as the first eight characters of the existing
					// row.
					nomefile = linea.substring(0,8);
					rigastudio.nomefilesalvato = nomefile;
					String rigaformattata = rigastudio.getRigaFormattata();
					try {
						s_out = new FileWriter(new File(" ").getAbsolutePath().trim() + ARCHIVI + "studi.txt",true);
						br = new BufferedWriter(s_out);
						br.write(rigaformattata);
						br.newLine();
						br.close();
						return true;
					} catch (IOException e) {
						errori.addElement("E");
						errori.addElement("Impossibile salvare il file");
						return false;
					}				
				}
		
    }

    public void setChiaveDocumento(ChiaveStudio chiave) {
		try {
			this.chiave = chiave;
			// The progressive is normalised through int, so "007" becomes "7" and matches rows
			// saved as "7". A value that is not a number is kept as it is, by the catch below.
			chiavedocumento = chiave.getCodiceStudio() + "*" +
						chiave.getCodiceFiscale() + "*" +
						chiave.getCodiceAttivita() + "*" +
						(new Integer(Integer.parseInt(chiave.getProgressivo()))).toString() + "*" +
						chiave.getAnno();
		} catch (NumberFormatException e) {
			chiavedocumento = chiave.getCodiceStudio() + "*" +
			chiave.getCodiceFiscale() + "*" +
			chiave.getCodiceAttivita() + "*" +
			chiave.getProgressivo() + "*" +
			chiave.getAnno();
		}
    }

    /**
     * valida holds, in order: study code, not-calculable flag, not-coherent flag, declared
     * revenue. Fields missing from campi default to "0".
     */
    public void setDocumento(Hashtable campi, String[] valida) {
		rigastudio = new RigaPosizioneSet();
		rigastudio.nomefilesalvato = nomefile;
		rigastudio.codstudio = valida[0];
		rigastudio.codfiscale = (String)campi.get("CodiceFiscale");
		rigastudio.codattivita = (String)campi.get("CodiceAttivita");
		rigastudio.progressivo = (String)campi.get("Progressivo");
		rigastudio.annomodello = (String)campi.get("Anno");
		rigastudio.flag_trasferito = "0";
		rigastudio.flag_non_calcolabile = valida[1];
		rigastudio.flag_eliminato = "0";
		if (((String)campi.get("Congruo"))==null) {
			rigastudio.flag_non_congruo = "0";
		} else {
			rigastudio.flag_non_congruo = (String)campi.get("Congruo");
		}
		rigastudio.flag_non_coerente = valida[2];
		rigastudio.ricavo_dichiarato = valida[3];
		if (((String)campi.get("RicavoMinimo")) == null) {
			rigastudio.ricavo_minimo = "0";
		} else {
			rigastudio.ricavo_minimo = (String)campi.get("RicavoMinimo");
		}
		if (((String)campi.get("RicavoStimato")) == null) {
			rigastudio.ricavo_stimato = "0";
		} else {
			rigastudio.ricavo_stimato = (String)campi.get("RicavoStimato");
		}
		if (((String)campi.get("Euro")) == null) {
			rigastudio.euro = "0";
		} else {
			rigastudio.euro = (String)campi.get("Euro");
		}
		// A fiscal code shorter than 16 characters takes the Denominazione field. A 16-character
		// code builds the name from Cognome and Nome instead.
		if (((String)campi.get("CodiceFiscale")).length()<16) {
			if (((String)campi.get("Denominazione")).trim().equals("")){
				rigastudio.denominazione = "";
			}
			else {
				rigastudio.denominazione = (String)campi.get("Denominazione");
			}
		} else {
			rigastudio.denominazione = ((String)campi.get("Cognome")) + " " + ((String)campi.get("Nome"));
		}
		// The key is built from the stored progressive exactly as given, without the int
		// normalisation done in setChiaveDocumento.
		chiavedocumento =	rigastudio.codstudio + "*" +
							rigastudio.codfiscale + "*" +
							rigastudio.codattivita + "*" +
							rigastudio.progressivo+ "*" +
							rigastudio.annomodello;
    }

	/**
	 * Effettua il trasferimento di un insieme di studi di settore
	 * @param risultato chiavi degli studi da trasferire
	 * @return sempre true
	 */
	public boolean trasferimento(ChiaveStudio[] risultato) {
		// determinare le informazioni complete dello studio
		// aggiornare il file di riga
		for (int i = 0; i < risultato.length; i++) {
		// Each key must already be in the archive: a missing one gives null and the next line
		// fails.
		rigastudio = getDocumento(risultato[i]);
		rigastudio.flag_trasferito = "1";
		scrivi();
		}
		return true;
    }

}
