/*
 * Builds the vectors for four groups. getAD copies thirty-seven values in a fixed order, one of
 * them a sum of three fields. getRegressione derives seven variables and writes five into the
 * model, each registered with addRegr. Neither method declares exceptions: each catches its own,
 * logs it and returns the vector as built so far.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSG51U extends Calcolo {

	public CalcoloSG51U(Posizione pos){
		super(pos);
	}

	public Vector getAD(){
		Vector vector = new Vector();
		try {
			vector.addElement(new Double(getDoubleValue("A00401")));//1
			vector.addElement(new Double(getDoubleValue("A00501")));//2
			// The only sum in this vector; every other element is a single field.
			vector.addElement(new Double(getDoubleValue("A00601") + getDoubleValue("A00701") + getDoubleValue("A00801")));//3
			vector.addElement(new Double(getDoubleValue("A01601")));//4
			vector.addElement(new Double(getDoubleValue("B00101")));//5
			vector.addElement(new Double(getDoubleValue("B00201")));//6
			vector.addElement(new Double(getDoubleValue("D01401")));//7
			vector.addElement(new Double(getDoubleValue("D01501")));//8
			vector.addElement(new Double(getDoubleValue("D01601")));//9
			vector.addElement(new Double(getDoubleValue("D01701")));//10
			vector.addElement(new Double(getDoubleValue("C00201"))); //11 										
			vector.addElement(new Double(getDoubleValue("C00301")));//12										
			vector.addElement(new Double(getDoubleValue("C00401")));//13										
			vector.addElement(new Double(getDoubleValue("C00601")));//14
			vector.addElement(new Double(getDoubleValue("C00701")));//15
			vector.addElement(new Double(getDoubleValue("C00801")));//16										
			vector.addElement(new Double(getDoubleValue("C00901")));//17										
			vector.addElement(new Double(getDoubleValue("C01001")));//18										
			vector.addElement(new Double(getDoubleValue("C01101")));//19		
			vector.addElement(new Double(getDoubleValue("C01201")));//20	
			vector.addElement(new Double(getDoubleValue("C01301")));//21					
			vector.addElement(new Double(getDoubleValue("C01401")));//22																		
			vector.addElement(new Double(getDoubleValue("C01601")));//23
			vector.addElement(new Double(getDoubleValue("C01801")));//24
			vector.addElement(new Double(getDoubleValue("D00101")));//25
			vector.addElement(new Double(getDoubleValue("D00201")));//26										
			vector.addElement(new Double(getDoubleValue("D00401")));//27										
			vector.addElement(new Double(getDoubleValue("D00701")));//28										
			vector.addElement(new Double(getDoubleValue("D00801")));//29										
			vector.addElement(new Double(getDoubleValue("D00901")));//30											
			vector.addElement(new Double(getDoubleValue("D01001")));//31
			vector.addElement(new Double(getDoubleValue("D01101"))); //32 																				
			vector.addElement(new Double(getDoubleValue("D01201")));//33
			vector.addElement(new Double(getDoubleValue("D01301")));//34
			vector.addElement(new Double(getDoubleValue("E00101")));//35
			vector.addElement(new Double(getDoubleValue("E00201")));//36																				
			vector.addElement(new Double(getDoubleValue("E00301")));//37											

		} catch (Exception cP) {
			MetodiUtili.logEccezioni(cP);
		}
		return vector;
	}    
	public String[] getDescrizioniGruppiOmogenei() {
		return new String[]{"Grandi imprese che eseguono interventi di restauro prevalentemente su opere immobili tutelate", 
		"Imprese medio-piccole che eseguono interventi di restauro prevalentemente su opere immobili tutelate", 
		"Piccole imprese che eseguono interventi di restauro prevalentemente su opere mobili tutelate", 
		"Piccole imprese che eseguono interventi di restauro prevalentemente su opere mobili non tutelate"};
	}

	public Vector getRegressione() {
		Vector vl = new Vector();
		Double d = new Double(0);
		double ind1= 0;
		try {

			// Regressione 0
			vl.addElement(new Double(getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201") ));//0 //spPerson+acqNetto    
			setValueInGericoModel("SpeseLavDip",  getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201")); 
			addRegr(getModel("SpeseLavDip"));

			double sociCoop = 0.0;
			// One is taken off A01501 only when it is positive. For example A01501=4 with A01301=1
			// gives 3+1=4, and A01501=0 gives just A01301; the model receives the int-truncated
			// sum.
			if(getDoubleValue("A01501")>0){
				sociCoop = getDoubleValue("A01501") - 1;    
			} else {
				sociCoop = getDoubleValue("A01501");    
			}
			vl.addElement(new Double(sociCoop+getDoubleValue("A01301")));//1 //Soci Coop    
			setValueInGericoModel("SociAsso",  new Double(sociCoop+getDoubleValue("A01301")).intValue()); 
			addRegr(getModel("SociAsso"));

			double cvs = (getDoubleValue("F00101") - getDoubleValue("F00501") + getDoubleValue("F00901") + getDoubleValue("F01001"));
			// Negative results are set to zero before being stored.
			if(cvs < 0) cvs = 0.0;

			vl.addElement(new Double(cvs));//2 //Cv   
			setValueInGericoModel("CvCostoProdSer",  cvs); 
			addRegr(getModel("CvCostoProdSer"));

			// Reads element 2 back from the vector, so this line depends on the Cv value staying
			// at index 2. The max call keeps the logarithm's input at 1 or above.
			cvs = log10(max(1,((Double)vl.elementAt(2)).doubleValue()));

			vl.addElement(new Double(cvs));//3 //LogCv   

			vl.addElement(new Double(getDoubleValue("F01101")));//4 //Beni
			setValueInGericoModel("Beni",  getDoubleValue("F01101")); 
			addRegr(getModel("Beni"));

			// The same floor at 1 applies to the raw F01101 value, which is not clamped elsewhere.
			cvs = log10(max(1,getDoubleValue("F01101")));

			vl.addElement(new Double(cvs));//5 //LogBeni   

			// Element 6 is the last; an exception before this line leaves the vector shorter than
			// seven elements.
			vl.addElement(new Double(getDoubleValue("F01301")));//6 //Spese Acq
			setValueInGericoModel("SpeseAcqSer",  getDoubleValue("F01301")); 
			addRegr(getModel("SpeseAcqSer"));

		} catch (Exception cP) {
			MetodiUtili.logEccezioni(cP);
		}
		return vl;



	}

};
