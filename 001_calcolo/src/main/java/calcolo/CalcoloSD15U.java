/*
 * Builds two unnamed numeric vectors for one Posizione: getAD reads declared fields through
 * getDoubleValue and appends them, or values derived from them, in a fixed order. getRegressione
 * computes five regression variables. Each one is appended to its own vector and is also written
 * into a named model entry, which is then handed to addRegr. Because a Vector carries no names,
 * each value is identified only by its position, so inserting, removing or reordering an
 * addElement call shifts every later value. Both methods log any exception through
 * MetodiUtili.logEccezioni and then rethrow it.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * All field access and the model helpers (getDoubleValue, max, setValueInGericoModel, getModel,
 * addRegr) come from Calcolo, which receives the Posizione in the constructor.
 */
public class CalcoloSD15U extends Calcolo {

	public CalcoloSD15U(Posizione posizione){
		super(posizione);
	}
	
	
	@Override
	public Vector getAD() throws Exception {

		Vector valori = new Vector();
		
		
		try {
			double ore = 0;
			double settimane = 0;
			// The first nine A fields are divided by this value, while A01001 to A01801 are added
			// as they are. For example, A00101 = 624 and A01001 = 2 give 624/312 + 2 = 4.
			double contrOreWeek = 312;
			
			//riga 0
			// unità effettive di lavoro
				
				double unitèEfLav =	getDoubleValue("A00101")/contrOreWeek +
				getDoubleValue("A00201")/contrOreWeek +
				getDoubleValue("A00301")/contrOreWeek +
				getDoubleValue("A00401")/contrOreWeek +
				getDoubleValue("A00501")/contrOreWeek +
				getDoubleValue("A00601")/contrOreWeek +
				getDoubleValue("A00701")/contrOreWeek +
				getDoubleValue("A00801")/contrOreWeek +
				getDoubleValue("A00901")/contrOreWeek +
				getDoubleValue("A01001") +
				getDoubleValue("A01101") +
				getDoubleValue("A01201") +
				getDoubleValue("A01301") +
				getDoubleValue("A01401") +
				getDoubleValue("A01501") +
				getDoubleValue("A01601") +
				getDoubleValue("A01701") +
				getDoubleValue("A01801");
				
				// Continuing the example, a ModelloDichiarazione of 3 makes the first element 5,
				// while 4 or more leaves it at 4. Exactly one element is added on either branch,
				// so later positions stay fixed.
				if(getDoubleValue("ModelloDichiarazione") < 4){ //con modello dichiarazione inferiore a 4 si aggiunge una unità effettiva di lavoro
					valori.addElement(new Double(unitèEfLav + 1));
				}
				else{
					valori.addElement(new Double(unitèEfLav));
				}

				
				// manodopera familiare
				double mDopera = getDoubleValue("B00501");
					valori.addElement(new Double(mDopera));
				
				// manodopera altri familiari in famiglia
				double mDoperaAltriFam = getDoubleValue("B00601");
					valori.addElement(new Double(mDoperaAltriFam));
				
				// impresa familiare di fatto
				double ifFatto = getDoubleValue("B00801");
					valori.addElement(new Double(ifFatto));
	
				
				// amministrazione di condominio
				double admCondominio = getDoubleValue("B01201");
					valori.addElement(new Double(admCondominio));
	
				
				//intermediari di assicurazione
				double intermediari = getDoubleValue("C00701");
					valori.addElement(new Double(intermediari));
					
					
				// preferenziale per produzione
				double prefProd = 0;
					// Only an exact 1 gives 1. Any other value, such as 0, 2 or 0.5, gives 0.
					if(getDoubleValue("C00901")==1)
						prefProd = 1;
					else
						prefProd = 0;
					valori.addElement(new Double(prefProd));
		
				// conto terzi passivo
				double contTerzi = getDoubleValue("C01001");
					valori.addElement(new Double(contTerzi));
				
					
				// magazzino totale
				double magazzino = getDoubleValue("C02101")+getDoubleValue("C02201")+getDoubleValue("C02301");
					// Three stock fields are summed into a single element. For example, 100 + 50 +
					// 0 = 150.
					valori.addElement(new Double(magazzino));
					
					
				// quota ammortamenti
				double quotaAmmortamenti = getDoubleValue("C02401");
					valori.addElement(new Double(quotaAmmortamenti));
	
				// anticipazioni, altri crediti e disponibilità liquide
				double anticipAltri = getDoubleValue("C02501");
					valori.addElement(new Double(anticipAltri));
				
				
				//altri debiti totale
				double altriDebiti = getDoubleValue("C02901");
					valori.addElement(new Double(altriDebiti));
					
					
				// attività agrituristica
				double attagriturist = 0;
					// C01801 feeds three dummies in turn: 1 sets the agritourism flag, 3 sets the
					// construction flag and 4 sets the fishing flag. At most one of them can be 1,
					// and a value such as 2 leaves all three at 0.
					if(getDoubleValue("C01801")== 1)
						attagriturist = 1;
					else
						attagriturist = 0;
					valori.addElement(new Double(attagriturist));
					
					
				//dummy costruzioni
				double dummyCostruz = 0;
					if(getDoubleValue("C01801")== 3)
						dummyCostruz = 1;
					else
						dummyCostruz = 0;
					valori.addElement(new Double(dummyCostruz));
	
					
				//dummy pesca
				double pesca = 0;
					if(getDoubleValue("C01801")== 4)
						pesca = 1;
					else
						pesca = 0;
					valori.addElement(new Double(pesca));
	
					
				//immobilizzazioni agricole
				double immobAgricole = getDoubleValue("D00801");
					valori.addElement(new Double(immobAgricole));
		
				
				//immobili fabbricati totali
				double immobFabbricati = getDoubleValue("D01001");
					valori.addElement(new Double(immobFabbricati));
					
					
				//quota ammortamenti x imm
				double quotaAmmortamentiX = getDoubleValue("D01901");
					valori.addElement(new Double(quotaAmmortamentiX));
					
					
				//mezzi strumentali
				double mezziStrum = getDoubleValue("D02001");
					valori.addElement(new Double(mezziStrum));
					
					
				//quota ammortamenti y imm
				double quotaAmmortamentiY = getDoubleValue("D02201");
					valori.addElement(new Double(quotaAmmortamentiY));	
		
				
				//rimanenze di cereali
				double rimCereali = getDoubleValue("D03401");
					valori.addElement(new Double(rimCereali));
					
					
				//rimanenze di barbabietole da zucchero
				double rimBarbaFoRitiro = getDoubleValue("D03501");
					valori.addElement (new Double(rimBarbaFoRitiro));
							
				//rimanenze di barbabietole da zucchero con fisso di ritiro
				double rimBarbaAvRitiro = getDoubleValue("D03502");
					valori.addElement(new Double(rimBarbaAvRitiro));
					
				
				//rimanenze di semi
				double rimBarbaSemi = getDoubleValue("D03601");
					valori.addElement(new Double(rimBarbaSemi));
					
				
				//rimanenze di fagiolini
				double rimFagiolini = getDoubleValue("D03701");
					valori.addElement(new Double(rimFagiolini));
					
				
				//rimanenze di pomodoro
				double rimPomodoro = getDoubleValue("D03801");
					valori.addElement(new Double(rimPomodoro));
					
				
				//rimanenze di carne
				double rimCarne = getDoubleValue("D04401");
					valori.addElement(new Double(rimCarne));
					
				
				//rimanenze di foraggio conservato
				double rimForaggioC = getDoubleValue("D04701");
					valori.addElement(new Double(rimForaggioC));
					
				
				//preferenziale di produzione
				double prodPref = getDoubleValue("D04801");
					valori.addElement(new Double(prodPref));
					
				
				//fabbricati uso promiscuo
				double fabUsoProm = getDoubleValue("E00101");
					valori.addElement(new Double(fabUsoProm));
		
					
				//rimanenze di forniture in lavoro
				double rimForniture = getDoubleValue("E00401");
					valori.addElement(new Double(rimForniture));
					
				
				//immobilizzazioni per autoconsumo
				double immobAutoCons = getDoubleValue("E00801");
					valori.addElement(new Double(immobAutoCons));
					
				
			
		} catch(Exception e) {
			MetodiUtili.logEccezioni(e);
			throw e;
		}

		// On success the vector holds 32 values, with the labour units at index 0 and
		// immobAutoCons last.
		return valori;
	}
	
	
	@Override
	public String[] getDescrizioniGruppiOmogenei() {
		// Six group descriptions, returned as a new array on every call.
		return new String[] {
			"Imprese in conto terzi specializzate nella produzione di formaggi duri con marchio del consorzio",
			"Imprese in conto proprio specializzate nella produzione di formaggi duri con marchio del consorzio",
			"Imprese con produzione prevalente di formaggi freschi e vendita diretta a privati",
			"Imprese di piu' grandi dimensioni",
			"Imprese specializzate nella produzione di formaggi freschi",
			"Imprese con produzione diversificata"
		};
	}

	
	@Override
	public Vector getRegressione() throws Exception {

		Vector valori = new Vector();
		
		try {
			//riga 0
			// capitale di esercizio
			double capitaleE = max((getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501")),0);
			// The sum F00101 + F00901 + F01001 minus F00501 is passed to max together with 0. For
			// example, 100 + 20 + 30 - 200 gives -50 before that call.
			valori.addElement( new Double(capitaleE));
			// The value is stored in the model under "Cv" before getModel("Cv") is passed to
			// addRegr, so the registered entry already holds it.
			setValueInGericoModel("Cv", capitaleE);
			addRegr(getModel("Cv"));
			
			
			// spese per lavoro dipendente
			double speseLavoro = (getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201"));
			// For example, F01201 = 5000, X00101 = 1000 and X00201 = 200 give 5000 - 1000 + 200 =
			// 4200.
			valori.addElement( new Double(speseLavoro));
			setValueInGericoModel("SpeseLavDip", speseLavoro);
			addRegr(getModel("SpeseLavDip"));

			// altri costi e spese per acquisti e servizi
			double altreSpese = getDoubleValue("F01301");
			valori.addElement( new Double(altreSpese));
			setValueInGericoModel("SpesAcquServ", altreSpese);
			addRegr(getModel("SpesAcquServ"));
			
			
			//collaboratori soci associati - collaboratori dei soci familiari
			double collApp=0.0;
			// When A01601 is 0, only A01201 and A01401 count. Otherwise A01601 is added less one.
			// For example, 1 + 2 + 3 - 1 = 5.
			if(getDoubleValue("A01601") == 0){
				collApp = getDoubleValue("A01201")+getDoubleValue("A01401");
			}else{
				collApp = getDoubleValue("A01201")+getDoubleValue("A01401")+getDoubleValue("A01601")-1;
			}
			valori.addElement( new Double(collApp));
			// The model receives the value cast to int, which truncates toward zero, so 2.7
			// becomes 2, while the vector keeps the double.
			setValueInGericoModel("SociAssoCollFami", (int)collApp);
			addRegr(getModel("SociAssoCollFami"));

			
			//beni strumentali
			double beni = getDoubleValue("F01101");
			double beniStrum;
			// A positive F01101 is replaced by its square root, so 10000 becomes 100. Zero or a
			// negative value gives 0 and so avoids the NaN that Math.sqrt returns for negatives.
			if(beni > 0)
				beniStrum = Math.sqrt(beni);
			else
				beniStrum = 0;
			
			
			valori.addElement( new Double(beniStrum));
			// The model gets the raw amount, while the vector holds only its square root.
			setValueInGericoModel("Beni", beni);
			addRegr(getModel("Beni"));
		} catch(Exception e) {
			MetodiUtili.logEccezioni(e);
			throw e;
		}
		
		// On success the order is: working capital, employee costs, purchases, collaborators, and
		// square root of assets.
		return valori;
	}
}
