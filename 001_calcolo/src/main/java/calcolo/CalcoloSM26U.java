/*
 * Produces a 34-entry A/D vector and a 7-entry regression vector for a Posizione, in a fixed
 * positional order. Most A/D entries are single fields, some are sums, and one depends on the
 * CodiceFiscale model. getRegressione computes Cv first and reuses it for two derived terms that
 * go only into the returned vector. The other values are each stored in a named model and
 * registered with addRegr.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import java.util.Vector;

import modelSession.Posizione;

/**
 * CalcoloSM26U
 */
public class CalcoloSM26U extends Calcolo {

	/**
	 * Costruttore
	 */
	public CalcoloSM26U(Posizione pos) {
		super(pos);
	}

	/**
	 * Ritorna il vettore A/D
	 */
	@Override
	public Vector getAD() throws Exception {
		Vector ad = new Vector();

		// The first entry is the sum of the four A00101–A00401 fields.
		ad.addElement(new Double(getDoubleValue("A00101")
				+ getDoubleValue("A00201")
				+ getDoubleValue("A00301")
				+ getDoubleValue("A00401")));

		CodFiscModel codFiscModel = (CodFiscModel) getModel("CodiceFiscale");
		// With isCodFisc the entry is A00701. Otherwise it is A01101 minus one when A01101 is
		// positive, and 0 when it is not, so A01101=3 gives 2 and A01101=0 gives 0.
		if (codFiscModel.isCodFisc())
			ad.addElement(new Double(getDoubleValue("A00701")));
		else
			ad.addElement(new Double(
					getDoubleValue("A01101") > 0.0 ? getDoubleValue("A01101") - 1
							: 0.0));
		
		ad.addElement(new Double(getDoubleValue("B00501")));
		// B00601, B00701 and B00801 are merged into one position.
		ad.addElement(new Double(getDoubleValue("B00601")
				+ getDoubleValue("B00701")
				+ getDoubleValue("B00801")));
		ad.addElement(new Double(getDoubleValue("B00901")));
		
		// B01001, B01101 and B01201 likewise share a single position.
		ad.addElement(new Double(getDoubleValue("B01001")
				+ getDoubleValue("B01101")
				+ getDoubleValue("B01201")));
		ad.addElement(new Double(getDoubleValue("B01301")));
		ad.addElement(new Double(getDoubleValue("B01401")));
		ad.addElement(new Double(getDoubleValue("D04802")));
		ad.addElement(new Double(getDoubleValue("D05201")));
		ad.addElement(new Double(getDoubleValue("D00101")));
		ad.addElement(new Double(getDoubleValue("D00201")));
		ad.addElement(new Double(getDoubleValue("D01001")));
		ad.addElement(new Double(getDoubleValue("D01101")));
		ad.addElement(new Double(getDoubleValue("D01201")));
		ad.addElement(new Double(getDoubleValue("D01401")));
		ad.addElement(new Double(getDoubleValue("D01701")));
		ad.addElement(new Double(getDoubleValue("D02001")));
		ad.addElement(new Double(getDoubleValue("D02101")));
		ad.addElement(new Double(getDoubleValue("D02201")));
		ad.addElement(new Double(getDoubleValue("D02301")));
		ad.addElement(new Double(getDoubleValue("D02501")));
		ad.addElement(new Double(getDoubleValue("D02701")));
		ad.addElement(new Double(getDoubleValue("D02901")));
		ad.addElement(new Double(getDoubleValue("D03201")));
		ad.addElement(new Double(getDoubleValue("D03301")));
		ad.addElement(new Double(getDoubleValue("D03701")));
		ad.addElement(new Double(getDoubleValue("D03801")));
		ad.addElement(new Double(getDoubleValue("D04001")));
		ad.addElement(new Double(getDoubleValue("D04101")));
		ad.addElement(new Double(getDoubleValue("D04201")));
		ad.addElement(new Double(getDoubleValue("E00101")));
		ad.addElement(new Double(getDoubleValue("E00402")));
		ad.addElement(new Double(getDoubleValue("E01002")));
		ad.addElement(new Double(getDoubleValue("E01602")));

		return ad;
	}

	/**
	 * Ritorna le descrizioni dei cluster
	 */
	@Override
	public String[] getDescrizioniGruppiOmogenei() {
		String[] stringa = {
                "Grossisti di grandi dimensioni, con gamma di servizi limitata",
		        "Grossisti che trattano prevalentemente rottami di carta e cartone",
		        "Grossisti di grandi dimensioni, con un'ampia gamma di servizi offerta",
		        "Grossisti di piccole dimensioni",
		        "Grossisti di medio piccole dimensioni, despecializzati",
		        "Grossisti di medio piccole dimensioni che trattano prevalentemente rottami in alluminio",
		        "Grossisti che trattano prevalentemente cascami tessili" };
		return stringa;
	}

	/**
	 * Ritorna il vettore con le regresse
	 */
	@Override
	public Vector getRegressione() throws Exception {

		Vector ret = new Vector();
		double tmp;
	
		tmp = getDoubleValue("F00101")+getDoubleValue("F00901")-getDoubleValue("F00501");
		// cv is clamped at zero and reused by the next two terms, so both see a non-negative
		// value.
		double cv = max(tmp, 0.);
		ret.addElement(new Double(cv));
		setValueInGericoModel("Cv",cv);
		addRegr(getModel("Cv"));	

		// max(1., cv) keeps the log10 argument at 1 or above even when cv is 0. This term and the
		// next are only appended to ret and are never stored in a model.
		tmp = log10(max(1.,cv));
		ret.addElement(new Double(tmp));
		
		// Non-positive cv yields 0. Otherwise pow2 of cv is divided by 1e8 to scale it down.
		tmp = cv>0.? pow2(cv) / 1e8 : 0.;
		ret.addElement(new Double(tmp));
		
		tmp = getDoubleValue("F01001")+getDoubleValue("F01301");
		ret.addElement(new Double(tmp));
		setValueInGericoModel("SerProd",tmp);
		addRegr(getModel("SerProd"));
		
		tmp = getDoubleValue("F01101");
		ret.addElement(new Double(tmp));
		setValueInGericoModel("Beni",tmp);
		addRegr(getModel("Beni"));
			
		tmp = getDoubleValue("F01201")-getDoubleValue("X00101")+getDoubleValue("X00201");
		ret.addElement(new Double(tmp));
		setValueInGericoModel("SpeseLavDip",tmp);
		addRegr(getModel("SpeseLavDip"));
		
		// When A01101 is 0, the result is A00701+A00901. Otherwise it is A00701+A00901+A01101-1,
		// so for example 2, 1 and 3 give 5.
		tmp = (getDoubleValue("A01101")==0.)?getDoubleValue("A00701")+
				getDoubleValue("A00901"):getDoubleValue("A00701")+
				getDoubleValue("A00901")+getDoubleValue("A01101")-1;
		ret.addElement(new Double(tmp));
		// The cast to int drops any fraction, so 2.6 becomes 2 in SociFam while ret keeps 2.6.
		setValueInGericoModel("SociFam",(int)tmp);
		addRegr(getModel("SociFam"));
		
		return ret;
		
	}   

}
