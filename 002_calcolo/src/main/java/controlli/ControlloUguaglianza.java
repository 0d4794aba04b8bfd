/*
 * Passes when any listed model's value, parsed as a long, equals a fixed number read from the rule
 * string, and otherwise sets a fixed message. The constructor reads that number and the model
 * keys, then the error code and field groups from the later "%" parts.
 */
package controlli;

import zaldaNo.GericoModel;

import java.util.Hashtable;
import java.util.StringTokenizer;

public class ControlloUguaglianza extends GericoControllo {

	long valore;
	ControlloUguaglianza(String s, Hashtable table, String codQuadro) {

		this.nomeQuadro = codQuadro;
		StringTokenizer tokens = new StringTokenizer(s, "%");
		String t = tokens.nextToken();

		//e' il valore da confrontare con i codici dei Modelli
		StringTokenizer modelList = new StringTokenizer(t, "*");
		//salto la condizione "==" non necessaria
		modelList.nextToken();
		// In "==*5*A*B%130" the leading token is skipped, 5 becomes valore and A, B are the
		// models; the error code is the next "%" part, which is not split on "&".
		valore = Long.parseLong(modelList.nextToken());
		while (modelList.hasMoreTokens())
			addModel((GericoModel) table.get(modelList.nextToken()));

		try {
			
			//codice esito
			int i = 0;
			codErrore =	Integer.parseInt(tokens.nextToken());
			
			//modelli coinvolti
			while (tokens.hasMoreTokens()) {
				
				modelList = new StringTokenizer(tokens.nextToken(),"*");
				String[] campi = new String[modelList.countTokens()];
				i = 0;
				while(modelList.hasMoreTokens())
					campi[i++] = modelList.nextToken();
					
				campiMsg.addElement(campi);
			}
		} catch (Exception e) {
		}
	}
    
    protected void creaMessaggioErrore(){
        messaggio = "Controllo Uguaglianza";
    }

	public boolean verifica() {
		esito = false;
		GericoModel m;
		int s = listaModel.size();
		for (int i = 0; i < s; i++) {
			m = (GericoModel) listaModel.elementAt(i);
			
			// Models are scanned in list order: a CodiceAttivita model with an empty value ends
			// the scan as a failure before any parsing, and any other non-numeric value makes
			// parseLong throw.
			if(m.getCode().equalsIgnoreCase("CodiceAttivita") && m.getValue().equalsIgnoreCase("")) {
				esito = false;
				break;
			} else if (Long.parseLong(m.getValue()) == valore) {
				esito = true;
				break;
			}
		}
		
		if(!esito)
			creaMessaggioErrore();
		
		return esito;
	}
}
