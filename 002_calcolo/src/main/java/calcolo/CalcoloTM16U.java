/*
 * Supplies the model-specific data for one position: fixed labels for fifteen groups, a vector of
 * derived indicators read from numbered input fields, and a regression vector. The regression
 * values are also recorded by name through setValueInGericoModel and addRegr. All inputs come from
 * inherited accessors such as getDoubleValue. Both vector builders catch any exception, log it
 * with MetodiUtili.logEccezioni and return whatever elements were added before the failure.
 * Positions in the returned vectors matter: getRegressione fills index 0 first because many later
 * elements derive from it, and CalcoloTM16UAS rescales indices 7 to 11 of its input vector.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTM16U extends Calcolo{

	public CalcoloTM16U( Posizione posizione ){
				
		super( posizione );
		
	}
	
	public CalcoloTM16U( Posizione posizione, Object[] parametri ){
						
		super( posizione, parametri );
		
	}
																			
	/**
	 * Returns a new fifteen-entry array on each call, so a caller changing it does not affect
	 * later calls.
	 */
	public String[] getDescrizioniGruppiOmogenei(){

		String[] descrOmog = new String[]{		  
		  "Catene di profumerie",
		  "Profumerie con offerta di servizi di estetica e/o di parrucchiere e/o di barbiere e/o acconciatore",
		  "Profumerie specializzate in cosmesi di trattamento e prodotti per il make-up",
		  "Profumerie di piccole dimensioni con assortimento specializzato",
		  "Profumerie con offerta di articoli per utilizzatori professionali e/o commercianti al dettaglio",
		  "Profumerie despecializzate di piccole dimensioni",
		  "Punti vendita specializzati in detersivi e prodotti per l'igiene della casa",
		  "Profumerie associate a gruppi di acquisto e/o unioni volontarie",
		  "Profumerie specializzate in prodotti per l'igiene della persona",
		  "Profumerie con assortimento esteso a prodotti di bigiotteria, accessori e prodotti di abbigliamento, pelletteria e/o valigeria",
		  "Profumerie specializzate di grandi dimensioni",
		  "Profumerie despecializzate di grandi dimensioni",
		  "Profumerie affiliate o in franchising",
		  "Profumerie specializzate in profumeria alcolica",
		  "Profumerie localizzate all'interno di centri commerciali al dettaglio"			 
		};
		
		return descrOmog;		
	}
	   		   
	/**
	 * Elements are appended in a fixed sequence. Each if/else pair on controllo adds exactly one
	 * element, so later positions do not move with the unit count.
	 */
	public Vector getAD(){
	
		Vector risultati = new Vector();
		
		try{
				
			// controllo picks between single-unit and multi-unit values. At 1 the maximum-based
			// figures fill two slots and the sum-based slots get 0; above 1 it is the reverse; at
			// 0 all four slots get 0.
			double controllo = getUnitaLocaliCompilate( new String[]{"B00401"} );
			
			risultati.addElement(new Double(getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401")));
			if(isCodFisc()){
				risultati.addElement(new Double(getDoubleValue("A00501") +
											getDoubleValue("A00701") + getDoubleValue("A00901")));
			}else if(!isCodFisc() && getDoubleValue("A01101")>0){
				// With A01101 positive, one is subtracted from it before the other three fields
				// are added. Example: A01101 = 3, A01301 = 1, A00501 = 2, A00901 = 0 gives 5.
				risultati.addElement(new Double(getDoubleValue("A01101") - 1 + getDoubleValue("A01301") + getDoubleValue("A00501") + getDoubleValue("A00901")));
			}else if(!isCodFisc() && getDoubleValue("A01101")==0){
				risultati.addElement(new Double(getDoubleValue("A01301") + getDoubleValue("A00501") + getDoubleValue("A00901")));
			}
				
			if ( controllo == 1 ) 				  
			  risultati.addElement(new Double(getMaxUnitaLocali("B00401", "B00401")));
			else
			   risultati.addElement(new Double(0d));
	
			if ( controllo == 1 )
			  risultati.addElement(new Double(getMaxUnitaLocali("B00601", "B00601") + getDoubleValue("B16101")));
			 else risultati.addElement(new Double(0d));
			
			if ( controllo > 1 )	 
			   risultati.addElement(new Double(getSommaUnitaLocali("B00401")));
			 else 
			   risultati.addElement(new Double(0d));
			 
			if ( controllo > 1 )
			  risultati.addElement(new Double((getSommaUnitaLocali("B00601") + getDoubleValue("B16101"))));
			 else
			   risultati.addElement(new Double(0d));		
	
			risultati.addElement(new Double(getSommaUnitaLocali("B01501")));
	
			// The flag is 1 when exactly one unit is counted and the B01201 sum equals 3, or when
			// several are counted and controlloCampo accepts B01201 with 3; otherwise it is 0.
			if ( (controllo == 1 && getSommaUnitaLocali("B01201") == 3)
				|| (controllo > 1 && controlloCampo("B01201", 3)) )
			   risultati.addElement(new Double(1d));		   
			else
			   risultati.addElement(new Double(0d));

			risultati.addElement(new Double((getDoubleValue("D00201") + getDoubleValue("D00301"))));			
			// Squaring, multiplying by 100 and dividing by 10000 equals the square divided by 100;
			// for example, a sum of 30 yields 9.
			risultati.addElement(new Double((((Math.pow((getDoubleValue("D00801") + getDoubleValue("D00901")), 2)) * 100) / 10000)));
			risultati.addElement(new Double(((Math.pow(getDoubleValue("D01001"), 2) * 100) / 10000)));
			risultati.addElement(new Double(((Math.pow(getDoubleValue("D01101"), 2) * 100) / 10000)));
			risultati.addElement(new Double(((getDoubleValue("D01201") + getDoubleValue("D01301") + getDoubleValue("D01401")))));
			risultati.addElement(new Double(((Math.pow(getDoubleValue("D01501"), 2) * 100) / 10000)));
			risultati.addElement(new Double((getDoubleValue("D01801") + getDoubleValue("D01901"))));
			risultati.addElement(new Double(getDoubleValue("D02401")));
			risultati.addElement(new Double((getDoubleValue("D02101") * getDoubleValue("D02401"))));
			risultati.addElement(new Double((getDoubleValue("D02701") * getDoubleValue("D02401"))));
			risultati.addElement(new Double(getDoubleValue("D02101") * getDoubleValue("D02501")));
			risultati.addElement(new Double((getDoubleValue("D02701") * getDoubleValue("D02501"))));
			risultati.addElement(new Double(getDoubleValue("D02501")));
			// The ratio is computed only for a positive F01401, which avoids dividing by zero;
			// otherwise 0 keeps the slot filled. Example: D03101 = 500 and F01401 = 2000 give 25.
			if(getDoubleValue("F01401")>0)
				risultati.addElement(new Double((getDoubleValue("D03101") / getDoubleValue("F01401")) * 100));
			
			else
				risultati.addElement(new Double(0));
				   
		}catch ( Exception ex ) {
			
			// After a failure the partial vector is still returned, so it can be shorter than on
			// success.
			MetodiUtili.logEccezioni( ex );
			
		}
		 	  
		return risultati;			
		
	}

	/**
	 * Order matters here. impostaTerrPonderata receives the cluster values before any other step,
	 * and index 0 (the getCvCond result) must exist before the capped and percentage elements that
	 * read it.
	 */
	public Vector getRegressione(){
		
		  Vector regTmp		= new Vector();
		  
          try{
		  	
			  // value is indexed at 0, 2, 3 and 4 below, so the returned array needs at least five
			  // entries.
			  double[] value = getClustersTerritoriali( "comtr.txt", new String[]{"B00401"}, false, false);
			  impostaTerrPonderata( value );
			  
		      double controllo = getUnitaLocaliCompilate( new String[]{"B00401"} );
			  double calcoloAbbattimento	= calcolaAbbattimentoF12();
													
			  // The abatement value is recorded here but appended to regTmp only later, at index
			  // 3, after the purchase and goods elements.
			  setValueInGericoModel("SpeseLavDip", calcoloAbbattimento);
			  addRegr(getModel("SpeseLavDip"));
			  
			  regTmp.addElement(new Double(getCvCond()));			  
			  setValueInGericoModel("Cv", getCvCond() );
			  addRegr(getModel("Cv"));
			  
			  // Index 1 holds the sum of F01301 and F01001, while the two fields are recorded
			  // separately as SpeseAcqSer and CostoProdSer.
			  regTmp.addElement(new Double(getDoubleValue("F01301") + getDoubleValue("F01001")));
			  setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301") );
			  addRegr(getModel("SpeseAcqSer"));
			  
			  
			  setValueInGericoModel("CostoProdSer", getDoubleValue ("F01001"));
			  addRegr(getModel("CostoProdSer"));
			  
			  regTmp.addElement(new Double(getDoubleValue("F01101")));
			  setValueInGericoModel("Beni", getDoubleValue ("F01101"));
			  addRegr(getModel("Beni"));
			  
			  regTmp.addElement(new Double(calcoloAbbattimento));			  												 	
			  regTmp.addElement(new Double(getSociFam( 3 ) ));
			  setValueInGericoModel("SociFamPerc", getSociFam( 3 ));
			  addRegr(getModel("SociFamPerc"));
			  
			  regTmp.addElement(new Double(getColNew( 3 )));
			  setValueInGericoModel("ColNew", getColNew( 3 ));
			  addRegr(getModel("ColNew"));
			  
			  regTmp.addElement(new Double(getSociNew( 3 )));
			  setValueInGericoModel("SociNewPerc", getSociNew( 3 ));
			  addRegr(getModel("SociNewPerc"));
			  	  	  
			  // Indices 7 to 11 hold element 0 capped at 20000, 40000, 60000, 90000 and 110000.
			  // For example, element 0 of 50000 gives 20000, 40000, 50000, 50000, 50000.
			  regTmp.addElement(new Double(Math.min(((Double)regTmp.elementAt(0)).doubleValue(),20000)));
			  regTmp.addElement(new Double(Math.min(((Double)regTmp.elementAt(0)).doubleValue(),40000)));
			  regTmp.addElement(new Double(Math.min(((Double)regTmp.elementAt(0)).doubleValue(),60000)));
			  regTmp.addElement(new Double(Math.min(((Double)regTmp.elementAt(0)).doubleValue(),90000)));
			  regTmp.addElement(new Double(Math.min(((Double)regTmp.elementAt(0)).doubleValue(),110000)));

			  // Dividing by controllo spreads the cluster sum over the counted units. A zero count
			  // adds 0 instead, which avoids dividing by zero and still fills index 12.
			  if(controllo != 0)
				regTmp.addElement(new Double(((Double)regTmp.elementAt(0)).doubleValue() *
											   (value[0] + value[3]) / controllo));
			  else regTmp.addElement(new Double(0));
												   
			  if(controllo != 0)
				regTmp.addElement(new Double(((Double)regTmp.elementAt(0)).doubleValue() *
											   (value[2] + value[4]) / controllo));
			  else regTmp.addElement(new Double(0));	
	
	
			  // Indices 14 to 18 apply a field percentage to element 0; for example, D02301 = 10
			  // with element 0 at 50000 gives 5000. The raw field value is what gets recorded
			  // under Var1 to Var5.
			  regTmp.addElement(new Double(getDoubleValue("D02301") * ((Double)regTmp.elementAt(0)).doubleValue()/100));
			  setValueInGericoModel("Var1", getDoubleValue("D02301"));
			  addRegr(getModel("Var1"));
			  
			  regTmp.addElement(new Double(getDoubleValue("D00801") * ((Double)regTmp.elementAt(0)).doubleValue()/100));
			  setValueInGericoModel("Var2", getDoubleValue("D00801"));
			  addRegr(getModel("Var2"));
			  
			  regTmp.addElement(new Double(getDoubleValue("D00901") * ((Double)regTmp.elementAt(0)).doubleValue()/100));
			  setValueInGericoModel("Var3", getDoubleValue("D00901"));
			  addRegr(getModel("Var3"));
			  
			  regTmp.addElement(new Double(getDoubleValue("D01201") * ((Double)regTmp.elementAt(0)).doubleValue()/100));
			  setValueInGericoModel("Var4", getDoubleValue("D01201"));
			  addRegr(getModel("Var4"));
			  
			  regTmp.addElement(new Double(getDoubleValue("D01501") * ((Double)regTmp.elementAt(0)).doubleValue()/100));
			  setValueInGericoModel("Var5", getDoubleValue("D01501"));
			  addRegr(getModel("Var5"));
			
		  }catch ( Exception ex ) {
					  
					MetodiUtili.logEccezioni( ex );
						  
		  }
				  	 
          return regTmp;		  				  								  				  					
		
	}	
	

	
}
