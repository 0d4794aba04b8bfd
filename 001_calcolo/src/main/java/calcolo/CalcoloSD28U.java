/*
 * Turns one Posizione's form values into two ordered vectors of Doubles and a fixed list of seven
 * group descriptions, filling in the methods of the Calcolo base class. getAD reads fields by code
 * through getDoubleValue. It mostly copies them, sometimes sums two, or turns a test into a 0/1
 * flag. getRegressione first sets clusterGen and a specific cluster from B00101, then derives each
 * variable and appends it. For most variables it also stores the value with setValueInGericoModel
 * and passes getModel's result to addRegr or addTerr. Both methods log any exception through
 * MetodiUtili and rethrow it, so a caller gets a full vector or none.
 */
package calcolo;

import zaldaNo.CodiceCatastaleModel;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSD28U extends Calcolo{

	public CalcoloSD28U(Posizione posizione) {
		super(posizione);
	}

	/* (Javadoc)
	 * @see calcolo.Calcolo#getAD()
	 */
	public Vector getAD() throws Exception {
		// Elements are appended in a fixed order, so each value is known only by its index; adding
		// or removing a line shifts every later index.
		Vector vettore = new Vector();
		try{
			vettore.addElement(new Double(getDoubleValue("B00501")));
			vettore.addElement(new Double(getDoubleValue("C00201")));
			vettore.addElement(new Double(getDoubleValue("C01601")));
			vettore.addElement(new Double(getDoubleValue("C01701")));
			vettore.addElement(new Double(getDoubleValue("C01801")));
			vettore.addElement(new Double(getDoubleValue("C01901")));
			vettore.addElement(new Double(getDoubleValue("C02001")));
			vettore.addElement(new Double(getDoubleValue("C02601")));
			// C00901 and C01001 enter as one summed element, e.g. 3 and 4 give 7.
			vettore.addElement(new Double(getDoubleValue("C00901")+getDoubleValue("C01001")));
			// Flag is 1 only when C01301 is exactly 5, and 0 for every other value, 0 included.
			if(getDoubleValue("C01301")==5)
				vettore.addElement(new Double(1));
			else
				vettore.addElement(new Double(0));
			// Flag is 1 when either C01401 or C01501 equals 1, even if the other does not.
			if(getDoubleValue("C01401")==1 || getDoubleValue("C01501")==1)
				vettore.addElement(new Double(1));
			else
				vettore.addElement(new Double(0));
			vettore.addElement(new Double(getDoubleValue("D00101")));
			vettore.addElement(new Double(getDoubleValue("D00201")));
			vettore.addElement(new Double(getDoubleValue("D00301")));
			vettore.addElement(new Double(getDoubleValue("D00401")));
			vettore.addElement(new Double(getDoubleValue("D00501")));
			vettore.addElement(new Double(getDoubleValue("D00601")));
			vettore.addElement(new Double(getDoubleValue("D01401")));
			vettore.addElement(new Double(getDoubleValue("D01501")));
			vettore.addElement(new Double(getDoubleValue("D01601")));
			vettore.addElement(new Double(getDoubleValue("D01701")));
			vettore.addElement(new Double(getDoubleValue("D01801")));
			vettore.addElement(new Double(getDoubleValue("D01802")));
			vettore.addElement(new Double(getDoubleValue("D01901")));
			vettore.addElement(new Double(getDoubleValue("D01902")));
			vettore.addElement(new Double(getDoubleValue("D02001")));
			vettore.addElement(new Double(getDoubleValue("D02002")));
			vettore.addElement(new Double(getDoubleValue("D02101")));
			vettore.addElement(new Double(getDoubleValue("D02301")));
			vettore.addElement(new Double(getDoubleValue("D02302")));
			vettore.addElement(new Double(getDoubleValue("D02501")));
			vettore.addElement(new Double(getDoubleValue("D02502")));
			vettore.addElement(new Double(getDoubleValue("D02601")));
			vettore.addElement(new Double(getDoubleValue("D02602")));
			vettore.addElement(new Double(getDoubleValue("D02702")));
			vettore.addElement(new Double(getDoubleValue("D02801")));
			vettore.addElement(new Double(getDoubleValue("D02802")));
			vettore.addElement(new Double(getDoubleValue("D03001")));
			vettore.addElement(new Double(getDoubleValue("D03002")));		
			vettore.addElement(new Double(getDoubleValue("D03202")));
			vettore.addElement(new Double(getDoubleValue("D03301")));
			vettore.addElement(new Double(getDoubleValue("D03302")));
			vettore.addElement(new Double(getDoubleValue("D03501")));
			vettore.addElement(new Double(getDoubleValue("D03602")));
			vettore.addElement(new Double(getDoubleValue("D03701")));
			vettore.addElement(new Double(getDoubleValue("D03702")));
			vettore.addElement(new Double(getDoubleValue("D03703")));
			vettore.addElement(new Double(getDoubleValue("D03801")));
			vettore.addElement(new Double(getDoubleValue("D03802")));
			vettore.addElement(new Double(getDoubleValue("D03901")));
			vettore.addElement(new Double(getDoubleValue("D04001")));
			// One flag covers five fields: it is 1 when any of them is positive, so a mix of zeros
			// and negatives gives 0.
			if(getDoubleValue("D02003")>0 || getDoubleValue("D02503")>0 || getDoubleValue("D02603")>0 
			  || getDoubleValue("D02803")>0 || getDoubleValue("D03003")>0)
			   	 vettore.addElement(new Double(1));
			else 
			   	 vettore.addElement(new Double(0));
			vettore.addElement(new Double(getDoubleValue("D04301")));
			vettore.addElement(new Double(getDoubleValue("D04401")));
			vettore.addElement(new Double(getDoubleValue("D04501")));
			vettore.addElement(new Double(getDoubleValue("D04601")));
			vettore.addElement(new Double(getDoubleValue("D04701")));
			vettore.addElement(new Double(getDoubleValue("D04901")));
			vettore.addElement(new Double(getDoubleValue("D05901")));
			vettore.addElement(new Double(getDoubleValue("D06001")));
			vettore.addElement(new Double(getDoubleValue("D06101")));
			vettore.addElement(new Double(getDoubleValue("D06301")));
			// This and the next two elements each add a pair of fields: D05301+D05401,
			// D05501+D05601 and D05201+D05801.
			vettore.addElement(new Double(getDoubleValue("D05301")+getDoubleValue("D05401")));
			vettore.addElement(new Double(getDoubleValue("D05501")+getDoubleValue("D05601")));
			vettore.addElement(new Double(getDoubleValue("D05201")+getDoubleValue("D05801")));
			vettore.addElement(new Double(getDoubleValue("E00201")));
			vettore.addElement(new Double(getDoubleValue("E00401")));
			vettore.addElement(new Double(getDoubleValue("E01201")));
			vettore.addElement(new Double(getDoubleValue("E01601")));
			vettore.addElement(new Double(getDoubleValue("E01801")));
		}catch (Exception e){
			// The exception is logged and rethrown, so the partly filled vector never reaches the
			// caller.
			MetodiUtili.logEccezioni(e);
			throw e;
		}
		return vettore;
	}

	/* (Javadoc)
	 * @see calcolo.Calcolo#getDescrizioniGruppiOmogenei()
	 */
	public String[] getDescrizioniGruppiOmogenei() {
		// A new seven-element array is built on every call, so a caller that changes it affects no
		// other call.
		return new String[]{"Imprese in conto proprio specializzate in lavorazioni meccaniche di vetro piano","Produttori di vetrocamera in conto terzi a ciclo integrato","Produttori di vetrocamera in conto proprio a ciclo integrato","Laboratori specializzati nella lavorazione di vetrate artistiche","Laboratori specializzati nella lavorazione a lume","Imprese in conto proprio di piu' grandi dimensioni produttrici di articoli in cristallo","Produttori in conto terzi specializzati nella lavorazione di vetro ad uso tecnico e di vetro realizzato a mano e a soffio"};
	}

	/* (Javadoc)
	 * @see calcolo.Calcolo#getRegressione()
	 */
	public Vector getRegressione() throws Exception {
		Vector vettore = new Vector();
		double cvProd=0;
		double occDip=0;
		try{
			//cluster territoriale
			clusterGen = CodiceCatastaleModel.getClusterTerritoriale(this.getValue("B00101"));
			setValueInGericoModel("ClusterGenerale",clusterGen);
			addTerr(getModel("ClusterGenerale"));
			// The specific cluster comes from the table "sd28uter.txt" looked up with the same
			// B00101 value; only the final log10c2 element depends on it.
			int clusterSpec=CalcoloSet.getClusterTerritoriale("sd28uter.txt",this.getValue("B00101"));
			setValueInGericoModel("ClusterSpecifico",clusterSpec);
			addTerr(getModel("ClusterSpecifico"));
			//cvProd
			cvProd=max((getDoubleValue("F00101")+getDoubleValue("F00901")+getDoubleValue("F01001")-getDoubleValue("F00501")),0);
			vettore.addElement(new Double(cvProd));
			this.setValueInGericoModel("CvProd",cvProd);
			addRegr(getModel("CvProd"));
			//log10c
			double log10c = cvProd>0 ? log10(cvProd) : 0;
			vettore.addElement(new Double(log10c));
			//spesAcquServ
			double spesAcqServ=this.getDoubleValue("F01301");
			vettore.addElement(new Double(spesAcqServ));
			this.setValueInGericoModel("SpesAcquServ",spesAcqServ);
			addRegr(getModel("SpesAcquServ"));
			//speseLavDip
			double spesLavDip = getDoubleValue("F01201")-getDoubleValue("X00101")+getDoubleValue("X00201");
			vettore.addElement(new Double(spesLavDip));
			this.setValueInGericoModel("SpeseLavDip",spesLavDip);
			addRegr(getModel("SpeseLavDip"));
			//collFam
			double collFam = this.getDoubleValue("A01201");
			vettore.addElement(new Double(collFam));
			// The stored model value is cast to int, which drops any fraction, while the vector
			// keeps the double.
			this.setValueInGericoModel("CollFam",(int)collFam);
			addRegr(getModel("CollFam"));
			//sociAsso
			double sociAsso = getDoubleValue("A01601")==0?getDoubleValue("A01401"):(getDoubleValue("A01401")+getDoubleValue("A01601")-1);
			vettore.addElement(new Double(sociAsso));
			this.setValueInGericoModel("SociAsso",(int)sociAsso);
			addRegr(getModel("SociAsso"));
			//rBeni
			double rBeni = getDoubleValue("F01101")>0 ? Math.sqrt(getDoubleValue("F01101")):0;
			vettore.addElement(new Double(rBeni));
			//rBeni1
			if(clusterGen==2 || clusterGen==5)
				vettore.addElement(new Double(rBeni));
			else
				vettore.addElement(new Double(0));
			//sociFam
			double sociFam = getDoubleValue("A01601")==0?getDoubleValue("A01401")+getDoubleValue("A01201"):(getDoubleValue("A01401")+getDoubleValue("A01601")-1+getDoubleValue("A01201"));
			vettore.addElement(new Double(sociFam));
			this.setValueInGericoModel("SociFam",(int)sociFam);
			addRegr(getModel("SociFam"));
			//log10c1
			if(clusterGen==2 || clusterGen==5)
				vettore.addElement(new Double(log10c));
			else
				vettore.addElement(new Double(0));			
			//Beni
			 double beni=this.getDoubleValue("F01101");
			 vettore.addElement(new Double(beni));
			 this.setValueInGericoModel("Beni",beni);
			 this.addRegr(getModel("Beni"));
			 //log10c2
			 if (clusterSpec==1)
				 vettore.addElement(new Double(log10c));
			 else
			 	vettore.addElement(new Double(0));
		}catch (Exception e){
			MetodiUtili.logEccezioni(e);
			throw e;
		}
		return vettore;
	}

}
