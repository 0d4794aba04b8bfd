/*
 * Turns one Posizione's form fields into two ordered numeric vectors for a milling sector and
 * supplies five descriptions of homogeneous groups. getAD reads single fields and the first rows
 * of up to five multiple frames, and appends values, sums and 0/1 indicators. getRegressione first
 * sets the inherited clusterGen from the territorial cluster of B00101 and registers it through
 * addTerr. It then computes each regression value, stores the main ones under a name through
 * setValueInGericoModel and addRegr, and reads clusterGen again for its cluster-dependent entries.
 * Both methods log any exception and return the vector as filled up to that point.
 */
package calcolo;

import zaldaNo.CodiceCatastaleModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD03U extends Calcolo {

	public CalcoloSD03U( Posizione posizione2 ) {
		super(posizione2);
	}
	
	/**
	 * Values are appended in a fixed order, so an entry's position in the returned Vector is its
	 * only identity; inserting or reordering one shifts every later index.
	 */
	public Vector getAD() {
		Vector v = new Vector();
		try {
			v.addElement(new Double(getDoubleValue("D06701")));
			v.addElement(new Double(getDoubleValue("D06201")));
			// C01301 is tested against 2 here, against 1 further down and against 3 after that,
			// giving three separate 0/1 entries; a value such as 4 yields 0 in all three.
			if(getDoubleValue("C01301")==2.)
				v.addElement(new Double(1));
			else
				v.addElement(new Double(0));
			v.addElement(new Double(getDoubleValue("C01901")));
			// Gives 1 when either C01401 or C01501 equals 1, e.g. 0 and 1 gives 1, while both 0
			// gives 0.
			if(getDoubleValue("C01401")==1||getDoubleValue("C01501")==1)
				v.addElement(new Double(1));
			else
				v.addElement(new Double(0));
			v.addElement(new Double(getDoubleValue("C01201")));
			v.addElement(new Double(getDoubleValue("C01801")));
			v.addElement(new Double(getDoubleValue("C00401")));
			int isAdded004 = 0;
			int isAdded009 =0;
			double SommaCampi = 0;
			double C017= 0;
			double A009= 0;
			
			// at most the first 5 multiple frames are considered
			int nQ = Math.min( posizione.getNumeroQuadriMultipli(), 5 );
			// Row 0 of each frame is read as Strings: element 0 is summed, and elements 3 and 4
			// are parsed as ints. A non-numeric or non-String element throws and ends getAD
			// through the catch. The flags only ever move to 1, so a single frame whose element 4
			// is "1" sets C017.
			for( int i = 0 ; i < nQ ; i++ )
			{
				int x= (Integer.parseInt((String)posizione.getQuadroMultiplo( i, 0 ).elementAt( 4 )));
				int y = (Integer.parseInt((String)posizione.getQuadroMultiplo( i, 0 ).elementAt( 3 )));
				
				
				// E.g. two frames with element 0 equal to "10.5" and "4" give SommaCampi 14.5;
				// with no frames it stays 0.
				SommaCampi+= Double.valueOf( (String)posizione.getQuadroMultiplo( i, 0 ).elementAt( 0 )).doubleValue();
				
				if(x==1)
					C017=1;
				if(y==1)
					A009=1;					
			}
			v.addElement(new Double(C017));
			if(getDoubleValue("C01301")==1.)
				v.addElement(new Double(1));
			else
				v.addElement(new Double(0));
			v.addElement(new Double(getDoubleValue("C00201")));
			v.addElement(new Double(getDoubleValue("D05401")));
			v.addElement(new Double(SommaCampi));
			v.addElement(new Double(getDoubleValue("B00801")));
			v.addElement(new Double(getDoubleValue("D06301")));
			double dato = getDoubleValue("A01101")+getDoubleValue("A01201");
			v.addElement(new Double(dato));
			if(getDoubleValue("C01301")==3.)
				v.addElement(new Double(1));
			else
				v.addElement(new Double(0));
			dato = getDoubleValue("A00301")+getDoubleValue("A00801");
			v.addElement(new Double(dato));
			v.addElement(new Double(getDoubleValue("D07001")));
			v.addElement(new Double(getDoubleValue("D05901")));
			v.addElement(new Double(getDoubleValue("B00401")));
			dato = getDoubleValue("A01501")+getDoubleValue("A01601");
			v.addElement(new Double(dato));
			v.addElement(new Double(getDoubleValue("A00501")));
			v.addElement(new Double(getDoubleValue("C01701")));
			v.addElement(new Double(getDoubleValue("D05701")));	
			dato = getDoubleValue("B01101")+getDoubleValue("B01301");
			v.addElement(new Double(dato));	
			v.addElement(new Double(getDoubleValue("B00301")));
			v.addElement(new Double(A009));			
			v.addElement(new Double(getDoubleValue("C01101")));
			v.addElement(new Double(getDoubleValue("C02501")));
			v.addElement(new Double(getDoubleValue("D06801")));
			v.addElement(new Double(getDoubleValue("C02101")));	
			dato = (getDoubleValue("E00201")+getDoubleValue("E00401")+			
					getDoubleValue("E00601")+getDoubleValue("E00801")+
					getDoubleValue("E01001")+getDoubleValue("E01201")+
					getDoubleValue("E01401"));
			v.addElement(new Double(dato));				
			dato = (getDoubleValue("A00401")+getDoubleValue("A00701"));
			v.addElement(new Double(dato));		
			v.addElement(new Double(getDoubleValue("D06901")));		
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return v;
	}
	
	public String[] getDescrizioniGruppiOmogenei() {
		String[] s = { "Molini di piccolissima dimensione operanti sul mercato locale" ,
					   "Molini di medio-grande dimensione specializzati nella lavorazione del grano tenero operanti sul mercato interregionale" ,
					   "Molini operanti prevalentemente sul mercato regionale" , 
					   "Aziende specializzate nella lavorazione di altri cereali operanti sul mercato nazionale ed estero",
					   "Molini con lavorazione di altri cereali operanti sul mercato provinciale"};
		return s;
	}

	
	
	public Vector getRegressione() {
		
		Vector v = new Vector();
		
		try {
			
			// clusterGen must be assigned before the cluster tests further down, which read this
			// same inherited field.
			clusterGen = CodiceCatastaleModel.getClusterTerritoriale(getValue("B00101"));
			setValueInGericoModel("ClusterGenerale", clusterGen);
			addTerr(getModel("ClusterGenerale"));
			
			// E.g. F00101=100, F00901=20 and F00501=150 give -30, which the max helper floors to
			// 0.
			double CostoVend = max(getDoubleValue("F00101")+getDoubleValue("F00901")-getDoubleValue("F00501"),0.0);
				CostoVend = max(CostoVend, 0.0);
				v.addElement(new Double(CostoVend));
				setValueInGericoModel("CostoVend", CostoVend);
				addRegr(getModel("CostoVend"));				
			double SpeseLavDip = getDoubleValue("F01201")-getDoubleValue("X00101")+getDoubleValue("X00201");
				v.addElement(new Double(SpeseLavDip));
				setValueInGericoModel("SpeseLavDip", SpeseLavDip);			
				addRegr(getModel("SpeseLavDip"));
			double ALavDipTermini = getDoubleValue("F01301");
				v.addElement(new Double(ALavDipTermini));
				setValueInGericoModel("SpeseAcqSer", ALavDipTermini);			
				addRegr(getModel("SpeseAcqSer"));
			double CostoProdServ = getDoubleValue("F01001");
				v.addElement(new Double(CostoProdServ));
				setValueInGericoModel("CostoProdSer", CostoProdServ);			
				addRegr(getModel("CostoProdSer"));			
			// E.g. A01501=0 and A01301=2 give max(-1,0)=0 plus 2, so 2. The model receives the int
			// cast, which drops any fraction, while the vector keeps the double.
			double SociAsso = max(getDoubleValue("A01501")-1,0);
				SociAsso+=getDoubleValue("A01301");
				v.addElement(new Double(SociAsso));
				setValueInGericoModel("SociAsso", (int)SociAsso);
				addRegr(getModel("SociAsso"));
			double CollFam = getDoubleValue("A01101"); 
				v.addElement(new Double(CollFam));
				setValueInGericoModel("CollFam", (int)CollFam);
				addRegr(getModel("CollFam"));
			double Beni = getDoubleValue("F01101");
				v.addElement(new Double(Beni));
				setValueInGericoModel("Beni", Beni);
				addRegr(getModel("Beni"));
			double Bene = log10(Beni);
			double valBen1 = 0;
			double valBen2 = 0;
			// Only clusters 2 and 5 fill these two slots with log10(Bene) and CostoVend; every
			// other cluster gets 0 in both. Both slots are always appended, so later positions
			// never move.
			if(clusterGen == 2 || clusterGen == 5){
				valBen1 = Bene;
				valBen2 = CostoVend;
			}
				v.addElement(new Double(valBen1));//(Cluster=2 or 5)*log10(Bene)
				v.addElement(new Double(valBen2));//(Cluster=2 or 5)*CostoVend

			v.addElement(new Double(Bene));//log10(Bene)
		
			double CostiServizi = CostoProdServ+ ALavDipTermini;
				v.addElement(new Double(CostiServizi));
				setValueInGericoModel("CostiSpeseServizi", CostiServizi);
				addRegr(getModel("CostiSpeseServizi"));
		
				// pow2 of CostoVend divided by 100000000 goes into the vector only, with no named
				// model entry.
				v.addElement(new Double	(pow2(CostoVend)/100000000));
			double valCost1 = 0;
			double valCost2 = 0;
			// Unlike the combined test above, clusters 2 and 5 each get their own slot: cluster 2
			// yields (Bene, 0) and cluster 5 yields (0, Bene).
			if(clusterGen == 2)
				valCost1 = Bene;
			if(clusterGen == 5)
				valCost2 = Bene;
				v.addElement(new Double(valCost1));//(Cluster=2)*log10(Bene)
				v.addElement(new Double(valCost2));//(Cluster=5)*log10(Bene)
								
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		
		return v;
	}

}
