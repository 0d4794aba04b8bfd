package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSM44U extends Calcolo {

	public CalcoloSM44U(Posizione posizione) {
		super(posizione);
	}

	public CalcoloSM44U(Posizione posizione, Object[] arrayAnnotazioni) {
		super(posizione, arrayAnnotazioni);
	}

	public Vector getAD() {
		Vector linee = new Vector();
		try{
			// Unlike CalcoloSM43U, these A counts are not divided or scaled by a seniority factor.
			double a0 = getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401");
			linee.addElement(new Double(a0));

			double a2=(getDoubleValue("A00501")+getDoubleValue("A00701")+getDoubleValue("A00901"));
			// When isCodFisc is false, A01301 replaces A00701, and a positive A01101 adds A01101 -
			// 1.
			if (!(((CodFiscModel)posizione.getCampo("CodiceFiscale")).isCodFisc())) {
				a2=(getDoubleValue("A00501")+getDoubleValue("A00901")+getDoubleValue("A01301"));
				if (getDoubleValue("A01101")>0) a2=a2+getDoubleValue("A01101")-1;
			}
			linee.addElement(new Double(a2));
			
			double d1 = 0;
			double d2 = 0;
			double d3 = 0;
			
			int numQuadri=posizione.getNumeroQuadriMultipli();
			for(int i=0;i<numQuadri;i++){
				// Elements 3, 4 and 6 of row 0 of each section are Strings parsed to double. A
				// null or non-numeric value throws, which ends getAD at the catch.
				d1+=Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(3)).doubleValue();
				d2+=Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(4)).doubleValue();
				d3+=Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(6)).doubleValue();
			}
			linee.addElement(new Double(d1));
			linee.addElement(new Double(d2));
			linee.addElement(new Double(d3));

			double d4 = (getDoubleValue("D05601")+getDoubleValue("D05701")+getDoubleValue("D05801"));
			linee.addElement(new Double(d4));
			
			// D00101 and D00201 go to d5/d6 only when both D02501 and D02601 are 0, and to d7/d8
			// when either is 1. A value such as D02501 = 2 with D02601 = 0 leaves all four at 0.
			double d5 = (getDoubleValue("D02501")==0 && getDoubleValue("D02601")==0?getDoubleValue("D00101"):0);
			double d6 = (getDoubleValue("D02501")==0 && getDoubleValue("D02601")==0?getDoubleValue("D00201"):0);
			double d7 = ((getDoubleValue("D02501")==1 || getDoubleValue("D02601")==1)?getDoubleValue("D00101"):0);
			double d8 = ((getDoubleValue("D02501")==1 || getDoubleValue("D02601")==1)?getDoubleValue("D00201"):0);
			linee.addElement(new Double(d5));
			linee.addElement(new Double(d6));
			linee.addElement(new Double(d7));
			linee.addElement(new Double(d8));

			linee.addElement(new Double(getDoubleValue("D00301")));
			linee.addElement(new Double(getDoubleValue("D00401")));
			linee.addElement(new Double(getDoubleValue("D00601")));
			linee.addElement(new Double(getDoubleValue("D00701")));
			linee.addElement(new Double(getDoubleValue("D00801")));
			linee.addElement(new Double(getDoubleValue("D00901")));
			linee.addElement(new Double(getDoubleValue("D01001")));
			linee.addElement(new Double(getDoubleValue("D01901")));
			linee.addElement(new Double(getDoubleValue("D02001")));
			linee.addElement(new Double(getDoubleValue("D02101")));
			linee.addElement(new Double(getDoubleValue("D02301")));
			linee.addElement(new Double(getDoubleValue("D02501")));
			linee.addElement(new Double(getDoubleValue("D02601")));
			linee.addElement(new Double(getDoubleValue("D04201")));
			// The last element is the product D04201 × D04601.
			double D42to01=getDoubleValue("D04201")*getDoubleValue("D04601");
			linee.addElement(new Double(D42to01));
	
		}
		catch (Exception e) {
			common.MetodiUtili.logEccezioni(e);
		}

		return linee;
	}


	/**
	 * The counts are computed once and cached in clustersTerritoriali, so later calls return the
	 * first result. Element k holds the number of sections whose municipality falls in cluster
	 * k+1. Clusters outside 1 to 7 are not counted.
	 */
	public double[] getClustersTerritoriali(){
		if (this.clustersTerritoriali==null){
			String comune="";
			double cluster1=0;
			double cluster2=0;
			double cluster3=0;
			double cluster4=0;
			double cluster5=0;
			double cluster6=0;
			double cluster7=0;

			int numQuadri=posizione.getNumeroQuadriMultipli();
			for(int i=0;i<numQuadri;i++){
				comune=(String)posizione.getQuadroMultiplo(i,0).elementAt(1);
				// Sections with a blank municipality are skipped and counted in no cluster.
				if(comune!="" && !(comune.trim().equals(""))){
					
					int cluster=CalcoloSet.getClusterTerritoriale("comtr.txt", comune);
					cluster1=(cluster==1?(cluster1+1):cluster1);
					cluster2=(cluster==2?(cluster2+1):cluster2);
					cluster3=(cluster==3?(cluster3+1):cluster3);
					cluster4=(cluster==4?(cluster4+1):cluster4);
					cluster5=(cluster==5?(cluster5+1):cluster5);
					cluster6=(cluster==6?(cluster6+1):cluster6);
					cluster7=(cluster==7?(cluster7+1):cluster7);
				}
			}
			clustersTerritoriali=new double[] {cluster1,cluster2,cluster3,cluster4,cluster5,cluster6,cluster7};
		}
		return clustersTerritoriali;
	}



	public String[] getDescrizioniGruppiOmogenei() {
		String[] gruppi={"Esercizi commerciali multispecializzati di dimensioni medio-grandi",
		"Piccoli esercizi commerciali specializzati nella vendita di computer e software",
		"Esercizi commerciali in franchising di grandi dimensioni con assortimento focalizzato sulla vendita di prodotti informatici",
		"Piccoli esercizi commerciali specializzati nella vendita di macchine per ufficio",
		"Esercizi commerciali di dimensioni medio-piccole specializzati nella vendita di computer e software con prestazione di servizi informatici",
		"Grandi esercizi commerciali con assortimento focalizzato sui mobili per ufficio"
		};
		return gruppi;
	}


	/**
	 * Positions: 0 cv, 1 weighted territoriality, 2 to 5 capped cv, 6 partners, 7 purchased
	 * services, 8 square root of goods, 9 labour, 10 to 12 percentage shares of cv.
	 */
	public Vector getRegressione() {
		Vector linee = new Vector();
		try{
		double cv=max((getDoubleValue("F00101")+getDoubleValue("F00901")-getDoubleValue("F00501")),0);
		linee.addElement(new Double(cv));
		setValueInGericoModel("Cv",cv);
		addRegr(getModel("Cv"));
		
		String comune="";
		// numeroComuni counts every section, including those skipped as blank in
		// getClustersTerritoriali.
		double numeroComuni=posizione.getNumeroQuadriMultipli();
		double cluster1_4=getClustersTerritoriali()[0]+getClustersTerritoriali()[3];
		double territorialitaPonderata=0;
		// cv is weighted by the share of sections in clusters 1 and 4. For example, cv = 100000
		// with 1 of 4 sections gives 25000. When there are no sections, the term stays 0 and the
		// division is avoided.
		if(numeroComuni>0)
			territorialitaPonderata=cv*cluster1_4/(numeroComuni);
		linee.addElement(new Double(territorialitaPonderata));

		// These four caps match the thresholds that CalcoloSM44UAS uses for positions 2 to 5.
		double coeffScostamentoCatena = min(105000,cv);
		linee.addElement(new Double(coeffScostamentoCatena));
		double coeffScostamentoFranchisingMobili = min(220000,cv);
		linee.addElement(new Double(coeffScostamentoFranchisingMobili));
		double coeffScostamentoFranchisingInfo = min(330000,cv);
		linee.addElement(new Double(coeffScostamentoFranchisingInfo));
		double coeffScostamentoInfoGdd = min(620000,cv);
		linee.addElement(new Double(coeffScostamentoInfoGdd));

		// A zero A01101 leaves A00701 + A00901; any other value adds A01101 - 1.
		double coeffAssociati=(getDoubleValue("A01101")==0?(getDoubleValue("A00701")+getDoubleValue("A00901")):(getDoubleValue("A00701")+getDoubleValue("A00901")+getDoubleValue("A01101")-1));
		linee.addElement(new Double(coeffAssociati));
		setValueInGericoModel("AssoSociColl", (int)coeffAssociati);
		addRegr(getModel("AssoSociColl"));

		double coeffCostiForniture=(getDoubleValue("F01001")+getDoubleValue("F01301"));
		linee.addElement(new Double(coeffCostiForniture));
		setValueInGericoModel("CostoProdServSpesAcquServ", coeffCostiForniture);
		addRegr(getModel("CostoProdServSpesAcquServ"));


		double beni=getDoubleValue("F01101");
		double coeffSeriesStorica;
		if(beni>0){
			// The square root is taken only for positive goods, which avoids NaN. The model
			// receives raw beni, not the root.
			coeffSeriesStorica=Math.sqrt(beni);
		}else{
			coeffSeriesStorica=0;
		}
		linee.addElement(new Double(coeffSeriesStorica));
		setValueInGericoModel("Beni", beni);
		addRegr(getModel("Beni"));

		double coeffManodopera=getDoubleValue("F01201")+getDoubleValue("X00201")-getDoubleValue("X00101");
		linee.addElement(new Double(coeffManodopera));
		setValueInGericoModel("SpeseLavDip", coeffManodopera);
		addRegr(getModel("SpeseLavDip"));
		
		// D02101, D02301 and D00201 are percentages of cv. For example, cv = 80000 and 10 give
		// 8000.
		double coeffFotocopiatrici = (cv*getDoubleValue("D02101")/100);
		linee.addElement(new Double(coeffFotocopiatrici));
		setValueInGericoModel("CvFotocopiatrici", coeffFotocopiatrici);
		addRegr(getModel("CvFotocopiatrici"));
		
		double coeffServizi = (cv*getDoubleValue("D02301")/100);
		linee.addElement(new Double(coeffServizi));
		setValueInGericoModel("CvServizi", coeffServizi);
		addRegr(getModel("CvServizi"));
		
		double coeffSoftware = (cv*getDoubleValue("D00201")/100);
		linee.addElement(new Double(coeffSoftware));
		setValueInGericoModel("CvSoftware", coeffSoftware);
		addRegr(getModel("CvSoftware"));
		
		// This runs only when every earlier step succeeded; an exception skips it.
		this.impostaTerrPonderata();
		}
		catch (Exception e) {
			common.MetodiUtili.logEccezioni(e);
		}
		return linee;
	}

}
