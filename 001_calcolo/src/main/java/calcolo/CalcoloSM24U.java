/*
 * Derives the numeric inputs of a sector study from a Posizione. getAD puts a combined
 * worker-and-partner figure, four per-row surface sums, single D and E fields and a band code of
 * D008 into one ordered Vector. getRegressione first fixes a territorial cluster that every
 * province row must share, registers Cv, then fills a Vector with five capped/excess pairs of cv,
 * one cluster-gated term and four registered cost and partner values. Entries are known only by
 * position, and both builders log exceptions and return what they had built.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSM24U extends Calcolo {

	public CalcoloSM24U(Posizione posizione) {
		super(posizione);
	}

	/**
	 * Yields 31 entries when no step fails; only the first one combines workers and partners.
	 */
	public Vector getAD() throws Exception {
		// ************************* AD ************************
		
		Vector vectorAD = new Vector();
		double lavoratori = 0;
		
		try {
		
			// (A001+A002+A003+A004)/312
			lavoratori = getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401");
			lavoratori = lavoratori / 312;
			// The worker sum is divided by 312, then compon is added: a trimmed CodiceFiscale of
			// exactly 16 characters takes A007, otherwise a positive A011 gives A011 - 1, else 0.
			// An 11-character code, A011 = 3 and a worker sum of 624 give 2 + 2 = 4.
			double compon = 0;

			// (compon)+(A007)
			if (getValue("CodiceFiscale").trim().length() == 16) {
				compon = getDoubleValue("A00701");
			}
			// (compon)+(A011-1)
			else if (getDoubleValue("A01101") > 0) {
				compon = getDoubleValue("A01101") - 1;
			}
			// altrimenti (compon)
			
			vectorAD.addElement(new Double(lavoratori + compon));
			
			double superfMedia2 = 0;
			double superfMedia3 = 0;
			double superfMedia4 = 0;
			double superfMedia5 = 0;
			// Elements 2, 3, 4 and 5 of each row are parsed and summed; a row too short or holding
			// a non-numeric string ends the method in the catch below.
			for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++) {
				superfMedia2 += Double.valueOf((String)posizione.getQuadroMultiplo(i, 0).elementAt(2)).doubleValue();
				superfMedia3 += Double.valueOf((String)posizione.getQuadroMultiplo(i, 0).elementAt(3)).doubleValue();
				superfMedia4 += Double.valueOf((String)posizione.getQuadroMultiplo(i, 0).elementAt(4)).doubleValue();
				superfMedia5 += Double.valueOf((String)posizione.getQuadroMultiplo(i, 0).elementAt(5)).doubleValue();
			}
			vectorAD.addElement(new Double(superfMedia2));
			vectorAD.addElement(new Double(superfMedia3));
			vectorAD.addElement(new Double(superfMedia4));
			vectorAD.addElement(new Double(superfMedia5));
		
			// trasftel
			vectorAD.addElement(new Double(getDoubleValue("D04701")));
		
			// trasf_slot
			vectorAD.addElement(new Double(getDoubleValue("D04801")));
		
			// stamp_lab
			vectorAD.addElement(new Double(getDoubleValue("D00201")));
		
			// disr_mer
			vectorAD.addElement(new Double(getDoubleValue("D00501")));
		
			// etich
			vectorAD.addElement(new Double(getDoubleValue("D00601")));
		
			// donostnt
			vectorAD.addElement(new Double(getDoubleValue("D00701")));
		
			// p_scontrino
			vectorAD.addElement(new Double(getDoubleValue("D00801")));
		
			// pscontrino_dum
			if (getDoubleValue("D00801") == 0) {
				// After the raw D008 value comes its band: 0 gives 0, above 0 up to 25 gives 1, up
				// to 50 gives 2, up to 75 gives 3, and whatever the earlier tests miss gives 4; 30
				// gives 2, 75 gives 3, 76 gives 4.
				vectorAD.addElement(new Double(0));
			} else if (getDoubleValue("D00801")>0 && getDoubleValue("D00801")<=25) {
				vectorAD.addElement(new Double(1));
			} else if (getDoubleValue("D00801")>25 && getDoubleValue("D00801")<=50) {
				vectorAD.addElement(new Double(2));
			} else if (getDoubleValue("D00801")>50 && getDoubleValue("D00801")<=75) {
				vectorAD.addElement(new Double(3));
			} else {
				vectorAD.addElement(new Double(4));
			}
		
			// banconote
			vectorAD.addElement(new Double(getDoubleValue("D00901")));
		
			// gs
			vectorAD.addElement(new Double(getDoubleValue("D01001")));
		
			// fax
			vectorAD.addElement(new Double(getDoubleValue("D01101")));
		
			// i_vi
			vectorAD.addElement(new Double(getDoubleValue("D01201")));
		
			// stampanti
			vectorAD.addElement(new Double(getDoubleValue("D01601")));
		
			// intranet
			vectorAD.addElement(new Double(getDoubleValue("D02201")));
		
			// scatspor
			vectorAD.addElement(new Double(getDoubleValue("D02301")));
		
			// scatspecif
			vectorAD.addElement(new Double(getDoubleValue("D02501")));
		
			// scatmaster
			vectorAD.addElement(new Double(getDoubleValue("D02601")));
		
			// scarifnt
			vectorAD.addElement(new Double(getDoubleValue("D02701")));
		
			// corrunico
			vectorAD.addElement(new Double(getDoubleValue("D02801")));
			// online
			vectorAD.addElement(new Double(getDoubleValue("D03001")));
			// edim
			vectorAD.addElement(new Double(getDoubleValue("D03803")));
			// ayora
			vectorAD.addElement(new Double(getDoubleValue("D03903")));
			// sist_int
			vectorAD.addElement(new Double(getDoubleValue("D04301")));
			// cod_unic
			vectorAD.addElement(new Double(getDoubleValue("D04501")));
		
			// zona
			vectorAD.addElement(new Double(getDoubleValue("E00201")));
			
			// istit
			vectorAD.addElement(new Double(getDoubleValue("E00401")));

			return vectorAD;
		} catch (Exception e) {
			// A failure is logged and the vector is returned as filled so far.
			MetodiUtili.logEccezioni(e);
		}
		return vectorAD;
	}
	
	/**
	 * Eight labels, rebuilt as a new array on every call.
	 */
	public String[] getDescrizioniGruppiOmogenei() {
		String descrizioniGruppiOmogenei[] = {"Grossisti di piccole dimensioni dall'offerta indifferenziata",
		"Grossisti specializzati in articoli di cartoleria con vendita sul territorio",
		"Grossisti con licenza di vendita al dettaglio",
		"Grossisti con offerta diversificata e vendita al banco",
		"Grossisti specializzati nella vendita di cartone e imballaggi con vendita sul territorio",
		"Grossisti specializzati nella vendita di carta da stampa con vendita prevalente sul territorio",
		"Grossisti di grandi dimensioni con offerta diversificata",
		"Grossisti specializzati nella vendita di articoli per cancelleria ufficio con vendita su territorio"};
	
		return descrizioniGruppiOmogenei;
	}

	/**
	 * Produces 15 entries: ten cv terms, a cluster-3 term, then SerProd, SpeseLavDip, Beni and
	 * SociFam; Cv is registered first but never added itself.
	 */
	public Vector getRegressione() throws Exception {
		Vector vectorValues = new Vector();
		double value;
		
		try {

			// determino se ci sono sovrapposizioni provinciali
			clusterGen = CalcoloSet.getClusterProvincia("sm21ter.txt", (String)posizione.getQuadroMultiplo(0, 0).elementAt(0));
			// Any row whose province maps to a cluster other than row 0's sets clusterGen to 0,
			// with no pair of clusters treated as equal: 3, 3 keep 3 while 3, 5 give 0.
			for (int i = 1; i < posizione.getNumeroQuadriMultipli(); i++) {
				// controllo i clusters successivi al primo, se sono tutti uguali restituisco il cluster
				if (CalcoloSet.getClusterProvincia("sm21ter.txt", (String)posizione.getQuadroMultiplo(i, 0).elementAt(0)) != clusterGen) {
					clusterGen = 0;
					break;
				}
			}
			setValueInGericoModel("ClusterGenerale", clusterGen);
			addTerr(getModel("ClusterGenerale"));
	
			// Cv
			double cv = getDoubleValue("F00101") - getDoubleValue("F00501") + getDoubleValue("F00901");
			// Clamping at 0 keeps each capped/excess pair non-negative.
			if (cv < 0) {
				cv = 0;
			}
			setValueInGericoModel("Cv", cv);
			addRegr(getModel("Cv"));		

			// Cv_below_500
			value = min(cv,500000);
			// Each pair is min(cv, limit) then max(cv - limit, 0), summing to cv; cv = 600000
			// gives 500000/100000, 250000/350000, 100000/500000, 600000/0 and 290000/310000.
			vectorValues.addElement(new Double(value));

			// Cv_over_500_2
			value = max( (cv - 500000), 0); 
			vectorValues.addElement(new Double(value));
			
			
			// Cv_over_250
			value = min(cv,250000);
			vectorValues.addElement(new Double(value));
			
			// Cv_over_250_2
			value = max( (cv - 250000), 0); 
			vectorValues.addElement(new Double(value));
			
			// Cv_over_100
			value = min(cv,100000);
			vectorValues.addElement(new Double(value));
			
			// Cv_over_100_2
			value = max( (cv - 100000), 0); 
			vectorValues.addElement(new Double(value));
			
			// Cv_over_730
			value = min(cv,730000);
			vectorValues.addElement(new Double(value));
			
			// Cv_over_730_2
			value = max( (cv - 730000), 0);
			vectorValues.addElement(new Double(value));
			
			// Cv_over_290
			value = min(cv,290000);
			vectorValues.addElement(new Double(value));
			
			// Cv_over_290_2
			value = max( (cv - 290000), 0);
			vectorValues.addElement(new Double(value));

			// Cv_centro se cluster 3
			if ( clusterGen == 3 ) {
				// Only cluster 3 gets cv capped at 500000, 500000 in the example above; rows that
				// reset clusterGen to 0 get 0.
				value = min(cv,500000);
				vectorValues.addElement(new Double(value));
			} else {
				vectorValues.addElement(new Double(0));
			}


			// SERPROD
			// (F010+F013)
			value = getDoubleValue("F01001") + getDoubleValue("F01301");
			setValueInGericoModel("SerProd", value);	
			addRegr(getModel("SerProd"));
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
	
			// A011 = 0 gives A009 + A007, any other A011 adds A011 - 1; both branches register
			// SociFam truncated by the int cast but add the full double to the vector, so 2.5 is
			// stored as 2 and added as 2.5.
			if (getDoubleValue("A01101") == 0) {
				// (A009+A007)
				value = getDoubleValue("A00901") + getDoubleValue("A00701");
				setValueInGericoModel("SociFam", (int)value);	
				addRegr(getModel("SociFam"));
				vectorValues.addElement(new Double(value));
			} else {
				// (A009+A011-1+A007)
				value = getDoubleValue("A00901") + getDoubleValue("A01101") - 1 + getDoubleValue("A00701");
				setValueInGericoModel("SociFam", (int)value);	
				addRegr(getModel("SociFam"));
				vectorValues.addElement(new Double(value));
			}
			
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return vectorValues;
	}
}
