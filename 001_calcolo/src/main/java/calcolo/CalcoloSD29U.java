/*
 * Builds, for one Posizione, the two ordered numeric vectors and the seven group descriptions
 * required by Calcolo. getAD appends form fields in a fixed order and sums some groups of fields
 * into single elements. getRegressione sets clusterGen from B00101, then derives production, cost,
 * staff and asset variables. Most of these are also stored with setValueInGericoModel and
 * registered through getModel and addRegr, while the derived transforms are only appended. Both
 * methods log and rethrow any exception.
 */
package calcolo;

import zaldaNo.CodiceCatastaleModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD29U extends Calcolo{

	public CalcoloSD29U(Posizione posizione) {
		super(posizione);
	}

	/* (Javadoc)
	 * @see calcolo.Calcolo#getAD()
	 */
	public Vector getAD() throws Exception {
		// Each value is identified only by its position in this vector; reordering or removing a
		// line shifts every later element.
		Vector vettore = new Vector();
		try{
			vettore.addElement(new Double(getDoubleValue("D02001")));
			vettore.addElement(new Double(getDoubleValue("D01701")));
			vettore.addElement(new Double(getDoubleValue("D03001")));
			vettore.addElement(new Double(getDoubleValue("D02201")));
			// Six fields, A00401 through A00901, enter as a single summed element.
			vettore.addElement(new Double(getDoubleValue("A00401")+getDoubleValue("A00501")+getDoubleValue("A00601")+getDoubleValue("A00701")+getDoubleValue("A00801")+getDoubleValue("A00901")));
			vettore.addElement(new Double(getDoubleValue("D01001")));
			vettore.addElement(new Double(getDoubleValue("E00601")));
			vettore.addElement(new Double(getDoubleValue("C01601")));
			vettore.addElement(new Double(getDoubleValue("E01102")));
			vettore.addElement(new Double(getDoubleValue("D00901")));
			vettore.addElement(new Double(getDoubleValue("D02401")));
			vettore.addElement(new Double(getDoubleValue("E00201")));
			vettore.addElement(new Double(getDoubleValue("D02601")));
			vettore.addElement(new Double(getDoubleValue("D02801")));
			vettore.addElement(new Double(getDoubleValue("D00101")));
			vettore.addElement(new Double(getDoubleValue("E02201")));
			vettore.addElement(new Double(getDoubleValue("D01101")));
			vettore.addElement(new Double(getDoubleValue("D03101")));
			vettore.addElement(new Double(getDoubleValue("D00501")));
			vettore.addElement(new Double(getDoubleValue("D02101")));
			vettore.addElement(new Double(getDoubleValue("D01201")));
			vettore.addElement(new Double(getDoubleValue("B00401")));
			vettore.addElement(new Double(getDoubleValue("D02501")));
			
			vettore.addElement(new Double(getDoubleValue("D03501")));
			vettore.addElement(new Double(getDoubleValue("E01202")));
			vettore.addElement(new Double(getDoubleValue("D02301")));
			vettore.addElement(new Double(getDoubleValue("D01901")));
			vettore.addElement(new Double(getDoubleValue("D01401")));
			vettore.addElement(new Double(getDoubleValue("D03901")));
			vettore.addElement(new Double(getDoubleValue("E01401")));
			vettore.addElement(new Double(getDoubleValue("E02001")));
			vettore.addElement(new Double(getDoubleValue("D01801")));
			// B00601 and B00701 are summed into one element.
			vettore.addElement(new Double(getDoubleValue("B00601")+getDoubleValue("B00701")));
			vettore.addElement(new Double(getDoubleValue("E00101")));
			vettore.addElement(new Double(getDoubleValue("D01301")));
			vettore.addElement(new Double(getDoubleValue("E02301")));
			vettore.addElement(new Double(getDoubleValue("D00801")));
			// C01801 and C01901 are summed into one element.
			vettore.addElement(new Double(getDoubleValue("C01801")+getDoubleValue("C01901")));
			vettore.addElement(new Double(getDoubleValue("E01801")));
			vettore.addElement(new Double(getDoubleValue("D01501")));
			vettore.addElement(new Double(getDoubleValue("E01302")));
			vettore.addElement(new Double(getDoubleValue("D00201")));
			// C00801, C00901 and C01001 are summed into one element.
			vettore.addElement(new Double(getDoubleValue("C00801")+getDoubleValue("C00901")+getDoubleValue("C01001")));
			vettore.addElement(new Double(getDoubleValue("E01901")));
			vettore.addElement(new Double(getDoubleValue("E02401")));
			vettore.addElement(new Double(getDoubleValue("E00901")));
			vettore.addElement(new Double(getDoubleValue("D03701")));
			// A00101, A00201 and A00301 are summed into one element.
			vettore.addElement(new Double(getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301")));
			vettore.addElement(new Double(getDoubleValue("B01401")));
			vettore.addElement(new Double(getDoubleValue("E02502")));
			vettore.addElement(new Double(getDoubleValue("D00701")));
			vettore.addElement(new Double(getDoubleValue("E00801")));
			vettore.addElement(new Double(getDoubleValue("C00201")));
			vettore.addElement(new Double(getDoubleValue("D01601")));
			vettore.addElement(new Double(getDoubleValue("C02301")));
			vettore.addElement(new Double(getDoubleValue("C00501")));
			vettore.addElement(new Double(getDoubleValue("D00301")));
			vettore.addElement(new Double(getDoubleValue("B00901")));
			vettore.addElement(new Double(getDoubleValue("D02901")));
		}catch (Exception e){
			// Logged and rethrown, so no partial vector is returned.
			MetodiUtili.logEccezioni(e);
			throw e;
		}
		return vettore;
	}

	/* (Javadoc)
	 * @see calcolo.Calcolo#getDescrizioniGruppiOmogenei()
	 */
	public String[] getDescrizioniGruppiOmogenei() {
		// A new seven-element array is built on every call.
		return new String[]{"Imprese di piccole dimensioni produttrici di elementi prefabbricati",
				"Produttori di grandi dimensioni di strutture prefabbricate", 
				"Imprese di piccole dimensioni produttrici in prevalenza di arredo urbano ed elementi decorativi",
				"Imprese di grandi dimensioni produttrici di strutture ed elementi prefabbricati",
				"Produttori di calcestruzzo pronto all'uso",
				"Produttori di strutture prefabbricate di piccole dimensioni",
				"Imprese specializzate nella produzione di blocchi, masselli e tubi"};
	}

	/* (Javadoc)
	 * @see calcolo.Calcolo#getRegressione()
	 */
	public Vector getRegressione() throws Exception {
		Vector vettore = new Vector();
		try{
			//cluster territoriale
			clusterGen = CodiceCatastaleModel.getClusterTerritoriale(this.getValue("B00101"));
			setValueInGericoModel("ClusterGenerale",clusterGen);
			addTerr(getModel("ClusterGenerale"));
			//cvProd
			double cvProd=max((getDoubleValue("F00101")+getDoubleValue("F00901")+getDoubleValue("F01001")-getDoubleValue("F00501")),0);
			vettore.addElement(new Double(cvProd));
			this.setValueInGericoModel("CvProd",cvProd);
			addRegr(getModel("CvProd"));
			//cvProdx2
			double cvProdx2 = cvProd>0 ? (pow2(cvProd)/(double)100000000) : 0;
			vettore.addElement(new Double(cvProdx2));
			//cvmax
			double cvmax = cvProd<1100000 ? 0 : (cvProd-1100000);
			vettore.addElement(new Double(cvmax));
			//speseLavDip
			double spesLavDip = getDoubleValue("F01201")-getDoubleValue("X00101")+getDoubleValue("X00201");
			vettore.addElement(new Double(spesLavDip));
			this.setValueInGericoModel("SpeseLavDip",spesLavDip);
			addRegr(getModel("SpeseLavDip"));
			//sociAsso
			double sociAsso = getDoubleValue("A01601")==0?getDoubleValue("A01401"):(getDoubleValue("A01401")+getDoubleValue("A01601")-1);
			vettore.addElement(new Double(sociAsso));
			this.setValueInGericoModel("SociAsso",(int)sociAsso);
			addRegr(getModel("SociAsso"));
			//collFam
			double collFam = this.getDoubleValue("A01201");
			vettore.addElement(new Double(collFam));
			this.setValueInGericoModel("CollFam",(int)collFam);
			addRegr(getModel("CollFam"));
			//sociFam
			double sociFam = getDoubleValue("A01601")==0?getDoubleValue("A01401")+getDoubleValue("A01201"):(getDoubleValue("A01401")+getDoubleValue("A01601")-1+getDoubleValue("A01201"));
			vettore.addElement(new Double(sociFam));
			this.setValueInGericoModel("SociFam",(int)sociFam);
			addRegr(getModel("SociFam"));
			//speseAcqSer
			double speseAcqSer = this.getDoubleValue("F01301");
			vettore.addElement(new Double(speseAcqSer));
			this.setValueInGericoModel("SpeseAcqSer",speseAcqSer);
			addRegr(getModel("SpeseAcqSer"));
			//Beni
			 double beni=this.getDoubleValue("F01101");
			 vettore.addElement(new Double(beni));
			 this.setValueInGericoModel("Beni",beni);
			 this.addRegr(getModel("Beni"));
			 // The argument passes through max(1, beni), so a beni of 0 or below goes in as log10
			 // of 1; the value is appended but not registered.
			 double log10Beni=log10(max(1,beni));
			 vettore.addElement(new Double(log10Beni));
			//Beni1 (valore zero o log del valore)
			 if(clusterGen==2 || clusterGen==5)
				 vettore.addElement(new Double(log10Beni));
			 else
			 	vettore.addElement(new Double(0));
		}catch (Exception e){
			MetodiUtili.logEccezioni(e);
			throw e;
		}
		return vettore;
	}

}
