package modelSession;

import calcolo.Calcolo;

/**
 * Invece di utilizzare un frame in cui far vedere l'esito delle Dichiarazioni Marginali, viene utilizzata
 * una Label disabilitata che contiene queste indicazioni
 * Tutti i dati da far vedere vengono restituiti attraverso dei vettori di struct (rappresentati dalle classi 
 * myDescrizioniValore e myDescrizioniValore2 definite all'interno della classe)
 */
public class EsitoMarginali {
	
	/**
	 * Calculation whose state supplies every value shown; the getters below read it again on each
	 * call, so they reflect its current state.
	 */
	private Calcolo istanzaCalcolo = null;
	/**
	 * Each getter overwrites its array field and returns it, so a later call replaces what an
	 * earlier caller holds in the field.
	 */
	public myDescrizioniValore[] myRicaviS = null;
	public myDescrizioniValore[] myIVAS = null;
	public myDescrizioniValore2[] mySCONT = null;

	/**
 	 * Classe interna che rappresenta la struct (descrizione, valore)  utilizzata quando si lavora con Ricavi/Marginalita'
	 */
	public class myDescrizioniValore {
		
		public String miaDescrizione = null;
		public double mioValore = 0;
	
		public myDescrizioniValore(String descrizione, double valore) {
			miaDescrizione = descrizione;
			mioValore = valore;
		}
	}

	/**
 	 * Classe interna che rappresenta la struct (descrizione, valore)  utilizzata quando si lavora con Sconti/Riduzioni
	 */
	public class myDescrizioniValore2 {

		public String miaDescrizione = null;
		public double mioValore = 0;
	
		/**
		 * The value is taken as int and widened to double, so reduction percentages are always
		 * whole numbers.
		 */
		public myDescrizioniValore2(String descrizione, int valore) {
			miaDescrizione = descrizione;
			mioValore = valore;
		}
	}
	
	/**
	 * Classe alla quale devo accedere per avere i dati dell'elaborazione
	 */
	public EsitoMarginali(Calcolo calcolo) {
		istanzaCalcolo = calcolo;
	}

	/**
	 * Restituisco l'istanza del calcolo che ha generato il risultato
	 * @return	Calcolo		Classe il cui stato contiene i risultati dell'elaborazione
	 */
	public Calcolo getIstanzaCalcolo() {
		return istanzaCalcolo;
	}

	/**
	 * Restituisce les righe relative ai ricavi, ricavo minimo ricavo minimo ridotto, etc..
	 * @return	myDescrizioniValore[]	Array di struct contenenti descrizione e valore di ogni riga da inserire
	 */
	public myDescrizioniValore[] getRicavi(){
		// The minimum, reduced-minimum and reduction rows only appear when the declared revenue is
		// admitted; otherwise only the declared figure is returned.
		if(getIstanzaCalcolo().getMarginali().isRicDichAmmesso()) {
			myRicaviS = new myDescrizioniValore[3];
			// quadroG switches the labels from "Ricavi" to "Compensi"; the values are the same
			// getters in both branches.
			if (getIstanzaCalcolo().quadroG) {
				myRicaviS[0] = new myDescrizioniValore("Compensi", getIstanzaCalcolo().getRicavoDichiarato());
				myRicaviS[1] = new myDescrizioniValore("Compenso minimo ammissibile", getIstanzaCalcolo().getRicavoMinimo());
				myRicaviS[2] = new myDescrizioniValore("Compenso minimo ridotto", getIstanzaCalcolo().getRicavoAbbattuto());
			} else {
				myRicaviS[0] = new myDescrizioniValore("Ricavi", getIstanzaCalcolo().getRicavoDichiarato());
				myRicaviS[1] = new myDescrizioniValore("Ricavo minimo ammissibile", getIstanzaCalcolo().getRicavoMinimo());
				myRicaviS[2] = new myDescrizioniValore("Ricavo minimo ridotto", getIstanzaCalcolo().getRicavoAbbattuto());
			}
		}
		else {
			// One-row array: only the declared amount, with no minimum to compare against.
			myRicaviS = new myDescrizioniValore[1];
			if (getIstanzaCalcolo().quadroG) {
				myRicaviS[0] = new myDescrizioniValore("Compensi", getIstanzaCalcolo().getRicavoDichiarato());
			} else {
				myRicaviS[0] = new myDescrizioniValore("Ricavi", getIstanzaCalcolo().getRicavoDichiarato());
			}
		}

		return myRicaviS;
	}

	/**
	 * Restituisce les righe relative alle riduzioni, riduzione per territorio ecc..
	 * @return	myDescrizioniValore2[]	Array di struct contenenti descrizione e valore di ogni riga da inserire
	 */
	public myDescrizioniValore2[] getSconti(){
		if(getIstanzaCalcolo().getMarginali().isRicDichAmmesso()) {
			// A total of 6 yields only the generic reduction plus the total. A total of 15 yields
			// all three reductions plus the total.
			if(getIstanzaCalcolo().getMarginali().getRiduzTotale() == 6) {
				mySCONT = new myDescrizioniValore2[2];
				mySCONT[0] =  new myDescrizioniValore2("Percentuale riduzione relativa a condizioni oggettive", getIstanzaCalcolo().getMarginali().getRiduzGenerica());
				mySCONT[1] =  new myDescrizioniValore2("Totale percentuale riduzioni applicate", getIstanzaCalcolo().getMarginali().getRiduzTotale());
			}
			else if(getIstanzaCalcolo().getMarginali().getRiduzTotale() == 15) {
				mySCONT = new myDescrizioniValore2[4];
				mySCONT[0] =  new myDescrizioniValore2("Percentuale riduzione relativa a condizioni oggettive", getIstanzaCalcolo().getMarginali().getRiduzGenerica());
				mySCONT[1] =  new myDescrizioniValore2("Percentuale riduzione relativa al contesto socio - economico", getIstanzaCalcolo().getMarginali().getRiduzTerr());
				mySCONT[2] =  new myDescrizioniValore2("Percentuale riduzione relativa a condizioni soggettive", getIstanzaCalcolo().getMarginali().getRiduzEta());
				mySCONT[3] =  new myDescrizioniValore2("Totale percentuale riduzioni applicate", getIstanzaCalcolo().getMarginali().getRiduzTotale());
			}
			else {
				// Any other total gives three rows. The middle row is the territorial or the age
				// reduction, whichever is the only one above zero.
				mySCONT = new myDescrizioniValore2[3];
				mySCONT[0] =  new myDescrizioniValore2("Percentuale riduzione relativa a condizioni oggettive", getIstanzaCalcolo().getMarginali().getRiduzGenerica());

				// If both are zero, or both are above zero, no branch matches and mySCONT[1] stays
				// null, so callers must handle a null element.
				if(getIstanzaCalcolo().getMarginali().getRiduzTerr() > 0 && getIstanzaCalcolo().getMarginali().getRiduzEta() == 0) {
					mySCONT[1] =  new myDescrizioniValore2("Percentuale riduzione relativa al contesto socio - economico", getIstanzaCalcolo().getMarginali().getRiduzTerr());
				} else if (getIstanzaCalcolo().getMarginali().getRiduzTerr() == 0 && getIstanzaCalcolo().getMarginali().getRiduzEta() > 0) {
					mySCONT[1] =  new myDescrizioniValore2("Percentuale riduzione relativa a condizioni soggettive", getIstanzaCalcolo().getMarginali().getRiduzEta());
				}
				mySCONT[2] =  new myDescrizioniValore2("Totale percentuale riduzioni applicate", getIstanzaCalcolo().getMarginali().getRiduzTotale());
			}
		}
		else {
			// When revenue is not admitted, only the total percentage is shown.
			mySCONT = new myDescrizioniValore2[1];
			mySCONT[0] =  new myDescrizioniValore2("Totale percentuale riduzioni applicate", getIstanzaCalcolo().getMarginali().getRiduzTotale());
		}
		return mySCONT;
	}

}
