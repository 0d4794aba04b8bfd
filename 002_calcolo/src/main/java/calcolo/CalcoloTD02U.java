/*
 * Builds the input vectors for one sector model from declared field codes, read through inherited
 * helpers such as getDoubleValue and getSommaUnitaLocali. getAD gathers a derived addetti count,
 * local-unit sums, flags and raw values into a fixed-order vector. getRegressione derives
 * revenue-based regressors, and for most of them stores a named value with setValueInGericoModel
 * and then registers it with addRegr. Both methods catch any exception, log it and return whatever
 * was filled so far. The labels of entries 1, 2, 9 and 13 to 15 match the cases that
 * CalcoloTD02UAS.getRegressioneAS rescales.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTD02U extends Calcolo {
	
	public CalcoloTD02U (Posizione p) {
		super(p);
	}
	
	public CalcoloTD02U(Posizione p, Object[] listaParametri)
    {
        super(p, listaParametri);
    }

	
	/**
	 * @return String[] Descrizioni dei Gruppi Omogenei</br>
	 * Le descrizioni devono essere implementate e restituite nell'ordine 
	 * corrispondente ai codici di Gruppo Omogeneo
	 */
	@Override
	public String[] getDescrizioniGruppiOmogenei() {
		// An array initializer builds a new array on every call, so a caller changing it does not
		// affect later calls.
		String[] gruppi = {"Imprese specializzate nella produzione di paste alimentari fresche confezionate",
				"Laboratori specializzati nella produzione di paste alimentari fresche da vendersi sfuse con focalizzazione dell'assortimento sulle paste ripiene",
				"Piccoli laboratori specializzati nella produzione di paste alimentari fresche da vendersi sfuse con focalizzazione dell'assortimento sulle paste all'uovo",
				"Laboratori specializzati nella produzione di altri prodotti farinacei e di piatti pronti",
				"Imprese di piu' grandi dimensioni specializzate nella produzione di paste alimentari fresche prevalentemente confezionate",
				"Imprese specializzate nella produzione di paste alimentari secche",
				"Laboratori specializzati nella produzione di paste alimentari fresche da vendersi sfuse con prevalente clientela professionale"				
		};
		
		return gruppi;
	}
	
	/** modifica al valore di addetti TD 
	 *  in caso di ditta individuale sommiamo 1(+1) al valore del TD
	 *  in tutti gli altri casi vale il solo TD
	 */
	public Vector getAD () {
		// Element 0 is the derived addetti count, followed by 41 more values in the order below.
		// Position is each value's only identifier, so inserting or moving one shifts every later
		// index.
		Vector vect = new Vector();
		try{
			// Both branches compute the same sum: A00101 to A00801 divided by 312, plus A00901 and
			// A01001, plus A01102 to A01602 divided by 100, plus A01701. Only the second branch
			// adds 1. Example: a first group summing to 624, A00901 equal to 1 and a /100 group
			// summing to 50 give 2 + 1 + 0.5 = 3.5, or 4.5 when isCodFisc() is true.
			if(!this.isCodFisc()){
				vect.addElement (new Double( (this.getDoubleValue("A00101") + this.getDoubleValue("A00201") 
						+ this.getDoubleValue("A00301") + this.getDoubleValue("A00401") 
						+ this.getDoubleValue("A00501") + this.getDoubleValue("A00601") 
						+ this.getDoubleValue("A00701") + this.getDoubleValue("A00801")) / 312 
						+ this.getDoubleValue("A00901") + this.getDoubleValue("A01001") 
						+ (this.getDoubleValue("A01102") + this.getDoubleValue("A01202") 
						 + this.getDoubleValue("A01302") + this.getDoubleValue("A01402") 
						 + this.getDoubleValue("A01502") + this.getDoubleValue("A01602")) / 100
						+ this.getDoubleValue("A01701")));	
			} 			 			 
			else{
				vect.addElement (new Double( 1+(this.getDoubleValue("A00101") + this.getDoubleValue("A00201") 
						+ this.getDoubleValue("A00301") + this.getDoubleValue("A00401") 
						+ this.getDoubleValue("A00501") + this.getDoubleValue("A00601") 
						+ this.getDoubleValue("A00701") + this.getDoubleValue("A00801")) / 312 
						+ this.getDoubleValue("A00901") + this.getDoubleValue("A01001") 
						+ (this.getDoubleValue("A01102") + this.getDoubleValue("A01202") 
						 + this.getDoubleValue("A01302") + this.getDoubleValue("A01402") 
						 + this.getDoubleValue("A01502") + this.getDoubleValue("A01602")) / 100
						+ this.getDoubleValue("A01701")));	
			}
			vect.addElement (new Double(this.getSommaUnitaLocali("B00401")));
			vect.addElement (new Double(this.getSommaUnitaLocali("B00601")));
			vect.addElement (new Double(this.getSommaUnitaLocali("B00501")));
			vect.addElement (new Double(this.getSommaUnitaLocali("B00701")));
			vect.addElement (new Double(this.getDoubleValue("C00201")));
			vect.addElement (new Double(this.getDoubleValue("C00301")));
			vect.addElement (new Double(this.getDoubleValue("C00401")));
			// The flag is 1 only when C01101 is exactly 3 or 4, otherwise 0.
			if(this.getDoubleValue("C01101") == 3 || this.getDoubleValue("C01101") == 4)
				vect.addElement (new Double(1));
			else vect.addElement (new Double(0));
			// The flag is 1 when C01201 or C01301 equals 1, or when C02301 is anything but 0,
			// negative values included.
			if(this.getDoubleValue("C01201") == 1 || this.getDoubleValue("C01301") == 1 || this.getDoubleValue("C02301") != 0)
				vect.addElement (new Double(1));
			else vect.addElement (new Double(0));
			vect.addElement (new Double(this.getDoubleValue("C01501")));
			vect.addElement (new Double(this.getDoubleValue("C01601")));
			vect.addElement (new Double(this.getDoubleValue("C01801")));
			vect.addElement (new Double(this.getDoubleValue("C01901")));
			vect.addElement (new Double(this.getDoubleValue("C02101")));
			vect.addElement (new Double(this.getDoubleValue("D00201")));
			vect.addElement (new Double(this.getDoubleValue("D00301")));
			vect.addElement (new Double(this.getDoubleValue("D00401")));
			vect.addElement (new Double(this.getDoubleValue("D00501")));
			vect.addElement (new Double(this.getDoubleValue("D00601")));
			vect.addElement (new Double(this.getDoubleValue("D00901")));
			vect.addElement (new Double(this.getDoubleValue("D01001")));
			vect.addElement (new Double(this.getDoubleValue("D01101")));
			vect.addElement (new Double(this.getDoubleValue("D01201")));
			vect.addElement (new Double(this.getDoubleValue("D01301")));
			vect.addElement (new Double(this.getDoubleValue("D01401")));
			vect.addElement (new Double(this.getDoubleValue("D01501")));
			vect.addElement (new Double(this.getDoubleValue("D01801")));
			vect.addElement (new Double(this.getDoubleValue("D02001")));
			vect.addElement (new Double(this.getDoubleValue("D02101")));
			vect.addElement (new Double(this.getDoubleValue("D02301")));
			vect.addElement (new Double(this.getDoubleValue("D02401")));
			vect.addElement (new Double(this.getDoubleValue("D02501")));
			vect.addElement (new Double(this.getDoubleValue("D02701")));
			vect.addElement (new Double(this.getDoubleValue("E00101")));
			vect.addElement (new Double(this.getDoubleValue("E00301")));
			vect.addElement (new Double(this.getDoubleValue("E00701")));
			vect.addElement (new Double(this.getDoubleValue("E00801")));
			vect.addElement (new Double(this.getDoubleValue("E00901")));
			vect.addElement (new Double(this.getDoubleValue("E01001")));
			vect.addElement (new Double(this.getDoubleValue("E01501")));
			vect.addElement (new Double(this.getDoubleValue("E01101")));
		}
		catch(Exception e){
			// On failure the vector holds only the elements added before the exception, so callers
			// can receive fewer than 42 entries.
			MetodiUtili.logEccezioni(e);
		}
		return vect;
	}
	
	/**
	 * Returns entries 00 to 15 as marked on each line. Each named model value is set and then
	 * passed to addRegr, interleaved with the vector building.
	 */
	public Vector getRegressione () {
		Vector vect = new Vector();
		try{
			// impostaTerrPonderata receives the whole array before any regressor is built; only
			// uniloc[0] and uniloc[3] are read later, at entry 05.
			double[] uniloc = this.getClustersTerritoriali("comtr.txt", new String []{"B00301","B00401","B00501","B00701"},false,false);
			impostaTerrPonderata(uniloc);
			// calcolaAbbattimentoF12 is evaluated here for the model and evaluated again for entry
			// 06.
			this.setValueInGericoModel("SpeseLavDip",this.calcolaAbbattimentoF12());
			this.addRegr(this.getModel("SpeseLavDip"));
			vect.addElement (new Double(this.getCvProdCond()));                                                     			//00 ricavo
			this.setValueInGericoModel("CvProd",this.getCvProdCond());
			this.addRegr(this.getModel("CvProd"));
			// Entries 01 and 02 cap the revenue. With revenue 50000 they are 30000 and 40000; with
			// 25000 both are 25000.
			if ((Double)vect.elementAt(0)<=30000) vect.addElement(new Double((Double)vect.elementAt(0)));                  //01 ricavo limitato a 30000
			else vect.addElement(new Double(30000));
			if ((Double)vect.elementAt(0)<=40000) vect.addElement(new Double((Double)vect.elementAt(0)));                  //02 ricavo limitato a 40000
			else vect.addElement(new Double(40000));
			// D02701 is applied as a percentage of revenue: revenue 50000 with D02701 at 20 gives
			// 10000. Entry 04 does the same with C00401.
			vect.addElement( new Double((Double)vect.elementAt(0)*this.getDoubleValue("D02701")/100));                     //03 ricavo x D02701 %
			this.setValueInGericoModel("Var1",this.getDoubleValue("D02701"));
			this.addRegr(this.getModel("Var1"));
			vect.addElement( new Double((Double)vect.elementAt(0)*this.getDoubleValue("C00401")/100));                     //04 ricavo x C00401 %
			this.setValueInGericoModel("Var2",this.getDoubleValue("C00401"));
			this.addRegr(this.getModel("Var2"));
			double unitaLocali = this.getUnitaLocaliCompilate(new String []{"B00401","B00501","B00601","B00701"});	
			// The zero check avoids dividing by zero when no local units are compiled. Example:
			// revenue 50000, uniloc[0]+uniloc[3] = 1 and 2 compiled units give 25000.
			if(unitaLocali != 0)
				vect.addElement( new Double((Double)vect.elementAt(0)*(uniloc[0]+uniloc[3])/unitaLocali)); 	               //05 ricavo x cluster territoriali
			else
				vect.addElement( new Double(0));
			vect.addElement(new Double(this.calcolaAbbattimentoF12()));                                                    //06 abbattimento F12

			vect.addElement( new Double(this.getDoubleValue("F01301")));                                                    //07 Spese acqu servizi
			this.setValueInGericoModel("SpeseAcqSer",this.getDoubleValue("F01301"));
			this.addRegr(this.getModel("SpeseAcqSer"));	

			vect.addElement( new Double(this.getDoubleValue("F01101")));                                                    //08 _beni
			this.setValueInGericoModel("Beni",this.getDoubleValue("F01101"));
			this.addRegr(this.getModel("Beni"));	

			// Non-positive values give 0 instead of calling Math.sqrt, which would return NaN for
			// a negative value. Example: F01101 of 400 gives 20.
			if (((Double)vect.elementAt(8)).doubleValue()>0) vect.addElement (new Double(Math.sqrt(((Double)vect.elementAt(8)).doubleValue())));	//09 radice di 08
			else vect.addElement (new Double(0));      
			// getColNew, getSociNew and getSociFam are each called twice with argument 1, once for
			// the vector and once for the model value.
			vect.addElement(new Double(this.getColNew(1)));                                                                //10 col new id

			this.setValueInGericoModel("ColNew",this.getColNew(1));
			this.addRegr(this.getModel("ColNew"));
			vect.addElement(new Double(this.getSociNew(1)));                                                               //11 soci new id

			this.setValueInGericoModel("SociNewPerc",this.getSociNew(1));
			this.addRegr(this.getModel("SociNewPerc"));
			vect.addElement(new Double(this.getSociFam(1)));                                                               //12 soci fam id
			this.setValueInGericoModel("SociFamPerc",this.getSociFam(1));
			this.addRegr(this.getModel("SociFamPerc"));
			// Entries 13 to 15 are the B00401 sum, the B00701 sum and their total;
			// getSommaUnitaLocali is called again for each model value.
			vect.addElement(new Double(getSommaUnitaLocali("B00401")));                                                   //13 #tot
			this.setValueInGericoModel("Var3",this.getSommaUnitaLocali("B00401"));
			this.addRegr(this.getModel("Var3"));
			vect.addElement(new Double(getSommaUnitaLocali("B00701")));                                                   //14 #plv
			this.setValueInGericoModel("Var4",this.getSommaUnitaLocali("B00701"));
			this.addRegr(this.getModel("Var4"));
			vect.addElement(new Double(this.getSommaUnitaLocali("B00401")+this.getSommaUnitaLocali("B00701")));           //15 tot+plv
		}
		catch(Exception e){
			// A failure is logged and the entries built so far are returned, so the vector can be
			// shorter than 16.
			MetodiUtili.logEccezioni(e);
		}

		return vect;
	}
	
}
