package controlli;

import zaldaNo.GericoModel;

import java.util.Hashtable;
import java.util.StringTokenizer;

public class ControlloCodiceStudio extends GericoControllo {
	private String valore = null;

	/**
	 * Costruttore
	 * 
	 * @param stringaOriginale String
	 * @param hashModel Hashtable
	 * @param nomeQuadro String
	 */
	ControlloCodiceStudio(String stringaOriginale, Hashtable hashModel, String nomeQuadro) {
		super();
		this.nomeQuadro = nomeQuadro;
		// Expected layout: name*modelKey*type%errorCode&...; a missing first element or field
		// throws NoSuchElementException from the constructor.
		StringTokenizer tokenizer = new StringTokenizer(stringaOriginale, "%");
		// elemento1
		StringTokenizer token1 = new StringTokenizer(tokenizer.nextToken(), "*");
		//SKIP NOME CONTROLLO
		token1.nextToken();
		// recupera models da hashModel
		addModel((GericoModel) hashModel.get(token1.nextToken()));
		// recupera valore
		valore = token1.nextToken();
		// The error code part is optional; a missing or non-numeric code is ignored and codErrore
		// keeps its previous value.
		try {
			// elemento2
			StringTokenizer token2 = new StringTokenizer(tokenizer.nextToken(), "&");
			// recupera il codice di errore
			codErrore = Integer.parseInt(token2.nextToken());
		} catch (Exception e) {
		}
	}

	/**
	 * Crea messaggio di Errore
	 */
	protected void creaMessaggioErrore() {
	}

	/**
	 * Verifica se la stringa passata ha come prime due lettere
	 * SD,SG,SM,SK,TD,TG,TK,TM
	 * 
	 * @param codStudio String
	 * @return boolean
	 */
	public static boolean isCodiceStudio(String codStudio) {

		// Only the first two characters are compared, case-insensitively, so "sd12" passes; a null
		// argument throws.
		if (codStudio.length() > 2)
			codStudio = codStudio.substring(0, 2);

		if (codStudio.equalsIgnoreCase("SD")||codStudio.equalsIgnoreCase("SG")|| codStudio.equalsIgnoreCase("SM")|| codStudio.equalsIgnoreCase("SK")        
		  ||codStudio.equalsIgnoreCase("TD")||codStudio.equalsIgnoreCase("TG")|| codStudio.equalsIgnoreCase("TK")|| codStudio.equalsIgnoreCase("TM"))
			return true;
		return false;
	}

	/**
	 * Esegue il controllo
	 * 
	 * @return boolean
	 */
	public boolean verifica() {
		esito = false;
		// recupera il model
		GericoModel gm = (GericoModel) listaModel.elementAt(0);
		// in base al tipo di valore --> S,A,R
		if (valore.equals("S")) {
			String valoreModel = gm.getValue();
			if (valoreModel.length() > 1)
				if (isCodiceStudio(valoreModel))
					esito = true;
		}

		else if (valore.equals("A")) {
			try {
				Integer.parseInt(gm.getValue());
				esito = true;
			} catch (NumberFormatException nfe) {

			}
		}

		else if (valore.equals("R")) {
			if (gm.getValue().equalsIgnoreCase("ricag"))
				esito = true;
		}
		return esito;

	}
}
