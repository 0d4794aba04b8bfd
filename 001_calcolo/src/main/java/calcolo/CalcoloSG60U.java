/*
 * Builds, for one Posizione, the numeric inputs of a calculation: getAD reads 64 values from coded
 * fields in a fixed order, and getRegressione derives 19 values, several weighted by a day count
 * over 365 or gated by a territorial cluster code. The cluster code from getRegressione is kept in
 * the inherited clusterGen field and must be set before the gated entries are built. Most derived
 * values are also stored via setValueInGericoModel and registered with addRegr, and the cluster
 * with addTerr. Each method logs any exception and returns what it had built so far.
 */
package calcolo;

import zaldaNo.CodiceCatastaleModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSG60U extends Calcolo {

	public CalcoloSG60U(Posizione p) {
		super(p);
	}

	@Override
	public Vector getAD() throws Exception{
		Vector AD = new Vector();
		try{
			AD.addElement(new Double(getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401"))); // C1
			// C2 sums seven fields plus A01101 + A01201 - 1, floored at zero; e.g. 2 and 1 add 2,
			// while 0 and 0 give -1, which max turns into 0.
			AD.addElement(new Double(getDoubleValue("A00501") + getDoubleValue("A00601") + getDoubleValue("A00701") + getDoubleValue("A00801") + getDoubleValue("A00901") + getDoubleValue("A01001") + getDoubleValue("A01301") + max(getDoubleValue("A01101") + getDoubleValue("A01201") - 1,0))); //C2 
			// From here each entry copies one field unchanged, so the vector position alone says
			// which field it holds; inserting or reordering lines shifts every later index.
			AD.addElement(new Double(getDoubleValue("B00401"))); //AD1
			AD.addElement(new Double(getDoubleValue("B00501"))); //AD2
			AD.addElement(new Double(getDoubleValue("B00701"))); //AD3
			AD.addElement(new Double(getDoubleValue("B00801"))); //AD4
			AD.addElement(new Double(getDoubleValue("B00901"))); //AD5
			AD.addElement(new Double(getDoubleValue("B01101"))); //AD6
			AD.addElement(new Double(getDoubleValue("B01201"))); //AD7
			AD.addElement(new Double(getDoubleValue("B01301"))); //AD8
			AD.addElement(new Double(getDoubleValue("B01401"))); //AD9
			AD.addElement(new Double(getDoubleValue("B01501"))); //AD10
			AD.addElement(new Double(getDoubleValue("B01601"))); //AD11
			AD.addElement(new Double(getDoubleValue("B01701"))); //AD12
			AD.addElement(new Double(getDoubleValue("B01801"))); //AD13
			AD.addElement(new Double(getDoubleValue("B01901"))); //AD14
			AD.addElement(new Double(getDoubleValue("B02001"))); //AD15
			AD.addElement(new Double(getDoubleValue("B02101"))); //AD16
			AD.addElement(new Double(getDoubleValue("B02201"))); //AD17
			AD.addElement(new Double(getDoubleValue("B02202"))); //AD18
			AD.addElement(new Double(getDoubleValue("B02301"))); //AD19
			AD.addElement(new Double(getDoubleValue("B02302"))); //AD20
			AD.addElement(new Double(getDoubleValue("B02401"))); //AD21
			AD.addElement(new Double(getDoubleValue("B02501"))); //AD22
			AD.addElement(new Double(getDoubleValue("B02601"))); //AD23
			AD.addElement(new Double(getDoubleValue("B02602"))); //AD24
			AD.addElement(new Double(getDoubleValue("B02701"))); //AD25
			AD.addElement(new Double(getDoubleValue("B02801"))); //AD26
			AD.addElement(new Double(getDoubleValue("B02901"))); //AD27
			AD.addElement(new Double(getDoubleValue("D00201"))); //AD28
			AD.addElement(new Double(getDoubleValue("D00301"))); //AD29
			AD.addElement(new Double(getDoubleValue("D00401"))); //AD30
			AD.addElement(new Double(getDoubleValue("D00501"))); //AD31
			AD.addElement(new Double(getDoubleValue("D00601"))); //AD32
			AD.addElement(new Double(getDoubleValue("D00701"))); //AD33
			AD.addElement(new Double(getDoubleValue("D00801"))); //AD34
			AD.addElement(new Double(getDoubleValue("D01001"))); //AD35
			AD.addElement(new Double(getDoubleValue("D01202"))); //AD36
			AD.addElement(new Double(getDoubleValue("D01401"))); //AD37
			AD.addElement(new Double(getDoubleValue("D01402"))); //AD38
			AD.addElement(new Double(getDoubleValue("D01501"))); //AD39
			AD.addElement(new Double(getDoubleValue("D01502"))); //AD40
			AD.addElement(new Double(getDoubleValue("D01601"))); //AD41
			AD.addElement(new Double(getDoubleValue("D01701"))); //AD42
			AD.addElement(new Double(getDoubleValue("D01801"))); //AD43
			AD.addElement(new Double(getDoubleValue("D01802"))); //AD44
			AD.addElement(new Double(getDoubleValue("D01901"))); //AD45
			AD.addElement(new Double(getDoubleValue("D02102"))); //AD46
			AD.addElement(new Double(getDoubleValue("D02301"))); //AD47
			AD.addElement(new Double(getDoubleValue("D02302"))); //AD48
			AD.addElement(new Double(getDoubleValue("D02401"))); //AD49
			AD.addElement(new Double(getDoubleValue("D02501"))); //AD50
			AD.addElement(new Double(getDoubleValue("D02502"))); //AD51
			AD.addElement(new Double(getDoubleValue("D02601"))); //AD52
			AD.addElement(new Double(getDoubleValue("D02602"))); //AD53
			AD.addElement(new Double(getDoubleValue("D02701"))); //AD54
			AD.addElement(new Double(getDoubleValue("D02801"))); //AD55
			AD.addElement(new Double(getDoubleValue("D02901"))); //AD56
			AD.addElement(new Double(getDoubleValue("D03001"))); //AD57
			AD.addElement(new Double(getDoubleValue("D03101"))); //AD58
			AD.addElement(new Double(getDoubleValue("D03201"))); //AD59
			AD.addElement(new Double(getDoubleValue("D03301"))); //AD60
			AD.addElement(new Double(getDoubleValue("D03401"))); //AD61
			AD.addElement(new Double(getDoubleValue("D03701"))); //AD62
		}
		catch(Exception e){ MetodiUtili.logEccezioni(e); }
		// If any read throws, the exception is logged and the vector comes back with fewer than
		// the usual 64 entries.
		return AD;
	}
	
	
	/**
	 * Builds a new seven-entry array on each call, so callers may change it freely.
	 */
	public String[] getDescrizioniGruppiOmogenei(){
		String valori[] = {
				"Stabilimenti di piccola dimensione con soli servizi di spiaggia",
				"Stabilimenti di medio-grandi dimensioni con piscina e bar",
				"Stabilimenti di medie dimensioni con periodo di fruizione medio-lungo e bar",
				"Stabilimenti di grandi dimensioni con bar e ristorante a gestione indiretta",
				"Stabilimenti di media dimensione con bar e ristorante a gestione diretta",
				"Stabilimenti di medie dimensioni con bar e periodo di fruizione medio-breve",
				"Stabilimenti di grandi dimensioni con ristorante e bar a gestione diretta"
				};
		return valori;
	}
	
	
	@Override
	public Vector getRegressione() throws Exception {
		Vector regr = new Vector();
		try{
			// The cluster comes from the B00201 field; it is written to the inherited clusterGen
			// field because the gated entries further down depend on it.
			clusterGen = CodiceCatastaleModel.getClusterTerritoriale(getValue("B00201"));
			setValueInGericoModel("ClusterGenerale", clusterGen);
			addTerr(getModel("ClusterGenerale"));
			
			// The raw sum may be negative, so it is floored at zero both here and in each later
			// cluster-gated copy; e.g. F00101 = 100 and F00501 = 150, with the other two fields at
			// zero, give -50, and 0 is stored.
			double cvProd = getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501");
			regr.addElement(new Double(max(cvProd,0))); 
			setValueInGericoModel("CvProd", max(cvProd, 0));
			addRegr(getModel("CvProd"));
			
			double speseAcqSer = getDoubleValue("F01301");
			regr.addElement(new Double(speseAcqSer));
			setValueInGericoModel("SpeseAcqSer", speseAcqSer);
			addRegr(getModel("SpeseAcqSer"));
			
			// Adjusts F01201 by subtracting X00101 and adding X00201; no floor is applied, so the
			// result can be negative.
			double speseLavDip = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
			regr.addElement(new Double(speseLavDip));
			setValueInGericoModel("SpeseLavDip", speseLavDip);
			addRegr(getModel("SpeseLavDip"));
			
			// The day count is later divided by 365 to weight headcounts and stock; it is not
			// capped, so totals above 365 give weights above 1.
			double giorni = getDoubleValue("B03001") + getDoubleValue("B03002");
			
			// E.g. A00701 = 2 with 182.5 days gives 2 * 182.5 / 365 = 1.0.
			double collPond = getDoubleValue("A00701") * giorni / 365;

			regr.addElement(new Double(collPond));
			setValueInGericoModel("CollPond", collPond);
			addRegr(getModel("CollPond"));
			double sociPond = 0;
			// With A01101 at zero only A00901 counts; otherwise A01101 - 1 is added, e.g. A00901 =
			// 1, A01101 = 3 and 365 days give 3.
			if(getDoubleValue("A01101") == 0)
				sociPond = (getDoubleValue("A00901")) * giorni / 365;
			else
				sociPond = (getDoubleValue("A00901") + getDoubleValue("A01101") - 1) * giorni / 365;
			regr.addElement(new Double(sociPond));
			setValueInGericoModel("SociPond", sociPond);
			addRegr(getModel("SociPond"));
			
			double stockPond = getDoubleValue("F01101") * giorni / 365;
			regr.addElement(new Double(stockPond));
			setValueInGericoModel("StockPond", stockPond);
			addRegr(getModel("StockPond"));
			
			double logStockPond = 0;
			// The log is taken only for a positive F01101, so zero or negative stock leaves 0.
			// This entry goes into the vector but is neither stored in the model nor registered.
			if(getDoubleValue("F01101") > 0)
				logStockPond = log10(getDoubleValue("F01101")) * giorni / 365;
			regr.addElement(new Double(logStockPond));
			
			double totCabi = getDoubleValue("B01501");
			regr.addElement(new Double(totCabi));
			setValueInGericoModel("TotCabi", totCabi);
			addRegr(getModel("TotCabi"));
			
			double totLett = getDoubleValue("B01801");
			regr.addElement(new Double(totLett));
			setValueInGericoModel("TotLett", totLett);
			addRegr(getModel("TotLett"));
			
			double totSdra = getDoubleValue("B01701");
			regr.addElement(new Double(totSdra));
			setValueInGericoModel("TotSdra", totSdra);
			addRegr(getModel("TotSdra"));
			
			// Same sum as TotSdra plus TotLett, kept as its own entry.
			double lettSdra = getDoubleValue("B01701") + getDoubleValue("B01801");
			regr.addElement(new Double(lettSdra));
			setValueInGericoModel("LettSdra", lettSdra);
			addRegr(getModel("LettSdra"));			
		
			
			// Each of the next seven blocks appends exactly one entry, the value or 0, so the
			// vector length and positions do not depend on the cluster. For cluster 7 they give 0,
			// LettSdra, 0, LettSdra, 0, CvProd, 0.
			if (clusterGen == 3)
	        {
	             regr.addElement(new Double(lettSdra));                    
	        }
	        else
	        {
	             regr.addElement(new Double(0));
	        }
			
	        if (clusterGen == 7)
	        { 
	        	regr.addElement(new Double(lettSdra));
	        }
	        else
	        {
	             regr.addElement(new Double(0));                                        
	        }
	                
	        if (clusterGen == 9)
	        { 
	        	regr.addElement(new Double(lettSdra));
	        }
	        else
	        {
	        	regr.addElement(new Double(0));
	        }

	                
	        // Clusters 7 and 9 fill both their own slot above and this shared slot.
	        if (clusterGen == 7 || clusterGen == 9)
	        { 
	        	regr.addElement(new Double(lettSdra));
	        }
	        else
	        {
	        	regr.addElement(new Double(0));
	        }
	
	        if (clusterGen == 6)
	        { 
	             regr.addElement(new Double(max(cvProd,0)));
	        }
	        else
	        {
	        	regr.addElement(new Double(0));        
	        }
	                
	        if (clusterGen == 7 || clusterGen == 9)
	        { 
	        	regr.addElement(new Double(max(cvProd,0)));
	        }
	        else
	        {
	        	regr.addElement(new Double(0));
	        }
	
	        if (clusterGen == 12)
	        { 
	        	regr.addElement(new Double(max(cvProd,0)));
	        }
	        else
	        {
	        	regr.addElement(new Double(0));
	        }
	        
	        double sportAcq = getDoubleValue("D02101");
			regr.addElement(new Double(sportAcq));
			// The model gets the value cast to int (2.7 becomes 2), while the vector keeps the
			// double.
			setValueInGericoModel("SportAcq", (int)sportAcq);
			addRegr(getModel("SportAcq"));
		}
		catch(Exception e){
			MetodiUtili.logEccezioni(e);
		}
		// After a logged exception the vector may hold fewer than the usual 19 entries.
		return regr;
	}

}
