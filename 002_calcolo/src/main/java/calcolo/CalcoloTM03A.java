/*
 * Builds the input variables for the TM03A calculation of a Posizione, on top of Calcolo, which
 * supplies the field reads, local-unit sums, sector sums and cluster lookups used here.
 * getDescrizioniGruppiOmogenei returns fifteen fixed group labels. getAD returns the AD vector.
 * getRegressione sets the territorial and regression models and returns the regression vector.
 * Both vector methods reload settMercHT first. Element positions matter, because
 * CalcoloTM03AAS.getRegressioneAS reads element 3 of the regression vector and rewrites element 4
 * by index.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Hashtable;
import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTM03A extends Calcolo{

	//HashTable con i settori merceologici normalizzati
	Hashtable settMercHT;

	public CalcoloTM03A(Posizione posizioneBasic) {
		super(posizioneBasic);

	}
	
	// contruttore per AS
	public CalcoloTM03A(Posizione posizioneBasic, Object[] vett) {
		super(posizioneBasic, vett);
	}
	

	public String[] getDescrizioniGruppiOmogenei(){

		String[] descrizioni = new String[15];
		
		descrizioni[0] = "Ambulanti a posteggio fisso specializzati nella vendita di prodotti lattiero caseari e salumi";
		descrizioni[1] = "Ambulanti a posteggio itinerante specializzati nella vendita di prodotti lattiero caseari e salumi";
		descrizioni[2] = "Ambulanti a posteggio fisso specializzati nella vendita di carni fresche, congelate e surgelate";
		descrizioni[3] = "Ambulanti a posteggio itinerante specializzati nella vendita di carni fresche, congelate e surgelate";
		descrizioni[4] = "Ambulanti a posteggio fisso specializzati nella vendita di frutta e verdura";
		descrizioni[5] = "Ambulanti a posteggio itinerante specializzati nella vendita di frutta e verdura";
		descrizioni[6] = "Ambulanti a posteggio fisso specializzati nella vendita di prodotti alimentari confezionati, conservati, secchi e scatolame";
		descrizioni[7] = "Ambulanti a posteggio itinerante specializzati nella vendita di prodotti alimentari confezionati, conservati, secchi e scatolame";
		descrizioni[8] = "Ambulanti a posteggio fisso con assortimento focalizzato nel comparto della gastronomia (panini, tramezzini, etc.)";
		descrizioni[9] = "Ambulanti specializzati nella vendita di gastronomia (panini, tramezzini, etc.)";
		descrizioni[10] = "Ambulanti specializzati nella vendita di gastronomia (panini, tramezzini, etc.) e bevande";
		descrizioni[11] = "Ambulanti a posteggio itinerante specializzati nella vendita di bevande";
		descrizioni[12] = "Ambulanti specializzati nella vendita di pesce fresco";
		descrizioni[13] = "Ambulanti specializzati nella vendita di prodotti da forno, cioccolato e dolciumi, pasticceria";
		descrizioni[14] = "Ambulanti a posteggio fisso ubicati in prossimita' di edifici religiosi, siti archeologici e monumenti";

		return descrizioni;
	}
	

	public Vector getAD(){

		// Reloading the shared sector table here lets getAD run without getRegressione having run
		// first.
		settMercHT = sommaVarCode("TM03A");

		Vector vettVarAD = new Vector();
		try {

			double valumet = 0d;
			double valnum = 0d;
			// The fiscal-code case adds a constant 1 and divides A00702–A01002 by 100. The VAT
			// case drops A00702 and the constant, and adds (A01102+A01202)/100 and A01301. Both
			// divide A00101–A00401 by 312, so in the VAT case A00101 = 312 with all other fields 0
			// gives 1.0.
			if (isCodFisc()) //-- se è codice fiscale
				valnum = 1 + (((getDoubleValue("A00101")+getDoubleValue("A00201")
						+ getDoubleValue("A00301")+getDoubleValue("A00401"))/312)
						+ getDoubleValue("A00501") + ((getDoubleValue("A00702")+getDoubleValue("A00802")
								+ getDoubleValue("A00902")+getDoubleValue("A01002"))/100));
			else //-- se è partita iva
				valnum = ((getDoubleValue("A00101")+getDoubleValue("A00201")
						+ getDoubleValue("A00301")+getDoubleValue("A00401"))/312)
						+ getDoubleValue("A00501") + ((getDoubleValue("A00802")+getDoubleValue("A00902")
								+ getDoubleValue("A01002"))/100) + ((getDoubleValue("A01102")+getDoubleValue("A01202"))/100)
								+ getDoubleValue("A01301") ;

			// Element 0 has a floor of 1, so a computed 0.4 becomes 1.0 while 2.5 is kept.
			if(valnum < 1) //minimo 1
				vettVarAD.addElement(new Double(1.0));
			else
				vettVarAD.addElement(new Double(valnum));

			// Element 1 averages B00301 over the units that filled it, for example a sum of 60
			// over 3 units gives 20. With no such unit it is 0 rather than a division by zero.
			valumet=getUnitaLocaliCompilate(new String[] {"B00301"});
			if(valumet>0)
				vettVarAD.addElement(new Double(getSommaUnitaLocali("B00301")/valumet));
			else
				vettVarAD.addElement(new Double(0.0));

			vettVarAD.addElement(new Double(getSommaUnitaLocali("B00401")));
			
			vettVarAD.addElement(new Double(getDoubleValue("B08201") 
					+ getDoubleValue("B08301")));

			if(getDoubleValue("D04101")>0)
				vettVarAD.addElement(new Double(1));
			else
				vettVarAD.addElement(new Double(0));
			
			// Elements 5 to 13 are the sums for sectors 1, 2, 3 and 5 to 10, each over a
			// one-sector range.
			vettVarAD.addElement(new Double(sommaSetMerc(settMercHT,1,1)));
			vettVarAD.addElement(new Double(sommaSetMerc(settMercHT,2,2)));
			vettVarAD.addElement(new Double(sommaSetMerc(settMercHT,3,3)));
			vettVarAD.addElement(new Double(sommaSetMerc(settMercHT,5,5)));
			vettVarAD.addElement(new Double(sommaSetMerc(settMercHT,6,6)));
			vettVarAD.addElement(new Double(sommaSetMerc(settMercHT,7,7)));
			vettVarAD.addElement(new Double(sommaSetMerc(settMercHT,8,8)));
			vettVarAD.addElement(new Double(sommaSetMerc(settMercHT,9,9)));
			vettVarAD.addElement(new Double(sommaSetMerc(settMercHT,10,10)));
			
			vettVarAD.addElement(new Double(getDoubleValue("D00201")));
			
			// Maps the D00201 percentage to classes 0..4 (0, 1-49, 50-74, 75-99, 100). A value
			// that falls in none of these ranges, such as a negative one, adds
			// nothing, which shifts every later element by one position.
			if (getDoubleValue("D00201") == 0)
				vettVarAD.addElement(new Double(0));
			else if (getDoubleValue("D00201") > 0 && getDoubleValue("D00201") <= 49)
				vettVarAD.addElement(new Double(1));
			else if (getDoubleValue("D00201") > 49 && getDoubleValue("D00201") <= 74)
				vettVarAD.addElement(new Double(2));
			else if (getDoubleValue("D00201") > 74 && getDoubleValue("D00201") < 100)
				vettVarAD.addElement(new Double(3));
			else if (getDoubleValue("D00201") >= 100)
				vettVarAD.addElement(new Double(4));			

			vettVarAD.addElement(new Double(getDoubleValue("D04301")));
			vettVarAD.addElement(new Double(getDoubleValue("D04201")));
			

		} catch (Exception e) {
			// Any exception is only logged, so the caller gets the elements added before the
			// failure and later positions are missing.
			MetodiUtili.logEccezioni(e);
		}
		return vettVarAD;
	}


	/*
	 * Calcolo della norma a regressione
	 */
	public Vector getRegressione(){

		settMercHT = sommaVarCode("TM03A");

		Vector vettVarRegr = new Vector();

		try {

			//sets default (0-cluster togliere) and general cluster
			setValueInGericoModel("ClusterSpecifico",0L);

			//-- setta il valore per il cluster generale
			setValueInGericoModel("ClusterGenerale",
					(double) getCluster("comtr.txt",new String[] {"B00101"},false,false));
			//-- cluster generale
			addTerr(getModel("ClusterGenerale"));

			//-- setto il valore e il cluster specifico
			double clusterProvinciale = getClusterAnagrafico("sm21ter.txt","provinciale");
			double clusterRegionale = getClusterAnagrafico("commreg.txt","regionale");
			
			// ClusterSpecifico keeps the 0 set above unless a branch applies. D04401 of 0, 1 or 2
			// takes a non-zero provincial cluster, and D04401 of 3 takes a non-zero regional one.
			// The conditions exclude each other, so at most one overwrite happens.
			if (clusterProvinciale != 0 && (getDoubleValue("D04401") == 0 || getDoubleValue("D04401") == 1 || getDoubleValue("D04401") == 2)){
				setValueInGericoModel("ClusterSpecifico",clusterProvinciale);
			}
			
			if (clusterRegionale != 0 && getDoubleValue("D04401") == 3){
				setValueInGericoModel("ClusterSpecifico",clusterRegionale);
			}
			
			//-- cluster specifico
			addTerr(getModel("ClusterSpecifico"));

			// The F12 value is computed once and reused for the SpeseLavDip model and for vector
			// elements 6 and 7.
			double speseLavDip = calcolaAbbattimentoF12();
			setValueInGericoModel("SpeseLavDip",speseLavDip);

			//-- F12 speselavdip
			addRegr(getModel("SpeseLavDip"));

			// calcolo delle unita' locali totali
			double unitaLocaliTot = getSommaUnitaLocali("B00401")+getDoubleValue("B08201")
			+getDoubleValue("B08301");

			//-- Soci nuovi
			vettVarRegr.addElement(new Double(getSociNew(3)));
			setValueInGericoModel("SociNewPerc",getSociNew(3));
			addRegr(getModel("SociNewPerc"));

			//-- collaboratori nuovi
			vettVarRegr.addElement(new Double(this.getColNew(3))); 
			// The ColNew model receives (A00702+A00802)/100, which is not the getColNew(3) value
			// placed in element 1. For example, 50 and 150 give 2.0.
			setValueInGericoModel("ColNew",(getDoubleValue("A00702")+getDoubleValue("A00802"))/100);
			addRegr(getModel("ColNew"));

			//-- soci familiari
			vettVarRegr.addElement(new Double(this.getSociFam(3)));
			setValueInGericoModel("SociFamPerc",getSociFam(3));
			addRegr(getModel("SociFamPerc"));

			//-- CV
			vettVarRegr.addElement(new Double(getCvCond()));
			// Element 3 holds getCvCond(). Later steps read it back by index as the multiplier for
			// the log, the cluster shares and the product shares. Element 4 is log10 of element 3
			// with a floor of 1, so 0.5 gives 0 and 100 gives 2.
			setValueInGericoModel("Cv",getCvCond());
			addRegr(getModel("Cv"));

			//-- add LogSoci
			vettVarRegr.addElement(new Double(log10(java.lang.Math.max(
					((Double) vettVarRegr.elementAt(3)).doubleValue(),1))));

			//-- costo produzione
			vettVarRegr.addElement(new Double(getDoubleValue("F01001") + getDoubleValue("F01301")));
			// Element 5 is F01001+F01301, while the models receive the two parts separately.
			// Element 6 is speseLavDip and element 7 is the sum of all three.
			setValueInGericoModel("SpeseAcqSer",getDoubleValue("F01301"));
			addRegr(getModel("SpeseAcqSer"));
			setValueInGericoModel("CostoProdSer",getDoubleValue("F01001"));
			addRegr(getModel("CostoProdSer"));

			//-- F12 speselavdip
			vettVarRegr.addElement(new Double(speseLavDip));

			//-- F01001 + F01301 + speseDip
			vettVarRegr.addElement(new Double(getDoubleValue("F01001")
					+ getDoubleValue("F01301") + speseLavDip));

			//-- Cluster1
			double cluster1 = 0d;
			// Element 8 spreads element 3 over the local units (B00401 sum plus B08201+B08301). It
			// combines the territorial B00401 units for arguments 1 and 4 with the B08 units when
			// the chosen cluster is 1 or 4. Example: element 3 = 10, total 4 units with 1 B08
			// unit, territorial sum 2, provincial cluster 4 and D04401 = 1 give 10×2/4 + 10×1/4 =
			// 7.5.
			double cluster2 = 0d;
			double cluster4 = 0d;

			if (unitaLocaliTot > 0){
				cluster1= ((Double) vettVarRegr.elementAt(3)).doubleValue() * (getSommaUnitaLocaliTerritoriale("comtr.txt","B00401",1,4)/unitaLocaliTot);

				if ((clusterProvinciale == 1 || clusterProvinciale == 4) && (getDoubleValue("D04401") == 0 || getDoubleValue("D04401") == 1 || getDoubleValue("D04401") == 2)) {
					cluster2= ((Double) vettVarRegr.elementAt(3)).doubleValue() * ((getDoubleValue("B08201") + getDoubleValue("B08301"))/unitaLocaliTot);
				}
								
				if ((clusterRegionale == 1 || clusterRegionale == 4) && getDoubleValue("D04401") == 3) {
					cluster4= ((Double) vettVarRegr.elementAt(3)).doubleValue() * ((getDoubleValue("B08201") + getDoubleValue("B08301"))/unitaLocaliTot);
				}				
			}

			vettVarRegr.addElement(new Double(cluster1+cluster2+cluster4));

			//-- Cluster2
			cluster1 = 0d;
			// The three parts are reset so that element 8's values do not carry into element 9,
			// which uses arguments 3 and 5 and clusters 3 or 5.
			cluster2 = 0d;
			cluster4 = 0d;
			
			if (unitaLocaliTot > 0){
				cluster1 = ((Double) vettVarRegr.elementAt(3)).doubleValue() * (getSommaUnitaLocaliTerritoriale("comtr.txt","B00401",3,5)/unitaLocaliTot);
				
				if ((clusterProvinciale == 3 || clusterProvinciale == 5) && (getDoubleValue("D04401") == 0 || getDoubleValue("D04401") == 1 || getDoubleValue("D04401") == 2)) {
					cluster2= ((Double) vettVarRegr.elementAt(3)).doubleValue() * ((getDoubleValue("B08201") + getDoubleValue("B08301"))/unitaLocaliTot);
				}
				
				if ((clusterRegionale == 3 || clusterRegionale == 5) && getDoubleValue("D04401") == 3) {
					cluster4= ((Double) vettVarRegr.elementAt(3)).doubleValue() * ((getDoubleValue("B08201") + getDoubleValue("B08301"))/unitaLocaliTot);
				}
				
			}

			// After this element, elements 10 and 11 scale element 3 by the percentages of sectors
			// 2 and 11; for example, 40 and 10 give 4.0.
			vettVarRegr.addElement(new Double(cluster1+cluster2+cluster4));

			//-- Prodotti italiani
			//totale soci stimati x prc prodotti italiani
			vettVarRegr.addElement(new Double((
					sommaSetMerc(settMercHT,2,2)
					* ((Double) vettVarRegr.elementAt(3)).doubleValue()) / 100 ));

			//-- prodotti biologici
			vettVarRegr.addElement(new Double((sommaSetMerc(settMercHT,11,11)
					* ((Double) vettVarRegr.elementAt(3)).doubleValue()) / 100));

		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}

		// return del vettore di variabili di regressione
		return vettVarRegr;

	}

}
