/*
 * Checks a modelloDichiarazione number against the isCodiceFIscale flag and the studio code, using
 * UtilityGerico. isCorretto stops at the first failing rule and stores its message for
 * getDescrizioneErrore, which stays null until a check fails.
 */
package libreria.gerico.controlli;

import libreria.gerico.util.UtilityGerico;

public class ControlloModelloDichiarazione {

	private boolean isCodiceFIscale;
	private int modelloDichiarazione;
	private String codiceStudio=null;
	private String descrizioneErrore=null;
	
	public ControlloModelloDichiarazione(boolean isCodiceFIscale,int modelloDichiarazione,String codiceStudio) {
		this.isCodiceFIscale=isCodiceFIscale;
		this.modelloDichiarazione=modelloDichiarazione;
		this.codiceStudio=codiceStudio;
	}

	public String getDescrizioneErrore(){
		return this.descrizioneErrore;
	}
	
	/**
	 * Codice fiscale: models 1 to 3 pass; when isLavoroAutonomo holds only 1 passes, otherwise 1
	 * needs hasDoppioQuadroContabile. Partita iva: models from 4 up pass; with lavoro autonomo
	 * only 4 or 8 pass, otherwise 4 and 8 need the doppio quadro. Example: partita iva, model 5,
	 * lavoro autonomo fails the 4-or-8 rule.
	 */
	public boolean isCorretto(){
		if(isCodiceFIscale){
			if(this.modelloDichiarazione > 3){
				descrizioneErrore = "Il modello dichiarazione scelto non e' congruente con il codice fiscale digitato";
				return false;
			}
			if(UtilityGerico.isLavoroAutonomo(codiceStudio)){
				if(this.modelloDichiarazione != 1){
					descrizioneErrore = "Il modello dichiarazione non e' congruente con lo studio";
					return false;
				}
			}else{
				if((!UtilityGerico.hasDoppioQuadroContabile(codiceStudio)) && (modelloDichiarazione==1)){
					descrizioneErrore = "Il modello dichiarazione non e' congruente con lo studio";
					return false;
				}
			}	
		}else{		
			if(this.modelloDichiarazione < 4){
				descrizioneErrore = "Il modello dichiarazione scelto non e' congruente con la partita iva digitata";
				return false;
			}
			if(UtilityGerico.isLavoroAutonomo(codiceStudio)){
				if((this.modelloDichiarazione != 4) && (this.modelloDichiarazione != 8)){
					descrizioneErrore = "Il modello dichiarazione non e' congruente con lo studio";
					return false;
				}
			}else{
				if((!UtilityGerico.hasDoppioQuadroContabile(codiceStudio)) && ((modelloDichiarazione==4) || (modelloDichiarazione==8))){
					descrizioneErrore  = "Il modello dichiarazione non e' congruente con lo studio";
					return false;
				}
			}	
		}
		
		return true;
	}
}
