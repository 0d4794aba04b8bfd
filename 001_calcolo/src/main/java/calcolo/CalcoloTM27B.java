/*
 * Follows the same scheme for a third sector: nine group descriptions, an indicator vector built
 * by append order and a regression vector centred on getCvCond. In getAD the count of filled
 * B00401 units picks which block holds real values, and a count of 0 yields zeros in every
 * unit-dependent element. getRegressione sets terrCoerenza, weighs the territorial clusters
 * through impostaTerrPonderata, and registers several values with setValueInGericoModel followed
 * by addRegr. Any exception is logged and the partly filled vector is returned.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTM27B extends Calcolo {

	public CalcoloTM27B(Posizione posizione) {
		super(posizione);
	}

	public String[] getDescrizioniGruppiOmogenei() {
		// Group n sits at index n-1.
		String[] descrizioniGruppiOmogenei = {
			//Progressivo
			//1
			"Punti vendita che acquistano da mercati generali o da aste",
			//2
			"Punti vendita di medio-grandi dimensioni",
			//3
			"Punti vendita localizzati in supermercati o ipermercati",
			//4
			"Punti vendita che acquistano da commercianti all'ingrosso",
			//5
			"Punti vendita con apertura stagionale",
			//6
			"Punti vendita localizzati in centri commerciali al dettaglio",
			//7
			"Punti vendita di prodotti freschi e surgelati",
			//8
			"Imprese con piu' punti vendita",
			//9
			"Punti vendita che acquistano da produttori e/o cooperative"};
		return descrizioniGruppiOmogenei;
	}
	
	public Vector getAD() {
		Vector ad = new Vector();
		
		try{
			// 1 activates the single-unit elements, more than 1 the multi-unit ones, and 0
			// neither.
			double unitaLocali =  getUnitaLocaliCompilate(new String[]{"B00401"});
		
	//		numero di lavoratori stranieri
			double stranieri = getMaxUnitaLocali("B00401","B01201");	
			// m2 and frizer are per-unit maxima of B01001 and B01301.
			double m2       = getMaxUnitaLocali("B00401","B01001");
			double frizer = getMaxUnitaLocali("B00401","B01301");	
	
			ad.addElement(new Double(getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301")+
									 getDoubleValue("A00401")));
	
	//		quota rappresentanza beni acquistata
			if (unitaLocali == 1){
				ad.addElement(new Double(getSommaUnitaLocali("B00401")));
			}else{
				ad.addElement(new Double(0));
			}
	
			if (unitaLocali == 1 && 
				(stranieri == 1 || stranieri == 2) && 
				m2 <=186){
				// Needs exactly one unit, a stranieri maximum of 1 or 2 and m2 at most 186; e.g.
				// stranieri 1 with m2 150 gives 1.
				ad.addElement(new Double(1));
			}else{
				ad.addElement(new Double(0));
			}
	
	//		frizer numero 2
			if (unitaLocali == 1 && frizer == 2){
				// frizer 2 and 3 get separate dummies, so any other value sets both to 0.
				ad.addElement(new Double(1));
			}else{
				ad.addElement(new Double(0));
			}
	
	//		frizer numero 3
			if (unitaLocali == 1 && frizer == 3){
				ad.addElement(new Double(1));
			}else{
				ad.addElement(new Double(0));
			}
	
	//		quota rappresentanza beni acquistata
			if (unitaLocali > 1){
				// The same B00401 sum as the single-unit element, placed here only when two or
				// more units are filled.
				ad.addElement(new Double(getSommaUnitaLocali("B00401")));
			}else{
				ad.addElement(new Double(0));
			}
			
			if (unitaLocali > 1){
				// The B00801 and B00901 sums appear only for several units and have no single-unit
				// counterpart.
				ad.addElement(new Double(getSommaUnitaLocali("B00801")));
			}else{
				ad.addElement(new Double(0));
			}
			
			if (unitaLocali > 1){
				ad.addElement(new Double(getSommaUnitaLocali("B00901")));
			}else{
				ad.addElement(new Double(0));
			}
			
	//		Costi acquisto pregresso
			ad.addElement(new Double(getDoubleValue("D00201")));
			
	//		consulenza annua acquistata (euro)
			ad.addElement(new Double(getDoubleValue("D01001")));
	
			// D01501 and D01701 are copied unchanged.
			ad.addElement(new Double(getDoubleValue("D01501")));
	
			ad.addElement(new Double(getDoubleValue("D01701")));
			
			//		punti vendita con gestione interna
			ad.addElement(new Double(getDoubleValue("D01901")));
			
			//		m2
			ad.addElement(new Double(getDoubleValue("E00402")));
			
			//		affollamento
			ad.addElement(new Double(getDoubleValue("E00501")));
		}catch(Exception e){
			MetodiUtili.logEccezioni(e);
		}
		return ad;
	}

	public Vector getRegressione() {
		Vector regressione = new Vector();

		try{
			// Set from comtr.txt for B00401 with arguments 1 and 4, before the cluster array used
			// for weighting and for Y24 to Y27.
			terrCoerenza = getCluster(
					"comtr.txt",
					new String[]{"B00401"}, 
					false, 
					false,
					1,
					4);
	
			double[] clustersTerritoriali = getClustersTerritoriali(
					"comtr.txt",
					new String[]{"B00401"}, 
					false, 
					false);

			impostaTerrPonderata(clustersTerritoriali);
			
			double unitaLocali =  getUnitaLocaliCompilate(new String[]{"B00401"});//utilizzare indice più generale quando ci saranno più modelli
			
			// Stored as SpeseLavDip and reused as Y16 and in the Y18 sum.
			double speseAcqSer = calcolaAbbattimentoF12();
			setValueInGericoModel("SpeseLavDip", speseAcqSer);
			addRegr(getModel("SpeseLavDip")); 
	
	//		Y2
			regressione.addElement(new Double(getCvCond()));
			setValueInGericoModel("Cv", ((Double)regressione.lastElement()).doubleValue());
			addRegr(getModel("Cv"));
			
	//		Y3
			if (((Double)regressione.elementAt(0)).doubleValue() > 0){
				// log10 only for a positive Cv, e.g. 10000 gives 4; otherwise 0.
				regressione.addElement(new Double(log10(((Double)regressione.elementAt(0)).doubleValue())));
			}else{
				regressione.addElement(new Double(0));
			}
			
	//		Y14
			regressione.addElement(new Double(getDoubleValue("F01001") + getDoubleValue("F01301")));
			// The appended value includes both F01001 and F01301, but SpeseAcqSer gets only F01301
			// and CostoProdSer gets F01001 without a new element.
			setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301"));
			addRegr(getModel("SpeseAcqSer"));
			
	//		Y15
			setValueInGericoModel("CostoProdSer", getDoubleValue("F01001"));
			addRegr(getModel("CostoProdSer"));
			
	//		Y16
			regressione.addElement(new Double(speseAcqSer));
			
	//		Y17
			regressione.addElement(new Double(getDoubleValue("F01101")));
			setValueInGericoModel("Beni", getDoubleValue("F01101"));
			addRegr(getModel("Beni"));
			
	//		Y18
			regressione.addElement(new Double(getDoubleValue("F01001")+speseAcqSer+getDoubleValue("F01301")));
			
	//		Y21
			regressione.addElement(new Double(getSociFam(3)));
			setValueInGericoModel("SociFamPerc", ((Double)regressione.lastElement()).doubleValue());
			// What follows caps element 0 at 60000 and 70000 and scales it by cluster shares; e.g.
			// Cv 80000 gives 60000 and 70000, and with clusters[2]+clusters[4]=1 and unitaLocali 4
			// gives a Y27 of 20000.
			addRegr(getModel("SociFamPerc"));
	
	//		Y22
			regressione.addElement(new Double(Math.min(((Double)regressione.elementAt(0)).doubleValue(), 60000)));
			
	//		Y23
			regressione.addElement(new Double(Math.min(((Double)regressione.elementAt(0)).doubleValue(), 70000)));
	
	//		Y24
			regressione.addElement(new Double(
					((Double)regressione.elementAt(0)).doubleValue() * 
					(unitaLocali == 0 ? 0 : clustersTerritoriali[0]/unitaLocali)
			));
			
	//		Y25
			regressione.addElement(new Double(
					((Double)regressione.elementAt(0)).doubleValue() * 
					(unitaLocali == 0 ? 0 : clustersTerritoriali[3]/unitaLocali)
			));
			
	//		Y26
			regressione.addElement(new Double(
					((Double)regressione.elementAt(0)).doubleValue() * 
							(unitaLocali == 0 ? 0 : (clustersTerritoriali[0] + clustersTerritoriali[3])/unitaLocali)
			));
			
	//		Y27
			regressione.addElement(new Double(
					((Double)regressione.elementAt(0)).doubleValue() *
							(unitaLocali == 0 ? 0 : (clustersTerritoriali[2] + clustersTerritoriali[4])/unitaLocali)
			));
		}catch(Exception e){
			// The partial vector is returned after logging.
			MetodiUtili.logEccezioni(e);
		}
		return regressione;		
	}
}
