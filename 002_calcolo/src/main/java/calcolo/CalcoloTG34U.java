/*
 * Turns the field values of a Posizione into two numeric vectors, an indicator vector (getAD) and
 * a regression vector (getRegressione). Per-unit data comes from the multiple frames of the
 * position, read through getIndice. Units whose B00501 text is "0" are skipped. getRegressione
 * also stores most of its values in the model by name, calling setValueInGericoModel and then
 * addRegr or addTerr. Its weighted entries rely on private helpers that split the total B00301
 * across units by share and combine that share with a per-unit score or a territorial cluster.
 * Both public methods log exceptions and return whatever they built before the failure.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloTG34U extends Calcolo {

	public CalcoloTG34U(Posizione posizione) {
		super(posizione);
	}
	
    public CalcoloTG34U(Posizione posizione, Object[] riga) {
    	super(posizione, riga);
    }
    
	/**
	 * Builds a new array of fifteen labels on each call.
	 */
	public String[] getDescrizioniGruppiOmogenei()
	{
		return new String[]{
				"Esercizi inseriti in una struttura sanitaria o in una struttura militare o in case per anziani",
                "Saloni di parrucchiere di medie dimensioni",
                "Saloni di parrucchiere con attivita' di estetica",
                "Saloni con attivita' di solarium ed estetica",
                "Saloni localizzati in centro commerciale al dettaglio",
                "Saloni con vendita di prodotti",
                "Imprese che operano con piu' di un salone",
                "Saloni di parrucchiere e/o barbiere per uomo di piccole dimensioni",
                "Saloni di parrucchiere di piccole dimensioni",
                "Saloni in franchising",
                "Saloni in franchising di piu' grandi dimensioni",
                "Saloni di parrucchiere di grandi dimensioni",
                "Esercizi in uso promiscuo con l'abitazione",
                "Saloni di barbiere di medie dimensioni",
                "Saloni di parrucchiere di medio-grandi dimensioni"
		};
	}
	

	/**
	 * Every branch adds exactly one element, so each value keeps a fixed position in the vector
	 * whichever path is taken.
	 */
	public Vector getAD() {
		Vector res = new Vector();
		try {
			//	MA04
			double UL = getUnitaLocaliCompilate(new String[] { "B00501" });
			res.addElement(new Double(getDoubleValue("A00101")
					+ getDoubleValue("A00201") + getDoubleValue("A00301")
					+ getDoubleValue("A00401") + getDoubleValue("A00501")
					+ getDoubleValue("A00601") + getDoubleValue("A00701")
					+ getDoubleValue("A00801")));
			//	MA05
			if (UL == 1)
				res.addElement(new Double(getSommaUnitaLocali("B00501")));
			else
				res.addElement(new Double(0));
			//	MA06
			if (UL == 1)
				res.addElement(new Double(getSommaUnitaLocali("B00601")));
			else
				res.addElement(new Double(0));
			//	MA07
			if (UL == 1)
				res.addElement(new Double(getSommaUnitaLocali("B00701")));
			else
				res.addElement(new Double(0));
			//	MA08
			if (UL == 1
					&& getSommaCondizionataUnitaLocali("B01201", "B00501") == 2)
				res.addElement(new Double(1));
			else
				res.addElement(new Double(0));
			//	MA09
			if (UL <= 1 && controlloCampo("B01201", 4)) {
				res.addElement(new Double(1));
			} else
				res.addElement(new Double(0));
			//	MA10
			if (UL == 1
					&& getSommaCondizionataUnitaLocali("B01401", "B00501") == 1)
				res.addElement(new Double(1));
			else
				res.addElement(new Double(0));
			//	Dimensioni UL
			if (UL > 1) {
				res.addElement(new Double(getSommaUnitaLocali("B00501")));
			}
				else res.addElement(new Double(0));;
			if (UL > 1) {
				res.addElement(new Double(getSommaUnitaLocali("B00601")));
			}
				else res.addElement(new Double(0));;
			if (UL > 1) {
				res.addElement(new Double(getSommaUnitaLocali("B00701")));
			}
				else res.addElement(new Double(0));;
			if (UL > 1) {	
				res.addElement(new Double(getSommaUnitaLocali("B00801")));
			}
				else res.addElement(new Double(0));;
			// Altre info
			res.addElement(new Double(getDoubleValue("D00401")));
			res.addElement(new Double(getDoubleValue("D00501")));
			res.addElement(new Double(getDoubleValue("D00701")));
			res.addElement(new Double(getDoubleValue("D00801")));
			res.addElement(new Double(getDoubleValue("D01001")));
			res.addElement(new Double(getDoubleValue("D01101")));
			res.addElement(new Double(getDoubleValue("D01401")));
			res.addElement(new Double(getDoubleValue("D01501")));
			res.addElement(new Double(getDoubleValue("D01601")));
			res.addElement(new Double(getDoubleValue("D02701")));
			res.addElement(new Double(getDoubleValue("D02801")));
			res.addElement(new Double(getDoubleValue("D02901")));
			res.addElement(new Double(getDoubleValue("D02401")));
			res.addElement(new Double(getDoubleValue("D02501")));
			res.addElement(new Double(getDoubleValue("D02601")));
			res.addElement(new Double(getDoubleValue("D00201")));
			res.addElement(new Double(getDoubleValue("E00101")));
			res.addElement(new Double(getDoubleValue("E00201")));
			// Three-way choice when D00401 is 0 and D00501 is positive: 1 if D02701 + D02801 is 0,
			// otherwise D02701 itself if it is positive. Every other case gives 0. For example,
			// D00501 = 3 and D02701 = 2 yield 2.
			if (getDoubleValue("D00401") == 0 && getDoubleValue("D00501") > 0
					&& getDoubleValue("D02701") + getDoubleValue("D02801") == 0) {
				res.addElement(new Double(1));
			} else
				if (getDoubleValue("D00401") == 0
					&& getDoubleValue("D00501") > 0
					&& getDoubleValue("D02701") > 0) {
				res.addElement(new Double(getDoubleValue("D02701")));
			} else
				res.addElement(new Double(0));
			if (getDoubleValue("D00401") == 0 && getDoubleValue("D00501") > 0) {
				res
						.addElement(new Double(getDoubleValue("E00101")));
			} else
				res.addElement(new Double(0));

			// 1 only when both D01101 and E00601 are positive.
			if (getDoubleValue("D01101") > 0 && getDoubleValue("E00601") > 0) {
				res.addElement(new Double(1));
			} else
				res.addElement(new Double(0));
			
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return res;
	}

	/**
	 * Entries 0, 2 and 4 hold growing cost sums, and entries 1, 3 and 5 hold their log10. Later
	 * entries read these by index, so the order of addElement calls must not change.
	 */
	public Vector getRegressione() {
		Vector regr = new Vector();
		try {
			// clusGen is read again below, where values 2 and 5 pick the single-unit branches.
			double clusGen = getCluster("gentr.txt",	
					new String[] { "B00501" }, false,false);
			setValueInGericoModel("ClusterGenerale",clusGen);
			addTerr(getModel("ClusterGenerale"));
			double unitaLocali = getUnitaLocaliCompilate(new String[] { "B00501" });
			// peso0 is the share-weighted unit score from getPesoTariffe. peso1 and peso2 are the
			// B00301 shares of units in clusters 2 and 5, and peso3 is their sum.
			double peso0 = getPesoTariffe();
			double peso1 = getPesoKw(2);
			double peso2 = getPesoKw(5);
			double peso3 = getPesoKw(2) + getPesoKw(5);
			double lav = calcolaAbbattimentoF12();
			setValueInGericoModel("SpeseLavDip",lav);
			addRegr(getModel("SpeseLavDip"));

			regr.addElement(new Double(getCvProdCond()));
			setValueInGericoModel("CvProd",getCvProdCond());
			addRegr(getModel("CvProd"));
			
			// Non-positive values give 0 instead of log10, which would return NaN or -Infinity.
			if(((Double)regr.elementAt(0)).doubleValue() > 0)
				regr.addElement(new Double(log10(((Double)regr.elementAt(0)).doubleValue())));
				else regr.addElement(new Double(0));
			regr.addElement(new Double(((Double) regr.elementAt(0)).doubleValue()
						+ getDoubleValue("F01301")));
			if(((Double)regr.elementAt(2)).doubleValue() > 0)
				regr.addElement(new Double(log10(((Double)regr.elementAt(2)).doubleValue())));
			else regr.addElement(new Double(0));
			regr.addElement(new Double(((Double) regr.elementAt(0)).doubleValue()
						+ getDoubleValue("F01301") + getDoubleValue("F01201")));
			if(((Double)regr.elementAt(4)).doubleValue() > 0)
				regr.addElement(new Double(log10(((Double)regr.elementAt(4)).doubleValue())));
			else regr.addElement(new Double(0));
			regr.addElement(new Double(getDoubleValue("F01301")));
			setValueInGericoModel("SpeseAcqSer",getDoubleValue("F01301"));
			addRegr(getModel("SpeseAcqSer"));
			regr.addElement(new Double(lav));
			regr.addElement(new Double(getSociNew(1)));
			setValueInGericoModel("SociNewPerc",getSociNew(1));
			addRegr(getModel("SociNewPerc"));
			regr.addElement(new Double(getColNew(1)));
			setValueInGericoModel("ColNew",getColNew(1));
			addRegr(getModel("ColNew"));
			regr.addElement(new Double(getSociFam(1)));
			setValueInGericoModel("SociFamPerc",getSociFam(1));
			addRegr(getModel("SociFamPerc"));
			regr.addElement(new Double(getDoubleValue("F01101")));
			setValueInGericoModel("Beni",getDoubleValue("F01101"));
			addRegr(getModel("Beni"));
			regr.addElement(new Double(getSommaUnitaLocali("B00501")));
			setValueInGericoModel("Var1",getSommaUnitaLocali("B00501"));
			addRegr(getModel("Var1"));
			// Entries 14 and 15 scale the first two cost sums by peso0.
			regr.addElement(new Double(((Double) regr.elementAt(0)).doubleValue()
					* peso0));
			regr.addElement(new Double(((Double) regr.elementAt(2)).doubleValue()
					* peso0));
			// Entry 16 is regr0 times the D01401–D01801 sum taken as a percentage; regr0 = 1000
			// with a sum of 30 gives 300.
			regr.addElement(new Double(
						((Double) regr.elementAt(0)).doubleValue()
								* (
								getDoubleValue("D01401") 
								+ getDoubleValue("D01501") 
								+ getDoubleValue("D01601") 
								+ getDoubleValue("D01701")
								+ getDoubleValue("D01801"))/100
					));
			setValueInGericoModel("Var2",getDoubleValue("D01401"));
			addRegr(getModel("Var2"));
			setValueInGericoModel("Var3",getDoubleValue("D01501"));
			addRegr(getModel("Var3"));
			setValueInGericoModel("Var4",getDoubleValue("D01601"));
			addRegr(getModel("Var4"));
			setValueInGericoModel("Var5",getDoubleValue("D01701"));
			addRegr(getModel("Var5"));
			setValueInGericoModel("Var6",getDoubleValue("D01801"));
			addRegr(getModel("Var6"));
			// A single unit in cluster 2 copies entry 1 unchanged, while several units weight it
			// by their cluster-2 share. For example, entry 1 = 4 with peso1 = 0.25 gives 1. A
			// single unit in another cluster gives 0.
			if (unitaLocali == 1 && clusGen==2)
				regr.addElement(new Double(((Double) regr.elementAt(1))
						.doubleValue()));
			else if (unitaLocali > 1)
				regr.addElement(new Double(((Double) regr.elementAt(1))
						.doubleValue() * peso1));
			else
				regr.addElement(new Double(0));

			if (unitaLocali == 1 && clusGen==5)
				regr.addElement(new Double(((Double) regr.elementAt(1))
						.doubleValue()));
			else if (unitaLocali > 1)
				regr.addElement(new Double(((Double) regr.elementAt(1))
						.doubleValue() * peso2));
			else
				regr.addElement(new Double(0));
			if (unitaLocali == 1 && ((clusGen==2) || (clusGen==5)))
				regr.addElement(new Double(((Double) regr.elementAt(1))
						.doubleValue()));
			else if (unitaLocali > 1)
				regr.addElement(new Double(((Double) regr.elementAt(1))
						.doubleValue() * peso3));
			else
				regr.addElement(new Double(0));
			// Same rule as the entry above with both clusters, but applied to entry 3, the log of
			// the second cost sum.
			if (unitaLocali == 1 && ((clusGen==2) || (clusGen==5)))
				regr.addElement(new Double(((Double) regr.elementAt(3))
						.doubleValue()));
			else if (unitaLocali > 1)
				regr.addElement(new Double(((Double) regr.elementAt(3))
						.doubleValue() * peso3));
			else
				regr.addElement(new Double(0));
		} catch (Exception e) {
			// The partly filled vector is returned, so it can be shorter than the full layout.
			MetodiUtili.logEccezioni(e);
		}
		return regr;
	}

	/**
	 * Keeps the frame indexes whose B00501 text differs from exactly "0"; the check compares text,
	 * not numbers.
	 */
	private Vector getIndiciValidi()
	{
		Vector indici = new Vector();
		int multipli = posizione.getNumeroQuadriMultipli();
		for(int i = 0; i < multipli; i++)
		{
			if(!((String)posizione.getQuadroMultiplo(i, 0).elementAt(getIndice("B00501"))).equals("0")){
				indici.addElement(new Integer(i));
			}
		}
		return indici;
	}
	
	/**
	 * Applies the same B00501 filter as getIndiciValidi, then maps each unit's B00101 value to a
	 * territorial cluster from "gentr.txt". It sums the B00301 shares of units in the requested
	 * cluster.
	 */
	private double getPesoKw (int cluster)
	{
		double d = 0.0;
		int multipli = posizione.getNumeroQuadriMultipli();
		Vector in = new Vector();
		String com;
		for(int i = 0; i < multipli; i++)
		{
			if(!((String)posizione.getQuadroMultiplo(i, 0).elementAt(getIndice("B00501"))).equals("0"))
			{
				com = (String)posizione.getQuadroMultiplo(i, 0).elementAt(getIndice("B00101"));
				int cl = CalcoloSet.getClusterTerritoriale("gentr.txt",com);
				if(cl == cluster)
				{
					in.addElement(new Integer(i));
				}
			}
		}
		for(int i = 0; i < in.size(); i++)
		d += getPeso((Integer)in.elementAt(i));
		return d;
	}
	
	/**
	 * Uses Integer.parseInt, so a non-integer B00301 text throws NumberFormatException to the
	 * caller.
	 */
	private double getSommaB03()
	{
		Vector indici = getIndiciValidi();
		double d = 0.0;
		for(int i = 0; i < indici.size(); i++)
		{
			int ii = ((Integer)indici.elementAt(i)).intValue();
			d += Integer.parseInt((String)posizione.getQuadroMultiplo(ii, 0).elementAt(getIndice("B00301")));
		}
		return d;
	}
	
	/**
	 * This is the unit's share of the B00301 total, recomputed on each call; values 3 and 1 give
	 * 0.75 and 0.25. A zero total yields Infinity or NaN.
	 */
	private double getPeso (int i)
	{
		return (Double.parseDouble((String)posizione.getQuadroMultiplo(i, 0).elementAt(getIndice("B00301")))/getSommaB03());
	}
	
	/**
	 * Average of ten capped ratios over the count of positive fields; e.g. B01501 at 42 gives
	 * min(2,1)=1. If no field is positive, the sum is returned undivided; 1 is returned
	 * only when parsing fails.
	 */
	private double getPesoUnita (int i){
		try{
			double pesoUnita = 0;
			double div = 0;
			// div counts only positive fields, but every field still enters the capped sum below,
			// so a negative value lowers the result.
			if(Double.parseDouble((String) posizione.getQuadroMultiplo(i,0).elementAt(getIndice("B01501"))) > 0) div++;
			if(Double.parseDouble((String) posizione.getQuadroMultiplo(i,0).elementAt(getIndice("B01601"))) > 0) div++;
			if(Double.parseDouble((String) posizione.getQuadroMultiplo(i,0).elementAt(getIndice("B01701"))) > 0) div++;
			if(Double.parseDouble((String) posizione.getQuadroMultiplo(i,0).elementAt(getIndice("B01801"))) > 0) div++;
			if(Double.parseDouble((String) posizione.getQuadroMultiplo(i,0).elementAt(getIndice("B01901"))) > 0) div++;
			if(Double.parseDouble((String) posizione.getQuadroMultiplo(i,0).elementAt(getIndice("B02001"))) > 0) div++;
			if(Double.parseDouble((String) posizione.getQuadroMultiplo(i,0).elementAt(getIndice("B02101"))) > 0) div++;
			if(Double.parseDouble((String) posizione.getQuadroMultiplo(i,0).elementAt(getIndice("B02201"))) > 0) div++;
			if(Double.parseDouble((String) posizione.getQuadroMultiplo(i,0).elementAt(getIndice("B02301"))) > 0) div++;
			if(Double.parseDouble((String) posizione.getQuadroMultiplo(i,0).elementAt(getIndice("B02401"))) > 0) div++;
			
			pesoUnita =
			(
				min((Double.parseDouble((String) posizione.getQuadroMultiplo(i,0).elementAt(getIndice("B01501")))/21),1)
				+
				min((Double.parseDouble((String) posizione.getQuadroMultiplo(i,0).elementAt(getIndice("B01601")))/11),1)
				+
				min((Double.parseDouble((String) posizione.getQuadroMultiplo(i,0).elementAt(getIndice("B01701")))/15),1)
				+
				min((Double.parseDouble((String) posizione.getQuadroMultiplo(i,0).elementAt(getIndice("B01801")))/31),1)
				+
				min((Double.parseDouble((String) posizione.getQuadroMultiplo(i,0).elementAt(getIndice("B01901")))/25),1)
				+
				min((Double.parseDouble((String) posizione.getQuadroMultiplo(i,0).elementAt(getIndice("B02001")))/20),1)
				+
				min((Double.parseDouble((String) posizione.getQuadroMultiplo(i,0).elementAt(getIndice("B02101")))/46),1)
				+
				min((Double.parseDouble((String) posizione.getQuadroMultiplo(i,0).elementAt(getIndice("B02201")))/37),1)
				+
				min((Double.parseDouble((String) posizione.getQuadroMultiplo(i,0).elementAt(getIndice("B02301")))/16),1)
				+
				min((Double.parseDouble((String) posizione.getQuadroMultiplo(i,0).elementAt(getIndice("B02401")))/31),1)
			)/(div > 0 ? div : 1);
			return pesoUnita;
		}catch(Exception e){
			MetodiUtili.logEccezioni(e);
		}
		return 1;
	}
	/**
	 * Shares 0.75 and 0.25 with unit scores 1 and 0.5 give 0.75 + 0.125 = 0.875; with no valid
	 * units the result is 0.
	 */
	private double getPesoTariffe()
	{
		double pesoTariffe = 0.0;
		Vector indici = getIndiciValidi();
		for(int i = 0; i < indici.size(); i++)
		{
			int ii = ((Integer)indici.elementAt(i)).intValue();
			pesoTariffe += getPeso(ii) * getPesoUnita(ii);
		}
		return pesoTariffe;
	}

}
