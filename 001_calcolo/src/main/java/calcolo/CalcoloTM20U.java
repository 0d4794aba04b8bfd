/*
 * Builds, for one Posizione handed to the base Calcolo, three inputs of a sector model: sixteen
 * homogeneous-group descriptions, the getAD vector of indicators and the getRegressione vector of
 * regression values. Both vectors are filled only by append order from inherited readers such as
 * getDoubleValue and getSommaUnitaLocali, so each element's meaning is its position.
 * getRegressione also passes several values to setValueInGericoModel and hands the matching
 * getModel entry to addRegr as it goes. Either method logs any exception through MetodiUtili and
 * returns whatever it had appended so far.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTM20U extends Calcolo {

	public CalcoloTM20U(Posizione posizione) {
		super(posizione);
	}

	public String[] getDescrizioniGruppiOmogenei() {
		// Index 0 holds group 1, so group n sits at index n-1; a new array is built on every call.
		String[] descrizioniGruppiOmogenei = {
				//1
				"Punti vendita con offerta prevalente di prodotti informatici",
				//2
				"Cartolerie localizzate presso centri commerciali al dettaglio",
				//3
				"Cartolerie tradizionali di piccole dimensioni",
				//4
				"Cartolerie di piccola dimensione con offerta prevalente di articoli per la scuola",
				//5
				"Cartolerie di medie dimensioni",
				//6
				"Cartolerie tradizionali con ampia offerta di servizi",
				//7
				"Cartolerie con offerta prevalente di articoli da regalo, gadgets, poster, cartoline, album per foto, giochi da tavolo",
				//8
				"Cartolerie orientate alla vendita di forniture per l'ufficio e prodotti informatici",
				//9
				"Cartolerie in franchising orientate all'ufficio con ampia offerta di servizi",
				//10
				"Cartolerie con offerta prevalente di forniture per l'ufficio e servizi",
				//11
				"Cartolerie con offerta prevalente di articoli da pittura e da disegno",
				//12
				"Cartolibrerie",
				//13
				"Cartolerie in franchising con offerta prevalente di forniture per l'ufficio",
				//14
				"Cartolerie in franchising di grandi dimensioni orientate all'ufficio",
				//15
				"Cartolerie con offerta orientata alle forniture per l'ufficio",
				//16
				"Cartolerie di grandi dimensioni orientate alle forniture per l'ufficio"};
		return descrizioniGruppiOmogenei;
	}

	public Vector getAD() {
		Vector ad = new Vector();
		
		try{
		
			// First element sums A00101 to A00401. The second depends on isCodFisc: when true it
			// is 1 plus A00501, A00601 and four A..02 fields divided by 100, otherwise a different
			// set of A fields. Each branch appends exactly one element, so later positions never
			// shift.
			ad.addElement(new Double(getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301")+
					getDoubleValue("A00401")));
	
	//		anzianità di impresa (anni)
			if (isCodFisc()){
	//			anzianità titolare d'impresa (anni)
				ad.addElement(new Double(1+
						(getDoubleValue("A00501") +
						getDoubleValue("A00601") +
						getDoubleValue("A00702")/100 +
						getDoubleValue("A00802")/100 +
						getDoubleValue("A00902")/100 +
						getDoubleValue("A01002")/100)));
			}else{
	//			anzianità media (anni)
				ad.addElement(new Double(getDoubleValue("A00501") +
						getDoubleValue("A00601") +
						getDoubleValue("A00802")/100 +
						getDoubleValue("A00902")/100 +
						getDoubleValue("A01002")/100 +
						getDoubleValue("A01102")/100 +
						getDoubleValue("A01202")/100 +
						getDoubleValue("A01301")));	
			
			}
			
	//		numero di altre imprese oltre al punto vendita oggetto di indagine
			ad.addElement(new Double(getSommaUnitaLocali("B00501")));
	
	//		numero di familiari non conviventi che operano nell'impresa
			ad.addElement(new Double(getSommaUnitaLocali("B00601")));
	
	//		numero di addetti operanti (escluse famiglie)
			ad.addElement(new Double(getSommaUnitaLocali("B00701")));
			
	//		presenza di lavoratori stranieri
			if (getSommaUnitaLocali("B01301") > 0 &&
		          (getMaxUnitaLocali("B00501","B01201") == 1 || 
		           getMaxUnitaLocali("B00501","B01201") == 2)){
				// The flag is 1 only when the B01301 sum is positive and the B00501/B01201 maximum
				// is exactly 1 or 2; e.g. sum 3 with maximum 2 gives 1, while sum 3 with maximum 4
				// gives 0.
				ad.addElement(new Double(1));
			}else{
				ad.addElement(new Double(0));
			}
	
	//		numero di unità di vendita o operative su altri esercizi
			ad.addElement(new Double(getSommaUnitaLocali("B01301")));
			
	//		anno di nascita
			ad.addElement(new Double(getDoubleValue("D00201")));
			
	//		costi acquisti pregressa/costi vendite
			if (getDoubleValue("D00701") > 0 &&
				getDoubleValue("D01301") > 0 &&
				(getDoubleValue("D01301") + getDoubleValue("D01501")) < 70){
	
				// Appended only when D00701 and D01301 are both positive and D01301 + D01501 stays
				// below 70; e.g. D00701=5, D01301=20, D01501=30 gives 50 < 70, so 25 is stored.
				ad.addElement(new Double(getDoubleValue("D00701") + getDoubleValue("D01301")));
			}else{
				// Every other case still appends 0, so the element after it keeps its position.
				ad.addElement(new Double(0));
			}
			
	//		costi acquisti effettivi+spese per lavoro dipendente/costi vendite
			if ((getDoubleValue("D01301") + getDoubleValue("D01501")) >= 70){
				// Mirrors the previous element around the same threshold of 70: D01301=40 and
				// D01501=35 store 75 here, while the previous element got 0 because 75 is not
				// below 70.
				ad.addElement(new Double(getDoubleValue("D01301") + getDoubleValue("D01501")));
			}else{
				ad.addElement(new Double(0));
			}
	
	//		orario di apertura giornaliero
			ad.addElement(new Double(getDoubleValue("D00801")));
			
	//		numero di giorni settimanali di apertura
			ad.addElement(new Double(getDoubleValue("D00901")));
	
	//		consulenza annua acquistata (euro)
			ad.addElement(new Double(getDoubleValue("D01101")));
			
	//		quota rappresentanza beni acquistata
			ad.addElement(new Double(getDoubleValue("D01401")));
			
	//		costo annuo del personale (media annuale)
			ad.addElement(new Double(getDoubleValue("D01601")));
	
	//		numero di addetti (medio annuo)
			ad.addElement(new Double(getDoubleValue("D01701")));
	
	//		mq punto vendita
			ad.addElement(new Double(getDoubleValue("D02201")));
	
	//		prezzi sensibili punto vendita (offerta /risposta)
			ad.addElement(new Double(getDoubleValue("D02501")));
			
	//		prezzi in linea punto vendita (offerta /risposta)
			ad.addElement(new Double(getDoubleValue("D02601")));
	
	//		prezzi in controtendenza punto vendita (offerta /risposta)
			ad.addElement(new Double(getDoubleValue("D02701")));
			
	//		altro (servizi) punto vendita (offerta /risposta)
			ad.addElement(new Double(getDoubleValue("D02901")));
	
			// D03201 and E00101 are copied as read, with no bounds or transformation.
			ad.addElement(new Double(getDoubleValue("D03201")));
			
			ad.addElement(new Double(getDoubleValue("E00101")));
	
	//		tipo punto vendita è ambulante
			ad.addElement(new Double(getDoubleValue("E00401")));
		}catch(Exception e){
			// An exception stops the filling, so the elements after the failing step are missing
			// from the returned vector.
			MetodiUtili.logEccezioni(e);
		}
		return ad;
	}
	
	/**
	 * Element 0 is getCvCond and most later elements derive from it, so the Cv step must stay
	 * first.
	 */
	public Vector getRegressione() {
		Vector regressione = new Vector();
		
		try{
				
	//		Y1
			double[] clustersTerritoriali = getClustersTerritoriali(
					"comtr.txt",
					new String[]{"B00501"}, 
					false, 
					false);

			// impostaTerrPonderata receives the cluster array for B00501 before any regression
			// value; indices 0, 2, 3, 4 and 5 of the same array are read again for Y13 to Y15.
			impostaTerrPonderata(clustersTerritoriali);
			
			// Divisor for the territorial shares below; when it is 0, Y13 to Y15 become 0 instead
			// of dividing.
			double unitaLocali =  getUnitaLocaliCompilate(new String[]{"B00501"});//utilizzare indice più generale quando ci saranno più modelli
			
			// Computed once, stored as SpeseLavDip, and reused unchanged as Y26 and inside the Y27
			// sum.
			double speseAcqSer = calcolaAbbattimentoF12();
			setValueInGericoModel("SpeseLavDip", speseAcqSer);
			addRegr(getModel("SpeseLavDip")); 
	
	//		Y2
			regressione.addElement(new Double(getCvCond()));
			// Reads back the element just appended so the stored Cv equals element 0; Y13 to Y16
			// call getCvCond again instead of reading it.
			setValueInGericoModel("Cv", ((Double)regressione.lastElement()).doubleValue());
			addRegr(getModel("Cv"));
	
	//		Y3
			regressione.addElement(new Double(Math.min(((Double)regressione.elementAt(0)).doubleValue(), 20000)));
	
	//		Y4
			regressione.addElement(new Double(Math.min(((Double)regressione.elementAt(0)).doubleValue(), 25000)));
	
	//		Y5
			regressione.addElement(new Double(Math.min(((Double)regressione.elementAt(0)).doubleValue(), 30000)));
	
	//		Y6
			regressione.addElement(new Double(Math.min(((Double)regressione.elementAt(0)).doubleValue(), 40000)));
	
	//		Y7
			regressione.addElement(new Double(Math.min(((Double)regressione.elementAt(0)).doubleValue(), 45000)));
	
	//		Y8
			regressione.addElement(new Double(Math.min(((Double)regressione.elementAt(0)).doubleValue(), 50000)));
	
	//		Y9
			regressione.addElement(new Double(Math.min(((Double)regressione.elementAt(0)).doubleValue(), 80000)));
	
	//		Y10
			regressione.addElement(new Double(Math.min(((Double)regressione.elementAt(0)).doubleValue(), 150000)));
	
	//		Y11
			regressione.addElement(new Double(Math.min(((Double)regressione.elementAt(0)).doubleValue(), 185000)));
	
	//		Y12
			regressione.addElement(new Double(Math.min(((Double)regressione.elementAt(0)).doubleValue(), 250000)));
			
	//		Y13
			if (unitaLocali !=0){
				// Cv share of clusters 0 and 3: with getCvCond 100000, clusters[0]=1,
				// clusters[3]=1 and unitaLocali 4 the value is 100000*2/4 = 50000.
				regressione.addElement(new Double(
					getCvCond() * (clustersTerritoriali[0] +
							   clustersTerritoriali[3])/unitaLocali)
						   );
			}else{
				// Zero local units gives 0 instead of an infinite or NaN quotient, and the
				// position is still filled.
				regressione.addElement(new Double(0));
			}
	
	//		Y14
			if (unitaLocali !=0){
				// Same scheme using clusters 2 and 4.
				regressione.addElement(new Double(
					getCvCond() * (clustersTerritoriali[2] +
							   clustersTerritoriali[4])/unitaLocali)
						   );
			}else{
				regressione.addElement(new Double(0));
			}
	
	//		Y15
			if (unitaLocali !=0){
				// Only cluster 5 contributes to this share.
				regressione.addElement(new Double(
					getCvCond() * clustersTerritoriali[5]/unitaLocali)
						   );
			}else{
				regressione.addElement(new Double(0));
			}
	
	//		Y16
			regressione.addElement(new Double(getCvCond()*(getDoubleValue("D01301")+getDoubleValue("D01501"))/100.0));
			
	//		Y17: Var1
			setValueInGericoModel("Var1", getDoubleValue("D01301"));
			// Var1 and Var2 reach the model without appending to regressione, so the vector does
			// not grow here.
			addRegr(getModel("Var1"));
			
	//		Y18: Var2
			setValueInGericoModel("Var2", getDoubleValue("D01501"));
			addRegr(getModel("Var2"));
	
	//		Y19
			regressione.addElement(new Double(getCvCond() * getDoubleValue("D01601")/100));
			
	//		Y20: Var3
			setValueInGericoModel("Var3", getDoubleValue("D01601"));
			// Var3 likewise adds D01601 to the model only, after Y19 used it as a percentage of
			// Cv.
			addRegr(getModel("Var3"));
			
	//		Y21	
			regressione.addElement(new Double(getColNew(3)));
			// ColNew, SociNewPerc and SociFamPerc each read back the element just appended; their
			// getters all take 3.
			setValueInGericoModel("ColNew", ((Double)regressione.lastElement()).doubleValue());
			addRegr(getModel("ColNew"));
	//		Y22	
			regressione.addElement(new Double(getSociNew(3)));
			setValueInGericoModel("SociNewPerc", ((Double)regressione.lastElement()).doubleValue());
			addRegr(getModel("SociNewPerc"));
			
	//		Y23	
			regressione.addElement(new Double(getSociFam(3)));
			setValueInGericoModel("SociFamPerc", ((Double)regressione.lastElement()).doubleValue());
			addRegr(getModel("SociFamPerc"));
			
	//		Y24: beni non investimento	
			regressione.addElement(new Double(getDoubleValue("F01101")));
			setValueInGericoModel("Beni", ((Double)regressione.lastElement()).doubleValue());
			addRegr(getModel("Beni"));
			
	//		Y25: servizi di produzione	
			regressione.addElement(new Double(getDoubleValue("F01001")+getDoubleValue("F01301")));
			// The element sums F01001 and F01301, but SpeseAcqSer receives F01301 alone.
			setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301"));
			addRegr(getModel("SpeseAcqSer"));
			
	//		Y26: spese lav dip
			regressione.addElement(new Double(speseAcqSer));
	
	//		Y27	
			regressione.addElement(new Double(getDoubleValue("F01001")+speseAcqSer+getDoubleValue("F01301")));
			// CostoProdSer gets only F01001, not the Y27 total just appended; e.g. 1000 + 2000 +
			// 500 appends 3500 but stores 1000.
			setValueInGericoModel("CostoProdSer", getDoubleValue("F01001"));
			addRegr(getModel("CostoProdSer"));
	
		}catch(Exception e){
			// Logging replaces propagation, so a mid-way failure returns a shorter vector with
			// nothing but the log to show it.
			MetodiUtili.logEccezioni(e);
		}
		return regressione;		
	}
}
