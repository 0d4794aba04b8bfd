/*
 * Turns the data held by a Posizione into the numeric inputs of one sector study. getAD packs
 * worker and partner counts, per-row surface sums and single D and E fields into one ordered
 * Vector. getRegressione first fixes a territorial cluster, then builds a second ordered Vector of
 * cost terms and cv brackets, registering several of them through setValueInGericoModel, addRegr
 * and addTerr. The entries are bare Doubles, so only their position tells them apart, and both
 * builders log any exception and return what they had added before it.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSM22C extends Calcolo {

	public CalcoloSM22C(Posizione posizione) {
		super(posizione);
	}

	/**
	 * Yields 18 entries when no step fails: worker sum, partner count, three surface sums, then
	 * thirteen fields read straight through getDoubleValue; adding or reordering one shifts every
	 * later position.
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
			// isCodFisc() picks the partner formula; when false, A011 = 3, A005 = 1, A009 = 0,
			// A013 = 2 gives 3 - 1 + 1 + 0 + 2 = 5, while A011 = 0 gives 1 + 0 + 2 = 3.
			if ( ( (CodFiscModel)getModel("CodiceFiscale")).isCodFisc() ) {
				// (A007+A005+A009)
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
			double superfMedia4 = 0;
			
			// Elements 2, 3 and 4 of each getQuadroMultiplo row are strings parsed and summed over
			// all rows; with no rows the sums stay 0, and a non-numeric string makes
			// Double.valueOf throw into the catch below.
			for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++) {
				superfMedia2 += Double.valueOf((String)posizione.getQuadroMultiplo(i, 0).elementAt(2)).doubleValue();
				superfMedia3 += Double.valueOf((String)posizione.getQuadroMultiplo(i, 0).elementAt(3)).doubleValue();
				superfMedia4 += Double.valueOf((String)posizione.getQuadroMultiplo(i, 0).elementAt(4)).doubleValue();
			}
			vectorAD.addElement(new Double(superfMedia2));
			vectorAD.addElement(new Double(superfMedia3));
			vectorAD.addElement(new Double(superfMedia4));
	
			// gestionalità
			vectorAD.addElement(new Double(getDoubleValue("D05601")));
	
			// internet
			vectorAD.addElement(new Double(getDoubleValue("D05701")));
			
			// stamp_lab
			vectorAD.addElement(new Double(getDoubleValue("D00201")));
	
			// mis_vin
			vectorAD.addElement(new Double(getDoubleValue("D00301")));
	
			// radioFM
			vectorAD.addElement(new Double(getDoubleValue("D00401")));
			
			// scrivamd
			vectorAD.addElement(new Double(getDoubleValue("D03501")));
	
			// PC 
			vectorAD.addElement(new Double(getDoubleValue("D03601")));
	
			// PC_cas
			vectorAD.addElement(new Double(getDoubleValue("D03801")));
			
			// sttrasfi
			vectorAD.addElement(new Double(getDoubleValue("D04902")));
	
			// sisttrasf
			vectorAD.addElement(new Double(getDoubleValue("D05101")));
	
			// sisterog
			vectorAD.addElement(new Double(getDoubleValue("D05201")));
	
			// zona
			vectorAD.addElement(new Double(getDoubleValue("E00101")));
	
			// istit
			vectorAD.addElement(new Double(getDoubleValue("E00201")));
			
			return vectorAD;
	
		} catch (Exception e) {
			// Nothing is rethrown, so on failure the caller gets the vector filled only up to the
			// failing step.
			MetodiUtili.logEccezioni(e);
		}
		return vectorAD;
	}

	
	public String[] getDescrizioniGruppiOmogenei() {
		String descrizioniGruppiOmogenei[] = {"Grossisti strutturati con vendita sul territorio",
		"Grossisti che effettuano la vendita sul territorio con una estesa rete di agenti",
		"Grossisti con presenza di dettaglio",
		"Grossisti con vendita al banco",
		"Grossisti di piccola dimensione con vendita sul territorio"};

		return descrizioniGruppiOmogenei;
	}

	/**
	 * Produces 12 entries: SerProd, SpeseLavDip, SociFam, Beni, Cv, two capped/excess pairs of cv
	 * and three cluster-gated terms, which is why the cluster must be settled first.
	 */
	public Vector getRegressione() throws Exception {
		Vector vectorValues = new Vector();
		double value = 0; 
		double valueScaglione1 = 0; 
		double valueScaglione2 = 0; 
	
		try {
			// determino se ci sono sovrapposizioni provinciali
			clusterGen = CalcoloSet.getClusterProvincia("sm21ter.txt", (String)posizione.getQuadroMultiplo(0, 0).elementAt(0));
			// Row 0 sets clusterGen and each later row is compared with it; a different cluster
			// drops it to 0, except that 3 and 5 count as equal. Clusters 3, 5, 3 keep 3; 5, 3
			// keep 5; 3, 6 give 0.
			for (int i = 1; i < posizione.getNumeroQuadriMultipli(); i++) {
				// controllo i clusters successivi al primo, se sono tutti uguali restituisco il cluster
				String prov = (String)posizione.getQuadroMultiplo(i, 0).elementAt(0);
				if ( ( CalcoloSet.getClusterProvincia("sm21ter.txt", prov) != clusterGen ) 
				   && !(clusterGen == 3 && CalcoloSet.getClusterProvincia("sm21ter.txt", prov) == 5) 
				   && !(clusterGen == 5 && CalcoloSet.getClusterProvincia("sm21ter.txt", prov) == 3) ) {
					clusterGen = 0; 
					break;
				}
			}
			setValueInGericoModel("ClusterGenerale", clusterGen);
			addTerr(getModel("ClusterGenerale"));
	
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

			// SOCIFAM
			// A011=0,(A009+A007),(A009+A011-1+A007)
			if(getDoubleValue("A01101") == 0) {
				// (A009+A007)
				value = getDoubleValue("A00901") + getDoubleValue("A00701");
			} else {
				// (A009+A011-1+A007)
				value = getDoubleValue("A00901") + getDoubleValue("A01101") - 1 + getDoubleValue("A00701");
			}
			setValueInGericoModel("SociFam", value);
			addRegr(getModel("SociFam"));
			vectorValues.addElement(new Double(value));
	
			//VALBENIIMMOB
			value = getDoubleValue("F01101");
			setValueInGericoModel("Beni", value);
			addRegr(getModel("Beni"));
			vectorValues.addElement(new Double(value));

			// calcolo cv
			double cv = getDoubleValue("F00101") - getDoubleValue("F00501") + getDoubleValue("F00901");
			// Clamping at 0 keeps every bracket term below non-negative.
			if (cv < 0) {
				cv = 0;
			}			
			setValueInGericoModel("Cv", cv);
			addRegr(getModel("Cv"));
			vectorValues.addElement(new Double(cv));			

			// 1° scaglione cv
			value = min(cv, 130000);
			// Each limit splits cv into min(cv, limit) and max(cv - limit, 0), which add up to cv;
			// cv = 480000 gives 130000/350000 and 370000/110000.
			vectorValues.addElement(new Double(value));

			// 2° scaglione cv
			valueScaglione1 = max( (cv - 130000), 0); 
			vectorValues.addElement(new Double(valueScaglione1));

			// 3° scaglione cv
			value = min(cv, 370000);
			vectorValues.addElement(new Double(value));
			
			// 4° scaglione cv
			valueScaglione2 = max( (cv - 370000), 0); 
			vectorValues.addElement(new Double(valueScaglione2));

			// Cv_nord se cluster 6
			if ( clusterGen == 6 ) {
				// Cluster 6 gets the whole cv and the excess over 370000; other clusters get two
				// zeros so the vector length stays fixed.
				value = cv;
				vectorValues.addElement(new Double(value));
			} else {
				vectorValues.addElement(new Double(0));
			}

			// Cv_nord2 se cluster 6
			if ( clusterGen == 6 ) {
				vectorValues.addElement(new Double(valueScaglione2));
			} else {
				vectorValues.addElement(new Double(0));
			}

			// Cv_centro se cluster 3 o 5
			if ( ( clusterGen == 3 ) || ( clusterGen == 5 ) ) {
				// Clusters 3 and 5 get the excess over 130000, 350000 in the example above; a 3/5
				// mix across rows also lands here because clusterGen keeps row 0's value.
				vectorValues.addElement(new Double(valueScaglione1));
			} else {
				vectorValues.addElement(new Double(0));
			}

		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return vectorValues;
	}
}
