/*
 * Builds the input values for another calculation from a Posizione. getAD collects field values,
 * exact-match 0/1 dummies and sums over the repeated frames. getAD routes the frame sums into one
 * of two groups according to how many frames carry values. getRegressione first sets the
 * territorial cluster through getClusterGenerale, stores it in clusterGen and registers it with
 * addTerr, because later vector entries depend on it. Each derived variable is then stored with
 * setValueInGericoModel and registered through addRegr. Both public methods declare throws
 * Exception and catch nothing, so a parse or lookup failure reaches the caller with no vector
 * returned.
 */
package calcolo;

import zaldaNo.CodFiscModel;
import zaldaNo.CodiceCatastaleModel;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSG88U extends Calcolo {
	public CalcoloSG88U(Posizione _posizione) {
		super(_posizione);
	}
	
	/**
	 * Returns a fixed-order vector, so reordering any addElement call shifts every later index.
	 */
	public Vector getAD() throws Exception {
		Vector vr = new Vector();		
		
    	// Formula	
		double sommaA = getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401");
		vr.addElement(new Double(sommaA));
		
		double sommaB = 0;
		// The isCodFisc branch is six fields plus a constant 1. The other branch sums eight
		// fields: it drops A00701 and adds A01101, A01201 and A01301.
		if (((CodFiscModel) getModel("CodiceFiscale")).isCodFisc()) {
			sommaB = 
				getDoubleValue("A00501") + getDoubleValue("A00601") + getDoubleValue("A00701") +
				getDoubleValue("A00801") + getDoubleValue("A00901") + getDoubleValue("A01001") + 1;
		} else {
			sommaB = 
				getDoubleValue("A00501") + getDoubleValue("A00601") + getDoubleValue("A00801") +
				getDoubleValue("A00901") + getDoubleValue("A01001") + getDoubleValue("A01101") +
				getDoubleValue("A01201") + getDoubleValue("A01301");
		}
		vr.addElement(new Double(sommaB));
		vr.addElement(new Double(getDoubleValue("D00101")));
		vr.addElement(new Double(getDoubleValue("D00201")));
		vr.addElement(new Double(getDoubleValue("D00401")));
		vr.addElement(new Double(getDoubleValue("D00701")));
		vr.addElement(new Double(getDoubleValue("D00801")));
		vr.addElement(new Double(getDoubleValue("D00901")));
		vr.addElement(new Double(getDoubleValue("D01201")));
		vr.addElement(new Double(getDoubleValue("D01701")));
		vr.addElement(new Double(getDoubleValue("D01901")));
		vr.addElement(new Double(getDoubleValue("D02001")));
		vr.addElement(new Double(getDoubleValue("D02101")));
		vr.addElement(new Double(getDoubleValue("D02201")));
		
		// Dummies
		vr.addElement(new Double((getDoubleValue("D03601") == 1) ? 1 : 0));
		vr.addElement(new Double((getDoubleValue("D03701") == 1) ? 1 : 0));
		vr.addElement(new Double((getDoubleValue("D03801") == 1) ? 1 : 0));
		vr.addElement(new Double((getDoubleValue("D03901") == 1) ? 1 : 0));
		vr.addElement(new Double((getDoubleValue("D04001") == 1) ? 1 : 0));
		vr.addElement(new Double((getDoubleValue("D04101") == 1) ? 1 : 0));
		vr.addElement(new Double((getDoubleValue("D04201") == 1) ? 1 : 0));
		vr.addElement(new Double((getDoubleValue("D04301") == 1) ? 1 : 0));
		vr.addElement(new Double((getDoubleValue("D04401") == 1) ? 1 : 0));
		
		vr.addElement(new Double((getDoubleValue("D04501") == 1) ? 1 : 0));
		vr.addElement(new Double((getDoubleValue("D04601") == 1) ? 1 : 0));
		vr.addElement(new Double((getDoubleValue("D04701") == 1) ? 1 : 0));
		vr.addElement(new Double((getDoubleValue("D04801") == 1) ? 1 : 0));
		
		vr.addElement(new Double(getDoubleValue("D05001")));
		vr.addElement(new Double(getDoubleValue("D05101")));
		vr.addElement(new Double(getDoubleValue("D05301")));
		vr.addElement(new Double(getDoubleValue("D05401")));
		
		vr.addElement(new Double(getDoubleValue("D05601")));
		vr.addElement(new Double(getDoubleValue("D05603")));
		vr.addElement(new Double(getDoubleValue("D05703")));
		vr.addElement(new Double(getDoubleValue("D05801")));
		vr.addElement(new Double(getDoubleValue("D05803")));
		
		// Dummies
		
		vr.addElement(new Double((getDoubleValue("D06101") == 1) ? 1 : 0));
		vr.addElement(new Double((getDoubleValue("D06201") == 1) ? 1 : 0));
		
		vr.addElement(new Double(getDoubleValue("D06601")));
		vr.addElement(new Double(getDoubleValue("D06701")));
		vr.addElement(new Double(getDoubleValue("D06801")));
		vr.addElement(new Double(getDoubleValue("D06901")));
		vr.addElement(new Double(getDoubleValue("D07101")));
		vr.addElement(new Double(getDoubleValue("D07201")));
		
		vr.addElement(new Double(getDoubleValue("E00101")));
		vr.addElement(new Double(getDoubleValue("E00201")));
		vr.addElement(new Double(getDoubleValue("E00301")));
		
		vr.addElement(new Double(getDoubleValue("E00601")));
		vr.addElement(new Double(getDoubleValue("E00701")));
		vr.addElement(new Double(getDoubleValue("E00801")));
		vr.addElement(new Double(getDoubleValue("E00901")));
		vr.addElement(new Double(getDoubleValue("E01301")));
		
		double e10 = 0;
		double e11 = 0;
		double e12 = 0;
		
		double e14 = 0;
		double e15 = 0;
		double e16 = 0;
		double e17 = 0;
		
		int qtaValori = 0;
		
		double e20 = 0;
		double e21 = 0;
		double e22 = 0;
		double e23 = 0;
		double e24 = 0;
		double e25 = 0;
		
		int g = 0;
		int h = 0;
		int i = 0;
		
		// Reads positions 1, 2, 3, 5, 7, 8 and 9 of each frame's first block; positions 4 and 6
		// are not used. A null or non-numeric string throws out of getAD.
		for (int k=0; k < posizione.getNumeroQuadriMultipli(); k++) {
    		double c01 = Double.valueOf((String) posizione.getQuadroMultiplo(k, 0).elementAt(1)).doubleValue();
    		double c02 = Double.valueOf((String) posizione.getQuadroMultiplo(k, 0).elementAt(2)).doubleValue();
    		double c03 = Double.valueOf((String) posizione.getQuadroMultiplo(k, 0).elementAt(3)).doubleValue();
    		double c05 = Double.valueOf((String) posizione.getQuadroMultiplo(k, 0).elementAt(5)).doubleValue();
    		double c07 = Double.valueOf((String) posizione.getQuadroMultiplo(k, 0).elementAt(7)).doubleValue();
    		double c08 = Double.valueOf((String) posizione.getQuadroMultiplo(k, 0).elementAt(8)).doubleValue();
    		double c09 = Double.valueOf((String) posizione.getQuadroMultiplo(k, 0).elementAt(9)).doubleValue();
    		
    		e10 += c01;
    		e11 += c02;
    		e12 += c03;
    		
    		e14 += c05;
    		e15 += c07;
    		e16 += c08;
    		e17 += c09;
    		
    		// A frame is counted only if position 1, 3 or 5 is nonzero. Values in positions 2, 7,
    		// 8 or 9 alone don't count it.
    		if (c01 != 0 || c03 != 0 || c05 != 0) qtaValori++;
    		
    		// g, h and i are set once any frame has a positive value, so after the loop they
    		// reflect any frame, not only the last one.
    		if (c07 > 0) g = 1;
    		if (c08 > 0) h = 1;
    		if (c09 > 0) i = 1;
		}
		
		// With at most one counted frame, the totals and the 0/1 flags go into this group and the
		// next group is all zero; with two or more counted frames the roles swap. For example, two
		// frames with position 1 equal to 10 and 5 give qtaValori 2, so e20 = 0 and e30 = 15.
		e20 = (qtaValori > 1) ? 0 : e10;
		e21 = (qtaValori > 1) ? 0 : e11;
		e22 = (qtaValori > 1) ? 0 : e12;
		e23 = (qtaValori > 1) ? 0 : ((g != 0) ? 1 : 0);
		e24 = (qtaValori > 1) ? 0 : ((h != 0) ? 1 : 0);
		e25 = (qtaValori > 1) ? 0 : ((i != 0) ? 1 : 0);
		
		vr.addElement(new Double(e20));
		vr.addElement(new Double(e21));
		vr.addElement(new Double(e22));
		vr.addElement(new Double(e23));
		vr.addElement(new Double(e24));
		vr.addElement(new Double(e25));
		
		double e30 = 0;
		double e31 = 0;
		double e32 = 0;
		double e34 = 0;
		double e35 = 0;
		double e36 = 0;
		double e37 = 0;
		
		// This group also carries the position 5 sum, and it carries raw sums for positions 7 to 9
		// where the first group had 0/1 flags.
		e30 = (qtaValori > 1) ? e10 : 0;
		e31 = (qtaValori > 1) ? e11 : 0;
		e32 = (qtaValori > 1) ? e12 : 0;
		e34 = (qtaValori > 1) ? e14 : 0;
		e35 = (qtaValori > 1) ? e15 : 0;
		e36 = (qtaValori > 1) ? e16 : 0;
		e37 = (qtaValori > 1) ? e17 : 0;
		
		vr.addElement(new Double(e30));
		vr.addElement(new Double(e31));
		vr.addElement(new Double(e32));
		vr.addElement(new Double(e34));
		vr.addElement(new Double(e35));
		vr.addElement(new Double(e36));
		vr.addElement(new Double(e37));
		
		return vr;
	}
	
	/**
	 * Takes the territorial cluster from position 0 of the first frame. If any later frame maps to
	 * a different cluster, it returns 0 at once, so clusters 2, 2, 3 give 0. With no frames, it
	 * uses the CodiceCatastale field instead.
	 */
	private int getClusterGenerale() throws Exception {
		int r = 0;
		int cc = 0;
		
		if (posizione.getNumeroQuadriMultipli() != 0) {
			cc = CodiceCatastaleModel.getClusterTerritoriale((String) posizione.getQuadroMultiplo(0, 0).elementAt(0));
        			
			for (int i=1; i < posizione.getNumeroQuadriMultipli(); i++) {
				if (cc != CodiceCatastaleModel.getClusterTerritoriale((String) posizione.getQuadroMultiplo(i, 0).elementAt(0))) {
					return 0;
				}
			}
			
			r = cc;
		} else {
			cc = CodiceCatastaleModel.getClusterTerritoriale(getValue("CodiceCatastale"));
			r = cc;
		}
		
		return r;
	}
	
	/**
	 * Ten labels at indexes 0 to 9; a new array is built on each call.
	 */
	public String[] getDescrizioniGruppiOmogenei() {
		String[] desc = new String[10];
		
		desc[0] = "Agenzie di pratiche automobilistiche di grandi dimensioni";
		desc[1] = "Autoscuole multispecializzate operanti in piu' sedi";
		desc[2] = "Autoscuole tradizionali operanti in piu' sedi";
		desc[3] = "Piccole agenzie specializzate in visure camerali rivolte a una clientela notarile e bancaria";
		desc[4] = "Piccole autoscuole tradizionali";
		desc[5] = "Piccole agenzie di pratiche automobilistiche";
		desc[6] = "Piccole agenzie di richiesta certificati e disbrigo pratiche";
		desc[7] = "Autoscuole multispecializzate";
		desc[8] = "Scuole di guida automobilistica e nautica";
		desc[9] = "Grandi autoscuole multispecializzate con piu' sedi che effettuano anche disbrigo pratiche automobilistiche";
		
		return desc;
	}
	
	public Vector getRegressione() throws Exception {
		Vector vr = new Vector();
		
    	double v = 0;
    	
		// The cluster is computed and registered first, because the two gated Beni entries below
		// test clusterGen.
		clusterGen = getClusterGenerale();
		
		setValueInGericoModel("ClusterGenerale", clusterGen);
		addTerr(getModel("ClusterGenerale"));
		
		// ------------------------------------------------------------------------------------------------
		
        // Cvp
		v = getDoubleValue("F00101") + getDoubleValue("F00901") +
		    getDoubleValue("F01001") - getDoubleValue("F00501");
		vr.addElement(new Double(max(v, 0)));
		
		// The whole difference is clamped at 0 before it is stored and added.
		setValueInGericoModel("CvProd", max(v, 0));
		addRegr(getModel("CvProd"));
		
		// CvpAcq
		v = getDoubleValue("F00101") + getDoubleValue("F00901") +
		    getDoubleValue("F01001") - getDoubleValue("F00501") + getDoubleValue("F01301");
		// F01301 is added before the clamp, so a difference of -50 with F01301 = 20 gives max(-30,
		// 0) = 0.
		vr.addElement(new Double(max(v, 0)));
		
		setValueInGericoModel("CvProdAcq", max(v, 0));
		addRegr(getModel("CvProdAcq"));
		
		// Acq. di servizi
		v = getDoubleValue("F01301");
		vr.addElement(new Double(v));
		
		setValueInGericoModel("SpeseAcqSer", v);
		addRegr(getModel("SpeseAcqSer"));
		
		// Costi per lavoro dipendente
		v = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
		vr.addElement(new Double(v));
		
		setValueInGericoModel("SpeseLavDip", v);
		addRegr(getModel("SpeseLavDip"));
		
		// Soci/Fam/Coll
		v = (getDoubleValue("A01101") == 0) ?
			getDoubleValue("A00701") + getDoubleValue("A00901") :
			getDoubleValue("A00701") + getDoubleValue("A00901") - 1 + getDoubleValue("A01101");
		// A nonzero A01101 is added less 1, so A00701 = 1, A00901 = 2 and A01101 = 2 give 4. The
		// model receives the value cast to int.
		vr.addElement(new Double(v));
		
		setValueInGericoModel("SociFam", (int) v);
		addRegr(getModel("SociFam"));
		
        // Soci/Assoc
		v = (getDoubleValue("A01101") == 0) ?
			getDoubleValue("A00901") :
			getDoubleValue("A00901") + getDoubleValue("A01101") - 1;
		vr.addElement(new Double(v));
		
		setValueInGericoModel("SociAsso", (int) v);
		addRegr(getModel("SociAsso"));
		
		// Coll fam.
		v = getDoubleValue("A00701");
		vr.addElement(new Double(v));
		
		setValueInGericoModel("CollFam", (int) v);
		addRegr(getModel("CollFam"));
		
		// Spesepub. prop. rappresentanza
		v = getDoubleValue("D06801");
		vr.addElement(new Double(v));
		
		setValueInGericoModel("SpesePubPropRap", v);
		addRegr(getModel("SpesePubPropRap"));
		
		// Beni strumentali
		v = getDoubleValue("F01101");
		// Beni is stored in the model but is not added to the vector, which instead receives its
		// square root in three slots.
		setValueInGericoModel("Beni", v);
		addRegr(getModel("Beni"));
		
		double cvBeni = (getDoubleValue("F01101") > 0) ? Math.sqrt(getDoubleValue("F01101")) : 0;
		vr.addElement(new Double(cvBeni));
		
		// The root is repeated only for cluster 1, and the next slot only for cluster 3. With
		// F01101 = 400 and clusterGen 1 the three entries are 20, 20, 0; with mixed clusters (0)
		// they are 20, 0, 0.
		if (clusterGen == 1) {
			vr.addElement(new Double(cvBeni));
		} else {
			vr.addElement(new Double(0));
		}
		
		if (clusterGen == 3) {
			vr.addElement(new Double(cvBeni));
		} else {
			vr.addElement(new Double(0));
		}
		
		// ------------------------------------------------------------------------------------------------

		// Autom.
		v = getDoubleValue("E00601");
		
		vr.addElement(new Double(v));
		setValueInGericoModel("AutomDopCom", v);
		addRegr(getModel("AutomDopCom"));
		
		// Autoc.
		v = getDoubleValue("E00801");
		vr.addElement(new Double(v));
		setValueInGericoModel("AutocDopCom", v);
		addRegr(getModel("AutocDopCom"));
		
		// Autom.+Autoc.
		v = getDoubleValue("E00601") + getDoubleValue("E00801");
		vr.addElement(new Double(v));
		setValueInGericoModel("AutomAutocDopCom", v);
		addRegr(getModel("AutomAutocDopCom"));

		// ------------------------------------------------------------------------------------------------
		
		double v01 = 0;
		double v03 = 0;
		
		// LocUffSede sums position 3 and LocAuleIns sums position 1 of each frame's first block;
		// with no frames both are 0.
		for (int i=0; i < posizione.getNumeroQuadriMultipli(); i++) {
			v01 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(3)).doubleValue();
			v03 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(1)).doubleValue();						
		}
		
		vr.addElement(new Double(v01));
		setValueInGericoModel("LocUffSede", v01);
		addRegr(getModel("LocUffSede"));		

		vr.addElement(new Double(v03));
		setValueInGericoModel("LocAuleIns", v03);
		addRegr(getModel("LocAuleIns"));
		
		return vr;
	}
}
