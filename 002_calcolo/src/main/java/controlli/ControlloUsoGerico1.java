package controlli;

import zaldaNo.GericoModel;

import java.util.Hashtable;

/**
 * Flags two rows where one is "ricag" and the other a codice studio, in either order.
 */
public class ControlloUsoGerico1 extends ControlloQuadroMultiplo {

    protected ControlloUsoGerico1(String s, Hashtable lista, String codQuadro) {
        super(s, lista, codQuadro);
    }
    
    protected void creaMessaggioErrore(){
        messaggio = "-- In presenza di una sola posizione, utilizzare il prodotto GERICO";
    }

    public boolean verifica() {
        esito = true;
        // Only exactly two rows are checked; any other count passes.
        if (getNumeroQuadriMultipli() != 2)
            return esito;
        GericoModel m0 = getGericoModel(0, 1); //prendo le posizioni
        String c1 = m0.getValue();
        String c2 = getGericoModel(1, 1).getValue();

        //Se le posizioni sono c1=ricag, c2=codice studio, oppure
        //c2=ricag, c1=codice studio allora si tratta di un errore
        esito = !((c1.equalsIgnoreCase("ricag") && ControlloCodiceStudio.isCodiceStudio(c2)) ||
            (ControlloCodiceStudio.isCodiceStudio(c1) && c2.equalsIgnoreCase("ricag")));
        if(!esito)
            creaMessaggioErrore();
        return esito;
    }

}
