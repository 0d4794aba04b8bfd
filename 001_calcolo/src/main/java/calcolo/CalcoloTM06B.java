/*
 * Builds two positional vectors of doubles from the coded fields of one Posizione, alongside five
 * group descriptions. getAD draws on A, B and D fields. getRegressione draws on F fields, the
 * comtr.txt cluster array and the value at position 0, registering named values with
 * setValueInGericoModel and addRegr. Either method logs an exception and returns the elements
 * gathered so far.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTM06B extends Calcolo {
	public CalcoloTM06B(Posizione posizione) {
	    super(posizione);
	}
	
	public String[] getDescrizioniGruppiOmogenei(){
		String[] descr={"Negozi di strumenti musicali di media dimensione", 
			"Negozi di strumenti musicali di grandi dimensioni", 
			"Piccoli negozi di strumenti musicali che svolgono attivita' di noleggio", 
			"Piccoli negozi di strumenti musicali che svolgono attivita' di conto vendita", 
			"Piccoli negozi di strumenti musicali"
		};
		return descr;
	}	
	
	/**
	 * Position 1 takes one of three sums. With isCodFisc it is A00501, A00701 and A00901.
	 * Otherwise it is A01301, A00501 and A00901, plus A01101 less 1 when A01101 is above zero, so
	 * A01101 = 3 adds 2.
	 */
	public Vector getAD(){
		Vector res = new Vector();
		try {
			//-------------------------------------------
			res.addElement(new Double(
				this.getDoubleValue("A00101") +
				this.getDoubleValue("A00201") +
				this.getDoubleValue("A00301") +
				this.getDoubleValue("A00401")
			));
			if (this.isCodFisc())
			res.addElement(new Double(
				this.getDoubleValue("A00501") +
				this.getDoubleValue("A00701") +
				this.getDoubleValue("A00901")
			));
			else if(!this.isCodFisc() && this.getDoubleValue("A01101")>0)
			res.addElement(new Double(
				this.getDoubleValue("A01101") - 1 +
				this.getDoubleValue("A01301") +
				this.getDoubleValue("A00501") +
				this.getDoubleValue("A00901")
			));
			else if(!this.isCodFisc() && this.getDoubleValue("A01101")==0)
			res.addElement(new Double(
				this.getDoubleValue("A01301") +
				this.getDoubleValue("A00501") +
				this.getDoubleValue("A00901")
			));
			// Positions 2 to 4 are local unit sums, the last two each raised by a single B07101 or
			// B07201 field. Position 5 groups three D fields, 6 groups two, and 7 and 8 are
			// single.
			res.addElement(new Double(this.getSommaUnitaLocali("B00301")));
			res.addElement(new Double(this.getSommaUnitaLocali("B00401") + this.getDoubleValue("B07101")));
			res.addElement(new Double(this.getSommaUnitaLocali("B00501") + this.getDoubleValue("B07201")));
			res.addElement(new Double(this.getDoubleValue("D01401") + this.getDoubleValue("D01501")+ this.getDoubleValue("D01601")));
			res.addElement(new Double(this.getDoubleValue("D02201") + this.getDoubleValue("D02202")));
			res.addElement(new Double(this.getDoubleValue("D03401")));
			res.addElement(new Double(this.getDoubleValue("D03501")));
											
		}catch (Exception ex) {
            MetodiUtili.logEccezioni(ex);
		}
		return res;
	}
	
	/**
	 * Builds eight positions. Cv goes first because positions 5 and 6 cap it at 65000 and 130000,
	 * so 90000 yields 65000 and 90000.
	 */
	public Vector getRegressione() {
		Vector res = new Vector();
		try {
			double[] clusterIsta = this.getClustersTerritoriali("comtr.txt", 
					 new String[] {"B00101"}, false, false);

			//-------------------------------------------
			this.impostaTerrPonderata(clusterIsta); 
		    
			double abbf12 = calcolaAbbattimentoF12();
			setValueInGericoModel("SpeseLavDip",abbf12);
			addRegr(this.getModel("SpeseLavDip"));
			
			
			
			
			
			
			res.addElement(new Double(this.getCvCond()));
			setValueInGericoModel("Cv",this.getCvCond());
			addRegr(this.getModel("Cv"));
			
			
			// F01001 and F01301 are summed here but registered apart as CostoProdSer and
			// SpeseAcqSer.
			res.addElement(new Double(this.getDoubleValue("F01001") + this.getDoubleValue("F01301")));									// 1 Costo
			
			
			setValueInGericoModel("CostoProdSer",this.getDoubleValue("F01001"));
			addRegr(this.getModel("CostoProdSer"));
			
			setValueInGericoModel("SpeseAcqSer",this.getDoubleValue("F01301"));
			addRegr(this.getModel("SpeseAcqSer"));						
			
			
			res.addElement(new Double(getDoubleValue("F01101")));
			
			setValueInGericoModel("Beni",this.getDoubleValue("F01101"));
			addRegr(this.getModel("Beni"));
			
			res.addElement(new Double(abbf12));
			
			res.addElement(new Double(getSociFam(3) ));
			setValueInGericoModel("SociFamPerc",getSociFam(3));
			addRegr(this.getModel("SociFamPerc"));
			
			res.addElement(new Double(Math.min(((Double)res.elementAt(0)).doubleValue(), 65000)) );
			res.addElement(new Double(Math.min(((Double)res.elementAt(0)).doubleValue(), 130000)) );
			
			// Cv pesata per la quota dei cluster territoriali sulle unita' locali compilate
			double unitaLocaliTS=this.getUnitaLocaliCompilate(new String[] {"B00101"});
			double unitaLocaliTSC;
			// Position 7 scales position 0 by clusters 2 and 4 over the filled unit count. 60000,
			// clusters summing to 3 and 2 units give 90000, and zero units give 0.
			if (unitaLocaliTS!=0.0) {
				unitaLocaliTSC=(((Double)res.elementAt(0)).doubleValue()*(clusterIsta[2]+clusterIsta[4]))/unitaLocaliTS;
				res.addElement(new Double(unitaLocaliTSC));
			}else
				res.addElement(new Double(0.0));

		}catch (Exception ex) {
            MetodiUtili.logEccezioni(ex);
		}
		return res;
	}
	

}
