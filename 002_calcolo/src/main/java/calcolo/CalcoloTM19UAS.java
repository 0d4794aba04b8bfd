/*
 * Extends the TM19U calculation with a rework of the vector produced by getRegressione. Indices 5
 * to 20, which hold the base value capped at 30000 through 300000, are rescaled by the first
 * corrective factor and by the base value at index 0. All other indices are copied unchanged. The
 * method expects the regr vector in the layout produced by CalcoloTM19U.getRegressione. Unlike
 * that method, it lets exceptions propagate to the caller.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Adds no state of its own; its constructors only forward to CalcoloTM19U.
 */
public class CalcoloTM19UAS extends CalcoloTM19U {

    public CalcoloTM19UAS(Posizione posizione) {
        super(posizione);
    }

    public CalcoloTM19UAS(Posizione p, Object[] sets) {
        super(p, sets);
    }

    // riproporziona le variabili limitate alle soglie (indici 5-20) in base al primo fattore correttivo
    public Vector getRegressioneAS(Vector regr, Vector valoriFormCorr, boolean neve) throws Exception {
        Vector regrasAS = new Vector();
        // The corrective factors are converted first, and the parameter is replaced by the
        // converted vector. Only its first element is used below.
        valoriFormCorr = convertiFattoriCorrettivi(valoriFormCorr);
        double P02Intermediari = ((Double) valoriFormCorr.elementAt(0)).doubleValue();
        // Starting at 0 and adding index 0 makes this simply the base value from regr; it is never
        // changed afterwards.
        double RicaviGridSmallTot = 0;
        RicaviGridSmallTot += ((Double) regr.elementAt(0)).doubleValue();
        // Every index goes through the switch. Thresholds are hard-coded per case and must match
        // the caps used at the same index in getRegressione.
        for (int s = 0; s < regr.size(); s++) {
            switch (s) {
                // Each case applies the same rule with its own threshold T. If the factor is at
                // most T, the value is kept. Otherwise it is multiplied by T / factor when the
                // base is at most T, or by base / factor when it is above. The division only
                // happens when the factor exceeds T, so it is always positive.
                case 5: {
                    if (P02Intermediari <= 30000.0)
                        regrasAS.addElement(new Double(1.0 * ((Double) regr.elementAt(s)).doubleValue()));
                    else {
                        // With a base of 45000 and a factor of 60000, index 5 (value 30000) has a
                        // base above 30000 and becomes 30000 * 45000 / 60000 = 22500.
                        if (RicaviGridSmallTot <= 30000.0)
                            regrasAS.addElement(new Double(((Double) regr.elementAt(s)).doubleValue() * (30000.0 / P02Intermediari)));
                        else
                            regrasAS.addElement(new Double(((Double) regr.elementAt(s)).doubleValue() * (RicaviGridSmallTot / P02Intermediari)));
                    }
                    break;
                }
                // Same example at index 6: the value 40000 is still below a base of 45000, so it
                // becomes 40000 * 0.75 = 30000.
                case 6: {
                    if (P02Intermediari <= 40000.0)
                        regrasAS.addElement(new Double(1.0 * ((Double) regr.elementAt(s)).doubleValue()));
                    else {
                        if (RicaviGridSmallTot <= 40000.0)
                            regrasAS.addElement(new Double(((Double) regr.elementAt(s)).doubleValue() * (40000.0 / P02Intermediari)));
                        else
                            regrasAS.addElement(new Double(((Double) regr.elementAt(s)).doubleValue() * (RicaviGridSmallTot / P02Intermediari)));
                    }
                    break;
                }
                // Same example at index 7: the base of 45000 is at most 50000, so the value 45000
                // becomes 45000 * 50000 / 60000 = 37500.
                case 7: {
                    if (P02Intermediari <= 50000.0)
                        regrasAS.addElement(new Double(1.0 * ((Double) regr.elementAt(s)).doubleValue()));
                    else {
                        if (RicaviGridSmallTot <= 50000.0)
                            regrasAS.addElement(new Double(((Double) regr.elementAt(s)).doubleValue() * (50000.0 / P02Intermediari)));
                        else
                            regrasAS.addElement(new Double(((Double) regr.elementAt(s)).doubleValue() * (RicaviGridSmallTot / P02Intermediari)));
                    }
                    break;
                }
                // Same example at index 8: a factor of 60000 does not exceed 70000, so the value
                // 45000 is kept as it is.
                case 8: {
                    if (P02Intermediari <= 70000.0)
                        regrasAS.addElement(new Double(1.0 * ((Double) regr.elementAt(s)).doubleValue()));
                    else {
                        if (RicaviGridSmallTot <= 70000.0)
                            regrasAS.addElement(new Double(((Double) regr.elementAt(s)).doubleValue() * (70000.0 / P02Intermediari)));
                        else
                            regrasAS.addElement(new Double(((Double) regr.elementAt(s)).doubleValue() * (RicaviGridSmallTot / P02Intermediari)));
                    }
                    break;
                }
                // From here on the thresholds are 80000, 90000, 100000, 110000, 120000, 125000,
                // 130000, 140000, 150000, 160000, 200000 and 300000. Each higher threshold leaves
                // more factors below it unscaled.
                case 9: {
                    if (P02Intermediari <= 80000.0)
                        regrasAS.addElement(new Double(1.0 * ((Double) regr.elementAt(s)).doubleValue()));
                    else {
                        if (RicaviGridSmallTot <= 80000.0)
                            regrasAS.addElement(new Double(((Double) regr.elementAt(s)).doubleValue() * (80000.0 / P02Intermediari)));
                        else
                            regrasAS.addElement(new Double(((Double) regr.elementAt(s)).doubleValue() * (RicaviGridSmallTot / P02Intermediari)));
                    }
                    break;
                }
                case 10: {
                    if (P02Intermediari <= 90000.0)
                        regrasAS.addElement(new Double(1.0 * ((Double) regr.elementAt(s)).doubleValue()));
                    else {
                        if (RicaviGridSmallTot <= 90000.0)
                            regrasAS.addElement(new Double(((Double) regr.elementAt(s)).doubleValue() * (90000.0 / P02Intermediari)));
                        else
                            regrasAS.addElement(new Double(((Double) regr.elementAt(s)).doubleValue() * (RicaviGridSmallTot / P02Intermediari)));
                    }
                    break;
                }
                case 11: {
                    if (P02Intermediari <= 100000.0)
                        regrasAS.addElement(new Double(1.0 * ((Double) regr.elementAt(s)).doubleValue()));
                    else {
                        if (RicaviGridSmallTot <= 100000.0)
                            regrasAS.addElement(new Double(((Double) regr.elementAt(s)).doubleValue() * (100000.0 / P02Intermediari)));
                        else
                            regrasAS.addElement(new Double(((Double) regr.elementAt(s)).doubleValue() * (RicaviGridSmallTot / P02Intermediari)));
                    }
                    break;
                }
                // The ratio T / factor is below 1 whenever this branch is taken, so a rescaled
                // value never exceeds the original.
                case 12: {
                    if (P02Intermediari <= 110000.0)
                        regrasAS.addElement(new Double(1.0 * ((Double) regr.elementAt(s)).doubleValue()));
                    else {
                        if (RicaviGridSmallTot <= 110000.0)
                            regrasAS.addElement(new Double(((Double) regr.elementAt(s)).doubleValue() * (110000.0 / P02Intermediari)));
                        else
                            regrasAS.addElement(new Double(((Double) regr.elementAt(s)).doubleValue() * (RicaviGridSmallTot / P02Intermediari)));
                    }
                    break;
                }
                case 13: {
                    if (P02Intermediari <= 120000.0)
                        regrasAS.addElement(new Double(1.0 * ((Double) regr.elementAt(s)).doubleValue()));
                    else {
                        if (RicaviGridSmallTot <= 120000.0)
                            regrasAS.addElement(new Double(((Double) regr.elementAt(s)).doubleValue() * (120000.0 / P02Intermediari)));
                        else
                            regrasAS.addElement(new Double(((Double) regr.elementAt(s)).doubleValue() * (RicaviGridSmallTot / P02Intermediari)));
                    }
                    break;
                }
                case 14: {
                    if (P02Intermediari <= 125000.0)
                        regrasAS.addElement(new Double(1.0 * ((Double) regr.elementAt(s)).doubleValue()));
                    else {
                        if (RicaviGridSmallTot <= 125000.0)
                            regrasAS.addElement(new Double(((Double) regr.elementAt(s)).doubleValue() * (125000.0 / P02Intermediari)));
                        else
                            regrasAS.addElement(new Double(((Double) regr.elementAt(s)).doubleValue() * (RicaviGridSmallTot / P02Intermediari)));
                    }
                    break;
                }
                // Either multiplier is below 1, because the base or the threshold is at most the
                // factor in its branch, so rescaled values only shrink.
                case 15: {
                    if (P02Intermediari <= 130000.0)
                        regrasAS.addElement(new Double(1.0 * ((Double) regr.elementAt(s)).doubleValue()));
                    else {
                        if (RicaviGridSmallTot <= 130000.0)
                            regrasAS.addElement(new Double(((Double) regr.elementAt(s)).doubleValue() * (130000.0 / P02Intermediari)));
                        else
                            regrasAS.addElement(new Double(((Double) regr.elementAt(s)).doubleValue() * (RicaviGridSmallTot / P02Intermediari)));
                    }
                    break;
                }
                case 16: {
                    if (P02Intermediari <= 140000.0)
                        regrasAS.addElement(new Double(1.0 * ((Double) regr.elementAt(s)).doubleValue()));
                    else {
                        if (RicaviGridSmallTot <= 140000.0)
                            regrasAS.addElement(new Double(((Double) regr.elementAt(s)).doubleValue() * (140000.0 / P02Intermediari)));
                        else
                            regrasAS.addElement(new Double(((Double) regr.elementAt(s)).doubleValue() * (RicaviGridSmallTot / P02Intermediari)));
                    }
                    break;
                }
                case 17: {
                    if (P02Intermediari <= 150000.0)
                        regrasAS.addElement(new Double(1.0 * ((Double) regr.elementAt(s)).doubleValue()));
                    else {
                        if (RicaviGridSmallTot <= 150000.0)
                            regrasAS.addElement(new Double(((Double) regr.elementAt(s)).doubleValue() * (150000.0 / P02Intermediari)));
                        else
                            regrasAS.addElement(new Double(((Double) regr.elementAt(s)).doubleValue() * (RicaviGridSmallTot / P02Intermediari)));
                    }
                    break;
                }
                case 18: {
                    if (P02Intermediari <= 160000.0)
                        regrasAS.addElement(new Double(1.0 * ((Double) regr.elementAt(s)).doubleValue()));
                    else {
                        if (RicaviGridSmallTot <= 160000.0)
                            regrasAS.addElement(new Double(((Double) regr.elementAt(s)).doubleValue() * (160000.0 / P02Intermediari)));
                        else
                            regrasAS.addElement(new Double(((Double) regr.elementAt(s)).doubleValue() * (RicaviGridSmallTot / P02Intermediari)));
                    }
                    break;
                }
                case 19: {
                    if (P02Intermediari <= 200000.0)
                        regrasAS.addElement(new Double(1.0 * ((Double) regr.elementAt(s)).doubleValue()));
                    else {
                        if (RicaviGridSmallTot <= 200000.0)
                            regrasAS.addElement(new Double(((Double) regr.elementAt(s)).doubleValue() * (200000.0 / P02Intermediari)));
                        else
                            regrasAS.addElement(new Double(((Double) regr.elementAt(s)).doubleValue() * (RicaviGridSmallTot / P02Intermediari)));
                    }
                    break;
                }
                // The last capped index; with a factor up to 300000, every capped value is
                // returned unchanged.
                case 20: {
                    if (P02Intermediari <= 300000.0)
                        regrasAS.addElement(new Double(1.0 * ((Double) regr.elementAt(s)).doubleValue()));
                    else {
                        if (RicaviGridSmallTot <= 300000.0)
                            regrasAS.addElement(new Double(((Double) regr.elementAt(s)).doubleValue() * (300000.0 / P02Intermediari)));
                        else
                            regrasAS.addElement(new Double(((Double) regr.elementAt(s)).doubleValue() * (RicaviGridSmallTot / P02Intermediari)));
                    }
                    break;
                }
                // Indices 0 to 4 and 21 onward are copied as the same Double objects. Index 0 thus
                // stays the unscaled base that the rule above reads.
                default: {
                    regrasAS.addElement((Double) regr.elementAt(s));
                    break;
                }
            }
        }
        // The result has the same size and index meanings as regr.
        return regrasAS;
    }

}
