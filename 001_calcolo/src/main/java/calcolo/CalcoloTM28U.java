/*
 * Builds the input vectors for one calculation model from the values that a Posizione exposes
 * through the inherited Calcolo helpers. getDescrizioniGruppiOmogenei returns the fixed labels.
 * getAD assembles a 47-element vector of form fields, where the slots for a single local unit and
 * for several local units depend on how many units have B00401 filled. getRegressione first loads
 * territorial weights with getClustersTerritoriali and hands them to impostaTerrPonderata. It then
 * writes several values into the shared model with setValueInGericoModel and registers each with
 * addRegr. Consumers read both vectors by position, so the order of the addElement calls is part
 * of the contract.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTM28U extends Calcolo {

	public CalcoloTM28U(Posizione posiz) {
		super(posiz);
	}

	/**
	 * Restituisce le descrizioni dei gruppi omogenei
	 */
	public String[] getDescrizioniGruppiOmogenei() {
		// A new nine-element array is built on every call, so a caller that changes the returned
		// array does not affect later calls.
		String[] descrizioni = {
			"Negozi di grandi dimensioni specializzati nella vendita di tendaggi, tappezzeria e biancheria per la casa",
			"Negozi di biancheria per la casa di fascia medio-bassa",
			"Catene di negozi",
			"Negozi di tessuti per abbigliamento di fascia medio-bassa",
			"Negozi di piccole dimensioni specializzati nella vendita di tendaggi e tappezzeria",
			"Negozi di tappeti",
			"Negozi di biancheria per la casa di fascia medio-alta",
			"Negozi despecializzati di grandi dimensioni", 
			"Negozi di tessuti per abbigliamento di fascia medio-alta"
		};
		return descrizioni;
	} // Fine getDescrizioniGruppiOmogenei

	/**
	 * Fornisce il vettore AD
	 */
	public Vector getAD() {
		// Elements are added strictly in sequence: index 0 is the A total, 1-5 are the single-unit
		// slots, 6-12 are the multi-unit slots, and 13-46 are the D fields.
		Vector vectAD = new Vector();
		try {
			// Index 0 is the sum of the four A fields. A field with no value adds whatever
			// getDoubleValue returns for it.
			vectAD.addElement(new Double(getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401")));
			// una sola unita' locale compilata
			if (getUnitaLocaliCompilate(new String[] { "B00401" }) == 1)
				vectAD.addElement(new Double(getDoubleValue("B00401")));
			else
				vectAD.addElement(new Double(0.0));
			// getUnitaLocaliCompilate is called again for each slot with the same argument. The
			// single-unit and multi-unit groups are mutually exclusive: a count of 1 zeroes slots
			// 6-12, a count of 2 or more zeroes slots 1-5, and a count of 0 zeroes all twelve.
			if (getUnitaLocaliCompilate(new String[] { "B00401" }) == 1)
				vectAD.addElement(new Double(getDoubleValue("B00801")));
			else
				vectAD.addElement(new Double(0.0));
			if (getUnitaLocaliCompilate(new String[] { "B00401" }) == 1)
				vectAD.addElement(new Double(getDoubleValue("B00501") + getDoubleValue("B17101")));
			else
				vectAD.addElement(new Double(0.0));
			if (getUnitaLocaliCompilate(new String[] { "B00401" }) == 1)
				vectAD.addElement(new Double(getDoubleValue("B00601") + getDoubleValue("B17301")));
			else
				vectAD.addElement(new Double(0.0));
			if (getUnitaLocaliCompilate(new String[] { "B00401" }) == 1)
				vectAD.addElement(new Double(getDoubleValue("B00701") + getDoubleValue("B17201")));
			else
				vectAD.addElement(new Double(0.0));
			// piu' unita' locali compilate: somme sulle unita' locali
			if (getUnitaLocaliCompilate(new String[] { "B00401" }) > 1)
				vectAD.addElement(new Double(getSommaUnitaLocali("B00501") + getDoubleValue("B17101")));
			else
				vectAD.addElement(new Double(0.0));
			// The multi-unit group takes B00701 before B00601, which is the reverse of the
			// single-unit group. These are distinct positions, so swapping them would change what
			// the consumer reads at indices 7 and 8.
			if (getUnitaLocaliCompilate(new String[] { "B00401" }) > 1)
				vectAD.addElement(new Double(getSommaUnitaLocali("B00701") + getDoubleValue("B17201")));
			else
				vectAD.addElement(new Double(0.0));
			if (getUnitaLocaliCompilate(new String[] { "B00401" }) > 1)
				vectAD.addElement(new Double(getSommaUnitaLocali("B00601") + getDoubleValue("B17301")));
			else
				vectAD.addElement(new Double(0.0));
			if (getUnitaLocaliCompilate(new String[] { "B00401" }) > 1)
				vectAD.addElement(new Double(getSommaUnitaLocali("B00301")));
			else
				vectAD.addElement(new Double(0.0));
			if (getUnitaLocaliCompilate(new String[] { "B00401" }) > 1)
				vectAD.addElement(new Double(getSommaUnitaLocali("B00401")));
			else
				vectAD.addElement(new Double(0.0));
			if (getUnitaLocaliCompilate(new String[] { "B00401" }) > 1)
				vectAD.addElement(new Double(getSommaUnitaLocali("B00901")));
			else
				vectAD.addElement(new Double(0.0));
			if (getUnitaLocaliCompilate(new String[] { "B00401" }) > 1)
				vectAD.addElement(new Double(getSommaUnitaLocali("B00801")));
			else
				vectAD.addElement(new Double(0.0));
			// Indices 13 to 42 copy D fields one to one, apart from the two summed pairs below.
			// Some field codes in the sequence, such as D01401 and D01801, are not read here.
			vectAD.addElement(new Double(getDoubleValue("D00101")));
			vectAD.addElement(new Double(getDoubleValue("D00201")));
			vectAD.addElement(new Double(getDoubleValue("D00301")));
			vectAD.addElement(new Double(getDoubleValue("D00401")));
			vectAD.addElement(new Double(getDoubleValue("D00501")));
			vectAD.addElement(new Double(getDoubleValue("D00601")));
			vectAD.addElement(new Double(getDoubleValue("D00701")));
			vectAD.addElement(new Double(getDoubleValue("D00801")));
			vectAD.addElement(new Double(getDoubleValue("D00901")));
			vectAD.addElement(new Double(getDoubleValue("D01001")));
			vectAD.addElement(new Double(getDoubleValue("D01101")));
			vectAD.addElement(new Double(getDoubleValue("D01201")));
			vectAD.addElement(new Double(getDoubleValue("D01301")));
			vectAD.addElement(new Double(getDoubleValue("D01501")));
			vectAD.addElement(new Double(getDoubleValue("D01601")));
			vectAD.addElement(new Double(getDoubleValue("D01701")));
			vectAD.addElement(new Double(getDoubleValue("D01901")));
			vectAD.addElement(new Double(getDoubleValue("D02001")));
			vectAD.addElement(new Double(getDoubleValue("D02401")));
			vectAD.addElement(new Double(getDoubleValue("D03101")));
			// Indices 33 and 34 each combine two D fields into one element.
			vectAD.addElement(new Double(getDoubleValue("D02601") + getDoubleValue("D02701")));
			vectAD.addElement(new Double(getDoubleValue("D02901") + getDoubleValue("D03001")));
			vectAD.addElement(new Double(getDoubleValue("D03201")));
			vectAD.addElement(new Double(getDoubleValue("D03301")));
			vectAD.addElement(new Double(getDoubleValue("D03401")));
			vectAD.addElement(new Double(getDoubleValue("D03501")));
			vectAD.addElement(new Double(getDoubleValue("D03601")));
			vectAD.addElement(new Double(getDoubleValue("D03701")));
			vectAD.addElement(new Double(getDoubleValue("D03901")));
			// Only a value of exactly 1 gives 1.0. Any other value, including 2 or a fraction such
			// as 0.5, gives 0.0.
			if (getDoubleValue("D04101") == 1)
				vectAD.addElement(new Double(1.0));
			else
				vectAD.addElement(new Double(0.0));
			vectAD.addElement(new Double(getDoubleValue("D04201")));
			vectAD.addElement(new Double(getDoubleValue("D04301")));
			vectAD.addElement(new Double(getDoubleValue("D04801")));
			// This is index 46, the last element, so a complete vector has 47 entries.
			vectAD.addElement(new Double(getDoubleValue("D05301")));

		} catch (Exception exc) {
			// Any exception stops the filling, so once it is logged the method returns a shorter
			// vector that holds only the elements added before the failure.
			MetodiUtili.logEccezioni(exc);
		}
		return vectAD;
	} // Fine getAD

	/**
	 * Metodo per la generazione del vettore di regressione
	 */
	public Vector getRegressione() {
		Vector vectReg = new Vector();
		try {
			// The weights are keyed on units with B00401 filled and are stored with
			// impostaTerrPonderata before anything else is computed. Indices 2-6 below read
			// ponder[0] to ponder[5], so the array needs at least six entries.
			double ponder[] = getClustersTerritoriali("comtr.txt", new String[] { "B00401" },
					false, false);
			impostaTerrPonderata(ponder);

			//add Abbattimento F12
			double abbSpe12 = calcolaAbbattimentoF12();		
			// The same value is registered here in the model and also added to the vector later as
			// index 13. The model and the vector therefore do not share an order.
			setValueInGericoModel("SpeseLavDip",abbSpe12);
			addRegr(getModel("SpeseLavDip"));
			//add >>Coll Col-new
			vectReg.addElement(new Double(getColNew(3)));
			setValueInGericoModel("ColNew",getColNew(3));
			addRegr(getModel("ColNew"));						
			
			// Index 1 is the Cv value. All later elementAt(1) reads depend on it staying in this
			// position.
			vectReg.addElement(new Double(getCvCond()));
			setValueInGericoModel("Cv",getCvCond());
			addRegr(getModel("Cv"));						
						
			// The divisor is the count of units with B00101 filled. A count of 0 sends every
			// weighted slot to 0.0 instead of dividing.
			double somme = getUnitaLocaliCompilate(new String[] { "B00101" });
			// Index 2 is Cv times (ponder[0]+ponder[3]) divided by the count. For example, Cv
			// 200000 with weights 0.5 and 0.5 over 2 units gives 200000*1.0/2 = 100000.
			if (somme != 0)
				vectReg.addElement(new Double(
						((Double)vectReg.elementAt(1)).doubleValue() * (ponder[0] + ponder[3])
								/ somme));
			else
				vectReg.addElement(new Double(0.0));
			somme = getUnitaLocaliCompilate(new String[] { "B00101" });
			if (somme != 0)
				vectReg.addElement(new Double(
						((Double)vectReg.elementAt(1)).doubleValue() * ponder[1] / somme));
			else
				vectReg.addElement(new Double(0.0));
			somme = getUnitaLocaliCompilate(new String[] { "B00101" });
			if (somme != 0)
				vectReg.addElement(new Double(
						((Double)vectReg.elementAt(1)).doubleValue() * (ponder[2] + ponder[4])
								/ somme));
			else
				vectReg.addElement(new Double(0.0));
			// Index 5 overlaps with index 4: it adds ponder[5] to the same pair
			// ponder[2]+ponder[4].
			somme = getUnitaLocaliCompilate(new String[] { "B00101" });
			if (somme != 0)
				vectReg.addElement(new Double(
						((Double)vectReg.elementAt(1)).doubleValue()
								* (ponder[2] + ponder[4] + ponder[5]) / somme));
			else
				vectReg.addElement(new Double(0.0));
			somme = getUnitaLocaliCompilate(new String[] { "B00101" });
			if (somme != 0)
				vectReg.addElement(new Double(
						((Double)vectReg.elementAt(1)).doubleValue() * ponder[4] / somme));
			else
				vectReg.addElement(new Double(0.0));

			// Indices 7-12 cap Cv at six thresholds that are not in ascending order. Cv 40000
			// yields 40000, 40000, 40000, 30000, 35000, 40000.
			vectReg.addElement(new Double(Math.min(((Double)vectReg.elementAt(1)).doubleValue(), 100000 )));
			vectReg.addElement(new Double(Math.min(((Double)vectReg.elementAt(1)).doubleValue(), 120000 )));
			vectReg.addElement(new Double(Math.min(((Double)vectReg.elementAt(1)).doubleValue(), 150000 )));
			vectReg.addElement(new Double(Math.min(((Double)vectReg.elementAt(1)).doubleValue(), 30000 )));
			vectReg.addElement(new Double(Math.min(((Double)vectReg.elementAt(1)).doubleValue(), 35000 )));
			vectReg.addElement(new Double(Math.min(((Double)vectReg.elementAt(1)).doubleValue(), 50000 )));


			// Index 13 reuses the abbSpe12 value computed at the start, so calcolaAbbattimentoF12
			// runs only once.
			vectReg.addElement(new Double(abbSpe12));
			
			vectReg.addElement(new Double(getDoubleValue("F01101")));
			setValueInGericoModel("Beni",getDoubleValue("F01101"));
			addRegr(getModel("Beni"));
					
			// The vector holds the sum of F01001 and F01301 as one element, while the model
			// receives the two fields separately as CostoProdSer and SpeseAcqSer.
			vectReg.addElement(new Double(getDoubleValue("F01001") + getDoubleValue("F01301")));
			setValueInGericoModel("CostoProdSer",getDoubleValue("F01001"));
			addRegr(getModel("CostoProdSer"));
			//add>>F01301 : Spese di acquisto servizi
			setValueInGericoModel("SpeseAcqSer",getDoubleValue("F01301"));
			addRegr(getModel("SpeseAcqSer"));			
			
			// Indices 16 and 17, the SociFam and SociNew values, close the vector, for 18 elements
			// in total.
			vectReg.addElement(new Double(getSociFam(3)));
			setValueInGericoModel("SociFamPerc",getSociFam(3));
			addRegr(getModel("SociFamPerc"));						
			
			vectReg.addElement(new Double(getSociNew(3)));
			setValueInGericoModel("SociNewPerc",getSociNew(3));
			addRegr(getModel("SociNewPerc"));						
			

		} catch (Exception e) {
			// As in getAD, a failure leaves a partially filled vector. Values already sent to the
			// model with setValueInGericoModel and addRegr stay set.
			MetodiUtili.logEccezioni(e);
		}
		return vectReg;
	} // fine metodo getRegressione
} // fine classe CalcoloTM28U
