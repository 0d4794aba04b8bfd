package jaldeTia;

import zaldaNo.GericoModel;

import controlli.GericoControllo;

import java.awt.Font;

/**
 * Contract between a model and its displaying component, including error display and listener
 * cleanup.
 */
public interface GericoView {
	/**
	 * Aggiunge un controllo alla view.
	 */
	public void add(GericoControllo control);
	/**
	 * Nasconde gli errori che si erano presentati alla Vista.
	 */
	public void hideErrors();
	/**
	 * Rimuove il controllo passato come parametro dalla View.
	 */
	public void remove(GericoControllo control);
	/**
	 * Rimuove tutti i listener registrati sulla vista.
	 */
	public void removeAllListeners();
	/**
	 * Settiamo il font della componente.
	 */
	public void setFont(Font f);
	/**
	 * Collega il model alla view.
	 */
	public void setGericoModel(GericoModel model);
	/**
	 * Imposta il nome assegnato alla view.
	 */
	public void setName(String name);
	/**
	 * Forza la visualizzazione dell'eventuale messaggio di errore
	 * sulla view.
	 */
	public void showErrors();
}
