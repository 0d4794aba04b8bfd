/*
 * Builds the ordered vectors for the SM24U calculation. `getAD` combines scaled A fields with a
 * count into one element, then adds per-frame totals, D and E fields, and a banded copy of D00801.
 * `getRegressione` first derives a general cluster from each frame's province code through
 * `CalcoloSet.getClusterProvincia`. It stores that cluster in the inherited `clusterGen` field and
 * in the model via `addTerr`. It then appends the threshold splits of cv, a cluster-dependent term
 * and cost items. Exceptions in either method are logged and the partial vector is returned.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSM24U extends Calcolo {
	
	public CalcoloSM24U(Posizione _pos) {
		super(_pos);
	}

	public CalcoloSM24U(Posizione _pos, Object[] args) {
		super(_pos, args);
	}

	@Override
	public Vector getAD() throws Exception {
		Vector vAD = new Vector();
		double numFamAss = 0;
		try {
			// The four A fields are summed and divided by 312.0, then added to the count into a
			// single element 0. Example: a total of 624 plus a count of 1 gives 3.0.
			double tempAD = (getDoubleValue("A00101") + getDoubleValue("A00201") +
							getDoubleValue("A00301") + getDoubleValue("A00401"))/312.0;
			
			// A trimmed value of exactly 16 characters selects A00701 as the count. Otherwise
			// A01101 minus one is used, or 0 when A01101 is not positive.
			if (getValue("CodiceFiscale").trim().length()==16)
				numFamAss = getDoubleValue("A00701");
			else
				numFamAss = (getDoubleValue("A01101")>0 ? getDoubleValue("A01101")-1 : 0);
			vAD.addElement(new Double(tempAD+numFamAss));
			
			double det1 = 0;
			double det2 = 0;
			double ded1 = 0;
			double ded2 = 0;
			
			// Unlike SM23U, elements 2, 3, 4 and 5 of each frame's first sub-vector are summed.
			// Parsing is the same, and a non-numeric string aborts through the catch.
			for (int i=0;i<posizione.getNumeroQuadriMultipli();i++) {					
				det1 += Double.valueOf( (String) posizione.getQuadroMultiplo(i,0).elementAt(2)).doubleValue(); 
				det2 += Double.valueOf( (String)posizione.getQuadroMultiplo(i,0).elementAt(3)).doubleValue();
				ded1 += Double.valueOf( (String)posizione.getQuadroMultiplo(i,0).elementAt(4)).doubleValue();
				ded2 += Double.valueOf( (String)posizione.getQuadroMultiplo(i,0).elementAt(5)).doubleValue();
			}
			
			vAD.addElement(new Double(det1));
			vAD.addElement(new Double(det2));
			vAD.addElement(new Double(ded1));
			vAD.addElement(new Double(ded2));
			
			tempAD = getDoubleValue("D04701");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D04801");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D00201");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D00501");
			vAD.addElement(new Double(tempAD));			
			tempAD = getDoubleValue("D00601");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D00701");
			vAD.addElement(new Double(tempAD));			
			tempAD = getDoubleValue("D00801");
			vAD.addElement(new Double(tempAD));
			// D00801 is banded: 0 gives 0, (0,25] gives 1, (25,50] gives 2, (50,75] gives 3, and
			// anything else, including values above 75 and negatives, gives 4. Example: 30 gives
			// 2.
			tempAD = (getDoubleValue("D00801")==0 ? 0 : 
				(getDoubleValue("D00801")>0 && getDoubleValue("D00801")<=25 ? 1 : 
					(getDoubleValue("D00801")>25 && getDoubleValue("D00801")<=50 ? 2 : 
						(getDoubleValue("D00801")>50 && getDoubleValue("D00801")<=75 ? 3 :4
						))));
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D00901");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D01001");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D01101");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D01201");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D01601");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D02201");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D02301");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D02501");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D02601");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D02701");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D02801");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D03001");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D03803");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D03903");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D04301");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("D04501");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("E00201");
			vAD.addElement(new Double(tempAD));
			tempAD = getDoubleValue("E00401");
			vAD.addElement(new Double(tempAD));
			
		} catch (Exception e) {
			// The vector is returned with only the elements added before the failure.
			MetodiUtili.logEccezioni(e);
		}
		
		return vAD;
	}
	
	
	/**
	 * Returns a new eight-element array on each call, indexed by group number.
	 */
	public String[] getDescrizioniGruppiOmogenei() {		
		String[] res = new String[8];;
		res[0] = "Grossisti di piccole dimensioni dall'offerta indifferenziata";
		res[1] = "Grossisti specializzati in articoli di cartoleria con vendita sul territorio";
		res[2] = "Grossisti con licenza di vendita al dettaglio";
		res[3] = "Grossisti con offerta diversificata e vendita al banco";
		res[4] = "Grossisti specializzati nella vendita di cartone e imballaggi con vendita sul territorio";
		res[5] = "Grossisti specializzati nella vendita di carta da stampa con vendita prevalente sul territorio";
		res[6] = "Grossisti di grandi dimensioni con offerta diversificata";
		res[7] = "Grossisti specializzati nella vendita di articoli per cancelleria ufficio con vendita su territorio";
		return res;
	}


	@Override
	public Vector getRegressione() throws Exception {
        Vector vRegression = new Vector();
        double numSoci = 0;
        double numGiorniFamilL = 0;
        double numGiorniNonFamilL = 0;

		try {			
			// Frame 0 is read before the loop, so at least one frame is assumed. Each frame's
			// province code is its first sub-vector's element 0, looked up in "sm21ter.txt".
			clusterGen = CalcoloSet.getClusterProvincia("sm21ter.txt", (String)posizione.getQuadroMultiplo(0,0).elementAt(0));
			
			// a mixed set of province clusters falls back to cluster 0
			for (int i=1;i<posizione.getNumeroQuadriMultipli();i++) {
				// Each later frame is compared against `clusterGen`, which still holds frame 0's
				// cluster until it is reset; the break stops at the first mismatch.
				if (CalcoloSet.getClusterProvincia("sm21ter.txt", (String)posizione.getQuadroMultiplo(i,0).elementAt(0))!=clusterGen) {
					clusterGen = 0;
					break;
				}						
			}
			
			// The chosen cluster, possibly 0, is stored under "ClusterGenerale" and registered
			// through `addTerr` rather than `addRegr`.
			setValueInGericoModel("ClusterGenerale", clusterGen);
			addTerr(getModel("ClusterGenerale"));
            
            // Same cv as SM23U: F00101 minus F00501 plus F00901, clamped at 0. Only its splits
            // enter the vector.
            double cv = getDoubleValue("F00101")-getDoubleValue("F00501")+getDoubleValue("F00901");
            if (cv<0)
            	cv = 0;
            setValueInGericoModel("Cv", cv);
            addRegr(getModel("Cv"));

            // Elements 0 to 9 are min/max pairs for thresholds 500000, 250000, 100000, 730000 and
            // 290000. Example: cv=300000 gives 300000, 0, 250000, 50000, 100000, 200000, 300000,
            // 0, 290000, 10000.
            vRegression.addElement(new Double(min(cv,500000.0)));
            vRegression.addElement(new Double(max(cv-500000.0,0.0)));

            vRegression.addElement(new Double(min(cv,250000.0)));
            vRegression.addElement(new Double(max(cv-250000.0,0.0)));

            vRegression.addElement(new Double(min(cv,100000.0)));
            vRegression.addElement(new Double(max(cv-100000.0,0.0)));

            vRegression.addElement(new Double(min(cv,730000.0)));
            vRegression.addElement(new Double(max(cv-730000.0,0.0)));

            vRegression.addElement(new Double(min(cv,290000.0)));
            vRegression.addElement(new Double(max(cv-290000.0,0.0)));
            
            // Element 10 is min(cv,500000) only for cluster 3 and 0 otherwise, so a mixed-province
            // position (cluster 0) never gets it.
            vRegression.addElement(new Double(clusterGen==3 ? min(cv,500000.0) : 0));
            
            // Elements 11 to 13 follow: F01001 plus F01301, then F01201 minus X00101 plus X00201,
            // then F01101.
            double serProd = getDoubleValue("F01001") + getDoubleValue("F01301");
            setValueInGericoModel("SerProd", serProd);
            addRegr(getModel("SerProd"));
            vRegression.addElement(new Double(serProd));

            double speseImpNS = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
            setValueInGericoModel("SpeseLavDip", speseImpNS);
            addRegr(getModel("SpeseLavDip"));
            vRegression.addElement(new Double(speseImpNS));

            double altreSpese = getDoubleValue("F01101");
            setValueInGericoModel("Beni", altreSpese);
            addRegr(getModel("Beni"));
            vRegression.addElement(new Double(altreSpese));

            // Element 14 is the same count as in SM23U. The model receives it truncated to int,
            // while the vector keeps the double.
            double famAsssoc;
            if (getDoubleValue("A01101") == 0) {
                famAsssoc = getDoubleValue("A00901") + getDoubleValue("A00701");
                setValueInGericoModel("SociFam",(int)famAsssoc);
                addRegr(getModel("SociFam"));
                vRegression.addElement(new Double(famAsssoc));
            } else {
                famAsssoc = getDoubleValue("A00901") + getDoubleValue("A01101") - 1 + getDoubleValue("A00701");
                setValueInGericoModel("SociFam",(int)famAsssoc);
                addRegr(getModel("SociFam"));
                vRegression.addElement(new Double(famAsssoc));
            }

		} catch (Exception e) {
			// A failure here leaves a short vector, which callers indexing by position must allow
			// for.
			MetodiUtili.logEccezioni(e);
		}

		return vRegression;
	}
}
