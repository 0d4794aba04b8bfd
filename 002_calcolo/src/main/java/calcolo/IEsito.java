/*
 * Redeclares all ten ICommonEsito methods with the same signatures, which changes nothing. It adds
 * regression and territorial GericoModel arrays and the ivaForzata flag.
 */
package calcolo;

import zaldaNo.GericoModel;

public interface IEsito extends ICommonEsito
{
	  double getAliquotaMedia();
	  String[] getDescrizioniGruppiOmogenei();
	  boolean getFlagCongruita();
	  IIndice[] getIndici();
	  double getIvaRicavoMinimo();
	  double getIvaRicavoStimato();
	  double getRicavoDichiarato();
	  double getRicavoMinimo();
	  double getRicavoStimato();
	  String[] getValoriProbabilitaCluster();
	  GericoModel[] getValoriRegressione();
	  GericoModel[] getValoriTerritorialita();
	  boolean ivaForzata();
}
