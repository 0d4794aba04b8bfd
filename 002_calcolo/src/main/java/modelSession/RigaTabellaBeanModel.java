/*
 * Parses one table row "tipo*codice*descrizione[*lunghezza]". A '#' marks the row write-only. The
 * field length comes from beans.txt in the dati folder, falling back to the row value or 1.
 */
package modelSession;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.StringTokenizer;

public class RigaTabellaBeanModel {
	private String tipo=null;
	private String codice=null;
	private String descrizione=null;
	private int lunghezza;
	private static Properties beans=null;
	private boolean solaScrittura;

	public RigaTabellaBeanModel(String riga) {
		StringTokenizer st = new StringTokenizer(riga,"#");
		// Any '#' makes the row write-only; only the text before the first '#' is parsed.
		if (riga.indexOf('#')>=0){
			solaScrittura =true;
		}
		st = new StringTokenizer(st.nextToken(),"*");
		tipo = st.nextToken();
		codice = st.nextToken();
		descrizione = st.nextToken();
		String prop = getProperty(tipo);
		StringTokenizer st1 = new StringTokenizer(prop,"*");
		// A property with two or more '*' tokens supplies the length from its second token,
		// overriding the row, e.g. "X*10" gives 10.
		if (st1.countTokens()>1){
			st1.nextToken();
			lunghezza = Integer.parseInt(st1.nextToken());
		}else{
			if (st.hasMoreElements())
				lunghezza = Integer.parseInt(st.nextToken());
			else
				lunghezza = 1;
		}
	}

	public String getCodice() {
		return codice;
	}

	public String getDescrizione() {
		return descrizione;
	}

	public int getLunghezza() {
		return lunghezza;
	}

	private static String getProperty(String chiave) {
		// Loaded lazily once and shared. After a read failure it stays empty, so lookups return
		// null.
		if (beans==null) {
			try {
				beans = new Properties();
				// The absolute path of " " is the working directory plus a space; trim leaves the
				// directory with a trailing separator, e.g. "/app/" then "dati/beans.txt".
				String path = new File(" ").getAbsolutePath();
				beans.load(new FileInputStream(path.trim() +  "dati" + System.getProperty("file.separator") + "beans.txt"));
			} catch (IOException e) {
				System.out.println("Impossibile leggere il file beans.txt.");
			}
		}
		return beans.getProperty(chiave);
	}

	public String getTipo() {
		return tipo;
	}

	public boolean isSolaScrittura() {
		return solaScrittura;
	}


	public String toString() {
		return super.toString() + "[" +
		"tipo=" + tipo  +
		", codice=" + codice  +
		", descrizione=" + descrizione  +
		", lunghezza=" + lunghezza  +
		"]";
	}
}
