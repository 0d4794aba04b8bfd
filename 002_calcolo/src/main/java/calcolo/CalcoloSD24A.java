/*
 * Builds one model's input vectors from declared values read by field code through getDoubleValue.
 * getAD returns 20 values in fixed order, some of them sums of two fields, and
 * getDescrizioniGruppiOmogenei returns four group descriptions. getRegressione derives seven
 * regression values, storing six of them by name with setValueInGericoModel and registering that
 * name's model with addRegr. Both vector builders catch and log any exception and return whatever
 * was appended before it.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Classe derivata per il calcolo statistico di un modello
 * commercio
 *
 * F00101 - Ricavi vendite beni propri e accessori
 * F00901 - Materie prime ecc.
 * F01001 - Acquisti merci per rivendita
 * F00501
 * F01201 - Spese per lavoro dipendente
 * X00101, X00201 - rettifiche delle spese per lavoro dipendente
 * F01301 - Spese per acquisto servizi
 * A01401 - N. soci famigliari
 * A01601 - N. soci dipendenti
 * A01201 - Collaboratori familiari
 */
public class CalcoloSD24A extends Calcolo
{
	public CalcoloSD24A(Posizione app) {
		super(app);
	}
	
	public CalcoloSD24A(Posizione app, Object[] parCt) {
		super(app,parCt);
	}
	
	public Vector getAD() throws Exception 
	{
		// Entries are positional: inserting or reordering a line shifts the index of every entry
		// after it.
		Vector v = new Vector();
		try{
			v.addElement(new Double(getDoubleValue("D01001")));
			v.addElement(new Double(getDoubleValue("C00401")));
			v.addElement(new Double(getDoubleValue("D03201")));
			v.addElement(new Double(getDoubleValue("C00101")));
			v.addElement(new Double(getDoubleValue("D00701")));
			v.addElement(new Double(getDoubleValue("C00501")));
			v.addElement(new Double(getDoubleValue("B00501")+getDoubleValue("B01501")));
			v.addElement(new Double(getDoubleValue("D02301")));
			v.addElement(new Double(getDoubleValue("B00701")+getDoubleValue("B01401"))); 
			v.addElement(new Double(getDoubleValue("C01501")));
			v.addElement(new Double(getDoubleValue("D02201")));
			v.addElement(new Double(getDoubleValue("A00301")));
			v.addElement(new Double(getDoubleValue("D02501")));
			v.addElement(new Double(getDoubleValue("D03301")));
			v.addElement(new Double(getDoubleValue("B00401")));
			v.addElement(new Double(getDoubleValue("D03001")));
			v.addElement(new Double(getDoubleValue("D02401")));
			v.addElement(new Double(getDoubleValue("D00801")));		
			v.addElement(new Double(getDoubleValue("D00501")));	
			v.addElement(new Double(getDoubleValue("B01001")+getDoubleValue("B01701")));	
		}
		catch (Exception e){
			MetodiUtili.logEccezioni(e);
		}	
		return v;
	}
	
	public String[] getDescrizioniGruppiOmogenei()
	{
		// The array is sized for exactly the four descriptions filled below, so adding one needs a
		// larger size.
		String[] descrizioni = new String[4];
  		
		descrizioni[0] = "Esercizi commerciali di grandi dimensioni";
		descrizioni[1] = "Piccoli esercizi specializzati nella prestazione di servizi";
		descrizioni[2] = "Esercizi commerciali di piccole dimensioni con vendita al dettaglio";
		descrizioni[3] = "Esercizi commerciali con annesso laboratorio di pellicceria";
		
		return descrizioni;
	}
	
	public Vector getRegressione() throws Exception 
	{
		Vector v = new Vector();
 		double cvProd;
 		try{
 			// Entry 0 is this sum clamped at zero, and entry 1 is its log10, or 0 when the sum is
 			// 0. For example 50000+20000+10000-5000 = 75000 gives log10 ≈ 4.875.
 			cvProd = getDoubleValue("F00101") + getDoubleValue("F00901") + 
					 getDoubleValue("F01001")- getDoubleValue("F00501");
			cvProd = max(cvProd,0.0);
			v.addElement(new Double(cvProd));
			// The value is set under a name before getModel fetches that same name for addRegr, so
			// the two strings must match.
			setValueInGericoModel("CVProd",cvProd);
			addRegr(getModel("CVProd"));
			if (cvProd > 0.0){
				cvProd = log10(cvProd);
			}else{
				cvProd = 0.0;
			}
			v.addElement(new Double(cvProd));
			
			cvProd = getDoubleValue("F01201");
			cvProd = cvProd - getDoubleValue("X00101") + getDoubleValue("X00201");
			v.addElement(new Double(cvProd));
			setValueInGericoModel("SpeseLavDip",cvProd);
			addRegr(getModel("SpeseLavDip"));
			
			cvProd = getDoubleValue("F01301");
			v.addElement(new Double(cvProd));
			setValueInGericoModel("SpeseAcqSer",cvProd);
			addRegr(getModel("SpeseAcqSer"));
			
			// One is subtracted only when A01601 is nonzero: A01401 = 2 and A01601 = 1 give 2,
			// while A01601 = 0 leaves A01401 alone.
			if(getDoubleValue("A01601") == 0.0){
				cvProd = getDoubleValue("A01401");
			}else{
				cvProd = (getDoubleValue("A01401")+getDoubleValue("A01601")-1.0);
			}
			v.addElement(new Double(cvProd));
			// The vector keeps the double, while the model receives it truncated by the int cast.
			setValueInGericoModel("SociAsso",(int) cvProd);
			addRegr(getModel("SociAsso"));
			
			cvProd = getDoubleValue("A01201");
			v.addElement(new Double(cvProd));
			setValueInGericoModel("CollFam",(int) cvProd);
			addRegr(getModel("CollFam"));
			
			// SociFam repeats the SociAsso rule and adds A01201; for example 2 + 1 - 1 + 1 = 3.
			if(getDoubleValue("A01601") == 0.0){
				cvProd =  getDoubleValue("A01401") + getDoubleValue("A01201");                				
			}else{
				cvProd = (getDoubleValue("A01401")+getDoubleValue("A01601")-1.0 + getDoubleValue("A01201"));			}
			v.addElement(new Double(cvProd));			
			setValueInGericoModel("SociFam",(int) cvProd);			
			addRegr(getModel("SociFam"));
		}
		catch (Exception e){
			MetodiUtili.logEccezioni(e);
		}	
		return v;
	}
}
