package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Hashtable;
import java.util.Vector;

import modelSession.Posizione;

/**
 * Computes the indicators and regression variables for this sector from the fields of a Posizione,
 * read by code through getDoubleValue.
 */
public class CalcoloTG61H extends Calcolo {

	/**
	 * Prefixes of the ten merchandise rows: a row's code is read from prefix + "01" and its amount
	 * from prefix + "02".
	 */
	private static final String[] SETTMERC = { "D001", "D002", "D003", "D004", "D005", "D006", "D007", "D008", "D009", "D010" };

	private Hashtable codMerc;

	public CalcoloTG61H(Posizione pos) {
		super(pos);
	}

	public CalcoloTG61H(Posizione pos, Object[] hRegolaCablata) {
		super(pos, hRegolaCablata);
	}

	/**
	 * Returns the indicator values in a fixed order, so consumers reading by index break if any
	 * addElement is moved or removed. Any exception is logged and the values gathered so far are
	 * returned, so the result can be shorter than expected.
	 */
	public Vector getAD() throws Exception {
		Vector vRetAD = new Vector();
		// Recreated on each call so that sommaVarCode, which accumulates into this table, does not
		// add amounts from an earlier call.
		codMerc = new Hashtable();

		try {
			double dTotQuadro0 = 0;
			double dTotQuadro1 = 0;
			double dTotQuadro2 = 0;

			//calcolo della rappresentatività contrattuale: numero di contratti
			double dNumContrAgen = getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401");
			vRetAD.addElement(new Double(dNumContrAgen));

			//calcolo della rappresentatività contrattuale: numero di mandanti (ditte)
			double dNumMandant;
			// When the check on the fiscal code is true the count starts at 1 and uses A007 but
			// not A011 and A012; the other branch starts at 0 and uses A011 and A012 but not A007.
			if (((CodFiscModel) posizione.getCampo("CodiceFiscale")).isCodFisc())
				dNumMandant = 1 + getDoubleValue("A00501") + getDoubleValue("A00601") + getDoubleValue("A00701") + getDoubleValue("A00801") + getDoubleValue("A00901") + getDoubleValue("A01001") + getDoubleValue("A01301");
			else
				dNumMandant = getDoubleValue("A00501") + getDoubleValue("A00601") + getDoubleValue("A00801") + getDoubleValue("A00901") + getDoubleValue("A01001") + getDoubleValue("A01101") + getDoubleValue("A01201") + getDoubleValue("A01301");
			vRetAD.addElement(new Double(dNumMandant));

			// Sums columns 0, 1 and 2 of the first row of every multiple form. Each element must
			// be a numeric String, or Double.valueOf throws and every later indicator is left out.
			for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++) {
				dTotQuadro0 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(0));
				dTotQuadro1 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(1));
				dTotQuadro2 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(2));
			}

			//numero di agenti - familiari
			vRetAD.addElement(new Double(dTotQuadro0));

			//numero di agenti - collaboratori
			vRetAD.addElement(new Double(dTotQuadro1));

			//numero totale di agenti
			vRetAD.addElement(new Double(dTotQuadro2));

			//numero di agenti diretti
			double dNumAgentiDir = getDoubleValue("C00301");
			vRetAD.addElement(new Double(dNumAgentiDir));

			//numero di agenti indiretti
			double dNumAgentiIndir = getDoubleValue("C00401");
			vRetAD.addElement(new Double(dNumAgentiIndir));

			//numero di subagenti mono/pluri-ditta
			double dNumSubagMPMD = getDoubleValue("C00501");
			vRetAD.addElement(new Double(dNumSubagMPMD));

			//percentuale di passaggio da Agenti a Subagenti Monoditta nell'anno precedente
			double dPercPassAgeSubag;
			// The denominator is checked first so that an empty C013..C017 set gives 0 rather than
			// NaN. Example: C015=20 and a total of 80 give 25.
			if ((getDoubleValue("C01302") + getDoubleValue("C01402") + getDoubleValue("C01502") + getDoubleValue("C01602") + getDoubleValue("C01702")) > 0)
				dPercPassAgeSubag = getDoubleValue("C01502") / (getDoubleValue("C01302") + getDoubleValue("C01402") + getDoubleValue("C01502") + getDoubleValue("C01602") + getDoubleValue("C01702")) * 100;
			else
				dPercPassAgeSubag = 0;

			vRetAD.addElement(new Double(dPercPassAgeSubag));

			//calcolo della rappresentatività contrattuale: fatturato degli agenti diretti
			double dFattAgeDir = getDoubleValue("C01901");
			vRetAD.addElement(new Double(dFattAgeDir));

			//calcolo della rappresentatività contrattuale: fatturato degli agenti indiretti
			double dFattAgeIndir = getDoubleValue("C02201");
			vRetAD.addElement(new Double(dFattAgeIndir));

			//calcolo della rappresentatività contrattuale: fatturato ottenuto dai subagenti
			double dFattSubagAgen = getDoubleValue("C02501");
			vRetAD.addElement(new Double(dFattSubagAgen));

			//sommo il fatturato per codice merceologico 
			Hashtable hCodMercSom = sommaVarCode();

			//gruppo omogeneo "A" / categoria del settore, composta, da 7 sottogruppi
			//A.1 - Agenti monomandatari del comparto Materiali da Costruzione
			//A.2 - Agenzie di Rappresentanze (agenti plurimandanti) del comparto Materiali da Costruzione
			//A.3 - Agenti plurimandatari del comparto Materiali da Costruzione
			//A.4 - Agenti monomandatari del comparto Idraulica e Termoidraulica
			//A.5 - Agenti plurimandatari del comparto Idraulica e Termoidraulica
			//A.6 - Agenti monomandatari del comparto Porte e Serramenti
			//A.7 - Agenti plurimandatari del comparto Porte e Serramenti
			double dMaterCostr = 0;
			// Merchandise codes are stored as Double keys, so a lookup has to use new
			// Double(code); a lookup with an Integer would always return null. Codes that are not
			// present add nothing.
			int[] iCodGruppoA = new int[] { 106, 107, 108, 117, 122, 124, 125 };
			for (int i = 0; i < iCodGruppoA.length; i++)
				if (hCodMercSom.get(new Double(iCodGruppoA[i])) != null)
					dMaterCostr += ((Double) hCodMercSom.get(new Double(iCodGruppoA[i]))).doubleValue();

			vRetAD.addElement(new Double(dMaterCostr));

			//gruppo omogeneo "B" / categoria del settore, composta, da 5 sottogruppi
			//B.1 - Agenti monomandatari del comparto Legno e Bricolage
			//B.2 - Agenzie di Rappresentanze (agenti plurimandatari) del comparto Legno e Bricolage
			//B.3 - Agenti plurimandatari del comparto Legno e Bricolage
			//B.4 - Agenti monomandatari del comparto Pavimenti, Rivestimenti e Marmi
			//B.5 - Agenti plurimandatari del comparto Pavimenti, Rivestimenti e Marmi
			double dLegno = 0;
			int[] iCodGruppoB = new int[] { 50, 113, 126, 213, 227 };
			for (int i = 0; i < iCodGruppoB.length; i++)
				if (hCodMercSom.get(new Double(iCodGruppoB[i])) != null)
					dLegno += ((Double) hCodMercSom.get(new Double(iCodGruppoB[i]))).doubleValue();

			vRetAD.addElement(new Double(dLegno));

			//gruppo omogeneo "C"
			double dMultiMand = 0;
			int[] iCodGruppoC = new int[] { 105, 111, 112 };
			for (int i = 0; i < iCodGruppoC.length; i++)
				if (hCodMercSom.get(new Double(iCodGruppoC[i])) != null)
					dMultiMand += ((Double) hCodMercSom.get(new Double(iCodGruppoC[i]))).doubleValue();

			vRetAD.addElement(new Double(dMultiMand));

			//gruppo omogeneo "D"
			double dCucine = 0;
			int[] iCodGruppoD = new int[] { 115, 116, 119 };
			for (int i = 0; i < iCodGruppoD.length; i++)
				if (hCodMercSom.get(new Double(iCodGruppoD[i])) != null)
					dCucine += ((Double) hCodMercSom.get(new Double(iCodGruppoD[i]))).doubleValue();

			vRetAD.addElement(new Double(dCucine));

			//gruppo omogeneo "E"
			double dDespecializzato = 0;
			int[] iCodGruppoE = new int[] { 109, 172, 173, 174, 177, 178 };
			for (int i = 0; i < iCodGruppoE.length; i++)
				if (hCodMercSom.get(new Double(iCodGruppoE[i])) != null)
					dDespecializzato += ((Double) hCodMercSom.get(new Double(iCodGruppoE[i]))).doubleValue();

			vRetAD.addElement(new Double(dDespecializzato));

			// Code 121 goes into its own position rather than into any group; 0 when it is not
			// present.
			if (hCodMercSom.get(new Double(121)) != null)
				vRetAD.addElement(new Double(((Double) hCodMercSom.get(new Double(121))).doubleValue()));
			else
				vRetAD.addElement(new Double(0));

			//provvigioni agenti
			double dProvvAgen = getDoubleValue("D01801");
			vRetAD.addElement(new Double(dProvvAgen));

		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return vRetAD;
	}

	/**
	 * Vengono restituite le descrizioni dei gruppi omogenei.
	 */
	public String[] getDescrizioniGruppiOmogenei() {
		return new String[] { "Agenti monomandatari del comparto materiale da costruzione",
				"Agenzie di rappresentanze del comparto materiali da costruzione",
				"Agenti plurimandatari del comparto materiali da costruzione",
				"Agenti monomandatari del comparto idraulica e termoidraulica",
				"Agenti plurimandatari del comparto idraulica e termoidraulica",
				"Agenti monomandatari del comparto porte e serramenti",
				"Agenti plurimandatari del comparto porte e serramenti",
				"Agenti monomandatari del comparto legno e bricolage",
				"Agenzie di rappresentanze del comparto legno e bricolage",
				"Agenti plurimandatari del comparto legno e bricolage",
				"Agenti monomandatari del comparto pavimenti, rivestimenti e marmi",
				"Agenti plurimandatari del comparto pavimenti, rivestimenti e marmi",
				"Sub-agenti despecializzati",
				"Agenzie di rappresentanze despecializzate" };
	}

	/**
	 * Returns the regression variables in a fixed order. CalcoloTG61HAS rescales positions 5 to 17
	 * by index and reads position 4 as the volume, so this order must be kept.
	 */
	public Vector getRegressione() throws Exception {
		Vector vRet = new Vector();
		try {
			double dSociPrevAssoPrevColl;
			double dCostoProd, dSpeseLavDip, dCostoProdSpLavDip;
			double dVenIndGrossAgCommAzComm, dVenInd, dVenAgComm, dProvvAgenti;
			double d550P00, d700P5, d700P10, d750P5, d750P10, d800P5, d900P5;
			double d1000P10, d1000P5, d1500P10, d1500P5, d3000P10, d3000P5;
			// When A011 is nonzero, 1 is taken off it. The A007 part is floored at 0 so that an
			// X003 larger than A007 cannot lower the count.
			if (getDoubleValue("A01101") == 0)
				dSociPrevAssoPrevColl = getDoubleValue("A00901") + max(getDoubleValue("A00701") - getDoubleValue("X00301"), 0);
			else
				dSociPrevAssoPrevColl = getDoubleValue("A00901") + getDoubleValue("A01101") - 1 + max(getDoubleValue("A00701") - getDoubleValue("X00301"), 0);
			vRet.addElement(new Double(dSociPrevAssoPrevColl));
			setValueInGericoModel("SociPrevAssoPrevColl", dSociPrevAssoPrevColl);
			addRegr(getModel("SociPrevAssoPrevColl"));

			// variabile: CostoProdServ (costo di produzione del servizio)
			dCostoProd = getDoubleValue("F00101") - getDoubleValue("F00501") + getDoubleValue("F00901") + getDoubleValue("F01001") + getDoubleValue("F01301");
			vRet.addElement(new Double(dCostoProd));
			setValueInGericoModel("CvCostoProdServSpesAcquServ", dCostoProd);
			addRegr(getModel("CvCostoProdServSpesAcquServ"));
			// variabile: Spese Per Prestazioni di Lavoro Dipendente
			dSpeseLavDip = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
			vRet.addElement(new Double(dSpeseLavDip));
			setValueInGericoModel("SpeseLavDip", dSpeseLavDip);
			addRegr(getModel("SpeseLavDip"));

			// Equal to the sum of the two variables above, recalculated from the same fields
			// rather than taken from them.
			dCostoProdSpLavDip = getDoubleValue("F00101") - getDoubleValue("F00501") + getDoubleValue("F00901") + getDoubleValue("F01001") + getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201") + getDoubleValue("F01301");
			vRet.addElement(new Double(dCostoProdSpLavDip));
			setValueInGericoModel("CvCostoProdServSpesAcquServSpesLavDip", dCostoProdSpLavDip);
			addRegr(getModel("CvCostoProdServSpesAcquServSpesLavDip"));

			dVenIndGrossAgCommAzComm = getDoubleValue("C01701") + getDoubleValue("C01301") + getDoubleValue("C01401") + getDoubleValue("C01501") + getDoubleValue("C01601");
			vRet.addElement(new Double(dVenIndGrossAgCommAzComm));
			setValueInGericoModel("VolTotVenIndGrossAgCommAzCommAzServ", dVenIndGrossAgCommAzComm);
			addRegr(getModel("VolTotVenIndGrossAgCommAzCommAzServ"));

			// VenIndGrossAgCommAzComm limitato alle varie soglie, anche pesato sulle percentuali C040..C047
			d550P00 = min(dVenIndGrossAgCommAzComm, 550000);
			vRet.addElement(new Double(d550P00));
			d700P5 = min(dVenIndGrossAgCommAzComm, 700000);
			vRet.addElement(new Double(d700P5));
			d700P10 = d700P5 * (getDoubleValue("C04001") + getDoubleValue("C04101") + getDoubleValue("C04201") + getDoubleValue("C04301") + getDoubleValue("C04401") + getDoubleValue("C04501") + getDoubleValue("C04601") + getDoubleValue("C04701")) / 100;
			vRet.addElement(new Double(d700P10));
			d750P5 = min(dVenIndGrossAgCommAzComm, 750000);
			vRet.addElement(new Double(d750P5));
			d750P10 = d750P5 * (getDoubleValue("C04001") + getDoubleValue("C04101") + getDoubleValue("C04201") + getDoubleValue("C04301") + getDoubleValue("C04401") + getDoubleValue("C04501") + getDoubleValue("C04601") + getDoubleValue("C04701")) / 100.0;
			vRet.addElement(new Double(d750P10));
			d800P5 = min(dVenIndGrossAgCommAzComm, 800000);
			vRet.addElement(new Double(d800P5));
			d900P5 = min(dVenIndGrossAgCommAzComm, 900000);
			vRet.addElement(new Double(d900P5));
			d1000P10 = min(dVenIndGrossAgCommAzComm, 1000000);
			vRet.addElement(new Double(d1000P10));
			d1000P5 = d1000P10 * (getDoubleValue("C04001") + getDoubleValue("C04101") + getDoubleValue("C04201") + getDoubleValue("C04301") + getDoubleValue("C04401") + getDoubleValue("C04501") + getDoubleValue("C04601") + getDoubleValue("C04701")) / 100;
			vRet.addElement(new Double(d1000P5));
			d1500P10 = min(dVenIndGrossAgCommAzComm, 1500000);
			vRet.addElement(new Double(d1500P10));
			d1500P5 = d1500P10 * (getDoubleValue("C04001") + getDoubleValue("C04101") + getDoubleValue("C04201") + getDoubleValue("C04301") + getDoubleValue("C04401") + getDoubleValue("C04501") + getDoubleValue("C04601") + getDoubleValue("C04701")) / 100;
			vRet.addElement(new Double(d1500P5));
			d3000P10 = min(dVenIndGrossAgCommAzComm, 3000000);
			vRet.addElement(new Double(d3000P10));
			d3000P5 = d3000P10 * (getDoubleValue("C04001") + getDoubleValue("C04101") + getDoubleValue("C04201") + getDoubleValue("C04301") + getDoubleValue("C04401") + getDoubleValue("C04501") + getDoubleValue("C04601") + getDoubleValue("C04701")) / 100;
			vRet.addElement(new Double(d3000P5));

			//----variabile Fatturato agenti indiretti
			dVenInd = getDoubleValue("C01301");
			vRet.addElement(new Double(dVenInd));
			setValueInGericoModel("VolTotVenInd", dVenInd);
			addRegr(getModel("VolTotVenInd"));

			//----variabile Fatturato agenti committenti
			dVenAgComm = getDoubleValue("C01501");
			vRet.addElement(new Double(dVenAgComm));
			setValueInGericoModel("VolTotVenAgComm", dVenAgComm);
			addRegr(getModel("VolTotVenAgComm"));

			//----variabile provvigioni agenti calcolate come % su (Fatt.rep+Fatt.ind+Fatt.comm)
			dProvvAgenti = dVenIndGrossAgCommAzComm * getDoubleValue("C02001") / 100;
			vRet.addElement(new Double(dProvvAgenti));

		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}

		return vRet;
	}

	/**
	 * Adds up the amount of each merchandise row under its code, so rows that repeat a code are
	 * summed. Rows whose code is 0 are skipped. Exceptions are ignored and the partial table is
	 * returned.
	 */
	private Hashtable sommaVarCode() {

		try {
			for (int i = 0; i < SETTMERC.length; i++) {
				double dCodMerc = getDoubleValue(SETTMERC[i] + "01");
				if (dCodMerc != 0) {
					double dImpCodMerc = codMerc.containsKey(new Double(dCodMerc)) ? ((Double) codMerc.get(new Double(dCodMerc))).doubleValue() : 0;
					codMerc.put(new Double(dCodMerc), new Double(dImpCodMerc + getDoubleValue(SETTMERC[i] + "02")));
				}
			}

		} catch (Exception e) {
		}

		return codMerc;
	}

}
