package viewWin;

import common.Messaggio;

import java.util.Vector;

import modelEntity.MultiposizioneSet;

import modelSession.ChiaveAnnotazione;

/**
 * Same selection dialog as for opening. After confirmation, the chosen multiposition is deleted.
 */
public class PannelloDialogEliminaMultiposizione extends PannelloDialogApriMultiposizione{
/**
 * PannelloDialogEliminaMultiposizione constructor comment.
 */
public PannelloDialogEliminaMultiposizione() {
	super();
}
/**
 * PannelloDialogEliminaMultiposizione constructor comment.
 * @param layout java.awt.LayoutManager
 */
public PannelloDialogEliminaMultiposizione(java.awt.LayoutManager layout) {
	super(layout);
}
/**
 * PannelloDialogEliminaMultiposizione constructor comment.
 * @param layout java.awt.LayoutManager
 * @param isDoubleBuffered boolean
 */
public PannelloDialogEliminaMultiposizione(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
	super(layout, isDoubleBuffered);
}
/**
 * PannelloDialogEliminaMultiposizione constructor comment.
 * @param isDoubleBuffered boolean
 */
public PannelloDialogEliminaMultiposizione(boolean isDoubleBuffered) {
	super(isDoubleBuffered);
}
/**
 * Dopo aver controllato i campi si chiede all'utente se effettivamente vuol procedere
 * con la cancellazione e, in caso affermativo, si elimina la multiposizione dall'archivio.
 */
public boolean isCorretto() {
	// Runs the open checks first, including existence and the question about a transferred item,
	// before asking about deletion.
	if(!super.isCorretto()) return false;
	//Conferma
	Messaggio messaggio = new Messaggio();
	Vector datiComando = new Vector();
	datiComando.addElement("Q");
	datiComando.addElement("Si vuole procedere con l'eliminazione della multiposizione ?");
	// Option 0 means yes. Any other answer cancels and returns false without deleting.
	if (messaggio.lanciaMessaggio(this,datiComando)==0){	
		//Elimino la Multiposizione dall'archivio
		MultiposizioneSet multi = new MultiposizioneSet();
		ChiaveAnnotazione chiave = new ChiaveAnnotazione(this.getCodiceFiscale(),Integer.parseInt(this.getAnno()));
		if(!multi.eliminaStudio(chiave)){
			// A failed delete shows the archive's own error message and keeps the dialog open.
			messaggio.lanciaMessaggio(this,multi.getMessaggioErrore());
			return false;
		}
		return true;
	}
	return false;
}
}
