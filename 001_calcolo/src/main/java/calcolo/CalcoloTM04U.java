/*
 * Builds the inputs for one calculation over a Posizione: ten group descriptions, a vector of
 * discriminant analytic variables and a vector of regression variables, all read from input fields
 * through getDoubleValue. Each vector element's meaning comes only from its position, so the order
 * of addElement calls must be kept. getRegressione also writes intermediate values into the model
 * with setValueInGericoModel and registers them with addTerr or addRegr. Both vector methods catch
 * any exception, log it and return whatever elements were added before it.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTM04U extends Calcolo{

	public CalcoloTM04U(Posizione pos){
		super(pos);
	}
	
	/**
	 * Index i of the returned array describes group i+1, as the trailing GO comments show.
	 */
	public String[] getDescrizioniGruppiOmogenei(){
		
		String[] gruppi =  {"Farmacie urbane notturne",	//	GO 1
				"Farmacie con ampia offerta di prodotti omeopatici, fitofarmaci, galenici", // GO 2
				"Farmacie con ampia offerta di prodotti veterinari",	// GO 3
				"Farmacie di grande dimensione", // GO 4
				"Farmacie rurali di piccola dimensione", // GO 5
				"Farmacie urbane tradizionali di piccola dimensione", //GO 6
				"Farmacie dotate di dispensario", // GO 7
				"Farmacie localizzate all'interno di centri commerciali", // GO 8
				"Farmacie urbane di media dimensione",	//GO 9
				"Farmacie con ampia offerta di prodotti cosmetici e di profumeria, dietetici, articoli per l'infanzia, apparecchi elettromedicali, abbigliamento terapeutico"};	//GO 10			
		
		return gruppi;
	}
	
	/**
	 *	Calcola il vettore delle variabili analitiche discriminanti.
	 * 
	 *	@return Vector contiene le variabili analitiche discriminanti 
	 */
	public Vector getAD(){
		Vector ad=new Vector();
		
		try{
			//	numero medio addetti totali part-time e full-time (nplp2 + nplf + npm + npd)
			double am=0;
			
			// The two branches read different field sets: the isCodFisc branch adds a constant 1.0
			// and includes A00702 in the /100 sum, while the other sums A00802 to A01202 and adds
			// A01301. Example for the second branch: A00101=624, A00501=1, all others 0 gives
			// 624/312 + 1 = 3.
			if(isCodFisc()){
				am = (	1.0 + (getDoubleValue("A00101") + getDoubleValue("A00201") +
						getDoubleValue("A00301") + getDoubleValue("A00401")) / 312	+
						getDoubleValue("A00501") +
						(getDoubleValue("A00702") + getDoubleValue("A00802") + getDoubleValue("A00902")+ getDoubleValue("A01002")) / 100);
					
			}
			else{
				am = (	(getDoubleValue("A00101") + getDoubleValue("A00201") +
						getDoubleValue("A00301") + getDoubleValue("A00401")) / 312	+
						getDoubleValue("A00501") +
						(getDoubleValue("A00802") + getDoubleValue("A00902") + getDoubleValue("A01002")+ getDoubleValue("A01102") + getDoubleValue("A01202")) / 100 +
						getDoubleValue("A01301") );
			}
				
			// A D00101 value of 1 or 2 lowers the count by one before the floor below is applied.
			if(getDoubleValue("D00101") == 1.0 || getDoubleValue("D00101") == 2.0)
				am--;

			// Values under 1, including negatives from the decrement above, are stored as 1.0; for
			// example am=0.4 becomes 1.0.
			if(am < 1)
				ad.addElement(new Double(1.0));
			else
				ad.addElement(new Double(am));//fissato il numero minimo a 1
			
			//farmacie notturne continuative
			ad.addElement(new Double(getDoubleValue("B00501")));	//ad.2
			//farmacie notturne non continuative
			ad.addElement(new Double(getDoubleValue("B00701")));	//ad.3
			//farmacie festive
			ad.addElement(new Double(getDoubleValue("B00901")));	//ad.4
			//domicilio
			ad.addElement(new Double(getDoubleValue("B01101")));	//ad.5
			//autoanalisi
			ad.addElement(new Double(getDoubleValue("B01201")));	//ad.6
			//parafarmacia
			if(getDoubleValue("B01701") == 2)
				ad.addElement(new Double(1.0));
			else
				ad.addElement(new Double(0.0));//ad.7
			//prodotti fitoterapici
			ad.addElement(new Double(getDoubleValue("B01901")));
			//prodotti omeopatici/
			ad.addElement(new Double(getDoubleValue("B02001")));
			//plv
			ad.addElement(new Double(getDoubleValue("D01101")));
			//plmc
			ad.addElement(new Double(getDoubleValue("D01301") + getDoubleValue("D01401")));
			ad.addElement(new Double(getDoubleValue("D01501")));
			ad.addElement(new Double(getDoubleValue("D01601")));
			ad.addElement(new Double(getDoubleValue("D01701")));
			ad.addElement(new Double(getDoubleValue("D01801")));
			ad.addElement(new Double(getDoubleValue("D01901")));
			ad.addElement(new Double(getDoubleValue("D02001") + getDoubleValue("D02101")));
			//pls
			ad.addElement(new Double(getDoubleValue("D03401")));
			//farmacia urbana
			if(getDoubleValue("D03601") == 1 || 
					getDoubleValue("D03701") == 1 ||
					getDoubleValue("D03801") == 1 ||
					getDoubleValue("D03901") == 1)
				ad.addElement(new Double(1.0));
			else
				ad.addElement(new Double(0.0));
			//farmacia anziani
			if(getDoubleValue("D03701") == 1 ||
					getDoubleValue("D03901") == 1)
				ad.addElement(new Double(1.0));
			else
				ad.addElement(new Double(0.0));
			//farmacia rurale
			if(getDoubleValue("B01601") == 1 && getDoubleValue("D03401") == 1)
				ad.addElement(new Double(1.0));
			else
				ad.addElement(new Double(0.0));
			
			// Stores D04401 as a percentage of F01401, with the guard avoiding division by zero;
			// for example 50 and 200 give 25.0, and F01401=0 gives 0.0.
			if(getDoubleValue("F01401") > 0)
				ad.addElement(new Double( ((getDoubleValue("D04401")) / getDoubleValue("F01401")) * 100 ));
			else
				ad.addElement(new Double(0.0));
		}
		catch(Exception e){
			// After an exception the vector may be shorter than usual, because elements after the
			// failing read are never added.
			MetodiUtili.logEccezioni(e);
		}
		
		return ad;
		
	}
	
	public Vector getRegressione(){
		Vector reg = new Vector();
		
		try{
			//	Cluster Generale
			double gendb = getClusterSingolaUnitaLocale("gentr.txt",new String[]{"B00101"}, false, false);
			setValueInGericoModel("ClusterGenerale", gendb);
			addTerr(getModel("ClusterGenerale"));
			
			//	abbattimento costi lavoro dipendente
			double SpeseLavDip = calcolaAbbattimentoF12();
			setValueInGericoModel("SpeseLavDip", SpeseLavDip);
			addRegr(getModel("SpeseLavDip"));

			
			//	Valore della produzione al netto degli abbattimenti ('Cv2')
			double Cv2 = Math.max( 0, getCv() - getDoubleValue("D05401"));
			// Cv2 is the value from getCv less D05401, never below zero.
			setValueInGericoModel("Cv2", Cv2);
			addRegr(getModel("Cv2"));
			
			reg.addElement(new Double(Cv2));		//rg.1
			
			// Elements 2 and 3 split Cv2 at 300000; Cv2=450000 gives 300000 and 150000, while
			// Cv2=200000 gives 200000 and 0.
			reg.addElement(new Double(Math.min(((Double)reg.elementAt(0)).doubleValue(), 300000)));	//rg.2
			reg.addElement(new Double(Math.max(((Double)reg.elementAt(0)).doubleValue() - 300000, 0)));	//rg.3
			
			//rg.4 (Costi Servizi)
			reg.addElement(new Double(getDoubleValue("F01301") + getDoubleValue("F01001")));
			
			setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301"));
			addRegr(getModel("SpeseAcqSer"));
			
			setValueInGericoModel("CostoProdSer", getDoubleValue("F01001"));
			addRegr(getModel("CostoProdSer"));
			
			//	Spese per la produzione di beni
			reg.addElement(new Double(getDoubleValue("F01101")));
			setValueInGericoModel("Beni", getDoubleValue("F01101"));
			addRegr(getModel("Beni"));
			
			// The same SpeseLavDip computed at the start is reused here and in the total cost
			// element, so calcolaAbbattimentoF12 runs only once.
			reg.addElement(new Double(SpeseLavDip));	//lavDip
			
			//Costi Totali
			reg.addElement(new Double(getDoubleValue("F01301") + getDoubleValue("F01001") + SpeseLavDip));
			
			//Incidenza Soci Famigliari
			reg.addElement(new Double(getSociFam(3)));
			// getSociFam(3) is called a second time to store the same figure in the model; the
			// same pattern holds for getColNew and getSociNew below.
			setValueInGericoModel("SociFamPerc", getSociFam(3));
			addRegr(getModel("SociFamPerc"));
			
			reg.addElement(new Double(getColNew(3)));
			setValueInGericoModel("ColNew", getColNew(3) );
			addRegr(getModel("ColNew"));
			
			//Incidenza Soci nuovi assunti su soci fissi
			reg.addElement(new Double(getSociNew(3)));
			setValueInGericoModel("SociNewPerc", getSociNew(3));
			addRegr(getModel("SociNewPerc"));
			
			// Repeats Cv2 only when the general cluster is 2 or 5, otherwise adds 0.0, so the
			// element stays at a fixed position either way.
			if(gendb == 2 || gendb == 5)
				reg.addElement(new Double(((Double)reg.elementAt(0)).doubleValue()));
			else
				reg.addElement(new Double(0.0));
			
			//fatturato ticket
			reg.addElement(new Double((
					(getDoubleValue("D01301") * ((Double)reg.elementAt(0)).doubleValue()) / 100)));
			// The model receives the raw percentage D01301, while the vector holds the amount it
			// yields on Cv2; for example 40 and Cv2=100000 give 40000.
			setValueInGericoModel("Var1", getDoubleValue("D01301"));
			addRegr(getModel("Var1"));
			
			//ricavi da prestazioni
			reg.addElement(new Double((
					( getDoubleValue("D04901") * ((Double)reg.elementAt(0)).doubleValue()) / 100)));
			// As with Var1, Var2 keeps the percentage D04901 rather than the derived revenue
			// amount.
			setValueInGericoModel("Var2", getDoubleValue("D04901"));
			addRegr(getModel("Var2"));
			
		}catch( Exception e ){
			MetodiUtili.logEccezioni(e);
		}
		
		return reg;
	}
	
}
