/*
 * Turns the coded fields of one Posizione into two numeric vectors, alongside twenty group
 * descriptions. getAD reads A, B and D fields into a flat vector. getRegressione builds a second
 * vector from F fields, the cluster array read from comtr.txt and the value at position 0. It also
 * registers named values through setValueInGericoModel and addRegr. Both methods log any exception
 * and return the elements added before it, so a caller can receive a shorter vector whose values
 * are known only by index.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTM06A extends Calcolo {
	public CalcoloTM06A(Posizione posizione) {
	    super(posizione);
	}
	
	/**
	 * Builds a new array of twenty descriptions on every call, so a caller that edits it does not
	 * affect later calls.
	 */
	public String[] getDescrizioniGruppiOmogenei() {
		String[] descr={"Negozi di riviste specializzate, poster, foto, gadget e dischi", 
			"Negozi di dischi e di apparecchi audio-video", 
			"Negozi di dischi e di videocassette e DVD", 
			"Negozi di prodotti per l'informatica", 
			"Negozi di grandi dimensioni localizzati in centri commerciali al dettaglio", 
			"Negozi di elettrodomestici di piccole dimensioni specializzati nell'installazione, assistenza e riparazione", 
			"Negozi di casalinghi e di articoli per l'igiene e la pulizia della casa", 
			"Negozi di grandi dimensioni despecializzati", 
			"Negozi di telefonia", 
			"Negozi di dischi e di strumenti cordofoni", 
			"Negozi di piccole dimensioni di elettrodomestici ed apparecchi audio-video", 
			"Negozi di articoli per la casa con assortimento nel comparto del materiale per collezionisti", 
			"Negozi di piccole dimensioni di materiale elettrico e per l'illuminazione", 
			"Negozi di macchine per cucire e per maglieria", 
			"Negozi di elettrodomestici di medie dimensioni con servizi di installazione, assistenza e riparazione", 
			"Negozi di grandi dimensioni despecializzati con servizi di installazione, assistenza e riparazione", 
			"Negozi di elettrodomestici con gestione di contratti pay-tv", 
			"Negozi di mobili e complementi di arredo", 
			"Negozi di grandi dimensioni di articoli per l'arredo e la casa", 
			"Negozi di articoli da regalo e di cristallerie e vasellame"
		};
		return descr;
	}
	
	/**
	 * Fills 46 positions in a fixed order: 0 sums A00101 to A00401, 1 depends on isCodFisc, 2 to 5
	 * are local unit sums, 6 is a 0/1 flag, and 7 to 45 are D fields. Adding, removing or
	 * reordering one element shifts every position after it.
	 */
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
			// Without isCodFisc, A00802 to A01202 are divided by 100, so A00802 = 50 adds 0.5.
			// With isCodFisc the sum starts from a constant 1, includes A00702, stops at A01002
			// and leaves out A01301.
			if (!this.isCodFisc())
				res.addElement(new Double(
					this.getDoubleValue("A00501") +
					this.getDoubleValue("A00601") +
					this.getDoubleValue("A00802")/100 +
					this.getDoubleValue("A00902")/100 +
					this.getDoubleValue("A01002")/100 +
					this.getDoubleValue("A01102")/100 +
					this.getDoubleValue("A01202")/100 +
					this.getDoubleValue("A01301")
				));
			else
				res.addElement(new Double(
					1 +
					this.getDoubleValue("A00501") +
					this.getDoubleValue("A00601") +
					this.getDoubleValue("A00702")/100 +  
					this.getDoubleValue("A00802")/100 +
					this.getDoubleValue("A00902")/100 +
					this.getDoubleValue("A01002")/100
				));
			res.addElement(new Double(this.getSommaUnitaLocali("B00401")));
			res.addElement(new Double(this.getSommaUnitaLocali("B00501")));
			res.addElement(new Double(this.getSommaUnitaLocali("B00601")));
			res.addElement(new Double(this.getSommaUnitaLocali("B00701")));				
			// Position 6 is 1 only when getMaxUnitaLocali over B00401 to B01001 returns exactly 1;
			// a result of 0 or 2 gives 0.
			if(this.getMaxUnitaLocali("B00401","B01001")==1)
				res.addElement(new Double(1));
			else
				res.addElement(new Double(0));
								
			// Each D field is added as read, one per position, and codes absent from the list are
			// skipped, so D01701 sits at 23 and D01901 at 24.
			res.addElement(new Double(
				this.getDoubleValue("D00101")
			));
			res.addElement(new Double(
				this.getDoubleValue("D00201")
			));
			res.addElement(new Double(
				this.getDoubleValue("D00301")
			));
			res.addElement(new Double(
				this.getDoubleValue("D00401") 
			));
			res.addElement(new Double(
				this.getDoubleValue("D00501")
			));
			res.addElement(new Double(
				this.getDoubleValue("D00601")
			));
			res.addElement(new Double(
				this.getDoubleValue("D00701")
			));
			res.addElement(new Double(
				this.getDoubleValue("D00801")
			));
			res.addElement(new Double(
				this.getDoubleValue("D00901")
			));
			res.addElement(new Double(
				this.getDoubleValue("D01001")
			));
			res.addElement(new Double(
				this.getDoubleValue("D01101")
			));
			res.addElement(new Double(
				this.getDoubleValue("D01201")
			));
			res.addElement(new Double(
				this.getDoubleValue("D01301")
			));
			res.addElement(new Double(
				this.getDoubleValue("D01401")
			));
			res.addElement(new Double(
				this.getDoubleValue("D01501")
			));
			res.addElement(new Double(
				this.getDoubleValue("D01601")
			));
			res.addElement(new Double(
				this.getDoubleValue("D01701")
			));
			res.addElement(new Double(
				this.getDoubleValue("D01901")
			));
			res.addElement(new Double(
				this.getDoubleValue("D02001")
			));
			res.addElement(new Double(
				this.getDoubleValue("D02101")
			));
			res.addElement(new Double(
				this.getDoubleValue("D02201")
			));
			res.addElement(new Double(
				this.getDoubleValue("D02301")
			));
			res.addElement(new Double(
				this.getDoubleValue("D02401")
			));
			res.addElement(new Double(
				this.getDoubleValue("D02501")
			));
			res.addElement(new Double(
				this.getDoubleValue("D02601")
			));
			res.addElement(new Double(
				this.getDoubleValue("D02701")
			));
			res.addElement(new Double(
				this.getDoubleValue("D02801")
			));
			res.addElement(new Double(
				this.getDoubleValue("D02901")
			));
			res.addElement(new Double(
				this.getDoubleValue("D03001")
			));
			res.addElement(new Double(
				this.getDoubleValue("D03301")
			));
			res.addElement(new Double(
				this.getDoubleValue("D03501")
			));
			res.addElement(new Double(
				this.getDoubleValue("D03601")
			));
			res.addElement(new Double(
				this.getDoubleValue("D03701")
			));
			res.addElement(new Double(
				this.getDoubleValue("D03901")
			));
			res.addElement(new Double(
				this.getDoubleValue("D03903")
			));
			res.addElement(new Double(
				this.getDoubleValue("D04301")
			));
			res.addElement(new Double(
				this.getDoubleValue("D04501")
			));
			res.addElement(new Double(
				this.getDoubleValue("D04901")
			));
			res.addElement(new Double(
				this.getDoubleValue("D05001")
			));
			
		}catch (Exception ex) {
            // A failure part-way is only logged, so the returned vector holds fewer than 46
            // elements.
            MetodiUtili.logEccezioni(ex);
		}
		return res;
	}
	

	/**
	 * Builds 18 positions in a fixed order. Position 0 is read back later for the capped and
	 * weighted terms, so it must stay first. Each named value is set with setValueInGericoModel
	 * before addRegr registers the model fetched under the same name.
	 */
	public Vector getRegressione() {
		Vector res = new Vector();
		try {
			// Cluster indices 0, 2, 3 and 4 are used below; a shorter array throws, and the method
			// then returns early through the catch.
			double[] clusterIsta = this.getClustersTerritoriali("comtr.txt", 
				 new String[] {"B00101"}, false, false);
			
			
			//-------------------------------------------
			this.impostaTerrPonderata(clusterIsta); 
		    
			// abbf12 is computed once and reused for SpeseLavDip and positions 2 and 4, so all
			// three hold the same number.
			double abbf12 = calcolaAbbattimentoF12();
			setValueInGericoModel("SpeseLavDip",abbf12);
			addRegr(this.getModel("SpeseLavDip"));
			
			double V08 = getDoubleValue("F01401");	
																				// 0 Cv Condivisa
			res.addElement(new Double(this.getCvCond()));
			setValueInGericoModel("Cv",this.getCvCond());
			addRegr(this.getModel("Cv"));
			
			
			// Position 1 adds F01001 and F01301, while CostoProdSer receives F01001 alone and
			// F01301 goes to SpeseAcqSer.
			res.addElement(new Double(
				this.getDoubleValue("F01001") + this.getDoubleValue("F01301")
			));						  															  // 1 
			setValueInGericoModel("CostoProdSer",this.getDoubleValue("F01001"));
			addRegr(this.getModel("CostoProdSer"));
			
			res.addElement(new Double(abbf12));												          // 2
			
			res.addElement(new Double(getDoubleValue("F01101")));                               // 3
			setValueInGericoModel("Beni",this.getDoubleValue("F01101"));
			addRegr(this.getModel("Beni"));
			
			// Position 4 is position 1 plus abbf12: F01001 = 1000, F01301 = 200 and abbf12 = 300
			// give 1500.
			res.addElement(new Double(
				this.getDoubleValue("F01001") + abbf12 + this.getDoubleValue("F01301")
			));   																			 	  // 4
			
			
			
			setValueInGericoModel("SpeseAcqSer",this.getDoubleValue("F01301"));
			addRegr(this.getModel("SpeseAcqSer"));
			
			res.addElement(new Double(getColNew(3) ));  	  								                     // 5
			setValueInGericoModel("ColNew",getColNew(3));
			addRegr(this.getModel("ColNew"));
			
			
			res.addElement(new Double(getSociNew(3) ));                              // 6
			setValueInGericoModel("SociNewPerc",getSociNew(3));
			addRegr(this.getModel("SociNewPerc"));
			
			res.addElement(new Double(getSociFam(3) ));	     							// 7
			setValueInGericoModel("SociFamPerc",getSociFam(3));
			addRegr(this.getModel("SociFamPerc"));
	
			// Positions 8 to 13 cap position 0 at six thresholds; 42000 yields 30000, 40000, then
			// 42000 four times.
			res.addElement(new Double(Math.min(((Double)res.elementAt(0)).doubleValue(), 30000)) );
			res.addElement(new Double(Math.min(((Double)res.elementAt(0)).doubleValue(), 40000)) );
			res.addElement(new Double(Math.min(((Double)res.elementAt(0)).doubleValue(), 50000)) );
			res.addElement(new Double(Math.min(((Double)res.elementAt(0)).doubleValue(), 250000)) );
			res.addElement(new Double(Math.min(((Double)res.elementAt(0)).doubleValue(), 300000)) );
			res.addElement(new Double(Math.min(((Double)res.elementAt(0)).doubleValue(), 500000)) );
			
			// Cv pesata per la quota dei cluster territoriali sulle unita' locali compilate
			double unitaLocaliRSA=this.getUnitaLocaliCompilate(new String[] {"B00101"});
			double unitaLocaliRSAC;
			// Position 14 scales position 0 by clusters 0 and 3 over the filled unit count:
			// 100000, clusters summing to 2 and 4 units give 50000. A zero count gives 0 instead
			// of dividing by zero.
			if (unitaLocaliRSA!=0.0) {
				unitaLocaliRSAC=(((Double)res.elementAt(0)).doubleValue()*(clusterIsta[0]+clusterIsta[3]))/unitaLocaliRSA;
				res.addElement(new Double(unitaLocaliRSAC));
			}else
				res.addElement(new Double(0.0));
			
			
			// Position 15 uses the same count with clusters 2 and 4.
			double unitaLocaliTS=this.getUnitaLocaliCompilate(new String[] {"B00101"});
			double unitaLocaliTSC;
			if (unitaLocaliTS!=0.0) {
				unitaLocaliTSC=(((Double)res.elementAt(0)).doubleValue()*(clusterIsta[2]+clusterIsta[4]))/unitaLocaliTS;
				res.addElement(new Double(unitaLocaliTSC));
			}else
				res.addElement(new Double(0.0));			 
			
			 
			
			
			// Position 16 scales position 0 by D05501 over V08, capped at 1: 80000, D05501 = 30
			// and V08 = 60 give 40000. D05501 above V08 keeps 80000, and V08 of zero or less gives
			// 0.
			if (V08 > 0) {
			    res.addElement(new Double(((Double)res.elementAt(0)).doubleValue()*
			    		Math.min(this.getDoubleValue("D05501")/V08,1)  ));
			} else {
				res.addElement(new Double(0)); 
			}
			
			setValueInGericoModel("Var1",this.getDoubleValue("D05501"));
			addRegr(this.getModel("Var1"));
			
			res.addElement(new Double(getSommaUnitaLocali("B00701"))); 
			setValueInGericoModel("Var2",getSommaUnitaLocali("B00701"));
			addRegr(this.getModel("Var2"));			
			 
		}catch (Exception ex) {
            MetodiUtili.logEccezioni(ex);
		}
		return res;
	}

}
