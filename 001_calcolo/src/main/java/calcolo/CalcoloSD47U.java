/*
 * Produces the descriptive and regression vectors for CalcoloSD47U from the Posizione held by the
 * Calcolo superclass. getAD turns C, D and E fields into copies, sums and 0/1 flags.
 * getRegressione derives production and cost values, sums of A fields, and threshold splits of
 * production. Values are read with getDoubleValue, wrapped in Double and appended, so position in
 * the Vector is the only key; most regression values are also stored with setValueInGericoModel
 * and registered with addRegr(getModel(name)). Although both methods declare throws Exception,
 * each one catches, logs through MetodiUtili.logEccezioni and returns the partial vector.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD47U extends Calcolo{

	public CalcoloSD47U(final Posizione posiz){
		super(posiz);
	}		
	
	/**
	 * Element order is fixed, and each if/else below appends exactly one element. As a result, the
	 * vector length does not depend on the field values when no exception occurs.
	 */
	public Vector getAD() throws Exception{		
		final Vector vAD = new Vector();		
		
		double dTemp =0;
		
		try{
			
			vAD.addElement(new Double(getDoubleValue("C00201"))); 
			
			// C01301 is split into two flags: codes 1 or 2 set the first, and codes 4 or 5 set the
			// second. Code 3 or any other value leaves both at 0.
			if (getDoubleValue("C01301") == 1 || getDoubleValue("C01301") == 2){
				vAD.addElement(new Double(1));
			}
			else{
				vAD.addElement(new Double(0));
			}

			if (getDoubleValue("C01301") == 4 || getDoubleValue("C01301") == 5){
				vAD.addElement(new Double(1));
			}
			else{
				vAD.addElement(new Double(0));
			}
						
			vAD.addElement(new Double(getDoubleValue("C01601")));
			vAD.addElement(new Double(getDoubleValue("C01701")));
			
			// C02401 and C02501 form one summed element.
			vAD.addElement(new Double(getDoubleValue("C02401") + getDoubleValue("C02501")));
			
			
			// D00101 through D00601 are reduced to presence flags: 1 for any positive value, 0 for
			// zero or negative.
			if ((getDoubleValue("D00101"))>0){
				vAD.addElement(new Double(1));
			}
			else{
				vAD.addElement(new Double(0));
			}
			
			if ((getDoubleValue("D00201"))>0){
				vAD.addElement(new Double(1));
			}
			else{
				vAD.addElement(new Double(0));
			}
			
			if ((getDoubleValue("D00301"))>0){
				vAD.addElement(new Double(1));
			}
			else{
				vAD.addElement(new Double(0));
			}
			
			if ((getDoubleValue("D00401"))>0){
				vAD.addElement(new Double(1));
			}
			else{
				vAD.addElement(new Double(0));
			}
			
			if ((getDoubleValue("D00501"))>0){
				vAD.addElement(new Double(1));
			}
			else{
				vAD.addElement(new Double(0));
			}
			
			if ((getDoubleValue("D00601"))>0){
				vAD.addElement(new Double(1));
			}
			else{
				vAD.addElement(new Double(0));
			}
			
			vAD.addElement(new Double(getDoubleValue("D01001")));
				
			vAD.addElement(new Double(getDoubleValue("D01101")));
			
			vAD.addElement(new Double(getDoubleValue("D01301")));
			
			vAD.addElement(new Double(getDoubleValue("D01401")));
			
			vAD.addElement(new Double(getDoubleValue("D01501")));
		
			vAD.addElement(new Double(getDoubleValue("D01801")));
				
			vAD.addElement(new Double(getDoubleValue("D01901")));
			
			vAD.addElement(new Double(getDoubleValue("D02001")));
			
			vAD.addElement(new Double(getDoubleValue("D02101")));
				
			vAD.addElement(new Double(getDoubleValue("D02201")));
					
			vAD.addElement(new Double(getDoubleValue("D02202")));
			
			vAD.addElement(new Double(getDoubleValue("D02203")));
				
			vAD.addElement(new Double(getDoubleValue("D02301")));
				
			vAD.addElement(new Double(getDoubleValue("D02303")));
				
			vAD.addElement(new Double(getDoubleValue("D02501")));
						
			vAD.addElement(new Double(getDoubleValue("D02502")));
				
			vAD.addElement(new Double(getDoubleValue("D02601")));
				
			vAD.addElement(new Double(getDoubleValue("D02602")));
			
			vAD.addElement(new Double(getDoubleValue("D02701")));

			vAD.addElement(new Double(getDoubleValue("D02702")));
			
			vAD.addElement(new Double(getDoubleValue("D02703")));
				
			
			vAD.addElement(new Double(getDoubleValue("D02801")));
				
			vAD.addElement(new Double(getDoubleValue("D02901")));
				
			vAD.addElement(new Double(getDoubleValue("D02902")));
		
			
			// One flag covers two fields: it is 1 when either D02603 or D02903 is positive.
			if (getDoubleValue("D02603") > 0 || getDoubleValue("D02903") > 0){
				vAD.addElement(new Double(1));
			}
			else{
				vAD.addElement(new Double(0));
			}
			
			vAD.addElement(new Double(getDoubleValue("D03001")));
				
			vAD.addElement(new Double(getDoubleValue("D03101")));
				
			vAD.addElement(new Double(getDoubleValue("D03102")));
			
			vAD.addElement(new Double(getDoubleValue("D03201")));
				
			vAD.addElement(new Double(getDoubleValue("D03301")));
				
			vAD.addElement(new Double(getDoubleValue("D03401")));
		
			vAD.addElement(new Double(getDoubleValue("D03501")));
					
			
			vAD.addElement(new Double(getDoubleValue("E00101")));
			
			vAD.addElement(new Double(getDoubleValue("E00201")));
			
			vAD.addElement(new Double(getDoubleValue("E00301")));
			
			vAD.addElement(new Double(getDoubleValue("E00501")));
			
			vAD.addElement(new Double(getDoubleValue("E01101")));
		
			vAD.addElement(new Double(getDoubleValue("E01401")));
		
			vAD.addElement(new Double(getDoubleValue("E01501")));
			
			vAD.addElement(new Double(getDoubleValue("E01801")));
					
			vAD.addElement(new Double(getDoubleValue("E01901")));
			
			vAD.addElement(new Double(getDoubleValue("E02101")));
		
			vAD.addElement(new Double(getDoubleValue("E02201")));
				
			vAD.addElement(new Double(getDoubleValue("E02401")));
			
			vAD.addElement(new Double(getDoubleValue("E02601")));
				
			vAD.addElement(new Double(getDoubleValue("E02701")));
				
			vAD.addElement(new Double(getDoubleValue("E02801")));			
		}
		catch(Exception ex){
			// Exceptions from the field reads are logged here rather than propagated, so the
			// caller receives the elements appended so far.
			MetodiUtili.logEccezioni(ex);
		}
		
		return vAD;
	}	
	
	/**
	 * Returns a new array of nine fixed Italian group descriptions on each call.
	 */
	public String[] getDescrizioniGruppiOmogenei(){
		return new String[]{
				"Imprese specializzate nelle lavorazioni cartotecniche operanti in conto terzi",
				"Imprese specializzate nella lavorazione della carta operanti prevalentemente in conto proprio",
				"Imprese operanti in conto terzi specializzate nella fabbricazione di imballaggi non alimentari in cartone ondulato",
				"Imprese in conto proprio di lavorazioni cartotecniche e di produzione di imballaggi non alimentari",
				"Imprese specializzate nella lavorazione di astucci e scatole con ciclo di lavorazione parzialmente affidato a terzi",
				"Imprese specializzate nella produzione di imballaggi alimentari operanti in conto proprio",
				"Imprese specializzate nella produzione di imballaggi non alimentari in cartone ondulato operanti in conto proprio",
				"Imprese di piccole dimensioni di lavorazione della carta e cartone operanti prevalentemente in conto proprio",
				"Piccole imprese in conto terzi di lavorazione della carta e cartone"};
	}
	
	/**
	 * Builds the regression vector. dTemp2 keeps the floored production value so the four
	 * threshold elements can be derived from it after dTemp1 is reused.
	 */
	public Vector getRegressione() throws Exception{
		
		final Vector vMR = new Vector();		
		
		double dTemp1=0;
		double dTemp2=0;
		
		try{			
			// Production value floored at 0, so for example 50 + 0 + 0 - 80 gives 0.
			dTemp1 = getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501");
			dTemp1 = max(dTemp1, 0);             
			dTemp2 = dTemp1;
			vMR.addElement(new Double(dTemp1));
			setValueInGericoModel("CvProd", dTemp1);
			addRegr(getModel("CvProd"));
	    	
			dTemp1 = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
			vMR.addElement(new Double(dTemp1));
			setValueInGericoModel("SpeseLavDip", dTemp1);
			addRegr(getModel("SpeseLavDip"));
			
			dTemp1 = getDoubleValue("F01301");
			vMR.addElement(new Double(dTemp1));
			setValueInGericoModel("SpesAcqSer", dTemp1);
			addRegr(getModel("SpesAcqSer"));
			
			// This equals SociAsso plus CollFam below: A01401 + A01201, plus A01601 - 1 when
			// A01601 is nonzero. The model receives it cast to int, which drops any fraction.
			if (getDoubleValue("A01601") == 0) {
			dTemp1 = getDoubleValue("A01401") + getDoubleValue("A01201");
			} else {
			dTemp1 = getDoubleValue("A01401") + getDoubleValue("A01601") -1 + getDoubleValue("A01201");
			}
			vMR.addElement(new Double(dTemp1));
			setValueInGericoModel("SociFam", (int)dTemp1);
			addRegr(getModel("SociFam"));
			
			// Beni goes to the model raw. Its square root is appended next with no model entry,
			// and that root is 0 when F01101 is not positive.
			dTemp1 = getDoubleValue("F01101");
			vMR.addElement(new Double(dTemp1));
			setValueInGericoModel("Beni", dTemp1);
			addRegr(getModel("Beni"));
			
			dTemp1 = 0;
			if (getDoubleValue("F01101")>0){
				dTemp1 = Math.sqrt(getDoubleValue("F01101"));
			}
			vMR.addElement(new Double(dTemp1));

			// valore della produzione spezzato sulle soglie 670000 e 330000
			if (dTemp2 <= 670000) {       
			// Because dTemp2 is already floored, max leaves it unchanged, so this element is
			// min(production, 670000).
			dTemp1 = max(dTemp2, 0);               
				}             
			else { 
			dTemp1 = 670000;             
			}
			vMR.addElement(new Double(dTemp1));     
			
			// The excess above 670000 completes the pair: production 800000 gives 670000 and
			// 130000, which sum back to the production value.
			if (dTemp2 <= 670000) {       
			dTemp1= 0;               
			}              
			else {   
			dTemp1 = (dTemp2- 670000);        
			}
			vMR.addElement(new Double(dTemp1));   
			
			// Same split at 330000: 800000 gives 330000 and 470000, while 200000 gives 200000 and
			// 0.
			if (dTemp2 <= 330000) {      
			dTemp1 = max(dTemp2, 0);               
			}             
			else { 
			dTemp1 = 330000;             
			}
			vMR.addElement(new Double(dTemp1));    
			
			if (dTemp2 <= 330000) {       
			 dTemp1 = 0;               
			}              
			else {   
			 dTemp1 = (dTemp2- 330000);        
			}
			
			vMR.addElement(new Double(dTemp1));        
			
			// A01401, plus A01601 - 1 when A01601 is nonzero, cast to int for the model.
			if (getDoubleValue("A01601") == 0) {
				dTemp1 = getDoubleValue("A01401");
			} else  {
				dTemp1 = getDoubleValue("A01401") + getDoubleValue("A01601") -1;
			}
			
			vMR.addElement(new Double(dTemp1));             	
			setValueInGericoModel("SociAsso", (int)dTemp1);
			addRegr(getModel("SociAsso"));
			
			// A01201 alone, also cast to int for the model.
			dTemp1 = getDoubleValue("A01201");
			vMR.addElement(new Double(dTemp1));             	
			setValueInGericoModel("CollFam", (int)dTemp1);				
			addRegr(getModel("CollFam"));
		}
		catch(Exception ex){
			MetodiUtili.logEccezioni(ex);
		}
		return vMR;
	}
	
				
}
