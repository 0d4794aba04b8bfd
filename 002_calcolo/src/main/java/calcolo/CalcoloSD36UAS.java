/*
 * Rescales a regression Vector for one position using factors taken from a reference base.
 * getRegressioneAS walks valoriRegr by index and multiplies chosen positions by factors computed
 * from costiFattoriRegr, the current key's progressivo and getRicavoStudioAS; every other position
 * is copied unchanged. The positions follow the order that getRegressione in CalcoloSD36U
 * produces. costiFattoriRegr must hold Doubles at 1, 6 and 7 and a Vector of double[] pairs at 2.
 * There is no try block, so a wrong type or a too-short Vector throws to the caller.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD36UAS extends CalcoloSD36U{

    public CalcoloSD36UAS(Posizione posizione)
    {
        super(posizione);
    }

    public CalcoloSD36UAS(Posizione posizione, Object[] _refPosizioni)
    {
        super(posizione, _refPosizioni);
    }

    public Vector getRegressioneAS(Vector valoriRegr, Vector costiFattoriRegr, boolean hasRicavo) throws Exception
    {
        // in costiFattoriRegr vanno i righe della regressione della base di riferimento
        double spese = ((Double)costiFattoriRegr.elementAt(1)).doubleValue(); // elem 1 sono 'sps dip'
        double beni = ((Double)valoriRegr.elementAt(5)).doubleValue(); // elem 5 sono 'beni'

        // spline lineare
        double spesPrimi1M = ((Double)costiFattoriRegr.elementAt(6)).doubleValue(); // elem 6 sono 'sps primi 1M'
        double spesOltre1M =((Double)costiFattoriRegr.elementAt(7)).doubleValue(); // elem 7 sono 'sps oltre 1M'

        // ricavo della ditta con lo stesso progressivo della posizione attuale
        double valRicDitta = 0.0;
        double progressivo =Double.valueOf(this.posizione.getChiave().getProgressivo()).doubleValue();
        // Every pair is scanned without stopping, so if several pairs share the progressivo the
        // last one wins; with no match, valRicDitta stays 0.
        for(int i=0; i<((Vector)costiFattoriRegr.elementAt(2)).size(); i++)  // elem 2: coppie {progressivo, ricavo}
        {
            if(progressivo == ((double[])((Vector)costiFattoriRegr.elementAt(2)).elementAt(i))[0])
                valRicDitta = ((double[])((Vector)costiFattoriRegr.elementAt(2)).elementAt(i))[1];
        }
        double ricavoDittaAttuale = this.getRicavoStudioAS();

        Vector app = new Vector();
        for(int i = 0; i < valoriRegr.size(); i++)
        {

            switch(i)
            {
                // Position 4 is the square root of F01101, and it is scaled by sqrt(beni/spese)
                // with beni taken from position 5. A spese of 0 or less leaves it as is, which
                // avoids a division by zero.
                case 4://Beni:
                    if(spese>0)
                        app.addElement(new Double(((Double)valoriRegr.elementAt(i)).doubleValue()*Math.sqrt(beni/spese)));
                    else
                        app.addElement(new Double(((Double)valoriRegr.elementAt(i)).doubleValue()*1));
                    break;
                // Cases 6 to 11 share one pattern: above a threshold t, the value is multiplied by
                // (a + (s − t) × b) / s / c, where a equals t times the first slope. Cases 6 and 7
                // read s from element 7. Example for case 6 with s = 2,000,000: (1,435,900 +
                // 1,138,600) / 2,000,000 / 1.4359 ≈ 0.8965.
                case 6://Spese Primo Milione
                    if(spesOltre1M>1000000)
                        app.addElement(new Double(((Double)valoriRegr.elementAt(i)).doubleValue()*(1435900+(spesOltre1M-1000000)*1.1386)/spesOltre1M/1.4359));
                    else
                        app.addElement(new Double(((Double)valoriRegr.elementAt(i)).doubleValue()*1));
                    break;
                case 7://Spese Oltre Milione
                    if(spesOltre1M>1000000)
                        app.addElement(new Double(((Double)valoriRegr.elementAt(i)).doubleValue()*(1435900+(spesOltre1M-1000000)*1.1386)/spesOltre1M/1.1386));
                    else
                        app.addElement(new Double(((Double)valoriRegr.elementAt(i)).doubleValue()*1));
                    break;
                // Cases 8 to 11 read s from element 6 instead, with thresholds 800,000 and
                // 150,000; 712,480 is 800,000 × 0.8906 and 202,395 is 150,000 × 1.3493.
                case 8://Spese Prima 800Mila
                    if(spesPrimi1M>800000)
                        app.addElement(new Double(((Double)valoriRegr.elementAt(i)).doubleValue()*(712480+(spesPrimi1M-800000)*0.5171)/spesPrimi1M/0.8906));
                    else
                        app.addElement(new Double(((Double)valoriRegr.elementAt(i)).doubleValue()*1));
                    break;
                case 9://Spese Oltre 800Mila
                    if(spesPrimi1M>800000)
                        app.addElement(new Double(((Double)valoriRegr.elementAt(i)).doubleValue()*(712480+(spesPrimi1M-800000)*0.5171)/spesPrimi1M/0.5171));
                    else
                        app.addElement(new Double(((Double)valoriRegr.elementAt(i)).doubleValue()*1));
                    break;
                case 10://Spese Prima 150Mila
                    if(spesPrimi1M>150000)
                        app.addElement(new Double(((Double)valoriRegr.elementAt(i)).doubleValue()*(202395+(spesPrimi1M-150000)*0.7962)/spesPrimi1M/1.3493));
                    else
                        app.addElement(new Double(((Double)valoriRegr.elementAt(i)).doubleValue()*1));
                    break;
                case 11://Spese Oltre 150Mila
                    if(spesPrimi1M>150000)
                        app.addElement(new Double(((Double)valoriRegr.elementAt(i)).doubleValue()*(202395+(spesPrimi1M-150000)*0.7962)/spesPrimi1M/0.7962));
                    else
                        app.addElement(new Double(((Double)valoriRegr.elementAt(i)).doubleValue()*1));
                    break;

                // A false hasRicavo also keeps the element. Otherwise it is scaled by
                // getRicavoStudioAS over the matched revenue: for example, 150,000 against 100,000
                // multiplies it by 1.5.
                case 12:
                    // If valRicDitta is 0, the element is left unchanged.
                    if(hasRicavo && valRicDitta!=0)
                        app.addElement(new Double(((Double)valoriRegr.elementAt(i)).doubleValue()*(ricavoDittaAttuale/valRicDitta)));
                    else
                        app.addElement(new Double(((Double)valoriRegr.elementAt(i)).doubleValue()*1));
                    break;
                // Positions 0 to 3, 5 and any past 12 are appended as the same Double objects
                // taken from valoriRegr.
                default:
                    app.addElement((Double)valoriRegr.elementAt(i));
            }
        }

        return app;
    }


}
