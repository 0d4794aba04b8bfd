/*
 * Rescales the regression vector from CalcoloSM47U.getRegressione. getRegressioneAS takes a
 * correction factor from index 0 of what convertiFattoriCorrettivi returns, and takes CV from
 * position 0 of the regression vector. Positions 1 and 2 are multiplied by a ratio when the factor
 * exceeds their caps of 190000 and 270000. Every other position is copied unchanged.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM47UAS extends CalcoloSM47U {

    public CalcoloSM47UAS(Posizione posizione) {
        super(posizione);
    }

    public CalcoloSM47UAS(Posizione posizione, Object[] oggetti) {
        super(posizione, oggetti);
    }

    public Vector getRegressioneAS(Vector regressione, Vector valoriNumericiInput, boolean eMid) throws Exception {
        Vector successivoAS = new Vector();
        // No catch here: a failed conversion or cast propagates to the caller.
        double fattoreCorrettivo = ((Double) (convertiFattoriCorrettivi(valoriNumericiInput)).elementAt(0)).doubleValue();
        double CV = ((Double) regressione.elementAt(0)).doubleValue();
        Vector valoriFinali = new Vector();
        for (int i = 0; i < regressione.size(); i++) {

            switch (i) {
                // Position 1 is kept when the factor is at most 190000. Otherwise it is scaled by
                // 190000/factor if CV is at most 190000, or by CV/factor if not. For example, a
                // factor of 380000 with CV 100000 gives ×0.5, and with CV 285000 gives ×0.75.
                case 1:
                    //ricavi
                    if (fattoreCorrettivo <= 190000) {
                        valoriFinali.addElement(new Double(((Double) regressione.elementAt(i)).doubleValue() * 1));
                    }
                     else {
                        if (CV <= 190000) {
                            valoriFinali.addElement(new Double(((Double) regressione.elementAt(i)).doubleValue() * (190000 / fattoreCorrettivo)));
                        }
                         else {
                            valoriFinali.addElement(new Double(((Double) regressione.elementAt(i)).doubleValue() * (CV / fattoreCorrettivo)));
                        }
                    }
                    break;

                // Same rule with the cap 270000; for example, a factor of 300000 with CV 150000
                // gives ×0.9, and with CV 285000 gives ×0.95.
                case 2:
                    //ricavi
                    if (fattoreCorrettivo <= 270000) {
                        valoriFinali.addElement(new Double(((Double) regressione.elementAt(i)).doubleValue() * 1));
                    }
                     else {
                        if (CV <= 270000) {
                            valoriFinali.addElement(new Double(((Double) regressione.elementAt(i)).doubleValue() * (270000 / fattoreCorrettivo)));
                        }
                         else {
                            valoriFinali.addElement(new Double(((Double) regressione.elementAt(i)).doubleValue() * (CV / fattoreCorrettivo)));
                        }
                    }
                    break;

                default:
                    // Other positions are passed through as the same Double objects.
                    valoriFinali.addElement((Double) regressione.elementAt(i));
                    break;
            }

        }

        return valoriFinali;
    }
}
