/*
 * Builds two positional vectors of doubles for one questionnaire position. getAD combines general
 * fields with values summed over the multiple sections (quadri multipli): 39 elements when every
 * field is numeric and non-negative. getRegressione builds 28 regression values. Along the way it
 * stores several of them in the model through setValueInGericoModel, addRegr and addTerr.
 * getRegressione recreates cTerr before calling clusterTerr, which adds into that shared map, so
 * clusterTerr depends on that order. Both public builders log any exception and return the vector
 * as far as it got, so callers that read by index can see a shorter vector.
 */
package calcolo;

import zaldaNo.CodiceCatastaleModel;

import common.MetodiUtili;

import java.util.Hashtable;
import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

/**
 * Classe per il calcolo Tecnico-Economico della tipologia di questionario TM01U.
 */
public class CalcoloTM01U extends Calcolo
{
	/**
	 * 
	 * Codici dei campi letti per ciascun quadro multiplo
	 * 
	 */

	private static final String COMUNE[] =
	{ "B00101", "B03201", "B06301", "B09401", "B12501", "B15601", "B18701", "B21801", "B24901", "B28001" };

	/**
	 * Parallel to COMUNE: index j gives the percentage field of the section whose municipality
	 * code is COMUNE[j]. Both arrays hold ten codes, so a position with more than ten sections
	 * throws on index 10, and the catch in clusterTerr ends the accumulation there.
	 */
	private static final String PERCRIC[] =
	{ "B03101", "B06201", "B09301", "B12401", "B15501", "B18601", "B21701", "B24801", "B27901", "B31001" };

	/**
	 * Map from territorial cluster (Integer) to summed integer percentage. Created fresh in
	 * getRegressione before clusterTerr adds to it, so repeated calls never carry totals over.
	 */
	private Hashtable cTerr;

	/**************************************************************************************************************
	 * * * * * * Costruttore * * * * * *
	 **************************************************************************************************************/

	public CalcoloTM01U(Posizione posizione)
	{
		super(posizione);
	}

	public CalcoloTM01U(Posizione posizione, Object[] parametri) {
	    super(posizione, parametri);
	}

	/**************************************************************************************************************
	 * * * * cluster territoriale * * * *
	 **************************************************************************************************************/

	/**
	 * clusterTerr - Ricavo il cluster Territoriale di una soglia multipla
	 * 
	 */
	private Hashtable clusterTerr()
	{
		// Any exception stops the loop and leaves cTerr holding whatever had been added up to that
		// point.
		try
		{
			int cl;

			for (int j = 0; j < posizione.getNumeroQuadriMultipli(); j++)
			{
				// Looks up the cluster of this section's municipality in comtr.txt; a result of 0
				// is treated as no cluster and skipped.
				cl = CalcoloSet.getClusterTerritoriale("comtr.txt", getValue(COMUNE[j]));

				if (cl != 0)
				{
					int acc = 0;

					// Running total already stored for this cluster, or 0 when the cluster is seen
					// for the first time.
					acc = cTerr.containsKey(new Integer(cl)) ? ((Integer) cTerr.get(new Integer(cl))).intValue() : 0;

					// new Integer("" + cl) equals new Integer(cl), so the same key is updated. The
					// percentage is truncated before adding: sections in cluster 3 with 40.7 and
					// 30 give 40 + 30 = 70.
					cTerr.put(new Integer("" + cl), new Integer(acc + (int) getDoubleValue(PERCRIC[j])));
				}
			}
		}
		catch (Exception e)
		{}

		return cTerr;
	}

	/**************************************************************************************************************
	 * 
	 * METODO GETAD
	 * 
	 * Il metodo getAd calcola una parte dei dati del cliente Un vector viene restituito utilizzato dalla classe che apre il
	 * modificatore
	 * 
	 **************************************************************************************************************/

	public Vector getAD() throws Exception
	{
		/** dichiarazione variabili private * */

		Vector ad = new Vector();
		// multipla counts sections whose element 3 of subrecord 0 is positive, and indiceMultipla
		// keeps the last such section. mult_400 becomes 1 once any section's element 3 exceeds
		// 400.
		int multipla = 0;
		int indiceMultipla = 0;
		int mult_400 = 0;
		double fatAtt1 = 0;
		double fatAttGen = 0;

		try
		{

			/** Popolo il vector * */
			/** 1 Fatturato annuo derivante da tutte le attivita' * */

			double fatAtt = getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301")
					+ getDoubleValue("A00401");

			// Element 0: sum of A00101 to A00401.
			ad.addElement(new Double(fatAtt));

			double fatAttSqm = 0;
			double addMerce = 0;
			double addHSupermerc = 0;
			double suptotGest = 0;

			// Elements 2, 4, 5 and 9 are summed over every section, whether or not element 3 is
			// positive. Values are parsed from strings, so a non-numeric entry throws and
			// truncates the vector at this point.
			for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++)
			{
				fatAttSqm += (Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(2)).doubleValue());
				suptotGest += (Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(4)).doubleValue());
				addHSupermerc += (Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(5)).doubleValue());
				addMerce += (Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(9)).doubleValue());

				if ((Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(3)).doubleValue()) > 0)
				{

					multipla = multipla + 1;
					indiceMultipla = i;
					// Overwritten on each positive section; only used when multipla is 1, where it
					// is the single positive value.
					fatAtt1 =
							(Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(3)).doubleValue());
					fatAttGen += (Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(3))
							.doubleValue());
				}
				if ((Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(3)).doubleValue()) > 400)
				{
					mult_400 = 1;
				}
			}

			// valore letto dall'ultimo quadro multiplo con fatturato positivo
			double b1 = 0;
			// Only when exactly one section is positive: element 11 of its subrecord 2 is used as
			// the field code passed to getDoubleValue.
			if ((multipla == 1))
			{
				b1 = getDoubleValue((String) posizione.getQuadroMultiplo(indiceMultipla, 2).elementAt(11));
			}

			if ((multipla == 1))
			{
				// Elements 1 to 6 apply to the single-section case and are 0 otherwise. With
				// multipla 0 both this set and the multi-section set below are all zeros.
				ad.addElement(new Double(fatAtt1));
			}
			else
			{
				ad.addElement(new Double(0));
			}

			// With one positive section fatAttGen equals fatAtt1, so 500 gives 1 and 400 gives 0.
			if (((multipla == 1) && (fatAttGen > 400)))
			{
				ad.addElement(new Double(1));
			}
			else
			{
				ad.addElement(new Double(0));
			}

			if ((multipla == 1))
			{
				ad.addElement(new Double(fatAttSqm));
			}
			else
			{
				ad.addElement(new Double(0));
			}

			if ((multipla == 1))
			{
				ad.addElement(new Double((suptotGest) + getDoubleValue("B31101")));
			}
			else
			{
				ad.addElement(new Double(0));
			}

			// Element 5 is 1 only when b1 is exactly 1 or 2.
			if ((multipla == 1) && ((b1 == 1) || (b1 == 2)))
			{
				ad.addElement(new Double(1));
			}
			else
			{
				ad.addElement(new Double(0));
			}

			// Element 6: addMerce in (0, 180], e.g. 180 gives 1, 181 gives 0.
			if ((multipla == 1) && (addMerce > 0) && (addMerce <= 180))
			{
				ad.addElement(new Double(1));
			}
			else
			{
				ad.addElement(new Double(0));
			}

			// Elements 7 to 12 are the multi-section counterparts, nonzero only when two or more
			// sections are positive.
			if ((multipla > 1))
			{
				ad.addElement(new Double(1));
			}
			else
			{
				ad.addElement(new Double(0));
			}

			if ((multipla > 1))
			{
				ad.addElement(new Double(fatAttGen));
			}
			else
			{
				ad.addElement(new Double(0));
			}

			// mult_400 may come from any section, e.g. elements 3 of 150 and 420 give 1 here.
			if (((multipla > 1) && (mult_400 == 1)))
			{
				ad.addElement(new Double(1));
			}
			else
			{
				ad.addElement(new Double(0));
			}

			if ((multipla > 1))
			{
				ad.addElement(new Double(fatAttSqm));
			}
			else
			{
				ad.addElement(new Double(0));
			}

			if ((multipla > 1))
			{
				ad.addElement(new Double(suptotGest + getDoubleValue("B31101")));
			}
			else
			{
				ad.addElement(new Double(0));
			}

			if ((multipla > 1))
			{
				ad.addElement(new Double(addHSupermerc + getDoubleValue("B31201")));
			}
			else
			{
				ad.addElement(new Double(0));
			}

			// Elements 13 to 31 copy D fields directly, in this fixed order.
			double b5 = getDoubleValue("D00501");
			ad.addElement(new Double(b5));
			double b11 = getDoubleValue("D01101");
			ad.addElement(new Double(b11));
			double b12 = getDoubleValue("D01201");
			ad.addElement(new Double(b12));
			double b14 = getDoubleValue("D01401");
			ad.addElement(new Double(b14));
			double b15 = getDoubleValue("D01501");
			ad.addElement(new Double(b15));
			double b16 = getDoubleValue("D01601");
			ad.addElement(new Double(b16));
			double b17 = getDoubleValue("D01701");
			ad.addElement(new Double(b17));
			double b18 = getDoubleValue("D01801");
			ad.addElement(new Double(b18));
			double b19 = getDoubleValue("D01901");
			ad.addElement(new Double(b19));
			double b20 = getDoubleValue("D02001");
			ad.addElement(new Double(b20));
			double b22 = getDoubleValue("D02201");
			ad.addElement(new Double(b22));
			double b23 = getDoubleValue("D02301");
			ad.addElement(new Double(b23));
			double b24 = getDoubleValue("D02401");
			ad.addElement(new Double(b24));
			// D00801 and D00901 are appended and also kept as b25 and b26 for the final two
			// conditional elements.
			ad.addElement(new Double(getDoubleValue("D00801")));
			double b25 = getDoubleValue("D00801");
			ad.addElement(new Double(getDoubleValue("D00901")));
			double b26 = getDoubleValue("D00901");
			double b28 = getDoubleValue("D02801");
			ad.addElement(new Double(b28));
			double b29 = getDoubleValue("D02901");
			ad.addElement(new Double(b29));
			double b31 = getDoubleValue("D03101");
			ad.addElement(new Double(b31));
			double b32 = getDoubleValue("D03201");
			ad.addElement(new Double(b32));

			// D02201 is banded 0 to 4 in steps of 25: 0 gives 0, 30 gives 2, 75 gives 3, 80 gives
			// 4. A negative value matches none of the five tests, appends nothing and shifts every
			// later index down by one. The same holds for the three bands that follow.
			if (getDoubleValue("D02201") == 0)
			{

				ad.addElement(new Double(0));
			}
			if (getDoubleValue("D02201") > 0 && getDoubleValue("D02201") <= 25)
			{
				ad.addElement(new Double(1));
			}
			if (getDoubleValue("D02201") > 25 && getDoubleValue("D02201") <= 50)
			{
				ad.addElement(new Double(2));
			}
			if (getDoubleValue("D02201") > 50 && getDoubleValue("D02201") <= 75)
			{
				ad.addElement(new Double(3));
			}
			if (getDoubleValue("D02201") > 75)
			{
				ad.addElement(new Double(4));
			}
			// Band of D01901 with the same limits.
			if (getDoubleValue("D01901") == 0)
			{
				ad.addElement(new Double(0));
			}
			if (getDoubleValue("D01901") > 0 && getDoubleValue("D01901") <= 25)
			{
				ad.addElement(new Double(1));
			}
			if (getDoubleValue("D01901") > 25 && getDoubleValue("D01901") <= 50)
			{
				ad.addElement(new Double(2));
			}
			if (getDoubleValue("D01901") > 50 && getDoubleValue("D01901") <= 75)
			{
				ad.addElement(new Double(3));
			}
			if (getDoubleValue("D01901") > 75)
			{
				ad.addElement(new Double(4));
			}
			// Band of D01601 with the same limits.
			if (getDoubleValue("D01601") == 0)
			{
				ad.addElement(new Double(0));
			}
			if (getDoubleValue("D01601") > 0 && getDoubleValue("D01601") <= 25)
			{
				ad.addElement(new Double(1));
			}
			if (getDoubleValue("D01601") > 25 && getDoubleValue("D01601") <= 50)
			{
				ad.addElement(new Double(2));
			}
			if (getDoubleValue("D01601") > 50 && getDoubleValue("D01601") <= 75)
			{
				ad.addElement(new Double(3));
			}
			if (getDoubleValue("D01601") > 75)
			{
				ad.addElement(new Double(4));
			}
			// Band of D01801 with the same limits.
			if (getDoubleValue("D01801") == 0)
			{
				ad.addElement(new Double(0));
			}
			if (getDoubleValue("D01801") > 0 && getDoubleValue("D01801") <= 25)
			{
				ad.addElement(new Double(1));
			}
			if (getDoubleValue("D01801") > 25 && getDoubleValue("D01801") <= 50)
			{
				ad.addElement(new Double(2));
			}
			if (getDoubleValue("D01801") > 50 && getDoubleValue("D01801") <= 75)
			{
				ad.addElement(new Double(3));
			}
			if (getDoubleValue("D01801") > 75)
			{
				ad.addElement(new Double(4));
			}
			// Sum of D00101 and D00201 when b25 is 1 and b26 is 0. The next element takes the same
			// sum when b26 is 1, so at most one of the two is nonzero.
			if (((b25 == 1) && (b26 == 0)))
			{
				double b79 = getDoubleValue("D00101") + getDoubleValue("D00201");
				ad.addElement(new Double(b79));
			}
			else
			{
				ad.addElement(new Double(0));
			}

			if ((b26 == 1))
			{
				double b79 = getDoubleValue("D00101") + getDoubleValue("D00201");
				ad.addElement(new Double(b79));
			}
			else
			{
				ad.addElement(new Double(0));
			}
			// Last element of the vector: E01001.
			double b82 = getDoubleValue("E01001");
			ad.addElement(new Double(b82));

		}
		catch (Exception e)
		{
			// Logged only; the partially filled vector is still returned.
			MetodiUtili.logEccezioni(e);
		}

		return ad;

	}

	/**************************************************************************************************************
	 * * * * * * Cluster Generale * * * * * *
	 **************************************************************************************************************/

	private int getClusterGenerale() throws Exception
	{
		// Returns the territorial cluster shared by every section's element 0 of subrecord 0. It
		// returns 0 on the first mismatch or when there are no sections, e.g. clusters 2, 2, 2
		// give 2 and clusters 2, 3 give 0. The lookup here uses CodiceCatastaleModel, not the
		// comtr.txt file used by clusterTerr.
		int cl = 0;
		/** Area dichiarazioni private * */

		int clgen = 0;

		if (posizione.getNumeroQuadriMultipli() != 0)
		{
			int cluster = CodiceCatastaleModel.getClusterTerritoriale(((String) posizione.getQuadroMultiplo(0, 0)
					.elementAt(0)));
			clgen = cluster;

			// Starts at 1 because section 0 already set clgen.
			for (int k = 1; k < posizione.getNumeroQuadriMultipli(); k++)
			{
				if (clgen == CodiceCatastaleModel.getClusterTerritoriale(((String) posizione.getQuadroMultiplo(k, 0)
						.elementAt(0))))
				{
					continue;
				}

				return 0;
			}

			cl = clgen;
		}

		return cl;
	}

	/**************************************************************************************************************
	 * * * * Descrizioni Gruppi Omogenei * * * *
	 **************************************************************************************************************/

	public String[] getDescrizioniGruppiOmogenei()
	{
		// A new array is built on each call, so a caller may change it without affecting later
		// calls. It holds nineteen descriptions.
		return new String[]
		{
			"Punti vendita al dettaglio con aree merceologiche di specializzazione non alimentari",
			"Supermercati (e superette)",
			"Punti vendita stagionali",
			"Negozi con vendita prevalente di caffe'",
			"Minimercati associati a gruppi d'acquisto, unioni volontarie e consorzi",
			"Punti vendita al dettaglio con aree merceologiche di specializzazione in frutta e verdura",
			"Negozi con produzione propria di insaccati",
			"Gastronomie",
			"Negozi che vendono prevalentemente salumi ed insaccati ed altri prodotti alimentari freschi",
			"Negozi di alimentari con produzione propria di prodotti di panetteria e prodotti da forno",
			"Imprese di piccole dimensioni che operano con piu' negozi alimentari",
			"Aziende che operano con piu' supermercati (e superette)",
			"Piccoli negozi di alimentari generalisti",
			"Negozi che vendono prevalentemente olio e bevande analcoliche",
			"Negozi specializzati nella vendita di latte e prodotti lattiero-caseari",
			"Minimercati in franchising/affiliazione",
			"Supermercati di piu' grandi dimensioni",
			"Imprese di medie dimensioni che operano attraverso piu' negozi alimentari",
			"Negozi con vendita prevalente di alcolici e superalcolici" };
	}

	/**************************************************************************************************************
	 * 
	 * METODO GEtRegressione
	 * 
	 * Il metodo getRegressione calcola una parte dei dati del cliente Un vector viene restituito utilizzato dalla classe che
	 * apre il modificatore
	 * 
	 **************************************************************************************************************/

	public Vector getRegressione() throws Exception
	{
		Vector rg = new Vector();

		// Must be reset before clusterTerr runs, since clusterTerr adds into this map instead of
		// creating it.
		cTerr = new Hashtable();

		try
		{

			/*** regressione *** */

			clusterGen = getClusterGenerale();
			// The general cluster is stored and registered as a territorial value before any
			// regression value is added.
			super.setValueInGericoModel("CollocazioneClusterTerritoriale", clusterGen);
			super.addTerr(getModel("CollocazioneClusterTerritoriale"));

			double cv = 0; // Regressione
			// cv = F00101 - F00501 + F00901. The vector gets it floored at 0, but the model and
			// every later computation use the raw value. For example, 1000 - 1500 + 200 gives 0 in
			// the vector and -300 in the model and in ReddR40.
			cv = getDoubleValue("F00101") - getDoubleValue("F00501") + getDoubleValue("F00901");

			if (cv < 0)
			{
				rg.addElement(new Double(0));
			}
			else
			{
				rg.addElement(new Double(cv));
			}

			setValueInGericoModel("Cv", cv);
			super.addRegr(getModel("Cv"));

			double s1 = getDoubleValue("F01001") + getDoubleValue("F01301");
			rg.addElement(new Double(s1));
			super.setValueInGericoModel("CostoProdServSpesAcquServ", s1);
			super.addRegr(getModel("CostoProdServSpesAcquServ"));

			// F01201 minus X00101 plus X00201.
			double speseLavDip = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
			rg.addElement(new Double(speseLavDip));
			super.setValueInGericoModel("SpeseLavDip", speseLavDip);
			super.addRegr(getModel("SpeseLavDip"));

			double bs = getDoubleValue("F01101");
			rg.addElement(new Double(bs));
			super.setValueInGericoModel("ValBeniStr", bs);
			super.addRegr(getModel("ValBeniStr"));

			double CollFam = getDoubleValue("A00701");
			rg.addElement(new Double(CollFam));
			super.setValueInGericoModel("CollFam", CollFam);
			super.addRegr(getModel("CollFam"));

			double tc2 = 0;
			if (getDoubleValue("A01101") == 0)
			{
				tc2 = getDoubleValue("A00901");
			}
			else
			{
				// When A01101 is nonzero, one is subtracted from the sum, e.g. A00901 2 and A01101
				// 3 give 4.
				tc2 = getDoubleValue("A00901") + getDoubleValue("A01101") - 1;
			}

			rg.addElement(new Double(tc2));
			super.setValueInGericoModel("SociPrevAssoPrev", tc2);
			super.addRegr(getModel("SociPrevAssoPrev"));

			double tc3 = 0;
			if (getDoubleValue("A01101") == 0)
			{
				tc3 = (getDoubleValue("A00701")) + getDoubleValue("A00901");
			}
			else
			{
				// Same rule as tc2, with A00701 added.
				tc3 = (getDoubleValue("A00701")) + getDoubleValue("A00901") + getDoubleValue("A01101") - 1;
			}

			rg.addElement(new Double(tc3));
			super.setValueInGericoModel("SociPrevAssoPrevColl", tc3);
			super.addRegr(getModel("SociPrevAssoPrevColl"));

			/*** regressione con tetto sull'importo *** */

			double ReddR40 = min(cv, 40000);
			rg.addElement(new Double(ReddR40));
			double ReddR45 = min(cv, 45000);
			rg.addElement(new Double(ReddR45));
			double ReddR50 = min(cv, 50000);
			rg.addElement(new Double(ReddR50));
			double ReddR60 = min(cv, 60000);
			rg.addElement(new Double(ReddR60));
			double ReddR70 = min(cv, 70000);
			rg.addElement(new Double(ReddR70));
			double ReddR110 = min(cv, 110000);
			rg.addElement(new Double(ReddR110));
			double ReddR150 = min(cv, 150000);
			rg.addElement(new Double(ReddR150));
			double ReddR200 = min(cv, 200000);
			rg.addElement(new Double(ReddR200));

			/*** criterio criteriologico *** */

			Hashtable temp = clusterTerr();

			double cr7, cr13, cr14, cr15, cr17, cr18;
			cr7 = 0;
			cr13 = 0;
			cr14 = 0;
			cr15 = 0;
			cr17 = 0;
			cr18 = 0;

			if (temp.get(new Integer(1)) != null)
			{
				int perc = ((Integer) temp.get(new Integer(1))).intValue();
				cr7 = (cv * perc) / 100;
				rg.addElement(new Double(cr7));
			}
			else
			{
				rg.addElement(new Double(0));
			}

			if (temp.get(new Integer(3)) != null)
			{
				int perc = ((Integer) temp.get(new Integer(3))).intValue();
				cr13 = (cv * perc) / 100;
				rg.addElement(new Double(cr13));
			}
			else
			{
				rg.addElement(new Double(0));
			}

			if (temp.get(new Integer(4)) != null)
			{
				int perc = ((Integer) temp.get(new Integer(4))).intValue();
				cr14 = (cv * perc) / 100;
				rg.addElement(new Double(cr14));
			}
			else
			{
				rg.addElement(new Double(0));
			}

			if (temp.get(new Integer(5)) != null)
			{
				int perc = ((Integer) temp.get(new Integer(5))).intValue();
				cr15 = (cv * perc) / 100;
				rg.addElement(new Double(cr15));
			}
			else
			{
				rg.addElement(new Double(0));
			}

			if (temp.get(new Integer(6)) != null)
			{
				int perc = ((Integer) temp.get(new Integer(6))).intValue();
				cr17 = (cv * perc) / 100;
				rg.addElement(new Double(cr17));
			}
			else
			{
				rg.addElement(new Double(0));
			}

			if (temp.get(new Integer(7)) != null)
			{
				int perc = ((Integer) temp.get(new Integer(7))).intValue();
				cr18 = (cv * perc) / 100;
				rg.addElement(new Double(cr18));
			}
			else
			{
				rg.addElement(new Double(0));
			}

			// Sum of the cluster 1 and cluster 4 shares; either is 0 when that cluster was absent.
			double cr19 = cr7 + cr14;
			rg.addElement(new Double(cr19));
			// cv scaled by the D01201 percentage; the model receives the raw percentage, not the
			// scaled amount. The next three elements follow the same pattern.
			double cr20 = (cv * getDoubleValue("D01201")) / 100;
			rg.addElement(new Double(cr20));
			super.setValueInGericoModel("FrutVerdFres", getDoubleValue("D01201"));
			super.addRegr(getModel("FrutVerdFres"));

			double cr21 = (cv * getDoubleValue("D01401")) / 100;
			rg.addElement(new Double(cr21));
			super.setValueInGericoModel("PanPastFresProdForn", getDoubleValue("D01401"));
			super.addRegr(getModel("PanPastFresProdForn"));

			double cr22a = (cv * getDoubleValue("D02001")) / 100;
			rg.addElement(new Double(cr22a));
			super.setValueInGericoModel("ProdMac", getDoubleValue("D02001"));
			super.addRegr(getModel("ProdMac"));

			double cr23 = (cv * getDoubleValue("D02401")) / 100;
			rg.addElement(new Double(cr23));
			super.setValueInGericoModel("ProdGastrCot", getDoubleValue("D02401"));
			super.addRegr(getModel("ProdGastrCot"));

			// cv squared divided by 10^8, e.g. cv 50,000 gives 25.
			double cr24 = (cv * cv) / 100000000;
			rg.addElement(new Double(cr24));

			// Scenari
			double cBscenario = min(cv, 170000);
			rg.addElement(new Double(cBscenario));

		}
		catch (Exception e)
		{
			// Logged only; the caller receives the vector built up to the failing step.
			MetodiUtili.logEccezioni(e);
		}

		return rg;
	}

}
