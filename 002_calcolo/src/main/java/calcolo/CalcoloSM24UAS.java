/*
 * Rescales the regression terms from the parent calculation against a reference income taken from
 * the parameter vector. Each of the first eleven positions has its own rule. At or below a
 * threshold the term is copied with factor 1. Above it, the term is multiplied by a ratio built
 * from a constant, a slope and a divisor. Positions 0 to 9 come in pairs that share threshold,
 * constant and slope, while position 10 compares against a revenue total read from F fields, and
 * later positions pass through unchanged.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM24UAS extends CalcoloSM24U {
    public CalcoloSM24UAS(Posizione posPk) {
        super(posPk);
    }

    public CalcoloSM24UAS(Posizione posPk, Object[] opzParam) {
        super(posPk, opzParam);
    }

    /**
     * Every branch appends exactly one element, so position i of the result always matches
     * position i of regrIn and callers can keep indexing by position.
     */
    public Vector getRegressioneAS(Vector regrIn, Vector paramIn, boolean asocc) throws Exception {
        // The first parameter must be a Double; any other type raises ClassCastException, and an
        // empty paramIn raises ArrayIndexOutOfBoundsException.
        double reddRifBase = ((Double) paramIn.elementAt(0)).doubleValue();
        // Computed once before the loop and read only by position 10.
        double ricaviAttesi = getDoubleValue("F00101") - getDoubleValue("F00501") + getDoubleValue("F00901");
        Vector out = new Vector();
        for (int i = 0; i < regrIn.size(); i++) {
            switch (i) {
            case 0: // agricoltura
                // Example: reddRifBase 600000 gives (624050 + 100000 × 1.0817) / 600000 / 1.2481 =
                // 732220 / 600000 / 1.2481 ≈ 0.978. Because 624050 / 500000 equals the divisor
                // 1.2481, the factor is 1 at the threshold, so the two branches meet.
                if (reddRifBase > 500000) {
                    out.addElement(new Double(((Double) regrIn.elementAt(
                            i)).doubleValue() * ((624050. + (reddRifBase - 500000.) *
                                                  1.08170) / reddRifBase / 1.24810)));
                }
                else
                    out.addElement(new Double(((Double) regrIn.elementAt(i)).doubleValue() * 1));
                break;
            case 1: // I1 commerci
                // Uses the same threshold, constant and slope as position 0 but divides by the
                // slope 1.0817, so just above the threshold the factor is about 1.2481 / 1.0817 ≈
                // 1.154, while at the threshold the else branch gives 1.
                if (reddRifBase > 500000) {
                    out.addElement(new Double(((Double) regrIn.elementAt(
                            i)).doubleValue() * ((624050. + (reddRifBase - 500000.) *
                                                  1.08170) / reddRifBase / 1.08170)));
                }
                else
                    out.addElement(new Double(((Double) regrIn.elementAt(i)).doubleValue() * 1));
                break;
            case 2: // I2 turismo
                // 303000 / 250000 equals the divisor 1.212, so this factor also starts at 1 just
                // above the threshold.
                if (reddRifBase > 250000) {
                    out.addElement(new Double(((Double) regrIn.elementAt(
                            i)).doubleValue() * ((303000. + (reddRifBase - 250000.) *
                                                  1.06090) / reddRifBase / 1.21200)));
                }
                else
                    out.addElement(new Double(((Double) regrIn.elementAt(i)).doubleValue() * 1));
                break;
            case 3: // I3 servizi
                // Paired with position 2, but divides by the slope 1.0609.
                if (reddRifBase > 250000) {
                    out.addElement(new Double(((Double) regrIn.elementAt(
                            i)).doubleValue() * ((303000. + (reddRifBase - 250000.) *
                                                  1.06090) / reddRifBase / 1.06090)));
                }
                else {
                    out.addElement(new Double(((Double) regrIn.elementAt(i)).doubleValue() * 1));
                }
                break;
            case 4: // I4 servizi VL
                // 131410 / 100000 equals the divisor 1.3141; position 5 shares these constants but
                // divides by the slope 1.093.
                if (reddRifBase > 100000) {
                    out.addElement(new Double(((Double) regrIn.elementAt(
                            i)).doubleValue() * ((131410. + (reddRifBase - 100000.) *
                                                  1.09300) / reddRifBase / 1.31410)));
                }
                else
                    out.addElement(new Double(((Double) regrIn.elementAt(i)).doubleValue() * 1));
                break;
            case 5: // I5 serv VS
                if (reddRifBase > 100000) {
                    out.addElement(new Double(((Double) regrIn.elementAt(
                            i)).doubleValue() * ((131410. + (reddRifBase - 100000.) *
                                                  1.09300) / reddRifBase / 1.09300)));
                }
                else
                    out.addElement(new Double(((Double) regrIn.elementAt(i)).doubleValue() * 1));
                break;
            case 6: //A1 - commercio
                // 881767 / 730000 equals the divisor 1.2079; position 7 divides by the slope
                // 1.1386 instead.
                if (reddRifBase > 730000) {
                    out.addElement(new Double(((Double) regrIn.elementAt(
                            i)).doubleValue() * ((881767. + (reddRifBase - 730000.) *
                                                  1.13860) / reddRifBase / 1.20790)));
                }
                else
                    out.addElement(new Double(((Double) regrIn.elementAt(i)).doubleValue() * 1));
                break;
            case 7: //A2 - trasporti
                if (reddRifBase > 730000) {
                    out.addElement(new Double(((Double) regrIn.elementAt(
                            i)).doubleValue() * ((881767. + (reddRifBase - 730000.) *
                                                  1.13860) / reddRifBase / 1.13860)));
                }
                else
                    out.addElement(new Double(((Double) regrIn.elementAt(i)).doubleValue() * 1));
                break;
            case 8: //A3 - editoria
                // 363863 / 290000 equals the divisor 1.2547; position 9 divides by the slope
                // 1.0865 instead.
                if (reddRifBase > 290000) {
                    out.addElement(new Double(((Double) regrIn.elementAt(
                            i)).doubleValue() * ((363863. + (reddRifBase - 290000.) *
                                                  1.08650) / reddRifBase / 1.25470)));
                }
                else
                    out.addElement(new Double(((Double) regrIn.elementAt(i)).doubleValue() * 1));
                break;
            case 9: //A4 - servizi alle imp
                if (reddRifBase > 290000) {
                    out.addElement(new Double(((Double) regrIn.elementAt(
                            i)).doubleValue() * ((363863. + (reddRifBase - 290000.) *
                                                  1.08650) / reddRifBase / 1.08650)));
                }
                else
                    out.addElement(new Double(((Double) regrIn.elementAt(i)).doubleValue() * 1));
                break;
            case 10: //A5 - servizi commercializzabili
                // At or below 500000 the term is kept. Above it, the term is scaled to the larger
                // of 500000 and ricaviAttesi, relative to the reference income.
                if (reddRifBase <= 500000)out.addElement(new Double(((Double) regrIn.elementAt(i)).doubleValue() * 1));
                else {
                    // Example: reddRifBase 800000 with ricaviAttesi 300000 gives the factor 500000
                    // / 800000 = 0.625. With ricaviAttesi 900000 the next branch gives 900000 /
                    // 800000 = 1.125.
                    if (ricaviAttesi <= 500000) {
                        out.addElement(new Double(((Double) regrIn.elementAt(
                                i)).doubleValue() * (500000. / reddRifBase)));
                    }
                    else {
                        out.addElement(new Double(((Double) regrIn.elementAt(
                                i)).doubleValue() * (ricaviAttesi / reddRifBase)));
                    }
                }
                break;
            // Terms beyond position 10 are passed through as the same Double objects.
            default: out.addElement((Double) regrIn.elementAt(i));
            }
        }
        return out;
    }
}
