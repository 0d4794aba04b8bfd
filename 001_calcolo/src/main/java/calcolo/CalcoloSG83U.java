/*
 * Turns the data of one Posizione into ordered numeric vectors. getAD sums columns of the
 * per-location rows and copies or combines single fields read through getDoubleValue into a vector
 * of Doubles. getRegressione derives the regression variables, appending each one and also storing
 * it under a name in a model that is passed to addRegr. Both methods read the posizione held by
 * the superclass, build a new vector on each call, and catch every exception. A failure is logged
 * and the method returns whatever entries were added up to that point.
 * getDescrizioniGruppiOmogenei supplies the twelve group descriptions in a fixed order.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSG83U extends Calcolo{

	public CalcoloSG83U(Posizione posiz){
		super(posiz);
	}

	/**
	 * Entries are appended in a fixed order and carry no labels, so each Double is identified only
	 * by its position; inserting, removing or reordering one shifts every later entry.
	 */
	public Vector getAD(){
		Vector vett = new Vector();
		try{
			double quiVR = 0;
			double quiRA = 0;
			double ua = 0;
			double uia = 0;
			double uiva = 0;
			double giornaliAffitto = 0;
			double copertiAffitto = 0;
			
			double ndip = posizione.getNumeroQuadriMultipli();
			// Sums six columns of quadro 0 over every location row; zero rows leave every sum at
			// 0. Each cell must be a String holding a number, otherwise the cast or Double.valueOf
			// throws and the catch returns the vector still empty.
			for(int i=0; i<ndip; i++){
				//NQ5 Quadro Ubicazioni
				ua = ua + Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(4)).doubleValue();
				uia = uia + Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(5)).doubleValue();
				uiva = uiva + Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(6)).doubleValue();
				
				giornaliAffitto = giornaliAffitto + Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(12)).doubleValue();
				copertiAffitto = copertiAffitto + Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(13)).doubleValue();
				quiRA = quiRA + Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(14)).doubleValue();
				
			}
			vett.addElement(new Double(ua));
			
			// NQ5B takes the summed column 5 only when at least one of these five E fields is
			// positive; otherwise it is 0 even if the rows carry values.
			quiVR = (getDoubleValue("E02901") > 0 || 
					 getDoubleValue("E03001") > 0 || 
					 getDoubleValue("E03101") > 0 || 
					 getDoubleValue("E03201") > 0 || 
					 getDoubleValue("E03301") > 0)
					 ? uia : 0;
			vett.addElement(new Double(quiVR)); // NQ5B
			
			vett.addElement(new Double(uiva));	// NQ5C
			vett.addElement(new Double(giornaliAffitto));	// NQ10C
			vett.addElement(new Double(copertiAffitto));	// NQ10D
			vett.addElement(new Double(quiRA));	// NQ10E
			// From here on D fields pass through one per entry; NQ11S is the only entry that adds
			// two fields.
			vett.addElement(new Double(getDoubleValue("D02901"))); // NQ11A
			vett.addElement(new Double(getDoubleValue("D03101"))); // NQ11B
			vett.addElement(new Double(getDoubleValue("D03201"))); // NQ11B2
			vett.addElement(new Double(getDoubleValue("D03301"))); // NQ11C
			vett.addElement(new Double(getDoubleValue("D03401"))); // NQ11D
			vett.addElement(new Double(getDoubleValue("D03802"))); // NQ11E
			vett.addElement(new Double(getDoubleValue("D03902"))); // NQ11E2
			vett.addElement(new Double(getDoubleValue("D04002"))); // NQ11F
			vett.addElement(new Double(getDoubleValue("D04102"))); // NQ11F2
			vett.addElement(new Double(getDoubleValue("D04501"))); // NQ11G
			vett.addElement(new Double(getDoubleValue("D04701"))); // NQ11G2
			vett.addElement(new Double(getDoubleValue("D04801"))); // NQ11N
			vett.addElement(new Double(getDoubleValue("D04901"))); // NQ11O
			vett.addElement(new Double(getDoubleValue("D05301") + getDoubleValue("D05401"))); // NQ11S
			vett.addElement(new Double(getDoubleValue("D05801"))); // NQ11T

			// NQ13S is the total of all E fields; each of the four flags below compares one
			// group's sum against it.
			double NQ13S = getDoubleValue("E01501") + getDoubleValue("E01502") + getDoubleValue("E01601") + getDoubleValue("E01602") + getDoubleValue("E01701") + getDoubleValue("E01702") +
						   getDoubleValue("E01801") + getDoubleValue("E01802") + getDoubleValue("E01901") + getDoubleValue("E01902") + getDoubleValue("E02001") + getDoubleValue("E02002") +
			               getDoubleValue("E02101") + getDoubleValue("E02201") + getDoubleValue("E02301") + getDoubleValue("E02302") + getDoubleValue("E02401") + getDoubleValue("E02402") +
			               getDoubleValue("E02501") + getDoubleValue("E02601") + getDoubleValue("E02602") + getDoubleValue("E02701") + getDoubleValue("E02702") + getDoubleValue("E02801") +
			               getDoubleValue("E02802") + getDoubleValue("E02901") + getDoubleValue("E03001") + getDoubleValue("E03101") + getDoubleValue("E03201") + getDoubleValue("E03301") + 
			               getDoubleValue("E03401") + getDoubleValue("E03402") + getDoubleValue("E03501") + getDoubleValue("E03502") + getDoubleValue("E03601") + getDoubleValue("E03602") +
			               getDoubleValue("E03701") + getDoubleValue("E03702") + getDoubleValue("E03801") + getDoubleValue("E03901") + getDoubleValue("E03902") + getDoubleValue("E04001") +
						   getDoubleValue("E04101") + getDoubleValue("E04102") + getDoubleValue("E04201") + getDoubleValue("E04202");
			
			double quadroE1 = 0;
			double quadroE2 = 0;
			double quadroE3 = 0;
			double quadroE4 = 0;

			// A flag becomes 1 only when its group is positive and equal to the whole total, so
			// with non-negative fields no other E field may contribute. Example: E01501 = 2 and
			// every other E field 0 gives NQ13S = 2 and quadroE1 = 1; adding E01601 = 1 raises
			// NQ13S to 3 and the flag drops to 0. The test is exact equality on doubles.
			if((getDoubleValue("E01501") + getDoubleValue("E01502")) > 0){
				if(getDoubleValue("E01501") + getDoubleValue("E01502") == NQ13S){
					quadroE1 = 1;
				}else{
					quadroE1 = 0;
				}
			}else{
				quadroE1 = 0;
			}

			if((getDoubleValue("E01701") + getDoubleValue("E01702") + getDoubleValue("E01801") + getDoubleValue("E01802") + getDoubleValue("E01901") + getDoubleValue("E01902")) > 0){
				if(getDoubleValue("E01701") + getDoubleValue("E01702") + getDoubleValue("E01801") + getDoubleValue("E01802") + getDoubleValue("E01901") + getDoubleValue("E01902") == NQ13S){
					quadroE2 = 1;
				}else{
					quadroE2 = 0;
				}
			}else{
				quadroE2 = 0;
			}
			
			if((getDoubleValue("E02001") + getDoubleValue("E02002")) > 0){
				if(getDoubleValue("E02001") + getDoubleValue("E02002") == NQ13S){
					quadroE3 = 1;	
				}else{
					quadroE3 = 0;
				}
			}else{
				quadroE3 = 0;
			}
			
			if((getDoubleValue("E03901") + getDoubleValue("E03902")) > 0){
				if(getDoubleValue("E03901") + getDoubleValue("E03902") == NQ13S){
					quadroE4 = 1;
				}else{
					quadroE4 = 0;
				}
			}else{
				quadroE4 = 0;
			}
			
			
			// These three D values are passed through only when quadroE1 is 1; otherwise 0 is
			// appended in their place.
			vett.addElement(new Double(getDoubleValue("D07601") * quadroE1)); // QUADRO3
			vett.addElement(new Double(getDoubleValue("D07701") * quadroE1)); // QUADRO3
			vett.addElement(new Double(getDoubleValue("D07801") * quadroE1)); // QUADRO3
			
			// Each split pair puts the group sum in the first entry when the flag is 1 and in the
			// second when it is 0, so exactly one of the two is non-zero. Example: a sum of 4 with
			// flag 0 appends 0 and then 4.
			vett.addElement(new Double((getDoubleValue("E01501") + getDoubleValue("E01502")) * quadroE1)); // QUADRO3 NQ13A1
		vett.addElement(new Double((getDoubleValue("E01501") + getDoubleValue("E01502")) * (1-quadroE1))); // QUADRO3 NQ13A2
			vett.addElement(new Double(getDoubleValue("E01601") + getDoubleValue("E01602"))); //QUADRO3
		
			// Same split as above, driven by quadroE2 over the six fields of that group.
			vett.addElement(new Double((getDoubleValue("E01701") + getDoubleValue("E01702") + getDoubleValue("E01801") + getDoubleValue("E01802") + getDoubleValue("E01901") + getDoubleValue("E01902")) * quadroE2)); // QUADRO4
			vett.addElement(new Double((getDoubleValue("E01701") + getDoubleValue("E01702") + getDoubleValue("E01801") + getDoubleValue("E01802") + getDoubleValue("E01901") + getDoubleValue("E01902")) * (1-quadroE2))); // QUADRO4
			// Unlike groups 1, 2 and 4, this sum is appended unsplit; quadroE3 is appended
			// separately further down.
			vett.addElement(new Double(getDoubleValue("E02001") + getDoubleValue("E02002")));	// 	quadro5
			vett.addElement(new Double(getDoubleValue("E02101")));	// quadro6
			vett.addElement(new Double(getDoubleValue("E02401")));	// quadro7
			
			// min caps the sum at 2: a sum of 5 appends 2, a sum of 1 appends 1. NQ13UIPC below is
			// capped the same way.
			double NQ13UIVR = min(2, (getDoubleValue("E02901") + getDoubleValue("E03001") + getDoubleValue("E03101") + getDoubleValue("E03201") + getDoubleValue("E03301")));
			
			vett.addElement(new Double(NQ13UIVR));
			double NQ13UIPC = min(2, (getDoubleValue("E03601") + getDoubleValue("E03602")));
			
			vett.addElement(new Double(NQ13UIPC));
			vett.addElement(new Double(getDoubleValue("E03801"))); // NQ13UIAS
			
			// Split by quadroE4, which is not itself appended.
			vett.addElement(new Double((getDoubleValue("E03901") + getDoubleValue("E03902")) * quadroE4)); //QUADRO9
			vett.addElement(new Double((getDoubleValue("E03901") + getDoubleValue("E03902")) * (1-quadroE4))); //QUADRO9
			vett.addElement(new Double((getDoubleValue("E04101") + getDoubleValue("E04102")))); //QUADRO10
			// The flags for groups 1 to 3 follow as 0 or 1 values.
			vett.addElement(new Double(quadroE1));
			vett.addElement(new Double(quadroE2));
			vett.addElement(new Double(quadroE3));
			
			
			// Counts how many of the 22 E groups have a positive sum; paired fields such as E01501
			// and E01502 form one group and count once.
			double NQ13CAA = 0;
			NQ13CAA = (getDoubleValue("E01501") + getDoubleValue("E01502") > 0) ? NQ13CAA + 1 : NQ13CAA;
			NQ13CAA = (getDoubleValue("E01601") + getDoubleValue("E01602") > 0) ? NQ13CAA + 1 : NQ13CAA;
			NQ13CAA = (getDoubleValue("E01701") + getDoubleValue("E01702") + getDoubleValue("E01801") + getDoubleValue("E01802") + getDoubleValue("E01901") + getDoubleValue("E01902") > 0) ? NQ13CAA + 1 : NQ13CAA;
			NQ13CAA = (getDoubleValue("E02001") + getDoubleValue("E02002") > 0) ? NQ13CAA + 1 : NQ13CAA;
			NQ13CAA = (getDoubleValue("E02101") > 0 ? NQ13CAA + 1 : NQ13CAA);
			NQ13CAA = (getDoubleValue("E02201") > 0 ? NQ13CAA + 1 : NQ13CAA);
			NQ13CAA = (getDoubleValue("E02301") + getDoubleValue("E02302") > 0 ? NQ13CAA + 1 : NQ13CAA);
			NQ13CAA = (getDoubleValue("E02401") + getDoubleValue("E02402") > 0 ? NQ13CAA + 1 : NQ13CAA);
			NQ13CAA = (getDoubleValue("E02501") > 0 ? NQ13CAA + 1 : NQ13CAA);
			NQ13CAA = (getDoubleValue("E02601") + getDoubleValue("E02602") > 0 ? NQ13CAA + 1 : NQ13CAA);
			NQ13CAA = (getDoubleValue("E02701") + getDoubleValue("E02702") > 0 ? NQ13CAA + 1 : NQ13CAA);
			NQ13CAA = (getDoubleValue("E02801") + getDoubleValue("E02802") > 0 ? NQ13CAA + 1 : NQ13CAA);
			NQ13CAA = (getDoubleValue("E02901") + getDoubleValue("E03001") + getDoubleValue("E03101") + getDoubleValue("E03201") + getDoubleValue("E03301") > 0 ? NQ13CAA + 1 : NQ13CAA);
			NQ13CAA = (getDoubleValue("E03401") + getDoubleValue("E03402") > 0 ? NQ13CAA + 1 : NQ13CAA);
			NQ13CAA = (getDoubleValue("E03501") + getDoubleValue("E03502") > 0 ? NQ13CAA + 1 : NQ13CAA);
			NQ13CAA = (getDoubleValue("E03601") + getDoubleValue("E03602") > 0 ? NQ13CAA + 1 : NQ13CAA);
			NQ13CAA = (getDoubleValue("E03701") + getDoubleValue("E03702") > 0  ? NQ13CAA + 1 : NQ13CAA);
			NQ13CAA = (getDoubleValue("E03801") > 0 ? NQ13CAA + 1 : NQ13CAA);
			NQ13CAA = (getDoubleValue("E03901") + getDoubleValue("E03902") > 0 ? NQ13CAA + 1 : NQ13CAA);
			NQ13CAA = (getDoubleValue("E04001") > 0 ? NQ13CAA + 1 : NQ13CAA);
			NQ13CAA = (getDoubleValue("E04101") + getDoubleValue("E04102") > 0 ? NQ13CAA + 1 : NQ13CAA);
			NQ13CAA = (getDoubleValue("E04201") + getDoubleValue("E04202") > 0 ? NQ13CAA + 1 : NQ13CAA);
			
			// Reduces the count to a flag: 1 for two or more groups, 0 for none or exactly one.
			// Example: E01501 = 1 and E03901 = 2 give a count of 2 and append 1.
			NQ13CAA = NQ13CAA > 1 ? 1 : 0;
	
			vett.addElement(new Double(NQ13CAA)); // QUADRO13

		}catch(Exception e){
			MetodiUtili.logEccezioni(e);
		}
		return vett;
	}

	/**
	 * Builds a new array on each call; index i holds group i + 1, as the trailing numbers show.
	 */
	public String[] getDescrizioniGruppiOmogenei(){
		String[] gruppiOmogenei = {
			    "Gestione di campi da tennis", //1
			    "Gestione di palestre con offerta differenziata di attivita' sportive", //2
			    "Gestione di palestre di medie dimensioni", //3
			    "Gestione di palestre di piccole dimensioni", //4
			    "Gestione di piste da motociclismo/motocross/go-cart", //5
			    "Noleggio di impianti di calcetto/basket/pallavolo", //6
			    "Gestione di campi da golf", //7
			    "Gestione di centri di equitazione/maneggi", //8
			    "Gestione di impianti polisportivi", //9
			    "Gestione di piscine", //10
			    "Gestione di impianti con piste di pattinaggio/hockey sul ghiaccio", //11
			    "Gestione di complessi sportivi di grandi dimensioni"}; //12
		return gruppiOmogenei;
	}

	/**
	 * Each row computes a value, appends it, stores it with setValueInGericoModel and then hands
	 * addRegr the model looked up under the same name. The store must come first so the lookup
	 * finds the new value. The appended value and the stored one can differ, as in RIGA 6 and with
	 * the int casts.
	 */
	public Vector getRegressione(){
		Vector vett = new Vector();
		try{
			// RIGA 1
			double d2_1 = getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501");
			// Negative results are clamped to 0. RIGA 4 and RIGA 7 below are not clamped and go
			// negative whenever X00101 exceeds their other terms.
			d2_1 = max(d2_1, 0);
			vett.addElement(new Double(d2_1));

			setValueInGericoModel("CvProd",d2_1);
			addRegr(getModel("CvProd"));

			// RIGA 2
			double d2_2 = getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") + getDoubleValue("F01301") - getDoubleValue("F00501");
			d2_2 = max(d2_2, 0);
			vett.addElement(new Double(d2_2));

			setValueInGericoModel("CvAcq",d2_2);
			addRegr(getModel("CvAcq"));

			// RIGA 3
			double d2_3 = getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") 
						  + getDoubleValue("F01201") + getDoubleValue("F01301") + getDoubleValue("X00201")
						  - getDoubleValue("F00501")
						  - getDoubleValue("X00101");
			d2_3 = max(d2_3, 0);
			vett.addElement(new Double(d2_3));

			setValueInGericoModel("CvLavDip",d2_3);
			addRegr(getModel("CvLavDip"));

			// RIGA 4
			double d2_4 = getDoubleValue("F01201") + getDoubleValue("F01301") 
						  + getDoubleValue("X00201")
						  - getDoubleValue("X00101") ;

			vett.addElement(new Double(d2_4));

			setValueInGericoModel("SpAcqLavDip",d2_4);
			addRegr(getModel("SpAcqLavDip"));

			
			// RIGA 6
			double d2_6 = (getDoubleValue("F01101") > 0) ? Math.sqrt(getDoubleValue("F01101")) : 0;
			vett.addElement(new Double(d2_6));

			setValueInGericoModel("Beni",getDoubleValue("F01101"));
			addRegr(getModel("Beni"));
			
			// RIGA 7
			double d2_7 = getDoubleValue("F01201") + getDoubleValue("X00201")
						  - getDoubleValue("X00101");
			vett.addElement(new Double(d2_7));

			setValueInGericoModel("SpeseLavDip",d2_7);
			addRegr(getModel("SpeseLavDip"));
			
			// RIGA 8
			double d2_8 = getDoubleValue("F01301") ;

			vett.addElement(new Double(d2_8));

			setValueInGericoModel("SpesAcquServ",d2_8);
			addRegr(getModel("SpesAcquServ"));
			
			// RIGA 18
			double d2_18 = (getDoubleValue("A01101") == 0) ? getDoubleValue("A00701") + getDoubleValue("A00901")
														: getDoubleValue("A00701") + getDoubleValue("A00901") + getDoubleValue("A01101") - 1;
			// A01101 - 1 is added only when A01101 is non-zero: A00701 = 1, A00901 = 0, A01101 = 3
			// gives 3, and with A01101 = 0 the result is 1. The model receives the value truncated
			// to int.
			vett.addElement(new Double(d2_18));

			setValueInGericoModel("SociPrevAssoPrevCollFami",(int) d2_18);
			addRegr(getModel("SociPrevAssoPrevCollFami"));
			
			// RIGA 19
			double d2_19 = 0;
			double d2_20 = 0;
			double d2_21 = 0;
			double d2_22 = 0;
			
			// Sums columns 6, 11 and 12 of quadro 0 over the location rows. The column-12 total is
			// never appended alone; it only enters RIGA 21 through d2_22.
			int ndip = posizione.getNumeroQuadriMultipli();
			for(int i=0; i<ndip; i++){
				d2_19 = d2_19 + Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(6)).doubleValue();
				d2_20 = d2_20 + Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(11)).doubleValue();
				d2_21 = d2_21 + Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(12)).doubleValue();
			}
			
			d2_22 = d2_20 + d2_21;
			
			vett.addElement(new Double(d2_19));

			// The int cast truncates toward zero, so a total of 2.7 is stored as 2 while the
			// vector keeps 2.7.
			setValueInGericoModel("TotaDestEsclAllFisiSporCope",(int) d2_19);
			addRegr(getModel("TotaDestEsclAllFisiSporCope"));
			
			// RIGA 20
			vett.addElement(new Double(d2_20));

			setValueInGericoModel("TotaDestEsclCope",(int) d2_20);
			addRegr(getModel("TotaDestEsclCope"));
			
			// RIGA 21
			vett.addElement(new Double(d2_22));

			setValueInGericoModel("TotaDestBar",(int) d2_22);
			addRegr(getModel("TotaDestBar"));
			
			// RIGA 22
			double d2_23 = getDoubleValue("E01701") + getDoubleValue("E01702") + getDoubleValue("E01801") + getDoubleValue("E01802");
			// RIGA 22 and RIGA 23 split into two variables the E fields that quadroE2 in getAD
			// treats as one group.
			vett.addElement(new Double(d2_23));

			setValueInGericoModel("NumeVascFinoMetrChiu",(int) d2_23);
			addRegr(getModel("NumeVascFinoMetrChiu"));
			
			// RIGA 23
			double d2_24 = getDoubleValue("E01901") + getDoubleValue("E01902");
			vett.addElement(new Double(d2_24));

			setValueInGericoModel("NumeVascOltrMetrChiu",(int) d2_24);
			addRegr(getModel("NumeVascOltrMetrChiu"));
			
			// RIGA 26
			double d2_27 = getDoubleValue("E02001") + getDoubleValue("E02002");
			vett.addElement(new Double(d2_27));

			setValueInGericoModel("CampCalcBaskPallAll",(int) d2_27);
			addRegr(getModel("CampCalcBaskPallAll"));
			
			// RIGA 28
			double d2_30 = getDoubleValue("E03902");
			vett.addElement(new Double(d2_30));

			setValueInGericoModel("CampTennAllApe",(int) d2_30);
			addRegr(getModel("CampTennAllApe"));
			
			// RIGA 29
			double d2_31 = getDoubleValue("E03901");
			vett.addElement(new Double(d2_31));

			setValueInGericoModel("CampTennAllChiu",(int) d2_31);
			addRegr(getModel("CampTennAllChiu"));
			
		}catch(Exception e){
			MetodiUtili.logEccezioni(e);
		}
		return vett;
	}

}
