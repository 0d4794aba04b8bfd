/*
 * Gathers numeric values for one position through getDoubleValue and the position's repeated
 * sections, and returns them as ordered Vectors of Double. getAD and getDescrizioniGruppiOmogenei
 * only read data. getRegressione also writes each computed variable with setValueInGericoModel and
 * then registers the model returned by getModel for that name with addRegr. getRegressioneEtaP
 * returns a vector of the same length as getRegressione, with zeros in every place except the last
 * four. Because consumers read results by position, the order of the appends is part of each
 * method's contract.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSK22U extends Calcolo
{

	public CalcoloSK22U(Posizione posizione)
	{
		super(posizione);
	}



	/**
	 * Returns one flat Vector in a fixed order: A00502, two sums over the repeated sections,
	 * single D fields, then twelve E totals. If any step throws, the exception is logged and the
	 * values appended so far are returned, so the vector comes back shorter rather than padded.
	 */
	public Vector getAD() throws Exception
	{
		Vector<Double> vAD = new Vector<Double>();
		String s = "";
		try 
		{
			double dato=0;

			double d = getDoubleValue("A00502");
			vAD.addElement(new Double(d));

			double Ab17 = 0;
			double Ab18 = 0;
			// Elements 6 and 5 of section 0 are parsed directly as numbers, not used as field
			// keys. A null element throws NullPointerException and non-numeric text throws
			// NumberFormatException, and both end in the catch below. With no sections, both sums
			// stay 0.
			for (int i=0; i<posizione.getNumeroQuadriMultipli(); i++)
			{
				Ab17 =  Ab17 + Double.valueOf ((String) posizione.getQuadroMultiplo(i,0).elementAt(6)).doubleValue();
				Ab18 = Ab18 +  Double.valueOf ((String) posizione.getQuadroMultiplo(i,0).elementAt(5)).doubleValue();
			}
			// Ab17 holds element 6 and is appended before Ab18, which holds element 5.
			vAD.addElement(new Double(Ab17));
			vAD.addElement(new Double(Ab18));
			

			// Each code is read once and appended as is, and the sequence of codes sets the output
			// positions. The variable s only names the code being read.
			s = "D00101";
			dato = getDoubleValue(s);
			vAD.addElement(new Double(dato));

			s = "D00102";
			dato = getDoubleValue(s);
			vAD.addElement(new Double(dato));

			s = "D00201";
			dato = getDoubleValue(s);
			vAD.addElement(new Double(dato));

			s = "D00202";
			dato = getDoubleValue(s);
			vAD.addElement(new Double(dato));

			s = "D00301";
			dato = getDoubleValue(s);
			vAD.addElement(new Double(dato));

			s = "D00401";
			dato = getDoubleValue(s);
			vAD.addElement(new Double(dato));

			s = "D00402";
			dato = getDoubleValue(s);
			vAD.addElement(new Double(dato));

			s = "D00502";
			dato = getDoubleValue(s);
			vAD.addElement(new Double(dato));

			s = "D00601";
			dato = getDoubleValue(s);
			vAD.addElement(new Double(dato));

			s = "D00602";
			dato = getDoubleValue(s);
			vAD.addElement(new Double(dato));

			s = "D00701";
			dato = getDoubleValue(s);
			vAD.addElement(new Double(dato));

			s = "D00702";
			dato = getDoubleValue(s);
			vAD.addElement(new Double(dato));

			s = "D00901";
			dato = getDoubleValue(s);
			vAD.addElement(new Double(dato));

			s = "D01001";
			dato = getDoubleValue(s);
			vAD.addElement(new Double(dato));

			s = "D01201";
			dato = getDoubleValue(s);
			vAD.addElement(new Double(dato));

			s = "D01401";
			dato = getDoubleValue(s);
			vAD.addElement(new Double(dato));

			s = "D01501";
			dato = getDoubleValue(s);
			vAD.addElement(new Double(dato));

			s = "D01601";
			dato = getDoubleValue(s);
			vAD.addElement(new Double(dato));

			s = "D01801";
			dato = getDoubleValue(s);
			vAD.addElement(new Double(dato));

			s = "D01901";
			dato = getDoubleValue(s);
			vAD.addElement(new Double(dato));

			s = "D02001";
			dato = getDoubleValue(s);
			vAD.addElement(new Double(dato));


			s = "D02901";
			dato = getDoubleValue(s);
			vAD.addElement(new Double(dato));

			s = "D03101";
			dato = getDoubleValue(s);
			vAD.addElement(new Double(dato));


			s = "D04102";
			dato = getDoubleValue(s);
			vAD.addElement(new Double(dato));
			
			// Each E total adds the four columns 01 to 04 of one row. For example, 10, 20, 0 and 5
			// give 35.
			dato = getDoubleValue("E00101") + getDoubleValue("E00102") + getDoubleValue("E00103") + getDoubleValue("E00104");
			vAD.addElement(new Double(dato));

			dato = getDoubleValue("E00201") + getDoubleValue("E00202") + getDoubleValue("E00203") + getDoubleValue("E00204");
			vAD.addElement(new Double(dato));

			dato = getDoubleValue("E00301") + getDoubleValue("E00302") + getDoubleValue("E00303") + getDoubleValue("E00304");
			vAD.addElement(new Double(dato));

			dato = getDoubleValue("E00601") + getDoubleValue("E00602") + getDoubleValue("E00603") + getDoubleValue("E00604");
			vAD.addElement(new Double(dato));

			dato = getDoubleValue("E00801") + getDoubleValue("E00802") + getDoubleValue("E00803") + getDoubleValue("E00804");
			vAD.addElement(new Double(dato));

			dato = getDoubleValue("E01001") + getDoubleValue("E01002") + getDoubleValue("E01003") + getDoubleValue("E01004");
			vAD.addElement(new Double(dato));

			dato = getDoubleValue("E01101") + getDoubleValue("E01102") + getDoubleValue("E01103") + getDoubleValue("E01104");
			vAD.addElement(new Double(dato));

			dato = getDoubleValue("E01201") + getDoubleValue("E01202") + getDoubleValue("E01203") + getDoubleValue("E01204");
			vAD.addElement(new Double(dato));

			dato = getDoubleValue("E01301") + getDoubleValue("E01302") + getDoubleValue("E01303") + getDoubleValue("E01304");
			vAD.addElement(new Double(dato));

			// The E019 total is appended before the E017 total, and consumers index it in that
			// position.
			dato = getDoubleValue("E01901") + getDoubleValue("E01902") + getDoubleValue("E01903") + getDoubleValue("E01904");
			vAD.addElement(new Double(dato));

			dato = getDoubleValue("E01701") + getDoubleValue("E01702") + getDoubleValue("E01703") + getDoubleValue("E01704");
			vAD.addElement(new Double(dato));

			dato = getDoubleValue("E02001") + getDoubleValue("E02002") + getDoubleValue("E02003") + getDoubleValue("E02004");
			vAD.addElement(new Double(dato));


		}
		catch (Exception exception)
		{
			MetodiUtili.logEccezioni(exception);
		}
		return vAD;
	}

	/**
	 * Returns six descriptions whose array index is the group position; a new array is built on
	 * each call.
	 */
	public String[] getDescrizioniGruppiOmogenei()
	{

	
		String[] VDescrGruppiOmogenei = {"Professionisti che operano nell'ambito dei cavalli da equitazione",
				"Ambulatori di piccole dimensioni",
				"Ambulatorio di medie dimensioni",
				"Professionisti che operano nell'ambito della zootecnia",
				"Professionisti che svolgono attivita' di consulenza",
				"Ambulatori di grandi dimensioni"};

		return VDescrGruppiOmogenei;
	}

	
	
	
	/**
	 * Builds 20 values in order: 16 named variables, then four capped professional-age terms.
	 * Every named variable is both appended and stored in the model with addRegr, so adding one
	 * means changing both and keeping getRegressioneEtaP aligned.
	 */
	public Vector getRegressione() throws Exception 
	{
		Vector vR = new Vector();
		try
		{
			// Clamped at zero. For example, G00101 1000, X00201 200 and X00101 400 give 1000 − 200
			// − 200 = 600.
			double VA = getDoubleValue("G00101")-getDoubleValue("X00201")-0.5*getDoubleValue("X00101");
			if (VA < 0)
				VA = 0;
			vR.addElement(new Double(VA));
			setValueInGericoModel("Beni",VA);
			addRegr(getModel("Beni"));

			// For example, A00502 = 250 gives NS = 2.5, and the value is stored without rounding.
			double NS = getDoubleValue("A00502")/100.0;
			vR.addElement(new Double(NS));
			setValueInGericoModel("NumeroSoci",NS);
			addRegr(getModel("NumeroSoci"));

			double SC = getDoubleValue("G00301");
			vR.addElement(new Double(SC));
			setValueInGericoModel("SpeseCollab",SC);
			addRegr(getModel("SpeseCollab"));

			double SD = getDoubleValue("G00201")-0.2*getDoubleValue("X00301");
			if (SD < 0)
				SD = 0;
			vR.addElement(new Double(SD));
			setValueInGericoModel("SpeseLavDip",SD);
			addRegr(getModel("SpeseLavDip"));

			double FG = 0.0;
			// Here elements 2 and 3 of section 2 are field codes passed to getDoubleValue, not
			// numbers; FG sums those values over all sections.
			for(int i=0;i<posizione.getNumeroQuadriMultipli();i++)
				{
						FG = FG + getDoubleValue((String)posizione.getQuadroMultiplo(i,2).elementAt(2))
								+ getDoubleValue((String)posizione.getQuadroMultiplo(i,2).elementAt(3));
				}
			// For example, G00401 1000, X00401 100 and FG 500 give 1000 − 100 − 0.3·400 = 780.
			// Negative results become 0.
			double CT = getDoubleValue("G00401")-getDoubleValue("X00401")-0.3*(FG-getDoubleValue("X00401"));
			if (CT < 0)
				CT = 0;
			vR.addElement(new Double(CT));
			setValueInGericoModel("CompTerzi",CT);
			addRegr(getModel("CompTerzi"));

			double CO = getDoubleValue("G00501");
			vR.addElement(new Double(CO));
			setValueInGericoModel("Consumi",CO);
			addRegr(getModel("Consumi"));

			double AM;
			// The difference is computed again for the assignment and is kept only when positive;
			// otherwise AM is 0.
			if (getDoubleValue("G00601")-getDoubleValue("D02901") > 0)
				AM = getDoubleValue("G00601")-getDoubleValue("D02901");
			else
				AM = 0;
			vR.addElement(new Double(AM));
			setValueInGericoModel("AltreSpeseMateSani",AM);
			addRegr(getModel("AltreSpeseMateSani"));

			double AR;
			// Like AM but also subtracts D03001. For example, 900 − 300 − 200 gives 400.
			if (getDoubleValue("G00601")-getDoubleValue("D02901")-getDoubleValue("D03001") > 0)
				AR = getDoubleValue("G00601")-getDoubleValue("D02901")-getDoubleValue("D03001");
			else
				AR = 0;
			vR.addElement(new Double(AR));
			setValueInGericoModel("AltreSpeseAssiRCProf",AR);
			addRegr(getModel("AltreSpeseAssiRCProf"));

			// Sums the values after clamping, so SD and CT contribute at least 0 each, while SC is
			// used unclamped.
			double DC = SD + SC + CT;
			vR.addElement(new Double(DC));
			setValueInGericoModel("SpeseDipCollab",DC);
			addRegr(getModel("SpeseDipCollab"));

			double MS = getDoubleValue("D02901");
			vR.addElement(new Double(MS));
			setValueInGericoModel("SpeseMateSani",MS);
			addRegr(getModel("SpeseMateSani"));

			double RC = getDoubleValue("D03001");
			vR.addElement(new Double(RC));
			setValueInGericoModel("AssRCProf",RC);
			addRegr(getModel("AssRCProf"));

			double VAmb = getDoubleValue("D00201");
			vR.addElement(new Double(VAmb));
			setValueInGericoModel("VisiteAmbulatoriali",VAmb);
			addRegr(getModel("VisiteAmbulatoriali"));

			double VDom = getDoubleValue("D00101");
			vR.addElement(new Double(VDom));
			setValueInGericoModel("VisiteDomiciliari",VDom);
			addRegr(getModel("VisiteDomiciliari"));

			double IC = getDoubleValue("D00401");
			vR.addElement(new Double(IC));
			setValueInGericoModel("InterventiChirurgici",IC);
			addRegr(getModel("InterventiChirurgici"));

			double IA = getDoubleValue("D00701");
			vR.addElement(new Double(IA));
			setValueInGericoModel("InseminazioneArt",IA);
			addRegr(getModel("InseminazioneArt"));

			double CN = getDoubleValue("D00601");
			vR.addElement(new Double(CN));
			setValueInGericoModel("Consulenza",CN);
			addRegr(getModel("Consulenza"));

			double eta = 0;

			// Age is the key's year minus 1 minus AnnoIscriz, and only when isCodFisc holds. For
			// example, a year 5 above AnnoIscriz gives eta 4. Negative ages are reset to 0.
			if (((CodFiscModel)posizione.getCampo("CodiceFiscale")).isCodFisc())
				eta = posizione.getChiave().getAnno()-1-getDoubleValue("AnnoIscriz");
			else
				eta = 0;

			if (eta<0)
				eta = 0;

			// quota di impegno nell'attivita', limitata a 40
			double quota = min(40.0, getDoubleValue("D03601")) / 40.0;

			// quota caps D03601 at 40 and scales it to at most 1. For example, D03601 20 and eta 7
			// give quota 0.5, and terms 2.5, 3.0, 3.5 and 3.5 for caps 5 to 8.
			double ep = min(5.0, eta) * quota;
			vR.addElement(new Double(ep));
			setValueInGericoModel("EtaProf",ep);
			addRegr(getModel("EtaProf"));

			// The caps 6, 7 and 8 are only appended; unlike EtaProf, they are not stored in the
			// model or registered.
			vR.addElement(new Double(min(6.0, eta) * quota));

			vR.addElement(new Double(min(7.0, eta) * quota));

			vR.addElement(new Double(min(8.0, eta) * quota));
			return vR;
		}
		catch (Exception exception)
		{
			MetodiUtili.logEccezioni(exception);
		}
		return vR;
	}

	
	
	/**
	 * Mirrors getRegressione's 20 positions, with 16 zeros for the named variables followed by the
	 * same four age terms. It writes nothing to the model.
	 */
	public Vector getRegressioneEtaP() throws Exception
	{
		Vector vR = new Vector();
		try
		{
			vR.addElement(new Double(0));
			vR.addElement(new Double(0));
			vR.addElement(new Double(0));
			vR.addElement(new Double(0));
			vR.addElement(new Double(0));
			vR.addElement(new Double(0));
			vR.addElement(new Double(0));
			vR.addElement(new Double(0));
			vR.addElement(new Double(0));
			vR.addElement(new Double(0));
			vR.addElement(new Double(0));
			vR.addElement(new Double(0));
			vR.addElement(new Double(0));
			vR.addElement(new Double(0));
			vR.addElement(new Double(0));
			vR.addElement(new Double(0));


		// Same age and quota rules as getRegressione, so the two methods give equal values in the
		// last four positions.
		double eta = 0;
			if (((CodFiscModel)posizione.getCampo("CodiceFiscale")).isCodFisc())
				eta = posizione.getChiave().getAnno()-1-getDoubleValue("AnnoIscriz");
			else
				eta = 0;
			if (eta<0)
				eta = 0;

			// quota di impegno nell'attivita', limitata a 40
			double quota = min(40.0, getDoubleValue("D03601")) / 40.0;

			vR.addElement(new Double(min(5.0, eta) * quota));
			vR.addElement(new Double(min(6.0, eta) * quota));
			vR.addElement(new Double(min(7.0, eta) * quota));
			vR.addElement(new Double(min(8.0, eta) * quota));
		}
		
		catch (Exception exception)
		{
			MetodiUtili.logEccezioni(exception);
		}
		
		return vR;
	}

}
