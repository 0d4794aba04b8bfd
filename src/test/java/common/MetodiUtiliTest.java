/*
 * Checks the static helpers of MetodiUtili against fixed inputs. The cases cover field codes,
 * number and text formatting, and the command that opens a document on each operating system. One
 * case covers how TableModelHideColumn removes a row after a header click has sorted it.
 */
package common;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

public class MetodiUtiliTest {

	@Test
	public void codiciDeiCampi() {
		// The three digits after the letter grow by the step: 001 plus 2 gives 003, and in the
		// next case 009 plus 1 carries into the tens and gives 010.
		assertEquals("B00305", MetodiUtili.creaCodice("B00105", 2));
		assertEquals("B01005", MetodiUtili.creaCodice("B00905", 1));
		assertEquals("XA00705", MetodiUtili.modificaColonnaCodice("XA00105", 7));
		// A code with a three-letter prefix comes back unchanged.
		assertEquals("XAM00000", MetodiUtili.modificaColonnaCodice("XAM00000", 7));
		assertEquals("A123", MetodiUtili.controllaCodice("A123", "B001"));
		// A non-digit in the last place makes the second argument the result.
		assertEquals("B001", MetodiUtili.controllaCodice("A12x", "B001"));
		Vector v = MetodiUtili.creaMultipli(2);
		// Each row of creaMultipli holds codes made of M, the row number on three digits and
		// element index plus one on two digits: row 1 index 2 gives M00103, row 2 index 4 gives
		// M00205.
		assertEquals("M00103", ((String[])v.elementAt(0))[2]);
		assertEquals("M00205", ((String[])v.elementAt(1))[4]);
	}

	@Test
	public void formattazioneNumeriETesti() {
		// Surrounding spaces are dropped, then a dot goes every three digits from the right; three
		// digits get none.
		assertEquals("1.234.567", MetodiUtili.aggiungiPunti(" 1234567 "));
		assertEquals("123", MetodiUtili.aggiungiPunti("123"));
		assertEquals("277080", MetodiUtili.togliVirgoleOPunti("2.770,80"));
		assertEquals("0007", MetodiUtili.formattaStringa("7", 4, MetodiUtili.SINISTRA, '0'));
		assertEquals("7   ", MetodiUtili.formattaStringa("7", 4, MetodiUtili.DESTRA, ' '));
		// Any character of "@/" separates tokens, giving 16, 03, 1976 and abcdef, so index 3 is
		// the last token and index 4 yields null.
		assertEquals("abcdef", MetodiUtili.getElementAt("16/03/1976@abcdef", 3, "@/"));
		assertNull(MetodiUtili.getElementAt("16/03/1976@abcdef", 4, "@/"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void formattaStringaTroppoLunga() {
		MetodiUtili.formattaStringa("12345", 4, MetodiUtili.SINISTRA, '0');
	}

	/** The study guide must open on every system, not only on the Windows names listed. */
	@Test
	public void getExecParamPerOgniSistema() {
		// The real os.name is put back in finally, so tests that run later are not misled by the
		// fake values.
		String os = System.getProperty("os.name");
		try {
			System.setProperty("os.name", "Windows 10");
			assertArrayEquals(new String[] {"cmd.exe", "/c", "start", "g.pdf"}, MetodiUtili.getExecParam("g.pdf"));
			System.setProperty("os.name", "Linux");
			assertArrayEquals(new String[] {"xdg-open", "g.pdf"}, MetodiUtili.getExecParam("g.pdf"));
			System.setProperty("os.name", "Mac OS X");
			assertArrayEquals(new String[] {"open", "g.pdf"}, MetodiUtili.getExecParam("g.pdf"));
		} finally {
			System.setProperty("os.name", os);
		}
	}

	/**
	 * Elenco delle multiposizioni trasferibili ordinato per codice fiscale: tolta la riga
	 * trasferita, le altre restano nell'ordine mostrato, ciascuna con il suo codice fiscale.
	 */
	@Test
	public void rigaToltaDaElencoOrdinato() {
		Vector righe = new Vector();
		String[] cf = {"DDDDDD70A01H501U", "BBBBBB70A01H501U", "CCCCCC70A01H501U", "AAAAAA70A01H501U"};
		for (int i = 0; i < cf.length; i++)
			righe.addElement(new Vector(java.util.Arrays.asList(new String[] {"   ", cf[i], "2005"})));
		TableModelHideColumn m = new TableModelHideColumn(righe,
				new Vector(java.util.Arrays.asList(new String[] {"    ", "Codice Fiscale", "Anno"})));
		// The header event sorts the view by Codice Fiscale into A, B, C, D; removeRow(1) then
		// drops the B row by its place in the sorted view, leaving A, C, D, which are cf[3], cf[2]
		// and cf[0].
		m.actionPerformed(new viewWin.ActionColumnHeaderEvent(this, 0, "", 1));
		m.removeRow(1);
		assertEquals(3, m.getRowCount());
		assertEquals(cf[3], m.getRow(0)[1]);
		assertEquals(cf[2], m.getRow(1)[1]);
		assertEquals(cf[0], m.getRow(2)[1]);
	}
}
