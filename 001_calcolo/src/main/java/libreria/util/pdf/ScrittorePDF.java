package libreria.util.pdf;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import java.util.Locale;
import java.util.Vector;

/**
 * Runs the command script made by LibroPDF, PaginaPDF and PennaPdf and writes the PDF file named
 * by its $file line when it reaches writepdf. Coordinates are PDF points from the bottom left of
 * an A4 sheet; fonts are the standard PDF fonts, texts in WinAnsi encoding.
 */
public class ScrittorePDF {

	/**
	 * A4 in PDF points (1/72 inch), 210 x 297 mm rounded.
	 */
	public static final int LARGHEZZA_FOGLIO = 595;
	public static final int ALTEZZA_FOGLIO = 842;

	private String nomeFile = null;
	private Vector pagine = new Vector();
	private Vector font = new Vector();
	private StringBuffer pagina = null;
	private String nomeFont = "Helvetica";
	private double dimensioneFont = 12;
	private double lineWidth = 1;
	private double x, y, x0, y0, x1, y1;
	private double xRiga;
	private String testo = "";

	/**
	 * Only scrivi creates instances, so each script starts from the default font, size and
	 * positions.
	 */
	private ScrittorePDF() {
	}

	/**
	 * Executes the script; the file is written at each writepdf, under the name of the last
	 * $file. A command not in the script language throws IllegalArgumentException.
	 */
	public static void scrivi(String script) throws IOException {
		new ScrittorePDF().esegui(script);
	}

	private void esegui(String script) throws IOException {
		int pos = 0;
		while (pos < script.length()) {
			int fine = script.indexOf('\n', pos);
			if (fine == -1) fine = script.length();
			String riga = script.substring(pos, fine);
			if (riga.startsWith("$text \"")) {
				// The text is not escaped: it ends at the quote just before its drawtext.
				int fineTesto = script.indexOf("\"\ndrawtext", pos);
				// With no drawtext after it, the text ends at the last quote on its own line.
				if (fineTesto == -1) fineTesto = script.lastIndexOf('"', fine);
				// pos + 7 skips '$text "'; Math.max gives an empty text when the only quote found
				// is the opening one.
				testo = script.substring(pos + 7, Math.max(pos + 7, fineTesto));
				// Resumes after the closing quote's line, so lines inside a text are never read as
				// commands.
				fine = script.indexOf('\n', fineTesto);
				if (fine == -1) fine = script.length();
			} else {
				comando(riga.trim());
			}
			pos = fine + 1;
		}
	}

	private void comando(String riga) throws IOException {
		if (riga.length() == 0) return;
		int sp = riga.indexOf(' ');
		String nome = sp == -1 ? riga : riga.substring(0, sp);
		String valore = sp == -1 ? "" : riga.substring(sp + 1).trim();
		// Quotes around the file name are dropped.
		if (nome.equals("$file")) nomeFile = valore.replace("\"", "");
		else if (nome.equals("$page")) nuovaPagina();
		else if (nome.equals("$font")) nomeFont = valore;
		else if (nome.equals("$fontsize")) dimensioneFont = Double.parseDouble(valore);
		else if (nome.equals("$linewidth")) lineWidth = Double.parseDouble(valore);
		else if (nome.equals("$x")) x = xRiga = Double.parseDouble(valore);
		else if (nome.equals("$y")) y = Double.parseDouble(valore);
		else if (nome.equals("$x0")) x0 = Double.parseDouble(valore);
		else if (nome.equals("$y0")) y0 = Double.parseDouble(valore);
		else if (nome.equals("$x1")) x1 = Double.parseDouble(valore);
		else if (nome.equals("$y1")) y1 = Double.parseDouble(valore);
		else if (nome.equals("drawtext")) {
			getPagina().append("BT /F").append(getIndiceFont()).append(' ').append(n(dimensioneFont))
				.append(" Tf ").append(n(x)).append(' ').append(n(y)).append(" Td (")
				.append(stringaPDF(testo)).append(") Tj ET\n");
		}
		else if (nome.equals("drawline")) {
			getPagina().append(n(lineWidth)).append(" w ").append(n(x0)).append(' ').append(n(y0))
				.append(" m ").append(n(x1)).append(' ').append(n(y1)).append(" l S\n");
		}
		// a capo: inizio della riga corrente, una riga piu' in basso
		else if (nome.equals("nextxy")) {
			x = xRiga;
			// Line spacing is 1.2 times the font size: size 10 moves down 12 points.
			y -= dimensioneFont * 1.2;
		}
		// in alto a sinistra nell'area della pagina
		else if (nome.equals("initxy")) {
			x = xRiga = 0;
			// Size 12 puts the first baseline at y 781.
			y = 793 - dimensioneFont;
		}
		else if (nome.equals("writepdf")) scriviFile();
		else throw new IllegalArgumentException("Comando PDF sconosciuto: " + riga);
	}

	private StringBuffer getPagina() {
		// Drawing before any $page opens a page.
		if (pagina == null) nuovaPagina();
		return pagina;
	}

	private int getIndiceFont() {
		String base = nomeFont;
		// The standard sloped faces of Helvetica and Courier are called Oblique.
		if (!base.startsWith("Times")) base = base.replace("Italic", "Oblique");
		if (!font.contains(base)) font.addElement(base);
		// Indices start at 1 and a font keeps the index of its first use, matching the /F1, /F2
		// resources written by scriviFile.
		return font.indexOf(base) + 1;
	}

	private void nuovaPagina() {
		pagina = new StringBuffer();
		pagine.addElement(pagina);
	}

	/**
	 * Three decimals in the ROOT locale, so the separator is always '.', with trailing zeros and
	 * dot removed: 12.0 gives "12", 1.25 gives "1.25".
	 */
	private static String n(double d) {
		String s = String.format(Locale.ROOT, "%.3f", d);
		while (s.endsWith("0")) s = s.substring(0, s.length() - 1);
		return s.endsWith(".") ? s.substring(0, s.length() - 1) : s;
	}

	/**
	 * The text as the body of a PDF string in WinAnsi encoding: \, ( and ) are escaped, bytes
	 * outside ASCII written in octal, characters WinAnsi lacks become '?'.
	 */
	private static String stringaPDF(String s) {
		CharsetEncoder enc = Charset.forName("windows-1252").newEncoder()
			.onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE);
		ByteBuffer b;
		try {
			// Line breaks become spaces so the text draws as a single line.
			b = enc.encode(CharBuffer.wrap(s.replace("\r\n", " ").replace('\n', ' ').replace('\r', ' ')));
		} catch (java.nio.charset.CharacterCodingException e) {
			// With REPLACE actions the encoder substitutes bad input instead of throwing.
			throw new IllegalStateException(e);
		}
		StringBuffer sb = new StringBuffer();
		while (b.hasRemaining()) {
			int c = b.get() & 0xff;
			if (c == '\\' || c == '(' || c == ')') sb.append('\\').append((char)c);
			else if (c < 32 || c > 126) sb.append('\\').append(Integer.toOctalString(c + 512).substring(1));
			else sb.append((char)c);
		}
		return sb.toString();
	}

	private void scriviFile() throws IOException {
		if (nomeFile == null) throw new IOException("Manca il nome del file ($file)");
		// The file always has at least one page, even if nothing was drawn.
		if (pagine.size() == 0) nuovaPagina();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Vector offset = new Vector();
		int numFont = font.size();
		// oggetti: 1 catalogo, 2 albero pagine, poi i font, poi per ogni pagina contenuto e pagina
		int primaPagina = 3 + numFont;
		// ISO-8859-1 writes these four characters as four bytes above 127, the usual marker of a
		// binary PDF.
		scrivi(out, "%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n");
		oggetto(out, offset, "<< /Type /Catalog /Pages 2 0 R >>");
		StringBuffer kids = new StringBuffer();
		// Page i is object primaPagina + 2i + 1, its content primaPagina + 2i; with 2 fonts the
		// first content is 5 and the first page 6. This holds only while oggetto is called in this
		// order.
		for (int i = 0; i < pagine.size(); i++) kids.append(primaPagina + i * 2 + 1).append(" 0 R ");
		oggetto(out, offset, "<< /Type /Pages /Kids [ " + kids + "] /Count " + pagine.size() + " >>");
		for (int i = 0; i < numFont; i++)
			oggetto(out, offset, "<< /Type /Font /Subtype /Type1 /BaseFont /" + font.elementAt(i)
				+ " /Encoding /WinAnsiEncoding >>");
		StringBuffer risorse = new StringBuffer("<< /Font << ");
		// Fonts are objects from 3 on, so /F1 is 3 0 R.
		for (int i = 0; i < numFont; i++) risorse.append("/F").append(i + 1).append(' ').append(3 + i).append(" 0 R ");
		risorse.append(">> >>");
		for (int i = 0; i < pagine.size(); i++) {
			String contenuto = pagine.elementAt(i).toString();
			// The content holds only ASCII, so its character count equals its byte count.
			oggetto(out, offset, "<< /Length " + contenuto.length() + " >>\nstream\n" + contenuto + "endstream");
			oggetto(out, offset, "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + LARGHEZZA_FOGLIO + " "
				+ ALTEZZA_FOGLIO + "] /Resources " + risorse + " /Contents " + (primaPagina + i * 2) + " 0 R >>");
		}
		// out.size() is a byte count, the offset of "xref" that startxref needs.
		int xref = out.size();
		// Entry 0 is the free head; every entry line is exactly 20 bytes.
		StringBuffer sb = new StringBuffer("xref\n0 ").append(offset.size() + 1).append("\n0000000000 65535 f \n");
		for (int i = 0; i < offset.size(); i++)
			sb.append(String.format("%010d 00000 n \n", offset.elementAt(i)));
		sb.append("trailer\n<< /Size ").append(offset.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
			.append(xref).append("\n%%EOF\n");
		scrivi(out, sb.toString());
		File f = new File(nomeFile);
		if (f.getParentFile() != null) f.getParentFile().mkdirs();
		// The whole file is built in memory first, so an error while building leaves any existing
		// file untouched.
		OutputStream os = new FileOutputStream(f);
		try {
			out.writeTo(os);
		} finally {
			os.close();
		}
	}

	private static void oggetto(ByteArrayOutputStream out, Vector offset, String corpo) throws IOException {
		// The offset is taken before the header is written; object numbers are 1, 2, 3... in call
		// order.
		offset.addElement(Integer.valueOf(out.size()));
		scrivi(out, (offset.size()) + " 0 obj\n" + corpo + "\nendobj\n");
	}

	private static void scrivi(ByteArrayOutputStream out, String s) throws IOException {
		// One byte per character, so out.size() matches the offsets; characters above 255 become
		// '?'.
		out.write(s.getBytes("ISO-8859-1"));
	}
}
