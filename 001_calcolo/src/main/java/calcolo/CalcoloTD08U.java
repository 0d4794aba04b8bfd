/*
 * Assembles the inputs for one sector's calculation on top of Calcolo, reading coded fields of the
 * current Posizione through the inherited getDoubleValue and related helpers.
 * getDescrizioniGruppiOmogenei returns 28 fixed group descriptions. getAD turns the fields into a
 * flat vector of doubles, some copied as they are and some turned into 0/1 flags. getRegressione
 * derives capital-intensity measures, writes several named values into the model with
 * setValueInGericoModel followed by addRegr, and returns a separate vector of regressors. The
 * vectors carry no names, so each value's meaning is its position, and reordering or skipping an
 * append shifts every later value; both methods log any exception and return whatever was appended
 * before it.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

//__________________________________________________________________________
public class CalcoloTD08U extends Calcolo {

	//______________________________________________________________________
	public CalcoloTD08U(Posizione posizione) {
		super(posizione);
	}

	/**
	 * Same as the single-argument constructor, but also hands the extra parametri array to
	 * Calcolo.
	 */
	public CalcoloTD08U(Posizione posizione, Object[] parametri) {
	    super(posizione, parametri);
	}

	//______________________________________________________________________
	public String[] getDescrizioniGruppiOmogenei () {
		// A new array of 28 descriptions is built on every call, so a caller that changes its copy
		// does not affect later calls.
		return new String[] {
									   "Imprese specializzate nella produzione di calzature in legno",
									   "Produttori di grandi dimensioni di calzature per donna",
									   "Imprese specializzate nella produzione di mocassini",
									   "Produttori di calzature da uomo con parziale esternalizzazione della lavorazione della tomaia",
									   "Suolifici",
									   "Produttori di calzature da uomo con lavorazione interna della tomaia",
									   "Trancerie di piccole dimensioni",
									   "Produttori di calzature con forte affidamento della lavorazione della tomaia prevalentemente ad imprese estere",
									   "Monocommittenti specializzati nelle lavorazioni della tomaia",
									   "Imprese specializzate nella produzione di calzature tecnico-sportive",
									   "Imprese in conto terzi specializzate nella lavorazione del tacco e salvatacco",
									   "Imprese specializzate nella produzione di calzature da bambino",
									   "Imprese in conto terzi specializzate nella produzione di fondi iniettati",
									   "Produttori di calzature da donna con forte esternalizzazione delle fasi di lavorazione",
									   "Imprese specializzate nella produzione di pantofole",
									   "Produttori di calzature da donna con lavorazione interna della tomaia",
									   "Produttori di calzature prevalentemente per donna con ciclo fortemente integrato",
									   "Imprese in conto terzi specializzate nella produzione e/o lavorazione di accessori e altre componenti della calzatura",
									   "Imprese in conto terzi specializzate nella produzione di calzature da donna",
									   "Imprese in conto terzi specializzate nel taglio automatico",
									   "Imprese in conto terzi specializzate nel montaggio",
									   "Imprese in conto terzi specializzate nella lavorazione del fondo",
									   "Solettifici",
									   "Produttori di calzature da donna in pelle sintetica",
									   "Tacchifici",
									   "Terzisti di più grandi dimensioni specializzati nelle lavorazioni di giunteria/orlatura",
									   "Terzisti specializzati nelle lavorazioni di giunteria/orlatura",
									   "Produttori di calzature da donna con parziale esternalizzazione della lavorazione della tomaia"
								   };

	}

	//______________________________________________________________________
	public Vector getAD () {
		// Values are appended strictly in the order below; nothing else tells a reader of the
		// vector which field sits at which index.
		Vector ad = new Vector();
		try {
			// Sum of the nine D068-D076 percentages; it is used only as the gate percTot==100 on
			// the band flags further down, and never appended itself.
			double percTot=0;
			/* *********** CONDIZIONI TEST A01 E B00 *********** */
			percTot = getDoubleValue("D06801")+getDoubleValue("D06901")+
					getDoubleValue("D07001")+getDoubleValue("D07101")+
					getDoubleValue("D07201")+getDoubleValue("D07301")+
					getDoubleValue("D07401")+getDoubleValue("D07501")+getDoubleValue("D07601");
			// The eight A001-A008 fields are summed and divided by the constant 312, e.g. a total
			// of 624 yields 2.0; all-zero fields yield 0.
			ad.addElement(new Double ((getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301")+getDoubleValue("A00401")+
									   getDoubleValue("A00501")+getDoubleValue("A00601")+getDoubleValue("A00701")+getDoubleValue("A00801"))/312));
			ad.addElement(new Double (getDoubleValue("A01101")));
			// The three B values come from getSommaUnitaLocali rather than getDoubleValue, unlike
			// the neighbouring fields.
			ad.addElement(new Double (getSommaUnitaLocali("B00301")));
			ad.addElement(new Double (getSommaUnitaLocali("B00501")));
			ad.addElement(new Double (getSommaUnitaLocali("B00701")));
			/* **************** CONDIZIONI TEST C e D **************** */
			ad.addElement(new Double (getDoubleValue("C00201")));
			ad.addElement(new Double (getDoubleValue("C00401")));
			// C00601 is not copied: it becomes two flags, the first 1 only when the code is
			// exactly 1, the second 1 only when it is exactly 3; any other code, including 2 or 0,
			// appends 0 and 0.
			if (getDoubleValue("C00601")==1)
				ad.addElement(new Double (1));
			else
				ad.addElement(new Double (0));
			if (getDoubleValue("C00601")==3)
				ad.addElement(new Double (1));
			else
				ad.addElement(new Double (0));
			ad.addElement(new Double (getDoubleValue("C00701")));
			ad.addElement(new Double (getDoubleValue("C01401")));
			ad.addElement(new Double (getDoubleValue("C01601")));
			ad.addElement(new Double (getDoubleValue("C01001")));
			// D08601 sits among the C fields here, so its position is fixed after C01001 and
			// before the C02001 flag.
			ad.addElement(new Double (getDoubleValue("D08601")));
			// Codes 1 and 2 of C02001 collapse into the same flag value 1; every other code gives
			// 0.
			if (getDoubleValue("C02001")==1 || getDoubleValue("C02001")==2)
				ad.addElement(new Double (1));
			else
				ad.addElement(new Double (0));
			ad.addElement(new Double (getDoubleValue("C02101")));
			ad.addElement(new Double (getDoubleValue("C02201")));
			ad.addElement(new Double (getDoubleValue("C02301")));
			ad.addElement(new Double (getDoubleValue("C02501")));
			ad.addElement(new Double (getDoubleValue("C02601")));
			ad.addElement(new Double (getDoubleValue("C02701")));
			ad.addElement(new Double (getDoubleValue("C02801")));
			ad.addElement(new Double (getDoubleValue("C02901")));
			ad.addElement(new Double (getDoubleValue("C03401")));
			ad.addElement(new Double (getDoubleValue("D00101")));
			ad.addElement(new Double (getDoubleValue("D00201")));
			ad.addElement(new Double (getDoubleValue("D00301")));
			ad.addElement(new Double (getDoubleValue("D00401")));
			ad.addElement(new Double (getDoubleValue("D00501")));
			ad.addElement(new Double (getDoubleValue("D00701")));
			ad.addElement(new Double (getDoubleValue("D00901")));
			ad.addElement(new Double (getDoubleValue("D01001")));
			ad.addElement(new Double (getDoubleValue("D01101")));
			ad.addElement(new Double (getDoubleValue("D01201")));
			ad.addElement(new Double (getDoubleValue("D01301")));
			ad.addElement(new Double (getDoubleValue("D01701")));
			ad.addElement(new Double (getDoubleValue("D01801")));
			ad.addElement(new Double (getDoubleValue("D01901")));
			ad.addElement(new Double (getDoubleValue("D02001")));
			ad.addElement(new Double (getDoubleValue("D02101")));
			ad.addElement(new Double (getDoubleValue("D02201")));
			ad.addElement(new Double (getDoubleValue("D02301")));
			// Sub-fields such as D02303, D02702 and D02703 each take their own slot, in the same
			// order as their codes.
			ad.addElement(new Double (getDoubleValue("D02303")));
			ad.addElement(new Double (getDoubleValue("D02401")));
			ad.addElement(new Double (getDoubleValue("D02501")));
			ad.addElement(new Double (getDoubleValue("D02503")));
			ad.addElement(new Double (getDoubleValue("D02601")));
			ad.addElement(new Double (getDoubleValue("D02701")));
			ad.addElement(new Double (getDoubleValue("D02702")));
			ad.addElement(new Double (getDoubleValue("D02703")));
			ad.addElement(new Double (getDoubleValue("D02801")));
			ad.addElement(new Double (getDoubleValue("D02802")));
			ad.addElement(new Double (getDoubleValue("D02803")));
			ad.addElement(new Double (getDoubleValue("D02901")));
			ad.addElement(new Double (getDoubleValue("D02902")));
			ad.addElement(new Double (getDoubleValue("D02903")));
			ad.addElement(new Double (getDoubleValue("D03001")));
			ad.addElement(new Double (getDoubleValue("D03002")));
			ad.addElement(new Double (getDoubleValue("D03003")));
			ad.addElement(new Double (getDoubleValue("D03101")));
			ad.addElement(new Double (getDoubleValue("D03102")));
			ad.addElement(new Double (getDoubleValue("D03103")));
			ad.addElement(new Double (getDoubleValue("D03201")));
			ad.addElement(new Double (getDoubleValue("D03202")));
			ad.addElement(new Double (getDoubleValue("D03203")));
			ad.addElement(new Double (getDoubleValue("D03301")));
			ad.addElement(new Double (getDoubleValue("D03302")));
			ad.addElement(new Double (getDoubleValue("D03303")));
			ad.addElement(new Double (getDoubleValue("D03401")));
			ad.addElement(new Double (getDoubleValue("D03402")));
			ad.addElement(new Double (getDoubleValue("D03403")));
			ad.addElement(new Double (getDoubleValue("D03501")));
			ad.addElement(new Double (getDoubleValue("D03502")));
			ad.addElement(new Double (getDoubleValue("D03503")));
			ad.addElement(new Double (getDoubleValue("D03601")));
			ad.addElement(new Double (getDoubleValue("D03602")));
			ad.addElement(new Double (getDoubleValue("D03603")));
			ad.addElement(new Double (getDoubleValue("D03701")));
			ad.addElement(new Double (getDoubleValue("D03702")));
			ad.addElement(new Double (getDoubleValue("D03703")));
			ad.addElement(new Double (getDoubleValue("D03801")));
			ad.addElement(new Double (getDoubleValue("D03802")));
			ad.addElement(new Double (getDoubleValue("D03803")));
			ad.addElement(new Double (getDoubleValue("D03901")));
			ad.addElement(new Double (getDoubleValue("D03902")));
			ad.addElement(new Double (getDoubleValue("D03903")));
			ad.addElement(new Double (getDoubleValue("D04001")));
			ad.addElement(new Double (getDoubleValue("D04002")));
			ad.addElement(new Double (getDoubleValue("D04003")));
			ad.addElement(new Double (getDoubleValue("D04101")));
			ad.addElement(new Double (getDoubleValue("D04102")));
			ad.addElement(new Double (getDoubleValue("D04201")));
			ad.addElement(new Double (getDoubleValue("D04202")));
			ad.addElement(new Double (getDoubleValue("D04203")));
			ad.addElement(new Double (getDoubleValue("D04204")));
			ad.addElement(new Double (getDoubleValue("D04401")));
			ad.addElement(new Double (getDoubleValue("D04402")));
			ad.addElement(new Double (getDoubleValue("D04403")));
			ad.addElement(new Double (getDoubleValue("D04404")));
			ad.addElement(new Double (getDoubleValue("D04501")));
			ad.addElement(new Double (getDoubleValue("D04502")));
			ad.addElement(new Double (getDoubleValue("D04601")));
			ad.addElement(new Double (getDoubleValue("D04602")));
			ad.addElement(new Double (getDoubleValue("D04603")));
			ad.addElement(new Double (getDoubleValue("D04604")));
			ad.addElement(new Double (getDoubleValue("D04701")));
			ad.addElement(new Double (getDoubleValue("D04702")));
			ad.addElement(new Double (getDoubleValue("D04703")));
			ad.addElement(new Double (getDoubleValue("D04801")));
			ad.addElement(new Double (getDoubleValue("D04901")));
			ad.addElement(new Double (getDoubleValue("D05401")));
			ad.addElement(new Double (getDoubleValue("D05501")));
			ad.addElement(new Double (getDoubleValue("D05502")));
			ad.addElement(new Double (getDoubleValue("D05701")));
			ad.addElement(new Double (getDoubleValue("D05801")));
			ad.addElement(new Double (getDoubleValue("D05802")));
			ad.addElement(new Double (getDoubleValue("D05901")));
			ad.addElement(new Double (getDoubleValue("D05902")));
			ad.addElement(new Double (getDoubleValue("D06001")));
			ad.addElement(new Double (getDoubleValue("D06101")));
			ad.addElement(new Double (getDoubleValue("D06201")));
			ad.addElement(new Double (getDoubleValue("D06301")));
			ad.addElement(new Double (getDoubleValue("D06401")));
			ad.addElement(new Double (getDoubleValue("D06701")));
			// Only some of the D068-D076 fields are added here, even though all of them feed
			// percTot.
			ad.addElement(new Double (getDoubleValue("D06801")));
			ad.addElement(new Double (getDoubleValue("D07101")));
			ad.addElement(new Double (getDoubleValue("D07201")));
			ad.addElement(new Double (getDoubleValue("D07301")));
			ad.addElement(new Double (getDoubleValue("D07401")));
			ad.addElement(new Double (getDoubleValue("D07501")));
			ad.addElement(new Double (getDoubleValue("D07601")));
			// D07901 is copied before the band flags even though it is not among the fields that
			// feed percTot.
			ad.addElement(new Double (getDoubleValue("D07901")));
			// Percentage bands, only when the D068-D076 shares add up to 100
			if (percTot==100 && getDoubleValue("D07701")==100)
				ad.addElement(new Double (1));
			else
				ad.addElement(new Double (0));
			// The four D07701 flags are mutually exclusive: 100, from 80 up to but excluding 100,
			// above 0 and below 60, and exactly 0; a value of 70 sets none of them, and so does
			// any value when percTot differs from 100.
			if (percTot==100 && getDoubleValue("D07701")>=80 && getDoubleValue("D07701")<100)
				ad.addElement(new Double (1));
			else
				ad.addElement(new Double (0));
			if (percTot==100 && getDoubleValue("D07701")>0 && getDoubleValue("D07701")<60)
				ad.addElement(new Double (1));
			else
				ad.addElement(new Double (0));
			if (percTot==100 && getDoubleValue("D07701")==0)
				ad.addElement(new Double (1));
			else
				ad.addElement(new Double (0));
			// The D07801 bands differ from the D07701 ones: 100, [80,100), [60,80) and 0, so for
			// example 65 sets only the third flag while 30 sets none.
			if (percTot==100 && getDoubleValue("D07801")==100)
				ad.addElement(new Double (1));
			else
				ad.addElement(new Double (0));
			if (percTot==100 && getDoubleValue("D07801")>=80 && getDoubleValue("D07801")<100)
				ad.addElement(new Double (1));
			else
				ad.addElement(new Double (0));
			if (percTot==100 && getDoubleValue("D07801")>=60 && getDoubleValue("D07801")<80)
				ad.addElement(new Double (1));
			else
				ad.addElement(new Double (0));
			if (percTot==100 && getDoubleValue("D07801")==0)
				ad.addElement(new Double (1));
			else
				ad.addElement(new Double (0));
			// D08001 gets only three flags, 100, (0,60) and 0, still gated on percTot being
			// exactly 100.
			if (percTot==100 && getDoubleValue("D08001")==100)
				ad.addElement(new Double (1));
			else
				ad.addElement(new Double (0));
			if (percTot==100 && getDoubleValue("D08001")>0 && getDoubleValue("D08001")<60)
				ad.addElement(new Double (1));
			else
				ad.addElement(new Double (0));
			if (percTot==100 && getDoubleValue("D08001")==0)
				ad.addElement(new Double (1));
			else
				ad.addElement(new Double (0));
			// D08401 is copied here as a raw value; getRegressione reads the same field again as
			// its Var1 input.
			ad.addElement(new Double (getDoubleValue("D08101")));
			ad.addElement(new Double (getDoubleValue("D08201")));
			ad.addElement(new Double (getDoubleValue("D08401")));
			// The E fields follow as raw values; codes that are not listed, such as E01601 or
			// E04101, take no slot.
			ad.addElement(new Double (getDoubleValue("E00101")));
			ad.addElement(new Double (getDoubleValue("E00201")));
			ad.addElement(new Double (getDoubleValue("E00301")));
			ad.addElement(new Double (getDoubleValue("E00401")));
			ad.addElement(new Double (getDoubleValue("E00501")));
			ad.addElement(new Double (getDoubleValue("E00601")));
			ad.addElement(new Double (getDoubleValue("E00701")));
			ad.addElement(new Double (getDoubleValue("E00801")));
			ad.addElement(new Double (getDoubleValue("E00901")));
			ad.addElement(new Double (getDoubleValue("E01001")));
			ad.addElement(new Double (getDoubleValue("E01101")));
			ad.addElement(new Double (getDoubleValue("E01201")));
			ad.addElement(new Double (getDoubleValue("E01301")));
			ad.addElement(new Double (getDoubleValue("E01401")));
			ad.addElement(new Double (getDoubleValue("E01501")));
			ad.addElement(new Double (getDoubleValue("E01801")));
			ad.addElement(new Double (getDoubleValue("E01901")));
			ad.addElement(new Double (getDoubleValue("E02001")));
			ad.addElement(new Double (getDoubleValue("E02101")));
			ad.addElement(new Double (getDoubleValue("E02201")));
			ad.addElement(new Double (getDoubleValue("E02301")));
			ad.addElement(new Double (getDoubleValue("E02401")));
			ad.addElement(new Double (getDoubleValue("E02501")));
			ad.addElement(new Double (getDoubleValue("E02601")));
			ad.addElement(new Double (getDoubleValue("E02701")));
			ad.addElement(new Double (getDoubleValue("E02801")));
			ad.addElement(new Double (getDoubleValue("E02901")));
			ad.addElement(new Double (getDoubleValue("E03001")));
			ad.addElement(new Double (getDoubleValue("E03101")));
			ad.addElement(new Double (getDoubleValue("E03201")));
			ad.addElement(new Double (getDoubleValue("E03301")));
			ad.addElement(new Double (getDoubleValue("E03401")));
			ad.addElement(new Double (getDoubleValue("E03501")));
			ad.addElement(new Double (getDoubleValue("E03601")));
			ad.addElement(new Double (getDoubleValue("E03701")));
			ad.addElement(new Double (getDoubleValue("E03801")));
			ad.addElement(new Double (getDoubleValue("E03901")));
			ad.addElement(new Double (getDoubleValue("E04001")));
			ad.addElement(new Double (getDoubleValue("E04201")));
			ad.addElement(new Double (getDoubleValue("E04301")));
			ad.addElement(new Double (getDoubleValue("E04501")));
			ad.addElement(new Double (getDoubleValue("E04701")));
		} catch (Exception e) {
			// On any exception the partial vector is still returned after logging, so a failure
			// part-way yields fewer elements than a full run.
			MetodiUtili.logEccezioni (e);
		}
		return ad;
	}

	//______________________________________________________________________
	public Vector getRegressione () {
		// Only values added with regressori.addElement end up in this vector; Var1, SpeseLavDip
		// and Beni reach the model alone.
		Vector regressori = new Vector();
		try {
			// The returned weights are read at indices 3 and 6 at the end of the method, so the
			// array must have at least seven entries or the final step throws and is caught below.
			double[] clusters = this.getClustersTerritoriali("sd08ter.txt", new String[]{"B00101"}, false, false);
			// The territorial weighting is applied before any model value is written below.
			this.impostaTerrPonderata(clusters);
			// VAR1 --> LVA
			setValueInGericoModel("Var1", getDoubleValue ("D08401"));
			// Each model entry is first written with setValueInGericoModel and then fetched with
			// getModel to pass to addRegr; the same pair recurs for every named value that
			// follows.
			addRegr(getModel("Var1"));
			// LIVELLO DI INTENSITA' DI CAPITALE
			double iCapitale = 0;
			// When F01101 is not positive iCapitale stays 0, which avoids a division by zero and
			// makes every threshold test below true with ratio 0, e.g. D08401=50 and F01101=200
			// give 250, while F01101=0 gives 0.
			if (getDoubleValue("F01101")>0) {
				iCapitale = getDoubleValue("D08401")*1000/getDoubleValue("F01101");
			}
			double liva = 0;
			// LIVA (ex G)
			if (getDoubleValue("D08401")<getDoubleValue("X00401") && getDoubleValue("F01401")<getDoubleValue("X00301")) {
				liva = getDoubleValue("D08401")/getDoubleValue("X00401");
			} else {
				liva = 1.0;
			}
			// GSOPRA
			double spese = calcolaAbbattimentoF12();
			// The value from calcolaAbbattimentoF12 is kept in spese because it is also appended
			// to regressori later as GAMMSOPRA.
			setValueInGericoModel ("SpeseLavDip", spese);
			addRegr(getModel("SpeseLavDip"));
			// GBENI
			double immobiliz = getDoubleValue("F01101")*liva;
			setValueInGericoModel ("Beni", immobiliz);
			addRegr(getModel("Beni"));
			// V01 --> CV (AD per AD)
			regressori.addElement(new Double (getCvProdCond()));
			// getCvProdCond is called once for the vector and again for the model, so both hold
			// the same value only if the call has no side effects between the two reads.
			setValueInGericoModel ("CvProd", getCvProdCond());
			addRegr(getModel("CvProd"));
			// V02 --> GCOSTINV (AD per AD)
			if (((Double)regressori.elementAt(0)).doubleValue() <= 650000)
				regressori.addElement(new Double (((Double)regressori.elementAt(0)).doubleValue()));
			else
				regressori.addElement(new Double (650000));
			// GTERZI
			regressori.addElement(new Double (getDoubleValue("F01301")));
			// F01301 is used both as a regressor and as the SpeseAcqSer model entry.
			setValueInGericoModel ("SpeseAcqSer", getDoubleValue("F01301"));
			addRegr(getModel("SpeseAcqSer"));
			// GAMMSOPRA
			regressori.addElement(new Double (spese));
			// APPCV
			regressori.addElement(new Double (getSociNew(1)));
			// getSociNew, getColNew and getSociFam are each called twice with argument 1, once per
			// destination.
			setValueInGericoModel ("SociNewPerc", getSociNew(1));
			addRegr(getModel("SociNewPerc"));
			// APPGCV
			regressori.addElement(new Double (getColNew(1)));
			setValueInGericoModel ("ColNew", getColNew(1));
			addRegr(getModel("ColNew"));
			// APP
			regressori.addElement(new Double (getSociFam(1)));
			setValueInGericoModel ("SociFamPerc", getSociFam(1));
			addRegr(getModel("SociFamPerc"));
			// GBENI
			regressori.addElement(new Double (immobiliz));
			// GBENIL<=300
			if (iCapitale<300)
				regressori.addElement(new Double (getDoubleValue("F01101")*iCapitale/300));
			else
				regressori.addElement(new Double (getDoubleValue("F01101")));
			// GBENIsfr
			double radiceBeni = 0;
			// The guard keeps radiceBeni at 0 for zero or negative F01101, since Math.pow of a
			// negative number to 0.5 would give NaN.
			if (getDoubleValue("F01101")>0)
				radiceBeni = Math.pow(getDoubleValue("F01101"),0.5);
			// The base term of each power family is scaled by liva, while its threshold variants
			// are scaled by iCapitale over the threshold instead.
			regressori.addElement(new Double (radiceBeni*liva));
			// GBENIsfrL<=700
			if (iCapitale<700)
				regressori.addElement(new Double (radiceBeni*(iCapitale/700)));
			else
				regressori.addElement(new Double (radiceBeni));
			// GBENIsfrH<=900
			if (iCapitale<900)
				regressori.addElement(new Double (radiceBeni*(iCapitale/900)));
			else
				regressori.addElement(new Double (radiceBeni));
			// GBENIw
			double btang2 = 0;
			// Same pattern with exponent 0.6, e.g. F01101=10000 gives about 251.19, and with
			// iCapitale=250 the L<=300 variant is about 251.19*250/300, roughly 209.3.
			if (getDoubleValue("F01101")>0)
				btang2 = Math.pow(getDoubleValue("F01101"),0.6);
			regressori.addElement(new Double (btang2*liva));
			// GBENIwL<=300
			if (iCapitale<300)
				regressori.addElement(new Double (btang2*iCapitale/300));
			else
				regressori.addElement(new Double (btang2));
			// GBENIwM<=500
			if (iCapitale<500)
				regressori.addElement(new Double (btang2*iCapitale/500));
			else
				regressori.addElement(new Double (btang2));
			// GBENIwH<=1000
			if (iCapitale<1000)
				regressori.addElement(new Double (btang2*iCapitale/1000));
			else
				regressori.addElement(new Double (btang2));
			// GBENIsfrw
			double btang3 = 0;
			// Exponent 0.7 family with thresholds 500 and 600.
			if (getDoubleValue("F01101")>0)
				btang3 = Math.pow(getDoubleValue("F01101"),0.7);
			regressori.addElement(new Double (btang3*liva));
			// GBENIsfrwL<=500
			if (iCapitale<500)
				regressori.addElement(new Double (btang3*iCapitale/500));
			else
				regressori.addElement(new Double (btang3));
			// GBENIsfrwH<=600
			if (iCapitale<600)
				regressori.addElement(new Double (btang3*iCapitale/600));
			else
				regressori.addElement(new Double (btang3));
			// GBENIsf07
			double btang4 = 0;
			// Exponent 0.8 family with thresholds 300 and 500.
			if (getDoubleValue("F01101")>0)
				btang4 = Math.pow(getDoubleValue("F01101"),0.8);
			regressori.addElement(new Double (btang4*liva));
			// GBENIsf07M<=300
			if (iCapitale<300)
				regressori.addElement(new Double (btang4*iCapitale/300));
			else
				regressori.addElement(new Double (btang4));
			// GBENIsf07H<=500
			if (iCapitale<500)
				regressori.addElement(new Double (btang4*iCapitale/500));
			else
				regressori.addElement(new Double (btang4));
			// Exponent 0.9 family: a liva-scaled base term plus a single variant with threshold
			// 500.
			double btang5 = 0;
			if (getDoubleValue("F01101")>0)
				btang5 = Math.pow(getDoubleValue("F01101"),0.9);
			regressori.addElement(new Double (btang5*liva));
			if (iCapitale<500)
				regressori.addElement(new Double (btang5*iCapitale/500));
			else
				regressori.addElement(new Double (btang5));
			// Share of territorial clusters 3 and 6 over the compiled local units
			double G0cont = getUnitaLocaliCompilate(new String[]{"B00401","B00501","B00601","B00801"});
			// G0cont counts compiled local units among four B fields; the guard avoids dividing by
			// zero.
			if (G0cont!=0) {
				// With radiceBeni=100, cluster weights 0.2 and 0.3, G0cont=2 and liva=1, the value
				// added is 25.
				regressori.addElement(new Double (radiceBeni*(clusters[3]+clusters[6])/G0cont*liva));
			} else {
				// With no compiled units the slot is still filled with 0 so the vector keeps its
				// length.
				regressori.addElement(new Double (0));
			}
		} catch (Exception e) {
			// Model values written before a failure stay set even though regressori comes back
			// shorter than a full run.
			MetodiUtili.logEccezioni (e);
		}
		// A run that completes returns 25 values, from CvProd first to the cluster share last.
		return regressori;
	}

}
