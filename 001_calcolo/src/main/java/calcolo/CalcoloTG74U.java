/*
 * Computes the inputs of one sector-specific estimation for a taxpayer position: the labels of the
 * homogeneous groups, the determinant amounts read from the declaration, and the individual values
 * of the regression variables. Values are read through inherited helpers, either one field code at
 * a time (getDoubleValue) or totalled over the local units (getSommaUnitaLocali). Every result is
 * a Vector of Double whose positions carry the meaning the caller expects. getRegressione also
 * writes named values into the inherited model with setValueInGericoModel and registers each
 * through addRegr, choosing one of two variable sets from the inherited tipoReddito. Both Vector
 * methods catch any exception, log it and return the vector filled up to that point.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Sector specialisation of Calcolo that supplies only the data layout: the group labels, the
 * determinant list and the regression variables.
 */
public class CalcoloTG74U extends Calcolo{

	//Costruttore
	public CalcoloTG74U(Posizione pos) {
		// The position is handed to the superclass; this class declares no fields of its own.
		super(pos);
	}

	/**
	 * Descrizione dei gruppi omogenei per l'attivita' economica
	 */

	public String[] getDescrizioniGruppiOmogenei() {
		// Array position n-1 holds group n, as the trailing counters show (index 0 is group 1,
		// index 12 is group 13), so the order must stay aligned with the group numbers used
		// elsewhere. A new array is built on every call.
		return new String[] {
			"Fotoreporter specializzati in ambito editoriale e giornalistico",//contTotGruppi=1
			"Fotografi specializzati in servizi per matrimoni, altre cerimonie e ritratti",//2
			"Fotodettaglianti tradizionali",//3
			"Laboratori fotografici di grandi dimensioni rivolti al pubblico",//4
			"Piccole imprese specializzate in riprese video e servizi di postproduzione",//5
			"Fotografi che operano con aziende ed enti pubblici specializzati prevalentemente in beni artistici",//6
			"Fotoreporter",//7
			"Fotografi specializzati in architettura/arredamento, still life e servizi industriali",//8
			"Fotodettaglianti con ampia offerta di servizi o 'fotoservice'",//9
			"Fotografi specializzati in cataloghi e pubblicita'",//10
			"Imprese operanti in ambito internazionale",//11
			"Laboratori fotografici",//12
			"Laboratori fotografici di piccole dimensioni rivolti al pubblico"//13
		};
	}

	/**
	 * Calcolo  dell'ammontare delle determinanti dell'acquisto dei beni
	*/
	
	 public Vector getAD() {
		
		  // Entries are appended in a fixed order and identified only by position, so inserting,
		  // removing or reordering a line shifts every later entry for the caller.
		  Vector vect= new Vector();
		  
		  try {
			  								
				//Costo del lavoro dipendente
				//sommare A00101,A00201,A00301
				vect.addElement(new Double(getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301")));
				vect.addElement(new Double(getSommaUnitaLocali("B00401")));
				vect.addElement(new Double(getSommaUnitaLocali("B00601")));
				vect.addElement(new Double(getSommaUnitaLocali("B00701")));
				vect.addElement(new Double(getSommaUnitaLocali("B00801")));
				vect.addElement(new Double(getSommaUnitaLocali("B00901")));
				vect.addElement(new Double(getSommaUnitaLocali("B01001")));
				// The D and E codes are not in ascending order (some codes are skipped, E00101
				// follows E02601, and D07801 and D07901 come near the end), so the list order, not
				// the code order, defines each position.
				vect.addElement(new Double(getDoubleValue("D00101")));
				vect.addElement(new Double(getDoubleValue("D00201")));
				vect.addElement(new Double(getDoubleValue("D00301")));
				vect.addElement(new Double(getDoubleValue("D00401")));
				vect.addElement(new Double(getDoubleValue("D00501")));
				vect.addElement(new Double(getDoubleValue("D00601")));
				vect.addElement(new Double(getDoubleValue("D00701")));
				vect.addElement(new Double(getDoubleValue("D00801")));
				vect.addElement(new Double(getDoubleValue("D00901")));
				vect.addElement(new Double(getDoubleValue("D01001")));
				vect.addElement(new Double(getDoubleValue("D01101")));
				vect.addElement(new Double(getDoubleValue("D01201")));
				vect.addElement(new Double(getDoubleValue("D01301")));
				vect.addElement(new Double(getDoubleValue("D01401")));
				vect.addElement(new Double(getDoubleValue("D01501")));
				vect.addElement(new Double(getDoubleValue("D01601")));
				vect.addElement(new Double(getDoubleValue("D01701")));
				vect.addElement(new Double(getDoubleValue("D01801")));
				vect.addElement(new Double(getDoubleValue("D01901")));
				vect.addElement(new Double(getDoubleValue("D02001")));
				vect.addElement(new Double(getDoubleValue("D02101")));
				vect.addElement(new Double(getDoubleValue("D02201")));
				vect.addElement(new Double(getDoubleValue("D02301")));
				vect.addElement(new Double(getDoubleValue("D02401")));
				vect.addElement(new Double(getDoubleValue("D02501")));
				vect.addElement(new Double(getDoubleValue("D02601")));
				vect.addElement(new Double(getDoubleValue("D02901")));
				vect.addElement(new Double(getDoubleValue("D03001")));
				vect.addElement(new Double(getDoubleValue("D03101")));
				vect.addElement(new Double(getDoubleValue("D03201")));
				vect.addElement(new Double(getDoubleValue("D03401")));
				vect.addElement(new Double(getDoubleValue("D03501")));
				vect.addElement(new Double(getDoubleValue("D03601")));
				vect.addElement(new Double(getDoubleValue("D03701")));
				vect.addElement(new Double(getDoubleValue("D03801")));
				vect.addElement(new Double(getDoubleValue("D03901")));
				vect.addElement(new Double(getDoubleValue("D04201")));
				vect.addElement(new Double(getDoubleValue("D04301")));
				vect.addElement(new Double(getDoubleValue("D04501")));
				vect.addElement(new Double(getDoubleValue("D04601")));
				vect.addElement(new Double(getDoubleValue("D04701")));
				vect.addElement(new Double(getDoubleValue("D04901")));
				vect.addElement(new Double(getDoubleValue("D05001")));
				vect.addElement(new Double(getDoubleValue("D05101")));
				vect.addElement(new Double(getDoubleValue("D05201")));
				vect.addElement(new Double(getDoubleValue("D05301")));
				vect.addElement(new Double(getDoubleValue("D05401")));
				vect.addElement(new Double(getDoubleValue("D05501")));
				vect.addElement(new Double(getDoubleValue("D05701")));
				vect.addElement(new Double(getDoubleValue("D06201")));
				vect.addElement(new Double(getDoubleValue("D06401")));
				vect.addElement(new Double(getDoubleValue("D06701")));
				vect.addElement(new Double(getDoubleValue("D06901")));
				vect.addElement(new Double(getDoubleValue("D07301")));
				vect.addElement(new Double(getDoubleValue("D07501")));
				vect.addElement(new Double(getDoubleValue("D07601")));
				vect.addElement(new Double(getDoubleValue("D07701")));
				vect.addElement(new Double(getDoubleValue("D08001")));
				vect.addElement(new Double(getDoubleValue("D08101")));
				vect.addElement(new Double(getDoubleValue("D08201")));
				vect.addElement(new Double(getDoubleValue("D08301")));
				vect.addElement(new Double(getDoubleValue("D08401")));
				vect.addElement(new Double(getDoubleValue("D08501")));
				vect.addElement(new Double(getDoubleValue("E01701")));
				vect.addElement(new Double(getDoubleValue("E01901")));
				vect.addElement(new Double(getDoubleValue("E02001")));
				vect.addElement(new Double(getDoubleValue("E02101")));
				vect.addElement(new Double(getDoubleValue("E02201")));
				vect.addElement(new Double(getDoubleValue("E02301")));
				vect.addElement(new Double(getDoubleValue("E02501")));
				vect.addElement(new Double(getDoubleValue("E02601")));
				vect.addElement(new Double(getDoubleValue("E00101")));
				vect.addElement(new Double(getDoubleValue("E00201")));
				vect.addElement(new Double(getDoubleValue("E00301")));
				vect.addElement(new Double(getDoubleValue("E00401")));
				vect.addElement(new Double(getDoubleValue("E00501")));
				vect.addElement(new Double(getDoubleValue("E00601")));
				vect.addElement(new Double(getDoubleValue("E00901")));
				vect.addElement(new Double(getDoubleValue("E01001")));
				vect.addElement(new Double(getDoubleValue("E01101")));
				vect.addElement(new Double(getDoubleValue("E01301")));
				vect.addElement(new Double(getDoubleValue("E02701")));
				vect.addElement(new Double(getDoubleValue("D07801")));
				vect.addElement(new Double(getDoubleValue("D07901")));
				vect.addElement(new Double(getDoubleValue("E01501")));
				vect.addElement(new Double(getDoubleValue("E00701")));
		 
	   
	} catch(Exception e) {
		// A failure while reading a field stops the list early: the exception is logged and the
		// partial vector is still returned, so a caller sees a shorter list rather than an error.
		MetodiUtili.logEccezioni(e);
	}
		
	return vect;
}
	
	
	/**
	 * Calcolo dei valori individuali della variabile dipendente e delle
	 * variabili indipendenti di abbattimento della regressione
	*/
					
	public Vector getRegressione(){
		// The position-only rule holds here too, and it matters more: later entries read earlier
		// ones back by index (elements 0, 4 and 6), so changing the order silently changes what
		// they multiply.
		Vector vect=new Vector();
		try{			
			// Any tipoReddito other than 1 or 2 leaves the vector empty and registers nothing.
			if (tipoReddito==1){
				// Cluster values come from two tables driven by field B00101: gentr.txt fills vCv
				// and comtr.txt fills vCvCom. Both arrays are read by index further down, and
				// impostaTerrPonderata receives them with selectors 1 and 2.
				double vCv[]=this.getClustersTerritoriali("gentr.txt",new String[] { "B00101" }, true, false);
				this.impostaTerrPonderata(vCv,1);

				double vCvCom[]=this.getClustersTerritoriali("comtr.txt",new String[] { "B00101" }, true, false);
				this.impostaTerrPonderata(vCvCom,2);

				//unita' locali compilate
				double varagg = this.getUnitaLocaliCompilate(new String[] { "B00101" });
	
				//prendo la F12
				double valf12 = calcolaAbbattimentoF12();
				// varagg, read just above, is the divisor used later to split goods among
				// clusters. The F12 abatement is stored and registered now but enters the vector
				// only later, at position 4.
				this.setValueInGericoModel("SpeseLavDip",valf12);
				this.addRegr(this.getModel("SpeseLavDip"));
				
				// costo prodotti e imballaggi
				vect.addElement(new Double(this.getCvProdCond()));
				// Position 0 is getCvProdCond, which positions 9 and 10 later use as the base for
				// percentage fields; it is called once for the vector and again for the model.
				this.setValueInGericoModel("CvProd",this.getCvProdCond());
				this.addRegr(this.getModel("CvProd"));
				
				// soci
				vect.addElement(new Double(this.getSociNew(4)));
				this.setValueInGericoModel("SociNewPerc",this.getSociNew(4));
				this.addRegr(this.getModel("SociNewPerc"));

				// soci familiari
				vect.addElement(new Double(this.getSociFam(4)));
				this.setValueInGericoModel("SociFamPerc",this.getSociFam(4));
				this.addRegr(this.getModel("SociFamPerc"));
	        
				//collaboratori
				vect.addElement(new Double(this.getColNew(4)));
				this.setValueInGericoModel("ColNew",this.getColNew(4));
				this.addRegr(this.getModel("ColNew"));
		
				//retribuzioni dei lavoratori dipendenti
				vect.addElement(new Double(valf12));

				//spese per acquisto servizi
				vect.addElement(new Double(getDoubleValue("F01301")));
				this.setValueInGericoModel("SpeseAcqSer",getDoubleValue("F01301"));
				this.addRegr(this.getModel("SpeseAcqSer"));

				//beni
				vect.addElement(new Double(Math.sqrt(getDoubleValue("F01101"))));
				// Position 6 holds the square root of F01101 while the model receives the raw
				// F01101: for F01101 = 10000 the vector gets 100 and the model 10000. Position 6
				// is also the amount split across clusters below.
				this.setValueInGericoModel("Beni",getDoubleValue("F01101"));
				this.addRegr(this.getModel("Beni"));

				//var1
				vect.addElement(new Double(getSommaUnitaLocali("B00601")));
				this.setValueInGericoModel("Var1",getSommaUnitaLocali("B00601"));
				this.addRegr(this.getModel("Var1"));

				//var2
				vect.addElement(new Double(getSommaUnitaLocali("B00801")));
				this.setValueInGericoModel("Var2",getSommaUnitaLocali("B00801"));
				this.addRegr(this.getModel("Var2"));

				//var3
				vect.addElement(new Double((getDoubleValue("D04201")+getDoubleValue("D04301"))*((Double)vect.elementAt(0)).doubleValue()/100));
				// Position 9 applies the percentage fields D04201 and D04301 to position 0: with
				// D04201 = 20, D04301 = 10 and position 0 = 5000, it holds (20+10)*5000/100 =
				// 1500. The model instead gets the two raw percentages separately as Var3 and
				// Var4.
				this.setValueInGericoModel("Var3",getDoubleValue("D04201"));
				this.addRegr(this.getModel("Var3"));
				this.setValueInGericoModel("Var4",getDoubleValue("D04301"));
				this.addRegr(this.getModel("Var4"));

				//var5
				vect.addElement(new Double(getDoubleValue("D03401")*((Double)vect.elementAt(0)).doubleValue()/100));
				// Position 10 follows the same rule with D03401 alone, which is stored raw as
				// Var5.
				this.setValueInGericoModel("Var5",getDoubleValue("D03401"));
				this.addRegr(this.getModel("Var5"));

				//beni ripartiti secondo i cluster territoriali
				if (varagg==0 && vCvCom[1]>0)
					vect.addElement(new Double(((Double)vect.elementAt(6)).doubleValue()));
				else if (varagg>0)
					vect.addElement(new Double(((Double)vect.elementAt(6)).doubleValue()*vCvCom[1]/varagg));
				else
					vect.addElement(new Double(0));

				// Positions 11 to 15, starting with the block just above, all split position 6 by
				// territorial cluster: position 6 times the cluster entry divided by varagg, or,
				// when varagg is 0, the full value if the cluster entry is positive and otherwise
				// 0. Example: position 6 = 100, varagg = 4, vCvCom[5] = 1 gives 100*1/4 = 25.
				// Dividing only when varagg > 0 keeps a zero divisor out.
				if (varagg==0 && vCvCom[5]>0)
					vect.addElement(new Double(((Double)vect.elementAt(6)).doubleValue()));
				else if (varagg>0)
					vect.addElement(new Double(((Double)vect.elementAt(6)).doubleValue()*vCvCom[5]/varagg));
				else
					vect.addElement(new Double(0));

				// Position 13 pools entries 0 and 3 of vCvCom, adding the shares before dividing;
				// with varagg = 0 either entry being positive is enough for the full value.
				if (varagg==0 && (vCvCom[0]>0 || vCvCom[3]>0))
					vect.addElement(new Double(((Double)vect.elementAt(6)).doubleValue()));
				else if (varagg>0)
					vect.addElement(new Double(((Double)vect.elementAt(6)).doubleValue()*(vCvCom[0]+vCvCom[3])/varagg));
				else
					vect.addElement(new Double(0));

				if (varagg==0 && (vCvCom[2]>0 || vCvCom[4]>0))
					vect.addElement(new Double(((Double)vect.elementAt(6)).doubleValue()));
				else if (varagg>0)
					vect.addElement(new Double(((Double)vect.elementAt(6)).doubleValue()*(vCvCom[2]+vCvCom[4])/varagg));
				else
					vect.addElement(new Double(0));

				// Position 15 is the only split drawn from the gentr.txt array vCv, pooling its
				// entries 1 and 4.
				if (varagg==0 && (vCv[1]>0 || vCv[4]>0))
					vect.addElement(new Double(((Double)vect.elementAt(6)).doubleValue()));
				else if (varagg>0)
					vect.addElement(new Double(((Double)vect.elementAt(6)).doubleValue()*(vCv[1]+vCv[4])/varagg));
				else
					vect.addElement(new Double(0));

				//var6,var7
				vect.addElement(new Double(getDoubleValue("D08201")+getDoubleValue("D08301")));
				// The sum added just above is position 16, while the model keeps its two fields
				// apart as Var6 and Var7.
				this.setValueInGericoModel("Var6",getDoubleValue("D08201"));
				this.addRegr(this.getModel("Var6"));
				this.setValueInGericoModel("Var7",getDoubleValue("D08301"));
				this.addRegr(this.getModel("Var7"));
	      
			}
			else if (tipoReddito==2){
		

				//Spese per il lavoro dipendente del professionista
				double valG02=getDoubleValue("G00201");
				// Together with G00201 read just above, valspLD is G00201 plus X00201 minus
				// X00101; it is registered on its own and also folded into position 0.
				double valX002=getDoubleValue("X00201");
				double valX001=getDoubleValue("X00101");
				double valspLD=valG02+valX002-valX001;
				this.setValueInGericoModel("SpeseLavDipProf",valspLD);
				this.addRegr(this.getModel("SpeseLavDipProf"));

				//Anzianita' professionale
				double valIna=getDoubleValue("AnnoInizioAtt");
				// Seniority is counted from the fixed year 2004, so a start year of 2001 gives 3.
				// Results outside 0 to 50 become 0: a start year of 1950 (54), a start year of 0
				// (2004) or one after 2004 all yield 0.
				double valAP=2004-valIna;
				double valANZP=0;
				if ((valAP <=50) && (valAP >= 0))
					valANZP=valAP;
				else
					valANZP=0;
				// EtaP stores the clamped seniority, not the raw difference.
				this.setValueInGericoModel("EtaP",valANZP);
				this.addRegr(this.getModel("EtaP"));
				
			
				// spese per il personale e compensi

				vect.addElement(new Double(valspLD+getDoubleValue("G00301")+getDoubleValue("G00401")));
				this.setValueInGericoModel("SpeseColl",getDoubleValue("G00301"));
				this.addRegr(this.getModel("SpeseColl"));
				this.setValueInGericoModel("Compensi",getDoubleValue("G00401"));
				this.addRegr(this.getModel("Compensi"));

				//consumi
				vect.addElement(new Double(getDoubleValue("G00501")));
				this.setValueInGericoModel("Consumi",getDoubleValue("G00501"));
				this.addRegr(this.getModel("Consumi"));

				//altre spese
				vect.addElement(new Double(getDoubleValue("G00601")));
				this.setValueInGericoModel("AltreSpese",getDoubleValue("G00601"));
				this.addRegr(this.getModel("AltreSpese"));

				//spese per servizi
				vect.addElement(new Double(getDoubleValue("G00501")+getDoubleValue("G00601")));

				//Beni professionali
				vect.addElement(new Double(Math.sqrt(getDoubleValue("G00101"))));
				// Positions 1 to 3 are G00501, G00601 and their sum, and position 4 just above is
				// the square root of G00101, while the model receives the raw G00101.
				this.setValueInGericoModel("BeniProf",getDoubleValue("G00101"));
				this.addRegr(this.getModel("BeniProf"));

				//Flag anzianita
				if (valANZP <=4)
					vect.addElement(new Double(((Double)vect.elementAt(4)).doubleValue()));
    	  
				else
					vect.addElement(new Double(0));

				//var8
				vect.addElement(new Double(getDoubleValue("D08101")));
				// Position 5, just above, repeats position 4 only when seniority is 4 or less and
				// is otherwise 0; because out-of-range seniority was set to 0, those cases also
				// take position 4. Position 6 is D08101, stored as Var8.
				this.setValueInGericoModel("Var8",getDoubleValue("D08101"));
				this.addRegr(this.getModel("Var8"));
			}
	  
		}
		catch(Exception ex){
			// As in getAD, a failure ends the vector early and the caller receives the entries
			// added so far, while model values set before the failure stay set.
			MetodiUtili.logEccezioni(ex);
		}
		return vect;
	}
			  	
}
