package calcolo;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Variant that rescales the regression vector with correction factors.
 */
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
     * the expense factor. Positions in vector follow getRegressione.
     */
    public Vector getRegressioneAS(Vector vector, Vector vector1, boolean flag)
            throws Exception
    {
        vector1 = convertiFattoriCorrettivi(vector1);
        double fattoreCvProd = ((Double)vector1.elementAt(5)).doubleValue();
        double fattoreSpese = ((Double)vector1.elementAt(1)).doubleValue();
        double cvProd = ((Double)vector.elementAt(0)).doubleValue();
        double speseF01101 = getDoubleValue("F01101");
        Vector vector3 = new Vector();
        for(int i = 0; i < vector.size(); i++)
            switch(i)
            {
            case 1:
                // Index 1 (the log) is rescaled only when both values exceed 1, so neither log10
                // is zero or negative; otherwise it is left unchanged.
                if(cvProd > 1.0D && fattoreCvProd > 1.0D)
                    vector3.addElement(new Double(((Double)vector.elementAt(i)).doubleValue() * ((cvProd / fattoreCvProd) * log10(fattoreCvProd) / log10(cvProd))));
                else
                    vector3.addElement(new Double(((Double)vector.elementAt(i)).doubleValue() * 1.0D));
                break;

            case 10:
            case 12:
            case 13:
            case 15:
            case 16:
            case 17:
            case 18:
                // Indexes 10, 12, 13 and 15..18 scale with the square root of F01101/factor, and
                // 11 and 14 with exponent 0.4; a zero or negative factor leaves them unchanged,
                // avoiding division by zero.
                if(fattoreSpese > 0.0D)
                    vector3.addElement(new Double(((Double)vector.elementAt(i)).doubleValue() * Math.pow(speseF01101 / fattoreSpese, 0.5D)));
                else
                    vector3.addElement(new Double(((Double)vector.elementAt(i)).doubleValue() * 1.0D));
                break;

            case 11:
            case 14:
                if(fattoreSpese > 0.0D)
                    vector3.addElement(new Double(((Double)vector.elementAt(i)).doubleValue() * Math.pow(speseF01101 / fattoreSpese, 0.40000000000000002D)));
                else
                    vector3.addElement(new Double(((Double)vector.elementAt(i)).doubleValue() * 1.0D));
                break;

            default:
                // All other elements are copied as they are.
                vector3.addElement((Double)vector.elementAt(i));
                break;
            }

        return vector3;
    }
}
