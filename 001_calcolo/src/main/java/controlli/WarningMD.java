/*
 * Checks that the declaration model code agrees with which name fields are filled. Codes up to 3
 * require Denominazione to be left at its default, and codes 4 to 10 require both Cognome and Nome
 * at their defaults. Any other code passes. The four models are fetched by fixed keys and kept by
 * code in a local table as well as the inherited list, and verifica builds the message only when
 * the check fails.
 */
package controlli;

import zaldaNo.GericoModel;

import java.util.Hashtable;

/** Controllo su quadro Modello Dichiarazione
 *   Segnala il tipo del modello di dichiarazione in base alla presenza di
 *   del campo Denominazione o in presenza di Nome e Cognome.
 */

public class WarningMD extends GericoWarning {
	private Hashtable listaModel_ht = new Hashtable();
  WarningMD(Hashtable modelli,String nomeQuadro)  {
		this.nomeQuadro = nomeQuadro;
		addModel((GericoModel)modelli.get("ModelloDichiarazione"));
		addModel((GericoModel)modelli.get("Cognome"));
		addModel((GericoModel)modelli.get("Nome"));
		addModel((GericoModel)modelli.get("Denominazione"));
  }
 protected void addModel(GericoModel model) {
		super.addModel(model);
		listaModel_ht.put(model.getCode(),model);
 }
 protected void creaMessaggioErrore() {
   if (codErrore ==517)
		 messaggio ="-- Incongruenza tra Codice Fiscale e presenza di Denominazione .";
	 else if (codErrore ==518)
		 messaggio ="-- Incongruenza tra Codice Fiscale e presenza di Cognome e Nome .";
 }
 public boolean verifica() {
		  esito = true;
			// A ModelloDichiarazione value that is not an integer makes parseInt throw instead of
			// giving a result.
			int modello = Integer.parseInt(((GericoModel)listaModel_ht.get("ModelloDichiarazione")).getValue()); 
			if (modello <=3) {
			 esito =((GericoModel)listaModel_ht.get("Denominazione")).isDefaultValue();
			 codErrore = 517; 
			}else if (modello >=4 && modello <=10) {
			 esito = (((GericoModel)listaModel_ht.get("Cognome")).isDefaultValue() && 
							 ((GericoModel)listaModel_ht.get("Nome")).isDefaultValue());
			 codErrore = 518; 
			 }	
		if (!esito) {
		  creaMessaggioErrore();			
		}
		return esito;
	}
}
