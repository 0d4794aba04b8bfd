/*
 * Builds the grouping inputs (getAD) and regression inputs (getRegressione) of a position from its
 * single fields and its repeated sheets, in fixed vector order. getCluster reduces all sheets to
 * one territorial cluster: the position's own CodiceCatastale is used when there are no sheets,
 * and 0 when sheets disagree. getRegressione stores that cluster as "ClusterGenerale", derives the
 * regression values, stores them in named models, and appends log terms that are switched on only
 * for clusters 2 and 5. The vector methods log exceptions and return what was added before the
 * failure.
 */
package calcolo;

import zaldaNo.CodiceCatastaleModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSG39U extends Calcolo {
	
	
	public CalcoloSG39U(Posizione posizione) {
		super(posizione);

	}

	public Vector getAD() {
		Vector vet = new Vector();
		
		try {
			// A01701 is scaled by 312 and added to A00101 to A00301; e.g. A01701 = 0.5 adds 156.
			Double D = new Double(getDoubleValue("A01701") * 312);
			vet.addElement(new Double(getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + D.doubleValue()));
			vet.addElement(new Double(getDoubleValue("A00601")));
			vet.addElement(new Double(getDoubleValue("A00701") + getDoubleValue("A00801")));
			vet.addElement(new Double(getDoubleValue("A00901")));
			vet.addElement(new Double(getDoubleValue("A01001")));
			vet.addElement(new Double(getDoubleValue("A01501") + getDoubleValue("A01301")));
			vet.addElement(new Double(getDoubleValue("A01601")));

			double somma1 = 0, somma2 = 0, somma3 = 0, somma4 = 0;
			// somma1 sums column 2 and somma2 column 1, so the column 2 total precedes the column
			// 1 total in the vector; an unparsable cell throws and ends the vector.
			for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++) {
				somma1 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(2)).doubleValue();
				somma2 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(1)).doubleValue();
				somma3 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(3)).doubleValue();
				
				// Counts sheets with a positive column 3 value, parsed the same way as the sums.
				if (Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(3)).doubleValue() > 0) {
					somma4 += 1;
				}
			}
			vet.addElement(new Double(somma1));
			vet.addElement(new Double(somma2));
			vet.addElement(new Double(somma3));
			vet.addElement(new Double(somma4));
			vet.addElement(new Double(getDoubleValue("D00101")));
			vet.addElement(new Double(getDoubleValue("D00201")));
			vet.addElement(new Double(getDoubleValue("D00301")));
			vet.addElement(new Double(getDoubleValue("D00401")));
			vet.addElement(new Double(getDoubleValue("D00501")));
			
			vet.addElement(new Double(getDoubleValue("D00801")));
			vet.addElement(new Double(getDoubleValue("D00901")));
			vet.addElement(new Double(getDoubleValue("D01001")));
			vet.addElement(new Double(getDoubleValue("D01101")));
			vet.addElement(new Double(getDoubleValue("D01201")));
			// D01301 and D01401 enter as a single summed element.
			vet.addElement(new Double(getDoubleValue("D01301") + getDoubleValue("D01401")));
			vet.addElement(new Double(getDoubleValue("D01601")));
			vet.addElement(new Double(getDoubleValue("D01801")));
			vet.addElement(new Double(getDoubleValue("D01901")));
			
			vet.addElement(new Double(getDoubleValue("D02001")));
			
			// The flag is 1 only when D02101 equals exactly 1; any other value, including 2, gives
			// 0.
			if(getDoubleValue("D02101") ==1){
				vet.addElement(new Double(1));
			} else { 
				vet.addElement(new Double(0));
			}
			
			vet.addElement(new Double(getDoubleValue("D02201")));
			vet.addElement(new Double(getDoubleValue("D02401")));
			vet.addElement(new Double(getDoubleValue("D02501")));
			
			// E00101 to E00301 are summed into one element, while E00401 stays separate.
			vet.addElement(new Double(getDoubleValue("E00101") + getDoubleValue("E00201") + getDoubleValue("E00301")));
			vet.addElement(new Double(getDoubleValue("E00401")));
			
		} catch (Exception ex) {
			MetodiUtili.logEccezioni(ex);
		}
		return vet;
	}

	/**
	 * Example with sheets in clusters 3, 3 and 4: the first sheet sets 3, the third differs, so 0
	 * is returned.
	 */
	private int getCluster(){
		try {
			int clusterGenerale=0;
			int n = posizione.getNumeroQuadriMultipli();
			if(n==0) // se non ci sono multipli
				return CodiceCatastaleModel.getClusterTerritoriale(getValue("CodiceCatastale"));
			if(n==1) // se c'è un solo multiplo restituisce il cluster territoriale del multiplo
				return CodiceCatastaleModel.getClusterTerritoriale((String)posizione.getQuadroMultiplo(0, 0).elementAt(0));
			// altrimenti se tutti i multipli hanno lo stesso cluster
			// territoriale lo restituisce, altrimenti restituisce 0
			clusterGenerale=CodiceCatastaleModel.getClusterTerritoriale((String)posizione.getQuadroMultiplo(0, 0).elementAt(0));
			// Each later sheet is compared with the first one only, and the loop stops at the
			// first mismatch.
			for (int i = 1; i < posizione.getNumeroQuadriMultipli(); i++) {
		       if (clusterGenerale!=CodiceCatastaleModel.getClusterTerritoriale((String)posizione.getQuadroMultiplo(i, 0).elementAt(0))) {
		       	clusterGenerale=0;
		       	break;
		       }
			}
			return clusterGenerale;
		} catch(Exception ex) {		
			ex.printStackTrace();
			return 0;
		}
	}
		
	/**
	 * Eight descriptions; index i describes group i+1.
	 */
	public String [] getDescrizioniGruppiOmogenei()	{			
		return new String[] {	"Agenzie medie con clientela privata", // 1
								"Agenzie in franchising", // 2
								"Piccole agenzie con prevalente attivita' locazione", // 3
								"Ditte individuali con clientela altre agenzie", // 4
								"Grandi agenzie", // 5
								"Piccoli con clientela agenzie", // 6
								"Piccole agenzie specializzate in compravendita per persone fisiche", // 7
								"Agenzie che operano in ambito nazionale ed estero" }; // 8

	}
	
	public Vector getRegressione() {
		Vector vet = new Vector();		
		Double coeff = new Double(0);
		double valore, valore1, valore2, valore3;
		
		try {
			// The cluster is stored and added with addTerr before any regression value, so it
			// stays set even if a later step throws.
			int clust1 = getCluster();
			setValueInGericoModel("ClusterGenerale",clust1);
			addTerr(getModel("ClusterGenerale"));
			
			// Element 0 is F01001 minus D01201, D01301 and D01401, plus F01301: e.g. 1000 - (100 +
			// 50 + 50) + 200 = 1000. Nothing floors it at zero here.
			valore=getDoubleValue("D01201")+getDoubleValue("D01301")+getDoubleValue("D01401");
			valore1 = (getDoubleValue("F01001") - valore + getDoubleValue("F01301"));
			vet.addElement(new Double(valore1));
			setValueInGericoModel("CostoProdSer", valore1);
			addRegr(getModel("CostoProdSer"));
			
			coeff = new Double(getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201"));
			vet.addElement(new Double(coeff.doubleValue()));
			setValueInGericoModel("SpeseLavDip", coeff.doubleValue());
			addRegr(getModel("SpeseLavDip"));
			
			vet.addElement(new Double(getDoubleValue("F01101")));
			setValueInGericoModel("Beni",getDoubleValue("F01101"));
			addRegr(getModel("Beni"));
			
			vet.addElement(new Double(getDoubleValue("A01101")));
			// CollFam and SociAsso reach their models truncated to int by intValue, while the
			// vector keeps the double.
			setValueInGericoModel("CollFam", new Double(getDoubleValue("A01101")).intValue());
			addRegr(getModel("CollFam"));
			
			// A01501 minus one, floored at zero, plus A01301: A01501 = 3 and A01301 = 2 give 4,
			// and A01501 = 0 contributes nothing.
			valore = max(getDoubleValue("A01501") - 1, 0) + getDoubleValue("A01301");
			vet.addElement(new Double(valore));
			setValueInGericoModel("SociAsso", new Double(valore).intValue());
			addRegr(getModel("SociAsso"));
			
			valore = getDoubleValue("D00901");
			vet.addElement(new Double(valore));
			setValueInGericoModel("SpesePubbl", valore);
			addRegr(getModel("SpesePubbl"));
			
			valore = getDoubleValue("D01301") + getDoubleValue("D01401");
			vet.addElement(new Double(valore));
			setValueInGericoModel("SommaRoyal", valore);
			addRegr(getModel("SommaRoyal"));
			
			valore = getDoubleValue("D01201");
			vet.addElement(new Double(valore));
			setValueInGericoModel("SpeseEntrata", valore);
			addRegr(getModel("SpeseEntrata"));
			
			// The argument passes through max(1, …) before log10, so a negative element 0 never
			// reaches the log.
			valore1 = log10(max(1, (Double) vet.elementAt(0)));
			vet.addElement(new Double(valore1));
			
			valore = ( (Double) vet.elementAt(0)).doubleValue();
			
			// The last three elements (indexes 9 to 11) hold the same log value or 0. Cluster 2
			// gives log, 0, log; cluster 5 gives 0, log, log; any other cluster, including 0,
			// gives three zeros.
			if (clust1 == 2) {
				valore2 = log10(max(1, valore));
				vet.addElement(new Double(valore2));
			} else {
				vet.addElement(new Double(0));
			}
			
			if (clust1 == 5) {
				valore2 = log10(max(1, valore));
				vet.addElement(new Double(valore2));
			} else {
				vet.addElement(new Double(0));
			}
			
			if (clust1 == 2 || clust1 == 5) {
				valore3 = log10(max(1, valore));
				vet.addElement(new Double(valore3));
			} else {
				vet.addElement(new Double(0));
			}
			
		} catch (Exception ex) {
			MetodiUtili.logEccezioni(ex);
		}
		
		return vet;
		
	}	
	
}
