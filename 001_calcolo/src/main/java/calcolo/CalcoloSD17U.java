/*
 * Builds two unnamed numeric vectors for one Posizione, in the same way as its sibling
 * calculators. getAD reads roughly seventy declared fields through getDoubleValue and appends them
 * in a fixed order. Along the way it derives labour units, 0/1 dummies and meat shares expressed
 * as percentages of a nine-field total. It finishes with four column sums taken over every
 * multiple-frame row of the position. getRegressione computes working capital, employee costs,
 * purchases, collaborators and assets. Each value is appended to its own vector and also written
 * into a named model entry that is then registered through addRegr. Since the vectors carry no
 * names, position alone identifies every value, and changing the order of addElement calls shifts
 * all later entries.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Calcolo receives the Posizione through super and supplies getDoubleValue, max, the model helpers
 * and the posizione field that getAD reads directly.
 */
public class CalcoloSD17U extends Calcolo {

	public CalcoloSD17U(Posizione posizione){
		super(posizione);
	}
	
	
		
	
	@Override
	public Vector getAD() throws Exception {
		Vector valori = new Vector();
		try {
			double ore = 0;
			double lavorazione = 0;
			double settimane = 0;
			// The first nine A fields are divided by this value, while A01001 to A01801 are added
			// as they are. For example, A00101 = 312 and A01201 = 1 give 1 + 1 = 2.
			double contrOreWeek = 312;
			double stagionale = 0;
			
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
				
				// Continuing the example, a ModelloDichiarazione below 4 makes the first element
				// 3. Otherwise it stays 2. Only one element is added either way.
				if(getDoubleValue("ModelloDichiarazione") < 4){ //con modello dichiarazione inferiore a 4 si aggiunge una unità effettiva di lavoro
					valori.addElement(new Double(unitèEfLav + 1));
				}
				else{
					valori.addElement(new Double(unitèEfLav));
				}
			
			// manodopera familiare
				double mDopera = getDoubleValue("C00501");
					valori.addElement(new Double(mDopera));

					
				
			// manodopera altri familiari in famiglia
				double mDoperaAltriFam = getDoubleValue("C00601");
					valori.addElement(new Double(mDoperaAltriFam));
				
				
			// impresa familiare di fatto
				double ifFatto = getDoubleValue("C00701");
					valori.addElement(new Double(ifFatto));
					
					
			// preferenziale per produzione
				double prefProd = 0;
					// Only a value of exactly 1 gives 1. Every other value gives 0.
					if(getDoubleValue("C00901")==1)
						prefProd = 1;
					else
						prefProd = 0;
					valori.addElement(new Double(prefProd));
					
					
			// conto terzi passivo
				double contTerzi = getDoubleValue("C01001");
					valori.addElement(new Double(contTerzi));	

					
			// prodotti finiti
				double prodFiniti = getDoubleValue("C01401")+getDoubleValue("C01501");
					// Two fields are summed into one element. For example, C01401 = 40 and C01501
					// = 60 give 100.
					valori.addElement(new Double(prodFiniti));
						
					
			// magazzino totale
				double magazzino = getDoubleValue("C01701");
					valori.addElement(new Double(magazzino));
					
					
			// attività agrituristica
				double attagriturist = 0;
						// Only codes 1 (agritourism) and 4 (fishing) are tested here. Any other
						// C01801 value, 3 included, leaves both dummies at 0.
						if(getDoubleValue("C01801")== 1)
							attagriturist = 1;
						else
							attagriturist = 0;
						valori.addElement(new Double(attagriturist));
						
			
			// dummy pesca
				double pesca = 0;
						if(getDoubleValue("C01801")== 4)
							pesca = 1;
						else
							pesca = 0;
						valori.addElement(new Double(pesca));
				
						
			//crediti totale non da subfornitura
				double credTotNonSubF = getDoubleValue("C02101");
					valori.addElement(new Double(credTotNonSubF));
	
					
			//crediti insoluti lungo ammortamenti
					double credInsoluti = getDoubleValue("C02301")+getDoubleValue("C02401");
					// C02301 and C02401 are summed into one element.
					valori.addElement(new Double(credInsoluti));
					
					
			//anticipazioni, altri crediti e disponibilita liquide
					double anticipazioni = getDoubleValue("C02601");
					valori.addElement(new Double(anticipazioni));
					
				
			//immobilizzazioni agricole
					double immobAgricole = getDoubleValue("C02701");
					valori.addElement(new Double(immobAgricole));
					
					
			//immobilizzazioni agricole sempre per diventare
					double immobAgricoleD = getDoubleValue("C02801");
					valori.addElement(new Double(immobAgricoleD));
					
					
			//debiti d'esercizio finanziari
					double debitiEserFin = getDoubleValue("C03001");
					valori.addElement(new Double(debitiEserFin));
					
					
			//costi di lavorazione
					double costiLava = getDoubleValue("D01101");
					valori.addElement(new Double(costiLava));
										
					
			//spese di visita
					double speseVisita = getDoubleValue("D01801");
					valori.addElement(new Double(speseVisita));
										
					
					
					// This total over D00201 to D01001 is the denominator for the meat shares that
					// follow. It is computed once, so each share divides by the same total.
					double somma = getDoubleValue("D00201") + getDoubleValue("D00301") + getDoubleValue("D00401") +
								   getDoubleValue("D00501") + getDoubleValue("D00601") + getDoubleValue("D00701") +
								   getDoubleValue("D00801") + getDoubleValue("D00901") + getDoubleValue("D01001");
					
					//carne bovina
					double carneBovina = (somma>0) ? ((getDoubleValue("D00201") / somma) * 100) : 0;
					// Each share is 100 times the field divided by the total. The somma > 0 guard
					// returns 0 when the total is 0, instead of the NaN that 0.0/0.0 would
					// produce. For example, D00201 = 30 and D00301 = 70 with the rest at 0 give 30
					// and 70.
					valori.addElement(new Double(carneBovina));
					
					
					//carne suina
					double carneSuina = (somma>0) ? ((getDoubleValue("D00301") / somma) * 100) : 0;
					valori.addElement(new Double(carneSuina));
					
					
					//carne avicunicola
					double carneAvicunicola = (somma>0) ? ((getDoubleValue("D00401") / somma) * 100) : 0;
					valori.addElement(new Double(carneAvicunicola));
					
					
					//carne ovina
					double carneOvina = (somma>0) ? ((getDoubleValue("D00501") / somma) * 100) : 0;
					valori.addElement(new Double(carneOvina));
					
					
					//carne preferenziale
					double carnePref = (somma>0) ? ((getDoubleValue("D01001") / somma) * 100) : 0;
					// D00601 to D00901 count toward the total but get no share of their own, so
					// the five appended shares can add up to less than 100. For example, D00201 =
					// 50 and D00601 = 50 give a bovine share of 50 and others of 0.
					valori.addElement(new Double(carnePref));
					
					
					//uova totali
					double uova = getDoubleValue("D01401");
					valori.addElement(new Double(uova));
					
					
					//latte
					double latteTot = getDoubleValue("D01901");
					// From here, many fields come in pairs that share a row code, with the 01
					// column appended before the 02 column.
					valori.addElement(new Double(latteTot));
					
					
					//latte destinato
					double latteDest = getDoubleValue("D01902");
					valori.addElement(new Double(latteDest));
					
					
					//formaggi totali
					double formaggiTot = getDoubleValue("D02001");
					valori.addElement(new Double(formaggiTot));
					
					
					//formaggi cons
					double formaggiCons = getDoubleValue("D02002");
					valori.addElement(new Double(formaggiCons));
					
					
					//formaggi satg
					double formaggiStag = getDoubleValue("D02101");
					valori.addElement(new Double(formaggiStag));
					
					
					//formaggi sta
					double formaggiSta = getDoubleValue("D02102");
					valori.addElement(new Double(formaggiSta));
					
					
					// prevalenti b fiori
					double prevBfiori = getDoubleValue("D02201");
					valori.addElement(new Double(prevBfiori));
					
					
					// prevalenti b fiori cons
					double prevBfioriCons = getDoubleValue("D02202");
					valori.addElement(new Double(prevBfioriCons));
					
					
					// prevalenti fiori
					double prevFiori = getDoubleValue("D02301");
					valori.addElement(new Double(prevFiori));
					
					
					// verdura
					double verdura = getDoubleValue("D02501");
					valori.addElement(new Double(verdura));
					
					
					// verdura consociata
					double verduraCons = getDoubleValue("D02502");
					valori.addElement(new Double(verduraCons));
					
					
					// terreni legno
					double terreniLegno= getDoubleValue("D02601");
					valori.addElement(new Double(terreniLegno));
					
					
					// terreni legno consociata
					double terreniLegnoCons = getDoubleValue("D02602");
					valori.addElement(new Double(terreniLegnoCons));
					
					
					// altri seminativi
					double altriSem = getDoubleValue("D02701");
					valori.addElement(new Double(altriSem));
					
					
					// altri seminativi cons
					double altriSemCons = getDoubleValue("D02702");
					valori.addElement(new Double(altriSemCons));
					
					
					// agrituristiche
					double agriTurist = getDoubleValue("D02901");
					valori.addElement(new Double(agriTurist));
					
					
					// funghi
					double funghi = getDoubleValue("D02902");
					valori.addElement(new Double(funghi));
					
					
					// produz agrituristiche
					double prodAgiTur = getDoubleValue("D03201");
					valori.addElement(new Double (prodAgiTur));
					
					
					// produz agrituristiche cons
					double prodAgiTurCons = getDoubleValue("D03202");
					valori.addElement(new Double (prodAgiTurCons));
					
					
					// frutta
					double frutta = getDoubleValue("D03001");
					// Values are appended in this listed order, not in ascending field code.
					// D03001 follows D03202, so only the position identifies each value.
					valori.addElement(new Double (frutta));
					
					
					// frutta consociata
					double fruttaCons = getDoubleValue("D03002");
					valori.addElement(new Double (fruttaCons));
					
					
					// vite
					double vite = getDoubleValue("D03301");
					valori.addElement(new Double (vite));
					
					
					// vite consociata
					double viteCons = getDoubleValue("D03302");
					valori.addElement(new Double (viteCons));
					
					
					// ulivo
					double uliv = getDoubleValue("D03401");
					valori.addElement(new Double (uliv));
					
					
					// ulivo consociata
					double ulivCons = getDoubleValue("D03402");
					valori.addElement(new Double (ulivCons));
					
					
					// tabacco
					double tabacco = getDoubleValue("D03501");
					valori.addElement(new Double (tabacco));
					
					
					// tabacco consociata
					double tabaccoCons = getDoubleValue("D03502");
					valori.addElement(new Double (tabaccoCons));
					
					
					// olivo
					double olivo = getDoubleValue("D03601");
					valori.addElement(new Double (olivo));
					
					
					// olivo consociata
					double olivoCons = getDoubleValue("D03602");
					valori.addElement(new Double (olivoCons));
					
					
					// dummy quota carne ovina oltre il 70%
					double forAzienda = carneOvina > 70 ? 1 : 0;
					// This uses the ovine share computed above, and the test is strictly greater
					// than 70. A share of 80 gives 1, while exactly 70 gives 0.
					valori.addElement(new Double (forAzienda));
					
					
					// immobilizzazioni costruiti
					double immobCostr = getDoubleValue("D03801");
					valori.addElement(new Double (immobCostr));
					
					
					// produz finali
					double prodFinali = getDoubleValue("D03901");
					valori.addElement(new Double (prodFinali));
					
					
					// legname piante in piedi
					double legname = getDoubleValue("D04501");
					valori.addElement(new Double (legname));
					
					
					// prodotti lavorati tabacco
					double proLavTab = getDoubleValue("D04601");
					valori.addElement(new Double (proLavTab));
					
					
					// contributi irrigui
					double contrIrrig = getDoubleValue("D05201");
					valori.addElement(new Double (contrIrrig));
					
					
					// uso promiscuo
					double fabUsoProm = getDoubleValue("E00301");
					valori.addElement(new Double (fabUsoProm));
					
					
					// rimanenze forniture in lavoro
					double rimForniture = getDoubleValue("E00401");
					valori.addElement(new Double (rimForniture));
					
					
					// rimanenze acconti
					double rimAcconti = getDoubleValue("E00501");
					valori.addElement(new Double (rimAcconti));
					
					
					// rimanenze concime
					double rimConcime = getDoubleValue("E00601");
					valori.addElement(new Double (rimConcime));
					
					
					// rimanenze lavoro in corso
					double rimCosto = getDoubleValue("E00701");
					valori.addElement(new Double (rimCosto));
					
					
					// rimanenze totali
					double rimTot = getDoubleValue("E00801");
					valori.addElement(new Double (rimTot));
					
					
					// prodotti finiti piante
					double prodFinPiante = getDoubleValue("E01201");
					valori.addElement(new Double (prodFinPiante));
					
					
					// prodotti in origine
					double prodInOrig = getDoubleValue("E01501");
					valori.addElement(new Double (prodInOrig));
					
					
					// rimanenze semilavorati
					double rimSemilav = getDoubleValue("E01901");
					valori.addElement(new Double (rimSemilav));
					
					
					// foraggi conservati
					double foragCons = getDoubleValue("E02201");
					valori.addElement(new Double (foragCons));
					
					
					// riserve magazzini
					double ris = getDoubleValue("E02501");
					valori.addElement(new Double (ris));
					
					
					// riserve
					double riserve = getDoubleValue("E02601");
					valori.addElement(new Double (riserve));
					
					
					//somme delle colonne 2, 3, 5 e 6 dei quadri multipli
					double lavoroMan = 0; double lavoroTrai = 0; double spazio5 = 0; double spazio6 = 0;		
					// Each multiple-frame row adds its columns 2, 3, 5 and 6 to four running
					// totals. With no rows, the loop does not run and the totals stay 0.
					for(int i=0; i < posizione.getNumeroQuadriMultipli(); i++){

					
					    	// Each element is cast to String and parsed. A non-String element
					    	// throws ClassCastException, while a null or non-numeric string throws
					    	// from Double.valueOf, and the catch below logs and rethrows it. The
					    	// row vector is fetched again for every column.
					    	lavoroMan +=  Double.valueOf((String)(posizione.getQuadroMultiplo(i, 0).elementAt(2)));
							lavoroTrai +=  Double.valueOf((String)(posizione.getQuadroMultiplo(i, 0).elementAt(3)));
							spazio5 +=  Double.valueOf((String)(posizione.getQuadroMultiplo(i, 0).elementAt(5)));
							spazio6 += Double.valueOf((String)(posizione.getQuadroMultiplo(i, 0).elementAt(6)));
									
					}
						
					// The four totals always go last, in column order 2, 3, 5, 6.
					valori.addElement(new Double(lavoroMan));
					valori.addElement(new Double(lavoroTrai));
					valori.addElement(new Double(spazio5));
					valori.addElement(new Double(spazio6));
					
					
					
		} catch(Exception ex) {
			// Rethrowing after logging means a parsing failure in any row aborts the whole method
			// instead of returning a partial vector.
			MetodiUtili.logEccezioni(ex);
			throw ex;
		}
		
		// On success the vector holds 75 values: 71 single values followed by the four column
		// totals.
		return valori;
	}
	

	@Override
	public String[] getDescrizioniGruppiOmogenei() {
		// Sixteen group descriptions, returned as a new array on each call.
		return new String[] {
			"Imprese monocommittenti",
			"Imprese di produzione di articoli di edilizia con clientela privata",
			"Imprese produttrici di articoli finiti con clientela ingrosso e dettaglio",
			"Imprese produttrici di articoli termosaldati per l'imballaggio",
			"Imprese di prodotti stampati ad iniezione per l'industria",
			"Imprese di piccole dimensioni produttrici di articoli stampati per ingrosso e dettaglio",
			"Imprese produttrici di articoli estrusi per imballaggio",
			"Imprese di lavorazione di prodotti in gomma in conto terzi",
			"Imprese di stampaggio a iniezione e lavorazioni di rifinitura di prodotti termoplastici",
			"Imprese di estrusione di termoplastiche in conto proprio",
			"Imprese di lavorazione di prodotti in gomma in conto proprio",
			"Imprese di stampaggio a iniezione e collaudo di prodotti termoplastici in conto terzi",
			"Imprese produttrici di articoli in termoresine e fibre sintetiche in conto proprio",
			"Imprese di lavorazione di fibre sintetiche e termoresine in conto terzi",
			"Imprese di lavorazione di termoplastiche in lastre",
			"Imprese di stampaggio a iniezione di grandi dimensioni"};

	}
	

	@Override
	public Vector getRegressione() throws Exception {
	
		Vector valori = new Vector();

		try {
			
			//riga 0
			// capitale di esercizio
			double capitaleE = max((getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501")),0);
			valori.addElement( new Double(capitaleE));
			// The capital value is stored under "CvProd" before that entry is registered with
			// addRegr. The capital itself is the sum F00101 + F00901 + F01001 minus F00501, passed
			// to max together with 0. For example, 100 + 20 + 30 - 200 gives -50 before that call.
			setValueInGericoModel("CvProd", capitaleE);
			addRegr(getModel("CvProd"));
			
			
			// spese per lavoro dipendente
			double speseLavoro = (getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201"));
			// For example, F01201 = 5000, X00101 = 1000 and X00201 = 200 give 4200.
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
			// For example, 2 + 0 + 1 - 1 = 2.
			if(getDoubleValue("A01601") == 0){
				collApp = getDoubleValue("A01201")+getDoubleValue("A01401");
			}else{
				collApp = getDoubleValue("A01201")+getDoubleValue("A01401")+getDoubleValue("A01601")-1;
			}
			valori.addElement( new Double(collApp));
			// The model receives an int, so a fractional count is truncated toward zero. For
			// example, 1.5 becomes 1.
			setValueInGericoModel("CollSociAsso", (int)collApp);
			addRegr(getModel("CollSociAsso"));

			
			//beni strumentali
			double beni = getDoubleValue("F01101");
			double beniStrum;
			// A positive F01101 becomes its square root, so 2500 becomes 50. Zero or a negative
			// value gives 0 instead of NaN.
			if(beni > 0)
				beniStrum = Math.sqrt(beni);
			else
				beniStrum = 0;
			
			
			// Both the square root and the raw amount are appended, in that order, so this vector
			// ends with six values, while the model is given only the raw amount.
			valori.addElement( new Double(beniStrum));
			valori.addElement( new Double(beni));
			setValueInGericoModel("Beni", beni);
			addRegr(getModel("Beni"));
			
		} catch(Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		
		return valori;
	}

}
