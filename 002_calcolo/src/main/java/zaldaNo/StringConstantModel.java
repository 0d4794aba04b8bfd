package zaldaNo;

import java.util.Date;

import javax.swing.event.EventListenerList;

//Modello con valore costante: accetta solo il valore di default.

public class StringConstantModel implements GericoModel
{

	protected EventListenerList listaAscoltatori = new EventListenerList();
	private String code;
	private String description;
	private String defaultValue;
	private int lunghezza;
	private String value;
	/**
	 * Listeners are notified only on the first setValue; the value cannot change after that
	 * anyway.
	 */
	private boolean firstSet = true;
	private boolean onlyWrite = false;
	
	/**
	 * Registering does nothing, so listaAscoltatori stays empty and fireModelEvent never reaches
	 * anyone.
	 */
	public void addModelListener(ModelListener modellistener, boolean flag)
	{
	}
	
	private String componiStringaEccezione(){
		return "Il valore del campo '" + code + "'  non e' corretto.";
	}
//costruttore senza codice: descrizione, lunghezza, valore di default.
	 public StringConstantModel(String descrizione, int lunghezza, String valoreDefault)
	{
		this(null, descrizione, lunghezza, valoreDefault);
	}
	 
	public StringConstantModel(String codice,String descrizione, int lunghezza, String valoreDefault)
	{
		code = (codice == null || codice.equals(" ") ? null : codice);
		description = descrizione;
		this.lunghezza = lunghezza;
		defaultValue = valoreDefault;
		// Called from the constructor, this sets value before any use, so getValue never returns
		// null unless valoreDefault is null.
		setDefaultValue();
	}
	
//confronta classe e valore formattato
	public boolean equals(GericoModel modello)
	{
		if(modello == null) return false;
		if(!getClass().equals(modello.getClass())) return false;
		return getFormattedValue().equals(modello.getFormattedValue());
	}

/**
 * Notifica i ModelListener con un nuovo ModelEvent.
 */
	protected void fireModelEvent() 
	{
		try
		{
			Object listaEventi[] = listaAscoltatori.getListenerList();
			for(int i = 0; i <= listaEventi.length - 2; i += 2)
				if(listaEventi[i] == (modelListenerClass == null ? (modelListenerClass = (loadClass("zaldaNo.ModelListener"))) : modelListenerClass))
					((ModelListener)listaEventi[i + 1]).modelChanged(new ModelEvent(this));
		}
		catch(NullPointerException nullpointerexception){
			
		}
	}//fine fireModelEvent

	
	public String getCode()
	{
		return code;
	}//fine getCode()
	
	public String getDescription()
	{
		return description;
	}//fine getDescription()
	
	public String getFormattedValue() 
	{
		return value;
	}//fine getFormattedValue()
	
	public String getName()
	{
		return code;
	}


	/**
	 * Coincide con il valore del modello
	 */
	public String getPrintValue()
	{
		return getValue();
	}

	/**
	 * @return Il valore costante del modello
	 */ 
	public String getValue(){
		return value;		
	}//fine getValue


	public boolean isDefaultValue(){
		return value.equals(defaultValue);
	}//fine isDefaultValue

	public boolean isOnlyWrite(){
		return onlyWrite;
	}

	/**
	 * @return Restituisce il numero di caratteri che possono essere inseriti
	 * nel costruttore dichiariamo queste lunghezze, il numero di caratteri accettati (non oltre)
	 */
	public int length()
	{	
		return lunghezza;
	}//fine length

	/**
	 * Rimuove tutti gli ascoltatori impostando a null listaAscoltatori 
	 */
	public void removeAllListeners()
	{
		listaAscoltatori = null;
	}
	
	public void removeModelListener(ModelListener modellistener)
	{
	}

	public void setDefaultValue()
	{
		try
		{
			setValue(defaultValue);
		}
		catch(ControlloFormaleException controlloformaleexception)
		{
			System.out.println(" ");
			System.out.println("---- Si é verificata una eccezione.");
			System.out.println("---- " + new Date());
			System.out.println("---- " + controlloformaleexception.getMessage());
			controlloformaleexception.printStackTrace(System.out);
			System.out.println("---- Fine ");
			System.out.println(" ");
			System.exit(0);
		}
	}

	public void setOnlyWrite(boolean flag)
	{
		onlyWrite = flag;
	}

	public void setValue(String parametro) throws ControlloFormaleException{
		// Only the default value itself is accepted; any other string throws. A null parametro
		// throws NullPointerException.
		if(!parametro.equals(defaultValue))
			throw new ControlloFormaleException(componiStringaEccezione());
		value = parametro;
		if(firstSet){
			fireModelEvent();
			firstSet = false;
		}

	}//fine SetValue(String)
	
	public String toString(){
		return getClass().getName() + "[codice=" + getCode() + ", descrizione= " + getDescription() + ", valore= " + getFormattedValue() + "]";
	}//fine toString()

	
	static Class modelListenerClass;
	
	/**
	 * Turns a ClassNotFoundException into an unchecked NoClassDefFoundError, so callers need no
	 * throws clause.
	 */
	static Class loadClass(String className){
			try{
				return Class.forName(className);
			}catch(ClassNotFoundException classnotfoundexception){	
				throw new NoClassDefFoundError(classnotfoundexception.getMessage());
			}	
	}//fine loadClass	
	
}//fine classe StringConstantModel
