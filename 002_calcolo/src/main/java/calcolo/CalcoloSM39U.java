/*
 * Produces the positional vectors for this model. getAD lists 17 values, all single fields except
 * one sum. getRegressione derives 12 regression inputs, registering five of them as named models
 * via setValueInGericoModel and addRegr, and the territorial cluster via addTerr. Both methods
 * catch any exception, log it through MetodiUtili and return the vector as filled so far. A
 * failure therefore yields a shorter vector, not an error.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSM39U extends Calcolo
{
	/**
	 * costruttore Calole SM39U
	 * 
	 * @param p
	 *            posizione
	 */
	public CalcoloSM39U(Posizione p)
	{
		super(p);
	}
	public CalcoloSM39U(Posizione p, Object[] par)
	{
		super(p,par);
	}

	public Vector getAD() throws Exception
	{
		Vector result = new Vector();
		try
		{
			double valore = 0;
			result.addElement(new Double(getDoubleValue("D00502")));
			result.addElement(new Double(getDoubleValue("D00202")));
			result.addElement(new Double(getDoubleValue("D01801")));
			result.addElement(new Double(getDoubleValue("D02001")));
			result.addElement(new Double(getDoubleValue("D02401")));
			// The only combined entry: the sixth position holds A00101 through A00401 summed.
			result.addElement(new Double(getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401")));
			result.addElement(new Double(getDoubleValue("D03201")));
			result.addElement(new Double(getDoubleValue("D01901")));
			result.addElement(new Double(getDoubleValue("D00901")));
			result.addElement(new Double(getDoubleValue("D02301")));
			result.addElement(new Double(getDoubleValue("B00701")));
			result.addElement(new Double(getDoubleValue("B00801")));
			result.addElement(new Double(getDoubleValue("E00501")));
			result.addElement(new Double(getDoubleValue("D01701")));
			result.addElement(new Double(getDoubleValue("D00302")));
			result.addElement(new Double(getDoubleValue("D02701")));
			result.addElement(new Double(getDoubleValue("D02501")));
		}
		catch(Exception e)
		{
			MetodiUtili.logEccezioni(e);
		}
		
		return result;

	}

	public String[] getDescrizioniGruppiOmogenei() {
		return new String[]{"Imprese di fornitura di gasolio sfuso ad uso domestico",
				"Imprese di fornitura di legna sfusa",
				"Imprese di commercio al dettaglio di bombole di gpl",
				"Imprese di commercio di legna ed altri combustibili domestici",
				"Imprese di commercio di gasolio ed altri combustibili domestici"
				};
	}
	
	public Vector getRegressione() throws Exception {
		Vector result = new Vector();
		double valore = 0;
		try {
			/////////////////SOCIFAM///////////////////////////
			valore= getDoubleValue("A01101") == 0 ? (getDoubleValue("A00701") + getDoubleValue("A00901"))
				: (getDoubleValue("A00701") + getDoubleValue("A00901") + getDoubleValue("A01101") - 1);
			// Same rule as in the sibling models: A00701 plus A00901, and when A01101 is non-zero,
			// minus one plus A01101. The model gets the value truncated to int.
			result.addElement(new Double(valore));
			setValueInGericoModel("SociAssoColl",(int)valore);
			addRegr(getModel("SociAssoColl"));
			//////////////////////////////////////////////////
			valore = getDoubleValue("F01001") + getDoubleValue("F01301");
			result.addElement(new Double(valore));
			setValueInGericoModel("ProdServAcqServ",valore);
			addRegr(getModel("ProdServAcqServ"));
			/////////////////////////////////////////////////
			valore = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
			result.addElement(new Double(valore));
			setValueInGericoModel("SpeseLavDip",valore);
			addRegr(getModel("SpeseLavDip"));
			/////////////////////////////////////////////////
			valore = getDoubleValue("F01101");
			result.addElement(new Double(valore));
			setValueInGericoModel("Beni",valore);
			addRegr(getModel("Beni"));
			/////////////////////////////////////////////////
			valore = max(getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501"),0);
			result.addElement(new Double(valore));
			setValueInGericoModel("Cv",valore);
			addRegr(getModel("Cv"));
			// Cv is appended three times, capped at 25000, 50000 and 770000, followed only by the
			// excess above 770000; the two lower caps have no excess columns. Cv 800000 gives
			// 25000, 50000, 770000 and 30000.
			result.addElement(new Double(min(valore,25000)));
			result.addElement(new Double(min(valore,50000)));
			result.addElement(new Double(min(valore,770000)));
			result.addElement(new Double(max(valore-770000,0)));
			///////////////////////////////////////////////////
			int clusterTerr = CalcoloSet.getClusterTerritoriale("comtr.txt",getValue("B00101"));
			setValueInGericoModel("Territorialita",clusterTerr);
			addTerr(getModel("Territorialita"));
  		// Each of the last three columns holds Cv only for its cluster group (1 or 4, then 2, then
  		// 5) and 0 otherwise, so at most one of them is non-zero.
  		result.addElement(new Double(clusterTerr == 1 || clusterTerr == 4 ? valore : 0));
			result.addElement(new Double(clusterTerr == 2 ? valore : 0));
			result.addElement(new Double(clusterTerr == 5 ? valore : 0));

		
		} catch (Exception e) {
			MetodiUtili.logEccezioni(e);
		}
		return result;
	}

}
