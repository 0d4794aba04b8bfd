package controlli;

import zaldaNo.NonCoerenzaException;
import zaldaNo.NumericModel;
import zaldaNo.ValutaNumericModel;

import java.util.Hashtable;

/**
 *	Controllo implementato dalle specifiche 72u
 */
public class ControlloRiduzioneSG72U extends ControlloPercentualeCampoSingolo {

    /**
     * Crea un' istanza della classe ControlloRiduzioneSG72U
     *
     * @param regola    stringa contenente una regola di controllo
     * @param mappaModel tabella Hash contenente i riferimenti agli oggetti model dei campi interessati
     * @param nomeQuadro nome del quadro
     * @throws NonCoerenzaException La regola impostata non e' compatibile con la tipologia del model
     */
    public ControlloRiduzioneSG72U(String regola, Hashtable mappaModel,String nomeQuadro) throws NonCoerenzaException {
        // Parsing and model registration are done by the parent class.
        super(regola,mappaModel,nomeQuadro);
    }

   /* Crea il messaggio da restituire in caso di fallimento della verifica de controllo */
    protected  void creaMessaggioErrore() {
        StringBuffer stb = new StringBuffer();

        // Needs three message groups; the second supplies the percentage shown in the text.
        if(codErrore==162) {
            String[] messaggio1 = (String[]) campiMsg.elementAt(0);
            String[] messaggio2 = (String[]) campiMsg.elementAt(1);
            String[] messaggio3 = (String[]) campiMsg.elementAt(2);
            stb.append("-- Calcolare il ").append(messaggio2[0]).append("% del valore del campo ").append(messaggio3[0]).append(" eccedente i 12.911 euro.");
            stb.append("Riportare sul campo ").append(messaggio1[0]).append(" il valore del campo ").append(messaggio3[0]).append(" al netto del valore sopra calcolato.");
        }
        else if(codErrore==163) {
            String[] messaggio1 = (String[]) campiMsg.elementAt(0);
            String[] messaggio2 = (String[]) campiMsg.elementAt(1);
            String[] messaggio3 = (String[]) campiMsg.elementAt(2);
            stb.append("-- Calcolare il ").append(messaggio2[0]).append("% del valore del campo ").append(messaggio3[0]).append(" eccedente i 25 milioni di lire.");
            stb.append("Riportare sul campo ").append(messaggio1[0]).append(" il valore del campo ").append(messaggio3[0]).append(" al netto del valore sopra calcolato.");
        }

        messaggio = stb.toString();
    }

    /**
     * Esegue la verifica del controllo
     *
     * @return come risultato torna true in caso di successo dell' operazione, false altrimenti
     */

    public boolean verifica() {

        esito = true;
        // Unused except for the cast, which throws if the first field is not a ValutaNumericModel.
        ValutaNumericModel tmpModel = (ValutaNumericModel)listaModel.elementAt(0);
        boolean isEuro = ValutaNumericModel.flagEuro;

        double valoreModel1 = ((NumericModel) listaModel.elementAt(0)).getNumericValue();
        double valoreModel2 = ((NumericModel) listaModel.elementAt(1)).getNumericValue();
        double valoreModel3;
        // in euro
        if(	isEuro) {
            // Expected value: the part above the threshold is halved. Example in euro: second
            // field 20000 gives 20000 - (20000-12911)*0.5 = 16455.5.
            if (valoreModel2 >= 12911)
                valoreModel3 = valoreModel2 - ((valoreModel2 - 12911)*0.5);
            else
                valoreModel3 = valoreModel2;
            // A tolerance of 1 covers rounding: with 16455.5 expected, values 16454.5..16456.5
            // pass.
            if( (esito && valoreModel1 > valoreModel3 + 1) || (esito && valoreModel1 < valoreModel3 - 1))
                esito = false;
        } else {
            // Without the euro flag the code is forced to 163, so the lire message is shown
            // whatever the rule set.
            codErrore = 163;
            if (valoreModel2 >= 25000 )
                valoreModel3 = valoreModel2 - ((valoreModel2 - (double)25000)*0.5);
            else
                valoreModel3 = valoreModel2;
            if( (esito && valoreModel1 > valoreModel3 + 1) || (esito && valoreModel1 < valoreModel3 - 1))
                esito = false;

        }
        if(!esito)
            creaMessaggioErrore();
        return esito;
    }
}
