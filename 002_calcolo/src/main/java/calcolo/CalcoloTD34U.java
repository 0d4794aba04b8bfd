/*
 * Supplies a model calculation for dental laboratories: a fixed list of homogeneous-group
 * descriptions, a vector of structural and equipment data read from form fields by code, and a
 * vector of regressors built from accounting fields. getRegressione also copies several of those
 * values into the model through setValueInGericoModel and registers each with addRegr, so the
 * model and the returned vector are filled in step. Both vector builders catch every exception,
 * log it and return whatever elements were added before the failure.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTD34U extends Calcolo{

	public CalcoloTD34U(Posizione posizione) {
		super(posizione);
	}

	public CalcoloTD34U(Posizione posizione, Object[] paramNomeModello) {
		super(posizione, paramNomeModello);		
	}

	/**
	 * Builds a new array on every call, so a caller that edits the returned array does not change
	 * later results.
	 */
	public String[] getDescrizioniGruppiOmogenei(){
		String[] descr_go ={"Laboratori odontotecnici plurispecializzati",
			"Laboratori odontotecnici di piu' grandi dimensioni specializzati nella produzione di protesi fisse",
			"Laboratori odontotecnici specializzati nella produzione e riparazione di protesi mobili",
			"Laboratori odontotecnici specializzati nella produzione di protesi ortodontiche",
			"Laboratori odontotecnici con prevalente produzione di protesi fisse",
			"Laboratori odontotecnici monocommittenti",
			"Laboratori odontotecnici specializzati nella produzione di protesi fisse",
			"Laboratori specializzati nella produzione di protesi scheletriche"};
		
		return descr_go;
	}
	
	/**
	 * Each element is identified only by its position, so inserting, removing or reordering an
	 * addElement shifts every later index seen by whoever reads this vector. If any read throws,
	 * the exception is logged and the shorter vector built so far is returned.
	 */
	public Vector getAD(){
		Vector dati_in = new Vector();
		try {
			// Only the sum of A00101 to A00901 is divided by 312. A01001 to A01801 are added
			// undivided, and the isCodFisc branch adds 1 more. For example, a first-group sum of
			// 624 and a second-group sum of 2 give 624/312 + 2 = 4, or 5 when isCodFisc is true.
			if(isCodFisc())
				dati_in.addElement(new Double(1 +(getDoubleValue("A00101")+getDoubleValue("A00201")
						+ getDoubleValue("A00301")+getDoubleValue("A00401")
						+ getDoubleValue("A00501")+getDoubleValue("A00601")
						+ getDoubleValue("A00701")+getDoubleValue("A00801")
						+ getDoubleValue("A00901"))/312 + getDoubleValue("A01001")
						+ getDoubleValue("A01101")+getDoubleValue("A01201")
						+ getDoubleValue("A01301")+getDoubleValue("A01401")
						+ getDoubleValue("A01501")+getDoubleValue("A01601")
						+ getDoubleValue("A01701")+getDoubleValue("A01801")));
			else
				dati_in.addElement(new Double((getDoubleValue("A00101")+getDoubleValue("A00201")
						+ getDoubleValue("A00301")+getDoubleValue("A00401")
						+ getDoubleValue("A00501")+getDoubleValue("A00601")
						+ getDoubleValue("A00701")+getDoubleValue("A00801")
						+ getDoubleValue("A00901"))/312 + getDoubleValue("A01001")
						+ getDoubleValue("A01101")+getDoubleValue("A01201")
						+ getDoubleValue("A01301")+getDoubleValue("A01401")
						+ getDoubleValue("A01501")+getDoubleValue("A01601")
						+ getDoubleValue("A01701")+getDoubleValue("A01801")));
			// sommaUnitaLocali
			dati_in.addElement(new Double(getSommaUnitaLocali("B00401"))); // addetti
			dati_in.addElement(new Double(getSommaUnitaLocali("B00501"))); // addetti amministrativi / lavoratori atipici
			
			//dati anagrafici
			dati_in.addElement(new Double(getDoubleValue("D02001"))); //anno inizio attivita
			
			dati_in.addElement(new Double(getDoubleValue("C00301"))); //societa di fatto
			// Reduces C00101 to a 0/1 flag: only an exact value of 1 yields 1, so 0, 2 or any
			// other number yields 0.
			if(getDoubleValue("C00101") == 1){						  //rappr. legale
				dati_in.addElement(new Double(1));
			}
			else{
				dati_in.addElement(new Double(0));
			}
			dati_in.addElement(new Double(getDoubleValue("C00201"))); // conv. prof. 
			dati_in.addElement(new Double(getDoubleValue("C00401"))); // cliente privato
			dati_in.addElement(new Double(getDoubleValue("C00501"))); // cliente pubblico
			dati_in.addElement(new Double(getDoubleValue("C00701"))); // lavoro in serie
			
			//DATI STRUTTURALI E DI QUALITA'
			dati_in.addElement(new Double(getDoubleValue("D00101"))); // sistemi informatici per amministrazione
			dati_in.addElement(new Double(getDoubleValue("D00201"))); // sistema gestione magazzino
			
			dati_in.addElement(new Double(getDoubleValue("D00301"))); // sistemi informatici per produzione
			dati_in.addElement(new Double(getDoubleValue("D00401"))); // pos 
			dati_in.addElement(new Double(getDoubleValue("D00501"))); // noleggio sistema informativo esterno
			dati_in.addElement(new Double(getDoubleValue("D00701"))); // customer online
			dati_in.addElement(new Double(getDoubleValue("D00801"))); // disponibilita di internet
			// The site size is scaled down by 1000, so 2500 is stored as 2.5.
			dati_in.addElement(new Double(getDoubleValue("D00901")/1000)); // dim. sito
			dati_in.addElement(new Double(getDoubleValue("D01001") + getDoubleValue("D01101"))); // dim. sistema informativo
			dati_in.addElement(new Double(getDoubleValue("D01301"))); // elaborazione dati presso terzi
			dati_in.addElement(new Double(getDoubleValue("D01401"))); // ct interno
			dati_in.addElement(new Double(getDoubleValue("D01501"))); // ct esterno
			dati_in.addElement(new Double(getDoubleValue("D01601"))); // formazione interna
			dati_in.addElement(new Double(getDoubleValue("D01701"))); // formazione esterna
			
			// ATTREZZATURA IN DOTAZIONE ALL'IMPRESA    dati qualità
		
			dati_in.addElement(new Double(getDoubleValue("E00201"))); // macchina arco con micromotor
			dati_in.addElement(new Double(getDoubleValue("E00301"))); // sistema cad cam
			
			// Most equipment entries from here add the 01 and 02 columns of the same row into one
			// element, e.g. 2 and 1 give 3.
			dati_in.addElement(new Double(getDoubleValue("E00601") + getDoubleValue("E00602"))); // forno rig. ceramica
			dati_in.addElement(new Double(getDoubleValue("E00701") + getDoubleValue("E00702"))); // forno fusione metalli
			// Four fields, both columns of rows E008 and E009, feed this single element.
			dati_in.addElement(new Double(getDoubleValue("E00801") + getDoubleValue("E00802") + getDoubleValue("E00901") + getDoubleValue("E00902"))); // muffola tecn. fusione
			dati_in.addElement(new Double(getDoubleValue("E01001") + getDoubleValue("E01002"))); // lucidatrice
			dati_in.addElement(new Double(getDoubleValue("E01101") + getDoubleValue("E01102"))); // compressore
			dati_in.addElement(new Double(getDoubleValue("E01201") + getDoubleValue("E01202"))); // forbici protesiche
			dati_in.addElement(new Double(getDoubleValue("E01301") + getDoubleValue("E01302"))); // cesoia manuale
			dati_in.addElement(new Double(getDoubleValue("E01401") + getDoubleValue("E01402"))); // cesoia pneumatica
			dati_in.addElement(new Double(getDoubleValue("E01501") + getDoubleValue("E01502"))); // sabbiatrice
			dati_in.addElement(new Double(getDoubleValue("E01601") + getDoubleValue("E01602"))); // banco da lavoro
			dati_in.addElement(new Double(getDoubleValue("E01701") + getDoubleValue("E01702"))); // elettropolitrice
			dati_in.addElement(new Double(getDoubleValue("E02001") + getDoubleValue("E02002"))); // vp valvole pneumatiche
			dati_in.addElement(new Double(getDoubleValue("E02101") + getDoubleValue("E02102"))); // mandrino manuale
			
			dati_in.addElement(new Double(getDoubleValue("E02201") + getDoubleValue("E02202"))); // mandrino pneumatico
			dati_in.addElement(new Double(getDoubleValue("E02301") + getDoubleValue("E02302")));
			dati_in.addElement(new Double(getDoubleValue("E02401") + getDoubleValue("E02402"))); // levigatrice a s
			dati_in.addElement(new Double(getDoubleValue("E02501") + getDoubleValue("E02502"))); // bilanciere
			dati_in.addElement(new Double(getDoubleValue("E02601") + getDoubleValue("E02602"))); // pressa ceramica
			dati_in.addElement(new Double(getDoubleValue("E02801") + getDoubleValue("E02802")));
			// E02901 stays alone while E02902 and E02903 are summed into the next element, so row
			// E029 produces two positions.
			dati_in.addElement(new Double(getDoubleValue("E02901")));
			dati_in.addElement(new Double(getDoubleValue("E02902") + getDoubleValue("E02903")));
			dati_in.addElement(new Double(getDoubleValue("E03203"))); // macchina per metallurgia
			dati_in.addElement(new Double(getDoubleValue("E03301") + getDoubleValue("E03302"))); // banco vibrante
			
			dati_in.addElement(new Double(getDoubleValue("E03401") + getDoubleValue("E03402"))); // diatometro
			dati_in.addElement(new Double(getDoubleValue("E03501") + getDoubleValue("E03502"))); // parallelometro
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
			
		}
		
		return dati_in;
	}
	
	/**
	 * The returned vector has a fixed layout: 0 production value, 1 F01301, 2 abated staff cost, 3
	 * SociNew, 4 ColNew, 5 SociFam, 6 to 8 three transforms of F01101, 9 the B00501 local-unit
	 * sum. A failure part way through leaves both the vector and the model values incomplete.
	 */
	public Vector getRegressione(){     
		Vector dati_out = new Vector();

		try {
			// calcolaAbbattimentoF12 is called once and its result reused for the model value and
			// for index 2 of the vector, so both carry the same number.
			double sLD = calcolaAbbattimentoF12();
			setValueInGericoModel("SpeseLavDip", sLD);
			// The staff cost reaches the model before anything enters dati_out, but it is appended
			// only after F01301, which is why it lands at index 2.
			addRegr(getModel("SpeseLavDip"));
			dati_out.addElement(new Double(getCvProdCond())); // ricavi netti
			setValueInGericoModel("CvProd", getCvProdCond()); 
			addRegr(getModel("CvProd"));
			dati_out.addElement(new Double(getDoubleValue("F01301"))); //SPESE ACQUISTO SERV
			setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301")); 
			addRegr(getModel("SpeseAcqSer"));
			
			dati_out.addElement(new Double(sLD)); //SPESE LAV DIP
			// The weight argument 2 goes to the partner, collaborator and family-partner helpers;
			// each helper is called separately for the vector element and for the model value.
			dati_out.addElement(new Double(getSociNew(2))); //SOCI NEW
			setValueInGericoModel("SociNewPerc", getSociNew(2));
			addRegr(getModel("SociNewPerc"));
			dati_out.addElement(new Double(getColNew(2)));
			setValueInGericoModel("ColNew", getColNew(2));
			addRegr(getModel("ColNew"));
			dati_out.addElement(new Double(getSociFam(2)));
			setValueInGericoModel("SociFamPerc", getSociFam(2));
			addRegr(getModel("SociFamPerc"));
			// Square root only for positive amounts; zero or negative gives 0. With F01101 = 10000
			// this element is 100.
			if(getDoubleValue("F01101") > 0)
				dati_out.addElement(new Double(Math.pow(getDoubleValue("F01101"),0.5)));
			else
				dati_out.addElement(new Double(0));
			// The raw F01101 amount, not its transform, is stored in the model as Beni.
			setValueInGericoModel("Beni", getDoubleValue("F01101"));
			addRegr(getModel("Beni"));
			// Same guard with exponent 0.4: 10000 gives 10^1.6, about 39.8.
			if(getDoubleValue("F01101") > 0)
				dati_out.addElement(new Double(Math.pow(getDoubleValue("F01101"),0.4)));
			else
				dati_out.addElement(new Double(0));
			// This guard needs the amount above 1 rather than above 0, so values up to 1
			// contribute 0 instead of being passed to log10.
			if(getDoubleValue("F01101") > 1)
				dati_out.addElement(new Double(log10(getDoubleValue("F01101"))));
			else
				dati_out.addElement(new Double(0));
			// Appended last, at index 9, and also stored in the model as Var1.
			dati_out.addElement(new Double(getSommaUnitaLocali("B00501")));
			setValueInGericoModel("Var1", getSommaUnitaLocali("B00501")); 
			addRegr(getModel("Var1"));
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		
		return dati_out;
	}
}
