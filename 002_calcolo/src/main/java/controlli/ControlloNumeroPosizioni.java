/*
 * Counts the rows of the multiple quadro and leaves out rows whose column-2 value is "ricag",
 * ignoring case. When CalcoloAS returns marginal rows, it also subtracts one per marginal row, and
 * it fails when more than 10 remain.
 */
package controlli;

import calcolo.CalcoloAS;

import java.util.Hashtable;

public class ControlloNumeroPosizioni extends ControlloQuadroMultiplo {
  protected ControlloNumeroPosizioni(String tipoOp, Hashtable listaModel, String nomeQuadro) {
      super(tipoOp, listaModel, nomeQuadro);
  }

  protected void creaMessaggioErrore() {
    messaggio = "-- In presenza di piu' di 10 posizioni con ricavi superiori al 20% non e' possibile inserire dati relativi alle posizioini!";
  }

  public boolean verifica() {
    int nmq = getNumeroQuadriMultipli();
    double[][] marginali = CalcoloAS.getMarginali(getParametriMarginali());
    for (int i = 0; i < getNumeroQuadriMultipli(); i++)
        if (getGericoModel(i, 2).getValue().equalsIgnoreCase("ricag"))
            nmq--;
    // For example, 14 rows with 2 "ricag" and 3 marginals give 14-2-3 = 9, which passes.
    if (marginali != null)
        esito = (nmq - marginali.length <= 10);
    else
        esito = (nmq <= 10);
    if (!esito)
        creaMessaggioErrore();
    return esito;
  }
}
