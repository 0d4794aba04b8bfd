/*
 * Builds the input vectors for this sector's calculation on top of Calcolo, reading the position's
 * A, B, D, E and F fields and its per-local-unit multiple frames. getAD assembles a fixed-order
 * vector of indicators. getRegressione assembles a fixed-order vector of regression variables and
 * also writes selected values into the model through setValueInGericoModel followed by addRegr or
 * addTerr. Both methods read per-unit fields through getValue, and getRegressione gets
 * cluster-level B03701 totals from sommaB39. Each method catches any exception, logs it and
 * returns whatever elements were already added.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

/**
 * Classe che implementa i calcoli per il TG 36 U
 */
public class CalcoloTG36U extends Calcolo
{
	/** 
	 * Crea un oggetto di calcolo per la <code>Posizione</code> indicata
	 * @param quest Oggetto <code>Posizione</code>
	 */
	public CalcoloTG36U(Posizione quest)
	{
		super(quest);
	}
	
	/** 
	 * Crea un oggetto di calcolo per la <code>Posizione</code> indicata
	 * @param quest Oggetto <code>Posizione</code>
	 * @param quadriControlloParz array di quadri di controllo
	 */
	public CalcoloTG36U(Posizione quest, Object [] quadriControlloParz)
	{
		super(quest,quadriControlloParz);
	}
	
	/**
    * Metodo che restituisce un array di stringhe in cui ogni elemento è la descrizione del corrispondente gruppo omogeneo
    * @return array delle descrizioni dei gruppi omogenei
    */
	public String[] getDescrizioniGruppiOmogenei() 
	{
		// Builds a new array of 26 descriptions on every call, so a caller can change the returned
		// array without affecting later calls.
		return new String[]{
			"Pizzerie al taglio dotate di posti a sedere", 
			"Ristoranti con bar",
			"Gastronomie/rosticcerie dotate di posti a sedere",
			"Birrerie con cucina",
			"Pizzerie con bar",
			"Self-service stagionali",
			"Self-service",
			"Ristoranti di medie dimensioni",
			"Pizzerie con forno elettrico",
			"Ristoranti specializzati in banchetti", 
			"Enoteche con cucina",
			"Pizzerie a taglio",
			"Gastronomie/rosticcerie",
			"Esercizi stagionali con servizio al tavolo",
			"Ristoranti con attivita' ricettiva",
			"Pizzerie con consegna a domicilio",
			"Esercizi con dancing",
			"Ristoranti/pizzerie",
			"Ristoranti/pizzerie di grandi dimensioni",
			"Ristoranti di grandi dimensioni specializzati in banchetti", 
			"Esercizi con cabaret e altri spettacoli",
			"Pizzerie con forno a legna",
			"Self-service di grandi dimensioni",
			"Ristoranti di grandi dimensioni",
			"Esercizi stagionali con preparazione di cibi da asporto",
			"Ristoranti di piccole dimensioni"};
	}

	//Vector with indicators used by the AD
	public Vector getAD() 
	{

	    // Consumers index this vector by position, so elements must keep the order marked by the
	    // numbered comments below; after an exception the vector is simply shorter.
	    Vector vc = new Vector();
	    
	    try {
	
	        // Sum of B03701 over units with B01801 at most 186 and B01901 equal to 1 or 2; it is
	        // divided by 100 into x_01.
	        double sommaCa_miniSuppPieni = 0;
	
	        double B02801Sum = 0;
	        double B02001Sum = 0;
	        double B03701quattro = 0;
	        double B03701cinque = 0;
	        // Largest B01801 among units whose B01901 is 1 or 2; it stays 0 when no unit
	        // qualifies.
	        double BD_max= 0;
	        double BD_seduti_quota = 0;
	
	        // Every unit is scanned once, and all the sums and BD_max are filled in the same pass.
	        int quadri = posizione.getNumeroQuadriMultipli();
	
	        for(int i=0;i<quadri;i++) 
	         {
	             // For example, a unit with B01801 = 120, B01901 = 2 and B03701 = 40 adds 40 here
	             // and raises BD_max to 120 if that is the largest so far.
	             if (( getValue(i, "B01801") <= 186.0 )&&(
	                 (getValue(i, "B01901")==1.0 )||(getValue(i, "B01901")==2.0 ))
	                 ) 
	                 { 
	                	sommaCa_miniSuppPieni += getValue(i,"B03701");
	                 }
	
	             // BD_max, seat capacity
	            if ( (
	                (getValue(i, "B01901")==1.0 )||(getValue(i, "B01901")==2.0 ) 
	                )&&(getValue(i, "B01801") > BD_max) )  BD_max=getValue(i, "B01801");
	
	            // Each of these four sums takes B03701 only from units whose selector field has
	            // the stated value, so a unit can add to several sums at once.
	            if (getValue(i, "B02001")==1.0 ) { B02001Sum += getValue(i,"B03701");}
	            if (getValue(i, "B02801")==2.0 ) { B02801Sum += getValue(i,"B03701");}
	            if (getValue(i, "B02601")==4.0 ) { B03701quattro += getValue(i,"B03701");}
	            if (getValue(i, "B02601")==5.0 ) { B03701cinque  += getValue(i,"B03701");}
	
	         } // for i
	
	        // esplicitazione normalizzazioni
	        double x_01 = sommaCa_miniSuppPieni / 100;
	        // x_02 is the B02601 = 4 total divided by 100, used only when D00101 is strictly above
	        // both D00201 and D00301, otherwise 0. With D00101 = 60, D00201 = 30, D00301 = 10 and
	        // a total of 80, x_02 = 0.8, so elements 23 and 32 take D02101 and D04501.
	        if ( (getDoubleValue("D00101") > getDoubleValue("D00201")) && (getDoubleValue("D00101") > getDoubleValue("D00301")) ) {BD_seduti_quota = B03701quattro/100;} else BD_seduti_quota=0;
	        double x_02 = BD_seduti_quota;
	        // BD_seduti_quota is reused here for the B02601 = 5 total, under the same D00101
	        // condition, giving x_03 for elements 24 and 33.
	        if ( (getDoubleValue("D00101") > getDoubleValue("D00201")) && (getDoubleValue("D00101") > getDoubleValue("D00301")) ) {BD_seduti_quota = B03701cinque/100;} else BD_seduti_quota=0;
	        double x_03 = BD_seduti_quota;
	
	        // feed vector
	
	        vc.addElement(    new Double( 
	        getDoubleValue( "A00101" ) + 
	        getDoubleValue( "A00201" ) +
	        getDoubleValue( "A00301" ) +
	        getDoubleValue( "A00401" )  )   ); //1
	        // Element 2 is the B00301 total over all local units.
	        vc.addElement( new Double(   getSommaUnitaLocali( "B00301" )    )); //2
	
	
	        // Element 3 takes the B00501 total when the B01201 total is at least the B01301 total,
	        // and the B00601 total otherwise; a tie goes to B00501.
	        if ( getSommaUnitaLocali( "B01201" ) >= getSommaUnitaLocali( "B01301" ) ) //3
	            vc.addElement(    new Double(   getSommaUnitaLocali( "B00501" )    ));
	        else
	            vc.addElement(    new Double(   getSommaUnitaLocali( "B00601" )    ));
	        vc.addElement(    new Double(   getSommaUnitaLocali( "B00701" )    )); //4
	
	        //5
	        if (getDoubleValue( "D00101" )+getDoubleValue( "D00201" ) >= getDoubleValue( "D00301" ) ) 
	        vc.addElement(    new Double(  
	 Math.max( getSommaUnitaLocali( "B01201" ),getSommaUnitaLocali( "B01301" ) ))); 
	        else
	             vc.addElement(    new Double(  0 ));
	
	        // Element 6 uses the strict opposite of element 5's condition, so at most one of the
	        // two carries a non-zero sum.
	        if (getDoubleValue( "D00301" ) > getDoubleValue( "D00101" )+getDoubleValue( "D00201" )) 
	            vc.addElement( new Double( getSommaUnitaLocali( "B01201" )+   getSommaUnitaLocali( "B01301" )
	                 ));
	            else vc.addElement(    new Double(  0 ));
	
	        // Element 7 multiplies the largest qualifying B01801 by x_01; element 8 is x_01 alone.
	        vc.addElement(     new Double( BD_max * x_01 )   );//7
	        vc.addElement(     new Double( x_01 )   );//8
	
	
	        // Element 9 is the B02001 = 1 total expressed in hundreds.
	        vc.addElement(    new Double( B02001Sum /100  )     );  //9
	        vc.addElement(    new Double(   getSommaUnitaLocali( "B02101" )  )); //10
	        vc.addElement(    new Double(   getSommaUnitaLocali( "B02201" )  )); //11
	
	        //12
	        if ( (getDoubleValue( "D00301" )>getDoubleValue( "D00101" )) && (getDoubleValue( "D00301" )>getDoubleValue( "D00201" )) )
	        vc.addElement(    new Double( B02801Sum /100  )   );
	        else
	        vc.addElement(    new Double(  0   ));
	
	
	        // Elements 13 to 18 copy D fields unchanged.
	        vc.addElement(    new Double( getDoubleValue( "D00101" ) )   );
	        vc.addElement(    new Double( getDoubleValue( "D00201" ) )   );
	        vc.addElement(    new Double( getDoubleValue( "D00301" ) )   );
	        vc.addElement(    new Double( getDoubleValue( "D00801" ) )   );
	        vc.addElement(    new Double( getDoubleValue( "D00901" ) )   );
	        vc.addElement(    new Double( getDoubleValue( "D01101" ) )   ); //18
	
	        //19
	        if ( getDoubleValue( "E00601" ) > 0 )
	        vc.addElement(    new Double( getDoubleValue( "D01201" ) )   );
	        else
	        vc.addElement(    new Double( 0 )   );
	
	        //20
	        if ( getDoubleValue( "E00601" ) == 0 )
	        vc.addElement(    new Double( getDoubleValue( "D01201" ) )   );
	        else
	        vc.addElement(    new Double( 0 )   );
	
	
	        // Element 19 takes D01201 only when E00601 is positive and element 20 only when it is
	        // zero, so a negative E00601 leaves both at 0.
	        vc.addElement(    new Double( getDoubleValue( "D01301" ) )   );
	        vc.addElement(    new Double( getDoubleValue( "D01401" ) )   );

	        // 23
	        if ( x_02 > 0.5 )
	            vc.addElement(    new Double( getDoubleValue( "D02101" ))   );
	            else
	            vc.addElement(    new Double( 0 )   );
	
	
	        // 24
	        if ( x_03 > 0.5 )
	            vc.addElement(    new Double( getDoubleValue( "D02201" ))   );
	            else
	            vc.addElement(    new Double( 0 )   );
	
	        // 25
	
	        vc.addElement(    new Double( getDoubleValue( "D02701" ))   );
	        // Elements 26 and 27 are copied as they are, and elements 28 to 30 each add a field to
	        // its companion field.
	        vc.addElement(    new Double( getDoubleValue( "D02801" ))   );
	
	        vc.addElement(    new Double( getDoubleValue( "D03101" ))   );
	
	        
	        vc.addElement(    new Double( getDoubleValue( "D03201" ) + getDoubleValue( "D03202" ) )   );
	        
	        vc.addElement(    new Double( getDoubleValue( "D03401" ) + getDoubleValue( "D03402" ) )   );
	        vc.addElement(    new Double( getDoubleValue( "D03801" ) + getDoubleValue( "D03802" ) )   );
	        vc.addElement(    new Double( getDoubleValue( "D04401" ))   );
	
	        // 32
	        if ( x_02 > 0.5 )
	            vc.addElement(    new Double( getDoubleValue( "D04501" ))   );
	            else
	            vc.addElement(    new Double( 0 )   );
	
	
	        // 33
	        if ( x_03 > 0.5 )
	            vc.addElement(    new Double( getDoubleValue( "D04601" ))   );
	            else
	            vc.addElement(    new Double( 0 )   );
	
	        // Element 34, then 35 to 38, close the vector, giving 38 elements when no exception
	        // occurs.
	        vc.addElement(    new Double( getDoubleValue( "D05001" ))   );
	
	        vc.addElement(    new Double( getDoubleValue( "E00101" ))   );
	        vc.addElement(    new Double( getDoubleValue( "E00301" ))   );
	        vc.addElement(    new Double( getDoubleValue( "E03101" ))   );
	        vc.addElement(    new Double( getDoubleValue( "D04801" ))   );
	        }
	        catch (Exception e)
	        {
	            // The exception is logged and not rethrown, so callers receive a partial vector.
	            MetodiUtili.logEccezioni(e);
	        }  

	return vc;

	}
	
	/**
* Metodo che definisce la regressione da applicare alle variabili
	 * @return Vector con i valori regressati
*/
	public Vector getRegressione()
	{
		// Positions 0 to 22 of vRegr are fixed; elements 3 and 17 to 22 read earlier positions
		// back, so the order of the additions cannot change.
		Vector vRegr = new Vector();
		 
		try
		{
			//cluster territoriale
			terrCoerenza = getCluster("comtr.txt", new String[]{"B00101"}, false, false, 1, 4);
			// The cluster computed from B00401, B00601 and B00801 is stored as a double under
			// ClusterGenerale, and that model entry is then fetched by the same name and passed to
			// addTerr.
			setValueInGericoModel("ClusterGenerale", (double) getCluster("comtr.txt", new String[]{"B00401","B00601","B00801"}, false, false));
			addTerr(getModel("ClusterGenerale"));
			
			//variabile regressione per variabile B39b per tutti i clusters
			double numR2 = calcolaAbbattimentoF12();
			// numR2 is computed once and used both as the SpeseLavDip model value and as element
			// 1.
			setValueInGericoModel("SpeseLavDip", numR2);
			addRegr(getModel("SpeseLavDip"));
			
			//Variabili regressione per variabile B33 
			
			double Tot_B037 = 0;
	            
	        // Tot_B037 uses the same unit filter as the weighting loop below, so each unit's
	        // B03701 share in that loop is taken against a total of exactly the same units.
	        for(int i = 0;i < posizione.getNumeroQuadriMultipli();i++)
	        {
	            if (getValue(i,"B00401") + getValue(i,"B00601") > 0 ) 
	            {
	            	if (getValue(i,"B02901") + getValue(i,"B03001") + getValue(i,"B03101") + getValue(i,"B03201") + getValue(i,"B03301") > 0)
	            	{
	            		Tot_B037 += getValue(i,"B03701");
	            	}
	            }
	         }
	        	
	        // Weighted average over qualifying units of the capped B029 to B033 averages, each
	        // unit weighted by its share of Tot_B037.
	        double part_pesi=0;
			for(int i = 0;i < posizione.getNumeroQuadriMultipli();i++)
	        {
				if (getValue(i,"B00401") + getValue(i,"B00601") > 0 ) 
	            {
	            	if ((getValue(i,"B02901") + getValue(i,"B03001") + getValue(i,"B03101") + getValue(i,"B03201") + getValue(i,"B03301")) > 0)
	            	{
	            		// Each value averages two readings, each a whole field plus a hundredths
	            		// field. With B02901 = 10, B02902 = 30, B02903 = 12 and B02904 = 50, the
	            		// result is (10 + 0.30 + 12 + 0.50) / 2 = 11.4.
	            		double B029_disc = round2(( getValue(i,"B02901") + getValue(i,"B02902")/100 + getValue(i,"B02903") + getValue(i,"B02904")/100 ) / 2);
	            		double B030_disc = round2(( getValue(i,"B03001") + getValue(i,"B03002")/100 + getValue(i,"B03003") + getValue(i,"B03004")/100 ) / 2);
	            		double B031_disc = round2(( getValue(i,"B03101") + getValue(i,"B03102")/100 + getValue(i,"B03103") + getValue(i,"B03104")/100 ) / 2);
	            		double B032_disc = round2(( getValue(i,"B03201") + getValue(i,"B03202")/100 + getValue(i,"B03203") + getValue(i,"B03204")/100 ) / 2);
	            		double B033_disc = round2(( getValue(i,"B03301") + getValue(i,"B03302")/100 + getValue(i,"B03303") + getValue(i,"B03304")/100 ) / 2);
	            		// Only positive, non-NaN averages are counted; this count is the divisor
	            		// of the mean below.
	            		int count_B_disc = 0;
	            		Double Bi;
	            		Bi = new Double(B029_disc);
	                	if (!Bi.isNaN() && B029_disc > 0) count_B_disc++;
	            		Bi = new Double(B030_disc);
	                	if (!Bi.isNaN() && B030_disc > 0) count_B_disc++;
	            		Bi = new Double(B031_disc);
	                	if (!Bi.isNaN() && B031_disc > 0) count_B_disc++;
	            		Bi = new Double(B032_disc);
	                	if (!Bi.isNaN() && B032_disc > 0) count_B_disc++;
	            		Bi = new Double(B033_disc);
	                	if (!Bi.isNaN() && B033_disc > 0) count_B_disc++;
	            		
	            		// Each average is divided by its cap (12, 18, 20, 8 or 38) and limited to
	            		// 1. For example, one unit with B029_disc = 6 and the other averages at 0
	            		// gives count 1 and 6 / 12 = 0.5, times a share of 1, so 0.5.
	            		part_pesi +=   
		            			( (Math.min(1,B029_disc / 12) + Math.min(1,B030_disc / 18) + Math.min(1,B031_disc / 20) + Math.min(1,B032_disc / 8) + Math.min(1,B033_disc / 38)) / count_B_disc) 
		            			* ( getValue(i,"B03701") / Tot_B037 );
	            	}
	            }
	        }
			// When no unit contributed and D00101 is positive, the weight falls back to 1.
			if (part_pesi == 0 && getDoubleValue("D00101") > 0) part_pesi=1;
	      	
			// Each total is the B03701 sum over units whose territorial cluster equals the given
			// number.
			double part_oversea = sommaB39(1);
			double part_ue =   sommaB39(3);
			double part_ex_ue = sommaB39(4);
			double part_limitroi = sommaB39(5);

			// Element 0 is the base that elements 17 to 22 scale.
			vRegr.addElement(new Double(getCvProdCond()));	//0
			
			// The CvProd model value is F00101 + F00901 + F01001 - F00501, stored separately from
			// element 0.
			setValueInGericoModel("CvProd", getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501"));
			addRegr(getModel("CvProd"));
			
			vRegr.addElement(new Double(numR2));	// 1		Abbattimento spese (manodopera variabile)
			vRegr.addElement(new Double(getDoubleValue("F01301")));	//2 		variabile regressione per variabile B39f
			//variabile regressione per variabile B39f
			setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301"));
			addRegr(getModel("SpeseAcqSer"));
			
			// Element 3 is the sum of elements 1 and 2 read back from the vector.
			vRegr.addElement(new Double(((Double)vRegr.elementAt(1)).doubleValue()+ ((Double)vRegr.elementAt(2)).doubleValue())); //3
			
			//variabile regressione per variabile B39l
			vRegr.addElement(new Double(getSociNew(3)));	//4
			setValueInGericoModel("SociNewPerc", getSociNew(3));
			addRegr(getModel("SociNewPerc"));
			
			//variabile regressione per variabile A007-002
			vRegr.addElement(new Double(getColNew(3)));	//5
			// The ColNew model value is (A00702 + A00802) / 100, computed apart from element 5.
			setValueInGericoModel("ColNew", (getDoubleValue("A00702") + getDoubleValue("A00802"))/100);
			addRegr(getModel("ColNew"));

			//variabile regressione per variabile B39b		
			vRegr.addElement(new Double(getSociFam(3)));	//6
			setValueInGericoModel("SociFamPerc", getSociFam(3));
			addRegr(getModel("SociFamPerc"));
					
			// Elements 7 to 10 are F01101 and its square root, base-10 logarithm and 0.4 power,
			// each transform only for a positive value and 0 otherwise. F01101 = 100 gives 100,
			// 10, 2 and about 6.31.
			vRegr.addElement(new Double(getDoubleValue("F01101")));	//7
			if (getDoubleValue("F01101") > 0)
			{vRegr.addElement(new Double(Math.sqrt(getDoubleValue("F01101"))));		//8
			}
			else
				{vRegr.addElement(new Double(0));
				}
			
			if (getDoubleValue("F01101") > 0)
			{vRegr.addElement(new Double(log10 (getDoubleValue("F01101"))));		//9
			}
			else
				{vRegr.addElement(new Double(0));
				}
			
			if (getDoubleValue("F01101") > 0)
 			{vRegr.addElement(new Double((Math.pow(getDoubleValue("F01101"), .4))));		//10
 		   }
 		else
 			{vRegr.addElement(new Double(0));
 			} 
			
			setValueInGericoModel("Beni", getDoubleValue("F01101"));
			addRegr(getModel("Beni"));
			
			// Elements 11 to 16 are totals over local units; element 15 adds the B01201 and B01301
			// totals.
			vRegr.addElement(new Double(getSommaUnitaLocali("B00401")));	//11
			
			vRegr.addElement(new Double(getSommaUnitaLocali("B00801")));	//12
			  
			vRegr.addElement(new Double(getSommaUnitaLocali("B01201")));	//13
			
			vRegr.addElement(new Double(getSommaUnitaLocali("B01301")));	//14 
			
			vRegr.addElement(new Double(getSommaUnitaLocali("B01201")+getSommaUnitaLocali("B01301")));	//15
			
			vRegr.addElement(new Double(getSommaUnitaLocali("B00701")));	//16
			
			// Elements 17 to 22 multiply element 0 by the weight or by percentage fields divided
			// by 100. For example, element 0 = 50000 and D04301 = 20 give 10000 at element 18.
			vRegr.addElement(new Double(((Double)vRegr.elementAt(0)).doubleValue()* part_pesi));	//17
			
			vRegr.addElement(new Double(((Double)vRegr.elementAt(0)).doubleValue()* getDoubleValue("D04301")/100));	//18 
			
			vRegr.addElement(new Double(((Double)vRegr.elementAt(0)).doubleValue()* getDoubleValue("D04601")/100));	//19 
			
			vRegr.addElement(new Double(((Double)vRegr.elementAt(0)).doubleValue()* part_limitroi/100));	//20
			
			vRegr.addElement(new Double(((Double)vRegr.elementAt(0)).doubleValue()* (part_oversea+part_ex_ue)/100));	//21
			
			vRegr.addElement(new Double(((Double)vRegr.elementAt(0)).doubleValue()* (part_ue+part_limitroi)/100));	//22
		
		}
		catch (Exception e)
		{
			// As in getAD, the exception is logged and the vector returned with the elements added
			// so far.
			MetodiUtili.logEccezioni(e);
				}  
		
		return vRegr;
	}
	
	/**
	 * Ricava i valori numerici associati al codice variabile
	 * @param quad0 indice del quadro multiplo
	 * @param nomeCampo codice della variabile
	 * @return double
	 */
	private double getValue(int quad0, String nomeCampo)
	{
		
		// Returns 0 when the read fails, so a missing unit or field counts as 0 in every sum and
		// comparison above.
		double num = 0;
		try {  
			// Reads frame type 2 for the unit and picks the entry at the position getIndice gives
			// for the field code, then converts that string to a number.
			Vector v = posizione.getQuadroMultiplo(quad0, 2);
			num = getDoubleValue((String)v.elementAt(getIndice(nomeCampo)));
		}
		catch (Exception e)
		{
			MetodiUtili.logEccezioni(e);
				} 
		return num;
		}
	
	// Somma B03701 delle unità locali appartenenti al cluster territoriale indicato
	private double sommaB39(int cluster)
	{
		
		double num = 0;
		int quadri = posizione.getNumeroQuadriMultipli();
		try {
			for(int i = 0;i < quadri;i++)
				{
		      	
				// Only units with a positive total of B00401, B00601 and B00801 are placed in a
				// cluster.
				if (getValue(i, "B00401") + getValue(i, "B00601") + getValue(i, "B00801") > 0)
				{	
		            // The unit's B00101 entry is converted and looked up in comtr.txt to get its
		            // territorial cluster.
		            int clust = CalcoloSet.getClusterTerritoriale("comtr.txt" , getValue((String)posizione.getQuadroMultiplo(i, 2).elementAt(getIndice("B00101"))));
					if (clust == cluster)	
					{
										num += getValue(i,"B03701");
				}
						}
				  }
		}
		catch (Exception e)
		{
			// A failure prints the stack trace and returns the partial sum accumulated so far.
			e.printStackTrace();
		} 
		return num;
	}
	
	private double round2(double x)
	{
		// The 1e-6 nudge lifts values stored just below a half. 2.345 becomes 234.5001 after
		// scaling, rounds to 235, and gives 2.35.
		return Math.round( (x+1e-6) * 100) / 100.0;
	}
	
}
