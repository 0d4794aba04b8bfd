package viewWin;

import javax.swing.JLabel;

/**
 * Interfaccia rappresentante le funzionalità di gestione delle JLabel multiple di una Cartella relativa ad un quadro.
 */
public interface GestioneQuadroMultiplo {
	
/**
 *  Restituisce la JLabel multipla identificata con l'etichetta passata come parametro
 *  @param etichetta String
 *  @return JLabel
 */
public JLabel getLabelMultiplo(String etichetta);
/**
 *  Restituisce il numero di JLabel multiple
 *  @return int
 */
public int getNumeroLabelsMultiplo();

}
