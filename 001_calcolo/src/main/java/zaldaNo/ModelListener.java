package zaldaNo;

import java.util.EventListener;

/**
 * <p>Titolo: Java components model library</p>
 * <p>Descrizione: Listener associato agli eventi sui model</p>
 */
public interface ModelListener extends EventListener{
	/**
		* Individua il GericoModel associato all'evento.
		* @param e - Evento.
	 */
	public void modelChanged(ModelEvent e);
}
