package zaldaNo;

import java.util.Date;

import javax.swing.event.DocumentEvent;
import javax.swing.event.EventListenerList;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

//E' la classe padre di tutte (StringModel, AlfaModel, NumericModel, ecc.)
public abstract class DocumentModel extends PlainDocument implements GericoModel{
	
//dichiarazione variabili
	
	protected EventListenerList listaAscoltatori = new EventListenerList();
	protected int length;
	protected short isValid;
	protected String code;
	protected String errorDescription;
	protected String oldValue;
	protected boolean remove;
//Vale true mentre removeAllText() cancella il testo prima di un nuovo inserimento.
	public boolean removeBeforeInsert = false;
	private boolean onlyWrite = false;//DocumentModel non è "onlyWrite".
	
//fine dichiarazione variabili
	  	
/**
 * Costruttore con parametri 
 * 
 * @param codice
 * @param descrizioneErrore
 * @param lun
 */
	public DocumentModel(String codice, String descrizioneErrore, int lun){//contiene esclusivamente codice, descrizione degli errori che si verificano, lunghezza.
	        // A null code or a single space is stored as null, so both cases read back the same.
	        code = (codice == null || codice.equals(" ") ? null : codice);
	        errorDescription = descrizioneErrore;
	        length = lun;
	}
	
	
//aggiungere un nuovo ModelListener alla lista ascoltatori	
	public void addModelListener(ModelListener f, boolean flagFiring) {
		// The ModelListener class is loaded once on first use and cached in the static
		// modelListenerClass field; the same instance is then the key for registering, removing
		// and firing.
		listaAscoltatori.add(modelListenerClass == null ? (modelListenerClass = loadClass("zaldaNo.ModelListener")) : modelListenerClass, f);
		// With flagFiring set, the new listener is called at once, even though the value has not
		// changed.
		if(flagFiring)
				f.modelChanged(new ModelEvent(this));
	}
	
	/**
	 * Memorizza il valore precedente, a meno che non sia gia' stato memorizzato da una rimozione.
	 */
	protected void checkChanged(){
		// After a remove that came from removeAllText, oldValue already holds the text from before
		// the remove, so it is not overwritten by the text that is now empty.
		if(remove){
			remove = false;
		}else{ 
			oldValue = getValue();
		}//fine else
	}//fine checkChanged
	
	/**
	 * Confronta classe e valore formattato.
	 */
	public boolean equals(GericoModel modello){
		if(modello == null) 
			return false;
		if(!getClass().equals(modello.getClass())) 
			return false;
		return getFormattedValue().equals(modello.getFormattedValue());
	}
	
	/***
	 * Genera l'evento quando i caratteri vengono modificati, ma non rimossi.
	 */
	protected void fireChangedUpdate(DocumentEvent de){
		super.fireChangedUpdate(de);
		fireModelEvent();
	}//fine fireChangeUpdate
	
	/***
	 * Genera l'evento quando si inseriscono caratteri.
	 */
	protected void fireInsertUpdate(DocumentEvent de){
		super.fireInsertUpdate(de);
		fireModelEvent();
	}//fine fireInsertUpdate
	
	/**
	 * Notifica i ModelListener con un nuovo ModelEvent se il valore e' cambiato rispetto al precedente.
	 */
	protected void fireModelEvent() {
		// No event is fired when the value has not changed; with a null oldValue, equals returns
		// false and listeners are always notified.
		if(getValue().equals(oldValue))
			return;
		try{
			// EventListenerList keeps pairs (class, listener), so the list is read two items at a
			// time, key first.
			Object listaEventi[] = listaAscoltatori.getListenerList();
			for(int i = 0; i <= listaEventi.length - 2; i += 2)
				if(listaEventi[i] == (modelListenerClass == null ? (modelListenerClass = loadClass("zaldaNo.ModelListener")) : modelListenerClass))
					((ModelListener)listaEventi[i + 1]).modelChanged(new ModelEvent(this));
		}catch(NullPointerException nullpointerexception){			
		}
	}//fine fireModelEvent
	
	/***
	 * Genera l'evento quando i caratteri vengono rimossi.
	 */
	protected void fireRemoveUpdate(DocumentEvent de){
		super.fireRemoveUpdate(de);
		fireModelEvent();
	}//fine fireRemoveUpdate
	
	public String getCode(){
		return code;
	}//fine getCode()
	
	public String getDescription(){
		return errorDescription;
	}//fine getDescription()
	
	
	public abstract String getFormattedValue();
	
	public EventListenerList getModelListeners(){
		return listaAscoltatori;
	}
	
	//In un modello Testo coincide con il valore
	public String getPrintValue(){
		return getValue();
	}
	
	/**
	 * @return Una stringa (del tipo testo immesso) contenuta nel document
	 */
	public String getValue(){
		String stringaDoc;
		try{
			// A failed read of the text returns "" instead of throwing.
			stringaDoc = getText(0, getLength());
		}catch(BadLocationException badlocationexception){
			return "";
		}
		return stringaDoc;		
	}//fine getValue
	
	public boolean isOnlyWrite(){
		return onlyWrite;
	}
	
	public abstract boolean isDefaultValue();
	
	/***
	 *@return Restituisce il numero di caratteri che possono essere inseriti
	 * nel costruttore dichiariamo queste lunghezze, il numero di caratteri accettati (non oltre)
	 */
	public int length(){
		return length;
	}//fine length
	
	/**
	 * Rimuove tutti gli ascoltatori impostando a null listaAscoltatori e svuotando listenerList 
	 */
	public void removeAllListeners(){
		// PlainDocument's own listenerList is replaced by an empty one, since Swing fire methods
		// read it; listaAscoltatori stays null until setModelListeners installs a list again.
		listenerList = new EventListenerList();
		listaAscoltatori = null;
	}
	
		/**
		 * rimuove tutto il testo senza notificare i ModelListener
		 */
		protected void removeAllText(){
			// The order counts: the flag and the empty list must be set before super.remove and
			// restored after it, or the intermediate empty value would reach the listeners.
			EventListenerList eventi = listaAscoltatori;
			removeBeforeInsert = true;
			listaAscoltatori = new EventListenerList();//lista vuota: la rimozione non notifica nessuno
			try{
				super.remove(0, getLength());
			}catch(BadLocationException badlocationexception) { }
			listaAscoltatori = eventi;//dopo la rimozione si ripristina la lista originale.
			removeBeforeInsert = false;
		}//fine removeAllText
		
		
	/**
	 * Elimina dalla listaAscoltatori il ModelListener indicato
	 */
	public void removeModelListener(ModelListener modellistener){
		listaAscoltatori.remove((modelListenerClass == null ? (modelListenerClass = loadClass("zaldaNo.ModelListener")) : modelListenerClass), modellistener);
	}
	
	
	/***
	 * Memorizza il valore precedente prima della rimozione dei caratteri.
	 */
	protected void removeUpdate(javax.swing.text.AbstractDocument.DefaultDocumentEvent defaultdocumentevent){
		// oldValue is read here, before the text changes, so the following fireRemoveUpdate
		// compares against the value from before the remove.
		oldValue = getValue();
		if(removeBeforeInsert)
			remove = true;
		super.removeUpdate(defaultdocumentevent);
	}//fine removeUpdate
	
	/**
	 * imposta la nuova listaAscoltatori uguale a @param eventi
	 */
	public void setModelListeners(EventListenerList eventi){
		listaAscoltatori = eventi;
	}//fine setModelListener
	
	public void setOnlyWrite(boolean flag){
		onlyWrite = flag;
	}
	
	public abstract void setDefaultValue();
	
	/***
	 * Sostituisce il testo del documento con il valore indicato.
	 */
	public void setValue(String valore) throws ControlloFormaleException{
		try{
			// Since removeAllText is silent, listeners see one change, from the old value to
			// valore, and not the text going empty in between.
			removeAllText();
			insertString(0, valore, null);
		}catch(BadLocationException badlocationexception){
			System.out.println(" ");
			System.out.println("---- Si é verificata una eccezione.");
			System.out.println("---- " + new Date());
			System.out.println("---- " + badlocationexception.getMessage());
			badlocationexception.printStackTrace(System.out);
			System.out.println("---- Fine ");
			System.out.println(" ");
			// A BadLocationException ends the whole JVM, not just this call.
			System.exit(0);
		}		
	}//fine setValue
	
	public String toString(){
		return getClass().getName() + "[codice=" + getCode() + ", descrizione= " + getDescription() + ", valore= " + getFormattedValue() + "]";
	}//fine toString()

	
	static Class modelListenerClass;
	
	static Class loadClass(String className){
			try{
				return Class.forName(className);
			}catch(ClassNotFoundException classnotfoundexception){	
				throw new NoClassDefFoundError(classnotfoundexception.getMessage());
			}	
	}//fine loadClass	
	
}//fine classe
