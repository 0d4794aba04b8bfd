package jaldeTia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Azione del tasto PAGE_DOWN di ComuneProvinciaComboBox: con la lista aperta sposta la selezione
 * in avanti di una pagina, cioe' del numero massimo di righe visibili.
 */
class ComuneProvinciaComboBoxPaginaGiu implements ActionListener {
	private final ComuneProvinciaComboBox comboBox;

	ComuneProvinciaComboBoxPaginaGiu(ComuneProvinciaComboBox adaptee) {
		comboBox = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		// PAGE_DOWN only acts while the list is open. With the list closed the key does nothing.
		if (comboBox.getpopupMenu().isVisible()) {
			comboBox.selectNextPossibleValue(comboBox.getMaximumRowCount());
		}
	}
}
