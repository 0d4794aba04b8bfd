/*
 * Loads the codici, codindex and multipli tables from key=value files under dati/annosepa in the
 * working directory, and caches them in static collections shared by every instance. leggi reads a
 * file through the inherited Properties store into the field h, and the getters then copy h.
 * getCodiciAttivita, getCodiciStudio and getStudiConMultipli each fill all three linked caches on
 * first use. Read failures add a code and a message to errori instead of being thrown, and scrivi
 * writes a table back as raw key=value lines.
 */
package modelEntity;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * This class gets the codes of activity and puts in HashTable
 */
public class ServizioAnnotazioneSet extends Properties {
	/**
	 * Scratch table that each leggi or list call replaces, so a getter must copy it before the
	 * next read overwrites it.
	 */
	private Hashtable h = null;
	private String path =
		"dati"
			+ System.getProperty("file.separator")
			+ "annosepa"
			+ System.getProperty("file.separator")
			+ "codici";
	private String pathCodIndex =
		"dati"
			+ System.getProperty("file.separator")
			+ "annosepa"
			+ System.getProperty("file.separator")
			+ "codindex";
	private String pathMultipli =
		"dati"
			+ System.getProperty("file.separator")
			+ "annosepa"
			+ System.getProperty("file.separator")
			+ "multipli";
	/**
	 * Static caches: once filled, they are reused by all instances and never reloaded.
	 */
	private static HashMap hashMap = null;
	private static HashMap hashMapCodIndex = null;
	private static HashSet hashSet = null;
	private static HashSet hashSetMultipli = null;
	private String rigaAnnotazione = null;
	private Vector errori = new Vector();
	private boolean recovery = false;

	public ServizioAnnotazioneSet() {
		super();
	}

	public ServizioAnnotazioneSet(String annomod) {
		recovery = true;
	}

	private synchronized void enumerate(Hashtable destinazione, Hashtable sorgente) {
		Enumeration e = sorgente.keys();
		String chiave = null;
		while (e.hasMoreElements()) {
			chiave = (String)e.nextElement();
			destinazione.put(chiave, sorgente.get(chiave));
		}

	}

	public HashMap getCodiciAttivita() {
		try {
			// hashMap is assigned before getCodiciStudio and getStudiConMultipli run. Their own
			// nested call back here therefore sees it as non-null and returns at once, which stops
			// the mutual calls from looping.
			if (hashMap == null) {
				leggi(path);
				hashMap = new HashMap();
				Enumeration e = h.keys();
				String chiave = "";
				while (e.hasMoreElements()) {
					chiave = (String)e.nextElement();
					hashMap.put(chiave, h.get(chiave));
				}
				// These calls run leggi again and replace h, which is why the copy above has to
				// finish first.
				getCodiciStudio();
				getStudiConMultipli();
			}
		} catch (IOException e) {
			errori.addElement("E");
			errori.addElement("Impossibile accedere al file codici.txt");
			return null;
		}
		return hashMap;
	}

	public HashMap getCodiciIndici() {
		try {
			if (hashMapCodIndex == null) {
				leggi(pathCodIndex);
				hashMapCodIndex = new HashMap();
				Enumeration e = h.keys();
				String chiave = "";
				while (e.hasMoreElements()) {
					chiave = (String)e.nextElement();
					hashMapCodIndex.put(chiave, h.get(chiave));
				}
			}
		} catch (IOException e) {
			errori.addElement("E");
			errori.addElement("Impossibile accedere al file codindex.txt");
			return null;
		}
		return hashMapCodIndex;
	}

	public HashSet getCodiciStudio() {
		try {
			if (hashSet == null) {
				leggi(path);
				hashSet = new HashSet();
				Enumeration e = h.keys();
				String chiave = "";
				while (e.hasMoreElements()) {
					chiave = (String)e.nextElement();
					// Collects the values of codici, not its keys. Several keys that map to one
					// value leave a single entry, and SM40B is added regardless of the file's
					// content.
					hashSet.add(h.get(chiave));
				}
				hashSet.add("SM40B");
				getCodiciAttivita();
				getStudiConMultipli();
			}
		} catch (IOException e) {
			errori.addElement("E");
			errori.addElement("Impossibile accedere al file codici.txt");
			return null;
		}
		return hashSet;
	}

	public Vector getMessaggioErrore() {
		return errori;
	}

	public HashSet getStudiConMultipli() {
		try {
			if (hashSetMultipli == null) {
				leggi(pathMultipli);
				hashSetMultipli = new HashSet();
				Enumeration e = h.keys();
				String chiave = "";
				while (e.hasMoreElements()) {
					chiave = (String)e.nextElement();
					hashSetMultipli.add(chiave);
				}
				getCodiciAttivita();
				getCodiciStudio();
			}
		} catch (IOException e) {
			errori.addElement("E");
			errori.addElement("Impossibile accedere al file codici.txt");
			return null;
		}
		return hashSetMultipli;
	}

	/**
	 * Read from InputStream of Reader the file's properties
	 */
	public Hashtable leggi(String name) throws IOException {
		FileInputStream in =
			new FileInputStream(new File(" ").getAbsolutePath().trim() + name + ".txt");
		// Clearing first keeps the keys of a previously loaded file from mixing into this table.
		this.clear();
		load(in);
		in.close();
		h = new Hashtable(this.size());
		Enumeration e = this.keys();
		String chiave;
		while (e.hasMoreElements()) {
			chiave = (String)e.nextElement();
			h.put(chiave, this.getProperty(chiave));
		}
		return h;
	}

	/**
	 * List of file's properties
	 */
	private boolean list(BufferedWriter bw, Hashtable h) throws IOException {
		this.h = new Hashtable(h.size());
		enumerate(this.h, h);
		Enumeration ec = this.h.keys();
		String key, value;
		while (ec.hasMoreElements()) {
			key = (String)ec.nextElement();
			value = (String)this.h.get(key);
			// Lines come out in Hashtable enumeration order, not in source-file order. The writer
			// is closed below, so the caller must not reuse it.
			bw.write(key + "=" + value);
			bw.newLine();
			bw.flush();
		}
		bw.close();
		return true;
	}

	/**
	 * Write to OutputStream of Writer the file's properties
	 */
	public boolean scrivi(String name, Hashtable codici) throws java.io.IOException {
		BufferedWriter bw = null;
		recovery = recovery;
		FileWriter fw = new FileWriter(new File(" ").getAbsolutePath().trim() + name + ".txt");
		bw = new BufferedWriter(fw);
		if (!list(bw, codici)) {
			return false;
		}
		return true;
	}

	/**
	 * Write to OutputStream of Writer the file's properties
	 */
	public boolean scrivi(String name, Hashtable codici, boolean recovery)
		throws java.io.IOException {
		BufferedWriter bw = null;
		this.recovery = recovery;
		FileWriter fw = new FileWriter(new File(" ").getAbsolutePath().trim() + name + ".txt");
		bw = new BufferedWriter(fw);
		if (!list(bw, codici)) {
			return false;
		}
		return true;
	}

	public void setRigaFileGuida(RigaAnnotazioneSet rigaAnnotazioneSet) {
		rigaAnnotazione = rigaAnnotazioneSet.getRigaFormattata();
	}
}
