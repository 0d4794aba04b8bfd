/*
 * Controller that builds an FrmInformazioni panel from the vector given to estraiDati and removes
 * it on Chiudi.
 */
package controller;

import java.awt.event.ActionEvent;
import java.util.Vector;

import viewWin.FrmInformazioni;

public class InformazioniCtrl extends Controller{

	public InformazioniCtrl(MainCtrl main) {
		super(main);
	}

	public void actionPerformed(ActionEvent e) {
		super.actionPerformed(e);
		if (e.getActionCommand().equals("Chiudi")) {
			owner.rimuoviPannello();
		}
	}
	
	protected boolean estraiDati(Vector param) {
		Vector informazioni=new Vector();
		// Copies the items of element 1 in order, then appends element 2 as a single last item.
		informazioni.addAll((Vector)param.elementAt(1));
		informazioni.addElement(param.elementAt(2));
		pannelloAttivo=new FrmInformazioni(informazioni);
		return true;
	}
	
	protected String[] menuItemsDaAttivare() {
		 return new String[]{"JMenuItemChiudi"};
	}
}
