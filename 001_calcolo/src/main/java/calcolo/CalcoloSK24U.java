/*
 * Builds the input vectors for a scoring model from the fields of a Posizione and its repeated
 * frames (quadri multipli), read through helpers inherited from Calcolo. getAD returns a
 * fixed-order list of field values. getRegressione returns 17 positional regressors and also
 * stores each named variable in the model through setValueInGericoModel and addRegr.
 * getRegressioneEtaP returns a vector of the same length in which only the last seven age terms
 * are non-zero. Both regressor methods call getClustersTerritoriali, which counts the repeated
 * frames by territorial cluster once and caches the counts in the inherited clustersTerritoriali
 * field.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

 public class CalcoloSK24U extends Calcolo {

	public CalcoloSK24U(Posizione pos) {
		super(pos);
	}

	/**
	 * Returns a positional vector of 43 doubles: two totals summed over all repeated frames, then
	 * 41 single fields in the fixed order below. Any exception is logged and the vector is
	 * returned as filled so far, so a failure leaves it shorter.
	 */
	public Vector getAD() {
		Vector v = new Vector();
		try {

			double AttDiBase = 0;
			double AttDiBase1 = 0;

        // Elements 4 and 6 of frame (i,0) are parsed directly with Double.valueOf rather than
        // getDoubleValue, so an empty or non-numeric string throws and ends the whole method.
        for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++) {

          AttDiBase = AttDiBase + Double.valueOf( (String) posizione.getQuadroMultiplo(i,0).elementAt(4)).doubleValue();
          AttDiBase1 = AttDiBase1 + Double.valueOf( (String) posizione.getQuadroMultiplo(i,0).elementAt(6)).doubleValue();

          }
				// Index 0 holds the total of element 4 and index 1 the total of element 6; the
				// field values start at index 2.
				v.addElement(new Double(AttDiBase));
				v.addElement(new Double(AttDiBase1));

				v.addElement(new Double(getDoubleValue("D00101")));
          		v.addElement(new Double(getDoubleValue("D00301")));
          		v.addElement(new Double(getDoubleValue("D00701")));
				v.addElement(new Double(getDoubleValue("D00702")));
          		v.addElement(new Double(getDoubleValue("D00801")));
				v.addElement(new Double(getDoubleValue("D00802")));
          		v.addElement(new Double(getDoubleValue("D01401")));
 				v.addElement(new Double(getDoubleValue("D01402")));
				v.addElement(new Double(getDoubleValue("D01602")));
				v.addElement(new Double(getDoubleValue("D01702")));
				v.addElement(new Double(getDoubleValue("D01801")));
				v.addElement(new Double(getDoubleValue("D01802")));
				v.addElement(new Double(getDoubleValue("D02001")));
 				v.addElement(new Double(getDoubleValue("D02002")));
				v.addElement(new Double(getDoubleValue("D02301")));
				v.addElement(new Double(getDoubleValue("D02302")));
				v.addElement(new Double(getDoubleValue("D02401")));
				v.addElement(new Double(getDoubleValue("D02402")));
				v.addElement(new Double(getDoubleValue("D02701")));
        		v.addElement(new Double(getDoubleValue("D02801")));
          		v.addElement(new Double(getDoubleValue("D02901")));
				v.addElement(new Double(getDoubleValue("D03001")));
 				v.addElement(new Double(getDoubleValue("D03101")));
				v.addElement(new Double(getDoubleValue("D03201")));
				v.addElement(new Double(getDoubleValue("D03401")));
				v.addElement(new Double(getDoubleValue("D03501")));
				v.addElement(new Double(getDoubleValue("D03601")));
				v.addElement(new Double(getDoubleValue("D03701")));
				v.addElement(new Double(getDoubleValue("D03801")));
 				v.addElement(new Double(getDoubleValue("D04301")));
				v.addElement(new Double(getDoubleValue("D04801")));
				v.addElement(new Double(getDoubleValue("D04901")));
    			v.addElement(new Double(getDoubleValue("D05101")));
          		v.addElement(new Double(getDoubleValue("D05401")));
				v.addElement(new Double(getDoubleValue("D06401")));
		  		v.addElement(new Double(getDoubleValue("E00201")));
				v.addElement(new Double(getDoubleValue("E00301")));
				v.addElement(new Double(getDoubleValue("E00401")));
				v.addElement(new Double(getDoubleValue("E00501")));
 				v.addElement(new Double(getDoubleValue("E00601")));
				v.addElement(new Double(getDoubleValue("E00701")));

		} catch (Exception e) {
			common.MetodiUtili.logEccezioni( e);
		}
		return v;
	}
	
	/**
	 * Counts the repeated frames per territorial cluster 1 to 5 and caches the result in
	 * clustersTerritoriali, so later calls return the same array without reading the frames again.
	 * On an exception the trace is printed and the field is returned as it stands, which is null
	 * if it was never set.
	 */
	public double[] getClustersTerritoriali() {
		try {
		if(clustersTerritoriali == null){
       		String comuneLoc="";
       		double clu1=0;
       		double clu2=0;
       		double clu3=0;
       		double clu4=0;
       		double clu5=0;

       		for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++) {

       			comuneLoc=(String) posizione.getQuadroMultiplo(i, 0).elementAt(0);
       			// A frame is counted only when its comune code in element 0 of frame (i,0) is
       			// non-blank and at least one of elements 4, 5 or 6 of frame (i,2) gives a value
       			// above zero.
       			if (comuneLoc!= "" && !comuneLoc.trim().equals("")
       					&& (getDoubleValue((String) posizione.getQuadroMultiplo(i, 2).elementAt(4))>0
       							||getDoubleValue((String) posizione.getQuadroMultiplo(i, 2).elementAt(5))>0
       							||getDoubleValue((String) posizione.getQuadroMultiplo(i, 2).elementAt(6))>0)
       							){
       				// Cluster codes other than 1 to 5 leave every counter unchanged. Example:
       				// three qualifying frames in clusters 2, 2 and 5 give {0, 2, 0, 0, 1}.
       				int c = CalcoloSet.getClusterTerritoriale("gentr.txt",comuneLoc);
       				clu1 = c==1?clu1+1:clu1;
       				clu2 = c==2?clu2+1:clu2;
       				clu3 = c==3?clu3+1:clu3;
       				clu4 = c==4?clu4+1:clu4;
       				clu5 = c==5?clu5+1:clu5;
       			}
       		}
       		
       		// The array is built only after the loop has finished, so an exception inside the loop
       		// leaves the cache unset and the next call tries again.
       		clustersTerritoriali = new double [5];
	    	clustersTerritoriali[0] = clu1;
	    	clustersTerritoriali[1] = clu2;
	    	clustersTerritoriali[2] = clu3;
	    	clustersTerritoriali[3] = clu4;
	    	clustersTerritoriali[4] = clu5;
		}
	    	} catch (Exception te) {te.printStackTrace();}				
	    	return clustersTerritoriali;
	    }

	/**
	 * Returns six fixed group descriptions in a fixed order; index i holds the i-th description.
	 */
	public String[] getDescrizioniGruppiOmogenei() {
		String[] descrizioni = new String[6];
		
		descrizioni[0] = "Professionisti specializzati nell'esecuzione di stime e perizie";
		descrizioni[1] = "Professionisti che svolgono studi agronomici, geopedologici, di assestamento forestale, pianificazione territoriale e attivita' di docenza, studi/ricerche";
		descrizioni[2] = "Professionisti specializzati nell'analisi/controlli di prodotti e sostanze agrarie";
		descrizioni[3] = "Professionisti specializzati nell'esecuzione di lavori catastali, topografici e cartografici";
		descrizioni[4] = "Professionisti plurispecializzati";
		descrizioni[5] = "Professionisti specializzati nella progettazione e direzione lavori";
		

		 return descrizioni;
	}
	
	/**
	 * Each variable is added to the vector at a fixed position and most are also pushed into the
	 * model under a name. The order of the addElement calls defines the regressor positions, so
	 * inserting or moving a step shifts every later position. Any exception is logged and the
	 * vector is returned truncated.
	 */
	public Vector getRegressione() {
    	Vector regressori = new Vector();


	try {

		// Example: G00101=10000, X00201=2000, X00101=4000 gives 10000-2000-2000=6000, so the
		// vector gets about 77.46 and the model gets 6000.
		double beni = max(0, getDoubleValue("G00101") - getDoubleValue("X00201") -
	          (new Double(0.5 * getDoubleValue("X00101")).doubleValue()));
			// regressore = sqrt(beni), nel modello va il valore non trasformato
			 double d = (beni > 0) ? Math.sqrt(beni) : 0;
				regressori.addElement(new Double(d));
				setValueInGericoModel("Beni", beni);
				addRegr(getModel("Beni"));
	
			
				// Example: A00502=250 puts 2.5 in the vector, but the model receives the truncated
				// integer 2.
				d = getDoubleValue("A00502") / 100.0;
			regressori.addElement(new Double(d));
			setValueInGericoModel("NumeSociAssoPresAttiNellStud", (int)d);
			addRegr(getModel("NumeSociAssoPresAttiNellStud"));
			
			
			// G00301	
			d = getDoubleValue("G00301");
			regressori.addElement(new Double(d));
			setValueInGericoModel("SpesCollCoorCont", d);
			addRegr(getModel("SpesCollCoorCont"));
			
			// G00201	
			d= max(0, getDoubleValue("G00201")  - (new Double(0.2 * getDoubleValue("X00301")).doubleValue()));
			// Kept apart because SpeseLavCol reuses this adjusted value. Example: G00201=5000,
			// X00301=1000 gives 5000-200=4800.
			double speseLavDip = d;
			regressori.addElement(new Double(d));
			setValueInGericoModel("SpeseLavDip", d);
			addRegr(getModel("SpeseLavDip"));
			
			double d1=0;
	 
			// d1 sums elements 2 and 3 of frame (i,2) over all repeated frames.
			for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++) {
				d1 = d1 + getDoubleValue((String) posizione.getQuadroMultiplo(i, 2).elementAt(2))
						+ getDoubleValue((String) posizione.getQuadroMultiplo(i, 2).elementAt(3));
			}
			// Example: G00401=8000, X00401=1000, d1=3000 gives 8000-1000-0.3*2000=6400; the result
			// is floored at 0.
			d= max(0, getDoubleValue("G00401") - getDoubleValue("X00401")
						-(new Double(0.3 * (d1-getDoubleValue("X00401"))).doubleValue()));
			double compensiTerzi = d;

			regressori.addElement(new Double(d));
			setValueInGericoModel("CompCorrTerzPresDireAffeAllProfArti", d);
			addRegr(getModel("CompCorrTerzPresDireAffeAllProfArti"));
              
			d = getDoubleValue("G00601");
			regressori.addElement(new Double(d));
			setValueInGericoModel("AltrSpes", d);
			addRegr(getModel("AltrSpes"));
	        
	        
			d = getDoubleValue("G00501");
			regressori.addElement(new Double(d));
			setValueInGericoModel("Consumi", d);
			addRegr(getModel("Consumi"));
	

			// Built from the adjusted labour and third-party amounts rather than the raw G00201
			// and G00401, so it must come after both are computed.
			d = speseLavDip + getDoubleValue("G00301") + compensiTerzi;

			regressori.addElement(new Double(d));
			setValueInGericoModel("SpeseLavCol", d);
			addRegr(getModel("SpeseLavCol"));

			
			d = getDoubleValue("G00501")+getDoubleValue("G00601");
			regressori.addElement(new Double(d));
			setValueInGericoModel("ConsAltrSpes", d);
			addRegr(getModel("ConsAltrSpes"));

			
			// The model receives the value truncated to an integer, while the vector keeps the
			// full double.
			d = getDoubleValue("D02401");
			regressori.addElement(new Double(d));
			setValueInGericoModel("DoceAltrAttiNellForm", (int)d);
			addRegr(getModel("DoceAltrAttiNellForm"));	

			// Professionisti
			double prof = 0;
			
			// prof stays 0 unless the CodiceFiscale field reports isCodFisc(); otherwise it is the
			// key year minus one minus AnnoIscriz, floored at 0.
			if (((CodFiscModel) posizione.getCampo("CodiceFiscale")).isCodFisc())
				prof = max(0, (new Double(posizione.getChiave().getAnno()-1)) - getDoubleValue("AnnoIscriz"));

			// eta caps D07001 at 40 and scales it by 40. Example: D07001=20 gives 0.5; with prof=7
			// the next four terms are 2, 2.5, 3 and 3.5.
			double eta = min(40, getDoubleValue("D07001"))/40;
			setValueInGericoModel("Prof", (int)prof);
			addRegr(getModel("Prof"));

			d=min(4,prof)*eta;
			regressori.addElement(new Double(d));
			
			d=min(5,prof)*eta;
			regressori.addElement(new Double(d));
			
			d=min(6,prof)*eta;
			regressori.addElement(new Double(d));
			
			d=min(8,prof)*eta;
			regressori.addElement(new Double(d));
			
			String CodC="";
			// getClustersTerritoriali is called twice, but the second call reads the cached array.
			double k = contaLocaliCompilati();
			double cluster2 = getClustersTerritoriali()[1];
			double cluster5 = getClustersTerritoriali()[4];
			boolean clusterPrioritarioRegione= false;
			// senza locali compilati si usa il cluster del comune del contribuente
			if(k==0){
				// With no locale counted, the contributor's own CodiceCatastale decides. Cluster 2
				// or 5 gives the full capped term and anything else gives 0. The lookup also sets
				// the inherited clusterGen field.
				CodC=getValue("CodiceCatastale");
				if(CodC!= "" && !CodC.trim().equals("")){
					clusterGen = CalcoloSet.getClusterTerritoriale("gentr.txt",CodC);
					if(clusterGen==2||clusterGen==5)clusterPrioritarioRegione=true;
				}
			}
				// With locales, the capped term is weighted by the count of cluster 2 and 5 frames
				// over k. Example: k=4, cluster2+cluster5=2, prof=7, eta=0.5 gives 2.5*2/4=1.25.
				d=k>0?(min(5,prof)*eta)*(cluster2+cluster5)/k:(clusterPrioritarioRegione?(min(5,prof)*eta):0);
				regressori.addElement(new Double(d)); 
				
				d=k>0?(min(6,prof)*eta)*(cluster2+cluster5)/k:(clusterPrioritarioRegione?(min(6,prof)*eta):0);
				regressori.addElement(new Double(d)); 
				
				d=k>0?(min(8,prof)*eta)*(cluster2+cluster5)/k:(clusterPrioritarioRegione?(min(8,prof)*eta):0);
				regressori.addElement(new Double(d)); 
			
		// Reached only when every regressor above was computed without an exception.
		impostaTerrPonderata();
		
	} catch (Exception e) {
		common.MetodiUtili.logEccezioni( e);
	}

	return regressori;
}
	
	// simulo un calcolo di regressione per il solo indicatore "età media professionale"
	public Vector getRegressioneEtaP() throws Exception {
    	// The ten leading zeros keep the age terms at the same positions 10 to 16 as in
    	// getRegressione. Nothing is written to the model, and the throws clause never applies
    	// because all exceptions are caught and logged.
    	Vector regressori = new Vector();
	try {
			regressori.addElement(new Double(0));
			regressori.addElement(new Double(0));
			regressori.addElement(new Double(0));
			regressori.addElement(new Double(0));
			regressori.addElement(new Double(0)); 
			regressori.addElement(new Double(0));
			regressori.addElement(new Double(0));
			regressori.addElement(new Double(0));
			regressori.addElement(new Double(0));
			regressori.addElement(new Double(0)); 
			double d=0;
			double prof = 0;
			
			// Same prof and eta rules as in getRegressione, so both methods give identical values
			// for these seven terms.
			if (((CodFiscModel) posizione.getCampo("CodiceFiscale")).isCodFisc())
				prof = max(0, (new Double(posizione.getChiave().getAnno()-1)) - getDoubleValue("AnnoIscriz"));

			double eta = min(40, getDoubleValue("D07001"))/40;

			d=min(4,prof)*eta;
			regressori.addElement(new Double(d));
			d=min(5,prof)*eta;
			regressori.addElement(new Double(d));
			
			d=min(6,prof)*eta;
			regressori.addElement(new Double(d));
			
			d=min(8,prof)*eta;
			regressori.addElement(new Double(d));
			
			String CodC="";
			// As in getRegressione, when k is 0 the CodiceCatastale lookup also assigns
			// clusterGen.
			double k = contaLocaliCompilati();
			double cluster2 = getClustersTerritoriali()[1];
			double cluster5 = getClustersTerritoriali()[4];
			boolean clusterPrioritarioRegione= false;
			// senza locali compilati si usa il cluster del comune del contribuente
			if(k==0){
				CodC=getValue("CodiceCatastale");
				if(CodC!= "" && !CodC.trim().equals("")){
					clusterGen = CalcoloSet.getClusterTerritoriale("gentr.txt",CodC);
					if(clusterGen==2||clusterGen==5)clusterPrioritarioRegione=true;
				}
			}
				d=k>0?(min(5,prof)*eta)*(cluster2+cluster5)/k:(clusterPrioritarioRegione?(min(5,prof)*eta):0);
				regressori.addElement(new Double(d)); 
				
				d=k>0?(min(6,prof)*eta)*(cluster2+cluster5)/k:(clusterPrioritarioRegione?(min(6,prof)*eta):0);
				regressori.addElement(new Double(d)); 
				
				d=k>0?(min(8,prof)*eta)*(cluster2+cluster5)/k:(clusterPrioritarioRegione?(min(8,prof)*eta):0);
				regressori.addElement(new Double(d)); 
			
		
	} catch (Exception e) {
		common.MetodiUtili.logEccezioni( e);
	}

	return regressori;
}
	
}
