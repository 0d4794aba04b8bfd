/*
 * Adjusts a regression vector rs by multiplying selected positions by factors taken from fts, from
 * a regional cost and from getRicavoStudioAS. fts is first passed through
 * convertiFattoriCorrettivi. The method then reads fts element 5 as cvProdotto, element 1 as beni,
 * element 2 as a table of double[] region/cost pairs, and rs element 3. The result has the same
 * length and order as rs: positions 1, 2, 4 and 8 may be scaled, and every other position holds
 * the same Double object as rs.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD13UAS extends CalcoloSD13U {

    public CalcoloSD13UAS(Posizione posizione) {
        super(posizione);
    }

    public CalcoloSD13UAS(Posizione p, Object[] relazioni) {
        super(p, relazioni);
    }

    public Vector getRegressioneAS(Vector rs, Vector fts, boolean ricavo) throws Exception {
        Vector vettore = new Vector();
        fts = convertiFattoriCorrettivi(fts);

        double costoAltriModelli = 0.0;
        double cvProdotto = ((Double) (fts.elementAt(5))).doubleValue();
        double beni = ((Double) (fts.elementAt(1))).doubleValue();
        double speseLavDipendenti = ((Double) (rs.elementAt(3))).doubleValue();

        // The region key is the position's progressivo converted to a double, so it can be
        // compared with the first entry of each pair.
        double regione = Double.valueOf(posizione.getChiave().getProgressivo()).doubleValue();

        // The last matching pair wins; with no match the value stays 0, and case 8 then leaves its
        // element unchanged.
        for(int i=0; i<((Vector) fts.elementAt(2)).size(); i++) {
            if(regione == ((double[]) ((Vector) fts.elementAt(2)).elementAt(i))[0]) {
                costoAltriModelli = ((double[]) ((Vector) fts.elementAt(2)).elementAt(i))[1];
            }
        }

        double ricavoStudioAS = getRicavoStudioAS();

        Vector vector = new Vector();

        for (int i = 0; i < rs.size(); i++) {

            switch (i) {
                case 1:
                    // With cvProdotto = 1,000,000 the factor is (917120 + 200000 * 1.0729) /
                    // 1,000,000 / 1.1464, about 0.9872. At exactly 800000 the numerator equals
                    // 800000 * 1.1464, so the factor would be 1, the same as the else branch.
                    if (cvProdotto > 800000) {
                        vector.addElement(new Double(((Double) (rs.elementAt(i))).doubleValue() * ((917120.0000000001 + (cvProdotto - 800000) * 1.0729)/cvProdotto/1.1464)));
                    } else {
                        vector.addElement(new Double(((Double) (rs.elementAt(i))).doubleValue() * 1.0));
                    }
                    break;
                case 2:
                    if (cvProdotto > 800000) {
                        // The same numerator is divided by 1.0729 instead, so cvProdotto =
                        // 1,000,000 gives a factor of about 1.0548.
                        vector.addElement(new Double(((Double) (rs.elementAt(i))).doubleValue() * ((917120.0000000001 + (cvProdotto - 800000) * 1.0729)/cvProdotto/1.0729)));
                    } else {
                        vector.addElement(new Double(((Double) (rs.elementAt(i))).doubleValue() * 1.0));
                    }
                    break;
                case 4:
                    // The multiplier is the square root of rs element 3 over beni: 40000 over
                    // 10000 gives 2. A negative ratio yields NaN.
                    if (beni > 0) {
                        vector.addElement(new Double(((Double) (rs.elementAt(i))).doubleValue() * Math.sqrt(speseLavDipendenti/(beni))));
                    } else {
                        vector.addElement(new Double(((Double) (rs.elementAt(i))).doubleValue() * 1.0));
                    }
                    break;
                case 8:
                    if(ricavo && costoAltriModelli != 0) {
                        vector.addElement(new Double(((Double) (rs.elementAt(i))).doubleValue() * (ricavoStudioAS/costoAltriModelli)));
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
