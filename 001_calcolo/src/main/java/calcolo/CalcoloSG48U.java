/*
 * Builds the vectors for seven groups. getAD copies and combines A, D and E fields, then appends
 * four column totals summed over all multiple forms. getClustersTerritoriali counts the qualifying
 * forms in each territorial cluster 1 to 5 and caches the result in clustersTerritoriali.
 * getRegressione divides those counts by contaLocaliCompilati to spread logBeniSC over three
 * territorial variables, and uses the single cluster from CodCat when that count is zero. It
 * finishes with impostaTerrPonderata. Exceptions are logged and the vector returned so far is
 * kept.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSG48U extends Calcolo {

	public CalcoloSG48U(Posizione pos){
		super(pos);
	}
	
	public Vector getAD() throws Exception {
		Vector vector = new Vector();
		try {
			double montBen = 0.0;
        	double singoliSoci = getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401");
        	vector.addElement(new Double(singoliSoci));//1 
        	vector.addElement(new Double(getDoubleValue("A01101")));//2 collFam
        	vector.addElement(new Double(getDoubleValue("D00101")));//3 Eff
        	vector.addElement(new Double(getDoubleValue("D00201")));//4 lavDip
        	vector.addElement(new Double(getDoubleValue("D00501")));//5
        	// Set to 1 when D00101 is positive and D00201+D00401+D00501 is zero, otherwise to
        	// D00401. For example D00101=2 with the other three at 0 gives 1.
        	double altriColl = (getDoubleValue("D00101") > 0 && getDoubleValue("D00201") + getDoubleValue("D00401") + getDoubleValue("D00501") == 0 )? 1 : getDoubleValue("D00401");        
        	vector.addElement(new Double(altriColl));//6//altriColl
        	vector.addElement(new Double(getDoubleValue("D01101")));//7// AT
        	vector.addElement(new Double(getDoubleValue("D01401")));//8//AT25
        	// The same rule: 1 when D01101 is positive and D01201+D01401 is zero, otherwise
        	// D01201.
        	double atDec = (getDoubleValue("D01101") > 0 && getDoubleValue("D01201") + getDoubleValue("D01401") == 0 )? 1 : getDoubleValue("D01201");
        	vector.addElement(new Double(atDec));//9// atDec
        	vector.addElement(new Double(getDoubleValue("D02101")));//10// altriCosti
            vector.addElement(new Double(getDoubleValue("D02201")));//11// bene591-92
        	vector.addElement(new Double(getDoubleValue("D02301")));//12//derivatiOmol
        	vector.addElement(new Double(getDoubleValue("D03401")));//13//bensec
        	vector.addElement(new Double(getDoubleValue("D03501")));//14// provSec
        	vector.addElement(new Double(getDoubleValue("D03601")));//15//spSec
        	vector.addElement(new Double(getDoubleValue("D03201") + getDoubleValue("D03901")));//16// ext + oneriprev
        	vector.addElement(new Double(getDoubleValue("D04001")));//17//amm senza bene
        	vector.addElement(new Double(getDoubleValue("D04201")));//18//bene B/A
        	vector.addElement(new Double(getDoubleValue("D05301")));//19// danni
        	vector.addElement(new Double(getDoubleValue("D05501")));//20 // + oneriammi
        	vector.addElement(new Double(getDoubleValue("D06001")));//21 // eccglor
        	vector.addElement(new Double(getDoubleValue("D06201")));//22 // eccgrora
        	vector.addElement(new Double(getDoubleValue("E00301")));//23 // influCong
        	vector.addElement(new Double(getDoubleValue("E00801")));//24 // perditaat
        	vector.addElement(new Double(getDoubleValue("E00901")));//25// perditaav
	            
        	//cluster multipli 
	    	double li = 0;
	    	double lii = 0;
	    	double liii = 0;
	    	double liv = 0;
	    	double que;
        	// Columns 2 to 5 of every multiple form are added up into li..liv. A blank cell or
        	// one that does not parse counts as 0.
        	for( int i= 0; i < posizione.getNumeroQuadriMultipli() ;i++){
        		que = valoreCellaQuadro(posizione.getQuadroMultiplo(i,0).elementAt(2)); 
        		li = li + que;
        		que = valoreCellaQuadro(posizione.getQuadroMultiplo(i,0).elementAt(3));
        		lii = lii + que;
        		que = valoreCellaQuadro(posizione.getQuadroMultiplo(i,0).elementAt(4));
        		liii = liii + que;
        		que = valoreCellaQuadro(posizione.getQuadroMultiplo(i,0).elementAt(5));
        		liv = liv + que;
        	}
        	// The four totals always come last, at positions 26 to 29, after the twenty-five
        	// single values.
        	vector.addElement(new Double(li)); //26
        	vector.addElement(new Double(lii));//27
        	vector.addElement(new Double(liii)); //28
        	vector.addElement(new Double(liv)); //29
	        
	    	}catch (Exception cP) {
				MetodiUtili.logEccezioni(cP);
			}
			return vector;
	}
	
	public double[] getClustersTerritoriali() {
		try {
			// Computed once per instance; later calls return the cached array even if posizione
			// has changed since.
			if (clustersTerritoriali == null) {
				String loc = "", id2="";
				int nLoc = 0;
				double cont1 = 0, cont2 = 0, cont3 = 0, cont4 = 0, cont5 = 0;
				int nPoss = 0;
				int numeroQuadriMultipli = posizione.getNumeroQuadriMultipli();
				for (int k = 0; k < numeroQuadriMultipli; k++) {
					// A form is counted only when its location in element 1 is non-blank and at
					// least one value looked up through elements 2 to 5 of its table 2 row is
					// positive.
					loc = (String)posizione.getQuadroMultiplo(k,0).elementAt(1);
					
					//controllo che siano compilati i dati dei cluster dai quali inferire i cluster TERRITORIALI
					if (loc != "" && !loc.trim().equals("")
							&& (getDoubleValue((String)posizione.getQuadroMultiplo(k,2).elementAt(2)) >0
							|| getDoubleValue((String)posizione.getQuadroMultiplo(k,2).elementAt(3))>0
							|| getDoubleValue((String)posizione.getQuadroMultiplo(k,2).elementAt(4)) >0
							|| getDoubleValue((String)posizione.getQuadroMultiplo(k,2).elementAt(5))>0 )){
						// Each counted form adds one to the counter of the cluster found for its
						// location in gentr.txt; a result outside 1 to 5 adds nothing. For example
						// three forms in clusters 2, 2 and 5 give {0,2,0,0,1}.
						int localitaArrayK = CalcoloSet.getClusterTerritoriale("gentr.txt", loc);
						cont1 = (localitaArrayK == 1) ? (cont1+1): cont1;
						cont2 = (localitaArrayK == 2) ? (cont2+1): cont2;
						cont3 = (localitaArrayK == 3) ? (cont3+1): cont3;
						cont4 = (localitaArrayK == 4) ? (cont4+1): cont4;
						cont5 = (localitaArrayK == 5) ? (cont5+1): cont5;										
					}else if(numeroQuadriMultipli == 0){
						loc = getValue("CodCat");
						if (loc != "" && !loc.trim().equals("")) {
							int localitaArrayK = CalcoloSet.getClusterTerritoriale("gentr.txt", loc);
							cont1 = (localitaArrayK == 1) ? (cont1+1): cont1;
							cont2 = (localitaArrayK == 2) ? (cont2+1): cont2;
							cont3 = (localitaArrayK == 3) ? (cont3+1): cont3;
							cont4 = (localitaArrayK == 4) ? (cont4+1): cont4;
							cont5 = (localitaArrayK == 5) ? (cont5+1): cont5;
						}
					}
				}
				// Index k of the array holds the count for cluster k+1.
				clustersTerritoriali = new double [] {cont1, cont2, cont3, cont4, cont5};
				
			}
			
		} catch (Exception ex) {
			// After a failure the field keeps its earlier value, so the method returns null if the
			// first computation failed.
			ex.printStackTrace();
		}
		
		return clustersTerritoriali;
		
	}
		
	public String[] getDescrizioniGruppiOmogenei() {
		return new String[]{//7 gruppi
		"Riparatori con abbinata la vendita di ricambi ed accessori", 
		"Riparatori di medie dimensioni di apparecchiature elettroniche", 
		"Riparatori di piccoli elettrodomestici",
		"Riparatori di medie dimensioni di elettrodomestici bianchi",
		"Riparatori di piccole dimensioni di elettrodomestici bianchi", 
		"Riparatori di piccole dimensioni di apparecchiature elettroniche", 
		"Riparatori generici"
	};
	}

	public Vector getRegressione() throws Exception {

		Vector vl = new Vector();
        try{
			// Regressione 0
			double cV = max(getDoubleValue("F00101") - getDoubleValue("F00501") + getDoubleValue("F00901") + getDoubleValue("F01001"),0);
			vl.addElement(new Double(cV));//0 Cv
			setValueInGericoModel("CvProd",  cV); 
			addRegr(getModel("CvProd")); 
		
			vl.addElement(new Double(getDoubleValue("F01301")));//1 SpesAcquServ
			setValueInGericoModel("SpesAcquServ",  getDoubleValue("F01301")); 
			addRegr(getModel("SpesAcquServ"));
		
			double SpesePers = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
			vl.addElement(new Double(SpesePers));//2 SpesePers
			setValueInGericoModel("SpeseLavDip",  SpesePers); 
			addRegr(getModel("SpeseLavDip"));

			// Adds A01101-1 only when A01101 is non-zero. For example A00701=2, A00901=1 and
			// A01101=3 give 3+2=5; the model receives the value truncated to int.
			double SociCollFam = getDoubleValue("A01101") == 0 ? (getDoubleValue("A00701") + getDoubleValue("A00901")) : (getDoubleValue("A00701") + getDoubleValue("A00901")) + (getDoubleValue("A01101") - 1); 
			vl.addElement(new Double(SociCollFam));//3 //SociCollFam
			setValueInGericoModel("SociAssoCollFami",  (int)SociCollFam);
			addRegr(getModel("SociAssoCollFami"));
			
			double beni = getDoubleValue("F01101");
			
			double indBenStr = 0;
			// Element 4 is the square root, but the model receives the raw beni value.
			if(beni > 0) 	
				indBenStr = Math.sqrt(beni);
			else 
				indBenStr = 0;
			
			vl.addElement(new Double(indBenStr));//4 //beni
			setValueInGericoModel("Beni",  (beni));
			addRegr(getModel("Beni"));
			
			double logBeniSC = 0;
			// Non-positive beni give 0, so elements 6 to 9 become 0 as well.
			if(beni > 0) 	
				logBeniSC = log10(beni);
			else 
				logBeniSC = 0;
			
	      	vl.addElement(new Double(logBeniSC));//5 //logBeniSC   			

       		// Used as a divisor only when positive, which avoids division by zero in elements 6 to
       		// 8.
       		double locCliCompilati = contaLocaliCompilati();
	        
			// Counts for clusters 1, 2, 3 and 5 are read; cluster 4 plays no part in the
			// regression.
			double terr1= getClustersTerritoriali()[0];
	        double terr2= getClustersTerritoriali()[1];
	        double terr3 = getClustersTerritoriali()[2];
	        double terr5 = getClustersTerritoriali()[4];
	        
	        // clusterGen is reassigned only on this path; otherwise it keeps whatever value it
	        // already had.
	        if (locCliCompilati == 0) {//se non compila il quadro locali si usa il codice catastale
				String loc = getValue("CodCat");
				if (loc != "" && !loc.trim().equals("")) {					
					clusterGen = CalcoloSet.getClusterTerritoriale("gentr.txt", loc);
				}
			}
	        
			double corr = 0.0;
	        if (locCliCompilati > 0) {
	        	// Each territorial element scales logBeniSC by the share of counts. For example
	        	// logBeniSC=3, terr1=2 and locCliCompilati=4 give 1.5.
	        	corr = ((logBeniSC * terr1) / locCliCompilati);
	    		vl.addElement(new Double(corr));// 6 *terr 1
			}else{
				// The fallback puts the full logBeniSC on the matching cluster and 0 elsewhere.
				vl.addElement(new Double(clusterGen==1?logBeniSC:0));// *terr 1
			}
	        
	        double unusedTerr2 = 0;
	        if (locCliCompilati > 0) {
	        	vl.addElement(new Double((logBeniSC * terr3) / locCliCompilati));// 7 *terr 3
			}else{
				vl.addElement(new Double(clusterGen==3?logBeniSC:0));// *terr 3
			}
	        
	        double unusedTerr3 = 0;
	        if (locCliCompilati > 0) {
	        	vl.addElement(new Double((logBeniSC * (terr2+terr5)) / locCliCompilati ));// 8*((terr2+terr5))
			}else{
				vl.addElement(new Double((clusterGen==2||clusterGen==5)?logBeniSC:0));// *(terr 2 and terr 5)
			}
  
			// eta' calcolata dall'anno di nascita nel codice fiscale
			int eta = 0;
			// The age is the key year minus one minus (characters 6 and 7 of the code plus 1900).
			// A parse failure skips the last element and impostaTerrPonderata, and the vector
			// returned stops at element 8.
			if (((CodFiscModel) posizione.getCampo("CodiceFiscale")).isCodFisc()){    				
				int	annoNascita = Integer.parseInt(((CodFiscModel)posizione.getCampo("CodiceFiscale")).getValue().substring(6, 8))+ 1900;
				eta = posizione.getChiave().getAnno() -1 - annoNascita;
			}
			// The last element is logBeniSC only when the age exceeds 58, and 0 otherwise,
			// including for codes where isCodFisc is false and eta stays 0.
			vl.addElement(new Double(eta > 58?logBeniSC:0));// * c anni
			
        	// Ponderiamo i cluster territoriali della sola business unit
			impostaTerrPonderata();

        	} catch (Exception cP) {
    			MetodiUtili.logEccezioni(cP);
			}
			return vl;
    }
}
