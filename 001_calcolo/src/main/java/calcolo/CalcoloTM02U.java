/*
 * Builds, for one Posizione held by the Calcolo base class, two vectors of numbers that callers
 * read by position: getAD collects access-requirement and descriptive values, and getRegressione
 * collects regression variables. getRegressione also passes several of its values into named
 * models through setValueInGericoModel, followed by addRegr or addTerr. Both read scalar fields by
 * code through getDoubleValue and per-row data through getQuadroMultiplo(i, 0), whose element 0 is
 * a code used for cluster and median lookups. getRegressione first sets the inherited clusterGen
 * from getClusterGenerale, then calls calcoloMED_PREZ to pick one of four band slots.
 * getDescrizioniGruppiOmogenei returns ten fixed group labels.
 */
package calcolo;

import zaldaNo.CodiceCatastaleModel;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloTM02U extends Calcolo
{
	// **************************************************************
	public CalcoloTM02U(Posizione p)
	{
		super(p);
	}

	// **************************************************************
	public double calcoloMED_PREZ(int nquad)
	{
		// Returns the sum of the provincial medians times the sum of the element-8 shares, divided
		// by 100 per row; when the shares add to 100, this is the plain mean of the medians.
		// Example: medians 8 and 10 with shares 60 and 40 give 18 * 100 / 200 = 9. With nquad zero
		// or negative the result stays 0.
		int n_comuni = 0;
		double media = 0d, media_mediane = 0d;
		// These arrays have ten slots, so nquad above ten raises ArrayIndexOutOfBoundsException,
		// which this method does not catch.
		double[] qvet = { 0d, 0d, 0d, 0d, 0d, 0d, 0d, 0d, 0d, 0d };
		double somma_qvet = 0d;
		int[] mvet =
		{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
		String cod_com = "";

		if (nquad > 0)
		{
			for (int i = 0; i < nquad; i++)
			{
				cod_com = (String) posizione.getQuadroMultiplo(i, 0).elementAt(0);
				n_comuni++;
				qvet[i] = Double.valueOf( (String) posizione.getQuadroMultiplo(i, 0).elementAt(8)).doubleValue();
				// The median comes from the mediane.txt table, keyed by the row's element-0 code.
				mvet[i] = CalcoloSet.getMedianeProvincia("mediane.txt", cod_com);
			}

			// n_comuni equals nquad at this point, so both loops cover the same rows.
			for (int i = 0; i < n_comuni; i++)
			{
				media += (double) mvet[i];
				somma_qvet += qvet[i];
			}

			media_mediane = (media * somma_qvet) / (n_comuni * 100);
		}

		return media_mediane;
	}

	// **************************************************************

	public Vector getAD()
	{
		// These hold the totals of elements 2 to 5 across all rows; element 2 is also kept per row
		// so that rows with a positive value can be counted.
		double qint = 0d, mprefe = 0d, mutil = 0d, msven = 0;
		double[] qvet ={ 0d, 0d, 0d, 0d, 0d, 0d, 0d, 0d, 0d, 0d};
		int i = 0;
		int generica = 0, specifiche = 0;
		int n_pos_cluster = 0;
		int nquad = 0;

		Vector vet = new Vector();

		try
		{
			nquad = posizione.getNumeroQuadriMultipli();

			if (nquad > 0)
			{

				for (i = 0; i < nquad; i++)
				{
					qvet[i] = Double.valueOf( (String) posizione.getQuadroMultiplo(i, 0).elementAt(2)).doubleValue();
					qint += Double.valueOf( (String) posizione.getQuadroMultiplo(i, 0).elementAt(2)).doubleValue();
					mprefe += Double.valueOf( (String) posizione.getQuadroMultiplo(i, 0).elementAt(3)).doubleValue();
					mutil += Double.valueOf( (String) posizione.getQuadroMultiplo(i, 0).elementAt(4)).doubleValue();
					msven += Double.valueOf( (String) posizione.getQuadroMultiplo(i, 0).elementAt(5)).doubleValue();

				}

				// SEZIONE RELATIVA AI REQUISITI DI ACCESSO

				for (i = 0; i < nquad; i++)
				{
					// Exactly one row with a positive element 2 selects the generic slots, and two
					// or more select the specific ones; with none, all seven slots stay zero.
					if (qvet[i] > 0d)
						n_pos_cluster++;
				}
				if (n_pos_cluster == 1)
					generica = 1;
				else if (n_pos_cluster > 1)
					specifiche = 1;

			}

			// The output order is fixed: first this sum of A00101 to A00401, then three generic
			// slots, then four specific slots, then the scalar fields below.
			double n = getDoubleValue("A00101") +
			getDoubleValue("A00201") +
			getDoubleValue("A00301") +
			getDoubleValue("A00401");

			vet.addElement(new Double(n));
			if (generica != 0)
				vet.addElement(new Double(qint));
			else
				vet.addElement(new Double(0d));

			if (generica != 0)
				vet.addElement(new Double(mprefe));
			else
				vet.addElement(new Double(0d));

			if (generica != 0)
				vet.addElement(new Double(mutil));
			else
				vet.addElement(new Double(0d));

			if (specifiche != 0)
				vet.addElement(new Double(qint));
			else
				vet.addElement(new Double(0d));

			if (specifiche != 0)
				vet.addElement(new Double(mprefe));
			else
				vet.addElement(new Double(0d));

			if (specifiche != 0)
				vet.addElement(new Double(mutil));
			else
				vet.addElement(new Double(0d));

			if (specifiche != 0)
				vet.addElement(new Double(msven));
			else
				vet.addElement(new Double(0d));

			//SEZIONE GENERALE DATI PRODUTTIVI
			vet.addElement(new Double(getDoubleValue("D00102")));

			vet.addElement(new Double(getDoubleValue("D00201")));

			vet.addElement(new Double(getDoubleValue("D00401")));

			vet.addElement(new Double(getDoubleValue("D00402")));

			vet.addElement(new Double(getDoubleValue("D00501")));

			vet.addElement(new Double(getDoubleValue("D00601")));

			vet.addElement(new Double(getDoubleValue("D00901")));

			vet.addElement(new Double(getDoubleValue("D01101")));

			vet.addElement(new Double(getDoubleValue("D01601")));

			//SEZIONE RIPARTIZIONE VENDITE
			if (getDoubleValue("F01401") > 0)
			{
				// Adds D03501 as a rounded percent of F01401, capped at 100; for example, 30 over
				// 120 gives 25. The F01401 check above avoids dividing by zero.
				double percent = Math.round(min(100d, (getDoubleValue("D03501") / getDoubleValue("F01401")) * (double) 100));
				vet.addElement(new Double(percent));
			}
			else vet.addElement(new Double(0d));

			vet.addElement(new Double(getDoubleValue("D02901")));

			//SEZIONE ATTREZZATURE E MACCHINE
			vet.addElement(new Double(getDoubleValue("D00801")));

			vet.addElement(new Double(getDoubleValue("D01001")));

			vet.addElement(new Double(getDoubleValue("D03201")));

			//SEZIONE CATENA

			vet.addElement(new Double(getDoubleValue("D03301")));

			//ATTIVITA' OCCASIONALI
			vet.addElement(new Double(getDoubleValue("E00401")));

			//ATTIVITA' COMUNE
			vet.addElement(new Double(getDoubleValue("E00901")));

		}
		catch (Exception e)
		{
			// The exception is only logged, so a failure partway through returns whatever elements
			// were added so far rather than a full vector.
			MetodiUtili.logEccezioni(e);
		}
		return vet;
	}

	// **************************************************************
	private int getClusterGenerale() throws Exception
	{
		// Returns the territorial cluster shared by every row's code, as given by
		// CodiceCatastaleModel, or 0 when there are no rows or any row differs from the first.
		// Example: clusters 3, 3, 3 give 3, while 3, 3, 5 give 0.
		int clG = 0;
		String valcl = "";
		int moda = 0;
		if (posizione.getNumeroQuadriMultipli() != 0)
		{
			valcl = ( (String) posizione.getQuadroMultiplo(0, 0).elementAt(0));
			moda = CodiceCatastaleModel.getClusterTerritoriale(valcl);
			clG = moda;
			for (int i = 1; i < posizione.getNumeroQuadriMultipli(); i++)
			{
				if (clG == CodiceCatastaleModel.getClusterTerritoriale( (
					(String) posizione.getQuadroMultiplo(i, 0).elementAt(0))))
					clG = moda;
				else
				{
					clG = 0;
					// The first mismatch ends the scan, leaving 0.
					break;
				}
			}
		}
		else
		{
			clG = 0;
		}
		return clG;
	}

	// **************************************************************
	public String[] getDescrizioniGruppiOmogenei()
	{
		// Ten labels, built as a new array on each call.
		String[] v = new String[]
		{
		"Macellerie in cui si effettua la macellazione in proprio delle carni",
			"Macellerie specializzate in carne equina",
			"Macellerie di grandi dimensioni",
			"Macellerie che vendono anche a imprese del settore della ristorazione",
			"Macellerie con gastronomia",
			"Macellerie tradizionali di medie dimensioni",
			"Macellerie tradizionali di piccole dimensioni",
			"Macellerie specializzate in carni bianche",
			"Macellerie con produzione propria di salumi",
			"Macellerie che operano con piu' punti vendita"
		};

		return v;
	}

	// **************************************************************
	public Vector getRegressione()
	{
		Vector vet = new Vector();
		double v = 0d;
		int i = 0;
		double piu_vet_rea = 0;
		try
		{
			// The cluster common to all rows, or 0, feeds the Territorialita model, which is
			// registered through addTerr rather than addRegr.
			clusterGen = getClusterGenerale();
			setValueInGericoModel("Territorialita", clusterGen);
			addTerr(getModel("Territorialita"));
			// cv is F00101 minus F00501 plus F00901, floored at zero, and it scales most of the
			// later slots. Example: 100000 - 20000 + 5000 gives 85000.
			double cv = max(0d, getDoubleValue("F00101") -
			getDoubleValue("F00501") +
			getDoubleValue("F00901"));
			vet.addElement(new Double(cv));
			setValueInGericoModel("CV", cv);
			addRegr(getModel("CV"));

			// Five capped copies of cv follow, with caps in the order 60000, 90000, 70000, 80000,
			// 50000; with cv 85000 they are 60000, 85000, 70000, 80000, 50000.
			v = min(cv, 60000d);
			vet.addElement(new Double(v));

			v = min(cv, 90000d);
			vet.addElement(new Double(v));

			v = min(cv, 70000d);
			vet.addElement(new Double(v));

			v = min(cv, 80000d);
			vet.addElement(new Double(v));

			v = min(cv, 50000d);
			vet.addElement(new Double(v));

			double ven_sosp = getDoubleValue("F01001") +
			getDoubleValue("F01301");
			vet.addElement(new Double(ven_sosp));
			setValueInGericoModel("CProdSpAcqSer", ven_sosp);
			addRegr(getModel("CProdSpAcqSer"));

			double spLav = getDoubleValue("F01201") -
			getDoubleValue("X00101") +
			getDoubleValue("X00201");
			vet.addElement(new Double(spLav));
			setValueInGericoModel("SpLavDip", spLav);
			addRegr(getModel("SpLavDip"));
			double v_soci;
			// When A01101 is nonzero, the count becomes A00901 + A01101 - 1; for example, 2 and 1
			// give 2.
			if (getDoubleValue("A01101") == 0d)
			{
				v_soci = getDoubleValue("A00901");
			}
			else
			{
				v_soci = getDoubleValue("A00901") + getDoubleValue("A01101") -
				1d;
			}

			vet.addElement(new Double(v_soci));
			setValueInGericoModel("Soci", v_soci);
			addRegr(getModel("Soci"));
			double fam = getDoubleValue("A00701");
			vet.addElement(new Double(fam));
			setValueInGericoModel("CollFam", fam);
			addRegr(getModel("CollFam"));
			double soc = 0;
			// Follows the same rule as v_soci, with A00701 added.
			if (getDoubleValue("A01101") == 0d)
			{
				soc = getDoubleValue("A00701") + getDoubleValue("A00901");
			}
			else
			{
				soc = getDoubleValue("A00701") + getDoubleValue("A00901") +
				getDoubleValue("A01101") -
				1d;
			}
			vet.addElement(new Double(soc));
			setValueInGericoModel("SociAssColl", soc);
			addRegr(getModel("SociAssColl"));
			double impAgr = getDoubleValue("F01101");
			vet.addElement(new Double(impAgr));
			setValueInGericoModel("Beni", impAgr);
			addRegr(getModel("Beni"));

			int nquad = 0;
			double qint_cluster5 = 0;
			int i5 = 0;
			String cod = "";
			int clu = 0;
			nquad = posizione.getNumeroQuadriMultipli();
			// Each cluster block adds exactly one slot when nquad is zero or positive, which keeps
			// later positions aligned.
			if (nquad == 0.)
			{
				vet.addElement(new Double(0d));
			}
			else if (nquad > 0)
			{
				for (i = 0; i < nquad; i++)
				{
					cod = (String) posizione.getQuadroMultiplo(i, 0).elementAt(0);
					// Blank codes are skipped; this lookup uses the comtr.txt table, not the
					// CodiceCatastaleModel used by getClusterGenerale.
					if (!cod.equals("") && !cod.trim().equals(""))
						if (CalcoloSet.getClusterTerritoriale("comtr.txt", cod) == 5)
						{
							qint_cluster5 += new Double( (String) posizione.getQuadroMultiplo(i, 0).elementAt(8)).doubleValue();
							i5++;
						}
				}

				// A single matching row with a share under 100 counts as 100, while several rows
				// keep their summed share. Example with cv 85000: one row at 40 gives 85000, and
				// two rows at 40 and 30 give 59500.
				if ( (i5 == 1) && (qint_cluster5 < 100))
					qint_cluster5 = 100d;
				piu_vet_rea = cv * (qint_cluster5 / 100d);
				vet.addElement(new Double(piu_vet_rea));
			}

			double qint_cluster7 = 0;
			int i7 = 0;

			if (nquad == 0.)
			{
				vet.addElement(new Double(0d));
			}
			else if (nquad > 0)
			{
				for (i = 0; i < nquad; i++)
				{
					cod = (String) posizione.getQuadroMultiplo(i, 0).elementAt(0);
					if (!cod.equals("") && !cod.trim().equals(""))
						if (CalcoloSet.getClusterTerritoriale("comtr.txt", cod) == 7)
						{
							qint_cluster7 += new Double( (String) posizione.getQuadroMultiplo(i, 0).elementAt(8)).doubleValue();
							i7++;
						}
				}

				// The same single-row rule applies for cluster 7.
				if ( (i7 == 1) && (qint_cluster7 < 100))
					qint_cluster7 = 100d;
				piu_vet_rea = cv * (qint_cluster7 / 100d);
				vet.addElement(new Double(piu_vet_rea));
			}

			double qint_cluster1e4 = 0d;
			int i1e4 = 0;
			if (nquad == 0.)
			{
				vet.addElement(new Double(0d));
			}
			else if (nquad > 0)
			{
				for (i = 0; i < nquad; i++)
				{
					cod = (String) posizione.getQuadroMultiplo(i, 0).elementAt(0);
					if (!cod.equals("") && !cod.trim().equals(""))
					{
						clu = CalcoloSet.getClusterTerritoriale("comtr.txt", cod);

						// Clusters 1 and 4 share one slot; cluster 5 is also counted in the
						// 3-and-5 slot below, besides its own slot above.
						if (clu == 1 || clu == 4)
						{
							qint_cluster1e4 += new Double( (String) posizione.getQuadroMultiplo(i, 0).elementAt(8)).doubleValue();
							i1e4++;
						}
					}
				}

				if ( (i1e4 == 1) && (qint_cluster1e4 < 100))
					qint_cluster1e4 = 100d;
				piu_vet_rea = cv * (qint_cluster1e4 / 100d);
				vet.addElement(new Double(piu_vet_rea));

			}
			double qint_cluster3e5 = 0d;
			int i3e5 = 0;
			if (nquad == 0.)
			{
				vet.addElement(new Double(0d));
			}
			else if (nquad > 0)
			{
				for (i = 0; i < nquad; i++)
				{
					cod = (String) posizione.getQuadroMultiplo(i, 0).elementAt(0);
					if (!cod.equals("") && !cod.trim().equals(""))
					{
						clu = CalcoloSet.getClusterTerritoriale("comtr.txt", cod);

						if (clu == 3 || clu == 5)
						{
							qint_cluster3e5 += new Double( (String) posizione.getQuadroMultiplo(i, 0).elementAt(8)).doubleValue();
							i3e5++;
						}
					}
				}
				if ( (i3e5 == 1) && (qint_cluster3e5 < 100))
					qint_cluster3e5 = 100d;
				piu_vet_rea = cv * (qint_cluster3e5 / 100d);
				vet.addElement(new Double(piu_vet_rea));
			}

			double media = 0d;
			// The median mean uses the same rows; with no rows it is 0, which falls in the first
			// band.
			media = calcoloMED_PREZ(nquad);

			// fasce della media delle mediane provinciali
			if (media < 8.5)
			{
				double startUp = cv * 1d;
				vet.addElement(new Double(startUp));
			}
			else
				vet.addElement(new Double(0d));

			if (media >= 8.5 && media < 9.5)
			{
				double op1 = cv * 1d;
				vet.addElement(new Double(op1));
			}
			else
				vet.addElement(new Double(0d));

			if (media >= 9.5 && media < 10.5)
			{
				double op2 = cv * 1d;
				vet.addElement(new Double(op2));
			}
			else
				vet.addElement(new Double(0d));

			if (media >= 10.5)
			{
				double op3 = cv * 1d;
				vet.addElement(new Double(op3));
			}
			else
				vet.addElement(new Double(0d));

			// The slot treats D02901 as a percent of cv, while the Gastro model receives the raw
			// percent; for example, 20 with cv 85000 gives 17000.
			double cvg = cv * (getDoubleValue("D02901") / 100);
			vet.addElement(new Double(cvg));
			setValueInGericoModel("Gastro", getDoubleValue("D02901"));
			addRegr(getModel("Gastro"));

			// As with Gastro, the slot holds the D02601 percent of cv, while the Salumi model gets
			// the raw percent.
			double cs = cv * (getDoubleValue("D02601") / 100);
			vet.addElement(new Double(cs));
			setValueInGericoModel("Salumi", getDoubleValue("D02601"));
			addRegr(getModel("Salumi"));
		}
		catch (Exception e)
		{
			// As in getAD, an exception leaves a shortened vector, returned without any signal to
			// the caller.
			MetodiUtili.logEccezioni(e);
		}
		return vet;
	}

}
