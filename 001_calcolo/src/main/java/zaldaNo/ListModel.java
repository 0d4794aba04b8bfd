package zaldaNo;

import common.MetodiUtili;

import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.event.EventListenerList;

/**
 * <p>Titolo: Java components model library</p>
 * <p>Descrizione: Classe legata ai ListBox che saranno utilizzati nei
 * datacontainer per i financial component</p>
 */

public abstract class ListModel extends AbstractListModel implements GericoModel,javax.swing.ComboBoxModel{
	/** Lista degli ascoltatori del Model */
	protected EventListenerList listaAscoltatori = new EventListenerList();
	/** Lista degli oggetti contenuti nel model */
	protected Vector objects = new Vector(); //object come String e compagnia bella
	/** il testo selezionato della lista */
	protected Object selectedObject;
	/** La posizione dell'oggetto selezionato nella lista */
	protected int indexSelectedObject;
	/** Id del Model */
	protected String code;
	/** Descrizione associata al Model */
	protected String errorDescription;
	/** Lunghezza del Model */
	protected int length;
	/** Valore precedente */
	protected String oldValue;
	/** Indica se il Model e' solo scrivibile */
	private boolean onlyWrite = false;

	/**
	 * Costruttore
	 * @param code codice del model
	 * @param errorDescription descrizione della dialog d'errore
	 * @param length lunghezza del campo
	 * @param v oggetti contenuti nella lista
	 */
	public ListModel(String code, String errorDescription, int length, Vector v) {
		super();
		if(code != null && !code.equals(GericoModel.NO_CODE))
			this.code = code;
		else
			this.code = null;
		this.errorDescription = errorDescription;
		this.length = length;
		// The vector is held by reference, not copied. The caller's changes to it are visible
		// here.
		objects = v;
	}
	/**
		* Aggiunge un ascoltatore al Model.
		* @param listener - Ascoltatore del Model.
	 */
	public void addModelListener(ModelListener listener, boolean init){
		listaAscoltatori.add(ModelListener.class, listener);
		if(init)
			listener.modelChanged(new ModelEvent(this));
	}
	/**
	 * Metodo che restituisce un valore di tipo double rappresentato dall'indice
	 * dell'elemento selezionata
	 * @return posizione del elemento selezionata in forma double
	 */
	public double doubleValue(){
	// This is the index, not the item. It is -1 when the selection is not in the list.
	return indexSelectedObject;
	}
	/**
	 * Metodo che indica se il model passato equivalga a quello corrente
	 * @param model model da confrontare
	 * @return true se l'oggetto e la classe sono uguali
	 */
	public boolean equals(GericoModel model){
	if(model == null) return false;
	if(!getClass().equals(model.getClass())) return false;
	return this.getFormattedValue().equals(model.getFormattedValue());
	}
	protected void fireContentsChanged(Object source, int index0, int index1){
		// Swing list listeners are notified first, then model listeners, which fire only if the
		// value changed.
		super.fireContentsChanged(source, index0, index1);
		fireModelEvent();
	}
	/**
	*	Notifica l'avvenuto cambiamento (dovuto all'inserimento del testo) 
	*	a tutti gli ascoltatori del Model.
	*/
	protected void fireModelEvent(){
		if(this.getValue().equals(oldValue))
			return;
		try{
			Object[] listeners = listaAscoltatori.getListenerList();
			for(int i=0; i<=listeners.length-2; i+=2)
				if(listeners[i]==ModelListener.class)
					((ModelListener)listeners[i+1]).modelChanged(new ModelEvent(this));
		}catch(NullPointerException exc){}
	}
	/**
	 * Ritora il codice del model
	 * @return codice in formato stringa
	 */
	public String getCode(){
		return code;
	}
	/**
	 * restituisce la descrizione del model
	 * @return descrizione in formato stringa
	 */
	public String getDescription(){
		return errorDescription;
	}
	/**
	 * Restituisce l'Object che e' all'interno della posizione passata
	 * @param index posizione dell'Object desiderato
	 * @return l'oggetto richiesto
	 */
	public Object getElementAt(int index){
		// Out-of-range indexes return null rather than throwing.
		if (index >= 0 && index < objects.size())
			return objects.elementAt(index);
		else
			return null;
	}
	/**
	 * Restituisce la posizione dell'oggetto selezionato in forma
	 * di stringa; se alla posizione 357 e' selezionato un oggetto
	 * che inizia con "999" restituisce "999"
	 * @return posizioen dell'oggetto in forma stringa
	 */
	public String getFormattedValue(){
		String v = "999";
		// Special case: at index 357 an item beginning with "999" is reported as "999" instead of
		// the index. An item shorter than 3 characters throws StringIndexOutOfBoundsException.
		if(indexSelectedObject == 357)
			if(String.valueOf(selectedObject).substring(0, 3).equals(v))
				return v;
		return String.valueOf(indexSelectedObject);
	}
	/**
	 * restituisce il valore del model
	 * @return valore in formato stringa
	 */
	public String getPrintValue(){
		return this.getValue();
	}
	/**
	 * Restituisce l'oggetto selezionato
	 * @return oggetto selezionato
	 */
	public Object getSelectedItem(){
		return selectedObject;
	}
	/**
	 * Restituisce la dimensione del model
	 * @return la dimensione
	 */
	public int getSize(){
		return objects.size();
	}
	/**
	 * Restituisce il valore del model
	 * @return valore in formato stringa
	 */
	public String getValue(){
		// A null selection yields the string "null".
		return (String.valueOf(getSelectedItem()));
	}
	/**
	 * restituisce se il model è solo scrivibile
	 * @return l'informazione in formato booleano
	 */
	public boolean isOnlyWrite(){
		return onlyWrite;
	}
	/**
	 * restituisce la lunghezza del model
	 * @return valore in formato intero
	 */
	public int length(){
		return length;
	}
	/**
	 * Elimina tutti gli ascoltatori collegati al model
	 */
	public void removeAllListeners(){
		listaAscoltatori = new EventListenerList();
		// This also clears AbstractListModel's own listenerList, which its fire methods read.
		listenerList = new EventListenerList();
	}
	/**
	 * Rimuove un ascoltatore dal Model.
	 * @param listener - Ascoltatore del Model.
	 */
	public void removeModelListener(ModelListener listener){
		listaAscoltatori.remove(ModelListener.class, listener);
	}
	/**
	* Setta il Model in modalita' solo scrivibile.
	* @param onlyWrite - Mette il GericoModel in modalita' solo scrivibile.
	*/
	public void setOnlyWrite(boolean onlyWrite){
		this.onlyWrite = onlyWrite;
	}
	/**
	 * Imposta come selezionato l'Object passato come parametro
	 * @param anObject oggetto da impostare come selezionato
	 */
	public void setSelectedItem(Object anObject){
		// The previous value is saved before the change, so fireModelEvent can suppress
		// re-selecting the same item.
		oldValue=this.getValue();
		selectedObject = anObject;
		// -1 when the object is not in the list. The selection is kept anyway.
		indexSelectedObject = objects.indexOf(selectedObject);
		// -1 and -1 mark a change of selection rather than of contents, as JComboBox expects.
		fireContentsChanged(this, -1, -1);
	}
	/**
	 * Seleziona l'Object ubicato alla posizione passata
	 * @param value posizione dell'oggetto da selezionare
	 * @exception ControlloFormaleException se la posizione specificata non e' valida
	 */
	public void setValue(String value) throws ControlloFormaleException{
		// A matching item takes priority, so an item "3" is selected as text even if index 3 holds
		// something else.
		if (objects.contains(value)){
			setSelectedItem(value);
		}else{
			int i = 0;
			try{
				i = Integer.parseInt(value);
			}catch(NumberFormatException nfe){
				throw new ControlloFormaleException("Il campo " + MetodiUtili.controllaCodice(code, errorDescription) +" non e' numerico.");
			}
			// Valid indexes run from 0 to getSize()-1. An empty list rejects every index.
			if((i < 0)||(i >= this.getSize()))
				throw new ControlloFormaleException("Il campo " + MetodiUtili.controllaCodice(code, errorDescription) +" e' fuori range.");
			this.setSelectedItem(this.getElementAt(i));
		}
	}
	/**
	* Ritorna la descrizione del Model.
	* @return Torna una stringa rappresentante l'oggetto.
	*/
	public String toString(){
		return this.getClass().getName() + "["+"codice="+getCode()+", descrizione= "+getDescription()+", valore= "+getFormattedValue()+"]";
	}

	public abstract void setDefaultValue();

	public abstract boolean isDefaultValue();
}
