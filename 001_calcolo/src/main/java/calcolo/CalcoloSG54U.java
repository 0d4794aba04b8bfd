/*
 * Derives figures for one Posizione from values read with getDoubleValue and from its
 * multi-section rows, and returns them in Vectors where each element's position is its only label.
 * getAD returns sums and single fields, then totals of five columns over all multi-section rows.
 * getRegressione builds the regression variables. It first appends each one to the Vector, then
 * stores it in the model by name with setValueInGericoModel, then passes getModel of that name to
 * addRegr. It relies on getClustersTerritoriali, which counts rows per territorial cluster and
 * caches the counts in the inherited field.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSG54U extends Calcolo
{

	public CalcoloSG54U(Posizione posizione)
	{
		super(posizione);
	}

	/**
	 * ANALITICI DETERMINANTI
	 */
	public Vector getAD() throws Exception
	{

		Vector v = new Vector();

		try
		{

			double ad = 0;

			// The sum of the four A codes is element 0, and the single D and E codes follow.
			// Moving or inserting a line shifts the index of every later value.
			ad = getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401");

			v.addElement(new Double(ad));
			v.addElement(new Double(getDoubleValue("D03501")));
			v.addElement(new Double(getDoubleValue("D00101")));
			v.addElement(new Double(getDoubleValue("D00301")));
			v.addElement(new Double(getDoubleValue("D00501")));
			v.addElement(new Double(getDoubleValue("D00701")));
			v.addElement(new Double(getDoubleValue("D00901")));
			v.addElement(new Double(getDoubleValue("D01301")));
			v.addElement(new Double(getDoubleValue("D02401")));
			v.addElement(new Double(getDoubleValue("D02903")));
			v.addElement(new Double(getDoubleValue("D03001")));
			v.addElement(new Double(getDoubleValue("D03003")));
			v.addElement(new Double(getDoubleValue("D03201")));
			v.addElement(new Double(getDoubleValue("D03301")));
			v.addElement(new Double(getDoubleValue("E00101")));
			v.addElement(new Double(getDoubleValue("E00201")));
			v.addElement(new Double(getDoubleValue("E00301")));
			v.addElement(new Double(getDoubleValue("E00501")));
			v.addElement(new Double(getDoubleValue("E00901")));

			double d1 = 0.0;
			double d2 = 0.0;
			double d3 = 0.0;
			double d4 = 0.0;
			double d5 = 0.0;

			// Columns 2, 3, 4, 6 and 12 of each multi-section row are parsed as numbers; a
			// non-numeric cell aborts here and the error is passed on to the caller.
			for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++)
			{
				d1 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(2));
				d2 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(3));
				d3 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(4));
				d4 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(6));
				d5 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(12));
			}

			// The totals come after the nineteen single values, in column order 2, 3, 4, 6, 12.
			// With no multi-section rows all five are 0.
			v.addElement(new Double(d1));
			v.addElement(new Double(d2));
			v.addElement(new Double(d3));
			v.addElement(new Double(d4));
			v.addElement(new Double(d5));

			// ad is reused for a sum of seven D codes, which becomes the last element.
			ad = getDoubleValue("D00201") + getDoubleValue("D00401") + getDoubleValue("D00601") + getDoubleValue("D00801") + getDoubleValue("D01001") + getDoubleValue("D01201") + getDoubleValue("D01401");

			v.addElement(new Double(ad));

		}
		catch (Exception e)
		{
			MetodiUtili.logEccezioni(e);
			// The exception is logged and rethrown, so callers never receive a partial Vector.
			throw e;
		}

		return v;
	}

	public double[] getClustersTerritoriali()
	{
		// The counts are computed once per instance, and later calls return the same array.
		if (clustersTerritoriali == null)
		{
			String s = "";
			double cluster1 = 0, cluster2 = 0, cluster3 = 0, cluster4 = 0, cluster5 = 0;
			int np = posizione.getNumeroQuadriMultipli();
			for (int i = 0; i < np; i++)
			{
				s = (String) posizione.getQuadroMultiplo(i, 0).elementAt(0);

				// Blank or whitespace-only first columns are skipped. A lookup result outside 1 to
				// 5 increments no counter.
				if (s != "" && !s.trim().equals(""))
				{
					int clusterProvincia = CalcoloSet.getClusterProvincia("sgprovtr.txt", s);
					cluster1 = clusterProvincia == 1 ? cluster1 + 1 : cluster1;
					cluster2 = clusterProvincia == 2 ? cluster2 + 1 : cluster2;
					cluster3 = clusterProvincia == 3 ? cluster3 + 1 : cluster3;
					cluster4 = clusterProvincia == 4 ? cluster4 + 1 : cluster4;
					cluster5 = clusterProvincia == 5 ? cluster5 + 1 : cluster5;
				}
			}
			// Index 0 holds the count for cluster 1, and index 4 the count for cluster 5.
			clustersTerritoriali = new double[]
			{ cluster1, cluster2, cluster3, cluster4, cluster5 };
		}
		return clustersTerritoriali;
	}

	public String[] getDescrizioniGruppiOmogenei()
	{
		return new String[]
		{ "Sale bowling", "Aree giochi dedicate ai bambini", "Sale biliardi", "Imprese di piccole dimensioni che gestiscono apparecchi da intrattenimento", "Imprese di grandi dimensioni che gestiscono apparecchi da intrattenimento", "Sale giochi" };
	}

	public Vector getRegressione() throws Exception
	{
		Vector v = new Vector();
		try
		{
			double cv = max(getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501"), 0);

			v.addElement(new Double(cv));

			setValueInGericoModel("CvProd", cv);
			addRegr(getModel("CvProd"));
			// F01301 is added only after CvProd is stored, so CvProd excludes it and CvProdSpesAcq
			// includes it.
			cv = cv + getDoubleValue("F01301");

			v.addElement(new Double(cv));

			setValueInGericoModel("CvProdSpesAcq", cv);
			addRegr(getModel("CvProdSpesAcq"));
			v.addElement(new Double(getDoubleValue("F01301")));
			setValueInGericoModel("SpesAcquServ", getDoubleValue("F01301"));
			addRegr(getModel("SpesAcquServ"));

			double sped = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");

			v.addElement(new Double(sped));
			setValueInGericoModel("SpeseLavDip", sped);
			addRegr(getModel("SpeseLavDip"));

			// When A01101 is zero the value is A00701 + A00901; otherwise A01101 - 1 is added as
			// well. For example, 2, 1 and 3 give 5.
			double soci = getDoubleValue("A01101") == 0 ? getDoubleValue("A00701") + getDoubleValue("A00901") : getDoubleValue("A00701") + getDoubleValue("A00901") + getDoubleValue("A01101") - 1;

			v.addElement(new Double(soci));
			// The int cast drops any fraction before the value reaches the model, while the Vector
			// keeps the double.
			setValueInGericoModel("SociAssoColl", (int) soci);
			addRegr(getModel("SociAssoColl"));
			// sped now includes F01301, whereas SpeseLavDip was stored without it.
			sped += getDoubleValue("F01301");
			v.addElement(new Double(sped));

			setValueInGericoModel("SpeseLavDipSpeseAcqServ", sped);
			addRegr(getModel("SpeseLavDipSpeseAcqServ"));

			double pistabowl = getDoubleValue("E00101");

			v.addElement(new Double(pistabowl));
			setValueInGericoModel("PistBowl", (int) pistabowl);
			addRegr(getModel("PistBowl"));
			double calcoli = getDoubleValue("E00301") + getDoubleValue("E00401") + getDoubleValue("E00501") + getDoubleValue("E00601") + getDoubleValue("E00701") + getDoubleValue("E00801") + getDoubleValue("E00901") + getDoubleValue("E01001") + getDoubleValue("E01201");
			v.addElement(new Double(calcoli));
			setValueInGericoModel("BilVidAppSimTavPingCalc", (int) calcoli);
			addRegr(getModel("BilVidAppSimTavPingCalc"));
			String s = "";
			double locaDestRic = 0;

			double np = posizione.getNumeroQuadriMultipli();
			for (int i = 0; np > 0 && i < np; i++)
			{
				// Column 3 of every row is summed. A non-numeric cell throws, and the catch logs
				// and rethrows it.
				locaDestRic += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(3));

			}

			// Indexes 1 and 4 are the counts for clusters 2 and 5.
			double clusterTerritoriali = getClustersTerritoriali()[1] + getClustersTerritoriali()[4];
			v.addElement(new Double(locaDestRic));
			setValueInGericoModel("LocaDestRic", (int) locaDestRic);
			addRegr(getModel("LocaDestRic"));

			double beni = getDoubleValue("F01101");
			v.addElement(new Double(beni));
			setValueInGericoModel("Beni", beni);
			addRegr(getModel("Beni"));

			// The square root of beni, or 0 when beni is zero or negative; for example, 400 gives
			// 20.
			double ct = beni > 0 ? Math.sqrt(beni) : 0;

			v.addElement(new Double(ct));

			// This weights ct by the share of rows in clusters 2 and 5. With ct 20, 3 such rows
			// and np 4, the result is 15. When np is 0 the result is 0, avoiding a division by
			// zero. ct and terrPond are only appended, never set in the model.
			double terrPond = np > 0 ? ct * clusterTerritoriali / np : 0;

			v.addElement(new Double(terrPond));

			impostaTerrPonderata();
		}
		catch (Exception e)
		{
			MetodiUtili.logEccezioni(e);
			throw e;
		}
		return v;
	}
}
