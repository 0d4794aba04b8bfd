/*
 * Computes, for one Posizione, the inputs of a sector scoring model whose twelve homogeneous
 * groups are quarrying and stone-working businesses. getAD reads form fields by code through the
 * inherited getDoubleValue and getSommaUnitaLocali and turns them into 65 indicator values in a
 * fixed order. getRegressione builds a vector of regression terms and, as it goes, pushes some of
 * the same values into named models through setValueInGericoModel and addRegr. Both methods work
 * by list position rather than by name, so whatever reads the returned Vectors, including the AS
 * subclass, indexes them by offset. Failures inside either method are logged, not thrown.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Holds no state of its own; every value is read through methods inherited from Calcolo, which
 * receives the Posizione.
 */
public class CalcoloTD04A extends Calcolo {

	/**
	 * Passes the Posizione straight to Calcolo; no other setup happens here.
	 */
	public CalcoloTD04A(Posizione posizione) {
		super(posizione);
	}

	/**
	 * Variant that also hands Calcolo an array of extra objects, whose use is defined there.
	 */
	public CalcoloTD04A(Posizione posizione, Object []objects) {
		super(posizione,objects);
	}

	/**
	 * Builds a new array on each call, so a caller may change it without affecting later calls;
	 * the 12 labels keep a fixed order.
	 */
	public String[] getDescrizioniGruppiOmogenei(){
		return new String[]{"Estrattori di tufo",
				"Imprese estrattive che operano in conto terzi",
				"Estrattori di granito",
				"Estrattori di sabbie silicee e non silicee",
				"Imprese che estraggono e lavorano materiali per coperture e rivestimenti",
				"Imprese che estraggono e lavorano calcare",
				"Imprese di grandi dimensioni che estraggono marmo",
				"Imprese di grandi dimensioni che estraggono e lavorano ghiaia e sabbia",
				"Imprese di piccole dimensioni che estraggono marmo",
				"Imprese specializzate nell'estrazione e lavorazione del porfido",
				"Imprese di piccole dimensioni che estraggono e lavorano in conto proprio materiali diversi",
				"Imprese di piccole dimensioni che estraggono e producono ghiaia e sabbie"};
	}

	/**
	 * Element k-1 holds fascia k, 65 Doubles in all. Fascia 1 is the sum of A001 to A008 divided
	 * by 312. Fasce 2 to 4 are summed over local units. Fasce 13 to 20 are shares of the D total.
	 * Every other fascia is a single field value.
	 */
	public Vector getAD(){
		Vector risultato=new Vector();
		// Any exception stops the filling and is only logged. The returned Vector then holds just
		// the elements added before the failure, so the later positions are absent rather than
		// zero.
		try{
		// Denominator for fasce 13 to 20: the first column of D004 to D020, 17 fields. For
		// example, if these sum to 120 and D00901 is 30, fascia 13 is 30/120*100 = 25. When the
		// total is zero or negative, each share takes the item's second column (for example
		// D00902) instead. That happens only if that column is positive and D00101 equals exactly
		// 100; otherwise the share is 0.
		double totaleD=
		    this.getDoubleValue("D00401")+
			this.getDoubleValue("D00501")+
			this.getDoubleValue("D00601")+
			this.getDoubleValue("D00701")+
			this.getDoubleValue("D00801")+
			this.getDoubleValue("D00901")+
			this.getDoubleValue("D01001")+
			this.getDoubleValue("D01101")+
			this.getDoubleValue("D01201")+
			this.getDoubleValue("D01301")+
			this.getDoubleValue("D01401")+
			this.getDoubleValue("D01501")+
			this.getDoubleValue("D01601")+
			this.getDoubleValue("D01701")+
			this.getDoubleValue("D01801")+
			this.getDoubleValue("D01901")+
			this.getDoubleValue("D02001");



		//fascia 1 (A.1)
		risultato.addElement(new Double(
		    (this.getDoubleValue("A00101")+
			this.getDoubleValue("A00201")+
			this.getDoubleValue("A00301")+
			this.getDoubleValue("A00401")+
			this.getDoubleValue("A00501")+
			this.getDoubleValue("A00601")+
			this.getDoubleValue("A00701")+
			this.getDoubleValue("A00801"))/312));

		//fascia 2 (B.1)
		risultato.addElement(new Double(this.getSommaUnitaLocali("B00501")));

		//fascia 3 (B.2)
		risultato.addElement(new Double(this.getSommaUnitaLocali("B00601")));

		//fascia 4 (B.4)
		risultato.addElement(new Double(this.getSommaUnitaLocali("B00801")));

		//fascia 5 (C.1)
		risultato.addElement(new Double(this.getDoubleValue("C00101")));

		//fascia 6 (C.2)
		risultato.addElement(new Double(this.getDoubleValue("C00201")));

		//fascia 7 (C.5)
		risultato.addElement(new Double(this.getDoubleValue("C00501")));

		//fascia 8 (C.10)
		risultato.addElement(new Double(this.getDoubleValue("C01001")));

		//fascia 9 (C.11)
		risultato.addElement(new Double(this.getDoubleValue("C01101")));

		//fascia 10 (C.14)
		risultato.addElement(new Double(this.getDoubleValue("C01401")));

		//fascia 11 (C.17)
		risultato.addElement(new Double(this.getDoubleValue("C01701")));

		//fascia 12 (D.2)
		risultato.addElement(new Double(this.getDoubleValue("D00201")));

		//fascia 13 (D.9)
		if(totaleD>0)
			risultato.addElement(new Double((this.getDoubleValue("D00901")/totaleD)*100));
		else if(totaleD<=0 && this.getDoubleValue("D00902")>0 && this.getDoubleValue("D00101")==100)
			risultato.addElement(new Double(this.getDoubleValue("D00902")));
		else
			risultato.addElement(new Double(0));


		//fascia 14 (D.10)
		if(totaleD>0)
			risultato.addElement(new Double((this.getDoubleValue("D01001")/totaleD)*100));
		else if(totaleD<=0 && this.getDoubleValue("D01002")>0 && this.getDoubleValue("D00101")==100)
			risultato.addElement(new Double(this.getDoubleValue("D01002")));
		else
			risultato.addElement(new Double(0));

		//fascia 15 (D.12)
		if(totaleD>0)
			risultato.addElement(new Double((this.getDoubleValue("D01201")/totaleD)*100));
		else if(totaleD<=0&& this.getDoubleValue("D01202")>0 && this.getDoubleValue("D00101")==100)
			risultato.addElement(new Double(this.getDoubleValue("D01202")));
		else
			risultato.addElement(new Double(0));

		//fascia 16 (D.13)
		if(totaleD>0)
			risultato.addElement(new Double((this.getDoubleValue("D01301")/totaleD)*100));
		else if(totaleD<=0&& this.getDoubleValue("D01302")>0 && this.getDoubleValue("D00101")==100)
			risultato.addElement(new Double(this.getDoubleValue("D01302")));
		else
			risultato.addElement(new Double(0));

		//fascia 17 (D.14)
		if(totaleD>0)
			risultato.addElement(new Double((this.getDoubleValue("D01401")/totaleD)*100));
		else if(totaleD<=0&& this.getDoubleValue("D01402")>0 && this.getDoubleValue("D00101")==100)
			risultato.addElement(new Double(this.getDoubleValue("D01402")));
		else
			risultato.addElement(new Double(0));

		//fascia 18 (D.15)
		if(totaleD>0)
			risultato.addElement(new Double((this.getDoubleValue("D01501")/totaleD)*100));
		else if(totaleD<=0&& this.getDoubleValue("D01502")>0 && this.getDoubleValue("D00101")==100)
			risultato.addElement(new Double(this.getDoubleValue("D01502")));
		else
			risultato.addElement(new Double(0));

		//fascia 19 (D.16)
		if(totaleD>0)
			risultato.addElement(new Double((this.getDoubleValue("D01601")/totaleD)*100));
		else if(totaleD<=0&& this.getDoubleValue("D01602")>0 && this.getDoubleValue("D00101")==100)
			risultato.addElement(new Double(this.getDoubleValue("D01602")));
		else
			risultato.addElement(new Double(0));

		//fascia 20 (D.19)
		if(totaleD>0)
			risultato.addElement(new Double((this.getDoubleValue("D01901")/totaleD)*100));
		else if(totaleD<=0 && this.getDoubleValue("D01902")>0 && this.getDoubleValue("D00101")==100)
			risultato.addElement(new Double(this.getDoubleValue("D01902")));
		else
			risultato.addElement(new Double(0));


		//fascia 21 (D.25)
		risultato.addElement(new Double(this.getDoubleValue("D02501")));

		//fascia 22 (D.24)
		risultato.addElement(new Double(this.getDoubleValue("D02401")));

		//fascia 23 (D.27)
		risultato.addElement(new Double(this.getDoubleValue("D02701")));

		//fascia 24 (D.28)
		risultato.addElement(new Double(this.getDoubleValue("D02801")));

		//fascia 25 (D.29)
		risultato.addElement(new Double(this.getDoubleValue("D02901")));

		//fascia 26 (D.30)
		risultato.addElement(new Double(this.getDoubleValue("D03001")));

		//fascia 27 (D.31)
		risultato.addElement(new Double(this.getDoubleValue("D03101")));

		//fascia 28 (D.32)
		risultato.addElement(new Double(this.getDoubleValue("D03201")));

		//fascia 29 (D.35)
		risultato.addElement(new Double(this.getDoubleValue("D03501")));

		//fascia 30 (D.36)
		risultato.addElement(new Double(this.getDoubleValue("D03601")));

		//fascia 31 (D.37)
		risultato.addElement(new Double(this.getDoubleValue("D03701")));

		//fascia 32 (D.38)
		risultato.addElement(new Double(this.getDoubleValue("D03801")));

		//fascia 33 (D.39)
		risultato.addElement(new Double(this.getDoubleValue("D03901")));

		//fascia 34 (D.43)
		risultato.addElement(new Double(this.getDoubleValue("D04301")));

		//fascia 35 (D.44)
		risultato.addElement(new Double(this.getDoubleValue("D04401")));

		//fascia 36 (D.45)
		risultato.addElement(new Double(this.getDoubleValue("D04501")));

		//fascia 37 (D.47)
		risultato.addElement(new Double(this.getDoubleValue("D04701")));

		//fascia 38 (D.48)
		risultato.addElement(new Double(this.getDoubleValue("D04801")));

		//fascia 39 (D.51)
		risultato.addElement(new Double(this.getDoubleValue("D05101")));

		//fascia 40 (D.52)
		risultato.addElement(new Double(this.getDoubleValue("D05201")));

		//fascia 41 (D.57)
		risultato.addElement(new Double(this.getDoubleValue("D05701")));

		//fascia 42 (D.60)
		risultato.addElement(new Double(this.getDoubleValue("D06001")));

		//fascia 43 (D.76)
		risultato.addElement(new Double(this.getDoubleValue("D07601")));

		//fascia 44 (D.77)
		risultato.addElement(new Double(this.getDoubleValue("D07701")));

		//fascia 45 (D.78)
		risultato.addElement(new Double(this.getDoubleValue("D07801")));

		//fascia 46 (E.1)
		risultato.addElement(new Double(this.getDoubleValue("E00101")));

		//fascia 47 (E.2)
		risultato.addElement(new Double(this.getDoubleValue("E00201")));

		//fascia 48 (E.5)
		risultato.addElement(new Double(this.getDoubleValue("E00501")));

		//fascia 49 (E.8)
		risultato.addElement(new Double(this.getDoubleValue("E00801")));

		//fascia 50 (E.9)
		risultato.addElement(new Double(this.getDoubleValue("E00901")));

		//fascia 51 (E.10)
		risultato.addElement(new Double(this.getDoubleValue("E01001")));

		//fascia 52 (E.11)
		risultato.addElement(new Double(this.getDoubleValue("E01101")));

		//fascia 53 (E.14)
		risultato.addElement(new Double(this.getDoubleValue("E01401")));

		//fascia 54 (E.15)
		risultato.addElement(new Double(this.getDoubleValue("E01501")));

		//fascia 55 (E.16)
		risultato.addElement(new Double(this.getDoubleValue("E01601")));

		//fascia 56 (E.17)
		risultato.addElement(new Double(this.getDoubleValue("E01701")));

		//fascia 57 (E.19)
		risultato.addElement(new Double(this.getDoubleValue("E01901")));

		//fascia 58 (E.20)
		risultato.addElement(new Double(this.getDoubleValue("E02001")));

		//fascia 59 (E.21)
		risultato.addElement(new Double(this.getDoubleValue("E02101")));

		//fascia 60 (E.22)
		risultato.addElement(new Double(this.getDoubleValue("E02201")));

		//fascia 61 (E.27)
		risultato.addElement(new Double(this.getDoubleValue("E02701")));

		//fascia 62 (E.28)
		risultato.addElement(new Double(this.getDoubleValue("E02801")));

		//fascia 63 (E.29)
		risultato.addElement(new Double(this.getDoubleValue("E02901")));

		//fascia 64 (E.30)
		risultato.addElement(new Double(this.getDoubleValue("E03001")));

		//fascia 65 (E.33)
		risultato.addElement(new Double(this.getDoubleValue("E03301")));

		}catch(Exception e){common.MetodiUtili.logEccezioni(e);}
		// The result is never null; it is empty if the very first read failed.
		return risultato;
	}

	/**
	 * The result is filled by position. Element 0 is CvProdCond, 1 is F01301 and 2 is the F12
	 * abatement. Elements 3 and 4 are the direct charges on risk capital and on third-party funds,
	 * and 5 is their sum. Element 6 is the square root of F01101, and elements 7 to 11 are F01101
	 * raised to 0.3, 0.7, 0.8, 0.6 and 0.4.
	 */
	public Vector getRegressione(){
		Vector risultato=new Vector();
		try{
		// Computed once and reused both for the SpeseLavDip model and as element 2, so both see
		// the same value.
		double abbattimentoF12=this.calcolaAbbattimentoF12();

		//spese virtuali lavoro dipendente
		this.setValueInGericoModel("SpeseLavDip",abbattimentoF12);
		// Model updates and vector additions are interleaved; keep this order, since element 0 is
		// read only after the SpeseLavDip model has been registered.
		this.addRegr(this.getModel("SpeseLavDip"));
		// Element 0 is read back below. Elements 3 and 4 are element 0 times (the sum of D043 to
		// D049)/100 times D06601/100 or D06701/100 respectively. For example, 1000 * 50/100 *
		// 20/100 = 100. Element 5 adds elements 3 and 4, so those positions must not move.
		risultato.addElement(new Double(this.getCvProdCond()));

		//spese virtuali
		this.setValueInGericoModel("CvProd",this.getCvProdCond());
		this.addRegr(this.getModel("CvProd"));
		// Element 1, the same F01301 value that is sent to the SpeseAcqSer model just below.
		risultato.addElement(new Double(this.getDoubleValue("F01301")));

		//spese virtuali servizi
		this.setValueInGericoModel("SpeseAcqSer",this.getDoubleValue("F01301"));
		this.addRegr(this.getModel("SpeseAcqSer"));
		// Element 2 is the abatement computed at the start, added after the three models have been
		// registered.
		risultato.addElement(new Double(abbattimentoF12));

		//diretti capitale di rischio
		risultato.addElement(new Double(((Double)risultato.elementAt(0)).doubleValue()*
				((this.getDoubleValue("D04301")+
						this.getDoubleValue("D04401")+
						this.getDoubleValue("D04501")+
						this.getDoubleValue("D04601")+
						this.getDoubleValue("D04701")+
						this.getDoubleValue("D04801")+
						this.getDoubleValue("D04901"))/100)*this.getDoubleValue("D06601")/100));


		//diretti mezzi di terzi
		risultato.addElement(new Double(((Double)risultato.elementAt(0)).doubleValue()*
				((this.getDoubleValue("D04301")+
						this.getDoubleValue("D04401")+
						this.getDoubleValue("D04501")+
						this.getDoubleValue("D04601")+
						this.getDoubleValue("D04701")+
						this.getDoubleValue("D04801")+
						this.getDoubleValue("D04901"))/100)*this.getDoubleValue("D06701")/100));

		//diretti capitale rischio + capitale terzi
		risultato.addElement(new Double(((Double)risultato.elementAt(3)).doubleValue()+((Double)risultato.elementAt(4)).doubleValue()));


		//BENI
		if(this.getDoubleValue("F01101") > 0)
			risultato.addElement(new Double(Math.pow(this.getDoubleValue("F01101"),0.5)));
		else
			risultato.addElement(new Double(0));

		// The Beni model receives the raw F01101 even when it is zero or negative, while the
		// vector holds 0 in that case. Element 6 is its square root, e.g. 10000 gives 100.
		this.setValueInGericoModel("Beni",this.getDoubleValue("F01101"));
		this.addRegr(this.getModel("Beni"));

		// Elements 7 to 11 are powers of F01101, each 0 when F01101 is not positive. That guard
		// also keeps Math.pow from returning NaN for a negative base with a fractional exponent.
		if(this.getDoubleValue("F01101") > 0)
		  risultato.addElement(new Double(Math.pow(this.getDoubleValue("F01101"),0.3)));
	    else
		  risultato.addElement(new Double(0));
		if(this.getDoubleValue("F01101") > 0)
		  risultato.addElement(new Double(Math.pow(this.getDoubleValue("F01101"),0.7)));
	    else
		  risultato.addElement(new Double(0));
		if(this.getDoubleValue("F01101") > 0)
		  risultato.addElement(new Double(Math.pow(this.getDoubleValue("F01101"),0.8)));
	    else
		  risultato.addElement(new Double(0));
		if(this.getDoubleValue("F01101") > 0)
		  risultato.addElement(new Double(Math.pow(this.getDoubleValue("F01101"),0.6)));
	    else
		  risultato.addElement(new Double(0));
		if(this.getDoubleValue("F01101") > 0)
		  risultato.addElement(new Double(Math.pow(this.getDoubleValue("F01101"),0.4)));
	    else
		  risultato.addElement(new Double(0));
	   }catch(Exception e){common.MetodiUtili.logEccezioni(e);}
		// As in getAD, a mid-way failure leaves a shorter Vector whose missing tail positions
		// cannot be read by index.
		return risultato;
	}

}
