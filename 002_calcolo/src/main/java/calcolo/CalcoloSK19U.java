/*
 * Turns a Posizione's declared fields into Double vectors for a sector-study model. getAD lists
 * panel A, B, D and E values in a fixed order. getRegressione builds the regression inputs on one
 * of two paths chosen by tipoReddito, and stores most variables through setValueInGericoModel
 * followed by addRegr. On the tipoReddito 2 path it first sets clusterGen with getClusterGenerale,
 * which works out a territorial cluster from the multiple-panel entries that declare floor area.
 * getRegressioneEtaP returns a same-length vector that fills only the seniority-driven positions,
 * and it reads the clusterGen left by an earlier getRegressione call.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Relies on inherited state and helpers (posizione, tipoReddito, clusterGen, getDoubleValue,
 * getTerritorialita); CalcoloSK19UAS overrides getTerritorialita, so the cluster lookup depends on
 * the runtime subclass.
 */
public class CalcoloSK19U extends Calcolo
{
	public CalcoloSK19U(Posizione posiz)
	{
		super(posiz);
	}

	public CalcoloSK19U(Posizione posiz, Object[] elements)
	{
		super(posiz, elements);
	}

	/**
	 * The order of the addElement calls is the layout of the returned vector, so inserting or
	 * dropping a line shifts every later position.
	 */
	public Vector getAD()
		       throws Exception
	{
		Vector Ad = new Vector();
		double temp = 0.0;

		// quadro A

		// 01
		Ad.addElement(new Double(getDoubleValue("A00101") + getDoubleValue("A00201")));
		// 02
		Ad.addElement(new Double(getDoubleValue("A00301")));
		// 06
		Ad.addElement(new Double(getDoubleValue("A01001")));
		// 07
		Ad.addElement(new Double(getDoubleValue("A01101")));

		// quadro B

		// caratteristiche unita immobiliari

		temp = 0.0;
		double temp1 = 0.0;
		// Area comes from elements 4 and 7 of sub-panel 0 of each multiple panel, and B04 from
		// element 6; a non-numeric string makes Double.valueOf throw, and that propagates out of
		// getAD.
		for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++)
		{
			// mq
			temp = temp + Double.valueOf
				    ( ((String) posizione.getQuadroMultiplo(i, 0).elementAt(4))).doubleValue()
				    + Double.valueOf(((String) posizione.getQuadroMultiplo(i, 0).elementAt(7)))
				    .doubleValue();

			temp1 += Double.valueOf
				    ( ((String) posizione.getQuadroMultiplo(i, 0).elementAt(6))).doubleValue();
		}

		// B03
		Ad.addElement(new Double(temp));
		// B04
		Ad.addElement(new Double(temp1));

		// quadro D

		// 01
		Ad.addElement(new Double(getDoubleValue("D00101")));
		// 02
		Ad.addElement(new Double(getDoubleValue("D00201")));
		// 03a
		double temp2 = 0.0;
		// D00301 goes to slot 03a when D00901 is 1 and to 03b when it is 0, e.g. D00901=1,
		// D00301=5 gives 5 and 0; any other flag value leaves both slots at zero.
		if (getDoubleValue("D00901") == 1.0)
			temp2 = getDoubleValue("D00301");
		Ad.addElement(new Double(temp2));
		// 03b
		double temp3 = 0.0;
		if (getDoubleValue("D00901") == 0.0)
			temp3 = getDoubleValue("D00301");
		Ad.addElement(new Double(temp3));
		// 05
		Ad.addElement(new Double(getDoubleValue("D00501")));
		// 06
		Ad.addElement(new Double(getDoubleValue("D00601")));
		// 08
		Ad.addElement(new Double(getDoubleValue("D00801")));
		// 09
		Ad.addElement(new Double(getDoubleValue("D00901")));
		// 11
		Ad.addElement(new Double(getDoubleValue("D01101")));
		// 13
		Ad.addElement(new Double(getDoubleValue("D01301")));
		// 14
		Ad.addElement(new Double(getDoubleValue("D01401")));
		// 16
		Ad.addElement(new Double(getDoubleValue("D01601")));
		// 19
		Ad.addElement(new Double(getDoubleValue("D01901")));
		// 20
		Ad.addElement(new Double(getDoubleValue("D02001")));
		// 23a
		double temp4 = 0.0;
		// D02301 goes to 23a if any of the three flags is 1 and to 23b only if all are 0; a mix
		// such as D00501=2 with the others 0 leaves both at zero.
		if (getDoubleValue("D00501") == 1.0 || getDoubleValue("D00801") == 1.0
			    || getDoubleValue("D01901") == 1.0)
			temp4 = getDoubleValue("D02301");
		Ad.addElement(new Double(temp4));
		// 23b
		double temp5 = 0.0;
		if (getDoubleValue("D00501") == 0.0 && getDoubleValue("D00801") == 0.0
			    && getDoubleValue("D01901") == 0.0)
			temp5 = getDoubleValue("D02301");
		Ad.addElement(new Double(temp5));
		// 24
		Ad.addElement(new Double(getDoubleValue("D02401")));
		// 26
		Ad.addElement(new Double(getDoubleValue("D02601")));

		// quadro E

		// 01
		double temp6 = getDoubleValue("E00101") + getDoubleValue("E00102")
			    + getDoubleValue("E00103");
		// Each panel E row is the sum of its three columns 01, 02 and 03.
		Ad.addElement(new Double(temp6));
		// 03
		double temp7 = getDoubleValue("E00301") + getDoubleValue("E00302")
			    + getDoubleValue("E00303");
		Ad.addElement(new Double(temp7));
		// 04
		double temp8 = getDoubleValue("E00401") + getDoubleValue("E00402")
			    + getDoubleValue("E00403");
		Ad.addElement(new Double(temp8));
		// 05
		double temp9 = getDoubleValue("E00501") + getDoubleValue("E00502")
			    + getDoubleValue("E00503");
		Ad.addElement(new Double(temp9));
		// 06
		double temp10 = getDoubleValue("E00601") + getDoubleValue("E00602")
			    + getDoubleValue("E00603");
		Ad.addElement(new Double(temp10));
		// 07
		double temp11 = getDoubleValue("E00701") + getDoubleValue("E00702")
			    + getDoubleValue("E00703");
		Ad.addElement(new Double(temp11));
		// 11
		double temp12 = getDoubleValue("E01101") + getDoubleValue("E01102")
			    + getDoubleValue("E01103");
		Ad.addElement(new Double(temp12));
		// 12
		double temp13 = getDoubleValue("E01201") + getDoubleValue("E01202")
			    + getDoubleValue("E01203");
		Ad.addElement(new Double(temp13));
		// 13
		double temp14 = getDoubleValue("E01301") + getDoubleValue("E01302")
			    + getDoubleValue("E01303");
		Ad.addElement(new Double(temp14));
		// 21
		Ad.addElement(new Double(getDoubleValue("E02101")));

		return Ad;
	}

	// regola per assegnare a ogni studio il cluster territoriale
	private int getClusterGenerale() throws Exception
	{

		// Only panels whose area fields (elements 4 or 7) are not the exact string "0" are
		// collected, by index, for the cluster decision.
		int numeroQuadriMultipli = posizione.getNumeroQuadriMultipli();
		int contatore1 = 0;
		Vector contatore2 = new Vector();

		for (int i = 0; i < numeroQuadriMultipli; i++)
		{

			// The comparison is on text, so "0.0" or an empty string counts as a declared area.
			if (!((String) posizione.getQuadroMultiplo(i, 0).elementAt(4)).equals("0") || !
				( (String) posizione.getQuadroMultiplo(i, 0).elementAt(7)).equals("0"))
			{
				contatore1++;
				contatore2.addElement(new Integer(i));

			}
		}

		// With no usable panel the cluster comes from the position's own CodiceCatastale.
		if (numeroQuadriMultipli == 0 || contatore1 == 0)

		{
			return getTerritorialita(getValue("CodiceCatastale"));

		}
		else if (contatore2.size() == 1)

		{

			// With exactly one panel, its element 0 is the code passed to getTerritorialita.
			return getTerritorialita((String) posizione.getQuadroMultiplo( ( (Integer) contatore2.elementAt(0)).intValue(), 0).elementAt(0));

		}

		else if (contatore2.size() > 1)
		{

			int tipoCluster = 0;
			// With several panels, each one's cluster is compared only with the first panel's;
			// clusters 2,5,2 return 2, clusters 5,2 return 5, and clusters 2,3 return 0.
			int territorialita1 = getTerritorialita( (String)posizione.getQuadroMultiplo(( (Integer) contatore2.elementAt(0)).intValue(), 0).elementAt(0));

			for (int i = 1; i < contatore1; i++)
			{
				int territorialita2 = getTerritorialita( (String)posizione.getQuadroMultiplo( ( (Integer) contatore2.elementAt(i)).intValue(), 0).elementAt(0));

				// i cluster 2 e 5 sono considerati compatibili
				if (territorialita1 == territorialita2 || ( (territorialita2 == 2 && territorialita1 == 5) || (territorialita2 == 5 && territorialita1 == 2)))
				{

				}
				else
				{
					return 0;
				}
			}

			return territorialita1;

		}
		return 0;
	}

	/**
	 * Builds a new eight-entry array on each call, so a caller changing it affects no other
	 * caller.
	 */
	public String[] getDescrizioniGruppiOmogenei()
	{
		String[] descrizioniCluster = new String[]
			{
			"Attivita' svolte da podologi",
			"Centri di grande dimensione specializzati in terapia della riabilitazione, massofisioterapia e massaggio",
			"Attivita' svolte da infermieri prevalentemente presso le strutture private o pubbliche, sanitarie e non",
			"Studi di piccola dimensione con clientela privati",
			"Attivita' sanitarie svolte prevalentemente da soggetti che offrono le proprie prestazioni a medici e/o studi medici",
			"Attivita' sanitarie erogate prevalentemente presso le strutture private o pubbliche, sanitarie o non",
			"Attivita' sanitarie erogate prevalentemente a domicilio",
			"Studi di media dimensione che svolgono attivit\u00e0 di terapista della riabilitazione, massofisioterapista e massaggiatore"
		};
		return descrizioniCluster;
	}

	/**
	 *  Costruisce i vettori per il calcolo tramite i modelli.<BR>
	 *  Usa i campi della posizione inseriti a monte.
	 *
	 *@return    Vector del calcolo dei parametri di regressione
	 */
	public Vector getRegressione()
		       throws Exception
	{
		Vector d = new Vector();
		double temp = 0.0;
		double temp2 = 0.0;
		double temp5 = 0.0;
		double temp6 = 0.0;
		double temp7 = 0.0;

		// Type 2 builds ten positional entries from panel G, while every other value builds six
		// from panel F.
		if (tipoReddito == 2.0)
		{

			// clusterGen is stored in the field because the cluster entry here and
			// getRegressioneEtaP both read it.
			clusterGen = getClusterGenerale();
			setValueInGericoModel("ClusterGenerale", clusterGen);
			addTerr(getModel("ClusterGenerale"));

			// Floored at zero, e.g. G00101=10000, X00201=2000, X00101=4000 gives
			// 10000-2000-2000=6000; its square root becomes an entry further down.
			temp = max(0.0, getDoubleValue("G00101") - getDoubleValue("X00201") - 0.50 * getDoubleValue("X00101"));

			temp2 = max(0.0, getDoubleValue("G00201") - 0.20 * getDoubleValue("X00301"));

			// setta la variabile.
			temp5 = 0.0;
			// The strings at elements 2 and 3 of sub-panel 2 are passed to getDoubleValue in the
			// same way as the literal field codes elsewhere, and the results are summed over all
			// panels.
			for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++)
			{
				temp5 = temp5 +
					getDoubleValue(
						(String) posizione.getQuadroMultiplo(i, 2).elementAt(2))
					+ getDoubleValue( (String) posizione.getQuadroMultiplo(i, 2).elementAt(3));
			}

			// Example: G00401=5000, X00401=1000, temp5=3000 gives 5000-1000-0.30*2000=3400; a
			// negative result is floored to 0.
			temp6 = max(0.0, getDoubleValue("G00401") - getDoubleValue("X00401") - 0.30 * (temp5 - getDoubleValue("X00401")));

			setValueInGericoModel("Beni", temp);
			addRegr(getModel("Beni"));

			// setta le variabili.
			temp7 = 0.0;

			// Seniority is (key year - 1) - AnnoIscriz, floored at 0, and stays 0 when the fiscal
			// code check fails; a gap of 12 gives Prof=12, while the entry below is capped at 7.
			if ( ( (CodFiscModel) posizione.getCampo("CodiceFiscale")).isCodFisc())
			{
				temp7 = max(0.0, new Double(posizione.getChiave().getAnno() - 1).doubleValue() - getDoubleValue("AnnoIscriz"));

			}
			setValueInGericoModel("Prof", temp7);
			addRegr(getModel("Prof"));

			double temp17 = min(7.0, temp7);
			d.addElement(new Double(temp17));

			// A00502 is a percentage and is stored as a fraction, e.g. 50 becomes 0.5.
			double temp18 = getDoubleValue("A00502") / 100.0;
			d.addElement(new Double(temp18));
			setValueInGericoModel("SociAssoAut", temp18);
			addRegr(getModel("SociAssoAut"));

			// The labour-cost entry adds G00301 and the floored temp6 to the reduced G00201.
			temp2 = temp2 + getDoubleValue("G00301") + temp6;
			d.addElement(new Double(temp2));
			setValueInGericoModel("SpeseLavDipAut", temp2);
			addRegr(getModel("SpeseLavDipAut"));

			d.addElement(new Double(getDoubleValue("G00501")));
			setValueInGericoModel("Consumi", getDoubleValue("G00501"));
			addRegr(getModel("Consumi"));

			d.addElement(new Double(getDoubleValue("G00601")));
			setValueInGericoModel("AltrSpes", getDoubleValue("G00601"));
			addRegr(getModel("AltrSpes"));

			d.addElement(new Double(getDoubleValue("G00501") + getDoubleValue("G00601")));
			setValueInGericoModel("ConsAltrSpes", getDoubleValue("G00501") + getDoubleValue("G00601"));
			addRegr(getModel("ConsAltrSpes"));

			// temp is already floored at 0, so the else branch only adds zero.
			if (temp > 0)
			{
				d.addElement(new Double(Math.sqrt(temp)));
			}
			else
			{
				temp = 0.0;
				d.addElement(new Double(temp));
			}

			// Seniority is kept whole when any of LavDipPieno, Pensionato or AttProfImpr is 1 and
			// dropped when all four flags are 0; otherwise it is scaled by weekly hours over 40,
			// e.g. temp17=6 with OreSett=20 gives 3.
			if (getDoubleValue("LavDipPieno") == 1
				|| getDoubleValue("Pensionato") == 1
				|| getDoubleValue("AttProfImpr") == 1)
			{
				d.addElement(new Double(temp17));
			}
			else if (getDoubleValue("LavDipPieno") == 0 &&
				getDoubleValue("LavDipParz") == 0
				&& getDoubleValue("Pensionato") == 0
				&& getDoubleValue("AttProfImpr") == 0)
			{

				d.addElement(new Double(0.0));

			}
			else
			{
				d.addElement(new Double(temp17 * (getDoubleValue("OreSett") / 40)));
			}

			// Clusters 2 and 5 share this seniority entry, matching their compatibility in
			// getClusterGenerale.
			if (clusterGen == 5 || clusterGen == 2)
			{
				d.addElement(new Double(temp17));
			}
			else
			{
				d.addElement(new Double(0.0));
			}

			double temp8 = 0.0;
			// Recomputes the same total area that getAD reports as B03.
			for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++)
			{
				temp8 = temp8 + Double.valueOf( ( (String) posizione.getQuadroMultiplo(i, 0).elementAt(4))).doubleValue()
					+ Double.valueOf( ( (String) posizione.getQuadroMultiplo(i, 0).elementAt(7))).doubleValue();

			}

			d.addElement(new Double(temp8));
			setValueInGericoModel("MqComplAttAut", temp8);
			addRegr(getModel("MqComplAttAut"));
		}
		else
		{

			temp = max(0.0, getDoubleValue("F01101")
				- getDoubleValue("X00201") - 0.50 * getDoubleValue("X00101"));

			temp2 = max(0.0, getDoubleValue("F01201") - 0.20 * getDoubleValue("X00301"));

			// setta la variabile.
			temp5 = 0.0;
			for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++)
			{
				temp5 = temp5 +
					getDoubleValue(
						(String) posizione.getQuadroMultiplo(i, 2).elementAt(2))
					+ getDoubleValue( (String) posizione.getQuadroMultiplo(i, 2).elementAt(3));
			}

			temp6 = max(0.0, getDoubleValue("F01001") - getDoubleValue("X00401") - 0.30 * (temp5 - getDoubleValue("X00401")));

			setValueInGericoModel("BeniImpr", temp);
			addRegr(getModel("BeniImpr"));

			// CvProd is F00101+F00901-F00501+temp6 floored at 0; the same expression is repeated
			// for the model value, so both must be edited together.
			d.addElement(new Double(max(getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501") + temp6, 0.0)));
			setValueInGericoModel("CvProd", max(getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501") + temp6, 0.0));
			addRegr(getModel("CvProd"));

			d.addElement(new Double(getDoubleValue("F01301")));
			setValueInGericoModel("SpesAcquServ", getDoubleValue("F01301"));
			addRegr(getModel("SpesAcquServ"));

			d.addElement(new Double(temp2));
			setValueInGericoModel("SpeseLavDipImp", temp2);
			addRegr(getModel("SpeseLavDipImp"));

			d.addElement(new Double(Math.sqrt(max(0.0, temp))));

			// When A01001 is nonzero it replaces one counted unit, e.g. A00601=2, A00801=1,
			// A01001=0.5 gives 2.5 in the vector, while the int cast stores 2 in the model.
			if (getDoubleValue("A01001") == 0)
			{
				d.addElement(new Double(getDoubleValue("A00601") + getDoubleValue("A00801")));
				setValueInGericoModel("SociFamImpr", (int) (getDoubleValue("A00601")
					+ getDoubleValue("A00801")));
				addRegr(getModel("SociFamImpr"));

			}
			else
			{
				d.addElement(new Double(getDoubleValue("A00601") + getDoubleValue("A00801") - 1 + getDoubleValue("A01001")));

				setValueInGericoModel("SociFamImpr", (int) (getDoubleValue("A00601")
					+ getDoubleValue("A00801") - 1
					+ getDoubleValue("A01001")));

				addRegr(getModel("SociFamImpr"));

			}

			double temp8 = 0;
			for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++)
			{
				temp8 = temp8 + Double.valueOf( ( (String) posizione.getQuadroMultiplo(i, 0).elementAt(4))).doubleValue()
					+ Double.valueOf( ( (String) posizione.getQuadroMultiplo(i, 0).elementAt(7))).doubleValue();
			}

			d.addElement(new Double(temp8));

			setValueInGericoModel("MqComplAtt", temp8);
			addRegr(getModel("MqComplAtt"));
		}

		return d;
	}

	/**
	 *  Costruisce i vettori per il calcolo tramite i modelli.<BR>
	 *  Usa i campi della posizione inseriti a monte.
	 *
	 *@return    Vector del calcolo dei parametri di regressione
	 */
	public Vector getRegressioneEtaP()
		       throws Exception
	{

		// Position for position this mirrors getRegressione: on type 2 only entries 0, 7 and 8
		// (seniority, weighted seniority, cluster) are filled and the other seven are zero;
		// otherwise there are six zeros.
		Vector d = new Vector();

		// Any exception is logged and swallowed, so the caller may receive a shorter vector
		// holding only the entries added before the failure.
		try
		{

			if (tipoReddito == 2)
			{
				// temp is never reassigned, so entries 1 and 9 are always 0.
				double temp = 0.0;

				double temp2 = 0.0;
				temp2 = 0.0;

				if ( ( (CodFiscModel) posizione.getCampo("CodiceFiscale")).isCodFisc())
				{
					// Uses the same seniority formula and fiscal-code condition as getRegressione.
					temp2 = max(0.0, new Double(posizione.getChiave().getAnno() - 1).doubleValue() - getDoubleValue("AnnoIscriz"));

				}

				double temp17 = min(7.0, temp2);
				d.addElement(new Double(temp17));
				d.addElement(new Double(temp));
				d.addElement(new Double(0.0));
				d.addElement(new Double(0.0));
				d.addElement(new Double(0.0));
				d.addElement(new Double(0.0));
				d.addElement(new Double(0.0));

				if (getDoubleValue("LavDipPieno") == 1
					|| getDoubleValue("Pensionato") == 1
					|| getDoubleValue("AttProfImpr") == 1)
				{
					d.addElement(new Double(temp17));
				}
				else if (getDoubleValue("LavDipPieno") == 0 &&
					getDoubleValue("LavDipParz") == 0
					&& getDoubleValue("Pensionato") == 0
					&& getDoubleValue("AttProfImpr") == 0)
				{
					d.addElement(new Double(0.0));

				}
				else
				{
					d.addElement(new Double(temp17 * (getDoubleValue("OreSett") / 40)));
				}

				// clusterGen is only refreshed by getRegressione on its type 2 path; called
				// earlier, this reads whatever value the field already holds.
				if (clusterGen == 5 || clusterGen == 2)
				{
					d.addElement(new Double(temp17));
				}
				else
				{
					d.addElement(new Double(0.0));
				}

				d.addElement(new Double(temp));
			}
			else
			{
				d.addElement(new Double(0.0));
				d.addElement(new Double(0.0));
				d.addElement(new Double(0.0));
				d.addElement(new Double(0.0));
				d.addElement(new Double(0.0));
				d.addElement(new Double(0.0));

			}
		}
		catch (Exception e) {MetodiUtili.logEccezioni(e);};

		return d;
	}
}
