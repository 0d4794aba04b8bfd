/*
 * Reads the fields of one Posizione into ordered vectors of Double. getAD sums groups of A and D
 * fields and adds the column 2 total over all multiple forms. getRegressione derives the
 * regression variables, writes four of them into the model by name and registers each with
 * addRegr. Both methods catch any exception, log it and still return their vector, which then
 * holds only the elements added before the failure. getDescrizioniGruppiOmogenei returns the
 * labels of five groups.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSG42U extends Calcolo {

	public CalcoloSG42U(Posizione pos) {
		super(pos);
	}    

	public Vector getAD() throws Exception {
		Vector vld = new Vector();
		try {
			double montBen = 0.0;
			vld.addElement(new Double(getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401")));
			double famColl = 0.0;
			// The cast throws ClassCastException if the CodiceFiscale field holds another type;
			// the catch below then returns a vector with only the first element.
			if(((CodFiscModel)posizione.getCampo("CodiceFiscale")).isCodFisc()){
				//codice fiscale alias persona fisica
				famColl = getDoubleValue("A00501") + getDoubleValue("A00701") + getDoubleValue("A00901");
			} else{
				// One is taken off A01101 only when it is positive; zero or negative leaves it
				// out. For example A01101=3, A01301=1, A00501=2 and A00901=0 give 2+1+2+0=5.
				if(getDoubleValue("A01101") > 0)
					famColl = (getDoubleValue("A01101") - 1) + getDoubleValue("A01301") + getDoubleValue("A00501") + getDoubleValue("A00901");
				else 
					famColl = getDoubleValue("A01301") + getDoubleValue("A00501") + getDoubleValue("A00901");
			}
			vld.addElement(new Double(famColl));
			double valoreMedioContratti = 0;
			// Element 2 of each form's first row is a String parsed by Double.valueOf, so a blank
			// or non-numeric cell throws NumberFormatException and stops the method with two
			// elements.
			for(int i = 0 ; i < posizione.getNumeroQuadriMultipli(); i++){
				valoreMedioContratti += Double.valueOf((String) posizione.getQuadroMultiplo(i,0).elementAt(2)).doubleValue();
			}
			vld.addElement(new Double(valoreMedioContratti));
			// From here on each element is identified only by its position, so inserting or
			// reordering lines shifts every later index.
			vld.addElement(new Double(getDoubleValue("D00101") + getDoubleValue("D00201") + getDoubleValue("D00301") + getDoubleValue("D00401") + getDoubleValue("D00701")));
			vld.addElement(new Double(getDoubleValue("D00501") + getDoubleValue("D00601")));
			vld.addElement(new Double(getDoubleValue("D01101") + getDoubleValue("D01201") + getDoubleValue("D01301") + getDoubleValue("D01401") + getDoubleValue("D01501")));
			vld.addElement(new Double(getDoubleValue("D03101")));
			vld.addElement(new Double(getDoubleValue("D04001")));
			vld.addElement(new Double(getDoubleValue("D04201")));
			vld.addElement(new Double(getDoubleValue("D04301")));
			vld.addElement(new Double(getDoubleValue("D04501")));
			vld.addElement(new Double(getDoubleValue("D04502")));
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return vld;
	}

	public String[] getDescrizioniGruppiOmogenei() {
		return new String[]{"Agenzie di concessione di spazi/tempi pubblicitari specializzate nei canali tv, radio e cinema", 
		"Agenzie di concessione despecializzate", 
		"Agenzie di concessione di spazi pubblicitari specializzate nei canali affissioni e cartellonistica", 
		"Agenzie di concessione di spazi pubblicitari specializzate nel canale stampa quotidiana e periodica", 
		"Agenzie di concessione di spazi pubblicitari di grandi dimensioni operanti prevalentemente nel canale stampa"
		};//5 gruppi
	}

	public Vector getRegressione() throws Exception {
		Vector vl = new Vector();
		try {
			// Clamped at zero. For example F00101=1000, F00901=F01001=0 and F00501=1500 give -500,
			// which becomes 0.
			double varCosti = max(getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501"),0);

			vl.addElement(new Double(varCosti)); //0//CV
			setValueInGericoModel("Cv",  varCosti);
			addRegr(getModel("Cv"));

			vl.addElement(new Double(getDoubleValue("F01301")));//1 SpesAcquServ
			setValueInGericoModel("SpesAcquServ",  getDoubleValue("F01301")); 
			addRegr(getModel("SpesAcquServ"));

			// No clamp here, so this value can be negative.
			double spesePers = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
			vl.addElement(new Double(spesePers));//2 spesePers
			setValueInGericoModel("SpeseLavDip",  spesePers); 
			addRegr(getModel("SpeseLavDip"));

			double indBenStr = 0;
			// The square root is taken only for positive values, which keeps a negative input from
			// producing NaN; the model still receives the raw F01101 value.
			if(getDoubleValue("F01101") > 0)
				indBenStr = Math.sqrt(getDoubleValue("F01101"));
			else 
				indBenStr = 0;

			vl.addElement(new Double(indBenStr));//3 //beni
			setValueInGericoModel("Beni",  (getDoubleValue("F01101")));
			addRegr(getModel("Beni"));

			// The capped copies of varCosti (elements 4 to 8) go into the vector only, not into
			// the model. For example varCosti=30000 gives 30000, 30000, 20000, 10000, 8000.
			double varCostWB200 = min(varCosti, 200000);
			vl.addElement(new Double(varCostWB200));//4 //CV200

			double varCostWB50 = min(varCosti, 50000);
			vl.addElement(new Double(varCostWB50 ));//5//CV50

			double varCostWB20 = min(varCosti, 20000);
			vl.addElement(new Double(varCostWB20));//6//CV20

			double varCostWB10 = min(varCosti, 10000);
			vl.addElement(new Double(varCostWB10 ));//7//CV10

			double varCostWB8 = min(varCosti, 8000);
			vl.addElement(new Double(varCostWB8));//8//CV8

		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return vl;
	}
}
