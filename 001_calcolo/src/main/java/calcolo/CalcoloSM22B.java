/*
 * Builds input vectors from the Posizione for one calculation. getAD and getRegressione each wrap
 * their work in a try block. Any exception is logged through MetodiUtili.logEccezioni, and the
 * vector filled so far is returned instead of the exception being thrown. getRegressione derives
 * one cluster from the provinces of all multiple quadri, letting clusters 3 and 5 mix. It then
 * stores and registers each amount and splits cv at a single threshold of 260000.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSM22B extends Calcolo {
	
	public CalcoloSM22B(Posizione posizione) {
		super(posizione);
	}
	
	public Vector getAD() throws Exception {
		Vector v = new Vector();

		double famiglia = 0;
		
		// If a step fails part way through, for example on a non-numeric quadro value, the failure
		// is logged. The shorter vector built up to that point is then returned.
		try {
			double componenti = getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401");
			
			v.addElement(new Double(componenti));
			
			double ibs = 0;
			double parc = 0;
			double af = 0;
			
			// Elements 2, 3 and 4 of getQuadroMultiplo(i, 0) are parsed from String and summed
			// over every quadro. With no quadri the three totals stay 0.
			for(int i = 0; i < posizione.getNumeroQuadriMultipli(); i++) {
				ibs += Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(2)).doubleValue();
				parc += Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(3)).doubleValue();
				af += Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(4)).doubleValue();
			}
			
			v.addElement(new Double(ibs));
			v.addElement(new Double(parc));
			v.addElement(new Double(af));
			
			v.addElement(new Double(getDoubleValue("D05601")));
			v.addElement(new Double(getDoubleValue("D05701")));
			v.addElement(new Double(getDoubleValue("D00101")));
			
			v.addElement(new Double(getDoubleValue("D00201")));
			
			v.addElement(new Double(getDoubleValue("D00401")));
			
			v.addElement(new Double(getDoubleValue("D03301")));
			v.addElement(new Double(getDoubleValue("D03501")));
			
			v.addElement(new Double(getDoubleValue("D05101")));
			v.addElement(new Double(getDoubleValue("D05201")));
			v.addElement(new Double(getDoubleValue("E00101")));
			v.addElement(new Double(getDoubleValue("E00201")));
		
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		
		return v;
	}

	public String[] getDescrizioniGruppiOmogenei() {
		String[] stringhe = new String[5];
        
		stringhe[0] = "Grossisti di piccole dimensioni con vendita sul territorio";
		stringhe[1] = "Grossisti di grandi dimensioni con vendita sul territorio ed una estesa rete di agenti";
		stringhe[2] = "Grossisti di grandi dimensioni";
		stringhe[3] = "Grossisti con vendita al banco";
		stringhe[4] = "Grossisti con vendita al dettaglio";
		
		return stringhe;
	}
	
	public Vector getRegressione() throws Exception {
		Vector v = new Vector();

		double sp = 0;
		double spl = 0;
		double cv = 0;
		double be = 0;
		
		try {
			clusterGen = CalcoloSet.getClusterProvincia("sm21ter.txt", (String)posizione.getQuadroMultiplo(0,0).elementAt(0));
			
			// Each province must map to the first quadro's cluster, except that 3 and 5 count as
			// compatible. The first cluster is the one kept. For example, 3, 5, 3 gives 3; 5, 3
			// gives 5; and 3, 5, 2 gives 0.
			for(int i = 1; i < posizione.getNumeroQuadriMultipli(); i++) {
				String provincia = (String)posizione.getQuadroMultiplo(i,0).elementAt(0);
				
				if((CalcoloSet.getClusterProvincia("sm21ter.txt", provincia) != clusterGen) &&
						!(clusterGen == 3 && CalcoloSet.getClusterProvincia("sm21ter.txt", provincia) == 5) &&
						!(clusterGen == 5 && CalcoloSet.getClusterProvincia("sm21ter.txt", provincia) == 3)) {
                    
                    clusterGen = 0;
					break;
				}
			}
			
			setValueInGericoModel("ClusterGenerale", clusterGen);
			addTerr(getModel("ClusterGenerale"));
			
			sp = getDoubleValue("F01001") + getDoubleValue("F01301"); 
			setValueInGericoModel("SerProd", sp);
			addRegr(getModel("SerProd"));
			v.addElement(new Double(sp));
			
			spl = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
			setValueInGericoModel("SpeseLavDip", spl);
			addRegr(getModel("SpeseLavDip"));
			v.addElement(new Double(spl));
			
			be = getDoubleValue("F01101");
			setValueInGericoModel("Beni", be);
			addRegr(getModel("Beni"));
			v.addElement(new Double(be));
			
			// Negative totals are clamped to 0 before being stored, registered and used in the
			// segments below.
			cv = getDoubleValue("F00101") - getDoubleValue("F00501") + getDoubleValue("F00901");
			
			if(cv < 0)
				cv = 0;
			
			setValueInGericoModel("Cv", cv);
			addRegr(getModel("Cv"));
			v.addElement(new Double(cv));
			
			// For cv = 300000, the squared term is 9e10 / 1e8 = 900, the capped part is 260000,
			// and the excess is 40000.
			double cv1 = pow2(cv) / 100000000;  //10^8
			v.addElement(new Double(cv1));
			
			v.addElement(new Double(min(cv, 260000)));
			
			cv1 = max(cv - 260000, 0);
			// cv1 now holds the excess above 260000. d1 reuses it for clusters 3 and 5; any other
			// cluster, including 0, gets 0.
			v.addElement(new Double(cv1));
			
			// d1
			if(clusterGen == 3 || clusterGen == 5)
				v.addElement(new Double(cv1));
			else
				v.addElement(new Double(0));
			
			double socf;
			
			// Both branches register SociFam and return. They differ only in adding A01101 - 1
			// when A01101 is nonzero. For example, A00901 = 0, A01101 = 2 and A00701 = 1 give 2.
			// The model gets the value truncated to int.
			if(getDoubleValue("A01101") == 0) {
				socf = getDoubleValue("A00901") + getDoubleValue("A00701");
				
				setValueInGericoModel("SociFam", (int) socf);
				addRegr(getModel("SociFam"));
				v.addElement(new Double(socf));
				
				return v;
			}
			else {
                socf = getDoubleValue("A00901") + getDoubleValue("A01101") - 1 + getDoubleValue("A00701");
				
				setValueInGericoModel("SociFam", (int) socf);
				addRegr(getModel("SociFam"));
				v.addElement(new Double(socf));
				
				return v;
			}
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		
		return v;
	}
}
