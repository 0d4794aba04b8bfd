/*
 * Builds the same kind of vectors for two groups. getAD copies seventeen single fields in a fixed
 * order. getRegressione produces ten variables, writes six into the model with addRegr and the
 * territorial cluster with addTerr. Neither vector method catches exceptions, so any failure
 * reaches the caller and no partial vector is returned.
 */
package calcolo;

import zaldaNo.CodiceCatastaleModel;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSG46U extends Calcolo {

	public CalcoloSG46U(Posizione pos) {
		super(pos);
	}

	public Vector getAD() throws Exception {
		Vector vl = new Vector();
		//A00401, A00701, A01101, A01501, B00301, B00401, B00601, B00701, B00801, D01601, D01701, D01801, E00101, E00201, E00301, E00401, E00501
		vl.addElement(new Double(getDoubleValue("A00401")));//1
		vl.addElement(new Double(getDoubleValue("A00701")));//2
		vl.addElement(new Double(getDoubleValue("A01101")));//3
		vl.addElement(new Double(getDoubleValue("A01501")));//4
		vl.addElement(new Double(getDoubleValue("B00301")));//5
		vl.addElement(new Double(getDoubleValue("B00401")));//6
		vl.addElement(new Double(getDoubleValue("B00601")));//7
		vl.addElement(new Double(getDoubleValue("B00701")));//8
		vl.addElement(new Double(getDoubleValue("B00801")));//9
		vl.addElement(new Double(getDoubleValue("D01601")));//10
		vl.addElement(new Double(getDoubleValue("D01701")));//11
		vl.addElement(new Double(getDoubleValue("D01801")));//12
		vl.addElement(new Double(getDoubleValue("E00101")));//13
		vl.addElement(new Double(getDoubleValue("E00201")));//14
		vl.addElement(new Double(getDoubleValue("E00301")));//15
		vl.addElement(new Double(getDoubleValue("E00401")));//16
		vl.addElement(new Double(getDoubleValue("E00501")));//17
	return vl;
	}
	
    public String[] getDescrizioniGruppiOmogenei() {
		return new String[]{//2 gruppi
		"Piccole officine", 
		"Riparatori di grandi dimensioni"
			};
	}

    public Vector getRegressione() throws Exception {
        Vector vl = new Vector();
        // clusterGen must be set here, before elements 7 to 9 and the ClusterGenerale model value
        // read it below.
        clusterGen = CodiceCatastaleModel.getClusterTerritoriale(getValue("B00101")); 
        
        double beni = getDoubleValue("F01101");
        vl.addElement(new Double(beni));//0 Beni
        setValueInGericoModel("Beni",  beni); 
		addRegr(getModel("Beni"));
		
		double acqServizi = getDoubleValue("F01301");
        vl.addElement(new Double(acqServizi));//1 AcqServizi
        setValueInGericoModel("SpeseAcqServizi",  acqServizi); 
        addRegr(getModel("SpeseAcqServizi"));
        // Clamped at zero, so the logarithm at element 3 never receives a negative input.
        double cvProd = max(0, getDoubleValue("F00101") - getDoubleValue("F00501") + getDoubleValue("F00901")+ getDoubleValue("F01001"));
        vl.addElement(new Double(cvProd));//2 CVProd
        setValueInGericoModel("CVProd",  cvProd); 
		addRegr(getModel("CVProd")); 
		
        vl.addElement(new Double(log10(cvProd)));//3 LogCVProd
        
        double lavDip = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
 		vl.addElement(new Double(lavDip));//4 spese personali
		setValueInGericoModel("SpeseLavDip",  lavDip); 
		addRegr(getModel("SpeseLavDip"));
		
		// One is taken off A01501 but the result is floored at zero. For example A01501=0 with
		// A01301=2 gives 0+2=2, and A01501=3 with A01301=2 gives 2+2=4.
		double sociAsso = max(getDoubleValue("A01501") - 1, 0 ) + getDoubleValue("A01301");
 		vl.addElement(new Double(sociAsso));//5 SociAsso
		setValueInGericoModel("SociAsso",  sociAsso); 
		addRegr(getModel("SociAsso"));
		
		double collFam = getDoubleValue("A01101");
 		vl.addElement(new Double(collFam));//6 CollFam
		setValueInGericoModel("CollFam",  collFam); 
		addRegr(getModel("CollFam"));
		
        double cvProdM = log10(cvProd);
        // Each of elements 7 to 9 carries the log value only for a matching cluster. Cluster 2
        // gives [v,0,v], cluster 5 gives [0,v,v] and any other cluster gives [0,0,0].
        vl.addElement(new Double(clusterGen == 2 ? cvProdM: 0));//7 CVProd*Terr2
        vl.addElement(new Double(clusterGen == 5 ? cvProdM: 0));//8 CVProd*Terr5
        vl.addElement(new Double((clusterGen == 2 || clusterGen == 5)?cvProdM: 0));//9 CVProd*(Terr 2,5)
        // The cluster is registered with addTerr, not addRegr.
        setValueInGericoModel("ClusterGenerale",  clusterGen);
        addTerr(getModel("ClusterGenerale"));
      
        return vl;
    }
};
