/*
 * Abstract base for the screen controllers run by a MainCtrl owner. Each subclass keeps the owner
 * and the panel it currently shows, builds that panel in estraiDati, and returns from
 * menuItemsDaAttivare the menu item names linked to it. Subclasses call this actionPerformed
 * first, so the shared help, requirements and version commands work on every screen before the
 * subclass handles its own commands. creaLabelsDecimale places a read-only ",00" field to the
 * right of each currency text field.
 */
package controller;

import zaldaNo.GericoModel;
import zaldaNo.ValutaNumericModel;
import zaldaNo.ValutaNumericModelConSegno;

import jaldeTia.GericoTextField;
import jaldeTia.GericoView;

import common.IConst;
import common.Messaggio;
import common.MetodiUtili;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

import menu.BrowserLauncher;
import menu.Configurazione;
import menu.Versione;

public abstract class Controller implements java.awt.event.ActionListener {
	//	ogni controller ha un owner
	protected MainCtrl owner = null;
	//	l'attuale pannello per ogni controller
	protected JComponent pannelloAttivo = null;

public Controller(MainCtrl owner) {
	this.owner = owner;
}
/**
 * Compares the whole action command to each name, so a command carrying "*"-separated parameters
 * matches none of these branches and does nothing here.
 */
public void actionPerformed(java.awt.event.ActionEvent e) {
	String comando;
	Messaggio e1;
	Vector messaggio;
	
	try{	
		comando = e.getActionCommand();
		if (comando.equals("InformazioniGenerali")) {
			BrowserLauncher.openURL(IConst.GERICO_GUIDA_GEN_STUDI); 
		} else if (comando.equals("ModalitaOperative")) {
			BrowserLauncher.openURL(IConst.GERICO_GUIDA_GEN_GUIDAOPERATIVA); 
		} else if (comando.equals("Normativa")) {
			BrowserLauncher.openURL(IConst.GERICO_GUIDA_GEN_NORMATIVA); 
		} else if(comando.equals("CompilazioneMN")) {
			File fileDaAprire = new File(IConst.PATH_INIZIALE + IConst.GERICO_GUIDA_GEN_ISTRUZIONI);
			// A missing guide file is turned into an IOException so the user sees the same
			// "component not present" message as when the launch itself fails with an IOException.
			if(!fileDaAprire.exists())
				throw new IOException();
            Runtime.getRuntime().exec(MetodiUtili.getExecParam(IConst.GERICO_GUIDA_GEN_ISTRUZIONI));
		} else if (comando.equals("Requisiti")) {
	         new Configurazione(MainCtrl.getFinestra(), true); 
		} else if (comando.equals("Versione")) {
	        new Versione(MainCtrl.getFinestra(), true);
		} else if (comando.equals("NuoviCodiciAttivita")) {
			BrowserLauncher.openWebURL("http://www.agenziaentrate.gov.it/documentazione/atecofin/");
		} else if (comando.equals("IstruzioniCompilazione")) {
	 		BrowserLauncher.openURL(IConst.GERICO_GUIDA_GEN_ISTRUZIONI_COMPILAZIONE);
		}
	}catch(IOException ioe){
		// The message vector holds a type code first and the text second; this dialog uses "I",
		// while ElenchiCtrl uses "E" for its error.
		e1 = new Messaggio();
		messaggio = new Vector();
		messaggio.addElement("I");
		messaggio.addElement("Componente non presente. Installare la guida operativa."); 
		e1.lanciaMessaggio(MainCtrl.getFinestra(), messaggio);
	}

}
/**
 * Aggiunge accanto ai campi valuta un campo fisso ",00" per la parte decimale.
 */
protected void creaLabelsDecimale(String cluster, java.util.Hashtable vettModel, java.util.Hashtable vettCompon, java.util.Hashtable vettFiltri) {

    final java.util.Enumeration chiavi = vettModel.keys();
    GericoModel modello = null;
    GericoView currentComponent;
    Component componenteDecimale;
    GericoTextField campo;
    java.awt.Container parent;

    // vettModel values are GericoModel objects, and vettCompon maps each model code to its view;
    // models with no view, or whose view is not a currency text field, are skipped.
    while(chiavi.hasMoreElements()){
    	modello = (GericoModel) vettModel.get(chiavi.nextElement());
		if((currentComponent = (GericoView) vettCompon.get(modello.getCode())) != null) {
			if(currentComponent instanceof GericoTextField){
				if(((GericoTextField) currentComponent).getDocument() instanceof ValutaNumericModel ||
					((GericoTextField) currentComponent).getDocument() instanceof ValutaNumericModelConSegno) {
					campo = ((GericoTextField) currentComponent);
					parent = campo.getParent();
					componenteDecimale = createComponentDecimale(campo);

                    // The decimal field is left out only when the upper-cased cluster is a key in
                    // vettFiltri, the field name is in vector [0] of its entry, and the name is
                    // not in vector [2]. If cluster or vettFiltri is null, every currency field
                    // gets one.
                    if(cluster != null && vettFiltri != null){
                        cluster = cluster.toUpperCase();
                        if ( !vettFiltri.containsKey(cluster) ||
            				!(( (Vector)((Object[])vettFiltri.get(cluster))[0] ).contains(campo.getName().toUpperCase()) ||
            				( (Vector)((Object[])vettFiltri.get(cluster))[2] ).contains(campo.getName().toUpperCase()))
            				) {
                            parent.add(componenteDecimale);
                        }
                    }else{
                        parent.add(componenteDecimale);
                    }
                    componenteDecimale.setVisible(true);
				}
			}
		}
	}
}
private Component createComponentDecimale(GericoTextField campo){

    GericoTextField componenteDecimale;
	String decimale = ",00";
	
	componenteDecimale = new GericoTextField(decimale);
	componenteDecimale.setName(campo.getName() + "Decimale");
	// Width is the pixel width of ",00" in the field's font plus 5; e.g. 18 px of text gives 23.
	// The box is placed right after the field's right edge, with the same y and height.
	int larghezzaReale = componenteDecimale.getFontMetrics(campo.getFont()).stringWidth(decimale) + 5;
	componenteDecimale.setBounds(campo.getX() + campo.getWidth(),
									campo.getY(),
									larghezzaReale,
									campo.getHeight());
	componenteDecimale.setAllineamentoOrizzontaleComponente(0);
	componenteDecimale.setFont(campo.getFont());
	componenteDecimale.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
	// The field is disabled so it cannot be edited or focused, so its disabled text colour is set
	// to the field's foreground to keep the ",00" looking like normal text.
	componenteDecimale.setDisabledTextColor(campo.getForeground());
	componenteDecimale.setSelectionColor(campo.getParent().getBackground());
	componenteDecimale.setEditable(false);
	componenteDecimale.setEnabled(false);
	componenteDecimale.setOpaque(false);
		
	componenteDecimale.setBorder(BorderFactory.createEmptyBorder());
	componenteDecimale.setRequestFocusEnabled(false);
	
	return componenteDecimale;
}
protected abstract boolean estraiDati(java.util.Vector  parametri);
protected abstract String[] menuItemsDaAttivare();
}
