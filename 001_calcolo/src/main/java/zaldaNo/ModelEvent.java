package zaldaNo;

import java.util.EventObject;

/**
	*
	* Titolo: Java components model library
	* Descrizione: Classe che fornisce l'evento da associare alle liste dei GericoModel.
	*
 */
public class ModelEvent extends EventObject{
	/**
		* Costruttore dell'EventObject.
		* @param source - Input della sorgente.
	 */
	public ModelEvent(Object source) {
		super(source);
	}
}
