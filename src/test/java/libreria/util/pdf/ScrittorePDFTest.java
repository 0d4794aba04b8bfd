/*
 * Builds a two-page LibroPDF, turns it into a script with format and has ScrittorePDF write the
 * file named in it. The file is then read back as ISO-8859-1 and searched for the expected
 * operators. A script with an unknown command throws IllegalArgumentException.
 */
package libreria.util.pdf;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ScrittorePDFTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** The script of LibroPDF/PaginaPDF becomes PDF drawing operators, texts escaped. */
	@Test
	public void eseguePaginaPDFConTestiLineeEFont() throws Exception {
		File f = new File(tmp.getRoot(), "libro.pdf");
		LibroPDF libro = new LibroPDF(f.getPath());
		PaginaPDF p = new PaginaPDF(1);
		p.writeText("a(b)\\c \"q\" \u00e8", 10, 0);
		p.writeText("grassetto", 10, 20, new FontPDF("Helvetica-Italic", 10));
		p.drawLine(0, 0, 100, 0, 2);
		libro.addPagina(p);
		libro.addPagina(new PaginaPDF(2));
		ScrittorePDF.scrivi(libro.format());
		String pdf = new String(Files.readAllBytes(f.toPath()), "ISO-8859-1");

		assertTrue(pdf.contains("/Count 2"));
		// Parentheses and the backslash get a backslash escape and è becomes octal \350; text with
		// no font given uses F1 at size 12.
		assertTrue(pdf.contains("BT /F1 12 Tf 10 783.4 Td (a\\(b\\)\\\\c \"q\" \\350) Tj ET"));
		// The second font gets F2, and Helvetica-Italic comes out as BaseFont Helvetica-Oblique.
		assertTrue(pdf.contains("BT /F2 10 Tf 10 765 Td (grassetto) Tj ET"));
		assertTrue(pdf.contains("/BaseFont /Helvetica-Oblique"));
		// The width 2 comes before the path, and y = 0 is written as 791.632.
		assertTrue(pdf.contains("2 w 0 791.632 m 100 791.632 l S"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void comandoSconosciuto() throws Exception {
		// "disegna" is not a command of the script, so scrivi throws.
		ScrittorePDF.scrivi("$file \"x.pdf\"\n$page 1\ndisegna\nwritepdf\n");
	}
}
