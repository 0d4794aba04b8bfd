/*
 * Builds the numeric lists for the SM86U calculation from the values of a position. getAD gathers
 * totals of hours, family collaborators and partners, then copies D and E fields. getRegressione
 * derives the regression variables, stores several in the model with setValueInGericoModel and
 * registers each with addRegr. It reads the cluster counts that getClustersTerritoriali computes
 * from the multiple frames and caches. Both list methods return a Vector of Double identified only
 * by position, and on any exception they log it and return what was added so far.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

/**
 * Classe di calcolo per la lista SM86U
 */
public class CalcoloSM86U extends Calcolo
{
    /**
	 * Crea un nuovo <code>CalcoloSM86U</code>.
	 */
    public CalcoloSM86U (Posizione posizione)
    {
        super(posizione);
    }

    /**
     * Calcola la lista di AD
     * @return Un vettore contenente i valori AD
     */
    public Vector getAD ()
    {
        Vector result = new Vector();

        try
        {
	        //Calcolo del totale ore lavorate
	        double totOreLavoro = getDoubleValue("A00101") +
	                              getDoubleValue("A00201") +
	                              getDoubleValue("A00301") +
	                              getDoubleValue("A00401");
	        result.addElement(new Double(totOreLavoro));

	        //Calcolo del totale collaboratori familiari
	        double totCollFami = 0;
	        // When isCodFisc is false, A01101 enters reduced by one and only when positive, so
	        // A01101 = 3 adds 2 and a zero never subtracts.
	        if (((CodFiscModel) getModel("CodiceFiscale")).isCodFisc())
	            totCollFami = getDoubleValue("A00701") +
	                          getDoubleValue("A00501") +
	                          getDoubleValue("A00901");
	        else
	        {
	            if (getDoubleValue("A01101")>0)
	                totCollFami = getDoubleValue("A01101") - 1 +
	                              getDoubleValue("A00501") +
	                              getDoubleValue("A00901") +
	                              getDoubleValue("A01301");
	            else
	                totCollFami = getDoubleValue("A00501") +
	                              getDoubleValue("A00901") +
	                              getDoubleValue("A01301");
	        }
	        result.addElement(new Double(totCollFami));

	        //Calcolo del totale soci
	        double totSoci = 0,totSociLavoranti = 0;
	        int numQuadri = posizione.getNumeroQuadriMultipli();
	        for (int i=0; i<numQuadri; i++)
	        {
	            // Each frame keeps its values as strings in row 0; an empty or non-numeric entry
	            // at position 3 or 7 throws, leaving only the first two totals in the result.
	            totSoci += Double.valueOf((String) posizione.getQuadroMultiplo(i,0).elementAt(3)).doubleValue();
	            totSociLavoranti += Double.valueOf((String) posizione.getQuadroMultiplo(i,0).elementAt(7)).doubleValue();
	        }
	        result.addElement(new Double(totSoci));
	        result.addElement(new Double(totSociLavoranti));
	        
	        // From here each field is copied unchanged, one element each, so inserting a line
	        // shifts every later position.
	        result.addElement(new Double(getDoubleValue("D00101")));
	        result.addElement(new Double(getDoubleValue("D00201")));
	        result.addElement(new Double(getDoubleValue("D00801")));
	        result.addElement(new Double(getDoubleValue("D00901")));
	        result.addElement(new Double(getDoubleValue("D01001")));
	        result.addElement(new Double(getDoubleValue("D01101")));
	        result.addElement(new Double(getDoubleValue("D01201")));
	        result.addElement(new Double(getDoubleValue("D01301")));
	        result.addElement(new Double(getDoubleValue("D02901")));
	        result.addElement(new Double(getDoubleValue("E00101")));
	        result.addElement(new Double(getDoubleValue("E00201")));
	        result.addElement(new Double(getDoubleValue("E00301")));
	        result.addElement(new Double(getDoubleValue("E00601")));
	        result.addElement(new Double(getDoubleValue("E00701")));
			
        }
        catch (Exception e)
        {
            MetodiUtili.logEccezioni(e);
        }
        return result;
    }      
    
    public double[] getClustersTerritoriali()
    {
    	// The counts are computed once and kept in clustersTerritoriali, so later calls return the
    	// cached array even if the frames change.
    	if(clustersTerritoriali == null)
    	{
    		String fileName = "gentr.txt";
			double cluster1 = 0, cluster2 = 0, cluster3 = 0, cluster4 = 0, cluster5 = 0;
			String cap = "";

			int cl;
			int numQuadri = posizione.getNumeroQuadriMultipli();
			for (int i = 0; i < numQuadri; i++) 
			{
				cap = (String) posizione.getQuadroMultiplo(i, 0).elementAt(1);
				// Frames with a blank cap are skipped and counted in no cluster.
				if (cap == "" || cap.trim().equals(""))
					continue;
				// Only cluster numbers 1 to 5 are counted, into slots 0 to 4; any other result for
				// gentr.txt changes no count.
				cl = CalcoloSet.getClusterTerritoriale(fileName, cap);
				cluster1 = (cl == 1) ? (cluster1+1) : cluster1;
				cluster2 = (cl == 2) ? (cluster2+1) : cluster2;
				cluster3 = (cl == 3) ? (cluster3+1) : cluster3;
				cluster4 = (cl == 4) ? (cluster4+1) : cluster4;
				cluster5 = (cl == 5) ? (cluster5+1) : cluster5;
			}

			clustersTerritoriali = new double[] { cluster1, cluster2, cluster3, cluster4, cluster5 };
    	}
    	
		return clustersTerritoriali;
    }
    
    public String[] getDescrizioniGruppiOmogenei()
    {
    	return new String[] { "Aziende con un assortimento despecializzato",
								"Aziende con un ampio assortimento di alimenti e bevande fredde",
								"Aziende di grandi dimensioni",
								"Aziende specializzate nella somministrazione di bevande calde da infusione",
								"Aziende che vendono e/o somministrano prodotti attraverso distributori automatici ubicati in luoghi senza limitazioni di accesso" };
    }
    
    /**
     * Calcola la lista di regressione
     * @return Un vettore contenente le componenti della lista di regressione
     */
    public Vector getRegressione ()
    {
        Vector result = new Vector();

        try
        {
            double Cv = getDoubleValue("F00101") +
                        getDoubleValue("F00901") -
                        getDoubleValue("F00501");
            // A negative sum, e.g. F00101 = 100, F00901 = 0, F00501 = 300, is floored to 0 before
            // being stored as Cv.
            Cv = max(Cv, 0);
            result.addElement(new Double(Cv));
            // Each value set in the model is then registered with addRegr through getModel under
            // the same name, so both names must match.
            setValueInGericoModel("Cv", Cv);
            addRegr(getModel("Cv"));

            // Cv = 80000 gives 60000 here and stays 80000 under the 300000 cap below.
            double CvPesata1 = min(60000, Cv);
            result.addElement(new Double(CvPesata1));

            double CvPesata2 = min(300000, Cv);
            result.addElement(new Double(CvPesata2));

            double CvCluster = 0;
            double cl3;
            // clTot counts every frame, blank cap included, so Cv = 50000 with one of four frames
            // in cluster 3 gives 12500, and no frames gives 0 instead of a division by zero.
            double clTot = posizione.getNumeroQuadriMultipli();
            double[] clustersTerritoriali = getClustersTerritoriali();
            cl3 = clustersTerritoriali[2];
            CvCluster = (clTot>0 ? Cv*cl3/clTot : 0);
            result.addElement(new Double(CvCluster));

            double SociCooperativa = getDoubleValue("F01201") +
                                     getDoubleValue("X00201") -
                                     getDoubleValue("X00101");
            result.addElement(new Double(SociCooperativa));
            // The cooperative partners amount is stored under the name SpeseLavDip.
            setValueInGericoModel("SpeseLavDip", SociCooperativa);
            addRegr(getModel("SpeseLavDip"));

            double F101 = getDoubleValue("F01101");
            result.addElement(new Double(F101));
            setValueInGericoModel("Beni", F101);
            addRegr(getModel("Beni"));

            double F12 = getDoubleValue("F01001") +
                         getDoubleValue("F01301");
            result.addElement(new Double(F12));
            setValueInGericoModel("CostoProdServSpesAcquServ", F12);
            addRegr(getModel("CostoProdServSpesAcquServ"));

            // A nonzero A01101 adds one less than its value, e.g. 2 adds 1.
            double SociFamiliari = getDoubleValue("A01101") == 0 ?
            						getDoubleValue("A00701") +
            						getDoubleValue("A00901") :
            						getDoubleValue("A00701") +
            						getDoubleValue("A00901") +
            						getDoubleValue("A01101") - 1;
            result.addElement(new Double(SociFamiliari));
            setValueInGericoModel("SociPrevAssoPrevCollFami", SociFamiliari);
            addRegr(getModel("SociPrevAssoPrevCollFami"));

            impostaTerrPonderata();
        }
        catch (Exception e)
        {
            // Model values already set before the failure stay set.
            MetodiUtili.logEccezioni(e);
        }
        return result;
    }
}
