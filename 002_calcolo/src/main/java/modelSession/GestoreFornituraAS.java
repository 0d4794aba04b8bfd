package modelSession;

import common.IConst;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import zaldaNo.CodAttModel;
import zaldaNo.ControlloFormaleException;
import zaldaNo.GericoModel;

/**
 * Legge il file di fornitura delle multiposizioni, passato come contenuto in byte, e lo restituisce
 * una multiposizione alla volta come array di StrutturaMultiposizione (modello M, modello N,
 * posizioni).
 * <p>
 * Il file ha record di 1900 caratteri (1898 piu' il fine riga): record di testa "0", record di coda
 * "9" con il numero dei record in colonna 77-85. Ogni multiposizione inizia con il record "Q" del
 * modello M, segue il record "R" del modello N, poi per ogni posizione il record "S" e i record "T"
 * come nella fornitura dei singoli studi. I record Q e R riportano in testa i campi posizionali del
 * modello (come getRecordPosizionale) e dopo di essi le coppie codice (6) / valore (11) degli altri
 * campi, fino alla coda di 15 caratteri.
 */
public class GestoreFornituraAS implements Enumeration {

	// lunghezza di un record senza il fine riga
	private static final int LUNGHEZZA_RECORD = 1898;
	// coda dei record Q, R e T
	private static final int CODA_RECORD = 15;

	private String[] righe = null;
	// indice della prossima riga da leggere
	private int indice = 1;
	private int numeroRecordsNonElaborati = 0;
	private StringBuffer messaggioErrore = new StringBuffer();

	public GestoreFornituraAS(byte[] fornitura) {
		Vector v = new Vector();
		// The bytes are decoded with the platform default charset.
		String testo = new String(fornitura);
		int inizio = 0;
		// Splits on '\n' and drops a trailing '\r', so both line endings are read. A final newline
		// adds no empty line, but empty lines in between are kept.
		while (inizio < testo.length()) {
			int fine = testo.indexOf('\n', inizio);
			if (fine < 0)
				fine = testo.length();
			String riga = testo.substring(inizio, fine);
			if (riga.endsWith("\r"))
				riga = riga.substring(0, riga.length() - 1);
			v.addElement(riga);
			inizio = fine + 1;
		}
		righe = new String[v.size()];
		v.copyInto(righe);
	}

	/**
	 * Controlla testa, coda, lunghezza dei record e numero dei record dichiarato in coda; al primo
	 * errore lo scrive in getMessaggioErrore.
	 */
	public void verificaFornitura() {
		messaggioErrore = new StringBuffer();
		String errore = null;
		// At least a head and a tail are required.
		if (righe.length < 2) {
			errore = Fornitura.MSG_RIGHE_MANCANTI;
		} else if (!righe[0].startsWith("0")) {
			errore = Fornitura.MSG_TESTA_NON_CONFORME;
		} else if (!righe[righe.length - 1].startsWith("9")) {
			errore = Fornitura.MSG_CODA_NON_CONFORME;
		} else {
			// Every line, head and tail included, must be exactly 1898 characters.
			for (int i = 0; i < righe.length && errore == null; i++) {
				if (righe[i].length() != LUNGHEZZA_RECORD)
					errore = Fornitura.MSG_LUNGHEZZA_ERRATA;
			}
			if (errore == null) {
				try {
					// Tail columns 77-85 hold the total line count, head and tail included. For
					// example, a head, three data records and a tail must declare 5.
					if (Integer.parseInt(righe[righe.length - 1].substring(77, 85).trim()) != righe.length)
						errore = Fornitura.MSG_NUMERO_RECORD_ERRATI;
				} catch (NumberFormatException e) {
					errore = Fornitura.MSG_NUMERO_RECORD_ERRATI;
				}
			}
		}
		if (errore != null) {
			messaggioErrore.append(Fornitura.MSG_FILE_NON_INTEGRO).append(IConst.LINE_SEPARATOR).append(IConst.LINE_SEPARATOR);
			messaggioErrore.append(errore).append(IConst.LINE_SEPARATOR);
		}
	}

	public StringBuffer getMessaggioErrore() {
		return messaggioErrore;
	}

	public int getNumeroRecordsNonElaborati() {
		return numeroRecordsNonElaborati;
	}

	public int getNumeroRighe() {
		return righe.length;
	}

	public int getNumeroRigheLette() {
		return indice;
	}

	public boolean hasMoreElements() {
		// a fine fornitura gli errori dell'ultima multiposizione sono gia' stati restituiti
		if (indice >= righe.length - 1)
			messaggioErrore = new StringBuffer();
		// The last line is the tail, so it is never returned as data.
		return indice < righe.length - 1;
	}

	/**
	 * Restituisce la prossima multiposizione. Se i record non formano una multiposizione l'array
	 * e' vuoto, oppure gli errori sono in getMessaggioErrore e i record sono contati come non
	 * elaborati.
	 */
	public Object nextElement() {
		messaggioErrore = new StringBuffer();
		int primo = indice;
		// record che precedono un record Q: non appartengono a nessuna multiposizione
		if (!righe[indice].startsWith("Q")) {
			while (indice < righe.length - 1 && !righe[indice].startsWith("Q"))
				indice++;
			// Counts the skipped lines; for example, primo 1 and indice 4 adds 3. The message
			// gives them as 1-based lines primo+1 to indice.
			numeroRecordsNonElaborati += indice - primo;
			messaggioErrore.append("Record da ").append(primo + 1).append(" a ").append(indice)
					.append(": record non appartenenti a una multiposizione").append(IConst.LINE_SEPARATOR);
			return new StrutturaMultiposizione[0];
		}
		Vector recordM = new Vector();
		Vector recordN = new Vector();
		Vector posizioni = new Vector();
		Vector posizione = null;
		// Consecutive Q lines all belong to model M, and consecutive R lines to model N.
		while (indice < righe.length - 1 && righe[indice].startsWith("Q"))
			recordM.addElement(righe[indice++]);
		while (indice < righe.length - 1 && righe[indice].startsWith("R"))
			recordN.addElement(righe[indice++]);
		// Everything up to the next Q belongs to this multiposizione. A T record before any S is
		// reported as unexpected.
		while (indice < righe.length - 1 && !righe[indice].startsWith("Q")) {
			String record = righe[indice++];
			if (record.startsWith("S")) {
				posizione = new Vector();
				posizioni.addElement(posizione);
				posizione.addElement(record);
			} else if (record.startsWith("T") && posizione != null) {
				posizione.addElement(record);
			} else {
				// indice has already moved past the record, so here it is that record's 1-based
				// line number.
				messaggioErrore.append("Record ").append(indice).append(": tipo record non previsto").append(IConst.LINE_SEPARATOR);
			}
		}
		// The codice fiscale comes from columns 1-17 of the first Q record, trimmed and
		// upper-cased.
		String codiceFiscale = ((String) recordM.firstElement()).substring(1, 17).trim().toUpperCase();
		int anno = 0;
		// The year is taken from the first S record; with no positions it stays 0.
		if (!posizioni.isEmpty())
			anno = leggiAnno((String) ((Vector) posizioni.firstElement()).firstElement());
		ChiaveAnnotazione chiave = new ChiaveAnnotazione(codiceFiscale, anno);
		if (recordN.isEmpty())
			messaggioErrore.append("Modello N assente").append(IConst.LINE_SEPARATOR);
		// On a structural error the whole multiposizione comes back as a single Q entry with null
		// fields. All its lines count as not processed.
		if (messaggioErrore.length() > 0) {
			numeroRecordsNonElaborati += indice - primo;
			return new StrutturaMultiposizione[]{new StrutturaMultiposizione(chiave, "Q", null)};
		}
		// Slot 0 holds model M and slot 1 model N, then one slot per position in file order.
		StrutturaMultiposizione[] strutture = new StrutturaMultiposizione[2 + posizioni.size()];
		ModelloM m = new ModelloM(chiave);
		strutture[0] = new StrutturaMultiposizione(chiave, "Q", leggiModello(recordM, m.getVecTesta(), m.getCampi()));
		ModelloN n = new ModelloN(chiave);
		strutture[1] = new StrutturaMultiposizione(chiave, "R", leggiModello(recordN, n.getVecTesta(), n.getCampi()));
		for (int i = 0; i < posizioni.size(); i++) {
			Vector records = (Vector) posizioni.elementAt(i);
			String s = (String) records.firstElement();
			CodAttModel codAtt = new CodAttModel("CodiceAttivita", "Codice attivita'");
			try {
				// Columns 89-94 hold the codice attivita'. If it is rejected, that position's slot
				// stays null and the error is reported.
				codAtt.setValue(s.substring(89, 94));
			} catch (ControlloFormaleException e) {
				messaggioErrore.append("Posizione ").append(i + 1).append(": ").append(e.getMessage()).append(IConst.LINE_SEPARATOR);
				continue;
			}
			ChiaveStudio k = new ChiaveStudio(s.substring(1, 17).trim().toUpperCase(), leggiAnno(s),
					s.substring(89, 94), s.substring(98, 100).trim(), codAtt.getCodiceStudio());
			k.setTipoReddito(1);
			Posizione p = new Posizione(k, true);
			// A position with read errors is still returned, and its errors are added to the
			// message.
			if (!p.leggiRecords(records)) {
				messaggioErrore.append("Posizione ").append(i + 1).append(" (Cod. Att.: ").append(k.getCodiceAttivita())
						.append(" Prog.: ").append(k.getProgressivo()).append(")").append(IConst.LINE_SEPARATOR)
						.append(p.getMessaggioErrore());
			}
			strutture[2 + i] = new StrutturaMultiposizione(k, "S", p.getStudioDaSalvare());
		}
		// Errors in any position count every line of the multiposizione as not processed, even
		// though the array is still returned.
		if (messaggioErrore.length() > 0)
			numeroRecordsNonElaborati += indice - primo;
		return strutture;
	}

	// anno del record S (colonne 94-98); 0 se non numerico
	private int leggiAnno(String recordS) {
		try {
			return Integer.parseInt(recordS.substring(94, 98));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Campi di un modello dai suoi record: la testa posizionale (nell'ordine e con le lunghezze
	 * dei campi del modello) e poi le coppie codice/valore di ogni record.
	 */
	private Hashtable leggiModello(Vector records, Vector vecTesta, Hashtable campi) {
		Hashtable valori = new Hashtable();
		// Column 0 is the record type, so the fields start at column 1.
		int lettore = 1;
		String primo = (String) records.firstElement();
		for (int i = 0; i < vecTesta.size(); i++) {
			String code = (String) vecTesta.elementAt(i);
			int lung = ((GericoModel) campi.get(code)).length();
			// Head fields are read only from the first record, in vecTesta order, each with the
			// length its model gives.
			valori.put(code, primo.substring(lettore, lettore + lung));
			lettore += lung;
		}
		for (int r = 0; r < records.size(); r++) {
			String record = (String) records.elementAt(r);
			// Pairs are 17 columns (6 code + 11 value) and must end before the 15-column tail. For
			// example, with 1898 columns a pair may end at 1883 at most.
			for (int pos = lettore; pos + 17 <= record.length() - CODA_RECORD; pos += 17) {
				String code = record.substring(pos, pos + 6).trim();
				// A blank code ends the pairs of that record.
				if (code.length() == 0)
					break;
				// A later record overwrites an earlier value for the same code.
				valori.put(code, record.substring(pos + 6, pos + 17).trim());
			}
		}
		return valori;
	}
}
