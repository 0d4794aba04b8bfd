package view;

import java.beans.PropertyEditorSupport;

/** Editor dell'allineamento orizzontale del testo di un componente, "traduce"
 * l'intero che rappresenta l'allineamento nella stringa opportuna
 */
public class AllineamentoOrizzontaleEditor extends PropertyEditorSupport {
	
	/**
	 * The index into tags is the stored Integer value: 0 LEFT, 1 CENTER, 2 RIGHT.
	 */
	String[] tags={"LEFT", "CENTER", "RIGHT"};
	
	protected  AllineamentoOrizzontaleEditor() {
		setValue(new Integer(0));
	}

	protected  AllineamentoOrizzontaleEditor(Object source) {
	
		super(source);
		}

	/** Restituisce la stringa corrispondente all'intero che rappresenta l'allineamento, null se fuori intervallo. */

	public String getAsText() {

		// Only the upper bound is checked; a negative value would index out of range.
		if (((Integer)getValue()).intValue() < tags.length)
			return tags[((Integer)getValue()).intValue()];
	else
	return null;

	}

	/**Restituisce l'intero che rappresenta l'allineamento come stringa di inizializzazione Java.
	 */

	public String getJavaInitializationString() {

		// Returns the value as Java source text, or null if it is not a tag index.
		for(int i=0; i<tags.length; i++)

			if(((Integer)getValue()).intValue()==i)

				return ""+i;

		return null;

	}

	/**Ottiene le stringhe rappresentanti i tipi di allineamento, ritorna il vettore di stringhe contenente i valori che può assumere l'allineamento.

	 */

	public String[] getTags() {

		return tags;

	}



	/**Ottiene dalla stringa passata come parametro l'intero che rappresenta l'allineamento.

	 */

	public void  setAsText(String str) throws IllegalArgumentException {

		for(int i=0; i<tags.length; i++)

			if(str.equals(tags[i])) {

				setValue(new Integer(i));

				return;

			}

		// Matching is case-sensitive; any other text is rejected.
		throw new IllegalArgumentException(str);

	}

}
