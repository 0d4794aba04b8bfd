/*
 * Builds, for one Posizione, the value vectors used in the SG73B calculation. getAD gathers totals
 * and single fields read through getDoubleValue. getRegressione derives the regression variables,
 * stores each in the model with setValueInGericoModel and registers it with addRegr. Before any
 * regression value, getRegressione works out the general cluster with getClusterGenerale, from the
 * provinces of the filled multiple sections or, when none is filled, from the cadastral code, and
 * keeps it in the inherited clusterGen field. In each method the place of a value in the returned
 * Vector is set by the order of the addElement calls, and an exception is logged and ends the
 * method with the elements added so far.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSG73B extends Calcolo {
	
	
	public CalcoloSG73B(Posizione posizione) {
		super(posizione);
	}
	
	/**
	 * Returns the fixed-order list of values for this sector; the slots follow one another exactly
	 * as the addElement calls below, so inserting or moving a call shifts every later slot.
	 */
	public Vector getAD() throws Exception {
		Vector risultato= new Vector();
		double valoreNullo = 0;
		double caso = 0;
		 try {
				double sommaA= getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301");
				risultato.addElement(new Double(sommaA));
				risultato.addElement(new Double(getDoubleValue("A01101")));
				
				//Se il codice attività è 63402 e la somma di D01101 + D01201 + D01401 è uguale a zero, allora caso = 1
    			double sommaD = getDoubleValue("D01101")+getDoubleValue("D01201")+getDoubleValue("D01401");
			    // The activity code is parsed as a number, so a non-numeric code throws, is caught
			    // below and leaves a vector of only two elements. caso becomes 1 only for code
			    // 63402 with D01101 + D01201 + D01401 equal to 0.
			    if(new Integer(posizione.getChiave().getCodiceAttivita()).intValue() == 63402 && sommaD == 0) caso = 1;
			    
			    //Se caso = 1 somma la colonna 1 di ogni quadro multiplo
			    double totaleCaso1 = 0;
			    // Exactly one of the two column-1 totals is filled, the other stays 0: with two
			    // sections holding "10" and "5" in column 1 and caso = 1, the third slot gets 15
			    // and the fourth gets 0; with caso = 0 it is the reverse.
			    if(caso == 1) 
			    	for(int i=0; i<posizione.getNumeroQuadriMultipli(); i++) 
			    		totaleCaso1 = totaleCaso1 + Double.valueOf((String)posizione.getQuadroMultiplo(i, 0).elementAt(1)).doubleValue();
			    risultato.addElement(new Double(totaleCaso1));
			    
			    //Se caso = 0 somma la colonna 1 di ogni quadro multiplo
			    double totaleAltro = 0;
			    if(caso == 0)
			    	for(int i=0; i<posizione.getNumeroQuadriMultipli(); i++)
			    		totaleAltro = totaleAltro + Double.valueOf((String)posizione.getQuadroMultiplo(i, 0).elementAt(1)).doubleValue();
			    risultato.addElement(new Double(totaleAltro));
			    
			    //Somma della colonna 2 di ogni quadro multiplo
			    double totaleTerzo = 0;
			    // Column 2 is summed for every section regardless of caso.
			    for(int i=0; i<posizione.getNumeroQuadriMultipli(); i++)
			    	totaleTerzo = totaleTerzo + Double.valueOf((String)posizione.getQuadroMultiplo(i, 0).elementAt(2)).doubleValue();
			    risultato.addElement(new Double(totaleTerzo));
			    
			    risultato.addElement(new Double(getDoubleValue("D00401")));
			    risultato.addElement(new Double(getDoubleValue("D00501")));
			    risultato.addElement(new Double(getDoubleValue("D00801")));
			    
			    // caso itself is the ninth element.
			    risultato.addElement(new Double(caso));
			    
			    double sommaD1D2= getDoubleValue("D01101")+getDoubleValue("D01201");
				risultato.addElement(new Double(sommaD1D2));
			    risultato.addElement(new Double(getDoubleValue("D01301")));
				// D01201 decides where D01401 goes: if D01201 is non-zero the three slots are
				// D01401, 0, 0; if it is zero they are 0, D01401, D01501.
				if(getDoubleValue("D01201") != 0) risultato.addElement(new Double(getDoubleValue("D01401")));
				else risultato.addElement(new Double(0));
				if(getDoubleValue("D01201") == 0) risultato.addElement(new Double(getDoubleValue("D01401")));
				else risultato.addElement(new Double(0));
			    if(getDoubleValue("D01201") == 0) risultato.addElement(new Double(getDoubleValue("D01501")));
				else risultato.addElement(new Double(0));
		        risultato.addElement(new Double(getDoubleValue("D02801")));
			    risultato.addElement(new Double(getDoubleValue("D02901")));
			    risultato.addElement(new Double(getDoubleValue("D03001")));
			    risultato.addElement(new Double(getDoubleValue("D03101")));
			    risultato.addElement(new Double(getDoubleValue("D03701")));
			    risultato.addElement(new Double(getDoubleValue("D03801")));
			    risultato.addElement(new Double(getDoubleValue("D04301")));
			    risultato.addElement(new Double(getDoubleValue("D04401")));
			    risultato.addElement(new Double(getDoubleValue("E00201")));
			    risultato.addElement(new Double(getDoubleValue("E00301")));
			    risultato.addElement(new Double(getDoubleValue("E01101")));

			return risultato;
	 }catch (Exception e){
		 MetodiUtili.logEccezioni(e);
	 }
	 return risultato;
	}
	
	
	
	/**
	 * Returns the general cluster, or 0 when the filled sections disagree or any lookup throws.
	 */
	private int getClusterGenerale() {
		try {
			int numeroValidi = 0; int numeroQuadriMultipli = posizione.getNumeroQuadriMultipli();
			Vector indiciValidi = new Vector();
			for(int i=0; i<numeroQuadriMultipli; i++) {
				// A section counts as filled when any of columns 1 to 3 of its part 0 is not the
				// exact text "0"; the comparison is on text, so a value such as "0.00" also counts
				// as filled.
				if(!((String)posizione.getQuadroMultiplo(i, 0).elementAt(1)).equals("0") || !((String)posizione.getQuadroMultiplo(i, 0).elementAt(2)).equals("0") || !((String)posizione.getQuadroMultiplo(i, 0).elementAt(3)).equals("0")) {
					numeroValidi = numeroValidi + 1;
					indiciValidi.addElement(new Integer(i));
				}
			}
			
			// With no sections, or none filled, control goes to the final else and the cluster
			// comes from the cadastral code.
			if(numeroQuadriMultipli != 0 && numeroValidi != 0) {
				//CASO 2: esiste un solo quadro valorizzato. Il cluster generale è ricavato sulla base della provincia del quadro stesso.
				if(indiciValidi.size() == 1) 
					return CalcoloSet.getClusterProvincia("traspro.txt", getValue((String)posizione.getQuadroMultiplo(((Integer)indiciValidi.elementAt(0)).intValue(),2).elementAt(0)));
				else if (indiciValidi.size() > 1) {		
				//CASO 3: esiste più di un quadro valorizzato. Il cluster generale è quello del primo quadro se tutti i quadri hanno lo stesso cluster
				//(i cluster 2 e 4 sono considerati compatibili), altrimenti è 0
					int indiceInutile = 0;
					// The province comes from element 0 of part 2 of the first filled section;
					// indiceInutile is always 0 here.
					int cluster = CalcoloSet.getClusterProvincia("traspro.txt", getValue((String)posizione.getQuadroMultiplo(((Integer)indiciValidi.elementAt(indiceInutile)).intValue(),2).elementAt(0)));
					for(int k=1; k < numeroValidi; k++) {
						int clusterSuccessivo = CalcoloSet.getClusterProvincia("traspro.txt", getValue((String)posizione.getQuadroMultiplo(((Integer)indiciValidi.elementAt(k)).intValue(),2).elementAt(0)));
						// Each later section is compared only with the first one's cluster, with 2
						// and 4 treated as equal: clusters 4, 2, 4 give 4, while 2 and 3 give 0.
						if(cluster != clusterSuccessivo && !(clusterSuccessivo == 2 && cluster == 4) && !(clusterSuccessivo == 4 && cluster == 2)) return 0;
			           }
					return cluster;
				}
			//CASO 1: non esiste alcun quadro valorizzato. Il cluster generale è ricavato sulla base della provincia dell'ubicazione dell'azienda (codice catastale) nell'anagrafe.
			   } else return CalcoloSet.getClusterProvincia("traspro.txt", getValue("CodiceCatastale"));
		}catch (Exception e){
			 // On any exception the method falls through and returns 0.
			 MetodiUtili.logEccezioni(e);
	    }
		return 0;
    }
	
	
	public String [] getDescrizioniGruppiOmogenei(){
		String [] dati = {"Imprese di recapito, prevalentemente di colli, in ambito extra-urbano","Intermediari dei trasporti", 
				"Imprese di recapito, prevalentemente di corrispondenza, in ambito urbano",
				"Operatori doganali","Imprese di spedizioni, doganali e non, di grandi dimensioni",
				"Imprese di spedizioni, doganali e non, di piccola dimensione"};
		return dati;
	}
		
	
	/**
	 * Builds the regression vector; the branch, and so the number and meaning of the slots,
	 * depends on the inherited tipoReddito.
	 */
	public Vector getRegressione() throws Exception {
		Vector risultato= new Vector();
	    double radice= 0;
		try {
			// This must run first, since clusterGen is read again at the end of the other branch
			// to fill the cluster-specific slots.
			clusterGen= this.getClusterGenerale();
            setValueInGericoModel("ClusterGenerale", clusterGen);
            addTerr(getModel("ClusterGenerale"));
            
            
            if (tipoReddito== 2) {  
        		    // Employee cost is G00201 + G00301 + G00401, minus X00101, plus X00201.
        		    double speseLavDipProf = getDoubleValue("G00201")+getDoubleValue("G00301")+getDoubleValue("G00401")-getDoubleValue("X00101")+getDoubleValue("X00201");
    	            risultato.addElement(new Double(speseLavDipProf));
    	            setValueInGericoModel("SpeseLavDipProf", speseLavDipProf);
    	            addRegr(getModel("SpeseLavDipProf"));
    	            
    	            double consumiProf = getDoubleValue("G00501")+getDoubleValue("G00601");
     	            risultato.addElement(new Double(consumiProf));
     	            setValueInGericoModel("ConsumiProf", consumiProf);
                    addRegr(getModel("ConsumiProf"));
         	     
     	            double valoreD01401 = getDoubleValue("D01401");
     	            risultato.addElement(new Double(valoreD01401));
                    // The model receives the value truncated to an int, while the vector keeps the
                    // double.
                    setValueInGericoModel("OperDogaProf", (int)valoreD01401);
                    addRegr(getModel("OperDogaProf"));
         	            
    	            
                    double valoreG00101 = getDoubleValue("G00101");
        	        // The square root of G00101 is only appended, not stored in the model; zero or
        	        // a negative value gives 0.
        	        if(valoreG00101 > 0){
	                   radice = Math.sqrt(valoreG00101);
	                   risultato.addElement(new Double(radice));
            	       }else{
            		       risultato.addElement (new Double ("0"));
            	       } 
 
        	      }else{
            
            	  
            	  	// Each of the three production values is clamped at 0 before it is appended
            	  	// and stored: a raw result of -300 becomes 0.
            	  	double cvProdSer = getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501") + getDoubleValue("F01301");
        	        risultato.addElement(new Double(max(cvProdSer, 0.0)));
                    setValueInGericoModel("CvProdSer", max(cvProdSer, 0.0));
                    addRegr(getModel("CvProdSer"));
                
                    // Same base as cvProdSer less D03801; cvProdSubv below also subtracts D04301.
                    double cvProdCarb = getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501") + getDoubleValue("F01301") - getDoubleValue("D03801");
        	        risultato.addElement(new Double(max(cvProdCarb, 0.0)));
                    setValueInGericoModel("CvProdCarb", max(cvProdCarb, 0.0));
                    addRegr(getModel("CvProdCarb"));
              
                    double cvProdSubv = getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501") + getDoubleValue("F01301") - getDoubleValue("D03801")- getDoubleValue("D04301");
        	        risultato.addElement(new Double(max(cvProdSubv, 0.0)));
                    setValueInGericoModel("CvProdSubv", max(cvProdSubv, 0.0));
                    addRegr(getModel("CvProdSubv"));
                
                    double speseCarb = getDoubleValue("D03801");
                    risultato.addElement(new Double(speseCarb));
                    setValueInGericoModel("SpeseCarb", speseCarb);
                    addRegr(getModel("SpeseCarb"));
                
                    double speseSubv = getDoubleValue("D04301");
        	        risultato.addElement(new Double(speseSubv));
                    setValueInGericoModel("SpeseSubv", speseSubv);
                    addRegr(getModel("SpeseSubv"));
                
                    double speseLavDip = getDoubleValue("F01201") -getDoubleValue("X00101")+ getDoubleValue("X00201");
        	        risultato.addElement(new Double(speseLavDip));
                    setValueInGericoModel("SpeseLavDip", speseLavDip);
                    addRegr(getModel("SpeseLavDip"));
                
                
                    double beni = getDoubleValue("F01101");
        	        risultato.addElement(new Double(beni));
                    setValueInGericoModel("Beni", beni);
                    addRegr(getModel("Beni"));
                
                    // When A01101 is 0 the count is A00701 + A00901; otherwise A01101 - 1 is added
                    // too. For example, A00701 = 1, A00901 = 2 and A01101 = 3 give 5.
                    double sociAsso =( (getDoubleValue("A01101")== 0) ?(getDoubleValue("A00701")+ getDoubleValue("A00901")): this.getDoubleValue("A00901")+getDoubleValue("A01101")-1 + getDoubleValue("A00701"));
                    
        	        risultato.addElement(new Double(sociAsso));
                    setValueInGericoModel("SociAsso", (int)sociAsso);
                    addRegr(getModel("SociAsso"));

    	            
                // These three D counts are stored in the model as ints, truncating any fraction.
                double valoreD01101 = getDoubleValue("D01101");
 	            risultato.addElement(new Double(valoreD01101));
                setValueInGericoModel("SpedSenzDoga", (int)valoreD01101);
                addRegr(getModel("SpedSenzDoga"));
 	            
                double valoreD01201 = getDoubleValue("D01201");
	            risultato.addElement(new Double(valoreD01201));
                setValueInGericoModel("SpedDoga", (int)valoreD01201);
                addRegr(getModel("SpedDoga"));
                
	            double valoreD01401 = getDoubleValue("D01401");
	            risultato.addElement(new Double(valoreD01401));
                setValueInGericoModel("OperDoga", (int)valoreD01401);
                addRegr(getModel("OperDoga"));
               
                double valoreNullo= 0;
        	        
                double valoreF01101 = getDoubleValue("F01101");
        	       
        	        // radice is only assigned here in this branch, so when F01101 is not positive
        	        // it stays at its initial 0 and the two cluster slots below are 0 as well.
        	        if(valoreF01101 > 0){
                       radice = Math.sqrt(valoreF01101);
                       risultato.addElement(new Double(radice));
                	       }else{
                		       risultato.addElement (new Double ("0"));
                	       } 
                	       
                   // The square root is repeated in the slot matching the cluster. With F01101 =
                   // 400 and clusterGen 4, the last three slots are 20, 0, 20; with clusterGen 3
                   // they are 20, 20, 0.
                   if(clusterGen == 3)
                	risultato.addElement(new Double(radice));
                   else
                	risultato.addElement (new Double ("0"));
                	       
                   if(clusterGen == 2 || clusterGen == 4)
	                	risultato.addElement(new Double(radice));
	                   else
	                	risultato.addElement (new Double ("0"));
	                	
                	
            }
	 } catch (Exception e){
		 // A failure part-way leaves the variables already stored in the model and returns the
		 // vector built up to that point.
		 MetodiUtili.logEccezioni(e);
	 }
	 return risultato;
	}
	
	
}
