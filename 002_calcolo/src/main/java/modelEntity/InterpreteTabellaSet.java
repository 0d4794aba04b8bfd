/*
 * Parses a sectioned text file into SezioneTabella objects. The constructor runs leggi, which
 * reads every line and hands them to interpreta. interpreta cuts the lines into sections that each
 * start at a bracketed header line. It builds one SezioneTabellaPannelli at a "[pannelli]" line
 * and splices a data file's lines in after a "mattonef" or "mattoneg" line. The getters only
 * expose results, so they are meant for use after construction.
 */
package modelEntity;

import common.IConst;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Vector;

import libreria.io.MyBufferedReader;
import libreria.util.MyArray;

import modelSession.SezioneTabella;
import modelSession.SezioneTabellaPannelli;

public class InterpreteTabellaSet {

  private String nomeFile = null;
  private SezioneTabella[] sezioni = null;
  private SezioneTabellaPannelli sezionePannelli = null;

  public InterpreteTabellaSet(String nomeFile) {
    this.nomeFile = nomeFile;
    leggi();
  }

  public SezioneTabellaPannelli getSezioneTabellaPannelli() {
    return sezionePannelli;
  }

  public SezioneTabella[] getSezioni() {
    return sezioni;
  }

  /**
   * Compares each section's getRecord value to tipo, ignoring case; if nothing matches, the result
   * is an empty array.
   */
  public SezioneTabella[] getSezioniPerTipo(String tipo) {
    Vector elenco = new Vector();
    for (int i = 0; i < sezioni.length; i++) {
      if (sezioni[i].getRecord().equalsIgnoreCase(tipo))
        elenco.addElement(sezioni[i]);
    }
    SezioneTabella[] res = new SezioneTabella[elenco.size()];
    elenco.copyInto(res);
    return res;
  }

  private void interpreta(String[] lineeProvvisorie) {
    int inizio = -1;
    int fine = -1;
    Vector elenco = new Vector();
    for (int j = 0; j < lineeProvvisorie.length; j++) {
      String linea = lineeProvvisorie[j].trim();
      if (linea.equalsIgnoreCase("[pannelli]")) {
        if (sezionePannelli != null) {
          break;
        }
        sezionePannelli = new SezioneTabellaPannelli(lineeProvvisorie, j, lineeProvvisorie.length);
      }
      // A header line closes the open section, and so does the final line. At the final line, fine
      // becomes length so that the last line is included.
      if (isSezione(linea) || j == (lineeProvvisorie.length - 1)) {
        if (inizio == -1)
          inizio = j;
        else {
          if (j == lineeProvvisorie.length - 1)
            fine = j + 1;
          else
            fine = j;
        }
      }
      String[] listaMattoni = new String[0];
      if (linea.equalsIgnoreCase("mattonef") || linea.equalsIgnoreCase("mattoneg")) {
      	try {
      		// apro il file e lo leggo
      		String nomeFileAllegato = IConst.PATH_INIZIALE + IConst.GERICO_DATI + linea.toLowerCase() + ".txt";
      		MyBufferedReader fafile = new MyBufferedReader(nomeFileAllegato);
      		listaMattoni = fafile.readLines();
      		fafile.close();

      		// ora lo appiccico all'array
      		MyArray messaggio = new MyArray(lineeProvvisorie);
					// Replaces the single line after the current header with the file's lines.
					// Since lineeProvvisorie is reassigned, the loop then runs over the longer
					// array; on IOException the lines stay unchanged.
					lineeProvvisorie = (String[])messaggio.replace(inizio + 1, inizio + 2, listaMattoni).arrayValue();
      	} catch (IOException ioe) {
      	}
      }
      if (inizio > -1 && fine > -1) {
        elenco.addElement(new SezioneTabella(lineeProvvisorie, inizio, fine));
        inizio = fine = -1;
        // Stepping back makes the closing header be visited again, so it opens the next section.
        j--;
      }
    }
    sezioni = new SezioneTabella[elenco.size()];
    elenco.copyInto(sezioni);
  }

  private boolean isSezione(String s) {
    if (s.startsWith("[") && s.endsWith("]"))
      return true;
    return false;
  }

  private void leggi() {
    Vector elenco = new Vector();
    try {
      RandomAccessFile raf = new RandomAccessFile(nomeFile, "r");
      // devo controllare la prima riga di testo
      String temp = raf.readLine();
      if (temp != null) {
        if (!isSezione(temp)) {
          // devo mettere una sezione finta per dopo
          temp = "[S*Testa]";
          raf.seek(0);
        }
      }
      while (temp != null) {
        elenco.addElement(temp);
        temp = raf.readLine();
      }
      raf.close();
    } catch (IOException ioe) {
      ioe.printStackTrace();
    }
    String[] temp = new String[elenco.size()];
    elenco.copyInto(temp);
    interpreta(temp);
  }

}
