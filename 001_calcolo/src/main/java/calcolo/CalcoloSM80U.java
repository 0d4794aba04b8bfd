/*
 * Derives, from values that the inherited getDoubleValue reads by code, the positional inputs of a
 * model with eleven groups. getAD returns forty-four entries. getRegressione returns eight terms
 * and records six of them by name through setValueInGericoModel, then getModel and addRegr.
 * getDescrizioniGruppiOmogenei returns the group labels. Both vector methods catch any exception,
 * log it and return the entries collected so far.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM80U 
	extends Calcolo
{


	/**
	 * Costruttore
	 *
	 * @param posizione posizione
	 */
	public CalcoloSM80U(Posizione posizione)
	{
		super(posizione);

	}

	/**
	 * Ritorna i valori delle variabili incluse nell'AD per il modello SM80U
	 * @return Vector
	 */
	public Vector getAD()
	{
		// Entry numbers in the comments start at 1, so each is its vector index plus one; adding
		// or moving a line shifts every later entry.
		Vector vettAD = new Vector();
		try
		{
			// 1
			vettAD.addElement(new Double(getDoubleValue("B00401")));

			// 2
			vettAD.addElement(new Double(getDoubleValue("B00501")));

			// 3-4
			vettAD.addElement(new Double(getDoubleValue("B00601")));
			vettAD.addElement(new Double(getDoubleValue("B00701")));

			// 5
			vettAD.addElement(new Double(getDoubleValue("B00801")));

			// 6
			vettAD.addElement(new Double(getDoubleValue("B00901")));

			// 7
			vettAD.addElement(new Double(getDoubleValue("B01601")));

			// 8-9-10
			int flag;
			// Entries 8 to 10 are 1 only when their code equals exactly 1.0; 2.0 or 0.5 both give
			// 0. flag is reset before each test so one code's result does not carry into the next.
			flag = 0;
			if(getDoubleValue("B01301") == 1.0)
			{
				flag = 1;
			}
			vettAD.addElement(new Double(flag));
			flag = 0;
			if(getDoubleValue("B01401") == 1.0)
			{
				flag = 1;
			}
			vettAD.addElement(new Double(flag));
			flag = 0;
			if(getDoubleValue("B01501") == 1.0)
			{
				flag = 1;
			}
			vettAD.addElement(new Double(flag));

			// 11-12
			vettAD.addElement(new Double(getDoubleValue("D00101")));
			vettAD.addElement(new Double(getDoubleValue("D00201")));

			// 13
			vettAD.addElement(new Double(getDoubleValue("D00301")));

			// 14-15-16-17
			vettAD.addElement(new Double(getDoubleValue("D00501")));
			// Entry 15 adds D00301, already entry 13 on its own, to D00401.
			vettAD.addElement(new Double(getDoubleValue("D00401") + getDoubleValue("D00301")));
			vettAD.addElement(new Double(getDoubleValue("D01201")));
			vettAD.addElement(new Double(getDoubleValue("D01301")));

			// 18
			vettAD.addElement(new Double(getDoubleValue("D01401")));

			// 19
			vettAD.addElement(new Double(getDoubleValue("D01601")));

			// 20
			vettAD.addElement(new Double(getDoubleValue("D01701")));

			// 21
			vettAD.addElement(new Double(getDoubleValue("D01801")));

			// 22-23-24
			vettAD.addElement(new Double(getDoubleValue("D02701")));
			vettAD.addElement(new Double(getDoubleValue("D02801")));
			vettAD.addElement(new Double(getDoubleValue("D02901")));

			// 25-26-27
			vettAD.addElement(new Double(getDoubleValue("D03002")));
			vettAD.addElement(new Double(getDoubleValue("D03102")));
			vettAD.addElement(new Double(getDoubleValue("D03302")));

			// 28-29
			vettAD.addElement(new Double(getDoubleValue("E00301")));
			vettAD.addElement(new Double(getDoubleValue("E00401")));

			// 30
			vettAD.addElement(new Double(getDoubleValue("E00501")));

			// 31
			vettAD.addElement(new Double(getDoubleValue("E00601")));

			// 32
			vettAD.addElement(new Double(getDoubleValue("E00701")));

			// 33
			vettAD.addElement(new Double(getDoubleValue("E00801")));

			// 34
			vettAD.addElement(new Double(getDoubleValue("E00901") - getDoubleValue("E00902")));

			// 35-36
			vettAD.addElement(new Double(getDoubleValue("E01001")));
			vettAD.addElement(new Double(getDoubleValue("E01101")));

			// 37-38-39
			vettAD.addElement(new Double(getDoubleValue("E01201")));
			vettAD.addElement(new Double(getDoubleValue("E01301")));
			vettAD.addElement(new Double(getDoubleValue("E01401")));

			// 40
			vettAD.addElement(new Double(getDoubleValue("E01501") - getDoubleValue("E01502")));

			// 41-42-43-44
			vettAD.addElement(new Double(getDoubleValue("E01701")));
			vettAD.addElement(new Double(getDoubleValue("E01801")));
			vettAD.addElement(new Double(getDoubleValue("E01901")));
			vettAD.addElement(new Double(getDoubleValue("E02001")));
		} catch (Exception e)
		{
			// getAD declares no checked exception; anything thrown in the try ends here and the
			// partial vector is returned.
			MetodiUtili.logEccezioni(e);
		}
		return vettAD;
	} // Fine metodo getAD()


	/**
	 * Ritorna la descrizione dei gruppi omogenei
	 * @return String[]
	 */
	public String[] getDescrizioniGruppiOmogenei()
	{
		// A fresh array is built per call; its order is the order of the groups, so relabelling
		// must keep positions.
		String[] descrGruppiOm =
			{ "Stazioni di rifornimento",
			"Stazioni di servizio con impianto di lavaggio auto di piccole dimensioni",
			"Stazioni di servizio con bar e ristorante",
			"Chioschi",
			"Stazioni di rifornimento specializzate nell'erogazione di GPL",
			"Stazioni di servizio con bar di piccole dimensioni",
			"Stazioni di servizio con bar di grandi dimensioni",
			"Stazioni di servizio con impianto di lavaggio auto di grandi dimensioni",
			"Stazioni di servizio con officina di riparazione meccanica di piccole dimensioni",
			"Stazioni di servizio con officina di riparazione e sostituzione dei pneumatici",
			"Stazioni di servizio con officina di riparazione meccanica di grandi dimensioni" };

		return descrGruppiOm;
	} // Fine metodo getDescrizioniGruppiOmogenei()


	/**
	 * Ritorna i valori calcolati per la regressione
	 *
	 * @return Vector
	 */
	public Vector getRegressione()
	{
		Vector vettRegr = new Vector();
		try
		{
			double aux1;

			// This sum is not passed through max, so it can be negative: F00101 1000, F00901 0,
			// F00501 3000 and F01001 500 give -1500.
			aux1 = getDoubleValue("F00101") + getDoubleValue("F00901") -
					   getDoubleValue("F00501") + getDoubleValue("F01001");
			vettRegr.addElement(new Double(aux1));
			setValueInGericoModel("CvCostoProdServ", aux1);
			addRegr(getModel("CvCostoProdServ"));
			// le soglie si calcolano sul valore CvCostoProdServ
			double cvCostoProdServ = aux1;

			// Entry 2 caps the saved value at 20000 and the last entry caps it at 50000: 35000
			// gives 20000 here and 35000 at the end.
			aux1 = min(20000.0, cvCostoProdServ);
			vettRegr.addElement(new Double(aux1));

			// ConsumoShampoo and ConsumoCera repeat getAD entries 19 and 20, D01601 and D01701.
			aux1 = getDoubleValue("D01601");
			vettRegr.addElement(new Double(aux1));
			// Each named term is set in the model and then fetched by getModel under the identical
			// string for addRegr, so both calls must use the same name.
			setValueInGericoModel("ConsumoShampoo", aux1);
			addRegr(getModel("ConsumoShampoo"));

			aux1 = getDoubleValue("D01701");
			vettRegr.addElement(new Double(aux1));
			setValueInGericoModel("ConsumoCera", aux1);
			addRegr(getModel("ConsumoCera"));

			// PontiSollevatori is the same difference as getAD entry 34: E00901 5 and E00902 2
			// give 3.
			aux1 = getDoubleValue("E00901") - getDoubleValue("E00902");
			vettRegr.addElement(new Double(aux1));
			setValueInGericoModel("PontiSollevatori", aux1);
			addRegr(getModel("PontiSollevatori"));

			// MacchineSmontagomme repeats getAD entry 40, E01501 minus E01502.
			aux1 = getDoubleValue("E01501") - getDoubleValue("E01502");
			vettRegr.addElement(new Double(aux1));
			setValueInGericoModel("MacchineSmontagomme", aux1);
			addRegr(getModel("MacchineSmontagomme"));

			// B00501 and B00601 are also getAD entries 2 and 3.
			aux1 = getDoubleValue("B00501") + getDoubleValue("B00601");
			vettRegr.addElement(new Double(aux1));
			setValueInGericoModel("MqLocaliOffMqLocaliSost", aux1);
			addRegr(getModel("MqLocaliOffMqLocaliSost"));

			// This second cap comes after the named terms, so it is the last entry, not the one
			// next to the 20000 cap.
			aux1 = min(50000.0, cvCostoProdServ);
			vettRegr.addElement(new Double(aux1));
		} catch (Exception e)
		{
			MetodiUtili.logEccezioni(e);
		}
		return vettRegr;
	} // Fine metodo getRegressione()

} // Fine classe
