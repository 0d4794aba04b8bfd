/*
 * Declares only no-argument getters for an outcome: revenue and VAT figures, average rate,
 * congruity flag, cluster data and indices.
 */
package calcolo;

public interface ICommonEsito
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
}
