/*
 * Passes when at least one cell of the multiple quadro holds a value accepted by
 * ControlloCodiceStudio.isCodiceStudio, and passes without scanning when there are fewer than 2
 * rows.
 */
package controlli;

import java.util.Hashtable;

public class ControlloPresenzaCodiceStudio extends ControlloQuadroMultiplo {
    ControlloPresenzaCodiceStudio(String definizione, Hashtable listaModel, String nomeQuadro) {
        super(definizione, listaModel, nomeQuadro);
    }

    protected void creaMessaggioErrore() {
        messaggio = "-- Deve essere presente almeno un codice studio";
    }

    public boolean verifica() {
        esito = false;
        if (getNumeroQuadriMultipli() < 2) {
            esito = true;
            return esito;
        }
        String f;
        for (int i=0; i < getNumeroQuadriMultipli(); i++)
            for (int j=1; j < listaModel.size(); j++) {
                f = getGericoModel(i, j).getValue();
                if (f.length() > 1)
                    if (ControlloCodiceStudio.isCodiceStudio(f)) {
                        esito = true;
                        break;
                    }
            }
        if (!esito)
            creaMessaggioErrore();
        return esito;
    }
}
