/*
 * Reads and writes key=value position files in the working directory through the inherited
 * Properties store. Outside recovery mode, writing adds four service keys, including the formatted
 * guide line set by setRigaFileGuida. leggi strips those same keys when reading back, while
 * leggiFile keeps them. Loads never clear the store, so keys from earlier reads on the same
 * instance remain in later results.
 */
package modelEntity;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class ServizioPosizioneSet extends Properties {
	private Hashtable h = null;
	private String rigastudio = null;
	private boolean recovery = false;
	private Vector errori = new Vector(1, 1);

	public ServizioPosizioneSet() {
		super();
	}

	/**
	 * The argument is not read; this constructor only turns recovery mode on.
	 */
	public ServizioPosizioneSet(String annomod) {
		recovery = true;
	}

	private synchronized void enumerate(Hashtable destinazione, Hashtable sorgente) {
		Enumeration e = sorgente.keys();
		String chiave = null;
		while (e.hasMoreElements()) {
			chiave = (String)e.nextElement();
			destinazione.put(chiave, sorgente.get(chiave));
		}
		// outside recovery the service keys are added to the written file
		if (recovery == false) {
			// These puts follow the copy, so they replace any same-named keys from the source.
			// rigastudio must already be set through setRigaFileGuida, because Hashtable rejects a
			// null value with NullPointerException.
			destinazione.put("AnnoProduzione", String.valueOf(2005));
			destinazione.put("NomeApplicazione", String.valueOf(2005));
			destinazione.put("RigaFileGuida", rigastudio);
			destinazione.put("Versione", "2.2");
		}
	}

	public Vector getMessaggioErrore() {
		return errori;
	}

	/**
	 * Read from InputStream of Reader the file's properties
	 */
	public String getTipoReddito(String file, String chiave) throws IOException {
		// Loads the file into the shared store and returns one value, or null when the key is
		// absent.
		FileInputStream in =
			new FileInputStream(new File(" ").getAbsolutePath().trim() + file + ".txt");
		this.load(in);
		in.close();
		return this.getProperty(chiave);
	}

	/**
	 * Read from InputStream of Reader the file's properties
	 */
	public Hashtable leggi(String name) throws IOException {

		FileInputStream in =
			new FileInputStream(new File(" ").getAbsolutePath().trim() + name + ".txt");
		this.load(in);
		in.close();
		// toglie le chiavi sotto elencate
		this.remove("AnnoProduzione");
		this.remove("RigaFileGuida");
		this.remove("NomeApplicazione");
		this.remove("Versione");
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
	 * Read from InputStream of Reader the file's properties
	 */
	public Hashtable leggiFile(String name) throws IOException {

		FileInputStream in =
			new FileInputStream(new File(" ").getAbsolutePath().trim() + name + ".txt");
		this.load(in);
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
		// The four extra slots leave room for the service keys that enumerate may add.
		this.h = new Hashtable(h.size() + 4);
		enumerate(this.h, h);
		Enumeration ec = this.h.keys();
		String key, value;
		while (ec.hasMoreElements()) {
			key = (String)ec.nextElement();
			value = (String)this.h.get(key);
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
	public boolean scrivi(String name, Hashtable codici, boolean recovery)
		throws java.io.IOException {
		BufferedWriter bw = null;
		// Stored in the field so that enumerate, reached through list, can decide whether to add
		// the service keys.
		this.recovery = recovery;
		FileWriter fw = new FileWriter(new File(" ").getAbsolutePath().trim() + name + ".txt");
		bw = new BufferedWriter(fw);
		if (!list(bw, codici)) {
			return false;
		}
		return true;
	}

	public void setRigaFileGuida(RigaPosizioneSet rigaPosizioneSet) {
		// The line is formatted at call time, so later changes to the record do not reach the
		// written file.
		rigastudio = rigaPosizioneSet.getRigaFormattata();
	}
}
