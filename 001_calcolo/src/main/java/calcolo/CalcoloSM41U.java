/*
 * Computes the input vectors for one sector's estimate from the declaration data held by the
 * Posizione passed to the Calcolo superclass. getAD collects sales, summed expenses from the
 * multiple quadri and raw D-section values, each at a fixed index. getDescrizioniGruppiOmogenei
 * returns the fixed group labels. getRegressione derives the regressors, appends each to its
 * vector and, for most of them, also writes the value into the model under a key and registers
 * that model with addRegr. Both vector methods log any exception and return whatever was added
 * before it.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM41U extends Calcolo{
	/**
	 * Costruttore della classe
	 */
	public CalcoloSM41U(Posizione pos){
		super(pos);
	}

	/**
	 * Consumers read the result by position, so the index noted on each addElement must stay
	 * stable when adding or reordering values.
	 */
	public Vector getAD(){
		Vector vet=new Vector();
		try{
			// Four A-section sales values are summed and divided by 312, for example 624000 / 312
			// = 2000.
			double ADFatturato=(getDoubleValue("A00101")+
							getDoubleValue("A00201")+
							getDoubleValue("A00301")+
							getDoubleValue("A00401"))/312;
			vet.addElement(new Double(ADFatturato));//0
			double ADSpeseMerci=0;
			double ADSpeseInformatica=0;
			double ADSpeseElettronica=0;
			double ADSpeseFotocopiatrici=0;
			double ADSpeseProgrammi=0;
			double ADSpeseUfficio=0;
			// With no multiple quadri the loop does not run and indices 1 to 6 are all zero.
			int n=posizione.getNumeroQuadriMultipli();
			// somma i valori dei quadri multipli
			for(int k=0;k<n;k++){
				// Each column (1, 2, 9, 10, 11 and 12 of quadro k, row 0) must be a String holding
				// a number; a null or non-numeric entry throws, and the catch then returns a
				// vector holding only index 0.
				ADSpeseMerci+=(Double.valueOf((String)posizione.getQuadroMultiplo(k,0).elementAt(1))).doubleValue();
				ADSpeseInformatica+=Double.valueOf((String)posizione.getQuadroMultiplo(k,0).elementAt(2)).doubleValue();
				ADSpeseElettronica+=Double.valueOf((String)posizione.getQuadroMultiplo(k,0).elementAt(9)).doubleValue();
				ADSpeseFotocopiatrici+=Double.valueOf((String)posizione.getQuadroMultiplo(k,0).elementAt(10)).doubleValue();
				ADSpeseProgrammi+=Double.valueOf((String)posizione.getQuadroMultiplo(k,0).elementAt(11)).doubleValue();
				ADSpeseUfficio+=Double.valueOf((String)posizione.getQuadroMultiplo(k,0).elementAt(12)).doubleValue();			  
			}
			vet.addElement(new Double(ADSpeseMerci));//1
			vet.addElement(new Double(ADSpeseInformatica));//2
			vet.addElement(new Double(ADSpeseElettronica));//3
			vet.addElement(new Double(ADSpeseFotocopiatrici));//4
			vet.addElement(new Double(ADSpeseProgrammi));//5
			vet.addElement(new Double(ADSpeseUfficio));//6
			// Indices 7 to 22 copy single D-section values unchanged, in the order listed.
			vet.addElement(new Double(getDoubleValue("D00101")));//7
			vet.addElement(new Double(getDoubleValue("D00201")));//8
			vet.addElement(new Double(getDoubleValue("D00601")));//9
			vet.addElement(new Double(getDoubleValue("D00901")));//10
			vet.addElement(new Double(getDoubleValue("D01001")));//11
			vet.addElement(new Double(getDoubleValue("D01201")));//12
			vet.addElement(new Double(getDoubleValue("D01301")));//13
			vet.addElement(new Double(getDoubleValue("D02401")));//14
			vet.addElement(new Double(getDoubleValue("D02501")));//15
			vet.addElement(new Double(getDoubleValue("D02601")));//16
			vet.addElement(new Double(getDoubleValue("D03301")));//17
			vet.addElement(new Double(getDoubleValue("D05001")));//18
			vet.addElement(new Double(getDoubleValue("D06101")));//19
			vet.addElement(new Double(getDoubleValue("D06201")));//20
			vet.addElement(new Double(getDoubleValue("D06601")));//21
			vet.addElement(new Double(getDoubleValue("D06801")));//22
			return vet;
		}catch (Exception e){
			// On failure the partial vector is still returned, so callers can receive fewer than
			// 23 elements.
			MetodiUtili.logEccezioni(e);
		}
		return vet;
	}

	/**
	 * Six labels, in the order of the homogeneous groups, at indices 0 to 5.
	 */
	public String[] getDescrizioniGruppiOmogenei(){
		String[] s=new String[6];
		s[0]="Ingrosso di piccole dimensioni con focalizzazione dell'assortimento sul comparto calcolatrici e registratori di cassa";
		s[1]="Esercizi commerciali all'ingrosso di medie dimensioni con assortimento focalizzato sul comparto delle fotocopiatrici";
		s[2]="Esercizi commerciali all'ingrosso di grandi dimensioni con focalizzazione dell'assortimento nel comparto informatico";
		s[3]="Esercizi commerciali all'ingrosso di piccole dimensioni specializzati nel comparto dei prodotti informatici";
		s[4]="Esercizi commerciali all'ingrosso con vendita al banco di piccole dimensioni con assortimento focalizzato sul comparto dei prodotti informatici";
		s[5]="Esercizi commerciali all'ingrosso con assortimento focalizzato sul comparto dei prodotti per l'informatica con vendita al dettaglio";
		return s;
	}

	/**
	 * Each step computes a value, appends it at the index noted, and for most steps stores it
	 * under a model key before passing that model to addRegr; the key string must match in both
	 * calls.
	 */
	public Vector getRegressione(){
		Vector vet=new Vector();
		try{
			double Cfin=getDoubleValue("F00101");
			double ImpostePersonali=getDoubleValue("F00901");
			double TotaleCostiGestioneNonCaratteristica=getDoubleValue("F00501");
			// For example F00101 = 100000, F00901 = 5000 and F00501 = 20000 give v = 85000;
			// max(v,0) is applied before v is stored and reused by every later step.
			double v=Cfin+ImpostePersonali-TotaleCostiGestioneNonCaratteristica;
			v=max(v,0);
			vet.addElement(new Double(v)); //0
			setValueInGericoModel("Cv",v);		
			addRegr(getModel("Cv"));
			double CostoProd_AcquServ_SpeseAcquServ=getDoubleValue("F01001")+getDoubleValue("F01301");
			vet.addElement(new Double(CostoProd_AcquServ_SpeseAcquServ)); //1
			setValueInGericoModel("CostoProdServSpesAcquServ",CostoProd_AcquServ_SpeseAcquServ);
			addRegr(getModel("CostoProdServSpesAcquServ"));
			double SpeseLavDip=getDoubleValue("F01201")-getDoubleValue("X00101")+getDoubleValue("X00201");
			vet.addElement(new Double(SpeseLavDip)); //2
			setValueInGericoModel("SpeseLavDip",SpeseLavDip);		
			addRegr(getModel("SpeseLavDip"));
			double Beni=getDoubleValue("F01101");
			double sBeni=0;
			// The vector receives the square root, for example Beni = 10000 gives 100, but the
			// model at the next lines receives the raw Beni; non-positive Beni stays 0 in the
			// vector.
			if(Beni>0) sBeni=Math.sqrt(Beni);
			vet.addElement(new Double(sBeni)); //3
			setValueInGericoModel("Beni",Beni);
			addRegr(getModel("Beni"));
			double SociPrevAssoPrevCollFam;
			// When A01101 is zero the count is A00701 + A00901; otherwise A01101 is added and one
			// is subtracted, for example 2 + 1 + 3 - 1 = 5.
			if(getDoubleValue("A01101")==0)
				SociPrevAssoPrevCollFam=(getDoubleValue("A00701")+getDoubleValue("A00901"))+0;
			else
				SociPrevAssoPrevCollFam=(getDoubleValue("A00701")+getDoubleValue("A00901")+getDoubleValue("A01101"))-1;
			vet.addElement(new Double(SociPrevAssoPrevCollFam)); //4
			setValueInGericoModel("SociPrevAssoPrevCollFami",SociPrevAssoPrevCollFam);
			addRegr(getModel("SociPrevAssoPrevCollFami"));
			double SociPrevAssoPrev;
			if(getDoubleValue("A01101")==0)
				SociPrevAssoPrev=(getDoubleValue("A00901"))+0;
			else
				SociPrevAssoPrev=(getDoubleValue("A00901")+getDoubleValue("A01101"))-1;
			vet.addElement(new Double(SociPrevAssoPrev)); //5
			setValueInGericoModel("SociPrevAssoPrev",SociPrevAssoPrev);
			addRegr(getModel("SociPrevAssoPrev"));
			// Indices 6 to 8 come from min of v against three fixed thresholds and are appended
			// only, with no model key or addRegr call.
			double d2=min(135000,v);
			vet.addElement(new Double(d2)); //6
			double d4=min(150000,v);
			vet.addElement(new Double(d4)); //7
			double d5=min(263000,v);
			vet.addElement(new Double(d5)); //8
			// Each D value is treated as a percentage of v, for example v = 85000 and D02601 = 20
			// give 85000 * 0.20 = 17000.
			double CostAppaVenSem=v*(getDoubleValue("D02601")/100);
			vet.addElement(new Double(CostAppaVenSem)); //9
			setValueInGericoModel("CvNoleggio",CostAppaVenSem);
			addRegr(getModel("CvNoleggio"));
			double CostAppaPostVendite=v*(getDoubleValue("D02501")/100);
			vet.addElement(new Double(CostAppaPostVendite)); //10
			setValueInGericoModel("CvAssTecn",CostAppaPostVendite);
			addRegr(getModel("CvAssTecn"));
			double CostVendAltriConsInf=v*(getDoubleValue("D02401")/100);
			vet.addElement(new Double(CostVendAltriConsInf)); //11
			setValueInGericoModel("CvConsInf",CostVendAltriConsInf);
			addRegr(getModel("CvConsInf"));
			double CostoVenAlt=v*(getDoubleValue("D01001")/100);
			vet.addElement(new Double(CostoVenAlt)); //12
			setValueInGericoModel("CvAltro",CostoVenAlt);
			addRegr(getModel("CvAltro"));
			double CostVendElettr=v*(getDoubleValue("D01701")/100);
			vet.addElement(new Double(CostVendElettr)); //13
			setValueInGericoModel("CvArredo",CostVendElettr);
			addRegr(getModel("CvArredo"));
			double CostoVenDettAgg=v*(getDoubleValue("D03801")/100);
			vet.addElement(new Double(CostoVenDettAgg)); //14
			setValueInGericoModel("CvPrivati",CostoVenDettAgg);
			addRegr(getModel("CvPrivati"));
		}catch (Exception e) {
			// Model keys set and regressors added before the failure stay in place, while the
			// vector stops at the last completed index.
			MetodiUtili.logEccezioni(e);
		}
		return vet;
	}
}
