package controller;

import java.util.Vector;

import viewWin.FrmInformazioniAS;

/**
 * Crea il pannello <code>FrmInformazioniAS</code>.
 * 
 */
public class InformazioniASCtrl extends InformazioniCtrl {

	/**
	 * @param c
	 */
	public InformazioniASCtrl(MainCtrl c) {
		super(c);
	}
	/**
	 * Crea un pannello <code>FrmInformazioniAS</code>, passando in input
	 * <UL>
	 * <LI> la riga della tabella esterna di <code>FrmFornituraAS</code> selezionata
	 * (elemento 1 dei parametri);
	 * <LI> l'esito relativo a quella riga (elemento 2 dei parametri).
	 * </UL>
	 * Costruito il pannello lo si setta in pannelloAttivo.
	 * 
	 * @param par parametri necessari per creare il pannello (descritti sopra)
	 * @return <b>true</b>: controller e pannello correttamente creati
	 * @see FornituraASCtrl#caricaPannelloInformazioni(int)
	 */
	protected boolean estraiDati(Vector par) {

		Vector vInformazioniAS = new Vector();

		// par follows the layout of caricaPannelloInformazioni: element 0 is the command name,
		// element 1 the row as Object[], element 2 the outcome. A row of any other type throws
		// ClassCastException.
		vInformazioniAS.addElement( (Object[])par.elementAt(1) );
		vInformazioniAS.addElement( par.elementAt(2) );

		pannelloAttivo = new FrmInformazioniAS(vInformazioniAS);
		return true;
	}

	protected String[] menuItemsDaAttivare() {
		return new String[] {
				"JMenuItemChiudi",
				"JMenuItemInformazioni",
				"JMenuItemInformazioniGenerali",
				"JMenuItemIstruzioneCompilazione"
		};
	}


}
