/*
 * Builds supply files in memory from fixed-length records and checks what verificaFornitura
 * reports for count, head, tail, length and size errors. It then enumerates the multipositions and
 * checks the counters of lines read and records not processed.
 */
package modelSession;

import static org.junit.Assert.*;

import org.junit.Test;

/** Verifica e lettura del file di fornitura delle multiposizioni. */
public class GestoreFornituraASTest {

	/**
	 * Pads the record to 1898 characters and then appends CRLF.
	 */
	private static String record(String inizio) {
		StringBuffer sb = new StringBuffer(inizio);
		while (sb.length() < 1898) sb.append(' ');
		return sb.append("\r\n").toString();
	}

	/**
	 * Builds the tail record: '9', spaces up to offset 77, then the 8-digit record count. For
	 * example, coda(4) declares head, Q, S and tail.
	 */
	private static String coda(int numero) {
		StringBuffer sb = new StringBuffer("9");
		while (sb.length() < 77) sb.append(' ');
		return record(sb.append(String.format("%08d", numero)).toString());
	}

	private static GestoreFornituraAS verificato(String contenuto) {
		GestoreFornituraAS g = new GestoreFornituraAS(contenuto.getBytes());
		g.verificaFornitura();
		return g;
	}

	@Test
	public void verificaFornitura() {
		String dati = record("0") + record("QRSSMRA70A01H501U") + record("SRSSMRA70A01H501U");
		assertEquals(0, verificato(dati + coda(4)).getMessaggioErrore().length());
		assertTrue(verificato(dati + coda(5)).getMessaggioErrore().toString().contains("numero di record"));
		assertTrue(verificato(record("1") + coda(2)).getMessaggioErrore().toString().contains("testa"));
		assertTrue(verificato(record("0") + record("Q")).getMessaggioErrore().toString().contains("coda"));
		// The bare "Q" line is shorter than 1898 characters, so the length check reports it.
		assertTrue(verificato(record("0") + "Q\r\n" + coda(3)).getMessaggioErrore().toString().contains("lunghezza"));
		assertTrue(verificato(record("0")).getMessaggioErrore().toString().contains("meno di due"));
	}

	@Test
	public void recordFuoriMultiposizioneEModelloNAssente() {
		// The two T records come before any Q, so the first element is an empty array and 2
		// records are not processed. The next Q+S group has no R record and reports "Modello N
		// assente", raising the count to 4.
		String testo = record("0") + record("TRSSMRA70A01H501U") + record("T")
				+ record("QRSSMRA70A01H501U") + record("SRSSMRA70A01H501U") + coda(6);
		GestoreFornituraAS g = verificato(testo);
		assertTrue(g.hasMoreElements());
		StrutturaMultiposizione[] s = (StrutturaMultiposizione[]) g.nextElement();
		assertEquals(0, s.length);
		assertEquals(2, g.getNumeroRecordsNonElaborati());
		s = (StrutturaMultiposizione[]) g.nextElement();
		assertEquals("RSSMRA70A01H501U", s[0].getChiave().getCodiceFiscale());
		assertTrue(g.getMessaggioErrore().toString().contains("Modello N assente"));
		assertEquals(4, g.getNumeroRecordsNonElaborati());
		assertFalse(g.hasMoreElements());
		assertEquals(5, g.getNumeroRigheLette());
		assertEquals(6, g.getNumeroRighe());
	}
}
