/*
 * Checks the PDF that RptLibro writes, by printing into a temporary folder and searching the raw
 * bytes for expected PDF operators and structure. One test fills a single RptPagina past its
 * height and expects it to split into two numbered sheets with a valid cross-reference table.
 * Other tests cover header creation without a font, truncation at the right edge, and where
 * overflowed text lands on the follow-up page.
 */
package viewReport;

import static org.junit.Assert.*;

import java.awt.Dimension;
import java.awt.Font;
import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RptLibroTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The file is decoded as ISO-8859-1 so that each byte becomes exactly one char, which keeps
	 * string indexes equal to byte offsets for the xref checks.
	 */
	private String stampa(RptLibro libro, File f) throws Exception {
		libro.stampa();
		return new String(Files.readAllBytes(f.toPath()), "ISO-8859-1");
	}

	/** A page too long for one sheet goes on in a second one; headers count the whole book. */
	@Test
	public void scriveUnPdfConTestiIntestazioniEPagineDiSeguito() throws Exception {
		File f = new File(tmp.getRoot(), "stampe/studio.pdf");
		RptLibro libro = new RptLibro(f, null);
		RptPagina p = new RptPagina(libro.getDimensioniPagina(), new Dimension(500, 400));
		p.setIntestazione(new String[] {"RSSMRA80A01H501U", "2006"});
		Font font = new Font("dialog", Font.PLAIN, 10);
		p.aggiungiTesto(new RptTesto("Esito (congruo) \u20ac", font, 20, 0));
		// The y values run from 14 to 840, well past the 400 height of the page's second
		// dimension, so the text cannot fit on one sheet.
		for (int i = 1; i <= 60; i++)
			p.aggiungiTesto(new RptTesto("Riga " + i, font, 20, i * 14));
		libro.aggiungiPagina(p);
		String pdf = stampa(libro, f);

		assertTrue(pdf.startsWith("%PDF-1.4"));
		assertTrue(pdf.contains("/Count 2"));
		assertTrue(pdf.contains("(Pagina 1 di 2) Tj"));
		assertTrue(pdf.contains("(Pagina 2 di 2) Tj"));
		assertTrue(pdf.contains("(RSSMRA80A01H501U;) Tj"));
		// Parentheses in the text are expected as square brackets, and the euro sign as the octal
		// escape \200.
		assertTrue(pdf.contains("(Esito [congruo] \\200) Tj"));
		assertTrue(pdf.indexOf("(Riga 60) Tj") > pdf.indexOf("(Pagina 2 di 2) Tj"));
		assertTrue(pdf.indexOf("(Riga 1) Tj") < pdf.indexOf("(Pagina 2 di 2) Tj"));
		// every xref entry points at its object
		Matcher m = Pattern.compile("(\\d{10}) 00000 n").matcher(pdf.substring(pdf.lastIndexOf("xref")));
		// Each offset matched after the last xref must point at "n 0 obj", counting from 1.
		// Entries not ending in "00000 n" are skipped by the pattern.
		for (int n = 1; m.find(); n++)
			assertTrue(pdf.startsWith(n + " 0 obj", Integer.parseInt(m.group(1))));
		// The number after startxref must be the byte offset of the xref keyword itself.
		assertTrue(pdf.startsWith("xref", Integer.parseInt(pdf.replaceAll("(?s).*startxref\n(\\d+).*", "$1"))));
	}

	@Test
	public void creaIntestazioniSenzaFontConPuntoEVirgola() {
		RptTesto[] t = RptPagina.creaIntestazioni(new String[] {"A", "B"});
		assertEquals("A;", t[0].getTesto());
		assertEquals("B;", t[1].getTesto());
		assertNull(t[0].getFont());
		assertNull(RptPagina.creaIntestazioni(null));
	}

	/** A long text that starts where fewer than four characters fit is cut to the ellipsis. */
	@Test
	public void testoLungoAlBordoDestroTroncato() throws Exception {
		File f = new File(tmp.getRoot(), "stampe/studio.pdf");
		RptLibro libro = new RptLibro(f, null);
		RptPagina p = new RptPagina(libro.getDimensioniPagina(), new Dimension(500, 400));
		Font font = new Font("dialog", Font.PLAIN, 10);
		p.aggiungiTesto(new RptTesto("Ricavi dichiarati oltre il bordo", font, 547, 20));
		libro.aggiungiPagina(p);
		String pdf = stampa(libro, f);
		assertTrue(pdf.contains("(...) Tj"));
	}
	/** A text moved to the follow-up page lands in the same place whatever table an earlier page laid out. */
	@Test
	public void testoSpostatoNonDipendeDallaTabellaDiUnaPaginaPrecedente() {
		// A book with null arguments is used only to get the sheet size.
		Dimension foglio = new RptLibro(null, null).getDimensioniPagina();
		Font font = new Font("dialog", Font.PLAIN, 10);
		int[] y = new int[2];
		for (int k = 0; k < 2; k++) {
			RptPagina conTabella = new RptPagina(foglio, new Dimension(500, 400));
			// Shifting the title by k * 100 gives the preceding page a different table layout on
			// each pass.
			conTabella.aggiungiTesto(new RptTesto("Quadro F", font, 20, 20 + k * 100));
			conTabella.aggiungiTesti(new RptTesto[][] {{new RptTesto("Rigo", font)}, {new RptTesto("F01", font)}});
			conTabella.createScriptPDF();
			RptPagina p = new RptPagina(foglio, new Dimension(500, 400));
			for (int i = 1; i <= 60; i++)
				p.aggiungiTesto(new RptTesto("Riga " + i, font, 20, i * 14));
			p.createScriptPDF();
			// The last text on the follow-up page is "Riga 60". Its y must match across both
			// passes.
			y[k] = ((RptTesto)p.getNuovaPagina().getTesti().lastElement()).getY();
		}
		assertEquals(y[0], y[1]);
	}
}
