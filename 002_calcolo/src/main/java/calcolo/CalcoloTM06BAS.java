/*
 * Extends the TM06B calculation with a corrected copy of the regression vector. Only positions 5
 * and 6, the Cv values capped at 65000 and 130000, are rescaled against the first converted
 * correction factor, and every other element passes through unchanged. Exceptions are not caught
 * here, so they reach the caller.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTM06BAS extends CalcoloTM06B {

    public CalcoloTM06BAS(Posizione p) {
        super(p);
    }

    public CalcoloTM06BAS(Posizione p, Object[] arg) {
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
        // Only element 0 of the converted factors is read, as coeffCorr.
        fatcor = convertiFattoriCorrettivi(fatcor);
        Double coeffCorr = (Double) fatcor.elementAt(0);
        double differenza = 0;
        double f0 = ((Double) vettoreImp.elementAt(0)).doubleValue();

        for (int i = 0; i < vettoreImp.size(); i++) {
            switch (i) {
                case 5:
                    // If coeffCorr is within the cap, the value is kept. If Cv (f0) is within it,
                    // the value is scaled by cap / coeffCorr, otherwise by f0 / coeffCorr. With
                    // coeffCorr = 100000, f0 = 50000 gives 50000 * 0.65 = 32500 and f0 = 80000
                    // gives 65000 * 0.8 = 52000.
                    if (coeffCorr <= 65000) {
                        vettoreImpCorAS.addElement(new Double(((Double) vettoreImp.elementAt(i)).doubleValue() * 1));
                    } else if (f0 <= 65000) {
                        // coeffCorr unboxes to double, so the ratio is floating-point and keeps
                        // its fraction.
                        differenza = 65000 / coeffCorr;
                        vettoreImpCorAS.addElement(new Double(((Double) vettoreImp.elementAt(i)).doubleValue() * differenza));
                    } else {
                        differenza = f0 / coeffCorr;
                        vettoreImpCorAS.addElement(new Double(((Double) vettoreImp.elementAt(i)).doubleValue() * differenza));
                    }
                    break;

                case 6:
                    if (coeffCorr <= 130000) {
                        vettoreImpCorAS.addElement(new Double(((Double) vettoreImp.elementAt(i)).doubleValue() * 1));
                    } else if (f0 <= 130000) {
                        differenza = 130000 / coeffCorr;
                        vettoreImpCorAS.addElement(new Double(((Double) vettoreImp.elementAt(i)).doubleValue() * differenza));
                    } else {
                        differenza = f0 / coeffCorr;
                        vettoreImpCorAS.addElement(new Double(((Double) vettoreImp.elementAt(i)).doubleValue() * differenza));
                    }
                    break;

                default:
                    // The same Double object is added, not a new one.
                    vettoreImpCorAS.addElement((Double) vettoreImp.elementAt(i));
            }
        }

        return vettoreImpCorAS;
    }
}
