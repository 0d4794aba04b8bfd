/*
 * Builds the data-analysis and regression vectors and the group descriptions for the Posizione
 * given at construction, reading fields through the inherited getDoubleValue and getValue helpers.
 * getAD turns raw field codes into 23 unlabelled Doubles, summing some codes and turning B01201
 * and D04201 into 0/1 flags. getRegressione sets clusterGen from the sm21ter.txt table keyed by
 * B00201 before the cluster slots use it. It stores most of its variables in models registered
 * with addRegr. Positions are the only key to both vectors, and CalcoloSM21CAS reads them by
 * index.
 */
package calcolo;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSM21C extends Calcolo{

	public CalcoloSM21C(Posizione pos){
		super(pos);
		
	}
	
	public CalcoloSM21C(Posizione pos, Object[] objs){
		super(pos, objs);
	
	}
	
	/**
	 * Returns 23 Doubles. Each if appends one element in either branch, so positions never shift
	 * with the data.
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
		
		valueL = getDoubleValue("B00501") + getDoubleValue("B00701");
		dati.addElement(new Double(valueL));	//mq 

		dati.addElement(new Double(getDoubleValue("B00801")));	//num_depositi	        

		dati.addElement(new Double(getDoubleValue("B01501")));	//venduto_ann	        

		if ((getDoubleValue("B01201") == 2) || (getDoubleValue("B01201") == 3) || (getDoubleValue("B01201") == 4)){		  
			// B01201 becomes two flags: 2, 3 or 4 set the first, 1 sets the second, and any other
			// value, such as 0, leaves both at 0. At most one of the pair is therefore 1.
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
        
		valueL = getDoubleValue("D06802") + getDoubleValue("D06902") + getDoubleValue("D07102") + getDoubleValue("D07202");		
		// spesa_acq sums the four column-02 codes D06802, D06902, D07102 and D07202.
		dati.addElement(new Double(valueL));	//spesa_acq   

		dati.addElement(new Double(getDoubleValue("D00201")));	//bevande	             

		dati.addElement(new Double(getDoubleValue("D00601")));	//filtranti	     

		dati.addElement(new Double(getDoubleValue("D00701")));	//sanitari	        

		valueL = getDoubleValue("D01601") + getDoubleValue("D02301");
		// ortaggi adds D01601 and D02301.
		dati.addElement(new Double(valueL));	//ortaggi	             

		dati.addElement(new Double(getDoubleValue("D02701")));		//zootecnici  

		dati.addElement(new Double(getDoubleValue("D03401")));		//altre_beve

		dati.addElement(new Double(getDoubleValue("D03901")));		//prodotti surgelati

		if (getDoubleValue("D04201") == 1){
			// Only an exact 1 in D04201 gives 1; any other value gives 0.
			dati.addElement(new Double(1));
		}else {
			dati.addElement(new Double(0));
		}	

		dati.addElement(new Double(getDoubleValue("D04301")));			//percent_pag
	
		dati.addElement(new Double(getDoubleValue("D04501")));			//vend_idi      
			
		dati.addElement(new Double(getDoubleValue("D05001")));			//vend_dep              

		dati.addElement(new Double(getDoubleValue("D05301")));			//vend_gdo      

		dati.addElement(new Double(getDoubleValue("D05401")));			//vend_ipe             

		valueL = getDoubleValue("D05901") + getDoubleValue("D06001")+ getDoubleValue("D06101") + getDoubleValue("D06201") ;
		
		// vend_trad sums D05901, D06001, D06101 and D06201.
		dati.addElement(new Double(valueL));		//vend_trad        

		dati.addElement(new Double(getDoubleValue("D06601")));				//pres_dett

		//E-1 variabile sui  servizi

		valueL = getDoubleValue("E00302") + getDoubleValue("E00402");
		// ven_prod adds E00302 and E00402.
		dati.addElement(new Double(valueL));				//ven_prod 

		return dati;    
	}

	/**
	 * Builds a new array of six descriptions on every call, so edits by a caller do not carry
	 * over.
	 */
	public String[] getDescrizioniGruppiOmogenei(){
		
		/*
		array contenente le descrizioni dei cluster 
		*/
		String[] vettDescr={
			"Grossisti tradizionali di medie dimensioni che operano al di fuori di strutture organizzate",
			"Grossisti che operano secondo lo schema della tentata vendita",
			"Grossisti medio-piccoli specializzati nel pesce surgelato e conservato",
			"Grossisti che operano all\'interno di strutture organizzate (mercati generali e centri commerciali)",
			"Grossisti dotati di grandi strutture",
			"Grossisti con dettaglio"
		};
		return vettDescr;
	}
	
	/**
	 * Returns 13 Doubles: serv_prod, spese_lav, mezzi, CV, log(CV), six cluster slots, int_cluster
	 * and soci_fam. Without soci_asso and coll_fam, CV sits at position 3 and log(CV) at position
	 * 4.
	 */
	public Vector getRegressione() throws Exception{

		/*
	    Calcola le variabili di regressione.  
		*/
		
		double valueL = 0;
		Vector dati = new Vector();

		// clusterGen must be set before the cluster slots below compare it with 1 to 6. It comes
		// from sm21ter.txt, looked up with the B00201 value.
		clusterGen = CalcoloSet.getClusterProvincia("sm21ter.txt", getValue("B00201"));
		setValueInGericoModel("ClusterGenerale", clusterGen);
		addTerr(getModel("ClusterGenerale"));

		valueL = getDoubleValue("F01001") + getDoubleValue("F01301");
		dati.addElement(new Double(valueL));    //serv_prod  
		setValueInGericoModel("SerProd", valueL);
		// Each variable is appended, stored under its key, then registered through addRegr, in
		// that order.
		addRegr(getModel("SerProd"));

		// spese_lav is F01201 less X00101 plus X00201; 1000, 200 and 50 give 850, and it can go
		// negative.
		valueL = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
		dati.addElement(new Double(valueL));    //spese_lav      
		setValueInGericoModel("SpeseLavDip", valueL);
		addRegr(getModel("SpeseLavDip"));
				
		valueL = getDoubleValue("F01101");
		dati.addElement(new Double(valueL));    //mezzi               
		setValueInGericoModel("Beni", valueL);
		addRegr(getModel("Beni"));
				
		// CV is F00101 plus F00901 minus F00501, passed through max with 0. The cluster slots
		// below recompute the same expression.
		valueL = max(getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501"), 0);
		dati.addElement(new Double(valueL));    //CV
		setValueInGericoModel("Cv", valueL);
		addRegr(getModel("Cv"));
				
		// log10 is taken of max(1, CV). This value is only appended and is not stored in a model.
		valueL = log10(max(1, valueL));
		dati.addElement(new Double(valueL));    //log(CV)

		// Only the slot matching clusterGen receives the CV: clusterGen 2 with CV 300 yields 0,
		// 300, 0, 0, 0, 0. A clusterGen outside 1 to 6 yields six zeros.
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

		// int_cluster carries the CV when clusterGen is 1 or 4 and 0 otherwise.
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
