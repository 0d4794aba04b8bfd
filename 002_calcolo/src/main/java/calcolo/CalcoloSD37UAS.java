/*
 * Extends CalcoloSD37U with getRegressioneAS, which copies a regression Vector and rescales only
 * position 3. Position 3 holds the square root of F01101 in getRegressione's order, and it is
 * multiplied by sqrt(beni/spese), with spese read from element 1 of costiFattoriRegr.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD37UAS extends CalcoloSD37U{

    public CalcoloSD37UAS(Posizione posizione)
    {
        super(posizione);
    }

    public CalcoloSD37UAS(Posizione posizione, Object[] _refPosizioni)
    {
        super(posizione, _refPosizioni);
    }

    public Vector getRegressioneAS(Vector valoriRegr, Vector costiFattoriRegr, boolean hasRicavo) throws Exception
    {
        // in costiFattoriRegr vanno i righe della regressione della base di riferimento
        double spese = ((Double)costiFattoriRegr.elementAt(1)).doubleValue(); // elem 1 sono 'sps dip'
        double beni = getDoubleValue("F01101"); // Beni della posizione attuale

        Vector app = new Vector();
        for(int i = 0; i < valoriRegr.size(); i++)
        {

            switch(i)
            {
                // Example: a value of 200 with F01101 = 40,000 and spese = 10,000 becomes 200 × 2
                // = 400; a spese of 0 or less leaves it unchanged.
                case 3://Beni:
                    if(spese>0)
                        app.addElement(new Double(((Double)valoriRegr.elementAt(i)).doubleValue()*Math.sqrt(beni/spese)));
                    else
                        app.addElement(new Double(((Double)valoriRegr.elementAt(i)).doubleValue()*1));
                    break;
                default:
                    app.addElement((Double)valoriRegr.elementAt(i));
            }

        }

        return app;
    }


}
