/*
 * Accessors for one assessment outcome: the computed Indice objects, cluster, regression and
 * territorial results, group descriptions, declared, minimum and estimated revenue with their VAT,
 * average rate and congruity flag.
 */
package calcolo;

import zaldaNo.GericoModel;

public interface IEsito {
  public boolean ivaForzata();
  public Indice[] getIndici();
  public String[] getValoriProbabilitaCluster();
  public GericoModel[] getValoriRegressione();
  public GericoModel[] getValoriTerritorialita();
  public String[] getDescrizioniGruppiOmogenei();
  public double getRicavoDichiarato();
  public double getRicavoMinimo();
  public double getRicavoStimato();
  public double getIvaRicavoStimato();
  public double getIvaRicavoMinimo();
  public double getAliquotaMedia();
  public boolean getFlagCongruita();
}
