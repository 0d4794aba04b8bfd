/*
 * Builds input vectors like the classes beside it, with two differences. In getAD, three amounts
 * are summed over every multiple quadro of the Posizione. The cluster comes from the provinces of
 * all those quadri instead of from one code. getRegressione gets the cluster from the private
 * getClusterGenerale and stores it in clusterGen. It then splits cv at four fixed thresholds into
 * piecewise segments, plus extra segments that are nonzero only for clusters 5 and 6. Each amount
 * is also placed in its named model and registered through addRegr or addTerr.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSM22A extends Calcolo {

	public CalcoloSM22A(Posizione posizione) {
		super(posizione);
	}

	/**
	 * Passes parametri unchanged to the superclass constructor; the other constructor omits them.
	 */
	public CalcoloSM22A(Posizione posizione, Object[] parametri) {
	    super(posizione, parametri);
	}

	public Vector getAD() throws Exception {
		Vector v = new Vector();

		double famiglia = 0;

		double componenti = getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401");

		v.addElement(new Double(componenti));

		// With isCodFisc true, three codes are added. Otherwise A01301 is also added, together
		// with A01101 - 1 when A01101 is positive. For example, A01101 = 2, A00501 = 1, A00901 = 0
		// and A01301 = 1 give 3.
		if(((CodFiscModel)getModel("CodiceFiscale")).isCodFisc())
			famiglia = getDoubleValue("A00701") + getDoubleValue("A00501") + getDoubleValue("A00901");
		else {
			if(getDoubleValue("A01101") > 0)
				famiglia = getDoubleValue("A01101") - 1 + getDoubleValue("A00501") + getDoubleValue("A00901") + getDoubleValue("A01301");
			else
				famiglia = getDoubleValue("A00501") + getDoubleValue("A00901") + getDoubleValue("A01301");
		}

		v.addElement(new Double(famiglia));

		double ibs = 0;
		double parc = 0;
		double af = 0;

		// For each quadro i, elements 2, 3 and 4 of getQuadroMultiplo(i, 0) are cast to String,
		// parsed and summed. With no quadri the three totals stay 0. A non-numeric string throws
		// NumberFormatException, which leaves getAD.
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
		v.addElement(new Double(getDoubleValue("D00201")));
		v.addElement(new Double(getDoubleValue("D00301")));
		v.addElement(new Double(getDoubleValue("D00401")));

		v.addElement(new Double(getDoubleValue("D00601")));
		v.addElement(new Double(getDoubleValue("D00701")));
		v.addElement(new Double(getDoubleValue("D00801")));
		v.addElement(new Double(getDoubleValue("D00901")));
		v.addElement(new Double(getDoubleValue("D01001")));
		v.addElement(new Double(getDoubleValue("D01101")));

		v.addElement(new Double(getDoubleValue("D03301")));
		v.addElement(new Double(getDoubleValue("D03501")));

		v.addElement(new Double(getDoubleValue("D03801")));

		v.addElement(new Double(getDoubleValue("D04401")));

		v.addElement(new Double(getDoubleValue("D04501")));

		v.addElement(new Double(getDoubleValue("D04701")));
		v.addElement(new Double(getDoubleValue("D04902")));

		v.addElement(new Double(getDoubleValue("D05101")));
		v.addElement(new Double(getDoubleValue("D05201")));
		v.addElement(new Double(getDoubleValue("D05401")));

		v.addElement(new Double(getDoubleValue("E00101")));
		v.addElement(new Double(getDoubleValue("E00201")));

		return v;
	}

	/**
	 * Returns the sm21ter.txt cluster of the first quadro's province (element 0) when every other
	 * quadro's province maps to the same cluster. It returns 0 as soon as one differs. For
	 * example, clusters 2, 2, 2 give 2, but 2, 2, 4 give 0.
	 */
	private int getClusterGenerale() throws Exception {
		int cluster = 0;

		cluster = CalcoloSet.getClusterProvincia("sm21ter.txt", (String)posizione.getQuadroMultiplo(0,0).elementAt(0));

		for(int i = 1; i < posizione.getNumeroQuadriMultipli(); i++) {
			String provincia = (String)posizione.getQuadroMultiplo(i,0).elementAt(0);

			if(CalcoloSet.getClusterProvincia("sm21ter.txt", provincia) != cluster) {
				cluster = 0;
				break;
			}
		}

		return cluster;
	}

	public String[] getDescrizioniGruppiOmogenei() {
		String[] stringhe = new String[10];

		stringhe[0] = "Grossisti specializzati nella vendita di supporti audio, video, informatici";
		stringhe[1] = "Grossisti importatori";
		stringhe[2] = "Grossisti associati a gruppi d'acquisto";
		stringhe[3] = "Grossisti tradizionali con vendita al banco";
		stringhe[4] = "Grossisti con vendita sul territorio tramite agenti";
		stringhe[5] = "Commercianti all'ingrosso specializzati in apparecchi radio-televisivi, video, hi-fi, materiale e apparecchiature telefoniche";
		stringhe[6] = "Commercianti all'ingrosso specializzati in elettrodomestici";
		stringhe[7] = "Grossisti con vendita al dettaglio";
		stringhe[8] = "Grossisti con vendita sul territorio tramite fax, modem, ecc.";
		stringhe[9] = "Grossisti di grandi dimensioni";

		return stringhe;
	}

	public Vector getRegressione() throws Exception {
		Vector v = new Vector();

		double sp = 0;
		double spl = 0;
		double cv = 0;
		double be = 0;

		// clusterGen must be set before the d1 to d6 branches below read it.
		clusterGen = getClusterGenerale();

		setValueInGericoModel("ClusterGenerale", clusterGen);
		addTerr(getModel("ClusterGenerale"));

		sp = getDoubleValue("F01001") + getDoubleValue("F01301");

		v.addElement(new Double(sp));

		setValueInGericoModel("SerProd", sp);
		addRegr(getModel("SerProd"));

		spl = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
		v.addElement(new Double(spl));
		
		setValueInGericoModel("SpeseLavDip", spl);
		addRegr(getModel("SpeseLavDip"));

		be = getDoubleValue("F01101");

		v.addElement(new Double(be));

		setValueInGericoModel("Beni", be);
		addRegr(getModel("Beni"));

		cv = getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501");

		cv = max(cv, 0);

		v.addElement(new Double(cv));

		setValueInGericoModel("Cv", cv);
		addRegr(getModel("Cv"));

		// This is cv squared, scaled down by 10^8. For example, cv = 500000 gives 2.5e11 / 1e8 =
		// 2500.
		double cv1 = pow2(cv) / 100000000;  //10^8

		v.addElement(new Double(cv1));

		// Each threshold yields a pair: the part of cv up to the threshold, then the part above
		// it. For cv = 500000 the four pairs are 375000/125000, 500000/0, 500000/0 and 500000/0.
		cv1 = min(cv, 375000);

		v.addElement(new Double(cv1));

		cv1 = max(cv - 375000, 0);

		v.addElement(new Double(cv1));

		cv1 = min(cv, 735000);

		v.addElement(new Double(cv1));

		cv1 = max(cv - 735000, 0);

		v.addElement(new Double(cv1));

		cv1 = min(cv, 1300000);

		v.addElement(new Double(cv1));

		cv1 = max(cv - 1300000, 0);

		v.addElement(new Double(cv1));

		cv1 = min(cv, 4600000);

		v.addElement(new Double(cv1));

		cv1 = max(cv - 4600000, 0);

		// Six slots follow, and each repeats one of these segments for a single cluster, holding 0
		// otherwise. Cluster 5 fills d1, d3, d4 and d6, and cluster 6 fills d2 and d5. Any other
		// cluster, including 0 from mixed provinces, leaves all six at 0.
		v.addElement(new Double(cv1));

		// d1
		if(clusterGen == 5)
			v.addElement(new Double(min(cv, 375000)));
		else
			v.addElement(new Double(0));

		// d2

		if(clusterGen == 6)
			v.addElement(new Double(max(cv - 375000, 0)));
		else
			v.addElement(new Double(0));

		// d3
		if(clusterGen == 5)
			v.addElement(new Double(max(cv - 375000, 0)));
		else
			v.addElement(new Double(0));

		// d4
		if(clusterGen == 5)
			v.addElement(new Double(max(cv - 735000, 0)));
		else
			v.addElement(new Double(0));

		// d5
		if(clusterGen == 6)
			v.addElement(new Double(max(cv - 735000, 0)));
		else
			v.addElement(new Double(0));

		// d6
		if(clusterGen == 5)
			v.addElement(new Double(min(cv, 1300000)));
		else
			v.addElement(new Double(0));


		double socf;

		// A01101 - 1 is added only when A01101 is nonzero, so A01101 = 0 never reduces the total.
		if(getDoubleValue("A01101") == 0)
			socf = getDoubleValue("A00701") + getDoubleValue("A00901");
		else
			socf = getDoubleValue("A00701") + getDoubleValue("A00901") + getDoubleValue("A01101") - 1;

		v.addElement(new Double(socf));

		// The model gets socf truncated to int, while the vector keeps the double value.
		setValueInGericoModel("SociFam", (int) socf);
        addRegr(getModel("SociFam"));

		return v;
	}
}
