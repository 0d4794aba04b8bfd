/*
 * Rescales the regression vector produced by CalcoloSM45U.getRegressione. getRegressioneAS takes a
 * correction factor from the first element that convertiFattoriCorrettivi returns for the auditor
 * input vector, and takes cv from position 4 of the regression vector. It copies every position
 * unchanged except 5 and 6, which are multiplied by a ratio whenever the factor exceeds their caps
 * of 10000 and 21000.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Inherits all of CalcoloSM45U and adds only getRegressioneAS.
 */
public class CalcoloSM45UAS extends CalcoloSM45U {

    public CalcoloSM45UAS(Posizione posizione) {
        super(posizione);
    }

    public CalcoloSM45UAS(Posizione posizione, Object[] oggetti) {
        super(posizione, oggetti);
    }

    public Vector getRegressioneAS(Vector regressione, Vector valoriNumericiInput, boolean eMid) throws Exception {
        Vector successivoAS = new Vector();
        // Nothing is caught here, so an empty result or a non-Double at index 0 throws straight
        // out of the method.
        double fattoreCorrettivo = ((Double) (convertiFattoriCorrettivi(valoriNumericiInput)).elementAt(0)).doubleValue();
        // Position 4 is the cv value from getRegressione, so the input must hold at least five
        // elements.
        double ricavi = ((Double) regressione.elementAt(4)).doubleValue();
        Vector valoriFinali = new Vector();

        // The output keeps the length and order of the input; only positions 5 and 6 receive new
        // Double values.
        for (int i = 0; i < regressione.size(); i++) {

            switch (i) {
                case 5:
                    //ricavi
                    if (fattoreCorrettivo <= 10000) {
                        valoriFinali.addElement(new Double(((Double) regressione.elementAt(i)).doubleValue() * 1));
                    }
                     else {
                        if (ricavi <= 10000) {
                            valoriFinali.addElement(new Double(((Double) regressione.elementAt(i)).doubleValue() * (10000 / fattoreCorrettivo)));
                        }
                         else {
                            valoriFinali.addElement(new Double(((Double) regressione.elementAt(i)).doubleValue() * (ricavi / fattoreCorrettivo)));
                        }
                    }
                    break;

                case 6:
                    //ricavi
                    if (fattoreCorrettivo <= 21000) {
                        valoriFinali.addElement(new Double(((Double) regressione.elementAt(i)).doubleValue() * 1));
                    }
                     else {
                        if (ricavi <= 21000) {
                            valoriFinali.addElement(new Double(((Double) regressione.elementAt(i)).doubleValue() * (21000 / fattoreCorrettivo)));
                        }
                         else {
                            valoriFinali.addElement(new Double(((Double) regressione.elementAt(i)).doubleValue() * (ricavi / fattoreCorrettivo)));
                        }
                    }
                    break;

                default:
                    // Other positions are added as the same Double objects; an element of another
                    // type fails the cast.
                    valoriFinali.addElement((Double) regressione.elementAt(i));
                    break;
            }

        }

        return valoriFinali;
    }
}
