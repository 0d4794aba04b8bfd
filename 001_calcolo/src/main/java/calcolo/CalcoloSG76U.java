/*
 * Builds the SG76U value vectors for one Posizione. getAD sums columns of the multiple sections,
 * flags whether any of ten combo fields holds type 4, and lists single and percentage-derived D
 * and E fields. getRegressione derives the regression variables and stores most of them in the
 * model with setValueInGericoModel and addRegr. Each value's place in the returned Vector is set
 * by the order of the addElement calls, and an exception is logged and returns the elements added
 * before it.
 */
package calcolo;

import zaldaNo.ComboBoxModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSG76U extends Calcolo {

	public CalcoloSG76U(Posizione posizione) {
		super(posizione);
	}
		
	/**
	 * Unlike the regression method, this one declares no checked exception: every failure is
	 * logged inside and the partial vector is returned.
	 */
	public Vector getAD(){
		Vector risultato= new Vector();
		try {
			double totale3 = 0;
			double totale45 = 0;
			double totale7 = 0;
			double totale8 = 0;
			// One pass over the sections accumulates four totals from part 0: columns 3, 4 plus 5,
			// 7 and 8. A cell that is not numeric text throws and leaves the vector empty.
			for(int i=0; i<posizione.getNumeroQuadriMultipli(); i++) {
				totale3 = totale3 + Double.valueOf((String) posizione.getQuadroMultiplo(i,0).elementAt(3)).doubleValue();
				totale45 = totale45 + Double.valueOf((String) posizione.getQuadroMultiplo(i,0).elementAt(4)).doubleValue() + Double.valueOf((String) posizione.getQuadroMultiplo(i,0).elementAt(5)).doubleValue();
				totale7 = totale7 + Double.valueOf((String) posizione.getQuadroMultiplo(i,0).elementAt(7)).doubleValue();
				totale8 = totale8 + Double.valueOf((String) posizione.getQuadroMultiplo(i,0).elementAt(8)).doubleValue();
			}
			risultato.addElement(new Double(totale3));
			risultato.addElement(new Double(totale45));
			risultato.addElement(new Double(totale7));
			risultato.addElement(new Double(totale8));
			
			double presenzaTipo4 = 0;
			// The flag becomes 1 if any of the ten combo fields is present and its formatted value
			// parses to 4; evaluation stops at the first match. A missing field is skipped, but a
			// present one whose text is not an integer throws, leaving only the four totals.
			if(
			(posizione.getCampi().get("B01101")!=null && Integer.parseInt(((ComboBoxModel) posizione.getCampi().get("B01101")).getFormattedValue())==4) ||
			(posizione.getCampi().get("B02201")!=null && Integer.parseInt(((ComboBoxModel) posizione.getCampi().get("B02201")).getFormattedValue())==4) ||
			(posizione.getCampi().get("B03301")!=null && Integer.parseInt(((ComboBoxModel) posizione.getCampi().get("B03301")).getFormattedValue())==4) ||
			(posizione.getCampi().get("B04401")!=null && Integer.parseInt(((ComboBoxModel) posizione.getCampi().get("B04401")).getFormattedValue())==4) ||
			(posizione.getCampi().get("B05501")!=null && Integer.parseInt(((ComboBoxModel) posizione.getCampi().get("B05501")).getFormattedValue())==4) ||
			(posizione.getCampi().get("B06601")!=null && Integer.parseInt(((ComboBoxModel) posizione.getCampi().get("B06601")).getFormattedValue())==4) ||
			(posizione.getCampi().get("B07701")!=null && Integer.parseInt(((ComboBoxModel) posizione.getCampi().get("B07701")).getFormattedValue())==4) ||
			(posizione.getCampi().get("B08801")!=null && Integer.parseInt(((ComboBoxModel) posizione.getCampi().get("B08801")).getFormattedValue())==4) ||
			(posizione.getCampi().get("B09901")!=null && Integer.parseInt(((ComboBoxModel) posizione.getCampi().get("B09901")).getFormattedValue())==4) ||
			(posizione.getCampi().get("B11001")!=null && Integer.parseInt(((ComboBoxModel) posizione.getCampi().get("B11001")).getFormattedValue())==4)
			) presenzaTipo4 = 1;
			risultato.addElement(new Double(presenzaTipo4));
			
			risultato.addElement(new Double(getDoubleValue("D07701")+getDoubleValue("D07801")+getDoubleValue("D07901")));
			risultato.addElement(new Double(getDoubleValue("D08001")));
			risultato.addElement(new Double(getDoubleValue("D00101")));
			risultato.addElement(new Double(getDoubleValue("D00401")));
			risultato.addElement(new Double(getDoubleValue("D00501")));
			// Each percentage field is applied to D00501 and rounded to the nearest whole number:
			// D00701 = 30 and D00501 = 250 give 75, and a result of 12.5 gives 13. Math.round
			// returns a long, which is widened to double for the Double.
			double perc07= getDoubleValue("D00701")*getDoubleValue("D00501")/100;
			risultato.addElement(new Double(java.lang.Math.round(perc07)));
			double perc08= getDoubleValue("D00801")*getDoubleValue("D00501")/100;
			risultato.addElement(new Double(java.lang.Math.round(perc08)));
			double perc09= getDoubleValue("D00901")*getDoubleValue("D00501")/100;
			risultato.addElement(new Double(java.lang.Math.round(perc09)));
			double perc11= getDoubleValue("D01101")*getDoubleValue("D00501")/100;
			risultato.addElement(new Double(java.lang.Math.round(perc11)));
			risultato.addElement(new Double(getDoubleValue("D01201")));
			risultato.addElement(new Double(getDoubleValue("D01901")));
			risultato.addElement(new Double(getDoubleValue("D03001")));
			risultato.addElement(new Double(getDoubleValue("D03002")));
			risultato.addElement(new Double(getDoubleValue("D03102")));
			risultato.addElement(new Double(getDoubleValue("D03602")));
			// One slot holds the sum of D04201, D04301, D04401 and D04601.
			risultato.addElement(new Double(getDoubleValue("D04201")+getDoubleValue("D04301")+getDoubleValue("D04401")+getDoubleValue("D04601")));
			risultato.addElement(new Double(getDoubleValue("D04801")));
			risultato.addElement(new Double(getDoubleValue("D05001")));
			risultato.addElement(new Double(getDoubleValue("D05201")));
			risultato.addElement(new Double(getDoubleValue("D05501")));
			risultato.addElement(new Double(getDoubleValue("D05601")));
			risultato.addElement(new Double(getDoubleValue("D05701")));
			risultato.addElement(new Double(getDoubleValue("D05901")));
			risultato.addElement(new Double(getDoubleValue("D05801")));
			risultato.addElement(new Double(getDoubleValue("D06101")));
			risultato.addElement(new Double(getDoubleValue("D06601")));
			risultato.addElement(new Double(getDoubleValue("D07101")));
			risultato.addElement(new Double(getDoubleValue("E00201")));
			risultato.addElement(new Double(getDoubleValue("E00301")));
			risultato.addElement(new Double(getDoubleValue("E01501")));
			risultato.addElement(new Double(getDoubleValue("E01601")));
			risultato.addElement(new Double(getDoubleValue("E01801")));
			risultato.addElement(new Double(getDoubleValue("E02101")));
			return risultato;
		 }catch (Exception e){
			 MetodiUtili.logEccezioni(e);
		 }
		 return risultato;
	}
	

	public String [] getDescrizioniGruppiOmogenei(){
		String [] dati = {"Mense aziendali",
                        "Esercizi di grandi dimensioni",
                        "Servizi di ristorazione self-service", 
                        "Mense e fornitura di pasti preparati prevalentemente al settore scolastico", 
                        "Banqueting", };
		return dati;
	}
	
	/**
	 * Builds the regression vector. Six of the seven slots are also written to the model; the
	 * square root of F01101 is the only one that is not.
	 */
	public Vector getRegressione(){
		Vector risultato= new Vector();
		double valoreNullo= 0;
		try {
			        // Cv is F00101 + F00901 + F01001 - F00501, clamped at 0 before it is appended
			        // and stored.
			        double cv = max(0.0, getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501"));
			        risultato.addElement(new Double(cv));
			        setValueInGericoModel("Cv",cv);
			        addRegr(getModel("Cv"));
                
                double radiceBeni = 0;
                // The square root is taken only for a positive F01101; zero or a negative value
                // leaves 0. F01101 = 900 gives 30.
                if(getDoubleValue("F01101") > 0)
                	radiceBeni = Math.sqrt(getDoubleValue("F01101"));
                risultato.addElement(new Double(radiceBeni));
                
                risultato.addElement(new Double(getDoubleValue("F01101")));
                setValueInGericoModel("Beni",getDoubleValue("F01101"));
                addRegr(getModel("Beni"));

                // Employee cost is F01201 minus X00101 plus X00201; the combined value below adds
                // F01301 to the same figure.
                double speseLavDip = getDoubleValue("F01201") -getDoubleValue("X00101")+ getDoubleValue("X00201");
	            risultato.addElement(new Double(speseLavDip));
                setValueInGericoModel("SpeseLavDip",speseLavDip);
                addRegr(getModel("SpeseLavDip"));

                risultato.addElement(new Double(getDoubleValue("F01301")));
                setValueInGericoModel("SpesAcquServ",getDoubleValue("F01301"));
                addRegr(getModel("SpesAcquServ"));
                
                double speseLavDipAcqServ = getDoubleValue("F01301") + getDoubleValue("F01201") -getDoubleValue("X00101")+ getDoubleValue("X00201");
                risultato.addElement(new Double(speseLavDipAcqServ));
                setValueInGericoModel("SpeseLavDipAcqServ",speseLavDipAcqServ);
                addRegr(getModel("SpeseLavDipAcqServ"));
                
                double sociPrevAsso = 0;
                // When A01101 is 0 the count is A00701 + A00901; otherwise A01101 - 1 is added
                // too. For example, 2 + 1 + 4 - 1 gives 6.
                if(getDoubleValue("A01101") == 0) sociPrevAsso = getDoubleValue("A00701") + getDoubleValue("A00901");
                else sociPrevAsso = getDoubleValue("A00701") + getDoubleValue("A00901") + getDoubleValue("A01101") - 1;
                risultato.addElement(new Double(sociPrevAsso));
                // The model receives the count truncated to an int.
                setValueInGericoModel("SociPrevAssoPrevCollFami",(int)sociPrevAsso);
                addRegr(getModel("SociPrevAssoPrevCollFami"));
		 } catch (Exception e){
			 // A failure part-way keeps what has already been stored in the model and returns the
			 // partial vector.
			 MetodiUtili.logEccezioni(e);
		 }
		 return risultato;
	}
}
