/*
 * Builds the positional value vectors that the inherited Calcolo methods consume for this model.
 * getAD gathers 30 figures: some are single fields read through getDoubleValue, others are column
 * totals over every multiple frame of the Posizione. getRegressione derives the regression inputs,
 * stores several of them in named models with setValueInGericoModel, and registers those models
 * through addRegr or addTerr. It first computes a general cluster from the frames' province codes
 * and keeps it in the inherited clusterGen field, because its last two columns depend on it.
 * Callers read both vectors by position, so element order is part of the contract.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSM37U extends Calcolo
{
	public CalcoloSM37U(Posizione p) {
		super(p);
	}
	
	public CalcoloSM37U(Posizione p,Object[] par) {
		super(p,par);
	}
	
	/**
	 * Each addElement fixes one output position, so inserting or reordering a line shifts every
	 * later column. The fiscal-code test always contributes exactly one value, whichever branch
	 * runs.
	 */
	public Vector getAD() throws Exception
	{
		double valore = 0;
		Vector result = new Vector();
		result.addElement(new java.lang.Double(getDoubleValue("D00301")));
		result.addElement(new java.lang.Double(getDoubleValue("D00501")));
		double stock_iniziali = 0;
		double mterm_iniziali = 0;
		double stock_finali = 0;
		double mterm_finali = 0;
		double bene_immob = 0;
		double beni_capitali = 0;
		double costo_bene_cap = 0;
		double plus_beni_immob = 0;
		double plus_beni_cap = 0;
		// somma dei valori di tutti i quadri multipli
		for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++)
		{
			// Columns 2, 4, 5, 6, 12, 13, 14, 16 and 21 of the vector from getQuadroMultiplo(i, 0)
			// are parsed as decimal strings and summed. A null or non-numeric entry throws and
			// aborts the method. With no frames every total stays 0.
			stock_iniziali += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(2)).doubleValue();
			mterm_iniziali += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(4)).doubleValue();
			stock_finali += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(5)).doubleValue();
			mterm_finali += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(6)).doubleValue();
			bene_immob += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(12)).doubleValue();
			beni_capitali += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(13)).doubleValue();
			costo_bene_cap += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(14)).doubleValue();
			plus_beni_immob += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(16)).doubleValue();
			plus_beni_cap += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(21)).doubleValue();
		}

		// The frame totals are not appended together; each sits in its own slot among the single
		// fields. stock_iniziali lands at index 2, and mterm_finali is the last element.
		result.addElement(new Double(stock_iniziali));
		result.addElement(new Double(getDoubleValue("D00701")));
		result.addElement(new Double(getDoubleValue("D00401")));
		result.addElement(new Double(getDoubleValue("D00201")));
		
		result.addElement(new Double(getDoubleValue("D01201")));

		result.addElement(new Double(getDoubleValue("D04001")));

		result.addElement(new Double(beni_capitali));

		result.addElement(new Double(costo_bene_cap));

		result.addElement(new Double(getDoubleValue("D04401")));

		result.addElement(new Double(plus_beni_cap));

		result.addElement(new Double(getDoubleValue("D01901")));

		result.addElement(new Double(getDoubleValue("E00101")));
		result.addElement(new Double(getDoubleValue("D01801")));

		result.addElement(new Double(getDoubleValue("D02201")));
		
		result.addElement(new Double(getDoubleValue("D04501")));
		
		valore = getDoubleValue("A00101");
		valore += getDoubleValue("A00201");
		valore += getDoubleValue("A00301");
		valore += getDoubleValue("A00401");
		result.addElement(new Double(valore));
		
		result.addElement(new Double(plus_beni_immob));

		result.addElement(new Double(getDoubleValue("D02601")));
		// With a fiscal code the sum covers A00501 to A01001 plus a fixed 1. Otherwise it leaves
		// out A00701, adds A01101 to A01301 and has no extra 1. So all-zero fields give 1 in the
		// first branch and 0 in the second.
		if (((CodFiscModel) getModel("CodiceFiscale")).isCodFisc())
		{
			valore = getDoubleValue("A00501");
			valore += getDoubleValue("A00601");
			valore += getDoubleValue("A00701");
			valore += getDoubleValue("A00801");
			valore += getDoubleValue("A00901");
			valore += getDoubleValue("A01001");
			valore += 1;
			result.addElement(new Double(valore));
		}
		else
		{
			valore = getDoubleValue("A00501");
			valore += getDoubleValue("A00601");
			valore += getDoubleValue("A00801");
			valore += getDoubleValue("A00901");
			valore += getDoubleValue("A01001");
			valore += getDoubleValue("A01101");
			valore += getDoubleValue("A01201");
			valore += getDoubleValue("A01301");
			result.addElement(new Double(valore));
		}

		result.addElement(new Double(bene_immob));
		result.addElement(new Double(getDoubleValue("D04201")));

		result.addElement(new Double(mterm_iniziali));
		result.addElement(new Double(getDoubleValue("D03803")));
											
		valore = getDoubleValue("D00801");
		valore += getDoubleValue("D01001");
		valore += getDoubleValue("D01101");
		result.addElement(new Double(valore));
		
		result.addElement(new Double(stock_finali));

		result.addElement(new Double(getDoubleValue("D00901")));
		result.addElement(new Double(getDoubleValue("D03902")));

		result.addElement(new Double(mterm_finali));

		return result;
	}
	
	/**
	 * Returns the cluster shared by all frames, or 0 when they disagree. For each frame, the codes
	 * in columns 0 and 10 are mapped through the sm21ter.txt table. A frame passes if both
	 * clusters match, if the second lookup gives -1, or if the pair is 1 and 4 in either order.
	 * The result is the first frame's start cluster, and each later start cluster must equal it or
	 * form that 1/4 pair. Example: frames (1,4) and (4,-1) yield 1; frames (2,2) and (3,3) yield
	 * 0.
	 */
	private int getClusterGenerale() throws Exception {
		int res = 0;
		int cluster = 0;
		int clusterFine = 0;
		
		cluster = CalcoloSet.getClusterProvincia("sm21ter.txt",(String)posizione.getQuadroMultiplo(0,0).elementAt(0));
		clusterFine = CalcoloSet.getClusterProvincia("sm21ter.txt",(String)posizione.getQuadroMultiplo(0,0).elementAt(10));
		
		if(cluster != clusterFine && clusterFine != -1 && !(cluster == 1 && clusterFine == 4) && !(cluster == 4 && clusterFine == 1)) return res;
		res = cluster;
		for(int i=1;i<posizione.getNumeroQuadriMultipli();i++) {
			cluster = CalcoloSet.getClusterProvincia("sm21ter.txt",(String)posizione.getQuadroMultiplo(i,0).elementAt(0));
			clusterFine = CalcoloSet.getClusterProvincia("sm21ter.txt",(String)posizione.getQuadroMultiplo(i,0).elementAt(10));
			
			if(cluster != clusterFine && clusterFine != -1 && !(cluster == 1 && clusterFine == 4) && !(cluster == 4 && clusterFine == 1)) return 0;
			if(cluster != res) {
				if((cluster != 1 || res != 4) && (cluster != 4 || res != 1)) return 0;
			}
		}
		return res;
	}
	
	public String[] getDescrizioniGruppiOmogenei() {
		return new String[] {"Ingrosso di dimensioni medio-grandi con vendita al dettaglio e focalizzazione dell'assortimento sul comparto profumeria e cosmesi",
				"Esercizi commerciali all'ingrosso di piccole dimensioni con assortimento focalizzato sul comparto cosmesi",
				"Esercizi commerciali all'ingrosso di dimensioni medio-grandi con focalizzazione dell'assortimento nel comparto profumeria e cosmesi",
				"Esercizi commerciali all'ingrosso di dimensioni medio-grandi specializzati nel comparto detergenza",
				"Esercizi commerciali all'ingrosso di tipo tradizionale despecializzato con vendita al dettaglio",
				"Esercizi commerciali all'ingrosso di piccole dimensioni specializzati nella vendita di detergenti",
				"Piccoli esercizi commerciali all'ingrosso tradizionali con vendita ambulante"
				};
	}

	/**
	 * The general cluster is registered before any column is built, since the final two columns
	 * read clusterGen. They repeat Cv only when it is 5, or 1 or 4 respectively, and are 0
	 * otherwise, including when getClusterGenerale returned 0. The 19 positions hold five base
	 * values, then (capped, excess) pairs of Cv at 120000, 150000, 200000 and 1000000, then the
	 * same split of speseLavDip at 150000 and of F01001+F01301 at 190000.
	 */
	public Vector getRegressione() throws Exception {
		Vector result = new Vector();
		double valore = 0;
		//inizio cluster generale e territoriale
		clusterGen = getClusterGenerale();
		setValueInGericoModel("ClusterGenerale",clusterGen);
		addTerr(getModel("ClusterGenerale"));
		//prodservacqserv
		valore = getDoubleValue("F01001") + getDoubleValue("F01301");
		result.addElement(new Double(valore));
		setValueInGericoModel("SerProd",valore);
		addRegr(getModel("SerProd"));
		//speseLavDip
		valore = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
		// Kept in a local because the 150000 split near the end needs this value after valore has
		// been reused.
		double speseLavDip = valore;
		result.addElement(new Double(valore));
		setValueInGericoModel("SpeseLavDip",valore);
		addRegr(getModel("SpeseLavDip"));
		//socifam
		valore= getDoubleValue("A01101") == 0 ? (getDoubleValue("A00701") + getDoubleValue("A00901"))
				: (getDoubleValue("A00701") + getDoubleValue("A00901") - 1 + getDoubleValue("A01101"));
		// When A01101 is 0, the count is A00701 plus A00901. Otherwise one is subtracted and
		// A01101 added, so values 1, 2 and 3 give 5. The model receives the value truncated to
		// int, while the vector keeps the double.
		result.addElement(new Double(valore));
		setValueInGericoModel("SociFam",(int)valore);
		addRegr(getModel("SociFam"));
		//beni
		valore = getDoubleValue("F01101");
		result.addElement(new Double(valore));
		setValueInGericoModel("Beni",valore);
		addRegr(getModel("Beni"));
    //cv
		valore = max(getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501"),0);
		// Negative results are clamped to 0: F00101 + F00901 = 80000 with F00501 = 100000 gives 0.
		result.addElement(new Double(valore));
		setValueInGericoModel("Cv",valore);
		addRegr(getModel("Cv"));
    //cv120
		result.addElement(new Double(min(valore,120000)));
		//scaglioni cv
		result.addElement(new Double(max(valore-120000,0)));
		// Each pair splits Cv at a threshold into the part up to it and the part beyond, and the
		// two add back to Cv. For Cv 130000 this pair gives 130000 and 0, while the previous pair
		// gives 120000 and 10000.
		result.addElement(new Double(min(valore,150000)));
		result.addElement(new Double(max(valore-150000,0)));
		result.addElement(new Double(min(valore,200000)));
		result.addElement(new Double(max(valore-200000,0)));
		result.addElement(new Double(min(valore,1000000)));
		result.addElement(new Double(max(valore-1000000,0)));
    //spseldip150
		result.addElement(new Double(min(speseLavDip,150000)));
		//speseldioltre150
		result.addElement(new Double(max(speseLavDip - 150000,0)));
    //prodservacq190
		result.addElement(new Double(min(getDoubleValue("F01001") + getDoubleValue("F01301"),190000)));
		result.addElement(new Double(max(getDoubleValue("F01001") + getDoubleValue("F01301") - 190000,0)));
    //Cvcl5
		if(clusterGen == 5) result.addElement(new Double(max(getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501"),0)));
		else result.addElement(new Double(0));
    //CVcl1e4
		if(clusterGen == 1 || clusterGen == 4) result.addElement(new Double(max(getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501"),0)));
		else result.addElement(new Double(0));
		
		
		return result;
	}	
	
}
