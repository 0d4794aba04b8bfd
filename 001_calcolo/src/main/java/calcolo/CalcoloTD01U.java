/*
 * Computes the TD01U lists from the values of a position. getAD turns fields and local-unit totals
 * into a flat vector of plain values, yes/no flags and percentage shares. getRegressione builds
 * the regression variables, storing several in the model with setValueInGericoModel and
 * registering each with addRegr. It first obtains territorial cluster counts from comtr.txt over
 * three local-unit fields, hands them to impostaTerrPonderata and uses them again for its last
 * element. Several values are computed from elements already in the vector, read back by index, so
 * the order of additions is part of the result; on any exception both methods log it and return
 * what was added so far.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Classe di calcolo per la lista TD01U.
 */
public class CalcoloTD01U extends Calcolo
{
    /**
     * Crea un nuovo <code>CalcoloTD01U</code>.
     */
    public CalcoloTD01U(Posizione posizione)
    {
        super(posizione);
    }

    /**
     * Also passes the parametri array to the superclass.
     */
    public CalcoloTD01U(Posizione posizione, Object[] parametri) {
        super(posizione, parametri);
    }

    public String[] getDescrizioniGruppiOmogenei()
    {
    	// Ten group descriptions, returned as a new array on each call.
    	return new String[] { "Negozi di pasticceria",
								"Negozi di cioccolatini e caramelle",
								"Laboratori specializzati nella produzione di prodotti a base di cacao e cioccolato",
								"Pasticcerie di piu' grandi dimensioni",
								"Laboratori specializzati nella produzione di biscotteria e pasticceria secca",
								"Piccoli laboratori di pasticceria con vendita al dettaglio",
								"Produttori di gelati senza vendita diretta al dettaglio",
								"Laboratori con produzione prevalente di prodotti lievitati da forno",
								"Produttori di gelati con vendita diretta al dettaglio",
								"Laboratori di pasticceria di piu' grandi dimensioni senza vendita diretta al dettaglio" };
    }

    /** 
     * Calcola la lista di assistenza alla dichiarazione
     * @return Un vettore contenente le componenti della lista di assistenza alla dichiarazione
     */
    public Vector getAD()
    {
        Vector result = new Vector();

        try
        {
        	// A00101 and A00201 are divided by 312, e.g. 624 gives 2.
        	result.addElement(new Double(getDoubleValue("A00101")/312));
        	result.addElement(new Double(getDoubleValue("A00201")/312));
        	// Local-unit fields are totalled through getSommaUnitaLocali rather than read with
        	// getDoubleValue.
        	result.addElement(new Double(getSommaUnitaLocali("B00401")));
			result.addElement(new Double(getSommaUnitaLocali("B00501")));
			result.addElement(new Double(getSommaUnitaLocali("B00601")));
        	result.addElement(new Double(getSommaUnitaLocali("B00701")));
	        result.addElement(new Double(getSommaUnitaLocali("B00901")));
	        // Adds 1 only when getMaxUnitaLocali for B00701 and B01001 returns exactly 1,
	        // otherwise 0.
	        if(getMaxUnitaLocali("B00701","B01001") == 1)
	        	result.addElement(new Double(1));
	        else
	        	result.addElement(new Double(0));
	        
	        result.addElement(new Double(getDoubleValue("C00101")));
	        result.addElement(new Double(getDoubleValue("C00301")));
	        result.addElement(new Double(getDoubleValue("C00401")));
	        result.addElement(new Double(getDoubleValue("C00501")));
	        
	        // C00701 is split into two flags: 1 or 2 sets the first, 3 or 4 the second, so 3 gives
	        // 0 then 1 and any other code gives two zeros.
	        if(getDoubleValue("C00701") == 1 || getDoubleValue("C00701") == 2)
	        	result.addElement(new Double(1));
	        else
	        	result.addElement(new Double(0));
	        
	        if(getDoubleValue("C00701") == 3 || getDoubleValue("C00701") == 4)
	        	result.addElement(new Double(1));
	        else
	        	result.addElement(new Double(0));
	        	
	        // C00801 and, below, D04901 become flags that are 1 only for the exact value 1.
	        if(getDoubleValue("C00801") == 1)
	        	result.addElement(new Double(1));
	        else
	        	result.addElement(new Double(0));
	        
        	result.addElement(new Double(getDoubleValue("C01001")));
        	result.addElement(new Double(getDoubleValue("C01201")));
        	result.addElement(new Double(getDoubleValue("C01301")));
        	result.addElement(new Double(getDoubleValue("C01501")));
        	result.addElement(new Double(getDoubleValue("C01601")));
            result.addElement(new Double(getDoubleValue("C01801")));
	        result.addElement(new Double(getDoubleValue("D00101")));
	        result.addElement(new Double(getDoubleValue("D00201")));
	        result.addElement(new Double(getDoubleValue("D00301")));
	        result.addElement(new Double(getDoubleValue("D00401")));
	        result.addElement(new Double(getDoubleValue("D00501")));
	        result.addElement(new Double(getDoubleValue("D00601")));
	        result.addElement(new Double(getDoubleValue("D00701")));
	        result.addElement(new Double(getDoubleValue("D00801")));
	        result.addElement(new Double(getDoubleValue("D00901")));
	        result.addElement(new Double(getDoubleValue("D01001")));
	        result.addElement(new Double(getDoubleValue("D01101")));
	        result.addElement(new Double(getDoubleValue("D01301")));
	        result.addElement(new Double(getDoubleValue("D01401")));
	        result.addElement(new Double(getDoubleValue("D01501")));
	        result.addElement(new Double(getDoubleValue("D01901")));
	        result.addElement(new Double(getDoubleValue("D02001")));
	        result.addElement(new Double(getDoubleValue("D02201")));
	        result.addElement(new Double(getDoubleValue("D02301")));
	        result.addElement(new Double(getDoubleValue("D02401")));
	        result.addElement(new Double(getDoubleValue("D02501")));
	        result.addElement(new Double(getDoubleValue("D02601")));
	        // D03001, D03101 and D03201 go in as one summed element.
	        result.addElement(new Double(getDoubleValue("D03001")+getDoubleValue("D03101")+getDoubleValue("D03201")));
	        result.addElement(new Double(getDoubleValue("D03301")));
	        result.addElement(new Double(getDoubleValue("D03401")));
	        result.addElement(new Double(getDoubleValue("D03501")));
	        result.addElement(new Double(getDoubleValue("D03601")));
	        result.addElement(new Double(getDoubleValue("D03701")));
	        result.addElement(new Double(getDoubleValue("D03801")));
	        result.addElement(new Double(getDoubleValue("D03901")));
	        result.addElement(new Double(getDoubleValue("D04001")));
	        result.addElement(new Double(getDoubleValue("D04101")));
	        result.addElement(new Double(getDoubleValue("D04201")));
	        result.addElement(new Double(getDoubleValue("D04401")));
	        result.addElement(new Double(getDoubleValue("D04501")));
	        result.addElement(new Double(getDoubleValue("D04701")));
	        result.addElement(new Double(getDoubleValue("D04801")));
			if(getDoubleValue("D04901")==1){
	         	result.addElement(new Double(1));
	         } else {
				result.addElement(new Double(0));
			 }  
			 result.addElement(new Double(getDoubleValue("D05101")));

			 // D05601 and D05701 are divided by 312 and added to D05602 and D05702, then each side
			 // is taken over their total: D05601 = 624, D05602 = 1, D05701 = 0, D05702 = 2 gives 3
			 // over 5, so 60 here and 40 below. When the four raw fields sum to zero both elements
			 // are 0 instead of dividing by zero.
			 if(getDoubleValue("D05601")+getDoubleValue("D05602")+getDoubleValue("D05701")+getDoubleValue("D05702") > 0){
				result.addElement(new Double(((getDoubleValue("D05601")/312)+getDoubleValue("D05602"))/((getDoubleValue("D05601")/312)+getDoubleValue("D05602")+getDoubleValue("D05701")/312+getDoubleValue("D05702"))*100));
			} else {
				result.addElement(new Double(0));
			}	

			// Same denominator with the D05701 side on top, so with a positive total the two
			// elements add to 100.
			if(getDoubleValue("D05601")+getDoubleValue("D05602")+getDoubleValue("D05701")+getDoubleValue("D05702") > 0){
				result.addElement(new Double(((getDoubleValue("D05701")/312)+getDoubleValue("D05702"))/((getDoubleValue("D05601")/312)+getDoubleValue("D05602")+getDoubleValue("D05701")/312+getDoubleValue("D05702"))*100));
			} else {
				result.addElement(new Double(0));
			}			
			
			result.addElement(new Double(getDoubleValue("E00101")));
	        result.addElement(new Double(getDoubleValue("E00401")));
	        result.addElement(new Double(getDoubleValue("E00601")));
	        result.addElement(new Double(getDoubleValue("E00801")));
	        result.addElement(new Double(getDoubleValue("E00901")));
	        result.addElement(new Double(getDoubleValue("E01301")));
	        result.addElement(new Double(getDoubleValue("E01501")));
	        result.addElement(new Double(getDoubleValue("E01601")));
	        result.addElement(new Double(getDoubleValue("E02201")));
	        result.addElement(new Double(getDoubleValue("E01701")));
	        result.addElement(new Double(getDoubleValue("E02701")));
	        result.addElement(new Double(getDoubleValue("E01801")));
	        result.addElement(new Double(getDoubleValue("E02501")));
	        result.addElement(new Double(getDoubleValue("E02801")));
	        result.addElement(new Double(getDoubleValue("E02802")));
        	// E02901, E02902, E03001 and E03002 go in as a single summed element.
        	result.addElement(new Double(getDoubleValue("E02901")+getDoubleValue("E02902")+getDoubleValue("E03001")+getDoubleValue("E03002")));
        }
        catch (Exception e)
        {
            MetodiUtili.logEccezioni(e);
        }
        return result;
    }

    /**
     * Calcola la lista di regressione
     * @return Un vettore contenente le componenti della lista di regressione
     */
    public Vector getRegressione ()
    {
        Vector result = new Vector();

        try
        {
        	// The array is used twice: by impostaTerrPonderata right away and by the final
        	// element, which reads slots 0 and 3.
        	double[] clustersTerritoriali = getClustersTerritoriali(
					"comtr.txt", new String[] { "B00401", "B00501", "B00701" },
					false, false);
			impostaTerrPonderata(clustersTerritoriali);
			// Computed once, stored now as SpeseLavDip and appended later as element 10.
			double abbattF12 = calcolaAbbattimentoF12();
			setValueInGericoModel("SpeseLavDip", abbattF12);
			addRegr(getModel("SpeseLavDip"));
			// Element 0 is the value of getCvProdCond; the following lines cap it and scale it by
			// percentages, each reading it back from index 0.
			result.addElement(new Double(getCvProdCond()));
			setValueInGericoModel("CvProd", getCvProdCond());
			addRegr(getModel("CvProd"));
			
			// Elements 1 to 4 cap element 0 at 33000, 20000, 14000 and 10000: a value of 25000
			// gives 25000, 20000, 14000 and 10000.
			if((Double)result.elementAt(0)<=33000.0)
			    result.addElement(new Double((Double)result.elementAt(0)));
			else
			    result.addElement(new Double(33000.0));
			if((Double)result.elementAt(0)<=20000.0)
			    result.addElement(new Double((Double)result.elementAt(0)));
			else
			    result.addElement(new Double(20000.0));
			if((Double)result.elementAt(0)<=14000.0)
			    result.addElement(new Double((Double)result.elementAt(0)));
			else
			    result.addElement(new Double(14000.0));
			if((Double)result.elementAt(0)<=10000.0)
			    result.addElement(new Double((Double)result.elementAt(0)));
			else
			    result.addElement(new Double(10000.0));

	        // Element 5 is element 0 times C00301 as a percentage, e.g. 40000 and 25 give 10000,
	        // while Var1 stores the raw C00301, not the product.
	        result.addElement(new Double(((Double)result.elementAt(0)).doubleValue()*getDoubleValue("C00301")/100));
	        setValueInGericoModel("Var1", getDoubleValue("C00301"));
			addRegr(getModel("Var1"));

            //var2
            result.addElement(new Double(((Double)result.elementAt(0)).doubleValue()*getDoubleValue("D02201")/100 + 
	                                       ((Double)result.elementAt(0)).doubleValue()*getDoubleValue("D02301")/100 + 
	                                       ((Double)result.elementAt(0)).doubleValue()*getDoubleValue("D02401")/100));
            // Element 6 applies D02201, D02301 and D02401 together as one percentage of element 0,
            // but each is registered separately as Var2, Var3 and Var4 with its raw value.
            setValueInGericoModel("Var2", getDoubleValue("D02201"));
			addRegr(getModel("Var2"));
			 //var3
			setValueInGericoModel("Var3", getDoubleValue("D02301"));
			addRegr(getModel("Var3"));
            //var4
			setValueInGericoModel("Var4", getDoubleValue("D02401"));
			addRegr(getModel("Var4"));
						            
				             
			 //var5
			result.addElement(new Double(((Double)result.elementAt(0)).doubleValue()*getDoubleValue("D02501")/100));
			// Elements 7, 8 and 9 apply D02501, D04601 and D04701 the same way, with the raw
			// percentages stored as Var5, Var6 and Var7.
			setValueInGericoModel("Var5", getDoubleValue("D02501"));
			addRegr(getModel("Var5"));

			 //var6
			result.addElement(new Double(((Double)result.elementAt(0)).doubleValue()*getDoubleValue("D04601")/100));
			setValueInGericoModel("Var6", getDoubleValue("D04601"));
			addRegr(getModel("Var6"));
		
			 //var7
			result.addElement(new Double(((Double)result.elementAt(0)).doubleValue()*getDoubleValue("D04701")/100));
			setValueInGericoModel("Var7", getDoubleValue("D04701"));
			addRegr(getModel("Var7"));

			// Element 10 repeats the reduction already stored as SpeseLavDip.
			result.addElement(new Double(abbattF12));
			
			result.addElement(new Double(getDoubleValue("F01301")));
			setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301"));
			addRegr(getModel("SpeseAcqSer"));
			
			result.addElement(new Double(getDoubleValue("F01101")));
			setValueInGericoModel("Beni", getDoubleValue("F01101"));
			addRegr(getModel("Beni"));
			
			// Elements 13, 14 and 15 are the square root and the powers 0.8 and 0.9 of F01101,
			// each 0 when F01101 is zero or negative, since a negative base would give NaN.
			if(getDoubleValue("F01101") > 0)
				result.addElement(new Double(Math.sqrt(getDoubleValue("F01101"))));
			else
		    	result.addElement(new Double(0));
			if(getDoubleValue("F01101") > 0)
				result.addElement(new Double(Math.pow(getDoubleValue("F01101"),0.8)));
			else
		    	result.addElement(new Double(0));
			if(getDoubleValue("F01101") > 0)
		    	result.addElement(new Double(Math.pow(getDoubleValue("F01101"),0.9)));
		    else
	        	result.addElement(new Double(0));
			
			// getColNew, getSociNew and getSociFam are each called with 3 and become elements 16,
			// 17 and 18.
			result.addElement(new Double(getColNew(3)));
			setValueInGericoModel("ColNew", getColNew(3));
			addRegr(getModel("ColNew"));
			
			result.addElement(new Double(getSociNew(3)));
			setValueInGericoModel("SociNewPerc", getSociNew(3));
			addRegr(getModel("SociNewPerc"));

			result.addElement(new Double(getSociFam(3)));
			setValueInGericoModel("SociFamPerc", getSociFam(3));
			addRegr(getModel("SociFamPerc"));
			
        	// Element 19 is the B00401 total over the local units, also registered as Var8.
        	result.addElement(new Double(getSommaUnitaLocali("B00401")));
            setValueInGericoModel("Var8", getSommaUnitaLocali("B00401"));
			addRegr(getModel("Var8"));

            //var9
            double unitaLocali = getUnitaLocaliCompilate(new String[] { "B00401", "B00501", "B00701" });
            // Element 20 reads element 13, the square root of F01101, so adding or removing an
            // element before it changes what is multiplied. A square root of 100 with one unit in
            // each of slots 0 and 3 and four compiled units gives 100 × 2 / 4 = 50; with no
            // compiled units it is 0.
            if (unitaLocali != 0)
                result.addElement(new Double(((Double)result.elementAt(13)).doubleValue()*(clustersTerritoriali[0]+clustersTerritoriali[3])/unitaLocali));
	    	else
	        	result.addElement(new Double(0));
        }
        catch (Exception e)
        {
            // Model values set before the failure stay set.
            MetodiUtili.logEccezioni(e);
        }
        return result;
    }
}
