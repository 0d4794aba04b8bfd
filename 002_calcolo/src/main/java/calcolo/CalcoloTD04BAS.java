/*
 * Extends the TD04B calculation with getRegressioneAS, which takes a vector of estimates and
 * rescales selected positions while passing the others through unchanged. It compares a value
 * obtained from convertiFattoriCorrettivi(valideAS) with element 7 of the estimates to scale
 * positions 8 to 12. It also looks up this position's ricavo by its progressivo to rescale
 * position 15.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTD04BAS extends CalcoloTD04B {
    public CalcoloTD04BAS(Posizione posizione) {
        super(posizione);
    }

    public CalcoloTD04BAS(Posizione posizione, Object[] categorie) {
        super(posizione, categorie);
    }

    /**
     * I dati comuni restano invariati i dati specifici (per AS) vengono modificati
     */

    public Vector getRegressioneAS(Vector stime, Vector valideAS, boolean nessunDatoPerAS) throws Exception {
        Vector regrazione = new Vector();
        // The converted vector must hold a Double at index 1 and, at index 2, a Vector of double[]
        // pairs of progressivo and ricavo. Any other shape raises a cast or index exception, which
        // propagates out of this method.
        Vector vectValidita = convertiFattoriCorrettivi(valideAS);
        double percentualeLocaliAS = ((Double) vectValidita.elementAt(1)).doubleValue();
        double percentualeLocaliComuneAS = ((Double) stime.elementAt(7)).doubleValue();

        double ricavoProgressivo = 0d;
        // The progressivo is parsed with Double.valueOf, so a non-numeric key throws
        // NumberFormatException out of the method.
        double progressivoPOS = Double.valueOf(posizione.getChiave().getProgressivo()).doubleValue();
        // There is no break, so the last pair whose first value matches wins. With no match
        // ricavoProgressivo stays 0, which leaves index 15 unscaled.
        for (int i = 0; i < ((Vector) vectValidita.elementAt(2)).size(); i++) {
            if (progressivoPOS == ((double[]) ((Vector) vectValidita.elementAt(2)).elementAt(i))[0])
                ricavoProgressivo = ((double[]) ((Vector) vectValidita.elementAt(2)).elementAt(i))[1];
        }


        double studioAS = this.getRicavoStudioAS();


        // The result has exactly one entry for each estimate, at the same index.
        for (int i = 0; i < stime.size(); i++) {
            switch (i) {
                case 8:
                    // Both values must exceed 1 so both logarithms are positive and the divisor is
                    // nonzero. Example: estimate 10, common 100 and AS 10 give 10 * 10 * 1 / 2 =
                    // 50.
                    if (percentualeLocaliComuneAS > 1d && percentualeLocaliAS > 1d)
                        regrazione.addElement(new Double(((Double) stime.elementAt(i)).doubleValue() *
                                (percentualeLocaliComuneAS / percentualeLocaliAS) *
                                log10(percentualeLocaliAS) / log10(percentualeLocaliComuneAS)));
                    else
                        regrazione.addElement(new Double(((Double) stime.elementAt(i)).doubleValue() * 1d));
                    break;
                case 9:
                    // Scales by the square root of common over AS: common 100 and AS 25 give a
                    // factor of 2, so estimate 10 becomes 20.
                    if (percentualeLocaliAS > 0d)
                        regrazione.addElement(new Double(((Double) stime.elementAt(i)).doubleValue() *
                                Math.pow(percentualeLocaliComuneAS / percentualeLocaliAS,
                                        0.5d)));
                    else
                        regrazione.addElement(new Double(((Double) stime.elementAt(i)).doubleValue() * 1d));
                    break;
                case 10:
                    if (percentualeLocaliAS > 0d)
                        regrazione.addElement(new Double(((Double) stime.elementAt(i)).doubleValue() *
                                Math.pow(percentualeLocaliComuneAS / percentualeLocaliAS,
                                        0.5d)));
                    else
                        regrazione.addElement(new Double(((Double) stime.elementAt(i)).doubleValue() * 1d));
                    break;
                case 11:
                    // Here the ratio is raised to 0.6, and at index 12 to 0.4: a ratio of 32 gives
                    // factors 8 and 4.
                    if (percentualeLocaliAS > 0d)
                        regrazione.addElement(new Double(((Double) stime.elementAt(i)).doubleValue() *
                                Math.pow(percentualeLocaliComuneAS / percentualeLocaliAS, 0.6d)));
                    else
                        regrazione.addElement(new Double(((Double) stime.elementAt(i)).doubleValue() * 1d));
                    break;
                case 12:
                    if (percentualeLocaliAS > 0d)
                        regrazione.addElement(new Double(((Double) stime.elementAt(i)).doubleValue() *
                                Math.pow(percentualeLocaliComuneAS /
                                        percentualeLocaliAS, 0.4d)));
                    else
                        regrazione.addElement(new Double(((Double) stime.elementAt(i)).doubleValue() * 1d));
                    break;

                // riproporzionato sul rapporto tra ricavo dello studio e ricavo della posizione
                case 15:
                    // Rescaling applies only when nessunDatoPerAS is true and ricavoProgressivo is
                    // not 0. Otherwise the value passes through unchanged.
                    if (nessunDatoPerAS && ricavoProgressivo != 0d)
                        regrazione.addElement(new Double(((Double) stime.elementAt(i)).doubleValue() *
                                (studioAS / ricavoProgressivo)));
                    else
                        regrazione.addElement(new Double(((Double) stime.elementAt(i)).doubleValue() * 1));
                    break;

                default:
                    // Positions without a case keep the very Double object taken from stime.
                    regrazione.addElement((Double) stime.elementAt(i));
                    break;
            }
        }
        return regrazione;
    }
}
