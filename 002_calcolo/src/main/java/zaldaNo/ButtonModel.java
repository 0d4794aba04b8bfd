package zaldaNo;

import common.MetodiUtili;

import java.awt.event.ItemEvent;

import javax.swing.JToggleButton;
import javax.swing.event.EventListenerList;

/**
 * Classe astratta che eredita da ToggleButtonModel e implementa GericoModel.
 *
 **/

public abstract class ButtonModel extends JToggleButton.ToggleButtonModel implements GericoModel
{
  public static final String ON_VALUE  = "1";
  public static final String OFF_VALUE = "0";

  // Lista degli ascoltatori di eventi dell'oggetto
  protected EventListenerList listaAscoltatori= new EventListenerList();

  // codice della domanda
  protected String code;
  // descrizione del modello (=domanda x)
  protected String errorDescription;
  // lunghezza del valore
  protected int length= 1;
  // valore vecchio del modello
  protected String oldValue;
  // determina se il modello e' ad uso esclusivo del writer
  private boolean onlyWrite= false;

  public ButtonModel(String codice, String descrizione)
  {
    // A code of exactly one blank is stored as null, so getCode() never returns " "; a null code
    // stays null and any other value, including "", is kept as given.
    code= ((codice==null)? codice: (codice.equals(" ")? null: codice));
    errorDescription= descrizione;
  }

/**
 * Aggiunge un ascoltatore di eventi sul valore della domanda dell'oggetto
 * invocante. Se richiesto, prima di restituire il controllo al chiamante fa un
 * controllo di sincronizzazione invocando il metodo modelChanged di
 * ModelListener.
 *
 * @param l un ascoltatore di eventi da aggiungere agli altri della lista di
 *          ascoltatori dell'oggetto.
 * @param isEditable se true notifica subito l'ascoltatore.
 */
public void addModelListener(ModelListener l,boolean isEditable)
{
  // The ModelListener class is looked up once and cached in modelListenerClass; the same Class
  // object must be used as the key in add, remove and fireModelEvent, or the listener entries
  // would never match.
  listaAscoltatori.add(modelListenerClass==null? (modelListenerClass= classForName("zaldaNo.ModelListener")): modelListenerClass,l);
  // With isEditable true the new listener is notified at once, so it syncs with the current value
  // before any change happens.
  if (isEditable)
    l.modelChanged(new ModelEvent(this));
}

/**
 * Restituisce il valore del modello in formato double.
 */
public double doubleValue()
{
  // getValue() is always "0" or "1" here, so this yields 0.0 or 1.0; subclasses that override
  // getValue() must return a parseable number or this throws NumberFormatException.
  return (new Double(getValue())).doubleValue();
}

/**
 * Confronta il modello con quello passato come argomento.
 */
public boolean equals(GericoModel modello)
{
  // Se il modello da confrontare e' nullo, rilascia false
  if (modello==null)
    return false;

  // Se la classe del modello da confrontare non e' uguale a quella
  // dell'oggetto invocante, rilascia false
  if (!this.getClass().equals(modello.getClass()) )
  	return false;

  // Le domande sono uguali se lo sono anche i rispettivi valori
  return getFormattedValue().equals(modello.getFormattedValue());
}

/**
 * Descrive un cambiamento di stato di un ItemListener (ItemEvent), ed e'
 * 'ridefinito' (overriding) dal metodo di ToggleButtonModel.
 */
protected void fireItemStateChanged(ItemEvent e)
{
  // The Swing item listeners run first, then ModelListeners, which see the already updated
  // selection.
  super.fireItemStateChanged(e);
  this.fireModelEvent();
}

/**
 * Scatena l'evento modelChanged se il nuovo valore e' diverso dal vecchio.
 */
protected void fireModelEvent()
{
  // Se e' uguale, ritorna subito
  if (getValue().equals(oldValue) )
  	return;

  // getListenerList() returns pairs laid out as [class, listener, class, listener, ...], so the
  // loop steps by two and reads the listener at i+1.
  Object[] listeners= null;
  try
  {
    // Prende l'array di ascoltatori dalla lista, conservata in modo tale che
    // i lisnters della stessa classe/interfaccia compaiano contigui (non
    // ordine di registrazione)
    listeners= listaAscoltatori.getListenerList();
    // The NullPointerException catch covers the state after removeAllListeners(), when
    // listaAscoltatori is null and firing must silently do nothing.
    for (int i= 0; i<=listeners.length-2; i+= 2)
    {
      // Controlla se il listener e' di tipo ModelListener
      if (listeners[i]==(modelListenerClass==null? (modelListenerClass= classForName("zaldaNo.ModelListener")): modelListenerClass))
        // Se e' cosi'
        ((ModelListener)listeners[i+1]).modelChanged(new ModelEvent(this));
    }
  }
  catch (NullPointerException e)
  {
  }
}

/**
 * Restituisce il codice identificativo dell'oggetto.
 *
 * @return il codice dell'oggetto.
 */
public String getCode()
{
  return code;
}

/**
 * Restituisce la descrizione dell'errore relativo all'oggetto.
 *
 * @return una stringa descrittiva del problema segnalato.
 */
public String getDescription()
{
  return errorDescription;
}

/**
 * Restituisce la rappresentazione grafica del valore dell'oggetto, che
 * coincide con il suo valore.
 *
 * @return una stringa contenente il valore grafico dell'oggetto.
 */
public String getFormattedValue()
{
	return getValue();
}

/**
 * Restituisce il valore stampabile dell'oggetto.
 *
 * @return Stringa di Si o di No a seconda dell'elemento del ButtonModel
 *         impostato.
 */
public String getPrintValue()
{
	// Any value other than "0" prints as "Si", including values returned by subclasses that
	// override getValue().
	return (getValue().equals(OFF_VALUE)? "No": "Si");
}

/**
 * Restituisce il valore dell'oggetto (ON se selezionato, OFF altrimenti).
 *
 * @return stringa rappresentante il valore dell'oggetto.
 */
public String getValue()
{
  return (isSelected()? ON_VALUE: OFF_VALUE);
}

/**
 * Indica se il modello e' ad uso esclusivo del writer.
 */
public boolean isOnlyWrite()
{
  return onlyWrite;
}

/**
 * Restituisce la lunghezza del valore assunto dall'oggetto implementante
 * l'interfaccia GericoModel.
 *
 * @return la lunghezza del valore del modello.
 */
public int length()
{
  return length;
}

/**
 * Elimina tutti gli ascoltatori dalla lista, in modo da consentire la cancel-
 * lazione dell'oggetto invocante da parte del garbage collector.
 */
public void removeAllListeners()
{
  // Both lists are dropped; after this, addModelListener and removeModelListener throw
  // NullPointerException, and only fireModelEvent tolerates the null list.
  listaAscoltatori= null;
  listenerList= null;
}

/**
 * Elimina l'ascoltatore dalla lista degli ascoltatori dell'oggetto invocante.
 *
 * @param l un ascoltatore di eventi da rimuovere eventualmente dalla lista di
 *          ascoltatori dell'oggetto.
 */
public void removeModelListener(ModelListener l)
{
  listaAscoltatori.remove(modelListenerClass==null? (modelListenerClass= classForName("zaldaNo.ModelListener")): modelListenerClass,l);
}

/**
 * Imposta con il booleano passato come argomento, il buttonModel ad uso
 * esclusivo del writer.
 */
public void setOnlyWrite(boolean onlyWrite)
{
  this.onlyWrite= onlyWrite;
}

/**
 * Imposta il bottone nello stato passato come argomento, e conserva il val
 * ore ad esso associato. La variabile b va ad indicare il booleano che
 * determina lo stato del bottone. Questo metodo e' 'ridefinito' (overriding)
 * da quello della superclasse.
 */
public void setSelected(boolean b)
{
  // The value before the change is kept so fireModelEvent can skip notifying when the selection
  // did not actually change; this must run before super.setSelected, which is what fires the item
  // event.
  oldValue= getValue();
  super.setSelected(b);
}

/**
 * Imposta lo stato di default del modello. Metodo astratto.
 */
abstract public void setDefaultValue();

/**
 * Indica se il modello si trova nello stato di default. Metodo astratto.
 */
abstract public boolean isDefaultValue();

/**
 * Definisce il valore del modello in base alla sua codifica: "0" deseleziona,
 * "1" seleziona, ogni altro valore provoca un errore formale.
 */
public void setValue(String valore) throws ControlloFormaleException
{
  // An empty string is reported as "not numeric"; a null value throws NullPointerException. Of the
  // other strings, those starting with a digit (e.g. "2") are reported as wrong, and the rest
  // (e.g. "x") as not numeric.
  if (valore.length() > 0)
  {
    if (valore.equals(OFF_VALUE))
      setSelected(false);
    else if (valore.equals(ON_VALUE))
      setSelected(true);
    else if (Character.isDigit(valore.charAt(0)))
      throw new ControlloFormaleException("Il campo "+MetodiUtili.controllaCodice(code,errorDescription)+" e' errato.");
    else
      throw new ControlloFormaleException("Il campo "+MetodiUtili.controllaCodice(code,errorDescription)+" non e' numerico.");
  }
  else
    throw new ControlloFormaleException("Il campo "+MetodiUtili.controllaCodice(code,errorDescription)+" non e' numerico.");
}

/**
 * Reimplementazione del metodo;
 * restituisce il nome della classe, il codice, la descrizione e il valore.
 */
public String toString()
{
  return getClass().getName()+
    "[codice="+getCode()+
    ", descrizione= "+getDescription()+
    ", valore= "+getFormattedValue()+
    "]";
}

    /**
     * Carica la classe dal nome; se non esiste solleva NoClassDefFoundError.
     */
    static Class classForName(String name) {
        try {
            // A missing class is turned into an Error so callers need not handle a checked
            // exception.
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    static Class modelListenerClass;
}
