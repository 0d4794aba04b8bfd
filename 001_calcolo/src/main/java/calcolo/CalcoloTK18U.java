/*
 * Derives scoring inputs for a practice profile by reading coded form fields through the inherited
 * getDoubleValue and getSommaUnitaLocali accessors, and returns them as positional Vectors of
 * Double. getAD builds an ordered vector of variables, mostly sums, products and percentage
 * shares, plus two 0 to 4 bucket codes. getRegressione first stores a cluster result in
 * terrCoerenza, then appends derived regression values. Alongside that, it writes raw or adjusted
 * inputs into the shared model through setValueInGericoModel and registers each with addRegr. The
 * text array supplies 22 group descriptions, and callers can match them only by position.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTK18U extends Calcolo {
	
	public CalcoloTK18U(Posizione pn) {
		super(pn);
	}
	
	/**
	 * Builds a new array on every call; nothing but the order ties an entry to a group, so
	 * inserting or reordering entries changes which description each index gets.
	 */
	public String[] getDescrizioniGruppiOmogenei() {
		return new String[] {
			"Studi di architettura specializzati nell'allestimento di negozi/show room e di allestimenti provvisori (stand fieristici)",
			"Studi di architettura specializzati nell'area dei 'beni culturali'",
			"Studi di architettura specializzati nella progettazione di costruzioni per imprenditori e societa'",
			"Studi di architettura specializzati in interventi di recupero ambientale e architettura del paesaggio e ambiente",
			"Studi di architettura di piccolo-medie dimensioni",
			"Studi di architettura specializzati in urbanistica, pianificazione del territorio, mobilita' urbana e infrastrutture a rete",
			"Studi di architettura specializzati in strutture ricreative",
			"Studi di architettura specializzati nella progettazione di costruzioni per clientela privata",
			"Studi di architettura specializzati nella progettazione, direzione, assistenza e contabilita' lavori",
			"Studi di architettura che operano prevalentemente per imprese di costruzioni",
			"Studi di architettura di medio-grandi dimensioni",
			"Architetti abilitati all'attivita' di Consulente Tecnico d'Ufficio e specializzati in perizie di stima",
			"Studi di architettura di grandi dimensioni",
			"Giovani architetti che collaborano con studi tecnici (ingegneri/architetti)",
			"Studi di architettura specializzati in edilizia industriale/commerciale",
			"Studi di architettura specializzati nella progettazione di costruzioni per comuni, province, regioni",
			"Studi di architettura specializzati in edilizia sanitaria",
			"Studi di architettura specializzati nell'attivita' di consulenza",
			"Studi di architettura specializzati in arredamento/architettura d'interni",
			"Studi di architettura specializzati in 'sicurezza'",
			"Studi di architettura specializzati nell'ideazione di complementi per l'arredamento",
			"Studi di architettura di medio-grandi dimensioni specializzati nella progettazione di costruzioni per imprenditori e societa'"
		};
	}
	
	/**
	 * Each element's index is fixed by append order, so the trailing AD_ tags mark positions
	 * consumers rely on; adding or removing an element shifts every later index, including the
	 * elementAt(14) lookup below. Any exception is logged and the partly filled vector is returned
	 * instead of failing.
	 */
	public Vector getAD() {
		Vector p = new Vector();
		try {
			p.addElement(new Double(getDoubleValue("A00101") + getDoubleValue("A00201")) );											//AD_01
			p.addElement(new Double(getDoubleValue("A00502")) );																	//AD_02
			p.addElement(new Double(getDoubleValue("G00301")) );																	//AD_03
			// Uses G00401 minus the summed local-unit values B00301 and B00401, floored at zero,
			// so a larger deduction never yields a negative variable; e.g. 10000 minus 4000 minus
			// 8000 gives 0.
			p.addElement(new Double(Math.max(getDoubleValue("G00401") - getSommaUnitaLocali("B00301") - getSommaUnitaLocali("B00401"), 0)) );//AD_04
			p.addElement(new Double(getSommaUnitaLocali("B00501")) );																//AD_05
			// Applies the D03301 percentage to D00402: 40 and 50 give 40*50/100 = 20.
			p.addElement(new Double((getDoubleValue("D03301"))*(getDoubleValue("D00402"))/100));									//AD_06
			p.addElement(new Double(getDoubleValue("D00702") + getDoubleValue("D00802") + getDoubleValue("D00902") + getDoubleValue("D01002")) );//AD_07
			p.addElement(new Double(getDoubleValue("D01102") ));																	//AD_08a
			// Converts D01102 into a band code with upper bounds inclusive: 0 gives 0, 25 gives 1,
			// 30 gives 2, 75 gives 3, and 80 gives 4.
			if (getDoubleValue("D01102") == 0) {
				p.addElement(new Double(0));
			} else if (getDoubleValue("D01102") > 0 && getDoubleValue("D01102") <= 25) {
				p.addElement(new Double(1));
			} else if (getDoubleValue("D01102") > 25 && getDoubleValue("D01102") <= 50) {
				p.addElement(new Double(2));
			} else if (getDoubleValue("D01102") > 50 && getDoubleValue("D01102") <= 75) {
				p.addElement(new Double(3));
			} else if (getDoubleValue("D01102") > 75 ) {
				p.addElement(new Double(4));
			}																														//AD_08b
			p.addElement(new Double(getDoubleValue("D01202") ));																//AD_09
			p.addElement(new Double(getDoubleValue("D01302") ));																//AD_10
			p.addElement(new Double(getDoubleValue("D01402") ));																//AD_11
			// D01601 plus D02001 acts as a base, and each of the next three lines applies a
			// percentage to it; with a base of 200 and D03701 at 10, this gives 20.
			p.addElement(new Double((getDoubleValue("D01601")+getDoubleValue("D02001"))*(getDoubleValue("D03701"))/100));			//AD_12
			p.addElement(new Double((getDoubleValue("D01601")+getDoubleValue("D02001"))*(getDoubleValue("D03501") + getDoubleValue("D03601"))/100));//AD_13
			// Takes the percentage left after subtracting D04101, D03701, D03601, D03501 and
			// D03301 from 100; with a base of 200 and those five summing to 70, the result is
			// 200*30/100 = 60.
			p.addElement(new Double((getDoubleValue("D01601")+getDoubleValue("D02001"))*(100 - getDoubleValue("D04101") - getDoubleValue("D03701") - getDoubleValue("D03601") - getDoubleValue("D03501") -getDoubleValue("D03301"))/100));//AD_14
			// Index 14 is the AD_14 value just appended, so it is bucketed on the same 0/25/50/75
			// bounds as D01102; a value of 60 gives 3.
			if ( ((Double)p.elementAt(14)).doubleValue() == 0) {
				p.addElement(new Double(0));
			} else if ( (Double)p.elementAt(14) > 0 && (Double)p.elementAt(14) <= 25 ) {
				p.addElement(new Double(1));
			} else if ( (Double)p.elementAt(14) > 25 && (Double)p.elementAt(14) <= 50 ) {
				p.addElement(new Double(2));
			} else if ( (Double)p.elementAt(14) > 50 && (Double)p.elementAt(14) <= 75 ) {
				p.addElement(new Double(3));
			} else if ( (Double)p.elementAt(14) > 75 ) {
				p.addElement(new Double(4));
			}																														//AD_15
			p.addElement(new Double(getDoubleValue("D01701") ));																	//AD_16
			p.addElement(new Double(getDoubleValue("D01801") ));																	//AD_17
			p.addElement(new Double(getDoubleValue("D01901") ));																	//AD_18
			p.addElement(new Double(getDoubleValue("D02101") + getDoubleValue("D02501") ));											//AD_19
			p.addElement(new Double(getDoubleValue("D02201") + getDoubleValue("D02301") ));											//AD_20
			p.addElement(new Double(getDoubleValue("D02401") ));																	//AD_21
			p.addElement(new Double(getDoubleValue("D02601") + getDoubleValue("D03001") ));											//AD_22
			p.addElement(new Double(getDoubleValue("D02701") ));																	//AD_23
			p.addElement(new Double(getDoubleValue("D02801") + getDoubleValue("D02901") ));											//AD_24
			p.addElement(new Double(getDoubleValue("D03101") ));																	//AD_25
			p.addElement(new Double(getDoubleValue("D03301") ));																	//AD_26a
			// Applies D04101 as a percentage to the share left after D02701: with D02701 at 20 and
			// D04101 at 50, this is 80*50/100 = 40.
			p.addElement(new Double((100 - getDoubleValue("D02701"))*getDoubleValue("D04101")/100));								//AD_26b
			p.addElement(new Double(getDoubleValue("D04501") ));																	//AD_27
			p.addElement(new Double(getDoubleValue("E00101") ));																	//AD_28
		} catch( Exception e ) {MetodiUtili.logEccezioni(e);}
		return p;
	}
	
	/**
	 * Two outputs run side by side: p gets derived values in a fixed order (Var1, G00201, G00301,
	 * Compensi, G00501, AltreSpese, Var2, Var3, then one entry per D-row pair), while the model
	 * gets named inputs through setValueInGericoModel followed by addRegr(getModel(name)). An
	 * exception is logged and leaves p holding only what was appended before it.
	 */
	public Vector getRegressione() {
		Vector p = new Vector();
		try {
			// Stores the cluster result in the inherited terrCoerenza field before any regression
			// value is built.
			terrCoerenza = getCluster("sgprovtr.txt", new String[]{"B00101"}, true, true, 2, 5);
			double costoInvestAltreSpese = getDoubleValue("X00201");
			
			// quota di capitale proprio da ripartire tra compensi e altre spese
			double delta = getDoubleValue("D05201")-getDoubleValue("D05301");
			// Takes the fraction of the combined G00401 and G00601 amount matching delta's share
			// of D05201; D05201 at 5, D05301 at 2 and a sum of 60000 give 3/5*60000 = 36000.
			double capitaleProprioEffetivo = delta/getDoubleValue("D05201") * (getDoubleValue("G00401")+getDoubleValue("G00601"));
			// Caps delta at 3 and allows 2000 per unit, so the ceiling is at most 6000.
			double maxcapitaleProprioEffetivo = Math.min(delta,3.0) * 2000.0;
			double totaleCapitaleProprio;
			// When X00201 exceeds either bound, the smaller bound is used; otherwise X00201 is
			// used as is. For X00201 at 10000 against 36000 and 6000, the total becomes 6000.
			if ( costoInvestAltreSpese > capitaleProprioEffetivo || costoInvestAltreSpese > maxcapitaleProprioEffetivo ) {
				totaleCapitaleProprio = Math.min(capitaleProprioEffetivo,maxcapitaleProprioEffetivo);
			} else {
				totaleCapitaleProprio = costoInvestAltreSpese;
			}
			// Splits the total between the two spending rows in proportion: with G00401 at 40000
			// of 60000, K1 = 4000 and K2 = 2000.
			double K1 = getDoubleValue("G00401")/(getDoubleValue("G00401")+getDoubleValue("G00601")) * totaleCapitaleProprio;
			double K2 = getDoubleValue("G00601")/(getDoubleValue("G00401")+getDoubleValue("G00601")) * totaleCapitaleProprio;
			// Subtracts X00101 in full and then 30% of the local-unit sum above X00101, floored at
			// zero. G00401 = 50000, X00101 = 5000 and a sum of 15000 give 50000 - 5000 - 3000 =
			// 42000.
			double Compensi = Math.max(getDoubleValue("G00401") - getDoubleValue("X00101") - 0.3*(getSommaUnitaLocali("B00301")+getSommaUnitaLocali("B00401") - getDoubleValue("X00101")),0);
			// K1 is subtracted only when delta, the spending sum and X00201 are all positive,
			// which are the same conditions under which the split above is meaningful.
			if ( (getDoubleValue("D05201")-getDoubleValue("D05301") > 0) && (getDoubleValue("G00401")+getDoubleValue("G00601") > 0) && (getDoubleValue("X00201") > 0) ) {
				Compensi = Math.max(Compensi - K1,0);
			}
			setValueInGericoModel("Compensi",Compensi);
			addRegr(getModel("Compensi"));
			
			double AltreSpese = getDoubleValue("G00601");
			if ( (getDoubleValue("D05201")-getDoubleValue("D05301") > 0) && (getDoubleValue("G00401")+getDoubleValue("G00601") > 0) && (getDoubleValue("X00201") > 0) ) {
				AltreSpese = Math.max(AltreSpese - K2,0);	
			}
			setValueInGericoModel("AltreSpese",AltreSpese);
			addRegr(getModel("AltreSpese"));
			
			double percD05401 = 0;
			if ( (getDoubleValue("D05401") != 0) || (getDoubleValue("A00501") != 0) ) {
				// The ratio D05401/A00501 is capped at 50 and then scaled to at most 1; D05401 =
				// 100 and A00501 = 4 give 25/50 = 0.5.
				percD05401 = Math.min(50,getDoubleValue("D05401")/getDoubleValue("A00501"))/50;
			}
			double percD05501 = 0;
			if ( (getDoubleValue("D05501") != 0) || (getDoubleValue("A00501") != 0) ) {
				percD05501 = Math.min(48,getDoubleValue("D05501")/getDoubleValue("A00501"))/48;
			}
			// Multiplies A00501 by both scaled ratios and subtracts 0.7, floored at zero; A00501 =
			// 4 with ratios 0.5 and 1 gives 2 - 0.7 = 1.3.
			double Var1 = Math.max(getDoubleValue("A00501")*percD05401*percD05501-0.7,0);
			double G00701 = getDoubleValue("G00701");
			p.addElement(new Double(Var1));
			// The model entry named Var1 receives A00501 itself, while p keeps the derived Var1
			// computed above.
			setValueInGericoModel("Var1",getDoubleValue("A00501"));
			addRegr(getModel("Var1"));
			
			p.addElement(new Double(getDoubleValue("G00201")));
			setValueInGericoModel("SpeseLavDip",getDoubleValue("G00201"));
			addRegr(getModel("SpeseLavDip"));
			
			p.addElement(new Double(getDoubleValue("G00301")));
			setValueInGericoModel("SpeseColl",getDoubleValue("G00301"));
			addRegr(getModel("SpeseColl"));
			
			// Compensi and AltreSpese already went to the model under their own names, so here
			// they are only appended to p.
			p.addElement(new Double(Compensi));
			
			p.addElement(new Double(getDoubleValue("G00501")));
			setValueInGericoModel("Consumi",getDoubleValue("G00501"));
			addRegr(getModel("Consumi"));
			
			p.addElement(new Double(AltreSpese));
			
			// Index 3 of p is Compensi, so Var2 adds labour, collaborator and adjusted
			// compensation costs.
			double Var2 = getDoubleValue("G00201")+getDoubleValue("G00301")+((Double)p.elementAt(3)).doubleValue();
			p.addElement(new Double(Var2));
			
			double Var3 = getDoubleValue("D05001")+getDoubleValue("D04901");
			p.addElement(new Double(Var3));
			// The model receives D05001 and D04901 separately as Var2 and Var3, while p holds only
			// their sum.
			setValueInGericoModel("Var2",getDoubleValue("D05001"));
			addRegr(getModel("Var2"));
			setValueInGericoModel("Var3",getDoubleValue("D04901"));
			addRegr(getModel("Var3"));
			
			double Var4;
			// Each following block uses the same formula on a count row and its percentage row:
			// G00701 times the percentage, divided by the count, clamped to a floor and a cap,
			// then divided by the cap and multiplied back by the count. A zero count appends 0,
			// which also avoids dividing by zero.
			if ( (getDoubleValue("D00101") == 0) ) {
				Var4 = 0;
				p.addElement(new Double(Var4));
			} else if ((getDoubleValue("D00101") > 0)) {
				// G00701 = 100000, D00102 = 30 and D00101 = 2 give 15000 per unit, clamped to
				// 12000, so the result is 12000/12000*2 = 2; a per-unit 6000 would give 1.
				Var4 = Math.min(Math.max((G00701*(getDoubleValue("D00102"))/100/getDoubleValue("D00101")),600),12000)/12000*getDoubleValue("D00101");
				p.addElement(new Double(Var4));
			}
			// The model gets the raw count and raw percentage as two separate variables, whichever
			// branch ran above.
			setValueInGericoModel("Var4",getDoubleValue("D00101"));
			addRegr(getModel("Var4"));
			setValueInGericoModel("Var5",getDoubleValue("D00102"));
			addRegr(getModel("Var5"));
			
			double Var6;
			if ( (getDoubleValue("D00201") == 0) ) {
				Var6 = 0;
				p.addElement(new Double(Var6));
			} else if ((getDoubleValue("D00201") > 0)) {
				// Same pattern, with bounds of 1500 and 20000; a per-unit value of 1000 is lifted
				// to 1500, giving 0.075 times D00201.
				Var6 = Math.min(Math.max((G00701*(getDoubleValue("D00202"))/100/getDoubleValue("D00201")),1500),20000)/20000*getDoubleValue("D00201");
				p.addElement(new Double(Var6));
			}
			setValueInGericoModel("Var6",getDoubleValue("D00201"));
			addRegr(getModel("Var6"));			
			setValueInGericoModel("Var7",getDoubleValue("D00202"));
			addRegr(getModel("Var7"));
			
			double Var8;
			if ( (getDoubleValue("D00301") == 0) ) {
				Var8 = 0;
				p.addElement(new Double(Var8));
			} else if ((getDoubleValue("D00301") > 0)) {
				Var8 = Math.min(Math.max((G00701*(getDoubleValue("D00302"))/100/getDoubleValue("D00301")),1400),16000)/16000*getDoubleValue("D00301");
				p.addElement(new Double(Var8));
			}
			setValueInGericoModel("Var8",getDoubleValue("D00301"));
			addRegr(getModel("Var8"));			
			setValueInGericoModel("Var9",getDoubleValue("D00302"));
			addRegr(getModel("Var9"));
			
			double Var10;
			if ( (getDoubleValue("D00401") == 0) ) {
				Var10 = 0;
				p.addElement(new Double(Var10));
			} else if ((getDoubleValue("D00401") > 0)) {
				// Bounds here are 400 and 7000, so each D00401 unit contributes between 400/7000
				// and 1.
				Var10 = Math.min(Math.max((G00701*(getDoubleValue("D00402"))/100/getDoubleValue("D00401")),400),7000)/7000*getDoubleValue("D00401");
				p.addElement(new Double(Var10));
			}
			setValueInGericoModel("Var10",getDoubleValue("D00401"));
			addRegr(getModel("Var10"));			
			setValueInGericoModel("Var11",getDoubleValue("D00402"));
			addRegr(getModel("Var11"));
			
			double Var12;
			if ( (getDoubleValue("D00501") == 0) ) {
				Var12 = 0;
				p.addElement(new Double(Var12));
			} else if ((getDoubleValue("D00501") > 0)) {
				Var12 = Math.min(Math.max((G00701*(getDoubleValue("D00502"))/100/getDoubleValue("D00501")),1400),16000)/16000*getDoubleValue("D00501");
				p.addElement(new Double(Var12));
			}
			setValueInGericoModel("Var12",getDoubleValue("D00501"));
			addRegr(getModel("Var12"));			
			setValueInGericoModel("Var13",getDoubleValue("D00502"));
			addRegr(getModel("Var13"));
			
			double Var14;
			if ( (getDoubleValue("D00601") == 0) ) {
				Var14 = 0;
				p.addElement(new Double(Var14));
			} else if ((getDoubleValue("D00601") > 0)) {
				// Same pattern with the lowest floor in the series, 300, and a cap of 7000 for the
				// D006 pair.
				Var14 = Math.min(Math.max((G00701*(getDoubleValue("D00602"))/100/getDoubleValue("D00601")),300),7000)/7000*getDoubleValue("D00601");
				p.addElement(new Double(Var14));
			}
			setValueInGericoModel("Var14",getDoubleValue("D00601"));
			addRegr(getModel("Var14"));			
			setValueInGericoModel("Var15",getDoubleValue("D00602"));
			addRegr(getModel("Var15"));
			
			double Var16;
			if ( (getDoubleValue("D00701") == 0) ) {
				Var16 = 0;
				p.addElement(new Double(Var16));
			} else if ((getDoubleValue("D00701") > 0)) {
				// The D007 pair is clamped to 300 and 5000.
				Var16 = Math.min(Math.max((G00701*(getDoubleValue("D00702"))/100/getDoubleValue("D00701")),300),5000)/5000*getDoubleValue("D00701");
				p.addElement(new Double(Var16));
			}
			setValueInGericoModel("Var16",getDoubleValue("D00701"));
			addRegr(getModel("Var16"));			
			setValueInGericoModel("Var17",getDoubleValue("D00702"));
			addRegr(getModel("Var17"));
			
			double Var18;
			if ( (getDoubleValue("D00801") == 0) ) {
				Var18 = 0;
				p.addElement(new Double(Var18));
			} else if ((getDoubleValue("D00801") > 0)) {
				// The D008 pair uses 500 and 9000.
				Var18 = Math.min(Math.max((G00701*(getDoubleValue("D00802"))/100/getDoubleValue("D00801")),500),9000)/9000*getDoubleValue("D00801");
				p.addElement(new Double(Var18));
			}
			setValueInGericoModel("Var18",getDoubleValue("D00801"));
			addRegr(getModel("Var18"));			
			setValueInGericoModel("Var19",getDoubleValue("D00802"));
			addRegr(getModel("Var19"));
			
			double Var20;
			if ( (getDoubleValue("D00901") == 0) ) {
				Var20 = 0;
				p.addElement(new Double(Var20));
			} else if ((getDoubleValue("D00901") > 0)) {
				// The D009 pair uses 500 and 5500.
				Var20 = Math.min(Math.max((G00701*(getDoubleValue("D00902"))/100/getDoubleValue("D00901")),500),5500)/5500*getDoubleValue("D00901");
				p.addElement(new Double(Var20));
			}
			setValueInGericoModel("Var20",getDoubleValue("D00901"));
			addRegr(getModel("Var20"));			
			setValueInGericoModel("Var21",getDoubleValue("D00902"));
			addRegr(getModel("Var21"));
			
			double Var22;
			if ( (getDoubleValue("D01001") == 0) ) {
				Var22 = 0;
				p.addElement(new Double(Var22));
			} else if ((getDoubleValue("D01001") > 0)) {
				// The D010 pair uses 800 and 10500.
				Var22 = Math.min(Math.max((G00701*(getDoubleValue("D01002"))/100/getDoubleValue("D01001")),800),10500)/10500*getDoubleValue("D01001");
				p.addElement(new Double(Var22));
			}
			setValueInGericoModel("Var22",getDoubleValue("D01001"));
			addRegr(getModel("Var22"));			
			setValueInGericoModel("Var23",getDoubleValue("D01002"));
			addRegr(getModel("Var23"));
			
			double Var24;
			if ( (getDoubleValue("D01101") == 0) ) {
				Var24 = 0;
				p.addElement(new Double(Var24));
			} else if ((getDoubleValue("D01101") > 0)) {
				// The D011 pair uses 500 and 20000; D01102 is also the value bucketed as AD_08b in
				// getAD.
				Var24 = Math.min(Math.max((G00701*(getDoubleValue("D01102"))/100/getDoubleValue("D01101")),500),20000)/20000*getDoubleValue("D01101");
				p.addElement(new Double(Var24));
			}
			setValueInGericoModel("Var24",getDoubleValue("D01101"));
			addRegr(getModel("Var24"));			
			setValueInGericoModel("Var25",getDoubleValue("D01102"));
			addRegr(getModel("Var25"));
			
			double Var26;
			if ( (getDoubleValue("D01201") == 0) ) {
				Var26 = 0;
				p.addElement(new Double(Var26));
			} else if ((getDoubleValue("D01201") > 0)) {
				// The D012 pair uses 700 and 7000.
				Var26 = Math.min(Math.max((G00701*(getDoubleValue("D01202"))/100/getDoubleValue("D01201")),700),7000)/7000*getDoubleValue("D01201");
				p.addElement(new Double(Var26));
			}
			setValueInGericoModel("Var26",getDoubleValue("D01201"));
			addRegr(getModel("Var26"));			
			setValueInGericoModel("Var27",getDoubleValue("D01202"));
			addRegr(getModel("Var27"));
			
			double Var28;
			if ( (getDoubleValue("D01301") == 0) ) {
				Var28 = 0;
				p.addElement(new Double(Var28));
			} else if ((getDoubleValue("D01301") > 0)) {
				// The D013 pair uses 700 and 8000.
				Var28 = Math.min(Math.max((G00701*(getDoubleValue("D01302"))/100/getDoubleValue("D01301")),700),8000)/8000*getDoubleValue("D01301");
				p.addElement(new Double(Var28));
			}
			setValueInGericoModel("Var28",getDoubleValue("D01301"));
			addRegr(getModel("Var28"));			
			setValueInGericoModel("Var29",getDoubleValue("D01302"));
			addRegr(getModel("Var29"));
			
			double Var30;
			if ( (getDoubleValue("D01401") == 0) ) {
				Var30 = 0;
				p.addElement(new Double(Var30));
			} else if ((getDoubleValue("D01401") > 0)) {
				// The D014 pair uses 1500 and 16000.
				Var30 = Math.min(Math.max((G00701*(getDoubleValue("D01402"))/100/getDoubleValue("D01401")),1500),16000)/16000*getDoubleValue("D01401");
				p.addElement(new Double(Var30));
			}
			setValueInGericoModel("Var30",getDoubleValue("D01401"));
			addRegr(getModel("Var30"));			
			setValueInGericoModel("Var31",getDoubleValue("D01402"));
			addRegr(getModel("Var31"));
			
			double Var32;
			if ( (getDoubleValue("D01501") == 0) ) {
				Var32 = 0;
				p.addElement(new Double(Var32));
			} else if ((getDoubleValue("D01501") > 0)) {
				// The last pair, D015, uses 400 and 11000, and its entry closes the positional
				// sequence in p.
				Var32 = Math.min(Math.max((G00701*(getDoubleValue("D01502"))/100/getDoubleValue("D01501")),400),11000)/11000*getDoubleValue("D01501");
				p.addElement(new Double(Var32));
			}
			setValueInGericoModel("Var32",getDoubleValue("D01501"));
			addRegr(getModel("Var32"));			
			setValueInGericoModel("Var33",getDoubleValue("D01502"));
			addRegr(getModel("Var33"));
		} catch( Exception e ) {MetodiUtili.logEccezioni(e);}
		return p;
	}	
}
