/*
 * Builds, for one Posizione handed to the Calcolo superclass, the inputs of a model: seven group
 * descriptions, an analysis vector read from the position's fields, and a regression vector
 * derived from them. getAD and getRegressione each build a fresh Vector and append values in a
 * fixed order. Each entry's meaning rests only on its position, so inserting or reordering an
 * entry shifts every later index. getRegressione also stores selected raw values with
 * setValueInGericoModel and registers each with addRegr(getModel(...)) straight after. Any
 * exception stops the appends and is logged, and the partial vector is still returned.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTD06U extends Calcolo
{
	public CalcoloTD06U(Posizione posizione)
	{
		super(posizione);
	}
	
	/**
	 * A new array is built on every call, so a caller that changes it does not affect later calls.
	 */
	public String[] getDescrizioniGruppiOmogenei()
	{
		String G[]= {
			"Imprese di piu' grandi dimensioni a ciclo integrato che realizzano ricami a macchina su pezza intera a metraggio sia in conto proprio che in conto terzi",
			"Imprese terziste a ciclo integrato che realizzano ricami a macchina su prodotti finiti",
			"Piccole imprese terziste specializzate nel ricamo a mano con applicazione di perline e paillettes",
			"Piccole imprese terziste monofase specializzate nel ricamo a macchina su prodotti finiti",
			"Laboratori artigianali che realizzano ricami sia a mano che a macchina",
			"Imprese terziste monofase specializzate nel ricamo a macchina su pezza intera a metraggio",
			"Imprese terziste di piu' grandi dimensioni specializzate nel ricamo a macchina su capi finiti"
		};
		return G;
	}
	
	/**
	 * Appends 36 entries when nothing fails. The first combines the A-fields: the sum of A00101 to
	 * A00801 is divided by 312.0, then A00901 to A01701 are added whole, and isCodFisc() adds a
	 * further 1.0. For example, A00101 to A00801 summing to 624 with the rest 0 give 2.0, or 3.0
	 * when isCodFisc() is true.
	 */
	public Vector getAD()
	{
		Vector v= new Vector();
		
		try
		{
			if(isCodFisc())
				v.addElement(new Double(1.0+(getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401") + getDoubleValue("A00501") + getDoubleValue("A00601") + getDoubleValue("A00701") + getDoubleValue("A00801"))/312.0+getDoubleValue("A00901")+getDoubleValue("A01001")+getDoubleValue("A01101")+getDoubleValue("A01201")+getDoubleValue("A01301")+getDoubleValue("A01401")+getDoubleValue("A01501")+getDoubleValue("A01601")+getDoubleValue("A01701")));
			else
				v.addElement(new Double((getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401") + getDoubleValue("A00501") + getDoubleValue("A00601") + getDoubleValue("A00701") + getDoubleValue("A00801"))/312.0+getDoubleValue("A00901")+getDoubleValue("A01001")+getDoubleValue("A01101")+getDoubleValue("A01201")+getDoubleValue("A01301")+getDoubleValue("A01401")+getDoubleValue("A01501")+getDoubleValue("A01601")+getDoubleValue("A01701")));
			// The two B-fields come from getSommaUnitaLocali instead of getDoubleValue.
			v.addElement(new Double(getSommaUnitaLocali("B00401")));
			v.addElement(new Double(getSommaUnitaLocali("B00701")));
			v.addElement(new Double(getDoubleValue("C00201")));
			v.addElement(new Double(getDoubleValue("C00501")));
			v.addElement(new Double(getDoubleValue("C01501")));
			v.addElement(new Double(getDoubleValue("C01901")));
			v.addElement(new Double(getDoubleValue("C02101")));
			v.addElement(new Double(getDoubleValue("D00301")));
			v.addElement(new Double(getDoubleValue("D00302")));
			v.addElement(new Double(getDoubleValue("D00101")));
			v.addElement(new Double(getDoubleValue("D00102")));
			v.addElement(new Double(getDoubleValue("D00201")));
			v.addElement(new Double(getDoubleValue("D00401")));
			v.addElement(new Double(getDoubleValue("D00501")));
			v.addElement(new Double(getDoubleValue("D01001")));
			v.addElement(new Double(getDoubleValue("D01401")));
			// D01601 and D01701 share one merged entry, so they take a single position between
			// D01401 and D02402.
			v.addElement(new Double(getDoubleValue("D01601")+getDoubleValue("D01701")));
			v.addElement(new Double(getDoubleValue("D02402")));
			v.addElement(new Double(getDoubleValue("D02502")));
			v.addElement(new Double(getDoubleValue("D02602")));
			v.addElement(new Double(getDoubleValue("D02702")));
			// Flag entry: it is 0.0 only when D02401, D02501, D02601 and D02701 are all exactly 0,
			// otherwise 1.0.
			if(getDoubleValue("D02401")==0 && getDoubleValue("D02501")==0 && getDoubleValue("D02601")==0 && getDoubleValue("D02701")==0)
				v.addElement(new Double(0.0));
			else
				v.addElement(new Double(1.0));
			v.addElement(new Double(getDoubleValue("D02801")));
			v.addElement(new Double(getDoubleValue("D02802")));
			v.addElement(new Double(getDoubleValue("D02803")));
			v.addElement(new Double(getDoubleValue("D02901")));
			v.addElement(new Double(getDoubleValue("D02902")));
			v.addElement(new Double(getDoubleValue("D03001")));
			v.addElement(new Double(getDoubleValue("D03201")));
			v.addElement(new Double(getDoubleValue("E00301")));
			v.addElement(new Double(getDoubleValue("E00501")));
			v.addElement(new Double(getDoubleValue("E01301")));
			v.addElement(new Double(getDoubleValue("E01601")));
			v.addElement(new Double(getDoubleValue("E01801")));
			v.addElement(new Double(getDoubleValue("E02201")));
		}
		catch(Exception e)
		{
			// After logging, the vector returned may hold fewer than 36 entries.
			MetodiUtili.logEccezioni(e);
		}
		
		return v;
	}
	
	/**
	 * Appends 16 entries when nothing fails. Each addRegr call follows the setValueInGericoModel
	 * call of the same name.
	 */
	public Vector getRegressione()
	{
		Vector v= new Vector();
		
		try
		{
			// somma1 totals the 02, 03 and 04 columns of the same twelve E-rows. var8 is the 04
			// column alone, and var9 is the 03 and 04 columns together. With non-negative inputs,
			// var8/somma1 and var9/somma1 are shares between 0 and 1.
			double somma1=  getDoubleValue("E00302") + 
			                getDoubleValue("E00402") + getDoubleValue("E00502") + getDoubleValue("E00602") +
			                getDoubleValue("E00702") + getDoubleValue("E00902") + getDoubleValue("E01102") + 
			                getDoubleValue("E01302") + getDoubleValue("E01402") + getDoubleValue("E01502") + 
			                getDoubleValue("E01602") + getDoubleValue("E01802")+ 
			                
			                getDoubleValue("E00303") + getDoubleValue("E00403") + getDoubleValue("E00503") + getDoubleValue("E00603") + 
			                getDoubleValue("E00703") + getDoubleValue("E00903") + getDoubleValue("E01103") + getDoubleValue("E01303") + 
			                getDoubleValue("E01403") + getDoubleValue("E01503") + getDoubleValue("E01603") + getDoubleValue("E01803") + 
			                
			                getDoubleValue("E00304") + getDoubleValue("E00404") + getDoubleValue("E00504") + getDoubleValue("E00604") + 
			                getDoubleValue("E00704") + getDoubleValue("E00904") + getDoubleValue("E01104") + getDoubleValue("E01304") + 
			                getDoubleValue("E01404") + getDoubleValue("E01504") + getDoubleValue("E01604") + getDoubleValue("E01804");
			                
			double var8 = getDoubleValue("E00304") + getDoubleValue("E00404") + getDoubleValue("E00504") + getDoubleValue("E00604") + 
			              getDoubleValue("E00704") + getDoubleValue("E00904") + getDoubleValue("E01104") + getDoubleValue("E01304") + 
			              getDoubleValue("E01404") + getDoubleValue("E01504") + getDoubleValue("E01604") + getDoubleValue("E01804");

			double var9= getDoubleValue("E00303") + getDoubleValue("E00403") + getDoubleValue("E00503") + getDoubleValue("E00603") + 
			             getDoubleValue("E00703") + getDoubleValue("E00903") + getDoubleValue("E01103") + getDoubleValue("E01303") + 
			             getDoubleValue("E01403") + getDoubleValue("E01503") + getDoubleValue("E01603") + getDoubleValue("E01803") + 
			             getDoubleValue("E00304") + getDoubleValue("E00404") + getDoubleValue("E00504") + getDoubleValue("E00604") + 
			             getDoubleValue("E00704") + getDoubleValue("E00904") + getDoubleValue("E01104") + getDoubleValue("E01304") + 
			             getDoubleValue("E01404") + getDoubleValue("E01504") + getDoubleValue("E01604") + getDoubleValue("E01804");
			
			// rapporto tra D03201 (per mille) e i beni strumentali F01101
		    double x1;
			// The guard avoids dividing by zero; x1 then stays 0. For example, D03201=50 with
			// F01101=1000 gives x1=50.
			if(getDoubleValue("F01101")>0)
				x1=getDoubleValue("D03201")*1000/getDoubleValue("F01101");
			else
				x1=0;
			
			double x2;	
			setValueInGericoModel("Var1",getDoubleValue("D03201"));
			addRegr(getModel("Var1"));
			
			// x2 scales the asset terms. It is D03201/X00401 only when D03201 is below X00401 and
			// F01401 is below X00301; for example, 30 against 60 gives 0.5. Otherwise it is 1,
			// which leaves the terms unchanged.
			if(getDoubleValue("D03201")<getDoubleValue("X00401") && getDoubleValue("F01401")<getDoubleValue("X00301"))
				x2=getDoubleValue("D03201")/getDoubleValue("X00401");
			else
				x2=1;		                

			// x3 is stored in the model as SpeseLavDip and is also appended as the third entry.
			double x3=calcolaAbbattimentoF12();
			setValueInGericoModel("SpeseLavDip",x3);
			addRegr(getModel("SpeseLavDip"));
							
			// getCvProdCond() is called twice, once for the vector and once for the model.
			v.addElement(new Double(getCvProdCond()));
			setValueInGericoModel("CvProd",getCvProdCond());
			addRegr(getModel("CvProd"));
			v.addElement(new Double(getDoubleValue("F01301")));
			setValueInGericoModel("SpeseAcqSer",getDoubleValue("F01301"));
	        addRegr(getModel("SpeseAcqSer"));
			v.addElement(new Double(x3));
			
			v.addElement(new Double(getSociNew(1)));
			setValueInGericoModel("SociNewPerc",getSociNew(1));
			addRegr(getModel("SociNewPerc"));
			
			v.addElement(new Double(getColNew(1)));
			setValueInGericoModel("ColNew",getColNew(1));
			addRegr(getModel("ColNew"));
			
			v.addElement(new Double(getSociFam(1)));
			setValueInGericoModel("SociFamPerc",getSociFam(1));
			addRegr(getModel("SociFamPerc"));

			double x6;
			// x6, x7, x7a and x7b are the 0.5, 0.6, 0.7 and 0.8 powers of F01101. Each is 0 when
			// F01101 is not positive.
			if(getDoubleValue("F01101")>0)
				x6 = Math.sqrt(getDoubleValue("F01101"));
			else
				x6 = 0;
			// The vector gets x6 scaled by x2, while the model receives the raw F01101 as Beni.
			v.addElement(new Double(x6 * x2));
			setValueInGericoModel("Beni",getDoubleValue("F01101"));
			addRegr(getModel("Beni"));
			
			double x7;
			if(getDoubleValue("F01101")>0)
				x7 =  Math.pow(getDoubleValue("F01101"),0.6);
			else
				x7 =  0;
			v.addElement(new Double(x7 * x2));
			double x7a;
			if(getDoubleValue("F01101")>0)
				x7a =  Math.pow(getDoubleValue("F01101"),0.7);
			else
				x7a =  0;
			v.addElement(new Double(x7a * x2));
			double x7b;
			if(getDoubleValue("F01101")>0)
				x7b =  Math.pow(getDoubleValue("F01101"),0.8);
			else
				x7b =  0;
			v.addElement(new Double(x7b * x2));
			// The share-weighted term is appended only when somma1 is positive; otherwise 0.0
			// keeps the position filled.
			if(somma1>0)
			{
				v.addElement(new Double(Math.pow(getDoubleValue("F01101"),0.6) * (var8/somma1) * x2));
			}
			else
			{
				v.addElement(new Double(0.0));
			}
			// Below a ratio x1 of 200 the term scales linearly; for example, x1=50 gives x7*0.25.
			// From 200 upward the plain x7 is used, so the value meets at 200. With x1=0 the entry
			// is 0.
			if(x1<200)
				v.addElement(new Double(x7 * x1 / 200));
			else
				v.addElement(new Double(x7));
			
			if(x1<200)
				v.addElement(new Double(x6 * x1 / 200));
			else
				v.addElement(new Double(x6));
				
			if(somma1>0)
			{
				v.addElement(new Double(Math.pow(getDoubleValue("F01101"),0.8) * (var8/somma1) * x2));
			}
			else
			{
				v.addElement(new Double(0.0));
			}
			if(x1<200)
				v.addElement(new Double(x7b * x1 / 200));
			else
				v.addElement(new Double(x7b));
			
			if(somma1>0)
			{
				v.addElement(new Double(Math.pow(getDoubleValue("F01101"),0.7) * (var9/somma1) * x2));
			}
			else
			{
				v.addElement(new Double(0.0));
			}
		}
		catch(Exception e)
		{
		 	MetodiUtili.logEccezioni(e);
		}
		return v;		
	}
}
