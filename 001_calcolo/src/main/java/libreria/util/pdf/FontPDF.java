package libreria.util.pdf;

/**
 * Font of the PDF commands: a base font name (e.g. Helvetica, Helvetica-Bold) and a size in
 * points.
 */
public class FontPDF {

	private String nome = null;
	private int dimensione;

	public FontPDF(String nome, int dimensione) {
		this.nome = nome;
		this.dimensione = dimensione;
	}

	/**
	 * The commands that select this font for the text that follows.
	 */
	public String format() {
		// Two lines in the form ScrittorePDF reads; e.g. Helvetica at 10 gives "$font Helvetica"
		// and "$fontsize 10".
		return new StringBuffer("$font ").append(nome).append('\n')
			.append("$fontsize ").append(dimensione).append('\n').toString();
	}

	public int getDimensione() {
		return dimensione;
	}
}
