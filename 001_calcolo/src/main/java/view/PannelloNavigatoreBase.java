/*
 * Concrete navigator panel holding its Navigatore and PannelloMultiplo in plain fields set through
 * setters; both start null, so they must be set before stampa, which reads them through the
 * getters.
 */
package view;

import java.awt.LayoutManager;

import viewWin.Navigatore;

public class PannelloNavigatoreBase extends PannelloNavigatore {

	private Navigatore navigatore = null;
	private PannelloMultiplo pannelloMultiplo = null;
	
	public PannelloNavigatoreBase() {
		super();
	}
	
	public PannelloNavigatoreBase(LayoutManager lm) {
		super(lm);
	}
	
	public PannelloNavigatoreBase(LayoutManager lm, boolean doubleBuffer) {
		super(lm, doubleBuffer);
	}
	
	public PannelloNavigatoreBase(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}
	
	public Navigatore getNavigatore() {
		return navigatore;
	}
	
	public PannelloMultiplo getPannelloMultiplo() {
		return pannelloMultiplo;
	}
	
	public void setNavigatore(Navigatore n) {
		navigatore = n;
	}
	
	public void setPannelloMultiplo(PannelloMultiplo pm) {
		pannelloMultiplo = pm;
	}
	
}
