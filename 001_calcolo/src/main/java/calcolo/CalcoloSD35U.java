/*
 * Builds, for the Posizione handed to the Calcolo base class, the numeric inputs of a calculation
 * by reading field values through inherited helpers. getAD returns a long ordered vector of Double
 * values, mostly raw field readings plus a few sums and 0/1 flags. getDescrizioniGruppiOmogenei
 * returns eighteen fixed description strings. getRegressione first sets the inherited clusterGen
 * field, then derives amounts, splits them into bands, and stores several of them through
 * setValueInGericoModel followed by addRegr or addTerr. Meaning is carried by position in each
 * vector, so the order of the addElement calls is part of the contract.
 */
package calcolo;

import zaldaNo.CodiceCatastaleModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Holds no state of its own; getDoubleValue, getValue, getModel, setValueInGericoModel, addRegr,
 * addTerr, max, log10 and clusterGen all come from Calcolo or its supertypes.
 */
public class CalcoloSD35U extends Calcolo{
	
	/**
	 * Passes the position straight to Calcolo, which supplies every value read by the methods
	 * below.
	 */
	public CalcoloSD35U(Posizione posizione){
		super(posizione);
	}
	// funzioni per il calcolo dei valori dei parametri
	public Vector getAD() throws Exception{
		// Reads every value with getDoubleValue and appends exactly one Double per step, so the
		// vector length never depends on the input; there is no try block here, so any exception
		// from getDoubleValue reaches the caller.
		double a = 0d;
		double b = 0d;
		Vector vettoreParametri = new Vector();
		// addetti: somma dei valori A001..A009 rapportati a 312
		a = getDoubleValue("A00101")/312d + getDoubleValue("A00201")/312d + getDoubleValue("A00301")/312d + getDoubleValue("A00401")/312d + getDoubleValue("A00501")/312d + getDoubleValue("A00601")/312d + getDoubleValue("A00701")/312d + getDoubleValue("A00801")/312d + getDoubleValue("A00901")/312d;
		// Each of the nine values is divided by 312 before summing, e.g. A00101 = 624, A00201 =
		// 312 and the rest 0 give 2.0 + 1.0 = 3.0 as the first entry.
		vettoreParametri.addElement(new Double(a));
		vettoreParametri.addElement(new Double(getDoubleValue("A01601")));
		vettoreParametri.addElement(new Double(getDoubleValue("C00101")));
		vettoreParametri.addElement(new Double(getDoubleValue("C00601")));
		vettoreParametri.addElement(new Double(getDoubleValue("C01601")));
		vettoreParametri.addElement(new Double(getDoubleValue("C01701")));
		vettoreParametri.addElement(new Double(getDoubleValue("C02101")));
		vettoreParametri.addElement(new Double(getDoubleValue("D00101")));
		vettoreParametri.addElement(new Double(getDoubleValue("D00201")));
		vettoreParametri.addElement(new Double(getDoubleValue("D00301")));
		vettoreParametri.addElement(new Double(getDoubleValue("D00401")));
		vettoreParametri.addElement(new Double(getDoubleValue("D00501")));
		vettoreParametri.addElement(new Double(getDoubleValue("D00601")));
		vettoreParametri.addElement(new Double(getDoubleValue("D00701")));
		vettoreParametri.addElement(new Double(getDoubleValue("D00901")));
		vettoreParametri.addElement(new Double(getDoubleValue("D01001")));
		vettoreParametri.addElement(new Double(getDoubleValue("D01101")));
		vettoreParametri.addElement(new Double(getDoubleValue("D01201")));
		vettoreParametri.addElement(new Double(getDoubleValue("D01301")));
		vettoreParametri.addElement(new Double(getDoubleValue("D01401")));
		vettoreParametri.addElement(new Double(getDoubleValue("D01402")));
		vettoreParametri.addElement(new Double(getDoubleValue("D01501")));
		vettoreParametri.addElement(new Double(getDoubleValue("D01502")));
		vettoreParametri.addElement(new Double(getDoubleValue("D01601")));
		vettoreParametri.addElement(new Double(getDoubleValue("D01602")));
		// 1 se almeno uno dei flag vale 1
		if(getDoubleValue("D01403")==1d || getDoubleValue("D01503")==1d || getDoubleValue("D01603")==1d){
			// The test is exact double equality, so a flag holding 2 or 0.5 counts as not set.
			vettoreParametri.addElement(new Double(1d));
		}
		else{
			// Adding 0.0 rather than skipping the entry keeps every later position aligned.
			vettoreParametri.addElement(new Double(0d));
		}
		vettoreParametri.addElement(new Double(getDoubleValue("D01701")));
		vettoreParametri.addElement(new Double(getDoubleValue("D01702")));
		vettoreParametri.addElement(new Double(getDoubleValue("D01801")));
		vettoreParametri.addElement(new Double(getDoubleValue("D01802")));
		vettoreParametri.addElement(new Double(getDoubleValue("D01901")));
		vettoreParametri.addElement(new Double(getDoubleValue("D01902")));
		// 1 se almeno uno dei flag vale 1
		if(getDoubleValue("D01703")==1d || getDoubleValue("D01803")==1d || getDoubleValue("D01903")==1d || getDoubleValue("D02003")==1d){
			// This flag combines four codes, each again compared exactly with 1.
			vettoreParametri.addElement(new Double(1d));
		}
		else{
			vettoreParametri.addElement(new Double(0d));
		}
		vettoreParametri.addElement(new Double(getDoubleValue("D02101")));
		vettoreParametri.addElement(new Double(getDoubleValue("D02102")));
		vettoreParametri.addElement(new Double(getDoubleValue("D02201")));
		vettoreParametri.addElement(new Double(getDoubleValue("D02202")));
		vettoreParametri.addElement(new Double(getDoubleValue("D02301")));
		vettoreParametri.addElement(new Double(getDoubleValue("D02302")));
		vettoreParametri.addElement(new Double(getDoubleValue("D02401")));
		vettoreParametri.addElement(new Double(getDoubleValue("D02402")));
		vettoreParametri.addElement(new Double(getDoubleValue("D02501")));
		vettoreParametri.addElement(new Double(getDoubleValue("D02502")));
		vettoreParametri.addElement(new Double(getDoubleValue("D02701")));
		vettoreParametri.addElement(new Double(getDoubleValue("D02702")));
		// 1 se almeno uno dei flag vale 1
		if(getDoubleValue("D02103")==1d || getDoubleValue("D02203")==1d || getDoubleValue("D02303")==1d || getDoubleValue("D02403")==1d || getDoubleValue("D02503")==1d || getDoubleValue("D02603")==1d || getDoubleValue("D02703")==1d || getDoubleValue("D02803")==1d){
			// Eight codes feed this single flag; one of them set to 1 is enough to yield 1.0.
			vettoreParametri.addElement(new Double(1d));
		}
		else{
			vettoreParametri.addElement(new Double(0d));
		}
		vettoreParametri.addElement(new Double(getDoubleValue("D02801")));
		vettoreParametri.addElement(new Double(getDoubleValue("D02802")));
		vettoreParametri.addElement(new Double(getDoubleValue("D02901")));
		vettoreParametri.addElement(new Double(getDoubleValue("D02902")));
		vettoreParametri.addElement(new Double(getDoubleValue("D02903")));
		vettoreParametri.addElement(new Double(getDoubleValue("D03001")));
		vettoreParametri.addElement(new Double(getDoubleValue("D03002")));
		vettoreParametri.addElement(new Double(getDoubleValue("D03003")));
		vettoreParametri.addElement(new Double(getDoubleValue("D03201")));
		vettoreParametri.addElement(new Double(getDoubleValue("D03202")));
		vettoreParametri.addElement(new Double(getDoubleValue("D03301")));
		// 1 se almeno uno dei flag vale 1
		if(getDoubleValue("D03401")==1d || getDoubleValue("D03501")==1d || getDoubleValue("D03601")==1d){
			// Covers the 01 suffix of D034 to D036, while the next flag covers the 02 suffix,
			// giving two separate entries.
			vettoreParametri.addElement(new Double(1d));
		}
		else{
			vettoreParametri.addElement(new Double(0d));
		}
		// 1 se almeno uno dei flag vale 1
		if(getDoubleValue("D03402")==1d || getDoubleValue("D03502")==1d || getDoubleValue("D03602")==1d){
			vettoreParametri.addElement(new Double(1d));
		}
		else{
			vettoreParametri.addElement(new Double(0d));
		}
		vettoreParametri.addElement(new Double(getDoubleValue("D03701")));
		vettoreParametri.addElement(new Double(getDoubleValue("D03801")));
		vettoreParametri.addElement(new Double(getDoubleValue("D03901")));
		vettoreParametri.addElement(new Double(getDoubleValue("D04001")));
		vettoreParametri.addElement(new Double(getDoubleValue("D04101")));
		vettoreParametri.addElement(new Double(getDoubleValue("D04201")));
		vettoreParametri.addElement(new Double(getDoubleValue("D04301")));
		vettoreParametri.addElement(new Double(getDoubleValue("D04401")));
		vettoreParametri.addElement(new Double(getDoubleValue("D04501")));
		vettoreParametri.addElement(new Double(getDoubleValue("D04601")));
		vettoreParametri.addElement(new Double(getDoubleValue("D04701")));
		vettoreParametri.addElement(new Double(getDoubleValue("D04801")));
		vettoreParametri.addElement(new Double(getDoubleValue("D04901")));
		vettoreParametri.addElement(new Double(getDoubleValue("D05101")));
		vettoreParametri.addElement(new Double(getDoubleValue("D05201")));
		vettoreParametri.addElement(new Double(getDoubleValue("D05301")));
		vettoreParametri.addElement(new Double(getDoubleValue("D05401")));
		vettoreParametri.addElement(new Double(getDoubleValue("D05501")));
		vettoreParametri.addElement(new Double(getDoubleValue("D05601")));
		vettoreParametri.addElement(new Double(getDoubleValue("D05701")));
		vettoreParametri.addElement(new Double(getDoubleValue("D05801")));
		vettoreParametri.addElement(new Double(getDoubleValue("D06101")));
		vettoreParametri.addElement(new Double(getDoubleValue("D06201")));
		vettoreParametri.addElement(new Double(getDoubleValue("D06301")));
		vettoreParametri.addElement(new Double(getDoubleValue("D06901")));
		vettoreParametri.addElement(new Double(getDoubleValue("D07001")));
		vettoreParametri.addElement(new Double(getDoubleValue("D07101")));
		vettoreParametri.addElement(new Double(getDoubleValue("D07201")));
		vettoreParametri.addElement(new Double(getDoubleValue("D07301")));
		vettoreParametri.addElement(new Double(getDoubleValue("D07401")));
		vettoreParametri.addElement(new Double(getDoubleValue("D07501")));
		vettoreParametri.addElement(new Double(getDoubleValue("D07601")));
		vettoreParametri.addElement(new Double(getDoubleValue("D07701")));
		vettoreParametri.addElement(new Double(getDoubleValue("D07901")));
		vettoreParametri.addElement(new Double(getDoubleValue("D08001")));
		vettoreParametri.addElement(new Double(getDoubleValue("D08201")));
		// A single entry holding the sum of three fields, e.g. D08101 = 10, D08301 = 0 and D08501
		// = 5 give 15.0.
		vettoreParametri.addElement(new Double(getDoubleValue("D08101") + getDoubleValue("D08301") + getDoubleValue("D08501")));
		vettoreParametri.addElement(new Double(getDoubleValue("D08601")));
		vettoreParametri.addElement(new Double(getDoubleValue("D08701")));
		vettoreParametri.addElement(new Double(getDoubleValue("D08901")));
		vettoreParametri.addElement(new Double(getDoubleValue("D09101")));
		vettoreParametri.addElement(new Double(getDoubleValue("D09201")));
		vettoreParametri.addElement(new Double(getDoubleValue("D09401")));
		vettoreParametri.addElement(new Double(getDoubleValue("D09501")));
		vettoreParametri.addElement(new Double(getDoubleValue("D09601")));
		vettoreParametri.addElement(new Double(getDoubleValue("D09701")));
		vettoreParametri.addElement(new Double(getDoubleValue("E00101")));
		vettoreParametri.addElement(new Double(getDoubleValue("E00201")));
		vettoreParametri.addElement(new Double(getDoubleValue("E00301")));
		vettoreParametri.addElement(new Double(getDoubleValue("E00401")));
		vettoreParametri.addElement(new Double(getDoubleValue("E00501")));
		vettoreParametri.addElement(new Double(getDoubleValue("E00601")));
		vettoreParametri.addElement(new Double(getDoubleValue("E00701")));
		vettoreParametri.addElement(new Double(getDoubleValue("E00801")));
		vettoreParametri.addElement(new Double(getDoubleValue("E00901")));
		vettoreParametri.addElement(new Double(getDoubleValue("E01002")));
		vettoreParametri.addElement(new Double(getDoubleValue("E01003")));
		vettoreParametri.addElement(new Double(getDoubleValue("E01004")));
		vettoreParametri.addElement(new Double(getDoubleValue("E01101")));
		vettoreParametri.addElement(new Double(getDoubleValue("E01302")));
		vettoreParametri.addElement(new Double(getDoubleValue("E01303")));
		vettoreParametri.addElement(new Double(getDoubleValue("E01402")));
		vettoreParametri.addElement(new Double(getDoubleValue("E01403")));
		vettoreParametri.addElement(new Double(getDoubleValue("E01404")));
		vettoreParametri.addElement(new Double(getDoubleValue("E01501")));
		vettoreParametri.addElement(new Double(getDoubleValue("E01601")));
		vettoreParametri.addElement(new Double(getDoubleValue("E01701")));
		vettoreParametri.addElement(new Double(getDoubleValue("E01801")));
		vettoreParametri.addElement(new Double(getDoubleValue("E01901")));
		vettoreParametri.addElement(new Double(getDoubleValue("E02001")));
		vettoreParametri.addElement(new Double(getDoubleValue("E02101")));
		vettoreParametri.addElement(new Double(getDoubleValue("E02201")));
		vettoreParametri.addElement(new Double(getDoubleValue("E02301")));
		// The three B section values close the vector after all D and E entries.
		vettoreParametri.addElement(new Double(getDoubleValue("B00401")));
		vettoreParametri.addElement(new Double(getDoubleValue("B00501")));
		vettoreParametri.addElement(new Double(getDoubleValue("B00801")));
		return vettoreParametri;
	}
	/**
	 * Builds a new array on each call and reads no input; indexes run from 0 to 17 and the strings
	 * are returned as written.
	 */
	public String[] getDescrizioniGruppiOmogenei(){
		String descr[] = new String[18];
		descr[0]  = "Legatorie in conto terzi";
		descr[1]  = "Imprese rivolte ad attivita' editoriali ";
		descr[2]  = "Editori di libri che svolgono in proprio l'attivita' di promozione e distribuzione";
		descr[3]  = "Tipografie integrate che operano in conto terzi";
		descr[4]  = "Imprese operanti prevalentemente in conto terzi specializzate nell'attivita' di prestampa";
		descr[5]  = "Editori di libri prevalentemente di scolastica, parascolastica e libri per ragazzi";
		descr[6]  = "Tipografie in conto terzi";
		descr[7]  = "Studi di progettazione editoriale e grafica conto terzi";
		descr[8]  = "Imprese specializzate in stampa serigrafica e tampografica";
		descr[9]  = "Imprese specializzate nella lavorazione e finitura di carta o cartone stampato";
		descr[10] = "Editori di riviste e periodici, con l'edicola come canale di vendita prevalente";
		descr[11] = "Tipografie in conto proprio integrate";
		descr[12] = "Tipografie di grandi dimensioni";
		descr[13] = "Tipografie di piccole dimensioni";
		descr[14] = "Imprese specializzate nella stampa serigrafica ";
		descr[15] = "Imprese specializzate nella stampa digitale";
		descr[16] = "Tipografie in conto proprio, con parziale esternalizzazione delle attivita' di prestampa";
		descr[17] = "Imprese specializzate nella stampa flessografica";
		return descr;
	}
	/**
	 * The whole body sits in a try block, so if any step throws, the exception is only logged and
	 * the vector is returned with just the entries added before the failure; values already
	 * written to the model stay set.
	 */
	public Vector getRegressione() throws Exception{  
		double a = 0d;
		double b = 0d;
		double c = 0d;
		Vector vettoreParametri = new Vector();
		try{
			// The cluster is looked up from the B00101 value and must be set before the Beni
			// entries at the end, which test it.
			clusterGen = CodiceCatastaleModel.getClusterTerritoriale((getValue("B00101")));
			setValueInGericoModel("ClusterGenerale",clusterGen);
			addTerr(getModel("ClusterGenerale"));
			b = getDoubleValue("D09401");   //direzione autore
			// Sum of three F fields minus F00501, floored at 0 by max, e.g. 100 + 20 + 30 - 200 =
			// -50 becomes 0.
			a = max(getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501"),0d);
			vettoreParametri.addElement(new Double(a));
			setValueInGericoModel("CvProd",a);
			addRegr(getModel("CvProd"));
			if (a > 0d)	{
				// log10 is taken only for a positive amount, e.g. 1000 gives 3.0; zero gives a 0
				// entry instead of an undefined logarithm.
				vettoreParametri.addElement(new Double(log10(a)));
			}
			else{
				vettoreParametri.addElement(new Double(0d));
			}
			if (a > b){
				// The excess of the amount over D09401, e.g. a = 500 and b = 800 give 0; the model
				// value stored below uses max and so matches this entry.
				vettoreParametri.addElement(new Double(a - b));
			}
			else{
				vettoreParametri.addElement(new Double(0d));
			}
			setValueInGericoModel("CvProdAut",max(a - b,0d));
			addRegr(getModel("CvProdAut"));
			vettoreParametri.addElement(new Double(b));
			setValueInGericoModel("DirAut",b);
			addRegr(getModel("DirAut"));
			// scaglioni: fino a 1 milione, da 1 a 3 milioni, oltre 3 milioni
			c = (a <= 1000000d) ? a : 1000000d;
			vettoreParametri.addElement(new Double(c));
			c = (a <= 1000000d) ? 0d : ((a > 3000000d) ? 2000000d : (a - 1000000d));
			vettoreParametri.addElement(new Double(c));
			c = (a <= 3000000d) ? 0d : (a - 3000000d);
			vettoreParametri.addElement(new Double(c));
			// spese per lavoro dipendente
			a = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
			vettoreParametri.addElement(new Double(a));
			setValueInGericoModel("SpeseLavDip",a);
			addRegr(getModel("SpeseLavDip"));
			// scaglioni: fino a 500.000 e oltre
			c = (a <= 500000d) ? a : 500000d;
			vettoreParametri.addElement(new Double(c));
			c = (a <= 500000d) ? 0d : (a - 500000d);
			vettoreParametri.addElement(new Double(c));
			a = getDoubleValue("F01301");
			vettoreParametri.addElement(new Double(a));
			setValueInGericoModel("SpesAcqSer",a);
			addRegr(getModel("SpesAcqSer"));
			// numero soci/associati
			a = (getDoubleValue("A01601") == 0) ? getDoubleValue("A01401") : (getDoubleValue("A01401") + getDoubleValue("A01601") - 1d);
			vettoreParametri.addElement(new Double(a));
			// The cast truncates toward zero, e.g. 2.5 is stored in the model as 2, while the
			// vector keeps the unrounded double.
			setValueInGericoModel("SociAsso",(int) a);
			addRegr(getModel("SociAsso"));
			// collaboratori familiari
			a = getDoubleValue("A01201");
			vettoreParametri.addElement(new Double(a));
			setValueInGericoModel("CollFam",(int) a);
			addRegr(getModel("CollFam"));
			// somma numero soci + collaboratori familiari
			a = (getDoubleValue("A01601") == 0) ? (getDoubleValue("A01401") + getDoubleValue("A01201")) : (getDoubleValue("A01401") + getDoubleValue("A01601") - 1d + getDoubleValue("A01201"));
			vettoreParametri.addElement(new Double(a));
			setValueInGericoModel("SociFam",(int) a);
			addRegr(getModel("SociFam"));
			// beni
			a = getDoubleValue("F01101");
			vettoreParametri.addElement(new Double(a));
			setValueInGericoModel("Beni",a);
			addRegr(getModel("Beni"));
			// solo per i cluster territoriali 2 e 5
			if (clusterGen == 2 || clusterGen == 5){
				vettoreParametri.addElement(new Double(a));
			}
			else{
				// Adding 0.0 outside clusters 2 and 5 keeps the vector length the same for every
				// cluster.
				vettoreParametri.addElement(new Double(0d));
			}
			// SQRT
			a = (a > 0d) ? Math.sqrt(a) : 0d;
			vettoreParametri.addElement(new Double(a));
			// SQRT solo per i cluster territoriali 2 e 5
			if (clusterGen == 2 || clusterGen == 5){
				vettoreParametri.addElement(new Double(a));
			}
			else{
				vettoreParametri.addElement(new Double(0d));
			}
		}
		catch (Exception e){
			// After logging, execution falls through to the return, so callers may get a shorter
			// vector than a successful run yields.
			MetodiUtili.logEccezioni(e); 
		}
		return vettoreParametri;
	}
}
