/*
 * Specializes the SG39U calculation by resolving territorial clusters from the gentr.txt table
 * through CalcoloSet and by rescaling the log-scaled regression slots. getRegressioneAS takes
 * vectors already produced by getRegressione and getAD and copies them into a new vector, changing
 * only indices 8–11.
 */
package calcolo;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSG39UAS extends CalcoloSG39U {

    public CalcoloSG39UAS(Posizione p) {
        super(p);
    }

    public CalcoloSG39UAS(Posizione p, Object[] parametri) {
        super(p, parametri);
    }

    /**
     * Indices 8–11 are multiplied by (e0 / ad4) · log10(ad4) / log10(e0), with e0 regression
     * element 0 and ad4 getAD element 4 (A01001); e0 = 1000, ad4 = 100 gives 10 · 2/3 ≈ 6.67. When
     * e0 ≤ 1 they are copied unchanged, and other indices keep the same Double objects.
     */
    public Vector getRegressioneAS(Vector regressione, Vector ad, boolean utilPersefetti) throws Exception {

        double aggiunto = ((Double) ad.elementAt(4)).doubleValue();
        double locazabit = ((Double) regressione.elementAt(0)).doubleValue();
        Vector regresAS = new Vector();
        for (int i = 0; i < regressione.size(); i++) {
            switch (i) {
                // le variabili logaritmiche vengono ripesate
                case 8:
                case 9:
                case 10:
                case 11:
                    if (locazabit > 1) {
                        double pesi = locazabit / aggiunto * log10(aggiunto) / log10(locazabit);
                        regresAS.addElement(new Double(((Double) regressione.elementAt(i)).doubleValue() * pesi));
                    } else {
                        regresAS.addElement(new Double(((Double) regressione.elementAt(i)).doubleValue() * 1));
                    }
                    break;
                default:
                    regresAS.addElement((Double) regressione.elementAt(i));
            }
        }
        return regresAS;
    }

    /**
     * Overrides the lookup used by getCluster so municipality codes map through the gentr.txt
     * table.
     */
    protected int getTerritorialita(String codcomune) {
        return CalcoloSet.getClusterTerritoriale("gentr.txt", codcomune);
    }
}
