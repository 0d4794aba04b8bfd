/*
 * Builds the two numeric vectors that Calcolo asks for from one Posizione. getAD gathers counts,
 * days and per-code goods totals. getRegressione derives cost and volume sums, capped volumes and
 * an age-scaled cost, and passes six values through setValueInGericoModel and addRegr. Field
 * values are read by code through getDoubleValue. sommaVarCode groups the D001–D010 rows by the
 * code in their 01 column into codMerc, which getAD replaces with an empty table on each call. The
 * order of the addElement calls fixes each element's position, as the index comments in
 * getRegressione show.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Hashtable;
import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTG61G extends Calcolo {
	
	/**
	 * Row prefixes of the goods table; 01 and 02 are appended to read each row's code and amount.
	 */
	private final static String[] SETTMERC = {"D001","D002","D003","D004","D005","D006","D007","D008","D009","D010"};
	private Hashtable codMerc = new Hashtable();
	
    public CalcoloTG61G(Posizione posizione) {
        super(posizione);
    }

	/* (non-Javadoc)
	 * @see calcolo.Calcolo#getAD()
	 */
	public Vector getAD() throws Exception{
		
		Vector ad = new Vector();
    	// Reset so that sommaVarCode, which only adds to codMerc, starts from an empty table on
    	// every call and totals do not carry over.
    	codMerc = new Hashtable();
    	
		try{
			
			double tmp = 0.0D;
			double tmp1 = getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401");
			ad.addElement(new Double(tmp1));
			
			// With the CodFiscModel flag set, the sum starts at 1, includes A00701 and omits
			// A01101 and A01201; otherwise the reverse holds. Eight fields all equal to 2 give 15
			// in the first case and 16 in the second.
			if (((CodFiscModel)posizione.getCampo("CodiceFiscale")).isCodFisc())
			{tmp1 = 1 + getDoubleValue("A00501") + getDoubleValue("A00601") + getDoubleValue("A00701") + getDoubleValue("A00801") + 
					    getDoubleValue("A00901") + getDoubleValue("A01001") + getDoubleValue("A01301");}
			else
			{tmp1 = getDoubleValue("A00501") + getDoubleValue("A00601") + getDoubleValue("A00801") + getDoubleValue("A00901") + 
						getDoubleValue("A01001") + getDoubleValue("A01101") + getDoubleValue("A01201") + getDoubleValue("A01301");}
			
			ad.addElement(new Double(tmp1));
			
			// Only the first string of each multiple form's vector at index 0 is summed; tmp
			// starts at 0, so with no forms the element is 0.
			for (int i=0; i<posizione.getNumeroQuadriMultipli(); i++)
				tmp += Double.valueOf((String) posizione.getQuadroMultiplo(i,0).elementAt(0)).doubleValue();
				
			
			ad.addElement(new Double(tmp));
            
			//giorni di ferie
			tmp= getDoubleValue("C00301");
			ad.addElement(new Double(tmp));
            
			//giorni di assenza
			tmp= getDoubleValue("C00401");
			ad.addElement(new Double(tmp));
            
			// Code totals from the goods rows; a code that is not present is read as 0 by the
			// checks below.
			Hashtable ht = sommaVarCode();
			
			//generi energetici con unita di misura Nm3
			if (ht.containsKey(new Double(223)))
				tmp = ((Double)ht.get(new Double(223))).doubleValue();
			else 
				tmp = 0.0D;
			ad.addElement(new Double(tmp));
			
			//generi energetici con unita di misura tonnellate
			Double[] cod = new Double[]{new Double(224), new Double(226), new Double(228)};
			tmp = 0.0D;
			for (int i=0; i<cod.length; i++)
				if (ht.containsKey(cod[i]))
					tmp += ((Double)ht.get(cod[i])).doubleValue();
			ad.addElement(new Double(tmp));
            
			//generi alimentari
			if (ht.containsKey(new Double(262)))
				tmp = ((Double)ht.get(new Double(262))).doubleValue();
			else 
				tmp = 0.0D;
			ad.addElement(new Double(tmp));
            
			//generi non alimentari
			if (ht.containsKey(new Double(265)))
				tmp = ((Double)ht.get(new Double(265))).doubleValue();
			else 
				tmp = 0.0D;
			ad.addElement(new Double(tmp));
            
			//generi industriali
			if (ht.containsKey(new Double(267)))
				tmp = ((Double)ht.get(new Double(267))).doubleValue();
			else 
				tmp = 0.0D;
			ad.addElement(new Double(tmp));
           
			//generi tessili con unita di misura Kg
			if (ht.containsKey(new Double(269)))
				tmp = ((Double)ht.get(new Double(269))).doubleValue();
			else 
				tmp = 0.0D;
			ad.addElement(new Double(tmp));
            
			//generi tessili con unita di misura Pezze
			if (ht.containsKey(new Double(270)))
				tmp = ((Double)ht.get(new Double(270))).doubleValue();
			else 
				tmp = 0.0D;
			ad.addElement(new Double(tmp));
            
			//generi tessili con unita di misura Metri lineari
			if (ht.containsKey(new Double(272)))
				tmp = ((Double)ht.get(new Double(272))).doubleValue();
			else 
				tmp = 0.0D;
			ad.addElement(new Double(tmp));
            
			//commissioni e provvigioni anno precedente (codice 331)
			if (ht.containsKey(new Double(331)))
				tmp = ((Double)ht.get(new Double(331))).doubleValue();
			else 
				tmp = 0.0D;
			ad.addElement(new Double(tmp));
			
			//beni strumentali
			tmp = getDoubleValue("D01801");
			ad.addElement(new Double(tmp));
			
			//scadenza
			tmp = getDoubleValue("D01901");
			ad.addElement(new Double(tmp));
			
		} catch (Exception e) {
			// Exceptions are logged and not rethrown, so the returned vector may hold only the
			// elements added before the failure.
			MetodiUtili.logEccezioni(e);
		}
	
		return ad;
	}

	/* (non-Javadoc)
	 * @see calcolo.Calcolo#getRegressione()
	 */
	public Vector getRegressione() throws Exception{
		Vector regressione = new Vector();
		
		double tmp, tmp1 = 0.0D;
		
		try {
			
			// With A01101 zero, the value is A00901 plus the positive part of A00701 − X00301;
			// otherwise A01101 − 1 is added too. So A00901 = 2, A01101 = 3, A00701 = 5 and X00301
			// = 2 give 2 + 2 + 3 = 7.
			if (getDoubleValue("A01101") == 0)
				tmp = getDoubleValue("A00901") + max(getDoubleValue("A00701") - getDoubleValue("X00301"),0);
			else
				tmp = getDoubleValue("A00901") + getDoubleValue("A01101") - 1 + max(getDoubleValue("A00701") - getDoubleValue("X00301"),0);
			regressione.addElement(new Double(tmp));			//0
			// The value is set on the named model before that model is fetched and handed to
			// addRegr; the next four values and the age class follow the same pattern.
			this.setValueInGericoModel("SociPrevAssoPrevColl", tmp);
			this.addRegr(this.getModel("SociPrevAssoPrevColl"));
			
			tmp = getDoubleValue("F00101") - getDoubleValue("F00501") + getDoubleValue("F00901") + getDoubleValue("F01001") + getDoubleValue("F01301");
			regressione.addElement(new Double(tmp));			//1
			this.setValueInGericoModel("CvCostoProdServSpesAcquServ", tmp);
            this.addRegr(this.getModel("CvCostoProdServSpesAcquServ"));

            tmp = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
            regressione.addElement(new Double(tmp));			//2			
            this.setValueInGericoModel("SpeseLavDip", tmp);
            this.addRegr(this.getModel("SpeseLavDip"));

            // Equals the two previous cost values added together, recomputed from the fields.
            tmp = getDoubleValue("F00101") - getDoubleValue("F00501") + getDoubleValue("F00901") + getDoubleValue("F01001") +
            	  (getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201")) + getDoubleValue("F01301");

            regressione.addElement(new Double(tmp));			//3
            this.setValueInGericoModel("CvCostoProdServSpesAcquServSpesLavDip", tmp);
            this.addRegr(this.getModel("CvCostoProdServSpesAcquServSpesLavDip"));

            tmp = getDoubleValue("C01301") + getDoubleValue("C01401") + getDoubleValue("C01501") + getDoubleValue("C01601") + getDoubleValue("C01701");
            regressione.addElement(new Double(tmp));			//4
            this.setValueInGericoModel("VolTotVenIndGrossAgCommAzCommAzServ", tmp);
            this.addRegr(this.getModel("VolTotVenIndGrossAgCommAzCommAzServ"));

            // tmp still holds the total volume, and each element caps it at a rising threshold. A
            // volume of 800000 gives 350000, 380000 and 700000, then 800000 from the 820000 cap
            // onward.
            tmp1 = min(tmp,350000);
            regressione.addElement(new Double(tmp1));			//5

            
            tmp1 = min(tmp,380000);
            regressione.addElement(new Double(tmp1));			//6

            tmp1 = min(tmp,700000);
            regressione.addElement(new Double(tmp1));			//7

            tmp1 = min(tmp,820000);
            regressione.addElement(new Double(tmp1));			//8

            tmp1 = min(tmp,870000);
            regressione.addElement(new Double(tmp1));			//9

            tmp1 = min(tmp,1200000);
            regressione.addElement(new Double(tmp1));			//10

            tmp1 = min(tmp,1700000);
            regressione.addElement(new Double(tmp1));			//11

            tmp1 = min(tmp,3000000);
            regressione.addElement(new Double(tmp1));			//12

            tmp1 = min(tmp,3600000);
            regressione.addElement(new Double(tmp1));			//13
            
            // Volume capped at 380000, times the sum of the C040–C047 percentages, over 100. With
            // percentages summing to 50, a volume of 1000000 gives 190000.
            tmp1 = min(tmp,380000) * (getDoubleValue("C04001") + getDoubleValue("C04101") + getDoubleValue("C04201") + getDoubleValue("C04301") + 
            			   getDoubleValue("C04401") + getDoubleValue("C04501") + getDoubleValue("C04601") + getDoubleValue("C04701"))/100;
            regressione.addElement(new Double(tmp1));			//14
            
            //Calcolo standard relativo al modello in base agli anni di attivita
            int classeEta = 0; 
            tmp = 0.0D;
            // Age class is the key's year minus one minus C00201, floored at 0 and truncated to
            // int. If that gives 3, the cost sum is scaled by 0.6, so F01001 = 1000 and F01301 =
            // 500 yield 900.
            classeEta = (int)max(0,(new Double((new Double(posizione.getChiave().getAnno())).doubleValue()-1)-getDoubleValue("C00201")));
            // Classes 0 and 1 keep the full F01001 + F01301 sum, and classes 2 to 5 step it down
            // by 0.2 each. A class above 5 matches no case and leaves tmp at 0.
            switch(classeEta){
            	case 0: 
            	case 1:
            		tmp = getDoubleValue("F01001") + getDoubleValue("F01301");
            		break;
            	case 2:
            		tmp = (0.8*(getDoubleValue("F01001") + getDoubleValue("F01301")));
            		break;
            	case 3: 
            		tmp = (0.6*(getDoubleValue("F01001") + getDoubleValue("F01301")));
            		break;
            	case 4: 
            		tmp = (0.4*(getDoubleValue("F01001") + getDoubleValue("F01301")));
            		break;
            	case 5:
            		tmp = (0.2*(getDoubleValue("F01001") + getDoubleValue("F01301")));
            		break;
            }
            regressione.addElement(new Double(tmp));			//15

            //Setto il valore per il modello Gerico
            this.setValueInGericoModel("EtaProf", classeEta);
            this.addRegr(this.getModel("EtaProf"));
            
		} catch (Exception e) {
            // Exceptions are logged and not rethrown, so a failure returns the elements built so
            // far.
            MetodiUtili.logEccezioni(e);
        }
		
        return regressione;
	}

	/* (non-Javadoc)
	 * @see calcolo.Calcolo#getDescrizioniGruppiOmogenei()
	 */
	public String[] getDescrizioniGruppiOmogenei(){

		// Returns a new array of ten descriptions on each call; two adjacent literals are joined
		// into one entry.
		return new String[] {"Agenti plurimandatari del comparto dei prodotti siderurgici e metallurgici",
				"Agenti monomandatari dei comparti dei gas compressi e liquefatti, " +
				"dei prodotti siderurgici e dei prodotti metallurgici",
				"Agenti plurimandatari del comparto degli oli industriali",
				"Agenti monomandatari del comparto degli oli industriali",
				"Agenti plurimandatari con offerta focalizzata sul comparto dei prodotti chimici",
				"Agenti monomandatari con offerta focalizzata sul comparto dei prodotti chimici",
				"Agenti del comparto dei combustibili e oli",
				"Agenti del comparto dei coloranti vernici e smalti",
				"Agenzie di rappresentanze con offerta focalizzata sul comparto dei prodotti chimici",
				"Agenti del comparto dei detersivi candeggianti combustibili"};
	}
	
	/**
	 * For each row prefix, a non-zero code from the 01 field gets the 02 amount added to its
	 * running total. Keys are Doubles, so lookups with new Double(code) match by value. Rows
	 * sharing a code merge: two rows of code 262 with 300 and 100 give 400. An exception ends the
	 * loop silently, and the partial table is returned.
	 */
	private Hashtable sommaVarCode(){
		try{
			for(int i=0; i<SETTMERC.length; ++i){
				double tmp = 0.0D;		
				tmp= getDoubleValue(SETTMERC[i].concat("01"));
				if (tmp != 0){
					double val = codMerc.containsKey(new Double(tmp)) ? ((Double)codMerc.get(new Double(tmp))).doubleValue() : 0D;
					codMerc.put(new Double(tmp),new Double(val + getDoubleValue(SETTMERC[i].concat("02"))));
				}
			}
		}catch(Exception e){}
				
		return codMerc;
	}
}
