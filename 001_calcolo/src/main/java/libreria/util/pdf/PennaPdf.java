/*
 * Writes the same line, grid, rectangle and text commands as PaginaPDF into a StringBuffer owned
 * by the caller, so several pens, or a pen and other code, append into one shared buffer in call
 * order. Unlike PaginaPDF, it writes coordinates exactly as given, with no y conversion, and it
 * has no page header, cursor commands or default font.
 */
package libreria.util.pdf;

import java.awt.Rectangle;

public class PennaPdf {

	private StringBuffer sb = null;
	/**
	 * This is the default for every overload that takes no width. It is fixed at construction,
	 * since no setter exists.
	 */
	private int lineWidth;

	public PennaPdf(StringBuffer sb) {
		this(sb, 1);
	}

	public PennaPdf(StringBuffer sb, int lineWidth) {
		this.sb = sb;
		this.lineWidth = lineWidth;
	}

	public void drawGrid(int[] listaColonne, int[] listaRighe) {
		drawGrid(listaColonne, listaRighe, lineWidth);
	}

	/**
	 * Lines span from the first to the last value of each array, so both arrays need at least one
	 * entry; for example, columns {0,100} with rows {0,50,100} give three horizontal lines and two
	 * vertical ones.
	 */
	public void drawGrid(int[] listaColonne, int[] listaRighe, int lineWidth) {
		int width = listaColonne[listaColonne.length-1]-listaColonne[0];
		int height = listaRighe[listaRighe.length-1]-listaRighe[0];

		// righe
		for(int i=0; i<listaRighe.length; i++) {
			drawLineHorizontal(
				listaColonne[0],
				listaColonne[0]+width,
				listaRighe[i],
				lineWidth
			);
		}

		// colonne
		for(int i=0; i<listaColonne.length; i++) {
			drawLineVertical(
				listaColonne[i],
				listaRighe[0],
				listaRighe[0]+height,
				lineWidth
			);
		}
	}

	public void drawGrid(int x, int y, int width, int height, int righe, int colonne) {
		drawGrid(x, y, width, height, righe, colonne, lineWidth);
	}

	/**
	 * Integer division sets the step: width 100 in 3 columns puts lines at x, x+33, x+66 and x+99.
	 * Zero rows or columns throws ArithmeticException.
	 */
	public void drawGrid(int x, int y, int width, int height, int righe, int colonne, int lineWidth) {

		// righe
		for(int i=0; i<righe+1; i++) {
			drawLineHorizontal(x, x+width, y+i*(height/righe), lineWidth);
		}

		// colonne
		for(int i=0; i<colonne+1; i++) {
			drawLineVertical(x+i*(width/colonne), y, y+height, lineWidth);
		}
	}

	public void drawLine(int x0, int y0, int x1, int y1) {
		drawLine(x0, y0, x1, y1, lineWidth);
	}

	public void drawLine(int x0, int y0, int x1, int y1, int lineWidth) {
		sb.append("$linewidth ").append(lineWidth).append('\n');
		sb.append("$x0 ").append(x0).append('\n');
		sb.append("$y0 ").append(y0).append('\n');
		sb.append("$x1 ").append(x1).append('\n');
		sb.append("$y1 ").append(y1).append('\n');
		sb.append("drawline").append('\n');
	}

	public void drawLineHorizontal(int x0, int x1, int y) {
		drawLine(x0, y, x1, y, lineWidth);
	}

	public void drawLineHorizontal(int x0, int x1, int y, int width) {
		drawLine(x0, y, x1, y, width);
	}

	public void drawLineVertical(int x, int y0, int y1) {
		drawLine(x, y0, x, y1, lineWidth);
	}

	public void drawLineVertical(int x, int y0, int y1, int width) {
		drawLine(x, y0, x, y1, width);
	}

	public void drawRect(int x, int y, int width, int height) {
		drawRect(x, y, width, height, lineWidth);
	}

	public void drawRect(int x, int y, int width, int height, int lineWidth) {
		// top
		drawLineHorizontal(x, x+width, y, lineWidth);
		// right
		drawLineVertical(x+width, y, y+height, lineWidth);
		// bottom
		drawLineHorizontal(x, x+width, y+height, lineWidth);
		// left
		drawLineVertical(x, y, y+height, lineWidth);
	}

	/**
	 * Takes position and size from the Rectangle's public fields and draws with the pen's default
	 * lineWidth.
	 */
	public void drawRect(Rectangle r) {
		drawRect(r.x, r.y, r.width, r.height, lineWidth);
	}

	public void writeText(String paragrafo) {
		sb.append("$text \"").append(paragrafo).append("\"").append('\n');
		sb.append("drawtext").append('\n');
	}

	public void writeText(String paragrafo, int x, int y, FontPDF font) {
		// font
		sb.append(font.format());
		// cursore
		sb.append("$x ").append(x).append('\n');
		sb.append("$y ").append(y).append('\n');
		// scrivo
		writeText(paragrafo);
	}

}
