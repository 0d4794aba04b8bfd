package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

/**
 * Classe relativa alle imprese di trasporto pubblico.
 * Derivata dalla classe Calcolo.
 * Contiene i metodi relativi al calcolo. 
 */
public class CalcoloSG72B extends Calcolo {

public CalcoloSG72B(Posizione posizione){
super(posizione);
}
public CalcoloSG72B(Posizione posizione,Object[] OA){
super(posizione, OA);
}

/**
 * Any exception is logged and the partly filled vector is still returned, so callers may get fewer
 * elements than usual.
 */
public Vector getAD()throws Exception{
Vector ad =new Vector();

	try{
   	/*A00101 numero degli autocarri, autocaravan e motocarri
		 A00201 numero dei carrelli
		 A00301 numero dei rimorchi, semirimorchi, bilici e pernotto */
		ad.addElement(new Double(getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301")));
		/*A00401 numero degli autoveicoli per trasporto di persone
		 A00501 numero degli autotreni e autosnodati per trasporto di persone
		 A00601 numero degli autoveicoli per trasporto di cose
		 A00701 numero medio annuo degli autoveicoli per trasporto di persone coinvolti nell'attivita'
		 A00801 numero medio annuo degli autoveicoli per trasporto di cose coinvolti nell'attività		*/
		 ad.addElement(new Double(getDoubleValue("A00401")+getDoubleValue("A00501")+getDoubleValue("A00601")+getDoubleValue("A00701")+getDoubleValue("A00801")));
		

		/*Totale dei beni per beni multipli [valori,acquisti,nuovo,usato,locazione]*/

  double tot2 = 0;
  double tot4 = 0;
  double tot5 = 0;
  double tot6 = 0;
  double tot7 = 0;
	// Sums columns 2 and 4 to 7 of every multiple frame; cells must be numeric Strings.
	for (int i=0;i<posizione.getNumeroQuadriMultipli();i++){
		tot2 += Double.valueOf((String)(posizione.getQuadroMultiplo(i,0).elementAt(2))).doubleValue();
		tot4 += Double.valueOf((String)(posizione.getQuadroMultiplo(i,0).elementAt(4))).doubleValue();
		tot5 += Double.valueOf((String)(posizione.getQuadroMultiplo(i,0).elementAt(5))).doubleValue();
		tot6 += Double.valueOf((String)(posizione.getQuadroMultiplo(i,0).elementAt(6))).doubleValue();
		tot7 += Double.valueOf((String)(posizione.getQuadroMultiplo(i,0).elementAt(7))).doubleValue();
	}
	
	ad.addElement(new Double(tot2));//valori
	ad.addElement(new Double(tot4));//nuovo
	ad.addElement(new Double(tot5));//acquisti
	ad.addElement(new Double(tot6));//usato
	ad.addElement(new Double(tot7));//locazione (quadro C), 'C00701'

		/*Ricavi della gestione al netto dei canoni [ricavi netti]*/
		ad.addElement(new Double(getDoubleValue("D00101")));

		/*Altri ricavi e proventi della gestione [altri ricavi]*/
		ad.addElement(new Double(getDoubleValue("D00201")));

		/*D00601 costo degli stipendi e dei salari pari a %
		 D00401 numero lavoratori dipendenti che svolgono attivita' prevalente
		 [Spese per il personale dipendente (spese lav dip)]
		 D00602 costo degli stipendi e dei salari pari a %
		 D00501 numero lavoratori dipendenti che svolgono attivita' non prevalente*/
		 
		double arrot6A = 0D;
		double arrot7A = 0D;
		double arrot8A = 0D;
		double arrot6B = 0D;
		double arrot8B = 0D;
		double arrot9B = 0D;
		double arrot10B = 0D;
		
 		
	    // Each percentage-times-count product is rounded to a whole value, and it is computed only
	    // when the product is non-zero; for example 30 times 5 divided by 100 gives 1.5, which
	    // rounds to 2.
	    if((getDoubleValue("D00601")*getDoubleValue("D00401"))!=0)
	    {
	    	arrot6A = Math.round(getDoubleValue("D00601")*getDoubleValue("D00401")/100);
	    }
	    if((getDoubleValue("D00701")*getDoubleValue("D00401"))!=0)
	    {
	    	arrot7A = Math.round(getDoubleValue("D00701")*getDoubleValue("D00401")/100);
	    }
	    // The two rounded values are stored as a single summed element.
	    ad.addElement(new Double(arrot6A+arrot7A));
	    
		if((getDoubleValue("D00801")*getDoubleValue("D00401"))!=0)
	    {
	    	arrot8A = Math.round(getDoubleValue("D00801")*getDoubleValue("D00401")/100);
	    }
	    ad.addElement(new Double(arrot8A));
		/*Accantonamento tfr pari a % */

		/*D01201 Numero dei familiari coinvolti nell'attività
		 D01301 Numero dei collaboratori coinvolti nell'attività prestata da soci 
		 [Compensi per lavoro prestato da familiari, prestato da non soci) ] */
		
		 ad.addElement(new Double(getDoubleValue("D01201")));
		 // Indices from here on are fixed by this order, which the seasonal subclass relies on.
		 ad.addElement(new Double(getDoubleValue("D01301")));

		if((getDoubleValue("D00602")*getDoubleValue("D00501"))!=0)
	    {
	    	arrot6B = Math.round(getDoubleValue("D00602")*getDoubleValue("D00501")/100);
	    }
	    ad.addElement(new Double(arrot6B));
		/*costo degli stipendi e dei salari pari a % */
		
		if((getDoubleValue("D00802")*getDoubleValue("D00501"))!=0)
	    {
	    	arrot8B = Math.round(getDoubleValue("D00802")*getDoubleValue("D00501")/100);
	    }
	    ad.addElement(new Double(arrot8B));
		/*Accantonamento tfr pari a % */	
		
		
		if((getDoubleValue("D00902")*getDoubleValue("D00501"))!=0)
	    {
	    	arrot9B = Math.round(getDoubleValue("D00902")*getDoubleValue("D00501")/100);
	    }
	    ad.addElement(new Double(arrot9B));
		/*Costi di ammortamento dei beni materiali pari a %
		 Costi di ammortamento dei beni immateriali pari a % */
		
		
		if((getDoubleValue("D01002")*getDoubleValue("D00501"))!=0)
	    {
	    	arrot10B = Math.round(getDoubleValue("D01002")*getDoubleValue("D00501")/100);
	    }
	    ad.addElement(new Double(arrot10B));
		/*[Altri costi operativi della gestione ] pari a % */
		
		/*Costi di viaggio e parcheggio a carico del titolare dell'impresa e/o di familiari */
		ad.addElement(new Double(getDoubleValue("D01601")));

		/*Costi riguardanti i lavori svolti da terzi (manuten. ordinaria)  */
		 ad.addElement(new Double(getDoubleValue("D02601")));

		/*Compensi per trasporto scolastico  */
		 ad.addElement(new Double(getDoubleValue("D02801")));

		/*Compensi per trasporto di ammalati  */
		ad.addElement(new Double(getDoubleValue("D02901")));

		// The element holds D03101, and the comments below it describe the elements that follow.
		ad.addElement(new Double(getDoubleValue("D03101")));
		//D03101 Compensi per il trasporto di ammalati
		//E00101 rimanenze iniziali di materie prime
		 ad.addElement(new Double(getDoubleValue("E00101")));

		/*rimanenze iniziali di semilavorati 
		 rimanenze finali di materie prime
		 rimanenze finali di semilavorati
		 costi riguardanti anni precedenti
		 ricavi riguardanti anni precedenti
		 imposta netta (flag imposta netta)*/ 
		
		ad.addElement(new Double(getDoubleValue("E00201")));
		ad.addElement(new Double(getDoubleValue("E00301")));
		ad.addElement(new Double(getDoubleValue("E00401")));
		ad.addElement(new Double(getDoubleValue("E00501")));
		//Dati per l'aggiustamento
		ad.addElement(new Double(getDoubleValue("E00701")));
		ad.addElement(new Double(getDoubleValue("E00801")));
 
 }catch (Exception e) { MetodiUtili.logEccezioni(e); }
return ad; 
}

/**
	 * Determina il cluster provinciale dai quadri multipli valorizzati;
	 * in loro assenza usa il comune della posizione.
	 * Con piu' quadri, restituisce 0 se i cluster non sono compatibili.
	*/

	private int getClusterGenerale(){
		
	try{
		int QM=posizione.getNumeroQuadriMultipli();
		Vector fip = new Vector();
		int nric=0;
		//Se QM=0 prendo il comune
		for(int i=0;i<QM ;i++){
			if(!((String)(posizione.getQuadroMultiplo(i,0).elementAt(2))).equals("0")||
			   !((String)(posizione.getQuadroMultiplo(i,0).elementAt(3))).equals("0")||
			   !((String)(posizione.getQuadroMultiplo(i,0).elementAt(4))).equals("0")||
			   !((String)(posizione.getQuadroMultiplo(i,0).elementAt(5))).equals("0")||
			   !((String)(posizione.getQuadroMultiplo(i,0).elementAt(6))).equals("0")||
			   !((String)(posizione.getQuadroMultiplo(i,0).elementAt(7))).equals("0")){	
		    	nric++;
			    fip.addElement(new Integer(i));
		    }
		}
			
		// With no counted frame, the cluster comes from the position's CodiceCatastale.
		if (QM==0||nric==0){
		/*CAP di esercizio di pertinenza del comune*/
			return CalcoloSet.getClusterProvincia("sgprovtr.txt",getValue("CodiceCatastale")); 
		
		}else if(nric==1){
		/*Prendo il cap del primo quadro multiplo*/

			String CAPA =getValue(   (String)this.posizione.getQuadroMultiplo((Integer)fip.elementAt(0),2).elementAt(0));
			return CalcoloSet.getClusterProvincia("sgprovtr.txt",CAPA); 
				 
		}else if(nric>1) {
		/*Prendo la prov di esercizio del primo quadro*/
		String CAPE=getValue(   (String)this.posizione.getQuadroMultiplo((Integer)fip.elementAt(0),2).elementAt(0));
		// Every counted frame is compared with the first; clusters 2 and 5 are treated as matching
		// each other, and any other difference yields 0.
		int C=CalcoloSet.getClusterProvincia("sgprovtr.txt",CAPE); 
		int A=0;
		boolean confronto;
		for(int i=1;i<nric;i++){
			
			/*Prendo la prov del quadro X-esimo*/
			A=CalcoloSet.getClusterProvincia("sgprovtr.txt",getValue(   (String)this.posizione.getQuadroMultiplo((Integer)fip.elementAt(i),2).elementAt(0))); 
		/*I cluster 2 e 5 sono considerati compatibili tra loro*/ 
			confronto=((C==2||C==5)&&(A==2||A==5))||(C==A);
			if (confronto==false){
				return 0;
			}
		}//end of for
		// Returns the cluster of the last compared frame, which can differ from the first one; for
		// example 2 then 5 returns 5.
		return A;
	}
	}catch (Exception e) { MetodiUtili.logEccezioni(e); }
// Also reached after a logged exception, so 0 means either incompatible clusters or a failure.
return 0;

	}

public  String[]getDescrizioniGruppiOmogenei(){
  String S[] = {
                              "Piccole imprese di trasporto non regolare mediante pullman granturismo",
							  "Piccole imprese di trasporto regolare",
							  "Imprese di grandi dimensioni con prevalenza di trasporto regolare su percorsi extra-urbani",
							  "Imprese di trasporto regolare mediante impianti di risalita",
							  "Piccole imprese di trasporto non regolare mediante autovettura",
							  "Imprese di grandi dimensioni con prevalenza di trasporto non regolare",
							  "Medio-piccole imprese di trasporto regolare interurbano"
  };
return S;
}



public Vector getRegressione()throws Exception{
  Vector regr =new Vector();
  try {
  // clusterGen must be set first, because the cluster 2 and 5 terms at the end of the method read
  // it.
  clusterGen=getClusterGenerale();
  /*Cluster territoriale*/
  setValueInGericoModel("ClusterGenerale",(double)clusterGen);
  addTerr(getModel("ClusterGenerale"));
   /*Costi variabili*/
  double VarCosti = 	getDoubleValue("F00101")+		//Ricavi di gestione
					  	getDoubleValue("F00901")+		//Altri ricavi di gestione
					  	getDoubleValue("F01001")+		//Altri costi di gestione
					  	getDoubleValue("F01301")-		//Spese di lavoro dipendente
					  	getDoubleValue("F00501");		//Variazione delle rimanenze
  regr.addElement(new Double(max(VarCosti,0)));
  setValueInGericoModel("CvProdServ",max(VarCosti,0));
  addRegr(getModel("CvProdServ"));
  
   /*Costi variabili-carburante*/
  VarCosti = getDoubleValue("F00101")+		//Ricavi di gestione
			 getDoubleValue("F00901")+		//Altri ricavi di gestione
			 getDoubleValue("F01001")+		//Altri costi di gestione
			 getDoubleValue("F01301")-		//Spese di lavoro dipendente
			 getDoubleValue("F00501")-		//Variazione delle rimanenze
			 getDoubleValue("D02701");	//costo carburante
  regr.addElement(new Double(max(VarCosti,0)));
  setValueInGericoModel("CvProdCarb",max(VarCosti,0));
  addRegr(getModel("CvProdCarb"));
  
   /*Costi variabili-carburante-compensi trasporto*/
   VarCosti = getDoubleValue("F00101")+		//Ricavi di gestione
			  getDoubleValue("F00901")+		//Altri ricavi di gestione
			  getDoubleValue("F01001")+		//Altri costi di gestione
			  getDoubleValue("F01301")-		//Spese di lavoro dipendente
			  getDoubleValue("F00501")-		//Variazione delle rimanenze
			  getDoubleValue("D02701")-		//costo carburante
			  getDoubleValue("D03101");		//Compensi per il trasporto di ammalati
  regr.addElement(new Double(max(VarCosti,0)));
  setValueInGericoModel("CvProdCosti",max(VarCosti,0));
  addRegr(getModel("CvProdCosti"));
  
   /*Spese per carburanti*/
  double costo_carburante = getDoubleValue("D02701");
  regr.addElement(new Double(costo_carburante));
  setValueInGericoModel("SpeseCarb",costo_carburante);
  addRegr(getModel("SpeseCarb"));
  
  /*Compensi per il trasporto di ammalati*/
  double compensi = getDoubleValue("D03101");
  regr.addElement(new Double(compensi));
  setValueInGericoModel("SpeseAutos",compensi);
  addRegr(getModel("SpeseAutos"));

	/*costi di lavoro dipendente*/
	double costo_lavoro_dipendente = 	getDoubleValue("F01201") -	//Spese per lavoro dipendente
										getDoubleValue("X00101")+	//Quota Fondo TFR
										getDoubleValue("X00201");	//Variazione TFR
	regr.addElement(new Double(costo_lavoro_dipendente));
	setValueInGericoModel("SpeseLavDip",costo_lavoro_dipendente);
	addRegr(getModel("SpeseLavDip"));

	/*Costi fissi: Quota di locazioni*/
	double FissCosti = getDoubleValue("F01101");
	regr.addElement(new Double(FissCosti));
	setValueInGericoModel("Beni",FissCosti);
	addRegr(getModel("Beni"));
	
	/*N familiato collaboratori*/
    regr.addElement(new Double(getDoubleValue("A01101")));
    setValueInGericoModel("CollFam",(int)getDoubleValue("A01101"));
	addRegr(getModel("CollFam"));
 	
	//N soci associati
	double Soci=0;
	// When A01501 is non-zero, one is subtracted for the main collaborator; for example 2 plus 3
	// minus 1 gives 4.
	if (getDoubleValue("A01501")==0){	
		Soci=  getDoubleValue("A01301");//Numero soci familiari che svolgono attività non prevalente
	}else{
		Soci = 	getDoubleValue("A01301")			//Numero soci familiari che svolgono attività non prevalente
			   +getDoubleValue("A01501")-1;		//Numero coll. amministrativi familiari. -1 il collaboratore principale.
	}
	regr.addElement(new Double(Soci));
	setValueInGericoModel("SociAsso",(int)Soci);
	addRegr(getModel("SociAsso"));

	//N soci e familiari collaboratori
	double SociCol=0;
	if (getDoubleValue("A01501")==0){	
			SociCol=  getDoubleValue("A01301")		//Numero soci familiari che svolgono attività non prevalente
			  		+getDoubleValue("A01101");		//Numero soci familiari che svolgono attività prevalente
	}else{
			SociCol = 	getDoubleValue("A01301")			//Numero soci familiari che svolgono attività non prevalente
			   			+getDoubleValue("A01501")-1			//Numero coll. amministrativi familiari. -1 il collaboratore principale.
			  			+getDoubleValue("A01101");			//Numero soci familiari che svolgono attività prevalente
	}
	regr.addElement(new Double(SociCol));
	setValueInGericoModel("SociFam",(int)SociCol);
	addRegr(getModel("SociFam"));

	
	//radice quadrata dei beni
	 double sqrtAtt = getDoubleValue("F01101");
	 // Non-positive values give 0, so Math.sqrt never receives a negative number.
	 if(sqrtAtt >0)
	 {
		 sqrtAtt = Math.sqrt(getDoubleValue("F01101"));
	 }
	 else
	 {
		 sqrtAtt = 0.0d;
	 }
	 regr.addElement(new Double(sqrtAtt)); //Radice quadrata Valore dei Beni
	 
	 //Radice dei beni per i cluster 2 e 5
	 if ((clusterGen==2||clusterGen==5)){regr.addElement(new Double(sqrtAtt));}else{regr.addElement(new Double(0));}

	 //Beni per i cluster 2 e 5
	 if ((clusterGen==2||clusterGen==5)){regr.addElement(new Double(getDoubleValue("F01101")));}else{regr.addElement(new Double(0));}
    
  }catch (Exception e) { MetodiUtili.logEccezioni(e); }

  return regr;
}

  
}
