package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSG55U extends Calcolo {
	public CalcoloSG55U(Posizione posizione) {
		super(posizione);
	}

	public CalcoloSG55U(Posizione posizione, Object[] dati) {
		super(posizione, dati);
	}

	/*
	 * Tutte le funzioni relative se pur in minima parte dipendono il valore da inizializzare nella sessione globale
	 * sono spostate nelle singole classi che ridefiniscono la classe calcolo
	 */

	/**
	 * Calcola il calcolo dei dati aziendali con la presentazione sottoforma di vettore assegnato ad ogni attributo base
	 * @return il vettore con i risultati
	 */
	public Vector getAD() throws Exception
	{
		Vector risultato = new Vector();

		try {
			// Bilancio (attivo)
			double valAttivo =
				getDoubleValue("A00101") +
				getDoubleValue("A00201") +
				getDoubleValue("A00301") +
				getDoubleValue("A00401");
			risultato.addElement(new Double(valAttivo));
			risultato.addElement(new Double(getDoubleValue("D01101")));

			risultato.addElement(new Double(getDoubleValue("D01501"))); //accoglienza

			risultato.addElement(new Double(getDoubleValue("D03301"))); //locali per la produzione

			double valTot = getDoubleValue("F00101");
			valTot += getDoubleValue("F00901");
			valTot += getDoubleValue("F01001");
			valTot -= getDoubleValue("F00501");

			// The share of D04101 over net purchases is capped at 100 and set to 0 when purchases
			// are not positive, avoiding division by zero: 30 over 120 gives 25.
			if (valTot > 0) {
				valTot = Math.min(100, getDoubleValue("D04101") / valTot * 100);
			}
			else {
				valTot = 0;
			}

			// Math.round returns a long, so the stored percentage is a whole number held in a
			// Double.
			risultato.addElement(new Double(Math.round(valTot))); //% spese servizi sull'acquistato

			risultato.addElement(new Double(getDoubleValue("D04301"))); //musc. ed inc. funerari
			risultato.addElement(new Double(getDoubleValue("D04401"))); //composiz. floreale
			risultato.addElement(new Double(getDoubleValue("D04501"))); //trasp. e locazione
			risultato.addElement(new Double(getDoubleValue("D04801"))); //imbalsamazioni

			risultato.addElement(new Double(getDoubleValue("D05701") +
											getDoubleValue("D05801") +
											getDoubleValue("D05901"))); //tot.serv.effet

			risultato.addElement(new Double(getDoubleValue("E00101"))); //numero carri funebri

			double sommaColonna2 = 0;
			double sommaColonna3 = 0;

			// Columns 2 and 3 of each panel are parsed as strings; a bad cell throws and is
			// logged, cutting the vector short.
			for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++) {
				// Onoranze
				sommaColonna2 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(2)).doubleValue();
				// Servizi
				sommaColonna3 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(3)).doubleValue();
			}

			risultato.addElement(new Double(sommaColonna2)); //tot.onoranze
			risultato.addElement(new Double(sommaColonna3)); //tot.servizi
		}
		catch (Exception ex) {
			MetodiUtili.logEccezioni(ex);
		}

		return risultato;
	}

	/**
	 * Calcola la suddivisione dei clusters territoriali
	 * @return il vettore contenente il valore dei clusters territoriali in formato double
	 */
	public double[] getClustersTerritoriali()
	{
		if (clustersTerritoriali == null)
		{
			int territorialita = 0;
			double cl1 = 0.0;
			double cl2 = 0.0;
			double cl3 = 0.0;
			double cl4 = 0.0;
			double cl5 = 0.0;

			// impostazione vettore territoriale

			for (int i = 0, nq = posizione.getNumeroQuadriMultipli(); i < nq; i++) {
				if (!(posizione.getQuadroMultiplo(i, 0).elementAt(0)).equals("") &&
					!((String) posizione.getQuadroMultiplo(i, 0).elementAt(0)).trim().equals("")) {
					// Clusters for this study come from gentr.txt; rows whose code falls outside 1
					// to 5 join no counter.
					territorialita = CalcoloSet.getClusterTerritoriale("gentr.txt",
						(String) posizione.getQuadroMultiplo(i, 0).elementAt(0));
					cl1 = (territorialita == 1) ? cl1 + 1 : cl1;
					cl2 = (territorialita == 2) ? cl2 + 1 : cl2;
					cl3 = (territorialita == 3) ? cl3 + 1 : cl3;
					cl4 = (territorialita == 4) ? cl4 + 1 : cl4;
					cl5 = (territorialita == 5) ? cl5 + 1 : cl5;
				}
			}

			clustersTerritoriali = new double[] {
				cl1, cl2, cl3, cl4, cl5};
		}
		return clustersTerritoriali;
	}

	/**
	 * Ritorna il vettore contenente le scritte che rappresentano le decodifiche dei gruppi omogenei
	 * @return il vettore contenente le scritte che rappresentano le decodifiche dei gruppi omogenei.
	 */
	public String[] getDescrizioniGruppiOmogenei()
	{
		return new String[] {
			"Grandi imprese di onoranze funebri",
			"Imprese di onoranze funebri di medie dimensioni",
			"Agenzie con servizi esternalizzati",
			"Imprese di onoranze funebri che completano l'offerta con lavorazione marmi e/o vendita di servizi singoli",
			"Piccole imprese di onoranze funebri", "Imprese di servizi"};
	}

//---------+---------+---------+---------+---------+---------+---------+---------+---------+---------+
	// REGRESSIONE
//---------+---------+---------+---------+---------+---------+---------+---------+---------+---------+
	/**
	 * Calcola il calcolo dei dati aziendali con la presentazione sottoforma di vettore assegnato ad ogni attributo base
	 * @return il vettore con i risultati
	 */
	public Vector getRegressione() throws Exception
	{
		Vector risultato = new Vector();

		try {
			double valore;

			// costo servizi erogati (bil.attivo)
			double zcvProd = max(
				(getDoubleValue("F00101") +
				 getDoubleValue("F00901") +
				 getDoubleValue("F01001")) -
				getDoubleValue("F00501")
				, 0.0);

			risultato.addElement(new Double(zcvProd)); //Costi dei ricavi
			// inizializzazione delle variabili globali singole
			setValueInGericoModel("Cv", zcvProd);
			addRegr(getModel("Cv"));

			// costi netti ricavi (bil.attivo e scorte carico)
			double zcvProdSpese = max(
				(getDoubleValue("F00101") +
				 getDoubleValue("F00901") +
				 getDoubleValue("F01001")) -
				getDoubleValue("F00501") -
				getDoubleValue("D04101"), 0.0);

			risultato.addElement(new Double(zcvProdSpese)); //Costi dei ricavi
			// inizializzazione delle variabili globali singole
			setValueInGericoModel("CvProdSpese", zcvProdSpese);
			addRegr(getModel("CvProdSpese"));

			// Built on the floored cost, not the version that subtracts D04101.
			double cvProdSpeseAcqServ = zcvProd + getDoubleValue("F01301"); //Costo dei ric.(diff.fatt. spun.spes.acq serv.)
			risultato.addElement(new Double(cvProdSpeseAcqServ));
			// inizializzazione delle variabili globali singole
			setValueInGericoModel("CvProdSpeseAcqServ",
								  cvProdSpeseAcqServ);
			addRegr(getModel("CvProdSpeseAcqServ"));

			//spese servizi sostenute x acquisto servizi
			double spesAcquServ = getDoubleValue("F01301");
			risultato.addElement(new Double(spesAcquServ));
			// inizializzazione delle variabili globali singole
			setValueInGericoModel("SpesAcquServ", spesAcquServ);
			addRegr(getModel("SpesAcquServ"));

			// spese per lavoro dipendente
			double speseLavDip = getDoubleValue("F01201") -
								 getDoubleValue("X00101") +
								 getDoubleValue("X00201");


			// spese per il lav.dip
			risultato.addElement(new Double(speseLavDip));
			// inizializzazione delle variabili globali singole
			setValueInGericoModel("SpeseLavDip", speseLavDip);
			addRegr(getModel("SpeseLavDip"));

			// prev. asso. prev. coll. e fami.
			double sociPrevAsso;
			// When A01101 is nonzero it is added less one; when zero only A00701 and A00901 count.
			sociPrevAsso = (getDoubleValue("A01101") == 0.0) ? getDoubleValue(
					"A00701") +
						   getDoubleValue("A00901") :
						   getDoubleValue("A00701") +
						   getDoubleValue("A00901") +
						   getDoubleValue("A01101") - 1;
			 ;

			//soci di associaz. e collaboratori
			risultato.addElement(new Double(sociPrevAsso));
			// inizializzazione delle variabili globali singole
			setValueInGericoModel("SociPrevAssoPrevCollFami", (int) sociPrevAsso);
			addRegr(getModel("SociPrevAssoPrevCollFami"));

			// patrimonio totale
			double beni = getDoubleValue("F01101");
			risultato.addElement(new Double(beni));
			// inizializzazione delle variabili globali singole
			setValueInGericoModel("Beni", beni);
			addRegr(getModel("Beni"));

			double radiceBeni = 0;
			if (beni > 0.0) {
				// radice del patrimonio totale
				radiceBeni = Math.sqrt(beni);
			}
			risultato.addElement(new Double(radiceBeni));

			// clusters territoriali
			double numeroQuadri = posizione.getNumeroQuadriMultipli();
			// Only clusters 1, 2, 3 and 5 are read; cluster 4 (index 3) feeds no weighting.
			double nordOvest = getClustersTerritoriali()[0];
			double nordEst = getClustersTerritoriali()[1];
			double centro = getClustersTerritoriali()[2];
			double sudEst = getClustersTerritoriali()[4];

			// patrimonio totale ponderato
			double ponderato = 0;
			// Each weighting divides by all panels, including blank-code rows: sqrt 400 = 20 with
			// 1 of 4 panels gives 5.
			if (numeroQuadri > 0) {
				ponderato = radiceBeni * nordOvest / numeroQuadri;
			}
			risultato.addElement(new Double(ponderato));

			// patrimonio totale ponderato - 2
			ponderato = 0;
			if (numeroQuadri > 0) {
				ponderato = radiceBeni * centro / numeroQuadri;
			}
			risultato.addElement(new Double(ponderato));

			// patrimonio totale ponderato - 3
			ponderato = 0;
			if (numeroQuadri > 0) {
				// Clusters 2 and 5 are combined into one weight.
				ponderato = radiceBeni * (nordEst + sudEst) / numeroQuadri;
			}
			risultato.addElement(new Double(ponderato));

			double totaleServizi = (getDoubleValue("D05701") +
									getDoubleValue("D05801") +
									getDoubleValue("D05901"));

			//totale servizi effettuati
			risultato.addElement(new Double(totaleServizi));
			// inizializzazione delle variabili globali singole
			setValueInGericoModel("TotaNumeServEffe",
								  (int) totaleServizi);
			addRegr(getModel("TotaNumeServEffe"));

			double numeroCarri = getDoubleValue("E00101");
			// numero carri funebri
			risultato.addElement(new Double(numeroCarri));
			// inizializzazione delle variabili globali singole
			setValueInGericoModel("NumeCarrFuneMoto", (int) numeroCarri);
			addRegr(getModel("NumeCarrFuneMoto"));

			valore = getDoubleValue("D04101");
			// spesa per acquisto servizi dei regimi  funeb
			risultato.addElement(new Double(valore));
			// inizializzazione delle variabili globali singole
			setValueInGericoModel("SpesAcquServImprFuneCentServ", valore);
			addRegr(getModel("SpesAcquServImprFuneCentServ"));

			// impostazione
			impostaTerrPonderata();

		}
		catch (Exception ex) {
			MetodiUtili.logEccezioni(ex);
		}

		return risultato;
	}
}
