/*
 * Fails when any field after the first repeats the first field's value. The constructor parses a
 * '%'-separated spec, registers the models, reads an error code and message lists, then runs
 * verifica at once, so esito is already set when construction ends.
 */
package controlli;

import zaldaNo.GericoModel;

import java.util.Hashtable;
import java.util.StringTokenizer;

public class ControlloDiversita extends GericoControllo {

	ControlloDiversita (String s, Hashtable datiCtrl, String nomeQuadro) {
		this.nomeQuadro=nomeQuadro;
		StringTokenizer st = new StringTokenizer(s,"%");
		StringTokenizer st0 = new StringTokenizer(st.nextToken(),"*");
		st0.nextToken();
		while(st0.hasMoreTokens()) {
			addModel((GericoModel)datiCtrl.get(st0.nextToken()));
		}

		try {
			st = new StringTokenizer(st.nextToken(),"&");
			codErrore = Integer.parseInt(st.nextToken());
			while(st.hasMoreTokens()) {
				st0 = new StringTokenizer(st.nextToken(),"*");
				String[] s3 = new String[st0.countTokens()];
				int j = s3.length;
				for (int k = 0; k < j; k++) {
					s3[k] = st0.nextToken();
				}
				campiMsg.addElement(s3);
			}

		}
		catch(Exception e) {
		}
		
		
		verifica();
	}
	
	// non da' messaggio
	protected void creaMessaggioErrore() {
		return;
	}
	
	// esito negativo se un campo successivo al primo ha lo stesso valore del primo
	public boolean verifica() {

		// Needs at least one model; values are compared with equals, so "A","B","A" fails at the
		// third field and stops there.
		String s = ((GericoModel)listaModel.elementAt(0)).getValue();
		esito = true;
		int size = listaModel.size();
		for(int i=1; i< size; i++) {
			if(((GericoModel)listaModel.elementAt(i)).getValue().equals(s)) {
				esito = false;
				break;
			}
		}
		if(!esito) {
			creaMessaggioErrore();
		}	
		
		return esito;
	}

}
