/*
 * Builds, for one Posizione, the variable vectors of a Calcolo subclass, relying heavily on the
 * Posizione's multiple quadri. getAD sums several columns across the quadri, derives two
 * activity-type flags and appends declaration fields. getRegressione first computes a territorial
 * cluster with getClusterGenerale and registers it through addTerr. It then appends cv with its
 * piecewise classes, two territory-dependent variables, and the registered cost and headcount
 * models. Province clusters come from CalcoloSet using the sm21ter.txt table, looked up once in
 * getClusterGenerale and again per quadro in getRegressione. getAD logs and rethrows failures,
 * while getRegressione logs them and returns the vector built so far.
 */
package calcolo;

import zaldaNo.ComboBoxModel;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSM34U extends Calcolo
{
public CalcoloSM34U(Posizione pos) {
	super(pos);
}

public Vector getAD() throws Exception{

	Vector vect = new Vector();
	
 try
 	{      	
	double aux1 = 0;
	double aux2 = 0;
	double aux3 = 0;  // flag variabile dummy tipo attivita 1
	double aux4 = 0;  // flag variabile dummy tipo attivita 2 o 3
	double aux5 = 0;
	double aux6 = 0;
	double aux7 = 0;
	double aux8 = 0;

	// Both flags only ever go from 0 to 1. Once any quadro has type 1, or type 2 or 3, the flag
	// stays 1 for the rest of the loop, so each acts as an OR across the quadri and both can be 1.
	int flag_min_10 = 0;
	int flag_10_50 = 0;
	int decodificaTipoAttivita = 0;	
			
	
	int n = posizione.getNumeroQuadriMultipli();
  
   	// Columns 2, 3, 7, 9 and 10 of each quadro's sub-table 0 are totalled; with no quadri every
   	// total and both flags stay 0.
   	for (int i = 0; i < n; i++)
   		{
   		aux1 += Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(2)).doubleValue();   		
   		aux2 += Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(3)).doubleValue();
   		aux5 += Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(7)).doubleValue();
   		aux6 += Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(9)).doubleValue();
   		aux7 += Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(10)).doubleValue();
   		
   		// The activity type comes from element 6 of sub-table 5. When that element is not a
   		// ComboBoxModel, decodificaTipoAttivita keeps the previous quadro's value, or 0 before the
   		// first. A non-numeric formatted value makes parseInt throw NumberFormatException.
   		Object obj = posizione.getQuadroMultiplo(i,5).elementAt(6); 
   		if(obj instanceof ComboBoxModel)
   			decodificaTipoAttivita =Integer.parseInt((((ComboBoxModel)obj).getFormattedValue()));
      	
      	if(decodificaTipoAttivita == 1)      		
      		flag_min_10 = 1; 
      	if(decodificaTipoAttivita == 2 || decodificaTipoAttivita == 3) 
      		flag_10_50  = 1; 
      		      	 		
    		}
  			
	vect.addElement(new Double(aux1));
	vect.addElement(new Double(aux2));
	
	aux3 = (flag_min_10 == 1)? 1:0 ;
      vect.addElement(new Double(aux3)); 
      
    aux4 = (flag_10_50 == 1 )? 1:0 ;
    vect.addElement(new Double(aux4));
     
	vect.addElement(new Double(aux5));
	vect.addElement(new Double(aux6));
	vect.addElement(new Double(aux7));
			                  	  
	// debito iva
		
	aux8 = getDoubleValue("D06901") + getDoubleValue("D07001") + getDoubleValue("D07101") ;
	vect.addElement(new Double(aux8));
	
	vect.addElement(new Double(getDoubleValue("D00101")));
	vect.addElement(new Double(getDoubleValue("D00201")));
	vect.addElement(new Double(getDoubleValue("D00501")));
	
	vect.addElement(new Double(getDoubleValue("D01201")));
	  
	aux8 = getDoubleValue("D00902") + getDoubleValue("D01002") + getDoubleValue("D01102") ;
	vect.addElement(new Double(aux8));
	     	      
	vect.addElement(new Double(getDoubleValue("D01801")));
	  
	aux8 = getDoubleValue("D02001") + getDoubleValue("D02101") + 
	       getDoubleValue("D02201") + getDoubleValue("D02301");
	vect.addElement(new Double(aux8));
	 
	// Same four rows as the previous sum, but with the 02-suffixed fields, appended as a separate
	// element.
	aux8 = getDoubleValue("D02002") + getDoubleValue("D02102") + 
	       getDoubleValue("D02202") + getDoubleValue("D02302");
	vect.addElement(new Double(aux8));
		
	vect.addElement(new Double(getDoubleValue("D03001")));
	vect.addElement(new Double(getDoubleValue("D03201")));
	vect.addElement(new Double(getDoubleValue("D03701")));
	vect.addElement(new Double(getDoubleValue("D04101")));
	vect.addElement(new Double(getDoubleValue("D04102")));
	vect.addElement(new Double(getDoubleValue("D04501")));
	vect.addElement(new Double(getDoubleValue("D05901")));
	vect.addElement(new Double(getDoubleValue("D06101")));	

	return vect;
	
 	} 
 	
	catch (Exception e)
		{MetodiUtili.logEccezioni(e);
		// The exception is logged and then rethrown, so unlike getRegressione, getAD never hands a
		// partial vector to its caller.
		throw e;}
	   		
}

/**
 * Cluster territoriale comune a tutte le province indicate nei quadri multipli;
 * 0 se i cluster differiscono o se nessuna provincia e' indicata.
 */
private int getClusterGenerale() throws Exception 
 {
 	int cluster_gen = 0; 
	int n = posizione.getNumeroQuadriMultipli();
  
   	if(n == 0)
   		cluster_gen = 0;
   		
   	else 
   	{
   		// The first quadro seeds the result. A blank first province stores -1, meaning no cluster
   		// has been chosen yet, and the next non-blank province then supplies it.
   		String prov = (String) posizione.getQuadroMultiplo(0,0).elementAt(0);
   		
   		if(prov=="" || prov.trim().equals("") )
   			cluster_gen = -1;
   		else
   			cluster_gen = CalcoloSet.getClusterProvincia("sm21ter.txt",prov);  		
   		
		// Blank provinces are skipped, and the first cluster that differs sets 0 and stops the
		// loop. Example: provinces blank, P1 (cluster 2), P2 (cluster 2) give 2; if P2 had cluster
		// 3 the result would be 0.
		for (int i = 1; i < n; i++)
   		{
   			prov = (String) posizione.getQuadroMultiplo(i,0).elementAt(0);
   			
   			if (!(prov=="" || prov.trim().equals("")))
   			{
    			if (cluster_gen == -1)
    				cluster_gen = CalcoloSet.getClusterProvincia("sm21ter.txt",prov); 
   			
   				else 
   				{
   					if ( !(cluster_gen == CalcoloSet.getClusterProvincia("sm21ter.txt",prov)) ) 
   					{
    			 		cluster_gen = 0 ;
    			 		break;
    			 	}			 		
    			} 			
    		}		
    	}
    }
	// If every province was blank, the -1 marker becomes 0, so an all-blank set returns the same
	// as n == 0.
	if(cluster_gen == -1)
		cluster_gen = 0;
 		
	return cluster_gen;

 }



public String[] getDescrizioniGruppiOmogenei() { 	

	String[] retValue = new String[7];
	retValue[0] = "Grossisti specializzati nella vendita di pelletteria, piccola pelletteria e accessori d'abbigliamento";
	retValue[1] = "Grossisti specializzati nella vendita di accessori per la pelletteria e per le calzature ad imprese di trasformazione"; 
	retValue[2] = "Grossisti localizzati in strutture organizzate"; 
	retValue[3] = "Grossisti con vendita al dettaglio"; 
	retValue[4] = "Grossisti tradizionali con vendita al banco"; 
	retValue[5] = "Grossisti di prodotti a marchio proprio con vendita sul territorio"; 
	retValue[6] = "Grossisti con vendita sul territorio"; 

	return retValue; 
}

public Vector getRegressione() throws Exception {
	
	Vector vect = new Vector();

	try
 	{      	
 	/*TERRITORIALITA DEL COMUNE */
		
		clusterGen = getClusterGenerale();
		// The cluster is also stored in clusterGen and is registered with addTerr, not addRegr.
		// None of this touches the returned vector.
		setValueInGericoModel("Territorialita", clusterGen);
		addTerr(getModel("Territorialita"));
		
	/* F00101 + F00901 - F00501 > = 0  */
		
		double aux = max(getDoubleValue("F00101") + getDoubleValue("F00901") -  getDoubleValue("F00501"),0);
		
		vect.addElement(new Double(aux));
		setValueInGericoModel("Cv", aux);
		addRegr(getModel("Cv"));
	
	/* creazione delle variabli dummy per i diversi scaglioni */
	
		double cv = aux;
	
		// cv is split into capped and excess parts at 95000, 130000, 150000 and 180000. For cv
		// 160000 this gives 95000, 65000, 130000, 30000, 150000, 10000, 160000 and 0. The 130000
		// cap and the 150000 excess are kept in aux3 and aux4 for the territory variables below.
		aux =min(cv, 95000);
		vect.addElement(new Double(aux)); // classe1
		
		aux =max(cv - 95000, 0);
		vect.addElement(new Double(aux)); // classe2
	
		double aux3 =min(cv, 130000);
		vect.addElement(new Double(aux3)); // classe3
		
		aux =max(cv - 130000, 0);
		vect.addElement(new Double(aux)); // classe4
		
		aux =min(cv, 150000);
		vect.addElement(new Double(aux)); // classe5
		
		double aux4 =max(cv - 150000, 0);
		vect.addElement(new Double(aux4)); // classe6
		
		aux =min(cv, 180000);
		vect.addElement(new Double(aux)); // classe7
		
		aux =max(cv - 180000, 0);
		vect.addElement(new Double(aux)); // classe8
		
	/* creazione delle variabli logiche per il fatturato*/
		
		String comune ="";
		
		double aux1 = 0;
		double aux2 = 0;
		
		int n = posizione.getNumeroQuadriMultipli();
  
   		// Counts the quadri whose province cluster is 1 or 4 (aux1) or 5 (aux2); a quadro with a
   		// blank province counts in neither.
   		for (int i = 0; i < n; i++)
   		{
   		comune = (String) posizione.getQuadroMultiplo(i,0).elementAt(0);
   		
   		if (!(comune=="" || comune.trim().equals("")))
   		{
   			int cluster = CalcoloSet.getClusterProvincia("sm21ter.txt",comune);
   			if (cluster == 1 || cluster == 4)
   				aux1 ++;
   			if (cluster == 5)
   				aux2 ++;
   		}
    	}
    	
    	// Each variable takes its class value only if every quadro matched. For example, n 2 with
    	// both clusters 4 and cv 200000 gives aux1 = min(200000, 130000) = 130000 and aux2 = 0.
    	// With n at zero both are 0.
    	aux1 = (aux1 == n && n > 0) ? aux3:0; 
    	vect.addElement(new Double(aux1));
    	aux2 = (aux2 == n && n > 0) ? aux4:0;
    	vect.addElement(new Double(aux2));
	 	 
	/**
	 * F01001  acquisti merci e servizi
	 * F01301 – altri costi
	*/
	
		aux = getDoubleValue("F01001") + getDoubleValue("F01301");
	
		vect.addElement(new Double(aux));
		setValueInGericoModel("CostProdServSpesAcquServ", aux);
		addRegr(getModel("CostProdServSpesAcquServ"));
		
	/* CostoLavDip
	 * F01201 Totale spese per il personale
	 * X00101 Collaboratori a progetto - compensi
	 * X00201 Collaboratori a progetto - prelevamenti da beni
	 */
	
	aux = getDoubleValue("F01201") -  getDoubleValue("X00101") + getDoubleValue("X00201");
	 
	// Worked example: 30000 - 5000 + 1000 = 26000, written to the SpeseLavDip model and
	// registered.
	vect.addElement(new Double(aux));	 
	setValueInGericoModel("SpeseLavDip",aux);
	addRegr(getModel("SpeseLavDip"));
	
	/* Costi per materie prime e merci	 */

	aux = getDoubleValue("F01101");
	
	vect.addElement(new Double(aux));
	setValueInGericoModel("Beni", aux);
	addRegr(getModel("Beni"));
	
	/**
	 * A01101 - Numero mesi di attività nel periodo d'imposta
	 * A00701 - numero soci lavoratori presenti nel periodo di attività
	 * A00901 - Numero familiari che prestano attività prevalente nell'impresa
	 */
	 
	aux = getDoubleValue("A01101")==0 ? getDoubleValue("A00701") +  getDoubleValue("A00901") :
	getDoubleValue("A00701") +  getDoubleValue("A00901") + getDoubleValue("A01101") - 1 ; 
	
	// The model named SociAssoColl receives the count truncated to int, while the vector keeps the
	// double, e.g. 2 + 1 + 3 - 1 = 5.
	vect.addElement(new Double(aux));
	setValueInGericoModel("SociAssoColl", (int)aux);
	addRegr(getModel("SociAssoColl"));
			
	}

	catch (Exception e)
		{MetodiUtili.logEccezioni(e);}

	return vect;
}
}
