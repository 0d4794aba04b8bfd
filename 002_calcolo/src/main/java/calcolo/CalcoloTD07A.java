package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Implementa il calcolo dei valori di default e di quelli utilizzati per
 * la regressione per il Codice TD07 Sottocodice A. <br>
 * 
 */
public class CalcoloTD07A extends Calcolo {

	/**
	 * Costruttore che chiama il costruttore della classe base.
	 * 
	 * @param posizione Oggetto che contiene l'indicatore della posizione,
	 *            l'utente, ....
	 */
	public CalcoloTD07A(Posizione posizione) {
		super(posizione);
	}

	/**
	 * Costruttore che chiama il costruttore della classe base. <br>
	 * 
	 * @param posizione Oggetto che contiene l'indicatore della posizione,
	 *            l'utente, ....
	 * @param serial Attributi relativi alla posizione.
	 */
	public CalcoloTD07A(Posizione posizione, Object[] serial) {
		super(posizione, serial);
	}

	/* (non-Javadoc)
	 * @see calcolo.Calcolo#getDescrizioniGruppiOmogenei()
	 */
	public String[] getDescrizioniGruppiOmogenei() {
		return new String[] {
			"Produttori in conto terzi di calze da donna",
			"Produttori di calze da uomo con marchio proprio",
			"Produttori in conto proprio di piu' grandi dimensioni",
			"Produttori in conto proprio con ciclo di produzione completo",
			"Tessitori in conto terzi con forte dipendenza dal committente principale",
			"Produttori in conto terzi specializzati nelle fasi finali del ciclo di produzione" };
	}

	/* (non-Javadoc)
	 * @see calcolo.Calcolo#getAD()
	 */
	public Vector getAD() {
		// Each element's position in this Vector is fixed: the regression pairs values with
		// coefficients by index, so adding, removing or reordering an addElement shifts every
		// later value.
		Vector vect = new Vector();

		// Any exception is only logged and the Vector built so far is returned, so a caller can
		// receive fewer elements than expected.
		try {
			// COSTRUZIONE DEL VECTOR -> ELEMENTI DA INSERIRE DOPO LA
			// REGRESSIONE

			if (!isCodFisc())
				vect
					.addElement(new Double((getDoubleValue("A00101") / 312.0)
						+ (getDoubleValue("A00201") / 312.0)
						+ (getDoubleValue("A00301") / 312.0)
						+ (getDoubleValue("A00401") / 312.0)
						+ (getDoubleValue("A00501") / 312.0)
						+ (getDoubleValue("A00601") / 312.0)
						+ (getDoubleValue("A00701") / 312.0)
						+ (getDoubleValue("A00801") / 312.0)
						+ (getDoubleValue("A00901"))
						+ (getDoubleValue("A01001"))
						+ (getDoubleValue("A01101"))
						+ (getDoubleValue("A01201"))
						+ (getDoubleValue("A01301"))
						+ (getDoubleValue("A01401"))
						+ (getDoubleValue("A01501"))
						+ (getDoubleValue("A01601")) + (getDoubleValue("A01701"))));
			else
			// si aggiunge il direttore alle persone occupate in sotto codice A
				vect
					.addElement(new Double(
						1
							+ (getDoubleValue("A00101") / 312.0)
							+ (getDoubleValue("A00201") / 312.0)
							+ (getDoubleValue("A00301") / 312.0)
							+ (getDoubleValue("A00401") / 312.0)
							+ (getDoubleValue("A00501") / 312.0)
							+ (getDoubleValue("A00601") / 312.0)
							+ (getDoubleValue("A00701") / 312.0)
							+ (getDoubleValue("A00801") / 312.0)
							+ (getDoubleValue("A00901"))
							+ (getDoubleValue("A01001"))
							+ (getDoubleValue("A01101"))
							+ (getDoubleValue("A01201"))
							+ (getDoubleValue("A01301"))
							+ (getDoubleValue("A01401"))
							+ (getDoubleValue("A01501"))
							+ (getDoubleValue("A01601")) + (getDoubleValue("A01701"))));

			// numero totale dei terzisti (C002, C004)
			vect.addElement(new Double(getDoubleValue("C00201")));
			// Only C00201 and C00401 are added, as separate elements; the comment above names C002
			// and C004 together.
			vect.addElement(new Double(getDoubleValue("C00401")));

			// DUMMY SU TIPOLOGIA (C006 -> 1 S.R.L. ; 2 ALTRA SOCIETA' DI
			// CAPITALI ; 3 COOPERATIVA E CONSORZIO ; 5 ALTRO)
			if (getDoubleValue("C00601") == 1)
				vect.addElement(new Double(1));
			else
				vect.addElement(new Double(0));

			// Two dummies are produced from C006, for values 1 and 2 only; any other value, 3 and
			// 5 included, gives 0 in both.
			if (getDoubleValue("C00601") == 2)
				vect.addElement(new Double(1));
			else
				vect.addElement(new Double(0));

			// numero commissioni interne inviate a ciascun terzista(C007)
			vect.addElement(new Double(getDoubleValue("C00701")));

			// Numero di soci (C008);
			vect.addElement(new Double(getDoubleValue("C00801")));

			// numero pdi assunti all'estero in rapporto ai pdi complessivi
			// (C009)
			vect.addElement(new Double(getDoubleValue("C00901")));

			// dummy: C012 pari a 1 o 2
			if (getDoubleValue("C01201") == 1
				|| getDoubleValue("C01201") == 2)
				vect.addElement(new Double(1));
			else
				vect.addElement(new Double(0));

			// si può intitolare il prodotto a proprio nome (C013 o C014)
			if (getDoubleValue("C01301") == 1
				|| getDoubleValue("C01401") == 1)
				vect.addElement(new Double(1));
			else
				vect.addElement(new Double(0));

			// (C015)
			vect.addElement(new Double(getDoubleValue("C01501")));
			// Esportazione (C017)
			vect.addElement(new Double(getDoubleValue("C01701")));

			// (C024)
			vect.addElement(new Double(getDoubleValue("C02401")));

			// premio di produzione (D005 e D007)
			vect.addElement(new Double(getDoubleValue("D00501")));
			vect.addElement(new Double(getDoubleValue("D00701")));
			// D03401 follows the premio di produzione pair, though the comment above names only
			// D005 and D007.
			vect.addElement(new Double(getDoubleValue("D03401")));

			// flessibilità (D035) e ore (D0351 = medie, D0352 =tot annue)
			vect.addElement(new Double(getDoubleValue("D03501")));
			vect.addElement(new Double(getDoubleValue("D03502")));

			// retribuzioni corrisposte ai contratti normali e partime
			// (D047-D048),
			vect.addElement(new Double(getDoubleValue("D04701")));
			vect.addElement(new Double(getDoubleValue("D04801")));

			// ore di effettivo lavoro (D051),
			vect.addElement(new Double(getDoubleValue("D05101")));
			vect.addElement(new Double(getDoubleValue("D05102")));
			vect.addElement(new Double(getDoubleValue("D05103")));

			// ore di effettivo lavoro (D055),
			vect.addElement(new Double(getDoubleValue("D05501")));
			vect.addElement(new Double(getDoubleValue("D05502")));
			vect.addElement(new Double(getDoubleValue("D05503")));

			// ore di effettivo lavoro (D062),
			vect.addElement(new Double(getDoubleValue("D06201")));
			vect.addElement(new Double(getDoubleValue("D06202")));
			vect.addElement(new Double(getDoubleValue("D06203")));

			// ore di effettivo lavoro (D063).
			vect.addElement(new Double(getDoubleValue("D06301")));
			vect.addElement(new Double(getDoubleValue("D06302")));
			vect.addElement(new Double(getDoubleValue("D06303")));

			// dummy: D046, D045 o D050 pari a 1
			if (getDoubleValue("D04601") == 1
				|| getDoubleValue("D04501") == 1
				|| getDoubleValue("D05001") == 1)
				vect.addElement(new Double(1));
			else
				vect.addElement(new Double(0));
			// mq occupati (D066)
			vect.addElement(new Double(getDoubleValue("D06601")));
			// N° veicoli (D068)
			vect.addElement(new Double(getDoubleValue("D06801")));

			// % acquisti materia prima (E005)
			vect.addElement(new Double(getDoubleValue("E00501")));
			// quota ricavi commissionati terzisti (E024)
			vect.addElement(new Double(getDoubleValue("E02401")));

		}

		catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}

		return vect;
	}

	/* (non-Javadoc)
	 * @see calcolo.Calcolo#getRegressione()
	 */
	public Vector getRegressione() {
		Vector vect = new Vector();

		try {
			// CL scales the unit-local and F011-based terms; when D071 is below X004 and F014 is
			// below X003, CL = D071/X004 (e.g. 6/12 = 0.5), otherwise 1.
			double CL, kwh100;

			// rapporto di correzione: D071 / X004 se D071 < X004 e
			// F014 < X003, altrimenti 1
			if (getDoubleValue("D07101") < getDoubleValue("X00401")
				&& getDoubleValue("F01401") < getDoubleValue("X00301"))
				CL = (getDoubleValue("D07101") / getDoubleValue("X00401"));
			else
				CL = 1;

			// kwh100 stays 0 when F01101 is not positive, which avoids a division by zero; e.g.
			// D071 = 3, F011 = 12000 gives 3000/12000 = 0.25.
			kwh100 = 0;
			if (getDoubleValue("F01101") > 0)
				kwh100 = (getDoubleValue("D07101") * 1000)
					/ getDoubleValue("F01101");

			setValueInGericoModel("Var1", getDoubleValue("D07101"));
			// Each setValueInGericoModel is followed by addRegr on the same name, so the value is
			// stored before the model is registered.
			addRegr(getModel("Var1"));

			// calcolo dell'abbattimento F12 per le voci relative al lavoro
			// dipendente
			double spese = calcolaAbbattimentoF12();

			// The F12 abatement is stored both in the model and, as element 2, in the returned
			// Vector.
			setValueInGericoModel("SpeseLavDip", spese);
			addRegr(getModel("SpeseLavDip"));

			double radiceBeni = 0;
			// radiceBeni is left at 0 for a non-positive F01101, keeping Math.sqrt away from negative
			// input, which would give NaN.
			if (getDoubleValue("F01101") > 0)
				radiceBeni = Math.sqrt(getDoubleValue("F01101"));

			double sommaInLav = getSommaUnitaLocali("B00401");
			// The B00401 sum over the local units is scaled by CL; the corrected value goes to the
			// model and, as the last element, to the Vector.
			sommaInLav = sommaInLav * CL;

			setValueInGericoModel("Var2", sommaInLav);
			addRegr(getModel("Var2"));

			// Element 0 is getCvProdCond(); element 1 reads it back from index 0, so this must
			// stay the first addElement.
			vect.addElement(new Double(getCvProdCond()));
			setValueInGericoModel("CvProd", getCvProdCond());
			addRegr(getModel("CvProd"));
			// Element 1 caps element 0 at 40000; e.g. 55000 becomes 40000 and 30000 stays 30000.
			vect.addElement(new Double(Math.min(((Double) vect.elementAt(0))
					.doubleValue(), 40000)));
			vect.addElement(new Double(spese));
			vect.addElement(new Double(getDoubleValue("F01301")));
			setValueInGericoModel("SpeseAcqSer", getDoubleValue("F01301"));
			addRegr(getModel("SpeseAcqSer"));

			// Elements 4, 5 and 6 are F011 raised to 0.5, 0.6 and 0.7, each multiplied by CL, and
			// 0 when F011 is not positive.
			if (getDoubleValue("F01101") > 0)
				vect.addElement(new Double(Math.sqrt(getDoubleValue("F01101"))
					* CL));
			else
				vect.addElement(new Double(0));

			setValueInGericoModel("Beni", getDoubleValue("F01101"));
			addRegr(getModel("Beni"));

			if (getDoubleValue("F01101") > 0)
				vect.addElement(new Double(
					Math.pow(getDoubleValue("F01101"), 0.6) * CL));
			else
				vect.addElement(new Double(0));

			double potExp = 0;
			if (getDoubleValue("F01101") > 0)
				potExp = Math.pow(getDoubleValue("F01101"), 0.7);
			// potExp is 0 for a non-positive F01101, so this element is 0 too.
			vect.addElement(new Double(potExp * CL));

			// Element 7 grows linearly with kwh100 up to 250 and is radiceBeni from there on; e.g.
			// kwh100 = 125 gives radiceBeni/2. CL is not applied.
			if (kwh100 < 250)
				vect.addElement(new Double((radiceBeni * kwh100) / 250));
			else
				vect.addElement(new Double(radiceBeni));

			// Element 8 is the same ramp on potExp with a limit of 1500; e.g. kwh100 = 750 gives
			// potExp/2.
			if (kwh100 < 1500)
				vect.addElement(new Double((potExp * kwh100) / 1500));
			else
				vect.addElement(new Double(potExp));

			// getColNew, getSociNew and getSociFam are each called twice with argument 1, once for
			// the Vector and once for the model.
			vect.addElement(new Double(getColNew(1)));
			setValueInGericoModel("ColNew", getColNew(1));
			addRegr(getModel("ColNew"));
			vect.addElement(new Double(getSociNew(1)));
			setValueInGericoModel("SociNewPerc", getSociNew(1));
			addRegr(getModel("SociNewPerc"));
			vect.addElement(new Double(getSociFam(1)));
			setValueInGericoModel("SociFamPerc", getSociFam(1));
			addRegr(getModel("SociFamPerc"));

			// somma delle unita' locali corretta con il rapporto CL
			vect.addElement(new Double(sommaInLav));

		}

		catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}

		return vect;
	}
}
