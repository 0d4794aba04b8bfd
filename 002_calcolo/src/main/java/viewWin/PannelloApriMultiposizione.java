/*
 * Variant of PannelloNuovaMultiposizione that overrides createCodiceFiscaleModel to supply a
 * CodFiscModel built from two empty strings and true, then marked with setOmo(true). Only its
 * no-argument constructor renames, resizes and recolours the panel.
 */
package viewWin;

import zaldaNo.CodFiscModel;

import common.IConst;

import java.awt.LayoutManager;

public class PannelloApriMultiposizione extends PannelloNuovaMultiposizione {

	public PannelloApriMultiposizione() {
		super();
		initialize();
	}

	public PannelloApriMultiposizione(LayoutManager lm) {
		super(lm);
	}

	public PannelloApriMultiposizione(LayoutManager lm, boolean isDoubleBuffered) {
		super(lm, isDoubleBuffered);
	}

	public PannelloApriMultiposizione(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}

	protected zaldaNo.CodFiscModel createCodiceFiscaleModel() {

		CodFiscModel codFiscModel = new CodFiscModel("", "", true);
		codFiscModel.setOmo(true);
		return codFiscModel;
	}

	/**
	 * Prints the trace to standard output, unlike the empty handlers in the other two panels, so
	 * failures in initialize are visible.
	 */
	private void handleException(java.lang.Throwable exception) {

		System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");
		exception.printStackTrace(System.out);
	}

	/**
	 * Initializes connections
	 */
	private void initialize() {
		try {
			this.setName("PannelloDialogApriMultiposizione");
			this.setSize(410, 240);
			this.setBackground(IConst.GRIGIO_FINESTRE);
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
}
