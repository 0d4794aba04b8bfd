/*
 * Checks a rule that compares the signed sum of some fields with either a fixed number or the
 * signed sum of other fields, using one of six relational operators. The constructor parses the
 * rule string into three pieces: the left fields with their signs, the operator, and the right
 * side. It also reads an error code and the message field names, but it does not run the check
 * itself. verifica recomputes both sides from the current field values on every call and, when the
 * comparison fails, calls creaMessaggioErrore to build the text from codErrore and the parsed
 * message groups. getCampiControllati reports the fields of both sides together.
 */
package controlli;

import zaldaNo.GericoModel;
import zaldaNo.NonCoerenzaException;
import zaldaNo.NumericModel;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Controllo che confronta la somma algebrica dei campi con un valore o con la
 * somma di altri campi tramite un operatore relazionale.
 */

public class ControlloTemplate extends GericoControllo {

    /**
     * Sign character for each left-hand field, kept at the same index as its model in listaModel;
     * verifica adds on "+" and subtracts on any other character.
     */
    private Vector op = new Vector();
    /**
     * One of <, <=, >, >=, == or !=; the constructor rejects anything else.
     */
    private String relationalOp;
    /**
     * Right-hand value: a constant parsed once in the constructor or, when listaModel2 is
     * non-empty, overwritten by calcolaValue on every verifica.
     */
    private double value;
    /**
     * Right-hand field models, filled only when the right side is not a number; op2 holds their
     * signs at the same indices.
     */
    private Vector listaModel2 = new Vector();
    private Vector op2 = new Vector();


    /**
     * Costruttore.
     * @param regola Stringa tokenizzata contenente tokenizzazioni delle parti che compongono il controllo
     * @param mappaModel Mappa contenente tutti i modelli che partecipano all'operazione
     * @param nomeQuadro nome del quadro
     */

    ControlloTemplate(String regola, Hashtable mappaModel, String nomeQuadro) throws NonCoerenzaException {
        this.nomeQuadro = nomeQuadro;
        // The rule has the form "type*+A*-B_<op>_rhs%code&x*y&z": the part before "%" defines the
        // comparison, and the part after it carries the error code and the message field names.
        StringTokenizer stControlli = new StringTokenizer(regola,"%");
        StringTokenizer stSomma = new StringTokenizer(stControlli.nextToken(),"_");
        StringTokenizer stRegola = new StringTokenizer(stSomma.nextToken(),"*");

        // il primo token è il tipo
        stRegola.nextToken();

        // tutti i campi dalla prima riga
        while (stRegola.hasMoreTokens()) {
            String tmp = stRegola.nextToken();
            // The first character is the sign and the rest is the key into mappaModel; e.g. "-B12"
            // gives sign "-" and key "B12".
            op.addElement(tmp.substring(0,1));
            addModel((GericoModel) mappaModel.get(tmp.substring(1)));
        }

        // Second "_" token; an unknown operator stops construction with NonCoerenzaException.
        relationalOp = stSomma.nextToken();
        if(!relationalOp.equals("<") && !relationalOp.equals("<=") && !relationalOp.equals(">") && !relationalOp.equals(">=")
                && !relationalOp.equals("==") && !relationalOp.equals("!=") )
            throw new NonCoerenzaException("Errore nell'operatore relazionale.");

        String valoreModel = stSomma.nextToken();
        // A right side such as "0" or "100" parses as a number and leaves listaModel2 empty; a
        // right side such as "+C*-D" fails to parse and is read as signed field keys instead.
        try {
            // la regola sulla destra contiene un numero
            value = (new Double(valoreModel)).doubleValue();
        } catch (NumberFormatException ex) {
            // la regola sulla destra contiene campi model
            StringTokenizer st2 = new StringTokenizer(valoreModel,"*");
            while (st2.hasMoreTokens()) {
                String tmp2 = st2.nextToken();
                op2.addElement(tmp2.substring(0,1));
                GericoModel model = (GericoModel) mappaModel.get(tmp2.substring(1));
                listaModel2.addElement(model);
            }
        }

        // tutti i campi messaggio (successivamente)
        try {
            // If the "%" part is missing or the code is not an integer, the exception is
            // swallowed, so codErrore and campiMsg keep whatever they already held.
            StringTokenizer st = new StringTokenizer(stControlli.nextToken(),"&");

            codErrore = Integer.parseInt(st.nextToken());

            // tutti i campi dei messaggi
            while(st.hasMoreTokens()) {
                StringTokenizer st3 = new StringTokenizer(st.nextToken(),"*");
                // Each "&" group becomes one array of field names, e.g. "A*B" becomes {"A","B"};
                // creaMessaggioErrore reads these arrays by position.
                String[] messaggio = new String[st3.countTokens()];
                for (int i=0, n=messaggio.length; i<n; i++)
                    messaggio[i] = st3.nextToken();

                // aggiungo l'array di chiavi al vettore di array di chiavi
                campiMsg.addElement(messaggio);
            }
        } catch(Exception ex) {
            // caso in cui non viene specificato nessuna valore per i messaggi
        }
    }

    /**
     * Sums the right-hand fields with their signs into value, replacing any earlier result; e.g.
     * +C=50 and -D=10 give 40.
     */
    private void calcolaValue() {
        value = 0;
        int n = listaModel2.size();
        for (int i=0; i<n; i++) {
            // Right-hand models must be NumericModel instances, otherwise this cast throws.
            NumericModel model = (NumericModel)listaModel2.elementAt(i);
            if (((String) op2.elementAt(i)).equals("+"))
                value += (double) model.getNumericValue();
            else
                value -= (double) model.getNumericValue();
        }
    }

    /**
     * Redefinition del metodo in modo da costruire un particolare messaggio di errore
     */


    protected void creaMessaggioErrore() {
        StringBuffer stb = new StringBuffer();

        // Each branch reads campiMsg by position, so the rule must supply as many message groups
        // as the branch uses (one, two or three); a code not listed here leaves the message empty.
        if (codErrore == 120) {
            String[] messaggio1 = (String[]) campiMsg.elementAt(0);
            String[] messaggio2 = (String[]) campiMsg.elementAt(1);
            stb.append("-- La somma dei campi ").append(messaggio1[0]).append(" deve essere uguale a uno dei seguenti campi: ");
            stb.append(messaggio2[0]);
            // Appends the remaining names of the second group, comma-separated, e.g. {"C","D"}
            // gives "C, D".
            for (int i=1; i<messaggio2.length; i++)
                stb.append(", ").append(messaggio2[i]);
            stb.append(" .");
        }
        else if (codErrore == 121) {
            String[] messaggio1 = (String[]) campiMsg.elementAt(0);
            String[] messaggio2 = (String[]) campiMsg.elementAt(1);
            stb.append("-- Il campo ").append(messaggio1[0]).append(" deve essere minore o uguale della somma dei campi ");
            stb.append(messaggio2[0]).append(" .");
        }
        else if (codErrore == 122) {
            String[] messaggio1 = (String[]) campiMsg.elementAt(0);
            String[] messaggio2 = (String[]) campiMsg.elementAt(1);
            stb.append("-- Il campo ").append(messaggio1[0]).append(" deve essere minore o uguale al campo ");
            stb.append(messaggio2[0]).append(" .");
        }
        else if (codErrore == 136) {
            String[] messaggio1 = (String[]) campiMsg.elementAt(0);
            String[] messaggio2 = (String[]) campiMsg.elementAt(1);
            stb.append("-- Il campo ").append(messaggio1[0]).append(" deve essere maggiore di ").append(messaggio2[0]).append(" .");
        }
        else if (codErrore == 137) {
            String[] messaggio1 = (String[]) campiMsg.elementAt(0);
            String[] messaggio2 = (String[]) campiMsg.elementAt(1);
            stb.append("-- La somma dei campi ").append(messaggio1[0]).append(" deve essere minore o uguale al campo ");
            stb.append(messaggio2[0]).append(" .");
        }
        else if (codErrore == 139) {
            String[] messaggio1 = (String[]) campiMsg.elementAt(0);
            String[] messaggio2 = (String[]) campiMsg.elementAt(1);
            stb.append("-- Il campo ").append(messaggio1[0]).append(" deve essere maggiore o uguale alla somma dei campi ");
            stb.append(messaggio2[0]).append(" .");
        }
        else if (codErrore == 140) {
            String[] messaggio1 = (String[]) campiMsg.elementAt(0);
            stb.append("-- La somma dei campi ").append(messaggio1[0]).append(" deve essere maggiore di 0.");
        }
        else if (codErrore == 143) {
            String[] messaggio1 = (String[]) campiMsg.elementAt(0);
            String[] messaggio2 = (String[]) campiMsg.elementAt(1);
            String[] messaggio3 = (String[]) campiMsg.elementAt(2);
            stb.append("-- La somma dei campi da ").append(messaggio1[0]).append(" a ").append(messaggio2[0]);
            stb.append(" deve essere uguale al campo ").append(messaggio3[0]).append(".");
        }
        else if (codErrore == 144) {
            String[] messaggio1 = (String[]) campiMsg.elementAt(0);
            String[] messaggio2 = (String[]) campiMsg.elementAt(1);
            String[] messaggio3 = (String[]) campiMsg.elementAt(2);
            stb.append("-- La somma dei campi da ").append(messaggio1[0]).append(" a ").append(messaggio2[0]);
            stb.append(" deve essere minore del campo ").append(messaggio3[0]).append(".");
        }
        else if (codErrore == 155) {
            String[] messaggio1 = (String[]) campiMsg.elementAt(0);
            stb.append("-- Il campo ").append(messaggio1[0]).append(" deve essere minore o uguale all'anno corrente.");
        }
        else if (codErrore == 156)
            stb.append("-- Per effettuare il salvataggio deve essere presente almeno una riga nel Modello M.");

        else if (codErrore == 164) {
            String[] messaggio1 = (String[]) campiMsg.elementAt(0);
            String[] messaggio2 = (String[]) campiMsg.elementAt(1);
            stb.append("-- Il campo ").append(messaggio1[0]).append(" deve essere uguale al campo ").append(messaggio2[0]);
        }
        else if (codErrore == 174) {
            String[] messaggio1 = (String[]) campiMsg.elementAt(0);
            String[] messaggio2 = (String[]) campiMsg.elementAt(1);
            stb.append("-- La somma dei campi ").append(messaggio1[0]).append(" deve essere maggiore o uguale a ").append(messaggio2[0]);
        }
        else if (codErrore == 320) {
            // For code 320 the first message name is used verbatim as the whole text.
            String[] messaggio1 = (String[]) campiMsg.elementAt(0);
            stb.append(messaggio1[0]);
        }

        this.messaggio = stb.toString();
    }

    /**Overriding del metodo perche' restituisca tutti i campi coinvolti nel controllo*/
    public String[] getCampiControllati(){
        // Left codes fill the first positions and right codes follow; with 2 left and 3 right
        // fields the array has length 5 and the right codes sit at indices 2 to 4.
        String[] campiControllati=new String[listaModel.size()+listaModel2.size()];
        int n=listaModel.size();
        for (int i=0;i<n;i++){
            campiControllati[i]=((GericoModel)listaModel.elementAt(i)).getCode();
        }
        // Resets n to the left count so it serves as the write position for the right-hand codes.
        n=listaModel.size();
        int z=listaModel2.size();
        for (int i=0;i<z;i++,n++){
            campiControllati[n]=((GericoModel)listaModel2.elementAt(i)).getCode();
        }
        return campiControllati;
    }

    public boolean verifica() {
        // Starts false so that only a matching operator test can set it to true.
        esito = false;
        double appo = 0;
        int n = listaModel.size();
        for (int i=0; i<n; i++) {
            // Left-hand values are converted through new Double(model.getValue()), while the right
            // side uses NumericModel.getNumericValue.
            GericoModel model = (GericoModel)listaModel.elementAt(i);
            if (((String) op.elementAt(i)).equals("+"))
                appo += new Double(model.getValue()).doubleValue();
            else
                appo -= new Double(model.getValue()).doubleValue();
        }

        // Without right-hand fields, the constant from the constructor is used as it is.
        if( listaModel2.size() > 0)
            calcolaValue();
        // Only one of these six tests can apply, since relationalOp holds a single operator; e.g.
        // with "<=", +A=100 and -B=30 give 70, which passes against 80 but fails against +C=50
        // +D=10 (60). The == and != tests compare doubles exactly.
        if ( (relationalOp.equals("<") && appo < value) || (relationalOp.equals("<=") && appo <= value) ) esito = true;
        if ( (relationalOp.equals(">") && appo > value) || (relationalOp.equals(">=") && appo >= value) ) esito = true;
        if ( (relationalOp.equals("==") && appo == value) || (relationalOp.equals("!=") && appo != value) ) esito = true;

        if (!esito) creaMessaggioErrore();

        return esito;
    }
}
