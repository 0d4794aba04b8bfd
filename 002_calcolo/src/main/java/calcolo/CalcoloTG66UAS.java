/*
 * Rescales a vector built by getRegressione using correction factors: it adjusts the log entry and
 * the entries built on radice or potenza, and copies the rest, keeping the input's size and order.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTG66UAS extends CalcoloTG66U
{

    public CalcoloTG66UAS(Posizione posizione)
    {
        super(posizione);
    }

    public CalcoloTG66UAS(Posizione posizione, Object parametri[])
    {
        super(posizione, parametri);
    }

    /**
     * The correction factors are converted first; index 5 gives the production factor and index 1
     * the expense factor. Positions in regressione follow getRegressione.
     */
    public Vector getRegressioneAS(Vector regressione, Vector fattoriCorrettivi, boolean flag)
            throws Exception
    {
        // regressione must hold at least one element, because cvProd is read from index 0.
        fattoriCorrettivi = convertiFattoriCorrettivi(fattoriCorrettivi);
        double fattoreCvProd = ((Double)fattoriCorrettivi.elementAt(5)).doubleValue();
        double fattoreSpese = ((Double)fattoriCorrettivi.elementAt(1)).doubleValue();
        double cvProd = ((Double)regressione.elementAt(0)).doubleValue();
        double speseF01101 = getDoubleValue("F01101");
        Vector risultato = new Vector();
        for(int i = 0; i < regressione.size(); i++)
            switch(i)
            {
            case 1:
                // The entry is rescaled only when both cvProd and fattoreCvProd exceed 1;
                // otherwise it is multiplied by 1 and so kept unchanged.
                if(cvProd > 1.0D && fattoreCvProd > 1.0D)
                    risultato.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue() * ((cvProd / fattoreCvProd) * log10(fattoreCvProd) / log10(cvProd))));
                else
                    risultato.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue() * 1.0D));
                break;

            // These indices hold the radice-based entries and are multiplied by the square root of
            // F01101 over fattoreSpese; for example, F01101 400 and fattoreSpese 100 give a ratio
            // of 4 and a factor of 2.
            case 10:
            case 12:
            case 13:
            case 15:
            case 16:
            case 17:
            case 18:
                if(fattoreSpese > 0.0D)
                    risultato.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue() * Math.pow(speseF01101 / fattoreSpese, 0.5D)));
                else
                    risultato.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue() * 1.0D));
                break;

            // Indices 11 and 14 hold the potenza-based entries and take the ratio to the power 0.4
            // instead, so a ratio of 4 gives about 1.74.
            case 11:
            case 14:
                if(fattoreSpese > 0.0D)
                    risultato.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue() * Math.pow(speseF01101 / fattoreSpese, 0.4D)));
                else
                    risultato.addElement(new Double(((Double)regressione.elementAt(i)).doubleValue() * 1.0D));
                break;

            // Every other index, including 0, is copied as the same Double object.
            default:
                risultato.addElement((Double)regressione.elementAt(i));
                break;
            }

        return risultato;
    }
}
