/*
 * Builds, for one Posizione through the inherited Calcolo helpers, the inputs of a model for
 * geologist practices: fourteen group labels, an indicator vector from getAD and a regression
 * vector from getRegressione. Both vector methods read answers by code through getDoubleValue and
 * getSommaUnitaLocali and append Double values in a fixed order, so each index has a fixed meaning
 * to whoever reads the vector. getRegressione also records raw inputs by name, each through
 * setValueInGericoModel followed by addRegr(getModel(name)), and first sets the inherited
 * terrCoerenza. If a step throws, both methods log the exception and return whatever was appended
 * before it.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSK29U extends Calcolo {
	
	public CalcoloSK29U(Posizione p) {
		super(p);
	}		

	/**
	 * Index i of the returned array labels group i, from 0 to 13 as the inline markers show.
	 */
	public String[] getDescrizioniGruppiOmogenei() {		
		return new String [] {"Geologi specializzati nella direzione di indagini",	//0
				"Geologi specializzati in rilevamento geologico di base e tematico",
				"Geologi specializzati in idrogeologia",
				"Geologi specializzati in geologia applicata all'ingegneria",
				"Geologi specializzati in geologia applicata all'ambiente",
				"Geologi specializzati in geofisica",
				"Geologi che collaborano con studi tecnici",
				"Geologi specializzati in geologia applicata alla difesa del suolo e/o alla pianificazione territoriale",
				"Geologi che operano per enti pubblici",
				"Geologi che operano per imprese di costruzione e/o societa' di ingegneria",
				"Geologi che operano per imprese di sfruttamento di georisorse",
				"Geologi che operano per clientela privata",
				"Geologi che svolgono attivita' diversificate",
				"Studi di geologia di medie dimensioni"}; //13
	}
	
	
	/**
	 * Appends 24 values, indices 0 to 23, when no step throws and the compared answers are not
	 * negative or NaN. Elements 22 and 23 read elements 18 and 19 back by position, so adding or
	 * removing an earlier append shifts what they classify.
	 */
	public Vector getAD() {	
		Vector vettore = new Vector();
		try {			
						
			vettore.addElement(new Double (getDoubleValue("A00101") + getDoubleValue("A00201")));
			vettore.addElement(new Double (getDoubleValue("A00502")));
			vettore.addElement(new Double (getDoubleValue("G00301")));
			// Element 3 subtracts the local-unit totals from G00401 and is clamped at zero: G00401
			// = 5000 with totals 2000 and 4000 gives 0, not -1000.
			vettore.addElement(new Double (Math.max(getDoubleValue("G00401") - getSommaUnitaLocali("B00301") - getSommaUnitaLocali("B00401"), 0)));
			
			vettore.addElement(new Double (getDoubleValue("D00202")));
			vettore.addElement(new Double (getDoubleValue("D00302")));
			vettore.addElement(new Double (getDoubleValue("D00602")));
			vettore.addElement(new Double (getDoubleValue("D00702")));
			
			vettore.addElement(new Double (getDoubleValue("D01701")));
			vettore.addElement(new Double (getDoubleValue("D01801")));
			vettore.addElement(new Double (getDoubleValue("D02101")));	
			vettore.addElement(new Double (getDoubleValue("D02201") + getDoubleValue("D02301")));
			vettore.addElement(new Double (getDoubleValue("D02401")));
			vettore.addElement(new Double (getDoubleValue("D02601")));
			vettore.addElement(new Double (getDoubleValue("D02901")));
			vettore.addElement(new Double (getDoubleValue("D03601")));
			vettore.addElement(new Double (getDoubleValue("D03801")));
			vettore.addElement(new Double (getDoubleValue("D03401") + getDoubleValue("D03501")));
			
			// Elements 18 and 19 split D03101 + D03201 by the percentage D02201 + D02301 and its
			// complement. With 80 and 30 percent this gives 24 and 56, and the two always sum to
			// the base.
			vettore.addElement(new Double ((getDoubleValue("D03101") + getDoubleValue("D03201")) * (getDoubleValue("D02201") + getDoubleValue("D02301")) / 100));
			vettore.addElement(new Double ((getDoubleValue("D03101") + getDoubleValue("D03201")) * (100 - getDoubleValue("D02201") - getDoubleValue("D02301")) / 100));	
			
			// Elements 20 and 21 are flags that are 1 only when the answer is above 50; exactly 50
			// gives 0.
			if (getDoubleValue("D02601") <= 50) vettore.addElement(new Double (0));
			else if (getDoubleValue("D02601") > 50) vettore.addElement(new Double (1));
			
			if (getDoubleValue("D03601") <= 50) vettore.addElement(new Double (0));
			else if (getDoubleValue("D03601") > 50) vettore.addElement(new Double (1));
				
			//classe da 0 a 4 per fasce di 25 degli elementi 18 e 19
				if (((Double) vettore.elementAt(18)).doubleValue() == 0) vettore.addElement(new Double (0));
				else if (((Double) vettore.elementAt(18)) > 0 && ((Double) vettore.elementAt(18)) <= 25) vettore.addElement(new Double (1));
				else if (((Double) vettore.elementAt(18)) > 25 && ((Double) vettore.elementAt(18)) <= 50) vettore.addElement(new Double (2));
				else if (((Double) vettore.elementAt(18)) > 50 && ((Double) vettore.elementAt(18)) <= 75) vettore.addElement(new Double (3));
				else if (((Double) vettore.elementAt(18)) > 75) vettore.addElement(new Double (4));
				
				// Elements 22 and 23 map elements 18 and 19 into classes: 0 for exactly zero, then
				// 1 to 4 for the bands up to 25, 50, 75 and above 75. Continuing the example, 24
				// gives class 1 and 56 gives class 3.
				if (((Double) vettore.elementAt(19)).doubleValue() == 0) vettore.addElement(new Double (0));
				else if (((Double) vettore.elementAt(19)) > 0 && ((Double) vettore.elementAt(19)) <= 25) vettore.addElement(new Double (1));
				else if (((Double) vettore.elementAt(19)) > 25 && ((Double) vettore.elementAt(19)) <= 50) vettore.addElement(new Double (2));
				else if (((Double) vettore.elementAt(19)) > 50 && ((Double) vettore.elementAt(19)) <= 75) vettore.addElement(new Double (3));
				else if (((Double) vettore.elementAt(19)) > 75) vettore.addElement(new Double (4));
				
			}catch (Exception e){
				// After logging, the method still returns the partial vector, so callers may
				// receive fewer than 24 elements.
				common.MetodiUtili.logEccezioni(e);
			}
			
			return vettore;
		}

	/**
	 * Returns 16 regression values, indices 0 to 15: one activity term, four cost aggregates plus
	 * two sums, and ten weighted staff counts. The recorded model inputs are a separate channel
	 * from the returned vector.
	 */
	public Vector getRegressione() {
		Vector vett = new Vector();
		try {		
	
		// Runs before any other step, so terrCoerenza is set even if a later read throws.
		terrCoerenza = getCluster("sgprovtr.txt", new String[] {"B00101"}, true, true, 2, 5);
										
		// Compensi takes G00401 less X00101 and less 30% of the local-unit totals above X00101,
		// floored at zero. G00401 = 10000, X00101 = 2000 and totals 5000 give 10000 - 2000 - 900 =
		// 7100.
		double compensi = Math.max(getDoubleValue("G00401") - getDoubleValue("X00101") - 0.3*(getSommaUnitaLocali("B00301") + getSommaUnitaLocali("B00401") - getDoubleValue("X00101")), 0);		
		setValueInGericoModel("Compensi", compensi);
		addRegr(getModel("Compensi"));
		
		// G00701 is the base that every staff-category term below scales by its percentage.
		double stipCtrHyp = getDoubleValue("G00701");
		
		double ruf;
		// Ratio of D04801 to A00501, capped at 40 and scaled to at most 1. With A00501 zero and
		// D04801 positive the double division gives infinity, which the cap turns into 1; both
		// zero skips the division and gives 0.
		if(getDoubleValue("D04801") == 0 && getDoubleValue("A00501") == 0)
			ruf = 0;
		else 
			ruf = Math.min(40, getDoubleValue("D04801") / getDoubleValue("A00501")) / 40;
		
		double tb;
		// Same scaling as ruf for D04901, with cap 45.
		if(getDoubleValue("D04901") == 0 && getDoubleValue("A00501") == 0)
			tb = 0;
		else 
			tb = Math.min(45, getDoubleValue("D04901") / getDoubleValue("A00501")) / 45;
		
		// Element 0 is A00501 damped by both ratios, less 0.7 and floored at zero. A00501 = 2, ruf
		// = 0.75 (ratio 30) and tb = 1 (ratio 45) give 1.5 - 0.7 = 0.8.
		vett.addElement(new Double(Math.max(getDoubleValue("A00501") * ruf * tb - 0.7, 0)));
		setValueInGericoModel("Var1", getDoubleValue("A00501"));
		addRegr(getModel("Var1"));
				
		// Element 1 joins G00201, G00301 and the derived compensi into one cost total.
		vett.addElement(new Double(getDoubleValue("G00201") + getDoubleValue("G00301") + compensi));
		setValueInGericoModel("SpeseLavDip", getDoubleValue("G00201"));
		addRegr(getModel("SpeseLavDip"));
		setValueInGericoModel("SpeseColl", getDoubleValue("G00301"));
		addRegr(getModel("SpeseColl"));
				
		vett.addElement(new Double(getDoubleValue("G00501")));
		setValueInGericoModel("Consumi", getDoubleValue("G00501"));
		addRegr(getModel("Consumi"));
				
		vett.addElement(new Double(getDoubleValue("G00601")));
		setValueInGericoModel("AltreSpese", getDoubleValue("G00601"));
		addRegr(getModel("AltreSpese"));
						
		// Element 4 is G00501 + G00601, and element 5 adds it to element 1, so element 5 equals
		// elements 1 + 2 + 3.
		vett.addElement(new Double(getDoubleValue("G00501") + getDoubleValue("G00601")));
		vett.addElement(new Double(getDoubleValue("G00201") + getDoubleValue("G00301") + compensi + getDoubleValue("G00501") + getDoubleValue("G00601")));
		
		// Element 6 gives a weighted count: G00701 times the percentage D00102, divided by the
		// count D00101, is clamped to 300..8000, then scaled by 8000 and multiplied by the count.
		// G00701 = 100000, 30% and 2 people give 15000, capped to 8000, so 2.0; at 6% it gives
		// 3000, so 0.75. A zero count gives 0 and avoids dividing by it.
		if (getDoubleValue("D00101") == 0) vett.addElement(new Double (0));
		else if (getDoubleValue("D00101") > 0) vett.addElement(new Double (Math.min(Math.max(stipCtrHyp * getDoubleValue("D00102") / 100 / getDoubleValue("D00101"), 300), 8000) / 8000 * getDoubleValue("D00101")));
		setValueInGericoModel("Var2", getDoubleValue("D00101"));
		addRegr(getModel("Var2"));
		setValueInGericoModel("Var3", getDoubleValue("D00102"));
		addRegr(getModel("Var3"));
			
		// Elements 7 to 13 repeat the element-6 rule, each with its own bounds (for element 7,
		// 200..6500), so only the floor and the cap differ between categories.
		if (getDoubleValue("D00201") == 0) vett.addElement(new Double (0));
		else if (getDoubleValue("D00201") > 0) vett.addElement(new Double (Math.min(Math.max(stipCtrHyp * getDoubleValue("D00202") / 100 / getDoubleValue("D00201"), 200), 6500) / 6500	* getDoubleValue("D00201")));
		setValueInGericoModel("Var4", getDoubleValue("D00201"));
		addRegr(getModel("Var4"));
		setValueInGericoModel("Var5", getDoubleValue("D00202"));
		addRegr(getModel("Var5"));
		
		if (getDoubleValue("D00301") == 0) vett.addElement(new Double (0));
		else if (getDoubleValue("D00301") > 0) vett.addElement(new Double (Math.min(Math.max(stipCtrHyp * getDoubleValue("D00302") / 100 / getDoubleValue("D00301"), 240), 7500) / 7500 * getDoubleValue("D00301")));
		setValueInGericoModel("Var6", getDoubleValue("D00301"));
		addRegr(getModel("Var6"));
		setValueInGericoModel("Var7", getDoubleValue("D00302"));
		addRegr(getModel("Var7"));
						
		if (getDoubleValue("D00401") == 0) vett.addElement(new Double (0));
		else if (getDoubleValue("D00401") > 0)	vett.addElement(new Double (Math.min(Math.max(stipCtrHyp * getDoubleValue("D00402") / 100 / getDoubleValue("D00401"), 400), 10000) / 10000 * getDoubleValue("D00401")));
		setValueInGericoModel("Var8", getDoubleValue("D00401"));
		addRegr(getModel("Var8"));
		setValueInGericoModel("Var9", getDoubleValue("D00402"));
		addRegr(getModel("Var9"));
		
		if (getDoubleValue("D00501") == 0) vett.addElement(new Double (0));
		else if (getDoubleValue("D00501") > 0) vett.addElement(new Double (Math.min(Math.max(stipCtrHyp * getDoubleValue("D00502") / 100 / getDoubleValue("D00501"), 400), 12000) / 12000 * getDoubleValue("D00501")));
		setValueInGericoModel("Var10", getDoubleValue("D00501"));
		addRegr(getModel("Var10"));
		setValueInGericoModel("Var11", getDoubleValue("D00502"));
		addRegr(getModel("Var11"));
		
		if (getDoubleValue("D00601") == 0) vett.addElement(new Double (0));
		else if (getDoubleValue("D00601") > 0) vett.addElement(new Double (Math.min(Math.max(stipCtrHyp * getDoubleValue("D00602") / 100 / getDoubleValue("D00601"), 400), 9000) / 9000 * getDoubleValue("D00601")));
		setValueInGericoModel("Var12", getDoubleValue("D00601"));
		addRegr(getModel("Var12"));
		setValueInGericoModel("Var13", getDoubleValue("D00602"));
		addRegr(getModel("Var13"));
		
		if (getDoubleValue("D00701") == 0) vett.addElement(new Double (0));
		else if (getDoubleValue("D00701") > 0) vett.addElement(new Double (Math.min(Math.max(stipCtrHyp * getDoubleValue("D00702") / 100 / getDoubleValue("D00701"), 500), 15000) / 15000 * getDoubleValue("D00701")));
		setValueInGericoModel("Var14", getDoubleValue("D00701"));
		addRegr(getModel("Var14"));
		setValueInGericoModel("Var15", getDoubleValue("D00702"));
		addRegr(getModel("Var15"));
		
		if (getDoubleValue("D00901") == 0) vett.addElement(new Double (0));
		else if (getDoubleValue("D00901") > 0) vett.addElement(new Double (Math.min(Math.max(stipCtrHyp * getDoubleValue("D00902") / 100 / getDoubleValue("D00901"), 400), 5000) / 5000 * getDoubleValue("D00901")));
		setValueInGericoModel("Var16", getDoubleValue("D00901"));
		addRegr(getModel("Var16"));
		setValueInGericoModel("Var17", getDoubleValue("D00902"));
		addRegr(getModel("Var17"));
		
		// Element 14 pools D008 and D010: their counts and their percentages are added before the
		// same clamp, 400..9000.
		if (getDoubleValue("D00801") + getDoubleValue("D01001") == 0) vett.addElement(new Double (0));
		else if (getDoubleValue("D00801") + getDoubleValue("D01001") > 0) vett.addElement(new Double ( Math.min(Math.max(stipCtrHyp * (getDoubleValue("D00802") + getDoubleValue("D01002")) / 100 /
				(getDoubleValue("D00801") + getDoubleValue("D01001")), 400), 9000) / 9000 * (getDoubleValue("D00801") + getDoubleValue("D01001"))));
		setValueInGericoModel("Var18", getDoubleValue("D00801"));
		addRegr(getModel("Var18"));
		setValueInGericoModel("Var19", getDoubleValue("D01001"));
		addRegr(getModel("Var19"));
		setValueInGericoModel("Var20", getDoubleValue("D00802"));
		addRegr(getModel("Var20"));
		setValueInGericoModel("Var21", getDoubleValue("D01002"));
		addRegr(getModel("Var21"));
		
		// Element 15 pools the six categories D011 to D016 the same way, with bounds 200..19000.
		// The summed counts feed the zero test, the division and the final multiplication alike.
		if (getDoubleValue("D01101") + getDoubleValue("D01201") + getDoubleValue("D01301") + getDoubleValue("D01401") +
				getDoubleValue("D01501") + getDoubleValue("D01601") == 0) vett.addElement(new Double (0));
		else if (getDoubleValue("D01101") + getDoubleValue("D01201") + getDoubleValue("D01301") + getDoubleValue("D01401") +
				getDoubleValue("D01501") + getDoubleValue("D01601") > 0) vett.addElement(new Double ( Math.min(Math.max(stipCtrHyp * (getDoubleValue("D01102") +
						getDoubleValue("D01202") + getDoubleValue("D01302") + getDoubleValue("D01402") + getDoubleValue("D01502") + getDoubleValue("D01602")) / 100 /
						(getDoubleValue("D01101") + getDoubleValue("D01201") + getDoubleValue("D01301") + getDoubleValue("D01401") + getDoubleValue("D01501") +
						getDoubleValue("D01601")), 200), 19000) / 19000 * (getDoubleValue("D01101") + getDoubleValue("D01201") + getDoubleValue("D01301") + 
						getDoubleValue("D01401") + getDoubleValue("D01501") + getDoubleValue("D01601"))));
		// Records the six counts and six percentages behind element 15 one by one, as Var22 to
		// Var33, not as their pooled total.
		setValueInGericoModel("Var22", getDoubleValue("D01101"));
		addRegr(getModel("Var22"));
		setValueInGericoModel("Var23", getDoubleValue("D01201"));
		addRegr(getModel("Var23"));
		setValueInGericoModel("Var24", getDoubleValue("D01301"));
		addRegr(getModel("Var24"));
		setValueInGericoModel("Var25", getDoubleValue("D01401"));
		addRegr(getModel("Var25"));
		setValueInGericoModel("Var26", getDoubleValue("D01501"));
		addRegr(getModel("Var26"));
		setValueInGericoModel("Var27", getDoubleValue("D01601"));
		addRegr(getModel("Var27"));
		setValueInGericoModel("Var28", getDoubleValue("D01102"));
		addRegr(getModel("Var28"));
		setValueInGericoModel("Var29", getDoubleValue("D01202"));
		addRegr(getModel("Var29"));
		setValueInGericoModel("Var30", getDoubleValue("D01302"));
		addRegr(getModel("Var30"));						
		setValueInGericoModel("Var31", getDoubleValue("D01402"));
		addRegr(getModel("Var31"));
		setValueInGericoModel("Var32", getDoubleValue("D01502"));
		addRegr(getModel("Var32"));
		setValueInGericoModel("Var33", getDoubleValue("D01602"));
		addRegr(getModel("Var33"));
		
		}catch (Exception e){
			// The caught exception is logged and not rethrown, so an answer that fails to read
			// cuts the vector short at that point.
			common.MetodiUtili.logEccezioni(e);
		}
		
		return vett;
		
	}

}
