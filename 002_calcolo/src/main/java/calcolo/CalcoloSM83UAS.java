/*
 * Adjusts the regression variables, indexed as in CalcoloSM83U.getRegressione, to a threshold
 * taken from the correction factors. getRegressioneAS reads the threshold, the revenue at index 0
 * and a per-position revenue looked up in one list of the factors, then walks the input once.
 * Indices 5 and 10 to 13 use a cap-or-revenue ratio, 6 to 9 use a fixed linear formula, and 14
 * uses the ratio of two revenues, while all others are copied. The output has the same size and
 * order as the input.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSM83UAS extends CalcoloSM83U
{

    public CalcoloSM83UAS(Posizione p)
    {
        super(p);
    }

    public CalcoloSM83UAS(Posizione p, Object[] model)
    {
        super(p, model);
    }

    /**
     * No exception is caught here, so failing casts and element lookups propagate to the caller.
     */
    public java.util.Vector getRegressioneAS(java.util.Vector Regress, java.util.Vector FattoriCorr, boolean SvolgeAtt) throws Exception
    {

        java.util.Vector RegressAS = new java.util.Vector();

        java.util.Vector FattoriCorrettiviComp = convertiFattoriCorrettivi(FattoriCorr);

        double soglia = ((Double) FattoriCorrettiviComp.elementAt(0)).doubleValue();
        double ricavo = ((Double) Regress.elementAt(0)).doubleValue();

        // Ricavo dello studio corrispondente al progressivo della posizione
        double XRicavoStudio = 0.00;
        // Looks up the revenue for this position's progressivo in the list at factor element 2,
        // whose pairs hold the key at [0] and the revenue at [1]. With no match XRicavoStudio
        // stays 0, and index 14 is then left unchanged.
        double PAHGStudio = Double.valueOf(posizione.getChiave().getProgressivo());
        // The scan does not stop at a match, so with duplicate keys the last pair wins.
        for (int i = 0; i < ((Vector) FattoriCorrettiviComp.elementAt(2)).size(); i++)
        {
            if (PAHGStudio == ((double[]) ((Vector) FattoriCorrettiviComp.elementAt(2)).elementAt(i))[0]) XRicavoStudio = ((double[]) ((Vector) FattoriCorrettiviComp.elementAt(2)).elementAt(i))[1];

        }

        // Fetched once, before the loop, and used only for index 14.
        double RicavoStudioAS = getRicavoStudioAS();

        for (int i = 0; i < Regress.size(); i++)
        {

            switch (i)
            {

                case 5: //2248_V1
                    // A threshold at or below the cap leaves the value unchanged. Above it, the
                    // factor is the larger of 100000 and the revenue, divided by the threshold,
                    // which then exceeds the cap and cannot be zero; threshold 200000 with revenue
                    // 80000 gives 0.5.
                    if (soglia <= 100000D)
                    {
                        RegressAS.addElement(new Double(((Double) Regress.elementAt(i)).doubleValue() * 1D));
                    } else
                    {
                        if (ricavo <= 100000D)
                            RegressAS.addElement(new Double(((Double) Regress.elementAt(i)).doubleValue() * (100000D / soglia)));
                        else
                            RegressAS.addElement(new Double(((Double) Regress.elementAt(i)).doubleValue() * (ricavo / soglia)));
                    }

                    break;

                case 6: //2248_V2
                    // Above 230000 the factor is 270158 plus 1.1137 times the excess of the
                    // threshold, divided by the threshold and then by 1.1746, and index 7 uses the
                    // same numerator but divides by 1.1137 instead. For threshold 300000 the
                    // numerator is 348117, giving about 0.9879 here and 1.0419 at index 7. At or
                    // below 230000 the value is unchanged.
                    if (soglia > 230000D)
                    {
                        RegressAS.addElement(new Double(((Double) Regress.elementAt(i)).doubleValue() * ((270158D + (soglia - 230000D) * 1.1137) / soglia / 1.1746)));
                    } else
                    {
                        RegressAS.addElement(new Double(((Double) Regress.elementAt(i)).doubleValue() * 1D));
                    }

                    break;

                case 7: //2248_V3
                    if (soglia > 230000D)
                    {
                        RegressAS.addElement(new Double(((Double) Regress.elementAt(i)).doubleValue() * ((270158D + (soglia - 230000D) * 1.1137) / soglia / 1.1137)));
                    } else
                    {
                        RegressAS.addElement(new Double(((Double) Regress.elementAt(i)).doubleValue() * 1D));
                    }

                    break;

                case 8: //2249_V1
                    // Has the same shape as indices 6 and 7, with 300000 as the bound, 367980 and
                    // 1.1378 in the numerator, and divisors 1.2266 here and 1.1378 at index 9.
                    if (soglia > 300000D)
                    {
                        RegressAS.addElement(new Double(((Double) Regress.elementAt(i)).doubleValue() * ((367980D + (soglia - 300000D) * 1.1378) / soglia / 1.2266)));
                    } else
                    {
                        RegressAS.addElement(new Double(((Double) Regress.elementAt(i)).doubleValue() * 1D));
                    }

                    break;

                case 9: //2249_V2
                    if (soglia > 300000D)
                    {
                        RegressAS.addElement(new Double(((Double) Regress.elementAt(i)).doubleValue() * ((367980D + (soglia - 300000D) * 1.1378) / soglia / 1.1378)));
                    } else
                    {
                        RegressAS.addElement(new Double(((Double) Regress.elementAt(i)).doubleValue() * 1D));
                    }

                    break;

                case 10: //2250_V1
                    // Indices 10 to 13 follow the rule of index 5 with caps of 330000, 650000,
                    // 700000 and 970000.
                    if (soglia <= 330000D)
                    {
                        RegressAS.addElement(new Double(((Double) Regress.elementAt(i)).doubleValue() * 1D));
                    } else
                    {
                        if (ricavo <= 330000D)
                            RegressAS.addElement(new Double(((Double) Regress.elementAt(i)).doubleValue() * (330000D / soglia)));
                        else
                            RegressAS.addElement(new Double(((Double) Regress.elementAt(i)).doubleValue() * (ricavo / soglia)));

                    }

                    break;

                case 11: //2250_V2
                    if (soglia <= 650000D)
                    {
                        RegressAS.addElement(new Double(((Double) Regress.elementAt(i)).doubleValue() * 1D));
                    } else
                    {
                        if (ricavo <= 650000D)
                            RegressAS.addElement(new Double(((Double) Regress.elementAt(i)).doubleValue() * (650000D / soglia)));
                        else
                            RegressAS.addElement(new Double(((Double) Regress.elementAt(i)).doubleValue() * (ricavo / soglia)));

                    }

                    break;

                case 12: //2250_V3
                    if (soglia <= 700000D)
                    {
                        RegressAS.addElement(new Double(((Double) Regress.elementAt(i)).doubleValue() * 1D));
                    } else
                    {
                        if (ricavo <= 700000D)
                            RegressAS.addElement(new Double(((Double) Regress.elementAt(i)).doubleValue() * (700000D / soglia)));
                        else
                            RegressAS.addElement(new Double(((Double) Regress.elementAt(i)).doubleValue() * (ricavo / soglia)));

                    }

                    break;

                case 13: //2250_V4
                    if (soglia <= 970000D)
                    {
                        RegressAS.addElement(new Double(((Double) Regress.elementAt(i)).doubleValue() * 1D));
                    } else
                    {
                        if (ricavo <= 970000D)
                            RegressAS.addElement(new Double(((Double) Regress.elementAt(i)).doubleValue() * (970000D / soglia)));
                        else
                            RegressAS.addElement(new Double(((Double) Regress.elementAt(i)).doubleValue() * (ricavo / soglia)));

                    }

                    break;

                case 14: //2251
                    // Scales by RicavoStudioAS over the looked-up revenue only when SvolgeAtt is
                    // set, and the non-zero test keeps the division defined. RicavoStudioAS 120000
                    // against 100000 turns 5000 into 6000.
                    if (SvolgeAtt && XRicavoStudio != 0)
                    {
                        RegressAS.addElement(new Double(((Double) Regress.elementAt(i)).doubleValue() * (RicavoStudioAS / XRicavoStudio)));
                    } else
                    {
                        RegressAS.addElement(new Double(((Double) Regress.elementAt(i)).doubleValue() * 1D));
                    }

                    break;

                default:
                    // Other indices keep the incoming Double objects themselves.
                    RegressAS.addElement((Double) Regress.elementAt(i));

            }

        }

        return RegressAS;

    }
}
