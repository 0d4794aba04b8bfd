/*
 * Builds the numeric inputs of a sector calculation for one position. getDescrizioniGruppiOmogenei
 * gives twelve fixed group labels. getAD copies answer fields, read by code, into a vector in a
 * fixed order and turns D02701 into two 0/1 flags. getRegressione first works out a cluster, then
 * builds cost-based list entries scaled by a percentage, and writes the raw values into the model
 * through setValueInGericoModel paired with addTerr or addRegr. Both vector methods log any
 * exception and return the entries added so far.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Field reads (getDoubleValue, getSommaUnitaLocali), cluster lookup and model writes all come from
 * Calcolo, so this class only fixes which fields are read and in what order.
 */
public class CalcoloTK20U extends Calcolo {
	
	public CalcoloTK20U(Posizione posizione) {
		super(posizione);
	}
	
	/**
	 * A new array is built on each call, so a caller that changes it does not affect later calls.
	 */
	public String[] getDescrizioniGruppiOmogenei(){
		String[] gruppi = new String[]{
				"Psicologi specializzati in psicoterapia individuale operanti in studi ad uso promiscuo",
				"Studi specializzati in psicoterapia individuale operanti in strutture ad uso esclusivo",
				"Psicologi specializzati prevalentemente in sperimentazione e ricerca",
				"Studi specializzati in psicologia clinica",
				"Psicologi che operano in prevalenza con societa' ed enti sportivi",
				"Psicologi che operano in prevalenza con associazioni e cooperative sociali",
				"Studi specializzati prevalentemente in formazione e didattica",
				"Psicologi specializzati in psicologia clinica che operano in prevalenza con strutture sanitarie private",
				"Studi specializzati in psicoterapia individuale, familiare e di gruppo",
				"Psicologi specializzati in psicologia e psicopatologia giuridica e psicologia clinica",
				"Psicologi che operano prevalentemente in convenzione con il Servizio Sanitario Nazionale",
				"Studi specializzati prevalentemente in psicologia del lavoro e delle organizzazioni"
		};
		return gruppi;
	}

	/**
	 * Entries carry no keys, so their position is the only link to each field, and inserting or
	 * reordering shifts every later index; a full run adds 25 entries.
	 */
	public Vector getAD(){
		Vector ad = new Vector();
		
		try{
			//somma unità locali
			ad.addElement(new Double(getSommaUnitaLocali("B00501")));
			ad.addElement(new Double(getSommaUnitaLocali("B00601")));
			
			ad.addElement(new Double(getDoubleValue("D00201")));
			ad.addElement(new Double(getDoubleValue("D00802")));
			ad.addElement(new Double(getDoubleValue("D00501")));
			ad.addElement(new Double(getDoubleValue("D00902")));
			ad.addElement(new Double(getDoubleValue("D01002")));
			ad.addElement(new Double(getDoubleValue("D01102")));
			ad.addElement(new Double(getDoubleValue("D01202")));
			ad.addElement(new Double(getDoubleValue("D01302")));
			ad.addElement(new Double(getDoubleValue("D01402")));
			ad.addElement(new Double(getDoubleValue("D00701")));
			ad.addElement(new Double(getDoubleValue("D00601")));
			ad.addElement(new Double(getDoubleValue("D01701")));
			ad.addElement(new Double(getDoubleValue("D01801")));
			ad.addElement(new Double(getDoubleValue("D01901")));
			ad.addElement(new Double(getDoubleValue("D02201")));
			ad.addElement(new Double(getDoubleValue("D02301")));
			ad.addElement(new Double(getDoubleValue("D02401")));
			ad.addElement(new Double(getDoubleValue("D02501")));
			
			// D02701 is read twice and split into two indicators: 2 gives (1, 0), 3 gives (0, 1),
			// and any other value gives (0, 0).
			if (getDoubleValue("D02701") == 2){
				ad.addElement(new Double(1d));
			}
			else{
				ad.addElement(new Double(0d));
			}

			if (getDoubleValue("D02701") == 3){
				ad.addElement(new Double(1d));
			}
			else{
				ad.addElement(new Double(0d));
			}
			
			ad.addElement(new Double(getDoubleValue("D02801")));
			ad.addElement(new Double(getDoubleValue("D03001")));
			ad.addElement(new Double(getDoubleValue("D03501")));
		}
		catch(Exception e){
			// The vector keeps whatever was added before the failure, so it can be shorter than
			// 25.
			MetodiUtili.logEccezioni(e);
		}
		
		return ad;
	}
	
	public Vector getRegressione(){
		Vector lista = new Vector();
		
		try{
			// The same cluster is computed twice: once into the inherited terrCoerenza field and
			// once locally, where it chooses the recalculated-consumption branch below.
			terrCoerenza =  getCluster("sgprovtr.txt", new String[]{"B00101"}, true, true, 2, 5);
			double cluster = getCluster("sgprovtr.txt", new String[]{"B00101"}, true, true, 2, 5);
			setValueInGericoModel("ClusterGenerale", cluster);
			addTerr(getModel("ClusterGenerale"));

			//percentuale da sottrarre dal costo
			double percentuale = (100 - getDoubleValue("D03501")) / 100;
			
			//costo al 30%
			double valoreTrentaPerCento2012 = Math.max(
					(getDoubleValue("G00401") - getDoubleValue("X00101") 
						- 0.3d * 
							(getSommaUnitaLocali("B00301") + getSommaUnitaLocali("B00401") - getDoubleValue("X00101"))),0);
			// The cost floor subtracts X00101 and 30% of (B00301 + B00401 sums minus X00101) from
			// G00401, and never goes below 0. For example, G00401=50000, X00101=10000 and sums
			// 40000 give 50000-10000-0.3*30000=31000. The model gets this unscaled value, while
			// the list uses it times percentuale; for example, D03501=20 gives 0.8.
			setValueInGericoModel("Compensi", valoreTrentaPerCento2012);
			addRegr(getModel("Compensi"));
			
			
			// canoneUtenza is the numerator of every var block below.
			double canoneUtenza = getDoubleValue("G00701");
			//consumi
			lista.addElement(new Double(getDoubleValue("G00501") * percentuale));
			// The model receives the raw G00501 while the list holds the scaled value, and each
			// later pair follows the same pattern.
			setValueInGericoModel("Consumi", getDoubleValue("G00501"));
			addRegr(getModel("Consumi"));
			//altre spese
			lista.addElement(new Double(getDoubleValue("G00601") * percentuale));
			setValueInGericoModel("AltreSpese", getDoubleValue("G00601"));
			addRegr(getModel("AltreSpese"));
			//spese per lavoro dipendente
			lista.addElement(new Double(
					(getDoubleValue("G00201") + 
							 getDoubleValue("G00301") + 
							 valoreTrentaPerCento2012
					) * percentuale));
			// The list entry sums G00201, G00301 and the cost floor, but the model gets the two
			// fields separately and without the floor.
			setValueInGericoModel("SpeseLavDip", getDoubleValue("G00201"));
			addRegr(getModel("SpeseLavDip"));
			setValueInGericoModel("SpeseColl", getDoubleValue("G00301"));
			addRegr(getModel("SpeseColl"));
			//totali
			lista.addElement(new Double(
					(getDoubleValue("G00201") + 
							 getDoubleValue("G00301") + 
							 valoreTrentaPerCento2012 +
							 getDoubleValue("G00501") + 
							 getDoubleValue("G00601")
					) * percentuale));
			//ricalcolo consumi
			if (cluster == 2 || cluster == 5){
				// This entry is filled only for cluster 2 or 5, and other clusters add 0 so that
				// the var entries keep their positions.
				lista.addElement(new Double(
						(
								 getDoubleValue("G00501") + 
								 getDoubleValue("G00601") 
						) * percentuale));
			}
			else{
				lista.addElement(new Double(0d));
			}
			//var 1
			if (getDoubleValue("D00802") > 0){
				// The share is canoneUtenza * D00802 / 100 / D00801, raised to at least 37,
				// divided by 14400, capped at 1, then multiplied by D00801 and percentuale. For
				// example, 10000, 50 and 2 give 2500, then 2500/14400≈0.174, then times 2 ≈0.347,
				// before scaling.
				lista.addElement(
						new Double(Math.min(
							Math.max(canoneUtenza * getDoubleValue("D00802") / 100 / getDoubleValue("D00801"), 37) / 14400, 
							1) * 
								getDoubleValue("D00801") * percentuale));
			}
			else{
				// A non-positive D00802 skips the division entirely and adds 0.
				lista.addElement(new Double(0d));
			}
			// Model names count raw fields, not list blocks, so block "var 1" stores Var1 (D00802)
			// and Var2 (D00801).
			setValueInGericoModel("Var1", getDoubleValue("D00802"));
			addRegr(getModel("Var1"));
			setValueInGericoModel("Var2", getDoubleValue("D00801"));
			addRegr(getModel("Var2"));
			//var 2
			if (getDoubleValue("D00501") > 0){
				// Here the divisor and the multiplier are both the sum D00701 + D00601, with floor
				// 42 and scale 2400.
				lista.addElement(
						new Double(Math.min(
								Math.max(canoneUtenza * getDoubleValue("D00501") / 100 / (getDoubleValue("D00701") + getDoubleValue("D00601") ), 42) / 2400, 
								1) * 
									(getDoubleValue("D00701") + getDoubleValue("D00601")) * percentuale));
			}
			else{
				lista.addElement(new Double(0d));
			}
			setValueInGericoModel("Var3", getDoubleValue("D00501"));
			addRegr(getModel("Var3"));
			setValueInGericoModel("Var4", getDoubleValue("D00701"));
			addRegr(getModel("Var4"));
			setValueInGericoModel("Var5", getDoubleValue("D00601"));
			addRegr(getModel("Var5"));
			//var 3
			if (getDoubleValue("D00902") > 0){
				// Later blocks repeat the pattern with their own floor and scale pair: 982/23000,
				// then 449/27260, 465/34240, 479/18800 and 220/16970.
				lista.addElement(
						new Double(Math.min(
								Math.max(canoneUtenza * getDoubleValue("D00902") / 100 / getDoubleValue("D00901"), 982) / 23000, 
								1) * 
									getDoubleValue("D00901") * percentuale));
			}
			else{
				lista.addElement(new Double(0d));
			}
			setValueInGericoModel("Var6", getDoubleValue("D00902"));
			addRegr(getModel("Var6"));
			setValueInGericoModel("Var7", getDoubleValue("D00901"));
			addRegr(getModel("Var7"));
			//var 4
			if (getDoubleValue("D01002") > 0){
				lista.addElement(
						new Double(Math.min(
								Math.max(canoneUtenza * getDoubleValue("D01002") / 100 / getDoubleValue("D01001"), 449) / 27260, 
								1) * 
									getDoubleValue("D01001") * percentuale));
			}
			else{
				lista.addElement(new Double(0d));
			}
			setValueInGericoModel("Var8", getDoubleValue("D01002"));
			addRegr(getModel("Var8"));
			setValueInGericoModel("Var9", getDoubleValue("D01001"));
			addRegr(getModel("Var9"));
			//var 5
			if (getDoubleValue("D01102") > 0){
				lista.addElement(
						new Double(Math.min(
								Math.max(canoneUtenza * getDoubleValue("D01102") / 100 / getDoubleValue("D01101"), 465) / 34240, 
								1) * 
									getDoubleValue("D01101") * percentuale));
			}
			else{
				lista.addElement(new Double(0d));
			}
			setValueInGericoModel("Var10", getDoubleValue("D01102"));
			addRegr(getModel("Var10"));
			setValueInGericoModel("Var11", getDoubleValue("D01101"));
			addRegr(getModel("Var11"));
			//var 6
			if (getDoubleValue("D01202") > 0){
				lista.addElement(
						new Double(Math.min(
								Math.max(canoneUtenza * getDoubleValue("D01202") / 100 / getDoubleValue("D01201"), 479) / 18800, 
								1) * 
									getDoubleValue("D01201") * percentuale));
			}
			else{
				lista.addElement(new Double(0d));
			}
			setValueInGericoModel("Var12", getDoubleValue("D01202"));
			addRegr(getModel("Var12"));
			setValueInGericoModel("Var13", getDoubleValue("D01201"));
			addRegr(getModel("Var13"));
			//var 7
			if (getDoubleValue("D01402") > 0){
				// The last block reads D01402 and D01401, so the list ends with seven var entries
				// after the five cost entries.
				lista.addElement(
						new Double(Math.min(
								Math.max(canoneUtenza * getDoubleValue("D01402") / 100 / getDoubleValue("D01401"), 220) / 16970, 
								1) * 
									getDoubleValue("D01401") * percentuale));
			}
			else{
				lista.addElement(new Double(0d));
			}
			setValueInGericoModel("Var14", getDoubleValue("D01402"));
			addRegr(getModel("Var14"));
			setValueInGericoModel("Var15", getDoubleValue("D01401"));
			addRegr(getModel("Var15"));
		}
		catch(Exception e){
			// The cluster lookup comes first in the try, so a failure there returns an empty list
			// and writes nothing to the model.
			MetodiUtili.logEccezioni(e);
		}

		return lista;
	}

}
