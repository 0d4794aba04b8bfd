/*
 * Subclass of Calcolo that builds two ordered Double vectors for one position from values read by
 * code. getAD encodes rental and taxi operating modes as 0/1 flags. getRegressione derives the
 * operating margin and net goods and registers named values in the model through
 * setValueInGericoModel, followed by addTerr or addRegr. Each element's meaning is its index, and
 * an exception is logged and leaves a truncated vector.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTG72A extends Calcolo{

	public CalcoloTG72A(Posizione posizione) {
		super(posizione);
	}

	public String[] getDescrizioniGruppiOmogenei(){
		return new String[]{
			"Tassisti operanti in aree ad alta densita' demografica senza collegamento radio taxi",
			"Noleggio con conducente effettuato con una autovettura autorizzata alla sosta su suolo pubblico",
			"Imprese di noleggio con conducente di piccole dimensioni",
			"Imprese di noleggio con conducente di piu' grandi dimensioni",
			"Tassisti operanti in aree ad alta densita' demografica con collegamento radio taxi",
			"Tassisti operanti in aree con densita' demografica medio/alta",
			"Tassisti operanti in aree a bassa densita' demografica"
		};
	}

	
	/**
	 * With no exception the result holds 11 elements: staff value, D_024, three mode flags, E_004,
	 * E_003, D_020, D_028, D_029 and a final flag.
	 */
	public Vector getAD(){
		Vector res= new Vector();
		try {
			getUnitaLocaliCompilate(new String[]{"B00501"});
			// Same staff formula as the other Calcolo subclasses, with no split on D03101.
			// Example: A00101..A00801 summing to 624 contribute 624/312=2.
			if (isCodFisc()==true){
				res.addElement(new Double(
						1+
						(getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301")+getDoubleValue("A00401")+getDoubleValue("A00501")+getDoubleValue("A00601")+getDoubleValue("A00701")+getDoubleValue("A00801"))/(26*12)+	// A_001
						getDoubleValue("A00901")+	// A_007
						(getDoubleValue("A01102")+getDoubleValue("A01202")+getDoubleValue("A01302")+getDoubleValue("A01402"))/100));	// A_010
			}else {
				res.addElement(new Double(
						(getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301")+getDoubleValue("A00401")+getDoubleValue("A00501")+getDoubleValue("A00601")+getDoubleValue("A00701")+getDoubleValue("A00801"))/(26*12)+	// A_001
						getDoubleValue("A00901")+	// A_007
						(getDoubleValue("A01202")+getDoubleValue("A01302")+getDoubleValue("A01402")+getDoubleValue("A01502")+getDoubleValue("A01602"))/100+	// A_011    
						getDoubleValue("A01701")));	// A_013		
			}

			res.addElement(new Double(getDoubleValue("D02401")));	//D_024
		
			// Noleggio
			if (getDoubleValue("D02001")==1 && getDoubleValue("D01901")==1)
				res.addElement(new Double(1)); 	//Noleggio con con piazza
			else 
				res.addElement(new Double(0)); 	//Noleggio con con piazza
		
			// Indices 3 and 4 differ only in D02401 (1 or 0), so at most one of them is 1.
			if (getDoubleValue("D02001")==1 && getDoubleValue("D02401")==1 && (getDoubleValue("D01901")==3 || getDoubleValue("D01901")==4))
				res.addElement(new Double(1)); 	// Associazioni Multi piazza?
			else 
				res.addElement(new Double(0)); 	 

			if (getDoubleValue("D02001")==1 && getDoubleValue("D02401")==0 && (getDoubleValue("D01901")==3 || getDoubleValue("D01901")==4))
				res.addElement(new Double(1)); 	// Imprese Multi piazza? 
			else 
				res.addElement(new Double(0)); 	// Imprese Multi piazza?

			res.addElement(new Double(getDoubleValue("E00401")));	//E_004
			res.addElement(new Double(getDoubleValue("E00301")));	//E_003
			res.addElement(new Double(getDoubleValue("D02001")));	//D_020 
			res.addElement(new Double(getDoubleValue("D02801")));	//D_028
			res.addElement(new Double(getDoubleValue("D02901")));	//D_029 			

			// 1 only when D02001 is 0, D02901 is 1, and exactly one unit is spread over
			// E00101..E00501. Example: E00101=1 with the rest 0 gives 1, while two codes at 1 give
			// a sum of 2 and the flag is 0.
			if (getDoubleValue("D02001")==0 && getDoubleValue("D02901")==1 && 
				getDoubleValue("E00101")+getDoubleValue("E00201")+getDoubleValue("E00301")+getDoubleValue("E00401") +getDoubleValue("E00501")==1) // come si tratta il caso in cui la modalit' e' cittadina ed extraurbana
				res.addElement(new Double(1));
			else 
				res.addElement(new Double(0));
			
				
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return res;
	}

	
	
	public Vector getRegressione(){
		Vector res= new Vector();
		try {
			// calcolo della variabile di territorialita
			double clusterTerr1= getClusterAnagrafico("sgprovtr.txt", "provinciale");
			setValueInGericoModel("ClusterGenerale", clusterTerr1); 			

			addTerr(getModel("ClusterGenerale"));

			// calcolo della var sum_fsc_12
			double abbattimento= calcolaAbbattimentoF12();
			setValueInGericoModel("SpeseLavDip", abbattimento);
			addRegr(getModel("SpeseLavDip"));

			// getCvProd is read once and reused in the margin below.
			double cvProd = getCvProd();
			setValueInGericoModel("CvProd", cvProd);
			addRegr(getModel("CvProd"));
			
			
			setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301"));
			addRegr(getModel("SpeseAcqSer"));

			// margine operativo lordo
			double mol=cvProd + getDoubleValue("F01301") - getDoubleValue("D01401") - getDoubleValue("D01801");
			
			// beni netti
			double importoAbbattimentoBeni= getDoubleValue("F01101") - Math.max(getDoubleValue("D02701") - 15000, 0)*0.5;

			res.addElement(new Double(Math.max(0, mol) ));
			
			// Together with index 0 this equals max(mol, 0) + abbattimento.
			if (mol<0) 
				res.addElement(new Double(abbattimento));		// 1
			else
				res.addElement(new Double(mol + abbattimento));
			if (getDoubleValue("F01101")>0)
				res.addElement(new Double(Math.sqrt(getDoubleValue("F01101"))));	// 2
			else 
				res.addElement(new Double(0));
			
			setValueInGericoModel("Beni", getDoubleValue("F01101"));	// 2
			addRegr(getModel("Beni"));
			
			
			// The square root is taken only when the net amount is positive; with the example
			// above, sqrt(15000) is about 122.47.
			if (importoAbbattimentoBeni>0)
				res.addElement(new Double(Math.sqrt(importoAbbattimentoBeni)));						// 3
			else
				res.addElement(new Double(0));
		
			res.addElement(new Double(abbattimento)); 						// 4
			
			res.addElement(new Double(getDoubleValue("D01001")));			// 5
			setValueInGericoModel("Var1", getDoubleValue("D01001"));
			addRegr(getModel("Var1"));
			
			res.addElement(new Double(getDoubleValue("D01401")));			// 6
			setValueInGericoModel("Var2", getDoubleValue("D01401"));
			addRegr(getModel("Var2"));
			
			res.addElement(new Double(getDoubleValue("D01801")));			// 7
			setValueInGericoModel("Var3", getDoubleValue("D01801"));
			addRegr(getModel("Var3"));
			
			// Index 8 repeats index 3 for clusters 2 or 5, otherwise 0, so index 3 must already be
			// in place.
			if (clusterTerr1==2 || clusterTerr1==5){
				res.addElement(new Double(((Double)res.elementAt(3)).doubleValue())); 				// 8
			} else {
				res.addElement(new Double(0)); 				// 8
			}
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return res;
	}


}
