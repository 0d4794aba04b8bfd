/*
 * Derives the numeric inputs of a sector study from a Posizione, without any territorial cluster.
 * getAD collects worker and partner counts, four per-row surface sums and a long run of D and E
 * fields into one ordered Vector. getRegressione registers Cv, SerProd, SpeseLavDip, Beni and
 * SociFam through setValueInGericoModel and addRegr and fills a second Vector with four of those
 * values and six pairs of cv brackets. getDescrizioniGruppiOmogenei returns ten group labels.
 * Entries carry no names, so their order is their meaning, and both builders only log exceptions.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM23U extends Calcolo {

	public CalcoloSM23U(Posizione posizione) {
		super(posizione);
	}
	
	/**
	 * Yields 46 entries when no step fails; inserting or removing one moves every later position.
	 */
	public Vector getAD() throws Exception {
		// ************************* AD ************************
		Vector vectorAD = new Vector();
		double value = 0;
		double lavoratori;
		
		try {
			// (A001+A002+A003+A004)
			lavoratori = getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401");
			vectorAD.addElement(new Double(lavoratori));
		
			// compon
			value = 0;
			// When isCodFisc() is true the partner count is A007 + A005 + A009; otherwise A011 - 1
			// is added only for a positive A011, e.g. A011 = 2, A005 = 1, A009 = 1, A013 = 0 gives
			// 2 - 1 + 1 + 1 + 0 = 3.
			if ( ( (CodFiscModel)getModel("CodiceFiscale")).isCodFisc() ) {
				value = getDoubleValue("A00701") + getDoubleValue("A00501") + getDoubleValue("A00901");
	
			} else {
				// A011>0,(A011-1+A005+A009+A013),(A005+A009+A013)
				if ( getDoubleValue("A01101") > 0 ) {
					// A011-1+A005+A009+A013
					value = getDoubleValue("A01101") - 1 + getDoubleValue("A00501") + getDoubleValue("A00901") + getDoubleValue("A01301");
				
				} else {
					// A005+A009+A013
					value = getDoubleValue("A00501") + getDoubleValue("A00901") + getDoubleValue("A01301");
				}
			}	
			vectorAD.addElement(new Double(value));
			
			double superfMedia2 = 0;
			double superfMedia3 = 0;
			double superfMedia5 = 0;
			double superfMedia6 = 0;
			// Element 4 of each row is skipped; elements 2, 3, 5 and 6 of every row must exist and
			// parse as numbers, otherwise the catch below ends the method with a short vector.
			for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++) {
				superfMedia2 += Double.valueOf((String)posizione.getQuadroMultiplo(i, 0).elementAt(2)).doubleValue();
				superfMedia3 += Double.valueOf((String)posizione.getQuadroMultiplo(i, 0).elementAt(3)).doubleValue();
				superfMedia5 += Double.valueOf((String)posizione.getQuadroMultiplo(i, 0).elementAt(5)).doubleValue();
				superfMedia6 += Double.valueOf((String)posizione.getQuadroMultiplo(i, 0).elementAt(6)).doubleValue();
			}
			vectorAD.addElement(new Double(superfMedia2));
			vectorAD.addElement(new Double(superfMedia3));
			vectorAD.addElement(new Double(superfMedia5));
			vectorAD.addElement(new Double(superfMedia6));
	
			// cantiere
			value = getDoubleValue("D06001") + getDoubleValue("D06101") + getDoubleValue("D06201");
			// Three fields are summed into a single entry, unlike the one-field entries that
			// follow.
			vectorAD.addElement(new Double(value));
	
			// bollette
			vectorAD.addElement(new Double(getDoubleValue("D06301")));
			
			// autvet
			vectorAD.addElement(new Double(getDoubleValue("D00501")));
			
			// ilm_ulf
			vectorAD.addElement(new Double(getDoubleValue("D00601")));
			
			// gw_prot
			vectorAD.addElement(new Double(getDoubleValue("D00701")));

			// iz_prot
			vectorAD.addElement(new Double(getDoubleValue("D00801")));

			// mis_vin
			vectorAD.addElement(new Double(getDoubleValue("D00901")));
			
			// fax
			vectorAD.addElement(new Double(getDoubleValue("D01001")));
			
			// segrpurc
			vectorAD.addElement(new Double(getDoubleValue("D01101")));
			
			// ord_disc
			vectorAD.addElement(new Double(getDoubleValue("D01201")));

			// gs_ce
			vectorAD.addElement(new Double(getDoubleValue("D01301")));
			
			// treq
			vectorAD.addElement(new Double(getDoubleValue("D01401")));

			// bluetooth
			vectorAD.addElement(new Double(getDoubleValue("D01501")));

			// barcode
			vectorAD.addElement(new Double(getDoubleValue("D01601")));
			
			// isdn
			vectorAD.addElement(new Double(getDoubleValue("D01701")));
			
			// adsl
			vectorAD.addElement(new Double(getDoubleValue("D01801")));
			
			// wifi
			vectorAD.addElement(new Double(getDoubleValue("D01901")));
			
			// rfid
			vectorAD.addElement(new Double(getDoubleValue("D02101")));
			
			// stc
			vectorAD.addElement(new Double(getDoubleValue("D02401")));

			// intranet
			vectorAD.addElement(new Double(getDoubleValue("D02701")));

			// bill2b
			vectorAD.addElement(new Double(getDoubleValue("D02801")));
			
			// bill2c
			vectorAD.addElement(new Double(getDoubleValue("D02901")));
			
			// ext de
			vectorAD.addElement(new Double(getDoubleValue("D03001")));
			
			// dx
			vectorAD.addElement(new Double(getDoubleValue("D03101")));
			
			// edi
			vectorAD.addElement(new Double(getDoubleValue("D03201")));
			
			// gs
			vectorAD.addElement(new Double(getDoubleValue("D03301")));
			
			// xml
			vectorAD.addElement(new Double(getDoubleValue("D03401")));
			
			// xml_sma
			vectorAD.addElement(new Double(getDoubleValue("D03501")));
			
			// Eurofarma
			vectorAD.addElement(new Double(getDoubleValue("D03601")));
			
			// f24
			vectorAD.addElement(new Double(getDoubleValue("D03701")));
			
			// f24_ce
			vectorAD.addElement(new Double(getDoubleValue("D03801")));
			
			// f24_cl
			vectorAD.addElement(new Double(getDoubleValue("D03901")));
			
			// sist_logi
			vectorAD.addElement(new Double(getDoubleValue("D05201")));
	
			// sist_wh
			vectorAD.addElement(new Double(getDoubleValue("D05203")));
	
			// mappatura
			vectorAD.addElement(new Double(getDoubleValue("D05302")));
	
			// cod_unic
			vectorAD.addElement(new Double(getDoubleValue("D05401")));
	
			// sist_int
			vectorAD.addElement(new Double(getDoubleValue("D05501")));
	
			// gestionalità
			vectorAD.addElement(new Double(getDoubleValue("D05601")));
	
			// zona
			vectorAD.addElement(new Double(getDoubleValue("E00102")));
	
			// istit
			vectorAD.addElement(new Double(getDoubleValue("E00301")));
			
			return vectorAD;
	
		} catch (Exception e) {
			// A failure is logged and the vector is returned only as far as it got.
			MetodiUtili.logEccezioni(e);
		}
		return vectorAD;
	}

	
	/**
	 * A new array of ten labels is built on each call, so a caller changing it does not affect
	 * later calls.
	 */
	public String[] getDescrizioniGruppiOmogenei() {
		String descrizioniGruppiOmogenei[] = {"Commercianti all'ingrosso di piccole dimensioni specializzati in presidi medico chirurgici",
		"Commercianti all'ingrosso di grandi dimensioni operanti nel comparto \"dentale\"",
		"Grossisti di \"veterinaria\"",
		"Commercianti all'ingrosso di grandi dimensioni specializzati in presidi medico chirurgici",
		"Commercianti all'ingrosso di grandi dimensioni specializzati in strumenti ed attrezzature medicali ed elettromedicali",
		"Commercianti all'ingrosso di piccole dimensioni specializzati in strumenti ed attrezzature medicali ed elettromedicali",
		"Grossisti di specialita' medicinali e di prodotti per la persona",
		"Grossisti specializzati in prodotti ortopedici",
		"Grossisti despecializzati",
		"Commercianti all'ingrosso di piccole dimensioni operanti nel comparto \"dentale\""};
	
		return descrizioniGruppiOmogenei;
	}

	/**
	 * Produces 16 entries: SerProd, SpeseLavDip, Beni and SociFam, then six capped/excess pairs of
	 * cv; Cv itself is registered but never placed in the vector.
	 */
	public Vector getRegressione() throws Exception {
		Vector vectorValues = new Vector();
		double value = 0; 
		double valueScaglione1 = 0; 
		double valueScaglione2 = 0; 
		double valueScaglione3 = 0; 
		double valueScaglione4 = 0; 
		double valueScaglione5 = 0; 
	
		try {
			// calcolo cv
			double cv = getDoubleValue("F00101") - getDoubleValue("F00501") + getDoubleValue("F00901");
			// cv = F001 - F005 + F009 clamped at 0; 100000 - 150000 + 20000 = -30000 becomes 0 and
			// every bracket term below is then 0.
			if (cv < 0) {
				cv = 0;
			}			
			setValueInGericoModel("Cv", cv);
			addRegr(getModel("Cv"));

			// SERPROD
			// (F010+F013)
			value = getDoubleValue("F01001") + getDoubleValue("F01301");
			setValueInGericoModel("SerProd", value);	
			addRegr(getModel("SerProd"));
			// The first four entries are both registered models and vector entries, and here Beni
			// precedes SociFam.
			vectorValues.addElement(new Double(value));

			// SPESELAVDIP
			// (F012-X001+X002)
			value = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
			setValueInGericoModel("SpeseLavDip", value);
			addRegr(getModel("SpeseLavDip"));
			vectorValues.addElement(new Double(value));
			
			//VALBENIIMMOB
			value = getDoubleValue("F01101");
			setValueInGericoModel("Beni", value);
			addRegr(getModel("Beni"));
			vectorValues.addElement(new Double(value));

			// SOCIFAM
			// A011=0,(A009+A007),(A009+A011-1+A007)
			if (getDoubleValue("A01101") == 0) {
				// (A009+A007)
				value = getDoubleValue("A00901") + getDoubleValue("A00701");
			} else {
				// (A009+A011-1+A007)
				value = getDoubleValue("A00901") + getDoubleValue("A01101") - 1 + getDoubleValue("A00701");
			}
			// A011 = 0 uses A009 + A007; any other A011 adds A011 - 1, so A009 = 1, A011 = 2, A007
			// = 0 gives 1 + 2 - 1 + 0 = 2.
			setValueInGericoModel("SociFam", value);
			addRegr(getModel("SociFam"));
			vectorValues.addElement(new Double(value));

			// 1° scaglione cv
			value = min(cv,450000);
			// Each pair is min(cv, limit) then max(cv - limit, 0), adding up to cv; cv = 1000000
			// gives 450000/550000, 800000/200000, 1000000/0, 1000000/0, 280000/720000 and
			// 180000/820000.
			vectorValues.addElement(new Double(value));

			// 2° scaglione cv
			valueScaglione1 = max( (cv - 450000),0); 			
			vectorValues.addElement(new Double(valueScaglione1));

			// 3° scaglione cv
			value = min(cv,800000);
			vectorValues.addElement(new Double(value));
			
			// 4° scaglione cv
			valueScaglione2 = max( (cv - 800000),0); 			
			vectorValues.addElement(new Double(valueScaglione2));

			// 5° scaglione cv
			value = min(cv,1600000);
			vectorValues.addElement(new Double(value));
			
			// 6° scaglione cv
			valueScaglione3 = max( (cv - 1600000),0);
			vectorValues.addElement(new Double(valueScaglione3));

			// 7° scaglione cv
			value = min(cv,3000000);
			vectorValues.addElement(new Double(value));
			
			// 8° scaglione cv
			valueScaglione4 = max( (cv - 3000000),0);
			vectorValues.addElement(new Double(valueScaglione4));

			// Cv_over_280mila
			value = min(cv,280000);
			vectorValues.addElement(new Double(value));
			
			// Cv_over_280mila2
			valueScaglione5 = max( (cv - 280000),0);
			vectorValues.addElement(new Double(valueScaglione5));

			// Cv_over_180mila
			value = min(cv,180000);
			vectorValues.addElement(new Double(value));
		
			// Cv_over_180mila2
			valueScaglione5 = max( (cv - 180000),0);
			// valueScaglione5 can be reused for the 180000 pair because the 280000 excess was
			// already added just above.
			vectorValues.addElement(new Double(valueScaglione5));

		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return vectorValues;
	}
}
