/*
 * Builds, for one Posizione, a value vector and a regression vector. getAD totals two columns
 * across all repeated quadri before listing single fields. getRegressione derives six variables
 * and stores each by name through setValueInGericoModel and addRegr. Both methods catch and log
 * any exception and return the vector built so far.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD42U extends Calcolo{

	public CalcoloSD42U(Posizione posizione){
		super(posizione);
	}

	public CalcoloSD42U(Posizione posizione, Object[] parametri){
		super(posizione, parametri);
	}

	public Vector getAD(){
		Vector AD = new Vector();
		
		try
		{
			double numlav=0;
			double acc1=0, acc2=0;
			
			// Sums elements 2 and 3 of getQuadroMultiplo(i, 0) for every repeated quadro; these
			// elements must be Strings holding numbers. A parse or cast failure is caught below
			// before anything is added, so AD then comes back empty.
			int n = posizione.getNumeroQuadriMultipli();
			for (int i=0; i<n; i++)
			{
				acc1 += Double.valueOf((String)((posizione.getQuadroMultiplo(i,0)).elementAt(2))).doubleValue();
				acc2 += Double.valueOf((String)((posizione.getQuadroMultiplo(i,0)).elementAt(3))).doubleValue();
				
			}
			
			AD.addElement(new Double(acc1));
			AD.addElement(new Double(acc2));
			
			AD.addElement(new Double(getDoubleValue("C00701")));
			AD.addElement(new Double(getDoubleValue("C02001")));
			AD.addElement(new Double(getDoubleValue("C02801")));
			AD.addElement(new Double(getDoubleValue("D00201")));
			AD.addElement(new Double(getDoubleValue("D00901")));
			AD.addElement(new Double(getDoubleValue("D01701")));
			AD.addElement(new Double(getDoubleValue("D02601")));
			AD.addElement(new Double(getDoubleValue("D02801")));
			AD.addElement(new Double(getDoubleValue("D03202")));
			AD.addElement(new Double(getDoubleValue("D03301")));
			AD.addElement(new Double(getDoubleValue("D06001")));
			AD.addElement(new Double(getDoubleValue("E02001")));
		}catch(Exception e){ MetodiUtili.logEccezioni(e); }
		
		return AD;
	}
	
	public String[] getDescrizioniGruppiOmogenei(){
		return new String[]{"Imprese di produzione operanti prevalentemente in conto proprio  ",
			 			"Imprese di manutenzione/riparazione",
			 			"Imprese di produzione operanti prevalentemente in conto terzi"
		};
	}
	
	public Vector getRegressione(){
		Vector regressione = new Vector();
		
		try
		{
			//CV
			double F00101 = getDoubleValue("F00101");
			double F00501 = getDoubleValue("F00501");
			double F00901 = getDoubleValue("F00901");
			double F01001 = getDoubleValue("F01001");			
			
			double CV = F00101 + F00901 + F01001 - F00501;
			// CV is clamped at zero before it reaches both the vector and the model; for example,
			// 500 minus 800 gives 0.0.
			CV = max(CV,0.0);
			regressione.addElement(new Double(CV));
			setValueInGericoModel("CV", CV);
			addRegr(getModel("CV"));

			//SpesAcquServ
			double SpesAcquServ = getDoubleValue("F01301");

			regressione.addElement(new Double(SpesAcquServ));
			setValueInGericoModel("SpesAcquServ", SpesAcquServ);
			addRegr(getModel("SpesAcquServ"));
			
			//SpeseLavDip
			Double speseLavDip = new Double(getDoubleValue("F01201") -getDoubleValue("X00101") + getDoubleValue("X00201"));
			regressione.addElement(speseLavDip);
			setValueInGericoModel("SpeseLavDip", speseLavDip.doubleValue());
			addRegr(getModel("SpeseLavDip"));

			//Beni
			double Beni = getDoubleValue("F01101");
			double d=0.0;
			// Element 3 is sqrt(Beni), or 0.0 for zero or negative Beni, while the model stores
			// Beni itself; CalcoloSD42UAS rescales this position.
			if ( Beni>0.0 )
				d = Math.sqrt(Beni);
			regressione.addElement(new Double(d));
			
			setValueInGericoModel("Beni", Beni);
			addRegr(getModel("Beni"));
				
			//SociPrevAssoPrevCollFami
			double accessori = getDoubleValue("A01601");
			double SociPrevAssoPrevCollFami=0.0;
			// Uses the same rule as SociFam in CalcoloSD41U, but the model keeps the fraction
			// here; 1, 2 and 3 give 5.0.
			if (accessori==0)
				SociPrevAssoPrevCollFami= getDoubleValue("A01201") + getDoubleValue("A01401");
			else
				SociPrevAssoPrevCollFami= getDoubleValue("A01201") + (getDoubleValue("A01401") + (accessori-1));			
			regressione.addElement(new Double (SociPrevAssoPrevCollFami));
			setValueInGericoModel("SociPrevAssoPrevCollFami", SociPrevAssoPrevCollFami);
			addRegr(getModel("SociPrevAssoPrevCollFami"));

			
			//SpsLavDipSpsAcqServ
			double SpsLavDipSpsAcqServ = getDoubleValue("F01201") -getDoubleValue("X00101") + getDoubleValue("X00201") + getDoubleValue("F01301");
			regressione.addElement(new Double(SpsLavDipSpsAcqServ));
			setValueInGericoModel("SpsLavDipSpsAcqServ", SpsLavDipSpsAcqServ);			
			addRegr(getModel("SpsLavDipSpsAcqServ"));
			
		}catch(Exception e){ MetodiUtili.logEccezioni(e); }
		
		return regressione;
	}
}
