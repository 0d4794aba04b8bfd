package calcolo;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Adjusts specific regression elements of TG67U using corrective factors; all other elements pass
 * through unchanged.
 */
public class CalcoloTG67UAS extends CalcoloTG67U
{


    public CalcoloTG67UAS(Posizione posizione)
    {
        super(posizione);
    }

    public CalcoloTG67UAS(Posizione posizione, Object[] objPrgr_a)
    {
        super(posizione, objPrgr_a);
    }

    /**
     * Vector vectResult - adattamento degli indicatori di regressione in input rispetto ai
     * fattori correttivi
     *
     * @param regression        Vector degli indicatori di regressione
     * @param fattoriCorrettivi Vector dei fattori correttivi
     * @param flDataEnough      se vero adatta la variabile 13
     * @throws Exception
     */

    public Vector getRegressioneAS(Vector regression, Vector fattoriCorrettivi, boolean flDataEnough)
            throws Exception
    {
        Vector vectResult = new Vector();
        Vector fcV = this.convertiFattoriCorrettivi(fattoriCorrettivi);

        // fcV element 5 is read as bestProg, element 1 as localinum, and element 2 as a list of
        // {progressivo, value} pairs.
        double bestProg = (Double) fcV.elementAt(5);
        double unitaRifClasse = 0;
        double progr = Double.valueOf(posizione.getChiave().getProgressivo());
        // A later match on the same progressivo overwrites an earlier one. With no match,
        // unitaRifClasse stays 0, and case 13 then leaves its element unchanged.
        for (int i = 0; i < ((Vector) fcV.elementAt(2)).size(); i++)
        {
            if (progr == ((double[]) ((Vector) fcV.elementAt(2)).elementAt(i))[0])
            {
                unitaRifClasse = ((double[]) ((Vector) fcV.elementAt(2)).elementAt(i))[1];
            }
        }


        double ricavotemp = getRicavoStudioAS();
        double localinum = (Double) fcV.elementAt(1);
        double variabile1 = (Double) regression.elementAt(0);
        // variabile2 and valoreX both read element 8.
        double variabile2 = (Double) regression.elementAt(8);
        double valoreX = (Double) regression.elementAt(8);
        vectResult = new Vector();

        // The switch is keyed by position, so it relies on the element order produced by
        // getRegressione. The default label's position inside the switch does not affect which
        // case runs.
        for (int i = 0; i < regression.size(); i++)
        {
            switch (i)
            {
                //Adattamento della variabile 13 rispetto al ricavo dello studio e al valore della classe.
                case 13:
                    if (flDataEnough && unitaRifClasse != 0)
                    {
                        vectResult.addElement(new Double((Double) regression.elementAt(i) * (ricavotemp / unitaRifClasse)));
                    } else vectResult.addElement(new Double((Double) regression.elementAt(i) * 1));
                    break;

                //Adattamento della variabile 9.
                case 9:
                    if (localinum > 0)
                    {
                        vectResult.addElement(new Double((Double) regression.elementAt(i) * Math.pow(variabile2 / localinum, 0.5)));
                    } else vectResult.addElement(new Double((Double) regression.elementAt(i) * 1));
                    break;


                // Adattamento della variabile 5
                case 5:
                    // Both values must exceed 1 so that both logarithms are positive and the
                    // divisor log10(variabile1) is not zero. Example: variabile1 = 100, bestProg =
                    // 10 gives a factor of 100/10 * 1/2 = 5.
                    if (variabile1 > 1 && bestProg > 1)
                    {
                        vectResult.addElement(new Double((Double) regression.elementAt(i) *
                                (variabile1 / bestProg * log10(bestProg) / log10(variabile1))));
                    } else vectResult.addElement(new Double((Double) regression.elementAt(i) * 1));
                    break;


                default:
                    vectResult.addElement((Double) regression.elementAt(i));
                    break;


                // Adattamento delle variabili 4, 10.
                case 4:
                case 10:
                    // Same rescaling as case 5, using valoreX against localinum. Both must be
                    // greater than 1 to avoid log10(1) = 0 in the divisor.
                    if (valoreX > 1 && localinum > 1)
                    {
                        vectResult.addElement(new Double((Double) regression.elementAt(i) *
                                (valoreX / localinum * log10(localinum) / log10(valoreX))));
                    } else vectResult.addElement(new Double((Double) regression.elementAt(i) * 1));
                    break;


            }
        }


        return vectResult;

    }
}
