/*
 * Extends Calcolo with the SK23U calculations, reading coded fields of the Posizione through
 * getDoubleValue. getAD returns 23 Doubles in a fixed order and chooses between D-coded and
 * G-coded fields by the inherited tipoReddito. getRegressione also branches on tipoReddito. For
 * each variable it appends the value to the returned Vector and stores it by name with
 * setValueInGericoModel, then passes getModel of that name to addRegr. getRegressioneEtaP returns
 * a Vector the same length as getRegressione's branch, with at most its first two entries
 * non-zero. Each computing method catches any exception, logs it with MetodiUtili and returns the
 * entries added so far.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * CALCOLO DEGLI STUDI DI INGEGNERIA (SK23U)
 * @see Calcolo.java
 */
public class CalcoloSK23U extends Calcolo{

	public CalcoloSK23U(Posizione pos) {
		super(pos);
	}

	public CalcoloSK23U(Posizione pos, Object[] obj) {
		super(pos, obj);
	}

	/** 	AD - CALCOLO DELLE VARIABILI PER L'ANALISI DISCRIMINANTE
	* @return Vector - contiene i valori delle variabili (Double)*/
	public Vector getAD(){
		// The entries carry no names, only their order, so inserting, removing or reordering an
		// addElement shifts every later variable. If a step throws, the catch logs it and the
		// Vector holds only the entries added before the failure.
		Vector listaAD = new Vector();
		try{
			listaAD.addElement(new Double(getDoubleValue("A00101")+getDoubleValue("A00201")));
			double imponibileIRAP_ADD=0;
			// tipoReddito 1 reads the D-coded field, and any other value, including 2, reads the
			// G-coded one; the next entry repeats the same choice.
			if(tipoReddito==1){
				imponibileIRAP_ADD=getDoubleValue("D05301");
			} else {
				imponibileIRAP_ADD=getDoubleValue("G00301");
			}
			listaAD.addElement(new Double(imponibileIRAP_ADD));
			double integrativo_ADD=0;
			if(tipoReddito==1){
				integrativo_ADD=getDoubleValue("D05401");
			} else {
				integrativo_ADD=getDoubleValue("G00401");
			}
			listaAD.addElement(new Double(integrativo_ADD));
			double totale_aliquota_ADD=0;
			int max=posizione.getNumeroQuadriMultipli();
			for (int i=0; i < max; i++) {
				// Element 4 of each row fetched with index 0 is parsed as a number, not used as a
				// field code. A null or non-numeric string throws here, so the list stops after
				// three entries. With no rows the total is 0.
				totale_aliquota_ADD+=new Double((String) posizione.getQuadroMultiplo(i,0).elementAt(4)).doubleValue();
			}
			listaAD.addElement(new Double(totale_aliquota_ADD));
			listaAD.addElement(new Double(getDoubleValue("D00202")));
			listaAD.addElement(new Double(getDoubleValue("D00302")));
			listaAD.addElement(new Double(getDoubleValue("D00502")));
			listaAD.addElement(new Double(getDoubleValue("D00802")));
			listaAD.addElement(new Double(getDoubleValue("D01601")));
			listaAD.addElement(new Double(getDoubleValue("D01602")));
			listaAD.addElement(new Double(getDoubleValue("D01901")+getDoubleValue("D02001")+getDoubleValue("D02101")));
			listaAD.addElement(new Double(getDoubleValue("D02201")));
			listaAD.addElement(new Double(getDoubleValue("D02601")));
			listaAD.addElement(new Double(getDoubleValue("D02701")));
			listaAD.addElement(new Double(getDoubleValue("D02901")));
			listaAD.addElement(new Double(getDoubleValue("D03401")));
			listaAD.addElement(new Double(getDoubleValue("D04701")));
			listaAD.addElement(new Double(getDoubleValue("D04801")));
			listaAD.addElement(new Double(getDoubleValue("D04901")));
			listaAD.addElement(new Double(getDoubleValue("D05001")));
			listaAD.addElement(new Double(getDoubleValue("D05201")));
			listaAD.addElement(new Double(getDoubleValue("E00801")));
			listaAD.addElement(new Double(getDoubleValue("E00901")));
		}
		catch(Exception e){
			MetodiUtili.logEccezioni(e);
		}
		return listaAD;
	}

	public String[] getDescrizioniGruppiOmogenei() {
		String[] descrizioneGruppiOmogenei = new String[6];
		descrizioneGruppiOmogenei[0] = "Studi di ingegneria di piccole dimensioni despecializzati";
		descrizioneGruppiOmogenei[1] = "Studi di ingegneria che effettuano prevalentemente attivita' di consulenza";
		descrizioneGruppiOmogenei[2] = "Studi di ingegneria specializzati nel settore del processo industriale";
		descrizioneGruppiOmogenei[3] = "Studi di ingegneria di grandi dimensioni";
		descrizioneGruppiOmogenei[4] = "Studi di ingegneria specializzati nel settore dell'impiantistica";
		descrizioneGruppiOmogenei[5] = "Studi di ingegneria specializzati nella realizzazione di opere di ingegneria civile";
		return descrizioneGruppiOmogenei;
	}
	
	/** 	REGRESSIONE PER DETERMINARE LE VARIABILI "REGGIAR"
	* @return Vector - contiene i valori delle variabili (Double)*/	
	public Vector getRegressione(){
		Vector listaRegressione = new Vector();
		try{
			double dat = 0;
			double min_anni_laurea_5 = 0;
			double min_anni_laurea_6 = 0;
			double num_soci = 0;
			double mat_acq = 0;
			double mat_acq_altreun=0;
			
			// redditi d'impresa
			if (tipoReddito!=2) {
				double unitAttivita=0;
				int max=posizione.getNumeroQuadriMultipli();
				for (int i=0; i < max; i++) {
					// Here elements 2, 3 and 4 of each row fetched with index 2 are field codes,
					// and getDoubleValue reads their amounts. Elements 2 and 3 add to mat_acq,
					// element 4 to unitAttivita.
					mat_acq=mat_acq+getDoubleValue((String) posizione.getQuadroMultiplo(i,2).elementAt(2))+getDoubleValue((String) posizione.getQuadroMultiplo(i,2).elementAt(3));
					unitAttivita+=getDoubleValue((String) posizione.getQuadroMultiplo(i,2).elementAt(4));
				}
				
			    // Subtracts X00401 and 30% of the part of mat_acq above X00401, floored at 0.
			    // F01001 1000, X00401 200 and mat_acq 600 give 1000-200-0.3*400 = 680. A mat_acq
			    // below X00401 makes the 0.3 term negative and raises the result.
			    mat_acq_altreun=max(0, getDoubleValue("F01001")-getDoubleValue("X00401")-(0.3*(mat_acq-getDoubleValue("X00401"))));
			    double cvProd=max(0, getDoubleValue("F00101")+getDoubleValue("F00901")+mat_acq_altreun-getDoubleValue("F00501"));
				listaRegressione.addElement(new Double(cvProd));
			    // Every variable below follows the same sequence: append, set by name, then
			    // getModel of that name passed to addRegr.
			    setValueInGericoModel("CvProd",cvProd);
				addRegr(getModel("CvProd"));
				
				double spesAcquServ=getDoubleValue("F01301");
				listaRegressione.addElement(new Double(spesAcquServ));
			    setValueInGericoModel("SpesAcquServ",spesAcquServ);
				addRegr(getModel("SpesAcquServ"));				
				
				// F01201 less 20% of X00301, floored at 0: 1000 and 500 give 900.
				double speseLavDip=max(0,getDoubleValue("F01201")-(0.2*getDoubleValue("X00301")));
				listaRegressione.addElement(new Double(speseLavDip));
			    setValueInGericoModel("SpeseLavDip",speseLavDip);
				addRegr(getModel("SpeseLavDip"));

				double beni=max(0,getDoubleValue("F01101")-getDoubleValue("X00201")-(0.5*getDoubleValue("X00101")));
				listaRegressione.addElement(new Double(beni));
			    setValueInGericoModel("Beni",beni);
				addRegr(getModel("Beni"));

				double sociAsso=0;
				// When A01001 is 0, only A00601 and A00801 count; otherwise A01001 is added less
				// one, so 2, 1 and 3 give 2+1+3-1 = 5.
				if (getDoubleValue("A01001")==0) {
					sociAsso=getDoubleValue("A00601")+getDoubleValue("A00801");
				} else {
					sociAsso=getDoubleValue("A00601")+getDoubleValue("A00801")+getDoubleValue("A01001")-1;
				}
				listaRegressione.addElement(new Double(sociAsso));
			    // The model receives the value truncated to int, while the Vector keeps the
			    // double.
			    setValueInGericoModel("SociAsso",(int) sociAsso);
				addRegr(getModel("SociAsso"));
			    
				listaRegressione.addElement(new Double(unitAttivita));
			    setValueInGericoModel("TotMqAtt",(int) unitAttivita);
				addRegr(getModel("TotMqAtt"));
			    
				return listaRegressione;				
			}
			
			// dat counts the years from AnnoIscriz to the year before the key's year, and only
			// when the CodiceFiscale field passes isCodFisc; otherwise it is 0. A key year 10
			// above AnnoIscriz gives 9, and a later AnnoIscriz is floored to 0.
			if (((CodFiscModel)posizione.getCampo("CodiceFiscale")).isCodFisc()){
				dat=max(0,(double)(posizione.getChiave().getAnno()-1)-getDoubleValue("AnnoIscriz"));
			}else{
				dat = 0;
			}
							
			// EtaProf goes to the model but not to the Vector, whose first two entries are the
			// capped values below: dat 8 gives 5 and 6, dat 3 gives 3 and 3.
			setValueInGericoModel("EtaProf", (int) dat);
			addRegr(getModel("EtaProf"));
		    
			min_anni_laurea_5=min(5,dat);
			listaRegressione.addElement(new Double(min_anni_laurea_5));
		    
			min_anni_laurea_6=min(6,dat);
			listaRegressione.addElement(new Double(min_anni_laurea_6));
		    
			// A00502 is divided by 100, so 250 becomes 2.5 in the Vector and 2 in the model after
			// the int cast.
			num_soci=getDoubleValue("A00502")/100; 
			listaRegressione.addElement(new Double(num_soci));
			setValueInGericoModel("NumeroSoci", (int) num_soci);
			addRegr(getModel("NumeroSoci"));
			double altriCompensi = max(0, getDoubleValue("G00201")-(0.2*getDoubleValue("X00301"))); 
			double acqMerci = 0;
			double redditoDiLavoro=0;
		    // acqMerci is reused. It is first the sum of the amounts found through elements 2 and
		    // 3 of each row, then the floored adjusted value computed as in the other branch but
		    // from G00401, then G00501 for the next variable.
		    int max=posizione.getNumeroQuadriMultipli();
			for (int i=0; i < max; i++) 
				acqMerci=acqMerci+getDoubleValue((String) posizione.getQuadroMultiplo(i,2).elementAt(2))+getDoubleValue((String) posizione.getQuadroMultiplo(i,2).elementAt(3));
			acqMerci = max(0,getDoubleValue("G00401")-getDoubleValue("X00401")- (0.3*(acqMerci-getDoubleValue("X00401"))));
			// Adjusted purchases plus altriCompensi (G00201 less 20% of X00301, floored at 0) plus
			// G00301.
			redditoDiLavoro=acqMerci+altriCompensi+getDoubleValue("G00301");
			listaRegressione.addElement(new Double(redditoDiLavoro));
			setValueInGericoModel("SpeseLavDipCollComp", redditoDiLavoro);
			addRegr(getModel("SpeseLavDipCollComp"));
			acqMerci = getDoubleValue("G00501");
			listaRegressione.addElement(new Double(acqMerci));
			setValueInGericoModel("Consumi", acqMerci);
			addRegr(getModel("Consumi"));
		    
			double redditoAltriSpeseDeducibili=getDoubleValue("G00601");
			listaRegressione.addElement(new Double(redditoAltriSpeseDeducibili));
			setValueInGericoModel("AltreSpese", redditoAltriSpeseDeducibili);
			addRegr(getModel("AltreSpese"));		    
			// Recomputed as G00501 plus G00601, the sum of the two previous entries.
			redditoAltriSpeseDeducibili=getDoubleValue("G00501")+getDoubleValue("G00601");
			listaRegressione.addElement(new Double(redditoAltriSpeseDeducibili));
			setValueInGericoModel("ConsumiAltreSpese", redditoAltriSpeseDeducibili);
			addRegr(getModel("ConsumiAltreSpese"));		    
		    // This branch yields nine entries in all, ending with D00301 and D01601, both
		    // truncated to int for the model.
		    double progDef =getDoubleValue("D00301");
			listaRegressione.addElement(new Double(progDef));
			setValueInGericoModel("ProgDef",(int) progDef);
			addRegr(getModel("ProgDef"));

			double consDiv=getDoubleValue("D01601");
			listaRegressione.addElement(new Double(consDiv));
			setValueInGericoModel("ConsDiv",(int) consDiv);
			addRegr(getModel("ConsDiv"));
		}
		catch(Exception e){
			MetodiUtili.logEccezioni(e);
		}
		return listaRegressione;
	}
	
	/** 	REGRESSIONE PER DETERMINARE LE VARIABILI "byETA"
	* @return Vector - contiene i valori delle variabili (Double)*/	
	public Vector getRegressioneEtaP(){
		// For tipoReddito 2 the result has nine entries, matching getRegressione's count for 2,
		// with only the first two non-zero. For any other value it has six zeros, matching the
		// other branch. The counts match only when neither method hits an exception.
		Vector listaRegressione = new Vector();
		try {
			double dat = 0;
			double min_anni_laurea_5 = 0;
			double min_anni_laurea_6 = 0;

			if (tipoReddito==2) {
				// Same dat rule as getRegressione, and EtaProf is again recorded in the model.
				if (((CodFiscModel)posizione.getCampo("CodiceFiscale")).isCodFisc()){
					dat=max(0,(double)(posizione.getChiave().getAnno()-1)-getDoubleValue("AnnoIscriz"));
				}else{
					dat = 0;
				}

				setValueInGericoModel("EtaProf", (int) dat);
				addRegr(getModel("EtaProf"));
			    
				min_anni_laurea_5=min(5,dat);
				listaRegressione.addElement(new Double(min_anni_laurea_5));
			    
				min_anni_laurea_6=min(6,dat);
				listaRegressione.addElement(new Double(min_anni_laurea_6));

				// le restanti variabili non dipendono dall'eta' professionale
				listaRegressione.addElement(new Double(0));
				listaRegressione.addElement(new Double(0));
				listaRegressione.addElement(new Double(0));
				listaRegressione.addElement(new Double(0));
				listaRegressione.addElement(new Double(0));
				listaRegressione.addElement(new Double(0));
				listaRegressione.addElement(new Double(0));
			}
			else
			{
				listaRegressione.addElement(new Double(0));
				listaRegressione.addElement(new Double(0));
				listaRegressione.addElement(new Double(0));
				listaRegressione.addElement(new Double(0));
				listaRegressione.addElement(new Double(0));
				listaRegressione.addElement(new Double(0));
			}
		}
		catch(Exception e){
			MetodiUtili.logEccezioni(e);
		}
		return listaRegressione;
	}
	
}
