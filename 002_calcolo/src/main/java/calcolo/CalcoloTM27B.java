/*
 * Builds the two Double vectors that a regression calculation reads by position for this model, so
 * each element's index is its meaning. getAD collects declared values and flags that depend on the
 * unit count. getRegressione derives the regression inputs and records several of them in the
 * model through setValueInGericoModel and addRegr. CalcoloTM27BAS rescales positions 1, 7 and 8 of
 * the regression vector, so adding or reordering elements shifts what it changes. If an exception
 * occurs, it is logged through MetodiUtili and the vector is returned with only the elements added
 * so far.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTM27B extends Calcolo
{
	
	/**
	 * Costruisce un oggetto <B>CalcoloTM27B</B>.
	 * Invoca il costruttore di <B>Calcolo</B>.
	 */
	public CalcoloTM27B(Posizione pos)
	{
		super(pos);
	}

	/**
	 * Costruisce un oggetto <B>CalcoloTM27B</B>.
	 * Invoca il costruttore di <B>Calcolo</B>.
	 */
	public CalcoloTM27B(Posizione pos, Object[] param)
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
  "Punti vendita che acquistano da mercati generali o da aste",
  "Punti vendita di medio-grandi dimensioni",
  "Punti vendita localizzati in supermercati o ipermercati",
  "Punti vendita che acquistano da commercianti all'ingrosso",
  "Punti vendita con apertura stagionale",
  "Punti vendita localizzati in centri commerciali al dettaglio",
  "Punti vendita di prodotti freschi e surgelati",
  "Imprese con piu' punti vendita",
  "Punti vendita che acquistano da produttori e/o cooperative"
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
		double tot_ALC=0;
		double UL=0;
		double ALC=0;
		
		double vendite=0;
		double frizer=0;
		double m2=0;
		double stranieri=0;
	
    Vector vAd = new Vector();
    try
    {
    	vendite=getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401");
    	// These three maxima over the local units are only compared against codes and a threshold
    	// below; they are never added to the vector themselves.
    	stranieri=getMaxUnitaLocali("B00401", "B01201");
    	m2=getMaxUnitaLocali("B00401", "B01001");
    	frizer=getMaxUnitaLocali("B00401", "B01301");
    	
    	// UL decides which block is filled: positions 1 to 4 only when exactly one unit is
    	// compiled, positions 5 to 7 only when there are more, so a UL of 0 leaves all seven at 0.
    	UL=getUnitaLocaliCompilate(new String[] {"B00401"});

			vAd.addElement(new Double(vendite));

			if (UL==1) {
				ALC=getSommaUnitaLocali("B00401");
				vAd.addElement(new Double(ALC));
			} else {
				vAd.addElement(new Double(0));
			}
			// The flag is 1 only for a single unit with stranieri 1 or 2 and m2 at most 186; for
			// example, stranieri 2 with m2 150 gives 1, while m2 200 gives 0.
			if (UL==1 && (stranieri ==1 || stranieri ==2) && m2 <=186) {
				vAd.addElement(new Double(1));
			} else {
				vAd.addElement(new Double(0));
			}
			// frizer values 2 and 3 feed two separate flags, so at most one of them is 1, and any
			// other value leaves both at 0.
			if (UL==1 && frizer ==2) {
				vAd.addElement(new Double(1));
			} else {
				vAd.addElement(new Double(0));
			}
			if (UL==1 && frizer ==3) {
				vAd.addElement(new Double(1));
			} else {
				vAd.addElement(new Double(0));
			}
			if (UL>1) {
				ALC=getSommaUnitaLocali("B00401");
				vAd.addElement(new Double(ALC));
			} else {
				vAd.addElement(new Double(0));
			}
			if (UL>1) {
				tot_ALC=getSommaUnitaLocali("B00801");
				vAd.addElement(new Double(tot_ALC));
			} else {
				vAd.addElement(new Double(0));
			}
			if (UL>1) {
				tot_ALC=getSommaUnitaLocali("B00901");
				vAd.addElement(new Double(tot_ALC));
			} else {
				vAd.addElement(new Double(0));
			}
			// The last seven values are copied whatever UL is, giving 15 elements in all.
			vAd.addElement(new Double(getDoubleValue("D00201")));
			vAd.addElement(new Double(getDoubleValue("D01001")));
			vAd.addElement(new Double(getDoubleValue("D01501")));
			vAd.addElement(new Double(getDoubleValue("D01701")));
			vAd.addElement(new Double(getDoubleValue("D01901")));
			
			vAd.addElement(new Double(getDoubleValue("E00402")));
			vAd.addElement(new Double(getDoubleValue("E00501")));
		}
    catch(Exception ae)
    {
			MetodiUtili.logEccezioni(ae);
    }
    
    return vAd;
	}
    
    /**
     * Ricava il vettore dei valori della variabile dipendente (A) nella 
     * formula di regressione.
     * @return <CODE>Vector</CODE> di <CODE>Double</CODE> contenente i valori della 
     * variabile dipendente.
     */
    
    public Vector getRegressione()
    {
    	Vector vRegr=new Vector();
    	double UL=0;
    	double fc1=0;
      double fc2=0;
      double fc3=0; 
      double fc4=0;
      double fc5=0;
      double fc6=0;
      
    	try {
    		terrCoerenza = getCluster("comtr.txt", new String[] {"B00401"}, false, false, 1, 4);
	   
    		// valoriTerritoriali is read at indices 0, 2, 3 and 4 below, so it needs at least five
    		// entries; the same array is passed to impostaTerrPonderata.
    		double[] valoriTerritoriali = getClustersTerritoriali("comtr.txt", new String[] {"B00401"}, false, false);
    		impostaTerrPonderata(valoriTerritoriali);
	   
    		UL=getUnitaLocaliCompilate(new String[] {"B00401"});
    		// spese is computed once and used three times: in the model, at position 3, and inside
    		// vendite at position 5.
    		double spese=	calcolaAbbattimentoF12();
	    	
	    	// Gericò - Inizio
	    	setValueInGericoModel("SpeseLavDip",spese);
	    	addRegr(getModel("SpeseLavDip"));
	    	// Gericò - Fine
	    	
    		vRegr.addElement(new Double(getCvCond()));

    		// Gericò - Inizio
	    	setValueInGericoModel("Cv",getCvCond());
	    	addRegr(getModel("Cv"));
	    	// Gericò - Fine
	    	
    		if (((Double)vRegr.elementAt(0)).doubleValue()>0) {
    			vRegr.addElement(new Double(log10(((Double)vRegr.elementAt(0)).doubleValue())));
    		} else {
    			vRegr.addElement(new Double(0));
    		}
    	
    		double spese_acquisti=getDoubleValue("F01001") + getDoubleValue("F01301");
    		vRegr.addElement(new Double(spese_acquisti));
	    	
	    	// Gericò - Inizio
	    	setValueInGericoModel("SpeseAcqSer",getDoubleValue("F01301"));
	    	addRegr(getModel("SpeseAcqSer"));
	    	
	    	setValueInGericoModel("CostoProdSer",getDoubleValue("F01001"));
	    	addRegr(getModel("CostoProdSer"));
	    	
	    	// Gericò - Fine
	    	
    		vRegr.addElement(new Double(spese));
    		
    		double beni=getDoubleValue("F01101");
    		vRegr.addElement(new Double(beni));
    		
	    	// Gericò - Inizio
	    	setValueInGericoModel("Beni",beni);
	    	addRegr(getModel("Beni"));
	    	// Gericò - Fine
    		
    		double vendite=getDoubleValue("F01001")+spese+getDoubleValue("F01301");
    		vRegr.addElement(new Double(vendite));
	    	
    		double percSociFam=getSociFam(3);
	    	
	    	// Gericò - Inizio
	    	setValueInGericoModel("SociFamPerc",percSociFam);
	    	addRegr(getModel("SociFamPerc"));
	    	// Gericò - Fine

    		vRegr.addElement(new Double(percSociFam));

    		// Positions 7 and 8 cap Cv at 60000 and 70000; for example, Cv 65000 gives 60000 and
    		// 65000.
    		fc1=Math.min(((Double)vRegr.elementAt(0)).doubleValue(),60000);
			vRegr.addElement(new Double(fc1));
			
			fc2=Math.min(((Double)vRegr.elementAt(0)).doubleValue(),70000);
			vRegr.addElement(new Double(fc2));
			
			// These divide by UL; with UL of 0 (no compiled unit) they are 0.
			fc3=UL==0?0:(valoriTerritoriali[0]*((Double)vRegr.elementAt(0)).doubleValue())/UL;
			vRegr.addElement(new Double(fc3));
			
			// fc3 to fc6 scale Cv per compiled unit by one territorial value or by the sum of two;
			// for example, valoriTerritoriali[3] 0.5, Cv 40000 and UL 2 give an fc4 of 10000.
			fc4=UL==0?0:(valoriTerritoriali[3]*((Double)vRegr.elementAt(0)).doubleValue())/UL;
			vRegr.addElement(new Double(fc4));
			
			fc5=UL==0?0:((valoriTerritoriali[0]+valoriTerritoriali[3])*((Double)vRegr.elementAt(0)).doubleValue())/UL;
			vRegr.addElement(new Double(fc5));
			
			fc6=UL==0?0:((valoriTerritoriali[2]+valoriTerritoriali[4])*((Double)vRegr.elementAt(0)).doubleValue())/UL;
			vRegr.addElement(new Double(fc6));
    	
    	}
    	catch(Exception ae)
    	{
			MetodiUtili.logEccezioni(ae);
    	}

    	// If no exception occurs, the vector holds 13 elements, positions 0 to 12.
    	return vRegr;
    }
}
