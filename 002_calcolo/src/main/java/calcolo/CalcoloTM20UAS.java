/*
 * Rescales a regression vector produced by CalcoloTM20U.getRegressione using a converted
 * correction factor. Elements 1 to 10 hold element 0 capped at thresholds from 20000 to 250000.
 * Each one is multiplied by a ratio whenever the first converted factor exceeds its threshold, and
 * all other elements pass through unchanged. vt is only read, and a new vector of the same length
 * is returned.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTM20UAS extends CalcoloTM20U {

    public CalcoloTM20UAS(Posizione posizione) {
        super(posizione);
    }

    public CalcoloTM20UAS(Posizione posizione, Object[] obj) {
        super(posizione, obj);
    }

    // rinormalizza le variabili troncate alle soglie (indici 1-10)
    // in base al primo fattore correttivo convertito.
    // parametri:
    // - vt = vettore delle variabili di regressione
    // - x = fattori correttivi
    // - isCut = non utilizzato
    public Vector getRegressioneAS(Vector vt, Vector x, boolean isCut) throws Exception {

        Vector ret = new Vector();
        double delta_vol = 0;
        double min_limits;
        double volAffLp;
        // Only the first converted factor is used, as delta_vol. vt must hold a Double at position
        // 0, and a non-Double in either place throws ClassCastException out of the method.
        x = this.convertiFattoriCorrettivi(x);
        delta_vol = ((Double) x.elementAt(0)).doubleValue();
        volAffLp = ((Double) vt.elementAt(0)).doubleValue();
        // min_limits is the uncapped element 0. For each threshold the ratio is therefore
        // threshold / delta_vol when element 0 is within the threshold, and element 0 / delta_vol
        // when it is above.
        min_limits = volAffLp;

        ret = new Vector();
        for (int i = 0; i < vt.size(); i++) {
            // Every thresholded case follows one rule. If delta_vol is at or below the threshold,
            // the element is kept. Otherwise it is multiplied by min(element 0, threshold) /
            // delta_vol. A zero or negative delta_vol never exceeds a positive threshold, so it
            // never reaches the division.
            switch (i) {
                case 1:
                    // For example, with delta_vol 40000 and element 0 = 15000, element 1 holds
                    // 15000 and becomes 15000 × 20000 / 40000 = 7500. With element 0 = 30000,
                    // element 1 holds 20000 and becomes 20000 × 30000 / 40000 = 15000.
                    if (delta_vol <= 20000) {
                        ret.addElement(new Double(((Double) vt.elementAt(i)).doubleValue() * 1));
                    } else {
                        if (min_limits <= 20000) {
                            ret.addElement(new Double(((Double) vt.elementAt(i)).doubleValue() * (20000 / delta_vol)));
                        } else {
                            ret.addElement(new Double(((Double) vt.elementAt(i)).doubleValue() * (min_limits / delta_vol)));
                        }
                    }
                    break;
                case 2:
                    if (delta_vol <= 25000) {
                        ret.addElement(new Double(((Double) vt.elementAt(i)).doubleValue() * 1));
                    } else {
                        if (min_limits <= 25000) {
                            ret.addElement(new Double(((Double) vt.elementAt(i)).doubleValue() * (25000 / delta_vol)));
                        } else {
                            ret.addElement(new Double(((Double) vt.elementAt(i)).doubleValue() * (min_limits / delta_vol)));
                        }
                    }
                    break;
                case 3:
                    if (delta_vol <= 30000) {
                        ret.addElement(new Double(((Double) vt.elementAt(i)).doubleValue() * 1));
                    } else {
                        if (min_limits <= 30000) {
                            ret.addElement(new Double(((Double) vt.elementAt(i)).doubleValue() * (30000 / delta_vol)));
                        } else {
                            ret.addElement(new Double(((Double) vt.elementAt(i)).doubleValue() * (min_limits / delta_vol)));
                        }
                    }
                    break;
                case 4:
                    if (delta_vol <= 40000) {
                        ret.addElement(new Double(((Double) vt.elementAt(i)).doubleValue() * 1));
                    } else {
                        if (min_limits <= 40000) {
                            ret.addElement(new Double(((Double) vt.elementAt(i)).doubleValue() * (40000 / delta_vol)));
                        } else {
                            ret.addElement(new Double(((Double) vt.elementAt(i)).doubleValue() * (min_limits / delta_vol)));
                        }
                    }
                    break;
                case 5:
                    if (delta_vol <= 45000) {
                        ret.addElement(new Double(((Double) vt.elementAt(i)).doubleValue() * 1));
                    } else {
                        if (min_limits <= 45000) {
                            ret.addElement(new Double(((Double) vt.elementAt(i)).doubleValue() * (45000 / delta_vol)));
                        } else {
                            ret.addElement(new Double(((Double) vt.elementAt(i)).doubleValue() * (min_limits / delta_vol)));
                        }
                    }
                    break;
                case 6:
                    if (delta_vol <= 50000) {
                        ret.addElement(new Double(((Double) vt.elementAt(i)).doubleValue() * 1));
                    } else {
                        if (min_limits <= 50000) {
                            ret.addElement(new Double(((Double) vt.elementAt(i)).doubleValue() * (50000 / delta_vol)));
                        } else {
                            ret.addElement(new Double(((Double) vt.elementAt(i)).doubleValue() * (min_limits / delta_vol)));
                        }
                    }
                    break;
                case 7:
                    if (delta_vol <= 80000) {
                        ret.addElement(new Double(((Double) vt.elementAt(i)).doubleValue() * 1));
                    } else {
                        if (min_limits <= 80000) {
                            ret.addElement(new Double(((Double) vt.elementAt(i)).doubleValue() * (80000 / delta_vol)));
                        } else {
                            ret.addElement(new Double(((Double) vt.elementAt(i)).doubleValue() * (min_limits / delta_vol)));
                        }
                    }
                    break;
                case 8:
                    // The thresholds in cases 1 to 10 repeat the caps in
                    // CalcoloTM20U.getRegressione in the same order. Changing one side alone
                    // scales each element against the wrong threshold.
                    if (delta_vol <= 150000) {
                        ret.addElement(new Double(((Double) vt.elementAt(i)).doubleValue() * 1));
                    } else {
                        if (min_limits <= 150000) {
                            ret.addElement(new Double(((Double) vt.elementAt(i)).doubleValue() * (150000 / delta_vol)));
                        } else {
                            ret.addElement(new Double(((Double) vt.elementAt(i)).doubleValue() * (min_limits / delta_vol)));
                        }
                    }
                    break;
                case 9:
                    if (delta_vol <= 185000) {
                        ret.addElement(new Double(((Double) vt.elementAt(i)).doubleValue() * 1));
                    } else {
                        if (min_limits <= 185000) {
                            ret.addElement(new Double(((Double) vt.elementAt(i)).doubleValue() * (185000 / delta_vol)));
                        } else {
                            ret.addElement(new Double(((Double) vt.elementAt(i)).doubleValue() * (min_limits / delta_vol)));
                        }
                    }
                    break;
                case 10:
                    if (delta_vol <= 250000) {
                        ret.addElement(new Double(((Double) vt.elementAt(i)).doubleValue() * 1));
                    } else {
                        if (min_limits <= 250000) {
                            ret.addElement(new Double(((Double) vt.elementAt(i)).doubleValue() * (250000 / delta_vol)));
                        } else {
                            ret.addElement(new Double(((Double) vt.elementAt(i)).doubleValue() * (min_limits / delta_vol)));
                        }
                    }
                    break;
                default:
                    // Position 0 and positions 11 onward are copied unscaled, and the same Double
                    // objects are added to the new vector.
                    ret.addElement((Double) vt.elementAt(i));
                    break;
            }
        }
        return ret;
    }
}
