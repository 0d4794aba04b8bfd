/*
 * Supplies the sector-specific inputs that the inherited Calcolo routines work on: a
 * thirteen-entry list of group descriptions, a positional vector of indicator values, and a
 * positional vector of regression variables. getAD reads coded A to E fields through inherited
 * getters and stores each result as a Double at a fixed position. getRegressione first sets the
 * weighted territorial clusters and computes the F12 reduction, then fills its list while storing
 * several of the same values in the model through setValueInGericoModel followed by addRegr. Both
 * methods log any exception and return whatever they had built before it, so a failure yields a
 * shorter vector instead of an error.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/** 
* Classe derivata da Calcolo, che applica algoritmi propri
*  dell'Ateco TD18
*/

public class CalcoloTD18U extends Calcolo {

	public CalcoloTD18U(Posizione posizione) {
		super(posizione);
	}


	/**
	 * Builds a new array on every call, so a caller that changes it does not alter what the next
	 * call returns.
	 */
	public String[] getDescrizioniGruppiOmogenei(){
		return new String[]{"Imprese specializzate nella smaltatura e decorazione a mano di maioliche e terrecotte con prevalente vendita a privati",
				            "Imprese terziste con prevalente attivita' di taglio e smussatura delle piastrelle",
				            "Imprese che producono piastrelle decorate con serigrafie e a mano",
				            "Piccole imprese che producono e decorano articoli ornamentali ed artistici con prevalente vendita a privati",
				            "Imprese con ciclo produttivo integrato fino al terzo fuoco che realizzano articoli di uso domestico, ornamentali ed artistici",
				            "Imprese che producono laterizi per pavimenti e rivestimenti",
				            "Imprese che producono in conto terzi articoli di uso domestico, ornamentali ed artistici",
				            "Imprese di grandi dimensioni che producono laterizi",
				            "Imprese che realizzano prodotti semilavorati in conto terzi",
				            "Imprese di grandi dimensioni che producono articoli di uso domestico smaltati e decorati a mano",
				            "Imprese che producono articoli ornamentali ed artistici prevalentemente per il mercato estero",
				            "Imprese specializzate nella decorazione a mano in conto terzi",
				            "Imprese che realizzano articoli in terracotta e porcellana"}; 
	}

	/**
	 * Returns a Vector of 77 Doubles whose positions are given by the trailing index comments;
	 * inserting or removing an entry shifts every later position, so new values belong at the end.
	 */
	public Vector getAD( ) {
		Vector datiIndiciDI = new Vector();
		try {
			
			double sumD =
				getDoubleValue("D00701")
			+ getDoubleValue("D00801")
			+ getDoubleValue("D00601")
			+ getDoubleValue("D00701")
			+ getDoubleValue("D00901")
			+ getDoubleValue("D01001")
			+ getDoubleValue("D01201")
			+ getDoubleValue("D01301")
			+ getDoubleValue("D01401")
			+ getDoubleValue("D01601")
			+ getDoubleValue("D02001")
			+ getDoubleValue("D02301")
			+ getDoubleValue("D02401")
			+ getDoubleValue("D02601")
			+ getDoubleValue("D02801")
			+ getDoubleValue("D02901")
			+ getDoubleValue("D03001");				
			// Position 0 adds the nine fields A00101 to A00901 and divides by 312; for example a
			// total of 624 gives 2.0, and all fields at zero give 0.0.
			datiIndiciDI.addElement(new Double((
				getDoubleValue("A00101")
				+ getDoubleValue("A00201") 
				+ getDoubleValue("A00301")
				+ getDoubleValue("A00401")
				+ getDoubleValue("A00501")
				+ getDoubleValue("A00601")
				+ getDoubleValue("A00701")
				+ getDoubleValue("A00801")
				+ getDoubleValue("A00901"))/312)	
			);	//0
			
			// Positions 1 to 3 come from getSommaUnitaLocali rather than a single field read, one
			// per B field.
			datiIndiciDI.addElement(new Double( getSommaUnitaLocali("B00401")));//1											
			datiIndiciDI.addElement(new Double( getSommaUnitaLocali("B00601")));//2		
			datiIndiciDI.addElement(new Double( getSommaUnitaLocali("B00801")));//3								
			datiIndiciDI.addElement(new Double( getDoubleValue("C00201")) );//4		
			datiIndiciDI.addElement(new Double( getDoubleValue("C00401")) );//5		
			datiIndiciDI.addElement(new Double( getDoubleValue("C00701")) );//6			
			datiIndiciDI.addElement(new Double( getDoubleValue("C01001")) );//7
			datiIndiciDI.addElement(new Double( getDoubleValue("C01101")) );//8		
			datiIndiciDI.addElement(new Double( getDoubleValue("C01201")) );//9			
			datiIndiciDI.addElement(new Double( getDoubleValue("C01501")) );//10										
			datiIndiciDI.addElement(new Double( getDoubleValue("C01601")) );//11										
			datiIndiciDI.addElement(new Double( getDoubleValue("C01801")) );//12																				
			datiIndiciDI.addElement(new Double( getDoubleValue("C02101")) );//13	
			datiIndiciDI.addElement(new Double( getDoubleValue("C02301")) );//14									
			datiIndiciDI.addElement(new Double( getDoubleValue("D00901")) );//15	
			datiIndiciDI.addElement(new Double( getDoubleValue("D01201")) );//16
			datiIndiciDI.addElement(new Double( getDoubleValue("D01301")) );//17
			datiIndiciDI.addElement(new Double( getDoubleValue("D01401")) );//18
			datiIndiciDI.addElement(new Double( getDoubleValue("D01501")) );//19
			datiIndiciDI.addElement(new Double( getDoubleValue("D01701")) );//20	
			datiIndiciDI.addElement(new Double( getDoubleValue("D01801")) );//21		
			// Position 22 is the sum of two fields, so it fills one slot, not two; the same holds
			// for positions 37, 38 and 39 below.
			datiIndiciDI.addElement(new Double( getDoubleValue("D02001") +
												getDoubleValue("D02201")) );//22		
			datiIndiciDI.addElement(new Double( getDoubleValue("D02501")) );//23							
			datiIndiciDI.addElement(new Double( getDoubleValue("D02701")) );//24							
			datiIndiciDI.addElement(new Double( getDoubleValue("D02901")) );//25			
			datiIndiciDI.addElement(new Double( getDoubleValue("D03001")) );//26		
			datiIndiciDI.addElement(new Double( getDoubleValue("D03301")) );//27		
			datiIndiciDI.addElement(new Double( getDoubleValue("D03201")) );//28		
			datiIndiciDI.addElement(new Double( getDoubleValue("D03401")) );//29				
			datiIndiciDI.addElement(new Double( getDoubleValue("D03501")) );//30
			datiIndiciDI.addElement(new Double( getDoubleValue("D03601")) );//31			
			datiIndiciDI.addElement(new Double( getDoubleValue("D03901")) );//32			
			datiIndiciDI.addElement(new Double( getDoubleValue("D03902")) );//33				
			datiIndiciDI.addElement(new Double( getDoubleValue("D04101")) );//34					
			datiIndiciDI.addElement(new Double( getDoubleValue("D04102")) );//35		
			datiIndiciDI.addElement(new Double( getDoubleValue("D04201")) );//36						
			datiIndiciDI.addElement(new Double( getDoubleValue("D03101") +
												getDoubleValue("D03701")) );//37												
			// Positions 38 and 39 pair the 01 and 02 variants of D043 and D044 field by field.
			datiIndiciDI.addElement(new Double( getDoubleValue("D04301") +
												getDoubleValue("D04401")) );//38
			datiIndiciDI.addElement(new Double( getDoubleValue("D04302") +
												getDoubleValue("D04402")) );//39
			datiIndiciDI.addElement( new Double( getDoubleValue("D04901")) );//40						
			datiIndiciDI.addElement( new Double( getDoubleValue("D04902")) );//41		
			datiIndiciDI.addElement( new Double( getDoubleValue("D05001")) );//42	
			datiIndiciDI.addElement( new Double( getDoubleValue("D05002")) );//43		
			datiIndiciDI.addElement( new Double( getDoubleValue("D05101")) );//44		
			datiIndiciDI.addElement( new Double( getDoubleValue("D05102")) );//45		
			datiIndiciDI.addElement( new Double( getDoubleValue("D05201")) );//46			
			datiIndiciDI.addElement( new Double( getDoubleValue("D05301")) );//47		
			datiIndiciDI.addElement( new Double( getDoubleValue("D05302")) );//48
			datiIndiciDI.addElement( new Double( getDoubleValue("D05401")) );//49				
			datiIndiciDI.addElement( new Double( getDoubleValue("D05501")) );//50
			datiIndiciDI.addElement( new Double( getDoubleValue("D05502")) );//51		
			datiIndiciDI.addElement( new Double( getDoubleValue("D05601")) );//52		
			datiIndiciDI.addElement( new Double( getDoubleValue("D05602")) );//53			
			datiIndiciDI.addElement( new Double( getDoubleValue("D05701")) );//54		
			datiIndiciDI.addElement( new Double( getDoubleValue("D05702")) );//55			
			datiIndiciDI.addElement( new Double( getDoubleValue("D05801")) );//56		
			datiIndiciDI.addElement( new Double( getDoubleValue("D05901")) );//57		
			datiIndiciDI.addElement( new Double( getDoubleValue("D05902")) );//58		
			datiIndiciDI.addElement( new Double( getDoubleValue("D06001")) );//59			
			datiIndiciDI.addElement( new Double( getDoubleValue("D06101")) );//60		
			datiIndiciDI.addElement( new Double( getDoubleValue("D06102")) );//61		
			datiIndiciDI.addElement( new Double( getDoubleValue("D06202")) );//62			
			datiIndiciDI.addElement( new Double( getDoubleValue("D06301")) );//63		
			datiIndiciDI.addElement( new Double( getDoubleValue("D06401")) );//64
			// Positions 65 to 76 close the vector with twelve E field values read unchanged.
			datiIndiciDI.addElement( new Double( getDoubleValue("E00501")) );//65	
			datiIndiciDI.addElement( new Double( getDoubleValue("E00601")) );//66				
			datiIndiciDI.addElement( new Double( getDoubleValue("E00701")) );//67		
			datiIndiciDI.addElement( new Double( getDoubleValue("E00801")) );//68		
			datiIndiciDI.addElement( new Double( getDoubleValue("E01001")) );//69	
			datiIndiciDI.addElement( new Double( getDoubleValue("E01201")) );//70			
			datiIndiciDI.addElement( new Double( getDoubleValue("E01301")) );//71				
			datiIndiciDI.addElement( new Double( getDoubleValue("E01401")) );//72
			datiIndiciDI.addElement( new Double( getDoubleValue("E01601")) );//73		
			datiIndiciDI.addElement( new Double( getDoubleValue("E01701")) );//74		
			datiIndiciDI.addElement( new Double( getDoubleValue("E01901")) );//75	
			datiIndiciDI.addElement( new Double( getDoubleValue("E02001")) );//76			
			
		}catch (Exception e){
			// Any exception from a field read ends filling early; the vector keeps the entries
			// already added, so a caller may receive fewer than 77 values.
			MetodiUtili.logEccezioni(e);
		}
	return datiIndiciDI;
	}
	

	/**
	 * Returns eleven regression values in positions 0 to 10 when no exception occurs, and
	 * registers SpeseLavDip, CvProd, SpeseAcqSer, SociFamPerc and Beni in the model along the way.
	 */
	public Vector getRegressione(){
		Vector lista = new Vector();
		try{
			/*
			* Clusters territoriali delle unita' locali;
			* i cluster 3 e 4 vengono usati come vie ponderate
			*/
			double[] terr = getClustersTerritoriali("ceramica.txt", new String[]{"B00401", "B00501", "B00601","B00701","B00801"}, false, false);
			
			// The cluster array goes to the base class before the reduction is computed; terr
			// itself is kept for the last value, where its entries at indexes 2 and 3 are used.
			this.impostaTerrPonderata(terr);										
			//calcolo l'abbattimento
				double teta = calcolaAbbattimentoF12();
				// The F12 reduction is stored under SpeseLavDip here and added to the list later
				// as position 3, so both hold the same number.
				setValueInGericoModel("SpeseLavDip",teta);			

				
			addRegr(getModel("SpeseLavDip"));
			

			
			//determino il Cv
			lista.addElement(new Double(getCvProdCond()));		
			// Position 0 is the raw getCvProdCond value; position 1 below holds it capped at
			// 10000, so 8000 stays 8000 while 12500 becomes 10000.
			setValueInGericoModel("CvProd",getCvProdCond());				
			
			addRegr(getModel("CvProd"));
			
			//Cv limitato a 10000
			if ((Double)lista.elementAt(0)<=10000d)
				lista.addElement(new Double(((Double)lista.elementAt(0)).doubleValue()));
			else lista.addElement(new Double(10000d));
			
		

			// Position 2 is F01301 as read, also stored in the model as SpeseAcqSer.
			lista.addElement( new Double( getDoubleValue("F01301") ) );	
			setValueInGericoModel("SpeseAcqSer",getDoubleValue("F01301"));			
			
			addRegr(getModel("SpeseAcqSer"));

			
			lista.addElement( new Double(teta) );	
			// Position 4 is getSociFam with argument 2, the same value stored as SociFamPerc.
			lista.addElement( new Double( getSociFam(2)) );
			setValueInGericoModel("SociFamPerc",getSociFam(2));			
			
			addRegr(getModel("SociFamPerc"));
			

		
			// Position 5 is the raw F01101 value; positions 6 to 9 are transforms of it.
			lista.addElement( new Double( getDoubleValue("F01101")) );
			setValueInGericoModel("Beni",getDoubleValue("F01101"));			
			
			addRegr(getModel("Beni"));
			

																		
			// Each power is taken only for a positive F01101, since Math.pow of a negative base
			// with a fractional exponent gives NaN; zero or negative input puts 0 in the slot. For
			// 10000 this gives about 15.85 here and 39.81 for the 0.4 power.
			if ((getDoubleValue("F01101")>(double)0)) 
				lista.addElement(new Double(Math.pow(getDoubleValue("F01101"),0.3)));	
			else lista.addElement(new Double(0d));
			
			if ((getDoubleValue("F01101")>(double)0)) 
				lista.addElement(new Double(Math.pow(getDoubleValue("F01101"),0.4)));	
			else lista.addElement(new Double(0d));
			
			// log10 is applied only above 1; values of 1 or less, including zero and negatives,
			// give 0 at position 8.
			if ((getDoubleValue("F01101")>(double)1)) 
				lista.addElement(new Double(log10(getDoubleValue("F01101"))));
			else lista.addElement(new Double(0d));
			

			
			// Position 9 is the square root of F01101, for example 100 for 10000, and is read back
			// by index for position 10.
			if ((getDoubleValue("F01101")>(double)0)) 
				lista.addElement(new Double(Math.pow(getDoubleValue("F01101"),0.5)));	
			else lista.addElement(new Double(0d));		
			
			// unitaLocal comes from getUnitaLocaliCompilate over the same five B fields passed to
			// the cluster lookup.
			double unitaLocal = this.getUnitaLocaliCompilate(new String[]{"B00401","B00501","B00601","B00701","B00801"});
			
			// The zero check avoids dividing by zero; with no units counted, position 10 is 0.
			if (unitaLocal!=0){
				
								 
				// Scales position 9 by terr[2] plus terr[3] divided by unitaLocal: with position 9
				// at 100, terr[2] plus terr[3] equal to 2 and unitaLocal 4, the result is 100 × 2
				// / 4 = 50.
				lista.addElement(new Double(((Double)lista.elementAt(9)).doubleValue() * (terr[2] + terr[3])/unitaLocal));
			} else {
				lista.addElement(new Double(0d));	
			}
					
		}catch (Exception e){
			// An exception stops filling early and is only logged, so the returned list may hold
			// fewer than eleven values.
			MetodiUtili.logEccezioni(e);
		}
	return lista;
	}

}
