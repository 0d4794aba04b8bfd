package controlli;

import zaldaNo.GericoModel;
import zaldaNo.NonCoerenzaException;

import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Controllo che la somma algebrica dei campi sia uguale a uno dei valori ammessi.
 */
public class ControlloSomma extends GericoControllo {

    /**
     * op holds one sign per field; values holds the allowed integer results of the sum.
     */
    private Vector op = new Vector();
    private Vector values = new Vector();

    /**
     * Costruttore.
     * @param regola Stringa tokenizzata contenente tokenizzazioni delle parti che compongono il controllo
     * @param mappaModel Mappa contenente tutti i modelli che partecipano all'operazione
     * @param nomeQuadro nome del quadro
     */

    ControlloSomma(String regola, Hashtable mappaModel, String nomeQuadro) throws NonCoerenzaException {
        this.nomeQuadro = nomeQuadro;
        StringTokenizer stControlli = new StringTokenizer(regola,"%");
        // Rule part before "%" is split on "_": the first piece is type and signed fields, the
        // rest are the allowed values.
        StringTokenizer stSomma = new StringTokenizer(stControlli.nextToken(),"_");
        StringTokenizer stRegola = new StringTokenizer(stSomma.nextToken(),"*");

        // il primo token è il tipo
        stRegola.nextToken();

        // tutti i campi dalla prima riga
        while (stRegola.hasMoreTokens()) {
            String tmp = stRegola.nextToken();
            op.addElement(tmp.substring(0,1));
            addModel((GericoModel) mappaModel.get(tmp.substring(1)));
        }

        // Each allowed value must be an integer; anything else throws NumberFormatException.
        while(stSomma.hasMoreTokens())
            values.addElement(new Integer(stSomma.nextToken()));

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

        if (codErrore == 117) {
            String[] messaggio1 = (String[]) campiMsg.elementAt(0);
            stb.append("-- La somma dei campi ").append(messaggio1[0]);
            // Lists every key of the first message group, comma separated.
            for (int i=1; i<messaggio1.length; i++)
                stb.append(", ").append(messaggio1[i]);
            stb.append(" deve essere uguale a 0 o a 100.");
        }
        else if (codErrore == 123) {
            String[] messaggio1 = (String[]) campiMsg.elementAt(0);
            String[] messaggio2 = (String[]) campiMsg.elementAt(1);
            stb.append("-- La somma delle percentuali dei campi da ").append(messaggio1[0]).append(" a ");
            stb.append(messaggio2[0]).append(" deve essere uguale a 0 o 100.");
        }

        this.messaggio = stb.toString();
    }

    public boolean verifica() {
        esito = false;
        BigDecimal appo = BigDecimal.ZERO;
        int n = listaModel.size();
        for (int i=0; i<n; i++) {
            GericoModel model = (GericoModel)listaModel.elementAt(i);
            if (((String) op.elementAt(i)).equals("+"))
                appo = appo.add(new BigDecimal(String.valueOf(model.getValue()).trim()));
            else
                appo = appo.subtract(new BigDecimal(String.valueOf(model.getValue()).trim()));
        }

        int c = values.size();
        for (int i=0; i<c; i++) {
            // Exact decimal comparison of the sum with each allowed value. With no allowed
            // values the check always fails.
            if (appo.compareTo(new BigDecimal(((Integer)values.elementAt(i)).intValue())) == 0) {
                esito = true;
                break;
            }
        }

        if (!esito)	creaMessaggioErrore();

        return esito;
    }
}
