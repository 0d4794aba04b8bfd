/*
 * Table model over a given data matrix and column names whose cells can never be edited, so the
 * table only shows the values it is given.
 */
package controller;

import javax.swing.table.DefaultTableModel;

class DistribuzioneQuadroNModel extends DefaultTableModel {
	private final EsitoAsCtrl esitoAsCtrl;

	DistribuzioneQuadroNModel(final EsitoAsCtrl esitoAsCtrl, final Object[][] dati,
			final Object[] nomeColonne) {
		super(dati, nomeColonne);
		this.esitoAsCtrl = esitoAsCtrl;
	}

	/**
	 * Returning false for every row and column keeps cells from being edited in place.
	 */
	public boolean isCellEditable(int row, int col) {
		// nessuna cella modificabile
		return false;
	}
}
