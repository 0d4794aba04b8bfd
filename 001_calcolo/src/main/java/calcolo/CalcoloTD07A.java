/*
 * Supplies, for a Posizione passed to Calcolo, six group descriptions, an analysis vector read
 * from the position's fields, and a regression vector of derived values. Each method builds a new
 * Vector and appends in a fixed order, so each value's meaning rests on its position.
 * getRegressione also sets named values with setValueInGericoModel and registers each with addRegr
 * right after. On any exception the appends stop, the exception is logged, and the partial vector
 * is returned.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTD07A extends Calcolo
{
	public CalcoloTD07A(Posizione posizione)
	{
		super(posizione);
	}
	
	public String[] getDescrizioniGruppiOmogenei()
	{
		String G[]= {
			"Produttori in conto terzi di calze da donna",
			"Produttori di calze da uomo con marchio proprio",
			"Produttori in conto proprio di piu' grandi dimensioni",
			"Produttori in conto proprio con ciclo di produzione completo",
			"Tessitori in conto terzi con forte dipendenza dal committente principale",
			"Produttori in conto terzi specializzati nelle fasi finali del ciclo di produzione"
		};
		return G;
	}
	
	/**
	 * Appends 37 entries when nothing fails. In the first entry, each of A00101 to A00801 is
	 * divided by 312.0 separately before A00901 to A01701 are added whole. isCodFisc() adds 1.0.
	 */
	public Vector getAD()
	{
		Vector v= new Vector();
		
		try
		{
			if(isCodFisc())
				v.addElement(new Double(1.0+getDoubleValue("A00101")/312.0+getDoubleValue("A00201")/312.0+getDoubleValue("A00301")/312.0+getDoubleValue("A00401")/312.0+getDoubleValue("A00501")/312.0+getDoubleValue("A00601")/312.0+getDoubleValue("A00701")/312.0+getDoubleValue("A00801")/312.0+getDoubleValue("A00901")+getDoubleValue("A01001")+getDoubleValue("A01101")+getDoubleValue("A01201")+getDoubleValue("A01301")+getDoubleValue("A01401")+getDoubleValue("A01501")+getDoubleValue("A01601")+getDoubleValue("A01701")));
			else
				v.addElement(new Double(getDoubleValue("A00101")/312.0+getDoubleValue("A00201")/312.0+getDoubleValue("A00301")/312.0+getDoubleValue("A00401")/312.0+getDoubleValue("A00501")/312.0+getDoubleValue("A00601")/312.0+getDoubleValue("A00701")/312.0+getDoubleValue("A00801")/312.0+getDoubleValue("A00901")+getDoubleValue("A01001")+getDoubleValue("A01101")+getDoubleValue("A01201")+getDoubleValue("A01301")+getDoubleValue("A01401")+getDoubleValue("A01501")+getDoubleValue("A01601")+getDoubleValue("A01701")));
			v.addElement(new Double(getDoubleValue("C00201")));
			v.addElement(new Double(getDoubleValue("C00401")));
			// C00601 is split into two 0/1 indicators, one for code 1 and one for code 2; any
			// other value gives 0.0 in both.
			if(getDoubleValue("C00601")==1)//C006
			  v.addElement(new Double(1.0));
			else
			  v.addElement(new Double(0.0));
			if(getDoubleValue("C00601")==2)//C006
			  v.addElement(new Double(1.0));
			else
			  v.addElement(new Double(0.0));
			v.addElement(new Double(getDoubleValue("C00701")));
			v.addElement(new Double(getDoubleValue("C00801")));
			v.addElement(new Double(getDoubleValue("C00901")));
			// The entry is 1.0 when C01201 is 1 or 2.
			if(getDoubleValue("C01201")==1 || getDoubleValue("C01201")==2)
				v.addElement(new Double(1.0));
			else
				v.addElement(new Double(0.0));
			// The entry is 1.0 when either C01301 or C01401 equals 1.
			if(getDoubleValue("C01301")==1 || getDoubleValue("C01401")==1)
				v.addElement(new Double(1.0));
			else
				v.addElement(new Double(0.0));
			v.addElement(new Double(getDoubleValue("C01501")));
			v.addElement(new Double(getDoubleValue("C01701")));
			v.addElement(new Double(getDoubleValue("C02401")));
			v.addElement(new Double(getDoubleValue("D00501")));
			v.addElement(new Double(getDoubleValue("D00701")));
			v.addElement(new Double(getDoubleValue("D03401")));
			v.addElement(new Double(getDoubleValue("D03501")));
			v.addElement(new Double(getDoubleValue("D03502")));
			v.addElement(new Double(getDoubleValue("D04701")));
			v.addElement(new Double(getDoubleValue("D04801")));
			v.addElement(new Double(getDoubleValue("D05101")));
			v.addElement(new Double(getDoubleValue("D05102")));
			v.addElement(new Double(getDoubleValue("D05103")));
			v.addElement(new Double(getDoubleValue("D05501")));
			v.addElement(new Double(getDoubleValue("D05502")));
			v.addElement(new Double(getDoubleValue("D05503")));
			v.addElement(new Double(getDoubleValue("D06201")));
			v.addElement(new Double(getDoubleValue("D06202")));
			v.addElement(new Double(getDoubleValue("D06203")));
			v.addElement(new Double(getDoubleValue("D06301")));
			v.addElement(new Double(getDoubleValue("D06302")));
			v.addElement(new Double(getDoubleValue("D06303")));
			// A single indicator is set when any of D04601, D04501 or D05001 equals 1.
			if(getDoubleValue("D04601")==1||getDoubleValue("D04501")==1||getDoubleValue("D05001")==1)
				v.addElement(new Double(1.0));
			else
				v.addElement(new Double(0.0));
			v.addElement(new Double(getDoubleValue("D06601")));
			v.addElement(new Double(getDoubleValue("D06801")));
			v.addElement(new Double(getDoubleValue("E00501")));
			v.addElement(new Double(getDoubleValue("E02401")));
		}
		catch(Exception e)
		{
		    MetodiUtili.logEccezioni(e);
		}
		
		return v;
	}
	
	/**
	 * Appends 13 entries when nothing fails.
	 */
	public Vector getRegressione()
	{
		Vector v= new Vector();
		
		try
		{
			 double x1 = 0;
			 // x1 is D07101/X00401 only when D07101 is below X00401 and F01401 is below X00301;
			 // for example, 20 against 80 gives 0.25. Otherwise it is 1.
			 if(getDoubleValue("D07101")<getDoubleValue("X00401") && getDoubleValue("F01401")<getDoubleValue("X00301"))
                x1 = getDoubleValue("D07101")/getDoubleValue("X00401");
            else
                x1 = 1;
            
            // rapporto tra D07101 (per mille) e i beni strumentali F01101
            double x2 = 0;
            // When F01101 is not positive, x2 is 0, which makes both ratio-scaled terms below 0.
            if(getDoubleValue("F01101")>0)
				x2=getDoubleValue("D07101")*1000/getDoubleValue("F01101");
			else
				x2=0;

	         setValueInGericoModel("Var1",getDoubleValue("D07101"));
		     addRegr(getModel("Var1"));

			double x4 = calcolaAbbattimentoF12();
		    setValueInGericoModel("SpeseLavDip",x4);
		    addRegr(getModel("SpeseLavDip"));
			
			double x5=0;
			if(getDoubleValue("F01101")>0)
				x5=Math.sqrt(getDoubleValue("F01101"));
			else
				x5 = 0;
			  
			// x6 scales the B00401 total by x1. It is stored as Var2 and also appended as the
			// final entry.
			double x6 = (getSommaUnitaLocali("B00401")) *x1;
		    setValueInGericoModel("Var2",x6);
		    addRegr(getModel("Var2"));
		   
			v.addElement(new Double(getCvProdCond()));
		    setValueInGericoModel("CvProd",getCvProdCond());
	        addRegr(getModel("CvProd"));
			
			// The second entry caps the first at 40000 by reading element 0 back, so CvProd must
			// be appended first. For example, 55000 becomes 40000 and 30000 stays 30000.
			double min=Math.min(((Double)(v.elementAt(0))).doubleValue(), 40000);
			v.addElement(new Double(min));              //CV prod con massimale
			
			v.addElement(new Double(x4));
			v.addElement(new Double(getDoubleValue("F01301")));
			setValueInGericoModel("SpeseAcqSer",getDoubleValue("F01301"));
	        addRegr(getModel("SpeseAcqSer"));
	        
			// x7 is reused for four successive entries: the square root times x1, the 0.6 power
			// times x1, and then the two ratio-scaled terms below.
			double x7;
			   if(getDoubleValue("F01101")>0)
				   x7=Math.sqrt(getDoubleValue("F01101"))*x1;
			   else
				   x7=0;
		    v.addElement(new Double(x7));
			setValueInGericoModel("Beni",getDoubleValue("F01101"));
			addRegr(getModel("Beni"));
			   if(getDoubleValue("F01101")>0)
				   x7=Math.pow(getDoubleValue("F01101"),0.6)*x1;
			   else
				   x7=0;
			v.addElement(new Double(x7));
			
			double x8;
			   if(getDoubleValue("F01101")>0)
				   x8=Math.pow(getDoubleValue("F01101"),0.7);
			   else
				   x8=0;
			v.addElement(new Double(x8*x1));
			
			// The square-root term rises linearly in x2 up to 250, and the 0.7-power term up to
			// 1500. For example, x2=500 gives the full x5 here but x8*500/1500, one third of x8,
			// in the next entry.
			if(x2<250)
				x7 =  x5 * x2/250; 
			else
				x7 =  x5;
			v.addElement(new Double(x7));
			
			if(x2<1500)
				x7 =  x8 * x2/1500; 
			else
				x7 =  x8;
			v.addElement(new Double(x7));
			
			v.addElement(new Double(getColNew(1)));
			setValueInGericoModel("ColNew",getColNew(1));
			addRegr(getModel("ColNew"));
			
			v.addElement(new Double(getSociNew(1)));
			setValueInGericoModel("SociNewPerc",getSociNew(1));
			addRegr(getModel("SociNewPerc"));
			
			v.addElement(new Double(getSociFam(1)));
			setValueInGericoModel("SociFamPerc",getSociFam(1));
			addRegr(getModel("SociFamPerc"));
			
			v.addElement(new Double(x6));
		}
		catch(Exception e)
		{
		   	MetodiUtili.logEccezioni(e);
		}
		return v;		
	}
}
