package controlli;

import zaldaNo.GericoModel;
import zaldaNo.NumericModel;
import zaldaNo.ValutaNumericModel;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Controllo che la somma algebrica dei campi non superi il limite massimo consentito.
 */
public class ControlloRicaviProventi extends GericoControllo {

    /**
     * One sign per field, same index as listaModel; the first character of each rule token is the
     * sign, the rest is the field key.
     */
    private Vector op = new Vector();

    /**
     * Costruttore.
     * @param regola Stringa tokenizzata contenente tokenizzazioni delle parti che compongono il controllo
     * @param mappaModel Mappa contenente tutti i modelli che partecipano all'operazione
     * @param nomeQuadro nome del quadro
     */
    ControlloRicaviProventi(String regola, Hashtable mappaModel, String nomeQuadro) {
        this.nomeQuadro = nomeQuadro;
        StringTokenizer stControlli = new StringTokenizer(regola,"%");
        StringTokenizer stRegola = new StringTokenizer(stControlli.nextToken(),"*");

        // il primo token è il tipo
        stRegola.nextToken();

        // tutti i campi dalla prima riga
        while (stRegola.hasMoreTokens()) {
            String tmp = stRegola.nextToken();
            // Any sign other than "+" is treated as subtraction in verifica.
            op.addElement(tmp.substring(0,1));
            addModel((GericoModel) mappaModel.get(tmp.substring(1)));
        }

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

        // The limit text is always in euro, even when the lire limit applied.
        if (codErrore == 110)
            stb.append("-- La somma dei ricavi, degli aggi e degli altri proventi non deve essere maggiore di 5.164.569 euro.");
        else if (codErrore == 130) {
            String[] messaggio1 = (String[]) campiMsg.elementAt(0);
            stb.append("-- I compensi dichiarati ( ").append(messaggio1[0]).append(" ) non devono essere maggiori di 5.164.569 euro.");
        }
        else if (codErrore == 148)
            stb.append("-- La somma dei ricavi, degli aggi, degli altri proventi e la variazione delle rimanenze non deve essere maggiore di 5.164.569 euro.");
        else if (codErrore == 159)
            stb.append("-- La somma dei ricavi, degli aggi, degli altri proventi e e dell'ammontare delle accise rimborsate dal U.T.F. non deve essere maggiore di 5.164.569 euro.");

        this.messaggio = stb.toString();
    }

    public boolean verifica() {
        double appo = 0;
        // op and listaModel are filled together in the constructor, so their sizes match.
        int n = listaModel.size();
        for (int i=0; i<n; i++) {
            if (((String) op.elementAt(i)).equals("+"))
                appo += (double) ((NumericModel)listaModel.elementAt(i)).getNumericValue();
            else
                appo -= (double) ((NumericModel)listaModel.elementAt(i)).getNumericValue();
        }

        // The limit depends on the global euro flag: 5164569 in euro, 10000000 otherwise. Example:
        // +5000000 +200000 gives 5200000, which fails in euro and passes otherwise.
        if( ValutaNumericModel.flagEuro && appo <= 5164569)
            esito = true;
        else if( !ValutaNumericModel.flagEuro && appo <= 10000000)
            esito = true;
        else
            esito = false;

        if (!esito)	creaMessaggioErrore();

        return esito;
    }
}
