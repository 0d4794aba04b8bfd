/*
 * Specialises the sd26 calculation for the application sector. The territorial cluster comes from
 * the sd26uter.txt table, and getRegressioneAS rescales a single regression entry while copying
 * all the others unchanged.
 */
package calcolo;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

/**
 * Classe che calcola il centro territoriale, le regressioni e l'assegnazione
 * per il settore applicazione.
 */
public class CalcoloSD26UAS extends CalcoloSD26U {

    public CalcoloSD26UAS(Posizione posizPadre) {

        super(posizPadre);

    }

    public CalcoloSD26UAS(Posizione posizPadre, Object[] params) {

        super(posizPadre, params);

    }

    public java.util.Vector getRegressioneAS(java.util.Vector val_reg, java.util.Vector coeffReg, boolean onlyCat)
            throws Exception {
        // coeffReg index 1 and val_reg index 4 must hold Doubles. If val_reg comes from
        // getRegressione, index 4 is beni and index 5 is its logarithm.
        double vdt = ((java.lang.Double) coeffReg.elementAt(1)).doubleValue();

        double cvprod = ((java.lang.Double) val_reg.elementAt(4)).doubleValue();

        java.util.Vector reg = new java.util.Vector();

        for (int i = 0; i < val_reg.size(); i++) {

            switch (i) {
                // The entry is rescaled only when cvprod exceeds 1. If entry 5 equals
                // log10(cvprod), the product reduces to cvprod / vdt * log10(vdt).
                case 5:
                    /*
                     * VProd
                     */
                    if (cvprod > 1)
                        reg.addElement(new Double((((java.lang.Double) val_reg.elementAt(i)).doubleValue())
                                * (cvprod / vdt * log10(vdt)) / log10(cvprod)));
                    else
                        reg.addElement(new Double((((java.lang.Double) val_reg.elementAt(i)).doubleValue()) * 1));
                    break;

                default:
                    reg.addElement((java.lang.Double) val_reg.elementAt(i));

            }

        }

        return reg;
    }

    /**
     * getRegressione calls this method, so the override replaces the parent's cluster lookup for
     * every instance of this class.
     */
    protected int getTerritorialita(String valoreSD) {
        return CalcoloSet.getClusterTerritoriale("sd26uter.txt", valoreSD);
    }

}
