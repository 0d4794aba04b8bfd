/*
 * Builds, for one Posizione, the inputs of a model for surveyors' studios: a fixed list of group
 * descriptions, a vector of derived indicators (getAD) and a regression vector (getRegressione).
 * Both vector methods read numeric fields by code through the inherited getDoubleValue and
 * getSommaUnitaLocali and append Doubles in a fixed order, so an entry's position is its meaning.
 * getRegressione also writes named values with setValueInGericoModel, each immediately followed by
 * addRegr(getModel(name)) for the same name. Either method logs any exception and returns whatever
 * it had appended by then.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTK03U extends Calcolo {

	/**
	 * Only forwards the position to Calcolo; this class declares no fields of its own.
	 */
	public CalcoloTK03U(Posizione pos) {
		super(pos);
	}
	
	/*Descrizioni gruppi omogenei*/
	public String[] getDescrizioniGruppiOmogenei() {
		// A new array is built on every call. The sixteen entries are in fixed order, so inserting
		// or removing one shifts the index of every later description for any caller that indexes
		// into it.
		return new String[]
		{
			"Geometri specializzati in attivita' di consulenza tecnica"
			,"Geometri specializzati in perizie per banche e compagnie di assicurazione"
			,"Geometri specializzati nell'area edile/recupero per imprenditori e societa'"
			,"Geometri specializzati nell'area edile/recupero per clientela privata"
			,"Studi di medio-grandi dimensioni"
			,"Geometri specializzati in attivita' catastali"
			,"Geometri che operano prevalentemente nell'area sicurezza/prevenzione incendi e calamita'"
			,"Geometri che collaborano con studi tecnici"
			,"Geometri che operano prevalentemente nell'area topografia, rilievo, misurazioni"
			,"Studi di geometri di medie dimensioni"
			,"Geometri specializzati nelle aree edile/recupero e catasto per clientela privata"
			,"Studi di geometri specializzati nelle amministrazioni varie per condomini"
			,"Geometri con attivita' diversificata che operano prevalentemente per imprenditori e societa'"
			,"Geometri specializzati in stime e valutazioni per una clientela differenziata"
			,"Geometri specializzati nell'area edile/recupero per imprese edili"
			,"Geometri che operano prevalentemente per enti pubblici"
		};
	}
	/*Fine Descrizioni gruppi omogenei*/
	
	/*AD*/
	public Vector getAD(){
		// On success this holds exactly 26 entries, one per addElement below, in the order of the
		// trailing comments.
		Vector ret = new Vector();
		
		// Each getter call sits inside this one try block, so an exception on any line stops the
		// filling there. The caller then gets a shorter vector, with all later indicators missing
		// rather than zeroed.
		try{
			ret.addElement(new Double(getDoubleValue("A00101") + getDoubleValue("A00201"))); //"Numero geometri + giovani"
			ret.addElement(new Double(getDoubleValue("A00502"))); //"Anzianita' degli addetti agli studi"
			ret.addElement(new Double(getSommaUnitaLocali("B00501"))); //"Intensita' di utilizzo del computer"
			// The two amounts are summed and scaled by D04201 read as a percentage. For example,
			// (1000 + 500) with D04201 = 40 gives 600.
			ret.addElement(new Double((getDoubleValue("D00102")+ getDoubleValue("D00202"))*getDoubleValue("D04201") /100d)); //"Residuo committenza imprese e societa' (QTA)"
			ret.addElement(new Double(getDoubleValue("D00302"))); //"Residuo committenza imprese e societa' (QTC)"
			ret.addElement(new Double(getDoubleValue("D00502"))); //"Residuo committenza enti pubblici"
			// Keeps the share of D01002 not covered by the D04001 percentage. For example, 2000
			// with D04001 = 25 gives 2000 * 75 / 100 = 1500.
			ret.addElement(new Double(getDoubleValue("D01002")*(100-getDoubleValue("D04001"))/100d)); //"Residuo committenza privati (Clienti Acquisiti)"
			ret.addElement(new Double(getDoubleValue("D01102")+ getDoubleValue("D01202"))); //"Residuo clientela a seconda del tipo di attivita' (QTA)"
			// The three-way sum is reduced by the cube of D03201 divided by 10000, taken as a
			// percentage. With D03201 = 10 that term is 0.1, so the factor is 0.999. With D03201 =
			// 20 it is 0.8, so the factor is 0.992.
			ret.addElement(new Double((getDoubleValue("D01302")+
					getDoubleValue("D01402")+
					getDoubleValue("D01502"))*(100-Math.pow(getDoubleValue("D03201"),3)/10000d)/100d)); //"Residuo clientela a seconda del tipo di attivita' (QTC)"
			ret.addElement(new Double(getDoubleValue("D01602") +
					getDoubleValue("D01702") + 
					getDoubleValue("D01802"))); //"Residuo attivita'dello studio(QTA)
			ret.addElement(new Double(getDoubleValue("D01902") + getDoubleValue("D02002"))); //"Residuo attivita' dello studio (QTC)"
			ret.addElement(new Double(getDoubleValue("D02201")*(getDoubleValue("D03301")+
					getDoubleValue("D03701") +
					getDoubleValue("D03801") +
					getDoubleValue("D04101"))/100d)); // "Valore del ricavato per intervento dello studio in funzione del tipo di clientela"
			ret.addElement(new Double(getDoubleValue("D02301"))); // "Presenza di collaboratori dipendenti"
			ret.addElement(new Double(getDoubleValue("D02401"))); // "Presenza di collaboratori a progetto"
			// Squares D02501 (then /100) and applies the complement of D04001. For example, D02501
			// = 50 and D04001 = 20 give 25 * 80 / 100 = 20. The next entry uses D02501 linearly
			// with D04001 itself, so the two are not complementary halves of one value.
			ret.addElement(new Double(Math.pow(getDoubleValue("D02501"), 2)/100d*(100-getDoubleValue("D04001"))/100d)); // "Percentuale di Intervento dello studio in relazione al carico di lavoro (Quota Committenza Acquisita)"
			ret.addElement(new Double(getDoubleValue("D02501")*getDoubleValue("D04001")/100d)); // "Percentuale di Intervento dello studio in relazione al carico di lavoro (Quota Richiesta al Mercato)"
			ret.addElement(new Double(getDoubleValue("D02901"))); // "Contenuto non specialistico della prestazione (QTA)"
			ret.addElement(new Double(getDoubleValue("D03001"))); // "Contenuto non specialistico della prestazione (QTC)"
			ret.addElement(new Double(Math.pow(getDoubleValue("D03201"), 3)/10000d)); // "Apporto di soggetti esterni nell'attivita' specialistiche"
			ret.addElement(new Double(getDoubleValue("D03301")+ getDoubleValue("D03701") + getDoubleValue("D03801") + getDoubleValue("D04101"))); // "Distribuzione delle prestazioni per tipo di clientela (QTC)"
			ret.addElement(new Double(getDoubleValue("D03401") + getDoubleValue("D03501"))); // "Distribuzione delle prestazioni per tipo di clientela (QTA)"
			ret.addElement(new Double(getDoubleValue("D03601"))); // "Specializzazione nell'area catastale"
			ret.addElement(new Double(getDoubleValue("D03901"))); // "Specializzazione nell'area edile/recupero (imprese e societa')"
			// Square of the percentage scaled back by 100, so 50 gives 25 and 100 gives 100.
			ret.addElement(new Double(Math.pow(getDoubleValue("D04001"), 2)/100d)); // "Presenza clienti acquisiti"
			ret.addElement(new Double(getDoubleValue("D04201"))); // "Distribuzione dell’attività in riferimento al mercato privato"
			ret.addElement(new Double(getDoubleValue("G00301"))); //Spese per lavoratori parasubordinati  QT05
			
		}
		catch(Exception ex)
		{
			MetodiUtili.logEccezioni(ex);
		}
		return ret;	
	}
	/*Fine AD*/
	
    public Vector getRegressione()
    {   
    	// Only the plain amounts are appended here. The variables written with
    	// setValueInGericoModel do not always match what is appended to this vector.
    	Vector ret = new Vector();
    	
    	try{
    		// Assigns the inherited terrCoerenza from a cluster lookup on B00101 in the named
    		// file. It runs first, so the field is set even if a later read throws.
    		terrCoerenza = getCluster("sgprovtr.txt",new String[]{"B00101"},true,true,2,5);
    		// Subtracts X00101 from G00401, then subtracts 30% of the unit totals of B00301 and
    		// B00401 less X00101, and floors the result at zero. For example, 50000 - 5000 - 0.3 *
    		// (20000 - 5000) = 40500.
    		double compensi = Math.max(getDoubleValue("G00401")-getDoubleValue("X00101") - 0.3* (getSommaUnitaLocali("B00301")+getSommaUnitaLocali("B00401")-getDoubleValue("X00101")),0);
    		
    		// Stores the value under a name and then registers that name's model. Every named
    		// variable below repeats this pair in this order.
    		setValueInGericoModel("Compensi", compensi);
			addRegr(getModel("Compensi"));
    		
    		// G00701 is the base amount that each VarN ratio below spreads over its count field.
    		double bq = getDoubleValue("G00701");
    		
    		double prop_anz_mcon = 0;
    		
    		// Only the both-zero case is skipped. If only A00501 is zero the division gives
    		// Infinity, which Math.min caps at 50, so the result is 1. The ratio is capped at 50
    		// and normalised, e.g. 300 / 10 = 30 gives 0.6.
    		if(getDoubleValue("D05001") == 0 && getDoubleValue("A00501") == 0)
    			prop_anz_mcon = 0;
    		else
    			prop_anz_mcon = Math.min(50,getDoubleValue("D05001") / getDoubleValue("A00501")) / 50;
    		
    		double prop_anz_ggdich = 0; 
    		
    		// Same rule with a cap of 48. For example, 240 / 10 = 24 gives 0.5, and a zero A00501
    		// with a nonzero D05101 gives 1.
    		if(getDoubleValue("D05101") == 0 && getDoubleValue("A00501") == 0)
    			prop_anz_ggdich = 0;
    		else
    			prop_anz_ggdich = Math.min(48,getDoubleValue("D05101") / getDoubleValue("A00501")) / 48;

    		// The first nine entries are expense amounts and their partial sums, in this fixed
    		// order.
    		ret.addElement(new Double(compensi));
    		ret.addElement(new Double(getDoubleValue("G00201")));
    		setValueInGericoModel("SpeseLavDip", getDoubleValue("G00201"));
    		addRegr(getModel("SpeseLavDip"));
    		ret.addElement(new Double(getDoubleValue("G00301")));
    		setValueInGericoModel("SpeseColl", getDoubleValue("G00301"));
			addRegr(getModel("SpeseColl"));
    		ret.addElement(new Double(getDoubleValue("G00201")+getDoubleValue("G00301")));
    		ret.addElement(new Double(getDoubleValue("G00201")+getDoubleValue("G00301") + compensi));
    		ret.addElement(new Double(getDoubleValue("G00501")));
    		setValueInGericoModel("Consumi", getDoubleValue("G00501"));
			addRegr(getModel("Consumi"));
    		ret.addElement(new Double(getDoubleValue("G00601")));
    		setValueInGericoModel("AltreSpese", getDoubleValue("G00601"));
			addRegr(getModel("AltreSpese"));
			ret.addElement(new Double(getDoubleValue("G00501")+getDoubleValue("G00601")));
			ret.addElement(new Double(getDoubleValue("G00201")+getDoubleValue("G00301")+getDoubleValue("G00501")+getDoubleValue("G00601")));
			
			//Aggiunta delle regressioni rielaborate
			
			//Var1
			ret.addElement(new Double(Math.max(getDoubleValue("A00501") * prop_anz_mcon * prop_anz_ggdich - 0.7,0)));
			// The model receives the raw A00501, not the transformed value just appended to ret.
			setValueInGericoModel("Var1", getDoubleValue("A00501"));
			addRegr(getModel("Var1"));
			
			//Var2
			if(getDoubleValue("D00101") == 0)
			{
				ret.addElement(new Double(0));
			}
			else if(getDoubleValue("D00101") > 0)
			{
				// Spreads bq * D00102 % over the D00101 units, raises the per-unit figure to at
				// least 282, divides it by 5426 and caps it at 1, then multiplies by D00101. For
				// example, bq = 100000, D00102 = 20 and D00101 = 10 give 2000 per unit, 2000 /
				// 5426 ≈ 0.369, and about 3.69.
				ret.addElement(new Double(Math.min(Math.max((bq * getDoubleValue("D00102")/100)/getDoubleValue("D00101"),282)/5426,1) * getDoubleValue("D00101")));
			}
			
			// Even-numbered VarN send the count field to the model, and the following odd-numbered
			// VarN send the percentage field. Only the even ones append to ret.
			setValueInGericoModel("Var2", getDoubleValue("D00101"));
			addRegr(getModel("Var2"));
			
			//Var3
			setValueInGericoModel("Var3", getDoubleValue("D00102"));
			addRegr(getModel("Var3"));
			
			//Var4
			if(getDoubleValue("D00201") == 0)
			{
				ret.addElement(new Double(0));
			}
			else if(getDoubleValue("D00201") > 0)
			{
				// Same formula as Var2 with floor 580 and divisor 13644. When the count is
				// negative, neither branch runs, so nothing is appended and every later entry of
				// ret moves up one place.
				ret.addElement(new Double(Math.min(Math.max((bq * getDoubleValue("D00202")/100)/getDoubleValue("D00201"),580)/13644,1) * getDoubleValue("D00201")));
			}
			
			setValueInGericoModel("Var4", getDoubleValue("D00201"));
			addRegr(getModel("Var4"));
			
			//Var5
			setValueInGericoModel("Var5", getDoubleValue("D00202"));
			addRegr(getModel("Var5"));
			
			//Var6
			if(getDoubleValue("D00301") == 0)
			{
				ret.addElement(new Double(0));
			}
			else if(getDoubleValue("D00301") > 0)
			{
				// Floor 718 and divisor 12807. The divisor sets where the ratio saturates: any
				// per-unit figure of 12807 or more yields the full count.
				ret.addElement(new Double(Math.min(Math.max((bq * getDoubleValue("D00302")/100)/getDoubleValue("D00301"),718)/12807,1) * getDoubleValue("D00301")));
			}
			
			setValueInGericoModel("Var6", getDoubleValue("D00301"));
			addRegr(getModel("Var6"));
			
			//Var7
			setValueInGericoModel("Var7", getDoubleValue("D00302"));
			addRegr(getModel("Var7"));
			
			//Var8
			if(getDoubleValue("D00401") == 0)
			{
				ret.addElement(new Double(0));
			}
			else if(getDoubleValue("D00401") > 0)
			{
				ret.addElement(new Double(Math.min(Math.max((bq * getDoubleValue("D00402")/100)/getDoubleValue("D00401"),638)/13157,1) * getDoubleValue("D00401")));
			}
			
			setValueInGericoModel("Var8", getDoubleValue("D00401"));
			addRegr(getModel("Var8"));
			
			//Var9
			setValueInGericoModel("Var9", getDoubleValue("D00402"));
			addRegr(getModel("Var9"));
			
			//Var10
			if(getDoubleValue("D00501") == 0)
			{
				ret.addElement(new Double(0));
			}
			else if(getDoubleValue("D00501") > 0)
			{
				ret.addElement(new Double(Math.min(Math.max((bq * getDoubleValue("D00502")/100)/getDoubleValue("D00501"),272)/5428,1) * getDoubleValue("D00501")));
			}
			
			setValueInGericoModel("Var10", getDoubleValue("D00501"));
			addRegr(getModel("Var10"));
			
			//Var11
			setValueInGericoModel("Var11", getDoubleValue("D00502"));
			addRegr(getModel("Var11"));
			
			//Var12
			if(getDoubleValue("D00601") == 0)
			{
				ret.addElement(new Double(0));
			}
			else if(getDoubleValue("D00601") > 0)
			{
				ret.addElement(new Double(Math.min(Math.max((bq * getDoubleValue("D00602")/100)/getDoubleValue("D00601"),213)/3767,1) * getDoubleValue("D00601")));
			}
			
			setValueInGericoModel("Var12", getDoubleValue("D00601"));
			addRegr(getModel("Var12"));
			
			//Var13
			setValueInGericoModel("Var13", getDoubleValue("D00602"));
			addRegr(getModel("Var13"));
			
			//Var14
			if(getDoubleValue("D00701") == 0)
			{
				ret.addElement(new Double(0));
			}
			else if(getDoubleValue("D00701") > 0)
			{
				ret.addElement(new Double(Math.min(Math.max((bq * getDoubleValue("D00702")/100)/getDoubleValue("D00701"),57)/3416,1) * getDoubleValue("D00701")));
			}
			
			setValueInGericoModel("Var14", getDoubleValue("D00701"));
			addRegr(getModel("Var14"));
			
			//Var15
			setValueInGericoModel("Var15", getDoubleValue("D00702"));
			addRegr(getModel("Var15"));
			
			//Var16
			if(getDoubleValue("D00901") == 0)
			{
				ret.addElement(new Double(0));
			}
			else if(getDoubleValue("D00901") > 0)
			{
				ret.addElement(new Double(Math.min(Math.max((bq * getDoubleValue("D00902")/100)/getDoubleValue("D00901"),304)/4634,1) * getDoubleValue("D00901")));
			}
			
			setValueInGericoModel("Var16", getDoubleValue("D00901"));
			addRegr(getModel("Var16"));
			
			//Var17
			setValueInGericoModel("Var17", getDoubleValue("D00902"));
			addRegr(getModel("Var17"));
			
			//Var18
			if(getDoubleValue("D01001") == 0)
			{
				ret.addElement(new Double(0));
			}
			else if(getDoubleValue("D01001") > 0)
			{
				// Floor 150 and divisor 4034. For example, bq = 100000, D01002 = 10 and D01001 = 5
				// give 2000 per unit, about 0.496, times 5, so about 2.48.
				ret.addElement(new Double(Math.min(Math.max((bq * getDoubleValue("D01002")/100)/getDoubleValue("D01001"),150)/4034,1) * getDoubleValue("D01001")));
			}
			
			setValueInGericoModel("Var18", getDoubleValue("D01001"));
			addRegr(getModel("Var18"));
			
			//Var19
			setValueInGericoModel("Var19", getDoubleValue("D01002"));
			addRegr(getModel("Var19"));
			
			//Var20
			if(getDoubleValue("D01101") == 0)
			{
				ret.addElement(new Double(0));
			}
			else if(getDoubleValue("D01101") > 0)
			{
				ret.addElement(new Double(Math.min(Math.max((bq * getDoubleValue("D01102")/100)/getDoubleValue("D01101"),431)/6060,1) * getDoubleValue("D01101")));
			}
			
			setValueInGericoModel("Var20", getDoubleValue("D01101"));
			addRegr(getModel("Var20"));
			
			//Var21
			setValueInGericoModel("Var21", getDoubleValue("D01102"));
			addRegr(getModel("Var21"));
			
			//Var22
			if(getDoubleValue("D01201") == 0)
			{
				ret.addElement(new Double(0));
			}
			else if(getDoubleValue("D01201") > 0)
			{
				ret.addElement(new Double(Math.min(Math.max((bq * getDoubleValue("D01202")/100)/getDoubleValue("D01201"),320)/7435,1) * getDoubleValue("D01201")));
			}
			
			setValueInGericoModel("Var22", getDoubleValue("D01201"));
			addRegr(getModel("Var22"));
			
			//Var23
			setValueInGericoModel("Var23", getDoubleValue("D01202"));
			addRegr(getModel("Var23"));
			
			//Var24
			if(getDoubleValue("D01301") == 0)
			{
				ret.addElement(new Double(0));
			}
			else if(getDoubleValue("D01301") > 0)
			{
				ret.addElement(new Double(Math.min(Math.max((bq * getDoubleValue("D01302")/100)/getDoubleValue("D01301"),320)/4601,1) * getDoubleValue("D01301")));
			}
			
			setValueInGericoModel("Var24", getDoubleValue("D01301"));
			addRegr(getModel("Var24"));
			
			//Var25
			setValueInGericoModel("Var25", getDoubleValue("D01302"));
			addRegr(getModel("Var25"));
			
			//Var26
			if(getDoubleValue("D01401") == 0)
			{
				ret.addElement(new Double(0));
			}
			else if(getDoubleValue("D01401") > 0)
			{
				ret.addElement(new Double(Math.min(Math.max((bq * getDoubleValue("D01402")/100)/getDoubleValue("D01401"),330)/7881,1) * getDoubleValue("D01401")));
			}
			
			setValueInGericoModel("Var26", getDoubleValue("D01401"));
			addRegr(getModel("Var26"));
			
			//Var27	
			setValueInGericoModel("Var27", getDoubleValue("D01402"));
			addRegr(getModel("Var27"));
			
			//Var28
			if(getDoubleValue("D01501") == 0)
			{
				ret.addElement(new Double(0));
			}
			else if(getDoubleValue("D01501") > 0)
			{
				ret.addElement(new Double(Math.min(Math.max((bq * getDoubleValue("D01502")/100)/getDoubleValue("D01501"),530)/4447,1) * getDoubleValue("D01501")));
			}
			
			setValueInGericoModel("Var28", getDoubleValue("D01501"));
			addRegr(getModel("Var28"));
			
			//Var29
			setValueInGericoModel("Var29", getDoubleValue("D01502"));
			addRegr(getModel("Var29"));
			
			//Var30
			if(getDoubleValue("D01601") == 0)
			{
				ret.addElement(new Double(0));
			}
			else if(getDoubleValue("D01601") > 0)
			{
				ret.addElement(new Double(Math.min(Math.max((bq * getDoubleValue("D01602")/100)/getDoubleValue("D01601"),417)/5559,1) * getDoubleValue("D01601")));
			}
			
			setValueInGericoModel("Var30", getDoubleValue("D01601"));
			addRegr(getModel("Var30"));
			
			//Var31
			setValueInGericoModel("Var31", getDoubleValue("D01602"));
			addRegr(getModel("Var31"));
			
			//Var32
			if(getDoubleValue("D01701") == 0)
			{
				ret.addElement(new Double(0));
			}
			else if(getDoubleValue("D01701") > 0)
			{
				// The smallest constants of the series. bq = 100000, D01702 = 1 and D01701 = 2
				// give 500 per unit, 500 / 712 ≈ 0.702, times 2, so about 1.40. At 1000 per unit
				// the ratio is capped at 1 and the entry equals the count, 2.
				ret.addElement(new Double(Math.min(Math.max((bq * getDoubleValue("D01702")/100)/getDoubleValue("D01701"),32)/712,1) * getDoubleValue("D01701")));
			}
			
			setValueInGericoModel("Var32", getDoubleValue("D01701"));
			addRegr(getModel("Var32"));
			
			//Var33
			setValueInGericoModel("Var33", getDoubleValue("D01702"));
			addRegr(getModel("Var33"));
			
			//Var34
			if(getDoubleValue("D01801") == 0)
			{
				ret.addElement(new Double(0));
			}
			else if(getDoubleValue("D01801") > 0)
			{
				ret.addElement(new Double(Math.min(Math.max((bq * getDoubleValue("D01802")/100)/getDoubleValue("D01801"),179)/2779,1) * getDoubleValue("D01801")));
			}

			setValueInGericoModel("Var34", getDoubleValue("D01801"));
			addRegr(getModel("Var34"));
			
			//Var35
			setValueInGericoModel("Var35", getDoubleValue("D01802"));
			addRegr(getModel("Var35"));
			
			//Var36
			if(getDoubleValue("D01901") == 0)
			{
				ret.addElement(new Double(0));
			}
			else if(getDoubleValue("D01901") > 0)
			{
				ret.addElement(new Double(Math.min(Math.max((bq * getDoubleValue("D01902")/100)/getDoubleValue("D01901"),466)/5523,1) * getDoubleValue("D01901")));
			}
			
			setValueInGericoModel("Var36", getDoubleValue("D01901"));
			addRegr(getModel("Var36"));
			
			//Var37	
			setValueInGericoModel("Var37", getDoubleValue("D01902"));
			addRegr(getModel("Var37"));
			
			//Var38
			if(getDoubleValue("D02001") == 0)
			{
				ret.addElement(new Double(0));
			}
			else if(getDoubleValue("D02001") > 0)
			{
				ret.addElement(new Double(Math.min(Math.max((bq * getDoubleValue("D02002")/100)/getDoubleValue("D02001"),490)/5328,1) * getDoubleValue("D02001")));
			}
			
			setValueInGericoModel("Var38", getDoubleValue("D02001"));
			addRegr(getModel("Var38"));
			
			//Var39
			setValueInGericoModel("Var39", getDoubleValue("D02002"));
			addRegr(getModel("Var39"));
			
			//Var40
			if(getDoubleValue("D02101") == 0)
			{
				ret.addElement(new Double(0));
			}
			else if(getDoubleValue("D02101") > 0)
			{
				// Last appended entry: floor 178 and divisor 6277. With nonnegative counts and no
				// exception, ret ends with 30 entries: nine amounts, Var1, and the twenty even
				// VarN.
				ret.addElement(new Double(Math.min(Math.max((bq * getDoubleValue("D02102")/100)/getDoubleValue("D02101"),178)/6277,1) * getDoubleValue("D02101")));
			}
			
			setValueInGericoModel("Var40", getDoubleValue("D02101"));
			addRegr(getModel("Var40"));
			
			//Var41	
			setValueInGericoModel("Var41", getDoubleValue("D02102"));
			// Var41 only updates the model. Nothing after it depends on order, but adding a new
			// appended entry here changes the vector's length.
			addRegr(getModel("Var41"));

		}catch(Exception ex)
		{
			// By this point some named values may already have been written to the model and
			// registered, so a failure leaves both ret and the model partly filled.
			MetodiUtili.logEccezioni(ex);
		}
    	
    	// The vector is returned in every case; callers cannot tell a short result caused by an
    	// exception from a full one except by its size.
    	return ret;
    }
       
}
