/*
 * Rescales only entry 6 of the parent's regression vector against the expected measure at index 0
 * of misureAttese, and copies all other entries unchanged into a new Vector.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM21AAS extends CalcoloSM21A {

    public CalcoloSM21AAS(Posizione posizione) {
        super(posizione);
    }

    public CalcoloSM21AAS(Posizione posizione, Object[] parametri) {
        super(posizione, parametri);

    }

    public Vector getRegressioneAS(Vector value, Vector misureAttese,
                                   boolean tipoCalcolo) throws Exception {
        double misuraAttesa = ((Double)misureAttese.elementAt(0)).doubleValue();
        // In the layout getRegressione builds, entry 5 is Cv and entry 6 is its log10.
        double valoreVector = ((Double)value.elementAt(5)).doubleValue();
        Vector tempVector = new Vector();

        for (int i = 0; i < value.size(); i++) {
            switch (i) {
            case 6:
                // Both values must exceed 1 so that neither logarithm is zero or negative. With
                // entry 5 at 100, misuraAttesa 1000 and entry 6 at 2, the factor is 100/1000 x 3 /
                // 2 = 0.15, giving 0.3.
                if(valoreVector>1&&misuraAttesa>1)
              tempVector.addElement(new Double(((Double)value.elementAt(i)).doubleValue() * (valoreVector/misuraAttesa*log10(misuraAttesa))/log10(valoreVector)));
              else
                tempVector.addElement(new Double(((Double)value.elementAt(i)).doubleValue() * 1));
                break;
             default:
                 tempVector.addElement((Double)value.elementAt(i));
                 break;

            }
        }

        return tempVector;
    }
}
