/*
 * Prints every occurrence of a repeated form section: stampa checks a three-element array (window,
 * page, section manager), writes a count under the last text on the page, then calls the panel
 * from getPannelloMultiplo once per occurrence, chaining each start below the previous one.
 */
package view;

import java.awt.Font;
import java.awt.LayoutManager;

import modelSession.GestioneQuadroMultiplo;

import viewReport.RptPagina;
import viewReport.RptTesto;

import viewWin.FrmPosizione;
import viewWin.Navigatore;

public abstract class PannelloNavigatore extends PannelloLayout {

	public PannelloNavigatore() {
		super();
	}
	
	public PannelloNavigatore(LayoutManager lm) {
		super(lm);
	}
	
	public PannelloNavigatore(LayoutManager lm, boolean doubleBuffer) {
		super(lm, doubleBuffer);
	}
	
	public PannelloNavigatore(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}
	
	public abstract Navigatore getNavigatore();
	public abstract PannelloMultiplo getPannelloMultiplo();

	public boolean stampa(Object valore) {
		if (!(valore instanceof Object[]))
			return false;
		Object[] varie = (Object[])valore;
		if (!(varie.length == 3 && varie[0] instanceof FrmPosizione 
							   && varie[1] instanceof RptPagina
							   && varie[2] instanceof GestioneQuadroMultiplo))
			return false;
		
		RptPagina rp = (RptPagina)varie[1];
		GestioneQuadroMultiplo gestioneQuadro = (GestioneQuadroMultiplo)varie[2];
		int max = gestioneQuadro.getNumeroQuadriMultipli();
		RptTesto rTesto;
		String nomeQuadro = getNavigatore().getNome();
		
		RptTesto rptTestoPrec = rp.getUltimoTesto();
		// Starts just under the last text already on the page, e.g. y 100 and height 10 give 110;
		// the count goes 20 lower at 130 and the first occurrence receives 150.
		int y = rptTestoPrec.getY() + rptTestoPrec.getAltezza();		
		
		if (nomeQuadro != null && nomeQuadro.length() > 0) {
			y += 20;
			rTesto = new RptTesto("Numero " + nomeQuadro + ": " + max, new Font("dialog", Font.PLAIN, 10), 20, y);
			rp.aggiungiTesto(rTesto);
		}
		
		for (int i = 0; i < max; i++) {
			getPannelloMultiplo().stampa(new Object[] {varie[0], rp, gestioneQuadro, new Integer(i), new Integer(y + 20), nomeQuadro});
			// Continues from the y of the text the occurrence just printed, so the next one starts
			// 20 below it.
			y = rp.getUltimoTesto().getY();
		}
		
		return true;
	}
	
}
