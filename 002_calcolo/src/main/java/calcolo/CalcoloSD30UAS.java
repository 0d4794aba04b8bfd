/*
 * Rescales two entries of an SD30U regression vector already built by getRegressione and passes
 * the other entries through as the same Double objects. The correction factors first go through
 * convertiFattoriCorrettivi; afterwards index 1 must be a Double and index 2 a Vector of double[]
 * pairs, whose first element is matched against the numeric progressivo of the position key.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Classe di calcolo del modello SD30U con correzione delle variabili di regressione (AS)
 */
public class CalcoloSD30UAS extends CalcoloSD30U {

    public CalcoloSD30UAS(Posizione pos) {
        super(pos);
    }

    public CalcoloSD30UAS(Posizione pos, Object[] argomenti) {
        super(pos, argomenti);
    }

    /**
     * There is no try/catch here, so a bad cast or a missing index in the arguments propagates to
     * the caller as an exception.
     */
    public Vector getRegressioneAS(Vector oldRegr,java.util.Vector efficientamenti, boolean ricValid) throws Exception {
        Vector regr = new Vector();

        efficientamenti = convertiFattoriCorrettivi(efficientamenti);

        // Entry 3 is the unrooted Beni value (F01101) produced by getRegressione.
        double cProdStudioFiumi = ((Double) oldRegr.elementAt(3)).doubleValue();
        double cvProdControllatiFiumi = ((Double) efficientamenti.elementAt(1)).doubleValue();
        double denominatore = 0;
        double codiceStudio = Double.valueOf(posizione.getChiave().getProgressivo()).doubleValue();

        Vector tmpCodComAutoriz = (Vector) efficientamenti.elementAt(2);

        // Each pair is read as {code, denominator}. When several pairs match, the last one wins,
        // and with no match the denominator stays 0.
        for (int i = 0; i < tmpCodComAutoriz.size(); i++) {
            if (codiceStudio == ((double[]) tmpCodComAutoriz.elementAt(i))[0]) {
                denominatore = ((double[]) tmpCodComAutoriz.elementAt(i))[1];
            }
        }
        double ricavoIndividuale = getRicavoStudioAS();
        for (int i = 0; i < oldRegr.size(); i++) {
            switch (i) {
                case 6:
                    // Entry 6 (LocDestProd) is scaled by the ratio of getRicavoStudioAS to the
                    // matched denominator only when ricValid is true.
                    if (ricValid && denominatore != 0) {
                        // With a zero denominator the value is left unchanged instead.
                        regr.addElement(new Double(((Double) oldRegr.elementAt(i)).doubleValue() * (ricavoIndividuale / denominatore)));
                    } else {
                        regr.addElement(new Double(((Double) oldRegr.elementAt(i)).doubleValue() * 1));
                    }
                    break;
                case 4:
                    // Entry 4, the square root of Beni, is multiplied by the square root of entry
                    // 3 over the factor. With entry 3 = 400 and a factor of 100 that is sqrt(4) =
                    // 2, so 20 becomes 40; a factor of zero or below leaves the entry as it is.
                    if (cvProdControllatiFiumi > 0) {
                        regr.addElement(new Double(((Double) oldRegr.elementAt(i)).doubleValue() * Math.sqrt(cProdStudioFiumi / cvProdControllatiFiumi)));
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
