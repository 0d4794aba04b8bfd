/*
 * Computes two numeric vectors and a list of seven group labels from the field values of a
 * Posizione. getAD reads fields through getDoubleValue, summing several groups and recoding coded
 * fields into 0/1 flags. getRegressione derives production, cost, asset and headcount amounts,
 * appending each to the vector and writing most of them into the model with setValueInGericoModel.
 * Only after all values are stored does it register eight model entries with addRegr, in an order
 * that differs from the vector's. Both methods log any exception and return the elements appended
 * before it.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD14U extends Calcolo{

	public CalcoloSD14U(Posizione pos) {
        super(pos);
    }



	public Vector getAD(){

		Vector<Double> a = new Vector<Double>();

		try {
			a.addElement(new Double(this.getDoubleValue("A00101") + this.getDoubleValue("A00201") + this.getDoubleValue("A00301")));	
			a.addElement(new Double( this.getDoubleValue("B00401") ));
			a.addElement(new Double( this.getDoubleValue("B00801") ));

			a.addElement(new Double( this.getDoubleValue("C00101")));
			// The boxed Double is unboxed for the comparison, so C00501 equal to 1 sets this flag
			// and 3 sets the next; 2 or any other value leaves both at 0.
			a.addElement( new Double(this.getDoubleValue("C00501")) == 1 ? new Double(1) : new Double(0) );
			a.addElement( new Double(this.getDoubleValue("C00501")) == 3 ? new Double(1) : new Double(0) );
			a.addElement(new Double( this.getDoubleValue("C00601") + this.getDoubleValue("C00701") + this.getDoubleValue("C00801")));
			a.addElement(new Double( this.getDoubleValue("C00901") + this.getDoubleValue("C01001")));
			a.addElement(new Double( this.getDoubleValue("C01101")));
			// C01201 is grouped into two flags: 1 or 2 sets the first, 3, 4 or 5 the second, and
			// any other value neither.
			a.addElement((this.getDoubleValue("C01201") == 1 || this.getDoubleValue("C01201") == 2 ? new Double(1) : new Double(0)));
			a.addElement((this.getDoubleValue("C01201") == 3 || this.getDoubleValue("C01201") == 4 || this.getDoubleValue("C01201") == 5) ? new Double(1) : new Double(0));
			// The flag is 1 when C01301 or C01401 equals 1 or C02401 is positive.
			a.addElement((this.getDoubleValue("C01301") == 1 || this.getDoubleValue("C01401") == 1 || this.getDoubleValue("C02401") > 0 ? new Double(1) : new Double(0)));
			a.addElement(new Double( this.getDoubleValue("C02001") + this.getDoubleValue("C02101")));
			a.addElement(new Double( this.getDoubleValue("D00101")));
			a.addElement(new Double( this.getDoubleValue("D00201")));
			a.addElement(new Double( this.getDoubleValue("D00301")));
			a.addElement(new Double( this.getDoubleValue("D00401")));
			a.addElement(new Double( this.getDoubleValue("D00501")));
			a.addElement(new Double( this.getDoubleValue("D00601")));
			a.addElement(new Double( this.getDoubleValue("D00701")));
			a.addElement(new Double( this.getDoubleValue("D00801")));
			a.addElement(new Double( this.getDoubleValue("D00901")));
			a.addElement(new Double( this.getDoubleValue("D01001")));
			a.addElement(new Double( this.getDoubleValue("D01101")));
			a.addElement(new Double( this.getDoubleValue("D01201")));
			a.addElement(new Double( this.getDoubleValue("D01301")));
			a.addElement(new Double( this.getDoubleValue("D01401")));
			a.addElement(new Double( this.getDoubleValue("D01501")));
			a.addElement(new Double( this.getDoubleValue("D01601")));
			a.addElement(new Double( this.getDoubleValue("E00101")));
			a.addElement(new Double( this.getDoubleValue("E00201")));
			a.addElement(new Double( this.getDoubleValue("E00301")));
			a.addElement(new Double( this.getDoubleValue("E00401")));
			a.addElement(new Double( this.getDoubleValue("E00501")));
			a.addElement(new Double( this.getDoubleValue("E00601")));
			a.addElement(new Double( this.getDoubleValue("E00701")));
			a.addElement(new Double( this.getDoubleValue("E00801")));
			a.addElement(new Double( this.getDoubleValue("E00901")));
			a.addElement(new Double( this.getDoubleValue("E01001") + this.getDoubleValue("E01101") + this.getDoubleValue("E01201") + this.getDoubleValue("E01301") + this.getDoubleValue("E01401") + this.getDoubleValue("E01501") ));
			a.addElement(new Double( this.getDoubleValue("E01601") + this.getDoubleValue("E01701") ));	    
			

		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		
		return a;	

	}

	public String[] getDescrizioniGruppiOmogenei(){

		return new String[] {"Aziende produttrici di tessuti a maglia di medie dimensioni" ,
				"Aziende terziste strutturate",
				"Aziende specializzate nella fase di roccatura",
				"Aziende terziste non strutturate",
				"Aziende di produzione di tessuti a maglia di grandi dimensioni",
				"Aziende specializzate nella tessitura della lana e di altre fibre assimilate",
				"Aziende specializzate nella preparazione e filatura di lana cardata"  };

	}
	
	public Vector getRegressione(){
		
		Vector<Double> r = new Vector<Double>();
		Double e = new Double(0);
		
		try {
			double z = 0 , w = 0;
			
			double CvCostoProdSer = (this.getDoubleValue("F00101") + this.getDoubleValue("F00901") - this.getDoubleValue("F00501") + this.getDoubleValue("F01001"));
			// A negative total is clamped to 0 before it is stored and squared.
			if ( CvCostoProdSer < 0) CvCostoProdSer = 0;
			
			setValueInGericoModel("CvCostoProdSer", CvCostoProdSer);
			
			// The square is divided by 100000000: a total of 20000 gives 400000000 / 100000000 =
			// 4.
			double cvCostoProdSer_2 =  pow2(CvCostoProdSer) / 100000000.0;
			r.addElement(new Double(CvCostoProdSer));
			r.addElement(new Double(cvCostoProdSer_2));
			
			double LavDipAltriServ = this.getDoubleValue("F01201") - this.getDoubleValue("X00101") + this.getDoubleValue("X00201");
			setValueInGericoModel("SpeseLavDip", LavDipAltriServ);
			r.addElement(new Double(LavDipAltriServ));
			
			setValueInGericoModel("SpeseAcqSer", this.getDoubleValue("F01301"));
			r.addElement(new Double(this.getDoubleValue("F01301")));

			setValueInGericoModel("Beni", this.getDoubleValue("F01101"));
			r.addElement(new Double(this.getDoubleValue("F01101")));
			
			double bs = this.getDoubleValue("F01101");
			// A non-positive F01101 is replaced by 0 before log10, while the model keeps the raw
			// value stored just above.
			r.addElement(new Double(log10(bs > 0 ? bs : 0)));	
			
			// With A01601 at 0 the count is A01401, otherwise A01401 + A01601 - 1; e.g. 2 and 3
			// give 4. The model gets intValue, which truncates any fraction.
			double SociAsso = this.getDoubleValue("A01601") == 0 ? this.getDoubleValue("A01401") : this.getDoubleValue("A01401") + this.getDoubleValue("A01601") - 1;
			r.addElement(new Double(SociAsso));
			setValueInGericoModel("SociAsso", new Double(SociAsso).intValue());
			
			double CollFam = this.getDoubleValue("A01201");
			r.addElement(new Double(CollFam));
			setValueInGericoModel("CollFam", CollFam);
			
			// Same rule as SociAsso with A01201 added, so SociFam equals SociAsso + CollFam; e.g.
			// 1, 2 and 3 give 5.
			double SociFam = this.getDoubleValue("A01601") == 0 ? this.getDoubleValue("A01201") +  this.getDoubleValue("A01401") : this.getDoubleValue("A01201") + this.getDoubleValue("A01401") + (this.getDoubleValue("A01601") - 1);
			r.addElement(new Double(SociFam));
			setValueInGericoModel("SociFam", new Double(SociFam).intValue());
			
			double MqLocaliProd = this.getDoubleValue("B00401");
			r.addElement(new Double(MqLocaliProd));
			setValueInGericoModel("MqLocaliProd", MqLocaliProd);
			
			// Every name is stored before any addRegr call, and an exception anywhere earlier in
			// the block skips all of these registrations.
			addRegr(getModel("SociAsso"));
			addRegr(getModel("CollFam"));
			addRegr(getModel("SociFam"));	
			addRegr(getModel("Beni"));			
			addRegr(getModel("SpeseLavDip"));
		    addRegr(getModel("SpeseAcqSer"));
		    addRegr(getModel("CvCostoProdSer"));
		    addRegr(getModel("MqLocaliProd"));
		} catch (Exception ex) {
			MetodiUtili.logEccezioni(ex);
		}
		return r;
	}

}
