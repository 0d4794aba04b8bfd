/*
 * Builds, for one Posizione passed to the Calcolo superclass, the ordered numeric vectors returned
 * by getAD and getRegressione. Single fields are read through getDoubleValue, and per-unit values
 * come from the position's multiple frames. getRegressione also stores several intermediate values
 * with setValueInGericoModel and then registers each with addRegr or addTerr, so each value is set
 * before its getModel lookup. The private helpers share one rule: a frame counts only when its
 * B00501 text is not "0". getPeso turns each counted frame's B00301 value into a share of the
 * total, and getPesoTariffe and getPesoKw sum those shares.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

/**
 * Neither public method labels its values, so a value's meaning rests only on its position in the
 * Vector; inserting, removing or reordering an addElement shifts every later entry.
 */
public class CalcoloTG34U extends Calcolo
{
	public CalcoloTG34U(Posizione posizione)
	{
		super(posizione);
	}
	
	/**
	 * Ritorna le descrizioni dei gruppi omogenei di questo settore
	 * @return le descrizioni dei gruppi omogenei di questo settore
	 */
	public String[] getDescrizioniGruppiOmogenei()
	{
		// Fifteen descriptions in a fixed order; a new array is built on each call, so a caller
		// that edits it does not affect later calls.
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
	
	public Vector getAD()
	{

		Vector ad= new Vector();
		try
		{

			// uniLoc splits the slots below: when it equals 1, indices 1 to 3 get the unit sums
			// and indices 7 to 10 get 0; when it exceeds 1, the reverse. When it is 0, both groups
			// are 0.
			double uniLoc=getUnitaLocaliCompilate(new String[]{"B00501"});
			// Index 0 is the plain sum of the eight fields A00101 through A00801.
			ad.addElement(new Double(getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301")+getDoubleValue("A00401")+getDoubleValue("A00501")+getDoubleValue("A00601")+getDoubleValue("A00701")+getDoubleValue("A00801")));

			if(uniLoc==1.0)
				ad.addElement(new Double(getSommaUnitaLocali("B00501")));
			else
				ad.addElement(new Double(0.0));

			if(uniLoc==1.0)
				ad.addElement(new Double(getSommaUnitaLocali("B00601")));
			else
				ad.addElement(new Double(0.0));

			if(uniLoc==1.0)
				ad.addElement(new Double(getSommaUnitaLocali("B00701")));
			else
				ad.addElement(new Double(0.0));

			// Index 4 is 1 only with exactly one unit and a conditional sum of B01201 over B00501
			// equal to exactly 2.0.
			if(uniLoc==1.0 && getSommaCondizionataUnitaLocali("B01201","B00501")==2.0)
				ad.addElement(new Double(1.0));
			else
				ad.addElement(new Double(0.0));

			// Unlike its neighbours, index 5 uses <=1.0, so it can be 1 even when uniLoc is 0,
			// provided controlloCampo passes for B01201 with 4.0.
			if(uniLoc<=1.0 && controlloCampo("B01201",4.0))
				ad.addElement(new Double(1.0));
			else
				ad.addElement(new Double(0.0));

			// Index 6 is the single-unit flag for a conditional sum of B01401 equal to 1.0.
			if(uniLoc==1.0 && getSommaCondizionataUnitaLocali("B01401","B00501")==1.0)
				ad.addElement(new Double(1.0));
			else
				ad.addElement(new Double(0.0));

			if(uniLoc>1.0)
				ad.addElement(new Double(getSommaUnitaLocali("B00501")));
			else
				ad.addElement(new Double(0.0));

			if(uniLoc>1.0)
				ad.addElement(new Double(getSommaUnitaLocali("B00601")));
			else
				ad.addElement(new Double(0.0));

			if(uniLoc>1.0)
				ad.addElement(new Double(getSommaUnitaLocali("B00701")));
			else
				ad.addElement(new Double(0.0));

			if(uniLoc>1.0)
				ad.addElement(new Double(getSommaUnitaLocali("B00801")));
			else
				ad.addElement(new Double(0.0));

			// Indices 11 to 28 copy eighteen fields unchanged; D02401 to D02601 come after D02901
			// and D00201 follows them, so positions do not follow field order.
			ad.addElement(new Double(getDoubleValue("D00401")));
			ad.addElement(new Double(getDoubleValue("D00501")));
			ad.addElement(new Double(getDoubleValue("D00701")));
			ad.addElement(new Double(getDoubleValue("D00801")));
			ad.addElement(new Double(getDoubleValue("D01001")));
			ad.addElement(new Double(getDoubleValue("D01101")));
			ad.addElement(new Double(getDoubleValue("D01401")));
			ad.addElement(new Double(getDoubleValue("D01501")));
			ad.addElement(new Double(getDoubleValue("D01601")));
			ad.addElement(new Double(getDoubleValue("D02701")));
			ad.addElement(new Double(getDoubleValue("D02801")));
			ad.addElement(new Double(getDoubleValue("D02901")));
			ad.addElement(new Double(getDoubleValue("D02401")));
			ad.addElement(new Double(getDoubleValue("D02501")));
			ad.addElement(new Double(getDoubleValue("D02601")));
			ad.addElement(new Double(getDoubleValue("D00201")));
			ad.addElement(new Double(getDoubleValue("E00101")));
			ad.addElement(new Double(getDoubleValue("E00201")));

			// Index 29 applies only when D00401 is 0 and D00501 is positive. It is 1 if
			// D02701+D02801 is 0, otherwise D02701 when positive. Example: D02701=0 and D02801=3
			// fall through to 0.0.
			if(getDoubleValue("D00401")==0 && getDoubleValue("D00501")>0 && getDoubleValue("D02701")+getDoubleValue("D02801")==0)
				ad.addElement(new Double(1.0));
			else if(getDoubleValue("D00401")==0 && getDoubleValue("D00501")>0 && getDoubleValue("D02701")>0)
				ad.addElement(new Double(getDoubleValue("D02701")));
			else
				ad.addElement(new Double(0.0));

			// Index 30 repeats E00101 under the same D00401/D00501 condition, else 0.
			if(getDoubleValue("D00401")==0 && getDoubleValue("D00501")>0)
				ad.addElement(new Double(getDoubleValue("E00101")));
			else
				ad.addElement(new Double(0.0));

			// Index 31, the last of 32 entries, flags D01101 and E00601 both positive.
			if(getDoubleValue("D01101")>0 && getDoubleValue("E00601")>0)
				ad.addElement(new Double(1.0));
			else
				ad.addElement(new Double(0.0));
		}
		catch(Exception e)
		{
			// After an exception the partly filled vector is still returned, so it may hold fewer
			// than 32 entries.
			MetodiUtili.logEccezioni(e);
		}
		return ad;

	}
	
	public Vector getRegressione() 
	{
		Vector regressione = new Vector();

		try 
		{
			// k is the general cluster code; it is stored as ClusterGenerale, and its values 2 and
			// 5 select the branches at the end of this method.
			double k= getCluster("gentr.txt", new String[] {"B00501"}, false, false);
			this.setValueInGericoModel("ClusterGenerale", k);
			addTerr(getModel("ClusterGenerale"));
			
			// abbatIrap is the same filled-unit count that getAD uses as uniLoc.
			double abbatIrap = getUnitaLocaliCompilate(new String[] {"B00501"});
			double pesoTariffe = getPesoTariffe();
			double pesoKwSindInd = getPesoKw(2);
			double pesoKwCoNew = getPesoKw(5);
			// pesoKwInd is the combined share of clusters 2 and 5, the sum of the two weights
			// above.
			double pesoKwInd = getPesoKw(2)+getPesoKw(5);

			double f12 = calcolaAbbattimentoF12();
			setValueInGericoModel("SpeseLavDip", f12);
			addRegr(getModel("SpeseLavDip"));

			// Index 0 is getCvProdCond; indices 1 to 5 are all derived from it.
			regressione.addElement(new Double(getCvProdCond()));
			setValueInGericoModel("CvProd", getCvProdCond());
			addRegr(getModel("CvProd"));

			// Indices 1, 3 and 5 are log10 of indices 0, 2 and 4 when positive, else 0; for
			// example, 1000 gives 3.0, and 0 or a negative value gives 0.0 instead of an error.
			if (((Double) regressione.elementAt(0)).doubleValue() > 0)
				regressione.addElement(new Double(log10(((Double) regressione.elementAt(0)).doubleValue())));
			else
				regressione.addElement(new Double(0.0));

			// Index 2 adds F01301 to index 0, and index 4 adds F01201 on top of that, so each
			// builds on the previous value.
			regressione.addElement(new Double(((Double) regressione.elementAt(0)).doubleValue()+ getDoubleValue("F01301")));
			
			if (((Double) regressione.elementAt(2)).doubleValue() > 0)
				regressione.addElement(new Double(log10(((Double) regressione.elementAt(2)).doubleValue())));
			else
				regressione.addElement(new Double(0.0));
			
			regressione.addElement(new Double(((Double) regressione.elementAt(0)).doubleValue()+ getDoubleValue("F01301")+ getDoubleValue("F01201")));
			
			if (((Double) regressione.elementAt(4)).doubleValue() > 0)
				regressione.addElement(new Double(log10(((Double) regressione.elementAt(4)).doubleValue())));
			else
				regressione.addElement(new Double(0.0));
			
			// Indices 6 to 12 are F01301, f12, the three getSociNew, getColNew and getSociFam
			// values, F01101 and the B00501 unit sum, in that order.
			regressione.addElement(new Double(getDoubleValue("F01301")));
			setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301"));
			addRegr(getModel("SpeseAcqSer"));
			
			regressione.addElement(new Double(f12));
			regressione.addElement(new Double(getSociNew(1)));
			setValueInGericoModel("SociNewPerc", getSociNew(1));
			addRegr(getModel("SociNewPerc"));
			
			regressione.addElement(new Double(getColNew(1)));
			setValueInGericoModel("ColNew", getColNew(1));
			addRegr(getModel("ColNew"));

			regressione.addElement(new Double(getSociFam(1)));
			setValueInGericoModel("SociFamPerc", getSociFam(1));
			addRegr(getModel("SociFamPerc"));

			regressione.addElement(new Double(getDoubleValue("F01101")));
			setValueInGericoModel("Beni", getDoubleValue("F01101"));
			addRegr(getModel("Beni"));

			regressione.addElement(new Double(getSommaUnitaLocali("B00501")));
			setValueInGericoModel("Var1", getSommaUnitaLocali("B00501"));
			addRegr(getModel("Var1"));

			// Indices 13 and 14 scale indices 0 and 2 by pesoTariffe, the weighted average of
			// getPesoUnita over the units.
			regressione.addElement(new Double(((Double) regressione.elementAt(0)).doubleValue()*pesoTariffe));
			regressione.addElement(new Double(((Double) regressione.elementAt(2)).doubleValue()*pesoTariffe));
						
			// Index 15 applies the percentage total of D01401 to D01801; for example, index 0 =
			// 50000 with those fields summing to 40 gives 20000.
			regressione.addElement(new Double(((Double) regressione.elementAt(0)).doubleValue()*(getDoubleValue("D01401")+getDoubleValue("D01501")+getDoubleValue("D01601")+getDoubleValue("D01701")+getDoubleValue("D01801"))/100.0));
			setValueInGericoModel("Var2", getDoubleValue("D01401"));
			addRegr(getModel("Var2"));
			setValueInGericoModel("Var3", getDoubleValue("D01501"));
			addRegr(getModel("Var3"));
			setValueInGericoModel("Var4", getDoubleValue("D01601"));
			addRegr(getModel("Var4"));
			setValueInGericoModel("Var5", getDoubleValue("D01701"));
			addRegr(getModel("Var5"));
			setValueInGericoModel("Var6", getDoubleValue("D01801"));
			addRegr(getModel("Var6"));
			
			// Indices 16 to 18 copy index 1 when there is one unit in the matching cluster (2, 5,
			// or either). With several units, they scale index 1 by that cluster's weight share;
			// otherwise they are 0. Example: three units, index 1 = 4.7 and pesoKwSindInd = 0.5
			// give 2.35.
			if(abbatIrap==1.0 && k==2)
				regressione.addElement(new Double(((Double) regressione.elementAt(1)).doubleValue()));
			else if(abbatIrap > 1.0)
				regressione.addElement(new Double(((Double) regressione.elementAt(1)).doubleValue()*pesoKwSindInd));
			else
				regressione.addElement(new Double(0.0));
			
			if(abbatIrap==1.0 && k==5)
				regressione.addElement(new Double(((Double) regressione.elementAt(1)).doubleValue()));
			else if(abbatIrap > 1.0)
				regressione.addElement(new Double(((Double) regressione.elementAt(1)).doubleValue()*pesoKwCoNew));
			else
				regressione.addElement(new Double(0.0));
			
			if(abbatIrap==1.0 && (k==2 || k==5))
				regressione.addElement(new Double(((Double) regressione.elementAt(1)).doubleValue()));
			else if(abbatIrap > 1.0)
				regressione.addElement(new Double(((Double) regressione.elementAt(1)).doubleValue()*pesoKwInd));
			else
				regressione.addElement(new Double(0.0));
			
			// Index 19, the last of 20 entries, uses the same rule as index 18 but starts from
			// index 3.
			if(abbatIrap==1.0 && (k==2 || k==5))
				regressione.addElement(new Double(((Double) regressione.elementAt(3)).doubleValue()));
			else if(abbatIrap > 1.0)
				regressione.addElement(new Double(((Double) regressione.elementAt(3)).doubleValue()*pesoKwInd));
			else
				regressione.addElement(new Double(0.0));
		} 
		catch (Exception e) 
		{
			// Values already stored in the model stay set even when the vector is cut short here.
			MetodiUtili.logEccezioni(e);
		}
		return regressione;
	}
	
	private Vector getIndiciValidi()
	{
		// Collects the positions of frames whose B00501 text is not "0". The test compares text,
		// so a value written differently, such as "0.0", still counts.
		Vector indiciValidi=new Vector();
		int numeroQuadri=posizione.getNumeroQuadriMultipli();
		
		for(int i=0; i<numeroQuadri; i++)
			if(!((String)posizione.getQuadroMultiplo(i,0).elementAt(getIndice("B00501"))).equals("0"))
				indiciValidi.addElement(new Integer(i));
		
		return indiciValidi;
	}
	
	/** Ritorna la somma dei pesi delle unità locali che hanno codice cluster uguale al parametro */
	private double getPesoKw(int cluster)
	{
		double pesoKw=0.0;
		double peso = 0;
		int numeroQuadri=posizione.getNumeroQuadriMultipli();
		Vector tempV = new Vector();
		
		// Keeps only counted frames whose B00101 maps to the requested cluster in the gentr.txt
		// table; if none match, the result is 0.0.
		for(int i=0; i<numeroQuadri; i++)
			if(!((String)posizione.getQuadroMultiplo(i,0).elementAt(getIndice("B00501"))).equals("0") && CalcoloSet.getClusterTerritoriale("gentr.txt", (String)posizione.getQuadroMultiplo(i,0).elementAt(getIndice("B00101")))==cluster)
				tempV.addElement(new Integer(i));
		
		for(int i=0; i<tempV.size(); i++){
			peso = getPeso((Integer)tempV.elementAt(i));
			pesoKw += peso;
		}
		
		return pesoKw;
	}
	
	private double getSommaB03() 
	{
		// The denominator for getPeso is the B00301 total over counted frames only.
		Vector indiciValidi = getIndiciValidi();
		double somma = 0;
		
		for (int i=0;i<indiciValidi.size();i++)
		{
			int indiceQuadro = ((Integer)indiciValidi.elementAt(i)).intValue();
			// Parsed with Double.parseDouble, as getPeso reads the same field, so decimal text
			// such as "3.5" is accepted.
			somma += Double.parseDouble(((String)posizione.getQuadroMultiplo(indiceQuadro,0).elementAt(getIndice("B00301"))));
		}
		return somma;
	}
	
	/**
	 * Share of one frame in the B00301 total: two counted frames holding 2 and 6 get 0.25 and
	 * 0.75. The total is recomputed on every call.
	 */
	private double getPeso(final int indiceQuadro) { return Double.parseDouble(((String)posizione.getQuadroMultiplo(indiceQuadro,0).elementAt(getIndice("B00301"))))/getSommaB03();}
	
	private double getPesoUnita(int indiceQuadro)
	{
		try
		{
			// somma counts how many of the ten fields B01501 to B02401 are above zero; it serves
			// as the divisor below.
			double somma = 0;
			
			if(Double.parseDouble((String)posizione.getQuadroMultiplo(indiceQuadro,0).elementAt(getIndice("B01501")))>0)
				somma=somma+1;
			
			if(Double.parseDouble((String)posizione.getQuadroMultiplo(indiceQuadro,0).elementAt(getIndice("B01601")))>0)
				somma=somma+1;
			
			if(Double.parseDouble((String)posizione.getQuadroMultiplo(indiceQuadro,0).elementAt(getIndice("B01701")))>0)
				somma=somma+1;
			
			if(Double.parseDouble((String)posizione.getQuadroMultiplo(indiceQuadro,0).elementAt(getIndice("B01801")))>0)
				somma=somma+1;
			
			if(Double.parseDouble((String)posizione.getQuadroMultiplo(indiceQuadro,0).elementAt(getIndice("B01901")))>0)
				somma=somma+1;
			
			if(Double.parseDouble((String)posizione.getQuadroMultiplo(indiceQuadro,0).elementAt(getIndice("B02001")))>0)
				somma=somma+1;
			
			if(Double.parseDouble((String)posizione.getQuadroMultiplo(indiceQuadro,0).elementAt(getIndice("B02101")))>0)
				somma=somma+1;
			
			if(Double.parseDouble((String)posizione.getQuadroMultiplo(indiceQuadro,0).elementAt(getIndice("B02201")))>0)
				somma=somma+1;
			
			if(Double.parseDouble((String)posizione.getQuadroMultiplo(indiceQuadro,0).elementAt(getIndice("B02301")))>0)
				somma=somma+1;
				
			if(Double.parseDouble((String)posizione.getQuadroMultiplo(indiceQuadro,0).elementAt(getIndice("B02401")))>0)
				somma=somma+1;			
				
			// Each field contributes its value divided by its own cap, limited to 1.0, and the
			// total is divided by the number of fields above zero. Example: B01501=42 and B01601=5
			// with every other field 0 gives (1.0 + 5/11) / 2 ≈ 0.73. If every field is 0, somma
			// is 0 and the sum is returned undivided.
			return (min(Double.parseDouble((String)posizione.getQuadroMultiplo(indiceQuadro,0).elementAt(getIndice("B01501"))) / 21.0, 1.0)
			+ min(Double.parseDouble((String)posizione.getQuadroMultiplo(indiceQuadro,0).elementAt(getIndice("B01601"))) / 11.0, 1.0)
			+ min(Double.parseDouble((String)posizione.getQuadroMultiplo(indiceQuadro,0).elementAt(getIndice("B01701"))) / 15.0, 1.0)
			+ min(Double.parseDouble((String)posizione.getQuadroMultiplo(indiceQuadro,0).elementAt(getIndice("B01801"))) / 31.0, 1.0)
			+ min(Double.parseDouble((String)posizione.getQuadroMultiplo(indiceQuadro,0).elementAt(getIndice("B01901"))) / 25.0, 1.0)
			+ min(Double.parseDouble((String)posizione.getQuadroMultiplo(indiceQuadro,0).elementAt(getIndice("B02001"))) / 20.0, 1.0)
			+ min(Double.parseDouble((String)posizione.getQuadroMultiplo(indiceQuadro,0).elementAt(getIndice("B02101"))) / 46.0, 1.0)
			+ min(Double.parseDouble((String)posizione.getQuadroMultiplo(indiceQuadro,0).elementAt(getIndice("B02201"))) / 37.0, 1.0)
			+ min(Double.parseDouble((String)posizione.getQuadroMultiplo(indiceQuadro,0).elementAt(getIndice("B02301"))) / 16.0, 1.0)
			+ min(Double.parseDouble((String)posizione.getQuadroMultiplo(indiceQuadro,0).elementAt(getIndice("B02401"))) / 31.0, 1.0))/(somma > 0 ? somma : 1);
			
		}
		catch(Exception e)
		{
			// A parse failure in any of the ten fields gives the unit a full weight of 1.0 instead
			// of stopping the whole calculation.
			MetodiUtili.logEccezioni(e);
			return 1.0;
		}
	}
	
	private double getPesoTariffe()
	{
		double ponderaUni=0.0;
		Vector indiciValidi=getIndiciValidi();
		
		for(int i=0; i<indiciValidi.size(); i++)
		{
			int indiceQuadro=((Integer)indiciValidi.elementAt(i)).intValue();
			// Shares from getPeso add up across counted frames, so this is a weighted average:
			// shares 0.25 and 0.75 with unit weights 0.8 and 0.4 give 0.2 + 0.3 = 0.5.
			ponderaUni+=getPeso(indiceQuadro)*getPesoUnita(indiceQuadro);
		}
		
		return ponderaUni;
	}
		
}
