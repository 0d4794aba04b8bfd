/*
 * Builds, for one position, the ordered numeric inputs of a grouping step (getAD) and of a
 * regression step (getRegressione). Single fields are read by code through getDoubleValue, and
 * columns of the repeated sheets returned by getQuadroMultiplo are summed or counted.
 * getClustersTerritoriali counts how many sheets fall in each of five territorial clusters looked
 * up from "gentr.txt" and caches that array in clustersTerritoriali. getRegressione reuses the
 * cached counts to weight its last two values, and also stores most derived values in named models
 * through setValueInGericoModel and addRegr. Both vector methods log any exception and return the
 * elements added before it, so after a failure the vector is shorter than usual.
 */
package calcolo;

import zaldaNo.ComboBoxModel;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSG38U extends Calcolo {
	public CalcoloSG38U(Posizione posizione) {
		super(posizione);
	}

	/**
	 * The order of the addElement calls fixes each value's index in the result; inserting or
	 * removing one shifts every later element.
	 */
	public Vector getAD() {
		Vector vet = new Vector();
		
		try {
			vet.addElement(new Double(getDoubleValue("A00101")));
			vet.addElement(new Double(getDoubleValue("A00701")));
			vet.addElement(new Double(getDoubleValue("A01101")));
				
			double somma1 = 0, somma2 = 0, somma3 = 0, somma4 = 0;
			double flagDIAP = 0, flagDIAPmult = 0; 
			int count = 0;
			
			// Sheet cells are Strings parsed with Double.valueOf, so an empty or non-numeric cell
			// in columns 1 to 4 throws, and the catch below returns a vector holding only the
			// three A values.
			for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++) {
				somma1 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(1)).doubleValue();
				somma2 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(2)).doubleValue();
				somma3 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(3)).doubleValue();
				somma4 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(4)).doubleValue();
				
				// Counts sheets with a positive column 1 value; the count only feeds the
				// at-least-two indicator appended after the flags.
				if (Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(1)).doubleValue() > 0) count++;
			}
			
			vet.addElement(new Double(somma1));
			vet.addElement(new Double(somma2));
			vet.addElement(new Double(somma3));
			vet.addElement(new Double(somma4));
			
			// flagDIAP becomes 1 when any of five field pairs (B00701 with B00301, B01401 with
			// B01001, and so on) has its combo value equal to 1 and its paired amount positive.
			// Each pair's null checks come first, so the cast and parseInt run only when both
			// fields exist. A combo value that is not an integer makes parseInt throw, ending the
			// vector here.
			if(
				((posizione.getCampi().get("B00701") != null && posizione.getCampi().get("B00301") != null) &&
				 (Integer.parseInt(((ComboBoxModel) posizione.getCampi().get("B00701")).getFormattedValue())==1) &&
				 (getDoubleValue("B00301")>0)) ||
				((posizione.getCampi().get("B01401") != null && posizione.getCampi().get("B01001") != null) &&
				 (Integer.parseInt(((ComboBoxModel) posizione.getCampi().get("B01401")).getFormattedValue())==1) &&
				 (getDoubleValue("B01001")>0))||
				((posizione.getCampi().get("B02101") != null && posizione.getCampi().get("B01701") != null) &&
				(Integer.parseInt(((ComboBoxModel) posizione.getCampi().get("B02101")).getFormattedValue())==1) &&
				 (getDoubleValue("B01701")>0))||
				((posizione.getCampi().get("B02801") != null && posizione.getCampi().get("B02401") != null) &&
				(Integer.parseInt(((ComboBoxModel) posizione.getCampi().get("B02801")).getFormattedValue())==1) &&
				(getDoubleValue("B02401")>0))||
				((posizione.getCampi().get("B03501") != null && posizione.getCampi().get("B03101") != null) &&
				(Integer.parseInt(((ComboBoxModel) posizione.getCampi().get("B03501")).getFormattedValue())==1)&&
				 (getDoubleValue("B03101")>0)
				)
			)
			{
				flagDIAP =1 ;
			}
			vet.addElement(new Double(flagDIAP));

			// Same five pairs, but the combo value must equal 2; since each pair is tested
			// separately, flagDIAP and flagDIAPmult can both be 1 when one pair holds 1 and
			// another holds 2.
			if(
					((posizione.getCampi().get("B00701") != null && posizione.getCampi().get("B00301") != null) &&
							 (Integer.parseInt(((ComboBoxModel) posizione.getCampi().get("B00701")).getFormattedValue())==2 ) &&
							 (getDoubleValue("B00301")>0)) ||
							((posizione.getCampi().get("B01401") != null && posizione.getCampi().get("B01001") != null) &&
							 (Integer.parseInt(((ComboBoxModel) posizione.getCampi().get("B01401")).getFormattedValue())==2) &&
							 (getDoubleValue("B01001")>0)) ||
							 ((posizione.getCampi().get("B02101") != null && posizione.getCampi().get("B01701") != null) &&
							(Integer.parseInt(((ComboBoxModel) posizione.getCampi().get("B02101")).getFormattedValue())==2 ) &&
							 (getDoubleValue("B01701")>0)) ||
							 ((posizione.getCampi().get("B02801") != null && posizione.getCampi().get("B02401") != null) &&
							(Integer.parseInt(((ComboBoxModel) posizione.getCampi().get("B02801")).getFormattedValue())==2) &&
							(getDoubleValue("B02401")>0)) ||
							 ((posizione.getCampi().get("B03501") != null && posizione.getCampi().get("B03101") != null) &&
							(Integer.parseInt(((ComboBoxModel) posizione.getCampi().get("B03501")).getFormattedValue())==2)&&
							 (getDoubleValue("B03101")>0)
							)
					)
					{
						flagDIAPmult =1 ;
					}
			vet.addElement(new Double(flagDIAPmult));


			
			// Example: three sheets with column 1 values 5, 0 and 2 give count 2, so 1 is
			// appended; a single positive sheet gives 0.
			if (count >= 2) {
				vet.addElement(new Double(1));
			} else {
				vet.addElement(new Double(0));
			}
			
			vet.addElement(new Double(getDoubleValue("D00201")));
			vet.addElement(new Double(getDoubleValue("D00301")));
			vet.addElement(new Double(getDoubleValue("D00601")));
			
			vet.addElement(new Double(getDoubleValue("D00801")));
			vet.addElement(new Double(getDoubleValue("D00901")));
			vet.addElement(new Double(getDoubleValue("D01001")));
			vet.addElement(new Double(getDoubleValue("D01101")));
			vet.addElement(new Double(getDoubleValue("D01201")));
			vet.addElement(new Double(getDoubleValue("D01301")));
			vet.addElement(new Double(getDoubleValue("D01401")));
			vet.addElement(new Double(getDoubleValue("D01601")));
			// Indicators of a positive D00801 and D00901 are appended after all the raw D values
			// rather than next to them.
			if (getDoubleValue("D00801") > 0) {
				vet.addElement(new Double(1));
			} else {
				vet.addElement(new Double(0));
			}
			if (getDoubleValue("D00901") > 0) {
				vet.addElement(new Double(1));
			} else {
				vet.addElement(new Double(0));
			}
			
			vet.addElement(new Double(getDoubleValue("D01901")));
			vet.addElement(new Double(getDoubleValue("D02101")));
			vet.addElement(new Double(getDoubleValue("D02201")));
			vet.addElement(new Double(getDoubleValue("D02701")));
			vet.addElement(new Double(getDoubleValue("D02901")));
			
			vet.addElement(new Double(getDoubleValue("D03001")));
			vet.addElement(new Double(getDoubleValue("D03201")));
			vet.addElement(new Double(getDoubleValue("D03301")));
			vet.addElement(new Double(getDoubleValue("D03401")));
			
			vet.addElement(new Double(getDoubleValue("E00101")));
			vet.addElement(new Double(getDoubleValue("E00201")));
			vet.addElement(new Double(getDoubleValue("E00301")));
			vet.addElement(new Double(getDoubleValue("E00401")));
			vet.addElement(new Double(getDoubleValue("E00501")));
			
		} catch (Exception ex) {
			MetodiUtili.logEccezioni(ex);
		}
		return vet;
	}
	
	/**
	 * Computed only while clustersTerritoriali is null; later calls return the same array even if
	 * the sheets have changed since. Index k holds the number of sheets whose cluster code is k+1,
	 * and codes outside 1 to 5 are not counted. Example: sheets in clusters 2, 2 and 5 give {0, 2,
	 * 0, 0, 1}.
	 */
	public double[] getClustersTerritoriali() {
		
		if(clustersTerritoriali==null){
			String errori = "";
			double cont[] = { 0, 0, 0, 0, 0 };
			String codCatastale;
			int i, cluster;
			
			int n = posizione.getNumeroQuadriMultipli();
			
			for (i=0; i<n; i++) {
				codCatastale = (String) posizione.getQuadroMultiplo(i, 0).elementAt(0);
				// Only sheets whose first column is non-blank are looked up; blank codes are
				// skipped without affecting any count.
				if (codCatastale != "" && !codCatastale.trim().equals("")) {
					cluster = CalcoloSet.getClusterTerritoriale("gentr.txt", codCatastale); // codice del cluster
					cont[0] = (cluster == 1 ? cont[0] + 1 : cont[0]);
					cont[1] = (cluster == 2 ? cont[1] + 1 : cont[1]);
					cont[2] = (cluster == 3 ? cont[2] + 1 : cont[2]);
					cont[3] = (cluster == 4 ? cont[3] + 1 : cont[3]);
					cont[4] = (cluster == 5 ? cont[4] + 1 : cont[4]);
				}
			}
			clustersTerritoriali=cont;
		}
		return clustersTerritoriali;
	}
	
	
	/**
	 * Seven descriptions; the element at index i describes group i+1, as the trailing numbers
	 * mark.
	 */
	public String[] getDescrizioniGruppiOmogenei(){
		return new String[] { 	"Imprese localizzate prevalentemente in centri commerciali", // 1
								"Imprese di grandi dimensioni", // 2
								"Imprese di riparazione e fabbricazione artigianale di calzature su misura", // 3
								"Imprese di riparazione con vendita al dettaglio", // 4
								"Piccole imprese specializzate", // 5
								"Imprese di riparazione e fabbricazione artigianale di articoli di pelletteria o in cuoio", // 6
								"Calzolai tradizionali"};	
	}
	
	/**
	 * Element 0 is max(0, F00101 + F00901 + F01001 - F00501); for example 100 + 20 + 30 - 200 =
	 * -50 becomes 0.
	 */
	public Vector getRegressione() {
		Vector vet = new Vector();
		double valore, valore1;
		
		try {
			valore = max(0, getDoubleValue("F00101") + getDoubleValue("F00901")
						+ getDoubleValue("F01001") - getDoubleValue("F00501"));
			vet.addElement(new Double(valore));
			setValueInGericoModel("CvProd", valore);
			addRegr(getModel("CvProd"));
			vet.addElement(new Double(getDoubleValue("F01301")));
			setValueInGericoModel("SpesAcqServ", getDoubleValue("F01301"));
			addRegr(getModel("SpesAcqServ"));
			
			valore = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201"); 	
			vet.addElement(new Double(valore)); 
			setValueInGericoModel("SpeseLavDip", valore);
			addRegr(getModel("SpeseLavDip"));
			
			// With A01101 zero the count is A00701 + A00901; otherwise A01101 minus one is added,
			// e.g. A00701 = 1, A00901 = 2, A01101 = 3 gives 5.
			if (getDoubleValue("A01101")==0) {
				valore = getDoubleValue("A00701") + getDoubleValue("A00901");
			}
			else {
				valore = getDoubleValue("A00701") + getDoubleValue("A00901") + getDoubleValue("A01101") - 1;	
			}
			vet.addElement(new Double(valore)); 	
			setValueInGericoModel("SociFam", valore);
			addRegr(getModel("SociFam"));
			
			if (getDoubleValue("A01101") == 0) {
				valore = getDoubleValue("A00901");
			}
			else {
				valore = getDoubleValue("A00901") + getDoubleValue("A01101") - 1;
			}
			vet.addElement(new Double(valore)); 	
			setValueInGericoModel("SociAsso", valore);
			addRegr(getModel("SociAsso"));	
			
			valore = getDoubleValue("A00701");
			vet.addElement(new Double(valore)); 	
			setValueInGericoModel("CollFam", valore);
			addRegr(getModel("CollFam"));
			
			valore = getDoubleValue("F01301") + getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
			vet.addElement(new Double(valore)); 		
			setValueInGericoModel("SpeseServDip", valore);
			addRegr(getModel("SpeseServDip"));
			
			// The vector gets the square root of F01101, or 0 when it is not positive, while the
			// "Beni" model gets the raw F01101, so vector and model differ here.
			valore = 0;
			if (getDoubleValue("F01101")>0)
				valore = Math.sqrt(getDoubleValue("F01101"));
			vet.addElement(new Double(valore));
			setValueInGericoModel("Beni", getDoubleValue("F01101"));
			addRegr(getModel("Beni"));
			
			valore1 = 0;
			// The log is taken only when element 0 is positive; otherwise 0 is appended.
			if ( (Double) vet.elementAt(0) > 0 )
				valore1 = log10( (Double) vet.elementAt(0));
			vet.addElement(new Double(valore1));
				
			int n = posizione.getNumeroQuadriMultipli();
				
			// Parte territoriale (cluster 2 e 5)
			double clust1 = getClustersTerritoriali()[1];
			double clust4 = getClustersTerritoriali()[4];
				
			// Element 8 is the log value appended just above, scaled by the share of sheets in the
			// cluster. Example: a log value of 3 with one of four sheets in cluster 2 gives 0.75.
			// With no sheets 0 is appended instead of dividing by n.
			double diff = (n > 0 ? ((Double) vet.elementAt(8)).doubleValue() * clust1 / n : 0);
			vet.addElement(new Double(diff));
			diff = (n > 0 ? ((Double) vet.elementAt(8)).doubleValue() * clust4 / n : 0);
			vet.addElement(new Double(diff));
			
			// Runs after all regression values have been stored in the models.
			impostaTerrPonderata();
			
		} catch(Exception ex) {
			// Models set before a failure keep their values, while the returned vector stops at
			// the failing step.
			MetodiUtili.logEccezioni(ex);
		}
		return vet;
	}
	
}
