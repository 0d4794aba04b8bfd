/*
 * Rescales selected entries of a regression vector against the expected measure at index 0 of
 * misureAttese and leaves the rest untouched. Entries 1-6 form pairs tied to the thresholds
 * 150000, 250000 and 300000, the same split points getRegressione uses in the parent. Entry 7 is
 * scaled by the ratio of the expected measure to entry 0. The result is a new Vector of the same
 * length, built by reading the inputs without changing them.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM18BAS extends CalcoloSM18B {

    public CalcoloSM18BAS(Posizione posizione) {
        super(posizione);
    }

    public CalcoloSM18BAS(Posizione posizione, Object[] parametri) {
        super(posizione, parametri);

    }

    /**
     * Both Vectors must hold Doubles and be non-empty, because elementAt(0) is read from each
     * before the loop starts.
     */
    public Vector getRegressioneAS(Vector value, Vector misureAttese,
                                   boolean tipoCalcolo) throws Exception {
        double misuraAttesa = ((Double)misureAttese.elementAt(0)).doubleValue();
        double valoreVector = ((Double)value.elementAt(0)).doubleValue();
        Vector tempVector = new Vector();
        for (int i = 0; i < value.size(); i++) {
            switch (i) {
            // Above the threshold, the factor is f(m)/m divided by 1.153. Here f grows by 1.153
            // per unit up to 150000 (150000 x 1.153 = 172950) and by 1.0737 per unit beyond. For m
            // = 200000, f = 172950 + 50000 x 1.0737 = 226635 and f/m = 1.133175, giving a factor
            // of about 0.9828. At or below 150000 the entry keeps its value.
            case 1:
                if (misuraAttesa > 150000) {
                    tempVector.addElement(new Double(((Double)value.elementAt(i)).doubleValue() *
                                                        ((172950 +
                                                          (misuraAttesa -
                                                           150000) * 1.0737) /
                                                         misuraAttesa / 1.153)));
                } else {
                    tempVector.addElement(new Double(((Double)value.elementAt(i)).doubleValue() * 1));
                }
                break;
            // Uses the same f(m)/m but divides by the upper slope 1.0737, so for m = 200000 the
            // factor is about 1.0554.
            case 2:
                if (misuraAttesa > 150000) {
                    tempVector.addElement(new Double(((Double)value.elementAt(i)).doubleValue() *
                                                        ((172950 +
                                                          (misuraAttesa -
                                                           150000) * 1.0737) /
                                                         misuraAttesa / 1.0737)));
                } else {
                    tempVector.addElement(new Double(((Double)value.elementAt(i)).doubleValue() * 1));
                }
                break;
            // Same scheme at 250000 with slopes 1.1321 and 1.0567 (250000 x 1.1321 = 283025).
            // Entry 3 divides by the lower slope and entry 4 by the upper one.
            case 3:
                if (misuraAttesa > 250000) {
                    tempVector.addElement(new Double(((Double)value.elementAt(i)).doubleValue() *
                                                        ((283025 +
                                                          (misuraAttesa -
                                                           250000) * 1.0567) /
                                                         misuraAttesa / 1.1321)));
                } else {
                    tempVector.addElement(new Double(((Double)value.elementAt(i)).doubleValue() * 1));
                }
                break;
            case 4:
                if (misuraAttesa > 250000) {
                    tempVector.addElement(new Double(((Double)value.elementAt(i)).doubleValue() *
                                                        ((283025 +
                                                          (misuraAttesa -
                                                           250000) * 1.0567) /
                                                         misuraAttesa / 1.0567)));
                } else {
                    tempVector.addElement(new Double(((Double)value.elementAt(i)).doubleValue() * 1));
                }
                break;
            // Same scheme at 300000 with slopes 1.1012 and 1.029 (300000 x 1.1012 = 330360). Entry
            // 5 divides by 1.1012 and entry 6 by 1.029.
            case 5:
                 if (misuraAttesa > 300000) {
             tempVector.addElement(new Double(((Double)value.elementAt(i)).doubleValue() *
                                                 ((330360 +
                                                   (misuraAttesa -
                                                    300000) * 1.029) /
                                                  misuraAttesa / 1.1012)));
                 } else {
                     tempVector.addElement(new Double(((Double)value.elementAt(i)).doubleValue() * 1));
                 }
                 break;
             case 6:
                  if (misuraAttesa > 300000) {
              tempVector.addElement(new Double(((Double)value.elementAt(i)).doubleValue() *
                                                  ((330360 +
                                                    (misuraAttesa -
                                                     300000) * 1.029) /
                                                   misuraAttesa / 1.029)));
                     } else {
                         tempVector.addElement(new Double(((Double)value.elementAt(i)).doubleValue() * 1));
                     }
                     break;
             // Scales by misuraAttesa over entry 0, and the guard stops a zero or negative entry 0
             // from being the divisor. With entry 0 at 100000 and misuraAttesa at 120000, entry 7
             // is multiplied by 1.2.
             case 7:
                if(valoreVector>0){
              tempVector.addElement(new Double(((Double)value.elementAt(i)).doubleValue() * (misuraAttesa/valoreVector)));
                } else {
                    tempVector.addElement(new Double(((Double)value.elementAt(i)).doubleValue() * 1));
                                        }
                 break;
             // Entry 0 and every index from 8 up are copied as the same Double objects.
             default:
                 tempVector.addElement((Double)value.elementAt(i));
                 break;

            }
        }

        return tempVector;
    }
}
