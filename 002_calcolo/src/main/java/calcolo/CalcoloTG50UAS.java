package calcolo;

import java.util.Vector;

import modelSession.Posizione;

/**
 *  Sottoclasse di CalcoloTG50U.
 *  Le specifiche del calcolo di eccellenza e regolarita' sono contenute nei singoli metodi.
 */
public class CalcoloTG50UAS extends CalcoloTG50U {
    /**
     *  Costruttore.
     *
     *@param  unaPosizione  Posizione dell'impresa nel vincolo.
     */
    public CalcoloTG50UAS(Posizione unaPosizione) {
        super(unaPosizione);
    }

    /**
     *  Costruttore.
     *
     *@param  unaPosizione  Posizione dell'impresa nel vincolo.
     *@param  regioneCerca  Parametri aggiuntivi del calcolo.
     */
    public CalcoloTG50UAS(Posizione unaPosizione,
                          Object[]  regioneCerca) {
        super(unaPosizione, regioneCerca);
    }

    /**
     *  Metodo che costruisce il vettore con i dati necessari al calcolo del voto di regressione,
     *  riproporzionando gli elementi da 7 a 10 in base ai fattori correttivi.
     *
     *@param  datiPerRegressione               Dati necessari per la regressione lineare multipla.
     *@param  fattoriCorrettiviRegressione     Fattori correttivi.
     *@param  FlagMedia                        Non utilizzato in questo calcolo.
     *@return                                  Vettore con i dati necessari per calcolare il voto di regressione
     *		   lineare multipla.
     * @throws Exception
     */
    public Vector getRegressioneAS(Vector  datiPerRegressione,
                                   Vector  fattoriCorrettiviRegressione,
                                   boolean FlagMedia) throws Exception {
        Vector risultato = new Vector();

        // Position 0 holds the number of employees and position 1 the real value used in the
        // rescaling.
        Vector fattoriCorrettivi = convertiFattoriCorrettivi(fattoriCorrettiviRegressione);

        double numeroDipRegAgricoltura = 0;

        numeroDipRegAgricoltura = ((Double) fattoriCorrettivi.elementAt(0)).doubleValue();

        // Position 5 of the regression vector is F01101, the same value whose logarithm is stored
        // at position 7.
        double variazioneScorteBase = ((Double) datiPerRegressione.elementAt(5)).doubleValue();
        double variazioneScorteReale = ((Double) fattoriCorrettivi.elementAt(1)).doubleValue();

        // Every element is copied in its original order, so the output has the same size and
        // layout as the input. Only positions 7 to 10 change.
        for (int i = 0; i < datiPerRegressione.size(); i++) {
            switch (i) {

                case 7: {

                    // Both values must exceed 1 so that both logarithms are positive and the
                    // divisor log10 of the base is never zero. Otherwise the element is kept
                    // unchanged. The factor is base/real times log10(real)/log10(base): a base of
                    // 1000 and a real value of 100 give 10 times 2/3, about 6.667.
                    if (variazioneScorteBase > 1 && variazioneScorteReale > 1) {
                        risultato.addElement(new Double(((Double) datiPerRegressione.elementAt(i)).doubleValue() * (variazioneScorteBase / variazioneScorteReale * log10(variazioneScorteReale) / log10(variazioneScorteBase))));
                    } else {
                        risultato.addElement(new Double(((Double) datiPerRegressione.elementAt(i)).doubleValue() * 1));
                    }
                    break;
                }
                case 8: {

                    if (variazioneScorteBase > 1 && variazioneScorteReale > 1) {
                        risultato.addElement(new Double(((Double) datiPerRegressione.elementAt(i)).doubleValue() * (variazioneScorteBase / variazioneScorteReale * log10(variazioneScorteReale) / log10(variazioneScorteBase))));
                    } else {
                        risultato.addElement(new Double(((Double) datiPerRegressione.elementAt(i)).doubleValue() * 1));
                    }
                    break;
                }
                case 9: {

                    if (variazioneScorteBase > 1 && variazioneScorteReale > 1) {
                        risultato.addElement(new Double(((Double) datiPerRegressione.elementAt(i)).doubleValue() * (variazioneScorteBase / variazioneScorteReale * log10(variazioneScorteReale) / log10(variazioneScorteBase))));
                    } else {
                        risultato.addElement(new Double(((Double) datiPerRegressione.elementAt(i)).doubleValue() * 1));
                    }
                    break;
                }
                case 10: {

                    if (variazioneScorteBase > 1 && variazioneScorteReale > 1) {
                        risultato.addElement(new Double(((Double) datiPerRegressione.elementAt(i)).doubleValue() * (variazioneScorteBase / variazioneScorteReale * log10(variazioneScorteReale) / log10(variazioneScorteBase))));
                    } else {
                        risultato.addElement(new Double(((Double) datiPerRegressione.elementAt(i)).doubleValue() * 1));
                    }
                    break;
                }
                default: {
                    risultato.addElement((Double) datiPerRegressione.elementAt(i));

                }
            }
        }
        return risultato;
    }
}
