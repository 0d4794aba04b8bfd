/*
 * Computes the input vectors for one study's estimate from Posizione fields read through the
 * inherited getDoubleValue, plus the rows of its multiple quadri, whose String cells are parsed as
 * doubles. getAD gathers raw fields and summed groups of fields. getRegressione chooses a branch
 * by tipoReddito and calls abbattimentiProf or abbattimentiImp to get two adjustments that are
 * floored at zero. It writes named variables into the model before passing each model to addRegr.
 * getRegressioneEtaP repeats the professional branch's layout but keeps only the seniority terms.
 * Every method logs an exception and returns what it had built up to that point.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSK28U extends Calcolo {

	
	public CalcoloSK28U(Posizione pos)
    {
        super(pos);
    }

	public CalcoloSK28U(Posizione pos, Object _dettaglioCalcolo[])
    {
        super(pos,_dettaglioCalcolo);
    }
    
	/**
	 * Returns two adjustments, each left at 0 unless its formula is positive: [0] is F01201 minus
	 * 20% of X00101, and [1] is F01001 minus X00201 minus 30% of the multiple-quadro totals less
	 * X00201. If a step throws, the exception is logged and the array comes back with only the
	 * slots set before the failure.
	 */
	private double[] abbattimentiImp() {
		double[] ret = {0.0,0.0};
		try
		{
		
			double a1 = (getDoubleValue("F01201") - 0.20 * getDoubleValue("X00101"));
			
			if (a1 > 0)
				ret[0] = a1;

			double a2 = 0.0;
			double t = 0.0;
			double d = 0.0;
				int numQuadri = posizione.getNumeroQuadriMultipli();
				// Sums cell 1 and cell 2 of every multiple-quadro row. Each cell must be a String
				// holding a number, or the cast or parse throws and ret[1] stays 0.
				for (int i=0;i<numQuadri;i++) {
					d = Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(1)).doubleValue();
					a2 += d;
					d = Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(2)).doubleValue();
					t += d;
				}
			// Example: F01001 10000, X00201 1000 and cell sums of 3000 and 2000 give 10000 - 1000
			// - 0.30 * (5000 - 1000) = 7800.
			a2 = getDoubleValue("F01001")- getDoubleValue("X00201") - 0.30 * (a2+ t - getDoubleValue("X00201"));

			if (a2 > 0)
				ret[1] = a2;
		}
		catch (Exception e)
		{
			MetodiUtili.logEccezioni(e);
		}

		return(ret);
	}

	/**
	 * Computes the same two adjustments as abbattimentiImp, with G00201 and G00401 in place of
	 * F01201 and F01001. The loop reads cell 2 before cell 1, which does not change the sums.
	 */
	private double[] abbattimentiProf() {
		double[] ret = {0.0,0.0};
		try
		{
			
			double a1 = (getDoubleValue("G00201") - 0.20 * getDoubleValue("X00101"));
			
			if (a1 > 0)
				ret[0] = a1;
	
			double a2 = 0.0;
			double t = 0.0;
			double d;
			int numQuadri = posizione.getNumeroQuadriMultipli();
				for (int i=0;i<numQuadri;i++) {
					d = Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(2)).doubleValue();
					t += d;
					d = Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(1)).doubleValue();
					a2 += d;
				}
			a2 = getDoubleValue("G00401")- getDoubleValue("X00201")  - 0.30 * (a2+ t - getDoubleValue("X00201"));
	
			if (a2 > 0)
				ret[1] = a2;
		}
		catch (Exception e)
		{
			MetodiUtili.logEccezioni(e);
		}

		return(ret);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see calcolo.Calcolo#getAD()
	 */
	public Vector getAD() {
		// Each value is known only by its position in the returned vector, so adding or moving one
		// element shifts every later one.
		Vector ret = new Vector();
		double d =0.0;
		try
		{			
			ret.addElement(new Double(getDoubleValue("A00101") + getDoubleValue("A00201")));
			int numQuadri = posizione.getNumeroQuadriMultipli();
			// Slot 1 is the total of cell 3 across all multiple-quadro rows; with no rows it is 0.
			for (int i=0;i<numQuadri;i++) 
					d += Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(3)).doubleValue() ;	
			
			ret.addElement(new Double(d));
			ret.addElement(new Double(getDoubleValue("D00102")));
			ret.addElement(new Double(getDoubleValue("D00401")));
			ret.addElement(new Double(getDoubleValue("D00402")));
			ret.addElement(new Double(getDoubleValue("D00502")));
			ret.addElement(new Double(getDoubleValue("D00601") + getDoubleValue("D00701")));
			ret.addElement(new Double(getDoubleValue("D00602") + getDoubleValue("D00702")));
			ret.addElement(new Double(getDoubleValue("D00201") + getDoubleValue("D00801")));
			ret.addElement(new Double(getDoubleValue("D00202") + getDoubleValue("D00802")));
			ret.addElement(new Double(getDoubleValue("D00901") + getDoubleValue("D01101") + getDoubleValue("D01301") + getDoubleValue("D01501")));
			ret.addElement(new Double(getDoubleValue("D00902") + getDoubleValue("D01102") + getDoubleValue("D01302") + getDoubleValue("D01502")));
			ret.addElement(new Double(getDoubleValue("D01901")));
			ret.addElement(new Double(getDoubleValue("D01902")));
			ret.addElement(new Double(getDoubleValue("D00301") + getDoubleValue("D01001") + getDoubleValue("D01201") + getDoubleValue("D01401") + getDoubleValue("D01601") + getDoubleValue("D02001")));
			ret.addElement(new Double(getDoubleValue("D00302") + getDoubleValue("D01002") + getDoubleValue("D01202") + getDoubleValue("D01402") + getDoubleValue("D01602") + getDoubleValue("D02002")));
			ret.addElement(new Double(getDoubleValue("D02202") + getDoubleValue("D02402")));
			ret.addElement(new Double(getDoubleValue("D02302") + getDoubleValue("D02502")));
			ret.addElement(new Double(getDoubleValue("D02602")));
			ret.addElement(new Double(getDoubleValue("D03001") + getDoubleValue("D03101") + getDoubleValue("D03201")));
			ret.addElement(new Double(getDoubleValue("D03002") + getDoubleValue("D03102") + getDoubleValue("D03202")));
			ret.addElement(new Double(getDoubleValue("D03301")));
			ret.addElement(new Double(getDoubleValue("D03302")));
			ret.addElement(new Double(getDoubleValue("D03402") + getDoubleValue("D03502")));
			ret.addElement(new Double(getDoubleValue("D03701")));
			ret.addElement(new Double(getDoubleValue("D03702")));
			ret.addElement(new Double(getDoubleValue("D04001")));
			ret.addElement(new Double(getDoubleValue("D04002")));			
			ret.addElement(new Double(getDoubleValue("D04301")));
			ret.addElement(new Double(getDoubleValue("D04401")));
			ret.addElement(new Double(getDoubleValue("D04701")));
			ret.addElement(new Double(getDoubleValue("D04801")));
			ret.addElement(new Double(getDoubleValue("D05401")));
		}
		catch (Exception e)
		{
			MetodiUtili.logEccezioni(e);
		}
		
		return(ret);
	}

	public String[] getDescrizioniGruppiOmogenei() {
		String[] descrizioni = {
		"Regista di spettacoli o programmi televisivi",
		"Doppiatore",
		"Regista di teatro e direzione artistica teatrale",
		"Attore di teatro con ruolo di protagonista o co-protagonista",
		"Aiuto regista",
		"Artisti ingaggiati da case di produzione cinematografiche e/o pubblicitarie",
		"Regista di fiction, spot pubblicitari, videoclip, corto e lungometraggi", 
		"Artisti ingaggiati da aziende televisive e radiofoniche",
		"Attore di cinema e fiction con ruolo di protagonista o co-protagonista", 
		"Autori di sceneggiature, dialoghi e soggetti",
		"Creazioni nel campo letterario, musicale e artistico", 
		"Insegnante",
		"Attore di cinema e fiction con ruolo secondario",
		"Figurante, comparsa e cabarettista", 
		"Attore di teatro con ruolo secondario" };
		return (descrizioni);
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see calcolo.Calcolo#getRegressione()
	 */
	public Vector getRegressione() {
		Vector v = new Vector();
		double t= 0.0,u =0.0,s=0.0;
		// s= numero giorni
		try
		{
			// Only tipoReddito 2 builds the seven-element layout below; any other value takes the
			// else branch and yields two elements.
			if (tipoReddito == 2) {
			
			
				u = 0.0;
				// Seniority u is the number of years from AnnoIscriz to the year before the key
				// year, floored at 0. It stays 0 when isCodFisc() is false; for example, a key
				// year Y with AnnoIscriz Y-5 gives u = 4.
				if (((CodFiscModel)posizione.getCampo("CodiceFiscale")).isCodFisc())
				u = max(0, new Double(posizione.getChiave().getAnno() - 1)
				.doubleValue()-getDoubleValue("AnnoIscriz"));				
				// The model receives u truncated to int, while the threshold tests below use the
				// double.
				setValueInGericoModel("EtaProf",(int) u);
				addRegr(getModel("EtaProf"));
			
				double[] abbattimenti = abbattimentiProf();
			
				t = ( abbattimenti[0] + getDoubleValue("G00301") + abbattimenti[1] + getDoubleValue("G00501") + getDoubleValue("G00601"));
				v.addElement(new Double(t));
				setValueInGericoModel("SpePreSpeColCompConsAltre",t);
				addRegr(getModel("SpePreSpeColCompConsAltre"));
				
				s = getDoubleValue("D06101");
				v.addElement(new Double(s));
				setValueInGericoModel("NumGio",s);
				addRegr(getModel("NumGio"));
				
				// Each of the five cumulative seniority slots holds t when u is above 0 and within
				// its bound (3, 5, 6, 7 or 9), and 0 otherwise. For example, u = 4 yields 0, t, t,
				// t, t, and u = 0 or u above 9 yields all zeros.
				if (u <= 3 && u > 0)
					v.addElement(new Double(t));
				else
					v.addElement(new Double(0.0));
	
				if (u <= 5 && u > 0)
					v.addElement(new Double(t));
				else
					v.addElement(new Double(0.0));
	
				if (u <= 6 && u > 0)
					v.addElement(new Double(t));
				else
					v.addElement(new Double(0.0));

				if (u <= 7 && u > 0)
					v.addElement(new Double(t));
				else
					v.addElement(new Double(0.0));
	
				if (u <= 9 && u > 0)
					v.addElement(new Double(t));
				else
					v.addElement(new Double(0.0));
	
				}
				else {
					double[] abbattimenti = abbattimentiImp();
					// Here u is reused as a signed total. When it is negative, only
					// abbattimenti[0] plus F01301 is kept, so u = -500 adds nothing instead of
					// lowering t.
					u = (getDoubleValue("F00101") + getDoubleValue("F00901") + abbattimenti[1] - getDoubleValue("F00501"));
					if (u >=0)
						t = u + abbattimenti[0] + getDoubleValue("F01301");
					else
						t = abbattimenti[0] + getDoubleValue("F01301");
					v.addElement(new Double(t));
					setValueInGericoModel("CvProdSpeseLavDipSpesAcquServ",t);
					addRegr(getModel("CvProdSpeseLavDipSpesAcquServ"));
					
					// Uses the same D06101 value as the other branch, but stores it in the model
					// under NumGiorni instead of NumGio.
					s = getDoubleValue("D06101");
					v.addElement(new Double(s));
					setValueInGericoModel("NumGiorni",s);
					addRegr(getModel("NumGiorni"));
				}
		}
		catch (Exception e)
		{
			MetodiUtili.logEccezioni(e);
		}
		return (v);
	}

	/**
	 * Rebuilds the professional branch's seven-slot layout with only the seniority-threshold terms
	 * filled, and writes nothing to the model. For any tipoReddito other than 2 it returns an
	 * empty vector.
	 */
	public Vector getRegressioneEtaP() {
		Vector v = new Vector();
		double t= 0.0,u =0.0;
		if (tipoReddito == 2) {
		try
		{
				u = 0.0;
				if (((CodFiscModel)posizione.getCampo("CodiceFiscale")).isCodFisc())
				u = max(0, new Double(posizione.getChiave().getAnno() - 1)
				.doubleValue()-getDoubleValue("AnnoIscriz"));				
			
				double[] abbattimenti = abbattimentiProf();
				t = ( abbattimenti[0] + getDoubleValue("G00301") + abbattimenti[1] + getDoubleValue("G00501") + getDoubleValue("G00601"));
				// These two zeros take the places of the cost total and D06101, so the threshold
				// terms keep indices 2 to 6 as in getRegressione.
				v.addElement(new Double(0.0));
				v.addElement(new Double(0.0));
				
				if (u <= 3 && u > 0)
					v.addElement(new Double(t));
				else
					v.addElement(new Double(0.0));
	
				if (u <= 5 && u > 0)
					v.addElement(new Double(t));
				else
					v.addElement(new Double(0.0));
	
				if (u <= 6 && u > 0)
					v.addElement(new Double(t));
				else
					v.addElement(new Double(0.0));

				if (u <= 7 && u > 0)
					v.addElement(new Double(t));
				else
					v.addElement(new Double(0.0));
	
				if (u <= 9 && u > 0)
					v.addElement(new Double(t));
				else
					v.addElement(new Double(0.0));
	
				
		}
		catch (Exception e)
		{
			MetodiUtili.logEccezioni(e);
		}
		}
		return (v);
	}
	
}
