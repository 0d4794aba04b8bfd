/*
 * Drives the entry of a new position on top of the selection model. It supplies input models for
 * the tax year, the fiscal code and the declaration model. It adds the activity description, the
 * declaration model and the income type to the chosen key. Validation chains the parent's checks,
 * the declaration-model check and two checks on any stored row for the key. Each failing check
 * appends a typed message to descrizioniErrori, and the && chain skips the later checks after the
 * first failure.
 */
package modelSession;

import zaldaNo.CodFiscModel;
import zaldaNo.RangeNumericModel;

import java.util.Vector;

import javax.swing.text.Document;

import libreria.gerico.beans.model.DefaultComboBoxModel;
import libreria.gerico.beans.model.ModelloDichiarazioneModel;
import libreria.gerico.controlli.ControlloModelloDichiarazione;
import libreria.gerico.util.UtilityGerico;

import modelEntity.PosizioneSet;
import modelEntity.RigaPosizioneSet;

import viewWin.FrmAlbero;

public class NuovaPosizioneModel extends SceltaPosizioneModel {
	private DefaultComboBoxModel modelloDichiarazioneModel = null;

public NuovaPosizioneModel() {
	// The installed studies are read as a string matrix and handed to the parent before any field
	// here exists.
	super(getStudiInstallati());
}

protected Document createAnnoModel() {
	RangeNumericModel annoModel = (RangeNumericModel)super.createAnnoModel();
	try{
		// The year field starts at 2005. If setValue fails, the error is only printed and the
		// model is still returned.
		annoModel.setValue(String.valueOf(2005));
	} catch (Exception e){
		e.printStackTrace();
	}
	return annoModel;
}

protected Document createCodiceFiscaleModel() {
	return (new CodFiscModel("CodFiscModel", "codice fiscale", (short)5, true));
}

protected DefaultComboBoxModel createModelloDichiarazioneModel() {
	return new ModelloDichiarazioneModel();
}

public ChiaveStudio getChiaveSelezionata() {
	ChiaveStudio ret = super.getChiaveSelezionata();
	// The parent's key is completed with fields that depend on this class's combo and on the
	// activity list.
	ret.setDescrCodAtt(getDescrizione(getCodiceAttivita(), getCodiceStudio()));
	ret.setModelloDic(String.valueOf(getModelloDichiarazione()));
	ret.setTipoReddito(getTipologiaReddito(getModelloDichiarazione()));
	return ret;
}

/**
 * In a key row, column 0 holds the activity code and column 2 the study code. getDescrizione reads
 * column 1 as the description.
 */
protected String getCodiceAttivita(String[] pChiaveSelezionata) {
	return pChiaveSelezionata[0];
}

public String getCodiceStudio(String[] pChiaveSelezionata) {
	return pChiaveSelezionata[2];
}

public String getDescrizione(String codeAtt, String codeStudio) {
	// The activity code must be a key of the map, because its vector is used directly. The result
	// is the description of the first entry whose study code matches ignoring case, or null if
	// none matches.
	Vector studi = (Vector)getCodiciAttivita().get(codeAtt);
	String[] st = null;
	for (int i=0; i < studi.size(); i++) {
		st = (String[])studi.elementAt(i);
		if (codeStudio.equalsIgnoreCase(st[2])) {
			return st[1];
		}
	}		
	return null;
}

private int getModelloDichiarazione() {
	// The declaration model is identified by its index in the combo, not by the item's value.
	return getModelloDichiarazioneModel().getSelectedIndex();
}

public DefaultComboBoxModel getModelloDichiarazioneModel() {
	// The combo is created once, so the key builder and the validation both read the selection of
	// the same instance.
	if (modelloDichiarazioneModel == null) {
		modelloDichiarazioneModel = createModelloDichiarazioneModel();
	}
	return modelloDichiarazioneModel;
}

private static String[][] getStudiInstallati() {
	return PosizioneSet.getStudiInstallatiToArray();
}

private static int getTipologiaReddito(int pModelloDichiarazione) {
	int tipoReddito = 2;
	// Indices 1, 4 and 8 give income type 2, and any other index gives 1. For example, index 4
	// yields 2 and index 0 yields 1.
	switch (pModelloDichiarazione) {
		case 1:// PO
		case 4:// SC
		case 8:// AS(spetacolo)
			tipoReddito = 2;
			break;
		default:
			tipoReddito = 1;
	}
	return tipoReddito;
}

public boolean isCorretto() {
	// The stored row is looked up once and passed to both row checks.
	RigaPosizioneSet rigaPosizioneSet = getRigaPosizione();
	return (super.isCorretto() &&
			isModelloDichiarazioneCorretto() &&
			isPosizioneEliminata(rigaPosizioneSet) &&
			isPosizioneGiaSalvata(rigaPosizioneSet));
}

public boolean isCorretto(FrmAlbero alberoXml) {
	RigaPosizioneSet rigaPosizioneSet = getRigaPosizione();
	return (super.isCorretto() &&
			isModelloDichiarazioneCorretto() &&
			isPosizioneEliminata(rigaPosizioneSet) &&
			isPosizioneGiaSalvata(rigaPosizioneSet));

}

private boolean isModelloDichiarazioneCorretto() {
	if (getModelloDichiarazioneModel().getSelectedItem() == null) {
		descrizioniErrori.addElement(new String [] {"E", "Si deve valorizzare correttamente il modello dichiarazione"});
		return false;
	}
	// Three values go to the shared declaration-model control: whether the fiscal code is a
	// personal one, the combo index and the study code. Its error text is reported when it fails.
	boolean fiscale = ((CodFiscModel)getCodiceFiscaleModel()).isCodFisc();
	int modello = getModelloDichiarazione();
	ControlloModelloDichiarazione controlloModelloDichiarazione =
		new ControlloModelloDichiarazione(fiscale, modello, getCodiceStudio());
	if (!controlloModelloDichiarazione.isCorretto()) {
	    descrizioniErrori.addElement(new String [] {"E", controlloModelloDichiarazione.getDescrizioneErrore()});
		return false;
	}
	return true;
}

private boolean isPosizioneEliminata(RigaPosizioneSet rigaPosizioneSet) {
	// A stored row without the deleted flag means the progressive number is already taken, so a
	// blocking E message is added.
	if (rigaPosizioneSet != null &&
			!UtilityGerico.toBoolean(rigaPosizioneSet.getFlagEliminato())) {
		descrizioniErrori.addElement(
			new String [] {"E", "Per il codice fiscale ed il codice attivita' inseriti il progressivo digitato esiste gia'. Inserirne uno diverso"});
		return false;
	}
	return true;
}

private boolean isPosizioneGiaSalvata(RigaPosizioneSet rigaPosizioneSet) {
	// A stored row with the deleted flag adds a Q message asking whether to reuse its progressive.
	// Returning false makes isCorretto fail in this case too. When a row exists, exactly one of
	// the two row checks fails, and when there is no row, both pass.
	if (rigaPosizioneSet != null &&
			UtilityGerico.toBoolean(rigaPosizioneSet.getFlagEliminato())) {
	    descrizioniErrori.addElement(new String[] {"Q", "La posizione e' stata eliminata. Si desidera riutilizzarne il progressivo?"});
		return false;
	}
	return true;
}
}
