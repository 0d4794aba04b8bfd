/*
 * Builds the two numeric input vectors for the CalcoloSD46U study from the Posizione held by the
 * Calcolo superclass. getAD gathers descriptive values, getRegressione derives the regression
 * variables, and getDescrizioniGruppiOmogenei supplies fixed group labels. Both vector methods
 * read fields by code through the inherited getDoubleValue, wrap each result in a Double and
 * append it to a Vector, so a value's only identity is its position. getRegressione also passes
 * most variables to setValueInGericoModel and then to addRegr(getModel(name)) under the same name,
 * in that order. Any exception is logged through MetodiUtili.logEccezioni, and the vector built up
 * to that point is returned.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD46U extends Calcolo{

	public CalcoloSD46U(final Posizione posiz){
		super(posiz);
	}		
	
	/**
	 * Element order is fixed. First comes one composite of the A fields, then three sums over the
	 * multiple frames, then C, D and E values in the order they are appended. A caller reading by
	 * index depends on this order.
	 */
	public Vector getAD(){
		final Vector vAD = new Vector();		
		
		double dTemp1 =0;
		double dTemp2 =0;
		double dTemp3 =0;
		
		try{			
			// Both branches compute the same total; the only difference is the extra 1 added when
			// the CodiceFiscale field's model reports isCodFisc(). A00101 to A00901 are summed and
			// divided by 312 before A01001 to A01801 are added whole. For example, nine fields
			// totalling 624 contribute 2.
			if (((CodFiscModel) posizione.getCampo("CodiceFiscale")).isCodFisc()) {
                dTemp3 = (getDoubleValue("A00101") + getDoubleValue("A00201")
                        + getDoubleValue("A00301") + getDoubleValue("A00401")
                        + getDoubleValue("A00501") + getDoubleValue("A00601")
                        + getDoubleValue("A00701") + getDoubleValue("A00801") + 
                        getDoubleValue("A00901")) / 312
                        + getDoubleValue("A01001") + getDoubleValue("A01101")
                        + getDoubleValue("A01201") + getDoubleValue("A01301")
                        + getDoubleValue("A01401") + getDoubleValue("A01501")
                        + getDoubleValue("A01601") + getDoubleValue("A01701")
                        + getDoubleValue("A01801") + 1;
            } else {
                dTemp3 = (getDoubleValue("A00101") + getDoubleValue("A00201")
                        + getDoubleValue("A00301") + getDoubleValue("A00401")
                        + getDoubleValue("A00501") + getDoubleValue("A00601")
                        + getDoubleValue("A00701") + getDoubleValue("A00801") +
                        getDoubleValue("A00901")) / 312
                        + getDoubleValue("A01001") + getDoubleValue("A01101")
                        + getDoubleValue("A01201") + getDoubleValue("A01301")
                        + getDoubleValue("A01401") + getDoubleValue("A01501")
                        + getDoubleValue("A01601") + getDoubleValue("A01701")
                        + getDoubleValue("A01801");
            } 
			vAD.addElement(new Double(dTemp3));
			// The accumulators are zeroed because dTemp3 still holds the first element and is
			// reused as a running sum below.
			dTemp1 = 0;
			dTemp2 = 0;
			dTemp3 = 0;
			
			int i;
			i = posizione.getNumeroQuadriMultipli();
			// Sums positions 4, 5 and 6 of frame 0 of every multiple record, parsing each String
			// with Double.valueOf. With no records, all three sums stay 0. A non-numeric entry
			// throws NumberFormatException, which the catch logs, leaving the vector cut off after
			// the first element.
			for (int j = 0; j < i; j++) {
				dTemp1 = dTemp1 + Double.valueOf((String) posizione.getQuadroMultiplo(j, 0).elementAt(4)).doubleValue();
				dTemp2 = dTemp2 + Double.valueOf((String) posizione.getQuadroMultiplo(j, 0).elementAt(5)).doubleValue();
				dTemp3 = dTemp3 + Double.valueOf((String) posizione.getQuadroMultiplo(j, 0).elementAt(6)).doubleValue();
			}
			
			vAD.addElement(new Double(dTemp1));
			
			vAD.addElement(new Double(dTemp2));
			
			vAD.addElement(new Double(dTemp3));

			vAD.addElement(new Double(getDoubleValue("C00301"))); 
			
			vAD.addElement(new Double(getDoubleValue("C00501"))); 
			
			// This is a flag, not a copy: 1 when C00601 equals exactly 3, otherwise 0.
			dTemp1 = (getDoubleValue("C00601") == 3 ? 1 : 0);
			vAD.addElement(new Double(dTemp1)); 
						
			vAD.addElement(new Double(getDoubleValue("C00701")));
			
			vAD.addElement(new Double(getDoubleValue("C00801"))); 
	
			// C01101 and C01201 go in as one summed element.
			dTemp1 = getDoubleValue("C01101") + getDoubleValue("C01201");
			vAD.addElement(new Double(dTemp1));
			
			vAD.addElement(new Double(getDoubleValue("C01301")));
					
			vAD.addElement(new Double(getDoubleValue("C01701")));
		
			vAD.addElement(new Double(getDoubleValue("C01801")));
			
			vAD.addElement(new Double(getDoubleValue("C02401")));
					
			vAD.addElement(new Double(getDoubleValue("C02901")));
	
			vAD.addElement(new Double(getDoubleValue("C03501")));
			
			vAD.addElement(new Double(getDoubleValue("C03601")));
	
			vAD.addElement(new Double(getDoubleValue("C03801")));
			
			vAD.addElement(new Double(getDoubleValue("D00501")));
	
			vAD.addElement(new Double(getDoubleValue("D00801")));
			
			vAD.addElement(new Double(getDoubleValue("D01001")));
			
			vAD.addElement(new Double(getDoubleValue("D01201")));
			
			vAD.addElement(new Double(getDoubleValue("D02001")));
			
			vAD.addElement(new Double(getDoubleValue("D02801")));
			
			vAD.addElement(new Double(getDoubleValue("D02802")));
			
			vAD.addElement(new Double(getDoubleValue("D03001")));
			
			vAD.addElement(new Double(getDoubleValue("D03002")));
			
			vAD.addElement(new Double(getDoubleValue("D03101")));
			
			vAD.addElement(new Double(getDoubleValue("D03301")));		
			
			vAD.addElement(new Double(getDoubleValue("D03501")));
			
			vAD.addElement(new Double(getDoubleValue("D03601")));	
			
			vAD.addElement(new Double(getDoubleValue("D03801")));
					
			vAD.addElement(new Double(getDoubleValue("D03802")));
			
			vAD.addElement(new Double(getDoubleValue("D03803")));
				
			vAD.addElement(new Double(getDoubleValue("D03901")));	
			
			vAD.addElement(new Double(getDoubleValue("D04201")));	
			
			vAD.addElement(new Double(getDoubleValue("D04401")));
	
			vAD.addElement(new Double(getDoubleValue("D04601")));
			vAD.addElement(new Double(getDoubleValue("D04602")));	
			
			vAD.addElement(new Double(getDoubleValue("D04603")));
						
			vAD.addElement(new Double(getDoubleValue("D04701")));
					
			vAD.addElement(new Double(getDoubleValue("D05201")));
		
			vAD.addElement(new Double(getDoubleValue("D05401")));
	
			vAD.addElement(new Double(getDoubleValue("D05601")));
			
			vAD.addElement(new Double(getDoubleValue("D05801")));
			
			vAD.addElement(new Double(getDoubleValue("D06001")));
			
			vAD.addElement(new Double(getDoubleValue("D06201")));
			
			vAD.addElement(new Double(getDoubleValue("D06601")));
			
			vAD.addElement(new Double(getDoubleValue("D06801")));
			
			vAD.addElement(new Double(getDoubleValue("E00501")));
						
			vAD.addElement(new Double(getDoubleValue("E00901")));
			
			vAD.addElement(new Double(getDoubleValue("E01101")));
					
			vAD.addElement(new Double(getDoubleValue("E01201")));
		
			vAD.addElement(new Double(getDoubleValue("E01901")));		
		}
		catch(Exception ex){
			// Exceptions are not rethrown, so callers get whatever elements were added before the
			// failure.
			MetodiUtili.logEccezioni(ex);
		}	
		return vAD;
	}	
	
	/**
	 * Returns a new array of nine fixed Italian group descriptions on each call.
	 */
	public String[] getDescrizioniGruppiOmogenei(){
		return new String[]{
				"Produzione di prodotti chimici di base",
				"Produzione di aromi e fragranze",
				"Produzione di articoli pirotecnici",
				"Produzione di materie plastiche, resine e fibre",
				"Produzione di ausiliari per industria",
				"Imprese di piccola dimensione",
				"Produzione di farmaci",
				"Produzione di prodotti chimici in conto terzi",
				"Produzione di fertilizzanti"	};
	}
	
	/**
	 * Builds the regression vector. Each element is paired with a model entry except the 0.7 and
	 * 0.8 powers of F01101 and the combined D04701 plus D04801 share, which go only into the
	 * vector.
	 */
	public Vector getRegressione(){		
		final Vector vMR = new Vector();		
		
		double dTemp1=0;
		
		try{		
	    	// Production value F00101 + F00901 + F01001 - F00501, floored at 0 by max: 100 + 20 +
	    	// 30 - 200 gives 0, not -50.
	    	dTemp1 = getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501");
	    	dTemp1 = max(dTemp1, 0);
	    	vMR.addElement(new Double(dTemp1));
	    	setValueInGericoModel("VenProd", dTemp1);
	    	addRegr(getModel("VenProd"));
	    	
	    	dTemp1 = getDoubleValue("F01301");
	    	vMR.addElement(new Double(dTemp1));
	    	setValueInGericoModel("SpesAcquServ", dTemp1);
	    	addRegr(getModel("SpesAcquServ"));
	    	
	    	// F01201 is adjusted by subtracting X00101 and adding X00201. No floor is applied, so
	    	// this can be negative.
	    	dTemp1 = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
	    	vMR.addElement(new Double(dTemp1));
	    	setValueInGericoModel("SpeseLavDip", dTemp1);
	    	addRegr(getModel("SpeseLavDip"));
	    	
	    	dTemp1 = getDoubleValue("F01101");
	    	// The vector gets F01101 raised to 0.6 (1000 gives about 63.1), while the Beni model
	    	// gets the raw F01101. Zero or negative input yields 0 rather than being passed to
	    	// pow.
	    	dTemp1 = dTemp1 > 0 ? Math.pow(dTemp1, 0.6) : 0;
	    	vMR.addElement(new Double(dTemp1));
	    	setValueInGericoModel("Beni", getDoubleValue("F01101"));
	    	addRegr(getModel("Beni"));

	    	// The 0.7 and 0.8 powers below are appended without any model entry.
	    	dTemp1 = getDoubleValue("F01101");
	    	dTemp1 = dTemp1 > 0 ? Math.pow(dTemp1, 0.7) : 0;
	    	vMR.addElement(new Double(dTemp1));
	    	
	    	dTemp1 = getDoubleValue("F01101");
	    	dTemp1 = dTemp1 > 0 ? Math.pow(dTemp1, 0.8) : 0;
	    	vMR.addElement(new Double(dTemp1));
	    	
	    	dTemp1 = getDoubleValue("A01601");
	    	
	       // When A01601 is zero the sum is A01201 + A01401; otherwise A01601 - 1 is added too.
	       // For example, A01201 = 2, A01401 = 1 and A01601 = 3 gives 5.
	       if (dTemp1 == 0) {
	    	dTemp1 = getDoubleValue("A01201") + getDoubleValue("A01401");
	    	} else {
	    	dTemp1 = getDoubleValue("A01201") + (getDoubleValue("A01401") + (dTemp1 - 1)) ;
	    	} 
	    	 
	    	vMR.addElement(new Double(dTemp1));
	    	setValueInGericoModel("SociPrevAssoPrevCollFami", dTemp1);
	    	addRegr(getModel("SociPrevAssoPrevCollFami"));

	    	// These raw percentages are read once, and they are what the models receive. The
	    	// vector instead gets the production value multiplied by each percentage.
	    	double dChimInorg = getDoubleValue("D04701");
	    	double dChimOrg   = getDoubleValue("D04801");
	    	double dSgrasDet  = getDoubleValue("D05401");
	    	double dMatPlastRes = getDoubleValue("D05601");
	    	double dAddAus = getDoubleValue("D06601");
	    	
	    	// The production sum is recomputed here without the zero floor used for VenProd, then
	    	// scaled by D04701 as a percentage: 200000 with 25 gives 50000.
	    	dTemp1 = getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501");
	    	dTemp1 = dTemp1 * (getDoubleValue("D04701") / 100);
	    	vMR.addElement(new Double(dTemp1));
	    	setValueInGericoModel("ChimInorg", dChimInorg);
	    	addRegr(getModel("ChimInorg"));	    	

	    	dTemp1 = getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501");
	    	dTemp1 = dTemp1 * (getDoubleValue("D04801") / 100);
	    	vMR.addElement(new Double(dTemp1));
	    	setValueInGericoModel("ChimOrg", dChimOrg);
	    	addRegr(getModel("ChimOrg"));
	    	
	    	// Share for D04801 plus D04701 together, added only to the vector.
	    	dTemp1 = getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501");
	    	dTemp1 = dTemp1 * ((getDoubleValue("D04801") + getDoubleValue("D04701")) / 100);
	    	vMR.addElement(new Double(dTemp1));
	    	
	    	dTemp1 = getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501");
	    	dTemp1 = dTemp1 * (getDoubleValue("D05401") / 100);
	    	vMR.addElement(new Double(dTemp1));
	    	setValueInGericoModel("SgrasDet", dSgrasDet);
	    	addRegr(getModel("SgrasDet"));	    	
	    
	    	dTemp1 = getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501");
	    	dTemp1 = dTemp1 * (getDoubleValue("D05601") / 100);
	    	vMR.addElement(new Double(dTemp1));
	    	setValueInGericoModel("MatPlastRes", dMatPlastRes);
	    	addRegr(getModel("MatPlastRes"));       	
	    
	    	dTemp1 = getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501");
	    	dTemp1 = dTemp1 * (getDoubleValue("D06601") / 100);
	    	vMR.addElement(new Double(dTemp1));
	    	setValueInGericoModel("AddAus", dAddAus);
	    	addRegr(getModel("AddAus"));
		}
		catch(Exception ex){
			MetodiUtili.logEccezioni(ex);
		}			
		return vMR;
	}	
}
