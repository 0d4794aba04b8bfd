/*
 * Builds the numeric inputs for the Posizione given at construction, reading each field through
 * the inherited getDoubleValue and getValue helpers, and lists the descriptions of its groups.
 * getAD turns raw field codes into a fixed-order Vector of Doubles, summing some codes and turning
 * others into 0/1 flags. getRegressione first sets clusterGen from the sm21ter.txt table keyed by
 * the B00201 value. It then appends the regression variables in a fixed order, storing most of
 * them in a model and registering that model with addRegr. Neither vector carries labels, so any
 * reader, such as CalcoloSM21BAS, depends on element positions.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSM21B extends Calcolo{

	
	public CalcoloSM21B(Posizione pos){
		super(pos);
		
	}
	
	/**
	 * Forwards the extra objects to Calcolo unchanged; nothing in this class reads them itself.
	 */
	public CalcoloSM21B(Posizione pos, Object[] objs){
		super(pos, objs);
		
	}
	
	/**
	 * Returns 30 Doubles in a fixed order. Every if below appends exactly one element in either
	 * branch, so the length and positions never depend on the field values.
	 */
	public Vector getAD() throws Exception{

		/*
	    Calcola le variabili di analisi dei dati
		*/ 

		double valueL=0;
		double valueR=0;
	
		Vector dati = new Vector();

		//A variabili sulle caratteristiche
		valueL = getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401");
		// numero_soci sums the four codes A00101, A00201, A00301 and A00401; for example 2, 1, 0
		// and 0 give 3.
		dati.addElement(new Double(valueL));	//numero_soci
		
		dati.addElement(new Double(getDoubleValue("A00501")));	//pop_aff

		dati.addElement(new Double(getDoubleValue("A00901")));	//soci_fam
		
		//se codice fiscale
		if (((CodFiscModel)getModel("CodiceFiscale")).isCodFisc()){
			// The branch is chosen by the CodiceFiscale model, and the cast throws
			// ClassCastException if that model is not a CodFiscModel. Either branch fills the same
			// single slot.
			dati.addElement(new Double(getDoubleValue("A00701")));	//ditte_coll
		} else {
			//se non codice fiscale
			valueL = ((getDoubleValue("A01101") > 0) ? (getDoubleValue("A01101") - 1) : 0d);
			// This is A01101 minus one, floored at zero: 3 gives 2, 1 gives 0, and 0 or a negative
			// value gives 0.
			dati.addElement(new Double(valueL));
		}

		dati.addElement(new Double(getDoubleValue("A01301")));	//amm_unici


		//B variabili sulla struttura

		dati.addElement(new Double(getDoubleValue("B00601")));	//aree_ven     

		valueL = getDoubleValue("B00501") + getDoubleValue("B00701");
		// mq adds B00501 and B00701 into one slot.
		dati.addElement(new Double(valueL));	//mq

		dati.addElement(new Double(getDoubleValue("B00801")));	//num_dep

		//D variabili sulle attività
				
		valueR = getDoubleValue("D06802") + getDoubleValue("D06902") + getDoubleValue("D07102") + getDoubleValue("D07202");		
		// spesa_acq sums the four column-02 codes D06802, D06902, D07102 and D07202.
		dati.addElement(new Double(valueR));	//spesa_acq

		dati.addElement(new Double(getDoubleValue("D07301")));	//fatt_ann



		dati.addElement(new Double(getDoubleValue("D00101")));	//alimentare    

		dati.addElement(new Double(getDoubleValue("D00201")));	//bevande       

		dati.addElement(new Double(getDoubleValue("D00301")));	//droghe

		dati.addElement(new Double(getDoubleValue("D00601")));	//filtranti

		dati.addElement(new Double(getDoubleValue("D00701")));	//sanitari


		dati.addElement(new Double(getDoubleValue("D03001")));	//vino  

		dati.addElement(new Double(getDoubleValue("D03101")));	//olio

		dati.addElement(new Double(getDoubleValue("D03401")));	//altre bevande

		if (getDoubleValue("D04201") == 1){
			// Only an exact 1 in D04201 yields 1. Zero, 2 or any other value yields 0.
			dati.addElement(new Double(1));
		}else {
			dati.addElement(new Double(0));
		}	

		dati.addElement(new Double(getDoubleValue("D04301")));	//percent_pag

		dati.addElement(new Double(getDoubleValue("D04801")));	//vend_cash   

		dati.addElement(new Double(getDoubleValue("D05001")));	//vend_dep      

		dati.addElement(new Double(getDoubleValue("D05201")));	//vend_gdo      

		dati.addElement(new Double(getDoubleValue("D05301")));	//vend_ipe      

		dati.addElement(new Double(getDoubleValue("D05601")));	//vend_pd           

		valueL = getDoubleValue("D05901") + getDoubleValue("D06001")+ getDoubleValue("D06101") + getDoubleValue("D06201") ;
		// The four codes D05901, D06001, D06101 and D06201 collapse into the single vend_trad
		// slot.
		dati.addElement(new Double(valueL));	//vend_trad   

		dati.addElement(new Double(getDoubleValue("D06301")));	//pres_gross    

		dati.addElement(new Double(getDoubleValue("D06401")));	//pres_promo    

		dati.addElement(new Double(getDoubleValue("D06501")));	//pres_network  

		//E 1 variabile sui  servizi

		dati.addElement(new Double(getDoubleValue("E00201")));	//forza_com  

			   
		return dati;    

		}

	
	public String[] getDescrizioniGruppiOmogenei(){
		
		// A new array of seven descriptions is built on every call, so a caller that edits it does
		// not change later results.
		String[] vettDescr={
			"Grossisti di grandi dimensioni",
			"Grossisti tradizionali con rivendita in sede della merce (vendita al banco)",
			"Grossisti a libero servizio",
			"Grossisti che operano secondo lo schema della tentata vendita",
			"Grossisti con collegamento diretto con la clientela",
			"Grossisti con rilevante presenza di dettaglio",
			"Grossisti poco strutturati con acquisti prevalenti all'ingrosso"
		};
		return vettDescr;
	}

	/**
	 * Returns 15 Doubles: serv_prod, soci_asso, coll_fam, spese_lav, mezzi, CV, log(CV), six
	 * cluster slots, int_cluster and soci_fam. Each call also resets clusterGen and calls addTerr
	 * and addRegr again.
	 */
	public Vector getRegressione() throws Exception{

		/*
	    Calcola le variabili di regressione. 	    
		*/
		
		double valueL = 0;
		Vector dati = new Vector();
		
		// clusterGen is an inherited field that must be set here, before the cluster slots below
		// compare it against 1 to 6. It comes from the sm21ter.txt table, looked up with the
		// B00201 value.
		clusterGen = CalcoloSet.getClusterProvincia("sm21ter.txt", getValue("B00201"));
		setValueInGericoModel("ClusterGenerale", clusterGen);
		addTerr(getModel("ClusterGenerale"));
		
		valueL = getDoubleValue("F01001") + getDoubleValue("F01301");
		dati.addElement(new Double(valueL));    //serv_prod      
		setValueInGericoModel("SerProd", valueL);
		// Each regression variable follows the same steps: append it to dati, store it under a key
		// with setValueInGericoModel, then pass that key's model to addRegr. The value is written
		// before the model is fetched and registered.
		addRegr(getModel("SerProd"));

		// soci_asso is A00901 plus A01101 minus one when A01101 is nonzero. With A00901 = 2 and
		// A01101 = 3 it gives 4, while A01101 = 0 or 1 both leave it at 2.
		valueL = getDoubleValue("A01101")==0 ? getDoubleValue("A00901") : getDoubleValue("A00901")+getDoubleValue("A01101")-1;
		dati.addElement(new Double(valueL));    //soci_asso
		// The model receives the value cast to int, which truncates: 2.5 would become 2. dati
		// keeps the double.
		setValueInGericoModel("SociAsso", (int)valueL);
		addRegr(getModel("SociAsso"));
				
		valueL = getDoubleValue("A00701");
		dati.addElement(new Double(valueL));    //coll_fam
		setValueInGericoModel("CollFam", (int)valueL);
		addRegr(getModel("CollFam"));
				
		// spese_lav is F01201 less X00101 plus X00201; 1000, 200 and 50 give 850. No floor is
		// applied, so the result can be negative.
		valueL = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
		dati.addElement(new Double(valueL));    //spese_lav      
		setValueInGericoModel("SpeseLavDip", valueL);
		addRegr(getModel("SpeseLavDip"));
				
		valueL = getDoubleValue("F01101");
		dati.addElement(new Double(valueL));    //mezzi             
		setValueInGericoModel("Beni", valueL);
		addRegr(getModel("Beni"));
				
		// CV is F00101 plus F00901 minus F00501, passed through max with 0. The same expression is
		// recomputed for each cluster slot below.
		valueL = max(getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501"), 0);
		dati.addElement(new Double(valueL));    //CV
		setValueInGericoModel("Cv", valueL);
		addRegr(getModel("Cv"));
				
		// log10 is taken of max(1, CV) rather than of CV itself. This value is only appended: it
		// gets no model and no addRegr call.
		valueL = log10(max(1, valueL));
		dati.addElement(new Double(valueL));    //log(CV)

		// Of the six cluster slots, only the one whose number equals clusterGen gets the CV, and
		// the rest get 0. For example, clusterGen 4 with CV 500 yields 0, 0, 0, 500, 0, 0, and a
		// clusterGen outside 1 to 6 yields six zeros.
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

		// int_cluster repeats the CV when clusterGen is 1 or 4 and is 0 otherwise. With clusterGen
		// 4, the CV therefore appears both in cluster4 and here.
		if (clusterGen ==1 || clusterGen ==4){									
			valueL = max(getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501"), 0);
			dati.addElement(new Double(valueL));    //int_cluster
		}
		else		    {
			dati.addElement(new Double(0));
		}

					
		// soci_fam adds A00701 and A00901, plus A01101 minus one when A01101 is nonzero; values 1,
		// 2 and 3 give 5.
		valueL = getDoubleValue("A01101")==0 ? getDoubleValue("A00701") + getDoubleValue("A00901") : getDoubleValue("A00701") + getDoubleValue("A00901") -1 + getDoubleValue("A01101");
		dati.addElement(new Double(valueL));    //soci_fam
		setValueInGericoModel("SociFam", (int)valueL);
		addRegr(getModel("SociFam"));

		return dati;
    }
}
