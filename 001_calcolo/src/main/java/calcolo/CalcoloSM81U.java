/*
 * Computes the positional inputs of a seven-group model for one Posizione from single values read
 * through the inherited getDoubleValue and from sums over the Posizione's multiple sections. getAD
 * returns twenty-two entries and rethrows any failure as RuntimeException after logging it.
 * getRegressione returns nine terms and records six of them by name through setValueInGericoModel
 * and addRegr. On error it only logs and returns what was built.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM81U 
	extends Calcolo
{


	/**
	 * Costruttore
	 *
	 * @param posizione posizione
	 */
	public CalcoloSM81U(Posizione posizione)
	{
		super(posizione);
	}



	/**
	 * Ritorna i valori delle variabili incluse nell'AD per il modello SM81U
	 * @return Vector
	 */
	public Vector getAD()
	{
		Vector vettAD = new Vector();
		try
		{
			double aux;
			aux = 0;

			// 1
			aux =
				(getDoubleValue("A00101") + getDoubleValue("A00201") +
				 getDoubleValue("A00301") + getDoubleValue("A00401")) / 312.0;
			vettAD.addElement(new Double(aux));

			// 2-3
			aux = 0.;
			double aux1 = 0.;
			// Entries 2 and 3 sum columns 3 and 13 of the first row of each multiple section. A
			// non-numeric string makes valueOf throw; the exception is logged and rethrown.
			int nummax = posizione.getNumeroQuadriMultipli();
			// With no multiple sections the loop does not run and entries 2 and 3 are both 0.0.
			for (int i = 0; i < nummax; i++)
			{
				aux = aux +
					Double.valueOf( (String) posizione.getQuadroMultiplo(i, 0).
								   elementAt(3)).doubleValue();
				aux1 = aux1 +
					Double.valueOf( (String) posizione.getQuadroMultiplo(i, 0).
								   elementAt(13)).doubleValue();
			}
			vettAD.addElement(new Double(aux));
			vettAD.addElement(new Double(aux1));

			// 4
			vettAD.addElement(new Double(getDoubleValue("D00701")));

			// 5
			vettAD.addElement(new Double(getDoubleValue("D00801")));

			// 6
			vettAD.addElement(new Double(getDoubleValue("D00901")));

			// 7
			vettAD.addElement(new Double(getDoubleValue("D01001")));

			// 8
			vettAD.addElement(new Double(getDoubleValue("D01401")));

			// 9
			vettAD.addElement(new Double(getDoubleValue("D01601")));

			// 10-11
			vettAD.addElement(new Double(getDoubleValue("D01901")));
			vettAD.addElement(new Double(getDoubleValue("D02001")));

			// 12-13
			vettAD.addElement(new Double(getDoubleValue("D02101")));
			vettAD.addElement(new Double(getDoubleValue("D03701")));

			// 14-15
			vettAD.addElement(new Double(getDoubleValue("D04201")));
			vettAD.addElement(new Double(getDoubleValue("D04501")));

			// 16
			aux = 0;
			// Entry 16 is 1 only when D04601 equals exactly 1.0; aux was reset to 0 just before,
			// so any other value gives 0.
			if(getDoubleValue("D04601") == 1.)
				aux = 1;
			vettAD.addElement(new Double(aux));

			// 17-18
			vettAD.addElement(new Double(getDoubleValue("D05201")));
			vettAD.addElement(new Double(getDoubleValue("D05701")));

			// 19
			aux = getDoubleValue("D06501") + getDoubleValue("D06502")/312;
			// By operator precedence only D06502 is divided by 312: D06501 2 and D06502 624 give
			// 4.
			vettAD.addElement(new Double(aux));

			// 20
			vettAD.addElement(new Double(getDoubleValue("D07401")));

			// 21
			vettAD.addElement(new Double(getDoubleValue("E00302")));

			// 22
			vettAD.addElement(new Double(getDoubleValue("E00601")));
		} catch (Exception e)
		{
			MetodiUtili.logEccezioni(e);
			// Wrapping keeps the original cause for the caller; the local vector is discarded, so
			// no partial entries escape.
			throw new RuntimeException(e);
		}
		return vettAD;
	} // Fine metodo getAD()


	/**
	 * Ritorna la descrizione dei gruppi omogenei
	 * @return String[]
	 */
	public String[] getDescrizioniGruppiOmogenei()
	{
		String[] descrGruppiOm =
			{ "Grossisti specializzati nel commercio di lubrificanti",
			"Grossisti specializzati nel commercio di GPL",
			"Grossisti specializzati nel commercio di gasolio per riscaldamento",
			"Grossisti che riforniscono la rete",
			"Grossisti specializzati nel commercio di carbone",
			"Grossisti specializzati nel commercio di legna da ardere",
			"Grossisti non specializzati" };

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

			// 1
			aux1 = max((getDoubleValue("F00101") + getDoubleValue("F00901")) -
					   getDoubleValue("F00501"), 0);
			// Cv floors the revenue difference at 0 but is not kept in a local, so entries 8 and 9
			// recompute the same expression.
			vettRegr.addElement(new Double(aux1));
			setValueInGericoModel("Cv", aux1);
			addRegr(getModel("Cv"));

			// 2
			aux1 = getDoubleValue("F01001") + getDoubleValue("F01301");
			vettRegr.addElement(new Double(aux1));
			setValueInGericoModel("CostoProdServSpesAcquServ", aux1);
			addRegr(getModel("CostoProdServSpesAcquServ"));

			// 3
			aux1 = getDoubleValue("F01101");
			vettRegr.addElement(new Double(aux1));
			setValueInGericoModel("Beni", aux1);
			addRegr(getModel("Beni"));

			// 4
			aux1 = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
			// F01201 minus X00101 plus X00201 is the labour term reused in entry 6.
			vettRegr.addElement(new Double(aux1));
			setValueInGericoModel("SpeseLavDip", aux1);
			addRegr(getModel("SpeseLavDip"));

			// 5
			if(getDoubleValue("A01101") == 0)
				aux1 = getDoubleValue("A00701") + getDoubleValue("A00901");
			else
				aux1 = getDoubleValue("A00701") + getDoubleValue("A00901") + getDoubleValue("A01101")-1.0;
			vettRegr.addElement(new Double(aux1));
			setValueInGericoModel("SociPrevAssoPrevCollFami", aux1);
			addRegr(getModel("SociPrevAssoPrevCollFami"));

			// 6
			aux1 = getDoubleValue("F01001") + getDoubleValue("F01201") -  getDoubleValue("X00101") +
				   getDoubleValue("X00201") + getDoubleValue("F01301");
			// Entry 6 is entries 2 and 4 together: F01001 100, F01301 50, F01201 300, X00101 20
			// and X00201 10 give 440.
			vettRegr.addElement(new Double(aux1));
			setValueInGericoModel("CostoProdServSpesAcquServSpeseLavDip", aux1);
			addRegr(getModel("CostoProdServSpesAcquServSpeseLavDip"));

			// 7
			aux1 = getDoubleValue("F01101");
			// The square root is taken only for positive F01101: 2500 gives 50, while 0 or -10
			// gives 0.
			aux1 = aux1>0 ? Math.sqrt(aux1) : 0;
			vettRegr.addElement(new Double(aux1));

			// 8
			aux1 = min(150000.0, max((getDoubleValue("F00101") + getDoubleValue("F00901")) -
					   getDoubleValue("F00501"), 0));
			// Entries 8 and 9 cap Cv at 150000 and at 500000: Cv 200000 gives 150000 and 200000.
			vettRegr.addElement(new Double(aux1));

			// 9
			aux1 = min(500000.0, max((getDoubleValue("F00101") + getDoubleValue("F00901")) -
					   getDoubleValue("F00501"), 0));
			vettRegr.addElement(new Double(aux1));
		} catch (Exception e)
		{
			// Unlike getAD, an error here is only logged and the shorter vector is returned.
			MetodiUtili.logEccezioni(e);
		}
		return vettRegr;
	} // Fine metodo getRegressione()

} // Fine classe
