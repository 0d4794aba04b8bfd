/*
 * Follows the same pattern for a different set of coded fields. getAD returns 27 values, one of
 * them a 0/1 flag. getRegressione reads its cluster code from B00101 into the inherited clusterGen
 * field and stores it as "ClusterGenComuni". It then builds seven values and records most of them
 * in the model through setValueInGericoModel and addRegr. Exceptions are logged and the partly
 * built vector returned.
 */
package calcolo;

import zaldaNo.CodiceCatastaleModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSG63U extends Calcolo {

	public CalcoloSG63U(Posizione p) {
		super(p);	
		}

	public Vector getAD() {
		Vector AD = new Vector();
		try {
			AD.addElement(new Double(getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401"))); // C1
			AD.addElement(new Double(getDoubleValue("A01101"))); //C2
			AD.addElement(new Double(getDoubleValue("D00101")));//AD1
			AD.addElement(new Double(getDoubleValue("D00701")));//AD2
			AD.addElement(new Double(getDoubleValue("D00901")));//AD3
			AD.addElement(new Double(getDoubleValue("D01001")));//AD4
			AD.addElement(new Double(getDoubleValue("D01101")));//AD5
			AD.addElement(new Double(getDoubleValue("D01201")));//AD6
			AD.addElement(new Double(getDoubleValue("D01301")));//AD7
			AD.addElement(new Double(getDoubleValue("D01401")));//AD8
			AD.addElement(new Double(getDoubleValue("D01501")));//AD9
			AD.addElement(new Double(getDoubleValue("D01601")));//AD10
			AD.addElement(new Double(getDoubleValue("D01701")));//AD11
			AD.addElement(new Double(getDoubleValue("D01801")));//AD12
			AD.addElement(new Double(getDoubleValue("D01901")));//AD13
			AD.addElement(new Double(getDoubleValue("D02001")));//AD14
			AD.addElement(new Double(getDoubleValue("E00101")));//AD15
			AD.addElement(new Double(getDoubleValue("E00201")));//AD16
			AD.addElement(new Double(getDoubleValue("E00301")));//AD17
			AD.addElement(new Double(getDoubleValue("E00401")));//AD18
			AD.addElement(new Double(getDoubleValue("B00301")));//AD19
			AD.addElement(new Double(getDoubleValue("B00501")));//AD20
			AD.addElement(new Double(getDoubleValue("B00601")));//AD21
			AD.addElement(new Double(getDoubleValue("B00701")));//AD22
			AD.addElement(new Double(getDoubleValue("B00801")));//AD23
			// AD24 is a flag: 1 only when B00901 is exactly 3, and 0 for any other value,
			// including 0.
			if(getDoubleValue("B00901") == 3)//AD24
				AD.addElement(new Double(1));
			else
				AD.addElement(new Double(0));
			AD.addElement(new Double(getDoubleValue("B01001")));//AD25
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return AD;
	}

	
	public String[] getDescrizioniGruppiOmogenei(){
		String valori[] = {
				"Bar tradizionali con modesto intrattenimento",
				"Snack-Music-Bar",
				"Dancing bar",
				"Bar con somministrazione ed intrattenimento"
				};
		return valori;
	}

	
	public Vector getRegressione() {
		Vector regr = new Vector();
		double cvCostoProd;
		Double cvCostoProdS = new Double(0);
		Double speseLavDip;
		try {
			clusterGen = CodiceCatastaleModel.getClusterTerritoriale(getValue("B00101"));
			setValueInGericoModel("ClusterGenComuni", clusterGen);
			addTerr(getModel("ClusterGenComuni"));

			
			// Floored at zero just below; e.g. F00101 = 80, F00501 = 100 and zero elsewhere give
			// -20, stored as 0.
			cvCostoProd = getDoubleValue("F00101") - getDoubleValue("F00501") + getDoubleValue("F00901") + getDoubleValue("F01001");

			if (cvCostoProd < 0)
				cvCostoProd = 0;

			setValueInGericoModel("CvCostoProdSer", cvCostoProd);
			addRegr(getModel("CvCostoProdSer"));
			// The same Double object is appended again by the cluster switch, so both entries
			// always match.
			cvCostoProdS = new Double(cvCostoProd);
			regr.addElement(cvCostoProdS);
			

			regr.addElement(new Double(getDoubleValue("F01101"))); //Beni
			setValueInGericoModel("Beni",getDoubleValue("F01101"));
			addRegr(getModel("Beni"));			

			regr.addElement(new Double(getDoubleValue("F01301")));//Spese Acquisizione Servizi
			setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301"));			
			addRegr(getModel("SpeseAcqSer"));			

			// Not floored, so it can be negative when X00101 exceeds F01201 + X00201.
			speseLavDip = new Double( getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201"));
			regr.addElement(speseLavDip);
			setValueInGericoModel("SpeseLavDip", speseLavDip.doubleValue());			
			addRegr(getModel("SpeseLavDip"));	
			
			// Clusters 1, 4 and 7 repeat the floored value and any other cluster adds 0, so
			// exactly one entry is appended either way.
			switch (clusterGen){
			 	case 1:
			 		regr.addElement(cvCostoProdS);
			 		break;
				case 4:
			 		regr.addElement(cvCostoProdS);
			 		break;
				case 7:
			 		regr.addElement(cvCostoProdS);
			 		break;
			 	default:	
			 		regr.addElement(new Double(0));
			 		break;
			}
			
			double logBeni = 0;
			// The log is skipped for zero or negative F01101, leaving 0. This last entry is not
			// stored in the model.
			if( getDoubleValue("F01101") >0 ){
				 logBeni=log10(getDoubleValue("F01101"));
			}
			regr.addElement(new Double(logBeni));

		} catch (Exception e) { MetodiUtili.logEccezioni(e); }
		return regr;
	}
}
