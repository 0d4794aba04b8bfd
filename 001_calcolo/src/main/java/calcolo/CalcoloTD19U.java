/*
 * Supplies the sector-specific inputs that the inherited Calcolo routines work on: a twelve-entry
 * list of group descriptions, a positional vector of indicator values, and a positional vector of
 * regression variables. getAD combines the A fields into one total, copies B, C and D fields to
 * fixed positions, and ends with six 0 or 1 flags, one per group of D fields. getRegressione
 * computes the F12 reduction, then fills its list with the Cv, powers and a logarithm of F01101,
 * partner and collaborator values, F01301 and a B field sum, registering modelled values through
 * setValueInGericoModel followed by addRegr. Exceptions are logged and the partly built vector is
 * returned.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/** 
* Classe derivata da Calcolo, che applica algoritmi propri
*  dell'Ateco TD19
*/

public class CalcoloTD19U extends Calcolo {

	public CalcoloTD19U(Posizione posizione) {
		super(posizione);
	}

	/**
	 * Builds a new array on every call; its twelve entries are returned in this fixed order.
	 */
	public String[] getDescrizioniGruppiOmogenei(){
		return new String[]{"Imprese di dimensioni medio-grandi specializzate nella produzione di infissi metallici",
							"Imprese specializzate nella produzione di avvolgibili e zanzariere",
							"Imprese di dimensioni medio-grandi specializzate nella produzione ed installazione di tende da sole e tende tecniche",
							"Produttori di carpenteria metallica operanti prevalentemente con imprese di costruzione",
							"Grandi produttori di infissi metallici",
							"Produttori di carpenteria metallica operanti prevalentemente con privati",
							"Imprese specializzate nella produzione di porte e portoni in metallo",
							"Produttori di infissi metallici operanti prevalentemente con privati",
							"Produttori di facciate continue ed infissi metallici",
							"Produttori ed installatori di tende tecniche, tende da sole, avvolgibili e zanzariere",
							"Produttori di infissi metallici operanti prevalentemente con imprese di costruzione",
							"Imprese di piccole dimensioni specializzate nella produzione ed installazione di tende da sole e tende tecniche"};	
	}

	/**
	 * Returns 34 Doubles at the positions named by the trailing index comments; shifting any entry
	 * moves every later position.
	 */
	public Vector getAD(){


		Vector datiIndiciDI = new Vector();
		try {
					
			double sumD =
				getDoubleValue("D00401")
			+ getDoubleValue("D00501")
			+ getDoubleValue("D00601")
			+ getDoubleValue("D00701")
			+ getDoubleValue("D00801")
			+ getDoubleValue("D00901")
			+ getDoubleValue("D01001");
			
			double sumA1;
			// When isCodFisc is true the total is raised by exactly 1; otherwise the two branches
			// compute the same expression.
			if(isCodFisc()){
					// The total adds A00101 to A00901 divided by 312, A01001, A01101, the six
					// fields A01202 to A01702 divided by 100, and A01801. For example 312 in the
					// first group, A01001 at 1, the six fields summing to 100 and the rest 0 give
					// 1 + 1 + 1 = 3, or 4 in this branch.
					sumA1=1+((
						getDoubleValue("A00101")+
				         getDoubleValue("A00201") + 
				         getDoubleValue("A00301") +
				         getDoubleValue("A00401") +
				         getDoubleValue("A00501") +
				         getDoubleValue("A00601") +
				         getDoubleValue("A00701") +
				         getDoubleValue("A00801") +
				         getDoubleValue("A00901"))/312
				          + getDoubleValue("A01001")
				          + getDoubleValue("A01101")
				          + (getDoubleValue("A01202") +
				          	  getDoubleValue("A01302") +
				          	  getDoubleValue("A01402") +
				          	  getDoubleValue("A01502") +
				          	  getDoubleValue("A01602") +
				          	  getDoubleValue("A01702"))/100
				          + getDoubleValue("A01801")
				          );
			}else{
					sumA1=(
						getDoubleValue("A00101")+
				         getDoubleValue("A00201") + 
				         getDoubleValue("A00301") +
				         getDoubleValue("A00401") +
				         getDoubleValue("A00501") +
				         getDoubleValue("A00601") +
				         getDoubleValue("A00701") +
				         getDoubleValue("A00801") +
				         getDoubleValue("A00901"))/312
				         + getDoubleValue("A01001")
				         + getDoubleValue("A01101")
				         + (getDoubleValue("A01202") +
				          	  getDoubleValue("A01302") +
				          	  getDoubleValue("A01402") +
				          	  getDoubleValue("A01502") +
				          	  getDoubleValue("A01602") +
				          	  getDoubleValue("A01702"))/100	
				         + getDoubleValue("A01801");		          
			}
			
			datiIndiciDI.addElement( new Double(sumA1) );//0						
										
			// Positions 1 and 2 use getSommaUnitaLocali for two B fields instead of a direct read.
			datiIndiciDI.addElement(new Double( getSommaUnitaLocali("B00401")));//1
				
			datiIndiciDI.addElement(new Double( getSommaUnitaLocali("B00501")));//2

			datiIndiciDI.addElement(new Double( getDoubleValue("C00501")) );//3	
			
			datiIndiciDI.addElement(new Double( getDoubleValue("C01201")) );//4		
			datiIndiciDI.addElement(new Double( getDoubleValue("C01301")) );//5			
			datiIndiciDI.addElement(new Double( getDoubleValue("C01601")) );//6
			datiIndiciDI.addElement(new Double( getDoubleValue("C01801")) );//7							
			
			// Positions 8 to 27 copy single D fields unchanged, in the order the index comments
			// give.
			datiIndiciDI.addElement(new Double( getDoubleValue("D00301")) );//8
							
			datiIndiciDI.addElement(new Double( getDoubleValue("D00401")) );//9	
			datiIndiciDI.addElement(new Double( getDoubleValue("D00501")) );//10
			datiIndiciDI.addElement(new Double( getDoubleValue("D00601")) );//11
			datiIndiciDI.addElement(new Double( getDoubleValue("D00701") ));//12												
			datiIndiciDI.addElement(new Double( getDoubleValue("D00801")) );//13				
			datiIndiciDI.addElement(new Double( getDoubleValue("D00901") ) );//14
			datiIndiciDI.addElement(new Double( getDoubleValue("D01101")) );//15
			datiIndiciDI.addElement(new Double( getDoubleValue("D01201")) );//16												
			datiIndiciDI.addElement(new Double( getDoubleValue("D01501")) );//17
			datiIndiciDI.addElement(new Double( getDoubleValue("D02001")) );//18												
			datiIndiciDI.addElement( new Double(getDoubleValue("D02101")) );//19	
			datiIndiciDI.addElement( new Double(getDoubleValue("D02201")) );//20		
			
			datiIndiciDI.addElement(new Double( getDoubleValue("D02301") ) );//21						
			datiIndiciDI.addElement(new Double( getDoubleValue("D02401")) );//22				
			datiIndiciDI.addElement(new Double( getDoubleValue("D02701")) );//23		
			datiIndiciDI.addElement(new Double( getDoubleValue("D02901")) );//24
			datiIndiciDI.addElement(new Double( getDoubleValue("D03001")) );//25
			datiIndiciDI.addElement(new Double( getDoubleValue("D03101")) );//26
			datiIndiciDI.addElement(new Double( getDoubleValue("D03201")) );//27
						
			// Positions 28 to 33 are flags: each becomes 1 when the sum of its group of D fields
			// is above zero and 0 otherwise.
			double sommaGruppo;
			sommaGruppo = 
				getDoubleValue("D07001") +
				getDoubleValue("D07101") +
				getDoubleValue("D07201") +
				getDoubleValue("D07301") +
				getDoubleValue("D07401");
				
			// For example D07001 at 0 and D07101 at 5 give a sum of 5 and a flag of 1; all zeros,
			// or a negative total, give 0.
			if(sommaGruppo>0)datiIndiciDI.addElement(new Double( 1 )); else datiIndiciDI.addElement(new Double( 0 ));//28
			
			// sommaGruppo is reused for each group and overwritten before every check.
			sommaGruppo = getDoubleValue("D03801") +
					getDoubleValue("D03901") +
					getDoubleValue("D04001") +
					getDoubleValue("D04101");
				
			if(sommaGruppo>0)datiIndiciDI.addElement(new Double( 1 )); else datiIndiciDI.addElement(new Double( 0 ));//29
			
			
			sommaGruppo = getDoubleValue("D04201") +
			getDoubleValue("D04301") +
			getDoubleValue("D04401") +
			getDoubleValue("D04501") +
			getDoubleValue("D04601") +
			getDoubleValue("D04701") +
			getDoubleValue("D04801") +
			getDoubleValue("D04901");
				
			// Position 30 tests eight fields, D04201 to D04901; one positive value sets the flag
			// only if negative values in the same group do not cancel it out.
			if(sommaGruppo>0)datiIndiciDI.addElement(new Double( 1 )); else datiIndiciDI.addElement(new Double( 0 ));//30
			
			
			sommaGruppo = getDoubleValue("D05501") +
					getDoubleValue("D05601") +
					getDoubleValue("D05701") +
					getDoubleValue("D05801") +
					getDoubleValue("D05901");
				
			if(sommaGruppo>0)datiIndiciDI.addElement(new Double( 1 )); else datiIndiciDI.addElement(new Double( 0 ));//31
			

			
			sommaGruppo = getDoubleValue("D06001") +
					getDoubleValue("D06101") +
					getDoubleValue("D06201") +
					getDoubleValue("D06301");
				
			
			if(sommaGruppo>0)datiIndiciDI.addElement(new Double( 1 )); else datiIndiciDI.addElement(new Double( 0 ));//32
			sommaGruppo = getDoubleValue("D06401") +
					getDoubleValue("D06501") +
					getDoubleValue("D06601") +
					getDoubleValue("D06701") +
					getDoubleValue("D06801") +
					getDoubleValue("D06901");
				
			
			// Position 33 is the last entry, so a complete vector has 34 values.
			if(sommaGruppo>0)datiIndiciDI.addElement(new Double( 1 )); else datiIndiciDI.addElement(new Double( 0 ));//33

		}catch (Exception e){
			// A failed read leaves the vector with only the entries added before it, and the
			// exception is only logged.
			MetodiUtili.logEccezioni(e);
		}
		return datiIndiciDI;
	}
	
	/**
	 * Returns fourteen values, positions 0 to 13, and registers SpeseLavDip, CvProd, Beni,
	 * SociNewPerc, ColNew, SociFamPerc, SpeseAcqSer and Var1 in the model in that order.
	 */
	public Vector getRegressione(){
		Vector lista = new Vector();
		try{
			//abbattimento
			double teta = calcolaAbbattimentoF12();
			// The reduction is stored as SpeseLavDip now but enters the list only near the end, as
			// position 12.
			setValueInGericoModel("SpeseLavDip",teta);			
			
			addRegr(getModel("SpeseLavDip"));
			

			
			//Cv
			lista.addElement(new Double(getCvProdCond()));		
			// Position 0 holds getCvProdCond as returned, with no upper limit applied.
			setValueInGericoModel("CvProd",getCvProdCond());						
			
			addRegr(getModel("CvProd"));

			// Positions 1 to 6 are decreasing powers of F01101, 0.9 down to 0.3, each taken only
			// for a positive value because Math.pow of a negative base with a fractional exponent
			// is NaN; otherwise the slot gets 0.
			if ((getDoubleValue("F01101")>(double)0)) 
				lista.addElement(new Double(Math.pow(getDoubleValue("F01101"),0.9)));
			else lista.addElement(new Double(0d));		
			// The Beni model entry receives the raw F01101 value, while the list holds its 0.9
			// power.
			setValueInGericoModel("Beni",getDoubleValue("F01101"));						
			
			addRegr(getModel("Beni"));
																		
			// For F01101 at 10000 the 0.7 power is about 630.96; at 0 it is 0.
			if ((getDoubleValue("F01101")>(double)0)) 
				lista.addElement(new Double(Math.pow(getDoubleValue("F01101"),0.7)));		
			else lista.addElement(new Double(0d));		
			
			if ((getDoubleValue("F01101")>(double)0)) 
				lista.addElement(new Double(Math.pow(getDoubleValue("F01101"),0.6)));			
			else lista.addElement(new Double(0d));
			
			// Position 4, the square root, gives 100 for 10000.
			if ((getDoubleValue("F01101")>(double)0)) 
				lista.addElement(new Double(Math.pow(getDoubleValue("F01101"),0.5)));	
			else lista.addElement(new Double(0d));	
			
			if ((getDoubleValue("F01101")>(double)0)) 
				lista.addElement(new Double(Math.pow(getDoubleValue("F01101"),0.4)));
			else lista.addElement(new Double(0d));

			if ((getDoubleValue("F01101")>(double)0)) 
				lista.addElement(new Double(Math.pow(getDoubleValue("F01101"),0.3)));	
			else lista.addElement(new Double(0d));			
			
			// Positions 7 to 9 take getSociNew, getColNew and getSociFam, each with argument 2,
			// and store each result in the model under its own name.
			lista.addElement(new Double(getSociNew(2)));	
			setValueInGericoModel("SociNewPerc",getSociNew(2));						
			
			addRegr(getModel("SociNewPerc"));
			

			
			lista.addElement(new Double(getColNew(2)));	
			setValueInGericoModel("ColNew",getColNew(2));						
			
			addRegr(getModel("ColNew"));
			
			
			
			lista.addElement(new Double(getSociFam(2)));	
			setValueInGericoModel("SociFamPerc",getSociFam(2));						
			
			addRegr(getModel("SociFamPerc"));
			

			// Position 10 applies log10 only above 1; 1 or less, zero and negatives included,
			// gives 0.
			if ((getDoubleValue("F01101")>(double)1)) 
				lista.addElement(new Double(log10(getDoubleValue("F01101"))));
			else lista.addElement(new Double(0d));

			
			
			// Position 11 is F01301 as read, also stored as SpeseAcqSer.
			lista.addElement( new Double(getDoubleValue("F01301")) );
			setValueInGericoModel("SpeseAcqSer",getDoubleValue("F01301"));						
			
			addRegr(getModel("SpeseAcqSer"));
			
			
			
			
			// Position 12 repeats the reduction already stored as SpeseLavDip.
			lista.addElement( new Double(teta));
			
			// Position 13 is the getSommaUnitaLocali result for B00401, stored in the model as
			// Var1.
			lista.addElement( new Double(getSommaUnitaLocali("B00401")));	
			setValueInGericoModel("Var1",getSommaUnitaLocali("B00401"));						
			
			addRegr(getModel("Var1"));
			
		}catch (Exception e){
			// An exception ends filling early; the list returned may then be shorter than fourteen
			// values.
			MetodiUtili.logEccezioni(e);
		}
	return lista;
	}
}
