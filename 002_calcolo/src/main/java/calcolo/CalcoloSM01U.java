/*
 * Builds the input vectors for one study from Posizione fields read via getDoubleValue. getAD
 * returns raw values, summed pairs and 0/1 indicators for coded fields. getRegressione derives the
 * territorial cluster and a cv floored at zero, places cv in its cluster's slot, and adds cv's
 * scaled square and log. It then adds cost, staff and area variables, writing each named variable
 * into the model before passing it to addRegr or addTerr. Both methods log any exception and
 * return the elements added up to that point.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM01U extends Calcolo {

	
	public CalcoloSM01U(Posizione pos)
    {
        super(pos);
    }

	public CalcoloSM01U(Posizione pos, Object _dettaglioCalcolo[])
    {
        super(pos,_dettaglioCalcolo);
    }
 
	/*
	 * (non-Javadoc)
	 * 
	 * @see calcolo.Calcolo#getAD()
	 */
	public Vector getAD() {
		// Each value is identified only by its position, so adding or moving one line shifts every
		// later element.
		Vector ret = new Vector();
	
		try
		{
			ret.addElement(new Double(getDoubleValue("A00101")));
			ret.addElement(new Double(getDoubleValue("A00201")));
			ret.addElement(new Double(getDoubleValue("A00301")));
			ret.addElement(new Double(getDoubleValue("A00401")));
			ret.addElement(new Double(getDoubleValue("A00701") + getDoubleValue("A00801")));
			ret.addElement(new Double(getDoubleValue("A01101")));
			ret.addElement(new Double(getDoubleValue("B00301")));
			ret.addElement(new Double(getDoubleValue("B00401")));
			ret.addElement(new Double(getDoubleValue("B00501")));
			ret.addElement(new Double(getDoubleValue("B00601") + getDoubleValue("B02901")));
			ret.addElement(new Double(getDoubleValue("B00701") + getDoubleValue("B03001")));
			ret.addElement(new Double(getDoubleValue("B00801") + getDoubleValue("B03101")));
			ret.addElement(new Double(getDoubleValue("B00901")));
			ret.addElement(new Double(getDoubleValue("B01001")));
			ret.addElement(new Double(getDoubleValue("B01101")));
			// Coded fields become 0/1 indicators by exact comparison. For example, B01201 = 3
			// gives 0 here and 1 in the next slot, and a code outside the tested values leaves
			// every related slot at 0.
			if (getDoubleValue("B01201") == 2.0)
				ret.addElement(new Double(1.0));
			else
				ret.addElement(new Double(0.0));
			if (getDoubleValue("B01201") == 3.0)
				ret.addElement(new Double(1.0));
			else
				ret.addElement(new Double(0.0));
			// Codes 1 and 2 of B01301 share a single indicator.
			if (getDoubleValue("B01301") == 1.0 || getDoubleValue("B01301") == 2.0)
				ret.addElement(new Double(1.0));
			else
				ret.addElement(new Double(0.0));
			if (getDoubleValue("B01401") == 3.0)
				ret.addElement(new Double(1.0));
			else
				ret.addElement(new Double(0.0));				
			if (getDoubleValue("B01501")==2.0)
				ret.addElement(new Double(1.0));
			else
				ret.addElement(new Double(0.0));
			if (getDoubleValue("B01501")==4.0)
				ret.addElement(new Double(1.0));
			else
				ret.addElement(new Double(0.0));
			ret.addElement(new Double(getDoubleValue("B01601")));
			ret.addElement(new Double(getDoubleValue("B02001")));
			ret.addElement(new Double(getDoubleValue("B02101")));
			ret.addElement(new Double(getDoubleValue("B02201")));
			ret.addElement(new Double(getDoubleValue("B02301")));
			ret.addElement(new Double(getDoubleValue("B02401")));
			ret.addElement(new Double(getDoubleValue("B02501")));
			ret.addElement(new Double(getDoubleValue("B02601")));
			ret.addElement(new Double(getDoubleValue("B02701")));
			ret.addElement(new Double(getDoubleValue("B02801")));
			ret.addElement(new Double(getDoubleValue("D01001")));
			ret.addElement(new Double(getDoubleValue("D01101")));
			ret.addElement(new Double(getDoubleValue("D01201")));
			ret.addElement(new Double(getDoubleValue("D01301")));
			ret.addElement(new Double(getDoubleValue("D01401")));
			if (getDoubleValue("D00101")==1.0)
				ret.addElement(new Double(1.0));
			else
				ret.addElement(new Double(0.0));
			if (getDoubleValue("D00201")==1.0)
				ret.addElement(new Double(1.0));
			else
				ret.addElement(new Double(0.0));
			if (getDoubleValue("D00301")==1.0)
				ret.addElement(new Double(1.0));
			else
				ret.addElement(new Double(0.0));
			ret.addElement(new Double(getDoubleValue("D00401")));
			if (getDoubleValue("D00501")==1.0)
				ret.addElement(new Double(1.0));
			else
				ret.addElement(new Double(0.0));
			// This one indicator is 1 when either D00601 or D00701 equals 1.
			if (getDoubleValue("D00601")==1.0 || getDoubleValue("D00701")==1.0)
				ret.addElement(new Double(1.0));
			else
				ret.addElement(new Double(0.0));				
			ret.addElement(new Double(getDoubleValue("D00801")));
			ret.addElement(new Double(getDoubleValue("D00901")));	
			ret.addElement(new Double(getDoubleValue("E00101") + getDoubleValue("E00201")));	
			ret.addElement(new Double(getDoubleValue("E00301") + getDoubleValue("E00401")));	
			ret.addElement(new Double(getDoubleValue("E00501")));							
			ret.addElement(new Double(getDoubleValue("E00601")));							
			ret.addElement(new Double(getDoubleValue("E00701")));							
			ret.addElement(new Double(getDoubleValue("E00801")));							
			ret.addElement(new Double(getDoubleValue("E00901")));							
			ret.addElement(new Double(getDoubleValue("E01001")));							
		}
		catch (Exception e)
		{
			MetodiUtili.logEccezioni(e);
		}
		
		return(ret);
	}

	public String[] getDescrizioniGruppiOmogenei() {
		String[] descrizioni = {
		"Supermercati (e superette)",
		"Minimercati e superette in affiliazione/franchising",
		"Negozi specializzati nella fornitura di prodotti ad altre imprese della ristorazione, enti, collettivita', etc.",
		"Punti vendita stagionali",
		"Piccoli punti vendita a libero servizio", 
		"Grandi punti vendita tradizionali specializzati in aree merceologiche alimentari",		
		"Gastronomie",
		"Piccoli negozi di alimentari generalisti o despecializzati come i coloniali",
		"Superette (e supermercati pi\u00f9 piccoli)",
		"Punti vendita del dettaglio tradizionale inseriti in centri commerciali al dettaglio",
		"Negozi alimentari despecializzati di medie dimensioni con gestione a carattere familiare",
		"Piccoli punti vendita tradizionali specializzati in aree merceologiche alimentari",
		"Punti vendita al dettaglio con aree merceologiche di specializzazione non alimentari",
		"Superette e minimercati associati"
		};
		return (descrizioni);
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see calcolo.Calcolo#getRegressione()
	 */
	public Vector getRegressione() {
		Vector v = new Vector();
		Double d = new Double(0.0);
		double var, cv=0.0,u=0.0;
		try
		{
	
			// clusterGen is an inherited field, so the cluster chosen here stays set on the object
			// after this call returns.
			clusterGen = getTerritorialita(getValue("B00101"));
			
			setValueInGericoModel("ClusterGenerale",clusterGen);
			addTerr(getModel("ClusterGenerale"));
			
			// cv is floored at 0 before use, so every term derived from it below starts from a
			// non-negative value.
			cv = getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501");
			if (cv < 0)
				cv = 0;
			setValueInGericoModel("Cv",cv);
			addRegr(getModel("Cv"));
			v.addElement(new Double(cv));
			
			// one slot per territorial cluster; only the current cluster gets the value
			for (int i = 1; i <= 7; i++)
				v.addElement(new Double(0.0));
			d = new Double(cv);
			// A clusterGen outside 1 to 7 matches no case and leaves all seven cluster slots at
			// zero.
			switch (clusterGen) {
				case 1 :
					v.setElementAt(d, 1);
					break;
				case 2 :
					v.setElementAt(d, 2);
					break;
				case 3 :
					v.setElementAt(d, 3);
					break;
				case 4 :
					v.setElementAt(d, 4);
					break;
				case 5 :
					v.setElementAt(d, 5);
					break;
				case 6 :
					v.setElementAt(d, 6);
					break;
				case 7 :
					v.setElementAt(d, 7);
					break;
						}
			// The scaled square goes at index 8; for example, cv = 20000 gives 400000000 /
			// 100000000 = 4.
			v.addElement(new Double(cv*cv/100000000));
			// Because the log argument is max(1, cv), a cv of 0 produces the log of 1 instead of
			// the log of 0.
			var = log10(max(1, cv));
			v.addElement(new Double(var));
	
			u = getDoubleValue("F01001")+ getDoubleValue("F01301");
			setValueInGericoModel("CostoSpeseSer",u);
			addRegr(getModel("CostoSpeseSer"));
			v.addElement(new Double(u));
	
			u = getDoubleValue("F01101");
			setValueInGericoModel("Beni",u);
			addRegr(getModel("Beni"));
			v.addElement(new Double(u));
	
			// Example: F01201 50000, X00101 5000 and X00201 2000 give 50000 - 5000 + 2000 = 47000.
			u = (getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201"));
			setValueInGericoModel("SpeseLavDip",u);
			addRegr(getModel("SpeseLavDip"));
			v.addElement(new Double(u));
			
			// Counts A01101 minus one, floored at 0, plus A00901; for example, 3 and 1 give 3. The
			// model stores the value truncated to int, while the vector keeps the double.
			u = (max(getDoubleValue("A01101") -1,0) + getDoubleValue("A00901"));
			setValueInGericoModel("SociAsso",(int) u);
			addRegr(getModel("SociAsso"));
			v.addElement(new Double(u));		
			
			u = (getDoubleValue("A00701"));
			setValueInGericoModel("CollFam",(int) u);
			addRegr(getModel("CollFam"));
			v.addElement(new Double(u));			
					
			// The two area variables sum B00601 with B02901 and B00801 with B03101, the same pairs
			// getAD adds together.
			u = (getDoubleValue("B00601") + getDoubleValue("B02901"));
			setValueInGericoModel("MqMagazzino",(int) u);
			addRegr(getModel("MqMagazzino"));
			v.addElement(new Double(u));			
			
			u = (getDoubleValue("B00801") + getDoubleValue("B03101"));
			setValueInGericoModel("MqLaboratorio",(int) u);
			addRegr(getModel("MqLaboratorio"));
			v.addElement(new Double(u));								
		}
		catch (Exception e)
		{
			MetodiUtili.logEccezioni(e);
		}
		return (v);
	}
}
