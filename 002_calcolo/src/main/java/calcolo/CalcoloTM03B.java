/*
 * Builds the input variables for the TM03B calculation of a Posizione, using Calcolo for field
 * reads, local-unit sums, sector sums and cluster lookups. getDescrizioniGruppiOmogenei returns
 * fourteen fixed labels, getAD returns the AD vector, and getRegressione sets the territorial and
 * regression models and returns the regression vector. Both vector methods reload settMercHT
 * first. CalcoloTM03BAS.getRegressioneAS depends on the regression layout: it reads element 1 and
 * rewrites element 2.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Hashtable;
import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTM03B extends Calcolo{

	/**
	 * Shared by getAD and getRegressione, and overwritten at the start of each.
	 */
	Hashtable settMercHT;

	public CalcoloTM03B(Posizione posizioneBasic) {
		super(posizioneBasic);
	} 

	// contruttore per AS
	public CalcoloTM03B(Posizione posizioneBasic, Object[] vett) {
		super(posizioneBasic, vett);
	}


	public String[] getDescrizioniGruppiOmogenei(){

		String[] descrizioni = new String[14];

		descrizioni[0] = "Ambulanti a posteggio fisso specializzati nella vendita di capi di abbigliamento usati";
		descrizioni[1] = "Ambulanti itineranti specializzati nella vendita di tessuti per la casa e per l'arredamento esterno e per l'abbigliamento";
		descrizioni[2] = "Ambulanti a posteggio fisso specializzati nella vendita di tessuti per la casa e per l'arredamento esterno e per l'abbigliamento";
		descrizioni[3] = "Ambulanti a posteggio fisso despecializzati";
		descrizioni[4] = "Ambulanti a posteggio fisso specializzati nella vendita di filati e mercerie";
		descrizioni[5] = "Ambulanti itineranti specializzati nella vendita di biancheria per la casa";
		descrizioni[6] = "Ambulanti a posteggio fisso specializzati nella vendita di biancheria per la casa";
		descrizioni[7] = "Ambulanti a posteggio fisso specializzati nella vendita di abbigliamento per bambino";
		descrizioni[8] = "Ambulanti specializzati nella vendita di capi di abbigliamento per bambino";
		descrizioni[9] = "Ambulanti specializzati nella vendita di intimo e costumi da bagno e nella calzetteria";
		descrizioni[10] = "Ambulanti a posteggio fisso specializzati nella vendita di intimo e costumi da bagno e nella calzetteria";
		descrizioni[11] = "Ambulanti a posteggio fisso specializzati nella vendita di capi di abbigliamento";
		descrizioni[12] = "Ambulanti specializzati nella vendita di capi di abbigliamento";
		descrizioni[13] = "Ambulanti a posteggio fisso specializzati nella vendita di accessori per l'abbigliamento";

		return descrizioni;
	}


	public Vector getAD(){

		settMercHT = sommaVarCode("TM03B");

		Vector vettVarAD = new Vector();
		try {

			double valumet = 0d;

			// Element 0 averages B00301 over the units that filled it, or is 0 when none did.
			// Elements 1 and 2 are the B00401 sum and B08201+B08301.
			valumet=getUnitaLocaliCompilate(new String[] {"B00301"});
			if(valumet>0)
				vettVarAD.addElement(new Double(getSommaUnitaLocali("B00301")/valumet));
			else
				vettVarAD.addElement(new Double(0.0));

			vettVarAD.addElement(new Double(getSommaUnitaLocali("B00401")));

			vettVarAD.addElement(new Double(getDoubleValue("B08201") + getDoubleValue("B08301")));

			// D03901 acts as a percentage splitting sectors 61 and 64–70. Element 3 takes that
			// share of their combined sum. Elements 4–6 take the remaining share of sector 61,
			// sectors 64–69 and sector 70. Example: sector 61 = 30, sectors 64–70 = 50 and D03901
			// = 40 give element 3 = 32 and element 4 = 18.
			vettVarAD.addElement(new Double(((sommaSetMerc(settMercHT,61,61)+sommaSetMerc(settMercHT,64,70))
					*getDoubleValue("D03901")) / 100));

			vettVarAD.addElement(new Double(((sommaSetMerc(settMercHT,61,61)  /* ----> gruppo 1 */
					* (100- getDoubleValue("D03901"))) / 100)));
			vettVarAD.addElement(new Double(((sommaSetMerc(settMercHT,64,69)  /* ----> gruppo 2 */
					* (100- getDoubleValue("D03901"))) / 100)));
			vettVarAD.addElement(new Double(((sommaSetMerc(settMercHT,70,70)  /* ----> gruppo 3 */
					* (100- getDoubleValue("D03901"))) / 100)));
			//-- settori merceologici 41-43, 44, 45, 71-72
			vettVarAD.addElement(new Double(sommaSetMerc(settMercHT,41,43)));
			vettVarAD.addElement(new Double(sommaSetMerc(settMercHT,44,44)));
			vettVarAD.addElement(new Double(sommaSetMerc(settMercHT,45,45)));
			vettVarAD.addElement(new Double(sommaSetMerc(settMercHT,71,72)));

		} catch (Exception e) {
			// Only logged, so a failure returns a shorter vector whose later positions are
			// missing.
			MetodiUtili.logEccezioni(e);
		}
		return vettVarAD;
	}


	public Vector getRegressione(){

		settMercHT = sommaVarCode("TM03B");

		Vector vettVarRegr = new Vector();

		try {

			//sets default (0-cluster da levare) and general cluster
			setValueInGericoModel("ClusterSpecifico",0L);

			//-- setta il valore per il cluster generale
			setValueInGericoModel("ClusterGenerale",
					(double) getCluster("comtr.txt",new String[] {"B00101"},false,false));
			//-- cluster generale
			addTerr(getModel("ClusterGenerale"));

			//-- setto il valore e il cluster specifico
			double clusterProvinciale = getClusterAnagrafico("sm21ter.txt","provinciale");
			double clusterRegionale = getClusterAnagrafico("commreg.txt","regionale");	

			// A D04401 of 0–2 selects a non-zero provincial cluster and 3 selects a non-zero
			// regional one; otherwise ClusterSpecifico stays 0.
			if (clusterProvinciale != 0 && (getDoubleValue("D04401") == 0 || getDoubleValue("D04401") == 1 || getDoubleValue("D04401") == 2)){
				setValueInGericoModel("ClusterSpecifico",clusterProvinciale);
			}

			if (clusterRegionale != 0 && getDoubleValue("D04401") == 3){
				setValueInGericoModel("ClusterSpecifico",clusterRegionale);
			}

			//-- cluster specifico
			addTerr(getModel("ClusterSpecifico"));

			//-- Numero di unita locali totali
			double unitaLocaliTot =  getSommaUnitaLocali("B00401") + getDoubleValue("B08201") + getDoubleValue("B08301");

			//-- SpeseLavDip
			double speseLavDip = calcolaAbbattimentoF12();
			setValueInGericoModel("SpeseLavDip",speseLavDip);//f12
			addRegr(getModel("SpeseLavDip"));

			//-- SociFamPerc
			vettVarRegr.addElement(new Double(this.getSociFam(3)));
			setValueInGericoModel("SociFamPerc",getSociFam(3));
			addRegr(getModel("SociFamPerc"));

			//-- CV
			vettVarRegr.addElement(new Double(getCvCond()));
			// Element 0 is getSociFam(3) and element 1 is getCvCond(). Element 1 multiplies the
			// log at element 2, all three cluster shares, and is read as socTot by
			// getRegressioneAS. Its log has a floor of 1, so 0.5 gives 0.
			setValueInGericoModel("Cv",getCvCond());
			addRegr(getModel("Cv"));

			//-- LogSoci
			vettVarRegr.addElement(new Double(log10(java.lang.Math.max(
					((Double) vettVarRegr.elementAt(1)).doubleValue(),1))));

			//-- CostoProdSpese 
			vettVarRegr.addElement(new Double(getDoubleValue("F01001") + getDoubleValue("F01301")));
			// Element 3 is F01001+F01301 and element 4 is speseLavDip. The order differs from
			// TM03A, so positions are not shared between the two classes.
			setValueInGericoModel("CostoProdSer",getDoubleValue("F01001"));
			addRegr(getModel("CostoProdSer"));
			setValueInGericoModel("SpeseAcqSer",getDoubleValue("F01301"));
			addRegr(getModel("SpeseAcqSer"));

			//-- F12 speselavdip
			vettVarRegr.addElement(new Double(speseLavDip));

			//-- Cluster1
			double cluster1 = 0d;
			double cluster2 = 0d;
			double cluster4 = 0d;

			// Without local units the cluster share stays 0. Otherwise element 5 spreads element 1
			// over the territorial B00401 units for arguments 1 and 4, plus the B08 units when the
			// chosen cluster is 1 or 4.
			if(unitaLocaliTot > 0){
				cluster1 = ( ((Double) vettVarRegr.elementAt(1)).doubleValue() * (getSommaUnitaLocaliTerritoriale("comtr.txt","B00401",1,4)/unitaLocaliTot));

				if ((clusterProvinciale == 1 || clusterProvinciale == 4) && (getDoubleValue("D04401") == 0 || getDoubleValue("D04401") == 1 || getDoubleValue("D04401") == 2)){
					cluster2 = ( ((Double) vettVarRegr.elementAt(1)).doubleValue() * ((getDoubleValue("B08201") + getDoubleValue("B08301"))/unitaLocaliTot));
				}

				if ((clusterRegionale == 1 || clusterRegionale == 4) && getDoubleValue("D04401") == 3){
					cluster4 = ( ((Double) vettVarRegr.elementAt(1)).doubleValue() * ((getDoubleValue("B08201") + getDoubleValue("B08301"))/unitaLocaliTot));
				}
			}

			// Element 6 follows with the total of both costs and speseLavDip, then element 7 is
			// D03601, also stored as Var1.
			vettVarRegr.addElement(new Double(cluster1+cluster2+cluster4));

			//-- Costo totale produzione
			vettVarRegr.addElement(new Double(getDoubleValue("F01001") + getDoubleValue("F01301") + speseLavDip));

			//-- Var1
			vettVarRegr.addElement(new Double(getDoubleValue("D03601")));
			setValueInGericoModel("Var1",getDoubleValue("D03601"));
			addRegr(getModel("Var1"));

			//-- SociNew
			vettVarRegr.addElement(new Double(this.getSociNew(3)));
			setValueInGericoModel("SociNewPerc",getSociNew(3));
			addRegr(getModel("SociNewPerc"));

			//-- ColNew
			vettVarRegr.addElement(new Double(this.getColNew(3)));
			// The ColNew model receives (A00702+A00802)/100, not the getColNew(3) value in element
			// 9.
			setValueInGericoModel("ColNew",(getDoubleValue("A00702")+getDoubleValue("A00802"))/100);
			addRegr(getModel("ColNew"));

			//-- Cluster2
			cluster1 = 0d;
			// The parts are reset so element 10 uses only arguments 3 and 5 and clusters 3 or 5.
			cluster2 = 0d;
			cluster4 = 0d;

			if(unitaLocaliTot>0){
				cluster1= (((Double) vettVarRegr.elementAt(1)).doubleValue() * (getSommaUnitaLocaliTerritoriale("comtr.txt","B00401",3,5)/unitaLocaliTot));

				if ((clusterProvinciale == 3 || clusterProvinciale == 5) && (getDoubleValue("D04401") == 0 || getDoubleValue("D04401") == 1 || getDoubleValue("D04401") == 2)){
					cluster2 = ( ((Double) vettVarRegr.elementAt(1)).doubleValue() * ((getDoubleValue("B08201") + getDoubleValue("B08301"))/unitaLocaliTot));
				}

				if ((clusterRegionale == 3 || clusterRegionale == 5) && getDoubleValue("D04401") == 3){
					cluster4 = ( ((Double) vettVarRegr.elementAt(1)).doubleValue() * ((getDoubleValue("B08201") + getDoubleValue("B08301"))/unitaLocaliTot));
				}
			}

			vettVarRegr.addElement(new Double(cluster1+cluster2+cluster4));

			//-- Cluster3
			cluster1 = 0d;
			// Element 11 uses argument 6 twice and cluster 6 alone.
			cluster2 = 0d;
			cluster4 = 0d;

			if(unitaLocaliTot>0){
				cluster1= 
					( ((Double) vettVarRegr.elementAt(1)).doubleValue() * (getSommaUnitaLocaliTerritoriale("comtr.txt","B00401",6,6)/unitaLocaliTot));

				if (clusterProvinciale == 6 && (getDoubleValue("D04401") == 0 || getDoubleValue("D04401") == 1 || getDoubleValue("D04401") == 2)){
					cluster2 = ( ((Double) vettVarRegr.elementAt(1)).doubleValue() * ((getDoubleValue("B08201") + getDoubleValue("B08301"))/unitaLocaliTot));
				}

				if (clusterRegionale == 6 && getDoubleValue("D04401") == 3){
					cluster4 = ( ((Double) vettVarRegr.elementAt(1)).doubleValue() * ((getDoubleValue("B08201") + getDoubleValue("B08301"))/unitaLocaliTot));
				}
			}

			vettVarRegr.addElement(new Double(cluster1+cluster2+cluster4));

			//-- Cv x percentuale D03901
			vettVarRegr.addElement(new Double(
					getCv() * (getDoubleValue("D03901") ) / 100));
			// Element 12 multiplies getCv(), not the getCvCond() value in element 1, by
			// D03901/100, so 20 and 50 give 10. The Var2 model receives the raw percentage.
			setValueInGericoModel("Var2",getDoubleValue("D03901"));
			addRegr(getModel("Var2"));

		} catch (Exception e) {
			// Models set before a failure keep their values, while the vector stops at the last
			// element added.
			MetodiUtili.logEccezioni(e);
		}

		// return del vettore di variabili di regressione
		return vettVarRegr;

	}

}
