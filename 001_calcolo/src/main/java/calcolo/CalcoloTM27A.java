/*
 * Supplies a second sector model on the same Calcolo base: ten group descriptions, a getAD vector
 * and a getRegressione vector. getAD first counts the filled B00401 units, then appends paired
 * blocks: the single-unit block is zeroed unless the count is 1, and the multi-unit block unless
 * it is above 1. getRegressione sets the inherited terrCoerenza field, passes the territorial
 * clusters to impostaTerrPonderata and derives most values from getCvCond at element 0. Exceptions
 * are logged and the partial vector is returned.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTM27A extends Calcolo {
	
	public CalcoloTM27A(Posizione posizione) {
		super(posizione);
	}

	public String[] getDescrizioniGruppiOmogenei() {
		// Group n sits at index n-1; a new array is created on each call.
		return new String[]{
			//Progressivo
			//1
			"Punti vendita di grandi dimensioni",
			//2
			"Punti vendita tradizionali",
			//3
			"Punti vendita di frutta e verdura localizzati in supermercati o ipermercati",
			//4
			"Negozi di frutta e verdura con piu' unita' di vendita",
			//5
			"Punti vendita che acquistano presso i mercati generali",
			//6
			"Punti vendita con apertura stagionale",
			//7
			"Punti vendita localizzati in centri commerciali al dettaglio",
			//8
			"Punti vendita con assortimento ampio",
			//9
			"Punti vendita di dimensioni medio-grandi",
			//10
			"Punti vendita di frutta, verdura e prodotti confezionati"};
	}
	
	public Vector getAD() {
		Vector ad = new Vector();
		
		try{
			// This count drives every branch below: 0 zeroes both blocks, 1 selects the first, and
			// 2 or more select the second.
			double unitaLocali =  getUnitaLocaliCompilate(new String[]{"B00401"});
	//		numero di unità di vendita o operative su altri esercizi
			double unitaAltriEs = getMaxUnitaLocali("B00401","B01101");	
			// m2 and stranieri are maxima across units, from B00901 and B01201.
			double m2       = getMaxUnitaLocali("B00401","B00901");	
	//		numero di lavoratori stranieri
			double stranieri = getMaxUnitaLocali("B00401","B01201");	
				
			ad.addElement(new Double(getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301")+
									 getDoubleValue("A00401")));
	
			if (unitaLocali == 1){
				ad.addElement(new Double(getSommaUnitaLocali("B00401")));
			}else{
				ad.addElement(new Double(0));
			}
			
	//		numero di addetti (medio annuo)
			if (unitaLocali == 1){
				// B13101 is added to the B00501 sum, e.g. 3 + 1 = 4 when one unit is filled.
				ad.addElement(new Double(getSommaUnitaLocali("B00501") + getDoubleValue("B13101")));
			}else{
				ad.addElement(new Double(0));
			}
			
			if (unitaLocali == 1){
				ad.addElement(new Double(getSommaUnitaLocali("B01301")));
			}else{
				ad.addElement(new Double(0));
			}
	
			if (unitaLocali == 1 && 
				(unitaAltriEs == 1 || unitaAltriEs == 2) && 
				m2 <=186){
				// Needs one unit, an other-premises maximum of 1 or 2, and m2 at most 186; e.g.
				// unitaAltriEs=2 with m2=120 gives 1, with m2=200 gives 0.
				ad.addElement(new Double(1));
			}else{
				ad.addElement(new Double(0));
			}
	
			if (unitaLocali == 1 && 
				m2 > 0 &&
				m2 <= 186){
				// Unlike the previous flag, m2 must also be above 0, so a zero surface gives 0
				// here even where the previous flag is 1.
				ad.addElement(new Double(1));
			}else{
				ad.addElement(new Double(0));
			}
	
	//		lavoratori stranieri = 2
			if (unitaLocali == 1 && stranieri == 2){
				// stranieri 2 and 3 get separate dummies; any other value, including 1, leaves
				// both at 0.
				ad.addElement(new Double(1));
			}else{
				ad.addElement(new Double(0));
			}
	
	//		lavoratori stranieri = 3
			if (unitaLocali == 1 && stranieri == 3){
				ad.addElement(new Double(1));
			}else{
				ad.addElement(new Double(0));
			}
	
			if (unitaLocali > 1){
				// With two or more units the B00401 sum moves to this later position, and the
				// single-unit element above is 0.
				ad.addElement(new Double(getSommaUnitaLocali("B00401")));
			}else{
				ad.addElement(new Double(0));
			}
			
	//		numero di addetti (medio annuo)
			if (unitaLocali > 1){
				ad.addElement(new Double(getSommaUnitaLocali("B00501") + getDoubleValue("B13101")));
			}else{
				ad.addElement(new Double(0));
			}
		
	//		costi acquisti pregressa/costi vendite
			ad.addElement(new Double(getDoubleValue("D00301")));
			
	//		costi acquisti effettivi+spese per lavoro dipendente/costi vendite
			ad.addElement(new Double(getDoubleValue("D00401")));
			
	//		orario di apertura giornaliero
			ad.addElement(new Double(getDoubleValue("D00501")));
			
	//		numero di giorni settimanali di apertura
			ad.addElement(new Double(getDoubleValue("D00601")));
	
	//		consulenza annua acquistata (euro)
			ad.addElement(new Double(getDoubleValue("D00701")));
			
			// D00801 and D01401 are copied unchanged.
			ad.addElement(new Double(getDoubleValue("D00801")));
			
			ad.addElement(new Double(getDoubleValue("D01401")));
	
	//		prezzi sensibili punto vendita (offerta /risposta)
			ad.addElement(new Double(getDoubleValue("D01701")));
			
	//		incidenza costi famigliari
			ad.addElement(new Double(getDoubleValue("D02002")+getDoubleValue("D02202")));
		}catch(Exception e){
			// Elements after the failing step are not appended.
			MetodiUtili.logEccezioni(e);
		}
		return ad;
	}

	public Vector getRegressione() {
		Vector regressione = new Vector();
		
		try{
	
	//		Y1
			terrCoerenza = getCluster(
					   "comtr.txt",
					   new String[]{"B00401"}, 
					   false, 
					   false,
					   1,//PROV
					   4);//COM
	
			// Both cluster calls read comtr.txt for B00401; terrCoerenza keeps the getCluster
			// result with arguments 1 and 4, while this array feeds impostaTerrPonderata and Y23
			// to Y27.
			double[] clustersTerritoriali = getClustersTerritoriali(
					"comtr.txt",
					new String[]{"B00401"}, 
					false, 
					false);
					
			impostaTerrPonderata(clustersTerritoriali);
			
			double unitaLocali =  getUnitaLocaliCompilate(new String[]{"B00401"});//utilizzare indice più generale quando ci saranno più modelli
			
			// Computed once, stored as SpeseLavDip, then reused for Y16 and in the Y18 sum.
			double speseAcqSer = calcolaAbbattimentoF12();
			setValueInGericoModel("SpeseLavDip", speseAcqSer);
			addRegr(getModel("SpeseLavDip")); 
	
	//		Y2
			regressione.addElement(new Double(getCvCond()));
			setValueInGericoModel("Cv", ((Double)regressione.lastElement()).doubleValue());
			addRegr(getModel("Cv"));
			
	//		Y3
			if (((Double)regressione.elementAt(0)).doubleValue() > 0){
				// The base-10 log is taken only for a positive Cv; Cv 1000 gives 3, while 0 or a
				// negative Cv gives 0 instead of an invalid log.
				regressione.addElement(new Double(log10(((Double)regressione.elementAt(0)).doubleValue())));
			}else{
				regressione.addElement(new Double(0));
			}
			
	//		Y14
			regressione.addElement(new Double(getDoubleValue("F01001") + getDoubleValue("F01301")));
			// The appended value is F01001 + F01301, but SpeseAcqSer receives F01301 alone, and
			// CostoProdSer then gets F01001 without a new element.
			setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301"));
			addRegr(getModel("SpeseAcqSer"));
	
	//		Y13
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
	
	//		Y19
			regressione.addElement(new Double(getColNew(3)));
			// ColNew, SociNewPerc and SociFamPerc each read back the element just appended.
			setValueInGericoModel("ColNew", ((Double)regressione.lastElement()).doubleValue());
			addRegr(getModel("ColNew"));
	//		Y20
			regressione.addElement(new Double(getSociNew(3)));
			setValueInGericoModel("SociNewPerc", ((Double)regressione.lastElement()).doubleValue());
			addRegr(getModel("SociNewPerc"));
	//		Y21
			regressione.addElement(new Double(getSociFam(3)));
			setValueInGericoModel("SociFamPerc", ((Double)regressione.lastElement()).doubleValue());
			// Next, Y22 caps element 0 at 90000, and Y23 to Y27 scale it by cluster shares that
			// are 0 when unitaLocali is 0; e.g. Cv 60000, clusters[0]=1 and unitaLocali 2 give a
			// Y23 of 30000.
			addRegr(getModel("SociFamPerc"));
			
	//		Y22
			regressione.addElement(new Double(Math.min(((Double)regressione.elementAt(0)).doubleValue(), 90000)));
			
	//		Y23
			regressione.addElement(new Double(
					((Double)regressione.elementAt(0)).doubleValue() * 
					(unitaLocali > 0 ? clustersTerritoriali[0]/unitaLocali : 0)
			));
	
	//		Y24
			regressione.addElement(new Double(
					((Double)regressione.elementAt(0)).doubleValue() * 
					(unitaLocali > 0 ? clustersTerritoriali[3]/unitaLocali : 0)
			));
	
	//		Y25
			regressione.addElement(new Double(
					((Double)regressione.elementAt(0)).doubleValue() * 
					(unitaLocali > 0 ? clustersTerritoriali[4]/unitaLocali : 0)
			));
	
	//		Y26
			regressione.addElement(new Double(
					((Double)regressione.elementAt(0)).doubleValue() *
							(unitaLocali > 0 ? (clustersTerritoriali[0] + clustersTerritoriali[3])/unitaLocali : 0)
			));
			
	//		Y27
			regressione.addElement(new Double(
					((Double)regressione.elementAt(0)).doubleValue() *
							(unitaLocali > 0 ? (clustersTerritoriali[2] + clustersTerritoriali[4])/unitaLocali : 0)
			));
			
		}catch(Exception e){
			// After an exception regressione holds only the elements appended before it.
			MetodiUtili.logEccezioni(e);
		}
		return regressione;		
	}
}
