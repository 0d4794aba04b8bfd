package viewReport;

import java.awt.Cursor;
import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import libreria.util.pdf.LibroPDF;
import libreria.util.pdf.PaginaPDF;
import libreria.util.pdf.ScrittorePDF;

import viewWin.FrmMain;

/**
 * The printed book: the pages that the print jobs fill, written by stampa as one PDF file. Each
 * page that overflows goes on in its follow-up pages, and every page header reads "Pagina i di n"
 * over the whole book.
 */
public class RptLibro {

	/**
	 * Width of an A4 sheet in points; the height is the part of the sheet that the page script
	 * addresses (its y is measured down from 793).
	 */
	private static final Dimension DIMENSIONI_PAGINA = new Dimension(ScrittorePDF.LARGHEZZA_FOGLIO, 793);

	private File file = null;
	private FrmMain finestra = null;
	private Vector pagine = new Vector();

	public RptLibro(File file, FrmMain finestra) {
		this.file = file;
		this.finestra = finestra;
	}

	public void aggiungiPagina(RptPagina pagina) {
		pagine.addElement(pagina);
	}

	public Dimension getDimensioniPagina() {
		return new Dimension(DIMENSIONI_PAGINA);
	}

	/**
	 * Counts the sheets a page fills in the PDF, laying out a copy of it and of its follow-up
	 * pages.
	 */
	private static int contaFogli(RptPagina pagina) {
		int n = 0;
		// The count is taken on a clone, so this layout pass is not the one written; stampa lays
		// out the original pages again.
		for (RptPagina p = (RptPagina)pagina.clone(); p != null; p = getSeguito(p)) {
			p.createScriptPDF();
			n++;
		}
		return n;
	}

	/**
	 * The follow-up page made while laying out p, or null when nothing overflowed.
	 */
	private static RptPagina getSeguito(RptPagina p) {
		RptPagina seguito = p.getNuovaPagina();
		// A follow-up page with no texts counts as none, so an empty overflow page is never
		// counted or written.
		return (seguito != null && seguito.getNumeroTesti() > 0) ? seguito : null;
	}

	/**
	 * Writes the book as a PDF in the file given to the constructor, replacing it.
	 */
	public void stampa() throws IOException {
		// This first pass is needed because every header shows the total ("di n") before the first
		// sheet is formatted.
		int totale = 0;
		for (int i = 0; i < pagine.size(); i++)
			totale += contaFogli((RptPagina)pagine.elementAt(i));

		LibroPDF libro = new LibroPDF(file.getPath());
		int indice = 0;
		for (int i = 0; i < pagine.size(); i++) {
			for (RptPagina p = (RptPagina)pagine.elementAt(i); p != null; p = getSeguito(p)) {
				// The index runs across all pages and their follow-ups, starting at 1. For
				// example, two pages where the first overflows once give 1, 2 and 3, with totale
				// 3.
				indice++;
				p.setIndice(indice);
				p.setNumeroPagine(totale);
				// The script is fixed now, with this indice and totale, and the anonymous
				// PaginaPDF only returns it.
				final String script = p.createScriptPDF();
				libro.addPagina(new PaginaPDF(indice) {
					public String format() {
						return script;
					}
				});
			}
		}
		if (finestra != null) finestra.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// The finally block puts the default cursor back even when scrivi throws.
		try {
			ScrittorePDF.scrivi(libro.format());
		} finally {
			if (finestra != null) finestra.setCursor(Cursor.getDefaultCursor());
		}
	}
}
