/*
 * Builds one Posizione's numeric model inputs from values that the inherited getDoubleValue
 * returns by code. getAD returns fourteen positional entries. getRegressione returns the
 * regression terms and records the named ones through setValueInGericoModel followed by addRegr.
 * getDescrizioniGruppiOmogenei gives three group labels. Both vector methods log any exception and
 * return only the entries added before it.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM48U 
	extends Calcolo
{


	/**
	 * Costruttore
	 *
	 * @param posizione posizione
	 */
	public CalcoloSM48U(Posizione posizione)
	{
		super(posizione);
	}



	/**
	 * Ritorna i valori delle variabili incluse nell'AD
	 * @return Vector
	 * @throws Exception
	 */
	public Vector getAD() throws Exception
	{
		// Entries carry no names, so each value's meaning is its position; inserting or moving a
		// line shifts every later entry.
		Vector vettAD = new Vector();
		try
		{
			double aux;
			aux = 0.;
			// 0-1
			vettAD.addElement(new Double(getDoubleValue("D00601")));
			vettAD.addElement(new Double(getDoubleValue("D01301")));

			// 2
			aux = getDoubleValue("D01101") + getDoubleValue("D01201") +
				getDoubleValue("D01401") + getDoubleValue("D01501") +
				getDoubleValue("D01601");
			vettAD.addElement(new Double(aux));

			// 3
			vettAD.addElement(new Double(getDoubleValue("D02001")));

			// 4
			aux = getDoubleValue("D01801") + getDoubleValue("D01901") +
				getDoubleValue("D02101") + getDoubleValue("D02201") +
				getDoubleValue("D02301") + getDoubleValue("D02401");
			vettAD.addElement(new Double(aux));

			// 5
			vettAD.addElement(new Double(getDoubleValue("D03001")));

			// 6-7
			aux = getDoubleValue("D03201") == 1. ? 1.0 : 0.0;
			// D03201 becomes two indicators compared exactly as doubles: value 1 gives 1,0, value
			// 3 gives 0,1, any other value such as 2 gives 0,0.
			vettAD.addElement(new Double(aux));
			aux = getDoubleValue("D03201") == 3. ? 1.0 : 0.0;
			vettAD.addElement(new Double(aux));

			// 8-9-10-11-12
			vettAD.addElement(new Double(getDoubleValue("D03901")));
			vettAD.addElement(new Double(getDoubleValue("D04001")));
			vettAD.addElement(new Double(getDoubleValue("D04101")));
			vettAD.addElement(new Double(getDoubleValue("D04601")));
			vettAD.addElement(new Double(getDoubleValue("B00501")));

			// 13
			vettAD.addElement(new Double(getDoubleValue("B00801")));
		} catch (Exception e)
		{
			// The method declares Exception but catches everything here, so the caller gets a
			// shorter vector instead of an error.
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
		String[] descrGruppiOm = { "Negozi di animali despecializzati",
			"Negozi di pesci ed acquari",
			"Negozi di animali despecializzati di piccole dimensioni" };

		return descrGruppiOm;
	} // Fine metodo getDescrizioniGruppiOmogenei()


	/**
	 * Ritorna i valori calcolati per la regressione
	 *
	 * @return Vector
	 * @throws Exception
	 */
	public Vector getRegressione() throws Exception
	{
		Vector vettRegr = new Vector();
		try
		{
			double aux1;

			// Cv is floored at zero: F00101 10000, F00901 2000 and F00501 15000 give -3000, which
			// becomes 0.
			aux1 = max((getDoubleValue("F00101") + getDoubleValue("F00901")) -
					   getDoubleValue("F00501"), 0);
			vettRegr.addElement(new Double(aux1));
			setValueInGericoModel("Cv",aux1);
			addRegr(getModel("Cv"));
			// le soglie successive si calcolano tutte sul Cv
			double cv = aux1;

			// Cv is split into a capped part and the excess around each threshold: Cv 55000 gives
			// 40000 and 15000, then 55000 and 0 for the 100000 pair.
			aux1 = min(cv, 40000.0);
			vettRegr.addElement(new Double(aux1));
			aux1 = max(cv - 40000, 0.);
			vettRegr.addElement(new Double(aux1));
			aux1 = min(cv, 100000.0);
			vettRegr.addElement(new Double(aux1));
			aux1 = max(cv - 100000, 0.);
			vettRegr.addElement(new Double(aux1));

			// A nonzero A01101 adds one less than its value, so A00701 1, A00901 0 and A01101 3
			// give 3.
			if(getDoubleValue("A01101") == 0)
				aux1 = getDoubleValue("A00701") + getDoubleValue("A00901");
			else
				aux1 = getDoubleValue("A00701") + getDoubleValue("A00901") + getDoubleValue("A01101")-1.0;

			vettRegr.addElement(new Double(aux1));
			// The int cast drops any fraction in the model value, 2.5 becoming 2, while the vector
			// keeps the double.
			setValueInGericoModel("SociAssoCollFami",(int)aux1);
			addRegr(getModel("SociAssoCollFami"));

			aux1 = getDoubleValue("F01001") + getDoubleValue("F01301");
			vettRegr.addElement(new Double(aux1));
			setValueInGericoModel("CostProdServSpesAcquServ", aux1);
			addRegr(getModel("CostProdServSpesAcquServ"));

			aux1 = getDoubleValue("F01201") + getDoubleValue("X00201") - getDoubleValue("X00101");
			vettRegr.addElement(new Double(aux1));
			setValueInGericoModel("SpeseLavDip", aux1);
			addRegr(getModel("SpeseLavDip"));

			aux1 = getDoubleValue("F01101");
			vettRegr.addElement(new Double(aux1));
			setValueInGericoModel("Beni", aux1);
			addRegr(getModel("Beni"));

		} catch (Exception e)
		{
			MetodiUtili.logEccezioni(e);
		}
		return vettRegr;
	} // Fine metodo getRegressione()

} // Fine classe
