/*
 * Rescales entry 3 of an SD31U regression vector, the square root of F01101, by the square root of
 * F01101 over the factor at index 1 of the converted correction factors. The other entries are
 * passed through as the same Double objects. Exceptions are not caught here.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Classe di calcolo del modello SD31U con correzione delle variabili di regressione (AS)
 */
public class CalcoloSD31UAS extends CalcoloSD31U {

    public CalcoloSD31UAS(Posizione pos) {
        super(pos);
    }

    public CalcoloSD31UAS(Posizione pos, Object[] argomenti) {
        super(pos, argomenti);
    }

    public Vector getRegressioneAS(Vector oldRegr, java.util.Vector efficientamenti, boolean ricValid) throws Exception {
        Vector regr = new Vector();
        double beniStudio;
        double cvProdControllatiFiumi;

        efficientamenti = convertiFattoriCorrettivi(efficientamenti);
        cvProdControllatiFiumi = ((Double) efficientamenti.elementAt(1)).doubleValue();
        beniStudio = getDoubleValue("F01101");
        for (int i = 0; i < oldRegr.size(); i++) {
            switch (i) {
            case 3:
                // For example, F01101 = 400 and a factor of 100 turn 20 into 20 * 2 = 40; a factor
                // of zero or below leaves the entry unchanged.
                if (cvProdControllatiFiumi > 0) {
                    regr.addElement(new Double(((Double) oldRegr.elementAt(i)).doubleValue() *
                                               Math.sqrt(beniStudio / cvProdControllatiFiumi)));
                } else {
                    regr.addElement(new Double(((Double) oldRegr.elementAt(i)).doubleValue() * 1));
                }
                break;
            default:
                regr.addElement((Double) oldRegr.elementAt(i));
                break;
            }
        }

        return regr;
    }


}
