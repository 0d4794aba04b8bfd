/*
 * Computes values for one Posizione and returns them in Vectors where each element's position is
 * its only label. getAD gathers summed and single fields, a capped percentage and the totals of
 * two multi-section columns. getRegressione derives the regression variables, storing each in the
 * model by name and registering it through addRegr, plus three square-root terms weighted by
 * territorial cluster shares. getClustersTerritoriali counts rows per cluster by looking up each
 * row's first column in "gentr.txt", and caches the result in the inherited field. Both Vector
 * methods log any exception and return the elements added before it.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSG55U extends Calcolo
{

	public CalcoloSG55U(Posizione posizione)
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

			ad = getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401");

			v.addElement(new Double(ad));
			v.addElement(new Double(getDoubleValue("D01101")));
			v.addElement(new Double(getDoubleValue("D01501")));
			v.addElement(new Double(getDoubleValue("D03301")));

			double cv = getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501");
			// D04101 expressed as a percentage of cv, capped at 100; zero or negative cv gives 0.
			// For example, D04101 30 with cv 200 gives 15.
			double d1 = cv > 0 ? Math.min(100, getDoubleValue("D04101") / cv * 100) : 0;

			// Math.round returns a long, so the Double holds a whole number.
			v.addElement(new Double(Math.round(d1)));
			v.addElement(new Double(getDoubleValue("D04301")));
			v.addElement(new Double(getDoubleValue("D04401")));
			v.addElement(new Double(getDoubleValue("D04501")));

			v.addElement(new Double(getDoubleValue("D04801")));

			// The same three-code sum that getRegressione stores as TotaNumeServEffe.
			ad = getDoubleValue("D05701") + getDoubleValue("D05801") + getDoubleValue("D05901");

			v.addElement(new Double(ad));

			v.addElement(new Double(getDoubleValue("E00101")));

			d1 = 0.0;
			double d2 = 0.0;

			// Columns 2 and 3 are parsed as numbers. A non-numeric cell ends the method before d1
			// and d2 are appended.
			for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++)
			{
				d1 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(2));
				d2 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(3));
			}

			v.addElement(new Double(d1));
			v.addElement(new Double(d2));

		}
		catch (Exception e)
		{
			// The exception is only logged, so the caller receives whatever elements were appended
			// before it.
			MetodiUtili.logEccezioni(e);
		}

		return v;
	}
	
	

	public double[] getClustersTerritoriali()
	{
		// Computed once per instance; later calls return the cached array.
		if (clustersTerritoriali == null)
		{
			String s = "";
			double cluster1 = 0, cluster2 = 0, cluster3 = 0, cluster4 = 0, cluster5 = 0;
			int np = posizione.getNumeroQuadriMultipli();
			for (int i = 0; i < np; i++)
			{
				s = (String) posizione.getQuadroMultiplo(i, 0).elementAt(0);
				// Blank first columns are skipped, and a lookup result outside 1 to 5 counts in no
				// cluster. Index 0 holds cluster 1.
				if (s != "" && !s.trim().equals(""))
				{
					int clusterTerritoriale = CalcoloSet.getClusterTerritoriale("gentr.txt", s);
					cluster1 = clusterTerritoriale == 1 ? cluster1 + 1 : cluster1;
					cluster2 = clusterTerritoriale == 2 ? cluster2 + 1 : cluster2;
					cluster3 = clusterTerritoriale == 3 ? cluster3 + 1 : cluster3;
					cluster4 = clusterTerritoriale == 4 ? cluster4 + 1 : cluster4;
					cluster5 = clusterTerritoriale == 5 ? cluster5 + 1 : cluster5;
				}
			}

			clustersTerritoriali = new double[]
			{ cluster1, cluster2, cluster3, cluster4, cluster5 };
		}

		return clustersTerritoriali;
	}

	public String[] getDescrizioniGruppiOmogenei()
	{
		return new String[]
		{ "Grandi imprese di onoranze funebri", "Imprese di onoranze funebri di medie dimensioni", "Agenzie con servizi esternalizzati", "Imprese di onoranze funebri che completano l'offerta con lavorazione marmi e/o vendita di servizi singoli", "Piccole imprese di onoranze funebri", "Imprese di servizi" };
	}

	public Vector getRegressione() throws Exception
	{
		Vector v = new Vector();
		try
		{
			double cv = max(getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501"), 0);

			v.addElement(new Double(cv));

			setValueInGericoModel("Cv", cv);
			addRegr(getModel("Cv"));

			// Same base as cv, with D04101 also subtracted.
			double cvProdSpese = max(getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501") - getDoubleValue("D04101"), 0);

			v.addElement(new Double(cvProdSpese));
			setValueInGericoModel("CvProdSpese", cvProdSpese);
			addRegr(getModel("CvProdSpese"));

			// F01301 is added after Cv is stored, so only CvProdSpeseAcqServ includes it.
			cv = cv + getDoubleValue("F01301");

			v.addElement(new Double(cv));
			setValueInGericoModel("CvProdSpeseAcqServ", cv);
			addRegr(getModel("CvProdSpeseAcqServ"));

			v.addElement(new Double(getDoubleValue("F01301")));
			setValueInGericoModel("SpesAcquServ", getDoubleValue("F01301"));
			addRegr(getModel("SpesAcquServ"));

			double sped = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");

			v.addElement(new Double(sped));
			setValueInGericoModel("SpeseLavDip", sped);
			addRegr(getModel("SpeseLavDip"));

			// When A01101 is zero the value is A00701 + A00901; otherwise A01101 - 1 is added, so
			// 2, 1 and 3 give 5.
			double soci = getDoubleValue("A01101") == 0 ? getDoubleValue("A00701") + getDoubleValue("A00901") : getDoubleValue("A00701") + getDoubleValue("A00901") + getDoubleValue("A01101") - 1;
			
			v.addElement(new Double(soci));
			setValueInGericoModel("SociPrevAssoPrevCollFami", (int) soci);
			addRegr(getModel("SociPrevAssoPrevCollFami"));

			double beni = getDoubleValue("F01101");
			v.addElement(new Double(beni));
			setValueInGericoModel("Beni", beni);
			addRegr(getModel("Beni"));

			double ct = beni > 0 ? Math.sqrt(beni) : 0;

			v.addElement(new Double(ct));

			// np counts every row, including rows with blank first columns that no cluster
			// counted.
			double np = posizione.getNumeroQuadriMultipli();

			double terrPond0 = getClustersTerritoriali()[0];
			double terrPond1 = getClustersTerritoriali()[1];
			double terrPond2 = getClustersTerritoriali()[2];
			double terrPond4 = getClustersTerritoriali()[4];

			// The three terms use cluster 1, cluster 3, and clusters 2 plus 5. For example, ct 20
			// with cluster-1 count 2 and np 4 gives 10, and np 0 gives 0. These terms are appended
			// to the Vector only, not set in the model.
			double d = np > 0 ? ct * terrPond0 / np : 0;

			v.addElement(new Double(d));

			d = np > 0 ? ct * terrPond2 / np : 0;

			v.addElement(new Double(d));

			d = np > 0 ? ct * (terrPond1 + terrPond4) / np : 0;

			v.addElement(new Double(d));

			// d is reused for each following variable. The int cast truncates the model value,
			// while the Vector keeps the double.
			d = getDoubleValue("D05701") + getDoubleValue("D05801") + getDoubleValue("D05901");

			v.addElement(new Double(d));

			setValueInGericoModel("TotaNumeServEffe", (int) d);
			addRegr(getModel("TotaNumeServEffe"));

			d = getDoubleValue("E00101");

			v.addElement(new Double(d));

			setValueInGericoModel("NumeCarrFuneMoto", (int) d);

			addRegr(getModel("NumeCarrFuneMoto"));

			// D04101 reappears as a variable of its own after being subtracted in cvProdSpese.
			d = getDoubleValue("D04101");

			v.addElement(new Double(d));
			setValueInGericoModel("SpesAcquServImprFuneCentServ", d);
			addRegr(getModel("SpesAcquServImprFuneCentServ"));

			impostaTerrPonderata();
		}
		catch (Exception e)
		{
			MetodiUtili.logEccezioni(e);
		}
		return v;
	}
}
