/*
 * Computes the SK26U variables from coded fields of the Posizione. getAD returns twelve Doubles in
 * fixed order, and getRegressione returns two values when the inherited tipoReddito is not 2 and
 * seven when it is 2. Two private helpers each return a pair of reductions, each floored at 0: one
 * reads F-coded fields for the first branch, the other G-coded fields for the second.
 * getRegressione adds both reductions into its "altri proventi" sums. Each regression value is
 * appended, stored by name with setValueInGericoModel, then passed through getModel to addRegr.
 * Failures are logged, and the values gathered so far are returned.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * CALCOLO DEI GUIDE TURISTICHE E ACCOMPAGNATORI TURISTICI (SK26U)
 * @see Calcolo.java
 */
public class CalcoloSK26U extends Calcolo {

	public CalcoloSK26U(Posizione pos) {
		super(pos);
	}

	public CalcoloSK26U(Posizione pos, Object[] obj) {
		super(pos, obj);
	}

	// IMPORTO DEGLI ABBATTIMENTI PER I REDDITI D'IMPRESA
	private double[] abbattimentiImp() {
		// Both slots start at 0 and are set only to positive amounts, so a negative or failed
		// calculation contributes 0.
		double[] out = {0,0};
		double abbattimento = 0;
		try{
			// ABBATTIMENTO A
			abbattimento = getDoubleValue("F01201") - (0.2 * getDoubleValue("X00101"));
			if(abbattimento > 0){
				out[0] = abbattimento;
			}

			// ABBATTIMENTO B
			double totRedditoLavoroDipendenteCollaborazione = 0;
			double totImpostaComunaleImmobili = 0;
			int max = posizione.getNumeroQuadriMultipli();

			for(int i = 0; i < max; i++){
				// Elements 2 and 3 of each row fetched with index 0 are parsed as numbers
				// directly. A null or non-numeric string throws, which leaves out[1] at 0 while
				// out[0] keeps its value.
				totRedditoLavoroDipendenteCollaborazione += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(2));
				totImpostaComunaleImmobili += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(3));
			}

			// F01001 less X00201 and less 30% of the row totals above X00201. F01001 1000, X00201
			// 100 and totals 300 + 200 give 1000-100-0.3*400 = 780.
			abbattimento = getDoubleValue("F01001") - getDoubleValue("X00201") 
				- 0.3 * (totImpostaComunaleImmobili + totRedditoLavoroDipendenteCollaborazione - getDoubleValue("X00201"));
			if(abbattimento > 0){
				out[1] = abbattimento;
			}

		}catch(Exception ex){
			MetodiUtili.logEccezioni(ex);
		}
		return out;
	}
	
	// IMPORTO DEGLI ABBATTIMENTI PER I REDDITI DI LAVORO AUTONOMO
	private double[] abbattimentiProf() {
		double[] out = {0,0};
		try {
			
			// ABBATTIMENTO A
			double abbattimento = getDoubleValue("G00201") - (0.2 * getDoubleValue("X00101"));
			if(abbattimento > 0){
				out[0] = abbattimento;
			}
			
			double totRedditoLavoroDipendenteCollaborazione = 0;
			double totImpostaComunaleImmobili = 0;
			int max = posizione.getNumeroQuadriMultipli();

			for(int i = 0; i < max; i++){
				totRedditoLavoroDipendenteCollaborazione += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(2));
				totImpostaComunaleImmobili += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(3));
			}

			
			// ABBATTIMENTO B
			abbattimento = getDoubleValue("G00401") - getDoubleValue("X00201") 
				- 0.3 * (totImpostaComunaleImmobili + totRedditoLavoroDipendenteCollaborazione - getDoubleValue("X00201"));
			if(abbattimento > 0){
				out[1] = abbattimento;
			}

			
		}catch(Exception ex){
			MetodiUtili.logEccezioni(ex);
		}
		return out;
	}
	
	// CALCOLO DELLE AD PER LE GUIDE TURISTICHE 
	public Vector getAD() throws Exception{
		// Twelve values in fixed order, with D02001 and D02101 summed into one. A failure part way
		// returns only the entries added before it.
		Vector out = new Vector();

		try {
			double app = getDoubleValue("D01002");
			out.addElement(new Double(app));

			app = getDoubleValue("D01101");
			out.addElement(new Double(app));

			app = getDoubleValue("D01102");
			out.addElement(new Double(app));

			app = getDoubleValue("D01201");
			out.addElement(new Double(app));

			app = getDoubleValue("D01202");
			out.addElement(new Double(app));

			app = getDoubleValue("D01901");
			out.addElement(new Double(app));

			app = getDoubleValue("D02001") + getDoubleValue("D02101");
			out.addElement(new Double(app));

			app = getDoubleValue("D02701");
			out.addElement(new Double(app));

			app = getDoubleValue("D03801");
			out.addElement(new Double(app));

			app = getDoubleValue("D04101");
			out.addElement(new Double(app));

			app = getDoubleValue("D04201");
			out.addElement(new Double(app));

			app = getDoubleValue("D05801");
			out.addElement(new Double(app));
		}catch(Exception e){
			MetodiUtili.logEccezioni(e);
		}
		return out;
	}
	
	// DESCRIZIONI DEI GRUPPI OMOGENEI
	public String[] getDescrizioniGruppiOmogenei() {
		String[] out = new String[4];
		
		out[0] = "Guide turistiche con offerta ampia di servizi svolti nell'ambito del territorio della regione";
		out[1] = "Accompagnatori turistici incoming";
		out[2] = "Accompagnatori turistici outgoing";
		out[3] = "Guide turistiche operanti prevalentemente nell'ambito delle visite a musei, gallerie, mostre, monumenti nel territorio comunale";

		return out;
	}

	// CALCOLI DELLE REGRESSIONE PER LE GUIDE TURISTICHE SK26U
	public Vector getRegressione() throws Exception{
		Vector out = new Vector();

		try{
			//  REDDITI D'IMPRESA
			if(tipoReddito!=2) {
				double[] abbattimenti=abbattimentiImp();

				// totale giornate
				double app= getDoubleValue("D01001") + getDoubleValue("D01101") + getDoubleValue("D01201");
				out.addElement(new Double(app));
				setValueInGericoModel("TOT_GG", app);
				addRegr(getModel("TOT_GG"));
				
				// altri proventi
				app= abbattimenti[0] + getDoubleValue("F01301") + abbattimenti[1] + getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501");  
				out.addElement(new Double(app));
				setValueInGericoModel("ALTRO_I", app);
				addRegr(getModel("ALTRO_I"));
			}else{
				double[] abbattimenti=abbattimentiProf();

				// totale giornate
				double app= getDoubleValue("D01001") + getDoubleValue("D01101") + getDoubleValue("D01201");
				out.addElement(new Double(app));
				setValueInGericoModel("TOT_GG", app);
				addRegr(getModel("TOT_GG"));
				
				// consumi
				app = getDoubleValue("G00501");
				out.addElement(new Double(app));
				setValueInGericoModel("CONSUM_A", app);
				addRegr(getModel("CONSUM_A"));

				// altri proventi
				app= abbattimenti[0] + getDoubleValue("G00301") + abbattimenti[1] + getDoubleValue("G00601"); 
				out.addElement(new Double(app));
				setValueInGericoModel("ALTRO_A", app);
				addRegr(getModel("ALTRO_A"));

				// altri proventi e consumi
				app= abbattimenti[0] + getDoubleValue("G00301") + abbattimenti[1] + getDoubleValue("G00601") + getDoubleValue("G00501");
				out.addElement(new Double(app));
				setValueInGericoModel("ALTROC_A", app);
				addRegr(getModel("ALTROC_A"));

				// guida turistica
				app= getDoubleValue("D01001");		
				out.addElement(new Double(app));
				setValueInGericoModel("GUITUR_G", app);
				addRegr(getModel("GUITUR_G"));

				// accompagnatore turistico incoming
				app= getDoubleValue("D01101");
				out.addElement(new Double(app));
				setValueInGericoModel("INCOMI_G", app);
				addRegr(getModel("INCOMI_G"));
				
				// accompagnatore turistico outgoing
				app= getDoubleValue("D01201");
				out.addElement(new Double(app));
				setValueInGericoModel("OUTGOI_G", app);
				addRegr(getModel("OUTGOI_G"));
				
			}
					
		}catch(Exception ex){
			MetodiUtili.logEccezioni(ex);
		}

		return out;
	}
	
}
