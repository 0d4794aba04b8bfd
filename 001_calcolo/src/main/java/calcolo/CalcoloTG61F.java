/*
 * Builds the two numeric vectors that Calcolo asks for from one Posizione. getAD collects counts,
 * days, a percentage and per-code amounts. getRegressione derives sums of fields and capped
 * business volumes, and passes five of them through setValueInGericoModel and addRegr. Field
 * values are read by code through getDoubleValue. sommaVarCode groups the D001–D010 rows by the
 * code in their 01 column into the codMerc table; getAD creates that table fresh on each call, so
 * sommaVarCode must run after that reset. The order of the addElement calls fixes each element's
 * position in a vector.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Hashtable;
import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTG61F extends Calcolo{
	
	/**
	 * Row prefixes of the goods table; sommaVarCode appends 01 to read a row's code and 02 to read
	 * its amount.
	 */
	private final static String[] SETTMERC = {"D001","D002","D003","D004","D005","D006","D007","D008","D009","D010"};
	/**
	 * Code-to-total table filled by sommaVarCode, with Double keys and Double values; it has no
	 * initial value, so getAD must create it before sommaVarCode reads it.
	 */
	private Hashtable codMerc;
	
    public CalcoloTG61F(Posizione posizione) {
        super(posizione);
    }
    
    

	/* (non-Javadoc)
	 * @see calcolo.Calcolo#getAD()
	 */
	public Vector getAD() throws Exception {
		
		Vector ad = new Vector();
    	codMerc = new Hashtable();
    	
		try{
			
			double tmp1 = 0.0D;
			double tmp = getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401");
			ad.addElement(new Double(tmp));
			
			// When the CodFiscModel flag is set, the sum starts at 1 and includes A00701 but
			// leaves out A01101 and A01201; otherwise those two are added and A00701 is not. With
			// all eight fields at 2, the first branch gives 1 + 7·2 = 15 and the second gives 8·2
			// = 16.
			if (((CodFiscModel)posizione.getCampo("CodiceFiscale")).isCodFisc()){
				tmp = 1 + getDoubleValue("A00501") + getDoubleValue("A00601") + getDoubleValue("A00701") + getDoubleValue("A00801") + 
						getDoubleValue("A00901") + getDoubleValue("A01001") + getDoubleValue("A01301");
			}
			else {
				tmp = getDoubleValue("A00501") + getDoubleValue("A00601") + getDoubleValue("A00801") + getDoubleValue("A00901") + 
						getDoubleValue("A01001") + getDoubleValue("A01101") + getDoubleValue("A01201") + getDoubleValue("A01301");
			}
			
			ad.addElement(new Double(tmp));
			
			tmp = 0.0D;
			tmp1 = 0.0D;
			
			// Over every multiple form, sums the first and second strings of the vector at index 0
			// into two separate totals. A non-numeric string throws NumberFormatException, which
			// the catch below logs and rethrows. With no forms, both totals stay 0.
			for (int i=0; i<posizione.getNumeroQuadriMultipli(); i++)
			{
				tmp += Double.valueOf((String) posizione.getQuadroMultiplo(i,0).elementAt(0)).doubleValue();
				tmp1 += Double.valueOf((String) posizione.getQuadroMultiplo(i,0).elementAt(1)).doubleValue();
			}
			
			ad.addElement(new Double(tmp));
			ad.addElement(new Double(tmp1));
			
			// giorni di ferie
			tmp = getDoubleValue("C00301");
			ad.addElement(new Double(tmp));
			
			// giorni di assenza
			tmp = getDoubleValue("C00401");
			ad.addElement(new Double(tmp));
			
			//numero mandanti medio annuo
			tmp = getDoubleValue("C01001");
			ad.addElement(new Double(tmp));
			
			//zone di competenza
			tmp = getDoubleValue("C01101");
			ad.addElement(new Double(tmp));
			
			//ore dedicate a Italia
			tmp = getDoubleValue("C01302")
				+ getDoubleValue("C01402") + getDoubleValue("C01502")
				+ getDoubleValue("C01602") + getDoubleValue("C01702");
			// Share of C01402 in the five C0xx02 fields, as a percentage; the guard keeps a zero
			// total from dividing by zero. With 10, 30, 0, 0, 60 the total is 100 and the result
			// is 30/100·100 = 30.
			if (tmp>0.0)
				tmp = getDoubleValue("C01402")
					/ ( getDoubleValue("C01302") + getDoubleValue("C01402") + getDoubleValue("C01502")
						+ getDoubleValue("C01602") + getDoubleValue("C01702")) * 100.0;
			else
				tmp = 0.0;
			ad.addElement(new Double(tmp));
			
			//numero di pratiche/appuntamenti nei tempi morti
			tmp = getDoubleValue("C01901");
			ad.addElement(new Double(tmp));
			
			//ore dedicate all'aggiornamento professionale
			tmp = getDoubleValue("C02001");
			ad.addElement(new Double(tmp));
			
			//numero ordini in linea
			tmp = getDoubleValue("C02501");
			ad.addElement(new Double(tmp));
			
			//Dati economici
			//Commissioni e provvigioni periodo precedente (codice 34)
			Hashtable ht = sommaVarCode();
			
			if (ht.get(new Double(34)) != null)
				ad.addElement(ht.get(new Double(34)));
			else
				ad.addElement(new Double(0));
				
			//Commissioni e provvigioni periodo precedente (codice 331)
			if (ht.get(new Double(331)) != null)
				ad.addElement(ht.get(new Double(331)));
			else
				ad.addElement(new Double(0));
			
			//500
			tmp = 0.0D; 
			// Codes 15 and 16 are merged into one element; a missing code simply adds nothing.
			if (ht.get(new Double(15)) != null)
				tmp += ((Double)ht.get(new Double(15))).doubleValue();
			if (ht.get(new Double(16)) != null)
				tmp += ((Double)ht.get(new Double(16))).doubleValue();

			ad.addElement(new Double(tmp));
			
			//1500
			tmp = 0.0D;
			if (ht.get(new Double(313)) != null)
				tmp +=((Double)ht.get(new Double(313))).doubleValue();
			if (ht.get(new Double(316)) != null)
				tmp +=((Double)ht.get(new Double(316))).doubleValue();

			ad.addElement(new Double(tmp));
			
			//3000
			tmp = 0.0D;
			if (ht.get(new Double(17)) != null)
				tmp +=((Double)ht.get(new Double(17))).doubleValue();
			if (ht.get(new Double(22)) != null)
				tmp +=((Double)ht.get(new Double(22))).doubleValue();

			ad.addElement(new Double(tmp));
			
			//valore dei beni strumentali
			tmp = getDoubleValue("D01801");
			ad.addElement(new Double(tmp));
			
			//scadenza
			tmp = getDoubleValue("E00201");
			ad.addElement(new Double(tmp));
			
			// If any step throws, the exception is logged and passed on to the caller.
			return ad;
			
		}catch(Exception e){
			MetodiUtili.logEccezioni(e);
			throw e;
		}
	}

	/* (non-Javadoc)
	 * @see calcolo.Calcolo#getRegressione()
	 */
	public Vector getRegressione() throws Exception {
		Vector regressione = new Vector();
		
		double tmp, tmp1 = 0.0D;
		double volumeAffari;
		
		try{
			// Total of the five C0xx01 fields, kept in volumeAffari because every capped element
			// at the end of the method is derived from it.
			volumeAffari = getDoubleValue("C01301") + getDoubleValue("C01401") + getDoubleValue("C01501")
					+ getDoubleValue("C01601") + getDoubleValue("C01701");
			regressione.addElement(new Double(volumeAffari));
			//Setto il valore per il modello Gerico
			this.setValueInGericoModel("VolTotVenIndGrossAgCommAzCommAzServ", volumeAffari);
			// Each value is set on the named model before that same model is fetched and passed to
			// addRegr; the next four values follow the same pairing.
			this.addRegr(this.getModel("VolTotVenIndGrossAgCommAzCommAzServ"));
			
			tmp = getDoubleValue("F00101") - getDoubleValue("F00501") + getDoubleValue("F00901") +
				getDoubleValue("F01001") + getDoubleValue("F01301");
			regressione.addElement(new Double(tmp));
			//Setto il valore per il modello Gerico
			this.setValueInGericoModel("CvCostoProdServSpesAcquServ", tmp);
			this.addRegr(this.getModel("CvCostoProdServSpesAcquServ"));
			
			tmp = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
			regressione.addElement(new Double(tmp));
			//Setto il valore per il modello Gerico
			this.setValueInGericoModel("SpeseLavDip", tmp);
			this.addRegr(this.getModel("SpeseLavDip"));
			
			// Equals the two previous cost values added together, recomputed from the same fields.
			tmp = getDoubleValue("F00101") - getDoubleValue("F00501") + getDoubleValue("F00901") +
						getDoubleValue("F01001") + getDoubleValue("F01201") - getDoubleValue("X00101") + 
						getDoubleValue("X00201") + getDoubleValue("F01301");

			regressione.addElement(new Double(tmp));			
			//Setto il valore per il modello Gerico
			this.setValueInGericoModel("CvCostoProdServSpesAcquServSpesLavDip", tmp);
			this.addRegr(this.getModel("CvCostoProdServSpesAcquServSpesLavDip"));
			
			//Caso LavDip = 0
			if (getDoubleValue("A01101") == 0)
				tmp = getDoubleValue("A00901") + max(getDoubleValue("A00701") - getDoubleValue("X00301"),0);
			//Caso LavDip > 0
			else
				tmp = getDoubleValue("A00901") + getDoubleValue("A01101") - 1 + max(getDoubleValue("A00701") - getDoubleValue("X00301"),0);
			regressione.addElement(new Double(tmp));			
			//Setto il valore per il modello Gerico
			this.setValueInGericoModel("SociPrevAssoPrevColl", tmp);
			this.addRegr(this.getModel("SociPrevAssoPrevColl"));	
			
			// Volume capped at 800000, times the sum of the eight C040–C047 percentages, over 100.
			// A volume of 1000000 with percentages summing to 25 gives 800000·25/100 = 200000.
			tmp = min(volumeAffari,800000)* 
				  (getDoubleValue("C04001") + getDoubleValue("C04101") + getDoubleValue("C04201")
				  + getDoubleValue("C04301") + getDoubleValue("C04401") + getDoubleValue("C04501") + 
				  getDoubleValue("C04601") + getDoubleValue("C04701"))/100;
			
			regressione.addElement(new Double(tmp));
			
			// The volume is capped at each threshold in turn; a volume below a cap passes through
			// unchanged.
			tmp = min(volumeAffari,2000000);
			regressione.addElement(new Double(tmp));
			
			tmp = min(volumeAffari,800000); 
			regressione.addElement(new Double(tmp));
			
			tmp = min(volumeAffari,1750000); 
			regressione.addElement(new Double(tmp));
			
			tmp = min(volumeAffari,3000000); 
			regressione.addElement(new Double(tmp));
			
			// The 1200000 cap is kept in tmp1, so the same capped value is both stored and reused
			// for the last weighted element.
			tmp1 = min(volumeAffari,1200000); 
			regressione.addElement(new Double(tmp1));
			tmp = tmp1*
				  (getDoubleValue("C04001") + getDoubleValue("C04101") + getDoubleValue("C04201")
				  + getDoubleValue("C04301") + getDoubleValue("C04401") + getDoubleValue("C04501") + 
				  getDoubleValue("C04601") + getDoubleValue("C04701"))/100;
			regressione.addElement(new Double(tmp));
			
		}catch(Exception e){
			// Errors are logged and not rethrown, so the caller receives the elements added before
			// the failure.
			MetodiUtili.logEccezioni(e);
		}	  
    	
		return regressione;
	}

	/* (non-Javadoc)
	 * @see calcolo.Calcolo#getDescrizioniGruppiOmogenei()
	 */
	public String[] getDescrizioniGruppiOmogenei() {
		
		// Returns a new array of nine group descriptions on each call.
		return new String[] {"Agenti di consorzio agrario di piu' grandi dimensioni",
				"Agenti di consorzio agrario",
				"Agenti plurimandatari con focalizzazione dell'offerta sul comparto tessile",
				"Agenzie di rappresentanze del comparto tessile",
				"Agenti con focalizzazione dell'offerta sul comparto frutta",
				"Commissionari del comparto frutta",
				"Agenti del comparto piante fiori e giardinaggio",
				"Agenti monomandatari del comparto alimenti zootecnici fertilizzanti ed antiparassitari",
				"Agenti plurimandatari comparto alimenti zootecnici fertilizzanti ed antiparassitari"};
	}

	/**
	 * For each row prefix, reads the code from the 01 field and, when it is non-zero, adds the 02
	 * field to that code's running total, so rows with the same code merge. D00101 = 34 with 500
	 * and D00301 = 34 with 200 give 34.0 → 700. Any exception ends the loop silently, and the
	 * table built so far is returned.
	 */
	private Hashtable sommaVarCode() {
		
			try{
				for(int i=0; i<SETTMERC.length; ++i){
					double tmp = getDoubleValue(SETTMERC[i].concat("01"));
					if (tmp!= 0)
					{
						double val = codMerc.containsKey(new Double(tmp)) ? ((Double)codMerc.get(new Double(tmp))).doubleValue() : 0D;
						codMerc.put(new Double(tmp),new Double(val + getDoubleValue(SETTMERC[i].concat("02"))));
					}
				}
			}catch(Exception e){}

		return codMerc;
	}
}
