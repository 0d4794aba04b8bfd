/*
 * Assembles, for one Posizione, two ordered vectors of Double values read from its numbered fields
 * and from its multiple-quadro rows. getAD gathers raw amounts, sums and 0/1 flags, while
 * getRegressione derives regression inputs, floors, caps and powers. Values come from the
 * inherited getDoubleValue. Eight of the regression values are also written under a name with
 * setValueInGericoModel, read back with getModel and passed to addRegr, so each set must come
 * before its get. Both methods catch any exception, log it through MetodiUtili and return the
 * vector built so far, which can then be shorter than the index comments suggest.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD40U extends Calcolo{

	public CalcoloSD40U(Posizione posizione) {
		super(posizione);
	}

	public CalcoloSD40U(Posizione posizione, Object[] oggetti) {
		super(posizione,oggetti);
	}


	/**
	 * Builds 60 entries, positions 0 to 59, in the order of the trailing index comments. Adding,
	 * removing or reordering a line shifts every later position, so any code that reads this
	 * vector by index must change with it.
	 */
	public Vector getAD(){

		Vector vettore = new Vector();

		try{

			Double donne = new Double(getDoubleValue("A00101")+getDoubleValue("A00201")
					+getDoubleValue("A00301"));
			vettore.addElement(donne); //0

			Double uomini = new Double(getDoubleValue("A00401")+getDoubleValue("A00501")
					+getDoubleValue("A00601")+getDoubleValue("A00701")
					+getDoubleValue("A00801")+getDoubleValue("A00901"));
			vettore.addElement(uomini);//1

			// somme delle colonne 2, 3 e 5 dei quadri multipli
			Double stimaphB = new Double(0);
			Double stimaphS = new Double(0);
			Double stimaphC = new Double(0);
			// Sums the numeric strings at elements 2, 3 and 5 of row 0 of each multiple quadro.
			// With no quadri all three stay 0. A string Double.valueOf cannot parse throws
			// NumberFormatException, which ends the method early through the catch.
			for(int i=0; i<posizione.getNumeroQuadriMultipli(); i++) {
				stimaphB=stimaphB+Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(2));
				stimaphS=stimaphS+Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(3));
				stimaphC=stimaphC+Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(5));
			}
			vettore.addElement(stimaphB);//2
			vettore.addElement(stimaphS);//3
			vettore.addElement(stimaphC);//4

			Double cvStPr = new Double(getDoubleValue("C00101"));
			vettore.addElement(cvStPr);//5

			Double costiFabbricati = new Double(getDoubleValue("C00601"));
			vettore.addElement(costiFabbricati);//6

			Double costiMacchinari = new Double(getDoubleValue("C00701"));
			vettore.addElement(costiMacchinari);//7

			// Set to 1 only when C00901 equals exactly 1; any other value, such as 2 or 0.5,
			// leaves 0.
			Double check_C00901 = new Double(0);
			if(getDoubleValue("C00901")==1)
				check_C00901 = new Double(1);
			vettore.addElement(check_C00901); //8


			Double developement_costs = new Double(getDoubleValue("C01001"));  //costo di sviluppo
			vettore.addElement(developement_costs);//9


			Double reN = new Double(getDoubleValue("C01101")+getDoubleValue("C01201")
					+getDoubleValue("C01301"));
			vettore.addElement(reN);//10

			//check major e spinner rispettivamente 1 e 4
			Double levInn = new Double(0);   //1=major 4=spinner
			if(getDoubleValue("C01701")==1) levInn = new Double(1);
			vettore.addElement(levInn); //11

			Double Spinner_IC = new Double(0);
			if(getDoubleValue("C01701")==4) Spinner_IC = new Double(1);
			vettore.addElement(Spinner_IC);//12

			vettore.addElement(new Double(getDoubleValue("C02801")));//13

			vettore.addElement(new Double(getDoubleValue("D00301")));//14
			vettore.addElement(new Double(getDoubleValue("D00401")));//15
			vettore.addElement(new Double(getDoubleValue("D00501")));//16
			vettore.addElement(new Double(getDoubleValue("D01001")));//17
			vettore.addElement(new Double(getDoubleValue("D01101")));//18
			vettore.addElement(new Double(getDoubleValue("D02101")));//19
			vettore.addElement(new Double(getDoubleValue("D02301")));//20
			vettore.addElement(new Double(getDoubleValue("D03001")));//21
			vettore.addElement(new Double(getDoubleValue("D03202")));//22
			vettore.addElement(new Double(getDoubleValue("D03302")));//23
			vettore.addElement(new Double(getDoubleValue("D03402")));//24
			vettore.addElement(new Double(getDoubleValue("D03502")));//25

			// Is 1 when at least one of D03201, D03301, D03401 or D03501 equals 1; their paired
			// ...02 amounts are stored separately at positions 22 to 25.
			Double soc_tramD = new Double(0);
			if(getDoubleValue("D03201")==1 || getDoubleValue("D03301")==1 ||
					getDoubleValue("D03401")==1 || getDoubleValue("D03501")==1)
				soc_tramD = new Double(1);
			vettore.addElement(soc_tramD); //26
			vettore.addElement(new Double(getDoubleValue("D03602")));//27
			vettore.addElement(new Double(getDoubleValue("D03702")));//28
			vettore.addElement(new Double(getDoubleValue("D03802")));//29
			vettore.addElement(new Double(getDoubleValue("D03902")));//30
			vettore.addElement(new Double(getDoubleValue("D04002")));//31
			vettore.addElement(new Double(getDoubleValue("D04102")));//32

			// Same rule for D03801 to D04101, whose ...02 amounts sit at positions 29 to 32.
			Double soc_tramE = new Double(0);
			if(getDoubleValue("D03801")==1 || getDoubleValue("D03901")==1 ||
					getDoubleValue("D04001")==1 || getDoubleValue("D04101")==1)
				soc_tramE = new Double(1);
			vettore.addElement(soc_tramE);//33

			vettore.addElement(new Double(getDoubleValue("D04201")));//34
			vettore.addElement(new Double(getDoubleValue("D04401")));//35
			vettore.addElement(new Double(getDoubleValue("D04501")));//36
			vettore.addElement(new Double(getDoubleValue("D04601")));//37
			vettore.addElement(new Double(getDoubleValue("D04901")));//38
			vettore.addElement(new Double(getDoubleValue("D05001")));//39
			vettore.addElement(new Double(getDoubleValue("D05101")));//40
			vettore.addElement(new Double(getDoubleValue("D05201")));//41
			vettore.addElement(new Double(getDoubleValue("D05501")));//42

			Double NT_SM = new Double(getDoubleValue("D05601") +getDoubleValue("D05701"));
			vettore.addElement(NT_SM);//43

			vettore.addElement(new Double(getDoubleValue("D05901")));//44
			vettore.addElement(new Double(getDoubleValue("D06001")));//45
			vettore.addElement(new Double(getDoubleValue("D06101")));//46
			vettore.addElement(new Double(getDoubleValue("D06401")));//47
			vettore.addElement(new Double(getDoubleValue("E00201")));//48
			vettore.addElement(new Double(getDoubleValue("E00401")));//49
			vettore.addElement(new Double(getDoubleValue("E00601")));//50
			vettore.addElement(new Double(getDoubleValue("E00701")));//51
			vettore.addElement(new Double(getDoubleValue("E00801")));//52
			vettore.addElement(new Double(getDoubleValue("E01001")));//53
			vettore.addElement(new Double(getDoubleValue("E01701")));//54
			vettore.addElement(new Double(getDoubleValue("E01801")));//55
			vettore.addElement(new Double(getDoubleValue("E02501")));//56
			vettore.addElement(new Double(getDoubleValue("E02601")));//57
			vettore.addElement(new Double(getDoubleValue("E02701")));//58
			vettore.addElement(new Double(getDoubleValue("E02901")));//59

		}catch (Exception e) {
			// The exception is logged instead of rethrown, so a failure midway returns a partial
			// vector rather than an error.
			common.MetodiUtili.logEccezioni(e);
		}
		return vettore;
	}

	/**
	 * The array initializer builds a new array on each call, so a caller that modifies the result
	 * does not change later results.
	 */
	public String[] getDescrizioniGruppiOmogenei(){

		String gruppiOmogenei[] ={"Imprese in conto terzi specializzate nell'assemblaggio e cablaggio",
				"Imprese in conto proprio specializzate nella produzione di trasformatori",
				"Imprese in conto proprio di pi\u00f9 grandi dimensioni",
				"Imprese monocommittenti",
				"Imprese in conto terzi specializzate nel cablaggio di cavi e fili",
				"Imprese in conto terzi di pi\u00f9 grandi dimensioni",
				"Imprese in conto terzi specializzate nella produzione e installazione di apparecchiature elettromeccaniche",
				"Imprese specializzate nella manutenzione di motori e generatori",
				"Imprese in conto terzi specializzate nella produzione di trasformatori",
				"Imprese in conto proprio con produzione prevalente di motori e generatori",
				"Imprese in conto terzi specializzate in lavorazioni meccaniche e di assemblaggio",
				"Imprese in conto proprio specializzate nella produzione di apparecchiature elettromeccaniche",
				"Imprese di piccole dimensioni specializzate nell'assemblaggio e cablaggio in conto proprio",
				"Imprese specializzate nell'installazione di apparecchi elettrici" };

		return gruppiOmogenei;
	}

	/**
	 * Produces sixteen entries in fixed order: ICV, SAS, NL, BENI, CLFAM, Nsoc,
	 * SociPrevAssoPrevCollFami, the square root of BENI, three caps scaled by AD_zanichelli, a
	 * flat cap, BENI to the powers 0.3, 0.4 and 0.8, and localVar.
	 */
	public Vector getRegressione(){
		Vector vettoreS = new Vector();

		//Lettura delle variabili necessarie per il calcolo della regressione
		try {
			Double ICV=new Double(0);
			// Floored at 0: for example F00101=100, F00901=20, F01001=30 and F00501=200 give
			// max(-50, 0) = 0.
			ICV= new Double (max((getDoubleValue("F00101")+getDoubleValue("F00901")
					+getDoubleValue("F01001"))-getDoubleValue("F00501"),0));
			vettoreS.addElement(ICV);
			utils.ValoreCella variabile = null;
			// Each named value is stored first and then read back as a ValoreCella for addRegr, so
			// the set must come before getModel for the same name.
			setValueInGericoModel("CVProS",ICV.doubleValue());
			variabile = getModel("CVProS");
			addRegr(variabile);

			Double SAS = new Double (getDoubleValue("F01301"));
			vettoreS.addElement(SAS);//COSTO PER SERVIZI ACQUISTATI
			setValueInGericoModel("SpesAcquServ",SAS.doubleValue());
			variabile = getModel("SpesAcquServ");
			addRegr(variabile);


			double NL=0;
			// Subtracts X00101 from F01201 and adds X00201; no floor is applied, so the result can
			// be negative.
			NL = (getDoubleValue("F01201") - getDoubleValue("X00101")+getDoubleValue("X00201"));
			Double NLs = new Double (NL);
			vettoreS.addElement(NLs);//SPESA PER PERSONALE

			setValueInGericoModel("SpeseLavDip",NLs.doubleValue());
			variabile = getModel("SpeseLavDip");
			addRegr(variabile);

			Double BENI = new Double(getDoubleValue("F01101"));
			vettoreS.addElement(BENI);//BENI STRUMENTALI
			setValueInGericoModel("Beni",BENI.doubleValue());
			variabile = getModel("Beni");
			addRegr(variabile);


			Double CLFAM = new Double(getDoubleValue("A01201"));
			vettoreS.addElement(CLFAM); //Colaboratori nell'impresa familiare
			setValueInGericoModel("CollFam",CLFAM.doubleValue());
			variabile = getModel("CollFam");
			addRegr(variabile);

			Double Nsoc = new Double(0);
			// When A01601 is nonzero, A01601 minus one is added: A01401=2 and A01601=3 give
			// 2+(3-1)=4, while A01601=0 gives just 2.
			if (getDoubleValue("A01601")==0)
				Nsoc=getDoubleValue("A01401");
			else
				Nsoc=getDoubleValue("A01401")+(getDoubleValue("A01601")-1);
			vettoreS.addElement(Nsoc);

			setValueInGericoModel("SociReg",Nsoc.doubleValue());
			variabile = getModel("SociReg");
			addRegr(variabile);

			Double SociPrevAssoPrevCollFami = new Double(0);
			// Same rule as Nsoc with A01201 added, so in both branches this equals CLFAM plus
			// Nsoc.
			if (getDoubleValue("A01601")==0)
				SociPrevAssoPrevCollFami=getDoubleValue("A01201")+getDoubleValue("A01401");
			else
				SociPrevAssoPrevCollFami=getDoubleValue("A01201")+(getDoubleValue("A01401")+(getDoubleValue("A01601")-1));
			vettoreS.addElement(SociPrevAssoPrevCollFami);

			setValueInGericoModel("SociPrevAssoPrevCollFami",SociPrevAssoPrevCollFami.doubleValue());
			variabile = getModel("SociPrevAssoPrevCollFami");
			addRegr(variabile);

			double radice_beni_strum=0;
			//radice calcolata solo per valori positivi
			if(BENI.doubleValue()>0) {
				radice_beni_strum = Math.sqrt(BENI.doubleValue());
			} else radice_beni_strum=0;

			vettoreS.addElement(new Double(radice_beni_strum)); //RADICE QUADRATA dei beni strumentali


			// (AD2 - NUMERO ADDETTI)
			Double AD_zanichelli =  new Double(0);

			// The isCodFisc flag picks the formula. When true, A01201 and 1 are added with no
			// floor. When false, A01601 and A01801 are added instead and the total is floored at
			// 1. In both branches the A00101 to A00901 sum is divided by 312.
			boolean r = ((CodFiscModel)posizione.getCampo("CodiceFiscale")).isCodFisc();
			if(r) {
				AD_zanichelli =   new Double(
						(getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301")+
								getDoubleValue("A00401")+getDoubleValue("A00501")+getDoubleValue("A00601")+
								getDoubleValue("A00701")+getDoubleValue("A00801")+getDoubleValue("A00901"))/312
						+getDoubleValue("A01001")+getDoubleValue("A01201")+getDoubleValue("A01401")+1);
			} else
				AD_zanichelli =   new Double(
						max((getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301")+
								getDoubleValue("A00401")+getDoubleValue("A00501")+getDoubleValue("A00601")+
								getDoubleValue("A00701")+getDoubleValue("A00801")+getDoubleValue("A00901"))/312
								+getDoubleValue("A01001")+getDoubleValue("A01401")+getDoubleValue("A01601")+
								getDoubleValue("A01801"),1));



			// AD_zanichelli is never added to the vector; it only scales these three caps, each
			// min(ICV, amount × AD_zanichelli). Example with the flag false: an A00101 to A00901
			// total of 624, A01401=1 and the other added fields 0 give 624/312+1 = 3, so the caps
			// become 60000, 75000 and 180000.
			Double costi_fiss_20mila_euro = new Double(min(
					ICV.doubleValue(),  20000*AD_zanichelli.doubleValue()));
			vettoreS.addElement(costi_fiss_20mila_euro);


			Double costi_fiss_25mila_euro = new Double(min(
					ICV.doubleValue(),  25000*AD_zanichelli.doubleValue()));
			vettoreS.addElement(costi_fiss_25mila_euro);

			Double costi_f_60mila_euro = new Double(min(
					ICV.doubleValue(),  60000*AD_zanichelli.doubleValue()));
			vettoreS.addElement(costi_f_60mila_euro);

			// 2500000/2.5 is evaluated in floating point to 1000000.0, so this caps ICV at one
			// million regardless of AD_zanichelli.
			Double critical_value = new Double (min(
					ICV.doubleValue(),  2500000/2.5));
			vettoreS.addElement(critical_value);


			// A non-positive BENI gives 0 for all three powers instead of calling Math.pow, which
			// returns NaN for a negative base with these fractional exponents.
			double BENI3 = 0;
			if (BENI.doubleValue() > 0) {
				BENI3 = Math.pow(BENI.doubleValue(), 0.3);
			} else
				BENI3 = 0;
			vettoreS.addElement(new Double(BENI3));          // Beni a Potenza 0.3


			double BENI4 = 0;
			if (BENI.doubleValue() > 0) {
				BENI4 = Math.pow(BENI.doubleValue(), 0.4);
			} else
				BENI4 = 0;
			vettoreS.addElement(new Double(BENI4));          // Beni a Potenza 0.4

			double BENI8 = 0;
			if (BENI.doubleValue() > 0) {
				BENI8 = Math.pow(BENI.doubleValue(), 0.8);
			} else
				BENI8 = 0;
			vettoreS.addElement(new Double(BENI8));          // Beni a Potenza 0.8

			Double localVar = new Double(0);
			// Repeats the element-2 sum that getAD stores at its position 2, with the same parsing
			// failure.
			for(int i=0; i<posizione.getNumeroQuadriMultipli(); i++) {
				localVar=localVar+Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(2));
			}
			vettoreS.addElement(localVar);

			setValueInGericoModel("LocaDestProd",localVar.doubleValue());
			variabile = getModel("LocaDestProd");
			addRegr(variabile);

		}catch (Exception e) {
			// As in getAD, the failure is only logged, so both the vector and the addRegr calls
			// stop at the failing step.
			common.MetodiUtili.logEccezioni(e);
		}
		return vettoreS;
	}

}
