/*
 * Turns one Posizione's form fields into two ordered numeric vectors for a meat-processing sector
 * and supplies eight descriptions of homogeneous groups. getAD appends single fields and a few
 * sums in a fixed order. getRegressione computes Cv first, then reads it back from the vector to
 * build pairs of values split at several thresholds. The remaining values are stored under names
 * through setValueInGericoModel and addRegr. Both methods declare Exception but catch, log and
 * return the vector as filled so far, and no cluster state is involved.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD05U extends Calcolo {

	public CalcoloSD05U( Posizione posizione2 ) {
		super(posizione2);
	}
	
	/**
	 * Every entry's index in the returned Vector is fixed by the order of these calls, so adding a
	 * field anywhere but at the end shifts all later positions.
	 */
	public Vector getAD() throws Exception {
		
		Vector v = new Vector();
		try {
			
			// The nine A fields are summed before the division, so a sum of 624 gives 2.0; when
			// all nine are zero the entry is 0.0.
			double valore = (getDoubleValue("A00101")+
							 getDoubleValue("A00201")+
							 getDoubleValue("A00301")+
							 getDoubleValue("A00401")+
							 getDoubleValue("A00501")+
							 getDoubleValue("A00601")+
							 getDoubleValue("A00701")+
							 getDoubleValue("A00801")+
							 getDoubleValue("A00901")) / 312.0;
			v.addElement(new Double(valore));
			v.addElement(new Double(getDoubleValue("B00401")));
			v.addElement(new Double(getDoubleValue("B00501")));
			v.addElement(new Double(getDoubleValue("B00601")));
			v.addElement(new Double(getDoubleValue("B00801")));
			v.addElement(new Double(getDoubleValue("B00901")));
			//z.value["B007L_B01101"] + z.value["B007L_B01601"]
			valore = getDoubleValue("B01101")+getDoubleValue("B01601");
			v.addElement(new Double(valore));			
			// C00201, C00301 and C00401 enter as a single summed entry rather than three.
			valore = getDoubleValue("C00201")+getDoubleValue("C00301")+getDoubleValue("C00401");
			v.addElement(new Double(valore));			
			v.addElement(new Double(getDoubleValue("C00601")));
			v.addElement(new Double(getDoubleValue("C00701")));
			v.addElement(new Double(getDoubleValue("C01001")));
			v.addElement(new Double(getDoubleValue("C02101")));
			v.addElement(new Double(getDoubleValue("C02401")));
			v.addElement(new Double(getDoubleValue("C02501")));
			v.addElement(new Double(getDoubleValue("C02601")));
			v.addElement(new Double(getDoubleValue("C02801")));
			//z.value["D002L_D00201"] + z.value["D002L_D00202"] + z.value["D002L_D00203"]
			valore = getDoubleValue("D00201")+getDoubleValue("D00202")+getDoubleValue("D00203");
			// The three D002 fields likewise collapse into one entry, so the D entries that follow
			// start one slot after it.
			v.addElement(new Double(valore));
			v.addElement(new Double(getDoubleValue("D00801")));
			v.addElement(new Double(getDoubleValue("D00802")));
			v.addElement(new Double(getDoubleValue("D00902")));
			v.addElement(new Double(getDoubleValue("D01001")));
			v.addElement(new Double(getDoubleValue("D01101")));
			v.addElement(new Double(getDoubleValue("D01103")));
			v.addElement(new Double(getDoubleValue("D01201")));
			v.addElement(new Double(getDoubleValue("D01301")));
			v.addElement(new Double(getDoubleValue("D01501")));
			v.addElement(new Double(getDoubleValue("D01602")));
			v.addElement(new Double(getDoubleValue("D01701")));
			v.addElement(new Double(getDoubleValue("D01702")));
			v.addElement(new Double(getDoubleValue("D01801")));
			v.addElement(new Double(getDoubleValue("D01802")));
			v.addElement(new Double(getDoubleValue("D01902")));
			v.addElement(new Double(getDoubleValue("D02001")));
			v.addElement(new Double(getDoubleValue("D02101")));
			v.addElement(new Double(getDoubleValue("D02201")));
			v.addElement(new Double(getDoubleValue("D02401")));
			v.addElement(new Double(getDoubleValue("D02501")));
			v.addElement(new Double(getDoubleValue("D02601")));
			v.addElement(new Double(getDoubleValue("D02801")));
			v.addElement(new Double(getDoubleValue("D03001")));
			v.addElement(new Double(getDoubleValue("D03002")));
			v.addElement(new Double(getDoubleValue("D03101")));
			v.addElement(new Double(getDoubleValue("D03201")));
			v.addElement(new Double(getDoubleValue("D03301")));
			v.addElement(new Double(getDoubleValue("D03401")));
			v.addElement(new Double(getDoubleValue("D03901")));			
			v.addElement(new Double(getDoubleValue("D04001")));
			v.addElement(new Double(getDoubleValue("D04501")));
			v.addElement(new Double(getDoubleValue("E00301")));
			v.addElement(new Double(getDoubleValue("E00401")));
			v.addElement(new Double(getDoubleValue("E00501")));
			v.addElement(new Double(getDoubleValue("E00701")));
			v.addElement(new Double(getDoubleValue("E01001")));
			v.addElement(new Double(getDoubleValue("E01101")));
			v.addElement(new Double(getDoubleValue("E01401")));
			v.addElement(new Double(getDoubleValue("E01601")));
			v.addElement(new Double(getDoubleValue("E01801")));
			
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		
		return v;
	}
	
	public String[] getDescrizioniGruppiOmogenei() {
		String[] s = { "Imprese specializzate nella produzione di prosciutto crudo",
					   "Imprese operanti in conto terzi nel comparto della trasformazione della carne",
					   "Imprese specializzate nella produzione di carni avicole", 
					   "Macelli", 
					   "Laboratori di sezionamento e lavorazione carni fresche", 
					   "Piccoli salumifici",
					   "Grandi salumifici",
					   "Salumifici specializzati nella produzione di prosciutto cotto"} ;
		return s;
	}
	
	

	
	/**
	 * The order here matters twice. The consumer sees fixed positions, and the threshold pairs
	 * depend on Cv being element 0 when they run.
	 */
	public Vector getRegressione() throws Exception{
		
		Vector v = new Vector();
		try {
			/*Cv*/
			double valore =max(getDoubleValue("F00101")+getDoubleValue("F00901")+getDoubleValue("F01001")-getDoubleValue("F00501"), 0.0);
				// Cv must remain the first element added, since every min/max pair below reads it
				// back with v.elementAt(0).
				v.addElement(new Double(valore));
				setValueInGericoModel("Cv", valore);
				addRegr(getModel("Cv"));
			/*Cv*/
			valore =min(((Double)v.elementAt(0)).doubleValue(), 107000.0);
				// Each threshold T adds two entries, min(Cv,T) and max(Cv-T,0), which sum back to
				// Cv. With Cv=150000, T=107000 gives 107000 and 43000, T=130000 gives 130000 and
				// 20000, and T=1700000 gives 150000 and 0. These eight values go into the vector
				// only.
				v.addElement(new Double(valore));
			/*Cv*/
			valore =max(((Double)v.elementAt(0)).doubleValue()- 107000.0, 0.0);
				v.addElement(new Double(valore));
			/*Cv*/
			valore =min(((Double)v.elementAt(0)).doubleValue(), 130000.0);
				v.addElement(new Double(valore));
			/*Cv*/
			valore =max(((Double)v.elementAt(0)).doubleValue()- 130000.0, 0.0);
				v.addElement(new Double(valore));			
			/*Cv*/
			valore =min(((Double)v.elementAt(0)).doubleValue(), 90000.0);
				v.addElement(new Double(valore));
			/*Cv*/
			valore =max(((Double)v.elementAt(0)).doubleValue()-90000.0, 0.0);
				v.addElement(new Double(valore));			
			/*Cv*/
			valore =min(((Double)v.elementAt(0)).doubleValue(), 1700000.0);
				v.addElement(new Double(valore));
			/*Cv*/				
			valore =max(((Double)v.elementAt(0)).doubleValue()- 1700000.0, 0.0);
				v.addElement(new Double(valore));					
				
			// No floor is applied here, so the value is negative when X00101 exceeds F01201 plus
			// X00201.
			valore = getDoubleValue("F01201")-getDoubleValue("X00101")+getDoubleValue("X00201");
				v.addElement(new Double(valore));
				setValueInGericoModel("SpeseLavDip", valore);
				addRegr(getModel("SpeseLavDip"));
			valore= getDoubleValue("F01301");
				v.addElement(new Double(valore));
				setValueInGericoModel("SpesAcquServ", valore);
				addRegr(getModel("SpesAcquServ"));
			// If A01601 is 0 only A01401 counts; otherwise A01601 is added less one, e.g. A01401=2
			// and A01601=3 give 4.
			valore =(getDoubleValue("A01601")==0)? (getDoubleValue("A01401")):(getDoubleValue("A01401")+getDoubleValue("A01601")-1);
	
				v.addElement(new Double(valore));
				setValueInGericoModel("SociPrevAssoPrev", valore);
				addRegr(getModel("SociPrevAssoPrev"));	
			// The same rule with A01201 added: A01201=1, A01401=2 and A01601=0 give 3.
			valore =(getDoubleValue("A01601")==0)? (getDoubleValue("A01201")+getDoubleValue("A01401")):(getDoubleValue("A01201")+getDoubleValue("A01401")+getDoubleValue("A01601")-1);
				v.addElement(new Double(valore));
				setValueInGericoModel("SociPrevAssoPrevCollFami", valore);
				addRegr(getModel("SociPrevAssoPrevCollFami"));		 
			// The square root is taken only for a positive F01101, otherwise 0.0 is used, e.g. 400
			// gives 20. The model's "Beni" entry receives the raw F01101, not the root.
			valore =(getDoubleValue("F01101")>0)? (Math.sqrt(getDoubleValue("F01101"))):0.0;
				v.addElement(new Double(valore));
				setValueInGericoModel("Beni", getDoubleValue("F01101"));
				addRegr(getModel("Beni"));	
			valore =getDoubleValue("B00601");
				v.addElement(new Double(valore));
				setValueInGericoModel("LocaDestAllaStagProd", valore);
				addRegr(getModel("LocaDestAllaStagProd"));				

		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		
		return v;
	}

}
