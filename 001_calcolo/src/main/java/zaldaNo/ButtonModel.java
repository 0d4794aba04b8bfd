package zaldaNo;

import common.MetodiUtili;

import java.awt.event.ItemEvent;

import javax.swing.JToggleButton;
import javax.swing.event.EventListenerList;

/**
 * Questa classe fornisce il modello per oggetti 
 * checkbox e radiobox interni e non. Un oggeto di questo
 * tipo e' costituito in definitiva da un dato di tipo String.
 * Fornisce un metodo di controllo
 * sulle caratteristiche del dato inserito. Consente di effettuare
 * controlli di correttezza del dato.<br>
 * 
 * @see DocumentModel
 */
public abstract class ButtonModel extends JToggleButton.ToggleButtonModel
                                  implements GericoModel {
   // lista degli ascoltatori dell'evento di cambiamento di stato di
   // una variabile del modello
   protected EventListenerList listaAscoltatori = new EventListenerList();
   // codice del dato contenuto nell'elemento etichetta della struttura
   // di contenimento del tracciato record
   protected String code;
   // descrizione dell'errore associato al codice
   protected String errorDescription;
   // lunghezza dell'oggetto (sempre 1)
   protected int length;
   // valore preesistente
   protected String oldValue;   
   // ad true l'oggetto e' solo in scrittura
   private boolean onlyWrite = false;
   // stringa per valore ZERO
   public static final String OFF_VALUE = "0";
   // stringa per valore UNO
   public static final String ON_VALUE = "1";
   // classe dell'interfaccia ModelListener, caricata al primo utilizzo
	static Class modelListenerClass;

   /**
    * Costruttore di ButtonModel.<br>
    * 
    * @param code codice 'ETLAIC' che identifica come deve essere trattato
    *             il dato contenuto nel tracciato XML-DCHT
    * @param errorDescription descrizione dell'errore relativo al campo
    */
   public ButtonModel(String code, String errorDescription) {
      // Both a null code and a single blank code are stored as null.
      this.code = (code == null || code.equals(" ") ? null : code);
      this.errorDescription = errorDescription;
      // A toggle model always holds a single character, "0" or "1".
      this.length = 1;
   }

   /**
	* Aggiunge un ascoltatore alla propria lista.<br>
	* Il campo in questione e' legato unicamente all'interfaccia $ModelListener$
	* definita per la classe di appartenenza.
	* 
	* @param listener ascoltatore ($ModelListener$) da aggiungere
	* @param sendEntryStartEvent se true notifica subito un evento all'ascoltatore
	*
	* @see ModelListener
	*/
	public void addModelListener(ModelListener listener, boolean sendEntryStartEvent) {
		// The listener class is loaded lazily the first time and cached in the static field, and
		// the same key is used by fire and remove.
		listaAscoltatori.add(modelListenerClass == null ? (modelListenerClass = loadClass("zaldaNo.ModelListener")) : modelListenerClass, listener);
		// With sendEntryStartEvent the new listener gets an event at once, even though the value
		// has not changed.
		if (sendEntryStartEvent)
			listener.modelChanged(new ModelEvent(this));
	}

   /**
    * Restituisce il valore del dato in formato double.<br>
    * 
    * @return il valore
    */
   public double doubleValue() {
      // getValue only returns "0" or "1", so this is always 0.0 or 1.0.
      return new Double(getValue()).doubleValue();
   }

   /**
    * Questo metodo verifica se un oggetto di tipo <code>GericoModel</code> e' uguale
    * all'oggetto contenuto in ButtonModel.<br>
    * Il confronto viene fatto utilizzando come dato il getFormattedValue().<br>
    *
    * @param object
    * @return true se la classe e il valore degli oggetti coincidono
    *         false altrimenti
    */
   public boolean equals(GericoModel object) {
      // Two models are equal only when they have the exact same runtime class and the same
      // formatted value; subclasses never match their parent.
      if (object == null)
         return false;
      if (!(this.getClass() == object.getClass()))
         return false;
      return this.getFormattedValue().equals(object.getFormattedValue());
   }

   /**
    * Traduce un evento a basso livello ('ItemEvent') in un evento
    * ad alto livello ('ModelEvent') da notificare.<br>
    * 
    * @param itemEvent evento di basso livello
    */
   protected void fireItemStateChanged(ItemEvent itemEvent) {
      // Swing item listeners are notified first, then the model listeners.
      super.fireItemStateChanged(itemEvent);
      fireModelEvent();
   }

   /**
    * Traduce un evento a basso livello in un evento
    * ad alto livello da notificare.<br>
    */
   protected void fireModelEvent() {
	   // oldValue is set by setSelected, and if the value has not changed, no model event is sent.
	   if (getValue().equals(oldValue))
	      return;
	   try {
	       // EventListenerList stores pairs of class and listener, so the loop steps by 2 and
	       // reads the listener at i + 1.
	       Object list[] = listaAscoltatori.getListenerList();
	       for (int i = 0; i <= list.length - 2; i += 2) {
	          if (list[i] == (modelListenerClass == null ? (modelListenerClass = loadClass("zaldaNo.ModelListener")) : modelListenerClass))
	             ((ModelListener) list[i + 1]).modelChanged(new ModelEvent(this));
	       }
	   }
	   catch (NullPointerException npe) {
	   }
   }

   /**
    * Restituisce il codice ETLAIC dell'oggetto in
    * esame.<br>
    * 
    * @return il codice
    */
   public String getCode() {
      // This may be null when the constructor received null or a single blank.
      return code;
   }

   /**
    * Restituisce la descrizione dell'errore dell'oggetto in 
    * esame.<br>
    * 
    * @return la decrizione
    */
   public String getDescription() {
      return errorDescription;
   }
   
	/**
    * Restituisce il valore formattato.<br>
    *
    * @return il valore
    */
   public String getFormattedValue() {
      return getValue();
   }
   
   /**
    * Restituisce il valore in formato stampabile.<br>
    * 
    * @return "No" se non selezionato, "Si" altrimenti
    */
   public String getPrintValue() {
      String value = getValue();
      // Any value other than OFF_VALUE prints as "Si".
      if (value.equals(OFF_VALUE))
         return "No";
      else
         return "Si";
   }
    /**
     * Restituisce il valore del radio button correnete.<br>
     *
     * @return il valore 'stringa'
     */
    public String getValue() {
        return isSelected() ? ON_VALUE : OFF_VALUE;
    }

   /**
    * Indica se il bottone e' in solo scrittura.<br>
    * 
    * @return true se in solo scrittura
    */
   public boolean isOnlyWrite() {
      return onlyWrite;
   }

   /**
    * Indica la lunghezza dell'oggetto in esame
    * 
    * @return la lunghezza dell'oggetto
    */
   public int length() {
      return length;
   }

   /**
    * Cancella la lista di tutti gli ascoltatori associati 
    * al punto di emissione di un evento nel modello.<br>
    */
   public void removeAllListeners() {
      // After this the list is null, so a later addModelListener or removeModelListener throws
      // NullPointerException, while fireModelEvent swallows it.
      listaAscoltatori = null;
      listenerList = null;
   }

	/**
	* Cancella un ascoltatore dalla propria lista.<br>
	* Il campo in questione e' legato unicamente all'interfaccia $ModelListener$
	* definita per la classe di appartenenza.<br>
	* 
	* @param listener ascoltatore ($ModelListener$) da cancellare
	*
	* @see ModelListener
	*/
	public void removeModelListener(ModelListener listener) {
		listaAscoltatori.remove(modelListenerClass == null ? (modelListenerClass = loadClass("zaldaNo.ModelListener")) : modelListenerClass, listener);
	}

   /**
    * Serve a rendere il bottone in solo scrittura. 
    * Puo' essere usato per disabilitare la selezione da 
    * parte dell'utente
    * 
    * @param onlyWrite true se deve essere solo in scrittura
    *                  false altrimenti
    */
   public void setOnlyWrite(boolean onlyWrite) {
      this.onlyWrite = onlyWrite;
   }

   /**
    * Metodo di impostazione dello stato 'selected' della toggle.<br>
    * Su questo modello non viene fatto nessun controllo per il caso
    * in cui stato = 'true' e il bottone e' in solo scrittura.<br>
    * 
    * @param stato
    */
   public void setSelected(boolean stato) {
      // The previous value is saved before the change so fireModelEvent can skip events where
      // nothing changed.
      oldValue = getValue();
      super.setSelected(stato);
   }

   /**
    * Imposta il nuovo valore.<br>
    *
    * @param value il nuovo valore
    * @throws ControlloFormaleException
    */
   public void setValue(String value) throws ControlloFormaleException {
      // Only "0" and "1" are accepted, with no trimming, so " 1" is rejected.
      if (value.equals(OFF_VALUE))
         setSelected(false);
      else if (value.equals(ON_VALUE))
         setSelected(true);
      else {   // il valore e' errato
         // controlla se il valore contenuto in 'value' e' un numero
         if (value.length() != 0 && Character.isDigit(value.charAt(0)) == false)
            throw new ControlloFormaleException("Il campo " +
														MetodiUtili.controllaCodice(code,
														                                      										errorDescription) +
														" non e' numerico.");
         else
            throw new ControlloFormaleException("Il campo " +
														MetodiUtili.controllaCodice(code,
														                            errorDescription) +
														" e' errato.");
      }
   }

   /**
    * Metodo per il debugging.<br>
    * 
    * @return tipo della classe, etichetta e valore
    */
   public String toString() {
      return new StringBuffer(getClass().getName()).append("[codice=").
              append(getCode()).append(", descrizione= ").
              append(getDescription()).append(", valore= ").
              append(getFormattedValue()).append("]").toString();
   }
	/**
	 * Subclasses define what the default state is.
	 */
	abstract public void setDefaultValue();
	/**
	 * 
	 * Indica se il valore impostato e' quello di default
	 * 
	 */
	abstract public boolean isDefaultValue();

// carica una classe dato il nome
static Class loadClass(String className) {
    try {
        // The class not found case is turned into an Error, so callers need not handle a checked
        // exception.
        return Class.forName(className);
    }
    catch (java.lang.ClassNotFoundException cnfe) {
        throw new java.lang.NoClassDefFoundError(cnfe.getMessage());
    }
}        
}
