/*
 * Extends the TM07U calculation with a corrected copy of the regression vector. Only positions 1
 * and 2, the Cv values capped at 15000 and 50000, are rescaled against the first converted
 * correction factor, and every other element passes through unchanged. Exceptions are not caught
 * here, so they reach the caller.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTM07UAS extends CalcoloTM07U {

    public CalcoloTM07UAS(Posizione p) {
        super(p);
    }

    public CalcoloTM07UAS(Posizione p, Object[] arg) {
        super(p, arg);
    }

    /**
     * @param vettoreImp  vettore delle variabili della regressione
     * @param fatcor      fattori correttivi
     * @param corretti    non utilizzato
     * @return Vector variabili della regressione con fattori correttivi
     */
    public Vector getRegressioneAS(Vector vettoreImp, Vector fatcor, boolean corretti) throws Exception {
        Vector vettoreImpCorAS = new Vector();
        fatcor = convertiFattoriCorrettivi(fatcor);
        // Only element 0 of the converted factors is read.
        Double coeffCorr = (Double) fatcor.elementAt(0);
        double differenza = 0;
        double f0 = ((Double) vettoreImp.elementAt(0)).doubleValue();

        for (int i = 0; i < vettoreImp.size(); i++) {
            switch (i) {
                case 1:
                    // If coeffCorr is within the cap, the value is kept. If Cv (f0) is within it,
                    // the value is scaled by cap / coeffCorr, else by f0 / coeffCorr. With
                    // coeffCorr = 40000 at position 1, f0 = 10000 gives 10000 * 0.375 = 3750 and
                    // f0 = 30000 gives 15000 * 0.75 = 11250.
                    if (coeffCorr <= 15000) {
                        vettoreImpCorAS.addElement(new Double(((Double) vettoreImp.elementAt(i)).doubleValue() * 1));
                    } else if (f0 <= 15000) {
                        // Dividing by the unboxed Double is floating-point, so the ratio keeps its
                        // fraction.
                        differenza = 15000 / coeffCorr;
                        vettoreImpCorAS.addElement(new Double(((Double) vettoreImp.elementAt(i)).doubleValue() * differenza));
                    } else {
                        differenza = f0 / coeffCorr;
                        vettoreImpCorAS.addElement(new Double(((Double) vettoreImp.elementAt(i)).doubleValue() * differenza));
                    }
                    break;

                case 2:
                    if (coeffCorr <= 50000) {
                        vettoreImpCorAS.addElement(new Double(((Double) vettoreImp.elementAt(i)).doubleValue() * 1));
                    } else if (f0 <= 50000) {
                        differenza = 50000 / coeffCorr;
                        vettoreImpCorAS.addElement(new Double(((Double) vettoreImp.elementAt(i)).doubleValue() * differenza));
                    } else {
                        differenza = f0 / coeffCorr;
                        vettoreImpCorAS.addElement(new Double(((Double) vettoreImp.elementAt(i)).doubleValue() * differenza));
                    }
                    break;

                default:
                    // The same Double object is re-added, not a copy.
                    vettoreImpCorAS.addElement((Double) vettoreImp.elementAt(i));
            }
        }

        return vettoreImpCorAS;
    }
}
