/*
 * Builds the two numeric input vectors for one Posizione, reading its fields through the inherited
 * getDoubleValue and its multiple quadri through getQuadroMultiplo. getAD returns 13 Double
 * entries in a fixed order: sums, single fields and totals taken over every multiple quadro.
 * getRegressione first works out the general territorial cluster and stores it in the field
 * clusterGen. It then computes nine derived values, registering most of them in the model through
 * setValueInGericoModel followed by addRegr on the same name.
 */
package calcolo;

import zaldaNo.CodiceCatastaleModel;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Classe per il calcolo di AD e REGRESSIONE
 */
public class CalcoloSG89U extends Calcolo
{
	public CalcoloSG89U(Posizione pos)
	{
		super(pos);
	}

	public CalcoloSG89U(Posizione pos, Object[] parametri) {
	    super(pos, parametri);
	}


	public Vector getAD() throws Exception
	{
		double d;
		Vector ris=new Vector();
		// The first entry is the sum of the eight A fields 001 to 008.
		d=getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301")+getDoubleValue("A00401")+getDoubleValue("A00501")+getDoubleValue("A00601")+getDoubleValue("A00701")+getDoubleValue("A00801");
		ris.addElement(new Double(d));
		ris.addElement(new Double(getDoubleValue("D00801")));
        ris.addElement(new Double(getDoubleValue("D01101")));
		ris.addElement(new Double(getDoubleValue("D01301")));
		ris.addElement(new Double(getDoubleValue("D02301")));
		ris.addElement(new Double(getDoubleValue("D03801")));
		ris.addElement(new Double(getDoubleValue("D03901")));
		// The E difference is kept only when it is strictly greater than 2, so 5-2 gives 3 while
		// 4-2 gives 0.
		d=0;
		if (getDoubleValue("E00401")-getDoubleValue("E00501")>2) d=getDoubleValue("E00401")-getDoubleValue("E00501");
		ris.addElement(new Double(d));
		ris.addElement(new Double(getDoubleValue("E00801")));
		ris.addElement(new Double(getDoubleValue("E01201")));
		int i;
		double mqSup=0;
		double alt=0;
		Object o=null;
		double uni=0;
		// Row 0 of each multiple quadro holds strings, and elements 1 and 3 are parsed with new
		// Double. A non-numeric string throws NumberFormatException out of the method.
		for (i=0;i<posizione.getNumeroQuadriMultipli();i++)
		{
			mqSup+=new Double((String)posizione.getQuadroMultiplo(i, 0).elementAt(1)).doubleValue();
			alt+=new Double((String)posizione.getQuadroMultiplo(i, 0).elementAt(3)).doubleValue();
			// The comparison ignores case, and once any quadro matches, uni stays 1.
			if (((String)posizione.getQuadroMultiplo(i, 0).elementAt(4)).equalsIgnoreCase("Zona Universitaria/polo scolastico"))
				uni=1;
		}
		ris.addElement(new Double(mqSup));
		ris.addElement(new Double(alt));
		ris.addElement(new Double(uni));
		return ris;
	}


	/**
	 * Metodo che ritorna il cluster generale: il cluster comune a tutti i quadri multipli
	 * (0 se differiscono), altrimenti quello del codice catastale.
	 */
	private int getClusterGenerale() throws Exception
	{
		int cluster1, cluster2;
		if (posizione.getNumeroQuadriMultipli()!=0)
		{
			cluster1=CodiceCatastaleModel.getClusterTerritoriale((String)posizione.getQuadroMultiplo(0, 0).elementAt(0));
			// Each later quadro is compared with the first, and the first mismatch ends the loop
			// with 0.
			for (int i=1; i<posizione.getNumeroQuadriMultipli();i++)
			{
				cluster2=CodiceCatastaleModel.getClusterTerritoriale((String)posizione.getQuadroMultiplo(i, 0).elementAt(0));
				if (cluster1!=cluster2)
					return 0;
			}
			return cluster1;
		}
		else
		{
			// With no multiple quadri the CodiceCatastale value decides the cluster.
			cluster1=CodiceCatastaleModel.getClusterTerritoriale(getValue("CodiceCatastale"));
			return cluster1;
		}	
	}


	public String[] getDescrizioniGruppiOmogenei()
	{
		String[] descrizioni={"Piccoli centri di dattilografia e fotocopiatura", "Copisterie specializzate nei servizi a studenti universitari", "Copisterie specializzate nei servizi a geometri, architetti ed ingegneri", "Copisterie di grandi dimensioni"};
		return descrizioni;
	}


	public Vector getRegressione()throws Exception
	{
		Vector ris=new Vector();
		double cv=0,sa=0,sl=0,soc=0,sofam=0,beni=0,m=0,gen=0;
		// clusterGen must be set here before the cluster test further down reads it.
		clusterGen=getClusterGenerale();
		setValueInGericoModel("ClusterGenerale", clusterGen);
		addTerr(getModel("ClusterGenerale"));
		// A negative cv is clamped to 0 both in the vector and in the model.
		cv=getDoubleValue("F00101")+getDoubleValue("F00901")+getDoubleValue("F01001")-getDoubleValue("F00501");
		ris.addElement(new Double(max(cv,0)));
		setValueInGericoModel("CvProd", max(cv,0));
		addRegr(getModel("CvProd"));
		sa=getDoubleValue("F01301");
		ris.addElement(new Double(sa));
		setValueInGericoModel("SpeseAcqSer", sa);
		addRegr(getModel("SpeseAcqSer"));		
		sl=getDoubleValue("F01201")-getDoubleValue("X00101")+getDoubleValue("X00201");
		ris.addElement(new Double(sl));
		setValueInGericoModel("SpeseLavDip", sl);
		addRegr(getModel("SpeseLavDip"));
		// For example A01301=2 and A01501=3 give 2+3-1=4. The vector keeps the double, while the
		// model receives it truncated to int.
		soc=(getDoubleValue("A01501")==0)?(getDoubleValue("A01301")):(getDoubleValue("A01301")+getDoubleValue("A01501")-1);
		ris.addElement(new Double(soc));
		setValueInGericoModel("SociAsso", (int)soc);
		addRegr(getModel("SociAsso"));
		sofam=(getDoubleValue("A01501")==0)?(getDoubleValue("A01101")+getDoubleValue("A01301")):(getDoubleValue("A01101")+getDoubleValue("A01301")-1+getDoubleValue("A01501"));
		ris.addElement(new Double(sofam));
		setValueInGericoModel("SociFam", (int)sofam);
		addRegr(getModel("SociFam"));
		beni=getDoubleValue("F01101");
		ris.addElement(new Double(beni));
		setValueInGericoModel("Beni", beni);
		addRegr(getModel("Beni"));
		// For example beni=400 gives gen=20. gen is added once unconditionally and a second time
		// only for cluster 3, with 0 otherwise.
		gen= (beni>0) ? Math.sqrt(beni) : 0;
		ris.addElement(new Double(gen));
		if (clusterGen==3)
			ris.addElement(new Double(gen));
		else
			ris.addElement(new Double(0));
		// m repeats the surface sum that getAD computes from element 1 of each quadro.
		for (int i=0;i<posizione.getNumeroQuadriMultipli();i++)
			m+=new Double((String)posizione.getQuadroMultiplo(i, 0).elementAt(1)).doubleValue();
		ris.addElement(new Double(m));
		setValueInGericoModel("MqSupAtt", m);
		addRegr(getModel("MqSupAtt"));	
		return ris;
	}
	
	
}
