/*
 * Builds the ordered A/D and regression Vectors of Double for a Posizione. getAD also walks every
 * repeated quadro in the inherited posizione and sums five fixed columns across all of them.
 * getRegressione derives a clamped Cv, splits it into pieces around two thresholds, and scales it
 * by the D01801 percentage, with named values stored via setValueInGericoModel and registered with
 * addRegr. Failures in getAD propagate to the caller, while getRegressione catches and logs them.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * CalcoloSM31U
 */
public class CalcoloSM31U extends Calcolo {

	/**
	 * Costruttore
	 */
	public CalcoloSM31U(Posizione pos) {
		super(pos);
	}

	/**
	 * Ritorna il vettore A/D
	 */
	@Override
	public Vector getAD() throws Exception {
		Vector ad = new Vector();
		double tmp = 0.;

		tmp = getDoubleValue("A00101") + 
		getDoubleValue("A00201")+ getDoubleValue("A00301")+ 
		getDoubleValue("A00401");
		ad.addElement(new Double(tmp));

		ad.addElement(new Double(getDoubleValue("A00901")));

		// With isCodFisc the entry is A00701. Otherwise it is A01101-1 when A01101 is positive,
		// and 0 when it is not.
		if (((CodFiscModel)getModel("CodiceFiscale")).isCodFisc())
			tmp = getDoubleValue("A00701");
		else if(getDoubleValue("A01101") > 0.)
			tmp = getDoubleValue("A01101")-1.;
		else
			tmp = 0.;
		
		ad.addElement(new Double(tmp));
		
		double tmp3 = 0.;
		double tmp4 = 0.; 
		double tmp5 = 0.;
		double tmp11 = 0.;
		double tmp15 = 0.;
		
		// With no repeated quadri the five sums stay 0. Otherwise each quadro's row 0 contributes
		// its columns 3, 4, 5, 11 and 15 to the matching total.
		for(int i=0; i < posizione.getNumeroQuadriMultipli();i++){
			// Each element is cast to String and parsed with Double.valueOf. A non-numeric string
			// throws NumberFormatException, which escapes getAD because nothing here catches it.
			tmp3 += Double.valueOf((String)posizione.getQuadroMultiplo(i, 0).elementAt(3)).doubleValue();
			tmp4 += Double.valueOf((String)posizione.getQuadroMultiplo(i, 0).elementAt(4)).doubleValue();
			tmp5 += Double.valueOf((String)posizione.getQuadroMultiplo(i, 0).elementAt(5)).doubleValue();
			tmp11 += Double.valueOf((String)posizione.getQuadroMultiplo(i, 0).elementAt(11)).doubleValue();
			tmp15 += Double.valueOf((String)posizione.getQuadroMultiplo(i, 0).elementAt(15)).doubleValue();
		}
		
		// The five column totals go into the vector in column order 3, 4, 5, 11, 15.
		ad.addElement(new Double(tmp3));
		ad.addElement(new Double(tmp4));
		ad.addElement(new Double(tmp5));
		ad.addElement(new Double(tmp11));
		ad.addElement(new Double(tmp15));
		ad.addElement(new Double(getDoubleValue("D00401")));
		ad.addElement(new Double(getDoubleValue("D00601")));
		ad.addElement(new Double(getDoubleValue("D00701")));
		ad.addElement(new Double(getDoubleValue("D00901")));
		ad.addElement(new Double(getDoubleValue("D01001")));
		ad.addElement(new Double(getDoubleValue("D01101")));
		ad.addElement(new Double(getDoubleValue("D01201")));
		ad.addElement(new Double(getDoubleValue("D01301")));
		ad.addElement(new Double(getDoubleValue("D01401")));
		ad.addElement(new Double(getDoubleValue("D01501")));
		ad.addElement(new Double(getDoubleValue("D02201")));
		ad.addElement(new Double(getDoubleValue("D02301")));
		ad.addElement(new Double(getDoubleValue("D02501")));
		ad.addElement(new Double(getDoubleValue("D02601")));
		ad.addElement(new Double(getDoubleValue("D02701")));
		ad.addElement(new Double(getDoubleValue("D02801")));
		ad.addElement(new Double(getDoubleValue("D02901")));
		ad.addElement(new Double(getDoubleValue("D03101")));
		ad.addElement(new Double(getDoubleValue("D03201")));
		ad.addElement(new Double(getDoubleValue("D03501")));
		ad.addElement(new Double(getDoubleValue("D04201")));
		ad.addElement(new Double(getDoubleValue("D04301")));
		ad.addElement(new Double(getDoubleValue("D04901")));

		return ad;
		
	}

	/**
	 * Ritorna le descrizioni dei cluster
	 */
	@Override
	public String[] getDescrizioniGruppiOmogenei() {
		String[] stringa = { "Grossisti specializzati nell'argento",
				"Grossisti specializzati in perle e pietre preziose",
				"Grossisti di orologeria",
				"Esportatori",
				"Piccoli grossisti, con fornitori senza marchio",
				"Grossisti con dettaglio",
				"Grossisti di oreficeria con vendita prevalente a grossisti",
				"Grossisti di oreficeria orientati alla vendita a dettaglianti",
				"Grandi grossisti dotati di rete di vendita" };
		return stringa;
	}

	/**
	 * Ritorna il vettore con le regresse
	 */
	@Override
	public Vector getRegressione() throws Exception {
		Vector ret = new Vector();
		double tmp = 0.;

		// Any exception is logged via MetodiUtili.logEccezioni and the method still returns ret.
		// That vector then holds only the entries added before the failure, fewer than the ten a
		// full run produces.
		try{
			tmp = (getDoubleValue("A01101")==0.)? getDoubleValue("A00701")+
			getDoubleValue("A00901"): getDoubleValue("A00701")+
			getDoubleValue("A00901")-1+getDoubleValue("A01101");
			
			ret.addElement(new Double(tmp));
		    setValueInGericoModel("SociFam",(int)tmp);
		    addRegr(getModel("SociFam"));
		    
		    // A negative total is clamped to 0 before the Cv model and the split terms use it.
		    tmp = getDoubleValue("F00101") + getDoubleValue("F00901") -
			 getDoubleValue("F00501");
		    tmp = max(tmp, 0.);
		    
		    ret.addElement(new Double(tmp));
		    setValueInGericoModel("Cv",tmp);
		    addRegr(getModel("Cv"));
		    
		    // cv is split at 100000 and again at 170000. For example, cv=150000 yields 100000,
		    // 50000, 150000 and 0 in that order.
		    double cv10 = min(tmp,100000.);
		    ret.addElement(new Double(cv10));
		    
		    cv10 = max(tmp-100000.,0.);
		    ret.addElement(new Double(cv10));
		    
		    cv10 = min(tmp,170000.);
		    ret.addElement(new Double(cv10));
		    
		    cv10 = max(tmp-170000.,0.);
		    ret.addElement(new Double(cv10));
		    
		    // tmp is overwritten here, so cv is no longer available after this line. D01801 acts
		    // as a percentage: cv=200000 with D01801=25 gives CvMetallo=50000.
		    tmp = tmp * getDoubleValue("D01801") / 100;
		    ret.addElement(new Double(tmp));
		    setValueInGericoModel("CvMetallo",tmp);
		    addRegr(getModel("CvMetallo"));
		    
		    tmp = getDoubleValue("F01001") + getDoubleValue("F01301");
		    ret.addElement(new Double(tmp));
		    setValueInGericoModel("SerProd",tmp);
		    addRegr(getModel("SerProd"));
		    
		    // F01201 minus X00101 plus X00201 gives SpeseLavDip.
		    tmp = getDoubleValue("F01201") - getDoubleValue("X00101") +
			 getDoubleValue("X00201");
		    ret.addElement(new Double(tmp));
		    setValueInGericoModel("SpeseLavDip", tmp);
		    addRegr(getModel("SpeseLavDip"));
		    
		    tmp = getDoubleValue("F01101");
		    ret.addElement(new Double(tmp));
		    setValueInGericoModel("Beni",tmp);
		    addRegr(getModel("Beni"));
		} catch (Exception e){
			MetodiUtili.logEccezioni(e);
		}
		
	    return ret;
	}

}
