/*
 * Fails when any row of the multiple quadro has its column-1 combo box set to something other than
 * "Non indicata", compared ignoring case. With no rows, or with every row at that value, it
 * passes.
 */
package controlli;

import zaldaNo.ComboBoxModel;

import java.util.Hashtable;

public class ControlloEsclusione extends ControlloQuadroMultiplo {
  protected ControlloEsclusione(String tipoOp, Hashtable listaModel, String nomeQuadro) {
      super(tipoOp, listaModel, nomeQuadro);
  }

  protected void creaMessaggioErrore() {
    messaggio = "-- In presenza di cause di esclusione e' possibile inserire soltanto i dati dei modelli M/N.";
  }

  public boolean verifica() {
    esito = true;
    for (int i=0; i < getNumeroQuadriMultipli(); i++)
        if (!((String) ((ComboBoxModel) getGericoModel(i, 1)).getSelectedItem()).equalsIgnoreCase("Non indicata")) {
            esito = false;
            break;
        }
    if (!esito)
        creaMessaggioErrore();
    return esito;
  }
}
