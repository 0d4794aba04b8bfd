/*
 * Validates the code in the first listed model against activity and study code sets from
 * ServizioAnnotazioneSet, using the second model as a progressive number and the third as an
 * annotation flag. verifica returns at the first rule that decides. Most failures write their own
 * message, and undecided codes fall back to creaMessaggioErrore.
 */
package controlli;

import zaldaNo.GericoModel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.StringTokenizer;

import modelEntity.ServizioAnnotazioneSet;

public class ControlloValiditaCodiceStudio extends GericoControllo {

    private HashSet codiciStudio = null;
    private HashMap codiciAttivita = null;
    private HashSet codiciStudioMultipli = null;
    
	/**
	 * Skips the first "*" token and keeps the rest as model keys in order, since verifica reads
	 * the code, progressive and annotation at indices 0, 1 and 2.
	 */
	ControlloValiditaCodiceStudio(String s, Hashtable table, String codQuadro) {
		this.nomeQuadro = codQuadro;
		StringTokenizer tokens = new StringTokenizer(s, "%");
		String t = tokens.nextToken();
		StringTokenizer modelList = new StringTokenizer(t, "*");
		//salto la condizione non necessaria
		modelList.nextToken();
        
        //prendo i riferimenti ai Modelli coinvolti nella verifica
		while (modelList.hasMoreTokens())
			addModel((GericoModel) table.get(modelList.nextToken()));

		// Any exception while reading the code or loading the collections is discarded, leaving
		// codErrore and the three collections as they were.
		try {
			
			//codice esito e dati necessari
            tokens = new StringTokenizer(tokens.nextToken(),"&");
			codErrore =	Integer.parseInt(tokens.nextToken());
            
            ServizioAnnotazioneSet service = new ServizioAnnotazioneSet();
            codiciAttivita = service.getCodiciAttivita();
            codiciStudio = service.getCodiciStudio();
            codiciStudioMultipli = service.getStudiConMultipli();
		} catch (Exception e) {
		}
	}
    
    protected void creaMessaggioErrore() {
        // Only code 113 sets a text; any other code leaves messaggio unchanged.
        if(codErrore==113)
            messaggio = "-- Il campo Codice Studio non e' corretto. ";
    }

	public boolean verifica() {
		esito = false;
        
        String codice = ((GericoModel)listaModel.elementAt(0)).getValue().toUpperCase();
        if(codice==null || codice.trim().length()==0) {
            creaMessaggioErrore();
            return esito;
        }
            
        //Verifico che non si tratti di codici attivita'
        if(codiciAttivita.containsKey(codice)) {
            if(!codice.equalsIgnoreCase("ricag")) {
                //Codice attivita'
                //Gestisco come "in sostituzione del codice attivita' indicare il codice studio"
                String codiceSostituito = (String)codiciAttivita.get(codice);
                if(codiceSostituito!=null && codiceSostituito.trim().length()>0) {
                    messaggio = "-- In sostituzione del codice attivita', indicare il relativo codice studio" +
                        " (" + codiceSostituito + ").";
                    return esito;
                } else {
                    esito = true;
                    return esito;
                }
            }
        }
        
        //Verifico che la condizione "ricag" sia inserita soltanto se l'Annotazione Distinta = 0
        int annotazione = Integer.parseInt(((GericoModel)listaModel.elementAt(2)).getValue());
        if(codice.equalsIgnoreCase("ricag") && annotazione!=0) {
            esito = false;
            messaggio = "-- L'indicazione Annotazione distinta non puo' essere impostata per RICAG";
            return esito;
        }
        
        if(codiciStudio.contains(codice)) { //Codice Studio
            if(codiciStudioMultipli.contains(codice)) {
                // A study code listed among those with multiples passes only with progressive 99;
                // other study codes pass outright.
                esito = Integer.parseInt(((GericoModel)listaModel.elementAt(1)).getValue())==99;
                if(!esito)
                    messaggio = "-- In presenza del codice studio " +
                        ((GericoModel)listaModel.elementAt(0)).getValue() +
                        " il progressivo deve avere valore 99!";
                return esito;
            } else //Codice Studio non multiplo.
            {
                esito = true;
                return esito;
            }
        }
		// Any code not settled above, meaning one that is not a study code, fails with the generic
		// message.
		if(!esito)
			creaMessaggioErrore();
		return esito;
	}

}
