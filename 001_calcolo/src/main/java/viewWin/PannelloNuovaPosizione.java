/*
 * Sets up a position-selection panel for new positions: it registers its own UI delegate key, uses
 * a FrmPannelloCodiciAttivita as the selection component, and links the declaration-model combo
 * box to the NuovaPosizioneModel.
 */
package viewWin;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.UIManager;

import modelSession.NuovaPosizioneModel;
import modelSession.SceltaPosizioneModel;

public class PannelloNuovaPosizione extends PannelloSceltaPosizione {
	private final static String uiClassID = "PannelloNuovaPosizioneUI";
	private JDialog p_owner = null;
		
	static{
		// UIManager maps this key to the delegate class name; getUIClassID returns the key, so the
		// UI lookup finds that class.
		UIManager.put(uiClassID, "controller.PannelloNuovaPosizioneUI");
		}

	/**
	 * Constructor for PannelloNuovaPosizione
	 */
	public PannelloNuovaPosizione(JDialog p_owner) {
		super(new NuovaPosizioneModel());
		this.p_owner = p_owner;
		((FrmPannelloCodiciAttivita)getComponentSelezione()).setDati(getModel().getDati());
		updateUI();
	}
	
	public PannelloNuovaPosizione(SceltaPosizioneModel p_model) {
		// This path does not set an owner, so getOwner() returns null.
		super( p_model);
		}
	
	protected JComponent createComponentSelezione(){
		return new FrmPannelloCodiciAttivita(this );
	}
	/**
	 * Return the Owner property value.
	 * @return JDialog
	 */
	public JDialog getOwner() {
		return  this.p_owner;
	}
	@Override
	public String getUIClassID(){
		return uiClassID;
	}
	
	public void setModel( SceltaPosizioneModel p_model){
		super.setModel( p_model);
		// The model must be a NuovaPosizioneModel, or the cast throws ClassCastException.
		getPannelloInserimentoDatiPosizione().getModelloDichiarazione().setModel( ((NuovaPosizioneModel) p_model).getModelloDichiarazioneModel());
	}
}
