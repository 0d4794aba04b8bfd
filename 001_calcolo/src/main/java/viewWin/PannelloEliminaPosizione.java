package viewWin;

import modelSession.EliminaPosizioneModel;

/**
 * Pannello di scelta di un quadro da eliminare.
 */

public class PannelloEliminaPosizione extends PannelloApriPosizione {

    public PannelloEliminaPosizione() {
        // Uses the model constructor of the parent class, so the tree is filled and the UI
        // installed here again with the delete model.
        super(new EliminaPosizioneModel());

        // inizializza l'albero
        FrmAlbero frmAlbero = (FrmAlbero) getComponentSelezione();
        frmAlbero.setDati(getModel().getDati());
        
        updateUI();
    }
}
