/*
 * Gathers numeric values for one position through getDoubleValue and its repeated sections, and
 * returns them as ordered Vectors of Double. tipoReddito, inherited from Calcolo, picks the source
 * fields in getAD and picks between two variable sets in getRegressione and getRegressioneEtaP.
 * Each regression variable is appended, stored with setValueInGericoModel, and registered through
 * addRegr(getModel(name)). getRegressioneEtaP keeps the same length as getRegressione for each
 * branch. Exceptions are logged and a partial vector is returned.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSK23U extends Calcolo
{

	public CalcoloSK23U(Posizione posizione)
	{
		super(posizione);
	}

	/**
	 * Returns 24 values in fixed order, or fewer if a step throws, since the exception is logged
	 * and the partial vector returned.
	 */
	public Vector getAD()
	{
		Vector vAD = new Vector();
		try
		{
			double dato = 0;

			dato = getDoubleValue("A00101") + getDoubleValue("A00201");
			vAD.addElement(new Double(dato));

			// When tipoReddito is 1 the D05 fields are read; for any other value the G fields are
			// read.
			dato = (tipoReddito == 1 ? getDoubleValue("D05301") : getDoubleValue("G00301"));
			vAD.addElement(new Double(dato));

			dato = (tipoReddito == 1 ? getDoubleValue("D05401") : getDoubleValue("G00401"));
			vAD.addElement(new Double(dato));

			dato = 0;
			int cicli = posizione.getNumeroQuadriMultipli();
			// Element 4 of section 0 is parsed directly as a number, and bad or null text ends in
			// the catch.
			for (int i = 0; i < cicli; i++)
				dato = dato + Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(4)).doubleValue();
			vAD.addElement(new Double(dato));

			vAD.addElement(new Double(getDoubleValue("D00202")));
			vAD.addElement(new Double(getDoubleValue("D00302")));
			vAD.addElement(new Double(getDoubleValue("D00502")));
			vAD.addElement(new Double(getDoubleValue("D00802")));
			vAD.addElement(new Double(getDoubleValue("D01601")));
			vAD.addElement(new Double(getDoubleValue("D01602")));
			// Three fields are summed into one position; for example, 2, 0 and 3 give 5.
			vAD.addElement(new Double(getDoubleValue("D01901") + getDoubleValue("D02001") + getDoubleValue("D02101")));
			vAD.addElement(new Double(getDoubleValue("D02201")));
			vAD.addElement(new Double(getDoubleValue("D02601")));
			vAD.addElement(new Double(getDoubleValue("D02701")));
			vAD.addElement(new Double(getDoubleValue("D02901")));
			vAD.addElement(new Double(getDoubleValue("D03401")));
			vAD.addElement(new Double(getDoubleValue("D04701")));
			vAD.addElement(new Double(getDoubleValue("D04801")));
			vAD.addElement(new Double(getDoubleValue("D04901")));
			vAD.addElement(new Double(getDoubleValue("D05001")));

			vAD.addElement(new Double(getDoubleValue("D05201")));
			vAD.addElement(new Double(getDoubleValue("E00801")));
			vAD.addElement(new Double(getDoubleValue("E00901")));

		}
		catch (Exception exception) 
		{
			MetodiUtili.logEccezioni(exception);
		}
		return vAD;
	}

	/**
	 * Returns six descriptions indexed by group position, as a new array on each call.
	 */
	public String[] getDescrizioniGruppiOmogenei()
	{

		String[] VDescrGruppiOmogenei = {"Studi di ingegneria di piccole dimensioni despecializzati",
				"Studi di ingegneria che effettuano prevalentemente attivita' di consulenza",
				"Studi di ingegneria specializzati nel settore del processo industriale",
				"Studi di ingegneria di grandi dimensioni",
				"Studi di ingegneria specializzati nel settore dell'impiantistica",
				"Studi di ingegneria specializzati nella realizzazione di opere di ingegneria civile"};

		return VDescrGruppiOmogenei;
	}

	/**
	 * When tipoReddito is 2, returns 9 values starting with two age caps; otherwise returns 6 cost
	 * and size variables. getRegressioneEtaP must match the length of each branch.
	 */
	public Vector getRegressione()
	{
		Vector vR = new Vector();
		try
		{
			if (tipoReddito == 2)
			{
				double eta = 0;

				if (((CodFiscModel)posizione.getCampo("CodiceFiscale")).isCodFisc())
					eta = posizione.getChiave().getAnno()-1-getDoubleValue("AnnoIscriz");
				else
					eta = 0;

				if (eta<0)
					eta = 0;

				// The model receives the truncated whole age, while the vector receives values
				// capped at 5 and 6. For example, eta 7 gives 5 and 6.
				setValueInGericoModel("EtaProf",(int) eta);
				addRegr(getModel("EtaProf"));
				vR.addElement(new Double(min(5.0, eta)));
				vR.addElement(new Double(min(6.0, eta)));

				// For example, A00502 250 appends 2.5, but the model stores (int) 2.
				double NS = getDoubleValue("A00502")/100.0;
				vR.addElement(new Double(NS));
				setValueInGericoModel("NumeroSoci",(int) NS);
				addRegr(getModel("NumeroSoci"));

				double SD = getDoubleValue("G00201")-0.2*getDoubleValue("X00301");
				if (SD < 0)
					SD = 0;

				double FG = 0.0;
				int numeroQuadriMultipli = posizione.getNumeroQuadriMultipli();
				for (int i=0; i<numeroQuadriMultipli; i++)
				{
					FG = FG + getDoubleValue((String)posizione.getQuadroMultiplo(i,2).elementAt(2))
							+ getDoubleValue((String)posizione.getQuadroMultiplo(i,2).elementAt(3));
				}
				double CT = getDoubleValue("G00401")-getDoubleValue("X00401")-0.3*(FG-getDoubleValue("X00401"));
				if (CT < 0)
					CT = 0;
				// Combines the clamped CT and SD with G00301, which is not clamped.
				double DA = CT + SD + getDoubleValue("G00301");
				vR.addElement(new Double(DA));
				setValueInGericoModel("SpeseLavDipCollComp",DA);
				addRegr(getModel("SpeseLavDipCollComp"));

				double CO = getDoubleValue("G00501");
				vR.addElement(new Double(CO));
				setValueInGericoModel("Consumi",CO);
				addRegr(getModel("Consumi"));

				double AS = getDoubleValue("G00601");
				vR.addElement(new Double(AS));
				setValueInGericoModel("AltreSpese",AS);
				addRegr(getModel("AltreSpese"));

				// Repeats G00501 and G00601 summed; for example, 300 and 200 give 500.
				double CA = getDoubleValue("G00501") + getDoubleValue("G00601");
				vR.addElement(new Double(CA));
				setValueInGericoModel("ConsumiAltreSpese",CA);
				addRegr(getModel("ConsumiAltreSpese"));

				double PD = getDoubleValue("D00301");
				vR.addElement(new Double(PD));
				setValueInGericoModel("ProgDef",(int) PD);
				addRegr(getModel("ProgDef"));

				double CD = getDoubleValue("D01601");
				vR.addElement(new Double(CD));
				setValueInGericoModel("ConsDiv",(int) CD);
				addRegr(getModel("ConsDiv"));
				return vR;
			}

			// This path runs only for tipoReddito other than 2. The same loop adds element 4 of
			// each section to the total area MQ as well as building FG.
			double MQ = 0.0;
			double FG = 0.0;
			int numeroQuadriMultipli = posizione.getNumeroQuadriMultipli();
			for (int i=0; i<numeroQuadriMultipli; i++)
			{
				FG = FG + getDoubleValue((String)posizione.getQuadroMultiplo(i,2).elementAt(2))
						+ getDoubleValue((String)posizione.getQuadroMultiplo(i,2).elementAt(3));
				MQ = MQ + getDoubleValue((String)posizione.getQuadroMultiplo(i,2).elementAt(4));
			}
			// Same formula as the G branch but based on F01001. For example, 1000, X00401 100 and
			// FG 500 give 780.
			double CT = getDoubleValue("F01001")-getDoubleValue("X00401")-0.3*(FG-getDoubleValue("X00401"));
			if (CT < 0)
				CT = 0;

			// For example, F00101 500, F00901 100, CT 780 and F00501 80 give 1300. Negative totals
			// are clamped to 0.
			double DA = getDoubleValue("F00101") + getDoubleValue("F00901") + CT - getDoubleValue("F00501");
			if (DA < 0)
				DA = 0;
			vR.addElement(new Double(DA));
			setValueInGericoModel("CvProd",DA);
			addRegr(getModel("CvProd"));

			double SS = getDoubleValue("F01301");
			vR.addElement(new Double(SS));
			setValueInGericoModel("SpesAcquServ",SS);
			addRegr(getModel("SpesAcquServ"));

			double SD = getDoubleValue("F01201")-0.2*getDoubleValue("X00301");
			if (SD < 0)
				SD = 0;
			vR.addElement(new Double(SD));
			setValueInGericoModel("SpeseLavDip",SD);
			addRegr(getModel("SpeseLavDip"));

			double VA = getDoubleValue("F01101")-getDoubleValue("X00201")-0.5*getDoubleValue("X00101");
			if (VA < 0)
				VA = 0;
			vR.addElement(new Double(VA));
			setValueInGericoModel("Beni",VA);
			addRegr(getModel("Beni"));

			double RD;
			// When A01001 is 0, the first two fields are added. Otherwise A01001 minus 1 is added
			// too; for example, 2, 1 and 3 give 5.
			if (getDoubleValue("A01001") == 0)
				RD = getDoubleValue("A00601") + getDoubleValue("A00801");
			else
				RD = getDoubleValue("A00601") + getDoubleValue("A00801") + getDoubleValue("A01001")-1;
			vR.addElement(new Double(RD));
			setValueInGericoModel("SociAsso",(int) RD);
			addRegr(getModel("SociAsso"));

			vR.addElement(new Double(MQ));
			setValueInGericoModel("TotMqAtt",(int) MQ);
			addRegr(getModel("TotMqAtt"));
			return vR;
		}
		catch (Exception exception)
		{
			MetodiUtili.logEccezioni(exception);
		}
		return vR;
	}
			
	/**
	 * Returns zeros aligned with getRegressione's branch: 9 positions for tipoReddito 2, with the
	 * two age caps in front, and 6 zeros otherwise. The tipoReddito 2 branch also writes and
	 * registers EtaProf.
	 */
	public Vector getRegressioneEtaP()
	{
		Vector vR = new Vector();
		try
		{
			if (tipoReddito == 2)
			{
				double eta = 0;

				if (((CodFiscModel)posizione.getCampo("CodiceFiscale")).isCodFisc())
					eta = posizione.getChiave().getAnno()-1-getDoubleValue("AnnoIscriz");
				else
					eta = 0;

				if (eta<0)
					eta = 0;

				setValueInGericoModel("EtaProf",(int) eta);
				addRegr(getModel("EtaProf"));
				vR.addElement(new Double(min(5.0, eta)));
				vR.addElement(new Double(min(6.0, eta)));
				vR.addElement(new Double(0));
				vR.addElement(new Double(0));
				vR.addElement(new Double(0));
				vR.addElement(new Double(0));
				vR.addElement(new Double(0));
				vR.addElement(new Double(0));
				vR.addElement(new Double(0));
			}
			else
			{
				vR.addElement(new Double(0));
				vR.addElement(new Double(0));
				vR.addElement(new Double(0));
				vR.addElement(new Double(0));
				vR.addElement(new Double(0));
				vR.addElement(new Double(0));
			}
		}
		catch (Exception exception)
		{
			MetodiUtili.logEccezioni(exception);
		}
		return vR;
	}
  }
