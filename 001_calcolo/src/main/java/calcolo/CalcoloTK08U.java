/*
 * Builds numeric input vectors for one sector calculation from the values of a Posizione, which
 * are read through the inherited getDoubleValue and getSommaUnitaLocali.
 * getDescrizioniGruppiOmogenei returns 15 fixed labels. getAD returns raw values, each usually
 * followed by a 0–3 band indicator. getRegressione returns a vector whose content depends on
 * tipoReddito. Along the way it stores each named intermediate with setValueInGericoModel and then
 * registers it with addRegr(getModel(name)). Both vector methods catch any Exception, log it and
 * return whatever was appended before the failure, so a caller can receive a shorter vector.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Holds no state of its own. It relies on the inherited tipoReddito, isCodFisc and value accessors
 * that Calcolo sets up from the Posizione passed to the constructor.
 */
public class CalcoloTK08U extends Calcolo {
	
	/**
	 * Only forwards posiz to Calcolo. Every value read later in this class comes through that
	 * superclass state.
	 */
	public CalcoloTK08U(Posizione posiz) {
		super(posiz);
	}
		
    /**
     * Legge il nome del sottogruppo nel caso in cui quest'ultimo sia noto
     * 0 "Progettazione ed esecuzione di disegni tecnici per l'area meccanica",
	   1 "Progettazione ed esecuzione di progetti grafici",
	   2 "Multimedia",
	   3 "Urbanistica e arredo urbano",
	   4 "Tessile/Abbigliamento",
	   5 "Studi non specializzati",
	   6 "Esecuzione di illustrazioni/bozzetti/fumetti",
	   7 "Progettazione ed esecuzione di disegni tecnici per l'area impiantistica",
	   8 "Progettazione ed esecuzione di disegni tecnici per l'area edilizia",
	   9 "Arredamento",
	   10 "Esecuzione di disegni tecnici per l'area impiantistica",
	   11 "Esecuzione di disegni tecnici per l'area edilizia",
	   12 "Esecuzione di disegni tecnici per l'area meccanica",
	   13 "Studi non specializzati di grandi dimensioni",
	   14 "Studi di grandi dimensioni specializzati nella esecuzione di disegni tecnici per l'area meccanica"
     */
    public String[] getDescrizioniGruppiOmogenei()
	{
		// A new array is created on every call, so a caller that changes the returned array does
		// not affect later calls. The index of each label is its position here, matching the
		// numbering listed above.
		String[] gruppiOmog = {
				"Progettazione ed esecuzione di disegni tecnici per l'area meccanica",
				"Progettazione ed esecuzione di progetti grafici",
				"Multimedia",
				"Urbanistica e arredo urbano",
				"Tessile/Abbigliamento",
				"Studi non specializzati",
				"Esecuzione di illustrazioni/bozzetti/fumetti",
				"Progettazione ed esecuzione di disegni tecnici per l'area impiantistica",
				"Progettazione ed esecuzione di disegni tecnici per l'area edilizia",
				"Arredamento",
				"Esecuzione di disegni tecnici per l'area impiantistica",
				"Esecuzione di disegni tecnici per l'area edilizia",
				"Esecuzione di disegni tecnici per l'area meccanica",
				"Studi non specializzati di grandi dimensioni",
				"Studi di grandi dimensioni specializzati nella esecuzione di disegni tecnici per l'area meccanica"
		};
		return gruppiOmog;
	}
	
	/**
	 * Costruisce il vettore AD.
	 * Gli indicatori di fascia valgono 0 fino a 25, 1 fino a 50, 2 fino a 75 e 3 fino a 100.
	 */
	public Vector getAD()
	{	
		// The order of the addElement calls below fixes the position of every element in the
		// result. Adding or removing one shifts all the elements after it.
		Vector data=new Vector();
		
		try{
			// Sums the second-column values of rows D003 to D007. D01201, D01401 and D01501 below
			// are applied to this sum as percentages. Example: 10+20+0+30+20 gives Scarti=80.
			double Scarti=getDoubleValue("D00302")+getDoubleValue("D00402")
			+getDoubleValue("D00502")+getDoubleValue("D00602")
			+getDoubleValue("D00702");

			// Only A00101+A00201+A00301 are divided by 312; the other terms are added undivided.
			// When isCodFisc is true, the branch adds a constant 1 and includes A00701 but leaves
			// out A01101 and A01201. The other branch does the reverse. Example: the first three
			// summing to 624 with A00401=1 and the rest 0 gives 1+2+1=4 in the true branch and 3
			// in the false one.
			if(isCodFisc()==true)
				data.addElement(new Double(1+(getDoubleValue("A00101")+getDoubleValue("A00201")+
						getDoubleValue("A00301"))/312+getDoubleValue("A00401")+
						getDoubleValue("A00501")+getDoubleValue("A00701")+
						getDoubleValue("A00801")+getDoubleValue("A00901")+
						getDoubleValue("A01001")+getDoubleValue("A01301")));
			else
				data.addElement(new Double((getDoubleValue("A00101")+getDoubleValue("A00201")+
						getDoubleValue("A00301"))/312+getDoubleValue("A00401")+
						getDoubleValue("A00501")+getDoubleValue("A00801")+
						getDoubleValue("A00901")+getDoubleValue("A01001")+
						getDoubleValue("A01101")+getDoubleValue("A01201")+
						getDoubleValue("A01301")));
			//B00601 (numero unità locali)
			data.addElement(new Double(getSommaUnitaLocali("B00601")));
			//D00402
			data.addElement(new Double(getDoubleValue("D00402")));
			// The band is 0 for values ≤25, which includes negatives, 1 for ≤50, 2 for ≤75 and 3
			// for ≤100. A value above 100 appends no band, so every later element moves up one
			// position. Example: D00402=60 gives 2.
			if(getDoubleValue("D00402")<=25)
				data.addElement(new Double(0));
			else
				if(getDoubleValue("D00402")<=50)
					data.addElement(new Double(1));
				else
					if(getDoubleValue("D00402")<=75)
						data.addElement(new Double(2));
					else
						if(getDoubleValue("D00402")<=100)
							data.addElement(new Double(3));
			//D01001 + D01101
			data.addElement(new Double(getDoubleValue("D01001")+getDoubleValue("D01101")));
			// The sum is banded here, not each term alone. Example: D01001=20 and D01101=40 give
			// 60, so 2 is appended.
			if(getDoubleValue("D01001")+getDoubleValue("D01101")<=25)
				data.addElement(new Double(0));
			else
				if(getDoubleValue("D01001")+getDoubleValue("D01101")<=50)
					data.addElement(new Double(1));
				else
					if(getDoubleValue("D01001")+getDoubleValue("D01101")<=75)
						data.addElement(new Double(2));
					else
						if(getDoubleValue("D01001")+getDoubleValue("D01101")<=100)
							data.addElement(new Double(3));							
			
			//D01201
			data.addElement(new Double(getDoubleValue("D01201")*(getDoubleValue("D00102")+
			          getDoubleValue("D00202"))/100));
			// The same D01201 percentage is applied to Scarti. Example: D01201=50 and Scarti=80
			// give 40. For D01201, D01401 and D01501 the two raw shares come first, followed by
			// their two bands in the same order.
			data.addElement(new Double(getDoubleValue("D01201")*Scarti/100));	
			
			// Bands the share of D00102+D00202. Example: D01201=50 on 30+70=100 gives 50, so 1 is
			// appended.
			if(getDoubleValue("D01201")*(getDoubleValue("D00102")+getDoubleValue("D00202"))/100<=25)
				data.addElement(new Double(0));
			else
				if(getDoubleValue("D01201")*(getDoubleValue("D00102")+getDoubleValue("D00202"))/100<=50)
					data.addElement(new Double(1));
				else
					if(getDoubleValue("D01201")*(getDoubleValue("D00102")+getDoubleValue("D00202"))/100<=75)
						data.addElement(new Double(2));
					else
						if(getDoubleValue("D01201")*(getDoubleValue("D00102")+getDoubleValue("D00202"))/100<=100)
							data.addElement(new Double(3));
			
			// Bands the Scarti share computed above. Continuing the example, 40 falls in band 1.
			if(getDoubleValue("D01201")*Scarti/100<=25)
				data.addElement(new Double(0));
			else
				if(getDoubleValue("D01201")*Scarti/100<=50)
					data.addElement(new Double(1));
				else
					if(getDoubleValue("D01201")*Scarti/100<=75)
						data.addElement(new Double(2));
					else
						if(getDoubleValue("D01201")*Scarti/100<=100)
							data.addElement(new Double(3));	
							
			//D01301
			data.addElement(new Double(getDoubleValue("D01301")));
			// A single raw value, banded with the same four thresholds.
			if(getDoubleValue("D01301")<=25)
				data.addElement(new Double(0));
			else
				if(getDoubleValue("D01301")<=50)
					data.addElement(new Double(1));
				else
					if(getDoubleValue("D01301")<=75)
						data.addElement(new Double(2));
					else
						if(getDoubleValue("D01301")<=100)
							data.addElement(new Double(3));	
			
			//D01401
			data.addElement(new Double(getDoubleValue("D01401")*(getDoubleValue("D00102")+
			          getDoubleValue("D00202"))/100));
			// D01401 is applied as a percentage to the same two bases used for D01201: first
			// D00102+D00202, then Scarti.
			data.addElement(new Double(getDoubleValue("D01401")*Scarti/100));	
			
			// Band of the D00102+D00202 share of D01401. A share above 100 appends nothing.
			if(getDoubleValue("D01401")*(getDoubleValue("D00102")+getDoubleValue("D00202"))/100<=25)
				data.addElement(new Double(0));
			else
				if(getDoubleValue("D01401")*(getDoubleValue("D00102")+getDoubleValue("D00202"))/100<=50)
					data.addElement(new Double(1));
				else
					if(getDoubleValue("D01401")*(getDoubleValue("D00102")+getDoubleValue("D00202"))/100<=75)
						data.addElement(new Double(2));
					else
						if(getDoubleValue("D01401")*(getDoubleValue("D00102")+getDoubleValue("D00202"))/100<=100)
							data.addElement(new Double(3));
			
			// Band of the Scarti share of D01401.
			if(getDoubleValue("D01401")*Scarti/100<=25)
				data.addElement(new Double(0));
			else
				if(getDoubleValue("D01401")*Scarti/100<=50)
					data.addElement(new Double(1));
				else
					if(getDoubleValue("D01401")*Scarti/100<=75)
						data.addElement(new Double(2));
					else
						if(getDoubleValue("D01401")*Scarti/100<=100)
							data.addElement(new Double(3));		
							
			//D01501
			data.addElement(new Double(getDoubleValue("D01501")*(getDoubleValue("D00102")+
			          getDoubleValue("D00202"))/100));
			// D01501 follows the same four-element pattern: share on D00102+D00202, share on
			// Scarti, then their two bands.
			data.addElement(new Double(getDoubleValue("D01501")*Scarti/100));	
			
			// Band of the D00102+D00202 share of D01501.
			if(getDoubleValue("D01501")*(getDoubleValue("D00102")+getDoubleValue("D00202"))/100<=25)
				data.addElement(new Double(0));
			else
				if(getDoubleValue("D01501")*(getDoubleValue("D00102")+getDoubleValue("D00202"))/100<=50)
					data.addElement(new Double(1));
				else
					if(getDoubleValue("D01501")*(getDoubleValue("D00102")+getDoubleValue("D00202"))/100<=75)
						data.addElement(new Double(2));
					else
						if(getDoubleValue("D01501")*(getDoubleValue("D00102")+getDoubleValue("D00202"))/100<=100)
							data.addElement(new Double(3));
			
			// Band of the Scarti share of D01501.
			if(getDoubleValue("D01501")*Scarti/100<=25)
				data.addElement(new Double(0));
			else
				if(getDoubleValue("D01501")*Scarti/100<=50)
					data.addElement(new Double(1));
				else
					if(getDoubleValue("D01501")*Scarti/100<=75)
						data.addElement(new Double(2));
					else
						if(getDoubleValue("D01501")*Scarti/100<=100)
							data.addElement(new Double(3));			
			
			//D01701 + D01801
			data.addElement(new Double(getDoubleValue("D01701")+getDoubleValue("D01801")));
			// Bands the sum of the two fields. Example: 80+30=110 exceeds 100, so no band is
			// appended.
			if(getDoubleValue("D01701")+getDoubleValue("D01801")<=25)
				data.addElement(new Double(0));
			else
				if(getDoubleValue("D01701")+getDoubleValue("D01801")<=50)
					data.addElement(new Double(1));
				else
					if(getDoubleValue("D01701")+getDoubleValue("D01801")<=75)
						data.addElement(new Double(2));
					else
						if(getDoubleValue("D01701")+getDoubleValue("D01801")<=100)
							data.addElement(new Double(3));		
			
			//D01901
			data.addElement(new Double(getDoubleValue("D01901")));
			// Single value with its band.
			if(getDoubleValue("D01901")<=25)
				data.addElement(new Double(0));
			else
				if(getDoubleValue("D01901")<=50)
					data.addElement(new Double(1));
				else
					if(getDoubleValue("D01901")<=75)
						data.addElement(new Double(2));
					else
						if(getDoubleValue("D01901")<=100)
							data.addElement(new Double(3));		
			
			//D02101
			data.addElement(new Double(getDoubleValue("D02101")));
			// Last banded value. Only the two E fields follow.
			if(getDoubleValue("D02101")<=25)
				data.addElement(new Double(0));
			else
				if(getDoubleValue("D02101")<=50)
					data.addElement(new Double(1));
				else
					if(getDoubleValue("D02101")<=75)
						data.addElement(new Double(2));
					else
						if(getDoubleValue("D02101")<=100)
							data.addElement(new Double(3));																																									
			
			//E00101, E00301
			data.addElement(new Double(getDoubleValue("E00101")));
			// The E fields close the vector without band indicators.
			data.addElement(new Double(getDoubleValue("E00301")));
			
		} catch(Exception ex)
		{
			// Any failure stops filling the vector. The elements already appended are still
			// returned below.
			MetodiUtili.logEccezioni(ex);
		}
		// This can be a partial vector if an exception was logged above.
		return data;
	}
	
	/**
	 * With tipoReddito 1 the method reads the F fields, and with 2 it reads the G fields. Any
	 * other value returns an empty vector and stores nothing. In both branches the D001–D009 rows
	 * give one capped per-worker term each, and every row's count and percentage are also stored
	 * as VarN model values.
	 */
	public Vector getRegressione() {
		// As in getAD, the append order defines the layout. The model values stored along the way
		// are not part of this vector unless they are also appended.
		Vector data = new Vector();
		
		try
		{
			// Business-income branch, built on the F fields and on F01401 as the base for the
			// per-worker terms.
			if(tipoReddito == 1) {
				
				// SpeseLavDip
				double SpeseLavDip = calcolaAbbattimentoF12();				

				// Each name is first given its value, then registered through getModel. Every
				// model entry below follows this same set-then-register order.
				setValueInGericoModel("SpeseLavDip", SpeseLavDip);
				addRegr(getModel("SpeseLavDip"));
				
				// F01401, base del rapporto per addetto
				double F14 = getDoubleValue("F01401");
				
				// Determinazione F02-F05
				double F02 = getDoubleValue("F00101") + getDoubleValue("F00901");
				double F03 = getDoubleValue("F00501");
				// Compensi in the other branch uses the same formula on G00401. Example:
				// F01001=1000, X00301=100 and local-unit sums 300+200 give 1000−100−0.3·400=780.
				// Negative results become 0.
				double F04 = Math.max(getDoubleValue("F01001") - getDoubleValue("X00301") - 0.3*(getSommaUnitaLocali(("B00401")) + getSommaUnitaLocali(("B00501")) - getDoubleValue("X00301")), 0d);
				// Clamped at 0. Example: F02=5000, F03=1000 and F04=780 give 4780, which becomes
				// CvProd.
				double F05 = Math.max(F02 - F03 + F04, 0d);

				// CvProd
				double CvProd = F05;

				// CvProd is only stored in the model. Its value reaches the vector through F06 and
				// F07 below.
				setValueInGericoModel("CvProd", CvProd);
				addRegr(getModel("CvProd"));
				
				// F06
				// CvProd + SpeseLavDip + SpeseAcqSer
				double F06 = F05 + SpeseLavDip + getDoubleValue("F01301");

				// Each for loop bounded by i<1 runs exactly once, so each one appends exactly one
				// element.
				for (int i = 0; i < 1; i++)
					data.addElement(new Double(F06));
				
				// F07
				//CvProd + SpeseAcqSer
				double F07 = F05 + getDoubleValue("F01301");
					
				// F07 is F06 without SpeseLavDip.
				for (int i = 0; i < 1; i++)
					data.addElement(new Double(F07));	
				
				// SpeseAcqSer
				setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301"));
				// SpeseAcqSer is stored and registered but not appended. The next element is
				// SpeseLavDip.
				addRegr(getModel("SpeseAcqSer"));
				
				// SpeseLavDip is appended here, after F06 and F07 that already include it.
				for (int i = 0; i < 1; i++)
					data.addElement(new Double(SpeseLavDip));
									
				// ColNew
				for (int i = 0; i < 1; i++){
					// getColNew(4) is called twice, once for the vector and once for the model
					// value.
					data.addElement(new Double(getColNew(4)));
					// The same call result is stored, but after the loop has run.
					setValueInGericoModel("ColNew", getColNew(4));
				}
				addRegr(getModel("ColNew"));
				
				// SociNew
				for (int i = 0; i < 1; i++){
					// Same double-call pattern for getSociNew(4).
					data.addElement(new Double(getSociNew(4)));
					
					// The model name carries a Perc suffix while the vector element has none.
					setValueInGericoModel("SociNewPerc", getSociNew(4));
				}
				
				// Registered once, after the loop.
				addRegr(getModel("SociNewPerc"));
				
				// SociFam
				for (int i = 0; i < 1; i++){
					// Same double-call pattern for getSociFam(4).
					data.addElement(new Double(getSociFam(4)));
					
					// Stored under SociFamPerc.
					setValueInGericoModel("SociFamPerc", getSociFam(4));
				}
				
				// After this point the vector holds one capped term for each of rows D001–D009.
				addRegr(getModel("SociFamPerc"));			
				
				// D00101
				if(getDoubleValue("D00101") != 0)
				{					
					// The F14 share for the row, D00102/100, is divided by the row count D00101.
					// The result is floored at 423, divided by 13810, capped at 1 and multiplied
					// by the count again. Example: F14=100000, D00102=50 and D00101=2 give a ratio
					// of 25000; 25000/13810>1, so the term is 2. A ratio of 200 is raised to 423
					// and gives about 0.0613. The zero check above avoids dividing by a zero
					// count.
					for (int i = 0; i < 1; i++)
						data.addElement(new Double(
							Math.min(Math.max((F14 * getDoubleValue("D00102") / 100)/ getDoubleValue("D00101"),423)/13810,1)*
							   getDoubleValue("D00101")));
				}						
				else
					for (int i = 0; i < 1; i++)
						data.addElement(new Double(0));
				
				// The odd VarN holds the row count and the even VarN its percentage. Both are
				// stored whether or not the count was zero.
				setValueInGericoModel("Var1", getDoubleValue("D00101"));
				addRegr(getModel("Var1"));
				
				setValueInGericoModel("Var2",getDoubleValue("D00102"));	
				addRegr(getModel("Var2"));
								
				// D00201
				if (getDoubleValue("D00201") != 0)	
				{					
					// Same formula for row D002, with floor 880 and divisor 40470.
					for (int i = 0; i < 1; i++)
						data.addElement(new Double(
							Math.min(Math.max((F14 * getDoubleValue("D00202") / 100)/ getDoubleValue("D00201"),880)/40470,1)*
							   getDoubleValue("D00201")));
				}							
				else
					for (int i = 0; i < 1; i++)
						data.addElement(new Double(0));
				
				// Count for row D002.
				setValueInGericoModel("Var3", getDoubleValue("D00201"));
				addRegr(getModel("Var3"));
				
				// Percentage for row D002.
				setValueInGericoModel("Var4", getDoubleValue("D00202"));
				addRegr(getModel("Var4"));
				
				// D00301
				if (getDoubleValue("D00301") != 0)	
				{					
					// Row D003 uses floor 386 and divisor 13770.
					for (int i = 0; i < 1; i++)
						data.addElement(new Double(
							Math.min(Math.max((F14 * getDoubleValue("D00302") / 100)/ getDoubleValue("D00301"),386)/13770,1)*
							   getDoubleValue("D00301")));
					
				}							
				else
					for (int i = 0; i < 1; i++)
						data.addElement(new Double(0));
				
				// Count for row D003.
				setValueInGericoModel("Var5", getDoubleValue("D00301"));
				addRegr(getModel("Var5"));
				
				// Percentage for row D003.
				setValueInGericoModel("Var6", getDoubleValue("D00302"));
				addRegr(getModel("Var6"));
				
				// D00401
				if (getDoubleValue("D00401") != 0)
				{					
					// Row D004 uses floor 245 and divisor 8015.
					for (int i = 0; i < 1; i++)
						data.addElement(new Double(
							Math.min(Math.max((F14 * getDoubleValue("D00402") / 100)/ getDoubleValue("D00401"),245)/8015,1)*
							   getDoubleValue("D00401")));					
				}						
				else
					for (int i = 0; i < 1; i++)
						data.addElement(new Double(0));
				
				// Count for row D004.
				setValueInGericoModel("Var7", getDoubleValue("D00401"));
				addRegr(getModel("Var7"));
				
				// Percentage for row D004.
				setValueInGericoModel("Var8", getDoubleValue("D00402"));
				addRegr(getModel("Var8"));
				
				// D00501
				if (getDoubleValue("D00501") != 0)
				{
					// Row D005 uses floor 371 and divisor 24060.
					for (int i = 0; i < 1; i++)
						data.addElement(new Double(
							Math.min(Math.max((F14 * getDoubleValue("D00502") / 100)/ getDoubleValue("D00501"),371)/24060,1)*
							   getDoubleValue("D00501")));						
				}						
				else
					for (int i = 0; i < 1; i++)
						data.addElement(new Double(0));
				
				// Count for row D005.
				setValueInGericoModel("Var9", getDoubleValue("D00501"));
				addRegr(getModel("Var9"));
				
				// Percentage for row D005.
				setValueInGericoModel("Var10", getDoubleValue("D00502"));
				addRegr(getModel("Var10"));
				
				// D00601
				if (getDoubleValue("D00601") != 0)
				{
					// Row D006 uses floor 387 and divisor 18340.
					for (int i = 0; i < 1; i++)
						data.addElement(new Double(
							Math.min(Math.max((F14 * getDoubleValue("D00602") / 100)/ getDoubleValue("D00601"),387)/18340,1)*
							   getDoubleValue("D00601")));						
				}						
				else
					for (int i = 0; i < 1; i++)
						data.addElement(new Double(0));
				
				// Count for row D006.
				setValueInGericoModel("Var11", getDoubleValue("D00601"));
				addRegr(getModel("Var11"));
				
				// Percentage for row D006.
				setValueInGericoModel("Var12", getDoubleValue("D00602"));
				addRegr(getModel("Var12"));
				
				// D00701
				if(getDoubleValue("D00701") != 0)
				{
					// Row D007 uses floor 210 and divisor 9000.
					for (int i = 0; i < 1; i++)
						data.addElement(new Double(
							Math.min(Math.max((F14 * getDoubleValue("D00702") / 100)/ getDoubleValue("D00701"),210)/9000,1)*
							   getDoubleValue("D00701")));						
				}						
				else
					for (int i = 0; i < 1; i++)
						data.addElement(new Double(0));
				
				// Count for row D007.
				setValueInGericoModel("Var13", getDoubleValue("D00701"));
				addRegr(getModel("Var13"));
				
				// Percentage for row D007.
				setValueInGericoModel("Var14", getDoubleValue("D00702"));
				addRegr(getModel("Var14"));
				
				// D00801
				if(getDoubleValue("D00801") != 0)
				{
					// Row D008 uses floor 340 and divisor 27100.
					for (int i = 0; i < 1; i++)
						data.addElement(new Double(
							Math.min(Math.max((F14 * getDoubleValue("D00802") / 100)/ getDoubleValue("D00801"),340)/27100,1)*
							   getDoubleValue("D00801")));						
				}						
				else
					for (int i = 0; i < 1; i++)
						data.addElement(new Double(0));
				
				// Count for row D008.
				setValueInGericoModel("Var15", getDoubleValue("D00801"));
				addRegr(getModel("Var15"));
				
				// Percentage for row D008.
				setValueInGericoModel("Var16", getDoubleValue("D00802"));
				addRegr(getModel("Var16"));
				
				// D00901		
				if(getDoubleValue("D00901") != 0)
				{
					// Row D009 uses floor 404 and divisor 25250. It is the last row in this
					// branch.
					for (int i = 0; i < 1; i++)
						data.addElement(new Double(
							Math.min(Math.max((F14 * getDoubleValue("D00902") / 100)/ getDoubleValue("D00901"),404)/25250,1)*
							   getDoubleValue("D00901")));						
				}						
				else
					for (int i = 0; i < 1; i++)
						data.addElement(new Double(0));
				
				// Count for row D009.
				setValueInGericoModel("Var17", getDoubleValue("D00901"));
				addRegr(getModel("Var17"));
				
				// Last model value of the tipoReddito 1 branch.
				setValueInGericoModel("Var18", getDoubleValue("D00902"));
				addRegr(getModel("Var18"));
			}			
			else {
				// The G-field branch. It uses Var19–Var38 and its own floors and divisors, and
				// takes G00701 as the per-worker base.
				if (tipoReddito == 2)
				{
					// Compensi
					double Compensi = Math.max(getDoubleValue("G00401") - getDoubleValue("X00301") - 0.3*(getSommaUnitaLocali(("B00401")) + getSommaUnitaLocali(("B00501")) - getDoubleValue("X00301")), 0d);	
					
					// Compensi uses the same X00301 and local-unit deduction as F04, clamped at 0.
					setValueInGericoModel("Compensi", Compensi);
					addRegr(getModel("Compensi"));
					
					// SpeseLavDipProf
					double SpeseLavDipProf = getDoubleValue("G00201") + getDoubleValue("X00201") - getDoubleValue("X00101");
					
					// Not clamped, so X00101 greater than G00201+X00201 gives a negative value.
					setValueInGericoModel("SpeseLavDipProf", SpeseLavDipProf);
					addRegr(getModel("SpeseLavDipProf"));
					
					// G00701, base del rapporto per addetto
					double F02 = getDoubleValue("G00701");
					
					// SpeseLavDipProf + SpeseColl
					for (int i = 0; i < 1; i++)
						data.addElement(new Double(SpeseLavDipProf + getDoubleValue("G00301")));
					
					// SpeseColl
					setValueInGericoModel("SpeseColl", getDoubleValue("G00301"));
					// SpeseColl is stored in the model, but in the vector it appears only inside
					// the sums around it.
					addRegr(getModel("SpeseColl"));

					// SpeseLavDipProf + SpeseColl + Compensi + Consumi + AltreSpese
					for (int i = 0; i < 1; i++)
						data.addElement(new Double(SpeseLavDipProf + getDoubleValue("G00301") + Compensi + getDoubleValue("G00501") + getDoubleValue("G00601")));					
					

					// Total expenses without Consumi and AltreSpese. The next element holds those
					// two.
					for (int i = 0; i < 1; i++)
						data.addElement(new Double(SpeseLavDipProf + getDoubleValue("G00301") + Compensi));

					// Together with the element above, this adds up to the full total appended
					// before it.
					for (int i = 0; i < 1; i++)
						data.addElement(new Double(getDoubleValue("G00501") + getDoubleValue("G00601")));
					
					// D04101 + D04201
					for (int i = 0; i < 1; i++)
						data.addElement(new Double(getDoubleValue("D04101")+ 
							getDoubleValue("D04201")));					

					// The two D04 fields are summed in the vector but stored separately in the
					// model.
					setValueInGericoModel("Var19", getDoubleValue("D04101"));
					addRegr(getModel("Var19"));
					
					setValueInGericoModel("Var20", getDoubleValue("D04201"));
					addRegr(getModel("Var20"));
					
					// Compensi is appended on its own, after the aggregate sums that include it.
					for (int i = 0; i < 1; i++)
						data.addElement(new Double(Compensi));

					// Consumi
					for (int i = 0; i < 1; i++)
						data.addElement(new Double(getDoubleValue("G00501")));
					
					// Consumi is appended just before being stored.
					setValueInGericoModel("Consumi", getDoubleValue("G00501"));
					addRegr(getModel("Consumi"));
					
					// AltreSpese
					for (int i = 0; i < 1; i++)
						data.addElement(new Double(getDoubleValue("G00601")));
					
					// AltreSpese is stored in the model after being appended.
					setValueInGericoModel("AltreSpese", getDoubleValue("G00601"));
					addRegr(getModel("AltreSpese"));
					
					// D00101
					if (getDoubleValue("D00101") != 0)
					{					
						// Same capped per-worker term as in the first branch, but based on G00701,
						// with floor 449 and divisor 9800. Example: G00701=50000, D00102=40 and
						// D00101=1 give 20000/9800>1, so the term is 1.
						for (int i = 0; i < 1; i++)
							data.addElement(new Double(
								Math.min(Math.max((F02 * getDoubleValue("D00102") / 100)/ getDoubleValue("D00101"),449)/9800,1)*
								   getDoubleValue("D00101")));					
					}						
					else
						for (int i = 0; i < 1; i++)
							data.addElement(new Double(0));
					
					// Same count and percentage pattern, numbered from Var21.
					setValueInGericoModel("Var21", getDoubleValue("D00101"));
					addRegr(getModel("Var21"));
					
					// Percentage for row D001.
					setValueInGericoModel("Var22", getDoubleValue("D00102"));
					addRegr(getModel("Var22"));
										
					// D00201
					if (getDoubleValue("D00201") != 0)	
					{					
						// Row D002 uses floor 551 and divisor 17560.
						for (int i = 0; i < 1; i++)
							data.addElement(new Double(
								Math.min(Math.max((F02 * getDoubleValue("D00202") / 100)/ getDoubleValue("D00201"),551)/17560,1)*
								   getDoubleValue("D00201")));					
					}							
					else
						for (int i = 0; i < 1; i++)
							data.addElement(new Double(0));
					
					// Count for row D002.
					setValueInGericoModel("Var23", getDoubleValue("D00201"));
					addRegr(getModel("Var23"));
					
					// Percentage for row D002.
					setValueInGericoModel("Var24", getDoubleValue("D00202"));
					addRegr(getModel("Var24"));
					
					// D00301
					if (getDoubleValue("D00301") != 0)	
					{					
						// Row D003 uses floor 361 and divisor 7330.
						for (int i = 0; i < 1; i++)
							data.addElement(new Double(
							Math.min(Math.max((F02 * getDoubleValue("D00302") / 100)/ getDoubleValue("D00301"),361)/7330,1)*
								   getDoubleValue("D00301")));
					}							
					else
						for (int i = 0; i < 1; i++)
							data.addElement(new Double(0));
					
					// Count for row D003.
					setValueInGericoModel("Var25", getDoubleValue("D00301"));
					addRegr(getModel("Var25"));
					
					// Percentage for row D003.
					setValueInGericoModel("Var26", getDoubleValue("D00302"));
					addRegr(getModel("Var26"));
					
					// D00401
					if (getDoubleValue("D00401") != 0)
					{					
						// Row D004 uses floor 200 and divisor 4450.
						for (int i = 0; i < 1; i++)
							data.addElement(new Double(
						Math.min(Math.max((F02 * getDoubleValue("D00402") / 100)/ getDoubleValue("D00401"),200)/4450,1)*
							   getDoubleValue("D00401")));						
					}						
					else
						for (int i = 0; i < 1; i++)
							data.addElement(new Double(0));
					
					// Count for row D004.
					setValueInGericoModel("Var27", getDoubleValue("D00401"));
					addRegr(getModel("Var27"));
					
					// Percentage for row D004.
					setValueInGericoModel("Var28", getDoubleValue("D00402"));
					addRegr(getModel("Var28"));
					
					// D00501
					if (getDoubleValue("D00501") != 0)
					{
						// Row D005 uses floor 318 and divisor 11111.
						for (int i = 0; i < 1; i++)
							data.addElement(new Double(
								Math.min(Math.max((F02 * getDoubleValue("D00502") / 100)/ getDoubleValue("D00501"),318)/11111,1)*
								   getDoubleValue("D00501")));					
					}						
					else
						for (int i = 0; i < 1; i++)
							data.addElement(new Double(0));
					
					// Count for row D005.
					setValueInGericoModel("Var29", getDoubleValue("D00501"));
					addRegr(getModel("Var29"));
					
					// Percentage for row D005.
					setValueInGericoModel("Var30", getDoubleValue("D00502"));
					addRegr(getModel("Var30"));
					
					// D00601
					if (getDoubleValue("D00601") != 0)
					{
						// Row D006 uses floor 329 and divisor 6880.
						for (int i = 0; i < 1; i++)
							data.addElement(new Double(
								Math.min(Math.max((F02 * getDoubleValue("D00602") / 100)/ getDoubleValue("D00601"),329)/6880,1)*
								   getDoubleValue("D00601")));					
					}						
					else
						for (int i = 0; i < 1; i++)
							data.addElement(new Double(0));
					
					// Count for row D006.
					setValueInGericoModel("Var31", getDoubleValue("D00601"));
					addRegr(getModel("Var31"));
					
					// Percentage for row D006.
					setValueInGericoModel("Var32", getDoubleValue("D00602"));
					addRegr(getModel("Var32"));
					
					// D00701
					if(getDoubleValue("D00701") != 0)
					{
						// Row D007 uses floor 239 and divisor 7420.
						for (int i = 0; i < 1; i++)
							data.addElement(new Double(
								Math.min(Math.max((F02 * getDoubleValue("D00702") / 100)/ getDoubleValue("D00701"),239)/7420,1)*
								   getDoubleValue("D00701")));						
					}						
					else
						for (int i = 0; i < 1; i++)
							data.addElement(new Double(0));
					
					// Count for row D007.
					setValueInGericoModel("Var33", getDoubleValue("D00701"));
					addRegr(getModel("Var33"));
					
					// Percentage for row D007.
					setValueInGericoModel("Var34", getDoubleValue("D00702"));
					addRegr(getModel("Var34"));
					
					// D00801
					if(getDoubleValue("D00801") != 0)
					{
						// Row D008 uses floor 236 and divisor 14410.
						for (int i = 0; i < 1; i++)
							data.addElement(new Double(
								Math.min(Math.max((F02 * getDoubleValue("D00802") / 100)/ getDoubleValue("D00801"),236)/14410,1)*
								   getDoubleValue("D00801")));											
					}						
					else
						for (int i = 0; i < 1; i++)
							data.addElement(new Double(0));
					
					// Count for row D008.
					setValueInGericoModel("Var35", getDoubleValue("D00801"));
					addRegr(getModel("Var35"));
					
					// Percentage for row D008.
					setValueInGericoModel("Var36", getDoubleValue("D00802"));
					addRegr(getModel("Var36"));
					
					// D00901		
					if(getDoubleValue("D00901") != 0)
					{
						// Row D009 uses floor 332 and divisor 11870.
						for (int i = 0; i < 1; i++)
							data.addElement(new Double(
								Math.min(Math.max((F02 * getDoubleValue("D00902") / 100)/ getDoubleValue("D00901"),332)/11870,1)*
								   getDoubleValue("D00901")));											
					}						
					else
						for (int i = 0; i < 1; i++)
							data.addElement(new Double(0));
					
					// Count for row D009.
					setValueInGericoModel("Var37", getDoubleValue("D00901"));
					addRegr(getModel("Var37"));
					
					// Last model value of the tipoReddito 2 branch.
					setValueInGericoModel("Var38", getDoubleValue("D00902"));
					addRegr(getModel("Var38"));				
				}
			}
		}
		catch(Exception ex)
		{
			// A failure partway through leaves both the vector and the model values only partly
			// filled.
			MetodiUtili.logEccezioni(ex);
		}				
		// This is empty when tipoReddito is neither 1 nor 2.
		return data;
	}		
}
