/*
 * Builds the input vectors for this calculation. getAD sums multi-section values, derives two
 * presence flags and appends D-field amounts. getRegressione first resolves one territorial
 * cluster and registers it as Territorialita via addTerr. It then emits Cv, eight banded splits,
 * two province-conditioned terms, and cost, goods and staff figures. Province clusters come from
 * CalcoloSet lookups in sm21ter.txt, keyed by position 0 of each entry's block 0. Each
 * getRegressione call overwrites the inherited clusterGen field.
 */
package calcolo;

import zaldaNo.ComboBoxModel;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

/**
 * Same layout rules as CalcoloSM33U: vector positions are the contract; an exception in getAD is
 * logged and rethrown, one in getRegressione yields a partial vector.
 */
public class CalcoloSM34U extends Calcolo {
    public CalcoloSM34U(Posizione p) {
        super(p);
    }
    public CalcoloSM34U(Posizione p, Object[] param) {
        super(p, param);
    }
    public Vector getAD() throws Exception {
	Vector vAD = new Vector();
	
	try
	{
		double quoteAssSoc = 0;
		double numSociAq = 0;
		double numAltriSoci = 0;
		double quoteAssSocAq = 0;
		double quoteAltriSoci = 0;
		int tipo = 0;
                int presenzaEs1 = 0;
                int presenzaEs2 = 0;
                int numQuadri = posizione.getNumeroQuadriMultipli();

		// For each entry, block 0 gives numeric strings at positions 2, 3, 7, 9 and 10, and block
		// 5 position 6 gives a type when it holds a ComboBoxModel.
		for (int q=0;q<numQuadri;q++)
		{
			quoteAssSoc += Double.valueOf((String)posizione.getQuadroMultiplo(q, 0).elementAt(2)).doubleValue();
			numSociAq += Double.valueOf((String)posizione.getQuadroMultiplo(q, 0).elementAt(3)).doubleValue();
                        quoteAssSocAq += Double.valueOf((String)posizione.getQuadroMultiplo(q, 0).elementAt(7)).doubleValue();
                        numAltriSoci += Double.valueOf((String)posizione.getQuadroMultiplo(q, 0).elementAt(9)).doubleValue();
                        quoteAltriSoci += Double.valueOf((String)posizione.getQuadroMultiplo(q, 0).elementAt(10)).doubleValue();
                        if (posizione.getQuadroMultiplo(q, 5).elementAt(6) instanceof ComboBoxModel)
	                	tipo = Integer.parseInt(((ComboBoxModel)posizione.getQuadroMultiplo(q, 5).elementAt(6)).getFormattedValue());
			// Both flags only ever go from 0 to 1, so once an entry has type 1, or type 2 or 3,
			// the matching flag stays set for the rest of the loop.
			if (tipo == 1)
				presenzaEs1 = 1;
			if (tipo == 2 || tipo == 3)
				presenzaEs2 = 1;
		}

		vAD.addElement(new Double(quoteAssSoc));
		vAD.addElement(new Double(numSociAq));

		// Each flag is appended as 1.0 or 0.0, so the vector length does not depend on the
		// entries.
		if (presenzaEs1 == 1)
			vAD.addElement(new Double(1));
		else
			vAD.addElement(new Double(0));

                if (presenzaEs2 == 1)
			vAD.addElement(new Double(1));
		else
			vAD.addElement(new Double(0));

		vAD.addElement(new Double(quoteAssSocAq));
                vAD.addElement(new Double(numAltriSoci));
                vAD.addElement(new Double(quoteAltriSoci));
                vAD.addElement(new Double(getDoubleValue("D06901") + getDoubleValue("D07001") + getDoubleValue("D07101")));
                vAD.addElement(new Double(getDoubleValue("D00101")));
                vAD.addElement(new Double(getDoubleValue("D00201")));
		vAD.addElement(new Double(getDoubleValue("D00501")));
		vAD.addElement(new Double(getDoubleValue("D01201")));
		// This slot and the two four-code sums below read different suffixes: here and two lines
		// down the codes end in 02, while the neighbouring slots use 01 codes.
		vAD.addElement(new Double(getDoubleValue("D00902") + getDoubleValue("D01002") +getDoubleValue("D01102")));
		vAD.addElement(new Double(getDoubleValue("D01801")));
		vAD.addElement(new Double(getDoubleValue("D02001") + getDoubleValue("D02101") + getDoubleValue("D02201") + getDoubleValue("D02301")));
		vAD.addElement(new Double(getDoubleValue("D02002") + getDoubleValue("D02102")+ getDoubleValue("D02202")+ getDoubleValue("D02302")));
                vAD.addElement(new Double(getDoubleValue("D03001")));
		vAD.addElement(new Double(getDoubleValue("D03201")));
		vAD.addElement(new Double(getDoubleValue("D03701")));
		vAD.addElement(new Double(getDoubleValue("D04101")));
		vAD.addElement(new Double(getDoubleValue("D04102")));
		vAD.addElement(new Double(getDoubleValue("D04501")));
		vAD.addElement(new Double(getDoubleValue("D05901")));
		vAD.addElement(new Double(getDoubleValue("D06101")));
        }
	catch(Exception e)
	{
		MetodiUtili.logEccezioni(e);
		throw e;
	}

        return vAD;
    }

	/**
	 * Returns the cluster shared by all non-blank provinces. It returns 0 when there are no
	 * entries, when every province is blank, or when any two clusters differ. For example,
	 * clusters 3, blank, 3 give 3, while 3 then 5 give 0 and end the loop early.
	 */
	private int getClusterGenerale() throws Exception
	{
		int cluster, cl;
		String provincia;

			int numQuadri = posizione.getNumeroQuadriMultipli();

			if (numQuadri != 0)
			{
				provincia = (String)posizione.getQuadroMultiplo(0, 0).elementAt(0);
				// -1 means no province has been seen yet, so the first non-blank province in a
				// later entry sets the cluster.
				if (provincia=="" || provincia.trim().equals(""))
					cluster = -1;
				else
					cluster = CalcoloSet.getClusterProvincia("sm21ter.txt", provincia);

				for (int q=1; q<numQuadri; q++){
					provincia = (String)posizione.getQuadroMultiplo(q, 0).elementAt(0);
					if (provincia=="" || provincia.trim().equals("")){
					}
					else if (cluster==-1)
						cluster = CalcoloSet.getClusterProvincia("sm21ter.txt", provincia);
					else {
						cl = CalcoloSet.getClusterProvincia("sm21ter.txt", provincia);
					    	if(cluster != cl){
						   cluster = 0;
						   break;
						}
					}
				}				
			} else {
					cluster = 0;
			}
         	// The not-seen marker becomes 0, so callers get either a cluster or 0.
         	if (cluster==-1)
		   cluster = 0;
			
		return cluster;
	}

	public String[] getDescrizioniGruppiOmogenei() {
		String[] descr = { "Grossisti specializzati nella vendita di pelletteria, piccola pelletteria e accessori d'abbigliamento",
							"Grossisti specializzati nella vendita di accessori per la pelletteria e per le calzature ad imprese di trasformazione",
							"Grossisti localizzati in strutture organizzate",
							"Grossisti con vendita al dettaglio",
							"Grossisti tradizionali con vendita al banco",
							"Grossisti di prodotti a marchio proprio con vendita sul territorio",
							"Grossisti con vendita sul territorio" };
		return descr;
	}

    	public Vector getRegressione() throws Exception {
		Vector vRegr = new Vector();

		try
	    {
		
		double costoProd;

		// The cluster is resolved and registered before any element is added, so an exception here
		// is logged and an empty vector is returned.
		clusterGen = getClusterGenerale();
		setValueInGericoModel("Territorialita", clusterGen);		
		addTerr(getModel("Territorialita"));

                double Cv = max(getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501"), 0);
		vRegr.addElement(new Double(Cv));
		setValueInGericoModel("Cv", Cv);
		addRegr(getModel("Cv"));

	        // Cv is split at 95000, 130000, 150000 and 180000, each as a min/max pair. Cv = 140000
	        // gives 95000/45000, 130000/10000, 140000/0 and 140000/0.
	        double Band1 = min(Cv, 95000);
		vRegr.addElement(new Double(Band1));

		double Band2 = max( 0, Cv - 95000);
		vRegr.addElement(new Double(Band2));

                double Band3 = min(Cv, 130000);
		vRegr.addElement(new Double(Band3));

		double Band4 = max(0, Cv - 130000);
		vRegr.addElement(new Double(Band4));

		double Band5 = min(Cv, 150000);
		vRegr.addElement(new Double(Band5));

		double Band6 = max(0, Cv - 150000);
		vRegr.addElement(new Double(Band6));

		double Band7 = min(Cv, 180000);
		vRegr.addElement(new Double(Band7));

		double Band8 = max( 0, Cv - 180000);
		vRegr.addElement(new Double(Band8));

		String provincia=""; double cluster14 = 0; double cluster5 = 0;
		int numQuadri = posizione.getNumeroQuadriMultipli();
		// Counts entries whose province falls in cluster 1 or 4, and separately in cluster 5;
		// blank provinces count toward neither.
		for (int q=0;q<numQuadri;q++){
			provincia = (String)posizione.getQuadroMultiplo(q, 0).elementAt(0);
			if (provincia=="" || provincia.trim().equals("")){
			}
			else {
				int clust = CalcoloSet.getClusterProvincia("sm21ter.txt", provincia);
				cluster14 = (clust == 1 || clust == 4 ? cluster14 + 1 : cluster14);
				cluster5 = (clust == 5 ? cluster5 + 1 : cluster5);
			}
		}

                // Prov14 repeats Band3 only when every entry is in cluster 1 or 4. Prov5 repeats
                // Band6 only when every entry is in cluster 5. One blank province, or zero
                // entries, gives 0.
                double Prov14 = (cluster14 == numQuadri && numQuadri>0 ? Band3 : 0);
		vRegr.addElement(new Double(Prov14));

		double Prov5 = (cluster5 == numQuadri && numQuadri>0 ? Band6 : 0);
		vRegr.addElement(new Double(Prov5));

                costoProd = getDoubleValue("F01001") + getDoubleValue("F01301");
		vRegr.addElement(new Double(costoProd));
		setValueInGericoModel("CostProdServSpesAcquServ", costoProd);		
		addRegr(getModel("CostProdServSpesAcquServ"));

		double SpeseLavDip = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
		vRegr.addElement(new Double(SpeseLavDip));
		setValueInGericoModel("SpeseLavDip", SpeseLavDip);
		addRegr(getModel("SpeseLavDip"));

		double Beni = getDoubleValue("F01101");
		vRegr.addElement(new Double(Beni));
		setValueInGericoModel("Beni", Beni);
		addRegr(getModel("Beni"));

                double SociAssoColl;
                // A01101 − 1 is added only when A01101 is non-zero, and the model receives the
                // int-truncated value.
                if(getDoubleValue("A01101") == 0)
                	SociAssoColl = getDoubleValue("A00701") + getDoubleValue("A00901");
		else
                	SociAssoColl = getDoubleValue("A00701") + getDoubleValue("A00901") + getDoubleValue("A01101") - 1.0;

                vRegr.addElement(new Double(SociAssoColl));
		setValueInGericoModel("SociAssoColl", (int)SociAssoColl);
		addRegr(getModel("SociAssoColl"));
            }
	    catch(Exception e){
		    MetodiUtili.logEccezioni(e);
	    }

	    return vRegr;
	}
}
