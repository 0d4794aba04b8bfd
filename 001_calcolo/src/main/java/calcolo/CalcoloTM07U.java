/*
 * Turns the coded fields of one Posizione into two positional vectors of doubles, alongside nine
 * group descriptions. getAD reads A, B and D fields, splitting D00301 and D00501 across paired
 * positions by a threshold of 20. getRegressione caps and scales the value at position 0 and adds
 * F fields and terms weighted by the comtr.txt clusters. Along the way it registers named values
 * with setValueInGericoModel and addRegr. On any exception both methods log it and return what
 * they had built.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTM07U extends Calcolo {
	public CalcoloTM07U(Posizione posizione) {
	    super(posizione);
	}
	
	public String[] getDescrizioniGruppiOmogenei(){
		String[] descr={"Negozi con vendita prevalente di filati per maglieria", 
			"Mercerie con vendita prevalente di articoli di biancheria personale e calze che si approvvigionano da commercianti all'ingrosso", 
			"Mercerie tradizionali di piccole dimensioni", 
			"Mercerie con vendita prevalente di biancheria per la casa e tessuti per l'arredamento", 
			"Mercerie di grandi dimensioni con assortimento despecializzato", 
			"Mercerie di medie dimensioni", 
			"Mercerie con vendita prevalente di linee di biancheria personale e calze che si approvvigionano da ditte produttrici", 
			"Mercerie con vendita prevalente di maglieria, camicie ed altri capi di abbigliamento", 
			"Mercerie con vendita prevalente di tessuti e foderami per confezioni"
		};
		return descr;
	}	
	
	public Vector getAD() {
		Vector res = new Vector();
		try {
			//-------------------------------------------
			res.addElement(new Double(
				this.getDoubleValue("A00101") +
				this.getDoubleValue("A00201") +
				this.getDoubleValue("A00301") +
				this.getDoubleValue("A00401")
			));
			// With isCodFisc, position 1 is 1 plus A00501 to A01001. Otherwise it sums A00501,
			// A00601 and A00801 to A01301, leaving out A00701.
			if (this.isCodFisc())
			res.addElement(new Double(
				1 +
				this.getDoubleValue("A00501") +
				this.getDoubleValue("A00601") +
				this.getDoubleValue("A00701") +
				this.getDoubleValue("A00801") +
				this.getDoubleValue("A00901") +
				this.getDoubleValue("A01001")
			));
			else
			res.addElement(new Double(
				this.getDoubleValue("A00501") +
				this.getDoubleValue("A00601") +
				this.getDoubleValue("A00801") +
				this.getDoubleValue("A00901") +
				this.getDoubleValue("A01001") +
				this.getDoubleValue("A01101") +
				this.getDoubleValue("A01201") +
				this.getDoubleValue("A01301") 
			));
			// Positions 2 to 4 are local unit sums, and 5 and 6 hold D00101 and D00201.
			res.addElement(new Double(this.getSommaUnitaLocali("B00401")));
			res.addElement(new Double(this.getSommaUnitaLocali("B00501")));
			res.addElement(new Double(this.getSommaUnitaLocali("B00801")));
			res.addElement(new Double(this.getDoubleValue("D00101")));
			res.addElement(new Double(this.getDoubleValue("D00201")));
			
			// D00301 lands in position 7 when it is at least 20 and D00501 is below 20, or in
			// position 8 in the reverse case. D00301 = 25 with D00501 = 10 gives 25 and 0, and
			// both at or above 20 gives 0 and 0.
			if (this.getDoubleValue("D00301")>= 20 && this.getDoubleValue("D00501")< 20)
				res.addElement(new Double(this.getDoubleValue("D00301") ));
			else 
				res.addElement(new Double(0));
			
			if (this.getDoubleValue("D00301")< 20 && this.getDoubleValue("D00501")>= 20)
				res.addElement(new Double(this.getDoubleValue("D00301")));
			else 
				res.addElement(new Double(0));
			
			res.addElement(new Double(this.getDoubleValue("D00401")));

			// D00501 fills position 10 or 11 by testing D00501 plus D00401 against 20, opposite
			// D00301. D00501 = 12, D00401 = 10 and D00301 = 5 give 12 and 0.
			if (this.getDoubleValue("D00501") + this.getDoubleValue("D00401")>= 20 && this.getDoubleValue("D00301")< 20)
				res.addElement(new Double(this.getDoubleValue("D00501")));
			else 
				res.addElement(new Double(0));
			
			if (this.getDoubleValue("D00501") + this.getDoubleValue("D00401")< 20 && this.getDoubleValue("D00301")>= 20)
				res.addElement(new Double(this.getDoubleValue("D00501")));
			else 
				res.addElement(new Double(0));
			
			
			// The remaining D fields are copied as read into positions 12 to 21.
			res.addElement(new Double(this.getDoubleValue("D00601")));
			res.addElement(new Double(this.getDoubleValue("D00701")));			
			res.addElement(new Double(this.getDoubleValue("D00801")));
			res.addElement(new Double(this.getDoubleValue("D00901")));
			
			res.addElement(new Double(this.getDoubleValue("D01001")));
			res.addElement(new Double(this.getDoubleValue("D01301")));
			res.addElement(new Double(this.getDoubleValue("D01401")));
			res.addElement(new Double(this.getDoubleValue("D01901")));
			res.addElement(new Double(this.getDoubleValue("D02001")));
			
			res.addElement(new Double(this.getDoubleValue("D02301")));
						
		}catch (Exception ex) {
            MetodiUtili.logEccezioni(ex);
		}
		return res;
	}
	
	/**
	 * Builds 13 positions. Position 0 must come first because positions 1 to 3 and 10 to 12 all
	 * derive from it.
	 */
	public Vector getRegressione() {
		Vector res = new Vector();
		try {
			double[] clusterIsta = this.getClustersTerritoriali("comtr.txt", 
			 new String[] {"B00101"}, false, false);
			
			
			this.impostaTerrPonderata(clusterIsta);
			
			
			double abbf12 = calcolaAbbattimentoF12();
			setValueInGericoModel("SpeseLavDip",abbf12);
			addRegr(this.getModel("SpeseLavDip"));
			
			

			res.addElement(new Double(this.getCvCond()));
			setValueInGericoModel("Cv",this.getCvCond());
			addRegr(this.getModel("Cv"));
			
			// Cv of 40000 yields 15000 and 40000.
			res.addElement(new Double(Math.min(((Double)res.elementAt(0)).doubleValue(), 15000)) );
			res.addElement(new Double(Math.min(((Double)res.elementAt(0)).doubleValue(), 50000)) );
			// D01901 is read as a percentage, so Cv 60000 with D01901 = 25 gives 15000; it is not
			// capped, so values above 100 exceed Cv.
			res.addElement(new Double(((Double)res.elementAt(0)).doubleValue()*(this.getDoubleValue("D01901")/100)));
			
			
			setValueInGericoModel("Var1",this.getDoubleValue("D01901"));
			addRegr(this.getModel("Var1"));
			
			
			res.addElement(new Double(this.getDoubleValue("F01101")));
			
			setValueInGericoModel("Beni",this.getDoubleValue("F01101"));
			addRegr(this.getModel("Beni"));
			
			// F01001 and F01301 are summed here but registered apart as CostoProdSer and
			// SpeseAcqSer.
			res.addElement(new Double(this.getDoubleValue("F01001") + this.getDoubleValue("F01301"))); // costo produzione
			
			setValueInGericoModel("CostoProdSer",this.getDoubleValue("F01001"));
			
			addRegr(this.getModel("CostoProdSer"));
			 
			setValueInGericoModel("SpeseAcqSer",this.getDoubleValue("F01301"));
			addRegr(this.getModel("SpeseAcqSer"));
			
			res.addElement(new Double(abbf12));
			
			res.addElement(new Double(getColNew(3) ));  
			setValueInGericoModel("ColNew",getColNew(3));
			addRegr(this.getModel("ColNew"));
			
			
			res.addElement(new Double(getSociNew(3) ));
			setValueInGericoModel("SociNewPerc",getSociNew(3));
			addRegr(this.getModel("SociNewPerc"));
			
			res.addElement(new Double(getSociFam(3) ));	     
			setValueInGericoModel("SociFamPerc",getSociFam(3));
			addRegr(this.getModel("SociFamPerc"));
			
			// Cv pesata per la quota dei cluster territoriali sulle unita' locali compilate
			double unitaLocaliRSA=this.getUnitaLocaliCompilate(new String[] {"B00101"});
			double unitaLocaliRSAC;
			// Positions 10 to 12 scale Cv over the same filled unit count, using clusters 2 and 4,
			// then cluster 5, then clusters 0 and 3. Each gives 0 when the count is zero, and the
			// cluster array must have at least six entries.
			if (unitaLocaliRSA!=0.0) {
				unitaLocaliRSAC=(((Double)res.elementAt(0)).doubleValue()*(clusterIsta[2]+clusterIsta[4]))/unitaLocaliRSA;
				res.addElement(new Double(unitaLocaliRSAC));
			}else
				res.addElement(new Double(0.0));
			
			double unitaLocaliTS=this.getUnitaLocaliCompilate(new String[] {"B00101"});
			double unitaLocaliTSC;
			if (unitaLocaliTS!=0.0) {
				// Cv 50000, cluster 5 = 1 and 2 units give 25000.
				unitaLocaliTSC=(((Double)res.elementAt(0)).doubleValue()*(clusterIsta[5]))/unitaLocaliTS;
				res.addElement(new Double(unitaLocaliTSC));
			}else
				res.addElement(new Double(0.0));
			
			double unitaLocaliTE=this.getUnitaLocaliCompilate(new String[] {"B00101"});
			double unitaLocaliTEC;
			if (unitaLocaliTE!=0.0) {
				unitaLocaliTEC=(((Double)res.elementAt(0)).doubleValue()*(clusterIsta[0]+clusterIsta[3]))/unitaLocaliTE;
				res.addElement(new Double(unitaLocaliTEC));
			}else
				res.addElement(new Double(0.0));
			
		}catch (Exception ex) {
            MetodiUtili.logEccezioni(ex);
		}
		return res;
	}

}
