/*
 * Builds input vectors for another model from declared values read by field code. getAD returns 43
 * values in fixed order, mixing single fields, sums of fields and three 0/1 flags computed from
 * coded answers. getDescrizioniGruppiOmogenei returns eight group descriptions. getRegressione
 * derives nine values: staff counts, the clamped production sum with two transforms of it, F01101
 * with its log, and two cost fields. Exceptions are logged and the partly built vector is
 * returned.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Classe derivata per il calcolo statistico di un modello
 *
 * A01401 - N. soci famigliari
 * A01601 - N. soci dipendenti
 * A01201 - Collaboratori familiari
 * F00501
 * F00101 - Ricavi vendite beni propri
 * F00901 - materie prime, servizi ecc.
 * F01001 - Acquisti merci per rivendita
 * F01101 - Beni strumentali
 * F01201 - Spese per lavoro dipendente
 * X00101, X00201 - rettifiche delle spese per lavoro dipendente
 * F01301 - Spese per acquisto servizi
 */
public class CalcoloSD25U extends Calcolo
{
	public CalcoloSD25U(Posizione app) {
		super(app);
	}
	
	public CalcoloSD25U(Posizione app, Object[] parCt) {
		super(app,parCt);
	}
	
	public Vector getAD() throws Exception 
	{
		Vector v = new Vector();
		try{
			// The first entry reads a field named Artigiano rather than a coded field. The order
			// of all later entries fixes their index.
			v.addElement(new Double(getDoubleValue("Artigiano")));
			v.addElement(new Double(getDoubleValue("A00101")+getDoubleValue("A00201")+
								    getDoubleValue("A00301")));
			v.addElement(new Double(getDoubleValue("A00401")+getDoubleValue("A00501")+
								    getDoubleValue("A00601")+getDoubleValue("A00701")+
								    getDoubleValue("A00801")+getDoubleValue("A00901")));
			v.addElement(new Double(getDoubleValue("B00301")));
  			v.addElement(new Double(getDoubleValue("B00501")+getDoubleValue("B00601")));
 			v.addElement(new Double(getDoubleValue("B00801")));
 			v.addElement(new Double(getDoubleValue("B00901")+getDoubleValue("B01001")));
 			v.addElement(new Double(getDoubleValue("C00101")));
 			v.addElement(new Double(getDoubleValue("C00201")));
 			v.addElement(new Double(getDoubleValue("C00301")));
 			
//			se C00501 = 3 allora il valore della dummy e' 1 altrimenti e' 0
			int d = 0;
			if (getDoubleValue("C00501") == 3)
			{
				d = 1;
			}
 			v.addElement(new Double(d));
 			v.addElement(new Double(getDoubleValue("C00701")+getDoubleValue("C00801")
 					               +getDoubleValue("C00901")));
 			v.addElement(new Double(getDoubleValue("C01001")+getDoubleValue("C01101")));

// se C01201 = 1, 2 o 3 allora e' 1 altrimenti e' 0
			int ee = 0;
			if (getDoubleValue("C01201") == 3 || getDoubleValue("C01201") == 1 ||
				getDoubleValue("C01201") == 2)
			{
				ee = 1;
			}		
 			v.addElement(new Double(ee));
			
// se C01301 = 1 o C01401 = 1 o C02001 > 0 allora e' 1 altrimenti e' 0
			int f = 0;
			// The flag is 1 when any one of the three tests holds. C02001 also appears on its own
			// as a raw entry further down, so it feeds two entries.
			if (getDoubleValue("C01301") == 1 || getDoubleValue("C01401") == 1 ||
				getDoubleValue("C02001") >0)
			{
				f = 1;
			}
 			v.addElement(new Double(f));
 			v.addElement(new Double(getDoubleValue("C01701")+getDoubleValue("C01801")));
 			v.addElement(new Double(getDoubleValue("C01901")));
 			v.addElement(new Double(getDoubleValue("C02001")));
 			v.addElement(new Double(getDoubleValue("D00301")+getDoubleValue("D00401")));
 			v.addElement(new Double(getDoubleValue("D00501")));
 			v.addElement(new Double(getDoubleValue("D00601")));
 			v.addElement(new Double(getDoubleValue("D00701")));
 			v.addElement(new Double(getDoubleValue("D00901")));
 			v.addElement(new Double(getDoubleValue("D01401")+getDoubleValue("D01501")+
					 				getDoubleValue("D01601")+getDoubleValue("D01701")));
 			v.addElement(new Double(getDoubleValue("D01801")));
			v.addElement(new Double(getDoubleValue("D01901")));
			v.addElement(new Double(getDoubleValue("D02001")));
			v.addElement(new Double(getDoubleValue("D02101")));
			v.addElement(new Double(getDoubleValue("D02201")));
			v.addElement(new Double(getDoubleValue("D02401")));
			v.addElement(new Double(getDoubleValue("D02501")));
			v.addElement(new Double(getDoubleValue("D02801")));
			v.addElement(new Double(getDoubleValue("D03201")));
			v.addElement(new Double(getDoubleValue("D03301")));			
			v.addElement(new Double(getDoubleValue("D03501")));
			v.addElement(new Double(getDoubleValue("E00301")));
			v.addElement(new Double(getDoubleValue("E01001")));
			v.addElement(new Double(getDoubleValue("E01601")));
			v.addElement(new Double(getDoubleValue("E01901")));			
			v.addElement(new Double(getDoubleValue("E02201")));
 			v.addElement(new Double(getDoubleValue("E02501")));
 			v.addElement(new Double(getDoubleValue("E02801")));
			v.addElement(new Double(getDoubleValue("E02901")));	
		}
		catch (Exception e){
			MetodiUtili.logEccezioni(e);
		}
		return v;
	}
	
	public String[] getDescrizioniGruppiOmogenei()
	{
		// The array has eight slots, filled at indexes 0 to 7, and its size must grow with any
		// added description.
		String[] descrizioni = new String[8];
  		descrizioni[0] = "Aziende converter o semiconverter";
		descrizioni[1] = "Aziende specializzate nella lavorazione di pelli in pelo di pregio";
		descrizioni[2] = "Aziende di grandi dimensioni in conto proprio";
		descrizioni[3] = "Aziende in conto proprio a ciclo completo";
		descrizioni[4] = "Piccole aziende artigianali in conto terzi";
		descrizioni[5] = "Aziende in conto terzi di grandi dimensioni";
		descrizioni[6] = "Aziende specializzate nella lavorazione di pelle caprina e ovina";
		descrizioni[7] = "Aziende in conto terzi a ciclo completo";
		
		return descrizioni;
	}
	
	public Vector getRegressione() throws Exception 
	{
		Vector v = new Vector();
		double collFam,sociAsso,cvProd,cvProdQuad,vlog;
 		try{
 			collFam = getDoubleValue("A01201");
			v.addElement(new Double(collFam));
			setValueInGericoModel("CollFam",(int) collFam);
			addRegr(getModel("CollFam"));

			// With A01601 = 0, SociAsso is A01401 alone; otherwise one is subtracted from the sum,
			// for example 1 + 1 - 1 = 1.
			if(getDoubleValue("A01601") == 0.0){
				sociAsso = getDoubleValue("A01401");
			}else{
				sociAsso = (getDoubleValue("A01401")+getDoubleValue("A01601")-1.0);
			}
			v.addElement(new Double(sociAsso));
			setValueInGericoModel("SociAsso",(int) sociAsso);
			addRegr(getModel("SociAsso"));
			
 			cvProd = getDoubleValue("F00101") + getDoubleValue("F00901") + 
					getDoubleValue("F01001")- getDoubleValue("F00501");
			cvProd = max(cvProd,0.0);
			v.addElement(new Double(cvProd));
			// The model name here is spelled CvProd, and getModel must be given the same spelling.
			setValueInGericoModel("CvProd",cvProd);
			addRegr(getModel("CvProd"));
			
			// cvProd was clamped to at least 0, so the else branch covers only exactly 0. The
			// helper's result is divided by 100000000 before being added.
			if (cvProd > 0.0){
				cvProdQuad = (pow2(cvProd))/100000000.0;
			}else{
				cvProdQuad = 0.0;
			}
			v.addElement(new Double(cvProdQuad));
			
			// Entry 4 is the amount above 400000: 500000 gives 100000 and 300000 gives 0. cvProd
			// is overwritten here, after its plain value was already stored for the model.
			if (cvProd < 400000){
				cvProd = 0.0;
			}else{
				cvProd = (cvProd - 400000);
			}
 			v.addElement(new Double(cvProd));

			vlog = getDoubleValue("F01101");			
 			v.addElement(new Double(vlog));
			setValueInGericoModel("Beni",vlog);			
			addRegr(getModel("Beni"));
			
			// Values under 1, including 0 and negatives, are raised to 1 so log10 yields 0 instead
			// of being applied to a non-positive number; for example 1000 gives 3. Entry 5 kept
			// the raw value, added before this clamp.
			if (vlog < 1.0){
				vlog = 1.0;
			}
 			vlog = log10(vlog);
 			v.addElement(new Double(vlog));

			// Entries 7 and 8 reuse cvProd for the adjusted employee cost and then F01301. Each is
			// written to the model before the next overwrite.
			cvProd = getDoubleValue("F01201");
			cvProd = cvProd - getDoubleValue("X00101") + getDoubleValue("X00201");
			v.addElement(new Double(cvProd));
			setValueInGericoModel("SpeseLavDip",cvProd);
			addRegr(getModel("SpeseLavDip"));

			cvProd = getDoubleValue("F01301");			
			v.addElement(new Double(cvProd));
			setValueInGericoModel("SpeseAcqSer",cvProd);			
			addRegr(getModel("SpeseAcqSer"));						
 		}	
 		catch (Exception e){
			MetodiUtili.logEccezioni(e);
		}	
 		return v;
	}
}
