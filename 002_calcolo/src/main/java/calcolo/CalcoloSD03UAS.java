/*
 * Specializes the calculation above by looking up the territorial cluster in the "gentr.txt" table
 * through CalcoloSet and by rescaling a vector of coefficients. getRegressioneAS copies set,
 * multiplying positions 7, 9, 12 and 13 by a log-ratio factor built from set[6] and spu[1], and
 * position 11 by spu[0]/set[0]. Every other position is copied unchanged.
 */
package calcolo;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSD03UAS
    extends CalcoloSD03U {
    public CalcoloSD03UAS(Posizione parPosizione) {
        super(parPosizione);
    }

    public CalcoloSD03UAS(Posizione parPosizione,Object[] parControlli) {
        super(parPosizione,parControlli);
    }

    public Vector getRegressioneAS(Vector set, Vector spu, boolean stop) throws Exception {
        double valoreA = 0;
        double valoreB = 0;
        // spu and set must hold Double objects at the positions read; any other type throws, and
        // this method lets the exception reach the caller.
        double cv = ( (Double) spu.elementAt(0)).doubleValue();
        double iJ211 = ( (Double) spu.elementAt(1)).doubleValue();
        double Ifb1 = ( (Double) set.elementAt(0)).doubleValue(); //Ifb0202 0
        double crsr0102 = ( (Double) set.elementAt(6)).doubleValue(); // crsr0102 6
        Vector mrtmt = new Vector();

        for (int i = 0; i < set.size(); i++) {

            switch (i) {
                case 7:
                case 9:
                case 12:
                case 13:
                    // The guard above 1 keeps log10(crsr0102) from being zero; e.g. crsr0102=100
                    // and iJ211=10 give 100/10 * 1/2 = 5 as the multiplier.
                    if (crsr0102 > 1.0) {
                        mrtmt.addElement(new Double( ( (Double) set.elementAt(i)).doubleValue() * (crsr0102 / iJ211 * log10(iJ211) / log10(crsr0102))));
                    }
                    else {
                        mrtmt.addElement(new Double( ( (Double) set.elementAt(i)).doubleValue() * 1.0));
                    }
                    break;
                case 11:
                    // Dividing only when Ifb1 is positive avoids division by zero; e.g. cv=50 and
                    // Ifb1=200 scale the entry by 0.25.
                    if (Ifb1 > 0.0) {
                        mrtmt.addElement(new Double( ( (Double) set.elementAt(i)).doubleValue() * (cv / Ifb1)));
                    }
                    else {
                        mrtmt.addElement(new Double( ( (Double) set.elementAt(i)).doubleValue() * 1.0));
                    }
                    break;
                default:
                    mrtmt.addElement( (Double) set.elementAt(i));
                    break;
            }
        }

        return mrtmt;
    }

    /**
     * The inherited getRegressione calls this with the B001 value to set clusterGen.
     */
    protected int getTerritorialita(String comune) {

        return CalcoloSet.getClusterTerritoriale("gentr.txt", comune);
    }

}
