/*
 * Computes two numeric vectors and a list of five group labels from the field values of a
 * Posizione. getAD reads fields through getDoubleValue, summing some groups and turning a few
 * conditions into 0/1 flags. getRegressione first derives a reduction factor rid, then builds
 * derived amounts, scaling several of them by rid. It appends each amount to the vector and writes
 * most of them into the model with setValueInGericoModel followed by addRegr. Both methods log any
 * exception and return whatever they had appended before it.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD13U extends Calcolo{

	public CalcoloSD13U(Posizione pos) {
        super(pos);
    }

	
	public Vector getAD() throws Exception{

		Vector<Double> a = new Vector<Double>();

		try {
			a.addElement(new Double(this.getDoubleValue("A00101") + this.getDoubleValue("A00201") + this.getDoubleValue("A00301")));	
			a.addElement(new Double( this.getDoubleValue("A00401") + this.getDoubleValue("A00501") ));
			a.addElement(new Double( this.getDoubleValue("B00401") ));
			
			a.addElement(new Double( this.getDoubleValue("C00101")));
			a.addElement(new Double( this.getDoubleValue("C02101") == 4 || this.getDoubleValue("C02101") == 5 ? 1 : 0 ));
			// The flag is 1 when C02201 or C02301 equals 1 or C03301 is positive; any one of these
			// conditions is enough.
			a.addElement(new Double( (this.getDoubleValue("C02201") == 1 || this.getDoubleValue("C02301") == 1 || this.getDoubleValue("C03301") > 0) ? 1 : 0 ));
			a.addElement(new Double( this.getDoubleValue("C00901")));
			a.addElement(new Double( this.getDoubleValue("C02401")));
			a.addElement(new Double( this.getDoubleValue("C01301")));
			a.addElement(new Double( this.getDoubleValue("D00201")));
			a.addElement(new Double( this.getDoubleValue("D00301")));
			a.addElement(new Double( this.getDoubleValue("D00401")));
			a.addElement(new Double( this.getDoubleValue("D00601")));
			// Both C01001 and D00601 must exceed 90: 95 and 91 give 1, while 95 and 90 give 0.
			a.addElement(new Double( this.getDoubleValue("C01001")  > 90 && this.getDoubleValue("D00601") > 90 ? 1 : 0));
			a.addElement(new Double( this.getDoubleValue("D00701")));
			a.addElement(new Double( this.getDoubleValue("D00801")));
			a.addElement(new Double( this.getDoubleValue("D01001")));
			a.addElement(new Double( this.getDoubleValue("D01301")));
			a.addElement(new Double( this.getDoubleValue("D02801")));
			a.addElement(new Double( this.getDoubleValue("E00101") + this.getDoubleValue("E00201")));
			a.addElement(new Double( this.getDoubleValue("E00301") +  this.getDoubleValue("E00401") + this.getDoubleValue("E00501") + this.getDoubleValue("E00601")));
			a.addElement(new Double( this.getDoubleValue("E00701") + this.getDoubleValue("E00801") ));
			a.addElement(new Double( this.getDoubleValue("E00901") + this.getDoubleValue("E01001") + this.getDoubleValue("E01101") + this.getDoubleValue("E01201") + this.getDoubleValue("E01301") + this.getDoubleValue("E01401") + this.getDoubleValue("E01501") + this.getDoubleValue("E01601") ));
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return a;	

	}

	public String[] getDescrizioniGruppiOmogenei(){
		return new String[] {"Terzisti strutturati" ,
				"Terzisti specializzati nelle fasi di stampa",
				"Terzisti specializzati nella fase di rammendo",
				"Terzisti specializzati nelle fasi di finissaggio",
				"Terzisti specializzati nelle fasi di tintura"   };
	}
	
	public Vector getRegressione(){
		
		Vector<Double> r = new Vector<Double>();
		
		try {
			// scaling factor applied when C00101 and F01401 fall below the X00401 / X00301 thresholds
			double rid = this.getDoubleValue("C00101") < this.getDoubleValue("X00401") && this.getDoubleValue("F01401") < this.getDoubleValue("X00301") ? this.getDoubleValue("C00101")/this.getDoubleValue("X00401") : 1.0;
			
			double cvProd = Math.max(this.getDoubleValue("F00101") + this.getDoubleValue("F00901") + this.getDoubleValue("F01001") - this.getDoubleValue("F00501") , 0);
			r.addElement(new Double(cvProd));
			setValueInGericoModel("CvProd", cvProd);
			addRegr(getModel("CvProd"));
			
			// Math.min and the conditional split cvProd at 800000: 1000000 gives 800000 and
			// 200000, while 500000 gives 500000 and 0.
			double cvProdL = Math.min(cvProd , 800000);
			r.addElement(new Double(cvProdL));
			
			double cvProdLL  = cvProd > 800000 ? cvProd - 800000 : 0;
			r.addElement(new Double(cvProdLL));
			
			// Beni and the root term both carry rid, but the root is taken of the unscaled F01101:
			// with F01101 400 and rid 0.5, Beni is 200 and the root element is 20 × 0.5 = 10.
			double Beni = this.getDoubleValue("F01101") * rid;
			setValueInGericoModel("Beni", Beni);
			addRegr(getModel("Beni"));
			r.addElement(new Double(Beni));

            double bs =this.getDoubleValue("F01101") > 0 ? Math.sqrt(this.getDoubleValue("F01101")) : 0;
			r.addElement(new Double(bs * rid));
			
			double LavDip = this.getDoubleValue("F01201") - this.getDoubleValue("X00101") + this.getDoubleValue("X00201");
			r.addElement(new Double(LavDip));
			setValueInGericoModel("SpeseLavDip", LavDip);
			addRegr(getModel("SpeseLavDip"));
			
			double acqServ = this.getDoubleValue("F01301");
			r.addElement(new Double(acqServ));
			setValueInGericoModel("SpesAcquServ", acqServ);
			addRegr(getModel("SpesAcquServ"));

			// The count (A01201 + A01401, plus A01601 - 1 when A01601 is non-zero) is scaled by
			// rid; the vector keeps the fraction while the model gets it truncated, e.g. 3 × 0.5
			// puts 1.5 in the vector and 1 in the model.
			double SociAssoColl = (this.getDoubleValue("A01601") == 0 ? this.getDoubleValue("A01201") + this.getDoubleValue("A01401") : this.getDoubleValue("A01201") + this.getDoubleValue("A01401") + this.getDoubleValue("A01601") - 1) * rid;
			r.addElement(new Double(SociAssoColl));
			setValueInGericoModel("SociAssoColl", (int)SociAssoColl);
		    addRegr(getModel("SociAssoColl"));
		    
			// B00401 is scaled the same way, and the model again receives the int-truncated value.
			double Ficmq = this.getDoubleValue("B00401") * rid;
			r.addElement(new Double(Ficmq));
			setValueInGericoModel("LocDestProd", (int)Ficmq);
			addRegr(getModel("LocDestProd"));
			
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		
		return r;
	}
	
}
