/*
 * Builds the input vectors for a regression on butcher shops and gives the names of the ten shop
 * groups. getRegressione works out a base revenue from declared fields. It adds capped copies of
 * that revenue, then cost, staff and asset values, and shares of revenue from rows of the
 * position's multiple frames that fall in chosen territorial clusters. Last come revenue in one of
 * four price-median bands and product shares. Along the way it stores named values with
 * setValueInGericoModel and addRegr. getAD builds a separate vector of surface, activity and
 * percentage values, and calcoloMED_PREZ and getClusterGenerale read the multiple-frame rows.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloTM02U extends Calcolo {
	

	public CalcoloTM02U(Posizione p_posizione)
	{
		super(p_posizione);
	}

	/**
	 * @param _arrEntityForeign
	 */
	public CalcoloTM02U(Posizione _posizione, Object[] _arrEntityForeign)
	{
		super(_posizione, _arrEntityForeign);
	}

	/**
	 * Somma delle mediane per somma dei prezzi dei quadri multipli,
	 * divisa per 100 volte il numero di quadri multipli.
	 */
	public double calcoloMED_PREZ(int rRow)
	{
		int i = 0;
		int sommaMediane = 0;
		int indice;
		double prezzo;
		// Both work arrays hold 10 entries, so an rRow above 10 throws
		// ArrayIndexOutOfBoundsException at the first out-of-range store.
		double[] vetComLocPrezzo = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
		double sommaPrezzi = 0;
		int[] vetComLocMediane = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
		String nomeFile = "";

		if (rRow > 0)
		{

			for (i = 0; i < rRow; i++)
			{
				indice = 0;
				String str = (String) posizione.getQuadroMultiplo(i, 0).elementAt(indice);
				prezzo = Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(8)).doubleValue();
				vetComLocPrezzo[i] = prezzo;
				// Element 0 of each row is the code looked up in mediane.txt, and element 8 is
				// parsed as the price, so a non-numeric element 8 throws NumberFormatException.
				vetComLocMediane[i] = CalcoloSet.getMedianeProvincia("mediane.txt", str);
			}

			for (i = 0; i < rRow; i++)
			{
				sommaMediane += vetComLocMediane[i];
				sommaPrezzi += vetComLocPrezzo[i];
			}

			// Example: two rows with medians 9 and 11 and prices 50 and 50 give (20 × 100) / 200 =
			// 10.0.
			int tot_mul = 100 * rRow;
			return ((sommaMediane * sommaPrezzi) / tot_mul);

		}
		else
		{
			// With zero or negative rows this returns 0, which getRegressione then treats as the
			// lowest price band.
			return sommaMediane;
		}
	}// calcolo_med_prez

	
	/**
	 * @return
	 */
	public Vector getAD(){
	
		// Fixed layout of 25 values. Index 0 holds the AQ sum. Indices 1 to 3 hold the surfaces
		// for exactly one frame with positive surface, and 4 to 7 hold surfaces and PROD_PROP for
		// more than one such frame. The D and E fields follow, with the capped D03501 percentage
		// at index 17.
		Vector ad = new Vector();
		
		double MQP = 0;
		double MQS = 0;
		double MQPS = 0;
		double PROD_PROP = 0;
		double AQ = 0;
		double vetquadripy[] = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

		boolean generica = false;
		boolean mult_p = false;
		int cont_co_provpis=0;
		int tot_righearr=0;
		
		// Any exception is logged and the vector built so far is returned. A failure during the
		// frame loop, such as more than 10 rows overflowing vetquadripy, returns an empty vector.
		try{
			
			tot_righearr = posizione.getNumeroQuadriMultipli();			
			// sommo le superfici dei quadri multipli 
			if (tot_righearr > 0){
				int index=0;
			
				while (index <  tot_righearr)
				 {		
					// Element 2 is summed into MQP and also kept per row so the rows with positive
					// surface can be counted.
					vetquadripy[index] = Double.valueOf((String) posizione.getQuadroMultiplo(index, 0).elementAt(2)).doubleValue(); // superficie
	
					MQP += Double.valueOf((String) posizione.getQuadroMultiplo(index, 0).elementAt(2)).doubleValue();
					MQS += Double.valueOf((String) posizione.getQuadroMultiplo(index, 0).elementAt(3)).doubleValue();
					MQPS += Double.valueOf((String) posizione.getQuadroMultiplo(index, 0).elementAt(4)).doubleValue();
					PROD_PROP += Double.valueOf((String) posizione.getQuadroMultiplo(index, 0).elementAt(5)).doubleValue();				
					index++;
				}
				// verifico se esiste piu' di un pvs con SUPV > 0
	
				index = 0;
				while (index < tot_righearr){	
					if (vetquadripy[index] > 0)
					cont_co_provpis++;
					index++;
				}
				// With no row above zero both flags stay false, so all seven surface slots are 0.
				if (cont_co_provpis == 1)
					generica = true;   // corrisponde ad un solo pvs con SUP > 0
				else
					if (cont_co_provpis > 1)
						mult_p = true; // corrisponde ad piu' di un pvs con SUP > 0			
			}
			
			AQ = getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401");
			
			ad.addElement(new Double(AQ));
	
			ad.addElement(new Double(generica ? MQP : 0));
			ad.addElement(new Double(generica ? MQS : 0));
			ad.addElement(new Double(generica ? MQPS : 0));
	
			ad.addElement(new Double(mult_p ? MQP : 0));
			ad.addElement(new Double(mult_p ? MQS : 0));
			ad.addElement(new Double(mult_p ? MQPS : 0));
			ad.addElement(new Double(mult_p ? PROD_PROP : 0));
	
			ad.addElement(new Double(getDoubleValue("D00102")));
			ad.addElement(new Double(getDoubleValue("D00201")));
			ad.addElement(new Double(getDoubleValue("D00401")));
			ad.addElement(new Double(getDoubleValue("D00402")));
			ad.addElement(new Double(getDoubleValue("D00501")));
			ad.addElement(new Double(getDoubleValue("D00601")));
			
			ad.addElement(new Double(getDoubleValue("D00901")));
			ad.addElement(new Double(getDoubleValue("D01101")));
			ad.addElement(new Double(getDoubleValue("D01601")));
			// percentuale D03501 su F01401, al massimo 100
			if (getDoubleValue("F01401") > 0)
			{
				// Example: D03501 30 and F01401 120 give 25.0, and any ratio above 1 is held at
				// 100.
				double perc = Math.round(min(100, getDoubleValue("D03501") / getDoubleValue("F01401") * 100));
				ad.addElement(new Double(perc));
			}
			else
				ad.addElement(new Double(0.0));
			ad.addElement(new Double(getDoubleValue("D02901")));
			ad.addElement(new Double(getDoubleValue("D00801")));
			ad.addElement(new Double(getDoubleValue("D01001")));
			ad.addElement(new Double(getDoubleValue("D03201")));
			ad.addElement(new Double(getDoubleValue("D03301")));
			ad.addElement(new Double(getDoubleValue("E00401")));
			ad.addElement(new Double(getDoubleValue("E00901")));
			
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}

		return ad;
	}
	
	/**
	 * Returns the territoriality shared by every frame row, or 0 if there are no rows or any row's
	 * code gives a different value than row 0.
	 */
	private int getClusterGenerale() throws Exception {
		int GenCluster = 0;
		if((posizione.getNumeroQuadriMultipli() != 0))
		{
			GenCluster = getTerritorialita((String) posizione.getQuadroMultiplo(0, 0).elementAt(0));

			for(int i = 1; i< posizione.getNumeroQuadriMultipli(); i++){
				if(GenCluster!=getTerritorialita((String) posizione.getQuadroMultiplo(i, 0).elementAt(0)))
					return 0;
			}
			return GenCluster;
		}
		return 0;
	}
	
	public String[] getDescrizioniGruppiOmogenei() {
		// Group n is at array index n − 1.
		return new String[] {
				// 1
				"Macellerie in cui si effettua la macellazione in proprio delle carni",
				//2
				"Macellerie specializzate in carne equina",
				//3
				"Macellerie di grandi dimensioni",
				//4
				"Macellerie che vendono anche a imprese del settore della ristorazione",
				//5
				"Macellerie con gastronomia",
				//6
				"Macellerie tradizionali di medie dimensioni",
				//7
				"Macellerie tradizionali di piccole dimensioni",
				//8
				"Macellerie specializzate in carni bianche",
				//9
				"Macellerie con produzione propria di salumi", 
				//10
				"Macellerie che operano con piu' punti vendita", 
						
		};
	}

	
	/**
	 * Layout when nothing fails: 0 cv, 1–5 cv capped at 60000, 90000, 70000, 80000 and 50000, 6–11
	 * cost, staff and asset values, 12–15 cluster revenue shares, 16–19 price bands, 20 gastronomy
	 * and 21 cured-meat revenue. Any exception is logged and the vector is returned short, with
	 * the positions after the failure left out.
	 */
	public Vector getRegressione() {
		Vector vReg = new Vector();
		double temp = 0;
		double new_appalto = 0;
		int codice=0;
		
		try {	
			// The shared territoriality is written to the model before any regression value is
			// built.
			clusterGen = getClusterGenerale();
			setValueInGericoModel("Territorialita", clusterGen);
			addTerr(getModel("Territorialita"));
	
			
			// fatturato globale
			double cv = max(0,getDoubleValue("F00101") - getDoubleValue("F00501") + getDoubleValue("F00901"));
			// cv is never negative thanks to the max(0, …). It is reused by every later share and
			// band slot.
			vReg.addElement(new Double(cv));
			setValueInGericoModel("CV", cv);
			addRegr(getModel("CV"));
			
			// fatturato con cap 60
			vReg.addElement(new Double(min(cv, 60000)));
			
			// fatturato con cap 90
			vReg.addElement(new Double(min(cv, 90000)));
			
			// fatturato con cap 70
			vReg.addElement(new Double(min(cv, 70000)));
			
			//fatturato con cap 80
			vReg.addElement(new Double(min(cv, 80000)));
			
			//fatturato con cap 50
			vReg.addElement(new Double(min(cv, 50000)));
			
			temp = getDoubleValue("F01001") + getDoubleValue("F01301");
			vReg.addElement(new Double(temp));
			setValueInGericoModel("CProdSpAcqSer", temp);
			addRegr(getModel("CProdSpAcqSer"));
			
			temp = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
			vReg.addElement(new Double(temp));
			setValueInGericoModel("SpLavDip", temp);
			addRegr(getModel("SpLavDip"));
	
			// soci
			if(getDoubleValue("A01101") == 0)
				temp = getDoubleValue("A00901");
			else
				temp = getDoubleValue("A00901") + getDoubleValue("A01101")-1;
			// With A01101 set, one is taken off the sum. For example A00901 2 and A01101 3 give 4.
			vReg.addElement(new Double(temp));
			setValueInGericoModel("Soci", temp);
			addRegr(getModel("Soci"));
			
			// collaboratori familiari
			temp = getDoubleValue("A00701");
			vReg.addElement(new Double(temp));
			setValueInGericoModel("CollFam", temp);
			addRegr(getModel("CollFam"));
			
			// soci e collaboratori familiari
			if(getDoubleValue("A01101") == 0)
				temp = getDoubleValue("A00701") + getDoubleValue("A00901");
			else
				temp = getDoubleValue("A00701") + getDoubleValue("A00901") + getDoubleValue("A01101") - 1;
			
			vReg.addElement(new Double(temp));
			setValueInGericoModel("SociAssColl", temp);
			addRegr(getModel("SociAssColl"));
	 
			// valore dei beni
			temp = getDoubleValue("F01101");
			vReg.addElement(new Double(temp));
			setValueInGericoModel("Beni", temp);
			addRegr(getModel("Beni"));
			
			// quota di fatturato dei quadri multipli nei comuni del cluster territoriale 5;
			// con un solo comune trovato la quota e' almeno 100
			int tot_righearr = posizione.getNumeroQuadriMultipli();
			
			// Each of the four cluster blocks sums element 8 of the rows whose non-blank code maps
			// in comtr.txt to the wanted clusters. It then appends cv × sum / 100.
			if (tot_righearr == 0.)	{
				vReg.addElement(new Double(0.0));
			}
			else if(tot_righearr > 0){
				double supmono = 0;
				int cont_sup = 0;
				String cod_comune = "";
				for(int index = 0; index < tot_righearr; index++){	
					cod_comune = (String)posizione.getQuadroMultiplo(index , 0).elementAt(0);
					if(cod_comune !="" && !cod_comune.trim().equals("")) 
	
						if (CalcoloSet.getClusterTerritoriale("comtr.txt", cod_comune) == 5){
							supmono += new Double((String) posizione.getQuadroMultiplo(index , 0).elementAt(8)).doubleValue();
						cont_sup++;
					}
				}	
				// Only a single matching row is lifted to 100. Example: cv 200000 with one match
				// of 40 gives 200000, and two matches of 30 and 20 give 100000.
				if ((cont_sup == 1) && (supmono < 100))
					supmono=100;
					
				vReg.addElement(new Double(cv * (supmono /100)));
			}
			
			// cluster territoriale 7
			if (tot_righearr == 0.)	
				vReg.addElement(new Double(0.0));
			else if(tot_righearr > 0){
				double supmono = 0;
				int cont_sup = 0;
				String cod_comune = "";
				for(int index = 0; index < tot_righearr; index++){	
					cod_comune = (String)posizione.getQuadroMultiplo(index , 0).elementAt(0);
					if(cod_comune !="" && !cod_comune.trim().equals("")) 
	
						if (CalcoloSet.getClusterTerritoriale("comtr.txt", cod_comune) == 7){
							supmono += new Double((String) posizione.getQuadroMultiplo(index , 0).elementAt(8)).doubleValue();
						cont_sup++;
					}
				}	
				if ((cont_sup == 1) && (supmono < 100))
					supmono=100;
					
				vReg.addElement(new Double(cv * (supmono /100)));
			}
			
			// cluster territoriali 1 e 4
			if (tot_righearr == 0.)	
				vReg.addElement(new Double(0.0));
			else if(tot_righearr > 0){
				double supmono = 0;
				int cont_sup = 0;
				String cod_comune = "";
				for(int index = 0; index < tot_righearr; index++){	
					cod_comune = (String)posizione.getQuadroMultiplo(index , 0).elementAt(0);
					if(cod_comune !="" && !cod_comune.trim().equals("")) {
						int cluster = CalcoloSet.getClusterTerritoriale("comtr.txt", cod_comune);
						if ((cluster == 1) || (cluster == 4)){
							supmono += new Double((String) posizione.getQuadroMultiplo(index , 0).elementAt(8)).doubleValue();
							cont_sup++;
						}
					}
				}	
				if ((cont_sup == 1) && (supmono < 100))
					supmono=100;
					
				vReg.addElement(new Double(cv * (supmono /100)));
			}
				
			// cluster territoriali 3 e 5
			if (tot_righearr == 0.)	
				vReg.addElement(new Double(0.0));
			else if(tot_righearr > 0){
				double supmono = 0;
				int cont_sup = 0;
				String cod_comune = "";
				for(int index = 0; index < tot_righearr; index++){	
					cod_comune = (String)posizione.getQuadroMultiplo(index , 0).elementAt(0);
					if(cod_comune !="" && !cod_comune.trim().equals("")) {
						int cluster = CalcoloSet.getClusterTerritoriale("comtr.txt", cod_comune);
						if ((cluster == 3) || (cluster == 5)){
							supmono += new Double((String) posizione.getQuadroMultiplo(index , 0).elementAt(8)).doubleValue();
							cont_sup++;
						}
					}
				}	
				if ((cont_sup == 1) && (supmono < 100))
					supmono=100;
					
				vReg.addElement(new Double(cv * (supmono /100)));
			}
	
			
			
			// fasce di mediana per prezzo
			String cod_comune = ""; 
			
			// The four bands do not overlap: cv goes in exactly one of these slots, the fourth one
			// from 10.5 up.
			temp=(calcoloMED_PREZ(tot_righearr));
			
			// With no frame rows calcoloMED_PREZ returns 0, so cv always lands in this first band.
			if (temp < 8.5)
				vReg.addElement(new Double(cv));
			else
				vReg.addElement(new Double(0.0));
		
			if (temp >= 8.5 && temp < 9.5)
				vReg.addElement(new Double(cv));
			else
				vReg.addElement(new Double(0.0));
			
			if (temp >= 9.5 && temp < 10.5)
				vReg.addElement(new Double(cv));
			else
				vReg.addElement(new Double(0.0));
	
			if (temp >= 10.5)
				vReg.addElement(new Double(cv));
			
			else
				vReg.addElement(new Double(0.0));
			
			// quota di fatturato da gastronomia
			vReg.addElement(new Double(cv * (getDoubleValue("D02901") / 100)));
			// The vector gets the revenue amount, but the model gets the raw D02901 percentage.
			// For example D02901 25 and cv 100000 give 25000 in the vector and 25 in the model.
			setValueInGericoModel("Gastro", getDoubleValue("D02901"));
			addRegr(getModel("Gastro"));
			
			// quota di fatturato da salumi
			vReg.addElement(new Double(cv * (getDoubleValue("D02601") / 100)));
			
			setValueInGericoModel("Salumi", getDoubleValue("D02601"));
			addRegr(getModel("Salumi"));
	
		} catch (Exception e) {
			// The catch covers every step, including the model calls.
			MetodiUtili.logEccezioni(e);
		}
	
		return vReg;
	}

	
	
}
