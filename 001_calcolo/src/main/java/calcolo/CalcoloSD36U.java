/*
 * Builds, for one Posizione, the numeric inputs of two models from declaration fields read by code
 * through the inherited getDoubleValue. getAD returns a Vector of Double in a fixed order for the
 * discriminant analysis. getRegressione returns derived regression variables, and for several of
 * them also stores the value under a named key and registers getModel of that same key with
 * addRegr. getDescrizioniGruppiOmogenei returns eight group descriptions. Both Vector methods
 * catch any exception, log it through MetodiUtili.logEccezioni and return whatever elements were
 * added before the failure, so a short Vector is the only sign of an error.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD36U extends Calcolo {
	
	public CalcoloSD36U(Posizione posizione) {
		super(posizione);
	}

	//queste sono le analisi discriminanti con le imprese utilizzate per l'analisi stessa
	public Vector getAD() throws Exception {
		// Elements are appended in a fixed sequence, so the position of each value depends on
		// every addElement before it; inserting or removing one shifts all later positions.
		Vector out=new Vector();
		double a01=0;
		
		try {
			// The nine fields A00101 to A00901 are each divided by 312, and the nine fields A01001
			// to A01801 are added as they are; e.g. 624 in A00101 and 1 in A01201 give 2 + 1 = 3.
			a01=getDoubleValue("A00101")/312+getDoubleValue("A00201")/312+getDoubleValue("A00301")/312+getDoubleValue("A00401")/312+getDoubleValue("A00501")/312+getDoubleValue("A00601")/312+getDoubleValue("A00701")/312
			+getDoubleValue("A00801")/312+getDoubleValue("A00901")/312+getDoubleValue("A01001")+getDoubleValue("A01101")+getDoubleValue("A01201")+getDoubleValue("A01301")+getDoubleValue("A01401")+getDoubleValue("A01501")
			+getDoubleValue("A01601")+getDoubleValue("A01701")+getDoubleValue("A01801");
			// A ModelloDichiarazione of exactly 1, 2 or 3 adds one more unit, so the example above
			// becomes 4 for model 2; any other value leaves the sum unchanged.
			if (getDoubleValue("ModelloDichiarazione")==1 || getDoubleValue("ModelloDichiarazione")==2 || getDoubleValue("ModelloDichiarazione")==3) {
				a01+=1;
			}
			
			out.addElement(new Double(a01));
			out.addElement(new Double(getDoubleValue("B00501")));
			out.addElement(new Double(getDoubleValue("C01401"))); 
			out.addElement(new Double(getDoubleValue("C03101")));
			out.addElement(new Double(getDoubleValue("C01201")));
			// Here and at D0040, D0120 and D0150, two fields are summed into a single element, so
			// each pair fills one position, not two.
			double C0330=getDoubleValue("C03301")+getDoubleValue("C03401");
			out.addElement(new Double(C0330));
			double D0040=getDoubleValue("D00401")+getDoubleValue("D00501");
			out.addElement(new Double(D0040));			
			double D0120=getDoubleValue("D01201")+getDoubleValue("D01202");
			out.addElement(new Double(D0120));
			double D0150=getDoubleValue("D01501")+getDoubleValue("D01502");
			out.addElement(new Double(D0150));
			out.addElement(new Double(getDoubleValue("D01701")));
			out.addElement(new Double(getDoubleValue("D01801")));
			out.addElement(new Double(getDoubleValue("D01802")));
			out.addElement(new Double(getDoubleValue("D01803")));
			out.addElement(new Double(getDoubleValue("D02002")));
			out.addElement(new Double(getDoubleValue("D02101")));
			out.addElement(new Double(getDoubleValue("D02102")));
			out.addElement(new Double(getDoubleValue("D02201")));
			out.addElement(new Double(getDoubleValue("D02202")));
			out.addElement(new Double(getDoubleValue("D02301")));
			out.addElement(new Double(getDoubleValue("D02302")));
			out.addElement(new Double(getDoubleValue("D02401"))); 
			out.addElement(new Double(getDoubleValue("D02402")));
			out.addElement(new Double(getDoubleValue("D02701")));
			out.addElement(new Double(getDoubleValue("D02702")));
			out.addElement(new Double(getDoubleValue("D02801")));
			out.addElement(new Double(getDoubleValue("D02802")));
			out.addElement(new Double(getDoubleValue("D02902")));
			out.addElement(new Double(getDoubleValue("D03001")));
			out.addElement(new Double(getDoubleValue("D03002")));
			out.addElement(new Double(getDoubleValue("D03101")));
			out.addElement(new Double(getDoubleValue("D03102")));
			out.addElement(new Double(getDoubleValue("D03201")));
			out.addElement(new Double(getDoubleValue("D03202"))); 
			out.addElement(new Double(getDoubleValue("D03301")));
			out.addElement(new Double(getDoubleValue("D03302")));
			out.addElement(new Double(getDoubleValue("D03401")));
			out.addElement(new Double(getDoubleValue("D03801")));
			out.addElement(new Double(getDoubleValue("D03802")));
			out.addElement(new Double(getDoubleValue("D03901")));
			out.addElement(new Double(getDoubleValue("D03902")));
			out.addElement(new Double(getDoubleValue("D04001")));
			out.addElement(new Double(getDoubleValue("D04401")));
			out.addElement(new Double(getDoubleValue("D04402")));
			out.addElement(new Double(getDoubleValue("E01101")));
			out.addElement(new Double(getDoubleValue("E01201")));
			out.addElement(new Double(getDoubleValue("E01401")));
			out.addElement(new Double(getDoubleValue("E01601")));
			out.addElement(new Double(getDoubleValue("E02201")));
			out.addElement(new Double(getDoubleValue("E02301")));
			out.addElement(new Double(getDoubleValue("E02701")));
			out.addElement(new Double(getDoubleValue("E02801")));

		}
		catch (Exception e) {
			// The exception is not rethrown, so the caller receives only the elements added before
			// the failure.
			MetodiUtili.logEccezioni(e);
		}
		return out;
	}
	
	/**
	 * A new array of eight strings is built on each call.
	 */
	public String[] getDescrizioniGruppiOmogenei() {
		String de[]={"Imprese di carpenteria metallica in conto proprio",
				"Imprese produttrici di getti in pressofusione",
				"Imprese di carpenteria in conto terzi",
				"Imprese di produzione di semilavorati industriali",
				"Imprese produttrici di semilavorati per trafilatura",
				"Imprese produttrici di getti in conto proprio e in conto terzi attraverso fusione in terra",
				"Imprese produttrici di getti con fusione in conchiglia",
				"Imprese di produzione in conto terzi di getti attraverso fusione in terra"};
		return de;
	}
	
	//Modelli di regressione
	public Vector getRegressione() throws Exception {
		// Each derived variable is appended to out, and most are also set with
		// setValueInGericoModel before addRegr(getModel(...)) with the same key; the D0270 to
		// D0290ecc pairs and the square root of F01101 are only appended.
		Vector out=new Vector();
		try {
			// Cv is F00101 + F00901 + F01001 - F00501, e.g. 100 + 20 + 30 - 50 = 100; the result
			// of max(Cv, 0) goes to both the vector and the model.
			double Cv=(getDoubleValue("F00101")+getDoubleValue("F00901")+getDoubleValue("F01001")-getDoubleValue("F00501")); 
			out.addElement(new Double(max(Cv,0)));
			setValueInGericoModel("cv_prod",max(Cv,0));
			addRegr(getModel("cv_prod"));
			// SpsDip is F01201 minus X00101 plus X00201; the same expression is recomputed below
			// for D0270 and D0270ecc.
			double SpsDip=getDoubleValue("F01201")-getDoubleValue("X00101")+getDoubleValue("X00201");
			out.addElement(new Double(SpsDip));
			setValueInGericoModel("sps_dip",SpsDip);
			addRegr(getModel("sps_dip"));
			double SpsAcq=getDoubleValue("F01301"); 
			out.addElement(new Double(SpsAcq));
			setValueInGericoModel("sps_acq",SpsAcq);
			addRegr(getModel("sps_acq"));
			// When A01601 is zero, SociFam is A01401 + A01201; otherwise A01601 minus one is
			// added, e.g. A01401=2, A01201=1, A01601=3 gives 2 + 3 - 1 + 1 = 5.
			double SociFam=getDoubleValue("A01601");
			if (SociFam==0) SociFam=getDoubleValue("A01401")+getDoubleValue("A01201");
			else SociFam=getDoubleValue("A01401")+getDoubleValue("A01601")-1+getDoubleValue("A01201");
			out.addElement(new Double(SociFam));
			// The model receives the value cast to int, which drops any fractional part, while the
			// vector keeps the double.
			setValueInGericoModel("soci_fam",(int) SociFam);
			addRegr(getModel("soci_fam"));
			double Beni=0;
			// The square root is taken only for a positive F01101, so zero or negative values give
			// 0 instead of NaN.
			if (getDoubleValue("F01101")>0) {
				Beni=Math.sqrt(getDoubleValue("F01101"));
			}
			out.addElement(new Double(Beni));
			// Beni is then overwritten with the raw F01101, so the vector holds the square root
			// and the raw value in consecutive positions, and only the raw value goes to the
			// model.
			Beni=getDoubleValue("F01101");
			out.addElement(new Double(Beni));
			setValueInGericoModel("Beni",Beni);
			addRegr(getModel("Beni"));
			// D0270 caps SpsDip at 1000000 and D0270ecc holds the part above it, so the two always
			// add up to SpsDip: 1200000 splits into 1000000 and 200000, and 400000 into 400000 and
			// 0.
			double D0270=(getDoubleValue("F01201")-getDoubleValue("X00101")+getDoubleValue("X00201"))<=1000000?(getDoubleValue("F01201")-getDoubleValue("X00101")+getDoubleValue("X00201")):1000000;
			out.addElement(new Double(D0270));
			double D0270ecc=(getDoubleValue("F01201")-getDoubleValue("X00101")+getDoubleValue("X00201"))<=1000000?0:(getDoubleValue("F01201")-getDoubleValue("X00101")+getDoubleValue("X00201")-1000000);
			out.addElement(new Double(D0270ecc));
			// The same cap/excess split is applied to F01301, at 800000 and again at 150000; e.g.
			// 300000 gives 300000 and 0, then 150000 and 150000.
			double D0280=getDoubleValue("F01301")<=800000?getDoubleValue("F01301"):800000;
			out.addElement(new Double(D0280));
			double D0280ecc=getDoubleValue("F01301")<=800000?0:(getDoubleValue("F01301")-800000);
			out.addElement(new Double(D0280ecc));
			double D0290=getDoubleValue("F01301")<=150000?getDoubleValue("F01301"):150000;
			out.addElement(new Double(D0290));
			double D0290ecc=getDoubleValue("F01301")<=150000?0:(getDoubleValue("F01301")-150000);
			out.addElement(new Double(D0290ecc));
			// B00401 is used unchanged and is both the last element and the last model registered.
			double LocaDestAllaProd=getDoubleValue("B00401");
			out.addElement(new Double(LocaDestAllaProd));
			setValueInGericoModel("LocaDestAllaProd",LocaDestAllaProd);
			addRegr(getModel("LocaDestAllaProd"));
		}
		catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return out;
	}

}
