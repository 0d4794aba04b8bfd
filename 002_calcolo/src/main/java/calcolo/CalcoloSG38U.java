/*
 * Builds the SG38U rows from declaration fields and from each quadro multiplo of the position,
 * read through posizione.getQuadroMultiplo(p, 0) as string cells. getAD collects raw values,
 * column sums and 0/1 flags. getClustersTerritoriali counts rows per territorial cluster and
 * caches the counts in the inherited clustersTerritoriali. getRegressione derives the regression
 * variables, registers each one with setValueInGericoModel and addRegr, uses the cached counts for
 * two weighted positions and then calls impostaTerrPonderata. Entry order fixes the positions that
 * CalcoloSG38UAS reads by index.
 */
package calcolo;

import zaldaNo.ComboBoxModel;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSG38U extends Calcolo{

	public CalcoloSG38U(Posizione pos) {
		super(pos);
	}

	public CalcoloSG38U(Posizione pos,Object[] sgModelsSelected) {
		super(pos,sgModelsSelected);
	}


	/**
	 * Positions follow the trailing index comments, 0 to 36. Any exception, such as a non-numeric
	 * cell or combo value, is logged and the row built so far is returned.
	 */
	public Vector getAD(){
		Vector rowInfoSG38U = new Vector();
		try{
		  rowInfoSG38U.addElement(new Double(
		    getDoubleValue("A00101"))); //0
		  rowInfoSG38U.addElement(new Double(
                    getDoubleValue("A00701"))); //1
		  rowInfoSG38U.addElement(new Double(
                    getDoubleValue("A01101"))); //2

			double q1=0,q2=0,q3=0,q4=0;
			// flagUno and flagDue stay 0 unless one of the five combo/value pairs below matches.
			// The null checks come first, so the cast and parse run only on fields that exist, and
			// a combo whose formatted value is not an integer makes Integer.parseInt throw and
			// aborts the row.
			double flagUno=0.0;
			double flagDue=0.0;
			// quadri multipli con valore positivo nella prima colonna
			int nQuadriValorizzati = 0;
			// Sums columns 1 to 4 of getQuadroMultiplo(p, 0) for each row. Cells are parsed with
			// Double.valueOf, so an empty or non-numeric cell throws and ends the whole row.
			// nQuadriValorizzati counts rows whose column 1 is above 0.
			for(int p=0; p < posizione.getNumeroQuadriMultipli(); p++) {
				q1 += Double.valueOf((String) posizione.getQuadroMultiplo(p,0).elementAt(1));
				q2 += Double.valueOf((String) posizione.getQuadroMultiplo(p,0).elementAt(2));
				q3 += Double.valueOf((String) posizione.getQuadroMultiplo(p,0).elementAt(3));
				q4 += Double.valueOf((String) posizione.getQuadroMultiplo(p,0).elementAt(4));
				if (Double.valueOf((String) posizione.getQuadroMultiplo(p,0).elementAt(1)) > 0.0) {
					nQuadriValorizzati++;
				}
			}
			rowInfoSG38U.addElement(new Double(q1)); //3
			rowInfoSG38U.addElement(new Double(q2)); //4
			rowInfoSG38U.addElement(new Double(q3)); //5
			rowInfoSG38U.addElement(new Double(q4)); //6

			// almeno una coppia combo/valore con combo pari a 1 e valore positivo
			if ((posizione.getCampi().get("B00701") != null && posizione.getCampi().get("B00301") != null
					&& Integer.parseInt(((ComboBoxModel) posizione.getCampi().get("B00701")).getFormattedValue()) == 1
					&& getDoubleValue("B00301") > 0.0)
				|| (posizione.getCampi().get("B01401") != null && posizione.getCampi().get("B01001") != null
					&& Integer.parseInt(((ComboBoxModel) posizione.getCampi().get("B01401")).getFormattedValue()) == 1
					&& getDoubleValue("B01001") > 0.0)
				|| (posizione.getCampi().get("B02101") != null && posizione.getCampi().get("B01701") != null
					&& Integer.parseInt(((ComboBoxModel) posizione.getCampi().get("B02101")).getFormattedValue()) == 1
					&& getDoubleValue("B01701") > 0.0)
				|| (posizione.getCampi().get("B02801") != null && posizione.getCampi().get("B02401") != null
					&& Integer.parseInt(((ComboBoxModel) posizione.getCampi().get("B02801")).getFormattedValue()) == 1
					&& getDoubleValue("B02401") > 0.0)
				|| (posizione.getCampi().get("B03501") != null && posizione.getCampi().get("B03101") != null
					&& Integer.parseInt(((ComboBoxModel) posizione.getCampi().get("B03501")).getFormattedValue()) == 1
					&& getDoubleValue("B03101") > 0.0)) {
				flagUno = 1.0;
			}
			rowInfoSG38U.addElement(new Double(flagUno)); //7

			// almeno una coppia combo/valore con combo pari a 2 e valore positivo
			if ((posizione.getCampi().get("B00701") != null && posizione.getCampi().get("B00301") != null
					&& Integer.parseInt(((ComboBoxModel) posizione.getCampi().get("B00701")).getFormattedValue()) == 2
					&& getDoubleValue("B00301") > 0.0)
				|| (posizione.getCampi().get("B01401") != null && posizione.getCampi().get("B01001") != null
					&& Integer.parseInt(((ComboBoxModel) posizione.getCampi().get("B01401")).getFormattedValue()) == 2
					&& getDoubleValue("B01001") > 0.0)
				|| (posizione.getCampi().get("B02101") != null && posizione.getCampi().get("B01701") != null
					&& Integer.parseInt(((ComboBoxModel) posizione.getCampi().get("B02101")).getFormattedValue()) == 2
					&& getDoubleValue("B01701") > 0.0)
				|| (posizione.getCampi().get("B02801") != null && posizione.getCampi().get("B02401") != null
					&& Integer.parseInt(((ComboBoxModel) posizione.getCampi().get("B02801")).getFormattedValue()) == 2
					&& getDoubleValue("B02401") > 0.0)
				|| (posizione.getCampi().get("B03501") != null && posizione.getCampi().get("B03101") != null
					&& Integer.parseInt(((ComboBoxModel) posizione.getCampi().get("B03501")).getFormattedValue()) == 2
					&& getDoubleValue("B03101") > 0.0)) {
				flagDue = 1.0;
			}
			rowInfoSG38U.addElement(new Double(flagDue)); //8

			// Position 9 is 1 when at least two rows have a positive column 1; e.g. column values
			// 5, 0 and 3 give a count of 2 and a flag of 1.
			if (nQuadriValorizzati >= 2) {
				rowInfoSG38U.addElement(new Double(1.0)); //9
			} else {
				rowInfoSG38U.addElement(new Double(0.0)); //9
			}

			rowInfoSG38U.addElement(new Double(
			      getDoubleValue("D00201"))); //10
			rowInfoSG38U.addElement(new Double(
			      getDoubleValue("D00301")));   //11
			rowInfoSG38U.addElement(new Double(
			      getDoubleValue("D00601"))); //12
			rowInfoSG38U.addElement(new Double(
		          getDoubleValue("D00801")));   //13
		    rowInfoSG38U.addElement(new Double(
			      getDoubleValue("D00901"))); //14
			rowInfoSG38U.addElement(new Double(
	              getDoubleValue("D01001")));   //15
			rowInfoSG38U.addElement(new Double(
			      getDoubleValue("D01101"))); //16
			rowInfoSG38U.addElement(new Double(
	              getDoubleValue("D01201")));   //17
			rowInfoSG38U.addElement(new Double(
			      getDoubleValue("D01301"))); //18
			rowInfoSG38U.addElement(new Double(
	              getDoubleValue("D01401")));   //19
			rowInfoSG38U.addElement(new Double(
			      getDoubleValue("D01601"))); //20
			
			// Positions 21 and 22 repeat D00801 and D00901, which sit at positions 13 and 14, as
			// 0/1 presence flags.
			if(getDoubleValue("D00801")>0){
				rowInfoSG38U.addElement(new Double(1.0)); //21
			} else{
				rowInfoSG38U.addElement(new Double(0.0)); //21
			}
			if(getDoubleValue("D00901")>0){
		    	rowInfoSG38U.addElement(new Double(1.0)); //22
			} else {
			    rowInfoSG38U.addElement(new Double(0.0)); //22
			}
			rowInfoSG38U.addElement(new Double(
				      getDoubleValue("D01901"))); //23
			rowInfoSG38U.addElement(new Double(
				      getDoubleValue("D02101"))); //24
			rowInfoSG38U.addElement(new Double(
				      getDoubleValue("D02201"))); //25
			rowInfoSG38U.addElement(new Double(
				      getDoubleValue("D02701"))); //26
			rowInfoSG38U.addElement(new Double(
				      getDoubleValue("D02901"))); //27
			rowInfoSG38U.addElement(new Double(
				      getDoubleValue("D03001"))); //28
			rowInfoSG38U.addElement(new Double(
				      getDoubleValue("D03201"))); //29
			rowInfoSG38U.addElement(new Double(
				      getDoubleValue("D03301"))); //30
			rowInfoSG38U.addElement(new Double(
				      getDoubleValue("D03401"))); //31
		
			rowInfoSG38U.addElement(new Double(
		             getDoubleValue("E00101"))); //32
			rowInfoSG38U.addElement(new Double(
		             getDoubleValue("E00201"))); //33
			rowInfoSG38U.addElement(new Double(
		             getDoubleValue("E00301"))); //34
			rowInfoSG38U.addElement(new Double(
                     getDoubleValue("E00401"))); //35
			rowInfoSG38U.addElement(new Double(
                     getDoubleValue("E00501"))); //36
			return rowInfoSG38U;
		}
		catch (Exception ex) {
			MetodiUtili.logEccezioni(ex);
		}
		return rowInfoSG38U;
	}
	
	
	/**
	 * Counts rows per cluster, with slot 0 for cluster 1 through slot 4 for cluster 5; blank
	 * region codes and clusters outside 1 to 5 are not counted. For example, rows in clusters 2, 2
	 * and 5 give {0, 2, 0, 0, 1}. The result is cached in the inherited field, so once set it is
	 * returned without recounting even if the rows change.
	 */
	public double[] getClustersTerritoriali() {		
		if (clustersTerritoriali == null) {
									  //		 0 1 2 3 4
			double clustersTerritoriali[] = {0,0,0,0,0};
	 		String regione="";
			int terr=0;
			int nRigheVO = posizione.getNumeroQuadriMultipli();			
			for(int p=0; p < nRigheVO; p++) {
              regione=(String) posizione.getQuadroMultiplo(p,0).elementAt(0);
              // Both empty and all-blank region codes are skipped before the lookup.
              if ((regione!="") && (!regione.trim().equals(""))) {
				  terr=CalcoloSet.getClusterTerritoriale(CalcoloSG33U.FILE_TERR, regione);				   
				  clustersTerritoriali[0] = (terr == 1 ?
				        clustersTerritoriali[0] + 1 : clustersTerritoriali[0]);
				  clustersTerritoriali[1] = (terr == 2 ?
						clustersTerritoriali[1] + 1 : clustersTerritoriali[1]);
				  clustersTerritoriali[2] = (terr == 3 ?
						clustersTerritoriali[2] + 1 : clustersTerritoriali[2]);
				  clustersTerritoriali[3] = (terr == 4 ?
						clustersTerritoriali[3] + 1 : clustersTerritoriali[3]);
				  clustersTerritoriali[4] = (terr == 5 ?
						clustersTerritoriali[4] + 1 : clustersTerritoriali[4]);				  
			   }			
			}
			super.clustersTerritoriali = clustersTerritoriali;
		 }
		 
		return super.clustersTerritoriali;
	}

	
	/**
	 * Returns seven new group labels on every call.
	 */
	public String[] getDescrizioniGruppiOmogenei() {
		return new String[] {
    		"Imprese localizzate prevalentemente in centri commerciali",
    		"Imprese di grandi dimensioni",
            "Imprese di riparazione e fabbricazione artigianale di calzature su misura",
            "Imprese di riparazione con vendita al dettaglio",
            "Piccole imprese specializzate",
            "Imprese di riparazione e fabbricazione artigianale di articoli di pelletteria o in cuoio",
            "Calzolai tradizionali"
    	};					
	}




	/**
	 * Any exception is logged and the row built so far is returned. Positions run from 0 to 10,
	 * and positions 9 and 10 depend on the cached cluster counts.
	 */
	public Vector getRegressione(){
		Vector regrInfoSG38U = new Vector();
		double flagASInd = 0.0;
		double cust_merc;
		double soci;
		try {
	        // Cost of goods is F00101 + F00901 + F01001 - F00501, clamped at 0; position 8 takes
	        // its log10.
	        cust_merc = max(0,getDoubleValue("F00101") +
						  getDoubleValue("F00901")  +
						  getDoubleValue("F01001") -
						  getDoubleValue("F00501"));
	                               
			regrInfoSG38U.addElement(new Double(cust_merc));    	  //0
			setValueInGericoModel("CvProd",cust_merc);
			addRegr(getModel("CvProd"));
			
			//Spese Acquisto Servizi
			regrInfoSG38U.addElement(new Double(getDoubleValue("F01301")));  //1
			setValueInGericoModel("SpesAcqServ",new Double(getDoubleValue("F01301")).doubleValue());
			addRegr(getModel("SpesAcqServ"));
			
			regrInfoSG38U.addElement(new Double(getDoubleValue("F01201") - 
						  getDoubleValue("X00101") + getDoubleValue("X00201")));  //2
			setValueInGericoModel("SpeseLavDip",new Double(getDoubleValue("F01201") - 
					  getDoubleValue("X00101") + getDoubleValue("X00201")).doubleValue());
			addRegr(getModel("SpeseLavDip"));
			
			// Position 3 (SociFam) is A00701 + A00901, plus A01101 - 1 when A01101 is nonzero;
			// e.g. 1, 2 and 3 give 5, while A01101 = 0 gives 3.
			if (getDoubleValue("A01101") == 0){
			    soci =  (getDoubleValue("A00701") + getDoubleValue("A00901"));
				regrInfoSG38U.addElement(new Double(
				        soci));     
				setValueInGericoModel("SociFam",soci);
				addRegr(getModel("SociFam"));
							
	        }else{
	        	
		        soci =  (getDoubleValue("A00701") + getDoubleValue("A00901") + 
		    	 			    	    getDoubleValue("A01101") -1.0);    	  
	        	regrInfoSG38U.addElement(new Double(
                        soci));    	  //3
	    
	        	setValueInGericoModel("SociFam",soci);
	    		addRegr(getModel("SociFam"));		    		
	    	}
			
			// Position 4 (SociAsso) follows the same rule without A00701: it is A00901, plus
			// A01101 - 1 when A01101 is nonzero.
			if (getDoubleValue("A01101") == 0){
			   	regrInfoSG38U.addElement(new Double(
	            getDoubleValue("A00901"))); //4
			    soci =	getDoubleValue("A00901");
			   	setValueInGericoModel("SociAsso",soci);
				addRegr(getModel("SociAsso"));
			    
	       } else	{
	    	   soci=(getDoubleValue("A00901") + getDoubleValue("A01101") -1);    	   
	    	   regrInfoSG38U.addElement(new Double(
	    		   soci)); //4
	    	   setValueInGericoModel("SociAsso",soci);
    		   addRegr(getModel("SociAsso"));    		
	       }
			
			//Collaboratori familiari
			regrInfoSG38U.addElement(new Double(
					getDoubleValue("A00701"))); //5 
			setValueInGericoModel("CollFam",getDoubleValue("A00701"));
			addRegr(getModel("CollFam"));		
			
			// F01301 + F01201 -X00101 +X00201
			regrInfoSG38U.addElement(new Double(
		        getDoubleValue("F01301") + getDoubleValue("F01201") - 
		        getDoubleValue("X00101") + getDoubleValue("X00201"))); //6
			setValueInGericoModel("SpeseServDip",getDoubleValue("F01301") + getDoubleValue("F01201") - 
			        getDoubleValue("X00101") + getDoubleValue("X00201"));
			addRegr(getModel("SpeseServDip"));
			
			// Position 7 is the square root of F01101, or 0 when that value is not positive, but
			// the Beni model receives the raw F01101. CalcoloSG38UAS rescales this position with a
			// square-root ratio.
			double beni = 0.0;			
			if(getDoubleValue("F01101") > 0.0){
			  beni = Math.sqrt(getDoubleValue("F01101"));
			}
			regrInfoSG38U.addElement(new Double(beni));   	   //7
			setValueInGericoModel("Beni",getDoubleValue("F01101"));
			addRegr(getModel("Beni"));	  
			
			double radCvproduz = 0.0;
			// Position 8 reads position 0 back from the row, so the entries above must keep their
			// order; a non-positive cost gives 0 instead of a log.
			if(((Double)regrInfoSG38U.elementAt(0)).doubleValue()>0.0){
			  radCvproduz = log10(((Double)regrInfoSG38U.elementAt(0)).doubleValue());
			}
			regrInfoSG38U.addElement(new Double(radCvproduz)); //8
			
			// quota dei quadri multipli nei cluster territoriali 2 e 5, pesata sul valore in posizione 8
		    int nQuadriVO = posizione.getNumeroQuadriMultipli();
			// Slots 1 and 4 of the cached counts hold the number of rows in clusters 2 and 5.
			double quotaTerr2 = getClustersTerritoriali()[1];
			double quotaTerr5 = getClustersTerritoriali()[4];
			// Each weighted term is position 8 times the share of rows in that cluster. For
			// example, position 8 = 3 with 1 of 4 rows in cluster 2 gives 0.75, and with no rows
			// the term is 0 rather than a division by zero.
			double ponderata2 = nQuadriVO > 0
					? ((Double)regrInfoSG38U.elementAt(8)).doubleValue() * quotaTerr2 / nQuadriVO : 0.0;
			regrInfoSG38U.addElement(new Double(ponderata2)); //9
			double ponderata5 = nQuadriVO > 0
					? ((Double)regrInfoSG38U.elementAt(8)).doubleValue() * quotaTerr5 / nQuadriVO : 0.0;
			regrInfoSG38U.addElement(new Double(ponderata5)); //10
			// Runs last, after the territorial counts are cached.
			impostaTerrPonderata();
		}
		catch (Exception ex) {
			MetodiUtili.logEccezioni(ex);
		}
		return regrInfoSG38U;
	}
	
}
