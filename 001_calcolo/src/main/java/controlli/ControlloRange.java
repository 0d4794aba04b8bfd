package controlli;

import zaldaNo.GericoModel;

import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Classe usata nei casi in cui e' permesso un range di valori.
 */
public class ControlloRange extends GericoControllo {
    /**
     * Inclusive bounds parsed from the rule; the field value must lie in minimo..massimo.
     */
    long          minimo;
    long			massimo;

    /**
     * Costruttore.
     * @param regola Stringa tokenizzata contenente tokenizzazioni delle parti che compongono il controllo
     * @param mappaModel Mappa contenente tutti i modelli che partecipano all'operazione
     * @param nomeQuadro nome del quadro
     */
    ControlloRange(String regola, Hashtable mappaModel, String nomeQuadro) {
        this.nomeQuadro = nomeQuadro;
        StringTokenizer stControlli = new StringTokenizer(regola,"%");
        StringTokenizer stRegola = new StringTokenizer(stControlli.nextToken(),"*");

        // il primo token è il tipo
        stRegola.nextToken();

        // tutti i campi dalla prima riga
        addModel((GericoModel) mappaModel.get(stRegola.nextToken()));

        // Rule layout after the type: one field key, then minimum, then maximum; a missing or
        // non-integer token throws here.
        this.minimo = Long.parseLong(stRegola.nextToken());
        this.massimo = Long.parseLong(stRegola.nextToken());


        // tutti i campi messaggio (successivamente)
        try {
            StringTokenizer st = new StringTokenizer(stControlli.nextToken(),"&");

            codErrore = Integer.parseInt(st.nextToken());

            // tutti i campi dei messaggi
            while(st.hasMoreTokens()) {
                StringTokenizer st2 = new StringTokenizer(st.nextToken(),"*");
                String[] messaggio = new String[st2.countTokens()];
                for (int i=0, n=messaggio.length; i<n; i++)
                    messaggio[i] = st2.nextToken();

                // aggiungo l'array di chiavi al vettore di array di chiavi
                campiMsg.addElement(messaggio);
            }
        } catch(Exception ex) {
            // caso in cui non viene specificato nessuna valore per i messaggi
        }

        // primo controllo
        verifica();
    }


    /**
     * Redefinition del metodo in modo da costruire un particolare messaggio di errore
     */
    protected void creaMessaggioErrore() {
        StringBuffer stb = new StringBuffer();

        // Only code 113 produces text; other codes give an empty message.
        if (codErrore==113){
            String[] messaggio1 = (String[]) campiMsg.elementAt(0);
            stb.append("-- Il campo ").append(messaggio1[0]).append(" non e' corretto.");
        }

        this.messaggio = stb.toString();
    }

    public boolean verifica() {
        // Parses the formatted value as a long, so a value with separators, decimals or an empty
        // string throws NumberFormatException.
        long appo = Long.parseLong(((GericoModel)listaModel.elementAt(0)).getFormattedValue()) ;

        // Both ends included: with 1..12, 1 and 12 pass, 0 and 13 fail.
        esito = ( (appo >= minimo) && (appo <= massimo) );
        if (!esito)	creaMessaggioErrore();

        return esito;
    }
}
