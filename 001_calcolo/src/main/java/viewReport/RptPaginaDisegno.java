/*
 * Swing panel that paints one report page by passing its Graphics to the page's stampa method, and
 * asks for the page's sheet size plus 20 pixels of width.
 */
package viewReport;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

class RptPaginaDisegno extends JPanel {
    private final RptPagina rptPagina;

    RptPaginaDisegno( RptPagina rpt ) {
	super();
	this.rptPagina = rpt;
    }
    public void paintComponent( Graphics g ) {
	rptPagina.stampa( g );
    }
    public Dimension getPreferredSize() {
	Dimension dim = new Dimension();
	int dimXFoglio = rptPagina.dimensioniFoglio.width;
	int dimYFoglio = rptPagina.dimensioniFoglio.height;
	dim.width = dimXFoglio+20;
	dim.height = dimYFoglio;
	return dim;
    }
}
