/*
 * Rescales the threshold-capped regression variables against a threshold taken from the correction
 * factors. getRegressioneAS walks the incoming vector once and multiplies the entries at indices 1
 * to 4 by a factor that depends on the threshold and on the value at index 0. Every other entry is
 * copied unchanged, so the result has the same size and order as the input.
 */
package calcolo;

import modelSession.Posizione;

public class CalcoloSM82UAS extends CalcoloSM82U
{

    public CalcoloSM82UAS(Posizione p)
    {
        super(p);
    }

    public CalcoloSM82UAS(Posizione p, Object[] model)
    {
        super(p, model);
    }

    /**
     * Nothing is caught here, so a bad cast or a missing element propagates to the caller as an
     * exception.
     */
    public java.util.Vector getRegressioneAS(java.util.Vector Regress, java.util.Vector FattoriCorr, boolean SvolgeAtt) throws Exception
    {

        java.util.Vector RegressAS = new java.util.Vector();

        java.util.Vector FattoriCorrettiviComp = convertiFattoriCorrettivi(FattoriCorr);

        // Element 0 of the converted factors is the threshold, and element 0 of Regress is the
        // revenue that each cap is compared against.
        double soglia = ((Double) FattoriCorrettiviComp.elementAt(0)).doubleValue();
        double ricavo = ((Double) Regress.elementAt(0)).doubleValue();

        for (int i = 0; i < Regress.size(); i++)
        {

            // Le variabili a scaglioni vengono riproporzionate rispetto alla soglia
            switch (i)
            {

                case 1:
                    // With the threshold at or below the cap, the value passes through unchanged.
                    // Above it, the factor is the larger of cap and revenue divided by the
                    // threshold, and that divisor then exceeds the cap, so it is never zero. With
                    // threshold 500000, an entry of 400000 with revenue 400000 becomes 360000
                    // (factor 0.9), and an entry of 450000 with revenue 480000 becomes 432000
                    // (factor 0.96).
                    if (soglia <= 450000D)
                    {
                        RegressAS.addElement(new Double(((Double) Regress.elementAt(i)).doubleValue() * 1D));
                    } else
                    {
                        if (ricavo <= 450000D)
                            RegressAS.addElement(new Double(((Double) Regress.elementAt(i)).doubleValue() * (450000D / soglia)));
                        else
                            RegressAS.addElement(new Double(((Double) Regress.elementAt(i)).doubleValue() * (ricavo / soglia)));

                    }

                    break;

                // Follows the same rule as case 1 with the cap at 610000; cases 3 and 4 use 950000
                // and 1300000.
                case 2:
                    if (soglia <= 610000D)
                    {
                        RegressAS.addElement(new Double(((Double) Regress.elementAt(i)).doubleValue() * 1D));
                    } else
                    {
                        if (ricavo <= 610000D)
                            RegressAS.addElement(new Double(((Double) Regress.elementAt(i)).doubleValue() * (610000D / soglia)));
                        else
                            RegressAS.addElement(new Double(((Double) Regress.elementAt(i)).doubleValue() * (ricavo / soglia)));
                    }

                    break;

                case 3:
                    if (soglia <= 950000D)
                    {
                        RegressAS.addElement(new Double(((Double) Regress.elementAt(i)).doubleValue() * 1D));
                    } else
                    {
                        if (ricavo <= 950000D)
                            RegressAS.addElement(new Double(((Double) Regress.elementAt(i)).doubleValue() * (950000D / soglia)));
                        else
                            RegressAS.addElement(new Double(((Double) Regress.elementAt(i)).doubleValue() * (ricavo / soglia)));

                    }

                    break;

                case 4:
                    if (soglia <= 1300000D)
                    {
                        RegressAS.addElement(new Double(((Double) Regress.elementAt(i)).doubleValue() * 1D));
                    } else
                    {
                        if (ricavo <= 1300000D)
                            RegressAS.addElement(new Double(((Double) Regress.elementAt(i)).doubleValue() * (1300000D / soglia)));
                        else
                            RegressAS.addElement(new Double(((Double) Regress.elementAt(i)).doubleValue() * (ricavo / soglia)));
                    }

                    break;

                default:
                    // Entries outside indices 1 to 4 are the same Double objects, not copies.
                    RegressAS.addElement((Double) Regress.elementAt(i));

            } // ------------------- Fine Switch

        } // ------------------- Fine Ciclo Principale

        return RegressAS;

    }

}
