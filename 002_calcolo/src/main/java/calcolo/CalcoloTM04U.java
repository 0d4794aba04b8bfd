/*
 * Builds two input vectors from values read by code from the position's model: one of structural
 * indicators and one of cost-based regressors. Both methods append values in a fixed order, so
 * each element's meaning is its index. Both catch any exception, log it and return whatever was
 * appended so far. The regression method first computes a general cluster from a lookup file, then
 * writes intermediate results back into the model by name and registers them through addTerr and
 * addRegr.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTM04U extends Calcolo {
	
	
	public CalcoloTM04U(Posizione po)
	{
		super(po);
	}

	public CalcoloTM04U(Posizione po, Object[] extraDati)
	{
		super(po, extraDati);
	}

	/**
	 * Returns a new array of ten group descriptions on each call.
	 */
	public String[] getDescrizioniGruppiOmogenei(){
		String[] gruppi={
				"Farmacie urbane notturne",
				"Farmacie con ampia offerta di prodotti omeopatici, fitofarmaci, galenici",
				"Farmacie con ampia offerta di prodotti veterinari","Farmacie di grande dimensione",
				"Farmacie rurali di piccola dimensione",
				"Farmacie urbane tradizionali di piccola dimensione",
				"Farmacie dotate di dispensario",
				"Farmacie localizzate all'interno di centri commerciali" ,
				"Farmacie urbane di media dimensione",
				"Farmacie con ampia offerta di prodotti cosmetici e di profumeria, dietetici, articoli per l'infanzia, apparecchi elettromedicali, abbigliamento terapeutico"
		};
		return gruppi;
	}
	
	public Vector getAD(){
		Vector ret = new Vector();
		try{
				double dattT = 0d;
				
				// With the isCodFisc flag, the base is 1 plus the first four fields over 312, plus
				// A00501, plus four percentage fields over 100; e.g. fields summing to 624 and
				// percentages summing to 50 give 1 + 2 + A00501 + 0.5. The other branch uses a
				// different percentage field set and adds A01301 instead of the leading 1.
				if(isCodFisc())
					dattT = 1d + (getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301")+getDoubleValue("A00401"))/312d + 
							getDoubleValue("A00501") + (getDoubleValue("A00702") + getDoubleValue("A00802") + getDoubleValue("A00902") + getDoubleValue("A01002"))/100d;
				else
					dattT = (getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301")+getDoubleValue("A00401"))/312d + 
							getDoubleValue("A00501") + (getDoubleValue("A00802") + getDoubleValue("A00902") + getDoubleValue("A01002") + getDoubleValue("A01102") + getDoubleValue("A01202"))/100d +
							getDoubleValue("A01301");
				
				double dattcor = 0d;
				
				// A D00101 code of 1 or 2 removes one unit.
				if(getDoubleValue("D00101") == 1 || getDoubleValue("D00101") == 2) 
					dattcor = dattT - 1d;
				else
					dattcor = dattT;
				
				// The first element is never below 1, even when the subtraction leaves 0 or a
				// negative value.
				if(dattcor<1)
					ret.addElement(new Double(1d));
				else
					ret.addElement(new Double(dattcor));
				
				ret.addElement(new Double(getDoubleValue("B00501")));
				ret.addElement(new Double(getDoubleValue("B00701")));
				ret.addElement(new Double(getDoubleValue("B00901")));
				ret.addElement(new Double(getDoubleValue("B01101")));
				ret.addElement(new Double(getDoubleValue("B01201")));
				// B01701 becomes a 0/1 flag that is 1 only for the value 2.
				if(getDoubleValue("B01701") == 2d)
					ret.addElement(new Double(1d));
				else
					ret.addElement(new Double(0d));
				ret.addElement(new Double(getDoubleValue("B01901")));
				ret.addElement(new Double(getDoubleValue("B02001")));

				ret.addElement(new Double(getDoubleValue("D01101")));
				ret.addElement(new Double(getDoubleValue("D01301")+getDoubleValue("D01401")));

				ret.addElement(new Double(getDoubleValue("D01501")));
				ret.addElement(new Double(getDoubleValue("D01601")));
				ret.addElement(new Double(getDoubleValue("D01701")));
				ret.addElement(new Double(getDoubleValue("D01801")));
				ret.addElement(new Double(getDoubleValue("D01901")));
				ret.addElement(new Double(getDoubleValue("D02001")+getDoubleValue("D02101")));
				ret.addElement(new Double(getDoubleValue("D03401")));
				// Three flags follow: any of D03601 to D03901 equal to 1; D03701 or D03901 equal
				// to 1; and B01601 together with D03401 equal to 1.
				if(getDoubleValue("D03601") == 1d || getDoubleValue("D03701") == 1d || getDoubleValue("D03801") == 1d || getDoubleValue("D03901") == 1d){
					ret.addElement(new Double(1d));
				}
				else{
					ret.addElement(new Double(0d));
				}
				if(getDoubleValue("D03701") == 1d || getDoubleValue("D03901") == 1d){
					ret.addElement(new Double(1d));
				}
				else{
					ret.addElement(new Double(0d));
				}
				if(getDoubleValue("B01601") == 1d && getDoubleValue("D03401") == 1d){
					ret.addElement(new Double(1d));
				}
				else{
					ret.addElement(new Double(0d));
				}
				
				// D04401 as a percentage of F01401, e.g. 20 over 400 gives 5; a non-positive
				// F01401 yields 0 instead of dividing.
				if(getDoubleValue("F01401")>0d)
					ret.addElement(new Double(getDoubleValue("D04401")/getDoubleValue("F01401")*100d));
				else
					ret.addElement(new Double(0d));
				
				
			
		}catch (Exception e) {
			// A failure partway through is logged and not rethrown, so callers get a shorter
			// vector without the later indexes.
			MetodiUtili.logEccezioni(e);
			
		}
		
		return ret;
	}
	
	public Vector getRegressione(){
		Vector ret = new Vector();
		try{
			
			// The cluster value is kept locally because the cluster 2 or 5 test near the end reads
			// it again.
			double newClusterGenerale = getClusterSingolaUnitaLocale("gentr.txt", new String[]{"B00101"},false,false);
			setValueInGericoModel("ClusterGenerale", newClusterGenerale);
			
			addTerr(getModel("ClusterGenerale"));
			
			double ADValoreZ = calcolaAbbattimentoF12();
			setValueInGericoModel("SpeseLavDip", ADValoreZ);
			
			addRegr(getModel("SpeseLavDip"));
			
			// Element 0 is getCv minus D05401, floored at 0; later elements reuse it by index.
			double costiPersonale = Math.max(0d,getCv() - getDoubleValue("D05401"));
			setValueInGericoModel("Cv2", costiPersonale);
			
			addRegr(getModel("Cv2"));
			ret.addElement(new Double(costiPersonale));
			
			// Elements 1 and 2 split element 0 at 300000; e.g. 450000 gives 300000 and 150000,
			// while 200000 gives 200000 and 0.
			ret.addElement(new Double(Math.min(((Double)ret.elementAt(0)).doubleValue(),300000d)));
			ret.addElement(new Double(Math.max(((Double)ret.elementAt(0)).doubleValue()-300000d,0.0)));
			
			ret.addElement(new Double(getDoubleValue("F01301")+getDoubleValue("F01001")));
			
			setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301"));
			
			addRegr(getModel("SpeseAcqSer"));
			
			setValueInGericoModel("CostoProdSer", getDoubleValue("F01001"));
			
			addRegr(getModel("CostoProdSer"));
			ret.addElement(new Double(getDoubleValue("F01101")));
			
			setValueInGericoModel("Beni", getDoubleValue("F01101"));
			
			addRegr(getModel("Beni"));
			
			ret.addElement(new Double(ADValoreZ));
			// Element 6 totals F01301, F01001 and the calcolaAbbattimentoF12 result, which is
			// computed once above and reused.
			ret.addElement(new Double(getDoubleValue("F01301")+getDoubleValue("F01001")+ADValoreZ));
			ret.addElement(new Double(getSociFam(3)));
			
			setValueInGericoModel("SociFamPerc", getSociFam(3));
			
			addRegr(getModel("SociFamPerc"));
			
			ret.addElement(new Double(getColNew(3)));
			
			setValueInGericoModel("ColNew", getColNew(3));
			
			addRegr(getModel("ColNew"));
			ret.addElement(new Double(getSociNew(3)));
			
			setValueInGericoModel("SociNewPerc", getSociNew(3));
			
			addRegr(getModel("SociNewPerc"));
			
			// Element 0 is repeated only for clusters 2 and 5; every other cluster gets 0.
			if(newClusterGenerale == 2d || newClusterGenerale == 5d)
				ret.addElement(new Double(((Double)ret.elementAt(0)).doubleValue()));
			else
				ret.addElement(new Double(0d));
			// D01301 and D04901 are applied as percentages of element 0; e.g. 10 on 200000 gives
			// 20000.
			ret.addElement(new Double((getDoubleValue("D01301")*((Double)ret.elementAt(0)).doubleValue())/100d));
			
			setValueInGericoModel("Var1", getDoubleValue("D01301"));
			addRegr(getModel("Var1"));
			
			ret.addElement(new Double((getDoubleValue("D04901")*((Double)ret.elementAt(0)).doubleValue())/100d));
			
			setValueInGericoModel("Var2", getDoubleValue("D04901"));
			addRegr(getModel("Var2"));
			
			
			
		
		}catch (Exception e) {
			MetodiUtili.logEccezioni(e);
			
		}
		return ret;
	}
	
	
}
