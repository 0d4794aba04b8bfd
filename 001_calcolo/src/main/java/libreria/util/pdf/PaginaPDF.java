/*
 * Builds the text of one page as command lines, each either a "$name value" pair or a bare verb
 * such as drawline or drawtext, appended to a private buffer in call order; format returns that
 * text for LibroPDF to join. Line and positioned-text calls turn each y into 793 minus an offset
 * minus y. Grids and rectangles are composed of drawLine calls. lineWidth and font are defaults
 * used only by the overloads that take none, so setLineWidth and setFont affect later calls only.
 */
package libreria.util.pdf;

public class PaginaPDF {

	private StringBuffer sb = null;
	private FontPDF font = null;
	private int lineWidth;

	public PaginaPDF(int numeroPagina) {
		sb = new StringBuffer();
		sb.append("$page ").append(numeroPagina).append('\n');
		font = new FontPDF("Helvetica", 12);
		lineWidth = 1;
	}

	public void drawGrid(int[] listaColonne, int[] listaRighe) {
		drawGrid(listaColonne, listaRighe, lineWidth);
	}

	/**
	 * Both arrays hold absolute coordinates and need at least one entry. Every horizontal line
	 * spans from the first to the last column value, and every vertical one from the first to the
	 * last row value; for example, columns {10,50,90} with rows {20,40} give two lines from x=10
	 * to 90 and three from y=20 to 40.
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
	 * The step uses integer division, so height 100 in 3 rows puts lines at y, y+33, y+66 and
	 * y+99. A righe or colonne of 0 throws ArithmeticException.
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
		// The y is a double: with lineWidth 1 and y0 100, this writes about 692.316.
		sb.append("$y0 ").append(793-(lineWidth*0.684)-y0).append('\n');
		sb.append("$x1 ").append(x1).append('\n');
		sb.append("$y1 ").append(793-(lineWidth*0.684)-y1).append('\n');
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

	public String format() {
		return sb.toString();
	}

	public void nextRow() {
		sb.append("nextxy").append('\n');
	}

	public void resetCursor() {
		sb.append("initxy").append('\n');
	}

	public void setCursorPosition(int x, int y) {
		setCursorX(x);
		setCursorY(y);
	}

	public void setCursorX(int x) {
		sb.append("$x ").append( x ).append('\n');
	}

	public void setCursorY(int y) {
		sb.append("$y ").append( y ).append('\n');
	}

	public void setFont(FontPDF font) {
		this.font = font;
	}

	public void setLineWidth(int lineWidth) {
		this.lineWidth = lineWidth;
	}

	public void writeText(String paragrafo) {
		sb.append("$text \"").append(paragrafo).append("\"").append('\n');
		sb.append("drawtext").append('\n');
	}

	public void writeText(String paragrafo, int x, int y) {
		writeText(paragrafo, x, y, font);
	}

	public void writeText(String paragrafo, int x, int y, FontPDF font) {
		// font
		sb.append(font.format());
		// cursore
		sb.append("$x ").append(x).append('\n');
		// The offset here is 0.8 times font.getDimensione() rather than a line-width term, and
		// font.format() is appended on every call, so each placed text carries its own font lines.
		sb.append("$y ").append(793-(font.getDimensione()*0.8)-y).append('\n');
		// scrivo
		writeText(paragrafo);
	}

	public void writeTextLn(String paragrafo) {
		writeText(paragrafo);
		nextRow();
	}

}
