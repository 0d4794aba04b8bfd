/*
 * Supplies one Posizione's inputs for two models, reading field codes through the inherited
 * getDoubleValue. getAD returns a Vector of Double for the discriminant analysis, built from raw
 * fields, sums and 1/0 flags. getRegressione returns derived regression variables and stores each
 * under a named key, followed each time by addRegr(getModel(...)) with that key.
 * getDescrizioniGruppiOmogenei returns four group descriptions. In both Vector methods an
 * exception is logged through MetodiUtili.logEccezioni, and the elements added so far are
 * returned.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD37U extends Calcolo {

	public CalcoloSD37U(Posizione posizione) {
		super(posizione);
	}
	
	//queste sono le analisi discriminanti con le imprese utilizzate per l'analisi stessa
	public Vector getAD() throws Exception {
		Vector out=new Vector();
		double A00100=0;
		try {
			// A00101 to A00901 are each divided by 312 and A01001 to A01801 are added unchanged;
			// declaration models 1, 2 or 3 add one, e.g. 312 in A00101 with model 1 gives 2.
			A00100=getDoubleValue("A00101")/312+getDoubleValue("A00201")/312+getDoubleValue("A00301")/312+getDoubleValue("A00401")/312+getDoubleValue("A00501")/312+getDoubleValue("A00601")/312+getDoubleValue("A00701")/312
			+getDoubleValue("A00801")/312+getDoubleValue("A00901")/312+getDoubleValue("A01001")+getDoubleValue("A01101")+getDoubleValue("A01201")+getDoubleValue("A01301")+getDoubleValue("A01401")+getDoubleValue("A01501")
			+getDoubleValue("A01601")+getDoubleValue("A01701")+getDoubleValue("A01801");
			if (getDoubleValue("ModelloDichiarazione")==1 || getDoubleValue("ModelloDichiarazione")==2 || getDoubleValue("ModelloDichiarazione")==3) {
				A00100+=1;
			}
			out.addElement(new Double(A00100));
			out.addElement(new Double(getDoubleValue("C00501")));
			// The C01301 codes 1 and 2 are reduced to a 1/0 flag, so this element never carries
			// the raw code.
			if (getDoubleValue("C01301")==1 || getDoubleValue("C01301")==2) {
				out.addElement(new Double(1)); 
			}
			else {
				out.addElement(new Double(0));
			}
			out.addElement(new Double(getDoubleValue("C01101")));
			// C01601 and C01701 share one position.
			double C0160=getDoubleValue("C01601")+getDoubleValue("C01701");
			out.addElement(new Double(C0160));
			out.addElement(new Double(getDoubleValue("C02201")));
			out.addElement(new Double(getDoubleValue("D00101")));
			out.addElement(new Double(getDoubleValue("D00201")));
			out.addElement(new Double(getDoubleValue("D01001")));
			out.addElement(new Double(getDoubleValue("D01101")));
			out.addElement(new Double(getDoubleValue("D01201")));
			out.addElement(new Double(getDoubleValue("D01301"))); 
			out.addElement(new Double(getDoubleValue("D01801")));
			out.addElement(new Double(getDoubleValue("D01901")));
			// A single flag covers four fields: it is 1 if any of D01702, D01802, D01902 or D02002
			// equals exactly 1, and 0 otherwise, including when they hold other nonzero values.
			if (getDoubleValue("D01702")==1 || getDoubleValue("D01802")==1 || getDoubleValue("D01902")==1 || getDoubleValue("D02002")==1) {
				out.addElement(new Double(1)); 
			}
			else {
				out.addElement(new Double(0));
			}
			out.addElement(new Double(getDoubleValue("D02301")));
			out.addElement(new Double(getDoubleValue("D02501")));
			out.addElement(new Double(getDoubleValue("D02601")));
			out.addElement(new Double(getDoubleValue("D02603")));
			out.addElement(new Double(getDoubleValue("D02701")));
			out.addElement(new Double(getDoubleValue("D02702")));
			out.addElement(new Double(getDoubleValue("D02801"))); 
			out.addElement(new Double(getDoubleValue("D02902")));
			out.addElement(new Double(getDoubleValue("D03901")));
			out.addElement(new Double(getDoubleValue("E00101")));
			out.addElement(new Double(getDoubleValue("E00401")));
			// E00901 and E01001 are summed into one element, and B00901 follows as the last
			// element.
			double E0090=getDoubleValue("E00901")+getDoubleValue("E01001");
			out.addElement(new Double(E0090));
			out.addElement(new Double(getDoubleValue("B00901")));
		}
		catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return out;
	}

	public String[] getDescrizioniGruppiOmogenei() {
		String de[]={"Imprese di riparazione e manutenzione di piccole dimensioni",
				"Imprese di costruzione operanti in conto proprio",
				"Imprese di costruzione e manutenzione operanti in conto terzi",
				"Imprese di manutenzione, riparazione e rimessaggio"};
		return de;
	}
	
	//Modelli di regressione
	public Vector getRegressione() throws Exception {
		Vector out=new Vector();
		try {
			// The raw sum, e.g. 50 + 10 + 20 - 30 = 50, passes through max(Cv, 0) for both the
			// vector and the model.
			double Cv=getDoubleValue("F00101")+getDoubleValue("F00901")+getDoubleValue("F01001")-getDoubleValue("F00501"); 
			out.addElement(new Double(max(Cv,0)));
			setValueInGericoModel("CvProd",max(Cv,0));
			addRegr(getModel("CvProd"));
			double SpsDip=getDoubleValue("F01201")-getDoubleValue("X00101")+getDoubleValue("X00201"); 
			out.addElement(new Double(SpsDip));
			setValueInGericoModel("SpeseLavDip",SpsDip);
			addRegr(getModel("SpeseLavDip"));
			double SpsAcq=getDoubleValue("F01301"); 
			out.addElement(new Double(SpsAcq));
			setValueInGericoModel("SpeseAcqSer",SpsAcq);
			addRegr(getModel("SpeseAcqSer"));
			double Beni=0; 
			// Only the square root enters the vector, and it is 0 when F01101 is not positive,
			// while the model is given the raw F01101.
			if (getDoubleValue("F01101")>0) {
				Beni=Math.sqrt(getDoubleValue("F01101"));
			}
			out.addElement(new Double(Beni));
			setValueInGericoModel("Beni",getDoubleValue("F01101"));
			addRegr(getModel("Beni"));
			double SociFam; 
			// A zero A01601 gives A01401 + A01201; otherwise A01601 minus one is added, e.g. 1 + 2
			// + (4 - 1) = 6. The model receives the value truncated to int.
			if (getDoubleValue("A01601")==0) {
				SociFam=getDoubleValue("A01401")+getDoubleValue("A01201");
			}
			else {
				SociFam=getDoubleValue("A01401")+getDoubleValue("A01601")-1+getDoubleValue("A01201");
			}
			out.addElement(new Double(SociFam));
			setValueInGericoModel("SociFam",(int) SociFam);
			addRegr(getModel("SociFam"));
		}
		catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return out;
	}

}
