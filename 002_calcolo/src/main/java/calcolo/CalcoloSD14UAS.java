/*
 * Adjusts a regression vector rs using correction factors from fts, the regional cost table at fts
 * element 2, and getRicavoStudioAS. fts is used as passed, without conversion. Element 5 supplies
 * cvProdotto and element 1 supplies beni, while rs elements 0 and 4 supply mqLoc and
 * speseLavDipendenti. The result keeps the length and order of rs, scales positions 1, 5 and 9
 * when their conditions hold, and reuses every other Double object unchanged.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD14UAS extends CalcoloSD14U {

    public CalcoloSD14UAS(Posizione posizione) {
        super(posizione);
    }

    public CalcoloSD14UAS(Posizione p, Object[] relazioni) {
        super(p, relazioni);
    }

    public Vector getRegressioneAS(Vector rs, Vector fts, boolean ricavo) throws Exception {
        double costoAltriModelli = 0.0;
        double cvProdotto = ((Double) (fts.elementAt(5))).doubleValue();
        double beni = ((Double) (fts.elementAt(1))).doubleValue();

        double regione = Double.valueOf(posizione.getChiave().getProgressivo()).doubleValue();

        // The last matching region pair wins; with none, or a zero cost, case 9 leaves its element
        // unchanged.
        for (int i = 0; i < ((Vector) fts.elementAt(2)).size(); i++) {
            if(regione == ((double[]) ((Vector) fts.elementAt(2)).elementAt(i))[0]) {
                costoAltriModelli = ((double[]) ((Vector) fts.elementAt(2)).elementAt(i))[1];
            }
        }

        double mqLoc = ((Double) (rs.elementAt(0))).doubleValue();
        double speseLavDipendenti = ((Double) (rs.elementAt(4))).doubleValue();
        double ricavoStudioAS = getRicavoStudioAS();

        Vector vector = new Vector();

        for (int i = 0; i < rs.size(); i++) {
            switch (i) {
                case 1:
                    // The multiplier is cvProdotto per mqLoc: 500000 over 250 gives 2000. An mqLoc
                    // of 0 or less leaves the value unchanged.
                    if (mqLoc > 0) {
                        vector.addElement(new Double(((Double) (rs.elementAt(i))).doubleValue() * (cvProdotto/mqLoc)));
                    } else {
                        vector.addElement(new Double(((Double) (rs.elementAt(i))).doubleValue() * 1.0));
                    }
                    break;
                case 5:
                    // Applied only when rs element 4 exceeds 1. The factor is speseLavDipendenti
                    // over beni, times log10(beni), divided by log10(speseLavDipendenti).
                    if (speseLavDipendenti > 1) {
                        vector.addElement(new Double(((Double) (rs.elementAt(i))).doubleValue() * ((speseLavDipendenti / beni) * (log10(beni)))/ (log10(speseLavDipendenti))));
                    } else {
                        vector.addElement(new Double(((Double) (rs.elementAt(i))).doubleValue() * 1.0));
                    }
                    break;
                case 9:
                    if(ricavo && costoAltriModelli != 0) {
                        vector.addElement(new Double(((Double) (rs.elementAt(i))).doubleValue() * (ricavoStudioAS/(costoAltriModelli))));
                    } else {
                        vector.addElement(new Double(((Double) (rs.elementAt(i))).doubleValue() * 1.0));
                    }
                    break;
                default:
                    vector.addElement((Double) rs.elementAt(i));
                    break;
            }
        }
        return vector;
    }

}
