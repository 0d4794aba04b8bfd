/*
 * Computes the positional inputs of a nine-group model from values read through the inherited
 * getDoubleValue and from the Posizione's multiple sections. getAD returns twenty entries,
 * including a size class derived from a nine-term sum. getRegressione returns eleven terms, four
 * of them caps on Cv, and records the other seven by name through setValueInGericoModel followed
 * by addRegr. Both vector methods log any exception and return the entries added before it.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM82U 
	extends Calcolo
{


	/**
	 * Costruttore
	 *
	 * @param posizione posizione
	 */
	public CalcoloSM82U(Posizione posizione)
	{
		super(posizione);
	}



	/**
	 * Ritorna i valori delle variabili incluse nell'AD per il modello SM82U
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
			aux = getDoubleValue("A00101") + getDoubleValue("A00201") +
				getDoubleValue("A00301") + getDoubleValue("A00401");
			// Entry 1 is the plain sum of A00101 to A00401, not scaled.
			vettAD.addElement(new Double(aux));

			// 2-3
			aux = 0.;
			double aux1 = 0.;
			int nummax = posizione.getNumeroQuadriMultipli();
			// Columns 2 and 3 of each section's first row are summed. A value that is not a
			// numeric string throws; the exception is logged and every entry from here on is
			// missing.
			for (int i = 0; i < nummax; i++)
			{
				aux = aux +
					Double.valueOf( (String) posizione.getQuadroMultiplo(i, 0).
								   elementAt(2)).doubleValue();
				aux1 = aux1 +
					Double.valueOf( (String) posizione.getQuadroMultiplo(i, 0).
								   elementAt(3)).doubleValue();
			}
			vettAD.addElement(new Double(aux));
			vettAD.addElement(new Double(aux1));

			// 4
			aux = getDoubleValue("D00502") + getDoubleValue("D00602") +
				getDoubleValue("D00702") + getDoubleValue("D00802") +
				getDoubleValue("D00902") + getDoubleValue("D01002") +
				getDoubleValue("D01102") + getDoubleValue("D01202") +
				getDoubleValue("D01302");
			// Entry 4 sums nine codes ending in 02, and the same value then sets the class in
			// entry 5.
			vettAD.addElement(new Double(aux));

			// 5
			int classe = 0;
			// The ranges are tested one after another: 0 gives class 0, up to 25 gives 1, up to 50
			// gives 2, up to 75 gives 3, and above 75 gives 4. So 60 gives 3, exactly 25 gives 1,
			// and a negative sum matches no range and keeps 0.
			if(aux == 0)
			{
				classe = 0;
			}
			if(aux > 0 && aux <= 25)
			{
				classe = 1;
			}
			if(aux > 25 && aux <= 50)
			{
				classe = 2;
			}
			if(aux > 50 && aux <= 75)
			{
				classe = 3;
			}
			if(aux > 75)
			{
				classe = 4;
			}
			vettAD.addElement(new Double(classe));

			// 6-7
			vettAD.addElement(new Double(getDoubleValue("D01402")));
			vettAD.addElement(new Double(getDoubleValue("D01502")));

			// 8-9
			vettAD.addElement(new Double(getDoubleValue("D01602")));
			vettAD.addElement(new Double(getDoubleValue("D01702")));

			// 10
			aux = getDoubleValue("D02102") + getDoubleValue("D02202") +
				getDoubleValue("D02702");
			vettAD.addElement(new Double(aux));

			// 11
			aux = getDoubleValue("D02302") + getDoubleValue("D02402") +
				getDoubleValue("D02502");
			vettAD.addElement(new Double(aux));

			// 12-13-14-15
			vettAD.addElement(new Double(getDoubleValue("D02602")));
			// Entries 13 and 14 treat D03601 and D03701 as percentages of D01602: D03601 40 with
			// D01602 200 gives 80.
			aux = getDoubleValue("D03601")*getDoubleValue("D01602")/100;
			vettAD.addElement(new Double(aux));
			aux = getDoubleValue("D03701")*getDoubleValue("D01602")/100;
			vettAD.addElement(new Double(aux));
			vettAD.addElement(new Double(getDoubleValue("D03801")));

			// 16-17-18
			vettAD.addElement(new Double(getDoubleValue("D03901")));
			vettAD.addElement(new Double(getDoubleValue("D04101")));
			vettAD.addElement(new Double(getDoubleValue("D04201")));

			// 19
			vettAD.addElement(new Double(getDoubleValue("D06802")));

			// 20
			vettAD.addElement(new Double(getDoubleValue("D06901")));
		} catch (Exception e)
		{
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
		// A fresh array is built per call; array positions follow the group order.
		String[] descrGruppiOm =
			{ "Ingrosso di piccole dimensioni specializzato nella vendita di ferro",
			"Ingrosso specializzato nella vendita di acciaio da costruzione ed altri acciai",
			"Ingrosso despecializzato",
			"Ingrosso specializzato nella vendita di profilati in alluminio",
			"Ingrosso specializzato nella vendita di argento ed altri metalli preziosi",
			"Ingrosso specializzato nella vendita di minerali metalliferi",
			"Ingrosso di piu' grandi dimensioni specializzato nella vendita di ferro",
			"Ingrosso specializzato nella vendita di acciaio inossidabile",
			"Ingrosso specializzato nella vendita di metalli non ferrosi" };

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
			vettRegr.addElement(new Double(aux1));
			setValueInGericoModel("Cv", aux1);
			addRegr(getModel("Cv"));
			// le soglie successive si calcolano tutte sul Cv
			double cv = aux1;

			// 2
			aux1 = min(450000., cv);
			vettRegr.addElement(new Double(aux1));

			// 3
			aux1 = min(610000., cv);
			vettRegr.addElement(new Double(aux1));

			// 4
			aux1 = min(950000., cv);
			vettRegr.addElement(new Double(aux1));

			// 5
			aux1 = min(1300000., cv);
			vettRegr.addElement(new Double(aux1));

			// 6
			aux1 = getDoubleValue("F01201") + getDoubleValue("X00201") - getDoubleValue("X00101");
			vettRegr.addElement(new Double(aux1));
			setValueInGericoModel("SpeseLavDip", aux1);
			addRegr(getModel("SpeseLavDip"));

			// 7
			aux1 = getDoubleValue("F01101");
			vettRegr.addElement(new Double(aux1));
			setValueInGericoModel("Beni", aux1);
			addRegr(getModel("Beni"));

			// 8
			aux1 = getDoubleValue("F01001") + getDoubleValue("F01301");
			vettRegr.addElement(new Double(aux1));
			setValueInGericoModel("CostoProdServSpesAcquServ", aux1);
			addRegr(getModel("CostoProdServSpesAcquServ"));

			// 9
			aux1 = getDoubleValue("F01001") + getDoubleValue("F01201") +
				   getDoubleValue("X00201") - getDoubleValue("X00101") + getDoubleValue("F01301");
			// Entry 9 adds entry 6's labour term to entry 8's sum.
			vettRegr.addElement(new Double(aux1));
			setValueInGericoModel("CostoProdServSpesAcquServSpeseLavDip", aux1);
			addRegr(getModel("CostoProdServSpesAcquServSpeseLavDip"));

			// 10
			if(getDoubleValue("A01101") == 0)
				aux1 = getDoubleValue("A00701") + getDoubleValue("A00901");
			else
				aux1 = getDoubleValue("A00701") + getDoubleValue("A00901") + getDoubleValue("A01101")-1.0;
			// A nonzero A01101 adds one less than its value, so A00701 2, A00901 1 and A01101 1
			// give 3.
			vettRegr.addElement(new Double(aux1));
			setValueInGericoModel("SociPrevAssoPrevCollFami", aux1);
			addRegr(getModel("SociPrevAssoPrevCollFami"));

			// 11
			aux1 = getDoubleValue("D07501") + getDoubleValue("D07601");
			vettRegr.addElement(new Double(aux1));
			setValueInGericoModel("CostoLavCostoTrasf", aux1);
			addRegr(getModel("CostoLavCostoTrasf"));
		} catch (Exception e)
		{
			// Only logging happens here; the returned vector stops before the failing entry.
			MetodiUtili.logEccezioni(e);
		}
		return vettRegr;
	} // Fine metodo getRegressione()

} // Fine classe
