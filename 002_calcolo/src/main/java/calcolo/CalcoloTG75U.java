/*
 * Builds the input values for one calculation from field codes read through getDoubleValue and the
 * inherited helpers. getDescrizioniGruppiOmogenei returns fixed labels, getAD packs geometric and
 * parametric values, and getRegressione computes territorial clusters and regression variables,
 * storing several in the model as it goes. CalcoloTG75UAS reads getRegressione's output by
 * position, so element order matters there. Both builders catch and log any exception and return
 * whatever was added before it.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTG75U extends Calcolo {
	
	
	public CalcoloTG75U(Posizione pos) {
		super(pos);
	}
	
	public CalcoloTG75U(Posizione pos, Object[] obj)
	{		
		super(pos,obj);
	}
	
	/**
	 * Returns 21 labels in a fixed order; the array literal makes a new array on each call, so a
	 * caller can change it freely.
	 */
	public String [] getDescrizioniGruppiOmogenei()
	{
		String descrizioni [] = { "Imprese di piccole dimensioni specializzate nell'installazione di impianti idraulici/termico-sanitari",  
						    "Imprese di grandi dimensioni", 
							"Imprese di medie dimensioni specializzate nell'installazione di impianti idraulici/termico-sanitari", 
							"Imprese di piccole dimensioni specializzate nell'installazione di sistemi di illuminazione esterna per infrastrutture", 
							"Imprese specializzate nell'installazione di impianti di elevazione",
							"Imprese specializzate nell'installazione di impianti di ventilazione e condizionamento", 
							"Imprese di grandi dimensioni specializzate nell'installazione di sistemi di illuminazione esterna per infrastrutture", 
						    "Imprese specializzate nella posa in opera di arredi per negozi e di cucine su misura", 
							"Imprese specializzate nella posa in opera di infissi", 
							"Imprese specializzate nell'installazione di impianti di telefonia a centralino e trasmissione dati", 
							"Imprese che eseguono lavori in appalto per enti pubblici", 
							"Imprese specializzate nell'installazione di impianti antifurto o antintrusione", 
							"Imprese di medie dimensioni specializzate nell'installazione di impianti elettrici",
							"Imprese di grandi dimensioni specializzate nell'installazione di impianti idraulici/termico-sanitari", 
							"Imprese specializzate nell'installazione di impianti di rilevazione incendio", 
							"Imprese di grandi dimensioni specializzate nell'installazione di impianti elettrici", 
							"Piccole imprese specializzate nell'installazione di impianti elettrici industriali", 
						    "Imprese specializzate in sistemi di delineatura e segnaletica stradale", 
							"Imprese di piccole dimensioni specializzate nell'installazione di impianti elettrici civili", 
							"Imprese specializzate nell'installazione di impianti televisivi", 
							"Imprese specializzate nella posa in opera di materiali isolanti e nel completamento di interni"
};		
		return descrizioni;
	}
	
	/**
	 * Elements carry no names, so any consumer can tell them apart only by position; the result
	 * has 32 elements when nothing fails.
	 */
	public Vector getAD () {
		Vector var = new Vector();
		
		// An exception part way through is logged and the shorter Vector is still returned.
		try {
			
		// GEOMETRIA
			var.addElement(new Double((	getDoubleValue("A00101") +
							   			getDoubleValue("A00201") + 
							   			getDoubleValue("A00301") + 
							   			getDoubleValue("A00401") + 
							   			getDoubleValue("A00501") +
							   			getDoubleValue("A00601") + 
							   			getDoubleValue("A00701") + 
							   			getDoubleValue("A00801") ) / 312));
		
		
			// Which fields are summed into the second element, and whether 1 is added, depends on
			// isCodFisc.
			if (isCodFisc()) {	
				var.addElement(new Double (1+(getDoubleValue("A00901")+
													  getDoubleValue("A01102")/100 +
													  getDoubleValue("A01202")/100 +
													  getDoubleValue("A01302")/100 +
													  getDoubleValue("A01402")/100
													  )
										  ));
			} else {
				var.addElement(new Double (getDoubleValue("A00901")+
										  getDoubleValue("A01202")/100 +
										  getDoubleValue("A01302")/100 +
										  getDoubleValue("A01402")/100 +
										  getDoubleValue("A01502")/100 +
										  getDoubleValue("A01602")/100 +
										  getDoubleValue("A01701")));
			}
			
			// PARAMETRICA
			var.addElement(new Double (getSommaUnitaLocali("B00301")));	
			var.addElement(new Double (getSommaUnitaLocali("B00401")));
			var.addElement(new Double (getSommaUnitaLocali("B00501")));
			var.addElement(new Double (getDoubleValue("D00101")));
			var.addElement(new Double (getDoubleValue("D00201")));
			var.addElement(new Double (getDoubleValue("D00301")));
			var.addElement(new Double (getDoubleValue("D00501")));
			var.addElement(new Double (getDoubleValue("D00601")));
			var.addElement(new Double (getDoubleValue("D00701")));
			var.addElement(new Double (getDoubleValue("D00801")));
			var.addElement(new Double (getDoubleValue("D00901")));
			var.addElement(new Double (getDoubleValue("D01101")));
			var.addElement(new Double (getDoubleValue("D01201")));
			var.addElement(new Double (getDoubleValue("D01301")));
			var.addElement(new Double (getDoubleValue("D01501")));
			var.addElement(new Double (getDoubleValue("D01601")));
			var.addElement(new Double (getDoubleValue("D01701")));
			var.addElement(new Double (getDoubleValue("D01801")));
			var.addElement(new Double (getDoubleValue("D01901")));
			var.addElement(new Double (getDoubleValue("D02001")));
			var.addElement(new Double (getDoubleValue("D02101")));
			var.addElement(new Double (getDoubleValue("D02201")));
			var.addElement(new Double (getDoubleValue("D02901")));
			var.addElement(new Double (getDoubleValue("D03301")));
			var.addElement(new Double (getDoubleValue("D04301")));
			var.addElement(new Double (getDoubleValue("D04501")));
			var.addElement(new Double (getDoubleValue("E00701")));
			var.addElement(new Double (getDoubleValue("E01201")));
			var.addElement(new Double (getDoubleValue("E01301")));
			var.addElement(new Double (getDoubleValue("E01401"))); 
					
		} catch (Exception e) {MetodiUtili.logEccezioni(e);}		
		return var;
	}
	
	
	
	public Vector getRegressione () {
		Vector var = new Vector();
		
		try {	
			
			
			// Each cluster level is read, stored under a model name and passed to addTerr; the
			// three values are kept locally because elements 9 to 12 below test them.
			double comClu ;
			comClu = getClusterAnagrafico ("gentr.txt", "comunale");
			setValueInGericoModel("ClusterGenerale", comClu);
			this.addTerr(getModel("ClusterGenerale"));
	    	
			double provClu;
			provClu = getClusterAnagrafico ("sg50tpro.txt", "provinciale");
			setValueInGericoModel("ClusterSpecifico",provClu);
			this.addTerr(getModel("ClusterSpecifico"));
	    	
			double regClu;
			regClu = getClusterAnagrafico ("sg50treg.txt", "regionale");
			setValueInGericoModel("ClusterSpecificosg50treg", regClu);
			this.addTerr(getModel("ClusterSpecificosg50treg"));
			
			// The same value is stored as SpeseLavDip and also becomes element 7.
			double speseLavDip = calcolaAbbattimentoF12();
			
			setValueInGericoModel("SpeseLavDip",speseLavDip);
			this.addRegr(getModel("SpeseLavDip"));
		
		// 0
			
			var.addElement(new Double(Math.max(getCvProd() + getDoubleValue("F00401") - getDoubleValue("F00801"),0)));
			
			// The stored CvProd1 is built directly from F fields and, unlike element 0, is not
			// clamped at zero.
			setValueInGericoModel("CvProd1", getDoubleValue("F00101") + getDoubleValue("F00901")+
											    getDoubleValue("F01001")   - getDoubleValue("F00501")+
											    getDoubleValue("F00401")   - getDoubleValue("F00801"));
			
			this.addRegr(getModel("CvProd1"));

		// 1
			var.addElement(new Double (getSociNew(1))); 		// SociNew
			setValueInGericoModel("SociNewPerc", getSociNew(1));
			this.addRegr(getModel("SociNewPerc"));
			
			
		// 2
			var.addElement(new Double (getColNew(1)));		// ColNew
			setValueInGericoModel("ColNew", getColNew(1));
			this.addRegr(getModel("ColNew"));
			
			
		// 3
			var.addElement(new Double (getSociFam(1)));		// SociFam
			setValueInGericoModel("SociFamPerc", getSociFam(1));
			this.addRegr(getModel("SociFamPerc"));
				
		// 4
			var.addElement(new Double (getDoubleValue("F01101")));	  // 2) Beni in servizio
			setValueInGericoModel("Beni", (getDoubleValue("F01101")));
			this.addRegr(getModel("Beni"));
			
			// 5
			if (((Double)var.elementAt(4)).doubleValue() > 0 ){
				var.addElement(new Double (Math.sqrt(getDoubleValue("F01101"))));	  // 3) Beni in servizio trasformati
			} else {
				var.addElement(new Double (0)) ;
			}
			
			// 6
			if (((Double)var.elementAt(0)).doubleValue() > 0 ){
				var.addElement(new Double (log10(((Double)var.elementAt(0)).doubleValue()))); // Cv prod 1 logaritmica
			} else {
				var.addElement(new Double (0)) ;
			}
			
			// 7
			var.addElement(new Double (speseLavDip) );
			
			//8
			var.addElement(new Double (getDoubleValue("F01301"))); // 	   9) Spese acquisto servizi
			setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301") );
			this.addRegr(getModel("SpeseAcqSer"));
			
		// 9,10,11,12
			
			double z1=0,z2=0,z3=0;
			if (comClu==2) { z1 = getDoubleValue("D03401") * ((Double)var.elementAt(5)).doubleValue()/100;}
			if (provClu==2) {z2 = getDoubleValue("D03501") * ((Double)var.elementAt(5)).doubleValue()/100;}
			if (regClu==2) {z3 = getDoubleValue("D03601") * ((Double)var.elementAt(5)).doubleValue()/100;}
			var.addElement(new Double(0+z1+z2+z3));
			
			// The z values are reset before each element so totals from the previous element do
			// not carry over.
			z1 = z2 = z3 = 0;
			if (comClu==3) { z1 = getDoubleValue("D03401") * ((Double)var.elementAt(5)).doubleValue()/100;}
			if (provClu==3) {z2 = getDoubleValue("D03501") * ((Double)var.elementAt(5)).doubleValue()/100;}
			if (regClu==3) {z3 = getDoubleValue("D03601") * ((Double)var.elementAt(5)).doubleValue()/100;}
			var.addElement(new Double(0+z1+z2+z3));
			
			z1 = z2 = z3 = 0;
			if (comClu==5) { z1 = getDoubleValue("D03401") * ((Double)var.elementAt(5)).doubleValue()/100;}
			if (provClu==5) {z2 = getDoubleValue("D03501") * ((Double)var.elementAt(5)).doubleValue()/100;}
			if (regClu==5) {z3 = getDoubleValue("D03601") * ((Double)var.elementAt(5)).doubleValue()/100;}
			var.addElement(new Double(0+z1+z2+z3));
			
			// A level counts here if its cluster is 2 or 5, and no code can be both, so element 12
			// always equals element 9 plus element 11.
			z1 = z2 = z3 = 0;
			if ( (comClu==2) || (comClu==5)) { z1 = getDoubleValue("D03401") * ((Double)var.elementAt(5)).doubleValue()/100;}
			if ( (provClu==2) || (provClu==5)) {z2 = getDoubleValue("D03501") * ((Double)var.elementAt(5)).doubleValue()/100;}
			if ( (regClu==2) || (regClu==5)) {z3 = getDoubleValue("D03601") * ((Double)var.elementAt(5)).doubleValue()/100;}
			var.addElement(new Double(0+z1+z2+z3));
			
			
		} catch (Exception e) {MetodiUtili.logEccezioni(e);}		
		return var;
	}
	
	
}
