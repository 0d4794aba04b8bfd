/*
 * Turns the declared data of one position into the inputs of a statistical model: a fixed list of
 * group descriptions, a vector of raw indicators, and a vector of regression variables. Both
 * vectors are positional: elements are appended one by one, so each value's index is set by the
 * order of the calls, and getRegressione reads its own earlier elements back by index. getAD only
 * reads fields through the inherited getDoubleValue and getSommaUnitaLocali. getRegressione also
 * stores named inputs with setValueInGericoModel and registers each one with
 * addRegr(getModel(name)). Neither method throws: an exception is logged and the vector built so
 * far is returned.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Adds no fields of its own; everything it reads or writes goes through the helpers inherited from
 * Calcolo.
 */
public class CalcoloTD32U extends Calcolo
{
	/**
	 * Only passes the position to Calcolo.
	 */
	public CalcoloTD32U(Posizione posizione)
	{
		super(posizione);
	}

	/**
	 * Passes the position and the parameter array to Calcolo without change.
	 */
	public CalcoloTD32U(Posizione posizione, Object[] parametri) {
	    super(posizione, parametri);
	}

	/**
	 * Builds a new array on every call; an entry's index is its group number, as the trailing
	 * index comments show, so inserting or removing an entry renumbers every group after it.
	 */
	public String[] getDescrizioniGruppiOmogenei()
	{
		return new String[]
		{
			"Imprese operanti in conto terzi specializzate nella produzione di parti "
				+ "di macchinari ed impianti di produzione in genere e sistemi e parti per la trasmissione del moto", //0
			"Imprese integrate specializzate nella produzione di macchinari e parti per la "
				+ "metallurgia che effettuano servizi di manutenzione e riparazione", //1
			"Imprese integrate specializzate nella produzione di utensili per macchine "
				+ "prevalentemente sinterizzati", //2
			"Imprese a ciclo parzialmente esternalizzato specializzate nella produzione di "
				+ "macchinari e parti per la lavorazione della carta e cartone", //3
			"Imprese terziste monocommittenti specializzate nell'assemblaggio", //4
			"Imprese specializzate nella progettazione di prodotti finiti", //5
			"Imprese con attivita' focalizzata nella riparazione ed installazione di "
				+ "macchinari e parti per la stampa e legatoria", //6
			"Imprese integrate specializzate nella produzione e riparazione di macchinari"
				+ " e parti da miniera, cava e cantiere", //7
			"Imprese integrate specializzate nella fabbricazione di prodotti finiti a marchio proprio", //8
			"Imprese specializzate nella produzione di prodotti finiti con lavorazioni in plastica e gomma", //9
			"Riparatori ed installatori di prodotti per il mercato domestico", //10
			"Imprese operanti in conto terzi con trattamenti termici e superficiali "
				+ "effettuati internamente", //11
			"Imprese integrate specializzate nella produzione di macchinari e parti ad uso agricolo", //12
			"Imprese integrate di piu' grandi dimensioni specializzate nella produzione "
				+ "di prodotti finiti su catalogo", //13
			"Produzione di macchinari e parti per la lavorazione del legno con processo produttivo "
				+ "parzialmente esternalizzato", //14
			"Imprese a ciclo parzialmente esternalizzato specializzate nella produzione e "
				+ "riparazione di prodotti finiti", //15
			"Imprese con attivita' focalizzata nella riparazione e manutenzione di macchinari e parti ad uso agricolo", //16
			"Imprese a ciclo parzialmente esternalizzato specializzate nella produzione e riparazione di stampi con lavorazioni di precisione", //17
			"Imprese operanti in conto terzi specializzate nella produzione di sistemi e parti per la trasmissione del moto", //18
			"Imprese integrate specializzate nella produzione e riparazione di macchinari e parti per la lavorazione di minerali non metalliferi", //19
			"Imprese integrate specializzate nella riparazione e fabbricazione di macchinari e parti per la lavorazione del legno", //20
			"Imprese di piu' grandi dimensioni a ciclo parzialmente esternalizzato operanti in conto terzi specializzate nelle lavorazioni meccaniche di precisione", //21
			"Imprese operanti in conto terzi specializzate nella produzione artigianale di stampi per lavorazioni plastiche e metalliche", //22
			"Imprese integrate specializzate nella produzione e riparazione di prodotti finiti con trattamenti termici effettuati internamente", //23
			"Imprese integrate specializzate nella produzione di prodotti finiti con parti in legno", //24
			"Imprese operanti in conto terzi specializzate nella produzione di componentistica in acciaio", //25
			"Imprese a ciclo parzialmente esternalizzato specializzate nella produzione e riparazione di macchinari e parti per la stampa e legatoria", //26
			"Imprese a ciclo parzialmente esternalizzato operanti in conto terzi specializzate nelle lavorazioni di carpenteria", //27
			"Imprese con attivita' focalizzata nell'installazione e riparazione", //28
			"Imprese integrate specializzate nella fabbricazione, installazione e manutenzione di sistemi e parti per la gestione del vapore e dei liquidi", //29
			"Imprese integrate operanti in conto terzi specializzate nella verniciatura", //30
			"Imprese a ciclo parzialmente esternalizzato operanti in conto proprio specializzate nella produzione di prodotti in ottone per la canalizzazione di liquidi prevalentemente per il commercio all'ingrosso", //31
			"Imprese integrate con attivita' focalizzata nella riparazione e manutenzione", //32
			"Imprese integrate specializzate nella fabbricazione e manutenzione di macchinari e parti per lavorazione di materie plastiche e gomma", //33
			"Imprese integrate con attivita' focalizzate nella manutenzione e fabbricazione di macchinari e parti ad uso tessile, cuoio, pelle e similari", //34
			"Imprese a ciclo parzialmente esternalizzato operanti in conto terzi specializzate nelle lavorazioni meccaniche di precisione", //35
			"Imprese integrate operanti in conto terzi specializzate nella fabbricazione e manutenzione di stampi per lavorazioni plastiche e metalliche con trattamenti termici effettuati internamente", //36
			"Imprese integrate specializzate nella fabbricazione e manutenzione di macchinari e parti ad uso chimico", //37
			"Imprese con attivita' focalizzata nella riparazione ed installazione di sistemi e parti per la conservazione di merce e prodotti", //38
			"Imprese a ciclo parzialmente esternalizzato specializzate nella fabbricazione di prodotti finiti con affidamento a terzi dei servizi di manutenzione e riparazione", //39
			"Piccole imprese specializzate nella riparazione e manutenzione", //40
			"Imprese a ciclo parzialmente esternalizzato specializzate nella fabbricazione di componenti e prodotti finiti", //41
			"Imprese integrate specializzate nella produzione di prodotti finiti con "
				+ "attivita' di verniciatura svolta internamente", //42
			"Piccole imprese specializzate nella riparazione e manutenzione di sistemi e parti per il sollevamento ed il trasporto delle merci", //43
			"Piccole imprese operanti in conto terzi specializzate nella produzione di semilavorati", //44
			"Imprese integrate operanti in conto terzi specializzate nella fabbricazione di semilavorati e prodotti finiti per la carpenteria", //45
			"Imprese integrate operanti in conto terzi specializzate nella fabbricazione artigianale di utensili per macchine", //46
			"Imprese integrate operanti in conto proprio specializzate nella fabbricazione di utensili per macchine con marchio proprio", //47
			"Imprese a ciclo parzialmente esternalizzato specializzate nella produzione di macchinari e parti per la lavorazione di minerali non metalliferi", //48
			"Imprese integrate operanti in conto terzi specializzate nell'assemblaggio di prodotti finiti in lamiera", //49
			"Imprese integrate specializzate nella produzione, manutenzione e riparazione di macchinari e parti per la lavorazione della carta e del cartone", //50
			"Imprese operanti in conto terzi specializzate nella produzione di semilavorati in ottone per sistemi e parti per la canalizzazione e gestione liquidi" //51

		};
	}

	/**
	 * Starts from an empty vector on each call and appends one Double per step; later code relies
	 * on these positions, so a new field must go where its index belongs, not just anywhere.
	 */
	public Vector getAD()
	{
		Vector ad = new Vector();
		// Element 0 is the sum of the nine A fields divided by 312; for example, a total of 624
		// gives 2.0.
		try
		{
			// ad.1 somma dei campi A divisa per 312
			ad.addElement(new Double((getDoubleValue("A00101") + getDoubleValue("A00201") +
				getDoubleValue("A00301") + getDoubleValue("A00401") + getDoubleValue("A00501") +
				getDoubleValue("A00601") + getDoubleValue("A00701") + getDoubleValue("A00801") +
				getDoubleValue("A00901")) / 312));

			// Elements 1 to 3 are the B00401, B00501 and B00801 totals returned by
			// getSommaUnitaLocali, not single field values.
			double daTerritori = getSommaUnitaLocali("B00401");
			ad.addElement(new Double(daTerritori));

			double daProvincie = getSommaUnitaLocali("B00501");
			ad.addElement(new Double(daProvincie));

			double treComune = getSommaUnitaLocali("B00801");
			ad.addElement(new Double(treComune));

			// From here on, each C field is copied as its raw value into one element; only the
			// indicator blocks below recode a value.
			ad.addElement(new Double(getDoubleValue("C01101")));

			ad.addElement(new Double(getDoubleValue("C01801")));

			ad.addElement(new Double(getDoubleValue("C02001")));

			ad.addElement(new Double(getDoubleValue("C02301")));

			ad.addElement(new Double(getDoubleValue("C02401")));

			ad.addElement(new Double(getDoubleValue("C02601")));

			ad.addElement(new Double(getDoubleValue("C02701")));

			ad.addElement(new Double(getDoubleValue("C00401")));

			ad.addElement(new Double(getDoubleValue("C00501")));

			// dummy C00701 == 1
			if(getDoubleValue("C00701") == 1)
			{
				// Together with the next test, C00701 becomes two indicators: 1 gives (1, 0), 2
				// gives (0, 1), and any other value, including 0, gives (0, 0).
				ad.addElement(new Double(1));
			}
			else
			{
				ad.addElement(new Double(0));
			}

			// dummy C00701 == 2
			if(getDoubleValue("C00701") == 2)
			{
				ad.addElement(new Double(1));
			}
			else
			{
				ad.addElement(new Double(0));
			}

			ad.addElement(new Double(getDoubleValue("C00801")));

			ad.addElement(new Double(getDoubleValue("C01301")));

			ad.addElement(new Double(getDoubleValue("C01401")));

			// Only an exact value of 1 counts; 2 or 0.5 give 0.
			if(getDoubleValue("C01501") == 1)
			{
				ad.addElement(new Double(1));
			}
			else
			{
				ad.addElement(new Double(0));
			}

			// One combined indicator: it is 1 if C01601 or C01701 equals 1, or if C02801 plus
			// C02901 is positive. For example, flags 0 and 0 with C02801 = 0 and C02901 = 3 give
			// 1, while 0 and -2 give 0.
			if((getDoubleValue("C01601") == 1) || (getDoubleValue("C01701") == 1)
				|| (getDoubleValue("C02801") + getDoubleValue("C02901")) > 0)
			{
				ad.addElement(new Double(1));
			}
			else
			{
				ad.addElement(new Double(0));
			}

			ad.addElement(new Double(getDoubleValue("C03001")));

			ad.addElement(new Double(getDoubleValue("C03201")));

			ad.addElement(new Double(getDoubleValue("C03301")));

			ad.addElement(new Double(getDoubleValue("C03401")));

			ad.addElement(new Double(getDoubleValue("C03501")));

			ad.addElement(new Double(getDoubleValue("C03601")));

			ad.addElement(new Double(getDoubleValue("C03701")));

			ad.addElement(new Double(getDoubleValue("C03901")));

			ad.addElement(new Double(getDoubleValue("C04201")));

			ad.addElement(new Double(getDoubleValue("C04301")));			

			ad.addElement(new Double(getDoubleValue("C04401")));			

			ad.addElement(new Double(getDoubleValue("C04501")));			

			ad.addElement(new Double(getDoubleValue("C04601")));			

			ad.addElement(new Double(getDoubleValue("C04701")));			

			ad.addElement(new Double(getDoubleValue("C05001")));			

			ad.addElement(new Double(getDoubleValue("C05101")));			

			ad.addElement(new Double(getDoubleValue("C05301")));			

			ad.addElement(new Double(getDoubleValue("C05401")));			

			ad.addElement(new Double(getDoubleValue("C05501")));			

			// The D block reads some codes under both suffixes, such as D03101 and D03102; each is
			// a separate element, so both must stay in order.
			ad.addElement(new Double(getDoubleValue("D00101")));			

			ad.addElement(new Double(getDoubleValue("D00201")));			

			ad.addElement(new Double(getDoubleValue("D00301")));			

			ad.addElement(new Double(getDoubleValue("D00501")));			

			ad.addElement(new Double(getDoubleValue("D00601")));			

			ad.addElement(new Double(getDoubleValue("D00801")));			

			ad.addElement(new Double(getDoubleValue("D00901")));			

			ad.addElement(new Double(getDoubleValue("D01001")));			

			ad.addElement(new Double(getDoubleValue("D01401")));			

			ad.addElement(new Double(getDoubleValue("D01601")));			

			ad.addElement(new Double(getDoubleValue("D01701")));			

			ad.addElement(new Double(getDoubleValue("D01801")));			

			ad.addElement(new Double(getDoubleValue("D01901")));			

			ad.addElement(new Double(getDoubleValue("D02001")));			

			ad.addElement(new Double(getDoubleValue("D02101")));			

			ad.addElement(new Double(getDoubleValue("D02301")));			

			ad.addElement(new Double(getDoubleValue("D02401")));			

			ad.addElement(new Double(getDoubleValue("D02501")));			

			ad.addElement(new Double(getDoubleValue("D02701")));			

			ad.addElement(new Double(getDoubleValue("D02901")));			

			ad.addElement(new Double(getDoubleValue("D03101")));			

			ad.addElement(new Double(getDoubleValue("D03102")));			

			ad.addElement(new Double(getDoubleValue("D03201")));			

			ad.addElement(new Double(getDoubleValue("D03302")));			

			ad.addElement(new Double(getDoubleValue("D03401")));			

			ad.addElement(new Double(getDoubleValue("D03402")));			

			ad.addElement(new Double(getDoubleValue("D03501")));			

			ad.addElement(new Double(getDoubleValue("D03502")));			

			ad.addElement(new Double(getDoubleValue("D03601")));			

			ad.addElement(new Double(getDoubleValue("D03602")));			

			ad.addElement(new Double(getDoubleValue("D03702")));			

			ad.addElement(new Double(getDoubleValue("D03801")));			

			ad.addElement(new Double(getDoubleValue("D03802")));			

			ad.addElement(new Double(getDoubleValue("D03901")));			

			ad.addElement(new Double(getDoubleValue("D03902")));			

			ad.addElement(new Double(getDoubleValue("D04001")));			

			ad.addElement(new Double(getDoubleValue("D04002")));			

			ad.addElement(new Double(getDoubleValue("D04101")));			

			ad.addElement(new Double(getDoubleValue("D04102")));			

			ad.addElement(new Double(getDoubleValue("D04201")));			

			ad.addElement(new Double(getDoubleValue("D04202")));			

			ad.addElement(new Double(getDoubleValue("D04301")));			

			ad.addElement(new Double(getDoubleValue("D04302")));			

			ad.addElement(new Double(getDoubleValue("D04402")));			

			ad.addElement(new Double(getDoubleValue("D04501")));			

			ad.addElement(new Double(getDoubleValue("D04601")));			

			ad.addElement(new Double(getDoubleValue("D04902")));			

			ad.addElement(new Double(getDoubleValue("D05001")));			

			ad.addElement(new Double(getDoubleValue("D05002")));			

			ad.addElement(new Double(getDoubleValue("D05101")));			

			ad.addElement(new Double(getDoubleValue("D05201")));			

			ad.addElement(new Double(getDoubleValue("D05202")));			

			ad.addElement(new Double(getDoubleValue("D05301")));			

			ad.addElement(new Double(getDoubleValue("D05302")));			

			ad.addElement(new Double(getDoubleValue("D05401")));			

			ad.addElement(new Double(getDoubleValue("D05402")));			

			ad.addElement(new Double(getDoubleValue("D05501")));			

			ad.addElement(new Double(getDoubleValue("D05502")));			

			ad.addElement(new Double(getDoubleValue("D05601")));			

			ad.addElement(new Double(getDoubleValue("D05602")));			

			ad.addElement(new Double(getDoubleValue("D05701")));			

			ad.addElement(new Double(getDoubleValue("D05702")));			

			ad.addElement(new Double(getDoubleValue("D05801")));			

			ad.addElement(new Double(getDoubleValue("D05802")));			

			ad.addElement(new Double(getDoubleValue("D05901")));			

			ad.addElement(new Double(getDoubleValue("D05902")));			

			ad.addElement(new Double(getDoubleValue("D06001")));			

			ad.addElement(new Double(getDoubleValue("D06101")));			

			ad.addElement(new Double(getDoubleValue("D06201")));			

			ad.addElement(new Double(getDoubleValue("D06401")));			

			ad.addElement(new Double(getDoubleValue("D06501")));			

			ad.addElement(new Double(getDoubleValue("D06601")));			

			ad.addElement(new Double(getDoubleValue("D06701")));			

			ad.addElement(new Double(getDoubleValue("D06801")));			

			ad.addElement(new Double(getDoubleValue("D07301")));			

			ad.addElement(new Double(getDoubleValue("D07401")));			

			ad.addElement(new Double(getDoubleValue("D07501")));			

			ad.addElement(new Double(getDoubleValue("D07601")));			

			ad.addElement(new Double(getDoubleValue("D07701")));			

			ad.addElement(new Double(getDoubleValue("D07801")));			

			ad.addElement(new Double(getDoubleValue("D07901")));			

			ad.addElement(new Double(getDoubleValue("D08001")));			

			ad.addElement(new Double(getDoubleValue("D08101")));			

			ad.addElement(new Double(getDoubleValue("D08201")));			

			ad.addElement(new Double(getDoubleValue("D08301")));			

			ad.addElement(new Double(getDoubleValue("D08601")));			

			ad.addElement(new Double(getDoubleValue("D08701")));			

			ad.addElement(new Double(getDoubleValue("D09101")));			

			// The E fields are the last elements; a field added after this line takes the next
			// index.
			ad.addElement(new Double(getDoubleValue("E00601")));			

			ad.addElement(new Double(getDoubleValue("E00901")));			

			ad.addElement(new Double(getDoubleValue("E01201")));			

			ad.addElement(new Double(getDoubleValue("E01301")));			

			ad.addElement(new Double(getDoubleValue("E02001")));			

			ad.addElement(new Double(getDoubleValue("E02101")));			

			ad.addElement(new Double(getDoubleValue("E02201")));			

			ad.addElement(new Double(getDoubleValue("E02401")));			

			ad.addElement(new Double(getDoubleValue("E02801")));			

			ad.addElement(new Double(getDoubleValue("E02901")));			

			ad.addElement(new Double(getDoubleValue("E03001")));			

			ad.addElement(new Double(getDoubleValue("E03101")));

		}

		catch(Exception e)
		{
			// The exception is logged and not rethrown, so the caller gets a shorter vector
			// holding only the elements appended before the failure.
			MetodiUtili.logEccezioni(e);
		}

		return ad;
	}

	/**
	 * Builds the regression vector. The //y_n labels count from 1 while elementAt counts from 0,
	 * so y_7 is element 6. The method reads back elements 0, 6, 13, 15, 22 and 25, so these
	 * entries must not move.
	 */
	public Vector getRegressione()
	{
		Vector ad = new Vector();
		try
		{
			// The returned array is both passed to impostaTerrPonderata and kept for later: its
			// element 9 scales y_33 and y_34.
			double[] daClustersTerritoriali = getClustersTerritoriali("sd32uter.txt", 
				new String[]
				{
					"B00301","B00401","B00501","B00601"
				}, true, false);
			impostaTerrPonderata(daClustersTerritoriali);

			// The value is computed once and used both as the model input and as y_2, so the two
			// always agree.
			double abbRis = calcolaAbbattimentoF12();
			// Every named input follows the same two steps: store the value under a name, then
			// fetch that name with getModel and register it with addRegr; both calls must use the
			// same string.
			setValueInGericoModel("SpeseLavDip", abbRis);
			addRegr(getModel("SpeseLavDip"));

			// Var1 and Var2 only go into the model; they add no element to the vector.
			setValueInGericoModel("Var1", getDoubleValue("D09201"));
			addRegr(getModel("Var1"));

			setValueInGericoModel("Var2", getDoubleValue("D02701"));
			addRegr(getModel("Var2"));

			//y_1-cv_prod
			ad.addElement(new Double(getCvProdCond()));
			// getCvProdCond is called separately for the vector and for the model; its value is
			// element 0, which y_28 to y_32 scale.
			setValueInGericoModel("CvProd", getCvProdCond());
			addRegr(getModel("CvProd"));

			//y_2-abbattimento
			ad.addElement(new Double(abbRis));

			//y_3-spese_acq_ser
			ad.addElement(new Double(getDoubleValue("F01301")));
			setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301"));
			addRegr(getModel("SpeseAcqSer"));

			//y_4-col_new
			ad.addElement(new Double(getColNew(2)));
			setValueInGericoModel("ColNew", getColNew(2));
			addRegr(getModel("ColNew"));

			//y_5-soci_new_perc
			ad.addElement(new Double(getSociNew(2)));
			setValueInGericoModel("SociNewPerc", getSociNew(2));
			addRegr(getModel("SociNewPerc"));

			//y_6-soci_fam_perc
			ad.addElement(new Double(getSociFam(2)));
			setValueInGericoModel("SociFamPerc", getSociFam(2));
			addRegr(getModel("SociFamPerc"));

			//y_7
			if(getDoubleValue("F01101") > 0)
			{
				// y_7 is the square root of F01101, or 0 when F01101 is not positive, which keeps
				// Math.pow off negative bases. For example, 400 gives 20. This is element 6.
				ad.addElement(new Double(Math.pow(getDoubleValue("F01101"), 0.5)));
			}
			else
			{
				ad.addElement(new Double(0));
			}
			// The model gets raw F01101, not its root.
			setValueInGericoModel("Beni", getDoubleValue("F01101"));
			addRegr(getModel("Beni"));

			//y_8
			ad.addElement(new Double(((Double)ad.elementAt(6)).doubleValue() * getDoubleValue("C00201") / 100));
			// The line above (y_8) treats C00201 as a percentage of element 6: a root of 20 with
			// C00201 = 25 gives 5.
			setValueInGericoModel("Var3", getDoubleValue("C00201"));
			addRegr(getModel("Var3"));

			// The ratio D09201 * 1000 / F01101 is used only when F01101 is positive; otherwise it
			// is 0, so there is no division by zero. For example, D09201 = 2 and F01101 = 4 give
			// 500.
			double daLeva;
			if(getDoubleValue("F01101") > 0)
			{
				daLeva = getDoubleValue("D09201") * 1000 / getDoubleValue("F01101");
			}
			else
			{
				daLeva = 0;
			}

			//y_9
			if(daLeva < 527)
			{
				// y_9 to y_12 scale element 6 by daLeva over a threshold (527, 636, 750, 830) and
				// cap it at element 6 from the threshold up. With element 6 = 20 and daLeva = 500,
				// y_9 is 20 * 500 / 527, about 18.98.
				ad.addElement(new Double(((Double)ad.elementAt(6)).doubleValue() * (daLeva / 527)));
			}
			else
			{
				ad.addElement(new Double(((Double)ad.elementAt(6)).doubleValue()));
			}

			//y_10
			if(daLeva < 636)
			{
				ad.addElement(new Double(((Double)ad.elementAt(6)).doubleValue() * (daLeva / 636)));
			}
			else
			{
				ad.addElement(new Double(((Double)ad.elementAt(6)).doubleValue()));
			}

			//y_11
			if(daLeva < 750)
			{
				ad.addElement(new Double(((Double)ad.elementAt(6)).doubleValue() * (daLeva / 750)));
			}
			else
			{
				ad.addElement(new Double(((Double)ad.elementAt(6)).doubleValue()));
			}

			//y_12
			if(daLeva < 830)
			{
				ad.addElement(new Double(((Double)ad.elementAt(6)).doubleValue() * (daLeva / 830)));
			}
			else
			{
				ad.addElement(new Double(((Double)ad.elementAt(6)).doubleValue()));
			}

			//y_13
			if(getDoubleValue("F01101") > 0)
			{
				// y_13 and y_14 are F01101 to the powers 0.3 and 0.4, with the same positive
				// guard; y_14 is element 13, which y_15 reuses.
				ad.addElement(new Double(Math.pow(getDoubleValue("F01101"), 0.3)));
			}
			else
			{
				ad.addElement(new Double(0));
			}

			//y_14
			if(getDoubleValue("F01101") > 0)
			{
				ad.addElement(new Double(Math.pow(getDoubleValue("F01101"), 0.4)));
			}
			else
			{
				ad.addElement(new Double(0));
			}

			//y_15
			ad.addElement(new Double(((Double)ad.elementAt(13)).doubleValue() * getDoubleValue("C00201") / 100));

			//y_16
			if(getDoubleValue("F01101") > 0)
			{
				// y_16 is element 15 (F01101 to the power 0.6), the base for y_17 to y_22 and for
				// y_34.
				ad.addElement(new Double(Math.pow(getDoubleValue("F01101"), 0.6)));
			}
			else
			{
				ad.addElement(new Double(0));
			}

			//y_17
			ad.addElement(new Double(((Double)ad.elementAt(15)).doubleValue() * getDoubleValue("C00201") / 100));

			//y_18
			if(daLeva < 285)
			{
				// y_18 to y_22 use thresholds 285, 379, 451, 550 and 407. Each is computed on its
				// own from element 15 and daLeva, so only their positions depend on order.
				ad.addElement(new Double(((Double)ad.elementAt(15)).doubleValue() * (daLeva / 285)));
			}
			else
			{
				ad.addElement(new Double(((Double)ad.elementAt(15)).doubleValue()));
			}

			//y_19
			if(daLeva < 379)
			{
				ad.addElement(new Double(((Double)ad.elementAt(15)).doubleValue() * (daLeva / 379)));
			}
			else
			{
				ad.addElement(new Double(((Double)ad.elementAt(15)).doubleValue()));
			}

			//y_20
			if(daLeva < 451)
			{
				ad.addElement(new Double(((Double)ad.elementAt(15)).doubleValue() * (daLeva / 451)));
			}
			else
			{
				ad.addElement(new Double(((Double)ad.elementAt(15)).doubleValue()));
			}

			//y_21
			if(daLeva < 550)
			{
				ad.addElement(new Double(((Double)ad.elementAt(15)).doubleValue() * (daLeva / 550)));
			}
			else
			{
				ad.addElement(new Double(((Double)ad.elementAt(15)).doubleValue()));
			}

			//y_22
			if(daLeva < 407)
			{
				ad.addElement(new Double(((Double)ad.elementAt(15)).doubleValue() * (daLeva / 407)));
			}
			else
			{
				ad.addElement(new Double(((Double)ad.elementAt(15)).doubleValue()));
			}

			//y_23
			if(getDoubleValue("F01101") > 0)
			{
				// y_23 is element 22 (power 0.7), which y_24 and y_25 reuse.
				ad.addElement(new Double(Math.pow(getDoubleValue("F01101"), 0.7)));
			}
			else
			{
				ad.addElement(new Double(0));
			}

			//y_24
			ad.addElement(new Double(((Double)ad.elementAt(22)).doubleValue() * getDoubleValue("C00201") / 100));

			//y_25
			if(daLeva < 600)
			{
				ad.addElement(new Double(((Double)ad.elementAt(22)).doubleValue() * (daLeva / 600)));
			}
			else
			{
				ad.addElement(new Double(((Double)ad.elementAt(22)).doubleValue()));
			}

			//y_26
			if(getDoubleValue("F01101") > 0)
			{
				// y_26 is element 25 (power 0.8), the base for y_27 with threshold 282.
				ad.addElement(new Double(Math.pow(getDoubleValue("F01101"), 0.8)));
			}
			else
			{
				ad.addElement(new Double(0));
			}

			//y_27
			if(daLeva < 282)
			{
				ad.addElement(new Double(((Double)ad.elementAt(25)).doubleValue() * (daLeva / 282)));
			}
			else
			{
				ad.addElement(new Double(((Double)ad.elementAt(25)).doubleValue()));
			}

			//y_28
			ad.addElement(new Double(((Double)ad.elementAt(0)).doubleValue() * getDoubleValue("C00801") / 100));
			// y_28 to y_30 and y_32 scale element 0 by a C field taken as a percentage: element 0
			// = 200 with C00801 = 30 gives 60.
			setValueInGericoModel("Var4", getDoubleValue("C00801"));
			addRegr(getModel("Var4"));

			//y_29
			ad.addElement(new Double(((Double)ad.elementAt(0)).doubleValue() * getDoubleValue("C00401") / 100));
			setValueInGericoModel("Var5", getDoubleValue("C00401"));
			addRegr(getModel("Var5"));

			//y_30
			ad.addElement(new Double(((Double)ad.elementAt(0)).doubleValue() * getDoubleValue("C00501") / 100));
			setValueInGericoModel("Var6", getDoubleValue("C00501"));
			addRegr(getModel("Var6"));

			//y_31
			if(getDoubleValue("D02701") < 100)
			{
				// y_31 takes max(F00101 + F00901 - F00501, 0) and, when D02701 is below 100,
				// divides it by (100 - D02701) and multiplies by D02701. For example, 900 with
				// D02701 = 10 gives 900 / 90 * 10 = 100. From 100 upward the else branch
				// multiplies by 100, so the divisor is never zero or negative.
				ad.addElement(new Double(Math.max((getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501")), 0) /
					(100 - getDoubleValue("D02701")) * getDoubleValue("D02701")));
			}
			else
			{
				ad.addElement(new Double(Math.max((getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501")), 0) *
					100));
			}

			//y_32
			ad.addElement(new Double(((Double)ad.elementAt(0)).doubleValue() * getDoubleValue("C00301") / 100));
			setValueInGericoModel("Var7", getDoubleValue("C00301"));
			addRegr(getModel("Var7"));

			//y_33
			double daCommesse = Math.max(getUnitaLocaliCompilate(new String[]{"B00101"}), 1);
			// The divisor is the number of filled-in units for B00101, raised to at least 1. y_33
			// is element 6 times cluster element 9 over that count: 20 * 0.5 / 2 gives 5.
			ad.addElement(new Double(((Double)ad.elementAt(6)).doubleValue() * (daClustersTerritoriali[9] / daCommesse)));

			//y_34
			ad.addElement(new Double(((Double)ad.elementAt(15)).doubleValue() * (daClustersTerritoriali[9] / daCommesse)));

			//y_35
			ad.addElement(new Double(getSommaUnitaLocali("B00401")));
			// y_35 is the same B00401 total as element 1 of getAD, and it is also registered as
			// Var8.
			setValueInGericoModel("Var8", getSommaUnitaLocali("B00401"));
			addRegr(getModel("Var8"));
		}

		catch(Exception e)
		{
			// Model values stored before the failure stay set, while the vector returned holds
			// only the elements appended up to that point.
			MetodiUtili.logEccezioni(e);
		}

		return ad;
	}
}
