/*
 * Builds the two ordered lists of doubles that this calculation exposes for a position: `getAD`
 * gathers form values and per-frame totals, and `getRegressione` derives cost items, a
 * family/partner count and threshold splits of a computed value. All reads go through the
 * inherited `getDoubleValue`/`getModel`. `getRegressione` also writes each derived value back with
 * `setValueInGericoModel` and registers it with `addRegr`. Callers read both vectors by position,
 * so element order is part of the contract. Any exception is logged and the partly filled vector
 * is still returned.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM23U extends Calcolo {
	
	public CalcoloSM23U(Posizione _pos) {
		super(_pos);
	}

	public CalcoloSM23U(Posizione _pos, Object[] args) {
		super(_pos, args);
	}

	@Override
	public Vector getAD() throws Exception {
		// Element order is fixed: 0 is the sum of four A fields, 1 the family/partner count, 2 to
		// 5 the four per-frame totals, then the D and E fields in the order written below.
		Vector vAD = new Vector();
		double numFamAss = 0;
		try {			
			double tempAD = getDoubleValue("A00101") + getDoubleValue("A00201") +
							getDoubleValue("A00301") + getDoubleValue("A00401");
			vAD.addElement(new Double(tempAD));
			
			// The model's `isCodFisc` flag picks the counting rule: when true, A00701, A00501 and
			// A00901 are added; otherwise the A01101 branch below applies.
			boolean isCodFisc = ((CodFiscModel)getModel("CodiceFiscale")).isCodFisc();
			if (isCodFisc)
				numFamAss = getDoubleValue("A00701") + getDoubleValue("A00501") + getDoubleValue("A00901");
			else {
				// A01101 contributes one less than its value, and only when it is positive, so a
				// zero never becomes -1. Example: A01101=3, A00501=1, A00901=0, A01301=2 gives
				// 2+1+0+2=5.
				if (getDoubleValue("A01101")>0)
					numFamAss = (getDoubleValue("A01101")-1) + getDoubleValue("A00501") + getDoubleValue("A00901") + getDoubleValue("A01301");
				else
					numFamAss = getDoubleValue("A00501") + getDoubleValue("A00901") + getDoubleValue("A01301");						
			}								
			vAD.addElement(new Double(numFamAss));
			
			double det1 = 0;
			double det2 = 0;
			double ded1 = 0;
			double ded2 = 0;
			
			// Each frame's first sub-vector holds numeric strings; elements 2, 3, 5 and 6 are
			// parsed and summed. With no frames all four totals stay 0, and an unparsable string
			// throws into the catch below, ending the vector early.
			for (int i=0;i<posizione.getNumeroQuadriMultipli();i++) {					
				det1 += Double.valueOf( (String) posizione.getQuadroMultiplo(i,0).elementAt(2)).doubleValue(); 
				det2 += Double.valueOf( (String)posizione.getQuadroMultiplo(i,0).elementAt(3)).doubleValue();
				ded1 += Double.valueOf( (String)posizione.getQuadroMultiplo(i,0).elementAt(5)).doubleValue();
				ded2 += Double.valueOf( (String)posizione.getQuadroMultiplo(i,0).elementAt(6)).doubleValue();
			}
			
			vAD.addElement(new Double(det1));
			vAD.addElement(new Double(det2));
			vAD.addElement(new Double(ded1));
			vAD.addElement(new Double(ded2));
			
			// These three D fields are summed into one element; every later field is appended on
			// its own, so inserting or removing a line shifts every following position.
			tempAD = getDoubleValue("D06001") + getDoubleValue("D06101") + getDoubleValue("D06201");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D06301");
			vAD.addElement(new Double(tempAD));			
			tempAD = getDoubleValue("D00501");
			vAD.addElement(new Double(tempAD));			
			tempAD = getDoubleValue("D00601");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D00701");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D00801");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D00901");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D01001");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D01101");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D01201");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D01301");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D01401");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D01501");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D01601");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D01701");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D01801");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D01901");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D02101");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D02401");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D02701");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D02801");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D02901");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D03001");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D03101");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D03201");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D03301");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D03401");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D03501");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D03601");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D03701");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D03801");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D03901");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D05201");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D05203");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D05302");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D05401");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D05501");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D05601");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("E00102");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("E00301");
			vAD.addElement(new Double(tempAD));
			
			
		} catch (Exception e) {
			// The exception is not rethrown, so the caller gets only the elements added before the
			// failure and must not assume the full length.
			MetodiUtili.logEccezioni(e);
		}
		
		return vAD;
	}
	
	/**
	 * Returns a new ten-element array on each call; the index of each text is the group number a
	 * caller looks it up by.
	 */
	public String[] getDescrizioniGruppiOmogenei() {		
		String[] res = new String[10];;
		res[0] = "Commercianti all\'ingrosso di piccole dimensioni specializzati in presidi medico chirurgici";
		res[1] = "Commercianti all\'ingrosso di grandi dimensioni operanti nel comparto \"dentale\"";
		res[2] = "Grossisti di \"veterinaria\"";
		res[3] = "Commercianti all\'ingrosso di grandi dimensioni specializzati in presidi medico chirurgici";
		res[4] = "Commercianti all\'ingrosso di grandi dimensioni specializzati in strumenti ed attrezzature medicali ed elettromedicali";
		res[5] = "Commercianti all\'ingrosso di piccole dimensioni specializzati in strumenti ed attrezzature medicali ed elettromedicali";
		res[6] = "Grossisti di specialita\' medicinali e di prodotti per la persona";
		res[7] = "Grossisti specializzati in prodotti ortopedici";
		res[8] = "Grossisti despecializzati";
		res[9] = "Commercianti all\'ingrosso di piccole dimensioni operanti nel comparto \"dentale\"";
		
		return res;

	}

	
	@Override
	public Vector getRegressione() throws Exception {
        Vector vRegression = new Vector();
        double numSoci = 0;
        double numGiorniFamilL = 0;
        double numGiorniNonFamilL = 0;
        double numGiorniApprend = 0;
        double numDipendenti = 0;
        double numGiorniLavDi = 0;
        double numGiorniLavDet = 0;
        double numGiorniMac = 0;

		try {
            double cv = 0;

            // The value is F00101 minus F00501 plus F00901, clamped to 0 when negative. It is
            // stored and registered as "Cv" but is not appended itself; only its threshold splits
            // below are.
            cv = getDoubleValue("F00101")-getDoubleValue("F00501")+getDoubleValue("F00901");
            if (cv<0)
            	cv = 0;
            setValueInGericoModel("Cv", cv);
            addRegr(getModel("Cv"));

            // The vector starts here: element 0 is F01001 plus F01301.
            double serProd = getDoubleValue("F01001") + getDoubleValue("F01301");
            setValueInGericoModel("SerProd", serProd);
            addRegr(getModel("SerProd"));
            vRegression.addElement(new Double(serProd));

            // Element 1 is F01201 minus X00101 plus X00201, stored under "SpeseLavDip".
            double speseImpNS = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
            setValueInGericoModel("SpeseLavDip", speseImpNS);
            addRegr(getModel("SpeseLavDip"));
            vRegression.addElement(new Double(speseImpNS));

            // Element 2 is F01101 alone, stored under "Beni".
            double altreSpese = getDoubleValue("F01101");
            setValueInGericoModel("Beni", altreSpese);
            addRegr(getModel("Beni"));
            vRegression.addElement(new Double(altreSpese));

            // Element 3 is the "SociFam" count. A01101 adds its value minus one only when nonzero.
            // Example: A00901=1, A01101=2, A00701=0 gives 2.
            if (getDoubleValue("A01101") == 0) {
                double famAsssoc = getDoubleValue("A00901") + getDoubleValue("A00701");
                setValueInGericoModel("SociFam", famAsssoc);
                addRegr(getModel("SociFam"));
                vRegression.addElement(new Double(famAsssoc));
            } else {
                double famAsssoc = getDoubleValue("A00901") + getDoubleValue("A01101") - 1 + getDoubleValue("A00701");
                setValueInGericoModel("SociFam", famAsssoc);
                addRegr(getModel("SociFam"));
                vRegression.addElement(new Double(famAsssoc));
            }
            
            // Elements 4 to 15 are six pairs, min(cv,T) and max(cv-T,0), for T = 450000, 800000,
            // 1600000, 3000000, 280000 and 180000. Each pair sums back to cv. Example: cv=500000
            // gives 450000 and 50000 for the first pair. These exact indexes are the ones
            // `getRegressioneAS` rescales.
            vRegression.addElement(new Double(min(cv,450000.0)));
            vRegression.addElement(new Double(max(cv-450000.0,0.0)));
            vRegression.addElement(new Double(min(cv,800000.0)));
            vRegression.addElement(new Double(max(cv-800000.0,0.0)));
            vRegression.addElement(new Double(min(cv,1600000.0)));
            vRegression.addElement(new Double(max(cv-1600000.0,0.0)));
            vRegression.addElement(new Double(min(cv,3000000.0)));
            vRegression.addElement(new Double(max(cv-3000000.0,0.0)));
            vRegression.addElement(new Double(min(cv,280000.0)));
            vRegression.addElement(new Double(max(cv-280000.0,0.0)));
            vRegression.addElement(new Double(min(cv,180000.0)));
            vRegression.addElement(new Double(max(cv-180000.0,0.0)));

		} catch (Exception e) {
			// A failure here returns the elements built so far, so a short vector is possible.
			MetodiUtili.logEccezioni(e);
		}

		return vRegression;
	}


}
