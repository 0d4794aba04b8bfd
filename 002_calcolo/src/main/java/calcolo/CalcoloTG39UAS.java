/*
 * Rescales some entries of an already computed score vector against a value drawn from a converted
 * table. getRegressioneAS compares the first entry of dati with entry 9 of the table produced by
 * convertiFattoriCorrettivi, and copies all other entries unchanged.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTG39UAS extends CalcoloTG39U {

    public CalcoloTG39UAS(Posizione posizione) {
        super(posizione);
    }

    public CalcoloTG39UAS(Posizione posizione, Object[] obj) {
        super(posizione, obj);
    }

    /**
     * Requires dati to hold Double values with at least one element, and the converted table to
     * have at least ten. The returned vector has the same size and order as dati. escludiFC is not
     * read here.
     */
    public Vector getRegressioneAS( Vector dati, Vector tabella, boolean escludiFC) throws Exception{
        Vector valori = new Vector();
        Vector tabConv = convertiFattoriCorrettivi(tabella);

        double corr1Tab = 0;
        corr1Tab = ((Double) dati.elementAt(0)).doubleValue();
        double corr1TabT = 0;
        corr1TabT = ((Double) tabConv.elementAt(9)).doubleValue();
        // Multiplier used when the ratio cannot be applied; at 1 it leaves the entry unchanged.
        double cuOre = 1;
        double frac1 = 0;

        Vector listaScore = new Vector();
        // Only indexes 1, 2, 4 and 17 are rescaled, each by the same rule.
        for(int i = 0; i < dati.size(); i++)
            switch(i) {
                 case 1:
                    // Both values must exceed 1 so that both logarithms are positive and the
                    // division by log10(corr1Tab) is never by zero. Factor = (corr1Tab /
                    // corr1TabT) * log10(corr1TabT) / log10(corr1Tab); 100 and 10 give 10 * 1 / 2
                    // = 5.
                    if ( (corr1Tab > 1) && (corr1TabT > 1) )
                    {
                        frac1 = corr1Tab/corr1TabT;
                        listaScore.addElement(new Double( ((Double) (dati.elementAt(i))).doubleValue() * ( frac1 * log10(corr1TabT) / log10(corr1Tab)) ));
                    }
                    else
                        listaScore.addElement(new Double(((Double) (dati.elementAt(i))).doubleValue() * (cuOre)));
                    break;

                 case 2:
                    if ( (corr1Tab > 1) && (corr1TabT > 1) )
                    {
                        frac1 = corr1Tab/corr1TabT;
                        listaScore.addElement(new Double( ((Double) (dati.elementAt(i))).doubleValue() * ( frac1 * log10(corr1TabT) / log10(corr1Tab)) ));
                    }
                    else
                        listaScore.addElement(new Double(((Double) (dati.elementAt(i))).doubleValue() * (cuOre)));
                    break;

                case 4:
                    if ( (corr1Tab > 1) && (corr1TabT > 1) )
                    {
                        frac1 = corr1Tab/corr1TabT;
                        listaScore.addElement(new Double( ((Double) (dati.elementAt(i))).doubleValue() * ( frac1 * log10(corr1TabT) / log10(corr1Tab)) ));
                    }
                    else
                        listaScore.addElement(new Double(((Double) (dati.elementAt(i))).doubleValue() * (cuOre)));
                    break;

                case 17:
                    if ( (corr1Tab > 1) && (corr1TabT > 1) )
                    {
                        frac1 = corr1Tab/corr1TabT;
                        listaScore.addElement(new Double( ((Double) (dati.elementAt(i))).doubleValue() * ( frac1 * log10(corr1TabT) / log10(corr1Tab)) ));
                    }
                    else
                        listaScore.addElement(new Double(((Double) (dati.elementAt(i))).doubleValue() * (cuOre)));
                    break;

                default:
                    // Indexes without a case are copied as the same Double object.
                    listaScore.addElement((Double) (dati.elementAt(i)));
                    break;

            }
        return listaScore;
    }
}
