/*
 * Builds the input vectors for one sector's estimate from the Posizione given to the Calcolo
 * superclass. getAD first derives a coefficient K from fifteen D-section percentages and uses it
 * to scale sales, a head count and four B-section values, then appends raw D values.
 * getDescrizioniGruppiOmogenei returns eight fixed group labels. getRegressione computes
 * regressors, appending each to a vector and, for most of them, storing it in a model registered
 * through addRegr or, for territory, addTerr. Exceptions are logged and the partly built vector is
 * returned.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSM43U extends Calcolo{
	/**
	 * Costruttore della classe 
	 */
	public CalcoloSM43U(Posizione pos){
		super(pos);
	}

	public Vector getAD()
	{
		Vector vet=new Vector();
		try
		{
			double ADFatturato;
			double K;
			double TotTelaiNuovi;
			double TotTelaiRiparati;
			// vone feeds only the coefficient; it lists D00101 to D01601 but skips D00901.
			Vector vone=new Vector();
			vone.addElement(new Double(getDoubleValue("D00101")));
			vone.addElement(new Double(getDoubleValue("D00201")));
			vone.addElement(new Double(getDoubleValue("D00301")));
			vone.addElement(new Double(getDoubleValue("D00401")));
			vone.addElement(new Double(getDoubleValue("D00501")));
			vone.addElement(new Double(getDoubleValue("D00601")));
			vone.addElement(new Double(getDoubleValue("D00701")));
			vone.addElement(new Double(getDoubleValue("D00801")));
			vone.addElement(new Double(getDoubleValue("D01001")));			
			vone.addElement(new Double(getDoubleValue("D01101")));
			vone.addElement(new Double(getDoubleValue("D01201")));
			vone.addElement(new Double(getDoubleValue("D01301")));
			vone.addElement(new Double(getDoubleValue("D01401")));
			vone.addElement(new Double(getDoubleValue("D01501")));
			vone.addElement(new Double(getDoubleValue("D01601")));
			// coefficiente: (1 - massima percentuale/100)^2
			K=MetodiUtili.getMaxValue(vone);
			// For example a maximum of 40 gives 1 - 0.40 = 0.60, squared to 0.36; a maximum of 100
			// gives K = 0 and zeroes every scaled value below.
			K=(1-(K/100));
			K=Math.pow(K,2);
			// With a sales total of 312000 this gives 1000, times K = 0.36 gives 360 at index 0.
			ADFatturato=((getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301")+getDoubleValue("A00401"))/312)*K;
			vet.addElement(new Double(ADFatturato));

			double ADTotTelai;

			// The field must be a CodFiscModel; any other type throws, and the catch returns a
			// vector holding only index 0.
			if(((CodFiscModel)posizione.getCampo("CodiceFiscale")).isCodFisc())
				ADTotTelai=getDoubleValue("A00501")+getDoubleValue("A00701")+getDoubleValue("A00901");
			else
			{
				// In this branch A01101 counts only when positive and contributes one less than
				// its value, for example 1 + 0 + 2 + 3 - 1 = 5.
				ADTotTelai=(getDoubleValue("A00501")+getDoubleValue("A00901")+getDoubleValue("A01301"));
				if (getDoubleValue("A01101")>0)
					ADTotTelai = ADTotTelai + getDoubleValue("A01101") - 1;
			}
			ADTotTelai=ADTotTelai*K;
			vet.addElement(new Double(ADTotTelai)); //1

			// Indices 2 to 5 are B-section values scaled by the same K as indices 0 and 1.
			TotTelaiNuovi=getDoubleValue("B00501")*K;vet.addElement(new Double(TotTelaiNuovi)); //2

			TotTelaiRiparati=getDoubleValue("B00601")*K;vet.addElement(new Double(TotTelaiRiparati)); //3
			ADFatturato=(getDoubleValue("B00801")+
					getDoubleValue("B01301"))*K;vet.addElement(new Double(ADFatturato)); //4

			ADFatturato=getDoubleValue("B00901")*K;vet.addElement(new Double(ADFatturato)); //5
			// Indices 6 to 24 are raw D values, not scaled by K, including codes absent from vone.
			vet.addElement(new Double(getDoubleValue("D00101")));//6
			vet.addElement(new Double(getDoubleValue("D00201")));//7
			vet.addElement(new Double(getDoubleValue("D00301")));//8
			vet.addElement(new Double(getDoubleValue("D00401")));//9
			vet.addElement(new Double(getDoubleValue("D00501")));//10
			vet.addElement(new Double(getDoubleValue("D00601")));//11
			vet.addElement(new Double(getDoubleValue("D00701")));//12
			vet.addElement(new Double(getDoubleValue("D00801")));//13
			vet.addElement(new Double(getDoubleValue("D00901")));//14
			vet.addElement(new Double(getDoubleValue("D01001")));//15
			vet.addElement(new Double(getDoubleValue("D01101")));//16
			vet.addElement(new Double(getDoubleValue("D01201")));//17
			vet.addElement(new Double(getDoubleValue("D01301")));//18
			vet.addElement(new Double(getDoubleValue("D01401")));//19
			vet.addElement(new Double(getDoubleValue("D01501")));//20
			vet.addElement(new Double(getDoubleValue("D01601")));//21
			vet.addElement(new Double(getDoubleValue("D01901")));//22
			vet.addElement(new Double(getDoubleValue("D02501")));//23
			vet.addElement(new Double(getDoubleValue("D04802")));//24
		}catch (Exception e){ 
			MetodiUtili.logEccezioni(e);
		}
		return vet;	
	}

	public String[] getDescrizioniGruppiOmogenei() {
		String[] s=new String[8]; //SM43U
		s[0]="Esercizi specializzati nella vendita di trattori";
		s[1]="Esercizi specializzati nella vendita di mangimi";
		s[2]="Esercizi di piccole dimensioni specializzati nella vendita di macchine e attrezzature per il giardinaggio nuove";
		s[3]="Esercizi specializzati nella vendita di prodotti per l'agricoltura e per il giardinaggio";
		s[4]="Esercizi di grandi dimensioni specializzati nella vendita di macchine e attrezzature per il giardinaggio nuove";
		s[5]="Punti vendita despecializzati di grandi dimensioni";
		s[6]="Esercizi specializzati nella vendita di macchine e attrezzature per l'agricoltura";
		s[7]="Esercizi specializzati nella vendita di concimi, fertilizzanti, diserbanti, anticrittogamici, antiparassitari, insetticidi, disinfestanti e affini";

		return s;
	}

	/**
	 * No index markers appear here: the order is cost s, territorial value, two thresholds, two
	 * sales-share costs, services, labour, goods, head count and sales surface, indices 0 to 10.
	 */
	public Vector getRegressione(){
		Vector vet=new Vector();
		try{
			double Cfin=getDoubleValue("F00101");
			double ImpPers=getDoubleValue("F00901");
			double TotalCostGNC=getDoubleValue("F00501");		
			// For example 80000 + 3000 - 15000 = 68000 before max(s,0).
			double s=Cfin+ImpPers-TotalCostGNC;
			s=max(s,0);
			vet.addElement(new Double(s)); 
			setValueInGericoModel("Cv",s);
			addRegr(getModel("Cv"));

			int terri=CalcoloSet.getClusterTerritoriale("comtr.txt",getValue("B00201"));
			setValueInGericoModel("Territorialita",terri);
			addTerr(getModel("Territorialita"));
			// Clusters 1 and 4 carry s itself into index 1; every other cluster stores 0.
			double dummy = (terri==1 || terri ==4) ? s :0;
			vet.addElement(new Double(dummy)); 
			double SCC95=min(s,95000);
			vet.addElement(new Double(SCC95)); 
			double SCC125=min(s,125000); 
			vet.addElement(new Double(SCC125));
			// D01101 is a percentage of s, so s = 68000 and D01101 = 25 give 17000.
			double CostoVenSem=s*(getDoubleValue("D01101")/100);
			vet.addElement(new Double(CostoVenSem)); 
			setValueInGericoModel("CostoVendSem",CostoVenSem);
			addRegr(getModel("CostoVendSem"));
			double CostoVenCliPriv=s*(getDoubleValue("D01801")/100);		
			vet.addElement(new Double(CostoVenCliPriv)); 
			setValueInGericoModel("CostoVendCliPriv",CostoVenCliPriv);
			addRegr(getModel("CostoVendCliPriv"));
			double CostoProd_AcquServ_SpeseAcquServ=getDoubleValue("F01001")+getDoubleValue("F01301");		
			vet.addElement(new Double(CostoProd_AcquServ_SpeseAcquServ)); 
			setValueInGericoModel("CostoProdServSpesAcquServ",CostoProd_AcquServ_SpeseAcquServ);
			addRegr(getModel("CostoProdServSpesAcquServ"));
			// Same formula as in the other calculators, F01201 - X00101 + X00201, with the terms
			// in a different order.
			double SpeseLavDip=getDoubleValue("F01201")+getDoubleValue("X00201")-getDoubleValue("X00101"); 
			vet.addElement(new Double(SpeseLavDip)); 
			setValueInGericoModel("SpeseLavDip",SpeseLavDip);		
			addRegr(getModel("SpeseLavDip"));
			double Beni=getDoubleValue("F01101");
			vet.addElement(new Double(Beni)); 
			setValueInGericoModel("Beni",Beni);
			addRegr(getModel("Beni"));	
			// A zero A01101 gives A00701 + A00901; otherwise A01101 is added and one is
			// subtracted, and the model gets the int-truncated count.
			double TitSocColl=(getDoubleValue("A01101")==0) ?
					(getDoubleValue("A00701")+getDoubleValue("A00901")+0)
					:
						(getDoubleValue("A00701")+getDoubleValue("A00901")+getDoubleValue("A01101"))-1;			
			vet.addElement(new Double(TitSocColl)); 
			setValueInGericoModel("SociAssoColl",(int)TitSocColl);
			addRegr(getModel("SociAssoColl"));

			double varVenLoc=getDoubleValue("B00501");
			vet.addElement(new Double(varVenLoc)); 	
			// The cast truncates the surface before it reaches the model, while the vector keeps
			// the exact value.
			setValueInGericoModel("SupLocVen",(int)varVenLoc);
			addRegr(getModel("SupLocVen"));

		}catch (Exception e){
			MetodiUtili.logEccezioni(e);
		}
		return vet;
	}
}
