package controller;

import java.awt.event.ActionEvent;
import java.util.Vector;

import viewWin.FrmInformazioni;

/**
 * Classe <b><code>InformazioniCtrl</code></b>. 
 * Controller del pannello <code>FrmInformazioni</code>.
 * 
 */
public class InformazioniCtrl extends Controller {

	public InformazioniCtrl(MainCtrl c) {
		super(c);
	}

	/**
	 * Bottoni premuti nella vista di <code>InformazioniCtrl</code>.
	 * <P>Bottoni:
	 * <UL>
	 * <LI> <B>Chiudi</B>: rimuove il pannello di <code>InformazioniCtrl</code> 
	 * </UL>
	 * <p>Gli altri bottoni sono passati per la classe madre.
	 * @param evt ActionEvent del click
	 */
	public void actionPerformed(ActionEvent evt) {
		super.actionPerformed(evt);
		String comando= evt.getActionCommand();
		if (comando.equals("Chiudi")) {
			owner.rimuoviPannello();
		} else if ( (comando.equals("InformazioniGenerali")) || 
				(comando.equals("ModalitaOperative")) ||
				(comando.equals("Normativa")) ||
				(comando.equals("Requisiti")) ||
				(comando.equals("Versione")) ||
				(comando.equals("CompilazioneMN")) ) {

					owner.settaMenu( (Controller)owner.getVecController().elementAt(0) );
				} 
	}

	/**
	 * Costruisce il pannello <code>FrmInformazioni</code>.
	 * @param par vettore dei dati di input
	 */
	protected boolean estraiDati(Vector par) {
		Vector vInfoPag = new Vector();
		Vector vPosizioneSelezionata = new Vector( (Vector) par.elementAt(1) );
		vPosizioneSelezionata.addElement( par.elementAt(2) );
		pannelloAttivo = new FrmInformazioni( vPosizioneSelezionata );
		return true;
	}

	protected String[] menuItemsDaAttivare() {
		return new String[] {
		"JMenuItemChiudi",
		"JMenuItemIstruzioneCompilazione"	
		};
	}

}
