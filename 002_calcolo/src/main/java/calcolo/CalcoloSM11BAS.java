/*
 * Extends CalcoloSM11B with getRegressioneAS. That method takes an already built regression vector
 * and returns a copy of the same length in which selected positions are rescaled from the value at
 * position 3 (ds) to the value at position 0 of AD (ds_cons). If regr has the layout built by
 * getRegressione, the rescaled positions are the squared revenue term, the threshold splits, and
 * the cluster 5 and cluster 1-or-4 copies of min(cv, 570000). Every other entry is copied across
 * unchanged.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM11BAS extends CalcoloSM11B {

    public CalcoloSM11BAS(Posizione p) {
        super(p);
    }

    public CalcoloSM11BAS(Posizione p, Object[] clusters) {
        super(p, clusters);
    }

    /**
     * Elements of regr and the first element of AD must be Double, or a ClassCastException is
     * thrown. regr needs at least four elements, because position 3 is read before the loop.
     */
    public Vector getRegressioneAS(Vector regr, Vector AD, boolean contieneCovs) throws Exception {
        double ratio = 0, ds = 0, ds_cons = 0;
        ds_cons = ((Double) AD.elementAt(0)).doubleValue();
        ds = ((Double) regr.elementAt(3)).doubleValue();
        Vector regrOut = new Vector();
        // rescale the revenue-dependent terms from the declared value to the consistent one
        for (int i = 0; i < regr.size(); i++) {
            switch (i) {
                // Position 4 is multiplied by ds_cons / ds, for example 1.25 when ds = 200000 and
                // ds_cons = 250000. A non-positive ds leaves the value as is, which avoids
                // dividing by zero.
                case 4:
                    if (ds > 0) {
                        ratio = ds_cons / ds;
                        regrOut.addElement(new Double(((Double) regr.elementAt(i)).doubleValue() * ratio));
                    } else {
                        regrOut.addElement(new Double(((Double) regr.elementAt(i)).doubleValue() * 1));
                    }
                    break;
                // Each constant equals its threshold times the first divisor (342748 = 280000 ×
                // 1.2241), so the numerator is the threshold at that rate plus the excess at the
                // second rate. The lower part is divided by ds_cons and the first rate: ds_cons =
                // 380000 gives 453998 / 380000 / 1.2241, about 0.976. At or below the threshold,
                // including ds_cons of 0, the value is kept, so no division by zero occurs.
                case 5:
                    if (ds_cons > 280000) {
                        regrOut.addElement(new Double(((Double) regr.elementAt(i)).doubleValue() * (342748 + ((ds_cons - 280000) * 1.1125)) / ds_cons / 1.2241));
                    } else {
                        regrOut.addElement(new Double(((Double) regr.elementAt(i)).doubleValue() * 1));
                    }
                    break;
                // The upper part uses the same numerator but divides by the second rate. For
                // ds_cons = 380000 the factor is 453998 / 380000 / 1.1125, about 1.074.
                case 6:
                    if (ds_cons > 280000) {
                        regrOut.addElement(new Double(((Double) regr.elementAt(i)).doubleValue() * (342748 + ((ds_cons - 280000) * 1.1125)) / ds_cons / 1.1125));
                    } else {
                        regrOut.addElement(new Double(((Double) regr.elementAt(i)).doubleValue() * 1));
                    }
                    break;
                // Positions 7 to 14, 28 and 29 repeat this pattern in pairs for the thresholds
                // 460000, 1080000, 350000, 570000 and 2500000. In each pair the constant is again
                // the threshold times the pair's first divisor.
                case 7:
                    if (ds_cons > 460000) {
                        regrOut.addElement(new Double(((Double) regr.elementAt(i)).doubleValue() * (555634 + ((ds_cons - 460000) * 1.0892)) / ds_cons / 1.2079));
                    } else {
                        regrOut.addElement(new Double(((Double) regr.elementAt(i)).doubleValue() * 1));
                    }
                    break;
                case 8:
                    if (ds_cons > 460000) {
                        regrOut.addElement(new Double(((Double) regr.elementAt(i)).doubleValue() * (555634 + ((ds_cons - 460000) * 1.0892)) / ds_cons / 1.0892));
                    } else {
                        regrOut.addElement(new Double(((Double) regr.elementAt(i)).doubleValue() * 1));
                    }
                    break;
                case 9:
                    if (ds_cons > 1080000) {
                        regrOut.addElement(new Double(((Double) regr.elementAt(i)).doubleValue() * (1261548 + ((ds_cons - 1080000) * 1.08)) / ds_cons / 1.1681));
                    } else {
                        regrOut.addElement(new Double(((Double) regr.elementAt(i)).doubleValue() * 1));
                    }
                    break;
                case 10:
                    if (ds_cons > 1080000) {
                        regrOut.addElement(new Double(((Double) regr.elementAt(i)).doubleValue() * (1261548 + ((ds_cons - 1080000) * 1.08)) / ds_cons / 1.08));
                    } else {
                        regrOut.addElement(new Double(((Double) regr.elementAt(i)).doubleValue() * 1));
                    }
                    break;
                case 11:
                    if (ds_cons > 350000) {
                        regrOut.addElement(new Double(((Double) regr.elementAt(i)).doubleValue() * (458605 + ((ds_cons - 350000) * 1.1139)) / ds_cons / 1.3103));
                    } else {
                        regrOut.addElement(new Double(((Double) regr.elementAt(i)).doubleValue() * 1));
                    }
                    break;
                case 12:
                    if (ds_cons > 350000) {
                        regrOut.addElement(new Double(((Double) regr.elementAt(i)).doubleValue() * (458605 + ((ds_cons - 350000) * 1.1139)) / ds_cons / 1.1139));
                    } else {
                        regrOut.addElement(new Double(((Double) regr.elementAt(i)).doubleValue() * 1));
                    }
                    break;
                case 13:
                    if (ds_cons > 570000) {
                        regrOut.addElement(new Double(((Double) regr.elementAt(i)).doubleValue() * (702924 + ((ds_cons - 570000) * 1.1242)) / ds_cons / 1.2332));
                    } else {
                        regrOut.addElement(new Double(((Double) regr.elementAt(i)).doubleValue() * 1));
                    }
                    break;
                case 14:
                    if (ds_cons > 570000) {
                        regrOut.addElement(new Double(((Double) regr.elementAt(i)).doubleValue() * (702924 + ((ds_cons - 570000) * 1.1242)) / ds_cons / 1.1242));
                    } else {
                        regrOut.addElement(new Double(((Double) regr.elementAt(i)).doubleValue() * 1));
                    }
                    break;
                // Kept as is when ds_cons is at most 570000. Above that, the value is multiplied
                // by 570000 / ds_cons when ds is at most 570000, or by ds / ds_cons otherwise; ds
                // = 600000 and ds_cons = 800000 give 0.75.
                case 22:
                    if (ds_cons <= 570000) {
                        regrOut.addElement(new Double(((Double) regr.elementAt(i)).doubleValue() * 1));
                    } else {
                        if (ds <= 570000) {
                            regrOut.addElement(new Double(((Double) regr.elementAt(i)).doubleValue() * 570000 / ds_cons));
                        } else {
                            regrOut.addElement(new Double(((Double) regr.elementAt(i)).doubleValue() * ds / ds_cons));
                        }
                    }
                    break;
                // Same rule as position 22, applied to the other cluster's copy.
                case 23:
                    if (ds_cons <= 570000) {
                        regrOut.addElement(new Double(((Double) regr.elementAt(i)).doubleValue() * 1));
                    } else {
                        if (ds <= 570000) {
                            regrOut.addElement(new Double(((Double) regr.elementAt(i)).doubleValue() * 570000 / ds_cons));
                        } else {
                            regrOut.addElement(new Double(((Double) regr.elementAt(i)).doubleValue() * ds / ds_cons));
                        }
                    }
                    break;
                case 28:
                    if (ds_cons > 2500000) {
                        regrOut.addElement(new Double(((Double) regr.elementAt(i)).doubleValue() * (2866750 + ((ds_cons - 2500000) * 1.1081)) / ds_cons / 1.1467));
                    } else {
                        regrOut.addElement(new Double(((Double) regr.elementAt(i)).doubleValue() * 1));
                    }
                    break;
                case 29:
                    if (ds_cons > 2500000) {
                        regrOut.addElement(new Double(((Double) regr.elementAt(i)).doubleValue() * (2866750 + ((ds_cons - 2500000) * 1.1081)) / ds_cons / 1.1081));
                    } else {
                        regrOut.addElement(new Double(((Double) regr.elementAt(i)).doubleValue() * 1));
                    }
                    break;
                // Every other position, including 0 to 3, 15 to 21 and 24 to 27, keeps the same
                // Double object taken from regr.
                default:
                    regrOut.addElement((Double) regr.elementAt(i));
                    break;
            }
        }
        // regrOut has one entry per regr entry, in the same order, and regr itself is only read.
        return regrOut;
    }

}
