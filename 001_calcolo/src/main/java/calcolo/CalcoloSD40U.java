/*
 * Turns the data of the current Posizione into the two numeric inputs of study SD40U, plus its
 * fixed list of group descriptions. getAD sums or copies fields of sections A to E, and of the
 * repeated B frames, into a Vector of Doubles in a fixed order. getRegressione derives the
 * regression variables from sections F, A and X and the B frames. It also stores most of them
 * under names through setValueInGericoModel and passes the matching model to addRegr. Both methods
 * read fields with getDoubleValue and the shared posizione of Calcolo, and on any exception they
 * log it and return the vector as filled so far.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Classe derivata per il calcolo delle variabili e della regressione dello studio SD40U.
 */

public class CalcoloSD40U extends Calcolo {

	/**
	 * Builds the calculator on the given position only, delegating everything to Calcolo.
	 */
	public CalcoloSD40U(Posizione posiz) {
		super(posiz);
	}

	/**
	 * Same as the other constructor but also hands the extra parameter array to Calcolo as
	 * received.
	 */
	public CalcoloSD40U(Posizione posiz, Object[] parametri) {
	    super(posiz, parametri);
	}

	/**
	 * Calcola i valori delle variabili e li assegna a un Vettore.
	 * 
	 * @return Restituisce il Vettore contenente le variabili.
	 */
	public Vector getAD() {
		// Each element's position is its variable index, so adding, removing or reordering an
		// addElement shifts every later variable.
		Vector v = new Vector();
		try {
			double d;
			// SEZIONE A
			d = getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301");
			v.addElement(new Double(d));
			d = getDoubleValue("A00401") + getDoubleValue("A00501") + getDoubleValue("A00601") + getDoubleValue("A00701")
					+ getDoubleValue("A00801") + getDoubleValue("A00901");
			v.addElement(new Double(d));

			// SEZIONE B
			double totProprietari = 0.0;
			double totAffittuari = 0.0;
			double totLocasut = 0.0;

			// Each B frame is read through column 0, where elements 2, 3 and 5 are Strings parsed
			// as doubles; for two frames with element 2 equal to "100" and "50", totProprietari
			// becomes 150. A null or non-numeric element throws, and the catch then returns the
			// vector without any later variable.
			int numQuadriB = posizione.getNumeroQuadriMultipli();
			for (int i = 0; i < numQuadriB; i++) {
				totProprietari += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(2)).doubleValue();
				totAffittuari += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(3)).doubleValue();
				totLocasut += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(5)).doubleValue();
			}

			v.addElement(new Double(totProprietari));

			v.addElement(new Double(totAffittuari));

			v.addElement(new Double(totLocasut));

			// SEZIONE C
			v.addElement(new Double(getDoubleValue("C00101")));
			v.addElement(new Double(getDoubleValue("C00601")));
			v.addElement(new Double(getDoubleValue("C00701")));

			// Indicator that is 1.0 only when C00901 equals exactly 1; any other code, including
			// 0, gives 0.0.
			d = (getDoubleValue("C00901") == 1.0) ? 1.0 : 0.0;
			v.addElement(new Double(d));

			v.addElement(new Double(getDoubleValue("C01001")));

			d = (getDoubleValue("C01101") + getDoubleValue("C01201") + getDoubleValue("C01301"));
			v.addElement(new Double(d));
			// C01701 yields two indicators in a row, one for code 1 and one for code 4; with code
			// 4 the pair is 0.0 then 1.0, and any other code gives 0.0 twice.
			d = (getDoubleValue("C01701") == 1.0) ? 1.0 : 0.0;

			v.addElement(new Double(d));

			d = (getDoubleValue("C01701") == 4.0) ? 1.0 : 0.0;
			v.addElement(new Double(d));

			v.addElement(new Double(getDoubleValue("C02801")));

			// SEZIONE D
			v.addElement(new Double(getDoubleValue("D00301")));
			v.addElement(new Double(getDoubleValue("D00401")));
			v.addElement(new Double(getDoubleValue("D00501")));
			v.addElement(new Double(getDoubleValue("D01001")));
			v.addElement(new Double(getDoubleValue("D01101")));
			v.addElement(new Double(getDoubleValue("D02101")));
			v.addElement(new Double(getDoubleValue("D02301")));
			v.addElement(new Double(getDoubleValue("D03001")));

			v.addElement(new Double(getDoubleValue("D03202")));
			v.addElement(new Double(getDoubleValue("D03302")));
			v.addElement(new Double(getDoubleValue("D03402")));
			v.addElement(new Double(getDoubleValue("D03502")));

			// Single flag that is 1.0 if at least one of D03201, D03301, D03401 or D03501 equals
			// 1.
			d = ((getDoubleValue("D03201") == 1.0) || (getDoubleValue("D03301") == 1.0)
					|| (getDoubleValue("D03401") == 1.0) || (getDoubleValue("D03501") == 1.0)) ? 1.0 : 0.0;

			v.addElement(new Double(d));

			v.addElement(new Double(getDoubleValue("D03602")));

			v.addElement(new Double(getDoubleValue("D03702")));
			v.addElement(new Double(getDoubleValue("D03802")));
			v.addElement(new Double(getDoubleValue("D03902")));

			v.addElement(new Double(getDoubleValue("D04002")));
			v.addElement(new Double(getDoubleValue("D04102")));

			// Same kind of flag for D03801, D03901, D04001 and D04101.
			d = ((getDoubleValue("D03801") == 1.0) || (getDoubleValue("D03901") == 1.0)
					|| (getDoubleValue("D04001") == 1.0) || (getDoubleValue("D04101") == 1.0)) ? 1.0 : 0.0;

			v.addElement(new Double(d));

			v.addElement(new Double(getDoubleValue("D04201")));
			v.addElement(new Double(getDoubleValue("D04401")));
			v.addElement(new Double(getDoubleValue("D04501")));
			v.addElement(new Double(getDoubleValue("D04601")));

			v.addElement(new Double(getDoubleValue("D04901")));
			v.addElement(new Double(getDoubleValue("D05001")));
			v.addElement(new Double(getDoubleValue("D05101")));

			v.addElement(new Double(getDoubleValue("D05201")));
			v.addElement(new Double(getDoubleValue("D05501")));
			// D05601 and D05701 count as one variable, their sum.
			v.addElement(new Double(getDoubleValue("D05601") + getDoubleValue("D05701")));
			v.addElement(new Double(getDoubleValue("D05901")));
			v.addElement(new Double(getDoubleValue("D06001")));
			v.addElement(new Double(getDoubleValue("D06101")));

			v.addElement(new Double(getDoubleValue("D06401")));

			// SEZIONE E
			v.addElement(new Double(getDoubleValue("E00201")));
			v.addElement(new Double(getDoubleValue("E00401")));
			v.addElement(new Double(getDoubleValue("E00601")));

			v.addElement(new Double(getDoubleValue("E00701")));

			v.addElement(new Double(getDoubleValue("E00801")));
			v.addElement(new Double(getDoubleValue("E01001")));
			v.addElement(new Double(getDoubleValue("E01701")));
			v.addElement(new Double(getDoubleValue("E01801")));
			v.addElement(new Double(getDoubleValue("E02501")));
			v.addElement(new Double(getDoubleValue("E02601")));
			v.addElement(new Double(getDoubleValue("E02701")));
			v.addElement(new Double(getDoubleValue("E02901")));

		} catch (Exception e) {
			// Logging replaces propagation, so callers must not assume the vector has its full
			// length.
			MetodiUtili.logEccezioni(e);
		}

		return v;
	}

	/**
	 * Ottiene la descrizione delle attività dei gruppi omogenei.
	 * 
	 * @return restituisce un array che contiene le descrizioni delle attività dei gruppi omogenei.
	 */
	public String[] getDescrizioniGruppiOmogenei() {
		// The trailing numbers are the indexes of the groups, 0 to 13; a new array is built on
		// every call.
		String gruppi[] = { "Imprese in conto terzi specializzate nell'assemblaggio e cablaggio", // 0
				"Imprese in conto proprio specializzate nella produzione di trasformatori", // 1
				"Imprese in conto proprio di piu' grandi dimensioni", // 2
				"Imprese monocommittenti", // 3
				"Imprese in conto terzi specializzate nel cablaggio di cavi e fili", // 4
				"Imprese in conto terzi di piu' grandi dimensioni", // 5
				"Imprese in conto terzi specializzate nella produzione e installazione di apparecchiature elettromeccaniche", // 6
				"Imprese specializzate nella manutenzione di motori e generatori", // 7
				"Imprese in conto terzi specializzate nella produzione di trasformatori", // 8
				"Imprese in conto proprio con produzione prevalente di motori e generatori", // 9
				"Imprese in conto terzi specializzate in lavorazioni meccaniche e di assemblaggio", // 10
				"Imprese in conto proprio specializzate nella produzione di apparecchiature elettromeccaniche", // 11
				"Imprese di piccole dimensioni specializzate nell'assemblaggio e cablaggio in conto proprio", // 12
				"Imprese specializzate nell'installazione di apparecchi elettrici" // 13
		};
		return gruppi;
	}

	/**
	 * Calcola le variabili della regressione e le assegna a un Vettore.
	 * 
	 * @return Il Vettore con le variabili della regressione.
	 */
	public Vector getRegressione() {

		// Elements are appended in a fixed order, and the ones given a name are also written to
		// the model right after being added.
		Vector vRegressione = new Vector();

		try {

			double value = 0.0;
			// selezione valori da quadri presenti nella posizione

			value = getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001");
			value -= getDoubleValue("F00501");

			value = max(value, 0.0);
			double cvProS = value;
			vRegressione.addElement(new Double(value));
			this.setValueInGericoModel("CVProS", value);
			addRegr(getModel("CVProS"));

			value = getDoubleValue("F01301");
			vRegressione.addElement(new Double(value));
			this.setValueInGericoModel("SpesAcquServ", value);
			addRegr(getModel("SpesAcquServ"));

			// SpeseLavDip is F01201 minus X00101 plus X00201.
			value = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
			vRegressione.addElement(new Double(value));
			this.setValueInGericoModel("SpeseLavDip", value);
			addRegr(getModel("SpeseLavDip"));

			value = getDoubleValue("F01101");
			vRegressione.addElement(new Double(value));
			this.setValueInGericoModel("Beni", value);
			addRegr(getModel("Beni"));

			value = getDoubleValue("A01201");
			vRegressione.addElement(new Double(value));
			this.setValueInGericoModel("CollFam", value);
			addRegr(getModel("CollFam"));

			// SociReg is A01401 when A01601 is 0, otherwise A01401 + A01601 - 1; A01401 = 2 with
			// A01601 = 3 gives 4.
			value = (getDoubleValue("A01601") == 0.0) ? getDoubleValue("A01401") : getDoubleValue("A01401")
					+ (getDoubleValue("A01601") - 1.0);

			vRegressione.addElement(new Double(value));
			this.setValueInGericoModel("SociReg", value);
			addRegr(getModel("SociReg"));

			value = getDoubleValue("A01601");

			// Same rule with A01201 added; with A01201 = 1 and the values above the result is 5.
			value = (value == 0.0) ? getDoubleValue("A01201") + getDoubleValue("A01401") : getDoubleValue("A01201")
					+ (getDoubleValue("A01401") + (value - 1.0));
			vRegressione.addElement(new Double(value));
			this.setValueInGericoModel("SociPrevAssoPrevCollFami", value);
			addRegr(getModel("SociPrevAssoPrevCollFami"));

			// Square root of F01101, forced to 0 for non-positive values; this element goes only
			// into the vector, not into the model.
			value = getDoubleValue("F01101");
			value = value > 0.0 ? Math.sqrt(value) : 0;
			vRegressione.addElement(new Double(value));

			double fattore = 1.0;
			double cvPro = 0.0;

			// calcolo fattore di input da usare per i thresholds
			if (((CodFiscModel) posizione.getCampo("CodiceFiscale")).isCodFisc())
				fattore = ((getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301")
						+ getDoubleValue("A00401") + getDoubleValue("A00501") + getDoubleValue("A00601")
						+ getDoubleValue("A00701") + getDoubleValue("A00801") + getDoubleValue("A00901")) / 312.0)
						+ getDoubleValue("A01001") + getDoubleValue("A01201") + getDoubleValue("A01401") + 1.0;
			else
				fattore = max((getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301")
						+ getDoubleValue("A00401") + getDoubleValue("A00501") + getDoubleValue("A00601")
						+ getDoubleValue("A00701") + getDoubleValue("A00801") + getDoubleValue("A00901")) / 312.0
						+ getDoubleValue("A01001") + getDoubleValue("A01401") + getDoubleValue("A01601")
						+ getDoubleValue("A01801"), 1.0);

			// Threshold per CVPro
			cvPro = min(cvProS, fattore * 20000.0);
			// The first three caps scale with fattore; for fattore 2 and cvProS 45000 they give
			// 40000, 45000 and 45000. The fourth cap is a fixed 1,000,000.
			vRegressione.addElement(new Double(cvPro));
			cvPro = min(cvProS, fattore * 25000.0);
			vRegressione.addElement(new Double(cvPro));
			cvPro = min(cvProS, fattore * 60000.0);
			vRegressione.addElement(new Double(cvPro));
			cvPro = min(cvProS, 1000000.0);
			vRegressione.addElement(new Double(cvPro));
			// Fine valori threshold

			// ^0.3 potenza di Beni
			double base = 0;
			// Powers 0.3, 0.4 and 0.8 of F01101 are appended in that order, each 0 when the value
			// is not positive, since Math.pow of a negative base with a fractional exponent gives
			// NaN.
			value = getDoubleValue("F01101");

			base = value > 0.0 ? Math.pow(value, 0.3) : 0;
			vRegressione.addElement(new Double(base));

			// ^0.4 potenza di Beni
			base = value > 0.0 ? Math.pow(value, 0.4) : 0;
			vRegressione.addElement(new Double(base));

			// ^0.8 potenza di Beni
			base = value > 0.0 ? Math.pow(value, 0.8) : 0;
			vRegressione.addElement(new Double(base));

			// Il quadro B è un quadro multiplo:
			// i dati vanno raccolti utilizzando il metodo getQuadroMultiplo()
			value = 0.0;
			// Repeats the B frame loop of getAD but sums only element 2, giving LocaDestProd, the
			// last variable appended and registered.
			int numQuadriB = posizione.getNumeroQuadriMultipli();
			for (int i = 0; i < numQuadriB; i++)
				value += Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(2)).doubleValue();

			vRegressione.addElement(new Double(value));
			this.setValueInGericoModel("LocaDestProd", value);
			addRegr(getModel("LocaDestProd"));

		}

		catch (Exception e) {
			// As in getAD, a failure leaves every later variable out of the vector and out of the
			// model.
			MetodiUtili.logEccezioni(e);
		}

		return vRegressione;
	}

}
