/*
 * Builds the two Double vectors that a regression calculation reads by position for this model.
 * getAD copies declared values and fills per-unit positions that depend on how many units are
 * compiled for B00401. getRegressione starts from two computed values and derives territorial and
 * capped figures from the Cv at position 1. It records most inputs in the model by calling
 * setValueInGericoModel and then addRegr on the same key. If an exception occurs, it is logged
 * through MetodiUtili and the partly filled vector is returned.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTM28U extends Calcolo
{
	
	/**
	 * Costruisce un oggetto <B>CalcoloTM28U</B>.
	 * Invoca il costruttore di <B>Calcolo</B>.
	 */
	public CalcoloTM28U(Posizione pos)
	{
		super(pos);
	}

	/**
	 * Costruisce un oggetto <B>CalcoloTM28U</B>.
	 * Invoca il costruttore di <B>Calcolo</B>.
	 */
	public CalcoloTM28U(Posizione pos, Object[] param)
	{
		super(pos, param);
	}
	/**
	   * Restituisce le descrizioni dei gruppi omogenei.
	   * @return Vettore di stringhe contenente le descrizioni.
	   */
	  
	    public String[] getDescrizioniGruppiOmogenei() 
	    {
	  	return new String[] {
	  			"Negozi di grandi dimensioni specializzati nella vendita di tendaggi, tappezzeria e biancheria per la casa",
	  			"Negozi di biancheria per la casa di fascia medio-bassa",
	  			"Catene di negozi",
	  			"Negozi di tessuti per abbigliamento di fascia medio-bassa",
	  			"Negozi di piccole dimensioni specializzati nella vendita di tendaggi e tappezzeria",
	  			"Negozi di tappeti",
	  			"Negozi di biancheria per la casa di fascia medio-alta",
	  			"Negozi despecializzati di grandi dimensioni",
	  			"Negozi di tessuti per abbigliamento di fascia medio-alta"
	  			
	  	};
	  }
	/**
	   * Ricava il vettore dei valori della variabile dipendente (UL).
	   * I valori sono reperiti mediante i metodi opportuni.
	   * @return <CODE>Vector</CODE> di <CODE>Double</CODE> contenente i valori della 
	   * 				variabile dipendente.
	   */
	  
		public Vector getAD()
		{
			double vendite=0;
			Vector vAd = new Vector();
			try
			{
				vendite=getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401");
				
				vAd.addElement(new Double(vendite)); //Calcolo di vendite

				// Positions 1 to 5 take the field values only when exactly one unit is compiled
				// for B00401; with none or several, they are 0. getUnitaLocaliCompilate is called
				// again for each position with the same argument.
				if (getUnitaLocaliCompilate(new String[] {"B00401"}) == 1) {
					vAd.addElement(new Double(getDoubleValue("B00401")));
				} else {
					vAd.addElement(new Double(0));
				}

				if (getUnitaLocaliCompilate(new String[] {"B00401"}) == 1) {
					vAd.addElement(new Double(getDoubleValue("B00801")));
				} else {
					vAd.addElement(new Double(0));
				}
				
				if (getUnitaLocaliCompilate(new String[] {"B00401"}) == 1) {
					// Positions 3 to 5 each add a second field to the unit field, here B00501 plus
					// B17101.
					vAd.addElement(new Double(getDoubleValue("B00501")+getDoubleValue("B17101")));
				} else {
					vAd.addElement(new Double(0));
				}

				if (getUnitaLocaliCompilate(new String[] {"B00401"}) == 1) {
					vAd.addElement(new Double(getDoubleValue("B00601")+getDoubleValue("B17301")));
				} else {
					vAd.addElement(new Double(0));
				}

				if (getUnitaLocaliCompilate(new String[] {"B00401"}) == 1) {
					vAd.addElement(new Double(getDoubleValue("B00701")+getDoubleValue("B17201")));
				} else {
					vAd.addElement(new Double(0));
				}
	        
	        // Positions 6 to 12 are filled only when there is more than one unit. The unit field
	        // is summed over all units with getSommaUnitaLocali, and for positions 6 to 8 a single
	        // second field is added to that sum; with UL 1 or 0, they are 0.
	        if (getUnitaLocaliCompilate(new String[] {"B00401"}) > 1) {
				vAd.addElement(new Double(getSommaUnitaLocali("B00501")+getDoubleValue("B17101")));
			} else {
				vAd.addElement(new Double(0));
			}

	        // Position 7 pairs B00701 and position 8 pairs B00601, the reverse of positions 4 and
	        // 5 in the single-unit block, so each block keeps its own order.
	        if (getUnitaLocaliCompilate(new String[] {"B00401"}) > 1) {
				vAd.addElement(new Double(getSommaUnitaLocali("B00701")+getDoubleValue("B17201")));
			} else {
				vAd.addElement(new Double(0));
			}

			if (getUnitaLocaliCompilate(new String[] {"B00401"}) > 1) {
				vAd.addElement(new Double(getSommaUnitaLocali("B00601")+getDoubleValue("B17301")));
			} else {
				vAd.addElement(new Double(0));
			}

			if (getUnitaLocaliCompilate(new String[] {"B00401"}) > 1) {
				vAd.addElement(new Double(getSommaUnitaLocali("B00301")));
			} else {
				vAd.addElement(new Double(0));
			}

			// Position 10 is the sum of B00401 itself, the same field that is used to count units.
			if (getUnitaLocaliCompilate(new String[] {"B00401"}) > 1) {
				vAd.addElement(new Double(getSommaUnitaLocali("B00401")));
			} else {
				vAd.addElement(new Double(0));
			}

			if (getUnitaLocaliCompilate(new String[] {"B00401"}) > 1) {
				vAd.addElement(new Double(getSommaUnitaLocali("B00901")));
			} else {
				vAd.addElement(new Double(0));
			}

			if (getUnitaLocaliCompilate(new String[] {"B00401"}) > 1) {
				vAd.addElement(new Double(getSommaUnitaLocali("B00801")));
			} else {
				vAd.addElement(new Double(0));
			}
	        
			
	        // From here on, values are copied whatever the unit count, two of them as sums of two
	        // fields, giving 47 elements in all.
	        vAd.addElement(new Double(getDoubleValue("D00101")));
	        vAd.addElement(new Double(getDoubleValue("D00201")));
	        vAd.addElement(new Double(getDoubleValue("D00301")));
	        vAd.addElement(new Double(getDoubleValue("D00401")));
	        vAd.addElement(new Double(getDoubleValue("D00501")));
	        vAd.addElement(new Double(getDoubleValue("D00601")));
	        vAd.addElement(new Double(getDoubleValue("D00701")));
	        vAd.addElement(new Double(getDoubleValue("D00801")));
	        vAd.addElement(new Double(getDoubleValue("D00901")));
	        vAd.addElement(new Double(getDoubleValue("D01001")));
	        vAd.addElement(new Double(getDoubleValue("D01101")));
	        vAd.addElement(new Double(getDoubleValue("D01201")));
	        vAd.addElement(new Double(getDoubleValue("D01301")));
	        vAd.addElement(new Double(getDoubleValue("D01501")));
	        vAd.addElement(new Double(getDoubleValue("D01601")));
	        vAd.addElement(new Double(getDoubleValue("D01701")));
	        vAd.addElement(new Double(getDoubleValue("D01901")));
	        vAd.addElement(new Double(getDoubleValue("D02001")));
	        vAd.addElement(new Double(getDoubleValue("D02401")));
	        vAd.addElement(new Double(getDoubleValue("D03101")));
	        vAd.addElement(new Double(getDoubleValue("D02601")+getDoubleValue("D02701")));
	        vAd.addElement(new Double(getDoubleValue("D02901")+getDoubleValue("D03001")));
	        vAd.addElement(new Double(getDoubleValue("D03201")));
	        vAd.addElement(new Double(getDoubleValue("D03301")));
	        vAd.addElement(new Double(getDoubleValue("D03401")));
	        vAd.addElement(new Double(getDoubleValue("D03501")));
	        vAd.addElement(new Double(getDoubleValue("D03601")));
	        vAd.addElement(new Double(getDoubleValue("D03701")));
	        vAd.addElement(new Double(getDoubleValue("D03901")));
	        // This becomes a flag: 1 only when D04101 is exactly 1, so 2 or 0.5 give 0.
	        if (getDoubleValue("D04101") == 1) {        	
	        	vAd.addElement(new Double(1));
	        } else {
	        	vAd.addElement(new Double(0));
	        }
	        
	        vAd.addElement(new Double(getDoubleValue("D04201")));
	        vAd.addElement(new Double(getDoubleValue("D04301")));
	        vAd.addElement(new Double(getDoubleValue("D04801")));
	        vAd.addElement(new Double(getDoubleValue("D05301")));
			}
	    catch(Exception ae)
	    {
				MetodiUtili.logEccezioni(ae);
	    }
	    
	    return vAd;
		}
		/**
	     * Ricava il vettore dei valori della variabile dipendente (Ul) nella 
	     * formula di regressione.
	     * @return <CODE>Vector</CODE> di <CODE>Double</CODE> contenente i valori della 
	     * variabile dipendente.
	     */
	    
	    public Vector getRegressione()
	    {
	    	Vector vRegr=new Vector();
	    	double fc1=0;
	        double fc2=0;
	        double fc3=0; 
	        double fc4=0;
	        double fc5=0;
	        double fc6=0;
	        
		try	{
		   // valoriTerritoriali is read at indices 0 to 5 below, so it needs at least six entries;
		   // impostaTerrPonderata gets the same array.
		   double[] valoriTerritoriali = getClustersTerritoriali("comtr.txt", new String[] {"B00401"}, false, false);
		   impostaTerrPonderata(valoriTerritoriali);
		   
		   // spese goes to the model now but enters the vector only at position 13, after the
		   // capped values.
		   double spese=	calcolaAbbattimentoF12();
		   setValueInGericoModel("SpeseLavDip",spese);
		   addRegr(getModel("SpeseLavDip"));
	       // Position 0 is getColNew(3) and position 1 is getCvCond(); every later figure up to
	       // position 12 is built from position 1.
	       vRegr.addElement(new Double(getColNew(3)));
	       setValueInGericoModel("ColNew",getColNew(3));
	       addRegr(getModel("ColNew"));
	       vRegr.addElement(new Double(getCvCond()));
	       setValueInGericoModel("Cv",getCvCond());
	       addRegr(getModel("Cv"));
	       
	    	// Positions 2 to 6 divide Cv times territorial values by the number of units compiled
	    	// for B00101, not B00401 as in getAD; with none compiled, each is 0. For example, Cv
	    	// 60000, valoriTerritoriali[0] 0.2, [3] 0.1 and 2 units give an fc1 of 9000.
	    	if(getUnitaLocaliCompilate(new String[] {"B00101"}) != 0)
        	{
				fc1= (((Double)vRegr.elementAt(1)).doubleValue()  * (valoriTerritoriali[0] + valoriTerritoriali[3])) / (getUnitaLocaliCompilate(new String[] {"B00101"})); //Fattore correttivo territoriale
	    		vRegr.addElement(new Double(fc1));
        	}
        	else
        	{
        		vRegr.addElement(new Double(0));
        	}
	    	
	    	if(getUnitaLocaliCompilate(new String[] {"B00101"}) != 0)
	    	{
	    		fc2= (((Double)vRegr.elementAt(1)).doubleValue()  * valoriTerritoriali[1]) / (getUnitaLocaliCompilate(new String[] {"B00101"})); //Fattore correttivo territoriale
				vRegr.addElement(new Double(fc2));
	        }
	        else
	        {
	        	vRegr.addElement(new Double(0));
	        }
	    	
	    	if(getUnitaLocaliCompilate(new String[] {"B00101"}) != 0)
	    	{
	    		fc3= (((Double)vRegr.elementAt(1)).doubleValue()  * (valoriTerritoriali[2] + valoriTerritoriali[4])) / (getUnitaLocaliCompilate(new String[] {"B00101"})); //Fattore correttivo territoriale
	    		vRegr.addElement(new Double(fc3));
	        }
	        else
	        {
	        	vRegr.addElement(new Double(0));
	        }
	    	
	    	if(getUnitaLocaliCompilate(new String[] {"B00101"}) != 0)
	    	{
	    		// fc4 adds index 5 to the pair used by fc3, so it differs from fc3 only by Cv
	    		// times valoriTerritoriali[5] over the unit count.
	    		fc4= (((Double)vRegr.elementAt(1)).doubleValue()  * (valoriTerritoriali[2] + valoriTerritoriali[4] + valoriTerritoriali[5])) / (getUnitaLocaliCompilate(new String[] {"B00101"})); //Fattore correttivo territoriale
	    		vRegr.addElement(new Double(fc4));
	        }
	        else
	        {
	        	vRegr.addElement(new Double(0));
	        }
	    	
	    	if(getUnitaLocaliCompilate(new String[] {"B00101"}) != 0)
	    	{
				fc5= (((Double)vRegr.elementAt(1)).doubleValue()  * valoriTerritoriali[4]) / (getUnitaLocaliCompilate(new String[] {"B00101"})); //Fattore correttivo territoriale
				vRegr.addElement(new Double(fc5));
	        }
	        else
	        {
	        	vRegr.addElement(new Double(0));
	        }
	    	
	    	// vendite is the Cv at position 1, and fc1 to fc6 are reused here for the caps,
	    	// overwriting the territorial values already appended.
	    	double vendite=((Double)vRegr.elementAt(1)).doubleValue();
			
			// Positions 7 to 12 cap Cv at 100000, 120000, 150000, 30000, 35000 and 50000; for
			// example, Cv 40000 gives 40000, 40000, 40000, 30000, 35000 and 40000.
			fc1=Math.min(vendite,100000);
			vRegr.addElement(new Double(fc1)); 
			
			fc2=Math.min(vendite,120000);
			vRegr.addElement(new Double(fc2));
			
			fc3=Math.min(vendite,150000);
			vRegr.addElement(new Double(fc3));
			fc4=Math.min(vendite,30000);
			vRegr.addElement(new Double(fc4));
			fc5=Math.min(vendite,35000);
			vRegr.addElement(new Double(fc5));
			fc6=Math.min(vendite,50000);
			vRegr.addElement(new Double(fc6));
			vRegr.addElement(new Double(spese));
			vRegr.addElement(new Double(getDoubleValue("F01101")));
			setValueInGericoModel("Beni",getDoubleValue("F01101"));
			addRegr(getModel("Beni"));
			// Position 15 is the sum of F01001 and F01301, while the model stores the two fields
			// separately as CostoProdSer and SpeseAcqSer.
			vRegr.addElement(new Double(getDoubleValue("F01001") + getDoubleValue("F01301")));
			setValueInGericoModel("CostoProdSer",getDoubleValue("F01001"));
			addRegr(getModel("CostoProdSer"));
			setValueInGericoModel("SpeseAcqSer",getDoubleValue("F01301"));
			addRegr(getModel("SpeseAcqSer"));
			// Positions 16 and 17 are the percentages from getSociFam(3) and getSociNew(3); each
			// is computed twice, once for the vector and once for the model.
			vRegr.addElement(new Double(getSociFam(3)));
			setValueInGericoModel("SociFamPerc",getSociFam(3));
			addRegr(getModel("SociFamPerc"));
			vRegr.addElement(new Double(getSociNew(3)));
			setValueInGericoModel("SociNewPerc",getSociNew(3));
			addRegr(getModel("SociNewPerc"));
	    	
			}	
	    		
	    	
	    	catch(Exception ae)
	    	{
				MetodiUtili.logEccezioni(ae);
	    	}
	    	
	    	// If no exception occurs, the vector holds 18 elements, positions 0 to 17.
	    	return vRegr;
	    }
}
