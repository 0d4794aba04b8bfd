package jaldeTia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Azione del tasto PAGE_UP di ComuneProvinciaComboBox: con la lista aperta sposta la selezione
 * all'indietro di una pagina, cioe' del numero massimo di righe visibili.
 */
class ComuneProvinciaComboBoxPaginaSu implements ActionListener {
	private final ComuneProvinciaComboBox comboBox;

	ComuneProvinciaComboBoxPaginaSu(ComuneProvinciaComboBox adaptee) {
		comboBox = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		// PAGE_UP only acts while the list is open. With the list closed the key does nothing.
		if (comboBox.getpopupMenu().isVisible()) {
			comboBox.selectPreviousPossibleValue(comboBox.getMaximumRowCount());
		}
	}
}
