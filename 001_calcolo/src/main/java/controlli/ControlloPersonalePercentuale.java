package controlli;

import zaldaNo.GericoModel;
import zaldaNo.NumericModel;

import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Rule check between two numeric fields: when the first is nonzero, the second must be nonzero and
 * at most the first times 100. Does not run verifica at construction.
 */
public class ControlloPersonalePercentuale extends GericoControllo {

    /**
     * Crea un' istanza della classe ControlloPersonalePercentuale
     *
     * @param regola stringa contenente una regola di controllo
     * @param mappaModel tabella Hash contenente i riferimenti agli oggetti model dei campi interessati
     * @param nomeQuadro nome del quadro
     */
    ControlloPersonalePercentuale(String regola, Hashtable mappaModel, String nomeQuadro) {
        this.nomeQuadro = nomeQuadro;
        // Rule format: the part before "%" holds the type and field keys joined by "*"; the part
        // after holds the error code and message groups joined by "&".
        StringTokenizer stControlli = new StringTokenizer(regola, "%");
        StringTokenizer stSomma = new StringTokenizer(stControlli.nextToken(), "*");

        // il primo token è il tipo
        stSomma.nextToken();

        // tutti i campi dalla prima riga
        while (stSomma.hasMoreTokens())
            addModel((GericoModel) mappaModel.get(stSomma.nextToken()));


        // tutti i messaggi di errore (successivamente)
        try {
            // A missing "%" part makes nextToken throw; the catch leaves codErrore and campiMsg
            // unset, so that case is silent.
            StringTokenizer st = new StringTokenizer(stControlli.nextToken(), "&");
            codErrore = Integer.parseInt(st.nextToken());

            // tutti i campi dei messaggi
            while (st.hasMoreTokens()) {
                StringTokenizer st2 = new StringTokenizer(st.nextToken(), "*");
                String[] messaggio = new String[st2.countTokens()];
                for (int i = 0, n = messaggio.length; i < n; i++)
                    messaggio[i] = st2.nextToken();
                campiMsg.addElement(messaggio);
            }
        } catch (Exception ex) {
            // caso in cui non viene specificato nessuna valore per i messaggi
        }
    }

    /**
     * Aggiunge un nuovo model alla lista dei campi che partecipano
     * al controllo
     *
     * @param model riferimento al model con cui effettuare il controllo
     */
    public void addModel(NumericModel model) {
        // Narrows the accepted type to NumericModel, so verifica can cast every entry without
        // failing.
        super.addModel(model);
    }

    /* Crea il messaggio da restituire in caso di fallimento della verifica de controllo */
    protected void creaMessaggioErrore() {
        StringBuffer stb = new StringBuffer();
        // Only code 142 produces text; any other code leaves messaggio empty. Needs at least two
        // message groups, or elementAt throws.
        if (codErrore == 142) {
            String[] messaggio1 = (String[]) campiMsg.elementAt(0);
            String[] messaggio2 = (String[]) campiMsg.elementAt(1);
            stb.append("-- In presenza del campo ").append(messaggio1[0]).append(
                    ", il campo ").append(messaggio2[0]).append(" deve essere presente e il suo valore deve essere minore o uguale al valore del campo ");
            stb.append(messaggio1[0]).append(", moltiplicato per 100.");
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

        double valoreModel1 = ((NumericModel) listaModel.elementAt(0)).getNumericValue();
        double valoreModel2 = ((NumericModel) listaModel.elementAt(1)).getNumericValue();

        // A zero first field means no constraint. Example: first 3, second 250 passes (250 <=
        // 300); second 301 or 0 fails.
        if (valoreModel1 != 0)
            if (valoreModel2 == 0 || !(valoreModel2 <= valoreModel1 * 100)) esito = false;

        if (!esito) creaMessaggioErrore();
        return esito;
    }
}
