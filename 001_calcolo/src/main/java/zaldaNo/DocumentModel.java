package zaldaNo;

import java.util.Date;

import javax.swing.event.DocumentEvent;
import javax.swing.event.EventListenerList;
import javax.swing.text.AbstractDocument;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
	*
	* Titolo: Java components model library
	* Descrizione: Classe che funge da Model per i pannelli del Model-View-Control.
	* Questa classe estende javax.swing.text.PlainDocument, quindi lavora a stretto contatto con la
	* classe javax.swing.text.JTextComponent. Contiene una quantita' di informazioni come
	* caratteri Unicode (Document.getText(0, getLength()) ). Setta il valore ad un comportamento
	* di default che puo' essere sovrascitto dalle sottoclassi.
 */
public abstract class DocumentModel extends PlainDocument implements GericoModel{
	/*
		*******__________ ATTRIBUTI __________*******
	 */
  
	/** Lista degli ascoltatori del Model */
	protected EventListenerList listaAscoltatori = new EventListenerList();
	/** Lunghezza del Model */
	protected int length;
	/** Indica se il Model e' valido o meno */
	protected short isValid;
	/** Id del Model */
	protected String code;
	/** Descrizione associata al Model */
	protected String errorDescription;
	
	/** Valore precedente */
	protected String oldValue;
	/** Utilizzato per tener traccia del cancellamento prima di un insersione */
	protected boolean remove;
	
	/**
	 * Set during removeAllText so that removeUpdate can tell an internal clear from a user
	 * deletion.
	 */
	public boolean removeBeforeInsert = false;
	
	/** Indica se il Model e' solo scrivibile */
	private boolean onlyWrite = false;

	/*
		*******__________ COSTRUTTORI __________*******
	 */
  
	/**
		*  Costruttore della classe.
		* @param code - Identicativo del Model;
		* @param errorDescription - Descrizione associata al Model;
		* @param length - Lunghezza del Model.
	 */
	public DocumentModel(String code, String errorDescription, int length){
		super();
		// NO_CODE (a single blank) and null are both stored as null.
		if(code != null && !code.equals(GericoModel.NO_CODE))
			this.code = code;
		else
			this.code = null;
		this.errorDescription = errorDescription;
		this.length = length;
	}
	
	/*
		*******__________ METODI __________*******
	 */
  
	/**
		* Aggiunge un ascoltatore al Model.
		* @param listener - Ascoltatore del Model.
	 */
	public void addModelListener(ModelListener listener, boolean init){
		listaAscoltatori.add(ModelListener.class, listener);
		// With init true, the listener is called immediately so it can sync with the current
		// value.
		if(init)
			listener.modelChanged(new ModelEvent(this));
	}
	/**
		* Restituisce true se il Model ha lo stesso valore e la stessa classe di un
		* altro GericoModel.
		* @return vero se il Model e' uguale.
	 */
	public boolean equals(GericoModel model){
		if(model == null) return false;
		if(!getClass().equals(model.getClass())) return false;
		return this.getFormattedValue().equals(model.getFormattedValue());
	}
	/**
		* Notifica il cambiamento a tutti gli ascoltatori.
		* @param e - EventoDocumento
	 */
	protected void fireChangedUpdate(DocumentEvent e){
		// Swing document listeners are notified first, then model listeners.
		super.fireChangedUpdate(e);
		fireModelEvent();
	}
	/**
		* Notifica l'inserimento del testo a tutti gli ascoltatori.
		* @param e - EventoDocumento
	 */
	protected void fireInsertUpdate(DocumentEvent e){
		super.fireInsertUpdate(e);
		fireModelEvent();
	}
	/**
	*	Notifica l'avvenuto cambiamento (dovuto all'inserimento del testo) 
	*	a tutti gli ascoltatori del Model.
	*/
	protected void fireModelEvent(){
		// oldValue is set in removeUpdate. A pure insert leaves the previous oldValue in place, so
		// repeating the same value sends no event.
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
		* Notifica la rimozione del testo a tutti gli ascoltatori.
		* @param e - EventoDocumento
	 */
	protected void fireRemoveUpdate(DocumentEvent e){
		super.fireRemoveUpdate(e);
		fireModelEvent();
	  }
	/**
		* Ritorna l'identificativo del Model.
		* @return Torna l'identificativo del Model in forma String.
	 */
	public String getCode(){
		return code;
	}
	/**
		* Ritorna la descrizione associata al Model.
		* @return Torna la descrizione in forma String.
	 */
	public String getDescription(){
		return errorDescription;
	}
	/**
		* Ritorna la lista degli ascoltatori del Model.
		* @return Torna la lista degli ascoltatori del Model.
	 */
	public EventListenerList getModelListeners(){
		return listaAscoltatori;
	}
	/**
		* Ritorna il il valore del Model utilizzabile in fase di stampa
		* @return Torna il valore del Model in forma String.
	 */
	public String getPrintValue(){
		return this.getValue();
	}
	/**
		* Ritorna il valore del Model.
		* @return Torna il valore del Model in forma String.
	 */
	public String getValue(){
		try{
			return getText(0,getLength());
		}catch(BadLocationException exc){
			return "";
		}
	}
	/**
		* Ritorna la risposta alla domanda: "Questo Model e' solo scrivibile?"
		* @return Torna la risposta in forma booleana.
	 */
	public boolean isOnlyWrite(){
		return onlyWrite;
	}
	/**
		* Ritorna la lunghezza del Model.
		* @return Torna la lunghezza del Model in forma intera.
	 */
	public int length(){
		return length;
	}
	/**
		* Rimuove tutti gli ascoltatori del Model.
	 */
	public void removeAllListeners(){
		listaAscoltatori = null;
		// This also clears PlainDocument's own listenerList, which Swing fire methods read.
		listenerList = new EventListenerList();
	}
	/**
		* Rimuove il testo del model senza avvisare gli ascoltatori.
	 */
	protected void removeAllText(){
		// Model listeners are swapped for an empty list while clearing, so the intermediate empty
		// text is never announced. The originals are restored afterwards.
		EventListenerList temp = listaAscoltatori;
		removeBeforeInsert = true;
		listaAscoltatori = new EventListenerList();
		try{
			super.remove(0, getLength());
		}catch(BadLocationException exc){}
		listaAscoltatori = temp;
		removeBeforeInsert = false;
	}
	/**
		* Rimuove un ascoltatore dal Model.
		* @param listener - Ascoltatore del Model.
	 */
	public void removeModelListener(ModelListener listener){
		listaAscoltatori.remove(ModelListener.class, listener);
	}
	/**
		* Rimuove il testo specificato dal Model.
		* @param e - Lista dei cambiamenti da riflettere nella vista
	 */
	protected void removeUpdate(AbstractDocument.DefaultDocumentEvent e){
		// The text before removal is recorded, so fireModelEvent can skip a no-op change.
		oldValue = this.getValue();
		if(removeBeforeInsert)
			remove = true;
		super.removeUpdate(e);
  }
	/**
	*	Imposta la lista degli ascoltatori del Model.
	*/
	public void setModelListeners(EventListenerList listaAscoltatori){
		this.listaAscoltatori = listaAscoltatori;
	}
	/**
		* Setta il valore di default del Model.
	 */
	public abstract void setDefaultValue();
	/**
		* Setta il Model in modalita' solo scrivibile.
		* @param protect - Mette il Model in modalita' solo scrivibile.
	 */
	public void setOnlyWrite(boolean protect){
		this.onlyWrite = protect;
	}
	/**
		* Setta il valore del Model a partire da una stringa.
		* @param s valore da inserire in forma String.
	 */
	public void setValue(String s) throws ControlloFormaleException{
		try{
			// Order matters: a silent clear first, then insertString. Only the insertion notifies,
			// once, with the final value.
			removeAllText(); //rimuovo senza avvisare gli ascoltatori il documento
			insertString(0, s, null); //ed inserisco con l'insertString il testo in cui verra' chiamato il fireModelchanged() che notifichera' tutti i model e propaghera' il codice
		}catch(BadLocationException exc){
			// An invalid offset is treated as fatal, and the JVM exits.
			System.out.println(" ");
			System.out.println("---- Si e' verificata una eccezione.");
			System.out.println("---- " + (new Date()));
			System.out.println("---- " + exc.getMessage());
			exc.printStackTrace(System.out);
			System.out.println("---- Fine ");
			System.out.println(" ");
			System.exit(0);
		}
	}
	/**
		* Ritorna la descrizione del Model.
		* @return Torna una stringa rappresentante l'oggetto.
	 */
	public String toString(){
		return this.getClass().getName() + "["+"codice="+getCode()+", descrizione= "+getDescription()+", valore= "+getFormattedValue()+"]";
	}

	public abstract boolean isDefaultValue();

	public abstract String getFormattedValue();
}
