/*
 * Builds, for one Posizione, the input vectors of a scoring model. getAD reads declared fields
 * with getDoubleValue into an ordered Vector of Doubles. getRegressione derives the regression
 * terms and also pushes several of them into the model through setValueInGericoModel and addRegr.
 * getClustersTerritoriali counts the qualifying locations of the multiple quadri by territorial
 * cluster, using gentr.txt, and caches the counts in clustersTerritoriali; getRegressione reads
 * that cached array to split its log term across clusters. Both vector builders catch any
 * exception, log it and return whatever was added before the failure, so a caller can receive a
 * shorter vector.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

/**
 * Results are positional: the subclass reads the regression vector by index, so adding or
 * reordering elements shifts every later position.
 */
public class CalcoloSG48U extends Calcolo
{

	public CalcoloSG48U(Posizione posizione)
	{
		super(posizione);
	}
	public CalcoloSG48U(Posizione posizione, Object[]par)
	{
		super(posizione,par);
	}
	/**
	 * Yields 29 Doubles when nothing fails: var01 to var25 are single or summed fields, followed
	 * by four totals taken over the multiple quadri.
	 */
	public Vector getAD() throws Exception
	{
	    Vector ad = new Vector();
	    try {
	        double valore = 0.0;
	        
	        //	var01
	        valore = getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401");
	        ad.addElement(new Double(valore));
	        //	var02
	        ad.addElement(new Double(getDoubleValue("A01101")));
	        //	var03
	        ad.addElement(new Double(getDoubleValue("D00101")));
	        //	var04
	        ad.addElement(new Double(getDoubleValue("D00201")));
	        //	var05
	        ad.addElement(new Double(getDoubleValue("D00501")));
	        //	var06
	        valore = getDoubleValue("D00101") > 0 && (getDoubleValue("D00201")+getDoubleValue("D00401")+getDoubleValue("D00501")) == 0 ? 1 : getDoubleValue("D00401");
	        // var06 is forced to 1 when D00101 is positive while D00201, D00401 and D00501 sum to
	        // zero, so D00101=3 with the other three at 0 gives 1; in every other case D00401
	        // passes through.
	        ad.addElement(new Double(valore));
	        //	var07
	        ad.addElement(new Double(getDoubleValue("D01101")));
	        //	var08
	        ad.addElement(new Double(getDoubleValue("D01401")));
	        //	var09
	        valore = getDoubleValue("D01101")>0 && (getDoubleValue("D01201")+getDoubleValue("D01401"))==0 ? 1 : getDoubleValue("D01201");
	        // var09 follows the same rule: it is 1 when D01101 is positive and D01201 plus D01401
	        // is zero, and otherwise it is D01201.
	        ad.addElement(new Double(valore));
	        //	var10
	        ad.addElement(new Double(getDoubleValue("D02101")));
	        //	var11
	        ad.addElement(new Double(getDoubleValue("D02201")));
	        //	var12
	        ad.addElement(new Double(getDoubleValue("D02301")));
	        //	var13
	        ad.addElement(new Double(getDoubleValue("D03401")));
	        //	var14
	        ad.addElement(new Double(getDoubleValue("D03501")));
	        //	var15
	        ad.addElement(new Double(getDoubleValue("D03601")));
	        //	var16
	        ad.addElement(new Double(getDoubleValue("D03201") + getDoubleValue("D03901")));
	        //	var17
	        ad.addElement(new Double(getDoubleValue("D04001")));
	        //	var18
	        ad.addElement(new Double(getDoubleValue("D04201")));
	        //	var19
	        ad.addElement(new Double(getDoubleValue("D05301")));
	        //	var20
	        ad.addElement(new Double(getDoubleValue("D05501")));
	        //	var21
	        ad.addElement(new Double(getDoubleValue("D06001")));
	        //	var22
	        ad.addElement(new Double(getDoubleValue("D06201")));

	        //	var23
	        ad.addElement(new Double(getDoubleValue("E00301")));
	        //	var24
	        ad.addElement(new Double(getDoubleValue("E00801")));
	        //	var25
	        ad.addElement(new Double(getDoubleValue("E00901")));
	        
	        // These are column totals over every multiple quadro, built from elements 2 to 5 of
	        // section 0 and parsed with Double.valueOf. A non-numeric or null entry throws, which
	        // ends the vector early through the catch. With no multiple quadri, the four totals
	        // stay 0.
	        double d02=0;
	        double d03=0;
	        double d04=0;
	        double d05=0;
	        for (int i=0; i<posizione.getNumeroQuadriMultipli(); i++) {
	            d02 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(2)).doubleValue();	            
	            d03 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(3)).doubleValue();	            
	            d04 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(4)).doubleValue();	            
	            d05 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(5)).doubleValue();	            
	        }
	        
	        ad.addElement(new Double(d02));
	        ad.addElement(new Double(d03));
	        ad.addElement(new Double(d04));
	        ad.addElement(new Double(d05));
	        
	    } catch (Exception ex) {
	        // The exception is logged rather than rethrown, so a failed read returns a partial
	        // vector even though the method declares throws.
	        common.MetodiUtili.logEccezioni(ex);
	    }
		
		return ad;
	}
	/**
	 * Fills clustersTerritoriali on the first call and returns the cached array afterwards. Index
	 * k holds the number of locations in cluster k+1, for clusters 1 to 5. A location counts when
	 * element 1 of its section 0 is non-blank and at least one of elements 2 to 5 of section 2,
	 * looked up through getDoubleValue, is positive. If an exception occurs before the array is
	 * built, the field keeps its previous value, possibly null, and that value is returned.
	 */
	public double[] getClustersTerritoriali()
	{
		try
		{
			if (clustersTerritoriali==null)
			{
				String rigaLetta="";
				int cluster=0;
				double acc1=0.0;
				double acc2=0.0;
				double acc3=0.0;
				double acc4=0.0;
				double acc5=0.0;
				int numLocMult=0;
				int numeroQuadriMultipli =  posizione.getNumeroQuadriMultipli();
				for (int i=0;i<numeroQuadriMultipli;i++)
				{
					//Primo controllo sull'esistenza di un quadro examult.
					String locNonVuota = (String)posizione.getQuadroMultiplo(i,0).elementAt(1);
					//Esiste quindi controllo sul quadroLocali1
					if ((!locNonVuota.equals("")) && (!locNonVuota.trim().equals("")) &&
						(this.getDoubleValue((String)posizione.getQuadroMultiplo(i,2).elementAt(2))>0 ||
						 this.getDoubleValue((String)posizione.getQuadroMultiplo(i,2).elementAt(3))>0 ||
						 this.getDoubleValue((String)posizione.getQuadroMultiplo(i,2).elementAt(4))>0 ||
						 this.getDoubleValue((String)posizione.getQuadroMultiplo(i,2).elementAt(5))>0))
					{
						// A cluster outside 1 to 5 matches no counter, so that location is
						// dropped. For example, clusters 1, 1 and 3 give {2,0,1,0,0}.
						cluster=CalcoloSet.getClusterTerritoriale("gentr.txt",locNonVuota);
						acc1=(cluster==1)?acc1+1:acc1;
						acc2=(cluster==2)?acc2+1:acc2;
						acc3=(cluster==3)?acc3+1:acc3;
						acc4=(cluster==4)?acc4+1:acc4;
						acc5=(cluster==5)?acc5+1:acc5;
					}
					//Controllo se  class examult
					else if (numeroQuadriMultipli==0)
					{
						String codCat=this.getValue("CodCat");
						if ((!codCat.equals("")) && (!codCat.trim().equals("")))
						{
							cluster=CalcoloSet.getClusterTerritoriale("gentr.txt",codCat);
							acc1=(cluster==1)?acc1+1:acc1;
							acc2=(cluster==2)?acc2+1:acc2;
							acc3=(cluster==3)?acc3+1:acc3;
							acc4=(cluster==4)?acc4+1:acc4;
							acc5=(cluster==5)?acc5+1:acc5;
						}
					}
				}
				clustersTerritoriali=new double[]{acc1,acc2,acc3,acc4,acc5};
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return clustersTerritoriali;
	}
	public String[] getDescrizioniGruppiOmogenei()
	{
    	return new String[] {
    			"Riparatori con abbinata la vendita di ricambi ed accessori",
    			"Riparatori di medie dimensioni di apparecchiature elettroniche",
    			"Riparatori di piccoli elettrodomestici",
    			"Riparatori di medie dimensioni di elettrodomestici bianchi",
    			"Riparatori di piccole dimensioni di elettrodomestici bianchi",
    			"Riparatori di piccole dimensioni di apparecchiature elettroniche",
    			"Riparatori generici"
    	};    	
	}	
	/**
	 * Produces ten terms, VAR37 to VAR46, in this order. The five values passed to
	 * setValueInGericoModel are each also registered with addRegr. impostaTerrPonderata runs only
	 * if every earlier step succeeded, because an exception jumps straight to the catch.
	 */
	public Vector getRegressione() throws Exception
	{
    	Vector regr = new Vector();
    	try {
    		//	VAR 37
    		double valore = max(getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501"), 0);
    		regr.addElement(new Double(valore));
    		this.setValueInGericoModel("CvProd", valore);
    		this.addRegr(getModel("CvProd"));
    		//	VAR38
    		valore = getDoubleValue("F01301");
    		regr.addElement(new Double(valore));
    		
    		this.setValueInGericoModel("SpesAcquServ", getDoubleValue("F01301"));
    		this.addRegr(getModel("SpesAcquServ"));
    		

    		//	VAR39
    		valore = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
    		regr.addElement(new Double(valore));
    		this.setValueInGericoModel("SpeseLavDip", valore);
    		this.addRegr(getModel("SpeseLavDip"));
    		//	VAR40
    		valore = getDoubleValue("A01101") == 0 ? getDoubleValue("A00701") + getDoubleValue("A00901") : getDoubleValue("A00701") + getDoubleValue("A00901") + getDoubleValue("A01101") - 1;
    		// VAR40 subtracts 1 only when A01101 is non-zero. With A00701=2 and A00901=1, A01101=1
    		// gives 2+1+1-1=3, and A01101=0 gives 2+1=3.
    		regr.addElement(new Double(valore));
    		
    		// The model field receives the value truncated to int, while the vector keeps the
    		// double.
    		this.setValueInGericoModel("SociAssoCollFami", (int)valore);
    		this.addRegr(getModel("SociAssoCollFami"));
    		//	VAR41
    		double beni = getDoubleValue("F01101");
    		// The square root here, and log10 in VAR42, are applied only to positive beni; zero or
    		// negative beni yields 0. For example, beni=100 gives VAR41 = 10.
    		valore = beni > 0 ? Math.sqrt(beni) : 0.0;
    		regr.addElement(new Double(valore));
    		this.setValueInGericoModel("Beni", beni);
    		this.addRegr(getModel("Beni"));
    		//	VAR42
    		valore = beni > 0 ? log10(beni) : 0;
    		regr.addElement(new Double(valore));

			// At this point valore still holds VAR42, so VAR43 to VAR45 split that log term across
			// clusters in proportion to the cached counts. Index 3, cluster 4, is read by none of
			// them. When contaLocaliCompilati returns 0, the single cluster of CodCat decides
			// which one term receives the whole value.
			double locNoConoscute = contaLocaliCompilati();
			double V41V = getClustersTerritoriali()[0];
			double V41M = getClustersTerritoriali()[1];
			double V41G = getClustersTerritoriali()[2];
			double V41F = getClustersTerritoriali()[4];
			if (locNoConoscute==0)
			{
				String codCat=this.getValue("CodCat");
				if ((!codCat.equals("")) && (!codCat.trim().equals("")))
				{
					clusterGen=CalcoloSet.getClusterTerritoriale("gentr.txt",codCat);
				}
			}

			//VAR43
			double x=0;
			if (locNoConoscute>0)
			{
				// For example, VAR42=2 with four compiled locations, one of them in cluster 1,
				// gives 2*1/4 = 0.5.
				x=valore*V41V/locNoConoscute;
			}
			else
			{
				x=(clusterGen==1)?valore:0;
			}
	        regr.addElement(new Double(x));

			//VAR44
			x=0;
			if (locNoConoscute>0)
			{
				x=valore*V41G/locNoConoscute;
			}
			else
			{
				x=(clusterGen==3)?valore:0;
			}
	        regr.addElement(new Double(x));

			//VAR45
			x=0;
			if (locNoConoscute>0)
			{
				// Clusters 2 and 5 are pooled into this one term.
				x=valore*(V41M+V41F)/locNoConoscute;
			}
			else
			{
				x=(clusterGen==2 || clusterGen==5)?valore:0;
			}
	        regr.addElement(new Double(x));
	        
	        
	        //	VAR46
	        //Calcolo l'eta dell'intervistato
	        int anno=0;
	        // Age is computed as key year - 1 - (1900 + the two digits at positions 6-7 of the
	        // fiscal code). VAR46 copies VAR42 only when that age exceeds 58. An invalid code
	        // leaves anno at 0, so VAR46 becomes 0.
	        if (((CodFiscModel)posizione.getCampo("CodiceFiscale")).isCodFisc())
	        {
				anno=Integer.parseInt(((CodFiscModel)posizione.getCampo("CodiceFiscale")).getValue().substring(6,8))+1900;
				anno=posizione.getChiave().getAnno()-1-anno;
	        }		
	        valore = (anno>58) ? valore : 0;
	        regr.addElement(new Double(valore));

	        this.impostaTerrPonderata();
    	} catch (Exception ex) {
	        common.MetodiUtili.logEccezioni(ex);
    	}
    	
    	return regr;
	}
}
