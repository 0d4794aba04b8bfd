/*
 * Builds the input vectors for one sector's estimate from the Posizione handed to the Calcolo
 * superclass. getAD returns D-section values, some summed into groups, at fixed indices.
 * getDescrizioniGruppiOmogenei returns five fixed group labels. getRegressione derives regressors,
 * appends them to a vector and writes most of them into models that are then registered through
 * addRegr, or addTerr for the territorial cluster. Exceptions are logged inside each method and
 * the partially filled vector is returned.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSM42U extends Calcolo{
	/**
	 * Costruttore della Classe 
	 */
	public CalcoloSM42U(Posizione pos){
		super(pos);
	}

	/**
	 * Although declared to throw, every exception is caught and logged here, so callers receive a
	 * possibly shorter vector instead.
	 */
	public Vector getAD() throws Exception{
		Vector vet=new Vector();
		try{
			double rim=0;
			double CostoMateriali=getDoubleValue("D00401");
			vet.addElement(new Double(CostoMateriali)); //0
			// Indices 1 to 3 are sums of four, four and two D values; D01201 and D01801 are also
			// copied on their own later, at indices 7 and 18.
			double Confet_ServPerf_AltreVendite=getDoubleValue("D01101")+getDoubleValue("D01201")+getDoubleValue("D01301")+getDoubleValue("D01401"); 
			vet.addElement(new Double(Confet_ServPerf_AltreVendite)); //1
			double Lavorazioni_Riparo=getDoubleValue("D01801")+getDoubleValue("D01901")+getDoubleValue("D02001")+getDoubleValue("D02101");
			vet.addElement(new Double(Lavorazioni_Riparo)); //2
			double Confet_Protesi=getDoubleValue("D03201")+getDoubleValue("D03301");  
			vet.addElement(new Double(Confet_Protesi)); //3 			
			vet.addElement(new Double(getDoubleValue("D01501")));//4
			vet.addElement(new Double(getDoubleValue("D02901")));//5
			vet.addElement(new Double(getDoubleValue("D01001")));//6
			vet.addElement(new Double(getDoubleValue("D01201")));//7
			vet.addElement(new Double(getDoubleValue("D01701")));//8
			vet.addElement(new Double(getDoubleValue("D01601")));//9
			vet.addElement(new Double(getDoubleValue("D00501")));//10
			vet.addElement(new Double(getDoubleValue("D00901")));//11
			vet.addElement(new Double(getDoubleValue("D01901")));//12
			vet.addElement(new Double(getDoubleValue("D00801")));//13
			vet.addElement(new Double(getDoubleValue("D00101")));//14
			vet.addElement(new Double(getDoubleValue("D03001")));//15
			vet.addElement(new Double(getDoubleValue("D00301")));//16
			vet.addElement(new Double(getDoubleValue("D00201")));//17			
			vet.addElement(new Double(getDoubleValue("D01801")));//18
		}catch (Exception e){
			MetodiUtili.logEccezioni(e);
		}
		return vet;
	}

	public String[] getDescrizioniGruppiOmogenei(){
		String[] s=new String[5];
		s[0]="Ortopedie specializzate nelle lavorazioni"; //1
		s[1]="Commercianti al dettaglio di ausili uditivi"; //2
		s[2]="Ortopedie rivolte alle strutture sanitarie pubbliche e private"; //3
		s[3]="Punti vendita al dettaglio di articoli medicali ed ortopedici generalisti"; //4
		s[4]="Punti vendita al dettaglio di articoli medicali ed ortopedici tradizionali"; //5
		return s;   
	}

	/**
	 * Vector positions are fixed by the order of addElement calls, so any new regressor should be
	 * appended to keep indices 0 to 10 valid.
	 */
	public Vector getRegressione() throws Exception{
		Vector vet=new Vector();
		try{
			double numtitolari;
			// Zero in A01101 gives A00701 + A00901; a non-zero A01101 adds it and subtracts one,
			// for example 1 + 2 + 4 - 1 = 6.
			double TitSocColl=(getDoubleValue("A01101")==0) ?
					(getDoubleValue("A00701")+getDoubleValue("A00901")+0)
					:
						(getDoubleValue("A00701")+getDoubleValue("A00901")+getDoubleValue("A01101"))-1;
			numtitolari = TitSocColl;
			vet.addElement(new Double(numtitolari)); // 0
			// The model receives the count truncated to int while the vector keeps the double.
			setValueInGericoModel("SociAssoColl",(int)TitSocColl);
			addRegr(getModel("SociAssoColl"));
			double CostoProd_AcquServ_SpeseAcquServ=getDoubleValue("F01001")+getDoubleValue("F01301");
			vet.addElement(new Double(CostoProd_AcquServ_SpeseAcquServ)); //1
			setValueInGericoModel("CostProdServSpesAcquServ",CostoProd_AcquServ_SpeseAcquServ);		
			addRegr(getModel("CostProdServSpesAcquServ"));
			double Beni=getDoubleValue("F01101");	
			vet.addElement(new Double(Beni)); //2
			setValueInGericoModel("Beni",Beni);
			addRegr(getModel("Beni"));
			double SpeseLavDip=getDoubleValue("F01201")-getDoubleValue("X00101")+getDoubleValue("X00201"); 	
			vet.addElement(new Double(SpeseLavDip)); //3
			setValueInGericoModel("SpeseLavDip",SpeseLavDip);
			addRegr(getModel("SpeseLavDip"));
			double Cfin=getDoubleValue("F00101");
			double ImpPers=getDoubleValue("F00901");
			double TotalCostGNC=getDoubleValue("F00501");		
			// For example 60000 + 2000 - 12000 = 50000, then max(s,0) gives the value used by
			// every later threshold step.
			double s=Cfin+ImpPers-TotalCostGNC;
			s=max(s,0);
			vet.addElement(new Double(s)); //4 
			setValueInGericoModel("Cv",s);
			addRegr(getModel("Cv"));
			double SCC60=min(s,60000);
			vet.addElement(new Double(SCC60)); //5
			double SCC190=min(s,190000); 
			vet.addElement(new Double(SCC190)); //6
			double SCC200=min(s,200000); 
			vet.addElement(new Double(SCC200)); //7
			// The cluster number is looked up from the comtr.txt table with B00201 and is
			// registered through addTerr rather than addRegr.
			int terri=CalcoloSet.getClusterTerritoriale("comtr.txt",getValue("B00201"));
			setValueInGericoModel("Territorialita",terri);
			addTerr(getModel("Territorialita"));
			// Only cluster 5 gets min(s,75000); every other cluster stores 0 at index 8.
			double dummy1= terri == 5 ? min(s,75000) :0;
			vet.addElement(new Double(dummy1)); //8
			double VenLoc=getDoubleValue("B00501");
			vet.addElement(new Double(VenLoc)); //9
			// The int cast drops any fraction, so 45.7 square metres reaches the model as 45.
			setValueInGericoModel("SupLocVen",(int)VenLoc);
			addRegr(getModel("SupLocVen"));
			// Three B-section surfaces are summed before the same truncating cast.
			double LavLoc=getDoubleValue("B00801")+getDoubleValue("B00901")+getDoubleValue("B01601");
			vet.addElement(new Double(LavLoc)); //10
			setValueInGericoModel("SupLocLab",(int)LavLoc);
			addRegr(getModel("SupLocLab"));
		}catch (Exception e){
			MetodiUtili.logEccezioni(e);
		}
		return vet;
	}
}
