/*
 * Builds the SG40U input vectors for the position given to the constructor. getAD returns
 * discriminant-analysis values and getRegressione returns regression values, each as a Vector of
 * Double read by field name through getDoubleValue. Each element's position comes from the order
 * of the addElement calls, so reordering or skipping a call shifts every later value.
 * getRegressione also writes values by name through setValueInGericoModel, each followed by
 * addRegr or addTerr. These model values are often unscaled or truncated while the vector gets the
 * adjusted figure. Both methods catch any Exception, hand it to MetodiUtili.logEccezioni and
 * return whatever they collected up to that point.
 */
package calcolo;

import common.IConst;
import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

/**
 * Classe che contiene i metodi necessari alla
 * determinazione di tutte le variabili per i modelli
 * di regressione e per le variabili dell'analisi discriminante
 * per la classe SG40U (Imprese di servizi immobiliari)
 */

public class CalcoloSG40U extends Calcolo
{
	/**
	 * Costruttore
     * @param posiz istanza della posizione
     */
    public CalcoloSG40U(Posizione posiz)
    {
    	// Only hands the position to the superclass; this class keeps no state of its own.
    	super(posiz);
    }

    /**
     * Metodo che ritorna le variabili dell'analisi discriminante
     * @return Vettore contenente le variabili per l'analisi discriminante
     * @throws Exception se si verifica un errore nel calcolo
     */
    public Vector getAD() throws Exception
    {
    	// Each addElement fills the next position. Each percentage block adds exactly one element
    	// on either branch, so later positions never depend on which branch ran.
    	Vector valori = new Vector();
		try {
	
			double b26 = 0;
	
			valori.addElement(new Double(getDoubleValue("A00101")+
										 getDoubleValue("A00201")+
										 getDoubleValue("A00301")+
										 getDoubleValue("A00401")+
										 getDoubleValue("A00501")+
										 getDoubleValue("A00601")+
										 getDoubleValue("A00701")+
										 getDoubleValue("A00801")));
			valori.addElement(new Double(getDoubleValue("D00101")));
			valori.addElement(new Double(getDoubleValue("D00501")));
			valori.addElement(new Double(getDoubleValue("D00701")));
			valori.addElement(new Double(getDoubleValue("D00801")));
			valori.addElement(new Double(getDoubleValue("D00901")));
			valori.addElement(new Double(getDoubleValue("D01001")));
			valori.addElement(new Double(getDoubleValue("D01101")));
			valori.addElement(new Double(getDoubleValue("D01301")));
			valori.addElement(new Double(getDoubleValue("D01401")));
			valori.addElement(new Double(getDoubleValue("D01601")));
			valori.addElement(new Double(getDoubleValue("D01701")));
			valori.addElement(new Double(getDoubleValue("D01801")));
			valori.addElement(new Double(getDoubleValue("D02001")));
			valori.addElement(new Double(getDoubleValue("D02301")));
	
			// Clamped at zero: with D02501 = 300 and D02401 = 500 the element is 0, while 500 and
			// 300 give 200.
			b26 = max(getDoubleValue("D02501")-getDoubleValue("D02401"),0);
	
			valori.addElement(new Double(b26));
			valori.addElement(new Double(getDoubleValue("D02601")));
			valori.addElement(new Double(getDoubleValue("D02701")));
	
			// Sums the even-suffixed D031 fields plus D03402; the matching odd-suffixed fields
			// plus D03401 feed the percentage that follows.
			valori.addElement(new Double(getDoubleValue("D03102")+getDoubleValue("D03104")+getDoubleValue("D03106")+getDoubleValue("D03108")+getDoubleValue("D03402")));
	
			double aDiv = 0;
			// Percentage of the four odd D031 fields within their total with D03401, e.g. 60 over
			// 80 gives 75. The aOper > 0 guard avoids dividing by zero and emits 0 when the total
			// is zero or negative.
			double aOper = getDoubleValue("D03101")+getDoubleValue("D03103")+getDoubleValue("D03105")+getDoubleValue("D03107")+getDoubleValue("D03401");
			if (aOper>0)
			{
				aDiv = getDoubleValue("D03101")+getDoubleValue("D03103")+getDoubleValue("D03105")+getDoubleValue("D03107");
				aDiv/=aOper;
				aDiv*=100;
	
				valori.addElement(new Double(aDiv));
			}
			else
				valori.addElement(new Double(0));
	
	
			aDiv = 0;
			// Share of D03201 in the four D032 fields, as a percentage; the next block repeats the
			// same denominator for D03202.
			aOper = getDoubleValue("D03201")+getDoubleValue("D03202")+getDoubleValue("D03203")+getDoubleValue("D03204");
			if (aOper>0)
			{
				aDiv = getDoubleValue("D03201");
				aDiv/=aOper;
				aDiv*=100;
				valori.addElement(new Double(aDiv));
			}
			else
				valori.addElement(new Double(0));
	
	
			aDiv = 0;
			aOper = getDoubleValue("D03201")+getDoubleValue("D03202")+getDoubleValue("D03203")+getDoubleValue("D03204");
			if (aOper>0)
			{
				aDiv = getDoubleValue("D03202");
				aDiv/=aOper;
				aDiv*=100;
				valori.addElement(new Double(aDiv));
			}
			else
				valori.addElement(new Double(0));
	
			// Emits the D037 sum without and then with D03802; the following block divides the
			// first by the second.
			valori.addElement(new Double(getDoubleValue("D03702")+getDoubleValue("D03704")+getDoubleValue("D03706")+getDoubleValue("D03708")));
			valori.addElement(new Double(getDoubleValue("D03702")+getDoubleValue("D03704")+getDoubleValue("D03706")+getDoubleValue("D03708")+getDoubleValue("D03802")));
	
			aDiv = 0;
			aOper = getDoubleValue("D03702")+getDoubleValue("D03704")+getDoubleValue("D03706")+getDoubleValue("D03708")+getDoubleValue("D03802");
			if (aOper>0)
			{
				aDiv = getDoubleValue("D03702")+getDoubleValue("D03704")+getDoubleValue("D03706")+getDoubleValue("D03708");
				aDiv/=aOper;
				aDiv*=100;
				valori.addElement(new Double(aDiv));
			}
			else
				valori.addElement(new Double(0));
	
			valori.addElement(new Double(getDoubleValue("D03902")+getDoubleValue("D03904")+getDoubleValue("D03906")+getDoubleValue("D03908")));
			// The odd D039 fields plus D04201 form both this element and the denominator of the
			// next percentage.
			valori.addElement(new Double(getDoubleValue("D03901")+getDoubleValue("D03903")+getDoubleValue("D03905")+getDoubleValue("D03907")+getDoubleValue("D04201")));
	
			aDiv = 0;
			aOper = getDoubleValue("D03901")+getDoubleValue("D03903")+getDoubleValue("D03905")+getDoubleValue("D03907")+getDoubleValue("D04201");
			if (aOper>0)
			{
				aDiv = getDoubleValue("D03901")+getDoubleValue("D03903")+getDoubleValue("D03905")+getDoubleValue("D03907");
				aDiv/=aOper;
				aDiv*=100;
				valori.addElement(new Double(aDiv));
			}
			else
				valori.addElement(new Double(0));
	
	
			aDiv = 0;
			aOper = getDoubleValue("D04001")+getDoubleValue("D04002")+getDoubleValue("D04003")+getDoubleValue("D04004");
			if (aOper>0)
			{
				aDiv = getDoubleValue("D04001");
				aDiv/=aOper;
				aDiv*=100;
				valori.addElement(new Double(aDiv));
			}
			else
				valori.addElement(new Double(0));
	
	
			aDiv = 0;
			aOper = getDoubleValue("D04001")+getDoubleValue("D04002")+getDoubleValue("D04003")+getDoubleValue("D04004");
			if (aOper>0)
			{
				aDiv = getDoubleValue("D04002");
				aDiv/=aOper;
				aDiv*=100;
				valori.addElement(new Double(aDiv));
			}
			else
				valori.addElement(new Double(0));
	
	
			aDiv = 0;
			// The denominator spans both the D041 and D044 groups, and 100 minus the share flips
			// the result to the D044 part. A D041 sum of 30 and a D044 sum of 70 give 30, then 70.
			// A non-positive total yields 0, not 100.
			aOper = getDoubleValue("D04101")+getDoubleValue("D04102")+getDoubleValue("D04103")+getDoubleValue("D04104")+getDoubleValue("D04401")+getDoubleValue("D04402")+getDoubleValue("D04403")+getDoubleValue("D04404") ;
			if (aOper>0)
			{
				aDiv = getDoubleValue("D04101")+getDoubleValue("D04102")+getDoubleValue("D04103")+getDoubleValue("D04104");
				aDiv/=aOper;
				aDiv*=100;
				aDiv = 100 - aDiv;
				valori.addElement(new Double(aDiv));
			}
			else
				valori.addElement(new Double(0));
	
			valori.addElement(new Double(getDoubleValue("D04502")+getDoubleValue("D04504")+getDoubleValue("D04506")+getDoubleValue("D04508")));
	
			aDiv = 0;
			// Same pattern as the D037 block: the D045 sum as a percentage of itself plus D04602,
			// and the D047 block after it uses D04802.
			aOper = getDoubleValue("D04502")+getDoubleValue("D04504")+getDoubleValue("D04506")+getDoubleValue("D04508")+getDoubleValue("D04602");
			if (aOper>0)
			{
				aDiv = getDoubleValue("D04502")+getDoubleValue("D04504")+getDoubleValue("D04506")+getDoubleValue("D04508");
				aDiv/=aOper;
				aDiv*=100;
				valori.addElement(new Double(aDiv));
			}
			else
				valori.addElement(new Double(0));
	
			valori.addElement(new Double(getDoubleValue("D04702")+getDoubleValue("D04704")+getDoubleValue("D04706")+getDoubleValue("D04708")));
	
			aDiv = 0;
			aOper = getDoubleValue("D04702")+getDoubleValue("D04704")+getDoubleValue("D04706")+getDoubleValue("D04708")+getDoubleValue("D04802");
			if (aOper>0)
			{
				aDiv = getDoubleValue("D04702")+getDoubleValue("D04704")+getDoubleValue("D04706")+getDoubleValue("D04708");
				aDiv/=aOper;
				aDiv*=100;
				valori.addElement(new Double(aDiv));
			}
			else
				valori.addElement(new Double(0));
	
		} catch (Exception e) {
			// An exception stops the build here, but the partial vector is still returned, so
			// callers can receive fewer elements than a complete run produces.
			MetodiUtili.logEccezioni(e);
		}
		return valori;
    }

    /**
     * Metodo per leggere le descrizioni dei Gruppi Omogenei
     * @return String[] (Descrizioni dei gruppi omogenei)
     */
    public String[] getDescrizioniGruppiOmogenei()
    {
    	// A new array with six fixed labels is created on each call, so a caller changing it
    	// affects no other caller.
    	String[] str = new String[6];

    	str[0] = "Imprese, di piccole dimensioni, di locazione di fabbricati ad imprese";
    	str[1] = "Imprese immobiliari di grande dimensione";
    	str[2] = "Imprese, di piccole dimensioni, di locazione, anche di terreni";
    	str[3] = "Imprese, di piccole dimensioni, di locazione a persone fisiche";
    	str[4] = "Imprese di gestione di patrimoni immobiliari";
    	str[5] = "Imprese immobiliari di piccola dimensione";

		return str;
    }

    /**
     * Metodo che ritorna le variabili da utilizzare nei modelli di regressione
     * @return Vettore contenente le variabili da utilizzare nei modelli di regressione
     * @throws Exception se si verifica un'eccezione
     */
    public Vector getRegressione() throws Exception
    {
    	// Same ordering rule as getAD. The model value set alongside a vector entry can differ:
    	// SpesAcquServ gets raw b3, while the vector gets regr_x1, which is scaled when volume is
    	// negative.
    	Vector valori = new Vector();
		try {

			double volume = 0;
			double regr_ln_Vol = 0;
			double regr_x1 = 0;
			double regr_x2 = 0;
			double regr_x2z = 0;
			double regr_x3 = 0;
			double regr_rSqEv1 = 0;
			double regr_rSqEv2 = 0;
			double regr_rSqEv3 = 0;
			double regr_rSqEv2z = 0;
			double regr_rSqEv3z = 0;
			double regr_rSqEv4 = 0;
			double regr_rSqEv5 = 0;
			double regr_rSqEv5z = 0;

			// Three cluster codes are looked up by CodCat in the named files. Only t1 goes into
			// the model, but all three are checked further down to decide which D049, D050 and
			// D051 terms count.
			int t1 = CalcoloSet.getClusterTerritoriale("gentr.txt", getValue("CodCat"));
			int t2 = CalcoloSet.getClusterProvincia("sgprovtr.txt", getValue("CodCat"));
			int t3 = CalcoloSet.getClusterRegionale(IConst.FILE_SG50UREG, getValue("CodCat"));

			setValueInGericoModel("Territorialita",t1);
			addTerr(getModel("Territorialita"));

			// Volume is F00101 + F00401 + F00901 + F01001 minus F00501 and F00801. A negative
			// value drives the rapp34 scaling below, but only its non-negative part is emitted and
			// stored as CvProd.
			volume = getDoubleValue("F00101")+getDoubleValue("F00401")+getDoubleValue("F00901")+getDoubleValue("F01001")-getDoubleValue("F00501")-getDoubleValue("F00801");
			regr_ln_Vol = max(volume,0);
			double b3 = getDoubleValue("F01301");
			// b4 is F01201 less X00101 plus X00201.
			double b4 = getDoubleValue("F01201")-getDoubleValue("X00101")+getDoubleValue("X00201");
			// fattore di riduzione applicato alle variabili quando il volume e' negativo
			double rapp34 = 0;
			// When the negative volume is smaller in size than b3 + b4, rapp34 lies in (-1, 0):
			// volume = -20 with b3 + b4 = 80 gives -0.25, scaling variables by 0.75. Otherwise it
			// is -1, which zeroes them.
			if ((volume<0)&&(-volume < (b3+b4)))
				rapp34 = volume / (b3 + b4);		
			else if (volume<0)
				rapp34  = -1;
			
			valori.addElement(new Double(regr_ln_Vol));
			
			setValueInGericoModel("CvProd", regr_ln_Vol);
			addRegr(getModel("CvProd"));
			
			regr_x1 = b3;
			// With a negative volume, 1 + rapp34 lies from 0 up to below 1, so b3 = 50 with rapp34
			// = -0.25 gives 37.5.
			if (volume<0)
				regr_x1 = b3*(1+(rapp34));
				
			valori.addElement(new Double(regr_x1));
			
			setValueInGericoModel("SpesAcquServ", b3);
			addRegr(getModel("SpesAcquServ"));

			regr_x2 = b4;
			if (volume<0)
				regr_x2 = b4*(1+(rapp34));

			valori.addElement(new Double(regr_x2));
			
			setValueInGericoModel("SpeseLavDip", b4);
			addRegr(getModel("SpeseLavDip"));

			double b34 = b3 + b4;
			// regr_x2z adds the already scaled values, whereas b34 keeps the unscaled sum that
			// goes to the model.
			regr_x2z = regr_x1 + regr_x2;
			// Square root only for positive F01101; zero or negative gives 0 before the same
			// volume scaling.
			regr_x3 = getDoubleValue("F01101") > 0 ? Math.sqrt(getDoubleValue("F01101")) : 0;
			if (volume<0)
				regr_x3 = regr_x3*(1+(rapp34));
			// When A01501 is 0 the figure is A01101 + A01301. Otherwise A01501 - 1 is added too,
			// e.g. 1, 2 and 3 give 5.
			regr_rSqEv1 = getDoubleValue("A01501")==(double)0?(getDoubleValue("A01101")+getDoubleValue("A01301")):(getDoubleValue("A01101")+getDoubleValue("A01301")+getDoubleValue("A01501")-1);
			regr_rSqEv2 = regr_rSqEv1;
			if (volume<0)
				regr_rSqEv2 = regr_rSqEv1*(1+(rapp34));

			valori.addElement(new Double(regr_x2z));
			
			setValueInGericoModel("SpeseAcqLav", b34);
			addRegr(getModel("SpeseAcqLav"));

			valori.addElement(new Double(regr_x3));
			
			setValueInGericoModel("Beni", getDoubleValue("F01101"));
			addRegr(getModel("Beni"));

			valori.addElement(new Double(regr_rSqEv2));
			
			// The model gets the unscaled figure truncated to int, while the vector holds
			// regr_rSqEv2, which is scaled when volume is negative.
			setValueInGericoModel("SociAsso", (int)regr_rSqEv1);
			addRegr(getModel("SociAsso"));

			regr_rSqEv2z = 0;
			double b34Corr = 0;
			// The share of D03802 in the five-field total apportions both the scaled and the
			// unscaled combined costs. A share of 20 out of 100 with regr_x2z = 1000 gives 200. If
			// the total is not positive, both stay 0.
			if ((getDoubleValue("D03702")+getDoubleValue("D03704")+getDoubleValue("D03706")+getDoubleValue("D03708")+getDoubleValue("D03802"))>0)
			{
				regr_rSqEv2z = regr_x2z * (getDoubleValue("D03802")/(getDoubleValue("D03702")+getDoubleValue("D03704")+getDoubleValue("D03706")+getDoubleValue("D03708")+getDoubleValue("D03802")));
				b34Corr = b34 * (getDoubleValue("D03802")/(getDoubleValue("D03702")+getDoubleValue("D03704")+getDoubleValue("D03706")+getDoubleValue("D03708")+getDoubleValue("D03802")));
			}

			valori.addElement(new Double(regr_rSqEv2z));
			
			setValueInGericoModel("CorrSpeseAcqLav", b34Corr);
			addRegr(getModel("CorrSpeseAcqLav"));

			// From here on the regr_rSqEv variables are reused, so each is emitted before it is
			// overwritten. The (int) casts on model values drop fractions.
			regr_rSqEv3z = getDoubleValue("D03902")+getDoubleValue("D03904")+getDoubleValue("D03906")+getDoubleValue("D03908");
			regr_rSqEv4 = getDoubleValue("D03904");
			regr_rSqEv5 = getDoubleValue("D03906")+getDoubleValue("D03908");

			valori.addElement(new Double(regr_rSqEv3z));
			
			setValueInGericoModel("SmqFabbVend", (int)regr_rSqEv3z);
			addRegr(getModel("SmqFabbVend"));
			
			valori.addElement(new Double(regr_rSqEv4));
			
			setValueInGericoModel("SmqFabbVend2", (int)regr_rSqEv4);
			addRegr(getModel("SmqFabbVend2"));

			valori.addElement(new Double(regr_rSqEv5));
			
			setValueInGericoModel("SmqFabbVend3", (int)regr_rSqEv5);
			addRegr(getModel("SmqFabbVend3"));
				
			regr_rSqEv5z = getDoubleValue("D03702")+getDoubleValue("D03704")+getDoubleValue("D03706")+getDoubleValue("D03708");

			valori.addElement(new Double(regr_rSqEv5z));
			
			setValueInGericoModel("SmqTerAff", (int)regr_rSqEv5z);
			addRegr(getModel("SmqTerAff"));
				
			regr_rSqEv1 = getDoubleValue("D03201")+getDoubleValue("D03202")+getDoubleValue("D03203")+getDoubleValue("D03204");
			regr_rSqEv2 = getDoubleValue("D03201");


			valori.addElement(new Double(regr_rSqEv1));
			
			setValueInGericoModel("NumFabLoc", (int)regr_rSqEv1);
			addRegr(getModel("NumFabLoc"));

			valori.addElement(new Double(regr_rSqEv2));
			
			setValueInGericoModel("NumFabLocAbit", (int)regr_rSqEv2);
			addRegr(getModel("NumFabLocAbit"));
	
			// This regr_rSqEv1 is still needed by the cluster terms below, so it must not be
			// reassigned before them.
			regr_rSqEv1 = getDoubleValue("D03102")+getDoubleValue("D03104")+getDoubleValue("D03106")+getDoubleValue("D03108");
			regr_rSqEv2 = getDoubleValue("D03104");
			regr_rSqEv3 = getDoubleValue("D03106")+getDoubleValue("D03108");


			valori.addElement(new Double(regr_rSqEv1));
			
			setValueInGericoModel("SmqFabLoc", (int)regr_rSqEv1);
			addRegr(getModel("SmqFabLoc"));

			valori.addElement(new Double(regr_rSqEv2));
			
			setValueInGericoModel("SmqFabLoc2", (int)regr_rSqEv2);
			addRegr(getModel("SmqFabLoc2"));
			
			valori.addElement(new Double(regr_rSqEv3));
			
			setValueInGericoModel("SmqFabLoc3", (int)regr_rSqEv3);
			addRegr(getModel("SmqFabLoc3"));
				
			// Adds D04901, D05001 and D05101 as percentages of regr_rSqEv1, each only when t1, t2
			// or t3 respectively equals 3. t1 = 3, D04901 = 20 and regr_rSqEv1 = 500 contribute
			// 100. This element gets no model entry.
			regr_rSqEv5 = 0;

			if (t1 == 3)
				regr_rSqEv5 += getDoubleValue("D04901") * regr_rSqEv1/100;

			if (t2 == 3)
				regr_rSqEv5 += getDoubleValue("D05001") * regr_rSqEv1/100;

			if (t3 == 3)
				regr_rSqEv5 += getDoubleValue("D05101") * regr_rSqEv1/100;
		
			valori.addElement(new Double(regr_rSqEv5));
			
			// The last four elements are the D033 total and three of its parts; their model values
			// are passed as doubles without truncation.
			regr_rSqEv1 = getDoubleValue("D03301")+getDoubleValue("D03302")+getDoubleValue("D03303")+getDoubleValue("D03304");
			regr_rSqEv2 = getDoubleValue("D03302");
			regr_rSqEv3 = getDoubleValue("D03303");
			regr_rSqEv4 = getDoubleValue("D03304");
			
			valori.addElement(new Double(regr_rSqEv1));
			
			setValueInGericoModel("RendCatFabLoc", regr_rSqEv1);
			addRegr(getModel("RendCatFabLoc"));

			valori.addElement(new Double(regr_rSqEv2));
			
			setValueInGericoModel("RendCatFabLocComm", regr_rSqEv2);
			addRegr(getModel("RendCatFabLocComm"));

			valori.addElement(new Double(regr_rSqEv3));
			
			setValueInGericoModel("RendCatFabLocUff", regr_rSqEv3);
			addRegr(getModel("RendCatFabLocUff"));

			valori.addElement(new Double(regr_rSqEv4));
			
			setValueInGericoModel("RendCatFabLocAlt", regr_rSqEv4);
			addRegr(getModel("RendCatFabLocAlt"));

		} catch (Exception e) {
			// As in getAD, a failure leaves a shorter vector rather than propagating.
			MetodiUtili.logEccezioni(e);
		}
		return valori;
    }
}
