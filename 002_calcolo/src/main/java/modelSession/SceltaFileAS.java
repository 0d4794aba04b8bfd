/*
 * Extends the file-choice dialog so that, in external-archive mode, OK passes the typed path and
 * both checkbox flags to the FornituraASCtrl controller, closing the dialog only if the controller
 * accepts them.
 */
package modelSession;

import controller.FornituraASCtrl;

import viewWin.FrmMain;

public class SceltaFileAS extends SceltaFile {
	private FornituraASCtrl controllerArchEst = null;

	public SceltaFileAS(int operazione, FrmMain framePrincipale) {
		super(operazione, framePrincipale);
	}

	public SceltaFileAS(FornituraASCtrl controllerArchEst) {
		super(controllerArchEst);
		this.controllerArchEst = controllerArchEst;
	}

	/**
	 * Ridefinisce continua() di SceltaFile implementando le operazioni
	 * supplementari di importazione nel controller della fornitura
	 */
	protected void continua() {
		setFileSelezionato(dialog.getPercorsoJT().getText());
		setElab(dialog.getElabCheckBox().isSelected());
		setMemo(dialog.getMemoCheckBox().isSelected());
		// Uses the controller stored by the parent constructor, since the local field is set only
		// after the modal dialog has been shown; the path passed is lowercased except on Linux.
		if (getControllerAS().controllaScelteUtente(getFileSelezionato(), getElab(), getMemo())) {
			dialog.dispose();
		} else {
			dialog.getpercorsoJT().requestFocus();
		}
	}
}
