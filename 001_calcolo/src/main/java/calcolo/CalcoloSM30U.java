/*
 * Builds the ordered A/D and regression Vectors of Double for a Posizione. getAD mixes sums of
 * fields, a CodiceFiscale-dependent sum, and two 0/1 indicators derived from D00101.
 * getRegressione first resolves the territorial cluster from B00201 into the inherited clusterGen,
 * stores it in ClusterGenerale and registers that model with addTerr. clusterGen then decides
 * which of two cv slots carry cv and which carry 0.
 */
package calcolo;

import zaldaNo.CodFiscModel;
import zaldaNo.CodiceCatastaleModel;

import java.util.Vector;

import modelSession.Posizione;

/**
 * CalcoloSM30U
 */
public class CalcoloSM30U extends Calcolo {

	/**
	 * Costruttore
	 */
	public CalcoloSM30U(Posizione pos) {
		super(pos);
	}

	/**
	 * Ritorna il vettore A/D
	 */
	@Override
	public Vector getAD() throws Exception {
		Vector ad = new Vector();

		double tmp = 0.0;
		
		tmp = getDoubleValue("A00101")+getDoubleValue("A00201")+
			  getDoubleValue("A00301")+getDoubleValue("A00401");
		ad.addElement(new Double(tmp));
		
		tmp = 0.0;
		
		// With isCodFisc, 1 is added and A00701 is included. Otherwise A00701 is left out, and
		// A01101, A01201 and A01301 are included.
		if (((CodFiscModel)getModel("CodiceFiscale")).isCodFisc())
			tmp = 1.+ getDoubleValue("A00501") + getDoubleValue("A00601")+ 
				       getDoubleValue("A00701") + getDoubleValue("A00801")+ 
				       getDoubleValue("A00901") + getDoubleValue("A01001");
		else
			tmp = getDoubleValue("A00501") + getDoubleValue("A00601")+ 
				       getDoubleValue("A00801") + getDoubleValue("A00901")+ 
				       getDoubleValue("A01001") + getDoubleValue("A01101") +
				       getDoubleValue("A01201") + getDoubleValue("A01301");
		
		ad.addElement(new Double(tmp));

		tmp = 0.0;
		tmp = getDoubleValue("B00501");
		ad.addElement( new Double(tmp));
		
		tmp = getDoubleValue("B00601");
		ad.addElement( new Double(tmp));
		
		tmp = getDoubleValue("B00701");
		ad.addElement( new Double(tmp));
		
		// D00101 becomes two indicators compared by exact equality: 1 gives (1, 0), 3 gives (0,
		// 1), and any other value, such as 2, gives (0, 0).
		if (getDoubleValue("D00101") == 1.)
			ad.addElement( new Double(1.));
		else
			ad.addElement( new Double(0.));
		
		if (getDoubleValue("D00101") == 3.)
			ad.addElement( new Double(1.));
		else
			ad.addElement( new Double(0.));
		
		ad.addElement(new Double(getDoubleValue("D00701")));

		tmp = 0.0;
		// D00701 has its own position above, so it is excluded from this sum of seven D fields.
		tmp = getDoubleValue("D00301") + getDoubleValue("D00401")+
			  getDoubleValue("D00501") + getDoubleValue("D00601")+
			  getDoubleValue("D00801") + getDoubleValue("D00901")+
			  getDoubleValue("D01001");
	    ad.addElement( new Double(tmp));
		
	    ad.addElement(new Double(getDoubleValue("D01601")));
	    ad.addElement(new Double(getDoubleValue("E00601")));

		return ad;
	}

	/**
	 * Ritorna le descrizioni dei cluster
	 */
	@Override
	public String[] getDescrizioniGruppiOmogenei() {
		String[] stringa = { "Piccoli esercizi specializzati in pesce surgelato",
			"Negozi di surgelati di dimensioni medio grandi",
			"Negozi di surgelati di piccole dimensioni" };
		return stringa;
	}

	/**
	 * Ritorna il vettore con le regresse
	 */
	@Override
	public Vector getRegressione() throws Exception {

		Vector ret = new Vector();
		double tmp = 0.0;

		// clusterGen must be assigned here, before the cluster checks further down. It is
		// registered with addTerr, unlike the other models, which use addRegr.
		clusterGen = CodiceCatastaleModel.getClusterTerritoriale(getValue("B00201"));
		setValueInGericoModel("ClusterGenerale", clusterGen);
		addTerr(getModel("ClusterGenerale"));
		
		double speseLavDip = getDoubleValue("F01201")-getDoubleValue("X00101")+getDoubleValue("X00201");
		ret.addElement(new Double(speseLavDip));
		setValueInGericoModel("SpeseLavDip",speseLavDip);
		addRegr(getModel("SpeseLavDip"));

		// If A01101 is 0, the value is A00701+A00901. Otherwise it is A00701+A00901-1+A01101, so
		// 1, 1 and 2 give 3. SociFam then stores the int-truncated value.
		tmp = (getDoubleValue("A01101")==0.)? getDoubleValue("A00701")+
				getDoubleValue("A00901"): getDoubleValue("A00701")+
				getDoubleValue("A00901")-1+getDoubleValue("A01101");
		ret.addElement(new Double(tmp));
		setValueInGericoModel("SociFam",(int)tmp);
		addRegr(getModel("SociFam"));

		double serProd = getDoubleValue("F01001")+ getDoubleValue("F01301");
		ret.addElement(new Double(serProd));
		setValueInGericoModel("SerProd",serProd);
		addRegr(getModel("SerProd"));
		
		tmp = getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501");
		
		double cv = max(tmp,0.0);
		ret.addElement(new Double(cv));
		setValueInGericoModel("Cv",cv);
		addRegr(getModel("Cv"));
		
		// Only cluster 5 puts cv in this slot.
		if(clusterGen == 5)
			ret.addElement(new Double(cv));
		else
			ret.addElement(new Double(0.));
		
		// Clusters 1 and 4 put cv in this second slot. For example, clusterGen 4 gives (0, cv), 5
		// gives (cv, 0), and any other value gives (0, 0).
		if(clusterGen == 1 || clusterGen == 4)
			ret.addElement(new Double(cv));
		else
			ret.addElement(new Double(0));
			
		// Reuses the locals computed above, so this total matches the SpeseLavDip and SerProd
		// entries.
		tmp = speseLavDip + serProd;
		ret.addElement(new Double(tmp));
		setValueInGericoModel("CostoSerSpeseLavDip",tmp);
		addRegr(getModel("CostoSerSpeseLavDip"));

		return ret;
	}

}
