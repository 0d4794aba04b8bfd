package controlli;

import zaldaNo.ToggleButtonModel;

import java.util.Hashtable;

/**
 * Check on the repeated Annotazione Distinta panels: the total count of unselected toggle fields
 * across them must not be exactly one.
 */
public class ControlloAnnotazioneDistinta extends ControlloQuadroMultiplo {

	/**
	 * Costruttore
	 * 
	 * @param stringaOriginale String
	 * @param hashModel Hashtable
	 * @param nomeQuadro String
	 */
	ControlloAnnotazioneDistinta(String stringaOriginale, Hashtable hashModel, String nomeQuadro) {
		super(stringaOriginale, hashModel, nomeQuadro);
	}

	/**
	 * Crea il messaggio di errore
	 */
	protected void creaMessaggioErrore(){
		messaggio = "-- I campi Annotazione Distinta non selezionati devono essere almeno due";
	}
	
	/**
	 * Conta i campi non selezionati dei quadri multipli
	 */
	public boolean verifica(){
		esito = false;
		// With fewer than two repeated panels the check always passes.
		if(getNumeroQuadriMultipli() < 2){
			esito= true;
			return esito;
		}
		int contaNonSelezionati = 0;
		int indice = 0;
		int indiceModel = 0;
		for(indice = 0; indice < getNumeroQuadriMultipli(); indice++){
			// Model index 0 is skipped; only models from index 1 onward are counted as toggles.
			for(indiceModel = 1; indiceModel < listaModel.size(); indiceModel++){
				if(! ((ToggleButtonModel) getGericoModel(indice, indiceModel)).isSelected())
					contaNonSelezionati++;	
			}
		}
		// Only a count of exactly 1 fails; 0, 2 or more pass.
		if(contaNonSelezionati != 1)
			esito = true;
		
		if(! esito)
			creaMessaggioErrore();
		return esito;
	}
	
}
