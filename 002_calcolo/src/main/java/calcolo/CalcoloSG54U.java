package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSG54U extends Calcolo {
	public CalcoloSG54U(Posizione posizione) {
		super(posizione);
	}

	public CalcoloSG54U(Posizione posizione, Object[] dati) {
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

		// Any exception is logged and then passed on to the caller.
		try {
			// Bilancio (attivo)
			double valTerreno = 0.0;

			double valAttivo =
				getDoubleValue("A00101") +
				getDoubleValue("A00201") +
				getDoubleValue("A00301") +
				getDoubleValue("A00401");
			risultato.addElement(new Double(valAttivo));
			risultato.addElement(new Double(getDoubleValue("D03501")));
			//accoglienza/informazione
			risultato.addElement(new Double(getDoubleValue("D00101"))); //prestiti
			risultato.addElement(new Double(getDoubleValue("D00301"))); //servizi informatici
			risultato.addElement(new Double(getDoubleValue("D00501"))); //impatto ecologico
			risultato.addElement(new Double(getDoubleValue("D00701"))); //informazione
			risultato.addElement(new Double(getDoubleValue("D00901"))); //registrazioni
			risultato.addElement(new Double(getDoubleValue("D01301")));
			risultato.addElement(new Double(getDoubleValue("D02401"))); //posto bambini
			risultato.addElement(new Double(getDoubleValue("D02903"))); //attività circoli

			//ricavi
			risultato.addElement(new Double(getDoubleValue("D03001"))); //aree
			risultato.addElement(new Double(getDoubleValue("D03003"))); //Flipper Videogiochi
			risultato.addElement(new Double(getDoubleValue("D03201"))); //Casse autom.
			risultato.addElement(new Double(getDoubleValue("D03301"))); //Locali per la produzione
			risultato.addElement(new Double(getDoubleValue("E00101"))); //sup. in proprietà
			risultato.addElement(new Double(getDoubleValue("E00201"))); //sup. in locazione
			risultato.addElement(new Double(getDoubleValue("E00301"))); //sup. esterna
			risultato.addElement(new Double(getDoubleValue("E00501"))); //sup. coperta adibita ad attività
			risultato.addElement(new Double(getDoubleValue("E00901"))); //numero automatici

			double sommaColonna2 = 0.0;
			double sommaColonna3 = 0.0;
			double sommaColonna4 = 0.0;
			double sommaColonna6 = 0.0;
			double sommaColonna12 = 0.0;

			// Each multiple-panel row is read by fixed column positions 2, 3, 4, 6 and 12 as
			// strings; a null or non-numeric cell throws, and the catch below logs it and passes
			// it on.
			for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++) {
				// Animazione contenuto tag VALORE1
				sommaColonna2 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(2)).doubleValue();

				// Animazione contenuto tag VALORE2
				sommaColonna3 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(3)).doubleValue();

				// Animazione contenuto tag VALORE3
				sommaColonna4 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(4)).doubleValue();

				// Animazione contenuto tag VALORE5
				sommaColonna6 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(6)).doubleValue();

				// Animazione contenuto tag VALORE11
				sommaColonna12 += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(12)).doubleValue();
			}

			// These five totals follow the nineteen single values, so consumers reading by
			// position rely on this order; adding an element earlier shifts every later index.
			risultato.addElement(new Double(sommaColonna2)); //totale accoglienza/informazione
			risultato.addElement(new Double(sommaColonna3)); //totale animazione
			risultato.addElement(new Double(sommaColonna4)); //totale servizi aggiuntivi
			risultato.addElement(new Double(sommaColonna6)); //totale pubblicità bar
			risultato.addElement(new Double(sommaColonna12)); //tot. costi spunta

			//percentuale ricavi biliardi e giochi elettrici sul fatturato
			double valTot = (getDoubleValue("D00201")
							 + //biliardi
							 getDoubleValue("D00401")
							 + //giochi elettrici
							 getDoubleValue("D00601")
							 + //apparecchi inter.
							 getDoubleValue("D00801")
							 + //diffusione musicale
							 getDoubleValue("D01001")
							 + //flipper videogiochi
							 getDoubleValue("D01201")
							 + //quiz
							 getDoubleValue("D01401"));

			risultato.addElement(new Double(valTot)); //altri ricavi
		}
		catch (Exception ex) {
			MetodiUtili.logEccezioni(ex);
			throw ex;
		}
		return risultato;
	}

	/**
	 * Calcola la suddivisione dei clusters territoriali
	 * @return il vettore contenente il valore dei clusters territoriali in formato double
	 */
	public double[] getClustersTerritoriali()
	{
		// The cluster counts are computed once and cached in the inherited field; later calls
		// return the same array even if the panels change afterwards.
		if (clustersTerritoriali == null)
		{
			int provincia;
			double cl1 = 0.0;
			double cl2 = 0.0;
			double cl3 = 0.0;
			double cl4 = 0.0;
			double cl5 = 0.0;

			// impostazione vettore territoriale

			for (int i = 0, nq = posizione.getNumeroQuadriMultipli(); i < nq; i++) {
				// Rows whose first cell is empty or only blanks are skipped, so they count in no
				// cluster but still count in the total number of panels used as a divisor
				// elsewhere.
				if (!(posizione.getQuadroMultiplo(i, 0).elementAt(0)).equals("") &&
					!((String) posizione.getQuadroMultiplo(i, 0).elementAt(0)).trim().equals("")) {
					provincia = CalcoloSet.getClusterProvincia("sgprovtr.txt",
						(String) posizione.getQuadroMultiplo(i, 0).elementAt(0));
					// Each valid row adds 1 to exactly one of five counters by its province code;
					// a code outside 1 to 5 adds to none, so the five counts can sum to less than
					// the number of rows.
					cl1 = (provincia == 1) ? cl1 + 1 : cl1;
					cl2 = (provincia == 2) ? cl2 + 1 : cl2;
					cl3 = (provincia == 3) ? cl3 + 1 : cl3;
					cl4 = (provincia == 4) ? cl4 + 1 : cl4;
					cl5 = (provincia == 5) ? cl5 + 1 : cl5;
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
		// The order of these descriptions is positional and must match the group indices produced
		// by the model.
		return new String[] {
			"Sale bowling", "Aree giochi dedicate ai bambini", "Sale biliardi",
			"Imprese di piccole dimensioni che gestiscono apparecchi da intrattenimento",
			"Imprese di grandi dimensioni che gestiscono apparecchi da intrattenimento",
			"Sale giochi"};
	}

	/**
	 * Calcola il calcolo dei dati aziendali con la presentazione sottoforma di vettore assegnato ad ogni attributo base
	 * @return il vettore con i risultati
	 */
	public Vector getRegressione() throws Exception
	{
		Vector risultato = new Vector();

		try {
			double valore;

			// Cost of revenues is F00101 + F00901 + F00901-like adds minus F00501, floored at
			// zero: 100 + 20 + 5 - 150 gives 0, not -25.
			double cvProd = max(
				(getDoubleValue("F00101") +
				 getDoubleValue("F00901") +
				 getDoubleValue("F01001")) -
				getDoubleValue("F00501")
				, 0.0);
			risultato.addElement(new Double(cvProd)); //Costo dei ric.(diff.fatt. spun.spes.acq serv.)
			setValueInGericoModel("CvProd", cvProd);
			// Each value is stored in the model before addRegr reads it back through getModel, so
			// the set call must come first.
			addRegr(getModel("CvProd"));

			double cvProdSpesAcq = cvProd + getDoubleValue("F01301");
			risultato.addElement(new Double(cvProdSpesAcq)); //Costo dei ric.(diff.fatt. spun.spes.acq serv.)
			setValueInGericoModel("CvProdSpesAcq", cvProdSpesAcq);
			addRegr(getModel("CvProdSpesAcq"));

			double spesAcquServ = getDoubleValue("F01301");
			risultato.addElement(new Double(spesAcquServ)); //spese per acquisto servizi
			setValueInGericoModel("SpesAcquServ", spesAcquServ);
			addRegr(getModel("SpesAcquServ"));

			double speseLavDip = getDoubleValue("F01201") -
								 getDoubleValue("X00101") +
								 getDoubleValue("X00201");
			risultato.addElement(new Double(speseLavDip)); //spese per il lav.dip
			setValueInGericoModel("SpeseLavDip", speseLavDip);
			addRegr(getModel("SpeseLavDip"));

			// When A01101 is zero the count is A00701 + A00901; otherwise A01101 is added less
			// one, e.g. 2 + 1 + 3 - 1 = 5.
			double sociAssoColl = (getDoubleValue("A01101") == 0.0) ? getDoubleValue(
				"A00701") +
								  getDoubleValue("A00901") :
								  getDoubleValue("A00701") +
								  getDoubleValue("A00901") +
								  getDoubleValue("A01101") - 1;
			 ;
			risultato.addElement(new Double(sociAssoColl)); //soci di associaz. e collaboratori
			// The model receives the truncated integer while the result vector keeps the double.
			setValueInGericoModel("SociAssoColl", (int) sociAssoColl);
			addRegr(getModel("SociAssoColl"));

			double speseLavDipSpeseAcqServ = speseLavDip + spesAcquServ;
			//spese per il lav.dip e servizi acquistati
			risultato.addElement(new Double(speseLavDipSpeseAcqServ));
			setValueInGericoModel("SpeseLavDipSpeseAcqServ",
								  speseLavDipSpeseAcqServ);
			addRegr(getModel("SpeseLavDipSpeseAcqServ"));

			valore = getDoubleValue("E00101");
			risultato.addElement(new Double(valore)); //PB
			setValueInGericoModel("PistBowl", (int) valore);
			addRegr(getModel("PistBowl"));

			double bilVidApp = getDoubleValue("E00301");
			// Bilardi
			bilVidApp += getDoubleValue("E00401");
			//ping pong elettr.

			bilVidApp += getDoubleValue("E00501");
			// Flipper
			bilVidApp += getDoubleValue("E00601");
			// AppInter
			bilVidApp += getDoubleValue("E00701");
			// Sim.Mot
			bilVidApp += getDoubleValue("E00801");
			// biliardini
			bilVidApp += getDoubleValue("E00901");
			// ping pong tav
			bilVidApp += getDoubleValue("E01001");
			// Vid.Game
			bilVidApp += getDoubleValue("E01201");
			// Calcetto
			risultato.addElement(new Double(bilVidApp));
			setValueInGericoModel("BilVidAppSimTavPingCalc", (int) bilVidApp);
			addRegr(getModel("BilVidAppSimTavPingCalc"));

			// impostazione vettore territoriale
			double localDestRic = 0;
			String quadro = "";
			double numeroQuadri = posizione.getNumeroQuadriMultipli();
			// Column 3 of every panel is summed; with no panels the sum stays 0.
			for (int i = 0; numeroQuadri > 0.0 && i < numeroQuadri; i++) {
				localDestRic += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(3)).doubleValue();
			}

			// Only clusters 2 and 5 (indices 1 and 4) weight the asset root.
			double totaleClusters = getClustersTerritoriali()[1] + getClustersTerritoriali()[4];

			risultato.addElement(new Double(localDestRic));
			setValueInGericoModel("LocaDestRic", (int) localDestRic);
			addRegr(getModel("LocaDestRic"));

			double beni = getDoubleValue("F01101");
			risultato.addElement(new Double(beni)); //Patrimonio totale
			setValueInGericoModel("Beni", beni);
			addRegr(getModel("Beni"));

			double radiceBeni = 0.0;
			if (beni > 0.0) {
				radiceBeni = Math.sqrt(beni);
			}
			risultato.addElement(new Double(radiceBeni)); //radice del patrimonio totale

			double ponderato = 0;
			// Weighted assets are sqrt(beni) times the share of panels in clusters 2 and 5: beni
			// 400, 1 of 2 panels gives 20 * 1 / 2 = 10; with no panels it stays 0.
			if (numeroQuadri > 0) {
				ponderato = radiceBeni * totaleClusters / numeroQuadri;
			}
			risultato.addElement(new Double(ponderato)); //patrimonio totale ponderato

			// impostazione
			impostaTerrPonderata();
		}
		catch (Exception ex) {
			MetodiUtili.logEccezioni(ex);
			throw ex;
		}
		return risultato;
	}

}
