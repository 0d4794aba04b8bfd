/*
 * Builds the data-analysis and regression vectors and the group descriptions for the Posizione
 * given at construction, reading fields through the inherited getDoubleValue and getValue helpers.
 * getAD produces 19 unlabelled Doubles, summing some codes and mapping B01201 and D04201 to 0/1
 * flags. getRegressione first sets clusterGen from sm21ter.txt using B00201, then appends
 * variables and registers most of them through setValueInGericoModel and addRegr. CalcoloSM21DAS
 * reads the regression vector by position.
 */
package calcolo;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSM21D extends Calcolo{

	public CalcoloSM21D(Posizione pos){
		super(pos);
	
	}
	
	public CalcoloSM21D(Posizione pos, Object[] objs) {
		super(pos, objs);
	}
	
	/**
	 * Returns 19 Doubles; every if appends one element in both branches, keeping positions fixed.
	 */
	public Vector getAD() throws Exception{

		/*
		Calcola le variabili di analisi dei dati
		*/ 
		
		double valueL=0;
	   
		Vector dati = new Vector();

		//A variabili sulle caratteristiche

		valueL = getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401");
		// numero_soci sums A00101, A00201, A00301 and A00401.
		dati.addElement(new Double(valueL));	//numero_soci
		
		dati.addElement(new Double(getDoubleValue("B00601")));	//aree_vendita

		valueL = getDoubleValue("B00501") + getDoubleValue("B00701");
		dati.addElement(new Double(valueL));	//mq

		dati.addElement(new Double(getDoubleValue("B00801")));	//num_depositi

		if ((getDoubleValue("B01201") == 2) || (getDoubleValue("B01201") == 3) || (getDoubleValue("B01201") == 4)){		  
			// B01201 values 2, 3 or 4 set this flag and 1 sets the next one. Any other value
			// leaves both at 0.
			dati.addElement(new Double(1));
		}else {
			dati.addElement(new Double(0));
		}	

		if (getDoubleValue("B01201") == 1){		  
			dati.addElement(new Double(1));
		}else { 
			dati.addElement(new Double(0));
		}	
	
		//D variabili sulle attività     
		
		dati.addElement(new Double(getDoubleValue("D07301")));	//fatt_ann           

		dati.addElement(new Double(getDoubleValue("D00201")));	//bevande          

		dati.addElement(new Double(getDoubleValue("D00601")));	//filtranti     

		dati.addElement(new Double(getDoubleValue("D00701")));	//sanitari           

		dati.addElement(new Double(getDoubleValue("D03101")));	//olio              

		dati.addElement(new Double(getDoubleValue("D03401")));	//alt_bevand        

		if (getDoubleValue("D04201") == 1){
			// Only an exact 1 in D04201 gives 1.
			dati.addElement(new Double(1));
		}else {
			dati.addElement(new Double(0));
		}	    
	
		dati.addElement(new Double(getDoubleValue("D04301")));	//percent_pag     
    
		dati.addElement(new Double(getDoubleValue("D05001")));	//vend_dep               

		dati.addElement(new Double(getDoubleValue("D05301")));	//vend_gdo              

		//E variabili sui  servizi           

		dati.addElement(new Double(getDoubleValue("E00201")));	//forza_com       

		dati.addElement(new Double(getDoubleValue("E00801")));	//tecnici   

		valueL = getDoubleValue("E00302") + getDoubleValue("E00402");
		// ven_prod adds E00302 and E00402.
		dati.addElement(new Double(valueL));      //ven_prod 
		
		return dati;    
	}


	public String[] getDescrizioniGruppiOmogenei(){
		
		// A new five-entry array is built per call, so edits by a caller do not carry over.
		String[] vettDescr={
			"Grossisti di grandi dimensioni",
			"Grossisti tradizionali di medie dimensioni, che operano al di fuori di strutture organizzate",
			"Grossisti che operano all\'interno di strutture organizzate (mercati generali e centri commerciali)",
			"Grossisti in tentata vendita",
			"Grossisti con presenza di dettaglio"
		};
		return vettDescr;
	}

	/**
	 * Returns 13 Doubles: serv_prod, spese_lav, mezzi, CV, log(CV), six cluster slots, int_cluster
	 * and soci_fam, with CV at position 3 and log(CV) at position 4.
	 */
	public Vector getRegressione() throws Exception{

		//Calcola le variabili di regressione
 
		
		double valueL = 0;
		Vector dati = new Vector();

		// clusterGen must be set here before the cluster comparisons below.
		clusterGen = CalcoloSet.getClusterProvincia("sm21ter.txt", getValue("B00201"));
		setValueInGericoModel("ClusterGenerale", clusterGen);
		addTerr(getModel("ClusterGenerale"));

		valueL = getDoubleValue("F01001") + getDoubleValue("F01301");
		dati.addElement(new Double(valueL));    //serv_prod  
		setValueInGericoModel("SerProd", valueL);
		// Each variable is appended, stored under its key, then registered with addRegr.
		addRegr(getModel("SerProd"));

		// spese_lav is F01201 less X00101 plus X00201; 1000, 200 and 50 give 850.
		valueL = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
		dati.addElement(new Double(valueL));    //spese_lav      
		setValueInGericoModel("SpeseLavDip", valueL);
		addRegr(getModel("SpeseLavDip"));
				
		valueL = getDoubleValue("F01101");
		dati.addElement(new Double(valueL));    //mezzi              
		setValueInGericoModel("Beni", valueL);
		addRegr(getModel("Beni"));
				
		// CV is F00101 plus F00901 minus F00501, passed through max with 0. log(CV) below uses
		// max(1, CV) and is not stored in a model.
		valueL = max(getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501"), 0);
		dati.addElement(new Double(valueL));    //CV
		setValueInGericoModel("Cv", valueL);
		addRegr(getModel("Cv"));
				
		valueL = log10(max(1, valueL));
		dati.addElement(new Double(valueL));    //log(CV)

		// Only the slot matching clusterGen gets the CV; clusterGen 5 with CV 200 yields 0, 0, 0,
		// 0, 200, 0.
		if (clusterGen == 1){		
				valueL = max(getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501"), 0);
				dati.addElement(new Double(valueL));    //cluster1
			}
		else		    {
			dati.addElement(new Double(0));
			}
		

		if (clusterGen == 2){		
			valueL = max(getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501"), 0);
			dati.addElement(new Double(valueL));    //cluster2
		}
		else			{
			dati.addElement(new Double(0));
		} 
		
		if (clusterGen == 3){		
			valueL = max(getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501"), 0);
			dati.addElement(new Double(valueL));    //cluster3
		}
		else			{
			dati.addElement(new Double(0));
		}

		if (clusterGen == 4){		
			valueL = max(getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501"), 0);
			dati.addElement(new Double(valueL));    //cluster4
		}
		else			{
			dati.addElement(new Double(0));
		}

		if (clusterGen == 5){		
			valueL = max(getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501"), 0);
			dati.addElement(new Double(valueL));    //cluster5
		}
		else			{
			dati.addElement(new Double(0));
		}

		if (clusterGen == 6){		
			valueL = max(getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501"), 0);
			dati.addElement(new Double(valueL));    //cluster6
		}
		else		    {
			dati.addElement(new Double(0));
		}

		// int_cluster is the CV for clusterGen 1 or 4, and 0 otherwise.
		if (clusterGen ==1 || clusterGen ==4){									
			valueL = max(getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501"), 0);
			dati.addElement(new Double(valueL));    //int_cluster
		}
		else		    {
			dati.addElement(new Double(0));
		}

					
		// soci_fam adds A00701 and A00901, plus A01101 minus one when A01101 is nonzero; 1, 2 and
		// 3 give 5.
		valueL = getDoubleValue("A01101")==0 ? getDoubleValue("A00701") + getDoubleValue("A00901") : getDoubleValue("A00701") + getDoubleValue("A00901") -1 + getDoubleValue("A01101");
		dati.addElement(new Double(valueL));    //soci_fam
		setValueInGericoModel("SociFam", (int)valueL);
		addRegr(getModel("SociFam"));

		return dati;
    }

}
