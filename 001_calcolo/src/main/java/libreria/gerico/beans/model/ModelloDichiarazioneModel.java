/*
 * A combo box model over GericoConstants.MODELLI_DICHIARAZIONE that preselects the first entry and
 * reports selected indexes counting from 1, keeping -1.
 */
package libreria.gerico.beans.model;

import libreria.gerico.util.GericoConstants;

public class ModelloDichiarazioneModel extends DefaultComboBoxModel {		
	public ModelloDichiarazioneModel() {
		super(GericoConstants.MODELLI_DICHIARAZIONE);
		setSelectedIndex(0);
	}
	
	public int getSelectedIndex(){
		int selected=super.getSelectedIndex();
		
		if(selected==-1)return selected;
		
		return (selected+1);
	}
}
