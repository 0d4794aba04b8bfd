/*
 * Builds, for one Posizione, two numeric vectors from fields read with getDoubleValue. getAD lists
 * field values, some divided by a constant, some summed over repeated quadri and some added
 * together. getRegressione derives the regression variables and also stores several of them by
 * name through setValueInGericoModel and addRegr. Both vector methods catch any exception, log it
 * with MetodiUtili.logEccezioni and return what was built up to that point, so a failure gives a
 * shorter vector instead of an error. CalcoloSD41UAS reads the regression elements by position, so
 * the order of the addElement calls is part of the contract.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD41U extends Calcolo{

	public CalcoloSD41U(Posizione posizione){
		super(posizione);
	}

	public CalcoloSD41U(Posizione posizione, Object[] parametri){
		super(posizione, parametri);
	}

	/**
	 * Returns one Double per entry in a fixed order: three A values divided by 312.0, then four
	 * totals over repeated quadri, then C, D and E values, a few of them summed in groups. Nothing
	 * is clamped, so negative fields pass through as getDoubleValue returns them.
	 */
	public Vector getAD() throws Exception{
		Vector AD = new Vector();
		double numlav=0;

		try
		{
			// Each of the first three fields is divided by the same 312.0; for example, 624
			// becomes 2.0.
			double valore = getDoubleValue("A00301")/312.0;
			AD.addElement(new Double( valore ));

			valore = getDoubleValue("A00401")/312.0;
			AD.addElement(new Double( valore ));

			valore = getDoubleValue("A00501")/312.0;

			AD.addElement(new Double(valore));
			
			//B00401 lavoratori di sesso maschile
			 int conta = posizione.getNumeroQuadriMultipli();
 	  		// conta chooses how many per-quadro fields are summed; with 3, the first three codes
 	  		// in the chain are added, and with zero the element is 0.0. The same count drives the
 	  		// three blocks below, and each block appends exactly one element when conta is from 0
 	  		// to 5.
 	  		if (conta==0) AD.addElement(new Double(0.0));
 	  		else if (conta==1) AD.addElement(new Double(getDoubleValue("B00401")));
 	  		else if (conta==2) AD.addElement(new Double(getDoubleValue("B00401")+getDoubleValue("B01801")));
 	  		else if (conta==3) AD.addElement(new Double(getDoubleValue("B00401")+getDoubleValue("B01801")+getDoubleValue("B03201")));
 	  		else if (conta==4) AD.addElement(new Double(getDoubleValue("B00401")+getDoubleValue("B01801")+getDoubleValue("B03201")+ getDoubleValue("B04601")));						 	  		
 	  		else if (conta==5) AD.addElement(new Double(getDoubleValue("B00401")+getDoubleValue("B01801")+getDoubleValue("B03201")+ getDoubleValue("B04601")+getDoubleValue("B06001")));

			 //B00501 lavoratori di sesso femminile
	  		if (conta==0) AD.addElement(new Double(0.0));
			else if (conta==1) AD.addElement(new Double(getDoubleValue("B00501")));
			else if (conta==2) AD.addElement(new Double(getDoubleValue("B00501")+getDoubleValue("B01901")));
			else if (conta==3) AD.addElement(new Double(getDoubleValue("B00501")+getDoubleValue("B01901")+getDoubleValue("B03301")));
			else if (conta==4) AD.addElement(new Double(getDoubleValue("B00501")+getDoubleValue("B01901")+getDoubleValue("B03301")+ getDoubleValue("B04701")));    	  		
			else if (conta==5) AD.addElement(new Double(getDoubleValue("B00501")+getDoubleValue("B01901")+getDoubleValue("B03301")+ getDoubleValue("B04701") + getDoubleValue("B06101")));  


			  //B00701 lavoratori con età <=17 anni
	  		if (conta==0) AD.addElement(new Double(0.0));
			else if (conta==1) AD.addElement(new Double(getDoubleValue("B00701")));
			else if (conta==2) AD.addElement(new Double(getDoubleValue("B00701")+getDoubleValue("B02101")));
			else if (conta==3) AD.addElement(new Double(getDoubleValue("B00701")+getDoubleValue("B02101")+getDoubleValue("B03501")));
			else if (conta==4) AD.addElement(new Double(getDoubleValue("B00701")+getDoubleValue("B02101")+getDoubleValue("B03501")+ getDoubleValue("B04901")));    	  		
			else if (conta==5) AD.addElement(new Double(getDoubleValue("B00701") + getDoubleValue("B02101") + getDoubleValue("B03501") + getDoubleValue("B04901") + getDoubleValue("B06301")));  
			//B00901 rapporti di lavoro flessibile
			  
			  if (conta==0) AD.addElement(new Double(0.0));
		else if (conta==1) AD.addElement(new Double(getDoubleValue("B00901")));
		else if (conta==2) AD.addElement(new Double(getDoubleValue("B00901")+getDoubleValue("B02301")));
		else if (conta==3) AD.addElement(new Double(getDoubleValue("B00901")+getDoubleValue("B02301")+getDoubleValue("B03701")));
		else if (conta==4) AD.addElement(new Double(getDoubleValue("B00901")+getDoubleValue("B02301")+getDoubleValue("B03701")+ getDoubleValue("B05101")));    	  		
		else if (conta==5) AD.addElement(new Double(getDoubleValue("B00901")+getDoubleValue("B02301")+getDoubleValue("B03701")+ getDoubleValue("B05101") + getDoubleValue("B06501")));  
			  
			  
			// From here on, each element is a single field or a fixed group sum and does not
			// depend on conta.
			AD.addElement(new Double(getDoubleValue("C00601")));
			AD.addElement(new Double(getDoubleValue("C00801")));
			AD.addElement(new Double(getDoubleValue("C01001")));

			// C01101, C01201 and C01301 go out as one element, their sum; for example, 2, 3 and 5
			// give 10.0.
			double c1 = getDoubleValue("C01101");
			c1 += getDoubleValue("C01201");
			c1 += getDoubleValue("C01301");
			AD.addElement(new Double(c1));

			AD.addElement(new Double(getDoubleValue("C02001")));
			AD.addElement(new Double(getDoubleValue("C02301")));
			AD.addElement(new Double(getDoubleValue("C02401")));
			AD.addElement(new Double(getDoubleValue("C02501")));
			AD.addElement(new Double(getDoubleValue("C02601")));
			AD.addElement(new Double(getDoubleValue("C02701")));
			AD.addElement(new Double(getDoubleValue("C02801")));
			AD.addElement(new Double(getDoubleValue("D00201")));
			AD.addElement(new Double(getDoubleValue("D00301")));
			AD.addElement(new Double(getDoubleValue("D00401")));
			AD.addElement(new Double(getDoubleValue("D00501")));
			AD.addElement(new Double(getDoubleValue("D00601")));
			AD.addElement(new Double(getDoubleValue("D00801")));
			AD.addElement(new Double(getDoubleValue("D00901")));
			AD.addElement(new Double(getDoubleValue("D01201")));
			AD.addElement(new Double(getDoubleValue("D01301")));
			AD.addElement(new Double(getDoubleValue("D01701")));
			AD.addElement(new Double(getDoubleValue("D01901")));
			AD.addElement(new Double(getDoubleValue("D02001")));
			AD.addElement(new Double(getDoubleValue("D02301")));
			AD.addElement(new Double(getDoubleValue("D02901")));
			// From D02901 on, most codes come in pairs ending in 01 and 02, and each is added as
			// its own element, 01 first.
			AD.addElement(new Double(getDoubleValue("D02902")));
			AD.addElement(new Double(getDoubleValue("D03201")));
			AD.addElement(new Double(getDoubleValue("D03202")));
			AD.addElement(new Double(getDoubleValue("D03301")));
			AD.addElement(new Double(getDoubleValue("D03302")));
			AD.addElement(new Double(getDoubleValue("D03701")));
			AD.addElement(new Double(getDoubleValue("D03702")));
			AD.addElement(new Double(getDoubleValue("D03801")));
			AD.addElement(new Double(getDoubleValue("D03802")));
			AD.addElement(new Double(getDoubleValue("D03901")));
			AD.addElement(new Double(getDoubleValue("D03902")));
			AD.addElement(new Double(getDoubleValue("D04001")));
			AD.addElement(new Double(getDoubleValue("D04002")));
			AD.addElement(new Double(getDoubleValue("D04301")));
			AD.addElement(new Double(getDoubleValue("D04302")));
			AD.addElement(new Double(getDoubleValue("D04401")));
			AD.addElement(new Double(getDoubleValue("D04402")));
			AD.addElement(new Double(getDoubleValue("D04501")));
			AD.addElement(new Double(getDoubleValue("D04502")));
			AD.addElement(new Double(getDoubleValue("D04601")));
			AD.addElement(new Double(getDoubleValue("D04602")));
			AD.addElement(new Double(getDoubleValue("D04801")));
			AD.addElement(new Double(getDoubleValue("D04802")));

			// Two pair sums, each one element: D05201 plus D05301, then D05401 plus D05501.
			double d1 = getDoubleValue("D05201");
			d1 += getDoubleValue("D05301");
			AD.addElement(new Double(d1));

			double d2 = getDoubleValue("D05401");
			d2 += getDoubleValue("D05501");
			AD.addElement(new Double(d2));

			AD.addElement(new Double(getDoubleValue("D05701")));
			AD.addElement(new Double(getDoubleValue("D05801")));
			AD.addElement(new Double(getDoubleValue("D05901")));
			AD.addElement(new Double(getDoubleValue("D06001")));
			AD.addElement(new Double(getDoubleValue("D06101")));
			AD.addElement(new Double(getDoubleValue("D06201")));
			AD.addElement(new Double(getDoubleValue("D06801")));
			AD.addElement(new Double(getDoubleValue("D07101")));
			AD.addElement(new Double(getDoubleValue("D07201")));
			AD.addElement(new Double(getDoubleValue("D07301")));
			AD.addElement(new Double(getDoubleValue("E00301")));
			AD.addElement(new Double(getDoubleValue("E00401")));
			AD.addElement(new Double(getDoubleValue("E00501")));
			AD.addElement(new Double(getDoubleValue("E00701")));
			AD.addElement(new Double(getDoubleValue("E00801")));
			AD.addElement(new Double(getDoubleValue("E00901")));
			AD.addElement(new Double(getDoubleValue("E01101")));
			AD.addElement(new Double(getDoubleValue("E01301")));
			AD.addElement(new Double(getDoubleValue("E01501")));
			AD.addElement(new Double(getDoubleValue("E01801")));
			AD.addElement(new Double(getDoubleValue("E01901")));
			AD.addElement(new Double(getDoubleValue("E02001")));
			AD.addElement(new Double(getDoubleValue("E02201")));
			AD.addElement(new Double(getDoubleValue("E02501")));

			double d3 = getDoubleValue("E03001");
			d3 += getDoubleValue("E03101");
			d3 += getDoubleValue("E03201");
			AD.addElement(new Double(d3));

			AD.addElement(new Double(getDoubleValue("E03401")));
			AD.addElement(new Double(getDoubleValue("E03601")));
			AD.addElement(new Double(getDoubleValue("E03801")));
			AD.addElement(new Double(getDoubleValue("E03901")));
			AD.addElement(new Double(getDoubleValue("E04101")));

		}catch(Exception e){ MetodiUtili.logEccezioni(e); }

		// After an exception, the partly filled vector is returned, so its size shows how far the
		// build got.
		return AD;
	}

	/**
	 * Builds a new array of 14 fixed descriptions on each call, so a caller can change its copy
	 * without affecting later calls.
	 */
	public String[] getDescrizioniGruppiOmogenei(){
		return new String[]{"Imprese di più grandi dimensioni specializzate nella fabbricazione di attrezzature e sistemi ausiliari per l'industria elettronica",
				 			"Imprese di manutenzione, installazione e riparazione di apparecchi elettromedicali",
				 			"Imprese di più grandi dimensioni produttrici di sistemi di gestione e, produzione e controllo dei processi industriali",
				 			"Imprese specializzate nell'assemblaggio e manutenzione di computer e periferiche e sistemi di automazione d'ufficio",
				 			"Imprese produttrici di attrezzature e sistemi ausiliari per l'industria elettronica",
				 			"Imprese produttrici di sistemi di gestione, produzione e controllo dei processi industriali",
				 			"Imprese di installazione e manutenzione di apparecchi elettrici ed elettronici in conto proprio",
				 			"Imprese operanti in conto terzi specializzate nell'assemblaggio di schede elettroniche",
				 			"Imprese specializzate in servizi di manutenzione, assistenza e riparazione  di impianti radiotelevisivi e di amplificazione sonora",
				 			"Imprese specializzate nella fabbricazione di apparecchi elettromedicali e loro accessori",
				 			"Imprese specializzate nella lavorazione e manutenzione di componenti elettronici attivi e passivi",
				 			"Imprese operanti in conto terzi orientate alla progettazione, lavorazione e installazione di sistemi per l'automazione industriale",
				 			"Imprese operanti in conto terzi specializzate nella fabbricazione di componenti elettromeccanici",
				 			"Imprese di installazione e manutenzione di apparecchi elettrici ed elettronici in conto terzi"};

	}

	/**
	 * Builds ten values in this order: clamped CV, staff costs, service costs, SociFam, Beni,
	 * three powers of Beni, CV capped at 1200000, and its base-10 log. CalcoloSD41UAS rescales
	 * positions 5 to 9 by index, so inserting or reordering elements changes which values it
	 * corrects.
	 */
	public Vector getRegressione() throws Exception{
		Vector regressione = new Vector();

		try
		{
			double F00101 = getDoubleValue("F00101");

			double F00501 = getDoubleValue("F00501");

			double F00901 = getDoubleValue("F00901");

			double F01001 = getDoubleValue("F01001");			

			// valore non limitato a zero, usato sotto per la soglia e il logaritmo
			double CvProd = F00101 + F00901 + F01001 - F00501;


			// The vector and the model both get CvProd clamped at zero, while the cap and the log
			// below use the raw value. With a CvProd of -500, element 0 is 0.0, the capped element
			// is -500 and the log is 0.0.
			regressione.addElement(new Double(max(CvProd,0.0)));
			setValueInGericoModel("CvProd", max(CvProd,0.0));
			// Each named variable is stored with setValueInGericoModel, and then the entry that
			// getModel fetches under that same string is passed to addRegr, so the two names must
			// match.
			addRegr(getModel("CvProd"));


			// This is F01201 minus X00101 plus X00201; for example, 1000, 200 and 50 give 850.
			Double speseLavDip = new Double(getDoubleValue("F01201") -getDoubleValue("X00101") + getDoubleValue("X00201"));

			regressione.addElement(speseLavDip);
			setValueInGericoModel("SpeseLavDip", speseLavDip.doubleValue());
			addRegr(getModel("SpeseLavDip"));


			double spesaAcqSer = getDoubleValue("F01301");

			regressione.addElement(new Double(spesaAcqSer));
			setValueInGericoModel("SpeseAcqSer", spesaAcqSer);
			addRegr(getModel("SpeseAcqSer"));

			double accessori = getDoubleValue("A01601");
			double SociFam;
			// With A01601 at zero, SociFam is A01201 plus A01401; otherwise A01601 minus one is
			// added as well, so 1, 2 and 3 give 5.
			if (accessori==0) SociFam=getDoubleValue("A01201") + getDoubleValue("A01401");
			else SociFam=getDoubleValue("A01401") + accessori - 1 + getDoubleValue("A01201");
			regressione.addElement(new Double ( SociFam));
			// The model receives SociFam cast to int, which drops any fraction, while the vector
			// keeps the double.
			setValueInGericoModel("SociFam", (int)SociFam);
			addRegr(getModel("SociFam"));

			double Beni = getDoubleValue("F01101");

			regressione.addElement(new Double(Beni));
			setValueInGericoModel("Beni", Beni);
			addRegr(getModel("Beni"));

			// variabile starts at 0.0 and is overwritten only when F01101 is positive, so for zero
			// or negative F01101 all three power elements are 0.0. Math.sqrt and Math.pow
			// therefore never receive a negative base.
			double variabile=0.0;
			if ( getDoubleValue("F01101")>0.0 )
				variabile = Math.sqrt(getDoubleValue("F01101"));
			regressione.addElement(new Double(variabile));

			// For an F01101 of 100, the three elements are 10, about 15.85 and about 39.81.
			if ( getDoubleValue("F01101")>0.0 )
				variabile = Math.pow(getDoubleValue("F01101"),0.6);
			regressione.addElement(new Double(variabile));

			if ( getDoubleValue("F01101")>0.0 )
				variabile = Math.pow(getDoubleValue("F01101"),0.8);
			regressione.addElement(new Double(variabile));

			// Caps CvProd at 1200000 with no lower bound; 1500000 becomes 1200000.
			double var1200000 = (CvProd<=1200000.0) ? CvProd : 1200000.0;

			regressione.addElement(new Double(var1200000));

			double logCV=0.0;
			// Takes the base-10 log by change of base, only for positive CvProd; 1000 gives 3.0 up
			// to rounding.
			if ( CvProd>0.0 )
				logCV = Math.log(CvProd)/Math.log(10.0);

			regressione.addElement(new Double(logCV));

		}catch(Exception e){ MetodiUtili.logEccezioni(e); }

		return regressione;
	}
}
