/*
 * Builds input vectors for a model whose regression also depends on a territorial cluster. getAD
 * returns 24 values in fixed order, including a 0/1 flag derived from C00501. getRegressione first
 * resolves clusterGen from B00101 and registers it through addTerr, then derives eleven values.
 * The last two of those copy earlier ones when clusterGen is 4 and are zero otherwise. Named
 * values are stored with setValueInGericoModel and registered through getModel and addRegr, and an
 * exception is logged and the partial vector returned.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Classe derivata per il calcolo statistico di un modello
 * pellicceria
 *
 * F00101 - Ricavi vendite beni propri (ricavi laboratorio)
 * F00501
 * F00901 - Materie prime ecc.
 * F01001 - Acquisti merci per rivendita
 * F01101 - Totale beni strumentali
 * F01201 - Spese per lavoro dipendente
 * X00101, X00201 - rettifiche delle spese per lavoro dipendente
 * F01301 - Spese per acquisto servizi
 * B00101 - Indice territorialita'
 * B00401 - Mq ut. per lavoro produz.
 * A01401 - N. soci famigliari
 * A01601 - N. soci dipendenti
 * A01201 - Collaboratori familiari
 */
public class CalcoloSD24B extends Calcolo
{
	public CalcoloSD24B(Posizione app) {
		super(app);
	}
	
	public CalcoloSD24B(Posizione app, Object[] parCt) {
		super(app,parCt);
	}
	
	/**
	 * Each addElement appends at the next index, so the order of these lines fixes every entry's
	 * position.
	 */
	public Vector getAD() throws Exception
	{
		Vector v = new Vector();
		try{
			v.addElement(new Double(getDoubleValue("C00201")));
			v.addElement(new Double(getDoubleValue("D01001")));
			v.addElement(new Double(getDoubleValue("D02501")));
			v.addElement(new Double(getDoubleValue("D00701")));
			v.addElement(new Double(getDoubleValue("C02501")));
			v.addElement(new Double(getDoubleValue("D01101")));
			v.addElement(new Double(getDoubleValue("D00801")));
			v.addElement(new Double(getDoubleValue("D01501")));
			v.addElement(new Double(getDoubleValue("C00701")+getDoubleValue("C00801")+getDoubleValue("C00901")));
			v.addElement(new Double(getDoubleValue("C00401")));
			
//			se C00501 = 1 o 2 allora il valore della dummy e' 1 altrimenti e' 0
			int d = 0;
			// The flag is 1 only for exactly 1 or 2; any other value, such as 3, yields 0.
			if (getDoubleValue("C00501") == 1 || getDoubleValue("C00501") == 2)
			{
				d = 1;
			}
			v.addElement(new Double(d));
			v.addElement(new Double(getDoubleValue("C01701")));
			v.addElement(new Double(getDoubleValue("D00501")));
			v.addElement(new Double(getDoubleValue("B00501")));
			v.addElement(new Double(getDoubleValue("C02101")));
			v.addElement(new Double(getDoubleValue("C01801")));
			v.addElement(new Double(getDoubleValue("D01201")));
			v.addElement(new Double(getDoubleValue("B00601")));
			v.addElement(new Double(getDoubleValue("D00401")));
			v.addElement(new Double(getDoubleValue("B00801")));
			v.addElement(new Double(getDoubleValue("D02301")));
			v.addElement(new Double(getDoubleValue("D02401")));
			v.addElement(new Double(getDoubleValue("B00701")));
			v.addElement(new Double(getDoubleValue("B00401")));
		}
		catch (Exception e){
			MetodiUtili.logEccezioni(e);
		}
		return v;
	}

	public String[] getDescrizioniGruppiOmogenei()
	{
		String[] descrizioni = new String[4];
  		
		descrizioni[0] = "Aziende operanti in conto terzi";
		descrizioni[1] = "Laboratori specializzati nella produzione di pellicce su misura";
		descrizioni[2] = "Aziende di pi\u00f9 grandi dimensioni";
		descrizioni[3] = "Piccoli laboratori di servizi e riparazioni";
		
		return descrizioni;
	}

	public Vector getRegressione() throws Exception
	{
		Vector v = new Vector();
 		double cvProd;
 		try{
 			// clusterGen must be set here, before the two cluster-4 checks at the end.
 			// CalcoloSD24BAS overrides getTerritorialita to look B00101 up in sd24bter.txt. If
 			// this step throws, the returned vector is empty.
 			clusterGen = getTerritorialita(getValue("B00101"));
			setValueInGericoModel("ClusterGenerale",clusterGen);
			addTerr(getModel("ClusterGenerale"));
						
			cvProd = getDoubleValue("F00101") + getDoubleValue("F00901") + 
					getDoubleValue("F01001")- getDoubleValue("F00501");
			cvProd = max(cvProd,0.0);
			// valore conservato per le variabili legate al cluster 4
			double cvProdNetto = cvProd;
			v.addElement(new Double(cvProd));
			setValueInGericoModel("CVProd",cvProd);
			addRegr(getModel("CVProd"));
			if (cvProd > 0.0){
				cvProd = log10(cvProd);
			}else{
				cvProd = 0.0;
			}
			v.addElement(new Double(cvProd));

			cvProd = getDoubleValue("F01201");
			cvProd = cvProd - getDoubleValue("X00101") + getDoubleValue("X00201");
			v.addElement(new Double(cvProd));
			setValueInGericoModel("SpeseLavDip",cvProd);
			addRegr(getModel("SpeseLavDip"));

			cvProd = getDoubleValue("F01301");
			v.addElement(new Double(cvProd));
			setValueInGericoModel("SpeseAcqSer",cvProd);	
			addRegr(getModel("SpeseAcqSer"));
			
			// Entry 4 is the square root of F01101, or 0 when it is not positive; for example
			// 10000 gives 100. radiceBeni keeps it for entry 10. Positions 4 and 10 are the ones
			// CalcoloSD24BAS.getRegressioneAS rescales by sqrt(F01101/soglia1).
			if (getDoubleValue("F01101") > 0.0) {
				cvProd = Math.sqrt(getDoubleValue("F01101"));
			} else {
				cvProd = 0.0;
			}
			double radiceBeni = cvProd;
			v.addElement(new Double(cvProd));			
				
			// SociAsso subtracts one only when A01601 is nonzero; for example A01401 = 3 and
			// A01601 = 2 give 4.
			if(getDoubleValue("A01601") == 0.0){
				cvProd = getDoubleValue("A01401");
			}else{
				cvProd = (getDoubleValue("A01401")+getDoubleValue("A01601")-1.0);
			}
			v.addElement(new Double(cvProd));
			setValueInGericoModel("SociAsso",(int) cvProd);
			addRegr(getModel("SociAsso"));
			
			cvProd = getDoubleValue("A01201");
			v.addElement(new Double(cvProd));
			setValueInGericoModel("CollFam",(int) cvProd);
			addRegr(getModel("CollFam"));
			
			if(getDoubleValue("A01601") == 0.0){
				cvProd =  getDoubleValue("A01401") + getDoubleValue("A01201");                				
			}else{
				cvProd = (getDoubleValue("A01401")+getDoubleValue("A01601")-1.0 + getDoubleValue("A01201"));			}
			v.addElement(new Double(cvProd));			
			setValueInGericoModel("SociFam",(int) cvProd);						
			addRegr(getModel("SociFam"));
			// Entry 8 is B00401, kept unchanged in the vector and truncated to int for the MqProd
			// model.
			cvProd = getDoubleValue("B00401");
			v.addElement(new Double(cvProd));
			setValueInGericoModel("MqProd",(int) cvProd);			
			addRegr(getModel("MqProd"));
			// Entries 9 and 10 are appended in both branches, so the vector has 11 entries
			// whatever the cluster; outside cluster 4 they hold 0.0.
			if (clusterGen == 4){
				v.addElement(new Double(cvProdNetto));	
			}else{
				v.addElement(new Double(0.0));
			}
			if (clusterGen == 4){
				v.addElement(new Double(radiceBeni));
			}else{
				v.addElement(new Double(0.0));
			}
 		}	
		catch (Exception e){
			MetodiUtili.logEccezioni(e);
		}	
		return v;
	}
 
	
}
