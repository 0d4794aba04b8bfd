/*
 * Turns the field values of a Posizione into two numeric vectors and a fixed list of six group
 * labels. getAD reads each field through the inherited getDoubleValue, passing most through
 * unchanged and recoding a few coded fields into 0/1 flags. getRegressione first looks up a
 * cluster number from "gentr.txt" keyed by B00101 and stores it as "Territorialita". It then
 * derives amounts from the F, X and A fields, appending each to the vector and, for most of them,
 * writing it into the model and registering it with addRegr. The order of addElement calls fixes
 * every value's position in each vector.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSD11U extends Calcolo{
  
    public CalcoloSD11U(Posizione pos) {
        super(pos);
    }


	/**
	 * Any exception thrown while reading is logged and swallowed, so the caller gets a vector
	 * holding only the elements appended before the failure.
	 */
	public Vector getAD() throws Exception{

		Vector<Double> a = new Vector<Double>();
		try {
			a.addElement(new Double(this.getDoubleValue("Artigiano")));
			a.addElement(new Double(this.getDoubleValue("B00601")));
			a.addElement(new Double(this.getDoubleValue("B00901")));
			// B01201 is split into two flags: a value of 2 gives (1, 0), 3 gives (0, 1), and
			// anything else gives (0, 0).
			a.addElement((this.getDoubleValue("B01201") == 2 ? new Double(1) : new Double(0)));
			a.addElement((this.getDoubleValue("B01201") == 3 ? new Double(1) : new Double(0)));	
			a.addElement(new Double(this.getDoubleValue("C00101")));
			a.addElement(new Double(this.getDoubleValue("C00601")));	
			a.addElement(new Double(this.getDoubleValue("C00701")));
			a.addElement((this.getDoubleValue("C01601") == 1 || this.getDoubleValue("C01601") == 2 ? new Double(1) : new Double(0)));
			a.addElement((this.getDoubleValue("C01601") == 4 ? new Double(1) : new Double(0)));	
			a.addElement(new Double(this.getDoubleValue("C01901")));
			a.addElement(new Double(this.getDoubleValue("C02201")));
			a.addElement(new Double(this.getDoubleValue("C02301")));
			a.addElement(new Double(this.getDoubleValue("C02501")));
			a.addElement(new Double(this.getDoubleValue("C02801")));
			a.addElement(new Double(this.getDoubleValue("D00102")));
			a.addElement(new Double(this.getDoubleValue("D00301")));
			a.addElement(new Double(this.getDoubleValue("D01801")));
			a.addElement(new Double(this.getDoubleValue("D01802")));
			a.addElement(new Double(this.getDoubleValue("D01803")));
			a.addElement(new Double(this.getDoubleValue("D01901")));
			a.addElement(new Double(this.getDoubleValue("D01902")));
			a.addElement(new Double(this.getDoubleValue("D02001")));
			a.addElement(new Double(this.getDoubleValue("D02002")));
			a.addElement(new Double(this.getDoubleValue("D02401")));
			a.addElement(new Double(this.getDoubleValue("D02501")));
			a.addElement(new Double(this.getDoubleValue("D02601")));
			a.addElement(new Double(this.getDoubleValue("D02701")));
			a.addElement(new Double(this.getDoubleValue("D02801")));	
			a.addElement(new Double(this.getDoubleValue("D04001")));
			a.addElement(new Double(this.getDoubleValue("E00201")));
			a.addElement(new Double(this.getDoubleValue("E00301")));
			a.addElement(new Double(this.getDoubleValue("E00601")));
			a.addElement(new Double(this.getDoubleValue("E00801")));
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return a;				
	}



	public String[] getDescrizioniGruppiOmogenei(){
		return new String[] {"Piccoli frantoi tradizionali" ,
				"Oleifici tecnologicamente avanzati di piu\' grandi dimensioni",
				"Frantoi con produzione prevalente di oli di oliva vergini e lampanti",
				"Piccoli frantoi tradizionali operanti in conto terzi",
				"Grandi oleifici a tecnologia avanzata specializzati nella realizzazione di prodotto confezionato",
				"Piccoli frantoi a tecnologia avanzata operanti in conto terzi" };
	}


	
	/**
	 * Unlike getAD there is no try block here, so a failure in any lookup propagates to the caller
	 * and no vector is returned.
	 */
	public Vector getRegressione() throws Exception{
		
		Vector<Double> r = new Vector<Double>();	

		
		// The cluster must be resolved before the square-root terms below, because bs2 and bs5
		// test clusterGen.
		clusterGen = CalcoloSet.getClusterTerritoriale("gentr.txt" , this.getValue("B00101"));
		setValueInGericoModel("Territorialita", clusterGen);
		addTerr(getModel("Territorialita"));	
	
		// Production value is F00101 + F00901 + F01001 minus F00501, floored at zero; e.g. 30000 +
		// 0 + 5000 - 10000 gives 25000.
		double cvProd = max(0.0 , this.getDoubleValue("F00101") + this.getDoubleValue("F00901") + this.getDoubleValue("F01001") - this.getDoubleValue("F00501"));
		r.addElement(new Double(cvProd));
		setValueInGericoModel("CvProd", cvProd);
		addRegr(getModel("CvProd"));
		
        // Each min/max pair splits cvProd at one threshold (48000, 70000, 57000) into the part up
        // to it and the excess; for cvProd 60000 the first pair is 48000 and 12000, the second
        // 60000 and 0. Only cvProd itself is stored in the model.
        double cvProdL = min(cvProd , 48000);
        r.addElement(new Double(cvProdL));
			
        double cvProdLL = max(0 , cvProd - 48000);
        r.addElement(new Double(cvProdLL));
		
        double cvProdL2  = min(cvProd , 70000);
        r.addElement(new Double(cvProdL2));
		
        double cvProdL2L = max(0 , cvProd - 70000);
        r.addElement(new Double(cvProdL2L));
		
        double cvProdS  = min(cvProd , 57000);
        r.addElement(new Double(cvProdS));
		
        double cvProdSS = max(0 , cvProd - 57000);
        r.addElement(new Double(cvProdSS));
		
		
        double LavDipAltriServ = this.getDoubleValue("F01201") + this.getDoubleValue("X00201") - this.getDoubleValue("X00101");
        r.addElement(new Double(LavDipAltriServ));
		setValueInGericoModel("SpeseLavDip", LavDipAltriServ);
		addRegr(getModel("SpeseLavDip"));
		
        double AcqServ = this.getDoubleValue("F01301");
        r.addElement(new Double(AcqServ));
		setValueInGericoModel("SpesAcquServ", AcqServ);
		addRegr(getModel("SpesAcquServ"));
		
        // A non-positive F01101 yields 0 rather than a square root; the model stores the raw
        // F01101 while the vector gets the root, e.g. 2500 becomes 50.
        double bs = this.getDoubleValue("F01101") > 0 ? Math.sqrt(this.getDoubleValue("F01101")) : 0;
        r.addElement(new Double(bs));
		setValueInGericoModel("Beni", this.getDoubleValue("F01101"));
		addRegr(getModel("Beni"));
		
		

        // bs is copied into bs2 only for cluster 2 and into bs5 only for cluster 5, so at most one
        // of them is non-zero.
        double bs2 = clusterGen == 2 ? bs : 0;
        r.addElement(new Double(bs2));
			
        double bs5 = clusterGen == 5 ? bs : 0;
        r.addElement(new Double(bs5));

		
		// With A01601 at 0 the count is A01401 alone, otherwise A01401 + A01601 - 1; e.g. 2 and 3
		// give 4. The model receives the value truncated to int.
		double soc = this.getDoubleValue("A01601") == 0 ? this.getDoubleValue("A01401") : this.getDoubleValue("A01401") + this.getDoubleValue("A01601") - 1;
		r.addElement(new Double(soc));
		setValueInGericoModel("SociAsso", (int)soc);
		
		addRegr(getModel("SociAsso"));
		
		double socColl = this.getDoubleValue("A01601") == 0 ? this.getDoubleValue("A01201") + this.getDoubleValue("A01401") : this.getDoubleValue("A01201") + this.getDoubleValue("A01401") + this.getDoubleValue("A01601") - 1;
		r.addElement(new Double(socColl));
		setValueInGericoModel("SociAssoColl", (int)socColl);
		addRegr(getModel("SociAssoColl"));
		
		return r;

	}

}
