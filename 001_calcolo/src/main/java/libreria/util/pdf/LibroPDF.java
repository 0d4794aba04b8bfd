/*
 * Collects pages in insertion order and joins their command text into one document, headed by a
 * $file line with the quoted name and closed by writepdf.
 */
package libreria.util.pdf;

import libreria.util.MyVector;

public class LibroPDF {

	private String nomeFile = null;
	private MyVector pagine = null;

	public LibroPDF(String nomeFile) {
		this.nomeFile = nomeFile;
		pagine = new MyVector();
	}

	public void addPagina(PaginaPDF nuovaPagina) {
		pagine.addElement(nuovaPagina);
	}

	/**
	 * With no pages, the result is only the $file line and the writepdf line.
	 */
	public String format() {
		StringBuffer sb = new StringBuffer("$file \"" + nomeFile + "\"" + '\n');
		for(int i=0; i<getNumeroPagine(); i++) {
			PaginaPDF pagina = getPagina(i);
			sb.append(pagina.format());
		}
		sb.append("writepdf").append('\n');
		return sb.toString();
	}

	public int getNumeroPagine() {
		return pagine.size();
	}

	public PaginaPDF getPagina(int i) {
		return (PaginaPDF)pagine.elementAt(i);
	}

	public void removePagina(int i) {
		pagine.removeElementAt(i);
	}
}
