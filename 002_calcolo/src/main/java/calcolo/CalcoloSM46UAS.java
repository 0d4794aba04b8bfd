/*
 * Adjusts the regression vector from CalcoloSM46U.getRegressione. getRegressioneAS copies every
 * position and rescales only position 3, which holds the square root of beni. The factor is index
 * 1 of what convertiFattoriCorrettivi returns for the auditor inputs, and beni is read again from
 * F01101.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM46UAS extends CalcoloSM46U {

    public CalcoloSM46UAS(Posizione posizione) {
        super(posizione);
    }

    public CalcoloSM46UAS(Posizione posizione, Object[] oggetti) {
        super(posizione, oggetti);
    }

    public Vector getRegressioneAS(Vector regressione, Vector valoriNumericiInput, boolean eMid) throws Exception {
        Vector successivoAS = new Vector();
        // This uses index 1, not 0 as in the SM45 and SM47 variants. Failures from the conversion
        // or the cast are not caught.
        double fattoreCorrettivo = ((Double) (convertiFattoriCorrettivi(valoriNumericiInput)).elementAt(1)).doubleValue();
        double beni = getDoubleValue("F01101");
        Vector valoriFinali = new Vector();
        for (int i = 0; i < regressione.size(); i++) {

            switch (i) {
                case 3:

                    // For a positive factor, the root is multiplied by sqrt(beni / factor), which
                    // for positive beni equals beni / sqrt(factor). For example, beni 400 and
                    // factor 100 give 20 × 2 = 40. A factor of 0 or less leaves the value as it
                    // is.
                    if (fattoreCorrettivo > 0) {
                        valoriFinali.addElement(new Double(((Double) regressione.elementAt(i)).doubleValue() * Math.sqrt(beni / fattoreCorrettivo)));
                    }
                     else {
                        valoriFinali.addElement(new Double(((Double) regressione.elementAt(i)).doubleValue() * 1));
                    }
                    break;

                default:
                    // Every other position is passed through as the same Double object.
                    valoriFinali.addElement((Double) regressione.elementAt(i));
                    break;
            }

        }

        return valoriFinali;
    }
}
