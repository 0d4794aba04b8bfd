/*
 * Turns one Posizione's form fields into two ordered numeric vectors for a sector split into three
 * homogeneous groups, whose descriptions it also supplies. getAD appends fields and sums in a
 * fixed order. getRegressione first sets the inherited clusterGen from B00101 and registers it
 * with addTerr. It then computes the regression values, registers the named ones through
 * setValueInGericoModel and addRegr, and finally uses clusterGen to choose its last entry.
 * Exceptions are logged and the partly filled vector is returned.
 */
package calcolo;

import zaldaNo.CodiceCatastaleModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD10A extends Calcolo {

	public CalcoloSD10A( Posizione posizione2 ) {
		super(posizione2);
	}
	
	/**
	 * Position in the returned Vector identifies each value, so the order of these appends must be
	 * kept.
	 */
	public Vector getAD() {
		Vector v = new Vector();
		try {

			double valore =(getDoubleValue("D00401"));
				v.addElement(new Double(valore));
			valore =(getDoubleValue("D00101")+getDoubleValue("D00201"));
				v.addElement(new Double(valore));	
			valore =(getDoubleValue("E00101"));
				v.addElement(new Double(valore));
			valore =(getDoubleValue("C00901")+getDoubleValue("C01001"));
				v.addElement(new Double(valore));
			// Equal values are taken once and different ones are summed, e.g. 5 and 5 give 5 while
			// 5 and 3 give 8.
			if(getDoubleValue("B01101")==getDoubleValue("B01301"))
			{
				valore =(getDoubleValue("B01101"));
				v.addElement(new Double(valore));
			}
			else
			{
				valore =(getDoubleValue("B01101")+getDoubleValue("B01301"));
				v.addElement(new Double(valore));
			}
			valore =(getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301"));
				v.addElement(new Double(valore));
			valore =(getDoubleValue("B00801"));
				v.addElement(new Double(valore));
			valore =(getDoubleValue("C00301"));
				v.addElement(new Double(valore));
			valore =(getDoubleValue("C00401"));
				v.addElement(new Double(valore));
			valore =(getDoubleValue("C01601"));
				v.addElement(new Double(valore));
			valore =(getDoubleValue("C02101"));
				v.addElement(new Double(valore));
			valore =(getDoubleValue("C02201"));
				v.addElement(new Double(valore));
			valore =(getDoubleValue("C02301"));
				v.addElement(new Double(valore));
			valore =(getDoubleValue("D00501"));
				v.addElement(new Double(valore));
			valore =(getDoubleValue("D00301"));
				v.addElement(new Double(valore));
			valore =(getDoubleValue("D00701"));
				v.addElement(new Double(valore));
			valore =(getDoubleValue("D01001"));
				v.addElement(new Double(valore));
			valore =(getDoubleValue("E00201"));
				v.addElement(new Double(valore));
			valore =(getDoubleValue("E00301"));
				v.addElement(new Double(valore));
			valore =(getDoubleValue("E00401"));
				v.addElement(new Double(valore));			
		

		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		
		return v;
	}
	
	public String[] getDescrizioniGruppiOmogenei() {
		String[] s = { "Aziende produttive di medie dimensioni",
					   "Aziende terziste",
					   "Aziende di grandi dimensioni"};
		return s;
	}
	

	
	public Vector getRegressione() {
		
		Vector v = new Vector();
		
		try {
			
			// clusterGen is assigned here because the last entry of this method tests it.
			clusterGen = CodiceCatastaleModel.getClusterTerritoriale(getValue("B00101"));
			setValueInGericoModel("ClusterGenerale", clusterGen);
			addTerr(getModel("ClusterGenerale"));

			double valore = max(getDoubleValue("F00101")+getDoubleValue("F00901")-getDoubleValue("F00501"), 0.0);
			v.addElement(new Double(valore));
			setValueInGericoModel("CV", valore);
			addRegr(getModel("CV"));		
			valore = getDoubleValue("F01201")-getDoubleValue("X00101")+getDoubleValue("X00201");
			v.addElement(new Double(valore));
			setValueInGericoModel("SpeseLavDip", valore);
			addRegr(getModel("SpeseLavDip"));
			valore = getDoubleValue("F01101");
			v.addElement(new Double(valore));
			setValueInGericoModel("Beni", valore);
			addRegr(getModel("Beni"));
			valore = max(getDoubleValue("A01501")-1,0);
			valore += getDoubleValue("A01301");
			v.addElement(new Double(valore));
			setValueInGericoModel("SociAsso", (int)valore);
			addRegr(getModel("SociAsso"));	
			valore = getDoubleValue("F01001");
			v.addElement(new Double(valore));
			setValueInGericoModel("CostoProdSer", valore);
			addRegr(getModel("CostoProdSer"));
			valore = getDoubleValue("F01301");
			v.addElement(new Double(valore));
			setValueInGericoModel("SpeseAcqSer", valore);			
			addRegr(getModel("SpeseAcqSer"));	
			// Recomputes the same floored sum as the first entry straight from the fields. Its
			// pow2 divided by 100000000 goes into the vector with no model entry.
			valore = pow2(max(getDoubleValue("F00101")+
						   getDoubleValue("F00901")-
						   getDoubleValue("F00501"), 0.0));  
				v.addElement(new Double(valore/100000000));		
		    double Beni = getDoubleValue("F01101");
			// log10 of the goods value, floored at 1
			valore =log10(Beni < 1.0 ? 1.0 : Beni);
				v.addElement(new Double(valore));
			// F01001 and F01301 are summed and registered under the combined name
			// CostoProdSerAcqSer.
			double CostoServizi = getDoubleValue("F01001");
			CostoServizi += getDoubleValue("F01301");
				v.addElement(new Double(CostoServizi));
				setValueInGericoModel("CostoProdSerAcqSer", CostoServizi);
				addRegr(getModel("CostoProdSerAcqSer"));
			// clusterGen cannot equal 2 and 11 at once, so the entry is the raw Beni (not its log)
			// for either cluster and 0 otherwise, e.g. cluster 11 with Beni 5000 gives 5000.
			valore =0.0;
			valore+=(clusterGen == 2 ? Beni: 0);
			valore+=(clusterGen == 11 ? Beni: 0);
				v.addElement(new Double(valore));

		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return v;
	}

}
